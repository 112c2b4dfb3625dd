/*
 * Binds one UPS notification service section (a position text field and an on/off default combo
 * box) to a ServiceUPS02Notification07VO in both directions. The service's rules are kept in the
 * shared MappingController.instance.rcOnOff. The rule button, loading and reading back all use
 * that copy. Reading back validates the inputs, appends localized messages to the shared
 * MappingController.instance.mvu.msg buffer, and marks bad fields with a red border. It still
 * returns a VO holding whatever values passed.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServiceUPS02Notification07VO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerUPS02Notification07 implements Initializable {
	@FXML
	public TitledPane serviceUPS02TitledPane;
	@FXML
	public GridPane serviceUPS02GridPane;
	@FXML
	private TextField serviceUps0207Notification07PosTxt;
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;

	public ServiceControllerUPS02Notification07() {
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}

	/**
	 * The items are cleared before the list is added, so repeated calls never leave duplicate
	 * entries.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);

	}

	@FXML
	private void ruleAction(ActionEvent event) {
		// hasValue is true only when rcOnOff holds rules whose string form is not blank, and it is
		// passed on to openDialog.
		boolean hasValue = false;
		if (MappingController.instance.rcOnOff.getUPS02Notification07Rules() != null) {
			if (!StringUtils.isBlank(MappingController.instance.rcOnOff.getUPS02Notification07Rules().toString())) {
				hasValue = true;
			}
		}
		// openDialog runs on the stage before show, so the dialog is filled before it becomes
		// visible.
		Stage dialogStage = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(dialogStage, ServicesEnum.ServiceUPSeNotification07, hasValue,
				null);
		dialogStage.show();

	}

	@FXML
	private void removeService(ActionEvent event) {
		// Removing this section is delegated to mgcu, which receives both this section's grid and
		// its titled pane.
		MappingController.instance.mgcu.clearRemoveServices(serviceUPS02GridPane, serviceUPS02TitledPane);

	}

	public void setServiceUPS02Notification07Values(ServiceUPS02Notification07VO vo) {
		serviceUps0207Notification07PosTxt.setText(vo.getUps02Notification07Pos());
		// Loading a VO also overwrites the shared rules in rcOnOff, so a later ruleAction or
		// read-back sees the loaded rules.
		MappingController.instance.rcOnOff.setUPS02Notification07Rules(vo);
		this.comboBox.setValue(vo.getUps02Notification07DefValue());

	}

	public ServiceUPS02Notification07VO getServiceUPS02Notification07Values() {

		// Red borders from any earlier pass are cleared first, so only errors found in this call
		// stay marked.
		MappingController.instance.mgcu.clearBorder(serviceUPS02GridPane);
		ServiceUPS02Notification07VO vo = new ServiceUPS02Notification07VO();

		// When there is neither a position nor a default value, both fields are flagged with one
		// message.
		if (StringUtils.isBlank(serviceUps0207Notification07PosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleUPS07"))
					.append(MappingController.instance.mappingMsgLanguage
							.getString("MessageSourceDefaultValueRrequired"));
			serviceUps0207Notification07PosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());

		}

		// isDigits accepts only digit characters, so "7" passes, while "7b", "-7" and "7.0" are
		// rejected and not copied into the VO. Blank text takes the else branch and is copied
		// unchanged.
		if (StringUtils.isNotBlank(serviceUps0207Notification07PosTxt.getText())
				&& !NumberUtils.isDigits(serviceUps0207Notification07PosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleUPS07"))
					.append(MappingController.instance.mappingMsgLanguage
							.getString("MessageSourceNumberOnly"));
			serviceUps0207Notification07PosTxt.setStyle(MappingUtil.getRedBorderStyle());

		} else {
			vo.setUps02Notification07Pos(serviceUps0207Notification07PosTxt.getText());
		}
		// The rule is stored as its string form only when that is not blank. Otherwise the VO's
		// rule stays unset.
		if (MappingController.instance.rcOnOff.getUPS02Notification07Rules() != null) {
			if (!StringUtils.isBlank(MappingController.instance.rcOnOff.getUPS02Notification07Rules().toString())) {
				vo.setUps02Notification07Rule(MappingController.instance.rcOnOff.getUPS02Notification07Rules().toString());
			}
		}
		// When a rule is present but the position is blank, a separate value-missing message is
		// added.
		if (StringUtils.isBlank(serviceUps0207Notification07PosTxt.getText())) {
			if (StringUtils.isNotBlank(vo.getUps02Notification07Rule())) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
						.append(MappingController.instance.mappingMsgLanguage.getString("TitleUPS07"))
						.append(MappingController.instance.mappingMsgLanguage
								.getString("MessageSourceValueMissing"));
				serviceUps0207Notification07PosTxt.setStyle(MappingUtil.getRedBorderStyle());

			}

		}
		// The VO is returned even when messages were appended. Errors reach the caller only
		// through mvu.msg.
		if (comboBox.getValue() != null) {
			vo.setUps02Notification07DefValue(comboBox.getValue());
		}

		return vo;
	}
}
