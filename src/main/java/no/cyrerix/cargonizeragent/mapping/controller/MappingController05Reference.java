/*
 * Turns the reference section of the mapping form into a ReferenceMappingVO, and fills the form
 * back from one. The getter handles the sender first and then the consignee, in the same way: it
 * checks that a rule has a position, validates the position, validates each rule piece and copies
 * the default value as typed. Nothing is thrown or returned as a status. Every failure gives the
 * field a red border, and some failures also add a bulleted line to the shared buffer
 * MappingController.instance.mvu.msg. The returned VO carries only values that passed. The getter
 * needs MappingController.instance to be set before it runs.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;

import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController05Reference implements Initializable {

	private final MappingUtil mu = new MappingUtil();
	/**
	 * Any position containing this sign counts as a combined source and is checked only by
	 * validatePlussSource, which skips the pattern and digit checks.
	 */
	private final String plus = "+";
	@FXML public TitledPane referenceTitledPane;
	@FXML public GridPane referenceGridPane;
	@FXML public TextField senderRefPosTxt, senderRefRuleTxt, senderRefDefValueTxt, consigneeRefPosTxt, consigneeRefRuleTxt,
	consigneeRefDefValueTxt, interchangeRefTxt;
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}
	/**
	 * Builds a new VO and validator on each call. Worked cases for a position: "12" has no plus
	 * sign, so if validatePattern rejects it, isDigits accepts it and it is stored. "1+2" goes to
	 * validatePlussSource. "A1", if validatePattern rejects it, also fails isDigits, so a message
	 * is added and nothing is stored. A blank position is never stored, and it is reported only
	 * when its rule field has text.
	 */
	public ReferenceMappingVO getReferenceMappingValues(){
		ReferenceMappingVO vo = new ReferenceMappingVO();
		MappingRuleValidator vmr = new MappingRuleValidator();
		// A rule typed next to a blank position is reported as a missing source. Blank includes
		// whitespace-only text, per StringUtils.isBlank. The position checks below then skip the
		// blank field.
		if (StringUtils.isBlank(senderRefPosTxt.getText()) && StringUtils.isNotBlank(senderRefRuleTxt.getText())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageSender")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.senderRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if (StringUtils.isNotBlank(senderRefPosTxt.getText())){
			if (senderRefPosTxt.getText().contains(this.plus)){
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageSender")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"));
				// The sender-reference label is passed to the validator together with the text. On
				// failure this method itself only sets the red border.
				if (vmr.validatePlussSource(s.toString(), senderRefPosTxt.getText())){
					vo.setSenderRefPos(senderRefPosTxt.getText());
				} else {
					senderRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else {
				// Text that the validator's pattern accepts is checked as a multi-source value.
				// Text the pattern does not match falls through to the digit check.
				if (vmr.validatePattern(senderRefPosTxt.getText())){
					StringBuilder s = new StringBuilder();
					s.append(MappingController.instance.mappingMsgLanguage.getString("MessageSender")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"));
					if (vmr.validateMultiSourceValues(s.toString(), senderRefPosTxt.getText())){
						vo.setSenderRefPos(senderRefPosTxt.getText());
					} else {
						senderRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else if (! NumberUtils.isDigits(senderRefPosTxt.getText())){
					senderRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
					MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageSender")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference")).append(MappingController.instance.mappingMsgLanguage.getString("MeassgeSOurceNotValidPlus"));
				} else {
					vo.setSenderRefPos(senderRefPosTxt.getText());
				}
			}
		}
		// Each piece returned by splitBySemicolon is validated on its own, but a valid piece
		// stores the whole field text, not the piece. The same text is stored once for each valid
		// piece. Any invalid piece turns the field red.
		if (StringUtils.isNotBlank(senderRefRuleTxt.getText())){
			mu.splitBySemicolon(senderRefRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageSender")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"));
				if (vmr.validateRule(s.toString(), rule)){
					vo.setSenderRefRule(senderRefRuleTxt.getText());
				} else {
					senderRefRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// The default value is copied without any check, even when blank.
		vo.setSenderRefDefValue(senderRefDefValueTxt.getText());
		// The consignee fields repeat the sender steps with consignee labels. Their messages join
		// the same buffer after the sender's.
		if (StringUtils.isBlank(consigneeRefPosTxt.getText()) && StringUtils.isNotBlank(consigneeRefRuleTxt.getText())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.consigneeRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if (StringUtils.isNotBlank(consigneeRefPosTxt.getText())){
			if (consigneeRefPosTxt.getText().contains(this.plus)){
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"));
				if (vmr.validatePlussSource(s.toString(), consigneeRefPosTxt.getText())){
					vo.setConsigneeRefPos(consigneeRefPosTxt.getText());
				} else {
					consigneeRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else {
				if (vmr.validatePattern(consigneeRefPosTxt.getText())){
					StringBuilder s = new StringBuilder();
					s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"));
					if (vmr.validateMultiSourceValues(s.toString(), consigneeRefPosTxt.getText())){
						vo.setConsigneeRefPos(consigneeRefPosTxt.getText());
					} else {
						consigneeRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
					}
				} else if (! NumberUtils.isDigits(consigneeRefPosTxt.getText())){
					consigneeRefPosTxt.setStyle(MappingUtil.getRedBorderStyle());
					MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNotValidNumberFormat"));
				} else {
					vo.setConsigneeRefPos(consigneeRefPosTxt.getText());
				}
			}
		}
		if (StringUtils.isNotBlank(consigneeRefRuleTxt.getText())){
			mu.splitBySemicolon(consigneeRefRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"));
				if (vmr.validateRule(s.toString(), rule)){
					vo.setConsigneeRefRule(consigneeRefRuleTxt.getText());
				} else {
					consigneeRefRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		vo.setConsigneeRefDefValue(consigneeRefDefValueTxt.getText());
		return vo;
	}
	/**
	 * A null VO leaves the form unchanged. Otherwise all six sender and consignee fields are
	 * overwritten.
	 */
	public void setReferenceMappingValues(ReferenceMappingVO vo){
		if (vo != null){
			this.senderRefPosTxt.setText(vo.getSenderRefPos());
			this.senderRefRuleTxt.setText(vo.getSenderRefRule());
			this.senderRefDefValueTxt.setText(vo.getSenderRefDefValue());
			this.consigneeRefPosTxt.setText(vo.getConsigneeRefPos());
			this.consigneeRefRuleTxt.setText(vo.getConsigneeRefRule());
			this.consigneeRefDefValueTxt.setText(vo.getConsigneeRefDefValue());
		}
	}
}
