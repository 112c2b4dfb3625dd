/*
 * Backs an FXML panel that maps the Schenker domestic Long Goods Type 2 on/off service. The panel
 * holds a position text field, a default on/off value in a combo box, and a rule edited through
 * the shared rcOnOff dialog. Items come from setComboBoxValues. getServiceSchenkerDomestic14Values
 * checks the controls and returns a VO, and setServiceSchenkerDomestic14Values restores one, with
 * all shared state reached through MappingController.instance. Failed checks append bulleted lines
 * to mvu.msg and set red borders but never stop the read, so the returned VO may be partial and
 * the message buffer tells whether it is valid.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic14LGT2VO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenkerDomestic14LGT2 implements Initializable {

	@FXML
	public TitledPane schenkerD14TitledPane;
	@FXML
	public GridPane schenkerD14GridPane;
	@FXML
	public TextField servicePosTxt;
	@FXML
	public ComboBox<OnOffServicesEnum> comboBox;
	
	/**
	 * Clears and refills the items from the list, then adds OnSpecialOrderMode at the end whatever
	 * the list holds, so a list that already contains it shows it twice.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
		comboBox.getItems().add(OnOffServicesEnum.OnSpecialOrderMode);
	}
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {}
	
	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(schenkerD14GridPane, schenkerD14TitledPane);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		boolean hasValue = false;
		// The dialog is told a rule exists only when the stored rules object is non-null and its
		// text is not blank.
		if (MappingController.instance.rcOnOff.getSchenkerDomestic14Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenkerDomestic14Rules().toString())) {
			hasValue = true;
		}
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s,ServicesEnum.ServiceSchenkerDomestic14LongGoodsType2, hasValue, null);
		
		s.show();
		
	}
	
	public ServiceSchenkerDomestic14LGT2VO getServiceSchenkerDomestic14Values() {
		// Borders are reset first so that only problems found in this pass stay red.
		MappingController.instance.mgcu.clearBorder(schenkerD14GridPane);
		
		ServiceSchenkerDomestic14LGT2VO vo = new ServiceSchenkerDomestic14LGT2VO();
		
		// At least one of position or default is required. An empty position with no selection
		// flags both controls, while a selection alone or a position alone passes.
		if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Long Goods Type 2").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// An empty position is accepted and stored as is, while a non-empty one must be all
		// digits. "3" is kept, but "3.5" is reported and left unset in the VO.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Long Goods Type 2").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceSchenkerDomsetic14Pos(servicePosTxt.getText());
		}
		
		// Only non-blank rule text is copied into the VO.
		if(MappingController.instance.rcOnOff.getSchenkerDomestic14Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenkerDomestic14Rules().toString())) {
			vo.setServiceSchenkerDomsetic14PosRule(MappingController.instance.rcOnOff.getSchenkerDomestic14Rules().toString());
		}
		
		// A rule without a position is reported as a missing value. A non-digit position such as
		// "abc" counts as not blank here, so it is reported only by the digits check above.
		if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic14PosRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Long Goods Type 2").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// The default is set only when something is selected; otherwise the VO keeps its initial
		// value.
		if (comboBox.getValue() != null) {
			vo.setServiceSchenkerDomsetic14DefValue(comboBox.getValue());
		}
		return vo;
	}
	
	/**
	 * Restores the position text, passes the VO to rcOnOff so the rule dialog reflects its rule,
	 * and selects the saved default.
	 */
	public void setServiceSchenkerDomestic14Values(ServiceSchenkerDomestic14LGT2VO vo) {
		servicePosTxt.setText(vo.getServiceSchenkerDomsetic14Pos());
		MappingController.instance.rcOnOff.setSchenkerDomestic14Rules(vo);
		comboBox.setValue(vo.getServiceSchenkerDomsetic14DefValue());
	}
}
