/*
 * Holds one service panel made of an FXML-injected position field, a default on/off combo box, and
 * a rule whose text lives in MappingController.instance.rcOnOff rather than in this controller.
 * Data comes in through setBring2ServiceN25ProofIdentityRequiredValues, which fills the controls
 * and gives the value object to rcOnOff. It goes out through
 * getBring2ServiceN25ProofDeliveryValues, which builds a new value object from the same three
 * sources. That getter reports problems by appending bullet lines to the message buffer of the
 * static MappingController.instance and drawing red borders, and returns the object either way.
 * ruleAction and removeService delegate to rcOnOff and mgcu on that same shared instance.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN25ProofIdentityRequiredVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * General logic for Bring services on/off.
 *
 */

public class ServiceControllerBring2ServiceN25 implements Initializable {


    @FXML
    public javafx.scene.control.TitledPane bring2ServiceN25TitledPane;

    @FXML
    public javafx.scene.layout.GridPane bring2ServiceN25GridPane;

    @FXML
    private javafx.scene.control.TextField bring2ServiceN25PosTxt;

    @FXML
    private javafx.scene.control.ComboBox<OnOffServicesEnum> comboBox;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }


    /**
     * Clearing first makes the call a full replacement: passing the same list twice does not
     * duplicate entries.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        // First clear all the values
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }


    @FXML
    private void removeService(javafx.event.ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(bring2ServiceN25GridPane, bring2ServiceN25TitledPane);
    }

    @FXML
    private void ruleAction(javafx.event.ActionEvent event) {
        boolean hasValue = false;
        // The flag is true only for a rule that exists and whose text is not blank; openDialog
        // receives it along with this service's enum.
        if (MappingController.instance.rcOnOff.getBring2ServiceN25Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN25Rules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN25ProofIdentityRequired, hasValue, null);
        // The stage is shown after openDialog has run, not before.
        s.show();
    }


    public Bring2ServiceN25ProofIdentityRequiredVO getBring2ServiceN25ProofDeliveryValues() {
        // Runs before every check so that any red border applied below comes from this pass.
        MappingController.instance.mgcu.clearBorder(bring2ServiceN25GridPane);
        Bring2ServiceN25ProofIdentityRequiredVO proofIdentityRequiredVO = new Bring2ServiceN25ProofIdentityRequiredVO();
        // At least one of position and default value must be set; when both are missing, each
        // control is flagged.
        if (StringUtils.isBlank(bring2ServiceN25PosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringProofIdentityRequired")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            bring2ServiceN25PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // NumberUtils.isDigits accepts only the characters 0 to 9, so "3" is stored, while "3 " or
        // "x3" adds a number-only message and leaves the position unset. Blank text bypasses the
        // test and is stored through the else branch.
        if (StringUtils.isNotBlank(bring2ServiceN25PosTxt.getText()) && !NumberUtils.isDigits(bring2ServiceN25PosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringProofIdentityRequired")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            bring2ServiceN25PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            proofIdentityRequiredVO.setBring2ServiceN25Pos(bring2ServiceN25PosTxt.getText());
        }

        // The rule must be copied into the value object before the next check, which reads it back
        // from the object rather than from rcOnOff.
        if (MappingController.instance.rcOnOff.getBring2ServiceN25Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN25Rules().toString())) {
            proofIdentityRequiredVO.setBring2ServiceN25Rule(MappingController.instance.rcOnOff.getBring2ServiceN25Rules().toString());
        }
        // For example, a rule is set but the field is empty: the value-missing message is added
        // even when a default is chosen.
        if (StringUtils.isBlank(bring2ServiceN25PosTxt.getText()) && StringUtils.isNotBlank(proofIdentityRequiredVO.getBring2ServiceN25Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringProofIdentityRequired")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            bring2ServiceN25PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (comboBox.getValue() != null) {
            proofIdentityRequiredVO.setBring2ServiceN25DefValue(comboBox.getValue());
        }
        // Nothing here stops on an error; the caller gets the object back, and any problems show
        // only through the shared message buffer and the red borders.
        return proofIdentityRequiredVO;
    }

    /**
     * Hands the full value object to rcOnOff so that the rule is read from there by ruleAction and
     * the getter.
     */
    public void setBring2ServiceN25ProofIdentityRequiredValues(Bring2ServiceN25ProofIdentityRequiredVO bring2ServiceN25ProofIdentityRequiredVO) {
        bring2ServiceN25PosTxt.setText(bring2ServiceN25ProofIdentityRequiredVO.getBring2ServiceN25Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN25Rules(bring2ServiceN25ProofIdentityRequiredVO);
        comboBox.setValue(bring2ServiceN25ProofIdentityRequiredVO.getBring2ServiceN25DefValue());
    }
}
