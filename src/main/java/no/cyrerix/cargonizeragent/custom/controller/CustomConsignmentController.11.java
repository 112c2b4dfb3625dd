package no.cyrerix.cargonizeragent.custom.controller;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.web.WebEngine;

import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceTaskOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.BusinessNxtUpdateTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentPatchTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSaveResponsTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSaveTask;
import no.cyrerix.cargonizeragent.client.tasks.ConsignmentLookupTask;
import no.cyrerix.cargonizeragent.client.tasks.DeleteFileRowTask;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.model.TripletexOrder;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CustomConsignmentController extends AnchorPane implements Initializable {

    /**
     * Most handlers read messages and alerts through this static reference, so it must be set
     * before any task callback runs.
     */
    public static CustomConsignmentController instance;

    public CargonizerAgent application;
    public MainMappingVO mainMappingVO;
    /**
     * Shared buffer; each handler replaces it with a new builder before composing its alert.
     */
    public StringBuilder msg;
    public String selectedLabelPrinterFromFile;

    public CustomConsignmentMapping ccm;

    public ComboBox<Product> productComboBox;
    public ResourceBundle messageLanguage;

    public List<DGS> dgsResultList;

    /**
     * Filled only during multi saves. A LinkedHashMap keeps the consignments in the order they
     * were saved, keyed by consignment ID.
     */
    private LinkedHashMap<String, Consignment> singleConsignmentMap;

    public TextField orderTxt;

    @FXML
    public Tab systemMessageTab;
    @FXML
    public TabPane mainTab;
    @FXML
    public TextField singleParcelTextField;

    @FXML
    public Button saveButton;
    private WebEngine infoWebEngine;

    public Integer fileRowId;
    public String fileName;
    public String fileOrderId;

    private TripletexApiClient tripletexApiClient;
    private TripletexOrder tripletexOrder;

    /**
     * Acts only on SUCCEEDED, and a blank title leaves the tab as it is. A title containing "Info"
     * adds the tab, and only when compareVersions puts sysVersion below "3.2.6". A title
     * containing "Error" keeps the tab if present but never adds it. Any other non-blank title
     * removes it.
     */
    private void onSystemMessageStateChanged(ObservableValue ov, Worker.State oldState, Worker.State newState) {
        if (newState == Worker.State.SUCCEEDED) {
            String title = infoWebEngine.getTitle();
            if (StringUtils.isNotBlank(title)) {
                if (title.contains("Error") || title.contains("Info")) {

                    if (title.contains("Info")) {
                        if (compareVersions(application.sysVersion, "3.2.6") < 0) {
                            // The contains check keeps the tab from being added a second time when
                            // the page loads again.
                            if (!mainTab.getTabs().contains(systemMessageTab)) {
                                mainTab.getTabs().add(systemMessageTab);
                                systemMessageTab.setStyle("-fx-background-color: #50AAAD");
                            }
                        }
                    }
                } else {
                    if (mainTab.getTabs().contains(systemMessageTab)) {
                        mainTab.getTabs().remove(systemMessageTab);
                    }
                }
            }
        }
    }

    private void showBusinessNxtUpdateFailedAlert(String orderNo, WorkerStateEvent e) {
        Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Business NXT update feilet", "Uventet feil ved oppdatering av ordre "+orderNo, application.getStage());
        a.showAndWait();
    }

    private void handleBusinessNxtUpdateResult(BusinessNxtUpdateTask task, String orderNo, WorkerStateEvent e) {
        // Boolean.FALSE.equals keeps a null result from unboxing; a null or TRUE result shows
        // nothing.
        if (Boolean.FALSE.equals(task.getValue())) {
            String errMsg = task.getErrorMsg();

            StringBuilder updateMld = new StringBuilder();
            updateMld.append(AlertFormat.lineSeperator).append( '\u2022').append( "Klarte ikke oppdatere Business NXT for ordre "+orderNo);
            if (StringUtils.isNotBlank(errMsg)) {
                updateMld.append(AlertFormat.lineSeperator).append('\u2022').append(errMsg);
            }

            // The message still reports that the consignment was created, because a failed
            // Business NXT update does not undo the save.
            updateMld.append(AlertFormat.lineSeperator).append( '\u2022').append(messageLanguage.getString("ConsignmentCreated"));

            Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Business NXT update feilet", updateMld.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * fileName, fileOrderId and fileRowId describe one order-file row and are always cleared
     * together.
     */
    private void clearFileRowReference(WorkerStateEvent t) {
        fileName = null;
        fileOrderId = null;
        fileRowId = null;
    }

    private void handleFileRowDeleteFailed(DeleteFileRowTask service, WorkerStateEvent t) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("FaildToUpdateOrderFile"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFileLocation")).append(" ").append(fileName);
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageOrdernumber")).append(" ").append(fileOrderId);
        msg.append(AlertFormat.lineSeperator).append('\u2022').append("Error: ").append(service.getException().getMessage());

        Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, instance.messageLanguage.getString("FaildToUpdateOrderFile"), msg.toString(), application.getStage());
        a.showAndWait();

        // The fields are cleared only after the alert, because the message above reads fileName
        // and fileOrderId.
        fileName = null;
        fileOrderId = null;
        fileRowId = null;
    }

    private void deleteFtpTempDirectoryIfFtp(WorkerStateEvent t) {
        // Only FTP mode, value 1, has a temporary directory to delete.
        if (mainMappingVO.getMappingPropertiesVO().getFtpMode().equals(1)) {
            FTPAgentClient fac = new FTPAgentClient();
            fac.deleteFTPTempDirectory();
        }
    }

    private void showSaveResponsXmlError(CargonizerConsignmentSaveResponsTask service, WorkerStateEvent t) {
        LogManager.getLogger(CustomConsignmentController.class).fatal("Error saving responsXML: {}", service.getException().getMessage());
        Alert a = application.btu.getAlert(Alert.AlertType.WARNING, "Error saving respons XML files", service.getException().getMessage(), application.getStage());
        a.showAndWait();
    }

    private void handleSaveSucceeded(CargonizerConsignmentSaveTask service, boolean multi, boolean returnConsignment, Consignment consignment, WorkerStateEvent t) {
        // A null result ends the handler without saving response XML or continuing.
        if (t.getSource().getValue() != null) {
            Consignment savedConsignment = (Consignment) t.getSource().getValue();
            if (savedConsignment != null) {
                saveResponsXML(savedConsignment, service.getResponsXML());

                // In multi mode each saved consignment is stored by its ID, and the next step runs
                // only once the map holds as many entries as the number typed in the parcel field.
                // For example, a field value of "3" means the third distinct ID triggers
                // multiSingleConsignment. A repeated ID overwrites its entry and does not count.
                if (multi) {
                    singleConsignmentMap.put(savedConsignment.getID(), savedConsignment);
                    // The field is parsed on every success, so it must still hold a plain integer
                    // when each save completes, or parseInt throws NumberFormatException.
                    int saveNr = Integer.parseInt(singleParcelTextField.getText());
                    if (singleConsignmentMap.size() == saveNr) {
                        multiSingleConsignment();
                    }
                } else {
                    afterSaveCargonizerConsignmentTask(returnConsignment, savedConsignment, consignment, multi);
                }
            }
        }
    }

    /**
     * The label controller and the save button are reset first, so the user can retry after
     * dismissing the alert.
     */
    private void handleSaveFailed(CargonizerConsignmentSaveTask service, boolean returnConsignment, WorkerStateEvent t) {
        saveLabelController(false);
        saveButton.setDisable(false);
        String errormessage = " Error saving consignment: " + service.getException().getMessage();
        LogManager.getLogger(CustomConsignmentController.class).fatal(errormessage);

        StringBuilder saveMsg = new StringBuilder();
        saveMsg.append(AlertFormat.lineSeperator);
        if (returnConsignment) {
            saveMsg.append( '\u2022').append(messageLanguage.getString("returnConsignment"));
        }
        saveMsg.append(errormessage);

        Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotSaveConsignment"), saveMsg.toString(), application.getStage());
        a.showAndWait();

        // The whole alert text is searched for "403", so the subscription is revalidated whenever
        // those digits appear anywhere in the exception message.
        if (saveMsg.toString().contains("403")) {
            validateSubscription(true);
        }
    }



    /**
     * A patched consignment is saved with 4 and the patched ID, while the plain save path passes 2
     * and an empty ID.
     */
    private void handlePatchSucceeded(CargonizerConsignmentPatchTask service, boolean multi, boolean returnConsignment, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {
            Consignment newPatchCon = (Consignment) t.getSource().getValue();
            String pID = service.getpatchConsignmentID();
            saveCargonizerConsignmentTask(multi, newPatchCon, returnConsignment, 4, pID);
        }
    }

    /**
     * Only a non-empty existing-consignment array leads to consolidationCheck. A null value, a
     * null result, a null array or an empty array all fall through to a normal save with 2 and an
     * empty ID.
     */
    private void handleExistingConsignmentsResult(Consignment consignment, boolean returnConsignment, boolean multi, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {
            Consignments existingCon = (Consignments) t.getSource().getValue();
            if (existingCon != null) {
                if (existingCon.getConsignment() != null && existingCon.getConsignment().length != 0) {
                    consolidationCheck(existingCon, consignment, returnConsignment, multi);
                } else {
                    saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
                }
            } else {
                saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
            }
        } else {
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
        }
    }

    private void handleOrderSearchResult(ConsignmentLookupTask service, String ordernr, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {

            selectedLabelPrinterFromFile = service.getSelectedLabelPrinterFromFile();
            // updates consignment in GUI
            ccm.setConsignmentGUI((Consignment) t.getSource().getValue(), selectedLabelPrinterFromFile, service.getFileName(), false);

            // Dangerous goods are only read when a product is selected, the combo box id is "xxxx"
            // and the product allows dangerous goods. A DGS error is shown only as information,
            // and the GUI has already been filled by then.
            if (productComboBox.getValue() != null && productComboBox.getId().equals("xxxx") && productComboBox.getValue().isDangerousGoodsPossible()) {
                dgsResultList = service.getDgsList();
                if (service.getError() != null) {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildDGS")).append(" ").append(ordernr).append(" from DB").append("");
                    msg.append(service.getError().toString());
                    Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("TitleCouldNotOpenOrder"), msg.toString(), application.getStage());
                    a.showAndWait();
                }
            }

            // Keep the Tripletex order found by the lookup
            if (tripletexApiClient != null) {
                // The Tripletex order is kept only when a Tripletex client exists; otherwise the
                // previous value stays.
                tripletexOrder = service.getTripletexOrder();
            }
        } else if (service.getError() != null) {
            msg = new StringBuilder();

            if (mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Tripletex ").append("");
                msg.append(service.getError().toString());
            } else if (mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from 24SevenOffice ").append("");
                msg.append(service.getError().toString());
            } else if (mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Visma.net ").append("");
                msg.append(service.getError().toString());
            } else if (mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Visma Business NXT ").append("");
                msg.append(AlertFormat.lineSeperator).append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from DB ").append("");
                msg.append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from PowerOffice ").append("");
                msg.append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from Mamut ").append("");
                msg.append(AlertFormat.lineSeperator).append(service.getError().toString());

            } else if (mainMappingVO.getMappingPropertiesVO().getFtpMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" from FTP ").append("");
                msg.append(AlertFormat.lineSeperator).append(service.getError().toString());

            } else {
                // The prefix is tested with startsWith, but replace removes every occurrence of
                // the word, not just the leading one.
                if (service.getError().toString().startsWith("FileNotFound")) {
                    String error = service.getError().toString().replace("FileNotFound", "");
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleNoFilesInFolder")).append(error);
                } else if (service.getError().toString().startsWith("IOException")) {
                    String error = service.getError().toString().replace("IOException", "");
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append( "Error: ").append(error);
                } else {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrder")).append(" ").append(ordernr).append(" - ").append(instance.messageLanguage.getString("MessageInFiles")).append(service.getFileName());
                    msg.append(AlertFormat.lineSeperator).append(service.getError().toString());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(mainMappingVO.getMappingPropertiesVO().getFileLocation());
                }
            }
            Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("TitleCouldNotOpenOrder"), msg.toString(), application.getStage());
            a.showAndWait();
        } else {
            msg = new StringBuilder();

            if (mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrder")).append(" ").append(ordernr);
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleLocateOrderDB")).append(mainMappingVO.getMappingSqlSettingsVO().getDatabase());

            } else if (mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1) || mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1) || mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1) || mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1) || mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrder")).append(" ").append(ordernr);

            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrder")).append(" ").append(ordernr).append(" ").append(instance.messageLanguage.getString("MessageInFiles")).append(service.getFileNames().toString());
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(mainMappingVO.getMappingPropertiesVO().getFileLocation());
            }
            Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("TitleCouldNotOpenOrder"), msg.toString(), application.getStage());
            a.showAndWait();
        }
    }

    private void handleBigCommerceConnectionResult(BigCommerceConnectionTask connectionService, WorkerStateEvent t) {
        if (t.getSource().getValue() != null) {
            // A non-blank error message takes precedence over the returned boolean. A null value
            // shows nothing at all.
            if (StringUtils.isNotBlank(connectionService.getErrorMsg())) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(connectionService.getErrorMsg());
                Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
                a.showAndWait();
            } else {
                boolean connection = (Boolean) t.getSource().getValue();
                if (connection) {

                    // The prompt text is cleared only after a successful connection, before the
                    // order list is fetched.
                    orderTxt.setPromptText("");

                    BigCommerceTaskOrderListTask service = new BigCommerceTaskOrderListTask(mainMappingVO);
                    service.setOnSucceeded(orderListEvent -> handleBigCommerceOrderListResult(service, orderListEvent));
                    service.start();
                } else {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleTestingConnectionError")).append(" ").append(connectionService.getErrorMsg());
                    Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
                    a.showAndWait();
                }
            }
        }
    }

    /**
     * With a value, the fetched list opens in the order dialog. Without one, an error message is
     * shown if present, otherwise a "nothing found" notice.
     */
    private void handleBigCommerceOrderListResult(BigCommerceTaskOrderListTask service, WorkerStateEvent orderListEvent) {
        if (orderListEvent.getSource().getValue() != null) {
            List<Consignment> resultList = service.getResultList();
            openOrderFileListDialog(resultList, true);
        } else {
            if (service.getErrorMsg() != null) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageFaildToOpenOrderList"));
                msg.append(service.getErrorMsg().toString());
                Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(), application.getStage());
                a.showAndWait();
            } else {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNotFindProsessOrderList"));
                Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("MessageFaildToOpenOrderList"), msg.toString(), application.getStage());
                a.showAndWait();
            }
        }
    }

}
