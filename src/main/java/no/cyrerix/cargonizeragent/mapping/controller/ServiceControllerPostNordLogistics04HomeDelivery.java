/*
 * Backs the home-delivery panel of the mapping form. It has a single source position, an on/off
 * default chosen in a combo, and an on/off rule held in MappingController.instance.rcOnOff and
 * edited through the dialog that ruleAction opens. getServicePostNordLogistics04HomeDeliveryValues
 * checks the inputs and builds the VO. For each problem it appends a localized line to mvu.msg and
 * marks the control red, without stopping. setServicePostNordLogistics04HomeDeliveryValues writes
 * a VO back. Combo items come from setComboBoxValues.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics04HomeDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics04HomeDelivery implements Initializable {

	@FXML
	public TitledPane servicePostNordLogistics04TitledPane;
	@FXML
	public GridPane servicePostNordLogistics04GridPane;

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
	}

	@FXML
	private TextField servicePos;

	@FXML
	private ComboBox<OnOffServicesEnum> comboBox;

	/**
	 * Replaces any existing items, so calling it twice does not create duplicates.
	 */
	public void setComboBoxValues(final List<OnOffServicesEnum> list) {
		this.comboBox.getItems().clear();
		this.comboBox.getItems().addAll(list);
	}

	@FXML
	private void ruleAction(final ActionEvent event) {

		boolean hasValue = false;

		// A rule whose toString is blank is treated as no rule when telling the dialog whether one
		// exists.
		if (MappingController.instance.rcOnOff.getPostNordLogistics04HomeDeliveryServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics04HomeDeliveryServiceRules().toString())) {
			hasValue = true;
		}
		final Stage s = MappingController.instance.getOnOffServiceStage();

		// The service enum selects which rule the on/off dialog edits. openDialog runs before show
		// so the stage is prepared first.
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics04HomeDelivery, hasValue, null);

		s.show();
	}

	@FXML
	private void removeService(final ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(this.servicePostNordLogistics04GridPane, this.servicePostNordLogistics04TitledPane);
	}

	/**
	 * Order: missing source-and-default, position format, rule copy, rule without position,
	 * default. No step returns early, so several messages can build up in one call.
	 */
	public ServicePostNordLogistics04HomeDeliveryVO getServicePostNordLogistics04HomeDeliveryValues() {
		// Clear Form
		MappingController.instance.mgcu.clearBorder(this.servicePostNordLogistics04GridPane);

		// Get Form Values
		final ServicePostNordLogistics04HomeDeliveryVO vo = new ServicePostNordLogistics04HomeDeliveryVO();

		// Either a position or a combo choice is required, and both controls are marked when both
		// are missing.
		if (StringUtils.isBlank(this.servicePos.getText()) && this.comboBox.getValue() == null) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLHomeDelivery"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
			this.comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Only plain digits pass: "7" is stored, while "7b" or "-7" is reported and left out.
		// Blank text skips the test and is stored as it is.
		if (StringUtils.isNotBlank(this.servicePos.getText()) && !NumberUtils.isDigits(this.servicePos.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLHomeDelivery"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
		}
		else {
			vo.setServicePostNordLogistics04HomeDeliveryPos(this.servicePos.getText());
		}

		if (MappingController.instance.rcOnOff.getPostNordLogistics04HomeDeliveryServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics04HomeDeliveryServiceRules().toString())) {
			vo.setServicePostNordLogistics04HomeDeliveryRule(MappingController.instance.rcOnOff.getPostNordLogistics04HomeDeliveryServiceRules().toString());
		}

		// Reads the rule already copied into the VO, so it must follow the copy above. A rule
		// without a position is reported as a missing source value.
		if (StringUtils.isBlank(this.servicePos.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics04HomeDeliveryRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLHomeDelivery"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
		}

		// set default value
		if (this.comboBox.getValue() != null) {
			// The chosen enum value itself is stored; there is no separator check here.
			vo.setServicePostNordLogistics04HomeDeliveryDefValue(this.comboBox.getValue());
		}

		return vo;
	}

	/**
	 * vo must not be null, because its getters are called without a guard.
	 */
	public void setServicePostNordLogistics04HomeDeliveryValues(final ServicePostNordLogistics04HomeDeliveryVO vo) {
		// main rules
		this.servicePos.setText(vo.getServicePostNordLogistics04HomeDeliveryPos());
		// The rule goes to rcOnOff, where ruleAction and the next read look for it.
		MappingController.instance.rcOnOff.setPostNordLogistics04HomeDeliveryServiceRules(vo);
		// A null default clears the combo selection.
		this.comboBox.setValue(vo.getServicePostNordLogistics04HomeDeliveryDefValue());
	}
}
