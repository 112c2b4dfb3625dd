/*
 * Controls the Schenker part of the services tab. It shows only the titled panes for services on
 * the active order, ticks their checkboxes from the order, and turns ticked boxes back into
 * Service objects. setComponents lays the panes out via addTitledPane in columns of three and
 * hands the HBox to the servicesTitlePane of CustomConsignmentController.instance, which the other
 * service controllers also fill, so the last content set is what shows. setSchenkerServices only
 * ever ticks boxes, so clearSchenkerServices should run before loading another order.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerSchenker implements Initializable {

    /**
     * Maps each order Service to a ServicesEnum value; shared by the pane loop in setComponents
     * and the tick loop in setSchenkerServices.
     */
    private final ServicesUtil su = new ServicesUtil();
    @FXML
    private HBox schenkeServicesHBox;
    @FXML
    private VBox schenkeServicesVBox1;
    @FXML
    private VBox schenkeServicesVBox2;
    @FXML
    private VBox schenkeServicesVBox3;
    @FXML
    private TitledPane devicesReturnPane;
    @FXML
    private TitledPane packingReturnPane;
    @FXML
    private TitledPane devicesPackingReturnPane;
    @FXML
    private TitledPane privateDeliveryPane;
    @FXML
    private TitledPane heatGoodsPane;
    @FXML
    private TitledPane volumeGoodsPane;
    @FXML
    private TitledPane spesialPane;
    @FXML
    private CheckBox devicesReturnCB;
    @FXML
    private CheckBox packingReturnCB;
    @FXML
    private CheckBox devicesPackingReturnCB;
    @FXML
    private CheckBox privateDeliveryCB;
    @FXML
    private CheckBox heatGoodsCB;
    @FXML
    private CheckBox volumeGoodsCB;
    @FXML
    private CheckBox spesialCB;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // The shared services pane starts disabled until setComponents finds services;
        // CustomConsignmentController.instance must already be set when this FXML loads, or this
        // line throws NullPointerException.
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
        // Starts from an empty HBox and three empty columns.
        clearBox();
    }

    public void setComponents(List<Service> servicesList) {
        // Clearing first keeps panes from an earlier order out of the layout and makes
        // addTitledPane restart filling at the first column.
        clearBox();
        //Viser kun panel for oppgitt service.
        if (servicesList != null && (!servicesList.isEmpty())) {
            for (Service s : servicesList) {
                // A service that maps to null or to a non-Schenker enum value matches no case and
                // adds no pane.
                ServicesEnum x = su.getServicesEnum(s);
                if (x != null) {
                    switch (x) {
                        case ServiceSchenker02DevicesReturn:
                            addTitledPane(devicesReturnPane);
                            break;
                        case ServiceSchenker04PackingReturns:
                            addTitledPane(packingReturnPane);
                            break;
                        case ServiceSchenker01DPR:
                            addTitledPane(devicesPackingReturnPane);
                            break;
                        case ServiceSchenker05PrivateDelivery:
                            addTitledPane(privateDeliveryPane);
                            break;
                        case ServiceSchenker03HeatGoods:
                            addTitledPane(heatGoodsPane);
                            break;
                        case ServiceSchenker06VolumeGoods:
                            addTitledPane(volumeGoodsPane);
                            break;
                        case ServiceSchenker07Spesial:
                            addTitledPane(spesialPane);
                            break;
                    }
                }
            }
            // Columns are attached only when non-empty. Because addTitledPane fills them strictly
            // in order, a non-empty second column means the first was attached, so indexes 0, 1
            // and 2 always fit the HBox size. Example: four services give columns of 3 and 1 and a
            // two-column HBox.
            if (schenkeServicesVBox1.getChildren() != null && (!schenkeServicesVBox1.getChildren().isEmpty())) {
                schenkeServicesHBox.getChildren().add(0, schenkeServicesVBox1);
            }
            if (schenkeServicesVBox2.getChildren() != null && (!schenkeServicesVBox2.getChildren().isEmpty())) {
                schenkeServicesHBox.getChildren().add(1, schenkeServicesVBox2);
            }
            if (schenkeServicesVBox3.getChildren() != null && (!schenkeServicesVBox3.getChildren().isEmpty())) {
                schenkeServicesHBox.getChildren().add(2, schenkeServicesVBox3);
            }
            // Only this branch enables the shared pane, and it does so for any non-empty list,
            // even if no service matched a Schenker case.
            CustomConsignmentController.instance.servicesTitlePane.setContent(schenkeServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            //Viser kun panel for et oppgitt service
        } else {
            // With no services, any content left from an earlier order is dropped, and the pane is
            // disabled and collapsed.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Legger til Schenker titledpane elementer, maks tre per kolonne.
     *
     * @param pane hvilken TitledPane som skal vises i gui.
     */
    private void addTitledPane(TitledPane pane) {
        // Example: the fourth pane finds VBox1 at size 3 and goes to VBox2; the seventh finds both
        // full and goes to VBox3, which has no cap.
        if (schenkeServicesVBox1.getChildren().size() < 3) {
            schenkeServicesVBox1.getChildren().add(pane);
        } else if (schenkeServicesVBox2.getChildren().size() < 3) {
            schenkeServicesVBox2.getChildren().add(pane);
        } else {
            schenkeServicesVBox3.getChildren().add(pane);
        }
    }

    /**
     * Clears all the titledpane added to the vboxes.
     */
    private void clearBox() {
        // Clearing the HBox also detaches the three VBoxes, so setComponents can re-add them at
        // fixed indexes.
        schenkeServicesHBox.getChildren().clear();
        schenkeServicesVBox1.getChildren().clear();
        schenkeServicesVBox2.getChildren().clear();
        schenkeServicesVBox3.getChildren().clear();

    }

    /**
     * Krysser alle Checkboxene for SchenkerServices basert på de servicene som
     * er hentet fra ordren.
     *
     * @param servicesList List<Service> List av alle services som finnes på den
     * aktive ordre.
     */
    public void setSchenkerServices(List<Service> servicesList) {
        if (servicesList != null && (!servicesList.isEmpty())) {
            for (Service s : servicesList) {
                // Boxes are only ever set to true here; a box whose service is absent keeps
                // whatever state it had.
                ServicesEnum x = su.getServicesEnum(s);
                if (x != null) {
                    switch (x) {
                        case ServiceSchenker02DevicesReturn:
                            devicesReturnCB.setSelected(true);
                            break;
                        case ServiceSchenker04PackingReturns:
                            packingReturnCB.setSelected(true);
                            break;
                        case ServiceSchenker01DPR:
                            devicesPackingReturnCB.setSelected(true);
                            break;
                        case ServiceSchenker05PrivateDelivery:
                            privateDeliveryCB.setSelected(true);
                            break;
                        case ServiceSchenker03HeatGoods:
                            heatGoodsCB.setSelected(true);
                            break;
                        case ServiceSchenker06VolumeGoods:
                            volumeGoodsCB.setSelected(true);
                            break;
                        case ServiceSchenker07Spesial:
                            spesialCB.setSelected(true);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Henter ut verdiene fra services fanen for Schenker services og legger
     * disse til i Liste som returneres.
     *
     * @return List<Service> List med services som er valgt i titledpane
     * services.
     */
    public List<Service> getSchenkerServices() {
        // The returned order follows the checks below, not the order's service list: 02, 04, 01,
        // 05, 03, 06, 07.
        List<Service> servicesList = new ArrayList<>();
        // A new MappingServices is made per call to build the Service object for each ticked box.
        MappingServices sm = new MappingServices();

        if (devicesReturnCB.isSelected()) {
            servicesList.add(sm.getServiceSchenker02DevicesReturn());
        }

        if (packingReturnCB.isSelected()) {
            servicesList.add(sm.getServiceSchenker04PackingReturns());
        }

        if (devicesPackingReturnCB.isSelected()) {
            servicesList.add(sm.getServiceSchenker01DevicesAndPackingReturns());
        }

        if (privateDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceSchenker05PrivateDelivery());
        }

        if (heatGoodsCB.isSelected()) {
            servicesList.add(sm.getServiceSchenker03Heat());
        }

        if (volumeGoodsCB.isSelected()) {
            servicesList.add(sm.getServiceSchenker06VolumeGoods());
        }

        if (spesialCB.isSelected()) {
            servicesList.add(sm.getServiceSchenker07Spesial());
        }

        return servicesList;
    }

    /**
     * Cleares value in the panel
     */
    public void clearSchenkerServices() {
        // Only the ticks are reset; the panes placed by setComponents stay in the layout.
        devicesReturnCB.setSelected(false);
        packingReturnCB.setSelected(false);
        devicesPackingReturnCB.setSelected(false);
        privateDeliveryCB.setSelected(false);
        heatGoodsCB.setSelected(false);
        volumeGoodsCB.setSelected(false);
        spesialCB.setSelected(false);
    }

    @FXML
    private void freightCalc(ActionEvent event) {
        // The freight calculation runs only when valideFreightCalculation(false) on the shared
        // controller returns true.
        if (CustomConsignmentController.instance.valideFreightCalculation(false)) {
            CustomConsignmentController.instance.freightCalculation();
        }
    }

}
