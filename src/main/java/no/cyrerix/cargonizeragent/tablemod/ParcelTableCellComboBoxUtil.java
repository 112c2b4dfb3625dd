/*
 * A table cell edits a parcel's package type with a combo box. Its choices are the non-custom
 * entries of the controller's parcel combo box, matched to PackageType constants by identifier.
 * Outside editing, the cell shows the type as text, showing COLLO for a null item, and applies the
 * row's patch colour string as its style. startEdit creates the combo box once and refills its
 * items on later edits. Key and focus handlers commit the choice, and TAB hands editing to the
 * next or previous editable leaf column via getNextColumn.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;

import org.apache.commons.lang3.StringUtils;

/**
 * Class to handle displaying ComboBox on table.
 */
public class ParcelTableCellComboBoxUtil
		extends TableCell<ParcelTableModel, no.cyrerix.cargonizeragent.client.Package.PackageType> {

	/**
	 * Created on the first edit and then reused, so its key and focus handlers are attached only
	 * once.
	 */
	private ComboBox<no.cyrerix.cargonizeragent.client.Package.PackageType> combobox;

	@Override
	public void startEdit() {

		super.startEdit();

		if (combobox == null) {
			createComboBox(); // Create the combobox on the selected row
		} else {
			// Later edits rebuild the choices from the controller's current parcel list instead of
			// keeping those from creation.
			combobox.getItems().clear();
			combobox.getItems().addAll(getComboBoxValues());
		}

		// Preselects from this cell's own item, so the edited row's type shows even when another
		// row is selected.
		combobox.getSelectionModel().select(getItem());

		setGraphic(combobox);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

		Platform.runLater(() -> combobox.requestFocus());
	}

	@Override
	public void cancelEdit() {
		super.cancelEdit();
		// Restores the text view; a null item shows as COLLO through getPackageType.
		setText(String.valueOf(getPackageType()));
		setContentDisplay(ContentDisplay.TEXT_ONLY);
	}

	@Override
	protected void updateItem(no.cyrerix.cargonizeragent.client.Package.PackageType t, boolean empty) {
		super.updateItem(t, empty);
		// Cells are reused across rows, so the style is cleared first and set again only when the
		// current row has a patch colour.
		setStyle(null);
		if (empty) {
			setText(null);
			setGraphic(null);
		} else if (isEditing()) {
			if (combobox != null) {
				// While editing, the combo box follows item changes pushed into the cell.
				combobox.setValue(getItem());
			}
			setGraphic(combobox);
			setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		} else {
			if (getItem() == null) {
				// A null item outside editing goes through cancelEdit, which shows COLLO as text.
				cancelEdit();
			} else {
				setText(String.valueOf(getPackageType()));
				if (t != null && !empty) {
					setPatchColors();
				}
			}
			setContentDisplay(ContentDisplay.TEXT_ONLY);
		}
	}

	/**
	 * Uses the row model's patch colour string as the cell's inline style when it is non-blank; a
	 * missing row item or a blank value clears the style.
	 */
	private void setPatchColors() {
		TableRow<ParcelTableModel> currentRow = getTableRow();
		ParcelTableModel ptm = currentRow.getItem();
		if (ptm != null) {
			if (StringUtils.isNotBlank(ptm.getPatchColor())) {
				setStyle(ptm.getPatchColor());
			} else {
				setStyle(null);
			}
		} else {
			setStyle(null);
		}
	}

	public void createComboBox() {
		combobox = new ComboBox<no.cyrerix.cargonizeragent.client.Package.PackageType>(getComboBoxValues());
		// Width is taken once, when the box is created, leaving the graphic-text gap on both
		// sides.
		combobox.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);

		combobox.setOnKeyPressed(t -> {
			if (null != t.getCode())
				switch (t.getCode()) {
				case ENTER:
					commitEdit(combobox.getSelectionModel()
							.getSelectedItem());
					break;
				case ESCAPE:
					cancelEdit();
					break;
				case TAB:
					commitEdit(combobox.getSelectionModel()
							.getSelectedItem());
					// Shift+TAB moves backward; after the commit, editing continues in the same
					// row at the chosen column.
					TableColumn nextColumn = getNextColumn(!t.isShiftDown());
					if (nextColumn != null) {
						getTableView().edit(getTableRow().getIndex(), nextColumn);
					}
					break;
				default:
					break;
				}
		});

		// Losing focus commits combobox.getValue(), whereas ENTER and TAB commit the selection
		// model's item.
		combobox.focusedProperty().addListener((observable, oldValue, newValue) -> {
			if (!newValue && combobox != null) {
				commitEdit(combobox.getValue());
			}
		});

	}

	/**
	 * Walks the controller's list in order and skips custom types. Each remaining entry adds every
	 * PackageType whose identifier equals its own, so an entry with no match adds nothing and
	 * repeated identifiers give repeated choices.
	 */
	private ObservableList<no.cyrerix.cargonizeragent.client.Package.PackageType> getComboBoxValues() {
		ObservableList<no.cyrerix.cargonizeragent.client.Package.PackageType> dataList = FXCollections
				.observableArrayList();
		for (CustomPackageTypeVO ptv : CustomConsignmentController.instance.parcelComboBox.getItems()) {
			if (!ptv.isCustomType()) {
				for (no.cyrerix.cargonizeragent.client.Package.PackageType pt : no.cyrerix.cargonizeragent.client.Package.PackageType
						.values()) {
					if (pt.getIdentifier().equals(ptv.getIdentifier())) {
						dataList.add(pt);
					}
				}
			}
		}
		return dataList;
	}

	private no.cyrerix.cargonizeragent.client.Package.PackageType getPackageType() {
		return getItem() == null ? no.cyrerix.cargonizeragent.client.Package.PackageType.COLLO
				: getItem();
	}

	/**
	 * Finds the next (or previous) editable leaf column of the table, wrapping
	 * around at either end; used when TAB moves editing to another column.
	 *
	 * @return the TableColumn to edit.
	 */
	public TableColumn<ParcelTableModel, ?> getNextColumn(boolean forward) {
		List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
		getTableView().getColumns().stream().forEach((column) -> {
			columns.addAll(getLeaves(column));
		});
		// There is no other column that supports editing.
		if (columns.size() < 2) {
			return null;
		}
		// With three editable leaves, index 2 moves forward to 0 and back to 1; a column missing
		// from the list gives -1, so forward picks 0 and backward the last.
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
	 * Recurses through nested columns; a column that has children is never returned itself, only
	 * its editable leaves.
	 */
	private List<TableColumn<ParcelTableModel, ?>> getLeaves(TableColumn<ParcelTableModel, ?> root) {
		List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
		if (root.getColumns().isEmpty()) {
			// We only want the leaves that are editable.
			if (root.isEditable()) {
				columns.add(root);
			}
			return columns;
		} else {
			root.getColumns().stream().forEach((column) -> {
				columns.addAll(getLeaves(column));
			});
			return columns;
		}
	}

}
