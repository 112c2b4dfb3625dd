/*
 * Backs the consignee section of the mapping editor. It turns the section's text fields and combo
 * boxes into a ConsigneeMappingVO, and it fills them back from one. Most consignee and
 * freight-payer values have three controls: a source position, a rule text and a default value.
 * getConsigneeMappingValues checks the groups in a fixed order. For each problem it appends a
 * localized line to the shared buffer MappingController.instance.mvu.msg and paints a red border,
 * and it copies each accepted value into the VO. setConsigneeMappingValues does the reverse, and
 * the country and freight-payer rules live in the rccc and rc01 rule controllers, which the two
 * rule-button handlers open as dialogs.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.FreightPayerEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.ValidateUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Its controls are injected by FXML, and every method reaches the rest of the editor through the
 * static MappingController.instance. That instance and its rccc, rc01, mvu, mappingMsgLanguage and
 * application members must therefore exist before any handler or the get and set methods run.
 */
public class MappingController01Consignee implements Initializable {

	/**
	 * Checks source patterns and rule texts. Each call gets a label built from localized section
	 * and field names. When such a call returns false, this class only adds the red border and
	 * appends no message of its own.
	 */
	private final MappingRuleValidator vmr = new MappingRuleValidator();
	/**
	 * Splits rule texts on semicolons and supplies, through getEqualSign, the separator that the
	 * zip, mobile and phone checks split a single rule on.
	 */
	private final MappingUtil mu = new MappingUtil();

	/**
	 * Static and not final, so one value is shared by every instance and can be reassigned from
	 * anywhere.
	 */
	public static String consigneePart = "Consignee:";
	/**
	 * Injected layout of the section; none of the methods here read or change it.
	 */
	@FXML
	public GridPane consigneeGridPane;

	// mapping options ( default value, or OrderExport field or Rule )

	public TextField consigneeCustNrPosTxt;
	/**
	 * Rule fields may hold several rules separated by semicolons; getConsigneeMappingValues
	 * validates each part separately.
	 */
	@FXML
	public TextField consigneeCustNrRuleTxt;
	/**
	 * The customer-number default must be blank or consist only of digits.
	 */
	@FXML
	public TextField consigneeCustNrDefValueTxt;

	/**
	 * The name source may be a plain position, a multi-position pattern or a plus-joined source,
	 * and the name needs at least a source or a default.
	 */
	@FXML
	public TextField consigneeNamePosTxt;
	@FXML
	public TextField consigneeNameRuleTxt;
	@FXML
	public TextField consigneeNameDefValueTxt;

	/**
	 * Address line one accepts the same source forms as the name, but all three of its fields may
	 * be left blank.
	 */
	@FXML
	public TextField consigneeAddress1PosTxt;
	@FXML
	public TextField consigneeAddress1RuleTxt;
	@FXML
	public TextField consigneeAddress1DefValueTxt;

	/**
	 * Address line two follows the same rules as address line one.
	 */
	@FXML
	public TextField consigneeAddress2PosTxt;
	@FXML
	public TextField consigneeAddress2RuleTxt;
	@FXML
	public TextField consigneeAddress2DefValueTxt;

	/**
	 * For zip, the source or the default is required, and both the default and the converted part
	 * of each rule must be digits only.
	 */
	@FXML
	public TextField consigneeZipPosTxt;
	@FXML
	public TextField consigneeZipRuleTxt;
	@FXML
	public TextField consigneeZipDefValueTxt;

	/**
	 * For city, the source or the default is required; the source forms match those of the name.
	 */
	@FXML
	public TextField consigneeCityPosTxt;
	@FXML
	public TextField consigneeCityRuleTxt;
	@FXML
	public TextField consigneeCityDefValueTxt;

	/**
	 * Country source position; the country rule text is not typed here but kept in
	 * MappingController.instance.rccc.
	 */
	@FXML
	public TextField consigneeCountryPosTxt;

	/**
	 * The country default is picked from CountryEnum values, but only the chosen entry's country
	 * code is written to the VO.
	 */
	@FXML
	public ComboBox<CountryEnum> consigneeCountryBox;

	/**
	 * The freight-payer source must be digits only, and its rules are kept in
	 * MappingController.instance.rc01 rather than in a text field.
	 */
	@FXML
	public TextField freightPayerPosTxt;

	/**
	 * The email source accepts digits only (no pattern or plus forms), and its default must pass
	 * ValidateUtil.validateEmail.
	 */
	@FXML
	public TextField consigneeEmailPosTxt;
	@FXML
	public TextField consigneeEmailRuleTxt;
	@FXML
	public TextField consigneeEmailDefValueTxt;

	/**
	 * Each mobile rule must have a numeric converted part, and the default is checked with
	 * ValidateUtil.validatePhone.
	 */
	@FXML
	public TextField consigneeMobilePosTxt;
	@FXML
	public TextField consigneeMobileRuleTxt;
	@FXML
	public TextField consigneeMobileDefValueTxt;

	/**
	 * Each phone rule must have a numeric converted part, and the default must be digits only.
	 */
	@FXML
	public TextField consigneePhonePosTxt;
	@FXML
	public TextField consigneePhoneRuleTxt;
	@FXML
	public TextField consigneePhoneDefValueTxt;

	/**
	 * The contact person uses the same source forms as the name, but no field is required.
	 */
	@FXML
	public TextField consigneeContactPersonPosTxt;
	@FXML
	public TextField consigneeContactPersonRuleTxt;
	@FXML
	public TextField consigneeContactPersonDefValueTxt;

	/**
	 * The freight-payer customer number takes digits-only source and default values, and its
	 * messages use the freight-payer section label.
	 */
	@FXML
	public TextField freightPayerCustNrPosTxt;
	@FXML
	public TextField freightPayerCustNrRuleTxt;
	@FXML
	public TextField freightPayerCustNrDefValueTxt;

	/**
	 * The agent number follows the same checks as the freight-payer customer number.
	 */
	@FXML
	public TextField agentPos;
	@FXML
	public TextField agentRule;
	@FXML
	public TextField agentDefault;

	/**
	 * The freight-payer default is stored in the VO as the enum value itself, not as a code.
	 */
	@FXML
	public ComboBox<FreightPayerEnum> consigneeFrightPayerComboBox;

	/**
	 * Injected titled pane of the section; the methods here do not use it.
	 */
	@FXML
	public TitledPane consigneeTitledPane;

	/**
	 * A source containing this marker, once validatePattern has rejected it, goes to
	 * validatePlussSource instead of the plain digit check. So a source like 2+3, if not taken by
	 * validatePattern, is judged by validatePlussSource.
	 */
	private final String plus = "+";

	@FXML
	private Font x1;

	/**
	 * Does nothing when FXML loads. The controls keep their FXML state until
	 * setConsigneeMappingValues fills them.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}
	
	public void setApp() {
	}

	/**
	 * Opens the shared country-code rule dialog for the consignee side. The stage comes from
	 * MappingController, and rccc.openDialog prepares it with the section label and the hasValue
	 * flag before show, so the dialog content is in place when the window appears.
	 */
	@FXML   
    private void countryCodeRuleAction(ActionEvent event) {
		// True only when rules exist and their text is not blank; a rule holder whose toString is
		// empty or only spaces counts as no rules.
		boolean hasValue = false;
		
		// The null test comes first, so toString is never called on a missing rule holder.
		if(MappingController.instance.rccc.getConsigneeCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getConsigneeCountryRules().toString())) {
			hasValue = true;
		}
		Stage s = MappingController.instance.getCountryStage();
		MappingController.instance.rccc.openDialog(s, "Consignee", hasValue);
		s.show();
	}
	
	/**
	 * Each click builds a new stage, but the one cached rule-pane scene is placed in it, so the
	 * freight-payer rule pane and its rc01 state carry over between openings.
	 */
	@FXML   
    private void freightPayerRuleAction(ActionEvent event) {
		
		Stage stage = new Stage();
		stage.setTitle(StageUtil.getStageTitle());
		// JavaFX only accepts initModality and initOwner before a stage is first shown, so these
		// calls must stay above show. WINDOW_MODAL blocks input to the owner window only.
		stage.initModality(Modality.WINDOW_MODAL);
		stage.initOwner(MappingController.instance.application.getStage());
		stage.setResizable(false);
		
		// the rule pane scene is created once and reused
		if(scene == null) {
			// Scene creation and rc01.setApp happen together, only on the first click while the
			// cached scene field is still null.
			scene = new Scene(MappingController.instance.getRulePane01FrightPayer());
			MappingController.instance.rc01.setApp();
		}
		
		stage.setScene(scene);		
		DialogUtil dialogUtil = new DialogUtil();
		// getStagePosition returns the stage to use from here on, so the local variable is
		// replaced and the icon, dialog setup and show act on the returned stage.
		stage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), stage);
		stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
		boolean hasValue = false;
		
		// Same null-then-blank test as in the country handler, here applied to the rc01
		// freight-payer rules.
		if(MappingController.instance.rc01.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc01.getRules().toString())) {
			hasValue = true;
		}
		
		// The dialog is filled before show, so it appears with its current rules and hasValue
		// state.
		MappingController.instance.rc01.openDialog(stage, hasValue);
		stage.show();
	
	}
	
	/**
	 * Validates the whole section and builds a VO from it. A problem never stops the run: each one
	 * appends a line to the shared buffer and reddens the control, then checking moves on. The VO
	 * is returned either way, and rejected values are simply not set by this call. A caller must
	 * read the buffer to learn whether anything failed. This method only adds red borders and
	 * never resets a style. Each message line is a line separator, a bullet, a section label, a
	 * field label and a problem text.
	 */
	public ConsigneeMappingVO getConsigneeMappingValues() {

		// Used only for the email and mobile default checks.
		ValidateUtil vu = new ValidateUtil();
		// A new VO on each call; any field this method does not set keeps whatever the VO holds by
		// itself.
		ConsigneeMappingVO vo = new ConsigneeMappingVO();

		// Customer number
		if((StringUtils.isBlank(consigneeCustNrPosTxt.getText()) &&  StringUtils.isNotBlank(consigneeCustNrRuleTxt.getText())))  {

            // A rule needs a source position to act on, so a rule with a blank source is reported
            // and both fields are marked. The source and rule checks below still run.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            consigneeCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
            
        }
					
		/**
		 * consignee custumer number
		 */
		if (StringUtils.isNotBlank(consigneeCustNrPosTxt.getText()) &&  !NumberUtils.isDigits(consigneeCustNrPosTxt.getText())) {
			
            // NumberUtils.isDigits is false for empty text, signs and decimal points, so 12 or 007
            // pass while -1 or 1.5 are rejected. A blank source skips this branch, and its text
            // goes to the VO through the else.
            MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            
            consigneeCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
			// Reached for a digits-only or blank source, so the VO may receive blank text here.
			vo.setConsigneeCustNrPos(consigneeCustNrPosTxt.getText());
		}

		if (StringUtils.isNotBlank(consigneeCustNrRuleTxt.getText())) {
			// Each semicolon-separated part is validated on its own. Every part that passes writes
			// the whole field text to the VO, and every part that fails reddens the field. So for
			// a1;b2 with both parts passing, the same full text a1;b2 is stored twice.
			mu.splitBySemicolon(consigneeCustNrRuleTxt.getText()).stream().forEach((rule) -> {
				
				// The label is rebuilt for each part, but its text is the same every time.
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeCustNrRule(consigneeCustNrRuleTxt.getText());
				} else {
					consigneeCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// The same digits-only test as for the source, applied to the default; a blank default is
		// stored as its text.
		if (StringUtils.isNotBlank(consigneeCustNrDefValueTxt.getText())
				&& !NumberUtils.isDigits(consigneeCustNrDefValueTxt.getText())) {
			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            
            consigneeCustNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
			vo.setConsigneeCustNrDefValue(consigneeCustNrDefValueTxt.getText());
		}

		/**
		 * consignee Name pos
		 */
		// source and default missing
		if (StringUtils.isBlank(consigneeNamePosTxt.getText()) && StringUtils.isBlank(consigneeNameDefValueTxt.getText())) {
			
            // Reported when both source and default are blank. The name default text is still
            // copied into the VO further down, even in that case.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            
            consigneeNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            consigneeNameDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }


		// A rule with no source is reported separately from the required check above, so both
		// blank source and default plus a rule give two lines.
		if (StringUtils.isBlank(consigneeNamePosTxt.getText()) && StringUtils.isNotBlank(consigneeNameRuleTxt.getText())) {

			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

		// if name source correct
		if (StringUtils.isNotBlank(consigneeNamePosTxt.getText())) {
			// Source forms are tried in order: validatePattern, then a plus-joined source, then
			// plain digits. The first two branches append nothing here and only add the border on
			// failure, while the third appends its own message. For example, 7 that no earlier
			// branch takes is accepted by the digits branch, while A1 with no plus sign falls to
			// the error branch.
			if (vmr.validatePattern(consigneeNamePosTxt.getText())) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNameSource"));
				
				// check if each value is positive int
				if (vmr.validateMultiSourceValues(s.toString(), consigneeNamePosTxt.getText())) {
					// Stored only when every position in the multi-source text passes
					// validateMultiSourceValues.
					vo.setConsigneeNamePos(consigneeNamePosTxt.getText());
				} else {
					consigneeNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (consigneeNamePosTxt.getText().contains(plus)) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNameSource"));
				
				if (vmr.validatePlussSource(s.toString(), consigneeNamePosTxt.getText())) {
					vo.setConsigneeNamePos(consigneeNamePosTxt.getText());
				} else {
					consigneeNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(consigneeNamePosTxt.getText())) {
				
				// Reached for text that is not a pattern, holds no plus sign and is not all
				// digits. The field is marked before the message is added; the order has no effect
				// on the result.
				consigneeNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
                    
				
				
			} else {
				// A plain position such as 4 is stored as typed, with no range check in this
				// class.
				vo.setConsigneeNamePos(consigneeNamePosTxt.getText());
			}
		}
		// Same per-part rule check as for the customer number, labelled with the name field.
		if (StringUtils.isNotBlank(consigneeNameRuleTxt.getText())) {
			mu.splitBySemicolon(consigneeNameRuleTxt.getText()).stream().forEach((rule) -> {
				
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeNameRule(consigneeNameRuleTxt.getText());
				} else {
					consigneeNameRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// The default is copied without any checks, and blank is accepted, since the required
		// check above has already reported a missing source and default.
		vo.setConsigneeNameDefValue(consigneeNameDefValueTxt.getText());

		/**
		 * Consignee Address1
		 */
		if (StringUtils.isBlank(consigneeAddress1PosTxt.getText()) && StringUtils.isNotBlank(consigneeAddress1RuleTxt.getText())) {
			
            // Address line one has no required check, so the only problem for blank source is a
            // rule that has nothing to act on.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

		// if consignee Address1 source correct
		if (StringUtils.isNotBlank(consigneeAddress1PosTxt.getText())) {

			// Same three-step source cascade as the name, labelled with the Address1Source text
			// for the validator calls.
			if (vmr.validatePattern(consigneeAddress1PosTxt.getText())) {

				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1Source"));
				
				// check if each value is positive int
				if (vmr.validateMultiSourceValues(s.toString(), consigneeAddress1PosTxt.getText())) {
					vo.setConsigneeAddress1Pos(consigneeAddress1PosTxt.getText());
				} else {
					consigneeAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (consigneeAddress1PosTxt.getText().contains(plus)) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1Source"));
				
				if (vmr.validatePlussSource(s.toString(), consigneeAddress1PosTxt.getText())) {
					vo.setConsigneeAddress1Pos(consigneeAddress1PosTxt.getText());
				} else {
					consigneeAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				
			} else if (!NumberUtils.isDigits(consigneeAddress1PosTxt.getText())) {
				consigneeAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));

			} else {
				vo.setConsigneeAddress1Pos(consigneeAddress1PosTxt.getText());
			}
		}
		// Each rule part is checked with the Address1 label; a passing part stores the full rule
		// text.
		if (StringUtils.isNotBlank(consigneeAddress1RuleTxt.getText())) {
			mu.splitBySemicolon(consigneeAddress1RuleTxt.getText()).stream().forEach((rule) -> {

				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeAddress1Rule(consigneeAddress1RuleTxt.getText());
				} else {
					consigneeAddress1RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// Copied as typed; address defaults have no format check.
		vo.setConsigneeAddress1DefValue(consigneeAddress1DefValueTxt.getText());

		/**
		 * consignee Address2
		 */

		if (StringUtils.isBlank(consigneeAddress2PosTxt.getText()) && StringUtils.isNotBlank(consigneeAddress2RuleTxt.getText())) {
			
            // Address line two is optional too; only a rule without a source is reported.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// if consignee Address2 source correct
		if (StringUtils.isNotBlank(consigneeAddress2PosTxt.getText())) {

			// Same source cascade as address line one, with the Address2Source label.
			if (vmr.validatePattern(consigneeAddress2PosTxt.getText())) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2Source"));
				
				// check if each value is positive int
				if (vmr.validateMultiSourceValues(s.toString(), consigneeAddress2PosTxt.getText())) {
					vo.setConsigneeAddress2Pos(consigneeAddress2PosTxt.getText());
				} else {
					consigneeAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (consigneeAddress2PosTxt.getText().contains(plus)) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2Source"));
				
				if (vmr.validatePlussSource(s.toString(), consigneeAddress2PosTxt.getText())) {
					vo.setConsigneeAddress2Pos(consigneeAddress2PosTxt.getText());
				} else {
					consigneeAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				
			} else if (!NumberUtils.isDigits(consigneeAddress2PosTxt.getText())) {
				consigneeAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());				
				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));

			} else {
				vo.setConsigneeAddress2Pos(consigneeAddress2PosTxt.getText());
			}

		}
		// Per-part rule check for address line two; a passing part stores the whole field text.
		if (StringUtils.isNotBlank(consigneeAddress2RuleTxt.getText())) {
			mu.splitBySemicolon(consigneeAddress2RuleTxt.getText()).stream().forEach((rule) -> {

				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeAddress2Rule(consigneeAddress2RuleTxt.getText());
				} else {
					consigneeAddress2RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// Copied as typed, with no format check.
		vo.setConsigneeAddress2DefValue(consigneeAddress2DefValueTxt.getText());

		/**
		 * consignee zip code
		 */
		if (StringUtils.isBlank(consigneeZipPosTxt.getText()) && StringUtils.isBlank(consigneeZipDefValueTxt.getText())) {
			
            // A zip needs a source or a default, so both blank is reported and both fields are
            // marked.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            
            consigneeZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            consigneeZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isBlank(consigneeZipPosTxt.getText()) && StringUtils.isNotBlank(consigneeZipRuleTxt.getText())) {
			
            // A rule with a blank source is reported even when a default exists, since the rule
            // would have nothing to convert.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

			
            consigneeZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

		// if consignee zip source correct
		if (StringUtils.isNotBlank(consigneeZipPosTxt.getText())) {

			// Same source cascade as the name, with the ZipCodeSource label for the validator.
			if (vmr.validatePattern(consigneeZipPosTxt.getText())) {

				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCodeSource"));
				
				// check if each value is positive int
				if (vmr.validateMultiSourceValues(s.toString(), consigneeZipPosTxt.getText())) {
					vo.setConsigneeZipPos(consigneeZipPosTxt.getText());
				} else {
					consigneeZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (consigneeZipPosTxt.getText().contains(plus)) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCodeSource"));
				
				if (vmr.validatePlussSource(s.toString(), consigneeZipPosTxt.getText())) {
					vo.setConsigneeZipPos(consigneeZipPosTxt.getText());

				} else {
					consigneeZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(consigneeZipPosTxt.getText())) {

				consigneeZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());

				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
                    
			} else {
				vo.setConsigneeZipPos(consigneeZipPosTxt.getText());
			}
		}

		// Zip rules get an extra check beyond validateRule: the converted value must be numeric.
		if (StringUtils.isNotBlank(consigneeZipRuleTxt.getText())) {
			mu.splitBySemicolon(consigneeZipRuleTxt.getText()).stream().forEach((rule) -> {
				
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"));
				
				// After validateRule passes, the rule is split with mu.getEqualSign() as a regular
				// expression. The segment at index 1, between the first and any second separator,
				// must be all digits. A rule converting to 0150 is stored, while one converting to
				// N0150 gets the converted-rule message and a red border.
				if (vmr.validateRule(s1.toString(), rule)) {
					// check that rule say something about number zip codes
					if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
						vo.setConsigneeZipRule(consigneeZipRuleTxt.getText());
					} else {
						MappingController.instance.mvu.msg
						.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
						
						consigneeZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					// validate rule returns false
					consigneeZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// A zip default must be all digits and is kept as text, so leading zeros survive, as in
		// 0150.
		if (StringUtils.isNotBlank(consigneeZipDefValueTxt.getText())) {
			if (NumberUtils.isDigits(consigneeZipDefValueTxt.getText())) {
				vo.setConsigneeZipDefValue(consigneeZipDefValueTxt.getText());
			} else {
				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

				
				consigneeZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
		} else {
			// A blank default is written as an empty string, not as the typed text, so a default
			// of only spaces reaches the VO as an empty value.
			vo.setConsigneeZipDefValue("");
		}

		/**
		 * consignee city
		 */
		// source and default missing
		if (StringUtils.isBlank(consigneeCityPosTxt.getText()) && StringUtils.isBlank(consigneeCityDefValueTxt.getText())) {
			
            // City needs a source or a default, like the name and zip.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            
            consigneeCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            consigneeCityDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// rule but no source
		if (StringUtils.isBlank(consigneeCityPosTxt.getText()) && StringUtils.isNotBlank(consigneeCityRuleTxt.getText())) {
			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			
             consigneeCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
             
		}

		// if consignee city source correct
		if (StringUtils.isNotBlank(consigneeCityPosTxt.getText())) {

			// Same source cascade as the name, with the CitySource label.
			if (vmr.validatePattern(consigneeCityPosTxt.getText())) {

				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCitySource"));
				
				// check if each value is positive int
				if (vmr.validateMultiSourceValues(s.toString(), consigneeCityPosTxt.getText())) {
					vo.setConsigneeCityPos(consigneeCityPosTxt.getText());
				} else {
					consigneeCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (consigneeCityPosTxt.getText().contains(plus)) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCitySource"));
				
				if (vmr.validatePlussSource(s.toString(), consigneeCityPosTxt.getText())) {
					vo.setConsigneeCityPos(consigneeCityPosTxt.getText());
				} else {
					consigneeCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				
			} else if (!NumberUtils.isDigits(consigneeCityPosTxt.getText())) {
				consigneeCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));

			} else {
				vo.setConsigneeCityPos(consigneeCityPosTxt.getText());
			}
		}
		// Per-part city rule check; only validateRule is applied, with no numeric test.
		if (StringUtils.isNotBlank(consigneeCityRuleTxt.getText())) {
			mu.splitBySemicolon(consigneeCityRuleTxt.getText()).stream().forEach((rule) -> {

				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeCityRule(consigneeCityRuleTxt.getText());
				} else {
					consigneeCityRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// Copied as typed; a blank default here was already reported if the source is blank too.
		vo.setConsigneeCityDefValue(consigneeCityDefValueTxt.getText());

		/**
		 * consignee country code
		 */
		// source and default missing
		
		if (StringUtils.isBlank(consigneeCountryPosTxt.getText()) && consigneeCountryBox.getValue() == null) {
			
            // For country the default is the combo selection, so no selection counts as a missing
            // default.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            
            consigneeCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            consigneeCountryBox.setStyle(MappingUtil.getRedBorderStyle());
		}

		// rule but no source
		if (StringUtils.isBlank(consigneeCountryPosTxt.getText()) && MappingController.instance.rccc.getConsigneeCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getConsigneeCountryRules().toString())) {
			
            // Whether a rule exists is read from rccc, using the same null-then-blank test as the
            // country dialog handler.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// if consignee country source correct
		if (StringUtils.isNotBlank(consigneeCountryPosTxt.getText())) {

			// Same source cascade, but the validator label uses the plain CountryCode text rather
			// than a Source label.
			if (vmr.validatePattern(consigneeCountryPosTxt.getText())) {

				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"));
				
				// check if each value is positive int
				if (vmr.validateMultiSourceValues(s.toString(), consigneeCountryPosTxt.getText())) {
					vo.setConsigneeCountryPos(consigneeCountryPosTxt.getText());
				} else {
					consigneeCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (consigneeCountryPosTxt.getText().contains(plus)) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"));
				
				if (vmr.validatePlussSource(s.toString(), consigneeCountryPosTxt.getText())) {
					vo.setConsigneeCountryPos(consigneeCountryPosTxt.getText());
				} else {
					consigneeCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				
			} else if (!NumberUtils.isDigits(consigneeCountryPosTxt.getText())) {
				consigneeCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));

			} else {
				vo.setConsigneeCountryPos(consigneeCountryPosTxt.getText());
			}
		}

		// send rule to ConsigneeMappingVO
		if (MappingController.instance.rccc.getConsigneeCountryRules() != null) {
			if(StringUtils.isNotBlank(MappingController.instance.rccc.getConsigneeCountryRules().toString())) {
				vo.setConsigneeCountryRule(MappingController.instance.rccc.getConsigneeCountryRules().toString());
			} else {
				vo.setConsigneeCountryRule(null);
			}			
		}
		
		// if default value is null
		if (consigneeCountryBox.getValue() != null) {
			// Only the code is stored; setConsigneeMappingValues uses this code to find the combo
			// entry again.
			vo.setConsigneeCountryDefValue(consigneeCountryBox.getValue().getCountryCode());
		} else {
			vo.setConsigneeCountryDefValue(null);
		}

		// Consignee email
		if (StringUtils.isBlank(consigneeEmailPosTxt.getText()) && StringUtils.isNotBlank(consigneeEmailRuleTxt.getText())) {
			
            // A rule with no email source is reported and the source field is marked.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeEmailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// The email source takes only a digits-only position or blank; a blank source goes to the
		// VO as its text.
		if (StringUtils.isNotBlank(consigneeEmailPosTxt.getText()) && !NumberUtils.isDigits(consigneeEmailPosTxt.getText())) {
			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            
            consigneeEmailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setConsigneeEmailPos(consigneeEmailPosTxt.getText());
		}
		if (StringUtils.isNotBlank(consigneeEmailRuleTxt.getText())) {
			
			 // Unlike the other fields, the email label is built once, outside the loop, and
			 // shared by every rule part.
			 StringBuilder s = new StringBuilder();
             s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
             .append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail"));
			
			mu.splitBySemicolon(consigneeEmailRuleTxt.getText()).stream().forEach((rule) -> {
				if (vmr.validateRule(s.toString(), rule)) {
					vo.setConsigneeEmailRule(consigneeEmailRuleTxt.getText());
				} else {
					consigneeEmailRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// A blank email default is skipped entirely, so the VO field is left unset rather than set
		// to blank.
		if (StringUtils.isNotBlank(consigneeEmailDefValueTxt.getText())) {
			if (!vu.validateEmail(consigneeEmailDefValueTxt.getText())) {
				
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceInvalidDefaultValue"));
                
                consigneeEmailDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				// Stored trimmed, so spaces around an accepted address are dropped.
				vo.setConsigneeEmailDefValue(consigneeEmailDefValueTxt.getText().trim());
			}
		}

		// Consignee mobile
		if (StringUtils.isBlank(consigneeMobilePosTxt.getText()) && StringUtils.isNotBlank(consigneeMobileRuleTxt.getText())) {
			
            // A mobile rule with no source is reported and the source field is marked.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeMobilePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// A mobile source must be a digits-only position; blank goes to the VO as typed.
		if (StringUtils.isNotBlank(consigneeMobilePosTxt.getText()) && !NumberUtils.isDigits(consigneeMobilePosTxt.getText())) {
			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

            consigneeMobilePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setConsigneeMobilePos(consigneeMobilePosTxt.getText());
		}
		if (StringUtils.isNotBlank(consigneeMobileRuleTxt.getText())) {
			mu.splitBySemicolon(consigneeMobileRuleTxt.getText()).stream().forEach((rule) -> {
				
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"));
				
				// As for zip, the segment after the first getEqualSign separator must be all
				// digits once validateRule has passed.
				if (vmr.validateRule(s1.toString(), rule)) {
					// check that the converted value of the rule is a number
					if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
						vo.setConsigneeMobileRule(consigneeMobileRuleTxt.getText());
					} else {
						MappingController.instance.mvu.msg
						.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile")).append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
						
						consigneeMobileRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					consigneeMobileRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// The default is written to the VO before it is checked. A value that validatePhone
		// rejects stays in the VO, and only the message and the red border mark it.
		vo.setConsigneeMobileDefValue(consigneeMobileDefValueTxt.getText());
		if (StringUtils.isNotBlank(vo.getConsigneeMobileDefValue())) {
			// check that vo get consignee mobile is a valid no 
			if (!vu.validatePhone(vo.getConsigneeMobileDefValue())) {
				
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceInvalidDefaultValue"));
                
                consigneeMobileDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
		}

		// Consignee phone

		if (StringUtils.isBlank(consigneePhonePosTxt.getText()) && StringUtils.isNotBlank(consigneePhoneRuleTxt.getText())) {
			
            // A phone rule with no source is reported and the source field is marked.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneePhonePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// A phone source must be a digits-only position; blank is stored as typed.
		if (StringUtils.isNotBlank(consigneePhonePosTxt.getText()) && !NumberUtils.isDigits(consigneePhonePosTxt.getText())) {
			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

            consigneePhonePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setConsigneePhonePos(consigneePhonePosTxt.getText());
		}
		if (StringUtils.isNotBlank(consigneePhoneRuleTxt.getText())) {
			mu.splitBySemicolon(consigneePhoneRuleTxt.getText()).stream().forEach((rule) -> {
				
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"));
				
				// Same numeric converted-value check as for zip and mobile.
				if (vmr.validateRule(s1.toString(), rule)) {
					// check that the converted value of the rule is a number
					if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
						vo.setConsigneePhoneRule(consigneePhoneRuleTxt.getText());
					} else {

						MappingController.instance.mvu.msg
						.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone")).append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
						
						consigneePhoneRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					consigneePhoneRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// A phone default must be all digits; unlike the mobile default, it is not passed to
		// validatePhone.
		if (StringUtils.isNotBlank(consigneePhoneDefValueTxt.getText())) {
			if (!NumberUtils.isDigits(consigneePhoneDefValueTxt.getText())) {
				
                MappingController.instance.mvu.msg
                .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                
                consigneePhoneDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				vo.setConsigneePhoneDefValue(consigneePhoneDefValueTxt.getText());
			}
		} else {
			// A blank phone default is stored as its own text, whereas a blank zip default is
			// replaced with an empty string.
			vo.setConsigneePhoneDefValue(consigneePhoneDefValueTxt.getText());
		}

		// Consignee contact person
		if (StringUtils.isBlank(consigneeContactPersonPosTxt.getText())
				&& StringUtils.isNotBlank(consigneeContactPersonRuleTxt.getText())) {
			
            // A contact-person rule with no source is reported; the contact person has no required
            // check.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageContactperson")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            consigneeContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Same source cascade as the name. The multi-source branch labels itself with the
		// NameSource text, while the plus branch uses the Contactperson text.
		if (StringUtils.isNotBlank(consigneeContactPersonPosTxt.getText())) {
			if (vmr.validatePattern(consigneeContactPersonPosTxt.getText())) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNameSource"));
				
				// check if each value is positive int
				if (vmr.validateMultiSourceValues(s.toString(), consigneeContactPersonPosTxt.getText())) {
					vo.setConsigneeContactPersonPos(consigneeContactPersonPosTxt.getText());
				} else {
					consigneeContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (consigneeContactPersonPosTxt.getText().contains(plus)) {
				
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageContactperson"));
				
				if (vmr.validatePlussSource(s.toString(), consigneeContactPersonPosTxt.getText())) {
					vo.setConsigneeContactPersonPos(consigneeContactPersonPosTxt.getText());
				} else {
					consigneeContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(consigneeContactPersonPosTxt.getText())) {
				consigneeContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg
                    .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageContactperson")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));

			} else {
				vo.setConsigneeContactPersonPos(consigneeContactPersonPosTxt.getText());
			}
		}
		// Per-part rule check for the contact person, with the Contactperson label.
		if (StringUtils.isNotBlank(consigneeContactPersonRuleTxt.getText())) {
			mu.splitBySemicolon(consigneeContactPersonRuleTxt.getText()).stream().forEach((rule) -> {
				
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageContactperson"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeContactPersonRule(consigneeContactPersonRuleTxt.getText());
				} else {
					consigneeContactPersonRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// Copied as typed, with no format check.
		vo.setConsigneeContactPersonDefValue(consigneeContactPersonDefValueTxt.getText());

		/**
		 * Freight payer
		 */
		if (StringUtils.isBlank(freightPayerPosTxt.getText()) && MappingController.instance.rc01.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc01.getRules().toString())) {
			
			// Freight-payer rules come from rc01, so a missing source is reported only when rc01
			// holds non-blank rule text.
			MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageFreightPayer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            
            freightPayerPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// freight payer source must be a number
		if (StringUtils.isNotBlank(freightPayerPosTxt.getText()) && !NumberUtils.isDigits(freightPayerPosTxt.getText())) {
				
			// Only a digits-only or blank freight-payer source reaches the VO.
			MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageFreightPayer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            
            freightPayerPosTxt.setStyle(MappingUtil.getRedBorderStyle());

		} else { 
			vo.setConsigneeFreightPayerPos(freightPayerPosTxt.getText());
		}

		// With no selection the VO field is left as it was; no null is written.
		if(consigneeFrightPayerComboBox.getValue() != null) {
			vo.setConsigneeFreightPayerDefValue(consigneeFrightPayerComboBox.getValue());
		}
		
		// send rules to vo
		if(MappingController.instance.rc01.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc01.getRules().toString())) {
			vo.setConsigneeFreightPayerRule(MappingController.instance.rc01.getRules().toString());
		}
		
		
		
		/* Freight payer customer number */
		if (StringUtils.isBlank(freightPayerCustNrPosTxt.getText()) && StringUtils.isNotBlank(freightPayerCustNrRuleTxt.getText())) {
			
            // From here on, messages use the MessageconsigneeFreightPayer section label instead of
            // the consignee label.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

            freightPayerCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            freightPayerCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

		// The freight-payer customer-number source must be digits only; blank goes to the VO as
		// typed.
		if (StringUtils.isNotBlank(freightPayerCustNrPosTxt.getText())
				&& !NumberUtils.isDigits(freightPayerCustNrPosTxt.getText())) {
			
			MappingController.instance.mvu.msg
			.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            
            freightPayerCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
			vo.setConsigneeFreightCustNrPos(freightPayerCustNrPosTxt.getText());
		}

		if (StringUtils.isNotBlank(freightPayerCustNrRuleTxt.getText())) {
			// Per-part rule check; a passing part stores the whole field text.
			mu.splitBySemicolon(freightPayerCustNrRuleTxt.getText()).stream().forEach((rule) -> {

				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeFreightCustNrRule(freightPayerCustNrRuleTxt.getText());
				} else {
					freightPayerCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// The default must be blank or all digits.
		if (StringUtils.isNotBlank(freightPayerCustNrDefValueTxt.getText())
				&& !NumberUtils.isDigits(freightPayerCustNrDefValueTxt.getText())) {
			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

            freightPayerCustNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
			vo.setConsigneeFreightCustNrDefValue(freightPayerCustNrDefValueTxt.getText());
		}

		/* Freight payer agent number */

		if (StringUtils.isBlank(agentPos.getText()) && StringUtils.isNotBlank(agentRule.getText())) {
			
            // An agent rule with no source marks both the source and the rule field.
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageAgentNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

            agentPos.setStyle(MappingUtil.getRedBorderStyle());
            agentRule.setStyle(MappingUtil.getRedBorderStyle());
        }

		// The agent source must be digits only; blank is stored as typed.
		if (StringUtils.isNotBlank(agentPos.getText()) && !NumberUtils.isDigits(agentPos.getText())) {
			
			MappingController.instance.mvu.msg
			.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageAgentNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            
            agentPos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
			vo.setConsigneeFreightAgentNoPos(agentPos.getText());
		}

		if (StringUtils.isNotBlank(agentRule.getText())) {
			// Per-part rule check for the agent number; a passing part stores the whole field
			// text.
			mu.splitBySemicolon(agentRule.getText()).stream().forEach((rule) -> {

				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAgentNumber"));
				
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setConsigneeFreightAgentNoRule(agentRule.getText());
				} else {
					agentRule.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// The agent default must be blank or all digits; anything else is reported and not stored.
		if (StringUtils.isNotBlank(agentDefault.getText()) && !NumberUtils.isDigits(agentDefault.getText())) {
			
            MappingController.instance.mvu.msg
            .append(AlertFormat.lineSeperator).append('•')
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageconsigneeFreightPayer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAgentNumber"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

            agentDefault.setStyle(MappingUtil.getRedBorderStyle());
        } else {
			vo.setConsigneeFreightAgentNoDefValue(agentDefault.getText());
		}

		// Returned even when problems were recorded, so the returned VO alone does not show
		// whether validation passed.
		return vo;
	}
	
	/**
	 * Copies each VO value back into its control, in the same field order the getter reads them.
	 * Country and freight-payer rules are handed to rccc and rc01, so the rule dialogs and the
	 * getter's rule checks see the loaded rules. The country default is turned back from a code
	 * into a CountryEnum entry.
	 */
	public void setConsigneeMappingValues(ConsigneeMappingVO vo) {
		
		consigneeCustNrPosTxt.setText(vo.getConsigneeCustNrPos());
		consigneeCustNrRuleTxt.setText(vo.getConsigneeCustNrRule());
		consigneeCustNrDefValueTxt.setText(vo.getConsigneeCustNrDefValue());
		consigneeNamePosTxt.setText(vo.getConsigneeNamePos());
		consigneeNameRuleTxt.setText(vo.getConsigneeNameRule());
		consigneeNameDefValueTxt.setText(vo.getConsigneeNameDefValue());
		consigneeAddress1PosTxt.setText(vo.getConsigneeAddress1Pos());
		consigneeAddress1RuleTxt.setText(vo.getConsigneeAddress1Rule());
		consigneeAddress1DefValueTxt.setText(vo.getConsigneeAddress1DefValue());
		consigneeAddress2PosTxt.setText(vo.getConsigneeAddress2Pos());
		consigneeAddress2RuleTxt.setText(vo.getConsigneeAddress2Rule());
		consigneeAddress2DefValueTxt.setText(vo.getConsigneeAddress2DefValue());
		consigneeZipPosTxt.setText(vo.getConsigneeZipPos());
		consigneeZipRuleTxt.setText(vo.getConsigneeZipRule());
		consigneeZipDefValueTxt.setText(vo.getConsigneeZipDefValue());
		consigneeCityPosTxt.setText(vo.getConsigneeCityPos());
		consigneeCityRuleTxt.setText(vo.getConsigneeCityRule());
		consigneeCityDefValueTxt.setText(vo.getConsigneeCityDefValue());
		consigneeCountryPosTxt.setText(vo.getConsigneeCountryPos());
		// rccc receives the whole VO and takes its country rules from it.
		MappingController.instance.rccc.setConsigneeCountryRules(vo);
		// The combo is cleared first, so with no saved default, or a code missing from the
		// country list, it stays empty.
		consigneeCountryBox.setValue(null);
		if(vo.getConsigneeCountryDefValue() != null) {
			CountryUtil cu = new CountryUtil();
			List<CountryEnum> countryList = cu.getCountryList();
			// The labelled break ends the search at the first entry whose code equals the stored
			// one. If the stored code matches the third entry, that entry is selected and the
			// remaining entries are not checked.
			outerloop:
			for(CountryEnum ce: countryList) {
				if(ce.getCountryCode().equals(vo.getConsigneeCountryDefValue())) {
					consigneeCountryBox.setValue(ce);
					break outerloop;
				}
			}
		}
		consigneeEmailPosTxt.setText(vo.getConsigneeEmailPos());
		consigneeEmailRuleTxt.setText(vo.getConsigneeEmailRule());
		consigneeEmailDefValueTxt.setText(vo.getConsigneeEmailDefValue());
		consigneeMobilePosTxt.setText(vo.getConsigneeMobilePos());
		consigneeMobileRuleTxt.setText(vo.getConsigneeMobileRule());
		consigneeMobileDefValueTxt.setText(vo.getConsigneeMobileDefValue());
		consigneePhonePosTxt.setText(vo.getConsigneePhonePos());
		consigneePhoneRuleTxt.setText(vo.getConsigneePhoneRule());
		consigneePhoneDefValueTxt.setText(vo.getConsigneePhoneDefValue());
		consigneeContactPersonPosTxt.setText(vo.getConsigneeContactPersonPos());
		consigneeContactPersonRuleTxt.setText(vo.getConsigneeContactPersonRule());
		consigneeContactPersonDefValueTxt.setText(vo.getConsigneeContactPersonDefValue());
		freightPayerPosTxt.setText(vo.getConsigneeFreightPayerPos());
		// rc01 receives the whole VO and takes its freight-payer rules from it.
		MappingController.instance.rc01.setRules(vo);
		// The stored enum is set directly; a null value leaves the combo with no selection.
		consigneeFrightPayerComboBox.setValue(vo.getConsigneeFreightPayerDefValue());
		freightPayerCustNrPosTxt.setText(vo.getConsigneeFreightCustNrPos());
		freightPayerCustNrRuleTxt.setText(vo.getConsigneeFreightCustNrRule());
		freightPayerCustNrDefValueTxt.setText(vo.getConsigneeFreightCustNrDefValue());
		agentPos.setText(vo.getConsigneeFreightAgentNoPos());
		agentRule.setText(vo.getConsigneeFreightAgentNoRule());
		agentDefault.setText(vo.getConsigneeFreightAgentNoDefValue());
	}
	/**
	 * Cached freight-payer rule scene. It stays null until the first freightPayerRuleAction and is
	 * then put into every later dialog stage.
	 */
	private Scene scene;
	
}
