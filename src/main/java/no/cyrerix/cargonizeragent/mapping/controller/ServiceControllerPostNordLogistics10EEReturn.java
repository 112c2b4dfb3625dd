/*
 * Handles one service panel of the mapping form: a source pos text field limited to digits, an
 * on/off default picked in a combo box, and a rule kept in the shared rcOnOff object on
 * MappingController.instance. setComboBoxValues loads the choices,
 * setServiceControllerPostNordLogistics10EEReturnValues shows saved settings, and
 * getServiceControllerPostNordLogistics10EEReturnValues reads the panel into a value object. Every
 * failed check appends a bulleted, localized line to the shared mvu.msg buffer and gives the
 * control a red border instead of throwing. The object is returned in every case, so the caller
 * judges success by that buffer.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics10EEReturnVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics10EEReturn implements Initializable {

	@FXML
	private ComboBox<OnOffServicesEnum> hdComboBox;

	@FXML
	public TitledPane servicePostNordLogistics10TitledPane;
	@FXML
	public GridPane servicePostNordLogistics10GridPane;
	@FXML
	private TextField servicePosTxt;
	
	
	/**
	 * Does nothing, so the combo box is empty until setComboBoxValues fills it.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Clearing first means each call leaves exactly the given list as the choices.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list){
		this.hdComboBox.getItems().clear();
		this.hdComboBox.getItems().addAll(list);		
	}	

	@FXML
	private void ruleAction(ActionEvent event){
		// Set only when a rule object exists and its toString is non-blank; the shared stage is
		// shown after openDialog prepares it.
		boolean hasValue = false;
		
		if(MappingController.instance.rcOnOff.getPostNordLogistics10EEReturnRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics10EEReturnRules().toString()))
			hasValue = true;
		
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics10EEReturn, hasValue, null);
		s.show();
	}
	
	@FXML
	private void removeService(ActionEvent event){
		MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics10GridPane, servicePostNordLogistics10TitledPane);
	}
	
	/**
	 * Previous red borders are cleared before the checks so a corrected field does not stay
	 * marked; messages accumulate in the shared buffer rather than stopping.
	 */
	public ServicePostNordLogistics10EEReturnVO getServiceControllerPostNordLogistics10EEReturnValues(){
		MappingController.instance.mgcu.clearBorder(servicePostNordLogistics10GridPane);
		 ServicePostNordLogistics10EEReturnVO vo = new ServicePostNordLogistics10EEReturnVO();
		
		// Fails only when both sources are missing, marking the text field and the combo box.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && this.hdComboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePLNEeReturn"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// Example: "30" passes and is stored, "3o" is reported and dropped; blank text reaches the
		// else branch and is stored unchanged.
		if(StringUtils.isNotBlank(this.servicePosTxt.getText()) && !NumberUtils.isDigits(this.servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePLNEeReturn"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else
			vo.setServicePostNordLogistics10EEReturnPos(this.servicePosTxt.getText());
		
	
		// A missing or blank rule leaves the rule unset, which keeps the next check silent.
		if(MappingController.instance.rcOnOff.getPostNordLogistics10EEReturnRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics10EEReturnRules().toString()))
			vo.setServicePostNordLogistics10EEReturnRule(MappingController.instance.rcOnOff.getPostNordLogistics10EEReturnRules().toString());
		
		
		// Checked after the rule is copied because it reads the rule from the object; a rule with
		// a blank pos is reported regardless of the default.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics10EEReturnRule())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePLNEeReturn"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		
		// Leaving the combo empty leaves the default unset.
		if(this.hdComboBox.getValue() != null)
			vo.setServicePostNordLogistics10EEReturnDefValue(this.hdComboBox.getValue());
		
		return vo;
	}
	
	/**
	 * Expects a non-null object, otherwise NullPointerException at the first line; rcOnOff
	 * receives the whole object to restore the rule.
	 */
	public void setServiceControllerPostNordLogistics10EEReturnValues(ServicePostNordLogistics10EEReturnVO vo){
		this.servicePosTxt.setText(vo.getServicePostNordLogistics10EEReturnPos());
		MappingController.instance.rcOnOff.setPostNordLogistics10EEReturnRules(vo);
		this.hdComboBox.setValue(vo.getServicePostNordLogistics10EEReturnDefValue());
	}
}
