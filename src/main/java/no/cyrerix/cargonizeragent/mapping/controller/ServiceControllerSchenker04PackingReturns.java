/*
 * Drives one service panel of the mapping screen: a text field for the source position, a combo
 * box with an OnOffServicesEnum default, and rule text kept on MappingController.instance.rcOnOff
 * instead of in this class. setServiceSchenkerPackingReturnsValues spreads a
 * ServiceSchenker04PackingReturnsVO over those three places.
 * getServiceSchenkerPackingReturnsValues gathers them into a fresh VO while checking them.
 * Problems don't raise exceptions; they are appended as localized lines to the shared
 * MappingController.instance.mvu.msg buffer and marked with red borders, so callers must inspect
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker04PackingReturnsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenker04PackingReturns implements Initializable {

	/**
	 * Choices come only from setComboBoxValues; an unselected box counts as no default.
	 */
	@FXML private ComboBox<OnOffServicesEnum> comboBox;
	/**
	 * Handed together with the grid to mgcu.clearRemoveServices when the service is removed.
	 */
	@FXML public TitledPane schenker04TitledPane;
	@FXML public GridPane schenker04GridPane;
	@FXML private TextField servicePosTxt;
	
	/**
	 * No setup here; values arrive later through setComboBoxValues and
	 * setServiceSchenkerPackingReturnsValues.
	 */
	public void initialize(URL location, ResourceBundle resources) {
	}
	
	/**
	 * Clearing first makes repeated calls replace the list rather than grow it.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		boolean hasValue = false;
		if(MappingController.instance.rcOnOff.getSchenker04PackingReturnsRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker04PackingReturnsRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceSchenker04PackingReturns, hasValue, null);
		s.show();
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(schenker04GridPane, schenker04TitledPane);
	}
	
	/**
	 * Starts by clearing borders so old red marks vanish from fixed fields. Example: text "3" with
	 * default chosen and no rule yields a VO with pos "3", that default, and no messages.
	 */
	public ServiceSchenker04PackingReturnsVO getServiceSchenkerPackingReturnsValues() {
		MappingController.instance.mgcu.clearBorder(schenker04GridPane);
		ServiceSchenker04PackingReturnsVO vo = new ServiceSchenker04PackingReturnsVO();

		// Must contain a value
		if(StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerPackingReturns")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());			
		}
		// Must have numeric value
		if(StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			// Digits only: "2.5", "+4" and " 7" all fail isDigits, add this message and leave the
			// position off the VO.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerPackingReturns")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());					
		} else {
			// Runs for blank text too, so an empty field is still written into the VO.
			vo.setServiceSchenker04PackingReturnsPos(servicePosTxt.getText());
		}		
		// Rule text is read from rcOnOff and kept only if its toString is non-blank.
		if(MappingController.instance.rcOnOff.getSchenker04PackingReturnsRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker04PackingReturnsRules().toString()))
			vo.setServiceSchenker04PackingReturnsRule(MappingController.instance.rcOnOff.getSchenker04PackingReturnsRules().toString());
		
		// If rules is entered without the source service
		if(StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenker04PackingReturnsRule())) {
			// With no default either, this adds a second message after the required-value one.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerPackingReturns")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());			
		}
		
		if(comboBox.getValue() != null)
			vo.setServiceSchenker04PackingReturnsDefValue(comboBox.getValue());

		// The VO comes back even when messages were added, possibly without the rejected position.
		return vo;
	}
	
	public void setServiceSchenkerPackingReturnsValues(ServiceSchenker04PackingReturnsVO vo) {
		servicePosTxt.setText(vo.getServiceSchenker04PackingReturnsPos());
		// rcOnOff receives the whole VO and becomes the source the getter and ruleAction read the
		// rule from.
		MappingController.instance.rcOnOff.setSchenker04PackingReturnsRules(vo);
		comboBox.setValue(vo.getServiceSchenker04PackingReturnsDefValue());
	}
	
}
