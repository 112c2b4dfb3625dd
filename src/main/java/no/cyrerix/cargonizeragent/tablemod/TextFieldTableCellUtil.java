/*
 * Swaps a cell between plain text and a text field. startEdit builds the field once and shows it,
 * and updateItem keeps text or field in step as the table reuses the cell. The key and focus
 * handlers end the edit through commit or cancelEdit. Subclasses change only commit, getString and
 * setRowStyle. getNextColumn finds where TAB goes, flattening nested columns and skipping ones
 * that can't be edited.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

/**
 * Editable text cell shared by the text and number cells of the packages, NVIT, dangerous goods and DHL e-invoice
 * tables and the custom package types table. ENTER, TAB and focus loss commit; ESCAPE cancels; TAB (Shift+TAB) moves editing to the next (previous)
 * editable column of the row. A subclass says how the typed text becomes the value (commit) and how the value shows
 * (getString); as it stands the typed text is committed as it is.
 */
public class TextFieldTableCellUtil<S, T> extends TableCell<S, T> {

    /**
     * Null until the first edit; subclass commit methods read its text, so they run only once
     * editing has built it.
     */
    protected TextField textField;

    @Override
    public void startEdit() {
        super.startEdit();
        if (textField == null) {
            createTextField();
        }
        textField.setText(getString());
        setGraphic(textField);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        // Deferred so focus is requested after the field has been placed in the cell; selecting
        // all makes typing replace the old text.
        Platform.runLater(() -> {
            textField.requestFocus();
            textField.selectAll();
        });
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();
        setText(getString());
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    @Override
    public void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        if (empty) {
            setText(null);
            setGraphic(null);
        } else if (isEditing()) {
            if (textField != null) {
                textField.setText(getString());
            }
            setGraphic(textField);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        } else {
            setText(getString());
            // Called only for shown, non-empty cells, so editing and empty cells never get the row
            // style.
            setRowStyle();
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }

    private void createTextField() {
        textField = new TextField(getString());
        textField.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);
        textField.setOnKeyPressed(event -> {
            if (KeyCode.ENTER == event.getCode()) {
                commit();
            } else if (KeyCode.ESCAPE == event.getCode()) {
                cancelEdit();
            } else if (KeyCode.TAB == event.getCode()) {
                commit();
                TableColumn<S, ?> nextColumn = getNextColumn(this, !event.isShiftDown());
                if (nextColumn != null) {
                    getTableView().edit(getTableRow().getIndex(), nextColumn);
                }
            }
        });
        // Commits on focus loss only while still editing, so an edit ended by ENTER or ESCAPE is
        // not committed twice.
        textField.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue && isEditing()) {
                commit();
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected void commit() {
        // The cast is unchecked, so for a T other than String the text would be passed on
        // unconverted; each Float, Double and Integer subclass here overrides this method.
        commitEdit((T) textField.getText());
    }

    protected String getString() {
        return getItem() == null ? "" : String.valueOf(getItem());
    }

    /** Styles the shown (not edited) cell after its row; none here. */
    protected void setRowStyle() {
    }

    /** The next (previous) editable leaf column of the cell's table, wrapping around; null when it has fewer than two. */
    static <S> TableColumn<S, ?> getNextColumn(TableCell<S, ?> cell, boolean forward) {
        List<TableColumn<S, ?>> columns = new ArrayList<>();
        for (TableColumn<S, ?> column : cell.getTableView().getColumns()) {
            columns.addAll(getLeaves(column));
        }
        if (columns.size() < 2) {
            return null;
        }
        // A cell whose own column is not editable gets -1, so TAB goes to the first column and
        // Shift+TAB to the last. With columns A, B, C, going forward from C gives 3, which wraps
        // to 0 (A); going backward from A gives -1, which wraps to 2 (C).
        int nextIndex = columns.indexOf(cell.getTableColumn());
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
     * Works depth first, so the columns under a group come in their own order at the group's
     * place. Group columns themselves and non-editable leaves are left out, and visibility is not
     * checked.
     */
    private static <S> List<TableColumn<S, ?>> getLeaves(TableColumn<S, ?> root) {
        List<TableColumn<S, ?>> columns = new ArrayList<>();
        if (root.getColumns().isEmpty()) {
            if (root.isEditable()) {
                columns.add(root);
            }
        } else {
            for (TableColumn<S, ?> column : root.getColumns()) {
                columns.addAll(getLeaves(column));
            }
        }
        return columns;
    }
}
