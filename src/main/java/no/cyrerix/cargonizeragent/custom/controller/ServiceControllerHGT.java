/*
 * Handles the single HGT delivery time service, which holds an estimated pickup time (the etp
 * controls) and an estimated delivery time (the edt controls), each picked as a date plus hour and
 * minute combos. initialize must run first, because it builds glist and reads message texts from
 * CustomConsignmentController.instance, which must already be set. setComponents fills the combos
 * and places the pane in the shared services section, and setHGTServices loads times from an
 * existing service. getHGTServices checks the inputs, appends error messages and builds the
 * service back, while clearHGTServices resets everything. The hgtDTCB checkbox governs the pane
 * through hgtDTCBAction.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.hgt.ServiceHGT01DeliveryTime;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;

import org.apache.commons.lang3.StringUtils;

public class ServiceControllerHGT implements Initializable {

    /**
     * Supplies the hour and minute strings offered in the four combos.
     */
    private final TimeMinuteUtil tmu = new TimeMinuteUtil();
    private final ServicesUtil su = new ServicesUtil();

    @FXML
    private TitledPane hgtDeliveryTimePane;
    @FXML
    private CheckBox hgtDTCB;
    @FXML
    private GridPane etpGrid;
    @FXML
    private GridPane edtGrid;

    @FXML
    private DatePicker etpDate;
    @FXML
    private DatePicker edtDate;
    @FXML
    private ComboBox<String> etpComboHour;
    @FXML
    private ComboBox<String> etpComboMinute;
    @FXML
    private ComboBox<String> edtComboHour;
    @FXML
    private ComboBox<String> edtComboMinute;

    /**
     * Both time grids, so every border colour change and the clearing treat pickup and delivery
     * together.
     */
    private List<GridPane> glist;
    @FXML
    private HBox hgtServiceHBox;

    /**
     * Localised texts read once in initialize. msgDeliveryTime heads every error appended by
     * getHGTServices, with msgHour or msgMinute naming the missing half of a time.
     */
    private String msgDeliveryTime;
    private String msgHour;
    private String msgMinute;

    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        glist = new ArrayList<>();
        glist.add(etpGrid);
        glist.add(edtGrid);

        // Inputs start disabled; only ticking hgtDTCB enables them, through hgtDTCBAction.
        hgtDeliveryTimePane.getContent().setDisable(true);

        msgDeliveryTime = CustomConsignmentController.instance.messageLanguage.getString("DeliveryTime");
        msgHour = CustomConsignmentController.instance.messageLanguage.getString("MessageHour");
        msgMinute = CustomConsignmentController.instance.messageLanguage.getString("MessageMinute");

    }

    /**
     * Keeps the pane in step with the checkbox. When ticked, the pane is enabled, expanded and
     * visible, and the grids get border flags (true, true); when unticked it gets the opposite
     * with (false, true). The event is never read, which is why setDateValues and clearHGTServices
     * call this with null.
     */
    @FXML
    private void hgtDTCBAction(ActionEvent event) {
        if (hgtDTCB.isSelected()) {
            ccg.setPaneDisable(hgtDeliveryTimePane, false);
            ccg.setContentExpanded(hgtDeliveryTimePane, true);
            ccg.setGridBoderColor(glist, true, true);
            ccg.setPaneVisible(hgtDeliveryTimePane, true);

        } else {
            ccg.setPaneDisable(hgtDeliveryTimePane, true);
            ccg.setContentExpanded(hgtDeliveryTimePane, false);
            ccg.setGridBoderColor(glist, false, true);
            ccg.setPaneVisible(hgtDeliveryTimePane, false);
        }

    }

    public void setComponents(List<Service> servicesList) {

        // Cleared first, so a repeated call does not keep the pane from an earlier call in the
        // holder.
        hgtServiceHBox.getChildren().clear();

        if (servicesList != null && !servicesList.isEmpty()) {

            // A null is put in front of the hour and minute choices so the user can leave a time
            // blank; getHGTServices treats a null value as blank.
            List<String> hourList = tmu.getHourList();
            hourList.add(0, null);

            List<String> minuteList = tmu.getMinuteList();
            minuteList.add(0, null);

            // Only ServiceHGT01DeliveryTime has a case; other services, and those mapped to null,
            // add nothing, yet the section is still enabled below because the list was not empty.
            servicesList.stream().map((s) -> {
                return su.getServicesEnum(s);
            }).filter((bse) -> (bse != null)).forEach((bse) -> {
                switch (bse) {
                    case ServiceHGT01DeliveryTime: {

                        // Both dates default to today, so a user who picks only hour and minute
                        // still passes the null date check in getHGTServices.
                        edtDate.setValue(LocalDate.now());
                        edtComboHour.getItems().addAll(hourList);
                        edtComboMinute.getItems().addAll(minuteList);
                        etpDate.setValue(LocalDate.now());
                        etpComboHour.getItems().addAll(hourList);
                        etpComboMinute.getItems().addAll(minuteList);
                        hgtServiceHBox.getChildren().add(hgtDeliveryTimePane);

                        break;

                    }
                }

            });

            CustomConsignmentController.instance.servicesTitlePane.setContent(hgtServiceHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {

            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);

        }
    }

    public void setHGTServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse != null) {
                    switch (bse) {
                        case ServiceHGT01DeliveryTime: {

                            // The cast relies on getServicesEnum reporting this constant only for
                            // ServiceHGT01DeliveryTime objects. Blank times are skipped, so their
                            // controls keep the defaults set by setComponents.
                            String eptTime = ((ServiceHGT01DeliveryTime) s).getEstimatedPickupTime();

                            if (StringUtils.isNotBlank(eptTime)) {
                                setDateValues(etpDate, etpComboHour, etpComboMinute, eptTime);
                            }

                            String edtTime = ((ServiceHGT01DeliveryTime) s).getEstimatedDeliveryTime();

                            if (StringUtils.isNotBlank(edtTime)) {
                                setDateValues(edtDate, edtComboHour, edtComboMinute, edtTime);
                            }

                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects exactly the pattern below; any other form, such as one with seconds, makes
     * LocalDateTime.parse throw a DateTimeParseException that this method does not catch. Hour 7
     * and minute 5 become "07" and "05", padded to two digits. It also ticks hgtDTCB and runs
     * hgtDTCBAction, so loading any non-blank time shows and enables the pane.
     */
    private void setDateValues(DatePicker dp, ComboBox<String> hourCombo, ComboBox<String> minuteCombo, String dateTime) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
        LocalDateTime parsedDateTime = LocalDateTime.parse(dateTime, format);

        LocalDate dateFromDateTime = parsedDateTime.toLocalDate();
        dp.setValue(dateFromDateTime);

        String hourTime = String.format("%02d", parsedDateTime.getHour());
        hourCombo.setValue(hourTime);

        String minuteTime = String.format("%02d", parsedDateTime.getMinute());
        minuteCombo.setValue(minuteTime);

        // Set isSelected to true
        hgtDTCB.setSelected(true);
        hgtDTCBAction(null);
    }

    public List<Service> getHGTServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();

        // An unticked box yields an empty list.
        if (hgtDTCB.isSelected()) {
            // With all four combos blank, the grids get the same border flags as an unticked box,
            // an error is appended and no service is added.
            if (StringUtils.isBlank(edtComboHour.getValue()) && StringUtils.isBlank(edtComboMinute.getValue())
                    && StringUtils.isBlank(etpComboHour.getValue()) && StringUtils.isBlank(etpComboMinute.getValue())) {

                ccg.setGridBoderColor(glist, false, true);
                cceu.appendErrorMessage(msgDeliveryTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
            } else {

                ccg.setGridBoderColor(glist, true, true);

                // A pair left fully blank keeps its empty string, and the service is still built
                // below with that empty value.
                String ept = "";
                String edt = "";

                // Each pair is checked on its own. An hour without a minute, or a minute without
                // an hour, flags the empty combo and appends msgHour or msgMinute. When both are
                // set, the flags are cleared and the date must not be null.
                if (StringUtils.isBlank(etpComboHour.getValue()) && StringUtils.isNotBlank(etpComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(etpComboHour, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgHour);
                } else if (StringUtils.isBlank(etpComboMinute.getValue()) && StringUtils.isNotBlank(etpComboHour.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(etpComboMinute, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgMinute);
                } else if (StringUtils.isNotBlank(etpComboHour.getValue()) && StringUtils.isNotBlank(etpComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(etpComboHour, false);
                    cceu.setOrangeRedBoderColorComboBox(etpComboMinute, false);

                    if (etpDate.getValue() == null) {
                        cceu.appendErrorMessage(msgDeliveryTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                    } else {
                        // The ISO date text is joined directly to the two time strings with no
                        // separator, so hour "07" and minute "30" give the date followed by 0730.
                        // That combined string is what TimeUtil.formatTimeStandardISO8601
                        // receives.
                        ept = etpDate.getValue().format(DateTimeFormatter.ISO_DATE) + etpComboHour.getValue() + etpComboMinute.getValue();
                        ept = TimeUtil.formatTimeStandardISO8601(ept);
                    }
                }

                if (StringUtils.isBlank(edtComboHour.getValue()) && StringUtils.isNotBlank(edtComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(edtComboHour, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgHour);
                } else if (StringUtils.isBlank(edtComboMinute.getValue()) && StringUtils.isNotBlank(edtComboHour.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(edtComboMinute, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgMinute);
                } else if (StringUtils.isNotBlank(edtComboHour.getValue()) && StringUtils.isNotBlank(edtComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(edtComboHour, false);
                    cceu.setOrangeRedBoderColorComboBox(edtComboMinute, false);

                    if (edtDate.getValue() == null) {
                        cceu.appendErrorMessage(msgDeliveryTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                    } else {
                        edt = edtDate.getValue().format(DateTimeFormatter.ISO_DATE) + edtComboHour.getValue() + edtComboMinute.getValue();
                        edt = TimeUtil.formatTimeStandardISO8601(edt);
                    }
                }

                // Added whenever at least one combo has a value, even if a pair raised an error;
                // those errors exist only in the messages appended through cceu.
                servicesList.add(sm.getServiceHGT01DeliveryTime(ept, edt));
            }

        }
        return servicesList;
    }

    public void clearHGTServices() {

        // Grid borders are reset with flags (false, false), unlike the (false, true) used for an
        // unticked box. Afterwards, hgtDTCBAction brings the pane into line with whatever state
        // the checkbox has after clearServices.
        ccg.setGridBoderColor(glist, false, false);

        ccg.clearServices(hgtServiceHBox, glist);
        hgtDTCBAction(null);

    }

}
