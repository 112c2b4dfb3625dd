/*
 * Maps the notification section of the form, for a consignee and a carrier, to and from a
 * MessageMappingVO. The getter handles the consignee first and then the carrier. For each it
 * checks that a rule has a position, validates the position, validates each rule piece and copies
 * the default as typed. A position must either contain a plus sign and pass the combined-source
 * check, or consist of digits only; anything else is rejected. Failures mark the field red, some
 * also add bulleted lines to MappingController.instance.mvu.msg, and the VO keeps only values that
 * passed.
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
import no.cyrerix.cargonizeragent.mapping.vo.MessageMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController08Messages implements Initializable {

	private final MappingUtil mu = new MappingUtil();
	/**
	 * A position containing this sign is checked with validatePlussSource instead of the digit
	 * check.
	 */
	private final String plus = "+";
	@FXML public TitledPane messageTitledPane;
	@FXML public GridPane messageGridPane;
	@FXML  public TextField messageCarrierPosTxt, messageCarrierRuleTxt, messageCarrierDefValueTxt, messageConsigneePosTxt,
	messageConsigneeRuleTxt, messageConsigneeDefValueTxt;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}
	/**
	 * Worked cases for a position: "7" is stored directly, "7+9" is stored only if
	 * validatePlussSource accepts it, and "x7" gets a message and a red border. A blank position
	 * is never stored, and it is reported only when its rule text is present.
	 */
	public MessageMappingVO getMessageMappingValues(){
		MessageMappingVO vo = new MessageMappingVO();
		MappingRuleValidator vmr = new MappingRuleValidator();
		// Blank covers empty and whitespace-only text. A rule with no position is reported, and
		// the checks below still run and skip the blank field.
		if (StringUtils.isBlank(messageConsigneePosTxt.getText()) && StringUtils.isNotBlank(messageConsigneeRuleTxt.getText())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction")).append(MappingController.instance.mappingMsgLanguage.getString("MessageToConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.messageConsigneePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if (StringUtils.isNotBlank(messageConsigneePosTxt.getText())){
			if (messageConsigneePosTxt.getText().contains(this.plus)){
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageToConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction"));
				// The label and the text go to the validator. On failure this method only sets the
				// red border.
				if (vmr.validatePlussSource(s.toString(), messageConsigneePosTxt.getText())){
					vo.setMessageConsigneePos(messageConsigneePosTxt.getText());
				} else {
					messageConsigneePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (! NumberUtils.isDigits(messageConsigneePosTxt.getText())){
					messageConsigneePosTxt.setStyle(MappingUtil.getRedBorderStyle());
					MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageToConsignee")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction")).append(MappingController.instance.mappingMsgLanguage.getString("MeassgeSOurceNotValidPlus"));
			} else {
				vo.setMessageConsigneePos(messageConsigneePosTxt.getText());
			}
		}
		if (StringUtils.isNotBlank(messageConsigneeRuleTxt.getText())){
			// Every valid piece stores the whole rule field, not the piece. A single invalid piece
			// is enough to turn the field red.
			mu.splitBySemicolon(messageConsigneeRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction")).append(MappingController.instance.mappingMsgLanguage.getString("MessageToConsignee"));
				if (vmr.validateRule(s.toString(), rule)){
					vo.setMessageConsigneeRule(messageConsigneeRuleTxt.getText());
				} else {
					messageConsigneeRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		// Copied unchecked, blank included.
		vo.setMessageConsigneeDefValue(messageConsigneeDefValueTxt.getText());
		// The carrier fields repeat the consignee steps. Their messages join the same buffer after
		// the consignee's.
		if (StringUtils.isBlank(messageCarrierPosTxt.getText()) && StringUtils.isNotBlank(messageCarrierRuleTxt.getText())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction")).append(MappingController.instance.mappingMsgLanguage.getString("MessageToCarrier")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.messageCarrierPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if (StringUtils.isNotBlank(messageCarrierPosTxt.getText())){
			if (messageCarrierPosTxt.getText().contains(this.plus)){
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageToCarrier")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction"));
				if (vmr.validatePlussSource(s.toString(), messageCarrierPosTxt.getText())){
					vo.setMessageCarrierPos(messageCarrierPosTxt.getText());
				} else {
					messageCarrierPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			} else if (! NumberUtils.isDigits(messageCarrierPosTxt.getText())){
					messageCarrierPosTxt.setStyle(MappingUtil.getRedBorderStyle());
					MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageToCarrier")).append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction")).append(MappingController.instance.mappingMsgLanguage.getString("MeassgeSOurceNotValidPlus"));
			} else {
				vo.setMessageCarrierPos(messageCarrierPosTxt.getText());
			}
		}
		if (StringUtils.isNotBlank(messageCarrierRuleTxt.getText())){
			mu.splitBySemicolon(messageCarrierRuleTxt.getText()).stream().forEach(rule -> {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageNotitifaction")).append(MappingController.instance.mappingMsgLanguage.getString("MessageToCarrier"));
				if (vmr.validateRule(s.toString(), rule)){
					vo.setMessageCarrierRule(messageCarrierRuleTxt.getText());
				} else {
					messageCarrierRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		vo.setMessageCarrierDefValue(messageCarrierDefValueTxt.getText());
		return vo;
	}
	/**
	 * A null VO does nothing. Otherwise all six consignee and carrier fields are overwritten.
	 */
	public void setMessageMappingValues(MessageMappingVO vo){
		if (vo != null){
			this.messageConsigneePosTxt.setText(vo.getMessageConsigneePos());
			this.messageConsigneeRuleTxt.setText(vo.getMessageConsigneeRule());
			this.messageConsigneeDefValueTxt.setText(vo.getMessageConsigneeDefValue());
			this.messageCarrierPosTxt.setText(vo.getMessageCarrierPos());
			this.messageCarrierRuleTxt.setText(vo.getMessageCarrierRule());
			this.messageCarrierDefValueTxt.setText(vo.getMessageCarrierDefValue());
		}
	}
}
