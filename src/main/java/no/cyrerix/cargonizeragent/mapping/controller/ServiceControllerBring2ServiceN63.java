/*
 * Drives one FXML service panel: a digits-only position field, a combo box of on/off defaults, a
 * rules button and a remove button. setBring2ServiceN63NotificationValues fills the controls and
 * stores the rule on MappingController.instance.rcOnOff. getBring2ServiceN63NotificationValues
 * reads the controls and that stored rule back into a Bring2ServiceN63ElectronicNotificationVO.
 * The getter also appends any faults to mvu.msg and marks the controls red. All shared state is
 * reached through the static MappingController.instance, so that field must be set before any
 * handler runs.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN63ElectronicNotificationVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring2ServiceN63 implements Initializable {

    @FXML
    public TitledPane bring2ServiceN63TitledPane;

    @FXML
    public GridPane bring2ServiceN63GridPane;

    @FXML
    private TextField bring2ServiceN63PosTxt;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Replaces the whole item list, so repeated calls never stack duplicates.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }

    /**
     * Hands both the grid and its titled pane to mgcu, which handles the removal.
     */
    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(bring2ServiceN63GridPane, bring2ServiceN63TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // A rule counts as present only when the stored rules are non-null and their text is
        // non-blank; this flag is passed on to the dialog.
        boolean hasValue = false;
        if(MappingController.instance.rcOnOff.getBring2ServiceN63Rules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN63Rules().toString())) {
                hasValue = true;
            }
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The last argument is passed as null; the stage is shown only after the dialog has been
        // set up on it.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN63ElectronicNotification, hasValue, null);
        s.show();
    }

    /**
     * Validation is done as side effects on the UI and the shared message buffer, and a VO comes
     * back in every case, even with faults.
     */
    public Bring2ServiceN63ElectronicNotificationVO getBring2ServiceN63NotificationValues() {
        // Clears earlier red borders on the grid before this pass marks any again.
        MappingController.instance.mgcu.clearBorder(bring2ServiceN63GridPane);

        Bring2ServiceN63ElectronicNotificationVO vo = new Bring2ServiceN63ElectronicNotificationVO();

        // For example, an empty field with no combo choice gets the default-required message and
        // both controls turn red.
        if (StringUtils.isBlank(bring2ServiceN63PosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            bring2ServiceN63PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Text such as 7x is reported and not copied, while blank text skips this check and is
        // copied unchanged.
        if (StringUtils.isNotBlank(bring2ServiceN63PosTxt.getText()) && !NumberUtils.isDigits(bring2ServiceN63PosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            bring2ServiceN63PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else vo.setBring2ServiceN63Pos(bring2ServiceN63PosTxt.getText());

        if(MappingController.instance.rcOnOff.getBring2ServiceN63Rules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN63Rules().toString())) {
                vo.setBring2ServiceN63Rule(MappingController.instance.rcOnOff.getBring2ServiceN63Rules().toString());
            }
        }

        // A rule with nothing in the position field is reported as a missing value.
        if (StringUtils.isBlank(bring2ServiceN63PosTxt.getText()) && StringUtils.isNotBlank(vo.getBring2ServiceN63Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            bring2ServiceN63PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A null selection leaves the VO's default field untouched.
        if (comboBox.getValue() != null) vo.setBring2ServiceN63DefValue(comboBox.getValue());

        return vo;
    }

    public void setBring2ServiceN63NotificationValues(Bring2ServiceN63ElectronicNotificationVO vo) {
        bring2ServiceN63PosTxt.setText(vo.getBring2ServiceN63Pos());
        // The rule is kept on rcOnOff, not in this controller, and is later read back from there
        // by ruleAction and the getter.
        MappingController.instance.rcOnOff.setBring2ServiceN63Rules(vo);
        comboBox.setValue(vo.getBring2ServiceN63DefValue());
    }
}
