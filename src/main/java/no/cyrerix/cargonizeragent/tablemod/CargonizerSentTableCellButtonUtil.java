/*
 * Table cell that puts a small globe button in every non-empty row; pressing it selects that row
 * in the shared sent table and opens the row's tracking URL in the default browser through
 * BrowserUtil. The button is built once in the constructor and reused whenever the cell is
 * recycled for another row.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

public class CargonizerSentTableCellButtonUtil extends TableCell<CargonizerSentTableMod, Boolean> {


    private final Image urlImage = new Image(getClass().getResource(ImageUtilEnum.globeImage.getUrl()).toExternalForm());
    private final ImageView urlMV = new ImageView(urlImage);
    private Button urlButton;

    public CargonizerSentTableCellButtonUtil() {
        createButton();
    }

    @Override
    public void startEdit() {
        super.startEdit();

        if (urlButton == null) {
            createButton();
        }

        setGraphic(urlButton);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

        // runLater defers the focus request until the current event has been handled, after the
        // button has been set as the graphic.
        Platform.runLater(() -> urlButton.requestFocus());

    }

    private void createButton() {

        urlMV.setFitHeight(12);
        urlMV.setFitWidth(12);
        urlButton = new Button(null, urlMV);
        urlButton.setBackground(Background.EMPTY);
        urlButton.setOnAction(event -> openAction());
    }


    @Override
    public void updateItem(Boolean t, boolean empty) {
        super.updateItem(t, empty);

        if (!empty) {

            setGraphic(urlButton);
            setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

        } else {
            setGraphic(null);
        }
    }

    private void openAction() {


        // The row's model is taken at press time, so a recycled cell acts on the row it currently
        // shows.
        CargonizerSentTableMod selectedRow = getTableRow().getItem();
        CustomConsignmentController.instance.sentTable.getSelectionModel().select(selectedRow);
        openTrackingUrl(selectedRow);

    }


    private void openTrackingUrl(CargonizerSentTableMod selRow) {

        BrowserUtil bu = new BrowserUtil();
        bu.openDeaultBrowser(selRow.getTrackingUrl());
    }


}
