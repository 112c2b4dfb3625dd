/*
 * Manages one service block of the mapping form, where a numeric position, a default on/off value
 * and a rule kept by the shared `rcOnOff` controller describe how the service is mapped.
 * `setBring2ServiceN46ThermoValues` fills the block from a saved value object, and
 * `getBring2ServiceN46ThermoValues` turns the block back into a fresh value object. While reading,
 * every failed check appends a localized bullet line to the shared `mvu.msg` buffer and colors the
 * field's border red. The value object comes back regardless, filled only with the values that
 * passed their checks.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN46ThermoVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Loaded from FXML; nothing runs in `initialize`, so callers must supply the combo box items
 * through `setComboBoxValues`.
 */
public class ServiceControllerBring2ServiceN46 implements Initializable {

    @FXML public TitledPane serviceBring2N46TitledPane;
    @FXML public GridPane serviceBring2N46GridPane;

    @FXML
    private TextField servicePos;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }
    /**
     * Existing items are dropped first, so the list given becomes the complete set of choices.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring2N46GridPane, serviceBring2N46TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        // Marks whether a non-blank rule is already stored, so the dialog can open with it.
        if (MappingController.instance.rcOnOff.getBring2ServiceN46Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN46Rules().toString())){
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN46ThermoTransport, hasValue,null);
        // Shows the shared stage after `openDialog` has configured it for this service.
        s.show();
    }

    public Bring2ServiceN46ThermoVO getBring2ServiceN46ThermoValues() {
        // Resetting borders first means a field fixed since the last check loses its red outline.
        MappingController.instance.mgcu.clearBorder(serviceBring2N46GridPane);
        Bring2ServiceN46ThermoVO vo = new Bring2ServiceN46ThermoVO();

        // With no position and no default value there is nothing to map, so both inputs are
        // flagged.
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N46TwoDeliveryAPP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // `NumberUtils.isDigits` rejects signs, spaces and decimal points: "3" is kept, while "+3"
        // or "3 " is flagged and the position is not set. An empty field skips the check and is
        // copied through.
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N46TwoDeliveryAPP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN46Pos(servicePos.getText());
        }

        if (MappingController.instance.rcOnOff.getBring2ServiceN46Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN46Rules().toString())){
            vo.setBring2ServiceN46Rule(MappingController.instance.rcOnOff.getBring2ServiceN46Rules().toString());
        }

        // A stored rule with no position is reported as missing its source value.
        if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring2ServiceN46Rule())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N46TwoDeliveryAPP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (comboBox.getValue() != null){
            vo.setBring2ServiceN46DefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * The rule goes into `rcOnOff` rather than a field here, matching where `ruleAction` and the
     * getter look for it.
     */
    public void setBring2ServiceN46ThermoValues(Bring2ServiceN46ThermoVO vo) {
        servicePos.setText(vo.getBring2ServiceN46Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN46Rules(vo);
        comboBox.setValue(vo.getBring2ServiceN46DefValue());
    }
}
