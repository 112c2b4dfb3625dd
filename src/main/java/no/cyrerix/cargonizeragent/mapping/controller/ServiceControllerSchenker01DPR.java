/*
 * Controls one FXML panel for a Schenker service mapping, namely a position text field, an on/off
 * combo box used as a default value, and a button that opens the shared rule dialog. Rule state is
 * kept in MappingController.instance.rcOnOff, which both the setter and the getter reach. The
 * getter rebuilds a new VO from the controls and validates the data as it goes. Its messages
 * accumulate in the shared mvu.msg buffer across panels, so one validation run can collect errors
 * from every service.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker01DPRVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The Class ServiceControllerSchenker01DPR.
 * 
 */

public class ServiceControllerSchenker01DPR implements Initializable {
	
	/** The combo box. */
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;
	
	/** The schenker01 titled pane. */
	@FXML
	public TitledPane schenker01TitledPane;
	
	/** The schenker01 grid pane. */
	@FXML
	public GridPane schenker01GridPane;
	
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
		// Clearing before adding means the combo box holds exactly the passed list afterwards.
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
		// True only for a non-null rules object whose text is not blank; otherwise the dialog
		// opens with false.
		boolean hasValue = false;
		if (MappingController.instance.rcOnOff.getSchenker01DPRRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker01DPRRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		// openDialog prepares the stage for this service, and show() then displays it.
		MappingController.instance.rcOnOff.openDialog(s,ServicesEnum.ServiceSchenker01DPR, hasValue,null);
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
		// The shared helper receives both containers of this panel to clear and remove it.
		MappingController.instance.mgcu.clearRemoveServices(schenker01GridPane, schenker01TitledPane);
	}

	/**
	 * Gets the service schenker dpr values.
	 *
	 * @return the service schenker dpr values
	 */
	public ServiceSchenker01DPRVO getServiceSchenkerDPRValues() {
		// Resetting borders first keeps a field that was fixed since the last check from staying
		// red.
		MappingController.instance.mgcu.clearBorder(schenker01GridPane);
		ServiceSchenker01DPRVO vo = new ServiceSchenker01DPRVO();
		
		// Either a position or a default must be given. Only when both are missing are the
		// default-required message and the red borders added.
		if (StringUtils.isBlank(servicePosTxt.getText()) && (comboBox.getValue() == null)){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerDPR"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// Non-digit input such as "x1" is reported and not stored. Digit-only or blank input
		// reaches the else branch and is copied into the VO.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerDPR"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceSchenker01DPRPos(servicePosTxt.getText());
		}
		
		// A separate if follows this one. When a non-blank rule was copied but the position is
		// blank, the value-missing message is added. With no rules the VO rule stays unset, so
		// that check depends on what a new VO holds.
		if (MappingController.instance.rcOnOff.getSchenker01DPRRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker01DPRRules().toString())) {
			vo.setServiceSchenker01DPRRule(MappingController.instance.rcOnOff.getSchenker01DPRRules().toString());
		} if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenker01DPRRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerDPR"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// The selected default is copied only when present.
		if (comboBox.getValue() != null) {
			vo.setServiceSchenker01DPRPDefValue(comboBox.getValue());
		}
		
		return vo;
	}

	/**
	 * Sets the service schenker dpr values.
	 *
	 * @param vo the new service schenker dpr values
	 */
	public void setServiceSchenkerDPRValues(ServiceSchenker01DPRVO vo) {
		// Restores the panel from a saved VO. Rules go through rcOnOff so the rule dialog and the
		// getter see them.
		servicePosTxt.setText(vo.getServiceSchenker01DPRPos());
		MappingController.instance.rcOnOff.setSchenker01DPRRules(vo);
		comboBox.setValue(vo.getServiceSchenker01DPRPDefValue());
	}
}
