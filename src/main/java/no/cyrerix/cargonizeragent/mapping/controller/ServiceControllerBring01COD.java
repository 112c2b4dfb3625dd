/*
 * Backs the JavaFX panel for the Bring01 COD service, which has four parts. Amount, account number
 * and kid each have a source position, a semicolon-separated rule text and a default. A fourth
 * on/off payment part keeps its rule in the shared rcOnOff object and takes its default from a
 * combo box. getBringCodValues reads every control into a ServiceBring01CodVO, appending localized
 * problems to the shared MappingController.instance.mvu.msg buffer and marking bad controls with a
 * red border. It never stops early, so all problems surface in one pass.
 * setServiceBring01CODValues fills the controls from a VO, and ruleAction opens the payment rule
 * dialog through rcOnOff.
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
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring01CodVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring01COD implements Initializable {

	/**
	 * Helpers used only by getBringCodValues: mu.splitBySemicolon breaks rule text into parts,
	 * vcp.validateInput prepares the amount default before its number check, and vmr checks each
	 * rule part.
	 */
	private final MappingUtil mu = new MappingUtil();
	private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
	private final MappingRuleValidator vmr = new MappingRuleValidator();

	@FXML
	public TitledPane serviceBring01TitledPane;
	@FXML
	public GridPane serviceBring01GridPane;
	@FXML
	private TextField serviceBringCodAmountPosTxt;
	@FXML
	private TextField serviceBringCodAmountRuleTxt;
	@FXML
	private TextField serviceBringCodAmountDefValueTxt;
	@FXML
	private TextField serviceBringCodAccountNrPosTxt;
	@FXML
	private TextField serviceBringCodAccountNrRuleTxt;
	@FXML
	private TextField serviceBringCodAccountNrDefValueTxt;
	@FXML
	private TextField serviceBringCodKidPosTxt;
	@FXML
	private TextField serviceBringCodKidRuleTxt;
	@FXML
	private TextField serviceBringCodKidDefValueTxt;
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;
	@FXML
	private TextField onoffPos;

	public void initialize(URL location, ResourceBundle resources) {

	}

	public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(onOffServicesEnumList);
		// OffSpecial is appended after the supplied entries, so this panel always offers it,
		// unlike the Best08 panel, which shows only the given list.
		comboBox.getItems().add(OnOffServicesEnum.OffSpecial);
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceBring01GridPane, serviceBring01TitledPane);
	}

	public ServiceBring01CodVO getBringCodValues() {

		// Runs before any check below sets a red border, so borders set in this pass are not
		// undone by it.
		MappingController.instance.mgcu.clearBorder(serviceBring01GridPane);

		ServiceBring01CodVO vo = new ServiceBring01CodVO();

		// Amount
		if (StringUtils.isBlank(serviceBringCodAmountPosTxt.getText())
				&& StringUtils.isBlank(serviceBringCodAmountDefValueTxt.getText())) {
			// Amount needs a position or a default; only when both are blank are both fields
			// marked.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			serviceBringCodAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			serviceBringCodAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(serviceBringCodAmountPosTxt.getText())
				&& !NumberUtils.isDigits(serviceBringCodAmountPosTxt.getText())) {
			// Position must be plain digits: "3" passes, while "3a" or "3.0" fails and is left out
			// of the VO. A blank position falls to the else and is stored as is, because the
			// required check above already covered it.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			serviceBringCodAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceBring01CodAmountPos(serviceBringCodAmountPosTxt.getText());
		}

		// Each semicolon-separated part must pass validateRule and then
		// validateMappingRuleNumberValue, both given the title-plus-amount label. A passing part
		// stores the whole, unsplit field text, and a failing part turns the field red. With "a;b"
		// where only "a" passes, the VO gets "a;b" and the field is still marked.
		if (StringUtils.isNotBlank(serviceBringCodAmountRuleTxt.getText())) {
			mu.splitBySemicolon(serviceBringCodAmountRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));
				if (vmr.validateRule(s.toString(), rule)) {
					if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
						vo.setServiceBring01CodAmountRule(serviceBringCodAmountRuleTxt.getText());
					} else {
						serviceBringCodAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					serviceBringCodAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// A rule given with a blank position is reported as a missing source value.
		if (StringUtils.isBlank(serviceBringCodAmountPosTxt.getText())
				&& StringUtils.isNotBlank(serviceBringCodAmountRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			serviceBringCodAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// The default must satisfy NumberUtils.isCreatable after vcp.validateInput. That check
		// accepts forms such as "12.5" or "-3" and rejects "abc". On success validateInput runs a
		// second time on the raw text, and that result is stored, not the raw text.
		if (StringUtils.isNotBlank(serviceBringCodAmountDefValueTxt.getText())) {
			String serviceBringCodAmountDef = vcp.validateInput(serviceBringCodAmountDefValueTxt.getText());
			if (!NumberUtils.isCreatable(serviceBringCodAmountDef)) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
						.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
						.append(MappingController.instance.mappingMsgLanguage
								.getString("MessageDefaultValueNumberOnly"));
				serviceBringCodAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				String validatedValue = vcp.validateInput(serviceBringCodAmountDefValueTxt.getText());
				vo.setServiceBring01CodAmountDefValue(validatedValue);
			}
		}

		// Account nr
		if (StringUtils.isBlank(serviceBringCodAccountNrPosTxt.getText())
				&& StringUtils.isBlank(serviceBringCodAccountNrDefValueTxt.getText())) {
			// Account number follows the amount pattern: a position or a default is required, and
			// the position must be plain digits.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			serviceBringCodAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			serviceBringCodAccountNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(serviceBringCodAccountNrPosTxt.getText())
				&& !NumberUtils.isDigits(serviceBringCodAccountNrPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			serviceBringCodAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceBring01CodAccountNrPos(serviceBringCodAccountNrPosTxt.getText());
		}

		// Rule parts here pass through validateRule only, with no numeric-value check, unlike
		// amount and kid. A passing part again stores the whole field text.
		if (StringUtils.isNotBlank(serviceBringCodAccountNrRuleTxt.getText())) {
			mu.splitBySemicolon(serviceBringCodAccountNrRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
						.append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"));
				if (vmr.validateRule(s.toString(), rule)) {
					vo.setServiceBring01CodAccountNrRule(serviceBringCodAccountNrRuleTxt.getText());
				} else {
					serviceBringCodAccountNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		if (StringUtils.isBlank(serviceBringCodAccountNrPosTxt.getText())
				&& StringUtils.isNotBlank(serviceBringCodAccountNrRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			serviceBringCodAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(serviceBringCodAccountNrDefValueTxt.getText())
				&& !NumberUtils.isDigits(serviceBringCodAccountNrDefValueTxt.getText())) {
			// The default must be plain digits: "12345" passes, while "1234 5" or "12.34" fails.
			// Blank input takes the else branch and is stored as is.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			serviceBringCodAccountNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceBring01CodAccountNrDefValue(serviceBringCodAccountNrDefValueTxt.getText());
		}

		// Kid
		if (StringUtils.isBlank(serviceBringCodKidPosTxt.getText())
				&& StringUtils.isNotBlank(serviceBringCodKidRuleTxt.getText())) {
			// Kid has no position-or-default requirement, so a fully empty kid section passes. A
			// rule without a position is reported, under the literal label kid rather than a
			// resource string.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append("kid")
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			serviceBringCodKidPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(serviceBringCodKidPosTxt.getText())
				&& !NumberUtils.isDigits(serviceBringCodKidPosTxt.getText())) {
			// Same digits-only position rule as amount: "7" passes, "7x" fails and is left out of
			// the VO.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append("kid").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			serviceBringCodKidPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceBring01CodKidPos(serviceBringCodKidPosTxt.getText());
		}

		if (StringUtils.isNotBlank(serviceBringCodKidRuleTxt.getText())) {
			// Kid rule parts get both validator checks, as for amount, and a passing part stores
			// the whole field text.
			mu.splitBySemicolon(serviceBringCodKidRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD")).append("kid");
				if (vmr.validateRule(s.toString(), rule)) {
					if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
						vo.setServiceBring01CodKidRule(serviceBringCodKidRuleTxt.getText());
					} else {
						serviceBringCodKidRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else {
					serviceBringCodKidRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		if (StringUtils.isBlank(serviceBringCodKidPosTxt.getText())
				&& StringUtils.isNotBlank(serviceBringCodKidRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append("kid")
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			serviceBringCodKidPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if (StringUtils.isNotBlank(serviceBringCodKidDefValueTxt.getText())
				&& !NumberUtils.isDigits(serviceBringCodKidDefValueTxt.getText())) {
			// The kid default must be plain digits, stricter than the amount default, which also
			// takes decimals through isCreatable.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append("kid").append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			serviceBringCodKidDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceBring01CodKidDefValue(serviceBringCodKidDefValueTxt.getText());
		}

		// The on/off payment part needs a position text or a combo choice, mirroring the Best08
		// panel.
		if (StringUtils.isBlank(onoffPos.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			onoffPos.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}

		// The payment position must be plain digits; a blank one is stored as is.
		if (StringUtils.isNotBlank(onoffPos.getText()) && !NumberUtils.isDigits(onoffPos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			onoffPos.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceBring01CodpaymentPos(onoffPos.getText());
		}
		// The rule comes from rcOnOff rather than a control here and is kept only when its text is
		// non-blank. The next check reads it back from the VO, so a blank rule never triggers the
		// missing-position message.
		if (MappingController.instance.rcOnOff.getBring01CODServiceRules() != null
				&& StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring01CODServiceRules().toString())) {
			vo.setServiceBring01CodpaymentRule(MappingController.instance.rcOnOff.getBring01CODServiceRules().toString());
		}
		if (StringUtils.isBlank(onoffPos.getText()) && StringUtils.isNotBlank(vo.getServiceBring01CodpaymentRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringCOD"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			onoffPos.setStyle(MappingUtil.getRedBorderStyle());
		}
		// A null combo choice leaves the payment default unset in the VO.
		if (comboBox.getValue() != null) {
			vo.setServiceBring01CodpaymentDefValue(comboBox.getValue());
		}

		// Returned whether or not messages were appended; validity shows only through mvu.msg and
		// the red borders.
		return vo;

	}

	/**
	 * A null VO leaves every control untouched. Otherwise each field is overwritten with whatever
	 * the VO holds, null included, and the VO is passed to rcOnOff, which holds the payment rule.
	 */
	public void setServiceBring01CODValues(ServiceBring01CodVO vo) {
		if (vo != null) {
			serviceBringCodAmountPosTxt.setText(vo.getServiceBring01CodAmountPos());
			serviceBringCodAmountRuleTxt.setText(vo.getServiceBring01CodAmountRule());
			serviceBringCodAmountDefValueTxt.setText(vo.getServiceBring01CodAmountDefValue());
			serviceBringCodAccountNrPosTxt.setText(vo.getServiceBring01CodAccountNrPos());
			serviceBringCodAccountNrRuleTxt.setText(vo.getServiceBring01CodAccountNrRule());
			serviceBringCodAccountNrDefValueTxt.setText(vo.getServiceBring01CodAccountNrDefValue());
			serviceBringCodKidPosTxt.setText(vo.getServiceBring01CodKidPos());
			serviceBringCodKidRuleTxt.setText(vo.getServiceBring01CodKidRule());
			serviceBringCodKidDefValueTxt.setText(vo.getServiceBring01CodKidDefValue());
			onoffPos.setText(vo.getServiceBring01CodpaymentPos());
			MappingController.instance.rcOnOff.setBring01CODServiceRules(vo);
			comboBox.setValue(vo.getServiceBring01CodpaymentDefValue());
		}
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		// hasValue tells openDialog whether rcOnOff already holds a non-blank payment rule. The
		// shared stage is handed to openDialog before it is shown.
		boolean hasValue = false;
		if(MappingController.instance.rcOnOff.getBring01CODServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring01CODServiceRules().toString())) {
			hasValue = true;
		}
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring01COD, hasValue, null);
		s.show();
	}

}
