/*
 * Controls one service panel in the mapping view, made of a numeric position field, an on/off
 * default combo and a rule stored in rcOnOff on the shared MappingController.instance. Saved data
 * enters through setServiceBring04SMSCargoValues and leaves as a new value object from
 * getServiceBring04SMSCargoValues, which reports problems by appending to mvu.msg and painting red
 * borders. The rule itself is edited in the shared on/off stage opened by ruleAction.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring04SMSCargoVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring04SMSCargo implements Initializable {

	/**========================================
	 * SMS Cargo Mapping Controller
	 ===========================================*/

	//GUI variables
	@FXML public TitledPane serviceBring04TitledPane;
	@FXML public GridPane serviceBring04GridPane;

	//combo
	@FXML private ComboBox<OnOffServicesEnum> comboBox;

	//textfield
	@FXML private TextField servicePos;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}  

	/**
	 * Clears before adding, so calling it again leaves only the new list.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
	    comboBox.getItems().addAll(list);
	}

	@FXML private void ruleAction(ActionEvent event) {

		boolean hasValue = false;

		// Blank or missing rules leave hasValue false before the dialog opens.
		if(MappingController.instance.rcOnOff.getBring04SMSCargoServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring04SMSCargoServiceRules().toString())) hasValue = true;

		Stage s = MappingController.instance.getOnOffServiceStage();

		MappingController.instance.rcOnOff.openDialog(s,
				ServicesEnum.ServiceBring04SMSCargo,
				hasValue,
				null);

		s.show();
	}

	@FXML private void removeService(ActionEvent event) {
		// Removal is left to mgcu, given both the grid and its titled pane.
		MappingController.instance.mgcu.clearRemoveServices(serviceBring04GridPane, serviceBring04TitledPane); 
	}

	/**
	 * Starts from cleared grid borders and a new value object; each failed check appends one line
	 * to mvu.msg, so one call can add two, e.g. blank text, no default and a rule present.
	 */
	public ServiceBring04SMSCargoVO getServiceBring04SMSCargoValues() {

		//clear border
		MappingController.instance.mgcu.clearBorder(serviceBring04GridPane);

		//valuebeans
		ServiceBring04SMSCargoVO vo = new ServiceBring04SMSCargoVO();

		//validate textfield(s)
		if(StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
			//if both textfield and combo box values are missing (empty)
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSCargo") +  
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

			// Marking both shows that filling either one clears this error.
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
			
		}

		// A value like "5" passes; "5 kg" or "+5" fails and leaves the position unset.
		if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSCargo") +  
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			// Blank text reaches here as well and is saved unchanged.
			vo.setBring04CargoPos(servicePos.getText());
		}

		//get rule if any
		if(MappingController.instance.rcOnOff.getBring04SMSCargoServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring04SMSCargoServiceRules().toString())) {
			vo.setBring04CargoRule(MappingController.instance.rcOnOff.getBring04SMSCargoServiceRules().toString());
		}

		// Must run after the rule is copied into vo; blank text with a rule is an error even if a
		// default is chosen.
		if(StringUtils.isBlank(servicePos.getText()) && 
				StringUtils.isNotBlank(vo.getBring04CargoRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSCargo")  + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		}

		//combo
		if(comboBox.getValue() != null) {
			vo.setBring04CargoDefValue(comboBox.getValue());
		}

		// Returned whether or not messages were added.
		return vo;
	}

	/**
	 * vo must not be null; the complete object goes to rcOnOff so the rule holder is set from it.
	 */
	public void setServiceBring04SMSCargoValues(ServiceBring04SMSCargoVO vo) {

		//textfield
		servicePos.setText(vo.getBring04CargoPos());

		//rules
		MappingController.instance.rcOnOff.setBring04SMSCargoServiceRules(vo);

		//combo
		comboBox.setValue(vo.getBring04CargoDefValue());
	}
}
