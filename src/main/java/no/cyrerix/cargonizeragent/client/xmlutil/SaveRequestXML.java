/*
 * Writes a failed consignment request to an XML file, with the HTTP status and error text
 * appended. It then either uploads the file over FTP or SFTP from a temporary directory, or keeps
 * it under the local file location. The FTP route is taken when the mapping has FTP settings with
 * a non-blank save directory. Otherwise a non-blank file location is needed, and with neither,
 * nothing is written.
 */
package no.cyrerix.cargonizeragent.client.xmlutil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.ftp.FTPDirectoryEnum;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TimeUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class SaveRequestXML {

    public void saveRequestXML2File(String requestXML, MainMappingVO vo, int httpStatus, String errorXML) throws IOException {
        // For status 400 the message becomes "Error saving consignment: httpStatus: 400 : "
        // followed by errorXML verbatim, and both routes embed it.
        String message = "Error saving consignment: httpStatus: " + httpStatus + " : " + errorXML;
        if (vo.getMappingFTPVO() != null && StringUtils.isNotBlank(vo.getMappingFTPVO().getSaveDir())) {
            FTPAgentClient fac = new FTPAgentClient();
            File tempDir = fac.getFTPTempDirectory();
            String XmlFileName = getXmlFileName();
            // The file is first built in the FTP client's temp directory, then registered for
            // upload to the server's request XML directory.
            File xmlTempFile = new File(tempDir + "/" + XmlFileName);
            File xmlFile = getXMLFile(xmlTempFile.getAbsolutePath(), requestXML, message);
            Map<File, String> uploadMap = new HashMap<File, String>();
            uploadMap.put(xmlFile, FTPDirectoryEnum.RequestXMLDir.getDirectory());
            // A protocol value of 0 selects plain FTP; any other value selects SFTP.
            if (vo.getMappingFTPVO().getProtocol().equals(0)) {
                fac.transferDataToFTP(vo.getMappingFTPVO(), uploadMap);
            } else {
                fac.transferDataToSFTP(vo.getMappingFTPVO(), uploadMap);
            }
        } else if (StringUtils.isNotBlank(vo.getMappingPropertiesVO().getFileLocation())) {
            // The path is the request-XML folder under the file location plus the time-stamped
            // name; the returned File is not used on this route.
            String requestErrorFileNamePath = FilePathManager.getRequestXmlFilePath(vo.getMappingPropertiesVO().getFileLocation()) + getXmlFileName();
            getXMLFile(requestErrorFileNamePath, requestXML, message);

        }

    }

    private File getXMLFile(String xmlFileNamePath, String requestXML, String message) {
        File xmlFile = new File(xmlFileNamePath);
        if (!xmlFile.getParentFile().exists()) {
            xmlFile.getParentFile().mkdirs();
        }
        // The errors element is appended after the request XML, not nested in it, so the file
        // holds the request followed by a separate errors block.
        requestXML = requestXML + "<errors>\n"
                + "    <error> " + message + "</error>\n"
                + "</errors>";

        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(xmlFile), CharsetEnum.UTF8.getShortDescription()));
            bw.write(requestXML);
            bw.newLine();
            bw.flush();
            bw.close();
        } catch (IOException ex) {
            LogManager.getLogger(SaveRequestXML.class).fatal("Error XMLformatter", ex);
        }
        return xmlFile;
    }

    private String getXmlFileName() {
        return "RequstError-" + TimeUtil.getCurrentDateTime4File() + ".xml";
    }

}
