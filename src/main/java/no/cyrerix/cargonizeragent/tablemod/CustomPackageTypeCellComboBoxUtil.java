/*
 * Lets a table cell holding a PackageType be edited through a drop-down. startEdit builds the
 * ComboBox once per cell and refills it with every PackageType value in ParcelComparator order.
 * Enter, Tab or losing focus commit the choice, and Escape cancels. Tab then opens the next
 * editable leaf column of the same row, wrapping at either end. Outside editing the cell shows the
 * type as text, falling back to COLLO when the item is null.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;

import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.comparator.ParcelComparator;

public class CustomPackageTypeCellComboBoxUtil extends TableCell<CustomPackageTypeTableModel, PackageType> {

    /**
     * Created lazily on the first edit and kept for the cell's lifetime; it is null until then,
     * which is why updateItem checks it before use.
     */
    private ComboBox<PackageType> combobox;

    @Override
    public void startEdit() {
        super.startEdit();

        if (combobox == null) {
            createComboBox();
        } else {
            // Items are rebuilt on every later edit, so the drop-down always lists the full sorted
            // set rather than whatever the previous edit left behind.
            combobox.getItems().clear();
            combobox.getItems().addAll(getComboBoxValues());
        }

        // The initial choice comes from this cell's own item, so it is the edited row's type even
        // when another row is selected.
        combobox.getSelectionModel().select(getItem());
        setGraphic(combobox);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

        // Focus is requested on a later pulse, once the ComboBox has been placed in the scene as
        // the cell's graphic. The focus listener in createComboBox then commits whenever that
        // focus is lost.
        Platform.runLater(() -> combobox.requestFocus());
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();

        // Null items render as COLLO through getPackageType, so cancelling an edit on an empty
        // value still shows text.
        setText(String.valueOf(getPackageType()));
        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

    @Override
    protected void updateItem(PackageType t, boolean empty) {
        super.updateItem(t, empty);
        setStyle(null);
        if (empty) {
            setText(null);
            setGraphic(null);
        } else {
            // A cell reused for another row while still editing keeps the ComboBox and only
            // switches its value to the new item.
            if (isEditing()) {
                if (combobox != null) {
                    combobox.setValue(getItem());
                }
                setGraphic(combobox);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else {
                if (getItem() == null) {
                    // With no item, the cancel path is reused to set the COLLO fallback text.
                    cancelEdit();
                } else {
                    setText(String.valueOf(getPackageType()));
                }
                setContentDisplay(ContentDisplay.TEXT_ONLY);
            }
        }
    }

    public void createComboBox() {
        combobox = new ComboBox<PackageType>(getComboBoxValues());
        // Width is read once, when the ComboBox is created on the first edit, so later column
        // resizes do not change this minimum.
        combobox.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);
        combobox.setOnKeyPressed((javafx.scene.input.KeyEvent event) -> {
            if (null != event.getCode()) {
                switch (event.getCode()) {
                    case TAB:
                        // Tab commits first so the value is stored before the table moves editing
                        // to another column; Shift+Tab walks backwards.
                        commitEdit(combobox.getSelectionModel().getSelectedItem());
                        TableColumn nextColumn = getNextColumn(!event.isShiftDown());
                        if (nextColumn != null) {
                            getTableView().edit(getTableRow().getIndex(), nextColumn);
                        }
                        break;
                    case ESCAPE:
                        cancelEdit();
                        break;
                    case ENTER:
                        commitEdit(combobox.getSelectionModel().getSelectedItem());
                        break;
                }
            }
        });
        combobox.focusedProperty()
                .addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
                    if (!newValue && combobox != null) {
                        // Commits whatever the ComboBox holds when focus moves away, so clicking
                        // elsewhere saves the choice without pressing Enter.
                        commitEdit(combobox.getValue());
                    }
                });
    }

    private ObservableList<PackageType> getComboBoxValues() {
        ObservableList<PackageType> dataList = FXCollections.observableArrayList();
        dataList.addAll(Arrays.asList(PackageType.values()));
        // A fresh list is built on each call, and its order is whatever ParcelComparator defines.
        Collections.sort(dataList, new ParcelComparator());
        return dataList;
    }

    private PackageType getPackageType() {
        return getItem() == null ? PackageType.COLLO : getItem();
    }

    /**
     * Flattens the table's columns into their editable leaves in display order, then steps one
     * place from this cell's column, wrapping around. With leaves [A, B, C] and this cell in C,
     * forward gives index 3, which wraps to 0 (A); backward from A gives -1, which wraps to 2 (C).
     * If this column is not among the leaves, indexOf yields -1, so forward lands on the first
     * leaf and backward on the last.
     */
    public TableColumn<CustomPackageTypeTableModel, ?> getNextColumn(boolean forward) {
        List<TableColumn<CustomPackageTypeTableModel, ?>> columns = new ArrayList<>();
        getTableView().getColumns().stream().forEach((column) -> {
            columns.addAll(getLeaves(column));
        });
        //There is no other column that supports Tab Stops.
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

    private List<TableColumn<CustomPackageTypeTableModel, ?>> getLeaves(TableColumn<CustomPackageTypeTableModel, ?> root) {
        List<TableColumn<CustomPackageTypeTableModel, ?>> columns = new ArrayList<>();
        // Only leaf columns are checked for editability; a nested parent is always descended into,
        // whatever its own flag.
        if (root.getColumns().isEmpty()) {
            //We only want the leaves that are editable.
            if (root.isEditable()) {
                columns.add(root);
            }
            return columns;
        } else {
            root.getColumns().stream().forEach((column)
                    -> columns.addAll(getLeaves(column))
            );
            return columns;
        }
    }
}
