/*
 * Runs a dialog for entering a single parcel number. openDialog must be called before any button
 * is used, because it stores the stage those buttons close. The accepted number lives in the
 * public singleParcelNr field. OK validates the text and sets it, Remove clears it, and openDialog
 * copies it back into the text field.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class SingleParcelController implements Initializable {
	private Stage dialogStage;
	/**
	 * msg is rebuilt on every getValues call. When it is non-empty, OK shows an error alert and
	 * keeps the dialog open.
	 */
	private StringBuilder msg;

	private ResourceBundle languageResources;
	public String singleParcelNr;
	@FXML
	private TextField singleParcelTXT;

	public SingleParcelController() {

	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		this.languageResources = resources;
	}

	/**
	 * When hasValue is true, the field is refilled from singleParcelNr. When it is false, both the
	 * field and the stored number are cleared.
	 */
	public void openDialog(Stage dialogStage, boolean hasValue) {
		this.dialogStage = dialogStage;
		if (hasValue) {
			setValues();
		} else {
			clearValues();
		}

	}

	@FXML
	private void removeAction(ActionEvent event) {
		// Remove clears the stored number before closing, whereas Cancel closes and leaves it
		// unchanged.
		clearValues();
		dialogStage.close();
	}

	@FXML
	private void cancelAction(ActionEvent event) {
		dialogStage.close();
	}

	@FXML
	private void okAction(ActionEvent event) {

		// getValues creates msg, so it must run before the length check below.
		getValues();

		// Check for missing mandatory fields and present the user with which fields
		if (msg.length() > 0) {
			Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
					languageResources.getString("TitleTheFollowingMustBeCorrected"),
					msg.toString(), dialogStage);
			a.showAndWait();
		} else {
			dialogStage.close();
		}
	}

	private void getValues() {
		msg = new StringBuilder();
		// No Single Parcel Number TXT
		if (StringUtils.isBlank(singleParcelTXT.getText())) {
			msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(languageResources.getString("MissingSingelParcelNr"));

		} else {
			// check number
			if (!NumberUtils.isDigits(singleParcelTXT.getText())) {
				// Text that is not all digits, such as "12 3", adds an error and leaves any
				// earlier singleParcelNr in place. Text such as "123" is stored.
				msg.append(MappingController.instance.mappingMsgLanguage
						.getString("MessageSingleParcelNumberOnly"));

			} else {
				// All is ok
				singleParcelNr = singleParcelTXT.getText();

			}
		}

	}

	private void setValues() {
		singleParcelTXT.setText(this.singleParcelNr);

	}

	private void clearValues() {
		singleParcelTXT.clear();
		this.singleParcelNr = null;

	}

	public void setSingleParcelNr(String dpdnr) {
		this.singleParcelNr = dpdnr;
	}

	public String getSingleParcelNr() {
		if (this.singleParcelNr != null) {
			return this.singleParcelNr;
		} else {
			return null;
		}

	}

	public void clearSingleParcelNrVO() {
		this.singleParcelNr = null;
	}

}
