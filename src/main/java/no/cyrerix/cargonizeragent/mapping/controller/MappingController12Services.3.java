package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.util.ResourceBundle;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import org.apache.logging.log4j.LogManager;

/**
 * Controller that builds one FXML pane per carrier service and keeps the controller each load
 * creates. PostNord Logistics and Schenker panes are loaded by separate methods, so one carrier's
 * failures never stop the other's.
 */
public class MappingController12Services implements Initializable {

    /**
     * These fields are assigned only by the load methods below. A pane whose load failed keeps the
     * field's earlier value, which is null if it was never loaded, so readers must check for null.
     */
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
    /**
     * Schenker service controllers, filled by loadSchenkerServices in the same way as the PostNord
     * fields above.
     */
    public ServiceControllerSchenker01DPR scs01;
    public ServiceControllerSchenker02DevicesReturn scs02;
    public ServiceControllerSchenker03HeatGoods scs03;
    public ServiceControllerSchenker04PackingReturns scs04;
    public ServiceControllerSchenker05PrivateDelivery scs05;
    public ServiceControllerSchenker06VolumeGoods scs06;
    /**
     * One loader is shared and replaced for each pane. After a load method returns, it holds only
     * the last pane attempted, so other code must not use it to reach an earlier pane.
     */
    private FXMLLoader loader;
    /**
     * Applied to every loader before load(). Any %key reference in a pane's FXML is looked up
     * here, so it must be set before either load method runs.
     */
    private ResourceBundle serviceResources;

    /**
     * Loads each PostNord Logistics service pane in a fixed order. Each pane has its own try
     * block, so an IOException only logs and moves on to the next pane. If getResource finds no
     * file it returns null, and load() then throws an unchecked exception that these blocks do not
     * catch. That ends the method and leaves every later field unset.
     */
    private void loadPostNordServices() {
        try {
            // The path starts with "/", so it is resolved from the classpath root rather than from
            // the class's package. The class used for the lookup only chooses the class loader.
            loader = new FXMLLoader(ServiceControllerPostNordLogistics01COD.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePanePostNordLogistics01COD.fxml"));
            // This must come before load(). Setting resources afterwards has no effect on nodes
            // that are already built.
            loader.setResources(serviceResources);
            // Builds the node graph and creates the controller named by the FXML's fx:controller
            // attribute. The root node is not kept here, so later code reaches the pane through
            // the controller.
            loader.load();
            // getController returns the instance created by this load. It is null if the FXML
            // declares no controller. A controller of another type fails here with a
            // ClassCastException, which is not caught.
            scPNL01 = loader.getController();
        } catch (IOException ex) {
            // Logged as fatal but not rethrown. The application goes on with this service's field
            // unset.
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServiceControllerPostNordLogistics01COD: {} - {}", ex.getMessage(), ex);
        }

        try {
            // Each remaining block repeats the pattern above: new loader, resources, load, then
            // store the controller. The resource path and the field must name the same service.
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
            // The path and the field here name service 17, which is what this block loads.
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

        // Last PostNord pane. Its field is unset if any earlier block threw an unchecked
        // exception.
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
     * Same pattern as loadPostNordServices for the Schenker panes. Only IOException is caught per
     * pane, so a missing resource stops the remaining Schenker loads.
     */
    private void loadSchenkerServices() {
        try {
            loader = new FXMLLoader(ServiceControllerSchenker01DPR.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/ServicePaneSchenker01DPR.fxml"));
            // The same bundle is applied here as for the PostNord panes, so both carriers resolve
            // keys from one set of resources.
            loader.setResources(serviceResources);
            loader.load();
            // Overwritten on every successful call. Calling this again replaces the earlier
            // controllers, and the old panes can no longer be reached from this class.
            scs01 = loader.getController();
        } catch (IOException ex) {
            // Logs and continues with the next pane. No retry is made.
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
            // Last Schenker pane. After this, the loader field refers to this pane's loader.
            scs06 = loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(MappingController12Services.class).fatal("Error adding ServicePaneSchenker06VolumeGoods: {} - {}", ex.getMessage(), ex);
        }

    }

}
