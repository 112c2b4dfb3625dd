/*
 * Ties a service panel to the mapping screen: a position text field, an on/off default combo box
 * and a rule held in the shared rcOnOff. setServiceBring05DeliveryX1 pushes a saved value object
 * into the controls and rule holder, and getServiceBring05DeliveryX1 validates the controls and
 * builds a new object. Failures never throw; they are appended to the shared buffer mvu.msg and
 * shown as red borders.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring05DeliveryX1VO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring05DeliveryX1 implements Initializable {

	/**========================================
	 * Delivery X1 Mapping Controller
	 ===========================================*/

	//GUI variables
	@FXML public TitledPane serviceBring05TitledPane;
	/**
	 * Grid holding the panel's controls; passed to mgcu for border clearing and removal.
	 */
	@FXML public GridPane serviceBring05GridPane;

	//combo
	@FXML private ComboBox<OnOffServicesEnum> comboBox;

	//textfield
	@FXML private TextField servicePos;

	/**
	 * Nothing is set up here; the combo is filled later through setComboBoxValues.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * Replaces, not extends, the current choices.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
	    comboBox.getItems().addAll(list);
	}

	@FXML private void ruleAction(ActionEvent event) {

		boolean hasValue = false;

		// Sets hasValue only when the holder exists and prints as non-blank text.
		if(MappingController.instance.rcOnOff.getBring05DeliveryX1ServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring05DeliveryX1ServiceRules().toString())) hasValue = true;

		// The shared stage is configured by openDialog for ServiceBring05DeliveryX1 and only then
		// shown.
		Stage s = MappingController.instance.getOnOffServiceStage();

		MappingController.instance.rcOnOff.openDialog(s,
				ServicesEnum.ServiceBring05DeliveryX1,
				hasValue,
				null);

		s.show();
	}

	@FXML private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceBring05GridPane, serviceBring05TitledPane);
	}

	/**
	 * Clears the grid's borders before checking, then reads text, rule and combo in that order;
	 * any errors go to mvu.msg and the object is still returned.
	 */
	public ServiceBring05DeliveryX1VO getServiceBring05DeliveryX1() {

		//clear border
		MappingController.instance.mgcu.clearBorder(serviceBring05GridPane);

		//valuebeans
		ServiceBring05DeliveryX1VO vo = new ServiceBring05DeliveryX1VO();

		//validate textfield(s)
		if(StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
			//if both textfield and combo box values are missing (empty)
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringDeliveryX1") + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

			// Either a position or a default satisfies this check, so both are marked.
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
			
		}

		// isDigits accepts "42" but not "4.2" or "-42"; blank text never takes this error branch.
		if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringDeliveryX1") + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			// A blank position is stored here too, unchanged.
			vo.setBring05DeliveryX1Pos(servicePos.getText());
		}

		//get rule if any
		if(MappingController.instance.rcOnOff.getBring05DeliveryX1ServiceRules() != null && 
				StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring05DeliveryX1ServiceRules().toString())) {
			// Kept as the holder's string form, the same test ruleAction uses for hasValue.
			vo.setBring05DeliveryX1Rule(MappingController.instance.rcOnOff.getBring05DeliveryX1ServiceRules().toString());
		}

		// Uses the rule just copied into vo; with blank text and a rule the error fires regardless
		// of the combo.
		if(StringUtils.isBlank(servicePos.getText()) && 
				StringUtils.isNotBlank(vo.getBring05DeliveryX1Rule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator + "\u2022" + 
					MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringDeliveryX1")  + 
					MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		}

		//combo
		if(comboBox.getValue() != null) {
			// The default is copied whenever one is picked.
			vo.setBring05DeliveryX1DefValue(comboBox.getValue());
		}

		return vo;
	}

	/**
	 * vo must not be null; text, rule holder and combo are set in that order, with no validation
	 * or border reset.
	 */
	public void setServiceBring05DeliveryX1(ServiceBring05DeliveryX1VO vo) {

		//textfield
		servicePos.setText(vo.getBring05DeliveryX1Pos());

		//rules
		MappingController.instance.rcOnOff.setBring05DeliveryX1ServiceRules(vo);

		//combo
		comboBox.setValue(vo.getBring05DeliveryX1DefValue());
	}
}
