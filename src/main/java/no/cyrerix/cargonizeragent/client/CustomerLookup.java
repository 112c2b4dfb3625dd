/*
 * Searches customers through the /customers.xml REST resource and turns the XML reply into
 * Customer objects with their carrier agreements. Either getCustomer overload builds a query path
 * and hands it to the inherited setConnection. getConntionInfo then opens the inherited
 * connection, rejects any non-200 status and stores the three pagination headers. It then calls
 * getCustomers, which walks the customer elements and leaves agreement and carrier parsing to
 * getCustomerAgreement and getCarrier. Pagination counts and errorMsg live in instance fields
 * shared across calls, so the getters reflect only the most recent lookup.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.util.CustomerLookupVO;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CustomerLookup REST interface
 */

public class CustomerLookup extends CargonizerAPI {

    
    
    // REST api query field names
    private final String append ="&";
    /**
     * Each prefix is followed by a URL-encoded value; pairs after the first are joined with the
     * "&" held in append.
     */
    private final String contactNumber = "number=";
    private final String contactName = "name=";
    private final String contactAddress = "address=";
    private final String contactCountry = "country=";
    private final String contactPostcode = "postcode=";
    private final String contactCity = "city=";
    private final String contactPhone="phone=";
    private final String contact = "contact=";
    private final String contactEmail = "email=";
    private final String contactTxt = "text=";
    /**
     * Carries its own leading "&" because the page parameter is always appended last, after any
     * filters.
     */
    private final String pageQuesry = "&page=";
    
    /**
     * Filled from the X-Pagination-* response headers by getConntionInfo. These stay 0 until a
     * lookup succeeds, and keep their previous values if a later lookup fails before the headers
     * are read.
     */
    private int resultTotalCount;
    private int resultTotalPages;
    private int resultPerPage;
    /**
     * Set only on a non-200 reply and never reset, so a later successful lookup leaves the old
     * message in place.
     */
    private String errorMsg;
    
    public CustomerLookup(String apiKey, String senderID, RunMode mode) {
        super(apiKey, senderID, mode);
    }

    /**
     * Adds one query parameter for each non-blank field of vo, always in the fixed order number,
     * name, address, country, postcode, city, phone, contact, email, text, and then the page. For
     * example name "north shop" plus city "Bergen" with index 2 yields
     * /customers.xml?name=north+shop&city=Bergen&page=2. With every field blank the path becomes
     * /customers.xml?&page=2.
     */
    public List<Customer> getCustomer(CustomerLookupVO vo,int index) throws IOException, Exception {
        
        final String customerXML = "/customers.xml?";
        
        StringBuilder sb = new StringBuilder();
        
        if (StringUtils.isNotBlank(vo.getCustomerNr())){
            // validateStringBuilder is true once sb holds a parameter, so only the first parameter
            // is written without a leading "&".
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactNumber);
            sb.append (urlEncodeValues(vo.getCustomerNr()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerName())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactName);
            sb.append(urlEncodeValues(vo.getCustomerName()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerAddress())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactAddress);
            sb.append(urlEncodeValues(vo.getCustomerAddress()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerCountry())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactCountry);
            sb.append(urlEncodeValues(vo.getCustomerCountry()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerZip())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactPostcode);
            sb.append(urlEncodeValues(vo.getCustomerZip()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerCity())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactCity);
            sb.append(urlEncodeValues(vo.getCustomerCity()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerPhone())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactPhone);
            sb.append (urlEncodeValues(vo.getCustomerPhone()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerContact())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contact);
            sb.append(urlEncodeValues(vo.getCustomerContact()));
        }
        if (StringUtils.isNotBlank(vo.getCustomerEmail())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactEmail);
            sb.append(urlEncodeValues(vo.getCustomerEmail ()));
        }
        if (StringUtils.isNotBlank(vo.getCustomertxt())){
            if (validateStringBuilder(sb)){
                sb.append(append);
            }
            sb.append(contactTxt);
            sb.append(urlEncodeValues(vo.getCustomertxt()));
        }

        // index is appended as given, with no range check.
        sb.append(pageQuesry).append(index);
        // The path is relative; setConnection, inherited from CargonizerAPI, receives it together
        // with the constant 1, and getConntionInfo then reads the reply to that connection.
        setConnection(customerXML+sb.toString() , 1);
        return getConntionInfo();
    }
    
    /**
     * Form-encodes value as UTF-8, so spaces become "+" and reserved characters become %XX
     * escapes. Callers pass only non-blank values. If the charset is rejected, the error is logged
     * at fatal level and an empty string is returned, so the parameter is still sent but with no
     * value.
     */
    private String urlEncodeValues(String value)
    {
        String encodeValue = "";
        try
        {
            encodeValue = URLEncoder.encode(value,CharsetEnum.UTF8.getShortDescription().replaceAll("\\s", "+"));
        }
        catch (UnsupportedEncodingException ex)
        {
            LogManager.getLogger(CustomerLookup.class).fatal(ex);
        }
        return encodeValue;
    }    
    /**
     * True exactly when sb is non-empty, that is, when at least one parameter has already been
     * written.
     */
    private boolean validateStringBuilder(StringBuilder sb){
        boolean appende = false;
        
        if (sb.length() != 0){
            appende = true;
        }
        return appende;
    }

    /**
     *
     * @param value           search value
     * @param numberSearch    searches for number
     * @param addresssSearch  searches for address
     * @return List <Customer>
     * @throws IOException
     * @throws Exception 
     */
    public List<Customer> getCustomer(String value, boolean numberSearch, boolean addresssSearch) throws IOException, Exception {
        
      
        String encode = null;
        List<Customer> customerList = null;
        // A blank value gives an unfiltered /customers.xml? query. Otherwise the flags choose the
        // parameter: numberSearch uses number, addresssSearch uses address, and neither uses name.
        // With both flags true, setConnection is called twice, number first and then address,
        // before the reply is read.
        if (StringUtils.isNotBlank(value)){
            encode = URLEncoder.encode(value, CharsetEnum.UTF8.getShortDescription().replaceAll("\\s", "+"));
            if (numberSearch ){
                setConnection("/customers.xml?number=" + encode, 1);
            } 
            if (addresssSearch ){
                setConnection("/customers.xml?address=" + encode, 1);
            }
            if (!numberSearch && !addresssSearch){
                setConnection("/customers.xml?name=" + encode, 1);
            }
                      
        }
        else{
            setConnection("/customers.xml?", 1);
        }
        
        customerList = getConntionInfo();
        return customerList;
    }
    
    /**
     * Opens the connection prepared by setConnection and returns the parsed customers. A status
     * other than 200 is stored in errorMsg and thrown as a plain Exception. A missing or
     * non-numeric pagination header makes Integer.parseInt throw NumberFormatException before any
     * customer is parsed.
     */
    private List<Customer> getConntionInfo() throws Exception{
        HttpURLConnection conn = null;
        List<Customer> customerList = null;
        try {
            
            conn = getConnection();
            if (conn.getResponseCode() != 200) {
                errorMsg = "Error connecting to customer: " + conn.getResponseCode();
                throw new Exception(errorMsg);
            }
            // The per-page, total count and total pages values come only from response headers,
            // not from the XML body.
            resultPerPage = Integer.parseInt(conn.getHeaderField("X-Pagination-Per-Page"));
            resultTotalCount = Integer.parseInt(conn.getHeaderField("X-Pagination-Total-Count"));
            resultTotalPages = Integer.parseInt(conn.getHeaderField("X-Pagination-Total-Pages"));
            customerList=  getCustomers();  
            
        } finally {
                try {
                    // The input stream is closed whether or not parsing succeeded; an IOException
                    // while closing is rethrown as a new IOException that carries its message.
                    if (conn != null) {
                        conn.getInputStream().close();
                }
            } catch (IOException e) {
                throw new IOException(" Could not manage connection getCustomer: " + e.getMessage());
            }    
        }
        return customerList;
    }
    
    /**
     * Builds one Customer per customer element in the reply. Every customer must contain all
     * thirteen tags read below, because item(0) is dereferenced directly and a missing tag ends in
     * a NullPointerException.
     */
    private List<Customer> getCustomers() throws Exception {
        List<Customer> customerList = new ArrayList<>();
        NodeList children = getElementsByTagName("customer");

        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                Element childElement = (Element)child;
                String customerNumber = childElement.getElementsByTagName("number").item(0).getTextContent();
                String name = childElement.getElementsByTagName("name").item(0).getTextContent();
                String address1 = childElement.getElementsByTagName("address1").item(0).getTextContent();
                String address2 = childElement.getElementsByTagName("address2").item(0).getTextContent();
                String postalCode = childElement.getElementsByTagName("postcode").item(0).getTextContent();
                String city = childElement.getElementsByTagName("city").item(0).getTextContent();
                String contactPerson = childElement.getElementsByTagName("contact-person").item(0).getTextContent();
                String countryCode = childElement.getElementsByTagName("country").item(0).getTextContent();
                String mobile = childElement.getElementsByTagName("mobile").item(0).getTextContent();
                String phone = childElement.getElementsByTagName("phone").item(0).getTextContent();
                String email = childElement.getElementsByTagName("email").item(0).getTextContent();
                String defaultCarrierMsg = childElement.getElementsByTagName("default-carrier-message").item(0).getTextContent();
                String defaultConsigneeMsg = childElement.getElementsByTagName("default-consignee-message").item(0).getTextContent();
               
                
                
                // getElementsByTagName searches all descendants, so every nested agreement element
                // of this customer is collected.
                List<CustomerAgreement> agreementList = getCustomerAgreement(childElement.getElementsByTagName("agreement"));

                // Name, country and postcode go through the constructor; every other value is set
                // afterwards.
                Customer customer = new Customer(name, countryCode, postalCode);
                customer.setNumber(customerNumber);
                customer.setAddress1 (address1);
                customer.setAddress2 (address2);
                customer.setCity(city);
                customer.setContactPerson(contactPerson);
                customer.setMobile(mobile);
                customer.setPhone(phone);
                customer.setEmail(email);
                customer.setDefaultCarrierMessage(defaultCarrierMsg);
                customer.setDefaultConsigneeMessage(defaultConsigneeMsg);
                customer.setCustomerAgreementList(agreementList);
                
                customerList.add(customer);
            }
        }
        return customerList;
    }

    /**
     * Makes one CustomerAgreement per agreement element, reading its number and agent-number and
     * then filling the carrier fields through getCarrier.
     */
    private List<CustomerAgreement> getCustomerAgreement(NodeList children) throws Exception {
        List<CustomerAgreement> agreementList = new ArrayList<>();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);

            if (child instanceof Element) {
                CustomerAgreement ca = new CustomerAgreement();
                Element childElement = (Element)child;
                ca.setAgreementNumber(childElement.getElementsByTagName("number").item(0).getTextContent());
                ca.setAgentNumber(childElement.getElementsByTagName("agent-number").item(0).getTextContent());
                getCarrier(childElement.getElementsByTagName("carrier"), ca);
                agreementList.add(ca);
            }
        }
        return agreementList;
    }
    /**
     * Copies the identifier and name of each carrier element into ca; when several are present
     * each one overwrites the previous, so the last carrier wins.
     */
    private void getCarrier(NodeList children,CustomerAgreement ca) throws Exception
    {
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            
            if (child instanceof Element)
            {
                Element childElement = (Element)child;
                ca.setCarrierID(childElement.getElementsByTagName("identifier").item(0).getTextContent());
                ca.setCarrierName(childElement.getElementsByTagName("name").item(0).getTextContent());
            }
        }
    }

    /**
     * Returns the total count from the most recent successful lookup.
     */
    public int getResultatToalCount() {
        return resultTotalCount;
    }

    public int getResultatTotalPages() {
        return resultTotalPages;
    }

    public int getResultatperPage() {
        return resultPerPage;
    }
    public String getErrorMsg() {
        return errorMsg;
    }

}
