/*
 * Builds shipping consignments from order data taken from delimited text files (local, FTP or
 * SFTP), SQL databases, a jacob bridge object, and several accounting and web-shop connectors.
 * Most source methods first store the mapping configuration in the shared vo field. They then turn
 * an order into one delimited row, split it into fields and pass it to processLine, which runs the
 * mapping classes in a fixed order to assemble the consignment. Output and problems come back
 * through instance state: consignment and conList hold results, error gathers messages, and
 * selectedPrinter keeps the printer picked for the last row. After a consignment is saved,
 * updateTable, updateMamutTable, updateTripletexOrder and deleteFileRow write the outcome back to
 * the source.
 */
package no.cyrerix.cargonizeragent.batch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.SQLException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceConnect;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceOrderSummary;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceValueWrapper;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.db.JDBCConfiguration;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.mapping.MappingAbroadPayment;
import no.cyrerix.cargonizeragent.mapping.MappingCarrier;
import no.cyrerix.cargonizeragent.mapping.MappingConsignee;
import no.cyrerix.cargonizeragent.mapping.MappingDangerousGoods;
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
import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPowerOfficeVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVixVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeConnect;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceValueWrapper;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexConnect;
import no.cyrerix.cargonizeragent.tripletex.client.model.TripletexOrder;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.Twenty47Connection;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CustomPriceUtil;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.util.WatchedFilesUtil;
import no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect;
import no.cyrerix.cargonizeragent.vismanet.client.VismaNetConnectV3;
import no.cyrerix.cargonizeragent.vix.client.VixConnect;
import no.cyrerix.cargonizeragent.vix.client.VixValueWrapper;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.logging.log4j.LogManager;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All entry points share mutable fields, so the results of one call are replaced by the next call
 * on the same instance. The error field, getSelectedPrinter and getUpdateSql reflect only the most
 * recent call that set them.
 */
public class CustomConsignment {

    /**
     * Mapping configuration of the current lookup; processLine and the parcel merge in
     * prosessHashMap read it, so an entry method has to assign it before either runs.
     */
    private MainMappingVO vo;
    /**
     * Result of the most recent lookup; processLine assigns it as soon as the consignment object
     * is created, so after an exception in a later mapping step it can hold a partly mapped
     * consignment.
     */
    private Consignment consignment = null;
    /**
     * Printer picked by the properties mapping for the last processed row; processLine resets it
     * to an empty string before mapping, and the file readers copy it onto each consignment they
     * build.
     */
    private String selectedPrinter;
    /**
     * Watched files of the last file lookup, sorted by last-modified time.
     */
    private File[] files;
    /**
     * Message buffer for the caller. Most failure paths replace it with a new builder, while the
     * list methods create it up front and append to it, so it stays null until some path has
     * created it.
     */
    public StringBuilder error;
    /**
     * Bullet list of file names, one per line: filled for every file in getOrderlistFromFile, but
     * only when several files are present in getConsignmentFromFile.
     */
    public StringBuilder fileNames;
    private final MappingUtil mu = new MappingUtil();
    /**
     * Running parcel total for prosessHashMap, kept as a field because the forEach lambda there
     * cannot reassign a local variable.
     */
    private Integer numberParcel;
    /**
     * Name of the file read by readFile; in multi-file mode each name is appended with a leading
     * space and a trailing comma, so the names accumulate across reads.
     */
    public String filName = "";
    /**
     * Last statement run by updateTable after its placeholders were filled, returned by
     * getUpdateSql.
     */
    private String updateSql;
    /**
     * Output of the list-producing methods, recreated at the start of each of them.
     */
    private List<Consignment> conList;
    /**
     * Order fetched by getConsignmentFromTripletex, kept so the caller can hand it back to
     * updateTripletexOrder.
     */
    public TripletexOrder tripletexOrder;
    /**
     * Handed to the FTP client before it connects in getConsignmentFromFTPFile.
     */
    public ResourceBundle languageResources;

    /**
     * Get a consignment object from the input file.
     */
    public Consignment getConsignmentFromFile(MainMappingVO vo, String orderNumber, String fileLocation) throws FileNotFoundException, UnsupportedEncodingException, IOException {
        // Every watched file is scanned for rows whose order-number column equals orderNumber. In
        // multiple-orders mode the matching rows from all files are collected in hmap and merged
        // by prosessHashMap afterwards. In single-order mode readFile builds the consignment
        // directly, and the last file containing a match decides the result.
        this.vo = vo;
        fileNames = new StringBuilder();
        consignment = null;
        WatchedFilesUtil wfu = new WatchedFilesUtil();
        HashMap<Integer, String[]> hmap = new HashMap<>();

        files = wfu.getWatchedFiles(fileLocation);
        // oldest files first
        Arrays.sort(files, (f1, f2) -> Long.valueOf(f1.lastModified()).
                compareTo(f2.lastModified()));

        if (files.length > 0) {
            
            if(files.length == 1){
                readFile(files[0].getAbsoluteFile(), orderNumber, hmap, false);
            } else {
                for (File file : files) {
                    fileNames.append(AlertFormat.lineSeperator).append('•').append(" File: ").append(file.getName());
                    readFile(file, orderNumber, hmap, true);
                }
            }
            
            // Runs in single-order mode as well; there hmap stays empty, nothing happens, and the
            // consignment built by readFile is kept.
            prosessHashMap(hmap);

        } else {
            // The message names the configured file location, which can differ from the
            // fileLocation argument, for example the temporary directory used by the FTP and SFTP
            // paths.
            throw new FileNotFoundException(vo.getMappingPropertiesVO().getFileLocation());
        }

        return consignment;
    }
    
    /**
     * Builds one consignment per non-blank row of every watched file, oldest file first, to list
     * all pending orders. Rows that fail to map are skipped, and their messages are appended to
     * error, which is created here so the appends in processLine have a buffer. Throws
     * FileNotFoundException naming the configured location when no file is present.
     */
    public List<Consignment> getOrderlistFromFile(MainMappingVO vo) throws FileNotFoundException, UnsupportedEncodingException, IOException {
        this.vo = vo;
        error = new StringBuilder();
        conList = new ArrayList<Consignment>();
        Map<Integer, String[]> hmap = new HashMap<>();
        fileNames = new StringBuilder();
        
        WatchedFilesUtil wfu = new WatchedFilesUtil();

        // Unlike getConsignmentFromFile, the location always comes from the configuration here.
        files = wfu.getWatchedFiles(vo.getMappingPropertiesVO().getFileLocation());

        // oldest files first
        Arrays.sort(files, (f1, f2) -> Long.valueOf(f1.lastModified()).
                compareTo(f2.lastModified()));

        if (files.length > 0) {
            for (File file : files) {
                fileNames.append(AlertFormat.lineSeperator).append('•').append(" File: ").append(file.getName());
                getFileConsigmentMap(file);
            }
        } else {
            throw new FileNotFoundException(vo.getMappingPropertiesVO().getFileLocation());
        }
        
        return conList;
    }
    
    /**
     * Reads one file in the configured charset and maps every non-blank line through processLine
     * in list mode. rowCount also counts blank lines, so the stored FileRowId is the 1-based
     * physical line number that deleteFileRow later matches. Each mapped consignment is tagged
     * with row, absolute path, order value and printer before it is added to conList.
     */
    private void getFileConsigmentMap(File file) throws FileNotFoundException, UnsupportedEncodingException, IOException {
        String sCurrentLine;
        BufferedReader bufferReader = null;
        FileInputStream fis = new FileInputStream(file);
        try {
            bufferReader = new BufferedReader(new InputStreamReader(fis, vo.getMappingPropertiesVO().getCharset().getShortDescription()));
            int rowCount = 0;
            while ((sCurrentLine = bufferReader.readLine()) != null) {
                rowCount++;
                consignment = null;
                if (StringUtils.isNotBlank(sCurrentLine)) {

                    // contains on an empty string is true for every line, so double quotes are
                    // stripped from each non-blank line before splitting; e.g. "1001";"AB" becomes
                    // 1001;AB.
                    if (sCurrentLine.contains("")) {
                        // Viktig! Koden under sikrer at vi sletter evt. anførselstegn rundt alle verdier
                        // "Importert-fra","ORDERNR","KUNDENR","KUNDENAVN","ADR1","ADR2","POSTNR","POSTSTED","LAND","KOLLITOTAL","REF-VAR","REF-LEV","TILRETTELEGG","COLLI-AVSLAG","TEKST1",
                        String line = sCurrentLine.replace("\"", "");
                        sCurrentLine = line;
                    }
                    // A separator matched by MappingUtil.metacharacters gets a backslash in front,
                    // because String.split takes a regular expression and must split on the
                    // literal character.
                    String splitby = vo.getMappingPropertiesVO().getSplitBy();
                    Matcher m = MappingUtil.metacharacters.matcher(splitby);
                    if (m.matches()) {
                        splitby = "\\" + vo.getMappingPropertiesVO().getSplitBy();
                    }
                    
                    // The limit of -1 keeps trailing empty fields so column positions stay stable;
                    // e.g. a;b;; splits into four fields rather than two.
                    String[] splitList = sCurrentLine.split(splitby, -1);
                    
                    // The configured order-number column of this row, stored later as the
                    // consignment's file order id.
                    String value = mu.getStringValue(splitList, vo.getMappingPropertiesVO().getOrderNumber(), null, null, rowCount, false, false, false, false);
                    // List mode (true) makes processLine append failures to error and return null,
                    // so a bad row is skipped instead of wiping earlier messages.
                    consignment = processLine(splitList, rowCount, "",true);
                    if(consignment != null){
                        consignment.setFileRowId(rowCount);
                        consignment.setFileName(file.getAbsolutePath());
                        consignment.setFileOrderId(value);
                        consignment.setFilePrinter(this.selectedPrinter);
                        conList.add(consignment);
                    }
                    
                }
            }
        } finally {
            fis.close();
            bufferReader.close();
        }
    }
    
    /**
     * Scans one file for rows whose trimmed order-number value equals the trimmed orderNumber. In
     * multiple-orders mode every match is queued in hmap under the key size plus one, so rows from
     * several files share one sequence 1, 2, 3. Otherwise the first match is mapped at once and
     * the scan of this file stops.
     */
    private void readFile(File orderFile, String orderNumber, HashMap<Integer, String[]> hmap, boolean multiFiles) throws FileNotFoundException, UnsupportedEncodingException, IOException {

        // With one file filName is replaced; with several it is appended to, e.g. reading a.txt
        // then b.txt after the initial empty value gives " a.txt, b.txt,".
        if(multiFiles){
            filName = filName + " " + orderFile.getName() + ",";
        } else {
            filName = orderFile.getName();
        }

        String sCurrentLine;
        BufferedReader bufferReader = null;
        FileInputStream fis = new FileInputStream(orderFile);
        try {
            bufferReader = new BufferedReader(new InputStreamReader(fis, vo.getMappingPropertiesVO().getCharset().getShortDescription()));
            // Row numbers are 1-based and count blank lines, matching the numbering used by
            // deleteFileRow.
            int rowCount = 0;
            while ((sCurrentLine = bufferReader.readLine()) != null) {
                rowCount++;
                if (StringUtils.isNotBlank(sCurrentLine)) {
                    
                    if (sCurrentLine.contains("")) {
                        String line = sCurrentLine.replace("\"", "");
                        sCurrentLine = line;
                    }
                    String splitby = vo.getMappingPropertiesVO().getSplitBy();
                    Matcher m = MappingUtil.metacharacters.matcher(splitby);
                    if (m.matches()) {
                        splitby = "\\" + vo.getMappingPropertiesVO().getSplitBy();
                    }
                   
                    String[] splitList = sCurrentLine.split(splitby, -1);
                    
                    String value = mu.getStringValue(splitList, vo.getMappingPropertiesVO().getOrderNumber(), null, null, rowCount, false, false, false, false);
                    // Both sides are trimmed, so padding does not block a match; e.g. " 1001 " in
                    // the file matches 1001.
                    if (value.trim().equals(orderNumber.trim())) {
                        // MultipleOrders equal to 1 turns on collecting: each matching row is kept
                        // raw for prosessHashMap instead of being mapped here.
                        if ((vo.getMultipleOrdersVO() != null) && (vo.getMultipleOrdersVO().getMultipleOrders().equals(1))) {
                            int count = hmap.size() + 1;
                            hmap.put(count, splitList);
                            
                        } else {
                            consignment = processLine(splitList, rowCount, "",false);
                            if (consignment != null) {
                                consignment.setFileRowId(rowCount);
                                consignment.setFileName(orderFile.getAbsolutePath());
                                consignment.setFileOrderId(value);
                                consignment.setFilePrinter(this.selectedPrinter);
                            }
                            // Only this file's scan ends here; getConsignmentFromFile still reads
                            // later files, and a match in one of them replaces this consignment.
                            break;
                        }
                    } else if (value.length() != orderNumber.length()) {
                        error = new StringBuilder();
                        error.append(AlertFormat.lineSeperator).append("•").append("The value in the file is longer than the specified order number");
                        error.append(AlertFormat.lineSeperator).append("•").append("Value in file is: ").append(" ").append(value.length()).append(" characters long");
                        error.append(AlertFormat.lineSeperator).append("•").append("Order number is: ").append(" ").append(orderNumber.length()).append(" characters long");
                        error.append(AlertFormat.lineSeperator).append("•").append("This indicates that there are hidden characters in your file. Check the charset in your file and make sure that you have specified the same charset in the configuration");
                    }
                }
            }
        } finally {
            fis.close();
            bufferReader.close();
        }
    }

    // Doubles single quotes so the value cannot close the surrounding SQL string literal.
    private String escapeSqlValue(String value) {
        // e.g. it's becomes it''s; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Get a consignment object from the database.
     *
     * Errors are stored in the error field.
     */
    public Consignment getConsignmentFromDB(MainMappingVO vo, String orderNumber) {
        // Runs the configured SQL list with the order number and treats the result as one
        // delimited row, split with the escaped separator and mapped as row 0. A blank result, a
        // ClassNotFoundException or an SQLException leaves splitList null, so null is returned; in
        // the exception cases error also holds the message.
        this.vo = vo;
        consignment = null;
        JDBCConfiguration jdbcc = new JDBCConfiguration();
        
        String[] splitList = null;
        
        try {
            String result = jdbcc.excecuteSQL(vo.getMappingSqlSettingsVO(), vo.getMappingSqlSettingsVO().getSqlList(), false, orderNumber);
            if (StringUtils.isNotBlank(result)) {
                splitList = result.split(MappingUtil.escapeSplitBy(vo.getMappingPropertiesVO().getSplitBy()), -1);
            } else {
                consignment = null;
            }
        } catch (ClassNotFoundException | SQLException ex) {
            error = new StringBuilder();
            error.append("Error executing sql: ").append(ex.getMessage());
        }
        if (splitList != null) {
            consignment = processLine(splitList, 0, orderNumber, false);            
        }
        return consignment;
    }
    
    /**
     * Runs the order-list SQL and returns the rows collected by JDBCConfiguration. When the query
     * yields a blank result or fails, null is returned rather than an empty list; on failure error
     * holds the message.
     */
    public List<String> getOrderlistFromDB(MainMappingVO vo){
        this.vo = vo;
        JDBCConfiguration jdbcc = new JDBCConfiguration();
        List<String> StringResult = null;
        try {
            String result = jdbcc.excecuteSQL(vo.getMappingSqlSettingsVO(), vo.getMappingSqlSettingsVO().getOrderListSql(), true);
            if(StringUtils.isNotBlank(result)){
                StringResult = jdbcc.getResultList();
            }
        } catch (ClassNotFoundException | SQLException ex) {
            error = new StringBuilder();
            error.append("Error executing sql: ").append(ex.getMessage());
        }
        
        return StringResult;
    }
    
    /**
     * Runs the dangerous-goods SQL for the order and maps each returned row into DGS entries,
     * numbering rows from 1; unlike the other database methods it does not store vo. An SQL
     * failure gives an empty list. A row that throws IllegalArgumentException is skipped, only the
     * last such message stays in error, and the remaining rows are still mapped.
     */
    public List<DGS> getDgsListFromDB(MainMappingVO vo, String orderNumber) {
        List<String> StringResult = null;
        List<DGS> dgsResultList = new ArrayList<>();
        JDBCConfiguration jdbcc = new JDBCConfiguration();

        try {
            // The return value is not used; the rows are read from getResultList afterwards.
            jdbcc.excecuteSQL(vo.getMappingSqlSettingsVO(), vo.getMappingSqlSettingsVO().getDgsSqlList(), true, orderNumber);
            StringResult = jdbcc.getResultList();
        } catch (ClassNotFoundException | SQLException ex) {
            error = new StringBuilder();
            error.append("Error executing sql: ").append(ex.getMessage());
        }

        if ((StringResult != null) && !StringResult.isEmpty()) {            
            MappingDangerousGoods dgs = new MappingDangerousGoods();
            int rowCount = 0;            
            String splitby = MappingUtil.escapeSplitBy(vo.getMappingPropertiesVO().getSplitBy());
            for (String ss : StringResult) {
                rowCount++;
                String[] splitList = ss.split(splitby, -1);
                try {                    
                    ArrayList<DGS> mapDangerousGoods = dgs.mapDangerousGoods(splitList, rowCount, vo.getDangerousGoodsMappingVO());
                    dgsResultList.addAll(mapDangerousGoods);
                } catch (IllegalArgumentException ex) {
                    error = new StringBuilder();
                    error.append("Error mapping ADR values: ").append(ex.getMessage());
                }
            }
        }

        return dgsResultList;
    }
    
    
    /**
     * Get a consignment object from Mamut.
     *
     * Errors are stored in the error field.
     */
    public Consignment getConsignmentFromMamut(JACOBMamutAPI jacob, MainMappingVO vo, String orderNumber) {
        this.vo = vo;
        consignment = null;
        List<String> sqlOrdernrList = new ArrayList<>();
        // Every ? in each configured statement is replaced by the escaped order number; e.g. where
        // orderid = '?' with order 12'3 becomes where orderid = '12''3'. Any exception from the
        // bridge is reported through error, and null is returned.
        vo.getMappingJACOBMamutSettingsVO().getSqlList().stream().map((s) -> s.replace("?", escapeSqlValue(orderNumber))).forEach((ordernr) -> {
            sqlOrdernrList.add(ordernr);
        });
        String[] splitList = null;

        try {
            String result = jacob.excecuteSQL(sqlOrdernrList);
            if (StringUtils.isNotBlank(result)) {
                splitList = result.split(MappingUtil.escapeSplitBy(vo.getMappingPropertiesVO().getSplitBy()), -1);
            } else {
                consignment = null;
            }
        } catch (Exception ex) {
            error = new StringBuilder();
            error.append("Error executing sql : ");
            error.append(ex.getMessage());
        }
        if (splitList != null) {
            consignment = processLine(splitList, 0, orderNumber, false);
            
        }
        return consignment;
    }
    
    /**
     * Connects to the configured FTP server, downloads the files listed in the configured
     * directory into the temporary FTP directory, and then reuses getConsignmentFromFile on those
     * copies. When the download reports failure null is returned, because consignment was cleared
     * first. When no connection is established, FileNotFoundException names the remote directory.
     */
    public Consignment getConsignmentFromFTPFile(MainMappingVO vo, String orderNumber) throws FileNotFoundException, IOException {
        this.vo = vo;
        consignment = null;
        fileNames = new StringBuilder();
        FTPAgentClient fca = new FTPAgentClient();
        fca.setLanguageResources(languageResources);
        FTPClient ftpClient = fca.createFTPConnection(vo.getMappingFTPVO());
        String dirPath = vo.getMappingFTPVO().getFileDir();
        String temptDirPath = FilePathManager.getTempFTPdir();
        
        boolean success = ftpClient.isConnected();

        if (success) {
            ftpClient.changeWorkingDirectory(dirPath);
            FTPFile[] ftpFiles = ftpClient.listFiles();
            boolean downloadOK = fca.downloadFTPFiles(ftpClient, ftpFiles, temptDirPath);
            if (downloadOK) {
                getConsignmentFromFile(vo, orderNumber, temptDirPath);
            }

            if (ftpClient.isConnected()) {
                ftpClient.logout();
                ftpClient.disconnect();
            }
        } else {
            throw new FileNotFoundException(vo.getMappingFTPVO().getFileDir());
        }

        return consignment;
    }
    
     /**
     * Get a consignment object from a file on the SFTP server.
     */
    public Consignment getConsignmentFromSFTPFile(MainMappingVO vo, String orderNumber) throws FileNotFoundException, IOException, Exception {
        // Lists the remote directory, downloads those files into the temporary FTP directory and
        // parses them with getConsignmentFromFile, which also sets vo and clears consignment. An
        // empty listing or a failed download throws FileNotFoundException naming the remote
        // directory instead of returning null.
        FTPAgentClient fca = new FTPAgentClient();
        String temptDirPath = FilePathManager.getTempFTPdir();
        List<String> fileList = fca.getSFTPFileListe(vo.getMappingFTPVO(),false);
       
        if (!fileList.isEmpty()) {
            boolean downloadOK = fca.downloadSFTPFiles(vo.getMappingFTPVO(), fileList, temptDirPath, false);
            if (downloadOK) {
                getConsignmentFromFile(vo, orderNumber, temptDirPath);
            } else {
                throw new FileNotFoundException(vo.getMappingFTPVO().getFileDir());
            }
        } else {
            throw new FileNotFoundException(vo.getMappingFTPVO().getFileDir());
        }

        return consignment;
    }
    
    /**
     * Maps the first collected row to the consignment and adds the parcels of the remaining rows.
     */
    private void prosessHashMap(HashMap<Integer, String[]> hmap) {
        
        MappingNumberSeries mns = new MappingNumberSeries();
        
        if (!hmap.isEmpty()) {
            // The first key in the map's iteration order supplies the full consignment (consignee,
            // product, services), and the remaining rows add only parcels. If processLine returns
            // null for that row, nothing is merged and consignment stays null.
            Integer firstkey = (Integer) hmap.keySet().toArray()[0];
            String[] valueForFirstKey = hmap.get(firstkey);
            consignment = processLine(valueForFirstKey, firstkey, "", false);
            if (consignment != null) {
                // Removed before the loop so the first row's parcels are not added a second time.
                hmap.remove(hmap.keySet().toArray()[0]);
                List<Parcel> parcelList = new ArrayList<>();
                MappingParcel cmp = new MappingParcel();
                // Starts from the first row's parcel count and adds each remaining row's count;
                // e.g. 2 parcels on the first row plus rows with 1 and 3 give a total of 6.
                numberParcel = consignment.getNumberOfParcels();
                
                hmap.entrySet().forEach((entry) -> {
                    // Each extra row is mapped with the first row's transport agreement, a null
                    // product and its own map key as the row number.
                    parcelList.addAll(cmp.mapParcel2Consignment(entry.getValue(), entry.getKey(), vo, null, true, consignment.getTransportAgreement(),"",mns));
                    numberParcel = numberParcel + cmp.getNumberOfParcels();
                });
                consignment.getParcels().addAll(parcelList);
                consignment.setNumberOfParcels(numberParcel);
            }
        }
    }

    /**
     * get a fully mapped consignment
     */
    
    public Consignment processLine(String[] splitList, int workingRow, String orderNumber, boolean orderList) {
        // Maps one split row into a consignment in a fixed order. Transport agreement and product
        // come first because the parcel mapping needs both, then consignee and parcels, then the
        // consignment is created and each optional section runs only when its mapping VO is
        // configured. The selected printer is cleared first, so a row that selects none does not
        // inherit the previous row's printer.
        MappingNumberSeries mns = new MappingNumberSeries();
        // The catch block reads this static buffer, so it is reset here to report only text
        // gathered during this row.
        MapFile2Consignment.exceptionError = new StringBuilder();
        boolean optionalPostOffice = false;
        
        try {
            //Reset the printer
            selectedPrinter = new String();
            
            //Add transport agreement            
            MappingCarrier carrier = new MappingCarrier();
            TransportAgreement transportAgreement = carrier.mapTransportAgreement2Consignment(splitList, workingRow, vo);
            
            //Add product            
            MappingProduct prodMapping = new MappingProduct();
            Product product = prodMapping.mapProduct2Consignment(splitList, workingRow, vo);
            
            //Add consignee
            MappingConsignee ccm = new MappingConsignee();
            Consignee consignee = ccm.mapConsignee2Consignment(splitList, workingRow, vo.getConsigneeMappingVO(), null, false, null,false);
            
            //Add parcels
            MappingParcel cmp = new MappingParcel();
            // Parcels are built from the product and transport agreement mapped above; mns
            // collects the parcel number series that is copied onto the consignment once it
            // exists.
            List<Parcel> parcelList = cmp.mapParcel2Consignment(splitList, workingRow, vo, product, true, transportAgreement,orderNumber, mns);
            
            // created Cargonizer consignment with the information from above.
            CargonizerConsignment cc = new CargonizerConsignment(vo.getApiKey(), vo.getSenderID(), CargonizerAPI.getMainRunMode());
            
            // From here on this.consignment holds the new object, so an exception in any later
            // step leaves a partly mapped consignment in the field.
            this.consignment = cc.createConsignment(transportAgreement, product, consignee, parcelList);
            
            this.consignment.setParcelNumberSeries(mns.getParcelNumberSeries());

            // add Cargonizer consignment properties
            this.consignment.setTransportAgreement(transportAgreement);
            // The count is read from the same MappingParcel instance after mapParcel2Consignment
            // has run; prosessHashMap later adds the counts of extra rows to it.
            this.consignment.setNumberOfParcels(cmp.getNumberOfParcels());            
            
            //Add consignment number
            if (vo.getNumberSeriesMappingVO() != null) {
                this.consignment.setConsignmentNumber(mns.mapConsigmnetNumber(splitList, workingRow, vo.getNumberSeriesMappingVO()));                
            }

            //Add consignment number series
            this.consignment.setConsinmentNumberSeries(mns.getConsinmentNumberSeries());
            
            // add custom message to consignment
            if (vo.getMessageMappingVO() != null) {
                MappingMessage mcm = new MappingMessage();
                mcm.mapMessage2Consignment(splitList, workingRow, vo.getMessageMappingVO(), this.consignment);
            }
            
            //Add references
            if (vo.getReferenceMappingVO() != null) {
                MappingReference crm = new MappingReference();
                crm.mapReference2Consignment(splitList, workingRow, vo.getReferenceMappingVO(), this.consignment);
            }
           
            if (vo.getServiceMappingVO() != null) {
                //Add services
                MappingService csm = new MappingService();
                csm.mapService2Consignment(splitList, workingRow, vo.getServiceMappingVO(), this.consignment, csm);
                // Kept for the service-partner decision below, which is why services are mapped
                // before the delivery point.
                optionalPostOffice = csm.getOptionalPostOffice();
            }
            
            //Add Return part            
            MappingReturnPart mrrp = new MappingReturnPart();
            // A return part mapped from the row takes precedence; the transport-agreement return
            // part in the properties is used only when no row mapping is configured.
            if (vo.getReturnPartMappingVO() != null) {
                mrrp.mapReturnPart2Consignment(splitList, workingRow, vo.getReturnPartMappingVO(), this.consignment);
            } else if(vo.getMappingPropertiesVO().getTaReturnPartVO() != null){
                mrrp.mapCustomReturnPart(vo, this.consignment);
            }
             
           
            //add third party info            
            if (vo.getThirdPartyMappingVO() != null) {
                MappingThirdParty ctm = new MappingThirdParty();
                ctm.mapThirdPart2Consignment(splitList, workingRow, vo.getThirdPartyMappingVO(), this.consignment);
            }

            //add 'delivery part' info
            if (vo.getDeliveryPartMappingVO() != null) {
                MappingDeliveryPart mrp = new MappingDeliveryPart();
                mrp.mapDeliveryPart2Consignment(splitList, workingRow, vo.getDeliveryPartMappingVO(), this.consignment);
            }

            //add Abroad Payments info
            if (vo.getAbroadPaymentMappingVO() != null) {
                MappingAbroadPayment capm = new MappingAbroadPayment();
                capm.mapAbroadPrePayment2Consignment(splitList, workingRow, vo.getAbroadPaymentMappingVO(), this.consignment);
            }            
           
            //add service partner info            
            MappingDeliveryPoint dpm = new MappingDeliveryPoint();
            // A service partner is mapped when the product requires one, or when it only allows
            // one and the services mapping set optionalPostOffice; e.g. a product that allows but
            // does not require a partner gets none if optionalPostOffice is false.
            if ((this.consignment.getProduct() != null && 
                    (this.consignment.getProduct().isRequiresServicePartner()
                    || (this.consignment.getProduct().isServicePartnerPossible()
                            && optionalPostOffice)))){
                dpm.mapDeliveryPoint2Consignment(splitList, workingRow, vo, this.consignment, false, null,false);
            }
            
            // add special properties to consignment
            if (vo.getMappingPropertiesVO() != null) {
                MappingProperties mp = new MappingProperties();
                // The printer chosen here is what the file readers stamp onto each consignment and
                // what getSelectedPrinter returns.
                selectedPrinter = mp.mapPrinterProperties(splitList, workingRow, vo, this.consignment);
                mp.mapProperties2Consignment(splitList, workingRow, vo.getMappingPropertiesVO(), this.consignment);
            }
            
            //Add NVIT info
            if (vo.getNvitMappingVO() != null) {
                MappingNVIT mhvit = new MappingNVIT();
                this.consignment.setNvitItems(mhvit.mapNvit2Consignment(splitList, workingRow, vo));
            }
            
        } catch (Exception ex) {
            
            // In single-order mode error is replaced with this row's message; in list mode
            // messages are appended, so every failing row is reported. The static buffer's text is
            // used when it is non-empty, otherwise the exception message.
            if (MapFile2Consignment.exceptionError != null) {
                if (MapFile2Consignment.exceptionError.length() != 0) {
                    if (!orderList){
                    error = new StringBuilder();
                    }
                    error.append(MapFile2Consignment.exceptionError.toString());
                } else {
                    if (!orderList){
                    error = new StringBuilder();
                    }
                    error.append(ex.getMessage());
                }
            }
            org.apache.logging.log4j.LogManager.getLogger(CustomConsignment.class).fatal("Error in getConsignment, EX: {} row: {} Error: {}", ex);

            // List mode drops the failed row. Single-order mode falls through and returns whatever
            // this.consignment holds, either a partly mapped consignment or the value it had
            // before this call.
            if (orderList) {
                return null;
            }

        }
        return consignment;
    }
    
    /**
     * Printer set by the last processLine call, or empty when that row selected none.
     */
    public String getSelectedPrinter() {
            return selectedPrinter;
        }
    
    /**
     * Update the order table with the information of the saved consignment.
     */
   public int updateTable(MainMappingVO vo, Consignment savedConsignment, String orderNumber) throws ClassNotFoundException, SQLException, Exception {
        // Runs each configured update statement after filling its placeholder words. Each
        // occurrence of the word orderNumber becomes a ? bound to the order number. The words
        // trackingUrl, consignmentNo, trackingLink, grossAmount and netAmount are replaced by
        // quoted, escaped literals taken from the saved consignment. Returns the status of the
        // last statement.
        updateSql = "";
        int statusCode = 0;
        JDBCConfiguration jdbcc = new JDBCConfiguration();
        String consignmentNo = null;
        String trackingLink = null;
        String trackingUrl = null;
        String grossAmount = null;
        String netAmount = null;
    
        // The placeholder values are declared outside the loop, so a value computed for one
        // statement is also substituted into later statements that contain the same word.
        List<String> updateSqlList = vo.getMappingSqlSettingsVO().getUpdateSQLlList();        
        
        if (updateSqlList != null && !updateSqlList.isEmpty()) {
            for (String sql : updateSqlList) {
                // A statement containing trackingUrl gets either the real URL (URL update mode) or
                // the consignment number, optionally prefixed with the carrier name, e.g. Carrier:
                // 70123. In that pass consignmentNo and trackingLink are not computed.
                if (sql.contains("trackingUrl")) {
                    if(vo.getMappingSqlSettingsVO().isUrlUpdateModus()){
                        trackingUrl = "'" + escapeSqlValue(savedConsignment.getTrackingURL())+ "'";
                    } else {
                        String carrierSendNr = "";
                        if(vo.getMappingSqlSettingsVO().isCarrierInfo()){
                          carrierSendNr = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(savedConsignment) + ": " + validateConsignmentNr(savedConsignment.getNumber());
                        } else {
                          carrierSendNr = validateConsignmentNr(savedConsignment.getNumber());
                        }
                        trackingUrl = "'" + escapeSqlValue(carrierSendNr) + "'";
                    }                   
                } else {
                    // Uses the same carrier-prefix rule and the same trimming through
                    // validateConsignmentNr as the trackingUrl branch.
                    if (sql.contains("consignmentNo")) {
                        String consignmentValue;
                        if(vo.getMappingSqlSettingsVO().isCarrierInfo()){
                            consignmentValue = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(savedConsignment) + ": " + validateConsignmentNr(savedConsignment.getNumber());
                        } else {
                            consignmentValue = validateConsignmentNr(savedConsignment.getNumber());
                        }
                        consignmentNo = "'" + escapeSqlValue(consignmentValue) + "'";
                    }
                    if (sql.contains("trackingLink")) {
                        trackingLink = "'" + escapeSqlValue(savedConsignment.getTrackingURL()) + "'";
                    }
                }                
                if (sql.contains("grossAmount")) {
                    grossAmount = "'" + escapeSqlValue(String.valueOf(savedConsignment.getGrossAmount())) + "'";
                }
                if (sql.contains("netAmount")) {
                    //only calc if the spesials prop is set.
                    netAmount = "'" + escapeSqlValue(String.valueOf(savedConsignment.getNetAmount())) + "'";
                    // When the custom shipping calculation is configured, CustomPriceUtil
                    // recalculates the net amount from the saved value, and a result other than
                    // BigDecimal.ZERO replaces the quoted saved amount.
                    if(vo.getMappingPropertiesVO().getCustomChippingCalcVO() != null && StringUtils.isNotBlank(netAmount) && !netAmount.equals("0")){
                        BigDecimal orgNetAmount = new BigDecimal(savedConsignment.getNetAmount());
                        BigDecimal updatedNetPrice = getCustomPrice(orgNetAmount, savedConsignment, vo);
                        if(!updatedNetPrice.equals(BigDecimal.ZERO)){
                         netAmount = "'" + updatedNetPrice.toString() + "'";   
                        }                        
                    }
                }
                // Counted before the replacement so the parameter list matches the number of ?
                // marks; e.g. where a = orderNumber or b = orderNumber yields two copies.
                // Replacing orderNumber first also keeps the literals inserted below from being
                // turned into ? marks.
                List<String> orderNumbers = Collections.nCopies(StringUtils.countMatches(sql, "orderNumber"), orderNumber);
                sql = sql.replace("orderNumber", "?");

                if (StringUtils.isNotBlank(trackingUrl)) {
                    sql = sql.replace("trackingUrl", trackingUrl);
                }
                if (StringUtils.isNotBlank(grossAmount)) {
                    sql = sql.replace("grossAmount", grossAmount);
                }
                if (StringUtils.isNotBlank(netAmount)) {
                    sql = sql.replace("netAmount", netAmount);
                }
                if (StringUtils.isNotBlank(consignmentNo)) {
                    sql = sql.replace("consignmentNo", consignmentNo);
                }
                if (StringUtils.isNotBlank(trackingLink)) {
                    sql = sql.replace("trackingLink", trackingLink);
                }
                
                updateSql = sql;
                // Each statement runs at once, so statusCode and updateSql end up describing only
                // the last statement.
                statusCode = jdbcc.updateTable(vo.getMappingSqlSettingsVO(), sql, orderNumbers);
            }
        }
        return statusCode;
    } 
    
    /**
     * Delegates to CustomPriceUtil.validateCustomPrice with the original net price, the
     * consignment and the mapping.
     */
    private BigDecimal getCustomPrice(BigDecimal orgNetPrice, Consignment con, MainMappingVO mainvo){
        CustomPriceUtil cpu = new CustomPriceUtil();
        return cpu.validateCustomPrice(orgNetPrice, con, mainvo);
    }
   
   public String getUpdateSql(){
       return this.updateSql;
   }
       
    /**
    * Update the freight number of the order in Mamut.
    */
   public void updateMamutTable(MainMappingVO vo, Consignment savedConsignment, JACOBMamutAPI jacob, String orderNumber) {     
     // Picks the value to write: the tracking URL when that flag is on, otherwise the consignment
     // number when its flag is on, and the tracking URL again when neither flag is set. With both
     // flags on, the URL wins.
     String updateValue = "";
     
     if(vo.getMappingJACOBMamutSettingsVO().isUpdateTrackingURL()){
         updateValue = savedConsignment.getTrackingURL();
     } else if(vo.getMappingJACOBMamutSettingsVO().isUpdateCnsignmentNr()){
          updateValue = validateConsignmentNr(savedConsignment.getNumber());
     } else if(!vo.getMappingJACOBMamutSettingsVO().isUpdateCnsignmentNr() && 
             !vo.getMappingJACOBMamutSettingsVO().isUpdateTrackingURL()){
         updateValue = savedConsignment.getTrackingURL();
     }
     
     // Order id and value are embedded as escaped single-quoted literals, so a quote in either is
     // doubled rather than ending the literal.
     String updateSQL = "update g_order \n"
             + "set freightnumber = '"+escapeSqlValue(updateValue)+"'\n"
             + "where orderid = '" + escapeSqlValue(orderNumber) + "'";
     
     try{
       jacob.updateSQL(updateSQL);
     } catch (Exception ex) {
            // Failures are only logged, and the method returns normally either way.
            org.apache.logging.log4j.LogManager.getLogger(CustomConsignment.class).fatal("Error updating mamut", ex);
      }       
   }
   
   /**
    * Returns the number unchanged unless it is exactly 20 characters long and starts with 401, in
    * which case those three characters are removed; e.g. 40112345678901234567 becomes
    * 12345678901234567, while a 19-character number starting with 401 is kept. A null number
    * throws NullPointerException on length().
    */
   private String validateConsignmentNr(String savedConsignmentNr){
       String consignmentNr = savedConsignmentNr;
       // strip the leading 401 from 20 character consignment numbers
       if((savedConsignmentNr.length() == 20) && savedConsignmentNr.startsWith("401")){
           consignmentNr = savedConsignmentNr.replaceFirst("401", "");
       }
       return consignmentNr;        
   }
   
   /**
    * Removes one consumed order row from its source file. Lines are read in the configured charset
    * and written back without the row whose order value equals fileOrderID at line fileRowID.
    * Blank lines are dropped, quotes are stripped from the kept lines, and every line ends with
    * \n.
    */
   public void deleteFileRow(Integer fileRowID, String fileName, String fileOrderID, MainMappingVO mavo) throws FileNotFoundException, IOException, UnsupportedEncodingException{
       
       File file = new File(fileName);
      
       // The message names the parent directory, not the file itself.
       if (!file.exists()) {
            throw new FileNotFoundException("File not found: " + file.getParent());
        }
        Charset c = Charset.forName(mavo.getMappingPropertiesVO().getCharset().getShortDescription());
	BufferedWriter bufferWriter = null;
        StringBuilder sb = new StringBuilder("");
        // Starts at 1 and also advances on blank lines, so it agrees with the 1-based row numbers
        // stored by the readers.
        int linenumber = 1;
        
        String splitby = mavo.getMappingPropertiesVO().getSplitBy();
        Matcher m = MappingUtil.metacharacters.matcher(splitby);
        if (m.matches()) {
            splitby = "\\" + mavo.getMappingPropertiesVO().getSplitBy();
        }
        List<String> lines = Files.readAllLines(file.toPath(),c);
        
        for (String sCurrentLine : lines) {  
          if (StringUtils.isNotBlank(sCurrentLine)) {
                    
            if (sCurrentLine.contains("")) {
              String line = sCurrentLine.replace("\"", "");
              sCurrentLine = line;
            }
            String[] splitList = sCurrentLine.split(splitby, -1);

            // The order value is looked up with fileRowID as its row argument, not with the
            // current line number.
            String orderIdValue = mu.getStringValue(splitList, mavo.getMappingPropertiesVO().getOrderNumber(), null, null, fileRowID, false, false, false, false);

            if (!orderIdValue.equals(fileOrderID) || linenumber != fileRowID) {                   
              sb.append(sCurrentLine).append("\n");
            }
          }      
          linenumber++;
        } 
        
        // A file with no rows left is deleted instead of being left empty.
        if(StringUtils.isBlank(sb)){
            file.delete();
        } else {
            // The file is overwritten (append false) with the remaining lines in the configured
            // charset.
            bufferWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,false), mavo.getMappingPropertiesVO().getCharset().getShortDescription()));
            bufferWriter.write(sb.toString());
            bufferWriter.close();
        }
       
   }
   
    /**
     * Fetches the order by invoice number or by order number, as the settings choose, as one
     * delimited row. It keeps the fetched order in tripletexOrder for the later update and maps
     * the row as row 0. The separator goes to split as a regular expression without escaping, and
     * an ApiException is reported through error with null returned.
     */
    public Consignment getConsignmentFromTripletex(MainMappingVO vo, String orderNumber, TripletexApiClient apiClient) {
        this.vo = vo;
        consignment = null;
        String[] splitList = null;
        
        TripletexConnect texConnection = new TripletexConnect();
        try {
            if(vo.getTripletexVO().isByIvoiceNo()){
                 texConnection.getOrderByIncoiveNo(apiClient, orderNumber);
            } else {
                texConnection.getOrderByNo(apiClient, orderNumber);
            }
            String result = texConnection.getResultString();
            if (StringUtils.isNotBlank(result)){
                this.tripletexOrder = texConnection.getTripletexOrder();
                splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);
            }else{
                consignment = null;
            }
        } catch (ApiException ex) {
            error = new StringBuilder();
            error.append("Error executing tripletex search: ").append(ex.getMessage());
        }
        if (splitList != null) {
            consignment = processLine(splitList, 0, orderNumber, false);
        }
        return consignment;       
    }
    
    /**
     * Writes the saved consignment's data back to the order fetched earlier; an ApiException
     * reaches the caller.
     */
    public Integer updateTripletexOrder(TripletexApiClient apiClient, Consignment savedConsignment, MainMappingVO vo, TripletexOrder tripletexOrder) throws ApiException{
        TripletexConnect texConnection = new TripletexConnect();
        return texConnection.updateTripletexOrder(apiClient, savedConsignment, vo, tripletexOrder);
    }
    
    /**
     * When neither invoice nor order search is enabled, orderNumber is used to fetch a contact
     * card; otherwise order info is fetched using the settings and the connection's session token.
     * A blank result returns null, and exceptions from the connection are not caught here.
     */
    public Consignment getConsignmentFromTwenty47Office(MainMappingVO vo, String orderNumber, Twenty47Connection twentyConnection) throws Exception {
        this.vo = vo;
        consignment = null;
        String[] splitList = null;
       
        if(!vo.getTwenty47VO().isByIvoiceNo() && !vo.getTwenty47VO().isByOrderNo()){
            twentyConnection.getContactCard(orderNumber, twentyConnection.getSessionToken(), 0);
        } else {
            twentyConnection.getOrderInfo(orderNumber, vo.getTwenty47VO(),twentyConnection.getSessionToken());
        }
        if(StringUtils.isNotBlank(twentyConnection.getResultString())){
            String result = twentyConnection.getResultString();
            if (StringUtils.isNotBlank(result)){
                splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);                
            }else{
                consignment = null;
            }
            if (splitList != null) {
                consignment = processLine(splitList, 0, orderNumber, false);
            }
        }
        return consignment;
    }
    
    /**
     * Searches by customer when neither invoice nor order search is enabled; otherwise fetches a
     * sales order, passing 2 for order-number search and 3 for invoice search. A non-blank result
     * is mapped as row 0, and an ApiException is reported through error with null returned.
     */
    public Consignment getConsignmentFromVismaNetV3(MainMappingVO vo, String searchParam) throws Exception {
        this.vo = vo;
        consignment = null;
        String[] splitList = null;
        VismaNetConnectV3 connection = new VismaNetConnectV3();
        MappingVismaNetVOV3 msvo = vo.getVismaNetvoV3();       
        try {
            if(!msvo.isByIvoiceNo() && !msvo.isByOrderNo()){
                connection.getVismaCustomer(msvo, searchParam);
            } else {
                if(msvo.isByOrderNo()){
                    connection.getSalesOrder(msvo, searchParam, 2);
                } else {
                    connection.getSalesOrder(msvo, searchParam, 3);
                }
            }          
            if (StringUtils.isNotBlank(connection.getResultString())){
                String result = connection.getResultString();
                if (StringUtils.isNotBlank(result)) {
                    splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);
                } else {
                    consignment = null;
                }
                if(splitList != null){
                     consignment = processLine(splitList, 0, searchParam, false);
                }               
            }
        } catch (ApiException ex) {
            error = new StringBuilder();
            error.append("Error executing VismaNet V3 search: ").append(ex.getMessage());
        }
        return consignment;
    }
    
    /**
     * The connection validates and runs the search with the given client and fills a delimited
     * result string. A non-blank result is mapped as row 0, and an ApiException is reported
     * through error with null returned.
     */
    public Consignment getConsignmentFromPowerOffice(MainMappingVO vo, String searchParam, PowerOfficeApiClient powerOfficeAPIClient) throws Exception {
        this.vo = vo;
        consignment = null;
        String[] splitList = null;
        PowerOfficeConnect connection = new PowerOfficeConnect();
        MappingPowerOfficeVO mpvo = vo.getPowerOfficeVO();       
        try {
            connection.validateConnectionSearch(mpvo, searchParam, powerOfficeAPIClient);
            if (StringUtils.isNotBlank(connection.getResultString())){
                String result = connection.getResultString();
                if (StringUtils.isNotBlank(result)) {
                    splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);
                } else {
                    consignment = null;
                }
                if(splitList != null){
                     consignment = processLine(splitList, 0, searchParam, false);
                }               
            }
        } catch (ApiException ex) {
            error = new StringBuilder();
            error.append("Error executing PowerOffice search: ").append(ex.getMessage());
        }
        return consignment;
    }

    /**
     * Fetches the order list, sorts it newest first and maps each wrapped order in list mode, so
     * failures are appended to error and skipped. Any exception in the loop ends it: error is
     * replaced with one message, and the consignments added so far are still returned.
     */
    public List<Consignment> getConsignmentFromSquarespace(MainMappingVO vo) throws Exception {

        this.vo = vo;
        error = new StringBuilder();
        this.conList = new ArrayList<>();
        SquarespaceConnect connection = new SquarespaceConnect();
        MappingSquarespaceVO msvo = vo.getSquarespaceVO();

        try {
            List<JSONObject> orderList = connection.getOrderJsonList(msvo);

            if (orderList != null && !orderList.isEmpty()) {    
                // Compares the createdOn strings in reverse, so the greater string comes first and
                // orders without createdOn (empty string) sort last.
                orderList.sort((o1, o2) -> {
                    String created1 = o1.optString("createdOn", "");
                    String created2 = o2.optString("createdOn", "");
                    return created2.compareTo(created1);
                });
                for(JSONObject orderJson : orderList){
                    this.consignment = null;                    
                    SquarespaceValueWrapper wrapper = new SquarespaceValueWrapper();                  
                    wrapper.orderWrapper(orderJson);                  
                    if(StringUtils.isNotBlank(wrapper.getResponsString())){
                        String result = wrapper.getResponsString();
                        String[] splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);
                        if (splitList != null) {
                            // Positions in the wrapped row: 0 is the web order id, 1 the order
                            // number and 7 the creation time; a missing position gives an empty
                            // string.
                            String squarespaceOrderId = splitList.length > 0 ? splitList[0] : "";
                            String orderNumber = splitList.length > 1 ? splitList[1] : "";
                            String createdOn = splitList.length > 7 ? splitList[7] : "";

                            consignment = processLine(splitList, 0, orderNumber, true);
                            if (consignment != null) {
                                consignment.setWebOrderID(squarespaceOrderId);
                                consignment.setFileOrderId(orderNumber);
                                consignment.setWebOrderCreatedOn(createdOn);
                                this.conList.add(consignment);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            error = new StringBuilder();
            error.append("Error executing Squarespace order list: ").append(ex.getMessage());
        }
        return conList;
    }

    /**
     * Maps each order separately, so one bad order is printed and described in error, separated by
     * AlertFormat.lineSeperator, while the rest are still mapped. Only an ApiException from
     * fetching the list replaces error; other exceptions from that call propagate.
     */
    public List<Consignment> getConsignmentFromVix(MainMappingVO vo) throws Exception {

        this.vo = vo;
        error = new StringBuilder();
        this.conList = new ArrayList<>();
        VixConnect connection = new VixConnect();
        MappingVixVO mvvo = vo.getVixVO();

        try {
            List<JSONObject> orderList = connection.getVixOrderes(mvvo);

            if (orderList != null && !orderList.isEmpty()) {
                for (JSONObject orderJson : orderList) {
                    this.consignment = null;
                    try {
                        VixValueWrapper wrapper = new VixValueWrapper();
                        wrapper.orderWrapper(orderJson);

                        if (StringUtils.isNotBlank(wrapper.getResponsString())) {
                            String result = wrapper.getResponsString();
                            String[] splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);

                            if (splitList != null) {
                                for (int i = 0; i < splitList.length; i++) {
                                }
                                // Positions 0, 1 and 2 of the wrapped row hold the web order id,
                                // the order number and the creation date.
                                String wixOrderId = splitList.length > 0 ? splitList[0] : "";
                                String orderNumber = splitList.length > 1 ? splitList[1] : "";
                                String createdDate = splitList.length > 2 ? splitList[2] : "";

                                consignment = processLine(splitList, 0, orderNumber, true);
                                if (consignment != null) {
                                    consignment.setWebOrderID(wixOrderId);
                                    consignment.setFileOrderId(orderNumber);
                                    consignment.setWebOrderCreatedOn(createdDate);
                                    this.conList.add(consignment);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        String orderNumber = orderJson != null ? orderJson.optString("number", "") : "";
                        String orderId = orderJson != null ? orderJson.optString("id", "") : "";
                        System.out.println("Failed to process Wix order. OrderNumber: " + orderNumber + " OrderId: " + orderId + " Error: " + ex.getMessage());

                        if (error.length() > 0) {
                            error.append(AlertFormat.lineSeperator);
                        }
                        error.append("Failed to process Wix order ");
                        // The label falls back from the order number to the id and then to
                        // unknown; e.g. an order with an id but no number is reported by its id.
                        if (StringUtils.isNotBlank(orderNumber)) {
                            error.append(orderNumber);
                        } else if (StringUtils.isNotBlank(orderId)) {
                            error.append(orderId);
                        } else {
                            error.append("unknown");
                        }
                        if (StringUtils.isNotBlank(ex.getMessage())) {
                            error.append(": ").append(ex.getMessage());
                        }
                    }
                }
            }
        } catch (ApiException ex) {
            error = new StringBuilder();
            error.append("Error executing Wix order list: ").append(ex.getMessage());
        }

        return conList;
    }
    
    /**
     * For each listed order, fetches the full order and its shipping addresses, attaches the first
     * address under shipping_address and maps the wrapped row in list mode. Per-order failures are
     * appended to error and skipped, while an ApiException from listing replaces error with one
     * message.
     */
    public List<Consignment> getConsignmentFromBigCommerce(MainMappingVO vo) throws Exception {
        this.vo = vo;
        error = new StringBuilder();
        this.conList = new ArrayList<>();
        BigCommerceConnect connection = new BigCommerceConnect(vo.getBigComVO());
        try {
            List<BigCommerceOrderSummary> orderList = connection.listOrders();
            if (orderList != null && !orderList.isEmpty()) {
                for (BigCommerceOrderSummary orderSummary : orderList) {
                    this.consignment = null;
                    try {
                        JSONObject orderJson = connection.getOrder(orderSummary.getId());
                        JSONArray shippingAddresses = connection.getShippingAddresses(orderSummary.getId());
                        if (shippingAddresses != null && !shippingAddresses.isEmpty()) {
                            // Only the first shipping address is used; when there is none, no
                            // shipping_address entry is added here.
                            orderJson.put("shipping_address", shippingAddresses.getJSONObject(0));
                        }
                        BigCommerceValueWrapper wrapper = new BigCommerceValueWrapper();
                        wrapper.orderWrapper(orderJson);
                        if (StringUtils.isNotBlank(wrapper.getResponsString())) {
                            String result = wrapper.getResponsString();
                            String[] splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);
                            if (splitList != null) {
                                for (int i = 0; i < splitList.length; i++) {
                                }
                                String bigCommerceOrderId = splitList.length > 0 ? splitList[0] : "";
                                String createdDate = splitList.length > 1 ? formatBigCommerceDate(splitList[1]) : "";
                                // The order id doubles as the order number, so the web order id
                                // and the file order id are the same value.
                                String orderNumber = bigCommerceOrderId;
                                consignment = processLine(splitList, 0, orderNumber, true);
                                if (consignment != null) {
                                    consignment.setWebOrderID(bigCommerceOrderId);
                                    consignment.setFileOrderId(orderNumber);
                                    consignment.setWebOrderCreatedOn(createdDate);
                                    this.conList.add(consignment);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        String orderId = orderSummary != null ? orderSummary.getId() : "";
                        String status = orderSummary != null ? orderSummary.getStatus() : "";
                        System.out.println("Failed to process BigCommerce order. OrderId: " + orderId + " Status: " + status + " Error: " + ex.getMessage());
                        if (error.length() > 0) {
                            error.append(AlertFormat.lineSeperator);
                        }
                        error.append("Failed to process BigCommerce order ");
                        if (StringUtils.isNotBlank(orderId)) {
                            error.append(orderId);
                        } else {
                            error.append("unknown");
                        }
                        if (StringUtils.isNotBlank(ex.getMessage())) {
                            error.append(": ").append(ex.getMessage());
                        }
                    }
                }
            }
        } catch (ApiException ex) {
            error = new StringBuilder();
            error.append("Error executing BigCommerce order list: ").append(ex.getMessage());
        }

        return conList;
    }

    /**
     * Converts an RFC 1123 timestamp to Europe/Oslo local time in dd.MM.yyyy HH:mm form; e.g.
     * 14:05 at offset +0000 becomes 15:05 in winter and 16:05 in summer. Blank input gives an
     * empty string, and text that does not parse is returned unchanged.
     */
    private String formatBigCommerceDate(String rawDate) {
        if (StringUtils.isBlank(rawDate)) {
            return "";
        }
        try {
            ZonedDateTime utcDateTime = ZonedDateTime.parse(rawDate, DateTimeFormatter.RFC_1123_DATE_TIME);
            ZonedDateTime osloDateTime = utcDateTime.withZoneSameInstant(ZoneId.of("Europe/Oslo"));
            return osloDateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
        } catch (Exception ex) {
            return rawDate;
        }
    }

            /**
             * Fetches the order matching searchParam with the configured settings and maps a
             * non-blank delimited result as row 0. An ApiException is reported through error, and
             * null is returned in that case or when the result is blank.
             */
            public Consignment getConsignmentFromBusinessNxt(MainMappingVO vo, String searchParam) {
            this.vo = vo;
            consignment = null;
            String[] splitList = null;
            BusinessNxtConnect connect = new BusinessNxtConnect();
            MappingBusinessNxtVO nxtVO = vo.getBusinessNxtVO();
            try {
            connect.getOrder(nxtVO, searchParam);
            String result = connect.getResultString();
            if (StringUtils.isNotBlank(result)) {
            splitList = result.split(vo.getMappingPropertiesVO().getSplitBy(), -1);
            } else {
            consignment = null;
            }
            if (splitList != null) {
            consignment = processLine(splitList, 0, searchParam, false);
            }
            } catch (ApiException ex) {
            error = new StringBuilder();
            error.append("Error executing BusinessNxt search: ").append(ex.getMessage());
            }
            return consignment;
            }

    
}
