/*
 * A table cell shows a check box for each parcel row's selected flag. Checking or unchecking it
 * keeps the controller's select-all box, the table's row selection and the remove button's enabled
 * state in step. updateItem builds a fresh check box for every non-empty row and binds it both
 * ways to that row's model. startEdit adds key and focus handling that commit the edit, and
 * getNextColumn walks the editable leaf columns with wrap-around.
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

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;

public class ParcelTableCellCheckBoxUtil extends TableCell<ParcelTableModel, Boolean> {

	/**
	 * Graphic for the cell; updateItem replaces it with a new instance on each non-empty update,
	 * and startEdit only creates one when none exists yet.
	 */
	private CheckBox checkBox;
	/**
	 * Row model bound to the check box, looked up by cell index in the controller's
	 * packageDataList during updateItem.
	 */
	private ParcelTableModel pmt;
	/**
	 * Event handler to select or un-select the selected check-box row
	 */
	private final EventHandler<ActionEvent> event = t -> {
		// First pass: one unchecked row is enough to clear the select-all box.
		boolean unSelectedFlag = false;
		for (ParcelTableModel item1 : CustomConsignmentController.instance.packagesTable.getItems()) {
			if (!item1.getSelected()) {
				unSelectedFlag = true;
				break;
			}
		}
		if (unSelectedFlag) {
			CustomConsignmentController.instance.selectAllCheckBox.setSelected(false);
			// The row's selected flag already reflects the click through the bidirectional
			// binding, so it decides whether this table row is selected or cleared.
			ParcelTableModel p = getTableView().getItems().get(getIndex());
			if (p.getSelected()) {
				CustomConsignmentController.instance.packagesTable.getSelectionModel().select(getTableRow().getIndex());
			} else {
				int selectdIndex = getTableRow().getIndex();
				CustomConsignmentController.instance.packagesTable.getSelectionModel().clearSelection(selectdIndex);
			}
		} else {
			// Every row checked, for example three of three, sets the header box and selects all
			// table rows.
			CustomConsignmentController.instance.selectAllCheckBox.setSelected(true);
			CustomConsignmentController.instance.packagesTable.getSelectionModel().selectAll();
		}
		// Second pass: the remove button stays enabled while at least one row is checked and is
		// disabled when none is, including an empty table.
		boolean selectedFlag = false;
		for (ParcelTableModel item2 : CustomConsignmentController.instance.packagesTable.getItems()) {
			if (item2.getSelected()) {
				selectedFlag = true;
				break;
			}
		}
		if (selectedFlag) {
			CustomConsignmentController.instance.removeParcelButton.setDisable(false);
		} else {
			CustomConsignmentController.instance.removeParcelButton.setDisable(true);
		}
	};

	@Override
	public void startEdit() {

		super.startEdit();
		if (checkBox == null) {
			createCheckBox(); // Create the check box on the selected row
		}
		// setAction binds to pmt, so editing relies on updateItem having already run for a
		// non-empty row.
		setAction();
		setGraphic(checkBox);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		// Deferred to a later pulse of the FX thread so focus goes to the check box after the cell
		// has shown it.
		Platform.runLater(() -> checkBox.requestFocus());
	}

	@Override
	public void cancelEdit() {
		super.cancelEdit();

	}

	public void createCheckBox() {
		checkBox = new CheckBox();
	}

	private void setAction() {
		checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
		// On key press: ENTER commits, ESCAPE cancels, TAB commits and moves focus
		// to the remove button (row selected) or the save button.
		checkBox.setOnAction(event);
		checkBox.setOnKeyPressed(t -> {
			if (null != t.getCode())
				switch (t.getCode()) {
				case ENTER:
					commitEdit(checkBox.isSelected());
					break;
				case ESCAPE:
					cancelEdit();
					break;
				case TAB:
					commitEdit(checkBox.isSelected());
					ParcelTableModel selectedRow = CustomConsignmentController.instance.packagesTable
							.getSelectionModel().getSelectedItem();
					if (selectedRow != null && selectedRow.getSelected()) {
						Platform.runLater(() -> {
							CustomConsignmentController.instance.removeParcelButton.requestFocus();
							t.consume();
						});
					} else {
						Platform.runLater(() -> {
							CustomConsignmentController.instance.saveButton.requestFocus();
							t.consume();
						});
					}
					break;
				default:
					break;
				}
		});

		// Losing focus commits the current checked state, so leaving the cell with the mouse also
		// ends the edit.
		checkBox.focusedProperty().addListener((observable, oldValue, newValue) -> {
			if (!newValue && checkBox != null) {
				commitEdit(checkBox.isSelected());
			}
		});

	}

	@Override
	protected void updateItem(Boolean t, boolean empty) {
		super.updateItem(t, empty);

		if (!empty) {
			// The model comes from packageDataList rather than the table's own items, so both
			// lists must have rows in the same order for index lookups to match.
			pmt = CustomConsignmentController.instance.packageDataList.get(getIndex());
			checkBox = new CheckBox();
			checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
			checkBox.setOnAction(event);
			setGraphic(checkBox);
			setAlignment(Pos.CENTER);
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		} else {
			// Empty rows show no graphic; pmt keeps whatever row it held before.
			setGraphic(null);
		}
	}

	/**
	 * Finds the next (or previous) editable leaf column of the table, wrapping
	 * around at either end.
	 *
	 * @return the TableColumn to edit.
	 */
	public TableColumn<ParcelTableModel, ?> getNextColumn(boolean forward) {
		List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
		getTableView().getColumns().forEach((column) -> columns.addAll(getLeaves(column)));

		// There is no other column that supports editing.
		if (columns.size() < 2) {
			return null;
		}
		// With four editable leaves, index 3 wraps forward to 0 and index 0 wraps back to 3; a
		// column not in the list gives -1, so forward picks 0 and backward picks the last.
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
	 * Depth-first over nested columns, returning only editable columns that have no children, in
	 * their list order.
	 */
	private List<TableColumn<ParcelTableModel, ?>> getLeaves(TableColumn<ParcelTableModel, ?> root) {
		List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
		if (root.getColumns().isEmpty()) {
			// We only want the leaves that are editable.
			if (root.isEditable()) {
				columns.add(root);
			}
			return columns;
		}
		root.getColumns().forEach((column) -> columns.addAll(getLeaves(column)));
		return columns;
	}

}
