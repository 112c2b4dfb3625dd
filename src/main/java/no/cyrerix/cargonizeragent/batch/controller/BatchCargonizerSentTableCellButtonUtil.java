/*
 * A cell for the sent table that shows a 12x12 globe button in each non-empty row. Pressing the
 * button selects that row in the shared controller's sent table and passes the row's tracking URL
 * to the default browser. The constructor builds the button once and every update reuses it.
 * startEdit rebuilds the button only if the field is null, then defers focusing it.
 */
package no.cyrerix.cargonizeragent.batch.controller;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;

import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

public class BatchCargonizerSentTableCellButtonUtil extends TableCell<CargonizerSentTableMod, Boolean>{
	
	
	/**
	 * One image and one ImageView per cell. createButton reuses this ImageView, so repeated calls
	 * resize and rewrap the same node.
	 */
	final private Image  urlImage = new Image(getClass()
			.getResource(ImageUtilEnum.globeImage.getUrl()).toExternalForm());
	final private ImageView urlMV = new ImageView(urlImage);
	private Button urlButton;
	
	public BatchCargonizerSentTableCellButtonUtil() {
		createButton();
	}
	
	@Override
	public void startEdit() {
		super.startEdit();
		if(urlButton == null) {
			createButton();
		}
		setGraphic(urlButton);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		// The focus request is queued with Platform.runLater, so it runs after the current event
		// finishes and the button has been set as the graphic.
		Platform.runLater(() -> urlButton.requestFocus());
	}
	
	private void createButton() {
		
		urlMV.setFitHeight(12.0);
		urlMV.setFitWidth(12.0);
		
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
	
	/**
	 * Reads the item from the table row, selects it in the shared sent table, then opens its
	 * tracking URL. The URL is not checked for blankness here.
	 */
	private void openAction() {
		
			CargonizerSentTableMod selectedRow = getTableRow().getItem();
			BatchControllerJobConsole.instance.sentTable.getSelectionModel().select(selectedRow);
			openTrackingUrl(selectedRow);

	}
	
	private void openTrackingUrl(CargonizerSentTableMod selectedRow) {
		BrowserUtil bu = new BrowserUtil();
		bu.openDeaultBrowser(selectedRow.getTrackingUrl());
	}
}
