/*
 * Backs a JavaFX form that maps the N04 service fields. The amount, account number and reference
 * groups each take a source position, semicolon-separated rules and a default value, and a payment
 * group takes a position plus an on/off default. setServiceBring2N04CODValues fills the form from
 * a value object. getServiceBring2N04CODValues reads the form back, appending each problem to the
 * shared message buffer on MappingController.instance.mvu and giving the offending control a red
 * border. Payment rules are kept in MappingController.instance.rcOnOff rather than here;
 * ruleAction opens them in a dialog, and the getter and setter read and write them there.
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
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN04CodVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring2ServiceN04 implements Initializable {

    /**
     * Splits each rule field on semicolons so that every part is validated on its own.
     */
    private final MappingUtil mu = new MappingUtil();
    /**
     * Converts the amount default value before its numeric check; the converted text is what gets
     * stored.
     */
    private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
    /**
     * Checks rule syntax and, for the amount and reference fields, the rule's numeric value.
     */
    private final MappingRuleValidator vmr = new MappingRuleValidator();

    @FXML
    public TitledPane serviceBring2N04TitledPane;
    @FXML
    public GridPane serviceBring2N04GridPane;
    @FXML
    private TextField serviceBringCodAmountPosTxt;
    @FXML
    private TextField serviceBringCodAmountRuleTxt;
    @FXML
    private TextField serviceBringCodAmountDefValueTxt;
    @FXML
    private TextField serviceBringCodAccountNrPosTxt;
    @FXML
    private TextField serviceBringCodAccountNrRuleTxt;
    @FXML
    private TextField serviceBringCodAccountNrDefValueTxt;
    @FXML
    private TextField serviceBringReferencePosTxt;
    @FXML
    private TextField serviceBringReferenceRuleTxt;
    @FXML
    private TextField serviceBringReferenceDefValueTxt;
    /**
     * Default on/off value for the payment group, used when no source position is given.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    /**
     * Source position for the payment on/off value; it must hold digits only.
     */
    @FXML
    private TextField onoffPos;

    /**
     * Sets nothing up; the combo box stays empty until setComboBoxValues is called.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Replaces the combo-box choices rather than adding to them, so repeated calls don't pile up
     * entries.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
        // OffSpecial is appended after the given list on every call, so it is always the last
        // choice offered.
        comboBox.getItems().add(OnOffServicesEnum.OffSpecial);
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Hands both this form's grid and its titled pane to the shared helper.
        MappingController.instance.mgcu.clearRemoveServices(serviceBring2N04GridPane, serviceBring2N04TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // hasValue is true only when the shared payment rules exist and render as non-blank text,
        // telling the dialog whether rules are already present.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getBring2ServiceN04PaymentRules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN04PaymentRules().toString())) {
                hasValue = true;
            }
        }
        // The shared stage is prepared by openDialog before it is shown, so the dialog opens with
        // this service's content.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN04COD, hasValue, null);
        s.show();
    }

    /**
     * Always returns a value object, even when validation fails; callers must inspect the shared
     * message buffer to learn whether any check failed. A field that fails a check is left unset
     * on the value object, while a blank field that passes is stored as blank text.
     */
    public Bring2ServiceN04CodVO getServiceBring2N04CODValues() {
        //clear border color
        MappingController.instance.mgcu.clearBorder(serviceBring2N04GridPane);
        // Errors do not stop the method, so every field is checked and every problem is reported
        // in one pass.
        Bring2ServiceN04CodVO vo = new Bring2ServiceN04CodVO();
        //bring2ServiceN04CodAmount
        //getBring2ServiceN04Amount_POS
        if (StringUtils.isBlank(serviceBringCodAmountPosTxt.getText()) && StringUtils.isBlank(serviceBringCodAmountDefValueTxt.getText())) {
            // Amount needs either a source position or a default value; with both blank, both
            // fields turn red.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            serviceBringCodAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            serviceBringCodAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // NumberUtils.isDigits accepts only plain digits, so "3" passes while "3a", "-3" or "3.0"
        // fail; a blank position skips this error and is stored as blank.
        if (StringUtils.isNotBlank(serviceBringCodAmountPosTxt.getText()) && !NumberUtils.isDigits(serviceBringCodAmountPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            serviceBringCodAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN04AmountPos(serviceBringCodAmountPosTxt.getText());
        }
        //getBring2ServiceN04Amount_Rule
        if (StringUtils.isNotBlank(serviceBringCodAmountRuleTxt.getText())) {
            // Each semicolon-separated part is checked separately, for example "a;b" gives two
            // checks. A passing part stores the whole field text, not just that part.
            mu.splitBySemicolon(serviceBringCodAmountRuleTxt.getText()).stream().forEach((rule) -> {
                // The title plus field name is passed to the validator as the label for this
                // field.
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));
                // A part must pass the syntax check before its numeric value is checked; failing
                // either only marks the field red here.
                if (vmr.validateRule(s.toString(), rule)) {
                    if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                        vo.setBring2ServiceN04AmountRule(serviceBringCodAmountRuleTxt.getText());
                    } else {
                        serviceBringCodAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                } else {
                    serviceBringCodAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        //getBring2ServiceN04Amount_Rule
        if (StringUtils.isBlank(serviceBringCodAmountPosTxt.getText()) && StringUtils.isNotBlank(serviceBringCodAmountRuleTxt.getText())) {
            // A rule needs a source position to act on, so rules without a position are reported
            // as a missing source.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            serviceBringCodAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        //getBring2ServiceN04Amount_DefaultValue
        if (StringUtils.isNotBlank(serviceBringCodAmountDefValueTxt.getText())) {
            // Only the converted text is tested. NumberUtils.isCreatable accepts forms like "12.5"
            // or "1e3" and rejects "12,5" or "abc".
            String serviceBringCodAmountDef = vcp.validateInput(serviceBringCodAmountDefValueTxt.getText());
            if (!NumberUtils.isCreatable(serviceBringCodAmountDef)) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                serviceBringCodAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                // The converted text, not the raw field content, is what ends up on the value
                // object.
                String validatedValue = vcp.validateInput(serviceBringCodAmountDefValueTxt.getText());
                vo.setBring2ServiceN04AmountDefValue(validatedValue);
            }
        }

        //bring2ServiceN04CodAccountNumber
        //getBring2ServiceN04AccountNr_POS
        if (StringUtils.isNotBlank(serviceBringCodAccountNrPosTxt.getText()) && !NumberUtils.isDigits(serviceBringCodAccountNrPosTxt.getText())) {
            // Account number position must be digits only; a blank one passes and is stored as
            // blank.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            serviceBringCodAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN04AccountNrPos(serviceBringCodAccountNrPosTxt.getText());
        }

        //getBring2ServiceN04AccountNr_Rule
        if (StringUtils.isNotBlank(serviceBringCodAccountNrRuleTxt.getText())) {
            // Account number rules get only the syntax check, with no numeric-value check as the
            // amount and reference rules have.
            mu.splitBySemicolon(serviceBringCodAccountNrRuleTxt.getText()).stream().forEach((rule) -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"));
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setBring2ServiceN04AccountNrRule(serviceBringCodAccountNrRuleTxt.getText());
                } else {
                    serviceBringCodAccountNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        //getBring2ServiceN04AccountNr_Rule
        if (StringUtils.isBlank(serviceBringCodAccountNrPosTxt.getText()) && StringUtils.isNotBlank(serviceBringCodAccountNrRuleTxt.getText())) {
            // As with amount, account number rules without a source position are reported.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            serviceBringCodAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        //getBring2ServiceN04AccountNr_DefaultValue
        if (StringUtils.isNotBlank(serviceBringCodAccountNrDefValueTxt.getText()) && !NumberUtils.isDigits(serviceBringCodAccountNrDefValueTxt.getText())) {
            // The default account number must be all digits. It is kept as text, so "0012" keeps
            // its leading zeros.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            serviceBringCodAccountNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN04AccountNrDefValue(serviceBringCodAccountNrDefValueTxt.getText());
        }

        //bring2ServiceN04CodReference
        //getBring2ServiceN04CODReference_POS
        if (StringUtils.isBlank(serviceBringReferencePosTxt.getText()) && StringUtils.isNotBlank(serviceBringReferenceRuleTxt.getText())) {
            // Rules given without a reference source position are reported and the position field
            // turns red.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            serviceBringReferencePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (StringUtils.isNotBlank(serviceBringReferencePosTxt.getText()) && !NumberUtils.isDigits(serviceBringReferencePosTxt.getText())) {
            // Reference position must be digits only; blank passes and is stored as blank.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            serviceBringReferencePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN04ReferencePos(serviceBringReferencePosTxt.getText());
        }

        //getBring2ServiceN04CODReference_Rule
        if (StringUtils.isNotBlank(serviceBringReferenceRuleTxt.getText())) {
            // Reference rules get both the syntax and the numeric-value check, like amount.
            mu.splitBySemicolon(serviceBringReferenceRuleTxt.getText()).stream().forEach((rule) -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"));
                if (vmr.validateRule(s.toString(), rule)) {
                    if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                        vo.setBring2ServiceN04ReferenceRule(serviceBringReferenceRuleTxt.getText());
                    } else {
                        serviceBringReferenceRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                } else {
                    serviceBringReferenceRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        //getBring2ServiceN04CODReference_Rule
        if (StringUtils.isBlank(serviceBringReferencePosTxt.getText()) && StringUtils.isNotBlank(serviceBringReferenceRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            serviceBringReferencePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        //getBring2ServiceN04CODReference_DefaultValue
        if (StringUtils.isNotBlank(serviceBringReferenceDefValueTxt.getText()) && !NumberUtils.isDigits(serviceBringReferenceDefValueTxt.getText())) {
            // Reference default must be digits only, for example "123" passes and "12a" fails.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            serviceBringReferenceDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN04ReferenceDefValue(serviceBringReferenceDefValueTxt.getText());
        }

        //getBring2ServiceN04CODPayment_POS
        if (StringUtils.isBlank(onoffPos.getText()) && comboBox.getValue() == null) {
            // The payment group needs either a source position or a combo-box default; with
            // neither, both controls turn red.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            onoffPos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (StringUtils.isNotBlank(onoffPos.getText()) && !NumberUtils.isDigits(onoffPos.getText())) {
            // A non-numeric payment position is reported and not stored.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            onoffPos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceBringN04CodpaymentPos(onoffPos.getText());
        }

        //getBring2ServiceN04CODPaymentRules
        if (MappingController.instance.rcOnOff.getBring2ServiceN04PaymentRules() != null) {
            // Payment rules come from the shared rule dialog state, not from a field here; they
            // are stored only when their text form is non-blank.
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN04PaymentRules().toString())) {
                vo.setServiceBringN04CodpaymentRule(MappingController.instance.rcOnOff.getBring2ServiceN04PaymentRules().toString());
            }
        }

        //getBring2ServiceN04CODPayment_Rule
        if (StringUtils.isBlank(onoffPos.getText()) && StringUtils.isNotBlank(vo.getServiceBringN04CodpaymentRule())) {
            // This check has to come after the rule is copied to the value object, because it
            // tests that copy.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            onoffPos.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A missing combo choice leaves the default unset instead of writing null.
        if (comboBox.getValue() != null) {
            vo.setServiceBringN04CodpaymentDefValue(comboBox.getValue());
        }

        return vo;
    }

    public void setServiceBring2N04CODValues(Bring2ServiceN04CodVO vo) {
        // A null value object leaves every field and the shared rules unchanged.
        if (vo != null) {
            serviceBringCodAmountPosTxt.setText(vo.getBring2ServiceN04AmountPos());
            serviceBringCodAmountRuleTxt.setText(vo.getBring2ServiceN04AmountRule());
            serviceBringCodAmountDefValueTxt.setText(vo.getBring2ServiceN04AmountDefValue());
            serviceBringCodAccountNrPosTxt.setText(vo.getBring2ServiceN04AccountNrPos());
            serviceBringCodAccountNrRuleTxt.setText(vo.getBring2ServiceN04AccountNrRule());
            serviceBringCodAccountNrDefValueTxt.setText(vo.getBring2ServiceN04AccountNrDefValue());
            serviceBringReferencePosTxt.setText(vo.getBring2ServiceN04ReferencePos());
            serviceBringReferenceRuleTxt.setText(vo.getBring2ServiceN04ReferenceRule());
            serviceBringReferenceDefValueTxt.setText(vo.getBring2ServiceN04ReferenceDefValue());
            onoffPos.setText(vo.getServiceBringN04CodpaymentPos());
            // The rules go to the shared dialog state so that ruleAction's hasValue check and the
            // getter see them.
            MappingController.instance.rcOnOff.setBring2ServiceN04PaymentRules(vo);
            comboBox.setValue(vo.getServiceBringN04CodpaymentDefValue());
        }
    }

}
