/*
 * Tests the PowerOffice order source against a stub HTTP server started once for the class.
 * Covered are connecting with a client key, customer and supplier search by number, building a
 * consignment from an order, and refreshing an old access token. System properties are snapshotted
 * before the stub's URL is set and restored when all tests are done. connect() returns the API
 * client that later searches reuse. The settings object passed to it receives the access token and
 * timestamp that later calls read and change.
 */
package no.cyrerix.cargonizeragent.poweroffice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Properties;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPowerOfficeVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeConnect;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.StubServer;
import stubs.poweroffice.PowerOfficeStub;

/** The PowerOffice order source against the stand-in (stubs/data/poweroffice/poweroffice.json). */
class PowerOfficeConnectTest {

    static HttpServer http;
    static Properties saved;

    @BeforeAll
    static void start() throws Exception {
        // A clone, so the setProperty below does not alter the snapshot that stop() puts back.
        saved = (Properties) System.getProperties().clone();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        new PowerOfficeStub().register(http, StubServer.dataDir());
        http.start();
        // The base URL comes from the port chosen at bind time, so it can only be set after the
        // server exists.
        System.setProperty("ca.host.poweroffice", "http://127.0.0.1:" + http.getAddress().getPort() + "/poweroffice");
    }

    @AfterAll
    static void stop() {
        StubServer.stop(http);
        // Restoring the whole snapshot also removes ca.host.poweroffice.
        System.setProperties(saved);
    }

    /**
     * Only the client key is set; each test turns on the by-customer, by-supplier or by-order flag
     * it needs.
     */
    static MappingPowerOfficeVO settings(String clientKey) {
        MappingPowerOfficeVO vo = new MappingPowerOfficeVO();
        vo.setClientID(clientKey);
        return vo;
    }

    /** As the order screen at start (PowerofficeConnectionTask): connect and keep the client. */
    static PowerOfficeApiClient connect(MappingPowerOfficeVO vo) throws ApiException {
        PowerOfficeConnect connect = new PowerOfficeConnect();
        // Fails the test at once if the connect does not report success, instead of returning a
        // client that cannot be used.
        assertTrue(connect.connect2PowerOffice(vo, false));
        return connect.getApiClient();
    }

    @Test
    void wrongClientKeyIsRefusedWithItsMessage() {
        // A rejected key arrives as an ApiException with the server's status and body, not as a
        // false return.
        ApiException ex = assertThrows(ApiException.class, () -> new PowerOfficeConnect().connect2PowerOffice(settings("wrong"), false));
        assertEquals(401, ex.getCode());
        assertTrue(ex.getResponseBody().contains("the client key is not valid"), ex.getResponseBody());
    }

    @Test
    void customerAndSupplierByNumber() throws Exception {
        MappingPowerOfficeVO vo = settings("po-client-1");
        PowerOfficeApiClient client = connect(vo);
        vo.setByCustomerNo(true);
        PowerOfficeConnect connect = new PowerOfficeConnect();
        // The result is one semicolon-separated line: number, name, email, phone, then a postal
        // block and a street block, each of address 1, address 2 (empty here), zip, city and
        // country code.
        connect.validateConnectionSearch(vo, "20001", client);
        assertEquals("20001;Nordlys Handel AS;post@nordlys.example;77001122;Postboks 44;;9008;Tromsø;NO;Storgata 40;2. etg;9008;Tromsø;NO;",
                connect.getResultString());

        // The same connect object and client are reused; only the search flags change, and the
        // result string is overwritten.
        vo.setByCustomerNo(false);
        vo.setBySupplierNo(true);
        connect.validateConnectionSearch(vo, "30001", client);
        assertTrue(connect.getResultString().startsWith("Tekstilgrossisten;Tekstilgrossisten Norge AS;Postboks 100;"), connect.getResultString());

        // A supplier number with no match surfaces as an ApiException with code 403, not as an
        // empty result.
        ApiException none = assertThrows(ApiException.class, () -> connect.validateConnectionSearch(vo, "39999", client));
        assertEquals(403, none.getCode());
    }

    @Test
    void orderScreenLooksUpByOrderNumberWithTheInvoiceDeliveryAddress() throws Exception {
        MappingPowerOfficeVO settings = settings("po-client-1");
        PowerOfficeApiClient client = connect(settings);
        settings.setByOrderNo(true);
        // customer name, then the delivery address chosen by the invoice's deliveryAddressId
        MainMappingVO vo = OrderSourceMapping.mapping("13", "7", "9", "10", "11");
        vo.setPowerOfficeVO(settings);
        CustomConsignment cc = new CustomConsignment();
        // The client from connect() is passed in, so there is no second login here. On failure
        // cc.error holds the reason, which the first assertion prints.
        Consignment order = cc.getConsignmentFromPowerOffice(vo, "7001", client);
        assertEquals("Nordlys Handel AS", order.getConsignee().getName(), String.valueOf(cc.error));
        // deliveryAddressId 33 is one of the customer's street addresses
        assertEquals("Havneveien 2", order.getConsignee().getAddress1());
        assertEquals("9010", order.getConsignee().getPostCode());
        assertEquals("Tromsø", order.getConsignee().getCity());
    }

    @Test
    void aRefreshedTokenReachesTheClientTheOrderScreenKeeps() throws Exception {
        MappingPowerOfficeVO vo = settings("po-client-1");
        PowerOfficeApiClient client = connect(vo);
        String firstToken = vo.getAccess_token();
        vo.setByCustomerNo(true);
        // the token is more than 8 minutes old: the search refreshes it (the old one is revoked)
        vo.setTimeStamp(LocalDateTime.now().minusMinutes(10).format(DateTimeFormatter.ofPattern("dd.MM.yy HH:mm")));
        new PowerOfficeConnect().validateConnectionSearch(vo, "20001", client);
        // The refresh writes the new token into vo, the same settings object that the order screen
        // keeps.
        assertNotEquals(firstToken, vo.getAccess_token());

        // the next search within 8 minutes uses the client the order screen keeps
        PowerOfficeConnect connect = new PowerOfficeConnect();
        // Same client as before the refresh; this passes only if the refreshed token reaches it,
        // since the first token has been revoked.
        connect.validateConnectionSearch(vo, "20002", client);
        assertTrue(connect.getResultString().startsWith("20002;Vestby Bygg AS;"), connect.getResultString());
    }
}
