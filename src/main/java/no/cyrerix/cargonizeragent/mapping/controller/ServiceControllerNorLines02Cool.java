/*
 * Backs the pane for the NorLines02 cool service, with the same layout as the heat panes: a
 * numeric source position, an on/off default in a combo box, and a rule kept on the shared
 * MappingController.instance.rcOnOff object. setServiceNorLinesNorLines02CoolValues restores a
 * stored value object into the field, the combo box and rcOnOff. getServiceNorLines02CoolValues
 * gathers them into a new one while validating. ruleAction opens the shared on/off dialog for this
 * service. Problems are reported through the shared message buffer and red borders, never by
 * exception, so the returned object may be partly filled.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines02CoolVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerNorLines02Cool implements Initializable {

    public ServiceControllerNorLines02Cool() {
    }

    @FXML
    public TitledPane serviceNorLines02TitledPane;
    @FXML
    public GridPane serviceNorLines02GridPane;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    private TextField servicePos;

    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Empties the list before adding, so repeated calls leave only the latest choices.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // True only when a non-null rules object with a non-blank string form exists; an empty or
        // whitespace-only rule counts as absent.
        boolean hasValue = false;

        if (MappingController.instance.rcOnOff.getNorLines02CoolRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines02CoolRules().toString())) {
            hasValue = true;
        }

        // The on/off dialog's stage is owned by the shared controller and is shown only after
        // openDialog has prepared it for this service.
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceNorLines02Cool, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceNorLines02GridPane, serviceNorLines02TitledPane);
    }

    /**
     * The returned object always comes back, with the position left unset when it fails the digit
     * check, so validity must be read from the shared buffer.
     */
    public ServiceNorLines02CoolVO getServiceNorLines02CoolValues() {

        // Removes red borders from the previous run so stale errors do not stay marked.
        MappingController.instance.mgcu.clearBorder(serviceNorLines02GridPane);

        ServiceNorLines02CoolVO vo = new ServiceNorLines02CoolVO();

        // An empty position together with no default means nothing to map, so both controls turn
        // red.
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesCool"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // NumberUtils.isDigits allows only the characters 0 to 9. For example, "12" is stored,
        // while "12 " or "+12" is rejected.
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesCool"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceNorLines02CoolPos(servicePos.getText());
        }

        // The rule is stored as text, taken from the shared rules object's string form.
        if (MappingController.instance.rcOnOff.getNorLines02CoolRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getNorLines02CoolRules().toString())) {
            vo.setServiceNorLines02CoolRule(MappingController.instance.rcOnOff.getNorLines02CoolRules().toString());
        }

        // Depends on the rule having just been copied into vo. With a rule present and the
        // position blank, this adds a missing-source message, and together with the first check a
        // blank position can yield two messages.
        if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceNorLines02CoolRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceNorLinesCool"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The default is kept whatever the other checks found.
        if (comboBox.getValue() != null) {
            vo.setServiceNorLines02CoolDefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * Restores the field and the combo box directly, while the rule is handed to rcOnOff for the
     * getter and ruleAction to find.
     */
    public void setServiceNorLinesNorLines02CoolValues(ServiceNorLines02CoolVO vo) {
        servicePos.setText(vo.getServiceNorLines02CoolPos());
        MappingController.instance.rcOnOff.setNorLines02CoolRules(vo);
        comboBox.setValue(vo.getServiceNorLines02CoolDefValue());
    }
}
