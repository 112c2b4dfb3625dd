/*
 * Drives the PostNord services panel of the consignment form. setComponents chooses which service
 * panes appear and splits them across two columns in postNordServicesHBox, which then becomes the
 * content of the shared servicesTitlePane on CustomConsignmentController.instance.
 * setPostNordServices ticks checkboxes from a service list, getPostNordServices turns the ticked
 * boxes back into Service objects, and clearPostNordServices unticks them all. The delivery guide
 * checkbox also shows or hides its own pane and asks the main controller to recalculate freight.
 * CustomConsignmentController.instance must already be set when FXML loading calls initialize,
 * since initialize disables the shared pane.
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
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.postnord.ServicePostNord01DeliveryGuide;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerPostNord implements Initializable {

    @FXML
    private HBox postNordServicesHBox;
    @FXML
    private ComboBox<String> pnDnBox; // Selection box for deliverynote id's
    /**
     * Maps each incoming Service to its ServicesEnum constant; services it returns null for are
     * skipped in both switch loops.
     */
    private final ServicesUtil servicesUtil = new ServicesUtil();
    @FXML
    private TitledPane pnlNBSMSPane, pnlNBMailPane, pnDnPane, letterPane, flexPane, privatePane;
    @FXML
    private TitledPane optionalServicepointPane, noPODPane, heavyPane, containerRentPane, idCheckPane;
    @FXML
    private TitledPane labelQRCBPane, signatureAssurancePane, attendedPane;
    @FXML
    private CheckBox pnlNBSMSCB, pnlNBMailCB, pnDnCB, letterCB, flexCB, privateCB;
    @FXML
    private CheckBox optionalServicepointCB, noPODCB, heavyCB, cbCR06, idCheckCB;
    @FXML
    private CheckBox labelQRCB, signatureAssuranceCB, attendedCB;
    /**
     * The two columns of the panel; addServicePane fills vbox1 with at most three panes and sends
     * the rest, and always the delivery guide pane, to vbox2.
     */
    @FXML
    private VBox vbox1, vbox2;
    private final CustomConsignmentGUIContentUtil consignmentContentUtil = new CustomConsignmentGUIContentUtil();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Starts with an empty row, so no pane shows until setComponents adds the ones the carrier
        // product offers.
        postNordServicesHBox.getChildren().clear();
        // The delivery guide inputs start disabled to match its unticked checkbox; pnDnCBAction
        // enables them when it is ticked.
        pnDnPane.getContent().setDisable(true);
        List<String> drliveryList = getDeliveryNrList();
        pnDnBox.getItems().addAll(drliveryList);
        // Preselects the first id, "71", so the combo box has a value if the guide is ticked
        // before the user picks one.
        pnDnBox.setValue(drliveryList.get(0));
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true); // Disable the pane at start
    }

    private List<String> getDeliveryNrList() { // Static list of delivery guide ids 71-75.
        List<String> drliveryList = new ArrayList<>();
        Integer start = 70;
        int max = 5;
        for (int i = 0; i < max; i++) {
            // The pre-increment runs before the value is added, so the list starts at 71 rather
            // than 70 and ends at 75.
            drliveryList.add((++start).toString());
        }
        return drliveryList;
    }

    /**
     * Handles clicks on the delivery guide checkbox and is also called directly with a null event,
     * which the method never reads. Both branches rerun freight calculation when the validity
     * check passes, so the calculation follows the guide being added or removed.
     */
    @FXML
    private void pnDnCBAction(ActionEvent event) {
        if (pnDnCB.isSelected()) {
            pnDnPane.getContent().setDisable(false);
            pnDnPane.setExpanded(true);
            pnDnPane.getContent().setVisible(true);
            if (CustomConsignmentController.instance.valideFreightCalculation(false)) {
                CustomConsignmentController.instance.freightCalculation();
            }
        } else {
            pnDnPane.getContent().setDisable(true);
            pnDnPane.setExpanded(false);
            pnDnPane.getContent().setVisible(false);
            if (CustomConsignmentController.instance.valideFreightCalculation(false)) {
                CustomConsignmentController.instance.freightCalculation();
            }
        }
    }

    /**
     * Rebuilds the panel from the offered services, clearing the columns first so repeated calls
     * start fresh. A null or empty list removes the content and disables and collapses the shared
     * pane instead.
     */
    public void setComponents(List<Service> servicesList) {
        clearBox();
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum servicesEnum = servicesUtil.getServicesEnum(s);
                if (servicesEnum != null) {
                    switch (servicesEnum) {
                        case ServicePostNordLogistics15NBEMAIL:
                            addServicePane(pnlNBMailPane);
                            break;
                        case ServicePostNord02NotificationLetter:
                            addServicePane(letterPane);
                            break;
                        case ServicePostNordLogistics14BSMS:
                            addServicePane(pnlNBSMSPane);
                            break;
                        case ServicePostNord01DeliveryGuide:
                            addServicePane(pnDnPane);
                            break;
                        case ServicePostNord03FlexChange:
                            addServicePane(flexPane);
                            break;
                        case ServicePostNordLogistics19PrivateReceiver:
                            addServicePane(privatePane);
                            break;
                        case ServicePostNord05DeliveryWithoutPOD:
                            addServicePane(noPODPane);
                            break;
                        case ServicePostNordLogistics27OptionalServicepoint:
                            addServicePane(optionalServicepointPane);
                            break;
                        case ServicePostNordLogistics30SignatureAssurance:
                            addServicePane(signatureAssurancePane);
                            break;
                        case ServicePostNordLogistics32IDCheck:
                            addServicePane(idCheckPane);
                            break;
                        case ServicePostNordLogistics33Heavy:
                            addServicePane(heavyPane);
                            break;
                        case ServicePostNordLogistics34PrintLabelQR:
                            addServicePane(labelQRCBPane);
                            break;
                        case ServicePostNord06ContainerRent:
                            addServicePane(containerRentPane);
                            break;
                        case ServicePostNordLogistics35Attended:
                            addServicePane(attendedPane);
                            break;
                        default:
                            break;
                    }
                }
            }
            // vbox1 goes in at index 0 only if it received panes.
            if (vbox1.getChildren() != null && !vbox1.getChildren().isEmpty()) {
                postNordServicesHBox.getChildren().add(0, vbox1);
            }
            if (vbox2.getChildren() != null && !vbox2.getChildren().isEmpty()) {
                // vbox2 goes at index 1 only when vbox1 is already there; adding at index 1 of an
                // empty child list would throw, so it falls back to index 0.
                if (postNordServicesHBox.getChildren().isEmpty()) {
                    postNordServicesHBox.getChildren().add(0, vbox2);
                } else {
                    postNordServicesHBox.getChildren().add(1, vbox2);
                }
            }
            // Once the list is non-empty, the shared pane is enabled even if no service matched
            // and both columns stay empty.
            CustomConsignmentController.instance.servicesTitlePane.setContent(postNordServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Distributes panes in arrival order. For email, letter, delivery guide, flex and heavy: email
     * and letter fill vbox1 to 2, the guide goes to vbox2, flex brings vbox1 to 3, so heavy goes
     * to vbox2. The id comparison needs a non-null id on the pane passed in.
     */
    private void addServicePane(TitledPane pane) {
        if (vbox1.getChildren().size() < 3) {
            if (pane.getId().equals(pnDnPane.getId())) {
                vbox2.getChildren().add(pane);
            } else {
                vbox1.getChildren().add(pane);
            }
        } else {
            vbox2.getChildren().add(pane);
        }
    }

    /**
     * Empties the row and both columns so a later setComponents call cannot add the same pane to a
     * column twice.
     */
    private void clearBox() {
        postNordServicesHBox.getChildren().clear();
        vbox1.getChildren().clear();
        vbox2.getChildren().clear();
    }

    /**
     * Ticks the checkbox of each recognised service. Old ticks are cleared first only when
     * patchRegCon is true; otherwise they are kept and this only adds. Nothing is ever unticked
     * here.
     */
    public void setPostNordServices(List<Service> servicesList) {
        if (CustomConsignmentController.instance.patchRegCon) {
            clearPostNordServices();
        }
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum servicesEnum = servicesUtil.getServicesEnum(s);
                if (servicesEnum != null) {
                    switch (servicesEnum) {
                        case ServicePostNordLogistics15NBEMAIL:
                            pnlNBMailCB.setSelected(true);
                            break;
                        case ServicePostNord02NotificationLetter:
                            letterCB.setSelected(true);
                            break;
                        case ServicePostNordLogistics14BSMS:
                            pnlNBSMSCB.setSelected(true);
                            break;
                        case ServicePostNord01DeliveryGuide:
                            // Setting the selection in code does not fire the checkbox's action
                            // handler, so pnDnCBAction is called directly to show the guide pane
                            // and rerun freight calculation.
                            setpnDnCBstatus(true);
                            pnDnCBAction(null);
                            // The cast assumes any service mapped to the delivery guide constant
                            // is a ServicePostNord01DeliveryGuide; its delivery number becomes the
                            // combo box value.
                            pnDnBox.setValue(((ServicePostNord01DeliveryGuide) s).getDeliveryNr());
                            break;
                        case ServicePostNord03FlexChange:
                            flexCB.setSelected(true);
                            break;
                        case ServicePostNordLogistics19PrivateReceiver:
                            privateCB.setSelected(true);
                            break;
                        case ServicePostNord05DeliveryWithoutPOD:
                            noPODCB.setSelected(true);
                            break;
                        case ServicePostNordLogistics27OptionalServicepoint:
                            optionalServicepointCB.setSelected(true);
                            break;
                        case ServicePostNordLogistics30SignatureAssurance:
                            signatureAssuranceCB.setSelected(true);
                            break;
                        case ServicePostNordLogistics32IDCheck:
                            idCheckCB.setSelected(true);
                            break;
                        case ServicePostNordLogistics33Heavy:
                            heavyCB.setSelected(true);
                            break;
                        case ServicePostNordLogistics34PrintLabelQR:
                            labelQRCB.setSelected(true);
                            break;
                        case ServicePostNord06ContainerRent:
                            cbCR06.setSelected(true);
                            break;
                        case ServicePostNordLogistics35Attended:
                            attendedCB.setSelected(true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Builds a new list in a fixed order, starting with the delivery guide and its selected combo
     * value, whatever order the services were set in. If nothing is ticked the list is empty.
     */
    public List<Service> getPostNordServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        if (pnDnCB.isSelected()) {
            servicesList.add(sm.getServicePostNordShippingGuide(pnDnBox.getValue()));
        }
        if (pnlNBSMSCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics14NBSMS());
        }
        if (pnlNBMailCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics15NBMAIL());
        }
        if (letterCB.isSelected()) {
            servicesList.add(sm.getServicePostNord02NotificationLetter());
        }
        if (flexCB.isSelected()) {
            servicesList.add(sm.getServicePostNord03FlexChange());
        }
        if (privateCB.isSelected()) {
            servicesList.add(sm.getServicePostNord04PrivateReciver());
        }
        if (noPODCB.isSelected()) {
            servicesList.add(sm.getServicePostNord05DeliveryWithoutPOD());
        }
        if (optionalServicepointCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics27OptionalServicepoint());
        }
        if (signatureAssuranceCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics30SAController());
        }
        if (idCheckCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics32IDCheck());
        }
        if (heavyCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics33Heavy());
        }
        if (labelQRCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics34PrintLabelQR());
        }
        if (cbCR06.isSelected()) {
            servicesList.add(sm.getServicePostNord06ContainerRent());
        }
        if (attendedCB.isSelected()) {
            servicesList.add(sm.getServicePostNordLogistics35Attended());
        }
        return servicesList;
    }

    // Clears selection / marks
    public void clearPostNordServices() {
        // Unticking the guide and then running its handler hides the guide pane and may trigger
        // freight recalculation before the other boxes are cleared.
        setpnDnCBstatus(false);
        pnDnCBAction(null);
        pnlNBSMSCB.setSelected(false);
        pnlNBMailCB.setSelected(false);
        letterCB.setSelected(false);
        flexCB.setSelected(false);
        privateCB.setSelected(false);
        noPODCB.setSelected(false);
        heavyCB.setSelected(false);
        optionalServicepointCB.setSelected(false);
        signatureAssuranceCB.setSelected(false);
        idCheckCB.setSelected(false);
        labelQRCB.setSelected(false);
        cbCR06.setSelected(false);
        attendedCB.setSelected(false);
    }

    // Sets the delivery guide checkbox selection
    private void setpnDnCBstatus(boolean pnDnCBUnselect) {
        // Despite the parameter name, passing true ticks the checkbox and false unticks it.
        pnDnCB.setSelected(pnDnCBUnselect);
    }


    @FXML
    private void freightCalc(ActionEvent event) {
    }

}
