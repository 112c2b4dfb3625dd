/*
 * Drives one service section of the mapping form, made up of a position field, a default on/off
 * combo box and a rule stored in the shared `rcOnOff` controller. Loading goes through
 * `setServiceBring2N40Values`, which fills the fields and passes the rule on to `rcOnOff`. Saving
 * goes through `getServiceBringService40Values`, which builds a new value object, checks the
 * inputs, and adds localized bullet messages to `MappingController.instance.mvu.msg` for each
 * failure while marking fields with a red border. The object is returned even when checks fail,
 * holding only the fields that passed.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN40DriverNotifiesConsigneeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * FXML controller whose `initialize` is empty; the combo box choices come only from
 * `setComboBoxValues`.
 */
public class ServiceControllerBring2ServiceN40 implements Initializable {

    @FXML public TitledPane serviceBring40TitledPane;
    @FXML public GridPane serviceBring40GridPane;

    @FXML
    private TextField servicePosTxt;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }
    /**
     * Clearing before adding makes the call a full replacement, so calling it twice leaves one
     * copy of each option.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }
    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring40GridPane, serviceBring40TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        // A rule counts as present only when its object is non-null and its text is not blank; the
        // flag is passed to the dialog.
        if (MappingController.instance.rcOnOff.getBring2ServiceN40Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN40Rules().toString())){
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN40DriverNotifiesConsignee, hasValue,null);
        // `openDialog` prepares the shared stage for this service before it is displayed.
        s.show();
    }

    public Bring2ServiceN40DriverNotifiesConsigneeVO getServiceBringService40Values() {
        // Borders left from the last validation are reset, so stale red marks do not linger.
        MappingController.instance.mgcu.clearBorder(serviceBring40GridPane);
        Bring2ServiceN40DriverNotifiesConsigneeVO vo = new Bring2ServiceN40DriverNotifiesConsigneeVO();
        // Either a position or a default value is required; if both are empty, both controls turn
        // red.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceB2N40")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Only an all-digit position passes, for example "7" or "40"; "4.0" or "x" adds an error
        // and leaves the position unset. Blank text bypasses this and is stored unchanged.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceB2N40")). append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN40Pos(servicePosTxt.getText());
        }
        if (MappingController.instance.rcOnOff.getBring2ServiceN40Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN40Rules().toString())){
            vo.setBring2ServiceN40Rule(MappingController.instance.rcOnOff.getBring2ServiceN40Rules().toString());
        }
        // A rule without a position cannot be applied, so this combination is flagged on the
        // position field.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getBring2ServiceN40Rule())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceB2N40")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (comboBox.getValue() != null){
            vo.setBring2ServiceN40DefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * Pushes the rule into `rcOnOff` so later rule dialogs and saves see the loaded rule.
     */
    public void setServiceBring2N40Values(Bring2ServiceN40DriverNotifiesConsigneeVO vo) {
        servicePosTxt.setText(vo.getBring2ServiceN40Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN40Rules(vo);
        comboBox.setValue(vo.getBring2ServiceN40DefValue());
    }
}
