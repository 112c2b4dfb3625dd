/*
 * Controls one service panel in the mapping screen, built from a position text field, an
 * OnOffServicesEnum combo box for the default, and rule text stored on
 * MappingController.instance.rcOnOff rather than locally. setServiceSchenkerPrivateDeliveryValues
 * pushes a ServiceSchenker05PrivateDeliveryVO into those three places.
 * getServiceSchenkerPrivateDeliveryValues pulls them back into a new VO and validates on the way.
 * Validation failures are not thrown: localized lines are appended to the shared
 * MappingController.instance.mvu.msg buffer and the controls get red borders, leaving it to the
 * caller to check the buffer.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker05PrivateDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenker05PrivateDelivery implements Initializable {

	/**
	 * Items come from setComboBoxValues; a null selection means no default, which validation
	 * counts as an empty value.
	 */
	@FXML private ComboBox<OnOffServicesEnum> comboBox;
	/**
	 * Given, with the grid, to mgcu.clearRemoveServices when the panel is removed.
	 */
	@FXML public TitledPane schenker05TitledPane;
	@FXML public GridPane schenker05GridPane;
	@FXML private TextField servicePosTxt;
	
	/**
	 * Intentionally empty; the panel is filled later by setComboBoxValues and
	 * setServiceSchenkerPrivateDeliveryValues.
	 */
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Clearing before adding keeps a repeated call from duplicating entries.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		boolean hasValue = false;
		if(MappingController.instance.rcOnOff.getSchenker05PrivateDeliveryRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker05PrivateDeliveryRules().toString()))
			hasValue = true;
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceSchenker05PrivateDelivery, hasValue, null);
		s.show();
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(schenker05GridPane, schenker05TitledPane);
	}
	
	/**
	 * Clears old red borders before checking, so only current errors stay marked. Example: blank
	 * text with a default selected and no rule passes every check and returns a VO with blank pos
	 * and that default.
	 */
	public ServiceSchenker05PrivateDeliveryVO getServiceSchenkerPrivateDeliveryValues() {
		MappingController.instance.mgcu.clearBorder(schenker05GridPane);
		ServiceSchenker05PrivateDeliveryVO vo = new ServiceSchenker05PrivateDeliveryVO();

		// Must contain a value
		if(StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerPrivateDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());			
		}
		// Must have numeric value
		if(StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			// isDigits fails on signs, decimal points and spaces, so "-2" or "4 " ends up here and
			// the position is not set on the VO.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerPrivateDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());					
		} else {
			// Blank text also arrives here, so an empty position is copied unchanged.
			vo.setServiceSchenker05PrivateDeliveryPos(servicePosTxt.getText());
		}		
		// The rule is fetched from rcOnOff, not from a control, and saved as toString text only
		// when that text is non-blank.
		if(MappingController.instance.rcOnOff.getSchenker05PrivateDeliveryRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenker05PrivateDeliveryRules().toString()))
			vo.setServiceSchenker05PrivateDeliveryRule(MappingController.instance.rcOnOff.getSchenker05PrivateDeliveryRules().toString());
		
		// If rules is entered without the source service
		if(StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenker05PrivateDeliveryRule())) {
			// When the default is empty too, this follows the earlier required-value message,
			// giving two lines.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceSchenkerPrivateDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());			
		}
		
		if(comboBox.getValue() != null)
			vo.setServiceSchenker05PrivateDeliveryDefValue(comboBox.getValue());

		// Returned whatever was appended to the message buffer; a rejected position is simply
		// absent.
		return vo;
	}
	
	public void setServiceSchenkerPrivateDeliveryValues(ServiceSchenker05PrivateDeliveryVO vo) {
		servicePosTxt.setText(vo.getServiceSchenker05PrivateDeliveryPos());
		// rcOnOff is given the whole VO and then holds the rule that the getter and ruleAction
		// read.
		MappingController.instance.rcOnOff.setSchenker05PrivateDeliveryRules(vo);
		comboBox.setValue(vo.getServiceSchenker05PrivateDeliveryDefValue());
	}
	
}
