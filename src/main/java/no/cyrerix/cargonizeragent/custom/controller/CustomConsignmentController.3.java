package no.cyrerix.cargonizeragent.custom.controller;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.MamutJacobTask;
import no.cyrerix.cargonizeragent.client.tasks.PowerofficeConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.TripletexConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.Twenty47ConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.VixConnectionTask;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentComboboxUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutStatusEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.vismanet.client.VismaNetConnectV3;

import org.apache.commons.lang3.StringUtils;

public class CustomConsignmentController extends AnchorPane implements Initializable {

    /**
     * Error dialogs reach the application through this static field, so it must be set before any
     * connection check runs.
     */
    public static CustomConsignmentController instance;

    public CargonizerAgent application;
    public LoginVO loginVO;
    public MainMappingVO mainMappingVO;
    public StringBuilder msg;
    public CustomConsignmentComboboxUtil cutil;
    public CustomConsignmentMapping ccm;
    public ComboBox<Managership> senderCombo;

    public ResourceBundle lanuageResource;
    public ResourceBundle messageLanguage;
    public Map<String, MainMappingVO> voMappingMap;
    private JACOBMamutAPI jacob;
    private JACOBMamutStatusEnum status;
    public TextField orderTxt;
    @FXML
    public TextField consigneeCustomerNrTxt;
    @FXML
    public TextField consigneeNameTxt;
    @FXML
    private Button searchButton;

    /**
     * Mode flags are checked in a fixed order, and the first one equal to 1 wins, so only one
     * connector is started. setMappingStep2 runs here only when no connector mode is set. The
     * Visma, Squarespace and Business NXT checks call it themselves, and only after they pass.
     */
    private void setMappingStep1(boolean setApp, boolean validateSub) {
        if (mainMappingVO != null) {
            fillCombos(setApp);
            //fill mapping properties
            ccm.setMappingProperties(mainMappingVO, true);
            if (mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)) {
                // Mamut is connected through JACOB on a background task
                orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
                // Any previous JACOB session is exited before a new one is made, so re-running
                // setup never leaves two sessions open.
                if (jacob != null) {
                    jacob.exitJACOB();
                }
                jacob = new JACOBMamutAPI();
                // Clear the old status so nothing reads a result from the previous session before
                // the new task succeeds.
                status = null;
                MamutJacobTask service = new MamutJacobTask(jacob, mainMappingVO.getMappingJACOBMamutSettingsVO());
                service.setOnSucceeded(event -> _lambda$setMappingStep1$4(service, event));
                service.start();
            } else {
                // Leaving Mamut mode also closes a session left over from an earlier Mamut
                // mapping.
                if (jacob != null) {
                    jacob.exitJACOB();
                }
                if (mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1)) {
                    setTripeltexConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1)) {
                    setTwentyfourSevenConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
                    setPowerOfficeConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)) {
                    validateVismaNetConnectionV3(true);
                } else if (mainMappingVO.getMappingPropertiesVO().getSquarespaceMode().equals(1)) {
                    validateSquarespaceConnection(true);
                } else if (mainMappingVO.getMappingPropertiesVO().getVixMode().equals(1)) {
                    setVixConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getBigConMode().equals(1)) {
                    setBigCommerceConnection();
                } else if (mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)) {
                    validateBusinessNxtConnection(true);
                } else {
                    setMappingStep2();
                }
            }
        } else {
            // With more than one sender available, OK offers a different sender; with only one, OK
            // opens the mapping editor and Cancel goes back to the main menu.
            if (senderCombo.getItems().size() > 1) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageNoConfigurationChangeSender"));
                Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleCouldNotLoadMapping"), msg.toString(), application.getStage());
                alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
                Optional<ButtonType> result = alert.showAndWait();
                if (result.get() == ButtonType.OK) {
                    showSenderDialog();
                } else {
                    application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
                }
            } else {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageNoConfiguration"));
                Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleCouldNotLoadMapping"), msg.toString(), application.getStage());
                alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
                Optional<ButtonType> result = alert.showAndWait();
                if (result.get() == ButtonType.OK) {
                    application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
                } else {
                    application.hidepreloader = false;
                    application.goToMainMenu(loginVO, voMappingMap);
                }
            }
        }
        // Subscription validation runs after every branch, including when no mapping was loaded
        // and while a connection task may still be running.
        if (validateSub) {
            validateSubscription(validateSub);
        }
    }

    private void setTripeltexConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        TripletexConnectionTask service = new TripletexConnectionTask(mainMappingVO.getTripletexVO());
        service.setOnSucceeded(event -> _lambda$setTripeltexConnection$5(service, event));
        service.start();
    }

    private void setTwentyfourSevenConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        Twenty47ConnectionTask service = new Twenty47ConnectionTask(mainMappingVO.getTwenty47VO());
        service.setOnSucceeded(event -> _lambda$setTwentyfourSevenConnection$6(service, event));
        service.start();
    }

    private void setPowerOfficeConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        PowerofficeConnectionTask service = new PowerofficeConnectionTask(mainMappingVO.getPowerOfficeVO(), false);
        service.setOnSucceeded(event -> _lambda$setPowerOfficeConnection$7(service, event));
        service.start();
    }

    private void validateVismaNetConnectionV3(boolean startup) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3 vismaVO = mainMappingVO.getVismaNetvoV3();
        if (vismaVO == null) {
            showVismaConfigError("Missing Visma configuration");
            return;
        }
        // A null or blank tenant id stops here, before any connection attempt.
        if (vismaVO.getTenantId() == null || vismaVO.getTenantId().isBlank()) {
            showVismaConfigError("Missing Visma tenant id");
            return;
        }
        try {
            // Unlike the task-based connectors, this check runs directly in this method. On
            // failure the connecting prompt stays, and setMappingStep2 is skipped.
            validateSalesOrderConnection(vismaVO);
            orderTxt.setPromptText("");
            // The prompt is cleared and focus is set only when called from startup. A later
            // re-check leaves focus where it is.
            if (startup) {
                setMappingStep2();
            }
        } catch (Exception ex) {
            showVismaConfigError(ex.getMessage());
        }
    }

    private void validateSalesOrderConnection(MappingVismaNetVOV3 vismaVO) throws Exception {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        VismaNetConnectV3 vnc = new VismaNetConnectV3();
        vnc.validateSalesOrderAccess(vismaVO);
    }

    private void showVismaConfigError(String errorText) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(errorText);
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("VismaConnectionRefused"), msg.toString(), instance.application.getStage());
        ButtonType openConfigButton = new ButtonType("Open configuration");
        alert.getButtonTypes().setAll(openConfigButton);
        Optional<ButtonType> result = alert.showAndWait();
        // The only button is "Open configuration". The mapping editor opens only when it was
        // actually chosen; an empty result does nothing.
        if (result.isPresent() && result.get() == openConfigButton) {
            instance.application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
        }
    }

    private void validateSquarespaceConnection(boolean startup) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO squarespaceVO = mainMappingVO.getSquarespaceVO();
        if (squarespaceVO == null) {
            showSquarespaceConfigError("Missing Squarespace configuration");
            return;
        }
        // A blank access token is rejected before any network call. The error dialog then reports
        // "session is no longer valid" with the token times.
        if (org.apache.commons.lang3.StringUtils.isBlank(squarespaceVO.getAccessToken())) {
            showSquarespaceConfigError("Missing Squarespace access token");
            return;
        }
        try {
            // These reads must stay before validateSquarespaceAccess; taken afterwards, they would
            // always match and refreshed tokens would never be saved.
            String oldAccessToken = squarespaceVO.getAccessToken();
            String oldRefreshToken = squarespaceVO.getRefreshToken();
            String oldAccessExpiresAt = squarespaceVO.getAccessTokenExpiresAt();
            String oldRefreshExpiresAt = squarespaceVO.getRefreshTokenExpiresAt();
            validateSquarespaceAccess(squarespaceVO);
            // Snapshot the four token fields before validation and compare them after it, because
            // validation may replace them on the same object. The mapping is written back only
            // when at least one field differs, so an unchanged session causes no save.
            // StringUtils.equals treats two nulls as equal.
            boolean refreshed = !org.apache.commons.lang3.StringUtils.equals(oldAccessToken, squarespaceVO.getAccessToken())
                    || !org.apache.commons.lang3.StringUtils.equals(oldRefreshToken, squarespaceVO.getRefreshToken())
                    || !org.apache.commons.lang3.StringUtils.equals(oldAccessExpiresAt, squarespaceVO.getAccessTokenExpiresAt())
                    || !org.apache.commons.lang3.StringUtils.equals(oldRefreshExpiresAt, squarespaceVO.getRefreshTokenExpiresAt());
            if (refreshed) {
                // Both stamps are decimal epoch-second text. Each calls Instant.now() separately,
                // so they can differ by one second across a tick.
                squarespaceVO.setTokenRefreshedAt(String.valueOf(java.time.Instant.now().getEpochSecond()));
                squarespaceVO.setTokenSavedAt(String.valueOf(java.time.Instant.now().getEpochSecond()));
                mainMappingVO.setSquarespaceVO(squarespaceVO);
                no.cyrerix.cargonizeragent.mapping.xml.MappingXML mvu = new no.cyrerix.cargonizeragent.mapping.xml.MappingXML();
                mvu.saveMapping2XML(mainMappingVO, false, "", false);
            }
            orderTxt.setPromptText("");
            if (startup) {
                setMappingStep2();
            }
        } catch (Exception ex) {
            showSquarespaceConfigError(ex.getMessage());
        }
    }

    private void validateSquarespaceAccess(MappingSquarespaceVO squarespaceVO) throws Exception {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        SquarespaceConnect sc = new SquarespaceConnect();
        sc.validateSquarespaceAccess(squarespaceVO);
    }

    private void showSquarespaceConfigError(String errorText) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO squarespaceVO = mainMappingVO.getSquarespaceVO();
        String squarespaceMessage = extractSquarespaceMessage(errorText);
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append("Connection to Squarespace failed.");
        if (org.apache.commons.lang3.StringUtils.isNotBlank(squarespaceMessage)) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Squarespace session is no longer valid: ").append(squarespaceMessage).append(".");
        } else {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Squarespace session is no longer valid.");
        }
        if (squarespaceVO != null) {
            // The creation time is not stored, so it is derived as expiry minus an assumed
            // lifetime: 1800 s for the access token and 604800 s (7 days) for the refresh token.
            // An expiry of "5000" gives a creation time of 3200.
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Access token created: ").append(formatTokenCreatedAt(squarespaceVO.getAccessTokenExpiresAt(), 1800L));
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Access token expires: ").append(formatEpochSeconds(squarespaceVO.getAccessTokenExpiresAt()));
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Refresh token created: ").append(formatTokenCreatedAt(squarespaceVO.getRefreshTokenExpiresAt(), 604800L));
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Refresh token expires: ").append(formatEpochSeconds(squarespaceVO.getRefreshTokenExpiresAt()));
        }
        msg.append(AlertFormat.lineSeperator).append('\u2022').append("You must authenticate Squarespace again to continue using the integration.");
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Squarespace connection refused", msg.toString(), instance.application.getStage());
        ButtonType openConfigButton = new ButtonType("Open configuration");
        alert.getButtonTypes().setAll(openConfigButton);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == openConfigButton) {
            // Same navigation as the other "Open configuration" dialogs, but with a different flag
            // set to true.
            instance.application.goToMapping(loginVO, false, voMappingMap, false, false, false, false, true);
        }
    }

    private String extractSquarespaceMessage(String errorText) {
        if (org.apache.commons.lang3.StringUtils.isBlank(errorText)) {
            return "";
        }
        // Takes the first "message":"..." value in the error text. The capture stops at the first
        // quote, so a message containing an escaped quote is cut short. If nothing matches, the
        // whole error text is returned; blank input returns "".
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\"message\"\\s*:\\s*\"([^\"]+)\"");
        java.util.regex.Matcher matcher = pattern.matcher(errorText);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return errorText;
    }

    private String formatTokenCreatedAt(String expiresAt, long lifetimeSeconds) {
        if (org.apache.commons.lang3.StringUtils.isBlank(expiresAt)) {
            return "Unknown";
        }
        try {
            // Parsed as double so that fractional epoch text is accepted. Unparsable text, or a
            // value outside Instant's range, falls into the catch and shows "Unknown".
            double expires = Double.parseDouble(expiresAt);
            // The double is truncated toward zero before subtracting, so "5000.9" with a lifetime
            // of 1800 gives 3200.
            long created = (long) expires - lifetimeSeconds;
            return java.time.Instant.ofEpochSecond(created)
                    .atZone(java.time.ZoneId.systemDefault())
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ex) {
            return "Unknown";
        }
    }

    private String formatEpochSeconds(String epochSeconds) {
        if (org.apache.commons.lang3.StringUtils.isBlank(epochSeconds)) {
            return "Unknown";
        }
        try {
            double value = Double.parseDouble(epochSeconds);
            return java.time.Instant.ofEpochSecond((long) value)
                    .atZone(java.time.ZoneId.systemDefault())
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception ex) {
            return "Unknown";
        }
    }

    private void setVixConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        // Missing configuration shows an error and returns. The connecting prompt stays, and
        // setMappingStep2 never runs.
        if (mainMappingVO.getVixVO() == null) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Missing Wix configuration");
            Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused", msg.toString(), application.getStage());
            alert.showAndWait();
            return;
        }
        VixConnectionTask service = new VixConnectionTask(mainMappingVO.getVixVO());
        service.setOnSucceeded(event -> _lambda$setVixConnection$8(service, event));
        service.start();
    }

    private void setBigCommerceConnection() {
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        // Same guard as for the Vix connection: no task is started without configuration.
        if (mainMappingVO.getBigComVO() == null) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Missing BigCommerce configuration");
            Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
            alert.showAndWait();
            return;
        }
        BigCommerceConnectionTask service = new BigCommerceConnectionTask(mainMappingVO.getBigComVO());
        service.setOnSucceeded(event -> _lambda$setBigCommerceConnection$9(service, event));
        service.start();
    }

    private void validateBusinessNxtConnection(boolean startup) {
        no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO nxtVO = mainMappingVO.getBusinessNxtVO();
        if (nxtVO == null) {
            showBusinessNxtConfigError("Manglende Business NXT konfigurasjon");
            return;
        }
        if (org.apache.commons.lang3.StringUtils.isBlank(nxtVO.getAccessToken())) {
            showBusinessNxtConfigError("Manglende Business NXT access token");
            return;
        }
        try {
            String oldAccessToken = nxtVO.getAccessToken();
            String oldRefreshToken = nxtVO.getRefreshToken();
            java.time.LocalDateTime oldExpiresAt = nxtVO.getExpiresAt();
            no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect connect = new no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect();
            connect.ensureValidToken(nxtVO);
            // Same change check as for Squarespace. Expiry is a LocalDateTime here, so
            // Objects.equals gives a null-safe comparison instead of a string compare.
            boolean refreshed = !org.apache.commons.lang3.StringUtils.equals(oldAccessToken, nxtVO.getAccessToken())
                    || !org.apache.commons.lang3.StringUtils.equals(oldRefreshToken, nxtVO.getRefreshToken())
                    || !java.util.Objects.equals(oldExpiresAt, nxtVO.getExpiresAt());
            if (refreshed) {
                // Only the refresh time is stamped here, as epoch-second text. No saved-at value
                // is set, unlike the Squarespace branch.
                nxtVO.setTokenRefreshedAt(String.valueOf(java.time.Instant.now().getEpochSecond()));
                mainMappingVO.setBusinessNxtVO(nxtVO);
                no.cyrerix.cargonizeragent.mapping.xml.MappingXML mvu = new no.cyrerix.cargonizeragent.mapping.xml.MappingXML();
                mvu.saveMapping2XML(mainMappingVO, false, "", false);
            }
            orderTxt.setPromptText("");
            if (startup) {
                setMappingStep2();
            }
        } catch (Exception ex) {
            showBusinessNxtConfigError(ex.getMessage());
        }
    }

    private void showBusinessNxtConfigError(String message) {
        Alert alert = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Visma Business NXT connection refused", message, instance.application.getStage());
        ButtonType openConfigButton = new ButtonType("Open configuration");
        alert.getButtonTypes().setAll(openConfigButton);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.isPresent() && result.get() == openConfigButton) {
            instance.application.goToMapping(loginVO, false, voMappingMap, false, false, false, true, false);
        }
    }

    private void fillCombos(boolean listener) {
        cutil.fillComboxses(listener);
    }

    /**
     * Manual mode disables order lookup entirely. Focus goes to the customer number field only
     * when that radio is 1; every other value focuses the name field.
     */
    private void setMappingStep2() {
        if (mainMappingVO.getMappingPropertiesVO().getManualMode().equals(1)) {
            orderTxt.setDisable(true);
            searchButton.setDisable(true);
            if (mainMappingVO.getMappingPropertiesVO().getCursorCustNoRadio().equals(1)) {
                consigneeCustomerNrTxt.requestFocus();
            } else {
                if (mainMappingVO.getMappingPropertiesVO().getCursorCustNameRadio().equals(1)) {
                    consigneeNameTxt.requestFocus();
                } else {
                    consigneeNameTxt.requestFocus();
                }
            }
        } else {
            orderTxt.setDisable(false);
            searchButton.setDisable(false);
            // With update SQL configured, focus lands on the search button; without SQL settings,
            // or with an empty update list, it lands on the order field.
            if (mainMappingVO.getMappingSqlSettingsVO() != null) {
                if (mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList() == null || mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList().isEmpty()) {
                    orderTxt.requestFocus();
                } else {
                    searchButton.requestFocus();
                }
            } else {
                orderTxt.requestFocus();
            }
        }
    }

    @FXML
    private void enterSearch(KeyEvent event) {
        // Only Enter triggers a search; other keys are ignored.
        if (event.getCode() == KeyCode.ENTER) {
            searchOperation();
        }
    }

    @FXML
    private void searchAction(ActionEvent event) {
        searchOperation();
    }

    /**
     * Enter in the field and the search button both end here. A typed order number takes priority
     * over the database order list. The database list is used only when DB mode is 1 and the order
     * list SQL is non-empty. The connector order lists come next in a fixed order, then file order
     * lists.
     */
    public void searchOperation() {
        if (orderNumberStatus()) { //if not empty search order Number
            if (StringUtils.isNotBlank(orderTxt.getText())) {
                searchOrderNyNo();
            } //SQL order sql is set and db mode is active, search in database
            else if (mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1) && mainMappingVO.getMappingSqlSettingsVO().getOrderListSql() != null && !mainMappingVO.getMappingSqlSettingsVO().getOrderListSql().isEmpty()) {
                searchOrderListDB();
            } //Show error dialog, both order source order number and order sql is missing    
            else {
                CouldNotSearchMSg();
            }
        } //Squarespace is seleceted
        else if (mainMappingVO.getMappingPropertiesVO().getSquarespaceMode().equals(1)) {
            searchOrderListSquarespace();
        } //Vix is seleceted
        else if (mainMappingVO.getMappingPropertiesVO().getVixMode().equals(1)) {
            searchOrderListVix();
        } //BigCommerce is seleceted
        else if (mainMappingVO.getMappingPropertiesVO().getBigConMode().equals(1)) {
            searchOrderListBigCommerce();
        } else if (mainMappingVO.getMappingPropertiesVO().getOrderList().equals(1)) {
            searchOrderListFiles();
        } else {
            missingOrderSource();
        }
    }

}
