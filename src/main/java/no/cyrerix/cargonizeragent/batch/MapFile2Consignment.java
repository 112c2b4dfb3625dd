/*
 * Turns one order file into consignments. mappFile2Consignee reads a delimited file into orders
 * and maps each one with the mapping classes. It saves the order through CargonizerConsignment,
 * stores the response, logs to the console and the user log, and can print and write order info. A
 * failing order is logged and can be emailed; its rows are collected into one error file at the
 * end. mappXMLFile2Consignee posts an XML file as it is and parses the ids and numbers from the
 * reply. Both entry points keep per-file state in instance fields for the helpers and delete the
 * source at the end unless keepFile or a cancel keeps it.
 */
package no.cyrerix.cargonizeragent.batch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import javafx.application.Platform;

import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizeragent.batch.controller.BatchControllerJobConsole;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.xmlutil.SaveResponsXML;
import no.cyrerix.cargonizeragent.custom.CustomOrderNumberUtil;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.ftp.FTPDirectoryEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mail.CargonizerAgentEmaillUtil;
import no.cyrerix.cargonizeragent.mapping.MappingAbroadPayment;
import no.cyrerix.cargonizeragent.mapping.MappingCarrier;
import no.cyrerix.cargonizeragent.mapping.MappingConsignee;
import no.cyrerix.cargonizeragent.mapping.MappingConsolidation;
import no.cyrerix.cargonizeragent.mapping.MappingDeliveryPart;
import no.cyrerix.cargonizeragent.mapping.MappingDeliveryPoint;
import no.cyrerix.cargonizeragent.mapping.MappingMessage;
import no.cyrerix.cargonizeragent.mapping.MappingNVIT;
import no.cyrerix.cargonizeragent.mapping.MappingNumberSeries;
import no.cyrerix.cargonizeragent.mapping.MappingParcel;
import no.cyrerix.cargonizeragent.mapping.MappingProduct;
import no.cyrerix.cargonizeragent.mapping.MappingProperties;
import no.cyrerix.cargonizeragent.mapping.MappingReference;
import no.cyrerix.cargonizeragent.mapping.MappingReturnPart;
import no.cyrerix.cargonizeragent.mapping.MappingService;
import no.cyrerix.cargonizeragent.mapping.MappingThirdParty;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintLogg;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TimeUtil;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Maps the order files of a batch sender to consignments, sends them to Cargonizer, writes the
 * response files, prints and logs. Rows that fail go to the sender's error folder.
 */
public class MapFile2Consignment {

    /**
     * Error lines of the row being mapped; the mappers append to it and then throw an
     * IllegalArgumentException without a message.
     */
    public static StringBuilder exceptionError = new StringBuilder();

    private final MappingUtil mu = new MappingUtil();
    /**
     * Per-file state: set at the start of each public entry point and read by processOrder, print,
     * writeErrorFile and the other helpers.
     */
    private MainMappingVO vo;
    private LoginVO loginVO;
    private boolean testing;
    private boolean ftpMode;
    private boolean batchMode;
    private String fileName;
    /**
     * True while the source file must be kept; set by writeErrorFile and copyToErrorFolder and
     * cleared only after the error copy was written, so a failed copy leaves the original in
     * place.
     */
    private boolean keepFile;

    /**
     * Delimited order file: one consignment per row, or per order number when multiple orders
     * is on (the extra rows of an order become parcels).
     */
    public void mappFile2Consignee(File file, MainMappingVO vo, LoginVO loginVO, boolean testing, boolean ftpMode, boolean batchMode) {
        this.vo = vo;
        this.loginVO = loginVO;
        this.testing = testing;
        this.ftpMode = ftpMode;
        this.batchMode = batchMode;
        this.fileName = file.getName();
        // Reset per file so that a file kept by an earlier call on this instance does not block
        // deletion of this one.
        this.keepFile = false;

        MappingPropertiesVO mpvo = vo.getMappingPropertiesVO();
        List<String> errorRows = new ArrayList<>();
        StringBuilder errorMsg = new StringBuilder();
        boolean cancelled = false;

        updateConsole(header() + AlertFormat.lineSeperator + '\u2022' + " INFO: Reading file: " + fileName);
        try {
            // A read failure lands in the IOException catch below and sends the whole file to the
            // error folder; mapping failures are caught per order inside the loop.
            Map<String, List<Row>> orders = readRows(file, mpvo);
            int index = 0;
            for (List<Row> order : orders.values()) {
                // a cancel leaves the file where it is, BatchController moves it aside
                if (BatchController.getCancelobStatus()) {
                    cancelled = true;
                    break;
                }
                index++;
                // index is 1-based and, with orders.size(), gives the order's position in the file
                // for the print log.
                try {
                    processOrder(order, index, orders.size());
                } catch (Exception ex) {
                    // The mappers' collected lines take priority over the exception text, since
                    // they throw without a message; processOrder resets exceptionError first, so
                    // it holds only this order's lines.
                    String msg = exceptionError.length() != 0 ? exceptionError.toString() : AlertFormat.lineSeperator + '\u2022' + " " + ex.getMessage();
                    StringBuilder rowMsg = new StringBuilder();
                    rowMsg.append(header()).append(AlertFormat.lineSeperator).append('\u2022').append(" ERROR: File: ").append(fileName)
                            .append(" Row: ").append(order.get(0).nr).append(msg);
                    errorMsg.append(rowMsg).append(AlertFormat.lineSeperator);
                    // All rows of the failed order go to the error file, not only its first row,
                    // so a grouped order stays together.
                    order.forEach(r -> errorRows.add(r.line));
                    updateConsole(rowMsg.toString());
                    writeToLogFile(rowMsg.toString(), vo);
                    // An email goes out per failed order, and only when row email notification is
                    // on.
                    if (vo.getEmailNotificationServiceVO() != null && vo.getEmailNotificationServiceVO().isEmailRow()) {
                        new CargonizerAgentEmaillUtil().sendEmail(vo.getEmailNotificationServiceVO().getEmailaddress(), rowMsg);
                    }
                    LogManager.getLogger(MapFile2Consignment.class).fatal("Error mappFile2Consignee: {} row: {}", fileName, order.get(0).nr, ex);
                }
            }
            // Failed orders are written together once, after the loop, with their messages in a
            // companion file; orders that were saved are left out.
            if (!errorRows.isEmpty()) {
                writeErrorFile(String.join(System.lineSeparator(), errorRows), errorMsg.toString(), false);
            }
        } catch (IOException ex) {
            String msg = header() + AlertFormat.lineSeperator + '\u2022' + " ERROR: Could not read file: " + fileName + " " + ex.getMessage();
            updateConsole(msg);
            writeToLogFile(msg, vo);
            // The whole source is copied as text in the sender's charset.
            copyToErrorFolder(file, msg, false);
            LogManager.getLogger(MapFile2Consignment.class).fatal("Error mappFile2Consignee: ", ex);
        }
        // On cancel the file stays. Otherwise it is deleted even when some orders failed, because
        // their rows already went to the error file, unless writing that copy failed.
        if (!cancelled && !keepFile) {
            deleteFile(file);
        }
    }

    /**
     * Cargonizer XML order file: sent unchanged to /consignments.xml.
     */
    public void mappXMLFile2Consignee(File file, MainMappingVO vo, LoginVO loginVO, boolean testing, boolean ftpMode, boolean batchMode) {
        this.vo = vo;
        this.loginVO = loginVO;
        this.testing = testing;
        this.ftpMode = ftpMode;
        this.batchMode = batchMode;
        this.fileName = file.getName();
        this.keepFile = false;
        try {
            // The file bytes are posted as they are; a reply status of 300 or more makes post
            // throw with the reply's error texts.
            XMLConsignmentPost post = new XMLConsignmentPost(vo.getApiKey(), vo.getSenderID());
            String response = post.post(Files.readAllBytes(file.toPath()));
            // the ids and numbers of the created consignments (direct children of each consignment)
            List<String> conIDs = new ArrayList<>();
            List<String> conNumbers = new ArrayList<>();
            // Only direct children named id and number are read, so elements with those names
            // nested deeper inside a consignment are not picked up.
            NodeList cons = parse(response).getElementsByTagName("consignment");
            for (int i = 0; i < cons.getLength(); i++) {
                NodeList children = cons.item(i).getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                    if ("id".equals(children.item(j).getNodeName())) {
                        conIDs.add(children.item(j).getTextContent().trim());
                    } else if ("number".equals(children.item(j).getNodeName())) {
                        conNumbers.add(children.item(j).getTextContent().trim());
                    }
                }
            }
            // The saved response gets the file's base name and the first consignment number, or
            // null when the reply has none; the current milliseconds are passed as a string.
            new SaveResponsXML().saveResponsXML(response, FilenameUtils.getBaseName(fileName), conNumbers.isEmpty() ? null : conNumbers.get(0),
                    testing, Long.toString(System.currentTimeMillis()), "", vo, null);
            String msg = header() + AlertFormat.lineSeperator + '\u2022' + " INFO: File: " + fileName + " - " + conIDs.size() + " consignment(s) created";
            updateConsole(msg);
            writeToLogFile(msg, vo);
            if (vo.getMappingPropertiesVO().getPrintService().equals(1)) {
                int index = 0;
                // Arguments are evaluated left to right, so get(index) reads the number before
                // ++index; e.g. the first id prints with list number 0 and position 1 of size.
                for (String id : conIDs) {
                    print(id, conNumbers.get(index), null, null, ++index, conIDs.size());
                }
            }
        } catch (Exception ex) {
            String msg = header() + AlertFormat.lineSeperator + '\u2022' + " ERROR: File: " + fileName + AlertFormat.lineSeperator + ex.getMessage();
            updateConsole(msg);
            writeToLogFile(msg, vo);
            // Any failure, including a reply that will not parse, sends the whole file to the XML
            // error folder and can email the message.
            copyToErrorFolder(file, msg, true);
            if (vo.getEmailNotificationServiceVO() != null && vo.getEmailNotificationServiceVO().isEmailRow()) {
                new CargonizerAgentEmaillUtil().sendEmail(vo.getEmailNotificationServiceVO().getEmailaddress(), new StringBuilder(msg));
            }
            LogManager.getLogger(MapFile2Consignment.class).fatal("Error mappXMLFile2Consignee: ", ex);
        }
        // The file is deleted after a success and after a successful error copy alike.
        if (!keepFile) {
            deleteFile(file);
        }
    }

    /**
     * Appends an entry to the sender's user log; each entry starts with "Sender ID" (the console
     * splits the log on that).
     */
    public static void writeToLogFile(String message, MainMappingVO vo) {
        FilePathManager fpm = new FilePathManager();
        File logFile = new File(fpm.getUserLogFileNamePath(vo.getSenderID()));
        // Parent folders are created on first use.
        if (!logFile.getParentFile().exists()) {
            logFile.getParentFile().mkdirs();
        }
        // Opened in append mode as UTF-8 and closed by try-with-resources after each entry.
        try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8))) {
            String msg = message.trim();
            // Messages built with header() already start with Sender, so the date line is only
            // added for others, e.g. a bare ERROR line.
            if (!msg.startsWith("Sender")) {
                bw.write("Sender ID: " + vo.getSenderID() + " " + TimeUtil.getCurrentDateTime());
                bw.newLine();
            }
            bw.write(msg);
            bw.newLine();
        } catch (IOException ex) {
            LogManager.getLogger(MapFile2Consignment.class).fatal("Error writeToLogFile: ", ex);
        }
    }

    /**
     * One line of the file with its row number
     */
    private static class Row {
        /**
         * 1-based line number in the file, counting skipped and blank lines; used in messages and
         * as the consignment's file row id.
         */
        final int nr;
        final String line;
        /**
         * The fields after quote removal and splitting, with trailing empty fields kept.
         */
        final String[] split;

        Row(int nr, String line, String[] split) {
            this.nr = nr;
            this.line = line;
            this.split = split;
        }
    }

    /**
     * Reads the rows, grouped per order: by order number with multiple orders, else one per row.
     */
    private Map<String, List<Row>> readRows(File file, MappingPropertiesVO mpvo) throws IOException {
        Map<String, List<Row>> orders = new LinkedHashMap<>();
        // Falls back to UTF-8 when no charset is mapped.
        String charset = mpvo.getCharset() != null ? mpvo.getCharset().getShortDescription() : StandardCharsets.UTF_8.name();
        boolean multipleOrders = vo.getMultipleOrdersVO() != null && vo.getMultipleOrdersVO().getMultipleOrders().equals(1);
        // The skip count applies only when the skip flag is 1; the first getSkipNrLines lines are
        // then dropped, counted before blank lines are filtered.
        int skip = mpvo.getSkip1Line().equals(1) ? mpvo.getSkipNrLines() : 0;

        String splitby = MappingUtil.escapeSplitBy(mpvo.getSplitBy());
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), charset))) {
            String line;
            int rowCount = 0;
            while ((line = br.readLine()) != null) {
                rowCount++;
                // Skipped and blank lines still raise rowCount, so row numbers match the file's
                // lines.
                if (rowCount <= skip || StringUtils.isBlank(line)) {
                    continue;
                }
                // All double quotes are stripped before splitting, and limit -1 keeps trailing
                // empty fields, so "a";"b"; split on ; gives a, b and an empty third field.
                String[] splitList = line.replace("\"", "").split(splitby, -1);
                // Without multiple orders the key is the row number, so every row is its own
                // order.
                String key = Integer.toString(rowCount);
                if (multipleOrders && StringUtils.isNotBlank(mpvo.getOrderNumber())) {
                    // Rows with the same order number share one group even when they are not
                    // adjacent, and the LinkedHashMap keeps first-appearance order; rows with a
                    // blank order number all fall under the key #.
                    key = "#" + getOrderNumber(splitList, rowCount);
                }
                orders.computeIfAbsent(key, k -> new ArrayList<>()).add(new Row(rowCount, line, splitList));
            }
        }
        return orders;
    }

    /**
     * Empty string when no order-number column is mapped.
     */
    private String getOrderNumber(String[] splitList, int row) {
        String orderNr = "";
        if (StringUtils.isNotBlank(vo.getMappingPropertiesVO().getOrderNumber())) {
            orderNr = mu.getStringValue(splitList, vo.getMappingPropertiesVO().getOrderNumber(), null, null, row, false, false, false, false);
        }
        return orderNr;
    }

    /**
     * Maps, sends and prints one order (same chain as CustomConsignment.processLine)
     */
    private void processOrder(List<Row> order, int index, int size) throws Exception {
        // A fresh buffer per order, so mapper lines from an earlier order do not leak into this
        // order's error text.
        exceptionError = new StringBuilder();
        // One number-series mapper is shared by the first row's parcels, the extra rows' parcels
        // and the consignment number, so all of their series come from the same object.
        MappingNumberSeries mns = new MappingNumberSeries();
        boolean optionalPostOffice = false;
        // Everything except the extra parcels is mapped from the order's first row.
        String[] splitList = order.get(0).split;
        int workingRow = order.get(0).nr;
        String orderNumber = getOrderNumber(splitList, workingRow);

        TransportAgreement transportAgreement = new MappingCarrier().mapTransportAgreement2Consignment(splitList, workingRow, vo);
        Product product = new MappingProduct().mapProduct2Consignment(splitList, workingRow, vo);
        Consignee consignee = new MappingConsignee().mapConsignee2Consignment(splitList, workingRow, vo.getConsigneeMappingVO(), vo, batchMode, fileName, ftpMode);
        MappingParcel cmp = new MappingParcel();
        List<Parcel> parcelList = cmp.mapParcel2Consignment(splitList, workingRow, vo, product, false, transportAgreement, orderNumber, mns);

        CargonizerConsignment cc = new CargonizerConsignment(vo.getApiKey(), vo.getSenderID(), CargonizerAPI.getMainRunMode());
        Consignment consignment = cc.createConsignment(transportAgreement, product, consignee, parcelList);
        consignment.setParcelNumberSeries(mns.getParcelNumberSeries());
        consignment.setTransportAgreement(transportAgreement);
        consignment.setNumberOfParcels(cmp.getNumberOfParcels());

        // the other rows of the order are parcels
        int numberParcel = consignment.getNumberOfParcels();
        for (Row r : order.subList(1, order.size())) {
            MappingParcel extra = new MappingParcel();
            consignment.getParcels().addAll(extra.mapParcel2Consignment(r.split, r.nr, vo, null, true, transportAgreement, "", mns));
            numberParcel = numberParcel + extra.getNumberOfParcels();
        }
        consignment.setNumberOfParcels(numberParcel);

        if (vo.getNumberSeriesMappingVO() != null) {
            consignment.setConsignmentNumber(mns.mapConsigmnetNumber(splitList, workingRow, vo.getNumberSeriesMappingVO()));
        }
        consignment.setConsinmentNumberSeries(mns.getConsinmentNumberSeries());

        if (vo.getMessageMappingVO() != null) {
            new MappingMessage().mapMessage2Consignment(splitList, workingRow, vo.getMessageMappingVO(), consignment);
        }
        if (vo.getReferenceMappingVO() != null) {
            new MappingReference().mapReference2Consignment(splitList, workingRow, vo.getReferenceMappingVO(), consignment);
        }
        if (vo.getServiceMappingVO() != null) {
            MappingService csm = new MappingService();
            csm.mapService2Consignment(splitList, workingRow, vo.getServiceMappingVO(), consignment, csm);
            optionalPostOffice = csm.getOptionalPostOffice();
        }
        // Precedence: a mapped return part, else the agreement-specific one from the properties,
        // else the default built from the login.
        MappingReturnPart mrrp = new MappingReturnPart();
        if (vo.getReturnPartMappingVO() != null) {
            mrrp.mapReturnPart2Consignment(splitList, workingRow, vo.getReturnPartMappingVO(), consignment);
        } else if (vo.getMappingPropertiesVO().getTaReturnPartVO() != null) {
            mrrp.mapCustomReturnPart(vo, consignment);
        } else {
            mrrp.mapDefaultReturnPart(vo, consignment, loginVO);
        }
        if (vo.getThirdPartyMappingVO() != null) {
            new MappingThirdParty().mapThirdPart2Consignment(splitList, workingRow, vo.getThirdPartyMappingVO(), consignment);
        }
        if (vo.getDeliveryPartMappingVO() != null) {
            new MappingDeliveryPart().mapDeliveryPart2Consignment(splitList, workingRow, vo.getDeliveryPartMappingVO(), consignment);
        }
        if (vo.getAbroadPaymentMappingVO() != null) {
            new MappingAbroadPayment().mapAbroadPrePayment2Consignment(splitList, workingRow, vo.getAbroadPaymentMappingVO(), consignment);
        }
        // A delivery point is mapped when the product requires a service partner, or allows one
        // and the service mapping asked for an optional post office.
        if (consignment.getProduct() != null && (consignment.getProduct().isRequiresServicePartner()
                || (consignment.getProduct().isServicePartnerPossible() && optionalPostOffice))) {
            new MappingDeliveryPoint().mapDeliveryPoint2Consignment(splitList, workingRow, vo, consignment, batchMode, fileName, ftpMode);
        }
        // The row's printer is mapped before the other properties and is kept both for printing
        // and as the consignment's file printer.
        MappingProperties mp = new MappingProperties();
        String rowPrinter = mp.mapPrinterProperties(splitList, workingRow, vo, consignment);
        mp.mapProperties2Consignment(splitList, workingRow, vo.getMappingPropertiesVO(), consignment);
        String a4Printer = null;
        // The A4 printer string is mapped only when waybill properties exist; null means no A4
        // print.
        if (vo.getMappingPropertiesVO().getWayBillPropVO() != null) {
            a4Printer = mp.mapa4Printer(splitList, workingRow, vo, consignment);
        }
        if (vo.getNvitMappingVO() != null) {
            consignment.setNvitItems(new MappingNVIT().mapNvit2Consignment(splitList, workingRow, vo));
        }

        // consolidation: an open consignment found on Cargonizer is patched
        int gpdp = 2;
        String patchConsignmentID = "";
        // Consolidation is skipped when it is keyed on the sender's reference and that reference
        // is blank.
        if (vo.getConsolidationVO() != null
                && !(StringUtils.isBlank(consignment.getSendersReference()) && vo.getConsolidationVO().isConsolidationCRef())) {
            MappingConsolidation mc = new MappingConsolidation();
            Consignments oldCons = mc.checkConsolidation(vo, consignment);
            // Only a non-empty hit turns the save into a patch: the merged consignment replaces
            // the mapped one, and its id with 4 goes to saveConsignment instead of an empty id
            // with 2.
            if (oldCons != null && oldCons.getConsignment() != null && oldCons.getConsignment().length > 0) {
                consignment = mc.patchConsignment(oldCons, vo, consignment);
                patchConsignmentID = mc.getpatchConsignmentID();
                gpdp = 4;
            }
        }

        // Source details are attached before saving; the first row's number stands for the whole
        // order.
        consignment.setFileRowId(workingRow);
        consignment.setFileName(fileName);
        consignment.setFileOrderId(orderNumber);
        consignment.setFilePrinter(rowPrinter);

        // Any exception from the save propagates to the per-order catch in mappFile2Consignee; the
        // response XML is stored only after a successful save.
        Consignment saved = cc.saveConsignment(consignment, vo, true, gpdp, patchConsignmentID);
        cc.saveResponsXML(saved, vo, testing, workingRow, orderNumber, cc.getResponsXML());

        String msg = header() + AlertFormat.lineSeperator + '\u2022' + " INFO: File: " + fileName + " Row: " + workingRow
                + " - consignment created: " + saved.getNumber();
        updateConsole(msg);
        writeToLogFile(msg, vo);

        // Printing follows the save and uses the saved id and number.
        if (vo.getMappingPropertiesVO().getPrintService().equals(1)) {
            print(saved.getID(), saved.getNumber(), rowPrinter, a4Printer, index, size);
        }
        // Order info is written only when enabled and when the order has a number.
        if (vo.getMappingPropertiesVO().getOrderInfo2File().equals(1) && StringUtils.isNotBlank(orderNumber)) {
            new CustomOrderNumberUtil().saveOrderInfo2File(vo.getSenderID(), orderNumber, saved, null);
        }
    }

    /**
     * Prints the label on the row's printer, else the sender's selected printer; a waybill
     * "name;copies" prints on A4.
     */
    private void print(String conID, String conNumber, String rowPrinter, String a4Printer, int index, int size) {
        // Starts from the sender's selected printer; the null check further down covers a sender
        // without one.
        CargonizerAgentPrinter cap = vo.getMappingPropertiesVO().getSelectedPrinter();
        if (StringUtils.isNotBlank(rowPrinter)) {
            cap = new CargonizerAgentPrinter();
            // A digits-only value selects by printer id and anything else by name, e.g. 12 gives
            // id 12 and Lager gives the name Lager.
            if (NumberUtils.isDigits(rowPrinter)) {
                cap.setPrinterId(Integer.valueOf(rowPrinter));
            } else {
                cap.setPrinterName(rowPrinter);
            }
        }
        CargonizerAgentPrintService cps = new CargonizerAgentPrintService();
        cps.printSingleConsignment(vo, loginVO, cap, conID, true); // logged below, once
        // The log gets the printer name only when no id is set, so a printer chosen by id is
        // logged by id.
        if (cap != null) {
            new CargonizerAgentPrintLogg().createPrintLogg(conNumber, cap.getPrinterId() == null ? cap.getPrinterName() : null,
                    cap.getPrinterId(), vo.getSenderID(), index, size, fileName);
        }
        if (StringUtils.isNotBlank(a4Printer)) {
            // The part after the semicolon falls back to 1 when it is not a number.
            String[] a4 = a4Printer.split(";");
            cps.printA4PDF(vo, conID, a4[0], NumberUtils.toInt(a4[1], 1), 1);
        }
    }

    /**
     * The failed rows (and their messages) go to the error folder, on FTP to its Errorfiles
     * directory.
     */
    private void writeErrorFile(String rows, String message, boolean xml) {
        // Set first so that any failure below leaves the source file in place; cleared at the end
        // once both files are written and, when needed, uploaded.
        keepFile = true;
        // e.g. orders.csv becomes orders_<time>.csv, next to orders_<time>.csv_ErrorMessage.txt.
        String name = FilenameUtils.getBaseName(fileName) + "_" + TimeUtil.getCurrentDateTime4File() + "." + FilenameUtils.getExtension(fileName);
        MappingFTPVO ftpVO = vo.getMappingFTPVO();
        // An FTP mapping with a save directory sends the files to the server instead of the local
        // error folder; they are written to the FTP temp directory first.
        boolean upload = ftpVO != null && StringUtils.isNotBlank(ftpVO.getSaveDir());
        FilePathManager fpm = new FilePathManager();
        try {
            File errorFile;
            if (upload) {
                errorFile = new File(new FTPAgentClient().getFTPTempDirectory(), name);
            } else if (xml) {
                errorFile = new File(fpm.getErrorXMLFileNamePath(vo.getMappingPropertiesVO().getFileLocation(), name));
            } else {
                errorFile = new File(fpm.getErrorFileNamePath(vo.getMappingPropertiesVO().getFileLocation(), name));
            }
            File msgFile = new File(errorFile.getPath() + "_ErrorMessage.txt");
            errorFile.getParentFile().mkdirs();
            // The rows keep the sender's charset, like the source file, while the message file is
            // UTF-8.
            Files.write(errorFile.toPath(), rows.getBytes(charset()));
            Files.write(msgFile.toPath(), message.getBytes(StandardCharsets.UTF_8));
            if (upload) {
                Map<File, String> uploadMap = new HashMap<>();
                uploadMap.put(errorFile, FTPDirectoryEnum.ErrorFilesDir.getDirectory());
                uploadMap.put(msgFile, FTPDirectoryEnum.ErrorFilesDir.getDirectory());
                // Protocol 0 uses FTP; any other value uses SFTP.
                if (ftpVO.getProtocol().equals(0)) {
                    new FTPAgentClient().transferDataToFTP(ftpVO, uploadMap);
                } else {
                    new FTPAgentClient().transferDataToSFTP(ftpVO, uploadMap);
                }
            }
            keepFile = false;
        } catch (IOException ex) {
            LogManager.getLogger(MapFile2Consignment.class).fatal("Error writeErrorFile: ", ex);
        }
    }

    /**
     * Reads the whole source as text in the sender's charset and hands it to writeErrorFile; if
     * the read fails, keepFile stays true and the source is kept.
     */
    private void copyToErrorFolder(File file, String message, boolean xml) {
        keepFile = true;
        try {
            writeErrorFile(new String(Files.readAllBytes(file.toPath()), charset()), message, xml);
        } catch (IOException ex) {
            LogManager.getLogger(MapFile2Consignment.class).fatal("Error copyToErrorFolder: ", ex);
        }
    }

    /**
     * Same charset rule as readRows: the mapped charset, else UTF-8.
     */
    private String charset() {
        return vo.getMappingPropertiesVO().getCharset() != null ? vo.getMappingPropertiesVO().getCharset().getShortDescription() : StandardCharsets.UTF_8.name();
    }

    /**
     * The moved file and its random folder (see BatchController.moveLocalFile)
     */
    private void deleteFile(File file) {
        File dir = file.getParentFile();
        // The folder is removed only after the file is gone and only when it is not the configured
        // file location; File.delete also fails on a folder that still holds files.
        if (file.delete() && dir != null && !dir.getPath().equals(new File(vo.getMappingPropertiesVO().getFileLocation() + "").getPath())) {
            dir.delete();
        }
    }

    /**
     * Every console and log entry starts with this prefix, which also stops writeToLogFile from
     * adding its own header line.
     */
    private String header() {
        return "Sender ID: " + vo.getSenderID() + ": " + TimeUtil.getCurrentDateTime();
    }

    private static void updateConsole(String message) {
        if (BatchControllerJobConsole.instance != null) {
            // Runs on the JavaFX thread, and the instance is checked again there because it can be
            // cleared before the task runs; without a console nothing is shown, but callers still
            // write the user log.
            Platform.runLater(() -> {
                if (BatchControllerJobConsole.instance != null) {
                    BatchControllerJobConsole.instance.updateMessage(message);
                }
            });
        }
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // With this feature set, a document that contains a DOCTYPE fails to parse and throws.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * POST of an unchanged Cargonizer XML file to /consignments.xml
     */
    private static class XMLConsignmentPost extends CargonizerAPI {

        XMLConsignmentPost(String apiKey, String senderID) {
            super(apiKey, senderID, CargonizerAPI.getMainRunMode());
        }

        String post(byte[] body) throws Exception {
            setConnection("/consignments.xml", 2);
            HttpURLConnection con = getConnection();
            try (OutputStream out = con.getOutputStream()) {
                out.write(body);
            }
            int status = con.getResponseCode();
            // A status below 300 reads the body; otherwise the error stream is read, and when it
            // is null the response is empty.
            InputStream is = status < 300 ? con.getInputStream() : con.getErrorStream();
            String response = is == null ? "" : new String(is.readAllBytes(), StandardCharsets.UTF_8);
            if (is != null) {
                is.close();
            }
            if (status >= 300) {
                StringBuilder s = new StringBuilder();
                // Each error element's text becomes a bullet; a body that does not parse as XML is
                // shown raw instead.
                try {
                    NodeList errors = parse(response).getElementsByTagName("error");
                    for (int i = 0; i < errors.getLength(); i++) {
                        s.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(errors.item(i).getTextContent());
                    }
                } catch (Exception ex) {
                    s.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(response);
                }
                // The status code is always appended last, and the IOException carries the whole
                // text up to mappXMLFile2Consignee's error message.
                s.append(AlertFormat.lineSeperator).append('\u2022').append(" ERROR Https code: ").append(status);
                throw new IOException(s.toString());
            }
            return response;
        }
    }
}
