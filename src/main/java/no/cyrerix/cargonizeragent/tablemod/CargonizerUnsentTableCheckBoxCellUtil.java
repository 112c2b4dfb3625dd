/*
 * Draws a checkbox in each non-empty cell of the unsent table's select column, bound both ways to
 * the row model's selected property. A click re-syncs the select-all checkbox and the table
 * selection, then tells srcu.unsentButtonController whether any row is checked. The row model is
 * looked up in unsentConsignmentList by cell index, so that list must be the table's items.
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

public class CargonizerUnsentTableCheckBoxCellUtil extends TableCell<CargonizerUnsentTableMod, Boolean> {

    private CheckBox checkBox = new CheckBox();
    public List<String> idListe = new ArrayList<>();

    @Override
    protected void updateItem(Boolean t, boolean empty) {
        super.updateItem(t, empty);
        if (!empty) {

            CargonizerUnsentTableMod pmt = CustomConsignmentController.instance.unsentConsignmentList.get(getIndex());
            // A new CheckBox per update means a reused cell never keeps driving the earlier row's
            // selected property through the control it now shows.
            checkBox = new CheckBox();

            checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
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
        for (CargonizerUnsentTableMod item : CustomConsignmentController.instance.unsentTable.getItems()) {
            if (!item.getSelected()) {
                unSelectedFlag = true;
                break;
            }
        }
        // With any row unchecked, select-all is cleared and this row's table selection follows its
        // own flag; with all rows checked, every row is selected.
        if (unSelectedFlag) {
            CustomConsignmentController.instance.unsentselectAllCB.setSelected(false);
            CargonizerUnsentTableMod p = getTableView().getItems().get(getIndex());
            if (p.getSelected()) {
                CustomConsignmentController.instance.unsentTable.getSelectionModel().select(getTableRow().getIndex());

            } else {
                int selectdIndex = getTableRow().getIndex();

                CustomConsignmentController.instance.unsentTable.getSelectionModel().clearSelection(selectdIndex);
            }
        } else {
            CustomConsignmentController.instance.unsentselectAllCB.setSelected(true);
            CustomConsignmentController.instance.unsentTable.getSelectionModel().selectAll();
        }

        //enables or disables the unsent buttons
        boolean selectedFlag = false;
        for (CargonizerUnsentTableMod item : CustomConsignmentController.instance.unsentTable.getItems()) {
            if (item.getSelected()) {
                selectedFlag = true;
                break;
            }
        }
        // Passes false when at least one row is checked and true when none is.
        if (selectedFlag) {
            CustomConsignmentController.instance.srcu.unsentButtonController(false);
        } else {
            CustomConsignmentController.instance.srcu.unsentButtonController(true);
        }

        // The handler always ends with no table rows selected; checked state is kept only in the
        // row models.
        CustomConsignmentController.instance.unsentTable.getSelectionModel().clearSelection();
    };
}
