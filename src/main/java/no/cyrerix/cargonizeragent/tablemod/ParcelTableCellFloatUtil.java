package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.apache.commons.lang3.StringUtils;

/**
 * Editable float cell of the packages table. ENTER, TAB and focus loss commit; ESCAPE cancels; TAB
 * (Shift+TAB) moves editing to the next (previous) editable column of the row. A decimal comma is
 * read as a dot and blank input as 0.
 */
public class ParcelTableCellFloatUtil extends TableCell<ParcelTableModel, Float> {

    private FloatStringConverterUtil fsc = new FloatStringConverterUtil();
    private TextField textField;

    @Override
    public void startEdit() {
        super.startEdit();
        if (textField == null) {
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
        setText(getString());
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    @Override
    public void updateItem(Float item, boolean empty) {
        super.updateItem(item, empty);
        // Reset on every update so a reused cell drops the previous row's patch color.
        setStyle(null);
        if (empty) {
            setText(null);
            setGraphic(null);
        } else {
            if (isEditing()) {
                if (textField != null) {
                    textField.setText(getString());
                }
                setGraphic(textField);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else {
                createTextField();
                setText(getString());
                setPatchColors();
                setContentDisplay(ContentDisplay.TEXT_ONLY);
            }
        }
    }

    public void createTextField() {
        textField = new TextField(getString());
        textField.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);
        textField.setOnKeyPressed(event -> {
            if (KeyCode.ENTER == event.getCode()) {
                commitEdit(fsc.fromString(getValidatedValue()));
            } else if (KeyCode.ESCAPE == event.getCode()) {
                cancelEdit();
            } else if (KeyCode.TAB == event.getCode()) {
                commitEdit(fsc.fromString(getValidatedValue()));
                TableColumn nextColumn = getNextColumn(!event.isShiftDown());
                if (nextColumn != null) {
                    getTableView().edit(getTableRow().getIndex(), nextColumn);
                }
            }
        });
        textField.focusedProperty().addListener(
                (ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
            if (!newValue && textField != null && isEditing()) {
                commitEdit(fsc.fromString(getValidatedValue()));
            }
        });
    }

    /**
     * The typed text ready for fsc: "2,5" becomes "2.5" and blank becomes "0.0".
     */
    private String getValidatedValue() {
        String s = textField.getText();
        if (StringUtils.isBlank(s)) {
            return "0.0";
        }
        return s.replace(",", ".");
    }

    private void setPatchColors() {
        TableRow<ParcelTableModel> currentRow = getTableRow();
        ParcelTableModel ptm = currentRow == null ? null : currentRow.getItem();
        if (ptm != null && StringUtils.isNotBlank(ptm.getPatchColor())) {
            setStyle(ptm.getPatchColor());
        } else {
            setStyle(null);
        }
    }

    private String getString() {
        return getItem() == null ? "0.0" : fsc.toString(getItem());
    }

    public TableColumn<ParcelTableModel, ?> getNextColumn(boolean forward) {
        List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
        for (TableColumn<ParcelTableModel, ?> column : getTableView().getColumns()) {
            columns.addAll(getLeaves(column));
        }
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

    private List<TableColumn<ParcelTableModel, ?>> getLeaves(TableColumn<ParcelTableModel, ?> root) {
        List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
        if (root.getColumns().isEmpty()) {
            if (root.isEditable()) {
                columns.add(root);
            }
            return columns;
        } else {
            for (TableColumn<ParcelTableModel, ?> column : root.getColumns()) {
                columns.addAll(getLeaves(column));
            }
            return columns;
        }
    }
}
