/*
 * Shows a table cell's Boolean as a CheckBox bound both ways to the row's selected property. A
 * click keeps the select-all checkbox, the table selection and the remove button in step with the
 * rows' flags. Each non-empty updateItem finds the row model in the shared itemsDataList by cell
 * index and builds a new box. startEdit adds key and focus handlers that commit or cancel the
 * edit. getNextColumn finds the neighbouring editable leaf column, wrapping around at either end.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;

import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDHLexpress08;

public class DHLIteamsColumnsCellCheckBoxUtil extends TableCell<DHLIteamsTableModel, Boolean>{
	
	private CheckBox checkBox;
	/**
	 * updateItem sets this row model, and setAction binds to it, so startEdit needs a non-empty
	 * updateItem to have run first.
	 */
	private DHLIteamsTableModel pmt;
	

	@Override
	public void startEdit() {
		super.startEdit();
		if (checkBox == null) {
			createCheckBox();
		}
		setAction();
		setGraphic(checkBox);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		// Focus is requested after the current event finishes, once the box has been set as the
		// graphic.
		Platform.runLater(()-> {
			checkBox.requestFocus();
		});
	}
	@Override
	public void cancelEdit() {
		super.cancelEdit();
	}
	public void createCheckBox() {
			checkBox = new CheckBox();			
	}
	
	/**
	 * If any row is still unselected, select-all is cleared and this row's table selection follows
	 * its own flag. If every row is selected, select-all is set and all table rows are selected.
	 * The remove button is then enabled when at least one row is selected.
	 */
	private final EventHandler<ActionEvent> event = t -> {
		boolean unSelectedFlag = false;
		for(DHLIteamsTableModel p : ServiceControllerDHLexpress08.dhlInstance.itemsTable.getItems()){
			if(p.getSelected() == false){
				unSelectedFlag = true;
				break;
			}
		}
		if(unSelectedFlag){
			ServiceControllerDHLexpress08.dhlInstance.selectAllCheckBox.setSelected(false);			
			DHLIteamsTableModel p = getTableView().getItems().get(getIndex());
			if(p.getSelected()){
				ServiceControllerDHLexpress08.dhlInstance.itemsTable.getSelectionModel().select(getTableRow().getIndex());
			}else{
				int selectdIndex = getTableRow().getIndex();
				ServiceControllerDHLexpress08.dhlInstance.itemsTable.getSelectionModel().clearSelection(selectdIndex);
			}
		}else{
			ServiceControllerDHLexpress08.dhlInstance.selectAllCheckBox.setSelected(true);
			ServiceControllerDHLexpress08.dhlInstance.itemsTable.getSelectionModel().selectAll();
		}
		
		boolean selectedFlag = false;
		for(DHLIteamsTableModel p : ServiceControllerDHLexpress08.dhlInstance.itemsTable.getItems()){
			if(p.getSelected() == true){
				selectedFlag = true;
				break;
			}
		}
		if(selectedFlag){
			ServiceControllerDHLexpress08.dhlInstance.removeItemsButton.setDisable(false);
		}else{
			ServiceControllerDHLexpress08.dhlInstance.removeItemsButton.setDisable(true);
		}
	};
	
	private void setAction(){
		
		    checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
			checkBox.setOnAction(event);
		
		
		checkBox.setOnKeyPressed(t-> {
			if (null != t.getCode())
				switch (t.getCode()) {
				case TAB: {
					// TAB commits, then moves focus after the event: to the remove button when the
					// selected row is checked, otherwise to the OK button.
					commitEdit(checkBox.isSelected());
					DHLIteamsTableModel selectedRow = ServiceControllerDHLexpress08.dhlInstance.itemsTable.getSelectionModel().getSelectedItem(); 
					if(selectedRow != null && selectedRow.getSelected() == true){
						Platform.runLater(()-> {
							ServiceControllerDHLexpress08.dhlInstance.removeItemsButton.requestFocus();
							t.consume();
						});	
					}else{
					Platform.runLater(()-> {
						ServiceControllerDHLexpress08.dhlInstance.okButton.requestFocus();
						t.consume();
					});					
				}
					break;
				}
				case ENTER:
					commitEdit(checkBox.isSelected());
					break;
				case ESCAPE:
					cancelEdit();
					break;
				default:
					break;
				}
			
		});
	
		
		// Losing focus commits the box's current state, so clicking away also counts as a commit.
		checkBox.focusedProperty().addListener((ov, t, t1) -> {
			if (!t1 && checkBox != null) {
				commitEdit(checkBox.isSelected());
			}
		});
		
		
	}
	@Override
	protected void updateItem(Boolean t, boolean empty) {
		super.updateItem(t, empty);

		if (!empty) {
			// This reads itemsDataList, not the table's items, and the two match only after
			// setItems has attached that list.
			pmt = ServiceControllerDHLexpress08.dhlInstance.itemsDataList.get(getIndex());
			checkBox = new CheckBox();
			checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
			checkBox.setOnAction(event);;
			setGraphic(checkBox);
			setAlignment(Pos.CENTER);
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		} else {
			// Empty rows show no checkbox.
			setGraphic(null);
		}
		
	}
	/**
	 * Returns the next or previous editable leaf column, wrapping around, or null when there are
	 * fewer than two. For example, with three leaves, forward from index 2 gives 0. If the current
	 * column is not among the leaves, indexOf gives -1, so forward yields 0 and backward yields
	 * the last column.
	 */
	public TableColumn<DHLIteamsTableModel, ?> getNextColumn(boolean forward) {
		List<TableColumn<DHLIteamsTableModel, ?>> columns = new ArrayList<>();
		getTableView().getColumns().forEach(column -> columns.addAll(getLeaves(column)));
		if (columns.size() < 2) {
			return null;
		}
		int currentIndex = columns.indexOf(getTableColumn());
		int nextIndex = currentIndex;
		if (forward) {
			nextIndex++;
			if (nextIndex > columns.size() - 1) {
				nextIndex = 0;
			}
		} else {
			nextIndex--;
			if (nextIndex < 0) {
				nextIndex = columns.size() - 1;
			}
		}
		return columns.get(nextIndex);
	}

	/**
	 * Collects leaf columns depth-first and keeps only editable ones, so a non-editable leaf
	 * contributes an empty list.
	 */
	private List<TableColumn<DHLIteamsTableModel, ?>> getLeaves(TableColumn<DHLIteamsTableModel, ?> root) {
		List<TableColumn<DHLIteamsTableModel, ?>> columns = new ArrayList<>();
		if (root.getColumns().isEmpty()) {
			if (root.isEditable()) {
				columns.add(root);
			}
			return columns;
		} else {
			root.getColumns().forEach(column -> columns.addAll(getLeaves(column)));
			return columns;
		}
	}
  
}
