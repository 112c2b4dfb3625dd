/*
 * Drives one service panel of the mapping form, with a digits-only source pos text field, an
 * on/off default in a combo box and a rule stored in the shared rcOnOff object reached through
 * MappingController.instance. setComboBoxValues must supply the combo choices,
 * setServicePostNordLogistics07LQDGValues restores saved settings, and
 * getServicePostNordLogistics07LQDGValues collects the panel into a value object. Failed checks do
 * not throw; they append localized, bulleted lines to the shared mvu.msg buffer and turn the
 * control's border red, and the object is still returned. Callers therefore decide validity from
 * that buffer.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics07LQDGVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics07LQDG  implements Initializable {

	@FXML
	private ComboBox<OnOffServicesEnum> hdComboBox;

	@FXML
	public TitledPane servicePostNordLogistics07TitledPane;
	@FXML
	public GridPane servicePostNordLogistics07GridPane;
	@FXML
	private TextField servicePosTxt;
	
	
	/**
	 * Empty, so no combo items exist until setComboBoxValues runs.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Existing items are removed first; calling this twice with the same list leaves one copy of
	 * each entry.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list){
		this.hdComboBox.getItems().clear();
		this.hdComboBox.getItems().addAll(list);		
	}	

	@FXML
	private void ruleAction(ActionEvent event){
		// Passed to openDialog to signal an existing rule, true only for a non-null rule object
		// whose text is non-blank.
		boolean hasValue = false;
		
		if(MappingController.instance.rcOnOff.getPostNordLogistics07LQDGRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics07LQDGRules().toString()))
			hasValue = true;
		
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics07LQDG, hasValue, null);
		s.show();
	}
	
	@FXML
	private void removeService(ActionEvent event){
		MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics07GridPane, servicePostNordLogistics07TitledPane);
	}
	
	/**
	 * Every outcome is reported through the shared buffer and red borders; borders are reset here
	 * before the checks run so only current problems stay marked.
	 */
	public ServicePostNordLogistics07LQDGVO getServicePostNordLogistics07LQDGValues(){
		MappingController.instance.mgcu.clearBorder(servicePostNordLogistics07GridPane);
		 ServicePostNordLogistics07LQDGVO vo = new ServicePostNordLogistics07LQDGVO();
		
		// Neither a pos nor a default selected is the one case that marks both controls.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && this.hdComboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLLQDG"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// Anything other than plain digits, such as "-3" or "4.5", is reported and left out of the
		// object; "007" passes and is stored as typed.
		if(StringUtils.isNotBlank(this.servicePosTxt.getText()) && !NumberUtils.isDigits(this.servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLLQDG"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else
			vo.setServicePostNordLogistics07LQDGPos(this.servicePosTxt.getText());
		
	
		// Only a non-blank rule text is copied, so the rule check below sees a blank value when no
		// rule exists.
		if(MappingController.instance.rcOnOff.getPostNordLogistics07LQDGRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics07LQDGRules().toString()))
			vo.setServicePostNordLogistics07LQDGRule(MappingController.instance.rcOnOff.getPostNordLogistics07LQDGRules().toString());
		
		
		// A rule needs a pos to read from; a default alone does not satisfy this check.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics07LQDGRule())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLLQDG"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		
		if(this.hdComboBox.getValue() != null)
			vo.setServicePostNordLogistics07LQDGDefValue(this.hdComboBox.getValue());
		
		return vo;
	}
	
	/**
	 * Sets the text field, hands the object to rcOnOff for the rule, then selects the stored
	 * default; a null argument throws NullPointerException.
	 */
	public void setServicePostNordLogistics07LQDGValues(ServicePostNordLogistics07LQDGVO vo){
		this.servicePosTxt.setText(vo.getServicePostNordLogistics07LQDGPos());
		MappingController.instance.rcOnOff.setPostNordLogistics07LQDGRules(vo);
		this.hdComboBox.setValue(vo.getServicePostNordLogistics07LQDGDefValue());
	}	
}
