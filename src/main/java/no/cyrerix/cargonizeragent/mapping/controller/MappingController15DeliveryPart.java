/*
 * Reads the delivery-part section of a mapping form into a DeliveryPartMappingVO, checking each
 * entry as it goes, and writes a stored VO back into the same controls. Most data fields are a
 * triple of source position, semicolon-separated rules and default value. The country is
 * different: its rules live in the country-rule dialog reached through
 * MappingController.instance.rccc, and its default comes from a combo box. Problems are not
 * thrown. Checks made in this class append a bulleted, localized line to the shared
 * MappingController.instance.mvu.msg buffer, while checks handed to MappingRuleValidator only get
 * their control marked red here. A null result means the section was left empty; otherwise
 * validateGridValues adds the required-field checks before the VO is returned.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPartMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The shared message buffer, language bundle, country-rule dialog and stage are reached through
 * the static MappingController.instance rather than through fields of this class.
 * countryCodeRuleAction and both mapping methods dereference it unconditionally, so that instance
 * has to exist before any of them runs.
 */
public class MappingController15DeliveryPart implements Initializable {

    /**
     * One validator serves every rule, pattern, multi-source and plus-source check below. Each
     * call also receives a label string assembled from the language bundle, made of the
     * delivery-part prefix followed by a field key.
     */
    private final MappingRuleValidator vmr = new MappingRuleValidator();
    /**
     * Supplies splitBySemicolon, which turns a rule box into the individual rules checked one at a
     * time. It also supplies getEqualSign, the separator used to pick out the value part of a zip,
     * mobile or phone rule.
     */
    private final MappingUtil mu = new MappingUtil();
    /**
     * A position text that validatePattern has rejected but that contains this character is routed
     * to validatePlussSource instead of the plain digits check.
     */
    private final String plus = "+";

    /**
     * Scanned at the end of getDeliveryPartMappingValues to decide whether anything was entered in
     * this section at all.
     */
    @FXML
    public GridPane deliveryPartGridPane;
    @FXML
    public TitledPane deliveryPartTitledPane;
    public TextField deliveryPartCustNrPosTxt;
    public TextField deliveryPartCustNrRuleTxt;
    public TextField deliveryPartCustNrDefValueTxt;
    public TextField deliveryPartNamePosTxt;
    public TextField deliveryPartNameRuleTxt;
    public TextField deliveryPartNameDefValueTxt;
    public TextField deliveryPartAddress1PosTxt;
    public TextField deliveryPartAddress1RuleTxt;
    public TextField deliveryPartAddress1DefValueTxt;
    public TextField deliveryPartAddress2PosTxt;
    public TextField deliveryPartAddress2RuleTxt;
    public TextField deliveryPartAddress2DefValueTxt;
    public TextField deliveryPartZipPosTxt;
    public TextField deliveryPartZipRuleTxt;
    public TextField deliveryPartZipDefValueTxt;
    public TextField deliveryPartCityPosTxt;
    public TextField deliveryPartCityRuleTxt;
    public TextField deliveryPartCityDefValueTxt;
    /**
     * Country has only a position box here. Its rules are kept by the country-rule dialog and its
     * default is chosen in deliveryPartCountryBox.
     */
    public TextField deliveryPartCountryPosTxt;
    public TextField freightPayerPosTxt;
    public TextField deliveryPartEmailPosTxt;
    public TextField deliveryPartEmailRuleTxt;
    public TextField deliveryPartEmailDefValueTxt;
    public TextField deliveryPartMobilePosTxt;
    public TextField deliveryPartMobileRuleTxt;
    public TextField deliveryPartMobileDefValueTxt;
    public TextField deliveryPartPhonePosTxt;
    public TextField deliveryPartPhoneRuleTxt;
    public TextField deliveryPartPhoneDefValueTxt;
    public TextField deliveryPartContactPersonPosTxt;
    public TextField deliveryPartContactPersonRuleTxt;
    public TextField deliveryPartContactPersonDefValueTxt;
    /**
     * Only the selected entry's country code reaches the VO. setDeliveryPartMappingValues maps a
     * stored code back to an entry by searching the country list.
     */
    public ComboBox<CountryEnum> deliveryPartCountryBox;
    
    
    
    /**
     * Nothing is prepared here: the loader injects the controls, and every method reads them when
     * it is called.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }
    
    /**
     * Opens the delivery-part country-rule dialog on the shared country stage, with the section
     * name passed as a plain string argument.
     */
    @FXML
    private void countryCodeRuleAction(ActionEvent event) {
        boolean hasValue = false;
        // hasValue uses the same test as the country step of getDeliveryPartMappingValues: the
        // rules must be non-null and their string form must not be blank.
        if (MappingController.instance.rccc.getDeliveryPartCountryRules()!= null && 
                StringUtils.isNotBlank(MappingController.instance.rccc.getDeliveryPartCountryRules().toString()))
            hasValue = true;
        // The stage goes to openDialog before show is called, so whatever openDialog sets on it is
        // already in place when the window appears.
        Stage s = MappingController.instance.getCountryStage();
        MappingController.instance.rccc.openDialog(s, "DeliveryPart",hasValue);
        s.show();
    }
    
    /**
     * Builds a VO from the current control values and validates them in one pass. It handles
     * customer number, name, address 1, address 2, zip, city, country, email, mobile, phone and
     * contact person, in that order. A position or default that fails its check is not copied to
     * the VO; its control turns red instead. Returns null when the grid shows no entry; otherwise
     * it returns the VO even if errors were recorded.
     */
    public DeliveryPartMappingVO getDeliveryPartMappingValues(){

        // A fresh VO is built on every call. Any VO field that no setter below reaches keeps
        // whatever value the VO class starts with.
        DeliveryPartMappingVO vo = new DeliveryPartMappingVO();
        
        // Rules entered without a source position are reported as a missing source, and both the
        // position and rule boxes are marked. Processing carries on: the blank position still
        // falls to the else branch two steps below and is copied.
        if (StringUtils.isBlank(deliveryPartCustNrPosTxt.getText()) && StringUtils.isNotBlank(deliveryPartCustNrRuleTxt.getText())){
                // Every message in this class has the same layout: the line separator, a bullet,
                // the delivery-part prefix, the field name and the problem text, all taken from
                // the language bundle.
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                deliveryPartCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // The customer-number position accepts digits only. NumberUtils.isDigits rejects signs,
        // spaces and decimal points, so ' 3' and '3.0' are reported while '3' is copied. A blank
        // position skips the check and is copied as is.
        if (StringUtils.isNotBlank(deliveryPartCustNrPosTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartCustNrPosTxt.getText())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            deliveryPartCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }     
        else vo.setDeliveryPartCustNrPos(deliveryPartCustNrPosTxt.getText());
        // Each semicolon-separated piece is checked on its own with the customer-number label.
        // When a piece passes, the full text of the rule box is stored on the VO, not just that
        // piece. When a piece fails, the box is marked red.
        if (StringUtils.isNotBlank(deliveryPartCustNrRuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartCustNrRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"));
                if (vmr.validateRule(s.toString(), rule))
                    vo.setDeliveryPartCustNrRule(deliveryPartCustNrRuleTxt.getText());
                else {
                    deliveryPartCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());                 
                }
            });
        }
        // The customer-number default must also be digits only. A blank default skips the check
        // and is copied unchanged.
        if (StringUtils.isNotBlank(deliveryPartCustNrDefValueTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartCustNrDefValueTxt.getText())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            deliveryPartCustNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        else vo.setDeliveryPartCustNrDefValue(deliveryPartCustNrDefValueTxt.getText());

        // Same missing-source report as for the customer number, but only the position box is
        // marked here, not the rule box.
        if (StringUtils.isBlank(deliveryPartNamePosTxt.getText()) && StringUtils.isNotBlank(deliveryPartNameRuleTxt.getText())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }  
        // Three-way position check shared by name, both addresses, zip, city and country. Text
        // accepted by validatePattern goes to validateMultiSourceValues; otherwise text containing
        // a plus goes to validatePlussSource; otherwise the text must be plain digits. Because the
        // branches are tried in that order, text matching the pattern never reaches the plus
        // check, even if it contains '+'. A blank position sets nothing.
        if (StringUtils.isNotBlank(deliveryPartNamePosTxt.getText()))
            if (vmr.validatePattern(deliveryPartNamePosTxt.getText())){
            StringBuilder s = new StringBuilder();
            s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageNameSource"));
                // Only a position the validator accepts is stored. On failure the VO keeps no name
                // position, and validateGridValues then treats the name as missing unless a
                // default was given.
                if (vmr.validateMultiSourceValues(s.toString(), deliveryPartNamePosTxt.getText()))
                    vo.setDeliveryPartNamePos(deliveryPartNamePosTxt.getText());
                else deliveryPartNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if (deliveryPartNamePosTxt.getText().contains(plus)){
                    StringBuilder s = new StringBuilder();
                    s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageNameSource"));
                    if (vmr.validatePlussSource(s.toString(), deliveryPartNamePosTxt.getText())) vo.setDeliveryPartNamePos(deliveryPartNamePosTxt.getText());
                    else deliveryPartNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if ( !NumberUtils.isDigits(deliveryPartNamePosTxt.getText())){
                // Reached only by text that neither matches the pattern nor contains a plus. It
                // gets a number-format message, while plain digits such as '12' reach the final
                // else and are stored.
                deliveryPartNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
                MappingController.instance.mvu.msg
                        .append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
            } 
            else vo.setDeliveryPartNamePos(deliveryPartNamePosTxt.getText()); 
        // Per-piece rule check, the same as for the customer number, using the plain name label
        // rather than the name-source label used for the position.
        if (StringUtils.isNotBlank(deliveryPartNameRuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartNameRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"));
                if (vmr.validateRule(s.toString(), rule))
                    vo.setDeliveryPartNameRule(deliveryPartNameRuleTxt.getText());
                else deliveryPartNameRuleTxt.setStyle(MappingUtil.getRedBorderStyle());                 
            });
        }
        // The name default is copied without any check. validateGridValues depends on it when the
        // position is blank or was rejected.
        vo.setDeliveryPartNameDefValue(deliveryPartNameDefValueTxt.getText());
        
        // Address 1 repeats the name flow: missing-source report, three-way position check,
        // per-piece rules and an unchecked default.
        if (StringUtils.isBlank(deliveryPartAddress1PosTxt.getText()) && StringUtils.isNotBlank(deliveryPartAddress1RuleTxt.getText())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Same three-way position check as for the name, using the address 1 source label.
        if (StringUtils.isNotBlank(deliveryPartAddress1PosTxt.getText()))
            if (vmr.validatePattern(deliveryPartAddress1PosTxt.getText())){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1Source"));
                if (vmr.validateMultiSourceValues(s.toString(), deliveryPartAddress1PosTxt.getText()))
                    vo.setDeliveryPartAddress1Pos(deliveryPartAddress1PosTxt.getText());
                else deliveryPartAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if (deliveryPartAddress1PosTxt.getText().contains(plus)){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1Source"));
                if (vmr.validatePlussSource(s.toString(), deliveryPartAddress1PosTxt.getText())) 
                    vo.setDeliveryPartAddress1Pos(deliveryPartAddress1PosTxt.getText());
                else deliveryPartAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if ( !NumberUtils.isDigits(deliveryPartAddress1PosTxt.getText())){
                deliveryPartAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
                MappingController.instance.mvu.msg
                        .append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
            } 
            else vo.setDeliveryPartAddress1Pos(deliveryPartAddress1PosTxt.getText()); 
        // Address 1 rules are checked piece by piece; a passing piece stores the full rule text.
        if (StringUtils.isNotBlank(deliveryPartAddress1RuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartAddress1RuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"));
                if (vmr.validateRule(s.toString(), rule))
                    vo.setDeliveryPartAddress1Rule(deliveryPartAddress1RuleTxt.getText()); 
                else deliveryPartAddress1RuleTxt.setStyle(MappingUtil.getRedBorderStyle());                 
            });
        }
        // The address 1 default is stored unchecked, and address 1 is not part of the required
        // checks in validateGridValues.
        vo.setDeliveryPartAddress1DefValue(deliveryPartAddress1DefValueTxt.getText());
        
        // Address 2 follows the same steps as address 1, with its own labels and boxes.
        if (StringUtils.isBlank(deliveryPartAddress2PosTxt.getText()) && StringUtils.isNotBlank(deliveryPartAddress2RuleTxt.getText())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Three-way position check for address 2, the same as for the name.
        if (StringUtils.isNotBlank(deliveryPartAddress2PosTxt.getText()))
            if (vmr.validatePattern(deliveryPartAddress2PosTxt.getText())){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2Source"));
                if (vmr.validateMultiSourceValues(s.toString(), deliveryPartAddress2PosTxt.getText()))
                    vo.setDeliveryPartAddress2Pos(deliveryPartAddress2PosTxt.getText());
                else deliveryPartAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if (deliveryPartAddress2PosTxt.getText().contains(plus)){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2Source"));
                if (vmr.validatePlussSource(s.toString(), deliveryPartAddress2PosTxt.getText())) vo.setDeliveryPartAddress2Pos(deliveryPartAddress2PosTxt.getText());
                else deliveryPartAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if ( !NumberUtils.isDigits(deliveryPartAddress2PosTxt.getText())){
                deliveryPartAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
                MappingController.instance.mvu.msg
                        .append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
            } 
            else vo.setDeliveryPartAddress2Pos(deliveryPartAddress2PosTxt.getText()); 
        // Address 2 rules are checked piece by piece like the others.
        if (StringUtils.isNotBlank(deliveryPartAddress2RuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartAddress2RuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"));
                if (vmr.validateRule(s.toString(), rule))
                    vo.setDeliveryPartAddress2Rule(deliveryPartAddress2RuleTxt.getText());  
                else deliveryPartAddress2RuleTxt.setStyle(MappingUtil.getRedBorderStyle());                 
            });
        }
        // The address 2 default is stored unchecked.
        vo.setDeliveryPartAddress2DefValue(deliveryPartAddress2DefValueTxt.getText());
            
        // Zip begins like the name; its rules and its default add a digits requirement further
        // down.
        if (StringUtils.isBlank(deliveryPartZipPosTxt.getText()) && StringUtils.isNotBlank(deliveryPartZipRuleTxt.getText())){
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('\u2022')
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            deliveryPartZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Three-way position check for the zip source, the same as for the name.
        if (StringUtils.isNotBlank(deliveryPartZipPosTxt.getText()))
            if (vmr.validatePattern(deliveryPartZipPosTxt.getText())){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCodeSource"));
                if (vmr.validateMultiSourceValues(s.toString(), deliveryPartZipPosTxt.getText()))
                    vo.setDeliveryPartZipPos(deliveryPartZipPosTxt.getText());
                else deliveryPartZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if (deliveryPartZipPosTxt.getText().contains(plus)){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCodeSource"));
                if (vmr.validatePlussSource(s.toString(), deliveryPartZipPosTxt.getText())) vo.setDeliveryPartZipPos(deliveryPartZipPosTxt.getText());
                else deliveryPartZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if ( !NumberUtils.isDigits(deliveryPartZipPosTxt.getText())){
                deliveryPartZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                MappingController.instance.mvu.msg
                        .append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
            } 
            else vo.setDeliveryPartZipPos(deliveryPartZipPosTxt.getText()); 
        // Zip rules get a second check after validateRule accepts a piece, so a piece can pass the
        // general rule check and still be rejected here.
        if (StringUtils.isNotBlank(deliveryPartZipRuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartZipRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"));
                if (vmr.validateRule(s.toString(), rule)){
                    // The text is split at the separator from getEqualSign, and element 1, the
                    // part after the first separator, must be digits. A piece whose value part is
                    // '4000' stores the rule text; '40A0' adds a converted-rule, not-only-numbers
                    // message and marks the box.
                    if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) 
                        vo.setDeliveryPartZipRule(deliveryPartZipRuleTxt.getText());
                    else {
                        MappingController.instance.mvu.msg
                            .append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                             .append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
                        deliveryPartZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                }
                else deliveryPartZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                });
            }
        // A zip default must be digits. A non-digit default is reported and left off the VO, so
        // validateGridValues sees it as blank. A blank default is stored as an empty string rather
        // than the box text.
        if (StringUtils.isNotBlank(deliveryPartZipDefValueTxt.getText())){
            if (NumberUtils.isDigits(deliveryPartZipDefValueTxt.getText()))
                vo.setDeliveryPartZipDefValue(deliveryPartZipDefValueTxt.getText());
            else {
                MappingController.instance.mvu.msg
                        .append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                deliveryPartZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());            
            }
        }
         else vo.setDeliveryPartZipDefValue("");
         
        // City repeats the name flow with the city labels.
        if (StringUtils.isBlank(deliveryPartCityPosTxt.getText()) && StringUtils.isNotBlank(deliveryPartCityRuleTxt.getText())){
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('\u2022')
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            deliveryPartCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Three-way position check for the city source, the same as for the name.
        if (StringUtils.isNotBlank(deliveryPartCityPosTxt.getText()))
            if (vmr.validatePattern(deliveryPartCityPosTxt.getText())){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCitySource"));
                if (vmr.validateMultiSourceValues(s.toString(), deliveryPartCityPosTxt.getText()))
                    vo.setDeliveryPartCityPos(deliveryPartCityPosTxt.getText());
                else deliveryPartCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if (deliveryPartCityPosTxt.getText().contains(plus)){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCitySource"));
                if (vmr.validatePlussSource(s.toString(), deliveryPartCityPosTxt.getText())) vo.setDeliveryPartCityPos(deliveryPartCityPosTxt.getText());
                else deliveryPartCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if ( !NumberUtils.isDigits(deliveryPartCityPosTxt.getText())){
                deliveryPartCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                MappingController.instance.mvu.msg
                        .append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
            } 
            else vo.setDeliveryPartCityPos(deliveryPartCityPosTxt.getText()); 
        // City rules are checked piece by piece; a passing piece stores the full rule text.
        if (StringUtils.isNotBlank(deliveryPartCityRuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartCityRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"));
                if (vmr.validateRule(s.toString(), rule))
                    vo.setDeliveryPartCityRule(deliveryPartCityRuleTxt.getText()); 
                else deliveryPartCityRuleTxt.setStyle(MappingUtil.getRedBorderStyle());                 
            });
        }
        // The city default is copied unchecked, like the name and address defaults.
        vo.setDeliveryPartCityDefValue(deliveryPartCityDefValueTxt.getText());
            
        // For country, the missing-source test looks at the rules held by the country-rule dialog,
        // using their string form, instead of a rule box. Only the position box is marked.
        if (StringUtils.isBlank(deliveryPartCountryPosTxt.getText()) && MappingController.instance.rccc.getDeliveryPartCountryRules()!= null && 
                StringUtils.isNotBlank(MappingController.instance.rccc.getDeliveryPartCountryRules().toString())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Same three-way position check, except that every label here uses the plain country-code
        // key; there is no separate source key.
        if (StringUtils.isNotBlank(deliveryPartCountryPosTxt.getText()))
            if (vmr.validatePattern(deliveryPartCountryPosTxt.getText())) {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"));
                if (vmr.validateMultiSourceValues(s.toString(), deliveryPartCountryPosTxt.getText()))
                    vo.setDeliveryPartCountryPos(deliveryPartCountryPosTxt.getText());
                else deliveryPartCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if (deliveryPartCountryPosTxt.getText().contains(plus)){
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"));
                if (vmr.validatePlussSource(s.toString(), deliveryPartCountryPosTxt.getText())) vo.setDeliveryPartCountryPos(deliveryPartCountryPosTxt.getText());
                else deliveryPartCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
            else if ( !NumberUtils.isDigits(deliveryPartCountryPosTxt.getText())){
                deliveryPartCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                MappingController.instance.mvu.msg
                        .append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
            } 
            else vo.setDeliveryPartCountryPos(deliveryPartCountryPosTxt.getText()); 
        // Country rules come from the dialog, not from this form. Blank rules are stored as null.
        // When the dialog holds no rules at all, the VO's rule field is not touched.
        if (MappingController.instance.rccc.getDeliveryPartCountryRules() != null){
            if (StringUtils.isNotBlank(MappingController.instance.rccc.getDeliveryPartCountryRules().toString()))    
                vo.setDeliveryPartCountryRule(MappingController.instance.rccc.getDeliveryPartCountryRules().toString());
            else vo.setDeliveryPartCountryRule(null);
        }
        // The default country is stored as the selected entry's country code, or null when nothing
        // is selected. validateGridValues and the emptiness scan below both read this value.
        if (deliveryPartCountryBox.getValue()!= null) vo.setDeliveryPartCountryDefValue(deliveryPartCountryBox.getValue().getCountryCode());
        else  vo.setDeliveryPartCountryDefValue(null);
        
        // From email onward, positions accept digits only; the pattern and plus forms are not
        // offered for these fields.
        if (StringUtils.isBlank(deliveryPartEmailPosTxt.getText()) && StringUtils.isNotBlank(deliveryPartEmailRuleTxt.getText())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartEmailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // A non-digit email position is reported and not stored. A blank position is copied as is.
        if (StringUtils.isNotBlank(deliveryPartEmailPosTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartEmailPosTxt.getText())){
            MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            deliveryPartEmailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        else vo.setDeliveryPartEmailPos(deliveryPartEmailPosTxt.getText());
        // Here the label is built once before the loop and reused for every piece. The other
        // fields rebuild the same label text on each iteration.
        if (StringUtils.isNotBlank(deliveryPartEmailRuleTxt.getText())){
            StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail"));
            mu.splitBySemicolon(deliveryPartEmailRuleTxt.getText()).stream().forEach(rule -> {
                if (vmr.validateRule(s.toString(), rule))
                    vo.setDeliveryPartEmailRule(deliveryPartEmailRuleTxt.getText()); 
                else deliveryPartEmailRuleTxt.setStyle(MappingUtil.getRedBorderStyle());                 
            });
        }
        // The email default is stored unchecked.
        vo.setDeliveryPartEmailDefValue(deliveryPartEmailDefValueTxt.getText());
        
        // Mobile repeats the email steps, then adds numeric checks on its rules and default.
        if (StringUtils.isBlank(deliveryPartMobilePosTxt.getText()) && StringUtils.isNotBlank(deliveryPartMobileRuleTxt.getText())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartMobilePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (StringUtils.isNotBlank(deliveryPartMobilePosTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartMobilePosTxt.getText())){
            MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            deliveryPartMobilePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        else vo.setDeliveryPartMobilePos(deliveryPartMobilePosTxt.getText());
        // Mobile rules, like zip rules, need digits after the separator once validateRule has
        // accepted them.
        if (StringUtils.isNotBlank(deliveryPartMobileRuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartMobileRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"));
                if (vmr.validateRule(s.toString(), rule)){
                    // Element 1 of the split is the value part; anything but digits there is
                    // reported as a converted rule that is not numeric.
                    if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) vo.setDeliveryPartMobileRule(deliveryPartMobileRuleTxt.getText());
                    else {
                         MappingController.instance.mvu.msg
                            .append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                             .append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
                        deliveryPartMobileRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                }
                else deliveryPartMobileRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }); 
        }
        // The mobile default must be digits. A blank default is copied unchanged.
        if (StringUtils.isNotBlank(deliveryPartMobileDefValueTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartMobileDefValueTxt.getText())){
            MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            deliveryPartMobileDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        else vo.setDeliveryPartMobileDefValue(deliveryPartMobileDefValueTxt.getText());
        
        // Phone mirrors mobile exactly: digit-only position, rules with a numeric value part, and
        // a digit-only default.
        if (StringUtils.isBlank(deliveryPartPhonePosTxt.getText()) && StringUtils.isNotBlank(deliveryPartPhoneRuleTxt.getText())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartPhonePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // A non-digit phone position is reported and not stored.
        if (StringUtils.isNotBlank(deliveryPartPhonePosTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartPhonePosTxt.getText())){
            MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            deliveryPartPhonePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        else vo.setDeliveryPartPhonePos(deliveryPartPhonePosTxt.getText());
        // Phone rules get the same two-stage check as mobile rules.
        if (StringUtils.isNotBlank(deliveryPartPhoneRuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartPhoneRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"));
                if (vmr.validateRule(s.toString(), rule)){
                    if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) vo.setDeliveryPartPhoneRule(deliveryPartPhoneRuleTxt.getText());
                    else {
                         MappingController.instance.mvu.msg
                            .append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                             .append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
                        deliveryPartPhoneRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                }
                else deliveryPartPhoneRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }); 
        }
        // The phone default must be digits. A blank default is copied unchanged.
        if (StringUtils.isNotBlank(deliveryPartPhoneDefValueTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartPhoneDefValueTxt.getText())){
            MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            deliveryPartPhoneDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        else vo.setDeliveryPartPhoneDefValue(deliveryPartPhoneDefValueTxt.getText());
        
        // Contact person uses the message key exactly as spelled in the bundle lookup. It has a
        // digit-only position and checked rules, but its default is not checked.
        if (StringUtils.isBlank(deliveryPartContactPersonPosTxt.getText()) && StringUtils.isNotBlank(deliveryPartContactPersonRuleTxt.getText())){
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageContacdeliveryParterson"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                deliveryPartContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // A non-digit contact-person position is reported and not stored.
        if (StringUtils.isNotBlank(deliveryPartContactPersonPosTxt.getText()) && 
                !NumberUtils.isDigits(deliveryPartContactPersonPosTxt.getText())){
            MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageContacdeliveryParterson"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            deliveryPartContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        else vo.setDeliveryPartContactPersonPos(deliveryPartContactPersonPosTxt.getText());
        // Contact-person rules are checked piece by piece with no numeric value requirement.
        if (StringUtils.isNotBlank(deliveryPartContactPersonRuleTxt.getText())){
            mu.splitBySemicolon(deliveryPartContactPersonRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageContacdeliveryParterson"));
                if (vmr.validateRule(s.toString(), rule)) vo.setDeliveryPartContactPersonRule(deliveryPartContactPersonRuleTxt.getText());
                else deliveryPartContactPersonRuleTxt.setStyle(MappingUtil.getRedBorderStyle());                 
            });
        }
        // The contact-person default is stored unchecked.
        vo.setDeliveryPartContactPersonDefValue(deliveryPartContactPersonDefValueTxt.getText());
        
        // noValue ends up true as soon as any field in the grid holds a value
        boolean noValue = false;
                // Only TextField, Button and ComboBox children are considered. A TextField counts
                // by its raw text, so even a rejected entry makes the section non-empty. A Button
                // counts when the VO holds non-blank country rules, and a ComboBox counts when a
                // default country code is set. The loop stops at the first match.
                for ( Node node : deliveryPartGridPane.getChildren()){
                    if ( node instanceof TextField){
                        String txt = ((TextField)node).getText();
                        if ( StringUtils.isNotBlank(txt)){
                            noValue = true;
                            break;
                        }
                    } 
                    else if ( node instanceof Button){
                        if ( StringUtils.isNotBlank(vo.getDeliveryPartCountryRule()))  {
                            noValue = true;
                            break;
                        }
                    } 
                    else if (node instanceof ComboBox){
                        if ( StringUtils.isNotBlank(vo.getDeliveryPartCountryDefValue())) {
                            noValue = true;
                            break;
                        }
                    }
                }  
        // An untouched section returns null and skips the required-field checks, so leaving the
        // whole delivery part empty adds no required messages.
        if ( !noValue) return null;
        else validateGridValues(vo);
        
        // The VO is returned whether or not any check failed; validity is recorded only in the
        // shared message buffer and the red borders.
        return vo;
        
    }
    
    /**
     * Requires name, zip, city and country each to have either a stored position or a stored
     * default. It reads the VO, not the controls, so a rejected value counts as missing. Example:
     * a blank zip position with default 'AB12' first gets the number-only message, is not stored,
     * and then also gets the required message here, with both zip boxes marked.
     */
    private void validateGridValues(DeliveryPartMappingVO vo){

        // Name is satisfied by either a stored position or a non-blank default;
        // StringUtils.isBlank treats null, empty and whitespace-only text alike.
        if (StringUtils.isBlank(vo.getDeliveryPartNamePos()) && StringUtils.isBlank(vo.getDeliveryPartNameDefValue())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
                deliveryPartNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
                deliveryPartNameDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // The empty string stored for a blank zip default counts as blank here as well.
        if (StringUtils.isBlank(vo.getDeliveryPartZipPos()) && StringUtils.isBlank(vo.getDeliveryPartZipDefValue())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
                deliveryPartZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                deliveryPartZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // City uses the same position-or-default requirement, marking both city boxes on failure.
        if (StringUtils.isBlank(vo.getDeliveryPartCityPos()) && StringUtils.isBlank(vo.getDeliveryPartCityDefValue())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
                deliveryPartCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                deliveryPartCityDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // Country is satisfied by either a stored position or a selected country. On failure the
        // combo box, not a default text box, gets the red border.
        if (StringUtils.isBlank(vo.getDeliveryPartCountryPos()) && StringUtils.isBlank(vo.getDeliveryPartCountryDefValue())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPart"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
                deliveryPartCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                deliveryPartCountryBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        
    

    }
    
    /**
     * Copies a stored VO back into the controls, the reverse direction of
     * getDeliveryPartMappingValues. The values are shown as stored, with no validation.
     */
    public void setDeliveryPartMappingValues(DeliveryPartMappingVO vo){ 
        
        deliveryPartCustNrPosTxt.setText(vo.getDeliveryPartCustNrPos());
        deliveryPartCustNrRuleTxt.setText(vo.getDeliveryPartCustNrRule());
        deliveryPartCustNrDefValueTxt.setText(vo.getDeliveryPartCustNrDefValue());
        deliveryPartNamePosTxt.setText(vo.getDeliveryPartNamePos());
        deliveryPartNameRuleTxt.setText(vo.getDeliveryPartNameRule());
        deliveryPartNameDefValueTxt.setText(vo.getDeliveryPartNameDefValue());
        deliveryPartAddress1PosTxt.setText(vo.getDeliveryPartAddress1Pos());
        deliveryPartAddress1RuleTxt.setText(vo.getDeliveryPartAddress1Rule());
        deliveryPartAddress1DefValueTxt.setText(vo.getDeliveryPartAddress1DefValue());
        deliveryPartAddress2PosTxt.setText(vo.getDeliveryPartAddress2Pos());
        deliveryPartAddress2RuleTxt.setText(vo.getDeliveryPartAddress2Rule());
        deliveryPartAddress2DefValueTxt.setText(vo.getDeliveryPartAddress2DefValue());
        deliveryPartZipPosTxt.setText(vo.getDeliveryPartZipPos());
        deliveryPartZipRuleTxt.setText(vo.getDeliveryPartZipRule());
        deliveryPartZipDefValueTxt.setText(vo.getDeliveryPartZipDefValue());
        deliveryPartCityPosTxt.setText(vo.getDeliveryPartCityPos());
        deliveryPartCityRuleTxt.setText(vo.getDeliveryPartCityRule());
        deliveryPartCityDefValueTxt.setText(vo.getDeliveryPartCityDefValue());
        deliveryPartCountryPosTxt.setText(vo.getDeliveryPartCountryPos());
        // Country rules are handed to the dialog controller rather than a text box; the whole VO
        // is passed over.
        MappingController.instance.rccc.setDeliveryPartCountryRules(vo);
        // select the default country in the combo box
        deliveryPartCountryBox.setValue(null);
        // The box is cleared first, so an earlier selection does not survive a VO without a
        // country. A linear search over CountryUtil's list then selects the entry whose code
        // equals the stored code. An unknown code leaves the box empty.
        if ( vo.getDeliveryPartCountryDefValue() != null) {
            CountryUtil cu = new CountryUtil();
            List<CountryEnum> l = cu.getCountryList();
            for (CountryEnum ce : l){
                if ( ce.getCountryCode().equals(vo.getDeliveryPartCountryDefValue())){
                    deliveryPartCountryBox.setValue(ce);
                    break;
                }
            }
        }
        // The remaining fields are filled in the same order in which getDeliveryPartMappingValues
        // reads them.
        deliveryPartEmailPosTxt.setText(vo.getDeliveryPartEmailPos());
        deliveryPartEmailRuleTxt.setText(vo.getDeliveryPartEmailRule());
        deliveryPartEmailDefValueTxt.setText(vo.getDeliveryPartEmailDefValue());
        deliveryPartMobilePosTxt.setText(vo.getDeliveryPartMobilePos());
        deliveryPartMobileRuleTxt.setText(vo.getDeliveryPartMobileRule());
        deliveryPartMobileDefValueTxt.setText(vo.getDeliveryPartMobileDefValue());
        deliveryPartPhonePosTxt.setText(vo.getDeliveryPartPhonePos());
        deliveryPartPhoneRuleTxt.setText(vo.getDeliveryPartPhoneRule());
        deliveryPartPhoneDefValueTxt.setText(vo.getDeliveryPartPhoneDefValue());
        deliveryPartContactPersonPosTxt.setText(vo.getDeliveryPartContactPersonPos());
        deliveryPartContactPersonRuleTxt.setText(vo.getDeliveryPartContactPersonRule());
        deliveryPartContactPersonDefValueTxt.setText(vo.getDeliveryPartContactPersonDefValue());
   
    }

    
}
