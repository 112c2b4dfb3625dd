/*
 * Talks to the remote accounting service over SOAP: it logs in or revalidates a session, then
 * looks up an invoice or order and the company it is delivered to, and gathers both results in a
 * response wrapper. Each request follows the same steps: take an envelope from Twenty47Utils, add
 * the session cookie where needed, marshal a JAXB request into the body, save changes, call the
 * endpoint and unmarshal the body content into the matching response type. The session token and
 * the wrapper are instance state shared across calls. The lookup methods take a session id as a
 * parameter, such as the one from getSessionToken.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import no.cyrerix.cargonizeragent.mapping.vo.Mapping247OfficeSettingsVO;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Credential;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.HasSession;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.HasSessionResponse;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Login;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.LoginResponse;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.CompanySearchParameters;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.GetCompanies;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.GetCompaniesResponse;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice.GetInvoices;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice.GetInvoicesResponse;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice.InvoiceSearchParameters;

import org.apache.commons.lang3.StringUtils;

public class Twenty47Connection {

    private APIException apiClient;
    /**
     * All three endpoints share one host, read from the ca.host.24so system property when the
     * instance is created, so changing the property afterwards does not affect this object.
     */
    private final String authenticateUrl = System.getProperty("ca.host.24so", "https://api.24sevenoffice.com") + "/authenticate/v001/authenticate.asmx";
    private final String InvoiceServiceUrl = System.getProperty("ca.host.24so", "https://api.24sevenoffice.com") + "/Economy/InvoiceOrder/V001/InvoiceService.asmx";
    private final String companyServiceUrl = System.getProperty("ca.host.24so", "https://api.24sevenoffice.com") + "/CRM/Company/V001/CompanyService.asmx";
    /**
     * After login, the session token is sent as the value of this cookie.
     */
    private final String SessionCookieName = "ASP.NET_SessionId";
    /**
     * Always true, so every request body is marshalled with indentation.
     */
    private final boolean formatted_xml = true;

    private Twenty47Utils t47u;
    private String sessionToken;
    /**
     * Holds the latest invoice and company results; getOrderInfo replaces it, and getContactCard
     * reuses it if it exists.
     */
    private Twenty47OrderCompaniesResponseWrapper tCompanyRespWrapper;
    private Credential c;

    public Twenty47Connection() {
    }

    /**
     * Logs in when no token is held; otherwise it asks the service whether the stored token is
     * still valid. Both paths either return true or throw, so a failed login surfaces as an
     * exception rather than false.
     */
    public Boolean connect247Office(Mapping247OfficeSettingsVO vo) throws Exception {
        t47u = new Twenty47Utils();
        boolean connectionStatus = false;
        c = new Credential();
        c.setApplicationId("APPLICATION_ID_PLACEHOLDER");
        c.setUsername(vo.getUserName());
        c.setPassword(vo.getPassword());
        if (StringUtils.isBlank(sessionToken)) {
            connectionStatus = createLogin();
        } else {
            // reuse the existing session, logging in again if it has expired
            connectionStatus = checkHasSession();
        }
        return connectionStatus;
    }

    /**
     * Marshals a Login with the credential into the SOAP body, posts it to the authenticate
     * endpoint and stores the result as sessionToken. It relies on connect247Office having set c
     * and t47u first.
     */
    private Boolean createLogin() throws Exception {
        Login login = new Login();
        login.setCredential(c);
        boolean connectionStatus = false;
        SOAPMessage soapRequestMSg = t47u.getSoapEnvelope();
        JAXBContext jc = JAXBContext.newInstance(Login.class);
        Marshaller marshaller = jc.createMarshaller();
        if (formatted_xml) {
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        }
        marshaller.marshal(login, t47u.getSOAPBody());
        // saveChanges must follow marshalling so the message reflects the new body before it is
        // sent.
        soapRequestMSg.saveChanges();
        SOAPConnection conn = t47u.createConnection();
        SOAPMessage soapResponseMsg = conn.call(soapRequestMSg, authenticateUrl);
        JAXBContext jaxbcc = JAXBContext.newInstance(LoginResponse.class);
        Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();
        LoginResponse loginRespons = (LoginResponse) unmarshaller.unmarshal(soapResponseMsg.getSOAPBody().extractContentAsDocument());
        // A blank login result means the credentials were rejected, and sessionToken keeps its
        // previous value.
        if (StringUtils.isBlank(loginRespons.getLoginResult())) {
            throw new Exception("Username/password - no match");
        }
        connectionStatus = true;
        sessionToken = loginRespons.getLoginResult();
        return connectionStatus;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Sends HasSession with the current token as a cookie; a false answer triggers a fresh login,
     * which replaces sessionToken.
     */
    private Boolean checkHasSession() throws Exception {
        boolean hasSession = false;
        HasSession has = new HasSession();
        SOAPMessage soapRequestMSg = t47u.getSoapEnvelope();
        soapRequestMSg.getMimeHeaders().addHeader("Cookie", SessionCookieName + "=" + sessionToken);
        JAXBContext jc = JAXBContext.newInstance(HasSession.class);
        Marshaller marshaller = jc.createMarshaller();
        if (formatted_xml) {
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        }
        marshaller.marshal(has, t47u.getSOAPBody());
        soapRequestMSg.saveChanges();
        SOAPConnection conn = t47u.createConnection();
        SOAPMessage checkHasSessionRespons = conn.call(soapRequestMSg, authenticateUrl);
        JAXBContext jaxbcc = JAXBContext.newInstance(HasSessionResponse.class);
        Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();
        HasSessionResponse respons = (HasSessionResponse) unmarshaller.unmarshal(checkHasSessionRespons.getSOAPBody().extractContentAsDocument());
        if (!respons.isHasSessionResult()) {
            hasSession = createLogin();
        } else {
            hasSession = true;
        }
        return hasSession;
    }

    /**
     * Fetches one company by id and hands the response, with rowNo, to the wrapper. A searchParam
     * that does not parse as an int throws NumberFormatException before any request is built.
     */
    public void getContactCard(String searchParam, String sessionID, int rowNo) throws Exception {
        // The helper is created lazily, so this method can run without a prior connect247Office
        // call.
        if (t47u == null) {
            t47u = new Twenty47Utils();
        }
        SOAPMessage soapRequestMSg = t47u.getSoapEnvelope();
        soapRequestMSg.getMimeHeaders().addHeader("Cookie", SessionCookieName + "=" + sessionID);
        GetCompanies gc = new GetCompanies();
        CompanySearchParameters csp = new CompanySearchParameters();
        csp.setCompanyId(Integer.parseInt(searchParam));
        gc.setSearchParams(csp);
        Twenty47ResponsParams rp = new Twenty47ResponsParams();
        gc.setReturnProperties(rp.getCompanyResponsParams());
        try {
            JAXBContext jc = JAXBContext.newInstance(GetCompanies.class);
            Marshaller marshaller = jc.createMarshaller();
            if (formatted_xml) {
                marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            }
            marshaller.marshal(gc, t47u.getSOAPBody());
        } catch (JAXBException ex) {
            throw new Exception(ex.getMessage());
        }
        soapRequestMSg.saveChanges();
        SOAPConnection conn = t47u.createConnection();
        SOAPMessage getCompaniResponsMsg = conn.call(soapRequestMSg, companyServiceUrl);
        try {
            JAXBContext jaxbcc = JAXBContext.newInstance(GetCompaniesResponse.class);
            Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();
            GetCompaniesResponse companiesResponse = (GetCompaniesResponse) unmarshaller.unmarshal(getCompaniResponsMsg.getSOAPBody().extractContentAsDocument());
            // An existing wrapper is kept, so a company fetched after getOrderInfo lands in the
            // same wrapper as the invoice.
            if (tCompanyRespWrapper == null) {
                tCompanyRespWrapper = new Twenty47OrderCompaniesResponseWrapper();
            }
            tCompanyRespWrapper.Wrapper(companiesResponse, null, rowNo);
        } catch (JAXBException | SOAPException ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Looks up a single invoice or order by number, then fetches its delivery company. For
     * example, with isByOrderNo true and searchParam "1234", 1234 is sent as an order id; with it
     * false, 1234 is sent as an invoice id.
     */
    public void getOrderInfo(String searchParam, Mapping247OfficeSettingsVO vo, String sessionID) throws Exception, JAXBException, SOAPException {
        if (t47u == null) {
            t47u = new Twenty47Utils();
        }
        SOAPMessage soapRequestMSg = t47u.getSoapEnvelope();
        soapRequestMSg.getMimeHeaders().addHeader("Cookie", SessionCookieName + "=" + sessionID);
        GetInvoices gic = new GetInvoices();
        InvoiceSearchParameters isp = new InvoiceSearchParameters();
        ArrayOfInt searchParamListNo = new ArrayOfInt();
        if (vo.isByOrderNo()) {
            searchParamListNo.getInt().add(Integer.valueOf(searchParam));
            isp.setOrderIds(searchParamListNo);
        } else {
            searchParamListNo.getInt().add(Integer.valueOf(searchParam));
            isp.setInvoiceIds(searchParamListNo);
        }
        gic.setSearchParams(isp);
        gic.setRowReturnProperties(null);
        Twenty47ResponsParams rp = new Twenty47ResponsParams();
        gic.setInvoiceReturnProperties(rp.getInvoiceOrderResponsParams());
        JAXBContext jc = JAXBContext.newInstance(GetInvoices.class);
        Marshaller marshaller = jc.createMarshaller();
        if (formatted_xml) {
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        }
        marshaller.marshal(gic, t47u.getSOAPBody());
        soapRequestMSg.saveChanges();
        SOAPConnection conn = t47u.createConnection();
        SOAPMessage getInvoicesResponsMsg = conn.call(soapRequestMSg, InvoiceServiceUrl);
        JAXBContext jaxbcc = JAXBContext.newInstance(GetInvoicesResponse.class);
        Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();
        GetInvoicesResponse invoicesResponse = (GetInvoicesResponse) unmarshaller.unmarshal(getInvoicesResponsMsg.getSOAPBody().extractContentAsDocument());
        // A new wrapper discards any earlier results, and row number 0 is passed along with the
        // invoice response.
        tCompanyRespWrapper = new Twenty47OrderCompaniesResponseWrapper();
        tCompanyRespWrapper.Wrapper(null, invoicesResponse, 0);
        getContactToOrder(sessionID);

    }

    /**
     * The invoice string and list are captured first, because getContactCard writes the company
     * response into the same wrapper. The company id and row number are taken from the wrapper's
     * invoice data. The final string is the invoice text followed by the company text, and the
     * complete list is the invoice entries followed by the company entries.
     */
    private void getContactToOrder(String sessionID) throws Exception {
        List<String> invoiceListResult = getResultList();
        String str = getResultString();
        getContactCard(tCompanyRespWrapper.getCustomerDeliveryId(), sessionID, tCompanyRespWrapper.getRowNo());
        String b = str + getResultString();
        tCompanyRespWrapper.setStrinugBuilder(b);
        // Company entries are appended to the captured invoice list itself, and that list object
        // is what setCompleteList receives.
        getResultList().forEach((s) -> {
            invoiceListResult.add(s);
        });
        tCompanyRespWrapper.setCompleteList(invoiceListResult);
    }

    public APIException getApiClient() {
        return apiClient;
    }

    /**
     * Both result getters read from the wrapper and throw NullPointerException if neither
     * getOrderInfo nor getContactCard has run yet.
     */
    public String getResultString() {
        return tCompanyRespWrapper.getResponsString();
    }

    public List<String> getResultList() {
        return tCompanyRespWrapper.getResponsList();
    }

}
