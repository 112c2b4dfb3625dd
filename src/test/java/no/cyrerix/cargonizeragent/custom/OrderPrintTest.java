/*
 * Prints saved consignments through CargonizerAgentPrintService, either through the API of the
 * StubServer or on a local CUPS queue that writes PDFs into PDF_DIR. start picks a free port,
 * points the Cargonizer host property and user.home at the stub and a temporary directory, and
 * builds the one mapping every test shares; stop restores the system properties. Each test saves a
 * consignment with save, then prints it. It checks the stub's print-job list, the new PDF that
 * nextLocalPrint finds against a snapshot taken by printed, the CUPS spool, or the print log.
 */
package no.cyrerix.cargonizeragent.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import javafx.collections.FXCollections;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.custom.controller.CustomPrintDialogController;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.StubServer;

/**
 * Printing after save (print.CargonizerAgentPrintService): a printer with an id prints through the
 * Cargonizer direct print, a printer with a name gets the PDF on the local CUPS printer "PDF"
 * (cups-pdf writes it to ~/PDF, or -Dca.test.pdf.dir).
 */
class OrderPrintTest {

    /**
     * A temporary directory shared by all tests of the class, used as user.home for the whole run.
     */
    @TempDir
    static Path home;
    static HttpServer server;
    static Properties saved;
    static String base;
    static MainMappingVO vo;
    /**
     * Where the local printer's PDFs are looked for: the ca.test.pdf.dir property if set, else PDF
     * under the HOME environment variable. The value is resolved once, when the class loads.
     */
    static final File PDF_DIR = new File(System.getProperty("ca.test.pdf.dir", System.getenv("HOME") + "/PDF"));

    @BeforeAll
    static void start() throws Exception {
        // A copy of the system properties taken before any is changed, so stop can put the host
        // and user.home values back.
        saved = (Properties) System.getProperties().clone();
        int port;
        // A server socket on port 0 makes the system pick a free port. The socket is closed again
        // so the stub server can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = StubServer.start(port);
        // The base URL of the API on the stub: the host property makes the program call it, and
        // get uses it for checks.
        base = "http://localhost:" + port + "/cargonizer";
        System.setProperty("ca.host.cargonizer", base);
        System.setProperty("user.home", home.toString());
        vo = new MainMappingVO();
        vo.setApiKey("demo-key-nordlys");
        vo.setSenderID("1001");
        vo.setMappingPropertiesVO(new MappingPropertiesVO());
    }

    @AfterAll
    static void stop() {
        StubServer.stop(server);
        System.setProperties(saved);
    }

    /** A consignment with two parcels saved on the stand-in as the order screen saves it. */
    private static Consignment save(String reference) throws Exception {
        // Picks agreement 1101 and product bring2_business_parcel from the agreements the stub
        // returns; get throws NoSuchElementException if either is missing.
        CargonizerConsignment cc = new CargonizerConsignment(vo.getApiKey(), vo.getSenderID(), CargonizerAPI.getMainRunMode());
        TransportAgreement ta = cc.getTransportAgreements().stream().filter(t -> t.getIdentifier().equals("1101")).findFirst().get();
        Product prod = ta.getProducts().stream().filter(p -> p.getId().equals("bring2_business_parcel")).findFirst().get();
        Consignee consignee = new Consignee("Ola Nordmann", "NO", "0150");
        consignee.setAddress1("Storgata 1");
        consignee.setCity("OSLO");
        List<Parcel> parcels = new ArrayList<>();
        // Two parcels of 2 and 3 kg, so a label PDF for this consignment has two pages.
        for (float w : new float[] {2f, 3f}) {
            Parcel p = new Parcel();
            p.setWeight(w);
            p.setDescription("Eske");
            parcels.add(p);
        }
        Consignment c = cc.createConsignment(ta, prod, consignee, parcels);
        c.setSendersReference(reference);
        c.setNumberOfParcels(1);
        // Saved with the shared mapping; the returned consignment must carry an id, which every
        // print call below uses.
        Consignment saved = cc.saveConsignment(c, vo, true, 2, "");
        assertNotNull(saved.getID());
        return saved;
    }

    /**
     * A GET against the stub with the key and sender headers of the shared mapping, with the body
     * read as UTF-8.
     */
    private static String get(String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) URI.create(base + path).toURL().openConnection();
        con.setRequestProperty("X-Cargonizer-Key", vo.getApiKey());
        con.setRequestProperty("X-Cargonizer-Sender", vo.getSenderID());
        return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** "name: pages" of the PDF cups-pdf writes for the next job, waiting up to 20 s. */
    private static String nextLocalPrint(List<File> before) throws Exception {
        // 80 rounds of 250 ms give the 20 s wait. A file counts as the new job when it was not in
        // the snapshot and is no longer empty.
        for (int i = 0; i < 80; i++) {
            File[] now = PDF_DIR.listFiles((d, n) -> n.endsWith(".pdf"));
            if (now != null) {
                for (File f : now) {
                    if (!before.contains(f) && f.length() > 0) {
                        // A short pause so the printer backend can finish writing the file before
                        // PDFBox counts its pages.
                        Thread.sleep(300);
                        try (PDDocument d = PDDocument.load(f)) {
                            return f.getName() + ": " + d.getNumberOfPages();
                        }
                    }
                }
            }
            Thread.sleep(250);
        }
        throw new AssertionError("nothing printed on the local printer PDF (" + PDF_DIR + ")");
    }

    private static List<File> printed() {
        // listFiles returns null when the directory does not exist; the empty list then makes
        // every later PDF count as new.
        File[] f = PDF_DIR.listFiles();
        return f == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(f));
    }

    @Test
    void printerIdPrintsDirectAndPrinterNamePrintsThePdfLocally() throws Exception {
        Consignment c = save("PRINT-1");
        CargonizerAgentPrintService cps = new CargonizerAgentPrintService();

        CargonizerAgentPrinter direct = new CargonizerAgentPrinter();
        // A printer with an id prints through the API, so the stub's print-job list must name the
        // printer id, its name and the consignment id.
        direct.setPrinterId(301);
        direct.setPrinterName("Lager Zebra GK420");
        cps.printSingleConsignment(vo, null, direct, c.getID(), false);
        assertTrue(get("/print_jobs.xml").contains("printer 301 (Lager Zebra GK420): labels for consignments [" + c.getID() + "]"));

        CargonizerAgentPrinter local = new CargonizerAgentPrinter();
        // A printer with only a name and no id: the label must come out of the local printer as a
        // PDF.
        local.setPrinterName("pdf");
        List<File> before = printed();
        cps.printSingleConsignment(vo, null, local, c.getID(), false);
        String label = nextLocalPrint(before);
        // One page per parcel: the two parcels of save give a file named from Label_ and the id,
        // with the count 2.
        assertTrue(label.startsWith("Label_" + c.getID()) && label.endsWith(": 2"), "one label page per parcel: " + label);

        before = printed();
        // An A4 waybill to the printer named PDF; the spool check below expects the 2 as the
        // number of copies.
        cps.printA4PDF(vo, c.getID() + "%7C", "PDF", 2, 1);
        String waybill = nextLocalPrint(before);
        assertTrue(waybill.startsWith("waybill_pdf"), waybill);
        // the copies go to the printer with the job (cups-pdf itself writes one)
        File job = Files.list(Path.of("/var/spool/cups")).map(Path::toFile).filter(f -> f.getName().startsWith("d"))
                .max((a, b) -> Long.compare(a.lastModified(), b.lastModified())).get();
        // The newest spool file whose name starts with d is taken as the job just sent, and get
        // throws if there is none. ISO-8859-1 maps every byte to a char, so the job file decodes
        // without error before the text search.
        assertTrue(new String(Files.readAllBytes(job.toPath()), StandardCharsets.ISO_8859_1).contains("NumCopies 2"));

        // The print log of sender 1001 must name both the direct printer 301 and the local printer
        // pdf.
        String log = Files.readString(Path.of(new FilePathManager().getPrintLoggFileNamePath("1001")), StandardCharsets.UTF_8);
        assertTrue(log.contains("Printer DirectPrint: 301") && log.contains("Printer: pdf"), log);
    }

    @Test
    void pieceConsolidationPrintsOnlyTheNewPieces() throws Exception {
        Consignment c = save("PRINT-2");
        // the first parcel came from the consignment it was consolidated with
        c.getParcels().get(0).setConsolidationPrintStatus(true);
        // Direct printer 302. With one of the two parcels marked as already printed, the
        // consolidation job must hold one page, while the consignment keeps both parcels.
        CargonizerAgentPrinter direct = new CargonizerAgentPrinter();
        direct.setPrinterId(302);
        new CargonizerAgentPrintService().printPieceConsolidation(vo, null, c, null, false, direct);
        String jobs = get("/print_jobs.xml");
        assertTrue(jobs.contains("Consolidation_" + c.getID() + ".pdf, 1 pages"), jobs);
        assertEquals(2, c.getParcels().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    void printDialogPrintsTheGoodsDeclarationWhenTheWaybillHasNoPrinter() throws Exception {
        // Skipped without a display, because the print dialog is a JavaFX window.
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "needs a display (xvfb-run)");
        Consignment c = save("PRINT-3");
        CargonizerAgentPrinter pdf = new CargonizerAgentPrinter();
        pdf.setPrinterName("PDF");
        // Reuses the toolkit start and the FX-thread runner of OrderScreenTest.
        OrderScreenTest.startFx();
        List<File> before = printed();
        OrderScreenTest.fx(() -> {
            // The dialog is loaded from its FXML with the English bundle. setDialog gets a new
            // stage, the one saved consignment and a printer list holding only the PDF printer.
            FXMLLoader loader = new FXMLLoader(CustomPrintDialogController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomPrintDialog.fxml"),
                    ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", Locale.ENGLISH));
            Parent root = loader.load();
            ((CustomPrintDialogController) loader.getController()).setDialog(new Stage(), List.of(c), FXCollections.observableArrayList(pdf), vo, null);
            // the waybill is ticked with no printer chosen, the goods declaration on PDF
            ((CheckBox) root.lookup("#printWayBillCheckBox")).fire();
            ((CheckBox) root.lookup("#printGoodsDCheckBox")).fire();
            ((ComboBox<CargonizerAgentPrinter>) root.lookup("#printGoodsDecComboBox")).setValue(pdf);
            // The default button is found among the nodes of style class button, and firing it
            // starts the print; get throws if the dialog has none.
            root.lookupAll(".button").stream().map(Button.class::cast).filter(Button::isDefaultButton).findFirst().get().fire();
            return null;
        });
        // Only the goods declaration has a printer, so the next PDF must be it.
        String goods = nextLocalPrint(before);
        assertTrue(goods.startsWith("goods_declaration"), goods);
    }
}
