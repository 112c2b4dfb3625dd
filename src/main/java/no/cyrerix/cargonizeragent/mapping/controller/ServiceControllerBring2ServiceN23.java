/*
 * Drives one service panel whose FXML-injected controls are a position field and an on/off default
 * combo box. The panel's rule is stored not here but in MappingController.instance.rcOnOff.
 * setServiceBringN23Passport pushes a saved value object into the controls and into rcOnOff, and
 * getServiceBringN23PassportValues pulls them back out into a fresh value object. Input problems
 * never throw: each adds a bullet line to the message buffer held by the static
 * MappingController.instance and marks the control with a red border. ruleAction opens the rule
 * editor on the shared on/off stage, and removeService passes the panel's grid and titled pane to
 * mgcu.clearRemoveServices.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.BringService2N23PassportVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring2ServiceN23 implements Initializable {


    @FXML
    public javafx.scene.control.TitledPane serviceBring2N23TitledPane;

    @FXML
    public javafx.scene.layout.GridPane serviceBring2N23GridPane;

    @FXML
    private javafx.scene.control.ComboBox<OnOffServicesEnum> comboBox;

    @FXML
    private javafx.scene.control.TextField servicePos;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }


    /**
     * Clears before adding, so repeated calls replace the option list instead of growing it.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        // First clear all the values
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }

    @FXML
    private void ruleAction(javafx.event.ActionEvent event) {
        boolean hasValue = false;
        // The dialog is told a rule exists only when rcOnOff holds one whose text is not blank; a
        // rule that prints as whitespace counts as none.
        if (MappingController.instance.rcOnOff.getBring2ServiceN23Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN23Rules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // Calling the method openDialog
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN23KravTilPass, hasValue, null);
        // Shown only after openDialog has been called with this service's enum and flag.
        s.show();
    }

    @FXML
    private void removeService(javafx.event.ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring2N23GridPane, serviceBring2N23TitledPane);
    }

    public BringService2N23PassportVO getServiceBringN23PassportValues() {
        // Clears the grid first, before any check here sets a red border.
        MappingController.instance.mgcu.clearBorder(serviceBring2N23GridPane);
        BringService2N23PassportVO bringService2N23PassportVO = new BringService2N23PassportVO();
        // Neither a position nor a default value is given, so both controls are flagged, because
        // at least one of them is required.
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringPassport")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Only plain digits pass, so "5" is kept while "5.0" or "+5" is reported and the position
        // stays unset on the value object. Blank text goes to the else branch and is copied
        // unchanged.
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringPassport")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            bringService2N23PassportVO.setBring2ServiceN23Pos(servicePos.getText());
        }

        // The rule is copied into the value object before the next check reads it from there;
        // reversing the two would let a rule with no position go unreported.
        if (MappingController.instance.rcOnOff.getBring2ServiceN23Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN23Rules().toString())) {
            bringService2N23PassportVO.setBring2ServiceN23Rule(MappingController.instance.rcOnOff.getBring2ServiceN23Rules().toString());
        }
        // With a rule present, the position becomes mandatory whatever the combo box holds.
        if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(bringService2N23PassportVO.getBring2ServiceN23Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022') // Bullet
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringPassport")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (comboBox.getValue() != null) {
            bringService2N23PassportVO.setBring2ServiceN23DefValue(comboBox.getValue());
        }
        // Returned even after errors, so validity shows only in the shared message buffer, not in
        // this object.
        return bringService2N23PassportVO;
    }


    /**
     * The rule travels to rcOnOff with the whole value object, which is where ruleAction and the
     * getter later read it from.
     */
    public void setServiceBringN23Passport(BringService2N23PassportVO bringService2N23PassportVO) {
        servicePos.setText(bringService2N23PassportVO.getBring2ServiceN23Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN23Rules(bringService2N23PassportVO);
        comboBox.setValue(bringService2N23PassportVO.getBring2ServiceN23DefValue());
    }
}
