/*
 * Backs the FXML pane for an on/off neutral delivery mapping. Its parts are a source position
 * field, a default picked from a combo box, and rules stored in the shared rcOnOff dialog
 * controller reached through MappingController.instance. Reading validates the pane, appending
 * bullet-prefixed localized messages to the shared mvu.msg buffer and red-bordering bad fields,
 * and returns a VO with only the values that passed. Writing restores a VO into the field, the
 * dialog and the combo box.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL03NeutralDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHL03NeutralDelivery implements Initializable {
	@FXML
	public TitledPane serviceDHL03TitledPane;
	@FXML
	public GridPane serviceDHL03GridPane;
	@FXML
	private TextField servicePos;
	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;

	public ServiceControllerDHL03NeutralDelivery() {
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	/**
	 * The items are cleared before adding, so calling this again swaps the choices rather than
	 * doubling them.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
	}

	@FXML
	private void ruleAction(ActionEvent event) {
		// hasValue becomes true only for non-null rules whose text is not blank; the dialog uses
		// it to know whether rules already exist.
		boolean hasValue = false;
		if (MappingController.instance.rcOnOff.getDHL03NetrualDeliveryRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL03NetrualDeliveryRules().toString())) {
			hasValue = true;
		}
		// The on/off stage is shared with other services, so openDialog prepares it for neutral
		// delivery before it is shown.
		Stage s = MappingController.instance.getOnOffServiceStage();
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDHL03NeutralDelivery, hasValue, null);
		s.show();
	}

	@FXML
	private void removeService(ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(serviceDHL03GridPane, serviceDHL03TitledPane);
	}

	/**
	 * Validate and return values for service Neutral delivery
	 *
	 * @return
	 */
	public ServiceDHL03NeutralDeliveryVO getServiceDHL03NeutralDeliveryValues() {
        // Red borders left from the previous validation are removed so they do not linger.
        MappingController.instance.mgcu.clearBorder(serviceDHL03GridPane);
		ServiceDHL03NeutralDeliveryVO vo = new ServiceDHL03NeutralDeliveryVO();
		// Passes when there is either a position or a combo selection; only when both are missing
		// is the error added.
		if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLNeutralDelivery"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}
		// A position such as "3" passes and "3a" fails. A failing position is left out of vo,
		// while blank text reaches the else branch and is stored unchanged.
		if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLNeutralDelivery"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setServiceNeutralDeliveryPos(servicePos.getText());
		}
		// Rules are read from the dialog controller, not typed on this pane.
		if (MappingController.instance.rcOnOff.getDHL03NetrualDeliveryRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL03NetrualDeliveryRules().toString())) {
			vo.setServiceNeutralDeliveryRule(MappingController.instance.rcOnOff.getDHL03NetrualDeliveryRules().toString());
		}
		// Must follow the rule copy above because it tests vo's rule; a rule with no position to
		// apply to is an error.
		if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceNeutralDeliveryRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLNeutralDelivery"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePos.setStyle(MappingUtil.getRedBorderStyle());
		}
		// Without a selection no default is written to vo.
		if (comboBox.getValue() != null) {
			vo.setServiceNeutralDeliveryDefValue(comboBox.getValue());
		}
		return vo;
	}

	/**
	 * Set values back to gui
	 *
	 * @param vo
	 */
	public void setServiceDHL03NeutralDeliveryValues(ServiceDHL03NeutralDeliveryVO vo) {
		// The getters are called on vo directly, so vo must not be null.
		servicePos.setText(vo.getServiceNeutralDeliveryPos());
		MappingController.instance.rcOnOff.setDHL03NetrualDeliveryRules(vo);
		comboBox.setValue(vo.getServiceNeutralDeliveryDefValue());
	}
}
