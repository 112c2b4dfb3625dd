/*
 * Editable JavaFX table cell for float fields of DHLIteamsTableModel. It shows the value as text
 * and swaps in a TextField while editing. ENTER and TAB commit the text after getValidatedValue
 * adjusts it, TAB then opens the next editable leaf column found by getNextColumn, ESCAPE cancels,
 * and losing focus commits the raw text. The column id stored in current on each key press picks
 * the zero rule getValidatedValue applies, and those rules read the row selected in
 * ServiceControllerDHLexpress08.dhlInstance.itemsTable.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDHLexpress08;

import org.apache.commons.lang3.StringUtils;

public class DHLIteamsColumnsCellFloatUtil extends TableCell<DHLIteamsTableModel, Float>{

    private FloatStringConverterUtil fsc = new FloatStringConverterUtil();
    private TextField textField;
    /**
     * Id of the column being edited. It is set on every key press before getValidatedValue reads
     * it, and stays null until the first key press.
     */
    private String current;

    /**
     * Default Constructor
     */
    public DHLIteamsColumnsCellFloatUtil() {

    }

    @Override
    public void startEdit() {
        super.startEdit();
        // The editor is built only if updateItem has not already built one.
        if (textField == null) {
            createTextField();
        }
        setGraphic(textField);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        // Focus and select-all are deferred to a later FX event so they run after the field has
        // become the cell's graphic, and typing then replaces the whole value.
        Platform.runLater(() -> {
            textField.requestFocus();
            textField.selectAll();
        });
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();
        // The editor text is discarded, so the display text is rebuilt from the unchanged item.
        setText(fsc.toString(getItem()));
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    @Override
    public void updateItem(Float item, boolean empty) {
        super.updateItem(item, empty);
        if (empty) {
            setText(null);
            setGraphic(null);
        } else {
            if (isEditing()) {
                // During an edit the editor text is refreshed from the new item, so it matches the
                // row the cell now shows.
                if (textField != null) {
                    textField.setText(getString());
                }
                setGraphic(textField);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else {
                // Outside an edit a fresh editor is built on every update, so the next startEdit
                // finds one holding the current text and width.
                createTextField();
                setText(getString());
                setContentDisplay(ContentDisplay.TEXT_ONLY);
            }
        }
    }

    /**
     * Create a textField instance
     */
    public void createTextField() {
        textField = new TextField(getString());
        textField.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);
        textField.setOnKeyPressed(event -> {
            current = this.getTableColumn().getId();
            if (KeyCode.ENTER == event.getCode()) {
                commitEdit(fsc.fromString((getValidatedValue())));
            } else if (KeyCode.ESCAPE == event.getCode()) {
                cancelEdit();
            } else if (KeyCode.TAB == event.getCode()) {
                // Committing before the move stores the value first. Shift+TAB moves backwards.
                commitEdit(fsc.fromString((getValidatedValue())));
                TableColumn nextColumn = getNextColumn(!event.isShiftDown());
                if (nextColumn != null) {
                    getTableView().edit(getTableRow().getIndex(), nextColumn);
                }
            }
        });
        textField.focusedProperty().addListener(
                        (ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
            // Leaving the field commits its text as typed, without the comma replacement or zero
            // rules of the key path.
            if (!newValue && textField != null) {
                commitEdit(fsc.fromString(textField.getText()));
            }
        });
    }

    /**
     * Turns commas into dots, so "2,5" becomes "2.5". For the quantity, unitValue, netWeight and
     * subTotalValue columns, blank, "0" or "0.0" input becomes the cell's current item text when
     * the selected row's checked field is 0, and "0.0" otherwise. For any other column, only blank
     * input becomes "0.0".
     */
    private String getValidatedValue() {
        String value;
        String s = textField.getText();
        if (StringUtils.isNotBlank(s)) {
            value = s.replace(",", ".");
        } else {
            value = s;
        }

        DHLIteamsTableModel selectedRow = ServiceControllerDHLexpress08.dhlInstance.itemsTable.getSelectionModel().getSelectedItem();

        if (current.equals("quantity")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                // Typing 0 over a quantity when the row already holds 0 recommits the current
                // item. Typing 0 when the row holds 5 yields "0.0".
                if (selectedRow.getQuantity() == 0) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        } else if (current.equals("unitValue")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                if (selectedRow.getUnitValue() == 0) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        } else if (current.equals("netWeight")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                if (selectedRow.getNetWeight() == 0) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        } else if (current.equals("subTotalValue")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                if (selectedRow.getNetWeight() == 0) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        } else {
            if (StringUtils.isBlank(value)) {
                value = "0.0";
            }
        }

        return value;
    }

    /**
     * Get the current string value
     * @return current string value
     */
    private String getString() {
        // A missing item is shown as "0.0" rather than as empty text.
        return getItem() == null ? "0.0" : fsc.toString(getItem());
    }

    /**
     * Get next column for traversing
     * @param forward
     * @return TableColumn
     */
    public TableColumn<DHLIteamsTableModel, ?> getNextColumn(boolean forward) {
        List<TableColumn<DHLIteamsTableModel, ?>> columns = new ArrayList<>();
        for (TableColumn<DHLIteamsTableModel, ?> column : getTableView().getColumns()) { // Finds only editable columns
            columns.addAll(getLeaves(column));
        }
        // With fewer than two editable leaf columns there is nowhere to move.
        if (columns.size() < 2) {
            return null;
        }
        // Steps one place and wraps: with 3 columns, forward from index 2 gives 0. If the current
        // column is not in the list, indexOf gives -1, so forward lands on 0 and backward on the
        // last column.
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
     * Get leaves column for traversing
     * @param root
     * @return List
     */
    private List<TableColumn<DHLIteamsTableModel, ?>> getLeaves(TableColumn<DHLIteamsTableModel, ?> root) {
        List<TableColumn<DHLIteamsTableModel, ?>> columns = new ArrayList<>();
        // Walks depth-first in display order. A leaf is kept only if it is editable, and a
        // parent's own editability is not checked.
        if (root.getColumns().isEmpty()) {
            if (root.isEditable()) {
                columns.add(root);
            }
            return columns;
        } else {
            for (TableColumn<DHLIteamsTableModel, ?> column : root.getColumns()) {
                columns.addAll(getLeaves(column));
            }
            return columns;
        }
    }
}
