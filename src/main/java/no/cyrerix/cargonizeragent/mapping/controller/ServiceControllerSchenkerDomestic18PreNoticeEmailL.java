/*
 * Backs one service panel in the mapping view, made of a position text field, a default-value
 * combo box and buttons for removing the panel and opening the shared rule dialog; messages name
 * it "Service: Pre-notice Email". setServiceSchenkerDomestic18Values loads a saved VO into the
 * fields and passes it to the shared rule holder rcOnOff. getServiceSchenkerDomestic18Values reads
 * the fields back, validates them and builds a fresh VO. The checks never stop early: each problem
 * appends a bulleted line to the shared buffer instance.mvu.msg and marks the field with a red
 * border, and the VO is returned either way.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic18PreNoticeEmailVO;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerSchenkerDomestic18PreNoticeEmailL implements Initializable {

	/**
	 * Injected by the FXML loader; the grid pane and titled pane are handed together to
	 * clearRemoveServices when the panel is removed.
	 */
	@FXML
	public TitledPane schenkerD18TitledPane;
	@FXML
	public GridPane schenkerD18GridPane;
	@FXML
	public TextField servicePosTxt;
	@FXML
	public ComboBox<OnOffServicesEnum> comboBox;

	/**
	 * Replaces the choices rather than adding to them, then appends OnSpecialOrderMode last, so
	 * the combo offers the given list plus that option; initialize fills nothing, so this must be
	 * called after loading.
	 */
	public void setComboBoxValues(List<OnOffServicesEnum> list) {
		comboBox.getItems().clear();
		comboBox.getItems().addAll(list);
		comboBox.getItems().add(OnOffServicesEnum.OnSpecialOrderMode);
	}

	@Override
	public void initialize(URL url, ResourceBundle rb) {
	}

	@FXML
	private void removeService(ActionEvent event) {
		instance.mgcu.clearRemoveServices(schenkerD18GridPane, schenkerD18TitledPane);
	}

	@FXML
	private void ruleAction(ActionEvent event) {
		// Passed to openDialog; true only when rcOnOff holds a non-null rule whose text is not
		// blank, the same test the getter uses.
		boolean hasValue = false;
		if (instance.rcOnOff.getSchenkerDomestic18Rules() != null
				&& isNotBlank(instance.rcOnOff.getSchenkerDomestic18Rules().toString())) {
			hasValue = true;
		}
		Stage s = instance.getOnOffServiceStage();
		instance.rcOnOff.openDialog(s, ServicesEnum.ServiceSchenkerDomestic18PrenoticeEmail, hasValue, null);
		// The shared stage goes through openDialog first and is shown only afterwards.
		s.show();
	}

	public ServiceSchenkerDomestic18PreNoticeEmailVO getServiceSchenkerDomestic18Values() {

		// Runs before any check below sets a red border.
		instance.mgcu.clearBorder(schenkerD18GridPane);

		ServiceSchenkerDomestic18PreNoticeEmailVO vo = new ServiceSchenkerDomestic18PreNoticeEmailVO();

		// check if position and default value are both empty:
		if (isBlank(servicePosTxt.getText()) && (comboBox.getValue() == null)) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Email")
					.append(instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		}

		// check if position contains only digits:

		if (isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Email")
					.append(instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			// save value in VO:
			vo.setServiceSchenkerDomsetic18Pos(servicePosTxt.getText());
		}

		// The rule comes from the shared rcOnOff holder, not from this panel, and is stored as its
		// toString text.
		if (instance.rcOnOff.getSchenkerDomestic18Rules() != null
				&& isNotBlank(instance.rcOnOff.getSchenkerDomestic18Rules().toString())) {
			vo.setServiceSchenkerDomsetic18PosRule(instance.rcOnOff.getSchenkerDomestic18Rules().toString());
		}

		// With a rule set, a blank position is an error even when a default is chosen; without a
		// rule, a default alone is enough.
		if (isBlank(servicePosTxt.getText()) && isNotBlank(vo.getServiceSchenkerDomsetic18PosRule())) {
			instance.mvu.msg
					.append(lineSeperator).append('\u2022').append("Service: Pre-notice Email")
					.append(instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// A null selection leaves the VO's default unset.
		if (comboBox.getValue() != null)
			vo.setServiceSchenkerDomsetic18DefValue(comboBox.getValue());

		return vo;

	}

	/**
	 * Inverse of the getter; a null default clears the combo selection, and the whole VO goes to
	 * rcOnOff, the holder that the getter and ruleAction query for the rule.
	 */
	public void setServiceSchenkerDomestic18Values(ServiceSchenkerDomestic18PreNoticeEmailVO vo) {
		servicePosTxt.setText(vo.getServiceSchenkerDomsetic18Pos());
		instance.rcOnOff.setSchenkerDomestic18Rules(vo);
		comboBox.setValue(vo.getServiceSchenkerDomsetic18DefValue());
	}

}
