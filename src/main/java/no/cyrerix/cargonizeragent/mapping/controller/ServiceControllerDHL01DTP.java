/*
 * Backs one FXML pane that maps an on/off service: a source position field, a default value chosen
 * in the combo box, and rules kept by the shared rcOnOff dialog controller reached through
 * MappingController.instance. getServiceDHL01DutiesTaxiesPaidValues checks the fields and appends
 * bullet-prefixed, localized messages to the shared mvu.msg buffer. It marks bad fields with a red
 * border but still returns a VO holding whatever passed. setServiceDHL01DutiesTaxiesPaidValues
 * takes the other direction, pushing a saved VO into the fields and the rules dialog.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL01DutiesTaxiesPaidVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHL01DTP implements Initializable {
	@FXML
	public TitledPane serviceDHL01TitledPane;
	@FXML
	public GridPane serviceDHL01GridPane;
	@FXML
	private TextField servicePos;
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;

	public ServiceControllerDHL01DTP() {}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Clears the items before adding, so a repeated call replaces the choices instead of
	 * duplicating them.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}

	@FXML
	private void ruleAction(ActionEvent event) {
		// hasValue is true only when the stored rules are non-null and their text is non-blank; it
		// tells the dialog whether rules already exist.
		boolean hasValue = false;
		if (MappingController.instance.rcOnOff.getDHL01DTPRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL01DTPRules().toString())) {
			hasValue = true;
		}
		// The on/off stage is shared by several services, so openDialog fills it for this service
		// before it is shown.
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDHL01DTP, hasValue, null);
		s.show();
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceDHL01GridPane, serviceDHL01TitledPane);
	}

	/**
	 * Validate and return values for service Duties, taxies paid
	 *
	 * @return
	 */
	public ServiceDHL01DutiesTaxiesPaidVO getServiceDHL01DutiesTaxiesPaidValues() {
        // Borders from an earlier pass are cleared first, so only this pass's errors stay red.
        MappingController.instance.mgcu.clearBorder(serviceDHL01GridPane);
		ServiceDHL01DutiesTaxiesPaidVO vo = new ServiceDHL01DutiesTaxiesPaidVO();
		// Either a source position or a default value is required; a blank position with a default
		// selected passes this check.
		if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLDTP"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		// isDigits accepts "12" but rejects "1.2" or "-3"; a rejected position is not stored,
		// while blank or null text falls to the else branch and is stored as is.
		if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLDTP"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceDutiesTaxiesPaidPos(servicePos.getText());
		}
		// The rule comes from the dialog controller, not from a field on this pane.
		if (MappingController.instance.rcOnOff.getDHL01DTPRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL01DTPRules().toString())) {
			vo.setServiceDutiesTaxiesPaidRule(MappingController.instance.rcOnOff.getDHL01DTPRules().toString());
		}
		// Runs after the rule is copied into vo because it reads it from there; a rule with no
		// source position is an error.
		if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceDutiesTaxiesPaidRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLDTP"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		}
		// The default is set only when one is chosen, so with none it stays whatever a new VO
		// holds.
		if (comboBox.getValue() != null) {
			vo.setServiceDutiesTaxiesPaidDefValue(comboBox.getValue());
		}
		return vo;
	}

	/**
	 * Set values back to gui
	 *
	 * @param vo
	 */
	public void setServiceDHL01DutiesTaxiesPaidValues(ServiceDHL01DutiesTaxiesPaidVO vo) {
		// vo must not be null, since its getters are called directly.
		servicePos.setText(vo.getServiceDutiesTaxiesPaidPos());
		MappingController.instance.rcOnOff.setDHL01DTPRule(vo);
		comboBox.setValue(vo.getServiceDutiesTaxiesPaidDefValue());
	}
}
