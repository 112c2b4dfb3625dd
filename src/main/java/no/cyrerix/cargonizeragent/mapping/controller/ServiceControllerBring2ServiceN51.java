/*
 * Handles one service section of the mapping form: a position text field, a default on/off choice,
 * and a rule that lives in the shared `rcOnOff` controller instead of this class. Saved settings
 * enter through `setBring2ServiceN51TwoDeliveryAPP`, which fills the controls and hands the rule
 * to `rcOnOff`. `getBring2ServiceN51TwoDeliveryAPPValues` does the reverse, validating as it goes.
 * Each problem adds a localized bullet line to the shared `mvu.msg` buffer and turns the offending
 * control's border red. The method still returns the value object, containing just the inputs that
 * were accepted.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN51TwoDeliveryAPPVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Created by the FXML loader; since `initialize` is empty, the default-value choices must be set
 * through `setComboBoxValues`.
 */
public class ServiceControllerBring2ServiceN51 implements Initializable {
    @FXML public TitledPane serviceBring2N51TitledPane;
    @FXML public GridPane serviceBring2N51GridPane;

    @FXML
    private TextField servicePos;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }
    /**
     * Clears before adding so the combo box ends up with exactly the given list, without
     * duplicates from earlier calls.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring2N51GridPane, serviceBring2N51TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        // The dialog is told a rule exists only if the stored rule is non-null and renders to
        // non-blank text.
        if (MappingController.instance.rcOnOff.getBring2ServiceN51Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN51Rules().toString())){
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN51TwoDeliveryAttemptsPickupPoint, hasValue,null);
        // The stage is displayed once `openDialog` has filled it for this service.
        s.show();
    }

    public Bring2ServiceN51TwoDeliveryAPPVO getBring2ServiceN51TwoDeliveryAPPValues() {
        // Starts from clean borders so red marks reflect only the current validation pass.
        MappingController.instance.mgcu.clearBorder(serviceBring2N51GridPane);
        Bring2ServiceN51TwoDeliveryAPPVO vo = new Bring2ServiceN51TwoDeliveryAPPVO();

        // A position or a default value must be present; leaving both empty flags both controls.
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N51TwoDeliveryAPP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The position must consist of digits alone: "51" is accepted, while "5a" or "-1" appends
        // a number-only error and the position is left unset. A blank field bypasses this check
        // and is stored as is.
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N51TwoDeliveryAPP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN51Pos(servicePos.getText());
        }

        if (MappingController.instance.rcOnOff.getBring2ServiceN51Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN51Rules().toString())){
            vo.setBring2ServiceN51Rule(MappingController.instance.rcOnOff.getBring2ServiceN51Rules().toString());
        }

        // Having a rule but no position is an error, since the rule has nothing to read from.
        if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring2ServiceN51Rule())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N51TwoDeliveryAPP")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (comboBox.getValue() != null){
            vo.setBring2ServiceN51DefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * Fills the controls and registers the rule with `rcOnOff`, where later dialogs and saves read
     * it.
     */
    public void setBring2ServiceN51TwoDeliveryAPP(Bring2ServiceN51TwoDeliveryAPPVO vo) {
        servicePos.setText(vo.getBring2ServiceN51Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN51Rules(vo);
        comboBox.setValue(vo.getBring2ServiceN51DefValue());
    }
}
