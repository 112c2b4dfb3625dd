/*
 * Dialog controller for package consolidation settings: one radio button chooses consolidation by
 * consignee, the other by a reference, and a checkbox sets whether info is shown. The caller
 * passes the current VO with setConsolidationVO, opens the dialog with openDialog and reads the
 * result with getConsolidationVO once the stage closes. OK keeps the dialog open until a method is
 * chosen, Remove leaves the VO null, and Cancel leaves it unchanged.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.vo.ConsolidationVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

public class MappingConsolidationController implements Initializable {
	
	@FXML private CheckBox cOnOff;
	@FXML private CheckBox cShowDialog;
	@FXML private ComboBox<String> cBox;
	@FXML private ToggleGroup RadioGroup;
	@FXML private RadioButton pcsrRadio;
	@FXML private RadioButton pccRadio;
	
	private Stage dialogStage;
	private ResourceBundle languageResources;
	private ConsolidationVO vo;
	private StringBuilder msg;

	/**
	 * Initializes the controller class. This method is automatically called after the fxml file has been loaded.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		languageResources = resources;
	}
	
	public void openDialog(Stage dialogStage, boolean hasValue) {
		this.dialogStage = dialogStage;
		// hasValue true requires a VO set beforehand, since setValues reads it directly.
		if (hasValue) {
			setValues();			
		} else {
			clearValues();
		}
	}
	
	private void setValues() {
		pccRadio.setSelected(vo.isConsolidationConsignee());
		pcsrRadio.setSelected(vo.isConsolidationCRef());
		cShowDialog.setSelected(vo.isConsolidationShowInfo());
	}
	private void clearValues() {
		pccRadio.setSelected(false);
		pcsrRadio.setSelected(false);
		cShowDialog.setSelected(false);
	}

	@FXML
	private void okAction (ActionEvent event) {
		getValues();
		// A non-empty message means neither radio button was selected; the error alert is shown
		// and the dialog stays open.
		if (msg.length() > 0) {
			Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
						
			a.showAndWait();
		} else {
			dialogStage.close();
		}
	}
	/**
	 * At least one of the two radio buttons must be selected. Only then is a missing VO created and
	 * are all three flags written, so a refused OK leaves the VO as it was.
	 */
	private void getValues() {
		msg = new StringBuilder();
		
		if (pccRadio.isSelected() || pcsrRadio.isSelected()) {
			if (vo == null)
				vo = new ConsolidationVO();
			vo.setConsolidationConsignee(pccRadio.isSelected());
			vo.setConsolidationCRef(pcsrRadio.isSelected());
			vo.setConsolidationShowInfo(cShowDialog.isSelected());
		} else {
			// Each error line starts with a line separator and a bullet.
			msg.append(AlertFormat.lineSeperator)
			.append('\u2022')
			.append(languageResources.getString("packageConsolidationMethodMissing"));
		}
	}
	
	@FXML
	private void cancelAction (ActionEvent event) {
		dialogStage.close();
	}
	@FXML
	private void removeAction(ActionEvent event) {
		// After removal getConsolidationVO returns null, telling the caller that consolidation was
		// turned off.
		clearConsolidationVO();
		clearValues();
		vo = null;
		dialogStage.close();
	}
	public void setConsolidationVO (ConsolidationVO vo) {
		this.vo = vo;
	}
	public ConsolidationVO getConsolidationVO () {
		return vo;
	}
	public void clearConsolidationVO () {
		vo = null;	
	}
}
