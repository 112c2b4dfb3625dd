/*
 * Builds folder and file path strings for the agent's local data. Per-user data, logs and the
 * mapping file go under a home folder, while work subfolders such as error files, unprinted
 * documents and request or response XML go under a directory the caller passes in. A method uses
 * backslashes when os.name starts with Windows and forward slashes when it starts with Mac or
 * Linux; with any other OS name the chosen part stays null. The methods only build strings and
 * never create or check a folder. They share no state, and each call reads the system properties
 * again.
 */
package no.cyrerix.cargonizeragent.util;

import org.apache.commons.lang3.StringUtils;

public class FilePathManager {

    /**
     * The key folder is joined with a forward slash on every OS. On Linux with home /home/a and
     * file k.key the result is /home/a/Library/CyrerixCargonizer/CargonizerKeyFile/k.key.
     */
    public String getKeyFileNamePath(String fileName) {
        String filePath = getUserHomeDirectory();
        String mainFolder = "CargonizerKeyFile/";
        return filePath + mainFolder + fileName;
    }

    /**
     * Both the folder and the file are named after the sender. For senderID 77 on Linux with home
     * /home/a the result is /home/a/Library/CyrerixCargonizer/CargonizerLog/UserLog/77/77.txt.
     * Three other methods here build the same folder with fixed file names, so a change to this
     * layout has to be made in all four.
     */
    public String getUserLogFileNamePath(String senderID) {
        String mainFolder = null;
        String folder = null;
        // On other systems both parts stay null, and string concatenation then puts the text null
        // into the result.
        if (System.getProperty("os.name").startsWith("Windows")) {
            mainFolder = "CargonizerLog\\UserLog\\";
            folder = senderID + "\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            mainFolder = "CargonizerLog/UserLog/";
            folder = senderID + "/";
        }
        String fileName = senderID + ".txt";
        return getUserHomeDirectory() + mainFolder + folder + fileName;
    }

    /**
     * Appends the file name to the same Errorfiles folder that getErrorFilesCatalogue returns, so
     * the two must stay in step. On Windows, dir C:\in and a.csv give C:\in\Errorfiles\a.csv.
     */
    public String getErrorFileNamePath(String dir, String fileName) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\Errorfiles\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/Errorfiles/";
        }
        return filePath + fileName;
    }

    /**
     * Works like getErrorFileNamePath but uses the ErrorXMLfiles folder, which keeps XML error
     * output apart from Errorfiles.
     */
    public String getErrorXMLFileNamePath(String dir, String fileName) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\ErrorXMLfiles\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/ErrorXMLfiles/";
        }
        return filePath + fileName;
    }

    /**
     * Returns only the folder, ending in a separator, so a caller can append a file name directly.
     * It returns null on an unrecognised OS.
     */
    public static String getErrorFilesCatalogue(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\Errorfiles\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/Errorfiles/";
        }
        return filePath;
    }

    /**
     * Mac and Linux share the Library/CyrerixCargonizer layout under user.home. The result ends
     * with a separator, and most per-user paths in this class build on it.
     */
    public String getUserHomeDirectory() {

        String userHome = System.getProperty("user.home");
        String directory = null;
        //get the home path
        if (System.getProperty("os.name").startsWith("Windows")) {
            // Windows nests the folder under AppData. With an OS name that matches neither branch,
            // the method returns null.
            directory = userHome + "\\AppData\\CyrerixCargonizer\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            directory = userHome + "/Library/CyrerixCargonizer/";
        }
        return directory;
    }

    public String getMappingFileLocation(String senderID) {

        // Starts as an empty string rather than null, so on an unrecognised OS the result is just
        // the file name. userHome already ends in a separator.
        String directory = "";
        String userHome = getUserHomeDirectory();

        if (System.getProperty("os.name").startsWith("Windows")) {
            directory = userHome + "\\CargonizerAgentMapping\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            directory = userHome + "/CargonizerAgentMapping/";
        }

        // For senderID 77 the file name is "77 - Mapping.xml".
        String fileName = senderID + " - Mapping.xml";
        return directory + fileName;
    }

    /**
     * Static folder builders from here on share one pattern: dir, then a fixed subfolder, then a
     * trailing separator, or null on an unrecognised OS. They differ only in the subfolder name.
     */
    public static String getPDFCatalogue(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            // For example, dir C:\out gives C:\out\UnprintedConsignment\ on Windows.
            filePath = dir + "\\UnprintedConsignment\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/UnprintedConsignment/";
        }
        return filePath;
    }

    public static String getRFIDCatalogue(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\RFIDConsignment\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/RFIDConsignment/";
        }
        return filePath;
    }

    public static String getWayBIllPDFCatalogue(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\UnprintedWaybill\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            // On Linux, dir /data gives /data/UnprintedWaybill/.
            filePath = dir + "/UnprintedWaybill/";
        }
        return filePath;
    }

    public static String getGoodsDPDFCatalogue(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\UnprintedGoodsDeclaration\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/UnprintedGoodsDeclaration/";
        }
        return filePath;
    }

    public static String getCMPRWaybillDFCatalogue(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\UnprintedCMR-Waybill\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/UnprintedCMR-Waybill/";
        }
        return filePath;
    }

    /**
     * Response XML and request XML go to separate sibling folders under dir, named
     * CyrerixResponsXML and CyrerixRequestXML.
     */
    public static String getResponsXmlFilePath(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\CyrerixResponsXML\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/CyrerixResponsXML/";
        }
        return filePath;
    }

    public static String getRequestXmlFilePath(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\CyrerixRequestXML\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/CyrerixRequestXML/";
        }
        return filePath;
    }

    /**
     * CSV responses get their own folder, CyrerixResponsCSV, next to the XML ones.
     */
    public static String getResponseCSVFilePath(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\CyrerixResponsCSV\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/CyrerixResponsCSV/";
        }
        return filePath;
    }

    /**
     * Uses the same per-sender log folder as getUserLogFileNamePath, but the file name is
     * CyrerixOrderNr.txt for every sender, so only the folder tells senders apart.
     */
    public String getOrderNumberLogFileNamePath(String senderID) {
        String mainFolder = null;
        String folder = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            mainFolder = "CargonizerLog\\UserLog\\";
            folder = senderID + "\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            mainFolder = "CargonizerLog/UserLog/";
            folder = senderID + "/";
        }
        String fileName = "CyrerixOrderNr.txt";
        return getUserHomeDirectory() + mainFolder + folder + fileName;
    }

    /**
     * Same per-sender log folder, with file CyrerixUpdateOrder.txt.
     */
    public String getUpdateOrderLoggFileNamePath(String senderID) {
        String mainFolder = null;
        String folder = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            mainFolder = "CargonizerLog\\UserLog\\";
            folder = senderID + "\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            mainFolder = "CargonizerLog/UserLog/";
            folder = senderID + "/";
        }
        String fileName = "CyrerixUpdateOrder.txt";
        return getUserHomeDirectory() + mainFolder + folder + fileName;
    }

    /**
     * In testing mode the name is always TestResponse.xml, so each test response replaces the
     * previous one in the same folder. Otherwise the name is the sender's reference, or number
     * when the reference is null, empty or whitespace, followed by an underscore and uuid.
     */
    public static String getResponsXMLFileName(boolean testing, String sendersReference, String number, String uuid) {
        String xmlFileName;
        if (testing) {
            xmlFileName = "TestResponse.xml";
        } else {
            if (StringUtils.isNotBlank(sendersReference) && sendersReference != null) {
                String replaceString = null;
                // Only the first kind of character found is replaced, checked in the order colon,
                // backslash, slash, but every occurrence of that kind is replaced. So A:B:C
                // becomes A_B_C, while A:B/C becomes A_B/C.
                if (sendersReference.contains(":")) {
                    replaceString = ":";
                } else if (sendersReference.contains("\\")) {
                    replaceString = "\\";
                } else if (sendersReference.contains("/")) {
                    replaceString = "/";
                }

                if (StringUtils.isNotBlank(replaceString)) {
                    sendersReference = sendersReference.replace(replaceString, "_");
                }
                xmlFileName = sendersReference + "_" + uuid + ".xml";
            } else {
                // A blank reference with number 123 and uuid abc gives 123_abc.xml.
                xmlFileName = number + "_" + uuid + ".xml";
            }
        }
        return xmlFileName;
    }

// UPS PDF Catalogue
    public static String getUPSPDFCatalogue(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            // Uses the same pattern as the other static folder builders, with UpsConsignment as
            // the subfolder.
            filePath = dir + "\\UpsConsignment\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/UpsConsignment/";
        }
        return filePath;
    }

// UPS ShipmentConfirm Shipment Request XML files
    public static String getUPSShipmentConfirmRequest(String dir) {
        String filePath = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            // The subfolder for UPS shipment-confirm request XML is UpsShipmentConfirmRequestXML.
            filePath = dir + "\\UpsShipmentConfirmRequestXML\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/UpsShipmentConfirmRequestXML/";
        }
        return filePath;
    }

    //UPS Xml context file
    public static String getUPSXmlFileName(String sendersReference, int uuid) {
        String xmlFileName;

        // Only the two-character sequence colon plus space is replaced, so A: B becomes A_B while
        // A:B stays as it is. A blank reference gives only the uuid, so 42 gives 42.xml.
        if (StringUtils.isNotBlank(sendersReference) && sendersReference != null) {
            if (sendersReference.contains(": ")) {
                sendersReference = sendersReference.replace(": ", "_");
            }

            xmlFileName = sendersReference + "_" + uuid + ".xml";
        } else {
            xmlFileName = uuid + ".xml";
        }
        return xmlFileName;
    }

    /**
     * Static and built from user.home directly. The Windows branch uses
     * AppData\LogistraCargonizer, while Mac and Linux use the Library/CyrerixCargonizer tree. It
     * returns null on an unrecognised OS.
     */
    public static String getTempFTPdir() {

        String userHome = System.getProperty("user.home");
        String directory = null;
        //get the home path
        if (System.getProperty("os.name").startsWith("Windows")) {
            directory = userHome + "\\AppData\\LogistraCargonizer\\TempFTP\\";

        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            directory = userHome + "/Library/CyrerixCargonizer/TempFTP/";
        }
        return directory;
    }

    /**
     * Same layout as getTempFTPdir, with TempPDF as the last folder.
     */
    public static String getTempPDFdir() {

        String userHome = System.getProperty("user.home");
        String directory = null;
        //get the home path
        if (System.getProperty("os.name").startsWith("Windows")) {
            directory = userHome + "\\AppData\\LogistraCargonizer\\TempPDF\\";

        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            directory = userHome + "/Library/CyrerixCargonizer/TempPDF/";
        }
        return directory;
    }

    /**
     * Built from user.home directly. On Mac and Linux it is the Errorfiles subfolder of
     * getTempFTPdir, while on Windows it sits under AppData\CyrerixCargonizer instead.
     */
    public String getTempFTPErrordir() {

        String userHome = System.getProperty("user.home");
        String directory = null;
        //get the home path
        if (System.getProperty("os.name").startsWith("Windows")) {
            directory = userHome + "\\AppData\\CyrerixCargonizer\\TempFTP\\Errorfiles\\";

        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            directory = userHome + "/Library/CyrerixCargonizer/TempFTP/Errorfiles/";
        }
        return directory;
    }

    /**
     * On Linux, dir /data gives /data/CancelledBatchJobFiles/; on an unrecognised OS the result is
     * null.
     */
    public static String getCancelledBatchJobFilesDir(String dir) {

        String filePath = null;

        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dir + "\\CancelledBatchJobFiles\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dir + "/CancelledBatchJobFiles/";
        }
        return filePath;
    }

    /**
     * Same per-sender log folder, with file CyrerixPrintLogg.txt.
     */
    public String getPrintLoggFileNamePath(String senderID) {
        String mainFolder = null;
        String folder = null;
        if (System.getProperty("os.name").startsWith("Windows")) {
            mainFolder = "CargonizerLog\\UserLog\\";
            folder = senderID + "\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            mainFolder = "CargonizerLog/UserLog/";
            folder = senderID + "/";
        }
        // Each sender gets its own print log because the file sits in the sender's folder, even
        // though every sender uses this same file name.
        String fileName = "CyrerixPrintLogg.txt";
        return getUserHomeDirectory() + mainFolder + folder + fileName;
    }
}
