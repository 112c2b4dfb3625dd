/*
 * Controls the single TNR heat service. setComponents shows tnrHeatPane in the shared
 * servicesTitlePane of CustomConsignmentController.instance when the order has any service.
 * setTNRServices ticks its checkbox, and getTNRServices turns that tick back into a Service.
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

public class ServiceControllerTNR implements Initializable {

    @FXML
    private HBox tnrHeatHBox;
    @FXML
    private TitledPane tnrHeatPane;
    @FXML
    private CheckBox tnrHeatCB;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Starts with no pane shown; setComponents adds tnrHeatPane back.
        tnrHeatHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    public void setComponents(List<Service> servicesList) {
        //Viser kun panel for oppgitt service.
        if (servicesList != null && (!servicesList.isEmpty())) {
            // Any non-empty list shows the heat pane; the services themselves are not inspected.
            tnrHeatHBox.getChildren().add(tnrHeatPane);
            CustomConsignmentController.instance.servicesTitlePane.setContent(tnrHeatHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            //Viser kun panel for et oppgitt service
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    public void setTNRServices(List<Service> servicesList) {
        if (servicesList != null && (!servicesList.isEmpty())) {
            // Any service at all on the order ticks the heat box. A null or empty list leaves the
            // box as it was.
            setTNRHeatCBstatus(true);
        }
    }

    public List<Service> getTNRServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        // When the box is unticked, the result is an empty list.
        if (tnrHeatCB.isSelected()) {
            servicesList.add(sm.getServiceTNR01Heat());
        }

        return servicesList;
    }

    public void clearTNRServices() {
        setTNRHeatCBstatus(false);
    }

    private void setTNRHeatCBstatus(boolean selected) {
        tnrHeatCB.setSelected(selected);
    }

}
