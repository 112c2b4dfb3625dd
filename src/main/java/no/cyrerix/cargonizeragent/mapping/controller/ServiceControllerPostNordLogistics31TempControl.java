/*
 * Backs one FXML panel for mapping a temperature-control service, made of a position text field,
 * an on/off default combo box and a rule button. The rules themselves live in the shared
 * MappingController.instance.rcOnOff: ruleAction opens their dialog, the setter hands a saved VO
 * to rcOnOff, and the getter reads the rules back from it. The getter validates the controls,
 * appends each problem to the shared mvu.msg buffer, outlines the offending controls in red and
 * still returns a freshly built VO. So failures reach the caller only through that buffer and the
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics31TempControlVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The Class ServiceControllerPostNordLogistics31TempControl.
 * 
 */

public class ServiceControllerPostNordLogistics31TempControl implements Initializable {

	/** The service post nord logistics31 titled pane. */
	@FXML
	public TitledPane servicePostNordLogistics31TitledPane;

	/** The service post nord logistics31 grid pane. */
	@FXML
	public GridPane servicePostNordLogistics31GridPane;

	/** The service pos txt. */
	@FXML
	private TextField servicePosTxt;

	/** The h d combo box. */
	@FXML
	public ComboBox<OnOffServicesEnum> hdComboBox;

	/*
	 * (non-Javadoc)
	 * 
	 * @see javafx.fxml.Initializable#initialize(java.net.URL,
	 * java.util.ResourceBundle)
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {

	}

	/**
	 * Sets the combobox values.
	 *
	 * @param list
	 *            the new combo box values
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		// Clearing first makes this a replacement rather than an append, so calling it again with
		// the same list leaves no duplicate entries.
		hdComboBox.getItems().clear();
		hdComboBox.getItems().addAll(list);		
	}	

	/**
	 * Removes the temperature control service.
	 *
	 * @param event
	 *            the event
	 */
	@FXML
	private void removeService(ActionEvent event) {
		// Both the grid and its titled pane are handed over so the shared helper can clear and
		// remove the whole service panel.
		MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics31GridPane, servicePostNordLogistics31TitledPane);
	}

	/**
	 * Rule action.
	 *
	 * @param event
	 *            the event
	 */
	@FXML
	private void ruleAction(ActionEvent event) {
		// hasValue tells the dialog whether rules already exist: it is true only when the stored
		// rules object is non-null and its string form is not blank.
		boolean hasValue = false;
		if (MappingController.instance.rcOnOff.getPostNordLogistics31TempControlRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics31TempControlRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		// The dialog is set up on the stage first, and only then does show() make it visible. The
		// trailing null is passed as given.
		MappingController.instance.rcOnOff.openDialog(s,ServicesEnum.ServicePostNordLogistics31TempControl, hasValue,null);
		s.show();
	}

	/**
	 * Gets the service controller post nord logistics31 temp control values.
	 *
	 * @return the service controller post nord logistics31 temp control values
	 */
	public ServicePostNordLogistics31TempControlVO getServiceControllerPostNordLogistics31TempControlValues() {
		// Borders are reset first so red outlines from an earlier validation pass disappear when
		// the fields are now valid; the checks below re-mark only the current problems.
		MappingController.instance.mgcu.clearBorder(servicePostNordLogistics31GridPane);
		ServicePostNordLogistics31TempControlVO vo = new ServicePostNordLogistics31TempControlVO();
		
		// Requires at least one source. A blank position with no default selected is an error, and
		// both controls are marked because filling either one would satisfy this check.
		if (StringUtils.isBlank(servicePosTxt.getText()) && (hdComboBox.getValue() == null)){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNL31"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// isDigits accepts only plain digits, so "12" is stored, while "-1", "1.5" or "1 2" are
		// rejected and not stored. A blank text skips the check and is stored as is, which the
		// missing-value check below relies on.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNL31"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServicePostNordLogistics31Pos(servicePosTxt.getText());
		}
		// Rules are copied only when their string form is non-blank. The following if is a
		// separate statement, not an else: it errors when a rule was copied but no position is
		// given, so one blank field can produce both this message and the default-required one.
		if (MappingController.instance.rcOnOff.getPostNordLogistics31TempControlRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics31TempControlRules().toString())) {
			vo.setServicePostNordLogistics31Rule(MappingController.instance.rcOnOff.getPostNordLogistics31TempControlRules().toString());;
		} if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics31Rule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNL31"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// The default is copied only when selected; otherwise the VO keeps whatever value it
		// starts with.
		if (hdComboBox.getValue() != null) {
			vo.setServicePostNordLogistics31DefValue(hdComboBox.getValue());
		}
		return vo;
	}

	/**
	 * Sets the service controller post nord logistics31 temp control values.
	 *
	 * @param vo
	 *            the new service controller post nord logistics31 temp control
	 *            values
	 */
	public void setServiceControllerPostNordLogistics31TempControlValues(ServicePostNordLogistics31TempControlVO vo) {
		servicePosTxt.setText(vo.getServicePostNordLogistics31Pos());
		MappingController.instance.rcOnOff.setPostNordLogistics31TempControlRules(vo);
		hdComboBox.setValue(vo.getServicePostNordLogistics31DefValue());
	}


}
