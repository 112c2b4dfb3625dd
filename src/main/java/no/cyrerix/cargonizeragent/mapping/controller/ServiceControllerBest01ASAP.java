/*
 * Binds one service panel's widgets to a ServiceBest01ASAPVO and back, and opens the shared on/off
 * rule dialog for it. The panel's rules are not kept in this class but in
 * MappingController.instance.rcOnOff, which ruleAction, the getter and the setter all read or
 * write. getServiceBestASAPValues does not throw or return a status on bad input; it appends lines
 * to the shared mvu.msg buffer and paints red borders, leaving the caller to act on the collected
 * text.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest01ASAPVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest01ASAP implements Initializable {

    /**
     * Default on/off value; its options come only from setComboBoxValues.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    public TitledPane best01TitledPane;
    @FXML
    public GridPane best01GridPane;
    /**
     * Position entered by the user; the getter accepts only digits here.
     */
    @FXML
    private TextField servicePosTxt;

    public ServiceControllerBest01ASAP() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Clearing first means a repeated call replaces the options instead of adding duplicates.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // True only when rcOnOff already holds a rule whose text is not blank, so the dialog
        // learns whether a rule exists.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getBest01ASAPRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest01ASAPRules().toString())) {
            hasValue = true;
        }
        // The stage goes to openDialog before show, so the dialog is prepared before it appears.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBest01ASAP, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(best01GridPane, best01TitledPane);
    }

    public ServiceBest01ASAPVO getServiceBestASAPValues() {
        // Runs before the checks below, which put red borders on the fields that fail.
        MappingController.instance.mgcu.clearBorder(best01GridPane);
        ServiceBest01ASAPVO vo = new ServiceBest01ASAPVO();
        // With neither a position nor a default, for example empty text and no combo choice, a
        // default-required line is added and both widgets turn red.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestASAP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // "12" passes and is stored, while "1a", "-1" or " 12" add a number-only line and leave
        // the position unset; blank text skips this check and reaches the else branch, which
        // copies it unchanged.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestASAP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceBest01ASAPPos(servicePosTxt.getText());
        }

        // The rule text is put on the VO first because the next check reads it back from the VO.
        if (MappingController.instance.rcOnOff.getBest01ASAPRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest01ASAPRules().toString())) {
            vo.setServiceBest01ASAPRule(MappingController.instance.rcOnOff.getBest01ASAPRules().toString());
        }
        // A non-blank rule with a blank position adds a value-missing line; this can fire together
        // with the default-required line when the combo is also empty.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceBest01ASAPRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestASAP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // With no choice, the VO's default stays unset.
        if (comboBox.getValue() != null) {
            vo.setServiceBest01ASAPDefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * Rules are restored into the shared rcOnOff, not this controller, so a later getter call
     * reads them from there.
     */
    public void setServiceBestASAPValues(ServiceBest01ASAPVO vo) {
        servicePosTxt.setText(vo.getServiceBest01ASAPPos());
        MappingController.instance.rcOnOff.setBest01ASAPRules(vo);
        comboBox.setValue(vo.getServiceBest01ASAPDefValue());
    }
}
