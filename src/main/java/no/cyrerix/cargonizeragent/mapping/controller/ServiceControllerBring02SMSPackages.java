/*
 * Backs one service panel of the mapping screen: a position text field, an on/off default combo
 * box and a rule kept in the shared rule holder rcOnOff. setServiceBring02SMSPackagesValues loads
 * a saved value object into these, and getServiceBring02SMSPackagesValues reads them back into a
 * new one. Validation never throws; errors go into the shared buffer mvu.msg and show as red
 * borders.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring02SMSPackagesVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring02SMSPackages implements Initializable {

	/**========================================
	 * SMS Package Mapping Controller
	 ===========================================*/

	//GUI variables
	@FXML public TitledPane serviceBring02TitledPane;
	@FXML public GridPane serviceBring02GridPane;

	//combo
	@FXML private ComboBox<OnOffServicesEnum> comboBox;

	//textfield
	@FXML private TextField serviceBring02SMSPPosTxt;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Clearing first means repeated calls replace the choices rather than add duplicates.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
	    comboBox.getItems().addAll(list);
	}

	@FXML private void ruleAction(ActionEvent event) {

		boolean hasValue = false;

		// A rule counts as present only if the holder is non-null and its toString is not blank.
		if(MappingController.instance.rcOnOff.getBring02SMSPackagesServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring02SMSPackagesServiceRules().toString())) hasValue = true;
		
		// The stage is shared through MappingController and is prepared by openDialog before it is
		// shown.
		Stage s = MappingController.instance.getOnOffServiceStage();

		MappingController.instance.rcOnOff.openDialog(s,
				ServicesEnum.ServiceBring02SMSPackages,
				hasValue,
				null);

		s.show();
	}

	@FXML private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceBring02GridPane, serviceBring02TitledPane);
	}

	/**
	 * Borders on the grid are cleared before any check, so red marks reflect only this pass; the
	 * object is returned even when errors were appended.
	 */
	public ServiceBring02SMSPackagesVO getServiceBring02SMSPackagesValues() {

		//clear border
		MappingController.instance.mgcu.clearBorder(serviceBring02GridPane);

		//valuebeans
		ServiceBring02SMSPackagesVO vo = new ServiceBring02SMSPackagesVO();

		//validate textfield(s)
		if(StringUtils.isBlank(serviceBring02SMSPPosTxt.getText()) && comboBox.getValue() == null) {
			//if both textfield and combo box values are missing (empty)
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages") + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

			// Both controls are marked since either a position or a default would satisfy the
			// check.
			serviceBring02SMSPPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
			
		}

		// isDigits passes "12" but rejects "-3" or "1.5"; blank text skips this check.
		if(StringUtils.isNotBlank(serviceBring02SMSPPosTxt.getText()) && !NumberUtils.isDigits(serviceBring02SMSPPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages") + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

			serviceBring02SMSPPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			// Blank text also lands here and is stored as it stands.
			vo.setBring02SMSPackagesPos(serviceBring02SMSPPosTxt.getText());
		}

		//get rule if any
		if(MappingController.instance.rcOnOff.getBring02SMSPackagesServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring02SMSPackagesServiceRules().toString())) {
			vo.setBring02SMSPackagesRule(MappingController.instance.rcOnOff.getBring02SMSPackagesServiceRules().toString());
		}

		// Reads the rule back from vo, so it must follow the step above; a rule with no position
		// is reported even if a default is chosen.
		if(StringUtils.isBlank(serviceBring02SMSPPosTxt.getText()) && 
				StringUtils.isNotBlank(vo.getBring02SMSPackagesRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages") + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

			serviceBring02SMSPPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		//combo
		if(comboBox.getValue() != null) {
			// Copied whenever chosen, independent of the text checks.
			vo.setBring02SMSPackagesDefValue(comboBox.getValue());
		}

		return vo;
	}

	/**
	 * vo must be non-null; the whole object, not only its rule, is passed to rcOnOff, and no
	 * borders are cleared here.
	 */
	public void setServiceBring02SMSPackagesValues(ServiceBring02SMSPackagesVO vo) {

		//textfield
		serviceBring02SMSPPosTxt.setText(vo.getBring02SMSPackagesPos());

		//rules
		MappingController.instance.rcOnOff.setBring02SMSPackagesServiceRules(vo);

		//combo
		comboBox.setValue(vo.getBring02SMSPackagesDefValue());
	}
}
