/*
 * Collects a username and password for a remote service, checks them with a background connection
 * task, then unlocks a lookup that lists the results for a typed number through a second task.
 * settingsVO is the shared state: testConnection writes the credentials into it, getValues copies
 * the fields and the radio choice into it, and the owning controller reads it through
 * getMapping247OfficeSettingsVO. The session token kept from a successful test is passed to every
 * later search, and the search pane stays disabled until such a test. openDialog must run before
 * any handler, because alerts and closing use the stage it stores.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.Twenty47ConnectionDataTask;
import no.cyrerix.cargonizeragent.client.tasks.Twenty47ConnectionTask;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.Mapping247OfficeSettingsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class Mapping247OfficeSettingnsController implements Initializable{
    
    /**
     * Stage set by openDialog; it is the alert owner and the window that okAction and cancelAction
     * close.
     */
    private Stage dialogStage;
    private ResourceBundle languageResources;
    /**
     * Null until a test, a save or setMapping247OfficeSettingsVO creates or sets it;
     * clear247OfficeValues sets it back to null.
     */
    public Mapping247OfficeSettingsVO settingsVO;
    /**
     * Scratch builder that each validation or task handler replaces before it appends bullet
     * lines.
     */
    private StringBuilder msg;
    @FXML
    private AnchorPane twenty47Pane;
    @FXML
    private TextField userNameTxt;
    @FXML
    private TextField searchParamTxt;
    @FXML
    private Label connectionLabel;
    @FXML
    private ImageView connectionImage;
    @FXML
    private PasswordField passwordTxt;
    @FXML
    private TitledPane searchPane;
    @FXML
    private RadioButton orderNoRadio;
    @FXML
    private RadioButton invoiceRadio;
    @FXML
    private RadioButton customerRadio;
    @FXML
    private ToggleGroup radioGroupSerach;
    @FXML
    private Button searchOrderButton;

    @FXML
    private TitledPane structurePane;
    @FXML
    private ListView<String> resultListView;
    /**
     * Token from the last successful connection test, sent with each search; it stays from earlier
     * tests until a new success overwrites it.
     */
    private String twentyfourSevenSessionID;
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
    }  
    
    /**
     * Puts every control back in its locked starting state on each opening, so nothing typed
     * earlier stays; with hasValue true the stored VO is then loaded, which needs settingsVO set
     * beforehand because setValues reads it without a null check.
     */
    public void openDialog(Stage dialogStage, boolean hasValue){
        this.dialogStage = dialogStage;
        // Selecting a null toggle clears all three radios of the group at once.
        radioGroupSerach.selectToggle(null);
        searchOrderButton.setDisable(true);
        searchParamTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        searchPane.setDisable(true);
        structurePane.setDisable(true);
        connectionImage.setVisible(false);
        connectionLabel.setVisible(false);
        resultListView.getItems().clear();
        userNameTxt.clear();
        passwordTxt.clear();
        searchParamTxt.clear();
        if (hasValue)
            setValues();
    }

    /**
     * Because the radios share one toggle group, selecting one clears the others, so the last true
     * flag among the three decides the choice; the search button is enabled here while the search
     * pane stays disabled until a test succeeds.
     */
    private void setValues() {
        userNameTxt.setText(settingsVO.getUserName());
        passwordTxt.setText(settingsVO.getPassword());
        orderNoRadio.setSelected(settingsVO.isByOrderNo());
        invoiceRadio.setSelected(settingsVO.isByIvoiceNo());
        customerRadio.setSelected(settingsVO.isByCustomerNo());
        searchOrderButton.setDisable(false);
    }

    @FXML
    private void testConnection(ActionEvent event) {
        // Relocks search first, so a failed or still running test never leaves an earlier unlock
        // in place.
        searchPane.setDisable(true);
        structurePane.setDisable(true);
        msg = new StringBuilder();
        // Each blank credential adds one bullet line, and both blank give two bullets in a single
        // alert; only with no bullets is the VO written and the task started.
        if (StringUtils.isBlank(userNameTxt.getText()))
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleUsernameMissing"));
        if (StringUtils.isBlank(passwordTxt.getText()))
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitlePasswordMissing"));
        if (msg.length() > 0) {
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            if (settingsVO == null)
                settingsVO = new Mapping247OfficeSettingsVO();
            settingsVO.setUserName(userNameTxt.getText());
            settingsVO.setPassword(passwordTxt.getText());
            // Busy indicator; each outcome of the task handler hides it again.
            connectionImage.setVisible(true);
            connectionLabel.setVisible(true);
            Twenty47ConnectionTask service = new Twenty47ConnectionTask(settingsVO);
            // Runs on the JavaFX thread when the task ends; a null value only hides the indicator,
            // a non-blank error message wins over the boolean, and true unlocks search and keeps
            // the session token.
            service.setOnSucceeded(workerEvent -> {
                connectionImage.setVisible(false);
                connectionLabel.setVisible(false);
                if (workerEvent.getSource().getValue() != null) {
                    if (StringUtils.isNotBlank(service.getErrorMsg())) {
                        msg = new StringBuilder();
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
                        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("Twenty47ConnectionRefused"), msg.toString(), dialogStage);
                        a.showAndWait();
                    } else {
                        boolean conneciton = (boolean) workerEvent.getSource().getValue();
                        if (conneciton) {
                            searchPane.setDisable(false);
                            structurePane.setDisable(false);
                            twentyfourSevenSessionID = service.getSessionToken();
                        } else {
                            msg = new StringBuilder();
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
                            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("Twenty47ConnectionRefused"), msg.toString(), dialogStage);
                            a.showAndWait();
                        }
                    }
                }
            });
            service.start();
        }
    }

    /**
     * Drops the VO, so a later getMapping247OfficeSettingsVO(true) reports the configuration as
     * missing.
     */
    public void clear247OfficeValues(){
        settingsVO = null;
        userNameTxt.clear();
        passwordTxt.clear();
        searchPane.setDisable(true);
        structurePane.setDisable(true);
        radioGroupSerach.selectToggle(null);
        searchParamTxt.clear();
        resultListView.getItems().clear();
    }
    
    public void setMapping247OfficeSettingsVO(Mapping247OfficeSettingsVO settingsVO){
        this.settingsVO = settingsVO;
    }
    
    /**
     * Returns the VO, which may be null; on save with no VO it appends a bullet to the owning
     * controller's shared message builder instead of showing an alert, so the caller can report
     * problems from several dialogs together.
     */
    public Mapping247OfficeSettingsVO getMapping247OfficeSettingsVO(boolean saveAction){
        if (settingsVO == null && saveAction)
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("twenty47OfficConfigMissing"));
        return settingsVO;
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
     * Enter in the search field acts like the button; passing null is harmless because search
     * never reads its event.
     */
    @FXML
    private void enterSearch(KeyEvent event) {
        if (event.getCode().equals(KeyCode.ENTER))
            search(null);
    }

    @FXML
    private void search(ActionEvent event) {
        // Resets the border and the old results before each attempt, so a red border from a blank
        // search goes away on the next try.
        searchParamTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        resultListView.getItems().clear();
        msg = new StringBuilder();
        if (StringUtils.isNotBlank(searchParamTxt.getText())) {
            searchOrderInvocieContact();
        } else {
            msg.append(AlertFormat.lineSeperator).append('\u2022');
            msg.append(languageResources.getString("Twenty47TitleOrderInvoieCustomer")).append(": ").append(languageResources.getString("TitleMissingParameter"));
            searchParamTxt.setStyle(MappingUtil.getRedBorderStyle());
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        }
    }

    /**
     * getValues(false) refreshes the VO from the fields without showing alerts, so the task gets
     * the current credentials and radio choice together with the typed text and the stored token.
     */
    private void searchOrderInvocieContact() {
        getValues(false);
        Twenty47ConnectionDataTask service = new Twenty47ConnectionDataTask(settingsVO, searchParamTxt.getText(), twentyfourSevenSessionID);
        // Only a non-empty result list fills the view; an error message, a null or empty list and
        // a null task value each show the same no-result bullet with the search text, and the
        // error case adds the error text as a second bullet.
        service.setOnSucceeded(workerEvent -> {
            connectionImage.setVisible(false);
            connectionLabel.setVisible(false);
            if (workerEvent.getSource().getValue() != null) {
                if (StringUtils.isNotBlank(service.getErrorMsg())) {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(" ").append(searchParamTxt.getText());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(service.getErrorMsg());
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("Twenty47ButtonTest"), msg.toString(), dialogStage);
                    a.showAndWait();
                } else if (service.getResultList() != null && !service.getResultList().isEmpty()) {
                    ObservableList<String> itemList = FXCollections.observableArrayList();
                    itemList.addAll(service.getResultList());
                    resultListView.setItems(itemList);
                } else {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(" ").append(searchParamTxt.getText());
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("Twenty47ButtonTest"), msg.toString(), dialogStage);
                    a.showAndWait();
                }
            } else {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(" ").append(searchParamTxt.getText());
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("Twenty47ButtonTest"), msg.toString(), dialogStage);
                a.showAndWait();
            }
        });
        service.start();
    }
    
    /**
     * Writes each valid input into the VO and records a bullet for each invalid one; a blank field
     * or no selected radio leaves that part of the VO as it was, so it can mix new and old values.
     * With okAction false the bullets are dropped; with true they are shown, or the dialog closes
     * when there are none.
     */
    private void getValues(boolean okAction){
        msg = new StringBuilder();
        if (settingsVO == null)
            settingsVO = new Mapping247OfficeSettingsVO();
        if (StringUtils.isBlank(userNameTxt.getText()))
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleUsernameMissing"));
        else
            settingsVO.setUserName(userNameTxt.getText());
        if (StringUtils.isBlank(passwordTxt.getText()))
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitlePasswordMissing"));
        else
            settingsVO.setPassword(passwordTxt.getText());
        if (radioGroupSerach.getSelectedToggle() == null){
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("Twenty47TitleOrderInvoieCustomer")).append(": ").append(languageResources.getString("TitleMissingParameter"));

        } else {
            settingsVO.setByOrderNo(orderNoRadio.isSelected());
            settingsVO.setByIvoiceNo(invoiceRadio.isSelected());
            settingsVO.setByCustomerNo(customerRadio.isSelected());
        }
        if (okAction){
            if (msg.length() > 0) {
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
                a.showAndWait();
            } else
                dialogStage.close();
        }
    }

    /**
     * Each radio handler only enables the search button; only openDialog disables it again.
     */
    @FXML
    private void orderNoRadioAction(ActionEvent event) {
        if (orderNoRadio.isSelected())
            searchOrderButton.setDisable(false);
    }

    @FXML
    private void invoiceRadioAction(ActionEvent event) {
        if (invoiceRadio.isSelected())
            searchOrderButton.setDisable(false);
    }

    @FXML
    private void customerRadioAction(ActionEvent event) {
        if (customerRadio.isSelected())
            searchOrderButton.setDisable(false);
    }
    
}
