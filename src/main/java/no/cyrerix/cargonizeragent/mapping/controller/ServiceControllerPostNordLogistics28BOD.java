/*
 * Drives one service panel of the mapping screen: a position field, a default-value combo box and
 * a rules button, with the rules held on the shared MappingController.instance.rcOnOff object
 * under the 28BOD accessors. setServicePostNordLogistics28BODValues pushes a value object into the
 * controls and into rcOnOff. getServicePostNordLogistics28BODValues pulls them back into a new
 * value object after checks whose failures go to the shared mvu.msg buffer as bullet lines, titled
 * with the TitleServicePNLBDO key. ruleAction opens the rules dialog on the shared on/off stage,
 * telling it whether rules already exist.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics28BagOnDoorVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics28BOD implements Initializable{

    /**
     * Empty; the controls are filled later by setComboBoxValues and
     * setServicePostNordLogistics28BODValues.
     */
    public void initialize(URL url, ResourceBundle rb) {
    }

    @FXML
    public TitledPane servicePostNordLogistics28TitledPane;

    @FXML
    public GridPane servicePostNordLogistics28GridPane;

    /**
     * Position text, which must be digits when not blank.
     */
    @FXML
    public TextField servicePosTxt;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    /**
     * Replaces the choices on each call; the caller's list is offered unchanged.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void removeService(ActionEvent event){
        MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics28GridPane, servicePostNordLogistics28TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // Set only when rcOnOff holds rules that are non-null and whose toString is not blank.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getPostNordLogistics28BODRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics28BODRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics28BagOnDoor, hasValue, null);
        // The stage is shown after openDialog so the dialog opens with its content for this
        // service.
        s.show();

    }

    /**
     * Validation never aborts: every failed check adds a bullet line to mvu.msg and a red border,
     * and vo is returned in all cases.
     */
    public ServicePostNordLogistics28BagOnDoorVO getServicePostNordLogistics28BODValues() {
        MappingController.instance.mgcu.clearBorder(servicePostNordLogistics28GridPane);

        ServicePostNordLogistics28BagOnDoorVO vo = new ServicePostNordLogistics28BagOnDoorVO();

        // Reported when the panel has neither a position nor a default, the case where it supplies
        // no value.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLBDO")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Non-blank text must be all digits: "30" is stored, "3o" or "+30" is reported and left
        // out of vo. Blank text goes to the else branch and is stored unchanged.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && NumberUtils.isDigits(servicePosTxt.getText()) == false) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLBDO")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServicePostNordLogistics28BODPos(servicePosTxt.getText());
        }

        // Copies the rules only when they exist and are non-blank, stored as their string form.
        if (MappingController.instance.rcOnOff.getPostNordLogistics28BODRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics28BODRules().toString())) {
            vo.setServicePostNordLogistics28BODRule(MappingController.instance.rcOnOff.getPostNordLogistics28BODRules().toString());
        }

        // Reads the rule from vo, so it relies on the copy above: rules without a position are
        // flagged.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics28BODRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLBDO")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A default value is copied only when the user has picked one.
        if (comboBox.getValue() != null){
            vo.setServicePostNordLogistics28BODDefValue(comboBox.getValue());
        }

        return vo;
    }

    /**
     * Fills the controls and hands the whole vo to rcOnOff, which later reads by ruleAction and
     * the getter depend on; vo must be non-null.
     */
    public void setServicePostNordLogistics28BODValues(ServicePostNordLogistics28BagOnDoorVO vo) {
        servicePosTxt.setText(vo.getServicePostNordLogistics28BODPos());

        MappingController.instance.rcOnOff.setPostNordLogistics28BODRules(vo);

        comboBox.setValue(vo.getServicePostNordLogistics28BODDefValue());
    }
}
