/*
 * Backs one service panel in the mapping screen, made of a position text field, a combo box of
 * OnOffServicesEnum defaults, and rule text that is held on MappingController.instance.rcOnOff
 * rather than here. setServiceSchenkerHeatValues loads a ServiceSchenker03HeatVO into those three
 * places. getServiceSchenkerHeatValues reads them back into a new VO and validates as it goes.
 * Validation never throws: it appends localized messages to the shared
 * MappingController.instance.mvu.msg buffer and gives offending controls a red border, so the
 * caller must check that buffer after collecting values.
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
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker03HeatVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenker03HeatGoods implements Initializable {

	/**
	 * Filled only by setComboBoxValues; a null value means no default was picked, which validation
	 * treats as missing input.
	 */
	@FXML private ComboBox<OnOffServicesEnum> comboBox;
	/**
	 * Passed with the grid to mgcu.clearRemoveServices when the panel is removed.
	 */
	@FXML public TitledPane schenker03TitledPane;
	@FXML public GridPane schenker03GridPane;
	@FXML private TextField servicePosTxt;
	
	/**
	 * Empty, because setup happens later through setComboBoxValues and
	 * setServiceSchenkerHeatValues.
	 */
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Clears before adding, so a repeat call replaces the choices instead of appending duplicates.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		boolean hasValue = false;
		if(MappingController.instance.rcOnOff.getSchenker03HeatGoodsRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker03HeatGoodsRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceSchenker03HeatGoods, hasValue, null);
		s.show();
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(schenker03GridPane, schenker03TitledPane);
	}
	
	/**
	 * Borders are cleared first so red marks from an earlier call don't linger on fields that are
	 * now valid. Example: text "12" with combo empty and no rule gives pos "12" and no message.
	 */
	public ServiceSchenker03HeatVO getServiceSchenkerHeatValues() {
		MappingController.instance.mgcu.clearBorder(schenker03GridPane);
		ServiceSchenker03HeatVO vo = new ServiceSchenker03HeatVO();
		
		// Must contain a value
		if(StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerHeatGoods")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());			
		}
		// Must have numeric value
		if(StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			// isDigits rejects signs, decimals and spaces, so "-1" or " 5" lands here and the
			// position stays unset on the VO.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerHeatGoods")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());					
		} else {
			// Also reached for blank text, so an empty field is copied as is.
			vo.setServiceSchenker03HeatPos(servicePosTxt.getText());
		}		
		// The rule comes from rcOnOff, not from a control here, and is stored as its toString text
		// only when non-blank.
		if(MappingController.instance.rcOnOff.getSchenker03HeatGoodsRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker03HeatGoodsRules().toString()))
			vo.setServiceSchenker03HeatRule(MappingController.instance.rcOnOff.getSchenker03HeatGoodsRules().toString());
		
		// If rules is entered without the source service
		if(StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenker03HeatRule())) {
			// If the default is also empty, this message is added after the earlier required-value
			// one.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerHeatGoods")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());			
		}
		
		if(comboBox.getValue() != null)
			vo.setServiceSchenker03HeatDefValue(comboBox.getValue());

		// Returned even when messages were added; a rejected position is then missing from the VO.
		return vo;
	} 

	public void setServiceSchenkerHeatValues(ServiceSchenker03HeatVO vo) {
		servicePosTxt.setText(vo.getServiceSchenker03HeatPos());
		// The whole VO goes to rcOnOff, where the getter and ruleAction later read the rule back.
		MappingController.instance.rcOnOff.setSchenker03HeatGoodsRules(vo);
		comboBox.setValue(vo.getServiceSchenker03HeatDefValue());
		
	}
	
}
