/*
 * Backs the FXML pane for an insurance service mapping with two parts: an amount and a currency.
 * The amount has a source position, semicolon-separated rules typed into a field, and a numeric
 * default. The currency has a source position, rules kept by the shared rcsc dialog controller,
 * and a default picked from a currency combo box. getServiceDHL02InsuranceValues validates both
 * parts and adds bullet-prefixed, localized messages to the shared mvu.msg buffer. It red-borders
 * bad fields and returns a VO holding only what passed. setServiceDHL02InsuranceValues restores a
 * saved VO, and setCurrencyComboBox must run first so a saved currency can be matched.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL02InsuranceVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHL02Insurance implements Initializable {

	/**
	 * Used on the amount default before the number check and again to produce the stored value.
	 */
	private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
	private final MappingUtil mu = new MappingUtil();
	/**
	 * Checks each amount rule for form and for a numeric value.
	 */
	private final MappingRuleValidator vmr = new MappingRuleValidator();

	@FXML
	public TitledPane serviceDHL02TitledPane;
	@FXML
	public GridPane serviceDHL02GridPane;
	@FXML
	private ComboBox<CurrencyVO> currencyComboBox;
	@FXML
	private TextField serviceDHLIncuranceAmountPosTxt;
	@FXML
	private TextField serviceDHLIncuranceAmountRuleTxt;
	@FXML
	private TextField serviceDHLIncuranceAmountDefValueTxt;
	@FXML
	private TextField serviceDHLIncuranceCurrencyPosTxt;

	public ServiceControllerDHL02Insurance() {}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Set values to combo box
	 */
	public void setCurrencyComboBox() {
		CurrencyUtil cu = new CurrencyUtil();
		// Each call appends the whole list again, so this is meant to run once per pane.
		currencyComboBox.getItems().addAll(cu.getDHLExpressCurrency());
		// A null entry at index 0 lets the user choose no currency default.
		currencyComboBox.getItems().add(0, null);
	}

	@FXML
	private void currencyRuleAction(ActionEvent event) {
		// hasValue is true only when the stored currency rules are non-null and render as
		// non-blank text; it tells the dialog whether rules already exist.
		boolean hasValue = false;
		if (MappingController.instance.rcsc.getServiceDHL02InsuranceRules() != null
				&& StringUtils.isNotBlank(MappingController.instance.rcsc.getServiceDHL02InsuranceRules().toString())) {
			hasValue = true;
		}
		Stage s = MappingController.instance.getCurrencyStage();
		// The currency stage is shared, so the dialog is loaded for this service before show.
		MappingController.instance.rcsc.openDialog(s, ServicesEnum.ServiceDHL02Insurance, hasValue);
		s.show();
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceDHL02GridPane, serviceDHL02TitledPane);
	}

	/**
	 * Validate and return values for service Insurance
	 *
	 * @return
	 */
	public ServiceDHL02InsuranceVO getServiceDHL02InsuranceValues() {
        // Borders from an earlier pass are cleared first, so only this pass's errors stay red.
        MappingController.instance.mgcu.clearBorder(serviceDHL02GridPane);
		ServiceDHL02InsuranceVO vo = new ServiceDHL02InsuranceVO();
		// For the amount, a source position or a default value is required; the messages name the
		// part through the "MessageAmount" text.
		if (StringUtils.isBlank(serviceDHLIncuranceAmountPosTxt.getText()) && StringUtils.isBlank(serviceDHLIncuranceAmountDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			serviceDHLIncuranceAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			serviceDHLIncuranceAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// isDigits accepts "7" but rejects "7.5" or "-1"; a rejected position is not stored, while
		// blank text passes to the else branch.
		if (StringUtils.isNotBlank(serviceDHLIncuranceAmountPosTxt.getText()) && !NumberUtils.isDigits(serviceDHLIncuranceAmountPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			serviceDHLIncuranceAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceDHL02InsuranceAmountPos(serviceDHLIncuranceAmountPosTxt.getText());
		}
		if (StringUtils.isNotBlank(serviceDHLIncuranceAmountRuleTxt.getText())) {
			// Each rule is validated alone with a label naming this field. The setter always
			// receives the whole field text, not the single rule. That text is stored as soon as
			// any rule passes both checks, and each failing rule red-borders the field.
			mu.splitBySemicolon(serviceDHLIncuranceAmountRuleTxt.getText()).stream().forEach((rule) -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));
				if (vmr.validateRule(s.toString(), rule)) {
					if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
						vo.setServiceDHL02InsuranceAmountRule(serviceDHLIncuranceAmountRuleTxt.getText());
					} else {
						serviceDHLIncuranceAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					serviceDHLIncuranceAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// Rules need a source position to apply to, so rule text with a blank position is an
		// error.
		if (StringUtils.isBlank(serviceDHLIncuranceAmountPosTxt.getText())
				&& StringUtils.isNotBlank(serviceDHLIncuranceAmountRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			serviceDHLIncuranceAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if (StringUtils.isNotBlank(serviceDHLIncuranceAmountDefValueTxt.getText())) {
			// The input passes through vcp.validateInput before isCreatable, which accepts forms
			// such as "12.5" or "1e3" and rejects "abc".
			String serviceDHLIncuranceAmountDef = vcp.validateInput(serviceDHLIncuranceAmountDefValueTxt.getText());
			if (!NumberUtils.isCreatable(serviceDHLIncuranceAmountDef)) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
						.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
				serviceDHLIncuranceAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				// The stored default comes from a second validateInput call on the original text,
				// not from the field text as typed.
				String validatedValue = vcp.validateInput(serviceDHLIncuranceAmountDefValueTxt.getText());
				vo.setServiceDHL02InsuranceAmountDefValue(validatedValue);
			}
		}
		// The same source-or-default rule applies to the currency, where a default means a
		// non-null combo selection.
		if (StringUtils.isBlank(serviceDHLIncuranceCurrencyPosTxt.getText()) && currencyComboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			serviceDHLIncuranceCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			currencyComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		// A currency position must be plain digits, checked the same way as the amount position.
		if (StringUtils.isNotBlank(serviceDHLIncuranceCurrencyPosTxt.getText()) && !NumberUtils.isDigits(serviceDHLIncuranceCurrencyPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance")).append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			serviceDHLIncuranceCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceDHL02InsuranceCurrencyPos(serviceDHLIncuranceCurrencyPosTxt.getText());
		}
		// Currency rules come from the dialog controller, unlike the amount rules, which are read
		// from a text field.
		if (MappingController.instance.rcsc.getServiceDHL02InsuranceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcsc.getServiceDHL02InsuranceRules().toString())) {
			vo.setServiceDHL02InsuranceCurrencyRule(MappingController.instance.rcsc.getServiceDHL02InsuranceRules().toString());
		}
		// Runs after the currency rule is copied into vo because it reads it from there.
		if (StringUtils.isBlank(serviceDHLIncuranceCurrencyPosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceDHL02InsuranceCurrencyRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			serviceDHLIncuranceCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if (currencyComboBox.getValue() != null) {
			/*
			** Don't allow separator selection
			 */
			if (StringUtils.isNotBlank(currencyComboBox.getValue().getSeparator())) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
						.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLInsurance"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
			} else {
				// Only the currency code is stored, and it is matched against the list again when
				// values are restored.
				vo.setServiceDHL02InsuranceCurrencyDefValue(currencyComboBox.getValue().getCurrency().getCurrencyCode());
			}
		}
		return vo;
	}

	/**
	 * Set values back to gui
	 *
	 * @param vo
	 */
	public void setServiceDHL02InsuranceValues(ServiceDHL02InsuranceVO vo) {
		// A null vo leaves every field unchanged.
		if (vo != null) {
			serviceDHLIncuranceAmountPosTxt.setText(vo.getServiceDHL02InsuranceAmountPos());
			serviceDHLIncuranceAmountRuleTxt.setText(vo.getServiceDHL02InsuranceAmountRule());
			serviceDHLIncuranceAmountDefValueTxt.setText(vo.getServiceDHL02InsuranceAmountDefValue());
			serviceDHLIncuranceCurrencyPosTxt.setText(vo.getServiceDHL02InsuranceCurrencyPos());
			// Amount rules go straight back into their text field, while currency rules are handed
			// to the dialog controller.
			MappingController.instance.rcsc.setServiceDHL02InsuranceRules(vo);
			if (vo.getServiceDHL02InsuranceCurrencyDefValue() != null) {
				// Matches by currency code and skips the null first entry and any entry with a
				// separator. If the list is empty or nothing matches, the selection is left as it
				// was.
				for (CurrencyVO c : currencyComboBox.getItems()) {
					// the list starts with an empty (null) entry
					if (c != null && StringUtils.isBlank(c.getSeparator()) && c.getCurrency().getCurrencyCode().equals(vo.getServiceDHL02InsuranceCurrencyDefValue())) {
						currencyComboBox.setValue(c);
						break;
					}
				}
			}
		}
	}
}
