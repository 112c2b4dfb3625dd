/*
 * Controls the transport-and-storage services: two titled panes, one holding a phone number field
 * and one a registration number field, each usable only while its checkbox is ticked.
 * setComponents puts the panes for the order's services into transportHbox and hands it to the
 * shared servicesTitlePane. setValuePatchServices ticks the boxes and fills the fields from the
 * order, and getServices builds Service objects from the ticked boxes and field text. cb01Action
 * and cb02Action keep each pane in step with its checkbox, and code that changes a tick also calls
 * them directly.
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
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.transportlager.Servicetransportoglager01ring;
import no.cyrerix.cargonizeragent.client.services.transportlager.Servicetransportoglager02bil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerTransportLager implements Initializable {

    @FXML
    private TitledPane pane01;
    @FXML
    private TitledPane pane02;
    @FXML
    private CheckBox cb01;
    @FXML
    private CheckBox cb02;
    @FXML
    private GridPane Grid01;
    @FXML
    private GridPane grid02;
    @FXML
    private TextField tlfnr;
    @FXML
    private TextField regnr;
    /**
     * Rebuilt on each clearService call to pass both grids to the clearing helper.
     */
    private List<GridPane> glist;
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    private final ServicesUtil su = new ServicesUtil();
    @FXML
    private VBox vbox01;
    @FXML
    private HBox transportHbox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        transportHbox.getChildren().clear();
        vbox01.getChildren().clear();
        //Innholdet i paneene er deaktivert til tjenesten krysses av
        pane01.getContent().setDisable(true);
        pane02.getContent().setDisable(true);
    }

    public void clearService() {
        glist = new ArrayList<>();
        glist.add(grid02);
        glist.add(Grid01);
        ccg.clearServices(transportHbox, glist);
        cb01.setSelected(false);
        cb02.setSelected(false);
        // setSelected fires no action event, so the handlers are called by hand with a null event;
        // this disables, collapses and hides both panes to match the cleared ticks.
        cb01Action(null);
        cb02Action(null);
    }

    @FXML
    private void cb01Action(ActionEvent event) {
        // Ticked enables, expands and shows pane01; unticked reverses all three. The event
        // parameter is not read, so a null event works.
        if (cb01.isSelected()) {
            ccg.setPaneDisable(pane01, false);
            ccg.setContentExpanded(pane01, true);
            ccg.setPaneVisible(pane01, true);
        } else {
            ccg.setPaneDisable(pane01, true);
            ccg.setContentExpanded(pane01, false);
            ccg.setPaneVisible(pane01, false);
        }

    }

    @FXML
    private void cb02Action(ActionEvent event) {
        if (cb02.isSelected()) {
            ccg.setPaneDisable(pane02, false);
            ccg.setContentExpanded(pane02, true);
            ccg.setPaneVisible(pane02, true);
        } else {
            ccg.setPaneDisable(pane02, true);
            ccg.setContentExpanded(pane02, false);
            ccg.setPaneVisible(pane02, false);
        }
    }

    public void setComponents(List<Service> servicesList) {
        // Both containers are emptied so panes from an earlier order are not added a second time.
        transportHbox.getChildren().clear();
        vbox01.getChildren().clear();

        //Viser kun panel for oppgitt service
        if (servicesList != null && (!servicesList.isEmpty())) {
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse != null) {
                    switch (bse) {
                        case Servicetransportoglager01ring:
                            transportHbox.getChildren().add(pane01);
                            break;
                        case Servicetransportoglager02bil:
                            transportHbox.getChildren().add(pane02);
                            break;
                    }
                }
            }

            // If no service matched a case, the shared title pane's content, disabled state and
            // expansion stay as they were.
            if (transportHbox.getChildren() != null && (!transportHbox.getChildren().isEmpty())) {

                CustomConsignmentController.instance.servicesTitlePane.setContent(transportHbox);

                CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            }

            //Viser kun panel for et oppgitt service
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Henter inf fra Transport og lager panelet.
     *
     * @return List<Service> returnerer liste med aktuelle Transport og Lager
     * services
     */
    public List<Service> getServices() {
        List<Service> servicesList = new ArrayList<>();

        MappingServices sm = new MappingServices();

        if (cb01.isSelected()) {
            // The current tlfnr text is passed as typed; no check is made here.
            servicesList.add(sm.getServicetransportoglager01ring(tlfnr.getText()));
        }

        if (cb02.isSelected()) {
            // Same for the registration number in regnr.
            servicesList.add(sm.getServicetransportoglager02bil(regnr.getText()));
        }
        return servicesList;
    }

    /**
     * Ticks boxes and fills fields only for services present; other boxes keep their state, so
     * clearService should run first for a fresh order.
     */
    public void setValuePatchServices(List<Service> servicesList) {
        if (servicesList != null && (!servicesList.isEmpty())) {
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse != null) {
                    switch (bse) {
                        case Servicetransportoglager01ring:
                            cb01.setSelected(true);

                            // The cast assumes a service mapped to this enum value is a
                            // Servicetransportoglager01ring; any other class throws
                            // ClassCastException.
                            String tlf = ((Servicetransportoglager01ring) s).getTlf();
                            tlfnr.setText(tlf);
                            // Called by hand because setSelected alone does not enable and expand
                            // pane01.
                            cb01Action(null);

                            break;
                        case Servicetransportoglager02bil:
                            cb02.setSelected(true);
                            // The same cast assumption holds for Servicetransportoglager02bil.
                            String regnrVAlue = ((Servicetransportoglager02bil) s).getRegNr();
                            regnr.setText(regnrVAlue);

                            // Enables and expands pane02 to match the tick set just above.
                            cb02Action(null);
                            break;
                    }
                }
            }
        }
    }
}
