package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest04DeliveryAfterTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest05DeliveryExactTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest06DeliveryWithinTimeVO;
import no.cyrerix.cargonizeragent.tablemod.TimeTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;

import org.apache.commons.lang3.StringUtils;

public class RuleControllerMinute implements Initializable{	
	private TimeMinuteUtil tmu = new TimeMinuteUtil();	
	private MappingUtil mu = new MappingUtil();		
	private Stage dialogStage;	
	private StringBuilder rules;
	private StringBuilder bestDeliveryAfterMinuteRules = null;
	private StringBuilder bestDeliveryExactMinuteRules = null;
	private StringBuilder bestDeliveryWithinMinuteRules = null;	
	private List<String> list = new ArrayList<>();
		
	@FXML private TableView<TimeTableMod> table;
	@FXML private TableColumn<TimeTableMod, TextField> txtRuleColumn;
	@FXML private TableColumn<TimeTableMod, String> equalsRuleColumn;
	@FXML private TableColumn <TimeTableMod, ComboBox> validRuleColumn;
	@FXML private Button removeRuleButton;
		
	private ServicesEnum se;
	private Image placeHolderNoRulesImage;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {		
	}
	
	/**
	 * Must run once before openDialog, because every combo box is filled from this list. A second
	 * call appends the minutes again, so each entry would then appear twice.
	 */
	public void setApp(){	
		txtRuleColumn.setCellValueFactory(new PropertyValueFactory<TimeTableMod, TextField>("ruleTxt"));
		equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<TimeTableMod, String>("equal"));
		validRuleColumn.setCellValueFactory(new PropertyValueFactory<TimeTableMod, ComboBox>("comboBox"));
			
		list.addAll(tmu.getMinuteList());
	}		
	
	/**
	 * Opens the dialog box used for adding rules to Best04DeliveryAfterTime,
	 * Best05DeliveryExactTime, Best06DeliveryWithinTime service and uppdates
	 * the necessary fields. 
	 * @param dialogStage - The dialog stage.
	 * @param se - The ServicesEnum. 
	 * @param hasValue - If true the table will be filled with the current rules.
	 */
	public void openDialog(Stage dialogStage, ServicesEnum se, boolean hasValue){
		this.dialogStage = dialogStage;
		this.se = se;
				
		placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());	
		table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
		setRemoveButtonDisable(true);
		table.getItems().clear();
		
		if(hasValue){
			// Only the three Best04/05/06 services load rules; any other constant leaves the table
			// as it was. hasValue must be true only when the matching field has been set; a null
			// field here throws.
			switch(se){		
				case ServiceBest04DeliveryAfterTime:
					fillTable(bestDeliveryAfterMinuteRules.toString());
				break;				
				case ServiceBest05DeliveryExactTime:
					fillTable(bestDeliveryExactMinuteRules.toString());
				break;				
				case ServiceBest06DeliveryWithinTime:
					fillTable(bestDeliveryWithinMinuteRules.toString());
				break;										
			}
		}
	}		
	
	/**
	 * Creates a combo box with the valid minutes + a null value.
	 * @see TimeMinuteUtil
	 * @return
	 */
	private ComboBox<String> getComboBox(){
		ComboBox<String> comboBox = new ComboBox<>();	
		comboBox.getItems().addAll(list);		
		// The null at index 0 lets the user clear a choice; while it is selected the prompt text
		// shows.
		comboBox.getItems().add(0, null);
		comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
		
		return comboBox;
	}
	
	/**
	 * Fills the table with the rules passed in the rules
	 * parameter. 
	 * @param rules - The rules to fill the table with.
	 */
	private void fillTable(String rules){
		if(rules != null){										
			String txt;
			String value;			
			ComboBox<String>  comboBox;
			
			table.getItems().clear();			
			table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
			setRemoveButtonDisable(false);
			
			// Stored rules have the form text=value; as written by okAction, for example "12=30;"
			// gives one row with text "12" and value "30". Each part must contain '=', and any
			// text after a second '=' is dropped.
			for(String splitTxt: mu.splitRulesBySemicolon(rules)){					
				txt = splitTxt.split("=")[0];
				value = splitTxt.split("=")[1];					
				comboBox = getComboBox();
				// A value not found in the minute list selects null, so okAction will flag that
				// row until a valid minute is chosen.
				comboBox.setValue(getValue(value));
				// Keeps the combo box 5 pixels narrower than its column.
				comboBox.setMinWidth(validRuleColumn.getWidth()-5);
				
				TimeTableMod prtmod = new TimeTableMod(new TextField(txt)," =", comboBox);
				table.getItems().add(prtmod);
			}
		} 	
	}	
	
	/**
	 * Returns the validValue or null if the value is not
	 * a validValue.
	 * @param value - The validValue.
	 * @return
	 */
	private String getValue(String value){
		String vo = null;
		for(String f: list){
			if(value.equals(f)){
				vo = f;
				break;
			}
		}		
		return vo;
	}
	
	/**
	 * Adds a row to the table and sets the necessary fields.
	 * @param event - ActionEvent
	 */
	@FXML private void addRuleAction(ActionEvent event) {						
		ComboBox<String> comboBox = getComboBox();			
		comboBox.setMinWidth(validRuleColumn.getWidth()-5);
		TimeTableMod mod = new TimeTableMod(new TextField()," =", comboBox);
		
		table.getItems().add(mod);
		
		// The list always holds the row just added, so the remove button is always enabled here.
		if(!table.getItems().isEmpty()){
			setRemoveButtonDisable(false);
		}
	} 		
	
	/**
	 * Removes a row from the table.
	 * @param event - ActionEvent
	 */
	@FXML private void removeRuleAction(ActionEvent event) {
		TimeTableMod selectedRow = table.getSelectionModel().getSelectedItem();
				
		if(selectedRow == null){
			StringBuilder msg = new StringBuilder();					
			// (char) 8226 is the bullet character that prefixes each message line.
			msg.append(AlertFormat.lineSeperator).append((char) 8226)
			.append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
			
			Alert a = MappingController.instance.application.btu.getAlert(
					Alert.AlertType.ERROR, 
					MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), 
					msg.toString(), 
					dialogStage);
			a.showAndWait();
		} else{
			table.getItems().remove(selectedRow);											
			
			// Once the last row is removed, disable removing and show the no-rules placeholder
			// again.
			if(table.getItems().isEmpty()){
				setRemoveButtonDisable(true);
				table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));			
			}
		}		
	}	
	
	/**
	 * Saves all the rules from the table to a specific object.
	 * @param event - ActionEvent
	 */
	@FXML private void okAction(ActionEvent event) {
		// Reset earlier red borders first, so rows the user has since corrected are no longer
		// marked.
		clearBorderLines();
		ObservableList<TimeTableMod> dataList = table.getItems();			 
		StringBuilder msg = new StringBuilder();
		rules = new StringBuilder();
				
		//If table list is not empty. Add all the data to the object.
		//Else set the object to an empty rule set.
		if(dataList != null && !dataList.isEmpty()){			
			for(TimeTableMod prd : dataList){				
				if(StringUtils.isBlank(prd.getRuleTxt().getText())){
					prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
					msg.append(AlertFormat.lineSeperator).append((char) 8226)
						.append(MappingController.instance.mappingMsgLanguage
								.getString("MessageMissingRule"));
				}
				
				if(prd.getComboBox().getValue() == null){
					prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
					msg.append(AlertFormat.lineSeperator).append((char) 8226)
						.append(MappingController.instance.mappingMsgLanguage
								.getString("MessageNoValidRulesSelected"));
				}	
				
				// Checking happens row by row and stops at the first row with a missing text or
				// minute. Rows before it have already been appended to rules.
				if(msg.length() > 0){
					Alert a = MappingController.instance.application.btu.getAlert(
							Alert.AlertType.ERROR, 
							MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), 
							msg.toString(), 
							dialogStage);
					a.showAndWait();
					return;
				}				
				
				// The trimmed " =" gives "text=value;", the same format fillTable reads back.
				rules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim())
				.append(prd.getComboBox().getValue()).append(";");
								
			}
			// Stored only after every row has passed, so a rejected OK keeps the earlier rules.
			setRules();
			dialogStage.close();
		} else{
			// An empty table stores an empty builder rather than null, so the service's rules
			// become empty.
			setRules();
			dialogStage.close();
		}		
	}
	
	/**
	 * Sets the rules to the necessary object/field.
	 */
	private void setRules(){
		switch(se){		
			case ServiceBest04DeliveryAfterTime:
				bestDeliveryAfterMinuteRules = rules;
			break;				
			case ServiceBest05DeliveryExactTime:
				bestDeliveryExactMinuteRules = rules;
			break;				
			case ServiceBest06DeliveryWithinTime:
				bestDeliveryWithinMinuteRules = rules;
			break;										
		}			
	}
	
	/**
	 * Clears all the borderlines on the fields.
	 */
	private void clearBorderLines(){						
		List<TimeTableMod> nodeList = table.getItems();						
						
		nodeList.stream()
			.map(n -> { n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle()); return n; })
			.forEach(n -> n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle()));					
	}
	
	/**
	 * Clears the table and closes the dialog.
	 * @param event - ActionEvent
	 */
	@FXML private void cancelAction(ActionEvent event) {
		// Only the rows shown are cleared; the stored rule fields keep their previous values.
		table.getItems().clear();
		dialogStage.close();
	}			
	
	/**
	 * Enables/disables the button used for removing rows
	 * from the table.
	 * @param status - The status of the button.
	 */
	private void setRemoveButtonDisable(boolean status){
		removeRuleButton.setDisable(status);
	}	
	
	public StringBuilder getBest04DeliveryAfterMinuteRules() {
		return bestDeliveryAfterMinuteRules;
	}	

	public void setBest04DeliveryAfterMinuteRules(ServiceBest04DeliveryAfterTimeVO vo) {
		// A blank rule in the VO leaves any previous value in place; vo itself must not be null.
		if(StringUtils.isNotBlank(vo.getService04DeliveryAfterMinuteRule())){
			bestDeliveryAfterMinuteRules = new StringBuilder();
			bestDeliveryAfterMinuteRules.append(vo.getService04DeliveryAfterMinuteRule());
		}
	}
	
	public StringBuilder getBest05DeliveryExactMinuteRules() {
		return bestDeliveryExactMinuteRules;
	}

	public void setBest05DeliveryExactMinuteRules(ServiceBest05DeliveryExactTimeVO vo) {
		if(StringUtils.isNotBlank(vo.getService05DeliveryExactMinuteRule())){
			bestDeliveryExactMinuteRules = new StringBuilder();
			bestDeliveryExactMinuteRules.append(vo.getService05DeliveryExactMinuteRule());
		}
	}
	
	public StringBuilder getBest06DeliveryWithinMinuteRules() {
		return bestDeliveryWithinMinuteRules;
	}

	public void setBest06DeliveryWithinMinuteRules(ServiceBest06DeliveryWithinTimeVO vo) {
		if(StringUtils.isNotBlank(vo.getService06DeliveryWithinMinuteRule())){
			bestDeliveryWithinMinuteRules = new StringBuilder();
			bestDeliveryWithinMinuteRules.append(vo.getService06DeliveryWithinMinuteRule());
		}
	}

	/**
	 * Clears all the fields.
	 */
	public void clearRules(){
		// Resets all three services, so openDialog must not be called with hasValue true until a
		// setter runs again.
		table.getItems().clear();
		rules = null;
		bestDeliveryAfterMinuteRules = null;
		bestDeliveryExactMinuteRules = null;
		bestDeliveryWithinMinuteRules = null;	
	}				
	
		
}
