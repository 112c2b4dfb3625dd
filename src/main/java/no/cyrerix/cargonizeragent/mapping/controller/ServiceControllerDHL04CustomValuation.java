/*
 * Backs the DHL customs valuation panel, which holds three groups of inputs: an amount, a customer
 * number and a currency. The amount and customer number each have a source position, rule text and
 * default value, and the currency has a position, a default picked from a combo box and rules kept
 * by the currency dialog controller rcsc. getServiceDHL04CustomsValuationValues checks each input
 * and builds a value object. Each failed check appends a line to the shared buffer
 * MappingController.instance.mvu.msg and gives the field a red border.
 * setServiceDHL04CustomsValuationVO loads a saved object back into the fields and hands its
 * currency rules to rcsc. setCurrencyComboBox has to run before loading, because the saved default
 * currency can only be selected from items already in the combo box.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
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
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL04CustomsValuationVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHL04CustomValuation implements Initializable {

    /**
     * The default amount text goes through validateInput, and that output is what gets checked
     * with NumberUtils.isCreatable and then stored.
     */
    private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
    /**
     * Splits rule text on semicolons so that each rule segment is validated on its own.
     */
    private final MappingUtil mu = new MappingUtil();
    /**
     * Each rule segment has to pass validateRule first and then validateMappingRuleNumberValue.
     */
    private final MappingRuleValidator vmr = new MappingRuleValidator();

    /**
     * Passed together with the grid pane to clearRemoveServices when the service is removed.
     */
    @FXML
    public TitledPane serviceDHL04TitledPane;
    /**
     * Passed to clearBorder at the start of each validation run, and to clearRemoveServices on
     * removal.
     */
    @FXML
    public GridPane serviceDHL04GridPane;
    // service: Custom value
    @FXML
    private TextField serviceDHLcvAmountPosTxt;
    /**
     * Semicolon-separated rule text for the amount; it is stored only when a segment passes both
     * rule checks.
     */
    @FXML
    private TextField serviceDHLcvAmountRuleTxt;
    /**
     * Default amount, used as the alternative when no amount position is given.
     */
    @FXML
    private TextField serviceDHLcvAmountDefValueTxt;
    /**
     * Source position of the customer number, which may hold digits only; a blank value is allowed
     * and stored as it is.
     */
    @FXML
    private TextField serviceDHLcvCNPosTxt;
    @FXML
    private TextField serviceDHLcvCNRuleTxt;
    @FXML
    private TextField serviceDHLcvCNDefValueTxt;
    @FXML
    private TextField serviceDHLcvCurrencyPosTxt;
    /**
     * Currency default choice. After setCurrencyComboBox, its first item is null, which stands for
     * "no default".
     */
    @FXML
    private ComboBox<CurrencyVO> currencyComboBox;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Adds the DHL Express currencies and then puts a null item in front of them, so the user can
     * clear the default currency.
     */
    public void setCurrencyComboBox() {
        CurrencyUtil cu = new CurrencyUtil();
        currencyComboBox.getItems().addAll(cu.getDHLExpressCurrency());
        // The null item at index 0 makes getValue() return null when it is picked. With a blank
        // position, that sets off the "source or default required" error.
        currencyComboBox.getItems().add(0, null);
    }

    /**
     * Opens the shared currency rule dialog for this service. hasValue is true only when rcsc
     * already holds rules whose text is not blank.
     */
    @FXML
    private void currencyRuleAction(ActionEvent event) {

        // open currency stage
        boolean hasValue = false;
        // get current currency rules
        if (MappingController.instance.rcsc.getServiceDHL04CustomsValuationRules() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServiceDHL04CustomsValuationRules().toString())) {
            hasValue = true;
        }
        // The dialog is set up through rcsc.openDialog before the stage is shown, so it opens with
        // this service's state.
        Stage s = MappingController.instance.getCurrencyStage();
        MappingController.instance.rcsc.openDialog(s, ServicesEnum.ServiceDHL04CustomsValue, hasValue);
        s.show();
    }

    /**
     * Clearing and removing this service's panel is left to mgcu, using its grid and title pane.
     */
    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceDHL04GridPane, serviceDHL04TitledPane);
    }

    /**
     * Runs every check in turn and never stops early, so one call reports all problems at once.
     * Invalid inputs are left unset in the returned object, and callers have to look at mvu.msg to
     * know whether validation failed.
     */
    public ServiceDHL04CustomsValuationVO getServiceDHL04CustomsValuationValues() {
        // Red borders from an earlier run are cleared first, so only the current errors stay
        // marked.
        MappingController.instance.mgcu.clearBorder(serviceDHL04GridPane);
        // New ServiceDHL04CustomsValuationVO object
        ServiceDHL04CustomsValuationVO vo = new ServiceDHL04CustomsValuationVO();

        // check if blank
        if (StringUtils.isBlank(serviceDHLcvAmountPosTxt.getText())
                && StringUtils.isBlank(serviceDHLcvAmountDefValueTxt.getText())) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            // Both fields are marked because filling either one would meet the requirement.
            serviceDHLcvAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            serviceDHLcvAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // check position property is number
        if (StringUtils.isNotBlank(serviceDHLcvAmountPosTxt.getText())
                && !NumberUtils.isDigits(serviceDHLcvAmountPosTxt.getText())) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            // A position such as "1a" fails isDigits and is not stored. "12", or a blank position,
            // reaches the else branch and is stored unchanged.
            serviceDHLcvAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // if valid set value to ServiceValuationVO
            vo.setServiceDHL04cvAmountPos(serviceDHLcvAmountPosTxt.getText());
        }

        // check if rule value is valid
        if (StringUtils.isNotBlank(serviceDHLcvAmountRuleTxt.getText())) {
            // validate rule text
            mu.splitBySemicolon(serviceDHLcvAmountRuleTxt.getText()).stream().forEach(rule -> {
                // check if rule w. () and only number
                StringBuilder s = new StringBuilder();
                // The panel title plus the "amount" label is built for each segment and passed to
                // both validator calls.
                s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));
                // For every segment that passes both checks, the whole original rule text is
                // stored, not just that segment. A failing segment gives the field a red border.
                if (vmr.validateRule(s.toString(), rule)) {
                    if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                        // if valid set value to ServiceValuationVO
                        vo.setServiceDHL04cvAmountRule(serviceDHLcvAmountRuleTxt.getText());
                    } else {
                        serviceDHLcvAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                } else {
                    serviceDHLcvAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // check if rule not blank and pos blank
        if (StringUtils.isBlank(serviceDHLcvAmountPosTxt.getText())
                && StringUtils.isNotBlank(serviceDHLcvAmountRuleTxt.getText())) {
            // A rule written without a source position is reported as a missing source value.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            serviceDHLcvAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // validate value
        if (StringUtils.isNotBlank(serviceDHLcvAmountDefValueTxt.getText())) {
            // The normalized text is checked, so the number check sees the output of validateInput
            // and not the raw input.
            String serviceDHLcvAmountDef = vcp.validateInput(serviceDHLcvAmountDefValueTxt.getText());
            // check for valid number format
            if (!NumberUtils.isCreatable(serviceDHLcvAmountDef)) {
                // Reported with the default-value message, not the position message, so the user
                // can tell the two amount inputs apart.
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append((char) 8226)
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                serviceDHLcvAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                // validateInput runs again on the same text, and its result is the value that gets
                // stored.
                String validatedValue = vcp.validateInput(serviceDHLcvAmountDefValueTxt.getText());
                // if valid set value to ServiceValuationVO
                vo.setServiceDHL04cvAmountDefValue(validatedValue);
            }
        }

        // check if only number
        if (StringUtils.isNotBlank(serviceDHLcvCNPosTxt.getText())
                && !NumberUtils.isDigits(serviceDHLcvCNPosTxt.getText())) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            // Same digits-only check as the amount position; a blank customer number position is
            // stored unchanged.
            serviceDHLcvCNPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // if valid set value to ServiceDHLValuationVO
            vo.setServiceDHL04cvCustomerNRPos(serviceDHLcvCNPosTxt.getText());
        }
        // check if rule valid
        if (StringUtils.isNotBlank(serviceDHLcvCNRuleTxt.getText())) {
            // validate rule text
            mu.splitBySemicolon(serviceDHLcvCNRuleTxt.getText()).stream().forEach(rule -> {
                // check if rule w. () and only number
                StringBuilder s = new StringBuilder();
                // Same segment-by-segment validation as the amount rule, but labelled as the
                // customer number.
                s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"));
                if (vmr.validateRule(s.toString(), rule)) {
                    if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
                        // if valid set value to ServiceValuationVO
                        vo.setServiceDHL04cvCustomerNRRule(serviceDHLcvCNRuleTxt.getText());
                    } else {
                        serviceDHLcvCNRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                } else {
                    serviceDHLcvCNRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // check if rule not blank and pos blank
        if (StringUtils.isBlank(serviceDHLcvCNPosTxt.getText())
                && StringUtils.isNotBlank(serviceDHLcvCNRuleTxt.getText())) {
            // A customer number rule written without a position is reported just like the amount
            // case.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            serviceDHLcvCNPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // check default value is valid
        if (StringUtils.isNotBlank(serviceDHLcvCNDefValueTxt.getText())
                && !NumberUtils.isDigits(serviceDHLcvCNDefValueTxt.getText())) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            // The customer number default has to be digits only, unlike the amount default, which
            // accepts any number that isCreatable allows. For example, "12.5" or "-3" is rejected
            // here.
            serviceDHLcvCNDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // set vo value
            vo.setServiceDHL04cvCustomerNRDefValue(serviceDHLcvCNDefValueTxt.getText());
        }

        // A currency needs either a source position or a non-null combo box choice; picking the
        // inserted null item counts as having no choice.
        if (StringUtils.isBlank(serviceDHLcvCurrencyPosTxt.getText()) && currencyComboBox.getValue() == null) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            // Both fields are marked because either one would meet the requirement.
            serviceDHLcvCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            currencyComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // check pos is only number
        if (StringUtils.isNotBlank(serviceDHLcvCurrencyPosTxt.getText())
                && !NumberUtils.isDigits(serviceDHLcvCurrencyPosTxt.getText())) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            // A non-digit currency position is not stored; a blank one is.
            serviceDHLcvCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // if valid set value to ServiceValuationVO
            vo.setServiceDHL04cvCurrencyPos(serviceDHLcvCurrencyPosTxt.getText());
        }
        // check if rules exist
        if (MappingController.instance.rcsc.getServiceDHL04CustomsValuationRules() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServiceDHL04CustomsValuationRules().toString())) {
            // Currency rules come from the dialog controller rcsc, not from a text field, and are
            // stored in their string form.
            vo.setServiceDHL04cvCurrencyRule(MappingController.instance.rcsc.getServiceDHL04CustomsValuationRules().toString());
        }
        // check if rule not blank and pos blank
        if (StringUtils.isBlank(serviceDHLcvCurrencyPosTxt.getText())
                && StringUtils.isNotBlank(vo.getServiceDHL04cvCurrencyRule())) {
            // This check reads the rule from the value object, so the rule has to be copied in
            // above before this point.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            serviceDHLcvCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // check default value
        if (currencyComboBox.getValue() != null) {
            // a currency entry with a separator is not a valid default value
            if (StringUtils.isNotBlank(currencyComboBox.getValue().getSeparator())) {
                // A combo box entry with a non-blank separator cannot be used as a default and is
                // reported as not valid.
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append((char) 8226)
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLCustomsValuation"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
            } else {
                // The default is stored as the currency code, which is the same key
                // setServiceDHL04CustomsValuationVO matches on later.
                vo.setServiceDHL04cvCurrencyDefValue(currencyComboBox.getValue().getCurrency().getCurrencyCode());
            }
        }
        // Returned even when some checks failed; only the inputs that passed are filled in.
        return vo;
    }

    /**
     * A null value object leaves every field as it is. The default currency is selected only if
     * setCurrencyComboBox has already filled the items.
     */
    public void setServiceDHL04CustomsValuationVO(ServiceDHL04CustomsValuationVO vo) {
        if (vo != null) {
            // set fields values
            serviceDHLcvAmountPosTxt.setText(vo.getServiceDHL04cvAmountPos());
            // Rule texts are restored as saved and are not validated again until the next get
            // call.
            serviceDHLcvAmountRuleTxt.setText(vo.getServiceDHL04cvAmountRule());
            // set amount default value
            serviceDHLcvAmountDefValueTxt.setText(vo.getServiceDHL04cvAmountDefValue());
            // sender custormer number
            serviceDHLcvCNPosTxt.setText(vo.getServiceDHL04cvCustomerNRPos());
            // Customer number rule text is restored as saved, with no new validation.
            serviceDHLcvCNRuleTxt.setText(vo.getServiceDHL04cvCustomerNRRule());
            // set sender custormer default value
            serviceDHLcvCNDefValueTxt.setText(vo.getServiceDHL04cvCustomerNRDefValue());
            // Currency
            serviceDHLcvCurrencyPosTxt.setText(vo.getServiceDHL04cvCurrencyPos());
            // Hands the saved currency rules to rcsc, so currencyRuleAction and later get calls
            // see them.
            MappingController.instance.rcsc.setServiceDHL04CustomsValuationRules(vo);
            // get default value and find from combobox
            if (vo.getServiceDHL04cvCurrencyDefValue() != null) {
                // check combobox items are not null
                if (currencyComboBox.getItems() != null) {
                    // Linear search by currency code that selects the first match. When nothing
                    // matches, the combo box keeps its current value.
                    for (CurrencyVO c : currencyComboBox.getItems()) {
                        // check if c is not null
                        if (c != null) {
                            // Null items, such as the blank entry at index 0, are skipped above,
                            // so getCurrency() is called only on real entries.
                            if (c.getCurrency().getCurrencyCode().equals(vo.getServiceDHL04cvCurrencyDefValue())) {
                                currencyComboBox.setValue(c);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
