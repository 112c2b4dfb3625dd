/*
 * Draws the tick box in the return-part table and turns each click into updates of the row model,
 * the select-all checkbox, the table's row selection and the controller's buttons. Rows are read
 * from the static instanceTaReturn controller. Its itemsList must be the table's item list,
 * because cells index it by position.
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

import no.cyrerix.cargonizeragent.mapping.controller.MappingTaProdReturnPartController;

public class MappingTaReturnPartTableCheckBoxCellUtil extends TableCell<MappingTaReturnPartModel, Boolean> {
	
	private CheckBox checkBox = new CheckBox();
	
	public List<String> idListe =new ArrayList<String>();
	
	@Override
	protected void updateItem(Boolean item, boolean empty) {
		super.updateItem(item, empty);

		// Each non-empty update makes a fresh CheckBox and binds it both ways to the row's
		// selected property, so the model has already changed by the time the action handler runs.
		if (!empty) {
			final MappingTaReturnPartModel pmt = MappingTaProdReturnPartController.instanceTaReturn.itemsList
					.get(getIndex());

			checkBox = new CheckBox();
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
	 * Example: ticks [true, false, true] turn select-all off and mirror this row's tick into row
	 * selection; with every row ticked, select-all turns on and every row is selected.
	 */
	private  final EventHandler<ActionEvent> event = t -> {
		boolean unSelectedFlag=false;

		for (final MappingTaReturnPartModel item : MappingTaProdReturnPartController.instanceTaReturn.itemsTable.getItems()) {
			if (!item.getSelected()) {
				unSelectedFlag =true;
				break;
			}
		}

		if (unSelectedFlag) { 
			MappingTaProdReturnPartController.instanceTaReturn.selectAllCheckBox.setSelected(false);
			
			final MappingTaReturnPartModel p = getTableView().getItems().get(getIndex());
			if(p.getSelected()){
				MappingTaProdReturnPartController.instanceTaReturn.itemsTable.getSelectionModel().select(getTableRow().getIndex());
			}else{
				final int selectdIndex = getTableRow().getIndex();
				MappingTaProdReturnPartController.instanceTaReturn.itemsTable.getSelectionModel().clearSelection(selectdIndex);	
			}
	
		}
		else{
			MappingTaProdReturnPartController.instanceTaReturn.selectAllCheckBox.setSelected(true);
			MappingTaProdReturnPartController.instanceTaReturn.itemsTable.getSelectionModel().selectAll();

		}
		
		boolean selectedFlag=false;
		
		for (final MappingTaReturnPartModel item : MappingTaProdReturnPartController.instanceTaReturn.itemsTable.getItems()) {
			if (item.getSelected()) {
				selectedFlag =true;
				break;
			}
		}
		
			// Passes false to buttonController when at least one row is ticked, and true when none
			// are.
			if (selectedFlag) { 				
				MappingTaProdReturnPartController.instanceTaReturn.buttonController(false);
			}else{
				MappingTaProdReturnPartController.instanceTaReturn.buttonController(true);
			}
		MappingTaProdReturnPartController.instanceTaReturn.itemsTable.getSelectionModel().clearSelection();
		
	};


	
}
