/*
 * Runs a JavaFX dialog that checks one API key and sender ID pair before a mapping is assigned to
 * it. validateAction disables OK and reports empty fields in an alert; otherwise validate verifies
 * the key through LoginCheck and fills the name and email labels. Only when the sender ID matches
 * one of the user's managerships does it show the company and enable OK. OK sets assignMapping and
 * closes, after which callers read isAssignMapping and the label getters. setApp must run first,
 * as it supplies the stage used by the alert and the close actions.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class AssignMappingControllerPROD extends AnchorPane implements Initializable {

	@FXML
	private TextField apiKeyTxt;
	@FXML
	private TextField senderIdTxt;
	private StringBuilder msg;

	private Stage dialogStage;
	@FXML
	private Label companyLabel;
	@FXML
	private Label nameLabel;
	@FXML
	private Label emailLabel;

	@FXML
	private Button okButton;

	/**
	 * Becomes true only in okAction; cancel or closing the window leaves it false.
	 */
	private boolean assignMapping;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		okButton.setDisable(true);
	}

	/**
	 * Sets the dialog stage and resets the state.
	 * @param dialogStage
	 */
	public void setApp(Stage dialogStage) {
		this.dialogStage = dialogStage;
		assignMapping = false;

	}

	/**
	 * Validates that the API key and sender ID are filled in.
	 * 
	 * @param event
	 * @throws Exception 
	 */
	@FXML
	private void validateAction(ActionEvent event) throws Exception {
		// OK is disabled at the start of each check, so a pair accepted earlier cannot be
		// confirmed after the fields change.
		okButton.setDisable(true);

		msg = new StringBuilder();
		if (StringUtils.isEmpty(getApiKeyTxt())) {
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" The API KEY is missing");
		}

		if (StringUtils.isEmpty(getSenderIdTxt())) {
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" The sender ID is missing");
		}

		if (msg.length() > 0) {
			Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
					"The following must be corrected", msg.toString(), dialogStage);
			a.showAndWait();
		} else {
			validate();
		}
	}

	/**
	 * Checks that the API key and sender ID are valid.
	 * 
	 * @throws Exception
	 */
	private void validate() throws Exception {

		LoginCheck clc = new LoginCheck();
		LoginVO vo = new LoginVO();

		vo.setApiKey(apiKeyTxt.getText());
		vo.setSenderID(senderIdTxt.getText());
		
		// A non-numeric sender ID throws NumberFormatException here, before the key is verified.
		Integer senderID = Integer.parseInt(vo.getSenderID());

		if (clc.verifyCyrerixKey(vo, MappingController.instance.application)) {

			for (Managership m : vo.getUser().getManagerships()) {

				// Integer equality on the ID, so "007" matches managership 7; the first match
				// wins.
				if (senderID.equals(m.getID())) {
					companyLabel.setText(m.getName());
					okButton.setDisable(false);
					break;
				}
			}
			// Name and email are shown for any verified key, even when no managership matched and
			// OK stays disabled.
			nameLabel.setText(vo.getUser().getFirstName()+" "+vo.getUser().getLastName());
			emailLabel.setText(vo.getUser().getEmail());
		} else
			okButton.setDisable(true);
	}

	/**
	 * Accepts the assignment and closes the dialog.
	 */
	@FXML
	private void okAction(ActionEvent event) {
			// Only sets the flag; the caller reads the results from the labels after the dialog
			// closes.
			assignMapping = true;
			dialogStage.close();
	}

	@FXML
	private void canelAction(ActionEvent event) {
		dialogStage.close();
	}

	/**
	 * @return the apiKeyTxt
	 */
	public String getApiKeyTxt() {
		return apiKeyTxt.getText();
	}
	
	/**
	 * @return the senderIdTxt
	 */
	public String getSenderIdTxt() {
		return senderIdTxt.getText();
	}

	/**
	 * @return the assignMapping
	 */
	public boolean isAssignMapping() {
		return assignMapping;
	}

	/**
	 * @return the companyLabel
	 */
	public String getCompanyLabel() {
		// Holds the last matched company; it is not cleared when a later check fails.
		return companyLabel.getText();
	}

	/**
	 * @return the nameLabel
	 */
	public String getNameLabel() {
		return nameLabel.getText();
	}
}
