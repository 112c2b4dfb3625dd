package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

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
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfRelation;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Addresses;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.CurrencyType;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.DistributionMethod;

/**
 * <p>
 * Java class for Company complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Company">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="APIException" type="{http://24sevenOffice.com/webservices}APIException" minOccurs="0"/>
 *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="ExternalId" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="OrganizationNumber" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="FirstName" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="NickName" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Addresses" type="{http://24sevenOffice.com/webservices}Addresses" minOccurs="0"/>
 *         &lt;element name="PhoneNumbers" type="{http://24sevenOffice.com/webservices}PhoneNumbers" minOccurs="0"/>
 *         &lt;element name="EmailAddresses" type="{http://24sevenOffice.com/webservices}EmailAddresses" minOccurs="0"/>
 *         &lt;element name="Url" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Country" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Note" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="InvoiceLanguage" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Type" type="{http://24sevenOffice.com/webservices}CompanyType" default="None"/>
 *         &lt;element name="Username" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Password" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="IncorporationDate" type="{http://www.w3.org/2001/XMLSchema}dateTime" default="0001-01-01T00:00:00"/>
 *         &lt;element name="DateCreated" type="{http://www.w3.org/2001/XMLSchema}dateTime" default="0001-01-01T00:00:00"/>
 *         &lt;element name="Status" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="PriceList" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="Owner" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="BankAccountNo" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="BankAccountType" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="BankAccountCountry" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="BankAccountBic" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="TermsOfDeliveryId" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="AccountDebit" type="{http://www.w3.org/2001/XMLSchema}short" default="0"/>
 *         &lt;element name="AccountCredit" type="{http://www.w3.org/2001/XMLSchema}short" default="0"/>
 *         &lt;element name="Discount" type="{http://www.w3.org/2001/XMLSchema}decimal" default="0.0"/>
 *         &lt;element name="TypeGroup" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="ShareCapital" type="{http://www.w3.org/2001/XMLSchema}decimal" default="-79228162514264337593543950335"/>
 *         &lt;element name="NumberOfEmployees" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="Turnover" type="{http://www.w3.org/2001/XMLSchema}decimal" default="-79228162514264337593543950335"/>
 *         &lt;element name="Profit" type="{http://www.w3.org/2001/XMLSchema}decimal" default="-79228162514264337593543950335"/>
 *         &lt;element name="IndustryId" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="MemberNo" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="DateChanged" type="{http://www.w3.org/2001/XMLSchema}dateTime" default="0001-01-01T00:00:00"/>
 *         &lt;element name="BlockInvoice" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="Relations" type="{http://24sevenOffice.com/webservices}ArrayOfRelation" minOccurs="0"/>
 *         &lt;element name="Maps" type="{http://24sevenOffice.com/webservices}ArrayOfCompanyMap" minOccurs="0"/>
 *         &lt;element name="DistributionMethod" type="{http://24sevenOffice.com/webservices}DistributionMethod" default="Unchanged"/>
 *         &lt;element name="CurrencyId" type="{http://24sevenOffice.com/webservices}Currency" default="LOCAL"/>
 *         &lt;element name="PaymentTime" type="{http://www.w3.org/2001/XMLSchema}short" default="-32768"/>
 *         &lt;element name="GlnNumber" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Factoring" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="LedgerCustomerAccount" type="{http://www.w3.org/2001/XMLSchema}short" default="-32768"/>
 *         &lt;element name="LedgerSupplierAccount" type="{http://www.w3.org/2001/XMLSchema}short" default="-32768"/>
 *         &lt;element name="VatNumber" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Private" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="ExplicitlySpecifyNewCompanyId" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Company", propOrder = { "apiException", "id", "externalId", "organizationNumber", "name", "firstName", "nickName", "addresses", "phoneNumbers", "emailAddresses", "url", "country", "note", "invoiceLanguage",
        "type", "username", "password", "incorporationDate", "dateCreated", "status", "priceList", "owner", "bankAccountNo", "bankAccountType", "bankAccountCountry", "bankAccountBic", "termsOfDeliveryId", "accountDebit", "accountCredit",
        "discount", "typeGroup", "shareCapital", "numberOfEmployees", "turnover", "profit", "industryId", "memberNo", "dateChanged", "blockInvoice", "relations", "maps", "distributionMethod", "currencyId", "paymentTime",
        "glnNumber", "factoring", "ledgerCustomerAccount", "ledgerSupplierAccount", "vatNumber", "_private", "explicitlySpecifyNewCompanyId" })
public class Company {

    // Fields are written in propOrder, which follows the schema sequence, so this element always
    // comes first when present. Reordering propOrder changes the element order in the XML. A null
    // value leaves APIException out, and it stays null when a response has none.
    @XmlElement(name = "APIException")
    protected APIException apiException;
    // Every wrapper-typed field in this class starts null and stays null when its element is
    // absent. JAXB applies defaultValue only to an element that is present but empty, so absence
    // never yields the default. A null field is left out on marshal. The Id default, -2147483648,
    // equals Integer.MIN_VALUE.
    @XmlElement(name = "Id", defaultValue = "-2147483648")
    protected Integer id;
    // For the string fields, null leaves the element out, while any non-null value, including an
    // empty string, writes the element.
    @XmlElement(name = "ExternalId", defaultValue = "")
    protected String externalId;
    @XmlElement(name = "OrganizationNumber", defaultValue = "")
    protected String organizationNumber;
    @XmlElement(name = "Name", defaultValue = "")
    protected String name;
    @XmlElement(name = "FirstName", defaultValue = "")
    protected String firstName;
    @XmlElement(name = "NickName", defaultValue = "")
    protected String nickName;
    // Addresses, PhoneNumbers and EmailAddresses have no schema default. Null omits the whole
    // nested element, and a response without it leaves the field null.
    @XmlElement(name = "Addresses")
    protected Addresses addresses;
    @XmlElement(name = "PhoneNumbers")
    protected PhoneNumbers phoneNumbers;
    @XmlElement(name = "EmailAddresses")
    protected EmailAddresses emailAddresses;
    @XmlElement(name = "Url", defaultValue = "")
    protected String url;
    @XmlElement(name = "Country", defaultValue = "")
    protected String country;
    @XmlElement(name = "Note", defaultValue = "")
    protected String note;
    @XmlElement(name = "InvoiceLanguage", defaultValue = "")
    protected String invoiceLanguage;
    // The constant is written as its XmlEnumValue text, not its Java name. For example,
    // CompanyType.BUSINESS is written as Business.
    @XmlElement(name = "Type", defaultValue = "None")
    @XmlSchemaType(name = "string")
    protected CompanyType type;
    @XmlElement(name = "Username", defaultValue = "")
    protected String username;
    @XmlElement(name = "Password", defaultValue = "")
    protected String password;
    // An XMLGregorianCalendar with no time zone is written without an offset, in the same form as
    // the 0001-01-01T00:00:00 default.
    @XmlElement(name = "IncorporationDate", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar incorporationDate;
    @XmlElement(name = "DateCreated", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateCreated;
    // The defaults for Status, PriceList and Owner equal Integer.MIN_VALUE. A response holding
    // that number cannot be told apart from an empty element that took the default.
    @XmlElement(name = "Status", defaultValue = "-2147483648")
    protected Integer status;
    @XmlElement(name = "PriceList", defaultValue = "-2147483648")
    protected Integer priceList;
    @XmlElement(name = "Owner", defaultValue = "-2147483648")
    protected Integer owner;
    @XmlElement(name = "BankAccountNo", defaultValue = "")
    protected String bankAccountNo;
    @XmlElement(name = "BankAccountType", defaultValue = "")
    protected String bankAccountType;
    @XmlElement(name = "BankAccountCountry", defaultValue = "")
    protected String bankAccountCountry;
    @XmlElement(name = "BankAccountBic", defaultValue = "")
    protected String bankAccountBic;
    @XmlElement(name = "TermsOfDeliveryId", defaultValue = "-2147483648")
    protected Integer termsOfDeliveryId;
    // This is xs:short, so values must fit from -32768 to 32767. The default here is 0, unlike the
    // ledger and payment fields, whose default is -32768.
    @XmlElement(name = "AccountDebit", defaultValue = "0")
    protected Short accountDebit;
    @XmlElement(name = "AccountCredit", defaultValue = "0")
    protected Short accountCredit;
    // BigDecimal.equals also compares scale, so new BigDecimal("0.0").equals(BigDecimal.ZERO) is
    // false. Compare amounts with compareTo. JAXB writes decimals in plain notation, so new
    // BigDecimal("1E+2") goes out as 100.
    @XmlElement(name = "Discount", defaultValue = "0.0")
    protected BigDecimal discount;
    @XmlElement(name = "TypeGroup", defaultValue = "-2147483648")
    protected Integer typeGroup;
    // The default is a 29-digit negative integer, too large for a long. BigDecimal holds it
    // exactly, and compareTo is the way to test for it.
    @XmlElement(name = "ShareCapital", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal shareCapital;
    @XmlElement(name = "NumberOfEmployees", defaultValue = "-2147483648")
    protected Integer numberOfEmployees;
    // Same default as ShareCapital. Compare with compareTo, not equals, because of scale.
    @XmlElement(name = "Turnover", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal turnover;
    @XmlElement(name = "Profit", defaultValue = "-79228162514264337593543950335")
    protected BigDecimal profit;
    @XmlElement(name = "IndustryId", defaultValue = "-2147483648")
    protected Integer industryId;
    @XmlElement(name = "MemberNo", defaultValue = "-2147483648")
    protected Integer memberNo;
    @XmlElement(name = "DateChanged", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateChanged;
    // The wrapper may be null, so unboxing it in a condition throws NullPointerException.
    @XmlElement(name = "BlockInvoice", defaultValue = "false")
    protected Boolean blockInvoice;
    // Null omits Relations entirely. An ArrayOfRelation whose list is empty still writes an empty
    // Relations element, so the two cases differ on the wire.
    @XmlElement(name = "Relations")
    protected ArrayOfRelation relations;
    // Null omits Maps entirely. An ArrayOfCompanyMap with an empty list writes an empty Maps
    // element instead.
    @XmlElement(name = "Maps")
    protected ArrayOfCompanyMap maps;
    // The enum is written as its XML text. Null omits the element, and the schema default
    // Unchanged applies only to an element that is present but empty.
    @XmlElement(name = "DistributionMethod", defaultValue = "Unchanged")
    @XmlSchemaType(name = "string")
    protected DistributionMethod distributionMethod;
    // Null omits CurrencyId. The default LOCAL applies only when the element is present but empty.
    @XmlElement(name = "CurrencyId", defaultValue = "LOCAL")
    @XmlSchemaType(name = "string")
    protected CurrencyType currencyId;
    // The default -32768 equals Short.MIN_VALUE, the lowest value xs:short allows.
    @XmlElement(name = "PaymentTime", defaultValue = "-32768")
    protected Short paymentTime;
    @XmlElement(name = "GlnNumber", defaultValue = "")
    protected String glnNumber;
    @XmlElementRef(name = "Factoring", namespace = "http://24sevenOffice.com/webservices", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> factoring;
    // The defaults for both ledger accounts equal Short.MIN_VALUE. Values above 32767 cannot be
    // stored in a Short.
    @XmlElement(name = "LedgerCustomerAccount", defaultValue = "-32768")
    protected Short ledgerCustomerAccount;
    @XmlElement(name = "LedgerSupplierAccount", defaultValue = "-32768")
    protected Short ledgerSupplierAccount;
    @XmlElement(name = "VatNumber", defaultValue = "")
    protected String vatNumber;
    // The leading underscore is needed because private is a Java keyword. The XML name stays
    // Private, and propOrder refers to the field as _private. Null leaves the element out.
    @XmlElementRef(name = "Private", namespace = "http://24sevenOffice.com/webservices", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> _private;
    // This field uses the same JAXBElement wrapper as Factoring. Null omits it, and a sent wrapper
    // must be named ExplicitlySpecifyNewCompanyId in the webservices namespace.
    @XmlElementRef(name = "ExplicitlySpecifyNewCompanyId", namespace = "http://24sevenOffice.com/webservices", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> explicitlySpecifyNewCompanyId;

    /**
     * Gets the value of the apiException property.
     *
     * @return possible object is {@link APIException }
     *
     */
    public APIException getAPIException() {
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
        apiException = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getId() {
        // This may return null when the response had no Id, so unboxing to int throws
        // NullPointerException.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setId(Integer value) {
        id = value;
    }

    /**
     * Gets the value of the externalId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * Sets the value of the externalId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setExternalId(String value) {
        externalId = value;
    }

    /**
     * Gets the value of the organizationNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOrganizationNumber() {
        return organizationNumber;
    }

    /**
     * Sets the value of the organizationNumber property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setOrganizationNumber(String value) {
        organizationNumber = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * Gets the value of the firstName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFirstName(String value) {
        firstName = value;
    }

    /**
     * Gets the value of the nickName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * Sets the value of the nickName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNickName(String value) {
        nickName = value;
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
        addresses = value;
    }

    /**
     * Gets the value of the phoneNumbers property.
     *
     * @return possible object is {@link PhoneNumbers }
     *
     */
    public PhoneNumbers getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Sets the value of the phoneNumbers property.
     *
     * @param value
     *            allowed object is {@link PhoneNumbers }
     *
     */
    public void setPhoneNumbers(PhoneNumbers value) {
        phoneNumbers = value;
    }

    /**
     * Gets the value of the emailAddresses property.
     *
     * @return possible object is {@link EmailAddresses }
     *
     */
    public EmailAddresses getEmailAddresses() {
        return emailAddresses;
    }

    /**
     * Sets the value of the emailAddresses property.
     *
     * @param value
     *            allowed object is {@link EmailAddresses }
     *
     */
    public void setEmailAddresses(EmailAddresses value) {
        emailAddresses = value;
    }

    /**
     * Gets the value of the url property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setUrl(String value) {
        url = value;
    }

    /**
     * Gets the value of the country property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCountry(String value) {
        country = value;
    }

    /**
     * Gets the value of the note property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNote() {
        return note;
    }

    /**
     * Sets the value of the note property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNote(String value) {
        note = value;
    }

    /**
     * Gets the value of the invoiceLanguage property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getInvoiceLanguage() {
        return invoiceLanguage;
    }

    /**
     * Sets the value of the invoiceLanguage property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setInvoiceLanguage(String value) {
        invoiceLanguage = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link CompanyType }
     *
     */
    public CompanyType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link CompanyType }
     *
     */
    public void setType(CompanyType value) {
        type = value;
    }

    /**
     * Gets the value of the username property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setUsername(String value) {
        username = value;
    }

    /**
     * Gets the value of the password property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setPassword(String value) {
        password = value;
    }

    /**
     * Gets the value of the incorporationDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getIncorporationDate() {
        return incorporationDate;
    }

    /**
     * Sets the value of the incorporationDate property.
     *
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setIncorporationDate(XMLGregorianCalendar value) {
        // The caller's calendar is stored by reference, not copied, so changing it later changes
        // this company's date.
        incorporationDate = value;
    }

    /**
     * Gets the value of the dateCreated property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getDateCreated() {
        return dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     *
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDateCreated(XMLGregorianCalendar value) {
        dateCreated = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setStatus(Integer value) {
        status = value;
    }

    /**
     * Gets the value of the priceList property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPriceList() {
        return priceList;
    }

    /**
     * Sets the value of the priceList property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setPriceList(Integer value) {
        priceList = value;
    }

    /**
     * Gets the value of the owner property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getOwner() {
        return owner;
    }

    /**
     * Sets the value of the owner property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setOwner(Integer value) {
        owner = value;
    }

    /**
     * Gets the value of the bankAccountNo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBankAccountNo() {
        return bankAccountNo;
    }

    /**
     * Sets the value of the bankAccountNo property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setBankAccountNo(String value) {
        bankAccountNo = value;
    }

    /**
     * Gets the value of the bankAccountType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBankAccountType() {
        return bankAccountType;
    }

    /**
     * Sets the value of the bankAccountType property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setBankAccountType(String value) {
        bankAccountType = value;
    }

    /**
     * Gets the value of the bankAccountCountry property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBankAccountCountry() {
        return bankAccountCountry;
    }

    /**
     * Sets the value of the bankAccountCountry property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setBankAccountCountry(String value) {
        bankAccountCountry = value;
    }

    /**
     * Gets the value of the bankAccountBic property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBankAccountBic() {
        return bankAccountBic;
    }

    /**
     * Sets the value of the bankAccountBic property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setBankAccountBic(String value) {
        bankAccountBic = value;
    }

    /**
     * Gets the value of the termsOfDeliveryId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTermsOfDeliveryId() {
        return termsOfDeliveryId;
    }

    /**
     * Sets the value of the termsOfDeliveryId property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setTermsOfDeliveryId(Integer value) {
        termsOfDeliveryId = value;
    }

    /**
     * Gets the value of the accountDebit property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getAccountDebit() {
        return accountDebit;
    }

    /**
     * Sets the value of the accountDebit property.
     *
     * @param value
     *            allowed object is {@link Short }
     *
     */
    public void setAccountDebit(Short value) {
        accountDebit = value;
    }

    /**
     * Gets the value of the accountCredit property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getAccountCredit() {
        return accountCredit;
    }

    /**
     * Sets the value of the accountCredit property.
     *
     * @param value
     *            allowed object is {@link Short }
     *
     */
    public void setAccountCredit(Short value) {
        accountCredit = value;
    }

    /**
     * Gets the value of the discount property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDiscount() {
        return discount;
    }

    /**
     * Sets the value of the discount property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     *
     */
    public void setDiscount(BigDecimal value) {
        discount = value;
    }

    /**
     * Gets the value of the typeGroup property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTypeGroup() {
        return typeGroup;
    }

    /**
     * Sets the value of the typeGroup property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setTypeGroup(Integer value) {
        typeGroup = value;
    }

    /**
     * Gets the value of the shareCapital property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getShareCapital() {
        return shareCapital;
    }

    /**
     * Sets the value of the shareCapital property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     *
     */
    public void setShareCapital(BigDecimal value) {
        shareCapital = value;
    }

    /**
     * Gets the value of the numberOfEmployees property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getNumberOfEmployees() {
        return numberOfEmployees;
    }

    /**
     * Sets the value of the numberOfEmployees property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setNumberOfEmployees(Integer value) {
        numberOfEmployees = value;
    }

    /**
     * Gets the value of the turnover property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getTurnover() {
        return turnover;
    }

    /**
     * Sets the value of the turnover property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     *
     */
    public void setTurnover(BigDecimal value) {
        turnover = value;
    }

    /**
     * Gets the value of the profit property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getProfit() {
        return profit;
    }

    /**
     * Sets the value of the profit property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     *
     */
    public void setProfit(BigDecimal value) {
        profit = value;
    }

    /**
     * Gets the value of the industryId property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getIndustryId() {
        return industryId;
    }

    /**
     * Sets the value of the industryId property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setIndustryId(Integer value) {
        industryId = value;
    }

    /**
     * Gets the value of the memberNo property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getMemberNo() {
        return memberNo;
    }

    /**
     * Sets the value of the memberNo property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setMemberNo(Integer value) {
        memberNo = value;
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
        dateChanged = value;
    }

    /**
     * Gets the value of the blockInvoice property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isBlockInvoice() {
        // Returns a Boolean, not a boolean, and it is null when BlockInvoice was absent.
        // Boolean.TRUE.equals(isBlockInvoice()) avoids the unboxing failure.
        return blockInvoice;
    }

    /**
     * Sets the value of the blockInvoice property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setBlockInvoice(Boolean value) {
        blockInvoice = value;
    }

    /**
     * Gets the value of the relations property.
     *
     * @return possible object is {@link ArrayOfRelation }
     *
     */
    public ArrayOfRelation getRelations() {
        return relations;
    }

    /**
     * Sets the value of the relations property.
     *
     * @param value
     *            allowed object is {@link ArrayOfRelation }
     *
     */
    public void setRelations(ArrayOfRelation value) {
        relations = value;
    }

    /**
     * Gets the value of the maps property.
     *
     * @return possible object is {@link ArrayOfCompanyMap }
     *
     */
    public ArrayOfCompanyMap getMaps() {
        return maps;
    }

    /**
     * Sets the value of the maps property.
     *
     * @param value
     *            allowed object is {@link ArrayOfCompanyMap }
     *
     */
    public void setMaps(ArrayOfCompanyMap value) {
        // The object is stored by reference. Items added later through getMaps().getCompanyMap()
        // show up in this company.
        maps = value;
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
        distributionMethod = value;
    }

    /**
     * Gets the value of the currencyId property.
     *
     * @return possible object is {@link CurrencyType }
     *
     */
    public CurrencyType getCurrencyId() {
        return currencyId;
    }

    /**
     * Sets the value of the currencyId property.
     *
     * @param value
     *            allowed object is {@link CurrencyType }
     *
     */
    public void setCurrencyId(CurrencyType value) {
        currencyId = value;
    }

    /**
     * Gets the value of the paymentTime property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getPaymentTime() {
        return paymentTime;
    }

    /**
     * Sets the value of the paymentTime property.
     *
     * @param value
     *            allowed object is {@link Short }
     *
     */
    public void setPaymentTime(Short value) {
        paymentTime = value;
    }

    /**
     * Gets the value of the glnNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getGlnNumber() {
        return glnNumber;
    }

    /**
     * Sets the value of the glnNumber property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setGlnNumber(String value) {
        glnNumber = value;
    }

    /**
     * Gets the value of the factoring property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public JAXBElement<Boolean> getFactoring() {
        // Both the wrapper and its getValue() may be null, so check each before reading the flag.
        return factoring;
    }

    /**
     * Sets the value of the factoring property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public void setFactoring(JAXBElement<Boolean> value) {
        factoring = value;
    }

    /**
     * Gets the value of the ledgerCustomerAccount property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getLedgerCustomerAccount() {
        return ledgerCustomerAccount;
    }

    /**
     * Sets the value of the ledgerCustomerAccount property.
     *
     * @param value
     *            allowed object is {@link Short }
     *
     */
    public void setLedgerCustomerAccount(Short value) {
        ledgerCustomerAccount = value;
    }

    /**
     * Gets the value of the ledgerSupplierAccount property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getLedgerSupplierAccount() {
        return ledgerSupplierAccount;
    }

    /**
     * Sets the value of the ledgerSupplierAccount property.
     *
     * @param value
     *            allowed object is {@link Short }
     *
     */
    public void setLedgerSupplierAccount(Short value) {
        ledgerSupplierAccount = value;
    }

    /**
     * Gets the value of the vatNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVatNumber() {
        return vatNumber;
    }

    /**
     * Sets the value of the vatNumber property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setVatNumber(String value) {
        vatNumber = value;
    }

    /**
     * Gets the value of the private property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public JAXBElement<Boolean> getPrivate() {
        return _private;
    }

    /**
     * Sets the value of the private property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public void setPrivate(JAXBElement<Boolean> value) {
        // The field name carries an underscore, but the accessor pair is getPrivate and
        // setPrivate.
        this._private = value;
    }

    /**
     * Gets the value of the explicitlySpecifyNewCompanyId property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public JAXBElement<Boolean> getExplicitlySpecifyNewCompanyId() {
        return explicitlySpecifyNewCompanyId;
    }

    /**
     * Sets the value of the explicitlySpecifyNewCompanyId property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public void setExplicitlySpecifyNewCompanyId(JAXBElement<Boolean> value) {
        this.explicitlySpecifyNewCompanyId = value;
    }

}
