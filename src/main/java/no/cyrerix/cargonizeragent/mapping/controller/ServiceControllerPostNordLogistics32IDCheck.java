/*
 * Drives the FXML panel for an ID-check service, holding a numeric position field, an on/off
 * default combo box and a rule button whose rules are stored in
 * MappingController.instance.rcOnOff. setServiceControllerPostNordLogistics32IDCheckValues pushes
 * a saved VO into the text field, the combo box and rcOnOff.
 * getServiceControllerPostNordLogistics32IDCheckValues reads them back into a new VO. While
 * reading, it reports each validation problem by appending a bullet line to the shared mvu.msg
 * buffer and outlining the control in red, but it does not stop or throw.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics32IDVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The Class ServiceControllerPostNordLogistics32IDCheck.
 */

public class ServiceControllerPostNordLogistics32IDCheck implements Initializable{
	
	/** The service post nord logistics32 grid pane. */
	@FXML
	public GridPane servicePostNordLogistics32GridPane;
	
	/** The service pos txt. */
	@FXML
	private TextField servicePosTxt;
	
	/** The h d combo box. */
	@FXML
	private ComboBox<OnOffServicesEnum> hdComboBox;
	
	/** The service post nord logistics32 titled pane. */
	@FXML
	public TitledPane servicePostNordLogistics32TitledPane;
	
	

	/**
	 * Sets the combobox values.
	 *
	 * @param list
	 *            the new combo box values
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		// Replaces the selectable defaults entirely; the current selection is not touched here.
		hdComboBox.getItems().clear();
		hdComboBox.getItems().addAll(list);
		
	}
	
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
	 * Removes the postnord logistics32 id check.
	 *
	 * @param event
	 *            the event
	 */
	@FXML
	private void removeService(ActionEvent event) {
		// Delegates removal of this service's grid and titled pane to the shared helper in
		// MappingController.
		MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics32GridPane, servicePostNordLogistics32TitledPane);
	}
	
	/**
	 * Rule action.
	 *
	 * @param event
	 *            the event
	 */
	@FXML
	private void ruleAction(ActionEvent event) {
		// Rules count as present only if the object exists and its toString() is not blank; the
		// dialog receives this flag.
		boolean hasValue = false;
		if (MappingController.instance.rcOnOff.getPostNordLogistics32IDRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics32IDRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		// The dialog is opened for the ID-check service on the shared on/off stage before that
		// stage is shown.
		MappingController.instance.rcOnOff.openDialog(s,ServicesEnum.ServicePostNordLogistics32IDCheck, hasValue,null);
		s.show();
	}
	
	/**
	 * Gets the service controller post nord logistics32 id check values.
	 *
	 * @return the service controller post nord logistics32 id check values
	 */
	public ServicePostNordLogistics32IDVO getServiceControllerPostNordLogistics32IDCheckValues() {
		// Earlier red borders are cleared before revalidating, so only the errors found in this
		// call remain highlighted.
		MappingController.instance.mgcu.clearBorder(servicePostNordLogistics32GridPane);
		ServicePostNordLogistics32IDVO vo = new ServicePostNordLogistics32IDVO();
		
		// With both a blank position and no default there is nothing to map from. Both controls
		// turn red and the default-required message is appended under this service's title.
		if (StringUtils.isBlank(servicePosTxt.getText()) && (hdComboBox.getValue() == null)){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNL32"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// Only a non-blank, all-digit position is accepted. For example, "3" is stored and "3a" is
		// reported and left unset. A blank position falls into the else branch and is stored
		// unchanged.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNL32"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServicePostNordLogistics32IDPos(servicePosTxt.getText());
		}
		// The rule string comes from rcOnOff, not from the controls. The next check runs even when
		// no rule was found, but it fires only if a rule was copied while the position is blank,
		// because a rule needs a source position.
		if (MappingController.instance.rcOnOff.getPostNordLogistics32IDRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics32IDRules().toString())) {
			vo.setServicePostNordLogistics32IDRule(MappingController.instance.rcOnOff.getPostNordLogistics32IDRules().toString());;
		} if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics32IDRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNL32"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// A null default is skipped so an unset combo box does not overwrite the VO's field.
		if (hdComboBox.getValue() != null) {
			vo.setServicePostNordLogistics32IDDefValue(hdComboBox.getValue());
		}
		return vo;
	}
	
	/**
	 * Sets the service controller PostNordLogistics id check values.
	 *
	 * @param vo the new service controller post nord logistics32 id check values
	 */
	public void setServiceControllerPostNordLogistics32IDCheckValues(ServicePostNordLogistics32IDVO vo) {
		// The whole VO goes to rcOnOff, so a later call of the getter reads the rules from there
		// rather than from this VO.
		servicePosTxt.setText(vo.getServicePostNordLogistics32IDPos());
		MappingController.instance.rcOnOff.setPostNordLogistics32IDRules(vo);
		hdComboBox.setValue(vo.getServicePostNordLogistics32IDDefValue());
	}

}
