/*
 * Shows one e-notification pane when the selected product offers any services, and turns its
 * single checkbox into a Service through MappingServices. setItideServices and
 * clearItidehippingServices only tick or untick that checkbox.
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

public class ServiceControllerItide implements Initializable {

    @FXML
    private HBox itideHbox;
    @FXML
    private TitledPane itidePane;
    @FXML
    private CheckBox itideEvarslingCB;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        itideHbox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    public void setComponents(List<Service> servicesList) {
        // Any non-empty list shows the pane, whichever services it holds. An empty or null list
        // removes the content and disables and collapses the services pane.
        if ((servicesList != null && !servicesList.isEmpty())) {
            itideHbox.getChildren().add(itidePane);
            CustomConsignmentController.instance.servicesTitlePane.setContent(itideHbox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    public void setItideServices(List<Service> servicesList) {
        // Ticks the checkbox for any non-empty list. An empty list leaves the checkbox as it was;
        // only clearItidehippingServices unticks it.
        if (servicesList != null && !servicesList.isEmpty()) {
            setItideCBstatus(true);
        }
    }

    public List<Service> getItideServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        // Returns at most one service, and an empty list when the box is unticked.
        if (itideEvarslingCB.isSelected()) {
            servicesList.add(sm.getServiceItide01eVarsling());
        }
        return servicesList;
    }

    public void clearItidehippingServices() {
        setItideCBstatus(false);
    }

    private void setItideCBstatus(boolean selected) {
        itideEvarslingCB.setSelected(selected);
    }

}
