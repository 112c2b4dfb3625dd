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
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

/**
 * Controller for the UPS services tab, with one pane and one checkbox for each of the notification
 * services 06 and 07.
 */
public class ServiceControllerUPS implements Initializable {

    private final ServicesUtil su = new ServicesUtil();
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();

    @FXML
    private HBox upsServicesHBox;

    @FXML
    private TitledPane notification06Pane;
    @FXML
    private CheckBox n06CB;
    @FXML
    private TitledPane notification07Pane;
    @FXML
    private CheckBox n07CB;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        upsServicesHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    /**
     * Setter inn de aktuelle titlepanes for UPS-servicene som finnes på den
     * aktive ordre i GUI.
     *
     * @param servicesList List<Service> List av alle services som finnes på den
     * aktive ordre.
     */
    public void setComponents(List<Service> servicesList) {
        // Clearing first lets setComponents be called again for a new order without adding the
        // same pane twice to the HBox.
        upsServicesHBox.getChildren().clear();

        //Viser kun panel for oppgitt service
        if (servicesList != null && (!servicesList.isEmpty())) {
            for (Service s : servicesList) {
                // Services with no enum mapping are skipped, so a list holding only other
                // carriers' services leaves the HBox empty while the shared pane is still enabled.
                ServicesEnum nl = su.getServicesEnum(s);
                if (nl != null) {
                    switch (nl) {
                        case ServiceUPSeNotification06:
                            upsServicesHBox.getChildren().add(notification06Pane);
                            break;
                        case ServiceUPSeNotification07:
                            upsServicesHBox.getChildren().add(notification07Pane);
                            break;
                    }
                }
            }

            CustomConsignmentController.instance.servicesTitlePane.setContent(upsServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            //Viser kun panel for et oppgitt service
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Krysser alle Checkboxene for UPServices basert på de servicene som er
     * hentet fra ordren.
     *
     * @param servicesList List<Service> List av alle services som finnes på den
     * aktive ordre.
     */
    public void setUPSServices(List<Service> servicesList) {
        // Only ticks boxes. A box not matched by the list keeps its earlier state.
        if (servicesList != null && (!servicesList.isEmpty())) {
            for (Service s : servicesList) {
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    switch (dse) {
                        case ServiceUPSeNotification06:
                            n06CB.setSelected(true);
                            break;
                        case ServiceUPSeNotification07:
                            n07CB.setSelected(true);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Henter ut verdiene fra services fanen for UPS services og
     * legger disse til i Liste som returneres.
     *
     * @return List<Service> List med services som er valgt i titledpane
     * services.
     */
    public List<Service> getUPSServices() {
        // The result is in fixed order: notification 06, then 07. Box n06CB maps to
        // getServiceUPS01Notification06 and n07CB to getServiceUPS02Notification07.
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();

        if (n06CB.isSelected()) {
            servicesList.add(sm.getServiceUPS01Notification06());
        }

        if (n07CB.isSelected()) {
            servicesList.add(sm.getServiceUPS02Notification07());
        }

        return servicesList;
    }

    /**
     * Cleares value in the panel
     */
    public void clearUPSservices() {
        // Delegates to ccg with only the HBox and a null grid list. The checkboxes n06CB and n07CB
        // are not changed by this method.
        ccg.clearServices(upsServicesHBox, null);
    }

}
