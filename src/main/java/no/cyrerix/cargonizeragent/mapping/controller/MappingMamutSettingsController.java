/*
 * Drives a modal dialog that collects a server name, an instance name and two numeric database
 * IDs, copies them into a shared JACOBMamutSettingsVO, and checks them by running a
 * MamutJacobTask. The test button and the next button both validate first through setMamutValues,
 * which collects one bullet line per problem in msg; any text there gives an error alert and no
 * task. On a Success status, a plain test shows an information alert, while a next request opens
 * the SQL settings dialog, passes it the same JACOBMamutAPI object and closes this one. The jacob
 * and JACOBMamutStatus fields carry the last test result between clicks.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.MamutJacobTask;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutSettingsVO;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutStatusEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingMamutSettingsController implements Initializable {
	/**
	 * Result of the latest task run. It is reset before each run and on cancel, and nextAction
	 * reads it to decide whether a new test is needed.
	 */
	private JACOBMamutStatusEnum JACOBMamutStatus;
	private ResourceBundle languageResources;
	private Stage dialogStage;
	/**
	 * Shared with callers through the setter, getter and clearMamutVO. setMamutValues creates it
	 * when it is null and writes each valid field into it.
	 */
	public JACOBMamutSettingsVO mamutVO;
	/**
	 * Holds the validation messages from setMamutValues, and is empty when every field passed. The
	 * success handler also reuses it to build the alert text.
	 */
	private StringBuilder msg;
	/**
	 * A new instance is created for each task run and later handed to the SQL settings dialog.
	 * cancelAction calls exitJACOB on it and drops it.
	 */
	private JACOBMamutAPI jacob;
	/**
	 * Built on the first navigation and reused on later ones.
	 */
	private Scene nextScene;

	@FXML
	private TextField serverName;
	@FXML
	private TextField instanceName;
	@FXML
	private TextField systemDatabaseID;
	@FXML
	private TextField clientDatabaseID;
	@FXML
	private Button testButton;
	@FXML
	private Label connectionLabel;
	@FXML
	private ImageView connectionImage;
	@FXML
    private Button nextButton;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		languageResources = resources;
	}
	
	/**
	 * Resets the indicator and both buttons so each opening starts idle. With hasValue true,
	 * mamutVO must be non-null, because setValuesFromVO reads it without a check.
	 */
	public void openDialog(Stage dialogStage, boolean hasValue){
		this.dialogStage = dialogStage;
		connectionImage.setVisible(false);
		connectionLabel.setVisible(false);
		testButton.setDisable(false);
		nextButton.setDisable(false);
		if(hasValue){
			setValuesFromVO();
		}
		else{
			clearValues();
		}
	}
	
	private void setValuesFromVO(){
		// The fields are filled only when all four values are present. Otherwise they keep the
		// text from the previous opening.
		if (StringUtils.isNotBlank(mamutVO.getServerName()) && StringUtils.isNotBlank(mamutVO.getServerInstance()) &&
				mamutVO.getSystemDBID() != null && mamutVO.getClientDBID() != null){
			serverName.setText(mamutVO.getServerName());
			instanceName.setText(mamutVO.getServerInstance());
			systemDatabaseID.setText(String.valueOf(mamutVO.getSystemDBID()));
			clientDatabaseID.setText(String.valueOf(mamutVO.getClientDBID()));
		}
	}
	
	private void clearValues(){
		serverName.clear();
		instanceName.clear();
		systemDatabaseID.clear();
		clientDatabaseID.clear();
	}
	
	
	@FXML
	private void testConnection(ActionEvent event){
		// The buttons stay disabled until testConnection re-enables them, either after validation
		// fails or after the task succeeds.
		testButton.setDisable(true);
		nextButton.setDisable(true);
		connectionImage.setVisible(true);
		connectionLabel.setText(languageResources.getString("ConnectingInof2"));
		connectionLabel.setVisible(true);
		testConnection(false);
	}
	
	/**
	 * Runs a task only when validation passes. The next flag decides whether a Success opens the
	 * following dialog or only shows a confirmation.
	 */
	private void testConnection(boolean next){
		
		msg = new StringBuilder();
		setMamutValues();
		if(msg.length() > 0){
			connectionImage.setVisible(false);
			connectionLabel.setVisible(false);
			testButton.setDisable(false);
			nextButton.setDisable(false);
			// A trailing separator closes the list. For example, two missing fields give
			// separator, bullet and text twice, then one more separator.
			msg.append(AlertFormat.lineSeperator);
			Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
			a.showAndWait();
		}
		else{
			jacob = new JACOBMamutAPI();
			// Cleared so that the status reflects only this run. It stays null if the task returns
			// an error message.
			JACOBMamutStatus = null;
			MamutJacobTask service = new MamutJacobTask(jacob, mamutVO);
			
			// Restores the idle UI first, then handles one of three outcomes: an error message
			// from the task, a Success status, or any other status. A null value leaves only the
			// restored UI.
			service.setOnSucceeded(event -> {
				connectionImage.setVisible(false);
				connectionLabel.setVisible(false);
				testButton.setDisable(false);
				nextButton.setDisable(false);
				if(event.getSource().getValue() != null){
					// A non-blank error message takes precedence, and the returned status is then
					// not stored.
					if(StringUtils.isNotBlank(service.getErrorMsg()))
					{
						StringBuilder error = new StringBuilder();
						error.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("TitleTestingConnectionError")).append(service.getErrorMsg());
						// Error text that mentions ActiveX gets an extra hint line and a second
						// button.
						if(service.getErrorMsg().contains("ActiveX")){
							error.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("TestMamutAPI"));
						}
						Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleConnectionFailed"), error.toString(), dialogStage);
						if(service.getErrorMsg().contains("ActiveX")){
							ButtonType mamutButton = new ButtonType("Test Mamut API");
			                a.getButtonTypes().setAll(mamutButton, ButtonType.OK);
						}
						else{
							a.getButtonTypes().setAll(ButtonType.OK);
						}
						Optional<ButtonType> result = a.showAndWait();
						// Choosing the added test button instead of OK opens a test page in the
						// default browser.
						if (result.get() != ButtonType.OK) {
							BrowserUtil bu = new BrowserUtil();
							String urlLink ="https://shipping-vendor.example/mamut-api-test";
							bu.openDeaultBrowser(urlLink);
						}
						
					}
					else{
						JACOBMamutStatus = (JACOBMamutStatusEnum)event.getSource().getValue();
						if(JACOBMamutStatus.equals(JACOBMamutStatusEnum.Success)){
							// When the check came from the next button, a Success moves straight
							// on without a confirmation alert.
							if(next){
								nextAction();
							}
							else if(JACOBMamutStatus.equals(JACOBMamutStatusEnum.Success)){
								msg = new StringBuilder();
								msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("TitleTestingConnection")).append(languageResources.getString("TitleTestingConnection"));
								Alert a = MappingController.instance.application.btu.getAlert(AlertType.INFORMATION, languageResources.getString("TitleConnectionOK"), msg.toString(), dialogStage);
								a.showAndWait();
							}
							else{
								msg = new StringBuilder();
								msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("TitleTestingConnectionError"));
								msg.append(JACOBMamutStatus.getCode()).append(": ").append(JACOBMamutStatus.getDescription());
								Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleConnectionFailed"), msg.toString(), dialogStage);
								a.showAndWait();
							}
						}
						else{
							// Any status other than Success is reported as its code and
							// description after the error prefix.
							msg = new StringBuilder();
							msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("TitleTestingConnectionError"));
							msg.append(JACOBMamutStatus.getCode()).append(": ").append(JACOBMamutStatus.getDescription());
							Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleConnectionFailed"), msg.toString(), dialogStage);
							a.showAndWait();
						}
					}
				}
			});
			service.start();
			
		}
	}
	
	/**
	 * Checks the fields in the order server, instance, client ID, system ID. Each valid value is
	 * written to mamutVO immediately, so a partly invalid form still updates the valid values.
	 */
	private void setMamutValues(){
		msg = new StringBuilder();
		if(mamutVO == null){
			mamutVO = new JACOBMamutSettingsVO();
		}
		if(StringUtils.isBlank(serverName.getText())){
			msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MamutMissingServerName"));
		}
		else{
			mamutVO.setServerName(serverName.getText());
		}
		if(StringUtils.isBlank(instanceName.getText())){
			msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MamutMissingServerInstance"));
		}
		else{
			mamutVO.setServerInstance(instanceName.getText());
		}
		
		//System and Client DBID
		if(StringUtils.isBlank(clientDatabaseID.getText())){
			msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MamutMissingClientDBID"));
		}
		else{
			// isDigits accepts only the characters 0-9, so "12" is stored as 12, while "-1" or
			// "1.5" adds the numbers-only message. A digit string beyond the int range makes
			// parseInt throw.
			if(NumberUtils.isDigits(clientDatabaseID.getText())){
				mamutVO.setClientDBID(Integer.parseInt(clientDatabaseID.getText()));
			}
			else{
				msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MamutClientDBIDOnlyNumber"));
			}
		}
		if(StringUtils.isBlank(systemDatabaseID.getText())){
			msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MamutMissingSystemDBID"));
		}
		else{
			if(NumberUtils.isDigits(systemDatabaseID.getText())){
				mamutVO.setSystemDBID(Integer.parseInt(systemDatabaseID.getText()));
			}
			else{
				msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MamutSystemDBIDOnlyNumber"));
			}
		}
	}
	
	@FXML
	private void cancelAction(ActionEvent event){
		// Releases the API object from the last test and clears the status, so a later next click
		// tests again.
		if(jacob !=null){
			jacob.exitJACOB();;
			jacob = null;
			JACOBMamutStatus = null;
		}
		dialogStage.close();
	}
	
	@FXML
	private void nextAction(ActionEvent event){
		// Only a stored Success from an earlier test can skip a new check. A missing API object, a
		// null status or any other status runs testConnection(true).
		if(jacob != null){
			if(JACOBMamutStatus != null){
				if(JACOBMamutStatus.equals(JACOBMamutStatusEnum.Success)){
					// The fields are validated again because they may have been edited after the
					// test. If any problem is found, testConnection reports it.
					setMamutValues();
					if(msg.length() > 0){
						setConnectionInfo();
						testConnection(true);
					}
					else{
						nextAction();
					}
				}
				else{
					setConnectionInfo();
					testConnection(true);
				}
			}
			else{
				setConnectionInfo();
				testConnection(true);
			}
		}
		else{
			setConnectionInfo();
			testConnection(true);
		}
		
	}
	
	private void setConnectionInfo(){
		testButton.setDisable(true);
		nextButton.setDisable(true);
		connectionImage.setVisible(true);
		connectionLabel.setText(languageResources.getString("ConnectingInof"));
		connectionLabel.setVisible(true);
	}
	
	/**
	 * Builds a window-modal stage owned by this dialog and positions it relative to this dialog.
	 * It then opens the SQL settings controller with the current API object and closes this dialog
	 * before showing the new one.
	 */
	private void nextAction(){
		Stage stage = new Stage();
		stage.setTitle(StageUtil.getStageTitle());
		stage.initModality(Modality.WINDOW_MODAL);
		stage.initOwner(dialogStage);
		stage.setResizable(false);
		if(nextScene == null){
			nextScene = new Scene(MappingController.instance.getMamutSQLSettingsPane());
		}
		stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
		stage.setScene(nextScene);
		
		boolean hasValue = false;
		// The SQL dialog gets hasValue true only when its VO holds a non-empty SQL list.
		JACOBMamutSettingsVO vo = MappingController.instance.mmscSQL.getSQLVO(true);
		if(vo != null && vo.getSqlList() != null && !vo.getSqlList().isEmpty()){
			hasValue = true;
		}
		DialogUtil dialogUtil = new DialogUtil();
		stage = dialogUtil.getStagePosition(dialogStage, stage);
		MappingController.instance.mmscSQL.openDialog(stage, hasValue, jacob);
		dialogStage.close();
		stage.show();
	}
	
	public void setJACOBMamutSettingsVO(JACOBMamutSettingsVO mamutvo){
		this.mamutVO = mamutvo;
	}

	public JACOBMamutSettingsVO getJACOBMamutVO(){
		return mamutVO;
	}
	
	/**
	 * After this call, openDialog must be called with hasValue false.
	 */
	public void clearMamutVO(){
		mamutVO = null;
	}
}
