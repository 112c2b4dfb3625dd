/*
 * Runs the screen where a user edits how order data is mapped and which data source feeds it.
 * initialize loads every sub-pane from FXML: the field-mapping titled panes are appended to vbox,
 * and the rule, settings and integration panes are kept in fields for pop-up dialogs. It then
 * creates the helper objects mgcu, mct, mvu, mcp, tlp and dialogUtil. setApp must run after
 * initialize because it supplies the application, login data and mapping map, builds the owned
 * dialog stages, fills the combos and loads the mapping through mvu. Event handlers then switch
 * data sources, open settings dialogs with a hasValue flag, apply templates, save, exit, and
 * reload the profile on a worker thread.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.DirectoryChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.batch.BatchController;
import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.MappingConfigurationFileUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.templates.TemplateController;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class MappingController extends AnchorPane implements Initializable {

    /**
     * Static handle that setApp assigns from its argument. Many handlers reach controls and
     * helpers through it rather than through this, so it must be set before any of them runs.
     * Because the field is static, the latest setApp call decides it for every MappingController
     * object.
     */
    public static MappingController instance = null;

    public CargonizerAgent application;
    public LoginVO loginVO;

    /**
     * Scratch buffer for alert texts. Each handler that uses it first replaces it with a new
     * StringBuilder before appending, so no text carries over from one alert to the next.
     */
    private StringBuilder msg;

    /**
     * Controllers of the field-mapping titled panes, assigned by loadMappingTitlePanes. Each stays
     * null when its FXML fails to load, because the IOException is only logged and loading goes on
     * with the next pane.
     */
    public MappingController01Consignee mc01;
    public MappingController02Carrier mc02;
    public MappingController03Product mc03;
    public MappingController04ParcelType mc04;
    public MappingController05Reference mc05;
    public MappingController06ThirdParty mc06;
    public MappingController07AbroadPrepayment mc07;
    public MappingController08Messages mc08;
    public MappingController09DangerousGoods mc09;
    public MappingController10DeliveryPoint mc10;
    public MappingController11Printer mc11;
    public MappingController12Services mc12;
    public MappingController14ReturnPart mc14;
    public MappingController15DeliveryPart mc15;
    public MappingControllerNVIT mcnvit;
    public MappingDBSettingsController mdbsc;
    public MappingDBSettingsControllerSQL mdbscSQL;
    public MappingDBSettingsUpdateDBsqlController mdbscUpdateSQL;
    public MappingDBSettingsDGSController mdbscDGSSQL;
    public MappingDBSettingsControllerOrderList mdbscOrderListSQL;
    /**
     * Root panes of the database settings dialogs, loaded once in loadDBTitlePanes and handed out
     * through the pane getters further down.
     */
    private AnchorPane dbSettingsPane;
    private AnchorPane dbSQLSettingsPane;
    private AnchorPane updateDBSQLSettingsPane;
    private AnchorPane dgsDBSQLSettingsPane;
    private AnchorPane orderListSqlSettingsPane;
    private Stage updateDBSQLSettingsStage;
    /**
     * Built on the first openDBsettings call and reused after that, because a node can be the root
     * of only one Scene. The Stage that shows it is created anew on every open.
     */
    private Scene dbSettingsScene;
    private Stage dbSQLSettingsStage;
    private Stage dbSettingStage;
    public MappingFTPSettingsController ftpc;
    public AnchorPane ftpSettingsPane;
    private Stage ftpSettingsStage;
    /**
     * Reused across openFTPsettings calls for the same reason as dbSettingsScene: ftpSettingsPane
     * can be the root of only one Scene.
     */
    private Scene ftpScene;
    public MappingMamutSettingsController mmsc;
    public MappingMamutSettingsControllerSQL mmscSQL;
    private AnchorPane mamutSettingsPane;
    private AnchorPane mamutSQLSettingsPane;
    private Stage mamutSettingsStage;
    /**
     * Cached the same way as dbSettingsScene, here wrapping mamutSettingsPane for
     * openMamutsettings.
     */
    private Scene mamutSettingsScene;
    private Stage mamutSQLSettingsStage;
    public MappingTripletexSettingsDataController texc;
    private AnchorPane tripletexPane;
    private Stage tripletexStage;
    public Mapping247OfficeSettingnsController twenty47C;
    private AnchorPane twenty47Pane;
    private Stage twenty47Stage;
    public MappingVismaNetSettingsControllerV3 vismaNetCV3;
    private AnchorPane vismaNetPaneV3;
    private Stage vismaNetStageV3;
    public MappingSquarespaceController squarespaceC;
    private AnchorPane squarespacePane;
    private Stage squarespaceStage;
    public MappingVixSettingsController vixCon;
    private AnchorPane vixPane;
    private Stage vixStage;

    public MappingBigCommerceSettingsController bigComCon;
    private AnchorPane bigComPane;
    private Stage bigComStage;
    public MappingBusinessNxtSettingsController businessNxtC;
    private AnchorPane businessNxtPane;
    private Stage businessNxtStage;

    public MappingPowerOfficeSettingsController posc;
    private AnchorPane powerOfficePane;
    private Stage powerOfficeStage;
    public MappingNumberSeriesController mnsc;
    private AnchorPane mappingNumberPane;
    private Stage mappingNumberStage;
    public MappingReturnServiceController mrsc;
    public AnchorPane mappingReturnServicePane;
    private Stage mappingReturnServiceStage;
    public MappingWaybillPrintController mwbpc;
    private AnchorPane rulePaneMappingWaybillPrint;
    private Stage mappingWaybillPrintStage;
    public MappingEmailServiceController mesc;
    private AnchorPane emailServicePane;
    private Stage emailServiceStage;
    public MappingConsolidationController mcc;
    private AnchorPane consolidationPane;
    private Stage consolidationStage;
    public MappingServiceDHLexpress08Controller msdhl;
    private AnchorPane dhlElec08Pane;
    private Stage dhlElec08Stage;
    public MappingTaProdReturnPartController mtarpc;
    private AnchorPane taReturnPane;
    private Stage taReturnStage;
    public MappingCustomFreightCalcController mcfcc;
    private AnchorPane customShippingPane;
    private Stage customShippingStage;
    public MappingDownloadSenderController mdsc;
    private AnchorPane mappingDownloadPane;
    private Stage mappingDownloadStage;
    public MappingImportExportAdvancedController mieac;
    private AnchorPane mieaPane;
    private Stage mieaStage;

    public MappingCustomPackageTypeRegController mcptc;
    private AnchorPane customPackageTypeRegPane;
    private Stage customPackageTypeRegStage;

    public MappingEDIAdvancedController medic;
    private AnchorPane medicPane;
    private Stage medicStage;
    /**
     * Rule controllers and, below them, their root panes, filled by loadRuleTitlePanes and
     * loadmedicRulec. setStages turns eight of these panes into dialog stages, and the getters
     * expose the others.
     */
    public MappingEDIAdvancedRuleController medicRulec;
    public RuleController01FreightPayer rc01;
    public RuleController02CustomerNr rc02;
    public RuleController03Product rc03;
    public RuleController04ParcelType rc04;
    public RuleController05AbroadPrepayment rc05;
    public RuleController11Printer rc11;
    public RuleControllerCountryCode rccc;
    public RuleControllerServiceCurrency rcsc;
    public RuleControllerOnOffServices rcOnOff;
    public RuleControllerHour rcHour;
    public RuleControllerMinute rcMinute;
    public RuleControllerAccountType accountTypeController;
    public RuleControllerUnitCode rcUnitCode;
    public RuleControllerCurrencyCode rcccu;
    private AnchorPane medicRulecPane;
    private AnchorPane rulePane01FrightPayer;
    private AnchorPane rulePane02CarrierCustomerNr;
    private AnchorPane rulePane03Product;
    private AnchorPane rulePane04Parcel;
    private AnchorPane rulePane05AbroadPrepayment;
    private AnchorPane rulePane06Printer;
    private AnchorPane rulePaneCountryCode;
    private AnchorPane rulePaneCurrency;
    /**
     * Root pane of RuleControllerCurrencyCode (rcccu). Despite the similar name it is a separate
     * pane from rulePaneCurrency, and it is shown in currancyStageUtil.
     */
    private AnchorPane rulePanecurrancyUtil;
    private AnchorPane rulePaneOnOff;
    private AnchorPane rulePaneTime;
    private AnchorPane rulePaneMinute;
    private AnchorPane ruleAccountType;
    private AnchorPane ruleUnitCode;
    /**
     * Helpers created at the end of initialize, after every pane has loaded. Code that uses them,
     * such as clearMapping and the radio handlers, must therefore run after initialize.
     */
    public MappingGUIContentUtil mgcu;
    public MappingComboboxUtil mct;
    public MappingValuesUtil mvu;
    public MappingContollerProperties mcp;
    public TemplateController tlp;
    /**
     * Stages for the eight small rule dialogs. setStages builds them through setStage, and each
     * stage pairs one rule pane with one rule controller.
     */
    private Stage currancyStageUtil;
    private Stage countryCodeStage;
    private Stage currencyStage;
    private Stage onOffServiceStage;
    private Stage hourStage;
    private Stage minuteStage;
    private Stage accountTypeStage;
    private Stage unitCodeStage;

    /**
     * Mapping configurations keyed by String. setApp stores the map, mvu uses it to load and save,
     * and it is handed back to the application when the user returns to the main menu.
     */
    public Map<String, MainMappingVO> voMappingMap;
    public ResourceBundle languageResource;
    public ResourceBundle mappingMsgLanguage;
    /**
     * Set to true by setApp only when the logged-in user is an admin. Nothing in this class sets
     * it back to false.
     */
    public boolean admin = false;
    /**
     * Follows filePathControll: true after the xml, csv or ftp source is chosen, and false after
     * any other source.
     */
    public boolean fileLocationRequired = true;

    @FXML
    public ComboBox<Managership> senderCombo;
    @FXML
    public ComboBox<CharsetEnum> charsetComboBox;
    @FXML
    public ComboBox<DelimiterEnum> delimiterComboBox;
    @FXML
    public ComboBox<CargonizerAgentPrinter> printServiceComboBox;
    @FXML
    public VBox vbox;
    @FXML
    public TitledPane settingsTitledPane;

    public RadioButton xmlRadioButton;
    @FXML
    public RadioButton csvRadioButton;
    @FXML
    public RadioButton mamutRadioButton;
    @FXML
    public RadioButton dbRadioButton;
    @FXML
    public RadioButton manualRadioButton;
    @FXML
    public RadioButton ftpRadioButton;
    @FXML
    public RadioButton cursorCustNameRadio;
    @FXML
    public RadioButton cursorCustNoRadio;
    @FXML
    public RadioButton tripletexRadioButton;
    @FXML
    public RadioButton twenty47Radio;
    @FXML
    public RadioButton vismaNetradio;
    @FXML
    public RadioButton powerOfficeradio;
    @FXML
    public RadioButton vismaNetradioV3;
    @FXML
    public RadioButton squarespaceRadio;
    @FXML
    public RadioButton vixRadio;
    @FXML
    public RadioButton bigComRadio;
    @FXML
    public RadioButton businessNxtRadio;
    @FXML
    public ToggleGroup radioGroup;
    @FXML
    public ToggleGroup radioGroupCursor;
    @FXML
    public TextField filePathTxt;
    @FXML
    public TextField delimiterTxt;
    @FXML
    public TextField splitTf;
    @FXML
    public TextField singleParcelTXT;
    @FXML
    public CheckBox batchModeCheckBox;
    @FXML
    public CheckBox autoTransferCheckBox;
    @FXML
    public CheckBox printCheckBox;
    @FXML
    public CheckBox bookingCheckBox;
    @FXML
    public CheckBox assignMappingCheckBox;
    @FXML
    public CheckBox skip1LineCheckBox;
    @FXML
    public CheckBox doEstimateCostCB;
    @FXML
    public CheckBox OrderInfo2FileCB;
    @FXML
    public CheckBox multipleOrdersInfo;
    @FXML
    public CheckBox multipleOrders;
    @FXML
    public CheckBox dwcb;
    @FXML
    public CheckBox mergeCB;
    @FXML
    public CheckBox bring2UpdateBox;
    @FXML
    public CheckBox fileLockCB;
    @FXML
    public CheckBox localRfidCheckBox;
    @FXML
    public CheckBox emailNoticeConsigneeCB;
    @FXML
    public CheckBox calcAdr;

    public Button openFilePathButton;
    @FXML
    public Button localInfoButton;
    @FXML
    public Menu ToolsMenu;
    @FXML
    public Menu adminMenu;
    @FXML
    public MenuItem numberserieMenu;
    @FXML
    public MenuItem returnServiceMenu;
    @FXML
    public MenuItem upsMenu;
    private DialogUtil dialogUtil;
    
    /**
     * Copied from the setApp argument.
     */
    public boolean updateBring2 = false;
    @FXML
    private Label localFileInfo;
    
    /**
     * Wait alert created by reloadProfile inside a runLater. It can be dismissed only through
     * reloadAlert.close(): by the error paths in reloadProfile, or by a setApp call with
     * fromMapping true.
     */
    public Alert reloadAlert;

    @FXML
    public SplitMenuButton datasourceCombo;
    @FXML
    public ImageView datasourceImage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        languageResource = resources;
        mappingMsgLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", languageResource.getLocale());
       
        // Only loadMappingTitlePanes adds anything to vbox. The other loaders keep their panes in
        // fields, so reordering them does not change the screen layout.
        loadMappingTitlePanes();
        loadRuleTitlePanes();
        loadDBTitlePanes();
        loadMamutTitlePanes();
        loadFTPTitlePanes();
        loadNumberSeriesPane();
        loadReturnServicePane();
        loadPrinterSettingPane();
        loadEmailSericePane();
        loadMappingDownloadPane();
        loadMappingImportExportAdvanced();
        loadconsolidationPane();
        loadMappingCustomParcelTypeReg();
        loadDHLMappingPane();
        loadAutoEDI();
        loadmedicRulec();
        loadTripletex();
        load24SevenOffice();
        loadVismaNetV3();
        loadPowerOffice();
        loadSquarespace();
        loadVix();
        loadBigCommerce();
        loadBusinessNxt();

        loadtaReturnPane();
        loadCustomFreightCalcController();

        // The printer combo starts disabled. printServiceAction enables it while printCheckBox is
        // ticked.
        printServiceComboBox.setDisable(true);

        // Admin-only controls start hidden. setApp shows them when the user is an admin.
        assignMappingCheckBox.setVisible(false);
        bring2UpdateBox.setVisible(false);

        adminMenu.setVisible(false);

        // These helpers exist only from this point on. Any handler that fires before initialize
        // finishes would see them as null.
        mgcu = new MappingGUIContentUtil();

        mct = new MappingComboboxUtil();
        mvu = new MappingValuesUtil();
        mcp = new MappingContollerProperties();
        tlp = new TemplateController();
        dialogUtil = new DialogUtil();
    }

    /**
     * Second stage of setup, called after the FXML load. It stores the collaborators, adapts the
     * admin and local-file controls, builds the dialog stages, fills the combos and loads the
     * mapping through mvu. When fromMapping is true, the stages from an earlier call are kept and
     * reloadAlert is closed. reloadAlert is assigned only in reloadProfile, so that path needs an
     * earlier reloadProfile on this object.
     */
    public void setApp(CargonizerAgent application, LoginVO vo, MappingController instance, boolean openLogin, Map<String, MainMappingVO> voMappingMap, boolean showNoMapping, boolean updateBring2, boolean fromMapping, boolean showReloadInfo) {
        // Writes the static field, so from here on every handler that goes through instance uses
        // the object passed in.
        this.instance = instance;
        this.application = application;
        this.voMappingMap = voMappingMap;
        this.updateBring2 = updateBring2;
        loginVO = vo;

        // The local-file info label and button appear only in local mapping mode. In that mode the
        // info alert also pops up near the end of this method.
        localFileInfo.setVisible(loginVO.isLocalMappingFiles());
        localInfoButton.setVisible(loginVO.isLocalMappingFiles());

        // With exactly one managership there is nothing to pick, so the sender combo is locked.
        // With zero or several managerships it stays enabled.
        if (loginVO.getUser().getManagerships().size() == 1) {
            senderCombo.setDisable(true);
        }
        if (loginVO.getUser().isAdmin()) {
            assignMappingCheckBox.setVisible(true);
            bring2UpdateBox.setVisible(true);

            adminMenu.setVisible(true);
            admin = true;
        }
        // setStages needs application.getStage() as the owner window, so it can only run here and
        // not in initialize. It is skipped when fromMapping is true, so setStages runs only once
        // and never has to wrap a pane in a second Scene.
        if (!fromMapping) {
            setStages();
        }
        fillSenderCombo();
        fillCombos(false);
        // The third argument is true only on a first call and false when fromMapping is true.
        // showNoMapping is passed through unchanged.
        mvu.loadMapping(false, voMappingMap, !fromMapping, showNoMapping, false);

        if(loginVO.isLocalMappingFiles()){
            openLocalMappingInfo(null);
        }
        if(fromMapping){
            reloadAlert.close();
        }
        // The summary alert is queued with runLater, so it appears after the rest of this method
        // has finished.
        if(showReloadInfo){
            showReloadMappingInfo();
        }
    }

    /**
     * Builds the owned dialog stages. For the eight rule stages, setStage takes exactly one true
     * flag that chooses which rule controller's setApp runs. The rest go through
     * setUniversalStage: true gives a fixed-size window-modal dialog, false a resizable non-modal
     * window. Each stage passed in is replaced by a new one, so the argument only documents which
     * field is set.
     */
    private void setStages() {
        // Worked example: for currencyStage only the first flag is true, so setStage calls
        // rcsc.setApp. For currancyStageUtil only the last flag is true, so rcccu.setApp runs.
        currencyStage = setStage(currencyStage, rulePaneCurrency, true, false, false, false, false, false, false, false);
        currancyStageUtil = setStage(currancyStageUtil, rulePanecurrancyUtil, false, false, false, false, false, false, false, true);
        countryCodeStage = setStage(countryCodeStage, rulePaneCountryCode, false, true, false, false, false, false, false, false);
        onOffServiceStage = setStage(onOffServiceStage, rulePaneOnOff, false, false, true, false, false, false, false, false);
        hourStage = setStage(hourStage, rulePaneTime, false, false, false, true, false, false, false, false);
        minuteStage = setStage(minuteStage, rulePaneMinute, false, false, false, false, true, false, false, false);
        accountTypeStage = setStage(accountTypeStage, ruleAccountType, false, false, false, false, false, true, false, false);
        unitCodeStage = setStage(unitCodeStage, ruleUnitCode, false, false, false, false, false, false, true, false);

        mappingNumberStage = setUniversalStage(mappingNumberStage, mappingNumberPane, true);
        mappingReturnServiceStage = setUniversalStage(mappingReturnServiceStage, mappingReturnServicePane, true);
        mappingWaybillPrintStage = setUniversalStage(mappingWaybillPrintStage, rulePaneMappingWaybillPrint, true);
        emailServiceStage = setUniversalStage(emailServiceStage, emailServicePane, true);
        mappingDownloadStage = setUniversalStage(mappingDownloadStage, mappingDownloadPane, true);
        consolidationStage = setUniversalStage(consolidationStage, consolidationPane, true);
        dhlElec08Stage = setUniversalStage(dhlElec08Stage, dhlElec08Pane, true);
        taReturnStage = setUniversalStage(taReturnStage, taReturnPane, true);
        customShippingStage = setUniversalStage(customShippingStage, customShippingPane, true);
        mieaStage = setUniversalStage(mieaStage, mieaPane, true);
        customPackageTypeRegStage = setUniversalStage(customPackageTypeRegStage, customPackageTypeRegPane, true);
        medicStage = setUniversalStage(medicStage, medicPane, true);
        // The eight integration settings stages are non-modal and resizable, so the main window
        // stays usable while they are open.
        tripletexStage = setUniversalStage(tripletexStage, tripletexPane, false);
        twenty47Stage = setUniversalStage(twenty47Stage, twenty47Pane, false);
        vismaNetStageV3 = setUniversalStage(vismaNetStageV3, vismaNetPaneV3, false);
        powerOfficeStage = setUniversalStage(powerOfficeStage, powerOfficePane, false);
        squarespaceStage = setUniversalStage(squarespaceStage, squarespacePane, false);
        vixStage = setUniversalStage(vixStage, vixPane, false);
        bigComStage = setUniversalStage(bigComStage, bigComPane, false);
        businessNxtStage = setUniversalStage(businessNxtStage, businessNxtPane, false);
    }

    /**
     * Loads the fifteen field-mapping panes and appends each controller's titled pane to vbox, so
     * the order of the blocks is the order on screen: messages, return part and third party come
     * before delivery part, delivery point and prepayment. Each block catches only its own
     * IOException, so one broken FXML drops only that pane and leaves its controller field null.
     */
    private void loadMappingTitlePanes() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingController01Consignee.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane01Consignee.fxml"));
            // Set before load so that %key references in the FXML are resolved from
            // languageResource.
            loader.setResources(languageResource);
            // The FXML root is not kept, because only the controller's titled pane goes into vbox.
            loader.load();
            mc01 = loader.<MappingController01Consignee>getController();
            vbox.getChildren().add(mc01.consigneeTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane01Consignee: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController02Carrier.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane02Carrier.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc02 = loader.<MappingController02Carrier>getController();
            vbox.getChildren().add(mc02.carrierTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane02Carrier: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController03Product.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane03Product.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc03 = loader.<MappingController03Product>getController();
            vbox.getChildren().add(mc03.productTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane03Product: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController04ParcelType.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane04Parcel.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc04 = loader.<MappingController04ParcelType>getController();
            vbox.getChildren().add(mc04.parcelTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane04Parcel: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController05Reference.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane05Reference.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc05 = loader.<MappingController05Reference>getController();
            vbox.getChildren().add(mc05.referenceTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane05Reference: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController08Messages.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane08Messages.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc08 = loader.<MappingController08Messages>getController();
            vbox.getChildren().add(mc08.messageTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane08Messages: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController14ReturnPart.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane14ReturnPart.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc14 = loader.<MappingController14ReturnPart>getController();
            vbox.getChildren().add(mc14.returnTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane14ReturnPart: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController06ThirdParty.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane06ThirdParty.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc06 = loader.<MappingController06ThirdParty>getController();
            vbox.getChildren().add(mc06.thirdPartyTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane06ThirdParty: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController15DeliveryPart.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane15DeliveryPart.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc15 = loader.<MappingController15DeliveryPart>getController();
            vbox.getChildren().add(mc15.deliveryPartTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane15DeliveryPart: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController10DeliveryPoint.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane10DeliveryPoint.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc10 = loader.<MappingController10DeliveryPoint>getController();
            vbox.getChildren().add(mc10.deliveryTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane10DeliveryPoint: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController07AbroadPrepayment.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane07Prepayment.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc07 = loader.<MappingController07AbroadPrepayment>getController();
            vbox.getChildren().add(mc07.abroadTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane07Prepayment: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController09DangerousGoods.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane09DangerousGoods.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc09 = loader.getController();
            vbox.getChildren().add(mc09.dangerousTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane09DangerousGoods: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController11Printer.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane11Printer.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc11 = loader.<MappingController11Printer>getController();
            vbox.getChildren().add(mc11.printerTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane11Printer: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingControllerNVIT.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane16NVIT.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mcnvit = loader.<MappingControllerNVIT>getController();
            vbox.getChildren().add(mcnvit.nvitTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane16NVIT: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingController12Services.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPane12Services.fxml"));
            loader.setResources(languageResource);
            loader.load();
            mc12 = loader.<MappingController12Services>getController();
            vbox.getChildren().add(mc12.serviceTitledPane);
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPane12Services: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the rule dialogs. Unlike the mapping panes, each FXML root is stored in a field for
     * later use in a Scene, and nothing is added to vbox. The class passed to FXMLLoader only
     * serves getResource, and because every path starts with a slash it resolves from the
     * classpath root whichever class is used.
     */
    private void loadRuleTitlePanes() {
        try {
            FXMLLoader loader = new FXMLLoader(RuleController01FreightPayer.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePane01FreightPayer.fxml"));
            loader.setResources(languageResource);
            rulePane01FrightPayer = loader.load();
            rc01 = loader.<RuleController01FreightPayer>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePane01FreightPayer: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleController02CustomerNr.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePane02CarrierCustomerNr.fxml"));
            loader.setResources(languageResource);
            rulePane02CarrierCustomerNr = loader.load();
            rc02 = loader.<RuleController02CustomerNr>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePane02CarrierCustomerNr: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleController03Product.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePane03Product.fxml"));
            loader.setResources(languageResource);
            rulePane03Product = loader.load();
            rc03 = loader.<RuleController03Product>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePane03Product: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleController04ParcelType.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePane04ParcelType.fxml"));
            loader.setResources(languageResource);
            rulePane04Parcel = loader.load();
            rc04 = loader.<RuleController04ParcelType>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePane04ParcelType: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleController05AbroadPrepayment.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePane05AbroadPayment.fxml"));
            loader.setResources(languageResource);
            rulePane05AbroadPrepayment = loader.load();
            rc05 = loader.<RuleController05AbroadPrepayment>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePane05AbroadPayment: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleController11Printer.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePane06Printer.fxml"));
            loader.setResources(languageResource);
            rulePane06Printer = loader.load();
            rc11 = loader.<RuleController11Printer>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePane06Printer: {} - {}", ex.getMessage(), ex);
        }
        // The next pane is rulePaneCurrency (rcsc), the service-currency rule. It is distinct from
        // rulePanecurrancyUtil (rcccu), loaded two blocks later.
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerServiceCurrency.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneCurrency.fxml"));
            loader.setResources(languageResource);
            rulePaneCurrency = loader.load();
            rcsc = loader.<RuleControllerServiceCurrency>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneCurrency: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerCountryCode.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneCountryCode.fxml"));
            loader.setResources(languageResource);
            rulePaneCountryCode = loader.load();
            rccc = loader.<RuleControllerCountryCode>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneCountryCode: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerCurrencyCode.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneCurrencyUtil.fxml"));
            loader.setResources(languageResource);
            rulePanecurrancyUtil = loader.load();
            rcccu = loader.<RuleControllerCurrencyCode>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneCurrencyUtil: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerOnOffServices.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneOnOffServices.fxml"));
            loader.setResources(languageResource);
            rulePaneOnOff = loader.load();
            rcOnOff = loader.<RuleControllerOnOffServices>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneOnOffServices: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerHour.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneHour.fxml"));
            loader.setResources(languageResource);
            rulePaneTime = loader.load();
            rcHour = loader.<RuleControllerHour>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneHour: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerMinute.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneMinute.fxml"));
            loader.setResources(languageResource);
            rulePaneMinute = loader.load();
            rcMinute = loader.<RuleControllerMinute>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneMinute: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerMinute.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneAccountType.fxml"));
            loader.setResources(languageResource);
            ruleAccountType = loader.load();
            accountTypeController = loader.<RuleControllerAccountType>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneAccountType: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerMinute.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneUnitCode.fxml"));
            loader.setResources(languageResource);
            ruleUnitCode = loader.load();
            rcUnitCode = loader.<RuleControllerUnitCode>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneUnitCode: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the database settings panes. dbSettingsPane is wrapped by openDBsettings, and the
     * others are reached through their getters. An unreadable FXML leaves the matching pane and
     * controller null.
     */
    private void loadDBTitlePanes() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingDBSettingsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingDBSettings.fxml"));
            loader.setResources(languageResource);
            dbSettingsPane = loader.load();
            mdbsc = loader.<MappingDBSettingsController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingDBSettings: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingDBSettingsControllerSQL.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingDBSettingsSQL.fxml"));
            loader.setResources(languageResource);
            dbSQLSettingsPane = loader.load();
            mdbscSQL = loader.<MappingDBSettingsControllerSQL>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingDBSettingsSQL: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingDBSettingsUpdateDBsqlController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingDBSettingsUpdateDBsql.fxml"));
            loader.setResources(languageResource);
            updateDBSQLSettingsPane = loader.load();
            mdbscUpdateSQL = loader.<MappingDBSettingsUpdateDBsqlController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingDBSettingsUpdateDBsql: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingDBSettingsControllerOrderList.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingDBSettingsOrderList.fxml"));
            loader.setResources(languageResource);
            orderListSqlSettingsPane = loader.load();
            mdbscOrderListSQL = loader.<MappingDBSettingsControllerOrderList>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingDBSettingsOrderList: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingDBSettingsDGSController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingDBDGSSettingsSQL.fxml"));
            loader.setResources(languageResource);
            dgsDBSQLSettingsPane = loader.load();
            mdbscDGSSQL = loader.<MappingDBSettingsDGSController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingDBSettingsDGSController: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the two panes behind openMamutsettings and getMamutSQLSettingsPane, with the same
     * log-and-continue handling as the other loaders.
     */
    private void loadMamutTitlePanes() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingMamutSettingsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingMamutSettings.fxml"));
            loader.setResources(languageResource);
            mamutSettingsPane = loader.load();
            mmsc = loader.<MappingMamutSettingsController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MammpingMamutsettings: {} - {}", ex.getMessage(), ex);
        }
        try {
            FXMLLoader loader = new FXMLLoader(MappingMamutSettingsControllerSQL.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingMamutSettingsSQL.fxml"));
            loader.setResources(languageResource);
            mamutSQLSettingsPane = loader.load();
            mmscSQL = loader.<MappingMamutSettingsControllerSQL>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingMamutSettingsSQL: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * ftpSettingsPane is public and also returned by getFTPSettingsPane. openFTPsettings wraps it
     * in ftpScene the first time it is used.
     */
    private void loadFTPTitlePanes() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingFTPSettingsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingFTPSettings.fxml"));
            loader.setResources(languageResource);
            ftpSettingsPane = loader.load();
            ftpc = loader.<MappingFTPSettingsController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingFTPSettings: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The number-series pane later becomes mappingNumberStage in setStages, which
     * numberSeriesAction shows.
     */
    private void loadNumberSeriesPane() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingNumberSeriesController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingNumberSeries.fxml"));
            loader.setResources(languageResource);
            mappingNumberPane = loader.load();
            mnsc = loader.<MappingNumberSeriesController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingNumberSeries: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The pane is public and becomes mappingReturnServiceStage in setStages, which
     * returnActionService shows.
     */
    private void loadReturnServicePane() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingNumberSeriesController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingReturnService.fxml"));
            loader.setResources(languageResource);
            mappingReturnServicePane = loader.load();
            mrsc = loader.<MappingReturnServiceController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingReturnService: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The waybill print pane feeds mappingWaybillPrintStage and is also returned by
     * getWayBillPrintPane.
     */
    private void loadPrinterSettingPane() {
        try {
            FXMLLoader loader = new FXMLLoader(RuleControllerCountryCode.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingWaybillPrint.fxml"));
            loader.setResources(languageResource);
            rulePaneMappingWaybillPrint = loader.load();
            mwbpc = loader.<MappingWaybillPrintController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingWaybillPrint2: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadEmailSericePane() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingEmailServiceController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingEmailService.fxml"));
            loader.setResources(languageResource);
            emailServicePane = loader.load();
            mesc = loader.<MappingEmailServiceController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingEmailService: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadconsolidationPane() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingConsolidationController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingConsolidation.fxml"));
            loader.setResources(languageResource);
            consolidationPane = loader.load();
            mcc = loader.<MappingConsolidationController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingConsolidation: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadDHLMappingPane() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingServiceDHLexpress08Controller.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingServiceDHLexpress08.fxml"));
            loader.setResources(languageResource);
            dhlElec08Pane = loader.load();
            msdhl = loader.<MappingServiceDHLexpress08Controller>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingServiceDHLexpress08Controller: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The next two panes, for the return part and for custom freight calculation, become modal
     * stages in setStages and are opened by taReturnPartAction and customShippingCalculation.
     */
    private void loadtaReturnPane() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingTaProdReturnPartController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingTaProdReturnPart.fxml"));
            loader.setResources(languageResource);
            taReturnPane = loader.load();
            mtarpc = loader.<MappingTaProdReturnPartController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingTaReturnPartController: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadCustomFreightCalcController() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingCustomFreightCalcController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingCustomFreightCalc.fxml"));
            loader.setResources(languageResource);
            customShippingPane = loader.load();
            mcfcc = loader.<MappingCustomFreightCalcController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingCustomFreightCalcController: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * This pane lets the user pick senders; downloadMappingToFile passes it the current sender
     * list.
     */
    private void loadMappingDownloadPane() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingEmailServiceController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingdownloadSenderDialog.fxml"));
            loader.setResources(languageResource);
            mappingDownloadPane = loader.load();
            mdsc = loader.<MappingDownloadSenderController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingdownloadSenderDialog: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadMappingImportExportAdvanced() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingImportExportAdvancedController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingImportExportAdvanced.fxml"));
            loader.setResources(languageResource);
            mieaPane = loader.load();
            mieac = loader.<MappingImportExportAdvancedController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingdownloadSenderDialog: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadMappingCustomParcelTypeReg() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingCustomPackageTypeRegController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingCustomParcelTypeReg.fxml"));
            loader.setResources(languageResource);
            customPackageTypeRegPane = loader.load();
            mcptc = loader.<MappingCustomPackageTypeRegController>getController();

        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingCustomParcelTypeReg: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The EDI settings pane (medicPane) becomes medicStage. Its rule pane is loaded separately by
     * loadmedicRulec and returned by GetmedicRulecPane.
     */
    private void loadAutoEDI() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingEDIAdvancedController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingEDIAdvanced.fxml"));
            loader.setResources(languageResource);
            medicPane = loader.load();
            medic = loader.<MappingEDIAdvancedController>getController();

        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingEDIAdvanced: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadmedicRulec() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingEDIAdvancedRuleController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/RulePaneAutoEDI.fxml"));
            loader.setResources(languageResource);
            medicRulecPane = loader.load();
            medicRulec = loader.<MappingEDIAdvancedRuleController>getController();

        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding RulePaneAutoEDI: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The integration settings panes from here on become the non-modal stages in setStages. Each
     * has a matching pair of handlers: an open action and a radio action.
     */
    private void loadTripletex() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingNumberSeriesController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingTripletexSettingsData.fxml"));
            loader.setResources(languageResource);
            tripletexPane = loader.load();
            texc = loader.<MappingTripletexSettingsDataController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingTripletexSettingsData: {} - {}", ex.getMessage(), ex);
        }
    }

    private void load24SevenOffice() {
        try {
            FXMLLoader loader = new FXMLLoader(Mapping247OfficeSettingnsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/Mapping247OfficeSettings.fxml"));
            loader.setResources(languageResource);
            twenty47Pane = loader.load();
            twenty47C = loader.<Mapping247OfficeSettingnsController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding Mapping247OfficeSettings: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Unlike most loaders, this one also calls vismaNetAuthAction on the new controller right
     * after loading. That happens during initialize, when this controller's application and
     * loginVO are still null.
     */
    private void loadVismaNetV3() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingVismaNetSettingsControllerV3.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingVismaNetSettingsV3.fxml"));
            loader.setResources(languageResource);
            vismaNetPaneV3 = loader.load();
            vismaNetCV3 = loader.<MappingVismaNetSettingsControllerV3>getController();
            vismaNetCV3.vismaNetAuthAction();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingVismaNetSettingsV3: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadPowerOffice() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingPowerOfficeSettingsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingPowerOfficeSettings.fxml"));
            loader.setResources(languageResource);
            powerOfficePane = loader.load();
            posc = loader.<MappingPowerOfficeSettingsController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingPowerOfficeSettings: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadSquarespace() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingSquarespaceController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingSquarespaceSettings.fxml"));
            loader.setResources(languageResource);
            squarespacePane = loader.load();
            squarespaceC = loader.<MappingSquarespaceController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingSquarespaceSettings: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadVix() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingVixSettingsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingVixSettings.fxml"));
            loader.setResources(languageResource);
            vixPane = loader.load();
            vixCon = loader.<MappingVixSettingsController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingVixSettings: {} - {}", ex.getMessage(), ex);
        }
    }
    private void loadBigCommerce() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingBigCommerceSettingsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingBigCommerceSetting.fxml"));
            loader.setResources(languageResource);
            bigComPane = loader.load();
            bigComCon = loader.<MappingBigCommerceSettingsController>getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingBigCommerceSetting: {} - {}", ex.getMessage(), ex);
        }
    }
    /**
     * Like loadVismaNetV3, this calls an auth action on the controller right after loading, while
     * setApp has not yet run on this controller.
     */
    private void loadBusinessNxt() {
        try {
            FXMLLoader loader = new FXMLLoader(MappingBusinessNxtSettingsController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingVismabusinessNXTSettings.fxml"));
            loader.setResources(languageResource);
            businessNxtPane = loader.load();
            businessNxtC = loader.<MappingBusinessNxtSettingsController>getController();
            businessNxtC.businessNxtAuthAction();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController.class).fatal("Error adding MappingVismabusinessNXTSettings: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Pane accessors. Each returns whatever the load method stored, which is null if that FXML
     * failed to load.
     */
    public AnchorPane getWayBillPrintPane() {
        return rulePaneMappingWaybillPrint;
    }

    public AnchorPane getRulePane01FrightPayer() {
        return rulePane01FrightPayer;
    }
    public AnchorPane GetmedicRulecPane() {
        return medicRulecPane;
    }

    public AnchorPane getRulePane02CarrierCustomerNr() {
        return rulePane02CarrierCustomerNr;
    }

    public AnchorPane getRulePane03Product() {
        return rulePane03Product;
    }

    public AnchorPane getRulePane04ParcelType() {
        return rulePane04Parcel;
    }

    public AnchorPane getRulePane05AbroadPrepayment() {
        return rulePane05AbroadPrepayment;
    }

    public AnchorPane getRulePane06Printer() {
        return rulePane06Printer;
    }

    public AnchorPane getDgsDBSQLSettingsPane() {
        return dgsDBSQLSettingsPane;
    }

    public AnchorPane getUpdateDBSQLSettingsPane() {
        return updateDBSQLSettingsPane;
    }

    public AnchorPane getOrderListSqlSettingsPane() {
        return orderListSqlSettingsPane;
    }

    public AnchorPane getDBSQLSettingsPane() {
        return dbSQLSettingsPane;
    }

    public AnchorPane getMamutSQLSettingsPane() {
        return mamutSQLSettingsPane;
    }

    public AnchorPane getdbSettingsPane() {
        return dbSettingsPane;
    }

    public AnchorPane getmamutSettingsPane() {
        return mamutSettingsPane;
    }

    public AnchorPane getFTPSettingsPane() {
        return ftpSettingsPane;
    }

    /**
     * Builds a window-modal, fixed-size stage owned by the main window around the given pane. It
     * runs setApp on the rule controller chosen by the first true flag, checked in the order
     * currancy, country, onOff, hour, minute, accountType, unitCode, currancyUtil; with no flag
     * set, no controller is prepared. The incoming stage value is ignored, and the stage returned
     * by dialogUtil.getStagePosition is returned.
     */
    private Stage setStage(Stage stage, AnchorPane pane, boolean currancy, boolean country, boolean onOff, boolean hour, boolean minute, boolean accountType, boolean unitCode, boolean currancyUtil) {
        stage = new Stage();
        stage.setTitle(StageUtil.getStageTitle());
        stage.initModality(Modality.WINDOW_MODAL);
        stage.initOwner(application.getStage());
        stage.setResizable(false);
        // A node can be the root of only one Scene, so each pane may go through setStage or
        // setUniversalStage only once.
        Scene scene = new Scene(pane);
        if (currancy) {
            rcsc.setApp();
        } else if (country) {
            rccc.setApp();
        } else if (onOff) {
            rcOnOff.setApp();
        } else if (hour) {
            rcHour.setApp();
        } else if (minute) {
            rcMinute.setApp();
        } else if (accountType) {
            accountTypeController.setApp();
        } else if (unitCode) {
            rcUnitCode.setApp();
        } else if (currancyUtil) {
            rcccu.setApp();
        }
        stage.setScene(scene);
        stage = dialogUtil.getStagePosition(application.getStage(), stage);
        stage.getIcons().add(application.stageUtil.getStageImageIcon());
        return stage;
    }

    /**
     * Universal variant with no rule controller to prepare. modal true gives a window-modal,
     * fixed-size dialog, and false gives a free, resizable window. Both are owned by the main
     * window and positioned by dialogUtil.
     */
    private Stage setUniversalStage(Stage stage, AnchorPane pane, boolean modal) {
        stage = new Stage();
        stage.setTitle(StageUtil.getStageTitle());
        // initModality and initOwner are allowed only before a stage is first shown, which is why
        // each stage is fully set up here rather than when it opens.
        if (modal) {
            stage.initModality(Modality.WINDOW_MODAL);
            stage.setResizable(false);
        } else {
            stage.initModality(Modality.NONE);
            stage.setResizable(true);
        }
        stage.initOwner(application.getStage());
        Scene scene = new Scene(pane);
        stage.setScene(scene);
        stage.getIcons().add(application.stageUtil.getStageImageIcon());
        return dialogUtil.getStagePosition(application.getStage(), stage);
    }

    /**
     * Stage accessors for the stages built in setStages. They return null until setApp has run
     * once with fromMapping false.
     */
    public Stage getCurrencyStage() {
        return currencyStage;
    }

    public Stage getCurrencyStageUtil() {
        return currancyStageUtil;
    }

    public Stage getCountryStage() {
        return countryCodeStage;
    }

    public Stage getOnOffServiceStage() {
        return onOffServiceStage;
    }

    public Stage getAccountTypeStage() {
        return accountTypeStage;
    }

    public Stage getHourStage() {
        return hourStage;
    }

    public Stage getMinuteStage() {
        return minuteStage;
    }

    /**
     * These settings stages are recreated by their open handlers on every open, so these getters
     * return the most recently opened one, or null before the first open.
     */
    public Stage getDBSettingsStage() {
        return dbSettingStage;
    }

    public Stage getDBSQLSettingsStage() {
        return dbSQLSettingsStage;
    }

    public Stage getUpdateDBSettingsStage() {
        return updateDBSQLSettingsStage;
    }

    public Stage getMamutSettingsStage() {
        return mamutSettingsStage;
    }

    public Stage getMamutSQLSettingsStage() {
        return mamutSQLSettingsStage;
    }

    public Stage getFTPSettingStage() {
        return ftpSettingsStage;
    }

    public Stage getMappingNumberStage() {
        return mappingNumberStage;
    }

    public Stage getTripletexStage() {
        return tripletexStage;
    }

    public Stage getTwenty47Stage() {
        return twenty47Stage;
    }

    public Stage getVismaNetStageV3() {
        return vismaNetStageV3;
    }

    public Stage getSquarespaceStage() {
        return squarespaceStage;
    }

    public Stage getPowerOfficeStage() {
        return powerOfficeStage;
    }

    public Stage getUnitCodeStage() {
        return unitCodeStage;
    }

    public Stage getVIXStage() {
        return vixStage;
    }

    public Stage getBigComStage() {
        return bigComStage;
    }

    public Stage getBusinessNxtStage() {
        return businessNxtStage;
    }

    public Stage getMappingRetrunServiceStage() {
        return mappingReturnServiceStage;
    }

    public Stage getWayBillStage() {
        return mappingWaybillPrintStage;
    }

    public Stage getEmailServiceStage() {
        return emailServiceStage;
    }

    public Stage getConsolidationStage() {
        return consolidationStage;
    }

    public Stage getDHLStage() {
        return dhlElec08Stage;
    }

    public Stage getTaReturnStage() {
        return taReturnStage;
    }

    public Stage getCustomShippingStage() {
        return customShippingStage;
    }

    public Stage getMappingDownloadStage() {
        return mappingDownloadStage;
    }

    public Stage getMappingImportExportAdvancedStage() {
        return mieaStage;
    }

    public Stage getcustomParcelTypeRegStage() {
        return customPackageTypeRegStage;
    }

    public Stage getAutoEDIStage() {
        return medicStage;
    }

    /**
     * Delegates to mct. The arguments are fixed, so every call fills the sender combo the same
     * way.
     */
    private void fillSenderCombo() {
        mct.fillSenderCombo(true, "");
    }

    /**
     * Refills the combos through mct. reloadServer true skips the product and carrier refill only;
     * clearMapping passes its reloadMapping flag here.
     */
    private void fillCombos(boolean reloadServer) {
        mct.fillEnumCombos();
        if (!reloadServer) {
            mct.fillProductCarrierCombos();
        }
        mct.fillServiceCombo();
        mct.fillPrinterCombo(false);
        mct.fillCountryCombos();
    }

    /**
     * Starts an empty mapping. clearMapping with appStart false also refills all combos.
     */
    @FXML
    private void newAction(ActionEvent event) {
        clearMapping(false, false);

    }

    /**
     * mvu writes the result of the save to savedOK, which exitAction reads right after calling
     * this method.
     */
    @FXML
    private void saveAction(ActionEvent event) {
        mvu.saveMapping(voMappingMap);
    }

    /**
     * Returns to the main menu, asking first when mvu.savedOK is false. Yes saves and leaves only
     * if the save succeeded, so a failed save keeps the editor open. No leaves without saving.
     * Because a CANCEL button is present, closing the dialog counts as CANCEL and also stays.
     */
    @FXML
    private void exitAction(ActionEvent event) {
        if (!mvu.savedOK) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(mappingMsgLanguage.getString("MessageDoSaveMapping"));
            Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, mappingMsgLanguage.getString("TitleSaveMapping"), msg.toString(), application.getStage());
            alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO, ButtonType.CANCEL);
            alert.getButtonTypes().sorted();

            Optional<ButtonType> result = alert.showAndWait();
            if (result.get() == ButtonType.YES) {
                saveAction(event);
                if (mvu.savedOK) {
                    goToMainMenu();
                }
            } else if (result.get() == ButtonType.NO) {
                goToMainMenu();
            }
        } else {
            goToMainMenu();
        }
    }

    /**
     * hidepreloader is reset before handing the login data and mapping map back to the
     * application.
     */
    public void goToMainMenu() {
        application.hidepreloader = false;
        application.goToMainMenu(loginVO, voMappingMap);
    }

    /**
     * Every template handler follows the same order: clear the form and refill combos, let tlp
     * fill in the template, then select the matching data-source radio and call its handler by
     * hand. The handler is called by hand because setSelected does not fire a button's onAction.
     */
    @FXML
    private void loadPartLinkTemplate06(ActionEvent event) {
        clearMapping(false, false);
        // The two variants differ only in the flag passed to setPartLinkTemplate: false here and
        // true in loadPartLinkTemplate07.
        tlp.setPartLinkTemplate(false);
        csvRadioButton.setSelected(true);
        csvRadioAction(null);
    }

    @FXML
    private void loadPartLinkTemplate07(ActionEvent event) {
        clearMapping(false, false);
        tlp.setPartLinkTemplate(true);
        csvRadioButton.setSelected(true);
        csvRadioAction(null);
    }

    @FXML
    private void loadMamutTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setMamutTemplate();
        mamutRadioButton.setSelected(true);
        mamutRadioButtonAction(null);
    }

    @FXML
    private void loadVismaGlobalTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setVismaGlobalTemplate();
        dbRadioButton.setSelected(true);
        dbRadioButtonAction(null);
    }

    @FXML
    private void loadVismaBusinessTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setVismaBusinessTemplate();
        dbRadioButton.setSelected(true);
        dbRadioButtonAction(null);
    }

    @FXML
    private void loadPCKasseTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setPCKasseTEmplate();
        dbRadioButton.setSelected(true);
        dbRadioButtonAction(null);
    }

    @FXML
    private void loadSAPTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setSAPTemplate();
        dbRadioButton.setSelected(true);
        dbRadioButtonAction(null);
    }

    @FXML
    private void loadUniMicroTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setUniMicroTemplate();
        dbRadioButton.setSelected(true);
        dbRadioButtonAction(null);
    }

    @FXML
    private void loadMDNemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setMicrosoftDynamicsNAVTemplate();
        dbRadioButton.setSelected(true);
        dbRadioButtonAction(null);
    }

    @FXML
    private void loadShopifyTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setShopifyTemplate();
        csvRadioButton.setSelected(true);
        csvRadioAction(null);
    }

    /**
     * This handler and loadHandlegaten call ftpRadioButtonAction without first calling
     * ftpRadioButton.setSelected.
     */
    @FXML
    private void loadSmartWebTemplate(ActionEvent event) {
        clearMapping(false, false);
        tlp.setSmartWebTemplate();
        ftpRadioButtonAction(null);
    }

    @FXML
    private void loadHandlegaten(ActionEvent event) {
        clearMapping(false, false);
        tlp.setHandelgatenTemplate();
        ftpRadioButtonAction(null);
    }

    /**
     * Opens the support screen with the user's language. The other arguments are fixed.
     */
    @FXML
    private void supportAction(ActionEvent event) {
        application.goToMainSupport(loginVO, false, true, loginVO.getLanguage(), false);
    }

    /**
     * Manual entry needs no file location. When neither cursor option is selected, customer-name
     * search is picked, so radioGroupCursor has a selection whenever this mode is entered.
     */
    @FXML
    private void manualMode(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.manualRadioButton);
        mgcu.setTitledPaneSettings(true);
        filePathControll(false);
        if (radioGroupCursor.getSelectedToggle() == null) {
            cursorCustNameRadio.setSelected(true);
        }
    }

    /**
     * XML shares its titled-pane setting (true) with manual mode, but unlike manual mode it
     * requires a file location.
     */
    @FXML
    private void xmlRadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.xmlRadioButton);
        mgcu.setTitledPaneSettings(true);
        filePathControll(true);
    }

    /**
     * The guard means a click that leaves the CSV radio unselected changes no file settings. The
     * data-source combo and titled panes are still updated.
     */
    @FXML
    private void csvRadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.csvRadioButton);
        mgcu.setTitledPaneSettings(false);
        if (csvRadioButton.isSelected()) {
            filePathControll(true);
        }
    }

    /**
     * Only Windows accepts this source, tested by an os.name prefix of "Windows". Elsewhere the
     * data-source combo is reset, an error alert explains why, and the radio is unselected again.
     * filePathControll(false) runs first in both branches.
     */
    @FXML
    private void mamutRadioButtonAction(ActionEvent event) {
        filePathControll(false);
        if (System.getProperty("os.name").startsWith("Windows")) {
            instance.mgcu.updateDatasourceCombo(instance.mamutRadioButton);
            mgcu.setTitledPaneSettings(false);
        } else {
            mgcu.updateDatasourceCombo(null);
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(mappingMsgLanguage.getString("MessageOsMamut"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, mappingMsgLanguage.getString("MessageErrorMamut"), msg.toString(), application.getStage());
            a.showAndWait();
            mamutRadioButton.setSelected(false);
        }
    }

    /**
     * Database sources read no file, so the path fields follow the lock box and no location is
     * required.
     */
    @FXML
    private void dbRadioButtonAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.dbRadioButton);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }

    /**
     * FTP is treated as a file source, so the lock box is forced on and a file location is
     * required.
     */
    @FXML
    private void ftpRadioButtonAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.ftpRadioButton);
        mgcu.setTitledPaneSettings(false);
        filePathControll(true);
    }

    /**
     * Worked example: with sender ID 123, choosing C:\data on Windows gives C:\data\123 and
     * choosing C:\data\123 keeps it. On Mac or Linux a forward slash is used. A cancelled dialog
     * returns null and leaves the field unchanged, as does an os.name starting with none of the
     * three prefixes. The chooser has no owner window.
     */
    @FXML
    private void openFilePath(ActionEvent event) {
        final DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(mappingMsgLanguage.getString("TitleOpenFileLocation"));
        File file = directoryChooser.showDialog(null);
        if (file != null) {
            // Append the sender id as subfolder unless the chosen folder already is it
            if (file.getName().equals(loginVO.getSenderID())) {
                filePathTxt.setText(file.getPath());
            } else if (System.getProperty("os.name").startsWith("Windows")) {
                filePathTxt.setText(file.getPath() + "\\" + loginVO.getSenderID());
            } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
                filePathTxt.setText(file.getPath() + "/" + loginVO.getSenderID());
            }
        }
    }

    /**
     * Unticking disables the printer combo and resets its border to the white style from
     * MappingUtil. This clears any highlight the combo had while it was in use.
     */
    @FXML
    private void printServiceAction(ActionEvent event) {
        if (printCheckBox.isSelected()) {
            printServiceComboBox.setDisable(false);
        } else {
            printServiceComboBox.setDisable(true);
            printServiceComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
        }
    }

    /**
     * A delimiter entry that has a code supplies the delimiter itself, so the free-text field is
     * emptied and locked. A null selection, or an entry without a code, reopens the text field for
     * a custom delimiter.
     */
    @FXML
    private void delimiterComboBoxAction(ActionEvent event) {
        if (delimiterComboBox.getValue() != null) {
            if (delimiterComboBox.getValue().getCode() != null) {
                delimiterTxt.setText("");
                delimiterTxt.setDisable(true);
            } else {
                delimiterTxt.setDisable(false);
            }
        } else {
            delimiterTxt.setDisable(false);
        }
    }

    /**
     * Runs on a mouse event in the delimiter text field. A non-blank custom delimiter forces the
     * combo to NoDefault and locks it, so only one of the two inputs is active. Once the text is
     * emptied, the next mouse event unlocks the combo.
     */
    @FXML
    private void delimiterTxtME(MouseEvent event) {
        if (StringUtils.isNotBlank(delimiterTxt.getText())) {
            delimiterComboBox.setValue(DelimiterEnum.NoDefault);
            delimiterComboBox.setDisable(true);
        } else {
            delimiterComboBox.setDisable(false);
        }
    }

    /**
     * Resets the form: nodes are cleared, titled-pane settings turned off and the data-source
     * combo reset. appStart true skips the combo refill. reloadMapping goes to fillCombos as
     * reloadServer, so true leaves the product and carrier combos as they are. The null checks let
     * it run when the NVIT pane failed to load or mvu has no message buffer.
     */
    public void clearMapping(boolean reloadMapping, boolean appStart) {
        mgcu.clearNodes(true);
        mgcu.setTitledPaneSettings(false);
        mgcu.updateDatasourceCombo(null);
        if (!appStart) {
            fillCombos(reloadMapping);
        }
        if (mcnvit != null) {
            mcnvit.clearNvitMappingValues();
        }
        if(mvu != null && mvu.msg != null){
            // setLength(0) empties the buffer in place, so mvu keeps the same StringBuilder object
            // and sees it empty.
            mvu.msg.setLength(0);
        }
    }

    /**
     * The assign checkbox is unticked before reloading, so the reload does not run in assign mode.
     * The first loadMapping argument is true here, and showNoMapping is true.
     */
    @FXML
    private void reloadMapping(ActionEvent event) {
        assignMappingCheckBox.setSelected(false);
        mvu.loadMapping(true, voMappingMap, false, true, false);
    }

    /**
     * Selects the database source if needed, then builds a fresh modal stage on each open while
     * reusing dbSettingsScene. hasValue tells the dialog whether mdbsc already holds SQL settings.
     * Here the stage is positioned before openDialog; the FTP and Mamut handlers position it
     * after.
     */
    @FXML
    private void openDBsettings(ActionEvent event) {
        if (!dbRadioButton.isSelected()) {
            dbRadioButton.setSelected(true);
            dbRadioButtonAction(null);
        }
        dbRadioButton.setSelected(true);
        dbSettingStage = new Stage();
        dbSettingStage.setTitle(StageUtil.getStageTitle());
        dbSettingStage.initModality(Modality.WINDOW_MODAL);
        dbSettingStage.initOwner(application.getStage());
        dbSettingStage.setResizable(false);
        if (dbSettingsScene == null) {
            dbSettingsScene = new Scene(getdbSettingsPane());
        }
        dbSettingStage.getIcons().add(application.stageUtil.getStageImageIcon());
        dbSettingStage.setScene(dbSettingsScene);
        boolean hasValue = false;
        if (mdbsc.getSQLVO() != null) {
            hasValue = true;
        }
        dbSettingStage = dialogUtil.getStagePosition(application.getStage(), dbSettingStage);

        mdbsc.openDialog(dbSettingStage, hasValue);
        dbSettingStage.show();
    }

    /**
     * hasValue is read from ftpc before the radio switch, so it reflects the settings stored
     * before the FTP source was selected here.
     */
    @FXML
    private void openFTPsettings(ActionEvent event) {
        ftpSettingsStage = new Stage();
        ftpSettingsStage.setTitle(StageUtil.getStageTitle());
        ftpSettingsStage.initModality(Modality.WINDOW_MODAL);
        ftpSettingsStage.initOwner(application.getStage());
        ftpSettingsStage.setResizable(false);
        if (ftpScene == null) {
            ftpScene = new Scene(getFTPSettingsPane());
        }
        ftpSettingsStage.getIcons().add(application.stageUtil.getStageImageIcon());
        ftpSettingsStage.setScene(ftpScene);

        boolean hasValue = false;
        if (ftpc.getMappingFTPVO(false) != null) {
            hasValue = true;
        }
        if (!ftpRadioButton.isSelected()) {
            ftpRadioButton.setSelected(true);
            ftpRadioButtonAction(null);
        }

        ftpc.openDialog(ftpSettingsStage, hasValue);
        ftpSettingsStage = dialogUtil.getStagePosition(application.getStage(), ftpSettingsStage);
        ftpSettingsStage.show();
    }

    /**
     * Same Windows-only rule as mamutRadioButtonAction. On Windows, the source is switched and the
     * settings dialog opens on a fresh stage with the cached scene. Elsewhere the same error alert
     * appears and the radio is unselected.
     */
    @FXML
    private void openMamutsettings(ActionEvent event) {
        if (System.getProperty("os.name").startsWith("Windows")) {
            mgcu.updateDatasourceCombo(mamutRadioButton);
            mamutSettingsStage = new Stage();
            mamutSettingsStage.setTitle(StageUtil.getStageTitle());
            mamutSettingsStage.initModality(Modality.WINDOW_MODAL);
            mamutSettingsStage.initOwner(application.getStage());
            mamutSettingsStage.setResizable(false);
            if (mamutSettingsScene == null) {
                mamutSettingsScene = new Scene(getmamutSettingsPane());
            }
            mamutSettingsStage.getIcons().add(application.stageUtil.getStageImageIcon());
            mamutSettingsStage.setScene(mamutSettingsScene);
            boolean hasValue = false;
            if (mmsc.getJACOBMamutVO() != null) {
                hasValue = true;
            }
            if (!mamutRadioButton.isSelected()) {
                mamutRadioButton.setSelected(true);
                mamutRadioButtonAction(null);
            }
            mmsc.openDialog(mamutSettingsStage, hasValue);
            mamutSettingsStage = dialogUtil.getStagePosition(application.getStage(), mamutSettingsStage);
            mamutSettingsStage.show();

        } else {
            mgcu.updateDatasourceCombo(null);
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(mappingMsgLanguage.getString("MessageOsMamut"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, mappingMsgLanguage.getString("MessageErrorMamut"), msg.toString(), application.getStage());
            a.showAndWait();
            mamutRadioButton.setSelected(false);
        }
    }

    /**
     * Reuses the stage from setStages, so it needs setApp to have run with fromMapping false.
     * hasValue is true when mnsc already returns a number-series VO.
     */
    @FXML
    private void numberSeriesAction(ActionEvent event) {
        Stage stage = getMappingNumberStage();
        boolean hasValue = false;
        if (mnsc.getNumberSeriesMappingVO() != null) {
            hasValue = true;
        }

        mnsc.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * Opens the about screen in the user's language, with the other arguments fixed.
     */
    @FXML
    private void aboutAction(ActionEvent event) {
        application.goToAbout(loginVO, false, true, loginVO.getLanguage());
    }

    /**
     * Opens a fixed shop address in the system's default browser.
     */
    @FXML
    private void webshopAction(ActionEvent event) {
        String urlLink = "https://shop.example/";
        BrowserUtil bu = new BrowserUtil();
        bu.openDeaultBrowser(urlLink);
    }

    /**
     * Unlike its siblings, hasValue here comes straight from mrsc.hasValues() instead of a null
     * check on a VO.
     */
    @FXML
    private void returnActionService(ActionEvent event) {
        Stage stage = getMappingRetrunServiceStage();
        boolean hasValue = mrsc.hasValues();

        mrsc.openDialog(stage, hasValue);
        stage.show();
    }

    @FXML
    private void configurationSearchAction(ActionEvent event) {
        loadConfigurationSearch();
    }

    /**
     * Unlike the cached dialogs, it loads its FXML anew on each call and blocks in showAndWait
     * until the window closes. The public method and the handler therefore return only after the
     * search window is gone. A load failure is logged and no window appears.
     */
    public void loadConfigurationSearch() {
        try {
            FXMLLoader loader = new FXMLLoader(SearchConfigurationUtilController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/SearchConfigurationUtil.fxml"));
            loader.setResources(languageResource);
            AnchorPane page = (AnchorPane) loader.load();
            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(application.getStage());
            dialogStage.setResizable(false);
            Scene scene = new Scene(page);
            dialogStage.setScene(scene);
            dialogStage = dialogUtil.getStagePosition(application.getStage(), dialogStage);

            SearchConfigurationUtilController amc = loader.<SearchConfigurationUtilController>getController();
            amc.setApp(dialogStage);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            dialogStage.showAndWait();

        } catch (IOException ex) {
            LogManager.getLogger(SearchConfigurationUtilController.class).fatal("Failed to load SearchConfigurationUtil stage: {} - {}", ex.getMessage(), ex);
        }

    }

    /**
     * mwbpc.setApp runs before the rule lists are read, so hasValue reflects the lists after that
     * setup. A non-null printer-settings list or a non-null label-printer list is enough.
     * assignSearch mirrors the assign checkbox, which only admins can see.
     */
    @FXML
    private void printSettingsAction(ActionEvent event) {
        Stage stage = getWayBillStage();
        boolean hasValue = false;

        mwbpc.setApp();
        if (mwbpc.getprinterSettingsRuleList() != null || mwbpc.getLabelPrinterRuleList() != null) {
            hasValue = true;
        }
        boolean assignSearch = false;
        if (instance.assignMappingCheckBox.isSelected()) {
            assignSearch = true;
        }

        mwbpc.openDialog(stage, hasValue, assignSearch);
        stage.show();
    }

    @FXML
    private void upsConfigurationAction(ActionEvent event) {
    }

    /**
     * For file sources, the lock box is forced on and disabled, so the path fields stay editable
     * and a location is required. For other sources, the box is enabled and keeps its current
     * state, and the path fields follow it. fileLockCBAction is called directly because
     * setSelected does not fire onAction.
     */
    private void filePathControll(boolean fileRec) {
        if (fileRec) {
            fileLockCB.setDisable(true);
            fileLockCB.setSelected(true);
            fileLockCBAction(null);
            fileLocationRequired = true;
        } else {
            fileLockCB.setDisable(false);
            fileLockCBAction(null);
            fileLocationRequired = false;
        }

    }

    /**
     * The split field can be edited only while the first line is skipped.
     */
    @FXML
    private void skip1LineCheckBoxAction(ActionEvent event) {
        splitTf.setDisable(!skip1LineCheckBox.isSelected());
    }

    /**
     * Opens the EDI settings stage from setStages. This controller's entry point is setDialog
     * rather than openDialog.
     */
    @FXML
    private void autoEdiAction(ActionEvent event) {
        Stage stage = getAutoEDIStage();
        boolean hasValue = false;
        if (medic.getAUtoEDIVO() != null) {
            hasValue = true;
        }
        medic.setDialog(stage, hasValue);
        stage.show();
    }

    /**
     * A new DialogUtil is made for each call and receives the static instance, so it works on the
     * controller most recently passed to setApp.
     */
    @FXML
    private void openFileMappingStructure(ActionEvent event) {
        DialogUtil msu = new DialogUtil();
        msu.openFileMappingStructure(instance, mappingMsgLanguage, application.getStage());
    }

    @FXML
    private void loadMappingFromFile(ActionEvent event) throws UnsupportedEncodingException {
        MappingConfigurationFileUtil mcfu = new MappingConfigurationFileUtil();
        mcfu.loadMappingFromFile();
    }

    /**
     * Passes the sender combo's live item list, so the dialog offers the same senders the combo
     * shows.
     */
    @FXML
    private void downloadMappingToFile(ActionEvent event) {
        Stage stage = getMappingDownloadStage();

        mdsc.openDialog(stage, senderCombo.getItems());
        stage.show();
    }

    /**
     * hasValue is true when mesc already holds an email notification VO.
     */
    @FXML
    private void emailService(ActionEvent event) {
        Stage stage = getEmailServiceStage();
        boolean hasValue = false;
        if (mesc.getEmailNotificationServiceVO() != null) {
            hasValue = true;
        }
        mesc.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * Public so that filePathControll and the FXML can both call it. A ticked box unlocks the path
     * text and the browse button, and an unticked box locks both.
     */
    @FXML
    public void fileLockCBAction(ActionEvent event) {
        if (fileLockCB.isSelected()) {
            filePathTxt.setDisable(false);
            openFilePathButton.setDisable(false);
        } else {
            filePathTxt.setDisable(true);
            openFilePathButton.setDisable(true);
        }
    }

    /**
     * hasValue is true when mcc already holds a consolidation VO.
     */
    @FXML
    private void consolidationAction(ActionEvent event) {
        Stage stage = getConsolidationStage();
        boolean hasValue = false;
        if (mcc.getConsolidationVO() != null) {
            hasValue = true;
        }
        mcc.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * Searches the product combo for the first non-null product whose id matches either of two
     * fixed ids and collects that product's services. The loop stops at the first match, so only
     * one product is used even when both are listed. With no match an error alert is shown and the
     * stage stays hidden.
     */
    @FXML
    private void dhlElecAction(ActionEvent event) {
        Stage stage = getDHLStage();
        boolean hasValue = false;
        Product dhlPro = null;
        List<Service> serviceList = new ArrayList<Service>();
        for (Product p : instance.mc03.productComboBox.getItems()) {
            if (p != null) {
                if (p.getId().equals("dhl_express_economy_select") || p.getId().equals("dhl_express_worldwide_nondoc")) {
                    serviceList.addAll(p.getServices());
                    dhlPro = p;
                    break;
                }
            }
        }
        if (dhlPro == null) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(mappingMsgLanguage.getString("MessageDHLELEC"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, mappingMsgLanguage.getString("MessageDHLELECError"), msg.toString(), application.getStage());
            a.showAndWait();

        } else {

            if (msdhl.getServiceDHL08ElectronicInvoice() != null) {
                hasValue = true;
            }
            msdhl.setDialog(stage, hasValue, dhlPro, serviceList);
            stage.show();
        }

    }

    /**
     * An empty list counts as no saved value, the same as null.
     */
    @FXML
    private void taReturnPartAction(ActionEvent event) {
        Stage stage = getTaReturnStage();
        boolean hasValue = false;
        if (mtarpc.getTaMappingList() != null && !mtarpc.getTaMappingList().isEmpty()) {
            hasValue = true;
        }
        mtarpc.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * Same rule as taReturnPartAction: a null or empty calculation list gives hasValue false.
     */
    @FXML
    private void customShippingCalculation(ActionEvent event) {
        Stage stage = getCustomShippingStage();
        boolean hasValue = false;
        if (mcfcc.getCustomChippingCalcList() != null && !mcfcc.getCustomChippingCalcList().isEmpty()) {
            hasValue = true;
        }
        mcfcc.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * hasValue requires a non-null and non-empty value collection from mcptc.
     */
    @FXML
    private void customParcelRegAction(ActionEvent event) {
        Stage stage = getcustomParcelTypeRegStage();
        boolean hasValue = false;
        if (mcptc.getCustomPackageTypeValueVO() != null && !mcptc.getCustomPackageTypeValueVO().isEmpty()) {
            hasValue = true;
        }
        mcptc.openDialog(stage, hasValue);
        stage.show();
    }
    
    /**
     * Public and called by setApp with a null event in local-file mode. It builds two bulleted
     * lines from the message bundle and blocks until the user closes the alert.
     */
    @FXML
    public void openLocalMappingInfo(ActionEvent event) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append("Cargonizer Agent  ").append(mappingMsgLanguage.getString("TitleServerError"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(mappingMsgLanguage.getString("TitleSaveLocalInfo"));
        Alert alert = application.btu.getAlert(Alert.AlertType.INFORMATION, mappingMsgLanguage.getString("LocalconfigurationUse"), msg.toString(), application.getStage());
        alert.showAndWait();
    }

    /**
     * Opens the advanced import/export stage with no hasValue flag.
     */
    @FXML
    private void fileImportExportAction(ActionEvent event) {
        Stage stage = getMappingImportExportAdvancedStage();
        mieac.openDialog(stage);
        stage.show();
    }

    /**
     * Switches to the CSV source first, running its handler by hand, and then opens the same
     * dialog as fileImportExportAction.
     */
    @FXML
    private void openFileSettings(ActionEvent event) {
        if (!csvRadioButton.isSelected()) {
            csvRadioButton.setSelected(true);
            csvRadioAction(null);
        }
        fileImportExportAction(null);
    }

    /**
     * Stops any running batch jobs, shows a wait alert, then verifies the profile and reloads the
     * mapping files on a worker thread. The batch map is cleared and batchCount set to zero on the
     * FX thread before the worker starts. The wait alert has only a hidden button, so only
     * reloadAlert.close() ends it.
     */
    @FXML
    private void reloadProfile(ActionEvent event) {
        StringBuilder sb = new StringBuilder();
        if (!instance.application.batchControllerTaskMap.isEmpty()) {
            // The wording switches to plural when more than one batch task is registered.
            if (instance.application.batchControllerTaskMap.size() > 1) {
                sb.append('\u2022').append(" Shutting down batch job(S)").append(AlertFormat.lineSeperator);
            } else {
                sb.append('\u2022').append(" Shutting down batch job").append(AlertFormat.lineSeperator);
            }
            BatchController.shutdownBatchMode();
            instance.application.batchControllerTaskMap.clear();
            instance.application.batchCount = 0;
        }
        
        // The lambda captures sb after any batch lines were appended, so the alert lists those
        // lines before the reload notice.
        Platform.runLater(() -> {
                String header = "Reload profile and mapping";
                sb.append('\u2022').append(" Reloading profile and mapping, please wait....");
                reloadAlert = application.btu.getAlert(Alert.AlertType.INFORMATION, header, sb.toString(), application.getStage());
                // Only a hidden button, so the alert stays open until setApp closes it
                ButtonType stopBatch = new ButtonType("NO");
                reloadAlert.getButtonTypes().setAll(stopBatch);
                reloadAlert.getDialogPane().lookupButton(stopBatch).setVisible(false);
                reloadAlert.showAndWait();
        });

        // call() runs on the plain thread started below. Every UI change inside it goes through
        // Platform.runLater, because JavaFX controls may only be changed on the FX thread.
        Task<Void> loadTask = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                try {
                    // On a verified key, transport agreements are fetched first and then
                    // application.loadMappingFiles does the reload. This branch does not close
                    // reloadAlert itself.
                    if (instance.application.clc.verifyCyrerixKey(loginVO, instance.application)) {

                        TransportAgreementUtil tau = new TransportAgreementUtil();
                        tau.getTransportAgreementsManager(loginVO, null);
                        instance.application.loadMappingFiles(false, false, true);
                    } else {
                        // A failed verification replaces the wait alert with an error alert asking
                        // the user to check the connection.
                        StringBuilder msg = new StringBuilder();
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Cargonizer Agent service error");
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Error connecting for freight.example -  could not verify Cargonizer profile");
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Please verify your internet connection ");
                        Platform.runLater(() -> {
                            // runLater runnables run in the order they were posted. The earlier
                            // one assigned reloadAlert before entering showAndWait, whose nested
                            // loop runs this one, so reloadAlert is already set here.
                            reloadAlert.close();
                            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem", msg.toString(), application.getStage());
                            a.showAndWait();
                        });
                    } 
                } catch (Exception ex) {
                    // Any exception text is shown as is; a null message prints as the word null.
                    // The extra connection hint is added only when the message contains "Network",
                    // case-sensitive. For example, "Network is unreachable" gets the hint but
                    // "network down" does not.
                    StringBuilder error = new StringBuilder();
                    error.append(AlertFormat.lineSeperator).append('\u2022').append(" Cargonizer Agent service error");
                    error.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex.getMessage());
                    if (ex.getMessage() != null && ex.getMessage().contains("Network")) {
                        error.append(AlertFormat.lineSeperator).append('\u2022').append(" Please verify your internet connection");
                    }
                    Platform.runLater(() -> {
                        reloadAlert.close();
                        Alert a = application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem", error.toString(), application.getStage());
                        a.showAndWait();
                    });
                }
                return null;
            }
        };
        // The thread is not kept in any field, so results reach the user only through the alerts.
        new Thread(loadTask).start();
    }
    
    /**
     * Lists each of the user's managerships by its toString. It is queued with runLater, so it
     * appears after the current event finishes.
     */
    private void showReloadMappingInfo() {
        Platform.runLater(() -> {
                String header = "Reload profile and mapping OK";
                StringBuilder sb = new StringBuilder();
                sb.append("Mapping loaded OK for: ");
                loginVO.getUser().getManagerships().stream()
                        .forEach((m) ->{
                            sb.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(m.toString());
                        });
                Alert alert = application.btu.getAlert(Alert.AlertType.INFORMATION, header, sb.toString(), application.getStage());
                alert.showAndWait();
        });
    }

    /**
     * Same order as the other integration handlers: hasValue is read before the source switch,
     * then the radio is selected and its handler is called by hand, because setSelected fires
     * nothing. The dialog opens on the non-modal stage from setStages.
     */
    @FXML
    private void tripletexAction(ActionEvent event) {
        Stage stage = getTripletexStage();
        boolean hasValue = false;
        if (texc.getMappingTripletexSettingsVO(false) != null) {
            hasValue = true;
        }
        if (!tripletexRadioButton.isSelected()) {
            tripletexRadioButton.setSelected(true);
            tripletexRadioButtonAction(null);
        }

        texc.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * Like the other non-file sources: the data-source combo is updated, titled-pane settings are
     * turned off, and no file location is required.
     */
    @FXML
    private void tripletexRadioButtonAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.tripletexRadioButton);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }

    /**
     * Follows the tripletexAction order: hasValue from the stored VO, source switch, then the
     * non-modal stage from setStages.
     */
    @FXML
    private void twenty47Action(ActionEvent event) {
        Stage stage = getTwenty47Stage();
        boolean hasValue = false;
        if (twenty47C.getMapping247OfficeSettingsVO(false) != null) {
            hasValue = true;
        }
        if (!twenty47Radio.isSelected()) {
            twenty47Radio.setSelected(true);
            twenty47RadioAction(null);
        }
        twenty47C.openDialog(stage, hasValue);
        stage.show();
    }

    @FXML
    private void twenty47RadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.twenty47Radio);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }

    @FXML
    private void vismaNetAction(ActionEvent event) {
    }

    /**
     * Both branches call updateVismaNetTabsV3 with the current hasValue, so the tabs are always
     * brought in line before the dialog opens.
     */
    @FXML
    private void vismaNetActionV3(ActionEvent event) {
        Stage stage = getVismaNetStageV3();
        boolean hasValue = false;
        if (vismaNetCV3.getMappingVismaNetVO(false) != null) {
            hasValue = true;
            updateVismaNetTabsV3(hasValue);
        } else {
            updateVismaNetTabsV3(hasValue);
        }
        if (!vismaNetradioV3.isSelected()) {
            vismaNetradioV3.setSelected(true);
            vismaNetRadioActionV3(null);
        }
        vismaNetCV3.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * With saved settings, the search tab is shown, the reconnect button becomes visible, and the
     * auth and connection tabs are removed. Without them, the search and connection tabs are
     * removed and only the auth tab is added. Nothing here hides the reconnect button again.
     * Re-added tabs are appended to the end of the tab list.
     */
    private void updateVismaNetTabsV3(boolean hasValue) {
        if (hasValue) {
            addTabIfNotPresentV3(vismaNetCV3.vismaSearchTab);
            vismaNetCV3.reconnectButton.setVisible(true);
            removeTabIfPresentV3(vismaNetCV3.vismaAutTab);
            removeTabIfPresentV3(vismaNetCV3.vismaConnectionTab);

        } else {
            removeTabIfPresentV3(vismaNetCV3.vismaSearchTab);
            removeTabIfPresentV3(vismaNetCV3.vismaConnectionTab);
            addTabIfNotPresentV3(vismaNetCV3.vismaAutTab);
        }
    }

    /**
     * The contains check makes repeated calls harmless when the tab is already gone.
     */
    private void removeTabIfPresentV3(Tab tab) {
        if (vismaNetCV3.vismaTabPane.getTabs().contains(tab)) {
            vismaNetCV3.vismaTabPane.getTabs().remove(tab);
        }
    }

    /**
     * The contains check keeps a tab from being listed twice in the tab pane.
     */
    private void addTabIfNotPresentV3(Tab tab) {
        if (!vismaNetCV3.vismaTabPane.getTabs().contains(tab)) {
            vismaNetCV3.vismaTabPane.getTabs().add(tab);
        }
    }

    @FXML
    private void vismaNetRadioAction(ActionEvent event) {
    }

    /**
     * Same settings as the other non-file integration sources.
     */
    @FXML
    private void vismaNetRadioActionV3(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.vismaNetradioV3);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }

    /**
     * Follows the tripletexAction order, with hasValue taken from posc before the source switch.
     */
    @FXML
    private void powerOfficeAction(ActionEvent event) {
        Stage stage = getPowerOfficeStage();
        boolean hasValue = false;
        if (posc.getMappingPowerOfficeSettingsVO(false) != null) {
            hasValue = true;
        }
        if (!powerOfficeradio.isSelected()) {
            powerOfficeradio.setSelected(true);
            powerOfficeRadioAction(null);
        }
        posc.openDialog(stage, hasValue);
        stage.show();
    }

    @FXML
    private void powerOfficeRadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.powerOfficeradio);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }

    /**
     * Like vismaNetActionV3, both branches call the tab update with hasValue, so the search, auth
     * and connection tabs match the stored settings before the dialog opens.
     */
    @FXML
    private void squarespaceAction(ActionEvent event) {
        Stage stage = getSquarespaceStage();
        boolean hasValue = false;
        if (squarespaceC.getMappingSquarespaceVO(false) != null) {
            hasValue = true;
            updateSquarespaceTabs(hasValue);
        } else {
            updateSquarespaceTabs(hasValue);
        }
        if (!squarespaceRadio.isSelected()) {
            squarespaceRadio.setSelected(true);
            squarespaceRadioAction(null);
        }
        squarespaceC.openDialog(stage, hasValue);
        stage.show();
    }
    
    /**
     * Same tab rules as updateVismaNetTabsV3, applied to the tab pane of squarespaceC. The
     * reconnect button is only made visible here and never hidden.
     */
    private void updateSquarespaceTabs(boolean hasValue) {
        if (hasValue) {
            addSquarespaceTabIfNotPresent(squarespaceC.squarespaceSearchTab);
            squarespaceC.reconnectButton.setVisible(true);
            removeSquarespaceTabIfPresent(squarespaceC.squarespaceAutTab);
            removeSquarespaceTabIfPresent(squarespaceC.squarespaceConnectionTab);

        } else {
            removeSquarespaceTabIfPresent(squarespaceC.squarespaceSearchTab);
            removeSquarespaceTabIfPresent(squarespaceC.squarespaceConnectionTab);
            addSquarespaceTabIfNotPresent(squarespaceC.squarespaceAutTab);
        }
    }
    /**
     * Removes the tab only if it is listed, so calling this twice has no further effect.
     */
    private void removeSquarespaceTabIfPresent(Tab tab) {
        if (squarespaceC.squarespaceTabPane.getTabs().contains(tab)) {
            squarespaceC.squarespaceTabPane.getTabs().remove(tab);
        }
    }
    /**
     * Adds the tab at the end only when it is missing, so the list never holds it twice.
     */
    private void addSquarespaceTabIfNotPresent(Tab tab) {
        if (!squarespaceC.squarespaceTabPane.getTabs().contains(tab)) {
            squarespaceC.squarespaceTabPane.getTabs().add(tab);
        }
    }
    /**
     * Same source settings as the other non-file integrations.
     */
    @FXML
    private void squarespaceRadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.squarespaceRadio);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }
    
     /**
      * Follows the tripletexAction order, with hasValue taken from vixCon before the source
      * switch.
      */
     @FXML
    private void vixOnAction(ActionEvent event) {
        Stage stage = getVIXStage();
        boolean hasValue = false;
        if (vixCon.getMappingVixVO(false) != null) {
            hasValue = true;
        }
        if (!vixRadio.isSelected()) {
            vixRadio.setSelected(true);
            vixRadioAction(null);
        }
        vixCon.openDialog(stage, hasValue);
        stage.show();
    }

    @FXML
    private void vixRadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.vixRadio);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }

    /**
     * Same order as vixOnAction: read hasValue, switch the source if needed, then open the stage
     * from setStages.
     */
    @FXML
    private void bigComOnAction(ActionEvent event) {
        Stage stage = getBigComStage();
        boolean hasValue = false;
        if (bigComCon.getMappingBigCommerceVO(false) != null) {
            hasValue = true;
        } 
        if (!bigComRadio.isSelected()) {
            bigComRadio.setSelected(true);
            bigComRadioAction(null);
        }
        bigComCon.openDialog(stage, hasValue);
        stage.show();
    }

    @FXML
    private void bigComRadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.bigComRadio);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }

    /**
     * Unlike its siblings, the VO getter here takes no argument. As in the other tabbed handlers,
     * both branches resync the tabs before the dialog opens.
     */
    @FXML
    private void businessNxtOnAction(ActionEvent event) {
        Stage stage = getBusinessNxtStage();
        boolean hasValue = false;
        if(businessNxtC.getMappingBusinessNxtVO() != null){
            hasValue = true;
            updateBusinessNxtTabs(hasValue);
        }else {
            updateBusinessNxtTabs(hasValue);
        }
        if (!businessNxtRadio.isSelected()) {
            businessNxtRadio.setSelected(true);
            businessNxtRadioAction(null);
        }
        businessNxtC.openDialog(stage, hasValue);
        stage.show();
    }
    /**
     * Same tab rules as updateVismaNetTabsV3, applied to the tab pane of businessNxtC.
     */
    private void updateBusinessNxtTabs(boolean hasValue) {
        if (hasValue) {
            addTabIfNotPresentNxt(businessNxtC.nxtSearchTab);
            businessNxtC.reconnectButton.setVisible(true);
            removeTabIfPresentNxt(businessNxtC.nxtAutTab);
            removeTabIfPresentNxt(businessNxtC.nxtConnectionTab);

        } else {
            removeTabIfPresentNxt(businessNxtC.nxtSearchTab);
            removeTabIfPresentNxt(businessNxtC.nxtConnectionTab);
            addTabIfNotPresentNxt(businessNxtC.nxtAutTab);
        }
    }

    /**
     * Removes the tab only when it is listed.
     */
    private void removeTabIfPresentNxt(Tab tab) {
        if (businessNxtC.nxtTabPane.getTabs().contains(tab)) {
            businessNxtC.nxtTabPane.getTabs().remove(tab);
        }
    }

    /**
     * Adds the tab at the end only when it is not already listed.
     */
    private void addTabIfNotPresentNxt(Tab tab) {
        if (!businessNxtC.nxtTabPane.getTabs().contains(tab)) {
            businessNxtC.nxtTabPane.getTabs().add(tab);
        }
    }
    
    /**
     * Same source settings as the other non-file integrations: combo updated, titled-pane settings
     * off, no file location required.
     */
    @FXML
    private void businessNxtRadioAction(ActionEvent event) {
        instance.mgcu.updateDatasourceCombo(instance.businessNxtRadio);
        mgcu.setTitledPaneSettings(false);
        filePathControll(false);
    }
}
