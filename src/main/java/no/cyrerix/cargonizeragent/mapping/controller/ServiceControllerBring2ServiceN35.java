/*
 * Manages one service panel: an FXML-injected position field, an on/off default combo box, and a
 * rule stored in MappingController.instance.rcOnOff instead of a field here.
 * setBring2ServiceN35PickupVaules copies a saved value object into the controls and passes it on
 * to rcOnOff. getBring2ServiceN35PickupVaules builds a new value object from the field, the combo
 * box and rcOnOff. Faulty input is not thrown but written as bullet lines into the message buffer
 * reached through the static MappingController.instance, with red borders on the controls
 * concerned. ruleAction opens the rule dialog on the shared on/off stage, and removeService gives
 * this panel's grid and titled pane to mgcu.clearRemoveServices.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN35PickupVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * General logic for non UPS services on/off.
 *
 */

public class ServiceControllerBring2ServiceN35 implements Initializable {


    @FXML
    public javafx.scene.control.TitledPane bring2ServiceN35TitledPane;

    @FXML
    public javafx.scene.layout.GridPane bring2ServiceN35GridPane;

    @FXML
    private javafx.scene.control.TextField bring2ServiceN35PosTxt;

    @FXML
    private javafx.scene.control.ComboBox<OnOffServicesEnum> comboBox;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }


    /**
     * Replaces the whole option list; an empty list leaves the box with nothing to choose.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        // First clear all the values
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }


    @FXML
    private void removeService(javafx.event.ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(bring2ServiceN35GridPane, bring2ServiceN35TitledPane);
    }


    @FXML
    private void ruleAction(final javafx.event.ActionEvent event) {
        boolean hasValue = false;
        // The dialog gets true only when a rule exists whose text is not blank, so an
        // all-whitespace rule counts as no rule.
        if (MappingController.instance.rcOnOff.getBring2ServiceN35Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN35Rules().toString())) {
            hasValue = true;
        }
        final Stage s = MappingController.instance.getOnOffServiceStage();
        // Calling the method openDialog
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN35Pickup, hasValue, null);
        // Show the stage
        s.show();
    }


    public Bring2ServiceN35PickupVO getBring2ServiceN35PickupVaules() {
        // Called before any check below adds a red border.
        MappingController.instance.mgcu.clearBorder(bring2ServiceN35GridPane);
        Bring2ServiceN35PickupVO bring2ServiceN35PickupVO = new Bring2ServiceN35PickupVO();
        // One of the two must be given: a blank position with no default selected flags both
        // controls.
        if (StringUtils.isBlank(bring2ServiceN35PosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2Pickup")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            bring2ServiceN35PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Text with any non-digit character, such as "2b" or "-1", is reported and its position is
        // left off the value object, while "42" is kept. Blank text skips this test and is copied
        // through the else branch.
        if (StringUtils.isNotBlank(bring2ServiceN35PosTxt.getText()) && !NumberUtils.isDigits(bring2ServiceN35PosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2Pickup")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            bring2ServiceN35PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            bring2ServiceN35PickupVO.setBring2ServiceN35Pos(bring2ServiceN35PosTxt.getText());
        }

        // Copying the rule here must come before the next check, which reads the rule from the
        // value object, not from rcOnOff.
        if (MappingController.instance.rcOnOff.getBring2ServiceN35Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN35Rules().toString())) {
            bring2ServiceN35PickupVO.setBring2ServiceN35Rule(MappingController.instance.rcOnOff.getBring2ServiceN35Rules().toString());
        }
        // A rule needs a position: a non-blank rule with an empty field adds the value-missing
        // message even when a default is set.
        if (StringUtils.isBlank(bring2ServiceN35PosTxt.getText()) && StringUtils.isNotBlank(bring2ServiceN35PickupVO.getBring2ServiceN35Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBring2Pickup")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            bring2ServiceN35PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (comboBox.getValue() != null) {
            bring2ServiceN35PickupVO.setBring2ServiceN35DefValue(comboBox.getValue());
        }
        // The object is returned whether or not messages were added; the result of validation is
        // found only in the shared message buffer.
        return bring2ServiceN35PickupVO;
    }

    /**
     * The rule is not held here; the value object goes to rcOnOff, and ruleAction and the getter
     * read the rule from there.
     */
    public void setBring2ServiceN35PickupVaules(Bring2ServiceN35PickupVO bring2ServiceN35PickupVO) {
        bring2ServiceN35PosTxt.setText(bring2ServiceN35PickupVO.getBring2ServiceN35Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN35Rules(bring2ServiceN35PickupVO);
        comboBox.setValue(bring2ServiceN35PickupVO.getBring2ServiceN35DefValue());
    }
}
