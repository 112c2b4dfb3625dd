package no.cyrerix.cargonizeragent.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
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
        ParcelMappingVO parcel = new ParcelMappingVO();
        parcel.setParcelNrParcelDefValue("1");
        parcel.setParcelTypeDefValue(PackageType.PACKAGE);
        mapping.setParcelMappingVO(parcel);
        // orders are read from ";"-separated files in the file location; columns from 0: order no;name;address;zip;city;country;weight
        props.setCharset(CharsetEnum.UTF8);
        props.setSplitBy(";");
        props.setOrderNumber("0");
        ConsigneeMappingVO consignee = new ConsigneeMappingVO();
        consignee.setConsigneeNamePos("1");
        consignee.setConsigneeAddress1Pos("2");
        consignee.setConsigneeZipPos("3");
        consignee.setConsigneeCityPos("4");
        consignee.setConsigneeCountryPos("5");
        mapping.setConsigneeMappingVO(consignee);
        CarrierMappingVO carrier = new CarrierMappingVO();
        carrier.setCarrierCustomerNrDefValue(m.getTransportAgreementList().stream().filter(t -> t.getIdentifier().equals("1101")).findFirst().get());
        mapping.setCarrierMappingVO(carrier);
        ProductMappingVO product = new ProductMappingVO();
        product.setProductDefValue(m.getProductList().stream().filter(p -> p.getId().equals("bring2_business_parcel")).findFirst().get());
        mapping.setProductMappingVO(product);
        parcel.setParcelWeightPos("6");
        Files.writeString(home.resolve("orders.csv"), "5001;Per Hansen;Kongens gate 2;0150;OSLO;NO;3\n5002;Eva Li;Torget 1;5003;BERGEN;NO;1\n");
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
        try {
            return f.get(60, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            throw new AssertionError("the FX thread is blocked (an alert?)");
        }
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

    /** The texts of the open alerts (on the FX thread). */
    static List<String> alerts() {
        return Window.getWindows().stream().filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                .map(w -> ((DialogPane) w.getScene().getRoot()).getHeaderText() + " | " + ((DialogPane) w.getScene().getRoot()).getContentText()).toList();
    }

    static List<String> dialogs() throws Exception {
        return fx(OrderScreenTest::alerts);
    }

    /** Runs a private @FXML handler the way the loaded view does. */
    static void handler(Object controller, String name) throws Exception {
        Method m = controller.getClass().getDeclaredMethod(name, ActionEvent.class);
        m.setAccessible(true);
        m.invoke(controller, new ActionEvent());
    }

    /** A private @FXML field of a controller, as the loaded view injected it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object controller, String name) throws Exception {
        Field f = controller.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(controller);
    }

    /** Agreement 1101 / Bring Business Parcel, a consignee in Oslo and one package of 2 kg. */
    static void fillForm(String name) throws Exception {
        fx(() -> {
            handler(screen, "clearAction");
            screen.carrierCustomerNrComboBox.setValue(screen.carrierCustomerNrComboBox.getItems().stream()
                    .filter(t -> t.getIdentifier().equals("1101")).findFirst().get());
            screen.productComboBox.setValue(screen.productComboBox.getItems().stream()
                    .filter(p -> p != null && p.getId().equals("bring2_business_parcel")).findFirst().get());
            screen.consigneeNameTxt.setText(name);
            screen.consigneeAddress1Txt.setText("Storgata 1");
            screen.consigneeCountryCodeTxt.setText("NO");
            screen.consigneeZipTxt.setText("0150");
            screen.consigneeCityTxt.setText("OSLO");
            screen.senderReferenceTxt.setText(name);
            screen.weightTxt.setText("2");
            handler(screen, "AddPackageAction");
            return null;
        });
    }

    /** Starts the action without waiting (it blocks in its alert), waits for an alert holding the text and closes the alerts. */
    static String alertOf(Runnable action, String text) throws Exception {
        Platform.runLater(action);
        waitFor(() -> alerts().stream().anyMatch(d -> d.contains(text)));
        String shown = dialogs().stream().filter(d -> d.contains(text)).findFirst().get();
        fx(() -> {
            Window.getWindows().stream().filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane).toList()
                    .forEach(w -> ((Button) ((DialogPane) w.getScene().getRoot()).lookupButton(ButtonType.OK)).fire());
            return null;
        });
        return shown;
    }

    @Test
    void orderNumberFromTheLocalFileFillsTheForm() throws Exception {
        fx(() -> {
            handler(screen, "clearAction");
            screen.orderTxt.setText("5002");
            handler(screen, "searchAction");
            return null;
        });
        waitFor(() -> "Eva Li".equals(screen.consigneeNameTxt.getText()));
        assertEquals("5003", fx(() -> screen.consigneeZipTxt.getText()));
        assertEquals("bring2_business_parcel", fx(() -> screen.productComboBox.getValue().getId()));
        assertEquals(1, (int) fx(() -> screen.packageDataList.size()));
    }

    @Test
    void formWithServicesGivesTheRequest() throws Exception {
        fillForm("Ola Nordmann");
        String xml = fx(() -> {
            ((CheckBox) field(screen.bsc2, "bring2ServiceN04CB")).fire();
            ((TextField) field(screen.bsc2, "bringAcountNrTxt")).setText("12345678903");
            // COD without an amount is refused with the panel's message
            screen.msg = new StringBuilder();
            screen.ccm.mapValues2Consignment(new CargonizerConsignment("demo-key-nordlys", "1001", CargonizerAPI.getMainRunMode()), false);
            assertTrue(screen.msg.toString().contains(screen.messageLanguage.getString("ServiceCOD") + " " + screen.messageLanguage.getString("MessageAmount")), screen.msg.toString());
            ((TextField) field(screen.bsc2, "bringAmountTxt")).setText("150,50");
            screen.msg = new StringBuilder();
            Consignment c = screen.ccm.mapValues2Consignment(new CargonizerConsignment("demo-key-nordlys", "1001", CargonizerAPI.getMainRunMode()), false);
            assertEquals("", screen.msg.toString());
            return c.toXML(true);
        });
        assertTrue(xml.contains("<product>bring2_business_parcel</product>") && xml.contains("Ola Nordmann"), xml);
        assertTrue(xml.contains("bring2_cash_on_delivery") && xml.contains("150.5") && xml.contains("12345678903"), xml);
        fx(() -> {
            ((CheckBox) field(screen.bsc2, "bring2ServiceN04CB")).fire();
            return null;
        });
    }

    @Test
    void saveRefusesAFormWithoutPackagesOrName() throws Exception {
        fillForm("");
        fx(() -> {
            screen.packageDataList.clear();
            return null;
        });
        ResourceBundle msg = screen.messageLanguage;
        String alert = alertOf(() -> screen.saveButton.fire(), msg.getString("MessagePackages") + " " + msg.getString("Messageparcel2"));
        assertTrue(alert.startsWith(msg.getString("TitleTheFollowingMustBeCorrected")), alert);
        assertTrue(alert.contains(msg.getString("TitleConsigneePart") + " " + msg.getString("MessageName")), alert);
        assertTrue(fx(() -> !screen.saveButton.isDisable()));
    }

    @Test
    void savedConsignmentIsOnTheStandInAndTheUnsentListPages() throws Exception {
        fillForm("Kari Saved");
        fx(() -> {
            screen.saveButton.fire();
            return null;
        });
        waitFor(() -> screen.packageDataList.isEmpty() && !screen.saveButton.isDisable());
        assertTrue(get("/consignments.xml?state=open").contains("Kari Saved"));

        // 55 more consignments: the stand-in pages by 50
        LoginVO vo = app.loginVO;
        for (int i = 0; i < 55; i++) {
            fillForm("Bulk " + i);
            Consignment c = fx(() -> {
                screen.msg = new StringBuilder();
                return screen.ccm.mapValues2Consignment(new CargonizerConsignment(vo.getApiKey(), "1001", CargonizerAPI.getMainRunMode()), false);
            });
            new CargonizerConsignment(vo.getApiKey(), "1001", CargonizerAPI.getMainRunMode()).saveConsignment(c, screen.mainMappingVO, true, 2, "");
            fx(() -> {
                handler(screen, "clearAction");
                return null;
            });
        }
        fx(() -> {
            screen.srcu.regConTabSelected();
            return null;
        });
        waitFor(() -> screen.unsentTable.getItems().size() == 50);
        assertEquals(2, (int) fx(() -> screen.unsentPagination.getPageCount()));
        fx(() -> {
            screen.unsentPagination.setCurrentPageIndex(1);
            return null;
        });
        waitFor(() -> screen.unsentTable.getItems().size() == 6);
        assertTrue(fx(() -> screen.unsentTable.getItems().stream().anyMatch(r -> r.getName().equals("Kari Saved"))));
    }

    static String get(String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) URI.create(System.getProperty("ca.host.cargonizer") + path).toURL().openConnection();
        con.setRequestProperty("X-Cargonizer-Key", "demo-key-nordlys");
        con.setRequestProperty("X-Cargonizer-Sender", "1001");
        return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
