/*
 * Check box cell for the sent table's selection column. Each non-empty update binds a new CheckBox
 * both ways to that row's selected property, so ticking writes the flag and outside changes show.
 * On a user click the shared handler syncs the select-all box and the table's selection model with
 * the flags, sets the sent-table buttons, and clears any selection in the unsent table.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;

public class CargonizerSentTableCheckBoxCellUtil extends TableCell<CargonizerSentTableMod, Boolean> {
    private CheckBox checkBox = new CheckBox();
    public List<String> idListe = new ArrayList<>();


    @Override
    protected void updateItem(Boolean t, boolean empty) {
        super.updateItem(t, empty);
        if (!empty) {
            // The model is fetched from sentConsignmentList by cell index, which matches the row
            // because setBindings makes that list the table's items.
            CargonizerSentTableMod pmt = CustomConsignmentController.instance.sentConsignmentList.get(getIndex());
            checkBox = new CheckBox();
            checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
            // onAction fires on user clicks, not when the binding changes the box, so programmatic
            // updates do not rerun the handler.
            checkBox.setOnAction(event);
            setGraphic(checkBox);
            setAlignment(Pos.CENTER);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        } else {
            setGraphic(null);
        }

    }


    private final EventHandler<ActionEvent> event = actionEvent -> {

        boolean unSelectedFlag = false;
        for (CargonizerSentTableMod item1 : CustomConsignmentController.instance.sentTable.getItems()) {
            if (!item1.getSelected()) {
                unSelectedFlag = true;
                break;
            }
        }

        // With three rows where the user unticks the second, a false flag exists, select-all is
        // cleared and row index 1 is removed from the selection; once all are ticked, every row is
        // selected instead.
        if (unSelectedFlag) {

            CustomConsignmentController.instance.sentselectAllCB.setSelected(false);

            CargonizerSentTableMod p = getTableView().getItems().get(getIndex());
            if (p.getSelected()) {

                CustomConsignmentController.instance.sentTable.getSelectionModel().select(getTableRow().getIndex());
            } else {
                int selectdIndex = getTableRow().getIndex();
                CustomConsignmentController.instance.sentTable.getSelectionModel().clearSelection(selectdIndex);
            }
        } else {
            CustomConsignmentController.instance.sentselectAllCB.setSelected(true);
            CustomConsignmentController.instance.sentTable.getSelectionModel().selectAll();
        }

        // Enable the sent-table buttons only while at least one row is checked
        boolean selectedFlag = false;
        for (CargonizerSentTableMod item2 : CustomConsignmentController.instance.sentTable.getItems()) {
            if (item2.getSelected()) {
                selectedFlag = true;
                break;
            }
        }

        if (selectedFlag) {
            CustomConsignmentController.instance.srcu.sentButtonController(false);

        } else {

            CustomConsignmentController.instance.srcu.sentButtonController(true);
        }

        CustomConsignmentController.instance.unsentTable.getSelectionModel().clearSelection();
    };
}
