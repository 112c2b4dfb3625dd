/*
 * Opens the dangerous goods dialog and fetches the dangerous goods list from the service using the
 * login's API key and sender. openDGSDialog loads the dialog, gives it either one parcel table row
 * or a list, blocks until the user closes it, and returns its controller so the caller can read
 * the result. Both methods log failures and return null instead of throwing.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.DGSLookup;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomDangerousGoodsTableDialogController;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableCellButtonUtil;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.logging.log4j.LogManager;

public class CustomConsignmentDangerousGoodsUtil extends CustomConsignmentController {

	public CustomDangerousGoodsTableDialogController openDGSDialog(ParcelTableModel selectedRow, List<DGS> dgsList) {

		CustomDangerousGoodsTableDialogController cdtdc = null;
		try {
			FXMLLoader loader = new FXMLLoader(CustomDangerousGoodsTableDialogController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomDangerousGoodsTableDialog.fxml"));
			loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", instance.loginVO.getLanguage()));
			AnchorPane pane = loader.load();

			Stage dialogStage = new Stage();
			dialogStage.setTitle(StageUtil.getStageTitle());
			dialogStage.initModality(Modality.WINDOW_MODAL);
			dialogStage.initOwner(instance.application.getStage());
			dialogStage.setResizable(false);

			Scene scene = new Scene(pane);
			dialogStage.setScene(scene);

			DialogUtil dialogUtil = new DialogUtil();
			dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

			cdtdc = loader.getController();

			// A non-null row opens the dialog for that row, and the list is ignored; otherwise the
			// dialog gets the list.
			if (selectedRow != null) {
				cdtdc.setPackageTableDialog(dialogStage, selectedRow, cdtdc);
			} else {
				cdtdc.setPackageDialog(dialogStage, cdtdc, dgsList);
			}

			dialogStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());
			// The minimum size is the pane's preferred size plus 20 pixels of width and 40 of
			// height, for example 600 by 400 giving 620 by 440.
			dialogStage.setMinWidth(pane.getPrefWidth() + 20);
			dialogStage.setMinHeight(pane.getPrefHeight() + 40);

			dialogStage.showAndWait();
		} catch (IOException ex) {
			LogManager.getLogger(ParcelTableCellButtonUtil.class).fatal("Failed to load dangerousgoods stage: {}", ex.getMessage());
		}
		return cdtdc;
	}

	/**
	 * Get DGS list from Cargonizer
	 */
	public List<DGS> getDGSList() {
		// Stays null if the lookup throws, so callers must handle a null list.
		List<DGS> dgsL = null;
		DGSLookup dgsl = new DGSLookup(instance.loginVO.getApiKey(), instance.loginVO.getSenderID(), CargonizerAPI.getMainRunMode());
		try {
			dgsL = dgsl.getDGSList();
		} catch (Exception ex) {
			LogManager.getLogger(CustomConsignmentDangerousGoodsUtil.class).fatal("Error getDGSList: ", ex);
		}
		return dgsL;
	}
}
