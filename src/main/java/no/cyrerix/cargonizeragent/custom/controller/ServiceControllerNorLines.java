/*
 * Shows and reads the temperature and fish-handling service panes for products whose services
 * match the five NorLines enum constants. setComponents adds one pane per offered service to the
 * horizontal box and hands that box to the main controller's services pane. setNorLinesServices
 * ticks the matching checkboxes, and getNorLinesServices turns the ticked boxes back into Service
 * objects through MappingServices. All methods use the static
 * CustomConsignmentController.instance.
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

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerNorLines implements Initializable {
    //Titled pane

    @FXML
    private HBox norLinesHeatHBox;
    @FXML
    private TitledPane norLinesHeatPane;

    @FXML
    private TitledPane norLinesFreshFishPane;

    @FXML
    private TitledPane norLinesFrozenFishPane;

    @FXML
    private TitledPane norLinesFreezerPane;
    @FXML
    private TitledPane norLinesCoolPane;

    //Check box
    @FXML
    private CheckBox norLinesHeatCB;

    @FXML
    private CheckBox norLinesFreshFishCB;
    @FXML
    private CheckBox norLinesFrozenFishCB;
    @FXML
    private CheckBox norLinesFreezerCB;

    @FXML
    private CheckBox norLinesCoolCB;
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The box starts empty and the services pane disabled; panes are added only by
        // setComponents.
        norLinesHeatHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    public void setComponents(List<Service> servicesList) {
        // The box is cleared first so a repeated call for a new product does not add the same pane
        // twice, which JavaFX would reject.
        norLinesHeatHBox.getChildren().clear();
        if ((servicesList != null && !servicesList.isEmpty())) {
            // Panes appear in the order the services arrive. Services matching no constant, or
            // matching a constant outside these five cases, add nothing.
            for (Service s : servicesList) {
                ServicesEnum nl = getNorLinesService(s);
                if (nl != null) {
                    switch (nl) {
                        case ServiceNorLines01Heat:
                            norLinesHeatHBox.getChildren().add(norLinesHeatPane);
                            break;
                        case ServiceNorLines02Cool:
                            norLinesHeatHBox.getChildren().add(norLinesCoolPane);
                            break;
                        case ServiceNorLines03Freeze:
                            norLinesHeatHBox.getChildren().add(norLinesFreezerPane);
                            break;
                        case ServiceNorLines04FreshFish:
                            norLinesHeatHBox.getChildren().add(norLinesFreshFishPane);
                            break;
                        case ServiceNorLines05FrozenFish:
                            norLinesHeatHBox.getChildren().add(norLinesFrozenFishPane);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Set even when no service matched, so a non-empty list of unrelated services enables
            // an empty services pane.
            CustomConsignmentController.instance.servicesTitlePane.setContent(norLinesHeatHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            // A null or empty list removes the content and disables and collapses the pane.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Compares the identifier against every ServicesEnum constant, with no carrier check, and
     * returns the first match or null; a null identifier throws NullPointerException.
     */
    private ServicesEnum getNorLinesService(Service s) {
        ServicesEnum selectedService = null;
        for (ServicesEnum x : ServicesEnum.values()) {
            if (s.getIdentifier().equals(x.getIdentifier())) {
                selectedService = x;
                break;
            }
        }
        return selectedService;
    }

    /**
     * Only ever ticks boxes; a box whose service is absent from the list keeps its current state.
     */
    public void setNorLinesServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum nl = getNorLinesService(s);
                if (nl != null) {
                    switch (nl) {
                        case ServiceNorLines01Heat:
                            norLinesHeatCB.setSelected(true);
                            break;
                        case ServiceNorLines02Cool:
                            norLinesCoolCB.setSelected(true);
                            break;
                        case ServiceNorLines03Freeze:
                            norLinesFreezerCB.setSelected(true);
                            break;
                        case ServiceNorLines04FreshFish:
                            norLinesFreshFishCB.setSelected(true);
                            break;
                        case ServiceNorLines05FrozenFish:
                            norLinesFrozenFishCB.setSelected(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Output order is fixed (heat, cool, freeze, fresh fish, frozen fish), whatever order the
     * boxes were ticked in.
     */
    public List<Service> getNorLinesServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        if (norLinesHeatCB.isSelected()) {
            servicesList.add(sm.getServiceNorLines01Heat());
        }
        if (norLinesCoolCB.isSelected()) {
            servicesList.add(sm.getServiceNorLines02Cool());
        }
        if (norLinesFreezerCB.isSelected()) {
            servicesList.add(sm.getServiceNorLines03Freeze());
        }
        if (norLinesFreshFishCB.isSelected()) {
            servicesList.add(sm.getServiceNorLines04FreshFish());
        }
        if (norLinesFrozenFishCB.isSelected()) {
            servicesList.add(sm.getServiceNorLines05FrozenFish());
        }

        return servicesList;
    }

    public void clearNorLinesServices() {
        // Passes no grid panes, since these panes hold only checkboxes.
        ccg.clearServices(norLinesHeatHBox, null);
    }

    @FXML
    private void freightCalc(ActionEvent event) {
        // Recalculates freight only when the main controller's valideFreightCalculation(false)
        // check passes.
        if (CustomConsignmentController.instance.valideFreightCalculation(false)) {
            CustomConsignmentController.instance.freightCalculation();
        }
    }

}
