/*
 * Backs one service panel of the mapping form, made of a digits-only source pos field, an on/off
 * default chosen in a combo box, and a rule held by the shared rcOnOff object on
 * MappingController.instance. The owner fills the combo box through setComboBoxValues and loads
 * saved settings with setServicePostNordLogistics06DWRValues.
 * getServicePostNordLogistics06DWRValues reads the panel back into a value object. Validation
 * never throws: each failed check appends a bulleted, localized line to the shared mvu.msg buffer
 * and gives the control a red border, and the object is returned either way, so the caller must
 * inspect that buffer.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics06DWRVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics06DWR implements Initializable {

	@FXML
	private ComboBox<OnOffServicesEnum> hdComboBox;

	@FXML
	public TitledPane servicePostNordLogistics06TitledPane;
	public GridPane servicePostNordLogistics06GridPane;
	@FXML
	private TextField servicePosTxt;
	
	
	/**
	 * Nothing is prepared at load time, so the combo box stays empty until setComboBoxValues is
	 * called.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Clears before adding, so a repeated call replaces the choices instead of appending
	 * duplicates.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list){
		this.hdComboBox.getItems().clear();
		this.hdComboBox.getItems().addAll(list);		
	}	

	@FXML
	private void ruleAction(ActionEvent event){
		// hasValue is true only when a rule object exists and its text is non-blank; the shared
		// stage is shown only after openDialog has been given it.
		boolean hasValue = false;
		
		if(MappingController.instance.rcOnOff.getPostNordLogistics06DWRRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics06DWRRules().toString()))
			hasValue = true;
		
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics06DWR, hasValue, null);
		s.show();
	}
	
	@FXML
	private void removeService(ActionEvent event){
		MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics06GridPane, servicePostNordLogistics06TitledPane);
	}
	
	/**
	 * Runs first, before any check below sets a red border, and writes nothing into the object for
	 * a failed pos, so a rejected pos stays unset.
	 */
	public ServicePostNordLogistics06DWRVO getServicePostNordLogistics06DWRValues(){
		MappingController.instance.mgcu.clearBorder(servicePostNordLogistics06GridPane);
		 ServicePostNordLogistics06DWRVO vo = new ServicePostNordLogistics06DWRVO();
		
		// At least one source is needed: a blank pos with no default selected reports the
		// required-value message and marks both controls.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && this.hdComboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDWR"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// Example: "12" is stored; "1a" or " 12" is reported and not stored; blank text fails the
		// first test and goes to the else branch, so it is stored unchanged.
		if(StringUtils.isNotBlank(this.servicePosTxt.getText()) && !NumberUtils.isDigits(this.servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDWR"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else
			vo.setServicePostNordLogistics06DWRPos(this.servicePosTxt.getText());
		
	
		if(MappingController.instance.rcOnOff.getPostNordLogistics06DWRRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics06DWRRules().toString()))
			vo.setServicePostNordLogistics06DWRRule(MappingController.instance.rcOnOff.getPostNordLogistics06DWRRules().toString());
		
		
		// A rule without a pos is reported even when a default is chosen; a blank pos, no default
		// and a rule together give two messages.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics06DWRRule())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDWR"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		
		if(this.hdComboBox.getValue() != null)
			vo.setServicePostNordLogistics06DWRDefValue(this.hdComboBox.getValue());
		
		return vo;
	}
	
	/**
	 * A null argument throws NullPointerException at the first line; the whole object, not just
	 * its rule text, is passed to rcOnOff.
	 */
	public void setServicePostNordLogistics06DWRValues(ServicePostNordLogistics06DWRVO vo){
		this.servicePosTxt.setText(vo.getServicePostNordLogistics06DWRPos());
		MappingController.instance.rcOnOff.setPostNordLogistics06DWRRules(vo);
		this.hdComboBox.setValue(vo.getServicePostNordLogistics06DWRDefValue());
	}		
}
