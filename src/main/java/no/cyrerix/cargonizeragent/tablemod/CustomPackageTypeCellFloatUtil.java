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

import org.apache.commons.lang3.StringUtils;

/**
 * Editable Float cell of the custom package type table. A decimal comma is read as a dot and blank
 * input as 0.
 */
public class CustomPackageTypeCellFloatUtil extends TableCell<CustomPackageTypeTableModel, Float> {

    private final FloatStringConverterUtil fsc = new FloatStringConverterUtil();
    private TextField textField;

    @Override
    public void startEdit() {
        super.startEdit();
        if (textField == null) {
            createTextField();
        }
        textField.setText(getString());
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
            setContentDisplay(ContentDisplay.TEXT_ONLY);
        }
    }

    private void createTextField() {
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
            // Losing focus commits the typed text, so clicking elsewhere keeps it.
            if (!newValue && textField != null && isEditing()) {
                commitEdit(fsc.fromString(getValidatedValue()));
            }
        });
    }

    private String getValidatedValue() {
        String s = textField.getText();
        return StringUtils.isBlank(s) ? "0.0" : s.replace(",", ".");
    }

    private String getString() {
        return getItem() == null ? "0.0" : fsc.toString(getItem());
    }

    /**
     * Returns the next editable leaf column in the row (wrapping), or null when there are fewer
     * than two.
     */
    public TableColumn<CustomPackageTypeTableModel, ?> getNextColumn(boolean forward) {
        List<TableColumn<CustomPackageTypeTableModel, ?>> columns = new ArrayList<>();
        getTableView().getColumns().stream().forEach((column) -> {
            columns.addAll(getLeaves(column));
        });
        if (columns.size() < 2) {
            return null;
        }
        int nextIndex = columns.indexOf(getTableColumn());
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

    private List<TableColumn<CustomPackageTypeTableModel, ?>> getLeaves(TableColumn<CustomPackageTypeTableModel, ?> root) {
        List<TableColumn<CustomPackageTypeTableModel, ?>> columns = new ArrayList<>();
        if (root.getColumns().isEmpty()) {
            if (root.isEditable()) {
                columns.add(root);
            }
        } else {
            root.getColumns().stream().forEach((column) -> columns.addAll(getLeaves(column)));
        }
        return columns;
    }
}
