/*
 * Backs an FXML panel that maps the Schenker domestic pre-notice SMS on/off service. The panel
 * holds a position field, a default on/off value in a combo box, and a rule stored by the shared
 * rcOnOff dialog controller. setComboBoxValues supplies the choices,
 * getServiceSchenkerDomestic17Values validates the controls and builds a VO, and
 * setServiceSchenkerDomestic17Values loads a VO back. MappingController.instance provides the
 * border reset, panel removal, rule storage and the mvu.msg buffer. Validation problems only add
 * bulleted messages and red borders; the VO is returned either way, so callers learn about errors
 * from that buffer alone.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic17PreNoticeSMSVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenkerDomestic17PreNoticeSMS implements Initializable {

	@FXML
	public TitledPane schenkerD17TitledPane;
	@FXML
	public GridPane schenkerD17GridPane;
	@FXML
	public TextField servicePosTxt;
	@FXML
	public ComboBox<OnOffServicesEnum> comboBox;
	
	/**
	 * Items become the given list plus OnSpecialOrderMode, added unconditionally at the end, so it
	 * appears even if omitted and twice if already present.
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
		MappingController.instance.mgcu.clearRemoveServices(schenkerD17GridPane, schenkerD17TitledPane);
	}
	
	@FXML
	private void ruleAction(ActionEvent event) {
		boolean hasValue = false;
		// An existing rule means a non-null rules object whose text is not blank; an empty rule
		// opens the dialog as if none were stored.
		if (MappingController.instance.rcOnOff.getSchenkerDomestic17Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenkerDomestic17Rules().toString())) {
			hasValue = true;
		}
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s,ServicesEnum.ServiceSchenkerDomestic17PrenoticeSMS, hasValue, null);
		
		s.show();
		
	}
	
	public ServiceSchenkerDomestic17PreNoticeSMSVO getServiceSchenkerDomestic17Values() {
		// Clearing borders first means a field corrected since the last read is no longer shown
		// red.
		MappingController.instance.mgcu.clearBorder(schenkerD17GridPane);
		
		ServiceSchenkerDomestic17PreNoticeSMSVO vo = new ServiceSchenkerDomestic17PreNoticeSMSVO();
		
		// Either a position or a default must be supplied. A blank position with no selection
		// reports the missing default and marks both controls, while a position of "2" alone
		// passes.
		if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Pre-notice SMS").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// Non-blank positions must consist only of digits. "10" goes into the VO, but "1 0" or
		// "+10" is reported, turned red and left unset.
		if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Pre-notice SMS").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceSchenkerDomsetic17Pos(servicePosTxt.getText());
		}
		
		// Blank rule text is treated as no rule and is not copied.
		if(MappingController.instance.rcOnOff.getSchenkerDomestic17Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getSchenkerDomestic17Rules().toString())) {
			vo.setServiceSchenkerDomsetic17PosRule(MappingController.instance.rcOnOff.getSchenkerDomestic17Rules().toString());
		}
		
		// A stored rule with no position is reported as a missing value and the rule stays in the
		// VO. An invalid but non-blank position such as "a" does not reach this message.
		if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic17PosRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append("Service: Pre-notice SMS").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		
		// When nothing is selected the VO default is left at its initial value instead of being
		// set to null here.
		if (comboBox.getValue() != null) {
			vo.setServiceSchenkerDomsetic17DefValue(comboBox.getValue());
		}
		return vo;
	}
	
	/**
	 * Loads the saved position, lets rcOnOff take the VO's rule for the dialog, and selects the
	 * saved default.
	 */
	public void setServiceSchenkerDomestic17Values(ServiceSchenkerDomestic17PreNoticeSMSVO vo) {
		servicePosTxt.setText(vo.getServiceSchenkerDomsetic17Pos());
		MappingController.instance.rcOnOff.setSchenkerDomestic17Rules(vo);
		comboBox.setValue(vo.getServiceSchenkerDomsetic17DefValue());
	}
}
