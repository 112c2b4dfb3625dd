/*
 * Runs a background polling loop that, for each configured sender, fetches order files from an FTP
 * server, an SFTP server or a local folder and hands each file to MapFile2Consignment for mapping.
 * startBatchMode stores the sender map, login and printer list in static fields and submits one
 * instance to a single-thread pool, whose run method walks all senders on each pass. A sender with
 * waiting files goes through batchTaskSuspendRead, which sets the static suspended flag and then
 * downloads or collects the files into the files field. readLocalFile then moves, maps and cleans
 * up those files and finally calls resume to clear the flag. An unreadable folder, an invalid
 * printer or an exception records the sender in removeVO and stops the loop, after which run calls
 * removeSender to drop that sender and restart the batch with the rest; console updates are posted
 * to the JavaFX thread through Platform.runLater.
 */
package no.cyrerix.cargonizeragent.batch;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.collections.ObservableList;

import no.cyrerix.cargonizeragent.batch.controller.BatchControllerJobConsole;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mail.CargonizerAgentEmaillUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.WatchedFilesUtil;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * BatchController task for running the batch job
 */
public class BatchController implements Runnable {

    //Primary BatchController
    private static BatchController batchControllerTask;
    //Same instance as batchControllerTask, used to resume after reading
    private static BatchController theTask;
    /**
     * Created fresh on every startBatchMode call with a single thread, so the per-sender work in
     * run is strictly sequential.
     */
    private static ExecutorService threadPool;
    /**
     * Keyed by sender ID; the same map object is shared with the job console, so removals in
     * removeSender are seen by both.
     */
    private static Map<String, MainMappingVO> batchControllerTaskMap = new HashMap<>();
    private final WatchedFilesUtil wfu = new WatchedFilesUtil();
    /**
     * The batch currently being processed; it is filled by getWatchedFiles, downloadFTPFiles or
     * readSFTPFiles and set back to null at the end of readLocalFile.
     */
    private File[] files;
    /**
     * Monitor used by the suspended wait loop in run and by resume's notify; it is only created in
     * startBatchMode, so resume needs a started batch.
     */
    private static Object lock;
    private static volatile boolean running;
    private static volatile boolean suspended = false;
    /**
     * True only while readLocalFile is processing files; other classes read it through readFile().
     */
    public static volatile boolean readFileStatus;
    /**
     * The sender to drop; run checks it after the loop ends and, if it is set, removeSender takes
     * the sender out of the map and restarts the batch.
     */
    private MainMappingVO removeVO;
    private static LoginVO loginVO;
    /**
     * Connection opened by getFTPFiles and kept open for the download, for deleteFTPfiles in
     * readLocalFile, and for the logout in run when no files were found.
     */
    private FTPClient ftpClient;
    /**
     * A new client is made for each FTP or SFTP sender on each pass before any of its methods are
     * used.
     */
    private FTPAgentClient fca;
    //ftp mode vs local file
    private boolean ftpMode;
    /**
     * Names of the files found in the temp directory after an SFTP download; readLocalFile passes
     * it to deleteSFTPFiles to remove the remote copies.
     */
    private List<String> SFTPfileList;
    //cargonizer agent printer list
    private static ObservableList<CargonizerAgentPrinter> printerList;
    /**
     * Set from outside through setCancelJob; readLocalFile checks it after each non-XML file, and
     * resume clears it again.
     */
    public static boolean cancelJob;

    /**
     * Does nothing for a null or empty map, so running keeps its previous value; this is how the
     * batch ends for good once removeSender has removed the last sender.
     */
    public static void startBatchMode(Map<String, MainMappingVO> batchControllerTaskMap, LoginVO vo,
            ObservableList<CargonizerAgentPrinter> printerList) {

        if (batchControllerTaskMap != null && !batchControllerTaskMap.isEmpty()) {
            BatchController.printerList = printerList;
            LogManager.getLogger(BatchController.class).info("startBatchMode with batchControllerTaskMap");
            loginVO = vo;
            BatchController.batchControllerTaskMap = batchControllerTaskMap;
            lock = new Object();
            running = true;
            batchControllerTask = new BatchController();
            threadPool = Executors.newFixedThreadPool(1);
            theTask = batchControllerTask;
            // Replacing theTask here makes any older instance leave its while loop, because run
            // also checks theTask == this.
            threadPool.submit(theTask);
        }
    }

    @Override
    public void run() {
        // A pass visits every sender once, sleeping 10 seconds before each FTP or SFTP sender and
        // 2 seconds before each local one. For example, two FTP senders and one local folder give
        // at least 22 seconds per pass, plus the time spent reading.
        while (running && theTask == this) {
            if (!suspended) {
                // shutdownBatchMode inside this lambda only clears running, so the remaining
                // senders in the current pass are still handled before the while condition is
                // checked again.
                batchControllerTaskMap.values().stream().forEach((vo) -> {
                    try {
                        if (vo.getMappingFTPVO() != null) {
                            TimeUnit.SECONDS.sleep(10);
                            ftpMode = true;
                            fca = new FTPAgentClient();
                            fca.setLanguageResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", loginVO.getLanguage()));
                            // Protocol 0 goes through the FTPClient listing; any other value takes
                            // the SFTP path, where the files are already downloaded while the list
                            // is fetched.
                            if (vo.getMappingFTPVO().getProtocol().equals(0)) {

                                FTPFile[] ftpFiles = getFTPFiles(vo);

                                if (ftpFiles != null && ftpFiles.length != 0) {

                                    if (vo.getMappingPropertiesVO().getPrintService().equals(1)) {
                                        // The printer is checked only when there are files to
                                        // print, and a failure removes the whole sender rather
                                        // than skipping the batch.
                                        if (validatePrinter(vo)) {
                                            batchTaskSuspendRead(vo, ftpFiles, false);
                                        } else {
                                            printerStatusMessage(vo);
                                            removeVO = vo;
                                            BatchController.shutdownBatchMode();
                                        }
                                    } else {
                                        batchTaskSuspendRead(vo, ftpFiles, false);
                                    }
                                } else {
                                    // When files are found, the connection is left open instead,
                                    // because the download and the remote deletion in
                                    // readLocalFile still use it.
                                    if (ftpClient.isConnected()) {
                                        ftpClient.logout();
                                        ftpClient.disconnect();
                                    }
                                }
                            } else {
                                // getSFTPFileListe returns true only when the download into the
                                // temp directory succeeded, so a failed SFTP fetch just waits for
                                // the next pass.
                                if (getSFTPFileListe(vo)) {
                                    if (vo.getMappingPropertiesVO().getPrintService().equals(1)) {
                                        if (validatePrinter(vo)) {
                                            batchTaskSuspendRead(vo, null, true);
                                        } else {
                                            printerStatusMessage(vo);
                                            removeVO = vo;
                                            BatchController.shutdownBatchMode();
                                        }
                                    } else {
                                        batchTaskSuspendRead(vo, null, true);
                                    }
                                }
                            }
                        } else {
                            hideUpdateStatus();
                            ftpMode = false;
                            TimeUnit.SECONDS.sleep(2);
                            //Check the watched folder, retry once later for transient network errors
                            if (validateDirectory(vo, false)) {
                                getWatchedFiles(vo);
                            } else {
                                //Try to read 2 minutes before shutting down 
                                TimeUnit.MINUTES.sleep(2);
                                // Passing true makes validateDirectory add the permanent-stop text
                                // and send the email notification when it is enabled.
                                if (validateDirectory(vo, true)) {
                                    //Read directory
                                    getWatchedFiles(vo);
                                } else {
                                    removeVO = vo;
                                    shutdownBatchMode();
                                }
                            }
                        }
                    } catch (InterruptedException ex1) {
                        // Every failure for a sender, whether interrupted sleep, I/O error or any
                        // other exception, ends the loop and removes that sender from the batch.
                        StringBuilder message = new StringBuilder();
                        message.append('\u2022').append("InterruptedException: ").append(ex1.getMessage());
                        updateErorMldShutDown(message, vo);

                        LogManager.getLogger(BatchController.class).fatal("Error in batch run: ", ex1);
                    } catch (IOException ex1) {
                        StringBuilder message = new StringBuilder();
                        message.append('\u2022').append("IOException: ").append(ex1.getMessage());
                        updateErorMldShutDown(message, vo);

                        LogManager.getLogger(BatchController.class).fatal("Error in batch run: ", ex1);
                    } catch (Exception ex1) {
                        StringBuilder message = new StringBuilder();
                        message.append('\u2022').append("Exception: ").append(ex1.getMessage());
                        updateErorMldShutDown(message, vo);

                        LogManager.getLogger(BatchController.class).fatal("Error in batch run: ", ex1);
                    }
                });
            } else {
                try {
                    // The 3-second timeout makes the thread re-check the flag even if no notify
                    // arrives; resume's notify wakes it sooner.
                    while (suspended) {
                        synchronized (lock) {
                            lock.wait(3000);
                        }
                    }
                } catch (InterruptedException ex) {
                    StringBuilder message = new StringBuilder();
                    message.append('\u2022').append("InterruptedException: ").append(ex.getMessage());
                    updateErorMldShutDown(message, null);
                    LogManager.getLogger(BatchController.class).fatal("Error in run: ", ex);
                }
            }
        }

        // removeSender runs on this pool thread and starts a new instance, so this thread ends
        // right after the call.
        if (removeVO != null) {
            removeSender();
        }
    }

    /**
     * Get watched files
     *
     * @param vo
     */
    private void getWatchedFiles(MainMappingVO vo) {
        files = wfu.getWatchedFiles(vo.getMappingPropertiesVO().getFileLocation());
        if (files != null && files.length != 0) {

            if (vo.getMappingPropertiesVO().getPrintService().equals(1)) {
                if (validatePrinter(vo)) {
                    batchTaskSuspendRead(vo, null, false);
                } else {
                    printerStatusMessage(vo);
                    removeVO = vo;
                    BatchController.shutdownBatchMode();
                }
            } else {
                batchTaskSuspendRead(vo, null, false);
            }
        }
    }

    /**
     * Read files vis suspend and read
     *
     * @param vo
     * @param ftpFiles
     * @param sftp
     */
    private void batchTaskSuspendRead(MainMappingVO vo, FTPFile[] ftpFiles, boolean sftp) {
        // suspended is static, so it does not matter which instance this is called on; the read
        // below runs on the same thread and normally ends in resume, which clears the flag.
        batchControllerTask.suspend();
        try {
            // Only the FTP path passes a file array; SFTP and local folders pass null, and the
            // sftp flag chooses between them.
            if (ftpFiles != null && ftpFiles.length != 0) {
                downloadFTPFiles(vo, ftpFiles);
            } else {
                if (sftp) {
                    readSFTPFiles(vo);
                } else {
                    // The local path relies on getWatchedFiles having filled the files field just
                    // before this call.
                    readLocalFile(vo, null);
                }
            }
        } catch (IOException ex) {
            StringBuilder message = new StringBuilder();
            message.append(TimeUtil.getCurrentDateTime());
            message.append('\u2022').append(" IOException: ").append(ex.getMessage());
            updateErorMldShutDown(message, vo);

            LogManager.getLogger(BatchController.class).fatal("batchTaskSuspendRead: ", ex);
        }
    }

    /**
     * Validate printer
     *
     * @param vo
     * @return
     */
    private boolean validatePrinter(MainMappingVO vo) {
        // Returns true at once when printing is off; otherwise the configured printer must be
        // found in the static printer list.
        boolean valid = false;

        if (vo.getMappingPropertiesVO().getPrintService().equals(1)) {
            CargonizerAgentPrinterUtil cap = new CargonizerAgentPrinterUtil();
            if (cap.validatePrinter(printerList, vo.getMappingPropertiesVO().getSelectedPrinter())) {
                valid = true;
            }
        } else {
            valid = true;
        }
        return valid;
    }
    
    /**
     * Remove sender
     */
    private void removeSender() {
        // Stopping first makes sure the old loop has ended before startBatchMode below replaces
        // theTask.
        BatchController.shutdownBatchMode();

        if (BatchControllerJobConsole.instance != null) {
            // getRunningJobs returns the same static map, so removing the sender through the
            // console's field also removes it from batchControllerTaskMap.
            BatchControllerJobConsole.instance.batchControllerTaskMap = getRunningJobs();
            BatchControllerJobConsole.instance.batchControllerTaskMap.remove(removeVO.getSenderID());
            BatchControllerJobConsole.instance.fillBatchJobTable();
        } else {
            batchControllerTaskMap = getRunningJobs();
            batchControllerTaskMap.remove(removeVO.getSenderID());
        }
        removeVO = null;
        // If the removed sender was the last one, the map is empty and startBatchMode starts
        // nothing, so the batch stays stopped.
        BatchController.startBatchMode(batchControllerTaskMap, loginVO, printerList);
    }

    /**
     * Suspend
     */
    private void suspend() {
        suspended = true;

    }

    /**
     * Resume
     *
     * @param id
     * @param filePermissions
     */
    private void resume(String id,boolean filePermissions) {      
        
        // The console is updated only when at least one file was actually moved and read; a failed
        // download or an error passes false and just releases the loop.
        if(filePermissions){
        Platform.runLater(() -> {
            if (BatchControllerJobConsole.instance != null) {
                
                 // After a cancel, the flag is cleared here, and the stop button state is set to
                 // true only when no senders are left.
                 if (BatchController.getCancelobStatus()) {
                    BatchController.setCancelJob(false);
                    
                    if (batchControllerTaskMap == null || batchControllerTaskMap.isEmpty()) {
                        BatchControllerJobConsole.instance.setStopButtonstatus(true);
                    } else {
                        BatchControllerJobConsole.instance.setStopButtonstatus(false);
                    }
                } else {
                    BatchControllerJobConsole.instance.setStopButtonstatus(false);
                }
                
                BatchControllerJobConsole.instance.readingFileTXT.setVisible(false);
                BatchControllerJobConsole.instance.cancelBatchJobButton.setVisible(false);
               
               System.err.println(" Sender ID:  "+id+": "+ TimeUtil.getCurrentDateTime() + " INFO: Done reading file");
               BatchControllerJobConsole.instance.updateMessage("\u2022 Sender ID:  "+id+": "+ TimeUtil.getCurrentDateTime() + " INFO: Done reading file");
            }
        });
        }
        // This runs right after the UI work is queued, not after it has run, so the loop may
        // continue before the console is updated.
        suspended = false;
        synchronized (lock) {
            lock.notify();
        }
    }

    /*
    Shutdown batch mode
     */
    public static void shutdownBatchMode() {
        // Only clears the flag; the loop stops after the current pass over all senders, and other
        // threads may call this too.
        running = false;
    }

    /**
     * Validate directory
     * 
     * @param vo
     * @param permanently
     * @return 
     */
    private boolean validateDirectory(MainMappingVO vo, boolean permanently) {

        String fileLocation = vo.getMappingPropertiesVO().getFileLocation();
        File watchedDir = new File(fileLocation);

        // Only readability of the configured location is checked, not whether any files are
        // present.
        if (watchedDir.canRead()) {
            return true;
        } else {
            StringBuilder message = new StringBuilder();
            message.append(TimeUtil.getCurrentDateTime()).append(" ERROR: Agent could not read file location for senderID: ").append(vo.getSenderID());

            if (permanently) {
                message.append(AlertFormat.lineSeperator).append(TimeUtil.getCurrentDateTime()).append(" INFO: Agent could not read file location for senderID: ").append(vo.getSenderID()).append(" permanently, the job will be stopped");

                // An email is sent only on the second, permanent failure, and only when the sender
                // has email notification with batch mail enabled.
                if (vo.getEmailNotificationServiceVO() != null && vo.getEmailNotificationServiceVO().isEmailBatch()) {

                    StringBuilder msg = new StringBuilder();
                    msg.append(TimeUtil.getCurrentDateTime()).append(" ERROR: Agent could not read file location: ").append(fileLocation).append(" for senderID: ").append(vo.getSenderID());
                    msg.append(AlertFormat.lineSeperator).append(TimeUtil.getCurrentDateTime()).append(" INFO: The batch job was permanently stopped");
                    CargonizerAgentEmaillUtil caeu = new CargonizerAgentEmaillUtil();
                    caeu.sendEmail(vo.getEmailNotificationServiceVO().getEmailaddress(), msg);
                }

            } else {
                message.append(AlertFormat.lineSeperator).append(TimeUtil.getCurrentDateTime()).append(" INFO: Agent will try to read file location for sender: ").append(vo.getSenderID()).append(" in 1 minute");
            }
            if (BatchControllerJobConsole.instance != null) {
                Platform.runLater(() -> {
                    BatchControllerJobConsole.instance.updateMessage(message.toString());
                });
            }
            // The message goes to the sender's log file whether or not the console window is open.
            MapFile2Consignment.writeToLogFile(message.toString(), vo);
            return false;
        }
    }

    /**
     * Printer status message
     * 
     * @param vo 
     */
    private void printerStatusMessage(MainMappingVO vo) {

        StringBuilder message = new StringBuilder();
        message.append(AlertFormat.lineSeperator).append(TimeUtil.getCurrentDateTime()).append(" INFO: Agent could not validate printer from configuration for senderID: ").append(vo.getSenderID());
        message.append(AlertFormat.lineSeperator).append(TimeUtil.getCurrentDateTime()).append(" INFO: The batchjob will be stopped permanently");

        if (BatchControllerJobConsole.instance != null) {
            Platform.runLater(() -> {
                BatchControllerJobConsole.instance.updateMessage(message.toString());
            });
        }
    }

    /**
     * Read local file
     * 
     * @param vo
     * @param ftpFiles 
     */
    private void readLocalFile(MainMappingVO vo, FTPFile[] ftpFiles) {

        // Set before the console switches to its reading state, so readFile() reports true for the
        // whole time the loop below runs.
        readFileStatus = true;
        Platform.runLater(() -> {
            if (BatchControllerJobConsole.instance != null) {
                BatchControllerJobConsole.instance.setStopButtonstatus(true);
                BatchControllerJobConsole.instance.readingFileTXT.setVisible(true);
                BatchControllerJobConsole.instance.cancelBatchJobButton.setVisible(true);
            }
        });

        MapFile2Consignment mfc = new MapFile2Consignment();

        boolean filePermissions = false;
        // Each file is first moved into a fresh random subfolder of its own folder; a file that
        // cannot be moved (null) is skipped and does not count toward filePermissions.
        for (File file : files) {
            
            File movedFile = moveLocalFile(file, vo);
            
            if(movedFile != null){ //no issue with reading file
                filePermissions = true;
                // The file type is decided by the path ending in "xml" in any case, with no dot.
                if (movedFile.getAbsolutePath().toLowerCase().endsWith("xml")) {
                    mfc.mappXMLFile2Consignee(movedFile, vo, loginVO, false, ftpMode, true);

                } else {
                    mfc.mappFile2Consignee(movedFile, vo, loginVO, false, ftpMode, true);
                    // Cancel is only checked after non-XML files; the break leaves the remaining
                    // files of this batch where they are.
                    if (BatchController.getCancelobStatus()) {
                        // Only local files are moved into the cancelled-files folder; for FTP and
                        // SFTP the moved copy stays in the temp directory and the remote files are
                        // kept.
                        if(vo.getMappingFTPVO() == null){
                            handelCancelJob(movedFile, vo);
                        }
                       
                        break;
                    }
                }
            }
           
        }
        //Delete temp and remote files if the cancel job flag is false
        if (!BatchController.getCancelobStatus() && vo.getMappingFTPVO() != null) {
            // FTP deletion uses the connection still open from getFTPFiles, while SFTP deletion
            // works from the names collected in readSFTPFiles.
            fca.deleteFTPTempDirectory();

            if (vo.getMappingFTPVO().getProtocol().equals(0)) {
                fca.deleteFTPfiles(vo, ftpFiles, ftpClient);
            } else {
                fca.deleteSFTPFiles(vo.getMappingFTPVO(), SFTPfileList);
            }
        }
        
        // Cleared so that the next pass cannot reuse this batch.
        files = null;
        readFileStatus = false;

        // filePermissions is true as soon as one file in the batch was moved.
        theTask.resume(vo.getSenderID(),filePermissions);
    }

    /**
     * Get FTP files
     *
     * @param vo
     * @return
     * @throws IOException
     */
    private FTPFile[] getFTPFiles(MainMappingVO vo) throws IOException {
        FTPFile[] ftpFiles = null;

        // Stored in the field because run, downloadFTPFiles and readLocalFile all go on using this
        // connection.
        ftpClient = fca.createFTPConnection(vo.getMappingFTPVO());

        if (ftpClient.isConnected()) {
            updateLastCheck("FTP connection ok - last check: " + TimeUtil.getCurrentDateTime());
            String dirPath = vo.getMappingFTPVO().getFileDir();
            // Returns false when the directory does not exist, which leaves the result null, so
            // run just logs out and waits for the next pass.
            boolean exist = ftpClient.changeWorkingDirectory(dirPath);
            if (exist) {
                // Only entries of file type are listed; subdirectories on the server are ignored.
                FTPFileFilter filter = (FTPFile ftpFile) -> ftpFile.isFile();
                ftpFiles = ftpClient.listFiles(dirPath, filter);
            } else {
                String error = "Error getFTPFiles - Directory missing: " + dirPath;
                LogManager.getLogger(BatchController.class.getName()).log(Level.FATAL, error);
            }
        } else {
            updateLastCheck("Could not connection to FTP: " + TimeUtil.getCurrentDateTime());
            LogManager.getLogger(BatchController.class.getName()).log(Level.FATAL, "Could not connect to server");
        }
        // Null means either no connection or a missing directory; run treats both the same way as
        // an empty directory.
        return ftpFiles;
    }

    /**
     * Download FTP files
     *
     * @param vo
     * @param ftpFiles
     * @throws IOException
     */
    private void downloadFTPFiles(MainMappingVO vo, FTPFile[] ftpFiles) throws IOException {
        String temptDirPath = FilePathManager.getTempFTPdir();
        //Download files
        boolean downloadOK = fca.downloadFTPFiles(ftpClient, ftpFiles, temptDirPath);
        // If the download fails, readLocalFile is never reached, so resume is called here to clear
        // the suspended flag.
        if (downloadOK) {
            files = wfu.getWatchedFiles(temptDirPath);
            if (files != null) {
                readLocalFile(vo, ftpFiles);
            }
        } else {
            theTask.resume(vo.getSenderID(), false);
        }
    }

    /**
     * Get SFTP fileliste
     *
     * @param vo
     * @return
     * @throws Exception
     */
    private boolean getSFTPFileListe(MainMappingVO vo) throws Exception {
        boolean status = false;
        // The list is only handed to the download; the names used later for deletion are taken
        // again from the temp directory in readSFTPFiles.
        List<String> fileList = fca.getSFTPFileListe(vo.getMappingFTPVO(), false);

        String temptDirPath = FilePathManager.getTempFTPdir();
        // download SFTP files
        boolean downloadOK = fca.downloadSFTPFiles(vo.getMappingFTPVO(), fileList, temptDirPath, false);
        if (downloadOK) {
            status = true;
            updateLastCheck("SFTP connection ok - last check: " + TimeUtil.getCurrentDateTime());
        }

        // A successful download with no files still returns true; then readSFTPFiles finds no
        // files and readLocalFile ends with resume(id, false).
        return status;
    }


    /**
     * Read SFTP files
     * 
     * @param vo 
     */
    private void readSFTPFiles(MainMappingVO vo) {
        SFTPfileList = new ArrayList<>();
        String temptDirPath = FilePathManager.getTempFTPdir();
        files = wfu.getWatchedFiles(temptDirPath);
        if (files != null) {
            for (File f : files) {
                if (!f.isDirectory()) {
                    // Subdirectories in the temp directory are left out, so only downloaded file
                    // names are kept for the remote deletion.
                    SFTPfileList.add(f.getName());
                }
            }
            readLocalFile(vo, null);
        }
    }

    /**
     * Move local file to dir with random generated name
     *
     * @param file
     * @param vo
     */
    private File moveLocalFile(File file, MainMappingVO vo) {

        Path originalPath = Paths.get(file.getPath());
        // The target folder is new for each file, so two files with the same name never overwrite
        // each other.
        String filePath = getFileFolderPathByOS(file);

        File destinationPath = new File(filePath);
        if (!destinationPath.exists()) {
            // mkdirs creates the random folder inside the file's own parent folder.
            destinationPath.mkdirs();
        }

        // The trailing separator from getFileFolderPathByOS is removed when File normalises its
        // path, so this gives parent/randomDir/name.
        Path destination = Paths.get(destinationPath + "/" + file.getName());

        try {
            //move file
            Files.move(originalPath, destination, StandardCopyOption.REPLACE_EXISTING);
            //new file
            file = destination.toFile();
        } catch (IOException ex) {

            StringBuilder message = new StringBuilder();
            message.append('\u2022').append(" Sender ID:  ").append(vo.getSenderID()).append(": ").append(TimeUtil.getCurrentDateTime());
            message.append(AlertFormat.lineSeperator).append(" INFO: Agent could process file: ").append(file.getName()).append(" The file is locked, open or user do not have permissions").append(AlertFormat.lineSeperator);
            if (BatchControllerJobConsole.instance != null) {
                Platform.runLater(() -> {
                    BatchControllerJobConsole.instance.updateMessage(message.toString());
                });
            }
            
            // Returning null tells readLocalFile to skip this file; the file itself stays in its
            // original place.
            file = null;
            
            try {
                // The random folder was created just above and is still empty, so it can be
                // removed without touching other files.
                Files.deleteIfExists(destinationPath.toPath());
            } catch (IOException ex1) {
                LogManager.getLogger(BatchController.class).fatal(ex1);
            }

            MapFile2Consignment.writeToLogFile(message.toString(), vo);
            LogManager.getLogger(BatchController.class.getName()).log(Level.FATAL, "Error move file: ", ex);

        }
        return file;
    }

    /**
     * Get file folder path format by OS
     *
     * @param dataFile
     * @return
     */
    private String getFileFolderPathByOS(File dataFile) {
        String filePath = null;
        UUID uuid = UUID.randomUUID();
        // Only the first 8 characters of the UUID text, which are hex digits, become the 8 bytes
        // of the long. Their byte values are all below 0x80, so the number is always positive and
        // the base-36 name never starts with a minus sign.
        long l = ByteBuffer.wrap(uuid.toString().getBytes()).getLong();
        String randonDir = Long.toString(l, 36);

        // Returns null when the OS name starts with none of Windows, Mac or Linux.
        if (System.getProperty("os.name").startsWith("Windows")) {
            filePath = dataFile.getParent() + "\\" + randonDir + "\\";
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            filePath = dataFile.getParent() + "/" + randonDir + "/";
        }
        return filePath;

    }

    /**
     * Get running jobs
     *
     * @return
     */
    public static Map<String, MainMappingVO> getRunningJobs() {
        // Returns the live map itself, so callers that change it change the batch's sender list.
        return batchControllerTaskMap;
    }

    /**
     * Get Running status
     *
     * @return
     */
    public static boolean getRunningStatus() {
        // Reflects only the flag; the thread may still be finishing its current pass after this
        // turns false.
        return running;
    }

    /**
     * Read file
     *
     * @return
     */
    public static boolean readFile() {
        return readFileStatus;
    }

    /**
     * Update last check on ftp or sftp connection
     * 
     * @param msg 
     */
    private void updateLastCheck(String msg) {
        // Also makes the status label visible, while hideUpdateStatus hides it again for
        // local-folder senders.
        Platform.runLater(() -> {
            if (BatchControllerJobConsole.instance != null) {
                BatchControllerJobConsole.instance.updateLastCheck(msg);
                BatchControllerJobConsole.instance.showHideUpdateStatus(true);
            }
        });
    }

    /**
     * Hide update status
     */
    private void hideUpdateStatus() {
        Platform.runLater(() -> {
            if (BatchControllerJobConsole.instance != null) {
                BatchControllerJobConsole.instance.showHideUpdateStatus(false);
            }
        });
    }

    /**
     * Set cancel job
     * 
     * @param status 
     */
    public static void setCancelJob(boolean status) {
        cancelJob = status;
    }

    /**
     * Get cancelJob status
     * 
     * @return 
     */
    public static boolean getCancelobStatus(){
        return cancelJob;
    }

    /**
     * Handel cancel job
     * 
     * @param file
     * @param vo 
     */
    private void handelCancelJob(File file, MainMappingVO vo) {

        Path originalPath = Paths.get(file.getPath());
        String dirLocaton = vo.getMappingPropertiesVO().getFileLocation();
        // The cancelled-files folder is derived from the sender's watched location, so it belongs
        // to the local-folder case used by readLocalFile.
        String saveLocation = FilePathManager.getCancelledBatchJobFilesDir(dirLocaton);
        File destinationPath = new File(saveLocation);

        if (!destinationPath.exists()) {
            destinationPath.mkdirs();
        }

        String fileNameWithOutExt = FilenameUtils.removeExtension(file.getName());
        String ext = FilenameUtils.getExtension(file.getName());
        UUID uuid = UUID.randomUUID();
        // The first 4 bytes of the UUID text give a positive int; for example "orders.csv" becomes
        // "orders_" plus that number plus ".csv". A name without an extension ends with a dot.
        int random = ByteBuffer.wrap(uuid.toString().getBytes()).getInt();
        String completeFileName = fileNameWithOutExt + "_" + random + "." + ext;
        Path destination = Paths.get(destinationPath + "/" + completeFileName);

        try {
            //move file
            Files.move(originalPath, destination, StandardCopyOption.REPLACE_EXISTING);
            Platform.runLater(() -> {

                StringBuilder message = new StringBuilder();
                message.append('\u2022').append(" INFO: File reading canceled, file moved to: ").append(saveLocation).append(AlertFormat.lineSeperator);
                BatchControllerJobConsole.instance.updateMessage(message.toString());
            });

            // This is the random folder made by moveLocalFile; File.delete only removes it when it
            // is empty.
            File uuidDir = new File(file.getParentFile().getPath());
            if (uuidDir.isDirectory()) {
                uuidDir.delete();
            }
        } catch (IOException ex) {

            StringBuilder message = new StringBuilder();
            message.append('\u2022').append(" Sender ID:  ").append(vo.getSenderID()).append(": ").append(TimeUtil.getCurrentDateTime());
            message.append(AlertFormat.lineSeperator).append(" INFO: Agent could process file: ").append(file.getName()).append(" The file is locked, open or user do not have permissions").append(AlertFormat.lineSeperator);
            if (BatchControllerJobConsole.instance != null) {
                Platform.runLater(() -> {
                    BatchControllerJobConsole.instance.updateMessage(message.toString());
                });
            }

        }
    }

    /**
     * UpdateErorMldShutDown
     * 
     * @param errormld
     * @param vo 
     */
    private void updateErorMldShutDown(StringBuilder errormld, MainMappingVO vo) {

        // The reason passed in comes first, followed by the stop notice for this sender.
        errormld.append(AlertFormat.lineSeperator).append(TimeUtil.getCurrentDateTime()).append(" INFO: The batch job was permanently stopped for sender ID: ").append(vo.getSenderID());
        if (BatchControllerJobConsole.instance != null) {
            Platform.runLater(() -> {
                BatchControllerJobConsole.instance.updateMessage(errormld.toString());
                BatchControllerJobConsole.instance.showHideUpdateStatus(false);
            });
        }
        // Recording the sender before stopping lets run call removeSender once the current pass is
        // over.
        removeVO = vo;
        // The loop is stopped here and run() restarts the batch without this sender once the
        // loop has ended; resume() then clears the suspended flag in case the error came during
        // a read.
        shutdownBatchMode();
        resume(vo.getSenderID(),false);
    }
}
