/*
 * Edits the country of an NVIT row through a drop-down that replaces the cell text only while
 * editing; the shown text is the country's toString, or empty for none. startEdit builds the
 * drop-down once and reuses it. updateItem swaps between text and drop-down as the table reuses
 * the cell. Every commit sends the drop-down's current value to commitEdit. Column moves reuse
 * TextFieldTableCellUtil.getNextColumn.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.application.Platform;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;

import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;

/**
 * Country cell of the NVIT table: a ComboBox of the countries while editing. ENTER, TAB and focus loss commit; ESCAPE cancels; TAB (Shift+TAB) moves
 * editing to the next (previous) editable column of the row.
 */
public class NVITCellComboBoxCountryUtil extends TableCell<NVITTableModel, CountryEnum> {

    /**
     * Created on the first edit and kept for the life of the cell, with its key and focus handlers
     * attached once.
     */
    private ComboBox<CountryEnum> combobox;

    @Override
    public void startEdit() {
        super.startEdit();
        if (combobox == null) {
            createComboBox();
        }
        combobox.getSelectionModel().select(getItem());
        setGraphic(combobox);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        // Deferred so the focus request runs after the drop-down has been placed in the cell.
        Platform.runLater(() -> {
            combobox.requestFocus();
        });
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();
        setText(getString());
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    @Override
    public void updateItem(CountryEnum item, boolean empty) {
        super.updateItem(item, empty);
        if (empty) {
            setText(null);
            setGraphic(null);
        } else if (isEditing()) {
            if (combobox != null) {
                combobox.setValue(getItem());
            }
            setGraphic(combobox);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        } else {
            setText(getString());
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }

    private void createComboBox() {
        combobox = new ComboBox<>(javafx.collections.FXCollections.observableArrayList(new CountryUtil().getCountryList()));
        // The width is taken once, when the drop-down is built, so later column resizes don't
        // change it.
        combobox.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);
        combobox.setOnKeyPressed(event -> {
            if (KeyCode.ENTER == event.getCode()) {
                commit();
            } else if (KeyCode.ESCAPE == event.getCode()) {
                cancelEdit();
            } else if (KeyCode.TAB == event.getCode()) {
                commit();
                TableColumn<NVITTableModel, ?> nextColumn = TextFieldTableCellUtil.getNextColumn(this, !event.isShiftDown());
                if (nextColumn != null) {
                    getTableView().edit(getTableRow().getIndex(), nextColumn);
                }
            }
        });
        // Commits on focus loss only while still editing, so an edit already ended by ENTER or
        // ESCAPE is not committed a second time.
        combobox.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue && isEditing()) {
                commit();
            }
        });
    }

    private void commit() {
        commitEdit(combobox.getValue());
    }

    private String getString() {
        return getItem() == null ? "" : getItem().toString();
    }
}
