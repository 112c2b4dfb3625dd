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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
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

    @TempDir
    static Path root;
    @TempDir
    static Path home;
    static HttpServer http;
    static Properties saved;
    static String ftpPort;
    static String sftpPort;
    static ResourceBundle bundle;

    @BeforeAll
    static void start() throws Exception {
        saved = (Properties) System.getProperties().clone();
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
        bundle = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", Locale.of("en"));
    }

    @AfterAll
    static void stop() {
        StubServer.stop(http);
        System.setProperties(saved);
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static MappingFTPVO settings(int protocol, String password) {
        MappingFTPVO vo = new MappingFTPVO();
        vo.setProtocol(protocol);
        vo.setHost("127.0.0.1");
        vo.setPort(protocol == 0 ? ftpPort : sftpPort);
        vo.setUsername("causer");
        vo.setPassword(password);
        vo.setSaveDir("/");
        vo.setFileDir("/orders/");
        vo.setCargonizerDir("/Cargonizer/1234");
        return vo;
    }

    @Test
    void ftpConnectionTestMakesTheFolders() throws Exception {
        assertTrue(new FTPAgentClient().testFTPCLient(settings(0, "capass"), "1234", true, bundle));
        assertTrue(Files.isDirectory(root.resolve("Cargonizer/1234")));
    }

    @Test
    void ftpWrongPasswordIsRefused() {
        IOException ex = assertThrows(IOException.class, () -> new FTPAgentClient().testFTPCLient(settings(0, "wrong"), "1234", false, bundle));
        assertEquals(bundle.getString("TitleFTOloginFailed"), ex.getMessage());
    }

    @Test
    void ftpOrderFilesAreReadAndResponseFilesGoBack() throws Exception {
        FTPAgentClient fac = new FTPAgentClient();
        MappingFTPVO vo = settings(0, "capass");
        // as CustomConsignment.getConsignmentFromFTPFile
        FTPClient ftpClient = fac.createFTPConnection(vo);
        ftpClient.changeWorkingDirectory(vo.getFileDir());
        FTPFile[] files = ftpClient.listFiles();
        assertTrue(fac.downloadFTPFiles(ftpClient, files, FilePathManager.getTempFTPdir()));
        fac.closeFTPConnection(ftpClient);
        assertTrue(Files.readString(Path.of(FilePathManager.getTempFTPdir(), "order-1001.csv")).startsWith("1001;Kari Nordmann"));

        // as SaveResponsXML: the response file goes to <cargonizerDir>/CyrerixResponsXML/ (the
        // cargonizer folder itself is made by the connection test in configuration)
        Files.createDirectories(root.resolve("Cargonizer/1234"));
        File response = Files.writeString(home.resolve("respons-1001.xml"), "<consignments/>").toFile();
        fac.transferDataToFTP(vo, Map.of(response, FTPDirectoryEnum.ResponsXMLDir.getDirectory()));
        assertEquals("<consignments/>", Files.readString(root.resolve("Cargonizer/1234/CyrerixResponsXML/respons-1001.xml")));
    }

    @Test
    void sftpConnectionTestFilesAndResponse() throws Exception {
        FTPAgentClient fac = new FTPAgentClient();
        MappingFTPVO vo = settings(1, "capass");
        assertTrue(fac.testSFTPConnection(vo, "5678", true, bundle));
        assertTrue(Files.isDirectory(root.resolve("Cargonizer/5678")));

        // as CustomConsignment.getConsignmentFromSFTPFile
        List<String> files = fac.getSFTPFileListe(vo, false);
        assertEquals(List.of("order-1001.csv"), files);
        assertTrue(fac.downloadSFTPFiles(vo, files, FilePathManager.getTempFTPdir(), false));
        assertTrue(Files.exists(Path.of(FilePathManager.getTempFTPdir(), "order-1001.csv")));

        vo.setCargonizerDir("/Cargonizer/5678");
        File response = Files.writeString(home.resolve("respons-2002.csv"), "2002;70712345678901234").toFile();
        fac.transferDataToSFTP(vo, Map.of(response, FTPDirectoryEnum.ResponsCSVDir.getDirectory()));
        assertEquals("2002;70712345678901234", Files.readString(root.resolve("Cargonizer/5678/CyrerixResponsCSV/respons-2002.csv")));
    }

    @Test
    void sftpWrongPasswordIsRefused() {
        Exception ex = assertThrows(Exception.class, () -> new FTPAgentClient().testSFTPConnection(settings(1, "wrong"), "5678", false, bundle));
        assertTrue(ex.getMessage().contains("Auth fail"), ex.getMessage());
    }
}
