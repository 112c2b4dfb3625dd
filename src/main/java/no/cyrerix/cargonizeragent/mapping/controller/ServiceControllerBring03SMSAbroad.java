/*
 * Maps one service panel: the position field servicePos, an on/off default combo box and a rule
 * held by the shared rcOnOff. The setter copies a stored value object into those three places; the
 * getter validates them and builds a new object. Errors are added to the shared message buffer
 * mvu.msg and flagged with red borders rather than thrown, and ruleAction opens the shared rule
 * stage for ServiceBring03SMSAbroad.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring03SMSAbroadVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring03SMSAbroad implements Initializable {

	/**========================================
	 * SMS Abroad Mapping Controller
	 ===========================================*/

	//GUI variables
	@FXML public TitledPane serviceBring03TitledPane;
	/**
	 * Handed to mgcu both for border clearing and, together with the titled pane, for removal.
	 */
	@FXML public GridPane serviceBring03GridPane;

	//combo
	@FXML private ComboBox<OnOffServicesEnum> comboBox;

	//textfield
	@FXML private TextField servicePos;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}  

	/**
	 * Existing items are dropped first, so the list fully replaces the choices.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
	    comboBox.getItems().addAll(list);
	}

	@FXML private void ruleAction(ActionEvent event) {

		boolean hasValue = false;

		// hasValue is true only for a non-null holder whose string form is not blank; an object
		// printing as "" gives false.
		if(MappingController.instance.rcOnOff.getBring03SMSAbroadServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring03SMSAbroadServiceRules().toString())) hasValue = true;
		
		Stage s = MappingController.instance.getOnOffServiceStage();

		MappingController.instance.rcOnOff.openDialog(s,
				ServicesEnum.ServiceBring03SMSAbroad,
				hasValue,
				null);

		// Shown only after openDialog has set it up for this service.
		s.show();
	}

	@FXML private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceBring03GridPane, serviceBring03TitledPane);
	}

	/**
	 * Clears the grid's borders first, then runs the checks in order; all problems accumulate in
	 * mvu.msg and the object is returned regardless.
	 */
	public ServiceBring03SMSAbroadVO getServiceBring03SMSAbroadValues() {

		//clear border
		MappingController.instance.mgcu.clearBorder(serviceBring03GridPane);

		//valuebeans
		ServiceBring03SMSAbroadVO vo = new ServiceBring03SMSAbroadVO();

		//validate textfield(s)
		if(StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
			//if both textfield and combo box values are missing (empty)
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSAbroad") +  
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

			servicePos.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
			
		}

		// Only digit characters pass, so "07" is accepted and "7a" is reported and not stored.
		if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSAbroad") +  
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			// Taken for valid digits and for blank text alike, so a blank position is kept.
			vo.setBring03SMSAbroadPos(servicePos.getText());
		}

		//get rule if any
		if(MappingController.instance.rcOnOff.getBring03SMSAbroadServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring03SMSAbroadServiceRules().toString())) {
			vo.setBring03SMSAbroadRule(MappingController.instance.rcOnOff.getBring03SMSAbroadServiceRules().toString());
		}

		// Depends on the rule copied into vo just above; with a rule but no position the message
		// is added whatever the combo holds.
		if(StringUtils.isBlank(servicePos.getText()) && 
				StringUtils.isNotBlank(vo.getBring03SMSAbroadRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSAbroad")  + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		}

		//combo
		if(comboBox.getValue() != null) {
			vo.setBring03SMSAbroadDefValue(comboBox.getValue());
		}

		// Red borders and mvu.msg are the only failure signals; the return value looks the same
		// either way.
		return vo;
	}

	/**
	 * Expects a non-null vo; fills text, rule holder and combo in that order without clearing
	 * borders.
	 */
	public void setServiceBring03SMSAbroadValues(ServiceBring03SMSAbroadVO vo) {

		//textfield
		servicePos.setText(vo.getBring03SMSAbroadPos());

		//rules
		MappingController.instance.rcOnOff.setBring03SMSAbroadServiceRules(vo);

		//combo
		comboBox.setValue(vo.getBring03SMSAbroadDefValue());
	}
}
