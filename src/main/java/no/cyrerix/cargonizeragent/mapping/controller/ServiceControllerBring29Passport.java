/*
 * Backs one service panel: a position text field plus an OnOffServicesEnum combo box, with the
 * panel's rule held on MappingController.instance.rcOnOff rather than in this class.
 * getServiceBring29Passport validates the two controls, appends any errors to
 * MappingController.instance.mvu.msg, marks bad controls with a red border and still returns a
 * filled ServiceBring29PassportVO. setServiceBring29Passport loads a VO back into the controls and
 * into rcOnOff, and ruleAction opens the rule dialog for this service.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring29PassportVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring29Passport implements Initializable {
    

	@FXML
	public TitledPane serviceBring29TitledPane;

	@FXML
	public GridPane serviceBring29GridPane;
	
	@FXML
	private TextField servicePos;
	
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {
	}

	/**
	 * Clearing first makes repeated calls replace the choices instead of adding duplicates.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {		
		boolean hasValue = false;
	
		// hasValue is true only when a rule is stored and its toString is not blank, so an empty
		// rule object opens the dialog as if no rule existed.
		if(MappingController.instance.rcOnOff.getBring29PassportRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring29PassportRules().toString()))
			hasValue = true;
		
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring29RequiresPassport, hasValue, null);
		s.show();
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceBring29GridPane, serviceBring29TitledPane);
	}
	
    /**
     *  Return Bring 2.9 values
     * @return
     */
	public ServiceBring29PassportVO getServiceBring29Passport() {
		MappingController.instance.mgcu.clearBorder(serviceBring29GridPane);
		ServiceBring29PassportVO vo = new ServiceBring29PassportVO();
		// Fails only when both the position and the default are empty; either one alone is enough
		// to pass this check.
		if(StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringPassport")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());	
			comboBox.setStyle(MappingUtil.getRedBorderStyle());	
		}
		
		// Example: "12" is stored; "1a" or "-3" gets the number-only message and the position is
		// left unset on the VO; blank text skips the check and is stored as is.
		if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringPassport")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());		
		} else vo.setBring29PassportPos(servicePos.getText());

		if(MappingController.instance.rcOnOff.getBring29PassportRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring29PassportRules().toString()))
			vo.setBring29PassportRule(MappingController.instance.rcOnOff.getBring29PassportRules().toString());
			
		// Checked after the rule is copied into vo, so a stored non-blank rule with a blank
		// position adds a value-missing message.
		if(StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring29PassportRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringPassport")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());		
		}
		
		if(comboBox.getValue() != null)
			vo.setBring29PassportDefValue(comboBox.getValue());
		
		return vo;
	}
	
    /**
     * Set Bring 2.9 values
     * @param vo ServiceBring29PassportVO
     */
	public void setServiceBring29Passport(ServiceBring29PassportVO vo) {
		// The rule goes into rcOnOff, where ruleAction and getServiceBring29Passport read it back
		// through getBring29PassportRules.
		servicePos.setText(vo.getBring29PassportPos());
		MappingController.instance.rcOnOff.setBring29PassportRules(vo);
		comboBox.setValue(vo.getBring29PassportDefValue());
	}
}
