/*
 * Runs a JavaFX dialog that gets OAuth2 tokens for an ERP GraphQL API through an embedded WebView,
 * then lets the user pick a company, look up an order and save the choice. openDialog picks the
 * starting tab from the stored settingsVO: an unexpired token goes straight to search, an expired
 * one with a refresh token is renewed in the background, and anything else loads the login page. A
 * location listener set up in initialize catches the redirect to statusUrl, extracts the code and
 * passes it to a token task, whose result replaces settingsVO and fills the company combo.
 * settingsVO is shared by every path and is read back by the caller after the dialog closes.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.MalformedURLException;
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
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.BusinessNxtOrderTask;
import no.cyrerix.cargonizeragent.client.tasks.BusinessNxtTokenTask;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller for Business NXT-innstillinger og søk etter ordre.
 *
 * tokenExpired-flagget styrer hvilken fane som vises ved åpning:
 *   - false → token OK → vis rett til søketab
 *   - true → forsøk stille fornyelse med refresh token, ellers start OAuth-flyt
 */
public class MappingBusinessNxtSettingsController implements Initializable {

    // ---- FXML-felter ----
    @FXML private javafx.scene.layout.AnchorPane businessNXTPane;
    @FXML private WebView nxtWebView;
    @FXML private TitledPane searchPane;
    @FXML private TitledPane structurePane;
    @FXML private TextField ordreNoTxt;
    @FXML private ListView<String> resultListView;
    @FXML private CheckBox updatelCheckBox;
    @FXML private ComboBox<String> nxtCompanyCombox;

    /**
     * These tabs are shown one phase at a time: each phase clears nxtTabPane or removes a tab,
     * then adds the tab for the current step.
     */
    @FXML public Tab nxtAutTab;
    @FXML public Tab nxtSearchTab;
    @FXML public Tab nxtConnectionTab;
    @FXML public TabPane nxtTabPane;

    @FXML private Button searchOrderButton;
    @FXML private Button continueButton;
    @FXML public Button reconnectButton;
    @FXML private javafx.scene.control.Label infoLabel;

    // ---- Interne felter ----
    private WebEngine webEngine;
    private Stage dialogStage;
    /**
     * Null means not connected, and getValues and continueAction refuse to go on in that case. A
     * token exchange replaces this object entirely, while a refresh updates its token fields in
     * place.
     */
    public MappingBusinessNxtVO settingsVO;

    // ---- Konstanter ----
    private final String clientId = "YOUR_CLIENT_ID";
    /**
     * Serves both as the redirect_uri sent in the authorization request and as the prefix the
     * location listener matches, so the two always agree. The host part comes from the
     * ca.host.agent system property, with a default.
     */
    private final String statusUrl = System.getProperty("ca.host.agent", "https://agent.cargo-vendor.example") + "/download/agent/redirect/vismaauthenticatestatus.html";
    /**
     * Starts with '&' because it is appended right after the redirect URI. The offline_access
     * scope is the OpenID Connect request for the refresh token that refreshTokenSilently later
     * uses.
     */
    private final String scope = "&scope=openid%20profile%20email%20business-graphql-api:access-group-based%20offline_access";
    /**
     * Ends with client_id= so clientId can be appended directly. The host comes from the
     * ca.host.vismaconnect system property when it is set.
     */
    private final String authUrlBase = System.getProperty("ca.host.vismaconnect", "https://connect.visma.com") + "/connect/authorize?response_type=code&client_id=";

    // =========================================================
    //  INITIALIZE
    // =========================================================

    public void initialize(URL location, ResourceBundle resources) {
        // Cached once here because businessNxtAuthAction loads into it, so initialize has to run
        // before openDialog can start an auth flow.
        webEngine = nxtWebView.getEngine();

        // Lytt på lastestatus i WebView og vis feil ved mislykket lasting
        webEngine.getLoadWorker().stateProperty().addListener(
                (ov, oldState, newState) -> {
                    System.out.println("[NXT-CTRL] WebEngine state: " + oldState + " -> " + newState);
                    // Only FAILED raises an alert; every other state change is just printed.
                    if (newState == Worker.State.FAILED) {
                        showError("Feil ved lasting av innloggingsside: " + newState.name());
                    }
                });

        // Lytt på URL-endringer — fanger redirect med authorization code
        webEngine.locationProperty().addListener(
                (obs, oldLoc, newLoc) -> {
                    // Query-delen kan inneholde autorisasjonskoden og logges ikke
                    System.out.println("[NXT-CTRL] WebEngine location: "
                            + (newLoc != null ? newLoc.split("\\?", 2)[0] : null));
                    // Both the statusUrl prefix and the text "code" somewhere in the URL are
                    // needed, so the login pages themselves pass through unhandled.
                    if (newLoc != null && newLoc.startsWith(statusUrl) && newLoc.contains("code")) {
                        System.out.println("[NXT-CTRL] Redirect URL matched — extracting code");
                        // The tab switch comes before parsing, so the connection tab appears even
                        // when the query later turns out to be missing or has no code.
                        connectionApproval();

                        try {
                            URL url = URI.create(newLoc).toURL();
                            // For statusUrl + "?code=abc&state=17" this yields
                            // "code=abc&state=17", the text after '?'.
                            String query = url.getQuery();
                            System.out.println("[NXT-CTRL] Query string present: " + (query != null));

                            if (query == null || query.isBlank()) {
                                showError("Mangler query i redirect fra Visma");
                                return;
                            }

                            Map<String, String> params = new HashMap<>();
                            // Each pair is split at its first '=' only, so a value containing '='
                            // stays whole. Pairs without '=' are dropped, and a repeated key keeps
                            // its last value. For example, "code=a=b&state=7&x" gives {code=a=b,
                            // state=7}.
                            for (String pair : query.split("&")) {
                                String[] kv = pair.split("=", 2);
                                if (kv.length == 2) {
                                    params.put(kv[0], kv[1]);
                                }
                            }

                            String code = params.get("code");
                            System.out.println("[NXT-CTRL] code present: " + (code != null && !code.isBlank()));
                            // isBlank covers both a missing code key (null) and "code=" with an
                            // empty value.
                            if (!StringUtils.isBlank(code)) {
                                getSessionToken(code);
                            } else {
                                showError("Mangler autorisasjonskode fra Visma");
                            }
                        } catch (MalformedURLException e) {
                            System.err.println("[NXT-CTRL] MalformedURLException: " + e.getMessage());
                            showError(e.getMessage());
                        }
                    }
                });

        System.out.println("[NXT-CTRL] initialize() done");
    }

    // =========================================================
    //  DIALOG-ÅPNING — bestemmer hvilket tab som vises
    // =========================================================

    public void openDialog(Stage dialogStage, boolean hasValue) {
        // Kept so getValues and cancelAction can close the dialog later.
        this.dialogStage = dialogStage;
        System.out.println("[NXT-CTRL] openDialog() hasValue=" + hasValue
                + " settingsVO=" + (settingsVO != null ? "present" : "null"));

        // Search stays locked until showSearchTab or a successful token exchange enables it again.
        resultListView.getItems().clear();
        ordreNoTxt.clear();
        searchOrderButton.setDisable(true);
        updatelCheckBox.setDisable(true);

        // A companyNo of 0 counts as never configured, so even a stored token is ignored and a
        // full login starts.
        if (hasValue && settingsVO != null && settingsVO.getCompanyNo() != 0) {
            System.out.println("[NXT-CTRL] tokenExpired=" + settingsVO.isTokenExpired()
                    + " expiresAt=" + settingsVO.getExpiresAt()
                    + " refreshToken present=" + (settingsVO.getRefreshToken() != null));

            // Token er OK — hopp direkte til søk
            if (!settingsVO.isTokenExpired()) {
                System.out.println("[NXT-CTRL] Token OK — viser søketab direkte");
                showSearchTab();
            } else if (settingsVO.getRefreshToken() != null) {
                // Token utgått, men refresh token finnes — forsøk stille fornyelse
                System.out.println("[NXT-CTRL] Token utgått — forsøker stille fornyelse");
                refreshTokenSilently();
            } else {
                // Token utgått og ingen refresh token — må autentisere på nytt
                System.out.println("[NXT-CTRL] Token utgått og ingen refresh token — starter auth-flyt");
                startAuthFlow();
            }
        } else {
            // Ingen innstillinger — start auth-flyt
            System.out.println("[NXT-CTRL] Ingen eksisterende innstillinger — starter auth-flyt");
            startAuthFlow();
        }
    }

    /** Viser søketab for eksisterende token */
    private void showSearchTab() {
        // Uses the same "companyNo - companyName" form that getValues parses back; companyNo 1234
        // and name "Demo AS" give "1234 - Demo AS".
        String comboValue = settingsVO.getCompanyNo() + " - " + settingsVO.getCompanyName();
        System.out.println("[NXT-CTRL] showSearchTab() comboValue=" + comboValue);

        List<String> companies = settingsVO.getAvailableCompanies();
        ObservableList<String> items;
        // Without a stored list, the combo gets only the current company, so its value still has a
        // matching item.
        if (companies != null && !companies.isEmpty()) {
            items = FXCollections.observableArrayList(companies);
        } else {
            items = FXCollections.observableArrayList(comboValue);
        }
        nxtCompanyCombox.setItems(items);
        nxtCompanyCombox.setValue(comboValue);
        updatelCheckBox.setSelected(settingsVO.isUpdateWithTracking());
        updatelCheckBox.setDisable(false);
        searchOrderButton.setDisable(false);

        // Clearing first makes the search tab the only tab, whichever tabs were there before.
        nxtTabPane.getTabs().clear();
        nxtTabPane.getTabs().add(nxtSearchTab);
        reconnectButton.setVisible(true);
    }

    /** Viser autorisasjonsfanen */
    private void startAuthFlow() {
        System.out.println("[NXT-CTRL] startAuthFlow()");
        nxtTabPane.getTabs().clear();
        nxtTabPane.getTabs().add(nxtAutTab);
        reconnectButton.setVisible(false);
        infoLabel.setVisible(true);
        // Loads the authorization page at once, so every call to this method restarts the browser
        // login from the beginning.
        businessNxtAuthAction();
    }

    /** Forsøker å fornye token via refresh token i bakgrunnen */
    private void refreshTokenSilently() {
        System.out.println("[NXT-CTRL] refreshTokenSilently() — bruker refresh_token");
        // Passes a null code and the stored refresh token; getSessionToken passes the opposite
        // pair.
        BusinessNxtTokenTask service = new BusinessNxtTokenTask(null, settingsVO.getRefreshToken());
        // Service handlers run on the JavaFX application thread, so updating controls in them is
        // allowed.
        service.setOnSucceeded(event -> {
            System.out.println("[NXT-CTRL] refreshTokenSilently succeeded");
            // The task can end as succeeded while still reporting an error in getErrorMsg.
            // Clearing both tokens keeps the failed ones from being tried again before a new
            // login.
            if (StringUtils.isNotBlank(service.getErrorMsg())) {
                System.err.println("[NXT-CTRL] Refresh feilet: " + service.getErrorMsg());
                // Refresh feilet — må autentisere på nytt
                settingsVO.setAccessToken(null);
                settingsVO.setRefreshToken(null);
                startAuthFlow();
                return;
            }
            MappingBusinessNxtVO refreshed = (MappingBusinessNxtVO) event.getSource().getValue();
            if (refreshed != null) {
                // Oppdater token i eksisterende VO
                settingsVO.setAccessToken(refreshed.getAccessToken());
                settingsVO.setRefreshToken(refreshed.getRefreshToken());
                settingsVO.setExpiresIn(refreshed.getExpiresIn());
                settingsVO.setTokenCreated(refreshed.getTokenCreated());
                settingsVO.setExpiresAt(refreshed.getExpiresAt());
                System.out.println("[NXT-CTRL] Token refreshed OK — expiresAt=" + settingsVO.getExpiresAt());
                // Oppdater tilgjengelige selskaper
                List<String> companies = service.getResultList();
                // An empty or null list keeps the companies stored earlier.
                if (companies != null && !companies.isEmpty()) {
                    settingsVO.setAvailableCompanies(companies);
                }
                showSearchTab();
            } else {
                System.err.println("[NXT-CTRL] Refresh returnerte null VO — starter auth-flyt");
                startAuthFlow();
            }
        });
        service.setOnFailed(event -> {
            Throwable ex = event.getSource().getException();
            System.err.println("[NXT-CTRL] refreshTokenSilently FAILED: "
                    + (ex != null ? ex.getMessage() : "ukjent"));
            // Faller tilbake til OAuth-flyt
            startAuthFlow();
        });
        service.start();
    }

    // =========================================================
    //  GETTER / SETTER
    // =========================================================

    public MappingBusinessNxtVO getMappingBusinessNxtVO() {
        return settingsVO;
    }

    public void setMappingBusinessNxtVO(MappingBusinessNxtVO vo) {
        this.settingsVO = vo;
    }

    // =========================================================
    //  OAUTH2 AUTHORIZATION CODE FLYT
    // =========================================================

    /** Laster OAuth2 autorisasjons-URL i WebView */
    public void businessNxtAuthAction() {
        // Joined as authUrlBase + clientId + "&redirect_uri=" + statusUrl + scope + "&state=" +
        // current millisecond time, with scope supplying its own leading '&'.
        String url = authUrlBase + clientId
                + "&redirect_uri=" + statusUrl
                + scope
                + "&state=" + System.currentTimeMillis();
        System.out.println("[NXT-CTRL] Loading auth URL: " + url);
        webEngine.load(url);
    }

    /** Byttes til samtykke-fanen når redirect med kode er mottatt */
    private void connectionApproval() {
        System.out.println("[NXT-CTRL] connectionApproval()");
        // The connection tab is added only when absent, so a second matching redirect does not add
        // a duplicate tab.
        nxtTabPane.getTabs().remove(nxtAutTab);
        if (!nxtTabPane.getTabs().contains(nxtConnectionTab)) {
            nxtTabPane.getTabs().add(nxtConnectionTab);
        }
        // Continue stays hidden until getSessionToken has a token, so the user cannot reach search
        // before then.
        continueButton.setVisible(false);
    }

    /** Bytter authorization code mot access token */
    private void getSessionToken(String code) {
        System.out.println("[NXT-CTRL] getSessionToken() — starting BusinessNxtTokenTask");
        BusinessNxtTokenTask service = new BusinessNxtTokenTask(code, null);
        service.setOnSucceeded(event -> {
            System.out.println("[NXT-CTRL] BusinessNxtTokenTask succeeded");
            if (StringUtils.isNotBlank(service.getErrorMsg())) {
                System.err.println("[NXT-CTRL] Token task errorMsg: " + service.getErrorMsg());
                showError(service.getErrorMsg());
                return;
            }
            MappingBusinessNxtVO token =
                    (MappingBusinessNxtVO) event.getSource().getValue();
            System.out.println("[NXT-CTRL] Token VO null? " + (token == null));
            if (token != null) {
                // The exchanged object replaces settingsVO, so company, name and tracking values
                // held before are dropped in favour of what the new object carries.
                settingsVO = token;
                List<String> companies = service.getResultList();
                System.out.println("[NXT-CTRL] Companies list: " + companies);
                if (companies != null && !companies.isEmpty()) {
                    // Lagre tilgjengelige selskaper i VO for gjenbruk
                    settingsVO.setAvailableCompanies(companies);
                    ObservableList<String> items = FXCollections.observableArrayList(companies);
                    nxtCompanyCombox.setItems(items);
                    // selectFirst sets the combo value that getValues later parses as "companyNo -
                    // companyName".
                    nxtCompanyCombox.getSelectionModel().selectFirst();
                    searchOrderButton.setDisable(false);
                    updatelCheckBox.setDisable(false);
                } else {
                    System.out.println("[NXT-CTRL] Ingen selskaper returnert");
                    showError("Innlogget, men ingen selskaper funnet.");
                }
                // These run for any non-null token, including the case where no companies came
                // back and an error was already shown.
                infoLabel.setVisible(false);
                continueButton.setVisible(true);
            } else {
                System.err.println("[NXT-CTRL] Token VO is null");
                showError("Token er null");
            }
        });
        service.setOnFailed(event -> {
            Throwable ex = event.getSource().getException();
            System.err.println("[NXT-CTRL] BusinessNxtTokenTask FAILED: "
                    + (ex != null ? ex.getMessage() : "unknown"));
            if (ex != null) ex.printStackTrace();
            showError("Uventet feil: " + (ex != null ? ex.getMessage() : "ukjent"));
        });
        service.start();
    }

    // =========================================================
    //  EVENT-HANDLERE (@FXML)
    // =========================================================

    /** Selskap valgt i ComboBox */
    @FXML
    private void companySelected(ActionEvent event) {
        System.out.println("[NXT-CTRL] companySelected() — value: " + nxtCompanyCombox.getValue());
    }

    /** Søk-knapp */
    @FXML
    private void search(ActionEvent event) {
        getValues(false);
    }

    /** Enter i søkefelt */
    @FXML
    private void enterSearch(KeyEvent event) {
        // Only ENTER triggers a search; every other key is ignored.
        if (event.getCode().equals(KeyCode.ENTER)) {
            getValues(false);
        }
    }

    /** Enter-tast — kjører søk */
    @FXML
    private void entersearch(KeyEvent event) {
        // Identical to enterSearch, so an FXML binding to either name runs the same search.
        if (event.getCode().equals(KeyCode.ENTER)) {
            getValues(false);
        }
    }

    /** OK-knapp — lagrer company og lukker dialog */
    @FXML
    private void okAction(ActionEvent event) {
        getValues(true);
    }

    /**
     * Henter selskapsvalg fra ComboBox og kjører evt. ordresøk.
     * Verdien i comboBox er formatert som "companyNo - companyName"
     */
    private void getValues(boolean okAction) {
        System.out.println("[NXT-CTRL] getValues() okAction=" + okAction);
        // Search and OK both need a token result first, since the company and tracking values are
        // written into settingsVO.
        if (settingsVO == null) {
            showError("Du må koble til Business NXT først");
            return;
        }

        String selected = nxtCompanyCombox.getValue();
        if (selected == null || selected.isBlank()) {
            showError("Velg selskap først");
            return;
        }

        // Parse companyNo fra "12345 - Firmanavn"
        try {
            // "1234 - Demo AS" gives companyNo 1234 and name "Demo AS". A non-numeric prefix such
            // as "Demo - X" throws before either value is stored, so settingsVO keeps its old
            // company.
            int companyNo = Integer.parseInt(selected.split(" - ")[0].trim());
            String name = selected.substring(selected.indexOf(" - ") + 3).trim();
            settingsVO.setCompanyNo(companyNo);
            settingsVO.setCompanyName(name);
        } catch (NumberFormatException e) {
            showError("Kunne ikke lese selskaps-nr: " + selected);
            return;
        }

        // The tracking flag is written on search as well as on OK, so a plain search already
        // changes settingsVO.
        settingsVO.setUpdateWithTracking(updatelCheckBox.isSelected());
        System.out.println("[NXT-CTRL] getValues — companyNo=" + settingsVO.getCompanyNo()
                + " companyName=" + settingsVO.getCompanyName()
                + " updateWithTracking=" + settingsVO.isUpdateWithTracking());

        // OK only closes the stage; the caller reads the result through getMappingBusinessNxtVO.
        if (okAction) {
            System.out.println("[NXT-CTRL] VO is: " + settingsVO.toString());
            dialogStage.close();
        } else {
            doSearch();
        }
    }

    /** Utfører ordresøk via BusinessNxtOrderTask */
    private void doSearch() {
        System.out.println("[NXT-CTRL] doSearch() — companyNo=" + settingsVO.getCompanyNo()
                + " ordreNo=" + ordreNoTxt.getText());
        // A blank order number only outlines the field in red, with no alert and no task started;
        // the next non-blank search clears the style.
        if (StringUtils.isBlank(ordreNoTxt.getText())) {
            ordreNoTxt.setStyle("-fx-border-color: red;");
            return;
        }
        ordreNoTxt.setStyle("");

        // The task gets the live settingsVO, which holds the tokens and the company just parsed,
        // together with the trimmed order number and 0.
        BusinessNxtOrderTask service =
                new BusinessNxtOrderTask(settingsVO, ordreNoTxt.getText().trim(), 0);

        service.setOnSucceeded(event -> {
            System.out.println("[NXT-CTRL] BusinessNxtOrderTask succeeded");
            if (StringUtils.isNotBlank(service.getErrorMsg())) {
                System.err.println("[NXT-CTRL] Order task errorMsg: " + service.getErrorMsg());
                // Token ugyldig ved søk — send til auth
                if (service.getErrorMsg().contains("invalid_grant")
                        || service.getErrorMsg().contains("NXT_REAUTH_REQUIRED")) {
                    System.err.println("[NXT-CTRL] Token ugyldig ved søk — starter auth-flyt");
                    if (settingsVO != null) {
                        settingsVO.setAccessToken(null);
                        settingsVO.setRefreshToken(null);
                    }
                    startAuthFlow();
                    return;
                }
                showError(service.getErrorMsg());
                return;
            }
            List<String> resultList = service.getResultList();
            System.out.println("[NXT-CTRL] Order result fields: " + (resultList != null ? resultList.size() : "null"));
            // A fresh list is set each time, so earlier results are replaced and a null result
            // shows an empty list.
            ObservableList<String> list = FXCollections.observableArrayList();
            if (resultList != null) {
                list.addAll(resultList);
            }
            resultListView.setItems(list);
        });
        service.setOnFailed(event -> {
            Throwable ex = event.getSource().getException();
            System.err.println("[NXT-CTRL] BusinessNxtOrderTask FAILED: "
                    + (ex != null ? ex.getMessage() : "unknown"));
            showError("Uventet feil: " + (ex != null ? ex.getMessage() : "ukjent"));
        });
        service.start();
    }

    /** Fortsett-knapp — bytter til søketab */
    @FXML
    private void continueAction(ActionEvent event) {
        System.out.println("[NXT-CTRL] continueAction()");
        // Guards against Continue running before any token has set settingsVO.
        if (settingsVO == null) {
            showError("Ikke tilkoblet Business NXT");
            return;
        }
        nxtTabPane.getTabs().clear();
        nxtTabPane.getTabs().add(nxtSearchTab);
        reconnectButton.setVisible(true);
        System.out.println("[NXT-CTRL] Switched to search tab");
    }

    /** Koble til på nytt */
    @FXML
    private void reconnectNXT(ActionEvent event) {
        System.out.println("[NXT-CTRL] reconnectNXT()");
        // settingsVO is left as it is, so cancelling after reconnect still returns the earlier
        // settings.
        startAuthFlow();
    }

    /** Avbryt-knapp */
    @FXML
    private void cancelAction(ActionEvent event) {
        System.out.println("[NXT-CTRL] cancelAction()");
        // Closing does not touch settingsVO, so the caller sees whatever was set or parsed before,
        // including values changed by a search.
        dialogStage.close();
    }

    /** Nullstiller kontroller-tilstanden */
    public void clearValues() {
        System.out.println("[NXT-CTRL] clearValues()");
        // Dropping settingsVO makes getValues and continueAction refuse until a new token arrives.
        // The tabs and WebView are left unchanged.
        this.settingsVO = null;
        resultListView.getItems().clear();
        ordreNoTxt.clear();
        nxtCompanyCombox.getItems().clear();
        searchOrderButton.setDisable(true);
        updatelCheckBox.setDisable(true);
    }

    // =========================================================
    //  HJELPEMETODER
    // =========================================================

    private void showError(String msg) {
        System.err.println("[NXT-CTRL] showError: " + msg);
        // showAndWait blocks until the alert is dismissed. Callers are JavaFX event or service
        // handlers, which run on the application thread.
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setContentText(msg);
        alert.showAndWait();
    }
}
