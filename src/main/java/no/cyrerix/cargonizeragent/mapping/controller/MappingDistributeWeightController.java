/*
 * A dialog controller for two on/off options, distribute weight and merge parcels, kept as the
 * integers 1 and 0 in fields that outlive the dialog stage. openDialog unticks both checkboxes,
 * then ticks them from the stored values when hasValue is true, or zeroes the values otherwise. OK
 * copies the checkbox states into the fields, Remove zeroes them and Cancel leaves them unchanged.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.stage.Stage;

public class MappingDistributeWeightController {

	private Stage dialogStage;
	private Integer distributeWeight = 0;
	private Integer mergeParcel = 0;
	
	
	@FXML
	private CheckBox dwcb;
        @FXML
        private CheckBox mergeCB;

	public MappingDistributeWeightController() {
	}

	public void openDialog(Stage dialogStage, boolean hasValue){
		this.dialogStage = dialogStage;
		dwcb.setSelected(false);
		mergeCB.setSelected(false);
		if(hasValue) {
			setValues();
		} else {
			clearValues();
		}
	}

	private void setValues() {
		if(this.distributeWeight.equals(1)) {
			dwcb.setSelected(true);
		}
                if(this.mergeParcel.equals(1)) {
			mergeCB.setSelected(true);
		}
	}
	
	/**
	 * True when either option equals 1, so the caller can pass the result back as openDialog's
	 * hasValue.
	 */
	public boolean hasValues() {
		boolean hasValue = false;
		if(this.distributeWeight.equals(1)) {
			hasValue = true;
		}   
                if(this.mergeParcel.equals(1)) {
			hasValue = true;
		}
		return hasValue;
	}

	public void clearValues() {
		this.distributeWeight = 0;
                this.mergeParcel = 0;
	}

	@FXML
	private void cancelAction(ActionEvent event){
		dialogStage.close();
	}

	@FXML
	private void okAction(ActionEvent event){
		if(dwcb.isSelected()) {
			distributeWeight = 1;
		} else {
			distributeWeight = 0;
		}
                if(mergeCB.isSelected()) {
			mergeParcel = 1;
		} else {
			mergeParcel = 0;
		}
		dialogStage.close();
	}
	
	@FXML
	private void removeAction(ActionEvent event){
		clearValues();
		dialogStage.close();
	}
	
}
