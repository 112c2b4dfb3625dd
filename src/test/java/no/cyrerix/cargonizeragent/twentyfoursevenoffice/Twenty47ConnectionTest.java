/*
 * Runs the 24SevenOffice connection and order lookups against a local HTTP stub. start binds an
 * HttpServer to a free loopback port and lets TwentyFourSevenOfficeStub register its handlers over
 * StubServer.dataDir(). It then points the system property ca.host.24so at that server and starts
 * it. stop shuts the server down and puts back the system properties copied before the change. The
 * tests log in with a wrong and a right password, fetch one order as a semicolon-separated result
 * string by order and by invoice number, and fill a consignee from a customer number.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Properties;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.Mapping247OfficeSettingsVO;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.StubServer;
import stubs.twentyfoursevenoffice.TwentyFourSevenOfficeStub;

/** The 24SevenOffice order source against the SOAP stand-in (stubs/data/twentyfoursevenoffice/24so.xml). */
class Twenty47ConnectionTest {

    /**
     * Shared by every test in the class: created once in start and stopped once in stop, so all
     * tests read the same stub data.
     */
    static HttpServer http;
    static Properties saved;

    @BeforeAll
    static void start() throws Exception {
        // The copy is taken before ca.host.24so is set, so restoring it in stop also drops that
        // property for later test classes.
        saved = (Properties) System.getProperties().clone();
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 means
        // the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        new TwentyFourSevenOfficeStub().register(http, StubServer.dataDir());
        http.start();
        // The port comes from the bound address, so the URL matches whatever port 0 gave.
        System.setProperty("ca.host.24so", "http://127.0.0.1:" + http.getAddress().getPort() + "/twentyfoursevenoffice");
    }

    @AfterAll
    static void stop() {
        StubServer.stop(http);
        System.setProperties(saved);
    }

    /**
     * Only the user name and password are set; each test turns on its own lookup flag (order,
     * invoice or customer number).
     */
    static Mapping247OfficeSettingsVO settings(String password) {
        Mapping247OfficeSettingsVO vo = new Mapping247OfficeSettingsVO();
        vo.setUserName("24so-user");
        vo.setPassword(password);
        return vo;
    }

    @Test
    void wrongPasswordIsRefusedWithItsMessage() {
        // Passes only if the refusal text reaches the exception message unchanged.
        Exception ex = assertThrows(Exception.class, () -> new Twenty47Connection().connect247Office(settings("wrong")));
        assertEquals("Username/password - no match", ex.getMessage());
    }

    @Test
    void orderByOrderAndByInvoiceNumberWithTheCustomer() throws Exception {
        Mapping247OfficeSettingsVO vo = settings("24so-pass");
        Twenty47Connection connection = new Twenty47Connection();
        assertTrue(connection.connect247Office(vo));
        // a second connect reuses the session (HasSession)
        assertTrue(connection.connect247Office(vo));

        // One lookup flag at a time: the invoice lookup below first clears this one before setting
        // its own.
        vo.setByOrderNo(true);
        // The lookup's answer is not returned but left on the connection, read back through
        // getResultString and getResultList; the session token comes from the connects above.
        connection.getOrderInfo("4001", vo, connection.getSessionToken());
        String byOrder = connection.getResultString();
        // The leading fields come straight from the stub data, so startsWith checks their order as
        // well as their values.
        assertTrue(byOrder.startsWith("4001;3001;Bølgen Sport AS;Bølgen Sport lager;51001234;Line Berg;faktura@bolgen.example;"), byOrder);
        assertTrue(byOrder.contains("2;Bring Bedriftspakke;"), byOrder);
        // then the customer card: mobile, work, primary phone and the e-mails
        assertTrue(byOrder.contains(";98765432;51001234;51000000;lager@bolgen.example;faktura@bolgen.example;post@bolgen.example;"), byOrder);
        // Besides the joined string, the connection keeps a list of text lines, one of which names
        // the delivery method.
        assertTrue(connection.getResultList().stream().anyMatch(s -> s.contains("Delivery method description value is: Bring Bedriftspakke")));

        vo.setByOrderNo(false);
        vo.setByIvoiceNo(true);
        connection.getOrderInfo("6001", vo, connection.getSessionToken());
        // Invoice 6001 must lead to the same order 4001, so the whole string must equal the
        // by-order result.
        assertEquals(byOrder, connection.getResultString());
    }

    @Test
    void orderScreenLooksUpByCustomerNumber() throws Exception {
        Mapping247OfficeSettingsVO settings = settings("24so-pass");
        Twenty47Connection connection = new Twenty47Connection();
        assertTrue(connection.connect247Office(settings));
        settings.setByCustomerNo(true);
        // customer name and post address: street, zip, city, country
        MainMappingVO vo = OrderSourceMapping.mapping("1", "2", "3", "5", "6");
        vo.setTwenty47VO(settings);
        CustomConsignment cc = new CustomConsignment();
        // 3002 is read as a customer number because setByCustomerNo(true) was set on the settings
        // that vo now holds.
        Consignment customer = cc.getConsignmentFromTwenty47Office(vo, "3002", connection);
        // cc.error is used only as the failure message, so a failed lookup shows its reason.
        assertEquals("Fjellro Hytteutleie", customer.getConsignee().getName(), String.valueOf(cc.error));
        assertEquals("Fjellveien 1", customer.getConsignee().getAddress1());
        assertEquals("3580", customer.getConsignee().getPostCode());
        assertEquals("Geilo", customer.getConsignee().getCity());
    }
}
