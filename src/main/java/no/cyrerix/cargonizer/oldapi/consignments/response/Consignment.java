/*
 * Maps one consignment element to fields filled by JAXB field access, tying together its
 * agreement, product, parties, bundles, nvits and services. Scalars are kept as text, except the
 * id, the booking flag and the two timestamps. Nested elements become the sibling response classes
 * of this package. Each list sits inside a wrapper element, so a missing wrapper leaves its array
 * null, while repeated entries keep their document order.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import java.util.Date;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * One consignment of the consignment list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Consignment {

    @XmlElement(name = "id")
    private Integer id;

    @XmlElement(name = "number-with-checksum")
    private String numberWithChecksum;

    @XmlElement(name = "state")
    private String state;

    /**
     * Boxed, so a missing element reads as null and stays distinct from an explicit false.
     * Unboxing it straight into a boolean throws NullPointerException when the element is absent.
     */
    @XmlElement(name = "booking-request")
    private Boolean bookingRequest;

    @XmlElement(name = "consignor-reference")
    private String consignorReference;

    @XmlElement(name = "consignee-reference")
    private String consigneeReference;

    @XmlElement(name = "carrier-message")
    private String carrierMessage;

    @XmlElement(name = "consignee-message")
    private String consigneeMessage;

    /**
     * Kept as text rather than a boolean, so whatever the reply sends is returned unchanged.
     */
    @XmlElement(name = "email-label-to-consignee")
    private String emailLabelToConsignee;

    @XmlElement(name = "freight-payer-key")
    private String freightPayerKey;

    @XmlElement(name = "tod-code")
    private String todCode;

    @XmlElement(name = "tracking-url")
    private String trackingUrl;

    /**
     * Parsed by the default JAXB mapping for Date, which reads xs:dateTime text. updatedAt below
     * is parsed the same way.
     */
    @XmlElement(name = "created-at")
    private Date createdAt;

    @XmlElement(name = "updated-at")
    private Date updatedAt;

    /**
     * This is the transport-agreement type of this package, a shorter form without products. It is
     * not the class of the same name in the transportagreements package.
     */
    @XmlElement(name = "transport-agreement")
    private TransportAgreement transportAgreement;

    /**
     * Also this package's own Product, which holds only an identifier and a name.
     */
    @XmlElement(name = "product")
    private Product product;

    /**
     * Each entry carries its own type string. Its position in this array does not say which party
     * it is.
     */
    @XmlElementWrapper(name = "addresses")
    @XmlElement(name = "address")
    private Address[] addresses;

    @XmlElementWrapper(name = "bundles")
    @XmlElement(name = "bundle")
    private Bundle[] bundles;

    @XmlElementWrapper(name = "nvits")
    @XmlElement(name = "nvit")
    private Nvit[] nvits;

    /**
     * Each service holds its own consignment attributes, so the values chosen for a service are
     * found one level further down.
     */
    @XmlElementWrapper(name = "services")
    @XmlElement(name = "service")
    private Service[] services;

    public Integer getId() {
        return id;
    }

    public String getNumberWithChecksum() {
        return numberWithChecksum;
    }

    public String getState() {
        return state;
    }

    public Boolean getBookingRequest() {
        return bookingRequest;
    }

    public String getConsignorReference() {
        return consignorReference;
    }

    public String getConsigneeReference() {
        return consigneeReference;
    }

    public String getCarrierMessage() {
        return carrierMessage;
    }

    public String getConsigneeMessage() {
        return consigneeMessage;
    }

    public String getEmailLabelToConsignee() {
        return emailLabelToConsignee;
    }

    public String getFreightPayerKey() {
        return freightPayerKey;
    }

    public String getTodCode() {
        return todCode;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public TransportAgreement getTransportAgreement() {
        return transportAgreement;
    }

    public Product getProduct() {
        return product;
    }

    public Address[] getAddresses() {
        return addresses;
    }

    public Bundle[] getBundles() {
        return bundles;
    }

    public Nvit[] getNvits() {
        return nvits;
    }

    public Service[] getServices() {
        return services;
    }
}
