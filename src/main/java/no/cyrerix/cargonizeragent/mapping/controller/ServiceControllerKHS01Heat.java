/*
 * Backs the pane for the KHS01 heat service, which has a source position text field, an on/off
 * default in a combo box, and a rule edited in a separate dialog. The rule is not held here but on
 * the shared MappingController.instance.rcOnOff object. ruleAction opens the dialog for it,
 * setServiceKHSHeatValues seeds it, and getServiceKHSHeatValues reads it back from there.
 * Validation problems become bulleted lines in the shared message buffer and red field borders,
 * not exceptions.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.khs.ServiceKHS01HeatVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerKHS01Heat implements Initializable {

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    public TitledPane serviceKHS01TitledPane;
    @FXML
    public GridPane serviceKHS01GridPane;
    @FXML
    private TextField servicePosTxt;

    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Replaces the choices rather than appending, so calling it again does not duplicate entries.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // Tells the dialog whether a rule already exists. It is true only when the rules object is
        // non-null and its string form is non-blank.
        boolean hasValue = false;

        if (MappingController.instance.rcOnOff.getKHSHeatRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getKHSHeatRules().toString())) {
            hasValue = true;
        }

        // The stage comes from the shared controller and is shown only after openDialog has been
        // given this service and hasValue.
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceKHS01Heat, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceKHS01GridPane, serviceKHS01TitledPane);
    }

    /**
     * The checks are independent, so one blank position can produce two messages. A blank position
     * with no default and an existing rule reports both the required-value error and the
     * missing-source error.
     */
    public ServiceKHS01HeatVO getServiceKHSHeatValues() {

        MappingController.instance.mgcu.clearBorder(serviceKHS01GridPane);

        ServiceKHS01HeatVO vo = new ServiceKHS01HeatVO();

        // At least one of source position or default value must be given.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceKHSHeat"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Digits only. Blank text falls to the else branch and is stored as it was typed.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceKHSHeat"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceKHS01HeatPos(servicePosTxt.getText());
        }
        // The rule is stored as the rules object's string form, and only when that form is
        // non-blank.
        if (MappingController.instance.rcOnOff.getKHSHeatRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getKHSHeatRules().toString())) {
            vo.setServiceKHS01HeatRule(MappingController.instance.rcOnOff.getKHSHeatRules().toString());
        }

        // Must run after the rule is copied into vo, because it reads the rule from vo. A rule
        // with no source position is reported here.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceKHS01HeatRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceKHSHeat"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The default is copied whenever one is chosen, even if other checks failed.
        if (comboBox.getValue() != null) {
            vo.setServiceKHS01HeatDefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * The rule goes to the shared rcOnOff object rather than to a field here, since the getter and
     * ruleAction both consult rcOnOff.
     */
    public void setServiceKHSHeatValues(ServiceKHS01HeatVO vo) {
        servicePosTxt.setText(vo.getServiceKHS01HeatPos());
        MappingController.instance.rcOnOff.setKHSHeatRules(vo);
        comboBox.setValue(vo.getServiceKHS01HeatDefValue());
    }

}
