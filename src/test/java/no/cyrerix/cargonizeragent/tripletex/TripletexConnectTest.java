/*
 * Tests the Tripletex order source against a stub HTTP server started once for the class, with
 * system properties snapshotted and restored around it. Connecting takes a client ID and an
 * employee token. The returned API client is then used to read an order for the mapping screen, to
 * build consignments by order and by invoice number, and to write the tracking URL back to the
 * order. received() fetches the stub's log of incoming requests so that the write-back body can be
 * checked.
 */
package no.cyrerix.cargonizeragent.tripletex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Properties;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingTripletexSettingsVO;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexConnect;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.StubServer;
import stubs.tripletex.TripletexStub;

/** The Tripletex order source against the stand-in (stubs/data/tripletex/tripletex.json). */
class TripletexConnectTest {

    static HttpServer http;
    static Properties saved;
    /**
     * Kept so that received() can reach the stub's request log under the same base URL.
     */
    static String base;

    @BeforeAll
    static void start() throws Exception {
        // A clone, so the property set below does not alter the snapshot that stop() restores.
        saved = (Properties) System.getProperties().clone();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        new TripletexStub().register(http, StubServer.dataDir());
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/tripletex";
        System.setProperty("ca.host.tripletex", base);
    }

    @AfterAll
    static void stop() {
        StubServer.stop(http);
        System.setProperties(saved);
    }

    /**
     * Every settings object looks orders up by order number and has updateUrl on; tests switch the
     * lookup mode on the object they hold.
     */
    static MappingTripletexSettingsVO settings(String employeeToken) {
        MappingTripletexSettingsVO vo = new MappingTripletexSettingsVO();
        vo.setClientID("tt-consumer-1");
        vo.setEmployeeToken(employeeToken);
        vo.setByOrderNo(true);
        vo.setUpdateUrl(true);
        return vo;
    }

    static TripletexApiClient connect() throws ApiException {
        TripletexConnect connect = new TripletexConnect();
        // Each call logs in again with a new TripletexConnect and returns a fresh client.
        assertTrue(connect.connect2Tripletex(settings("tt-employee-1")));
        return connect.getApiClient();
    }

    @Test
    void wrongTokenIsRefusedWithItsMessage() {
        // A bad employee token is refused with code 403 and the server's JSON message in the
        // response body.
        ApiException ex = assertThrows(ApiException.class, () -> new TripletexConnect().connect2Tripletex(settings("wrong")));
        assertEquals(403, ex.getCode());
        assertTrue(ex.getResponseBody().contains("\"message\":\"Invalid or expired token\""), ex.getResponseBody());
    }

    @Test
    void sampleOrderFieldsAreListedForMapping() throws Exception {
        TripletexConnect connect = new TripletexConnect();
        // Fills the result string, the result list and the held order as side effects; the getters
        // below read them.
        connect.getOrderByNo(connect(), "1001");
        // Limit -1 keeps trailing empty fields, so every field stays at a fixed index even when
        // the invoice field 0 is empty.
        String[] f = connect.getResultString().split(";", -1);
        // 0 invoice (none), 1 id, 2 number, 3 reference, 4 delivery comment, 5 weight 2 x 450 g + 1.2 kg
        assertEquals("", f[0]);
        assertEquals("1001", f[2]);
        assertEquals("PO-77", f[3]);
        // stripTrailingZeros lets 2.1, 2.10 or 2.100 all pass: 2 × 0.45 kg + 1.2 kg = 2.1 kg.
        assertEquals("2.1", new java.math.BigDecimal(f[5]).stripTrailingZeros().toPlainString());
        // the order's own delivery address, its country code looked up by id
        assertEquals("Fjordkyst AS lager", f[6]);
        assertTrue(connect.getResultString().contains(";Kaiveien 3;Port 2;5003;Bergen;NO;"), connect.getResultString());
        // customer, contact and attention lines are listed for the mapping dialog
        assertTrue(connect.getResultList().stream().anyMatch(s -> s.endsWith("post@fjordkyst.example")), connect.getResultList().toString());
        assertTrue(connect.getResultString().contains(";Kari Nordmann;kari@fjordkyst.example;91234567;55112234;"), connect.getResultString());
        // Order lines appear with their own fields joined by '|' inside the semicolon-separated
        // string.
        assertTrue(connect.getResultString().contains("2|61101100|Ullgenser|"), connect.getResultString());
        assertEquals(1001L, connect.getTripletexOrder().getId());

        // An unknown order number leaves the result string null instead of throwing.
        connect.getOrderByNo(connect(), "9999");
        assertNull(connect.getResultString());
    }

    @Test
    void orderScreenLooksUpByOrderAndInvoiceNumberAndWritesBack() throws Exception {
        TripletexApiClient client = connect();
        // delivery name, address 1, zip, city and country of the record (see TripletexOrderWrapper)
        MainMappingVO vo = OrderSourceMapping.mapping("6", "7", "9", "10", "11");
        vo.setTripletexVO(settings("tt-employee-1"));
        CustomConsignment cc = new CustomConsignment();

        // Looked up by order number, since settings() turned byOrderNo on.
        Consignment order = cc.getConsignmentFromTripletex(vo, "1001", client);
        assertEquals("Fjordkyst AS lager", order.getConsignee().getName(), String.valueOf(cc.error));
        assertEquals("Kaiveien 3", order.getConsignee().getAddress1());
        assertEquals("Bergen", order.getConsignee().getCity());

        vo.getTripletexVO().setByOrderNo(false);
        // Same client and settings; only the lookup mode moves from order number to invoice
        // number.
        vo.getTripletexVO().setByIvoiceNo(true);
        Consignment byInvoice = cc.getConsignmentFromTripletex(vo, "5002", client);
        // order 1002 has no delivery address: the customer's postal address, country SE
        assertEquals("Skog og Sjø AB", byInvoice.getConsignee().getName(), String.valueOf(cc.error));
        assertEquals("Göteborg", byInvoice.getConsignee().getCity());
        assertEquals("SE", byInvoice.getConsignee().getCountry());

        // after save (CustomConsignmentController.updateTripletex): the tracking URL goes to the order
        assertEquals(200, cc.updateTripletexOrder(client, OrderSourceMapping.saved("70712345678901234"), vo, cc.tripletexOrder));
        // The write-back is the last request the stub logged; each received() call fetches the log
        // afresh.
        JSONObject update = received().getJSONObject(received().length() - 1);
        assertEquals(1002, update.getInt("orderId"));
        // The tracking URL is written into the order's invoiceComment field.
        assertEquals("https://tracking.example/70712345678901234", update.getString("invoiceComment"));
    }

    /**
     * Reads the stub's log of received requests and parses it as a JSON array decoded as UTF-8;
     * try-with-resources closes the stream.
     */
    static JSONArray received() throws Exception {
        try (java.io.InputStream in = java.net.URI.create(base + "/_stub/received").toURL().openStream()) {
            return new JSONArray(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }
}
