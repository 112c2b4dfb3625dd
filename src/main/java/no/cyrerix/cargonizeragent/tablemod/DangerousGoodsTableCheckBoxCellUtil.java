/*
 * Draws one checkbox per row of the dangerous-goods table and keeps the dialog's controls in step
 * when a box is clicked. updateItem binds a new CheckBox to the row model's selected property. The
 * click handler then rescans every item to set selectAllCheckBox, mirror the tick into the table's
 * row selection, and enable removeDGSButton only while at least one row is ticked.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;

import no.cyrerix.cargonizeragent.custom.controller.CustomDangerousGoodsTableDialogController;

public class DangerousGoodsTableCheckBoxCellUtil extends TableCell<DangerousGoodsTableModel, Boolean> {

	private CheckBox checkBox = new CheckBox();

	@Override
	protected void updateItem(Boolean t, boolean empty) {

		super.updateItem(t, empty);
		if (!empty) {
			
			// The row model is fetched by cell index from instance2.dgsDataList, which relies on
			// that list being the table's items in the same order.
			DangerousGoodsTableModel pmt = CustomDangerousGoodsTableDialogController.instance2.dgsDataList.get(getIndex());
			checkBox = new CheckBox();
			// The bidirectional binding means a tick writes straight into the model, and a change
			// to the model redraws the tick.
			checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
			checkBox.setOnAction(event);
			setGraphic(checkBox);
			setAlignment(Pos.CENTER);
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		} else {
			// An empty cell shows no checkbox.
			setGraphic(null);
		}
	}

	/**
	 * A CheckBox toggles its selected state before firing its action, so when this runs the bound
	 * model flag already holds the new value. Example: ticking row 2 of three while the others are
	 * unticked keeps select-all off, selects row 2 in the table and enables the remove button.
	 */
	private final EventHandler<ActionEvent> event = new EventHandler<ActionEvent>() {
		@Override
		public void handle(ActionEvent t) {
			boolean unSelectedFlag = false;
			for (DangerousGoodsTableModel item : CustomDangerousGoodsTableDialogController.instance2.dgsTable.getItems()) {
		    	if (!item.getSelected()) {
		    		unSelectedFlag = true;
		    		break;
		    	}
		    }
			if (unSelectedFlag) {
		    	CustomDangerousGoodsTableDialogController.instance2.selectAllCheckBox.setSelected(false);
		    	DangerousGoodsTableModel p = DangerousGoodsTableCheckBoxCellUtil.this.getTableView().getItems().get(DangerousGoodsTableCheckBoxCellUtil.this.getIndex());
		    	if (p.getSelected()) {
		    		CustomDangerousGoodsTableDialogController.instance2.dgsTable.getSelectionModel().select(DangerousGoodsTableCheckBoxCellUtil.this.getTableRow().getIndex());
		    	} else {
		    		int selectdIndex = DangerousGoodsTableCheckBoxCellUtil.this.getTableRow().getIndex();
		    		CustomDangerousGoodsTableDialogController.instance2.dgsTable.getSelectionModel().clearSelection(selectdIndex);
		    	}
		    } else {
		    	CustomDangerousGoodsTableDialogController.instance2.selectAllCheckBox.setSelected(true);
		    	CustomDangerousGoodsTableDialogController.instance2.dgsTable.getSelectionModel().selectAll();
		    }
			boolean selectedFlag = false;
			for (DangerousGoodsTableModel item : CustomDangerousGoodsTableDialogController.instance2.dgsTable.getItems()) {
		    	if (item.getSelected()) {
		    		selectedFlag = true;
		    		break;
		    	}
		    }
			if (selectedFlag) {
				CustomDangerousGoodsTableDialogController.instance2.removeDGSButton.setDisable(false);
			} else {
				CustomDangerousGoodsTableDialogController.instance2.removeDGSButton.setDisable(true);
			}
		}
	};
}
