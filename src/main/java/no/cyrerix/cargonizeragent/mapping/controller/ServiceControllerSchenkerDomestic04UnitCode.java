/*
 * Backs one FXML panel that maps a Schenker domestic unit-code service. The panel holds a position
 * text field, a default unit code chosen in a combo box, and an optional rule edited in a shared
 * dialog. All shared state is reached through MappingController.instance: mgcu resets borders and
 * removes the panel, rcUnitCode stores the rule text and opens the dialog, and mvu.msg collects
 * validation messages. The combo stays empty until setComboBoxValues fills it, because initialize
 * does nothing. The getter turns the controls into a VO and the setter loads a VO back into them.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic04UnitCodeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.UnitCodeEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenkerDomestic04UnitCode implements Initializable {

	@FXML
	public TitledPane schenkerD04TitledPane;
	@FXML
	public GridPane schenkerD04GridPane;
	@FXML
	private TextField servicePosTxt;
	@FXML
	private ComboBox<UnitCodeEnum> comboBox;
	
	private boolean values;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}
	
	/**
	 * Builds the item list from every UnitCodeEnum constant, giving each the logged-in user's
	 * language as a string before adding it.
	 */
	public void setComboBoxValues() {
		List<UnitCodeEnum> enumLis = new ArrayList<UnitCodeEnum>();
		for(UnitCodeEnum unitcode: UnitCodeEnum.values()) {
			unitcode.setLanguage(MappingController.instance.loginVO.getLanguage().toString());
			enumLis.add(unitcode);
		}
		
		// Clearing first means a repeated call replaces the items instead of adding duplicates.
		comboBox.getItems().clear();
		comboBox.getItems().addAll(enumLis);
	}
	
	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(schenkerD04GridPane, schenkerD04TitledPane);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		// hasValue is true only when a rules object exists and its toString is not blank, so an
		// empty or whitespace-only rule counts as no rule when the dialog opens.
		boolean hasValue = false;
		if (MappingController.instance.rcUnitCode.getServiceSchenkerDomestic04UnitCodeRules() != null && StringUtils.isNotBlank(MappingController.instance.rcUnitCode.getServiceSchenkerDomestic04UnitCodeRules().toString())) {
			hasValue = true;
		}
		// The stage comes from MappingController and is shown only after openDialog has prepared
		// it for this service.
		Stage s = MappingController.instance.getUnitCodeStage();
		MappingController.instance.rcUnitCode.openDialog(s,ServicesEnum.ServiceSchenkerDomestic04UnitCode, hasValue);
		
		s.show();
	}
	
	public ServiceSchenkerDomestic04UnitCodeVO getServiceControllerSchenkerDomestic04UnitCodeValues() {
		// values is a field, not a local, because the lambda below assigns it and Java lambdas
		// cannot assign captured locals; it is reset here so an earlier read does not leak into
		// this one.
		values = false;
		MappingController.instance.mgcu.clearBorder(schenkerD04GridPane);
		
		ServiceSchenkerDomestic04UnitCodeVO vo = new ServiceSchenkerDomestic04UnitCodeVO();
		
		// Sets values to true if any TextField that is a direct child of the grid has non-blank
		// text.
		schenkerD04GridPane.getChildren().stream().filter((n) -> (n instanceof TextField)).filter((n) -> (StringUtils.isNotBlank(((TextField) n).getText()))).forEach((_item) -> { values = true;});
		
		// A blank position passes and is stored as is; a non-blank one must be all digits, so "12"
		// is stored while "12a" or "-1" adds a bulleted message, turns the field red and leaves
		// the VO position unset.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleDeliveryTimeEarliest")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceSchenkerDomsetic04Pos(servicePosTxt.getText());
		}
		
		// The rule text is copied only when it is non-blank, so an empty rule leaves the VO rule
		// unset.
		if(MappingController.instance.rcUnitCode.getServiceSchenkerDomestic04UnitCodeRules() != null && StringUtils.isNotBlank(MappingController.instance.rcUnitCode.getServiceSchenkerDomestic04UnitCodeRules().toString())) {
			vo.setServiceSchenkerDomsetic04PosRule(MappingController.instance.rcUnitCode.getServiceSchenkerDomestic04UnitCodeRules().toString());
		}
		
		// The selection is copied even when nothing is chosen, so the VO default can be null.
		vo.setUnitCodeDefValue(comboBox.getValue());
		return vo;
	}
	
	/**
	 * Restores the text and selection and hands the VO to rcUnitCode, so the rule dialog and later
	 * reads see the loaded rule.
	 */
	public void setServiceControllerSchenkerDomestic04UnitCodeValues(ServiceSchenkerDomestic04UnitCodeVO vo) {
		servicePosTxt.setText(vo.getServiceSchenkerDomsetic04Pos());
		MappingController.instance.rcUnitCode.setServiceSchenkerDomestic04UnitCodeRules(vo);
		comboBox.setValue(vo.getUnitCodeDefValue());
	}
}
