/*
 * Manages the TNR heat service panel: a position text field, a default-value combo box, and
 * buttons that open the shared rule dialog or remove the panel. Unlike sibling panels, its service
 * title comes from the resource bundle key TitleServiceTNRHeat and its combo gets no extra
 * special-order entry. setServiceTNRHeatValues pushes a VO into the controls and into rcOnOff;
 * getServiceTNRHeatValues validates the controls, reports each problem as a bulleted line in
 * instance.mvu.msg with a red border, and returns a new VO whether or not errors were found.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.tnr.ServiceTNR01HeatVO;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerTNR01HeatGoods implements Initializable {

	/**
	 * Private and injected by the FXML loader, so other classes reach these controls only through
	 * the get and set methods.
	 */
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;
	
	@FXML
	public TitledPane serviceTNR01TitledPane;
	@FXML
	public GridPane serviceTNR01GridPane;
	@FXML
	private TextField servicePosTxt;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}
	
	/**
	 * Only the given list is offered; earlier items are cleared first.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}

	@FXML
    private void ruleAction(ActionEvent event){
		// True only for a non-null rule whose text is not blank, the same test as in the getter;
		// openDialog receives it.
		boolean hasValue = false;
		if (instance.rcOnOff.getTNR01HeatRules() != null && isNotBlank(instance.rcOnOff.getTNR01HeatRules().toString()))
			hasValue = true;
		
    	Stage s = instance.getOnOffServiceStage();
        instance.rcOnOff.openDialog(s, ServicesEnum.ServiceTNR01Heat, hasValue, null);
        // The stage is shown only after openDialog has been given it.
        s.show();
	}
	
	@FXML
    private void removeService(ActionEvent event){
		instance.mgcu.clearRemoveServices(serviceTNR01GridPane, serviceTNR01TitledPane);
	}
	
	public ServiceTNR01HeatVO getServiceTNRHeatValues(){

		// Runs before the checks that may set red borders.
		instance.mgcu.clearBorder(serviceTNR01GridPane);
		
		ServiceTNR01HeatVO vo = new ServiceTNR01HeatVO();
		
		// check if position and default value are both empty:
		if (isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("TitleServiceTNRHeat"))
					.append(instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));		
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		// check if position contains only digits:
		if(isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("TitleServiceTNRHeat"))
					.append(instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
		}else{
			// save value in VO:
			vo.setServiceTNR01HeatPos(servicePosTxt.getText());;
		}
		
		// Rule text comes from the shared rcOnOff holder and is kept only when not blank.
		if (instance.rcOnOff.getTNR01HeatRules() != null && isNotBlank(instance.rcOnOff.getTNR01HeatRules().toString()))
			vo.setServiceTNR01HeatRule(instance.rcOnOff.getTNR01HeatRules().toString());
		
		// When a rule exists, a position is required even if a default is selected.
		if (isBlank(servicePosTxt.getText()) && isNotBlank(vo.getServiceTNR01HeatRule())){
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("TitleServiceTNRHeat"))
					.append(instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt
					.setStyle(MappingUtil.getRedBorderStyle());
		}
				
		// Without a selection the VO's default stays unset.
		if (comboBox.getValue() != null)
			vo.setServiceTNR01HeatDefValue(comboBox.getValue());
		
		return vo;
		
	}
		
	/**
	 * Reverse of the getter; a null default clears the selection, and rcOnOff receives the whole
	 * VO.
	 */
	public void setServiceTNRHeatValues(ServiceTNR01HeatVO vo) {
		servicePosTxt.setText(vo.getServiceTNR01HeatPos());
		instance.rcOnOff.setTNR01HeatRules(vo);
		comboBox.setValue(vo.getServiceTNR01HeatDefValue());
	}
	
}
