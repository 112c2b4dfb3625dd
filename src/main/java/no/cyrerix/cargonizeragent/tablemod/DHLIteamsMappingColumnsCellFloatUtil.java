/*
 * Edits a Float cell of the items table through a text field, showing the formatted value as plain
 * text when idle and the field while editing. Enter and Tab pass the typed text through
 * getValidatedValue, which turns commas into dots and resolves blank or zero entries according to
 * the column id, before FloatStringConverterUtil parses it; focus loss parses the raw text
 * instead. Tab also starts editing the next editable leaf column in the same row, or the previous
 * one with Shift. The field current is set from the column id on each key press and read by
 * getValidatedValue.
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
import javafx.scene.input.KeyEvent;

import no.cyrerix.cargonizeragent.mapping.controller.MappingServiceDHLexpress08Controller;

import org.apache.commons.lang3.StringUtils;

public class DHLIteamsMappingColumnsCellFloatUtil extends TableCell<DHLIteamsTableModel, Float> {

    private FloatStringConverterUtil fsc = new FloatStringConverterUtil();
    private TextField textField;
    /**
     * Id of this cell's column, captured on each key press; getValidatedValue compares it, so it
     * is only set once a key has been pressed.
     */
    private String current;

    @Override
    public void startEdit() {
        super.startEdit();
        if(null == textField) {
            createTextField();
        }

        setGraphic(textField);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        Platform.runLater(() -> {
            textField.requestFocus();
            textField.selectAll();
        });
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();
        // Restores the display text from the stored item and switches back to text-only display.
        setText(fsc.toString(getItem()));
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    @Override
    public void updateItem(Float item, boolean empty) {
        super.updateItem(item, empty);

        if(empty) {
            setText(null);
            setGraphic(null);
        }else{
            if(isEditing()) {
                if(null != textField) {
                    textField.setText(getString());
                }
                setGraphic(textField);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            }else{
                // Rebuilt on every non-editing refresh, so when startEdit reuses the field its
                // text matches the current item.
                createTextField();
                setText(getString());
                setContentDisplay(ContentDisplay.TEXT_ONLY);
            }
        }
    }

    public void createTextField() {
        textField = new TextField(getString());
        // Fits the field inside the cell: a cell 100 wide with a gap of 4 gives a minimum of 92.
        textField.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);
        textField.setOnKeyPressed(keyEvent -> onTextFieldKeyPressed(keyEvent));
        textField.focusedProperty().addListener(
                (observable, oldValue, newValue) -> onTextFieldFocusChanged(observable, oldValue, newValue));
    }

    /**
     * For quantity, unitValue, netWeight and subTotalValue, a blank, "0" or "0.0" entry becomes
     * the cell's current item when the stored value is already 0, and "0.0" otherwise. Example:
     * stored quantity 5, typed "0", result "0.0". The stored value is read from the table's
     * selected row, not from this cell's row. Any other text is returned as is.
     */
    private String getValidatedValue(){

        String value, s = textField.getText();
        // Accepts a comma decimal separator: "2,5" becomes "2.5"; blank input passes through
        // unchanged.
        if (StringUtils.isNotBlank(s)) { value = s.replace(",", "."); }else{ value = s; }

        DHLIteamsTableModel selectedRow = MappingServiceDHLexpress08Controller.dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();

        if (current.equals("quantity")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                if (selectedRow.getQuantity() == 0.0F) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        } else if (current.equals("unitValue")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                if (selectedRow.getUnitValue() == 0.0F) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        } else if (current.equals("netWeight")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                if (selectedRow.getNetWeight() == 0.0F) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        } else if (current.equals("subTotalValue")) {
            if (StringUtils.isBlank(value) || value.equals("0.0") || value.equals("0")) {
                if (selectedRow.getSubTotalValue() == 0.0F) {
                    value = getItem().toString();
                } else {
                    value = "0.0";
                }
            }
        }else{
            // Columns outside the four named ones only replace blank input, with "0.0"; zero
            // passes through.
            if (StringUtils.isBlank(value)) {
                value = "0.0";
            }
        }
        return value;
    }

    private String getString(){
        // A null item is shown and edited as "0.0".
        return getItem() == null ? "0.0" : fsc.toString(getItem());
    }

    /**
     * Same wrap-around search over editable leaf columns as in the check box cell; null when fewer
     * than two exist.
     */
    public TableColumn<DHLIteamsTableModel, ?> getNextColumn(boolean forward) {
        List<TableColumn<DHLIteamsTableModel, ?>> columns = new ArrayList<>();

        this.getTableView().getColumns().forEach(column -> {

            columns.addAll(getLeaves(column));
        });
        //There is no other column that supports editing.
        if (columns.size() < 2) {
            return null;
        }
        int currentIndex = columns.indexOf(this.getTableColumn());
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

    private List<TableColumn<DHLIteamsTableModel, ?>> getLeaves(TableColumn<DHLIteamsTableModel, ?> root) {
        List<TableColumn<DHLIteamsTableModel, ?>> columns = new ArrayList<>();
        if (root.getColumns().isEmpty()) {
            //We only want the leaves that are editable.
            if (root.isEditable()) {
                columns.add(root);
                return columns;
            } else {
                return columns;
            }
        } else {
            root.getColumns().forEach(column -> columns.addAll(getLeaves(column)));
            return columns;
        }
    }

    private void onTextFieldFocusChanged(ObservableValue observable,
                                         Boolean oldValue,
                                         Boolean newValue) {
        // Focus loss parses the raw text, without the comma replacement or zero handling that
        // Enter and Tab apply.
        if (!newValue && textField != null) {
            commitEdit(fsc.fromString(textField.getText()));
        }
    }

    private void onTextFieldKeyPressed(KeyEvent keyEvent) {
        // Must be set before getValidatedValue runs, since that method branches on it.
        current = getTableColumn().getId();
        if (null != keyEvent.getCode()) {
            switch (keyEvent.getCode()) {
                case ENTER -> commitEdit(fsc.fromString(getValidatedValue()));
                case ESCAPE -> cancelEdit();
                case TAB -> {
                    commitEdit(fsc.fromString(getValidatedValue()));
                    // Shift reverses direction, so Shift+Tab moves to the previous editable column
                    // and wraps from the first to the last.
                    TableColumn nextColumn = getNextColumn(!keyEvent.isShiftDown());
                    if (nextColumn != null) {
                        getTableView().edit(getTableRow().getIndex(), nextColumn);
                    }
                }
            }
        }
    }

}
