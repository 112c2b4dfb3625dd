/*
 * Backs the heat panel of the mapping form. It has a source position, an on/off default in
 * hdComboBox, and an on/off rule held in MappingController.instance.rcOnOff and edited through the
 * dialog that ruleAction opens. getServicePostNordLogistics05HeatValues checks the inputs and
 * builds a ServicePostNordLogistics05HeatVO. For each problem it appends a localized line to
 * mvu.msg and marks the control red, without stopping early.
 * setServicePostNordLogistics05HeatValues writes a stored VO back. Combo items must come from
 * setComboBoxValues before a saved default can be shown.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics05HeatVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics05Heat implements Initializable {

	/**
	 * Holds the on/off default for this service.
	 */
	@FXML
	private ComboBox<OnOffServicesEnum> hdComboBox;
	@FXML
	public TitledPane servicePostNordLogistics05TitledPane;
	@FXML
	public GridPane servicePostNordLogistics05GridPane;
	@FXML
	private TextField servicePostnordHeatPosTxt;

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
	}

	/**
	 * Replaces any earlier items with the given list.
	 */
	public void setComboBoxValues(final List<OnOffServicesEnum> list) {
		this.hdComboBox.getItems().clear();
		this.hdComboBox.getItems().addAll(list);

	}

	@FXML
	private void ruleAction(final ActionEvent event) {

		boolean hasValue = false;

		// A rule whose toString is blank counts as no rule, so hasValue stays false for it.
		if (MappingController.instance.rcOnOff.getPostNordLogistics05HeatServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics05HeatServiceRules().toString())) {
			hasValue = true;
		}
		final Stage s = MappingController.instance.getOnOffServiceStage();

		// openDialog is given the heat service enum before show, so the stage edits this service's
		// rule when it appears.
		MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics05Heat, hasValue, null);

		s.show();
	}

	@FXML
	private void removeService(final ActionEvent event) {
		MappingController.instance.mgcu.clearRemoveServices(this.servicePostNordLogistics05GridPane, this.servicePostNordLogistics05TitledPane);
	}

	/**
	 * Checks in order: missing source-and-default, position format, rule copy, rule without
	 * position, default. clearBorder runs first so earlier red borders are reset.
	 */
	public ServicePostNordLogistics05HeatVO getServicePostNordLogistics05HeatValues() {
		// Clear Form
		MappingController.instance.mgcu.clearBorder(this.servicePostNordLogistics05GridPane);

		// Get Form Values
		final ServicePostNordLogistics05HeatVO vo = new ServicePostNordLogistics05HeatVO();

		// ServicePostNordLogistics05Heat
		if (StringUtils.isBlank(this.servicePostnordHeatPosTxt.getText()) && this.hdComboBox.getValue() == null) {
			// Neither a position nor a combo choice is present, so both controls are marked.
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLHeat"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			this.servicePostnordHeatPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Digits only: "3" is stored, while "3.0" is reported and left out. Blank text bypasses
		// the test and is copied as it is.
		if (StringUtils.isNotBlank(this.servicePostnordHeatPosTxt.getText()) && !NumberUtils.isDigits(this.servicePostnordHeatPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLHeat"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.servicePostnordHeatPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		else {
			vo.setServicePostNordLogistics05HeatPos(this.servicePostnordHeatPosTxt.getText());
		}

		// The rule lives in rcOnOff rather than in a field of this panel, and its text is stored
		// only when it is not blank.
		if (MappingController.instance.rcOnOff.getPostNordLogistics05HeatServiceRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics05HeatServiceRules().toString())) {
			vo.setServicePostNordLogistics05HeatRule(MappingController.instance.rcOnOff.getPostNordLogistics05HeatServiceRules().toString());
		}

		// Depends on the rule copied into the VO above, so the two steps must stay in this order.
		if (StringUtils.isBlank(this.servicePostnordHeatPosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics05HeatRule())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLHeat"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.servicePostnordHeatPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// set default value
		if (this.hdComboBox.getValue() != null) {
			// The selected enum value is stored directly.
			vo.setServicePostNordLogistics05HeatDefValue(this.hdComboBox.getValue());
		}

		return vo;
	}

	/**
	 * vo must not be null, since its getters are called without a guard. A null default clears the
	 * combo.
	 */
	public void setServicePostNordLogistics05HeatValues(final ServicePostNordLogistics05HeatVO vo) {
		// main rules
		this.servicePostnordHeatPosTxt.setText(vo.getServicePostNordLogistics05HeatPos());
		MappingController.instance.rcOnOff.setPostNord05HeatServiceRules(vo);
		this.hdComboBox.setValue(vo.getServicePostNordLogistics05HeatDefValue());
	}
}
