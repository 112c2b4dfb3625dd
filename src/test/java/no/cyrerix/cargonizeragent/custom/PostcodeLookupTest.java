/*
 * Tests the postcode lookup in CustomConsignmentZipCodeUtil against a local HTTP server started by
 * StubServer on a free port. Setup saves the system properties and points the ca.host.bring
 * property at that server; teardown stops the server and restores the saved properties.
 */
package no.cyrerix.cargonizeragent.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.net.ServerSocket;
import java.util.Properties;
import no.cyrerix.cargonizeragent.client.BringPostalCode;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.StubServer;

/** Postcode to city on the order screen (CustomConsignmentZipCodeUtil) against the Bring stand-in. */
class PostcodeLookupTest {

    static HttpServer server;
    static Properties saved;

    @BeforeAll
    static void start() throws Exception {
        // Cloned so stop() can restore the whole set, removing ca.host.bring for later test
        // classes.
        saved = (Properties) System.getProperties().clone();
        int port;
        // Port 0 makes the OS choose a free port; the socket is closed before StubServer binds
        // that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = StubServer.start(port);
        System.setProperty("ca.host.bring", "http://localhost:" + port + "/bring");
    }

    @AfterAll
    static void stop() {
        StubServer.stop(server);
        System.setProperties(saved);
    }

    @Test
    void zipGivesCityAndTypeAndAnUnknownZipGivesNoCity() throws Exception {
        CustomConsignmentZipCodeUtil ccz = new CustomConsignmentZipCodeUtil();
        // The space in "01 50" is gone in the result, whose postcode is 0150.
        BringPostalCode bc = ccz.connectBringPostalCodeAPI("NO", "01 50");
        assertEquals("OSLO", bc.getCity());
        assertEquals("0150", bc.getPostalcode());
        assertEquals("STREET_ADDRESSES", bc.getPostalCodeType());
        assertEquals("PO_BOX", ccz.connectBringPostalCodeAPI("NO", "5020").getPostalCodeType());

        // For this unknown SE code the city is null, the postcode is echoed, and the type field
        // holds the status text "200 - OK".
        BringPostalCode unknown = ccz.connectBringPostalCodeAPI("SE", "0150");
        assertNull(unknown.getCity());
        assertEquals("0150", unknown.getPostalcode());
        assertEquals("200 - OK", unknown.getPostalCodeType());
    }
}
