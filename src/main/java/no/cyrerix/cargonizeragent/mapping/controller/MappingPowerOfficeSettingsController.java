/*
 * Runs a JavaFX dialog that edits one set of mapping settings: a client ID plus a choice among
 * three radio options (order/invoice number, customer number, supplier number). openDialog resets
 * the form to an untested state. testConnection then runs PowerofficeConnectionTask in the
 * background, and only when that succeeds does it unlock the search and structure panes and keep
 * the task's API client. searchOrder feeds that client, the typed number and the current settings
 * into PowerofficeConnectionDataTask and lists what comes back. okAction validates the form and
 * closes the dialog. The owning MappingController reads the result through
 * getMappingPowerOfficeSettingsVO.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.PowerofficeConnectionDataTask;
import no.cyrerix.cargonizeragent.client.tasks.PowerofficeConnectionTask;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPowerOfficeVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

    /**
     * Controller class for settings PowerOffic integration
     */
public class MappingPowerOfficeSettingsController implements Initializable {

    /**
     * Stored by openDialog and used both as the owner of every alert and as the window closed by
     * okAction and cancelAction.
     */
    private Stage dialogStage;
    /**
     * Holds the settings being edited; it may be null until a connection test, okAction or search
     * creates it, and clearPowerOfficeValues sets it back to null.
     */
    public MappingPowerOfficeVO settingsVO;
    private ResourceBundle languageResources;
    /**
     * Last list returned by a search; searchOrder resets it to null before each new search.
     */
    private List<String> result;
    /**
     * Shared builder for alert text; each validation or result handler replaces it with a fresh
     * builder before appending, so messages never carry over between actions.
     */
    private StringBuilder msg;
    /**
     * Set only by a successful connection test and then handed to every search task, so searches
     * reuse the connection that was tested.
     */
    private PowerOfficeApiClient apiClient;
    /**
     * Full response text of the last failed connection, kept so the copy button can put it on the
     * clipboard.
     */
    private String responseBody;

    @FXML
    private Label connectionLabel;
    @FXML
    private ImageView connectionImage;
    @FXML
    private TextField orderInvoiceTxt, clientIDTxt;
    @FXML
    private TitledPane searchPane, structurePane;
    @FXML
    private RadioButton invoiceRadio, customerRadio, supplierRadio;
    @FXML
    private ToggleGroup radioGroupSerach;
    @FXML
    private Button searchOrderButton;
    @FXML
    private ListView<String> resultListView;
    @FXML
    private AnchorPane powerOfficePane;
    @FXML
    private RadioButton orderNoRadio;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Every alert title and message in this controller is looked up in this bundle, so the
        // other handlers depend on initialize having run first.
        this.languageResources = rb;    // Fill the language resources
    }

    /**
     * Must run before the dialog is shown: clearing the toggle, disabling both panes and the
     * search button forces a new connection test each time the dialog opens. When hasValue is
     * true, settingsVO must already be set through setMappingPowerOfficeSettingsVO, because
     * setValues reads it directly.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        this.radioGroupSerach.selectToggle(null);
        this.searchOrderButton.setDisable(true);
        this.orderInvoiceTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        this.searchPane.setDisable(true);
        this.structurePane.setDisable(true);
        this.connectionImage.setVisible(false);
        this.connectionLabel.setVisible(false);
        this.resultListView.getItems().clear();
        if (hasValue) setValues();
    }

    /**
     * Copies the stored client ID and the three flags into the form; it does not touch apiClient,
     * so searching still waits for a connection test.
     */
    private void setValues() {
        this.clientIDTxt.setText(this.settingsVO.getClientID());
        this.invoiceRadio.setSelected(this.settingsVO.isByOrderNo());
        this.customerRadio.setSelected(this.settingsVO.isByCustomerNo());
        this.supplierRadio.setSelected(this.settingsVO.isBySupplierNo());
    }

    @FXML
    private void testConnection(ActionEvent event) {
        // Locks the panes first, so a retest that fails leaves searching unavailable until a test
        // succeeds.
        this.searchPane.setDisable(true);
        this.structurePane.setDisable(true);
        this.msg = new StringBuilder();
        if (StringUtils.isBlank(this.clientIDTxt.getText()))
            this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TripletexClientID")).append(": ").append(languageResources.getString("TitleMissingParameter"));
        if (msg.length() > 0) { // There are data missing
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            // The VO is created here if needed so the task receives the typed client ID even when
            // the dialog opened empty.
            if (this.settingsVO == null) this.settingsVO = new MappingPowerOfficeVO();
            this.settingsVO.setClientID(this.clientIDTxt.getText());
            this.connectionImage.setVisible(true);
            this.connectionLabel.setVisible(true);
            PowerofficeConnectionTask service = new PowerofficeConnectionTask(this.settingsVO, false);
            // Runs on the FX thread when the task finishes: a non-blank error message always wins
            // and shows the two-step error dialog, a true value unlocks the panes, and false with
            // no error message shows a single alert.
            service.setOnSucceeded(stateEvent -> {
                this.connectionImage.setVisible(false);
                this.connectionLabel.setVisible(false);
                if (stateEvent.getSource().getValue() != null) {
                    // The error branch is checked before the value is cast, so a connection result
                    // that also reports an error is treated as a failure.
                    if (StringUtils.isNotBlank(service.getErrorMsg())) {
                        this.responseBody = service.getCompleteResponsbody();
                        StringBuilder sbRespons = new StringBuilder();
                        sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Error connection to PowerOffice: ").append(AlertFormat.lineSeperator).append(this.responseBody);
                        sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Copy and send error message to support@poweroffice.no");
                        this.msg = new StringBuilder();
                        this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
                        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("PowerOfficeConnectionRefused"), msg.toString(), dialogStage);
                        // Replaces the default buttons, so the user chooses between OK and a
                        // second alert that shows the raw response body.
                        ButtonType responsBody = new ButtonType("Complete error");
                        a.getButtonTypes().setAll(responsBody, ButtonType.OK);
                        Optional<ButtonType> result = a.showAndWait();
                        if (result.get() == ButtonType.OK) {
                            a.hide();
                        } else {
                            Alert a2 = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("PowerOfficeConnectionRefused"), sbRespons.toString(), dialogStage);
                            // From the second alert, the copy button puts the raw response on the
                            // clipboard instead of closing.
                            ButtonType copyButton = new ButtonType("Copy error message");
                            a2.getButtonTypes().setAll(copyButton, ButtonType.OK);
                            Optional<ButtonType> result2 = a2.showAndWait();
                            if (result2.get() == ButtonType.OK) {
                                a.hide();
                            } else {
                                copyErrorToClipboeard(this.responseBody);
                            }
                        }
                    } else {
                        // When no error text is present, the task's value is read as a boolean
                        // that says whether the connection worked.
                        boolean conneciton = (boolean) stateEvent.getSource().getValue();
                        if (conneciton) {
                            this.apiClient = service.getApiClient();
                            this.searchPane.setDisable(false);
                            this.structurePane.setDisable(false);
                            this.searchOrderButton.setDisable(false);
                        } else {
                            this.msg = new StringBuilder();
                            this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
                            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("PowerOfficeConnectionRefused"), msg.toString(), dialogStage);
                            a.showAndWait();
                        }
                    }
                } else {
                    // When the value is null, the same two-step error dialog is shown, but only if
                    // an error message exists; otherwise nothing is shown and the panes stay
                    // disabled.
                    if (StringUtils.isNotBlank(service.getErrorMsg())) {
                        this.responseBody = service.getCompleteResponsbody();
                        StringBuilder sbRespons = new StringBuilder();
                        sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Error connection to PowerOffice: ").append(AlertFormat.lineSeperator).append(this.responseBody);
                        sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Copy and send error message to support@poweroffice.no");
                        this.msg = new StringBuilder();
                        this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
                        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("PowerOfficeConnectionRefused"), msg.toString(), dialogStage);
                        ButtonType responsBody = new ButtonType("Complete error");
                        a.getButtonTypes().setAll(responsBody, ButtonType.OK);
                        Optional<ButtonType> result = a.showAndWait();
                        if (result.get() == ButtonType.OK) {
                            a.hide();
                        } else {
                            Alert a2 = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("PowerOfficeConnectionRefused"), sbRespons.toString(), dialogStage);
                            ButtonType copyButton = new ButtonType("Copy error message");
                            a2.getButtonTypes().setAll(copyButton, ButtonType.OK);
                            Optional<ButtonType> result2 = a2.showAndWait();
                            if (result2.get() == ButtonType.OK) {
                                a.hide();
                            } else {
                                copyErrorToClipboeard(this.responseBody);
                            }
                        }
                    }
                }
            });
            service.start();
        }
    }

    /**
     * Puts the text on the AWT system clipboard with no owner, so nothing is notified when other
     * content later replaces it.
     */
    private void copyErrorToClipboeard(String error) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        StringSelection strSel = new StringSelection(error);
        clipboard.setContents(strSel, null);
    }

    /**
     * Enter in the field triggers the same path as the test button; the handler never reads the
     * event, so null is passed.
     */
    @FXML
    private void enterTest(KeyEvent event) {
        if (event.getCode().equals(KeyCode.ENTER)) {
            testConnection(null);
        }
    }

    /**
     * Enter in the search field runs searchOrder with a null event, which that handler also never
     * reads.
     */
    @FXML
    private void enterSearch(KeyEvent event) {
        if (event.getCode().equals(KeyCode.ENTER)) {
            searchOrder(null);
        }
    }

    /**
     * Closes the dialog only when getValues finds nothing missing; otherwise the dialog stays open
     * behind an error alert.
     */
    @FXML
    private void okAction(ActionEvent event) {
        getValues(true);
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        // Closes without validating, but settingsVO may already hold a client ID or flags written
        // by a connection test or a search.
        this.dialogStage.close();
    }

    /**
     * Resets the orange border, the list and the previous result before each search; a blank
     * number turns the border red and shows an alert instead of starting a task.
     */
    @FXML
    private void searchOrder(ActionEvent event) {
        this.orderInvoiceTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        this.resultListView.getItems().clear();
        this.result = null;
        this.msg = new StringBuilder();
        if (StringUtils.isNotBlank(this.orderInvoiceTxt.getText())) {
            searchPowerOffice();
        } else {
            this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TripletexEnterOrderInvoie")).append(": ").append(languageResources.getString("TitleMissingParameter"));
            this.orderInvoiceTxt.setStyle(MappingUtil.getRedBorderStyle());
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        }
    }

    /**
     * Each check writes its value into settingsVO as soon as that check passes, so a partly valid
     * form still updates the VO. For example, a blank client ID with customer selected sets
     * byCustomerNo true and adds one line to msg. With okAction false, the collected errors are
     * never shown.
     */
    private void getValues(boolean okAction) {
        this.msg = new StringBuilder();
        if (this.settingsVO == null) this.settingsVO = new MappingPowerOfficeVO();
        if (StringUtils.isBlank(this.clientIDTxt.getText()))
            this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TripletexClientID")).append(": ").append(languageResources.getString("TitleMissingParameter"));
        else this.settingsVO.setClientID(this.clientIDTxt.getText());
        // The three flags are written only when at least one option is selected, so an empty
        // selection leaves the previous flags in the VO.
        if (!this.supplierRadio.isSelected() && !this.invoiceRadio.isSelected() && !this.customerRadio.isSelected())
            this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("Twenty47TitleOrderInvoieCustomer")).append(": ").append(languageResources.getString("TitleMissingParameter"));
        else {
            this.settingsVO.setByOrderNo(this.invoiceRadio.isSelected());
            this.settingsVO.setByCustomerNo(this.customerRadio.isSelected());
            this.settingsVO.setBySupplierNo(this.supplierRadio.isSelected());
        }
        if (okAction) {
            if (this.msg.length() > 0) { // There are data missing
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), this.msg.toString(), dialogStage);
                a.showAndWait();
            } else {
                this.dialogStage.close();
            }
        }
    }

    private void searchPowerOffice() {
        // Pushes the current client ID and radio choice into settingsVO first, so the data task
        // reads what is on screen and not what was last saved.
        getValues(false);
        PowerofficeConnectionDataTask service = new PowerofficeConnectionDataTask(this.settingsVO, this.orderInvoiceTxt.getText(), this.apiClient);
        service.setOnSucceeded(stateEvent -> {
            this.connectionImage.setVisible(false);
            this.connectionLabel.setVisible(false);
            // A non-null value with an error message reports no result plus that message. A clean
            // value fills the list and keeps the same list in result. A null value reports only
            // that nothing was found.
            if (stateEvent.getSource().getValue() != null) {
                if (StringUtils.isNotBlank(service.getErrorMsg())) {
                    this.msg = new StringBuilder();
                    this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(" ").append(this.orderInvoiceTxt.getText());
                    this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(service.getErrorMsg());
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TripletexButtonTest"), msg.toString(), dialogStage);
                    a.showAndWait();
                } else {
                    ObservableList<String> itemList = FXCollections.observableArrayList();
                    // The assignment inside the call stores the task's list in result and also
                    // supplies it to the observable list shown in the view.
                    itemList.addAll(this.result = service.getResultList());
                    this.resultListView.setItems(itemList);
                }
            } else {
                this.msg = new StringBuilder();
                this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(" ").append(this.orderInvoiceTxt.getText());
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TripletexButtonTest"), msg.toString(), dialogStage);
                a.showAndWait();
            }
        });
        service.start();
    }

    /**
     * Drops the VO and empties the form; apiClient is kept, but both panes are disabled, so
     * searching still waits for a new connection test.
     */
    public void clearPowerOfficeValues() {
        this.settingsVO = null;
        this.clientIDTxt.clear();
        this.searchPane.setDisable(true);
        this.structurePane.setDisable(true);
        this.radioGroupSerach.selectToggle(null);
        this.orderInvoiceTxt.clear();
        this.resultListView.getItems().clear();
    }

    /**
     * Used before openDialog(stage, true) so that setValues has a VO to read from.
     */
    public void setMappingPowerOfficeSettingsVO(MappingPowerOfficeVO vo) {
        this.settingsVO = vo;
    }

    /**
     * Returns null when nothing was configured; on a save it also appends a missing-configuration
     * line to MappingController's shared message builder, which that controller then shows with
     * its other validation results.
     */
    public MappingPowerOfficeVO getMappingPowerOfficeSettingsVO(boolean saveAction) {
        if (this.settingsVO == null && saveAction) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("PowerOfficeOfficConfigMissing"));
        }
        return this.settingsVO;
    }
}
