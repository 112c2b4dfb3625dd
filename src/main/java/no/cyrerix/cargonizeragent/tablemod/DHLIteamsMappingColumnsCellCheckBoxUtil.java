/*
 * Shows a check box in each non-empty row of a table column, bound both ways to that row item's
 * selected property, and keeps the dialog's select-all check box, row selection and remove button
 * in step with the items' selected states. updateItem builds a fresh box on each refresh, taking
 * the row item from the controller's shared instance by row index. startEdit reuses or creates a
 * box and attaches the binding plus key and focus handlers, which commit on Enter, Tab or focus
 * loss. The shared action handler scans the items twice: once to set select-all and the row
 * selection, once to enable or disable the remove button.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyEvent;

import no.cyrerix.cargonizeragent.mapping.controller.MappingServiceDHLexpress08Controller;

public class DHLIteamsMappingColumnsCellCheckBoxUtil extends TableCell<DHLIteamsTableModel, Boolean> {

    private CheckBox checkBox;
    /**
     * Row item set by updateItem; setAction dereferences it, so startEdit relies on updateItem
     * having already run for a non-empty row.
     */
    private DHLIteamsTableModel pmt;

    @Override
    public void startEdit() {
        super.startEdit();
        if(null == checkBox) {
            createCheckBox();
        }

        setAction();
        setGraphic(checkBox);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        // Deferred to a later turn of the FX thread, so the focus request comes after the graphic
        // swap has been processed.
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
        //selected state
        checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
        //add action event to checkbox
        checkBox.setOnAction(event);
        checkBox.setOnKeyPressed(keyEvent -> onCheckBoxKeyPressed(keyEvent));
        checkBox.focusedProperty().addListener(
                (observable, oldValue, newValue) -> onCheckBoxFocusChanged(observable, oldValue, newValue));
    }

    @Override
    protected void updateItem(Boolean t, boolean empty) {
        super.updateItem(t, empty);
        if (!empty) {
            //project instance object - row item
            pmt = MappingServiceDHLexpress08Controller.dlh08MappingInstance.defaultitemsDataList.get(getIndex());
            // A new box on every refresh means a reused cell binds to the row item it now shows
            // rather than the one it showed before.
            checkBox = new CheckBox();
            //selected state
            checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
            //add action event to checkbox
            checkBox.setOnAction(event);
            setGraphic(checkBox);
            setAlignment(Pos.CENTER);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        } else {
            setGraphic(null);
        }
    }

    /**
     * Collects editable leaf columns in display order and returns the neighbour of this cell's
     * column, wrapping at both ends. With three editable leaves and this column at index 2,
     * forward gives index 0 and backward gives 1. If this column is not among them, indexOf yields
     * -1, so forward picks the first leaf and backward the last. Fewer than two leaves gives null.
     */
    public TableColumn<DHLIteamsTableModel, ?> getNextColumn(boolean forward) {
        List<TableColumn<DHLIteamsTableModel, ?>> columns = new ArrayList<>();
        getTableView().getColumns().forEach(column -> columns.addAll(getLeaves(column)));
        //There is no other column that supports editing.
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

    /**
     * Walks nested column groups depth first, so grouped columns are flattened in display order;
     * only childless editable columns are kept, and a group's own editable flag is never checked.
     */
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

    /*
     * Add action event to checkbox items to all add to table and select all button
     */
    private final EventHandler<ActionEvent> event =
            e -> onCheckBoxAction((ActionEvent) e);

    /**
     * Runs after the click has toggled the box, so the bidirectional binding has already written
     * the new state into the row item and the scans see it. Example: three rows with two ticked;
     * ticking the third leaves none unselected, so select-all is ticked and every row selected.
     */
    private void onCheckBoxAction(ActionEvent actionEvent){
        //To deselect select all button if any one of item is not selected
        boolean unSelectedFlag = false;
        for (DHLIteamsTableModel item : MappingServiceDHLexpress08Controller.dlh08MappingInstance.itemsTable.getItems()) {
            if (!item.getSelected()) {
                unSelectedFlag = true;
                break;
            }
        }
        // While any item is unticked, select-all is cleared and only this row's table selection is
        // changed to match its own tick.
        if (unSelectedFlag) {
            MappingServiceDHLexpress08Controller.dlh08MappingInstance.selectAllCheckBox.setSelected(false);
            //project instance object - row item
            DHLIteamsTableModel p = getTableView().getItems().get(getIndex());
            if (p.getSelected()) {
                MappingServiceDHLexpress08Controller.dlh08MappingInstance.itemsTable.getSelectionModel().select(this.getTableRow().getIndex());
            } else {
                int selectdIndex = this.getTableRow().getIndex();
                MappingServiceDHLexpress08Controller.dlh08MappingInstance.itemsTable.getSelectionModel().clearSelection(selectdIndex);
            }
        } else {
            MappingServiceDHLexpress08Controller.dlh08MappingInstance.selectAllCheckBox.setSelected(true);
            MappingServiceDHLexpress08Controller.dlh08MappingInstance.itemsTable.getSelectionModel().selectAll();
        }

        // Second scan: the remove button is enabled as soon as one item is ticked and disabled
        // when none is.
        boolean selectedFlag = false;
        for (DHLIteamsTableModel item : MappingServiceDHLexpress08Controller.dlh08MappingInstance.itemsTable.getItems()) {
            if (item.getSelected()) {
                selectedFlag = true;
                break;
            }
        }
        if (selectedFlag) {
            MappingServiceDHLexpress08Controller.dlh08MappingInstance.removeItemsButton.setDisable(false);
        } else {
            MappingServiceDHLexpress08Controller.dlh08MappingInstance.removeItemsButton.setDisable(true);
        }
    }

    private void onCheckBoxFocusChanged(ObservableValue observable,
                                        Boolean oldValue,
                                        Boolean newValue) {
        // Losing focus commits whatever the box currently shows.
        if (!newValue && checkBox != null) {
            commitEdit(checkBox.isSelected());
        }
    }

    private void onCheckBoxKeyPressed(KeyEvent keyEvent) {
        if (null != keyEvent.getCode()) {
            switch (keyEvent.getCode()) {
                case ENTER:
                    commitEdit(checkBox.isSelected());
                    break;
                case ESCAPE:
                    cancelEdit();
                    break;
                // Tab commits, then sends focus to the remove button if the table's selected row
                // is ticked, otherwise to the ok button; the move is deferred until after this key
                // event has been handled.
                case TAB:
                    commitEdit(checkBox.isSelected());
                    DHLIteamsTableModel selectedRow = MappingServiceDHLexpress08Controller.dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                    if (selectedRow != null && selectedRow.getSelected()) {
                        Platform.runLater(() -> {
                            //focus to remove button
                            MappingServiceDHLexpress08Controller.dlh08MappingInstance.removeItemsButton.requestFocus();
                            keyEvent.consume();
                        });
                    } else {
                        Platform.runLater(() -> {
                            //focus to ok button
                            MappingServiceDHLexpress08Controller.dlh08MappingInstance.okButton.requestFocus();
                            keyEvent.consume();
                        });
                    }
                    break;
            }
        }
    }

}
