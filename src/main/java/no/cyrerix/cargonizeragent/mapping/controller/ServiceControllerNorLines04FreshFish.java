/*
 * Drives one service panel that pairs a numeric position field with an on/off default combo box,
 * while the service's rules are held in the shared MappingController.instance.rcOnOff. Reading the
 * panel through getServiceNorLines04FreshFishValues builds a ServiceNorLines04FreshFishVO, logs
 * every validation problem as a bulleted line in MappingController.instance.mvu.msg and marks
 * offending fields red. Loading a VO through setServiceNorLinesNorLines04FreshFishValues fills the
 * widgets and hands the rules back to rcOnOff, so the rules dialog opened by ruleAction and later
 * reads of the panel all see the same rules.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines04FreshFishVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerNorLines04FreshFish implements Initializable {

    @FXML
    public TitledPane serviceNorLines04TitledPane;
    @FXML
    public GridPane serviceNorLines04GridPane;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    private TextField servicePos;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * The list replaces any earlier choices rather than being added after them.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        this.comboBox.getItems().clear();
        this.comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // hasValue becomes true only when rcOnOff holds a rule object whose toString is not blank.
        // This flag is how the dialog learns whether rules already exist.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getNorLines04FreshFishRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines04FreshFishRules().toString())) {
            hasValue = true;
        }

        // The stage is shared with other on/off services; openDialog sets it up for this service
        // before show is called.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceNorLines04FreshFish, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Both panes of this panel go to mgcu, which carries out the removal.
        MappingController.instance.mgcu.clearRemoveServices(this.serviceNorLines04GridPane, this.serviceNorLines04TitledPane);
    }

    public ServiceNorLines04FreshFishVO getServiceNorLines04FreshFishValues() {
        // Earlier red borders are wiped first, so only the problems found in this run stay marked.
        MappingController.instance.mgcu.clearBorder(this.serviceNorLines04GridPane);

        ServiceNorLines04FreshFishVO vo = new ServiceNorLines04FreshFishVO();
        // None of these checks return early. Every failing check adds a message line, and the VO
        // is always returned, so the caller sees errors only through the shared message. For
        // instance, position "x" with no default gives one "number only" line and no position on
        // the VO.
        if (StringUtils.isBlank(this.servicePos.getText()) && this.comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesFreshFish")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
            this.comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Only whole unsigned digit strings pass isDigits, such as "7" but not "7.0" or "-7".
        // Blank text skips the check and is stored on the VO as it is.
        if (StringUtils.isNotBlank(this.servicePos.getText()) && !NumberUtils.isDigits(this.servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesFreshFish")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceNorLines04FreshFishPos(this.servicePos.getText());
        }
        // The rules are kept as their string form, and only when that form is not blank.
        if (MappingController.instance.rcOnOff.getNorLines04FreshFishRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines04FreshFishRules().toString())) {
            vo.setServiceNorLines04FreshFishRule(MappingController.instance.rcOnOff.getNorLines04FreshFishRules().toString());
        }
        // This reads the rule back from the VO, so it must run after the copy above. A rule with
        // no position produces the "value missing" line.
        if (StringUtils.isBlank(this.servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceNorLines04FreshFishRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesFreshFish")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The default value is set only for a real selection; otherwise the VO's field stays as
        // constructed.
        if (this.comboBox.getValue() != null) {
            vo.setServiceNorLines04FreshFishDefValue(this.comboBox.getValue());
        }
        return vo;
    }

    /**
     * The whole VO is passed to rcOnOff, which takes the rules from it. The position and default
     * go straight into the widgets, and a null default clears the selection.
     */
    public void setServiceNorLinesNorLines04FreshFishValues(ServiceNorLines04FreshFishVO vo) {
        this.servicePos.setText(vo.getServiceNorLines04FreshFishPos());
        MappingController.instance.rcOnOff.setNorLines04FreshFishRules(vo);
        this.comboBox.setValue(vo.getServiceNorLines04FreshFishDefValue());
    }
}
