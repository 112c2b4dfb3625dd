/*
 * Stand-in server for the outside hosts the program talks to (the Cargonizer API, the mapping
 * config server, the ERP and webshop APIs ...). It is not any of those services: each module
 * below answers the calls the program makes, computed from the request and the module's stored
 * state, with its data files under stubs/data/<module>/.
 *
 * One HTTP server on one port (system property stubs.port, default 8089); each module serves
 * under its own path prefix, e.g. http://localhost:8089/cargonizer/...
 */
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class StubServer {

    /** A stand-in module: registers its contexts on the shared server. */
    public interface Module {
        void register(HttpServer server, Path dataDir) throws Exception;
    }

    /** The modules, by class name; a module whose class is not there is skipped. */
    static final String[] MODULES = {
        "stubs.bigcommerce.BigCommerceStub",
        "stubs.wix.WixStub",
        "stubs.squarespace.SquarespaceStub",
        "stubs.vismaconnect.VismaConnectStub",
        "stubs.vismanet.VismaNetStub",
        "stubs.businessnxt.BusinessNxtStub",
        "stubs.cargonizer.CargonizerStub",
        "stubs.config.ConfigStub",
        "stubs.updates.UpdatesStub",
        "stubs.bring.BringStub",
        "stubs.mail.MailStub",
        "stubs.tripletex.TripletexStub",
        "stubs.poweroffice.PowerOfficeStub",
        "stubs.twentyfoursevenoffice.TwentyFourSevenOfficeStub",
        "stubs.ftp.FtpStub",
    };

    private static final List<AutoCloseable> extras = new ArrayList<>();

    /** Other servers a module starts (FTP, SFTP, SMTP ...) are closed with the stub server. */
    public static void addCloseable(AutoCloseable c) {
        extras.add(c);
    }

    public static Path dataDir() {
        return Paths.get(System.getProperty("stubs.data", "stubs/data"));
    }

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        for (String name : MODULES) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Module m = (Module) c.getDeclaredConstructor().newInstance();
            m.register(server, dataDir());
            System.out.println("stub module " + name);
        }
        server.start();
        return server;
    }

    public static void stop(HttpServer server) {
        server.stop(0);
        for (AutoCloseable c : extras) {
            try {
                c.close();
            } catch (Exception e) {
                // ignore
            }
        }
        extras.clear();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("stubs.port", "8089"));
        start(port);
        System.out.println("stub server on http://localhost:" + port);
    }
}
