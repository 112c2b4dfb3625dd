/*
 * Handles a carrier's single heat service option. setComponents shows its pane in the shared
 * services pane when services are offered, setBoVaretransportServices ticks its checkbox when
 * saved services exist, getServices returns the heat service when ticked, and clearValues unticks
 * it. initialize detaches the pane so setComponents decides whether it appears.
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

public class ServiceControllerBoVaretransport implements Initializable {

    @FXML
    private HBox boVareHBox;
    @FXML
    private TitledPane boVarePane;
    @FXML
    private CheckBox boCB1;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Requires CustomConsignmentController.instance to be set, and keeps the shared pane
        // disabled until setComponents runs.
        boVareHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    /**
     * set custom services components according to services list
     *
     * @param servicesList
     */
    public void setComponents(List<Service> servicesList) {
        // Any non-empty list shows the pane; the list's contents are not checked.
        if (servicesList != null && !servicesList.isEmpty()) {
            boVareHBox.getChildren().add(boVarePane);
            CustomConsignmentController.instance.servicesTitlePane.setContent(boVareHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * set BoVaretransport services in GUI
     *
     * @param servicesList
     */
    public void setBoVaretransportServices(List<Service> servicesList) {
        // Ticks the box for any non-empty list, whatever it contains; a null or empty list leaves
        // the box unchanged.
        if (servicesList != null && !servicesList.isEmpty()) {
            setBoVaretransportCBstatus(true);
        }
    }

    /**
     * get list of selected Services List
     *
     * @return List<Service>
     */
    public List<Service> getServices() {

        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        // Returns at most one service, the heat service, and only when its box is ticked.
        if (boCB1.isSelected()) {
            servicesList.add(sm.getServiceBoVare01Heat());
        }

        return servicesList;
    }

    /**
     * clean GUI
     */
    public void clearValues() {
        setBoVaretransportCBstatus(false);
    }

    /**
     * set value to BO services
     *
     * @param selected
     */
    private void setBoVaretransportCBstatus(boolean selected) {
        boCB1.setSelected(selected);
    }
}
