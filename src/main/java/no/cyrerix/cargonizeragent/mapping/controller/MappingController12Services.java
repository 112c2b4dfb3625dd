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

/**
 * Controller for the mapping screen's service panes. During initialize it loads one FXML pane per
 * carrier service and keeps each pane's controller in the fields below. Any of these fields stays
 * null when its pane failed to load.
 */
public class MappingController12Services implements Initializable {

    /**
     * Maps a pane's TitledPane to its GridPane. It starts empty and is public, so other classes
     * can read and change it directly.
     */
    public Map<TitledPane, GridPane> serviceMap = new HashMap<TitledPane, GridPane>();

    private final CurrencyUtil cu = new CurrencyUtil();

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
     * This list backs currency choices. It is rebuilt on every initialize call and holds an empty
     * choice followed by Norway.
     */
    private List<CurrencyVO> currencyList;

    @FXML
    public TitledPane serviceTitledPane;
    @FXML
    public AnchorPane serviceAnchorPane;
    @FXML
    private CheckBox servicePartLinkCheckBox;
    @FXML
    public ComboBox<ServicesEnum> serviceCombobox;
    @FXML
    public ComboBox<ServicesCarrierEnum> serviceCarrierCombobox;
    @FXML
    private TextField servicePartLinkSourceTxt;

    /**
     * This list is filled by fillOnOffCombo during initialize.
     */
    private List<OnOffServicesEnum> onOffList;
    private List<String> hourList;
    private List<String> minuteList;
    @FXML
    private Button addButton;
    /**
     * This one loader field is shared by every load method and is replaced before each pane is
     * loaded. After initialize it refers only to the last pane loaded.
     */
    private FXMLLoader loader;
    /**
     * This holds the bundle handed to initialize, kept so each pane's FXML can resolve its
     * resource keys in the same language as this screen.
     */
    private ResourceBundle serviceResources;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // This must be assigned before any load method runs, because every pane loader takes its
        // resource bundle from this field. If it were assigned later, the panes would be loaded
        // with a null bundle.
        serviceResources = resources;

        // The panes load one at a time in this order. A pane that throws IOException is logged and
        // skipped, and loading goes on with the next pane. Only IOException is caught, so any
        // other exception from a pane load ends initialize at that point, and none of the later
        // lists or listeners are set up.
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

        // The hour and minute lists are fetched once here and not refreshed afterwards.
        hourList = tmu.getHourList();
        minuteList = tmu.getMinuteList();

        currencyList = new ArrayList<CurrencyVO>();
        currencyList.add(cu.getNorway());
        // Inserting at index 0 shifts Norway to index 1, so the list becomes [null, Norway]. The
        // null entry comes first as the empty choice.
        currencyList.add(0, null);

        fillOnOffCombo();

        setListner();

    }

    /**
     * Loads the Best service panes, one try block per pane. Each block follows the same order:
     * create a loader, set the bundle, load, then take the controller. The order matters, because
     * getController() returns a usable controller only after load().
     */
    private void loadBestServices() {
        // BEST01ASAP
        try {
            // The resource path starts with "/", so it is resolved from the classpath root. The
            // class it is called on only supplies the class loader, not a folder to search in.
            loader = new FXMLLoader(ServiceControllerBest01ASAP.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest01ASAP.fxml"));
            // The bundle has to be set before load(), because resource keys in the FXML are
            // resolved while it is being parsed.
            loader.setResources(serviceResources);
            loader.load();
            // getController() returns the controller named in this pane's FXML. The result is
            // assigned without an explicit cast, so that FXML's controller class must match the
            // field's type, or the assignment throws ClassCastException. The root node returned by
            // load() is not kept here, so the controller is the only handle to the pane.
            scBST01 = loader.getController();
        } catch (IOException ex) {
            // The exception is logged and the field keeps its previous value, which is null during
            // initialize. Code that reads these fields has to handle a missing pane.
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest01ASAP: {} - {}", ex.getMessage(), ex);
        }

        // BEST02ASAPOslo
        try {
            loader = new FXMLLoader(ServiceControllerBest02ASAPOslo.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest02AsapOslo.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST02 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest02AsapOslo: {} - {}", ex.getMessage(), ex);
        }

        // BEST03BULK
        try {
            loader = new FXMLLoader(ServiceControllerBest03BulkDelivery.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBest03BulkDelivery.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scBST03 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBest03BulkDelivery: {} - {}", ex.getMessage(), ex);
        }

        // BEST04DAFTER
        try {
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
     * Loads the Bring service panes using the same per-pane pattern as the Best services. A
     * failure in one pane never stops the panes after it from loading.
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
            // This pane is found through a class from the client services package rather than a
            // controller class. Because the path is absolute, the file is still looked up by its
            // full classpath location.
            loader = new FXMLLoader(ServiceBring13DeliveryTime.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring13DeliveryTime.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB13 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring13DeliveryTime: {} - {}", ex.getMessage(), ex);
        }
        // BRING29PASSPORT
        try {
            loader = new FXMLLoader(ServiceBring29RequiresPassport.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring29Passport.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB29 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceBring29RequiresPassports: {} - {}", ex.getMessage(), ex);
        }

        // BRING30PROOFIDENTITY
        try {
            // As above, the class used here only decides which class loader resolves the absolute
            // path. The FXML file named in the path decides which pane and controller are loaded.
            loader = new FXMLLoader(ServiceBring29RequiresPassport.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring30ProofidentityRequired.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scB30 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring30ProofidentityRequired: {} - {}", ex.getMessage(), ex);
        }

    }

}
