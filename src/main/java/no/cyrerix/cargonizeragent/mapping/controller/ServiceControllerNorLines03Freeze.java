/*
 * Backs one service panel made of a position text field, an on/off default combo box and a rules
 * dialog whose rule data lives in the shared MappingController.instance.rcOnOff.
 * getServiceNorLines03FreezeValues reads the panel into a ServiceNorLines03FreezeVO, adds any
 * validation errors to the shared MappingController.instance.mvu.msg and gives bad fields a red
 * border. setServiceNorLinesNorLines03FreezeValues does the reverse when a saved mapping is
 * loaded. ruleAction, the getter and the setter all work on the same rcOnOff rule object, so rules
 * set in the dialog show up in the VO.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines03FreezeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerNorLines03Freeze implements Initializable {

    @FXML
    public TitledPane serviceNorLines03TitledPane;
    @FXML
    public GridPane serviceNorLines03GridPane;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    private TextField servicePos;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Clears the choices before adding, so calling this again for a reloaded mapping never leaves
     * duplicates from an earlier list.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        this.comboBox.getItems().clear();
        this.comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // The dialog is told whether rules already exist. That means a non-null rule object whose
        // string form is not blank, so an object that prints as whitespace counts as having no
        // rules.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getNorLines03FreezeRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines03FreezeRules().toString())) {
            hasValue = true;
        }

        // The on/off service stage is shared and comes from MappingController, so openDialog fills
        // it for this service first and it is shown only afterwards.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceNorLines03Freeze, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Removing the panel is left to mgcu, which is passed both the grid and the titled pane of
        // this panel.
        MappingController.instance.mgcu.clearRemoveServices(this.serviceNorLines03GridPane, this.serviceNorLines03TitledPane);
    }

    public ServiceNorLines03FreezeVO getServiceNorLines03FreezeValues() {
        // Borders from an earlier validation run are cleared first, or a field the user has since
        // fixed would stay red.
        MappingController.instance.mgcu.clearBorder(this.serviceNorLines03GridPane);

        ServiceNorLines03FreezeVO vo = new ServiceNorLines03FreezeVO();
        // Validation never stops at the first error. Each check adds its own bulleted line to the
        // shared message, and the VO is returned anyway. For example, a blank position with no
        // default and a rule set adds both "default required" and "value missing".
        if (StringUtils.isBlank(this.servicePos.getText()) && this.comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesFreeze")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
            this.comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // isDigits accepts only plain digits, so "12" passes while "-3", "1.5" or " 12" fail and
        // leave the position unset. Blank text skips this check and goes to the else branch, which
        // stores the blank text as it is.
        if (StringUtils.isNotBlank(this.servicePos.getText()) && !NumberUtils.isDigits(this.servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesFreeze")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceNorLines03FreezePos(this.servicePos.getText());
        }
        // The rule is copied as its string form, and only when that form is not blank.
        if (MappingController.instance.rcOnOff.getNorLines03FreezeRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines03FreezeRules().toString())) {
            vo.setServiceNorLines03FreezeRule(MappingController.instance.rcOnOff.getNorLines03FreezeRules().toString());
        }
        // A rule with a blank position is reported as a missing value. This check has to run after
        // the rule is copied, because it reads the VO's rule field.
        if (StringUtils.isBlank(this.servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceNorLines03FreezeRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesFreeze")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        // With no selection, the default value on the VO is left untouched rather than set to
        // null.
        if (this.comboBox.getValue() != null) {
            vo.setServiceNorLines03FreezeDefValue(this.comboBox.getValue());
        }
        return vo;
    }

    /**
     * The position and default go into the widgets, while the whole VO goes to rcOnOff so that
     * later ruleAction and getter calls see its rules. A null default clears the combo box
     * selection.
     */
    public void setServiceNorLinesNorLines03FreezeValues(ServiceNorLines03FreezeVO vo) {
        this.servicePos.setText(vo.getServiceNorLines03FreezePos());
        MappingController.instance.rcOnOff.setNorLines03FreezeRules(vo);
        this.comboBox.setValue(vo.getServiceNorLines03FreezeDefValue());
    }
}
