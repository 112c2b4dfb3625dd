/*
 * Drives one service panel made of a position text field and an OnOffServicesEnum default combo
 * box, with the panel's rule kept on MappingController.instance.rcOnOff.
 * getBring2ServiceN02NotificationValues reads and validates the controls into a
 * Bring2ServiceN02NotificationVO, appending localized lines to MappingController.instance.mvu.msg
 * and red-bordering the offending control, while setBring2ServiceN02NotificationValues does the
 * reverse. The VO is returned whether or not any messages were added.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN02NotificationVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring2ServiceN02 implements Initializable {
    
    @FXML
    public TitledPane bring2ServiceN02TitledPane;

    @FXML
    public GridPane bring2ServiceN02GridPane;
	
    @FXML
    private TextField bring2ServiceN02PosTxt;
    
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {
	}
	
	/**
	 * Replaces the whole item list, so a second call leaves no entries from the first.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {    
    	comboBox.getItems().clear();
    	comboBox.getItems().addAll(list);
	}
	
	@FXML
	private void removeService(ActionEvent event) {
		// Passes both the grid and its titled pane so mgcu.clearRemoveServices receives the whole
		// panel for this service.
		MappingController.instance.mgcu.clearRemoveServices(bring2ServiceN02GridPane, bring2ServiceN02TitledPane);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {	
		boolean hasValue = false;
	
		// hasValue tells openDialog whether a non-blank rule already exists for this service; a
		// null rule or one whose toString is blank counts as none.
		if(MappingController.instance.rcOnOff.getBring2ServiceN02Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN02Rules().toString()))
			hasValue = true;
		
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN02Notification, hasValue, null);
		// The stage is shown only after openDialog has been given the service and hasValue.
		s.show();
	}

    /**
     * Return Bring2ServiceN02
     * @return
     */
	public Bring2ServiceN02NotificationVO getBring2ServiceN02NotificationValues() {
		MappingController.instance.mgcu.clearBorder(bring2ServiceN02GridPane);
		Bring2ServiceN02NotificationVO vo = new Bring2ServiceN02NotificationVO();

		// Each message is a line separator, a bullet, the localized TitleServiceBringSMSPackages
		// text and the localized message text, appended in that order.
		if(StringUtils.isBlank(bring2ServiceN02PosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			bring2ServiceN02PosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		// Position must be all digits when given: "5" is stored, "5.0" or " 5" are rejected and
		// left unset on the VO, and blank text falls to the else branch and is stored unchanged.
		if(StringUtils.isNotBlank(bring2ServiceN02PosTxt.getText()) && !NumberUtils.isDigits(bring2ServiceN02PosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			bring2ServiceN02PosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else vo.setBring2ServiceN02Pos(bring2ServiceN02PosTxt.getText());

		if(MappingController.instance.rcOnOff.getBring2ServiceN02Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN02Rules().toString()))
			vo.setBring2ServiceN02Rule(MappingController.instance.rcOnOff.getBring2ServiceN02Rules().toString());
		
		// Reads the rule back from vo, not rcOnOff, so it fires only when the step above copied a
		// non-blank rule and the position is blank.
		if(StringUtils.isBlank(bring2ServiceN02PosTxt.getText()) && StringUtils.isNotBlank(vo.getBring2ServiceN02Rule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSMSPackages")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			bring2ServiceN02PosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if(comboBox.getValue() != null)
			vo.setBring2ServiceN02DefValue(comboBox.getValue());
		
		return vo;
	}
	
    /**
     * Set Bring2ServiceN02
     * @param vo Bring2ServiceN02NotificationVO
     */
	public void setBring2ServiceN02NotificationValues(Bring2ServiceN02NotificationVO vo) {
		// The VO, not just its rule, is passed to rcOnOff.setBring2ServiceN02Rules; the getter
		// above and ruleAction later read the rule through getBring2ServiceN02Rules.
		bring2ServiceN02PosTxt.setText(vo.getBring2ServiceN02Pos());
		MappingController.instance.rcOnOff.setBring2ServiceN02Rules(vo);
		comboBox.setValue(vo.getBring2ServiceN02DefValue());
	}
	
}
