/*
 * Builds and manages the carrier service panes of a mapping form. Every pane and its
 * sub-controller is loaded once from FXML in initialize. A pane is then shown in the shared
 * MappingController.instance.vbox in one of two ways: the user picks a service and presses add
 * (addServiceAction), or a stored ServiceMappingVO is loaded (setServiceMappingValues). Both paths
 * record each shown pane in serviceMap, and getServiceMappingValues reads back only the panes
 * found there, grouped per carrier into a new ServiceMappingVO. updateServiceStatus walks that map
 * to clear and lock position and rule fields in manual mode, and choosing a carrier refills the
 * service combo box.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring13DeliveryTime;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring29RequiresPassport;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;
import org.apache.logging.log4j.LogManager;
import java.util.Comparator;
import java.util.Iterator;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServicesVOBestTransport;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesVOBring;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN63ElectronicNotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.ServicesVOBring2;
import no.cyrerix.cargonizeragent.mapping.vo.services.collicare.ServicesVOCollicare;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServicesVODHL;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServicesDirectLinkVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dsv.ServicesVODSV;
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesVOHGT;
import no.cyrerix.cargonizeragent.mapping.vo.services.khs.ServicesVOKHS;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServicesVONorLines;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnord.ServicesVOPostNord;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicesVOPostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServicesVOSchenker;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServicesVOSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.vo.services.tnr.ServicesVOTNR;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServicesVOUPS;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import org.apache.commons.lang3.StringUtils;

public class MappingController12Services implements Initializable {

    /**
     * Registry of shown service panes. The key is the pane's TitledPane and the value is the
     * GridPane holding its inputs. Keys compare by identity because Node does not override equals.
     * Each service has exactly one preloaded pane, so a service is either in the map once or not
     * at all. getServiceMappingValues exports only services present here, and updateServiceStatus
     * locks fields only in panes present here.
     */
    public Map<TitledPane, GridPane> serviceMap = new HashMap<TitledPane, GridPane>();

    /**
     * Supplies the Norway entry that initialize places into currencyList.
     */
    private final CurrencyUtil cu = new CurrencyUtil();

    /**
     * Source of hourList and minuteList, which only the Best 04, 05 and 06 time panes receive.
     */
    private final TimeMinuteUtil tmu = new TimeMinuteUtil();

    // SERVICES B E S T 

    private ServiceControllerBest01ASAP scBST01;
    private ServiceControllerBest02ASAPOslo scBST02;
    private ServiceControllerBest03BulkDelivery scBST03;
    private ServiceControllerBest04DeliveryAfterTime scBST04;
    private ServiceControllerBest05DeliveryExactTime scBST05;
    private ServiceControllerBest06DeliveryWithinTime scBST06;
    private ServiceControllerBest07HomeDeliveryPickup scBST07;
    private ServiceControllerBest08Other scBST08;

    // SERVICES B R I N G

    private ServiceControllerBring01COD scB01;
    private ServiceControllerBring02SMSPackages scB02;
    private ServiceControllerBring03SMSAbroad scB03;
    private ServiceControllerBring04SMSCargo scB04;
    private ServiceControllerBring05DeliveryX1 scB05;
    private ServiceControllerBring06DeliveryX2 scB06;
    private ServiceControllerBring07SaturdayDelivery scB07;
    private ServiceControllerBring08SimplifiedDelivery scB08;
    private ServiceControllerBring09OptionalPostOffice scB09;
    private ServiceControllerBring10FlexDelivery scB10;
    private ServiceControllerBring11TemperatureRegulated scB11;
    private ServiceControllerBring12Notification scB12;
    private ServiceControllerBring13DeliveryTime scB13;
    private ServiceControllerBring29Passport scB29;
    private ServiceControllerBring30ProofIdentityRequired scB30;

    // SERVICES B R I N G 2

    private ServiceControllerBring2ServiceN02 scb2n02;
    /**
     * setServiceMappingValues may fill this pane from the Bring 02 SMS packages position, rule and
     * default value instead of from a stored N63 entry; the bring2Notefication flag there keeps it
     * from being filled and attached twice.
     */
    private ServiceControllerBring2ServiceN63 scb2n63;

    private ServiceControllerBring2ServiceN04 scb2n04;
    private ServiceControllerBring2ServiceN12 scb2n12;
    private ServiceControllerBring2ServiceN14 scb2n14;
    private ServiceControllerBring2ServiceN23 scb2n23;
    private ServiceControllerBring2ServiceN25 scb2n25;
    private ServiceControllerBring2ServiceN51 scb2n51;
    private ServiceControllerBring2ServiceN57 scb2n57;
    private ServiceControllerBring2ServiceN38 scb2n38;
    private ServiceControllerBring2ServiceN40 scb2n40;
    private ServiceControllerBring2ServiceN46 scb2n46;
    private ServiceControllerBring2ServiceN35 scb2n35;

    // SERVICES D H L

    private ServiceControllerDHL01DTP scD01;
    private ServiceControllerDHL02Insurance scD02;
    private ServiceControllerDHL03NeutralDelivery scD03;
    private ServiceControllerDHL04CustomValuation scD04;
    private ServiceControllerDHL05PaperlessTrade scD05;
    private ServiceControllerDHL06Return scD06;
    private ServiceControllerDHL07Pickup scD07;

    // SERVICES H G T

    private ServiceControllerHGT01DeliveryTime schg01;

    // SERVICES K H S

    private ServiceControllerKHS01Heat sck01;

    // SERVICES N O R L I N E S

    private ServiceControllerNorLines01Heat scN01;
    private ServiceControllerNorLines02Cool scN02;
    private ServiceControllerNorLines03Freeze scN03;
    private ServiceControllerNorLines04FreshFish scN04;
    private ServiceControllerNorLines05FrozenFish scN05;

    // SERVICE POSTNORD
    public ServiceControllerPostNord01DeliveryGuide scp01;

    // SERVICE POSTNORD LOGISTICS
    public ServiceControllerPostNordLogistics01COD scPNL01;
    /**
     * PostNord Logistics 01, 02 and 03 receive currencyList when shown. 01 also gets onOffList for
     * its payment box, while 02 and 03 get no on/off list.
     */
    public ServiceControllerPostNordLogistics02DeliveryReservation scPNL02;
    public ServiceControllerPostNordLogistics03Insurance scPNL03;
    public ServiceControllerPostNordLogistics04HomeDelivery scPNL04;
    public ServiceControllerPostNordLogistics05Heat scPNL05;
    public ServiceControllerPostNordLogistics06DWR scPNL06;
    public ServiceControllerPostNordLogistics07LQDG scPNL07;
    public ServiceControllerPostNordLogistics08NBT scPNL08;
    public ServiceControllerPostNordLogistics10EEReturn scPNL10;

    public ServiceControllerPostNordLogistics11ReturnPackaging scPNL11;
    public ServiceControllerPostNordLogistics12IndoorDelivery scPNL12;
    public ServiceControllerPostNordLogistics13TimeAgreedDelivery scPNL13;
    public ServiceControllerPostNordLogistics14NBS scPNL14;
    public ServiceControllerPostNordLogistics15NBM scPNL15;
    /**
     * Unlike its neighbours, this pane's TitledPane and GridPane fields are named
     * ServicePNL17CODExportTitlePane and ServicePNL17CODExportGrid. It is prepared with
     * setPaymentComboBoxValues followed by fillCombos instead of setComboBoxValues.
     */
    public ServiceControllerPostNordLogistics17CODEksport scPNL17;
    public ServiceControllerPostNordLogistics27OSP scPNL27;
    public ServiceControllerPostNordLogistics28BOD scPNL28;

    public ServiceControllerPostNordLogistics29SplitDes scPNL29;
    public ServiceControllerPostNordLogistics31TempControl scPNL31;
    public ServiceControllerPostNordLogistics32IDCheck scPNL32;

    // SERVICES S C H E N K E R
    public ServiceControllerSchenker01DPR scs01;
    public ServiceControllerSchenker02DevicesReturn scs02;
    public ServiceControllerSchenker03HeatGoods scs03;
    public ServiceControllerSchenker04PackingReturns scs04;
    public ServiceControllerSchenker05PrivateDelivery scs05;
    public ServiceControllerSchenker06VolumeGoods scs06;

    // SERVICES Schenker Domestic
    public ServiceControllerSchenkerDomestic04UnitCode scsd04;
    public ServiceControllerSchenkerDomestic13LGT1 scsd13;
    public ServiceControllerSchenkerDomestic14LGT2 scsd14;
    public ServiceControllerSchenkerDomestic17PreNoticeSMS scsd17;
    public ServiceControllerSchenkerDomestic18PreNoticeEmailL scsd18;
    public ServiceControllerSchenkerDomestic19PreNoticePhone scsd19;
    public ServiceControllerSchenkerDomestic20PreNoticePickUp scsd20;

    // SERVICES TNR
    public ServiceControllerTNR01HeatGoods scTNR01;

    // SERVICES DIRECT LINK
    public ServiceControllerDirectLink01CustomsDeclaration scdl01;

    // SERVICES UPS
    public ServiceControllerUPS01Notification06 scups01;
    public ServiceControllerUPS02Notification07 scups02;

    // SERVICES COLLI CARE
    public ServiceControllerColliCare01 sccc01;

    // SERVICES DSV
    public ServiceControllerDSVServiceN01 dsv01c;

    /**
     * Built in initialize as [null, Norway]; the leading null gives the currency combo boxes an
     * empty first choice. It is handed to PostNord Logistics 01, 02 and 03 only. The DHL 02, DHL
     * 04 and Direct Link panes fill their currency boxes through their own no-argument
     * setCurrencyComboBox instead.
     */
    private List<CurrencyVO> currencyList;

    @FXML
    public TitledPane serviceTitledPane;
    @FXML
    public AnchorPane serviceAnchorPane;
    /**
     * When selected, the whole service mapping is a single link position. setServiceMappingValues
     * then only copies the VO's position into servicePartLinkSourceTxt. getServiceMappingValues
     * returns a VO carrying servicePartLink 1 and that text, ignoring serviceMap entirely, even if
     * panes are still registered there.
     */
    @FXML
    private CheckBox servicePartLinkCheckBox;
    /**
     * Lists only the services of the carrier picked in serviceCarrierCombobox; fillserviceCombobox
     * refills it and disable() empties and locks it. Its value selects the case in
     * addServiceAction, and a null value there raises the no-service alert instead of adding
     * anything.
     */
    @FXML
    public ComboBox<ServicesEnum> serviceCombobox;
    /**
     * The listener added in setListner is the only link from this box to serviceCombobox and
     * addButton; a null carrier value empties and locks both.
     */
    @FXML
    public ComboBox<ServicesCarrierEnum> serviceCarrierCombobox;
    /**
     * Holds the link position while servicePartLinkCheckBox is selected; written by
     * setServiceMappingValues and read by getServiceMappingValues only in that mode.
     */
    @FXML
    private TextField servicePartLinkSourceTxt;

    /**
     * OnOffServicesEnum constants whose isSpes() is false, in enum order, preceded by null. It is
     * passed to most panes' setComboBoxValues and to the payment boxes of PostNord Logistics 01
     * and 17.
     */
    private List<OnOffServicesEnum> onOffList;
    /**
     * Hour strings from TimeMinuteUtil; together with minuteList, only the Best 04, 05 and 06
     * controllers take them.
     */
    private List<String> hourList;
    private List<String> minuteList;
    /**
     * Enabled and disabled together with serviceCombobox, by fillserviceCombobox and disable()
     * respectively.
     */
    @FXML
    private Button addButton;
    /**
     * A single loader field is reused for every pane. Each load block replaces it and reads the
     * controller from it right after load, so the blocks must stay sequential. After initialize it
     * still holds the loader of the last pane loaded, Schenker Domestic 20.
     */
    private FXMLLoader loader;
    /**
     * The bundle passed to initialize. Every load block hands it to its FXMLLoader, and
     * fillOnOffCombo and fillserviceCombobox read its locale to pick enum languages and the sort
     * order.
     */
    private ResourceBundle serviceResources;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Has to be stored before any load call, because each loader reads serviceResources in
        // setResources, and any %key lookups in the FXML files are resolved against it during
        // load. A null bundle would also make the getLocale() calls in fillOnOffCombo and
        // fillserviceCombobox throw NullPointerException.
        serviceResources = resources;

        // Every pane and sub-controller is created here, once. addServiceAction and
        // setServiceMappingValues only attach these same instances to the vbox and never build new
        // ones. The order of the load calls does not matter, since each loader is independent and
        // a failing one only leaves its own field unset.
        loadBestServices();

        loadBringServices();

        loadDHLServices();

        loadKHSServices();

        loadHGTServices();

        loadDirectLinkServices();

        loadNorLinesServices();

        loadPostNord();

        loadPostNordServices();

        loadSchenkerServices();

        loadTNRServices();

        loadUPSServices();

        loadColliCareServices();

        loadBring2Services();

        loadDSVService();

        loadSchenkerDomesticServices();

        // These lists, like currencyList and onOffList, are read only by later user actions, so
        // building them after the panes is fine. They must exist before addServiceAction or
        // setServiceMappingValues runs, or the panes would receive null lists.
        hourList = tmu.getHourList();
        minuteList = tmu.getMinuteList();

        // Worked example: after the add the list is [Norway]; add(0, null) shifts Norway to index
        // 1, giving [null, Norway] with size 2.
        currencyList = new ArrayList<CurrencyVO>();
        currencyList.add(cu.getNorway());
        currencyList.add(0, null);

        // Needs serviceResources already set, because each enum constant is given the bundle's
        // language before filtering.
        fillOnOffCombo();

        // Runs last. A ChangeListener fires only on later value changes, so whatever the carrier
        // box holds when initialize ends does not fill serviceCombobox until the user changes the
        // carrier.
        setListner();

    }

    /**
     * Loads the eight Best Transport panes, 01 to 08. Every load method below repeats the same
     * four steps per pane, each in its own try block so that one missing file does not stop the
     * rest.
     */
    private void loadBestServices() {
        // BEST01ASAP
        try {
            // With a leading slash, Class.getResource resolves the path from the classpath root.
            // The class named before .getResource therefore only supplies the class loader, and
            // the path alone picks the FXML file.
            loader = new FXMLLoader(ServiceControllerBest01ASAP.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest01ASAP.fxml"));
            // Must come before load(), because resource references in the FXML are resolved
            // against this bundle while the file is parsed.
            loader.setResources(serviceResources);
            // Parses the FXML, creates the controller named in the file, injects its @FXML fields
            // and calls its initialize. javafx.fxml.LoadException is an IOException, so malformed
            // FXML also ends in the catch below.
            loader.load();
            // getController is generic and takes its type from the field it is assigned to. A file
            // naming a different controller class would throw ClassCastException here; that
            // exception is not an IOException, so it would not be caught here and would leave
            // initialize.
            scBST01 = loader.getController();
        } catch (IOException ex) {
            // On failure the exception is logged at fatal level and loading goes on with the next
            // pane, leaving scBST01 null because initialize runs once per controller.
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest01ASAP: {} - {}", ex.getMessage(), ex);
        }

        // BEST02ASAPOslo
        try {
            // The Best 02 controller later receives onOffList, then its stored values through
            // setServiceBestASAPOsloValues; getServiceMappingValues reads it back with
            // getServiceBestASAPOsloValues.
            loader = new FXMLLoader(ServiceControllerBest02ASAPOslo.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest02AsapOslo.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest02AsapOslo: {} - {}", ex.getMessage(), ex);
        }

        // BEST03BULK
        try {
            // The Best 03 bulk-delivery pane is shown with onOffList, like 01, 02, 07 and 08.
            loader = new FXMLLoader(ServiceControllerBest03BulkDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest03BulkDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST03 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest03BulkDelivery: {} - {}", ex.getMessage(), ex);
        }

        // BEST04DAFTER
        try {
            // Best 04 is the first of three panes (04, 05, 06) whose setComboBoxValues takes
            // hourList and minuteList instead of onOffList.
            loader = new FXMLLoader(ServiceControllerBest04DeliveryAfterTime.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest04DeliveryAfterTime.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest04DeliveryAfterTime: {} - {}", ex.getMessage(), ex);
        }

        // BEST05EXACT
        try {
            loader = new FXMLLoader(ServiceControllerBest05DeliveryExactTime.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest05DeliveryExactTime.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST05 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest05DeliveryExactTime: {} - {}", ex.getMessage(), ex);
        }

        // BEST06WITHIN
        try {
            loader = new FXMLLoader(ServiceControllerBest06DeliveryWithinTime.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest06DeliveryWithinTime.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST06 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest06DeliveryWithinTime: {} - {}", ex.getMessage(), ex);
        }

        // BEST07HOMEDELIVERY
        try {
            // Best 07 and 08 are filled through setServiceBringHomeDeliveryValues and
            // setServiceBringOtherValues; those method names are used as they stand.
            loader = new FXMLLoader(ServiceControllerBest07HomeDeliveryPickup.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest07HomeDeliveryPickup.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST07 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest07HomeDeliveryPickup: {} - {}", ex.getMessage(), ex);
        }

        // BEST08OTHER
        try {
            loader = new FXMLLoader(ServiceControllerBest08Other.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest08Other.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST08 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest08Other: {} - {}", ex.getMessage(), ex);
        }

    }

    /**
     * Loads fifteen Bring panes: 01 to 13, 29 and 30.
     */
    private void loadBringServices() {
        // BRING01COD
        try {
            loader = new FXMLLoader(ServiceControllerBring01COD.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring01COD.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring01COD: {} - {}", ex.getMessage(), ex);
        }

        // BRING02SMSPACK
        try {
            loader = new FXMLLoader(ServiceControllerBring02SMSPackages.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring02SMSPackages.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring02SMSPackages: {} - {}", ex.getMessage(), ex);
        }

        // BRING03SMSABROAD
        try {
            loader = new FXMLLoader(ServiceControllerBring03SMSAbroad.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring03SMSAbroad.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB03 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring03SMSAbroad: {} - {}", ex.getMessage(), ex);
        }

        // BRING04SMSCARGO
        try {
            loader = new FXMLLoader(ServiceControllerBring04SMSCargo.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring04SMSCargo.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring04SMSCargo: {} - {}", ex.getMessage(), ex);
        }
        // BRING05DELIVERX1
        try {
            // Bring 05 and 06 use setServiceBring05DeliveryX1 and
            // setServiceBring06DeliveryX2Values when restored; both take onOffList first.
            loader = new FXMLLoader(ServiceControllerBring05DeliveryX1.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring05DeliveryX1.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB05 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring05DeliveryX1: {} - {}", ex.getMessage(), ex);
        }

        // BRING06DELIVERX2
        try {
            loader = new FXMLLoader(ServiceControllerBring06DeliveryX2.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring06DeliveryX2.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB06 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring06DeliveryX2: {} - {}", ex.getMessage(), ex);
        }

        // BRING07SATDELIVERY
        try {
            loader = new FXMLLoader(ServiceControllerBring07SaturdayDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring07SaturdayDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB07 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring07SaturdayDelivery: {} - {}", ex.getMessage(), ex);
        }

        // BRING08SIMPLIFIEDDELIVERY
        try {
            // Bring 08 is filled and read through setServiceBring08SaturdayDeliveryValues and
            // getServiceBring08SaturdayDeliveryValues; the names are kept as they stand because
            // those are the methods on this controller.
            loader = new FXMLLoader(ServiceControllerBring08SimplifiedDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring08SimplifiedDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB08 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring08SimplifiedDelivery: {} - {}", ex.getMessage(), ex);
        }

        // BRING09OPTIONALPOSTOFFICE
        try {
            loader = new FXMLLoader(ServiceControllerBring09OptionalPostOffice.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring09OptionalPostOffice.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB09 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring09OptionalPostOffices: {} - {}", ex.getMessage(), ex);
        }

        // BRING10FLEXDELIVERY
        try {
            loader = new FXMLLoader(ServiceControllerBring10FlexDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring10FlexDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB10 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring10FlexDelivery: {} - {}", ex.getMessage(), ex);
        }
        // BRING11TEMPERATURE
        try {
            // This is the only Bring block whose log text names the controller class rather than
            // the pane file; either way, the path string is what decides the file.
            loader = new FXMLLoader(ServiceControllerBring11TemperatureRegulated.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring11TemperatureRegulated.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB11 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerBring11TemperatureRegulated: {} - {}", ex.getMessage(), ex);
        }
        // BRING12NOTIFICATIONSERVICE
        try {
            loader = new FXMLLoader(ServiceControllerBring12Notification.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring12Notification.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB12 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring12Notification: {} - {}", ex.getMessage(), ex);
        }
        // BRING13DELIVERYTIME
        try {
            // Looked up through ServiceBring13DeliveryTime from the client.services.bring package
            // rather than through a controller class. The absolute path still picks the Bring 13
            // file, and the controller created from it is assigned to scB13, which never receives
            // combo-box lists.
            loader = new FXMLLoader(ServiceBring13DeliveryTime.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring13DeliveryTime.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB13 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring13DeliveryTime: {} - {}", ex.getMessage(), ex);
        }
        // BRING29PASSPORT
        try {
            // Looked up through ServiceBring29RequiresPassport; the controller created from the
            // passport file is assigned to scB29.
            loader = new FXMLLoader(ServiceBring29RequiresPassport.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring29Passport.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB29 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceBring29RequiresPassports: {} - {}", ex.getMessage(), ex);
        }

        // BRING30PROOFIDENTITY
        try {
            // Also looked up through ServiceBring29RequiresPassport. Only the path decides the
            // file, so this loads the proof-of-identity pane, and its controller goes into scB30.
            loader = new FXMLLoader(ServiceBring29RequiresPassport.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring30ProofidentityRequired.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB30 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring30ProofidentityRequired: {} - {}", ex.getMessage(), ex);
        }

    }


    /**
     * Loads the thirteen Bring 2 panes. The load order here differs from the field order and from
     * the order of the switch in addServiceAction, which does not matter because each block fills
     * only its own field.
     */
    private void loadBring2Services() {
        //add Bring 2 n02 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN02.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN02Notification.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN02Notification: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n04 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN04.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN04COD.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN04COD: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n12 pane
        try {
            // N12 and N51 (one and two delivery attempts) are restored through
            // setBring2ServiceN12OneDeliveryAPP and setBring2ServiceN51TwoDeliveryAPP, and
            // exported through the matching ...Values getters.
            loader = new FXMLLoader(ServiceControllerBring2ServiceN12.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN12OneDeliveryAPP.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n12 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN12OneDeliveryAPP: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n14 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN14.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN14SimplifiedDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n14 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerBring2ServiceN14: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n23 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN23.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN23Passport.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n23 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerBring2ServiceN23: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n35 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN35.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN35Pickup.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n35 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerBring2ServiceN35: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n38 pane
        try {
            // The N38 and N40 files are named ServicePaneBring38... and ServicePaneBring40...
            // without the 2Service infix. The full path is given, so these file names need not
            // follow the Nxx pattern of their siblings.
            loader = new FXMLLoader(ServiceControllerBring2ServiceN38.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring38DeliveryDoor.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n38 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerBring2ServiceN38: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n40 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN40.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring40DriverNotifiesConsignee.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n40 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring40DriverNotifiesConsignee: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n46 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN46.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN46ThermoTransport.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n46 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerBring2ServiceN46: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n51 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN51.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN51TwoDeliveryAPP.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n51 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN51TwoDeliveryAPP: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n57 pane
        try {
            loader = new FXMLLoader(ServiceControllerBring2ServiceN57.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN57ChoicePickupPoint.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n57 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerBring2ServiceN57: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n63 pane
        try {
            // Loaded like the rest. Whether the N63 pane is later shown from its own stored entry
            // or from Bring 02 values is decided in setServiceMappingValues.
            loader = new FXMLLoader(ServiceControllerBring2ServiceN63.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN63ElectronicNotification.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n63 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN63ElectronicNotification: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n25 pane
        try {
            // Loaded last in this method although scb2n25 sits among the earlier fields; no step
            // depends on the order.
            loader = new FXMLLoader(ServiceControllerBring2ServiceN25.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN25ProofidentityRequired.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n25 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN25ProofidentityRequired: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the seven DHL panes, 01 to 07. When shown, 02 and 04 fill their currency box through
     * their own setCurrencyComboBox, and the others take onOffList.
     */
    private void loadDHLServices() {
        //Option Code 01 DHL DTP
        try {
            loader = new FXMLLoader(ServiceControllerDHL01DTP.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL01DTP.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneDHL01DTP: {} - {}", ex.getMessage(), ex);
        }

        //Option Code 02 DHL Insurance
        try {
            loader = new FXMLLoader(ServiceControllerDHL02Insurance.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL02Insurance.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneDHL02Insurance: {} - {}", ex.getMessage(), ex);
        }

        //Option Code 03 DHL Neutral Delivery
        try {
            loader = new FXMLLoader(ServiceControllerDHL03NeutralDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL03NeutralDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD03 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneDHL03NeutralDelivery: {} - {}", ex.getMessage(), ex);
        }

        //Option Code 04 DHL Custom Valuation
        try {
            loader = new FXMLLoader(ServiceControllerDHL04CustomValuation.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL04CustomValuation.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerDHL04CustomValuation: {} - {}", ex.getMessage(), ex);
        }

        //Option Code 05 DHL Paperless Trade
        try {
            loader = new FXMLLoader(ServiceControllerDHL05PaperlessTrade.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL05PaperlessTrade.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD05 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerDHL05PaperlessTrade: {} - {}", ex.getMessage(), ex);
        }

        //Option Code 06 DHL Return
        try {
            loader = new FXMLLoader(ServiceControllerDHL06Return.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL06Return.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD06 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneDHL06Return: {} - {}", ex.getMessage(), ex);
        }

        //Option Code 07 DHL Pickup
        try {
            // The DHL 07 controller exposes its grid as serviceDHL07GRidPane; that field is the
            // value registered in serviceMap for this pane.
            loader = new FXMLLoader(ServiceControllerDHL07Pickup.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL07Pickup.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD07 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneDHL07Pickup: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Direct Link has a single pane. When shown, it needs three setups in a row: currency, country
     * and on/off combo boxes.
     */
    private void loadDirectLinkServices() {
        //Option Code 01 DirectLink CustomsDeclaration
        try {
            loader = new FXMLLoader(ServiceControllerDirectLink01CustomsDeclaration.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDirectLink01CustomsDeclaration.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scdl01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneDirectLink01CustomsDeclaration: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The HGT delivery-time pane is one of three, with Bring 13 and DSV 01, that receive no
     * combo-box list when shown.
     */
    private void loadHGTServices() {
        //Code 01 HGT Delivery time
        try {
            loader = new FXMLLoader(ServiceControllerHGT01DeliveryTime.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneHGT01DeliveryTime.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            schg01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneHGT01DeliveryTime: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The single KHS pane is shown with onOffList and read back through getServiceKHSHeatValues.
     */
    private void loadKHSServices() {
        //Code 01 KHS Heat
        try {
            loader = new FXMLLoader(ServiceControllerKHS01Heat.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneKHS01Heat.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            sck01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneKHS01Heat: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Single-pane loader for scTNR01, in the same pattern as the other loaders.
     */
    private void loadTNRServices() {
        try {
            loader = new FXMLLoader(ServiceControllerTNR01HeatGoods.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneTNR01HeatGoods.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scTNR01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneTNR01HeatGoods: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the UPS notification panes 06 and 07, one try block per pane.
     */
    private void loadUPSServices() {
        try {
            loader = new FXMLLoader(ServiceControllerUPS01Notification06.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneUPS01Notification06.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scups01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneUPS01Notification06: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerUPS02Notification07.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneUPS02Notification07.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scups02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneUPS02Notification07: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the Schenker domestic panes 04, 13, 14 and 17 to 20, one try block per pane.
     */
    private void loadSchenkerDomesticServices() {
        try {
            // Domestic 04 is the only pane in this group whose setComboBoxValues takes no
            // arguments; the other six take onOffList.
            loader = new FXMLLoader(ServiceControllerSchenkerDomestic04UnitCode.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenkerDomestic04UnitCode.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scsd04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenkerDomestic04UnitCode: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenkerDomestic13LGT1.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenkerDomestic13LGT1.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scsd13 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenkerDomestic13LGT1: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenkerDomestic14LGT2.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenkerDomestic14LGT2.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scsd14 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenkerDomestic14LGT2: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenkerDomestic17PreNoticeSMS.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenkerDomestic17PreNoticeSMS.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scsd17 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenkerDomestic17PreNoticeSMS: {} - {}", ex.getMessage(), ex);
        }

        try {
            // The controller class ends in EmailL while the file ends in Email; the path string,
            // not the class name, selects the file.
            loader = new FXMLLoader(ServiceControllerSchenkerDomestic18PreNoticeEmailL.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenkerDomestic18PreNoticeEmail.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scsd18 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenkerDomestic18PreNoticeEmail: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenkerDomestic19PreNoticePhone.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenkerDomestic19PreNoticePhone.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scsd19 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenkerDomestic19PreNoticePhone: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenkerDomestic20PreNoticePickUp.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenkerDomestic20PreNoticePickUp.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scsd20 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenkerDomestic20PreNoticePickUp: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The DSV pane file is named ...N01Heat. The pane gets no combo lists and is restored through
     * setServiceDSV01HeatVOValues alone.
     */
    private void loadDSVService() {
        //DSV Service
        try {
            loader = new FXMLLoader(ServiceControllerDSVServiceN01.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDSVServiceN01Heat.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            dsv01c = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerDSVServiceN01: {} - {}", ex.getMessage(), ex);
        }
    }

    private void loadColliCareServices() {
        //Code 01 ColliCare
        try {
            // Looked up through ServiceControllerKHS01Heat. With the absolute path this still
            // loads ServicePaneColliCare01.fxml, and the controller it creates is assigned to
            // sccc01.
            loader = new FXMLLoader(ServiceControllerKHS01Heat.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneColliCare01.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            sccc01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneColliCare01: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the five NorLines panes, 01 to 05, all of which take onOffList when shown.
     */
    private void loadNorLinesServices() {
        //NorLines 01 - Heat
        try {
            loader = new FXMLLoader(ServiceControllerNorLines01Heat.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneNorLines01Heat.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scN01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneNorLines01Heat: {} - {}", ex.getMessage(), ex);
        }

        //NorLines 02 - Cool
        try {
            loader = new FXMLLoader(ServiceControllerNorLines02Cool.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneNorLines02Cool.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scN02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerNorLines02Cool: {} - {}", ex.getMessage(), ex);
        }

        //NorLines 03 - Freeze
        try {
            loader = new FXMLLoader(ServiceControllerNorLines03Freeze.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneNorLines03Freeze.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scN03 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerNorLines03Freeze: {} - {}", ex.getMessage(), ex);
        }

        //NorLines 04 - FreshFish
        try {
            loader = new FXMLLoader(ServiceControllerNorLines04FreshFish.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneNorLines04FreshFish.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scN04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerNorLines04FreshFish: {} - {}", ex.getMessage(), ex);
        }

        //NorLines 05 - FrozenFish
        try {
            loader = new FXMLLoader(ServiceControllerNorLines05FrozenFish.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneNorLines05FrozenFish.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scN05 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerNorLines05FrozenFish: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * The single PostNord Norway pane, kept separate from the PostNord Logistics loader that
     * follows in initialize.
     */
    private void loadPostNord() {
        //Post Nord 01 - Delivery Guide
        try {
            loader = new FXMLLoader(ServiceControllerPostNord01DeliveryGuide.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNord01DeliveryGuide.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scp01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNord01DeliveryGuide: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads the twenty PostNord Logistics panes: 01 to 08, 10 to 15, 17, 27, 28, 29, 31 and 32.
     * There is no 09, 16 or 18 to 26 here or in the switch.
     */
    private void loadPostNordServices() {
        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics01COD.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics01COD.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerPostNordLogistics01COD: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics02DeliveryReservation.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics02DeliveryReservation.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics02DeliveryReservation: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics03Insurance.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics03PostNordInsurance.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL03 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics03PostNordInsurance: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics04HomeDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics04HomeDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics04HomeDelivery: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics05Heat.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics05Heat.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL05 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics05Heat: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics06DWR.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics06DWR.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL06 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics06DWR: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics07LQDG.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics07LQDG.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL07 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics07LQDG: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics08NBT.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics08NBT.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL08 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics08NBT: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics10EEReturn.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics10EEReturn.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL10 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerPostNordLogistics10EEReturn: {} - {}", ex.getMessage(), ex);
        }

        try {
            // Several files in this group use short names (11RPVO, 12ID, 13TAD, 32ID) that differ
            // from their controller names. The path strings are what must match the resources on
            // the classpath.
            loader = new FXMLLoader(ServiceControllerPostNordLogistics11ReturnPackaging.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics11RPVO.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL11 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics11RPVO: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics12IndoorDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics12ID.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL12 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics12ID: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics13TimeAgreedDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics13TAD.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL13 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics13TAD: {} - {}", ex.getMessage(), ex);
        }
        
         try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics14NBS.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics14NBS.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL14 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics14NBS: {} - {}", ex.getMessage(), ex);
        }         
        

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics15NBM.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics15NBM.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL15 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics15NBM: {} - {}", ex.getMessage(), ex);
        }

        try {
            // Looked up through ServiceControllerPostNordLogistics15NBM. The absolute path still
            // loads the COD export file, and its controller goes into scPNL17.
            loader = new FXMLLoader(ServiceControllerPostNordLogistics15NBM.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics17CODExport.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL17 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics17CODExport: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics27OSP.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics27OSP.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL27 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics27OSP: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics28BOD.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics28BOD.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL28 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics28BOD: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics29SplitDes.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics29SplitDes.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL29 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics29SplitDes: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics31TempControl.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics31TempControl.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL31 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerPostNordLogistics31TempControl: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerPostNordLogistics32IDCheck.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics32ID.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scPNL32 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePanePostNordLogistics32ID: {} - {}", ex.getMessage(), ex);
        }

    }

    /**
     * Loads the six Schenker panes, 01 to 06, all of which take onOffList when shown.
     */
    private void loadSchenkerServices() {
        try {
            loader = new FXMLLoader(ServiceControllerSchenker01DPR.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenker01DPR.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scs01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenker01DPR: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenker02DevicesReturn.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenker02DevicesReturn.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scs02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenker02DevicesReturn: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenker03HeatGoods.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenker03HeatGoods.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scs03 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenker03HeatGoods: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenker04PackingReturns.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenker04PackingReturns.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scs04 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenker04PackingReturns: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenker05PrivateDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenker05PrivateDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scs05 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenker05PrivateDelivery: {} - {}", ex.getMessage(), ex);
        }

        try {
            loader = new FXMLLoader(ServiceControllerSchenker06VolumeGoods.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenker06VolumeGoods.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scs06 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenker06VolumeGoods: {} - {}", ex.getMessage(), ex);
        }

    }


    /**
     * Handler for the add action, bound from FXML. It attaches the preloaded pane of the selected
     * service to the shared vbox unless that pane is already there. It then re-applies the
     * manual-mode lock to all registered panes, and reports a duplicate or a missing selection in
     * a modal error alert.
     */
    @FXML
    private void addServiceAction(ActionEvent event) {
        // Manual mode is read once per click. The flag is later applied to every pane in
        // serviceMap, not only to the one added now.
        boolean disableOptions = false;
        if (MappingController.instance.manualRadioButton.isSelected()) {
            disableOptions = true;
        }

        // Null when no carrier has been chosen yet, or after fillserviceCombobox reset the value;
        // that leads to the else branch at the end.
        ServicesEnum service = serviceCombobox.getValue();
        if (service != null) {
            // Starts a fresh message buffer on the shared MappingController utility so that no
            // text from an earlier alert leaks in; it is replaced again if a duplicate is found.
            MappingController.instance.mvu.msg = new StringBuilder();
            boolean error = false;
            // Every case follows one rule. Each service owns exactly one pane created in
            // initialize, so the case first checks whether that pane is already a child of the
            // vbox. JavaFX throws IllegalArgumentException when the same node is added twice to
            // one parent, so the check turns a repeated add into the error flag instead.
            switch (service) {
                // For a new pane the order is: fill its choice lists, attach the TitledPane to the
                // vbox, then register it in serviceMap so that getServiceMappingValues and
                // updateServiceStatus see it.
                case ServiceBest01ASAP:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST01.best01TitledPane)) {
                        scBST01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST01.best01TitledPane);
                        serviceMap.put(scBST01.best01TitledPane, scBST01.best01GridPane);
                    } else {
                        // The pane is already shown, so neither the vbox nor serviceMap changes;
                        // only the alert below follows.
                        error = true;
                    }
                    break;
                case ServiceBest02ASAPOslo:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST02.best02TitledPane)) {
                        scBST02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST02.best02TitledPane);
                        serviceMap.put(scBST02.best02TitledPane, scBST02.best02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest03BulkDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST03.best03TitledPane)) {
                        scBST03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST03.best03TitledPane);
                        serviceMap.put(scBST03.best03TitledPane, scBST03.best03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // Best 04, 05 and 06 take the hour and minute lists instead of onOffList.
                case ServiceBest04DeliveryAfterTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST04.best04TitledPane)) {
                        scBST04.setComboBoxValues(hourList, minuteList);
                        MappingController.instance.vbox.getChildren().add(scBST04.best04TitledPane);
                        serviceMap.put(scBST04.best04TitledPane, scBST04.best04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest05DeliveryExactTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST05.best05TitledPane)) {
                        scBST05.setComboBoxValues(hourList, minuteList);
                        MappingController.instance.vbox.getChildren().add(scBST05.best05TitledPane);
                        serviceMap.put(scBST05.best05TitledPane, scBST05.best05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest06DeliveryWithinTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST06.best06TitledPane)) {
                        scBST06.setComboBoxValues(hourList, minuteList);
                        MappingController.instance.vbox.getChildren().add(scBST06.best06TitledPane);
                        serviceMap.put(scBST06.best06TitledPane, scBST06.best06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest07HomeDeliveryPickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST07.best07TitledPane)) {
                        scBST07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST07.best07TitledPane);
                        serviceMap.put(scBST07.best07TitledPane, scBST07.best07GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest08Other:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST08.best08TitledPane)) {
                        scBST08.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST08.best08TitledPane);
                        serviceMap.put(scBST08.best08TitledPane, scBST08.best08GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // Bring 01 to 12, 29 and 30 all receive onOffList before being shown.
                case ServiceBring01COD:
                    if (!MappingController.instance.vbox.getChildren().contains(scB01.serviceBring01TitledPane)) {
                        scB01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB01.serviceBring01TitledPane);
                        serviceMap.put(scB01.serviceBring01TitledPane, scB01.serviceBring01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring02SMSPackages:
                    if (!MappingController.instance.vbox.getChildren().contains(scB02.serviceBring02TitledPane)) {
                        scB02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB02.serviceBring02TitledPane);
                        serviceMap.put(scB02.serviceBring02TitledPane, scB02.serviceBring02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring03SMSAbroad:
                    if (!MappingController.instance.vbox.getChildren().contains(scB03.serviceBring03TitledPane)) {
                        scB03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB03.serviceBring03TitledPane);
                        serviceMap.put(scB03.serviceBring03TitledPane, scB03.serviceBring03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring04SMSCargo:
                    if (!MappingController.instance.vbox.getChildren().contains(scB04.serviceBring04TitledPane)) {
                        scB04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB04.serviceBring04TitledPane);
                        serviceMap.put(scB04.serviceBring04TitledPane, scB04.serviceBring04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring05DeliveryX1:
                    if (!MappingController.instance.vbox.getChildren().contains(scB05.serviceBring05TitledPane)) {
                        scB05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB05.serviceBring05TitledPane);
                        serviceMap.put(scB05.serviceBring05TitledPane, scB05.serviceBring05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring06DeliveryX2:
                    if (!MappingController.instance.vbox.getChildren().contains(scB06.serviceBring06TitledPane)) {
                        scB06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB06.serviceBring06TitledPane);
                        serviceMap.put(scB06.serviceBring06TitledPane, scB06.serviceBring06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring07SaturdayDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scB07.serviceBring07TitledPane)) {
                        scB07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB07.serviceBring07TitledPane);
                        serviceMap.put(scB07.serviceBring07TitledPane, scB07.serviceBring07GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring08SimplifiedDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scB08.serviceBring08TitledPane)) {
                        scB08.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB08.serviceBring08TitledPane);
                        serviceMap.put(scB08.serviceBring08TitledPane, scB08.serviceBring08GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring09OptionalPostalOffice:
                    if (!MappingController.instance.vbox.getChildren().contains(scB09.serviceBring09TitledPane)) {
                        scB09.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB09.serviceBring09TitledPane);
                        serviceMap.put(scB09.serviceBring09TitledPane, scB09.serviceBring09GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring10FlexDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scB10.serviceBring10TitledPane)) {
                        scB10.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB10.serviceBring10TitledPane);
                        serviceMap.put(scB10.serviceBring10TitledPane, scB10.serviceBring10GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring11TemperatureRegulated:
                    if (!MappingController.instance.vbox.getChildren().contains(scB11.serviceBring11TitledPane)) {
                        scB11.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB11.serviceBring11TitledPane);
                        serviceMap.put(scB11.serviceBring11TitledPane, scB11.serviceBring11GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring12Notification:
                    if (!MappingController.instance.vbox.getChildren().contains(scB12.serviceBring12TitledPane)) {
                        scB12.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB12.serviceBring12TitledPane);
                        serviceMap.put(scB12.serviceBring12TitledPane, scB12.serviceBring12GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // Bring 13 is attached without any list setup, matching its restore path, which
                // applies values directly.
                case ServiceBring13DeliveryTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scB13.serviceBring13TitledPane)) {
                        MappingController.instance.vbox.getChildren().add(scB13.serviceBring13TitledPane);
                        serviceMap.put(scB13.serviceBring13TitledPane, scB13.serviceBring13GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring29RequiresPassport:
                    if (!MappingController.instance.vbox.getChildren().contains(scB29.serviceBring29TitledPane)) {
                        scB29.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB29.serviceBring29TitledPane);
                        serviceMap.put(scB29.serviceBring29TitledPane, scB29.serviceBring29GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring30ProofIdentityRequired:
                    if (!MappingController.instance.vbox.getChildren().contains(scB30.serviceBring30TitledPane)) {
                        scB30.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB30.serviceBring30TitledPane);
                        serviceMap.put(scB30.serviceBring30TitledPane, scB30.serviceBring30GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // The Bring 2 cases check the vbox exactly like the Bring cases; the two groups
                // have separate panes, so a Bring service and its Bring 2 counterpart can both be
                // shown.
                case Bring2ServiceN02Notification:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n02.bring2ServiceN02TitledPane)) {
                        scb2n02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n02.bring2ServiceN02TitledPane);
                        serviceMap.put(scb2n02.bring2ServiceN02TitledPane, scb2n02.bring2ServiceN02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // The containment check also covers the case where setServiceMappingValues already
                // showed this N63 pane from Bring 02 values, because it is the same node.
                case Bring2ServiceN63ElectronicNotification:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n63.bring2ServiceN63TitledPane)) {
                        scb2n63.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n63.bring2ServiceN63TitledPane);
                        serviceMap.put(scb2n63.bring2ServiceN63TitledPane, scb2n63.bring2ServiceN63GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN04COD:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n04.serviceBring2N04TitledPane)) {
                        scb2n04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n04.serviceBring2N04TitledPane);
                        serviceMap.put(scb2n04.serviceBring2N04TitledPane, scb2n04.serviceBring2N04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN12OneDeliveryAttemptPickupPoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n12.serviceBring2N12TitledPane)) {
                        scb2n12.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n12.serviceBring2N12TitledPane);
                        serviceMap.put(scb2n12.serviceBring2N12TitledPane, scb2n12.serviceBring2N12GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN14SimplifiedDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n14.serviceBring14TitledPane)) {
                        scb2n14.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n14.serviceBring14TitledPane);
                        serviceMap.put(scb2n14.serviceBring14TitledPane, scb2n14.serviceBring14GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN23KravTilPass:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n23.serviceBring2N23TitledPane)) {
                        scb2n23.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n23.serviceBring2N23TitledPane);
                        serviceMap.put(scb2n23.serviceBring2N23TitledPane, scb2n23.serviceBring2N23GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN51TwoDeliveryAttemptsPickupPoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n51.serviceBring2N51TitledPane)) {
                        scb2n51.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n51.serviceBring2N51TitledPane);
                        serviceMap.put(scb2n51.serviceBring2N51TitledPane, scb2n51.serviceBring2N51GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN57ChoicePickupPoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n57.serviceBring2N57TitledPane)) {
                        scb2n57.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n57.serviceBring2N57TitledPane);
                        serviceMap.put(scb2n57.serviceBring2N57TitledPane, scb2n57.serviceBring2N57GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN25ProofIdentityRequired:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n25.bring2ServiceN25TitledPane)) {
                        scb2n25.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n25.bring2ServiceN25TitledPane);
                        serviceMap.put(scb2n25.bring2ServiceN25TitledPane, scb2n25.bring2ServiceN25GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN38DeliveryDoor:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n38.serviceBring38TitledPane)) {
                        scb2n38.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n38.serviceBring38TitledPane);
                        serviceMap.put(scb2n38.serviceBring38TitledPane, scb2n38.serviceBring38GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN40DriverNotifiesConsignee:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n40.serviceBring40TitledPane)) {
                        scb2n40.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n40.serviceBring40TitledPane);
                        serviceMap.put(scb2n40.serviceBring40TitledPane, scb2n40.serviceBring40GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN46ThermoTransport:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n46.serviceBring2N46TitledPane)) {
                        scb2n46.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n46.serviceBring2N46TitledPane);
                        serviceMap.put(scb2n46.serviceBring2N46TitledPane, scb2n46.serviceBring2N46GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN35Pickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n35.bring2ServiceN35TitledPane)) {
                        scb2n35.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n35.bring2ServiceN35TitledPane);
                        serviceMap.put(scb2n35.bring2ServiceN35TitledPane, scb2n35.bring2ServiceN35GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // The DHL cases, like every other case here, register the pane only if it was not
                // already in the vbox.
                case ServiceDHL01DTP:
                    if (!MappingController.instance.vbox.getChildren().contains(scD01.serviceDHL01TitledPane)) {
                        scD01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD01.serviceDHL01TitledPane);
                        serviceMap.put(scD01.serviceDHL01TitledPane, scD01.serviceDHL01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // DHL 02 and 04 fill their currency box through a no-argument method on their own
                // controller, not from currencyList.
                case ServiceDHL02Insurance:
                    if (!MappingController.instance.vbox.getChildren().contains(scD02.serviceDHL02TitledPane)) {
                        scD02.setCurrencyComboBox();
                        MappingController.instance.vbox.getChildren().add(scD02.serviceDHL02TitledPane);
                        serviceMap.put(scD02.serviceDHL02TitledPane, scD02.serviceDHL02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL03NeutralDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scD03.serviceDHL03TitledPane)) {
                        scD03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD03.serviceDHL03TitledPane);
                        serviceMap.put(scD03.serviceDHL03TitledPane, scD03.serviceDHL03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL04CustomsValue:
                    if (!MappingController.instance.vbox.getChildren().contains(scD04.serviceDHL04TitledPane)) {
                        scD04.setCurrencyComboBox();
                        MappingController.instance.vbox.getChildren().add(scD04.serviceDHL04TitledPane);
                        serviceMap.put(scD04.serviceDHL04TitledPane, scD04.serviceDHL04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL05PaperlessTrade:
                    if (!MappingController.instance.vbox.getChildren().contains(scD05.serviceDHL05TitledPane)) {
                        scD05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD05.serviceDHL05TitledPane);
                        serviceMap.put(scD05.serviceDHL05TitledPane, scD05.serviceDHL05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL06Return:
                    if (!MappingController.instance.vbox.getChildren().contains(scD06.serviceDHL06TitledPane)) {
                        scD06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD06.serviceDHL06TitledPane);
                        serviceMap.put(scD06.serviceDHL06TitledPane, scD06.serviceDHL06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL07Pickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scD07.serviceDHL07TitledPane)) {
                        scD07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD07.serviceDHL07TitledPane);
                        // The value registered for DHL 07 is the controller's serviceDHL07GRidPane
                        // field, spelled as it stands.
                        serviceMap.put(scD07.serviceDHL07TitledPane, scD07.serviceDHL07GRidPane);
                    } else {
                        error = true;
                    }
                    break;
                // Direct Link needs three setups before showing: currencies, countries and
                // onOffList, in that order, matching setServiceMappingValues.
                case ServiceDirectLink01CustomsDeclaration:
                    if (!MappingController.instance.vbox.getChildren().contains(scdl01.serviceDirectLinkTitledPane)) {
                        scdl01.setCurrencyComboBox();
                        scdl01.setCountryCombobox();
                        scdl01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scdl01.serviceDirectLinkTitledPane);
                        serviceMap.put(scdl01.serviceDirectLinkTitledPane, scdl01.serviceDirectLink01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // HGT is attached without list setup; its GridPane is still registered, so
                // updateServiceStatus covers its fields.
                case ServiceHGT01DeliveryTime:
                    if (!MappingController.instance.vbox.getChildren().contains(schg01.serviceHGT01TitledPane)) {
                        MappingController.instance.vbox.getChildren().add(schg01.serviceHGT01TitledPane);
                        serviceMap.put(schg01.serviceHGT01TitledPane, schg01.serviceHGT01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceKHS01Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(sck01.serviceKHS01TitledPane)) {
                        sck01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(sck01.serviceKHS01TitledPane);
                        serviceMap.put(sck01.serviceKHS01TitledPane, sck01.serviceKHS01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // The ColliCare value registered is colliCare01GridPane, while the key is
                // collicare01TitledPane; the two field names differ in case.
                case ServiceColliCare01:
                    if (!MappingController.instance.vbox.getChildren().contains(sccc01.collicare01TitledPane)) {
                        sccc01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(sccc01.collicare01TitledPane);
                        serviceMap.put(sccc01.collicare01TitledPane, sccc01.colliCare01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines01Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(scN01.serviceNorLines01TitledPane)) {
                        scN01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN01.serviceNorLines01TitledPane);
                        serviceMap.put(scN01.serviceNorLines01TitledPane, scN01.serviceNorLines01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines02Cool:
                    if (!MappingController.instance.vbox.getChildren().contains(scN02.serviceNorLines02TitledPane)) {
                        scN02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN02.serviceNorLines02TitledPane);
                        serviceMap.put(scN02.serviceNorLines02TitledPane, scN02.serviceNorLines02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines03Freeze:
                    if (!MappingController.instance.vbox.getChildren().contains(scN03.serviceNorLines03TitledPane)) {
                        scN03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN03.serviceNorLines03TitledPane);
                        serviceMap.put(scN03.serviceNorLines03TitledPane, scN03.serviceNorLines03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines04FreshFish:
                    if (!MappingController.instance.vbox.getChildren().contains(scN04.serviceNorLines04TitledPane)) {
                        scN04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN04.serviceNorLines04TitledPane);
                        serviceMap.put(scN04.serviceNorLines04TitledPane, scN04.serviceNorLines04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines05FrozenFish:
                    if (!MappingController.instance.vbox.getChildren().contains(scN05.serviceNorLines05TitledPane)) {
                        scN05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN05.serviceNorLines05TitledPane);
                        serviceMap.put(scN05.serviceNorLines05TitledPane, scN05.serviceNorLines05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNord01DeliveryGuide:
                    if (!MappingController.instance.vbox.getChildren().contains(scp01.servicePostNord01TitledPane)) {
                        scp01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scp01.servicePostNord01TitledPane);
                        serviceMap.put(scp01.servicePostNord01TitledPane, scp01.servicePostNord01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // PostNord Logistics 01 receives currencyList for its currency box and onOffList
                // through setPaymentComboBoxValues.
                case ServicePostNordLogistics01COD:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL01.service01PostNordLogisticsTitledPane)) {
                        scPNL01.setCurrencyComboBox(currencyList);
                        scPNL01.setPaymentComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL01.service01PostNordLogisticsTitledPane);
                        serviceMap.put(scPNL01.service01PostNordLogisticsTitledPane, scPNL01.service01PostNordLogisticsGridPane);
                    } else {
                        error = true;
                    }
                    break;
                // PostNord Logistics 02 and 03 receive currencyList only.
                case ServicePostNordLogistics02DeliveryReservation:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL02.servicePostNordLogistics02TitledPane)) {
                        scPNL02.setCurrencyComboBox(currencyList);
                        MappingController.instance.vbox.getChildren().add(scPNL02.servicePostNordLogistics02TitledPane);
                        serviceMap.put(scPNL02.servicePostNordLogistics02TitledPane, scPNL02.servicePostNordLogistics02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics03Insurance:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL03.servicePostNordLogistics03TitledPane)) {
                        scPNL03.setCurrencyComboBox(currencyList);
                        MappingController.instance.vbox.getChildren().add(scPNL03.servicePostNordLogistics03TitledPane);
                        serviceMap.put(scPNL03.servicePostNordLogistics03TitledPane, scPNL03.servicePostNordLogistics03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics04HomeDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL04.servicePostNordLogistics04TitledPane)) {
                        scPNL04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL04.servicePostNordLogistics04TitledPane);
                        serviceMap.put(scPNL04.servicePostNordLogistics04TitledPane, scPNL04.servicePostNordLogistics04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics05Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL05.servicePostNordLogistics05TitledPane)) {
                        scPNL05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL05.servicePostNordLogistics05TitledPane);
                        serviceMap.put(scPNL05.servicePostNordLogistics05TitledPane, scPNL05.servicePostNordLogistics05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics06DWR:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL06.servicePostNordLogistics06TitledPane)) {
                        scPNL06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL06.servicePostNordLogistics06TitledPane);
                        serviceMap.put(scPNL06.servicePostNordLogistics06TitledPane, scPNL06.servicePostNordLogistics06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics07LQDG:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL07.servicePostNordLogistics07TitledPane)) {
                        scPNL07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL07.servicePostNordLogistics07TitledPane);
                        serviceMap.put(scPNL07.servicePostNordLogistics07TitledPane, scPNL07.servicePostNordLogistics07GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics08NBT:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL08.servicePostNordLogistics08TitledPane)) {
                        scPNL08.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL08.servicePostNordLogistics08TitledPane);
                        serviceMap.put(scPNL08.servicePostNordLogistics08TitledPane, scPNL08.servicePostNordLogistics08GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics10EEReturn:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL10.servicePostNordLogistics10TitledPane)) {
                        scPNL10.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL10.servicePostNordLogistics10TitledPane);
                        serviceMap.put(scPNL10.servicePostNordLogistics10TitledPane, scPNL10.servicePostNordLogistics10GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics11ReturnPackaging:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL11.servicePostNordLogistics11TitledPane)) {
                        scPNL11.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL11.servicePostNordLogistics11TitledPane);
                        serviceMap.put(scPNL11.servicePostNordLogistics11TitledPane, scPNL11.servicePostNordLogistics11GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics12IndoorDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL12.servicePostNordLogistics12TitledPane)) {
                        scPNL12.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL12.servicePostNordLogistics12TitledPane);
                        serviceMap.put(scPNL12.servicePostNordLogistics12TitledPane, scPNL12.servicePostNordLogistics12GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics13TimeAgreedDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL13.servicePostNordLogistics13TitledPane)) {
                        scPNL13.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL13.servicePostNordLogistics13TitledPane);
                        serviceMap.put(scPNL13.servicePostNordLogistics13TitledPane, scPNL13.servicePostNordLogistics13GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics14BSMS:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL14.servicePostNordLogistics14TitledPane)) {
                        scPNL14.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL14.servicePostNordLogistics14TitledPane);
                        serviceMap.put(scPNL14.servicePostNordLogistics14TitledPane, scPNL14.servicePostNordLogistics14GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics15NBEMAIL:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL15.servicePostNordLogistics15TitledPane)) {
                        scPNL15.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL15.servicePostNordLogistics15TitledPane);
                        serviceMap.put(scPNL15.servicePostNordLogistics15TitledPane, scPNL15.servicePostNordLogistics15GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // Fills the payment list from onOffList first, then fillCombos for its remaining
                // boxes. Its pane is registered under the ServicePNL17 field names.
                case ServicePostNordLogistics17CODETTKRAV:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL17.ServicePNL17CODExportTitlePane)) {
                        scPNL17.setPaymentComboBoxValues(onOffList);
                        scPNL17.fillCombos();
                        MappingController.instance.vbox.getChildren().add(scPNL17.ServicePNL17CODExportTitlePane);
                        serviceMap.put(scPNL17.ServicePNL17CODExportTitlePane, scPNL17.ServicePNL17CODExportGrid);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics27OptionalServicepoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL27.servicePostNordLogistics27TitledPane)) {
                        scPNL27.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL27.servicePostNordLogistics27TitledPane);
                        serviceMap.put(scPNL27.servicePostNordLogistics27TitledPane, scPNL27.servicePostNordLogistics27GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics28BagOnDoor:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL28.servicePostNordLogistics28TitledPane)) {
                        scPNL28.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL28.servicePostNordLogistics28TitledPane);
                        serviceMap.put(scPNL28.servicePostNordLogistics28TitledPane, scPNL28.servicePostNordLogistics28GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics29SplitDestination:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL29.servicePostNordLogistics29TitledPane)) {
                        scPNL29.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL29.servicePostNordLogistics29TitledPane);
                        serviceMap.put(scPNL29.servicePostNordLogistics29TitledPane, scPNL29.servicePostNordLogistics29GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics31TempControl:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL31.servicePostNordLogistics31TitledPane)) {
                        scPNL31.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL31.servicePostNordLogistics31TitledPane);
                        serviceMap.put(scPNL31.servicePostNordLogistics31TitledPane, scPNL31.servicePostNordLogistics31GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics32IDCheck:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL32.servicePostNordLogistics32TitledPane)) {
                        scPNL32.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL32.servicePostNordLogistics32TitledPane);
                        serviceMap.put(scPNL32.servicePostNordLogistics32TitledPane, scPNL32.servicePostNordLogistics32GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // The Schenker cases use the same pattern, each with onOffList.
                case ServiceSchenker01DPR:
                    if (!MappingController.instance.vbox.getChildren().contains(scs01.schenker01TitledPane)) {
                        scs01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs01.schenker01TitledPane);
                        serviceMap.put(scs01.schenker01TitledPane, scs01.schenker01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker02DevicesReturn:
                    if (!MappingController.instance.vbox.getChildren().contains(scs02.schenker02TitledPane)) {
                        scs02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs02.schenker02TitledPane);
                        serviceMap.put(scs02.schenker02TitledPane, scs02.schenker02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker03HeatGoods:
                    if (!MappingController.instance.vbox.getChildren().contains(scs03.schenker03TitledPane)) {
                        scs03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs03.schenker03TitledPane);
                        serviceMap.put(scs03.schenker03TitledPane, scs03.schenker03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker04PackingReturns:
                    if (!MappingController.instance.vbox.getChildren().contains(scs04.schenker04TitledPane)) {
                        scs04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs04.schenker04TitledPane);
                        serviceMap.put(scs04.schenker04TitledPane, scs04.schenker04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker05PrivateDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scs05.schenker05TitledPane)) {
                        scs05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs05.schenker05TitledPane);
                        serviceMap.put(scs05.schenker05TitledPane, scs05.schenker05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker06VolumeGoods:
                    if (!MappingController.instance.vbox.getChildren().contains(scs06.schenker06TitledPane)) {
                        scs06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs06.schenker06TitledPane);
                        serviceMap.put(scs06.schenker06TitledPane, scs06.schenker06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // Schenker Domestic 04 calls setComboBoxValues with no arguments, so its lists
                // come from inside its controller.
                case ServiceSchenkerDomestic04UnitCode:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd04.schenkerD04TitledPane)) {
                        scsd04.setComboBoxValues();
                        MappingController.instance.vbox.getChildren().add(scsd04.schenkerD04TitledPane);
                        serviceMap.put(scsd04.schenkerD04TitledPane, scsd04.schenkerD04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic13LongGoodsType1:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd13.schenkerD13TitledPane)) {
                        scsd13.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd13.schenkerD13TitledPane);
                        serviceMap.put(scsd13.schenkerD13TitledPane, scsd13.schenkerD13GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic14LongGoodsType2:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd14.schenkerD14TitledPane)) {
                        scsd14.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd14.schenkerD14TitledPane);
                        serviceMap.put(scsd14.schenkerD14TitledPane, scsd14.schenkerD14GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic17PrenoticeSMS:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd17.schenkerD17TitledPane)) {
                        scsd17.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd17.schenkerD17TitledPane);
                        serviceMap.put(scsd17.schenkerD17TitledPane, scsd17.schenkerD17GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic18PrenoticeEmail:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd18.schenkerD18TitledPane)) {
                        scsd18.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd18.schenkerD18TitledPane);
                        serviceMap.put(scsd18.schenkerD18TitledPane, scsd18.schenkerD18GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic19PrenoticePhone:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd19.schenkerD19TitledPane)) {
                        scsd19.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd19.schenkerD19TitledPane);
                        serviceMap.put(scsd19.schenkerD19TitledPane, scsd19.schenkerD19GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic20PrenoticePickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd20.schenkerD20TitledPane)) {
                        scsd20.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd20.schenkerD20TitledPane);
                        serviceMap.put(scsd20.schenkerD20TitledPane, scsd20.schenkerD20GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // TNR and the two UPS panes take onOffList.
                case ServiceTNR01Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(scTNR01.serviceTNR01TitledPane)) {
                        scTNR01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scTNR01.serviceTNR01TitledPane);
                        serviceMap.put(scTNR01.serviceTNR01TitledPane, scTNR01.serviceTNR01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceUPSeNotification06:
                    if (!MappingController.instance.vbox.getChildren().contains(scups01.serviceUPS01TitledPane)) {
                        scups01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scups01.serviceUPS01TitledPane);
                        serviceMap.put(scups01.serviceUPS01TitledPane, scups01.serviceUPS01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceUPSeNotification07:
                    if (!MappingController.instance.vbox.getChildren().contains(scups02.serviceUPS02TitledPane)) {
                        scups02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scups02.serviceUPS02TitledPane);
                        serviceMap.put(scups02.serviceUPS02TitledPane, scups02.serviceUPS02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // DSV is attached without list setup.
                case ServiceDSV01Temp:
                    if (!MappingController.instance.vbox.getChildren().contains(dsv01c.serviceDSVN01TitledPane)) {
                        MappingController.instance.vbox.getChildren().add(dsv01c.serviceDSVN01TitledPane);
                        serviceMap.put(dsv01c.serviceDSVN01TitledPane, dsv01c.serviceDSVN01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // A service with no case here adds nothing and leaves error false, so no alert
                // appears; updateServiceStatus still runs.
                default:
                    break;
            }

            // Enable or disable service fields and POS
            updateServiceStatus(disableOptions);

            // Worked example: after a second add of an already shown service, the message is the
            // line separator, a bullet, the localized TitleSelectedService text, the selected enum
            // value's toString(), then MessageAlreadyAdded. The alert title is
            // TitleCouldNotAddService.
            if (error) {
                MappingController.instance.mvu.msg = new StringBuilder();
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleSelectedService"))
                        .append((Object) serviceCombobox.getValue())
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAlreadyAdded"));
                // The application's stage is passed to getAlert together with the title and
                // message; showAndWait then blocks this handler until the alert is closed.
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                        MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotAddService"),
                        MappingController.instance.mvu.msg.toString(),
                        MappingController.instance.application.getStage());
                a.showAndWait();
            }
        } else {
            // Reached when serviceCombobox has no value. The message holds only the localized
            // TitleNoSelectedService line, and nothing is added or locked.
            MappingController.instance.mvu.msg = new StringBuilder();
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleNoSelectedService"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotAddService"),
                    MappingController.instance.mvu.msg.toString(),
                    MappingController.instance.application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Enable or disable Service input fields and POS. Used when creating a Manual CG Service.
     *
     * @param status true to clear and disable the position and rule fields and the buttons
     */
    public void updateServiceStatus(boolean status) {
        // Guards against a null map. The loop then walks
        // MappingController.instance.mc12.serviceMap, which is this controller's map only when
        // mc12 refers to this instance.
        if (serviceMap != null) {
            Iterator<Map.Entry<TitledPane, GridPane>> iterator = MappingController.instance.mc12.serviceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<TitledPane, GridPane> entry = iterator.next();
                TitledPane tp = entry.getKey();
                // Only direct TextField children of each GridPane are inspected; fields nested
                // inside other containers in the grid are not. Ids are upper-cased and tested by
                // substring, so an id such as posTxt or ruleField matches in any case, as does any
                // id containing POS or RULE anywhere.
                entry.getValue().getChildren().stream().filter((Node node) -> (node instanceof TextField)).forEach((Node node) -> {
                    // isNotBlank also accepts a null id and returns false, so fields without an
                    // fx:id are skipped.
                    if (StringUtils.isNotBlank(((TextField) node).getId())) {
                        if (((TextField) node).getId().toUpperCase().contains("POS") || ((TextField) node).getId().toUpperCase().contains("RULE")) {
                            // When locking, each matching field is emptied and clearServiceRules
                            // is called once per matching field, so a pane with three such fields
                            // triggers three calls. Unlocking with false only re-enables the
                            // fields; cleared text is not restored.
                            if (status) {
                                ((TextField) node).clear();
                                MappingController.instance.mgcu.clearServiceRules();
                            }
                            ((TextField) node).setDisable(status);
                        }
                    }
                });

                // Each AnchorPane child is expected to hold a Button as its first child. Only that
                // first child is toggled, and an AnchorPane with no children would make get(0)
                // throw IndexOutOfBoundsException.
                entry.getValue().getChildren().stream().filter((Node node) -> (node instanceof AnchorPane)).forEach((Node node) -> {
                    Node nn = ((AnchorPane) node).getChildren().get(0);
                    if (nn instanceof Button) {
                        ((Button) nn).setDisable(status);
                    }
                });
            }
        }
    }

	// Fills the service panes from the mapping values and registers them in the service map
	public void setServiceMappingValues(ServiceMappingVO vo){
		// Manual mode is read once here and applied at the end through updateServiceStatus, after
		// all panes are attached.
		boolean disableOptions = false;

		// Manual mapping disables the service options
		if (MappingController.instance.manualRadioButton.isSelected()){
			disableOptions = true;
		}		
		
		// The branch follows the checkbox's current state, not a part-link flag in the VO, so the
		// caller has to set the checkbox first. In this branch no pane is shown and serviceMap is
		// left as it is.
		if (servicePartLinkCheckBox.isSelected()){
			servicePartLinkSourceTxt.setText(vo.getServicePartLinkPos());
		} else {
			// Set once the N63 pane has been built from Bring 02 values. The Bring 2 block below
			// then skips the stored N63 entry, so the same node is not filled and added twice.
			boolean bring2Notefication = false;
			// Set Best values
			if (vo.getServicesVOBestTransport() != null) {
				// For each non-null stored entry the steps are: fill the pane's choice lists,
				// apply the stored values, attach the pane to the vbox, and register it in
				// serviceMap. Unlike addServiceAction, nothing checks whether the pane is already
				// shown. The vbox is therefore expected not to hold these panes yet, since a
				// repeated add makes JavaFX throw IllegalArgumentException.
				ServicesVOBestTransport sbt = vo.getServicesVOBestTransport();
				if (sbt.getServiceBest01ASAPVO() != null) {
					scBST01.setComboBoxValues(onOffList);
					scBST01.setServiceBestASAPValues(sbt.getServiceBest01ASAPVO());
					MappingController.instance.vbox.getChildren().add(scBST01.best01TitledPane);
					serviceMap.put(scBST01.best01TitledPane, scBST01.best01GridPane);
				}
				if (sbt.getServiceBest02ASAPOsloVO() != null) {
					scBST02.setComboBoxValues(onOffList);
					scBST02.setServiceBestASAPOsloValues(sbt.getServiceBest02ASAPOsloVO());
					MappingController.instance.vbox.getChildren().add(scBST02.best02TitledPane);
					serviceMap.put(scBST02.best02TitledPane, scBST02.best02GridPane);
				}
				if (sbt.getServiceBest03BulkDeliveryVO() != null) {
					scBST03.setComboBoxValues(onOffList);
					scBST03.setServiceBestBulkdDeliveryValues(sbt.getServiceBest03BulkDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scBST03.best03TitledPane);
					serviceMap.put(scBST03.best03TitledPane, scBST03.best03GridPane);					
				}
				// Best 04 to 06 receive the hour and minute lists before their stored times are
				// applied.
				if (sbt.getServiceBest04DeliveryAfterTimeVO() != null) {
					scBST04.setComboBoxValues(hourList, minuteList);
					scBST04.setServiceBestDeliveryAfterTimeValues(sbt.getServiceBest04DeliveryAfterTimeVO());
					MappingController.instance.vbox.getChildren().add(scBST04.best04TitledPane);
					serviceMap.put(scBST04.best04TitledPane, scBST04.best04GridPane);					
				}
				if (sbt.getServiceBest05DeliveryExactTimeVO() != null) {
					scBST05.setComboBoxValues(hourList, minuteList);
					scBST05.setServiceBestDeliveryExactTimeValues(sbt.getServiceBest05DeliveryExactTimeVO());
					MappingController.instance.vbox.getChildren().add(scBST05.best05TitledPane);
					serviceMap.put(scBST05.best05TitledPane, scBST05.best05GridPane);					
				}
				if (sbt.getServiceBest06DeliveryWithinTimeVO() != null) {
					scBST06.setComboBoxValues(hourList, minuteList);
					scBST06.setServiceBestDeliveryWithinTimeValues(sbt.getServiceBest06DeliveryWithinTimeVO());
					MappingController.instance.vbox.getChildren().add(scBST06.best06TitledPane);
					serviceMap.put(scBST06.best06TitledPane, scBST06.best06GridPane);					
				}
				if (sbt.getServiceBest07HomeDeliveryPickupVO() != null) {
					scBST07.setComboBoxValues(onOffList);
					scBST07.setServiceBringHomeDeliveryValues(sbt.getServiceBest07HomeDeliveryPickupVO());
					MappingController.instance.vbox.getChildren().add(scBST07.best07TitledPane);
					serviceMap.put(scBST07.best07TitledPane, scBST07.best07GridPane);					
				}
				if (sbt.getServiceBest08OtherVO() != null) {
					scBST08.setComboBoxValues(onOffList);
					scBST08.setServiceBringOtherValues(sbt.getServiceBest08OtherVO());
					MappingController.instance.vbox.getChildren().add(scBST08.best08TitledPane);
					serviceMap.put(scBST08.best08TitledPane, scBST08.best08GridPane);				
				}
			}
			// Set Bring Values
			if (vo.getServicesVOBring() != null) {
				// Each Bring entry that is non-null shows its pane; null entries leave their pane
				// out of both the vbox and serviceMap.
				ServicesVOBring svb = vo.getServicesVOBring();
				if (svb.getServiceBring01CodVO() != null) {
					scB01.setComboBoxValues(onOffList);
					scB01.setServiceBring01CODValues(svb.getServiceBring01CodVO());
					MappingController.instance.vbox.getChildren().add(scB01.serviceBring01TitledPane);
					serviceMap.put(scB01.serviceBring01TitledPane, scB01.serviceBring01GridPane);
				}
				if (svb.getServiceBring02SMSPackagesVO() != null) {
					scB02.setComboBoxValues(onOffList);					
					scB02.setServiceBring02SMSPackagesValues(svb.getServiceBring02SMSPackagesVO());
					MappingController.instance.vbox.getChildren().add(scB02.serviceBring02TitledPane);
					serviceMap.put(scB02.serviceBring02TitledPane, scB02.serviceBring02GridPane);

					// Check if Bring2 Electronic Notification must be updated/inserted
					if (MappingController.instance.updateBring2  && MappingController.instance.mvu.valid4Bring2Update) {
						// Reached only when MappingController.instance.updateBring2 and
						// mvu.valid4Bring2Update are both true. In that case the N63
						// electronic-notification pane is created from the Bring 02 SMS packages
						// entry, in addition to showing Bring 02 itself.
						scb2n63.setComboBoxValues(onOffList);
						Bring2ServiceN63ElectronicNotificationVO b2sn63 = new Bring2ServiceN63ElectronicNotificationVO();
						
						// Worked example: a Bring 02 entry with position P, rule R and default D
						// yields an N63 VO with the same P, R and D; no other N63 field is set.
						b2sn63.setBring2ServiceN63Pos(svb.getServiceBring02SMSPackagesVO().getBring02SMSPackagesPos());
						b2sn63.setBring2ServiceN63Rule(svb.getServiceBring02SMSPackagesVO().getBring02SMSPackagesRule());
						b2sn63.setBring2ServiceN63DefValue(svb.getServiceBring02SMSPackagesVO().getBring02SMSPackagesDefValue());

						scb2n63.setBring2ServiceN63NotificationValues(b2sn63);
						MappingController.instance.vbox.getChildren().add(scb2n63.bring2ServiceN63TitledPane);
						// Registering here means getServiceMappingValues will export N63 with
						// these copied values. The bullet line added to bringUpdateString just
						// below reports the added service through the localized addService text.
						serviceMap.put(scb2n63.bring2ServiceN63TitledPane, scb2n63.bring2ServiceN63GridPane);
						// Use to prevent double update to Bring 2
						bring2Notefication = true;
						// Modifiy bring update string
						MappingController.instance.mvu.bringUpdateString.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(MappingController.instance.mappingMsgLanguage.getString("addService"));
					}
				}
				if (svb.getServiceBring03SMSAbroadVO() != null) {
					scB03.setComboBoxValues(onOffList);
					scB03.setServiceBring03SMSAbroadValues(svb.getServiceBring03SMSAbroadVO());
					MappingController.instance.vbox.getChildren().add(scB03.serviceBring03TitledPane);
					serviceMap.put(scB03.serviceBring03TitledPane, scB03.serviceBring03GridPane);
				}
				if (svb.getServiceBring04SMSCargoVO() != null) {
					scB04.setComboBoxValues(onOffList);
					scB04.setServiceBring04SMSCargoValues(svb.getServiceBring04SMSCargoVO());
					MappingController.instance.vbox.getChildren().add(scB04.serviceBring04TitledPane);
					serviceMap.put(scB04.serviceBring04TitledPane, scB04.serviceBring04GridPane);
				}
				if (svb.getServiceBring05DeliveryX1VO() != null) {
					scB05.setComboBoxValues(onOffList);
					scB05.setServiceBring05DeliveryX1(svb.getServiceBring05DeliveryX1VO());
					MappingController.instance.vbox.getChildren().add(scB05.serviceBring05TitledPane);
					serviceMap.put(scB05.serviceBring05TitledPane, scB05.serviceBring05GridPane);
				}
				if (svb.getServiceBring06DeliveryX2VO() != null) {
					scB06.setComboBoxValues(onOffList);
					scB06.setServiceBring06DeliveryX2Values(svb.getServiceBring06DeliveryX2VO());
					MappingController.instance.vbox.getChildren().add(scB06.serviceBring06TitledPane);
					serviceMap.put(scB06.serviceBring06TitledPane, scB06.serviceBring06GridPane);
				}
				if (svb.getServiceBring07SaturdayDeliveryVO() != null) {
					scB07.setComboBoxValues(onOffList);
					scB07.setServiceBring07SaturdayDeliveryValues(svb.getServiceBring07SaturdayDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scB07.serviceBring07TitledPane);
					serviceMap.put(scB07.serviceBring07TitledPane, scB07.serviceBring07GridPane);
				}
				if (svb.getServiceBring08SimplifiedDeliveryVO() != null) {
					scB08.setComboBoxValues(onOffList);
					scB08.setServiceBring08SaturdayDeliveryValues(svb.getServiceBring08SimplifiedDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scB08.serviceBring08TitledPane);
					serviceMap.put(scB08.serviceBring08TitledPane, scB08.serviceBring08GridPane);
				}
				if (svb.getServiceBring09OptionalPostOfficeVO() != null) {
					scB09.setComboBoxValues(onOffList);					
					scB09.setServiceBring09OptionalPostOfficeValues(svb.getServiceBring09OptionalPostOfficeVO());
					MappingController.instance.vbox.getChildren().add(scB09.serviceBring09TitledPane);
					serviceMap.put(scB09.serviceBring09TitledPane, scB09.serviceBring09GridPane);
				}
				if (svb.getServiceBring10FlexDeliveryVO() != null) {
					scB10.setComboBoxValues(onOffList);
					scB10.setServiceBring10FlexDilivery(svb.getServiceBring10FlexDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scB10.serviceBring10TitledPane);
					serviceMap.put(scB10.serviceBring10TitledPane, scB10.serviceBring10GridPane);
				}
				if (svb.getServiceBring11TemperatureRegulatedVO() != null) {
					scB11.setComboBoxValues(onOffList);
					scB11.setServiceBring11TemperatureRegulated(svb.getServiceBring11TemperatureRegulatedVO());
					MappingController.instance.vbox.getChildren().add(scB11.serviceBring11TitledPane);
					serviceMap.put(scB11.serviceBring11TitledPane, scB11.serviceBring11GridPane);
				}
				if (svb.getServiceBring12NotificationVO() != null) {
					scB12.setComboBoxValues(onOffList);
					scB12.setServiceBring12Notification(svb.getServiceBring12NotificationVO());
					MappingController.instance.vbox.getChildren().add(scB12.serviceBring12TitledPane);
					serviceMap.put(scB12.serviceBring12TitledPane, scB12.serviceBring12GridPane);
				}
				// Bring 13 values are applied without any list setup, as in addServiceAction.
				if (svb.getServicesBring13DeliveryTimeVO() != null) {
					scB13.setServicesBring13DeliveryTimeVO(svb.getServicesBring13DeliveryTimeVO());
					MappingController.instance.vbox.getChildren().add(scB13.serviceBring13TitledPane);
					serviceMap.put(scB13.serviceBring13TitledPane, scB13.serviceBring13GridPane);
				}
				if (svb.getServiceBring29PassportVO() != null) {
					scB29.setComboBoxValues(onOffList);
					scB29.setServiceBring29Passport(svb.getServiceBring29PassportVO());
					MappingController.instance.vbox.getChildren().add(scB29.serviceBring29TitledPane);
					serviceMap.put(scB29.serviceBring29TitledPane, scB29.serviceBring29GridPane);
				}
				if (svb.getServiceBring30ProofIdentityRequiredVO() != null) {
					scB30.setComboBoxValues(onOffList);
					scB30.setServiceBring30ProofIdentityRequiredValues(svb.getServiceBring30ProofIdentityRequiredVO());
					MappingController.instance.vbox.getChildren().add(scB30.serviceBring30TitledPane);
					serviceMap.put(scB30.serviceBring30TitledPane, scB30.serviceBring30GridPane);
				}
			}
			// Set Bring Service N+ values
			if (vo.getServicesVOBring2() != null) {
				// The Bring 2 entries follow the same four steps, except that N63 is guarded by
				// the flag set in the Bring 02 block above.
				ServicesVOBring2 sb2 = vo.getServicesVOBring2();
				if (sb2.getBring2ServiceN02NotificationVO() != null) {
					scb2n02.setComboBoxValues(onOffList);
					scb2n02.setBring2ServiceN02NotificationValues(sb2.getBring2ServiceN02NotificationVO());
					MappingController.instance.vbox.getChildren().add(scb2n02.bring2ServiceN02TitledPane);
					serviceMap.put(scb2n02.bring2ServiceN02TitledPane, scb2n02.bring2ServiceN02GridPane);
				}
				// Worked example: for a VO holding both Bring 02 and a stored N63 entry, with both
				// update flags true, N63 is shown with the Bring 02 values and the stored N63 is
				// ignored. With either flag false, the stored N63 is shown instead.
				if (!bring2Notefication && sb2.getBring2ServiceN63ElectronicNotificationVO() != null) {
					scb2n63.setComboBoxValues(onOffList);
					scb2n63.setBring2ServiceN63NotificationValues(sb2.getBring2ServiceN63ElectronicNotificationVO());
					MappingController.instance.vbox.getChildren().add(scb2n63.bring2ServiceN63TitledPane);
					serviceMap.put(scb2n63.bring2ServiceN63TitledPane, scb2n63.bring2ServiceN63GridPane);
				}
				if (sb2.getBring2ServiceN04CodVO() != null) {
					scb2n04.setComboBoxValues(onOffList);
					scb2n04.setServiceBring2N04CODValues(sb2.getBring2ServiceN04CodVO());
					MappingController.instance.vbox.getChildren().add(scb2n04.serviceBring2N04TitledPane);
					serviceMap.put(scb2n04.serviceBring2N04TitledPane, scb2n04.serviceBring2N04GridPane);
				}
				if (sb2.getBring2ServiceN12X1VO() != null) {
					scb2n12.setComboBoxValues(onOffList);
					scb2n12.setBring2ServiceN12OneDeliveryAPP(sb2.getBring2ServiceN12X1VO());
					MappingController.instance.vbox.getChildren().add(scb2n12.serviceBring2N12TitledPane);
					serviceMap.put(scb2n12.serviceBring2N12TitledPane, scb2n12.serviceBring2N12GridPane);
				}
				if (sb2.getBring2ServiceN14SimplifiedDeliveryVO() != null) {
					scb2n14.setComboBoxValues(onOffList);
					scb2n14.setBring2ServiceN14SimplifiedDeliveryVO(sb2.getBring2ServiceN14SimplifiedDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scb2n14.serviceBring14TitledPane);
					serviceMap.put(scb2n14.serviceBring14TitledPane, scb2n14.serviceBring14GridPane);
				}
				if (sb2.getBringService2N23PassportVO() != null) {
					scb2n23.setComboBoxValues(onOffList);
					scb2n23.setServiceBringN23Passport((sb2.getBringService2N23PassportVO()));
					MappingController.instance.vbox.getChildren().add(scb2n23.serviceBring2N23TitledPane);
					serviceMap.put(scb2n23.serviceBring2N23TitledPane, scb2n23.serviceBring2N23GridPane);
				}
				if (sb2.getBring2ServiceN25ProofIdentityRequiredVO() != null) {
					scb2n25.setComboBoxValues(onOffList);
					scb2n25.setBring2ServiceN25ProofIdentityRequiredValues(sb2.getBring2ServiceN25ProofIdentityRequiredVO());
					MappingController.instance.vbox.getChildren().add(scb2n25.bring2ServiceN25TitledPane);
					serviceMap.put(scb2n25.bring2ServiceN25TitledPane, scb2n25.bring2ServiceN25GridPane);
				}
				if (sb2.getBring2ServiceN51X2VO() != null) {
					scb2n51.setComboBoxValues(onOffList);
					scb2n51.setBring2ServiceN51TwoDeliveryAPP(sb2.getBring2ServiceN51X2VO());
					MappingController.instance.vbox.getChildren().add(scb2n51.serviceBring2N51TitledPane);
					serviceMap.put(scb2n51.serviceBring2N51TitledPane, scb2n51.serviceBring2N51GridPane);
				}
				if (sb2.getBring2ServiceN57ChoicePickupPointVO() != null) {
					scb2n57.setComboBoxValues(onOffList);
					scb2n57.setServiceN57ChoicePickupPointValues(sb2.getBring2ServiceN57ChoicePickupPointVO());
					MappingController.instance.vbox.getChildren().add(scb2n57.serviceBring2N57TitledPane);
					serviceMap.put(scb2n57.serviceBring2N57TitledPane, scb2n57.serviceBring2N57GridPane);
				}
				// N38 is read from getBring2ServiceN38DagOnDoorVO and applied through
				// setServiceBring2N38Values; the names are used as they stand.
				if (sb2.getBring2ServiceN38DagOnDoorVO() != null) {
					scb2n38.setComboBoxValues(onOffList);
					scb2n38.setServiceBring2N38Values(sb2.getBring2ServiceN38DagOnDoorVO());
					MappingController.instance.vbox.getChildren().add(scb2n38.serviceBring38TitledPane);
					serviceMap.put(scb2n38.serviceBring38TitledPane, scb2n38.serviceBring38GridPane);
				}
				if (sb2.getBring2ServiceN40DriverVO() != null) {
					scb2n40.setComboBoxValues(onOffList);
					scb2n40.setServiceBring2N40Values(sb2.getBring2ServiceN40DriverVO());
					MappingController.instance.vbox.getChildren().add(scb2n40.serviceBring40TitledPane);
					serviceMap.put(scb2n40.serviceBring40TitledPane, scb2n40.serviceBring40GridPane);
				}
				if (sb2.getBring2ServiceN46ThermoVO() != null) {
					scb2n46.setComboBoxValues(onOffList);
					scb2n46.setBring2ServiceN46ThermoValues(sb2.getBring2ServiceN46ThermoVO());
					MappingController.instance.vbox.getChildren().add(scb2n46.serviceBring2N46TitledPane);
					serviceMap.put(scb2n46.serviceBring2N46TitledPane, scb2n46.serviceBring2N46GridPane);
				}
				if (sb2.getBring2ServiceN35PickupVO() != null) {
					scb2n35.setComboBoxValues(onOffList);
					scb2n35.setBring2ServiceN35PickupVaules(sb2.getBring2ServiceN35PickupVO());
					MappingController.instance.vbox.getChildren().add(scb2n35.bring2ServiceN35TitledPane);
					serviceMap.put(scb2n35.bring2ServiceN35TitledPane, scb2n35.bring2ServiceN35GridPane);
				}
			}
					
			// Set DHL Values
			if (vo.getServicesVODHL() != null){
				// The DHL entries follow the same four steps; the grid registered for 07 is
				// serviceDHL07GRidPane.
				ServicesVODHL scdhl = vo.getServicesVODHL();
				if (scdhl.getServiceDHL01DutiesTaxiesPaidVO() != null) {
					scD01.setComboBoxValues(onOffList);
					scD01.setServiceDHL01DutiesTaxiesPaidValues(scdhl.getServiceDHL01DutiesTaxiesPaidVO());
					MappingController.instance.vbox.getChildren().add(scD01.serviceDHL01TitledPane);
					serviceMap.put(scD01.serviceDHL01TitledPane, scD01.serviceDHL01GridPane);
				}
				if (scdhl.getServiceDHL02InsuranceVO() != null) {
					// The currency box is filled from the controller's own list before the stored
					// insurance values are applied.
					scD02.setCurrencyComboBox();
					scD02.setServiceDHL02InsuranceValues(scdhl.getServiceDHL02InsuranceVO());					
					MappingController.instance.vbox.getChildren().add(scD02.serviceDHL02TitledPane);
					serviceMap.put(scD02.serviceDHL02TitledPane, scD02.serviceDHL02GridPane);
				}
				if (scdhl.getServiceDHL03NeutralDeliveryVO() != null) {
					scD03.setComboBoxValues(onOffList);					
					scD03.setServiceDHL03NeutralDeliveryValues(scdhl.getServiceDHL03NeutralDeliveryVO());					
					MappingController.instance.vbox.getChildren().add(scD03.serviceDHL03TitledPane);
					serviceMap.put(scD03.serviceDHL03TitledPane, scD03.serviceDHL03GridPane);
				}
				if (scdhl.getServiceDHL04CustomsValuationVO() != null) {
					scD04.setCurrencyComboBox();
					scD04.setServiceDHL04CustomsValuationVO(scdhl.getServiceDHL04CustomsValuationVO());					
					MappingController.instance.vbox.getChildren().add(scD04.serviceDHL04TitledPane);
					serviceMap.put(scD04.serviceDHL04TitledPane, scD04.serviceDHL04GridPane);
				}
				if (scdhl.getServiceDHL05PaperlessTradeVO() != null) {
					scD05.setComboBoxValues(onOffList);
					scD05.setServiceDHL05PaperlessTradeValues(scdhl.getServiceDHL05PaperlessTradeVO());
					MappingController.instance.vbox.getChildren().add(scD05.serviceDHL05TitledPane);
					serviceMap.put(scD05.serviceDHL05TitledPane, scD05.serviceDHL05GridPane);
				}
				if (scdhl.getServiceDHL06ReturnVO() != null) {
					scD06.setComboBoxValues(onOffList);
					scD06.setServiceDHL06ReturnValues(scdhl.getServiceDHL06ReturnVO());					
					MappingController.instance.vbox.getChildren().add(scD06.serviceDHL06TitledPane);
					serviceMap.put(scD06.serviceDHL06TitledPane, scD06.serviceDHL06GridPane);
				}
				if (scdhl.getServiceDHL07PickupVO() != null) {
					scD07.setComboBoxValues(onOffList);
					scD07.setServiceDHL07Values(scdhl.getServiceDHL07PickupVO());					
					MappingController.instance.vbox.getChildren().add(scD07.serviceDHL07TitledPane);
					serviceMap.put(scD07.serviceDHL07TitledPane, scD07.serviceDHL07GRidPane);
				}
			}
			// Set Direct Link values
			if (vo.getServicesDirectLink() != null) {
				// Direct Link gets its currency, country and on/off lists before the stored
				// declaration values, in the same order as in addServiceAction.
				ServicesDirectLinkVO sdl01 = vo.getServicesDirectLink();
				if (sdl01.getServiceDirectLink01CustomsDeclarationVO() != null) {
					scdl01.setCurrencyComboBox();
					scdl01.setCountryCombobox();
					scdl01.setComboBoxValues(onOffList);
					scdl01.setDirectLink01Values(sdl01.getServiceDirectLink01CustomsDeclarationVO());
					MappingController.instance.vbox.getChildren().add(scdl01.serviceDirectLinkTitledPane);
					serviceMap.put(scdl01.serviceDirectLinkTitledPane, scdl01.serviceDirectLink01GridPane);
				}
			}
			
			// Set HGT Values
			if (vo.getServicesVOHGT() != null){
				// HGT gets only its values; no list is set on this pane in either path.
				ServicesVOHGT hgt = vo.getServicesVOHGT();
				if (hgt.getServicesHGT01DeliveryTimeVO()!= null) {
					schg01.settServicesHGT01DeliveryTimeVOValues(hgt.getServicesHGT01DeliveryTimeVO());
					MappingController.instance.vbox.getChildren().add(schg01.serviceHGT01TitledPane);
					serviceMap.put(schg01.serviceHGT01TitledPane, schg01.serviceHGT01GridPane);
				}
			}

			// Set KHS Values
			if (vo.getServicesVOKHS() != null){
				ServicesVOKHS sk = vo.getServicesVOKHS();
				if (sk.getServiceKHS01HeatVO()!= null) {
					sck01.setComboBoxValues(onOffList);
					sck01.setServiceKHSHeatValues(sk.getServiceKHS01HeatVO());
					MappingController.instance.vbox.getChildren().add(sck01.serviceKHS01TitledPane);
					serviceMap.put(sck01.serviceKHS01TitledPane, sck01.serviceKHS01GridPane);
				}
			}
			/*
			 * Set DSV Values
			 * ______________________________________________________________________________________________________*/
			if (vo.getServiceVODSV() != null){
				// DSV gets only its values. Its parent VO comes from getServiceVODSV, the
				// counterpart of setServiceVODSV in getServiceMappingValues.
				ServicesVODSV sdsvo = vo.getServiceVODSV();
				if (sdsvo.getServiceDSV01HeatVO() != null) {
					dsv01c.setServiceDSV01HeatVOValues(sdsvo.getServiceDSV01HeatVO());
					MappingController.instance.vbox.getChildren().add(dsv01c.serviceDSVN01TitledPane);
					serviceMap.put(dsv01c.serviceDSVN01TitledPane, dsv01c.serviceDSVN01GridPane);					
				}
			}			
			// Set Collicare Values
			if (vo.getServicesVOColliCare() != null){
				// ColliCare takes onOffList before its stored values.
				ServicesVOCollicare colliCare = vo.getServicesVOColliCare();
				if (colliCare.getServiceColliCare01VO() != null) {
					sccc01.setComboBoxValues(onOffList);
					sccc01.setServiceColliCare01Values(colliCare.getServiceColliCare01VO());
					MappingController.instance.vbox.getChildren().add(sccc01.collicare01TitledPane);
					serviceMap.put(sccc01.collicare01TitledPane, sccc01.colliCare01GridPane);
				}
			}	
				
			// Set NorLines Values
			if (vo.getServicesVONorLines() != null){
				// The five NorLines entries are independent; any subset may be present.
				ServicesVONorLines sn = vo.getServicesVONorLines();
				if (sn.getServiceNorLines01HeatVO()!= null) {
					scN01.setComboBoxValues(onOffList);
					scN01.setServiceNorLines01HeatValues(sn.getServiceNorLines01HeatVO());
					MappingController.instance.vbox.getChildren().add(scN01.serviceNorLines01TitledPane);
					serviceMap.put(scN01.serviceNorLines01TitledPane, scN01.serviceNorLines01GridPane);
				}
				if (sn.getServiceNorLines02CoolVO()!= null) {
					scN02.setComboBoxValues(onOffList);
					scN02.setServiceNorLinesNorLines02CoolValues(sn.getServiceNorLines02CoolVO());
					MappingController.instance.vbox.getChildren().add(scN02.serviceNorLines02TitledPane);
					serviceMap.put(scN02.serviceNorLines02TitledPane, scN02.serviceNorLines02GridPane);
				}
				if (sn.getServiceNorLines03FreezeVO()!= null) {
					scN03.setComboBoxValues(onOffList);
					scN03.setServiceNorLinesNorLines03FreezeValues(sn.getServiceNorLines03FreezeVO());
					MappingController.instance.vbox.getChildren().add(scN03.serviceNorLines03TitledPane);
					serviceMap.put(scN03.serviceNorLines03TitledPane, scN03.serviceNorLines03GridPane);
				}
				if (sn.getServiceNorLines04FreshFishVO()!= null) {
					scN04.setComboBoxValues(onOffList);
					scN04.setServiceNorLinesNorLines04FreshFishValues(sn.getServiceNorLines04FreshFishVO());
					MappingController.instance.vbox.getChildren().add(scN04.serviceNorLines04TitledPane);
					serviceMap.put(scN04.serviceNorLines04TitledPane, scN04.serviceNorLines04GridPane);
				}
				if (sn.getServiceNorLines05FrozenFishVO()!= null) {
					scN05.setComboBoxValues(onOffList);
					scN05.setServiceNorLinesNorLines05FrozenFishValues(sn.getServiceNorLines05FrozenFishVO());
					MappingController.instance.vbox.getChildren().add(scN05.serviceNorLines05TitledPane);
					serviceMap.put(scN05.serviceNorLines05TitledPane, scN05.serviceNorLines05GridPane);
				}
			}
			
			
			// Set PostNord Norway Values
			if (vo.getServicesVOPostNord() != null){
				// PostNord Norway has a single entry and is restored with onOffList.
				ServicesVOPostNord svpn = vo.getServicesVOPostNord();
				if (svpn.getServicePostNord01DeliveryGuideVO()!= null) {
					scp01.setComboBoxValues(onOffList);
					scp01.setServicePostNord01DeliveryGuideValues(svpn.getServicePostNord01DeliveryGuideVO());
					MappingController.instance.vbox.getChildren().add(scp01.servicePostNord01TitledPane);
					serviceMap.put(scp01.servicePostNord01TitledPane, scp01.servicePostNord01GridPane);
				}
			}
			// Set PostNord Logistics Values
			if(vo.getServicesVOPostNordLogistics() != null){
				ServicesVOPostNordLogistics svpnl = vo.getServicesVOPostNordLogistics();
				// PostNord Logistics 01 gets currencyList and the on/off payment list before its
				// stored COD values, mirroring addServiceAction.
				if(svpnl.getServicePostNordLogistics01CODVO() != null){
					scPNL01.setCurrencyComboBox(currencyList);
					scPNL01.setPaymentComboBoxValues(onOffList);
					scPNL01.setServicePostNordLogistics01COD(svpnl.getServicePostNordLogistics01CODVO());
					MappingController.instance.vbox.getChildren().add(scPNL01.service01PostNordLogisticsTitledPane);
					serviceMap.put(scPNL01.service01PostNordLogisticsTitledPane, scPNL01.service01PostNordLogisticsGridPane);
				}
				// 02 and 03 take only currencyList before their stored values.
				if(svpnl.getServicePostNordLogistics02DeliveryReservationVO() != null){
					scPNL02.setCurrencyComboBox(currencyList);
					scPNL02.setServicePostNordLogistics02DeliveryValues(svpnl.getServicePostNordLogistics02DeliveryReservationVO());
					MappingController.instance.vbox.getChildren().add(scPNL02.servicePostNordLogistics02TitledPane);
					serviceMap.put(scPNL02.servicePostNordLogistics02TitledPane, scPNL02.servicePostNordLogistics02GridPane);
				}
				if(svpnl.getServicePostNordLogistics03InsuranceVO() != null){
					scPNL03.setCurrencyComboBox(currencyList);
					scPNL03.setServicePostNordLogistics03InsuranceValues(svpnl.getServicePostNordLogistics03InsuranceVO());
					MappingController.instance.vbox.getChildren().add(scPNL03.servicePostNordLogistics03TitledPane);
					serviceMap.put(scPNL03.servicePostNordLogistics03TitledPane, scPNL03.servicePostNordLogistics03GridPane);
				}
				if(svpnl.getServicePostNordLogistics04HomeDeliveryVO() != null){
					scPNL04.setComboBoxValues(onOffList);
					scPNL04.setServicePostNordLogistics04HomeDeliveryValues(svpnl.getServicePostNordLogistics04HomeDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scPNL04.servicePostNordLogistics04TitledPane);
					serviceMap.put(scPNL04.servicePostNordLogistics04TitledPane, scPNL04.servicePostNordLogistics04GridPane);
				}
				if(svpnl.getServicePostNordLogistics05HeatVO() != null){
					scPNL05.setComboBoxValues(onOffList);
					scPNL05.setServicePostNordLogistics05HeatValues(svpnl.getServicePostNordLogistics05HeatVO());
					MappingController.instance.vbox.getChildren().add(scPNL05.servicePostNordLogistics05TitledPane);
					serviceMap.put(scPNL05.servicePostNordLogistics05TitledPane, scPNL05.servicePostNordLogistics05GridPane);
				}
				if(svpnl.getServicePostNordLogistics06DWRVO() != null){
					scPNL06.setComboBoxValues(onOffList);
					scPNL06.setServicePostNordLogistics06DWRValues(svpnl.getServicePostNordLogistics06DWRVO());
					MappingController.instance.vbox.getChildren().add(scPNL06.servicePostNordLogistics06TitledPane);
					serviceMap.put(scPNL06.servicePostNordLogistics06TitledPane, scPNL06.servicePostNordLogistics06GridPane);
				}
				if(svpnl.getServicePostNordLogistics07LQDGVO() != null){
					scPNL07.setComboBoxValues(onOffList);
					scPNL07.setServicePostNordLogistics07LQDGValues(svpnl.getServicePostNordLogistics07LQDGVO());
					MappingController.instance.vbox.getChildren().add(scPNL07.servicePostNordLogistics07TitledPane);
					serviceMap.put(scPNL07.servicePostNordLogistics07TitledPane, scPNL07.servicePostNordLogistics07GridPane);
				}
				if(svpnl.getServicePostNordLogistics08NBTVO() != null){
					scPNL08.setComboBoxValues(onOffList);
					scPNL08.setServicePostNordLogistics08NBTValues(svpnl.getServicePostNordLogistics08NBTVO());
					MappingController.instance.vbox.getChildren().add(scPNL08.servicePostNordLogistics08TitledPane);
					serviceMap.put(scPNL08.servicePostNordLogistics08TitledPane, scPNL08.servicePostNordLogistics08GridPane);
				}
				if(svpnl.getServicePostNordLogistics10EEReturnVO() != null){
					scPNL10.setComboBoxValues(onOffList);
					scPNL10.setServiceControllerPostNordLogistics10EEReturnValues(svpnl.getServicePostNordLogistics10EEReturnVO());
					MappingController.instance.vbox.getChildren().add(scPNL10.servicePostNordLogistics10TitledPane);
					serviceMap.put(scPNL10.servicePostNordLogistics10TitledPane, scPNL10.servicePostNordLogistics10GridPane);
				}
				if(svpnl.getServicePostNordLogistics11RPVO() != null){
					scPNL11.setComboBoxValues(onOffList);
					scPNL11.setServiceControllerPostNordLogistics11RPVValues(svpnl.getServicePostNordLogistics11RPVO());
					MappingController.instance.vbox.getChildren().add(scPNL11.servicePostNordLogistics11TitledPane);
					serviceMap.put(scPNL11.servicePostNordLogistics11TitledPane, scPNL11.servicePostNordLogistics11GridPane);
				}
				if(svpnl.getServicePostNordLogistics12IDVO() != null){
					scPNL12.setComboBoxValues(onOffList);
					scPNL12.setServiceControllerPostNordLogistics12IndoorDeliveryValues(svpnl.getServicePostNordLogistics12IDVO());
					MappingController.instance.vbox.getChildren().add(scPNL12.servicePostNordLogistics12TitledPane);
					serviceMap.put(scPNL12.servicePostNordLogistics12TitledPane, scPNL12.servicePostNordLogistics12GridPane);
				}
				if(svpnl.getServicePostNordLogistics13TADVO() != null){
					scPNL13.setComboBoxValues(onOffList);
					scPNL13.setServiceControllerPostNordLogistics13TimeAgreedDeliveryValues(svpnl.getServicePostNordLogistics13TADVO());
					MappingController.instance.vbox.getChildren().add(scPNL13.servicePostNordLogistics13TitledPane);
					serviceMap.put(scPNL13.servicePostNordLogistics13TitledPane, scPNL13.servicePostNordLogistics13GridPane);
				}
				if(svpnl.getServicePostNordLogistics14NBSVO() != null){
					scPNL14.setComboBoxValues(onOffList);
					scPNL14.setServicePostNordLogistics14NBSValues(svpnl.getServicePostNordLogistics14NBSVO());
					MappingController.instance.vbox.getChildren().add(scPNL14.servicePostNordLogistics14TitledPane);
					serviceMap.put(scPNL14.servicePostNordLogistics14TitledPane, scPNL14.servicePostNordLogistics14GridPane);
				}
				if(svpnl.getServicePostNordLogistics15NBMVO() != null){
					scPNL15.setComboBoxValues(onOffList);
					scPNL15.setServicePostNordLogistics15NBMValues(svpnl.getServicePostNordLogistics15NBMVO());
					MappingController.instance.vbox.getChildren().add(scPNL15.servicePostNordLogistics15TitledPane);
					serviceMap.put(scPNL15.servicePostNordLogistics15TitledPane, scPNL15.servicePostNordLogistics15GridPane);
				}
				// 17 fills its payment list, then calls fillCombos, then applies the stored export
				// values; the two list calls come first so the stored selections have choices to
				// land on.
				if(svpnl.getServicePostNordLogistics17CODExport() != null){
					scPNL17.setPaymentComboBoxValues(onOffList);
					scPNL17.fillCombos();
					scPNL17.setPostNordLogistics17CODEksportValues(svpnl.getServicePostNordLogistics17CODExport());
					MappingController.instance.vbox.getChildren().add(scPNL17.ServicePNL17CODExportTitlePane);
					serviceMap.put(scPNL17.ServicePNL17CODExportTitlePane, scPNL17.ServicePNL17CODExportGrid);
				}
				if(svpnl.getServicePostNordLogistics27OSPVO() != null){
					scPNL27.setComboBoxValues(onOffList);
					scPNL27.setServicePostNordLogistics27OSPValues(svpnl.getServicePostNordLogistics27OSPVO());
					MappingController.instance.vbox.getChildren().add(scPNL27.servicePostNordLogistics27TitledPane);
					serviceMap.put(scPNL27.servicePostNordLogistics27TitledPane, scPNL27.servicePostNordLogistics27GridPane);
				}
				if(svpnl.getServicePostNordLogistics28BODVO() != null){
					scPNL28.setComboBoxValues(onOffList);
					scPNL28.setServicePostNordLogistics28BODValues(svpnl.getServicePostNordLogistics28BODVO());
					MappingController.instance.vbox.getChildren().add(scPNL28.servicePostNordLogistics28TitledPane);
					serviceMap.put(scPNL28.servicePostNordLogistics28TitledPane, scPNL28.servicePostNordLogistics28GridPane);
				}
				if(svpnl.getServicePostNordLogistics29SplitDesVO() != null){
					scPNL29.setComboBoxValues(onOffList);
					scPNL29.setServicePostNordLogistics29SDValues(svpnl.getServicePostNordLogistics29SplitDesVO());
					MappingController.instance.vbox.getChildren().add(scPNL29.servicePostNordLogistics29TitledPane);
					serviceMap.put(scPNL29.servicePostNordLogistics29TitledPane, scPNL29.servicePostNordLogistics29GridPane);
				}
				if(svpnl.getServicePostNordLogistics31TempControlVO() != null){
					scPNL31.setComboBoxValues(onOffList);
					scPNL31.setServiceControllerPostNordLogistics31TempControlValues(svpnl.getServicePostNordLogistics31TempControlVO());
					MappingController.instance.vbox.getChildren().add(scPNL31.servicePostNordLogistics31TitledPane);
					serviceMap.put(scPNL31.servicePostNordLogistics31TitledPane, scPNL31.servicePostNordLogistics31GridPane);
				}
				if(svpnl.getServicePostNordLogistics32IDVO() != null){
					scPNL32.setComboBoxValues(onOffList);
					scPNL32.setServiceControllerPostNordLogistics32IDCheckValues(svpnl.getServicePostNordLogistics32IDVO());
					MappingController.instance.vbox.getChildren().add(scPNL32.servicePostNordLogistics32TitledPane);
					serviceMap.put(scPNL32.servicePostNordLogistics32TitledPane, scPNL32.servicePostNordLogistics32GridPane);
				}
			}
			
				
			// Set Schenker IM Values
			if (vo.getServicesVOSchenker() != null){
				// The Schenker entries follow the same four steps with onOffList.
				ServicesVOSchenker svs = vo.getServicesVOSchenker();
				if (svs.getServiceSchenker01DPRVO() != null) {
					scs01.setComboBoxValues(onOffList);					
					scs01.setServiceSchenkerDPRValues(svs.getServiceSchenker01DPRVO());
					MappingController.instance.vbox.getChildren().add(scs01.schenker01TitledPane);
					serviceMap.put(scs01.schenker01TitledPane, scs01.schenker01GridPane);
				}
				
				if (svs.getServiceSchenker02DevicesReturn() != null) {
					scs02.setComboBoxValues(onOffList);
					scs02.setServiceSchenkerDevicesReturnValues(svs.getServiceSchenker02DevicesReturn());
					MappingController.instance.vbox.getChildren().add(scs02.schenker02TitledPane);
					serviceMap.put(scs02.schenker02TitledPane, scs02.schenker02GridPane);
				}
				if (svs.getServiceSchenker03HeatVO() != null) {
					scs03.setComboBoxValues(onOffList);					
					scs03.setServiceSchenkerHeatValues(svs.getServiceSchenker03HeatVO());
					MappingController.instance.vbox.getChildren().add(scs03.schenker03TitledPane);
					serviceMap.put(scs03.schenker03TitledPane, scs03.schenker03GridPane);
				}
				if (svs.getServiceSchenker04PackingReturnsVO() != null) {
					scs04.setComboBoxValues(onOffList);					
					scs04.setServiceSchenkerPackingReturnsValues(svs.getServiceSchenker04PackingReturnsVO());
					MappingController.instance.vbox.getChildren().add(scs04.schenker04TitledPane);
					serviceMap.put(scs04.schenker04TitledPane, scs04.schenker04GridPane);
				}
				if (svs.getServiceSchenker05PrivateDeliveryVO() != null) {
					scs05.setComboBoxValues(onOffList);
					scs05.setServiceSchenkerPrivateDeliveryValues(svs.getServiceSchenker05PrivateDeliveryVO());					
					MappingController.instance.vbox.getChildren().add(scs05.schenker05TitledPane);
					serviceMap.put(scs05.schenker05TitledPane, scs05.schenker05GridPane);
				}
				if (svs.getServiceSchenker06VolumeGoodsVO() != null) {
					scs06.setComboBoxValues(onOffList);
					scs06.setServiceSchenkerVolumeGoodsValues(svs.getServiceSchenker06VolumeGoodsVO());					
					MappingController.instance.vbox.getChildren().add(scs06.schenker06TitledPane);
					serviceMap.put(scs06.schenker06TitledPane, scs06.schenker06GridPane);
				}
			}
			
			// Set Schenker Domestic Values
			if (vo.getServiceVOSchenkerDomestic() != null){
				ServicesVOSchenkerDomestic ssd = vo.getServiceVOSchenkerDomestic();
				// Domestic 04 again uses the no-argument setComboBoxValues.
				if (ssd.getServiceSD04VO() != null) {
					scsd04.setComboBoxValues();
					scsd04.setServiceControllerSchenkerDomestic04UnitCodeValues(ssd.getServiceSD04VO());
					MappingController.instance.vbox.getChildren().add(scsd04.schenkerD04TitledPane);
					serviceMap.put(scsd04.schenkerD04TitledPane, scsd04.schenkerD04GridPane);
				}
				
				if (ssd.getServiceSD13VO() != null) {
					scsd13.setComboBoxValues(onOffList);
					scsd13.setServiceSchenkerDomestic13Values(ssd.getServiceSD13VO());					
					MappingController.instance.vbox.getChildren().add(scsd13.schenkerD13TitledPane);
					serviceMap.put(scsd13.schenkerD13TitledPane, scsd13.schenkerD13GridPane);
				}
				if (ssd.getServiceSD14VO() != null) {
					scsd14.setComboBoxValues(onOffList);
					scsd14.setServiceSchenkerDomestic14Values(ssd.getServiceSD14VO());					
					MappingController.instance.vbox.getChildren().add(scsd14.schenkerD14TitledPane);
					serviceMap.put(scsd14.schenkerD14TitledPane, scsd14.schenkerD14GridPane);
				}
				if (ssd.getServiceSD17VO() != null) {
					scsd17.setComboBoxValues(onOffList);
					scsd17.setServiceSchenkerDomestic17Values(ssd.getServiceSD17VO());					
					MappingController.instance.vbox.getChildren().add(scsd17.schenkerD17TitledPane);
					serviceMap.put(scsd17.schenkerD17TitledPane, scsd17.schenkerD17GridPane);
				}
				if (ssd.getServiceSD18VO() != null) {
					scsd18.setComboBoxValues(onOffList);
					scsd18.setServiceSchenkerDomestic18Values(ssd.getServiceSD18VO());					
					MappingController.instance.vbox.getChildren().add(scsd18.schenkerD18TitledPane);
					serviceMap.put(scsd18.schenkerD18TitledPane, scsd18.schenkerD18GridPane);
				}
				if (ssd.getServiceSD19VO() != null) {
					scsd19.setComboBoxValues(onOffList);
					scsd19.setServiceSchenkerDomestic19Values(ssd.getServiceSD19VO());					
					MappingController.instance.vbox.getChildren().add(scsd19.schenkerD19TitledPane);
					serviceMap.put(scsd19.schenkerD19TitledPane, scsd19.schenkerD19GridPane);
				}
				if (ssd.getServiceSD20VO() != null) {
					scsd20.setComboBoxValues(onOffList);
					scsd20.setServiceSchenkerDomestic20Values(ssd.getServiceSD20VO());					
					MappingController.instance.vbox.getChildren().add(scsd20.schenkerD20TitledPane);
					serviceMap.put(scsd20.schenkerD20TitledPane, scsd20.schenkerD20GridPane);
				}
			}

			// Set TNR Values
			if (vo.getServicesVOTNR() != null){
				// The TNR and UPS entries follow the same four steps.
				ServicesVOTNR stnr = vo.getServicesVOTNR();
				if (stnr.getServiceTNR01HeatVO() != null) {
					scTNR01.setComboBoxValues(onOffList);
					scTNR01.setServiceTNRHeatValues(stnr.getServiceTNR01HeatVO());
					MappingController.instance.vbox.getChildren().add(scTNR01.serviceTNR01TitledPane);				
					serviceMap.put(scTNR01.serviceTNR01TitledPane, scTNR01.serviceTNR01GridPane);
				}
			}
			
			// Set UPS Values
			if (vo.getServicesVOUPS() != null){
				ServicesVOUPS ups = vo.getServicesVOUPS();
			
				if (ups.getServiceUPS01Notification06VO() != null) {
					scups01.setComboBoxValues(onOffList);
					scups01.setServiceUPS01Notification06Values(ups.getServiceUPS01Notification06VO());
					MappingController.instance.vbox.getChildren().add(scups01.serviceUPS01TitledPane);
					serviceMap.put(scups01.serviceUPS01TitledPane, scups01.serviceUPS01GridPane);
				}
				
				if (ups.getServiceUPS02Notification07VO() != null) {
					scups02.setComboBoxValues(onOffList);
					scups02.setServiceUPS02Notification07Values(ups.getServiceUPS02Notification07VO());
					MappingController.instance.vbox.getChildren().add(scups02.serviceUPS02TitledPane);				
					serviceMap.put(scups02.serviceUPS02TitledPane, scups02.serviceUPS02GridPane);
				}
			}
			
			
			// Show all selected mapping points and enable their fields
			if (serviceMap != null) {
				// Walks every registered pane, including panes added earlier by addServiceAction,
				// and expands each one with its content enabled.
				Iterator<Map.Entry<TitledPane, GridPane>> iterator = serviceMap.entrySet().iterator();
				while (iterator.hasNext()) {
					final Map.Entry<TitledPane, GridPane> entry = iterator.next();
					TitledPane tp = entry.getKey();
					// Enables the whole grid first. updateServiceStatus then locks the POS and
					// RULE fields again when manual mode is on, so the final state follows
					// disableOptions.
					tp.getContent().setDisable(false);
					tp.setExpanded(true);
				}
				updateServiceStatus(disableOptions);
			}
		}
	}

	/**
	 * Reads the shown panes back into a fresh ServiceMappingVO. It returns null when the part-link
	 * box is off and no pane is registered, a link-only VO when the box is on, and otherwise a VO
	 * with one sub-VO per carrier that has at least one registered pane.
	 */
	public ServiceMappingVO getServiceMappingValues() {

		// Each carrier sub-VO stays null unless one of its panes is in serviceMap, so carriers
		// without shown panes remain unset in the result.
		ServiceMappingVO vo = null;
		ServicesVOBestTransport sbt = null;
		ServicesVOBring sb = null;
		ServicesVOBring2 sb2 = null;
		ServicesVODHL sdhl = null;
		ServicesVOKHS skhs = null;
		ServicesVONorLines snl = null;
		ServicesVOPostNord spn = null;
		ServicesVOPostNordLogistics spnl = null;
		ServicesVOSchenker svs = null;
		ServicesVOTNR stnr = null;
		ServicesVOHGT shgt = null;
		ServicesDirectLinkVO sdl = null;
		ServicesVOUPS sups = null;
		ServicesVOCollicare scolliC = null;
		ServicesVODSV servicesVODSV = null;
		ServicesVOSchenkerDomestic ssd = null;
		// Link mode ignores serviceMap completely. Worked example: with the box ticked and the
		// text field holding P, the result carries servicePartLink 1, position P, and no service
		// entries.
		if (servicePartLinkCheckBox.isSelected()) {
			vo = new ServiceMappingVO();
			vo.setServicePartLink(1);
			vo.setServicePartLinkPos(servicePartLinkSourceTxt.getText());
		} else {
			// An empty map in normal mode yields null rather than an empty VO, so callers have to
			// handle null.
			if (serviceMap.isEmpty()) {
				vo = null;
			} else {
				vo = new ServiceMappingVO();
				// The Best sub-VO is created when any of its eight panes is registered, and then
				// only present panes fill their slot. Worked example: with only Best 04
				// registered, the sub-VO holds just the delivery-after-time entry and the other
				// seven slots stay null.
				if (serviceMap.containsKey(scBST01.best01TitledPane) || serviceMap.containsKey(scBST02.best02TitledPane)
						|| serviceMap.containsKey(scBST03.best03TitledPane)
						|| serviceMap.containsKey(scBST04.best04TitledPane)
						|| serviceMap.containsKey(scBST05.best05TitledPane)
						|| serviceMap.containsKey(scBST06.best06TitledPane)
						|| serviceMap.containsKey(scBST07.best07TitledPane)
						|| serviceMap.containsKey(scBST08.best08TitledPane)) {
					sbt = new ServicesVOBestTransport();
					if (serviceMap.containsKey(scBST01.best01TitledPane)) {
						sbt.setServiceBest01ASAPVO(scBST01.getServiceBestASAPValues());
					}
					if (serviceMap.containsKey(scBST02.best02TitledPane)) {
						sbt.setServiceBest02ASAPOsloVO(scBST02.getServiceBestASAPOsloValues());
					}
					if (serviceMap.containsKey(scBST03.best03TitledPane)) {
						sbt.setServiceBest03BulkDeliveryVO(scBST03.getServiceBestBulkDeliveryValues());
					}
					if (serviceMap.containsKey(scBST04.best04TitledPane)) {
						sbt.setServiceBest04DeliveryAfterTimeVO(scBST04.getServiceBestDeliveryAfterTimeValues());
					}
					if (serviceMap.containsKey(scBST05.best05TitledPane)) {
						sbt.setServiceBest05DeliveryExactTimeVO(scBST05.getServiceBestDeliveryExactTimeValues());
					}
					if (serviceMap.containsKey(scBST06.best06TitledPane)) {
						sbt.setServiceBest06DeliveryWithinTimeVO(scBST06.getServiceBestDeliveryWithinTimeValues());
					}
					if (serviceMap.containsKey(scBST07.best07TitledPane)) {
						sbt.setServiceBest07HomeDeliveryPickupVO(scBST07.getServiceBringHomeDeliveryValues());
					}
					if (serviceMap.containsKey(scBST08.best08TitledPane)) {
						sbt.setServiceBest08OtherVO(scBST08.getServiceBringOtherValues());
					}

					vo.setServicesVOBestTransport(sbt);
				}
        
				// The same any-then-each test for the fifteen Bring panes; the slot values come
				// from each controller's getter at the time of this call.
				if (serviceMap.containsKey(scB01.serviceBring01TitledPane)
						|| serviceMap.containsKey(scB02.serviceBring02TitledPane)
						|| serviceMap.containsKey(scB03.serviceBring03TitledPane)
						|| serviceMap.containsKey(scB04.serviceBring04TitledPane)
						|| serviceMap.containsKey(scB05.serviceBring05TitledPane)
						|| serviceMap.containsKey(scB06.serviceBring06TitledPane)
						|| serviceMap.containsKey(scB07.serviceBring07TitledPane)
						|| serviceMap.containsKey(scB08.serviceBring08TitledPane)
						|| serviceMap.containsKey(scB09.serviceBring09TitledPane)
						|| serviceMap.containsKey(scB10.serviceBring10TitledPane)
						|| serviceMap.containsKey(scB11.serviceBring11TitledPane)
						|| serviceMap.containsKey(scB12.serviceBring12TitledPane)
						|| serviceMap.containsKey(scB13.serviceBring13TitledPane)
						|| serviceMap.containsKey(scB29.serviceBring29TitledPane)
						|| serviceMap.containsKey(scB30.serviceBring30TitledPane)) {
					sb = new ServicesVOBring();
					if (serviceMap.containsKey(scB01.serviceBring01TitledPane)) {
						sb.setServiceBring01CodVO(scB01.getBringCodValues());
					}
					if (serviceMap.containsKey(scB02.serviceBring02TitledPane)) {
						sb.setServiceBring02SMSPackagesVO(scB02.getServiceBring02SMSPackagesValues());
					}
					if (serviceMap.containsKey(scB03.serviceBring03TitledPane)) {
						sb.setServiceBring03SMSAbroadVO(scB03.getServiceBring03SMSAbroadValues());
					}
					if (serviceMap.containsKey(scB04.serviceBring04TitledPane)) {
						sb.setServiceBring04SMSCargoVO(scB04.getServiceBring04SMSCargoValues());
					}
					if (serviceMap.containsKey(scB05.serviceBring05TitledPane)) {
						sb.setServiceBring05DeliveryX1VO(scB05.getServiceBring05DeliveryX1());
					}
					if (serviceMap.containsKey(scB06.serviceBring06TitledPane)) {
						sb.setServiceBring06DeliveryX2VO(scB06.getServiceBring06DeliveryX2Values());
					}
					if (serviceMap.containsKey(scB07.serviceBring07TitledPane)) {
						sb.setServiceBring07SaturdayDeliveryVO(scB07.getServiceBring07SaturdayDeliveryValues());
					}
					if (serviceMap.containsKey(scB08.serviceBring08TitledPane)) {
						sb.setServiceBring08SimplifiedDeliveryVO(scB08.getServiceBring08SaturdayDeliveryValues());
					}
					if (serviceMap.containsKey(scB09.serviceBring09TitledPane)) {
						sb.setServiceBring09OptionalPostOfficeVO(scB09.getServiceBring09OptionalPostOfficeValues());
					}
					if (serviceMap.containsKey(scB10.serviceBring10TitledPane)) {
						sb.setServiceBring10FlexDeliveryVO(scB10.getServiceBring10FlexDilivery());
					}
					if (serviceMap.containsKey(scB11.serviceBring11TitledPane)) {
						sb.setServiceBring11TemperatureRegulatedVO(scB11.getBring11TemperatureRegulated());
					}
					if (serviceMap.containsKey(scB12.serviceBring12TitledPane)) {
						sb.setServiceBring12NotificationVO(scB12.getBring12Notification());
					}
					if (serviceMap.containsKey(scB13.serviceBring13TitledPane)) {
						sb.setServicesBring13DeliveryTimeVO(scB13.getServicesBring13DeliveryTimeVOValues());
					}
					if (serviceMap.containsKey(scB29.serviceBring29TitledPane)) {
						sb.setServiceBring29PassportVO(scB29.getServiceBring29Passport());
					}
					if (serviceMap.containsKey(scB30.serviceBring30TitledPane)) {
						sb.setServiceBring30ProofIdentityRequiredVO(scB30.getServiceBring30ProofIdentityRequiredValues());
					}

					
				
					vo.setServicesVOBring(sb);
				}

				// The Bring 2 test includes N63 whether the pane was shown from a stored N63 entry
				// or from Bring 02 values, so an N63 built from Bring 02 is exported as a normal
				// N63 entry.
				if (serviceMap.containsKey(scb2n02.bring2ServiceN02TitledPane) 
						|| serviceMap.containsKey(scb2n12.serviceBring2N12TitledPane)
						|| serviceMap.containsKey(scb2n14.serviceBring14TitledPane)
						|| serviceMap.containsKey(scb2n23.serviceBring2N23TitledPane)
						|| serviceMap.containsKey(scb2n25.bring2ServiceN25TitledPane)
						|| serviceMap.containsKey(scb2n38.serviceBring38TitledPane)
						|| serviceMap.containsKey(scb2n40.serviceBring40TitledPane)
						|| serviceMap.containsKey(scb2n46.serviceBring2N46TitledPane)
						|| serviceMap.containsKey(scb2n51.serviceBring2N51TitledPane)
						|| serviceMap.containsKey(scb2n57.serviceBring2N57TitledPane)
						|| serviceMap.containsKey(scb2n63.bring2ServiceN63TitledPane)
						|| serviceMap.containsKey(scb2n04.serviceBring2N04TitledPane)
						|| serviceMap.containsKey(scb2n35.bring2ServiceN35TitledPane)) {
					sb2 = new ServicesVOBring2();
					if (serviceMap.containsKey(scb2n02.bring2ServiceN02TitledPane)) {
						sb2.setBring2ServiceN02NotificationVO(scb2n02.getBring2ServiceN02NotificationValues());
					}
					
					if (serviceMap.containsKey(scb2n63.bring2ServiceN63TitledPane)) {
						sb2.setBring2ServiceN63ElectronicNotificationVO(scb2n63.getBring2ServiceN63NotificationValues());
					}
					if (serviceMap.containsKey(scb2n04.serviceBring2N04TitledPane)) {
						sb2.setBring2ServiceN04CodVO(scb2n04.getServiceBring2N04CODValues());
					}
					if (serviceMap.containsKey(scb2n12.serviceBring2N12TitledPane)) {
						sb2.setBring2ServiceN12X1VO(scb2n12.getBring2ServiceN12OneDeliveryAPPValues());
					}
					if (serviceMap.containsKey(scb2n14.serviceBring14TitledPane)) {
						sb2.setBring2ServiceN14SimplifiedDeliveryVO(scb2n14.getBring2ServiceN14SimplifiedDeliveryVO());
					}
					if (serviceMap.containsKey(scb2n23.serviceBring2N23TitledPane)) {
						sb2.setBringService2N23PassportVO(scb2n23.getServiceBringN23PassportValues());
					}
					if (serviceMap.containsKey(scb2n25.bring2ServiceN25TitledPane)) {
						sb2.setBring2ServiceN25ProofIdentityRequiredVO(scb2n25.getBring2ServiceN25ProofDeliveryValues());
					}
					if (serviceMap.containsKey(scb2n38.serviceBring38TitledPane)) {
						// N38 is read through scb2n38's getServicePostNordLogistics28BODValues and
						// stored with setBring2ServiceN38DagOnDoorVO; these are the names this
						// controller pair exposes.
						sb2.setBring2ServiceN38DagOnDoorVO(scb2n38.getServicePostNordLogistics28BODValues());
					}
					if (serviceMap.containsKey(scb2n35.bring2ServiceN35TitledPane)) {
						sb2.setBring2ServiceN35PickupVO(scb2n35.getBring2ServiceN35PickupVaules());
					}
					
					if (serviceMap.containsKey(scb2n40.serviceBring40TitledPane)) {
						sb2.setBring2ServiceN40DriverVO(scb2n40.getServiceBringService40Values());
					}
					if (serviceMap.containsKey(scb2n46.serviceBring2N46TitledPane)) {
						sb2.setBring2ServiceN46ThermoVO(scb2n46.getBring2ServiceN46ThermoValues());
					}
					if (serviceMap.containsKey(scb2n51.serviceBring2N51TitledPane)) {
						sb2.setBring2ServiceN51X2VO(scb2n51.getBring2ServiceN51TwoDeliveryAPPValues());
					}
					if (serviceMap.containsKey(scb2n57.serviceBring2N57TitledPane)) {
						sb2.setBring2ServiceN57ChoicePickupPointVO(scb2n57.getServiceN57ChoicePickupPointValues());
					}

					vo.setServicesVOBring2(sb2);
				}

				// The DHL sub-VO is created when any of its seven panes is registered.
				if (serviceMap.containsKey(scD01.serviceDHL01TitledPane)
						|| serviceMap.containsKey(scD02.serviceDHL02TitledPane)
						|| serviceMap.containsKey(scD03.serviceDHL03TitledPane)
						|| serviceMap.containsKey(scD04.serviceDHL04TitledPane)
						|| serviceMap.containsKey(scD05.serviceDHL05TitledPane)
						|| serviceMap.containsKey(scD06.serviceDHL06TitledPane)
						|| serviceMap.containsKey(scD07.serviceDHL07TitledPane)) {
					sdhl = new ServicesVODHL();
					if (serviceMap.containsKey(scD01.serviceDHL01TitledPane)) {
						sdhl.setServiceDHL01DutiesTaxiesPaidVO(scD01.getServiceDHL01DutiesTaxiesPaidValues());
					}
					if (serviceMap.containsKey(scD02.serviceDHL02TitledPane)) {
						sdhl.setServiceDHL02InsuranceVO(scD02.getServiceDHL02InsuranceValues());
					}
					if (serviceMap.containsKey(scD03.serviceDHL03TitledPane)) {
						sdhl.setServiceDHL03NeutralDeliveryVO(scD03.getServiceDHL03NeutralDeliveryValues());
					}
					if (serviceMap.containsKey(scD04.serviceDHL04TitledPane)) {
						sdhl.setServiceDHL04CustomsValuationVO(scD04.getServiceDHL04CustomsValuationValues());
					}
					if (serviceMap.containsKey(scD05.serviceDHL05TitledPane)) {
						sdhl.setServiceDHL05PaperlessTradeVO(scD05.getServiceDHL05PaperlessTradeValues());
					}
					if (serviceMap.containsKey(scD06.serviceDHL06TitledPane)) {
						sdhl.setServiceDHL06ReturnVO(scD06.getServiceDHL06ReturnValues());
					}
					if (serviceMap.containsKey(scD07.serviceDHL07TitledPane)) {
						sdhl.setServiceDHL07PickupVO(scD07.getServiceDHL07PickupValues());
					}
					vo.setServicesVODHL(sdhl);
				}
				


				// Single-pane carriers (Direct Link, HGT, KHS, ColliCare, DSV, PostNord) need only
				// one test, and their sub-VO is created and filled in the same block.
				if (serviceMap.containsKey(scdl01.serviceDirectLinkTitledPane)) {
				
					sdl = new ServicesDirectLinkVO();
					sdl.setServiceDirectLink01CustomsDeclarationVO(scdl01.getDirectLink01Values());
					vo.setServicesDirectLink(sdl);
				}

				if (serviceMap.containsKey(schg01.serviceHGT01TitledPane)) {
					shgt = new ServicesVOHGT();
					shgt.setServicesHGT01DeliveryTimeVO(schg01.getServicesHGT01DeliveryTimeVOValues());
					vo.setServicesVOHGT(shgt);
				}

				if (serviceMap.containsKey(sck01.serviceKHS01TitledPane)) {
					skhs = new ServicesVOKHS();
					skhs.setServiceKHS01HeatVO(sck01.getServiceKHSHeatValues());
					vo.setServicesVOKHS(skhs);
				}
				
				if (serviceMap.containsKey(sccc01.collicare01TitledPane)) {
					scolliC= new ServicesVOCollicare();
					scolliC.setServiceColliCare01VO(sccc01.getServiceColliCareValues());
					vo.setServicesVOColliCare(scolliC);
				}
				// The DSV sub-VO is stored through setServiceVODSV, which pairs with
				// getServiceVODSV in setServiceMappingValues.
				if (serviceMap.containsKey(dsv01c.serviceDSVN01TitledPane)) {
					servicesVODSV = new ServicesVODSV();
					servicesVODSV.setServiceDSV01HeatVO(dsv01c.getServiceDSV01HeatVOValues());
					vo.setServiceVODSV(servicesVODSV);
				}

				// The NorLines sub-VO is created when any of its five panes is registered.
				if (serviceMap.containsKey(scN01.serviceNorLines01TitledPane)
						|| serviceMap.containsKey(scN02.serviceNorLines02TitledPane)
						|| serviceMap.containsKey(scN03.serviceNorLines03TitledPane)
						|| serviceMap.containsKey(scN04.serviceNorLines04TitledPane)
						|| serviceMap.containsKey(scN05.serviceNorLines05TitledPane)) {
					snl = new ServicesVONorLines();
					if (serviceMap.containsKey(scN01.serviceNorLines01TitledPane)) {
						snl.setServiceNorLines01HeatVO(scN01.getServiceNorLines01HeatValues());
					}
					if (serviceMap.containsKey(scN02.serviceNorLines02TitledPane)) {
						snl.setServiceNorLines02CoolVO(scN02.getServiceNorLines02CoolValues());
					}
					if (serviceMap.containsKey(scN03.serviceNorLines03TitledPane)) {
						snl.setServiceNorLines03FreezeVO(scN03.getServiceNorLines03FreezeValues());
					}
					if (serviceMap.containsKey(scN04.serviceNorLines04TitledPane)) {
						snl.setServiceNorLines04FreshFishVO(scN04.getServiceNorLines04FreshFishValues());
					}
					if (serviceMap.containsKey(scN05.serviceNorLines05TitledPane)) {
						snl.setServiceNorLines05FrozenFishVO(scN05.getServiceNorLines05FrozenFishValues());
					}
					vo.setServicesVONorLines(snl);
				}

				if (serviceMap.containsKey(scp01.servicePostNord01TitledPane)) {
					spn = new ServicesVOPostNord();
					spn.setServicePostNord01DeliveryGuideVO(scp01.getServicePostNord01DeliveryGuideValues());
					vo.setServicesVOPostNord(spn);
				}

				// The PostNord Logistics sub-VO is created when any of its twenty panes is
				// registered; 17 is tested through ServicePNL17CODExportTitlePane.
				if (serviceMap.containsKey(scPNL01.service01PostNordLogisticsTitledPane)
						|| serviceMap.containsKey(scPNL02.servicePostNordLogistics02TitledPane)
						|| serviceMap.containsKey(scPNL03.servicePostNordLogistics03TitledPane)
						|| serviceMap.containsKey(scPNL04.servicePostNordLogistics04TitledPane)
						|| serviceMap.containsKey(scPNL05.servicePostNordLogistics05TitledPane)
						|| serviceMap.containsKey(scPNL06.servicePostNordLogistics06TitledPane)
						|| serviceMap.containsKey(scPNL07.servicePostNordLogistics07TitledPane)
						|| serviceMap.containsKey(scPNL08.servicePostNordLogistics08TitledPane)
						|| serviceMap.containsKey(scPNL10.servicePostNordLogistics10TitledPane)
						|| serviceMap.containsKey(scPNL11.servicePostNordLogistics11TitledPane)
						|| serviceMap.containsKey(scPNL12.servicePostNordLogistics12TitledPane)
						|| serviceMap.containsKey(scPNL13.servicePostNordLogistics13TitledPane)
						|| serviceMap.containsKey(scPNL14.servicePostNordLogistics14TitledPane)
						|| serviceMap.containsKey(scPNL15.servicePostNordLogistics15TitledPane)
						|| serviceMap.containsKey(scPNL17.ServicePNL17CODExportTitlePane)
						|| serviceMap.containsKey(scPNL27.servicePostNordLogistics27TitledPane)
						|| serviceMap.containsKey(scPNL28.servicePostNordLogistics28TitledPane)
						|| serviceMap.containsKey(scPNL29.servicePostNordLogistics29TitledPane)
						|| serviceMap.containsKey(scPNL31.servicePostNordLogistics31TitledPane)
						|| serviceMap.containsKey(scPNL32.servicePostNordLogistics32TitledPane)) {
					spnl = new ServicesVOPostNordLogistics();
					if (serviceMap.containsKey(scPNL01.service01PostNordLogisticsTitledPane)) {
						spnl.setServicePostNordLogistics01CODVO(scPNL01.getPostnordCODServiceValues());
					}
					if (serviceMap.containsKey(scPNL02.servicePostNordLogistics02TitledPane)) {
						spnl.setServicePostNordLogistics02DeliveryReservationVO(
								scPNL02.getServicePostNordLogistics02DeliveryValues());
					}
					if (serviceMap.containsKey(scPNL03.servicePostNordLogistics03TitledPane)) {
						spnl.setServicePostNordLogistics03InsuranceVO(
								scPNL03.getServicePostNordLogistics03InsuranceValues());
					}
					if (serviceMap.containsKey(scPNL04.servicePostNordLogistics04TitledPane)) {
						spnl.setServicePostNordLogistics04HomeDeliveryVO(
								scPNL04.getServicePostNordLogistics04HomeDeliveryValues());
					}
					if (serviceMap.containsKey(scPNL05.servicePostNordLogistics05TitledPane)) {
						spnl.setServicePostNordLogistics05HeatVO(scPNL05.getServicePostNordLogistics05HeatValues());
					}
					if (serviceMap.containsKey(scPNL06.servicePostNordLogistics06TitledPane)) {
						spnl.setServicePostNordLogistics06DWRVO(scPNL06.getServicePostNordLogistics06DWRValues());
					}
					if (serviceMap.containsKey(scPNL07.servicePostNordLogistics07TitledPane)) {
						spnl.setServicePostNordLogistics07LQDGVO(scPNL07.getServicePostNordLogistics07LQDGValues());
					}
					if (serviceMap.containsKey(scPNL08.servicePostNordLogistics08TitledPane)) {
						spnl.setServicePostNordLogistics08NBTVO(scPNL08.getServicePostNordLogistics08NBTValues());
					}
					if (serviceMap.containsKey(scPNL10.servicePostNordLogistics10TitledPane)) {
						spnl.setServicePostNordLogistics10EEReturnVO(
								scPNL10.getServiceControllerPostNordLogistics10EEReturnValues());
					}
					if (serviceMap.containsKey(scPNL11.servicePostNordLogistics11TitledPane)) {
						spnl.setServicePostNordLogistics11RPVO(
								scPNL11.getServiceControllerPostNordLogistics11RPVValues());
					}
					if (serviceMap.containsKey(scPNL12.servicePostNordLogistics12TitledPane)) {
						spnl.setServicePostNordLogistics12IDVO(
								scPNL12.getServiceControllerPostNordLogistics12IndoorDeliveryValues());
					}
					if (serviceMap.containsKey(scPNL13.servicePostNordLogistics13TitledPane)) {
						spnl.setServicePostNordLogistics13TADVO(
								scPNL13.getServiceControllerPostNordLogistics13TimeAgreedDeliveryValues());
					}
					if (serviceMap.containsKey(scPNL14.servicePostNordLogistics14TitledPane)) {
						spnl.setServicePostNordLogistics14NBSVO(scPNL14.getServicePostNordLogistics14NBSValues());
					}
					if (serviceMap.containsKey(scPNL15.servicePostNordLogistics15TitledPane)) {
						spnl.setServicePostNordLogistics15NBMVO(scPNL15.getServicePostNordLogistics15NBMValues());
					}
					if (serviceMap.containsKey(scPNL17.ServicePNL17CODExportTitlePane)) {
						spnl.setServicePostNordLogistics17CODExport(scPNL17.getPostNordLogistics17CODEksportValues());
					}
					if (serviceMap.containsKey(scPNL27.servicePostNordLogistics27TitledPane)) {
						// Value 27 comes from getServicePostNordLogistics2OSPValues, named as it
						// stands on that controller.
						spnl.setServicePostNordLogistics27OSPVO(scPNL27.getServicePostNordLogistics2OSPValues());
					}
					if (serviceMap.containsKey(scPNL28.servicePostNordLogistics28TitledPane)) {
						spnl.setServicePostNordLogistics28BODVO(scPNL28.getServicePostNordLogistics28BODValues());
					}
					if (serviceMap.containsKey(scPNL29.servicePostNordLogistics29TitledPane)) {
						spnl.setServicePostNordLogistics29SplitDesVO(scPNL29.getServicePostNordLogistics29SDValues());
					}
					if (serviceMap.containsKey(scPNL31.servicePostNordLogistics31TitledPane)) {
						spnl.setServicePostNordLogistics31TempControlVO(
								scPNL31.getServiceControllerPostNordLogistics31TempControlValues());
					}
					if (serviceMap.containsKey(scPNL32.servicePostNordLogistics32TitledPane)) {
						spnl.setServicePostNordLogistics32IDVO(
								scPNL32.getServiceControllerPostNordLogistics32IDCheckValues());
					}
					vo.setServicesVOPostNordLogistics(spnl);
				}

				// The Schenker sub-VO is created when any of its six panes is registered.
				if (serviceMap.containsKey(scs01.schenker01TitledPane)
						|| serviceMap.containsKey(scs02.schenker02TitledPane)
						|| serviceMap.containsKey(scs03.schenker03TitledPane)
						|| serviceMap.containsKey(scs04.schenker04TitledPane)
						|| serviceMap.containsKey(scs05.schenker05TitledPane)
						|| serviceMap.containsKey(scs06.schenker06TitledPane)) {
					svs = new ServicesVOSchenker();
					if (serviceMap.containsKey(scs01.schenker01TitledPane)) {
						svs.setServiceSchenker01DPRVO(scs01.getServiceSchenkerDPRValues());
					}
					if (serviceMap.containsKey(scs02.schenker02TitledPane)) {
						svs.setServiceSchenker02DevicesReturn(scs02.getServiceSchenkerDevicesReturnValues());
					}
					if (serviceMap.containsKey(scs03.schenker03TitledPane)) {
						svs.setServiceSchenker03HeatVO(scs03.getServiceSchenkerHeatValues());
					}
					if (serviceMap.containsKey(scs04.schenker04TitledPane)) {
						svs.setServiceSchenker04PackingReturnsVO(scs04.getServiceSchenkerPackingReturnsValues());
					}
					if (serviceMap.containsKey(scs05.schenker05TitledPane)) {
						svs.setServiceSchenker05PrivateDeliveryVO(scs05.getServiceSchenkerPrivateDeliveryValues());
					}
					if (serviceMap.containsKey(scs06.schenker06TitledPane)) {
						svs.setServiceSchenker06VolumeGoodsVO(scs06.getServiceSchenkerVolumeGoodsValues());
					}
					vo.setServicesVOSchenker(svs);
				}

				// The Schenker Domestic sub-VO is created when any of its seven panes is
				// registered.
				if (serviceMap.containsKey(scsd04.schenkerD04TitledPane)
						|| serviceMap.containsKey(scsd13.schenkerD13TitledPane)
						|| serviceMap.containsKey(scsd14.schenkerD14TitledPane)
						|| serviceMap.containsKey(scsd17.schenkerD17TitledPane)
						|| serviceMap.containsKey(scsd18.schenkerD18TitledPane)
						|| serviceMap.containsKey(scsd19.schenkerD19TitledPane)
						|| serviceMap.containsKey(scsd20.schenkerD20TitledPane)) {
					ssd = new ServicesVOSchenkerDomestic();
					if (serviceMap.containsKey(scsd04.schenkerD04TitledPane)) {
						ssd.setServiceSD04VO(scsd04.getServiceControllerSchenkerDomestic04UnitCodeValues());
					}
					if (serviceMap.containsKey(scsd13.schenkerD13TitledPane)) {
						ssd.setServiceSD13VO(scsd13.getServiceSchenkerDomestic13Values());
					}
					if (serviceMap.containsKey(scsd14.schenkerD14TitledPane)) {
						ssd.setServiceSD14VO(scsd14.getServiceSchenkerDomestic14Values());
					}
					if (serviceMap.containsKey(scsd17.schenkerD17TitledPane)) {
						ssd.setServiceSD17VO(scsd17.getServiceSchenkerDomestic17Values());
					}
					if (serviceMap.containsKey(scsd18.schenkerD18TitledPane)) {
						ssd.setServiceSD18VO(scsd18.getServiceSchenkerDomestic18Values());
					}
					if (serviceMap.containsKey(scsd19.schenkerD19TitledPane)) {
						ssd.setServiceSD19VO(scsd19.getServiceSchenkerDomestic19Values());
					}
					if (serviceMap.containsKey(scsd20.schenkerD20TitledPane)) {
						ssd.setServiceSD20VO(scsd20.getServiceSchenkerDomestic20Values());
					}
					vo.setServiceVOSchenkerDomestic(ssd);
				}

				// The inner test repeats the outer one, so inside this block it always holds and
				// the TNR entry is always set.
				if (serviceMap.containsKey(scTNR01.serviceTNR01TitledPane)) {
					stnr = new ServicesVOTNR();
					if (serviceMap.containsKey(scTNR01.serviceTNR01TitledPane)) {
						stnr.setServiceTNR01HeatVO(scTNR01.getServiceTNRHeatValues());
					}
					vo.setServicesVOTNR(stnr);
				}

				// The UPS sub-VO is created when either notification pane is registered, and each
				// slot is filled only for its own pane.
				if ((serviceMap.containsKey(scups01.serviceUPS01TitledPane))
						|| (serviceMap.containsKey(scups02.serviceUPS02TitledPane))
						) {
					sups = new ServicesVOUPS();

					if (serviceMap.containsKey(scups01.serviceUPS01TitledPane)) {
						sups.setServiceUPS01Notification06VO(scups01.getServiceUPS01Notification06Values());
					}
					if (serviceMap.containsKey(scups02.serviceUPS02TitledPane)) {
						sups.setServiceUPS02Notification07VO(scups02.getServiceUPS02Notification07Values());
					}

					vo.setServicesVOUPS(sups);
				}

			}
		}
		// null, a link-only VO, or a VO holding one sub-VO per carrier with shown panes.
		return vo;
	}

	/**
	 * Rebuilds onOffList from scratch on each call. A second call would replace the list object,
	 * but panes that already received the old list keep their reference to it.
	 */
	private void fillOnOffCombo() {
		this.onOffList = new ArrayList<>();
		for (OnOffServicesEnum p : OnOffServicesEnum.values()) {
			// Enum constants are shared singletons, so this language setting applies to every user
			// of OnOffServicesEnum. Only the language part of the locale is passed, for example en
			// from en_GB.
			p.setLanguage(serviceResources.getLocale().getLanguage());
			// Constants flagged isSpes are kept out of the general on/off list.
			if (p.isSpes() == false) {
				this.onOffList.add(p);
			}
		}
		// Worked example: with three constants of which one has isSpes true, the list ends as
		// [null, first, second], size 3, so each combo box starts with an empty choice.
		this.onOffList.add(0, null);
	}

	private void setListner() {
		// Called once from initialize; a second call would add a second listener and fill the
		// service list twice per change.
		serviceCarrierCombobox.valueProperty().addListener((ov, oldValue, newValue) -> {

			// Each carrier carries its own Service list, so switching carriers replaces the
			// offered services instead of adding to them.
			if (newValue != null) {
				this.fillserviceCombobox(newValue.getServiceList());
			} else {
				// A cleared carrier empties the service box and locks both it and addButton.
				this.disable();
			}
		});
	}

	/**
	 * Leaves serviceCombobox with no items, so its value becomes null; addServiceAction would then
	 * show the no-service alert if it were triggered some other way.
	 */
	private void disable() {
		serviceCombobox.getItems().clear();
		serviceCombobox.setDisable(true);
		addButton.setDisable(true);
	}

	/**
	 * Turns the carrier's Service list into the sorted ServicesEnum entries shown in
	 * serviceCombobox, and then unlocks the box and the add button.
	 */
	private void fillserviceCombobox(List<Service> sList) {
		serviceCombobox.getItems().clear();
		// Keyed by identifier, so a service listed twice in sList yields one entry. If two
		// mapping-enabled enum constants shared an identifier, the one later in values() order
		// would replace the earlier one.
		Map<String, ServicesEnum> seMap = new HashMap<>();
		sList.stream().map(s -> s).forEach(s -> {
			// Nested scan: every Service is compared with every ServicesEnum constant, so the cost
			// is the list size times the number of constants.
			for (ServicesEnum se : ServicesEnum.values()) {
				if (s.getIdentifier().equals(se.getIdentifier())) {
					// Only constants flagged isMapping() are offered; services without such a
					// constant are dropped silently.
					if (se.isMapping()) {
							// Passes the full locale string, for example no or en_GB, while
							// fillOnOffCombo passes only the language part. It also mutates the
							// shared enum constant.
							se.setLanguage(serviceResources.getLocale().toString());
							seMap.put(s.getIdentifier(), se);
					}
				}
			}
		});
		List<ServicesEnum> liste = new ArrayList<>();
		liste.addAll(seMap.values());
		// Worked example: locale no sorts by Norwegian description, while no_NO or en sort by
		// English, because the whole locale string must equal no.
		if(serviceResources.getLocale().toString().equals("no")) {
			liste.sort(Comparator.comparing(ServicesEnum::getNorwegianDescription));
		}else{
			liste.sort(Comparator.comparing(ServicesEnum::getEnglishDescription));
		}
		// A second clear, since the first one happened before the map was built; addAll then
		// inserts the sorted entries in one step.
		serviceCombobox.getItems().clear();
		serviceCombobox.getItems().addAll(liste);
		// Drops any selection left from the previous carrier, so the user has to pick a service
		// again; until then addServiceAction takes the no-service branch.
		serviceCombobox.setValue(null);
		serviceCombobox.setDisable(false);
		addButton.setDisable(false);
	}

}
