/*
 * Manages the FXML panel for a Schenker devices-return service, holding a position field, an
 * on/off default combo box and a rule button. Loading goes through
 * setServiceSchenkerDevicesReturnValues, which fills the field and combo box and stores the VO's
 * rules in the shared MappingController.instance.rcOnOff. Saving goes through
 * getServiceSchenkerDevicesReturnValues. It clears old red borders, checks that a source exists,
 * that the position is numeric and that rules have a position. Each failure is appended as a
 * bullet to mvu.msg and the control is outlined, and a VO is returned in every case.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker02DevicesReturnVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The Class ServiceControllerSchenker02DevicesReturn.
 * 
 */

public class ServiceControllerSchenker02DevicesReturn implements Initializable {
	
	/** The combo box. */
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;
	
	/** The schenker02 titled pane. */
	@FXML
	public TitledPane schenker02TitledPane;
	
	/** The schenker02 grid pane. */
	@FXML
	public GridPane schenker02GridPane;
	
	/** The service pos txt. */
	@FXML
	private TextField servicePosTxt;

	/* (non-Javadoc)
	 * @see javafx.fxml.Initializable#initialize(java.net.URL, java.util.ResourceBundle)
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}
	
	/**
	 * Sets the combobox values.
	 *
	 * @param list
	 *            the new combo box values
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		// The item list is emptied and refilled, so this can be called repeatedly without piling
		// up entries.
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}
	
	/**
	 * Rule action.
	 *
	 * @param event
	 *            the event
	 */
	@FXML
	private void ruleAction(ActionEvent event) {
		// A rules object whose string form is blank is treated the same as none when telling the
		// dialog whether rules exist.
		boolean hasValue = false;
		if (MappingController.instance.rcOnOff.getSchenker02DevicesReturnRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker02DevicesReturnRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		// The dialog is tied to this service's enum value on the shared stage, then the stage is
		// shown.
		MappingController.instance.rcOnOff.openDialog(s,ServicesEnum.ServiceSchenker02DevicesReturn, hasValue,null);
		s.show();
	}
	
	/**
	 * Removes the service.
	 *
	 * @param event
	 *            the event
	 */
	@FXML
	private void removeService(ActionEvent event) {
		// Removing the panel is left to the shared helper, which gets both the grid and the titled
		// pane.
		MappingController.instance.mgcu.clearRemoveServices(schenker02GridPane, schenker02TitledPane);
	}
	
	/**
	 * Gets the service schenker devices return values.
	 *
	 * @return the service schenker devices return values
	 */
	public ServiceSchenker02DevicesReturnVO getServiceSchenkerDevicesReturnValues() {
		// Borders are reset up front so this pass marks only errors it finds itself.
		MappingController.instance.mgcu.clearBorder(schenker02GridPane);
		ServiceSchenker02DevicesReturnVO vo = new ServiceSchenker02DevicesReturnVO();
		
		// Leaving the position blank and choosing no default triggers the default-required
		// message, and both controls are outlined.
		if (StringUtils.isBlank(servicePosTxt.getText()) && (comboBox.getValue() == null)){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerDevicesReturn"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// A non-blank position must be digits only. "07" passes, while "7 " or "+7" fail and keep
		// the VO position unset. A blank position is stored as is.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerDevicesReturn"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceSchenker02DevicesReturnPos(servicePosTxt.getText());
		}
		// The rule is copied from rcOnOff when its text is non-blank. The separate if after it
		// then requires a position for any copied rule: a rule with a blank position adds the
		// value-missing message.
		if (MappingController.instance.rcOnOff.getSchenker02DevicesReturnRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker02DevicesReturnRules().toString())) {
			vo.setServiceSchenker02DevicesReturnRule(MappingController.instance.rcOnOff.getSchenker02DevicesReturnRules().toString());
		} if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenker02DevicesReturnRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerDevicesReturn"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// Copied only when a default is selected.
		if (comboBox.getValue() != null) {
			vo.setServiceSchenker02DevicesReturnDefValue(comboBox.getValue());
		}
		
		return vo;
	}

	/**
	 * Sets the service schenker devices return values.
	 *
	 * @param vo the new service schenker devices return values
	 */
	public void setServiceSchenkerDevicesReturnValues(ServiceSchenker02DevicesReturnVO vo) {
		// Sets the position text, registers the VO's rules with rcOnOff, then selects the saved
		// default.
		servicePosTxt.setText(vo.getServiceSchenker02DevicesReturnPos());
		MappingController.instance.rcOnOff.setSchenker02DevicesReturnRules(vo);
		comboBox.setValue(vo.getServiceSchenker02DevicesReturnDefValue());
	}
	
}
