package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.APIException;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfInt;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfString;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Address;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Addresses;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice package.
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

    private final static QName _InvoiceRowAccountProject_QNAME = new QName("http://24sevenOffice.com/webservices", "AccountProject");
    private final static QName _InvoiceOrderSendToFactoring_QNAME = new QName("http://24sevenOffice.com/webservices", "SendToFactoring");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ArrayOfInt }
     * 
     */
    public ArrayOfInt createArrayOfInt() {
        // Factory methods also return types from other packages (ArrayOfInt, ArrayOfString,
        // Addresses, Address, APIException). A JAXBContext built from this package therefore knows
        // those types as well.
        return new ArrayOfInt();
    }

    /**
     * Create an instance of {@link GetInvoices }
     * 
     */
    public GetInvoices createGetInvoices() {
        return new GetInvoices();
    }

    /**
     * Create an instance of {@link InvoiceSearchParameters }
     * 
     */
    public InvoiceSearchParameters createInvoiceSearchParameters() {
        return new InvoiceSearchParameters();
    }

    /**
     * Create an instance of {@link ArrayOfString }
     * 
     */
    public ArrayOfString createArrayOfString() {
        return new ArrayOfString();
    }

    /**
     * Create an instance of {@link GetInvoicesResponse }
     * 
     */
    public GetInvoicesResponse createGetInvoicesResponse() {
        return new GetInvoicesResponse();
    }

    /**
     * Create an instance of {@link ArrayOfInvoiceOrder }
     * 
     */
    public ArrayOfInvoiceOrder createArrayOfInvoiceOrder() {
        return new ArrayOfInvoiceOrder();
    }

    /**
     * Create an instance of {@link InvoiceOrder }
     * 
     */
    public InvoiceOrder createInvoiceOrder() {
        return new InvoiceOrder();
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
     * Create an instance of {@link APIException }
     * 
     */
    public APIException createAPIException() {
        return new APIException();
    }

    /**
     * Create an instance of {@link DeliveryMethod }
     * 
     */
    public DeliveryMethod createDeliveryMethod() {
        return new DeliveryMethod();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://24sevenOffice.com/webservices", name = "SendToFactoring", scope = InvoiceOrder.class)
    public JAXBElement<Boolean> createInvoiceOrderSendToFactoring(Boolean value) {
        // The InvoiceOrder.class scope limits this declaration to the SendToFactoring child of
        // InvoiceOrder. A null value gives an element marshalled as xsi:nil.
        return new JAXBElement<Boolean>(_InvoiceOrderSendToFactoring_QNAME, Boolean.class, InvoiceOrder.class, value);
    }

}
