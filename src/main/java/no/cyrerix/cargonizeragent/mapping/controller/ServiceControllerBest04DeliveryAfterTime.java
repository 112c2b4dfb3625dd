/*
 * Maps a panel with two independent parts, hour and minute, to a ServiceBest04DeliveryAfterTimeVO
 * and back. Each part has its own position field, String default combo, rule controller (rcHour or
 * rcMinute on MappingController.instance) and dialog stage, and neither part reads the other's
 * values. The getter validates the hour part completely before the minute part, so lines appended
 * to the shared mvu.msg buffer come in that order, each carrying the MessageHour or MessageMinute
 * text between the title and the message. Rules are kept in the two rule controllers, not here,
 * and a saved VO's rules reach them only through setServiceBestDeliveryAfterTimeValues.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest04DeliveryAfterTimeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest04DeliveryAfterTime implements Initializable {

    @FXML
    public TitledPane best04TitledPane;
    @FXML
    public GridPane best04GridPane;
    /**
     * timePosTxt holds the hour position and minutePosTxt the minute position; both accept only
     * digits.
     */
    @FXML
    private TextField timePosTxt, minutePosTxt;
    /**
     * Hour default as a plain string, filled by setComboBoxValues.
     */
    @FXML
    private ComboBox<String> hourComboBox;
    @FXML
    private ComboBox<String> minuteComboBox;
    
    public ServiceControllerBest04DeliveryAfterTime() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }
    
    /**
     * Each combo is cleared before adding, so a repeated call replaces its options; the two lists
     * are set independently and may differ in length.
     */
    public void setComboBoxValues(List<String> hourList, List<String> minuteList){
        hourComboBox.getItems().clear();
        hourComboBox.getItems().addAll(hourList);
        minuteComboBox.getItems().clear();
        minuteComboBox.getItems().addAll(minuteList);
    }

    @FXML
    private void hourRuleAction(ActionEvent event) {
        // Set only for an existing hour rule with non-blank text; the minute rule plays no part
        // here.
        boolean hasValue = false;
        if (MappingController.instance.rcHour.getBest04DeliveryAfterHourRules() != null && StringUtils.isNotBlank(MappingController.instance.rcHour.getBest04DeliveryAfterHourRules().toString())) {
            hasValue = true;
        }
        // The hour dialog uses getHourStage and rcHour, and this openDialog takes three arguments,
        // unlike the on/off dialog's four.
        Stage s = MappingController.instance.getHourStage();
        MappingController.instance.rcHour.openDialog(s, ServicesEnum.ServiceBest04DeliveryAfterTime, hasValue);
        s.show();
    }

    @FXML
    private void minuteRuleAction(ActionEvent event) {
        // Same test as the hour action, but against rcMinute's minute rules.
        boolean hasValue = false;
        if (MappingController.instance.rcMinute.getBest04DeliveryAfterMinuteRules() != null && StringUtils.isNotBlank(MappingController.instance.rcMinute.getBest04DeliveryAfterMinuteRules().toString())) {
            hasValue = true;
        }
        // Both actions pass the same ServicesEnum value, so the choice of hour or minute is
        // carried by which controller and stage are used.
        Stage s = MappingController.instance.getMinuteStage();
        MappingController.instance.rcMinute.openDialog(s, ServicesEnum.ServiceBest04DeliveryAfterTime, hasValue);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // One call covers both parts because they share this grid and titled pane.
        MappingController.instance.mgcu.clearRemoveServices(best04GridPane, best04TitledPane);
    }

    public ServiceBest04DeliveryAfterTimeVO getServiceBestDeliveryAfterTimeValues() {
        // Runs before either part's checks, which set red borders on the failing widgets.
        MappingController.instance.mgcu.clearBorder(best04GridPane);
        ServiceBest04DeliveryAfterTimeVO vo = new ServiceBest04DeliveryAfterTimeVO();
        // Hour part: blank position and no default adds a default-required line with the hour
        // label and reds both widgets.
        if (StringUtils.isBlank(timePosTxt.getText()) && hourComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryAfterTime")).append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            hourComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // "9" passes and is stored; "9.5" or "09:00" fails isDigits, adds a number-only line and
        // leaves the hour position unset. Blank text goes to the else branch and is copied
        // unchanged.
        if (StringUtils.isNotBlank(timePosTxt.getText()) && !NumberUtils.isDigits(timePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryAfterTime")).append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setService04DeliveryAfterHourPos(timePosTxt.getText());
        }

        // The hour rule is put on the VO first, because the next check reads it from the VO.
        if (MappingController.instance.rcHour.getBest04DeliveryAfterHourRules() != null && StringUtils.isNotBlank(MappingController.instance.rcHour.getBest04DeliveryAfterHourRules().toString())) {
            vo.setService04DeliveryAfterHourRule(MappingController.instance.rcHour.getBest04DeliveryAfterHourRules().toString());
        }
        // Each part can add at most two lines, since blank text can trigger both the
        // default-required and value-missing lines while non-digit text triggers only number-only;
        // one call therefore adds at most four.
        if (StringUtils.isBlank(timePosTxt.getText()) && StringUtils.isNotBlank(vo.getService04DeliveryAfterHourRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryAfterTime")).append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // The hour default is stored only when one is chosen.
        if (hourComboBox.getValue() != null) {
            vo.setService04DeliveryAfterHourDefValue(hourComboBox.getValue());
        }
        //Minute
        if (StringUtils.isBlank(minutePosTxt.getText()) && minuteComboBox.getValue() == null) {
            // The minute part repeats the hour checks on its own widgets, so a minute failure
            // never changes the hour values already on the VO.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryAfterTime")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            minuteComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Same digits-only rule: "30" is stored, while "3O" with a letter O is rejected and the
        // minute position stays unset.
        if (StringUtils.isNotBlank(minutePosTxt.getText()) && !NumberUtils.isDigits(minutePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryAfterTime")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setService04DeliveryAfterMinutePos(minutePosTxt.getText());
        }

        // The minute rule comes from rcMinute and is set on the VO before the check that reads it.
        if (MappingController.instance.rcMinute.getBest04DeliveryAfterMinuteRules() != null && StringUtils.isNotBlank(MappingController.instance.rcMinute.getBest04DeliveryAfterMinuteRules().toString())) {
            vo.setService04DeliveryAfterMinuteRule(MappingController.instance.rcMinute.getBest04DeliveryAfterMinuteRules().toString());
        }
        // A minute rule with a blank minute position adds a value-missing line with the minute
        // label.
        if (StringUtils.isBlank(minutePosTxt.getText()) && StringUtils.isNotBlank(vo.getService04DeliveryAfterMinuteRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryAfterTime")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // Left unset when no minute default is chosen.
        if (minuteComboBox.getValue() != null) {
            vo.setService04DeliveryAfterMinuteDefValue(minuteComboBox.getValue());
        }
        return vo;
    }

    public void setServiceBestDeliveryAfterTimeValues(ServiceBest04DeliveryAfterTimeVO vo) {
        // The hour values are restored first; the order does not matter because neither part reads
        // the other.
        timePosTxt.setText(vo.getService04DeliveryAfterHourPos());
        // rcHour and, below, rcMinute each receive the whole VO, and the getter later reads the
        // rules back from them.
        MappingController.instance.rcHour.setBest04DeliveryAfterHourRules(vo);
        hourComboBox.setValue(vo.getService04DeliveryAfterHourDefValue());

        // Minute position, rules and default are restored the same way as the hour ones.
        minutePosTxt.setText(vo.getService04DeliveryAfterMinutePos());
        MappingController.instance.rcMinute.setBest04DeliveryAfterMinuteRules(vo);
        minuteComboBox.setValue(vo.getService04DeliveryAfterMinuteDefValue());
    }
}
