/*
 * Drives the Ringstad transport services panel, with four services: help, indoor delivery, private
 * delivery and thermo. setComponents fills ringstadTransportHBox with the panes of the offered
 * services and installs it as the content of the shared servicesTitlePane of
 * CustomConsignmentController.instance. setValuePatchServices ticks checkboxes from a service
 * list, getServices() reads ticked boxes back into Service objects, and clearService hands the row
 * to CustomConsignmentGUIContentUtil. freightCalc is an FXML action handler that asks the main
 * controller to recalculate freight.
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
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerRingstad implements Initializable {

    @FXML
    private HBox ringstadTransportHBox;
    @FXML
    private TitledPane helpPane, indoorPane, privatePane, thermoPane;
    @FXML
    private CheckBox helpCB, indoorDeliveryCB, privateDeliveryCB, thermoCB;
    private final CustomConsignmentGUIContentUtil consignmentContentUtil = new CustomConsignmentGUIContentUtil();
    private final ServicesUtil servicesUtil = new ServicesUtil();

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        ringstadTransportHBox.getChildren().clear();
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true); // Disable the pane at start
    }

    /**
     * Clears the row, then adds panes in list order. A non-empty list always enables the shared
     * pane, even when no Ringstad service matched and the row stays empty. A null or empty list
     * removes the content, disables the pane and collapses it.
     */
    public void setComponents(List<Service> servicesList) {
        ringstadTransportHBox.getChildren().clear();
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                // Looks the service up with the private getServices(Service) overload here, while
                // setValuePatchServices uses servicesUtil.
                ServicesEnum servicesEnum = getServices(s);
                if (servicesEnum != null) {
                    switch (servicesEnum) {
                        case ServiceRingstad01HM:
                            ringstadTransportHBox.getChildren().add(helpPane);
                            break;
                        case ServiceRingstad02IndoorDelivery:
                            ringstadTransportHBox.getChildren().add(indoorPane);
                            break;
                        case ServiceRingstad03PrivateDelivery:
                            ringstadTransportHBox.getChildren().add(privatePane);
                            break;
                        case ServiceRingstad04Thermo:
                            ringstadTransportHBox.getChildren().add(thermoPane);
                            break;
                        default:
                            break;
                    }
                }
            }

            CustomConsignmentController.instance.servicesTitlePane.setContent(ringstadTransportHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Scans every ServicesEnum constant and returns the first whose identifier equals the
     * service's, or null if none matches. The service's identifier must be non-null, since equals
     * is called on it.
     */
    private ServicesEnum getServices(Service s) {
        ServicesEnum selectedService = null;
        for (ServicesEnum x : ServicesEnum.values()) {
            if (s.getIdentifier().equals(x.getIdentifier())) {
                selectedService = x;
                break;
            }
        }
        return selectedService;
    }

    /**
     * Returns help, indoor, private and thermo in that fixed order for the ticked boxes; the list
     * is empty if none are ticked.
     */
    public List<Service> getServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        if (helpCB.isSelected()) {
            servicesList.add(sm.getServiceRingstad01HM());
        }
        if (indoorDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceRingstad02IndoorDelivery());
        }
        if (privateDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceRingstad03PrivateDelivery());
        }
        if (thermoCB.isSelected()) {
            servicesList.add(sm.getServiceRingstad04Thermo());
        }
        return servicesList;
    }

    /**
     * Ticks the checkbox of each recognised Ringstad service. It never unticks, so earlier ticks
     * remain.
     */
    public void setValuePatchServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum servicesEnum = servicesUtil.getServicesEnum(s);
                if (servicesEnum != null) {
                    switch (servicesEnum) {
                        case ServiceRingstad01HM:
                            helpCB.setSelected(true);
                            break;
                        case ServiceRingstad02IndoorDelivery:
                            indoorDeliveryCB.setSelected(true);
                            break;
                        case ServiceRingstad03PrivateDelivery:
                            privateDeliveryCB.setSelected(true);
                            break;
                        case ServiceRingstad04Thermo:
                            thermoCB.setSelected(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Passes the Ringstad row and a null second argument to the shared content helper.
     */
    public void clearService() {
        consignmentContentUtil.clearServices(ringstadTransportHBox, null);
    }

    /**
     * Bound in FXML. It recalculates freight only when the main controller's validity check,
     * called with false, passes.
     */
    @FXML
    private void freightCalc(ActionEvent event) {
        if (CustomConsignmentController.instance.valideFreightCalculation(false)) {
            CustomConsignmentController.instance.freightCalculation();
        }
    }
}
