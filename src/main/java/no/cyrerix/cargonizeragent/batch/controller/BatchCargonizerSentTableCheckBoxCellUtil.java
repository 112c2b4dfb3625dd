/*
 * A checkbox cell for the sent table's select-all column. On each non-empty update it creates a
 * fresh checkbox bound both ways to the selected property of the row, looked up by cell index in
 * the shared sent consignment list. Clicking the checkbox runs one shared handler. The handler
 * reconciles the select-all checkbox, the table's row selection, the sent action buttons and the
 * unsent table's selection.
 */
package no.cyrerix.cargonizeragent.batch.controller;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;

import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;

public class BatchCargonizerSentTableCheckBoxCellUtil extends TableCell<CargonizerSentTableMod, Boolean>{
	
	private CheckBox checkBox = new CheckBox();
	public List<String> idListe = new ArrayList<>();
	
	@Override
	protected void updateItem(Boolean t, boolean empty) {
		
		super.updateItem(t, empty);
		
		if (!empty) {
			// The cell index maps directly into sentConsignmentList, because that same list is
			// installed as the table's items.
			CargonizerSentTableMod pmt = BatchControllerJobConsole.instance.sentConsignmentList.get(getIndex());
			
			checkBox = new CheckBox();
			
			
			// The bidirectional binding makes a click write the row model, and makes a code change
			// to the model update the box.
			checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
			
			
			checkBox.setOnAction(event);
			
			setGraphic(checkBox);
			setAlignment(Pos.CENTER);
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		} else {
			setGraphic(null);
		}
		
		
	}
	
	
	/**
	 * If any row is unticked, select-all is cleared and this row's table selection follows its
	 * flag. Otherwise select-all is set and every row is selected. Example: with two rows, ticking
	 * the only unticked one makes all flags true, so selectAll runs.
	 */
	private final EventHandler<ActionEvent> event = (ActionEvent actionEvent) ->{
				
				boolean unSelectedFlag = false;
				for(CargonizerSentTableMod item: BatchControllerJobConsole.instance.sentTable.getItems()) {
					if(!item.getSelected()) {
						unSelectedFlag = true;
						break;
					}
				}
				if(unSelectedFlag) {
					BatchControllerJobConsole.instance.sentselectAllCB.setSelected(false);
					
					
					CargonizerSentTableMod p = getTableView().getItems().get(getIndex());
					if(p.getSelected()) {
						
						BatchControllerJobConsole.instance.sentTable.getSelectionModel().select(getTableRow().getIndex());
						
					}else {
						
						int selectdIndex = getTableRow().getIndex();
						
						BatchControllerJobConsole.instance.sentTable.getSelectionModel().clearSelection(selectdIndex);
						
					}
					
				}else {
					BatchControllerJobConsole.instance.sentselectAllCB.setSelected(true);
					BatchControllerJobConsole.instance.sentTable.getSelectionModel().selectAll();
				}
				
				// sentButtonController gets false when at least one row is ticked and true when
				// none are.
				boolean selectedFlag = false;
				for(CargonizerSentTableMod item2: BatchControllerJobConsole.instance.sentTable.getItems()) {
					
					if(item2.getSelected()) {
						selectedFlag = true;
						break;
					}
				}
				
				if(selectedFlag) {
					BatchControllerJobConsole.instance.brc.sentButtonController(false);
				}else {
					BatchControllerJobConsole.instance.brc.sentButtonController(true);
				}
				
				// Clearing the unsent table's selection leaves only this table with a selection
				// after a click here.
				BatchControllerJobConsole.instance.unsentTable.getSelectionModel().clearSelection();
			
		};

}
