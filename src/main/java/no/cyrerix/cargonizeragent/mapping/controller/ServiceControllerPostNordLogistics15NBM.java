/*
 * Backs one service panel of the mapping screen, made of a position text field, a default-value
 * combo box and a rules button, while the rules themselves are held on the shared
 * MappingController.instance.rcOnOff object. setServicePostNordLogistics15NBMValues loads a value
 * object into the controls and hands it to rcOnOff. ruleAction opens the rules dialog on the
 * shared on/off stage. getServicePostNordLogistics15NBMValues reads the controls and rcOnOff back
 * into a new value object. Validation problems are not thrown: they are appended as bullet lines
 * to the shared mvu.msg buffer and marked with red borders, and the value object is returned
 * either way.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics15NBMVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics15NBM implements Initializable {


    /**
     * Nothing is set up at load time; the controls are filled later through setComboBoxValues and
     * setServicePostNordLogistics15NBMValues.
     */
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Position text; when it is not blank it must be digits, and it is read and written by the get
     * and set methods below.
     */
    @FXML
    public TextField servicePosTxt;
    @FXML
    public TitledPane servicePostNordLogistics15TitledPane;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    public GridPane servicePostNordLogistics15GridPane;




    /**
     * The items are cleared first, so a second call replaces the choices instead of appending to
     * them; OnSpecialOrderMode is always added after the caller's list, so it is offered even when
     * the list is empty.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
        comboBox.getItems().add(OnOffServicesEnum.OnSpecialOrderMode);
    }


    @FXML
    private void ruleAction(ActionEvent event) {
        // hasValue tells the dialog whether rules already exist: true only when the stored rules
        // object is non-null and its toString is not blank, so an object that prints as whitespace
        // counts as no rules.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getPostNordLogistics15NBMRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics15NBMRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();

        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics15NBEMAIL, hasValue, null);
        // show is called after openDialog, so whatever openDialog sets on the stage is in place
        // when the window appears.
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event){
        MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics15GridPane, servicePostNordLogistics15TitledPane);
    }

    /**
     * Builds a fresh value object on every call; each failed check appends lineSeperator, a
     * bullet, the title and a message to mvu.msg and sets a red border, but no check stops the
     * method or the return.
     */
    public ServicePostNordLogistics15NBMVO getServicePostNordLogistics15NBMValues() {
        MappingController.instance.mgcu.clearBorder(servicePostNordLogistics15GridPane);

        ServicePostNordLogistics15NBMVO vo = new ServicePostNordLogistics15NBMVO();

        // Neither a position nor a default value is given, so the panel has no source at all; both
        // controls are marked.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(
                    MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBM"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

            // Non-blank text must pass NumberUtils.isDigits: "12" is stored, while "1a", "-3" or
            // "1.5" is reported and not stored. Blank text skips the check and reaches the else
            // branch, so the blank text itself is stored as the position.
            if (StringUtils.isNotBlank(servicePosTxt.getText()) && NumberUtils.isDigits(servicePosTxt.getText()) == false) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
                MappingController.instance.mvu.msg.append(
                        MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBM"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                vo.setServicePostNordLogistics15NBMPos(servicePosTxt.getText());
            }

        // Uses the same non-null and non-blank test as ruleAction, and stores the rules as their
        // string form.
        if (MappingController.instance.rcOnOff.getPostNordLogistics15NBMRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics15NBMRules().toString())) {
            vo.setServicePostNordLogistics15NBMRule(MappingController.instance.rcOnOff.getPostNordLogistics15NBMRules().toString());
        }

        // This check reads the rule from vo, so it depends on the copy just above having run
        // first; rules with no position are reported.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics15NBMRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022');
            MappingController.instance.mvu.msg.append(
                    MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBM"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Only a selection is copied; with none, vo keeps whatever its constructor left.
        if (comboBox.getValue() != null){
            vo.setServicePostNordLogistics15NBMDefValue(comboBox.getValue());
        }

        return vo;
    }


    /**
     * vo must not be null, since its getters are called directly; the whole vo goes to rcOnOff,
     * where ruleAction and the getter read the rules back.
     */
    public void setServicePostNordLogistics15NBMValues(ServicePostNordLogistics15NBMVO vo) {
        servicePosTxt.setText(vo.getServicePostNordLogistics15NBMPos());

        MappingController.instance.rcOnOff.setPostNordLogistics15NBMRules(vo);

        comboBox.setValue(vo.getServicePostNordLogistics15NBMDefValue());
    }
}
