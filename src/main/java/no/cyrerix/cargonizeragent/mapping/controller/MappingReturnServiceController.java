/*
 * Lets the user pick return services either with two checkboxes (return label, return email) or,
 * when both are cleared, with per-field source positions, default on/off values and rules edited
 * in a separate on/off rule dialog. The owner calls openDialog after the FXML loader has run
 * initialize, then reads hasValues and getReturnServiceValues once the stage closes. The shared
 * state is returnBox, emailBox and vo: OK rebuilds them from the controls, Remove resets them, and
 * Cancel leaves them untouched. Rule text is kept by MappingController.instance.rcOnOff and is
 * copied between it and vo.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ReturnServicePropertiesVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingReturnServiceController implements Initializable{

    @FXML
    private CheckBox returnEmailCheckBox;

    @FXML
    private CheckBox returnLabelCheckBox;

    /**
     * Replaced by each openDialog call; Remove, Cancel and a successful OK close this stage.
     */
    private Stage dialogStage;

    /**
     * Set to 1 by getValues when the return-label checkbox is selected, and back to 0 by getValues
     * or clearValues.
     */
    public Integer returnBox = 0;

    /**
     * Same as returnBox, for the return-email checkbox.
     */
    public Integer emailBox = 0;

    @FXML
    private TextField labelPosTxt;

    @FXML
    private TextField emailPosTxt;

    @FXML
    private Button labelConversionButton;

    @FXML
    private Button emailConversionButton;

    @FXML
    private ComboBox<OnOffServicesEnum> labelComboBox;

    @FXML
    private ComboBox<OnOffServicesEnum> emailComboBox;

    /**
     * Comes from the FXML loader; its locale's language is handed to the enum constants before the
     * combo boxes are filled.
     */
    private ResourceBundle serviceResources;

    /**
     * getValues fills it only when both checkboxes are cleared and nulls it when either is
     * selected; clearValues nulls it too.
     */
    public ReturnServicePropertiesVO vo ;

    @FXML
    private GridPane labelGridPane;

    @FXML
    private GridPane emailGridPane;

    @FXML
    private TitledPane labelTpane;

    @FXML
    private TitledPane emailTpane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        serviceResources = resources;
    }

    /**
     * Must run after initialize, because setComboBoxValues reads the bundle stored there. Controls
     * are cleared only when the caller reports no value and vo is null. Otherwise the earlier
     * state is restored: returnBox 1 with vo null re-selects the label checkbox and leaves both
     * grids disabled.
     */
    public void openDialog (Stage dialogStage, boolean hasValue){
        this.dialogStage = dialogStage;
        returnLabelCheckBox.setDisable(false);
        returnEmailCheckBox.setDisable(false);
        setComboBoxValues();
        if( !hasValue && this.vo == null){
            clearValues();
        } else {
            setValues();
        }
    }

    private void setComboBoxValues() {

        List<OnOffServicesEnum> onOffList = new ArrayList<>() ;
        for (OnOffServicesEnum fp : OnOffServicesEnum.values()) {
            // The language is set on every constant, including the ones left out, so all of them
            // match the dialog's locale.
            fp.setLanguage(serviceResources.getLocale().getLanguage());
            if( ! fp.isSpes()){
                onOffList.add(fp);
            }
        }
        // The null placed first gives both combo boxes an empty choice, which getValues treats as
        // no default.
        onOffList.add( 0, null);

        // Cleared first so repeated openDialog calls don't stack duplicate entries.
        labelComboBox.getItems().clear();
        labelComboBox.getItems().addAll(onOffList);

        emailComboBox.getItems().clear();
        emailComboBox.getItems().addAll(onOffList);
    }

    private void setValues (){
        if( returnBox.equals(1)){
            returnLabelCheckBox.setSelected(true);
            // With a checkbox selected, checboxAction empties and disables both grids, so a
            // checkbox choice never shows leftover field values.
            checboxAction(null);
        }
        if(emailBox.equals(1)){
            returnEmailCheckBox.setSelected(true);
            checboxAction(null);
        }

        if (vo != null) {
            labelPosTxt.setText(vo.getLabelPos());
            labelComboBox.setValue(vo.getLabelDefValue());
            // Pushes vo's rules back into the rule dialog so labelAction and emailAction see them
            // as existing.
            MappingController.instance.rcOnOff.setReturnLabelRules(vo);

            emailPosTxt.setText(vo.getEmailPos());
            MappingController.instance.rcOnOff.setReturnEmailRules(vo);
            emailComboBox.setValue(vo.getEmailDefValue());

            // Re-enables the grids, since field-based settings are being shown.
            controlGridContent(false);
        }
    }

    public boolean hasValues(){
        boolean hasValue = false;
        // Only the checkbox flags count; a field-based vo alone gives false.
        if( returnBox.equals(1) || emailBox.equals(1)){
            hasValue = true;
        }
        return hasValue;
    }

    @FXML
    private void removeAction(ActionEvent event) {
        // Remove also empties the rules held by the rule dialog before closing.
        clearValues();
        dialogStage.close();
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        // Cancel closes without touching vo or the flags, so the previous result stands.
        dialogStage.close();
    }

    @FXML
    private void okAction(ActionEvent event) {
        getValues();
    }

    private void getValues() {
        StringBuilder msg = new StringBuilder();
        // The current vo and flags are saved so a failed validation can put them back.
        ReturnServicePropertiesVO oldVo = vo;
        Integer oldReturnBox = returnBox;
        Integer oldEmailBox = emailBox;
        if
        ( !returnLabelCheckBox.isSelected() && !returnEmailCheckBox.isSelected() ){
            // With both checkboxes cleared, a fresh vo is built from the fields and both flags
            // drop to 0.
            vo = new ReturnServicePropertiesVO();
            returnBox = 0;
            emailBox = 0;

            // A position must be blank or all digits. "12" is stored. "12a" or "-3" adds a
            // number-only message and a red border. A blank value is stored with a white border.
            if (StringUtils.isNotBlank(labelPosTxt.getText()) && !NumberUtils.isDigits(labelPosTxt.getText())) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ReturnLabel"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                labelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                labelPosTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                vo.setLabelPos(labelPosTxt.getText());
            }
            // Rule text comes from the rule dialog's buffer and is copied only when it is not
            // blank.
            if( MappingController.instance.rcOnOff.getReturnLabelRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getReturnLabelRules().toString()) ){
                vo.setLabelRule( MappingController.instance.rcOnOff.getReturnLabelRules().toString() );
            }
            // A rule needs a source position: a blank position with non-blank rule text adds a
            // value-missing message.
            if( StringUtils.isBlank(labelPosTxt.getText()) && StringUtils.isNotBlank( vo.getLabelRule() )) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ReturnLabel"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                labelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            // The empty first entry leaves the default unset in the new vo.
            if (labelComboBox.getValue() != null){
                vo.setLabelDefValue(labelComboBox.getValue());
            }

            // Same checks as for the label position, reported under the email caption.
            if (StringUtils.isNotBlank(emailPosTxt.getText()) && !NumberUtils.isDigits(emailPosTxt.getText())) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("EmailLabel"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                emailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                emailPosTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                vo.setEmailPos(emailPosTxt.getText());
            }
            if( MappingController.instance.rcOnOff.getReturnEmailRules() != null  &&  StringUtils.isNotBlank( MappingController.instance.rcOnOff.getReturnEmailRules().toString())  ){
                vo.setEmailRule( MappingController.instance.rcOnOff.getReturnEmailRules().toString() );
            }
            if( StringUtils.isBlank(emailPosTxt.getText()) && StringUtils.isNotBlank( vo.getEmailRule() )) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("EmailLabel"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                emailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            if (emailComboBox.getValue() != null){
                vo.setEmailDefValue(emailComboBox.getValue());
            }
        } else {
            // In checkbox mode the flags record which boxes are chosen and vo is nulled, because
            // the two modes exclude each other. No message is added on this path, so it always
            // closes the dialog.
            if( returnLabelCheckBox.isSelected()){
                returnBox = 1;
            }else {
                returnBox = 0;
            }
            if( returnEmailCheckBox.isSelected()){
                emailBox = 1;
            }else {
                emailBox = 0;
            }
            vo = null;
        }

        // On any error the dialog stays open, and vo and the flags go back to their earlier values.
        if (msg.length() > 0) {
            vo = oldVo;
            returnBox = oldReturnBox;
            emailBox = oldEmailBox;
            // All collected problems are listed in one error alert, one bullet per line, and the
            // dialog waits until it is dismissed.
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            dialogStage.close();
        }
    }

    /**
     * Both flags, vo and the return rules held by the on/off rule dialog are reset, so no earlier
     * choice survives Remove.
     */
    public void clearValues(){
        returnBox = 0;
        emailBox = 0;
        // The checkboxes are enabled as well as cleared, undoing any earlier disabling.
        returnLabelCheckBox.setDisable(false);
        returnLabelCheckBox.setSelected(false);
        returnEmailCheckBox.setDisable(false);
        returnEmailCheckBox.setSelected(false);
        labelPosTxt.clear();
        emailPosTxt.clear();

        vo = null;
        // Emptied in place, as the rule dialog leaves them when its table is emptied.
        if (MappingController.instance.rcOnOff.getReturnLabelRules() != null) {
            MappingController.instance.rcOnOff.getReturnLabelRules().setLength(0);
        }
        if (MappingController.instance.rcOnOff.getReturnEmailRules() != null) {
            MappingController.instance.rcOnOff.getReturnEmailRules().setLength(0);
        }
        // Re-enables the grids that a selected checkbox had disabled.
        controlGridContent(false);
    }

    @FXML
    private void labelAction(ActionEvent event) {
        boolean hasValue = false;
        // The rule dialog is told a value exists only when its label buffer holds non-blank text.
        if( MappingController.instance.rcOnOff.getReturnLabelRules() != null &&
                StringUtils.isNotBlank(MappingController.instance.rcOnOff.getReturnLabelRules().toString()) ) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The label and email actions share one stage, obtained from MappingController.instance.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ReturnLabelService , hasValue, null);
        s.show();
    }

    @FXML
    private void emailAction(ActionEvent event) {
        boolean hasValue = false;
        // Same check as labelAction, against the email rule buffer.
        if( MappingController.instance.rcOnOff.getReturnEmailRules() != null &&
                StringUtils.isNotBlank(MappingController.instance.rcOnOff.getReturnEmailRules().toString()) ) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ReturnEmailService , hasValue, null);
        s.show();
    }

    public ReturnServicePropertiesVO getReturnServiceValues(){
        // Null whenever a checkbox is chosen or after Remove, so callers should check hasValues as
        // well.
        return vo;
    }

    @FXML
    private void checboxAction(ActionEvent event) {
        // Clearing both checkboxes just re-enables the grids. Selecting either one clears every
        // text field and combo box in both grids and then disables them.
        if( !returnLabelCheckBox.isSelected() && !returnEmailCheckBox.isSelected() ){
            controlGridContent(false);
        } else {
            labelGridPane.getChildren().stream()
                    .filter(node -> node instanceof TextField || node instanceof ComboBox)
                    .forEach(node -> {
                        MappingController.instance.mgcu.clearTextField(node, true);
                    });
            labelComboBox.getSelectionModel().clearSelection();

            emailGridPane.getChildren().stream()
                    .filter(node -> node instanceof TextField || node instanceof ComboBox)
                    .forEach(node -> {
                        MappingController.instance.mgcu.clearTextField(node, true);
                    });
            emailComboBox.getSelectionModel().clearSelection();

            controlGridContent(true);
        }
    }

    private void controlGridContent (boolean disable){
        // The flag is applied to each pane's content and also to each position field, conversion
        // button and combo box of both sections.
        labelTpane.getContent().setDisable(disable);
        labelPosTxt.setDisable(disable);
        labelConversionButton.setDisable(disable);
        labelComboBox.setDisable(disable);

        emailTpane.getContent().setDisable(disable);
        emailPosTxt.setDisable(disable);
        emailConversionButton.setDisable(disable);
        emailComboBox.setDisable(disable);

    }



}
