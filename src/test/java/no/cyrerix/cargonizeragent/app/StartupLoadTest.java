package no.cyrerix.cargonizeragent.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.StubServer;

/** What the start loads after the key check: transport agreements per sender and the mappings. */
class StartupLoadTest {

    @TempDir
    static Path home;
    static HttpServer server;
    static Properties saved;
    static int port;

    @BeforeAll
    static void start() throws Exception {
        saved = (Properties) System.getProperties().clone();
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = StubServer.start(port);
        System.setProperty("ca.host.cargonizer", "http://localhost:" + port + "/cargonizer");
        System.setProperty("ca.host.config", "http://localhost:" + port + "/config");
        System.setProperty("user.home", home.toString());
    }

    @AfterAll
    static void stop() {
        StubServer.stop(server);
        System.setProperties(saved);
    }

    @Test
    void agreementsAreLoadedPerSender() throws Exception {
        LoginVO vo = new LoginVO();
        vo.setApiKey("demo-key-fjord");
        assertTrue(new LoginCheck().verifyCyrerixKey(vo, new CargonizerAgent()));
        new TransportAgreementUtil().getTransportAgreementsManager(vo, null);

        Managership sport = vo.getUser().getManagerships().get(0), lager = vo.getUser().getManagerships().get(1);
        assertEquals(List.of("1101", "1301"), sport.getTransportAgreementList().stream().map(t -> t.getIdentifier()).toList());
        assertEquals("1201", lager.getTransportAgreementList().get(0).getIdentifier());
        assertEquals(26, lager.getTransportAgreementList().size());
        assertEquals(List.of("bring2_business_parcel", "bring2_parcel_pickup_point", "dhl_express_worldwide", "dhl_express_worldwide_nondoc"),
                sport.getProductList().stream().map(p -> p.getId()).toList());
        assertEquals("bring2", sport.getTransportAgreementList().get(0).getCarrier().getIdentifier());
    }

    @Test
    void mappingIsSavedAndLoadedWithTheLocalCopyWhenTheConfigServerIsDown() throws Exception {
        MainMappingVO vo = new MainMappingVO();
        vo.setApiKey("demo-key-nordlys");
        vo.setSenderID("1001");
        vo.setMappingPropertiesVO(new MappingPropertiesVO());
        vo.getMappingPropertiesVO().setBatchMode(1);
        MappingXML mx = new MappingXML();
        assertNull(mx.loadXMLMapping("1001"), "a sender without mapping (the welcome path)");
        mx.saveMapping2XML(vo, false, null, false);

        MainMappingVO loaded = mx.loadXMLMapping("1001");
        assertEquals("1001", loaded.getSenderID());
        assertEquals(Integer.valueOf(1), loaded.getMappingPropertiesVO().getBatchMode());

        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("ca.host.config", "http://localhost:" + closed + "/config");
        try {
            Exception down = assertThrows(Exception.class, () -> mx.loadXMLMapping("1001"));
            assertTrue(down.getMessage().contains("Connection refused"), down.getMessage());
            MainMappingVO local = mx.loadLocalXMLMapping("1001");
            assertNotNull(local);
            assertEquals("demo-key-nordlys", local.getApiKey());
            assertNull(mx.loadLocalXMLMapping("2001"));
        } finally {
            System.setProperty("ca.host.config", "http://localhost:" + port + "/config");
        }
    }
}
