/*
 * Backs a JavaFX form for the PostNord Logistics cash-on-delivery service, where the user maps
 * amount, currency, kid and payment values to source positions, rules and default values. The main
 * controller injects the combo box choices, may refill the form from a saved value object, and
 * later calls getPostnordCODServiceValues to read the form back into a new value object. Failed
 * checks are neither returned nor thrown: each one appends a bulleted, localized line to the
 * shared message builder on MappingController.instance.mvu and paints the offending control with a
 * red border. Currency and payment rules are edited in separate dialogs owned by
 * MappingController.instance, and this controller reads and writes the rule objects those dialogs
 * keep.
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
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics01CODVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Keeps no state of its own beyond two helpers and the FXML-injected controls; all state shared
 * between forms is reached through the static MappingController.instance.
 */
public class ServiceControllerPostNordLogistics01COD implements Initializable {

    /**
     * Splits the amount and kid rule text on semicolons so each rule can be validated on its own.
     */
    private final MappingUtil mu = new MappingUtil();
    /**
     * Normalizes the default amount text before it is number-checked and stored.
     */
    private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();

    /**
     * Public, like the grid pane, because removeService passes both to the main controller's
     * helper, and the grid is also passed to clearBorder before validation.
     */
    @FXML
    public TitledPane service01PostNordLogisticsTitledPane;
    @FXML
    public GridPane service01PostNordLogisticsGridPane;
    /**
     * Position fields must hold only digits when filled, rule fields hold semicolon-separated
     * rules, and default fields hold fixed values.
     */
    @FXML
    private TextField servicePostnordCODAmountPosTxt;
    @FXML
    private TextField servicePostnordCODAmountRuleTxt;
    @FXML
    private TextField servicePostnordCODAmountDefValueTxt;
    @FXML
    private TextField servicePostnordCODCurrencyPosTxt;
    @FXML
    private TextField servicePostnordCODKidPosTxt;
    @FXML
    private TextField servicePostnordCODKidRuleTxt;
    @FXML
    private TextField servicePostnordCODKidDefValueTxt;
    /**
     * Holds the currency default; items with a non-blank separator can be picked but are rejected
     * on read and skipped on refill, so only items with a blank separator map to a currency code.
     */
    @FXML
    private ComboBox<CurrencyVO> currencyComboBox;
    @FXML
    private TextField paymentPos;
    /**
     * Holds the payment default; a chosen value is stored in the value object as the enum itself.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> paymentComboBox;

    //<editor-fold defaultstate="collapsed" desc="Combo box values injected from main controller">
    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Replaces the currency ComboBox values
     */
    public void setCurrencyComboBox(List<CurrencyVO> list) {
        // Clearing first makes repeated calls replace the choices instead of appending; call this
        // before setServicePostNordLogistics01COD, which only matches saved currency codes against
        // items already present.
        this.currencyComboBox.getItems().clear();
        this.currencyComboBox.getItems().addAll(list);
    }

    /**
     * Replaces the payment ComboBox values
     */
    public void setPaymentComboBoxValues(List<OnOffServicesEnum> list) {
        // Clears before adding, so a second call replaces the earlier choices.
        this.paymentComboBox.getItems().clear();
        this.paymentComboBox.getItems().addAll(list);
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="FXML methods">
    /**
     * Buttons
     */
    @FXML
    private void currencyRuleAction(ActionEvent event) {
        // hasValue tells the dialog whether a currency rule already exists; it is true only when
        // the stored rule is non-null and its text form is not blank.
        boolean hasValue = false;
        if (MappingController.instance.rcsc.getServicePostNordLogistics01CODRule() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServicePostNordLogistics01CODRule().toString())) {
            hasValue = true;
        }
        // The stage comes from the main controller; openDialog prepares it for this service before
        // it is shown.
        Stage s = MappingController.instance.getCurrencyStage();
        MappingController.instance.rcsc.openDialog(s, ServicesEnum.ServicePostNordLogistics01COD, hasValue);
        s.show();
    }

    @FXML
    private void paymentRuleAction(ActionEvent event) {
        // Same existence check as currencyRuleAction, but against the payment rule held by
        // rcOnOff.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getPostNordLogistics01CODServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics01CODServiceRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics01COD, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Delegates to the main controller's helper with both this grid and its titled pane.
        MappingController.instance.mgcu.clearRemoveServices(service01PostNordLogisticsGridPane, service01PostNordLogisticsTitledPane);
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="SET values in main page">
    public ServicePostNordLogistics01CODVO getPostnordCODServiceValues() {
        // Runs before any check, because the checks below only ever set red borders and never
        // reset them.
        MappingController.instance.mgcu.clearBorder(service01PostNordLogisticsGridPane);
        // A fresh validator for each call, shared by the amount and kid rule loops.
        MappingRuleValidator vmr = new MappingRuleValidator();
        // Returned even when checks fail; a failing field's value is simply not set, and the
        // caller sees errors only through the shared message builder.
        ServicePostNordLogistics01CODVO vo = new ServicePostNordLogistics01CODVO();

        //<editor-fold defaultstate="collapsed" desc="Amount + postion">
        //Amount - must have
        if (StringUtils.isBlank(servicePostnordCODAmountPosTxt.getText()) && StringUtils.isBlank(servicePostnordCODAmountDefValueTxt.getText())) {
            // Amount needs at least a source position or a default value; when both are blank the
            // error is reported and both fields are marked.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePostnordCODAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            servicePostnordCODAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        //Amount Pos
        if (StringUtils.isNotBlank(servicePostnordCODAmountPosTxt.getText()) && !NumberUtils.isDigits(servicePostnordCODAmountPosTxt.getText())) {
            // isDigits accepts plain digits only, so "12" passes while "1.5", "-3" or " 4" fail.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePostnordCODAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Reached for digits and for blank text, so a blank position is copied into the value
            // object as it is.
            vo.setServicePostNordLogistics01CODAmountPos(servicePostnordCODAmountPosTxt.getText());
        }

        //Amount Rules - need to be validaded
        if (StringUtils.isNotBlank(servicePostnordCODAmountRuleTxt.getText())) {
            // Each semicolon-separated rule is checked first for its form and then for a numeric
            // value; a rule that passes both stores the whole field text, not just that rule.
            mu.splitBySemicolon(servicePostnordCODAmountRuleTxt.getText()).stream()
                    .forEach(rule -> {
                        // The message prefix is rebuilt for each rule and handed to both validator
                        // calls as a label.
                        StringBuilder s = new StringBuilder();
                        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));
                        if (vmr.validateRule(s.toString(), rule)) {
                            if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                                vo.setServicePostNordLogistics01CODAmountRule(servicePostnordCODAmountRuleTxt.getText());
                            } else {
                                //rule is not valid 
                                servicePostnordCODAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                            }
                        } else {
                            servicePostnordCODAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                        }
                    });
        }
        //Amount rule without position
        if (StringUtils.isBlank(servicePostnordCODAmountPosTxt.getText()) && StringUtils.isNotBlank(servicePostnordCODAmountRuleTxt.getText())) {
            // A rule needs a source position to act on, so rule text without a position is
            // reported.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePostnordCODAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

// default value
        if (StringUtils.isNotBlank(servicePostnordCODAmountDefValueTxt.getText())) {
            // The normalized text, not the raw input, goes through isCreatable, which accepts
            // forms such as "12.50", "-3" or "1e2".
            String servicePostnordCODAmountDef = vcp.validateInput(servicePostnordCODAmountDefValueTxt.getText());
            if (!NumberUtils.isCreatable(servicePostnordCODAmountDef)) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                servicePostnordCODAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                // validateInput is applied again to the raw text, and that result is what gets
                // stored.
                String validatedValue = vcp.validateInput(servicePostnordCODAmountDefValueTxt.getText());
                vo.setServicePostNordLogistics01CODAmountDefValue(validatedValue);
            }
        }
        //</editor-fold>
//<editor-fold defaultstate="collapsed" desc="Currency">
        if (StringUtils.isNotBlank(servicePostnordCODCurrencyPosTxt.getText()) && !NumberUtils.isDigits(servicePostnordCODCurrencyPosTxt.getText())) {
            // Currency position follows the amount pattern: digits only when filled, and blank
            // text is still stored.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            servicePostnordCODCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServicePostNordLogistics01CODCurrencyPos(servicePostnordCODCurrencyPosTxt.getText());
        }

        //Either position or default value is required
        if (StringUtils.isBlank(servicePostnordCODCurrencyPosTxt.getText()) && this.currencyComboBox.getValue() == null) {
            // Currency needs either a source position or a combo box choice.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePostnordCODCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            this.currencyComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        //<editor-fold defaultstate="collapsed" desc="All Currency Rule POSITION values need validaded">
        if (MappingController.instance.rcsc.getServicePostNordLogistics01CODRule() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServicePostNordLogistics01CODRule().toString())) {
            // The currency rule is copied from the dialog's store only when its text form is not
            // blank; otherwise the value object's rule stays unset.
            vo.setServicePostNordLogistics01CODCurrencyRule(MappingController.instance.rcsc.getServicePostNordLogistics01CODRule().toString());
        }
        // Tests the rule just copied into the value object, so this reports only when a currency
        // rule exists but no position does.
        if (StringUtils.isBlank(servicePostnordCODCurrencyPosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics01CODCurrencyRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePostnordCODCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        //default value
        if (this.currencyComboBox.getValue() != null) {
            // A chosen item with a non-blank separator is reported as not valid and nothing is
            // stored; any other item stores the code of its currency as the default.
            if (StringUtils.isNotBlank(this.currencyComboBox.getValue().getSeparator())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
            } else {
                vo.setServicePostNordLogistics01CODCurrencyDefValue(this.currencyComboBox.getValue().getCurrency().getCurrencyCode());
            }
        }

//</editor-fold>
        //</editor-fold>
//<editor-fold defaultstate="collapsed" desc="KID">
        if (StringUtils.isBlank(servicePostnordCODKidPosTxt.getText()) && StringUtils.isNotBlank(servicePostnordCODKidRuleTxt.getText())) {
            // Kid checks mirror the amount checks, but the label after the title is the literal
            // text kid rather than a bundle entry; here rule text without a position is reported.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePostnordCODKidPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(servicePostnordCODKidPosTxt.getText()) && !NumberUtils.isDigits(servicePostnordCODKidPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePostnordCODKidPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Reached for digits and for blank text, so a blank kid position is stored as it is.
            vo.setServicePostNordLogistics01CODKidPos(servicePostnordCODKidPosTxt.getText());
        }

        //<editor-fold defaultstate="collapsed" desc="Kid Rules values need validaded KID rules ">
        if (StringUtils.isNotBlank(servicePostnordCODKidRuleTxt.getText())) {
            //Kid rule
            mu.splitBySemicolon(servicePostnordCODKidRuleTxt.getText()).stream()
                    .forEach(rule -> {
                        // Same two-step rule check as for the amount, labelled with the kid
                        // prefix.
                        StringBuilder s = new StringBuilder();
                        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                                .append("kid");
                        if (vmr.validateRule(s.toString(), rule)) {
                            if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                                vo.setServicePostNordLogistics01CODKidRule(servicePostnordCODKidRuleTxt.getText());
                            } else {
                                //rule is not valid 
                                servicePostnordCODKidRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                            }
                        } else {
                            servicePostnordCODKidRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                        }
                    });

        }
//</editor-fold>
        //Kid default value
        if (StringUtils.isNotBlank(servicePostnordCODKidDefValueTxt.getText()) && !NumberUtils.isDigits(servicePostnordCODKidDefValueTxt.getText())) {
            // The kid default must be digits when filled, unlike the amount default, which takes
            // any creatable number; so "0123" passes but "12.5" does not.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            servicePostnordCODKidDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Reached for digits and for blank text, so blank text is copied too.
            vo.setServicePostNordLogistics01CODKidDefValue(servicePostnordCODKidDefValueTxt.getText());
        }
//</editor-fold>
//<editor-fold defaultstate="collapsed" desc="Payment - Check">

        //Payment value is missing
        if (StringUtils.isBlank(paymentPos.getText()) && this.paymentComboBox.getValue() == null) {
            // Payment needs either a source position or an on/off choice; this message carries no
            // field label after the title.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            paymentPos.setStyle(MappingUtil.getRedBorderStyle());
            this.paymentComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        //Must be a number
        if (StringUtils.isNotBlank(paymentPos.getText()) && !NumberUtils.isDigits(paymentPos.getText())) {
            // Same digits-only rule as the other positions; "7" passes, "7a" does not.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            paymentPos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Reached for digits and for blank text, so a blank payment position is stored too.
            vo.setServicePostNordLogistics01CodpaymentPos(paymentPos.getText());
        }

        //	Validated input	
        if (MappingController.instance.rcOnOff.getPostNordLogistics01CODServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics01CODServiceRules().toString())) {
            // Copied only when the on/off rule store holds non-blank text.
            vo.setServicePostNordLogistics01CodpaymentRule(MappingController.instance.rcOnOff.getPostNordLogistics01CODServiceRules().toString());
        }
        
        //missing value 
        if (StringUtils.isBlank(paymentPos.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics01CodpaymentRule())) {
            // Uses the rule just set on the value object, so this reports a payment rule that has
            // no source position.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            paymentPos.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Value is selcted from the available On Off
        if (this.paymentComboBox.getValue() != null) {
            // A null choice leaves the payment default unset.
            vo.setServicePostNordLogistics01CodpaymentDefValue(this.paymentComboBox.getValue());
        }
//</editor-fold>
        return vo;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Fill dialog with previous saved values">
    public void setServicePostNordLogistics01COD(ServicePostNordLogistics01CODVO vo) {
        // A null value object leaves every control unchanged.
        if (vo != null) {
            servicePostnordCODAmountPosTxt.setText(vo.getServicePostNordLogistics01CODAmountPos());
            servicePostnordCODAmountRuleTxt.setText(vo.getServicePostNordLogistics01CODAmountRule());
            servicePostnordCODAmountDefValueTxt.setText(vo.getServicePostNordLogistics01CODAmountDefValue());
            servicePostnordCODCurrencyPosTxt.setText(vo.getServicePostNordLogistics01CODCurrencyPos());
            // The currency rule goes to the dialog's store rather than to a text field, so both
            // the next read and the currency rule button find it there.
            MappingController.instance.rcsc.setServicePostNordLogistics01CODRule(vo);
            if (vo.getServicePostNordLogistics01CODCurrencyDefValue() != null) {
                for (CurrencyVO c : this.currencyComboBox.getItems()) {
                    // Matches the saved code against the current items, skipping null and
                    // separator items; the first match wins, and with no match the selection is
                    // left as it was.
                    if (c != null && StringUtils.isBlank(c.getSeparator()) && c.getCurrency().getCurrencyCode().equals(vo.getServicePostNordLogistics01CODCurrencyDefValue())) {
                        this.currencyComboBox.setValue(c);
                        break;
                    }
                }
            }

            servicePostnordCODKidPosTxt.setText(vo.getServicePostNordLogistics01CODKidPos());
            servicePostnordCODKidRuleTxt.setText(vo.getServicePostNordLogistics01CODKidRule());
            servicePostnordCODKidDefValueTxt.setText(vo.getServicePostNordLogistics01CODKidDefValue());
            paymentPos.setText(vo.getServicePostNordLogistics01CodpaymentPos());
            // The payment rule goes to the on/off store, the same place
            // getPostnordCODServiceValues reads it from.
            MappingController.instance.rcOnOff.setPostNordLogistics01CODServiceRules(vo);
            // The saved enum is set directly; a null value clears the selection.
            this.paymentComboBox.setValue(vo.getServicePostNordLogistics01CodpaymentDefValue());
        }
    }
    //</editor-fold>	   
}
