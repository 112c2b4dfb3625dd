/*
 * Drives the DSV service panes inside the consignment dialog's shared services title pane, which
 * belongs to CustomConsignmentController.instance. setComponents decides which of the three panes
 * (temperature range, delivery time, pickup time) appear for the services given. setDSVServices
 * loads stored service values into the controls, and getDSVServices validates the ticked panes and
 * turns them back into Service objects. Each pane's checkbox sets its enabled, expanded, border
 * and visible state through updatePane, which the FXML handlers and the load and clear paths all
 * reuse. clearDSVServices returns every control to an unticked, empty state.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.dsv.ServiceDSV01Heat;
import no.cyrerix.cargonizeragent.client.services.dsv.ServiceDSV02DeliveryTime;
import no.cyrerix.cargonizeragent.client.services.dsv.ServiceDSV03PickupTime;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDSV implements Initializable {

    @FXML
    private HBox dsvHBox;
    // DSV01
    @FXML
    private TitledPane dsvPane;
    @FXML
    private CheckBox dsvHeatCB;
    @FXML
    private GridPane dvsGrid;
    @FXML
    private TextField minTemp;
    @FXML
    private TextField maxTemp;
    // DSV02
    @FXML
    private TitledPane dsv02Pane;
    @FXML
    private CheckBox dsvDeliveryCB;
    @FXML
    private GridPane dsvDeliveryGrid;
    @FXML
    private DatePicker deliveryDate;
    @FXML
    private ComboBox<String> deliveryComboHour;
    @FXML
    private ComboBox<String> deliveryComboMinute;
    // DSV03
    @FXML
    private TitledPane dsv03Pane;
    @FXML
    private CheckBox dsvPickupCB;
    @FXML
    private GridPane dsvPickupGrid;
    @FXML
    private DatePicker pickupDate;
    @FXML
    private ComboBox<String> pickupComboHour;
    @FXML
    private ComboBox<String> pickupComboMinute;
    
    /**
     * The three pane grids, built in initialize and handed to the shared GUI helper when borders
     * and contents are reset in clearDSVServices.
     */
    private List<GridPane> glist;

    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    private final ServicesUtil su = new ServicesUtil();
    /**
     * ISO yyyy-MM-dd form, used both to parse stored dates in readDateAndTime and to format picked
     * dates in getDSVServices, so a date that is read back is written out in the same form.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Built here rather than at the field declaration because the FXML grids are only injected
        // by the time initialize runs.
        glist = new ArrayList<>(Arrays.asList(dvsGrid, dsvDeliveryGrid, dsvPickupGrid));

        // The hour and minute combos get zero-padded entries, so a value set by readDateAndTime
        // ("07") matches an item exactly.
        populateTimeOptions(deliveryComboHour, deliveryComboMinute);
        populateTimeOptions(pickupComboHour, pickupComboMinute);

        // Starts with no pane shown; setComponents later adds only those the services ask for.
        dsvHBox.getChildren().clear();

        // Syncs each pane to its checkbox's current state before any services are loaded.
        updatePane(dsvPane, dsvHeatCB, dvsGrid);
        updatePane(dsv02Pane, dsvDeliveryCB, dsvDeliveryGrid);
        updatePane(dsv03Pane, dsvPickupCB, dsvPickupGrid);

        // The services title pane stays disabled until setComponents finds at least one matching
        // service.
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
    }

    /**
     * Fills hours 00 to 23 and minutes 00 to 59 as two-digit strings. Items are appended, and this
     * runs once per combo pair, from initialize.
     */
    private void populateTimeOptions(ComboBox<String> hours, ComboBox<String> minutes) {
        for (int i = 0; i < 24; i++) {
            hours.getItems().add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minutes.getItems().add(String.format("%02d", i));
        }
    }

    /**
     * Rebuilds the HBox from scratch on each call so panes from an earlier service list do not
     * linger. Unknown services (null enum) and enums with no DSV pane are skipped.
     */
    public void setComponents(List<Service> servicesList) {
        dsvHBox.getChildren().clear();

        if (servicesList != null) {
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);

                if (bse == null) {
                    continue;
                }

                switch (bse) {
                    case ServiceDSV01Temp:
                        // addPaneOnce keeps two services that map to the same pane from adding it
                        // twice, which JavaFX rejects as a duplicate child.
                        addPaneOnce(dsvPane);
                        break;

                    case ServiceDSV02DeliveryTime:
                    // The HGT delivery-time service shares the DSV delivery-time pane.
                    case ServiceHGT01DeliveryTime:
                        addPaneOnce(dsv02Pane);
                        break;

                    case ServiceDSV03PickupTime:
                        addPaneOnce(dsv03Pane);
                        break;

                    default:
                        break;
                }
            }
        }

        // A null or empty list leaves the HBox empty, so the shared title pane is emptied,
        // disabled and collapsed rather than showing a blank box.
        boolean hasServices = !dsvHBox.getChildren().isEmpty();
        CustomConsignmentController.instance.servicesTitlePane.setContent(hasServices ? dsvHBox : null);
        CustomConsignmentController.instance.servicesTitlePane.setDisable(!hasServices);
        if (!hasServices) {
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    private void addPaneOnce(TitledPane pane) {
        if (!dsvHBox.getChildren().contains(pane)) {
            dsvHBox.getChildren().add(pane);
        }
    }

    /**
     * The checkbox state drives four settings through the GUI helper. For example, selected=true
     * enables, expands and shows the pane.
     */
    private void updatePane(TitledPane pane, CheckBox checkBox, GridPane grid) {
        boolean selected = checkBox.isSelected();

        ccg.setPaneDisable(pane, !selected);
        ccg.setContentExpanded(pane, selected);
        ccg.setGridBoderColor(Arrays.asList(grid), selected, !selected);
        ccg.setPaneVisible(pane, selected);
    }

    /**
     * The FXML handlers ignore their event, so other methods call them with null to resync a pane
     * after changing its checkbox in code.
     */
    @FXML
    private void dsvCBAction(ActionEvent event) {
        updatePane(dsvPane, dsvHeatCB, dvsGrid);
    }

    @FXML
    private void dsv02DeliveryAction(ActionEvent event) {
        updatePane(dsv02Pane, dsvDeliveryCB, dsvDeliveryGrid);
    }

    @FXML
    private void dsv03PickupAction(ActionEvent event) {
        updatePane(dsv03Pane, dsvPickupCB, dsvPickupGrid);
    }

    /**
     * Ticks the matching checkbox and fills its fields for each known DSV service; other service
     * types are passed over, and a null list changes nothing. The handler call after each fill
     * shows the pane, which setSelected alone would not do because changing the selection in code
     * fires no action event.
     */
    public void setDSVServices(List<Service> servicesList) {
        if (servicesList == null) {
            return;
        }

        for (Service s : servicesList) {
            if (s instanceof ServiceDSV01Heat obj) {
                dsvHeatCB.setSelected(true);
                minTemp.setText(obj.getMinTemp());
                maxTemp.setText(obj.getMaxTemp());
                dsvCBAction(null);

            } else if (s instanceof ServiceDSV02DeliveryTime obj) {
                dsvDeliveryCB.setSelected(true);
                readDateAndTime(obj.getDeliveryDate(), obj.getDeliveryTime(),
                        deliveryDate, deliveryComboHour, deliveryComboMinute);
                dsv02DeliveryAction(null);

            } else if (s instanceof ServiceDSV03PickupTime obj) {
                dsvPickupCB.setSelected(true);
                readDateAndTime(obj.getPickupDate(), obj.getPickupTime(),
                        pickupDate, pickupComboHour, pickupComboMinute);
                dsv03PickupAction(null);
            }
        }
    }

    /**
     * Clears the three controls first, so unparsable input leaves them empty instead of keeping an
     * earlier value.
     */
    private void readDateAndTime(String date, String time,
            DatePicker datePicker, ComboBox<String> hour, ComboBox<String> minute) {

        datePicker.setValue(null);
        hour.setValue(null);
        minute.setValue(null);

        // A date not in ISO form is caught and ignored, and the picker stays empty.
        if (StringUtils.isNotBlank(date)) {
            try {
                datePicker.setValue(LocalDate.parse(date, DATE_FORMAT));
            } catch (DateTimeParseException ignored) {
            }
        }

        if (StringUtils.isNotBlank(time)) {
            // Only the first two colon-separated parts count. "7:5" becomes 07 and 05, and
            // "07:05:00" drops the seconds. "25:00" fails the range check and "7h30" has no colon,
            // so both leave the combos empty.
            String[] parts = time.trim().split(":");
            if (parts.length >= 2) {
                try {
                    int h = Integer.parseInt(parts[0]);
                    int m = Integer.parseInt(parts[1]);
                    if (h >= 0 && h <= 23 && m >= 0 && m <= 59) {
                        hour.setValue(String.format("%02d", h));
                        minute.setValue(String.format("%02d", m));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /**
     * The error borders on the temperature fields are reset first, so a field corrected since the
     * last call loses its mark. Unticked panes add nothing. A ticked pane that fails validation is
     * left out while its errors are appended, so callers can get a partial list plus messages in
     * the error helper.
     */
    public List<Service> getDSVServices() {
        List<Service> result = new ArrayList<>();
        CustomConsignmentErrorMessageUtil errors = new CustomConsignmentErrorMessageUtil();
        MappingServices mapping = new MappingServices();

        errors.setOrangeRedBorderColorTexField(minTemp, false);
        errors.setOrangeRedBorderColorTexField(maxTemp, false);

        if (dsvHeatCB.isSelected()) {
            // Both fields are validated before their results are combined, so a bad min and a bad
            // max are each marked in one pass.
            boolean validMin = validTemperature(minTemp, "Min temp", errors);
            boolean validMax = validTemperature(maxTemp, "Max temp", errors);
            if (validMin && validMax) {
                double min = Double.parseDouble(minTemp.getText().trim());
                double max = Double.parseDouble(maxTemp.getText().trim());
                // Equal limits pass. Min "8" with max "2" marks both fields and adds no service.
                if (min > max) {
                    errors.setOrangeRedBorderColorTexField(minTemp, true);
                    errors.setOrangeRedBorderColorTexField(maxTemp, true);
                    errors.appendErrorMessage("Temperatur", "Min temp er større enn max temp");
                } else {
                    // The trimmed text, not the parsed double, is passed on, so "2.50" stays
                    // "2.50".
                    result.add(mapping.getServiceDSV01Heat(minTemp.getText().trim(), maxTemp.getText().trim()));
                }
            }
        }

        // Because of && the validation and its border and message side effects only run for a
        // ticked pane.
        if (dsvDeliveryCB.isSelected() && validDateTime(deliveryDate, deliveryComboHour, deliveryComboMinute, "Delivery Time", errors)) {
            result.add(mapping.getServiceDSV02DeliveryTime(deliveryDate.getValue().format(DATE_FORMAT), getTime(deliveryComboHour, deliveryComboMinute)));
        }

        if (dsvPickupCB.isSelected() && validDateTime(pickupDate, pickupComboHour, pickupComboMinute, "Pickup Time", errors)) {
            result.add(mapping.getServiceDSV03PickupTime(pickupDate.getValue().format(DATE_FORMAT), getTime(pickupComboHour, pickupComboMinute)));
        }

        return result;
    }

    private boolean validTemperature(TextField field, String name, CustomConsignmentErrorMessageUtil errors) {
        String value = field.getText();
        // isParsable accepts forms such as "-5" or "2.5". Blank text is reported with a
        // single-space value in the message.
        if (StringUtils.isBlank(value) || !NumberUtils.isParsable(value.trim())) {
            errors.setOrangeRedBorderColorTexField(field, true);
            errors.appendErrorMessage(name, StringUtils.isBlank(value) ? " " : value);
            return false;
        }
        return true;
    }

    /**
     * All three checks run even after a failure, so every missing part is marked orangered and
     * gets its own message.
     */
    private boolean validDateTime(DatePicker date, ComboBox<String> hour, ComboBox<String> minute, String name, CustomConsignmentErrorMessageUtil errors) {
        boolean valid = true;
        date.setStyle("");
        hour.setStyle("");
        minute.setStyle("");

        if (date.getValue() == null) {
            date.setStyle("-fx-border-color: orangered;");
            errors.appendErrorMessage(name + " dato", "Mangler dato");
            valid = false;
        }
        if (hour.getValue() == null) {
            hour.setStyle("-fx-border-color: orangered;");
            errors.appendErrorMessage(name + " time", "Mangler time");
            valid = false;
        }
        if (minute.getValue() == null) {
            minute.setStyle("-fx-border-color: orangered;");
            errors.appendErrorMessage(name + " minutt", "Mangler minutt");
            valid = false;
        }

        return valid;
    }

    /**
     * The combo values are already zero-padded, giving "07:05". This is only called after
     * validDateTime has confirmed that both values are non-null.
     */
    private String getTime(ComboBox<String> hour, ComboBox<String> minute) {
        return hour.getValue() + ":" + minute.getValue();
    }

    /**
     * Resets the checkboxes, fields and inline styles, then the grid borders and the HBox through
     * the helper. It ends by rerunning the three handlers so each pane follows its now unticked
     * checkbox.
     */
    public void clearDSVServices() {
        dsvHeatCB.setSelected(false);
        dsvDeliveryCB.setSelected(false);
        dsvPickupCB.setSelected(false);

        minTemp.clear();
        maxTemp.clear();

        deliveryDate.setValue(null);
        deliveryComboHour.setValue(null);
        deliveryComboMinute.setValue(null);
        pickupDate.setValue(null);
        pickupComboHour.setValue(null);
        pickupComboMinute.setValue(null);

        for (DatePicker picker : Arrays.asList(deliveryDate, pickupDate)) {
            picker.setStyle("");
        }
        for (ComboBox<String> combo : Arrays.asList(deliveryComboHour, deliveryComboMinute, pickupComboHour, pickupComboMinute)) {
            combo.setStyle("");
        }

        ccg.setGridBoderColor(glist, false, false);

        ccg.clearServices(dsvHBox, glist);

        dsvCBAction(null);
        dsv02DeliveryAction(null);
        dsv03PickupAction(null);
    }

}
