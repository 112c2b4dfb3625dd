/*
 * Drives one service panel of the mapping screen with a position field, a default-value combo box
 * and a rules button, whose rules are kept on the shared MappingController.instance.rcOnOff object
 * under the 27OSP getter and setter. Loading goes through setServicePostNordLogistics27OSPValues,
 * which fills the controls and passes the value object to rcOnOff. Reading goes through
 * getServicePostNordLogistics2OSPValues, which validates the controls, collects error text in the
 * shared mvu.msg buffer and returns a new value object whether or not errors were found.
 * ruleAction opens the rules dialog on the shared on/off stage, and removeService hands this
 * panel's grid and titled pane to mgcu.clearRemoveServices.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics27OtionalServicePointVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics27OSP implements Initializable {


    public void initialize(URL url, ResourceBundle rb) {

    }

    @FXML
    public TitledPane servicePostNordLogistics27TitledPane;

    @FXML
    public GridPane servicePostNordLogistics27GridPane;

    /**
     * Position text, required to be digits when not blank.
     */
    @FXML
    private TextField servicePosTxt;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    /**
     * Clears before adding so repeated calls replace the choices; only the caller's list is
     * offered here, with no extra entry appended.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void removeService(ActionEvent event){
        MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics27GridPane, servicePostNordLogistics27TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // True only when stored rules exist and do not print as blank, so the dialog can be told
        // whether it is editing existing rules.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getPostNordLogistics27OSPRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics27OSPRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics27OptionalServicepoint, hasValue, null);
        // Shown after openDialog has prepared the stage with this service's enum constant.
        s.show();

    }

    /**
     * Always returns a new value object; errors only add bullet lines to mvu.msg and red borders,
     * so the caller has to inspect that buffer to know whether the panel is valid.
     */
    public ServicePostNordLogistics27OtionalServicePointVO getServicePostNordLogistics2OSPValues() {
        MappingController.instance.mgcu.clearBorder(servicePostNordLogistics27GridPane);

        ServicePostNordLogistics27OtionalServicePointVO vo = new ServicePostNordLogistics27OtionalServicePointVO();

        // No position and no default chosen means the panel maps nothing, so both controls get a
        // red border.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBM")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // isDigits accepts only unsigned whole numbers: "7" is stored, "7b" or "-7" is reported
        // and dropped. Blank text bypasses the check and is stored as is through the else branch.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && NumberUtils.isDigits(servicePosTxt.getText()) == false) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBM")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServicePostNordLogistics27Pos(servicePosTxt.getText());
        }

        // The rules are copied as their string form when rcOnOff holds non-blank rules.
        if (MappingController.instance.rcOnOff.getPostNordLogistics27OSPRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics27OSPRules().toString())) {
            vo.setServicePostNordLogistics27Rules(MappingController.instance.rcOnOff.getPostNordLogistics27OSPRules().toString());
        }

        // Must run after the copy above because it tests the rule on vo: a rule set with no
        // position is reported as a missing value.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics27Rules())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBM")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The default value is copied only when one is selected.
        if (comboBox.getValue() != null){
            vo.setServicePostNordLogistics27DefValue(comboBox.getValue());
        }

        return vo;
    }

    /**
     * Fills the controls from vo and gives vo to rcOnOff so later rule dialogs and reads see the
     * same rules; a null vo fails at the first getter.
     */
    public void setServicePostNordLogistics27OSPValues(ServicePostNordLogistics27OtionalServicePointVO vo) {
        servicePosTxt.setText(vo.getServicePostNordLogistics27Pos());

        MappingController.instance.rcOnOff.setPostNordLogistics27OSPRules(vo);

        comboBox.setValue(vo.getServicePostNordLogistics27DefValue());
    }

}
