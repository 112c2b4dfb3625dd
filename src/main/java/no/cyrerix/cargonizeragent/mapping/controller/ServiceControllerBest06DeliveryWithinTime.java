/*
 * Drives the JavaFX panel for the deliver-within-time service, which has an hour part and a minute
 * part. Each part combines a position text field, a default combo box and rules kept in the shared
 * rcHour or rcMinute controller of MappingController.instance.
 * setServiceBestDeliveryWithinTimeValues loads a VO into these places.
 * getServiceBestDeliveryWithinTimeValues validates them and collects them into a fresh VO. Errors
 * go as bulleted lines into the shared mvu.msg buffer and as red control borders, and the mgcu
 * helper handles border resets and service removal.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest06DeliveryWithinTimeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest06DeliveryWithinTime implements Initializable {

    /**
     * Titled pane and grid for this service. mgcu clears the grid's borders before validating and
     * receives both when the service is removed.
     */
    @FXML
    public TitledPane best06TitledPane;
    @FXML
    public GridPane best06GridPane;

    /**
     * Source positions for hour and minute. A non-blank value must consist of digits only, and a
     * blank one needs a default selected in the matching combo box.
     */
    @FXML
    private TextField timePosTxt, minutePosTxt;

    /**
     * Default hour and minute. Selecting one lets the related position field be left blank without
     * an error.
     */
    @FXML
    private ComboBox<String> hourComboBox, minuteComboBox;

    /**
     * Empty: the combo boxes get their items only through setComboBoxValues.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Each list replaces the previous items rather than adding to them, because the items are
     * cleared first.
     */
    public void setComboBoxValues(List<String> hourList, List<String> minuteList) {
        hourComboBox.getItems().clear();
        hourComboBox.getItems().addAll(hourList);
        minuteComboBox.getItems().clear();
        minuteComboBox.getItems().addAll(minuteList);
    }

    /**
     * Shows the hour-rule dialog for this service. hasValue reports whether rcHour already has a
     * non-null rule object with non-blank text, and openDialog receives it before the stage is
     * shown.
     */
    @FXML
    private void hourRuleAction(ActionEvent event) {
        boolean hasValue = false;
        if (null != MappingController.instance.rcHour.getBest06DeliveryWithinHourRules() && StringUtils.isNotBlank(MappingController.instance.rcHour.getBest06DeliveryWithinHourRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getHourStage();
        MappingController.instance.rcHour.openDialog(s, ServicesEnum.ServiceBest06DeliveryWithinTime, hasValue);
        s.show();
    }

    /**
     * Same flow as hourRuleAction for the minute, checking rcMinute's rules and opening the minute
     * stage.
     */
    @FXML
    private void minuteRuleAction(ActionEvent event) {
        boolean hasValue = false;
        if (null != MappingController.instance.rcMinute.getBest06DeliveryWithinMinuteRules() && StringUtils.isNotBlank(MappingController.instance.rcMinute.getBest06DeliveryWithinMinuteRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getMinuteStage();
        MappingController.instance.rcMinute.openDialog(s, ServicesEnum.ServiceBest06DeliveryWithinTime, hasValue);
        s.show();
    }

    /**
     * Removal of the service is delegated to mgcu with this panel's grid and titled pane.
     */
    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(best06GridPane, best06TitledPane);
    }

    /**
     * Validates the hour part and then the minute part, and returns a VO whatever the outcome.
     * Each failed check appends the separator, a bullet, the service title, the part label and the
     * reason to mvu.msg, and marks the controls red. A position that is not numeric is simply left
     * out of the VO.
     */
    public ServiceBest06DeliveryWithinTimeVO getServiceBestDeliveryWithinTimeValues() {
        // Resetting borders up front keeps red marks from a previous validation off controls that
        // are now valid.
        MappingController.instance.mgcu.clearBorder(best06GridPane);
        ServiceBest06DeliveryWithinTimeVO vo = new ServiceBest06DeliveryWithinTimeVO();

        // Hour flagged on both controls when it has no position and no default.
        if (StringUtils.isBlank(timePosTxt.getText()) && hourComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryWithinTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            hourComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // isDigits rejects signs, decimals and spaces: "7" is stored, "+7" or "7 " is reported.
        // Blank text is not checked and is stored unchanged.
        if (StringUtils.isNotBlank(timePosTxt.getText()) && !NumberUtils.isDigits(timePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryWithinTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setService06DeliveryWithinHourPos(timePosTxt.getText());
        }
        // Only a non-null rcHour rule with non-blank text is copied, so an empty rule object
        // leaves the VO rule unset.
        if (null != MappingController.instance.rcHour.getBest06DeliveryWithinHourRules() && StringUtils.isNotBlank(MappingController.instance.rcHour.getBest06DeliveryWithinHourRules().toString())) {
            vo.setService06DeliveryWithinHourRule(MappingController.instance.rcHour.getBest06DeliveryWithinHourRules().toString());
        }
        // Uses the rule stored just above. A rule with no hour position to act on is reported as a
        // missing value, even if a default exists.
        if (StringUtils.isBlank(timePosTxt.getText()) && StringUtils.isNotBlank(vo.getService06DeliveryWithinHourRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryWithinTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // The default is copied only when selected.
        if (hourComboBox.getValue() != null) {
            vo.setService06DeliveryWithinHourDefValue(hourComboBox.getValue());
        }

        // The minute part runs the hour part's checks in the same order on the minute controls and
        // rcMinute.
        if (StringUtils.isBlank(minutePosTxt.getText()) && minuteComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryWithinTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            minuteComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Digits-only check for the minute position. Invalid text is reported and kept out of the
        // VO.
        if (StringUtils.isNotBlank(minutePosTxt.getText()) && !NumberUtils.isDigits(minutePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryWithinTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setService06DeliveryWithinMinutePos(minutePosTxt.getText());
        }
        if (null != MappingController.instance.rcMinute.getBest06DeliveryWithinMinuteRules() && StringUtils.isNotBlank(MappingController.instance.rcMinute.getBest06DeliveryWithinMinuteRules().toString())) {
            vo.setService06DeliveryWithinMinuteRule(MappingController.instance.rcMinute.getBest06DeliveryWithinMinuteRules().toString());
        }
        // A minute rule with a blank minute position is reported as a missing value.
        if (StringUtils.isBlank(minutePosTxt.getText()) && StringUtils.isNotBlank(vo.getService06DeliveryWithinMinuteRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryWithinTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (minuteComboBox.getValue() != null) {
            vo.setService06DeliveryWithinMinuteDefValue(minuteComboBox.getValue());
        }

        return vo;
    }

    /**
     * Loads a saved VO. Positions and defaults go into the controls, and the rules go to rcHour
     * and rcMinute, from which the rule dialogs and the next validation read them.
     */
    public void setServiceBestDeliveryWithinTimeValues(ServiceBest06DeliveryWithinTimeVO vo) {
        timePosTxt.setText(vo.getService06DeliveryWithinHourPos());
        MappingController.instance.rcHour.setBest06DeliveryWithinHourRules(vo);
        hourComboBox.setValue(vo.getService06DeliveryWithinHourDefValue());

        minutePosTxt.setText(vo.getService06DeliveryWithinMinutePos());
        MappingController.instance.rcMinute.setBest06DeliveryWithinMinuteRules(vo);
        minuteComboBox.setValue(vo.getService06DeliveryWithinMinuteDefValue());
    }
}
