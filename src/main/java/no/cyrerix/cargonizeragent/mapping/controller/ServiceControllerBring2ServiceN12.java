/*
 * Backs a JavaFX form for the N12 service, which has one source position, rules and an on/off
 * default chosen in a combo box. setBring2ServiceN12OneDeliveryAPP fills the form from a value
 * object and getBring2ServiceN12OneDeliveryAPPValues reads it back. The getter reports problems to
 * the shared message buffer on MappingController.instance.mvu and marks the controls red. Rules
 * live in MappingController.instance.rcOnOff; ruleAction opens them in a dialog, and the getter
 * and setter read and write them there.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN12OneDeliveryAPPVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring2ServiceN12 implements Initializable {

    @FXML
    public TitledPane serviceBring2N12TitledPane;
    @FXML
    public GridPane serviceBring2N12GridPane;
    @FXML
    private TextField servicePos;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Replaces the choices with exactly the given list; unlike the N04 form, no extra entry is
     * appended.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Hands both this form's grid and its titled pane to the shared helper.
        MappingController.instance.mgcu.clearRemoveServices(serviceBring2N12GridPane, serviceBring2N12TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // hasValue is true only when the shared rules exist and render as non-blank text.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getBring2ServiceN12ODPPARules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN12ODPPARules().toString())) {
                hasValue = true;
            }
        }
        // openDialog prepares the shared stage before it is shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN12OneDeliveryAttemptPickupPoint, hasValue, null);
        s.show();
    }

    /**
     * Always returns a value object; validation failures are reported only through the shared
     * message buffer and red borders, and an invalid position is left unset.
     */
    public Bring2ServiceN12OneDeliveryAPPVO getBring2ServiceN12OneDeliveryAPPValues() {
        //clear border color
        MappingController.instance.mgcu.clearBorder(serviceBring2N12GridPane);
        Bring2ServiceN12OneDeliveryAPPVO vo = new Bring2ServiceN12OneDeliveryAPPVO();
        //bring2ServiceN12Pos
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            // The form needs either a source position or a combo default; with neither, both
            // controls turn red.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N12OneDeliveryAPP"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            // The position must be plain digits, so "4" passes and "4a" fails; a blank position is
            // stored as blank.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N12OneDeliveryAPP"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN12Pos(servicePos.getText());
        }

        //bring2ServiceN12Rule
        if (MappingController.instance.rcOnOff.getBring2ServiceN12ODPPARules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN12ODPPARules().toString())) {
                // Rules are stored only when their text form is non-blank.
                vo.setBring2ServiceN12Rule(MappingController.instance.rcOnOff.getBring2ServiceN12ODPPARules().toString());
            }
        }

        //bring2ServiceN12POS + Rule input validation
        if ((StringUtils.isBlank(servicePos.getText())) && StringUtils.isNotBlank(vo.getBring2ServiceN12Rule())) {
            // Runs after the rule is copied to the value object, because it tests that copy; rules
            // without a position are reported.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2N12OneDeliveryAPP"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        //bring2ServiceN12OneDeliveryAPPComboBox
        if (comboBox.getValue() != null) {
            // A missing combo choice leaves the default unset.
            vo.setBring2ServiceN12DefValue(comboBox.getValue());
        }

        return vo;
    }

    public void setBring2ServiceN12OneDeliveryAPP(Bring2ServiceN12OneDeliveryAPPVO vo) {
        // vo must not be null, because its getter is called with no check.
        servicePos.setText(vo.getBring2ServiceN12Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN12ODPPARules(vo);
        comboBox.setValue(vo.getBring2ServiceN12DefValue());
    }

}
