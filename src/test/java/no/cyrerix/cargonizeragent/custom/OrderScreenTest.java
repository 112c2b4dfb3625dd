package no.cyrerix.cargonizeragent.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javafx.application.Platform;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.ButtonTypeUtil;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.StubServer;

/**
 * The order screen as the program opens it (CargonizerAgent.goCustomConsignment) for sender 1001
 * against the Cargonizer stand-in. Needs a display (xvfb-run).
 */
class OrderScreenTest {

    @TempDir
    static Path home;
    static HttpServer server;
    static Properties saved;
    static CargonizerAgent app;
    static CustomConsignmentController screen;

    @BeforeAll
    static void open() throws Exception {
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "needs a display (xvfb-run)");
        saved = (Properties) System.getProperties().clone();
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = StubServer.start(port);
        System.setProperty("ca.host.cargonizer", "http://localhost:" + port + "/cargonizer");
        System.setProperty("ca.host.bring", "http://localhost:" + port + "/bring");
        System.setProperty("ca.host.updates", "http://localhost:" + port + "/updates");
        System.setProperty("user.home", home.toString());
        Platform.startup(() -> { });
        Platform.setImplicitExit(false);

        LoginVO vo = new LoginVO();
        vo.setApiKey("demo-key-nordlys");
        vo.setSenderID("1001");
        app = fx(() -> {
            CargonizerAgent a = new CargonizerAgent();
            a.stage = new Stage();
            a.btu = new ButtonTypeUtil();
            a.stageUtil = new StageUtil();
            return a;
        });
        assertTrue(new LoginCheck().verifyCyrerixKey(vo, app));
        new TransportAgreementUtil().getTransportAgreementsManager(vo, null);
        Managership m = vo.getUser().getManagerships().get(0);
        MainMappingVO mapping = new MainMappingVO();
        mapping.setApiKey(vo.getApiKey());
        mapping.setSenderID("1001");
        MappingPropertiesVO props = new MappingPropertiesVO();
        props.setFileLocation(home.toString());
        mapping.setMappingPropertiesVO(props);
        mapping.setTransportAgreementList(m.getTransportAgreementList());
        mapping.setProductList(m.getProductList());
        Map<String, MainMappingVO> map = new HashMap<>();
        map.put("1001", mapping);
        app.loginVO = vo;
        app.voMappingMap = map;
        app.printerList = new CargonizerAgentPrinterUtil().getAllPrinters(vo);
        fx(() -> {
            app.goCustomConsignment(vo, map);
            return null;
        });
        screen = CustomConsignmentController.instance;
        assertNotNull(screen);
        waitFor(() -> screen.senderCombo.getValue() != null);
    }

    @AfterAll
    static void close() {
        if (server != null) {
            StubServer.stop(server);
            System.setProperties(saved);
        }
    }

    static <T> T fx(Callable<T> c) throws Exception {
        CompletableFuture<T> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                f.complete(c.call());
            } catch (Throwable t) {
                f.completeExceptionally(t);
            }
        });
        return f.get(60, TimeUnit.SECONDS);
    }

    static void waitFor(BooleanSupplier b) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (fx(b::getAsBoolean)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out; open dialogs: " + dialogs());
    }

    /** The texts of the open alerts. */
    static List<String> dialogs() throws Exception {
        return fx(() -> Window.getWindows().stream().filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                .map(w -> ((DialogPane) w.getScene().getRoot()).getHeaderText() + " | " + ((DialogPane) w.getScene().getRoot()).getContentText()).toList());
    }

    @Test
    void screenOpensForTheSender() throws Exception {
        assertEquals("1001", String.valueOf(fx(() -> screen.senderCombo.getValue().getID())));
        System.out.println("dialogs: " + dialogs());
    }
}
