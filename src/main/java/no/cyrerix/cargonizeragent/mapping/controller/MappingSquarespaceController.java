/*
 * Drives the Squarespace settings dialog through three tab states: the login tab with its WebView,
 * the connection tab shown once the browser reaches the redirect address, and the search tab. The
 * location listener set up in initialize takes the code from the redirect query and hands it to a
 * background task, whose result becomes settingsVO. showSettings, searchOrder, okAction and
 * getMappingSquarespaceVO all read that shared state. Stored settings must be set through
 * setMappingSquarespaceVO before openDialog, which validates them in the background and falls back
 * to the login on error.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.SquarespaceConnectionDataTask;
import no.cyrerix.cargonizeragent.client.tasks.SquarespaceConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.SquarespaceValidationTask;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * Squarespace settings dialog (MappingSquarespaceSettings.fxml): OAuth login in the WebView, the
 * authorization code exchanged for tokens, a stored connection validated (tokens refreshed) on
 * open, and a test search of a sample order. Same tab flow as the Business NXT dialog.
 */
public class MappingSquarespaceController implements Initializable {

    /**
     * The tab pane shows only the tabs that startAuthFlow, connectionApproval and continueAction
     * put into it; these fields hold the tabs and the button they swap.
     */
    @FXML public TabPane squarespaceTabPane;
    @FXML public Tab squarespaceAutTab;
    @FXML public Tab squarespaceConnectionTab;
    @FXML public Tab squarespaceSearchTab;
    @FXML public Button reconnectButton;

    @FXML private WebView squarespaceWebView;
    @FXML private Label infoLabel;
    @FXML private Label websiteLabel;
    @FXML private Button continueButton;
    @FXML private Button searchOrderButton;
    @FXML private ListView<String> resultListView;
    @FXML private CheckBox fulfillOrderCheckBox;
    @FXML private CheckBox notificationCheckBox;

    /**
     * Taken once in initialize; the location listener on this engine is the only thing that moves
     * the dialog past the login.
     */
    private WebEngine webEngine;
    /**
     * Set by openDialog, so okAction and cancelAction need openDialog to have run first; it also
     * owns the error alerts.
     */
    private Stage dialogStage;
    /**
     * Null until a stored VO is set or a login yields tokens; each successful token exchange
     * replaces it, and clearSquarespaceValues empties it.
     */
    public MappingSquarespaceVO settingsVO;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        webEngine = squarespaceWebView.getEngine();
        webEngine.getLoadWorker().stateProperty().addListener((ov, oldState, newState) -> {
            // A failed load is only logged; nothing is shown to the user, and the login tab stays
            // on screen.
            if (newState == Worker.State.FAILED) {
                LogManager.getLogger(MappingSquarespaceController.class).error("Squarespace login page failed to load");
            }
        });
        // The redirect page carries the authorization code: <REDIRECT_URI>?code=...&state=...
        webEngine.locationProperty().addListener((obs, oldLoc, newLoc) -> {
            // This runs on every navigation, and the test for "code" is a plain substring check,
            // so the parsed parameter below is what decides success.
            if (newLoc != null && newLoc.startsWith(SquarespaceConnect.REDIRECT_URI) && newLoc.contains("code")) {
                // The tab switch happens before parsing, so the connection tab appears even when
                // no code is found.
                connectionApproval();
                // The raw query keeps percent-encoding and the values go into the map undecoded;
                // for example "?code=ab%2Fc&state=17" gives the code "ab%2Fc".
                String query = URI.create(newLoc).getRawQuery();
                Map<String, String> params = new HashMap<>();
                if (query != null) {
                    for (String pair : query.split("&")) {
                        // The pair is split at the first '=' only, so a value may itself contain
                        // '='. A pair without '=' is skipped, and a repeated name keeps its last
                        // value.
                        String[] kv = pair.split("=", 2);
                        if (kv.length == 2) {
                            params.put(kv[0], kv[1]);
                        }
                    }
                }
                String code = params.get("code");
                // When the code is blank or absent, the whole redirect address is shown in the
                // alert.
                if (StringUtils.isNotBlank(code)) {
                    getSessionToken(code);
                } else {
                    showError("Squarespace: " + newLoc);
                }
            }
        });
    }

    /**
     * With stored settings the connection is validated (and tokens refreshed) and the search tab is
     * shown; otherwise the Squarespace login is loaded.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        // Results of an earlier test search are dropped each time the dialog opens.
        resultListView.getItems().clear();
        // hasValue alone is not enough; without a settingsVO the login starts.
        if (hasValue && settingsVO != null) {
            // The controls are filled from the stored VO at once, before validation finishes; the
            // tab list is not changed here.
            showSettings();
            SquarespaceValidationTask service = new SquarespaceValidationTask(settingsVO);
            // Success is read from getErrorMsg: a blank message leaves the dialog as it is, while
            // any message shows an alert and then restarts the login.
            service.setOnSucceeded(workerEvent -> {
                if (StringUtils.isNotBlank(service.getErrorMsg())) {
                    showError(service.getErrorMsg());
                    startAuthFlow();
                }
            });
            service.start();
        } else {
            startAuthFlow();
        }
    }

    /**
     * Copies the VO's website name and flags into the controls and enables the test search;
     * settingsVO must be non-null.
     */
    private void showSettings() {
        websiteLabel.setText(settingsVO.getWebsiteName());
        fulfillOrderCheckBox.setSelected(settingsVO.isFulfillOrder());
        notificationCheckBox.setSelected(settingsVO.isNotification());
        searchOrderButton.setDisable(false);
    }

    /**
     * Resets the dialog to the login tab alone and hides reconnect. The current time in
     * milliseconds is passed as the state value, so each start sends a new one.
     */
    private void startAuthFlow() {
        squarespaceTabPane.getTabs().clear();
        squarespaceTabPane.getTabs().add(squarespaceAutTab);
        reconnectButton.setVisible(false);
        infoLabel.setVisible(true);
        webEngine.load(SquarespaceConnect.getAuthorizationUrl(String.valueOf(System.currentTimeMillis())));
    }

    /**
     * Removes the login tab and adds the connection tab at most once, even on repeated calls;
     * continue stays hidden until getSessionToken stores a token.
     */
    private void connectionApproval() {
        squarespaceTabPane.getTabs().remove(squarespaceAutTab);
        if (!squarespaceTabPane.getTabs().contains(squarespaceConnectionTab)) {
            squarespaceTabPane.getTabs().add(squarespaceConnectionTab);
        }
        continueButton.setVisible(false);
    }

    /**
     * Exchanges the code in the background, and the task's value is the new VO. An error message
     * or a null value shows an alert and leaves settingsVO and the hidden continue button as they
     * were.
     */
    private void getSessionToken(String code) {
        SquarespaceConnectionTask service = new SquarespaceConnectionTask(code, null);
        service.setOnSucceeded(workerEvent -> {
            MappingSquarespaceVO token = (MappingSquarespaceVO) workerEvent.getSource().getValue();
            if (StringUtils.isNotBlank(service.getErrorMsg()) || token == null) {
                // When the task has no message, the alert text falls back to "Squarespace".
                showError(StringUtils.defaultString(service.getErrorMsg(), "Squarespace"));
                return;
            }
            // The new VO replaces any stored one, and showSettings then loads the new VO's flags
            // into the checkboxes.
            settingsVO = token;
            showSettings();
            infoLabel.setVisible(false);
            continueButton.setVisible(true);
        });
        service.start();
    }

    @FXML
    private void continueAction(ActionEvent event) {
        // Guards against a click before any token exchange has succeeded.
        if (settingsVO == null) {
            showError("Squarespace");
            return;
        }
        // Only the search tab remains, and reconnect becomes available from here.
        squarespaceTabPane.getTabs().clear();
        squarespaceTabPane.getTabs().add(squarespaceSearchTab);
        reconnectButton.setVisible(true);
    }

    @FXML
    private void reconnectSquarespace(ActionEvent event) {
        startAuthFlow();
    }

    /**
     * Test: reads the first open order of the website and lists its values.
     */
    @FXML
    private void searchOrder(ActionEvent event) {
        // Does nothing without settings; clearSquarespaceValues also disables the search button in
        // that state.
        if (settingsVO == null) {
            return;
        }
        resultListView.getItems().clear();
        SquarespaceConnectionDataTask service = new SquarespaceConnectionDataTask(settingsVO);
        service.setOnSucceeded(workerEvent -> {
            if (StringUtils.isNotBlank(service.getErrorMsg())) {
                showError(service.getErrorMsg());
                return;
            }
            List<String> resultList = service.getResultList();
            ObservableList<String> list = FXCollections.observableArrayList();
            // A null result list leaves an empty view instead of failing.
            if (resultList != null) {
                list.addAll(resultList);
            }
            resultListView.setItems(list);
        });
        service.start();
    }

    @FXML
    private void okAction(ActionEvent event) {
        if (settingsVO == null) {
            showError("Squarespace");
            return;
        }
        // The checkbox states are written into settingsVO in place before closing; the returned
        // value itself is not used here.
        getMappingSquarespaceVO(true);
        dialogStage.close();
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    /**
     * @param saveAction the dialog's choices (fulfil order, notification) are copied into the VO
     */
    public MappingSquarespaceVO getMappingSquarespaceVO(boolean saveAction) {
        // With saveAction false the VO is returned unchanged; the result is null when no settings
        // exist.
        if (settingsVO != null && saveAction) {
            settingsVO.setFulfillOrder(fulfillOrderCheckBox.isSelected());
            settingsVO.setNotification(notificationCheckBox.isSelected());
        }
        return settingsVO;
    }

    public void setMappingSquarespaceVO(MappingSquarespaceVO vo) {
        this.settingsVO = vo;
    }

    /**
     * Returns settings and controls to the empty state; the tabs and the web view are left as they
     * are.
     */
    public void clearSquarespaceValues() {
        settingsVO = null;
        resultListView.getItems().clear();
        websiteLabel.setText(null);
        fulfillOrderCheckBox.setSelected(false);
        notificationCheckBox.setSelected(false);
        searchOrderButton.setDisable(true);
    }

    private void showError(String msg) {
        // showAndWait blocks until the alert is closed; the alert gets an owner only once
        // openDialog has set dialogStage.
        Alert alert = new Alert(Alert.AlertType.ERROR);
        if (dialogStage != null) {
            alert.initOwner(dialogStage);
        }
        alert.setContentText(msg);
        alert.showAndWait();
    }
}
