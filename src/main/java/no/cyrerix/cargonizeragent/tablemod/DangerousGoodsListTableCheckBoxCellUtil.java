/*
 * Shows a check box in each non-empty row of the dangerous goods list table, bound both ways to
 * the row item's selected property. Each click rescans the dialog's items: if any is unticked,
 * select-all is cleared and this row's table selection follows its tick; otherwise select-all is
 * ticked and all rows selected. A second scan enables the ok button while at least one item is
 * ticked. Row items and controls come from the controller's shared instance.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;

import no.cyrerix.cargonizeragent.custom.controller.CustomDangerousGoodsListDialogController;

public class DangerousGoodsListTableCheckBoxCellUtil extends TableCell<DangerousGoodsTableModel, Boolean> {

    /**
     * Replaced on every non-empty refresh, so this first instance is never shown.
     */
    private CheckBox checkBox = new CheckBox();

    @Override
    protected void updateItem(Boolean t, boolean empty) {
        super.updateItem(t, empty);
        if (!empty) {
            //project instance object - row item
            DangerousGoodsTableModel pmt = CustomDangerousGoodsListDialogController.dgsListinstance.dgsDataList.get(getIndex());
            checkBox = new CheckBox();
            //selected state
            checkBox.selectedProperty().bindBidirectional(pmt.selectedProperty());
            //add action event to checkbox
            checkBox.setOnAction(event);
            setGraphic(checkBox);
            setAlignment(Pos.CENTER);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        } else {
            // Empty rows show no box, so stale rows past the end of the list are blank.
            setGraphic(null);
        }
    }

    /*
     * Add action event to checkbox items to all add to table and select all button
     */
    private final EventHandler<ActionEvent> event = new EventHandler<ActionEvent>() {
        // Runs after the click has toggled the box and the binding has updated the row item, so
        // both scans see the new state.
        @Override
        public void handle(ActionEvent actionEvent) {
            //To deselect select all button if any one of item is not selected
            boolean unSelectedFlag = false;
            for (DangerousGoodsTableModel item : CustomDangerousGoodsListDialogController.dgsListinstance.dgsTable.getItems()) {
                if (!item.getSelected()) {
                    unSelectedFlag = true;
                    break;
                }
            }
            // Example: with two of three items ticked and the user unticking one, select-all is
            // cleared and that row leaves the table selection.
            if (unSelectedFlag) {
                CustomDangerousGoodsListDialogController.dgsListinstance.selectAllCheckBox.setSelected(false);
                //project instance object - row item
                DangerousGoodsTableModel p = getTableView().getItems().get(getIndex());
                if (p.getSelected()) {
                    CustomDangerousGoodsListDialogController.dgsListinstance.dgsTable.getSelectionModel().select(getTableRow().getIndex());
                } else {
                    int selectdIndex = getTableRow().getIndex();
                    CustomDangerousGoodsListDialogController.dgsListinstance.dgsTable.getSelectionModel().clearSelection(selectdIndex);
                }
            } else {
                CustomDangerousGoodsListDialogController.dgsListinstance.selectAllCheckBox.setSelected(true);
                CustomDangerousGoodsListDialogController.dgsListinstance.dgsTable.getSelectionModel().selectAll();
            }

            boolean selectedFlag = false;
            for (DangerousGoodsTableModel item : CustomDangerousGoodsListDialogController.dgsListinstance.dgsTable.getItems()) {
                if (item.getSelected()) {
                    selectedFlag = true;
                    break;
                }
            }
            // The ok button stays disabled until at least one dangerous goods item is ticked.
            if (selectedFlag) {
                CustomDangerousGoodsListDialogController.dgsListinstance.okButton.setDisable(false);
            } else {
                CustomDangerousGoodsListDialogController.dgsListinstance.okButton.setDisable(true);
            }
        }
    };

}
