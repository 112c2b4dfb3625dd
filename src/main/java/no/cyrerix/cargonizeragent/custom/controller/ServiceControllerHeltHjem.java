/*
 * Builds and reads the additional-services panel for products whose services match enum constants
 * with carrier "PostNordL". setComponents takes the services offered by the chosen product and
 * lays them out: email, phone and SMS notification panes go in a vertical box, and the
 * cash-on-delivery and insurance panes go beside it in the horizontal box, which becomes the
 * content of the main controller's services pane. The COD and insurance checkbox handlers show
 * their pane, refill its currency box from the selected product and ask the main controller for a
 * freight recalculation. The public getHeltHjemServices reads the checkboxes and fields back into
 * Service objects, flagging blank amounts. Every method relies on the static
 * CustomConsignmentController.instance already being set when FXML loading calls initialize.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.CargonizerServiceAttributes;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;

public class ServiceControllerHeltHjem implements Initializable {

    /**
     * Maps the node id of the COD customer-ID field to the field itself; it is filled once in
     * initialize and handed to setBorderColorOrange together with a grid pane.
     */
    private final Map<String, TextField> cidMap = new HashMap<>();
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
    /**
     * Localised "cash on delivery" label, loaded in initialize and used as the subject of the
     * error message when the COD amount is blank.
     */
    private String cod;
    private final ServicesUtil su = new ServicesUtil();

    @FXML
    private HBox heltHjemHbox;

    @FXML
    private VBox vBox;

    @FXML
    private TitledPane phonePane;

    @FXML
    private TitledPane smsPane;

    @FXML
    private TitledPane emailPane;

    @FXML
    private TitledPane codPane;

    @FXML
    private TitledPane insurancePane;

    @FXML
    private CheckBox phonePaneCB;

    @FXML
    private CheckBox smsCB;

    @FXML
    private CheckBox emailCB;

    @FXML
    private CheckBox codCB;

    @FXML
    private CheckBox insuranceCB;

    @FXML
    private GridPane codGridPane;

    @FXML
    private GridPane insuranceGridPane;

    @FXML
    private TextField codAmountTxt;

    @FXML
    private TextField codCIDTxt;

    @FXML
    private TextField insuranceAmountTxt;

    @FXML
    private ComboBox<CargonizerServiceAttributes> codCurrencyBox;

    @FXML
    private ComboBox<CargonizerServiceAttributes> insuranceCurrencyBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The services pane stays disabled until setComponents finds at least one service, and the
        // COD and insurance contents stay disabled until their checkboxes are ticked.
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
        codPane.getContent().setDisable(true);
        insurancePane.getContent().setDisable(true);
        insurancePane.getContent().setDisable(true);
        cidMap.put(codCIDTxt.getId(), codCIDTxt);
        cod = CustomConsignmentController.instance.messageLanguage.getString("MessageServiceCashOnDelivery");
    }

    /**
     * Both containers must be emptied before setComponents refills them, because JavaFX throws
     * IllegalArgumentException when the same node is added twice to one parent.
     */
    private void clearBox() {
        heltHjemHbox.getChildren().clear();
        vBox.getChildren().clear();
    }

    @FXML
    private void freightCalc(ActionEvent event) {
        freightCalculation();
    }

    /**
     * Also called with a null event from clearHeltHjemService; the event is never read, so that is
     * allowed.
     */
    @FXML
    private void codCBAction(ActionEvent event) {
        if (codCB.isSelected()) {
            ccg.setPaneDisable(codPane, false);
            ccg.setContentExpanded(codPane, true);
            ccg.setBorderColorOrange(cidMap, codGridPane, true);
            // The currency box is refilled on every tick, so it follows whichever product is
            // selected at that moment.
            fillCargonizerServiceAttributes(codCurrencyBox);
            ccg.setPaneVisible(codPane, true);
            // When ticked, freight is recalculated only if the main controller accepts the amount
            // field; when unticked, the else branch recalculates unconditionally after hiding the
            // pane.
            if (CustomConsignmentController.instance.validate(codAmountTxt)) {
                freightCalculation();
            }
        } else {
            ccg.setPaneDisable(codPane, true);
            ccg.setContentExpanded(codPane, false);
            ccg.setBorderColorOrange(cidMap, codGridPane, false);
            ccg.setPaneVisible(codPane, false);
            freightCalculation();
        }
    }

    @FXML
    private void insuranceAction(ActionEvent event) {
        // Mirrors codCBAction for insurance: insuranceGridPane gets the border change and
        // insuranceAmountTxt gates the recalculation.
        if (insuranceCB.isSelected()) {
            ccg.setPaneDisable(insurancePane, false);
            ccg.setContentExpanded(insurancePane, true);
            ccg.setBorderColorOrange(cidMap, insuranceGridPane, true);
            fillCargonizerServiceAttributes(insuranceCurrencyBox);
            ccg.setPaneVisible(insurancePane, true);
            if (CustomConsignmentController.instance.validate(insuranceAmountTxt)) {
                freightCalculation();
            }
        } else {
            ccg.setPaneDisable(insurancePane, true);
            ccg.setContentExpanded(insurancePane, false);
            ccg.setBorderColorOrange(cidMap, insuranceGridPane, false);
            ccg.setPaneVisible(insurancePane, false);
            freightCalculation();
        }
    }

    /**
     * Shared guard for every recalculation in this controller; the main controller's freight
     * calculation runs only when valideFreightCalculation(false) passes.
     */
    private void freightCalculation() {
        if (CustomConsignmentController.instance.valideFreightCalculation(false)) {
            CustomConsignmentController.instance.freightCalculation();
        }
    }

    public void setComponents(List<Service> servicesList) {
        clearBox();
        //If the list has services, show the panes for the HeltHjem services in it,
        //otherwise empty and disable the services pane
        if (servicesList != null && !servicesList.isEmpty()) {
            // Panes are added in the order the services arrive. A service with no matching
            // constant gives null and is skipped, so an unknown service adds nothing.
            for (Service s : servicesList) {
                ServicesEnum service = getHeltHjemServices(s);
                if (service != null) {
                    switch (service) {
                        case ServicePostNordLogistics15NBEMAIL:
                            vBox.getChildren().add(emailPane);
                            break;
                        case ServicePostNordLogistics08NBT:
                            vBox.getChildren().add(phonePane);
                            break;
                        case ServicePostNordLogistics14BSMS:
                            vBox.getChildren().add(smsPane);
                            break;
                        case ServicePostNordLogistics01COD:
                            // The currency box is filled before its pane is shown, so the pane
                            // appears with a currency already chosen.
                            fillCargonizerServiceAttributes(codCurrencyBox);
                            heltHjemHbox.getChildren().add(codPane);
                            break;
                        case ServicePostNordLogistics03Insurance:
                            fillCargonizerServiceAttributes(insuranceCurrencyBox);
                            heltHjemHbox.getChildren().add(insurancePane);
                            break;

                    }
                }
            }
            // The notification column is inserted only when at least one of email, phone or SMS
            // was added, and at index 0 so it sits to the left of the COD and insurance panes.
            if (vBox.getChildren() != null && !vBox.getChildren().isEmpty()) {
                heltHjemHbox.getChildren().add(0, vBox);
            }
            CustomConsignmentController.instance.servicesTitlePane.setContent(heltHjemHbox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            // With no services, the pane loses its content and is disabled and collapsed, so no
            // stale panes from an earlier product remain visible.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Returns the first enum constant whose identifier matches and whose carrier is "PostNordL" (the
     * PostNord Logistics services Helthjem uses, as the switches here read them), or
     * null. A service with a null identifier throws NullPointerException.
     */
    private ServicesEnum getHeltHjemServices(Service s) {
        ServicesEnum selectedService = null;
        for (ServicesEnum x : ServicesEnum.values()) {
            if (s.getIdentifier().equals(x.getIdentifier()) && (x.getCarrier()).equals("PostNordL")) {
                selectedService = x;
                break;
            }
        }
        return selectedService;
    }

    /**
     * Collects the attributes of every service of the product selected in productComboBox, keyed
     * by attribute value, so a value offered by two services appears once and the later one wins.
     * Example: one service with NOK and SEK and another with NOK give two items. The default is
     * the first value the HashMap yields, which is not tied to insertion order.
     */
    private void fillCargonizerServiceAttributes(ComboBox box) {
        box.getItems().clear();
        //Ensure there is no duplication in the currencyList
        Map<String, CargonizerServiceAttributes> valueMap = new HashMap<>();
        // Services without an attribute list are filtered out before their attributes are read.
        CustomConsignmentController.instance.productComboBox.getValue()
                .getServices().stream().filter((s) -> (s.getAttributeList() != null))
                .forEach((s) -> {
                    s.getAttributeList().stream().forEach((ss) -> {
                        valueMap.put(ss.getValue(), ss);
                    });
                });
        List<CargonizerServiceAttributes> valuesList = new ArrayList<>();
        valuesList.addAll(valueMap.values());
        box.getItems().addAll(valuesList);
        box.setValue(valuesList.get(0));
    }

    /**
     * Output order is fixed (email, phone, SMS, COD, insurance), whatever order the user ticked
     * the boxes in.
     */
    public List<Service> getHeltHjemServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();
        // One variable is shared by COD and insurance; the insurance branch resets it so a COD
        // amount is never reused when the insurance field is blank.
        Double amount = null;

        if (emailCB.isSelected()) {
            servicesList.add(sm.getServiceHeltHjem01NotificationEmail());
        }
        if (phonePaneCB.isSelected()) {
            servicesList.add(sm.getServiceHeltHjem04NBT());
        }
        if (smsCB.isSelected()) {
            servicesList.add(sm.getServiceHeltHjem05NBSMS());
        }

        if (codCB.isSelected()) {
            // A blank amount gets the error border and an error message and leaves amount null, so
            // no COD service is added; a filled amount clears the border first.
            if (StringUtils.isNotBlank(codAmountTxt.getText())) {
                cceu.setOrangeRedBorderColorTexField(codAmountTxt, false);
                amount = getDoubleValue(codAmountTxt);
            } else {
                cceu.setOrangeRedBorderColorTexField(codAmountTxt, true);
                cceu.appendErrorMessage(cod, CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            }
            if (amount != null && codCurrencyBox.getValue() != null) {
                // The customer-ID text is passed as it stands, even when it is empty.
                servicesList.add(sm.getServiceHeltHjem02COD(amount, codCurrencyBox.getValue().getValue(), codCIDTxt.getText()));
            }
        }
        if (insuranceCB.isSelected()) {
            amount = null;
            // Same blank-check pattern as COD, but the error message is keyed on the insurance
            // label.
            if (StringUtils.isBlank(insuranceAmountTxt.getText())) {
                cceu.setOrangeRedBorderColorTexField(insuranceAmountTxt, true);
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            } else {
                cceu.setOrangeRedBorderColorTexField(insuranceAmountTxt, false);
                amount = getDoubleValue(insuranceAmountTxt);
            }
            if (amount != null && insuranceCurrencyBox.getValue() != null) {
                servicesList.add(sm.getServiceHeltHjem03Insurance(amount, insuranceCurrencyBox.getValue().getValue()));
            }
        }
        return servicesList;
    }

    /**
     * Parses the text only after vcp.validateInput has processed it; Double.valueOf throws
     * NumberFormatException if the result is not a number.
     */
    private Double getDoubleValue(TextField tf) {
        String validate = vcp.validateInput(tf.getText());
        return Double.valueOf(validate);
    }

    public void clearHeltHjemService() {
        List<GridPane> glist = new ArrayList<>();
        glist.add(codGridPane);
        glist.add(insuranceGridPane);
        // After the shared clear, both checkbox handlers are run again, so each pane's visibility
        // and border match its checkbox state and freight is recalculated.
        ccg.clearServices(heltHjemHbox, glist);
        codCBAction(null);
        insuranceAction(null);
    }
}
