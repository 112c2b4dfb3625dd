package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.util.ResourceBundle;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import org.apache.logging.log4j.LogManager;

/**
 * Holds the controllers of the per-carrier service panes. Each load method builds its panes from
 * FXML with the shared bundle and keeps only the controller; the root node returned by load() is
 * discarded, so the controller is the only handle this class keeps.
 */
public class MappingController12Services implements Initializable {
    //Bring 2
    private ServiceControllerBring2ServiceN02 scb2n02;
    /**
     * Each controller field stays null until its load method has run and that pane loaded. A
     * failed load leaves the field at whatever it held before, null on first use, so readers must
     * check for null.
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
    //DHL
    private ServiceControllerDHL01DTP scD01;
    private ServiceControllerDHL02Insurance scD02;
    private ServiceControllerDHL03NeutralDelivery scD03;
    private ServiceControllerDHL04CustomValuation scD04;
    private ServiceControllerDHL05PaperlessTrade scD05;
    private ServiceControllerDHL06Return scD06;
    private ServiceControllerDHL07Pickup scD07;
    //HGT
    private ServiceControllerHGT01DeliveryTime schg01;
    //KHS
    private ServiceControllerKHS01Heat sck01;
    //Nor Lines
    private ServiceControllerNorLines01Heat scN01;
    private ServiceControllerNorLines02Cool scN02;
    private ServiceControllerNorLines03Freeze scN03;
    private ServiceControllerNorLines04FreshFish scN04;
    private ServiceControllerNorLines05FrozenFish scN05;
    //Post Nord
    public ServiceControllerPostNord01DeliveryGuide scp01;
    //DirectLink
    public ServiceControllerDirectLink01CustomsDeclaration scdl01;
    //ColliCare
    public ServiceControllerColliCare01 sccc01;
    //DSV
    public ServiceControllerDSVServiceN01 dsv01c;

    /**
     * Every block overwrites this one loader. After a load method returns, it refers to the last
     * pane attempted, not to any particular service. Load methods must not run at the same time,
     * since they share this field.
     */
    private FXMLLoader loader;
    /**
     * Must be set before any load method runs. It is handed to every pane so that %key texts in
     * the FXML resolve during load(); if it is null, panes using such keys fail to load and are
     * only logged.
     */
    private ResourceBundle serviceResources;

    /**
     * Loads in the order N02, N04, N12, N14, N23, N35, N38, N40, N46, N51, N57, N63, N25. Each
     * pane has its own try, so a missing or malformed FXML loses only that one controller and the
     * rest still load.
     */
    private void loadBring2Services() {
        //add Bring 2 n02 pane
        try {
            // The leading slash makes the path absolute from the classpath root. If the file is
            // absent, getResource returns null and load() then throws an IllegalStateException.
            // That is not an IOException, so it escapes this method and skips every later pane.
            loader = new FXMLLoader(ServiceControllerBring2ServiceN02.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN02Notification.fxml"));
            // Resources must be attached before load(), because %key lookups happen while the FXML
            // is parsed.
            loader.setResources(serviceResources);
            // The returned root node is not kept; only the controller created from the
            // fx:controller attribute is used.
            loader.load();
            // getController() is generic, so the cast happens at this assignment. If the FXML
            // names a different controller class, a ClassCastException is thrown here, is not
            // caught, and aborts the remaining panes.
            scb2n02 = loader.getController();
        } catch (IOException ex) {
            // Logged at fatal level but execution continues with the next pane. The exception is
            // passed as the second argument, after its message.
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
            loader = new FXMLLoader(ServiceControllerBring2ServiceN63.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN63ElectronicNotification.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n63 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN63ElectronicNotification: {} - {}", ex.getMessage(), ex);
        }

        //add Bring 2 n25 pane
        try {
            // N25 is loaded last, although its field is declared among the others. The order has
            // no effect, since each pane is independent.
            loader = new FXMLLoader(ServiceControllerBring2ServiceN25.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneBring2ServiceN25ProofidentityRequired.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scb2n25 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneBring2ServiceN25ProofidentityRequired: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads DHL option codes 01 to 07 in order, each isolated in its own try. A failed code only
     * leaves its scD field unset and does not stop the following codes.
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
            loader = new FXMLLoader(ServiceControllerDHL07Pickup.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneDHL07Pickup.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            scD07 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneDHL07Pickup: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Single-pane loader following the same pattern. If the pane fails, scdl01 keeps its previous
     * value, which is null if nothing was loaded before.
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
     * Single-pane loader; schg01 stays unchanged if the FXML cannot be read.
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
     * Single-pane loader; sck01 stays unchanged if the FXML cannot be read.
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
     * Single-pane loader for dsv01c, which is a public field. Outside readers see null until this
     * method has loaded the pane successfully.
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

    /**
     * Single-pane loader for sccc01, which is a public field. It is null until this method has
     * loaded the pane successfully.
     */
    private void loadColliCareServices() {
        //Code 01 ColliCare
        try {
            loader = new FXMLLoader(ServiceControllerKHS01Heat.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneColliCare01.fxml"));
            loader.setResources(serviceResources);
            loader.load();
            sccc01 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneColliCare01: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Loads NorLines codes 01 to 05 in order. Each is in its own try, so one failing FXML does not
     * prevent the later codes from loading.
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
     * Single-pane loader for scp01, which is a public field. It is null until this method has
     * loaded the pane successfully.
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

}
