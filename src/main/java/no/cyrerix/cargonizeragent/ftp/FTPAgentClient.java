/*
 * Moves files between the local machine and a remote server over plain FTP with Apache Commons
 * Net, or over SFTP with JSch, using the host, port, credentials and directories in a
 * MappingFTPVO. The FTP methods pass an FTPClient around in order: createFTPConnection opens and
 * logs in, downloadFTPFiles copies files into the local temp folder, deleteFTPfiles removes them
 * on the server, and closeFTPConnection ends the session. The SFTP methods instead share the jsch,
 * session and sftpChannel fields: createSFTPConnection replaces them and disconnectSFTP closes
 * them, so one instance runs one SFTP operation at a time. languageResources must be set before
 * createFTPConnection can build its login error text.
 */
package no.cyrerix.cargonizeragent.ftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FilePathManager;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.logging.log4j.LogManager;

/**
 *
 * FTPAgentClient class is used for communication with
 * the FTP
 */
public class FTPAgentClient {
    
    /**
     * Used only for error message texts. It stays null until testFTPCLient or setLanguageResources
     * assigns it, and createFTPConnection reads it when login fails.
     */
    private ResourceBundle languageResources;

    /**
     * Session state from the most recent createSFTPConnection. Each new connection overwrites it,
     * and every SFTP helper uses it until disconnectSFTP.
     */
    private JSch jsch;
    private Session session;   
    private ChannelSftp sftpChannel;
    
    /**
     * Test method for the FTP connection
     *  
     * @param vo - VO object with FTP attributes
     * @param senderID - Cargonizer sender id
     * @param saveDir - Create load dir
     * @param lr - Language resources
     * @return 
     */
    public boolean testFTPCLient(MappingFTPVO vo, String senderID, boolean saveDir, ResourceBundle lr) throws IOException {

        boolean success = false;
        languageResources = lr;

        // createFTPConnection throws on a negative greeting or a failed login, so reaching the
        // next line normally means a logged-in client.
        FTPClient ftpClient = createFTPConnection(vo); //connection test

        success = ftpClient.isConnected(); // no need to go further into the test

        if (success) {

            // Makes sure two levels exist: the save directory plus getCargonizerPath, then that
            // path plus senderID.
            if (saveDir) { // for instance for "Laste"

                String cargonizerDir = vo.getSaveDir() + getCargonizerPath(vo); //construct path

                // changeWorkingDirectory doubles as an existence check. false means the directory
                // is missing or cannot be entered, and makeDirectory is tried next.
                boolean directoryExists = ftpClient.changeWorkingDirectory(cargonizerDir);
                if (!directoryExists) {
                    boolean makeDir = ftpClient.makeDirectory(cargonizerDir);
                    if (!makeDir) {
                        StringBuilder error = new StringBuilder();
                        error.append(languageResources.getString("TitleMakeDirFailed")).append(" ").append(cargonizerDir);
                       throw new IOException(error.toString());                   
                    }
                }

                // Entering the directory confirms it is usable, even when it was just created.
                boolean changeDir = ftpClient.changeWorkingDirectory(cargonizerDir);
                if (!changeDir) {
                    StringBuilder error = new StringBuilder();
                    error.append(languageResources.getString("TitleChangeDirFaild")).append(" ").append(cargonizerDir);
                    throw new IOException(error.toString());   
                }

                // cargonizerDir always ends with "/", so senderID is appended directly.
                String dir = cargonizerDir + senderID;

                boolean dirExists = ftpClient.changeWorkingDirectory(dir);
                if (!dirExists) {
                    boolean dirMade = ftpClient.makeDirectory(dir);
                    if (!dirMade) {
                        StringBuilder error = new StringBuilder();
                        error.append(languageResources.getString("TitleMakeDirFailed")).append(" ").append(dir); 
                        throw new IOException(error.toString());
                    } else {
                        success = true;
                    }
                } else {
                    success = true;
                }
            }

            if (ftpClient.isConnected()) { // close the connection
                ftpClient.logout();
                ftpClient.disconnect();
            }
        } else {
            // An unconnected client after createFTPConnection returns is reported with the same
            // login-failure text as a rejected login.
            StringBuilder error = new StringBuilder();
            error.append(languageResources.getString("TitleFTOloginFailed"));
            throw new IOException(error.toString());   
        }
        return success;
    }

    /**
     * @param lr - Language resources, for the login message of createFTPConnection
     */
    public void setLanguageResources(ResourceBundle lr) {
        languageResources = lr;
    }
    
    /**
     * Create the FTP connection 
     * 
     * @param vo - VO object with FTP attributes
     * @return FTPClient - FTP client
     * @throws IOException 
     */
    public FTPClient createFTPConnection(MappingFTPVO vo) throws IOException {
        String host = vo.getHost();
        String user = vo.getUsername();
        String pass = vo.getPassword();

        // A new client is created on every call. The caller owns it and must close it, for
        // instance with closeFTPConnection.
        FTPClient ftpClient = new FTPClient();
        // A blank port uses the library's default FTP port. Any other text must parse as an
        // integer, or NumberFormatException is thrown.
        if (StringUtils.isBlank(vo.getPort())) {
            ftpClient.connect(host);
        } else {
            ftpClient.connect(host, Integer.parseInt(vo.getPort()));
        }
        int reply = ftpClient.getReplyCode();
        
        // Both the greeting reply and the login must succeed. Thanks to short-circuiting, login is
        // not attempted after a negative greeting.
        if (!FTPReply.isPositiveCompletion(reply) || !ftpClient.login(user, pass)) {
            StringBuilder error = new StringBuilder();
            error.append(languageResources.getString("TitleFTOloginFailed"));
            throw new IOException(error.toString());
            }       
        return ftpClient;
    }

    /**
     * Close the FTP connection
     *
     * @param ftpClient - FTP client
     */
    public void closeFTPConnection(FTPClient ftpClient) throws IOException {
        // Does nothing when the client is not connected, so calling it twice is harmless.
        if (ftpClient.isConnected()) { // close the FTP connection
            ftpClient.logout();
            ftpClient.disconnect();
        }
    }

    /**
     * Downloads files from FTP
     * @param ftpClient - FTP client
     * @param ftpFiles - FTP files
     * @param temptDirPath - Local temp folder         
     * 
     */
    public boolean downloadFTPFiles(FTPClient ftpClient, FTPFile[] ftpFiles, String temptDirPath) throws FileNotFoundException, IOException{
        // Returns the result of the last retrieval. Any failed transfer throws instead, so false
        // comes back only when no non-directory entries were given.
        boolean result = false;
        // Makes sure the temp folder exists before writing into it. temptDirPath is joined to the
        // name directly, so it needs a trailing separator.
        createFTPTempDirectory(); // create FTP temp folder
        
        for (FTPFile file : ftpFiles) {
            if (!file.isDirectory()) {
                // Rejects names containing path separators or dot entries before they are joined
                // to the local path.
                if (!isPlainFileName(file.getName())) {
                    throw new IOException("Invalid file name from FTP: " + file.getName());
                }
                // Files are retrieved by bare name, so the client's working directory must already
                // be the listed folder.
                String fileName = temptDirPath + file.getName();
                FileOutputStream fos = new FileOutputStream(fileName);
                result = ftpClient.retrieveFile(file.getName(), fos);
                // The reply code and text are read straight after this transfer and before any
                // other command, so an error message reports this file's outcome.
                int replyCode = ftpClient.getReplyCode();
                String replyMessage = ftpClient.getReplyString();
                fos.close();
                if (!result) {
                    StringBuilder error = new StringBuilder();
                    error.append(AlertFormat.lineSeperator).append('\u2022').append(" Download files from FTP failed");
                    error.append(AlertFormat.lineSeperator).append('\u2022').append(" FTP Reply code: ").append(replyCode);
                    error.append(AlertFormat.lineSeperator).append('\u2022').append(" FTP Reply message: ").append(replyMessage);
                    throw new IOException(error.toString());
                }
            }
        }  
        
     
        return result;
    }

    /**
     * Delete files on FTP   
     */
    public void deleteFTPfiles(MainMappingVO vo, FTPFile[] ftpFiles, FTPClient ftpClient) {
        // Does nothing for a null array. The passed-in client is replaced by a fresh connection;
        // if connecting fails, the error is logged and the passed-in client is checked instead.
        if (ftpFiles != null) {

            try {
                ftpClient = createFTPConnection(vo.getMappingFTPVO()); // create connection        
            } catch (IOException ex) {
                LogManager.getLogger(FTPAgentClient.class).fatal("Error connecting to FTP {}", ex.getMessage(), ex);
            }

            if (ftpClient.isConnected()) { // delete FTP file 
                StringBuilder error;
                for (FTPFile file : ftpFiles) {
                    if (!file.isDirectory()) {
                        try {
                            // Deletes by the configured file directory plus the name, so it does
                            // not depend on the working directory.
                            String fileName = vo.getMappingFTPVO().getFileDir() + file.getName();
                            boolean deleteStatus = ftpClient.deleteFile(fileName);
                            // A refused delete ends the whole method with
                            // IllegalArgumentException. Only IOExceptions are logged per file and
                            // let the loop continue.
                            if (!deleteStatus) {                               
                                error = new StringBuilder();
                                error.append("Failed to delete file on FTP server:").append(" ").append(file.getName());
                                throw new IllegalArgumentException(error.toString());
                            }
                        } catch (IOException ex) {
                            LogManager.getLogger(FTPAgentClient.class).fatal("Error deleting FTP file: {}", ex.getMessage(), ex);                         
                        }
                    }
                }

                try {           
                    closeFTPConnection(ftpClient);
                } catch (IOException ex) {
                    LogManager.getLogger(FTPAgentClient.class).fatal("Error closing connection to FTP: {}", ex.getMessage(), ex);
                }
            } else {
                // Reached when neither the new client nor the passed-in one is connected.
                StringBuilder error = new StringBuilder();
                error.append("FTP connection not ok");
                throw new IllegalArgumentException(error.toString());
            }

        }
    }
    
    /**
     * Transfer data to FTP server
     *     
     * @param vo
     * @throws IOException
     */    
    public void transferDataToFTP(MappingFTPVO vo, Map<File, String> uploadMap) throws IOException {

        // uploadMap maps each local file to a subdirectory under the upload base. Files are stored
        // in binary mode, one after another, over this one connection.
        FTPClient ftpClient = createFTPConnection(vo);

        boolean status = ftpClient.isConnected();

        if (status) {
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            for (Map.Entry<File, String> entry : uploadMap.entrySet()) {
                File file = entry.getKey();
                String dir = entry.getValue();                
                // The base and the map value are concatenated directly, so the base needs a
                // trailing separator. The makeDirectory result is not checked; the following
                // change of directory decides success.
                String filePath = vo.getCargonizerDir() + dir;
                boolean directoryExists = ftpClient.changeWorkingDirectory(filePath);
                if (!directoryExists) {
                    ftpClient.makeDirectory(filePath);
                }
                boolean saveDir = ftpClient.changeWorkingDirectory(filePath);
                if (!saveDir) {
                    throw new IOException("Change directory failed: " + filePath);
                }
                if (saveDir) {
                    // Stored under the file's own name in the now-current directory. The reply is
                    // read after the stream closes but before the next command.
                    InputStream inputStream = new FileInputStream(file);
                    boolean done = ftpClient.storeFile(file.getName(), inputStream);
                    inputStream.close();
                    int replyCode = ftpClient.getReplyCode();
                    String replyMessage = ftpClient.getReplyString();
                    if (!done) {
                        StringBuilder error = new StringBuilder();
                        error.append(AlertFormat.lineSeperator).append('\u2022').append(" Upload response file failed").append(" ").append(file.getName());
                        error.append(AlertFormat.lineSeperator).append('\u2022').append(" FTP Reply code: ").append(replyCode);
                        error.append(AlertFormat.lineSeperator).append('\u2022').append(" FTP Reply message: ").append(replyMessage);
                        throw new IOException(error.toString());
                    }                 
                }
            }

            if (ftpClient.isConnected()) { // close FTP connection
                ftpClient.logout();
                ftpClient.disconnect();
            }
        }   
    }   
    
 
    /**
     * Method for deleting the FTP download folder
     *
     */
    public void deleteFTPTempDirectory() {
        // Removes the temp download folder and everything in it. A failure is logged, not thrown.
        File temp = new File(FilePathManager.getTempFTPdir());
        System.gc();
        try {
            FileUtils.deleteDirectory(temp);
        } catch (IOException ex) {
            LogManager.getLogger(FTPAgentClient.class).fatal("Could not delete FTP temp folder", ex);
        }
    }    
    
    /**
     * Method thats creates the FTP temp folder where the files will be stored
     * temporary
     *
     * @return
     */
    public File createFTPTempDirectory() {
        // File.delete removes only an empty directory. An existing folder that holds files
        // therefore stays, mkdir then returns false, and either way the returned File points at
        // the temp folder.
        File temp = new File(FilePathManager.getTempFTPdir());
        if (temp.exists()) {
            temp.delete();
        }
        temp.mkdir();
        return temp;
    }

    /**
     * Method the get the FTP temp folder, if it doesnt exist, create it
     *
     * @return
     */
    public File getFTPTempDirectory() {
        // Returns the same path whether or not the folder had to be created.
        File temp = new File(FilePathManager.getTempFTPdir());

        if (!temp.exists()) {
            createFTPTempDirectory();
        }
        return temp;
    }
    

     /**
     * SFTP COnnection method
     * Connects and stes up the SFTP channel
     * @param vo
     * @param senderID
     * @param saveDir
     *
     * @return
     * @throws com.jcraft.jsch.JSchException
     * @throws com.jcraft.jsch.SftpException
     */
    public boolean testSFTPConnection(MappingFTPVO vo, String senderID, boolean saveDir,  ResourceBundle lr) throws IOException, Exception {

        boolean connectionStatus = false;

        // Returns true only through this branch. A false connect result throws here, and JSch
        // failures propagate from createSFTPConnection.
        if (createSFTPConnection(vo)) {
            connectionStatus = true;

            if (saveDir) { // for instance for "Laste"
                SftpATTRS attrs = null;
                String sftpSaveDir = vo.getSaveDir();
                // cd throws SftpException when the save directory does not exist, and the method
                // lets it propagate.
                sftpChannel.cd(sftpSaveDir);
                String cargonizerDir = sftpSaveDir + getCargonizerPath(vo); //construct path
                // '/Cargonizer'

                try {
                    // stat throws when the path is missing. The exception is logged and attrs
                    // stays null, which selects the mkdir branch.
                    attrs = sftpChannel.stat(cargonizerDir);
                } catch (SftpException ex) {
                    LogManager.getLogger(FTPAgentClient.class).info("{} not found: {}", cargonizerDir, ex.getMessage(), ex);
                }

                if (attrs == null) {
                    try {
                        sftpChannel.mkdir(cargonizerDir);
                    } catch (SftpException ee) {
                        StringBuilder error = new StringBuilder();
                        error.append("Create directory operation failed:").append(" ").append(senderID);
                        throw new IOException(error.toString());
                    }

                }

                sftpChannel.cd(cargonizerDir);

                try {
                    // attrs is not reset, so a failed stat here keeps the earlier result. After a
                    // freshly created parent it is null and senderID is made directly. After an
                    // existing parent it stays non-null, and the else branch lists the parent to
                    // find senderID by name.
                    attrs = sftpChannel.stat(cargonizerDir + senderID + "/");
                } catch (SftpException ex) {
                    LogManager.getLogger(FTPAgentClient.class).info("{} not found: {}", cargonizerDir, ex.getMessage(), ex);
                }

                if (attrs == null) {
                    try {
                        // mkdir with a relative name works because the channel was moved into
                        // cargonizerDir above.
                        sftpChannel.mkdir(senderID);
                    } catch (SftpException ee) {
                        StringBuilder error = new StringBuilder();
                        error.append("Create directory operation failed:").append(" ").append(senderID);
                        throw new IOException(error.toString());
                    }
                } else {
                    // look for the sender directory among the entries of the Cargonizer directory
                    Vector<ChannelSftp.LsEntry> list = sftpChannel.ls(cargonizerDir);
                    // With a null or empty listing, no directory is created.
                    if (list != null && !list.isEmpty()) {
                        boolean dirExsist = false;
                        for (ChannelSftp.LsEntry dir : list) {
                            if (StringUtils.isNotBlank(dir.getFilename()) && dir.getFilename().equals(senderID)) {
                                dirExsist = true;
                                break;
                            }
                        }
                        if (!dirExsist) {

                            try {
                                sftpChannel.mkdir(senderID);
                            } catch (SftpException ee) {
                                StringBuilder error = new StringBuilder();
                                error.append("Create directory operation failed:").append(" ").append(senderID);
                                throw new IOException(error.toString());
                            }
                        }
                    }

                }
            }
        } else {
            StringBuilder error = new StringBuilder();
            error.append("Login to FTP failed");
            throw new IOException(error.toString());
        }

        // Reached only on the success path; it closes both the channel and the session.
        disconnectSFTP();
        return connectionStatus;
    }
    
     /**
     * Create SFTP Connection
     *
     * @param vo
     * @return
     * @throws com.jcraft.jsch.JSchException
     * @throws com.jcraft.jsch.SftpException
     */
    public boolean createSFTPConnection(MappingFTPVO vo) throws JSchException, SftpException, Exception {

        boolean connectionStatus = false;

        // Replaces the shared jsch, session and sftpChannel fields, so any previous channel is no
        // longer reachable through this instance.
        jsch = new JSch();

        // A blank port falls back to JSch's default SSH port. A non-numeric port throws
        // NumberFormatException.
        if (StringUtils.isBlank(vo.getPort())) {
            session = jsch.getSession(vo.getUsername(), vo.getHost());
        } else {
            session = jsch.getSession(vo.getUsername(), vo.getHost(), Integer.parseInt(vo.getPort()));
        }

        session.setPassword(vo.getPassword());

        Properties config = new Properties();
        // Host key checking is turned off, so the session connects without a known_hosts entry for
        // the server.
        config.put("StrictHostKeyChecking", "no");
        session.setConfig(config);
        // connect on the session and then on the channel throws JSchException on failure. false is
        // therefore returned only when the channel reports not connected after connecting.
        session.connect();
        sftpChannel = (ChannelSftp) session.openChannel("sftp");
        sftpChannel.connect();

        if (sftpChannel.isConnected()) {
            connectionStatus = true;
        }
        return connectionStatus;
    }

    /**
     * Closes the sesison chanel
     */
    public void disconnectSFTP() {
        // Requires an earlier createSFTPConnection. Before that the fields are null and this
        // throws NullPointerException.
        sftpChannel.disconnect();
        session.disconnect();
    }
    
    /**
     * Get SFTP root directory files list
     *
     * @param vo
     * @param errorfiles
     * @return
     * @throws com.jcraft.jsch.JSchException
     * @throws com.jcraft.jsch.SftpException
     * @throws java.lang.Exception
     */
    public List<String> getSFTPFileListe(MappingFTPVO vo, boolean errorfiles) throws JSchException, SftpException, Exception {

        // Returns only names of non-directory entries. The connection opened here stays open, and
        // downloadSFTPFiles reuses and then disconnects that channel, so the two are called in
        // that order.
        List<String> fileList = new ArrayList<>();

        if (createSFTPConnection(vo)) {
            String downloadDir = null;
            // errorfiles selects the error-file subfolder under the upload base instead of the
            // regular download directory.
            if(errorfiles){
               downloadDir = vo.getCargonizerDir() + FTPDirectoryEnum.ErrorFilesDir.getDirectory();   
            }else{
               downloadDir = vo.getFileDir();   
            }
            Vector<ChannelSftp.LsEntry> directoryEntries = sftpChannel.ls(downloadDir);
            directoryEntries.forEach(file -> {
                SftpATTRS att = file.getAttrs();
                if (!att.isDir()) {
                    fileList.add(file.getFilename());
                }
            });
        }
        return fileList;
    }

    /**
     * Method for downloading all the files from the SFTP
     *
     * @param vo
     * @param fileList
     * @param tempDir
     * @param errorFile
     * @return
     */
    public boolean downloadSFTPFiles(MappingFTPVO vo, List<String> fileList, String tempDir, boolean errorFile) {

        // Works on the channel left open by getSFTPFileListe and always disconnects it at the end.
        createFTPTempDirectory(); // create FTP temp folder

        boolean downloadStatus = false;
        try {
            if(errorFile){
               sftpChannel.cd(vo.getCargonizerDir() + FTPDirectoryEnum.ErrorFilesDir.getDirectory());
            }else{
                sftpChannel.cd(vo.getFileDir());
            }
            // downloadStatus is reset for each file, so it stays false after an exception. An
            // empty list also yields false even without an error.
            for (String s : fileList) {
                downloadStatus = false;
                if (!isPlainFileName(s)) {
                    throw new SftpException(ChannelSftp.SSH_FX_FAILURE, "Invalid file name from SFTP: " + s);
                }
                // get copies the file into tempDir under its remote name. The check above has
                // already rejected names with separators or dot entries.
                sftpChannel.get(s, tempDir);
                downloadStatus = true;
            }
        } catch (SftpException ex) {
            // Only SftpException is caught; it is logged and the method carries on to disconnect.
            LogManager.getLogger(FTPAgentClient.class).fatal("Could not download files from SFTP: {}", ex.getMessage(), ex);
        }
        disconnectSFTP();

        return downloadStatus;
    }

    /**
     * Transfer data to SFTP server
     *
     * @param vo
     * @param uploadMap
     */
    public void transferDataToSFTP(MappingFTPVO vo, Map<File, String> uploadMap) throws IOException {
        try {
            if (createSFTPConnection(vo)) {
                for (Map.Entry<File, String> entry : uploadMap.entrySet()) {
                    File file = entry.getKey();
                    String responsDir = entry.getValue();
                    // attrs is reset for each entry, so every subdirectory gets its own existence
                    // check.
                    SftpATTRS attrs = null;
                    // Sjekk om katalog eksisterer 
                    String saveDir = vo.getCargonizerDir();
                    String filePath = saveDir + responsDir;
                    try {
                        attrs = sftpChannel.stat(filePath);
                    } catch (SftpException ex) {
                        LogManager.getLogger(FTPAgentClient.class).info("{} not found: {}", filePath, ex.getMessage(), ex);
                    }

                    // A failed mkdir is only logged. The cd below then throws if the directory is
                    // really missing, and that ends the upload.
                    if (attrs == null) {
                        try {
                            sftpChannel.mkdir(filePath);
                        } catch (SftpException ex) {
                            LogManager.getLogger(FTPAgentClient.class).fatal("{} could not be created: {}", filePath, ex.getMessage(), ex);
                        }
                    }

                    sftpChannel.cd(filePath);

                    FileInputStream fis = new FileInputStream(file);
                    // put writes under the local file's name into the current remote directory.
                    sftpChannel.put(fis, file.getName());
                    fis.close();
                }
                disconnectSFTP();
            }
        } catch (Exception ex) {
            // Every failure, including a failed connect, is rethrown as an IOException carrying
            // the original message.
            LogManager.getLogger(FTPAgentClient.class).fatal("Could not upload file to SFTP {} - {}", ex, ex.getMessage());
            throw new IOException(ex.getMessage(), ex);
        }
    }

    /**
     * Method for deleting files from the SFTP root folder on a lookup basis
     *
     * @param vo
     * @param fileList
     */
    public void deleteSFTPFiles(MappingFTPVO vo, List<String> fileList) {
        // Deletes only entries in the download directory whose names appear exactly in fileList.
        // Directories are skipped, and a failed rm is logged while the rest continue.
        try {
            if (fileList != null) {
                if (createSFTPConnection(vo)) {

                    // This cd is what lets rm below work with bare file names.
                    sftpChannel.cd(vo.getFileDir());

                    Vector<ChannelSftp.LsEntry> directoryEntries = sftpChannel.ls(vo.getFileDir());
                    if (directoryEntries != null) {
                        directoryEntries.forEach(file -> {
                            SftpATTRS att = file.getAttrs();
                            if (!att.isDir()) {
                                if (validateSFTPfile(fileList, file.getFilename())) {
                                    try {
                                        sftpChannel.rm(file.getFilename());
                                    } catch (SftpException ex1) {
                                        LogManager.getLogger(FTPAgentClient.class).fatal("Could not delete file on SFTP", ex1);
                                    }
                                }
                            }
                        });
                    }
                }
                disconnectSFTP();
            }
        } catch (Exception ex) {
            LogManager.getLogger(FTPAgentClient.class).fatal("Could not delete file on SFTP server", ex);
        }
    }

    /**
     * Accepts a non-blank name only when it is a single path element: no "/" or "\\", File.getName
     * returns it unchanged, and it is not "." or "..". Example: "a.csv" passes, while "x/a.csv"
     * and ".." fail.
     */
    private boolean isPlainFileName(String name) {
        return StringUtils.isNotBlank(name)
                && !name.contains("/") && !name.contains("\\")
                && new File(name).getName().equals(name)
                && !".".equals(name) && !"..".equals(name);
    }

    /**
     * A linear exact-match search, so case and surrounding spaces must match.
     */
    private boolean validateSFTPfile(List<String> fileList, String fileName) {

        boolean deleteStatus = false;

        for (String s : fileList) {
            if (s.equals(fileName)) {
                deleteStatus = true;
                break;
            }
        }
        return deleteStatus;
    }
    
     /**
      * Adds a leading slash only when the save directory lacks a trailing one, so concatenation
      * yields a single separator: both "/data" and "/data/" give "/data/Cargonizer/". The result
      * always ends with "/".
      */
     private String getCargonizerPath(MappingFTPVO vo) {
        String cargonizerPath;
        if (vo.getSaveDir().endsWith("/")) {
            cargonizerPath = "Cargonizer/";
        } else {
            cargonizerPath = "/Cargonizer/";
        }
        return cargonizerPath;
    }

}
