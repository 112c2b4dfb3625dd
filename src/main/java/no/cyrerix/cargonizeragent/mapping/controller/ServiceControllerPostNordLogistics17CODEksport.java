/*
 * Connects a JavaFX form of eight field groups (currency, amount, kid, account type, account
 * number, BIC, IBAN and payment) to a ServicePostNordLogistics17CODEksportVO, in both directions.
 * The currency, account type and payment rules are not held in this form but in dialog controllers
 * reached through MappingController.instance (rcsc, accountTypeController, rcOnOff).
 * setPostNordLogistics17CODEksportValues loads a saved object into the fields and pushes those
 * rules into the dialogs. getPostNordLogistics17CODEksportValues reads everything back, appends
 * problems to the shared buffer mvu.msg and red-borders bad fields. Call fillCombos before
 * loading.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics17CODEksportVO;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Holds no state of its own beyond the injected controls; everything shared between sections, such
 * as the message buffer, the language bundle and the rule dialogs, is reached through the static
 * MappingController.instance.
 */
public class ServiceControllerPostNordLogistics17CODEksport implements Initializable {

    /**
     * Handed together with the grid to clearRemoveServices when the user removes this service from
     * the mapping.
     */
    @FXML
    public TitledPane ServicePNL17CODExportTitlePane;

    /**
     * clearBorder is called on this grid at the start of every validation pass, before any field
     * below is styled.
     */
    @FXML
    public GridPane ServicePNL17CODExportGrid;


    /**
     * Each number is one group: the plain txtNN field is the source position and must be digits,
     * txtNNRule holds semicolon-separated mapping rules, and txtNNDefault holds a fixed value.
     * Groups 01, 04 and 08 have neither a Rule nor a Default text field; their defaults come from
     * combo boxes and their rules from dialog controllers.
     */
    @FXML
    private TextField txt01, txt02, txt02Rule, txt02Default, txt03, txt03Rule, txt03Default, txt04, txt05, txt05Rule, txt05Default,
            txt06, txt06Rule, txt06Default, txt07, txt07Rule, txt07Default, txt08;
    @FXML
    private Button button01, button04, button08;
    /**
     * The list can contain entries with a non-blank separator; these are refused as a default when
     * validating and skipped when loading a saved currency.
     */
    @FXML
    private ComboBox<CurrencyVO> combo01;
    /**
     * Filled with every AccountTypeEnum constant by fillCombos, so any selection is a valid enum
     * value.
     */
    @FXML
    private ComboBox<AccountTypeEnum> combo04;
    /**
     * Its items come only from setPaymentComboBoxValues, never from fillCombos.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> combo08;

    /**
     * Left empty: the lists are filled by explicit calls to fillCombos and
     * setPaymentComboBoxValues rather than when the FXML is loaded.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Clearing before addAll lets this run more than once without duplicate entries. It must run
     * before setPostNordLogistics17CODEksportValues, which picks the currency default by searching
     * the items already in combo01.
     */
    public void fillCombos() {
        CurrencyUtil cu = new CurrencyUtil();

        combo01.getItems().clear();
        combo01.getItems().addAll(cu.getCurrencyList());
        combo04.getItems().clear();
        combo04.getItems().addAll(AccountTypeEnum.values());

    }

    /**
     * Replaces the payment choices with the caller's list instead of appending to them.
     */
    public void setPaymentComboBoxValues(List<OnOffServicesEnum> list) {
        combo08.getItems().clear();
        combo08.getItems().addAll(list);
    }

    /**
     * Checks every group and builds the value object. No check stops the method: each failure
     * appends a bullet line made of the section title, the field name and a reason to
     * MappingController.instance.mvu.msg and red-borders the field, and the object is still
     * returned. A value that fails its check is left unset, while a blank value passes and is
     * stored as getText returns it. Whether anything failed shows only in the message buffer, not
     * in the returned object.
     */
    public ServicePostNordLogistics17CODEksportVO getPostNordLogistics17CODEksportValues() {

        //Validate:
        MappingController.instance.mgcu.clearBorder(ServicePNL17CODExportGrid);
        ServicePostNordLogistics17CODEksportVO vo = new ServicePostNordLogistics17CODEksportVO();
        // A fresh set of helpers is made on each call: vmr checks each rule piece, vcp passes the
        // amount default through validateInput, and mu splits rule text on semicolons.
        MappingRuleValidator vmr = new MappingRuleValidator();
        ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
        MappingUtil mu = new MappingUtil();


        //currency/valuta position
        if (StringUtils.isNotBlank(txt01.getText()) && !NumberUtils.isDigits(txt01.getText())) {
            // The currency position is optional, but when given it must be digits only:
            // NumberUtils.isDigits accepts "12" and rejects "-1", "1.5" and " 12".
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            txt01.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Also reached when txt01 is blank, because the check above only fires for non-blank
            // text.
            vo.setCurrencyPos(txt01.getText());
        }

        if (StringUtils.isBlank(txt01.getText()) && combo01.getValue() == null) {
            // Currency needs either a source position or a combo01 default; with neither, both
            // controls are marked.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            txt01.setStyle(MappingUtil.getRedBorderStyle());
            combo01.setStyle(MappingUtil.getRedBorderStyle());
        }

//currency rule
        if ((MappingController.instance.rcsc.getServicePostNordLogistics17CODEksportRules() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServicePostNordLogistics17CODEksportRules().toString()))) {
            // The rule is the text form of whatever rcsc holds; toString is called once for the
            // test and again for the stored value, so both calls must give the same text.
            vo.setCurrencyRule(MappingController.instance.rcsc.getServicePostNordLogistics17CODEksportRules().toString());
        }

        if (StringUtils.isBlank(txt01.getText()) && StringUtils.isNotBlank(vo.getCurrencyRule())) {
            // Reads the rule back from vo, so this test only works after the copy above; a
            // currency rule acts on the source value and therefore needs a position.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt01.setStyle(MappingUtil.getRedBorderStyle());
        }

//currency default
        if (combo01.getValue() != null) {

            if (StringUtils.isNotBlank(combo01.getValue().getSeparator())) {

                // The message is added, but combo01 gets no red border and no default is stored.
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));

            } else {
                // Stored as the currency code of the selected entry, such as "NOK"; loading
                // matches on this same code.
                vo.setCurrencyDefValue(combo01.getValue().getCurrency().getCurrencyCode());
            }

        }

//amount/beløp position:
        if (StringUtils.isBlank(txt02.getText()) && StringUtils.isBlank(txt02Default.getText())) {
            // Amount must have a source position or a typed default, unlike kid, BIC and IBAN,
            // which may be left fully empty.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            txt02.setStyle(MappingUtil.getRedBorderStyle());
            txt02Default.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(txt02.getText()) && !NumberUtils.isDigits(txt02.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            txt02.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setAmountPos(txt02.getText());
        }

        if (StringUtils.isNotBlank(txt02Rule.getText())) {
            // Each semicolon-separated piece is checked on its own, first by validateRule and,
            // only if that passes, by validateMappingRuleNumberValue. When a piece passes both,
            // the whole field text is stored as the rule; a failing piece only red-borders the
            // field.
            mu.splitBySemicolon(txt02Rule.getText())
                    .stream()
                    .forEach(rule -> {

                        //amount
                        StringBuilder s = new StringBuilder();
                        // The label of section title plus field name is handed to both checks; a
                        // new label is built for every piece.
                        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));
                        if (vmr.validateRule(s.toString(), rule)) {
                            if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                                // Set once for each passing piece, always with the same full text,
                                // so repeated calls leave the same value.
                                vo.setAmountRule(txt02Rule.getText());
                            } else {
                                txt02Rule.setStyle(MappingUtil.getRedBorderStyle());
                            }
                        } else {
                            txt02Rule.setStyle(MappingUtil.getRedBorderStyle());
                        }

                    });
        }

        if (StringUtils.isBlank(txt02.getText()) && StringUtils.isNotBlank(txt02Rule.getText())) {
            // Amount rules act on the source value, so rule text with no position is reported.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt02.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(txt02Default.getText())) {
            // The check runs on the text returned by validateInput, not on what was typed.
            // NumberUtils.isCreatable, unlike isDigits, also accepts decimals such as "12.50",
            // signs and exponents.
            String servicePostnordCODAmountDef = vcp.validateInput(txt02Default.getText());

            if (!NumberUtils.isCreatable(servicePostnordCODAmountDef)) {

                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                txt02Default.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                // validateInput runs a second time on the raw field, and the stored default is
                // that returned text, not the raw input.
                String validatedValue = vcp.validateInput(txt02Default.getText());
                vo.setAmountDefValue(validatedValue);
            }

        }
//kid position:

        if (StringUtils.isBlank(txt03.getText()) && StringUtils.isNotBlank(txt03Rule.getText())) {
            // The field name here is the literal "kid" rather than a bundle key, so this part of
            // the message is the same in every language.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt03.setStyle(MappingUtil.getRedBorderStyle());
        }


        // The kid position, rule and default are each optional; only non-digit text is refused.
        if (StringUtils.isNotBlank(txt03.getText()) && !NumberUtils.isDigits(txt03.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            txt03.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setKidPos(txt03.getText());
        }


        if (StringUtils.isNotBlank(txt03Rule.getText())) {


            // Kid rule pieces go through the same two checks as the amount rules, and a passing
            // piece stores the full text.
            mu.splitBySemicolon(txt03Rule.getText())
                    .stream()
                    .forEach(rule -> {

                        //kid
                        StringBuilder s = new StringBuilder();
                        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                                .append("kid");
                        if (vmr.validateRule(s.toString(), rule)) {
                            if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                                vo.setKidRule(txt03Rule.getText());
                            } else {
                                txt03Rule.setStyle(MappingUtil.getRedBorderStyle());
                            }
                        } else {
                            txt03Rule.setStyle(MappingUtil.getRedBorderStyle());
                        }

                    });
        }


        if (StringUtils.isNotBlank(txt03Default.getText()) && !NumberUtils.isDigits(txt03Default.getText())) {
            // Unlike the amount default, the kid default must be digits only, so "12.5" or "12 34"
            // is refused.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            txt03Default.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setKidDefValue(txt03Default.getText());
        }

//account type
        if (StringUtils.isBlank(txt04.getText()) && combo04.getValue() == null) {
            // Account type needs a position or a combo04 default. This message carries only the
            // section title and the reason, no field name.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            txt04.setStyle(MappingUtil.getRedBorderStyle());
            combo04.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(txt04.getText()) && !NumberUtils.isDigits(txt04.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            // The digits-only rule for the account type position is the same as for the other
            // positions.
            txt04.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setAccountTypePos(txt04.getText());
        }

        //account type rule
        if ((MappingController.instance.accountTypeController.getServicePostNordLogistics17CODEksportRules() != null && StringUtils.isNotBlank(MappingController.instance.accountTypeController.getServicePostNordLogistics17CODEksportRules().toString()))) {
            // Same pattern as the currency rule, but the rule comes from accountTypeController.
            vo.setAccountTypeRule(MappingController.instance.accountTypeController.getServicePostNordLogistics17CODEksportRules().toString());
        }


        if (StringUtils.isBlank(txt04.getText()) && StringUtils.isNotBlank(vo.getAccountTypeRule())) {
            // Depends on the rule having just been copied into vo above.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt04.setStyle(MappingUtil.getRedBorderStyle());
        }


        //account type default
        if (combo04.getValue() != null) {
            // Stored as the enum constant itself; no further check is needed because combo04 holds
            // only AccountTypeEnum values.
            vo.setAccountTypeDefValue(combo04.getValue());
        }
//account no position
        if (StringUtils.isBlank(txt05.getText()) && StringUtils.isBlank(txt05Default.getText())) {
            // Account number needs a position or a typed default.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            txt05.setStyle(MappingUtil.getRedBorderStyle());
            txt05Default.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A rule in txt05Rule with no position is reported even if a default is given.
        if (StringUtils.isBlank(txt05.getText()) && StringUtils.isNotBlank(txt05Rule.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt05.setStyle(MappingUtil.getRedBorderStyle());
        }


        if (StringUtils.isNotBlank(txt05.getText()) && !NumberUtils.isDigits(txt05.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("kid")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            txt05.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setAccountNoPos(txt05.getText());
        }


        if (StringUtils.isNotBlank(txt05Rule.getText())) {

            // Same per-piece checks as the amount and kid rules.
            mu.splitBySemicolon(txt05Rule.getText())
                    .stream()
                    .forEach(rule -> {

                        //account no
                        StringBuilder s = new StringBuilder();
                        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"));
                        if (vmr.validateRule(s.toString(), rule)) {
                            if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                                vo.setAccountNoRule(txt05Rule.getText());
                            } else {
                                txt05Rule.setStyle(MappingUtil.getRedBorderStyle());
                            }
                        } else {
                            txt05Rule.setStyle(MappingUtil.getRedBorderStyle());
                        }

                    });
        }


        if (StringUtils.isNotBlank(txt05Default.getText()) && !NumberUtils.isDigits(txt05Default.getText())) {
            // The default must be digits only, so a grouped number like "1234.56.78903" is
            // refused.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            txt05Default.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setAccountNoDefValue(txt05Default.getText());
        }


//bic position
        if (StringUtils.isBlank(txt06.getText()) && StringUtils.isNotBlank(txt06Rule.getText())) {
            // BIC rules act on the source value, so rule text without a position is reported.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("BIC")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt06.setStyle(MappingUtil.getRedBorderStyle());
        }


        // The BIC position must be digits only. The BIC default below may also hold letters.
        if (StringUtils.isNotBlank(txt06.getText()) && !NumberUtils.isDigits(txt06.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("BIC")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            txt06.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBicPos(txt06.getText());
        }


        if (StringUtils.isNotBlank(txt06Rule.getText())) {


            // The BIC rule pieces also go through validateMappingRuleNumberValue, like every other
            // rule field here.
            mu.splitBySemicolon(txt06Rule.getText())
                    .stream()
                    .forEach(rule -> {

                        //bic
                        StringBuilder s = new StringBuilder();
                        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                                .append("BIC");
                        if (vmr.validateRule(s.toString(), rule)) {
                            if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                                vo.setBicRule(txt06Rule.getText());
                            } else {
                                txt06Rule.setStyle(MappingUtil.getRedBorderStyle());
                            }
                        } else {
                            txt06Rule.setStyle(MappingUtil.getRedBorderStyle());
                        }

                    });
        }


        // The BIC default may hold letters and digits only.
        if (StringUtils.isNotBlank(txt06Default.getText()) && !StringUtils.isAlphanumeric(txt06Default.getText())) {
            // StringUtils.isAlphanumeric also refuses spaces, hyphens and punctuation, so a
            // grouped value like "AB12 CD" fails while "AB12CD" passes.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("BIC")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
            txt06Default.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // A blank BIC default passes and is stored as typed.
            vo.setBicDefValue(txt06Default.getText());
        }

//iban position
        if (StringUtils.isBlank(txt07.getText()) && StringUtils.isNotBlank(txt07Rule.getText())) {
            // IBAN mirrors BIC: a rule needs a position, the position must be digits, and the
            // default may hold letters and digits.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("IBAN")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt07.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The IBAN position must be digits only. The IBAN default below may also hold letters.
        if (StringUtils.isNotBlank(txt07.getText()) && !NumberUtils.isDigits(txt07.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("IBAN")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            txt07.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setIbanPos(txt07.getText());
        }


        if (StringUtils.isNotBlank(txt07Rule.getText())) {


            // Same two checks per piece as the BIC rule.
            mu.splitBySemicolon(txt07Rule.getText())
                    .stream()
                    .forEach(rule -> {

                        //iban
                        StringBuilder s = new StringBuilder();
                        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                                .append("IBAN");
                        if (vmr.validateRule(s.toString(), rule)) {
                            if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                                vo.setIbanRule(txt07Rule.getText());
                            } else {
                                txt07Rule.setStyle(MappingUtil.getRedBorderStyle());
                            }
                        } else {
                            txt07Rule.setStyle(MappingUtil.getRedBorderStyle());
                        }

                    });
        }


        // The IBAN default may hold letters and digits only.
        if (StringUtils.isNotBlank(txt07Default.getText()) && !StringUtils.isAlphanumeric(txt07Default.getText())) {
            // A spaced value such as "NO12 3456" fails, while "NO123456" passes.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append("IBAN")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
            txt07Default.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setIbanDefValue(txt07Default.getText());
        }


//payment position:
        if (StringUtils.isBlank(txt08.getText()) && combo08.getValue() == null) {
            // Payment needs a position or a combo08 selection; the message carries no field name.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            txt08.setStyle(MappingUtil.getRedBorderStyle());
            combo08.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(txt08.getText()) && !NumberUtils.isDigits(txt08.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            txt08.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setPaymentPos(txt08.getText());
        }

//payment rule
        if ((MappingController.instance.rcOnOff.getServicePostNordLogistics17CODEksportRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getServicePostNordLogistics17CODEksportRules().toString()))) {
            // Same pattern as the currency rule, but the rule comes from rcOnOff.
            vo.setPaymentRule(MappingController.instance.rcOnOff.getServicePostNordLogistics17CODEksportRules().toString());
        }


        if (StringUtils.isBlank(txt08.getText()) && StringUtils.isNotBlank(vo.getPaymentRule())) {
            // Relies on the payment rule having been copied into vo just above.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLCOD2"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            txt08.setStyle(MappingUtil.getRedBorderStyle());
        }


        //payment default
        if (combo08.getValue() != null) {
            // Stored as the enum constant chosen from the list given to setPaymentComboBoxValues.
            vo.setPaymentDefValue(combo08.getValue());
        }


        // Returned even when checks failed; any field that failed is left unset in the object.
        return vo;

    }


    /**
     * Loads a saved object into the form; a null vo leaves every control unchanged. Text fields
     * take the stored values as they are, and the three dialog-backed rules are handed to their
     * controllers instead of to text fields.
     */
    public void setPostNordLogistics17CODEksportValues(ServicePostNordLogistics17CODEksportVO vo) {

        if (vo != null) {

            txt01.setText(vo.getCurrencyPos());
            // The whole vo goes to rcsc so the currency rule can later be read back through
            // getServicePostNordLogistics17CODEksportRules during validation.
            MappingController.instance.rcsc.setServicePostNordLogistics17CODEksportRules(vo);

            if (vo.getCurrencyDefValue() != null) {
                for (CurrencyVO c : combo01.getItems()) {
                    // Null and separator entries are skipped and the first entry whose currency
                    // code equals the stored code is chosen; if none matches, combo01 keeps its
                    // current value.
                    if (c != null && StringUtils.isBlank(c.getSeparator()) && c.getCurrency().getCurrencyCode().equals(vo.getCurrencyDefValue())) {
                        combo01.setValue(c);
                        break;
                    }

                }
            }

            txt02.setText(vo.getAmountPos());
            txt02Rule.setText(vo.getAmountRule());
            txt02Default.setText(vo.getAmountDefValue());

            txt03.setText(vo.getKidPos());
            txt03Rule.setText(vo.getKidRule());
            txt03Default.setText(vo.getKidDefValue());

            txt04.setText(vo.getAccountTypePos());
            // The account type rule goes to accountTypeController, from where validation reads it
            // back.
            MappingController.instance.accountTypeController.setServicePostNordLogistics17CODEksportRules(vo);
            // Set directly, so a null stored default clears the selection.
            combo04.setValue(vo.getAccountTypeDefValue());

            txt05.setText(vo.getAccountNoPos());
            txt05Rule.setText(vo.getAccountNoRule());
            txt05Default.setText(vo.getAccountNoDefValue());

            txt06.setText(vo.getBicPos());
            txt06Rule.setText(vo.getBicRule());
            txt06Default.setText(vo.getBicDefValue());

            txt07.setText(vo.getIbanPos());
            txt07Rule.setText(vo.getIbanRule());
            txt07Default.setText(vo.getIbanDefValue());

            txt08.setText(vo.getPaymentPos());
            // The payment rule goes to rcOnOff, from where validation reads it back.
            MappingController.instance.rcOnOff.setServicePostNordLogistics17CODEksportRules(vo);
            combo08.setValue(vo.getPaymentDefValue());
        }
    }

    @FXML
    private void removeService(ActionEvent event) {

        // Removes this service's section by passing its grid and title pane to
        // clearRemoveServices.
        MappingController.instance.mgcu.clearRemoveServices(ServicePNL17CODExportGrid, ServicePNL17CODExportTitlePane);

    }

    //set the rules:
    @FXML
    private void ruleAction01(ActionEvent event) {

        // Tells the dialog whether a currency rule already exists; it becomes true only when the
        // held rule is non-null and its text is not blank.
        boolean hasValue = false;

        if ((MappingController.instance.rcsc.getServicePostNordLogistics17CODEksportRules() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServicePostNordLogistics17CODEksportRules().toString()))) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getCurrencyStage();
        // openDialog runs before show so the shared currency stage opens already set up for this
        // service key and rule state.
        MappingController.instance.rcsc.openDialog(s, ServicesEnum.ServicePostNordLogistics17CODETTKRAV, hasValue);
        // show does not wait for the dialog to close, so an edited rule is picked up only by a
        // later call to getPostNordLogistics17CODEksportValues.
        s.show();

    }

    @FXML
    private void ruleAction04(ActionEvent event) {

        boolean hasValue = false;

        // Same test as in ruleAction01, applied to the rule held by accountTypeController.
        if ((MappingController.instance.accountTypeController.getServicePostNordLogistics17CODEksportRules() != null && StringUtils.isNotBlank(MappingController.instance.accountTypeController.getServicePostNordLogistics17CODEksportRules().toString()))) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getAccountTypeStage();
        // Uses the shared account type stage and the same service key as the currency dialog.
        MappingController.instance.accountTypeController.openDialog(s, ServicesEnum.ServicePostNordLogistics17CODETTKRAV, hasValue);
        s.show();

    }


    @FXML
    private void ruleAction08(ActionEvent event) {

        boolean hasValue = false;

        // Same test as in the other rule actions, applied to the rule held by rcOnOff.
        if ((MappingController.instance.rcOnOff.getServicePostNordLogistics17CODEksportRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getServicePostNordLogistics17CODEksportRules().toString()))) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The on/off dialog takes a fourth argument, which is passed as null here.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics17CODETTKRAV, hasValue, null);
        s.show();

    }
}
