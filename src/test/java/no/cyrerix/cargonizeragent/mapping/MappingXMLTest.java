/*
 * Starts only the config stub's handlers on a loopback port, then points ca.host.config at it and
 * user.home at a temporary directory. It checks that a mapping saved through MappingXML loads back
 * the same from the server and from the local copy. Equality is judged on the formatted JAXB XML
 * of the objects. A few nested values with their own type handling are also checked: a timestamp,
 * the carrier's name, a package type and an account type enum.
 */
package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;

import com.sun.net.httpserver.HttpServer;

import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;

import org.junit.jupiter.api.Test;

import stubs.StubServer;
import stubs.config.ConfigStub;

/**
 * Configuration job "save": the mapping XML goes to the local copy and to the config server
 * stand-in, and a later start loads the same mapping back from either.
 */
class MappingXMLTest {

    @Test
    void savedMappingLoadsBackFromServerAndLocalCopy() throws Exception {
        // Only the config server module of the stand-in, on a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Handlers serve from the shared stub data directory, which holds no mapping for this
        // sender yet, as the first null load below shows.
        new ConfigStub().register(server, StubServer.dataDir());
        server.start();
        // Port 0 lets the system pick a free port; the actual one is read back here to build the
        // config URL.
        int port = server.getAddress().getPort();
        String home = System.getProperty("user.home");
        Path tmpHome = Files.createTempDirectory("cfg-home");
        try {
            // Both properties are set before MappingXML is created and used, and are cleared or
            // restored in finally so later tests see the normal values.
            System.setProperty("ca.host.config", "http://127.0.0.1:" + port + "/config");
            System.setProperty("user.home", tmpHome.toString());
            MappingXML mxml = new MappingXML();
            assertNull(mxml.loadXMLMapping("990011"));

            MainMappingVO saved = MappingTestData.mapping("990011");
            // Saved with the final flag false; after this save both loaders below find the
            // mapping.
            mxml.saveMapping2XML(saved, false, null, false);

            MainMappingVO fromServer = mxml.loadXMLMapping("990011");
            MainMappingVO fromLocal = mxml.loadLocalXMLMapping("990011");
            // Comparing the marshalled text covers every mapped field at once; the checks after it
            // pin values whose type conversion could go wrong without changing the text
            // comparison's outcome visibly.
            assertEquals(MappingTestData.xml(saved), MappingTestData.xml(fromServer));
            assertEquals(MappingTestData.xml(saved), MappingTestData.xml(fromLocal));
            assertEquals(LocalDateTime.of(2024, 5, 1, 10, 15, 30), fromServer.getBusinessNxtVO().getTokenCreated());
            assertEquals("Bring", fromServer.getCarrierMappingVO().getCarrierCustomerNrDefValue().getCarrier().getName());
            assertEquals(PackageType.BAG, fromServer.getCustomPackageTypeList().get(0).getCustomTypeValue().getPackageType());
            assertEquals(AccountTypeEnum.values()[0], fromServer.getServiceMappingVO().getServicesVOPostNordLogistics()
                    .getServicePostNordLogistics17CODExport().getAccountTypeDefValue());
        } finally {
            System.setProperty("user.home", home);
            System.clearProperty("ca.host.config");
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
