/*
 * Shows one heat pane when the selected product offers any services, and turns its single checkbox
 * into a Service through MappingServices. setKHShippingServices and clarKHShippingServices only
 * tick or untick that checkbox.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerKHShipping implements Initializable {


    @FXML
    private TitledPane khsPane;
    @FXML
    private HBox khShippingHBox;
    @FXML
    private CheckBox khsHeatCB;



    @Override
    public void initialize(URL location, ResourceBundle resources) {
        khShippingHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    public void setComponents(List<Service> servicesList) {
        // The pane is shown for any non-empty list without checking which services it holds. An
        // empty or null list empties, disables and collapses the main services pane.
        if((servicesList != null && !servicesList.isEmpty())){
            khShippingHBox.getChildren().add(khsPane);
            CustomConsignmentController.instance.servicesTitlePane.setContent(khShippingHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }
    
    public void setKHShippingServices(List<Service> servicesList) {
        // Any non-empty list ticks the heat box; an empty list leaves it unchanged, so unticking
        // is left to clarKHShippingServices.
        if (servicesList != null && !servicesList.isEmpty()) {
            setKhsHeatCBstatus(true);
        }
    }

    public List<Service> getKHShippingServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        // Yields an empty list when the box is unticked, otherwise the single heat service.
        if (khsHeatCB.isSelected()) {
            servicesList.add(sm.getServiceKHS01heat());
        }
        return servicesList;
    }

    public void clarKHShippingServices() {
        setKhsHeatCBstatus(false);
    }

    private void setKhsHeatCBstatus(boolean selected) {
        khsHeatCB.setSelected(selected);
    }

    
}
