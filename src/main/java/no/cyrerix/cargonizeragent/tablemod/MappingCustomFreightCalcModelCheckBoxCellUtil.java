/*
 * Table cell for the boolean column that shows a check box on each non-empty row, bound two ways
 * to that row's selected flag. The row is fetched from the controller's static instance list by
 * cell index. A click rescans all rows to update the select-all box and the table's row selection,
 * and calls buttonController with false when any row is ticked and true when none is. The cell
 * clears the table selection at the end of each click.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;

import no.cyrerix.cargonizeragent.mapping.controller.MappingCustomFreightCalcController;

public class MappingCustomFreightCalcModelCheckBoxCellUtil extends TableCell<MappingCustomFreightCalcModel, Boolean> {
	
	private CheckBox checkBox = new CheckBox();
	public List<String> idListe = new ArrayList<String>();
	
	protected void updateItem(Boolean item, boolean empty) {
		super.updateItem(item, empty);
		if (!empty) {
			// The row comes from itemsList at getIndex() rather than from getItem(), so itemsList
			// must be the same list the table shows.
			MappingCustomFreightCalcModel pmt = MappingCustomFreightCalcController.mcfccInstance.itemsList.get(getIndex());
			// A new box is made on each update and bound to the current row, so a reused cell
			// shows the state of the row it now displays.
			checkBox = new CheckBox();
			checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
			
			checkBox.setOnAction(event);
			setGraphic(checkBox);
			setAlignment(Pos.CENTER);
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		}else {
			// Empty rows below the data show no check box.
			setGraphic(null);
		}
	}
	
	private final EventHandler<ActionEvent> event = new EventHandler<ActionEvent>() {
		public void handle(ActionEvent actionEvent) {
			
			// Example: flags [true, false, true] set the flag on the second row, so the select-all
			// box is cleared; [true, true] leaves it false and the else branch ticks select-all.
			boolean unSelectedFlag = false;
			for(MappingCustomFreightCalcModel item: MappingCustomFreightCalcController.mcfccInstance.itemsTable.getItems()){

				if(item.getSelected() == false) {
					unSelectedFlag = true;
					break;
				}
			}

			if(unSelectedFlag) {
				MappingCustomFreightCalcController.mcfccInstance.selectAllCheckBox.setSelected(false);
				// The clicked row's flag decides whether that row is added to or removed from the
				// table selection.
				MappingCustomFreightCalcModel p = getTableView().getItems().get(getIndex());

				if(p.getSelected()) {
					MappingCustomFreightCalcController.mcfccInstance.itemsTable.getSelectionModel().select(getTableRow().getIndex());

				}else {
					int selectdIndex = getTableRow().getIndex();
					MappingCustomFreightCalcController.mcfccInstance.itemsTable.getSelectionModel().clearSelection(selectdIndex);
				}
			}else {
				MappingCustomFreightCalcController.mcfccInstance.selectAllCheckBox.setSelected(true);
				MappingCustomFreightCalcController.mcfccInstance.itemsTable.getSelectionModel().selectAll();
				
			}

			// The first ticked row found ends the scan; the result only chooses the argument for
			// buttonController.
			boolean selectedFlag = false;
			for(MappingCustomFreightCalcModel item: MappingCustomFreightCalcController.mcfccInstance.itemsTable.getItems()){

				if(item.getSelected() == true) {
					selectedFlag = true;
					break;
				}
			}
			
			if(selectedFlag) {
				MappingCustomFreightCalcController.mcfccInstance.buttonController(false);
			}else {
				MappingCustomFreightCalcController.mcfccInstance.buttonController(true);
			}

			// Drops whatever row selection was made above before the handler returns.
			MappingCustomFreightCalcController.mcfccInstance.itemsTable.getSelectionModel().clearSelection();

		}
	};

}
