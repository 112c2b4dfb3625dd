/*
 * Shows one heat pane when the selected product offers any services, and turns its single checkbox
 * into a Service through MappingServices. setPleymsServices and clarPleymsServices only tick or
 * untick that checkbox.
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

public class ServiceControllerPleyms implements Initializable {

    @FXML
    private HBox pleymsHBox;
    @FXML
    private TitledPane pleymsPane;
    @FXML
    private CheckBox pleymsHeatCB;



    @Override
    public void initialize(URL location, ResourceBundle resources) {
        pleymsHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    public void setComponents(List<Service> servicesList) {
        // Any non-empty list shows the pane. A null or empty list removes the content and disables
        // and collapses the main services pane.
        if (servicesList != null && !servicesList.isEmpty()) {
            pleymsHBox.getChildren().add(pleymsPane);
            CustomConsignmentController.instance.servicesTitlePane.setContent(pleymsHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    public void setPleymsServices(List<Service> servicesList) {
        // Ticks the box for a non-empty list but never unticks it; clarPleymsServices does that.
        if (servicesList != null && !servicesList.isEmpty()) {
            setPleymsHeatCBstatus(true);
        }
    }

    public List<Service> getPleymsServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        // The result holds at most the single heat service, and is empty when the box is unticked.
        if (pleymsHeatCB.isSelected()) {
            servicesList.add(sm.getServicePleyms01Heat());
        }
        return servicesList;
    }

    public void clarPleymsServices() {
        setPleymsHeatCBstatus(false);
    }

    private void setPleymsHeatCBstatus(boolean selected) {
        pleymsHeatCB.setSelected(selected);
    }

}
