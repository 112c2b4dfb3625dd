/*
 * Drives the panel whose messages read "Service: Pre-notice Phone", tying a position field and a
 * default-value combo box to the shared mapping controller instance. Loading goes through
 * setServiceSchenkerDomestic19Values, which fills the fields and gives the VO to rcOnOff; saving
 * goes through getServiceSchenkerDomestic19Values, which validates and returns a new VO.
 * Validation errors are not thrown: each one appends a bulleted, localized line to
 * instance.mvu.msg and paints a red border, and the VO is returned regardless. ruleAction and
 * removeService are button handlers wired from FXML.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic19PreNoticePhoneVO;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenkerDomestic19PreNoticePhone implements Initializable {

	/**
	 * Filled in by the FXML loader; the grid and titled panes are removed together through
	 * clearRemoveServices.
	 */
	@FXML
	public TitledPane schenkerD19TitledPane;
	@FXML
	public GridPane schenkerD19GridPane;
	@FXML
	public TextField servicePosTxt;
	@FXML
	public ComboBox<OnOffServicesEnum> comboBox;


	/**
	 * Clears earlier items first, so repeated calls do not pile up, and adds OnSpecialOrderMode
	 * after the given list.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
		comboBox.getItems().add(OnOffServicesEnum.OnSpecialOrderMode);
	}


	/**
	 * Left empty, so the combo stays without items until setComboBoxValues runs.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {

	}
	
	@FXML
    private void removeService(ActionEvent event){
		instance.mgcu.clearRemoveServices(schenkerD19GridPane, schenkerD19TitledPane);
	}
	
	@FXML
    private void ruleAction(ActionEvent event){
		// Tells openDialog whether a rule already exists, using the same non-null, non-blank test
		// as the getter.
		boolean hasValue = false;
		if (instance.rcOnOff.getSchenkerDomestic19Rules() != null && isNotBlank(instance.rcOnOff.getSchenkerDomestic19Rules().toString()))
			hasValue = true;
    	Stage s = instance.getOnOffServiceStage();
        instance.rcOnOff.openDialog(s, ServicesEnum.ServiceSchenkerDomestic19PrenoticePhone, hasValue, null);
        s.show();
	}

	
	public ServiceSchenkerDomestic19PreNoticePhoneVO getServiceSchenkerDomestic19Values(){
		
		// Called ahead of every setStyle in this method.
		instance.mgcu.clearBorder(schenkerD19GridPane);
		
		ServiceSchenkerDomestic19PreNoticePhoneVO vo = new ServiceSchenkerDomestic19PreNoticePhoneVO();

		// check if position and default value are both empty:
		if (isBlank(servicePosTxt.getText()) && comboBox.getValue() == null){
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Phone")
					.append(instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
		}
		// check if position contains only digits:
		if(isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Phone")
					.append(instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
		}else{
			// save value in VO:
			vo.setServiceSchenkerDomsetic19Pos(servicePosTxt.getText());;
		}
		
		// Copies the rule's text from the shared rcOnOff holder only when it is present and not
		// blank.
		if (instance.rcOnOff.getSchenkerDomestic19Rules() != null && isNotBlank(instance.rcOnOff.getSchenkerDomestic19Rules().toString()))
			vo.setServiceSchenkerDomsetic19PosRule(instance.rcOnOff.getSchenkerDomestic19Rules().toString());
		
		// A position is required whenever a rule exists, even if a default is chosen; a default
		// alone suffices only without a rule.
		if (isBlank(servicePosTxt.getText()) && isNotBlank(vo.getServiceSchenkerDomsetic19PosRule())){
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Phone")
					.append(instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
		}
				
		// Null selection leaves the default unset.
		if (comboBox.getValue() != null)
			vo.setServiceSchenkerDomsetic19DefValue(comboBox.getValue());
		
		return vo;
		
	}
	
	
	
	/**
	 * Mirrors the getter; a null default clears the selection, and the full VO is passed to
	 * rcOnOff, the holder that ruleAction and the getter read.
	 */
	public void setServiceSchenkerDomestic19Values(ServiceSchenkerDomestic19PreNoticePhoneVO vo) {
		servicePosTxt.setText(vo.getServiceSchenkerDomsetic19Pos());
		instance.rcOnOff.setSchenkerDomestic19Rules(vo);
		comboBox.setValue(vo.getServiceSchenkerDomsetic19DefValue());
	}
	
}
