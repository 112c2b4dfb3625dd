/*
 * Backs the return-part section of a JavaFX mapping form. It turns the section's text fields, a
 * default-country box and the country rules held by MappingController.instance.rccc into a
 * ReturnPartMappingVO, and it fills the same controls back from one. getReturnPartMappingValues
 * checks each field as it reads it. For each problem it appends one bulleted, localized line to
 * the shared MappingController.instance.mvu.msg and gives the faulty control a red border; source
 * and default values that fail their format check are not copied onto the VO. It returns null for
 * an empty section and otherwise runs the required-field checks in validateGridValues, while
 * setReturnPartMappingValues reverses the flow and countryCodeRuleAction opens the shared
 * country-rule dialog for this section.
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
import no.cyrerix.cargonizeragent.mapping.vo.ReturnPartMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController14ReturnPart implements Initializable {

	/**
	 * Validator used for the multi-source, plus-source and per-piece rule checks below. When one
	 * of its checks returns false, this class only gives the field a red border and appends no
	 * message of its own.
	 */
	private final MappingRuleValidator vmr = new MappingRuleValidator();
	/**
	 * Helper that supplies splitBySemicolon for the rule fields and getEqualSign for pulling the
	 * converted value out of a numeric rule. The red-border style is read statically from
	 * MappingUtil instead.
	 */
	private final MappingUtil mu = new MappingUtil();

	/**
	 * Marker that sends a source value to validatePlussSource when validatePattern has not already
	 * accepted it.
	 */
	private final String plus = "+";

    /**
     * Scanned at the end of getReturnPartMappingValues to decide whether the section holds any
     * input at all. Only its TextField, Button and ComboBox children are examined.
     */
    @FXML
    public GridPane returnGridPane;
    @FXML
    public TitledPane returnTitledPane;

	/**
	 * Most return-part fields have three inputs: a source (…PosTxt), a rule (…RuleTxt) and a
	 * default value (…DefValueTxt). The read and write methods handle them in matching triples.
	 */
	public TextField returnCustNrPosTxt;
	public TextField returnCustNrRuleTxt;
	public TextField returnCustNrDefValueTxt;

	public TextField returnNamePosTxt;
	public TextField returnNameRuleTxt;
	public TextField returnNameDefValueTxt;

	public TextField returnAddress1PosTxt;
	public TextField returnAddress1RuleTxt;
	public TextField returnAddress1DefValueTxt;

	public TextField returnAddress2PosTxt;
	public TextField returnAddress2RuleTxt;
	public TextField returnAddress2DefValueTxt;

	public TextField returnZipPosTxt;
	public TextField returnZipRuleTxt;
	public TextField returnZipDefValueTxt;

	public TextField returnCityPosTxt;
	public TextField returnCityRuleTxt;
	public TextField returnCityDefValueTxt;

	/**
	 * Country has only a source text field. Its rules live in MappingController.instance.rccc, and
	 * its default value comes from returnCountryBox.
	 */
	public TextField returnCountryPosTxt;
	public TextField freightPayerPosTxt;

	public TextField returnEmailPosTxt;
	public TextField returnEmailRuleTxt;
	public TextField returnEmailDefValueTxt;

	public TextField returnMobilePosTxt;
	public TextField returnMobileRuleTxt;
	public TextField returnMobileDefValueTxt;

	public TextField returnPhonePosTxt;
	public TextField returnPhoneRuleTxt;
	public TextField returnPhoneDefValueTxt;

	public TextField returnContactPersonPosTxt;
	public TextField returnContactPersonRuleTxt;
	public TextField returnContactPersonDefValueTxt;

	/**
	 * Default country. The VO stores only the selected entry's country code, and
	 * setReturnPartMappingValues maps that code back to an entry.
	 */
	public ComboBox<CountryEnum> returnCountryBox;


	/**
	 * Empty: the controls get their values from setReturnPartMappingValues or from user input, not
	 * here.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	} // end method: initialize(URL, ResourceBundle)

	@FXML
	private void countryCodeRuleAction(ActionEvent event) {
		// Open Dialog to get input
		boolean hasValue = false;
		// The section counts as having country rules only when the rules object exists and its
		// string form is not blank. The same test is used below to decide whether the country
		// source is required and whether the rules reach the VO.
		if (MappingController.instance.rccc.getReturnPartCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getReturnPartCountryRules().toString())) {
			hasValue = true;
		}
		// The dialog stage comes from MappingController rather than being built here.
		Stage s = MappingController.instance.getCountryStage();
		// hasValue tells the dialog whether rules already exist for the "ReturnPart" section.
		// openDialog runs before show, so the stage is set up before it appears.
		MappingController.instance.rccc.openDialog(s, "ReturnPart", hasValue);
		s.show();
	}

	/**
	 * Builds the return-part VO from the controls, validating as it goes. Errors never stop the
	 * method: each one only appends a bullet line to MappingController.instance.mvu.msg and
	 * reddens the control. Red borders are set but never cleared here. The method returns null
	 * when no text field, country rule or default country is filled, and in that case the
	 * required-field checks do not run.
	 */
	public ReturnPartMappingVO getReturnPartMappingValues() {
		// Filled step by step. A source or default setter is skipped when its value fails the
		// format check, so such input is not placed on the VO.
		ReturnPartMappingVO vo = new ReturnPartMappingVO();

		// A rule without a source is reported. For the customer number both the source and the
		// rule field are reddened; the later blocks for the other fields redden only the source in
		// this case.
		if (StringUtils.isBlank(returnCustNrPosTxt.getText()) && StringUtils.isNotBlank(returnCustNrRuleTxt.getText())) {
			// Message layout shared by every check: line separator, bullet, section label, field
			// label, then the problem text. All parts except the separator and the bullet are
			// looked up in mappingMsgLanguage.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			returnCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// The customer-number source must be a plain digit string, and NumberUtils.isDigits
		// rejects signs, spaces and separators. So "12" is stored, while "1-2" or " 12" is
		// rejected. A blank source skips this test and is copied as it is.
		if (StringUtils.isNotBlank(returnCustNrPosTxt.getText()) && !NumberUtils.isDigits(returnCustNrPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			returnCustNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			// Reached both for a valid digit source and for a blank one.
			vo.setReturnPartCustNrPos(returnCustNrPosTxt.getText());
		}

		// The rule text is split on semicolons, and each piece is validated separately with a
		// label naming the section and the field. Every passing piece stores the whole, unsplit
		// text. So one good piece is enough to put the text on the VO, even while a bad piece
		// turns the field red.
		if (StringUtils.isNotBlank(returnCustNrRuleTxt.getText())) {
			mu.splitBySemicolon(returnCustNrRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber"));
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setReturnPartCustNrRule(returnCustNrRuleTxt.getText());
				} else {
					returnCustNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// The customer-number default follows the same digits-only rule as its source. A blank
		// default passes through unchecked.
		if (StringUtils.isNotBlank(returnCustNrDefValueTxt.getText()) && !NumberUtils.isDigits(returnCustNrDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCustomerNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			returnCustNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			// Also reached for a blank default, which is copied as the raw field text.
			vo.setReturnPartCustNrDefValue(returnCustNrDefValueTxt.getText());
		}

		// The blocks below follow the same order for each field: missing-source check, source
		// format, rule pieces, then the default value.
		if (StringUtils.isBlank(returnNamePosTxt.getText()) && StringUtils.isNotBlank(returnNameRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			// Unlike the customer-number case, only the source is reddened here; the rule field
			// keeps its style.
			returnNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Three source forms are tried in order. A value that validatePattern matches goes to
		// validateMultiSourceValues. Otherwise, a value containing plus goes to
		// validatePlussSource. Otherwise, only a digit string is stored. Because of this order, a
		// value that both matches the pattern and contains plus is judged by
		// validateMultiSourceValues alone.
		if (StringUtils.isNotBlank(returnNamePosTxt.getText())) {
			if (vmr.validatePattern(returnNamePosTxt.getText())) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNameSource"));
				if (vmr.validateMultiSourceValues(s.toString(), returnNamePosTxt.getText())) {
					vo.setReturnPartNamePos(returnNamePosTxt.getText());
				} else {
					returnNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (returnNamePosTxt.getText().contains(plus)) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNameSource"));
				// Plus form: the whole text, plus signs included, is handed to validatePlussSource
				// and stored unchanged if it is accepted.
				if (vmr.validatePlussSource(s.toString(), returnNamePosTxt.getText())) {
					vo.setReturnPartNamePos(returnNamePosTxt.getText());
				} else {
					returnNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(returnNamePosTxt.getText())) {
				// Last form: a value that is neither matched by the pattern nor contains plus must
				// be digits. "3" is stored, while "A" is rejected with the number-format message.
				returnNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
			} else {
				// Plain digit source, accepted unchanged.
				vo.setReturnPartNamePos(returnNamePosTxt.getText());
			}
		}

		// Name rules use the same per-piece check as the customer number, labelled with the name
		// field.
		if (StringUtils.isNotBlank(returnNameRuleTxt.getText())) {
			mu.splitBySemicolon(returnNameRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName"));
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setReturnPartNameRule(returnNameRuleTxt.getText());
				} else {
					returnNameRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// The name default is stored without any check. validateGridValues later accepts it in
		// place of a missing name source.
		vo.setReturnPartNameDefValue(returnNameDefValueTxt.getText());


		// Address 1 repeats the name block with its own labels. Address 1 is not among the
		// required fields, so leaving both its source and default empty raises no message.
		if (StringUtils.isBlank(returnAddress1PosTxt.getText()) && StringUtils.isNotBlank(returnAddress1RuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Same three-form source check as the name, using the address 1 source label.
		if (StringUtils.isNotBlank(returnAddress1PosTxt.getText())) {
			if (vmr.validatePattern(returnAddress1PosTxt.getText())) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1Source"));
				if (vmr.validateMultiSourceValues(s.toString(), returnAddress1PosTxt.getText())) {
					vo.setReturnPartAddress1Pos(returnAddress1PosTxt.getText());
				} else {
					returnAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (returnAddress1PosTxt.getText().contains(plus)) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1Source"));
				if (vmr.validatePlussSource(s.toString(), returnAddress1PosTxt.getText())) {
					vo.setReturnPartAddress1Pos(returnAddress1PosTxt.getText());
				} else {
					returnAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(returnAddress1PosTxt.getText())) {
				returnAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
			} else {
				vo.setReturnPartAddress1Pos(returnAddress1PosTxt.getText());
			}
		}

		if (StringUtils.isNotBlank(returnAddress1RuleTxt.getText())) {
			mu.splitBySemicolon(returnAddress1RuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"));
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setReturnPartAddress1Rule(returnAddress1RuleTxt.getText());
				} else {
					returnAddress1RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// Stored unchecked, like the name default.
		vo.setReturnPartAddress1DefValue(returnAddress1DefValueTxt.getText());


		// Address 2 is handled exactly like address 1, and it is also optional in
		// validateGridValues.
		if (StringUtils.isBlank(returnAddress2PosTxt.getText()) && StringUtils.isNotBlank(returnAddress2RuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Address 2 source: the same three forms as address 1.
		if (StringUtils.isNotBlank(returnAddress2PosTxt.getText())) {
			if (vmr.validatePattern(returnAddress2PosTxt.getText())) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2Source"));
				if (vmr.validateMultiSourceValues(s.toString(), returnAddress2PosTxt.getText())) {
					vo.setReturnPartAddress2Pos(returnAddress2PosTxt.getText());
				} else {
					returnAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (returnAddress2PosTxt.getText().contains(plus)) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2Source"));
				if (vmr.validatePlussSource(s.toString(), returnAddress2PosTxt.getText())) {
					vo.setReturnPartAddress2Pos(returnAddress2PosTxt.getText());
				} else {
					returnAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(returnAddress2PosTxt.getText())) {
				returnAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
			} else {
				vo.setReturnPartAddress2Pos(returnAddress2PosTxt.getText());
			}
		}

		if (StringUtils.isNotBlank(returnAddress2RuleTxt.getText())) {
			mu.splitBySemicolon(returnAddress2RuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"));
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setReturnPartAddress2Rule(returnAddress2RuleTxt.getText());
				} else {
					returnAddress2RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		vo.setReturnPartAddress2DefValue(returnAddress2DefValueTxt.getText());


		// Zip is stricter than the address fields: its rules must convert to digits and its
		// default must be digits.
		if (StringUtils.isBlank(returnZipPosTxt.getText()) && StringUtils.isNotBlank(returnZipRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// The zip source accepts the same three forms as the name source; only its rules and
		// default get extra checks.
		if (StringUtils.isNotBlank(returnZipPosTxt.getText())) {
			if (vmr.validatePattern(returnZipPosTxt.getText())) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCodeSource"));
				if (vmr.validateMultiSourceValues(s.toString(), returnZipPosTxt.getText())) {
					vo.setReturnPartZipPos(returnZipPosTxt.getText());
				} else {
					returnZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (returnZipPosTxt.getText().contains(plus)) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCodeSource"));
				if (vmr.validatePlussSource(s.toString(), returnZipPosTxt.getText())) {
					vo.setReturnPartZipPos(returnZipPosTxt.getText());
				} else {
					returnZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(returnZipPosTxt.getText())) {
				returnZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
			} else {
				vo.setReturnPartZipPos(returnZipPosTxt.getText());
			}
		}

		// Zip rules get a second, numeric test once validateRule accepts a piece.
		if (StringUtils.isNotBlank(returnZipRuleTxt.getText())) {
			mu.splitBySemicolon(returnZipRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"));
				if (vmr.validateRule(s1.toString(), rule)) {
					// After the general rule check, the converted value must be a digit string.
					// The converted value is the second element of rule.split(mu.getEqualSign()).
					// The test runs per piece, so with two pieces the first can store the text
					// while the second still adds a message and reddens the field.
					if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
						vo.setReturnPartZipRule(returnZipRuleTxt.getText());
					} else {
						// The message names the field and says the converted rule must contain
						// numbers only; the rule text itself is not included.
						MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
								.append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule")).append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
						returnZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					returnZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// A non-blank zip default must be digits. One that fails is reported and left off the VO.
		if (StringUtils.isNotBlank(returnZipDefValueTxt.getText())) {
			if (NumberUtils.isDigits(returnZipDefValueTxt.getText())) {
				vo.setReturnPartZipDefValue(returnZipDefValueTxt.getText());
			} else {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
				returnZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
		} else {
			// A blank default, including one made only of whitespace, is stored as an empty string
			// instead of the raw field text. validateGridValues therefore sees it as missing.
			vo.setReturnPartZipDefValue("");
		}


		// City mirrors the name block. It is required later, so either its source or its default
		// must end up on the VO.
		if (StringUtils.isBlank(returnCityPosTxt.getText()) && StringUtils.isNotBlank(returnCityRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// City source: the three-form check, using the city source label.
		if (StringUtils.isNotBlank(returnCityPosTxt.getText())) {
			if (vmr.validatePattern(returnCityPosTxt.getText())) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCitySource"));
				if (vmr.validateMultiSourceValues(s.toString(), returnCityPosTxt.getText())) {
					vo.setReturnPartCityPos(returnCityPosTxt.getText());
				} else {
					returnCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (returnCityPosTxt.getText().contains(plus)) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCitySource"));
				if (vmr.validatePlussSource(s.toString(), returnCityPosTxt.getText())) {
					vo.setReturnPartCityPos(returnCityPosTxt.getText());
				} else {
					returnCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(returnCityPosTxt.getText())) {
				returnCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageCity")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
			} else {
				vo.setReturnPartCityPos(returnCityPosTxt.getText());
			}
		}

		// City rules have no numeric conversion test.
		if (StringUtils.isNotBlank(returnCityRuleTxt.getText())) {
			mu.splitBySemicolon(returnCityRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"));
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setReturnPartCityRule(returnCityRuleTxt.getText());
				} else {
					returnCityRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// The city default is stored unchecked, and on its own it can satisfy the required-city
		// check.
		vo.setReturnPartCityDefValue(returnCityDefValueTxt.getText());


		// Country has no rule text field, so the missing-source check looks at the rules held by
		// rccc instead.
		if (StringUtils.isBlank(returnCountryPosTxt.getText()) && MappingController.instance.rccc.getReturnPartCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getReturnPartCountryRules().toString())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// The country source uses the same three forms as the name and address sources. The
		// validators here receive the MessageCountryCode label, whereas the other fields pass a
		// separate …Source label.
		if (StringUtils.isNotBlank(returnCountryPosTxt.getText())) {
			if (vmr.validatePattern(returnCountryPosTxt.getText())) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"));
				if (vmr.validateMultiSourceValues(s.toString(), returnCountryPosTxt.getText())) {
					vo.setReturnPartCountryPos(returnCountryPosTxt.getText());
				} else {
					returnCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (returnCountryPosTxt.getText().contains(plus)) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"));
				if (vmr.validatePlussSource(s.toString(), returnCountryPosTxt.getText())) {
					vo.setReturnPartCountryPos(returnCountryPosTxt.getText());
				} else {
					returnCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (!NumberUtils.isDigits(returnCountryPosTxt.getText())) {
				returnCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
			} else {
				vo.setReturnPartCountryPos(returnCountryPosTxt.getText());
			}
		}

		// When rccc holds a rules object, its string form becomes the VO rule, and a blank string
		// is stored as null. When rccc holds no rules object, the setter is not called and the VO
		// keeps its initial value.
		if (MappingController.instance.rccc.getReturnPartCountryRules() != null) {
			if (StringUtils.isNotBlank(MappingController.instance.rccc.getReturnPartCountryRules().toString())) {
				vo.setReturnPartCountryRule(MappingController.instance.rccc.getReturnPartCountryRules().toString());
			} else {
				vo.setReturnPartCountryRule(null);
			}
		}

		// The VO keeps the selected entry's country code rather than the enum. With no selection,
		// it stores null.
		if (returnCountryBox.getValue() != null) {
			vo.setReturnPartCountryDefValue(returnCountryBox.getValue().getCountryCode());
		} else {
			vo.setReturnPartCountryDefValue(null);
		}


		// Email, mobile, phone and contact person accept only a plain digit source, without the
		// pattern or plus forms used above. A blank source is copied as it is.
		if (StringUtils.isBlank(returnEmailPosTxt.getText()) && StringUtils.isNotBlank(returnEmailRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnEmailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(returnEmailPosTxt.getText()) && !NumberUtils.isDigits(returnEmailPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			returnEmailPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setReturnPartEmailPos(returnEmailPosTxt.getText());
		}

		if (StringUtils.isNotBlank(returnEmailRuleTxt.getText())) {
			// The label is built once here and shared by every rule piece.
			StringBuilder s = new StringBuilder();
			s.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageEmail"));
			mu.splitBySemicolon(returnEmailRuleTxt.getText()).stream().forEach(rule -> {
				if (vmr.validateRule(s.toString(), rule)) {
					vo.setReturnPartEmailRule(returnEmailRuleTxt.getText());
				} else {
					returnEmailRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// The email default is stored unchecked, and email is not among the required fields.
		vo.setReturnPartEmailDefValue(returnEmailDefValueTxt.getText());


		// Mobile requires a digit source, rules whose converted value is digits, and a digits-only
		// default.
		if (StringUtils.isBlank(returnMobilePosTxt.getText()) && StringUtils.isNotBlank(returnMobileRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnMobilePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(returnMobilePosTxt.getText()) && !NumberUtils.isDigits(returnMobilePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			returnMobilePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setReturnPartMobilePos(returnMobilePosTxt.getText());
		}

		if (StringUtils.isNotBlank(returnMobileRuleTxt.getText())) {
			mu.splitBySemicolon(returnMobileRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"));
				if (vmr.validateRule(s1.toString(), rule)) {
					// Same converted-value test as the zip rules: the element after the split on
					// the equal sign must be digits. Otherwise a converted-rule message is added
					// and the field is reddened.
					if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
						vo.setReturnPartMobileRule(returnMobileRuleTxt.getText());
					} else {
						MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
								.append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule")).append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
						returnMobileRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					returnMobileRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// A blank mobile default passes unchecked; a non-blank one must be digits.
		if (StringUtils.isNotBlank(returnMobileDefValueTxt.getText()) && !NumberUtils.isDigits(returnMobileDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageMobile"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			returnMobileDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setReturnPartMobileDefValue(returnMobileDefValueTxt.getText());
		}


		// Phone follows the mobile checks one for one, with phone labels.
		if (StringUtils.isBlank(returnPhonePosTxt.getText()) && StringUtils.isNotBlank(returnPhoneRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnPhonePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Phone source: digits only. A blank source is stored as it is.
		if (StringUtils.isNotBlank(returnPhonePosTxt.getText()) && !NumberUtils.isDigits(returnPhonePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			returnPhonePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setReturnPartPhonePos(returnPhonePosTxt.getText());
		}

		if (StringUtils.isNotBlank(returnPhoneRuleTxt.getText())) {
			mu.splitBySemicolon(returnPhoneRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"));
				if (vmr.validateRule(s1.toString(), rule)) {
					// Phone rules: the same converted-value digit test as the mobile and zip
					// rules.
					if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
						vo.setReturnPartPhoneRule(returnPhoneRuleTxt.getText());
					} else {
						MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
								.append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule")).append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
						returnPhoneRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					returnPhoneRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// Phone default: digits only, when filled.
		if (StringUtils.isNotBlank(returnPhoneDefValueTxt.getText()) && !NumberUtils.isDigits(returnPhoneDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessagePhone"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			returnPhoneDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setReturnPartPhoneDefValue(returnPhoneDefValueTxt.getText());
		}


		// Contact person takes a digit source, rules validated piece by piece without the numeric
		// conversion test, and an unchecked default.
		if (StringUtils.isBlank(returnContactPersonPosTxt.getText()) && StringUtils.isNotBlank(returnContactPersonRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageContacreturnerson"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			returnContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(returnContactPersonPosTxt.getText()) && !NumberUtils.isDigits(returnContactPersonPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageContacreturnerson"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			returnContactPersonPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setReturnPartContactPersonPos(returnContactPersonPosTxt.getText());
		}

		// Contact person rules: the general check only.
		if (StringUtils.isNotBlank(returnContactPersonRuleTxt.getText())) {
			mu.splitBySemicolon(returnContactPersonRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageContacreturnerson"));
				if (vmr.validateRule(s1.toString(), rule)) {
					vo.setReturnPartContactPersonRule(returnContactPersonRuleTxt.getText());
				} else {
					returnContactPersonRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// Last field. From here on, the method only decides whether the section is in use.
		vo.setReturnPartContactPersonDefValue(returnContactPersonDefValueTxt.getText());


		// Any filled field, country rule or default country means the section is in use
		boolean noValue = false;
		// Despite its name, noValue becomes true as soon as one sign of input is found, and the
		// loop stops there. A TextField counts if its text is not blank. A Button counts only when
		// the VO already holds a non-blank country rule, and a ComboBox only when the VO holds a
		// default country code. Any other node type is skipped.
		for (Node n : returnGridPane.getChildren()) {
			if (n instanceof TextField) {
				String txt = ((TextField) n).getText();
				if (StringUtils.isNotBlank(txt)) {
					noValue = true;
					break;
				}
				continue;
			}
			// This test reads the country rule already set on the VO, so the loop must run after
			// the country block.
			if (n instanceof Button) {
				if (StringUtils.isNotBlank(vo.getReturnPartCountryRule())) {
					noValue = true;
					break;
				} else {
					continue;
				}
			}
			// This test also reads the default country code from the VO rather than from the box.
			if (n instanceof ComboBox) {
				if (StringUtils.isNotBlank(vo.getReturnPartCountryDefValue())) {
					noValue = true;
					break;
				} else {
					continue;
				}
			}
		}


		// An unused section yields null and skips validateGridValues, so it raises no
		// required-field messages. Any lines already appended to the shared message are kept.
		if (!noValue) {
			return null;
		}

		// Only a section in use must supply name, zip, city and country.
		validateGridValues(vo);

		return vo;
	}

	/**
	 * Each of name, zip, city and country needs a source or a default on the VO. This method reads
	 * the values stored on the VO rather than the field text, so only sources and defaults that
	 * were copied onto the VO count. When a pair fails, both of its controls are reddened, in
	 * addition to any red set by the format checks.
	 */
	private void validateGridValues(ReturnPartMappingVO vo) {
		// Example: with a blank name source and a blank name default, both isBlank tests pass, one
		// required-value line is appended, and both controls turn red.
		if (StringUtils.isBlank(vo.getReturnPartNamePos()) && StringUtils.isBlank(vo.getReturnPartNameDefValue())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			returnNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			returnNameDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// A blank zip default was stored as "", which isBlank treats as missing.
		if (StringUtils.isBlank(vo.getReturnPartZipPos()) && StringUtils.isBlank(vo.getReturnPartZipDefValue())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			returnZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			returnZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// The city default is stored unchecked, so any non-blank default text satisfies this
		// check.
		if (StringUtils.isBlank(vo.getReturnPartCityPos()) && StringUtils.isBlank(vo.getReturnPartCityDefValue())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			returnCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			returnCityDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Country is satisfied by a source or by a chosen default country; the country rules alone
		// are not enough.
		if (StringUtils.isBlank(vo.getReturnPartCountryPos()) && StringUtils.isBlank(vo.getReturnPartCountryDefValue())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageReturnPart")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			returnCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			// The combo box gets the same red-border style as the text fields.
			returnCountryBox.setStyle(MappingUtil.getRedBorderStyle());
		}
	}

	/**
	 * Loads a stored VO into the controls with one setText per field, in the same triples used
	 * when reading. Country rules go to rccc, and the default country is looked up as an enum
	 * entry. Nothing is validated here.
	 */
	public void setReturnPartMappingValues(ReturnPartMappingVO vo) {
		// No check or conversion is applied to the values written here.
		returnCustNrPosTxt.setText(vo.getReturnPartCustNrPos());
		returnCustNrRuleTxt.setText(vo.getReturnPartCustNrRule());
		returnCustNrDefValueTxt.setText(vo.getReturnPartCustNrDefValue());

		returnNamePosTxt.setText(vo.getReturnPartNamePos());
		returnNameRuleTxt.setText(vo.getReturnPartNameRule());
		returnNameDefValueTxt.setText(vo.getReturnPartNameDefValue());

		returnAddress1PosTxt.setText(vo.getReturnPartAddress1Pos());
		returnAddress1RuleTxt.setText(vo.getReturnPartAddress1Rule());
		returnAddress1DefValueTxt.setText(vo.getReturnPartAddress1DefValue());

		returnAddress2PosTxt.setText(vo.getReturnPartAddress2Pos());
		returnAddress2RuleTxt.setText(vo.getReturnPartAddress2Rule());
		returnAddress2DefValueTxt.setText(vo.getReturnPartAddress2DefValue());

		returnZipPosTxt.setText(vo.getReturnPartZipPos());
		returnZipRuleTxt.setText(vo.getReturnPartZipRule());
		returnZipDefValueTxt.setText(vo.getReturnPartZipDefValue());

		returnCityPosTxt.setText(vo.getReturnPartCityPos());
		returnCityRuleTxt.setText(vo.getReturnPartCityRule());
		returnCityDefValueTxt.setText(vo.getReturnPartCityDefValue());

		returnCountryPosTxt.setText(vo.getReturnPartCountryPos());
		// rccc receives the whole VO for the country rules; the country source text is set just
		// above.
		MappingController.instance.rccc.setReturnPartCountryRules(vo);

		// Maps the stored country code back to its enum entry with a linear search over
		// CountryUtil's list. The box is cleared first, so a null or unmatched code leaves it
		// empty.
		returnCountryBox.setValue(null);
		if (vo.getReturnPartCountryDefValue() != null) {
			CountryUtil cu = new CountryUtil();
			List<CountryEnum> countryList = cu.getCountryList();
			for (CountryEnum ce : countryList) {
				if (ce.getCountryCode().equals(vo.getReturnPartCountryDefValue())) {
					returnCountryBox.setValue(ce);
					break;
				}
			}
		}

		// The remaining triples are restored without checks, and any red borders from an earlier
		// validation are left as they are.
		returnEmailPosTxt.setText(vo.getReturnPartEmailPos());
		returnEmailRuleTxt.setText(vo.getReturnPartEmailRule());
		returnEmailDefValueTxt.setText(vo.getReturnPartEmailDefValue());

		returnMobilePosTxt.setText(vo.getReturnPartMobilePos());
		returnMobileRuleTxt.setText(vo.getReturnPartMobileRule());
		returnMobileDefValueTxt.setText(vo.getReturnPartMobileDefValue());

		returnPhonePosTxt.setText(vo.getReturnPartPhonePos());
		returnPhoneRuleTxt.setText(vo.getReturnPartPhoneRule());
		returnPhoneDefValueTxt.setText(vo.getReturnPartPhoneDefValue());

		returnContactPersonPosTxt.setText(vo.getReturnPartContactPersonPos());
		returnContactPersonRuleTxt.setText(vo.getReturnPartContactPersonRule());
		returnContactPersonDefValueTxt.setText(vo.getReturnPartContactPersonDefValue());
	}
}
