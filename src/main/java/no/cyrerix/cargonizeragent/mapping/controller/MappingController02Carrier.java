/*
 * Backs the carrier customer-number section of the mapping screen: a source-position text field, a
 * combo box for the default transport agreement, and a button that opens a modal rules dialog.
 * getCarrierMappingValues reads the controls into a CarrierMappingVO, and setCarrierMappingValues
 * loads a saved mapping back into them. Both methods append bulleted lines to message buffers held
 * on MappingController.instance, and both read or write the rule text kept by
 * MappingController.instance.rc02. setCarrierRulesMsg stores text that setCarrierMappingValues
 * later adds to the update report.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.app.CargonizerMapping2Bring2;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController02Carrier implements Initializable {

    @FXML
    public TitledPane carrierTitledPane;
    @FXML
    public GridPane carrierGridPane;
    @FXML
    public TextField carrierCustomerNrPosTxt;
    @FXML
    public ComboBox<TransportAgreement> carrierCustomerNrComboBox;
    /**
     * Built the first time the dialog opens and reused by every later opening, so the rules pane
     * and its rc02 state carry over between openings.
     */
    private Scene scene;
    @FXML
    public Button carrierCustomerNrConversionButton;
    /**
     * Set through setCarrierRulesMsg and kept until it is replaced. setCarrierMappingValues adds
     * it to the update report only if it is non-blank after the converted rules have been applied.
     */
    private String carrierRuleUpdateMsg;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Opens the rules dialog as a window-modal child of the main stage, so the main window is
     * blocked until the dialog closes. hasValue tells rc02.openDialog whether rule text already
     * exists: the rules object must be non-null and its string form non-blank.
     */
    @FXML
    private void carrierCustomerNrAction(ActionEvent event) {
        Stage stage = new Stage();
        stage.setTitle(StageUtil.getStageTitle());
        stage.initModality(Modality.WINDOW_MODAL);
        stage.initOwner(MappingController.instance.application.getStage());
        stage.setResizable(false);
        // rc02.setApp runs only alongside the one-time scene creation, not on every opening.
        if (scene == null) {
            scene = new Scene(MappingController.instance.getRulePane02CarrierCustomerNr());
            MappingController.instance.rc02.setApp();
        }
        stage.setScene(scene);
        final DialogUtil dialogUtil = new DialogUtil();
        // getStagePosition returns the stage to use, so the local variable is reassigned before
        // the icon is added and the dialog is shown.
        stage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), stage);
        stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
        boolean hasValue = false;
        if (MappingController.instance.rc02.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc02.getRules().toString())) {
            hasValue = true;
        }
        MappingController.instance.rc02.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * Builds the carrier part of a mapping from the controls. In manual mode (manuelRegMode true)
     * the position text and the rules are neither checked nor copied, so only the combo box
     * default reaches the value object. Errors do not stop the method. Each one is appended as a
     * bulleted line to mvu.msg, the field gets a red outline, and the buffer is left for the
     * caller to inspect.
     */
    public CarrierMappingVO getCarrierMappingValues(final boolean manuelRegMode) {
        CarrierMappingVO vo = new CarrierMappingVO();
        // When getProdTranspRequired is 1, a position or a default must be given, and this check
        // runs in both modes.
        if (MappingController.instance.mvu.vo.getMappingPropertiesVO().getProdTranspRequired().equals(1) && StringUtils.isBlank(carrierCustomerNrPosTxt.getText()) && carrierCustomerNrComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrier")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).
                    append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            carrierCustomerNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            carrierCustomerNrComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (manuelRegMode == false) {

            // A filled position must be all digits: "12" is stored, while "A1" is reported and
            // left out. A blank text falls into the else branch and is stored as it is.
            if (StringUtils.isNotBlank(carrierCustomerNrPosTxt.getText())
                    && (!NumberUtils.isDigits(carrierCustomerNrPosTxt.getText()))) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrier")).
                        append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).
                        append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                carrierCustomerNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                vo.setCarrierCustomerNrPos(carrierCustomerNrPosTxt.getText());
            }
            // Existing rule text with a blank source position is reported, because the rules have
            // no position to read from.
            if (StringUtils.isBlank(carrierCustomerNrPosTxt.getText())
                    && MappingController.instance.rc02.getRules() != null
                    && StringUtils.isNotBlank(MappingController.instance.rc02.getRules().toString())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrier")).
                        append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).
                        append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                carrierCustomerNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
        }
        if (carrierCustomerNrComboBox.getValue() != null) {
            vo.setCarrierCustomerNrDefValue(carrierCustomerNrComboBox.getValue());
        } else {
            vo.setCarrierCustomerNrDefValue(null);
        }
        // Rules are copied only outside manual mode, and only when their string form is non-blank.
        if (manuelRegMode == false
                && MappingController.instance.rc02.getRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rc02.getRules().toString())) {
            vo.setCarrierCustomerNrRule(MappingController.instance.rc02.getRules().toString());
        }
        // When getProdTranspRequired is 0 and neither a default nor a non-blank position was kept,
        // null is returned instead of an empty object. For example, flag 0 with an empty combo box
        // and a blank position text gives null.
        if (MappingController.instance.mvu.vo.getMappingPropertiesVO().getProdTranspRequired().equals(0)
                && vo.getCarrierCustomerNrDefValue() == null
                && StringUtils.isBlank(vo.getCarrierCustomerNrPos())) {
            vo = null;
        }
        return vo;
    }

    /**
     * Loads a saved carrier mapping into the controls; a null vo leaves them untouched. If
     * updateBring2 and mvu.valid4Bring2Update are both true, the default and the rules are
     * converted by CargonizerMapping2Bring2 against taList, and each change is written to
     * mvu.bringUpdateString. Otherwise the stored values are applied unchanged and the default is
     * checked against the combo box items. validate is passed straight on to rc02.setRules.
     */
    public void setCarrierMappingValues(final CarrierMappingVO vo, final List<TransportAgreement> taList, final boolean validate) {
        if (vo != null) {
            carrierCustomerNrPosTxt.setText(vo.getCarrierCustomerNrPos());
            if (MappingController.instance.updateBring2 && MappingController.instance.mvu.valid4Bring2Update) {
                CargonizerMapping2Bring2 cm2bring = new CargonizerMapping2Bring2();
                if (vo.getCarrierCustomerNrDefValue() != null) {
                    // A non-null result replaces the stored default, and the old-to-new change is
                    // reported using toMessageString of both agreements. A null result keeps the
                    // stored default unchanged.
                    final TransportAgreement updateTa = cm2bring.getUpdateDefaultCarrier(taList, vo.getCarrierCustomerNrDefValue());
                    if (updateTa != null) {
                        carrierCustomerNrComboBox.setValue(updateTa);
                        MappingController.instance.mvu.bringUpdateString.append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("CarrierDefaultUpdate"));
                        MappingController.instance.mvu.bringUpdateString.append(AlertFormat.lineSeperator).append("     -").append(MappingController.instance.mappingMsgLanguage.getString("CarrierDefaultChange1")).append(" ").
                                append(vo.getCarrierCustomerNrDefValue().toMessageString()).append(" ").append(MappingController.instance.mappingMsgLanguage.getString("messageto")).append(" ").
                                append(carrierCustomerNrComboBox.getValue().toMessageString()).append(AlertFormat.lineSeperator);
                    } else {
                        carrierCustomerNrComboBox.setValue(vo.getCarrierCustomerNrDefValue());
                    }
                }
                // Only non-blank rules are converted; on this path blank rules leave rc02
                // untouched.
                if (StringUtils.isNotBlank(vo.getCarrierCustomerNrRule())) {
                    final String updaterules = cm2bring.getUpdateCarrierRules(vo.getCarrierCustomerNrRule(), taList);
                    MappingController.instance.rc02.setRules(updaterules, validate);
                    if (StringUtils.isNotBlank(carrierRuleUpdateMsg)) {
                        MappingController.instance.mvu.bringUpdateString.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("CarrieRulesBringUpdate"));
                        MappingController.instance.mvu.bringUpdateString.append(carrierRuleUpdateMsg).append(AlertFormat.lineSeperator);
                    }
                }

                // Closes the carrier block of the update report with a separator, even when
                // nothing in it changed.
                MappingController.instance.mvu.bringUpdateString.append(AlertFormat.lineSeperator);
            } else {
                // On this path rc02.setRules is called even when the stored rule is null or blank.
                MappingController.instance.rc02.setRules(vo.getCarrierCustomerNrRule(), validate);
                if (vo.getCarrierCustomerNrDefValue() != null) {
                    final MappingValidateCarrierProductValues mcp = new MappingValidateCarrierProductValues();
                    // A valid stored default is matched to the combo box items by identifier, so
                    // the item instance from the list is selected rather than the stored object.
                    // If several items share that identifier, each is selected in turn and the
                    // last one stays selected.
                    if (mcp.validateCarrier(carrierCustomerNrComboBox.getItems(), vo.getCarrierCustomerNrDefValue())) {
                        carrierCustomerNrComboBox.getItems().stream().filter((ta) -> (ta != null)).filter((ta) -> (ta.getIdentifier().equals(vo.getCarrierCustomerNrDefValue().getIdentifier()))).map((ta) -> ta).forEachOrdered((ta) -> {
                            carrierCustomerNrComboBox.getSelectionModel().select(ta);
                        });
                    } else {
                        // A default rejected by validateCarrier is reported by its carrier name,
                        // and the combo box value is cleared. Editability is set back to false
                        // afterwards.
                        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrierNotValid")).
                                append(" ").append(TransportAgreementUtil.getTransportAgreementCarrierName(vo.getCarrierCustomerNrDefValue())).
                                append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValid"));
                        carrierCustomerNrComboBox.setEditable(true);
                        carrierCustomerNrComboBox.setValue(null);
                        carrierCustomerNrComboBox.setEditable(false);
                    }
                }
            }
        }
    }
    
    /**
     * setCarrierMappingValues reads whatever was set here last and does not clear it. The message
     * therefore has to be set before that call, and it is reported again on later loads until it
     * is replaced.
     */
    public void setCarrierRulesMsg(final String rulesMsg) {
        this.carrierRuleUpdateMsg = rulesMsg;
    }

}
