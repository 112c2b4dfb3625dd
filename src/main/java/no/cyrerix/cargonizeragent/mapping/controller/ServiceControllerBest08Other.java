/*
 * Backs a JavaFX panel that maps one on/off service from three inputs: a source position typed
 * into a text field, a rule held by the shared MappingController instance's rcOnOff object, and a
 * default picked from a combo box. getServiceBringOtherValues reads the panel into a
 * ServiceBest08OtherVO. It appends localized problems to the shared mvu.msg buffer and gives
 * faulty controls a red border. setServiceBringOtherValues pushes a VO back into the same controls
 * and into rcOnOff. The rule is not typed on this panel; ruleAction opens a dialog through
 * rcOnOff.openDialog, and the getter reads whatever rule rcOnOff holds at that moment.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest08OtherVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest08Other implements Initializable  {

	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;
	@FXML
	public TitledPane best08TitledPane;
	@FXML
	public GridPane best08GridPane;
	@FXML
	private TextField servicePosTxt;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}
	
	/**
	 * Replaces the choices rather than extending them, so calling this again does not pile up
	 * duplicate entries.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(onOffServicesEnumList);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		// hasValue tells the dialog whether a rule already exists; a rule object whose text is
		// blank counts as no rule.
		boolean hasValue = false;
		if(MappingController.instance.rcOnOff.getBest08OtherRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest08OtherRules().toString())) {
			hasValue = true;
		}
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBest08Other, hasValue, null);
		s.show();
	}
	
	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(best08GridPane, best08TitledPane);
	}

	/**
	 * Every check runs and none throws or returns early. Problems go only to the shared message
	 * buffer and red borders, and the VO is returned holding whichever values passed.
	 */
	public ServiceBest08OtherVO getServiceBringOtherValues() {

		// Runs before any check below sets a red border, so the borders set in this pass are not
		// undone by it.
		MappingController.instance.mgcu.clearBorder(best08GridPane);

		ServiceBest08OtherVO vo = new ServiceBest08OtherVO();

		// A position or a default is required; only when both are empty are both controls marked.
		if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestOther"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Position must be plain digits: "12" or "007" is stored, while "1a", "-1" or "1.5" is
		// rejected and left out of the VO. A blank position skips this check and is stored as is,
		// since the check above already covers it.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestOther"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceBestBest08OtherPos(servicePosTxt.getText());
		}
		// The rule comes from rcOnOff, not from a control on this panel, and is kept only if its
		// text is non-blank.
		if(MappingController.instance.rcOnOff.getBest08OtherRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest08OtherRules().toString()) ) {
			vo.setServiceBestBest08OtherRule(MappingController.instance.rcOnOff.getBest08OtherRules().toString());
		}
		// A stored rule with a blank position is reported as a missing source value; the rule
		// stays in the VO.
		if(StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceBestBest08OtherRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestOther"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(comboBox.getValue() != null) {
			vo.setServiceBestBest08OtherDefValue(comboBox.getValue());
		}
		return vo;
	}
	
	/**
	 * A null VO throws here, unlike the COD panel's setter. The VO goes whole to rcOnOff, which
	 * holds the rule side, while the position field and combo box are filled directly.
	 */
	public void setServiceBringOtherValues(ServiceBest08OtherVO vo) {
		servicePosTxt.setText(vo.getServiceBestBest08OtherPos());
		MappingController.instance.rcOnOff.setBest08OtherRules(vo);
		comboBox.setValue(vo.getServiceBestBest08OtherDefValue());
	}

}
