/*
 * Table cell for the parcel table's dangerous goods column that shows an 18x18 icon button.
 * Pressing the button or Enter selects the row and, if the chosen product allows dangerous goods,
 * opens the dangerous goods dialog; on OK it stores the returned list on the row, switches the
 * icon by whether that list is empty and recalculates freight. Otherwise it shows an error naming
 * the product. Tab and Shift+Tab move editing to the next or previous editable leaf column in the
 * same row, wrapping around. Product choice, the packages table and column width are all read from
 * the shared CustomConsignmentController.instance.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;

import no.cyrerix.cargonizeragent.custom.CustomConsignmentDangerousGoodsUtil;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomDangerousGoodsTableDialogController;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

public class ParcelTableCellButtonUtil extends TableCell<ParcelTableModel, Boolean> {

    /**
     * Set by openDGSDialog and read right after it in openAction to check OK and fetch the list.
     */
    private CustomDangerousGoodsTableDialogController dGTableController;

    /**
     * dsgImage (dangerGreenImage) is shown when the row has no dangerous goods or the product does
     * not allow them; dgsImage2 (dangerImage) is shown when the row's list is non-empty.
     */
    private Image dsgImage = new Image(this.getClass().getResource(ImageUtilEnum.dangerGreenImage.getUrl()).toExternalForm());
    private Image dgsImage2 = new Image(this.getClass().getResource(ImageUtilEnum.dangerImage.getUrl()).toExternalForm());

    private ImageView dgsMV = new ImageView(dsgImage);
    private ImageView dgsMV2 = new ImageView(dgsImage2);

    private Button dgsButton;

    /**
     * Only dgsMV2 is sized here; dgsMV is sized inside createButton.
     */
    public ParcelTableCellButtonUtil() {
        dgsMV2.setFitHeight(18);
        dgsMV2.setFitWidth(18);
        createButton();
    }

    @Override
    public void startEdit() {
        super.startEdit();
        // The constructor has already built the button, so this runs only if dgsButton was somehow
        // cleared.
        if (dgsButton == null) {
            createButton();
        }
        setGraphic(dgsButton);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        // The focus request is deferred to a later pulse so it runs after the graphic change takes
        // effect, letting the button receive Enter and Tab.
        Platform.runLater(() -> dgsButton.requestFocus());
    }

    private void createButton() {
        dgsMV.setFitHeight(18);
        dgsMV.setFitWidth(18);
        dgsButton = new Button(null, dgsMV);
        // The width is copied once from dgsColumn's preferred width when the button is built;
        // later column resizes do not change it.
        dgsButton.setPrefWidth(CustomConsignmentController.instance.dgsColumn.getPrefWidth());

        dgsButton.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                openAction();
            } else if (event.getCode() == KeyCode.TAB) {

                // Shift+Tab walks backward; if no column can be found, the key press does nothing.
                TableColumn nextColumn = getNextColumn(!event.isShiftDown());

                if (nextColumn != null) {
                    getTableView().edit(getTableRow().getIndex(), nextColumn);
                }
            }
        });

        dgsButton.setOnAction(event -> {
            openAction();
        });
    }

    @Override
    public void updateItem(Boolean t, boolean empty) {
        super.updateItem(t, empty);
        if (!empty) {
            // Icon and enabled state are only updated when a product is chosen and its id is not
            // "xxxx"; otherwise the button keeps its previous state.
            if (CustomConsignmentController.instance.productComboBox.getValue() != null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx")) {
                if (!CustomConsignmentController.instance.productComboBox.getValue().isDangerousGoodsPossible())
                {
                    dgsButton.setDisable(true);
                    dgsButton.setGraphic(dgsMV);
                } else
                {
                    // The row item can be null while cells are reused; then the icon is left as it
                    // was but the button is still enabled.
                    ParcelTableModel selectedRow = getTableRow().getItem();
                    if (selectedRow != null) {
                        if (selectedRow.getDgsList() != null && !selectedRow.getDgsList().isEmpty()) {
                            dgsButton.setGraphic(dgsMV2);
                        } else {
                            dgsButton.setGraphic(dgsMV);
                        }
                    }
                    dgsButton.setDisable(false);
                }
            }
            setGraphic(dgsButton);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        } else {
            setGraphic(null);
        }
    }

    private void openAction() {

        // The row is selected in the packages table before any check, so it becomes selected even
        // when no product is chosen.
        ParcelTableModel selectedRow = getTableRow().getItem();
        CustomConsignmentController.instance.packagesTable.getSelectionModel().select(selectedRow);

        if (CustomConsignmentController.instance.productComboBox.getValue() == null) {
            return;
        }

        if (CustomConsignmentController.instance.productComboBox.getValue().isDangerousGoodsPossible())
        {
            openDGSDialog(selectedRow);
            // The row's list, icon and freight change only when the dialog reports OK; a cancelled
            // dialog leaves the row untouched.
            if (dGTableController.isOkClicked())
            {
                selectedRow.setDgsList(dGTableController.getTableDGSList());
                if (selectedRow.getDgsList() != null && !selectedRow.getDgsList().isEmpty()) {
                    dgsButton.setGraphic(dgsMV2);
                } else {
                    dgsButton.setGraphic(dgsMV);
                }
                CustomConsignmentController.instance.freightCalculation();
            }

        } else
        {
            // A fresh builder is created each time so earlier messages do not pile up; the text is
            // a line separator, a bullet, the localized reason and the product name.
            CustomConsignmentController.instance.msg = new StringBuilder();
            CustomConsignmentController.instance.msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.lanuageResource.getString("DGSnot4Product")).append(TransportAgreementUtil.getProductName(CustomConsignmentController.instance.productComboBox.getValue()));
            Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.lanuageResource.getString("CouldNotOpenDGS"), CustomConsignmentController.instance.msg.toString(), CustomConsignmentController.instance.application.getStage());
            a.showAndWait();
        }
    }

    private void openDGSDialog(ParcelTableModel selectedRow) {
        CustomConsignmentDangerousGoodsUtil cdgu = new CustomConsignmentDangerousGoodsUtil();
        dGTableController = cdgu.openDGSDialog(selectedRow, null);
    }

    // Editable leaf column after (or before) this one, wrapping around
    private TableColumn<ParcelTableModel, ?> getNextColumn(boolean forward) {
        // Nested column groups are flattened into their editable leaf columns, in display order.
        List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
        getTableView().getColumns().stream().forEach((column) -> {
            columns.addAll(getLeaves(column));
        });

        // With fewer than two candidate columns there is nowhere to move, so null is returned.
        if (columns.size() < 2) {
            return null;
        }
        // If this column is not in the list, indexOf gives -1, so forward goes to index 0 and
        // backward (-2) wraps to the last column.
        int currentIndex = columns.indexOf(getTableColumn());
        int nextIndex = currentIndex;
        // Example with 4 columns: forward from index 3 wraps to 0, and backward from index 0 wraps
        // to 3.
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
     * Recursive: a column with children is never added itself, only its editable descendants; a
     * non-editable leaf gives an empty list.
     */
    private List<TableColumn<ParcelTableModel, ?>> getLeaves(TableColumn<ParcelTableModel, ?> root) {
        List<TableColumn<ParcelTableModel, ?>> columns = new ArrayList<>();
        if (root.getColumns().isEmpty()) {
            if (root.isEditable()) {
                columns.add(root);
            }
            return columns;
        } else {
            root.getColumns().stream().forEach((column) -> {
                columns.addAll(getLeaves(column));
            });
            return columns;
        }

    }

}
