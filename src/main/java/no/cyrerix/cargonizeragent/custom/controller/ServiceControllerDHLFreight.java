/*
 * Drives the panel of four optional freight services on the custom consignment form. setComponents
 * mounts one titled pane per listed service into dhlFreightServicesHBox and hands that box to the
 * shared servicesTitlePane of CustomConsignmentController.instance. setDHLFreightServices ticks
 * the boxes for existing services, getDHLFreightServices turns the ticks into new Service objects,
 * and clarDHLFreightServices unticks all four.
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

public class ServiceControllerDHLFreight implements Initializable {

    /**
     * Maps a Service to its ServicesEnum constant; null means the service is not recognised.
     */
    private final ServicesUtil su = new ServicesUtil();
    @FXML
    private HBox dhlFreightServicesHBox;
    @FXML
    private TitledPane dhlF01Pane;
    @FXML
    private TitledPane dhlF02Pane;
    @FXML
    private TitledPane dhlF03Pane;
    @FXML
    private TitledPane dhlF04Pane;
    @FXML
    private CheckBox dhlF01CB;
    @FXML
    private CheckBox dhlF02CB;
    @FXML
    private CheckBox dhlF03CB;
    @FXML
    private CheckBox dhlF04CB;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Starts with no panes, and the shared title pane stays disabled until setComponents
        // mounts content.
        dhlFreightServicesHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    public void setComponents(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            // Panes are appended in list order. Each recognised service prints its identifier to
            // standard output; an unrecognised one prints a notice and adds nothing.
            for (Service s : servicesList) {
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    System.out.println("dse: " + dse.getIdentifier());
                    switch (dse) {
                        case ServiceDHLF01:
                            dhlFreightServicesHBox.getChildren().add(dhlF01Pane);
                            break;
                        case ServiceDHLF02:
                            dhlFreightServicesHBox.getChildren().add(dhlF02Pane);
                            break;
                        case ServiceDHLF03:
                            dhlFreightServicesHBox.getChildren().add(dhlF03Pane);
                            break;
                        case ServiceDHLF04:
                            dhlFreightServicesHBox.getChildren().add(dhlF04Pane);
                            break;
                        default:
                            break;
                    }
                } else {
                    System.out.println("Ingen tjenese");
                }
            }
            // Set and enabled for any non-empty list, even when no service matched and the box is
            // empty.
            CustomConsignmentController.instance.servicesTitlePane.setContent(dhlFreightServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            // A null or empty list detaches the content, then disables and collapses the shared
            // pane.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Only ticks boxes: those for unlisted services keep their state, so clarDHLFreightServices is
     * what resets them. Null or empty input changes nothing.
     */
    public void setDHLFreightServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    switch (dse) {
                        case ServiceDHLF01:
                            dhlF01CB.setSelected(true);
                            break;
                        case ServiceDHLF02:
                            dhlF02CB.setSelected(true);
                            break;
                        case ServiceDHLF03:
                            dhlF03CB.setSelected(true);
                            break;
                        case ServiceDHLF04:
                            dhlF04CB.setSelected(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Services come back in the fixed order 01 to 04, built fresh through MappingServices; the
     * list is empty when no box is ticked.
     */
    public List<Service> getDHLFreightServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        if (dhlF01CB.isSelected()) {
            servicesList.add(sm.getServiceDHLF01B2B());
        }
        if (dhlF02CB.isSelected()) {
            servicesList.add(sm.getServiceDHLF02B2C());
        }
        if (dhlF03CB.isSelected()) {
            servicesList.add(sm.getServiceDHLF03PreAD());
        }
        if (dhlF04CB.isSelected()) {
            servicesList.add(sm.getServiceDHLF04Return());
        }
        return servicesList;
    }

    /**
     * Unticks all four boxes; the panes in the box are left in place.
     */
    public void clarDHLFreightServices() {
        dhlF01CB.setSelected(false);
        dhlF02CB.setSelected(false);
        dhlF03CB.setSelected(false);
        dhlF04CB.setSelected(false);
    }

}
