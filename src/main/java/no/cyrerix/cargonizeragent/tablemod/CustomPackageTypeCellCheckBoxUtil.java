/*
 * Shows a checkbox in the select column of the package types table reached through
 * MappingController.instance.mcptc, bound both ways to each row model's selected property. A click
 * re-syncs the select-all checkbox and table selection, and enables the remove button only while
 * some row is checked. In edit mode, keys and focus loss commit or cancel; updateItem must have
 * set pmt before startEdit, since setAction binds to it.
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

import no.cyrerix.cargonizeragent.mapping.controller.MappingController;

public class CustomPackageTypeCellCheckBoxUtil extends TableCell<CustomPackageTypeTableModel, Boolean> {

	private CheckBox checkBox;
	private CustomPackageTypeTableModel pmt;

	private final EventHandler<ActionEvent> event = actionEvent -> {

		boolean unSelectedFlag = false;
		for (CustomPackageTypeTableModel item : MappingController.instance.mcptc.packagesTable
				.getItems()) {
			if (!item.getSelected()) {
				unSelectedFlag = true;
				break;
			}
		}
		// With any row unchecked, select-all is cleared and this row's table selection follows its
		// flag; with all rows checked, every row is selected.
		if (unSelectedFlag) {
			MappingController.instance.mcptc.selectAllCheckBox.setSelected(false);
			CustomPackageTypeTableModel p = getTableView().getItems().get(getIndex());
			if (p.getSelected()) {
				MappingController.instance.mcptc.packagesTable.getSelectionModel().select(getTableRow().getIndex());

			} else {
				int selectdIndex = getTableRow().getIndex();

				MappingController.instance.mcptc.packagesTable.getSelectionModel().clearSelection(selectdIndex);
			}
		} else {
			MappingController.instance.mcptc.selectAllCheckBox.setSelected(true);
			MappingController.instance.mcptc.packagesTable.getSelectionModel().selectAll();
		}

		//enables or disables delete items button
		boolean selectedFlag = false;
		for (CustomPackageTypeTableModel item : MappingController.instance.mcptc.packagesTable
				.getItems()) {
			if (item.getSelected()) {
				selectedFlag = true;
				break;
			}
		}
		// For example, with no row checked the remove button is disabled; checking any one row
		// enables it.
		if (selectedFlag) {
			MappingController.instance.mcptc.removeItemsButton.setDisable(false);
		} else {
			MappingController.instance.mcptc.removeItemsButton.setDisable(true);
		}

	};

	@Override
	public void startEdit() {
		super.startEdit();

		// updateItem normally created the checkbox already; createCheckBox only covers a cell that
		// has not yet shown a row.
		if (checkBox == null) {
			createCheckBox();
		}
		setAction();
		setGraphic(checkBox);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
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

		checkBox.setOnAction(event);

		/*
		 * When the user hits enter while in edit mode, switch to view mode
		 * enforcing an update.
		 */

		checkBox.setOnKeyPressed(keyEvent -> {
			if (null != keyEvent.getCode())
				switch (keyEvent.getCode()) {
				// ENTER and TAB commit the checkbox state and ESCAPE cancels; other keys are
				// ignored.
				case ENTER:
					commitEdit(checkBox.isSelected());
					break;
				case ESCAPE:
					cancelEdit();
					break;
				case TAB:
					commitEdit(checkBox.isSelected());
					CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable
							.getSelectionModel().getSelectedItem();
					// After TAB, focus goes to the remove button if the table's selected row is
					// checked, otherwise to the OK button, deferred so the commit finishes first.
					if (selectedRow != null && selectedRow.getSelected()) {
						Platform.runLater(() -> {
							MappingController.instance.mcptc.removeItemsButton.requestFocus();
							keyEvent.consume();
						});
					} else {
						Platform.runLater(() -> {
							MappingController.instance.mcptc.okButton.requestFocus();
							keyEvent.consume();
						});
					}

					break;
				default:
					break;
				}
		});
		//commits the edit when the checkbox loses focus
		checkBox.focusedProperty()
				.addListener((observable, oldValue, newValue) -> {
					// Losing focus commits the current state, so clicking elsewhere does not drop
					// the edit.
					if (!newValue) {
						if (checkBox != null) {
							commitEdit(checkBox.isSelected());
						}
					}
				});
	}

	@Override
	protected void updateItem(Boolean t, boolean empty) {
		super.updateItem(t, empty);
		if (!empty) {

			// The row model comes from itemsList by cell index, so itemsList must be the table's
			// items in the same order.
			pmt = MappingController.instance.mcptc.itemsList.get(getIndex());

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

	public TableColumn<CustomPackageTypeTableModel, ?> getNextColumn(boolean forward) {
		List<TableColumn<CustomPackageTypeTableModel, ?>> columns = new ArrayList<>();
		//add all editable leaves into a list
		getTableView().getColumns().forEach(column -> {
			columns.addAll(getLeaves(column));
		});

		if (columns.size() < 2) {
			return null;
		}
		// Wraps around both ways: with editable leaves A, B, C, forward from C gives A and
		// backward from A gives C. A column not in the list has index -1, so forward gives A and
		// backward, via -2, gives C.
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
	 * Flattens nested column groups depth first in display order; a column with no children counts
	 * as a leaf and is kept only if editable.
	 */
	private List<TableColumn<CustomPackageTypeTableModel, ?>> getLeaves(
			TableColumn<CustomPackageTypeTableModel, ?> root) {
		List<TableColumn<CustomPackageTypeTableModel, ?>> columns = new ArrayList<>();
		if (root.getColumns().isEmpty()) {
			//we only want the leaves that are editable;
			if (root.isEditable()) {
				columns.add(root);
			}
			return columns;
		} else {
			root.getColumns().forEach(column -> {
				columns.addAll(getLeaves(column));
			});
			return columns;
		}
	}

}
