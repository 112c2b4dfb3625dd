/*
 * Drives one service panel of the mapping screen: a position field, a default-value combo box and
 * a rules button, with the rules held on the shared MappingController.instance.rcOnOff object
 * under the 29SplitDes accessors. setServicePostNordLogistics29SDValues loads a value object into
 * the controls and into rcOnOff, and getServicePostNordLogistics29SDValues validates the controls
 * and reads them back into a new value object. Failed checks append bullet lines to the shared
 * mvu.msg buffer and mark controls red rather than stopping. ruleAction opens the rules dialog on
 * the shared on/off stage, and removeService passes this panel's grid and titled pane to
 * mgcu.clearRemoveServices.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics29SplitDesVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics29SplitDes implements Initializable {
    @FXML
    public TitledPane servicePostNordLogistics29TitledPane;

    @FXML
    public GridPane servicePostNordLogistics29GridPane;

    /**
     * Position text; must be digits when not blank.
     */
    @FXML
    public TextField servicePosTxt;

    @FXML
    public ComboBox<OnOffServicesEnum> comboBox;


    /**
     * Clears first so repeated calls do not duplicate entries, then appends OnSpecialOrderMode
     * after the caller's list, so it is always offered.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
        comboBox.getItems().add(OnOffServicesEnum.OnSpecialOrderMode);
    }

    @FXML
    private void removeService(ActionEvent event){
        MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics29GridPane, servicePostNordLogistics29TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
           // True only when rcOnOff holds non-null rules whose string form is not blank; the
           // dialog receives it to know whether rules exist.
           boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getPostNordLogistics29SplitDesRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics29SplitDesRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics29SplitDestination, hasValue, null);
        // Shown after openDialog so the stage already holds this service's dialog.
        s.show();
    }

    /**
     * Returns a new vo on every call; callers learn of errors only through mvu.msg, since no check
     * returns early.
     */
    public ServicePostNordLogistics29SplitDesVO getServicePostNordLogistics29SDValues() {
        MappingController.instance.mgcu.clearBorder(servicePostNordLogistics29GridPane);

        ServicePostNordLogistics29SplitDesVO vo = new ServicePostNordLogistics29SplitDesVO();

        // Neither position nor default is set, so both controls are marked; here the title part of
        // the message is a fixed English string, and only the message part comes from
        // mappingMsgLanguage.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append("Service: Split at destination").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // isDigits rejects signs, spaces and decimals: "5" is stored, "5 " or "-5" is reported and
        // dropped. Blank text falls through to the else branch and is stored as given.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && NumberUtils.isDigits(servicePosTxt.getText()) == false) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append("Service: Split at destination").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServicePostNordLogistics29SDPos(servicePosTxt.getText());
        }

        // Uses the same existence test as ruleAction and stores the rules' string form.
        if (MappingController.instance.rcOnOff.getPostNordLogistics29SplitDesRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics29SplitDesRules().toString())) {
            vo.setServicePostNordLogistics29SDRule(MappingController.instance.rcOnOff.getPostNordLogistics29SplitDesRules().toString());
        }

        // Depends on the copy above having filled the rule on vo; rules without a position are
        // reported as a missing value.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics29SDRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append("Service: Split at destination").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Copied only when a value is selected.
        if (comboBox.getValue() != null){
            vo.setServicePostNordLogistics29SDDefValue(comboBox.getValue());
        }

        return vo;
    }

    /**
     * vo must be non-null; passing the whole vo to rcOnOff makes its rules visible to ruleAction
     * and the getter.
     */
    public void setServicePostNordLogistics29SDValues(ServicePostNordLogistics29SplitDesVO vo) {
        servicePosTxt.setText(vo.getServicePostNordLogistics29SDPos());

        MappingController.instance.rcOnOff.setPostNordLogistics29SplitDesRules(vo);

        comboBox.setValue(vo.getServicePostNordLogistics29SDDefValue());
    }

    /**
     * Empty; the controls are filled through setComboBoxValues and
     * setServicePostNordLogistics29SDValues.
     */
    public void initialize(URL url, ResourceBundle rb) {
    }
}
