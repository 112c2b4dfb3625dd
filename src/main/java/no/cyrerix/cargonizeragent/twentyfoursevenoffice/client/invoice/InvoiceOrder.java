package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.APIException;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Addresses;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.DistributionMethod;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>
 * Java class for InvoiceOrder complex type.
 * 
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="InvoiceOrder">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OrderId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="CustomerId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="CustomerName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CustomerDeliveryName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CustomerDeliveryPhone" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Addresses" type="{http://24sevenOffice.com/webservices}Addresses" minOccurs="0"/>
 *         &lt;element name="InvoiceId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="DateOrdered" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DateInvoiced" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DateChanged" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="PaymentTime" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="CustomerReferenceNo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ProjectId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="OurReference" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IncludeVAT" type="{http://www.w3.org/2001/XMLSchema}boolean" nillable="true"/>
 *         &lt;element name="YourReference" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="OrderTotalIncVat" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="OrderTotalVat" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="InvoiceTitle" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="InvoiceText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Paid" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="OCR" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CustomerOrgNo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PaymentMethodId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="PaymentAmount" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="ProductionManagerId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="SalesOpportunityId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="TypeOfSaleId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="DistributionMethod" type="{http://24sevenOffice.com/webservices}_DistributionMethod" minOccurs="0"/>
 *         &lt;element name="DepartmentId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ExternalStatus" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="InvoiceEmailAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="APIException" type="{http://24sevenOffice.com/webservices}APIException" minOccurs="0"/>
 *         &lt;element name="ProductionNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DeliveryDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="ReferenceInvoiceId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ReferenceOrderId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ReferenceNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SkipStock" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="AccrualDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="AccrualLength" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="RoundFactor" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="InvoiceTemplateId" type="{http://24sevenOffice.com/webservices}guid" minOccurs="0"/>
 *         &lt;element name="VippsNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DeliveryMethod" type="{http://24sevenOffice.com/webservices}DeliveryMethod" minOccurs="0"/>
 *         &lt;element name="DeliveryAlternative" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SendToFactoring" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0" nillable="true"/>
 *         &lt;element name="Commission" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="GLNNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CustomerDeliveryId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvoiceOrder", propOrder = { "orderId", "customerId", "customerName", "customerDeliveryName", "customerDeliveryPhone",
        "addresses", "invoiceId", "dateOrdered", "dateInvoiced", "dateChanged", "paymentTime", "customerReferenceNo", "projectId",
        "ourReference", "includeVAT", "yourReference", "orderTotalIncVat", "orderTotalVat", "invoiceTitle", "invoiceText", "paid", "ocr",
        "customerOrgNo", "paymentMethodId", "paymentAmount", "productionManagerId", "salesOpportunityId", "typeOfSaleId", "distributionMethod",
        "departmentId", "externalStatus", "invoiceEmailAddress", "apiException", "productionNumber", "deliveryDate", "referenceInvoiceId",
        "referenceOrderId", "referenceNumber", "skipStock", "accrualDate", "accrualLength", "roundFactor", "invoiceTemplateId", "vippsNumber",
        "deliveryMethod", "deliveryAlternative", "sendToFactoring", "commission", "glnNumber", "customerDeliveryId" })
public class InvoiceOrder {

    // JAXB binds these fields directly, not the accessors, so each field name must stay identical
    // to its entry in propOrder. A renamed or unlisted field makes JAXBContext creation fail.
    // Marshalling writes elements in propOrder order, which follows the xs:sequence above. Every
    // field starts as null, and a null field other than includeVAT is left out of the XML
    // entirely. The defaultValue strings never initialise a field: an order built in code, or read
    // without the element, holds null rather than the default. The integer default -2147483648
    // equals Integer.MIN_VALUE.
    @XmlElement(name = "OrderId", defaultValue = "-2147483648")
    protected Integer orderId;
    @XmlElement(name = "CustomerId", defaultValue = "-2147483648")
    protected Integer customerId;
    @XmlElement(name = "CustomerName", defaultValue = "")
    protected String customerName;
    @XmlElement(name = "CustomerDeliveryName")
    protected String customerDeliveryName;
    @XmlElement(name = "CustomerDeliveryPhone", defaultValue = "")
    protected String customerDeliveryPhone;
    // Addresses is a nested complex type. A null value drops the whole Addresses element, not just
    // its children.
    @XmlElement(name = "Addresses")
    protected Addresses addresses;
    @XmlElement(name = "InvoiceId", defaultValue = "-2147483648")
    protected Integer invoiceId;
    // The date fields keep whatever time zone their XMLGregorianCalendar carries. A calendar with
    // an undefined zone is written with no offset, as in the default 0001-01-01T00:00:00.
    @XmlElement(name = "DateOrdered", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateOrdered;
    @XmlElement(name = "DateInvoiced", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateInvoiced;
    @XmlElement(name = "DateChanged", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateChanged;
    @XmlElement(name = "PaymentTime", defaultValue = "-2147483648")
    protected Integer paymentTime;
    @XmlElement(name = "CustomerReferenceNo", defaultValue = "")
    protected String customerReferenceNo;
    @XmlElement(name = "ProjectId", defaultValue = "-2147483648")
    protected Integer projectId;
    @XmlElement(name = "OurReference", defaultValue = "-2147483648")
    protected Integer ourReference;
    // This is the one element that is always written, because it is both required and nillable. A
    // null value goes out as an empty element with xsi:nil="true" instead of being omitted. On
    // reading, a nil element gives null.
    @XmlElement(name = "IncludeVAT", required = true, type = Boolean.class, nillable = true)
    protected Boolean includeVAT;
    @XmlElement(name = "YourReference", defaultValue = "")
    protected String yourReference;
    // The amounts are BigDecimal, so the service's decimal digits and scale are kept exactly. The
    // 29-digit default lies far outside the range of long. BigDecimal.equals also compares scale
    // (1.0 and 1.00 differ), so compare amounts with compareTo.
    @XmlElement(name = "OrderTotalIncVat", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal orderTotalIncVat;
    @XmlElement(name = "OrderTotalVat", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal orderTotalVat;
    @XmlElement(name = "InvoiceTitle", defaultValue = "")
    protected String invoiceTitle;
    @XmlElement(name = "InvoiceText", defaultValue = "")
    protected String invoiceText;
    @XmlElement(name = "Paid", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar paid;
    // The field is named ocr while the accessors are getOCR and setOCR. Because fields are bound,
    // accessor names have no effect on the XML name.
    @XmlElement(name = "OCR", defaultValue = "")
    protected String ocr;
    @XmlElement(name = "CustomerOrgNo", defaultValue = "")
    protected String customerOrgNo;
    @XmlElement(name = "PaymentMethodId", defaultValue = "-2147483648")
    protected Integer paymentMethodId;
    @XmlElement(name = "PaymentAmount", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal paymentAmount;
    @XmlElement(name = "ProductionManagerId", defaultValue = "-2147483648")
    protected Integer productionManagerId;
    @XmlElement(name = "SalesOpportunityId", defaultValue = "-2147483648")
    protected Integer salesOpportunityId;
    @XmlElement(name = "TypeOfSaleId", defaultValue = "-2147483648")
    protected Integer typeOfSaleId;
    // The enum is written as its XML string value. The "Unchanged" default is an XML lexical value
    // of DistributionMethod, not a Java constant name.
    @XmlElement(name = "DistributionMethod", defaultValue = "Unchanged")
    @XmlSchemaType(name = "string")
    protected DistributionMethod distributionMethod;
    @XmlElement(name = "DepartmentId", defaultValue = "-2147483648")
    protected Integer departmentId;
    @XmlElement(name = "ExternalStatus", defaultValue = "-2147483648")
    protected Integer externalStatus;
    @XmlElement(name = "InvoiceEmailAddress", defaultValue = "")
    protected String invoiceEmailAddress;
    // The service can return an APIException element inside the order. Unmarshalling only stores
    // it here and nothing throws it, so an error sent this way is only seen by reading
    // getAPIException.
    @XmlElement(name = "APIException")
    protected APIException apiException;
    @XmlElement(name = "ProductionNumber", defaultValue = "")
    protected String productionNumber;
    @XmlElement(name = "DeliveryDate", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar deliveryDate;
    @XmlElement(name = "ReferenceInvoiceId", defaultValue = "-2147483648")
    protected Integer referenceInvoiceId;
    @XmlElement(name = "ReferenceOrderId", defaultValue = "-2147483648")
    protected Integer referenceOrderId;
    @XmlElement(name = "ReferenceNumber", defaultValue = "")
    protected String referenceNumber;
    // The "false" default does not apply to a missing element; the field stays null.
    @XmlElement(name = "SkipStock", defaultValue = "false")
    protected Boolean skipStock;
    @XmlElement(name = "AccrualDate", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar accrualDate;
    @XmlElement(name = "AccrualLength", defaultValue = "-2147483648")
    protected Integer accrualLength;
    @XmlElement(name = "RoundFactor", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal roundFactor;
    // The schema's guid type is mapped to a plain String. The setter does no format check, so any
    // string is sent as given.
    @XmlElement(name = "InvoiceTemplateId", defaultValue = "00000000-0000-0000-0000-000000000000")
    protected String invoiceTemplateId;
    @XmlElement(name = "VippsNumber", defaultValue = "")
    protected String vippsNumber;
    @XmlElement(name = "DeliveryMethod")
    protected DeliveryMethod deliveryMethod;
    @XmlElement(name = "DeliveryAlternative", defaultValue = "")
    protected String deliveryAlternative;
    // SendToFactoring is both optional and nillable, so it is wrapped in a JAXBElement to tell
    // three states apart. A null field omits the element. A JAXBElement with a null value writes
    // xsi:nil. A JAXBElement with a Boolean writes that value. The reference resolves through the
    // @XmlElementDecl in ObjectFactory, whose name, namespace and scope must match.
    @XmlElementRef(name = "SendToFactoring", namespace = "http://24sevenOffice.com/webservices", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> sendToFactoring;
    @XmlElement(name = "Commission", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal commission;
    @XmlElement(name = "GLNNumber", defaultValue = "")
    protected String glnNumber;
    // This is the last entry in propOrder. A new field has to be placed in the list where the
    // schema sequence puts it, not simply appended.
    @XmlElement(name = "CustomerDeliveryId", defaultValue = "-2147483648")
    protected Integer customerDeliveryId;

    /**
     * Gets the value of the orderId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getOrderId() {
        return orderId;
    }

    /**
     * Sets the value of the orderId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setOrderId(Integer value) {
        this.orderId = value;
    }

    /**
     * Gets the value of the customerId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCustomerId() {
        return customerId;
    }

    /**
     * Sets the value of the customerId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCustomerId(Integer value) {
        this.customerId = value;
    }

    /**
     * Gets the value of the customerName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * Sets the value of the customerName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCustomerName(String value) {
        this.customerName = value;
    }

    /**
     * Gets the value of the customerDeliveryName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomerDeliveryName() {
        return customerDeliveryName;
    }

    /**
     * Sets the value of the customerDeliveryName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCustomerDeliveryName(String value) {
        this.customerDeliveryName = value;
    }

    /**
     * Gets the value of the customerDeliveryPhone property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomerDeliveryPhone() {
        return customerDeliveryPhone;
    }

    /**
     * Sets the value of the customerDeliveryPhone property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCustomerDeliveryPhone(String value) {
        this.customerDeliveryPhone = value;
    }

    /**
     * Gets the value of the addresses property.
     * 
     * @return possible object is {@link Addresses }
     * 
     */
    public Addresses getAddresses() {
        return addresses;
    }

    /**
     * Sets the value of the addresses property.
     * 
     * @param value
     *            allowed object is {@link Addresses }
     * 
     */
    public void setAddresses(Addresses value) {
        this.addresses = value;
    }

    /**
     * Gets the value of the invoiceId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getInvoiceId() {
        return invoiceId;
    }

    /**
     * Sets the value of the invoiceId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setInvoiceId(Integer value) {
        this.invoiceId = value;
    }

    /**
     * Gets the value of the dateOrdered property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDateOrdered() {
        return dateOrdered;
    }

    /**
     * Sets the value of the dateOrdered property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDateOrdered(XMLGregorianCalendar value) {
        // The calendar is stored by reference, not copied. XMLGregorianCalendar is mutable, so
        // changes the caller makes afterwards show up in this order.
        this.dateOrdered = value;
    }

    /**
     * Gets the value of the dateInvoiced property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDateInvoiced() {
        return dateInvoiced;
    }

    /**
     * Sets the value of the dateInvoiced property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDateInvoiced(XMLGregorianCalendar value) {
        this.dateInvoiced = value;
    }

    /**
     * Gets the value of the dateChanged property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDateChanged() {
        return dateChanged;
    }

    /**
     * Sets the value of the dateChanged property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDateChanged(XMLGregorianCalendar value) {
        this.dateChanged = value;
    }

    /**
     * Gets the value of the paymentTime property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getPaymentTime() {
        return paymentTime;
    }

    /**
     * Sets the value of the paymentTime property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setPaymentTime(Integer value) {
        this.paymentTime = value;
    }

    /**
     * Gets the value of the customerReferenceNo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomerReferenceNo() {
        return customerReferenceNo;
    }

    /**
     * Sets the value of the customerReferenceNo property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCustomerReferenceNo(String value) {
        this.customerReferenceNo = value;
    }

    /**
     * Gets the value of the projectId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getProjectId() {
        return projectId;
    }

    /**
     * Sets the value of the projectId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setProjectId(Integer value) {
        this.projectId = value;
    }

    /**
     * Gets the value of the ourReference property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getOurReference() {
        return ourReference;
    }

    /**
     * Sets the value of the ourReference property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setOurReference(Integer value) {
        this.ourReference = value;
    }

    /**
     * Gets the value of the includeVAT property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIncludeVAT() {
        // Returns a Boolean, not a boolean, and it is null when the element was nil. Unboxing it
        // directly in a condition throws NullPointerException.
        return includeVAT;
    }

    /**
     * Sets the value of the includeVAT property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIncludeVAT(Boolean value) {
        this.includeVAT = value;
    }

    /**
     * Gets the value of the yourReference property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getYourReference() {
        return yourReference;
    }

    /**
     * Sets the value of the yourReference property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setYourReference(String value) {
        this.yourReference = value;
    }

    /**
     * Gets the value of the orderTotalIncVat property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getOrderTotalIncVat() {
        return orderTotalIncVat;
    }

    /**
     * Sets the value of the orderTotalIncVat property.
     * 
     * @param value
     *            allowed object is {@link BigDecimal }
     * 
     */
    public void setOrderTotalIncVat(BigDecimal value) {
        this.orderTotalIncVat = value;
    }

    /**
     * Gets the value of the orderTotalVat property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getOrderTotalVat() {
        return orderTotalVat;
    }

    /**
     * Sets the value of the orderTotalVat property.
     * 
     * @param value
     *            allowed object is {@link BigDecimal }
     * 
     */
    public void setOrderTotalVat(BigDecimal value) {
        this.orderTotalVat = value;
    }

    /**
     * Gets the value of the invoiceTitle property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    /**
     * Sets the value of the invoiceTitle property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInvoiceTitle(String value) {
        this.invoiceTitle = value;
    }

    /**
     * Gets the value of the invoiceText property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInvoiceText() {
        return invoiceText;
    }

    /**
     * Sets the value of the invoiceText property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInvoiceText(String value) {
        this.invoiceText = value;
    }

    /**
     * Gets the value of the paid property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getPaid() {
        return paid;
    }

    /**
     * Sets the value of the paid property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setPaid(XMLGregorianCalendar value) {
        this.paid = value;
    }

    /**
     * Gets the value of the ocr property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOCR() {
        return ocr;
    }

    /**
     * Sets the value of the ocr property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOCR(String value) {
        this.ocr = value;
    }

    /**
     * Gets the value of the customerOrgNo property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCustomerOrgNo() {
        return customerOrgNo;
    }

    /**
     * Sets the value of the customerOrgNo property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCustomerOrgNo(String value) {
        this.customerOrgNo = value;
    }

    /**
     * Gets the value of the paymentMethodId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    /**
     * Sets the value of the paymentMethodId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setPaymentMethodId(Integer value) {
        this.paymentMethodId = value;
    }

    /**
     * Gets the value of the paymentAmount property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * Sets the value of the paymentAmount property.
     * 
     * @param value
     *            allowed object is {@link BigDecimal }
     * 
     */
    public void setPaymentAmount(BigDecimal value) {
        this.paymentAmount = value;
    }

    /**
     * Gets the value of the productionManagerId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getProductionManagerId() {
        return productionManagerId;
    }

    /**
     * Sets the value of the productionManagerId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setProductionManagerId(Integer value) {
        this.productionManagerId = value;
    }

    /**
     * Gets the value of the salesOpportunityId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getSalesOpportunityId() {
        return salesOpportunityId;
    }

    /**
     * Sets the value of the salesOpportunityId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setSalesOpportunityId(Integer value) {
        this.salesOpportunityId = value;
    }

    /**
     * Gets the value of the typeOfSaleId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getTypeOfSaleId() {
        return typeOfSaleId;
    }

    /**
     * Sets the value of the typeOfSaleId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setTypeOfSaleId(Integer value) {
        this.typeOfSaleId = value;
    }

    /**
     * Gets the value of the distributionMethod property.
     * 
     * @return possible object is {@link DistributionMethod }
     * 
     */
    public DistributionMethod getDistributionMethod() {
        return distributionMethod;
    }

    /**
     * Sets the value of the distributionMethod property.
     * 
     * @param value
     *            allowed object is {@link DistributionMethod }
     * 
     */
    public void setDistributionMethod(DistributionMethod value) {
        this.distributionMethod = value;
    }

    /**
     * Gets the value of the departmentId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getDepartmentId() {
        return departmentId;
    }

    /**
     * Sets the value of the departmentId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setDepartmentId(Integer value) {
        this.departmentId = value;
    }

    /**
     * Gets the value of the externalStatus property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getExternalStatus() {
        return externalStatus;
    }

    /**
     * Sets the value of the externalStatus property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setExternalStatus(Integer value) {
        this.externalStatus = value;
    }

    /**
     * Gets the value of the invoiceEmailAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInvoiceEmailAddress() {
        return invoiceEmailAddress;
    }

    /**
     * Sets the value of the invoiceEmailAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInvoiceEmailAddress(String value) {
        this.invoiceEmailAddress = value;
    }

    /**
     * Gets the value of the apiException property.
     * 
     * @return possible object is {@link APIException }
     * 
     */
    public APIException getAPIException() {
        // Null unless the response carried an APIException element for this order.
        return apiException;
    }

    /**
     * Sets the value of the apiException property.
     * 
     * @param value
     *            allowed object is {@link APIException }
     * 
     */
    public void setAPIException(APIException value) {
        this.apiException = value;
    }

    /**
     * Gets the value of the productionNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProductionNumber() {
        return productionNumber;
    }

    /**
     * Sets the value of the productionNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProductionNumber(String value) {
        this.productionNumber = value;
    }

    /**
     * Gets the value of the deliveryDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * Sets the value of the deliveryDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setDeliveryDate(XMLGregorianCalendar value) {
        this.deliveryDate = value;
    }

    /**
     * Gets the value of the referenceInvoiceId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getReferenceInvoiceId() {
        return referenceInvoiceId;
    }

    /**
     * Sets the value of the referenceInvoiceId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setReferenceInvoiceId(Integer value) {
        this.referenceInvoiceId = value;
    }

    /**
     * Gets the value of the referenceOrderId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getReferenceOrderId() {
        return referenceOrderId;
    }

    /**
     * Sets the value of the referenceOrderId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setReferenceOrderId(Integer value) {
        this.referenceOrderId = value;
    }

    /**
     * Gets the value of the referenceNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * Sets the value of the referenceNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setReferenceNumber(String value) {
        this.referenceNumber = value;
    }

    /**
     * Gets the value of the skipStock property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isSkipStock() {
        // Null when SkipStock was absent, despite the "false" default. Unboxing without a null
        // check throws NullPointerException.
        return skipStock;
    }

    /**
     * Sets the value of the skipStock property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setSkipStock(Boolean value) {
        this.skipStock = value;
    }

    /**
     * Gets the value of the accrualDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getAccrualDate() {
        return accrualDate;
    }

    /**
     * Sets the value of the accrualDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setAccrualDate(XMLGregorianCalendar value) {
        this.accrualDate = value;
    }

    /**
     * Gets the value of the accrualLength property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getAccrualLength() {
        return accrualLength;
    }

    /**
     * Sets the value of the accrualLength property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setAccrualLength(Integer value) {
        this.accrualLength = value;
    }

    /**
     * Gets the value of the roundFactor property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getRoundFactor() {
        return roundFactor;
    }

    /**
     * Sets the value of the roundFactor property.
     * 
     * @param value
     *            allowed object is {@link BigDecimal }
     * 
     */
    public void setRoundFactor(BigDecimal value) {
        this.roundFactor = value;
    }

    /**
     * Gets the value of the invoiceTemplateId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInvoiceTemplateId() {
        return invoiceTemplateId;
    }

    /**
     * Sets the value of the invoiceTemplateId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInvoiceTemplateId(String value) {
        this.invoiceTemplateId = value;
    }

    /**
     * Gets the value of the vippsNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVippsNumber() {
        return vippsNumber;
    }

    /**
     * Sets the value of the vippsNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVippsNumber(String value) {
        this.vippsNumber = value;
    }

    /**
     * Gets the value of the deliveryMethod property.
     * 
     * @return possible object is {@link DeliveryMethod }
     * 
     */
    public DeliveryMethod getDeliveryMethod() {
        return deliveryMethod;
    }

    /**
     * Sets the value of the deliveryMethod property.
     * 
     * @param value
     *            allowed object is {@link DeliveryMethod }
     * 
     */
    public void setDeliveryMethod(DeliveryMethod value) {
        this.deliveryMethod = value;
    }

    /**
     * Gets the value of the deliveryAlternative property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDeliveryAlternative() {
        return deliveryAlternative;
    }

    /**
     * Sets the value of the deliveryAlternative property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDeliveryAlternative(String value) {
        this.deliveryAlternative = value;
    }

    /**
     * Gets the value of the sendToFactoring property.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * 
     */
    public JAXBElement<Boolean> getSendToFactoring() {
        // A null return means the element was absent. A non-null JAXBElement can still be nil, so
        // check isNil() before using getValue().
        return sendToFactoring;
    }

    /**
     * Sets the value of the sendToFactoring property.
     * 
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * 
     */
    public void setSendToFactoring(JAXBElement<Boolean> value) {
        // Build the value with ObjectFactory.createInvoiceOrderSendToFactoring so its QName and
        // scope match the element reference. Passing null here omits the element entirely, whereas
        // a JAXBElement holding null sends nil.
        this.sendToFactoring = value;
    }

    /**
     * Gets the value of the commission property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getCommission() {
        return commission;
    }

    /**
     * Sets the value of the commission property.
     * 
     * @param value
     *            allowed object is {@link BigDecimal }
     * 
     */
    public void setCommission(BigDecimal value) {
        this.commission = value;
    }

    /**
     * Gets the value of the glnNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getGLNNumber() {
        return glnNumber;
    }

    /**
     * Sets the value of the glnNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setGLNNumber(String value) {
        this.glnNumber = value;
    }

    /**
     * Gets the value of the customerDeliveryId property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCustomerDeliveryId() {
        return customerDeliveryId;
    }

    /**
     * Sets the value of the customerDeliveryId property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCustomerDeliveryId(Integer value) {
        this.customerDeliveryId = value;
    }

    // Reads every declared field by reflection, protected ones included, and prints one per line.
    // Null fields print as <null>. Nested values such as Addresses, APIException or the
    // JAXBElement print through their own toString, not field by field.
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
