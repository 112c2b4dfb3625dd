/*
 * Runs a settings dialog for a Wix connection. Site ID and API key are entered, testConnection
 * checks them with VixConnectionTask, and only a true result enables the fulfil checkbox, the
 * search button and both panes. connectionValidated and that enabled state are reset together by
 * openDialog, testConnection and clearVixValues, and searchOrder refuses to run until the flag is
 * set. settingsVO is created on demand and filled from the fields by testConnection, getValues and
 * getMappingVixVO(true).
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.VixConnectionDataTask;
import no.cyrerix.cargonizeragent.client.tasks.VixConnectionTask;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVixVO;

import org.apache.commons.lang3.StringUtils;

public class MappingVixSettingsController implements Initializable {

	private Stage dialogStage;
	public MappingVixVO settingsVO;
	private ResourceBundle languageResources;
	/**
	 * Holds the last non-null search result list, and is reset to null at the start of each
	 * search.
	 */
	private List<String> result;
	/**
	 * Collects one line per missing field, rebuilt on each check.
	 */
	private StringBuilder msg;
	/**
	 * True only after the most recent connection test returned true.
	 */
	private boolean connectionValidated;

	@FXML
	public AnchorPane vixPane;

	@FXML
	private TextField vixsiteID;

	@FXML
	private Label connectionLabel;

	@FXML
	private ImageView connectionImage;

	@FXML
	private TextArea vixapiKey;

	@FXML
	private TitledPane searchPane;

	@FXML
	private TitledPane structurePane;

	@FXML
	private CheckBox updateUrlCbox;

	@FXML
	private Button searchOrderButton;

	@FXML
	private ListView<String> resultListView;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		languageResources = rb;

		disableUntilValidated();
		connectionImage.setVisible(false);
		connectionLabel.setVisible(false);
	}

	public void openDialog(Stage dialogStage, boolean hasValue) {
		this.dialogStage = dialogStage;

		resultListView.getItems().clear();
		// Validation is reset on each open, so even a stored configuration must be tested again
		// before searching.
		connectionValidated = false;
		connectionImage.setVisible(false);
		connectionLabel.setVisible(false);

		disableUntilValidated();

		if (hasValue && settingsVO != null) {
			setValues();
		}
	}

	/**
	 * Fills the fields from stored settings without enabling anything; a test is still required.
	 */
	private void setValues() {
		vixsiteID.setText(settingsVO.getWixSiteId());
		vixapiKey.setText(settingsVO.getWixAPIKey());
		updateUrlCbox.setSelected(settingsVO.isFulfillOrder());
	}

	private void disableUntilValidated() {
		updateUrlCbox.setDisable(true);
		searchOrderButton.setDisable(true);
		searchPane.setDisable(true);
		structurePane.setDisable(true);
	}

	private void enableAfterValidated() {
		updateUrlCbox.setDisable(false);
		searchOrderButton.setDisable(false);
		searchPane.setDisable(false);
		structurePane.setDisable(false);
	}

	@FXML
	private void testConnection(ActionEvent event) {
		// State is reset before the input checks, so a failed or refused test leaves the dependent
		// controls disabled.
		msg = new StringBuilder();
		connectionValidated = false;

		disableUntilValidated();
		resultListView.getItems().clear();

		if (StringUtils.isBlank(vixsiteID.getText())) {
			msg.append("\n- Wix Site ID mangler");
		}

		if (StringUtils.isBlank(vixapiKey.getText())) {
			msg.append("\n- Wix API Key mangler");
		}

		// Both checks run before reporting, so two blank fields give a single alert with two
		// lines.
		if (msg.length() > 0) {
			Alert a = new Alert(Alert.AlertType.ERROR);
			a.setHeaderText("Følgende må rettes");
			a.setContentText(msg.toString());
			a.showAndWait();
			return;
		}

		if (settingsVO == null) {
			settingsVO = new MappingVixVO();
		}

		settingsVO.setWixSiteId(vixsiteID.getText().trim());
		settingsVO.setWixAPIKey(vixapiKey.getText().trim());
		settingsVO.setFulfillOrder(updateUrlCbox.isSelected());

		// The image and label act as a busy indicator and are hidden again in the success handler.
		connectionImage.setVisible(true);
		connectionLabel.setVisible(true);

		VixConnectionTask service = new VixConnectionTask(settingsVO);
		service.setOnSucceeded(workerEvent -> {
			connectionImage.setVisible(false);
			connectionLabel.setVisible(false);

			if (StringUtils.isNotBlank(service.getErrorMsg())) {
				Alert a = new Alert(Alert.AlertType.ERROR);
				a.setHeaderText("Wix connection refused");
				a.setContentText(service.getErrorMsg());
				a.showAndWait();
				return;
			}

			// Only Boolean.TRUE validates the connection; false or null falls through to the
			// refusal alert.
			Boolean connection = (Boolean) workerEvent.getSource().getValue();
			if (Boolean.TRUE.equals(connection)) {
				connectionValidated = true;
				enableAfterValidated();
			} else {
				Alert a = new Alert(Alert.AlertType.ERROR);
				a.setHeaderText("Wix connection refused");
				a.setContentText("Klarte ikke å koble til Wix.");
				a.showAndWait();
			}
		});
		service.start();
	}

	@FXML
	private void infoMC(MouseEvent event) {
		Alert a = new Alert(Alert.AlertType.INFORMATION);
		a.setHeaderText("Wix Site ID");
		a.setContentText("Site ID finner du i URL-en i Wix-dashboardet.\n\n"
				+ "Den står vanligvis etter /dashboard/ i adressen.\n\n"
				+ "Eksempel:\nhttps://manage.wix.com/dashboard/<site-id>/...");
		a.showAndWait();
	}

	@FXML
	private void okAction(ActionEvent event) {
		getValues(true);
	}

	@FXML
	private void cancelAction(ActionEvent event) {
		dialogStage.close();
	}

	@FXML
	private void searchOrder(ActionEvent event) {
		if (!connectionValidated) {
			Alert a = new Alert(Alert.AlertType.ERROR);
			a.setHeaderText("Wix");
			a.setContentText("Du må teste tilkoblingen før du kan søke.");
			a.showAndWait();
			return;
		}

		resultListView.getItems().clear();
		result = null;

		VixConnectionDataTask service = new VixConnectionDataTask(settingsVO);
		service.setOnSucceeded(workerEvent -> {
			if (StringUtils.isNotBlank(service.getErrorMsg())) {
				Alert a = new Alert(Alert.AlertType.ERROR);
				a.setHeaderText("Wix");
				a.setContentText(service.getErrorMsg());
				a.showAndWait();
				return;
			}

			ObservableList<String> itemList = FXCollections.observableArrayList();
			if (service.getResultList() != null) {
				// The assignment inside the call keeps the list in result as well as showing it.
				itemList.addAll(result = service.getResultList());
			}
			resultListView.setItems(itemList);
		});
		service.start();
	}

	/**
	 * A blank field leaves its previous value in settingsVO rather than overwriting it. The
	 * checkbox is always copied. When okAction is false, settingsVO is updated silently with no
	 * alert and no close.
	 */
	private void getValues(boolean okAction) {
		msg = new StringBuilder();

		if (settingsVO == null) {
			settingsVO = new MappingVixVO();
		}

		if (StringUtils.isBlank(vixsiteID.getText())) {
			msg.append("\n- Wix Site ID mangler");
		} else {
			settingsVO.setWixSiteId(vixsiteID.getText().trim());
		}

		if (StringUtils.isBlank(vixapiKey.getText())) {
			msg.append("\n- Wix API Key mangler");
		} else {
			settingsVO.setWixAPIKey(vixapiKey.getText().trim());
		}

		settingsVO.setFulfillOrder(updateUrlCbox.isSelected());

		if (okAction) {
			if (msg.length() > 0) {
				Alert a = new Alert(Alert.AlertType.ERROR);
				a.setHeaderText("Følgende må rettes");
				a.setContentText(msg.toString());
				a.showAndWait();
			} else {
				dialogStage.close();
			}
		}
	}

	/**
	 * Also disables the dependent controls, so a new test is needed after clearing.
	 */
	public void clearVixValues() {
		settingsVO = null;
		connectionValidated = false;
		vixsiteID.clear();
		vixapiKey.clear();
		updateUrlCbox.setSelected(false);
		resultListView.getItems().clear();
		disableUntilValidated();
	}

	public void setMappingVixVO(MappingVixVO settingsVO) {
		this.settingsVO = settingsVO;
	}

	/**
	 * When saving, the fields overwrite the stored values without a blank check, so an empty field
	 * is saved as an empty string. With saveAction false, or no settings object, it returns
	 * settingsVO as is.
	 */
	public MappingVixVO getMappingVixVO(boolean saveAction) {
		if (settingsVO != null && saveAction) {
			settingsVO.setWixSiteId(vixsiteID.getText().trim());
			settingsVO.setWixAPIKey(vixapiKey.getText().trim());
			settingsVO.setFulfillOrder(updateUrlCbox.isSelected());
		}
		return settingsVO;
	}
}
