/*
 * Runs the desktop agent's JavaFX startup and screen navigation. start hands a background task the
 * key-file check and server verification, and on success transport agreements are loaded.
 * loadMappingFiles then loads one mapping per managership, from the server or from local files,
 * starts batch mode and picks the next screen or dialog from the status messages it collected.
 * Screen changes go through replaceSceneContent, which swaps in a new Stage each time, and this
 * object is passed to each screen controller through setApp. Shared fields such as loginVO,
 * voMappingMap and the message builders carry state between the background load and dialogs posted
 * with Platform.runLater.
 */
package no.cyrerix.cargonizeragent.app;

import com.install4j.api.launcher.SplashScreen;

import java.awt.Desktop;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.batch.BatchController;
import no.cyrerix.cargonizeragent.batch.controller.BatchControllerJobConsole;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.User;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.controller.LoginController;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.startup.controller.MainMenuController;
import no.cyrerix.cargonizeragent.startup.controller.SupportPaneController;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ButtonTypeUtil;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

/**
 * Application subclass whose single instance holds all startup and navigation state; JavaFX
 * creates it and calls start on the FX application thread.
 */
public class CargonizerAgent extends Application{
    /**
     * Current top-level window; replaceSceneContent hides it and assigns a fresh Stage on every
     * screen change, so a reference kept from earlier points to a hidden window.
     */
    public Stage stage;
    public LoginCheck clc;
    /**
     * Key-file contents set by verifyKeyFile on the loader thread; loadMappingFiles and the
     * dialogs read its user, managerships and sender ID, so it must be non-null before mappings
     * load.
     */
    public LoginVO loginVO;
    /**
     * Shared by replaceSceneContent and goToMainSupport; replaceSceneContent returns the
     * controller of whatever loader this field holds after its load.
     */
    private FXMLLoader fxmlLoader = null;
    public ButtonTypeUtil btu;
    public ObservableList<CargonizerAgentPrinter> printerList;
    /**
     * All keyed by sender ID as a string. voMappingMap holds successfully loaded mappings;
     * batchControllerTaskMap holds either the mappings whose batch mode value is 1 or the jobs
     * reported running by BatchController.
     */
    public Map<String, MainMappingVO> voMappingMap, updte2BringMap, batchControllerTaskMap;
    /**
     * Set near the start of start and used by loadMappingFiles to report elapsed whole seconds for
     * startup and loading.
     */
    public long startTime;
    /**
     * Dialog title chosen during mapping loading; loadMappingFiles resets it to null on each run.
     */
    private String header;
    /**
     * Per-run message lists rebuilt by loadMappingFiles, one bullet line per sender: load
     * failures, senders without a mapping, senders loaded OK, and senders whose mapping has a
     * getVismaNetvo value. Their lengths decide which dialog follows the load.
     */
    private StringBuilder mappingExceptionMsg, noConfigurationMsg, okonfigurationMsg, vismanetV3updateMsg;
    private DialogUtil dialogUtil;
    /**
     * Number of batch jobs started by loadMappingFiles; reset to 0 whenever running jobs are shut
     * down.
     */
    public int batchCount = 0;        
    public List<Managership> managerList;
    public User cargonizerUser;
    private boolean testVersion;//Sets to test version
    private Task<Void> loadTask;
    private boolean errorLoadingMapping;//Is set if error reading mapping xml
    /**
     * Kept so goToMapping can call setApp again on the open mapping screen when fromMapping is
     * true, instead of loading the screen anew.
     */
    public MappingController mappingController;
    public StageUtil stageUtil;
    private CargonizerAgentUpdateCheck agentUpdate;
    /**
     * When true, goToMainMenu hides the splash screen before showing the menu.
     */
    public boolean hidepreloader;
    public String sysVersion;
    /**
     * Set inside the managership lambda in loadMappingFiles; it is a field because a lambda cannot
     * assign a local variable.
     */
    public boolean validLoginID;

    private static final Logger logger = LogManager.getLogger(CargonizerAgent.class);

    /**
     * Sets up log4j in code before the JavaFX runtime starts: a console appender to standard out
     * with a timestamp, thread, level, logger and message pattern, a root level of INFO, and
     * internal status output at WARN and above. launch then creates the application and calls
     * start.
     */
    public static void main(String[] args) {
        //Console logging is configured in code
        ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();
        builder.setStatusLevel(Level.WARN);
        builder.add(builder.newAppender("Console", "CONSOLE").addAttribute("target",
                ConsoleAppender.Target.SYSTEM_OUT).add(builder.newLayout("PatternLayout").
                addAttribute("pattern", "%d [%t] %-5level %c - %msg%n")));
        builder.add(builder.newRootLogger(Level.INFO).add(builder.newAppenderRef("Console")));
        Configurator.initialize(builder.build());
        logger.info("Logging is set up!");
        launch();
    }
    

    @Override
    public void start(Stage stage) throws IOException{
        updateSplash1(1, "");
        getVersion();//Get system version        
        // Set before the update check and the background loading, which both follow in this
        // method.
        System.setProperty("java.net.preferIPv4Stack" , "true");//Prefer IPv4
        this.stage = stage;
        //Check if notice about new version of Cargonizer Agent is displayed
        agentUpdate = new CargonizerAgentUpdateCheck();
        agentUpdate.checkVersion();
        this.stage.setTitle(StageUtil.getStageTitle());
        // Start of the timing reported at the end of loadMappingFiles.
        startTime = System.currentTimeMillis();
        btu = new ButtonTypeUtil();//New buttontypes
        System.out.println("Start Cargonizer Agent: " + TimeUtil.getCurrentDateTime());
        setUserAgentStylesheet(STYLESHEET_MODENA);//Use Modena style        
        stageUtil = new StageUtil();//Get stage util        
        clc = new LoginCheck();//Key file
        dialogUtil = new DialogUtil();
        // The task only runs locateLoginFile; its result is unused, and an exception escaping call
        // is held by the Task as its failure rather than shown.
        loadTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                locateLoginFile();//Key file
                return null;
            }
        };
        // Plain thread; it ends when locateLoginFile returns, which on success is after the key
        // check and the whole mapping load.
        new Thread(loadTask).start();
    }
    
    /**
     * Without a key file the login screen opens with no prefilled data; otherwise the key is
     * verified first.
     */
    private void locateLoginFile() {
        if (clc.keyFileExistsStatus()) {//Look for key file
            verifyKeyFile();
        } else {
            startCargonizerAgent(true, null);
        }
    }

    /**
     * Runs on the loader thread. It reads the key file, checks it against the server, and on
     * success loads transport agreements and continues to mapping loading; every failure path ends
     * in an error alert followed by the login screen or exit.
     */
    public void verifyKeyFile() {
        updateSplash1(2, "");//Authenticate login
        try {
            loginVO = clc.readKeyFile();
        } catch (FileNotFoundException ex) {
            LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Error VerifyKeyFile", ex);
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Error reading key file");
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(ex.getMessage());
            String error = msg.toString();
            Platform.runLater(() -> btu.getBasicAlert(Alert.AlertType.ERROR, "Could not start Cargonizer Agent", error).showAndWait());
        } catch (IOException ex) {
            LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Error VerifyKeyFile", ex);
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Error reading key file");
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(ex.getMessage());
            String error = msg.toString();
            Platform.runLater(() -> btu.getBasicAlert(Alert.AlertType.ERROR, "Could not start Cargonizer Agent", error).showAndWait());
        }
        if (loginVO == null) {
            startCargonizerAgent(true, loginVO);// Unable to read key file, start with login dialog
        } else {
            try {
                // A true result lets startup skip the login screen: startCargonizerAgent(false,
                // ...) goes straight to mapping loading after the agreements are fetched.
                if (clc.verifyCyrerixKey(loginVO, this)) {
                    updateSplash1(3, "");//Load all sender resources
                    //Load transport agreements for each sender
                    TransportAgreementUtil tau = new TransportAgreementUtil();
                    tau.getTransportAgreementsManager(loginVO, this);
                    startCargonizerAgent(false, loginVO);
                } else {
                    StringBuilder msg = new StringBuilder();
                    // A refused key (no user) or a user with at least one managership is reported
                    // as a connection problem. With none it is reported as a missing license.
                    if (loginVO.getUser() == null || loginVO.getUser().getManagerships() != null && !loginVO.getUser().getManagerships().isEmpty()) {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Could not verify Cargonizer profile");
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Please verify your internet connection");
                    } else {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Could not verify Cargonizer profile for: ").append(loginVO.getCompanyName());
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" No active Cargonizer license found");
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Contact support - 12 34 56 78 ");
                    }
                    // showVerifyLoginError then reopens the login screen with this loginVO, since
                    // it is non-null on this path.
                    showVerifyLoginError(msg.toString());
                }
            } catch (IOException ex) {
                //No server connection
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex.getMessage());
                // Only an I/O message containing "Network" adds the connection hint; any other
                // message is shown as it is, followed by the support line.
                if (ex.getMessage() != null && ex.getMessage().contains("Network")) {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Please verify your internet connection");
                }
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Contact support - 12 34 56 78 ");
                LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, " Error starting Cargonizer Agent", ex);
                showVerifyLoginError(msg.toString());
            } catch (Exception ex) {
                //Unknown server error
                StringBuilder msg = new StringBuilder();
                LogManager.getLogger(CargonizerAgent.class).fatal(ex);
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Could not verify Cargonizer profile");
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(ex.getMessage());
                LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, " Error starting Cargonizer Agent", ex);
                showVerifyLoginError(msg.toString());
            }
        }
    }

    /**
     * Shows the error on the FX thread and waits for it to close. When key data is present, the
     * user gets the login screen to retry; without it, the program exits with status 0.
     */
    private void showVerifyLoginError(String error) {//Shows information if verify login fails
        javafx.application.Platform.runLater(() -> {
            StringBuilder msg = new StringBuilder();
            msg.append(error);
            Alert a = btu.getBasicAlert(Alert.AlertType.ERROR, "Could not start Cargonizer Agent", msg.toString());
            a.showAndWait();
            if (loginVO != null) {
                startCargonizerAgent(true, loginVO);
            } else {
                System.exit(0);
            }
        });
    }

    /**
     * login true opens the login screen with vo. false means the key was verified and goes
     * straight to loadMappingFiles on the calling thread, with the splash marked to be hidden once
     * the main menu opens.
     */
    private void startCargonizerAgent(boolean login, LoginVO vo) {
        // Keeps the JavaFX runtime alive while no window is showing, for example between the
        // splash and the first screen, or while replaceSceneContent hides one stage before showing
        // the next. Windows end the program through System.exit instead.
        Platform.setImplicitExit(false);//Set implicit exit to false before login form is shown
        if (!login) {
            hidepreloader = true;
            loadMappingFiles(true, false, false);
        } else {            
            goToLogin(vo, true);
        }
    }
//Goes back to mainmanu

    public void goToMainMenu(LoginVO vo, Map<String, MainMappingVO> voMap) {
        if (hidepreloader) {
            try {
                SplashScreen.hide();
            } catch (SplashScreen.ConnectionException ex) {
                LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.INFO, "Error removering splash : ", ex);
            }
        }
        Platform.runLater(() -> {
            try {
                MainMenuController main = (MainMenuController)replaceSceneContent("/no/cyrerix/cargonizeragent/startup/fxml/MainMenu.fxml", vo.getLanguage(), true);
                main.setApp(this, vo, voMap, batchCount);
            } catch (Exception ex) {
                LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Error showing mainmenu: ", ex);
                showVerifyLoginError(ex.getMessage());
            }
        });
    }

    /**
     * Before the login screen loads, any batch jobs reported running are shut down and the count
     * cleared, so a new login never starts alongside old jobs. The login screen is always English
     * and uses the fixed-size main-menu window style.
     */
    public void goToLogin(LoginVO vo, boolean hidepreloader) {
        if (hidepreloader) {
            try {
                SplashScreen.hide();
            } catch (SplashScreen.ConnectionException ex) {
                LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.INFO, "Error removering splash : ", ex);
            }
        }
        Platform.runLater(() -> {
            batchControllerTaskMap = BatchController.getRunningJobs();
            if (!batchControllerTaskMap.isEmpty()) {
                shutdownBatchJob();
                batchControllerTaskMap.clear();
                batchCount = 0;
            }
            try {
                Locale language = Locale.of("en");    
                LoginController login = (LoginController)replaceSceneContent("/no/cyrerix/cargonizeragent/login/fxml/LoginPane.fxml", language, true);
                login.setApp(this, vo, testVersion, hidepreloader);
            } catch (Exception ex) {
                LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Error LoginPane: ", ex);
                showVerifyLoginError(ex.getMessage());
            }
        });
    }

    /**
     * With fromMapping, the already open mapping screen is refreshed on the FX thread with
     * voMappingMap and reloadInfo. Otherwise a new mapping screen replaces the current one on the
     * calling thread, which must be the FX thread for the Stage work in replaceSceneContent.
     * Unless bringUpdate is set, the user is first asked about running batch jobs.
     */
    public void goToMapping(LoginVO vo, boolean openLogin, Map<String, MainMappingVO> voMap, boolean hidepreloader, boolean showNoMapping, boolean bringUpdate, boolean fromMapping, boolean reloadInfo) {
        if (fromMapping) {
            Platform.runLater(() -> {
                mappingController.setApp(this, vo, mappingController, false, voMappingMap, false, false, fromMapping, reloadInfo);
            });
        } else {
            try {
                if (!bringUpdate) {
                    getRunningjobs(vo);
                }
                mappingController = (MappingController)replaceSceneContent("/no/cyrerix/cargonizeragent/mapping/fxml/MappingFxml.fxml", vo.getLanguage(), false);
                mappingController.setApp(this, vo, mappingController, openLogin, voMap, showNoMapping, bringUpdate, fromMapping, false);
            } catch (Exception ex) {
                LogManager.getLogger(CargonizerAgent.class).fatal("Error loading mapping", ex);
                showVerifyLoginError(ex.getMessage());
            }
        }
    }

    /**
     * Asks the user whether to stop or keep running batch jobs. Because the dialog is posted with
     * runLater, when called on the FX thread it appears only after the caller's current work,
     * including the new mapping window, and is owned by whatever stage the field holds then.
     */
    private void getRunningjobs(LoginVO vo) {
        batchControllerTaskMap = BatchController.getRunningJobs();
        if (!batchControllerTaskMap.isEmpty()) {
            javafx.application.Platform.runLater(() -> {
                ResourceBundle language = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", vo.getLanguage());
                ButtonType stopBatch = new ButtonType(language.getString("ToolTipStopBatchJob"));
                ButtonType continueBatch = new ButtonType(language.getString("TitleContinueBatchRunning"));
                StringBuilder msg = new StringBuilder();
                // Example: two running jobs give a bullet with the TitleBatchRunningFor text, a
                // space, then "2" followed directly by the TilteSenders text.
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(language.getString("TitleBatchRunningFor")).append(" ").append(batchControllerTaskMap.size()).append(language.getString("TilteSenders"));
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(language.getString("TitleShutDownBatch"));
                Alert a = btu.getAlert(Alert.AlertType.INFORMATION, language.getString("TitleBatchRunningInfo"), msg.toString(), stage);
                a.getButtonTypes().setAll(stopBatch, continueBatch);
                Optional<ButtonType> result = a.showAndWait();
                if (result.get() == continueBatch) {
                    a.hide();
                } else {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(language.getString("TitleRemeber"));
                    Alert b = btu.getAlert(Alert.AlertType.INFORMATION, language.getString("TitleStopBatchInfo"), msg.toString(), stage);
                    b.showAndWait();
                    // Stopping shuts batch mode down and forgets the jobs locally; choosing
                    // continue only closes the dialog and leaves the map and count as they were.
                    shutdownBatchJob();
                    batchControllerTaskMap.clear();
                    batchCount = 0;
                }
            });
        }
    }

    /**
     * Calls the shutdown only when BatchController reports batch mode running, so it does nothing
     * when no job runs.
     */
    private void shutdownBatchJob() {
        if (BatchController.getRunningStatus()) {
            BatchController.shutdownBatchMode();
        }
    }

    /**
     * Replaces the current window with the batch console and passes it the mappings and the
     * printer list found by loadMappingFiles; printerList stays null if no load reached the
     * printer step.
     */
    public void goToBatchJobConsole(LoginVO vo, Map<String, MainMappingVO> voMap) {
        try {
            BatchControllerJobConsole batchjob = (BatchControllerJobConsole)replaceSceneContent("/no/cyrerix/cargonizeragent/batch/fxml/BatchJobConsoleFxml.fxml", vo.getLanguage(), false);
            batchjob.setApp(this, vo, batchjob, voMap, printerList);
        } catch (Exception ex) {
            LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Error loading BatchJobConsole", ex);
            showVerifyLoginError(ex.getMessage());
        }
    }
    
    /**
     * Opens the support dialog as a window-modal child of the current stage and blocks until it
     * closes; mm picks the alternative layout file. Load errors are only logged, so no dialog
     * appears then.
     */
    public void goToMainSupport(LoginVO vo, boolean resizable, boolean show, Locale language, boolean mm) { 
        try {
            String supportPane = "/no/cyrerix/cargonizeragent/startup/fxml/SupportPane.fxml";
            if(mm){
                supportPane = "/no/cyrerix/cargonizeragent/startup/fxml/SupportPaneMM.fxml";
            }
            fxmlLoader = new FXMLLoader(SupportPaneController.class.getResource(supportPane));
            fxmlLoader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", language));
            AnchorPane page = (AnchorPane)fxmlLoader.load();
            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(stage);
            dialogStage.setResizable(false);
            Scene scene = new Scene(page);
            dialogStage.setScene(scene);
            // dialogUtil returns the stage positioned relative to the main stage, and that
            // returned object is the one shown.
            dialogStage = dialogUtil.getStagePosition(stage, dialogStage);
            //Pass the app, dialog stage and login to the controller
            SupportPaneController SupportPaneMainMenuController = fxmlLoader.getController();
            SupportPaneMainMenuController.setDialog(this, dialogStage, vo);
            //Load image for form
            dialogStage.getIcons().add(stageUtil.getStageImageIcon());
            dialogStage.showAndWait();//Show the dialog and wait until the user closes it
        } catch (IOException ex) {
            LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Failed to load main stage", ex);
        }
    }
    
    /**
     * Opens a fixed web page in the default browser through BrowserUtil.
     */
    public void goToAbout(LoginVO vo, boolean resizable, boolean show, Locale language) {
        String urlLink = "https://agent.vendor.example/";
        BrowserUtil bu = new BrowserUtil(); 
        bu.openDeaultBrowser(urlLink);
    }
      
    /**
     * Replaces the window with the custom consignment screen; unlike the other goTo methods, a
     * failure here is only logged and no alert or login screen follows.
     */
    public void goCustomConsignment(LoginVO vo, Map<String, MainMappingVO> voMap) {
        try {
            CustomConsignmentController cc = (CustomConsignmentController)replaceSceneContent("/no/cyrerix/cargonizeragent/custom/fxml/CustomConsignment.fxml", vo.getLanguage(), false);
            cc.setApp(this, vo, cc, voMap);
        } catch (Exception ex) {
            LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Error loading Custom Consignment", ex);
        }
    }

    /**
     * Resets all per-run state, then loads one mapping for each managership of the logged-in user
     * and sorts each sender into the OK, missing or failed lists. If the key's sender ID matched
     * no managership, it stops at a license dialog. Otherwise it reads printers, starts batch
     * mode, and picks one next step by priority: missing mappings, local-file notice, update
     * notice, main menu or mapping screen when anything loaded; connection, load-error or welcome
     * dialogs when nothing did. It runs on the loader thread at startup and on the FX thread when
     * a dialog button reruns it.
     */
    public void loadMappingFiles(boolean toMainMenu, boolean localFiles, boolean fromMappingConfig) {//Loading all mappingfiles from server or local files
        header = null;
        voMappingMap = new HashMap<>();
        updte2BringMap = new HashMap<>();
        errorLoadingMapping = false;//Set to false before loading mappings
        MappingXML cmxlm = new MappingXML();
        batchControllerTaskMap = new HashMap<>();
        mappingExceptionMsg = new StringBuilder();
        noConfigurationMsg = new StringBuilder();
        okonfigurationMsg = new StringBuilder();
        vismanetV3updateMsg = new StringBuilder();
        validLoginID = false;//To check if senderid in api key is valid
        // Example: key sender ID "1234" with managerships 1234 and 5678 sets validLoginID; if no
        // ID matches, showLoginProblem follows the loop. A failure inside the try for one sender
        // is recorded, and the loop moves on to the next.
        loginVO.getUser().getManagerships().stream().forEach((m)->{
            if (loginVO.getSenderID().equals(String.valueOf(m.getID()))) {
                validLoginID = true;
            }
            String senderID = Integer.toString(m.getID());
            try {
                updateSplash1(4, m.getName());//Loading mapping files
                MainMappingVO mainMappingVO = null;
                // Each sender also resets the local-files flag on loginVO to match the source used
                // in this run.
                if (localFiles) {//If error on remote loading mapping use local if any
                    mainMappingVO = cmxlm.loadLocalXMLMapping(senderID);
                    loginVO.setLocalMappingFiles(true);//Sets local mapping reference
                } else {
                    mainMappingVO = cmxlm.loadXMLMapping(senderID);
                    loginVO.setLocalMappingFiles(false);
                }
                if (mainMappingVO != null) {
                    // Senders whose mapping carries this value are listed for the update notice,
                    // but they are still loaded below like any other.
                    if(mainMappingVO.getVismaNetvo() != null){
                        vismanetV3updateMsg.append(AlertFormat.lineSeperator).append('\u2022').append("").append(m.toString());
                    }    
                    // The loaded mapping is written back to XML before the sender's transport
                    // agreements and products are attached to it.
                    cmxlm.saveMapping2XML(mainMappingVO, false, null, true);//Save mapping to xml
                    mainMappingVO.setTransportAgreementList(m.getTransportAgreementList());
                    mainMappingVO.setProductList(m.getProductList());
                    voMappingMap.put(senderID, mainMappingVO);
                    okonfigurationMsg.append(AlertFormat.lineSeperator).append('\u2022').append("").append(m.toString());
                    // Only a batch mode value of 1 puts the sender into the map that is later
                    // passed to BatchController.startBatchMode.
                    if (mainMappingVO.getMappingPropertiesVO().getBatchMode() == 1) {
                        batchControllerTaskMap.put(mainMappingVO.getSenderID(), mainMappingVO);//Collected for batch mode
                    }                    
                } else {
                    // Example: a single-sender user with no server mapping gets the welcome header
                    // and text. With no mapping loaded and no failure, this leads to
                    // showWelcomInfo, whose body is this text.
                    if(loginVO.getUser().getManagerships().size() ==1 && !localFiles){//No configuration in use, first time installation
                        header = "Welcome to Cargonizer Agent";
                        noConfigurationMsg.append(AlertFormat.lineSeperator).append('\u2022').append(" Welcome to Cargonizer Agent, press OK to start mapping");
                    }else if(localFiles){//No local mapping for this sender
                        if(loginVO.getUser().getManagerships().size() == 1){
                            mappingExceptionMsg.append(AlertFormat.lineSeperator).append('\u2022').append("").append(m.toString());
                        }else{
                            noConfigurationMsg.append(AlertFormat.lineSeperator).append('\u2022').append("").append(m.toString());
                        }
                    }else{//Other user with several senders with mapping configurations on the web
                        header = "No configuration found";
                        noConfigurationMsg.append(AlertFormat.lineSeperator).append('\u2022').append("").append(m.toString());
                    }
                }
            }catch(Exception ex){
                mappingExceptionMsg.append(AlertFormat.lineSeperator).append('\u2022').append("").append(m.toString());
                errorLoadingMapping = true;
                if (StringUtils.isNotBlank(ex.getMessage())) {
                    mappingExceptionMsg.append(ex.getMessage()).append(AlertFormat.lineSeperator);
                }
            }
        });
        updateSplash1(5, "");//Finalize step        
        long endTime = System.currentTimeMillis();
        String time = "Start and loading mappings tok: " + TimeUnit.MILLISECONDS.toSeconds(endTime - startTime) + " seconds for " + voMappingMap.size() + " mappings";
        System.out.println("Start and loading mappings tok: " + TimeUnit.MILLISECONDS.toSeconds(endTime - startTime) + " seconds for " + voMappingMap.size() + " mappings");
        System.out.println("Cargonizer Agent ready: " + TimeUtil.getCurrentDateTime());
        updateSplash1(6, "Cargonizer Agent ready: " + TimeUtil.getCurrentDateTime());
        if(!validLoginID){//Sender ID from the key is not among the user's managerships
            showLoginProblem();
        }else{
            //Get printer list
            CargonizerAgentPrinterUtil capu = new CargonizerAgentPrinterUtil();
            printerList = capu.getAllPrinters(loginVO);
            // Batch mode starts only while updte2BringMap is empty; batchCount is taken from the
            // map size, so three batch senders give 3.
            if(updte2BringMap.isEmpty()){
                BatchController.startBatchMode(batchControllerTaskMap, loginVO, printerList);//There can be several batch jobs running
                if (!batchControllerTaskMap.isEmpty()) {
                     batchCount = batchControllerTaskMap.size();
                }
            }
            if (!voMappingMap.isEmpty()) {//Mapping files sucessfully loaded
                // Example: three senders with two mappings loaded and one missing on the server
                // leave one line in noConfigurationMsg, so the user sees the partial-load dialog
                // before the main menu.
                if(noConfigurationMsg.length() >0){//No mapping or not all logged in senders in use
                    showNotAllMappingsLoadedInfo(localFiles, fromMappingConfig);
                }else if(okonfigurationMsg.length() >0 && localFiles){//Information that you now are using local configuration
                    showLocalFileInfo(fromMappingConfig);
                }else if(vismanetV3updateMsg.length() > 0){
                    showVismaNetV3Info();//Displays that Visma.net mapping need to be updated.
                }else if (toMainMenu) {
                    goToMainMenu(loginVO, voMappingMap);
                }else if(fromMappingConfig){//Mapping goes directly to mapping
                    goToMapping(loginVO, false, voMappingMap, false, false, false, fromMappingConfig, true);
                }
            } else {//No mapping loaded
                if(mappingExceptionMsg.length() > 0){
                    // Matched against the collected exception text, so the exact wording of the
                    // socket error messages decides this branch.
                    if(mappingExceptionMsg.toString().contains("Connection refused") || mappingExceptionMsg.toString().contains("Connection timed out: connect") || mappingExceptionMsg.toString().contains("Connection reset")){
                        showConnectionBlockedInfo(fromMappingConfig);
                    }else if (errorLoadingMapping || localFiles){
                        showNoConnection2ServerInfo(toMainMenu, localFiles, fromMappingConfig);
                    }
                }else if(noConfigurationMsg.length() > 0 && localFiles){//No local mapping files found
                    mappingExceptionMsg.append(noConfigurationMsg);
                    showNoConnection2ServerInfo(toMainMenu, localFiles, fromMappingConfig);
                }else if(!localFiles){//No configurations found on server, new user
                    showWelcomInfo();
                }
            }
        }
    }
    
    /**
     * Shown when the key's sender ID matched none of the user's managerships; OK returns to the
     * login screen with the same key data so another sender can be chosen.
     */
    private void showLoginProblem(){
        Platform.runLater(() -> {
            Optional<ButtonType> result;
            StringBuilder mld = new StringBuilder();
            mld.append(AlertFormat.lineSeperator).append("Subscribtion for main sender: ").append(loginVO.getCompanyName()).append(" no active Cargonizer license found");
            mld.append(AlertFormat.lineSeperator).append("Please verify API key again to select sender with a valid subscription");
            mld.append(AlertFormat.lineSeperator).append(AlertFormat.lineSeperator).append('\u2022').append(" Contact support - 12 34 56 78 ");
            Alert a = btu.getBasicAlert(Alert.AlertType.INFORMATION, "No active Cargonizer license found!", mld.toString());
            a.initOwner(stage.getOwner());
            a.getButtonTypes().setAll(ButtonType.OK);
            result = a.showAndWait();
            // Ok was pressed
            if (result.get() == ButtonType.OK) {
                goToLogin(loginVO, true);
            }
        });  
    }
    
    /**
     * Lists the loaded senders and then the missing ones, and adds a local-configuration note for
     * local runs. On OK it continues to the mapping screen when the load came from mapping
     * configuration, otherwise to the main menu with the splash hidden.
     */
    private void showNotAllMappingsLoadedInfo(boolean localFiles, boolean fromMappingConfig) {
        Platform.runLater(() -> {
            Optional<ButtonType> result;
            String mappingStatus = "Mapping loaded OK for:";
            String dontExist = "Mapping does not exist for:";
            StringBuilder notAll = new StringBuilder();
            if(localFiles){
                dontExist = "Local mapping does not exist for:";
                mappingStatus = "Local mapping loaded OK for:";
            }
            notAll.append(mappingStatus);            
            notAll.append(AlertFormat.lineSeperator).append(okonfigurationMsg.toString());
            notAll.append(AlertFormat.lineSeperator).append(AlertFormat.lineSeperator).append(dontExist);
            notAll.append(AlertFormat.lineSeperator).append(noConfigurationMsg.toString());
            if(localFiles){
                notAll.append(AlertFormat.lineSeperator).append(AlertFormat.lineSeperator).append("Local configuration in use!");
            }
            Alert a = btu.getBasicAlert(Alert.AlertType.INFORMATION, "Could not load all mapping configurations", notAll.toString());
            a.initOwner(stage.getOwner());
            a.getButtonTypes().setAll(ButtonType.OK);
            result = a.showAndWait();
            // Ok was pressed
            if (result.get() == ButtonType.OK) {
                if (fromMappingConfig) {
                    // fromMappingConfig is true here, so goToMapping takes its refresh path and
                    // reuses the open mapping screen.
                    goToMapping(loginVO, false, voMappingMap, false, false, false, fromMappingConfig, false);
                } else {
                    hidepreloader = true;
                    goToMainMenu(loginVO, voMappingMap);
                }
            }
        });
    }
    
    /**
     * Retry reruns loadMappingFiles on the FX thread as a remote load headed for the main menu, so
     * the window does not respond until that load finishes; Exit ends the program.
     */
    private void showConnectionBlockedInfo(boolean fromMappingConfig){//Connection to the configuration server was refused, timed out or reset
        header = "Connection was blocked!";
        Platform.runLater(() -> {
            Optional<ButtonType> result;
            StringBuilder infomessage = new StringBuilder();
            infomessage.append("Could not load mapping from server").append(AlertFormat.lineSeperator);
            infomessage.append(AlertFormat.lineSeperator).append("Error loading mapping for: ").append(AlertFormat.lineSeperator);
            infomessage.append(mappingExceptionMsg.toString());
            infomessage.append(AlertFormat.lineSeperator).append('\u2022').append(" Validate that port 23000 in the firewall is open").append(AlertFormat.lineSeperator);
            infomessage.append(" - ").append("URL: http://config-server.example:23000");
            Alert alert = btu.getBasicAlert(Alert.AlertType.INFORMATION, header, infomessage.toString());
            ButtonType retryButton = new ButtonType("Retry");
            ButtonType okButton = ButtonType.OK;
            ButtonType exitButton = new ButtonType("Exit");
            alert.getButtonTypes().setAll(retryButton, exitButton);
            alert.initOwner(stage.getOwner());
            result = alert.showAndWait();
            if (result.get() == retryButton) {//Retry connection
                hidepreloader = true;
                loadMappingFiles(true, false, fromMappingConfig);
            }else{
                System.exit(0);
            }
        });
    }
    
    /**
     * Error dialog for loads where nothing succeeded. For remote runs it offers switching to local
     * files, which reruns loadMappingFiles with localFiles true and the same targets; for local
     * runs only Exit remains, since no other source is left to try.
     */
    private void showNoConnection2ServerInfo(boolean toMainMenu, boolean localFiles, boolean fromMappingConfig){
        header = "Could not load mapping from server";
        // The support line is appended to the shared builder itself, before the dialog copies its
        // text.
        if(localFiles){
            header = "Could not load local mapping";
            mappingExceptionMsg.append(AlertFormat.lineSeperator).append(AlertFormat.lineSeperator).append('\u2022').append("Please contact support: +47 1234 5678");
        }                                                                
        Platform.runLater(() -> {
            Optional<ButtonType> result;
            StringBuilder infomessage = new StringBuilder();
            if(localFiles){
                infomessage.append("No local mapping for: ").append(AlertFormat.lineSeperator);
            }else{
                infomessage.append("Error loading mapping for: ").append(AlertFormat.lineSeperator);
            }
            infomessage.append(mappingExceptionMsg.toString());
            if(!localFiles){
                infomessage.append(AlertFormat.lineSeperator).append('\u2022').append(" Error: ").append(" Could not connect to configuration server").append(AlertFormat.lineSeperator);
            }
            ButtonType localMapping = new ButtonType("Load local configuration");
            ButtonType exitCA = new ButtonType("Exit");
            Alert a = btu.getBasicAlert(Alert.AlertType.ERROR, header, infomessage.toString());
            a.initOwner(stage.getOwner());
            if(localFiles){
                a.getButtonTypes().setAll(exitCA);
            }else{
                a.getButtonTypes().setAll(localMapping, exitCA);
            }
            result = a.showAndWait();
            if (result.get() == localMapping) {//Change to loading mapping from local files
                hidepreloader = true;
                loadMappingFiles(toMainMenu, true, fromMappingConfig);
            }else if (result.get() == exitCA) {
                System.exit(0);
            }
        });
    }
    
    /**
     * Notice that the mappings came from local files; OK continues to the mapping screen or the
     * main menu, chosen the same way as in the partial-load dialog.
     */
    private void showLocalFileInfo(boolean fromMappingConfig) {
        Platform.runLater(() -> {
            Optional<ButtonType> result;
            StringBuilder mld = new StringBuilder();
            mld.append(AlertFormat.lineSeperator).append("Configuration loaded from local file!");
            mld.append(AlertFormat.lineSeperator).append(AlertFormat.lineSeperator).append("Local mapping loaded OK for:");
            mld.append(AlertFormat.lineSeperator).append(okonfigurationMsg.toString());
            Alert a = btu.getBasicAlert(Alert.AlertType.INFORMATION, "Local configuration in use!", mld.toString());
            a.initOwner(stage.getOwner());
            a.getButtonTypes().setAll(ButtonType.OK);
            result = a.showAndWait();
            // Ok was pressed
            if (result.get() == ButtonType.OK) {
                if (fromMappingConfig) {
                    goToMapping(loginVO, false, voMappingMap, false, false, false, fromMappingConfig, false);
                } else {
                    goToMainMenu(loginVO, voMappingMap);
                }
            }
        });
    }

    /**
     * First-run dialog; OK opens a new mapping screen with hidepreloader true and the empty
     * mapping map from this load.
     */
    private void showWelcomInfo() {
        Platform.runLater(() -> {
            Optional<ButtonType> result;
            Alert a = btu.getBasicAlert(Alert.AlertType.INFORMATION, "Welcome to Cargonizer Agent", noConfigurationMsg.toString());
            a.initOwner(stage.getOwner());
            a.getButtonTypes().setAll(ButtonType.OK);
            result = a.showAndWait();
            // Ok was pressed
            if (result.get() == ButtonType.OK) {
                goToMapping(loginVO, false, voMappingMap, true, false, false, false, false);
            }
        });
    }

    /**
     * Builds a rich-text notice listing the affected senders and offers two buttons: one opens the
     * mapping screen with showNoMapping set, the other opens the guide page.
     */
    private void showVismaNetV3Info() {    // Visma.net update required for one or more configurations    
        Platform.runLater(() -> {
            Optional<ButtonType> result;

            Alert a = btu.getBasicAlert(Alert.AlertType.INFORMATION, "Visma.net update", null);
            a.initOwner(stage.getOwner());

            // A fixed 580-pixel width makes the text wrap inside the dialog instead of widening
            // it.
            TextFlow flow = new TextFlow();
            flow.setLineSpacing(3.0);   // Space between lines
            flow.setMaxWidth(580);
            flow.setPrefWidth(580);
            
            // Main title - Request for Visma.net update
            Text title = new Text("Visma.net – update required\n\n");
            title.setFont(Font.font("System", FontWeight.BOLD, 14));

            // Explanation
            Text intro = new Text("Visma has made changes to their integration services. To ensure Cargonizer Agent continues to function correctly, the Visma.net configuration must be updated.\n\n");
            intro.setFont(Font.font("System", 12));

            Text actionsHeader = new Text("Required actions:\n");
            actionsHeader.setFont(Font.font("System", FontWeight.BOLD, 12));

            Text actions = new Text(
                    "• Approve Cargonizer Agent in Visma App Store\n"
                    + "• Ensure the user has the required permissions\n"
                    + "• Reopen and reconnect the Visma.net configuration\n\n"
            );
            actions.setFont(Font.font("System", 12));

            // Company listing
            Text companiesHeader = new Text("This applies to the following companies:\n");
            companiesHeader.setFont(Font.font("System", FontWeight.BOLD, 12));

            Text companies = new Text(vismanetV3updateMsg.toString());
            companies.setFont(Font.font("System", 12));

            // Compose - all elements to TextFlow
            flow.getChildren().addAll(title, intro, actionsHeader, actions, companiesHeader, companies);

            // Set TextFlow as DialogPane content
            DialogPane dialogPane = a.getDialogPane();
            dialogPane.setContent(flow);

            // Buttons
            ButtonType openConfigButton = new ButtonType("Open configuration");
            ButtonType guideButton = new ButtonType("Guide to Visma.net setup");

            a.getButtonTypes().setAll(openConfigButton, guideButton);

            // Guide button opens in webbrowser and keeps the dialoig open
            Button guideBtn = (Button) dialogPane.lookupButton(guideButton);
            // An event filter sees the button's action before the dialog's own handling, so
            // consuming it here means the dialog never receives that button as its result.
            guideBtn.addEventFilter(ActionEvent.ACTION, event -> {
                event.consume(); // Block the Dialog from closing
                openWebpage("https://support.vendor.example/visma.net");
            });

            result = a.showAndWait();

            // Closing the dialog any other way leaves the result empty or different from the
            // config button, so nothing follows.
            if (result.isPresent() && result.get() == openConfigButton) {
                goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
            }
        });
    }

    /**
     * Uses the desktop browser integration; any failure, including a platform without desktop
     * support, is printed and otherwise ignored.
     */
    private void openWebpage(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads an FXML screen with the language bundle, then hides the current stage and shows the
     * screen in a brand-new stage stored in the stage field. mainMenu selects a fixed-size window
     * with the main-menu title; other screens are resizable. Must run on the FX thread. On an I/O
     * failure an alert is posted and the old stage stays visible, since hide comes only after the
     * load.
     */
    public Initializable replaceSceneContent(String fxml, Locale language, boolean mainMenu) throws Exception {
        try {
            fxmlLoader = new FXMLLoader();
            fxmlLoader.setBuilderFactory(new JavaFXBuilderFactory());
            fxmlLoader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", language));
            fxmlLoader.setLocation(CargonizerAgent.class.getResource(fxml));
            // The FXML root must be an AnchorPane; any other root type makes this cast throw, and
            // that exception is not caught here.
            AnchorPane pane = (AnchorPane)fxmlLoader.load();
            Scene scene = new Scene(pane);
            stage.hide();//Hide the old stage before replacing it
            stage = new Stage();
            if(mainMenu){
                stage.setResizable(false);
                stage.setTitle(StageUtil.getMainMenuTitle());
            } else {
                stage.setTitle(StageUtil.getStageTitle());//Set title og window
                stage.setResizable(true);
            }            
            stage.getIcons().add(stageUtil.getStageImageIcon());//Set icon
            stage.sizeToScene();
            stage.setScene(scene);
            stage.centerOnScreen();
            stage.show();
            // Resizable screens get a minimum size of the root pane's preferred size plus 20 wide
            // and 40 high, so an 800 by 600 pane gives 820 by 640.
            if(!mainMenu){
                stage.setMinWidth(pane.getPrefWidth() + 20);
                stage.setMinHeight(pane.getPrefHeight() + 40);
            }
            // Closing any window built here ends the whole program, which is needed because
            // implicit exit was turned off in startCargonizerAgent.
            stage.setOnCloseRequest(event -> {
                if (event.getEventType().toString().equals("WINDOW_CLOSE_REQUEST")) {//Catch window close event to terminate program
                    System.exit(0);
                }
            });
        } catch (IOException ex) {
            Platform.runLater(() -> {
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Could not replaceSceneContent");
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(ex.getMessage());
                Alert a = btu.getBasicAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem", msg.toString());
                a.showAndWait();
            });
            LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.FATAL, "Failed to replaceSceneContent", ex);
        }
        return fxmlLoader.getController();
    }
    
    public Stage getStage(){
        return stage;
    }
    
    /**
     * Stores a new list holding the given elements, so later adds or removals on the passed list
     * do not change it; a null argument makes addAll throw.
     */
    public void setManagerList(List<Managership> manshipList){
        managerList = new ArrayList<>();
        managerList.addAll(manshipList);
    }
    
    public List<Managership> getManagerList(){
        return managerList;
    }
    
    public void setCargonizeruser(User user){
        this.cargonizerUser = user;
    }
    
    public User getCargonizerUser(){
        return cargonizerUser;
    }
    
    /**
     * Maps a startup step number to splash text; statusInfo is used only by steps 4, 6 and 7, and
     * an unknown number keeps the default start text. Example: step 4 with "Sender A" shows
     * "Loading: Configuration mapping files for: Sender A".
     */
    public void updateSplash1(int key, String statusInfo){
        String status  = "Starting Cargonizer Agent";
        switch(key){
            case 1: //START_AGENT
                status  = "Starting Cargonizer Agent";
                break;
            case 2:
                status  = "Authenticate login";
                break;
            case 3:
                status  = "Loading: Cargonizer resources...";
                break;
            case 4:
                status  = "Loading: Configuration mapping files for: " + statusInfo;
                break;
            case 5:
                status  = "Finalizing startup";
                break;
            case 6://Details
                status  = statusInfo;
                break;
            case 7:
                status  = "Loading: Transport resources for: " + statusInfo;
                break;
        }
        updateSplash2(status);
    }
    /**
     * A failure to reach the splash screen is logged at INFO and ignored, so startup continues
     * without status text.
     */
    private void updateSplash2(String status){
        try {
            SplashScreen.writeMessage(status);
        } catch (SplashScreen.ConnectionException ex) {
            LogManager.getLogger(CargonizerAgent.class.getName()).log(Level.INFO, "updateSplash2 error", ex);
        }
    }

    /**
     * Sets sysVersion to a constant string; start calls it before anything else reads the field.
     */
    private void getVersion() {
        sysVersion = "3.2.6";
    } 
}
