/*
 * Runs the Visma.net V3 login, sample sales order, consignment lookup, token refresh and mapping
 * persistence against the stub servers that OrderApiStubs starts once for the class. authorizeUrl
 * builds the authorize address from the ca.host.vismaconnect property. connect posts the login and
 * tenant forms through OrderApiStubs.login and trades the code in the returned location for
 * settings with VismaNetConnectV3.getVismaToken. It then turns on lookup by order number. Each
 * test calls connect for its own tokens. Two tests pass MainMappingVO through JAXB to check that
 * both the new and the old Visma.net settings survive the mapping XML.
 */
package no.cyrerix.cargonizeragent.vismanet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;

import no.cyrerix.cargonizeragent.api.OrderApiStubs;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;
import no.cyrerix.cargonizeragent.vismanet.client.VismaNetConnectV3;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Visma.net jobs against the vismaconnect and vismanet stand-ins. */
class VismaNetJobsTest {

    /** What the settings dialog loads in its WebView (MappingVismaNetSettingsControllerV3.vismaNetAuthAction). */
    static String authorizeUrl() {
        // The property is read on every call; if it is unset, the concatenation gives a URL that
        // starts with the text null.
        return System.getProperty("ca.host.vismaconnect") + "/connect/authorize?response_type=code&client_id=YOUR_CLIENT_ID"
                + "&redirect_uri=https://agent.vendor.example/download/agent/redirect/vismaauthenticatestatus.html"
                + "&scope=openid%20vismanet_erp_interactive_api:read%20visma.net.erp.salesorder:read%20offline_access";
    }

    @BeforeAll
    static void stubs() throws Exception {
        OrderApiStubs.start();
    }

    @AfterAll
    static void stopStubs() {
        OrderApiStubs.stop();
    }

    /** Configuration: log in, choose the company, get the settings (VismanetConnectionTaskV3). */
    static MappingVismaNetVOV3 connect() throws Exception {
        String location = OrderApiStubs.login(authorizeUrl(), List.of(
                Map.of("username", "demo@example.com", "password", "secret"), Map.of("tenant", "tenant-a")));
        // The code taken from the redirect location is traded for tokens; the resulting vo also
        // carries the tenant picked in the form, as the first test checks.
        MappingVismaNetVOV3 vo = new VismaNetConnectV3().getVismaToken(OrderApiStubs.code(location), null);
        // Set here so that every test's lookups go by order number.
        vo.setByOrderNo(true);
        return vo;
    }

    @Test
    void loginChooseTenantAndLookUpSampleOrder() throws Exception {
        MappingVismaNetVOV3 vo = connect();
        assertEquals("tenant-a", vo.getTenantId());
        VismaNetConnectV3 connection = new VismaNetConnectV3();
        connection.getSalesOrder(vo, "INV-9001", 3);
        // The limit -1 keeps trailing empty fields, so index 37 exists even when the fields after
        // it are empty.
        String[] values = connection.getResultString().split(";", -1);
        assertEquals("000123", values[0]);
        // customs lines: HS code is the item's CN8, weights are base weight x quantity
        assertEquals("2|84672100|Cordless drill 18V|DE|5.0|5.0|NOK|3980.0~1|84672200|Circular saw|CN|4.0|4.0|NOK|1490.0", values[37]);
    }

    /** Order screen: an order looked up by number fills the consignment (ConsignmentLookupTask). */
    @Test
    void lookupByOrderNumberFillsConsignment() throws Exception {
        MainMappingVO vo = OrderSourceMapping.mapping("5", "9", "11", "12", "13");
        vo.setVismaNetvoV3(connect());
        // 000123 is the order number of the sample order checked above, found by order number as
        // connect set.
        Consignment c = new CustomConsignment().getConsignmentFromVismaNetV3(vo, "000123");
        assertNotNull(c);
        assertEquals("Ola Nordmann", c.getConsignee().getName());
        assertEquals("Bergen", c.getConsignee().getCity());
    }

    /** Order screen check: an expired token is refreshed in place, and the refreshed settings survive the mapping XML. */
    @Test
    void expiredTokenIsRefreshedAndKeptInMapping() throws Exception {
        MappingVismaNetVOV3 vo = connect();
        String oldAccess = vo.getAccessToken();
        // The test needs an expiry of "0" to count as expired, so that validateSalesOrderAccess
        // refreshes before it checks access.
        vo.setExpiresAt("0");
        new VismaNetConnectV3().validateSalesOrderAccess(vo);
        // The refresh writes the new token into the same vo that was passed in.
        assertNotEquals(oldAccess, vo.getAccessToken());

        MainMappingVO main = new MainMappingVO();
        main.setVismaNetvoV3(vo);
        StringWriter xml = new StringWriter();
        // Marshalling and then unmarshalling mirrors writing and reading the mapping XML; tokens
        // and tenant must come back equal.
        JAXBContext.newInstance(MainMappingVO.class).createMarshaller().marshal(main, xml);
        MainMappingVO back = (MainMappingVO) JAXBContext.newInstance(MainMappingVO.class).createUnmarshaller().unmarshal(new StringReader(xml.toString()));
        assertEquals(vo.getAccessToken(), back.getVismaNetvoV3().getAccessToken());
        assertEquals(vo.getRefreshToken(), back.getVismaNetvoV3().getRefreshToken());
        assertEquals("tenant-a", back.getVismaNetvoV3().getTenantId());
        // Only the V3 settings were set, so the old vismaNetvo element must stay absent after the
        // round trip.
        assertNull(back.getVismaNetvo());
    }

    /** Start-up: a mapping still holding the old Visma.net settings loads them (CargonizerAgent shows the update notice). */
    @Test
    void oldVismaNetSettingsStillLoad() throws Exception {
        // The XML holds only the old vismaNetvo element with a clientID and no V3 settings; it
        // must still unmarshal into a non-null getVismaNetvo.
        MainMappingVO vo = (MainMappingVO) JAXBContext.newInstance(MainMappingVO.class).createUnmarshaller()
                .unmarshal(new StringReader("<mainMappingVO><senderID>1</senderID><vismaNetvo><clientID>x</clientID></vismaNetvo></mainMappingVO>"));
        assertNotNull(vo.getVismaNetvo());
    }

    @Test
    void refusedLoginAndCodeShowTheirMessage() throws Exception {
        // With the wrong password the returned string is the login page shown again, not a
        // location, so it is searched for the error text.
        String page = OrderApiStubs.login(authorizeUrl(), List.of(Map.of("username", "demo@example.com", "password", "wrong")));
        assertTrue(page.contains("Invalid username or password."), page);
        // The token endpoint refuses an unknown code, and the ApiException carries the OAuth error
        // invalid_grant in its message.
        ApiException ex = assertThrows(ApiException.class, () -> new VismaNetConnectV3().getVismaToken("not-a-code", null));
        assertTrue(ex.getMessage().contains("invalid_grant"), ex.getMessage());
    }
}
