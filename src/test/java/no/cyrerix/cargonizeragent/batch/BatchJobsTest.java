/*
 * Runs the batch import end to end against a local HTTP stub for the consignment service and a
 * mail stub. Each test writes a delimited or XML order file under its own temporary folder and
 * hands it to MapFile2Consignment. It then reads the results back: consignments and print jobs
 * over HTTP, and the response folder, error folders and user log from disk. start() moves
 * user.home and the host and port properties before anything reads them, and loads the sender's
 * account once into the shared loginVO; stop() puts every property back. The column numbers in
 * mapping() must line up with HEADER and with every row the tests write.
 */
package no.cyrerix.cargonizeragent.batch;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.sun.net.httpserver.HttpServer;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;
import no.cyrerix.cargonizeragent.client.CargonizerProfile;
import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.comparator.CargonizerShippingCalcualtorComearator;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPartMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.EmailNotificationServiceVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MultipleOrdersVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.tablemod.ShippingCalculatorModel;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.util.WatchedFilesUtil;

import org.json.JSONArray;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.StubServer;
import stubs.mail.MailStub;

/**
 * The batch jobs of a sender against the Cargonizer and SMTP stand-ins: an order file in
 * the watched folder, as BatchController hands it to MapFile2Consignment after moving it.
 */
class BatchJobsTest {

    /**
     * KEY and SENDER go into loginVO and mapping() and also into the headers of get(), so the
     * checks read back the same account the import wrote to.
     */
    private static final String KEY = "demo-key-nordlys";
    /**
     * The user log is expected to begin with this sender id ("Sender ID: 1001").
     */
    private static final String SENDER = "1001";
    /**
     * Ten columns, which mapping() addresses zero-based: 0 is the order number, 1 the agreement, 2
     * the product and so on up to 9 for the weight. The mapping skips one line, so this header
     * never becomes an order.
     */
    private static final String HEADER = "order;ta;product;name;address;zip;city;country;parcels;weight";

    /**
     * Started once for the whole class, so consignments one test leaves behind stay visible to
     * later tests; the tests filter their queries by text or reference for that reason.
     */
    private static HttpServer server;
    /**
     * The same base URL goes into ca.host.cargonizer, so the code under test and the checks in
     * get() talk to the same stub.
     */
    private static String cargonizer;
    /**
     * Each of these properties is replaced by a free port in start(); savedPorts keeps the old
     * value at the same index so stop() can restore it.
     */
    private static final String[] PORTS = {"stubs.ftp.port", "stubs.sftp.port", "stubs.smtp.port"};
    private static final String[] savedPorts = new String[PORTS.length];
    /**
     * Values from before start(). A property that was unset is held as null, which restore() turns
     * into a clear.
     */
    private static String userHome, cargonizerHost, smtpHost;
    /**
     * Built once in start() and shared by every test; mapping() reads its first managership's
     * agreements and products.
     */
    private static LoginVO loginVO;

    /**
     * Static, so one directory serves the whole class; user.home points here until stop().
     */
    @TempDir
    static Path home;
    /**
     * A fresh directory for each test, so the response and error folders a test counts start
     * empty.
     */
    @TempDir
    Path watched;

    /**
     * Order matters here: the properties are set before the stubs start and before
     * CargonizerProfile fetches the account.
     */
    @BeforeAll
    static void start() throws Exception {
        // The originals are read before any of them is overwritten.
        userHome = System.getProperty("user.home");
        cargonizerHost = System.getProperty("ca.host.cargonizer");
        smtpHost = System.getProperty("ca.host.smtp");
        System.setProperty("user.home", home.toString());
        // other runs on this machine may hold the stand-ins' fixed ports
        for (int i = 0; i < PORTS.length; i++) {
            savedPorts[i] = System.getProperty(PORTS[i]);
            // A socket on port 0 gets a free port from the OS; closing it at the end of the try
            // leaves that port for the stub to bind.
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty(PORTS[i], String.valueOf(free.getLocalPort()));
            }
        }
        // Port 0 again; the real port is read back from server.getAddress() on the next line.
        server = StubServer.start(0);
        cargonizer = "http://127.0.0.1:" + server.getAddress().getPort() + "/cargonizer";
        System.setProperty("ca.host.cargonizer", cargonizer);
        System.setProperty("ca.host.smtp", "smtp://127.0.0.1:" + MailStub.port());

        loginVO = new LoginVO();
        loginVO.setApiKey(KEY);
        loginVO.setSenderID(SENDER);
        loginVO.setLanguage(Locale.of("no"));
        // Fetches the account from the stub with the main run mode.
        loginVO.setUser(new CargonizerProfile(KEY, CargonizerAPI.getMainRunMode()).getAccountInfo());
        // Called once before any test with the shared loginVO; the return value is not kept.
        new TransportAgreementUtil().getTransportAgreementsManager(loginVO, null);
    }

    @AfterAll
    static void stop() {
        // The server is stopped first, then every property changed in start() is put back.
        StubServer.stop(server);
        // user.home is always defined by the JVM, so it is set directly rather than through
        // restore().
        System.setProperty("user.home", userHome);
        restore("ca.host.cargonizer", cargonizerHost);
        restore("ca.host.smtp", smtpHost);
        for (int i = 0; i < PORTS.length; i++) {
            restore(PORTS[i], savedPorts[i]);
        }
    }

    /**
     * A null value means the property did not exist before. It is cleared because
     * System.setProperty rejects a null value.
     */
    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /** A mapping as the configuration screen saves it, with the sender's agreements as CargonizerAgent loads them. */
    private MainMappingVO mapping() {
        // Assumes the account has at least one managership; get(0) throws on an empty list.
        Managership m = loginVO.getUser().getManagerships().get(0);
        MainMappingVO vo = new MainMappingVO();
        vo.setApiKey(KEY);
        vo.setSenderID(SENDER);
        vo.setTransportAgreementList(m.getTransportAgreementList());
        vo.setProductList(m.getProductList());
        MappingPropertiesVO p = new MappingPropertiesVO();
        p.setCsvMode(1);
        p.setBatchMode(1);
        // The per-test folder. The tests later find Errorfiles, ErrorXMLfiles and
        // CyrerixResponsXML under it.
        p.setFileLocation(watched.toString());
        p.setCharset(CharsetEnum.UTF8);
        p.setSplitBy(";");
        // Column 0 is both the order number and, below, the sender's reference; rows with equal
        // values here are merged when multiple orders is on.
        p.setOrderNumber("0");
        p.setSkip1Line(1);
        p.setSkipNrLines(1);
        vo.setMappingPropertiesVO(p);
        CarrierMappingVO c = new CarrierMappingVO();
        // Positions are zero-based strings that index into the split row, as HEADER lists them.
        c.setCarrierCustomerNrPos("1");
        vo.setCarrierMappingVO(c);
        ProductMappingVO pr = new ProductMappingVO();
        pr.setProductPos("2");
        vo.setProductMappingVO(pr);
        ConsigneeMappingVO cm = new ConsigneeMappingVO();
        cm.setConsigneeNamePos("3");
        cm.setConsigneeAddress1Pos("4");
        cm.setConsigneeZipPos("5");
        cm.setConsigneeCityPos("6");
        cm.setConsigneeCountryPos("7");
        vo.setConsigneeMappingVO(cm);
        ParcelMappingVO pm = new ParcelMappingVO();
        pm.setParcelNrParcelPos("8");
        pm.setParcelWeightPos("9");
        // No column gives a parcel type, so every parcel uses this default.
        pm.setParcelTypeDefValue(PackageType.PACKAGE);
        vo.setParcelMappingVO(pm);
        ReferenceMappingVO r = new ReferenceMappingVO();
        r.setSenderRefPos("0");
        vo.setReferenceMappingVO(r);
        return vo;
    }

    /** The file as BatchController.moveLocalFile leaves it: in a random folder of the watched folder. */
    private File orderFile(String name, String... lines) throws Exception {
        // Always the same folder name, so several files in one test share it; createDirectories
        // does nothing if it already exists. The first test checks that the folder is gone
        // afterwards.
        Path dir = Files.createDirectories(watched.resolve("k3x9q"));
        // Lines are joined with "\n" and no line break follows the last one; the bytes are UTF-8
        // to match setCharset above.
        return Files.writeString(dir.resolve(name), String.join("\n", lines), StandardCharsets.UTF_8).toFile();
    }

    private static String get(String url) throws Exception {
        // The key and sender headers make the stub answer for this sender's account.
        HttpRequest req = HttpRequest.newBuilder(URI.create(url)).header("X-Cargonizer-Key", KEY).header("X-Cargonizer-Sender", SENDER).build();
        return HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString()).body();
    }

    private static List<Path> files(Path dir) throws Exception {
        // The directory stream is closed by the try; the returned list is a snapshot taken before
        // it closes.
        try (var s = Files.list(dir)) {
            return s.toList();
        }
    }

    @Test
    void delimitedOrderFileCreatesConsignmentsAndSendsBadRowToErrorFolder() throws Exception {
        MainMappingVO vo = mapping();
        // Printing is switched on with printer id 301; the print-job listing checked below must
        // name that printer.
        vo.getMappingPropertiesVO().setPrintService(1);
        CargonizerAgentPrinter printer = new CargonizerAgentPrinter();
        printer.setPrinterId(301);
        vo.getMappingPropertiesVO().setSelectedPrinter(printer);
        MultipleOrdersVO mo = new MultipleOrdersVO();
        // Turns on the merging of rows that share an order number. B-200 appears on data rows 3
        // and 6 and becomes one consignment.
        mo.setMultipleOrders(1);
        vo.setMultipleOrdersVO(mo);
        // Rows: B-100 is valid, B-200 has a quoted name, a blank line follows, B-300 has the
        // country XX, and the second B-200 row has 2 parcels.
        File file = orderFile("orders.csv", HEADER,
                "B-100;1101;bring2_business_parcel;Ola Nordmann;Storgata 1;0150;OSLO;NO;1;2.5",
                "B-200;1101;bring2_business_parcel;\"Kari Hansen\";Bryggen 3;5003;BERGEN;NO;1;3",
                "",
                "B-300;1101;bring2_business_parcel;Per Feil;Vei 9;0150;OSLO;XX;1;1",
                "B-200;1101;bring2_business_parcel;Kari Hansen;Bryggen 3;5003;BERGEN;NO;2;4");

        new MapFile2Consignment().mappFile2Consignee(file, vo, loginVO, false, false, true);

        // The listing covers every consignment on the shared stub; it is matched by the order
        // numbers in this file.
        String list = get(cargonizer + "/consignments.xml");
        assertTrue(list.contains("B-100"), list);
        assertTrue(list.contains("B-200"), list);
        assertFalse(list.contains("B-300"), list);
        // the two rows of order B-200 are one consignment with three parcels (labels printed below)
        assertEquals(2, list.split("<consignment>").length - 1, list);
        String printJobs = get(cargonizer + "/print_jobs.xml");
        // B-200 has 1 + 2 = 3 parcels from its two rows, so the print job must say "3 parcels".
        assertTrue(printJobs.contains("printer 301") && printJobs.contains("3 parcels"), printJobs);

        // Two response files, matching the two consignments created.
        assertEquals(2, files(watched.resolve("CyrerixResponsXML")).size());
        List<Path> errors = files(watched.resolve("Errorfiles"));
        // The rejected row and its message are written as two separate files.
        assertEquals(2, errors.size(), errors.toString());
        // The .csv error file holds only the failing row, without the header; trim removes any
        // line break around it.
        Path rows = errors.stream().filter(e -> e.toString().endsWith(".csv")).findFirst().orElseThrow();
        assertEquals("B-300;1101;bring2_business_parcel;Per Feil;Vei 9;0150;OSLO;XX;1;1", Files.readString(rows).trim());
        // The message file is whichever error file is not the row file.
        Path msg = errors.stream().filter(e -> !e.equals(rows)).findFirst().orElseThrow();
        assertTrue(Files.readString(msg).contains("CountryException on value: \"XX\""), Files.readString(msg));
        String log = Files.readString(Path.of(new FilePathManager().getUserLogFileNamePath(SENDER)));
        // Row numbers count every line of the file, blank ones included: header 1, B-100 2, B-200
        // 3, blank 4, B-300 5.
        assertTrue(log.startsWith("Sender ID: 1001") && log.contains("Row: 5") && log.contains("consignment created"), log);
        // the moved file and its random folder are gone
        assertFalse(file.getParentFile().exists());
    }

    @Test
    void rowWithoutDeliveryPartKeepsTheReturnAddress() throws Exception {
        // the delivery part column is empty in this row: the sender's return address stays
        MainMappingVO vo = mapping();
        // Column 10 is an eleventh column, added to the header below; the row ends with ";", so
        // that column is empty.
        DeliveryPartMappingVO dp = new DeliveryPartMappingVO();
        dp.setDeliveryPartNamePos("10");
        vo.setDeliveryPartMappingVO(dp);
        new MapFile2Consignment().mappFile2Consignee(orderFile("retur.csv", HEADER + ";deliverypart",
                "D-1;1101;bring2_business_parcel;Retur Kunde;Gate 1;0150;OSLO;NO;1;1;"), vo, loginVO, false, false, true);

        CargonizerConsignmentClient client = new CargonizerConsignmentClient(KEY, SENDER, CargonizerAPI.getMainRunMode());
        // "+" encodes the space in the text query; the first match is used.
        Consignment sent = client.getConsignmentCargonizerXML("/consignments.xml?text=Retur+Kunde", KEY, SENDER).get(0);
        // Deleted before the assertion, so this consignment does not stay on the shared stub
        // whether or not the check passes.
        client.deleteConsignments("/consignments/" + sent.getID() + ".xml");
        // A missing return part gives null instead of a NullPointerException, so the failure shows
        // the actual value.
        assertEquals("Nordlys Handel AS", sent.getReturnPart() == null ? null : sent.getReturnPart().getName());
    }

    @Test
    void xmlOrderFileIsSentUnchanged() throws Exception {
        File file = orderFile("order.xml", "<consignments><consignment transport_agreement=\"1101\">"
                + "<product>bring2_business_parcel</product><parts><consignee><name>XML Kunde</name><address1>Gate 1</address1>"
                + "<postcode>0150</postcode><city>OSLO</city><country>NO</country></consignee></parts>"
                + "<items><item type=\"package\" amount=\"1\" weight=\"1.5\"/></items>"
                + "<references><consignor>X-1</consignor></references></consignment></consignments>");
        // Agreement 9999 is not among the sender's agreements, so this file must fail.
        File bad = orderFile("bad.xml", "<consignments><consignment transport_agreement=\"9999\"><product>x</product></consignment></consignments>");

        MapFile2Consignment mfc = new MapFile2Consignment();
        // One MapFile2Consignment runs both files in turn; each call gets its own mapping().
        mfc.mappXMLFile2Consignee(file, mapping(), loginVO, false, false, true);
        mfc.mappXMLFile2Consignee(bad, mapping(), loginVO, false, false, true);

        assertTrue(get(cargonizer + "/consignments.xml").contains("X-1"));
        // Only the valid file produces a response file.
        assertEquals(1, files(watched.resolve("CyrerixResponsXML")).size());
        List<Path> errors = files(watched.resolve("ErrorXMLfiles"));
        // The rejected file is kept under a name that starts with its own base name and an
        // underscore.
        assertTrue(errors.stream().anyMatch(p -> p.getFileName().toString().startsWith("bad_")), errors.toString());
        // The reason is in a separate file whose name ends in _ErrorMessage.txt.
        String msg = Files.readString(errors.stream().filter(p -> p.toString().endsWith("_ErrorMessage.txt")).findFirst().orElseThrow());
        assertTrue(msg.contains("Transport agreement '9999' not found"), msg);
    }

    @Test
    void rowErrorIsMailedToTheSender() throws Exception {
        MainMappingVO vo = mapping();
        EmailNotificationServiceVO mail = new EmailNotificationServiceVO();
        // With emailRow on, a failing row is also sent to the configured address.
        mail.setEmailRow(true);
        mail.setEmailaddress("lager@nordlys.example");
        vo.setEmailNotificationServiceVO(mail);
        // The product id is not one the agreement offers, so the row fails on its product.
        File file = orderFile("mail.csv", HEADER, "M-1;1101;no_such_product;Ola;Gate 1;0150;OSLO;NO;1;1");

        new MapFile2Consignment().mappFile2Consignee(file, vo, loginVO, false, false, true);

        // Sent mail is read back from the HTTP stub's /mail/messages endpoint, filtered by
        // recipient.
        JSONArray got = new JSONArray(get("http://127.0.0.1:" + server.getAddress().getPort() + "/mail/messages?to=lager@nordlys.example"));
        assertEquals(1, got.length());
        assertTrue(got.getJSONObject(0).getString("body").contains("ProductTypeException on value: \"no_such_product\""), got.toString());
    }

    @Test
    void shippingCalculatorPricesEveryAgreementAndProductCheapestFirst() throws Exception {
        // as ShippingCalculatorController: one freight calculation per agreement and product, sorted by net price
        Parcel parcel = new Parcel();
        parcel.setPackageType(PackageType.PACKAGE);
        parcel.setWeight(2.5f);
        Consignee consignee = new Consignee("Ola Nordmann", "NO", "0150");
        consignee.setCity("OSLO");
        consignee.setMobile("+4791234567");
        CargonizerConsignment cc = new CargonizerConsignment(KEY, SENDER);
        List<ShippingCalculatorModel> rows = new ArrayList<>();
        // Counts every agreement-and-product pair, so the test can check that exactly one row was
        // priced for each.
        int pairs = 0;
        for (TransportAgreement ta : loginVO.getUser().getManagerships().get(0).getTransportAgreementList()) {
            for (Product p : ta.getProducts()) {
                pairs++;
                // List.of gives an unmodifiable list; the ArrayList copy gives createConsignment a
                // list it can change.
                Consignment c = cc.createConsignment(ta, p, consignee, new ArrayList<>(List.of(parcel)));
                c.setNumberOfParcels(1);
                ConsignmentCosts costs = cc.FrightCalckConsignment(mapping(), c, true);
                rows.add(new ShippingCalculatorModel(ta, p, PackageType.PACKAGE, 1, costs, costs.getOrgNetAmount(),
                        costs.getGrossAmount(), costs.getNetAmount(), null));
            }
        }
        // The comparator orders the rows, and the loop below checks that net amounts ascend.
        Collections.sort(rows, new CargonizerShippingCalcualtorComearator());

        assertEquals(pairs, rows.size());
        // With a single pair the order check would prove nothing.
        assertTrue(pairs > 1);
        // Each row is compared with the one before it; compareTo <= 0 allows equal prices.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getNetAmount().compareTo(rows.get(i).getNetAmount()) <= 0);
        }
        // Bring Pakke til bedrift (agreement 1101, 15 % off): 89 + 2.5 kg x 4.5 + 1 x 12 = 112.25, net 95.41
        ShippingCalculatorModel bring = rows.stream().filter(r -> r.getProduct().getId().equals("bring2_business_parcel")
                && r.getTransportAgreement().getIdentifier().equals("1101")).findFirst().orElseThrow();
        // BigDecimal.compareTo ignores scale, so 112.25 and 112.250 both pass, where equals would
        // tell them apart.
        assertEquals(0, new BigDecimal("112.25").compareTo(bring.getGrossAmount()), bring.getGrossAmount().toString());
        // 112.25 x 0.85 = 95.4125, which the check expects as 95.41.
        assertEquals(0, new BigDecimal("95.41").compareTo(bring.getNetAmount()), bring.getNetAmount().toString());
    }

    @Test
    void cancelledReadLeavesTheFileForTheConsole() throws Exception {
        // the console's cancel sets the flag while a file is read; the rows left are not sent
        File file = orderFile("cancel.csv", HEADER, "K-1;1101;bring2_business_parcel;Ola;Gate 1;0150;OSLO;NO;1;1");
        // The flag is static. The finally block clears it so no later test runs with a cancelled
        // job.
        BatchController.setCancelJob(true);
        try {
            new MapFile2Consignment().mappFile2Consignee(file, mapping(), loginVO, false, false, true);
        } finally {
            BatchController.setCancelJob(false);
        }
        // With the flag set before the read, no row of the file reaches the service.
        assertFalse(get(cargonizer + "/consignments.xml").contains("K-1"));
        assertTrue(file.exists(), "BatchController moves it to CancelledBatchJobFiles");
    }

    @Test
    void registeredConsignmentsAreSearchedTransferredAndDeleted() throws Exception {
        // the requests of the console's registered-consignments tab (BatchRegConController), as its tasks send them
        new MapFile2Consignment().mappFile2Consignee(orderFile("reg.csv", HEADER,
                "R-1;1101;bring2_business_parcel;Reg Kunde;Gate 1;0150;OSLO;NO;1;1",
                "R-2;1101;bring2_business_parcel;Reg Kunde;Gate 2;0150;OSLO;NO;1;1"), mapping(), loginVO, false, false, true);
        // A window from one month back to today, in the date form the service queries take.
        String dates = "&from=" + TimeUtil.formatCargonizerDate(LocalDate.now().minusMonths(1)) + "&to=" + TimeUtil.formatCargonizerDate(LocalDate.now());
        CargonizerConsignmentClient client = new CargonizerConsignmentClient(KEY, SENDER, CargonizerAPI.getMainRunMode());
        List<Consignment> open = client.getConsignmentCargonizerXML("/consignments.xml?state=open&text=Reg+Kunde" + dates + "&page=1", KEY, SENDER);
        // The two references are sorted in reverse before comparing, so the stub's listing order
        // does not matter.
        assertEquals(List.of("R-2", "R-1"), open.stream().map(Consignment::getSendersReference).sorted(Collections.reverseOrder()).toList());
        String r1 = open.stream().filter(c -> c.getSendersReference().equals("R-1")).findFirst().orElseThrow().getID();
        String r2 = open.stream().filter(c -> c.getSendersReference().equals("R-2")).findFirst().orElseThrow().getID();

        // %7C is the percent-encoded "|" after the id.
        assertTrue(client.ediTransferConsignment("/consignments/transfer?consignment_ids[]=" + r1 + "%7C"));
        // Only closed or transferred consignments are listed, and R-1 is now the only one of them.
        List<Consignment> sent = client.getConsignmentCargonizerXML("/consignments.xml?state[]=closed&state[]=transferred&text=Reg+Kunde" + dates + "&page=1", KEY, SENDER);
        assertEquals(List.of("R-1"), sent.stream().map(Consignment::getSendersReference).toList());

        // R-2 is still open, so it can be deleted.
        assertTrue(client.deleteConsignments("/consignments/" + r2 + ".xml"));
        // a transferred consignment is not deleted (the console counts it as failed)
        assertThrows(Exception.class, () -> client.deleteConsignments("/consignments/" + r1 + ".xml"));
        // After both deletes only the transferred R-1 is left.
        assertEquals(List.of("R-1"), client.getConsignmentCargonizerXML("/consignments.xml?text=Reg+Kunde" + dates + "&page=1", KEY, SENDER)
                .stream().map(Consignment::getSendersReference).toList());
    }

    @Test
    void folderThatDoesNotExistIsRefused() throws Exception {
        MainMappingVO vo = mapping();
        WatchedFilesUtil wfu = new WatchedFilesUtil();
        // The folder from mapping() exists, so it is accepted.
        assertTrue(wfu.validateDirectory(vo));
        vo.getMappingPropertiesVO().setFileLocation(watched.resolve("missing").toString());
        assertFalse(wfu.validateDirectory(vo));
        // A missing folder gives an empty array, not null.
        assertArrayEquals(new File[0], wfu.getWatchedFiles(vo.getMappingPropertiesVO().getFileLocation()));
        // sub-folders of a watched folder (Errorfiles, move folders ...) are never order files
        Files.createDirectories(watched.resolve("Errorfiles"));
        Files.writeString(watched.resolve("a.csv"), "x");
        // The Errorfiles folder sits beside a.csv but is left out; only the plain file is listed.
        assertArrayEquals(new File[] {watched.resolve("a.csv").toFile()}, wfu.getWatchedFiles(watched.toString()));
    }
}
