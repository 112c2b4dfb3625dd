package no.cyrerix.cargonizeragent.custom.controller;
import static no.cyrerix.cargonizeragent.util.AlertFormat.lineSeperator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.application.Platform;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceConnect;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.tasks.BusinessNxtUpdateTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSaveResponsTask;
import no.cyrerix.cargonizeragent.client.tasks.DeleteFileRowTask;
import no.cyrerix.cargonizeragent.custom.CustomOrderNumberUtil;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.model.TripletexOrder;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.vix.client.VixConnect;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomConsignmentController extends AnchorPane implements Initializable {

    public TextField orderTxt;
    @FXML
    public TextField consigneeNameTxt;
    @FXML
    public Button saveButton;

    private void saveResponsXML(Consignment consignment, String responsXML) {
        // The order number is read from the text field now, before the task starts. Later edits to
        // the field do not change what is saved.
        final CargonizerConsignmentSaveResponsTask service = new CargonizerConsignmentSaveResponsTask(consignment,
                mainMappingVO, orderTxt.getText(), responsXML);
        service.setOnFailed((WorkerStateEvent t) -> {
            _lambda$saveResponsXML$38(service, t);
        });
        service.setOnSucceeded((WorkerStateEvent t) -> {
            _lambda$saveResponsXML$39(t);
        });
        service.start();
    }

    /**
     * singleConsignmentMap is a LinkedHashMap, so the print list and the waybill string follow the
     * same insertion order.
     */
    private void multiSingleConsignment() {
        List<String> printList = new ArrayList<>(singleConsignmentMap.keySet());
        printConsignment(null, false, null, printList);
        final StringBuilder sb = new StringBuilder();
        final Set<String> keys = singleConsignmentMap.keySet();
        // Keys are joined with "%7C", the percent-encoded '|', and a trailing separator is left
        // on. For keys A and B the result is "A%7CB%7C".
        keys.forEach(key -> {
            sb.append(key).append("%7C");
        });
        printWaybill(null, sb.toString());
        updateafterSave();
    }

    private void afterSaveCargonizerConsignmentTask(boolean returnConsignment, Consignment savedConsignment, Consignment consignment, boolean multi) {

        // Return consignments never update the source order or write order info to file. They
        // still print and may delete the CSV row.
        if (!returnConsignment) {
            // The chain below runs at most one branch. The first settings object that is not null
            // wins, so with SQL settings present no shop or ERP update runs even if its settings
            // are also set. The mode getters in the first group must not return null, since equals
            // is called on them. The second group only needs a non-blank order number unless one
            // of the three shop modes is on; those shop modes run without one.
            if ((mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getSquarespaceMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getVixMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getBigConMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)
                    || mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1))
                    && ((StringUtils.isNotBlank(orderTxt.getText())) || Integer.valueOf(1).equals(mainMappingVO.getMappingPropertiesVO().getVixMode())|| Integer.valueOf(1).equals(mainMappingVO.getMappingPropertiesVO().getBigConMode()) || Integer.valueOf(1).equals(mainMappingVO.getMappingPropertiesVO().getSquarespaceMode()))) {

                if (mainMappingVO.getMappingSqlSettingsVO() != null) {
                    if (mainMappingVO.getMappingSqlSettingsVO().isUpdateTable()
                            && mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList() != null
                            && !mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList().isEmpty()) {
                        updateOrderSQL(savedConsignment, customc, false, orderTxt.getText());
                    }
                } else //Mamut
                 if (mainMappingVO.getMappingJACOBMamutSettingsVO() != null) {
                        if (mainMappingVO.getMappingJACOBMamutSettingsVO().isUpdateTable()) {
                            customc.updateMamutTable(mainMappingVO, savedConsignment, jacob, orderTxt.getText());
                        }
                    } else //Tripletex
                     if (mainMappingVO.getTripletexVO() != null) {
                            if (mainMappingVO.getTripletexVO().isUpdateNumber() || mainMappingVO.getTripletexVO().isUpdateUrl()) {
                                updateTripletex(savedConsignment, customc, orderTxt.getText());
                            }
                        } else if (mainMappingVO.getBusinessNxtVO() != null) {
                            if (mainMappingVO.getBusinessNxtVO().isUpdateWithTracking()) {
                                updateVismaBusinessNXT(savedConsignment, orderTxt.getText());
                            }
                        } else if (mainMappingVO.getSquarespaceVO() != null) {
                            if (mainMappingVO.getSquarespaceVO().isFulfillOrder()) {
                                updateSquarespaceOrderStatus(savedConsignment, consignment);
                            }
                        } else if (mainMappingVO.getVixVO() != null) {
                            if (mainMappingVO.getVixVO().isFulfillOrder()) {
                                updateVixOrderStatus(savedConsignment, consignment);
                            }
                        } else if ((mainMappingVO.getBigComVO() != null) && mainMappingVO.getBigComVO().isFulfillOrder()) {
                            updateBigCommerceOrderStatus(savedConsignment, consignment);
                        }
            }
        }

        if (mainMappingVO.getMappingPropertiesVO().getOrderInfo2File().equals(1)) {
            final String selectedSender = String.valueOf(senderCombo.getValue().getID());
            if (StringUtils.isNotBlank(orderTxt.getText()) && !returnConsignment) {
                cou.saveOrderInfo2File(selectedSender, orderTxt.getText(), savedConsignment, null);
            }
        }
        if (mainMappingVO.getMappingPropertiesVO().getCsvMode().equals(1)) {
            if (mainMappingVO.getMappingPropertiesVO().getDeleteRows().equals(1)) {
                // A row is deleted only when all three file fields are set. A consignment not
                // loaded from a file leaves them null and skips the delete.
                if ((fileName != null && fileOrderId != null && fileRowId != null)) {
                    final DeleteFileRowTask service = new DeleteFileRowTask(fileRowId, fileName, fileOrderId, mainMappingVO);
                    service.setOnFailed((WorkerStateEvent t) -> {
                        _lambda$afterSaveCargonizerConsignmentTask$41(service, t);
                    });
                    service.setOnSucceeded((WorkerStateEvent t) -> {
                        _lambda$afterSaveCargonizerConsignmentTask$42(t);
                    });
                    service.start();
                }
            }
        }

        // UPS consignments are not printed here. All other carriers print the label first and then
        // the waybill.
        if (!TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(consignment).equals(FreightCarrierUtil.UPS.getIdentifier())) {
            printConsignment(savedConsignment, returnConsignment, null, null);
            printWaybill(savedConsignment, null);
        }
        // With the return box ticked, the form reset is left to updateSaveReturnConsigment, so
        // updateafterSave is not called on this path.
        if (returnPackageCbox.isSelected()) {
            updateSaveReturnConsigment(consignment);
        } else {
            updateafterSave();
        }

    }

    private void updateOrderSQL(Consignment savedConsignment, CustomConsignment customc, boolean retry, String ordreNo) {

        try {
            final int statusCode = customc.updateTable(mainMappingVO, savedConsignment, ordreNo);
            final String updateSql = customc.getUpdateSql();
            // A status code of zero or below counts as a failed update, such as no rows matched
            // for the order number. Positive counts pass silently.
            if (statusCode <= 0) {
                final StringBuilder updateMLd = new StringBuilder();
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateSQLDb2")).append(" ").append(ordreNo);
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateDBStatusCode")).append(" ").append(statusCode);
                updateMLd.append(lineSeperator).append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateSQLDb3")).append(" ").append(updateSql);
                // On a retry the header changes and the "consignment created" line is left out.
                // That line was already shown after the first failure.
                if (retry) {
                    retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("UpdateSQLDb4"), updateMLd.toString());
                } else {
                    updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
                    retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("UpdateSQLD1b"), updateMLd.toString());
                }
            }

        } catch (ClassNotFoundException | SQLException ex) {
            sqlUpdateCatch(savedConsignment, retry, ordreNo, ex.getMessage());
        } catch (Exception ex) {
            sqlUpdateCatch(savedConsignment, retry, ordreNo, ex.getMessage());
        }
    }

    /**
     * This is shared by both catch blocks, so driver errors and other exceptions produce the same
     * dialog. The save button is re-enabled first so the user can go on while the dialog is open.
     */
    private void sqlUpdateCatch(Consignment savedConsignment, boolean retry, String ordreNo, String exMessage) {
        final Logger log = LogManager.getLogger(CustomConsignmentController.class);
        log.warn("UpdateTable error is: {}: {}", exMessage);
        saveLabelController(false);
        saveButton.setDisable(false);
        final StringBuilder msg2 = new StringBuilder();
        msg2.append(lineSeperator).append(TimeUtil.getCurrentDateFormated()).append(" - ").append("Order No: ").append(ordreNo);
        final String updateValues = getUpdateValues(savedConsignment);

        // Only an exact "Data truncation" message adds the values being written, so the user can
        // see which one was too long.
        if (exMessage.equals("Data truncation")) {
            msg2.append(lineSeperator).append('\u2022').append(messageLanguage.getString("TitleDataTruncation"));
            msg2.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateValue")).append(" ").append(updateValues);
            msg2.append(lineSeperator).append('\u2022').append(" Error: ").append(exMessage);
        } else {
            msg2.append(lineSeperator).append('\u2022').append(" Error: ").append(exMessage);
        }
        if (retry) {
            // The retry reuses the customc field, not an argument, so a retry works on the
            // controller's current CustomConsignment.
            retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("UpdateSQLDb4"), msg2.toString());
        } else {
            msg2.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            retryUpdateOrderSQL(savedConsignment, customc, ordreNo, messageLanguage.getString("TitleCouldNotUpdateDB"), msg2.toString());
        }
    }

    /**
     * The alert is queued on the JavaFX Application Thread, so this method returns before the user
     * answers. Choosing retry calls updateOrderSQL again on that thread. A failed retry opens a
     * new dialog, so the loop ends only on cancel or success.
     */
    private void retryUpdateOrderSQL(Consignment savedConsignment, CustomConsignment customc, String ordreNo, String alertHeader, String mld) {
        Platform.runLater(() -> {
            final StringBuilder updateMLd = new StringBuilder();
            updateMLd.append(mld);
            final Alert a = application.btu.getAlert(AlertType.INFORMATION, alertHeader, updateMLd.toString(), application.getStage());
            final ButtonType retryButton = new ButtonType(messageLanguage.getString("RetryUpdateSQLDbButton"));
            a.getButtonTypes().setAll(retryButton, ButtonType.CANCEL);
            final Optional<ButtonType> result = a.showAndWait();
            // Any answer other than the retry button, including cancel, just closes the dialog.
            // The consignment stays saved either way.
            if (result.get() == retryButton) {
                updateOrderSQL(savedConsignment, customc, true, ordreNo);
            } else {
                a.close();
            }
        });
    }
    
    private void updateTripletex(Consignment savedConsignment, CustomConsignment customc, String ordreNo){
          try {
              int statusCode = customc.updateTripletexOrder(tripletexApiClient, savedConsignment, mainMappingVO, tripletexOrder);
              // Any status other than 200 is shown as a warning. The order updated is the
              // tripletexOrder field; ordreNo appears only in the message.
              if(statusCode != 200){
                  StringBuilder updateMLd = new StringBuilder();
                  updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ripletexUpdate1")).append(" ").append(ordreNo);
                  updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("UpdateDBStatusCode")).append(" ").append(statusCode);
                  updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
                  Alert a = instance.application.btu.getAlert(AlertType.WARNING, messageLanguage.getString("UpdateSQLDb4"), updateMLd.toString(), application.getStage());
                  a.showAndWait();
              } 
          } catch (ApiException ex) {
                StringBuilder updateMLd = new StringBuilder();
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ripletexUpdate1")).append(" ").append(ordreNo);
                updateMLd.append(ex.getErrorMsg(ex.getResponseBody()));
                updateMLd.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
                Alert a = instance.application.btu.getAlert(AlertType.ERROR, messageLanguage.getString("UpdateSQLDb4"), updateMLd.toString(), application.getStage());
                a.showAndWait();
            }
    }

    /**
     * A failed fulfilment is reported but not rethrown, so the after-save flow still prints and
     * resets the form. The message says the consignment was created regardless. showAndWait blocks
     * until the alert is dismissed.
     */
    private void updateSquarespaceOrderStatus(final Consignment savedConsignment, final Consignment consignment) {
        try {
            SquarespaceConnect sc = new SquarespaceConnect();
            sc.fulfillOrder(mainMappingVO.getSquarespaceVO(), savedConsignment, consignment);
        } catch (ApiException ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Squarespace order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Squarespace update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        } catch (Exception ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Squarespace order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Squarespace update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Same handling as the Squarespace update: report the failure, keep the created consignment,
     * and let the caller continue.
     */
    private void updateVixOrderStatus(final Consignment savedConsignment, final Consignment consignment) {
        try {
            VixConnect vc = new VixConnect();
            vc.fulfillOrder(mainMappingVO.getVixVO(), savedConsignment, consignment);
        } catch (ApiException ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Wix order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Wix update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        } catch (Exception ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update Wix order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "Wix update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Same handling as the other shop updates. The connection is built from the BigCommerce
     * settings on every call.
     */
    private void updateBigCommerceOrderStatus(final Consignment savedConsignment, final Consignment consignment) {
        try {
            BigCommerceConnect bc = new BigCommerceConnect(mainMappingVO.getBigComVO());
            bc.fulfillBigCommerceOrder(savedConsignment, consignment);
        } catch (ApiException ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update BigCommerce order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "BigCommerce update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        } catch (Exception ex) {
            StringBuilder updateMld = new StringBuilder();
            updateMld.append(lineSeperator).append('\u2022').append("Failed to update BigCommerce order status for order ").append(savedConsignment.getFileOrderId());
            if (StringUtils.isNotBlank(ex.getMessage())) {
                updateMld.append(lineSeperator).append('\u2022').append(ex.getMessage());
            }
            updateMld.append(lineSeperator).append('\u2022').append(messageLanguage.getString("ConsignmentCreated"));
            Alert a = instance.application.btu.getAlert(AlertType.ERROR, "BigCommerce update failed", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * The update runs as a background task, so this returns at once and the outcome is reported
     * only in the callbacks.
     */
    private void updateVismaBusinessNXT(Consignment savedConsignment, String orderNo) {
        final BusinessNxtUpdateTask task = new BusinessNxtUpdateTask(mainMappingVO.getBusinessNxtVO(), orderNo,
                savedConsignment.getNumber(), savedConsignment.getTrackingURL());
        task.setOnSucceeded(e -> {
            _lambda$updateVismaBusinessNXT$44(task, orderNo, e);
        });
        task.setOnFailed(e -> {
            _lambda$updateVismaBusinessNXT$45(orderNo, e);
        });
        task.start();
    }

    /**
     * This resets the form for the next consignment. Patch mode is cleared first so the carrier
     * and product combos are usable again.
     */
    private void updateafterSave() {
        if (patchRegCon) {
            patchRegCon = false;
            copyRegCon = false;
            // An empty string, not null, marks that no consignment is being patched.
            patchConsignmentID = "";
            carrierCustomerNrComboBox.setDisable(false);
            productComboBox.setDisable(false);
        }

        clearNodes(true, false);
        loadSystemStatusMessages();
        conActivated = false;
        consolidation = false;
        validateSubscription(true);

        // Manual mode puts the cursor on the consignee name. Otherwise it goes to the order field
        // for the next order number.
        if (mainMappingVO.getMappingPropertiesVO().getManualMode().equals(1)) {
            if (mainMappingVO.getMappingPropertiesVO().getCursorCustNoRadio().equals(1)) {
                setFocusRequest(consigneeNameTxt);
            } else if (mainMappingVO.getMappingPropertiesVO().getCursorCustNameRadio().equals(1)) {
                setFocusRequest(consigneeNameTxt);
            } else {
                setFocusRequest(consigneeNameTxt);
            }

        } else {
            setFocusRequest(orderTxt);
        }
        // The save button is re-enabled only after the reset, so a new save cannot start on a
        // half-cleared form.
        saveButton.setDisable(false);

    }

    /**
     * The focus request is deferred with runLater so it runs after pending layout and clearing on
     * the FX thread.
     */
    private void setFocusRequest(TextField tx) {
        Platform.runLater(() -> tx.requestFocus());
    }

    /**
     * Static handle to the current controller, used above to reach the application's alert helper.
     */
    public static CustomConsignmentController instance = null;

    public CargonizerAgent application;

    public MainMappingVO mainMappingVO;

    public CustomOrderNumberUtil cou;

    private CustomConsignment customc;

    public ComboBox<Managership> senderCombo;

    public ComboBox<Product> productComboBox;
    public ComboBox<TransportAgreement> carrierCustomerNrComboBox;

    public ResourceBundle messageLanguage;

    private boolean consolidation;
    private JACOBMamutAPI jacob;

    public boolean conActivated;
  
    /**
     * Insertion order matters here; multiSingleConsignment prints in this order.
     */
    private LinkedHashMap<String, Consignment> singleConsignmentMap;

     @FXML
    public CheckBox returnPackageCbox;


    public boolean patchRegCon = false;
    public String patchConsignmentID;

    public boolean copyRegCon = false;

    public Integer fileRowId;

    public String fileName;

    public String fileOrderId;
  
    private TripletexApiClient tripletexApiClient;

    private TripletexOrder tripletexOrder;


}
