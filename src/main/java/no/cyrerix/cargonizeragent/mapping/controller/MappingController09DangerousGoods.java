/*
 * Backs a form section where each dangerous-goods attribute has three inputs: a source position,
 * optional semicolon-separated rules and a default value. getDangerousGoodsMappingValues reads
 * those text fields group by group and copies accepted text into a DangerousGoodsMappingVO. For
 * each problem it appends a bullet line to the message buffer held by
 * MappingController.instance.mvu and gives the offending field a red border. After the per-field
 * checks it scans the grid pane and returns null when nothing was entered or a mandatory attribute
 * is missing. setDangerousGoodsValues goes the other way, filling every field from a stored value
 * object, and getDangerousGoodsMappingValues needs MappingController.instance with its mvu and
 * mappingMsgLanguage in place before it runs.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;

import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.DangerousGoodsMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController09DangerousGoods implements Initializable {
	//Utility class
	private final MappingUtil mu= new MappingUtil();

	@FXML			public TitledPane dangerousTitledPane;
	/**
	 * Grid holding the entry fields; its child list decides at the end of
	 * getDangerousGoodsMappingValues whether the section counts as filled in.
	 */
	@FXML
	public GridPane dangerousGoodsGridPane;
	/**
	 * Each attribute is a triple: Pos must be digits only, Rule holds semicolon-separated rules,
	 * and DefValue holds the fallback. The same layout repeats for all eleven attributes declared
	 * below.
	 */
	@FXML			public TextField dgUNnumberPosTxt;
	@FXML			public TextField dgUNnumberRuleTxt;
	@FXML			public TextField dgUNnumberDefValueTxt;
	@FXML			public TextField dgGrossWeightPosTxt;
	@FXML			public TextField dgGrossWeightRuleTxt;
	@FXML			public TextField dgGrossWeightDefValueTxt;
	@FXML			public TextField dgNetWeightPosTxt;
	@FXML			public TextField dgNetWeightRuleTxt;
	@FXML			public TextField dgNetWeightDefValueTxt;
	@FXML			public TextField dgHazardLabelPosTxt;
	@FXML			public TextField dgHazardLabelRuleTxt;
	@FXML			public TextField dgHazardLabelDefValueTxt;
	@FXML			public TextField dgPackingGroupPosTxt;
	@FXML			public TextField dgPackingGroupRuleTxt;
	@FXML			public TextField dgPackingGroupDefValueTxt;
	@FXML			public TextField dgTunnelCodePosTxt;
	@FXML			public TextField dgTunnelCodeRuleTxt;
	@FXML			public TextField dgTunnelCodeDefValueTxt;
	@FXML			public TextField dgTechnicalNamePosTxt;
	@FXML			public TextField dgTechnicalNameRuleTxt;
	@FXML			public TextField dgTechnicalNameDefValueTxt;
	@FXML			public TextField dgDescriptionPosTxt;
	@FXML			public TextField dgDescriptionRuleTxt;
	@FXML			public TextField dgDescriptionDefValueTxt;
	/**
	 * The last three triples drop the dg prefix, and poinstPosTxt keeps its spelling; they map to
	 * the DgPoints, DgsType and DgsNumbers properties of the value object.
	 */
	@FXML			public TextField poinstPosTxt;
	@FXML			public TextField pointsRuleTxt;
	@FXML			public TextField pointsDefValueTxt;
	@FXML			public TextField typePosTxt;
	@FXML			public TextField typeRuleTxt;
	@FXML			public TextField typeDefValueTxt;
	@FXML			public TextField numberPosTxt;
	@FXML			public TextField numberRuleTxt;
	@FXML			public TextField numberDefValueTxt;

	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
	}
	/*
	 * Validates the dangerous goods fields and collects them in a single mapping value object.
	 * Returns null if no field has a value or if mandatory fields are missing.
	 */
	public DangerousGoodsMappingVO getDangerousGoodsMappingValues() {
		// A new object on every call; only values that pass their checks are copied in, so a
		// rejected entry leaves the matching property unset.
		DangerousGoodsMappingVO vo = new DangerousGoodsMappingVO();
		// One validator serves all eleven rule fields in this call; validateRule receives a label
		// plus a single rule, and its boolean decides whether the rule text is kept.
		MappingRuleValidator vmr = new MappingRuleValidator();
		//UN number validation
		if(StringUtils.isBlank(dgUNnumberPosTxt.getText()) && StringUtils.isNotBlank(dgUNnumberRuleTxt.getText())) {
			// A rule without a source position is reported, but the rule block below still runs
			// and may store the rule. Each message is built as the line separator, a bullet
			// character, the section label, the field label and the message text, all appended to
			// the shared buffer.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageUnNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgUNnumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// isDigits accepts only a non-empty string of digit characters: "12" passes, while "1.5",
		// "-3" or " 12" fail. A blank position skips this check and falls to the else branch.
		if(StringUtils.isNotBlank(dgUNnumberPosTxt.getText()) && !NumberUtils.isDigits(dgUNnumberPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageUnNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgUNnumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Reached both for a valid number and for blank text, so an empty or whitespace-only
			// position is stored as typed; the mandatory check later treats such a value as blank.
			vo.setDgUNnumberPos(dgUNnumberPosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgUNnumberRuleTxt.getText())) {
			// Each piece returned by splitBySemicolon is validated on its own against the same
			// field label.
			List<String> rules = mu.splitBySemicolon(dgUNnumberRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				// Label handed to the validator: section name followed directly by field name,
				// with no separator added here.
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageUnNumber"));
				if(vmr.validateRule(s.toString(),rule)) {
					// Stores the whole field text rather than the single rule; with several
					// passing rules the same text is set again each time.
					vo.setDgUNnumberRule(dgUNnumberRuleTxt.getText());
				}else {
					// This method appends no message for a failed rule; it only marks the field.
					dgUNnumberRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Numeric attributes (UN number, gross weight, net weight, points and number) also need a
		// digits-only default. The other six store a non-blank default without this check.
		if(StringUtils.isNotBlank(dgUNnumberDefValueTxt.getText()) && !NumberUtils.isDigits(dgUNnumberDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageUnNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			dgUNnumberDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Blank defaults also reach this branch and are stored as typed.
			vo.setDgUNnumberDefValue(dgUNnumberDefValueTxt.getText());
		}
		//Dangerous Gross Weight validation
		if(StringUtils.isBlank(dgGrossWeightPosTxt.getText()) && StringUtils.isNotBlank(dgGrossWeightRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgGrossWeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(dgGrossWeightPosTxt.getText()) && !NumberUtils.isDigits(dgGrossWeightPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgGrossWeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Gross weight is not among the mandatory attributes, so a blank position together
			// with a blank default raises no error.
			vo.setDgGrossWeightPos(dgGrossWeightPosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgGrossWeightRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(dgGrossWeightRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgGrossWeightRule(dgGrossWeightRuleTxt.getText());
				}else {
					dgGrossWeightRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		if(StringUtils.isNotBlank(dgGrossWeightDefValueTxt.getText()) && !NumberUtils.isDigits(dgGrossWeightDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			dgGrossWeightDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			vo.setDgGrossWeightDefValue(dgGrossWeightDefValueTxt.getText());
		}
		//Dangerous net weight validation
		if(StringUtils.isBlank(dgNetWeightPosTxt.getText()) && StringUtils.isNotBlank(dgNetWeightRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageNetWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgNetWeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(dgNetWeightPosTxt.getText()) && !NumberUtils.isDigits(dgNetWeightPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageNetWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgNetWeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Net weight is mandatory; what is stored here, together with the default below, is
			// checked later by validateDeliveryGridValues.
			vo.setDgNetWeightPos(dgNetWeightPosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgNetWeightRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(dgNetWeightRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageNetWeight"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgNetWeightRule(dgNetWeightRuleTxt.getText());
				}else {
					dgNetWeightRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		if(StringUtils.isNotBlank(dgNetWeightDefValueTxt.getText()) && !NumberUtils.isDigits(dgNetWeightDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageNetWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			dgNetWeightDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			vo.setDgNetWeightDefValue(dgNetWeightDefValueTxt.getText());
		}
		//Dangerous hazard labels validation
		if(StringUtils.isBlank(dgHazardLabelPosTxt.getText()) && StringUtils.isNotBlank(dgHazardLabelRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageHazrdLabels")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgHazardLabelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// The hazard label position must be digits even though its default further down is free
		// text.
		if(StringUtils.isNotBlank(dgHazardLabelPosTxt.getText()) && !NumberUtils.isDigits(dgHazardLabelPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageHazrdLabels")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgHazardLabelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			vo.setDgHazardLabelPos(dgHazardLabelPosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgHazardLabelRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(dgHazardLabelRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageHazrdLabels"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgHazardLabelRule(dgHazardLabelRuleTxt.getText());
				}else {
					dgHazardLabelRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Hazard label defaults are free text: only non-blank text is copied, and a blank default
		// leaves the property unset.
		if(StringUtils.isNotBlank(dgHazardLabelDefValueTxt.getText())) {
			vo.setDgHazardLabelDefValue(dgHazardLabelDefValueTxt.getText());
		}
		//Dangerous packing group validation
		if(StringUtils.isBlank(dgPackingGroupPosTxt.getText()) && StringUtils.isNotBlank(dgPackingGroupRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessagePackagingGroup")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgPackingGroupPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(dgPackingGroupPosTxt.getText()) && !NumberUtils.isDigits(dgPackingGroupPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessagePackagingGroup")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgPackingGroupPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Packing group is not checked for mandatory values, so this position may stay empty
			// without an error.
			vo.setDgPackingGroupPos(dgPackingGroupPosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgPackingGroupRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(dgPackingGroupRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessagePackagingGroup"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgPackingGroupRule(dgPackingGroupRuleTxt.getText());
				}else {
					dgPackingGroupRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Free-text default, copied only when non-blank, like the hazard label default.
		if(StringUtils.isNotBlank(dgPackingGroupDefValueTxt.getText())) {
			vo.setDgPackingGroupDefValue(dgPackingGroupDefValueTxt.getText());
		}
		//Dangerous tunnel code validation
		if(StringUtils.isBlank(dgTunnelCodePosTxt.getText()) && StringUtils.isNotBlank(dgTunnelCodeRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageTunnelCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgTunnelCodePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(dgTunnelCodePosTxt.getText()) && !NumberUtils.isDigits(dgTunnelCodePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageTunnelCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgTunnelCodePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Tunnel code is mandatory: either this position or the default below must end up
			// non-blank in vo.
			vo.setDgTunnelCodePos(dgTunnelCodePosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgTunnelCodeRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(dgTunnelCodeRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageTunnelCode"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgTunnelCodeRule(dgTunnelCodeRuleTxt.getText());
				}else {
					dgTunnelCodeRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Example: tunnel position "" and default "" leave both properties blank, so the mandatory
		// check reports the tunnel code and marks both fields red.
		if(StringUtils.isNotBlank(dgTunnelCodeDefValueTxt.getText())) {
			vo.setDgTunnelCodeDefValue(dgTunnelCodeDefValueTxt.getText());
		}
		//Dangerous technical name validation
		if(StringUtils.isBlank(dgTechnicalNamePosTxt.getText()) && StringUtils.isNotBlank(dgTechnicalNameRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageTechnicalName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgTechnicalNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(dgTechnicalNamePosTxt.getText()) && !NumberUtils.isDigits(dgTechnicalNamePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageTechnicalName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgTechnicalNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Technical name is mandatory, and its position also has to be digits to be stored
			// here.
			vo.setDgTechnicalNamePos(dgTechnicalNamePosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgTechnicalNameRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(dgTechnicalNameRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageTechnicalName"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgTechnicalNameRule(dgTechnicalNameRuleTxt.getText());
				}else {
					dgTechnicalNameRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Free-text default; a non-blank value here is enough to satisfy the technical name
		// requirement on its own.
		if(StringUtils.isNotBlank(dgTechnicalNameDefValueTxt.getText())) {
			vo.setDgTechnicalNameDefValue(dgTechnicalNameDefValueTxt.getText());
		}
		//Dangerous description validation
		if(StringUtils.isBlank(dgDescriptionPosTxt.getText()) && StringUtils.isNotBlank(dgDescriptionRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDescription")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			dgDescriptionPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(dgDescriptionPosTxt.getText()) && !NumberUtils.isDigits(dgDescriptionPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDescription")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			dgDescriptionPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Description is optional; only the digit and rule checks apply to it.
			vo.setDgDescriptionPos(dgDescriptionPosTxt.getText());
		}
		if(StringUtils.isNotBlank(dgDescriptionRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(dgDescriptionRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageDescription"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgDescriptionRule(dgDescriptionRuleTxt.getText());
				}else {
					dgDescriptionRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Free-text default, copied only when non-blank.
		if(StringUtils.isNotBlank(dgDescriptionDefValueTxt.getText())) {
			vo.setDgDescriptionDefValue(dgDescriptionDefValueTxt.getText());
		}
		//Dangerous DGSpoints validation
		if(StringUtils.isBlank(poinstPosTxt.getText()) && StringUtils.isNotBlank(pointsRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSpoints")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			poinstPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(poinstPosTxt.getText()) && !NumberUtils.isDigits(poinstPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSpoints")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			poinstPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// poinstPosTxt feeds the points position property; the field name must match its fx:id
			// exactly as spelled.
			vo.setDgPointsPos(poinstPosTxt.getText());
		}
		if(StringUtils.isNotBlank(pointsRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(pointsRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSpoints"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgPointsRule(pointsRuleTxt.getText());
				}else {
					pointsRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Points default must be digits: "5" is stored, while "5a" is reported and left out of vo.
		if(StringUtils.isNotBlank(pointsDefValueTxt.getText()) && !NumberUtils.isDigits(pointsDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSpoints")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			pointsDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			vo.setDgPointsDefValue(pointsDefValueTxt.getText());
		}
		//Dangerous DGSType validation
		if(StringUtils.isBlank(typePosTxt.getText()) && StringUtils.isNotBlank(typeRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSType")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			typePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(typePosTxt.getText()) && !NumberUtils.isDigits(typePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSType")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			typePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Type position goes to the DgsType property, which uses a different prefix from the
			// dg fields.
			vo.setDgsTypePos(typePosTxt.getText());
		}
		if(StringUtils.isNotBlank(typeRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(typeRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSType"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgsTypeRule(typeRuleTxt.getText());
				}else {
					typeRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Free-text default, copied only when non-blank.
		if(StringUtils.isNotBlank(typeDefValueTxt.getText())) {
			vo.setDgsTypeDefValue(typeDefValueTxt.getText());
		}
		//Dangerous DGSnumber validation
		if(StringUtils.isBlank(numberPosTxt.getText()) && StringUtils.isNotBlank(numberRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			numberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(numberPosTxt.getText()) && !NumberUtils.isDigits(numberPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			numberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			// Position and rule for this attribute use the plural DgsNumbers properties, while the
			// default uses DgsNumberDefValue.
			vo.setDgsNumbersPos(numberPosTxt.getText());
		}
		if(StringUtils.isNotBlank(numberRuleTxt.getText())) {
			List<String> rules = mu.splitBySemicolon(numberRuleTxt.getText());
			for(String rule:rules) {
				StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
				append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSNumber"));
				if(vmr.validateRule(s.toString(),rule)) {
					vo.setDgsNumbersRule(numberRuleTxt.getText());
				}else {
					numberRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}
		// Number default must be digits, like the other numeric defaults.
		if(StringUtils.isNotBlank(numberDefValueTxt.getText()) && !NumberUtils.isDigits(numberDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageDGSNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			numberDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else {
			vo.setDgsNumberDefValue(numberDefValueTxt.getText());
		}
		// Set once any direct TextField child of the grid holds non-blank text, whether or not
		// that text passed the checks above.
		boolean values = false;
		// getChildren returns only direct children, so a TextField nested inside another container
		// of this grid would not count as entered data.
		for (Node node : this.dangerousGoodsGridPane.getChildren()) {
			if(node instanceof TextField){
				String txt = ((TextField)node).getText();
				if(StringUtils.isNotBlank(txt)) {
					values = true;
					// The mandatory check runs at the first non-blank field found. If it passes,
					// it repeats for each later non-blank field on the same vo and again passes
					// without appending anything. If it fails, vo becomes null and the loop stops,
					// so its messages are appended only once.
					if(!validateDeliveryGridValues(vo)) {
						// values is already true, so this null reaches the caller through the
						// final return.
						vo = null;
						break;
					}
				}
			}
		}
		//if no values entered return null
		if(!values) {
			// Reached only when no direct TextField child of the grid has text. A failed mandatory
			// check also returns null, so the return value alone does not tell the two cases
			// apart.
			return null;
		}
		
		// A non-null result can still come with earlier problems: digit and rule failures above
		// only add messages and leave the affected properties unset, so the message buffer, not
		// the return value, shows them.
		return vo;
	}
	
	//mandatory fields 
	private boolean validateDeliveryGridValues(DangerousGoodsMappingVO vo) {
		// Collects every failure instead of stopping at the first, so one pass reports all missing
		// mandatory attributes.
		boolean valid = true;
		// An attribute counts as present if either the stored position or the stored default is
		// non-blank. Example: position "" with default "1234" passes, because only one of the two
		// needs text.
		if(StringUtils.isBlank(vo.getDgUNnumberPos()) && StringUtils.isBlank(vo.getDgUNnumberDefValue())) {
			valid = false;
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageUnNumber")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			dgUNnumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			dgUNnumberDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// Checks the properties stored in vo, not the text fields, so a position rejected earlier
		// was never copied in and cannot satisfy this requirement.
		if(StringUtils.isBlank(vo.getDgTechnicalNamePos()) && StringUtils.isBlank(vo.getDgTechnicalNameDefValue())) {
			valid = false;
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageTechnicalName")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			dgTechnicalNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			dgTechnicalNameDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// Either a numeric source position or a literal default label is enough for the hazard
		// label.
		if(StringUtils.isBlank(vo.getDgHazardLabelPos()) && StringUtils.isBlank(vo.getDgHazardLabelDefValue())) {
			valid = false;
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageHazrdLabels")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			dgHazardLabelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			dgHazardLabelDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// For net weight both inputs had to pass the digits check to be stored, so a non-numeric
		// default never satisfies this.
		if(StringUtils.isBlank(vo.getDgNetWeightPos()) && StringUtils.isBlank(vo.getDgNetWeightDefValue())) {
			valid = false;
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageNetWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			dgNetWeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			dgNetWeightDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// The five mandatory checks run in this order, which is the order their messages appear in
		// the buffer.
		if(StringUtils.isBlank(vo.getDgTunnelCodePos()) && StringUtils.isBlank(vo.getDgTunnelCodeDefValue())) {
			valid = false;
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDangerousGoods")).
			append(MappingController.instance.mappingMsgLanguage.getString("MessageTunnelCode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			dgTunnelCodePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			dgTunnelCodeDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// False when at least one of the five mandatory attributes has neither a position nor a
		// default.
		return valid;
	}

	
	/*
	 * Update UI components with contents from the value object
	 */
	public void setDangerousGoodsValues(DangerousGoodsMappingVO vo) {
		// A null vo leaves every field as it is; otherwise all 33 fields are overwritten,
		// including those whose properties were never set in the value object.
		if(vo!=null) {
			// Values are shown as stored, without the digit or rule checks applied when reading
			// the form.
			dgUNnumberPosTxt.setText(vo.getDgUNnumberPos());
			dgUNnumberRuleTxt.setText(vo.getDgUNnumberRule());
			dgUNnumberDefValueTxt.setText(vo.getDgUNnumberDefValue());
			dgGrossWeightPosTxt.setText(vo.getDgGrossWeightPos());
			dgGrossWeightRuleTxt.setText(vo.getDgGrossWeightRule());
			dgGrossWeightDefValueTxt.setText(vo.getDgGrossWeightDefValue());
			dgNetWeightPosTxt.setText(vo.getDgNetWeightPos());
			dgNetWeightRuleTxt.setText(vo.getDgNetWeightRule());
			dgNetWeightDefValueTxt.setText(vo.getDgNetWeightDefValue());
			dgHazardLabelPosTxt.setText(vo.getDgHazardLabelPos());
			dgHazardLabelRuleTxt.setText(vo.getDgHazardLabelRule());
			dgHazardLabelDefValueTxt.setText(vo.getDgHazardLabelDefValue());
			dgPackingGroupPosTxt.setText(vo.getDgPackingGroupPos());
			dgPackingGroupRuleTxt.setText(vo.getDgPackingGroupRule());
			dgPackingGroupDefValueTxt.setText(vo.getDgPackingGroupDefValue());
			dgTunnelCodePosTxt.setText(vo.getDgTunnelCodePos());
			dgTunnelCodeRuleTxt.setText(vo.getDgTunnelCodeRule());
			dgTunnelCodeDefValueTxt.setText(vo.getDgTunnelCodeDefValue());
			dgTechnicalNamePosTxt.setText(vo.getDgTechnicalNamePos());
			dgTechnicalNameRuleTxt.setText(vo.getDgTechnicalNameRule());
			dgTechnicalNameDefValueTxt.setText(vo.getDgTechnicalNameDefValue());
			dgDescriptionPosTxt.setText(vo.getDgDescriptionPos());
			dgDescriptionRuleTxt.setText(vo.getDgDescriptionRule());
			dgDescriptionDefValueTxt.setText(vo.getDgDescriptionDefValue());
			// Mirrors the getter side: the points, type and number fields read the DgPoints,
			// DgsType and DgsNumbers properties, with getDgsNumberDefValue for the last default.
			poinstPosTxt.setText(vo.getDgPointsPos());
			pointsRuleTxt.setText(vo.getDgPointsRule());
			pointsDefValueTxt.setText(vo.getDgPointsDefValue());
			typePosTxt.setText(vo.getDgsTypePos());
			typeRuleTxt.setText(vo.getDgsTypeRule());
			typeDefValueTxt.setText(vo.getDgsTypeDefValue());
			numberPosTxt.setText(vo.getDgsNumbersPos());
			numberRuleTxt.setText(vo.getDgsNumbersRule());
			numberDefValueTxt.setText(vo.getDgsNumberDefValue());
		}
	}

}
