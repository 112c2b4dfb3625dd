/*
 * A dialog where the user picks one Managership from a combo box and then saves the mapping to an
 * XML file under that entry's ID, written as a decimal string. openDialog fills the box and
 * preselects the first item, so the list it gets must not be empty, or get(0) throws.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.mapping.MappingConfigurationFileUtil;

public class MappingDownloadSenderController {

	private Stage dialogStage;
	
	@FXML
	private ComboBox<Managership> senderComboBox;
	
	public MappingDownloadSenderController(){
	}

	public void openDialog(Stage stage, ObservableList<Managership> items){
		this.dialogStage = stage;
		this.senderComboBox.getItems().clear();
		this.senderComboBox.getItems().addAll(items);
		this.senderComboBox.setValue(senderComboBox.getItems().get(0));
	}
	
	@FXML
	private void okAction(ActionEvent event){
		// The value is expected to be non-null because openDialog preselects one; the stage is
		// closed before the file is saved.
		Object manager = this.senderComboBox.getValue();				
		Integer id = ((Managership)manager).getID();
		String senderID = id.toString();
		dialogStage.close();
		
		MappingConfigurationFileUtil mcfu = new MappingConfigurationFileUtil();
		mcfu.saveMapping2XMLFile(senderID);
	}
	
	@FXML
	private void cancelAction(ActionEvent event){
		dialogStage.close();
	}

}
