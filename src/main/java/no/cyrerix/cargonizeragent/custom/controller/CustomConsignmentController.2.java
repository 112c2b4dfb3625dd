package no.cyrerix.cargonizeragent.custom.controller;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.Separator;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.NVITItems;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.tasks.UserTask;
import no.cyrerix.cargonizeragent.custom.CopyConsignment2new;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentBringCargoIdentifierUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentComboboxUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentCountryCodeUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentCustomerUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentDangerousGoodsUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentServicesUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentValidatePackagesValues;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentZipCodeUtil;
import no.cyrerix.cargonizeragent.custom.CustomOrderNumberUtil;
import no.cyrerix.cargonizeragent.custom.CustomRegConsignmentUtil;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.tablemod.CargonizerSentColumns;
import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;
import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentColumns;
import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableColumns;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.model.TripletexOrder;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.Twenty47Connection;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * Controller for the custom consignment screen. The FXML loader injects the fields, then calls
 * initialize, which leaves the form locked. setApp must run afterwards to supply the login, the
 * mapping and the table setup.
 */
public class CustomConsignmentController extends AnchorPane implements Initializable {

    /**
     * Set in setApp and read by code elsewhere. setApp takes its resource bundles from this
     * reference, not from this object.
     */
    public static CustomConsignmentController instance;
    public CargonizerAgent application;
    public LoginVO loginVO;
    public  MainMappingVO mainMappingVO;
    public StringBuilder msg;

    public CustomConsignmentDangerousGoodsUtil ccdgu ;
    public CustomNVITDTableDialogController cnvit;
    public CustomConsignmentBringCargoIdentifierUtil ccbcu;
    public CustomConsignmentComboboxUtil cutil;
    public CustomConsignmentGUIContentUtil ccg;
    public CustomConsignmentServicesUtil ccsu;
    public String selectedLabelPrinterFromFile;
    public CustomConsignmentCustomerUtil ccu;
    public CustomConsignmentZipCodeUtil ccz;
    public CustomConsignmentCountryCodeUtil ccc;
    public CustomOrderNumberUtil cou;
    public CustomConsignmentMapping ccm;
    public BrowserUtil bu;
    private ValiteCommaPeriodUtil vcp;
    private CustomConsignmentValidatePackagesValues ccvpv;
    public   CustomRegConsignmentUtil srcu;
    public CopyConsignment2new cc2n;
    private CustomConsignment customc;
    public ParcelTableColumns ptc;
    public CargonizerUnsentColumns cuc;
    public CargonizerSentColumns csc;

    public ComboBox<Product> productComboBox;
    public ComboBox<DeliveryPoint> servicePartnerComboBox;
    public List<NVITItems> nvitList = new ArrayList<>();

    public ResourceBundle lanuageResource;
    public ResourceBundle messageLanguage;
    public Map<String, MainMappingVO> voMappingMap;
    public String consigneePart;
    public String returnAddressPart;
    public String pickupAdressPart;
    public String thirdPartAddressPart;
    public String deliveryAdressPart;
    public String notifyAddressPart;


    public boolean conActivated;

    @FXML
    public ComboBox<CustomPackageTypeVO> parcelComboBox;
    @FXML
    public ComboBox<DeliveryTermsEnum> prepaymentComboBox;
    @FXML
    public TableView<ParcelTableModel> packagesTable;
    @FXML
    public TableView<CargonizerUnsentTableMod> unsentTable;
    @FXML
    public TableView<CargonizerSentTableMod> sentTable;

    @FXML
    public CheckBox consigneeFrightPayerChechBox;
    @FXML
    public CheckBox thirdPartyFrightPayChechBox;
    @FXML
    public CheckBox returnLabelEmailCheckBox;
    @FXML
    public CheckBox singleParcelCheckBox;
    @FXML
    public CheckBox returnPackageCbox;
    @FXML
    public CheckBox mergeCB;

    @FXML
    public Text numberPackagesTxt;
    @FXML
    public Text numberKgTxt;
    @FXML
    public Text fcTxt1;
    @FXML
    private Text totalsTxt;

    @FXML
    public TextField nrPackagesTxt;
    @FXML
    public Tab pickupAddressTab;
    @FXML
    public Tab systemMessageTab;
    @FXML
    public Tab deliveryAddressTab;
    @FXML
    public Tab thridPartyTab;
    @FXML
    public Tab notifyPartyTab;
    @FXML
    public TabPane consignmentTab;

    @FXML
    public TabPane mainTab;
    public TextField consigneeFPCustomerNumberTxt;
    public TextField consigneeFPAgentNumberTxt;
    @FXML
    public TextField thirdPartFPCustomerNumberTxt;
    @FXML
    public TextField thirdPartFPAgentNumberTxt;
    @FXML
    public TextField singleParcelTextField;

    @FXML
    public GridPane parcelHbox;

    @FXML
    public TitledPane servicesTitlePane;

    public Button freightCalcButton;
    @FXML
    public Button addButton;
    @FXML
    public Button dgsButton;
    @FXML
    public Button returnPackageButton;
    @FXML
    public Label savingLabel;
    @FXML
    private Label subscriptionInfoLabel;

    @FXML
    public MenuItem conPrintMenu;
    @FXML
    public MenuItem conDeleteMenu;
    @FXML
    public MenuItem conEDIMenu;
    @FXML
    private WebView infoWebView;
    @FXML
    private WebView systemInfoWebView;

    private WebEngine infoWebEngine;
    private WebEngine systemInfoWebEngine;

    @FXML
    private Button searchButton;
    @FXML
    private Button infoSubButton;

    @FXML
    public Pagination unsentPagination;
    @FXML
    public Pagination sentPagination;

    public String totaltVolum;
    public AnchorPane packagesTablePane;
    @FXML
    public ColumnConstraints column00;
    @FXML
    public ColumnConstraints column01;
    @FXML
    public ColumnConstraints column02;
    @FXML
    public ColumnConstraints column03;
    @FXML
    public ColumnConstraints column04;
    @FXML
    public ColumnConstraints column05;
    @FXML
    public ColumnConstraints column06;
    @FXML
    public ColumnConstraints column07;
    @FXML
    public ColumnConstraints column08;
    @FXML
    public ColumnConstraints column09;
    @FXML
    public ColumnConstraints column10;

    public ContextMenu sentContecMenu;
    public MenuItem trackByConsignmentNOMenu;
    public MenuItem trackByKollieNOMenu;
    public MenuItem moneyMenu;
    public MenuItem carrierInfo;
    public Menu trackByKollieNOMenuMulti;
    public CargonizerConsignment cc;
    public boolean patchRegCon;
    public String patchConsignmentID;
    private ButtonType buttonViewOrderNr;
    private ButtonType buttonClearOrderNr;
    private ButtonType buttonOpen;
    private ButtonType buttonSave;
    @FXML
    public Label editInfoLabel;

    @FXML
    public ImageView copyCon2new;

    @FXML
    public Separator copyCon2newSeperator;

    public boolean copyRegCon;
    public Integer fileRowId;
    public String fileName;
    public String fileOrderId;
    public boolean crmPrint = false;
    public A4PrintPropertiesVO crmA4PrintValue;
    private TripletexApiClient tripletexApiClient;
    private TripletexOrder tripletexOrder;
    private Twenty47Connection twentyConnection;
    private PowerOfficeApiClient powerOfficeAPIClient;

    @FXML
    public MenuButton sentPDFDownloadButton;

    @FXML
    public MenuButton unsentPDFDownloadButton;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        lanuageResource = resources;
        // Message texts use the same locale as the screen labels. A missing bundle throws here and
        // stops initialization.
        this.messageLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", lanuageResource.getLocale());
        cutil = new CustomConsignmentComboboxUtil();
        ccu = new CustomConsignmentCustomerUtil();
        ccz = new CustomConsignmentZipCodeUtil();
        ccc = new CustomConsignmentCountryCodeUtil();
        cou = new CustomOrderNumberUtil();
        ccdgu = new CustomConsignmentDangerousGoodsUtil();
        cnvit = new CustomNVITDTableDialogController();
        ccbcu = new CustomConsignmentBringCargoIdentifierUtil();
        ccg = new CustomConsignmentGUIContentUtil();
        ccsu = new CustomConsignmentServicesUtil();
        ccvpv = new CustomConsignmentValidatePackagesValues();

        ccm = new CustomConsignmentMapping();
        customc = new CustomConsignment();
        bu = new BrowserUtil();
        srcu = new CustomRegConsignmentUtil();
        vcp = new ValiteCommaPeriodUtil();
        cc2n = new CopyConsignment2new();

        // Start in new-consignment mode. The edit label and the copy-to-new controls only apply
        // when an existing consignment is open.
        selectedLabelPrinterFromFile = null;
        editInfoLabel.setVisible(false);
        copyCon2new.setVisible(Boolean.FALSE);
        copyCon2newSeperator.setVisible(Boolean.FALSE);
// initial settings of tabs

        consignmentTab.getTabs().remove(thridPartyTab);
        // Tabs are only detached from the pane. The fields still hold them so they can be added
        // back later. Removing a tab that is not present has no effect.
        consignmentTab.getTabs().remove(pickupAddressTab);
        consignmentTab.getTabs().remove(deliveryAddressTab);
        consignmentTab.getTabs().remove(notifyPartyTab);
        // Nothing can be removed until a package row exists.
        setRemoveButtonDisable(true);
        loadCustomReturnDialog();
        // The system message tab stays hidden until there is something to show in it.
        mainTab.getTabs().remove(systemMessageTab);

        // Both flags start false, so the first save registers a new consignment rather than
        // patching or copying one.
        patchRegCon = Boolean.FALSE;
        copyRegCon = Boolean.FALSE;
        nvitList = new ArrayList<>();
        // Lock the form. Inputs are only unlocked once a mapping has been loaded through setApp.
        disable();
    }

    /**
     * Hides or disables every input that depends on mapping, product or subscription data, so
     * nothing can be entered before setApp has configured the screen.
     */
    private void disable() {
        totalsTxt.setVisible(Boolean.FALSE);
        numberPackagesTxt.setVisible(Boolean.FALSE);
        numberKgTxt.setVisible(Boolean.FALSE);
        fcTxt1.setVisible(Boolean.FALSE);
        freightCalcButton.setVisible(Boolean.FALSE);
        servicesTitlePane.setDisable(Boolean.TRUE);
        servicePartnerComboBox.setVisible(Boolean.FALSE);
        prepaymentComboBox.setVisible(Boolean.FALSE);
        productComboBox.setDisable(Boolean.TRUE);
        dgsButton.setDisable(Boolean.TRUE);
        thirdPartyFrightPayChechBox.setDisable(Boolean.TRUE);
        thirdPartFPCustomerNumberTxt.setVisible(false);
        thirdPartFPAgentNumberTxt.setVisible(false);
        consigneeFPCustomerNumberTxt.setVisible(false);
        consigneeFPAgentNumberTxt.setVisible(false);
        consigneeFrightPayerChechBox.setDisable(Boolean.TRUE);
        parcelComboBox.setDisable(Boolean.TRUE);
        // Only the text fields in the parcel grid are disabled. Other nodes there keep their
        // state, and the parcel combo box is disabled separately.
        parcelHbox.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> node.setDisable(Boolean.TRUE));
        nrPackagesTxt.setDisable(Boolean.TRUE);
        addButton.setDisable(Boolean.TRUE);
        returnLabelEmailCheckBox.setVisible(Boolean.FALSE);
        singleParcelCheckBox.setVisible(Boolean.FALSE);
        singleParcelTextField.setVisible(Boolean.FALSE);
        singleParcelTextField.setDisable(Boolean.TRUE);
        returnPackageCbox.setVisible(Boolean.FALSE);
        returnPackageButton.setVisible(Boolean.FALSE);
        subscriptionInfoLabel.setVisible(false);
        infoSubButton.setVisible(false);
        savingLabel.setVisible(Boolean.FALSE);
        mergeCB.setVisible(Boolean.FALSE);

    }

    /**
     * Order matters. The static instance must be set before setTableInfo, which reads the bundles
     * through it. partTxt relies on messageLanguage from initialize. The mapping check comes last
     * because it may open another screen or exit.
     */
    public void setApp(CargonizerAgent application, LoginVO vo, CustomConsignmentController instance, Map<String, MainMappingVO> voMappingMap) {
        this.application = application;
        this.loginVO = vo;
        this.voMappingMap = voMappingMap;
        CustomConsignmentController.instance = instance;
        partTxt();

        // The packages table shows a "no packages" placeholder. Both consignment lists show
        // "Processing" until they are filled.
        setTableInfo(packagesTable, instance.messageLanguage.getString("noPackages"), Boolean.FALSE);
        setTableInfo(unsentTable, instance.lanuageResource.getString("Processing"), Boolean.TRUE);
        setTableInfo(sentTable, instance.lanuageResource.getString("Processing"), Boolean.TRUE);
        validateMappingFileLocation(Boolean.TRUE);

    }

    /**
     * Caches the localized names of each address section for later messages. A missing key throws
     * MissingResourceException.
     */
    private void partTxt() {
        consigneePart = messageLanguage.getString("MsgConsignee");
        returnAddressPart = messageLanguage.getString("MsgReturnAddressPart");
        pickupAdressPart = messageLanguage.getString("MsgpickupAdressPart");
        thirdPartAddressPart =  messageLanguage.getString("MsgthidPartAddressPart");
        deliveryAdressPart = messageLanguage.getString("DeliveryPart");
        notifyAddressPart = messageLanguage.getString("NotifyAddressPart");
    }

    /**
     * The mapping is looked up by the logged-in sender id. If there is none, nothing happens. With
     * setApp false the method only checks the directory and never loads the configuration.
     */
    public void validateMappingFileLocation(boolean setApp) {
        MainMappingVO mvo = this.voMappingMap.get(this.loginVO.getSenderID());
        if (mvo != null) {
            // The file location is only checked when no FTP mapping is set. A blank location skips
            // the check.
            if (mvo.getMappingFTPVO() == null) {
                String filelocation = mvo.getMappingPropertiesVO().getFileLocation();
                if (StringUtils.isNotBlank(filelocation)) {
                    File file = new File(filelocation);
                    if (!file.exists()) {
                        msg = new StringBuilder();
                        // The message has two bullet lines: the invalid directory, then the hint
                        // to go to the configuration.
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageDirectory")).append(" ").append(filelocation).append(" ").append(messageLanguage.getString("MessageInvalidDirectory"));
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("GoKonfiguration"));
                        Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), application.getStage());
                        alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
                        Optional<ButtonType> result = alert.showAndWait();
                        // OK opens the mapping screen so the directory can be corrected. The
                        // configuration is not loaded in that case.
                        if (result.get() == ButtonType.OK) {
                            application.goToMapping(this.loginVO, false, this.voMappingMap, false, true, false, false, Boolean.FALSE);
                        } else {
                            // Cancel ends the whole JVM with status 0. The screen cannot run
                            // without a valid directory.
                            System.exit(0);
                        }
                    } else if (setApp) {
                        setConfig();
                        loadSystemMessageWebViewConfiguration();
                    }
                } else if (setApp) {
                    setConfig();
                    loadSystemMessageWebViewConfiguration();
                }
            } else if (setApp) {
                setConfig();
                loadSystemMessageWebViewConfiguration();
            }
        }
    }

    /**
     * Table columns are built before the mapping is applied, and the country code combos are
     * filled before mapping values select from them. conActivated is reset last.
     */
    private void setConfig() {
        setUtils();
        cutil.fillCountryCodeCombos();
        loadMapping(Boolean.FALSE, Boolean.FALSE, Boolean.TRUE);
        setCustomReturnStage();
        validateSubscription(Boolean.FALSE);
        setUserInfo();
        conActivated = Boolean.FALSE;
    }

    public void setUtils() {
        ptc = new ParcelTableColumns();
        ptc.setParcelTableColumn();
        cuc = new CargonizerUnsentColumns();
        cuc.setCargonizerUnsentColumn();
        csc = new CargonizerSentColumns();
        csc.setCargonizerSentColumns();

    }

    /**
     * The cached mapping is used unless the cache is empty or reaload is true. A non-empty cache
     * without this sender's entry leaves mainMappingVO null. On the reload path the setApp
     * argument is not used.
     */
    public void loadMapping(boolean validateSub, boolean reaload, boolean setApp) {
        MappingXML mappingXml = new MappingXML();
        try {
            if (!this.voMappingMap.isEmpty() && !reaload) {
                mainMappingVO = this.voMappingMap.get(this.loginVO.getSenderID());
            } else {
                // Local XML files or the remote mapping are chosen by the login. Only a non-null
                // result replaces the cached entry for this sender.
                if (this.loginVO.isLocalMappingFiles()) {
                    mainMappingVO = mappingXml.loadLocalXMLMapping(this.loginVO.getSenderID());
                } else {
                    mainMappingVO = mappingXml.loadXMLMapping(this.loginVO.getSenderID());
                }
                if (mainMappingVO != null) {
                    this.voMappingMap.put(this.loginVO.getSenderID(), mainMappingVO);
                }
            }
        } catch (Exception ex) {
            // A load error is logged and swallowed. The steps below still run with whatever
            // mainMappingVO holds, which may be the previous value or null.
            LogManager.getLogger(CustomConsignmentController.class).fatal("Error loadMapping: {}", ex);
        }
        // A reload goes through the background user task. A normal load continues straight to the
        // first mapping step.
        if (reaload) {
            reloadMappingWithTA(Boolean.FALSE, validateSub);
        } else {
            setMappingStep1(setApp, validateSub);
        }
    }

    private void reloadMappingWithTA(boolean setApp, boolean validateSub) {
        // The task is built with the login's API key. Its success and failure handlers take over
        // once it finishes.
        final UserTask ut = new UserTask(this.loginVO.getApiKey());
        ut.setOnSucceeded((WorkerStateEvent t) -> {
            _lambda$reloadMappingWithTA$2(setApp, validateSub, t);
        });
        ut.setOnFailed((WorkerStateEvent t) -> {
            _lambda$reloadMappingWithTA$3(t);
        });
        ut.start();
    }

}
