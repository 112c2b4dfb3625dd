package no.cyrerix.cargonizeragent.custom.controller;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.NVITItems;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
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
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutStatusEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.tablemod.CargonizerSentColumns;
import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;
import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentColumns;
import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableColumns;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

/**
 * Controller for the custom consignment screen. Holds the shared state, the helper utilities,
 * the carrier service controllers and the FXML-injected user interface controls.
 */
public class CustomConsignmentController extends AnchorPane implements Initializable {

    /**
     * Static, so there is one slot for the whole application. Storing a second controller here
     * replaces the first, and anything that reads it afterwards sees only the latest one.
     */
    public static CustomConsignmentController instance;
    public CargonizerAgent application;
    public Managership newSenderValue;
    public LoginVO loginVO;
    public MainMappingVO mainMappingVO;
    public StringBuilder msg;
    public CustomConsignmentDangerousGoodsUtil ccdgu;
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
    /**
     * Each carrier has its own controller. Each one stays null until assigned, so calls through
     * these fields work only after that assignment.
     */
    public ServiceControllerBestTransport btsc;
    public ServiceControllerBring bsc;
    public ServiceControllerBring2 bsc2;
    public ServiceControllerDHLexpress dhlsc;
    public ServiceControllerDHLFreight dhlF;
    public ServiceControllerPostNord pnsc;
    public ServiceControllerPostNordLogistics pnlsc;
    public ServiceControllerKHShipping khssc;
    public ServiceControllerPleyms pleyms;
    public ServiceControllerItide scitide;
    public ServiceControllerColliCare ccsc;
    public ServiceControllerNorLines nlsc;
    public ServiceControllerSchenker sssc;
    public ServiceControllerTNR tnrsc;
    public ServiceControllerTransportService transps;
    public ServiceControllerHGT schgt;
    public ServiceControllerDirectLink scdl;
    public ServiceControllerUPS scups;
    public ServiceControllerSchenkerUtland scsu;
    public ServiceControllerHeltHjem schh;
    public ServiceControllerBrevPost scb;
    public ServiceControllerRingstad scr;
    public ServiceControllerTransportLager stl;
    public ServiceControllerEasy2You easy2you;
    public ServiceControllerRamberg ramberg;
    public ServiceControllerDSV dsv;
    public ServiceControllerSchenkerDomestic scsd;
    public ServiceControllerBoVaretransport bovaresc;
    public CustomRegConsignmentUtil srcu;
    public CopyConsignment2new cc2n;
    public CustomReturnServiceController crsc;
    public CustomConsignmentOrderListController colc;
    private CustomConsignment customc;
    public ParcelTableColumns ptc;
    public CargonizerUnsentColumns cuc;
    public CargonizerSentColumns csc;
    /**
     * These lists are created when the object is constructed, before FXML injection, so they are
     * never null. A view bound to one follows changes to its contents, but not a later
     * reassignment of the field.
     */
    public ObservableList<ParcelTableModel> packageDataList
            = FXCollections.observableArrayList();
    public ObservableList<CargonizerUnsentTableMod> unsentConsignmentList
            = FXCollections.observableArrayList();
    public ObservableList<CargonizerSentTableMod> sentConsignmentList
            = FXCollections.observableArrayList();
    /**
     * These are public and not annotated. FXMLLoader fills them only if the FXML has a matching
     * fx:id; otherwise they are null until set in code.
     */
    public ComboBox<Managership> senderCombo;
    public ComboBox<Product> productComboBox;
    public ComboBox<TransportAgreement> carrierCustomerNrComboBox;
    public ComboBox<CountryEnum> consigneeCountryBox;
    public ComboBox<CountryEnum> returnAddressCountryBox;
    public ComboBox<CountryEnum> deliveryAddressCountryBox;
    public ComboBox<CountryEnum> pickupAddressCountryBox;
    public ComboBox<CountryEnum> thirdPartCountryBox;
    public ComboBox<CountryEnum> notifyAddressCountryBox;
    public ComboBox<DeliveryPoint> servicePartnerComboBox;
    /**
     * Starts as an empty list, while dgsList, dgsResultList, validTaList and parcelNrlist start
     * null until assigned.
     */
    public List<NVITItems> nvitList = new ArrayList<NVITItems>();
    public ArrayList<DGS> dgsList;
    public boolean prodFocus;
    public ResourceBundle lanuageResource;
    public ResourceBundle messageLanguage;
    /**
     * Both of these flags start true, while every other boolean field here starts false.
     */
    public boolean freightCalculation = true;
    public boolean doFreightCalculation = true;
    public List<TransportAgreement> validTaList;
    public List<String> parcelNrlist;
    public String consignmentNr;
    public boolean consinmentNumberSeries;
    public boolean parcelNumberSeries;
    public Map<String, MainMappingVO> voMappingMap;
    private boolean consolidation;
    /**
     * Starts at zero rather than null so it can be used in arithmetic at once. BigDecimal is
     * immutable, so every change must be assigned back to this field; for example, add(new
     * BigDecimal("100")) alone leaves it at zero.
     */
    private BigDecimal fcPrice = BigDecimal.ZERO;
    private JACOBMamutAPI jacob;
    private JACOBMamutStatusEnum status;
    public String consigneePart;
    public String returnAddressPart;
    public String pickupAdressPart;
    public String thirdPartAddressPart;
    public String deliveryAdressPart;
    public String notifyAddressPart;
    private AnchorPane customReturnPane;
    private Stage customReturnStage;
    public boolean conActivated;
    public List<DGS> dgsResultList;
    public boolean validatePrinters;
    public boolean dgsParcel;
    /**
     * LinkedHashMap keeps consignments in insertion order, so iterating returns them in the order
     * they were put in.
     */
    private LinkedHashMap<String, Consignment> singleConsignmentMap;
    public String webOrdreId;
    public String webOrderNo;
    @FXML
    public ComboBox<CargonizerAgentPrinter> printServiceComboBox;
    @FXML
    public ComboBox<CargonizerAgentPrinter> printWaybillComboBox;
    @FXML
    public ComboBox<TransportAgreement> conTaCombo;
    @FXML
    public ComboBox<CustomPackageTypeVO> parcelComboBox;
    @FXML
    public ComboBox<DeliveryTermsEnum> prepaymentComboBox;
    @FXML
    public TableView<ParcelTableModel> packagesTable;
    /**
     * This is public but not annotated. FXMLLoader still injects a public field whose name matches
     * an fx:id; without a match it stays null until code assigns it. It is also declared raw, so
     * value and cell factories set on it are not checked against ParcelTableModel at compile time.
     */
    public TableColumn parcelTypeColumn;
    @FXML
    public TableColumn weightColumn;
    @FXML
    public TableColumn lenghtColumn;
    @FXML
    public TableColumn widthColumn;
    @FXML
    public TableColumn heightColumn;
    @FXML
    public TableColumn volumeColumn;
    @FXML
    public TableColumn ppColumn;
    @FXML
    public TableColumn loadMeterColumn;
    @FXML
    public TableColumn dgsColumn;
    @FXML
    public TableColumn descriptionColumn;
    @FXML
    public TableColumn selectAllColumn;
    @FXML
    public TableColumn insuranceAmountColumn;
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
    /**
     * Holds java.util.Date, while the DatePicker fields below hold LocalDate. Comparing dates
     * between them needs a conversion.
     */
    @FXML
    public TableColumn<CargonizerUnsentTableMod, Date> unsentDateColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, Boolean> unsentselectAllColumn;
    @FXML
    public TableColumn<CargonizerUnsentTableMod, Boolean> unsentDGSColumn;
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
    /**
     * The creation and EDI date columns use java.util.Date, like the unsent date column. Filtering
     * against the pickers below needs the same conversion.
     */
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
    @FXML
    public CheckBox sentselectAllCB;
    @FXML
    public CheckBox selectAllCheckBox;
    @FXML
    public CheckBox unsentselectAllCB;
    @FXML
    public CheckBox bookingCheckBox;
    @FXML
    public CheckBox autoTransferCheckBox;
    @FXML
    public CheckBox printCheckBox;
    @FXML
    public CheckBox printWayBillCheckBox;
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
    public CheckBox distributeWeightCB;
    @FXML
    public CheckBox mergeCB;
    @FXML
    public CheckBox emailNoticeConsignee;
    @FXML
    public Text numberPackagesTxt;
    @FXML
    public Text numberKgTxt;
    @FXML
    public Text fcTxt1;
    @FXML
    public Text conCompanyTxt;
    @FXML
    private Text totalsTxt;
    @FXML
    private Text versionLabel;
    /**
     * Public and not annotated, so it is injected only through a matching fx:id. Otherwise it
     * stays null until assigned.
     */
    public TextField orderTxt;
    @FXML
    public TextField consigneeCustomerNrTxt;
    @FXML
    public TextField consigneeNameTxt;
    @FXML
    public TextField consigneeAddress1Txt;
    @FXML
    public TextField consigneeAddress2Txt;
    @FXML
    public TextField consigneeCountryCodeTxt;
    @FXML
    public TextField consigneeZipTxt;
    @FXML
    public TextField consigneeCityTxt;
    @FXML
    public TextField consigneeMobileTxt;
    @FXML
    public TextField consigneePhoneTxt;
    @FXML
    public TextField consigneeEmailTxt;
    @FXML
    public TextField consigneeContactPersonTxt;
    @FXML
    public TextField senderReferenceTxt;
    @FXML
    public TextField consigneeReferenceTxt;
    @FXML
    public TextField InterchangeRefTxt;
    @FXML
    public TextField returnAddressCustomerNrTxt;
    @FXML
    public TextField returnAddressNameTxt;
    @FXML
    public TextField returnAddress1Txt;
    @FXML
    public TextField returnAddress2Txt;
    @FXML
    public TextField returnAddressCountryCodeTxt;
    @FXML
    public TextField returnAddressZipTxt;
    @FXML
    public TextField returnAddressCityTxt;
    @FXML
    public TextField returnAddressMobileTxt;
    @FXML
    public TextField returnAddressPhoneTxt;
    @FXML
    public TextField returnAddressEmailTxt;
    @FXML
    public TextField returnAddressContactPersonTxt;
    @FXML
    public TextField thirdPartCustomerNrTxt;
    @FXML
    public TextField thirdPartAddressNameTxt;
    @FXML
    public TextField thirdPartAddress1Txt;
    @FXML
    public TextField thirdPartAddress2Txt;
    @FXML
    public TextField thirdPartCountryCodeTxt;
    @FXML
    public TextField thirdPartZipTxt;
    @FXML
    public TextField thirdPartCityTxt;
    @FXML
    public TextField thirdPartContactPersonTxt;
    @FXML
    public TextField thirdPartMobileTxt;
    @FXML
    public TextField thirdPartPhoneTxt;
    @FXML
    public TextField thirdPartEmailTxt;
    @FXML
    public TextField pickupAddressCustomerNrTxt;
    @FXML
    public TextField pickupAddressNameTxt;
    @FXML
    public TextField pickupAddress1Txt;
    @FXML
    public TextField pickupAddress2Txt;
    @FXML
    public TextField pickupAddressCountryCodeTxt;
    @FXML
    public TextField pickupAddressZipTxt;
    @FXML
    public TextField pickupAddressCityTxt;
    @FXML
    public TextField pickupAddressContactPersonTxt;
    @FXML
    public TextField pickupAddressMobileTxt;
    @FXML
    public TextField pickupAddressPhoneTxt;
    @FXML
    public TextField pickupAddressEmailTxt;
    @FXML
    public TextField weightTxt;
    @FXML
    public TextField lengthTxt;
    @FXML
    public TextField widthTxt;
    @FXML
    public TextField heightTxt;
    @FXML
    public TextField volumeTxt;
    @FXML
    public TextField ppTxt;
    @FXML
    public TextField lmTxt;
    @FXML
    public TextField descriptionTxt;
    @FXML
    public TextField nrPackagesTxt;
    @FXML
    public TextField deliveryAddressCustomerNrTxt;
    @FXML
    public TextField deliveryAddressNameTxt;
    @FXML
    public TextField deliveryAddress1Txt;
    @FXML
    public TextField deliveryAddress2Txt;
    @FXML
    public TextField deliveryAddressCountryCodeTxt;
    @FXML
    public TextField deliveryAddressZipTxt;
    @FXML
    public TextField deliveryAddressCityTxt;
    @FXML
    public TextField deliveryAddressContactPersonTxt;
    @FXML
    public TextField deliveryAddressMobileTxt;
    @FXML
    public TextField deliveryAddressPhoneTxt;
    @FXML
    public TextField deliveryAddressEmailTxt;
    @FXML
    public TextField notifyAddressCustomerNrTxt;
    @FXML
    public TextField notifyAddressNameTxt;
    @FXML
    public TextField notifyAddress1Txt;
    @FXML
    public TextField notifyAddress2Txt;
    @FXML
    public TextField notifyAddressCountryCodeTxt;
    @FXML
    public TextField notifyAddressZipTxt;
    @FXML
    public TextField notifyAddressCityTxt;
    @FXML
    public TextField notifyAddressContactPersonTxt;
    @FXML
    public TextField notifyAddressMobileTxt;
    @FXML
    public TextField notifyAddressPhoneTxt;
    @FXML
    public TextField notifyAddressEmailTxt;
    @FXML
    public TextArea messageConsigneeTxtArea;
    @FXML
    public TextArea messageCarrierTxtArea;
    @FXML
    public Tab returnPartTab;
    @FXML
    public Tab consigneeTab;
    @FXML
    public Tab refTab;
    @FXML
    public Tab message1Tab;
    @FXML
    public Tab message2Tab;
    @FXML
    public Tab fpTab;
    @FXML
    public Tab pickupAddressTab;
    @FXML
    public Tab systemMessageTab;
    @FXML
    public Tab agentTab;
    @FXML
    public Tab conTab;
    @FXML
    public Tab unsentTab;
    @FXML
    public Tab sentTab;
    @FXML
    public Tab prodTab;
    @FXML
    public Tab supportTab;
    @FXML
    public Tab deliveryAddressTab;
    @FXML
    public Tab thridPartyTab;
    @FXML
    public Tab nvitTAB;
    @FXML
    public Tab notifyPartyTab;
    @FXML
    public TabPane consignmentTab;
    @FXML
    public TabPane utilTab;
    @FXML
    public TabPane mainTab;
    @FXML
    public TabPane conTabPane;
    /**
     * Same as above: these two are injected only through a matching fx:id, and are otherwise null
     * until assigned.
     */
    public TextField consigneeFPCustomerNumberTxt;
    public TextField consigneeFPAgentNumberTxt;
    @FXML
    public TextField thirdPartFPCustomerNumberTxt;
    @FXML
    public TextField thirdPartFPAgentNumberTxt;
    @FXML
    public TextField singleParcelTextField;
    @FXML
    public TextField conSearchText;
    @FXML
    public TextField insuranceAmountTxt;
    @FXML
    public AnchorPane consigneePane;
    @FXML
    public AnchorPane returnAddressPane;
    @FXML
    public AnchorPane pickupAddressPane;
    @FXML
    public AnchorPane thirdPartPane;
    @FXML
    public AnchorPane deliveryAddressPane;
    @FXML
    public AnchorPane notifyPartPane;
    @FXML
    public GridPane parcelHbox;
    @FXML
    public GridPane consigneeGrid;
    @FXML
    public GridPane returnAddressGrid;
    @FXML
    public GridPane pickupAddressGrid;
    @FXML
    public GridPane thirdPartGrid;
    @FXML
    public GridPane deliveryAddressGrid;
    @FXML
    public GridPane notifyPartGrid;
    @FXML
    public TitledPane servicesTitlePane;
    /**
     * Not annotated, so it is filled only through a matching fx:id or by code. Until then it is
     * null.
     */
    public Button freightCalcButton;
    @FXML
    public Button addButton;
    @FXML
    public Button dgsButton;
    @FXML
    public Button returnPackageButton;
    @FXML
    public Button removeParcelButton;
    @FXML
    public Button saveButton;
    @FXML
    public Button conPrintButton;
    @FXML
    public Button conDeleteButton;
    @FXML
    public Button conEDIButton;
    @FXML
    public Button sentConPrintButton;
    @FXML
    public Button sentConDeleteButton;
    @FXML
    public Button sendtCopyConButton;
    @FXML
    public Button unsentCopyConButton;
    @FXML
    public Label unsentNolabel;
    @FXML
    public Label sentNolabel;
    @FXML
    public Label savingLabel;
    @FXML
    public Label totalUsentConsignmentsLabel;
    @FXML
    public Label totalUsentConsignmentsLabel1;
    @FXML
    public Label totalUnsentParcelsLabel;
    @FXML
    public Label totalUnsentParcelsLabel1;
    @FXML
    public Label totalSentConsignmentsLabel;
    @FXML
    public Label totalSentConsignmentsLabel1;
    @FXML
    public Label totalSentParcelsLabel;
    @FXML
    public Label totalSentParcelsLabel1;
    @FXML
    private Label emailLabel;
    @FXML
    private Label nameLabel;
    @FXML
    private Label customerNrLabel;
    @FXML
    private Label companyLabel;
    @FXML
    private Label subscriptionInfoLabel;
    
    /**
     * Holds Integer, so an empty selection gives null rather than zero. Unboxing that value
     * straight into an int throws NullPointerException.
     */
    @FXML
    public ComboBox<Integer> wayBillNoBox;
    /**
     * A picker's value is a LocalDate and stays null until the user picks a date or code sets one.
     * A range filter has to handle either end being null.
     */
    @FXML
    public DatePicker conFromDate;
    @FXML
    public DatePicker conToDate;
}
