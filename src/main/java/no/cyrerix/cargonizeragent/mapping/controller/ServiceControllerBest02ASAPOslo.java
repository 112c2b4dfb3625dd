/*
 * Maps the Best02 ASAP Oslo service panel between its widgets and a ServiceBest02ASAPOsloVO, and
 * opens the on/off rule dialog for that service. Rules are held by the shared
 * MappingController.instance.rcOnOff rather than here, so ruleAction, the getter and the setter
 * all go through it. The getter collects validation problems as text lines in the shared mvu.msg
 * buffer and marks failing widgets with red borders; it always returns a VO, filled only with the
 * values that passed.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest02ASAPOsloVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest02ASAPOslo implements Initializable {

    /**
     * Default on/off value; its items are set by setComboBoxValues.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    public TitledPane best02TitledPane;
    @FXML
    public GridPane best02GridPane;
    /**
     * Position field; only digit text is copied to the VO when non-blank.
     */
    @FXML
    private TextField servicePosTxt;

    public ServiceControllerBest02ASAPOslo() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }
    
    /**
     * Clear then add, so calling again swaps the option list rather than growing it.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list){
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // The flag is set only for a non-null Oslo rule with non-blank text and tells the dialog
        // whether a rule is present.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getBest02ASAPOsloRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest02ASAPOsloRules().toString())) {
            hasValue = true;
        }
        // openDialog receives the stage and the Oslo service value before the stage is shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBest02ASAPOslo, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(best02GridPane, best02TitledPane);
    }

    public ServiceBest02ASAPOsloVO getServiceBestASAPOsloValues() {
        // Called before any check so the red borders set below belong to this pass.
        MappingController.instance.mgcu.clearBorder(best02GridPane);
        ServiceBest02ASAPOsloVO vo = new ServiceBest02ASAPOsloVO();
        // Empty position and no default chosen adds a default-required line and reds both the text
        // field and the combo.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestASAPOslo")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Only digits pass: "7" is stored; "7a" or "+7" adds a number-only line, reds the field
        // and leaves the position unset. Blank text bypasses the check and is copied by the else
        // branch.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestASAPOslo")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceBest02ASAPOsloPos(servicePosTxt.getText());
        }

        // The rule must be on the VO before the following check, which reads it from the VO.
        if (MappingController.instance.rcOnOff.getBest02ASAPOsloRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest02ASAPOsloRules().toString())) {
            vo.setServiceBest02ASAPOsloRule(MappingController.instance.rcOnOff.getBest02ASAPOsloRules().toString());
        }
        // A rule with no position adds a value-missing line; together with the check above, blank
        // text can add two lines in one call.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceBest02ASAPOsloRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestASAPOslo")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The default is stored only when one is chosen.
        if (comboBox.getValue() != null) {
            vo.setServiceBest02ASAPOsloDefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * The rule goes back into rcOnOff, so the getter finds it there on the next call.
     */
    public void setServiceBestASAPOsloValues(ServiceBest02ASAPOsloVO vo) {
        servicePosTxt.setText(vo.getServiceBest02ASAPOsloPos());
        MappingController.instance.rcOnOff.setBest02ASAPOsloRules(vo);
        comboBox.setValue(vo.getServiceBest02ASAPOsloDefValue());
    }
}
