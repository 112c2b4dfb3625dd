/*
 * Manages one service panel in the mapping screen: a text field for the source position, a combo
 * box holding an OnOffServicesEnum default, and rule text that lives on
 * MappingController.instance.rcOnOff instead of in this class. setServiceSchenkerVolumeGoodsValues
 * copies a ServiceSchenker06VolumeGoodsVO into those three places.
 * getServiceSchenkerVolumeGoodsValues builds a new VO from them and checks them as it goes. Errors
 * never throw; they are appended as localized lines to the shared
 * MappingController.instance.mvu.msg buffer and shown as red borders, so the caller has to examine
 * that buffer afterwards.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker06VolumeGoodsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenker06VolumeGoods implements Initializable {

	/**
	 * Populated through setComboBoxValues; with nothing selected the panel has no default.
	 */
	@FXML private ComboBox<OnOffServicesEnum> comboBox;
	/**
	 * Passed alongside the grid to mgcu.clearRemoveServices on removal.
	 */
	@FXML public TitledPane schenker06TitledPane;
	@FXML public GridPane schenker06GridPane;
	@FXML private TextField servicePosTxt;
	
	/**
	 * Left empty; data is supplied afterwards by setComboBoxValues and
	 * setServiceSchenkerVolumeGoodsValues.
	 */
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Replaces rather than extends the items, so calling twice gives no duplicates.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		boolean hasValue = false;
		if(MappingController.instance.rcOnOff.getSchenker06VolumeGoodsRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker06VolumeGoodsRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceSchenker06VolumeGoods, hasValue, null);
		s.show();
	}
	
	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(schenker06GridPane, schenker06TitledPane);
	}
	
	public ServiceSchenker06VolumeGoodsVO getServiceSchenkerVolumeGoodsValues() {
		// Removing earlier red borders first keeps stale marks off corrected fields. Example: text
		// "8" with a rule and no default returns pos "8" plus that rule, with no messages.
		MappingController.instance.mgcu.clearBorder(schenker06GridPane);
		ServiceSchenker06VolumeGoodsVO vo = new ServiceSchenker06VolumeGoodsVO();

		// Must contain a value
		if(StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerVolumeGoods")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());			
		}
		// Must have numeric value
		if(StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			// Anything but plain digits fails here, such as "1e3", "-8" or " 8", and the position
			// is then left out of the VO.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerVolumeGoods")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());					
		} else {
			// Also taken for blank text, so an empty position still reaches the VO.
			vo.setServiceSchenker06VolumeGoodsPos(servicePosTxt.getText());
		}		
		// Rule text comes from rcOnOff and is stored only when its toString is non-blank.
		if(MappingController.instance.rcOnOff.getSchenker06VolumeGoodsRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker06VolumeGoodsRules().toString()))
			vo.setServiceSchenker06VolumeGoodsRule(MappingController.instance.rcOnOff.getSchenker06VolumeGoodsRules().toString());
		
		// If rules is entered without the source service
		if(StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenker06VolumeGoodsRule())) {
			// If no default was chosen either, this message comes on top of the required-value
			// one.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerVolumeGoods")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());			
		}
		
		if(comboBox.getValue() != null)
			vo.setServiceSchenker06VolumeGoodsDefValue(comboBox.getValue());

		// Returned even after errors were recorded; a rejected position just isn't in it.
		return vo;
	}
	
	public void setServiceSchenkerVolumeGoodsValues(ServiceSchenker06VolumeGoodsVO vo) {
		servicePosTxt.setText(vo.getServiceSchenker06VolumeGoodsPos());
		// The full VO goes to rcOnOff, which then holds the rule read by the getter and
		// ruleAction.
		MappingController.instance.rcOnOff.setSchenker06VolumeGoodsRules(vo);
		comboBox.setValue(vo.getServiceSchenker06VolumeGoodsDefValue());
	}
	
}
