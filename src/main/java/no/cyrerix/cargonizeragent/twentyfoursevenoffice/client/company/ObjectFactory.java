package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.APIException;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfCategory;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfInt;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfString;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Address;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Addresses;

/** 
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _GroupType_QNAME = new QName(
			"http://24sevenOffice.com/webservices", "Type");
	/**
	 * The local part of each QName must match the schema element name exactly, or the wrapped
	 * value is written under a different element.
	 */
	private final static QName _CompanyFactoring_QNAME = new QName(
			"http://24sevenOffice.com/webservices", "Factoring");
	private final static QName _CompanyPrivate_QNAME = new QName(
			"http://24sevenOffice.com/webservices", "Private");
	private final static QName _CompanyExplicitlySpecifyNewCompanyId_QNAME = new QName(
			"http://24sevenOffice.com/webservices",
			"ExplicitlySpecifyNewCompanyId");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ArrayOfCompany }
	 * 
	 */
	public ArrayOfCompany createArrayOfCompany() {
		// Every create method returns a new instance on each call; nothing is cached or shared
		// between callers.
		return new ArrayOfCompany();
	}

	/**
	 * Create an instance of {@link ArrayOfCompanyMap }
	 * 
	 */
	public ArrayOfCompanyMap createArrayOfCompanyMap() {
		return new ArrayOfCompanyMap();
	}

	/**
	 * Create an instance of {@link GetCompanies }
	 * 
	 */
	public GetCompanies createGetCompanies() {
		return new GetCompanies();
	}

	/**
	 * Create an instance of {@link CompanySearchParameters }
	 * 
	 */
	public CompanySearchParameters createCompanySearchParameters() {
		return new CompanySearchParameters();
	}

	/**
	 * Create an instance of {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString createArrayOfString() {
		return new ArrayOfString();
	}

	/**
	 * Create an instance of {@link GetCompaniesResponse }
	 * 
	 */
	public GetCompaniesResponse createGetCompaniesResponse() {
		return new GetCompaniesResponse();
	}

	/**
	 * Create an instance of {@link ArrayOfCategory }
	 * 
	 */
	public ArrayOfCategory createArrayOfCategory() {
		return new ArrayOfCategory();
	}

	/**
	 * Create an instance of {@link ArrayOfInt }
	 * 
	 */
	public ArrayOfInt createArrayOfInt() {
		return new ArrayOfInt();
	}

	/**
	 * Create an instance of {@link PhoneNumbers }
	 * 
	 */
	public PhoneNumbers createPhoneNumbers() {
		return new PhoneNumbers();
	}

	/**
	 * Create an instance of {@link PhoneNumber }
	 * 
	 */
	public PhoneNumber createPhoneNumber() {
		return new PhoneNumber();
	}

	/**
	 * Create an instance of {@link EmailAddresses }
	 * 
	 */
	public EmailAddresses createEmailAddresses() {
		return new EmailAddresses();
	}

	/**
	 * Create an instance of {@link EmailAddress }
	 * 
	 */
	public EmailAddress createEmailAddress() {
		return new EmailAddress();
	}

	/**
	 * Create an instance of {@link Company }
	 * 
	 */
	public Company createCompany() {
		return new Company();
	}

	/**
	 * Create an instance of {@link APIException }
	 * 
	 */
	public APIException createAPIException() {
		return new APIException();
	}

	/**
	 * Create an instance of {@link Addresses }
	 * 
	 */
	public Addresses createAddresses() {
		return new Addresses();
	}

	/**
	 * Create an instance of {@link Address }
	 * 
	 */
	public Address createAddress() {
		return new Address();
	}

	/**
	 * Create an instance of {@link CompanyMap }
	 * 
	 */
	public CompanyMap createCompanyMap() {
		return new CompanyMap();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://24sevenOffice.com/webservices", name = "Factoring", scope = Company.class)
	public JAXBElement<Boolean> createCompanyFactoring(Boolean value) {
		// The scope limits this declaration to elements inside Company, so a "Factoring" element
		// elsewhere is not bound through it. Wrapping the Boolean in a JAXBElement keeps the
		// element name with the value, so an absent element and a nil one can be told apart.
		return new JAXBElement<Boolean>(_CompanyFactoring_QNAME, Boolean.class,
				Company.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://24sevenOffice.com/webservices", name = "Private", scope = Company.class)
	public JAXBElement<Boolean> createCompanyPrivate(Boolean value) {
		// Same pattern as Factoring. A null value still yields a wrapper, carrying the element
		// name but no value.
		return new JAXBElement<Boolean>(_CompanyPrivate_QNAME, Boolean.class,
				Company.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }
	 * {@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://24sevenOffice.com/webservices", name = "ExplicitlySpecifyNewCompanyId", scope = Company.class)
	public JAXBElement<Boolean> createCompanyExplicitlySpecifyNewCompanyId(
			Boolean value) {
		// Same pattern again; the scope and QName must stay in step with the element name in the
		// annotation above.
		return new JAXBElement<Boolean>(
				_CompanyExplicitlySpecifyNewCompanyId_QNAME, Boolean.class,
				Company.class, value);
	}

}
