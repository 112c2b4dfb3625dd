/*
 * Shows a list of strings in a dialog and lets the user copy the selected lines or close it. The
 * caller passes the stage and the lines through openDialog before showing it, since initialize
 * sets nothing up.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

public class MappingSQLStructureController implements Initializable {

	@FXML
	private ListView<String> listView;

	private Stage dialogStage;

	private List<String> result;

	@Override
	public void initialize(URL url, ResourceBundle rb) {

	}

	/**
	 * The lines are copied into a new observable list, so later changes to the caller's list don't
	 * appear.
	 */
	public void openDialog(Stage dialogStage, List<String> result) {
		this.dialogStage = dialogStage;
		this.result = result;
		setListValues();
	}

	private void setListValues() {
		ObservableList<String> itemList = FXCollections.observableArrayList();
		itemList.addAll(result);
		listView.setItems(itemList);
	}

	@FXML
	private void closeAction(ActionEvent event) {
		dialogStage.close();
	}

	@FXML
	private void copyInfoKey (KeyEvent event){
		// Any press of C starts the copy, because only the key code is checked and no modifier is
		// required.
		if (event.getCode().equals(KeyCode.C) && listView.getItems() != null) {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Clipboard clipboard = toolkit.getSystemClipboard();
			// The copied text is the selection list's toString, so two selected lines become "[a,
			// b]".
			StringSelection strSel = new StringSelection(listView.getSelectionModel().getSelectedItems().toString());
			clipboard.setContents(strSel, null);
		}
	}

}
