/*
 * Drives the Ramberg services panel, which has two services, notification and heat. setComponents
 * puts the pane for each offered service into RambergHBox and hands that row to the shared
 * servicesTitlePane of CustomConsignmentController.instance. setRambergServices ticks the matching
 * checkboxes, getServices turns ticked boxes into Service objects, and clearRambergService unticks
 * both. initialize disables the shared pane, so the main controller instance must exist before
 * this FXML loads.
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
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerRamberg implements Initializable {

    @FXML
    private HBox RambergHBox; // Ramberg freight services HBox.
    @FXML
    private VBox RambergVbox;
    @FXML
    private TitledPane ramberg01Pane;
    @FXML
    private CheckBox heatCB;
    @FXML
    private TitledPane notificationPane;
    @FXML
    private CheckBox noteficationCB;

    private final ServicesUtil servicesUtil = new ServicesUtil();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        RambergHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true); // Disable the pane at start
    }

    /**
     * Clears the row and adds one pane per recognised service in list order. A null or empty list
     * removes the content and disables and collapses the shared pane.
     */
    public void setComponents(List<Service> servicesList) {
        RambergHBox.getChildren().clear();
        RambergVbox.getChildren().clear();
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum servicesEnum = servicesUtil.getServicesEnum(s);
                if (servicesEnum != null) {
                    switch (servicesEnum) {
                        case ServiceRamberg01Advisering:
                            RambergHBox.getChildren().add(notificationPane);
                            break;
                        case ServiceRamberg02Varme:
                            RambergHBox.getChildren().add(ramberg01Pane);
                            break;
                        default:
                            break;
                    }
                }
            }
            // If the list has services but none of them is a Ramberg service, the shared pane's
            // content and disabled state are left as they were.
            if (RambergHBox.getChildren() != null && !RambergHBox.getChildren().isEmpty()) {
                CustomConsignmentController.instance.servicesTitlePane.setContent(RambergHBox);
                CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            }
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Only ticks boxes for recognised services and never unticks, so earlier selections stay
     * unless clearRambergService runs first.
     */
    public void setRambergServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum servicesEnum = servicesUtil.getServicesEnum(s);
                if (servicesEnum != null) {
                    switch (servicesEnum) {
                        case ServiceRamberg01Advisering:
                            noteficationCB.setSelected(true);
                            break;
                        case ServiceRamberg02Varme:
                            heatCB.setSelected(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns notification before heat, whatever order they were set in; the list is empty when
     * neither box is ticked.
     */
    public 	List<Service> getServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        if (noteficationCB.isSelected()) {
            servicesList.add(sm.getServiceRamberg01Advisering());
        }
        if (heatCB.isSelected()) {
            servicesList.add(sm.getServiceRamberg02Varme());
        }
        return servicesList;
    }

    public void clearRambergService() {
        noteficationCB.setSelected(false);
        heatCB.setSelected(false);
    }
}
