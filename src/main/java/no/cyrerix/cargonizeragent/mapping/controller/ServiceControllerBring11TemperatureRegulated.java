/*
 * Connects the Bring temperature regulated service block to a ServiceBring11TemperatureRegulatedVO
 * in both directions. The getter first clears old red borders, then checks the source position and
 * the default value. It records each problem as a bullet line under the "TitleServiceBringTR"
 * heading in the shared MappingController.instance.mvu.msg buffer. It copies the rule text from
 * rcOnOff, which also backs the rule dialog opened by ruleAction. The setter restores the
 * position, the rules and the default, so that reopening the dialog shows what was saved.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring11TemperatureRegulatedVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring11TemperatureRegulated implements Initializable {

    /**
     * The on/off default. Its items are replaced through setComboBoxValues.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    /**
     * The source position field. It must hold digits when it is not blank.
     */
    @FXML
    private TextField servicePos;
    @FXML
    public TitledPane serviceBring11TitledPane;
    @FXML
    public GridPane serviceBring11GridPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        
    }

    /**
     * Set ComboBox values.
     * Values are used to determine if an extra service should be added to the
     * consignment or not. Exx. yes, no.
     *
     * @param list of enums.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        // Clear then add, so that repeated calls leave exactly the given list.
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {

        // Passed to openDialog. It becomes true only when the stored rules exist and their text is
        // not blank.
        boolean hasValue = false;

        if (MappingController.instance.rcOnOff.getBring11TemperatureRegulatedRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring11TemperatureRegulatedRules().toString())) {
            hasValue = true;
        }

        // The stage is shared and is configured for this service by openDialog before it is shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring11TemperatureRegulated, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Hands both panes to the shared helper, which takes this service block off the mapping
        // screen.
        MappingController.instance.mgcu.clearRemoveServices(this.serviceBring11GridPane, serviceBring11TitledPane);
    }

    public ServiceBring11TemperatureRegulatedVO getBring11TemperatureRegulated() {
        // Resetting borders first keeps fields that have since been corrected from staying red.
        MappingController.instance.mgcu.clearBorder(this.serviceBring11GridPane);
        ServiceBring11TemperatureRegulatedVO vo = new ServiceBring11TemperatureRegulatedVO();
        // The check fails only when both are missing. A default with no position, or a position
        // with no default, passes this step.
        if (StringUtils.isBlank(this.servicePos.getText()) && this.comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringTR"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
            this.comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // NumberUtils.isDigits accepts only characters 0 to 9, so "-3" or "3.5" is rejected. Blank
        // input is not checked here and is stored as it is in the else branch.
        if (StringUtils.isNotBlank(this.servicePos.getText()) && !NumberUtils.isDigits(this.servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringTR"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());

        } else {
            vo.setBring11TemperatureRegulatedPos(this.servicePos.getText());
        }
        // The rule is copied only when rcOnOff returns an object whose text form is non-blank.
        // Otherwise the VO's rule stays unset.
        if (MappingController.instance.rcOnOff.getBring11TemperatureRegulatedRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring11TemperatureRegulatedRules().toString())) {
            vo.setBring11TemperatureRegulatedRule(MappingController.instance.rcOnOff.getBring11TemperatureRegulatedRules().toString());
        }
        // Because the rule was copied into the VO just above, this check depends on running after
        // that step.
        if (StringUtils.isBlank(this.servicePos.getText()) && StringUtils.isNotBlank(vo.getBring11TemperatureRegulatedRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringTR"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Only a chosen default is stored, so the VO's default stays unset when nothing is
        // selected.
        if (this.comboBox.getValue() != null) {
            vo.setBring11TemperatureRegulatedDefValue(this.comboBox.getValue());
        }
        // The VO is returned whatever the validation found. Errors are reported only through the
        // shared buffer and the red borders.
        return vo;
    }

    public void setServiceBring11TemperatureRegulated(ServiceBring11TemperatureRegulatedVO vo) {
        this.servicePos.setText(vo.getBring11TemperatureRegulatedPos());
        // The VO itself goes to rcOnOff, which reads the rules from it.
        MappingController.instance.rcOnOff.setBring11TemperatureRegulatedRules(vo);
        this.comboBox.setValue(vo.getBring11TemperatureRegulatedDefValue());
    }

}
