/*
 * Backs the auto EDI settings dialog. It mirrors the main mapping screen's auto-transfer check
 * box, takes a numeric position and a default on/off value, and opens a second modal window for
 * the rule list. setDialog must run after setAUtoEDIVO whenever hasValue is true, because it reads
 * the stored AutoEDIVO without a null check. On OK the fields are checked and copied into that VO,
 * with the rule string read from the rule controller reached through MappingController.instance.
 * Problems are appended to that controller's shared message buffer instead of being shown here.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.AutoEDIVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingEDIAdvancedController implements Initializable {

    @FXML
    private CheckBox autoTransferCheckBox;
    @FXML
    private Button autoEdiButton;
    @FXML
    private ComboBox<OnOffServicesEnum> autoEdiCombo;

    private Stage dialogStage;
    private ResourceBundle serviceResources;

    @FXML
    private GridPane ediGridPane;
    @FXML
    private TextField ediPos;

    /**
     * Holds the saved settings; it becomes null whenever auto transfer is chosen on OK or the
     * entry is removed.
     */
    private AutoEDIVO autoEdiVO;

    /**
     * Built on the first click of the rule button and reused afterwards, so the rule controller's
     * setApp runs only once.
     */
    private Scene scene;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Kept so the combo labels can follow the locale of the bundle the FXML loader passes in.
        this.serviceResources = rb;
    }

    public void setDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        // The items are filled before setValues2 picks one of them as the current value.
        setComboBoxValues();
        setValues1();
        if (hasValue) {
            // Requires autoEdiVO to be set beforehand.
            setValues2();
        }

    }

    private void setComboBoxValues() {
        List<OnOffServicesEnum> onOffList = new ArrayList();
        for (OnOffServicesEnum fp : OnOffServicesEnum.values()) {
            // Each constant gets the bundle's language so its text matches the dialog; constants
            // flagged by isSpes are left out.
            fp.setLanguage(serviceResources.getLocale().getLanguage());
            if (!fp.isSpes()) {
                onOffList.add(fp);
            }

        }
        // A leading null item lets the user choose no default value.
        onOffList.add(0, null);
        this.autoEdiCombo.getItems().clear();
        this.autoEdiCombo.getItems().addAll(onOffList);
    }

    private void setValues1() {
        this.autoTransferCheckBox.setSelected(MappingController.instance.autoTransferCheckBox.isSelected());
        // Runs the check box handler with a null event so the position, rule button and combo
        // start enabled or disabled to match the copied state.
        autoEDIcbAction(null);
    }

    private void setValues2() {
        this.ediPos.setText(autoEdiVO.getAutoEdiPos());
        // The rule controller fills its table from this VO and keeps its rule string as the
        // current rules.
        MappingController.instance.medicRulec.setRules(autoEdiVO);
        autoEdiCombo.setValue(autoEdiVO.getAutoEDIDefValue());
    }

    //listener
    @FXML
    private void cancelAction(ActionEvent event) {
        this.dialogStage.close();
    }

    //listener
    @FXML
    private void okAction(ActionEvent event) {
        getValues();
    }

    private void getValues() {
        // The main screen's check box is updated first, whichever branch follows.
        updateAutoEdiStatus();
        if (autoTransferCheckBox.isSelected()) {
            // With auto transfer on, all detailed settings are dropped.
            autoEdiVO = null;
        } else {

            if (this.autoEdiVO == null) {
                this.autoEdiVO = new AutoEDIVO();
            }

            // A blank position is only reported when a non-blank rule string exists; with no rules
            // an empty position is accepted.
            if (StringUtils.isBlank(ediPos.getText())
                    && MappingController.instance.medicRulec.getRules() != null
                    && StringUtils.isNotBlank(MappingController.instance.medicRulec.getRules().toString())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(" Auto EDI").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                this.ediPos.setStyle(MappingUtil.getRedBorderStyle());

            }
            // Digits only: "12" is stored, while "1a" or "-1" is reported, the field gets a red
            // border and the VO keeps its earlier position.
            if (StringUtils.isNotBlank(ediPos.getText())
                    && !NumberUtils.isDigits(ediPos.getText())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append("Auto EDI").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                this.ediPos.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                this.autoEdiVO.setAutoEdiPos(this.ediPos.getText());
            }

            // A null combo value leaves any earlier default in the VO unchanged.
            if (autoEdiCombo.getValue() != null) {
                autoEdiVO.setAutoEDIDefValue(autoEdiCombo.getValue());

            }

            // An empty rule string, as left by OK on an empty rule table, is not copied, so the VO
            // keeps any rule it already had.
            if (MappingController.instance.medicRulec.getRules() != null
                    && StringUtils.isNotBlank(MappingController.instance.medicRulec.getRules().toString())) {
                autoEdiVO.setAutoEdiRule(MappingController.instance.medicRulec.getRules().toString());

            }

        }
        // The dialog closes even when messages were appended.
        this.dialogStage.close();
    }

    //listener
    @FXML
    private void removeAction(ActionEvent event) {
        // The fields are reset and the VO dropped before the main check box is synced, so the main
        // screen ends up unchecked.
        clearValues();

        updateAutoEdiStatus();
        this.dialogStage.close();
    }

    private void clearValues() {
        // Every text field and combo in the grid is cleared through the main controller's helper.
        ediGridPane.getChildren().stream().filter(node -> node instanceof TextField || node instanceof ComboBox)
                .forEach(node -> MappingController.instance.mgcu.clearTextField(node, true));
        this.autoEdiCombo.getSelectionModel().clearSelection();
        this.autoTransferCheckBox.setSelected(false);
        // The check box is re-enabled so auto transfer can be chosen again.
        this.autoTransferCheckBox.setDisable(false);

        this.ediPos.clear();
        this.autoEdiCombo.setValue(null);
        this.autoEdiVO = null;
        controlGridContent(false);

    }

    private void updateAutoEdiStatus() {
        MappingController.instance.autoTransferCheckBox.setSelected(autoTransferCheckBox.isSelected());
    }

    //listener
    @FXML
    private void autoEDIcbAction(ActionEvent event) {
        // Checking auto transfer empties and disables the grid's inputs; unchecking only
        // re-enables them, so they stay blank.
        if (autoTransferCheckBox.isSelected()) {
            ediGridPane.getChildren().stream().filter(node -> node instanceof TextField || node instanceof ComboBox)
                    .forEach(node -> MappingController.instance.mgcu.clearTextField(node, true));
            this.autoEdiCombo.getSelectionModel().clearSelection();
            controlGridContent(true);
        } else {
            controlGridContent(false);

        }
    }

    private void controlGridContent(boolean disable) {
        ediPos.setDisable(disable);
        autoEdiButton.setDisable(disable);
        autoEdiCombo.setDisable(disable);
    }

    //listener
    @FXML
    private void ediButtonAction(ActionEvent event) {
        Stage stage = new Stage();
        stage.setTitle(StageUtil.getStageTitle());
        stage.initModality(Modality.WINDOW_MODAL);
        // Window-modal to the main application window, which stays blocked while the rule window
        // is open.
        stage.initOwner(MappingController.instance.application.getStage());
        stage.setResizable(false);
        // The rule pane scene is created once and reused on later openings
        if(scene==null){
            scene = new Scene(MappingController.instance.GetmedicRulecPane());
            MappingController.instance.medicRulec.setApp();
        }
        stage.setScene(scene);
        DialogUtil dialogUtil = new DialogUtil(); 
        // The returned stage is positioned relative to the main window.
        stage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), stage);
        stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());

        boolean hasValue = false;
        // hasValue tells the rule window to rebuild its table from the stored string; a null or
        // blank string opens it without rebuilding.
        if (MappingController.instance.medicRulec.getRules() != null
                && StringUtils.isNotBlank(MappingController.instance.medicRulec.getRules().toString())) {
            hasValue = true;
        }
        MappingController.instance.medicRulec.openDialog(stage, hasValue);
        stage.show();
        
    }

    public void setAUtoEDIVO(AutoEDIVO autoEdiVO) {
        this.autoEdiVO = autoEdiVO;
    }

    public AutoEDIVO getAUtoEDIVO() {
        return autoEdiVO;
    }

    /**
     * Drops the stored settings without touching the dialog fields.
     */
    public void clearAUtoEDIVO() {
        this.autoEdiVO = null;
    }
}
