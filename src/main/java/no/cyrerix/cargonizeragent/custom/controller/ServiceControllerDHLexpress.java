/*
 * Shows and collects the DHL Express service options of the custom consignment form, working
 * against the shared CustomConsignmentController.instance for the selected product, sender,
 * carrier customer number, messages and the services title pane. After initialize, setComponents
 * puts a pane into the form for each service the product offers and fills the currency boxes, so
 * it must run before saved services are restored. setDHLexpressServices writes saved services back
 * into checkboxes and fields. getDHLexpressServices turns the ticked boxes into Service objects.
 * clearDHLexpressServices resets everything. The electronic invoice data is edited in a separate
 * modal dialog and kept between calls in one shared field.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CargonizerServiceAttributes;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL02Insurance;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL04CustomsValue;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL07Pickup;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * Controller class for services where the carriers is DHLexpress
 *
 *
 */
public class ServiceControllerDHLexpress implements Initializable {

    /**
     * Maps each incoming Service to a ServicesEnum constant, which drives every switch here;
     * services it maps to null are skipped.
     */
    private final ServicesUtil su = new ServicesUtil();
    @FXML
    private HBox dhlExpressServicesHBox;
    @FXML
    private VBox dhlExpressServicesVBox;
    @FXML
    private VBox dhlExpressServicesVBox1;
    @FXML
    private VBox dhlExpressServicesVBox2;
    @FXML
    private TitledPane dhlDutiesPane;
    @FXML
    private TitledPane dhlNatrualPane;
    @FXML
    private TitledPane dhlnsurancePane;
    @FXML
    private TitledPane dhlCustomsValuePane;
    @FXML
    private TitledPane dhlPaperlessTradePane;
    @FXML
    private TitledPane dhlReturnPane;
    @FXML
    private TitledPane pickupPane;
    @FXML
    private TitledPane dhl08Pane;
    @FXML
    private TitledPane dhl09Pane;
    @FXML
    private TitledPane dhl10Pane;

    /**
     * The checkboxes are what getDHLexpressServices reads. Calling setSelected does not fire their
     * onAction handlers, so code that ticks them directly calls the matching Action method itself
     * to update the panes.
     */
    @FXML
    public CheckBox dhlDutiesCB;
    @FXML
    public CheckBox dhlNatrualCB;
    @FXML
    public CheckBox dhlnsuranceCB;
    @FXML
    public CheckBox dhlCustomsValueCB;
    @FXML
    public CheckBox dhlPaperlessTradeCB;
    @FXML
    public CheckBox dhlReturnCB;
    @FXML
    public CheckBox pickupCB;
    @FXML
    public CheckBox dhl08CB;
    @FXML
    public CheckBox dhl09CB;
    @FXML
    public CheckBox dhl10CB;

    @FXML
    private TextField dhlnsuranceAmountTxt;
    @FXML
    private TextField dhlCustomsValueAmountTxt;
    @FXML
    private TextField dhlCustomsValueCNTxt;
    @FXML
    private TextField locTxt;
    @FXML
    private TextField insTxt;

    @FXML
    private ComboBox<CargonizerServiceAttributes> dhlInsuranceCurrencyBox;
    @FXML
    private ComboBox<CargonizerServiceAttributes> dhlICustomsValueCurrencyBox;

    @FXML
    private GridPane dhlnsuranceGridPane;
    @FXML
    private GridPane dhlnCustomsValueGridPane;

    /**
     * Helper that toggles pane disable, expansion, visibility and the orange border as a group, so
     * a service pane always follows its checkbox.
     */
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
    /**
     * Working value for fillCargonizerServiceAttributes only. It is a field because the match is
     * found inside a lambda, and a lambda cannot reassign a local variable.
     */
    private CargonizerServiceAttributes selectedValue;

    @FXML
    private DatePicker pickupDatePicker;
    @FXML
    private ComboBox<String> timeComboHour;
    @FXML
    private ComboBox<String> timeComboMinute;
    @FXML
    private ComboBox<String> locComboHour;
    @FXML
    private ComboBox<String> locComboMinute;
    @FXML
    private GridPane pickupGridPane;

    private final TimeMinuteUtil tmu = new TimeMinuteUtil();

    private String typeExport = "type_of_export";
    /**
     * Attribute id that marks a currency option in the attribute list of a product service.
     */
    private String currency = "currency";
    /**
     * Electronic invoice data kept across calls. setDHLPatchServices fills it, the DHL08 dialog
     * edits it and returns it, getDHLexpressServices adds it as it is, and clearDHLexpressServices
     * sets it to null.
     */
    private ServiceDHL08ElectronicInvoice serviceDHL08ElectronicInvoice;
    
    @FXML
    public Button openDHL08Button;
    /**
     * While true, dhl08Action ignores checkbox events. The open button handler sets it, and it
     * goes back to false once the dialog closes.
     */
    public boolean openDHL08ButtonAction;

    /**
     * Called where initialized
     *
     * @param location
     * @param resources
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        //clear all from ServicesGroup, Any change of Product New services will be added
        dhlExpressServicesHBox.getChildren().clear();
        dhlExpressServicesVBox.getChildren().clear();
        dhlExpressServicesVBox1.getChildren().clear();
        dhlExpressServicesVBox2.getChildren().clear();
        // The insurance fields stay inert until the insurance checkbox enables the pane.
        dhlnsurancePane.getContent().setDisable(true);
        // The services section of the main form stays disabled until setComponents finds at least
        // one service to show.
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
        // The invoice button appears only after the invoice checkbox is ticked or saved invoice
        // data is restored.
        openDHL08Button.setVisible(false);
        openDHL08ButtonAction = false;
    }

    @FXML
    private void dhlnsuranceCBAction(ActionEvent event) {
        // Shows and enables the pane when ticked and hides it when unticked. The event is unused,
        // so restore and clear code call this with null to bring the pane in line with the
        // checkbox.
        if (dhlnsuranceCB.isSelected()) {
            ccg.setPaneDisable(dhlnsurancePane, false);
            ccg.setContentExpanded(dhlnsurancePane, true);
            ccg.setBorderColorOrange(null, dhlnsuranceGridPane, true);
            ccg.setPaneVisible(dhlnsurancePane, true);
            //set default value
            if (dhlInsuranceCurrencyBox.getValue() == null) {
                fillCargonizerServiceAttributes(dhlInsuranceCurrencyBox, true, "NO");
            }
        } else {
            ccg.setPaneDisable(dhlnsurancePane, true);
            ccg.setContentExpanded(dhlnsurancePane, false);
            ccg.setBorderColorOrange(null, dhlnsuranceGridPane, false);
            ccg.setPaneVisible(dhlnsurancePane, false);
        }
    }

    @FXML
    private void dhlCustomsValueCBAction(ActionEvent event) {
        if (dhlCustomsValueCB.isSelected()) {
            ccg.setPaneDisable(dhlCustomsValuePane, false);
            ccg.setContentExpanded(dhlCustomsValuePane, true);
            ccg.setBorderColorOrange(null, dhlnCustomsValueGridPane, true);
            // The customer number field gets its white border back each time the pane opens, which
            // clears any earlier highlight.
            dhlCustomsValueCNTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            ccg.setPaneVisible(dhlCustomsValuePane, true);
            //set default value
            if (dhlICustomsValueCurrencyBox.getValue() == null) {
                fillCargonizerServiceAttributes(dhlICustomsValueCurrencyBox, true, "NO");
            }
            // Fills in the carrier customer number chosen on the main form only when the field is
            // blank, so a restored number survives. This needs a value selected in that combo.
            if (StringUtils.isBlank(dhlCustomsValueCNTxt.getText())) {
                dhlCustomsValueCNTxt.setText(CustomConsignmentController.instance.carrierCustomerNrComboBox.getValue().getNumber());
            }
        } else {
            ccg.setPaneDisable(dhlCustomsValuePane, true);
            ccg.setContentExpanded(dhlCustomsValuePane, false);
            ccg.setBorderColorOrange(null, dhlnCustomsValueGridPane, false);
            ccg.setPaneVisible(dhlCustomsValuePane, false);
        }
    }

    /**
     * populate control with carriers services (managership)
     *
     * @param servicesList
     */
    public void setComponents(List<Service> servicesList) {
        // A null or empty list takes the else branch, which removes and collapses the services
        // section.
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                // Find matching ServicesEnum object
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    // Each case puts its pane into one of three columns: vBox for services with
                    // only a checkbox, VBox1 for insurance and customs value (amount plus
                    // currency), and VBox2 for pickup. A constant with no case here adds nothing.
                    switch (dse) {
                        case ServiceDHL01DTP:
                            dhlExpressServicesVBox.getChildren().add(dhlDutiesPane);
                            break;
                        case ServiceDHL02Insurance:
                            // With setValue false the box simply gets its first entry; the "NO" id
                            // is not used for matching on this path.
                            fillCargonizerServiceAttributes(dhlInsuranceCurrencyBox, false, "NO");
                            dhlExpressServicesVBox1.getChildren().add(dhlnsurancePane);
                            break;
                        case ServiceDHL03NeutralDelivery:
                            dhlExpressServicesVBox.getChildren().add(dhlNatrualPane);
                            break;
                        case ServiceDHL04CustomsValue:
                            fillCargonizerServiceAttributes(dhlICustomsValueCurrencyBox, false, "NO");
                            dhlExpressServicesVBox1.getChildren().add(dhlCustomsValuePane);
                            break;
                        case ServiceDHL05PaperlessTrade:
                            dhlExpressServicesVBox.getChildren().add(dhlPaperlessTradePane);
                            break;
                        case ServiceDHL06Return:
                            dhlExpressServicesVBox.getChildren().add(dhlReturnPane);
                            break;
                        case ServiceDHL07Pickup:
                            // A leading null entry lets the user leave hour or minute empty.
                            // getDHLexpressServices treats null as not set. The same two lists
                            // fill both the pickup-time and the location-close combos.
                            List<String> hourList = tmu.getHourList();
                            hourList.add(0, null);
                            List<String> minuteList = tmu.getMinuteList();
                            minuteList.add(0, null);

                            locComboHour.getItems().addAll(hourList);
                            locComboMinute.getItems().addAll(minuteList);

                            timeComboHour.getItems().addAll(hourList);
                            timeComboMinute.getItems().addAll(minuteList);

                            dhlExpressServicesVBox2.getChildren().add(pickupPane);
                            break;
                        case ServiceDHL08ElectronicInvoice:
                            dhlExpressServicesVBox.getChildren().add(dhl08Pane);
                            break;
                        case ServiceDHL09LithiumPI967II:
                            dhlExpressServicesVBox.getChildren().add(dhl09Pane);
                            break;
                        case ServiceDHL10LithiumPI970II:
                            dhlExpressServicesVBox.getChildren().add(dhl10Pane);
                            break;
                    }
                }
            }

            // Inserts only the columns that have content and keeps their order. Example: when all
            // three have panes and the HBox is empty, vBox goes to 0, VBox1 to 1 and VBox2 to 2.
            // Without vBox, VBox1 goes to 0 and VBox2 to 1.
            int index = dhlExpressServicesHBox.getChildren().size();
            //Add selection HBox to services group panel
            if (dhlExpressServicesVBox.getChildren() != null && !dhlExpressServicesVBox.getChildren().isEmpty()) {
                dhlExpressServicesHBox.getChildren().add(0, dhlExpressServicesVBox);
                index++;
            }

            if (dhlExpressServicesVBox1.getChildren() != null && !dhlExpressServicesVBox1.getChildren().isEmpty()) {
                dhlExpressServicesHBox.getChildren().add(index, dhlExpressServicesVBox1);
                index++;
            }

            if (dhlExpressServicesVBox2.getChildren() != null && !dhlExpressServicesVBox2.getChildren().isEmpty()) {
                dhlExpressServicesHBox.getChildren().add(index, dhlExpressServicesVBox2);
            }

            // The assembled HBox becomes the content of the main form's services pane, and that
            // pane is enabled.
            CustomConsignmentController.instance.servicesTitlePane.setContent(dhlExpressServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            // No services
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * loop through the product services to find currency values to populate control
     *
     * @param box
     * @param setValue
     * @param id
     */
    private void fillCargonizerServiceAttributes(ComboBox box, boolean setValue, String id) {
        //clear box listed items
        box.getItems().clear();
        // Reset so that a match from an earlier call cannot carry over into this box.
        selectedValue = null;
        //loop throug services
        Map<String, CargonizerServiceAttributes> valueMap = new HashMap<>();
        // Reads the services of the product selected on the main form and skips services without
        // attributes. The map is keyed by currency value, so a currency offered by several
        // services appears once, and the attribute seen last is the one kept.
        CustomConsignmentController.instance.productComboBox.getValue().getServices().stream()
                .filter(s -> s.getAttributeList() != null)
                .forEach(s -> s.getAttributeList().stream().forEach(ss -> {
                    if (ss.getId().equals(currency)) {
                        //add to SelectValue map
                        valueMap.put(ss.getValue(), ss);
                        //check current is selected
                        if (setValue && id.toUpperCase().equals(ss.getValue().toUpperCase())) {
                            selectedValue = ss;
                        }
                    }
                }));
        //convert SelectValue map to list
        List<CargonizerServiceAttributes> valuesList = new ArrayList<>();
        // The list follows HashMap iteration order, not the product's order, so "first in list" is
        // not necessarily the first currency the product offers.
        valuesList.addAll(valueMap.values());
        //add selectValue list to control
        box.getItems().addAll(valuesList);

        // Picks the matched currency, or otherwise the first entry. get(0) needs at least one
        // currency attribute on the product; with none it throws IndexOutOfBoundsException.
        if (setValue) {
            if (selectedValue == null) {
                //default to first in list
                box.setValue(valuesList.get(0));
            } else {
                box.setValue(selectedValue);
            }
        } else {
            //default to first in list
            box.setValue(valuesList.get(0));
        }
    }

    /**
     * set saved tracked DHLexpress service
     *
     * @param servicesList
     */
    public void setDHLexpressServices(List<Service> servicesList) {
        // Restores saved services into the controls by ticking checkboxes, filling fields and then
        // calling the Action methods so the panes match.
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                // Find matching ServicesEnum object
                ServicesEnum dse = su.getServicesEnum(s);
                if (dse != null) {
                    // For a service whose enum reports isMapping false while patchRegCon is set,
                    // the whole list goes to setDHLPatchServices. That can happen once per such
                    // service, but each run makes the same assignments, so the result is the same.
                    if (CustomConsignmentController.instance.patchRegCon && !dse.isMapping()) {
                        setDHLPatchServices(servicesList);
                    } else {
                        // This switch has no cases for the 08, 09 and 10 services, so on this path
                        // they are not restored.
                        switch (dse) {
                            case ServiceDHL01DTP:
                                dhlDutiesCB.setSelected(true);
                                break;
                            case ServiceDHL02Insurance:
                                // The currency box is filled with the saved currency first. The
                                // later dhlnsuranceCBAction then sees a non-null value and does
                                // not replace it with the default.
                                String insuranceValue = ((ServiceDHL02Insurance) s).getCurrency();
                                fillCargonizerServiceAttributes(dhlInsuranceCurrencyBox, true, insuranceValue);
                                Double amount = ((ServiceDHL02Insurance) s).getAmount();
                                // Shows the Double in its toString form, so a saved 1500 appears
                                // as "1500.0". The saved amount must not be null.
                                dhlnsuranceAmountTxt.setText(amount.toString());
                                dhlnsuranceCB.setSelected(true);
                                dhlnsuranceCBAction(null);
                                break;
                            case ServiceDHL03NeutralDelivery:
                                dhlNatrualCB.setSelected(true);
                                break;
                            case ServiceDHL04CustomsValue:
                                Double customsValueAmount = ((ServiceDHL04CustomsValue) s).getAmount();
                                dhlCustomsValueAmountTxt.setText(customsValueAmount.toString());
                                // The customer number is set before dhlCustomsValueCBAction runs,
                                // so a non-blank saved number is not overwritten with the main
                                // form's number.
                                dhlCustomsValueCNTxt.setText(((ServiceDHL04CustomsValue) s).getPaidByCustno());
                                String customValue = ((ServiceDHL04CustomsValue) s).getCurrency();
                                fillCargonizerServiceAttributes(dhlICustomsValueCurrencyBox, true, customValue);
                                dhlCustomsValueCB.setSelected(true);
                                dhlCustomsValueCBAction(null);
                                break;
                            case ServiceDHL05PaperlessTrade:
                                dhlPaperlessTradeCB.setSelected(true);
                                break;
                            case ServiceDHL06Return:
                                dhlReturnCB.setSelected(true);
                                // Matches what returnCBAction does when the return box is ticked.
                                CustomConsignmentController.instance.ccg.clearCustomReturn(false);
                                break;
                            case ServiceDHL07Pickup:
                                pickupCB.setSelected(true);
                                // Fields are restored only when a pickup time was saved. Otherwise
                                // the checkbox is ticked but pickupCBAction is not called, so the
                                // pane state is left as it was.
                                if (StringUtils.isNotBlank(((ServiceDHL07Pickup) s).getTime())) {
                                    String formatDate = ((ServiceDHL07Pickup) s).getTime();

                                    // The saved time must look like yyyy-MM-dd'T'HH:mm; any other
                                    // text makes parse throw DateTimeParseException.
                                    DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
                                    LocalDateTime dateTime = LocalDateTime.parse(formatDate, format);
                                    LocalDate dateFromDateTime = dateTime.toLocalDate();
                                    pickupDatePicker.setValue(dateFromDateTime);

                                    // %02d pads to two digits, so hour 9 becomes "09" and minute 5
                                    // becomes "05".
                                    String hourTime = String.format("%02d", dateTime.getHour());
                                    timeComboHour.setValue(hourTime);
                                    String minuteTime = String.format("%02d", dateTime.getMinute());
                                    timeComboMinute.setValue(minuteTime);

                                    locTxt.setText(((ServiceDHL07Pickup) s).getLocation());

                                    String closeTime = ((ServiceDHL07Pickup) s).getLocationCloseTime();
                                    // Expects closeTime in the HH:mm form that
                                    // getDHLexpressServices builds. "17:30" gives h "17" and m
                                    // "30", and the separator at index 2 is skipped. A string
                                    // shorter than five characters makes charAt throw.
                                    final String h = String.valueOf(closeTime.charAt(0)) + String.valueOf(closeTime.charAt(1));
                                    final String m = String.valueOf(closeTime.charAt(3)) + String.valueOf(closeTime.charAt(4));
                                    locComboHour.setValue(h);
                                    locComboMinute.setValue(m);

                                    insTxt.setText(((ServiceDHL07Pickup) s).getInstructions());
                                    //set on GUI
                                    pickupCBAction(null);
                                }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Search for DHLexpress services and add to GUI
     *
     * @param servicesList
     */
    private void setDHLPatchServices(List<Service> servicesList) {
        // Handles only the invoice and the two lithium services, walking the whole list each time
        // it is called.
        for (Service s : servicesList) {
            // Find matching ServicesEnum object
            ServicesEnum bse = su.getServicesEnum(s);
            if (bse != null) {
                switch (bse) {
                    case ServiceDHL08ElectronicInvoice:
                        dhl08CB.setSelected(true);
                        openDHL08Button.setVisible(true);
                        // Keeps the existing object when there is one, so the dialog and
                        // getDHLexpressServices go on working with the same instance.
                        if (serviceDHL08ElectronicInvoice == null) {
                            serviceDHL08ElectronicInvoice = new ServiceDHL08ElectronicInvoice();
                        }
                        // Copies every saved field into the shared object one by one, instead of
                        // keeping the saved instance in the field.
                        serviceDHL08ElectronicInvoice.setReason_for_export(((ServiceDHL08ElectronicInvoice) s).getReason_for_export());
                        serviceDHL08ElectronicInvoice.setType_of_export(((ServiceDHL08ElectronicInvoice) s).getType_of_export());
                        serviceDHL08ElectronicInvoice.setConsignor_eori_no(((ServiceDHL08ElectronicInvoice) s).getConsignor_eori_no());
                        serviceDHL08ElectronicInvoice.setConsignor_tax_id_vat_no(((ServiceDHL08ElectronicInvoice) s).getConsignor_tax_id_vat_no());
                        serviceDHL08ElectronicInvoice.setConsignee_tax_id_vat_no(((ServiceDHL08ElectronicInvoice) s).getConsignee_tax_id_vat_no());
                        serviceDHL08ElectronicInvoice.setBank_inn(((ServiceDHL08ElectronicInvoice) s).getBank_inn());
                        serviceDHL08ElectronicInvoice.setBank_name(((ServiceDHL08ElectronicInvoice) s).getBank_name());
                        serviceDHL08ElectronicInvoice.setBank_ogrn(((ServiceDHL08ElectronicInvoice) s).getBank_ogrn());
                        serviceDHL08ElectronicInvoice.setBank_okpo(((ServiceDHL08ElectronicInvoice) s).getBank_okpo());
                        serviceDHL08ElectronicInvoice.setBank_kpp(((ServiceDHL08ElectronicInvoice) s).getBank_kpp());
                        serviceDHL08ElectronicInvoice.setBank_settlement_account_usd_eur(((ServiceDHL08ElectronicInvoice) s).getBank_settlement_account_usd_eur());
                        serviceDHL08ElectronicInvoice.setBank_settlement_account_rur(((ServiceDHL08ElectronicInvoice) s).getBank_settlement_account_rur());
                        serviceDHL08ElectronicInvoice.setBilled_to_name(((ServiceDHL08ElectronicInvoice) s).getBilled_to_name());
                        serviceDHL08ElectronicInvoice.setBilled_to_address1(((ServiceDHL08ElectronicInvoice) s).getBilled_to_address1());
                        serviceDHL08ElectronicInvoice.setBilled_to_address2(((ServiceDHL08ElectronicInvoice) s).getBilled_to_address2());
                        serviceDHL08ElectronicInvoice.setBilled_to_country(((ServiceDHL08ElectronicInvoice) s).getBilled_to_country());
                        serviceDHL08ElectronicInvoice.setBilled_to_postcode(((ServiceDHL08ElectronicInvoice) s).getBilled_to_postcode());
                        serviceDHL08ElectronicInvoice.setBilled_to_city(((ServiceDHL08ElectronicInvoice) s).getBilled_to_city());
                        serviceDHL08ElectronicInvoice.setBilled_to_phone(((ServiceDHL08ElectronicInvoice) s).getBilled_to_phone());
                        serviceDHL08ElectronicInvoice.setBilled_to_tax_id_vat_no(((ServiceDHL08ElectronicInvoice) s).getBilled_to_tax_id_vat_no());
                        serviceDHL08ElectronicInvoice.setExporter_id(((ServiceDHL08ElectronicInvoice) s).getExporter_id());
                        serviceDHL08ElectronicInvoice.setInvoice_number(((ServiceDHL08ElectronicInvoice) s).getInvoice_number());
                        serviceDHL08ElectronicInvoice.setExporter_code(((ServiceDHL08ElectronicInvoice) s).getExporter_code());
                        serviceDHL08ElectronicInvoice.setOther_remarks(((ServiceDHL08ElectronicInvoice) s).getOther_remarks());
                        serviceDHL08ElectronicInvoice.setOther_charges(((ServiceDHL08ElectronicInvoice) s).getOther_charges());
                        serviceDHL08ElectronicInvoice.setFreight_cost(((ServiceDHL08ElectronicInvoice) s).getFreight_cost());
                        serviceDHL08ElectronicInvoice.setInsurance_cost(((ServiceDHL08ElectronicInvoice) s).getInsurance_cost());
                        serviceDHL08ElectronicInvoice.setCurrency_code(((ServiceDHL08ElectronicInvoice) s).getCurrency_code());
                        serviceDHL08ElectronicInvoice.setTerms_of_payment(((ServiceDHL08ElectronicInvoice) s).getTerms_of_payment());
                        serviceDHL08ElectronicInvoice.setPayer_of_gst_vat(((ServiceDHL08ElectronicInvoice) s).getPayer_of_gst_vat());
                        serviceDHL08ElectronicInvoice.setDuty_taxes_acct(((ServiceDHL08ElectronicInvoice) s).getDuty_taxes_acct());
                        serviceDHL08ElectronicInvoice.setDuty_tax_billing_service(((ServiceDHL08ElectronicInvoice) s).getDuty_tax_billing_service());
                        serviceDHL08ElectronicInvoice.setRequiere_pedimento(((ServiceDHL08ElectronicInvoice) s).getRequiere_pedimento());
                        serviceDHL08ElectronicInvoice.setUltimate_consignee(((ServiceDHL08ElectronicInvoice) s).getUltimate_consignee());
                        serviceDHL08ElectronicInvoice.setExemption_citation(((ServiceDHL08ElectronicInvoice) s).getExemption_citation());
                        serviceDHL08ElectronicInvoice.setType_of_invoice(((ServiceDHL08ElectronicInvoice) s).getType_of_invoice());
                        serviceDHL08ElectronicInvoice.setEea_declaration(((ServiceDHL08ElectronicInvoice) s).getEea_declaration());
                        serviceDHL08ElectronicInvoice.setAuthorization_number(((ServiceDHL08ElectronicInvoice) s).getAuthorization_number());
                        serviceDHL08ElectronicInvoice.setItemsList(((ServiceDHL08ElectronicInvoice) s).getItemsList());
                        break;
                    case ServiceDHL09LithiumPI967II:
                        dhl09CB.setSelected(true);
                        break;
                    case ServiceDHL10LithiumPI970II:
                        dhl10CB.setSelected(true);
                        break;
                }
            }
        }
    }

    /**
     * get DHLexpress selected services
     *
     * @return the selected services
     */
    public List<Service> getDHLexpressServices() {
        // Builds the services in a fixed order from the ticked boxes. Problems go into the local
        // message helper and highlighted fields rather than exceptions, and a service with missing
        // required input is left out.
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();

        if (dhlDutiesCB.isSelected()) {
            servicesList.add(sm.getServiceDHL01DutiesTaxiesPaid());
        }

        if (dhlNatrualCB.isSelected()) {
            servicesList.add(sm.getServiceDHL03NeutralDelivery());
        }

        // Insurance needs an amount. A blank field turns red, an insurance-amount message is
        // recorded, and no insurance service is added.
        if (dhlnsuranceCB.isSelected()) {
            Double amount = null;
            if (StringUtils.isNotBlank(dhlnsuranceAmountTxt.getText())) {
                String validate = vcp.validateInput(dhlnsuranceAmountTxt.getText());
                cceu.setOrangeRedBorderColorTexField(dhlnsuranceAmountTxt, false);
                // The text returned by validateInput is parsed with Double.valueOf, which throws
                // NumberFormatException on text it cannot parse.
                amount = Double.valueOf(validate);
            } else {
                cceu.setOrangeRedBorderColorTexField(dhlnsuranceAmountTxt, true);
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            }
            if (amount != null) {
                // Needs a currency chosen in the box, which setComponents and the checkbox action
                // make sure of.
                servicesList.add(sm.getServiceDHL02Insurance(amount, dhlInsuranceCurrencyBox.getValue().getValue()));
            }
        }

        if (dhlCustomsValueCB.isSelected()) {
            Double amount = null;
            // The customer number is sent as an empty string when the field is blank; only the
            // amount is required.
            String customernr = "";
            if (StringUtils.isNotBlank(dhlCustomsValueAmountTxt.getText())) {
                String validate = vcp.validateInput(dhlCustomsValueAmountTxt.getText());
                cceu.setOrangeRedBorderColorTexField(dhlCustomsValueAmountTxt, false);
                amount = Double.valueOf(validate);
            } else {
                cceu.setOrangeRedBorderColorTexField(dhlCustomsValueAmountTxt, true);
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceCustomsValue"), CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            }
            if (StringUtils.isNotBlank(dhlCustomsValueCNTxt.getText())) {
                customernr = dhlCustomsValueCNTxt.getText();
            }
            if (amount != null) {
                servicesList.add(sm.getServiceDHL04CustomsValue(amount, dhlICustomsValueCurrencyBox.getValue().getValue(), customernr));
            }
        }

        if (dhlPaperlessTradeCB.isSelected()) {
            servicesList.add(sm.getServiceDHL05PaperlessTrade());
        }

        if (dhlReturnCB.isSelected()) {
            servicesList.add(sm.getServiceDHL06Return());
        }

        if (dhl09CB.isSelected()) {
            servicesList.add(sm.getServiceDHL09LithiumPI967II());
        }

        if (dhl10CB.isSelected()) {
            servicesList.add(sm.getServiceDHL10LithiumPI970II());
        }

        if (pickupCB.isSelected()) {
            // Pickup needs a sender phone. Without one, two messages are recorded and no pickup
            // service is added; pickupCBAction uses the same rule when the box is ticked.
            if (StringUtils.isBlank(CustomConsignmentController.instance.senderCombo.getValue().getPhone())) {
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("TitleServiceDHLPickup"), CustomConsignmentController.instance.messageLanguage.getString("PhoneMissing"));
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("TitleServiceDHLPickup"), CustomConsignmentController.instance.messageLanguage.getString("PhoneMissing2"));
            } else {
                // Both strings stay empty when their inputs are missing, and the service is still
                // added with those empty values.
                String dateTimeString = "";
                String locationCloseTime = "";
                if (pickupDatePicker.getValue() != null) {
                    if (timeComboHour.getValue() != null && timeComboMinute.getValue() != null) {
                        // Joins the ISO date text directly with the two-digit hour and minute, for
                        // example the date followed by "09" and "30", and then has TimeUtil turn
                        // that into its ISO 8601 form. A date with no hour or minute records a
                        // time message instead.
                        dateTimeString = pickupDatePicker.getValue().format(DateTimeFormatter.ISO_DATE) + timeComboHour.getValue() + timeComboMinute.getValue();
                        dateTimeString = TimeUtil.formatTimeStandardISO8601(dateTimeString);
                    } else {
                        cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("TitleServiceDHLPickup"), CustomConsignmentController.instance.messageLanguage.getString("TimeLabel"));
                    }
                }

                if (locComboHour.getValue() != null && locComboMinute.getValue() != null) {
                    // Produces the HH:mm shape that setDHLexpressServices reads back by character
                    // position.
                    locationCloseTime = locComboHour.getValue() + ":" + locComboMinute.getValue();
                }
                servicesList.add(sm.getServiceDHL07Pickup(dateTimeString, locTxt.getText(), locationCloseTime, insTxt.getText()));
            }
        }

        if (dhl08CB.isSelected()) {
            // Adds the shared invoice instance itself, so later edits to that object also change
            // the returned entry.
            servicesList.add(serviceDHL08ElectronicInvoice);           
        }
        return servicesList;
    }

    /**
     * clear all DHLexpress selected services
     *
     */
    public void clearDHLexpressServices() {
        // These grids are cleared along with the services HBox.
        List<GridPane> glist = new ArrayList<>();
        glist.add(dhlnsuranceGridPane);
        glist.add(dhlnCustomsValueGridPane);
        glist.add(pickupGridPane);

        ccg.clearServices(dhlExpressServicesHBox, glist);
        // resets
        dhlnsuranceCBAction(null);
        dhlCustomsValueCBAction(null);
        // The date picker is reset directly, because pickup restore and output both depend on it.
        pickupDatePicker.setValue(null);
        pickupCBAction(null);
        // Drops the invoice data so that a new consignment starts without it.
        serviceDHL08ElectronicInvoice = null;
        openDHL08Button.setVisible(false);
    }

    /**
     * Open return package dialog (GUI)
     *
     * @param event
     */
    @FXML
    private void returnCBAction(ActionEvent event) {
        // Ticking return clears the main form's custom return. Unticking shows the main
        // return-package checkbox and button again.
        boolean status = dhlReturnCB.isSelected();
        if (status) {
            CustomConsignmentController.instance.ccg.clearCustomReturn(false);
        } else {
            CustomConsignmentController.instance.returnPackageCbox.setVisible(true);
            CustomConsignmentController.instance.returnPackageButton.setVisible(true);
        }
    }

    /**
     * Show GUI pickup selection
     *
     * @param event
     */
    @FXML
    private void pickupCBAction(ActionEvent event) {
        // Ticking pickup requires a sender phone. Without one, an error alert is shown and the box
        // is unticked again.
        if (pickupCB.isSelected()) {
            if (StringUtils.isBlank(CustomConsignmentController.instance.senderCombo.getValue().getPhone())) {
                // Sender phone number must be set
                StringBuilder sb = new StringBuilder();

                // Builds bullet lines separated by AlertFormat.lineSeperator for the alert body.
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TitleServiceDHLPickup")).append(" ").append(CustomConsignmentController.instance.messageLanguage.getString("PhoneMissing"));
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("PhoneMissing2"));

                Alert alert = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.messageLanguage.getString("TitleTheFollowingMustBeCorrected"), sb.toString(), CustomConsignmentController.instance.application.getStage());
                alert.showAndWait();
                //rest on GUI
                pickupCB.setSelected(false);
                // Calls itself once more with the box now unticked, so the else branch hides the
                // pane. The recursion stops there.
                pickupCBAction(null);
            } else {
                ccg.setBorderColorOrange(null, dhlnCustomsValueGridPane, true);
                ccg.setPaneDisable(pickupPane, false);
                ccg.setContentExpanded(pickupPane, true);
                ccg.setPaneVisible(pickupPane, true);
            }
        } else {
            ccg.setPaneDisable(pickupPane, true);
            ccg.setContentExpanded(pickupPane, false);
            ccg.setPaneVisible(pickupPane, false);
        }

    }
    
    @FXML
    private void dhl08Action(ActionEvent event) {
        // Skipped while the open button has started the dialog, so a checkbox event cannot open a
        // second one.
        if (!openDHL08ButtonAction) {
            if (dhl08CB.isSelected()) {
                // Ticking the invoice also ticks paperless trade and customs value, and runs the
                // customs action so its pane opens with a default currency and customer number.
                dhlPaperlessTradeCB.setSelected(true);
                dhlCustomsValueCB.setSelected(true);
                dhlCustomsValueCBAction(null);
                openDHL08Button.setVisible(true);
                openDHL08Dialog();
            } else {
                // Unticking only hides the button. The invoice data stays in the field, but
                // getDHLexpressServices adds it only while the box is ticked.
                openDHL08Button.setVisible(false);
                openDHL08ButtonAction = false;
            }
        }
    }    
    
    @FXML
    private void dhl08MouseClick(MouseEvent event) {
        // A click sequence delivers a count-1 event first, so the dialog opens on the first click;
        // the count-2 event of a double click is ignored.
        if (event.getClickCount() == 1) {
            openDHL08Dialog();
        }
    }    

    private void openDHL08Dialog() {       
        // Deferred with runLater so the dialog opens after the current event has been handled.
        Platform.runLater(() -> {
            try {
                //load DHL08 electronic invoice dialog
                FXMLLoader loader = new FXMLLoader(ServiceControllerDHLexpress08.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceDHLexpress08.fxml"));
                // Gives the dialog the same language bundle as the main form, which its FXML
                // labels look up.
                loader.setResources(CustomConsignmentController.instance.lanuageResource);
                AnchorPane page = loader.load();
                // Create the dialog Stage.
                Stage dialogStage = new Stage();
                dialogStage.setTitle(StageUtil.getStageTitle());
                // Window-modal and owned by the main stage, so the main window is blocked while
                // the dialog is open.
                dialogStage.initModality(Modality.WINDOW_MODAL);
                dialogStage.initOwner(CustomConsignmentController.instance.application.getStage());
                dialogStage.setResizable(false);
                Scene scene = new Scene(page);
                dialogStage.setScene(scene);
                DialogUtil dialogUtil = new DialogUtil();
                //Add current stage position relative to mainController stage
                dialogStage = dialogUtil.getStagePosition(CustomConsignmentController.instance.application.getStage(), dialogStage);
                ServiceControllerDHLexpress08 dhl08 = loader.getController();
                // Passes in the current invoice data, which is null the first time, so the dialog
                // can show it and hand back an edited object.
                dhl08.setDialog(dialogStage, serviceDHL08ElectronicInvoice, dhl08);
                //Add image
                dialogStage.getIcons().add(CustomConsignmentController.instance.application.stageUtil.getStageImageIcon());
                // Show the dialog and wait until the user closes it
                dialogStage.showAndWait();
                //set to false to activate next dialog
                openDHL08ButtonAction = false;                
                
                //fetch for DHL08 object  
                serviceDHL08ElectronicInvoice = dhl08.getServiceDHL08ElectronicInvoice();

                // A null result from the dialog unticks the invoice box and hides its button.
                // Because setSelected does not fire onAction, dhl08Action is not called again
                // here.
                if (serviceDHL08ElectronicInvoice == null) {
                    dhl08CB.setSelected(false);
                    openDHL08Button.setVisible(false);
                } 
                
            } catch (IOException ex) {
                // Logged at fatal level. The dialog is not shown, and the invoice field and flag
                // are left as they were before the load.
                LogManager.getLogger(ServiceControllerDHLexpress.class).fatal("Failed to load ServiceDHL08 stage: {} - {}: {}", ex.getMessage());
            }
        });
    }    

    @FXML
    private void openDHL08ButtonAction(ActionEvent event) {
        // Sets the flag before opening, so dhl08Action ignores checkbox events until the dialog
        // has closed.
        openDHL08ButtonAction = true;
        openDHL08Dialog();
    }    
}
