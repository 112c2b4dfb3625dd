/*
 * Holds the printer section of the mapping form and opens its rule dialog, kept in
 * MappingController.instance.rc11, in a window-modal stage over the main window.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.commons.lang3.StringUtils;

public class MappingController11Printer implements Initializable {

	@FXML public TitledPane printerTitledPane;
	@FXML public GridPane printerGridPane;
	@FXML  public TextField printerPosTxt;
	@FXML  public ComboBox<CargonizerAgentPrinter> printerComboBox;

	/**
	 * Built once from the printer rule pane on the first open, with rc11.setApp run only then.
	 * Later opens reuse it.
	 */
	private Scene scene;
	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}
	@FXML
	private void printerRuleAction(ActionEvent event) {
		Stage stage = new Stage();
		stage.setTitle(StageUtil.getStageTitle());
		stage.initModality(Modality.WINDOW_MODAL);
		stage.initOwner(MappingController.instance.application.getStage());
		stage.setResizable(false);
		if ( scene == null){
			scene = new Scene(MappingController.instance.getRulePane06Printer());
			MappingController.instance.rc11.setApp();
		}
		stage.setScene(scene);
		DialogUtil dialogUtil = new DialogUtil();
		stage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), stage);
		stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
		boolean hasValue = false;
		if (MappingController.instance.rc11.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc11.getRules().toString())){
			hasValue = true;
		}
		// Besides hasValue, the dialog is told whether the assign-mapping check box on the main
		// form is selected at the moment of opening.
		boolean assignSearch = false;
		if (MappingController.instance.assignMappingCheckBox.isSelected()){
			assignSearch = true;
		}
		MappingController.instance.rc11.openDialog(stage, hasValue, assignSearch);
		// openDialog runs before show, so the dialog is prepared with both flags before it
		// appears.
		stage.show();
	}
}
