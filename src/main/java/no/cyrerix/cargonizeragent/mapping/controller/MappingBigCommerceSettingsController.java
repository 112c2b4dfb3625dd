/*
 * Collects a store hash, an access token, an order limit and a fulfil flag, checks them with a
 * background connection task, and only then unlocks a sample order search run by a second task.
 * Three places copy the fields into the shared settingsVO: testConnection, getValues and
 * getMappingBigCommerceVO, and each also fixes order status 11, page 1 and a limit that falls back
 * to 20. connectionValidated holds the outcome of the last test; reopening the dialog, starting a
 * test and clearing all reset it and relock the search controls, so searchOrder works only after a
 * test in the current opening.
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
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.BigCommerceConnectionDataTask;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceConnectionTask;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBigCommerceVO;

import org.apache.commons.lang3.StringUtils;

public class MappingBigCommerceSettingsController implements Initializable {

    private Stage dialogStage;
    public MappingBigCommerceVO settingsVO;
    private ResourceBundle languageResources;
    /**
     * List from the last successful search; it is null before any search and reset to null at the
     * start of each one.
     */
    private List<String> result;
    private StringBuilder msg;
    /**
     * Set only by a test that returned true; searchOrder refuses to run while it is false.
     */
    private boolean connectionValidated;
    @FXML
    public AnchorPane bigCPane;
    @FXML
    private Label connectionLabel;
    @FXML
    private ImageView connectionImage;
    @FXML
    private ComboBox<Integer> ordersLimitComboBox;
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
    @FXML
    private TextField storeHasTxt;
    @FXML
    private TextField accessTokenTxt;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
        // Offered limits; 20 is the default here and the fallback wherever the value is read as
        // null.
        ordersLimitComboBox.setItems(FXCollections.observableArrayList(20, 30, 40, 50, 100));
        ordersLimitComboBox.setValue(20);
        disableUntilValidated();
        connectionImage.setVisible(false);
        connectionLabel.setVisible(false);
    }

    /**
     * Text fields are not cleared here, so without hasValue they keep what they held when the
     * dialog last closed; hasValue with a null VO is skipped rather than failing.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        resultListView.getItems().clear();
        connectionValidated = false;
        connectionImage.setVisible(false);
        connectionLabel.setVisible(false);
        disableUntilValidated();
        if (hasValue && settingsVO != null) {
            setValues();
        }
    }

    private void setValues() {
        storeHasTxt.setText(settingsVO.getStoreHash());
        accessTokenTxt.setText(settingsVO.getAccessToken());
        // A stored null limit shows as 20.
        ordersLimitComboBox.setValue(settingsVO.getOrdersLimit() == null ? 20 : settingsVO.getOrdersLimit());
        updateUrlCbox.setSelected(settingsVO.isFulfillOrder());
    }

    /**
     * These four controls are always locked and unlocked together, by this method and
     * enableAfterValidated.
     */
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

    /**
     * Invalidates any earlier test before checking the inputs, so a blank or refused test leaves
     * search locked; stored values are trimmed, e.g. " abc " is stored as "abc".
     */
    @FXML
    private void testConnection(ActionEvent event) {
        msg = new StringBuilder();
        connectionValidated = false;
        disableUntilValidated();
        resultListView.getItems().clear();
        if (StringUtils.isBlank(storeHasTxt.getText())) {
            msg.append("\n- BigCommerce Store Hash mangler");
        }
        if (StringUtils.isBlank(accessTokenTxt.getText())) {
            msg.append("\n- BigCommerce Access Token mangler");
        }
        if (msg.length() > 0) {
            Alert a = new Alert(Alert.AlertType.ERROR);
            a.setHeaderText("Følgende må rettes");
            a.setContentText(msg.toString());
            a.showAndWait();
            return;
        }
        if (settingsVO == null) {
            settingsVO = new MappingBigCommerceVO();
        }
        settingsVO.setStoreHash(storeHasTxt.getText().trim());
        settingsVO.setAccessToken(accessTokenTxt.getText().trim());
        // A combo value of 50 is stored as 50; a null value is stored as 20.
        settingsVO.setOrdersLimit(ordersLimitComboBox.getValue() == null ? 20 : ordersLimitComboBox.getValue());
        settingsVO.setOrderStatusId(11);
        settingsVO.setPage(1);
        settingsVO.setFulfillOrder(updateUrlCbox.isSelected());
        connectionImage.setVisible(true);
        connectionLabel.setVisible(true);
        BigCommerceConnectionTask service = new BigCommerceConnectionTask(settingsVO);
        // A non-blank error message wins and ends the handler; Boolean.TRUE.equals treats a null
        // result as a refusal without unboxing it.
        service.setOnSucceeded(workerEvent -> {
            connectionImage.setVisible(false);
            connectionLabel.setVisible(false);
            if (StringUtils.isNotBlank(service.getErrorMsg())) {
                Alert a = new Alert(Alert.AlertType.ERROR);
                a.setHeaderText("BigCommerce connection refused");
                a.setContentText(service.getErrorMsg());
                a.showAndWait();
                return;
            }
            Boolean connection = (Boolean) workerEvent.getSource().getValue();
            if (Boolean.TRUE.equals(connection)) {
                connectionValidated = true;
                enableAfterValidated();
            } else {
                Alert a = new Alert(Alert.AlertType.ERROR);
                a.setHeaderText("BigCommerce connection refused");
                a.setContentText("Klarte ikke å koble til BigCommerce.");
                a.showAndWait();
            }
        });
        service.start();
    }

    /**
     * Shows a help text with an example of where the store hash appears in the store's domain.
     */
    @FXML
    private void infoMC(MouseEvent event) {
        Alert a = new Alert(Alert.AlertType.INFORMATION);
        a.setHeaderText("BigCommerce Store Hash");
        a.setContentText(
                "Store Hash finner du i BigCommerce-domenet.\n\n"
                +"Eksempel:\n"
                +"https://store-abcd1234ef.mybigcommerce.com/...\n\n"
                +"Da er Store Hash: abcd1234ef"
        );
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

    /**
     * Searches with the VO as the last test left it, since nothing here reads the fields; a null
     * list gives an empty view without an alert.
     */
    @FXML
    private void searchOrder(ActionEvent event) {
        if (!connectionValidated) {
            Alert a = new Alert(Alert.AlertType.ERROR);
            a.setHeaderText("BigCommerce");
            a.setContentText("Du må teste tilkoblingen før du kan søke.");
            a.showAndWait();
            return;
        }
        resultListView.getItems().clear();
        result = null;
        BigCommerceConnectionDataTask service = new BigCommerceConnectionDataTask(settingsVO);
        service.setOnSucceeded(workerEvent -> {
            if (StringUtils.isNotBlank(service.getErrorMsg())) {
                Alert a = new Alert(Alert.AlertType.ERROR);
                a.setHeaderText("BigCommerce");
                a.setContentText(service.getErrorMsg());
                a.showAndWait();
                return;
            }
            ObservableList<String> itemList = FXCollections.observableArrayList();
            if (service.getResultList() != null) {
                result = service.getResultList();
                itemList.addAll(result);
            }
            resultListView.setItems(itemList);
        });
        service.start();
    }

    /**
     * Same pattern as testConnection, but a blank field only adds a bullet and leaves that VO
     * value unchanged, while the limit, status, page and fulfil flag are always overwritten; with
     * okAction false nothing is shown.
     */
    private void getValues(boolean okAction) {
        msg = new StringBuilder();
        if (settingsVO == null) {
            settingsVO = new MappingBigCommerceVO();
        }
        if (StringUtils.isBlank(storeHasTxt.getText())) {
            msg.append("\n- BigCommerce Store Hash mangler");
        } else {
            settingsVO.setStoreHash(storeHasTxt.getText().trim());
        }
        if (StringUtils.isBlank(accessTokenTxt.getText())) {
            msg.append("\n- BigCommerce Access Token mangler");
        } else {
            settingsVO.setAccessToken(accessTokenTxt.getText().trim());
        }
        settingsVO.setOrdersLimit(ordersLimitComboBox.getValue() == null ? 20 : ordersLimitComboBox.getValue());
        settingsVO.setOrderStatusId(11);
        settingsVO.setPage(1);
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
     * Resets the fields to their defaults and locks search; getMappingBigCommerceVO then returns
     * null until a new VO is created.
     */
    public void clearBigCommerceValues() {
        settingsVO = null;
        connectionValidated = false;
        storeHasTxt.clear();
        accessTokenTxt.clear();
        ordersLimitComboBox.setValue(20);
        updateUrlCbox.setSelected(false);
        resultListView.getItems().clear();
        disableUntilValidated();
    }

    public void setMappingBigCommerceVO(MappingBigCommerceVO settingsVO) {
        this.settingsVO = settingsVO;
    }

    /**
     * On save, a non-null VO is refreshed from the fields without blank checks, so whitespace-only
     * input is stored as an empty string; with no VO it returns null and reports nothing.
     */
    public MappingBigCommerceVO getMappingBigCommerceVO(boolean saveAction) {
        if (settingsVO != null && saveAction) {
            settingsVO.setStoreHash(storeHasTxt.getText().trim());
            settingsVO.setAccessToken(accessTokenTxt.getText().trim());
            settingsVO.setOrdersLimit(ordersLimitComboBox.getValue() == null ? 20 : ordersLimitComboBox.getValue());
            settingsVO.setOrderStatusId(11);
            settingsVO.setPage(1);
            settingsVO.setFulfillOrder(updateUrlCbox.isSelected());
        }
        return settingsVO;
    }

}
