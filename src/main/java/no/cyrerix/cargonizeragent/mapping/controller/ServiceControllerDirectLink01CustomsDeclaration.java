/*
 * Backs a JavaFX form that maps source positions, rules and default values for a customs
 * declaration direct-link service, and converts between that form and a
 * ServiceDirectLink01CustomsDeclarationVO. getDirectLink01Values checks each field, marks bad
 * fields with a red border, adds error lines to the shared message buffer on
 * MappingController.instance.mvu and copies accepted values into a new VO. setDirectLink01Values
 * does the reverse, filling text fields and combos and handing the VO to the shared rule dialogs
 * rcOnOff, rcsc and rccc. The rule buttons open those same dialogs, so rules edited there are what
 * the save path reads back. The currency combo must be filled before values are loaded, because
 * loading searches its items.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServiceDirectLink01CustomsDeclarationVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.DirectLinkServiceEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Holds no state of its own beyond its FXML-injected controls and three helpers; all rule text for
 * the on/off, currency and country rules lives in dialog controllers reached through
 * MappingController.instance.
 */
public class ServiceControllerDirectLink01CustomsDeclaration implements Initializable {

    /**
     * Processes default weight and value input before the numeric check; its output, not the raw
     * text, is what gets stored.
     */
    private final ValiteCommaPeriodUtil vcp;
    /**
     * Splits the semicolon-separated rule text of the content, weight, value and HS fields into
     * single rules for validation.
     */
    private final MappingUtil mu;
    /**
     * Checks single rule expressions and the multi-position country field, returning false when
     * the input is rejected.
     */
    private final MappingRuleValidator vmr;

    /**
     * Creates a fresh set of helpers for each controller instance, so several forms for this
     * service do not share helper objects.
     */
    public ServiceControllerDirectLink01CustomsDeclaration() {
        vcp = new ValiteCommaPeriodUtil();
        mu = new MappingUtil();
        vmr = new MappingRuleValidator();
    }



//gift rule button     rcOnOff

//document rule button      rcOnOff

// commercial sample    rcOnOff

// return goods rule    rcOnOff

    // other rule button     rcOnOff

     // currency new    rcsc

     //country new    rccc

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }


        /**
         * Passed with the grid pane to clearRemoveServices when the user removes this service from
         * the mapping screen.
         */
        @FXML
        public TitledPane serviceDirectLinkTitledPane;

    /**
     * Root grid of the form; its field borders are reset before each save and it is handed over
     * when the service is removed.
     */
    @FXML
    public GridPane serviceDirectLink01GridPane;

    /************ gift values fields*/
    @FXML
    private TextField giftPosTxt;


    /**************** Document Values Fields */
    @FXML
    private TextField docPostTxt;

    /******************* Commercial sample values Fields */
    @FXML
    private TextField csPosTxt;

    /*********************** Return Goods Value Fields */
    @FXML
    private TextField rsPosTxt;

    /*************** Other values fields */
    @FXML
    private TextField otherPosTxt;

    /******************* Content */
    @FXML
    private TextField contentPosTxt;

    /**
     * Free-text rules for the contents field, possibly several separated by semicolons; validated
     * rule by rule on save.
     */
    @FXML
    private TextField contentRuleTxt;

    /**
     * Stored on save exactly as typed, with no format check.
     */
    @FXML
    private TextField contentDefValueTxt;

    /** weight fields */
    @FXML
    private TextField weightPosTxt;

    /**
     * Semicolon-separated rules for the weight field, validated the same way as the content rules.
     */
    @FXML
    private TextField weightRuleTxt;

    /**
     * Must yield a number after processing by vcp, for example 12.5; otherwise it is marked red
     * and not stored.
     */
    @FXML
    private TextField weightDefValTxt;

    /** currency fields */
    @FXML
    private TextField currPosTxt;

    /** value fields */
    @FXML
    private TextField valuePosTxt;

    /**
     * Semicolon-separated rules for the value field.
     */
    @FXML
    private TextField valueRuleTxt;

    /**
     * Processed like the weight default: passed through vcp and accepted only when NumberUtils can
     * parse the result.
     */
    @FXML
    private TextField valueDefValueTxt;

    /** Hs Tariff Number fields */
    @FXML
    private TextField hsPosTxt;

    /**
     * Semicolon-separated rules for the HS tariff number field.
     */
    @FXML
    private TextField hsRuleTxt;

    /**
     * Accepted only when it is blank or made of digits alone, so a decimal such as 1234.56 is
     * rejected here.
     */
    @FXML
    private TextField hsDefValueTxt;

    /**** Country  of Origin*/

    @FXML
    private TextField countryPosTxt;

    /**
     * Hands removal of this service's controls to the shared helper on MappingController; this
     * controller keeps no record of being removed.
     */
    @FXML
    private void removeService(ActionEvent event) {

        // Both the grid and its titled pane are passed so the helper can clear the inputs and take
        // the section off the screen.
        MappingController.instance.mgcu.clearRemoveServices(serviceDirectLink01GridPane, serviceDirectLinkTitledPane);

    }


    /*******************   combobox elements */
    @FXML
    private ComboBox<OnOffServicesEnum> giftCombo;     // gift value combo

    /**
     * All five on/off combos are filled from the same list by setComboBoxValues.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> docCombo;      // document value combo

    @FXML
    private ComboBox<OnOffServicesEnum> commercialCombo;  // commercial sample value combo

    @FXML
    private ComboBox<OnOffServicesEnum> returnedGoodsCombo;  // return goods value combo

    @FXML
    private ComboBox<OnOffServicesEnum> otherCombo;   // other combo

    /**
     * Fills the five on/off combos from one list, so they always offer the same choices after a
     * call. Each combo is cleared first, so calling this again replaces the choices instead of
     * adding duplicates; an empty list leaves all five combos without options.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {

        // Clearing drops the items but not a selected value; a value set earlier stays in the
        // combo even if it is absent from the new list.
        giftCombo.getItems().clear();
        giftCombo.getItems().addAll(list);
        docCombo.getItems().clear();
        docCombo.getItems().addAll(list);
        commercialCombo.getItems().clear();
        commercialCombo.getItems().addAll(list);
        returnedGoodsCombo.getItems().clear();
        returnedGoodsCombo.getItems().addAll(list);
        otherCombo.getItems().clear();
        otherCombo.getItems().addAll(list);
    }

    /**
     * Items are CurrencyVO entries plus a leading null; an entry with a non-blank separator is
     * rejected on save and skipped on load.
     */
    @FXML
    private ComboBox<CurrencyVO> currencyComboBox;

    // set values

    public void setCurrencyComboBox() {

        // A new CurrencyUtil is made per call; the list it returns decides what the user can
        // choose and what saved codes can be matched later.
        CurrencyUtil cu = new CurrencyUtil();
        currencyComboBox.getItems().clear();
        currencyComboBox.getItems().addAll(cu.getCurrencyList());
        // The null at index 0 lets the user choose no default currency; getDirectLink01Values
        // treats a null selection as no default value.
        currencyComboBox.getItems().add(0, null);

    }

    /**
     * Holds CountryEnum entries with a leading null meaning no default country of origin.
     */
    @FXML
    public ComboBox<CountryEnum> countryComboBox;

    /**
     * Rebuilds the country combo from CountryUtil's list, clearing it first so repeated calls do
     * not duplicate entries.
     */
    public void setCountryCombobox() {

        CountryUtil cu = new CountryUtil();
        List<CountryEnum> countryList = cu.getCountryList();
        countryComboBox.getItems().clear();
        countryComboBox.getItems().addAll(countryList);
        // Inserted after addAll so the empty choice is first in the list.
        countryComboBox.getItems().add(0, null);

    }


    /************************* Gift action*/
    @FXML
    private void giftRuleAction(ActionEvent event) {
        // hasValue tells the dialog whether a gift rule already exists; it is true only when the
        // stored rule is non-null and its text is not blank.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getDirectLinkGiftRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkGiftRules().toString())) {
            hasValue = true;
        }
        // The stage is shared and owned by MappingController; openDialog prepares it for this
        // service and the gift rule kind before it is shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The service type and the DirectLinkServiceEnum value tell the shared on/off dialog which
        // of its stored rules to edit; the four other rule buttons differ only in this value and
        // the getter used.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDirectLink01CustomsDeclaration, hasValue, DirectLinkServiceEnum.ServiceGift);
        // show is called after openDialog so the dialog already holds the right rule when it
        // appears.
        s.show();

    }

    /************************** documents action */
    @FXML
    private void docRuleAction(ActionEvent event) {
        // Same pattern as the gift button, using the documents rule stored in rcOnOff.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getDirectLinkDocumentsRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkDocumentsRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDirectLink01CustomsDeclaration,hasValue, DirectLinkServiceEnum.ServiceDocuments);
        s.show();

    }

    /************************ Commercial sample action*/

    @FXML
    private void csRuleAction(ActionEvent event) {

        // Same pattern, using the commercial sample rule stored in rcOnOff.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getDirectLinkcommercialSampleRule() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkcommercialSampleRule().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDirectLink01CustomsDeclaration, hasValue, DirectLinkServiceEnum.ServiceCommercialSample);
        s.show();

    }

    /**************************** Return Goods value action */
    @FXML
    private void rgRuleAction(ActionEvent event) {

        // Same pattern, using the returned goods rule stored in rcOnOff.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getDirectLinkreturnedGoodsRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkreturnedGoodsRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDirectLink01CustomsDeclaration, hasValue, DirectLinkServiceEnum.ServiceReturnedGoods);
        s.show();

    }

    /***************************  Other values action */
    @FXML
    private void otherRuleAction(ActionEvent event) {

        // Same pattern, using the other rule stored in rcOnOff.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getDirectLinkOtherRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkOtherRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s,  ServicesEnum.ServiceDirectLink01CustomsDeclaration, hasValue, DirectLinkServiceEnum.ServiceOther);
        s.show();

    }

    /**************** Currency Action */
    @FXML
    private void currencyRuleAction(ActionEvent event) {

        // The currency rule lives in the separate rcsc dialog controller rather than rcOnOff, and
        // its dialog takes no rule-kind value.
        boolean hasValue = false;
        if (MappingController.instance.rcsc.getServiceDirectLink01CurrencyRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcsc.getServiceDirectLink01CurrencyRules().toString())) {
            hasValue = true;
        }
        // The currency dialog uses its own stage, separate from the on/off stage.
        Stage s = MappingController.instance.getCurrencyStage();
        MappingController.instance.rcsc.openDialog(s, ServicesEnum.ServiceDirectLink01CustomsDeclaration, hasValue);
        s.show();

    }

    /**************************** Country action */
    @FXML
    private void countryRuleAction(ActionEvent event) {

        // The country rule is kept by rccc, which is opened with the "DL" key instead of a
        // ServicesEnum value.
        boolean hasValue = false;
        if (MappingController.instance.rccc.getDirectLinkCDCountryRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rccc.getDirectLinkCDCountryRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getCountryStage();
        // hasValue is true only when the country rule is non-null and has non-blank text, as with
        // the other dialogs.
        MappingController.instance.rccc.openDialog(s, "DL", hasValue  );
        s.show();

    }

    /** get values -- save*/

    public ServiceDirectLink01CustomsDeclarationVO getDirectLink01Values(){

        // Borders left red by an earlier save are reset first, so only the faults found in this
        // pass remain marked.
        MappingController.instance.mgcu.clearBorder(serviceDirectLink01GridPane);
        // The VO is returned even when faults are found; rejected fields are simply left unset,
        // and the caller learns of faults only through the shared message buffer.
        ServiceDirectLink01CustomsDeclarationVO vo = new ServiceDirectLink01CustomsDeclarationVO();
        // gift area

        if (StringUtils.isNotBlank(giftPosTxt.getText()) && !NumberUtils.isDigits(giftPosTxt.getText())) {
            // Each fault adds a new line with a bullet, the service title and a localized message
            // to the shared buffer; this method never clears the buffer, so lines from other
            // sections in the same pass build up.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            giftPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Reached for digit-only text such as "3" and also for blank text, so a blank position
            // is still stored as is.
            vo.setServiceDL01GiftPos(giftPosTxt.getText());
        }

        // The gift rule comes from the rcOnOff dialog, not from a text field, and is stored only
        // when its text is not blank.
        if (MappingController.instance.rcOnOff.getDirectLinkGiftRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkGiftRules().toString())) {
            vo.setServiceDL01GiftRule(MappingController.instance.rcOnOff.getDirectLinkGiftRules().toString());
        }

        // A rule without a source position cannot be applied, so this check runs after the rule is
        // copied and reads it back from the VO.
        if (StringUtils.isBlank(giftPosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceDL01GiftRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            giftPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A null combo value leaves the gift default unset instead of storing null explicitly.
        if (giftCombo.getValue() != null) {
            vo.setServiceDL01GiftDefValue(  giftCombo.getValue()    );
        }

        // Document area

        if (StringUtils.isNotBlank(docPostTxt.getText()) && !NumberUtils.isDigits(docPostTxt.getText())) {
            // The document, commercial sample, returned goods and other sections repeat the gift
            // steps: digit check on the position, rule from rcOnOff, missing-position check,
            // default from the combo.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            docPostTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01DocPos(docPostTxt.getText());
        }


        // Stored only when rcOnOff holds non-blank text for the documents rule.
        if (MappingController.instance.rcOnOff.getDirectLinkDocumentsRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkDocumentsRules().toString())) {
            vo.setServiceDL01DocRule(MappingController.instance.rcOnOff.getDirectLinkDocumentsRules().toString());
        }

        // Reads the rule back from the VO, so it fires only when a documents rule was actually
        // stored above.
        if (StringUtils.isBlank(docPostTxt.getText()) && StringUtils.isNotBlank(vo.getServiceDL01DocRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            docPostTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (docCombo.getValue() != null) {
            vo.setServiceDL01DocDefValue(  docCombo.getValue()    );
        }

        // commercial sample area

        if (StringUtils.isNotBlank(csPosTxt.getText()) && !NumberUtils.isDigits(csPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            csPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01CsPos(csPosTxt.getText());
        }


        if (MappingController.instance.rcOnOff.getDirectLinkcommercialSampleRule() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkcommercialSampleRule().toString())) {
            vo.setServiceDL01CsRule(MappingController.instance.rcOnOff.getDirectLinkcommercialSampleRule().toString());
        }

        if (StringUtils.isBlank(csPosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceDL01CsRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            csPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (commercialCombo.getValue() != null) {
            vo.setServiceDL01CsDefValue(  commercialCombo.getValue()    );
        }

        // Return Goods area

        if (StringUtils.isNotBlank(rsPosTxt.getText()) && !NumberUtils.isDigits(rsPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            rsPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01RsPos(rsPosTxt.getText());
        }


        if (MappingController.instance.rcOnOff.getDirectLinkreturnedGoodsRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkreturnedGoodsRules().toString())) {
            vo.setServiceDL01RsRule(MappingController.instance.rcOnOff.getDirectLinkreturnedGoodsRules().toString());
        }

        if (StringUtils.isBlank(rsPosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceDL01RsRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            rsPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (returnedGoodsCombo.getValue() != null) {
            vo.setServiceDL01RsDefValue(  returnedGoodsCombo.getValue()    );
        }


        // Other        area

        if (StringUtils.isNotBlank(otherPosTxt.getText()) && !NumberUtils.isDigits(otherPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            otherPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01OtherPos(otherPosTxt.getText());
        }

        if (MappingController.instance.rcOnOff.getDirectLinkOtherRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDirectLinkOtherRules().toString())) {
            vo.setServiceDL01OtherRule(MappingController.instance.rcOnOff.getDirectLinkOtherRules().toString());
        }

        if (StringUtils.isBlank(otherPosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceDL01OtherRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            otherPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (otherCombo.getValue() != null) {
            vo.setServiceDL01OtherDefValue(  otherCombo.getValue()    );
        }

        // Content

        if (StringUtils.isNotBlank(contentPosTxt.getText()) && !NumberUtils.isDigits(contentPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            contentPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01ContentsPos(contentPosTxt.getText());
        }

        // The text-field rules are checked part by part. For "a;b" each of a and b goes to
        // validateRule with a label of service title plus field name; the whole text, not the
        // part, is stored when a part passes, and the field turns red when a part fails, so with
        // one good and one bad part both happen.
        if (StringUtils.isNotBlank(contentRuleTxt.getText())) {
            // splitBySemicolon returns a list of single rules, streamed so each is checked in
            // turn.
            mu.splitBySemicolon(contentRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s1 = new StringBuilder();
                s1.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageContent"));

                // The label built in s1 is passed to validateRule, which receives it for the
                // messages it reports.
                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setServiceDL01ContentsRule(contentRuleTxt.getText());
                } else {
                    contentRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // Here the missing-position check reads the rule text field directly, so it fires even if
        // every rule part failed validation.
        if (StringUtils.isBlank(contentPosTxt.getText()) && StringUtils.isNotBlank(contentRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            contentPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }


        // The content default is copied without any check, unlike the weight and value defaults.
        vo.setServiceDL01ContentsDefValue(contentDefValueTxt.getText());

        // weight field


        if (StringUtils.isNotBlank(weightPosTxt.getText()) && !NumberUtils.isDigits(weightPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            weightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01WeightPos(weightPosTxt.getText());
        }

        if (StringUtils.isNotBlank(weightRuleTxt.getText())) {
            mu.splitBySemicolon(weightRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s1 = new StringBuilder();
                s1.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageWeight"));

                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setServiceDL01WeightRule(weightRuleTxt.getText());
                } else {
                    weightRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        if (StringUtils.isBlank(weightPosTxt.getText()) && StringUtils.isNotBlank(weightRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            weightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }



        // A blank default weight is skipped, leaving the VO value unset.
        if (StringUtils.isNotBlank(weightDefValTxt.getText())) {
            // The text is processed by vcp before the check, and NumberUtils.isCreatable must
            // accept the result: "12.5" passes, "abc" does not.
            String weightDef = vcp.validateInput(weightDefValTxt.getText());
            if (!NumberUtils.isCreatable(weightDef)) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                weightDefValTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else {
                // The stored value is the vcp output, so what is saved can differ from what the
                // user typed.
                String validatedValue = vcp.validateInput(weightDefValTxt.getText());
                vo.setServiceDL01WeightDefValue(validatedValue);
            }
        }


        // currency field


        if (StringUtils.isNotBlank(currPosTxt.getText()) && !NumberUtils.isDigits(currPosTxt.getText())) {
            // For the currency position the message also carries the currency label, so the user
            // can tell which field failed.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            currPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Digit-only or blank positions are stored, the same as the other position fields.
            vo.setServiceDL01CurrencyPos(currPosTxt.getText());
        }



        // The currency rule comes from the rcsc dialog and is stored only when its text is not
        // blank.
        if (MappingController.instance.rcsc.getServiceDirectLink01CurrencyRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcsc.getServiceDirectLink01CurrencyRules().toString())) {
            vo.setServiceDL01CurrencyRule(MappingController.instance.rcsc.getServiceDirectLink01CurrencyRules().toString());
        }

        // The currency label is part of this missing-position message as well.
        if (StringUtils.isBlank(currPosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceDL01CurrencyRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            currPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The null placed at index 0 means no default, so nothing is stored or reported in that
        // case.
        if (currencyComboBox.getValue() != null) {
            // Entries with a non-blank separator can be selected but are not currencies; choosing
            // one adds a not-valid message and stores no default, with no red border because the
            // combo is not restyled.
            if (StringUtils.isNotBlank(currencyComboBox.getValue().getSeparator())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
            }
            else {
                // Only the currency code is saved, and setDirectLink01Values matches on that code
                // to reselect the entry.
                vo.setServiceDL01CurrencyDefValue(currencyComboBox.getValue().getCurrency().getCurrencyCode());
            }
        }

        // value field

        if (StringUtils.isNotBlank(valuePosTxt.getText()) && !NumberUtils.isDigits(valuePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            valuePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01ValuePos(valuePosTxt.getText());
        }

        // Value rules are split and checked like the content and weight rules, with the value
        // label in each message.
        if (StringUtils.isNotBlank(valueRuleTxt.getText())) {
            mu.splitBySemicolon(valueRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s1 = new StringBuilder();
                s1.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageValue"));

                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setServiceDL01ValueRule(valueRuleTxt.getText());
                } else {
                    valueRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        if (StringUtils.isBlank(valuePosTxt.getText()) && StringUtils.isNotBlank(valueRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            valuePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }



        // The default value goes through the same steps as the default weight: vcp, then a
        // NumberUtils.isCreatable check, then the vcp output is stored.
        if (StringUtils.isNotBlank(valueDefValueTxt.getText())) {
            String valueDefValue = vcp.validateInput(valueDefValueTxt.getText());
            if (!NumberUtils.isCreatable(valueDefValue)) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                valueDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else {
                String validatedValue = vcp.validateInput(valueDefValueTxt.getText());
                vo.setServiceDL01ValueDefValue(validatedValue);
            }
        }

        // Hs tariff Number


        if (StringUtils.isNotBlank(hsPosTxt.getText()) && !NumberUtils.isDigits(hsPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            hsPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDL01HSTariffNumberPos(hsPosTxt.getText());
        }

        // HS rules are split and checked like the other rule fields; the label passed to the
        // validator uses the amount message key.
        if (StringUtils.isNotBlank(hsRuleTxt.getText())) {
            mu.splitBySemicolon(hsRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s1 = new StringBuilder();
                s1.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));

                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setServiceDL01HSTariffNumberRule(hsRuleTxt.getText());
                } else {
                    hsRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // Fires when HS rules are given without a position; this case appends the number-only
        // message key.
        if (StringUtils.isBlank(hsPosTxt.getText()) && StringUtils.isNotBlank(hsRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            hsPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The HS default accepts only whole digit strings: "123456" passes and "1234.56" is
        // reported and left unset.
        if (StringUtils.isNotBlank(hsDefValueTxt.getText()) && !NumberUtils.isDigits(hsDefValueTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            hsDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // Blank HS defaults also reach this branch and are stored as they are.
            vo.setServiceDL01HSTariffNumberDefValue(hsDefValueTxt.getText());
        }


        // country of origin

         if (StringUtils.isBlank(countryPosTxt.getText())
                 && MappingController.instance.rccc.getDirectLinkCDCountryRules() != null
                 && StringUtils.isNotBlank(MappingController.instance.rccc.getDirectLinkCDCountryRules().toString())
                 ) {

            // A country rule with no source position is reported before the position is parsed,
            // since the rule needs a column to read from.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            countryPosTxt.setStyle(MappingUtil.getRedBorderStyle());


        }

        // The position is parsed in up to three ways: a text that matches validatePattern is
        // treated as several positions, otherwise it must be a plain digit string such as "7".
        if (StringUtils.isNotBlank(countryPosTxt.getText()) ) {

            // several source positions may be given in one field
            if(vmr.validatePattern(countryPosTxt.getText() ) )
            {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"));

                // Only a multi-position text the validator accepts is stored; on rejection this
                // method only marks the field, and the s label is what the validator receives.
                if(vmr.validateMultiSourceValues(s.toString(), countryPosTxt.getText()  )){
                    vo.setServiceDL01CountryofOriginPos(countryPosTxt.getText());
                }
                else {
                    countryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            }

            else if (!NumberUtils.isDigits(countryPosTxt.getText())) {
                // A text that is neither a recognized multi-position form nor pure digits, such as
                // "A1", is marked red and reported as a bad number format.
                countryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDirectLink"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));

            } else {
                // A single digit-only position such as "7" is stored unchanged.
                vo.setServiceDL01CountryofOriginPos(countryPosTxt.getText());
            }
        }



        // When rccc holds a rule object its text decides the field: non-blank text is stored and
        // blank text stores null; when rccc holds none the field is left untouched.
        if (MappingController.instance.rccc.getDirectLinkCDCountryRules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rccc.getDirectLinkCDCountryRules().toString())) {
                vo.setServiceDL01CountryofOriginRule(MappingController.instance.rccc.getDirectLinkCDCountryRules().toString());
            } else {
                vo.setServiceDL01CountryofOriginRule(null);
            }
        }


        // The country default is stored as the enum's country code, and setDirectLink01Values
        // looks it up by that code again.
        if (countryComboBox.getValue() != null) {
            vo.setServiceDL01CountryofOriginDefValue(countryComboBox.getValue().getCountryCode());
        } else {
            // Null is stored explicitly when the empty entry is chosen or nothing is selected.
            vo.setServiceDL01CountryofOriginDefValue(null);
        }

        // The VO holds only the values that passed their checks; the caller must inspect the
        // shared message buffer to know whether saving should go ahead.
        return vo;
    }


    // set values --- controller
    public void setDirectLink01Values( ServiceDirectLink01CustomsDeclarationVO vo) {

        // A null VO leaves the form and the rule dialogs unchanged, so values from earlier remain
        // on screen.
        if (vo != null) {

            // Each section loads its position text, hands the whole VO to the matching rcOnOff
            // setter for the rule, then selects the combo default.
            giftPosTxt.setText(vo.getServiceDL01GiftPos());
            // The rule is not held in this form; rcOnOff stores it, and the matching rule button
            // later reads it back to set hasValue.
            MappingController.instance.rcOnOff.setDirectLinkGiftRules(vo);
            giftCombo.setValue(vo.getServiceDL01GiftDefValue());


            docPostTxt.setText(vo.getServiceDL01DocPos());
            MappingController.instance.rcOnOff.setDirectLinkDocumentsRules(vo);
            docCombo.setValue(vo.getServiceDL01DocDefValue());


            csPosTxt.setText(vo.getServiceDL01CsPos());
            MappingController.instance.rcOnOff.setDirectLinkcommercialSampleRule(vo);
            commercialCombo.setValue(vo.getServiceDL01CsDefValue());


            rsPosTxt.setText(vo.getServiceDL01RsPos());
            MappingController.instance.rcOnOff.setDirectLinkreturnedGoods(vo);
            returnedGoodsCombo.setValue( vo.getServiceDL01RsDefValue());


            otherPosTxt.setText(vo.getServiceDL01OtherPos());
            MappingController.instance.rcOnOff.setDirectLinkOtherRules(vo);
            otherCombo.setValue(vo.getServiceDL01OtherDefValue());


            contentPosTxt.setText(vo.getServiceDL01ContentsPos());
            contentRuleTxt.setText(vo.getServiceDL01ContentsRule());
            contentDefValueTxt.setText(vo.getServiceDL01ContentsDefValue());

            weightPosTxt.setText(vo.getServiceDL01WeightPos());
            weightRuleTxt.setText(vo.getServiceDL01WeightRule());
            weightDefValTxt.setText(vo.getServiceDL01WeightDefValue());

            currPosTxt.setText(vo.getServiceDL01CurrencyPos());
            // The currency rule is handed to rcsc, which is the source getDirectLink01Values reads
            // the rule from on the next save.
            MappingController.instance.rcsc.setServiceDirectLink01CurrencyRules(vo);



            // A saved currency code is reselected by searching the combo items, so
            // setCurrencyComboBox must have run first; if no entry matches, the combo keeps its
            // current value.
            if (vo.getServiceDL01CurrencyDefValue() != null) {

                // The leading null entry is skipped, as are separator entries, which have no
                // currency to compare.
                for (CurrencyVO c : currencyComboBox.getItems()) {
                    if (c != null) {
                        if (StringUtils.isBlank(c.getSeparator())) {
                            // The first item whose code equals the saved code is selected, and the
                            // loop stops there.
                            if (c.getCurrency().getCurrencyCode().equals(vo.getServiceDL01CurrencyDefValue())) {
                                currencyComboBox.setValue(c);
                                break;
                            }
                        }
                    }
                }
            }

            valuePosTxt.setText(vo.getServiceDL01ValuePos());
            valueRuleTxt.setText(vo.getServiceDL01ValueRule());
            valueDefValueTxt.setText(vo.getServiceDL01ValueDefValue());

            hsPosTxt.setText(vo.getServiceDL01HSTariffNumberPos());
            hsRuleTxt.setText(vo.getServiceDL01HSTariffNumberRule());
            hsDefValueTxt.setText(vo.getServiceDL01HSTariffNumberDefValue());

            // Multi-position text is restored exactly as saved, so the next save validates it the
            // same way.
            countryPosTxt.setText(vo.getServiceDL01CountryofOriginPos());
            // rccc receives the VO so its country rule is again what the country button and the
            // next save will see.
            MappingController.instance.rccc.setDirectLinkCDCountryRules(vo);

            // Unlike the currency, the country is found in a fresh list from CountryUtil rather
            // than in the combo items, so this works even before setCountryCombobox has run.
            if (vo.getServiceDL01CountryofOriginDefValue() != null) {

                // Each load builds a new CountryUtil and list; they are used only for this lookup.
                CountryUtil cu = new CountryUtil();
                List<CountryEnum> countryList = cu.getCountryList();

                for (CountryEnum ce : countryList) {

                    // Matching is on the country code saved by getDirectLink01Values.
                    if ( ce.getCountryCode().equals(vo.getServiceDL01CountryofOriginDefValue()) ) {
                        countryComboBox.setValue(ce);
                        // Returning here ends the whole method; this works only because country
                        // selection is the last step, so any step added after it would be skipped
                        // whenever a country matches.
                        return;
                    }
                }
            }




        }

    }
}
