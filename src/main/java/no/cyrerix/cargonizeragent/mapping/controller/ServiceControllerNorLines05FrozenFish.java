/*
 * Connects one service panel, a position text field plus an on/off default combo box, to rule data
 * kept in the shared MappingController.instance.rcOnOff. Validation and reading happen together in
 * getServiceNorLines05FrozenFishValues: it returns a ServiceNorLines05FrozenFishVO while adding
 * bulleted errors to MappingController.instance.mvu.msg and red borders to bad fields.
 * setServiceNorLinesNorLines05FrozenFishValues restores a saved VO into the widgets and rcOnOff.
 * ruleAction opens the shared rules dialog, telling it whether rules are already present.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines05FrozenFishVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerNorLines05FrozenFish implements Initializable {

    @FXML
    public TitledPane serviceNorLines05TitledPane;
    @FXML
    public GridPane serviceNorLines05GridPane;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    private TextField servicePos;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Existing items are cleared first, so each call leaves exactly the given list.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        this.comboBox.getItems().clear();
        this.comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // Rules count as present only if rcOnOff returns a non-null object whose string form has
        // non-whitespace text. The dialog uses this flag to tell new rules from existing ones.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getNorLines05FrozenFishRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines05FrozenFishRules().toString())) {
            hasValue = true;
        }

        // The shared on/off stage must be filled by openDialog for this service before it is
        // shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceNorLines05FrozenFish, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Removal is delegated to mgcu with this panel's grid and titled pane.
        MappingController.instance.mgcu.clearRemoveServices(this.serviceNorLines05GridPane, this.serviceNorLines05TitledPane);
    }

    public ServiceNorLines05FrozenFishVO getServiceNorLines05FrozenFishValues() {
        // Red borders from a previous run are removed before checking again, so fixed fields lose
        // their mark.
        MappingController.instance.mgcu.clearBorder(this.serviceNorLines05GridPane);

        ServiceNorLines05FrozenFishVO vo = new ServiceNorLines05FrozenFishVO();
        // Each check runs whatever happened before it and only adds a message line. The VO is
        // returned even when errors were found. With an empty position, no default and no rules,
        // exactly one line is added, "default required".
        if (StringUtils.isBlank(this.servicePos.getText()) && this.comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesfrozenFish")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
            this.comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // isDigits rejects signs, decimals and spaces, so "05" passes but "5.0" leaves the
        // position off the VO. An empty field skips this and stores the empty text.
        if (StringUtils.isNotBlank(this.servicePos.getText()) && !NumberUtils.isDigits(this.servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesfrozenFish")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceNorLines05FrozenFishPos(this.servicePos.getText());
        }
        // The rule object is stored on the VO as a string, and only if that string is not blank.
        if (MappingController.instance.rcOnOff.getNorLines05FrozenFishRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines05FrozenFishRules().toString())) {
            vo.setServiceNorLines05FrozenFishRule(MappingController.instance.rcOnOff.getNorLines05FrozenFishRules().toString());
        }
        // This depends on the rule having been copied above, because it checks the VO's rule.
        // Rules without a position are flagged as a missing value.
        if (StringUtils.isBlank(this.servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceNorLines05FrozenFishRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesfrozenFish")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A null selection is not written, so the default stays unset on the VO.
        if (this.comboBox.getValue() != null) {
            vo.setServiceNorLines05FrozenFishDefValue(this.comboBox.getValue());
        }
        return vo;
    }

    /**
     * The VO itself is handed to rcOnOff so the rules dialog and later reads see the loaded rules.
     * Setting a null default clears the combo box.
     */
    public void setServiceNorLinesNorLines05FrozenFishValues(ServiceNorLines05FrozenFishVO vo) {
        this.servicePos.setText(vo.getServiceNorLines05FrozenFishPos());
        MappingController.instance.rcOnOff.setNorLines05FrozenFishRules(vo);
        this.comboBox.setValue(vo.getServiceNorLines05FrozenFishDefValue());
    }
}
