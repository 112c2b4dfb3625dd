/*
 * Edits two yes/no options for multiple orders and stores them in vo as the integers 1 or 0.
 * openDialog loads the checkboxes from vo or clears them. okAction writes them back, creating vo
 * if needed, and closes the dialog. removeAction discards vo entirely.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.vo.MultipleOrdersVO;

public class MultiOrdersController implements Initializable {

	@FXML
	private CheckBox multipleOrders;

	@FXML
	private CheckBox multipleOrdersInfo;

	public MultipleOrdersVO vo;

	private ResourceBundle languageResources;

	private Stage dialogStage;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		languageResources = resources;
	}

	public void openDialog(Stage dialogStage, boolean hasValue) {
		this.dialogStage = dialogStage;
		if (hasValue) {
			setValues();
		} else {
			clearValues();
		}
	}

	private void setValues() {
		// A box is checked only when the stored value equals 1, so 0 or any other number shows
		// unchecked. With hasValue true, vo and both values must be non-null.
		multipleOrders.setSelected(vo.getMultipleOrders().equals(1));
		multipleOrdersInfo.setSelected(vo.getMultipleOrdersInfo().equals(1));
	}

	private void clearValues() {
		multipleOrders.setSelected(false);
		multipleOrdersInfo.setSelected(false);
	}

	@FXML
	private void cancelAction(ActionEvent event) {
		dialogStage.close();
	}

	@FXML
	private void okAction(ActionEvent event) {
		getValues();
		dialogStage.close();
	}

	/**
	 * Each option is written as 1 when checked and 0 otherwise.
	 */
	private void getValues() {
		if (vo == null) {
			vo = new MultipleOrdersVO();
		}

		if (multipleOrders.isSelected()) {
			vo.setMultipleOrders(1);
		} else {
			vo.setMultipleOrders(0);
		}

		if (multipleOrdersInfo.isSelected()) {
			vo.setMultipleOrdersInfo(1);
		} else {
			vo.setMultipleOrdersInfo(0);
		}
	}

	/**
	 * Sets vo to null, so getMultiOrderVO returns null until OK creates a new one.
	 */
	@FXML
	private void removeAction(ActionEvent event) {
		clearMultipleOrdersVO();
		clearValues();
		dialogStage.close();
	}

	public MultipleOrdersVO getMultiOrderVO() {
		return vo;
	}

	public void setMultipleOrdersVO(MultipleOrdersVO vo) {
		this.vo = vo;
	}

	public void clearMultipleOrdersVO() {
		this.vo = null;
	}
}
