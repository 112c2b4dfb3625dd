/*
 * Renders a check box in each non-empty row of the unsent-consignment table and keeps the
 * console's select-all box, row selection and unsent action buttons in step with the per-row
 * selected flags. Each check box is bound both ways to the selected property of its row's model
 * object, so ticking it changes the model directly. The shared action handler then rescans every
 * table item to decide whether the select-all box is ticked and which flag is passed to the button
 * controller.
 */
package no.cyrerix.cargonizeragent.batch.controller;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;

import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;

/**
 * Check box cell for the unsent consignment table
 */
public class BatchCargonizerUnsentTableCheckBoxCellUtil extends TableCell<CargonizerUnsentTableMod, Boolean> {

    /**
     * Replaced by a new check box on each non-empty update rather than rebound to the new row.
     */
    private CheckBox checkBox = new CheckBox();
    public List<String> idListe = new ArrayList<>();

    @Override
    protected void updateItem(final Boolean t, final boolean empty) {

        super.updateItem(t, empty);

        if (!empty) {
            // The row model is read from the console's unsent list by cell index, so that list and
            // the table's items must be in the same order for the binding to reach the right row.
            final CargonizerUnsentTableMod pmt = BatchControllerJobConsole.instance.unsentConsignmentList.get(getIndex());
            checkBox = new CheckBox();
            checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
            checkBox.setOnAction(event);
            setGraphic(checkBox);
            setAlignment(Pos.CENTER);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        }
        else {
            // Empty rows show no graphic, so a recycled cell drops its check box.
            setGraphic(null);
        }
    }

    private final EventHandler<ActionEvent> event = (ActionEvent actionEvent) -> {

        // Becomes true at the first unticked item, and the loop stops there; for example, with
        // three items and the second unticked, the scan ends at the second.
        boolean unSelectedFlag = false;
        for (CargonizerUnsentTableMod item1 : BatchControllerJobConsole.instance.unsentTable.getItems())
        {
            if (!item1.getSelected()) {
                unSelectedFlag = true;
                break;
            }
        }
        // If any item is unticked, select-all is cleared and only this row's table selection
        // follows its own flag. If all items are ticked, select-all is set and every row is
        // selected.
        if (unSelectedFlag) {
            BatchControllerJobConsole.instance.unsentselectAllCB.setSelected(false);
            // get the row item that the CheckBox belongs to
            CargonizerUnsentTableMod p = getTableView().getItems().get(getIndex());
            if (p.getSelected()) {
                BatchControllerJobConsole.instance.unsentTable.getSelectionModel()
                        .select(this.getTableRow().getIndex());
            } else {
                int selectdIndex = this.getTableRow().getIndex();
                BatchControllerJobConsole.instance.unsentTable.getSelectionModel().clearSelection(selectdIndex);
            }

        } else {
            BatchControllerJobConsole.instance.unsentselectAllCB.setSelected(true);
            BatchControllerJobConsole.instance.unsentTable.getSelectionModel().selectAll();
        }

        // A second scan: if at least one item is ticked, false is passed to the button controller;
        // if none is ticked, true is passed.
        boolean selectedFlag = false;
        for (CargonizerUnsentTableMod item2 : BatchControllerJobConsole.instance.unsentTable.getItems())
        {
            if (item2.getSelected()) {
                selectedFlag = true;
                break;
            }
        }
        if (selectedFlag) {
            BatchControllerJobConsole.instance.brc.unsentButtonController(false);
        } else {
            BatchControllerJobConsole.instance.brc.unsentButtonController(true);
        }
        // Runs last, so the row selection made above is cleared once the button state has been
        // set.
        BatchControllerJobConsole.instance.unsentTable.getSelectionModel().clearSelection();
    };
}
