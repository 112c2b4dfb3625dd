/*
 * Drives a dialog that signs the user in to Visma.net inside an embedded web page, then lets them
 * pick a search key and run a test search. initialize watches the web view. When the page lands on
 * the status URL with a code, the tabs switch to the connection tab and VismanetConnectionTaskV3
 * exchanges the code for a settings object that becomes settingsVO. continueAction then shows the
 * search tab. Search and OK both go through getValues, which copies the radio choices into
 * settingsVO and then either closes the dialog or runs VismanetConnectionDataTaskV3 with the typed
 * text. settingsVO is the shared state, and both search and OK are refused while it is null.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.VismanetConnectionDataTaskV3;
import no.cyrerix.cargonizeragent.client.tasks.VismanetConnectionTaskV3;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;

import org.apache.commons.lang3.StringUtils;

public class MappingVismaNetSettingsControllerV3 implements Initializable {

	@FXML
	private WebView vismaNetWebView;

	@FXML
	private TitledPane searchPane;

	@FXML
	private TitledPane structurePane;

	@FXML
	private RadioButton orderNoRadio;

	@FXML
	private RadioButton invoiceRadio;

	@FXML
	private RadioButton customerRadio;

	@FXML
	private ToggleGroup radioGroupSerach;

	@FXML
	private TextField searchParamTxt;

	@FXML
	private ListView<String> resultListView;

	@FXML
	private AnchorPane vismanetPaneV3;

	@FXML
	public Tab vismaAutTab;

	@FXML
	public Tab vismaSearchTab;

	@FXML
	public Tab vismaConnectionTab;

	@FXML
	public TabPane vismaTabPane;

	@FXML
	private Button searchOrderButton;

	@FXML
	private Button continueButton;

	@FXML
	public Button reconnectButton;

	@FXML
	private Label infoLabel;

	@FXML
	private ComboBox<MappingVismaNetVOV3> companyCombo;

	private WebEngine vismaNetWebEngine;

	private Stage dialogStage;

	public MappingVismaNetVOV3 settingsVO;

	private final String clientID = "YOUR_CLIENT_ID";

	/**
	 * The host can be overridden with the system property ca.host.agent. The full URL is both the
	 * redirect target sent to Visma and the prefix the location listener in initialize matches, so
	 * the two stay identical by construction.
	 */
	private final String statusUrl = System.getProperty("ca.host.agent", "https://agent.vendor.example") + "/download/agent/redirect/vismaauthenticatestatus.html";

	private final String redirectUriParam = "&redirect_uri=" + statusUrl;

	/**
	 * The host can be overridden with ca.host.vismaconnect, and the string ends right before the
	 * client id value, which vismaNetAuthAction appends next.
	 */
	private final String vismaUrlStart = System.getProperty("ca.host.vismaconnect", "https://connect.visma.com") + "/connect/authorize?response_type=code&client_id=";

	/**
	 * Scopes are separated by %20, an encoded space, and the string carries its own leading
	 * ampersand so it can be concatenated directly.
	 */
	private final String scope = "&scope=openid%20vismanet_erp_interactive_api:read%20visma.net.erp.salesorder:read%20offline_access";

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		vismaNetWebEngine = vismaNetWebView.getEngine();

		// Any load failure of the embedded page, including the first authorize request, is
		// surfaced as a modal alert.
		vismaNetWebEngine.getLoadWorker().stateProperty().addListener((ov, oldState, newState) -> {
			if (newState == Worker.State.FAILED) {
				showError("Error connecting to Visma: " + newState.name());
			}
		});

		// Visma redirects back to the status page with the authorization code in the query string
		vismaNetWebEngine.locationProperty().addListener((obs, oldLoc, newLoc) -> {
			// The substring test is only a pre-filter, because any URL under the status page
			// containing "code" passes it; the real value is read from the parsed query below.
			if (newLoc != null
					&& newLoc.startsWith(statusUrl)
					&& newLoc.contains("code")) {

				// The tab switch runs before parsing, so even a malformed or codeless redirect
				// leaves the sign-in tab removed and the continue button hidden.
				connectionApproval();

				try {
					URL url = URI.create(newLoc).toURL();
					String query = url.getQuery();
					if (query == null || query.isBlank()) {
						showError("Missing query in redirect from Visma");
						return;
					}

					String[] params = query.split("&");
					Map<String, String> map = new HashMap<>();
					for (String param : params) {
						// The split is on the first equals sign only, so "code=ab=c&state=x"
						// yields code → "ab=c". Parameters without an equals sign are dropped, and
						// values are stored without URL decoding.
						String[] pair = param.split("=", 2);
						if (pair.length == 2) {
							map.put(pair[0], pair[1]);
						}
					}

					String code = map.get("code");
					if (!StringUtils.isBlank(code)) {
						getSessionToken(code);
					} else {
						showError("Missing authorization code from Visma");
					}

				} catch (MalformedURLException e) {
					showError(e.getMessage());
				}
			}
		});
	}

	/**
	 * Resets the search part of the dialog on every open. The search button stays disabled until a
	 * radio is chosen or setValues restores the stored flags.
	 */
	public void openDialog(Stage dialogStage, boolean hasValue) {
		this.dialogStage = dialogStage;
		radioGroupSerach.selectToggle(null);
		searchOrderButton.setDisable(true);
		resultListView.getItems().clear();
		searchParamTxt.clear();
		if (hasValue && settingsVO != null) {
			setValues();
		}
	}

	private void setValues() {
		orderNoRadio.setSelected(settingsVO.isByOrderNo());
		invoiceRadio.setSelected(settingsVO.isByIvoiceNo());
		customerRadio.setSelected(settingsVO.isByCustomerNo());
		searchOrderButton.setDisable(false);
	}

	/**
	 * Returns the shared settings object, which is null until a token exchange succeeds or a
	 * caller sets it.
	 */
	public MappingVismaNetVOV3 getMappingVismaNetVO(boolean saveAction) {
		return settingsVO;
	}

	public void setMappingVismaNetVO(MappingVismaNetVOV3 settingsVO) {
		this.settingsVO = settingsVO;
	}

	/**
	 * Builds the authorize URL from start, client id, redirect and scope, and loads it in the web
	 * view; the result arrives through the location listener set up in initialize.
	 */
	public void vismaNetAuthAction() {
		String url = vismaUrlStart + clientID + redirectUriParam + scope;
		vismaNetWebEngine.load(url);
	}

	/**
	 * Replaces the sign-in tab with the connection tab, adding the latter at most once. The
	 * continue button is hidden here and only shown again by a successful getSessionToken.
	 */
	private void connectionApproval() {
		vismaTabPane.getTabs().remove(vismaAutTab);
		if (!vismaTabPane.getTabs().contains(vismaConnectionTab)) {
			vismaTabPane.getTabs().add(vismaConnectionTab);
		}
		continueButton.setVisible(false);
	}

	private void getSessionToken(String code) {
		VismanetConnectionTaskV3 service = new VismanetConnectionTaskV3(code, null);
		service.setOnSucceeded(event -> {
			// An error message from the task wins over any returned value.
			if (StringUtils.isNotBlank(service.getErrorMsg())) {
				showError(service.getErrorMsg());
				return;
			}

			// The returned object replaces settingsVO wholesale, so search flags held by the
			// previous object are not carried over.
			MappingVismaNetVOV3 token = (MappingVismaNetVOV3) event.getSource().getValue();
			if (token != null) {
				settingsVO = token;
				infoLabel.setVisible(false);
				continueButton.setVisible(true);
			} else {
				showError("Token is null");
			}
		});
		service.start();
	}

	private void validateVismaToken() {
		if (settingsVO == null) {
			showError("Missing Visma configuration");
			return;
		}

		// A tenant id is required before any search is sent.
		if (settingsVO.getTenantId() == null || settingsVO.getTenantId().isBlank()) {
			showError("Missing Visma tenant id");
			return;
		}

		searchVisma();
	}

	private void searchVisma() {
		VismanetConnectionDataTaskV3 service = new VismanetConnectionDataTaskV3(settingsVO, searchParamTxt.getText());
		service.setOnSucceeded(event -> {
			if (StringUtils.isNotBlank(service.getErrorMsg())) {
				showError(service.getErrorMsg());
				return;
			}

			// A fresh list replaces the view's items, and a null result list shows as empty.
			ObservableList<String> list = FXCollections.observableArrayList();
			if (service.getResultList() != null) {
				list.addAll(service.getResultList());
			}
			resultListView.setItems(list);
		});
		service.start();
	}

	@FXML
	private void search(ActionEvent event) {
		getValues(false);
	}

	@FXML
	private void enterSearch(KeyEvent event) {
		if (event.getCode().equals(KeyCode.ENTER)) {
			search(null);
		}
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
	private void orderNoRadioAction(ActionEvent event) {
		if (orderNoRadio.isSelected()) {
			searchOrderButton.setDisable(false);
		}
	}

	@FXML
	private void invoiceRadioAction(ActionEvent event) {
		if (invoiceRadio.isSelected()) {
			searchOrderButton.setDisable(false);
		}
	}

	@FXML
	private void customerRadioAction(ActionEvent event) {
		if (customerRadio.isSelected()) {
			searchOrderButton.setDisable(false);
		}
	}

	/**
	 * Resets the tabs to only the sign-in tab and restarts the login flow; reconnectButton stays
	 * hidden until continueAction shows it again.
	 */
	@FXML
	private void reconnectVisma(ActionEvent event) {
		infoLabel.setVisible(true);
		reconnectButton.setVisible(false);
		vismaTabPane.getTabs().clear();
		vismaTabPane.getTabs().add(vismaAutTab);
		vismaNetAuthAction();
	}

	/**
	 * Leaves the search tab as the only tab.
	 */
	@FXML
	private void continueAction(ActionEvent event) {
		vismaTabPane.getTabs().clear();
		vismaTabPane.getTabs().add(vismaSearchTab);
		reconnectButton.setVisible(true);
	}

	/**
	 * Checks run in order. With no settings, an error is shown. For a search with blank text, the
	 * field gets a red border and no flags are copied. Otherwise the three radio states are
	 * copied, then OK closes the dialog while search goes on to the tenant check. OK does not
	 * require search text.
	 */
	private void getValues(boolean okAction) {
		if (settingsVO == null) {
			showError("You must connect to Visma first");
			return;
		}

		if (!okAction && StringUtils.isBlank(searchParamTxt.getText())) {
			searchParamTxt.setStyle("-fx-border-color: red;");
			return;
		}

		settingsVO.setByOrderNo(orderNoRadio.isSelected());
		settingsVO.setByIvoiceNo(invoiceRadio.isSelected());
		settingsVO.setByCustomerNo(customerRadio.isSelected());

		if (okAction) {
			dialogStage.close();
		} else {
			validateVismaToken();
		}
	}

	public void clearVismaNetValues() {
		settingsVO = null;
		radioGroupSerach.selectToggle(null);
		searchParamTxt.clear();
		resultListView.getItems().clear();
	}

	/**
	 * showAndWait blocks until the user dismisses the alert, so the calling handler resumes only
	 * afterwards.
	 */
	private void showError(String msg) {
		Alert a = new Alert(Alert.AlertType.ERROR);
		a.setContentText(msg);
		a.showAndWait();
	}
}
