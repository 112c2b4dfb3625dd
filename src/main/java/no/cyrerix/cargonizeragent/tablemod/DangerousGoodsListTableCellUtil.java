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
 * Text cell of the dangerous goods list (catalogue) table. ENTER, TAB and focus loss commit; ESCAPE cancels; TAB (Shift+TAB) moves
 * editing to the next (previous) editable column of the row.
 */
public class DangerousGoodsListTableCellUtil extends TableCell<DangerousGoodsTableModel, String> {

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
    public void updateItem(String item, boolean empty) {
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
                commit();
            } else if (KeyCode.ESCAPE == event.getCode()) {
                cancelEdit();
            } else if (KeyCode.TAB == event.getCode()) {
                commit();
                TableColumn<DangerousGoodsTableModel, ?> nextColumn = getNextColumn(!event.isShiftDown());
                if (nextColumn != null) {
                    getTableView().edit(getTableRow().getIndex(), nextColumn);
                }
            }
        });
        textField.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue && isEditing()) {
                commit();
            }
        });
    }

    private void commit() {
        commitEdit(textField.getText());
    }

    private String getString() {
        return getItem() == null ? "" : getItem();
    }

    private TableColumn<DangerousGoodsTableModel, ?> getNextColumn(boolean forward) {
        List<TableColumn<DangerousGoodsTableModel, ?>> columns = new ArrayList<>();
        for (TableColumn<DangerousGoodsTableModel, ?> column : getTableView().getColumns()) {
            columns.addAll(getLeaves(column));
        }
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

    private List<TableColumn<DangerousGoodsTableModel, ?>> getLeaves(TableColumn<DangerousGoodsTableModel, ?> root) {
        List<TableColumn<DangerousGoodsTableModel, ?>> columns = new ArrayList<>();
        if (root.getColumns().isEmpty()) {
            if (root.isEditable()) {
                columns.add(root);
            }
        } else {
            for (TableColumn<DangerousGoodsTableModel, ?> column : root.getColumns()) {
                columns.addAll(getLeaves(column));
            }
        }
        return columns;
    }
}
