/*
 * Backs an FXML panel that maps the Schenker domestic Long Goods Type 1 on/off service. The panel
 * holds a position field, a default on/off value in a combo box, and an optional rule kept by the
 * shared rcOnOff dialog controller. setComboBoxValues fills the choices,
 * getServiceSchenkerDomestic13Values checks the controls and builds a VO, and
 * setServiceSchenkerDomestic13Values loads a VO back. The getter never throws or stops early: each
 * failed check appends a bulleted message to MappingController.instance.mvu.msg and paints a red
 * border, and the VO is still returned, so that buffer is the only error signal.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic13LGT1VO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenkerDomestic13LGT1 implements Initializable {

	@FXML
	public TitledPane schenkerD13TitledPane;
	@FXML
	public GridPane schenkerD13GridPane;
	@FXML
	public TextField servicePosTxt;
	@FXML
	public ComboBox<OnOffServicesEnum> comboBox;
	
	/**
	 * Replaces the items with the given list and then always appends OnSpecialOrderMode, so that
	 * choice appears even when the list lacks it, and appears twice when the list already has it.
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
		MappingController.instance.mgcu.clearRemoveServices(schenkerD13GridPane, schenkerD13TitledPane);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		boolean hasValue = false;
		// hasValue is true only for a non-null rules object whose text is not blank, so the dialog
		// opens in the right state for an existing rule.
		if (MappingController.instance.rcOnOff.getSchenkerDomestic13Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenkerDomestic13Rules().toString())) {
			hasValue = true;
		}
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s,ServicesEnum.ServiceSchenkerDomestic13LongGoodsType1, hasValue, null);
		
		s.show();
		
	}
	
	public ServiceSchenkerDomestic13LGT1VO getServiceSchenkerDomestic13Values() {
		// Resets borders left by the previous check before this pass may set red ones again.
		MappingController.instance.mgcu.clearBorder(schenkerD13GridPane);
		
		ServiceSchenkerDomestic13LGT1VO vo = new ServiceSchenkerDomestic13LGT1VO();
		
		// The position and the default cannot both be empty. A blank field with no selection flags
		// both controls, while a position of "5" with no selection passes this check.
		if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Long Goods Type 1").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// A non-blank position must be all digits. "7" is stored, but "7b" is reported, turned red
		// and left out of the VO.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Long Goods Type 1").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceSchenkerDomsetic13Pos(servicePosTxt.getText());
		}
		
		// The rule is copied only when its text is not blank.
		if(MappingController.instance.rcOnOff.getSchenkerDomestic13Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenkerDomestic13Rules().toString())) {
			vo.setServiceSchenkerDomsetic13Rule(MappingController.instance.rcOnOff.getSchenkerDomestic13Rules().toString());
		}
		
		// A rule needs a position to act on, so a blank position with a stored rule is reported;
		// the rule stays in the VO. A non-digit position such as "x" is not blank, so it skips
		// this check even though the VO position was left unset.
		if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic13Rule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Long Goods Type 1").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// With no selection the VO default is not set and keeps whatever initial value the VO
		// gives it.
		if (comboBox.getValue() != null) {
			vo.setServiceSchenkerDomsetic13DefValue(comboBox.getValue());
		}
		return vo;
	}
	
	/**
	 * Loads the position, hands the VO to rcOnOff so the rule dialog sees its rule, then selects
	 * the stored default.
	 */
	public void setServiceSchenkerDomestic13Values(ServiceSchenkerDomestic13LGT1VO vo) {
		servicePosTxt.setText(vo.getServiceSchenkerDomsetic13Pos());
		MappingController.instance.rcOnOff.setSchenkerDomestic13Rules(vo);
		comboBox.setValue(vo.getServiceSchenkerDomsetic13DefValue());
	}
}
