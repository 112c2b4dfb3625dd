/*
 * Controls four transport services, each shown as a titled pane with one checkbox. setComponents
 * adds the pane for each matching service to transportServiceHBox and places it in the shared
 * servicesTitlePane of CustomConsignmentController.instance. setTransportServiceServices ticks the
 * matching boxes, getServices turns ticked boxes back into Service objects, and clearValues
 * unticks all four.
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
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerTransportService implements Initializable {

    @FXML
    private HBox transportServiceHBox;
    @FXML
    private TitledPane tsPane01;
    @FXML
    private TitledPane tsPane02;
    @FXML
    private TitledPane tsPane03;
    @FXML
    private TitledPane tsPane04;
    @FXML
    private CheckBox tsCB1;
    @FXML
    private CheckBox tsCB2;
    @FXML
    private CheckBox tsCB3;
    @FXML
    private CheckBox tsCB4;

    /**
     * Maps order services to ServicesEnum for both the pane loop and the tick loop.
     */
    private final ServicesUtil su = new ServicesUtil();

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Panes start detached from the HBox; setComponents adds back those the order needs.
        transportServiceHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);

    }

    public void setComponents(List<Service> servicesList) {

        //Viser kun panel for oppgitt service.
        if (servicesList != null && (!servicesList.isEmpty())) {
            // Panes appear in the order the services arrive. A service with no transport enum
            // value adds nothing.
            for (Service s : servicesList) {
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    switch (dse) {
                        case ServiceTransportService01Advisering:
                            transportServiceHBox.getChildren().add(tsPane01);
                            break;
                        case ServiceTransportService02Lengdegods:
                            transportServiceHBox.getChildren().add(tsPane02);
                            break;
                        case ServiceTransportService03SikretFlyfrakt:
                            transportServiceHBox.getChildren().add(tsPane03);
                            break;
                        case ServiceTransportService04Varmegods:
                            transportServiceHBox.getChildren().add(tsPane04);
                            break;
                    }
                }
            }

            // The shared pane is enabled for any non-empty list, even if none of the services
            // matched a case above.
            CustomConsignmentController.instance.servicesTitlePane.setContent(transportServiceHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            //Viser kun panel for et oppgitt service
        } else {
            // A null or empty list clears, disables and collapses the shared pane.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    public void setTransportServiceServices(List<Service> servicesList) {
        if (servicesList != null && (!servicesList.isEmpty())) {
            for (Service s : servicesList) {
                // Boxes are only ticked here, never cleared. Calling clearValues before loading a
                // new order keeps earlier ticks out.
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    switch (dse) {
                        case ServiceTransportService01Advisering:
                            tsCB1.setSelected(true);
                            break;
                        case ServiceTransportService02Lengdegods:
                            tsCB2.setSelected(true);
                            break;
                        case ServiceTransportService03SikretFlyfrakt:
                            tsCB3.setSelected(true);
                            break;
                        case ServiceTransportService04Varmegods:
                            tsCB4.setSelected(true);
                            break;
                    }
                }
            }
        }
    }

    public List<Service> getServices() {
        // The list follows the check order 01 to 04, not the input order. Example: boxes 3 and 1
        // ticked give [01, 03].
        List<Service> servicesList = new ArrayList<>();

        MappingServices sm = new MappingServices();

        if (tsCB1.isSelected()) {
            servicesList.add(sm.getServiceTransportService01Advisering());
        }

        if (tsCB2.isSelected()) {
            servicesList.add(sm.getServiceTransportService02Lengdegods());
        }

        if (tsCB3.isSelected()) {
            servicesList.add(sm.getServiceTransportService03SikretFlyfrakt());
        }

        if (tsCB4.isSelected()) {
            servicesList.add(sm.getServiceTransportService04Varmegods());
        }

        return servicesList;
    }

    /**
     * Only the ticks are reset; panes already in the HBox stay there.
     */
    public void clearValues() {
        tsCB1.setSelected(false);
        tsCB2.setSelected(false);
        tsCB3.setSelected(false);
        tsCB4.setSelected(false);
    }
}
