/*
 * Saves a shipping response as a formatted XML file plus a CSV converted from the same XML, and
 * routes both by the mapping settings. With FTP settings and a non-blank save directory, both
 * files are built in the FTP client's temp directory and uploaded to separate server directories.
 * Otherwise, if neither export location is set, both go under folders derived from the default
 * file location. If either export location is set, each file type is written only to its own
 * export location, and a type whose location is blank is skipped.
 */
package no.cyrerix.cargonizeragent.client.xmlutil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.ftp.FTPDirectoryEnum;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.util.FilePathManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.xml.sax.SAXException;

public class SaveResponsXML {

    public void saveResponsXML(String responsXMl, String sendersReference, String number, boolean testing,
            String uuid, String orderNr, MainMappingVO vo, Consignment con) throws FileNotFoundException, UnsupportedEncodingException, IOException {

        MappingFTPVO ftpVO = vo.getMappingFTPVO();
        if (ftpVO != null && StringUtils.isNotBlank(ftpVO.getSaveDir())) {
            FTPAgentClient fac = new FTPAgentClient();
            File tempDir = fac.getFTPTempDirectory();
            // The name comes from FilePathManager using the testing flag, sender reference, number
            // and uuid.
            String XmlFileName = FilePathManager.getResponsXMLFileName(testing, sendersReference, number, uuid);
            File xmlTempFile = new File(tempDir + "/" + XmlFileName);
            File xmlFile = createXMLFile(xmlTempFile.getAbsolutePath(), responsXMl);
            // The CSV name reuses the XML name with ".xml" replaced by ".csv", so a name ending
            // "abc.xml" becomes "abc.csv".
            String csvFileName = xmlFile.getName().replace(".xml", ".csv");
            File csvTempFile = new File(tempDir + "/" + csvFileName);
            // If conversion fails this holds null, and that null is then put into the upload map
            // as a key.
            File csvFile = saveXMltoCSV(responsXMl, csvTempFile.getAbsolutePath(), orderNr, vo, con);

            Map<File, String> uploadMap = new HashMap<File, String>();
            uploadMap.put(xmlFile, FTPDirectoryEnum.ResponsXMLDir.getDirectory());
            uploadMap.put(csvFile, FTPDirectoryEnum.ResponsCSVDir.getDirectory());

            // Protocol 0 means FTP, and other values mean SFTP, as in the request saver.
            if (ftpVO.getProtocol().equals(0)) {
                fac.transferDataToFTP(ftpVO, uploadMap);
            } else {
                fac.transferDataToSFTP(ftpVO, uploadMap);
            }
        } else if (!StringUtils.isNotBlank(vo.getMappingPropertiesVO().getExportFileLocationXML())
                && !StringUtils.isNotBlank(vo.getMappingPropertiesVO().getExportFileLocationCSV())) {
            // Reached only when both export locations are blank: the negated isNotBlank checks
            // read as "neither XML nor CSV export location set".
            String xmlFileNamePath = FilePathManager.getResponsXmlFilePath(vo.getMappingPropertiesVO().getFileLocation())
                    + FilePathManager.getResponsXMLFileName(testing, sendersReference, number, uuid);
            File xmlFile = createXMLFile(xmlFileNamePath, responsXMl);
            // The CSV goes to its own response-CSV folder under the same file location, keeping
            // the XML file's base name.
            String csvDir = FilePathManager.getResponseCSVFilePath(vo.getMappingPropertiesVO().getFileLocation());
            String csvFileName = csvDir + xmlFile.getName().replace(".xml", ".csv");
            saveXMltoCSV(responsXMl, csvFileName, orderNr, vo, con);
        } else {
            //Save XML
            if (StringUtils.isNotBlank(vo.getMappingPropertiesVO().getExportFileLocationXML())) {
                String filNamePath = vo.getMappingPropertiesVO().getExportFileLocationXML() + FilePathManager.getResponsXMLFileName(testing, sendersReference, number, uuid);
                createXMLFile(filNamePath, responsXMl);
            }
            //Save CSV
            if (StringUtils.isNotBlank(vo.getMappingPropertiesVO().getExportFileLocationCSV())) {
                // The CSV path is built from the XML file name and then given a .csv extension, so
                // separate XML and CSV exports share one base name.
                String filNamePath = vo.getMappingPropertiesVO().getExportFileLocationCSV() + FilePathManager.getResponsXMLFileName(testing, sendersReference, number, uuid);
                String csvFileName = filNamePath.replace(".xml", ".csv");
                saveXMltoCSV(responsXMl, csvFileName, orderNr, vo, con);
            }
        }
    }

    /**
     * Pretty-prints the XML through XmlFormatter, trims surrounding whitespace and writes it as
     * UTF-8, creating missing parent folders first. Unlike the request saver, I/O errors propagate
     * to the caller.
     */
    private File createXMLFile(String xmlFileNamePath, String responsXMl) throws FileNotFoundException, UnsupportedEncodingException, IOException {
        File xmlFile = new File(xmlFileNamePath);
        if (!xmlFile.getParentFile().exists()) {
            xmlFile.getParentFile().mkdirs();
        }
        String s = XmlFormatter.formatXML(responsXMl);
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(xmlFileNamePath), CharsetEnum.UTF8.getShortDescription()));
        bw.write(s.trim());
        bw.flush();
        bw.close();
        return xmlFile;
    }

    /**
     * Delegates to XML2CSV with the order number, mapping and consignment. Parse or I/O failures
     * are logged and give null instead of an exception.
     */
    private File saveXMltoCSV(String responsXMl, String csvFileName, String orderNr, MainMappingVO vo, Consignment con) {
        File csvFile = null;
        XML2CSV csv = new XML2CSV();
        try {
            csvFile = csv.convertXMlTOCVS2(responsXMl, csvFileName, orderNr, vo, con);
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            LogManager.getLogger(SaveResponsXML.class).fatal("Error saveXMltoCSV: ", ex);
        }
        return csvFile;
    }
}
