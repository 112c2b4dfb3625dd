/*
 * Backs one on/off service panel of the mapping screen, with controls injected by FXML: a position
 * text field, a default-value combo box, and a rule that is kept in
 * MappingController.instance.rcOnOff rather than in this class. The setter loads a saved value
 * object into the controls and hands it to rcOnOff for the rule. The getter reads all three back
 * into a new value object. Validation problems are not thrown; they are appended as bullet lines
 * to the message buffer reached through the static MappingController.instance, and the controls at
 * fault get a red border. ruleAction opens the rule dialog on a shared stage, and removeService
 * hands both panes to mgcu.clearRemoveServices.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN14SimplifiedDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring2ServiceN14 implements Initializable {


    @FXML
    public javafx.scene.control.TitledPane serviceBring14TitledPane;

    @FXML
    public javafx.scene.layout.GridPane serviceBring14GridPane;

    @FXML
    private javafx.scene.control.TextField servicePos;

    @FXML
    private javafx.scene.control.ComboBox<OnOffServicesEnum> comboBox;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }


    /**
     * Replaces the options rather than adding to them, so calling it again with a new list leaves
     * no stale entries; an empty list leaves the box with no options.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        // First clear all the values
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }


    @FXML
    private void removeService(javafx.event.ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring14GridPane, serviceBring14TitledPane);
    }


    @FXML
    private void ruleAction(javafx.event.ActionEvent event) {
        // hasValue is true only when a rule exists and its text is not blank, so a rule whose
        // toString is only spaces counts as no rule when passed to openDialog.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getBring2ServiceN14Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN14Rules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN14SimplifiedDelivery, hasValue, null);
        // The stage is shown only after openDialog has been called with this service's enum and
        // flag.
        s.show();
    }


    public Bring2ServiceN14SimplifiedDeliveryVO getBring2ServiceN14SimplifiedDeliveryVO() {
        // Called first, before any check below sets a red border.
        MappingController.instance.mgcu.clearBorder(serviceBring14GridPane);
        Bring2ServiceN14SimplifiedDeliveryVO bring2ServiceN14SimplifiedDeliveryVO = new Bring2ServiceN14SimplifiedDeliveryVO();
        // A position or a default value is required; blank text with no combo selection flags both
        // controls.
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSimplifiedDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Text with any non-digit, such as "1a" or "-3", is reported and not copied to the value
        // object, while "12" or "007" passes. Blank text skips the digit check and falls to the
        // else branch, so it is stored as is.
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSimplifiedDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            bring2ServiceN14SimplifiedDeliveryVO.setBring2ServiceN14Pos(servicePos.getText());
        }

        // Copies the rule text only when it is not blank, and must run before the next check,
        // which reads the rule back from the value object.
        if (MappingController.instance.rcOnOff.getBring2ServiceN14Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN14Rules().toString())) {
            bring2ServiceN14SimplifiedDeliveryVO.setBring2ServiceN14Rule(MappingController.instance.rcOnOff.getBring2ServiceN14Rules().toString());
        }
        // A rule with an empty position is reported, whatever the combo box holds.
        if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(bring2ServiceN14SimplifiedDeliveryVO.getBring2ServiceN14Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSimplifiedDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }


        if (comboBox.getValue() != null) {
            bring2ServiceN14SimplifiedDeliveryVO.setBring2ServiceN14DefValue(comboBox.getValue());
        }

        // Returned even after messages were appended, with an invalid position left unset, so
        // validity shows only in the shared message buffer.
        return bring2ServiceN14SimplifiedDeliveryVO;

    }


    /**
     * The rule goes to rcOnOff along with the whole value object, which is where ruleAction and
     * the getter later read it.
     */
    public void setBring2ServiceN14SimplifiedDeliveryVO(Bring2ServiceN14SimplifiedDeliveryVO bring2ServiceN14SimplifiedDeliveryVO) {
        servicePos.setText(bring2ServiceN14SimplifiedDeliveryVO.getBring2ServiceN14Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN14Rules(bring2ServiceN14SimplifiedDeliveryVO);
        comboBox.setValue(bring2ServiceN14SimplifiedDeliveryVO.getBring2ServiceN14DefValue());


    }


}
