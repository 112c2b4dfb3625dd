/*
 * Builds the third-party part of a mapping from a form and fills that form back from a stored
 * mapping. getThirdPartyMappingValues reads the grid's text fields, the country combo box and the
 * country rules held by MappingController.instance.rccc into a ThirdPartyMappingVO. While it
 * reads, it appends bullet messages to the shared MappingController.instance.mvu.msg buffer and
 * gives failing controls a red border. Only when some part of the grid holds a value does it then
 * run the required-field checks in validateDeliveryGridValues. setThirdPartyMappingValues reverses
 * that path and hands the VO to rccc, whose rules the dialog opened by countryCodeRuleAction also
 * reads. Each method except initialize reads the MappingController.instance singleton, so that
 * instance must be non-null before any of them runs.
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
import no.cyrerix.cargonizeragent.mapping.vo.ThirdPartyMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

@SuppressWarnings("Duplicates")
public class MappingController06ThirdParty implements Initializable {

    /**
     * Shared splitting helper, reused across calls: it splits rule fields on semicolons and gives
     * the separator used to split a single zip rule.
     */
    private final MappingUtil mu = new MappingUtil();
    
    @FXML
    public TitledPane thirdPartyTitledPane;
    
    /**
     * getThirdPartyMappingValues scans this grid's children to decide whether the section is in
     * use; only TextField, Button and ComboBox children take part in that test.
     */
    @FXML
    public GridPane thirdPartyGridPane;
    
    /**
     * Fields come in triples: Pos holds a source position that must be digits only, Rule holds
     * semicolon-separated rules, and DefValue holds a default value stored in the VO.
     */
    @FXML
    public TextField tpIDPosTxt;
    
    @FXML
    public TextField tpIDRuleTxt;
    
    @FXML
    public TextField tpIDDefValueTxt;
    
    @FXML
    public TextField tpNamePosTxt;
    
    @FXML
    public TextField tpNameRuleTxt;
    
    @FXML
    public TextField tpNameDefValueTxt;
    
    @FXML
    public TextField tpAddress1PosTxt;
    
    @FXML
    public TextField tpAddress1RuleTxt;
    
    @FXML
    public TextField tpAddress1DefValueTxt;
    
    @FXML
    public TextField tpAddress2PosTxt;
    
    @FXML
    public TextField tpAddress2RuleTxt;
    
    @FXML
    public TextField tpAddress2DefValueTxt;
    
    @FXML
    public TextField tpZipPosTxt;
    
    @FXML
    public TextField tpZipRuleTxt;
    
    @FXML
    public TextField tpZipDefValueTxt;
    
    @FXML
    public TextField tpCityPosTxt;
    
    @FXML
    public TextField tpCityRuleTxt;
    
    @FXML
    public TextField tpCityDefValueTxt;
    
    /**
     * Country has only a position field; its rules are kept by rccc and its default comes from
     * tpCountryBox.
     */
    @FXML
    public TextField tpCountryPosTxt;
    
    /**
     * Agent number triple; it gets the same position and rule checks as the others but is not part
     * of the required-field check in validateDeliveryGridValues.
     */
    @FXML
    public TextField agentPos;
    
    @FXML
    public TextField agentRule;
    
    @FXML
    public TextField agentDef;
    
    /**
     * Holds the default country; only the selected CountryEnum's country code goes into the VO.
     */
    @FXML
    public ComboBox<CountryEnum> tpCountryBox;
    
    /**
     * Left empty; the controls get their values through setThirdPartyMappingValues.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) { }
    
    /**
     * Handler for the country-rule control: it passes the section key "ThirdParty" and a flag
     * telling whether third-party rules already exist, then shows the shared country stage.
     */
    @FXML
    private void countryCodeRuleAction(ActionEvent event) {
        
        // Check for existing countryRules
        boolean hasValue = false;
        // Rules count as existing only when the rules object is non-null and its toString is
        // non-blank, so an empty rules object gives false; the same test gates the
        // country-position message in getThirdPartyMappingValues.
        if (MappingController.instance.rccc.getThirdPartyCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getThirdPartyCountryRules().toString())) {
            hasValue = true;
        }
        
        // Open dialog
        Stage s = MappingController.instance.getCountryStage();
        MappingController.instance.rccc.openDialog(s, "ThirdParty", hasValue);
        s.show();
    }
    
    /**
     * Nothing is thrown: problems go into the shared message buffer and red borders, and refused
     * values are left out of the VO. The result is null when both the ID position and the ID
     * default are blank, otherwise the VO even if errors were reported, so callers must read the
     * buffer to know whether input was valid.
     */
    public ThirdPartyMappingVO getThirdPartyMappingValues() {
        
        // Create new mappingVO
        ThirdPartyMappingVO vo = new ThirdPartyMappingVO();
        
        // Create new validator
        MappingRuleValidator vmr = new MappingRuleValidator();
        
        // Validate ID position - digits only & set
        if (StringUtils.isBlank(tpIDPosTxt.getText()) && StringUtils.isNotBlank(tpIDRuleTxt.getText())) {
            // Each message is line separator, bullet, section label, field label and problem text;
            // this method only appends, so messages already in the buffer stay.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageFreightPayerID")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            // A rule with no source position is reported; a position with no rule passes.
            tpIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // A blank position fails this test and goes to the else, so the VO gets the raw text; only
        // non-blank non-digit input such as "3a", "-1" or "1.0" is reported and left out, keeping
        // the VO's ID position unset.
        if (StringUtils.isNotBlank(tpIDPosTxt.getText()) && !NumberUtils.isDigits(tpIDPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageFreightPayerID")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            tpIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpIDPos(tpIDPosTxt.getText());
        }
        
        // Validate idNr rule
        if (StringUtils.isNotBlank(tpIDRuleTxt.getText())) {
            
            // Split string with many rules saperated by ;
            mu.splitBySemicolon(tpIDRuleTxt.getText()).stream().forEach(rule -> {
                
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageFreightPayerID"));
                // Each piece that passes stores the full field text, not the piece, so for "a;b"
                // the VO gets "a;b" when either piece passes; a refused piece only turns the field
                // red here.
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setTpIDRule(tpIDRuleTxt.getText());
                } else {
                    tpIDRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        
        // Set ID default value
        if (StringUtils.isNotBlank(tpIDDefValueTxt.getText())) {
            // The ID default is stored only when non-blank, while the name, address and city
            // defaults below are copied even when empty.
            vo.setTpIDDefValue(tpIDDefValueTxt.getText());
        }
        
        // Vaidate agent number - digits only & set
        if (StringUtils.isBlank(agentPos.getText()) && StringUtils.isNotBlank(agentRule.getText())) {
            // Same two position checks as for the ID, under the agent-number label.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAgentNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            agentPos.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        if (StringUtils.isNotBlank(agentPos.getText()) && !NumberUtils.isDigits(agentPos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAgentNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            agentPos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpAgentNoPos(agentPos.getText());
        }
        
        // Validate agentNr rule & set
        if (StringUtils.isNotBlank(agentRule.getText())) {
            
            // Split string with many rules saperated by ;
            mu.splitBySemicolon(agentRule.getText()).stream().forEach(rule -> {
                
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAgentNumber"));
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setTpAgentNoRule(agentRule.getText());
                } else {
                    agentRule.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        
        // Set agentNr default value
        if (StringUtils.isNotBlank(agentDef.getText())) {
            // Like the ID default, the agent default is stored only when non-blank.
            vo.setTpAgentNoDefValue(agentDef.getText());
        }
        
        // Validate name and set TP Name
        if (StringUtils.isBlank(tpNamePosTxt.getText()) && StringUtils.isNotBlank(tpNameRuleTxt.getText())) {
            // Name follows the same pattern; its default is copied unconditionally after the rule
            // checks.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            tpNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        if (StringUtils.isNotBlank(tpNamePosTxt.getText()) && !NumberUtils.isDigits(tpNamePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            tpNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpNamePos(tpNamePosTxt.getText());
        }
        
        // Validate name rule
        if (StringUtils.isNotBlank(tpNameRuleTxt.getText())) {
            
            // Split string with many rules saperated by ;
            mu.splitBySemicolon(tpNameRuleTxt.getText()).stream().forEach(rule -> {
                
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName"));
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setTpNameRule(tpNameRuleTxt.getText());
                } else {
                    tpNameRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        
        // Set name default value
        vo.setTpNameDefValue(tpNameDefValueTxt.getText());
        
        // Validate address1 and set TP Address1
        if (StringUtils.isBlank(tpAddress1PosTxt.getText()) && StringUtils.isNotBlank(tpAddress1RuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            tpAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        if (StringUtils.isNotBlank(tpAddress1PosTxt.getText()) && !NumberUtils.isDigits(tpAddress1PosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            tpAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpAddress1Pos(tpAddress1PosTxt.getText());
        }
        
        // Validate address1 rule
        if (StringUtils.isNotBlank(tpAddress1RuleTxt.getText())) {
            
            // Split string with many rules saperated by ;
            mu.splitBySemicolon(tpAddress1RuleTxt.getText()).stream().forEach(rule -> {
                
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"));
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setTpAddress1Rule(tpAddress1RuleTxt.getText());
                } else {
                    tpAddress1RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        
        // Set address1 default value
        vo.setTpAddress1DefValue(tpAddress1DefValueTxt.getText());
        
        // Validate address2 and set TP Address2
        if (StringUtils.isBlank(tpAddress2PosTxt.getText()) && StringUtils.isNotBlank(tpAddress2RuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            tpAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        if (StringUtils.isNotBlank(tpAddress2PosTxt.getText()) && !NumberUtils.isDigits(tpAddress2PosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            tpAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpAddress2Pos(tpAddress2PosTxt.getText());
        }
        
        // Validate address2 rule
        if (StringUtils.isNotBlank(tpAddress2RuleTxt.getText())) {
            
            // Split string with many rules saperated by ;
            mu.splitBySemicolon(tpAddress2RuleTxt.getText()).stream().forEach(rule -> {
                
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"));
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setTpAddress2Rule(tpAddress2RuleTxt.getText());
                } else {
                    tpAddress2RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        // Set address2 default value
        vo.setTpAddress2DefValue(tpAddress2DefValueTxt.getText());
        
        // Validate zip and set TP Zip
        if (StringUtils.isBlank(tpZipPosTxt.getText()) && StringUtils.isNotBlank(tpZipRuleTxt.getText())) {
            // Zip position checks match the others; zip differs only in its rule and default
            // checks further down.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            tpZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        if (StringUtils.isNotBlank(tpZipPosTxt.getText()) && !NumberUtils.isDigits(tpZipPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            tpZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpZipPos(tpZipPosTxt.getText());
        }
        
        // Validate zip rule
        if (StringUtils.isNotBlank(tpZipRuleTxt.getText())) {
            
            // Split string with many rules saperated by ;
            mu.splitBySemicolon(tpZipRuleTxt.getText()).stream().forEach(rule -> {
                
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"));
                if (vmr.validateRule(s.toString(), rule)) {
                    // A zip rule must also pass a digit test: after the validator accepts it, the
                    // rule is split on mu.getEqualSign() and the second piece, index 1, must pass
                    // NumberUtils.isDigits, or the rule is refused with its own message.
                    if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
                        vo.setTpZipRule(tpZipRuleTxt.getText());
                    } else {
                        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule")).append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
                        tpZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                } else {
                    // A piece the validator refuses never reaches the digit test.
                    tpZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        
        // Set zip default value
        if (StringUtils.isNotBlank(tpZipDefValueTxt.getText())) {
            // Zip is the only field whose default must be digits; a refused default stays out of
            // the VO, so if the zip position is blank too, validateDeliveryGridValues also reports
            // zip as missing.
            if (NumberUtils.isDigits(tpZipDefValueTxt.getText())) {
                vo.setTpZipDefValue(tpZipDefValueTxt.getText());
            } else {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                tpZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            }
        }
        
        // Validate city and set TP City or rule
        if (StringUtils.isBlank(tpCityPosTxt.getText()) && StringUtils.isNotBlank(tpCityRuleTxt.getText())) {
            // City follows the same pattern as name, with an unconditional default.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            tpCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        if (StringUtils.isNotBlank(tpCityPosTxt.getText()) && !NumberUtils.isDigits(tpCityPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            tpCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpCityPos(tpCityPosTxt.getText());
        }
        
        // Validate city rule
        if (StringUtils.isNotBlank(tpCityRuleTxt.getText())) {
            
            // Split string with many rules saperated by ;
            mu.splitBySemicolon(tpCityRuleTxt.getText()).stream().forEach(rule -> {
                
                StringBuilder s = new StringBuilder();
                s.append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"));
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setTpCityRule(tpCityRuleTxt.getText());
                } else {
                    tpCityRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        
        // Set city default value
        vo.setTpCityDefValue(tpCityDefValueTxt.getText());
        
        // Set country code
        if (StringUtils.isBlank(tpCountryPosTxt.getText()) && MappingController.instance.rccc.getThirdPartyCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getThirdPartyCountryRules().toString())) {
            // Country has no rule text field, so a missing position is reported when rccc holds
            // non-blank rules instead of when a rule field is filled.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            tpCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        if (StringUtils.isNotBlank(tpCountryPosTxt.getText()) && !NumberUtils.isDigits(tpCountryPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            tpCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setTpCountryPos(tpCountryPosTxt.getText());
        }
        
        // Set third party country rule if not null
        if (MappingController.instance.rccc.getThirdPartyCountryRules() != null) {
            // With no rules object in rccc the VO's country rule is left as it is; a rules object
            // with blank text becomes an explicit null.
            if (StringUtils.isNotBlank(MappingController.instance.rccc.getThirdPartyCountryRules().toString())) {
                vo.setTpCountryRule(MappingController.instance.rccc.getThirdPartyCountryRules().toString());
            } else {
                vo.setTpCountryRule(null);
            }
        }
        
        // Set default country by combobox
        if (tpCountryBox.getValue() != null) {
            // Only the code is stored; setThirdPartyMappingValues maps it back to a CountryEnum by
            // searching CountryUtil's list.
            vo.setTpCountryDefValue(tpCountryBox.getValue().getCountryCode());
        } else {
            // An empty combo box sets the default to null, so the later checks see it as blank.
            vo.setTpCountryDefValue(null);
        }
        
        // Check if any of:
        //      fields are not empty or
        //      country combo box is not empty or
        //      if third party country rules are filled
        //          will validate the grid values
        gridLoop:
        for (Node node : thirdPartyGridPane.getChildren()) {
            
            // Children are checked in grid order and the first one that qualifies triggers
            // validateDeliveryGridValues once before the loop stops, so the required checks never
            // run twice. The scan must come after every field is copied into vo, because that
            // method reads the VO and not the controls.
            if (node instanceof TextField) {
                String txt = ((TextField) node).getText();
                
                // Any non-blank TextField child counts, even one whose own value is optional.
                if (StringUtils.isNotBlank(txt)) {
                    
                    // Perform validations
                    validateDeliveryGridValues(vo);
                    // The labelled break ends the whole scan after the first trigger.
                    break gridLoop;
                }
                
            } else if (node instanceof Button) {
                // For a Button child the test is whether the VO carries non-blank country rules.
                if (StringUtils.isNotBlank(vo.getTpCountryRule())) {
                    
                    // Perform validations
                    validateDeliveryGridValues(vo);
                    break gridLoop;
                }
            } else if (node instanceof ComboBox) {
                // For a ComboBox child the test is whether a default country code was chosen.
                if (StringUtils.isNotBlank(vo.getTpCountryDefValue())) {
                    
                    // Perform validations
                    validateDeliveryGridValues(vo);
                    break gridLoop;
                }
            }
        }
        
        // Return null if neither ID position nor ID default value is filled
        if (StringUtils.isBlank(tpIDPosTxt.getText()) && StringUtils.isBlank(tpIDDefValueTxt.getText())) {
            // The ID decides whether the section exists: if it is absent, everything else gathered
            // is dropped, though its messages stay in the buffer. The test uses the raw text, so
            // an ID position of "x" that failed the digit check still counts, and the VO is
            // returned without an ID position.
            return null;
        } else {
            return vo;
        }
    }
    
    /**
     * Required-field check for a section in use: ID, name, zip, city and country each need a
     * position or a default in the VO, and address lines and agent number are optional. It reads
     * the VO, so a value refused earlier, such as a non-digit position or zip default, counts as
     * missing here and gets a second message.
     */
    private void validateDeliveryGridValues(ThirdPartyMappingVO vo) {
        
        // id position and default
        if (StringUtils.isBlank(vo.getTpIDPos()) && StringUtils.isBlank(vo.getTpIDDefValue())) {
            // Both controls are marked because either one, if filled, would satisfy the check.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageFreightPayerID")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            tpIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            tpIDDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // name position and default
        if (StringUtils.isBlank(vo.getTpNamePos()) && StringUtils.isBlank(vo.getTpNameDefValue())) {
            // The name default is copied even when empty, and StringUtils.isBlank treats an empty
            // string or null alike.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            tpNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            tpNameDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // zip position and default
        if (StringUtils.isBlank(vo.getTpZipPos()) && StringUtils.isBlank(vo.getTpZipDefValue())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            tpZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            // The zip default field may already carry a red border from the digits-only check;
            // setting it again changes nothing.
            tpZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // city position and default
        if (StringUtils.isBlank(vo.getTpCityPos()) && StringUtils.isBlank(vo.getTpCityDefValue())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            tpCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            tpCityDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // country position and default
        if (StringUtils.isBlank(vo.getTpCountryPos()) && StringUtils.isBlank(vo.getTpCountryDefValue())) {
            // Country rules alone do not satisfy this check; a position or a combo default is
            // needed, and the combo box itself gets the red border.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageThirdParty")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            tpCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            tpCountryBox.setStyle(MappingUtil.getRedBorderStyle());
        }
    }
    
    /**
     * Fills every control from a stored VO, the reverse of getThirdPartyMappingValues; a null VO
     * fails on the first getter. Country rules go to rccc instead of a field, and the stored
     * default code is looked up again as a CountryEnum.
     */
    public void setThirdPartyMappingValues(ThirdPartyMappingVO vo) {
        
        // Set pos and rule
        tpIDPosTxt.setText(vo.getTpIDPos());
        tpIDRuleTxt.setText(vo.getTpIDRule());
        tpIDDefValueTxt.setText(vo.getTpIDDefValue());
        agentPos.setText(vo.getTpAgentNoPos());
        agentRule.setText(vo.getTpAgentNoRule());
        agentDef.setText(vo.getTpAgentNoDefValue());
        tpNamePosTxt.setText(vo.getTpNamePos());
        tpNameRuleTxt.setText(vo.getTpNameRule());
        tpNameDefValueTxt.setText(vo.getTpNameDefValue());
        tpAddress1PosTxt.setText(vo.getTpAddress1Pos());
        tpAddress1RuleTxt.setText(vo.getTpAddress1Rule());
        tpAddress1DefValueTxt.setText(vo.getTpAddress1DefValue());
        tpAddress2PosTxt.setText(vo.getTpAddress2Pos());
        tpAddress2RuleTxt.setText(vo.getTpAddress2Rule());
        tpAddress2DefValueTxt.setText(vo.getTpAddress2DefValue());
        tpZipPosTxt.setText(vo.getTpZipPos());
        tpZipRuleTxt.setText(vo.getTpZipRule());
        tpZipDefValueTxt.setText(vo.getTpZipDefValue());
        tpCityPosTxt.setText(vo.getTpCityPos());
        tpCityRuleTxt.setText(vo.getTpCityRule());
        tpCityDefValueTxt.setText(vo.getTpCityDefValue());
        tpCountryPosTxt.setText(vo.getTpCountryPos());
        
        // Set rule
        MappingController.instance.rccc.setThirdPartyCountryRules(vo);
        
        // The combo box is cleared first, so with no stored default, or a code with no matching
        // CountryEnum, it stays empty.
        tpCountryBox.setValue(null);
        if (vo.getTpCountryDefValue() != null) {
            
            CountryUtil cu = new CountryUtil();
            List<CountryEnum> countryList = cu.getCountryList();
            for (CountryEnum ce : countryList) {
                // String.equals makes the match exact and case-sensitive; the first match in list
                // order wins and ends the search.
                if (ce.getCountryCode().equals(vo.getTpCountryDefValue())) {
                    tpCountryBox.setValue(ce);
                    break;
                }
            }
        }
    }  
}
