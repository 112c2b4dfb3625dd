/*
 * Holds one carrier product: who it is, which carrier it belongs to, which services and package
 * types it accepts, and a long set of boolean flags saying which shipment fields are possible or
 * required. The getters for id, name, carrier name, carrier number and carrier id are marked as
 * XML elements. The lists, the item limit and most flags are marked transient, so those stay out
 * of the XML form. toString picks one of three display formats from the id and two mode flags.
 * toComboBoxString and multiLineToString give a bare name and a full field dump. Every setter is a
 * plain assignment, so nothing is checked or derived as values come in.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.util.WordUtil;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Product
{
    /**
     * toString calls equals on this field first, so it must be non-null before the product is
     * printed, or that call throws a NullPointerException.
     */
    private String          id;

    private String          name;

    /**
     * Stored exactly as given. getCarrierName and the last two toString branches pass it through
     * WordUtil.capitalize on the way out, while multiLineToString shows the raw value.
     */
    private String          carrierName;

    private String          carrierNumber;

    /**
     * Neither constructor fills this, so it stays null until setCarrierId is called, even though
     * its getter is one of the XML elements.
     */
    private String          carrierId;

    /**
     * The services and the valid package types are held by reference. Each setter stores the
     * caller's list and each getter returns that same list, so changes made on either side are
     * seen by both.
     */
    private List<Service>   services;

    private List<CustomPackageTypeVO> validItems;

    /**
     * Null until set. This class only stores and returns the list and never reads its contents.
     */
    private List<String>              allowedConsigneeCountries;

    /**
     * Boxed, so an unset limit (null) stays distinct from a limit of zero. Unboxing a null value
     * throws, so callers must check for null before comparing it as an int.
     */
    private Integer                   maxItems;

    /**
     * Exposed as the bean property requiredWeightOrVolume through isRequiredWeightOrVolume and
     * setRequiredWeightOrVolume, not under this field's own name. Anything that binds by property
     * name has to use the accessor name.
     */
    private boolean            requiresWeighOrvolume;

    /**
     * From here down the flags are plain switches that default to false. Each Possible and
     * Required pair is set separately, and nothing in this class derives one member of a pair from
     * the other.
     */
    private boolean            dangerousGoodsPossible;

    private boolean            requiresTermsOfDelivery;

    private boolean            consigneeFreightPayerPossible;

    private boolean            thirdPartyFreightPayerPossible;

    private boolean            deliveryAddressPossible;

    private boolean            requiresServicePartner;

    private boolean            requiresConsigneeFreightPayerCustomerNumber;

    private boolean            pickupAddressPossible;

    private boolean            requiresPickupAddress;

    private boolean            agentNumberRequired;

    private boolean            agentNumberPossible;

    private boolean            consigneeFreightPayerRequired;

    private boolean            thirdPartyFreightPayerRequired;

    private boolean            termsOfDeliveryPossible;

    private boolean            servicePartnerPossible;

    private boolean            consigneeFreightPayerAgentNumberRequired;

    private boolean            consigneeFreightPayerAgentNumberPossible;

    private boolean            consignorReferenceRequired;

    private boolean            consignorReferencePossible;

    private boolean            consigneeReferenceRequired;

    private boolean            consigneeReferencePossible;

    private boolean            consigneePhoneRequired;

    private boolean            consigneeMobileRequired;

    private boolean            consigneeEmailRequired;

    private boolean            consigneeContactPersonRequired;

    private boolean            consigneeAddress1Required;

    private boolean            consigneeAddress2Required;

    private boolean            contentDescriptionRequired;

    /**
     * Display-mode switches read only by toString. The explicit false matches the default. When
     * both are true, orderManagement decides, because toString tests it first.
     */
    private boolean            orderManagement = false;

    private boolean            mappingKonfiguration = false;

    private boolean            bookingPossible;
    
    /**
     * The getters for these three flags carry no JAXB annotation, unlike the flags above. Whether
     * they are bound to XML therefore depends on the binding's default access rules, not on this
     * class.
     */
    private boolean returnAddressPossible;
    
    private boolean notifyAddressPossible;
    
    private boolean notifyAddressRequired;

    /**
     * Fills only identity and carrier fields. carrierId, every list and maxItems start null, and
     * every flag starts false.
     */
    public Product(String id, String name, String carrierName, String carrierNumber) {
        this.id = id;
        this.name = name;
        this.carrierName = carrierName;
        this.carrierNumber = carrierNumber;
    }

    /**
     * Public no-argument form, such as JAXB uses to create instances. It leaves id null, so set an
     * id before calling toString.
     */
    public Product() {
    }

    @XmlElement
    public String getId() {
        return id;
    }

    @XmlElement
    public String getName() {
        return name;
    }

    /**
     * Tests run in a fixed order and the first match decides: the literal id "xxxx", then
     * orderManagement, then mappingKonfiguration, then the default format. The first two tests
     * both return the bare name.
     */
    @Override
    public String toString() {
        if (id.equals("xxxx")) {
            return name;
        }
        else if (isOrderManagement()) {
            return name;
        }
        else if(isMappingKonfiguration()) {
            // Suppose the carrier number is 123 and the name is Express. This branch gives the
            // capitalized carrier, then " - Express - Available for:  123", with two spaces after
            // the colon. The default branch below gives the capitalized carrier, then " - 123 -
            // Express".
            return WordUtil.capitalize(carrierName) + " - " + name + " - Available for:  " + carrierNumber;
        }
        else {
            return WordUtil.capitalize(carrierName) + " - " + carrierNumber + " - " + name;
        }
    }

    /**
     * Returns the bare name whatever the mode flags say. Unlike toString it never reads id, so it
     * also works for a product whose id is null.
     */
    public String toComboBoxString() {
        return name;
    }

    /**
     * Reflective dump with one field per line. It reads fields directly, not getters, so
     * carrierName appears uncapitalized here.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Returns the capitalized form, not the stored value. Because this getter is the XML element,
     * the capitalized form is what gets marshalled.
     */
    @XmlElement
    public String getCarrierName() {
        return WordUtil.capitalize(carrierName);
    }

    public void setCarrierName(String CarrierName) {
        this.carrierName = CarrierName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement
    public String getCarrierNumber() {
        return carrierNumber;
    }

    public void setCarrierNumber(String carrierNumber) {
        this.carrierNumber = carrierNumber;
    }

    @XmlTransient
    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    @XmlTransient
    public List<CustomPackageTypeVO> getValidItems() {
        return validItems;
    }

    public void setValidItems(List<CustomPackageTypeVO> validItems) {
        this.validItems = validItems;
    }

    /**
     * Reads requiresWeighOrvolume. The setter below writes the same field, whatever its parameter
     * is called.
     */
    @XmlTransient
    public boolean isRequiredWeightOrVolume() {
        return requiresWeighOrvolume;
    }

    public void setRequiredWeightOrVolume(boolean useWeightAndVolume) {
        this.requiresWeighOrvolume = useWeightAndVolume;
    }

    @XmlTransient
    public boolean isDangerousGoodsPossible() {
        return dangerousGoodsPossible;
    }

    public void setDangerousGoodsPossible(boolean dangerousGoodsPossible) {
        this.dangerousGoodsPossible = dangerousGoodsPossible;
    }

    @XmlTransient
    public boolean isRequiresTermsOfDelivery() {
        return requiresTermsOfDelivery;
    }

    public void setRequiresTermsOfDelivery(boolean requiresTermsOfDelivery) {
        this.requiresTermsOfDelivery = requiresTermsOfDelivery;
    }

    @XmlTransient
    public boolean isConsigneeFreightPayerPossible() {
        return consigneeFreightPayerPossible;
    }

    public void setConsigneeFreightPayerPossible(boolean consigneeFreightPayerPossible) {
        this.consigneeFreightPayerPossible = consigneeFreightPayerPossible;
    }

    @XmlTransient
    public boolean isThirdPartyFreightPayerPossible() {
        return thirdPartyFreightPayerPossible;
    }

    public void setThirdPartyFreightPayerPossible(boolean thirdPartyFreightPayerPossible) {
        this.thirdPartyFreightPayerPossible = thirdPartyFreightPayerPossible;
    }

    @XmlTransient
    public boolean isDeliveryAddressPossible() {
        return deliveryAddressPossible;
    }

    public void setDeliveryAddressPossible(boolean deliveryAddressPossible) {
        this.deliveryAddressPossible = deliveryAddressPossible;
    }

    @XmlTransient
    public boolean isRequiresServicePartner() {
        return requiresServicePartner;
    }

    public void setRequiresServicePartner(boolean requiresServicePartner) {
        this.requiresServicePartner = requiresServicePartner;
    }

    @XmlTransient
    public boolean isRequiresConsigneeFreightPayerCustomerNumber() {
        return requiresConsigneeFreightPayerCustomerNumber;
    }

    public void setRequiresConsigneeFreightPayerCustomerNumber(boolean requiresConsigneeFreightPayerCustomerNumber) {
        this.requiresConsigneeFreightPayerCustomerNumber = requiresConsigneeFreightPayerCustomerNumber;
    }

    @XmlTransient
    public boolean isPickupAddressPossible() {
        return pickupAddressPossible;
    }

    public void setPickupAddressPossible(boolean pickupAddressPossible) {
        this.pickupAddressPossible = pickupAddressPossible;
    }

    @XmlTransient
    public boolean isRequiresPickupAddress() {
        return requiresPickupAddress;
    }

    public void setRequiresPickupAddress(boolean requiresPickupAddress) {
        this.requiresPickupAddress = requiresPickupAddress;
    }

    @XmlTransient
    public boolean isAgentNumberRequired() {
        return agentNumberRequired;
    }

    public void setAgentNumberRequired(boolean agentNumberRequired) {
        this.agentNumberRequired = agentNumberRequired;
    }

    @XmlTransient
    public boolean isAgentNumberPossible() {
        return agentNumberPossible;
    }

    public void setAgentNumberPossible(boolean agentNumberPossible) {
        this.agentNumberPossible = agentNumberPossible;
    }

    @XmlTransient
    public boolean isConsigneeFreightPayerRequired() {
        return consigneeFreightPayerRequired;
    }

    public void setConsigneeFreightPayerRequired(boolean consigneeFreightPayerRequired) {
        this.consigneeFreightPayerRequired = consigneeFreightPayerRequired;
    }

    @XmlTransient
    public boolean isThirdPartyFreightPayerRequired() {
        return thirdPartyFreightPayerRequired;
    }

    public void setThirdPartyFreightPayerRequired(boolean thirdPartyFreightPayerRequired) {
        this.thirdPartyFreightPayerRequired = thirdPartyFreightPayerRequired;
    }

    @XmlTransient
    public boolean isTermsOfDeliveryPossible() {
        return termsOfDeliveryPossible;
    }

    public void setTermsOfDeliveryPossible(boolean termsOfDeliveryPossible) {
        this.termsOfDeliveryPossible = termsOfDeliveryPossible;
    }

    @XmlTransient
    public boolean isServicePartnerPossible() {
        return servicePartnerPossible;
    }

    public void setServicePartnerPossible(boolean servicePartnerPossible) {
        this.servicePartnerPossible = servicePartnerPossible;
    }

    @XmlTransient
    public boolean isConsignorReferenceRequired() {
        return consignorReferenceRequired;
    }

    public void setConsignorReferenceRequired(boolean consignorReferenceRequired) {
        this.consignorReferenceRequired = consignorReferenceRequired;
    }

    @XmlTransient
    public boolean isConsigneeReferenceRequired() {
        return consigneeReferenceRequired;
    }

    public void setConsigneeReferenceRequired(boolean consigneeReferenceRequired) {
        this.consigneeReferenceRequired = consigneeReferenceRequired;
    }

    @XmlTransient
    public boolean isConsigneePhoneRequired() {
        return consigneePhoneRequired;
    }

    public void setConsigneePhoneRequired(boolean consigneePhoneRequired) {
        this.consigneePhoneRequired = consigneePhoneRequired;
    }

    @XmlTransient
    public boolean isConsigneeMobileRequired() {
        return consigneeMobileRequired;
    }

    public void setConsigneeMobileRequired(boolean consigneeMobileRequired) {
        this.consigneeMobileRequired = consigneeMobileRequired;
    }

    @XmlTransient
    public boolean isConsigneeEmailRequired() {
        return consigneeEmailRequired;
    }

    public void setConsigneeEmailRequired(boolean consigneeEmailRequired) {
        this.consigneeEmailRequired = consigneeEmailRequired;
    }

    @XmlTransient
    public boolean isConsigneeContactPersonRequired() {
        return consigneeContactPersonRequired;
    }

    public void setConsigneeContactPersonRequired(boolean consigneeContactPersonRequired) {
        this.consigneeContactPersonRequired = consigneeContactPersonRequired;
    }

    @XmlTransient
    public boolean isConsigneeAddress1Required() {
        return consigneeAddress1Required;
    }

    public void setConsigneeAddress1Required(boolean consigneeAddress1Required) {
        this.consigneeAddress1Required = consigneeAddress1Required;
    }

    @XmlTransient
    public boolean isConsigneeAddress2Required() {
        return consigneeAddress2Required;
    }

    public void setConsigneeAddress2Required(boolean consigneeAddress2Required) {
        this.consigneeAddress2Required = consigneeAddress2Required;
    }

    @XmlTransient
    public boolean isContentDescriptionRequired() {
        return contentDescriptionRequired;
    }

    public void setContentDescriptionRequired(boolean contentDescriptionRequired) {
        this.contentDescriptionRequired = contentDescriptionRequired;
    }

    /**
     * Returns null when no limit was ever set.
     */
    @XmlTransient
    public Integer getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(Integer maxItems) {
        this.maxItems = maxItems;
    }

    /**
     * Transient and read by toString. Setting it to true makes every id other than "xxxx" display
     * as the bare name.
     */
    @XmlTransient
    public boolean isOrderManagement() {
        return orderManagement;
    }

    public void setOrderManagement(boolean orderManagement) {
        this.orderManagement = orderManagement;
    }

    @XmlTransient
    public boolean isMappingKonfiguration() {
        return mappingKonfiguration;
    }

    public void setMappingKonfiguration(boolean mappingkonfiguration) {
        this.mappingKonfiguration = mappingkonfiguration;
    }
    
    @XmlTransient
    public List<String> getAllowedConsigneeCountries() {
        return allowedConsigneeCountries;
    }

    public void setAllowedConsigneeCountries(List<String> allowedConsigneeCountries) {
        this.allowedConsigneeCountries = allowedConsigneeCountries;
    }

    @XmlTransient
    public boolean isConsignorReferencePossible() {
        return consignorReferencePossible;
    }

    public void setConsignorReferencePossible(boolean consignorReferencePossible) {
        this.consignorReferencePossible = consignorReferencePossible;
    }

    @XmlTransient
    public boolean isConsigneeReferencePossible() {
        return consigneeReferencePossible;
    }

    public void setConsigneeReferencePossible(boolean consigneeReferencePossible) {
        this.consigneeReferencePossible = consigneeReferencePossible;
    }

    /**
     * The getter is an XML element, but the value is filled only through setCarrierId.
     */
    @XmlElement
    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    @XmlTransient
    public boolean isBookingPossible() {
        return bookingPossible;
    }

    public void setBookingPossible(boolean bookingPossible) {
        this.bookingPossible = bookingPossible;
    }

    @XmlTransient
    public boolean isConsigneeFreightPayerAgentNumberRequired() {
        return consigneeFreightPayerAgentNumberRequired;
    }

    public void setConsigneeFreightPayerAgentNumberRequired(boolean consigneeFreightPayerAgentNumberRequired) {
        this.consigneeFreightPayerAgentNumberRequired = consigneeFreightPayerAgentNumberRequired;
    }

    @XmlTransient
    public boolean isConsigneeFreightPayerAgentNumberPossible() {
        return consigneeFreightPayerAgentNumberPossible;
    }

    public void setConsigneeFreightPayerAgentNumberPossible(boolean consigneeFreightPayerAgentNumberPossible) {
        this.consigneeFreightPayerAgentNumberPossible = consigneeFreightPayerAgentNumberPossible;
    }

    /**
     * One of the three unannotated getters mentioned above. The flag still defaults to false until
     * its setter runs.
     */
    public boolean isReturnAddressPossible() {
        return returnAddressPossible;
    }

    public void setReturnAddressPossible(boolean returnAddressPossible) {
        this.returnAddressPossible = returnAddressPossible;
    }

    public boolean isNotifyAddressPossible() {
        return notifyAddressPossible;
    }

    public void setNotifyAddressPossible(boolean notifyAddressPossible) {
        this.notifyAddressPossible = notifyAddressPossible;
    }

    public boolean isNotifyAddressRequired() {
        return notifyAddressRequired;
    }

    public void setNotifyAddressRequired(boolean notifyAddressRequired) {
        this.notifyAddressRequired = notifyAddressRequired;
    }
}
