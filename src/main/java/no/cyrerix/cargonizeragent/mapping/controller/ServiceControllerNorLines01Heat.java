/*
 * Backs the pane for the NorLines01 heat service, which has a numeric source position, an on/off
 * default picked from a combo box, and a rule that lives on the shared
 * MappingController.instance.rcOnOff object. setServiceNorLines01HeatValues loads a stored value
 * object into the field, the combo box and rcOnOff. getServiceNorLines01HeatValues builds a new
 * one from them while validating. ruleAction opens the shared on/off dialog for this service,
 * telling it whether a rule is already present. Errors are gathered in the shared message buffer
 * and shown as red borders, and the value object is returned either way.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines01HeatVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerNorLines01Heat implements Initializable {

    public ServiceControllerNorLines01Heat() {
    }

    @FXML
    public TitledPane serviceNorLines01TitledPane;
    @FXML
    public GridPane serviceNorLines01GridPane;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    private TextField servicePos;

    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Clears before adding, so the list holds exactly the given choices after each call.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // Counts a rule as present only if the rules object exists and its string form has
        // non-whitespace text.
        boolean hasValue = false;

        if (MappingController.instance.rcOnOff.getNorLines01HeatServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines01HeatServiceRules().toString())) {
            hasValue = true;
        }

        Stage s = MappingController.instance.getOnOffServiceStage();

        // The trailing null argument is passed as is; only the service and hasValue vary between
        // the heat and cool controllers.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceNorLines01Heat, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceNorLines01GridPane, serviceNorLines01TitledPane);
    }

    /**
     * Each check appends its own message, so the caller sees all problems at once in the shared
     * buffer rather than just the first.
     */
    public ServiceNorLines01HeatVO getServiceNorLines01HeatValues() {

        // Clears last run's red borders before marking new ones.
        MappingController.instance.mgcu.clearBorder(serviceNorLines01GridPane);

        ServiceNorLines01HeatVO vo = new ServiceNorLines01HeatVO();

        // Neither a position nor a default was given, so both controls are marked.
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesHeat"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Only plain digits pass; "3" is stored, while "3,5" or "-3" is reported and kept out of
        // vo.
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesHeat"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceNorLines01HeatPos(servicePos.getText());
        }
        // The rule is copied as the rules object's string form when that form is non-blank, and
        // stays unset otherwise.
        if (MappingController.instance.rcOnOff.getNorLines01HeatServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines01HeatServiceRules().toString())) {
            vo.setServiceNorLines01HeatRule(MappingController.instance.rcOnOff.getNorLines01HeatServiceRules().toString());
        }

        // Reads the rule from vo, so it must follow the copy above. A rule without a source
        // position is reported, even when a default is chosen.
        if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceNorLines01HeatRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesHeat"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The default is set independently of the other checks.
        if (comboBox.getValue() != null) {
            vo.setServiceNorLines01HeatDefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * Hands the whole vo to rcOnOff so the shared rules object holds the stored rule that the
     * getter and ruleAction read later.
     */
    public void setServiceNorLines01HeatValues(ServiceNorLines01HeatVO vo) {
        servicePos.setText(vo.getServiceNorLines01HeatPos());
        MappingController.instance.rcOnOff.setNorLines01HeatServiceRule(vo);
        comboBox.setValue(vo.getServiceNorLines01HeatDefValue());
    }
}
