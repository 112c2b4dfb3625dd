/*
 * Backs the insurance panel of the mapping form. It reads an amount source position, a
 * semicolon-separated amount rule, an amount default, a currency source position and a currency
 * default, checks them, and returns a ServicePostNordLogistics03InsuranceVO. It can also write a
 * stored VO back into the controls. A problem does not stop the read: each one appends a localized
 * line to MappingController.instance.mvu.msg and gives the control a red border, and the VO is
 * still returned with the fields that passed. The currency rule is not kept in this panel but in
 * MappingController.instance.rcsc, which the dialog opened by currencyRuleAction fills.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics03InsuranceVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics03Insurance implements Initializable {

	/**
	 * Used only by the amount-rule check in getServicePostNordLogistics03InsuranceValues, through
	 * splitBySemicolon, validateRule and validateMappingRuleNumberValue.
	 */
	private MappingUtil mu = new MappingUtil();
	private MappingRuleValidator vmr = new MappingRuleValidator();

	@FXML
	public TitledPane servicePostNordLogistics03TitledPane;
	@FXML
	public GridPane servicePostNordLogistics03GridPane;

	@FXML
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	@FXML
	private TextField servicePostnordIncuranceAmountPosTxt;
	@FXML
	private TextField servicePostnordIncuranceAmountRuleTxt;
	@FXML
	private TextField servicePostnordIncuranceAmountDefValueTxt;
	@FXML
	private TextField servicePostnordIncuranceCurrencyPosTxt;
	@FXML
	private ComboBox<CurrencyVO> currencyComboBox;

	/**
	 * Replaces the whole item list. It must run before
	 * setServicePostNordLogistics03InsuranceValues, which can only select a currency already
	 * present among the items.
	 */
	public void setCurrencyComboBox(final List<CurrencyVO> list) {
		currencyComboBox.getItems().clear();
		currencyComboBox.getItems().addAll(list);
	}

	@FXML
	private void currencyRuleAction(final ActionEvent event) {
		boolean hasValue = false;

		// A rule object whose toString is blank counts the same as no rule, so hasValue stays
		// false for it.
		if (MappingController.instance.rcsc.getServicePostNordLogistics03InsuranceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServicePostNordLogistics03InsuranceRules().toString())) {
			hasValue = true;
		}

		// openDialog receives the stage and the insurance service enum before show, so the stage
		// is set up for this service when it appears.
		final Stage s = MappingController.instance.getCurrencyStage();

		MappingController.instance.rcsc.openDialog(s, ServicesEnum.ServicePostNordLogistics03Insurance, hasValue);

		s.show();

	}

	@FXML
	private void removeService(final ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(this.servicePostNordLogistics03GridPane, this.servicePostNordLogistics03TitledPane);
	}

	/**
	 * Steps run in a fixed order: amount position, amount rule, amount default, currency position,
	 * currency rule, currency default. None returns early, so one call can add several message
	 * lines. clearBorder runs first so red borders from an earlier read do not linger. A field
	 * goes into the VO only if it passed its own format check, and a blank field passes that check
	 * as its raw text.
	 */
	public ServicePostNordLogistics03InsuranceVO getServicePostNordLogistics03InsuranceValues() {
		// Clear Form
		MappingController.instance.mgcu.clearBorder(this.servicePostNordLogistics03GridPane);

		// Get Form Values
		final ServicePostNordLogistics03InsuranceVO vo = new ServicePostNordLogistics03InsuranceVO();
		// ServicePostNordLogistics03IncuranceAmount
		if (StringUtils.isBlank(this.servicePostnordIncuranceAmountPosTxt.getText()) && StringUtils.isBlank(this.servicePostnordIncuranceAmountDefValueTxt.getText())) {
			// Neither a source position nor a default exists, so the amount would have no value at
			// all, and both fields are marked.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			this.servicePostnordIncuranceAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.servicePostnordIncuranceAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// NumberUtils.isDigits accepts plain digits only, so "12" is stored while "-1", "1.5" or "
		// 12" are reported and left out. Blank text skips the test and reaches the else branch.
		if (StringUtils.isNotBlank(this.servicePostnordIncuranceAmountPosTxt.getText()) && !NumberUtils.isDigits(this.servicePostnordIncuranceAmountPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.servicePostnordIncuranceAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		else {
			vo.setServicePostNordLogistics03IncuranceAmountPos(this.servicePostnordIncuranceAmountPosTxt.getText());
		}

		if (StringUtils.isNotBlank(this.servicePostnordIncuranceAmountRuleTxt.getText())) {
			// Each semicolon-separated piece is checked on its own, under a message prefix made of
			// the service and field titles. When a piece passes, the whole rule text, not the
			// piece, is stored. For "a;b" with both valid, the same full text is therefore set
			// twice. A piece that fails turns the field red but does not remove text stored by an
			// earlier piece.
			this.mu.splitBySemicolon(this.servicePostnordIncuranceAmountRuleTxt.getText()).stream().forEach(rule -> {

				final StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));
				// The number-value check runs only after validateRule accepts the piece.
				if (this.vmr.validateRule(s.toString(), rule)) {
					if (this.vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
						vo.setServicePostNordLogistics03IncuranceAmountRule(this.servicePostnordIncuranceAmountRuleTxt.getText());
					}
					else {
						this.servicePostnordIncuranceAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				}
				else {
					this.servicePostnordIncuranceAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}

			});

		}

		// print out if value was blank and rule was not blank
		if (StringUtils.isBlank(this.servicePostnordIncuranceAmountPosTxt.getText()) && StringUtils.isNotBlank(this.servicePostnordIncuranceAmountRuleTxt.getText())) {
			// Placed after the rule loop and runs even if the rule pieces were valid: a non-blank
			// rule with a blank amount position is reported as a missing source value.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

			this.servicePostnordIncuranceAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Default value
		if (StringUtils.isNotBlank(this.servicePostnordIncuranceAmountDefValueTxt.getText()) && !NumberUtils.isDigits(this.servicePostnordIncuranceAmountDefValueTxt.getText())) {
			// Same digit-only test as the position, applied to the default. For example "500" is
			// stored, while "500,00" is reported and not copied.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

			this.servicePostnordIncuranceAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		else {
			vo.setServicePostNordLogistics03IncuranceAmountDefValue(this.servicePostnordIncuranceAmountDefValueTxt.getText());
		}
		// end ServicePostNordLogistics03IncuranceAmount

		if (StringUtils.isBlank(this.servicePostnordIncuranceCurrencyPosTxt.getText()) && this.currencyComboBox.getValue() == null) {
			// The currency likewise needs either a source position or a combo selection.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

			this.servicePostnordIncuranceCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.currencyComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Same digit-only test as the amount position; blank text is copied as it is.
		if (StringUtils.isNotBlank(this.servicePostnordIncuranceCurrencyPosTxt.getText()) && !NumberUtils.isDigits(this.servicePostnordIncuranceCurrencyPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

			this.servicePostnordIncuranceCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		else {
			vo.setServicePostNordLogistics03IncuranceCurrencyPos(this.servicePostnordIncuranceCurrencyPosTxt.getText());
		}

		// The currency rule comes from rcsc, not from a text field, and its toString is stored
		// only when it is not blank.
		if (MappingController.instance.rcsc.getServicePostNordLogistics03InsuranceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServicePostNordLogistics03InsuranceRules().toString())) {
			vo.setServicePostNordLogistics03IncuranceCurrencyRule(MappingController.instance.rcsc.getServicePostNordLogistics03InsuranceRules().toString());
		}

		// print out if value was blank and rule was not blank
		if (StringUtils.isBlank(this.servicePostnordIncuranceCurrencyPosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics03IncuranceCurrencyRule())) {
			// This test reads the rule from the VO, so it must come after the copy just above.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

			this.servicePostnordIncuranceCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (this.currencyComboBox.getValue() != null) {
			// An item with a non-blank separator is rejected as a default and nothing is stored.
			// Otherwise the item's currency code string becomes the default.
			if (StringUtils.isNotBlank(this.currencyComboBox.getValue().getSeparator())) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLInsurance"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
			}
			else {
				vo.setServicePostNordLogistics03IncuranceCurrencyDefValue(this.currencyComboBox.getValue().getCurrency().getCurrencyCode());
			}

		}

		return vo;
	}

	/**
	 * A null vo leaves the panel as it is. The texts are set straight from the VO, and the
	 * currency rule is handed to rcsc, where currencyRuleAction and the next read look for it.
	 */
	public void setServicePostNordLogistics03InsuranceValues(final ServicePostNordLogistics03InsuranceVO vo) {
		if (vo != null) {

			// main rules
			this.servicePostnordIncuranceAmountPosTxt.setText(vo.getServicePostNordLogistics03IncuranceAmountPos());
			this.servicePostnordIncuranceAmountRuleTxt.setText(vo.getServicePostNordLogistics03IncuranceAmountRule());
			this.servicePostnordIncuranceAmountDefValueTxt.setText(vo.getServicePostNordLogistics03IncuranceAmountDefValue());
			this.servicePostnordIncuranceCurrencyPosTxt.setText(vo.getServicePostNordLogistics03IncuranceCurrencyPos());

			MappingController.instance.rcsc.setServicePostNordLogistics03InsuranceRules(vo);

			// Picks the first combo item with a blank separator whose currency code equals the
			// stored default. If none matches, for example because the items were not loaded yet,
			// the combo keeps its current selection.
			if (vo.getServicePostNordLogistics03IncuranceCurrencyDefValue() != null) {

				// check if this value, should match default value, so we can
				// check the combo box
				for (final CurrencyVO c : this.currencyComboBox.getItems()) {

					// The c != null test comes before getCurrency. Items with a separator are
					// never chosen, matching the way the read side rejects them.
					if (c != null && StringUtils.isBlank(c.getSeparator()) && c.getCurrency().getCurrencyCode().equals(vo.getServicePostNordLogistics03IncuranceCurrencyDefValue())) {
						this.currencyComboBox.setValue(c);
						break;
					}
				}
			}

		}
	}
}
