/*
 * Draws and edits the tick box of the NVIT table, keeping the row model, the dialog's select-all
 * checkbox, table row selection and the remove button in step. updateItem binds a fresh CheckBox
 * to the row found by index in the static nvitinstance's nvitItemsList and records that row in
 * model. startEdit reuses the checkbox and rebinds it through setAction, which adds key and
 * focus-loss handling that commits or cancels the edit. getNextColumn and getLeaves find the
 * neighbouring editable leaf column, wrapping around at either end.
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

import no.cyrerix.cargonizeragent.custom.controller.CustomNVITDTableDialogController;

public class NVITCellCheckBoxUtil extends TableCell<NVITTableModel, Boolean> {

	private CheckBox checkBox;

	private NVITTableModel model;



	@Override
	public void startEdit() {
		super.startEdit();

		// startEdit may run before any checkbox exists, so one is made here; setAction then needs
		// model, which only updateItem assigns.
		if (checkBox == null) {

			checkBox = new CheckBox();

		}

		setAction();

		setGraphic(checkBox);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

		// Deferred so that focus is requested after the current event is handled and the checkbox
		// has been set as the graphic.
		Platform.runLater(() -> checkBox.requestFocus());

	}

	@Override
	public void cancelEdit() {

		super.cancelEdit();

	}

	private void setAction() {
		checkBox.selectedProperty().bindBidirectional(model.selectedProperty());
		checkBox.setOnAction(event);
		checkBox.setOnKeyPressed(t -> {

			switch (t.getCode()) {
			case ENTER:
				commitEdit(checkBox.isSelected());

				break;
			case ESCAPE:
				cancelEdit();

				break;
			// The focus target depends on the table's selected item, not this cell's row; with no
			// selected row, focus moves to the OK button.
			case TAB:

				commitEdit(this.checkBox.isSelected());

				final NVITTableModel selectedRow = CustomNVITDTableDialogController.nvitinstance.nvitTable.getSelectionModel()
						.getSelectedItem();

				if (selectedRow != null && selectedRow.getSelected()) {

					Platform.runLater(() -> {

						CustomNVITDTableDialogController.nvitinstance.removeNVITButton.requestFocus();
						t.consume();
					});

				} else {

					Platform.runLater(() -> {

						CustomNVITDTableDialogController.nvitinstance.okButton.requestFocus();
						t.consume();
					});

				}
				break;
			default:
				break;
			}

		});

		// Losing focus counts as confirming, so clicking or tabbing away keeps the current tick.
		checkBox.focusedProperty().addListener((obs, oldVal, newVal) -> {
			if (!newVal) {
				commitEdit(checkBox.isSelected());
			}
		});

	}

	@Override
	protected void updateItem(Boolean item, boolean empty) {
		super.updateItem(item, empty);
		if (!empty) {
			// Indexes nvitItemsList by cell position, so that list must be the table's item list.
			model = CustomNVITDTableDialogController.nvitinstance.nvitItemsList.get(getIndex());

			checkBox = new CheckBox();
			checkBox.selectedProperty().bindBidirectional(model.selectedProperty());
			checkBox.setOnAction(event);
			setGraphic(checkBox);
			setAlignment(Pos.CENTER);

			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		} else {
			setGraphic(null);
		}


	}

	/**
	 * Example: ticks [true, true, false] clear select-all, mirror this row's tick into row
	 * selection and enable removeNVITButton; with no ticks at all, the button is disabled.
	 */
	private final EventHandler<ActionEvent> event = t -> {
		boolean unSelected = false;
		for (final NVITTableModel item : CustomNVITDTableDialogController.nvitinstance.nvitItemsList) {
			if (!item.getSelected()) {
				unSelected = true;
				break;
			}
		}

		if (unSelected) {

			CustomNVITDTableDialogController.nvitinstance.selectAllCheckBox.setSelected(false);

			final NVITTableModel row = getTableView().getItems().get(getIndex());


			if (row.getSelected()) {
				CustomNVITDTableDialogController.nvitinstance.nvitTable.getSelectionModel().select(getIndex());
			} else {
				CustomNVITDTableDialogController.nvitinstance.nvitTable.getSelectionModel().clearSelection(getIndex());
			}

		} else {
			CustomNVITDTableDialogController.nvitinstance.selectAllCheckBox.setSelected(true);
			CustomNVITDTableDialogController.nvitinstance.nvitTable.getSelectionModel().selectAll();
		}



		boolean selectedExists = false;
		for (final NVITTableModel item : CustomNVITDTableDialogController.nvitinstance.nvitItemsList) {
			if (item.getSelected()) {
				selectedExists = true;
				break;
			}
		}

		CustomNVITDTableDialogController.nvitinstance.removeNVITButton.setDisable(!selectedExists);

	};

	private TableColumn<NVITTableModel, ?> getNextColumn(final boolean forward) {
		final List<TableColumn<NVITTableModel, ?>> columns = new ArrayList<>();
		for (final TableColumn<NVITTableModel, ?> column : getTableView().getColumns()) {
			columns.addAll(getLeaves(column));
		}
		// There is no other column that supports editing.
		if (columns.size() < 2) {
			return null;
		}
		// If the current column is not an editable leaf, indexOf gives -1, so forward lands on 0
		// and backward wraps to the last column.
		final int currentIndex = columns.indexOf(getTableColumn());
		int nextIndex = currentIndex;
		// Example: with three editable leaves and the current one at 2, forward wraps to 0, and
		// backward from 0 wraps to 2.
		if (forward) {
			nextIndex++;
			if (nextIndex >= columns.size()) {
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

	private List<TableColumn<NVITTableModel, ?>> getLeaves(final TableColumn<NVITTableModel, ?> root) {
		final List<TableColumn<NVITTableModel, ?>> columns = new ArrayList<>();
		// Group columns are never returned themselves; only their editable leaf columns are.
		if (root.getColumns().isEmpty()) {
			// We only want the leaves that are editable.
			if (root.isEditable()) {
				columns.add(root);
			}
			return columns;
		} else {
			for (final TableColumn<NVITTableModel, ?> column : root.getColumns()) {
				columns.addAll(getLeaves(column));
			}
			return columns;
		}
	}
}
