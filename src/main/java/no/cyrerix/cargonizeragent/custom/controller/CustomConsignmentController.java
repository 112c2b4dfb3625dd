/*
 * Drives the screen where a user builds one consignment, from an order lookup or by hand, saves it
 * through background tasks, prints labels and waybills, and can write tracking data back to the
 * order source. Setup runs in a fixed order: FXMLLoader calls initialize, which creates helpers
 * and hides most controls; setApp stores the login and the mapping cache;
 * validateMappingFileLocation then leads to setConfig, loadMapping and setMappingStep1, which
 * opens the configured order source connection and ends in setMappingStep2. Saving runs
 * SaveAction, createConsignment and saveConsignmentTask, then optionally a consolidation search
 * and patch, then saveCargonizerConsignmentTask; its success handler runs
 * afterSaveCargonizerConsignmentTask. State lives in public fields and a static instance field set
 * by setApp, and task callbacks share the msg builder, the package row list and the flags
 * patchRegCon, copyRegCon and consolidation.
 */
package no.cyrerix.cargonizeragent.custom.controller;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.ByteBuffer;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.Separator;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;
import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceConnect;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.CargonizerPlan;
import no.cyrerix.cargonizeragent.client.CargonizerProfile;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.NVITItems;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.PickupAddress;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.User;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ProductConverterEnum;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceTaskOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.BusinessNxtUpdateTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentPatchTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSaveResponsTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSaveTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsolidationSearchTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerOrderListFileTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.ConsignmentLookupTask;
import no.cyrerix.cargonizeragent.client.tasks.DeleteFileRowTask;
import no.cyrerix.cargonizeragent.client.tasks.FreightCalculationTask;
import no.cyrerix.cargonizeragent.client.tasks.MamutJacobTask;
import no.cyrerix.cargonizeragent.client.tasks.PowerofficeConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.SquarespaceTaskOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.TripletexConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.Twenty47ConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.UserTask;
import no.cyrerix.cargonizeragent.client.tasks.VixConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.VixTaskOrderListTask;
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
import no.cyrerix.cargonizeragent.custom.CustomOrderNumberVO;
import no.cyrerix.cargonizeragent.custom.CustomRegConsignmentUtil;
import no.cyrerix.cargonizeragent.custom.CustomReturnLabelProductEnum;
import no.cyrerix.cargonizeragent.custom.CustomReturnVO;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutStatusEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.LabelPrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.shippingcalculator.controller.ShippingCalculatorController;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;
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
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;
import no.cyrerix.cargonizeragent.vismanet.client.VismaNetConnectV3;
import no.cyrerix.cargonizeragent.vix.client.VixConnect;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import static no.cyrerix.cargonizeragent.util.AlertFormat.lineSeperator;

/**
 * Controller for the custom consignment screen. Holds the shared state, the helper utilities,
 * the carrier service controllers and the FXML-injected user interface controls.
 */
public class CustomConsignmentController extends AnchorPane implements Initializable {

    /**
     * Static handle on the controller, set by setApp from its instance argument. Many methods read
     * messageLanguage, lanuageResource, application and controls through it rather than through
     * this, so those paths only work after setApp has run.
     */
    public static CustomConsignmentController instance;
    /**
     * Main application object, null until setApp. It supplies the owner stage for every dialog,
     * the alert factory btu, the printer list, the stage icon, the version text and navigation to
     * the mapping, main menu, login, support and about screens.
     */
    public CargonizerAgent application;
    public Managership newSenderValue;
    /**
     * Login data with the API key, sender ID, language and user; loadMapping keys the mapping by
     * its sender ID, and reloadMappingWithTA replaces its user with the one fetched again from the
     * server.
     */
    public LoginVO loginVO;
    /**
     * Mapping for the current sender, set by loadMapping. Almost every branch reads its
     * MappingPropertiesVO flags, each compared with equals(1), to choose the order source, the
     * write-back target and the printing, so it must be non-null once setMappingStep1 has passed
     * its own null check.
     */
    public MainMappingVO mainMappingVO;
    /**
     * Shared message builder. Methods replace it with a new StringBuilder before building an
     * alert. createConsignment and freightCalculation reset it right before
     * ccm.mapValues2Consignment and then test its length, so a non-empty builder after that call
     * is treated as a list of mapping errors.
     */
    public StringBuilder msg;
    /**
     * Helpers created in initialize. This class calls them for the dangerous goods dialog (ccdgu),
     * combos, service partner lookups and label printer updates (cutil), clearing form nodes
     * (ccg), customer lookups (ccu), zip and country codes (ccz, ccc), the order number log (cou)
     * and mapping between the form and a Consignment (ccm).
     */
    public CustomConsignmentDangerousGoodsUtil ccdgu;
    public CustomNVITDTableDialogController cnvit;
    public CustomConsignmentBringCargoIdentifierUtil ccbcu;
    public CustomConsignmentComboboxUtil cutil;
    public CustomConsignmentGUIContentUtil ccg;
    public CustomConsignmentServicesUtil ccsu;
    /**
     * Label printer name reported by the last order lookup; handleOrderSearchResult stores it and
     * passes it on to ccm.setConsignmentGUI, and initialize resets it to null.
     */
    public String selectedLabelPrinterFromFile;
    public CustomConsignmentCustomerUtil ccu;
    public CustomConsignmentZipCodeUtil ccz;
    public CustomConsignmentCountryCodeUtil ccc;
    public CustomOrderNumberUtil cou;
    public CustomConsignmentMapping ccm;
    public BrowserUtil bu;
    /**
     * Cleans numeric text with validateInput before getFloatValue and calculateVolume parse it.
     */
    private ValiteCommaPeriodUtil vcp;
    /**
     * Returns validation messages for the package entry fields; AddPackageAction adds rows only
     * when the returned builder is empty.
     */
    private CustomConsignmentValidatePackagesValues ccvpv;
    /**
     * Carrier service controllers. This class never assigns them; consigneeZipAction checks bsc
     * and bsc2 for null before reading their check boxes, while returnPackageCboxAction reads
     * dhlsc without a check, so dhlsc must be set before a return is ticked for a DHL express
     * agreement.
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
    /**
     * Handler for the registered consignment tabs; the unsent and sent table actions, search,
     * print, delete, EDI, tracking, copy and PDF download handlers near the end of the class
     * delegate to it.
     */
    public CustomRegConsignmentUtil srcu;
    public CopyConsignment2new cc2n;
    /**
     * Controller of the custom return dialog, loaded in loadCustomReturnDialog. It holds the
     * chosen return agreement, product and delivery point that validateDialog sets and
     * updateSaveReturnConsigment reads, and supplies the agreements that allow returns.
     */
    public CustomReturnServiceController crsc;
    public CustomConsignmentOrderListController colc;
    /**
     * Used after a save for updateTable, updateMamutTable and updateTripletexOrder, and passed to
     * the SQL retry path so a retry runs against the same object.
     */
    private CustomConsignment customc;
    /**
     * Column helpers built in setUtils from setConfig, before loadMapping starts filling the
     * tables.
     */
    public ParcelTableColumns ptc;
    public CargonizerUnsentColumns cuc;
    public CargonizerSentColumns csc;
    /**
     * Rows behind the packages table. AddPackageAction appends one row per package,
     * RemovePackageAction removes the selected ones, and calculateTotals, valideFreightCalculation
     * and the select-all action read it.
     */
    public ObservableList<ParcelTableModel> packageDataList
            = FXCollections.observableArrayList();
    public ObservableList<CargonizerUnsentTableMod> unsentConsignmentList
            = FXCollections.observableArrayList();
    public ObservableList<CargonizerSentTableMod> sentConsignmentList
            = FXCollections.observableArrayList();
    /**
     * Sender choice. getProductList, getTransportAgreementList, validateSubscription,
     * showMessageSubscription, setUserInfo and the order log in afterSave all read its value, so a
     * sender must be selected before lookups, saves or user info.
     */
    public ComboBox<Managership> senderCombo;
    /**
     * A product whose ID is "xxxx" is handled like no product: adding packages, freight checks,
     * service partner lookups, focus moves and return product checks all require a product other
     * than that entry.
     */
    public ComboBox<Product> productComboBox;
    /**
     * Chosen transport agreement. Its carrier ID decides whether freight calculation is offered,
     * which carriers run service partner lookups and which return products match.
     */
    public ComboBox<TransportAgreement> carrierCustomerNrComboBox;
    public ComboBox<CountryEnum> consigneeCountryBox;
    public ComboBox<CountryEnum> returnAddressCountryBox;
    public ComboBox<CountryEnum> deliveryAddressCountryBox;
    public ComboBox<CountryEnum> pickupAddressCountryBox;
    public ComboBox<CountryEnum> thirdPartCountryBox;
    public ComboBox<CountryEnum> notifyAddressCountryBox;
    public ComboBox<DeliveryPoint> servicePartnerComboBox;
    /**
     * Item list edited in the NVIT dialog; openNVITDialog passes it in and replaces it with the
     * list the dialog controller returns after the dialog closes.
     */
    public List<NVITItems> nvitList = new ArrayList<NVITItems>();
    /**
     * Dangerous goods entries for the next package add. AddPackageAction passes this list to every
     * row it creates in one add and then sets it to null, so the entries travel with that one add
     * only.
     */
    public ArrayList<DGS> dgsList;
    /**
     * When set, createConsignment switches to tab index 3 of the product tab's pane after showing
     * mapping errors; this class only reads the flag.
     */
    public boolean prodFocus;
    public ResourceBundle lanuageResource;
    public ResourceBundle messageLanguage;
    /**
     * Master switch for freightCalculation; when false that method only logs. Nothing in this
     * class changes it.
     */
    public boolean freightCalculation = true;
    /**
     * Set false when a freight calculation task is started and back to true by
     * freightCalculationFinished.
     */
    public boolean doFreightCalculation = true;
    /**
     * Agreements that allow a return, fetched from crsc when the return box is ticked; null or
     * empty unticks the box and shows an alert.
     */
    public List<TransportAgreement> validTaList;
    /**
     * Preassigned parcel numbers. With parcelNumberSeries true, AddPackageAction refuses to add
     * once the row count equals the size of this list and lists the numbers in the alert.
     */
    public List<String> parcelNrlist;
    public String consignmentNr;
    public boolean consinmentNumberSeries;
    public boolean parcelNumberSeries;
    /**
     * Cache of mappings keyed by sender ID, shared with the application. loadMapping and
     * reloadMappingWithTA put the current mapping into it, and it is handed on whenever this
     * screen navigates away.
     */
    public Map<String, MainMappingVO> voMappingMap;
    /**
     * True once a consolidation patch has started; printConsignment then prints piece
     * consolidation labels. clearNodes and updateafterSave reset it.
     */
    private boolean consolidation;
    /**
     * Net amount from the last freight calculation. validCarriers and freightCalculation reset it
     * to zero, freightCalculationFinished sets it, and CalcAction passes it to the shipping
     * calculator.
     */
    private BigDecimal fcPrice = BigDecimal.ZERO;
    /**
     * Mamut connection. setMappingStep1 and CloseAction call exitJACOB on the current one before
     * dropping it; the lookup task and updateMamutTable receive it.
     */
    private JACOBMamutAPI jacob;
    /**
     * Last status from MamutJacobTask; setMappingStep1 clears it while a new connection starts.
     */
    private JACOBMamutStatusEnum status;
    /**
     * Localized labels for each address part, loaded by partTxt; they are passed to the customer,
     * zip and country helpers as the part name.
     */
    public String consigneePart;
    public String returnAddressPart;
    public String pickupAdressPart;
    public String thirdPartAddressPart;
    public String deliveryAdressPart;
    public String notifyAddressPart;
    /**
     * Return dialog content and its window; the pane is loaded once in initialize, and the window
     * is built around it in setCustomReturnStage.
     */
    private AnchorPane customReturnPane;
    private Stage customReturnStage;
    public boolean conActivated;
    /**
     * Dangerous goods read by the last order lookup, passed to the dangerous goods dialog by
     * dgsAction.
     */
    public List<DGS> dgsResultList;
    public boolean validatePrinters;
    /**
     * Read by printWaybill to decide whether a dangerous goods waybill is printed when the waybill
     * box is not ticked; this class never assigns it.
     */
    public boolean dgsParcel;
    /**
     * Consignments of one single-parcel batch keyed by consignment ID, in the order their saves
     * succeeded. handleSaveSucceeded adds to it and calls multiSingleConsignment once its size
     * reaches the count in singleParcelTextField.
     */
    private LinkedHashMap<String, Consignment> singleConsignmentMap;
    public String webOrdreId;
    public String webOrderNo;
    /**
     * Label printer used by printConsignment, but only while printCheckBox is ticked.
     */
    @FXML
    public ComboBox<CargonizerAgentPrinter> printServiceComboBox;
    /**
     * Waybill printer; printWaybill uses it with the copy count from wayBillNoBox when the waybill
     * box is ticked.
     */
    @FXML
    public ComboBox<CargonizerAgentPrinter> printWaybillComboBox;
    @FXML
    public ComboBox<TransportAgreement> conTaCombo;
    /**
     * Package type choice; its identifier is matched against the PackageType identifiers for each
     * new row.
     */
    @FXML
    public ComboBox<CustomPackageTypeVO> parcelComboBox;
    @FXML
    public ComboBox<DeliveryTermsEnum> prepaymentComboBox;
    /**
     * setTableInfo compares table IDs against this table to give it the orange border, so this
     * table needs an fx:id.
     */
    @FXML
    public TableView<ParcelTableModel> packagesTable;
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
    /**
     * With this box ticked and a digit count in singleParcelTextField, createConsignment saves
     * that many separate consignments and AddPackageAction divides weight and volume by that
     * count.
     */
    @FXML
    public CheckBox singleParcelCheckBox;
    /**
     * Ticking it runs returnPackageCboxAction; when it is still ticked after a save,
     * afterSaveCargonizerConsignmentTask goes on to save a return consignment.
     */
    @FXML
    public CheckBox returnPackageCbox;
    /**
     * When ticked, AddPackageAction spreads the entered weight and volume over the package count
     * instead of giving each row the full amount.
     */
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
     * Order number field. Its text is the lookup key, goes to the save task as the order
     * reference, is logged by the order number log and decides whether order source write-back
     * runs after a save.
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
     * Consignee freight payer numbers, shown by consigneeFrightPayerAction; an orange border marks
     * a value the product requires.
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
     * Freight calculation button; valideFreightCalculation and freightCalculation show, hide,
     * enable or disable it.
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
     * Copy count for waybill printing. printWayBillAction selects its first item when the waybill
     * box is ticked, so the box must have at least one item by then.
     */
    @FXML
    public ComboBox<Integer> wayBillNoBox;
    @FXML
    public DatePicker conFromDate;
    @FXML
    public DatePicker conToDate;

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

    /**
     * Engines of the two status web views, set in loadSystemMessageWebViewConfiguration; only the
     * info engine has a load listener, and its page title decides whether the system message tab
     * is shown.
     */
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

    /**
     * Total volume as text with at most two decimals and a point as separator, set by
     * calculateTotals.
     */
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
    /**
     * Client built in createConsignment for the current save; kept in a field so the single-parcel
     * loop can map the form again through the same object.
     */
    public CargonizerConsignment cc;
    /**
     * True while an existing consignment is being edited. saveConsignmentTask then sends a patch
     * with patchConsignmentID instead of creating, removals update consolidation counts, and
     * updateafterSave and clearAction reset it and re-enable the agreement and product combos.
     */
    public boolean patchRegCon;
    /**
     * ID sent with a patch save; reset to an empty string when the edit ends.
     */
    public String patchConsignmentID;
    /**
     * Buttons of the order log dialog, created in readOrderNumberLogFile and compared by
     * alertAction, which runs after the dialog returns and so needs the same objects.
     */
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

    /**
     * True when a registered consignment was copied into the form. createConsignment then clears
     * parcel IDs and turns off patching so the copy is saved as new, and saveConsignmentTask skips
     * the consolidation search.
     */
    public boolean copyRegCon;
    /**
     * Identify the CSV row the current order came from. afterSaveCargonizerConsignmentTask deletes
     * that row only when all three are set, and both delete callbacks set them back to null.
     */
    public Integer fileRowId;
    public String fileName;
    public String fileOrderId;
    /**
     * When true, printWaybill also prints an A4 document with print type 3 using crmA4PrintValue,
     * which must then hold a printer and copy count.
     */
    public boolean crmPrint = false;
    public A4PrintPropertiesVO crmA4PrintValue;
    /**
     * Client kept after a successful connection test and passed to every lookup; tripletexOrder
     * holds the order found by the last lookup for updateTripletex.
     */
    private TripletexApiClient tripletexApiClient;
    private TripletexOrder tripletexOrder;
    /**
     * Connection objects kept after successful connection tests and passed to
     * ConsignmentLookupTask; they stay null when their source is not configured.
     */
    private Twenty47Connection twentyConnection;
    private PowerOfficeApiClient powerOfficeAPIClient;

    @FXML
    public MenuButton sentPDFDownloadButton;

    @FXML
    public MenuButton unsentPDFDownloadButton;

    /**
     * FXMLLoader calls this after injecting the controls and before setApp, so it only builds the
     * helpers and sets the starting layout; the mapping and the application are not known yet.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        lanuageResource = resources;
        // Message texts come from a second bundle in the locale of the FXML bundle, so labels and
        // messages follow the same language.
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

        selectedLabelPrinterFromFile = null;
        editInfoLabel.setVisible(false);
        copyCon2new.setVisible(Boolean.FALSE);
        copyCon2newSeperator.setVisible(Boolean.FALSE);
// initial settings of tabs

        consignmentTab.getTabs().remove(thridPartyTab);
        consignmentTab.getTabs().remove(pickupAddressTab);
        consignmentTab.getTabs().remove(deliveryAddressTab);
        consignmentTab.getTabs().remove(notifyPartyTab);
        setRemoveButtonDisable(true);
        // Only the pane is loaded here; the window around it needs the owner stage and is built
        // later in setCustomReturnStage from setConfig.
        loadCustomReturnDialog();
        // The system message tab starts hidden; onSystemMessageStateChanged adds it back depending
        // on the info page title.
        mainTab.getTabs().remove(systemMessageTab);

        patchRegCon = Boolean.FALSE;
        copyRegCon = Boolean.FALSE;
        nvitList = new ArrayList<>();
        disable();
    }

    /**
     * Puts the form into its starting state: totals, freight text and button, services, service
     * partner, prepayment, product, dangerous goods, freight payer options, package entry, single
     * parcel, return, subscription and saving controls are hidden or disabled.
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
        // Disables every TextField inside the package entry grid at once, so fields added to that
        // grid in FXML are covered without listing them.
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
     * Second setup step after initialize: stores the application, login and the mapping cache
     * keyed by sender ID, sets the static instance, loads the address part labels, sets table
     * placeholders and then validates the file location with setApp true, which starts the rest of
     * the setup.
     */
    public void setApp(CargonizerAgent application, LoginVO vo, CustomConsignmentController instance, Map<String, MainMappingVO> voMappingMap) {
        this.application = application;
        this.loginVO = vo;
        this.voMappingMap = voMappingMap;
        CustomConsignmentController.instance = instance;
        partTxt();

        // The packages table gets the idle placeholder, while the unsent and sent tables show the
        // loading placeholder until they are filled.
        setTableInfo(packagesTable, instance.messageLanguage.getString("noPackages"), Boolean.FALSE);
        setTableInfo(unsentTable, instance.lanuageResource.getString("Processing"), Boolean.TRUE);
        setTableInfo(sentTable, instance.lanuageResource.getString("Processing"), Boolean.TRUE);
        validateMappingFileLocation(Boolean.TRUE);

    }

    private void partTxt() {
        consigneePart = messageLanguage.getString("MsgConsignee");
        returnAddressPart = messageLanguage.getString("MsgReturnAddressPart");
        pickupAdressPart = messageLanguage.getString("MsgpickupAdressPart");
        thirdPartAddressPart =  messageLanguage.getString("MsgthidPartAddressPart");
        deliveryAdressPart = messageLanguage.getString("DeliveryPart");
        notifyAddressPart = messageLanguage.getString("NotifyAddressPart");
    }

    /**
     * Looks up the mapping of the logged-in sender; with no mapping nothing happens. When there
     * are no FTP settings and a file location is named that does not exist, the user either opens
     * the mapping screen with OK or the JVM exits with status 0. In every other case setConfig and
     * the web view setup run, but only when setApp is true; with false only the check is done.
     */
    public void validateMappingFileLocation(boolean setApp) {
        MainMappingVO mvo = this.voMappingMap.get(this.loginVO.getSenderID());
        if (mvo != null) {
            if (mvo.getMappingFTPVO() == null) {
                String filelocation = mvo.getMappingPropertiesVO().getFileLocation();
                if (StringUtils.isNotBlank(filelocation)) {
                    File file = new File(filelocation);
                    if (!file.exists()) {
                        msg = new StringBuilder();
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageDirectory")).append(" ").append(filelocation).append(" ").append(messageLanguage.getString("MessageInvalidDirectory"));
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("GoKonfiguration"));
                        Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), application.getStage());
                        alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
                        Optional<ButtonType> result = alert.showAndWait();
                        if (result.get() == ButtonType.OK) {
                            application.goToMapping(this.loginVO, false, this.voMappingMap, false, true, false, false, Boolean.FALSE);
                        } else {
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
     * Order matters: column helpers exist before loadMapping fills tables, country combos are
     * filled before mapping values are applied, the return window needs the application's stage,
     * and setUserInfo reads the selected sender, which needs the combos loadMapping fills when a
     * mapping exists.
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
     * Picks the mapping: from the cache when it is non-empty and no reload is asked, else from
     * local or remote XML according to the login flag, putting a loaded mapping back into the
     * cache. A non-empty cache without an entry for this sender gives null, which setMappingStep1
     * answers with the missing configuration alert. Load errors are only logged.
     */
    public void loadMapping(boolean validateSub, boolean reaload, boolean setApp) {
        MappingXML mappingXml = new MappingXML();
        try {
            if (!this.voMappingMap.isEmpty() && !reaload) {
                mainMappingVO = this.voMappingMap.get(this.loginVO.getSenderID());
            } else {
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
            LogManager.getLogger(CustomConsignmentController.class).fatal("Error loadMapping: {}", ex);
        }
        // A reload fetches the user and agreements again in the background before setMappingStep1;
        // a normal load continues at once.
        if (reaload) {
            reloadMappingWithTA(Boolean.FALSE, validateSub);
        } else {
            setMappingStep1(setApp, validateSub);
        }
    }

    /**
     * Fetches the user for the API key on a UserTask. Success refreshes agreements and printers
     * and reruns setMappingStep1; failure shows an error alert. setApp is passed on as given, and
     * loadMapping passes false here, so the combos are refilled with listener false.
     */
    private void reloadMappingWithTA(boolean setApp, boolean validateSub) {
        final UserTask ut = new UserTask(this.loginVO.getApiKey());
        ut.setOnSucceeded((WorkerStateEvent t) -> {
            _lambda$reloadMappingWithTA$2(setApp, validateSub, t);
        });
        ut.setOnFailed((WorkerStateEvent t) -> {
            _lambda$reloadMappingWithTA$3(t);
        });
        ut.start();
    }

    /**
     * Fills the combos and applies the mapping properties, then opens at most one order source
     * connection, checked in this order: getMamutMode, getTripletexMode, getTwenty47Mode,
     * getPowerOfficeMode, getVismaNetMode, getSquarespaceMode, getVixMode, getBigConMode,
     * getBusinessNxtMode. Each of those paths calls setMappingStep2 only after its connection
     * succeeds; with no source it runs at once. Without a mapping the user is sent to sender
     * change, mapping or the main menu.
     */
    private void setMappingStep1(boolean setApp, boolean validateSub) {
        if (mainMappingVO != null) {
            fillCombos(setApp);
            //fill mapping properties
            ccm.setMappingProperties(mainMappingVO, true);
            if (mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)) {
                // Mamut is connected through JACOB on a background task
                orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
                // An open connection is closed before a new JACOBMamutAPI replaces it, and status
                // is cleared until the new task reports.
                if (jacob != null) {
                    jacob.exitJACOB();
                }
                jacob = new JACOBMamutAPI();
                status = null;
                MamutJacobTask service = new MamutJacobTask(jacob, mainMappingVO.getMappingJACOBMamutSettingsVO());
                service.setOnSucceeded(event -> _lambda$setMappingStep1$4(service, event));
                service.start();
            } else {
                // Leaving Mamut mode also closes a connection left open from an earlier mapping.
                if (jacob != null) {
                    jacob.exitJACOB();
                }
                if (mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1)) {
                    setTripeltexConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1)) {
                    setTwentyfourSevenConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
                    setPowerOfficeConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)) {
                    validateVismaNetConnectionV3(true);
                } else if (mainMappingVO.getMappingPropertiesVO().getSquarespaceMode().equals(1)) {
                    validateSquarespaceConnection(true);
                } else if (mainMappingVO.getMappingPropertiesVO().getVixMode().equals(1)) {
                    setVixConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getBigConMode().equals(1)) {
                    setBigCommerceConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)) {
                    validateBusinessNxtConnection(true);
                } else {
                    setMappingStep2();
                }
            }
        } else {
            // With more than one sender the user can pick another one; with a single sender only
            // the mapping screen or the main menu remain.
            if (senderCombo.getItems().size() > 1) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageNoConfigurationChangeSender"));
                Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleCouldNotLoadMapping"), msg.toString(), application.getStage());
                alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
                Optional<ButtonType> result = alert.showAndWait();
                if (result.get() == ButtonType.OK) {
                    showSenderDialog();
                } else {
                    application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
                }
            } else {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageNoConfiguration"));
                Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleCouldNotLoadMapping"), msg.toString(), application.getStage());
                alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
                Optional<ButtonType> result = alert.showAndWait();
                if (result.get() == ButtonType.OK) {
                    application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
                } else {
                    application.hidepreloader = false;
                    application.goToMainMenu(loginVO, voMappingMap);
                }
            }
        }
        // validateSubscription queues its work on the FX thread and reads the selected sender,
        // whichever branch above ran.
        if (validateSub) {
            validateSubscription(validateSub);
        }
    }

    /**
     * Tests the connection on a background task. The success handler keeps the API client for
     * lookups and updates and calls setMappingStep2; until then the order field shows the
     * connecting prompt.
     */
    private void setTripeltexConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        TripletexConnectionTask service = new TripletexConnectionTask(mainMappingVO.getTripletexVO());
        service.setOnSucceeded(event -> _lambda$setTripeltexConnection$5(service, event));
        service.start();
    }

    /**
     * Same pattern as the Tripletex connection: the success handler keeps the connection object
     * for lookups and then calls setMappingStep2.
     */
    private void setTwentyfourSevenConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        Twenty47ConnectionTask service = new Twenty47ConnectionTask(mainMappingVO.getTwenty47VO());
        service.setOnSucceeded(event -> _lambda$setTwentyfourSevenConnection$6(service, event));
        service.start();
    }

    /**
     * Same pattern as the Tripletex connection: the success handler keeps the API client for
     * lookups and then calls setMappingStep2.
     */
    private void setPowerOfficeConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        PowerofficeConnectionTask service = new PowerofficeConnectionTask(mainMappingVO.getPowerOfficeVO(), false);
        service.setOnSucceeded(event -> _lambda$setPowerOfficeConnection$7(service, event));
        service.start();
    }

    /**
     * Runs on the calling thread, not as a task. A missing configuration or tenant ID shows the
     * error alert and stops. The access check may replace the access token, and the mapping XML is
     * rewritten only when the token text changed, for example when a token "a" becomes "b".
     * startup true continues setup with setMappingStep2; search and lookup calls pass false and
     * only check the token.
     */
    private void validateVismaNetConnectionV3(boolean startup) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3 vismaVO = mainMappingVO.getVismaNetvoV3();
        if (vismaVO == null) {
            showVismaConfigError("Missing Visma configuration");
            return;
        }
        if (vismaVO.getTenantId() == null || vismaVO.getTenantId().isBlank()) {
            showVismaConfigError("Missing Visma tenant id");
            return;
        }
        try {
            String oldAccessToken = vismaVO.getAccessToken();
            validateSalesOrderConnection(vismaVO);
            if (!StringUtils.equals(oldAccessToken, vismaVO.getAccessToken())) {
                new no.cyrerix.cargonizeragent.mapping.xml.MappingXML().saveMapping2XML(mainMappingVO, false, "", false);
            }
            orderTxt.setPromptText("");
            if (startup) {
                setMappingStep2();
            }
        } catch (Exception ex) {
            showVismaConfigError(ex.getMessage());
        }
    }

    /**
     * Shows the connecting prompt, then lets VismaNetConnectV3 check sales order access; any
     * failure reaches the caller as an exception and ends in showVismaConfigError.
     */
    private void validateSalesOrderConnection(MappingVismaNetVOV3 vismaVO) throws Exception {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        VismaNetConnectV3 vnc = new VismaNetConnectV3();
        vnc.validateSalesOrderAccess(vismaVO);
    }

    /**
     * The alert has one button, Open configuration, which opens the mapping screen. Closing the
     * alert another way returns no button or a different one, so the user stays on this screen.
     */
    private void showVismaConfigError(String errorText) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(errorText);
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("VismaConnectionRefused"), msg.toString(), instance.application.getStage());
        ButtonType openConfigButton = new ButtonType("Open configuration");
        alert.getButtonTypes().setAll(openConfigButton);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == openConfigButton) {
            instance.application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
        }
    }

    /**
     * Same flow as the Visma.net check, but four token values are compared: access token, refresh
     * token and both expiry times. When any of them changed, the refresh and save times are set to
     * the current epoch seconds and the mapping XML is rewritten. A missing configuration or a
     * blank access token stops with the error alert.
     */
    private void validateSquarespaceConnection(boolean startup) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO squarespaceVO = mainMappingVO.getSquarespaceVO();
        if (squarespaceVO == null) {
            showSquarespaceConfigError("Missing Squarespace configuration");
            return;
        }
        if (org.apache.commons.lang3.StringUtils.isBlank(squarespaceVO.getAccessToken())) {
            showSquarespaceConfigError("Missing Squarespace access token");
            return;
        }
        try {
            String oldAccessToken = squarespaceVO.getAccessToken();
            String oldRefreshToken = squarespaceVO.getRefreshToken();
            String oldAccessExpiresAt = squarespaceVO.getAccessTokenExpiresAt();
            String oldRefreshExpiresAt = squarespaceVO.getRefreshTokenExpiresAt();
            validateSquarespaceAccess(squarespaceVO);
            // Example: an unchanged access token but a new access expiry time still counts as
            // refreshed, so the new expiry is saved.
            boolean refreshed = !org.apache.commons.lang3.StringUtils.equals(oldAccessToken, squarespaceVO.getAccessToken())
                    || !org.apache.commons.lang3.StringUtils.equals(oldRefreshToken, squarespaceVO.getRefreshToken())
                    || !org.apache.commons.lang3.StringUtils.equals(oldAccessExpiresAt, squarespaceVO.getAccessTokenExpiresAt())
                    || !org.apache.commons.lang3.StringUtils.equals(oldRefreshExpiresAt, squarespaceVO.getRefreshTokenExpiresAt());
            if (refreshed) {
                squarespaceVO.setTokenRefreshedAt(String.valueOf(java.time.Instant.now().getEpochSecond()));
                squarespaceVO.setTokenSavedAt(String.valueOf(java.time.Instant.now().getEpochSecond()));
                mainMappingVO.setSquarespaceVO(squarespaceVO);
                no.cyrerix.cargonizeragent.mapping.xml.MappingXML mxml = new no.cyrerix.cargonizeragent.mapping.xml.MappingXML();
                mxml.saveMapping2XML(mainMappingVO, false, "", false);
            }
            orderTxt.setPromptText("");
            if (startup) {
                setMappingStep2();
            }
        } catch (Exception ex) {
            showSquarespaceConfigError(ex.getMessage());
        }
    }

    private void validateSquarespaceAccess(MappingSquarespaceVO squarespaceVO) throws Exception {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        SquarespaceConnect sc = new SquarespaceConnect();
        sc.validateSquarespaceAccess(squarespaceVO);
    }

    /**
     * Builds a bulleted error text: the service's own message when one is found, then created and
     * expiry times for both tokens derived from the stored expiry values. The created time assumes
     * fixed lifetimes of 1800 seconds (30 minutes) for the access token and 604800 seconds (7
     * days) for the refresh token.
     */
    private void showSquarespaceConfigError(String errorText) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO squarespaceVO = mainMappingVO.getSquarespaceVO();
        String squarespaceMessage = extractSquarespaceMessage(errorText);
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append("Connection to Squarespace failed.");
        if (org.apache.commons.lang3.StringUtils.isNotBlank(squarespaceMessage)) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Squarespace session is no longer valid: ").append(squarespaceMessage).append(".");
        } else {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Squarespace session is no longer valid.");
        }
        if (squarespaceVO != null) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Access token created: ").append(formatTokenCreatedAt(squarespaceVO.getAccessTokenExpiresAt(), 1800L));
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Access token expires: ").append(formatEpochSeconds(squarespaceVO.getAccessTokenExpiresAt()));
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Refresh token created: ").append(formatTokenCreatedAt(squarespaceVO.getRefreshTokenExpiresAt(), 604800L));
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Refresh token expires: ").append(formatEpochSeconds(squarespaceVO.getRefreshTokenExpiresAt()));
        }
        msg.append(AlertFormat.lineSeperator).append('\u2022').append("You must authenticate Squarespace again to continue using the integration.");
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Squarespace connection refused", msg.toString(), instance.application.getStage());
        ButtonType openConfigButton = new ButtonType("Open configuration");
        alert.getButtonTypes().setAll(openConfigButton);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == openConfigButton) {
            instance.application.goToMapping(loginVO, false, voMappingMap, false, false, false, false, true);
        }
    }

    /**
     * Returns the first "message" string value found in JSON-like error text, the whole text when
     * none is found, or an empty string for blank input. Example: {"type":"x","message":"Token
     * expired"} gives Token expired. The pattern stops at the first quote inside the value.
     */
    private String extractSquarespaceMessage(String errorText) {
        if (org.apache.commons.lang3.StringUtils.isBlank(errorText)) {
            return "";
        }
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\"message\"\\s*:\\s*\"([^\"]+)\"");
        java.util.regex.Matcher matcher = pattern.matcher(errorText);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return errorText;
    }

    /**
     * expiresAt is epoch seconds, possibly with a fraction, so it is parsed as a double and
     * truncated. Example: "1700001800.5" with lifetime 1800 gives 1700001800 − 1800 = 1700000000,
     * formatted in the system time zone. Blank or unparsable input gives Unknown.
     */
    private String formatTokenCreatedAt(String expiresAt, long lifetimeSeconds) {
        if (org.apache.commons.lang3.StringUtils.isBlank(expiresAt)) {
            return "Unknown";
        }
        try {
            double expires = Double.parseDouble(expiresAt);
            long created = (long) expires - lifetimeSeconds;
            return java.time.Instant.ofEpochSecond(created)
                    .atZone(java.time.ZoneId.systemDefault())
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ex) {
            return "Unknown";
        }
    }

    /**
     * Parses epoch seconds as a double, truncates, and formats them in the system time zone with
     * the same pattern; blank or unparsable input gives Unknown.
     */
    private String formatEpochSeconds(String epochSeconds) {
        if (org.apache.commons.lang3.StringUtils.isBlank(epochSeconds)) {
            return "Unknown";
        }
        try {
            double value = Double.parseDouble(epochSeconds);
            return java.time.Instant.ofEpochSecond((long) value)
                    .atZone(java.time.ZoneId.systemDefault())
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ex) {
            return "Unknown";
        }
    }

    /**
     * A missing configuration shows an alert and returns before any task starts, so
     * setMappingStep2 does not run and the order field keeps the connecting prompt. Otherwise the
     * connection task's success handler continues setup.
     */
    private void setVixConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        if (mainMappingVO.getVixVO() == null) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Missing Wix configuration");
            Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused", msg.toString(), application.getStage());
            alert.showAndWait();
            return;
        }
        VixConnectionTask service = new VixConnectionTask(mainMappingVO.getVixVO());
        service.setOnSucceeded(event -> _lambda$setVixConnection$8(service, event));
        service.start();
    }

    /**
     * Same flow as the Wix connection: missing configuration stops with an alert, otherwise the
     * task's success handler continues setup.
     */
    private void setBigCommerceConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        if (mainMappingVO.getBigComVO() == null) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Missing BigCommerce configuration");
            Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
            alert.showAndWait();
            return;
        }
        BigCommerceConnectionTask service = new BigCommerceConnectionTask(mainMappingVO.getBigComVO());
        service.setOnSucceeded(event -> _lambda$setBigCommerceConnection$9(service, event));
        service.start();
    }

    /**
     * Runs on the calling thread. ensureValidToken may refresh the tokens; when the access token,
     * refresh token or expiry time differ afterwards, the refresh time is stamped and the mapping
     * XML is rewritten. startup true continues with setMappingStep2. Missing configuration, a
     * blank token or any exception ends in the error alert.
     */
    private void validateBusinessNxtConnection(boolean startup) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO nxtVO = mainMappingVO.getBusinessNxtVO();
        if (nxtVO == null) {
            showBusinessNxtConfigError("Manglende Business NXT konfigurasjon");
            return;
        }
        if (org.apache.commons.lang3.StringUtils.isBlank(nxtVO.getAccessToken())) {
            showBusinessNxtConfigError("Manglende Business NXT access token");
            return;
        }
        try {
            String oldAccessToken = nxtVO.getAccessToken();
            String oldRefreshToken = nxtVO.getRefreshToken();
            java.time.LocalDateTime oldExpiresAt = nxtVO.getExpiresAt();
            no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect connect = new no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect();
            connect.ensureValidToken(nxtVO);
            boolean refreshed = !org.apache.commons.lang3.StringUtils.equals(oldAccessToken, nxtVO.getAccessToken())
                    || !org.apache.commons.lang3.StringUtils.equals(oldRefreshToken, nxtVO.getRefreshToken())
                    || !java.util.Objects.equals(oldExpiresAt, nxtVO.getExpiresAt());
            if (refreshed) {
                nxtVO.setTokenRefreshedAt(String.valueOf(java.time.Instant.now().getEpochSecond()));
                mainMappingVO.setBusinessNxtVO(nxtVO);
                no.cyrerix.cargonizeragent.mapping.xml.MappingXML mxml = new no.cyrerix.cargonizeragent.mapping.xml.MappingXML();
                mxml.saveMapping2XML(mainMappingVO, false, "", false);
            }
            orderTxt.setPromptText("");
            if (startup) {
                setMappingStep2();
            }
        } catch (Exception ex) {
            showBusinessNxtConfigError(ex.getMessage());
        }
    }

    /**
     * Shows the message as given; the single Open configuration button opens the mapping screen,
     * and closing the alert otherwise keeps the user here.
     */
    private void showBusinessNxtConfigError(String message) {
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Visma Business NXT connection refused", message, instance.application.getStage());
        ButtonType openConfigButton = new ButtonType("Open configuration");
        alert.getButtonTypes().setAll(openConfigButton);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == openConfigButton) {
            instance.application.goToMapping(loginVO, false, voMappingMap, false, false, false, true, false);
        }
    }

    private void fillCombos(boolean listener) {
        cutil.fillComboxses(listener);
    }

    /**
     * Sets the input mode. Manual mode disables order search and focuses the consignee number
     * field when getCursorCustNoRadio is 1, else the consignee name field. Otherwise the order
     * field and search button are enabled, and focus goes to the search button when SQL settings
     * have update statements, or to the order field.
     */
    private void setMappingStep2() {
        if (mainMappingVO.getMappingPropertiesVO().getManualMode().equals(1)) {
            orderTxt.setDisable(true);
            searchButton.setDisable(true);
            if (mainMappingVO.getMappingPropertiesVO().getCursorCustNoRadio().equals(1)) {
                consigneeCustomerNrTxt.requestFocus();
            } else {
                if (mainMappingVO.getMappingPropertiesVO().getCursorCustNameRadio().equals(1)) {
                    consigneeNameTxt.requestFocus();
                } else {
                    consigneeNameTxt.requestFocus();
                }
            }
        } else {
            orderTxt.setDisable(false);
            searchButton.setDisable(false);
            if (mainMappingVO.getMappingSqlSettingsVO() != null) {
                if (mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList() == null || mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList().isEmpty()) {
                    orderTxt.requestFocus();
                } else {
                    searchButton.requestFocus();
                }
            } else {
                orderTxt.requestFocus();
            }
        }
    }

    @FXML
    private void enterSearch(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            searchOperation();
        }
    }

    @FXML
    private void searchAction(ActionEvent event) {
        searchOperation();
    }

    /**
     * Chooses the search path. When orderNumberStatus allows an order number, a typed number is
     * looked up directly; with a blank field DB mode plus an order list SQL opens the DB order
     * list, else an info alert explains that nothing can be searched. Otherwise the order list is
     * opened by getSquarespaceMode, getVixMode, getBigConMode or getOrderList, in that order, or
     * the missing source alert appears.
     */
    public void searchOperation() {
        if (orderNumberStatus()) { //if not empty search order Number
            if (StringUtils.isNotBlank(orderTxt.getText())) {
                searchOrderNyNo();
            } //SQL order sql is set and db mode is active, search in database
            else if (mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1) && mainMappingVO.getMappingSqlSettingsVO().getOrderListSql() != null && !mainMappingVO.getMappingSqlSettingsVO().getOrderListSql().isEmpty()) {
                searchOrderListDB();
            } //Show error dialog, both order source order number and order sql is missing    
            else {
                CouldNotSearchMSg();
            }
        } //Squarespace is seleceted
        else if (mainMappingVO.getMappingPropertiesVO().getSquarespaceMode().equals(1)) {
            searchOrderListSquarespace();
        } //Vix is seleceted
        else if (mainMappingVO.getMappingPropertiesVO().getVixMode().equals(1)) {
            searchOrderListVix();
        } //BigCommerce is seleceted
        else if (mainMappingVO.getMappingPropertiesVO().getBigConMode().equals(1)) {
            searchOrderListBigCommerce();
        } else if (mainMappingVO.getMappingPropertiesVO().getOrderList().equals(1)) {
            searchOrderListFiles();
        } else {
            missingOrderSource();
        }
    }
        
    /**
     * False when the mapping uses an order list (getOrderList 1), or when none of the DB, Mamut,
     * FTP, Tripletex, Twenty47, VismaNet, BusinessNxt or PowerOffice mode flags is 1 and no order
     * number field is mapped; true otherwise. Example: only Squarespace mode with no mapped order
     * number gives false, so searchOperation opens the Squarespace order list instead.
     */
    private boolean orderNumberStatus() {
        boolean orderNumberStatus = true;
        if (mainMappingVO.getMappingPropertiesVO().getOrderList().equals(1)) {
            orderNumberStatus = false;
        }
        
        // No order source is configured and no order number is mapped
        if(!mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getFtpMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1) 
                && !mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)
                && StringUtils.isBlank(mainMappingVO.getMappingPropertiesVO().getOrderNumber())){
            orderNumberStatus = false;
        }
                
        return orderNumberStatus;
    }    
    
    
    /**
     * OK opens the mapping screen; Cancel, or any other close, returns to the main menu.
     */
    private void missingOrderSource() {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator)
                .append('\u2022').append(messageLanguage.getString("MessageMissingOrdernummerSource"));       
        Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleOrderNumberSourceMissing"), msg.toString(), application.getStage());
        alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
        Optional<ButtonType> result = alert.showAndWait();
          if (result.get() == ButtonType.OK) {
             application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
          }else{
              application.hidepreloader = false;
              application.goToMainMenu(loginVO, voMappingMap);
          }
    } 
    
    private void CouldNotSearchMSg() {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator)
                .append('\u2022').append(messageLanguage.getString("MessageOrdernumberMissing"));
        Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleCouldNotSearch"), msg.toString(), application.getStage());
        a.showAndWait();
    } 
    
    
    /**
     * Loads order numbers with the order list SQL on a background task; its handler opens the
     * order list dialog, or reports the task's error text or an empty result.
     */
    private void searchOrderListDB(){
        CargonizerOrderListTask service = new CargonizerOrderListTask(mainMappingVO);
        service.setOnSucceeded(evt -> _lambda$searchOrderListDB$10(service, evt));
        service.start();                  
    }
    
    /**
     * Reads the order files on a background task; its handler may first report errors for some
     * files and still opens the list with the consignments that were read.
     */
    private void searchOrderListFiles(){
        CargonizerOrderListFileTask service = new CargonizerOrderListFileTask(mainMappingVO);
        service.setOnSucceeded(evt -> _lambda$searchOrderListFiles$11(service,evt));
        service.start();          
    }
    
    /**
     * The token check runs first on the calling thread with startup false; the order list task
     * starts afterwards even when that check showed an error alert.
     */
    private void searchOrderListSquarespace(){
        validateSquarespaceConnection(false);
        SquarespaceTaskOrderListTask service = new SquarespaceTaskOrderListTask(mainMappingVO);
        service.setOnSucceeded(evt -> _lambda$searchOrderListSquarespace$12(service,evt));
        service.start();     
    }   
    
    /**
     * A missing configuration stops with an alert. Otherwise the connection test runs first, and
     * its success handler starts the order list task only when the test returned true without an
     * error text.
     */
    private void searchOrderListVix(){
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        if(mainMappingVO.getVixVO() == null){
         msg = new StringBuilder();
         msg.append(AlertFormat.lineSeperator)
                 .append('\u2022').append("Missing Wix configuration");      
         Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused", msg.toString(), application.getStage());
         a.showAndWait();
         return;
        }
               
        VixConnectionTask connectionService = new VixConnectionTask(mainMappingVO.getVixVO());
        connectionService.setOnSucceeded(evt -> _lambda$searchOrderListVix$14(connectionService,evt));
        connectionService.start();           
    }
    
    /**
     * Same two-step flow as the Wix order list: a connection test, then the order list task when
     * the test succeeds.
     */
    private void searchOrderListBigCommerce(){
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        if(mainMappingVO.getBigComVO() == null){
         msg = new StringBuilder();
         msg.append(AlertFormat.lineSeperator)
                 .append('\u2022').append("Missing BigCommerce configuration");      
         Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
         a.showAndWait();
         return;
        }
               
        BigCommerceConnectionTask connectionService = new BigCommerceConnectionTask(mainMappingVO.getBigComVO());
        connectionService.setOnSucceeded(evt -> handleBigCommerceConnectionResult(connectionService,evt));
        connectionService.start();           
    } 
    
    /**
     * Shows consignments already read from files or a web shop in a window-modal dialog owned by
     * the main stage and blocks until it closes; webOrder is passed on to the dialog. A load
     * failure is only logged, so the user sees nothing.
     */
    private void openOrderFileListDialog(List<Consignment> conList, boolean webOrder) {

        try {          
            FXMLLoader loader = new FXMLLoader(CustomConsignmentOrderListController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomConsignmentFileOrderList.fxml"));
            loader.setResources(instance.lanuageResource);
            AnchorPane page = (AnchorPane) loader.load();

            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(instance.application.getStage());
            dialogStage.setResizable(false);

            Scene scene = new Scene(page);
            dialogStage.setScene(scene);

            DialogUtil dialogUtil = new DialogUtil();
            dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

            CustomConsignmentFileOrderListController orderList = loader.getController();
            orderList.setDialog(dialogStage, conList, webOrder);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            
            dialogStage.showAndWait();

        } catch (IOException ex) {
            LogManager.getLogger(CargonizerAgent.class).fatal("Failed to load Order list stage: {}", ex.getMessage());
        }
    }
    
    
    /**
     * Shows plain order numbers from the DB order list in a window-modal dialog and blocks until
     * it closes; a load failure is only logged.
     */
    private void openOrderListDialog(List<String> resultList) {

        try {          
            FXMLLoader loader = new FXMLLoader(CustomConsignmentOrderListController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomConsignmentOrderList.fxml"));
            loader.setResources(instance.lanuageResource);
            AnchorPane page = (AnchorPane) loader.load();

            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(instance.application.getStage());
            dialogStage.setResizable(false);

            Scene scene = new Scene(page);
            dialogStage.setScene(scene);

            DialogUtil dialogUtil = new DialogUtil();
            dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

            CustomConsignmentOrderListController orderList = loader.getController();
            orderList.setDialog(dialogStage, resultList);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            
            dialogStage.showAndWait();

        } catch (IOException ex) {
            LogManager.getLogger(CargonizerAgent.class).fatal("Failed to load Order list stage: {}", ex.getMessage());
        }
    } 
       
    
    /**
     * Looks up one order: refreshes the product and agreement lists from the selected sender,
     * checks the Visma.net or Business NXT token synchronously when that mode is on, clears the
     * form while passing false for clearOrderNr, and starts ConsignmentLookupTask with every
     * source client held here. handleOrderSearchResult fills the form.
     */
    private void searchOrderNyNo() {
        // A sender must be selected, because both lists are read from the sender combo value and a
        // null value fails in the getter call.
        mainMappingVO.setProductList(getProductList());
        mainMappingVO.setTransportAgreementList(getTransportAgreementList());
        
        
        if(mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)){
            validateVismaNetConnectionV3(false);
        }
        
        if(mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)){
            validateBusinessNxtConnection(false);
        }
               
        // Read before clearNodes runs, so the task and the result messages use the number exactly
        // as typed.
        String ordernr = orderTxt.getText();
        clearNodes(false, false);
        ConsignmentLookupTask service = new ConsignmentLookupTask(mainMappingVO, ordernr, jacob, tripletexApiClient, twentyConnection, powerOfficeAPIClient);
        service.setOnSucceeded(evt -> handleOrderSearchResult(service, ordernr, evt));
        service.start();                     
    }
       
    private List<TransportAgreement> getTransportAgreementList() {
        return senderCombo.getValue().getTransportAgreementList();
    }
    
    public List<Product> getProductList() {
        return senderCombo.getValue().getProductList();
    }
    
    @FXML
    private void dgsAction(ActionEvent event) {
        // Opens the dangerous goods dialog with no first argument and the goods found by the last
        // order lookup.
        ccdgu.openDGSDialog(null, dgsResultList);
    }
    
    /**
     * Adds package rows from the entry grid. A product other than the "xxxx" entry is needed, and
     * any ccvpv validation message blocks the add. Otherwise it creates the rows with the same
     * values, recalculates totals, resets the count to 1, clears the grid and reapplies the
     * mapping's default parcel values.
     */
    @FXML
    private void AddPackageAction(ActionEvent event) {
        if(productComboBox.getValue() != null  && !productComboBox.getValue().getId().equals("xxxx")) {
             StringBuilder sb = ccvpv.validatePackagesValues();
            if(sb.length() > 0) {
                Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleCouldNotAddPackage"), sb.toString(), application.getStage()); 
                a.showAndWait();
            }else {
                
                // With a parcel number series, no more packages than available numbers
                if(parcelNumberSeries && parcelNrlist != null && !parcelNrlist.isEmpty() && (packageDataList != null && !packageDataList.isEmpty()) && parcelNrlist.size() == packageDataList.size()){
                    if (parcelNrlist.size() == packageDataList.size()) {
                            StringBuilder sbb = new StringBuilder();
                            sbb.append(AlertFormat.lineSeperator)
                                    .append('\u2022').append(instance.messageLanguage.getString("CustomNoSeries"));
                             sbb.append(AlertFormat.lineSeperator)
                                    .append('\u2022').append(instance.messageLanguage.getString("MaxParcels"));
                             sbb.append(AlertFormat.lineSeperator)
                                    .append('\u2022').append(instance.messageLanguage.getString("MessageNumberOfParcels")).append(" ").append(parcelNrlist.size());
                                 parcelNrlist.forEach(s -> {
                                     sbb.append(AlertFormat.lineSeperator)
                                      .append("     ").append('\u2022').append(instance.messageLanguage.getString("ParcelNumber")).append(s);});
                         Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleCouldNotAddPackage"), sbb.toString(), application.getStage()); 
                         a.showAndWait();
                         
                     }
                }else{              
                // This branch runs when no parcel number series applies, the table is still empty,
                // or series numbers remain.
                nrPackagesTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                // Products that need weight or volume get orange borders on those fields after
                // each add.
                if (productComboBox.getValue().isRequiredWeightOrVolume()){
                    weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                    volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                   
                }
                Integer nrPackages = Integer.valueOf(nrPackagesTxt.getText());  
                Float weight = getFloatValue(weightTxt.getText());   
                Float volume = getFloatValue(volumeTxt.getText());   
                 
                // Weight and volume are divided when distribution is ticked and either the product
                // allows more than one item or a single-parcel count is given; that count then
                // replaces the package count as divisor. Example: 10 kg over 3 packages gives
                // 3.333…, rounded to 3.33 per row, so the totals show 9.99 kg.
                if(distributeWeightCB.isSelected() && (!productComboBox.getValue().getMaxItems().equals(1) || (singleParcelCheckBox.isSelected() && StringUtils.isNotBlank(singleParcelTextField.getText())))){
                    if (singleParcelCheckBox.isSelected() && StringUtils.isNotBlank(singleParcelTextField.getText())){
                        nrPackages = Integer.valueOf(singleParcelTextField.getText());   
                    }
                    weight = weight / nrPackages;                    
                    // Locale.US forces a point as decimal separator, so Float.valueOf can parse
                    // the rounded text in any system locale.
                    String weightString = String.format(Locale.US, "%.2f", weight);
                    weight = Float.valueOf(weightString);
                    volume = volume / nrPackages;
                    String volumetString = String.format(Locale.US, "%.2f", volume);
                    volume = Float.valueOf(volumetString);
                }
               
                // With a max of one item no split is done unless a single parcel count is filled,
                // so with 10 kg over 2 packages a single row of 10 kg is added.
                if (productComboBox.getValue().getMaxItems().equals(1)){
                    nrPackages = 1;
                }
              
                // Each row gets the package type matched from the parcel combo identifier, null
                // when no PackageType matches, the shared weight and volume, the other grid values
                // and the package count as text in its last argument.
                for (int i = 0 ; i < nrPackages ; i++) {
                    if(parcelComboBox.getValue() != null){
                        ParcelTableModel p = new ParcelTableModel(getValidPackageType(parcelComboBox.getValue().getIdentifier()),
                                weight, 
                                getFloatValue(lengthTxt.getText()), 
                                getFloatValue(widthTxt.getText()), 
                                getFloatValue(heightTxt.getText()), 
                                volume, 
                                getFloatValue(ppTxt.getText()), 
                                getFloatValue(lmTxt.getText()), 
                                descriptionTxt.getText(), dgsList, 
                                false,
                                insuranceAmountTxt.getText(),
                                "",
                                String.valueOf(nrPackages));
                         packageDataList.add(p);                        
                    }
                }
                // Cleared so the dangerous goods entries are not attached to the next add as well.
                dgsList = null;
                calculateTotals(false); 
                nrPackagesTxt.setText("1");
                saveButton.requestFocus();
                parcelHbox.getChildren().stream().filter((node) -> (node instanceof TextField)).forEach((node) -> {
                    ccg.clearTextField(node);
                });
                // The grid fields were just cleared, so the mapping's default parcel values are
                // written back for the next package.
                ccm.setDefaultParcelInfo(mainMappingVO);
                }
            }
        }else {  
            StringBuilder sb = new StringBuilder();
            sb.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(messageLanguage.getString("TitleCouldNotAddPackage"));
             sb.append(AlertFormat.lineSeperator)
             .append('\u2022').append(messageLanguage.getString("ProdMissing"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotAddPackage"), sb.toString(), application.getStage()); 
            a.showAndWait();
        }
    }
    
    /**
     * Linear search over PackageType; returns null when no identifier matches.
     */
    private PackageType getValidPackageType(String id) {
        PackageType packageType = null;
        for(PackageType pt : PackageType.values() ) {
            if(pt.getIdentifier().equals(id)){
                packageType = pt;
                break;
            }
        }
        return packageType;
    }
    
    /**
     * Cleans the text with vcp.validateInput and parses the result; blank cleaned text gives 0. An
     * unparsable cleaned value throws NumberFormatException.
     */
    private Float getFloatValue(String value) {
        String s = vcp.validateInput(value);
        float fValue = 0;
        if (!StringUtils.isBlank(s)) {
            fValue = Float.parseFloat(s);
        }
        return fValue;
    }
    
    /**
     * Sums weight and volume over all rows, skipping NaN values, and formats with up to two
     * decimals and a point. Example: 1.5 and 2.25 give "3.75 KG"; 2.0 gives "2 KG", because "#.##"
     * drops trailing zeros. search true makes valideFreightCalculation return false without
     * touching the UI, so no freight calculation starts.
     */
    public void calculateTotals(boolean search) {
       float totalKG = 0;
       float totalVolum = 0;

        if(packageDataList != null && !packageDataList.isEmpty()){
            totalKG = packageDataList.stream().filter(ptm -> !Float.isNaN(ptm.getWeight())).map(ptm -> ptm.getWeight()).reduce(totalKG, (accumulator, _item) -> accumulator + _item);
            totalVolum = packageDataList.stream().filter(ptm -> !Float.isNaN(ptm.getVolume())).map(ptm -> ptm.getVolume()).reduce(totalVolum, (accumulator, _item) -> accumulator + _item);
        }

       DecimalFormatSymbols decfmtsymb = new DecimalFormatSymbols(Locale.US);
       DecimalFormat total = new DecimalFormat("#.##",decfmtsymb);  
       String formatted = total.format(totalKG);
       
      
        numberKgTxt.setText(formatted + " KG");
        totaltVolum = total.format(totalVolum);       
        Integer i =  packagesTable.getItems().size();
        numberPackagesTxt.setText(i.toString());   
        if (valideFreightCalculation(search)){
            freightCalculation();
        }
        totalsTxt.setVisible(true); 
        numberPackagesTxt.setVisible(true); 
        numberKgTxt.setVisible(true); 
        saveButton.requestFocus();
        
      }
    
    /**
     * runLater moves focus to the save button after the default Tab handling has run, so the save
     * button keeps the focus.
     */
    @FXML
    private void checkboxKeyPress( KeyEvent event) {
        if(event.getCode() == KeyCode.TAB){
            Platform.runLater(() -> {
                saveButton.requestFocus();
                event.consume();
                });
        }
    }



    /**
     * Sets every row's selected flag to match the select-all box and mirrors it in the table
     * selection; the remove button is enabled only when the box is ticked and the table has rows.
     */
    @FXML
    private void selectAllPackagesAction(ActionEvent event) {
        packageDataList.stream().map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if (selectAllCheckBox.isSelected()) {
                packagesTable.getSelectionModel().select(item);
                removeParcelButton.setDisable(false);
            } else {
                packagesTable.getSelectionModel().clearSelection();
                removeParcelButton.setDisable(true);
            }
        });
    }

    /**
     * Removes every row whose selected flag is set. While editing an existing consignment, the
     * removed parcel IDs go to updateConsolidationNo. Afterwards the remove button is disabled as
     * soon as any remaining row is unselected; an empty table also unticks select-all and clears
     * the custom return. Totals are recalculated. With nothing selected an error alert appears.
     */
    @FXML
    private void RemovePackageAction(ActionEvent event) {
        List<ParcelTableModel> items = new ArrayList<>();
        List<String> parcelIDupdateList = new ArrayList<>();
        packageDataList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
            if(true == patchRegCon){
                parcelIDupdateList.add(p.getParcelID());
            }
            items.add(p);
        });
        if (!items.isEmpty()) {
            packageDataList.removeAll(items);
            if(true == patchRegCon){
                updateConsolidationNo(parcelIDupdateList);
            }
            setTableInfo(instance.packagesTable, instance.lanuageResource.getString("noPackages"), false);
            if (!packageDataList.isEmpty()) {
                // disable removal as soon as any remaining package is unselected
                for(ParcelTableModel item: packageDataList) {
                    if(!item.getSelected()){
                        removeParcelButton.setDisable(true);
                        break;
                    }
                }
            } else {
                selectAllCheckBox.setSelected(false);
                ccg.clearCustomReturn(true);
                removeParcelButton.setDisable(true);
            }
            calculateTotals(false);
        } else {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator);
            msg.append('\u2022').append(messageLanguage.getString("TitleCanNotRemovePackage"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotRemove"), msg.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * For every remaining row whose parcel ID equals a removed ID, decreases its consolidation
     * amount text by one per match. Example: "3" becomes "2". A non-numeric amount throws
     * NumberFormatException.
     */
    private void updateConsolidationNo(List<String> parcelIDupdateList) {
        for(ParcelTableModel pt : packageDataList){
            for(String s : parcelIDupdateList){
                if(StringUtils.isNotBlank(pt.getParcelID()) && pt.getParcelID().equals(s) && pt.getConsolidationAmount() != null){
                    String amount = pt.getConsolidationAmount();
                    int no = Integer.valueOf(amount);
                    int newNo = no -1;
                    amount = String.valueOf(newNo);
                    pt.setConsolidationAmount(amount);
                }
            }

        }
    }

    public void setRemoveButtonDisable(boolean status){
        removeParcelButton.setDisable(status);
    }

    @FXML
    private void printServiceAction(ActionEvent event) {
        if(printCheckBox.isSelected()){
            printServiceComboBox.setDisable(false);
        } else {
            printServiceComboBox.setDisable(true);
        }
    }

    /**
     * Ticking enables the waybill printer and copy count and selects the first copy count;
     * unticking disables both and clears the count.
     */
    @FXML
    private void printWayBillAction(ActionEvent event) {
        if(printWayBillCheckBox.isSelected()){
            printWaybillComboBox.setDisable(false);
            wayBillNoBox.setDisable(false);
            wayBillNoBox.setValue(wayBillNoBox.getItems().get(0));

        } else {
            printWaybillComboBox.setDisable(true);
            wayBillNoBox.setDisable(true);
            wayBillNoBox.setValue(null);
        }
    }

    /**
     * Makes the consignee the freight payer: unticks third party payer, hides its fields and
     * removes its tab. The customer number field is always shown, orange when the product requires
     * it, else white; the agent number field is always shown, orange when required. A selected
     * product is needed, since its value is read without a null check.
     */
    @FXML
    private void consigneeFrightPayerAction(ActionEvent event) {
        if(consigneeFrightPayerChechBox.isSelected()){
            consigneeFPCustomerNumberTxt.setDisable(false);
            thirdPartyFrightPayChechBox.setSelected(false);
            thirdPartFPCustomerNumberTxt.setVisible(false);
            thirdPartFPAgentNumberTxt.setVisible(false);

            if(consignmentTab.getTabs().contains(thridPartyTab)){
                consignmentTab.getTabs().remove(thridPartyTab);
            }

            if(productComboBox.getValue().isRequiresConsigneeFreightPayerCustomerNumber()){
                consigneeFPCustomerNumberTxt.setVisible(true);
                consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            }else{
                consigneeFPCustomerNumberTxt.setVisible(true);
                consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            }

            if(productComboBox.getValue().isConsigneeFreightPayerAgentNumberRequired() || productComboBox.getValue().isConsigneeFreightPayerAgentNumberPossible()){
                consigneeFPAgentNumberTxt.setVisible(true);
                if(productComboBox.getValue().isConsigneeFreightPayerAgentNumberRequired()){
                    consigneeFPAgentNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                } else{
                    consigneeFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }

            }else{
                consigneeFPAgentNumberTxt.setVisible(true);
            }
        } else {
            consigneeFPCustomerNumberTxt.setVisible(false);
            consigneeFPAgentNumberTxt.setVisible(false);
        }
    }

    /**
     * Ticking makes a third party the payer: unticks consignee payer, adds the third party tab and
     * shows its customer number field, always orange. The agent number field is shown only when
     * the product allows or requires it. Unticking hides both fields, clears the customer number
     * and removes the tab.
     */
    @FXML
    public void thirdPartyTabAction(ActionEvent event) {
        if(thirdPartyFrightPayChechBox.isSelected()){
            consigneeFrightPayerChechBox.setSelected(false);
            consigneeFPCustomerNumberTxt.setVisible(false);
            consigneeFPAgentNumberTxt.setVisible(false);
            if(!consignmentTab.getTabs().contains(thridPartyTab)){
                consignmentTab.getTabs().add(thridPartyTab);
            }

            thirdPartFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            thirdPartFPCustomerNumberTxt.setVisible(true);


            if(productComboBox.getValue().isAgentNumberPossible() || productComboBox.getValue().isAgentNumberRequired()){
                thirdPartFPAgentNumberTxt.setVisible(true);
                // When both flags are true the second check runs last, so the required style,
                // orange, wins over white.
                if(productComboBox.getValue().isAgentNumberPossible()){
                    thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }if(productComboBox.getValue().isAgentNumberRequired()){
                    thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }else{
                thirdPartFPAgentNumberTxt.setVisible(false);
            }
        } else {
            thirdPartFPAgentNumberTxt.setVisible(false);
            thirdPartFPCustomerNumberTxt.setVisible(false);
            thirdPartFPCustomerNumberTxt.clear();
            if(consignmentTab.getTabs().contains(thridPartyTab)){
                consignmentTab.getTabs().remove(thridPartyTab);
            }

        }
    }



    @FXML
    private void consigneeCustomerNrMC(MouseEvent event) {
        // The mouse click handlers for address fields call the same lookup methods as the Enter
        // key handlers further down.
        setConsigneeCustomerByNr();
    }

    @FXML
    private void consigneeNameMC(MouseEvent event) {
        setConsigneeCustomerByName();

    }

    @FXML
    private void returnAddressCustomerNrMC(MouseEvent event) {
        setReturnAddressCustomerByOrderNr();
    }

    @FXML
    private void returnAddressNameMC(MouseEvent event) {
        setReturnAddressCustomerByName();
    }

    @FXML
    private void pickupAddressCustomerMC(MouseEvent event) {
        setPickupAddressCustomerByOrderNr();
    }

    @FXML
    private void pickupAddressNameMC(MouseEvent event) {
        setPickupAddressCustomerByName();
    }

    @FXML
    private void thirdPartyCustomerMC(MouseEvent event) {
        setThirdPartyCustomerByOrderNr();
    }

    @FXML
    private void thirdPartyNameMC(MouseEvent event) {
        setThirdPartyCustomerByName();
    }

    @FXML
    private void consigneeAdrMC(MouseEvent event) {
        setConsigneeCustomerByAdr();
    }

    @FXML
    private void deliveryAddressCustomerMC(MouseEvent event) {
        setDeliveryCustomerByNr();
    }

    @FXML
    private void deliveryAddressNameMC(MouseEvent event) {
        setDeliveryPartCustomerByName();
    }

    @FXML
    private void deliveryAddressCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setDeliveryCustomerByNr();
        }
    }

    @FXML
    private void deliveryAddressNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setDeliveryPartCustomerByName();
        }
    }


    @FXML
    private void notifyAddressPartyCustomerMC(MouseEvent event) {
        setNotifyAddressCustomerByOrderNr();
    }

    /**
     * Looks up a notify part customer by number; blank input skips the lookup, but focus still
     * moves through setFocus.
     */
    private void setNotifyAddressCustomerByOrderNr() {
        if(StringUtils.isNotBlank(notifyAddressCustomerNrTxt.getText())){
            String value = notifyAddressCustomerNrTxt.getText();
            // In all setCustomer calls here, flags one to four choose consignee, return, pickup or
            // third party, the fifth is true only for lookups by customer number, the sixth only
            // for the consignee address lookup, the seventh marks delivery and the eighth the
            // notify part.
            ccu.setCustomer(notifyAddressPart, value, false, false, false, false, true, false, false, true);
        }
        setFocus();
    }


    @FXML
    private void notifyAddressPartyyNameMC(MouseEvent event) {
        setNotifyAdsressPartyCustomerByName();
    }

    /**
     * Looks up a notify part customer by name; unlike the number lookup, a blank name is still
     * passed on.
     */
    private void setNotifyAdsressPartyCustomerByName() {
        ccu.setCustomer(notifyAddressPart, notifyAddressNameTxt.getText(), false, false, false, false, false, false, false, true);
        setFocus();
    }

    @FXML
    private void notidyAdressPartyCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setNotifyAddressCustomerByOrderNr();
        }
    }

    @FXML
    private void notifyPartNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setNotidyAdressCustomerByName();
        }
    }

    /**
     * Same call as the mouse click name lookup, used for the Enter key.
     */
    private void setNotidyAdressCustomerByName() {
        ccu.setCustomer(notifyAddressPart, notifyAddressNameTxt.getText(), false, false, false, false, false, false, false, true);
        setFocus();
    }

    /**
     * Looks up a delivery part customer by number; blank input skips the lookup, but focus still
     * moves.
     */
    private void setDeliveryCustomerByNr() {
        if(StringUtils.isNotBlank(deliveryAddressCustomerNrTxt.getText())){
            String value = deliveryAddressCustomerNrTxt.getText();
            ccu.setCustomer(deliveryAdressPart, value, false, false, false, false, true, false, true, false);
        }
        setFocus();
    }

    private void setDeliveryPartCustomerByName() {
        ccu.setCustomer(deliveryAdressPart, deliveryAddressNameTxt.getText(), false, false, false, false, false, false, true, false);
        setFocus();
    }

    @FXML
    private void consigneeCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setConsigneeCustomerByNr();
        }
    }

    /**
     * Looks up the consignee by customer number; blank input skips the lookup, but focus still
     * moves.
     */
    private void setConsigneeCustomerByNr() {
        if(StringUtils.isNotBlank(consigneeCustomerNrTxt.getText())){
            String value = consigneeCustomerNrTxt.getText();
            ccu.setCustomer(consigneePart, value, true, false, false, false, true, false, false, false);
        }
        setFocus();
    }

    @FXML
    private void returnAddressCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setReturnAddressCustomerByOrderNr();
        }
    }

    private void setReturnAddressCustomerByOrderNr() {
        if(StringUtils.isNotBlank(returnAddressCustomerNrTxt.getText())){
            String value = returnAddressCustomerNrTxt.getText();
            ccu.setCustomer(returnAddressPart, value, false, true, false, false, true, false, false, false);
        }
        setFocus();
    }

    @FXML
    private void pickupAddressCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setPickupAddressCustomerByOrderNr();
        }
    }

    private void setPickupAddressCustomerByOrderNr() {
        if(StringUtils.isNotBlank(pickupAddressCustomerNrTxt.getText())){
            String value = pickupAddressCustomerNrTxt.getText();
            ccu.setCustomer(pickupAdressPart, value, false, false, true, false, true, false, false, false);
        }
        setFocus();
    }

    @FXML
    private void thirdPartyCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setThirdPartyCustomerByOrderNr();
        }
    }

    private void setThirdPartyCustomerByOrderNr() {
        if(StringUtils.isNotBlank(thirdPartCustomerNrTxt.getText())){
            String value = thirdPartCustomerNrTxt.getText();
            ccu.setCustomer(thirdPartAddressPart, value, false, false, false, true, true, false, false, false);
        }
        setFocus();
    }

    /**
     * Enter looks the consignee up by name. Enter or Tab then tries a freight calculation, since
     * the name is one of the fields valideFreightCalculation requires.
     */
    @FXML
    private void consigneeNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setConsigneeCustomerByName();
        }
        if (((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB))) {
            if(true == valideFreightCalculation(false)){
                freightCalculation();
            }
        }
    }

    @FXML
    private void consigneeAdrKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setConsigneeCustomerByAdr();
        }
    }

    /**
     * Name and address lookups pass the text even when blank; setFocus then moves the cursor to
     * the next package field.
     */
    private void setConsigneeCustomerByName() {
        ccu.setCustomer(consigneePart, consigneeNameTxt.getText(), true, false, false, false, false, false, false, false);
        setFocus();
    }

    private void setConsigneeCustomerByAdr() {
        ccu.setCustomer(consigneePart, consigneeAddress1Txt.getText(), true, false, false, false, false, true, false, false);
        setFocus();
    }

    @FXML
    private void returnAddressNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setReturnAddressCustomerByName();
        }
    }

    private void setReturnAddressCustomerByName() {
        ccu.setCustomer(returnAddressPart, returnAddressNameTxt.getText(), false, true, false, false, false, false, false, false);
        setFocus();
    }

    @FXML
    private void pickupAddressNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setPickupAddressCustomerByName();
        }
    }

    private void setPickupAddressCustomerByName() {
        ccu.setCustomer(pickupAdressPart, pickupAddressNameTxt.getText(), false, false, true, false, false, false, false, false);
        setFocus();
    }

    @FXML
    private void thirdPartNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setThirdPartyCustomerByName();
        }
    }

    private void setThirdPartyCustomerByName() {
        ccu.setCustomer(thirdPartAddressPart, thirdPartAddressNameTxt.getText(), false, false, false, true, false, false, false, false);
        setFocus();
    }




    /**
     * The country code text is converted and set in the combo on Enter or Tab, only when the field
     * is not blank; the other country code handlers below follow the same rule.
     */
    @FXML
    private void consigneeCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(consigneeCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)) {
                ccc.setCountryCode(consigneeCountryCodeTxt, consigneeCountryBox, consigneePart);
            }
        }
    }

    @FXML
    private void returnAddressCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(returnAddressCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)) {
                ccc.setCountryCode(returnAddressCountryCodeTxt, returnAddressCountryBox, returnAddressPart);
            }
        }
    }

    @FXML
    private void pickupAdressCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(pickupAddressCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)){
                ccc.setCountryCode(pickupAddressCountryCodeTxt, pickupAddressCountryBox, pickupAdressPart);
            }
        }
    }
    @FXML
    private void thidPartCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(thirdPartCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)){
                ccc.setCountryCode(thirdPartCountryCodeTxt, thirdPartCountryBox, thirdPartAddressPart);
            }
        }
    }

    @FXML
    private void deliveryAdressCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(deliveryAddressCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)){
                ccc.setCountryCode(deliveryAddressCountryCodeTxt, deliveryAddressCountryBox, deliveryAdressPart);
            }
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Notify address
     * CountryCode TextField.
     * Convert input text to country code and set country in combobox.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void notifyPartCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(notifyAddressCountryCodeTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccc.setCountryCode(notifyAddressCountryCodeTxt, notifyAddressCountryBox, notifyAddressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Consignee zip code TextField.
     * Sets the city from the zip code, looks up service partners for the selected
     * carrier and product, and runs freight calculation when possible.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void consigneeZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(consigneeZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB))  {
            // Partner lookups run only when setZipCodeCity returns true and a product other than
            // "xxxx" is chosen.
            if (ccz.setZipCodeCity(consigneeZipTxt, consigneeCityTxt, consigneeCountryBox, instance.consigneePart)) {
                if(productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
                    String taCarrierID = TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue());
                    String productID = productComboBox.getValue().getId();
                    String customerNo = TransportAgreementUtil.getTransportAgreementCarrierNumber(instance.carrierCustomerNrComboBox.getValue());
                    String transportAgrementID = TransportAgreementUtil.getTransportAgreementID(instance.carrierCustomerNrComboBox.getValue());
                    // PostNord, Helthjem and PostNordSverige agreements look up service partners
                    // whenever the product requires or allows one and pass the agreement's
                    // customer number; Bring and Bring2 look up only when their pickup point box
                    // is ticked, pass no customer number and reset the partner combo border to
                    // white.
                    if(taCarrierID.equals(ServicesCarrierEnum.PostNord.getIdentifier())
                            || taCarrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier())
                            || taCarrierID.equals(ServicesCarrierEnum.PostNordSverige.getIdentifier())) {
                        if (productComboBox.getValue().isRequiresServicePartner()
                                || productComboBox.getValue().isServicePartnerPossible()) {
                            cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(),
                                    instance.consigneeZipTxt.getText(),
                                    instance.consigneeAddress1Txt.getText(),
                                    instance.consigneeCityTxt.getText(), taCarrierID,
                                    productID, transportAgrementID, "", customerNo, false, false, true, false);
                        }
                    }
                    if(taCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier())
                            && productComboBox.getValue().isServicePartnerPossible()
                            && bsc != null) {
                        if(bsc.optionalPostOfficeCB.isSelected()) {
                            cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(),
                                instance.consigneeZipTxt.getText(),
                                instance.consigneeAddress1Txt.getText(),
                                instance.consigneeCityTxt.getText(), taCarrierID,
                                productID, transportAgrementID, "", "", false, false, true, false);
                            servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                        }
                    }
                    if(taCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier())
                            && productComboBox.getValue().isServicePartnerPossible()
                            && bsc2 != null) {
                        if(bsc2.bring2ServiceN57CB.isSelected()) {
                            cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(),
                                    instance.consigneeZipTxt.getText(),
                                    instance.consigneeAddress1Txt.getText(),
                                    instance.consigneeCityTxt.getText(), taCarrierID,
                                    productID, transportAgrementID, "", "", false, false, true, false);
                            servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                        }
                    }
                }
            }
        }
        
        // Runs on Enter or Tab even when the zip field is blank; valideFreightCalculation then
        // sets the hint text instead.
        if ((event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            if(valideFreightCalculation(false)) {
                freightCalculation();
            }
        }
    }
    
    /**
     * Runs freight calculation when possible.
     * This method is run with Enter or Tab key event in Consignee mobile TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void consigneeMobileAction(KeyEvent event) {
        if ((event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            if(valideFreightCalculation(false)) {
                freightCalculation();
            }
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Return address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void returnAddressZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(returnAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(returnAddressZipTxt, returnAddressCityTxt, returnAddressCountryBox, returnAddressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Pickup address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void pickupAddressZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(pickupAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(pickupAddressZipTxt, pickupAddressCityTxt, pickupAddressCountryBox, pickupAdressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Third Part address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void thidpartZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(thirdPartZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(thirdPartZipTxt, thirdPartCityTxt, thirdPartCountryBox, thirdPartAddressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Delivery address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void deliveryAddressZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(deliveryAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(deliveryAddressZipTxt, deliveryAddressCityTxt, deliveryAddressCountryBox, deliveryAdressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Notify address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void notifyZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(notifyAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(notifyAddressZipTxt, notifyAddressCityTxt, notifyAddressCountryBox, notifyAddressPart);
        }
    }
    
    @FXML
    private void supportAction(ActionEvent event) {
        application.goToMainSupport(loginVO, false, true, loginVO.getLanguage(), false);
    }
    
    /**
     * Run save action with Enter key event.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void enterSaveAction(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            SaveAction(null);
        }
    }
    
    /**
     * Disables the save button and starts saving. When order info is logged to file,
     * the order number log is checked first, otherwise the consignment is created directly.
     * 
     * @param event ActionEvent
     */
    @FXML
    private void SaveAction(ActionEvent event) {
        saveButton.setDisable(true);
        // The saving label stays visible until a failure handler, a cancelled dialog or
        // updateafterSave hides it.
        saveLabelController(true);
        
        if (mainMappingVO.getMappingPropertiesVO().getOrderInfo2File().equals(1)) {
            readOrderNumberLogFile();
        } else {
            createConsignment();
        }
    }
    
    /**
     * When the order field is filled and the log already holds that order, asks the user what to
     * do; otherwise saves at once. The dialog runs inside runLater, so this method returns before
     * the user answers, and the save button stays disabled until a choice is handled.
     */
    private void readOrderNumberLogFile() {
        if (StringUtils.isNotBlank(orderTxt.getText())) {
            CustomOrderNumberVO coVO = cou.readOrderNumberLogFile(loginVO, orderTxt.getText());
            if (coVO != null) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(messageLanguage.getString("MessageOrdernumber")).append(" ")
                    .append(coVO.getOrderNr())
                    .append(messageLanguage.getString("MessageHasBeenProcessed")).append(": ")
                    .append(coVO.getDate());
                
                msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(messageLanguage.getString("ChooseInfo"))
                    .append(AlertFormat.lineSeperator);
                
                buttonViewOrderNr = new ButtonType(messageLanguage.getString("TitleViewOrdernumberLog"));
                buttonClearOrderNr = new ButtonType(messageLanguage.getString("ClearOrdernumberLog"));
                buttonOpen = new ButtonType(messageLanguage.getString("TitleOpenConsignment"));
                buttonSave = new ButtonType(messageLanguage.getString("TitleSaveConsignment"), ButtonBar.ButtonData.OK_DONE);
                
                // The alert title names the order number being saved.
                String saveInfo = messageLanguage.getString("TitleSaveOrder") + " " + orderTxt.getText();
                
                Platform.runLater(() -> {
                    Alert alert = application.btu.getAlert(Alert.AlertType.INFORMATION, saveInfo, msg.toString(), application.getStage());

                    // Add buttons to alert
                    alert.getButtonTypes().setAll(buttonViewOrderNr, buttonClearOrderNr, buttonOpen, buttonSave, ButtonType.CANCEL);

                    // Set default button Save
                    alert.getDialogPane().lookupButton(buttonSave).requestFocus();

                    Optional<ButtonType> result = alert.showAndWait();
                    // Clearing the log re-enables saving. After a successful clear both log
                    // buttons, view and clear, are disabled; when no log file existed only the
                    // clear button is. The same alert is then shown again so the user can still
                    // open, save or cancel.
                    if (result.get().equals(buttonClearOrderNr)){
                        
                        saveLabelController(false);
                        saveButton.setDisable(false);
                        
                        boolean clearStatus = cou.clearOrderNumberLog(loginVO);
                        msg = new StringBuilder();
                        if (clearStatus) {
                            msg.append(messageLanguage.getString("OrdernumberLogFileCleared"));
                            
                            Button nr1Button = (Button) alert.getDialogPane().lookupButton(alert.getButtonTypes().get(1));
                            nr1Button.setDisable(true);
                            Button nr0Button = (Button) alert.getDialogPane().lookupButton(alert.getButtonTypes().get(0));
                            nr0Button.setDisable(true);
                            
                        } else {
                            Button nr1Button = (Button) alert.getDialogPane().lookupButton(alert.getButtonTypes().get(1));
                            nr1Button.setDisable(true);
                            
                            msg.append(messageLanguage.getString("OrdernumberLogFileMissing"));
                        }

                        Alert infoAlert = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleOrderNrLog"), msg.toString(), application.getStage());
                        infoAlert.showAndWait();
                        
                        // Show the order number dialog again with the log buttons disabled
                        Optional<ButtonType> result2 = alert.showAndWait();
                        alertAction(result2.get(), coVO);
                        
                    } else {
                        alertAction(result.get(), coVO);
                    }
                    
                });
            } else {
                createConsignment();
            }
        } else {
            createConsignment();
        }
    }
    
    /**
     * View opens the log and re-enables saving. Open builds the consignment page address from the
     * ca.host.cargonizer system property, falling back to a built-in host, plus the logged
     * consignment ID, clears the form and opens the browser. Save continues with
     * createConsignment. Cancel or any other button clears the form.
     */
    private void alertAction(ButtonType bt, CustomOrderNumberVO vo) {
        if (bt.equals(buttonViewOrderNr)) {
            saveLabelController(false);
            saveButton.setDisable(false);
            cou.openOrderNumberLog(loginVO);
        } else if (bt.equals(buttonOpen)) {
            String url = System.getProperty("ca.host.cargonizer", "https://cargonizer.no") + "/consignments/" + vo.getConsignmentID();
            clearNodes(true, false);
            bu.openDeaultBrowser(url);
        } else if (bt.equals(buttonSave)) {
            createConsignment();
        } else {
            clearNodes(true, false);
        }
    }
    
    /**
     * Builds a Consignment from the form, with msg reset so mapping problems show up as text. With
     * problems, saving is re-enabled and an error alert lists them. Otherwise copied consignments
     * lose their parcel IDs, and the consignment is saved either once per single parcel or once
     * through saveConsignmentTask.
     */
    private void createConsignment() {
        msg = new StringBuilder();
        
        mainMappingVO.setProductList(getProductList());
        mainMappingVO.setTransportAgreementList(getTransportAgreementList());
        
        cc = new CargonizerConsignment(mainMappingVO.getApiKey(), mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
        Consignment consignment = ccm.mapValues2Consignment(cc, false);
        if(msg.length() > 0) {
            // Mapping reported errors to be corrected before saving
            saveLabelController(false);
            saveButton.setDisable(false);
            msg.append(AlertFormat.lineSeperator);
            Alert errorAlert = application.btu.getAlert(Alert.AlertType.ERROR,
                messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), application.getStage());
            errorAlert.showAndWait();
            if (prodFocus) {
                SingleSelectionModel<Tab> selectionModel = prodTab.getTabPane().getSelectionModel();
                // Index 3 of the pane holding prodTab; a change to the tab order in FXML changes
                // which tab opens here.
                selectionModel.select(3);
            }
        } else {
            
            // Copied regulated consignment is saved as a new consignment
            if (copyRegCon) {
                copyRegConFix(consignment);
            }
            
            // Save the consignment once for each single parcel
            if (singleParcelCheckBox.isSelected()) {
                // Only digit text passes: "3" starts three save tasks, while "2a" or an empty
                // field shows the digits-only alert.
                if (NumberUtils.isDigits(singleParcelTextField.getText())) {
                    int saveNr = Integer.parseInt(singleParcelTextField.getText());
                    boolean multi = true;
                    // A new map for each batch, so results of an earlier batch never count towards
                    // this one.
                    singleConsignmentMap = new LinkedHashMap<>();
                    // Each pass starts its own save task, and the tasks run side by side. The save
                    // updates and returns the Consignment it is given, so every pass after the
                    // first maps the form again into a Consignment of its own. This path always
                    // passes 2 with an empty ID, so it never patches and never searches for
                    // consolidation.
                    for (int i = 1; i <= saveNr; i++) {
                        saveCargonizerConsignmentTask(multi, i == 1 ? consignment : ccm.mapValues2Consignment(cc, false), false, 2, "");
                    }
                } else {
                    StringBuilder parcelMsg = new StringBuilder();
                    saveLabelController(false);
                    saveButton.setDisable(false);
                    parcelMsg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(messageLanguage.getString("MessageSingleParcelNumberOnly"));
                    Alert parcelAlert = application.btu.getAlert(Alert.AlertType.ERROR,
                        messageLanguage.getString("MessageSingleParcelNumberOnly"), 
                        parcelMsg.toString(),
                        application.getStage());
                    parcelAlert.showAndWait();
                }
            } else {
                // The normal single save; multi false sends the result on to
                // afterSaveCargonizerConsignmentTask.
                saveConsignmentTask(false, consignment, false);
            }
        }
    }
    
    /**
     * Chooses how to save. The patch path is skipped for return consignments, so a return saved
     * during an edit is always created new. Mapping without consolidation settings, copies and a
     * blank required sender reference all save new with 2 and an empty ID. Only the last branch
     * searches for a consignment to consolidate with, and handleExistingConsignmentsResult decides
     * from its result.
     */
    private void saveConsignmentTask(boolean multi, Consignment consignment, boolean returnConsignment) {
        if (patchRegCon && !returnConsignment) {
            // Patch the regulated consignment
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 4, patchConsignmentID);
            
        } else if (copyRegCon || mainMappingVO.getConsolidationVO() == null) {
            // Consolidation is turned off, or CopyRegCon
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
        } else if (StringUtils.isBlank(consignment.getSendersReference()) 
                && mainMappingVO.getConsolidationVO().isConsolidationCRef()) {
            // SendReference is missing and set as required, consolidation not possible
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
        } else {
            // The search result decides asynchronously; this method returns before it arrives.
            CargonizerConsolidationSearchTask service = new CargonizerConsolidationSearchTask(mainMappingVO, consignment);
            service.setOnSucceeded((WorkerStateEvent e) -> handleExistingConsignmentsResult(consignment, returnConsignment, multi, e));
            service.start();
        }
    }
    
    /**
     * Patches the found consignment with the new one, after asking the user first
     * when consolidation info is to be shown. If the user declines, the consignment is saved as new.
     * 
     * @param oldCons Consignments the existing consignment
     * @param orgConsignment Consignment the original consignment
     * @param returnConsignment boolean
     * @param multi boolean
     */
    private void consolidationCheck(Consignments oldCons, Consignment orgConsignment, boolean returnConsignment, boolean multi) {
        // With the show-info option, YES patches the found consignment and NO saves a new one;
        // without the option the patch runs without asking.
        if (mainMappingVO.getConsolidationVO().isConsolidationShowInfo()) {
            StringBuilder consolidationMsg = new StringBuilder();
            consolidationMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(messageLanguage.getString("packageConsolidationmsg"));

            // Show info, when showInfo is selected
            Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION,
                messageLanguage.getString("packageConsolidation"),
                consolidationMsg.toString(), application.getStage());
            // Add buttons to alert
            alert.getButtonTypes().setAll(ButtonType.NO, ButtonType.YES);

            Optional<ButtonType> result = alert.showAndWait();
            if(result.get() == ButtonType.YES) {
                ConsignmentConsolidationPatchTask(multi, orgConsignment, returnConsignment, oldCons);
            } else {
                
                if (copyRegCon) {
                    copyRegConFix(orgConsignment);
                }
                
                saveCargonizerConsignmentTask(multi, orgConsignment, returnConsignment, 2, "");
            }
        } else {
            ConsignmentConsolidationPatchTask(multi, orgConsignment, returnConsignment, oldCons);
        }
    }
    
    /**
     * Sets consolidation before the patch task, so printConsignment later prints piece
     * consolidation labels. The patched consignment is then saved with 4 and the ID the task
     * found.
     */
    private void ConsignmentConsolidationPatchTask(boolean multi, Consignment orgConsignment, boolean returnConsignment, Consignments oldCons) {
        consolidation = true;
        final CargonizerConsignmentPatchTask service = new CargonizerConsignmentPatchTask(mainMappingVO, oldCons, orgConsignment);
        service.setOnSucceeded((WorkerStateEvent e) -> handlePatchSucceeded(service, multi, returnConsignment, e));
        service.start();
    }
    
    /**
     * Prepares a copied regulated consignment to be saved as new:
     * turns off patching and clears the parcel IDs.
     * 
     * @param consignment Consignment
     */
    private void copyRegConFix(Consignment consignment) {
        patchRegCon = false;
        consignment.getParcels().forEach(p -> p.setParcelID(null));
    }
    
    /**
     * Starts one save task; the order text is read now, when the task is built. gpdp and the ID go
     * to the task unchanged. Failures go to handleSaveFailed, successes to handleSaveSucceeded
     * together with the consignment that was sent, which the after-save work needs for carrier
     * checks and return data.
     */
    private void saveCargonizerConsignmentTask(boolean multi, Consignment consignment, boolean returnConsignment, int gpdp, String patchConsignmentID) {
        final CargonizerConsignmentSaveTask service = new CargonizerConsignmentSaveTask(consignment, mainMappingVO, orderTxt.getText(), gpdp, patchConsignmentID);
        service.setOnFailed((WorkerStateEvent t) -> handleSaveFailed(service, returnConsignment, t));
        service.setOnSucceeded((WorkerStateEvent t) -> handleSaveSucceeded(service, multi, returnConsignment, consignment, t));
        service.start();
    }

    /**
     * Stores the response XML on its own task; the after-save work does not wait for it. Success
     * removes the FTP temp directory in FTP mode, and failure is logged and shown as a warning.
     */
    private void saveResponsXML(Consignment consignment, String responsXML) {
        final CargonizerConsignmentSaveResponsTask service = new CargonizerConsignmentSaveResponsTask(consignment,
                mainMappingVO, orderTxt.getText(), responsXML);
        service.setOnFailed((WorkerStateEvent t) -> {
            showSaveResponsXmlError(service, t);
        });
        service.setOnSucceeded((WorkerStateEvent t) -> {
            deleteFtpTempDirectoryIfFtp(t);
        });
        service.start();
    }

    /**
     * Runs once, when every single-parcel save has succeeded. All saved IDs print as one label
     * list, then one waybill call gets the IDs joined with %7C, the percent-encoded "|"; keys A
     * and B give "A%7CB%7C" with a trailing separator. The order source write-back, order log and
     * file row deletion of the normal after-save path do not run here.
     */
    private void multiSingleConsignment() {
        List<String> printList = new ArrayList<>(singleConsignmentMap.keySet());
        printConsignment(null, false, null, printList);
        final StringBuilder sb = new StringBuilder();
        final Set<String> keys = singleConsignmentMap.keySet();
        keys.forEach(key -> {
            sb.append(key).append("%7C");
        });
        printWaybill(null, sb.toString());
        updateafterSave();
    }

    /**
     * After-save work for normal and return saves. A normal save from a DB, Mamut, Squarespace,
     * Wix, BigCommerce, Business NXT or Tripletex source writes back to the order. Then the order
     * is logged to file, the CSV row may be deleted, label and waybill print unless the carrier is
     * UPS, and the method either saves the return consignment or resets the form.
     */
    private void afterSaveCargonizerConsignmentTask(boolean returnConsignment, Consignment savedConsignment, Consignment consignment, boolean multi) {

        if (!returnConsignment) {
            // An order number is required for write-back, except in the Wix, BigCommerce and
            // Squarespace modes. Example: Tripletex mode with a blank order field skips
            // write-back, while BigCommerce mode with a blank field still updates.
            if ((mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getSquarespaceMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getVixMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getBigConMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1))
                    && ((StringUtils.isNotBlank(orderTxt.getText())) || Integer.valueOf(1).equals(mainMappingVO.getMappingPropertiesVO().getVixMode())|| Integer.valueOf(1).equals(mainMappingVO.getMappingPropertiesVO().getBigConMode()) || Integer.valueOf(1).equals(mainMappingVO.getMappingPropertiesVO().getSquarespaceMode()))) {

                // Only one write-back runs: the first non-null settings object in this chain wins
                // even when its update flag is off. Example: SQL settings present with
                // isUpdateTable false means no Tripletex update even when Tripletex settings also
                // exist.
                if (mainMappingVO.getMappingSqlSettingsVO() != null) {
                    if (mainMappingVO.getMappingSqlSettingsVO().isUpdateTable()
                            && mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList() != null
                            && !mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList().isEmpty()) {
                        updateOrderSQL(savedConsignment, customc, false, orderTxt.getText());
                    }
                } else //Mamut
                 if (mainMappingVO.getMappingJACOBMamutSettingsVO() != null) {
                        if (mainMappingVO.getMappingJACOBMamutSettingsVO().isUpdateTable()) {
                            customc.updateMamutTable(mainMappingVO, savedConsignment, jacob, orderTxt.getText());
                        }
                    } else //Tripletex
                     if (mainMappingVO.getTripletexVO() != null) {
                            if (mainMappingVO.getTripletexVO().isUpdateNumber() || mainMappingVO.getTripletexVO().isUpdateUrl()) {
                                updateTripletex(savedConsignment, customc, orderTxt.getText());
                            }
                        } else if (mainMappingVO.getBusinessNxtVO() != null) {
                            if (mainMappingVO.getBusinessNxtVO().isUpdateWithTracking()) {
                                updateVismaBusinessNXT(savedConsignment, orderTxt.getText());
                            }
                        } else if (mainMappingVO.getSquarespaceVO() != null) {
                            if (mainMappingVO.getSquarespaceVO().isFulfillOrder()) {
                                updateSquarespaceOrderStatus(savedConsignment, consignment);
                            }
                        } else if (mainMappingVO.getVixVO() != null) {
                            if (mainMappingVO.getVixVO().isFulfillOrder()) {
                                updateVixOrderStatus(savedConsignment, consignment);
                            }
                        } else if ((mainMappingVO.getBigComVO() != null) && mainMappingVO.getBigComVO().isFulfillOrder()) {
                            updateBigCommerceOrderStatus(savedConsignment, consignment);
                        }
            }
        }

        // Return saves are not logged, and the sender ID stored with the order is the selected
        // sender's ID as text.
        if (mainMappingVO.getMappingPropertiesVO().getOrderInfo2File().equals(1)) {
            final String selectedSender = String.valueOf(senderCombo.getValue().getID());
            if (StringUtils.isNotBlank(orderTxt.getText()) && !returnConsignment) {
                cou.saveOrderInfo2File(selectedSender, orderTxt.getText(), savedConsignment, null);
            }
        }
        // Deletes the source row only when the mapping is in CSV mode with row deletion on and the
        // lookup set all three file fields.
        if (mainMappingVO.getMappingPropertiesVO().getCsvMode().equals(1)) {
            if (mainMappingVO.getMappingPropertiesVO().getDeleteRows().equals(1)) {
                if ((fileName != null && fileOrderId != null && fileRowId != null)) {
                    final DeleteFileRowTask service = new DeleteFileRowTask(fileRowId, fileName, fileOrderId, mainMappingVO);
                    service.setOnFailed((WorkerStateEvent t) -> {
                        handleFileRowDeleteFailed(service, t);
                    });
                    service.setOnSucceeded((WorkerStateEvent t) -> {
                        clearFileRowReference(t);
                    });
                    service.start();
                }
            }
        }

        // UPS consignments get no label or waybill print from this path.
        if (!TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(consignment).equals(FreightCarrierUtil.UPS.getIdentifier())) {
            printConsignment(savedConsignment, returnConsignment, null, null);
            printWaybill(savedConsignment, null);
        }
        // updateSaveReturnConsigment unticks returnPackageCbox before saving, so the return's own
        // after-save run ends in updateafterSave instead of starting another return.
        if (returnPackageCbox.isSelected()) {
            updateSaveReturnConsigment(consignment);
        } else {
            updateafterSave();
        }

    }

    /**
     * Runs the configured update SQL for the order. A status of 0 or below, or an exception, opens
     * a retry dialog; retry true only changes the header and leaves out the note that the
     * consignment was created. A retry calls this method again with retry true, so the user can
     * retry any number of times.
     */
    private void updateOrderSQL(Consignment savedConsignment, CustomConsignment customc, boolean retry, String ordreNo) {

        try {
            final int statusCode = customc.updateTable(mainMappingVO, savedConsignment, ordreNo);
            final String updateSql = customc.getUpdateSql();
            // Example: status 0 gives a message listing the order number, the status code 0 and
            // the SQL text that was run.
            if (statusCode <= 0) {
                final StringBuilder updateMLd = new StringBuilder();
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateSQLDb2")).append(" ").append(ordreNo);
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateDBStatusCode")).append(" ").append(statusCode);
                updateMLd.append(lineSeperator).append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateSQLDb3")).append(" ").append(updateSql);
                if (retry) {
                    retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("UpdateSQLDb4"), updateMLd.toString());
                } else {
                    updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
                    retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("UpdateSQLD1b"), updateMLd.toString());
                }
            }

        } catch (ClassNotFoundException | SQLException ex) {
            sqlUpdateCatch(savedConsignment, retry, ordreNo, ex.getMessage());
        } catch (Exception ex) {
            sqlUpdateCatch(savedConsignment, retry, ordreNo, ex.getMessage());
        }
    }

    /**
     * Re-enables saving, then builds a message with the current time and the order number. Only
     * the exact text "Data truncation" adds the value that was meant to be written, taken from
     * getUpdateValues.
     */
    private void sqlUpdateCatch(Consignment savedConsignment, boolean retry, String ordreNo, String exMessage) {
        final Logger log = LogManager.getLogger(CustomConsignmentController.class);
        log.warn("UpdateTable error is: {}: {}", exMessage);
        saveLabelController(false);
        saveButton.setDisable(false);
        final StringBuilder msg2 = new StringBuilder();
        msg2.append(lineSeperator).append(TimeUtil.getCurrentDateFormated()).append(" - ").append("Order No: ").append(ordreNo);
        final String updateValues = getUpdateValues(savedConsignment);

        if (exMessage.equals("Data truncation")) {
            msg2.append(lineSeperator).append('\u2022').append(messageLanguage.getString("TitleDataTruncation"));
            msg2.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateValue")).append(" ").append(updateValues);
            msg2.append(lineSeperator).append('\u2022').append(" Error: ").append(exMessage);
        } else {
            msg2.append(lineSeperator).append('\u2022').append(" Error: ").append(exMessage);
        }
        if (retry) {
            retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("UpdateSQLDb4"), msg2.toString());
        } else {
            msg2.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("TitleCouldNotUpdateDB"), msg2.toString());
        }
    }

    /**
     * The dialog runs in runLater, so the caller returns at once; Retry starts another
     * updateOrderSQL and Cancel closes the alert.
     */
    private void retryUpdateOrderSQL(Consignment savedConsignment, CustomConsignment customc, String ordreNo, String alertHeader, String mld) {
        Platform.runLater(() -> {
            final StringBuilder updateMLd = new StringBuilder();
            updateMLd.append(mld);
            final Alert a = application.btu.getAlert(AlertType.INFORMATION, alertHeader, updateMLd.toString(), application.getStage());
            final ButtonType retryButton = new ButtonType(messageLanguage.getString("RetryUpdateSQLDbButton"));
            a.getButtonTypes().setAll(retryButton, ButtonType.CANCEL);
            final Optional<ButtonType> result = a.showAndWait();
            if (result.get() == retryButton) {
                updateOrderSQL(savedConsignment, customc, true, ordreNo);
            } else {
                a.close();
            }
        });
    }
    
    /**
     * Any status other than 200 shows a warning with the status code; an ApiException shows the
     * error text taken from its response body. Both note that the consignment itself was created.
     */
    private void updateTripletex(Consignment savedConsignment, CustomConsignment customc, String ordreNo){
          try {
              int statusCode = customc.updateTripletexOrder(tripletexApiClient, savedConsignment, mainMappingVO, tripletexOrder);
              if(statusCode != 200){
                  StringBuilder updateMLd = new StringBuilder();
                  updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ripletexUpdate1")).append(" ").append(ordreNo);
                  updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateDBStatusCode")).append(" ").append(statusCode);
                  updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
                  Alert a = instance.application.btu.getAlert(AlertType.WARNING, messageLanguage.getString("UpdateSQLDb4"), updateMLd.toString(), application.getStage());
                  a.showAndWait();
              } 
          } catch (ApiException ex) {
                StringBuilder updateMLd = new StringBuilder();
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ripletexUpdate1")).append(" ").append(ordreNo);
                updateMLd.append(ex.getErrorMsg(ex.getResponseBody()));
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
                Alert a = instance.application.btu.getAlert(AlertType.ERROR, messageLanguage.getString("UpdateSQLDb4"), updateMLd.toString(), application.getStage());
                a.showAndWait();
            }
    }

    /**
     * Runs on the FX thread without a task. ApiException and other exceptions show the same error
     * alert naming the order's file order ID; the consignment itself stays created.
     */
    private void updateSquarespaceOrderStatus(final Consignment savedConsignment, final Consignment consignment) {
        try {
            SquarespaceConnect sc = new SquarespaceConnect();
            sc.fulfillOrder(mainMappingVO.getSquarespaceVO(), savedConsignment, consignment);
        } catch (ApiException ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Squarespace order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Squarespace update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        } catch (Exception ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Squarespace order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Squarespace update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Same handling as the Squarespace update: both exception types show one error alert, and the
     * consignment stays created.
     */
    private void updateVixOrderStatus(final Consignment savedConsignment, final Consignment consignment) {
        try {
            VixConnect vc = new VixConnect();
            vc.fulfillOrder(mainMappingVO.getVixVO(), savedConsignment, consignment);
        } catch (ApiException ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Wix order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Wix update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        } catch (Exception ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Wix order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Wix update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Same handling as the Squarespace update, with the client built from the BigCommerce
     * settings.
     */
    private void updateBigCommerceOrderStatus(final Consignment savedConsignment, final Consignment consignment) {
        try {
            BigCommerceConnect bc = new BigCommerceConnect(mainMappingVO.getBigComVO());
            bc.fulfillBigCommerceOrder(savedConsignment, consignment);
        } catch (ApiException ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update BigCommerce order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "BigCommerce update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        } catch (Exception ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update BigCommerce order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "BigCommerce update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Sends the order number, consignment number and tracking URL on a background task; a FALSE
     * result or a task failure shows an error alert.
     */
    private void updateVismaBusinessNXT(Consignment savedConsignment, String orderNo) {
        final BusinessNxtUpdateTask task = new BusinessNxtUpdateTask(mainMappingVO.getBusinessNxtVO(), orderNo,
                savedConsignment.getNumber(), savedConsignment.getTrackingURL());
        task.setOnSucceeded(e -> {
            handleBusinessNxtUpdateResult(task, orderNo, e);
        });
        task.setOnFailed(e -> {
            showBusinessNxtUpdateFailedAlert(orderNo, e);
        });
        task.start();
    }

    /**
     * Resets after a finished save: ends edit mode and re-enables the agreement and product
     * combos, clears the whole form including the order number, reloads the status pages, clears
     * the consolidation flag, checks the subscription against the server, queues focus and
     * re-enables saving.
     */
    private void updateafterSave() {
        if (patchRegCon) {
            patchRegCon = false;
            copyRegCon = false;
            patchConsignmentID = "";
            carrierCustomerNrComboBox.setDisable(false);
            productComboBox.setDisable(false);
        }

        clearNodes(true, false);
        loadSystemStatusMessages();
        conActivated = false;
        consolidation = false;
        validateSubscription(true);

        // Manual mode puts the cursor on the consignee field the mapping's cursor setting names.
        // Otherwise it goes to the order field for the next order number.
        if (mainMappingVO.getMappingPropertiesVO().getManualMode().equals(1)) {
            if (mainMappingVO.getMappingPropertiesVO().getCursorCustNoRadio().equals(1)) {
                setFocusRequest(consigneeCustomerNrTxt);
            } else if (mainMappingVO.getMappingPropertiesVO().getCursorCustNameRadio().equals(1)) {
                setFocusRequest(consigneeNameTxt);
            } else {
                setFocusRequest(consigneeNameTxt);
            }

        } else {
            setFocusRequest(orderTxt);
        }
        saveButton.setDisable(false);

    }

    /**
     * runLater lets the focus request run after the form clearing has been processed.
     */
    private void setFocusRequest(TextField tx) {
        Platform.runLater(() -> tx.requestFocus());
    }

    /**
     * Picks the value shown in data truncation messages: the tracking URL in URL mode, the carrier
     * name, a colon and the number in carrier mode, the tracking URL when any update SQL contains
     * trackingLink, else the consignment number. It reads the SQL settings, so it needs them to
     * exist.
     */
    private String getUpdateValues(Consignment savedConsignment) {
        String updateValues;
        boolean trackingLink = false;
        for (String updateSql : mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList()) {
            if (updateSql.contains("trackingLink")) {
                trackingLink = true;
            }
        }
        if (mainMappingVO.getMappingSqlSettingsVO().isUrlUpdateModus()) {
            updateValues = savedConsignment.getTrackingURL();
        } else if (mainMappingVO.getMappingSqlSettingsVO().isCarrierInfo()) {
            updateValues = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(savedConsignment) + ": " + savedConsignment.getNumber();
        } else if (trackingLink) {
            updateValues = savedConsignment.getTrackingURL();
        } else {
            updateValues = savedConsignment.getNumber();
        }
        return updateValues;
    }

    /**
     * Chooses label printer and print call. The printer is the selected one only when printing is
     * ticked. A non-empty printList prints those IDs through a temporary mapping holding just the
     * API key, sender and printer. For a return, the first label rule without agreement whose
     * product matches replaces the printer. With a printer and no conID, PIPS products,
     * consolidations and plain saves each use their own call.
     */
    private void printConsignment(Consignment savedConsignment, boolean returnConsignment, String conID, List<String> printList) {
        CargonizerAgentPrintService cps = new CargonizerAgentPrintService();
        CargonizerAgentPrinter cap = null;

        if (printCheckBox.isSelected() && printServiceComboBox.getValue() != null) {
            cap = printServiceComboBox.getValue();
        }
        if (printList != null && !printList.isEmpty()) {

            MainMappingVO printVO = new MainMappingVO();
            printVO.setApiKey(mainMappingVO.getApiKey());
            printVO.setSenderID(mainMappingVO.getSenderID());
            MappingPropertiesVO mpvo = new MappingPropertiesVO();
            mpvo.setSelectedPrinter(cap);
            printVO.setMappingPropertiesVO(mpvo);
            cps.printConsignmentList(printVO, loginVO, printList, false, null);
        } else {
            if (returnConsignment) {
                if (mainMappingVO.getMappingPropertiesVO().getLabelPrintVO() != null) {
                    for (LabelPrintPropertiesVO wpro : mainMappingVO.getMappingPropertiesVO().getLabelPrintVO()) {
                        if (wpro.getTa() == null && TransportAgreementUtil.getProductID(wpro.getProduct()).equals(TransportAgreementUtil.getConsignmentProductID(savedConsignment))) {
                            cap = wpro.getPrinter();
                            break;
                        }
                    }
                }
            }
            if (cap != null && StringUtils.isBlank(conID)) {
                if (TransportAgreementUtil.getConsignmentProductID(savedConsignment).equals(Bring2ProductConverterEnum.PIPS.getOldIdentifier())
                        || TransportAgreementUtil.getConsignmentProductID(savedConsignment).equals(Bring2ProductConverterEnum.PIPS.getNewIdentifier())) {
                    // A printer without printer ID prints the PIPS label straight to a USB printer
                    // by name.
                    if (cap.getPrinterId() == null) {
                        cps.printRFIDConsignmentUSB(mainMappingVO, null, cap.getPrinterName(), savedConsignment.getID());
                    } else {
                        cps.printSingleConsignment(mainMappingVO, loginVO, cap, savedConsignment.getID(), false);
                    }
                } else if (consolidation || patchRegCon) {
                    cps.printPieceConsolidation(mainMappingVO, loginVO, savedConsignment, null, false, cap);
                } else {
                    cps.printSingleConsignment(mainMappingVO, loginVO, cap, savedConsignment.getID(), false);
                }
            } else {
                // Reached when there is no printer or a conID is given; the after-save path passes
                // a null conID here.
                cps.printSingleConsignment(mainMappingVO, loginVO, cap, conID, false);
            }
        }
    }

    /**
     * conID falls back to the saved consignment's ID, so one of the two must be given. A ticked
     * waybill box prints with the chosen printer and copy count. Otherwise, for dangerous goods,
     * the first waybill rule with print type 1 decides printer and copies, or the dangerous goods
     * print dialog opens. CRM printing adds a print with type 3.
     */
    private void printWaybill(Consignment savedConsignment, String conID) {
        CargonizerAgentPrintService cps = new CargonizerAgentPrintService();
        if (StringUtils.isBlank(conID)) {
            conID = savedConsignment.getID();
        }
        if (printWayBillCheckBox.isSelected()) {
            if (printWaybillComboBox.getValue() != null) {
                cps.printA4PDF(mainMappingVO, conID, printWaybillComboBox.getValue().getPrinterName(), wayBillNoBox.getValue(), 1);
            }
        } else if (dgsParcel) {
            if (mainMappingVO.getMappingPropertiesVO().getWayBillPropVO() != null && !mainMappingVO.getMappingPropertiesVO().getWayBillPropVO().isEmpty()) {
                A4PrintPropertiesVO selectedVO = null;
                for (A4PrintPropertiesVO vo : instance.mainMappingVO.getMappingPropertiesVO().getWayBillPropVO()) {
                    if (vo.getPrintType() != null && vo.getPrintType().equals(1)) {
                        selectedVO = vo;
                        break;
                    }
                }
                if (selectedVO != null) {
                    cps.printA4PDF(mainMappingVO, conID, selectedVO.getPrinter().getPrinterName(), selectedVO.getNumber(), 1);
                } else {
                    openADRPrintDialog(conID);
                }

            } else {
                // Without any waybill rules the dialog is queued with runLater; the value is
                // copied into a final local for the lambda.
                final String id = conID;
                Platform.runLater(() -> {
                    openADRPrintDialog(id);
                });
            }
        }
        if (crmPrint) {
            cps.printA4PDF(mainMappingVO, conID, crmA4PrintValue.getPrinter().getPrinterName(), crmA4PrintValue.getNumber(), 3);
        }
    }

    /**
     * Opens the dangerous goods print dialog for one consignment with the application's printer
     * list; a load failure shows an error alert and is logged.
     */
    private void openADRPrintDialog(String conID) {
        try {
            FXMLLoader loader = new FXMLLoader();
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", loginVO.getLanguage()));
            loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/DgsPrintDialog.fxml"));
            Parent content = loader.load();
            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(application.getStage());
            dialogStage.setResizable(false);
            Scene scene = new Scene(content);
            dialogStage.setScene(scene);
            DgsPrintDialogController sdc = loader.getController();
            sdc.setDialog(dialogStage, application.printerList, conID, mainMappingVO);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            dialogStage.showAndWait();
        } catch (IOException ex) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleFailedLoadDialog")).append(ex.getMessage());
            Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), application.getStage());
            alert.showAndWait();
            LogManager.getLogger(DgsPrintDialogController.class).fatal("Error showSenderDialog: {}", ex);
        }
    }

    /**
     * Builds the return from the choices held by crsc. When the return product needs a pickup
     * address, a new consignment goes the other way: the original return part becomes consignee
     * and the original consignee becomes the pickup address. Otherwise the original object is
     * reused with the return agreement and product. Both paths keep only parcels without ID when
     * consolidation settings exist, untick the return boxes, update the label printer and save
     * with returnConsignment true.
     */
    private void updateSaveReturnConsigment(Consignment consignment) {
        CustomReturnVO crv = crsc.getValues();
        orderTxt.clear();
        if (crv.getProd().isRequiresPickupAddress()) {
            Consignee consignee = new Consignee(consignment.getReturnPart().getName(), consignment.getReturnPart().getCountry(), consignment.getReturnPart().getPostCode());
            consignee.setAddress1(consignment.getReturnPart().getAddress1());
            consignee.setAddress2(consignment.getReturnPart().getAddress2());
            consignee.setCity(consignment.getReturnPart().getCity());
            consignee.setContactPerson(consignment.getReturnPart().getContactPerson());
            consignee.setMobile(consignment.getReturnPart().getMobile());
            consignee.setPhone(consignment.getReturnPart().getPhone());
            consignee.setEmail(consignment.getReturnPart().getEmail());
            if (crv.getProd().isConsigneeFreightPayerRequired()) {
                consignee.setFreightPayer(true);
                consignee.setAgreementNumber(consignment.getTransportAgreement().getNumber());
            }
            // The new return shares the parcel list of the original consignment unless the
            // consolidation filter below replaces it.
            Consignment returnConsignment = new Consignment(crv.getTa(), crv.getProd(), consignee, consignment.getParcels());
            if (mainMappingVO.getConsolidationVO() != null) {
                List<Parcel> pList = new ArrayList<>();
                consignment.getParcels().stream().filter((p) -> (p.getParcelID() == null)).forEachOrdered((p) -> {
                    pList.add(p);
                });
                returnConsignment.setParcels((ArrayList) pList);
            }
            returnConsignment.setService(null);
            returnConsignment.setReturnPart(null);
            // *** force returnpackage to 1
            returnConsignment.setNumberOfParcels(1);
            PickupAddress pa = new PickupAddress(consignment.getConsignee().getName(), consignment.getConsignee().getCountry(), consignment.getConsignee().getPostCode());
            pa.setAddress1(consignment.getConsignee().getAddress1());
            pa.setAddress2(consignment.getConsignee().getAddress2());
            pa.setCity(consignment.getConsignee().getCity());
            pa.setContactPerson(consignment.getConsignee().getContactPerson());
            pa.setMobile(consignment.getConsignee().getMobile());
            pa.setPhone(consignment.getConsignee().getPhone());
            pa.setEmail(consignment.getConsignee().getEmail());
            returnConsignment.setPickupAddress(pa);
            returnConsignment.setConsigneesReference(consignment.getConsigneesReference());
            // Example: sender reference "A123" becomes "Retur: A123", and a blank one becomes
            // "Retur".
            if (StringUtils.isBlank(consignment.getSendersReference())) {
                returnConsignment.setSendersReference("Retur");
            } else {
                returnConsignment.setSendersReference("Retur: " + consignment.getSendersReference());
            }
            returnConsignment.setMessageConsignee(consignment.getMessageConsignee());
            returnConsignment.setMessageCarrier(consignment.getMessageCarrier());
            // DHL returns keep the original services; services are cleared for every other
            // carrier.
            if (returnConsignment.getTransportAgreement().getCarrier().getIdentifier().equals("DHL")) {
                returnConsignment.setService(consignment.getServices());
            }
            returnConsignment.setEmailLabelToConsignee(instance.returnLabelEmailCheckBox.isSelected());
            returnLabelEmailCheckBox.setSelected(false);
            returnPackageCbox.setSelected(false);
            cutil.updateLabelPrinter(returnConsignment.getTransportAgreement(), returnConsignment.getProduct(), true);
            saveConsignmentTask(false, returnConsignment, true);
        } else {
            consignment.setTransportAgreement(crv.getTa());
            consignment.setProduct(crv.getProd());
            if (mainMappingVO.getConsolidationVO() != null) {
                List<Parcel> pList = new ArrayList<>();
                consignment.getParcels().stream().filter((p) -> (p.getParcelID() == null)).forEachOrdered((p) -> {
                    pList.add(p);
                });

                consignment.setParcels((ArrayList) pList);
            }

            // DHL express returns get the return service added to the existing services, or to a
            // new list when there were none; all other carriers lose their services.
            if (TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(consignment).equals("dhl_express")) {
                MappingServices sm = new MappingServices();
                ArrayList<Service> servicesList = consignment.getServices() == null ? new ArrayList<>() : consignment.getServices();
                servicesList.add(sm.getServiceDHL06Return());
                consignment.setService(servicesList);
            } else {
                consignment.setService(null);
            }
            // The delivery point chosen for the return is kept only when the return product needs
            // or allows a service partner.
            if (consignment.getProduct().isRequiresServicePartner() || consignment.getProduct().isServicePartnerPossible()) {
                consignment.setDeliveryPoint(crv.getDeliveryPoint());
            } else {
                consignment.setDeliveryPoint(null);
            }

            consignment.setEmailLabelToConsignee(instance.returnLabelEmailCheckBox.isSelected());
            cutil.updateLabelPrinter(consignment.getTransportAgreement(), consignment.getProduct(), true);
            returnLabelEmailCheckBox.setSelected(false);
            returnPackageCbox.setSelected(false);
            saveConsignmentTask(false, consignment, true);
        }
    }

    /**
     * Returns the first four bytes of the UUID's text form read as a big-endian int, so only the
     * first four characters of that text affect the result.
     */
    private int getRandomUUID() {
        UUID uuid = UUID.randomUUID();
        return ByteBuffer.wrap(uuid.toString().getBytes()).getInt();
    }

    /**
     * Returns false and queues an error alert when the mapped folder cannot be read; a blank
     * location counts as valid.
     */
    private boolean validateFileLocation() {
        if (StringUtils.isNotBlank(mainMappingVO.getMappingPropertiesVO().getFileLocation())) {
            String fileLocation = mainMappingVO.getMappingPropertiesVO().getFileLocation();

            File watchedDir = new File(fileLocation);

            if (watchedDir.canRead() == false) {
                Platform.runLater(() -> {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageFileLocation")).append(fileLocation).append(messageLanguage.getString("MessageNotPossibleToProsessSearch"));
                    Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotOpenConsignment"), msg.toString(), application.getStage());
                    a.showAndWait();
                });
                return false;
            }
        }
        return true;
    }

    /**
     * Leaves edit mode, re-enables the agreement and product combos and clears the whole form
     * including the order number.
     */
    @FXML
    private void clearAction(ActionEvent event) {
        patchRegCon = false;
        patchConsignmentID = "";
        carrierCustomerNrComboBox.setDisable(false);
        productComboBox.setDisable(false);
        clearNodes(true, false);
    }

    /**
     * Resets the conActivated and consolidation flags here, then lets ccg clear the controls;
     * clearOrderNr and senderChange are passed on unchanged.
     */
    public void clearNodes(boolean clearOrderNr, boolean senderChange) {
        conActivated = false;
        consolidation = false;
        ccg.clearNodes(clearOrderNr, senderChange);
    }

    /**
     * Closes an open Mamut connection before returning to the main menu, since the JACOBMamutAPI
     * object is dropped with this screen.
     */
    @FXML
    private void CloseAction(ActionEvent event) {
        if (jacob != null) {
            jacob.exitJACOB();
        }
        application.hidepreloader = false;
        application.goToMainMenu(loginVO, voMappingMap);
    }

    /**
     * Turns on JavaScript for both status pages, listens for load states of the info page only and
     * loads both pages.
     */
    private void loadSystemMessageWebViewConfiguration() {
        infoWebEngine = infoWebView.getEngine();
        infoWebEngine.setJavaScriptEnabled(true);
        systemInfoWebEngine = systemInfoWebView.getEngine();
        systemInfoWebEngine.setJavaScriptEnabled(true);

        infoWebEngine.getLoadWorker().stateProperty().addListener((ov, oldState, newState)
                -> onSystemMessageStateChanged(ov, oldState, newState));
        loadSystemStatusMessages();
    }

    /**
     * Compares dot-separated numeric versions part by part, counting missing parts as 0. Example:
     * "3.2" against "3.2.6" compares 0 with 6 and returns a negative value; "3.10" against "3.9"
     * is positive because 10 > 9. A non-numeric part throws NumberFormatException.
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

    /**
     * Both page addresses start with the ca.host.updates system property or a built-in host when
     * the property is unset.
     */
    private void loadSystemStatusMessages() {
        systemInfoWebEngine.load(System.getProperty("ca.host.updates", "https://updates.example") + "/download/agent/systemstatus/systemStatus.html");
        infoWebEngine.load(System.getProperty("ca.host.updates", "https://updates.example") + "/download/agent/systemstatus/systemStatusCA.html");
    }

    /**
     * On Enter, a product that needs weight or volume with both blank or "0" sends the cursor to
     * the weight field. Otherwise a blank or "0" count sends it to the count field, and any other
     * count adds the packages. Only the exact text "0" counts as zero here.
     */
    @FXML
    private void addEnterAction(KeyEvent event) {
        boolean addPackage = true;
        if (event.getCode().equals(KeyCode.ENTER)) {
            if (productComboBox.getValue().isRequiredWeightOrVolume() && (StringUtils.isBlank(weightTxt.getText()) || weightTxt.getText().equals("0")) && (StringUtils.isBlank(volumeTxt.getText()) || volumeTxt.getText().equals("0"))) {
                weightTxt.selectAll();
                weightTxt.requestFocus();
                addPackage = false;
            }
            if (addPackage) {
                if (StringUtils.isBlank(nrPackagesTxt.getText()) || nrPackagesTxt.getText().equals("0")) {
                    nrPackagesTxt.selectAll();
                    nrPackagesTxt.requestFocus();
                } else {
                    AddPackageAction(null);
                }
            }

        }
    }

    @FXML
    private void dgsEnterAction(KeyEvent event) {
        if (event.getCode().equals(KeyCode.ENTER)) {
            dgsAction(null);
        }
    }
    
    /**
     * Returns true only when search is false, the agreement's carrier supports freight
     * calculation, zip and name are filled, a product other than "xxxx" is chosen and at least one
     * package exists. When false with packages, it shows the NoTAfc text and enables the button if
     * any agreement in the list supports calculation, or the NoValidTa text and disables it;
     * without packages the button is hidden.
     */
    public boolean valideFreightCalculation(final boolean search) {
        boolean valid = false;
        if (!search) {
            fcTxt1.setText("");
            if (carrierCustomerNrComboBox.getValue() != null && FreightCarrierUtil.isFreightCarrierValid(TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue())) && StringUtils.isNotBlank(consigneeZipTxt.getText())
                    && StringUtils.isNotBlank(consigneeNameTxt.getText()) && productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx") && packageDataList != null && !packageDataList.isEmpty()) {
                valid = true;
            }
            if (!valid) {
                if (validCarriers()) {
                    freightCalcButton.setVisible(true);
                    if (packageDataList != null && !packageDataList.isEmpty()) {
                        fcTxt1.setText(messageLanguage.getString("NoTAfc"));
                        fcTxt1.setVisible(true);
                        freightCalcButton.setDisable(false);
                    } else {
                        freightCalcButton.setVisible(false);
                    }
                } else if (packageDataList != null && !packageDataList.isEmpty()) {
                    fcTxt1.setText(messageLanguage.getString("NoValidTa"));
                    fcTxt1.setVisible(true);
                    freightCalcButton.setDisable(true);
                } else {
                    freightCalcButton.setVisible(false);
                }
            }
        }
        return valid;
    }

    
        /**
         * True when any agreement in the combo has a carrier that supports freight calculation; it
         * also resets the last freight price to zero.
         */
        private boolean validCarriers() {
        boolean valid = false;
        final List<TransportAgreement> clist = carrierCustomerNrComboBox.getItems();
        for (final TransportAgreement ta : clist) {
            if (ta != null && FreightCarrierUtil.isFreightCarrierValid(TransportAgreementUtil.getTransportAgreementCarrierID(ta))) {
                valid = true;
                break;
            }
        }
        fcPrice = BigDecimal.ZERO;
        return valid;
    }

    
     /**
      * Maps the form in calculation mode with msg reset to catch mapping problems, which are shown
      * later on the FX thread. Otherwise, except for the varebrev_split product, the calculation
      * task starts when parcel weights pass, or the missing-weight text is set. Texts are shown
      * only when a consignee name is filled.
      */
     public void freightCalculation() {
        freightCalcButton.setVisible(true);
        fcPrice = BigDecimal.ZERO;

        if (freightCalculation) {
            msg = new StringBuilder();
            final CargonizerConsignment ccustomcc = new CargonizerConsignment(mainMappingVO.getApiKey(), mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
            final Consignment consignment = ccm.mapValues2Consignment(ccustomcc, true);

            if (msg.length() > 0) {
                Platform.runLater(() -> {
                    msg.append(AlertFormat.lineSeperator);
                    final Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), application.getStage());
                    alert.showAndWait();
                });
            } else if (consignment != null) {
                // Stays false until freightCalculationFinished runs, also on the paths below that
                // start no task.
                doFreightCalculation = false;
                if (!TransportAgreementUtil.getConsignmentProductID(consignment).equals("varebrev_split")) {
                    if (validataParcelWeight(consignment.getParcels())) {
                        final FreightCalculationTask service = new FreightCalculationTask(mainMappingVO, consignment, loginVO.getApiKey(), loginVO.getSenderID());
                        service.setOnSucceeded((WorkerStateEvent t) -> freightCalculationFinished(t));

                        service.start();
                    } else {
                        fcTxt1.setText(messageLanguage.getString("TitleMissingFrightCalcWeight"));
                        if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                            fcTxt1.setVisible(true);
                        } else {
                            fcTxt1.setVisible(false);
                        }
                    }
                } else {
                    fcTxt1.setText(messageLanguage.getString("MessageFreightCalcNotAvailableProduct") + TransportAgreementUtil.getProductName(productComboBox.getValue()));
                    if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                        fcTxt1.setVisible(true);
                    } else {
                        fcTxt1.setVisible(false);
                    }
                }
            }
        } else {
            LogManager.getLogger(CustomConsignmentController.class).info("No freightCalculation");
        }
    }
    
      /**
       * Fails when the product needs weight or volume and any parcel has both at 0. Example:
       * parcels (2 kg, 0) and (0, 0) give false because of the second parcel.
       */
      private boolean validataParcelWeight(final List<Parcel> parcelList) {
        boolean valid = true;
        if (productComboBox.getValue().isRequiredWeightOrVolume()) {
            for (Parcel parcel : parcelList) {
                if (parcel.getWeight() == 0 && parcel.getVolume() == 0) {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }


     /**
      * True only for non-blank text that NumberUtils.isCreatable accepts, such as "12", "1.5" or
      * "0x1F".
      */
     public boolean validate(final TextField tf) {
        boolean valid = false;
        if (StringUtils.isNotBlank(tf.getText()) && NumberUtils.isCreatable(tf.getText())) {
            valid = true;
        }
        return valid;
    }

     /**
      * Opens the sender selection dialog, used when the mapping for the current sender could not
      * be loaded; a load failure shows an error alert and is logged.
      */
     private void showSenderDialog() {
        try {
            final FXMLLoader loader = new FXMLLoader();
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", loginVO.getLanguage()));
            loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomSenderDialog.fxml"));
            final Parent content = (Parent) loader.load();
            final Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(application.getStage());
            dialogStage.setResizable(false);

            final Scene scene = new Scene(content);
            dialogStage.setScene(scene);
            final SenderDialogController sdc = loader.getController();
            sdc.setHeadLine(messageLanguage.getString("MessageChangeSender"));
            sdc.setDialog(dialogStage);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            dialogStage.showAndWait();
        } catch (IOException ex) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleFailedLoadDialog")).append(ex.getMessage());
            final Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), application.getStage());
            alert.showAndWait();
            LogManager.getLogger(SenderDialogController.class).fatal("Error showSenderDialog: {}", ex);
        }
    }

    /**
     * Unticking also clears the count, so an old count cannot affect weight division or the number
     * of saves.
     */
    @FXML
    private void singleParcelAction(final ActionEvent event) {
        if (singleParcelCheckBox.isSelected()) {
            singleParcelTextField.setDisable(false);
        } else {
            singleParcelTextField.setDisable(true);
            singleParcelTextField.clear();
        }
    }

    @FXML
    private void aboutAction(final ActionEvent event) {
        application.goToAbout(loginVO, false, true, loginVO.getLanguage());
    }

    @FXML
    private void webshopAction(final ActionEvent event) {
        final String urlLink = "https://shop.vendor.example/";
        bu.openDeaultBrowser(urlLink);
    }

    /**
     * Runs after a customer lookup, queued with runLater. With a product other than "xxxx", focus
     * goes to the weight field when weight or volume is required and weight is blank, else to the
     * package count; without one it goes to the agreement combo.
     */
    private void setFocus() {
        Platform.runLater(() -> {
            if (productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
                if (productComboBox.getValue().isRequiredWeightOrVolume()) {
                    if (StringUtils.isBlank(weightTxt.getText())) {
                        weightTxt.requestFocus();
                    } else {
                        nrPackagesTxt.requestFocus();
                    }
                } else {
                    nrPackagesTxt.requestFocus();
                }
            } else {
                carrierCustomerNrComboBox.requestFocus();
            }
        });
    }

//************************************** Return Label**************************************************************    
    @FXML
    public void returnPackageButtonAction(final ActionEvent event) {
        validateDialog();
    }

    /**
     * With no stored return choice, tries to pick a return product automatically. When one is
     * found, agreement, product and the email flag are stored in crsc and the dialog is not
     * opened. When none is found, or the current product has no return, the dialog opens; with a
     * choice already stored it opens to let the user change it.
     */
    private void validateDialog() {
        Stage stage = getCustomReturnStage();

        if (crsc.getValues() == null) {
            if (validateReturnProduct()) {

                CustomReturnVO crv = new CustomReturnVO();
                Product p = getValidReturnProduct(carrierCustomerNrComboBox.getValue(), productComboBox.getValue());
                if (p != null) {
                    crv.setTa(carrierCustomerNrComboBox.getValue());
                    crv.setProd(p);

                    String prodID = TransportAgreementUtil.getProductID(crv.getProd());
                    // Only these three return products carry a delivery point. Save is disabled
                    // until the lookup has ended; then crsc.deliverypoint is stored in crv.
                    if (prodID.equals(CustomReturnLabelProductEnum.PNLMyPackEksportReturn.getReturnproductID()) || prodID.equals(CustomReturnLabelProductEnum.PNLMyPackReturn.getReturnproductID()) || prodID.equals(CustomReturnLabelProductEnum.HeltHjem.getReturnproductID())) {
                        saveButton.setDisable(true);
                        crsc.getDeliverypoints(crv.getTa(), crv.getProd(), () -> {
                            crv.setDeliveryPoint(crsc.deliverypoint);
                            saveButton.setDisable(false);
                        });
                    }
                    // Set label to consignee
                    if (returnLabelEmailCheckBox.isSelected()) {
                        crv.setEmailLabelToConsignee(true);
                    }
                    crv.setValidReturnProduct(true);
                    crsc.setCustomReturnVO(crv);
                } else {
                    crsc.setCustomReturnVO(null);
                    openReturnDialog(stage);
                }

            } else {
                crsc.setCustomReturnVO(null);
                openReturnDialog(stage);
            }

        } else {
            openReturnDialog(stage);
        }
    }

    /**
     * Fills the dialog and shows it without blocking, so this method returns while the dialog is
     * open.
     */
    private void openReturnDialog(Stage stage) {
        crsc.openDialog(stage);
        stage.show();
    }

    /**
     * DHL express uses the current product as its own return. Otherwise each enum entry is checked
     * against each combo product: a product matches when its ID is the entry's return product and
     * the current product is the entry's consignment product, or when the agreement belongs to the
     * entry's carrier and the entry returns for all products. break leaves only the inner loop, so
     * the last matching enum entry decides the result.
     */
    private Product getValidReturnProduct(final TransportAgreement ta, final Product prod) {

        String id = TransportAgreementUtil.getProductID(prod);
        List<Product> prodlist = productComboBox.getItems();
        Product returnProduct = null;
        if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
            returnProduct = productComboBox.getValue();

        } else {
            for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()) {
                for (Product pp : prodlist) {
                    if (pp == null) {
                        continue;
                    }
                    if (TransportAgreementUtil.getProductID(pp).equals(cro.getReturnproductID()) && id.equals(cro.getConsignmentProductID())) {
                        returnProduct = pp;
                        break;
                    }
                    if (TransportAgreementUtil.getTransportAgreementCarrierID(ta).equals(cro.getTaID()) && cro.isReturnAllProd() && TransportAgreementUtil.getProductID(pp).equals(cro.getReturnproductID())) {
                        returnProduct = pp;
                        break;
                    }
                }
            }
        }

        return returnProduct;
    }

    /**
     * Ticking loads the agreements that allow a return; with none the box is unticked and an alert
     * shown. For DHL express the DHL return box and the label email option are cleared and hidden,
     * otherwise the email option is shown, and the return dialog logic runs at once. Unticking
     * drops the stored return choice.
     */
    @FXML
    public void returnPackageCboxAction(final ActionEvent event) {
        if (returnPackageCbox.isSelected()) {
            validTaList = crsc.getValidTransportAgreements();

            if (validTaList != null && !validTaList.isEmpty()) {
                returnPackageButton.setDisable(false);
                if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {

                    instance.dhlsc.dhlReturnCB.setSelected(false);
                    returnLabelEmailCheckBox.setSelected(false);
                    returnLabelEmailCheckBox.setVisible(false);
                } else {
                    returnLabelEmailCheckBox.setVisible(true);
                }
                returnPackageButtonAction(null);
            } else {
                returnLabelEmailCheckBox.setSelected(false);
                returnPackageCbox.setSelected(false);
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleNoValidReturnProd"));

                final Alert alert = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleNoValidCarriers"), msg.toString(), application.getStage());
                alert.showAndWait();
            }
        } else {
            crsc.setCustomReturnVO(null);
            returnPackageButton.setDisable(true);
            returnLabelEmailCheckBox.setSelected(false);
            returnLabelEmailCheckBox.setVisible(false);

        }
    }

    /**
     * True when a product other than "xxxx" is chosen and either the agreement is DHL express, or
     * an enum entry lists the product as its consignment product, or an entry belongs to the
     * agreement's carrier and returns for all products.
     */
    private boolean validateReturnProduct() {
        boolean validstatus = false;
        if (productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
            for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()) {
                if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
                    validstatus = true;
                } else {
                    if (TransportAgreementUtil.getProductID(productComboBox.getValue()).equals(cro.getConsignmentProductID())) {
                        validstatus = true;
                        break;
                    }
                    if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(cro.getTaID()) && cro.isReturnAllProd()) {
                        validstatus = true;
                        break;
                    }
                }
            }
        }

        return validstatus;
    }

    /**
     * Loads the return dialog once; its controller crsc is reused for every later return. A load
     * failure is only logged and leaves crsc null.
     */
    private void loadCustomReturnDialog() {
        try {
            final FXMLLoader loader = new FXMLLoader(CustomReturnServiceController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomReturnService.fxml"));
            loader.setResources(lanuageResource);
            customReturnPane = (AnchorPane) loader.load();
            crsc = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentController.class).fatal("Error adding CustomReturnService: {} - {}: {}", ex.getMessage(), ex);
        }
    }

    /**
     * One window reused for every opening of the return dialog, built in setConfig after the owner
     * stage is known and placed relative to the main stage.
     */
    private void setCustomReturnStage() {
        customReturnStage = new Stage();
        customReturnStage.setTitle(StageUtil.getStageTitle());
        customReturnStage.initModality(Modality.WINDOW_MODAL);
        customReturnStage.initOwner(application.getStage());
        customReturnStage.setResizable(false);
        final Scene scene = new Scene(customReturnPane);
        customReturnStage.setScene(scene);
        DialogUtil dialogUtil = new DialogUtil();

        customReturnStage = dialogUtil.getStagePosition(application.getStage(), customReturnStage);
        customReturnStage.getIcons().add(application.stageUtil.getStageImageIcon());

    }

    public Stage getCustomReturnStage() {
        return customReturnStage;
    }
//************************************** Return Label**************************************************************
// Subscription

     public void validateSubscription(final boolean load) {
        Platform.runLater(() -> {
            subscriptionInfoLabel.setVisible(false);
            infoSubButton.setVisible(false);
                   
            final Managership seletedM = senderCombo.getValue();
            CargonizerPlan plan = null;

            if (load) {
                final CargonizerProfile cp = new CargonizerProfile(loginVO.getApiKey(), CargonizerAPI.getMainRunMode());

                try {
                    final User usr = cp.getAccountInfo();
                    if (usr != null) {
                        final List<Managership> ms = usr.getManagerships();

                        if (ms != null && !ms.isEmpty()) {
                            for (final Managership m : ms) {
                                if (seletedM.getID() == m.getID()) {
                                    plan = m.getCargonizerPlan();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    LogManager.getLogger(CustomConsignmentController.class).fatal("Error getting plan", ex);
                }
            } else {
                if (seletedM != null) {
                    plan = seletedM.getCargonizerPlan();
                }
            }

            if (plan != null) {
                final String itemLimit = plan.getItemLimit();
                final String itemcounter = plan.getItemCounter();
                Integer rest = 0;
                if (StringUtils.isNotBlank(itemLimit)) {
                    if (itemLimit.equals("0")) {
                        showMessageSubscription(plan.getName(), itemLimit);

                    } else {
                        rest = Integer.parseInt(itemLimit) - Integer.parseInt(itemcounter);
                        subscriptionInfoLabel.setText(messageLanguage.getString("TitleRemainingSub") + " " + rest);
                        if (rest.equals(0)) {
                            showMessageSubscription(plan.getName(), itemLimit);
                        } else if (rest <= 100) {
                            subscriptionInfoLabel.setVisible(true);
                            infoSubButton.setVisible(true);
                        } else {
                            subscriptionInfoLabel.setVisible(false);
                            infoSubButton.setVisible(false);
                        }

                    }
                }
            }
        });
    }

    /**
     * Warns that the plan's limit is reached, naming the sender, plan and limit, then leaves the
     * limit text and the info button visible.
     */
    private void showMessageSubscription(String planName, String itemLimit) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(senderCombo.getValue().getName()).append(" ").append(messageLanguage.getString("LicensInfo1"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("LicensInfo4")).append(" ").append(planName).append(" - ").append(itemLimit).append(messageLanguage.getString("LicensInfo2"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("LicensInfo3"));
        final Alert alert = application.btu.getAlert(Alert.AlertType.WARNING, messageLanguage.getString("LicensInfo"), msg.toString(), application.getStage());
        alert.showAndWait();
        subscriptionInfoLabel.setText(messageLanguage.getString("LicensInfo6"));
        subscriptionInfoLabel.setVisible(true);
        infoSubButton.setVisible(true);
    }

    /**
     * Maps the form in calculation mode and requires consignee name, zip and city; missing ones
     * are listed in an error alert. Otherwise the shipping calculator opens with the mapped
     * consignment, all agreements in the combo and the last freight price.
     */
    @FXML
    private void CalcAction(ActionEvent event) {

        CargonizerConsignment customccc = new CargonizerConsignment(this.mainMappingVO.getApiKey(), this.mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
        Consignment calcConsignment = ccm.mapValues2Consignment(customccc, true);

        StringBuilder calcMessage = new StringBuilder();

        if (StringUtils.isBlank(calcConsignment.getConsignee().getName())) {
            calcMessage.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("MessageName"))
                    .append(messageLanguage.getString("MessagemissingValue"));
        }

        if (StringUtils.isBlank(calcConsignment.getConsignee().getPostCode())) {
            calcMessage.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("MessageZipCode"))
                    .append(messageLanguage.getString("MessagemissingValue"));
        }
        if (StringUtils.isBlank(calcConsignment.getConsignee().getCity())) {
            calcMessage.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("MessageCity"))
                    .append(messageLanguage.getString("MessagemissingValue"));
        }

        if (calcMessage.length() > 0) {
            String alertMessage = messageLanguage.getString("TitleTheFollowingMustBeCorrected") + AlertFormat.lineSeperator + messageLanguage.getString("NoValidConsignee");

            Alert a = this.application.btu.getAlert(Alert.AlertType.ERROR, alertMessage, calcMessage.toString(), this.application.getStage());
            a.showAndWait();
        } else {
            try {
                FXMLLoader loader = new FXMLLoader();
                loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", this.loginVO.getLanguage()));
                loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/shippingcalculator/fxml/ShippingCalculator.fxml"));
                Parent content = loader.load();

                Stage dialogStage = new Stage();
                dialogStage.setTitle(StageUtil.getStageTitle());
                dialogStage.initModality(Modality.WINDOW_MODAL);
                dialogStage.initOwner(this.application.getStage());
                dialogStage.setResizable(false);

                Scene scene = new Scene(content);
                dialogStage.setScene(scene);

                ShippingCalculatorController sdc = loader.getController();
                List<TransportAgreement> taList = carrierCustomerNrComboBox.getItems();
                sdc.openDialog(dialogStage, calcConsignment, taList, sdc, fcPrice);

                dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());

                dialogStage.showAndWait();
            } catch (IOException ex) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator)
                        .append("\u2022").append(messageLanguage.getString("TitleFailedLoadDialog"))
                        .append(ex.getMessage());
                Alert a = this.application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), this.application.getStage());
                a.showAndWait();
                LogManager.getLogger(SenderDialogController.class).fatal("Error showSenderDialog: {}", ex);
            }
        }
    }

    @FXML
    private void realoadAction(ActionEvent event) {
        // Reloads with validateSub and reaload true, so the user and agreements are fetched again
        // and the subscription is checked; setApp false refills the combos without listeners.
        loadMapping(true, true, false);
    }

    @FXML
    private void emailMC(MouseEvent event) {
        String urlLink = "https://vendor.example";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void remoteMC(MouseEvent event) {
        String urlLink = "https://get.teamviewer.com/REMOTE_SUPPORT_ID";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void userManualMC(MouseEvent event) {
        String urlLink = "https://www.vendor.example";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void webshopActionMC(MouseEvent event) {
        webshopAction(null);
    }

    @FXML
    private void changeUserAction(MouseEvent event) {
        // The start time is stored on the application before switching to the login screen.
        this.application.startTime = System.currentTimeMillis();
        this.application.goToLogin(this.loginVO, false);
    }

    /**
     * Reads the selected sender without a null check, so a sender must be selected when setConfig
     * runs. A blank external number shows "Not available".
     */
    public void setUserInfo() {
        Managership ms = (Managership) instance.senderCombo.getSelectionModel().getSelectedItem();

        companyLabel.setText(ms.getName());
        if (StringUtils.isNotBlank(ms.getExternalNumber())) {
            customerNrLabel.setText(ms.getExternalNumber());
        } else {
            customerNrLabel.setText("Not available");
        }
        nameLabel.setText(this.loginVO.getUser().getFirstName() + " " + this.loginVO.getUser().getLastName());
        emailLabel.setText(this.loginVO.getUser().getEmail());
        String version = application.sysVersion;
        versionLabel.setText("Version " + version);
    }

    @FXML
    private void systemMessageSelect(Event event) {
        if (this.systemMessageTab.isSelected()) {
            loadSystemStatusMessages();
        }
    }

    @FXML
    private void reloadSystemMessage(ActionEvent event) {
        loadSystemStatusMessages();
    }

    public void saveLabelController(boolean show) {
        this.savingLabel.setVisible(show);
    }

    /**
     * Enter or Tab recalculates volume. Enter also moves length to width, width to height and
     * height to volume, found by the source's toString text, which for a JavaFX node contains its
     * id.
     */
    @FXML
    private void volumeCalcAction(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            calculateVolume();
            if (event.getCode() == KeyCode.ENTER) {
                if (event.getSource().toString().contains("lengthTxt")) {
                    this.widthTxt.requestFocus();
                } else if (event.getSource().toString().contains("widthTxt")) {
                    this.heightTxt.requestFocus();
                } else if (event.getSource().toString().contains("heightTxt")) {
                    this.volumeTxt.requestFocus();
                }
            }
        }
    }

    /**
     * Volume is length × width × height / 1000, each value cleaned by vcp first. Example: 40, 30
     * and 20 give 24000 / 1000 = 24.0. If any of the three is blank the volume field is cleared.
     */
    private void calculateVolume() {
        if (StringUtils.isNotBlank(lengthTxt.getText()) && StringUtils.isNotBlank(widthTxt.getText()) && StringUtils.isNotBlank(heightTxt.getText())) {
            Double bcLenght = Double.parseDouble(vcp.validateInput(lengthTxt.getText()));
            Double bcWidth = Double.parseDouble(vcp.validateInput(widthTxt.getText()));
            Double bcHeight = Double.parseDouble(vcp.validateInput(heightTxt.getText()));

            Double volume1 = bcWidth * bcHeight * bcLenght;
            Double volume = volume1 / 1000;
            volumeTxt.setText(String.valueOf(volume));
        } else {
            volumeTxt.clear();
        }
    }

    @FXML
    private void volumeMouseClick(MouseEvent event) {
        if (event.getClickCount() == 1) {
            calculateVolume();
        }
    }

    /**
     * A single click on the agent tab moves focus the same way setMappingStep2 does; a click on
     * the registered consignment tab tells srcu the tab was selected.
     */
    @FXML
    private void tabMouseCliecked(MouseEvent event) {

        if (event.getClickCount() == 1) {
            if (mainTab.getSelectionModel().getSelectedItem() != null) {
                if (mainTab.getSelectionModel().getSelectedItem().getId().equals(agentTab.getId())) {
                    if (mainMappingVO.getMappingPropertiesVO().getManualMode().equals(1)) {
                        if (mainMappingVO.getMappingPropertiesVO().getCursorCustNoRadio().equals(1)) {
                            consigneeCustomerNrTxt.requestFocus();
                        } else if (mainMappingVO.getMappingPropertiesVO().getCursorCustNameRadio().equals(1)) {
                            consigneeNameTxt.requestFocus();
                        } else {
                            consigneeNameTxt.requestFocus();
                        }
                    } else {
                        orderTxt.requestFocus();
                    }
                } else if (mainTab.getSelectionModel().getSelectedItem().getId().equals(conTab.getId())) {
                    srcu.regConTabSelected();
                }
            }
        }
    }

    //******************************************************************************
//Custom regonsignment
    @FXML
    private void unsentRefresh(ActionEvent event) {
        // The registered consignment handlers from here on pass straight to srcu, which holds that
        // logic.
        srcu.unsentRefresh();
    }

    @FXML
    private void selectAllUnsentAction(ActionEvent event) {
        srcu.selectAllUnsentAction();
    }

    @FXML
    private void unsentMouseClicked(MouseEvent event) {
        srcu.unsentMouseClicked(event);
    }

    @FXML
    private void sentRefresh(ActionEvent event) {
        srcu.sentRefresh();
    }

    @FXML
    private void selectAllSentAction(ActionEvent event) {
        srcu.selectAllSentAction();
    }

    @FXML
    private void sentMouseClicked(MouseEvent event) {
        srcu.sentMouseClicked(event);
    }

    @FXML
    private void searchConsignments(ActionEvent event) {
        srcu.searchConsignments();
    }

    @FXML
    private void conPrintAction(ActionEvent event) {
        srcu.printConsignments(this.mainMappingVO, this.loginVO);
    }

    @FXML
    private void conDeleteAction(ActionEvent event) {
        srcu.conDeleteAction();
    }

    @FXML
    private void conEDIAction(ActionEvent event) {
        srcu.conEDIAction();
    }

    @FXML
    private void conEnterSearch(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            srcu.searchConsignments();
        }
    }

    /**
     * Sets the placeholder shown while a table is empty: a loading image with a green style when
     * loading is true, else a package icon with an orange border for the packages table and a
     * green border for the others. The table compared by id must have an fx:id.
     */
    public void setTableInfo(TableView table, String txt, boolean loading) {
        ImageView imageView = null;
        if (loading) {

            table.setStyle("-fx-background-color: #50aaad");
            table.setStyle(MappingUtil.getGreenBackgroundStyle() + ";" + MappingUtil.getGreenBorderStyle());
            Image image = new Image(getClass().getResource(ImageUtilEnum.load2GifImage.getUrl()).toExternalForm());
            imageView = new ImageView(image);
            imageView.setFitWidth(72);
            imageView.setFitHeight(98);

        } else {
            table.setStyle("-fx-background-color: #ffffff");
            if (table.getId().equals(packagesTable.getId())) {
                table.setStyle(MappingUtil.getDefaultBackgroundStyle() + ";" + MappingUtil.getOrangeBorderStyle());
            } else {
                table.setStyle(MappingUtil.getDefaultBackgroundStyle() + ";" + MappingUtil.getGreenBorderStyle());
            }
            Image image = new Image(getClass().getResource(ImageUtilEnum.package64Image.getUrl()).toExternalForm());

            imageView = new ImageView(image);
            imageView.setFitWidth(42);
            imageView.setFitHeight(42);
        }

        Label l = new Label(txt, imageView);
        table.setPlaceholder(l);
    }

    @FXML
    private void trackByConsignmentNO(ActionEvent event) {
        srcu.trackByConsignmentNO();
    }

    @FXML
    private void trackByKollieNO(ActionEvent event) {
        srcu.trackByKollieNO();
    }

    @FXML
    private void ViewInCargonizer(ActionEvent event) {
        srcu.ViewSendtInCargonizer();
    }

    @FXML
    private void exportReportAction(ActionEvent event) {
        srcu.exportRaport(true);
    }

    @FXML
    private void copyConsignment2new(MouseEvent event) {
        cc2n.copyConsignment2new();
    }

    @FXML
    private void copySendtConsignment2new(ActionEvent event) {
        srcu.copyConAction();
    }

    @FXML
    private void copyUnsendtConsignment2new(ActionEvent event) {
        srcu.copyConAction();
    }

    @FXML
    private void copyConMenu(ActionEvent event) {
        srcu.copyConSendt();
    }

    @FXML
    private void downloadPDFAction1(ActionEvent event) {
        // The four PDF download handlers differ only in the number passed to
        // srcu.downloadPDFdAction.
        srcu.downloadPDFdAction(1);
    }

    @FXML
    private void downloadPDFAction2(ActionEvent event) {
        srcu.downloadPDFdAction(2);
    }

    @FXML
    private void downloadPDFAction3(ActionEvent event) {
        srcu.downloadPDFdAction(3);
    }

    @FXML
    private void downloadPDFAction4(ActionEvent event) {
        srcu.downloadPDFdAction(4);
    }

    @FXML
    private void openNVIT(Event event) {
        // Selecting the NVIT tab opens the item dialog at once; deselecting it does nothing.
        if (nvitTAB.isSelected()) {
            openNVITDialog();
        }
    }

    @FXML
    private void openNvit(ActionEvent event) {
        openNVITDialog();
    }

    /**
     * Opens the NVIT item editor with the current list and, after the modal dialog closes, takes
     * back whatever list its controller returns. The minimum size is the pane's preferred size
     * plus 20 in width and 40 in height.
     */
    private void openNVITDialog() {
        try {
            FXMLLoader loader = new FXMLLoader(CustomNVITDTableDialogController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomNVITTableDialog.fxml"));
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", instance.loginVO.getLanguage()));
            AnchorPane pane = (AnchorPane) loader.load();
            cnvit = loader.getController();
            cnvit.setNVITItems(nvitList);

            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(instance.application.getStage());
            dialogStage.setResizable(false);

            Scene scene = new Scene(pane);
            dialogStage.setScene(scene);

            DialogUtil dialogUtil = new DialogUtil();
            dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

            cnvit.setDialogStage(dialogStage);
            dialogStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());

            dialogStage.setMinWidth(pane.getPrefWidth() + 20);
            dialogStage.setMinHeight(pane.getPrefHeight() + 40);

            dialogStage.showAndWait();

            nvitList = cnvit.getNVITItems();

        } catch (IOException ex) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("TitleFailedLoadDialog"))
                    .append(ex.getMessage());
            Alert a = this.application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), this.application.getStage());
            a.showAndWait();
            LogManager.getLogger(SenderDialogController.class).fatal("Error showSenderDialog: {}", ex);
        }
    }

    /**
     * Shows the freight result. With no error text the net price is stored and shown with the
     * gross price, worded differently for a custom amount; net 150 and gross 200 give "… kr. 150,-
     * (… kr. 200,-)". An error containing "500" shows the not-available text; other errors are
     * shown with the product name. A null result or null net amount also shows not-available.
     * doFreightCalculation is always set back to true.
     */
    private void freightCalculationFinished(WorkerStateEvent event) {
        if (event.getSource().getValue() != null) {
            ConsignmentCosts costs = (ConsignmentCosts) event.getSource().getValue();
            if (costs.getNetAmount() != null) {
                if (StringUtils.isBlank(costs.getErrormld()) && StringUtils.isEmpty(costs.getErrormld()) && costs.getNetAmount() != null) {
                    fcPrice = costs.getNetAmount();
                    if (costs.isCustomAmount()) {
                        fcTxt1.setText(messageLanguage.getString("PriceInc") + " kr. " + costs.getNetAmount() + ",- (" + messageLanguage.getString("OrdPrice") + " kr. " + costs.getGrossAmount() + ",-)");
                    } else {
                        fcTxt1.setText(messageLanguage.getString("Price") + " kr. " + costs.getNetAmount() + ",- (" + messageLanguage.getString("OrdPrice") + " kr. " + costs.getGrossAmount() + ",-)");
                    }
                    if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                        fcTxt1.setVisible(true);
                    } else {
                        fcTxt1.setVisible(false);
                    }
                } else if (costs.getErrormld().contains("500")) {
                    fcTxt1.setText(messageLanguage.getString("MessageFreightCalcNotAvailableProduct") + TransportAgreementUtil.getProductName(productComboBox.getValue()));
                    if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                        fcTxt1.setVisible(true);
                    } else {
                        fcTxt1.setVisible(false);
                    }
                } else {
                    fcTxt1.setText(costs.getErrormld() + " - " + TransportAgreementUtil.getProductName(productComboBox.getValue()));
                    if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                        fcTxt1.setVisible(true);
                    } else {
                        fcTxt1.setVisible(false);
                    }
                }
            } else {
                fcTxt1.setText(messageLanguage.getString("MessageFreightCalcNotAvailableProduct") + TransportAgreementUtil.getProductName(productComboBox.getValue()));
                if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                    fcTxt1.setVisible(true);
                } else {
                    fcTxt1.setVisible(false);
                }
            }
        } else {
            fcTxt1.setText(messageLanguage.getString("MessageFreightCalcNotAvailableProduct") + TransportAgreementUtil.getProductName(productComboBox.getValue()));
            if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                fcTxt1.setVisible(true);
            } else {
                fcTxt1.setVisible(false);
            }
        }
        doFreightCalculation = true;
    }

    /**
     * After the info page has loaded, its title decides the tab. A title containing Info adds the
     * highlighted system message tab when the running version is below 3.2.6. A title containing
     * Error but not Info leaves the tab as it is. Any other non-blank title removes the tab.
     */
    private void onSystemMessageStateChanged(ObservableValue ov, Worker.State oldState, Worker.State newState) {
        if (newState == Worker.State.SUCCEEDED) {
            String title = infoWebEngine.getTitle();
            if (StringUtils.isNotBlank(title)) {
                if (title.contains("Error") || title.contains("Info")) {

                    if (title.contains("Info")) {
                        if (compareVersions(application.sysVersion, "3.2.6") < 0) {
                            if (!mainTab.getTabs().contains(systemMessageTab)) {
                                mainTab.getTabs().add(systemMessageTab);
                                systemMessageTab.setStyle("-fx-background-color: #50AAAD");
                            }
                        }
                    }
                } else {
                    if (mainTab.getTabs().contains(systemMessageTab)) {
                        mainTab.getTabs().remove(systemMessageTab);
                    }
                }
            }
        }
    }

    private void showBusinessNxtUpdateFailedAlert(String orderNo, WorkerStateEvent e) {
        Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Business NXT update feilet", "Uventet feil ved oppdatering av ordre "+orderNo, application.getStage());
        a.showAndWait();
    }

    /**
     * Only an explicit FALSE result counts as failure; the alert adds the task's error text when
     * there is one and notes that the consignment was created.
     */
    private void handleBusinessNxtUpdateResult(BusinessNxtUpdateTask task, String orderNo, WorkerStateEvent e) {
        if (Boolean.FALSE.equals(task.getValue())) {
            String errMsg = task.getErrorMsg();

            StringBuilder updateMld = new StringBuilder();
            updateMld.append(AlertFormat.lineSeperator).append( '\u2022').append( "Klarte ikke oppdatere Business NXT for ordre "+orderNo);
            if (StringUtils.isNotBlank(errMsg)) {
                updateMld.append(AlertFormat.lineSeperator).append('\u2022').append(errMsg);
            }

            updateMld.append(AlertFormat.lineSeperator).append( '\u2022').append(messageLanguage.getString("ConsignmentCreated"));

            Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Business NXT update feilet", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Clears the file row reference after a successful delete, so the next save cannot delete the
     * same row again.
     */
    private void clearFileRowReference(WorkerStateEvent t) {
        fileName = null;
        fileOrderId = null;
        fileRowId = null;
    }

    /**
     * Shows the file, order and error, then clears the row reference just like the success path.
     */
    private void handleFileRowDeleteFailed(DeleteFileRowTask service, WorkerStateEvent t) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("FaildToUpdateOrderFile"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFileLocation")).append(" ").append(fileName);
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageOrdernumber")).append(" ").append(fileOrderId);
        msg.append(AlertFormat.lineSeperator).append('\u2022').append("Error: ").append(service.getException().getMessage());

        Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, instance.messageLanguage.getString("FaildToUpdateOrderFile"), msg.toString(), application.getStage());
        a.showAndWait();

        fileName = null;
        fileOrderId = null;
        fileRowId = null;
    }

    /**
     * Runs after the response XML is stored; only FTP mode removes the temporary download
     * directory.
     */
    private void deleteFtpTempDirectoryIfFtp(WorkerStateEvent t) {
        if (mainMappingVO.getMappingPropertiesVO().getFtpMode().equals(1)) {
            FTPAgentClient fac = new FTPAgentClient();
            fac.deleteFTPTempDirectory();
        }
    }

    private void showSaveResponsXmlError(CargonizerConsignmentSaveResponsTask service, WorkerStateEvent t) {
        LogManager.getLogger(CustomConsignmentController.class).fatal("Error saving responsXML: {}", service.getException().getMessage());
        Alert a = application.btu.getAlert(Alert.AlertType.WARNING, "Error saving respons XML files", service.getException().getMessage(), application.getStage());
        a.showAndWait();
    }

    /**
     * Stores the response XML, then either collects single-parcel results or runs the after-save
     * work. The count is read from singleParcelTextField again on each success, so it must not
     * change while a batch runs. A null result does nothing here.
     */
    private void handleSaveSucceeded(CargonizerConsignmentSaveTask service, boolean multi, boolean returnConsignment, Consignment consignment, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {
            Consignment savedConsignment = (Consignment) t.getSource().getValue();
            if (savedConsignment != null) {
                saveResponsXML(savedConsignment, service.getResponsXML());

                if (multi) {
                    singleConsignmentMap.put(savedConsignment.getID(), savedConsignment);
                    int saveNr = Integer.parseInt(singleParcelTextField.getText());
                    if (singleConsignmentMap.size() == saveNr) {
                        multiSingleConsignment();
                    }
                } else {
                    afterSaveCargonizerConsignmentTask(returnConsignment, savedConsignment, consignment, multi);
                }
            }
        }
    }

    /**
     * Re-enables saving, logs the error and shows it, marking failed return saves. A message
     * containing "403" triggers a subscription check against the server.
     */
    private void handleSaveFailed(CargonizerConsignmentSaveTask service, boolean returnConsignment, WorkerStateEvent t) {
        saveLabelController(false);
        saveButton.setDisable(false);
        String errormessage = " Error saving consignment: " + service.getException().getMessage();
        LogManager.getLogger(CustomConsignmentController.class).fatal(errormessage);

        StringBuilder saveMsg = new StringBuilder();
        saveMsg.append(AlertFormat.lineSeperator);
        if (returnConsignment) {
            saveMsg.append( '\u2022').append(messageLanguage.getString("returnConsignment"));
        }
        saveMsg.append(errormessage);

        Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotSaveConsignment"), saveMsg.toString(), application.getStage());
        a.showAndWait();

        if (saveMsg.toString().contains("403")) {
            validateSubscription(true);
        }
    }



    /**
     * The patched consignment from the task is saved with 4 and the ID the task reports; a null
     * result does nothing.
     */
    private void handlePatchSucceeded(CargonizerConsignmentPatchTask service, boolean multi, boolean returnConsignment, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {
            Consignment newPatchCon = (Consignment) t.getSource().getValue();
            String pID = service.getpatchConsignmentID();
            saveCargonizerConsignmentTask(multi, newPatchCon, returnConsignment, 4, pID);
        }
    }

    /**
     * Any consignment found leads to consolidationCheck; a null or empty result saves a new
     * consignment with 2.
     */
    private void handleExistingConsignmentsResult(Consignment consignment, boolean returnConsignment, boolean multi, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {
            Consignments existingCon = (Consignments) t.getSource().getValue();
            if (existingCon != null) {
                if (existingCon.getConsignment() != null && existingCon.getConsignment().length != 0) {
                    consolidationCheck(existingCon, consignment, returnConsignment, multi);
                } else {
                    saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
                }
            } else {
                saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
            }
        } else {
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
        }
    }

    /**
     * A found order fills the form, reads dangerous goods when the product allows them and keeps
     * the Tripletex order when a client exists. Without a result, an error shows a message that
     * names the source; without an error the order was simply not found.
     */
    private void handleOrderSearchResult(ConsignmentLookupTask service, String ordernr, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {

            selectedLabelPrinterFromFile = service.getSelectedLabelPrinterFromFile();
            // updates consignment in GUI
            ccm.setConsignmentGUI((Consignment) t.getSource().getValue(), selectedLabelPrinterFromFile, service.getFileName(), false);

            // Dangerous goods are only read when a product other than "xxxx" is selected and the
            // product allows dangerous goods. A DGS error is shown only as information,
            // and the GUI has already been filled by then.
            if (productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx") && productComboBox.getValue().isDangerousGoodsPossible()) {
                dgsResultList = service.getDgsList();
                if (service.getError() != null) {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildDGS")).append(" ").append(ordernr).append(" from DB").append("");
                    msg.append(service.getError().toString());
                    Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("TitleCouldNotOpenOrder"), msg.toString(), application.getStage());
                    a.showAndWait();
                }
            }

            // Keep the Tripletex order found by the lookup
            if (tripletexApiClient != null) {
                tripletexOrder = service.getTripletexOrder();
            }
        } else if (service.getError() != null) {
            msg = new StringBuilder();

            if (mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Tripletex ").append("");
                msg.append(service.getError().toString());
            } else if (mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from 24SevenOffice ").append("");
                msg.append(service.getError().toString());
            } else if (mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Visma.net ").append("");
                msg.append(service.getError().toString());
            } else if (mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Visma Business NXT ").append("");
                msg.append(AlertFormat.lineSeperator).append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from DB ").append("");
                msg.append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from PowerOffice ").append("");
                msg.append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Mamut ").append("");
                msg.append(AlertFormat.lineSeperator).append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getFtpMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from FTP ").append("");
                msg.append(AlertFormat.lineSeperator).append(service.getError().toString());

            } else {
                if (service.getError().toString().startsWith("FileNotFound")) {
                    String error = service.getError().toString().replace("FileNotFound", "");
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleNoFilesInFolder")).append(error);
                } else if (service.getError().toString().startsWith("IOException")) {
                    String error = service.getError().toString().replace("IOException", "");
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append( "Error: ").append(error);
                } else {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" - ").append(instance.messageLanguage.getString("MessageInFiles")).append(service.getFileName());
                    msg.append(AlertFormat.lineSeperator).append(service.getError().toString());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(mainMappingVO.getMappingPropertiesVO().getFileLocation());
                }
            }
            Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("TitleCouldNotOpenOrder"), msg.toString(), application.getStage());
            a.showAndWait();
        } else {
            msg = new StringBuilder();

            if (mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrder")).append(" ").append(ordernr);
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleLocateOrderDB")).append(mainMappingVO.getMappingSqlSettingsVO().getDatabase());

            } else if (mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1) || mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1) || mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1) || mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1) || mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrder")).append(" ").append(ordernr);

            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrder")).append(" ").append(ordernr).append(" ").append(instance.messageLanguage.getString("MessageInFiles")).append(service.getFileNames().toString());
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(mainMappingVO.getMappingPropertiesVO().getFileLocation());
            }
            Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("TitleCouldNotOpenOrder"), msg.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * A non-blank error text or a false result shows the connection refused alert; only a true
     * result starts the order list task.
     */
    private void handleBigCommerceConnectionResult(BigCommerceConnectionTask connectionService, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {
            if (StringUtils.isNotBlank(connectionService.getErrorMsg())) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(connectionService.getErrorMsg());
                Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
                a.showAndWait();
            } else {
                boolean connection = (Boolean) t.getSource().getValue();
                if (connection) {

                    orderTxt.setPromptText("");

                    BigCommerceTaskOrderListTask service = new BigCommerceTaskOrderListTask(mainMappingVO);
                    service.setOnSucceeded(orderListEvent -> handleBigCommerceOrderListResult(service, orderListEvent));
                    service.start();
                } else {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(connectionService.getErrorMsg());
                    Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
                    a.showAndWait();
                }
            }
        }
    }

    /**
     * A result opens the web order list dialog; otherwise the task's error text or a nothing-found
     * message is shown.
     */
    private void handleBigCommerceOrderListResult(BigCommerceTaskOrderListTask service, WorkerStateEvent orderListEvent) {
        if (orderListEvent.getSource().getValue() != null) {
            List<Consignment> resultList = service.getResultList();
            openOrderFileListDialog(resultList, true);
        } else {
            if (service.getErrorMsg() != null) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
                msg.append(service.getErrorMsg().toString());
                Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(), application.getStage());
                a.showAndWait();
            } else {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
                Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(), application.getStage());
                a.showAndWait();
            }
        }
    }

  /**
   * Same flow as the BigCommerce connection handler, starting the Wix order list task when the
   * test returns true.
   */
  private void _lambda$searchOrderListVix$14(VixConnectionTask connectionService, WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(connectionService.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            connectionService.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused",
            msg.toString(), application.getStage());
        alert.showAndWait();
      } else {
        boolean connection = (boolean)event.getSource().getValue();
        if (connection) {
          orderTxt.setPromptText("");

          VixTaskOrderListTask service =
              new VixTaskOrderListTask(mainMappingVO);
          service.setOnSucceeded(succeeded -> _lambda$searchOrderListVix$13(service, (WorkerStateEvent) succeeded));
          service.start();



        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              connectionService.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused",
              msg.toString(), application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  /**
   * A result opens the web order list dialog; otherwise the task's error text or a nothing-found
   * message is shown.
   */
  private void _lambda$searchOrderListVix$13(VixTaskOrderListTask service, WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      List<Consignment> resultList = service.getResultList();
      openOrderFileListDialog(resultList, true);
    } else if (service.getErrorMsg() != null) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }

  }

  /**
   * Same as the Wix order list handler, for the Squarespace order list.
   */
  private void _lambda$searchOrderListSquarespace$12(SquarespaceTaskOrderListTask service,
      WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      List<Consignment> resultList = service.getResultList();
      openOrderFileListDialog(resultList, true);
    } else if (service.getErrorMsg() != null) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }

  }

  /**
   * With a result, errors for some files are shown first and the list of what could be read still
   * opens; without a result the error or a nothing-found message is shown.
   */
  private void _lambda$searchOrderListFiles$11(CargonizerOrderListFileTask service,
      WorkerStateEvent event) {
    if (event.getSource().getValue() != null) {
      List<Consignment> conList = service.getResultList();

      if (service.getErrorMsg() != null && service.getErrorMsg().length() > 0) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            instance.messageLanguage.getString("TitleCouldNotOpenOrder"));
        msg.append(service.getErrorMsg().toString());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
            instance.messageLanguage.getString("MessageFaildToOpenCompleteOrderList"),
            msg.toString(), application.getStage());
        alert.showAndWait();
      }
      openOrderFileListDialog(conList, false);

    } else if (service.getErrorMsg() != null && service.getErrorMsg().length() > 0) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }

  }

  /**
   * A result opens the plain order number list dialog; otherwise the task's error text or a
   * nothing-found message is shown.
   */
  private void _lambda$searchOrderListDB$10(CargonizerOrderListTask service, WorkerStateEvent event) {


    if (event.getSource().getValue() != null) {
      List<String> resultList = service.getResultList();
      openOrderListDialog(resultList);
    } else if (service.getErrorMsg() != null) {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
      msg.append(service.getErrorMsg().toString());
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();

    } else {

      msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
          instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
      Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
          instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(),
          application.getStage());
      alert.showAndWait();
    }
  }



  /**
   * A true result continues setup with setMappingStep2; a false result or an error text shows the
   * connection refused alert and setup stops there.
   */
  private void _lambda$setBigCommerceConnection$9(BigCommerceConnectionTask service,
      WorkerStateEvent event) {


    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            "BigCommerce connection refused", msg.toString(), application.getStage());
        alert.showAndWait();
      } else {
        boolean connection = (boolean)event.getSource().getValue();
        if (connection) {
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              "BigCommerce connection refused", msg.toString(), application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  /**
   * Same as the BigCommerce setup handler: only a true result without error text continues with
   * setMappingStep2.
   */
  private void _lambda$setVixConnection$8(VixConnectionTask service, WorkerStateEvent event) {


    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            "Wix connection refused", msg.toString(), application.getStage());
        alert.showAndWait();
      } else {
        boolean connection = (boolean)event.getSource().getValue();
        if (connection) {
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              "Wix connection refused", msg.toString(), application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  /**
   * On success keeps the task's API client for lookups before continuing setup; failures show the
   * PowerOffice refused alert.
   */
  private void _lambda$setPowerOfficeConnection$7(PowerofficeConnectionTask service,
      WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("PowerOfficeConnectionRefused"), msg.toString(),
            application.getStage());
        alert.showAndWait();
      } else {
        boolean conneciton = (boolean)event.getSource().getValue();
        if (conneciton) {
          powerOfficeAPIClient = service.getApiClient();
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("PowerOfficeConnectionRefused"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }
      }
    }

  }

  /**
   * On success keeps the task's connection for lookups before continuing setup; failures show the
   * refused alert.
   */
  private void _lambda$setTwentyfourSevenConnection$6(Twenty47ConnectionTask service,
      WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("Twenty47ConnectionRefused"), msg.toString(),
            application.getStage());
        alert.showAndWait();
      } else {
        boolean conneciton = (boolean)event.getSource().getValue();
        if (conneciton) {
          twentyConnection = service.getTwenty47Connection();
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("Twenty47ConnectionRefused"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  /**
   * On success keeps the task's API client for lookups and updateTripletex before continuing
   * setup; failures show the refused alert.
   */
  private void _lambda$setTripeltexConnection$5(TripletexConnectionTask service,
      WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(
            messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
            service.getErrorMsg());
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("TripletexConnectionRefused"), msg.toString(),
            application.getStage());
        alert.showAndWait();
      } else {
        boolean conneciton = (boolean)event.getSource().getValue();
        if (conneciton) {
          tripletexApiClient = service.getApiClient();
          orderTxt.setPromptText("");
          setMappingStep2();

        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(
              service.getErrorMsg());
          Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("TripletexConnectionRefused"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }
      }
    }
  }

  /**
   * An error text means the connection failed. An ActiveX error adds a hint and a test button, and
   * any button other than OK opens the API test page. Without an error, status Success disables
   * the order field and continues setup, where setMappingStep2 enables it again unless manual mode
   * is on. Other statuses show their code and description.
   */
  private void _lambda$setMappingStep1$4(MamutJacobTask service, WorkerStateEvent event) {

    if (event.getSource().getValue() != null) {
      if (StringUtils.isNotBlank(service.getErrorMsg())) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022')
            .append(messageLanguage.getString("TitleTestingConnectionError"))
            .append(service.getErrorMsg());
        if (service.getErrorMsg().contains("ActiveX")) {
          msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(messageLanguage.getString("TestMamutAPI"));
        }
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR,
            messageLanguage.getString("TitleConnectionFailed"), msg.toString(),
            application.getStage());

        if (service.getErrorMsg().contains("ActiveX")) {
          ButtonType mamutButton = new ButtonType("Test Mamut API");
          alert.getButtonTypes().setAll(mamutButton, ButtonType.OK);


        } else {
          alert.getButtonTypes().setAll(ButtonType.OK);
        }

        Optional<ButtonType> result = alert.showAndWait();
        if (result.get() != ButtonType.OK) {
          String urlLink = "https://vendor.example/mamut-api-test";
          bu.openDeaultBrowser(urlLink);
          orderTxt.setPromptText(messageLanguage.getString("TitleMamutConnection"));
        } else {
          orderTxt.setPromptText(messageLanguage.getString("TitleMamutConnection"));
        }
      } else {
        status = (JACOBMamutStatusEnum)event.getSource().getValue();
        if (status.equals(JACOBMamutStatusEnum.Success)) {
          orderTxt.setDisable(true);
          orderTxt.setPromptText("");
          setMappingStep2();
        } else {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(messageLanguage.getString("TitleTestingConnectionError"));
          msg.append(status.getCode()).append(": ").append(status.getDescription());
          Alert alert = application.btu.getAlert(Alert.AlertType.ERROR,
              messageLanguage.getString("TitleConnectionFailed"), msg.toString(),
              application.getStage());
          alert.showAndWait();
        }

      }
    }

  }

  /**
   * Shows the task's exception message and adds a connection hint when the text contains
   * "Network".
   */
  private void _lambda$reloadMappingWithTA$3(WorkerStateEvent event) {
    String ex = event.getSource().getException().getMessage();
    StringBuilder error = new StringBuilder();
    error.append(AlertFormat.lineSeperator).append('\u2022').append(" Cargonizer Agent service error ");
    error.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex);
    if (ex.contains("Network")) {
      error.append(AlertFormat.lineSeperator).append('\u2022').append(
          " Please verify your internet connection");
    }
    Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem",
        error.toString(), application.getStage());
    alert.showAndWait();
  }

  /**
   * Replaces the user in loginVO, reloads the agreements, copies the matching sender's agreements
   * and products into the mapping and the cache, reloads printers, clears the form and reruns
   * setMappingStep1. Any exception shows an alert, with a connection hint when its message
   * contains "Network".
   */
  private void _lambda$reloadMappingWithTA$2(boolean setApp, boolean validateSub,
      WorkerStateEvent event) {
    TransportAgreementUtil tau;
    if (event.getSource().getValue() != null) {

      try {
        User user = (User) event.getSource().getValue();
        loginVO.setUser(user);

        tau = new TransportAgreementUtil();
        tau.getTransportAgreementsManager(loginVO, null);
        // The sender ID text must be numeric; parseInt throws otherwise, which ends in the error
        // alert below.
        Integer senderID = Integer.parseInt(loginVO.getSenderID());

        for (Managership ms : loginVO.getUser().getManagerships()) {
          if (ms.getID() == senderID.intValue()) {
            mainMappingVO.setTransportAgreementList(ms.getTransportAgreementList());
            mainMappingVO.setProductList(ms.getProductList());
            voMappingMap.put(this.loginVO.getSenderID(), mainMappingVO);
            break;
          }
        }

        CargonizerAgentPrinterUtil capu;
        capu = new CargonizerAgentPrinterUtil();
        instance.application.printerList = capu.getAllPrinters(loginVO);

        clearNodes(true, false);

        setMappingStep1(setApp, validateSub);

      } catch (Exception ex) {
        StringBuilder error = new StringBuilder();
        error.append(AlertFormat.lineSeperator).append('\u2022').append(
            " Cargonizer Agent service error");
        error.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex.getMessage());
        if (ex.getMessage().contains("Network")) {
          error.append(AlertFormat.lineSeperator).append('\u2022').append(
              " Please verify your internet connection");
        }
        Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem",
            error.toString(), application.getStage());
        alert.showAndWait();
      }
    }
  }
}
