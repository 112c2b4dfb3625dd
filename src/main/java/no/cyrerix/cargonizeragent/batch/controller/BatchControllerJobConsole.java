/*
 * Runs the agent's main console window as a JavaFX controller: it loads each sender's mapping
 * configuration, lists senders in a batch table as running or not running, and starts or stops
 * their background batch jobs through the static BatchController. Starting and stopping share one
 * sequence: fetch the running-job map from BatchController, shut batch mode down, edit the map,
 * redraw the table, then pass the whole edited map back to BatchController.startBatchMode.
 * Per-sender log files fill a list view and can be mailed as attachments, and the error catalogue
 * or a log file can be opened with the desktop. Registration and consignment tab events are
 * forwarded to a BatchRegConController, and two web views load system status pages. setApp must
 * run after FXML injection and initialize, because it uses the injected controls and the message
 * bundles.
 */
package no.cyrerix.cargonizeragent.batch.controller;

import com.jcraft.jsch.SftpException;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.xml.parsers.ParserConfigurationException;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.batch.BatchController;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.custom.CustomOrderNumberUtil;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.ftp.FTPDirectoryEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mail.MailClient;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.tablemod.BatchConsoleTableCellMod;
import no.cyrerix.cargonizeragent.tablemod.BatchConsoleTableMod;
import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;
import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.WatchedFilesUtil;

import static no.cyrerix.cargonizeragent.util.AlertFormat.lineSeperator;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.logging.log4j.LogManager;

public class BatchControllerJobConsole extends AnchorPane implements Initializable {

    /**
     * Static, yet setApp assigns it through this; fillSenderCombo reads mappingMap through it, so
     * setApp sets it before calling fillSenderCombo.
     */
    public static BatchControllerJobConsole instance; // To use with external controllers and models.
    public CargonizerAgent application;
    public LoginVO loginVO;
    /**
     * Sender ID to mapping for jobs treated as running; getRunningjobs replaces this reference
     * with whatever BatchController.getRunningJobs returns, and start and stop edit the map before
     * handing it back to BatchController.
     */
    public Map<String, MainMappingVO> batchControllerTaskMap = new HashMap<>();
    /**
     * Rows for the batch table; fillBatchJobTable clears and rebuilds it on each refresh.
     */
    private ObservableList<BatchConsoleTableMod> dataList = FXCollections.observableArrayList();
    /**
     * senderID, senderName, fileLocation, senderMappingBatchStatus and SenderBatchJobStatus are
     * scratch fields: the stream steps in fillBatchJobTable and addNotRunningJobs write them, and
     * the final forEach reads them to build one row.
     */
    private String senderID;
    private String senderName = null;
    private String fileLocation = null;
    private String senderMappingBatchStatus;
    private String SenderBatchJobStatus = null;
    /**
     * Scratch value reused by the managership loops in loadXMLFiles and getNotRunningSenders; it
     * only holds the ID of the current loop element.
     */
    private String msIdString;
    /**
     * True until the first start request; while it holds, getNotRunningSenders also reports
     * senders that have no mapping at all.
     */
    private boolean firstTime;
    /**
     * Backing list for the log list view; it holds one entry per log block read from disk plus
     * messages added through updateMessage.
     */
    private final ObservableList<String> itemList = FXCollections.observableArrayList();
    /**
     * Controller of the most recent sender dialog; showSenderDialog sets it before the dialog
     * blocks, so callers read its result after the call returns.
     */
    private BatchJobSenderDialogController bjsdc;
    /**
     * Built by getLogFiles and read by emailAction, which therefore calls getLogFiles first.
     */
    private StringBuilder managerName;
    /**
     * Sender ID to mapping for every configured sender, running or not; loadXMLFiles fills it when
     * setApp receives an empty map.
     */
    public Map<String, MainMappingVO> mappingMap;
    public ResourceBundle messageLanguage;
    public ResourceBundle lanuageResource;
    private ObservableList<CargonizerAgentPrinter> printerList;
    /**
     * Notes gathered by getNotRunningSenders; the info button is shown only while it has content.
     */
    private StringBuilder infoStringBuilder;
    @FXML
    private TableColumn<BatchConsoleTableMod, String> tcSenderID;
    @FXML
    private TableColumn<BatchConsoleTableMod, String> tcName;
    @FXML
    private TableColumn<BatchConsoleTableMod, String> tcFileLocation;
    @FXML
    private TableColumn<BatchConsoleTableMod, String> tcMapping;
    @FXML
    private TableColumn<BatchConsoleTableMod, String> tcStatus;
    @FXML
    private TableView<BatchConsoleTableMod> batchTable;
    @FXML
    private Button startBatchJobButton;
    @FXML
    private Button stopBatchJobButton;
    @FXML
    private Button emailButton;
    @FXML
    private Button startBatchToolbarButton;
    @FXML
    private Button stopBatchToolbarButton;
    @FXML
    private Button toolbarEmail;
    @FXML
    private ListView<String> listView;
    @FXML
    private MenuItem startBatchMenuButton;
    @FXML
    private MenuItem stopBatchMenuButton;
    @FXML
    private MenuItem menuEmail;
    @FXML
    public Label readingFileTXT;
    @FXML
    public Label statusCheckLabel;
    @FXML
    private Button infoButton;
    @FXML
    public Button cancelBatchJobButton;
    @FXML
    public ComboBox<Managership> senderCombo;
    @FXML
    public TextField conSearchText;
    @FXML
    public DatePicker conFromDate;
    @FXML
    public DatePicker conToDate;
    @FXML
    private ComboBox<TransportAgreement> conTaCombo;
    @FXML
    private TabPane conTabPane;
    @FXML
    public Tab unsentTab;
    @FXML
    public Tab sentTab;
    @FXML
    public Tab batchTab;
    @FXML
    public Tab regConTab;
    @FXML
    public Tab supportTab;
    @FXML
    public Tab systemMessageTab;
    //Unsent
    @FXML
    public Button conPrintButton;
    @FXML
    public Button conEDIButton;
    @FXML
    public Button conDeleteButton;
    @FXML
    public Button sentConPrintButton;
    @FXML
    public Button sentConDeleteButton;
    @FXML
    public TableView<CargonizerUnsentTableMod> unsentTable;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, String> unsentNameColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, String> unsentAdrColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, String> unsentCarrierColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, String> unsentProductColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, String> unsentRefColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, String> unsentNoParcelColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, Date> unsentDateColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, Boolean> unsentselectAllColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, Boolean> unsentDGSColumn;
    @FXML
    public CheckBox unsentselectAllCB;
    @FXML
    public CheckBox sentselectAllCB;
    @FXML
    public Label totalUnsentParcelsLabel;
    @FXML
    public Label totalUnsentParcelsLabel1;
    @FXML
    public Label totalUsentConsignmentsLabel;
    @FXML
    public Label totalUsentConsignmentsLabel1;
    @FXML
    public Label sentNolabel;
    @FXML
    public Label unsentNolabel;
    @FXML
    public Label totalSentParcelsLabel;
    @FXML
    public Label totalSentParcelsLabel1;
    @FXML
    public Label totalSentConsignmentsLabel;
    @FXML
    public Label totalSentConsignmentsLabel1;
    @FXML
    public Label nameLabel;
    @FXML
    public Label emailLabel;
    @FXML
    public Label companyLabel;
    @FXML
    public Label customerNrLabel;
    @FXML
    public Pagination sentPagination;
    @FXML
    public Pagination unsentPagination;
    @FXML
    public ContextMenu sentContecMenu;
    @FXML
    public MenuItem trackByConsignmentNOMenu;
    @FXML
    public MenuItem trackByKollieNOMenu;
    @FXML
    public MenuItem conPrintMenu;
    @FXML
    public MenuItem conDeleteMenu;
    @FXML
    public MenuItem conEDIMenu;
    @FXML
    public Menu trackByKollieNOMenuMulti;

    //Sent
    @FXML
    public TableView<CargonizerSentTableMod> sentTable;
    @FXML
    public TableColumn<CargonizerSentTableMod, String> sentNameColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, String> sentAdrColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, String> sentCarrierColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, String> sentProductColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, String> sentRefColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, String> sentNoParcelColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, Date> sentCreateDateColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, Date> sentEDIDateColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, Boolean> sentselectAllColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, Boolean> sentTrackingUrlColumn;
    @FXML
    public TableColumn<CargonizerSentTableMod, Boolean> sentDGSColumn;
    /**
     * Handles the registration, unsent and sent consignment tabs; most tab handlers below forward
     * to it.
     */
    public BatchRegConController brc;
    /**
     * Mapping of the sender chosen in the sender combo, passed to brc when printing.
     */
    public MainMappingVO regConMainMappingVO;
    @FXML
    private Text versionLabel;
    @FXML
    private TabPane mainTab;
    /**
     * Unsent and sent consignment rows, held here as public lists for the tab handlers.
     */
    public ObservableList<CargonizerUnsentTableMod> unsentConsignmentList = FXCollections.observableArrayList();
    public ObservableList<CargonizerSentTableMod> sentConsignmentList = FXCollections.observableArrayList();

    /**
     * Controls are injected by FXMLLoader; all setup happens in initialize and setApp.
     */
    public BatchControllerJobConsole() {
    }

    /**
     * Both bundles use the locale of the bundle given to FXMLLoader, so the loader needs a
     * resource bundle or rb.getLocale() fails.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        messageLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", rb.getLocale());
        lanuageResource = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", rb.getLocale());
    }

    /**
     * Setup order matters: bu and brc must exist before fillSenderCombo calls
     * brc.setSenderListener, and the columns, combo and button states are set before loadXMLFiles
     * fills the table.
     */
    public void setApp(CargonizerAgent application, LoginVO vo, BatchControllerJobConsole instance, Map<String, MainMappingVO> voMappingMap, ObservableList<CargonizerAgentPrinter> printerList) {
        this.instance = instance;
        this.application = application;
        this.loginVO = vo;
        this.mappingMap = voMappingMap;
        this.printerList = printerList;
        bu = new BrowserUtil();
        brc = new BatchRegConController();
        setUtils();
        fillSenderCombo();
        infoButton.setVisible(false);
        cancelBatchJobButton.setVisible(false);
        firstTime = true;
        statusCheckLabel.setVisible(false);
        // Adds the table stylesheet to the main stage's scene, which is shared with other screens,
        // so each call adds another entry.
        application.getStage().getScene().getStylesheets().add(getClass().getResource("/no/cyrerix/cargonizeragent/batch/styles/BatchJobTableStyle.css").toExternalForm());
        loadXMLFiles();
        loadSystemMessageWebViewConfiguration();
    }
    private BatchCargonizerUnsentColumns bcuc;
    private BatchCargonizerSentColumns bsc;

    /**
     * Creates the column helpers for the unsent and sent consignment tables and lets each
     * configure its columns.
     */
    private void setUtils() {
        bcuc = new BatchCargonizerUnsentColumns();
        bcuc.setBatchCargonizerUnsentColumn();
        bsc = new BatchCargonizerSentColumns();
        bsc.setBatchCargonizerSentColumns();
    }

    /**
     * Reads one mapping per managership only when setApp received no mappings. Each mapping found
     * gets its managership's transport agreements and products and is keyed by its own sender ID.
     * For example, with managerships 101 and 102, where only 101 has a readable mapping, the map
     * ends up with one entry and load runs. If none can be read, the user is sent either to
     * mapping setup (OK) or back to the main menu.
     */
    private void loadXMLFiles() {
        if (mappingMap.isEmpty()) {
            mappingMap = new HashMap<>();
            loginVO.getUser().getManagerships().stream().forEach((m) -> {
                Integer msID = m.getID();
                msIdString = msID.toString();
                MainMappingVO vo = readXMLMapping(msIdString);
                if (vo != null) {
                    vo.setTransportAgreementList(m.getTransportAgreementList());
                    vo.setProductList(m.getProductList());
                    // The key is the mapping's sender ID, not the managership ID it was loaded
                    // for; the rest of the class looks mappings up by managership ID, so the two
                    // must match.
                    mappingMap.put(vo.getSenderID(), vo);
                }
            });
            // A new HashMap is assigned above, so the map passed to setApp is not the one filled
            // here.
            if (mappingMap.isEmpty()) {
                StringBuilder msg = new StringBuilder();
                msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageNoConfiguration"));
                Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleCouldNotLoadMapping"), msg.toString(), application.getStage());
                alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
                Optional<ButtonType> result = alert.showAndWait();
                if (result.get() == ButtonType.OK) {
                    application.goToMapping(loginVO, false, mappingMap, false, true, false, false, false);
                } else {
                    application.hidepreloader = false;
                    application.goToMainMenu(loginVO, mappingMap);
                }
            } else {
                load();
            }
        } else {
            load();
        }
    }

    /**
     * Running jobs are fetched first, because fillBatchJobTable marks rows as running or not from
     * batchControllerTaskMap.
     */
    private void load() {
        getRunningjobs();
        fillBatchJobTable();
        getLogElements();
    }

    @FXML
    private void OpenErrorCatalogue(ActionEvent event) {
        // With more than one managership the user picks a sender in a modal dialog; with one, the
        // login's sender is used directly.
        if (loginVO.getUser().getManagerships().size() > 1) {
            // vis dialog
            showSenderDialog(true);
            // showSenderDialog blocks until the dialog closes, so bjsdc already holds the user's
            // choice here.
            if (bjsdc.isOkClicked()) {
                String selectedSenderId = bjsdc.getSenderId();
                OpenErrorCatalogue(selectedSenderId);
            }
        } else {
            String selectedSenderId = loginVO.getSenderID();
            OpenErrorCatalogue(selectedSenderId);
        }
    }

    /**
     * Finds the error-file directory for a sender and opens it. If the mapping has FTP settings
     * with a save directory, the remote error files are first downloaded into a local temp
     * directory, using FTPClient when the protocol is 0 and the SFTP helpers otherwise. Without
     * FTP settings, or without a save directory, the local error catalogue under the mapping's
     * file location is used. A failed connection or download leaves dirPath null.
     */
    private void OpenErrorCatalogue(String selectedSenderId) {
        MainMappingVO vo = mappingMap.get(selectedSenderId);
        String dirPath = null;
        if (vo.getMappingFTPVO() != null) {
            // feil filer ligger på Cargonizer ftp.
            if (StringUtils.isNotBlank(vo.getMappingFTPVO().getSaveDir())) {
                FTPAgentClient fca = new FTPAgentClient();
                fca.setLanguageResources(lanuageResource);
                FilePathManager fpm = new FilePathManager();
                String temptDirPath = fpm.getTempFTPErrordir();
                File batchErrorFil = new File(temptDirPath);
                // The temp directory has to exist before the downloads write into it.
                if (!batchErrorFil.getAbsoluteFile().exists()) {
                    batchErrorFil.getAbsoluteFile().mkdirs();
                }
                if (vo.getMappingFTPVO().getProtocol().equals(0)) {
                    try {
                        FTPClient ftpClient = fca.createFTPConnection(vo.getMappingFTPVO());
                        boolean success = ftpClient.isConnected();
                        if (success) {
                            // Error files live in the error subdirectory (from FTPDirectoryEnum)
                            // under the configured remote directory.
                            ftpClient.changeWorkingDirectory(vo.getMappingFTPVO().getCargonizerDir() + FTPDirectoryEnum.ErrorFilesDir.getDirectory());
                            FTPFile[] ftpFiles = ftpClient.listFiles();
                            boolean downloadOK = fca.downloadFTPFiles(ftpClient, ftpFiles, temptDirPath);
                            if (downloadOK) {
                                dirPath = temptDirPath;
                            }
                            // Logs out and disconnects only while the connection is still open.
                            if (ftpClient.isConnected()) {
                                ftpClient.logout();
                                ftpClient.disconnect();
                            }
                        }
                    } catch (IOException ex) {
                        LogManager.getLogger(BatchControllerJobConsole.class).fatal(ex);
                    }
                } else {
                    try {
                        boolean status = false;
                        // A null list means nothing is downloaded and dirPath stays null.
                        List<String> fileList = fca.getSFTPFileListe(vo.getMappingFTPVO(), true);
                        if (fileList != null) {
                            boolean downloadOK = fca.downloadSFTPFiles(vo.getMappingFTPVO(), fileList, temptDirPath, true);
                            if (downloadOK) {
                                status = true;
                            }
                            if (status) {
                                dirPath = temptDirPath;
                            }
                        }
                    } catch (IOException ex) {
                        LogManager.getLogger(BatchControllerJobConsole.class).fatal("Error OpenErrorCatalogue: ", ex);
                    } catch (SftpException ex) {
                        LogManager.getLogger(BatchControllerJobConsole.class).fatal(ex);
                    } catch (Exception ex) {
                        LogManager.getLogger(BatchControllerJobConsole.class).fatal(ex);
                    }
                }
            } else {
                // FTP settings without a save directory fall back to the local catalogue, same as
                // the no-FTP branch.
                String dirLocaton = vo.getMappingPropertiesVO().getFileLocation();
                dirPath = FilePathManager.getErrorFilesCatalogue(dirLocaton);
            }
        } else {
            String dirLocaton = vo.getMappingPropertiesVO().getFileLocation();
            dirPath = FilePathManager.getErrorFilesCatalogue(dirLocaton);
        }
        try {
            File dirToOpen = new File(StringUtils.defaultString(dirPath));
            // When the directory is missing an error alert names it; nothing is opened.
            if (!dirToOpen.exists()) {
                StringBuilder msg = new StringBuilder();
                msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageDirectoryLocation")).append(dirToOpen).append(messageLanguage.getString("MessageDoNotExsist"));
                Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("MessageErrorOpenDir"), msg.toString(), application.getStage());
                a.showAndWait();
            } else {
                // On Linux the folder is opened with xdg-open in a separate process; elsewhere
                // through AWT Desktop, and if Desktop is unsupported nothing happens and no
                // message is shown.
                if (System.getProperty("os.name").startsWith("Linux")) {
                    Runtime runtime = Runtime.getRuntime();
                    ProcessBuilder pr = new ProcessBuilder("xdg-open", dirToOpen.toString());
                    pr.start();
                } else if (Desktop.isDesktopSupported()) {
                    java.awt.Desktop.getDesktop().open(dirToOpen);
                }
            }
        } catch (IOException ex) {
            LogManager.getLogger(BatchControllerJobConsole.class).fatal("Error OpenErrorCatalogue: ", ex);
        }
    }

    /**
     * Loads the sender dialog, makes it modal to the main stage and blocks in showAndWait until it
     * closes. The folder flag is passed to the dialog controller: error-catalogue requests pass
     * true and log requests pass false. A load failure shows an error alert and is logged, and
     * bjsdc is not reassigned.
     */
    private void showSenderDialog(boolean folder) {
        try {
            FXMLLoader loader = new FXMLLoader();
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", loginVO.getLanguage()));
            loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/batch/fxml/BatchJobSenderDialog.fxml"));

            Parent content = (Parent) loader.load();

            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(application.getStage());
            dialogStage.setResizable(false);
            DialogUtil dialogUtil = new DialogUtil();
            // getStagePosition returns the stage that is used from here on.
            dialogStage = dialogUtil.getStagePosition(application.getStage(), dialogStage);
            Scene scene = new Scene(content);
            dialogStage.setScene(scene);
            bjsdc = loader.<BatchJobSenderDialogController>getController();
            bjsdc.setDialog(application, dialogStage, loginVO, folder);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            dialogStage.showAndWait();
        } catch (IOException ex) {
            StringBuilder msg = new StringBuilder();
            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("TitleFailedLoadDialog")).append(ex.getMessage());
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), application.getStage());
            a.showAndWait();
            LogManager.getLogger(BatchControllerJobConsole.class).fatal("Error showSenderDialog: ", ex);
        }
    }

    @FXML
    private void supportAction(ActionEvent event) {
        application.goToMainSupport(loginVO, false, true, loginVO.getLanguage(), false);
    }

    @FXML
    private void closeAction(ActionEvent event) {
        // Stores the running-job count on the application before leaving for the main menu.
        application.batchCount = batchControllerTaskMap.size();
        application.hidepreloader = false;
        application.goToMainMenu(loginVO, mappingMap);
    }

    @FXML
    private void startBatchAction(ActionEvent event) {
        startBatchJob();
    }

    @FXML
    private void stopBatchAction(ActionEvent event) {
        stopBatch();
    }

    /**
     * Mails every sender's existing log file as attachments. getLogFiles runs first because it
     * also rebuilds managerName, which goes into the mail body with the API key. With no log files
     * an information alert is shown instead; any exception while sending shows an error alert and
     * is logged.
     */
    @FXML
    private void emailAction(ActionEvent event) {
        List<String> attachmentList = getLogFiles();
        String apiKey = loginVO.getApiKey();
        if (attachmentList.isEmpty()) {
            StringBuilder msg = new StringBuilder();
            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageNoLogFileSend"));
            Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("MessageNoLogFileSend"), msg.toString(), application.getStage());
            a.showAndWait();
        } else {
            try {
                StringBuilder subject = new StringBuilder();
                subject.append("Cargonizer Agent log files");
                StringBuilder cyrerixEmail = new StringBuilder();
                cyrerixEmail.append("Cargonizer Agent log file(s) for sender(S): ").append(managerName.toString()).append(" apikey: ").append(apiKey);
                cyrerixEmail.append(lineSeperator);
                cyrerixEmail.append("See attachment for log file(s)");
                MailClient.sendMultiPartMail("no-reply@mail.example", "support@mail.example", subject.toString(), cyrerixEmail.toString(), attachmentList);
                StringBuilder msg = new StringBuilder();
                msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("TitleEmailSendtOK2"));
                msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("TitleEmailSendtOK3"));
                Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleEmailSendtOK"), msg.toString(), application.getStage());
                a.showAndWait();
            } catch (Exception ex) {
                StringBuilder msg = new StringBuilder();
                msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageEmailSendNotOk"));
                Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleEmailNoSent"), msg.toString(), application.getStage());
                a.showAndWait();
                LogManager.getLogger(BatchControllerJobConsole.class).fatal("Error emailCyrerix: ", ex);
            }
        }
    }

    @FXML
    private void clearLogAction(ActionEvent event) {
        // Clears the list in memory, deletes the log file of each sender in the table, rebinds the
        // now-empty list, and disables the email controls because the list view is empty.
        itemList.clear();
        FilePathManager fpm = new FilePathManager();
        batchTable.getItems().stream().map((mtb) -> fpm.getUserLogFileNamePath(mtb.getSenderId())).forEach((fileDir) -> {
            removeLogFile(fileDir);
        });
        setValuesListView();
        emailButtons();
    }

    /**
     * A missing file is skipped; a failed delete is not reported.
     */
    private void removeLogFile(String fileDir) {
        File userLogFile = new File(fileDir);
        if (userLogFile.exists()) {
            userLogFile.delete();
        }

    }

    /**
     * Chooses which senders to start. A table with one row counts as selected; otherwise the
     * selected row is used. With no selection, every managership that is not already running and
     * whose mapping has batchValid equal to 1 is started. For example, with 101 running, 102 valid
     * and 103 invalid, only 102 is added. A selected row skips both checks and is put into the map
     * again.
     */
    private void startBatchJob() {
        // From here on getNotRunningSenders stops reporting senders without a mapping.
        firstTime = false;
        String selectedSenderId = null;
        BatchConsoleTableMod selectedRow = null;
        if (batchTable.getItems().size() == 1) {
            selectedRow = batchTable.getItems().get(0);
        } else {
            selectedRow = batchTable.getSelectionModel().getSelectedItem();
        }
        List<MainMappingVO> voliste = new ArrayList<>();
        if (selectedRow != null) {
            selectedSenderId = selectedRow.getSenderId();
            if (mappingMap.containsKey(selectedSenderId)) {
                voliste.add(mappingMap.get(selectedSenderId));
            }
        } else {
            loginVO.getUser().getManagerships().stream().forEach((m) -> {
                String id = Integer.toString(m.getID());
                if (!batchControllerTaskMap.containsKey(id)) {
                    MainMappingVO mainMappingVO = mappingMap.get(id);
                    if (mainMappingVO != null && validateModus(mainMappingVO)) {
                        voliste.add(mainMappingVO);
                    }
                }
            });
        }
        // The map is refreshed and batch mode shut down before editing, so startBatchMode below
        // restarts with the old jobs plus the new ones.
        getRunningjobs();
        shutdownBatchJob();
        StringBuilder validmsg = new StringBuilder();
        StringBuilder startmsg = new StringBuilder();
        for (MainMappingVO vo : voliste) {
            if (vo != null) {
                // Sets the senderName field, which the messages in this loop use.
                getSenderName(vo.getSenderID());
                if (validateDirectory(vo)) {
                    // The offer to turn on auto start appears only for an explicitly chosen row
                    // whose mapping has batch mode 0; YES saves batch mode 1 through
                    // changeBatchModeStatus.
                    if (selectedRow != null) {
                        if (vo.getMappingPropertiesVO().getBatchMode().intValue() == 0) {
                            StringBuilder msg = new StringBuilder();
                            msg.append(senderName).append(" - ").append(vo.getSenderID());
                            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageAutoStartBatchJob"));
                            Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleAutoStartBatchJob"), msg.toString(), application.getStage());
                            alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
                            Optional<ButtonType> result = alert.showAndWait();
                            if (result.get() == ButtonType.YES) {
                                vo = changeBatchModeStatus(1, vo);
                            }
                        }
                    }
                    // Only senders whose directory check passes enter the job map; the others go
                    // into one combined error message.
                    batchControllerTaskMap.put(vo.getSenderID(), vo);
                } else {
                    validmsg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessgeNotReadFileLocation")).append(vo.getMappingPropertiesVO().getFileLocation()).append(messageLanguage.getString("MessageForSender")).append(vo.getSenderID()).append(" - ").append(senderName);
                }
            } else {
                startmsg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageCouldNotStartBatchJobFor")).append(vo.getSenderID()).append(messageLanguage.getString("MessageMissingMappingFile"));
            }
        }
        // Problems are collected during the loop and shown afterwards as at most one alert of each
        // kind.
        if (validmsg.length() > 0) {
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotStartBatchJob"), validmsg.toString(), application.getStage());
            a.showAndWait();
        }
        if (startmsg.length() > 0) {
            Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleCouldNotStartBatchJob"), startmsg.toString(), application.getStage());
            a.showAndWait();
        }
        fillBatchJobTable();
        // Batch mode is started with the map even when nothing new was added, so jobs stopped
        // above come back.
        BatchController.startBatchMode(batchControllerTaskMap, loginVO, printerList);
        application.batchCount = batchControllerTaskMap.size();
    }

    /**
     * True only when batchValid equals 1; any other number gives false.
     */
    private boolean validateModus(MainMappingVO vo) {
        boolean valid = false;
        if (vo.getMappingPropertiesVO().getBatchValid().equals(1)) {
            valid = true;
        }
        return valid;
    }

    /**
     * For mappings without FTP settings the result comes from WatchedFilesUtil's directory check.
     */
    private boolean validateDirectory(MainMappingVO vo) {
        boolean status;
        if (vo.getMappingFTPVO() != null) {
            // Fixme: - Code for validation of FTP.
            status = true;
        } else {
            WatchedFilesUtil wfu = new WatchedFilesUtil();
            status = wfu.validateDirectory(vo);
            wfu.validateDirectory(vo);
        }
        return status;
    }

    /**
     * Sets batch mode (1 turns auto start on, 0 turns it off) on the mapping first, then saves it,
     * so the value stays changed in memory even if saving fails. A ParserConfigurationException
     * shows an error alert; any other exception shows an information alert saying the change was
     * saved locally but the server save failed. On success the mapping is stored in mappingMap and
     * a confirmation is shown.
     */
    private MainMappingVO changeBatchModeStatus(int value, MainMappingVO vo) {
        vo.getMappingPropertiesVO().setBatchMode(value);
        MappingXML cmxml = new MappingXML();
        try {
            cmxml.saveMapping2XML(vo, false, null, false);
            mappingMap.put(vo.getSenderID(), vo);
            // Reads back the object just stored, so the returned mapping is the one held in
            // mappingMap.
            vo = mappingMap.get(vo.getSenderID());
            StringBuilder msg = new StringBuilder();
            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageChangesSavedToServerOk"));
            Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleUpdateOk"), msg.toString(), application.getStage());
            a.showAndWait();
        } catch (ParserConfigurationException ex) {
            StringBuilder msg = new StringBuilder();
            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageChangesSavedToServerNotOk")).append(ex.getMessage());
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleChangesSavedToServerNotOk"), msg.toString(), application.getStage());
            a.showAndWait();
            LogManager.getLogger(BatchControllerJobConsole.class).fatal("Error changeBatchModeStatus: ", ex);
        } catch (Exception ex) {
            // Server feil
            StringBuilder msg = new StringBuilder();
            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("TitleSavingMappingXMLFailed"))
                    .append(lineSeperator).append(messageLanguage.getString("TitleServerError"));
            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("TitleSavingMappingLocalOK"));
            Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleChangesSavedToServerNotOk"), msg.toString(), application.getStage());
            a.showAndWait();
            LogManager.getLogger(BatchControllerJobConsole.class).fatal(ex);
        }
        return vo;
    }

    /**
     * Chooses which senders to stop: the only row, else the selected row, else every table row
     * whose sender is in the job map. A selected row that is not running produces a "not running"
     * message. After the loop the remaining jobs are restarted through startBatchMode, as in
     * startBatchJob.
     */
    private void stopBatch() {
        String selectedSenderId = null;
        BatchConsoleTableMod selectedRow = null;
        if (batchTable.getItems().size() == 1) {
            selectedRow = batchTable.getItems().get(0);
        } else {
            selectedRow = batchTable.getSelectionModel().getSelectedItem();
        }
        List<String> senderIdList = new ArrayList<>();
        if (selectedRow != null) {
            selectedSenderId = selectedRow.getSenderId();
            senderIdList.add(selectedSenderId);
        } else {
            batchTable.getItems().forEach((btm) -> {
                if (batchControllerTaskMap.containsKey(btm.getSenderId())) {
                    senderIdList.add(btm.getSenderId());
                }
            });
        }
        getRunningjobs();
        shutdownBatchJob();
        StringBuilder validmsg = new StringBuilder();
        for (String s : senderIdList) {
            selectedSenderId = s;
            if (selectedSenderId != null) {
                if (batchControllerTaskMap.containsKey(selectedSenderId)) {
                    // Fjerner meldingen.
                    if (batchControllerTaskMap.get(selectedSenderId).getMappingPropertiesVO().getFtpMode().equals(1)) {
                        // With FTP mode 1 the status check label is hidden, because this sender no
                        // longer reports check times.
                        statusCheckLabel.setVisible(false);
                    }
                    // For mappings with auto start on, the user may turn it off; YES saves batch
                    // mode 0.
                    if (batchControllerTaskMap.get(selectedSenderId).getMappingPropertiesVO().getBatchMode().intValue() == 1) {
                        MainMappingVO vo = batchControllerTaskMap.get(selectedSenderId);
                        StringBuilder msg = new StringBuilder();
                        msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageAutoRemoveBatchJob"));
                        Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleAutoStopBatchJob"), msg.toString(), application.getStage());
                        alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
                        Optional<ButtonType> result = alert.showAndWait();
                        if (result.get() == ButtonType.YES) {
                            changeBatchModeStatus(0, vo);
                        }
                    }

                    // The job is removed whatever the answer to the auto-start question.
                    batchControllerTaskMap.remove(selectedSenderId);
                } else {
                    validmsg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageCanNotStopBatchJobSender")).append(selectedSenderId).append(messageLanguage.getString("MessageIsNotRunning"));
                }
            }
        }
        if (validmsg.length() > 0) {
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorStoppingBatchJob"), validmsg.toString(), application.getStage());
            a.showAndWait();
        }
        fillBatchJobTable();
        // Called even when the map is now empty; the map is passed as it is.
        BatchController.startBatchMode(batchControllerTaskMap, loginVO, printerList);
        application.batchCount = batchControllerTaskMap.size();
    }

    /**
     * Collects, for each managership, its log file path when the file exists, and appends "id -
     * name|" to managerName for each such sender. For example, with IDs 101 and 102 where only 101
     * has a log named A, the list holds one path and managerName is "101 - A|".
     */
    private List<String> getLogFiles() {
        FilePathManager cpm = new FilePathManager();
        List<String> fileList = new ArrayList<>();
        managerName = new StringBuilder();
        loginVO.getUser().getManagerships().stream().forEach((m) -> {
            Integer id = m.getID();
            String senderid = id.toString();
            String filePath = cpm.getUserLogFileNamePath(senderid);
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    managerName.append(m.getID()).append(" - ").append(m.getName()).append("|");
                    if (StringUtils.isNotBlank(filePath)) {
                        fileList.add(filePath);
                    }
                }
            }
        });
        return fileList;
    }

    /**
     * Shuts batch mode down only when BatchController reports it running.
     */
    private void shutdownBatchJob() {
        if (BatchController.getRunningStatus()) {
            BatchController.shutdownBatchMode();
        }
    }

    private void getRunningjobs() {
        // Get's all running jobs.
        batchControllerTaskMap = BatchController.getRunningJobs();
    }

    /**
     * Rebuilds the batch table. With running jobs, the stop controls are disabled and the reading
     * label shown while BatchController.readFileStatus is true, and enabled otherwise; with none
     * running, the stop controls are disabled. Running senders become "Running" rows, then
     * getNotRunningSenders appends the rest and sets the start controls, and the rows finally
     * replace the table items.
     */
    public void fillBatchJobTable() {
        dataList.clear();
        tcSenderID.setCellValueFactory(new PropertyValueFactory("senderId"));
        tcName.setCellValueFactory(new PropertyValueFactory("senderName"));
        tcFileLocation.setCellValueFactory(new PropertyValueFactory("fileLocation"));
        tcMapping.setCellValueFactory(new PropertyValueFactory("senderMappingBatchStatus"));
        // The status column also gets BatchConsoleTableCellMod as its cell factory, which renders
        // the "Running" and "Not running" values.
        tcStatus.setCellValueFactory(new PropertyValueFactory("SenderBatchJobStatus"));
        tcStatus.setCellFactory(jobStatusTableColumn -> new BatchConsoleTableCellMod());
        if (batchControllerTaskMap != null && !batchControllerTaskMap.isEmpty()) {
            if (BatchController.readFileStatus) {
                setStopButtonstatus(true);
                readingFileTXT.setVisible(true);
            } else {
                setStopButtonstatus(false);
            }
            // A new list replaces the cleared one; addNotRunningJobs, called from
            // getNotRunningSenders below, appends to this new list.
            dataList = FXCollections.observableArrayList();
            if (batchControllerTaskMap != null && !batchControllerTaskMap.isEmpty()) {
                // Each step writes a shared field and the last step reads them all. Sequential
                // streams pass each element through the whole chain before the next one, so the
                // fields belong to the same sender when the row is built; senderID must be set
                // before getSenderName uses it.
                batchControllerTaskMap.values().stream().map((vo) -> {
                    senderID = vo.getSenderID();
                    return vo;
                }).map((vo) -> {
                    getMappingBatchStatus(vo.getMappingPropertiesVO());
                    return vo;
                }).map((item) -> {
                    getSenderName(senderID);
                    return item;
                }).map((vo) -> {
                    getFileLocation(vo);
                    return vo;
                }).map((item) -> {
                    SenderBatchJobStatus = "Running";
                    return item;
                }).forEach((item) -> {
                    dataList.add(new BatchConsoleTableMod(senderID, senderName, fileLocation, senderMappingBatchStatus, SenderBatchJobStatus));
                });
            }
        } else {
            setStopButtonstatus(true);
        }
        getNotRunningSenders();
        batchTable.getItems().setAll(dataList);
    }

    /**
     * Sets the mapping column value: "Yes" when batch mode is 1, "No" for any other number.
     */
    private void getMappingBatchStatus(MappingPropertiesVO mappingVO) {
        if (mappingVO.getBatchMode().intValue() == 1) {
            senderMappingBatchStatus = "Yes";
        } else {
            senderMappingBatchStatus = "No";
        }
    }

    /**
     * Sets senderName from the managership whose ID equals the parsed sender ID. A non-numeric ID
     * throws NumberFormatException, and with no matching managership senderName keeps its previous
     * value.
     */
    public void getSenderName(String senderID) {
        Integer id = Integer.parseInt(senderID);
        for (Managership m : loginVO.getUser().getManagerships()) {
            if (id.equals(m.getID())) {
                senderName = m.getName();
                break;
            }
        }
    }

    /**
     * FTP mappings show the FTP file directory; others show the local file location.
     */
    private void getFileLocation(MainMappingVO vo) {
        if (vo.getMappingFTPVO() != null) {
            fileLocation = vo.getMappingFTPVO().getFileDir();
        } else {
            fileLocation = vo.getMappingPropertiesVO().getFileLocation();
        }
    }

    /**
     * Looks at each managership that is not running. A mapping with batchValid 1 is listed as a
     * not-running row; a mapping with another value adds a configuration note; a missing mapping
     * adds a note only while firstTime holds. For example, 102 valid and 103 invalid gives one row
     * and one note. The start controls are enabled only when at least one row is added, and the
     * info button is shown only when notes exist.
     */
    private void getNotRunningSenders() {
        infoStringBuilder = new StringBuilder();
        List<MainMappingVO> voList = new ArrayList<>();
        loginVO.getUser().getManagerships().stream().forEach((m) -> {
            Integer msID = m.getID();
            msIdString = msID.toString();
            if (!batchControllerTaskMap.containsKey(msIdString)) {
                MainMappingVO vo = mappingMap.get(msIdString);
                if (vo != null) {
                    if (validateModus(vo)) {
                        voList.add(vo);
                    } else {
                        infoStringBuilder.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageCouldNotLoadStatus2")).append(m.toString()).append(" ").append(messageLanguage.getString("MessageConfigurationModus"));
                    }
                } else if (firstTime) {
                    infoStringBuilder.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageCouldNotLoadStatus")).append(m.toString()).append(" ").append(messageLanguage.getString("MessageCouldNotLoadStatus1"));
                }
            }
        });
        if (!voList.isEmpty()) {
            setStartButtonStatus(false);
            addNotRunningJobs(voList);
        } else {
            setStartButtonStatus(true);
        }
        if (infoStringBuilder.length() > 0) {
            infoButton.setVisible(true);
        } else {
            infoButton.setVisible(false);
        }
    }

    /**
     * Shows the notes collected by the last getNotRunningSenders call.
     */
    @FXML
    private void infoButtonAction(ActionEvent event) {
        if (infoStringBuilder.length() > 0) {
            Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleLoadingBatchStatus"), infoStringBuilder.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Same field-based chain as in fillBatchJobTable, but each row is marked "Not running".
     */
    private void addNotRunningJobs(List<MainMappingVO> voList) {
        voList.stream().map((voo) -> {
            senderID = voo.getSenderID();
            return voo;
        }).map((voo) -> {
            getMappingBatchStatus(voo.getMappingPropertiesVO());
            return voo;
        }).map((item) -> {
            getSenderName(senderID);
            return item;
        }).map((vo) -> {
            getFileLocation(vo);
            return vo;
        }).map((item) -> {
            SenderBatchJobStatus = "Not running";
            return item;
        }).forEach((item) -> {
            dataList.add(new BatchConsoleTableMod(senderID, senderName, fileLocation, senderMappingBatchStatus, SenderBatchJobStatus));
        });
    }

    /**
     * Loads the mapping from local files or from the server, depending on the login setting. Any
     * exception is logged and null is returned, which loadXMLFiles skips.
     */
    private MainMappingVO readXMLMapping(String senderID) {
        MappingXML cmxlm = new MappingXML();
        MainMappingVO vo = null;
        try {
            if (loginVO.isLocalMappingFiles()) {
                vo = cmxlm.loadLocalXMLMapping(senderID);
            } else {
                vo = cmxlm.loadXMLMapping(senderID);
            }
        } catch (Exception ex) {
            LogManager.getLogger(BatchControllerJobConsole.class).fatal("Error readXMLMapping", ex);
        }
        return vo;
    }

    /**
     * Reads each sender's existing log file and splits it into list entries. A line starting with
     * "Sender" begins a new entry once the current one has text, blank lines are dropped, and the
     * kept lines are joined with lineSeperator. For example, the lines "Sender 1", "ok", "",
     * "Sender 1", "fail" give two entries, "Sender 1⏎ok⏎" and "Sender 1⏎fail⏎". Senders are read
     * in HashMap order, so their entries follow no set sender order.
     */
    private void getLogElements() {
        FilePathManager cpm = new FilePathManager();
        Map<Integer, String> logList = new HashMap<>();
        Map<Integer, String> regConList = new HashMap<>();
        loginVO.getUser().getManagerships().stream().forEach((m) -> {
            Integer id = m.getID();
            String senderid = id.toString();
            String filePath = cpm.getUserLogFileNamePath(senderid);
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    logList.put(m.getID(), filePath);
                }
            }
        });
        if (!logList.isEmpty()) {
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            try {
                Iterator<Map.Entry<Integer, String>> iterator = logList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, String> entry = iterator.next();
                    fileInputStream = new FileInputStream(entry.getValue());
                    inputStreamReader = new InputStreamReader(fileInputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    String strLine = "";
                    StringBuilder sb = new StringBuilder();
                    while ((strLine = bufferedReader.readLine()) != null) {
                        if (strLine.startsWith("Sender") && StringUtils.isNotEmpty(sb.toString())) {
                            itemList.add(sb.toString());
                            sb = new StringBuilder();
                        }
                        if (StringUtils.isNotBlank(strLine)) {
                            sb.append(strLine).append(lineSeperator);
                        }
                    }
                    // Adds the last block, which has no following "Sender" line to close it.
                    if (StringUtils.isNotEmpty(sb.toString())) {
                        itemList.add(sb.toString());
                    }
                    fileInputStream.close();
                    inputStreamReader.close();
                    bufferedReader.close();
                }
            } catch (IOException ex) {
                LogManager.getLogger(BatchControllerJobConsole.class).fatal("Error getLogElements: ", ex);
            }
        }
        // The list is bound to the view only when it has entries; the email controls then follow
        // the view's content.
        if (!itemList.isEmpty()) {
            setValuesListView();
        }
        emailButtons();
    }

    /**
     * Disables all three email controls while the log list view is empty.
     */
    private void emailButtons() {
        emailButton.setDisable(listView.getItems().isEmpty());
        menuEmail.setDisable(listView.getItems().isEmpty());
        toolbarEmail.setDisable(listView.getItems().isEmpty());
    }

    private void setValuesListView() {
        listView.setItems(itemList);
    }

    /**
     * Public entry that appends a message to the list bound to the ListView; JavaFX requires such
     * changes to happen on the FX application thread.
     */
    public void updateMessage(String message) {
        addItemToList(message);
    }

    private void addItemToList(String message) {
        itemList.add(message);
        setValuesListView();
    }

    /**
     * true disables the stop button, the toolbar button and the menu item together; false enables
     * them.
     */
    public void setStopButtonstatus(boolean status) {
        stopBatchJobButton.setDisable(status);
        stopBatchToolbarButton.setDisable(status);
        stopBatchMenuButton.setDisable(status);
    }

    /**
     * Same pattern for the three start controls.
     */
    public void setStartButtonStatus(boolean status) {
        startBatchJobButton.setDisable(status);
        startBatchToolbarButton.setDisable(status);
        startBatchMenuButton.setDisable(status);
    }

    @FXML
    private void aboutAction(ActionEvent event) {
        application.goToAbout(loginVO, false, true, loginVO.getLanguage());
    }

    @FXML
    private void webshopAction(ActionEvent event) {
        // Opens a fixed shop page in the default browser with a local BrowserUtil.
        String urlLink = "https://shop.vendor.example/";
        BrowserUtil bu = new BrowserUtil();
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void openLogAction(ActionEvent event) {
        // Same sender choice as the error catalogue, but the dialog is opened with folder set to
        // false.
        if (loginVO.getUser().getManagerships().size() > 1) {
            // vis dialog
            showSenderDialog(false);
            if (bjsdc.isOkClicked()) {
                String selectedSenderId = bjsdc.getSenderId();
                // Finn filen.
                openLogFile(selectedSenderId);
            }
        } else {
            String selectedSenderId = loginVO.getSenderID();
            openLogFile(selectedSenderId);
        }
    }

    /**
     * Opens the sender's log file with xdg-open on Linux or AWT Desktop elsewhere; if the file
     * does not exist an error alert is shown instead.
     */
    private void openLogFile(String selectedSenderId) {
        FilePathManager cpm = new FilePathManager();
        String filePath = cpm.getUserLogFileNamePath(selectedSenderId);
        File batchLogFile = new File(filePath);
        if (batchLogFile.exists()) {
            try {
                if (System.getProperty("os.name").startsWith("Linux")) {
                    Runtime runtime = Runtime.getRuntime();
                    ProcessBuilder pr = new ProcessBuilder("xdg-open", batchLogFile.toString());
                    pr.start();
                } else if (Desktop.isDesktopSupported()) {
                    java.awt.Desktop.getDesktop().open(batchLogFile);
                }
            } catch (IOException ex) {
                LogManager.getLogger(CustomOrderNumberUtil.class).fatal("Error openBatchLog: {}", ex);
            }
        } else {
            StringBuilder msg = new StringBuilder();
            msg.append(lineSeperator).append('\u2022').append(messageLanguage.getString("MessageBatchFile"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("MessageBatchLOGFile"), msg.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Shows the text of the last status check in the status label.
     */
    public void updateLastCheck(String msg) {
        statusCheckLabel.setText(msg);
    }

    public void showHideUpdateStatus(boolean visable) {
        statusCheckLabel.setVisible(visable);
    }

    @FXML
    private void cancelBatchAction(ActionEvent event) {
        // The cancel flag is set on BatchController before stopBatch runs, so the stop sequence
        // already sees it.
        cancelBatchJobButton.setVisible(false);
        this.readingFileTXT.setVisible(false);
        BatchController.setCancelJob(true);
        stopBatchAction(null);
    }

    @FXML
    private void tabMouseCliecked(MouseEvent event) {
        // On a single click with the registration tab selected, brc refreshes that tab; tabs are
        // compared by their FXML IDs.
        if (event.getClickCount() == 1) {
            if (mainTab.getSelectionModel().getSelectedItem() != null) {
                if (mainTab.getSelectionModel().getSelectedItem().getId().equals(regConTab.getId())) {
                    brc.regConTabSelected();
                }
            }
        }
    }

    @FXML
    private void conPrintAction(ActionEvent event) {
        // Prints using the mapping of the sender chosen in the combo.
        brc.printConsignments(regConMainMappingVO, loginVO);
    }

    @FXML
    private void conDeleteAction(ActionEvent event) {
        brc.conDeleteAction();
    }

    @FXML
    private void conEDIAction(ActionEvent event) {
        brc.conEDIAction();
    }

    /**
     * Second FXML handler name for closing; behaves like closeAction.
     */
    @FXML
    private void CloseAction(ActionEvent event) {
        closeAction(null);
    }

    @FXML
    private void conEnterSearch(KeyEvent event) {
        // Only ENTER triggers a search; other keys are ignored.
        if (event.getCode() == KeyCode.ENTER) {
            brc.searchConsignments();
        }
    }

    @FXML
    private void searchConsignments(ActionEvent event) {
        brc.searchConsignments();
    }

    @FXML
    private void unsentRefresh(ActionEvent event) {
        // This handler and the ones below forward their events to brc, which owns the unsent and
        // sent table logic.
        brc.unsentRefresh();
    }

    @FXML
    private void selectAllUnsentAction(ActionEvent event) {
        brc.selectAllUnsentAction();
    }

    @FXML
    private void unsentMouseClicked(MouseEvent event) {
        brc.unsentMouseClicked(event);
    }

    @FXML
    private void sentRefresh(ActionEvent event) {
        brc.sentRefresh();
    }

    @FXML
    private void ViewInCargonizer(ActionEvent event) {
        brc.ViewSendtInCargonizer();
    }

    @FXML
    private void trackByConsignmentNO(ActionEvent event) {
        brc.trackByConsignmentNO();
    }

    @FXML
    private void trackByKollieNO(ActionEvent event) {
        brc.trackByKollieNO();
    }

    @FXML
    private void selectAllSentAction(ActionEvent event) {
        brc.selectAllSentAction();
    }

    @FXML
    private void sentMouseClicked(MouseEvent event) {
        brc.sentMouseClicked(event);
    }

    @FXML
    private void reloadSystemMessage(ActionEvent event) {
        // Fetches both status pages again; the info page listener then decides whether the system
        // message tab is shown.
        loadSystemStatusMessages();
    }

    // END - RegConTab
    /**
     * Disse metodene dekker flere tab velger bruker.
     *
     * @param event
     */
    @FXML
    private void changeUserAction(MouseEvent event) {
        // Resets the application's start time and returns to the login screen.
        application.startTime = System.currentTimeMillis();
        application.goToLogin(loginVO, false);
    }

    /**
     * Fills the combo with all managerships and selects the one matching the login's sender ID,
     * which also picks the registration mapping and sender ID. setApp calls this before
     * loadXMLFiles, so the lookup uses the map as it was passed to setApp. It also registers brc's
     * sender listener and fills the user labels.
     */
    private void fillSenderCombo() {
        senderCombo.getItems().clear();
        senderCombo.getItems().addAll(loginVO.getUser().getManagerships());
        Integer id = Integer.parseInt(loginVO.getSenderID());
        loginVO.getUser().getManagerships().stream().filter((m) -> (id.equals(m.getID()))).forEach((m) -> {
            senderCombo.getSelectionModel().select(m);
            regConMainMappingVO = instance.mappingMap.get(loginVO.getSenderID());
            regConSenderID = loginVO.getSenderID();
        });
        String version = application.sysVersion;
        versionLabel.setText("Version " + version);
        brc.setSenderListener();
        setUserInfo();

    }

    /**
     * Needs a selected managership; a blank external number shows "Not available".
     */
    public void setUserInfo() {
        Managership ms = senderCombo.getSelectionModel().getSelectedItem();
        companyLabel.setText(ms.getName());
        if (StringUtils.isNotBlank(ms.getExternalNumber())) {
            customerNrLabel.setText(ms.getExternalNumber());
        } else {
            customerNrLabel.setText("Not available");
        }
        nameLabel.setText(loginVO.getUser().getFirstName() + " " + loginVO.getUser().getLastName());
        emailLabel.setText(loginVO.getUser().getEmail());
        String version = application.sysVersion;
        versionLabel.setText("Version " + version);

    }

    @FXML
    private void systemMessageSelect(Event event) {
        // The status pages are fetched again each time the system message tab is selected.
        if (systemMessageTab.isSelected()) {
            loadSystemStatusMessages();
        }
    }

    @FXML
    private WebView infoWebView;
    @FXML
    private WebView systemInfoWebView;
    private WebEngine infoWebEngine;
    private WebEngine systemInfoWebEngine;
    public String regConSenderID;

    /**
     * Sets up both web views and a listener on the info page. After each successful load, a page
     * title containing "Info" adds the system message tab (once, with a highlight colour) only
     * when compareVersions finds the running version lower than the given version string. Any
     * other title that is not blank removes the tab, and a blank title leaves it as it is. The
     * listener is added before the first load so that load is seen.
     */
    private void loadSystemMessageWebViewConfiguration() {
        infoWebEngine = infoWebView.getEngine();
        infoWebEngine.setJavaScriptEnabled(true);
        systemInfoWebEngine = systemInfoWebView.getEngine();
        systemInfoWebEngine.setJavaScriptEnabled(true);

        infoWebEngine.getLoadWorker().stateProperty().addListener((observable, oldState, newState) -> {
            if (newState == Worker.State.SUCCEEDED) {
                String title = infoWebEngine.getTitle();
                if (StringUtils.isNotBlank(title)) {
                    if (title.contains("Error") || title.contains("Info")) {
                        // Show the tab.
                        if (title.contains("Info") && compareVersions(application.sysVersion, "3.2.6") < 0) {
                            if (!mainTab.getTabs().contains(systemMessageTab)) {
                                mainTab.getTabs().add(systemMessageTab);
                                systemMessageTab.setStyle("-fx-background-color: #50AAAD");
                            }
                        } else {
                            // Hide the tab.
                            if (mainTab.getTabs().contains(systemMessageTab)) {
                                mainTab.getTabs().remove(systemMessageTab);
                            }
                        }
                    } else {
                        // Hide the tab.
                        if (mainTab.getTabs().contains(systemMessageTab)) {
                            mainTab.getTabs().remove(systemMessageTab);
                        }
                    }
                }
            }
        });
        loadSystemStatusMessages();
    }

    private void loadSystemStatusMessages() {
        // The host comes from the system property ca.host.agent, with a default; both pages are
        // fetched under the same path on it.
        systemInfoWebEngine.load(System.getProperty("ca.host.agent", "https://agent.vendor.example") + "/download/agent/systemstatus/systemStatus.html");
        infoWebEngine.load(System.getProperty("ca.host.agent", "https://agent.vendor.example") + "/download/agent/systemstatus/systemStatusCA.html");
    }

    @FXML
    private void emailMC(MouseEvent event) {
        String urlLink = "https://vendor.example";
        // Opens a fixed page in the browser through the BrowserUtil created in setApp.
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void remoteMC(MouseEvent event) {
        // Opens the remote support page; like the other MC handlers it needs bu from setApp.
        String urlLink = "https://get.teamviewer.com/QUICKSUPPORT_ID";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void userManualMC(MouseEvent event) {
        String urlLink = "https://www.vendor.example";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void webshopActionMC(MouseEvent event) {
        // Clicking the webshop label does the same as the webshop menu action.
        webshopAction(null);
    }
    /**
     * Created in setApp; the mouse-click handlers above use it.
     */
    private BrowserUtil bu;

    /**
     * Compares dotted version strings part by part as integers, with missing parts counted as 0,
     * and returns the comparison of the first pair that differs. For example, "1.2" and "1.2.0"
     * are equal, and "1.10" is greater than "1.9" because 10 > 9. A part that is not a number
     * throws NumberFormatException.
     */
    private static int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");

        int length = Math.max(parts1.length, parts2.length);

        for (int i = 0; i < length; i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;

            if (part1 != part2) {
                return Integer.compare(part1, part2);
            }
        }

        return 0; // Versions are equal
    }
}
