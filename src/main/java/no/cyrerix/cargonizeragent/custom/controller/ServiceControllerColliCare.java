/*
 * Drives the panel of nine optional carrier services, numbered 01 to 09, on the custom consignment
 * form, with one checkbox and one titled pane per service. setComponents places the pane of each
 * listed service in one of three columns and mounts the non-empty columns into the shared
 * servicesTitlePane of CustomConsignmentController.instance. Services 01 to 04 go into vbox1, 05
 * to 08 into vbox2 and 09 into vbox3. setCollicareServices ticks the boxes for services already on
 * a consignment, and getColliCareServices builds fresh Service objects from the ticks.
 * clarColliCareServices unticks all of them.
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

public class ServiceControllerColliCare implements Initializable {

    /**
     * Maps a Service to its ServicesEnum constant; a null result means the service is not
     * recognised, and each switch below then skips it.
     */
    private final ServicesUtil su = new ServicesUtil();
    @FXML
    private HBox colliCareHBox;
    @FXML
    private TitledPane collicare01Pane;
    @FXML
    private TitledPane collicare02Pane;
    @FXML
    private TitledPane collicare03Pane;
    @FXML
    private TitledPane collicare04Pane;
    @FXML
    private TitledPane collicare05Pane;
    @FXML
    private TitledPane collicare06Pane;
    @FXML
    private TitledPane collicare07Pane;
    @FXML
    private TitledPane collicare08Pane;
    @FXML
    private TitledPane collicare09Pane;
    @FXML
    private CheckBox collicare01CB;
    @FXML
    private CheckBox collicare02CB;
    @FXML
    private CheckBox collicare03CB;
    @FXML
    private CheckBox collicare04CB;
    @FXML
    private CheckBox collicare05CB;
    @FXML
    private CheckBox collicare06CB;
    @FXML
    private CheckBox collicare07CB;
    @FXML
    private CheckBox collicare08CB;
    @FXML
    private CheckBox collicare09CB;
    /**
     * Columns filled by setComponents; each one is placed into colliCareHBox only when it holds at
     * least one pane.
     */
    @FXML
    private VBox vbox1;
    @FXML
    private VBox vbox2;
    @FXML
    private VBox vbox3;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Columns are filled only by setComponents, and the shared title pane stays disabled until
        // that method mounts content.
        colliCareHBox.getChildren().clear();
        vbox1.getChildren().clear();
        vbox2.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    public void setComponents(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            // Panes are appended to their column in list order; service types outside 01 to 09
            // reach the default branch and add nothing.
            for (Service s : servicesList) {
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    switch (dse) {
                        case ServiceColliCare01:
                            vbox1.getChildren().add(collicare01Pane);
                            break;
                        case ServiceColliCare02:
                            vbox1.getChildren().add(collicare02Pane);
                            break;
                        case ServiceColliCare03:
                            vbox1.getChildren().add(collicare03Pane);
                            break;
                        case ServiceColliCare04:
                            vbox1.getChildren().add(collicare04Pane);
                            break;
                        case ServiceColliCare05:
                            vbox2.getChildren().add(collicare05Pane);
                            break;
                        case ServiceColliCare06:
                            vbox2.getChildren().add(collicare06Pane);
                            break;
                        case ServiceColliCare07:
                            vbox2.getChildren().add(collicare07Pane);
                            break;
                        case ServiceColliCare08:
                            vbox2.getChildren().add(collicare08Pane);
                            break;
                        case ServiceColliCare09:
                            vbox3.getChildren().add(collicare09Pane);
                            break;
                        default:
                            break;
                    }

                }
            }
            // The inserts keep vbox1 before vbox2. Example with an empty HBox: if both boxes are
            // filled, vbox1 goes to 0 and vbox2 to 1; if only vbox2 is filled, it goes to 0. vbox3
            // follows them.
            int index = colliCareHBox.getChildren().size();
            if (vbox1.getChildren() != null && !vbox1.getChildren().isEmpty()) {
                colliCareHBox.getChildren().add(0, vbox1);
                index++;
            }
            if (vbox2.getChildren() != null && !vbox2.getChildren().isEmpty()) {
                colliCareHBox.getChildren().add(index, vbox2);
                index++;
            }
            if (vbox3.getChildren() != null && !vbox3.getChildren().isEmpty()) {
                colliCareHBox.getChildren().add(index, vbox3);
            }
            // The shared pane is set and enabled for any non-empty list, even when no service
            // matched and the box holds no column.
            CustomConsignmentController.instance.servicesTitlePane.setContent(colliCareHBox);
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
     * Only ticks boxes, never unticks them: boxes for services missing from the list keep their
     * current state, so clarColliCareServices is what resets them. Null or empty input changes
     * nothing.
     */
    public void setCollicareServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    switch (dse) {
                        case ServiceColliCare01:
                            collicare01CB.setSelected(true);
                            break;
                        case ServiceColliCare02:
                            collicare02CB.setSelected(true);
                            break;
                        case ServiceColliCare03:
                            collicare03CB.setSelected(true);
                            break;
                        case ServiceColliCare04:
                            collicare04CB.setSelected(true);
                            break;
                        case ServiceColliCare05:
                            collicare05CB.setSelected(true);
                            break;
                        case ServiceColliCare06:
                            collicare06CB.setSelected(true);
                            break;
                        case ServiceColliCare07:
                            collicare07CB.setSelected(true);
                            break;
                        case ServiceColliCare08:
                            collicare08CB.setSelected(true);
                            break;
                        case ServiceColliCare09:
                            collicare09CB.setSelected(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The result lists ticked services in the fixed order 01 to 09, whatever order they were
     * ticked or loaded in, and is empty when no box is ticked. Each call builds new Service
     * objects through MappingServices.
     */
    public List<Service> getColliCareServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        if (collicare01CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare01eVarsling());
        }
        if (collicare02CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare02Embalasje());
        }
        if (collicare03CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare03Return());
        }
        if (collicare04CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare04Pickup());
        }
        if (collicare05CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare05CarryOut());
        }
        if (collicare06CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare06CarryIn());
        }
        if (collicare07CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare07CarryInPlus());
        }
        if (collicare08CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare08Heat());
        }
        if (collicare09CB.isSelected()) {
            servicesList.add(sm.getServiceColliCare09Tidslossning());
        }
        return servicesList;
    }

    /**
     * Unticks all nine boxes; the panes and column layout are left as they are.
     */
    public void clarColliCareServices() {
        collicare01CB.setSelected(false);
        collicare02CB.setSelected(false);
        collicare03CB.setSelected(false);
        collicare04CB.setSelected(false);
        collicare05CB.setSelected(false);
        collicare06CB.setSelected(false);
        collicare07CB.setSelected(false);
        collicare08CB.setSelected(false);
        collicare09CB.setSelected(false);
    }

}
