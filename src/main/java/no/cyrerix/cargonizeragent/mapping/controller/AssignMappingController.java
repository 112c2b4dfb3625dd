/*
 * Runs a JavaFX dialog that builds a list of API key and sender ID pairs to assign a mapping to.
 * Each validate click checks that both fields are filled and that the sender ID is not already
 * listed. It then verifies the key through LoginCheck and appends an AssignMappingVO holding the
 * user's name and email, plus the company name when the sender ID matches one of the user's
 * managerships. OK copies the listed entries into assignMappingVOList and sets assignMapping, and
 * callers read isAssignMapping and getAssignList after the dialog closes. setApp must run before
 * the dialog is used, since it supplies the stage and creates the list.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.AssignMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class AssignMappingController extends AnchorPane implements Initializable {

	@FXML
	private TextField apiKeyTxt;
	@FXML
	private TextField senderIdTxt;
	private StringBuilder msg;

	private Stage dialogStage;

	@FXML
	private Button okButton;

	/**
	 * True only after OK is pressed, so a caller can tell OK from cancel or a closed window.
	 */
	private boolean assignMapping;
	
	@FXML
	private ListView<AssignMappingVO> userList;
	/**
	 * Stays empty until okAction fills it from the list view, so edits in the dialog are not seen
	 * until OK.
	 */
	public List<AssignMappingVO> assignMappingVOList;
	@FXML private Button removeUsers;
	
	private AssignMappingVO assignVo;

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
		// A fresh list on each setApp, so entries from an earlier use of this controller are not
		// carried over.
		assignMappingVOList = new ArrayList<>();
		userList.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		removeUsers.setDisable(true);

	}

	/**
	 * Validates that the API key and sender ID are filled in and that the
	 * sender ID is not already in the list.
	 * 
	 * @param event
	 * @throws Exception 
	 */
	@FXML
	private void validateAction(ActionEvent event) throws Exception {
		if(assignMappingVOList == null && assignMappingVOList.isEmpty()) {
			okButton.setDisable(true);
		}
		
		msg = new StringBuilder();
		if (StringUtils.isEmpty(getApiKeyTxt())) {
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" The API KEY is missing");
		}

		if (StringUtils.isEmpty(getSenderIdTxt())) {
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" The sender ID is missing");
		} else {
			/*
			 * Check if senderID already exists!
			 */
			if(exists(getSenderIdTxt())) {
				msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Sender ID already added to list");
			}
		}

		// Any missing field or duplicate stops the login check; all problems are shown together in
		// one alert.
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
		
		// The sender ID must be numeric: text such as "12a" makes parseInt throw
		// NumberFormatException before any login check.
		Integer senderID = Integer.parseInt(vo.getSenderID());
		assignVo = new AssignMappingVO();
		
		if (clc.verifyCyrerixKey(vo, MappingController.instance.application)) {

			for (Managership m : vo.getUser().getManagerships()) {

				// Managership IDs are compared as Integer objects, so "0042" matches ID 42.
				if (senderID.equals(m.getID()) ) {
					okButton.setDisable(false);
					// When no managership matches, the entry is still added below, but without a
					// company name and without enabling OK.
					assignVo.setCompanyName(m.getName());
					break;
				}
			}
			assignVo.setApiKey(apiKeyTxt.getText());
			assignVo.setSenderID(senderIdTxt.getText());
			assignVo.setUserName(vo.getUser().getFirstName()+" "+vo.getUser().getLastName());
			assignVo.setEmail(vo.getUser().getEmail());
			userList.getItems().add(assignVo);
			removeUsers.setDisable(false);
			
		} else
			if(userList.getItems() == null || userList.getItems().isEmpty()) {
				okButton.setDisable(true);
			}
	}
	
	private boolean exists(String senderID) {

		boolean exists = false;
		
		for(AssignMappingVO amv: userList.getItems()) {
			// The match is on the exact text, so "123" and " 123" count as different sender IDs.
			if(senderID.equals(amv.getSenderID())) {
				exists = true;
				break;
			}
		}

		return exists;
	}

	/**
	 * Accepts the listed users and closes the dialog.
	 */
	@FXML
	private void okAction(ActionEvent event) {
			assignMapping = true;
			// Copies the rows at the moment of OK, so the returned list no longer follows the list
			// view.
			assignMappingVOList.addAll(userList.getItems());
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
	 * @return the assignMappingVOList
	 */
	public List<AssignMappingVO> getAssignList() {
		return assignMappingVOList;
	}

	/**
	 * Removes the selected user from the list.
	 */
	@FXML
	private void removeUseres(ActionEvent event) {
		int selected = userList.getSelectionModel().getSelectedIndex();
		// getSelectedIndex gives -1 when nothing is selected, which is skipped here.
		if (selected >= 0) {
			userList.getItems().remove(selected);
		}
	}
}
