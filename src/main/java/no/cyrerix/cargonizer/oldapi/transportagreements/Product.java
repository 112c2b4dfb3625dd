/*
 * Maps one product of a listed transport agreement: its identity, an item limit, a long set of
 * flags, and nested item types and services. Many flags come in pairs, one named possible and one
 * named required, and each is read independently by JAXB field access. Because the flags are
 * primitives, a reply that omits one cannot be told apart from one that sends false. Only the two
 * lists and maxItems can be null.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A product of a transport agreement. Absent flags read as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Product {

    @XmlElement(name = "identifier")
    private String identifier;

    @XmlElement(name = "name")
    private String name;

    /**
     * Boxed, unlike the flags, so an absent limit is null. Unboxing it into an int without a check
     * throws NullPointerException.
     */
    @XmlElement(name = "max-items")
    private Integer maxItems;

    /**
     * JAXB reads these primitives as xs:boolean text, so both true and 1 set a flag, and false and
     * 0 clear it.
     */
    @XmlElement(name = "requires-weight-or-volume")
    private boolean requiresWeightOrVolume;

    @XmlElement(name = "dangerous-goods-possible")
    private boolean dangerousGoodsPossible;

    @XmlElement(name = "consignee-freight-payer-possible")
    private boolean consigneeFreightPayerPossible;

    /**
     * The required flag is parsed separately from its possible flag. Nothing in this class makes
     * required imply possible, so each getter reports exactly what its own element said.
     */
    @XmlElement(name = "consignee-freight-payer-required")
    private boolean consigneeFreightPayerRequired;

    @XmlElement(name = "return-address-possible")
    private boolean returnAddressPossible;

    /**
     * Stands alone, apart from the two consignee freight payer flags above. Each of the three has
     * its own element and getter.
     */
    @XmlElement(name = "requires-consignee-freight-payer-customer-number")
    private boolean requiresConsigneeFreightPayerCustomerNumber;

    @XmlElement(name = "third-party-freight-payer-possible")
    private boolean thirdPartyFreightPayerPossible;

    @XmlElement(name = "third-party-freight-payer-required")
    private boolean thirdPartyFreightPayerRequired;

    @XmlElement(name = "delivery-address-possible")
    private boolean deliveryAddressPossible;

    /**
     * Its counterpart servicePartnerPossible is declared further down. Declaration order does not
     * affect parsing, because JAXB matches elements by name.
     */
    @XmlElement(name = "requires-service-partner")
    private boolean requiresServicePartner;

    @XmlElement(name = "pickup-address-possible")
    private boolean pickupAddressPossible;

    /**
     * Paired with pickupAddressPossible just above. The two are read independently, like every
     * other possible and required pair.
     */
    @XmlElement(name = "requires-pickup-address")
    private boolean requiresPickupAddress;

    @XmlElement(name = "agent-number-possible")
    private boolean agentNumberPossible;

    @XmlElement(name = "agent-number-required")
    private boolean agentNumberRequired;

    @XmlElement(name = "terms-of-delivery-possible")
    private boolean termsOfDeliveryPossible;

    @XmlElement(name = "requires-terms-of-delivery")
    private boolean requiresTermsOfDelivery;

    @XmlElement(name = "service-partner-possible")
    private boolean servicePartnerPossible;

    /**
     * Here the required flag comes before the possible flag, the reverse of most pairs. The order
     * only affects reading the source, not parsing.
     */
    @XmlElement(name = "consignor-reference-required")
    private boolean consignorReferenceRequired;

    @XmlElement(name = "consignor-reference-possible")
    private boolean consignorReferencePossible;

    @XmlElement(name = "consignee-reference-required")
    private boolean consigneeReferenceRequired;

    @XmlElement(name = "consignee-reference-possible")
    private boolean consigneeReferencePossible;

    /**
     * This consignee flag and the next five have only a required form; this class has no possible
     * flag matching them.
     */
    @XmlElement(name = "consignee-phone-required")
    private boolean consigneePhoneRequired;

    @XmlElement(name = "consignee-mobile-required")
    private boolean consigneeMobileRequired;

    @XmlElement(name = "consignee-email-required")
    private boolean consigneeEmailRequired;

    @XmlElement(name = "consignee-contact-person-required")
    private boolean consigneeContactPersonRequired;

    @XmlElement(name = "consignee-address1-required")
    private boolean consigneeAddress1Required;

    @XmlElement(name = "consignee-address2-required")
    private boolean consigneeAddress2Required;

    @XmlElement(name = "content-description-required")
    private boolean contentDescriptionRequired;

    @XmlElement(name = "notify-address-possible")
    private boolean notifyAddressPossible;

    @XmlElement(name = "notify-address-required")
    private boolean notifyAddressRequired;

    /**
     * A single flag with no possible or required counterpart, read from the booking element.
     */
    @XmlElement(name = "booking")
    private boolean booking;

    /**
     * Wrapped lists stay null, not empty, when their wrapper element is missing, unlike the flags,
     * which fall back to false.
     */
    @XmlElementWrapper(name = "item-types")
    @XmlElement(name = "item-type")
    private ItemType[] itemTypes;

    /**
     * Uses this package's Service, which lists accepted attributes and disallowed consignee
     * countries. It is not the consignment reply's Service.
     */
    @XmlElementWrapper(name = "services")
    @XmlElement(name = "service")
    private Service[] services;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public Integer getMaxItems() {
        return maxItems;
    }

    /**
     * Getter names play no part in parsing, since field access maps the fields directly. Renaming
     * a getter does not change unmarshalling, only the public methods callers use.
     */
    public boolean isRequiresWeightOrVolume() {
        return requiresWeightOrVolume;
    }

    public boolean isDangerousGoodsPossible() {
        return dangerousGoodsPossible;
    }

    public boolean isConsigneeFreightPayerPossible() {
        return consigneeFreightPayerPossible;
    }

    public boolean isConsigneeFreightPayerRequired() {
        return consigneeFreightPayerRequired;
    }

    public boolean isReturnAddressPossible() {
        return returnAddressPossible;
    }

    public boolean isRequiresConsigneeFreightPayerCustomerNumber() {
        return requiresConsigneeFreightPayerCustomerNumber;
    }

    public boolean isThirdPartyFreightPayerPossible() {
        return thirdPartyFreightPayerPossible;
    }

    public boolean isThirdPartyFreightPayerRequired() {
        return thirdPartyFreightPayerRequired;
    }

    public boolean isDeliveryAddressPossible() {
        return deliveryAddressPossible;
    }

    public boolean isRequiresServicePartner() {
        return requiresServicePartner;
    }

    public boolean isPickupAddressPossible() {
        return pickupAddressPossible;
    }

    public boolean isRequiresPickupAddress() {
        return requiresPickupAddress;
    }

    public boolean isAgentNumberPossible() {
        return agentNumberPossible;
    }

    public boolean isAgentNumberRequired() {
        return agentNumberRequired;
    }

    public boolean isTermsOfDeliveryPossible() {
        return termsOfDeliveryPossible;
    }

    public boolean isRequiresTermsOfDelivery() {
        return requiresTermsOfDelivery;
    }

    public boolean isServicePartnerPossible() {
        return servicePartnerPossible;
    }

    public boolean isConsignorReferenceRequired() {
        return consignorReferenceRequired;
    }

    public boolean isConsignorReferencePossible() {
        return consignorReferencePossible;
    }

    public boolean isConsigneeReferenceRequired() {
        return consigneeReferenceRequired;
    }

    public boolean isConsigneeReferencePossible() {
        return consigneeReferencePossible;
    }

    public boolean isConsigneePhoneRequired() {
        return consigneePhoneRequired;
    }

    public boolean isConsigneeMobileRequired() {
        return consigneeMobileRequired;
    }

    public boolean isConsigneeEmailRequired() {
        return consigneeEmailRequired;
    }

    public boolean isConsigneeContactPersonRequired() {
        return consigneeContactPersonRequired;
    }

    public boolean isConsigneeAddress1Required() {
        return consigneeAddress1Required;
    }

    public boolean isConsigneeAddress2Required() {
        return consigneeAddress2Required;
    }

    public boolean isContentDescriptionRequired() {
        return contentDescriptionRequired;
    }

    public boolean isNotifyAddressPossible() {
        return notifyAddressPossible;
    }

    public boolean isNotifyAddressRequired() {
        return notifyAddressRequired;
    }

    public boolean isBooking() {
        return booking;
    }

    /**
     * Returns the parsed array itself, not a copy, so writing into it changes what this product
     * holds.
     */
    public ItemType[] getItemTypes() {
        return itemTypes;
    }

    public Service[] getServices() {
        return services;
    }
}
