/*
 * Supports one service panel of the mapping form, pairing a digits-only source pos text field with
 * an on/off default combo box and a rule that lives in the shared rcOnOff object under
 * MappingController.instance. Choices arrive through setComboBoxValues, saved settings are shown
 * through setServicePostNordLogistics08NBTValues, and getServicePostNordLogistics08NBTValues turns
 * the panel back into a value object. No check throws: each problem appends a bulleted, localized
 * line to the shared mvu.msg buffer and colours the control's border red. The object comes back
 * regardless, so validity must be read from that buffer.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics08NBTVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics08NBT implements Initializable {

	@FXML
	private ComboBox<OnOffServicesEnum> hdComboBox;

	@FXML
	public TitledPane servicePostNordLogistics08TitledPane;
	@FXML
	public GridPane servicePostNordLogistics08GridPane;
	@FXML
	private TextField servicePosTxt;
	
	
	/**
	 * No setup runs here; the combo box gets its choices only from setComboBoxValues.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Replaces rather than extends the items, because the list is cleared before the new entries
	 * are added.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list){
		this.hdComboBox.getItems().clear();
		this.hdComboBox.getItems().addAll(list);		
	}	

	@FXML
	private void ruleAction(ActionEvent event){
		// Becomes true only when rcOnOff already holds a rule whose text is non-blank, which tells
		// openDialog that a rule exists.
		boolean hasValue = false;
		
		if(MappingController.instance.rcOnOff.getPostNordLogistics08NBTRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics08NBTRules().toString()))
			hasValue = true;
		
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics08NBT, hasValue, null);
		s.show();
	}
	
	@FXML
	private void removeService(ActionEvent event){
		MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics08GridPane, servicePostNordLogistics08TitledPane);
	}
	
	/**
	 * Builds the object step by step; checks append messages instead of stopping, so several
	 * messages can come from one call.
	 */
	public ServicePostNordLogistics08NBTVO getServicePostNordLogistics08NBTValues(){
		MappingController.instance.mgcu.clearBorder(servicePostNordLogistics08GridPane);
		 ServicePostNordLogistics08NBTVO vo = new ServicePostNordLogistics08NBTVO();
		
		// Example: empty pos and no combo selection gives the required-value message with both
		// controls outlined red.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && this.hdComboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBT"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// The pos is stored only when it is blank or all digits; "25" is kept, while "2 5" is
		// reported and not stored.
		if(StringUtils.isNotBlank(this.servicePosTxt.getText()) && !NumberUtils.isDigits(this.servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBT"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}else
			vo.setServicePostNordLogistics08NBTPos(this.servicePosTxt.getText());
		
	
		// The rule is stored as text, from the rule object's toString, and only when that text is
		// non-blank.
		if(MappingController.instance.rcOnOff.getPostNordLogistics08NBTRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics08NBTRules().toString()))
			vo.setServicePostNordLogistics08NBTRule(MappingController.instance.rcOnOff.getPostNordLogistics08NBTRules().toString());
		
		
		// A rule with an empty pos is reported here even if a default was picked, so with no
		// default and a rule both required-value and value-missing lines appear.
		if(StringUtils.isBlank(this.servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics08NBTRule())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
			.append("•")
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLNBT"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		
		// The default is copied only when one is selected, so an empty selection leaves that field
		// unset.
		if(this.hdComboBox.getValue() != null)
			vo.setServicePostNordLogistics08NBTDefValue(this.hdComboBox.getValue());
		
		return vo;
	}
	
	/**
	 * A null argument fails at once with NullPointerException; the full object goes to rcOnOff so
	 * it can restore the rule.
	 */
	public void setServicePostNordLogistics08NBTValues(ServicePostNordLogistics08NBTVO vo){
		this.servicePosTxt.setText(vo.getServicePostNordLogistics08NBTPos());
		MappingController.instance.rcOnOff.setPostNordLogistics08NBTRules(vo);
		this.hdComboBox.setValue(vo.getServicePostNordLogistics08NBTDefValue());
	}
}
