/*
 * Controls the service panel reported as "Service: Pre-notice Pickup": a position text field, a
 * default-value combo box and buttons to remove the panel or edit its rule.
 * setServiceSchenkerDomestic20Values copies a VO into the controls and forwards it to the shared
 * rcOnOff rule holder, while getServiceSchenkerDomestic20Values validates the controls and
 * assembles a new VO. All checks run in sequence and none returns early; each failure adds a
 * bulleted line to the shared instance.mvu.msg buffer and a red border, and the VO comes back even
 * when errors were recorded.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import static no.cyrerix.cargonizeragent.mapping.controller.MappingController.instance;
import static no.cyrerix.cargonizeragent.util.AlertFormat.lineSeperator;
import static org.apache.commons.lang3.StringUtils.isBlank;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic20PreNoticePickUpVO;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenkerDomestic20PreNoticePickUp implements Initializable {

	/**
	 * The FXML loader injects these; the two panes are removed as a pair by clearRemoveServices.
	 */
	@FXML
	public TitledPane schenkerD20TitledPane;
	@FXML
	public GridPane schenkerD20GridPane;
	@FXML
	public TextField servicePosTxt;
	@FXML
	public ComboBox<OnOffServicesEnum> comboBox;


	/**
	 * Resets the choices to the given list, then adds OnSpecialOrderMode at the end.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
		comboBox.getItems().add(OnOffServicesEnum.OnSpecialOrderMode);
	}


	/**
	 * Does nothing, so setComboBoxValues is the only place the combo gets items.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {

	}
	
	@FXML
    private void removeService(ActionEvent event){
		instance.mgcu.clearRemoveServices(schenkerD20GridPane, schenkerD20TitledPane);
	}
	
	@FXML
    private void ruleAction(ActionEvent event){
		// Set when rcOnOff already holds a rule with non-blank text, and passed to openDialog.
		boolean hasValue = false;
		if (instance.rcOnOff.getSchenkerDomestic20Rules() != null && isNotBlank(instance.rcOnOff.getSchenkerDomestic20Rules().toString()))
			hasValue = true;
    	Stage s = instance.getOnOffServiceStage();
        instance.rcOnOff.openDialog(s, ServicesEnum.ServiceSchenkerDomestic20PrenoticePickup, hasValue, null);
        // Shown only after openDialog has been given the stage.
        s.show();
	}

	
	
	public ServiceSchenkerDomestic20PreNoticePickUpVO getServiceSchenkerDomestic20Values(){
		
		// Done first, before any check sets a red border.
		instance.mgcu.clearBorder(schenkerD20GridPane);

		ServiceSchenkerDomestic20PreNoticePickUpVO vo = new ServiceSchenkerDomestic20PreNoticePickUpVO();

		// check if position and default value are both empty:
		if (isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Pickup")
					.append(instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		// check if position contains only digits:
		if(isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Pickup")
					.append(instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
		}else{
			// save value in VO:
			vo.setServiceSchenkerDomsetic20Pos(servicePosTxt.getText());;
		}
		
		// The rule text is read from rcOnOff, the holder shared with ruleAction, and only a
		// non-blank one is stored.
		if (instance.rcOnOff.getSchenkerDomestic20Rules() != null && isNotBlank(instance.rcOnOff.getSchenkerDomestic20Rules().toString()))
			vo.setServiceSchenkerDomsetic20PosRule(instance.rcOnOff.getSchenkerDomestic20Rules().toString());
		
		// A stored rule demands a position even when a default exists; without a rule the default
		// alone passes.
		if (isBlank(servicePosTxt.getText()) && isNotBlank(vo.getServiceSchenkerDomsetic20PosRule())) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Pickup")
					.append(instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
		}
				
		// A null choice leaves the VO's default unset.
		if (comboBox.getValue() != null)
			vo.setServiceSchenkerDomsetic20DefValue(comboBox.getValue());
		
		return vo;
		
	}
	
	
	
	/**
	 * A null default in the VO clears the combo selection, and the whole VO is passed to rcOnOff.
	 */
	public void setServiceSchenkerDomestic20Values(ServiceSchenkerDomestic20PreNoticePickUpVO vo) {
		servicePosTxt.setText(vo.getServiceSchenkerDomsetic20Pos());
		instance.rcOnOff.setSchenkerDomestic20Rules(vo);
		comboBox.setValue(vo.getServiceSchenkerDomsetic20DefValue());
	}
	
}
