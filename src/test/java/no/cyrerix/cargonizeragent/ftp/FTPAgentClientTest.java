/*
 * Runs the FTP and SFTP order source against local FTP and SFTP servers registered by FtpStub.
 * Their files live in a temporary root folder that the test reads directly. Setup picks two free
 * ports and points user.home at a temporary folder through system properties, then restores all
 * properties after the class. Each test builds settings with settings(protocol, password), checks
 * the login, reads order 1001 through CustomConsignment and uploads a response file, then checks
 * where that file lands under the root.
 */
package no.cyrerix.cargonizeragent.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.StubServer;
import stubs.ftp.FtpStub;

/**
 * The FTP/SFTP order source against the real FTP and SFTP servers of the stand-in (stubs.ftp.FtpStub,
 * account causer/capass, order file orders/order-1001.csv), on ports other than 21/22.
 */
class FTPAgentClientTest {

    /**
     * The folder served as the servers' root; created folders and uploaded files are checked here
     * on disk.
     */
    @TempDir
    static Path root;
    /**
     * A temporary user.home, so the program's own folder and local files go there, not into the
     * real home.
     */
    @TempDir
    static Path home;
    static HttpServer http;
    static Properties saved;
    static String ftpPort;
    static String sftpPort;
    static ResourceBundle bundle;

    @BeforeAll
    static void start() throws Exception {
        // Clones all properties and restores them wholesale after the class, since user.home and
        // the server properties are changed.
        saved = (Properties) System.getProperties().clone();
        // Two separate ports, both chosen before any server starts.
        ftpPort = String.valueOf(freePort());
        sftpPort = String.valueOf(freePort());
        System.setProperty("stubs.ftp.port", ftpPort);
        System.setProperty("stubs.sftp.port", sftpPort);
        System.setProperty("stubs.ftp.root", root.toString());
        // the program's own folder under user.home exists once it has been started (key file, logs)
        System.setProperty("user.home", home.toString());
        Files.createDirectories(home.resolve("Library/CyrerixCargonizer"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        new FtpStub().register(http, StubServer.dataDir());
        // English texts, so expected messages are looked up by key in the same bundle the client
        // is given.
        bundle = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", Locale.of("en"));
    }

    @AfterAll
    static void stop() {
        StubServer.stop(http);
        System.setProperties(saved);
    }

    /**
     * Binding port 0 makes the OS hand out an unused port. The socket is closed right away so a
     * server can bind that port.
     */
    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Protocol 0 is FTP and uses ftpPort; any other value uses sftpPort. The login is causer with
     * the given password.
     */
    static MappingFTPVO settings(int protocol, String password) {
        MappingFTPVO vo = new MappingFTPVO();
        vo.setProtocol(protocol);
        vo.setHost("127.0.0.1");
        vo.setPort(protocol == 0 ? ftpPort : sftpPort);
        vo.setUsername("causer");
        vo.setPassword(password);
        vo.setSaveDir("/");
        // Orders are read from /orders/, and the program's folder is /Cargonizer/1234.
        vo.setFileDir("/orders/");
        vo.setCargonizerDir("/Cargonizer/1234");
        return vo;
    }

    /** Order files "1001;Kari Nordmann;Storgata 1;;0155;Oslo;NO;...": order number in column 0. */
    static MainMappingVO orderFileMapping(MappingFTPVO ftp) {
        // Zip is at position 4 and city at 5 because column 3 of the order files is empty:
        // "...;Storgata 1;;0155;Oslo;NO" puts "0155" at index 4.
        MainMappingVO vo = OrderSourceMapping.mapping("1", "2", "4", "5", "6");
        vo.getMappingPropertiesVO().setOrderNumber("0");
        vo.getMappingPropertiesVO().setFtpMode(1);
        vo.setMappingFTPVO(ftp);
        return vo;
    }

    @Test
    void ftpConnectionTestMakesTheFolders() throws Exception {
        // Afterwards the folder named by the second argument, Cargonizer/1234, must exist under
        // the root.
        assertTrue(new FTPAgentClient().testFTPCLient(settings(0, "capass"), "1234", true, bundle));
        assertTrue(Files.isDirectory(root.resolve("Cargonizer/1234")));
    }

    @Test
    void ftpWrongPasswordIsRefused() {
        IOException ex = assertThrows(IOException.class, () -> new FTPAgentClient().testFTPCLient(settings(0, "wrong"), "1234", false, bundle));
        // A failed FTP login is an IOException whose message is the bundle's TitleFTOloginFailed
        // text, not the server's reply.
        assertEquals(bundle.getString("TitleFTOloginFailed"), ex.getMessage());
    }

    @Test
    void orderScreenReadsTheOrderFileAndResponseFilesGoBack() throws Exception {
        FTPAgentClient fac = new FTPAgentClient();
        MappingFTPVO vo = settings(0, "capass");
        Consignment order = new CustomConsignment().getConsignmentFromFTPFile(orderFileMapping(vo), "1001");
        assertEquals("Kari Nordmann", order.getConsignee().getName());
        assertEquals("Oslo", order.getConsignee().getCity());

        // as SaveResponsXML: the response file goes to <cargonizerDir>/CyrerixResponsXML/ (the
        // cargonizer folder itself is made by the connection test in configuration)
        Files.createDirectories(root.resolve("Cargonizer/1234"));
        File response = Files.writeString(home.resolve("respons-1001.xml"), "<consignments/>").toFile();
        // The map pairs each local file with a subfolder name under cargonizerDir; ResponsXMLDir
        // puts the file in CyrerixResponsXML.
        fac.transferDataToFTP(vo, Map.of(response, FTPDirectoryEnum.ResponsXMLDir.getDirectory()));
        assertEquals("<consignments/>", Files.readString(root.resolve("Cargonizer/1234/CyrerixResponsXML/respons-1001.xml")));
    }

    @Test
    void sftpConnectionTestOrderFileAndResponse() throws Exception {
        FTPAgentClient fac = new FTPAgentClient();
        MappingFTPVO vo = settings(1, "capass");
        // Follows the same pattern as FTP but with folder 5678, so folders from both tests can
        // exist under the one root.
        assertTrue(fac.testSFTPConnection(vo, "5678", true, bundle));
        assertTrue(Files.isDirectory(root.resolve("Cargonizer/5678")));

        Consignment order = new CustomConsignment().getConsignmentFromSFTPFile(orderFileMapping(vo), "1001");
        assertEquals("Kari Nordmann", order.getConsignee().getName());
        assertEquals("0155", order.getConsignee().getPostCode());

        // The settings still point at /Cargonizer/1234 from settings(), so they are changed to
        // send the upload to the folder this test made.
        vo.setCargonizerDir("/Cargonizer/5678");
        File response = Files.writeString(home.resolve("respons-2002.csv"), "2002;70712345678901234").toFile();
        // ResponsCSVDir names the CyrerixResponsCSV subfolder.
        fac.transferDataToSFTP(vo, Map.of(response, FTPDirectoryEnum.ResponsCSVDir.getDirectory()));
        assertEquals("2002;70712345678901234", Files.readString(root.resolve("Cargonizer/5678/CyrerixResponsCSV/respons-2002.csv")));
    }

    @Test
    void sftpWrongPasswordIsRefused() {
        // For SFTP any exception type is accepted; the test only checks that "Auth fail" reaches
        // the message.
        Exception ex = assertThrows(Exception.class, () -> new FTPAgentClient().testSFTPConnection(settings(1, "wrong"), "5678", false, bundle));
        assertTrue(ex.getMessage().contains("Auth fail"), ex.getMessage());
    }
}
