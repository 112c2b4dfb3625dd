/*
 * Backs the JavaFX panel that maps the exact-delivery-time service's hour and minute parts. Each
 * part has a numeric position field, a default-value combo box and a rule dialog, and its rules
 * are held by the shared rule controllers rcHour and rcMinute on MappingController.instance.
 * setServiceBestDeliveryExactTimeValues pushes a stored VO into the fields and those rule
 * controllers. getServiceBestDeliveryExactTimeValues reads them back into a new VO while
 * validating. Problems are reported as bulleted lines appended to
 * MappingController.instance.mvu.msg and as red borders, not as exceptions.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest05DeliveryExactTimeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest05DeliveryExactTime implements Initializable {

    /**
     * The grid is passed to the shared mgcu helper at the start of every validation pass, and the
     * grid and pane are passed together when the service is removed.
     */
    @FXML
    public TitledPane best05TitledPane;
    @FXML
    public GridPane best05GridPane;

    /**
     * Hour and minute position fields. Each must be blank or digits only, and a blank one is
     * accepted only when the matching combo box has a default selected.
     */
    @FXML
    private TextField timePosTxt, minutePosTxt;

    /**
     * Default hour and minute choices. A selection here is what allows the matching position field
     * to stay blank.
     */
    @FXML
    private ComboBox<String> hourComboBox, minuteComboBox;

    /**
     * Does nothing, so both combo boxes stay empty until setComboBoxValues fills them.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Clearing before adding means a repeated call replaces the choices instead of appending
     * duplicates.
     */
    public void setComboBoxValues(List<String> hourList, List<String> minuteList) {
        hourComboBox.getItems().clear();
        hourComboBox.getItems().addAll(hourList);
        minuteComboBox.getItems().clear();
        minuteComboBox.getItems().addAll(minuteList);
    }

    /**
     * Opens the shared hour-rule dialog for this service. hasValue is true only when rcHour holds
     * a non-null rule object whose text form is not blank, so an empty rule object counts as no
     * rules. openDialog configures the stage before show displays it.
     */
    @FXML
    private void hourRuleAction(ActionEvent event) {
        boolean hasValue = false;
        if (null != MappingController.instance.rcHour.getBest05DeliveryExactHourRules() && StringUtils.isNotBlank(MappingController.instance.rcHour.getBest05DeliveryExactHourRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getHourStage();
        MappingController.instance.rcHour.openDialog(s, ServicesEnum.ServiceBest05DeliveryExactTime, hasValue);
        s.show();
    }

    /**
     * Minute counterpart of hourRuleAction, using rcMinute and the minute stage with the same
     * hasValue test.
     */
    @FXML
    private void minuteRuleAction(ActionEvent event) {
        boolean hasValue = false;
        if (null != MappingController.instance.rcMinute.getBest05DeliveryExactMinuteRules() && StringUtils.isNotBlank(MappingController.instance.rcMinute.getBest05DeliveryExactMinuteRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getMinuteStage();
        MappingController.instance.rcMinute.openDialog(s, ServicesEnum.ServiceBest05DeliveryExactTime, hasValue);
        s.show();
    }

    /**
     * Hands removal of this service to mgcu together with this panel's grid and titled pane.
     */
    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(best05GridPane, best05TitledPane);
    }

    /**
     * Builds a VO by running the hour checks and then the minute checks. Validation failures do
     * not stop the method: each failure appends a line of separator, bullet, service title, Hour
     * or Minute label and reason to mvu.msg, and reddens the offending controls. The VO is still
     * returned, with any non-numeric position left unset.
     */
    public ServiceBest05DeliveryExactTimeVO getServiceBestDeliveryExactTimeValues() {
        // Borders are reset first so that red marks from an earlier pass disappear once the input
        // is corrected.
        MappingController.instance.mgcu.clearBorder(best05GridPane);
        ServiceBest05DeliveryExactTimeVO vo = new ServiceBest05DeliveryExactTimeVO();

        // Neither a position nor a default means the hour has no source at all, so both controls
        // are flagged.
        if (StringUtils.isBlank(timePosTxt.getText()) && hourComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryExactTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            hourComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // NumberUtils.isDigits accepts plain digits only: "12" passes, while "-1", "1.5" and " 12"
        // fail. A blank text skips this check and is copied into the VO as it is.
        if (StringUtils.isNotBlank(timePosTxt.getText()) && !NumberUtils.isDigits(timePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryExactTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setService05DeliveryExactHourPos(timePosTxt.getText());
        }
        // The rule comes from rcHour, not from the panel. A rule object whose text is blank is
        // treated as absent.
        if (null != MappingController.instance.rcHour.getBest05DeliveryExactHourRules() && StringUtils.isNotBlank(MappingController.instance.rcHour.getBest05DeliveryExactHourRules().toString())) {
            vo.setService05DeliveryExactHourRule(MappingController.instance.rcHour.getBest05DeliveryExactHourRules().toString());
        }
        // Relies on the rule having been copied into the VO just above. A rule without a position
        // is flagged as a missing value even when a default is chosen.
        if (StringUtils.isBlank(timePosTxt.getText()) && StringUtils.isNotBlank(vo.getService05DeliveryExactHourRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryExactTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageHour")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            timePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Copies the default only when one is selected, so the VO field stays unset otherwise.
        if (hourComboBox.getValue() != null) {
            vo.setService05DeliveryExactHourDefValue(hourComboBox.getValue());
        }

        // The minute part repeats the hour checks in the same order, against minutePosTxt,
        // minuteComboBox and rcMinute.
        if (StringUtils.isBlank(minutePosTxt.getText()) && minuteComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryExactTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            minuteComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Same digits-only rule as the hour: "30" is stored, while "3O" is flagged and left out of
        // the VO.
        if (StringUtils.isNotBlank(minutePosTxt.getText()) && !NumberUtils.isDigits(minutePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryExactTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setService05DeliveryExactMinutePos(minutePosTxt.getText());
        }
        if (null != MappingController.instance.rcMinute.getBest05DeliveryExactMinuteRules() && StringUtils.isNotBlank(MappingController.instance.rcMinute.getBest05DeliveryExactMinuteRules().toString())) {
            vo.setService05DeliveryExactMinuteRule(MappingController.instance.rcMinute.getBest05DeliveryExactMinuteRules().toString());
        }
        // A minute rule with a blank minute position is reported as a missing source value.
        if (StringUtils.isBlank(minutePosTxt.getText()) && StringUtils.isNotBlank(vo.getService05DeliveryExactMinuteRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestDeliveryExactTime"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageMinute")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            minutePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (minuteComboBox.getValue() != null) {
            vo.setService05DeliveryExactMinuteDefValue(minuteComboBox.getValue());
        }

        return vo;
    }

    /**
     * Restores a saved mapping. Texts and combo selections come straight from the VO, and the
     * rules are handed to rcHour and rcMinute, where the dialogs and the next
     * getServiceBestDeliveryExactTimeValues call read them.
     */
    public void setServiceBestDeliveryExactTimeValues(ServiceBest05DeliveryExactTimeVO vo) {
        timePosTxt.setText(vo.getService05DeliveryExactHourPos());
        MappingController.instance.rcHour.setBest05DeliveryExactHourRules(vo);
        hourComboBox.setValue(vo.getService05DeliveryExactHourDefValue());

        minutePosTxt.setText(vo.getService05DeliveryExactMinutePos());
        MappingController.instance.rcMinute.setBest05DeliveryExactMinuteRules(vo);
        minuteComboBox.setValue(vo.getService05DeliveryExactMinuteDefValue());
    }
}
