/*
 * Drives the order screen controller on the JavaFX thread against the StubServer, as a user of two
 * senders, 2001 and 2002. open starts the stub, points every host property and user.home at it and
 * a temporary directory, logs in, writes orders.csv, builds both senders' mappings and opens the
 * screen. It keeps the controller in screen for all tests, so the tests share one form and the
 * stub's data: each starts by clearing or refilling the form, and switches back to 2001 in
 * finally. fx, waitFor, answer and alertOf run code on the FX thread and poll for results, because
 * saves and lookups finish in background tasks and alerts hold the action that shows them.
 */
package no.cyrerix.cargonizeragent.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.IOException;
import java.io.UncheckedIOException;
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
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomDangerousGoodsTableDialogController;
import no.cyrerix.cargonizeragent.custom.controller.CustomReturnServiceController;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerBrevPost;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDHLexpress08;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerPostNordLogistics;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentExport2CSV;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentExportDialog;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.tablemod.DHLIteamsTableModel;
import no.cyrerix.cargonizeragent.tablemod.DangerousGoodsTableModel;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableCellComboBoxUtil;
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
 * The order screen as the program opens it (CargonizerAgent.goCustomConsignment) for sender 2001 (2002 the
 * other sender) against the Cargonizer stand-in. Needs a display (xvfb-run).
 */
class OrderScreenTest {

    /**
     * The temporary directory used as user.home and as the file location of both senders'
     * mappings, where orders.csv is written.
     */
    @TempDir
    static Path home;
    static HttpServer server;
    static Properties saved;
    /**
     * The application object built in open; its stage is the main window that window() skips.
     */
    static CargonizerAgent app;
    /**
     * The order screen controller shared by every test; tests leave it cleared and set to sender
     * 2001.
     */
    static CustomConsignmentController screen;
    /**
     * The API key sent with every request and given to each CargonizerConsignment built here.
     */
    static final String KEY = "demo-key-fjord";

    @BeforeAll
    static void open() throws Exception {
        // Without a display the assumption aborts the whole class before anything starts, which is
        // why close checks server for null.
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "needs a display (xvfb-run)");
        // Kept so close can restore every property changed below.
        saved = (Properties) System.getProperties().clone();
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = StubServer.start(port);
        // All four hosts point at the same stub port, told apart by their path prefix.
        System.setProperty("ca.host.cargonizer", "http://localhost:" + port + "/cargonizer");
        System.setProperty("ca.host.bring", "http://localhost:" + port + "/bring");
        System.setProperty("ca.host.updates", "http://localhost:" + port + "/updates");
        System.setProperty("ca.host.config", "http://localhost:" + port + "/config");
        System.setProperty("user.home", home.toString());
        startFx();

        LoginVO vo = new LoginVO();
        vo.setApiKey(KEY);
        vo.setSenderID("2001");
        // The application object and its stage are created on the FX thread, where a Stage must be
        // made.
        app = fx(() -> {
            CargonizerAgent a = new CargonizerAgent();
            a.stage = new Stage();
            a.btu = new ButtonTypeUtil();
            a.stageUtil = new StageUtil();
            return a;
        });
        // The login must succeed; it also fills vo's user with the managerships that mapping
        // reads.
        assertTrue(new LoginCheck().verifyCyrerixKey(vo, app));
        // Loads the transport agreements for this login, with null as the second argument.
        new TransportAgreementUtil().getTransportAgreementsManager(vo, null);
        // Two orders in the mapping's column order. For example, order 5002 has zip 5003 and
        // weight 1, which orderNumberFromTheLocalFileFillsTheForm checks.
        Files.writeString(home.resolve("orders.csv"), "5001;Per Hansen;Kongens gate 2;0150;OSLO;NO;3\n5002;Eva Li;Torget 1;5003;BERGEN;NO;1\n");
        Map<String, MainMappingVO> map = new HashMap<>();
        // Each sender gets its own default agreement and product: 2001 uses 1101, and 2002 uses
        // 1201.
        map.put("2001", mapping(vo, "2001", "1101", "bring2_business_parcel"));
        map.put("2002", mapping(vo, "2002", "1201", "tg_dpd_innland"));
        app.loginVO = vo;
        app.voMappingMap = map;
        // The printer list comes from the stub through the login.
        app.printerList = new CargonizerAgentPrinterUtil().getAllPrinters(vo);
        fx(() -> {
            app.goCustomConsignment(vo, map);
            return null;
        });
        // The screen sets this static instance when it opens, and tests reach the controller only
        // through it.
        screen = CustomConsignmentController.instance;
        assertNotNull(screen);
        // The sender combo gets its value once the screen has loaded, so no test starts before
        // that.
        waitFor(() -> screen.senderCombo.getValue() != null);
    }

    /** A sender's mapping: orders from ";"-separated files in the file location, columns from 0: order no;name;address;zip;city;country;weight. */
    static MainMappingVO mapping(LoginVO vo, String sender, String ta, String prod) {
        // The managership whose id matches the sender; get throws if the login did not return it.
        Managership m = vo.getUser().getManagerships().stream().filter(x -> String.valueOf(x.getID()).equals(sender)).findFirst().get();
        MainMappingVO mapping = new MainMappingVO();
        mapping.setApiKey(vo.getApiKey());
        mapping.setSenderID(sender);
        MappingPropertiesVO props = new MappingPropertiesVO();
        props.setFileLocation(home.toString());
        props.setCharset(CharsetEnum.UTF8);
        props.setSplitBy(";");
        // Column positions are given as text and count from 0; the order number is column 0.
        props.setOrderNumber("0");
        mapping.setMappingPropertiesVO(props);
        ParcelMappingVO parcel = new ParcelMappingVO();
        // Every order gets one package of type PACKAGE by default, with its weight from column 6.
        parcel.setParcelNrParcelDefValue("1");
        parcel.setParcelTypeDefValue(PackageType.PACKAGE);
        parcel.setParcelWeightPos("6");
        mapping.setParcelMappingVO(parcel);
        ConsigneeMappingVO consignee = new ConsigneeMappingVO();
        consignee.setConsigneeNamePos("1");
        consignee.setConsigneeAddress1Pos("2");
        consignee.setConsigneeZipPos("3");
        consignee.setConsigneeCityPos("4");
        consignee.setConsigneeCountryPos("5");
        mapping.setConsigneeMappingVO(consignee);
        CarrierMappingVO carrier = new CarrierMappingVO();
        // The default agreement and product are picked by id from the managership's own lists; get
        // throws if an id is absent.
        carrier.setCarrierCustomerNrDefValue(m.getTransportAgreementList().stream().filter(t -> t.getIdentifier().equals(ta)).findFirst().get());
        mapping.setCarrierMappingVO(carrier);
        ProductMappingVO product = new ProductMappingVO();
        product.setProductDefValue(m.getProductList().stream().filter(p -> p.getId().equals(prod)).findFirst().get());
        mapping.setProductMappingVO(product);
        mapping.setTransportAgreementList(m.getTransportAgreementList());
        mapping.setProductList(m.getProductList());
        return mapping;
    }

    @AfterAll
    static void close() {
        // server is null when the assumption skipped open, and in that case no property was
        // changed.
        if (server != null) {
            StubServer.stop(server);
            System.setProperties(saved);
        }
    }

    /** Picks the sender in the order screen's combo and waits until its mapping is loaded. */
    static void switchSender(int id) throws Exception {
        // Looked up on the FX thread; get throws if the sender is not in the combo.
        Managership m = fx(() -> screen.senderCombo.getItems().stream().filter(s -> s.getID() == id).findFirst().get());
        fx(() -> {
            screen.senderCombo.setValue(m);
            return null;
        });
        // Setting the value starts loading the sender's mapping, and the wait ends when the loaded
        // mapping carries the new id.
        waitFor(() -> String.valueOf(id).equals(screen.mainMappingVO.getSenderID()));
    }

    /** Starts the JavaFX toolkit once for the test JVM and keeps it up when the windows close. */
    static void startFx() {
        try {
            // Platform.startup throws IllegalStateException when the toolkit is already running in
            // this JVM.
            Platform.startup(() -> { });
        } catch (IllegalStateException running) {
            // the toolkit is up already (started by an earlier test in this JVM)
        }
        // Without this the toolkit shuts down when its last window closes, and later runLater
        // calls would no longer run.
        Platform.setImplicitExit(false);
    }

    /** Empties the order form as its Clear button does. */
    static void clearForm() throws Exception {
        fx(() -> {
            handler(screen, "clearAction");
            return null;
        });
    }

    /**
     * Runs the callable on the FX thread and waits for its result. An exception it throws comes
     * back from get wrapped in an ExecutionException. Calling fx from the FX thread itself waits
     * out the whole timeout, because the queued task cannot run meanwhile.
     */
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
            // 60 s without a result is reported as a blocked FX thread, usually held by an open
            // alert.
            return f.get(60, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            throw new AssertionError("the FX thread is blocked (an alert?)");
        }
    }

    static void waitFor(BooleanSupplier b) throws Exception {
        // Up to 100 checks 100 ms apart, each on the FX thread: about 10 s plus the checks' own
        // time. On time-out the message lists the open dialogs.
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
        // Must run on the FX thread. Any window whose scene root is a DialogPane counts as an
        // alert. Its header and content are joined with " | " and line breaks become spaces, so a
        // text can be matched with contains.
        return Window.getWindows().stream().filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                .map(w -> ((DialogPane) w.getScene().getRoot()).getHeaderText() + " | " + ((DialogPane) w.getScene().getRoot()).getContentText().replace("\n", " ")).toList();
    }

    static List<String> dialogs() throws Exception {
        // alerts read from a test thread through fx.
        return fx(OrderScreenTest::alerts);
    }

    /** Runs a private @FXML handler the way the loaded view does. */
    static void handler(Object controller, String name) throws Exception {
        // getDeclaredMethod finds only methods declared on the object's own class with one
        // ActionEvent parameter; setAccessible lets private handlers be called.
        Method m = controller.getClass().getDeclaredMethod(name, ActionEvent.class);
        m.setAccessible(true);
        m.invoke(controller, new ActionEvent());
    }

    /** A private @FXML field of a controller, as the loaded view injected it. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object controller, String name) throws Exception {
        // Looks only at fields declared on the object's own class. The cast is unchecked, so a
        // wrong T fails where the value is used.
        Field f = controller.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(controller);
    }

    /** Agreement 1101 / Bring Business Parcel, a consignee in Oslo and one package of 2 kg. */
    static void fillForm(String name) throws Exception {
        fillForm(name, "1101", "bring2_business_parcel");
    }

    /** Starts the action without waiting (it blocks in its alert), waits for an alert holding the text and closes the alerts. */
    static String alertOf(Runnable action, String text) throws Exception {
        // The action is queued, not awaited: an alert it shows does not return until closed, so fx
        // would block on it.
        Platform.runLater(action);
        waitFor(() -> alerts().stream().anyMatch(d -> d.contains(text)));
        String shown = dialogs().stream().filter(d -> d.contains(text)).findFirst().get();
        fx(() -> {
            // Every open dialog is closed through its OK button; a dialog without one makes
            // lookupButton return null and the fire throw.
            Window.getWindows().stream().filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane).toList()
                    .forEach(w -> ((Button) ((DialogPane) w.getScene().getRoot()).lookupButton(ButtonType.OK)).fire());
            return null;
        });
        return shown;
    }

    @Test
    void orderNumberFromTheLocalFileFillsTheForm() throws Exception {
        // The search by order number reads the orders.csv of sender 2001's mapping.
        fx(() -> {
            handler(screen, "clearAction");
            screen.orderTxt.setText("5002");
            handler(screen, "searchAction");
            return null;
        });
        // The name comes from column 1 of order 5002; the zip, the default product and the one
        // package follow from the mapping.
        waitFor(() -> "Eva Li".equals(screen.consigneeNameTxt.getText()));
        assertEquals("5003", fx(() -> screen.consigneeZipTxt.getText()));
        assertEquals("bring2_business_parcel", fx(() -> screen.productComboBox.getValue().getId()));
        assertEquals(1, (int) fx(() -> screen.packageDataList.size()));
    }

    @Test
    void formWithServicesGivesTheRequest() throws Exception {
        // The cash-on-delivery checkbox and the account number are set on private fields of the
        // bsc2 panel.
        fillForm("Ola Nordmann");
        String xml = fx(() -> {
            ((CheckBox) field(screen.bsc2, "bring2ServiceN04CB")).fire();
            ((TextField) field(screen.bsc2, "bringAcountNrTxt")).setText("12345678903");
            // COD without an amount is refused with the panel's message
            screen.msg = new StringBuilder();
            // msg is replaced before each mapping because mapValues2Consignment collects its
            // complaints in it.
            screen.ccm.mapValues2Consignment(new CargonizerConsignment(KEY, "2001", CargonizerAPI.getMainRunMode()), false);
            // The first mapping lacks an amount, so msg must name the service together with the
            // amount message.
            assertTrue(screen.msg.toString().contains(screen.messageLanguage.getString("ServiceCOD") + " " + screen.messageLanguage.getString("MessageAmount")), screen.msg.toString());
            ((TextField) field(screen.bsc2, "bringAmountTxt")).setText("150,50");
            // The amount is typed with a decimal comma, 150,50, and must appear in the request as
            // 150.5.
            screen.msg = new StringBuilder();
            Consignment c = screen.ccm.mapValues2Consignment(new CargonizerConsignment(KEY, "2001", CargonizerAPI.getMainRunMode()), false);
            assertEquals("", screen.msg.toString());
            // toXML(true) gives the request text that the asserts below search.
            return c.toXML(true);
        });
        assertTrue(xml.contains("<product>bring2_business_parcel</product>") && xml.contains("Ola Nordmann"), xml);
        assertTrue(xml.contains("bring2_cash_on_delivery") && xml.contains("150.5") && xml.contains("12345678903"), xml);
        // The service is unticked again, so the shared panel carries no service into later tests.
        fx(() -> {
            ((CheckBox) field(screen.bsc2, "bring2ServiceN04CB")).fire();
            return null;
        });
    }

    @Test
    void saveRefusesAFormWithoutPackagesOrName() throws Exception {
        // An empty consignee name and, below, no packages: two faults the save must report
        // together.
        fillForm("");
        fx(() -> {
            screen.packageDataList.clear();
            return null;
        });
        ResourceBundle msg = screen.messageLanguage;
        // alertOf waits for the alert holding the packages message, closes it and returns its
        // text.
        String alert = alertOf(() -> screen.saveButton.fire(), msg.getString("MessagePackages") + " " + msg.getString("Messageparcel2"));
        // The alert begins with the correction title and also names the missing consignee name.
        assertTrue(alert.startsWith(msg.getString("TitleTheFollowingMustBeCorrected")), alert);
        assertTrue(alert.contains(msg.getString("TitleConsigneePart") + " " + msg.getString("MessageName")), alert);
        // After the refusal the save button is enabled again.
        assertTrue(fx(() -> !screen.saveButton.isDisable()));
    }

    @Test
    void savedConsignmentIsOnTheStandInAndTheUnsentListPages() throws Exception {
        // Saved through the button, so the form resets when the save finishes.
        fillForm("Kari Saved");
        fx(() -> {
            screen.saveButton.fire();
            return null;
        });
        waitFor(() -> screen.packageDataList.isEmpty() && !screen.saveButton.isDisable());
        assertTrue(get("/consignments.xml?state=open").contains("Kari Saved"));

        // 55 more consignments: the stand-in pages by 50
        LoginVO vo = app.loginVO;
        // These saves go straight through CargonizerConsignment with the screen's mapping rather
        // than the button; clearForm empties the form for the next round.
        for (int i = 0; i < 55; i++) {
            fillForm("Bulk " + i);
            Consignment c = fx(() -> {
                screen.msg = new StringBuilder();
                return screen.ccm.mapValues2Consignment(new CargonizerConsignment(vo.getApiKey(), "2001", CargonizerAPI.getMainRunMode()), false);
            });
            new CargonizerConsignment(vo.getApiKey(), "2001", CargonizerAPI.getMainRunMode()).saveConsignment(c, screen.mainMappingVO, true, 2, "");
            clearForm();
        }
        // At least 56 open consignments fill the first page with 50 rows; a page count of 2 holds
        // while the sender has at most 100 open.
        openLists();
        waitFor(() -> screen.unsentTable.getItems().size() == 50);
        assertEquals(2, (int) fx(() -> screen.unsentPagination.getPageCount()));
        fx(() -> {
            screen.unsentPagination.setCurrentPageIndex(1);
            return null;
        });
        // Page 2 holds what the first 50 leave, e.g. 56 open gives 6 rows, and the consignment
        // saved through the button must be among them.
        int open = openCount();
        waitFor(() -> screen.unsentTable.getItems().size() == open - 50);
        assertTrue(fx(() -> screen.unsentTable.getItems().stream().anyMatch(r -> r.getName().equals("Kari Saved"))));
    }

    @Test
    void senderChangeAndReloadBringTheMappingAndAgreements() throws Exception {
        // Both managerships are taken from the combo's own items, so the switch and the switch
        // back set values it lists.
        Managership other = fx(() -> screen.senderCombo.getItems().stream().filter(m -> m.getID() == 2002).findFirst().get());
        Managership back = fx(() -> screen.senderCombo.getItems().stream().filter(m -> m.getID() == 2001).findFirst().get());
        fx(() -> {
            screen.senderCombo.setValue(other);
            return null;
        });
        // The switch is done once the mapping carries 2002 and the agreement combo shows its
        // default.
        waitFor(() -> "2002".equals(screen.mainMappingVO.getSenderID()) && screen.carrierCustomerNrComboBox.getValue() != null);
        assertEquals("2002", fx(() -> screen.loginVO.getSenderID()));
        // Sender 2002's default agreement is 1201, and its agreement list includes 2101.
        assertEquals("1201", fx(() -> screen.carrierCustomerNrComboBox.getValue().getIdentifier()));
        assertTrue(fx(() -> screen.carrierCustomerNrComboBox.getItems().stream().anyMatch(t -> t != null && t.getIdentifier().equals("2101"))));
        fx(() -> {
            screen.senderCombo.setValue(back);
            return null;
        });
        waitFor(() -> "2001".equals(screen.mainMappingVO.getSenderID()));

        // the mapping as the configuration host now holds it: no label printing
        MainMappingVO stored = mapping(app.loginVO, "2001", "1101", "bring2_business_parcel");
        stored.getMappingPropertiesVO().setPrintService(0);
        new MappingXML().saveMapping2XML(stored, false, null, false);
        fx(() -> {
            // The handler's name is spelled realoadAction in the controller.
            handler(screen, "realoadAction");
            return null;
        });
        // Print service 0 on the screen's mapping shows the reload read the written mapping; the
        // default agreement must still be 1101, with 1301 in the list.
        waitFor(() -> screen.mainMappingVO.getMappingPropertiesVO().getPrintService() == 0 && screen.carrierCustomerNrComboBox.getValue() != null);
        assertEquals("1101", fx(() -> screen.mainMappingVO.getCarrierMappingVO().getCarrierCustomerNrDefValue().getIdentifier()));
        assertTrue(fx(() -> screen.carrierCustomerNrComboBox.getItems().stream().anyMatch(t -> t != null && t.getIdentifier().equals("1301"))));
    }

    @Test
    void customerLookupFillsTheConsigneeAndTheDeliveryAddress() throws Exception {
        fx(() -> {
            handler(screen, "clearAction");
            // Enter in the customer number field starts the lookup of customer 200.
            screen.consigneeCustomerNrTxt.setText("200");
            key(screen.consigneeCustomerNrTxt, KeyCode.ENTER);
            return null;
        });
        waitFor(() -> "Bergen Turlag".equals(screen.consigneeNameTxt.getText()) && "5017".equals(screen.consigneeZipTxt.getText()));
        // City, contact person and mobile come from the same lookup, joined with | for one
        // comparison.
        assertEquals("BERGEN|Siri Tur|90000200", fx(() -> screen.consigneeCityTxt.getText() + "|" + screen.consigneeContactPersonTxt.getText() + "|" + screen.consigneeMobileTxt.getText()));
        // the delivery address is looked up by the name typed in its name field
        fx(() -> {
            // A lookup by part of the name, Turlag, must fill in the full name and the first
            // address line.
            screen.deliveryAddressNameTxt.setText("Turlag");
            key(screen.deliveryAddressNameTxt, KeyCode.ENTER);
            return null;
        });
        waitFor(() -> "Tverrgaten 4".equals(screen.deliveryAddress1Txt.getText()) && "Bergen Turlag".equals(screen.deliveryAddressNameTxt.getText()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void catalogueGoodsCustomsLinesAndFreightEstimate() throws Exception {
        fillForm("Dag Gods");
        fx(() -> {
            // Enter in the zip field starts the freight estimate. For the form's one 2 kg package
            // the stub gives (89 + 4.5 × 2 + 12) × 0.85 = 110 × 0.85 = 93.5.
            key(screen.consigneeZipTxt, KeyCode.ENTER);
            return null;
        });
        // the stand-in's net price: 89 + 4.5 per kg + 12 per item, less 15 %
        waitFor(() -> screen.fcTxt1.getText().contains(" kr. 93.5"));
        // dangerous goods picked from the stand-in's catalogue for the next package
        fx(() -> {
            // The weight of the package added once the dangerous goods are chosen.
            screen.weightTxt.setText("4");
            return null;
        });
        // Fired through runLater because the dialog holds the action while it is open.
        Platform.runLater(() -> screen.dgsButton.fire());
        waitFor(() -> window("#dgsCombo") != null);
        Window dialog = fx(() -> window("#dgsCombo"));
        // The catalogue opens as another window, told apart from the dialog by not being the same
        // window.
        Platform.runLater(() -> ((Button) dialog.getScene().getRoot().lookup("#openDgListButton")).fire());
        waitFor(() -> Window.getWindows().stream().anyMatch(w -> w.isShowing() && w != dialog && w.getScene() != null && w.getScene().getRoot().lookup("#dgsTable") != null));
        fx(() -> {
            Parent list = Window.getWindows().stream().filter(w -> w.isShowing() && w != dialog && w.getScene() != null && w.getScene().getRoot().lookup("#dgsTable") != null).findFirst().get().getScene().getRoot();
            TableView<DangerousGoodsTableModel> t = (TableView<DangerousGoodsTableModel>) list.lookup("#dgsTable");
            // The first row and column are selected, then one click and OK take the entry into the
            // dialog.
            t.getSelectionModel().select(0, t.getColumns().get(0));
            click(t, 1);
            ((Button) list.lookup("#okButton")).fire();
            return null;
        });
        // The dialog's own table must hold exactly that entry before its OK closes it.
        waitFor(() -> ((TableView<?>) dialog.getScene().getRoot().lookup("#dgsTable")).getItems().size() == 1);
        fx(() -> {
            ((Button) dialog.getScene().getRoot().lookup("#okButton")).fire();
            return null;
        });
        waitFor(() -> !dialog.isShowing());
        fx(() -> {
            // Adds the 4 kg package that the chosen dangerous goods belong to.
            screen.addButton.fire();
            return null;
        });
        // a customs line in the NVIT dialog
        Platform.runLater(() -> {
            // openNvit holds the action while its dialog is open, so it runs from runLater. The
            // checked exception of handler is wrapped because a Runnable cannot throw it.
            try {
                handler(screen, "openNvit");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor(() -> window("#nvitTable") != null);
        fx(() -> {
            // Quantity 2, commodity number 6110.20, a description and gross weight 1,5 with a
            // decimal comma are entered; field 3 is left as it is.
            Parent r = window("#nvitTable").getScene().getRoot();
            ((TextField) r.lookup("#nvit0txt")).setText("2");
            ((TextField) r.lookup("#nvit1txt")).setText("6110.20");
            ((TextField) r.lookup("#nvit2txt")).setText("Wool sweaters");
            ((TextField) r.lookup("#nvit4txt")).setText("1,5");
            ((Button) r.lookup("#addButton")).fire();
            ((Button) r.lookup("#okButton")).fire();
            return null;
        });
        waitFor(() -> window("#nvitTable") == null);
        // The mapped request for the form, with the 2 kg and 4 kg packages, the dangerous goods
        // and the customs line.
        String xml = fx(() -> {
            screen.msg = new StringBuilder();
            return screen.ccm.mapValues2Consignment(new CargonizerConsignment(KEY, "2001", CargonizerAPI.getMainRunMode()), false).toXML(true);
        });
        // The dangerous goods are sent with UN number 1203 and tunnel code D/E from the catalogue
        // entry.
        assertTrue(xml.contains("un_number=\"1203\"") && xml.contains("tunnel_code=\"D/E\""), xml);
        // The commodity number is sent without its point, 6110.20 as 611020, and 1,5 as 1.5.
        assertTrue(xml.contains("number=\"611020\"") && xml.contains("quantity=\"2\"") && xml.contains("gross-weight=\"1.5\""), xml);
    }

    @Test
    void dhlReturnLabelIsASecondConsignment() throws Exception {
        // Agreement 1301 gets a consignee in country SE in fillFormOnce.
        fillForm("Rita Retur", "1301", "dhl_express_worldwide");
        fx(() -> {
            screen.returnPackageCbox.fire();
            return null;
        });
        // The open count before saving; a save with a return package must add two.
        int before = openCount();
        save();
        waitFor(() -> openCount() == before + 2);
        // the return goes as the same product with DHL's return service
        String list = get("/consignments.xml?state=open&per_page=100");
        // Splitting on the reference element gives one part more than it occurs: two consignments
        // give three parts, hence length - 1 == 2.
        assertEquals(2, list.split("<consignor-reference>Rita Retur</consignor-reference>").length - 1);
        // The list must contain the return service identifier dhl_express_return.
        assertTrue(list.contains("<identifier>dhl_express_return</identifier>"));
    }

    @Test
    void unsentConsignmentIsEditedCopiedDeletedAndTransferred() throws Exception {
        // One consignment, then edited, copied, deleted and transferred in turn.
        fillForm("Kari Liste");
        save();
        // edit: opened in the form, saved as a change of the same consignment
        reopen("Kari Liste");
        // reopen loaded it in edit mode; this id is the consignment the next save changes.
        String id = fx(() -> screen.patchConsignmentID);
        fx(() -> {
            screen.consigneeNameTxt.setText("Kari Endret");
            return null;
        });
        // Saving a change to a saved consignment must not add an open consignment.
        int open = openCount();
        save();
        assertEquals(open, openCount());
        // The stub's consignment with the same id now carries the new name.
        assertTrue(get("/consignments/" + id + ".xml").contains("<name>Kari Endret</name>"));
        // copy to new
        find("Kari Endret");
        // Only this row is ticked, so the copy, delete and transfer below act on it alone.
        flag("Kari Endret");
        fx(() -> {
            // The copy fills the form as a new consignment, and a new name tells it apart.
            screen.unsentCopyConButton.fire();
            screen.consigneeNameTxt.setText("Kari Kopi");
            return null;
        });
        save();
        // The copy saved as new gives one more open consignment.
        assertEquals(open + 1, openCount());
        // delete the copy
        find("Kari Kopi");
        flag("Kari Kopi");
        // The delete asks for confirmation, answered YES. A result alert follows and is closed
        // with OK once the count is back.
        answer(() -> screen.conDeleteButton.fire(), ButtonType.YES);
        waitFor(() -> openCount() == open && alerts().size() == 1);
        answer(() -> { }, ButtonType.OK);
        // EDI transfer: the consignment moves to the sent list
        find("Kari Endret");
        flag("Kari Endret");
        // The transfer's prompt is answered OK, and the consignment leaves the open list.
        answer(() -> screen.conEDIButton.fire(), ButtonType.OK);
        waitFor(() -> openCount() == open - 1);
        fx(() -> {
            // The sent tab is selected and refreshed through its handler to show the transferred
            // consignment.
            screen.conTabPane.getSelectionModel().select(screen.sentTab);
            handler(screen, "sentRefresh");
            return null;
        });
        waitFor(() -> screen.sentTable.getItems().stream().anyMatch(r -> r.getName().equals("Kari Endret")));
    }

    @Test
    @SuppressWarnings("unchecked")
    void servicePanelsOfOtherCarriersReadBackFromTheUnsentList() throws Exception {
        // Uses sender 2002's agreements; the finally switches back for the other tests.
        switchSender(2002);
        try {
            // Helthjem and ColliCare show a pane per offered service
            fillForm("Hanne Helthjem", "2111", "helthjem_hjemlevering");
            // One titled pane per offered service: 5 for helthjem_hjemlevering, 9 for
            // collicare_hjemlevering.
            assertEquals(5, (int) fx(() -> screen.servicesTitlePane.getContent().lookupAll(".titled-pane").size()));
            fillForm("Colli Care", "2115", "collicare_hjemlevering");
            assertEquals(9, (int) fx(() -> screen.servicesTitlePane.getContent().lookupAll(".titled-pane").size()));
            // Best: delivery after 08:05, Bring: delivery time from 08:05 come back when the consignment is opened from the list
            fillForm("Bent Best", "2101", "best_service_budbil");
            // Delivery after 08:05 is set on private fields of the btsc panel, saved, and must
            // show again when the consignment is reopened from the list.
            fx(() -> {
                ((CheckBox) field(screen.btsc, "bestAfterTimeCB")).fire();
                ((ComboBox<String>) field(screen.btsc, "bestAfterHourBox")).setValue("08");
                ((ComboBox<String>) field(screen.btsc, "bestAfterMinuteBox")).setValue("05");
                return null;
            });
            save();
            reopen("Bent Best");
            assertEquals("true 08:05", fx(() -> ((CheckBox) field(screen.btsc, "bestAfterTimeCB")).isSelected() + " "
                    + ((ComboBox<String>) field(screen.btsc, "bestAfterHourBox")).getValue() + ":" + ((ComboBox<String>) field(screen.btsc, "bestAfterMinuteBox")).getValue()));
            fillForm("Bjorn Bring", "2102", "bring_bedriftspakke");
            // The same read-back for the delivery time on the bsc panel, also 08:05.
            fx(() -> {
                ((CheckBox) field(screen.bsc, "bringDTCB")).fire();
                ((ComboBox<String>) field(screen.bsc, "dteComboHour")).setValue("08");
                ((ComboBox<String>) field(screen.bsc, "dteComboMinute")).setValue("05");
                return null;
            });
            save();
            reopen("Bjorn Bring");
            assertEquals("true 08:05", fx(() -> ((CheckBox) field(screen.bsc, "bringDTCB")).isSelected() + " "
                    + ((ComboBox<String>) field(screen.bsc, "dteComboHour")).getValue() + ":" + ((ComboBox<String>) field(screen.bsc, "dteComboMinute")).getValue()));
            // The form is emptied before the sender switch in finally.
            clearForm();
        } finally {
            switchSender(2001);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void dhlElectronicInvoiceIsSentAndReadBack() throws Exception {
        // invoiceOf ticks the electronic invoice for a new consignment on agreement 1301 and
        // returns the invoice dialog.
        Parent invoice = invoiceOf("Dora Dhl");
        // OK without reason, type of export and items is refused with the dialog's message
        String refused = answer(() -> ((Button) invoice.lookup("#okButton")).fire(), ButtonType.OK);
        // OK on the empty dialog shows an alert, which answer closes and returns; its text must
        // name the missing type of export.
        assertTrue(refused.contains(screen.messageLanguage.getString("TypeOfExport")), refused);
        fx(() -> {
            // Reason Sale and one item with eight columns; fillInvoice closes the dialog with OK.
            fillInvoice(invoice, "Sale", "Wool sweater", "611020", "2", "400", "800", "1.2", "1.5", "NO");
            // the customs value the invoice ticks is left out (it needs an amount)
            ((CheckBox) field(screen.dhlsc, "dhlCustomsValueCB")).fire();
            return null;
        });
        // The dialog is gone once the invoice is accepted.
        waitFor(() -> window("#itemsTable") == null);
        save();
        String list = get("/consignments.xml?state=open&per_page=100");
        // The open list holds the invoice service and the item description.
        assertTrue(list.contains("dhl_express_electronic_invoice") && list.contains("Wool sweater"));
        reopen("Dora Dhl");
        // The reopened consignment ticks the invoice again, and its button opens the dialog with
        // the stored data.
        waitFor(() -> screen.dhlsc.dhl08CB.isSelected());
        Platform.runLater(() -> screen.dhlsc.openDHL08Button.fire());
        waitFor(() -> window("#itemsTable") != null);
        Parent again = fx(() -> window("#itemsTable").getScene().getRoot());
        // The reason comes back as sale in lower case although Sale was typed, and the first item
        // keeps its description.
        assertEquals("sale|Wool sweater", fx(() -> ((TextField) again.lookup("#reason_for_export")).getText() + "|"
                + ((TableView<DHLIteamsTableModel>) again.lookup("#itemsTable")).getItems().get(0).getDescription()));
        // OK closes the dialog, and clearAction leaves the form empty.
        fx(() -> {
            ((Button) again.lookup("#okButton")).fire();
            handler(screen, "clearAction");
            return null;
        });
    }

    @Test
    void productNotOfTheOneProductAgreementGivesWayToItsProduct() throws Exception {
        switchSender(2002);
        try {
            // a consignment of the one-product agreement 1201 that carries a product of agreement 2102
            fillForm("Olga Ugyldig", "1201", "tg_dpd_innland");
            // The consignment is mapped from the form and given a product of agreement 2102. The
            // form is then cleared, so setConsignmentGUI fills it from scratch.
            Consignment c = fx(() -> {
                screen.msg = new StringBuilder();
                Consignment con = screen.ccm.mapValues2Consignment(new CargonizerConsignment(KEY, "2002", CargonizerAPI.getMainRunMode()), false);
                con.setProduct(screen.carrierCustomerNrComboBox.getItems().stream().filter(t -> t != null && t.getIdentifier().equals("2102")).findFirst().get()
                        .getProducts().stream().filter(p -> p.getId().equals("bring_bedriftspakke")).findFirst().get());
                handler(screen, "clearAction");
                return con;
            });
            // Loading it into the form shows an alert, answered OK, and the product combo must
            // fall back to tg_dpd_innland of agreement 1201.
            String alert = answer(() -> screen.ccm.setConsignmentGUI(c, null, "", false), ButtonType.OK);
            assertTrue(alert.contains("Første tilgjengelige produkt"), alert);
            assertEquals("tg_dpd_innland", fx(() -> screen.productComboBox.getValue().getId()));
            clearForm();
        } finally {
            switchSender(2001);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void postNordDeliveryGuideNumberReadsBackFromTheUnsentList() throws Exception {
        switchSender(2002);
        try {
            fillForm("Gustav Guide", "2106", "postnord_mypack_home");
            // Delivery guide number 73 is ticked and chosen on private fields of the pnsc panel.
            fx(() -> {
                ((CheckBox) field(screen.pnsc, "pnDnCB")).fire();
                ((ComboBox<String>) field(screen.pnsc, "pnDnBox")).setValue("73");
                return null;
            });
            save();
            // Changed to 71 after the save, so only the read-back can bring 73 back.
            fx(() -> {
                ((ComboBox<String>) field(screen.pnsc, "pnDnBox")).setValue("71");
                return null;
            });
            reopen("Gustav Guide");
            // The value must be 73 and the pane's content enabled.
            assertEquals("73 unlocked", fx(() -> ((ComboBox<String>) field(screen.pnsc, "pnDnBox")).getValue() + " "
                    + (((TitledPane) field(screen.pnsc, "pnDnPane")).getContent().isDisable() ? "locked" : "unlocked")));
            clearForm();
        } finally {
            switchSender(2001);
        }
    }

    @Test
    void oneConsignmentPerPackageSavesEachAndResetsTheForm() throws Exception {
        fillForm("Pia Pakke", "1101", "bring2_parcel_pickup_point");
        fx(() -> {
            // One consignment per package, three of them: the save must add three open
            // consignments with this reference.
            screen.singleParcelCheckBox.fire();
            screen.singleParcelTextField.setText("3");
            return null;
        });
        int before = openCount();
        save();
        assertEquals(before + 3, openCount());
        // Three occurrences split the list into four parts, hence length - 1 == 3.
        assertEquals(3, get("/consignments.xml?state=open&per_page=100").split("<consignor-reference>Pia Pakke</consignor-reference>").length - 1);
    }

    @Test
    void distributedWeightOnAOneItemProductKeepsTheWholeWeight() throws Exception {
        fillForm("Vera Vekt", "1101", "bring2_parcel_pickup_point");
        // A weight of 10 spread over 2 packages on bring2_parcel_pickup_point ends in a single
        // row.
        float weight = fx(() -> {
            screen.packageDataList.clear();
            screen.distributeWeightCB.setSelected(true);
            screen.weightTxt.setText("10");
            screen.nrPackagesTxt.setText("2");
            handler(screen, "AddPackageAction");
            // The checkbox is cleared before returning, so later tests add packages undivided.
            screen.distributeWeightCB.setSelected(false);
            assertEquals(1, screen.packageDataList.size());
            // The single row keeps the whole 10 kg rather than 10 / 2 = 5.
            return screen.packageDataList.get(0).getWeight();
        });
        assertEquals(10f, weight);
    }

    @Test
    void sentConsignmentsOfThePeriodAreExportedAsCsv() throws Exception {
        // Two consignments saved with automatic transfer, so both end in the sent list.
        for (String name : List.of("Siri Sendt", "Sverre Sendt")) {
            fillForm(name);
            fx(() -> {
                screen.autoTransferCheckBox.setSelected(true);
                return null;
            });
            save();
        }
        // the export report of the sent tab, searched over its default month
        Platform.runLater(() -> {
            // The export dialog holds the action while it is open, so it is opened through
            // runLater, with the checked exception wrapped.
            try {
                handler(screen, "exportReportAction");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        waitFor(() -> window("#csvRadio") != null);
        // The export dialog registers itself in the static ccedialog when it opens.
        CustomConsignmentExportDialog dialog = CustomConsignmentExportDialog.ccedialog;
        // label2 shows the number the search found and becomes visible when the search is done.
        Label count = field(dialog, "label2");
        fx(() -> {
            handler(dialog, "searchAction");
            return null;
        });
        waitFor(count::isVisible);
        // The count of sent consignments in the default period, at least the two just saved.
        int sent = Integer.parseInt(fx(count::getText));
        // the save dialog (GTK) holds the FX thread and takes no keys headless: the export is taken where the search hands its pages to the dialog
        CompletableFuture<String> csv = new CompletableFuture<>();
        // Replacing the static ccedialog before the export makes the search hand its result to
        // this subclass, while the handlers below still run on the dialog that is open.
        CustomConsignmentExportDialog.ccedialog = new CustomConsignmentExportDialog() {
            @Override
            public void updateOnSucceeded(List<Consignment> consignments) {
                csv.complete(new CustomConsignmentExport2CSV().getExport2CSV(consignments).toString());
            }
        };
        fx(() -> {
            ((RadioButton) field(dialog, "csvRadio")).fire();
            // CSV is chosen, the export of the sent list started, and the dialog closed.
            handler(dialog, "exportCSVsent");
            handler(dialog, "CloseAction");
            return null;
        });
        // Waits up to 30 s for the CSV text and splits it into lines.
        List<String> rows = csv.get(30, TimeUnit.SECONDS).lines().toList();
        // One header line plus one line per sent consignment: 2 sent give 3 lines, and the header
        // begins Name;Address 1;.
        assertTrue(sent >= 2 && rows.size() == sent + 1 && rows.get(0).startsWith("Name;Address 1;"), sent + " " + rows);
        assertTrue(rows.stream().anyMatch(r -> r.startsWith("Siri Sendt;Storgata 1;")) && rows.stream().anyMatch(r -> r.startsWith("Sverre Sendt;")), rows.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    void pickupWindowOfASavedConsignmentFillsBothPickupTimes() throws Exception {
        fillForm("Tor Tidsvindu");
        String shown = fx(() -> {
            // the pickup window as a saved consignment gives it back: 08:00 to 16:30
            Service window = new MappingServices().getBring2ServiceN47TimeWindowPickup("2025-06-02 08:00", "2025-06-02 16:30");
            // patchRegCon is set while the services go into the panel, as when a saved consignment
            // is loaded. finally resets it even if the call throws.
            screen.patchRegCon = true;
            try {
                screen.bsc2.setBringServices(List.of(window), false);
            } finally {
                screen.patchRegCon = false;
            }
            // The hour and minute combos of both window ends, joined as HH:MM-HH:MM.
            return ((ComboBox<String>) field(screen.bsc2, "pickUpComboG1T")).getValue() + ":" + ((ComboBox<String>) field(screen.bsc2, "pickUpComboG1M")).getValue()
                    + "-" + ((ComboBox<String>) field(screen.bsc2, "pickUpComboG2T")).getValue() + ":" + ((ComboBox<String>) field(screen.bsc2, "pickUpComboG2M")).getValue();
        });
        // Cleared before the assert, so later tests find an empty form even when the assert fails.
        clearForm();
        assertEquals("08:00-16:30", shown);
    }

    @Test
    @SuppressWarnings("unchecked")
    void postNordServicesAreSentAsTicked() throws Exception {
        switchSender(2002);
        try {
            fillForm("Nils Nord", "1201", "tg_dpd_innland");
            List<String> ids = fx(() -> {
                // Delivery confirmation, cash on delivery of 150 and insurance without an amount
                // are ticked on the pnlsc panel.
                ServiceControllerPostNordLogistics p = screen.pnlsc;
                p.deliveryConfirmationCB.setSelected(true);
                // COD of 150 NOK, then insurance ticked without an amount: refused, not sent with the COD amount
                p.pnlCODCB.setSelected(true);
                ((TextField) field(p, "pnlCODAmountTxt")).setText("150");
                // Insurance is ticked with no amount of its own, so the panel must complain rather
                // than reuse the 150.
                p.pnlInsuranceCB.setSelected(true);
                screen.msg = new StringBuilder();
                // The identifiers of the services the panel builds, after which msg must hold the
                // insurance message.
                List<String> l = p.getPostNordLogisticsServices().stream().map(Service::getIdentifier).toList();
                assertTrue(screen.msg.toString().contains(screen.messageLanguage.getString("MessageServiceInsurance")), screen.msg.toString());
                return l;
            });
            // Only tg_etterkrav and the delivery confirmation are sent, in that order, and the
            // insurance is left out.
            assertEquals(List.of("tg_etterkrav", "postnord_delivery_confirmation"), ids);
            // After clearing, the delivery notification alone gives only its own service.
            List<String> notification = fx(() -> {
                handler(screen, "clearAction");
                screen.pnlsc.deliveryConfirmationCB.setSelected(false);
                screen.pnlsc.deliveryNotificationCB.setSelected(true);
                return screen.pnlsc.getPostNordLogisticsServices().stream().map(Service::getIdentifier).toList();
            });
            assertEquals(List.of("postnord_delivery_notification"), notification);
        } finally {
            // Unticked and cleared, so no service of this panel reaches later tests.
            fx(() -> {
                screen.pnlsc.deliveryNotificationCB.setSelected(false);
                handler(screen, "clearAction");
                return null;
            });
            switchSender(2001);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void customsDeclarationWithoutCurrencyOrWithAnUnpinnedOneFillsTheFormAgain() throws Exception {
        switchSender(2002);
        try {
            fillForm("Berit Brev", "2113", "brevpost_utland");
            String shown = fx(() -> {
                // Each round sets a customs declaration with contents Books, takes its services,
                // clears the panel and loads them back as a saved consignment is loaded.
                ServiceControllerBrevPost b = screen.scb;
                StringBuilder sb = new StringBuilder();
                // no weight, value or currency; then British pounds (listed after the separator)
                for (String code : new String[] {null, "GBP"}) {
                    ((CheckBox) field(b, "cdCheckBox")).setSelected(true);
                    ((TextField) field(b, "contentstxt")).setText("Books");
                    ComboBox<CurrencyVO> currency = field(b, "currencyBox");
                    // null leaves no currency; otherwise the entry whose Currency has the code is
                    // chosen, skipping entries without one.
                    currency.setValue(code == null ? null : currency.getItems().stream().filter(c -> c.getCurrency() != null && c.getCurrency().getCurrencyCode().equals(code)).findFirst().get());
                    List<Service> saved = b.getServices();
                    b.clearService();
                    // The currency is emptied after clearService, so the one shown afterwards can
                    // only come from the read-back.
                    currency.setValue(null);
                    // patchRegCon is set only around the read-back and reset in finally.
                    screen.patchRegCon = true;
                    try {
                        b.setBrevPostValues(saved);
                    } finally {
                        screen.patchRegCon = false;
                    }
                    // Each round appends the ticked state, the contents and the currency code,
                    // with - for none, followed by |.
                    sb.append(((CheckBox) field(b, "cdCheckBox")).isSelected()).append(' ').append(((TextField) field(b, "contentstxt")).getText()).append(' ')
                            .append(currency.getValue() == null ? "-" : currency.getValue().getCurrency().getCurrencyCode()).append('|');
                }
                return sb.toString();
            });
            // Both rounds tick the declaration and keep Books; only the second has a currency,
            // GBP.
            assertEquals("true Books -|true Books GBP|", shown);
        } finally {
            clearForm();
            switchSender(2001);
        }
    }

    @Test
    void packageTypeEditOfAnUnselectedRowShowsThatRowsType() throws Exception {
        fillForm("Pia Pakketype");
        fx(() -> {
            // A 3 kg second package joins the form's 2 kg one.
            screen.weightTxt.setText("3");
            handler(screen, "AddPackageAction");
            return null;
        });
        waitFor(() -> screen.packageDataList.size() == 2);
        PackageType[] shown = fx(() -> {
            // The agent tab is selected, so the packages table is on the shown tab when its cells
            // are laid out.
            screen.mainTab.getSelectionModel().select(screen.agentTab);
            // Row 1 gets the type row 0 does not have, PALLET or PACKAGE, so the two rows differ.
            screen.packageDataList.get(1).setPackageType(screen.packageDataList.get(0).getPackageType() == PackageType.PALLET ? PackageType.PACKAGE : PackageType.PALLET);
            // row 0 is selected, row 1's type is edited
            screen.packagesTable.getSelectionModel().clearAndSelect(0);
            // Row 1's type cell is edited while row 0 stays selected, and layout builds the
            // editing cell.
            screen.packagesTable.edit(1, screen.parcelTypeColumn);
            screen.packagesTable.layout();
            // The package-type cell in edit mode shows its combo as its graphic; get throws if no
            // cell is editing.
            ComboBox<?> combo = (ComboBox<?>) screen.packagesTable.lookupAll(".table-cell").stream()
                    .filter(c -> c instanceof ParcelTableCellComboBoxUtil cell && cell.isEditing())
                    .map(c -> ((ParcelTableCellComboBoxUtil) c).getGraphic()).findFirst().get();
            // edit(-1, null) ends the edit before returning.
            screen.packagesTable.edit(-1, null);
            return new PackageType[] {screen.packageDataList.get(1).getPackageType(), (PackageType) combo.getValue()};
        });
        // The combo must show row 1's own type, not the type of the selected row 0.
        assertEquals(shown[0], shown[1]);
    }

    @Test
    @SuppressWarnings("unchecked")
    void decimalNetWeightOfDangerousGoodsGivesTheTotal() throws Exception {
        fillForm("Dina Desimal");
        Platform.runLater(() -> screen.dgsButton.fire());
        waitFor(() -> window("#dgsCombo") != null);
        try {
            DangerousGoodsTableModel row = fx(() -> {
                // The dangerous-goods table of the open dialog.
                TableView<DangerousGoodsTableModel> t = (TableView<DangerousGoodsTableModel>) window("#dgsCombo").getScene().getRoot().lookup("#dgsTable");
                // A row for UN 1203 with original points 50, added straight to the table; the
                // asserts expect 4 × 1.5 = 6.0 and 4 × 50 = 200.
                DGS dgs = new DGS();
                dgs.setOrgPoints("50");
                DangerousGoodsTableModel d = new DangerousGoodsTableModel("1203", "Bensin", "Kolli", "4", "", "2", "3", "D/E", "", "", "50", false, dgs);
                t.getItems().add(d);
                // 4 units of 1.5 kg net each, committed as the net weight cell commits its edit
                TableColumn<DangerousGoodsTableModel, String> netWeight = CustomDangerousGoodsTableDialogController.instance2.netWeightCoumn;
                // The net weight column's commit handler is called directly with a CellEditEvent
                // for row 0 and the value 1.5, as the cell does when its edit commits.
                netWeight.getOnEditCommit().handle(new TableColumn.CellEditEvent<>(t, new TablePosition<>(t, 0, netWeight), TableColumn.editCommitEvent(), "1.5"));
                return d;
            });
            // Net weight 4 × 1.5 = 6.0 and points 4 × 50 = 200.
            assertEquals("6.0", row.getNetWeight());
            assertEquals("200", row.getPoints());
        } finally {
            fx(() -> {
                // The dialog is cancelled in finally, so it does not stay open for later tests.
                handler(CustomDangerousGoodsTableDialogController.instance2, "cancelAction");
                return null;
            });
        }
    }

    @Test
    void dhlElectronicInvoiceEnteredAgainAfterRemoveIsKept() throws Exception {
        // The invoice dialog for a new consignment on agreement 1301.
        Parent invoice = invoiceOf("Rolf Remove");
        fx(() -> {
            // the invoice is removed, then entered again with one item
            handler(ServiceControllerDHLexpress08.dhlInstance, "removeServiceAction");
            // removeServiceAction drops the invoice while its dialog is open. Then one item of
            // seven columns is entered, and OK closes the dialog.
            fillInvoice(invoice, "Gift", "Linen towel", "", "1", "90", "90", "0.4");
            return null;
        });
        waitFor(() -> window("#itemsTable") == null);
        try {
            // The checkbox stays ticked, and the panel keeps an invoice whose reason reads gift;
            // no kept invoice would print as null.
            assertEquals("true gift", fx(() -> {
                ServiceDHL08ElectronicInvoice kept = field(screen.dhlsc, "serviceDHL08ElectronicInvoice");
                return screen.dhlsc.dhl08CB.isSelected() + " " + (kept == null ? null : kept.getReason_for_export());
            }));
        } finally {
            clearForm();
        }
    }

    @Test
    void returnDialogLooksUpTheServicePartnerOfTheReturnAgreementInTheBackground() throws Exception {
        switchSender(2002);
        // The return service controller of the screen.
        CustomReturnServiceController d = screen.crsc;
        try {
            // a PostNord consignment with a Helthjem return that is left in a store
            fillForm("Rut Retur", "1201", "tg_dpd_innland");
            Button ok = fx(() -> {
                // Ticking the return package opens the return panel, where agreement 2111 and
                // product helthjem_mypack_return are chosen.
                screen.returnPackageCbox.fire();
                ComboBox<TransportAgreement> ta = field(d, "returnCarrierCustomerNrComboBox");
                ta.setValue(ta.getItems().stream().filter(t -> t.getIdentifier().equals("2111")).findFirst().get());
                ComboBox<Product> prod = field(d, "returnproductComboBox");
                prod.setValue(prod.getItems().stream().filter(p -> p.getId().equals("helthjem_mypack_return")).findFirst().get());
                return field(d, "okButton");
            });
            // Right after the choice OK is disabled while the service partner is looked up in the
            // background, and enabled when the lookup is done.
            assertTrue(fx(ok::isDisable), "OK is open while the service partner is looked up");
            waitFor(() -> !ok.isDisable());
            // The found delivery point carries the routing HH-9001.
            assertEquals("HH-9001", fx(() -> d.deliverypoint.getRouting()));
        } finally {
            fx(() -> {
                // The return dialog is cancelled and the form cleared, so neither carries into
                // later tests.
                handler(d, "cancelAction");
                handler(screen, "clearAction");
                return null;
            });
            switchSender(2001);
        }
    }

    /** Agreement/product, consignee and a package of 2 kg; waits until the services panel of the product is in place. */
    static void fillForm(String name, String ta, String product) throws Exception {
        // A background task of the step before (a reload, a search) may still clear the form: fill it again then.
        for (int attempt = 0; attempt < 5; attempt++) {
            // Each round fills the form, waits 500 ms and checks that the name and packages are
            // still there. After five rounds it returns in whatever state the form is.
            fillFormOnce(name, ta, product);
            Thread.sleep(500);
            if (fx(() -> name.equals(screen.consigneeNameTxt.getText()) && !screen.packageDataList.isEmpty())) {
                return;
            }
        }
    }

    static void fillFormOnce(String name, String ta, String product) throws Exception {
        fx(() -> {
            handler(screen, "clearAction");
            // null entries are skipped because the combo lists can hold null; get throws if the id
            // is not listed.
            screen.carrierCustomerNrComboBox.setValue(screen.carrierCustomerNrComboBox.getItems().stream().filter(t -> t != null && t.getIdentifier().equals(ta)).findFirst().get());
            screen.productComboBox.setValue(screen.productComboBox.getItems().stream().filter(p -> p != null && p.getId().equals(product)).findFirst().get());
            screen.consigneeNameTxt.setText(name);
            screen.consigneeAddress1Txt.setText("Storgata 1");
            // Agreement 1301 gets country SE with a matching postcode and city; every other
            // agreement gets NO.
            screen.consigneeCountryCodeTxt.setText(ta.equals("1301") ? "SE" : "NO");
            screen.consigneeZipTxt.setText(ta.equals("1301") ? "11151" : "0150");
            screen.consigneeCityTxt.setText(ta.equals("1301") ? "STOCKHOLM" : "OSLO");
            screen.consigneeMobileTxt.setText("90000001");
            screen.consigneePhoneTxt.setText("22000001");
            // The name also becomes the sender reference, which the open list shows as
            // consignor-reference.
            screen.senderReferenceTxt.setText(name);
            screen.weightTxt.setText("2");
            // Adds one package of 2 kg.
            handler(screen, "AddPackageAction");
            return null;
        });
        // The services panel of the chosen product is in place once the pane has content.
        waitFor(() -> screen.servicesTitlePane.getContent() != null);
    }

    /** The save button; waits until the form is reset after the save went through. */
    static void save() throws Exception {
        // Queued with runLater because a save can show an alert, which would block fx.
        Platform.runLater(() -> screen.saveButton.fire());
        // An empty package list with the button enabled means the save went through and reset the
        // form.
        waitFor(() -> screen.packageDataList.isEmpty() && !screen.saveButton.isDisable());
    }

    /** The consignments tab as the click on it opens it (its lists load again after every save). */
    static void openLists() throws Exception {
        fx(() -> {
            screen.mainTab.getSelectionModel().select(screen.conTab);
            screen.conTabPane.getSelectionModel().select(0);
            // A synthetic primary click on the tab pane stands for the user's click on the tab.
            // The unsent list is then set to page 1 and refreshed.
            Event.fireEvent(screen.mainTab, new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, true, null));
            screen.unsentPagination.setCurrentPageIndex(0);
            handler(screen, "unsentRefresh");
            return null;
        });
        // The first page holds 50 rows, or every open consignment when there are fewer.
        waitFor(() -> screen.unsentTable.getItems().size() == Math.min(50, openCount()));
    }

    /** Searches the unsent list for the consignee's name (the list's search field); again if a page load still running replaced the result. */
    static void find(String name) throws Exception {
        fx(() -> {
            screen.mainTab.getSelectionModel().select(screen.conTab);
            screen.conTabPane.getSelectionModel().select(0);
            // The same click as in openLists, to show the consignments tab.
            Event.fireEvent(screen.mainTab, new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, true, null));
            return null;
        });
        // Up to five searches. Each waits about 3 s for the row, then 300 ms more and checks
        // again, since a page load still running can replace the search result.
        for (int i = 0; i < 5; i++) {
            fx(() -> {
                screen.conSearchText.setText(name);
                handler(screen, "searchConsignments");
                return null;
            });
            for (int j = 0; j < 30 && !fx(() -> rowOf(name) >= 0); j++) {
                Thread.sleep(100);
            }
            Thread.sleep(300);
            if (fx(() -> rowOf(name) >= 0)) {
                return;
            }
        }
        throw new AssertionError("not in the unsent list: " + name + "; open dialogs: " + dialogs());
    }

    /** Opens the consignment of that consignee from the unsent list (double click) into the form. */
    static void reopen(String name) throws Exception {
        find(name);
        fx(() -> {
            // The row is selected and double-clicked, which opens the consignment in the form.
            screen.unsentTable.getSelectionModel().select(rowOf(name), screen.unsentNameColumn);
            click(screen.unsentTable, 2);
            return null;
        });
        // Done when the name is in the form and the edit label is visible.
        waitFor(() -> name.equals(screen.consigneeNameTxt.getText()) && screen.editInfoLabel.isVisible());
    }

    /**
     * The index of the first unsent row with this name, or -1 if none; runs on the FX thread.
     */
    static int rowOf(String name) {
        for (int i = 0; i < screen.unsentTable.getItems().size(); i++) {
            if (screen.unsentTable.getItems().get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Ticks only this row of the unsent list (a click on the row toggles its tick). */
    static void flag(String name) throws Exception {
        fx(() -> {
            // The select-all box is first brought to ticked, so the next fire unticks every row
            // whatever its state was.
            if (!screen.unsentselectAllCB.isSelected()) {
                screen.unsentselectAllCB.fire();
            }
            screen.unsentselectAllCB.fire();
            // A single click on the row then ticks it alone.
            screen.unsentTable.getSelectionModel().select(rowOf(name), screen.unsentNameColumn);
            click(screen.unsentTable, 1);
            return null;
        });
    }

    static void click(Node n, int count) {
        // A primary-button click at 1,1 with the given click count, fired straight at the node.
        Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 1, 1, 1, 1, MouseButton.PRIMARY, count, false, false, false, false, true, false, false, false, false, true, null));
    }

    /** Ticks the electronic invoice of a DHL Express consignment for the name and returns the invoice dialog. */
    static Parent invoiceOf(String name) throws Exception {
        // Agreement 1301 with dhl_express_worldwide; ticking dhl08CB opens the invoice dialog.
        fillForm(name, "1301", "dhl_express_worldwide");
        fx(() -> {
            screen.dhlsc.dhl08CB.fire();
            return null;
        });
        waitFor(() -> window("#itemsTable") != null);
        // The root of the dialog window holding the items table.
        return fx(() -> window("#itemsTable").getScene().getRoot());
    }

    /** Enters the reason, the first type of export and one item (its columns in order), then OK (on the FX thread). */
    static void fillInvoice(Parent invoice, String reason, String... item) {
        ((TextField) invoice.lookup("#reason_for_export")).setText(reason);
        ((ComboBox<?>) invoice.lookup("#type_of_export")).getSelectionModel().select(0);
        // Values go into tColumn1, tColumn2 and so on in order; with fewer values the later
        // columns keep what they hold.
        for (int i = 0; i < item.length; i++) {
            ((TextField) invoice.lookup("#tColumn" + (i + 1))).setText(item[i]);
        }
        // Enter in column 8 takes the typed item into the table before OK.
        key(invoice.lookup("#tColumn8"), KeyCode.ENTER);
        ((Button) invoice.lookup("#okButton")).fire();
    }

    static void key(Node n, KeyCode k) {
        // Fires only KEY_PRESSED, with no modifiers.
        Event.fireEvent(n, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", k, false, false, false, false));
    }

    /** A showing window besides the main one whose scene holds the node id (on the FX thread). */
    static Window window(String id) {
        // The main stage is skipped; returns null when no showing window holds the id.
        return Window.getWindows().stream().filter(w -> w.isShowing() && w != app.stage && w.getScene() != null && w.getScene().getRoot().lookup(id) != null).findFirst().orElse(null);
    }

    /** Starts the action (it may block in an alert), answers the first alert with the button and returns its text. */
    static String answer(Runnable action, ButtonType button) throws Exception {
        // Queued, not awaited, since the action may block in its alert.
        Platform.runLater(action);
        waitFor(() -> !alerts().isEmpty());
        // The text of the first alert found; any second alert open at the same time is left as it
        // is.
        String text = alerts().get(0);
        fx(() -> {
            DialogPane dp = (DialogPane) Window.getWindows().stream().filter(w -> w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane).findFirst().get().getScene().getRoot();
            // The given button if the dialog has it, else its first button type: YES on a dialog
            // with only OK fires OK.
            Button b = (Button) dp.lookupButton(button);
            (b != null ? b : (Button) dp.lookupButton(dp.getButtonTypes().get(0))).fire();
            return null;
        });
        return text;
    }

    /** The open (unsent) consignments of the sender on the stand-in. */
    static int openCount() {
        // Sender 2001, the one most tests save for.
        return openCount("2001");
    }

    static int openCount(String sender) {
        try {
            // Only the X-Pagination-Total-Count header of the open list is read; a missing header
            // makes parseInt throw NumberFormatException.
            HttpURLConnection con = (HttpURLConnection) URI.create(System.getProperty("ca.host.cargonizer") + "/consignments.xml?state=open").toURL().openConnection();
            con.setRequestProperty("X-Cargonizer-Key", KEY);
            con.setRequestProperty("X-Cargonizer-Sender", sender);
            return Integer.parseInt(con.getHeaderField("X-Pagination-Total-Count"));
        } catch (IOException e) {
            // IOException is wrapped unchecked, so openCount can be called inside the waitFor
            // lambdas.
            throw new UncheckedIOException(e);
        }
    }

    static String get(String path) throws Exception {
        // A GET against the stub as sender 2001, with the body read as UTF-8.
        HttpURLConnection con = (HttpURLConnection) URI.create(System.getProperty("ca.host.cargonizer") + path).toURL().openConnection();
        con.setRequestProperty("X-Cargonizer-Key", KEY);
        con.setRequestProperty("X-Cargonizer-Sender", "2001");
        return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
