/*
 * Loads, pages, flags and acts on the open (unsent) and closed or transferred (sent) consignments
 * of the current sender, reading and writing its controls through the shared
 * BatchControllerJobConsole.instance. A search builds a query string from the date pickers, search
 * text and page index and runs it in a CargonizerConsignmentSearchTask. Its success handler stores
 * the page metadata in this controller's fields before filling the matching table. Row clicks
 * toggle a per-row selected flag that enables the action buttons, and print, delete and transfer
 * act on the flagged rows of the selected tab. Delete and transfer start one background task per
 * request and count the answers in shared fields, showing a summary and reloading both tables once
 * the expected number of answers has arrived.
 */
package no.cyrerix.cargonizeragent.batch.controller;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentDeleteTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentEDITask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSearchTask;
import no.cyrerix.cargonizeragent.comparator.CargonizerSentConsignmentComperator;
import no.cyrerix.cargonizeragent.comparator.CargonizerUnsentConsignmentComperator;
import no.cyrerix.cargonizeragent.custom.CustomRegConsignmentUtil;
import no.cyrerix.cargonizeragent.custom.controller.CustomPrintDialogController;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;
import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class BatchRegConController {

    /**
     * Delete answers received in the current delete run; conDeleteAction compares it with the
     * selection size to know when every request has answered.
     */
    private int conCount = 0;
    /**
     * Successful deletes in the current run, reset when the user confirms and reported by
     * deleteInfoMsg.
     */
    private int okDeleteCount = 0;
    /**
     * Failed deletes in the current run, reset when the user confirms; a null task value also adds
     * one here.
     */
    private int faildDeleteCount = 0;
    /**
     * Consignments reported as transferred, reset at the start of conEDIAction and raised by each
     * answered transfer request.
     */
    private int okEDItransfered = 0;
    /**
     * Consignments reported as not transferred, reset at the start of conEDIAction; once it is
     * above zero, a multi-part run skips the goods declaration print.
     */
    private int faileEDItransfered = 0;
    // Number of transfer parts sent and how many of them have finished.
    private int ediPartCount = 0;
    private int ediPartsDone = 0;

//Unsent Stuf **************************************************
    private int unSentTotalCount;
    /**
     * Page count from the last unsent search; updateUnsentInfo ends the shown range at the total
     * count when the current page equals it.
     */
    private int unsentPageCount = 1;
    /**
     * Starts at 100 and is replaced by the per-page value of each successful unsent search.
     */
    private int unsentItemsPerPage = 100;
    /**
     * One-based page index sent as the page parameter, while the Pagination control counts from
     * zero, so the listener adds one.
     */
    private int unsentCurrentPageIndex = 1;

//Sent Stuff **************************************************
    private int sentTotalCount;
    /**
     * Page count from the last sent search, used like its unsent counterpart by updateSentInfo.
     */
    private int sentPageCount = 1;
    /**
     * Starts at 100 and is replaced by the per-page value of each successful sent search.
     */
    private int sentItemsPerPage = 100;
    /**
     * One-based sent page index, kept in step with the zero-based sentPagination by its listener.
     */
    private int sentCurrentPageIndex = 1;

    /**
     * Set while applying the select-all checkbox; it becomes true when the box is cleared, so the
     * unsent action buttons are disabled.
     */
    private boolean disableUnsentButtons;
    /**
     * Same role as disableUnsentButtons, for the sent tab.
     */
    private boolean disableSentButtons;

//Cargonizer API URLs *****************************************  
    private final String xmlConsignmenturl = "/consignments.xml?";
    /**
     * Shared prefix for the delete request ("/consignments/<id>.xml") and the transfer request
     * ("/consignments/transfer?...").
     */
    private final String consignmenturl = "/consignments/";
    private final String stateOpen = "state=open";
    /**
     * Two state[] parameters, so the sent tab lists consignments in either of both states.
     */
    private final String stateClosed = "state[]=closed&state[]=transferred";
    private final String toDate = "&to=";
    private final String fromDate = "&from=";
    /**
     * Followed by the one-based page index, or by a fixed "1" for searches started from the search
     * field.
     */
    private final String pageQuesry = "&page=";
    private final String text = "&text=";
    private final String carrierID = "&carrier_id=";
    /**
     * Appended after consignmenturl and followed by the ID string built by getConIdList.
     */
    private final String transfer = "transfer?consignment_ids[]=";

//Totals fro unsend stuff
    private int totalUnsenttConsignments;
    /**
     * Parcel and consignment totals for the rows on the current page only, rebuilt on every fill
     * of the unsent table.
     */
    private int totalUsentParcels;
//Totals fro sent stuff
    private int totalSentConsignments;
    /**
     * Parcel total for the rows on the current sent page, rebuilt on every fill of the sent table.
     */
    private int totalSentParcels;

    /**
     * Opens consignment and tracking URLs in the system's default browser.
     */
    private BrowserUtil bu = new BrowserUtil();

    /**
     * No setup here; all controls and the sender state are read from
     * BatchControllerJobConsole.instance when the methods run.
     */
    public BatchRegConController() {
    }

    /**
     * Resets the tab to a default view: the date range runs from one month before today up to
     * today, the search text is empty, buttons are disabled, tables are emptied and totals are
     * hidden. It then registers the two pagination listeners and searches both tables with status
     * 1 and all set to true. On a day D, the query therefore covers D minus one month through D.
     */
    public void regConTabSelected() {
        // Looks up the mapping stored for the current sender; if none is stored, Map.get gives
        // null and conEDIAction then finds no goods declaration print setting.
        BatchControllerJobConsole.instance.regConMainMappingVO = BatchControllerJobConsole.instance.mappingMap.get(BatchControllerJobConsole.instance.regConSenderID);
        BatchControllerJobConsole.instance.conFromDate.setValue(LocalDate.now().minusMonths(1));
        BatchControllerJobConsole.instance.conToDate.setValue(LocalDate.now());
        BatchControllerJobConsole.instance.conSearchText.clear();
        unsentButtonController(true);
        unsentTableButtonController();
        sentButtonController(true);
        sentTableButtonController();
        setUnsentTotalsVisible(false);
        setSentTotalsVisible(false);
        configureUnsentPaginationTable();
        configureSentPagination();
        setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(1), true, false);
    }

    /**
     * Chooses the query and the target table by status: 1 is the unsent default query on the
     * current page (plus the sent one when all is true), 2 is the sent default query, and 3 and 4
     * are the unsent and sent queries from the search field on page 1. Any other status does
     * nothing. customSerach is passed through so that an empty result from a user search shows an
     * information alert.
     */
    public void setupCustomRegConsignmentSearch(String apiKey, String SenderID, int status, boolean all, boolean customSerach) {

        switch (status) {
            case 1:
                //Unsent Stuff getting params from the date fields and current page
                updateTableinfo(true);
                // Mode 1 tells the success handler to store unsent page metadata and fill the
                // unsent table.
                loadCargonizerConsignments(apiKey, SenderID, getDefaultUnsentrquest(), 1, customSerach);
                // With all set, both searches run at the same time and each handler fills only its
                // own table, so they may finish in either order.
                if (all) {
                    updateTableinfo(false);
                    loadCargonizerConsignments(apiKey, SenderID, getDefaultSentrquest(), 2, customSerach);
                }
                break;
            case 2:
                //Sent Stuff getting params from the date fields and current page
                updateTableinfo(false);
                loadCargonizerConsignments(apiKey, SenderID, getDefaultSentrquest(), 2, customSerach);
                break;
            case 3:
                //Unsent Stuff getting params form GUI
                updateTableinfo(true);
                loadCargonizerConsignments(apiKey, SenderID, getrequestParams(false), 1, customSerach);
                break;
            case 4:
                //Sent Stuff getting params form GUI
                updateTableinfo(false);
                loadCargonizerConsignments(apiKey, SenderID, getrequestParams(true), 2, customSerach);
                break;

            default:
                break;
        }

    }

    /**
     * Puts the "Processing" placeholder with the loading image into the unsent or the sent table.
     */
    private void updateTableinfo(boolean unsent) {

        if (unsent) {
            setTableInfo(BatchControllerJobConsole.instance.unsentTable, BatchControllerJobConsole.instance.lanuageResource.getString("Processing"), true);
        } else {
            setTableInfo(BatchControllerJobConsole.instance.sentTable, BatchControllerJobConsole.instance.lanuageResource.getString("Processing"), true);
        }

    }

    /**
     * Builds the default unsent query from the search text, the date pickers and
     * unsentCurrentPageIndex. For example, text "ab  cd" on page 2 gives
     * "/consignments.xml?state=open&text=ab+cd&from=<from>&to=<to>&page=2", with both dates
     * formatted by TimeUtil.formatCargonizerDate.
     */
    private String getDefaultUnsentrquest() {

        StringBuilder unsentRequest = new StringBuilder();
        unsentRequest.append(stateOpen);
        if (StringUtils.isNotBlank(BatchControllerJobConsole.instance.conSearchText.getText())) {
            // Each run of whitespace becomes one '+', so "ab  cd" is sent as "ab+cd".
            unsentRequest.append(text).append(BatchControllerJobConsole.instance.conSearchText.getText().replaceAll("\\s+", "+"));
        }
        // Using the current page index lets pagination and refresh reuse this query for any page.
        unsentRequest.append(fromDate).append(getRequestDateString(true)).append(toDate).append(getRequestDateString(false)).append(pageQuesry).append(unsentCurrentPageIndex);
        return xmlConsignmenturl + unsentRequest.toString();

    }

    /**
     * Same query shape as the unsent default, with the closed/transferred state and
     * sentCurrentPageIndex.
     */
    private String getDefaultSentrquest() {

        StringBuilder sentRequest = new StringBuilder();
        sentRequest.append(stateClosed);
        if (StringUtils.isNotBlank(BatchControllerJobConsole.instance.conSearchText.getText())) {
            sentRequest.append(text).append(BatchControllerJobConsole.instance.conSearchText.getText().replaceAll("\\s+", "+"));
        }
        sentRequest.append(fromDate).append(getRequestDateString(true)).append(toDate).append(getRequestDateString(false)).append(pageQuesry).append(sentCurrentPageIndex);
        return xmlConsignmenturl + sentRequest.toString();

    }

    /**
     * Query for a search started from the search field: the state depends on sent, and the page is
     * always 1 whatever the current page index fields hold.
     */
    private String getrequestParams(boolean sent) {

        StringBuilder request = new StringBuilder();
        if (sent) {
            request.append(stateClosed);
        } else {
            request.append(stateOpen);
        }

        if (StringUtils.isNotBlank(BatchControllerJobConsole.instance.conSearchText.getText())) {
            String t = BatchControllerJobConsole.instance.conSearchText.getText().replaceAll("\\s+", "+");
            request.append(text).append(t);
        }
        request.append(fromDate).append(TimeUtil.formatCargonizerDate(BatchControllerJobConsole.instance.conFromDate.getValue()));
        request.append(toDate).append(TimeUtil.formatCargonizerDate(BatchControllerJobConsole.instance.conToDate.getValue()));
        request.append(pageQuesry).append("1");
        return xmlConsignmenturl + request.toString();
    }

    /**
     * Searches only the visible tab, with status 3 or 4 and customSearch set, so an empty result
     * shows an information alert. The other tab keeps its rows.
     */
    public void searchConsignments() {

        if (BatchControllerJobConsole.instance.unsentTab.isSelected()) {
            setUnsentTotalsVisible(false);
            unsentButtonController(true);
            unsentTableButtonController();
            setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(3), false, true);
        } else {
            setSentTotalsVisible(false);
            sentButtonController(true);
            sentTableButtonController();
            setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(4), false, true);
        }

    }

    /**
     * Runs the search task in the background. Its succeeded handler runs on the JavaFX application
     * thread, so it can update the tables directly. An error message from the task takes
     * precedence over any returned list. Only the succeeded state has a handler here.
     */
    private void loadCargonizerConsignments(String apiKey, String SenderID, String request, int mode, boolean customSearch) {

        CargonizerConsignmentSearchTask service = new CargonizerConsignmentSearchTask(apiKey, SenderID, request);
        service.setOnSucceeded((WorkerStateEvent event) -> {
            // A null value with a blank error message leaves the table unchanged, still showing
            // the placeholder set before the search.
            if (event.getSource().getValue() != null) {
                if (StringUtils.isNotBlank(service.getErrorMsg())) {
                    showErrorMessage(service, mode);
                } else {
                    // The task value is a raw List, cast without a type check to consignments.
                    List<Consignment> conList = (List) event.getSource().getValue();

                    if (mode == 1) {
                        // Page metadata is stored before filling, because fillUsentTable ends in
                        // updateUnsentInfo, which reads these fields.
                        this.unsentPageCount = service.getTotalPages();
                        this.unSentTotalCount = service.getToalCount();
                        this.unsentItemsPerPage = service.getPerPage();
                        fillUsentTable(conList, customSearch);
                    } else if (mode == 2) {
                        this.sentPageCount = service.getTotalPages();
                        this.sentTotalCount = service.getToalCount();
                        this.sentItemsPerPage = service.getPerPage();
                        fillSentTable(conList, customSearch);

                    }

                }
            } else if (StringUtils.isNotBlank(service.getErrorMsg())) {
                showErrorMessage(service, mode);
            }

        });

        service.start();
    }

    /**
     * Shows an error alert whose body is a bullet naming the table, followed directly by the
     * task's error text. After the alert is closed, the table's placeholder is replaced by the
     * matching "no consignments" text.
     */
    private void showErrorMessage(CargonizerConsignmentSearchTask service, int mode) {

        StringBuilder msg = new StringBuilder();
        if (mode == 1) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleNotTransferred"));
        } else {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleTransferred"));
        }
        msg.append(service.getErrorMsg());
        Alert a = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.ERROR, BatchControllerJobConsole.instance.lanuageResource.getString("TitleNoSearchResult"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());
        // showAndWait blocks until the user closes the alert, so the placeholder only changes
        // afterwards.
        a.showAndWait();
        if (mode == 1) {
            setTableInfo(BatchControllerJobConsole.instance.unsentTable, BatchControllerJobConsole.instance.lanuageResource.getString("NoUnsentConsignment"), false);
        } else {
            setTableInfo(BatchControllerJobConsole.instance.sentTable, BatchControllerJobConsole.instance.lanuageResource.getString("NoSentConsignment"), false);

        }

    }

    //**********************Unsent Consigment fill Table**********************************
    private void configureUnsentPaginationTable() {

        // The listener turns the zero-based page property into the one-based index. Clicking the
        // third page gives 2, so the index becomes 3, and the unsent table then reloads that page.
        // When the field already holds that page, nothing is reloaded.
        BatchControllerJobConsole.instance.unsentPagination.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {

            if ((unsentCurrentPageIndex) != (BatchControllerJobConsole.instance.unsentPagination.currentPageIndexProperty().getValue() + 1)) {
                unsentCurrentPageIndex = (BatchControllerJobConsole.instance.unsentPagination.currentPageIndexProperty().getValue() + 1);
                // Clears the old rows and the select-all box before the request, so no stale row
                // can stay flagged during the load.
                unsentTableButtonController();
                // Status 1 with all set to false reloads only the unsent table, using the default
                // query and the new page index.
                setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(1), false, false);
            }

        });

    }

    /**
     * Rebuilds the unsent rows from one page of results. Totals restart at zero and buttons are
     * disabled because no row is flagged after a reload. A consignment without a consignee is
     * skipped and removed from the total count, so the range label matches what is shown. Both
     * branches end by showing the page totals.
     */
    private void fillUsentTable(List<Consignment> unsentList, boolean customSearch) {
        this.totalUnsenttConsignments = 0;
        this.totalUsentParcels = 0;
        unsentButtonController(true);
        BatchControllerJobConsole.instance.unsentConsignmentList.clear();
        BatchControllerJobConsole.instance.unsentTable.getItems().clear();
        if ((unsentList != null) && (!unsentList.isEmpty())) {
            // The page count is only updated when the page has results; an empty answer leaves the
            // previous count in the pagination control.
            BatchControllerJobConsole.instance.unsentPagination.setPageCount((Integer) unsentPageCount);
            unsentList.forEach((c) -> {
                if (c.getConsignee() != null) {
                    String name = c.getConsignee().getName();
                    // Address column text is "country - postcode city"; for example, country NO,
                    // post code 1234 and city X give "NO - 1234 X".
                    String adre1 = c.getConsignee().getCountry() + " - " + c.getConsignee().getPostCode() + " " + c.getConsignee().getCity();
                    String carrier = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(c);
                    String product = TransportAgreementUtil.getConsignmentProductName(c);
                    String referance = c.getSendersReference();
                    String number = String.valueOf(c.getNumberOfParcels());
                    // The parcel total adds each shown consignment's parcel count; skipped rows
                    // add nothing.
                    this.totalUsentParcels += c.getNumberOfParcels();
                    Date date = c.getCreatedDatTime();
                    String conID = c.getID();
                    this.totalUnsenttConsignments += 1;
                    BatchControllerJobConsole.instance.unsentConsignmentList.add(new CargonizerUnsentTableMod(name, adre1, carrier, product, referance, number, date, conID, c, false, c.isDgsStatus()));
                } else {
                    // Keeps the total in step with the skipped row, so for a last page the range
                    // end matches the shown rows.
                    this.unSentTotalCount -= 1;
                }

            });

            // Rows are ordered by the reverse of the ordering that
            // CargonizerUnsentConsignmentComperator defines.
            Collections.sort(BatchControllerJobConsole.instance.unsentConsignmentList, new CargonizerUnsentConsignmentComperator().reversed());
            updateUnsentInfo();
        } else {
            setTableInfo(BatchControllerJobConsole.instance.unsentTable, BatchControllerJobConsole.instance.lanuageResource.getString("NoUnsentConsignment"), false);
            // An empty result shows "0 - " in the range label instead of a start and end.
            BatchControllerJobConsole.instance.unsentNolabel.setText("0 - ");
            // Only a search started from the search field alerts on an empty result; tab opening,
            // paging and refresh stay silent.
            if (customSearch) {
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleNotTransferred"));
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleNoSearchResult"));
                Alert a = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.INFORMATION, BatchControllerJobConsole.instance.lanuageResource.getString("CustomerSearchMsg"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());
                a.showAndWait();
            }

        }

        BatchControllerJobConsole.instance.totalUsentConsignmentsLabel.setText(String.valueOf(this.totalUnsenttConsignments));
        BatchControllerJobConsole.instance.totalUnsentParcelsLabel.setText(String.valueOf(this.totalUsentParcels));
        setUnsentTotalsVisible(true);

    }

    /**
     * Computes the shown range from the one-based page and page size. Page 3 with 100 per page
     * gives "201 - 300 (total)". On the last page the end is the total itself, so page 5 of a
     * 437-row result shows "401 - 437 (437)".
     */
    private void updateUnsentInfo() {
        int start = (((this.unsentCurrentPageIndex - 1) * this.unsentItemsPerPage) + 1);
        int end;
        if (this.unsentCurrentPageIndex == this.unsentPageCount) {
            end = this.unSentTotalCount;
        } else {
            end = (this.unsentCurrentPageIndex * this.unsentItemsPerPage);
        }
        BatchControllerJobConsole.instance.unsentNolabel.setText(start + " - " + end + " (" + this.unSentTotalCount + ")");
    }

    /**
     * Reload the unsent consignment table when refresh button is clicked
     */
    public void unsentRefresh() {
        // Only acts while the unsent tab is visible. It reloads from page 1 using the current date
        // pickers and search text.
        if (BatchControllerJobConsole.instance.unsentTab.isSelected()) {
            setUnsentTotalsVisible(false);
            unsentTableButtonController();
            this.unsentCurrentPageIndex = 1;

            setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(1), false, false);
        }
    }

    /**
     * Copies the select-all checkbox onto every row's flag. A checked box also selects each row in
     * the selection model; a cleared box marks the buttons for disabling. On an empty table the
     * loop does not run, so the flag stays false and the buttons are enabled.
     */
    public void selectAllUnsentAction() {

        disableUnsentButtons = false;
        BatchControllerJobConsole.instance.unsentTable.getItems().stream().map((item) -> {
            item.setSelected(BatchControllerJobConsole.instance.unsentselectAllCB.isSelected());
            return item;
        }).forEach((item) -> {
            if (BatchControllerJobConsole.instance.unsentselectAllCB.isSelected()) {
                BatchControllerJobConsole.instance.unsentTable.getSelectionModel().select(item);
            } else {
                BatchControllerJobConsole.instance.unsentTable.getSelectionModel().clearSelection();
                disableUnsentButtons = true;
            }

        });
        // The selection model is cleared in every case; the per-row flags, not the selection
        // model, are what getConsignmentIDList reads.
        BatchControllerJobConsole.instance.unsentTable.getSelectionModel().clearSelection();
        unsentButtonController(disableUnsentButtons);

    }

    /**
     * A single click toggles the clicked row's flag unless the click was in the column at index 8,
     * then clears the selection model. It then sets the select-all box to whether every row is
     * flagged and enables the buttons when at least one row is flagged. A double click clears all
     * flags and opens the consignment in the browser.
     */
    public void unsentMouseClicked(MouseEvent event) {
        if (event.getClickCount() == 1) {

            CargonizerUnsentTableMod selectedRow = BatchControllerJobConsole.instance.unsentTable.getSelectionModel().getSelectedItem();
            if (selectedRow != null) {
                List<TablePosition> selectedCells = BatchControllerJobConsole.instance.unsentTable.getSelectionModel().getSelectedCells();
                TablePosition p = selectedCells.get(0);
                // Clicks in the column at index 8 leave the row's flag as it is.
                if (p.getColumn() != 8) {
                    if (selectedRow.getSelected()) {
                        selectedRow.setSelected(false);
                    } else {
                        selectedRow.setSelected(true);
                    }
                }
                BatchControllerJobConsole.instance.unsentTable.getSelectionModel().clearSelection();

                // Select-all stays checked only when no row is unflagged; a single unflagged row
                // clears it.
                boolean unSelectedFlag = false;
                for (CargonizerUnsentTableMod item1 : BatchControllerJobConsole.instance.unsentTable.getItems()) {
                    if (!item1.getSelected()) {
                        unSelectedFlag = true;
                        break;
                    }
                }
                if (unSelectedFlag) {
                    BatchControllerJobConsole.instance.unsentselectAllCB.setSelected(false);
                } else {
                    BatchControllerJobConsole.instance.unsentselectAllCB.setSelected(true);
                }

                // The action buttons are enabled as soon as one flagged row is found.
                boolean selectedFlag = false;
                for (CargonizerUnsentTableMod item2 : BatchControllerJobConsole.instance.unsentTable.getItems()) {
                    if (item2.getSelected()) {
                        selectedFlag = true;
                        break;
                    }
                }
                if (selectedFlag) {
                    unsentButtonController(false);
                } else {
                    unsentButtonController(true);
                }

            }
        }

        // The click count rises with each click of a double click, so the first click has already
        // toggled the row before this branch runs.
        if (event.getClickCount() == 2) {
            CargonizerUnsentTableMod selectedRow = BatchControllerJobConsole.instance.unsentTable.getSelectionModel().getSelectedItem();

            if (selectedRow != null) {
                // Clears every unsent flag and disables the unsent buttons before the browser
                // opens, so no action applies to rows left flagged by the first click.
                unselectAllUnSent();
                selectedRow.setSelected(false);
                openConsigmentInCargonizer(selectedRow.getConsignment().getID());

            }
        }
    }

    //**********************Sent Consigment fill Table**********************************
    private void configureSentPagination() {

        // Same page-index mapping as the unsent pagination; a change reloads only the sent table
        // with status 2.
        BatchControllerJobConsole.instance.sentPagination.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {

            if ((sentCurrentPageIndex) != (BatchControllerJobConsole.instance.sentPagination.currentPageIndexProperty().getValue() + 1)) {
                sentCurrentPageIndex = (BatchControllerJobConsole.instance.sentPagination.currentPageIndexProperty().getValue() + 1);
                sentTableButtonController();
                setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(2), false, false);
            }

        });

    }

    /**
     * Fills the sent table the same way fillUsentTable fills the unsent one, adding each
     * consignment's transfer date and tracking URL to the row for the tracking menu.
     */
    private void fillSentTable(List<Consignment> sentList, boolean customSearch) {
        this.totalSentConsignments = 0;
        this.totalSentParcels = 0;

        sentButtonController(true);
        BatchControllerJobConsole.instance.sentConsignmentList.clear();
        BatchControllerJobConsole.instance.sentTable.getItems().clear();

        if ((sentList != null) && (!sentList.isEmpty())) {
            BatchControllerJobConsole.instance.sentPagination.setPageCount((Integer) sentPageCount);
            sentList.forEach((c) -> {
                if (c.getConsignee() != null) {
                    String name = c.getConsignee().getName();
                    String adre1 = c.getConsignee().getCountry() + " - " + c.getConsignee().getPostCode() + " " + c.getConsignee().getCity();
                    String carrier = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(c);
                    String product = TransportAgreementUtil.getConsignmentProductName(c);
                    String referance = c.getSendersReference();
                    String number = String.valueOf(c.getNumberOfParcels());
                    this.totalSentParcels += c.getNumberOfParcels();
                    Date creteDate = c.getCreatedDatTime();
                    Date ediDate = c.getEdiDateTime();
                    String trackingUrl = c.getTrackingURL();
                    String conID = c.getID();
                    this.totalSentConsignments += 1;
                    BatchControllerJobConsole.instance.sentConsignmentList.add(new CargonizerSentTableMod(name, adre1, carrier, product, referance, number, creteDate, ediDate,
                            trackingUrl, conID, c, false, c.isDgsStatus()));
                } else {
                    // Keeps the sent total in step with the rows skipped for a missing consignee.
                    this.sentTotalCount -= 1;
                }

            });

            // Rows are ordered by the reverse of CargonizerSentConsignmentComperator's ordering.
            Collections.sort(BatchControllerJobConsole.instance.sentConsignmentList, new CargonizerSentConsignmentComperator().reversed());
            updateSentInfo();

        } else {
            setTableInfo(BatchControllerJobConsole.instance.sentTable, BatchControllerJobConsole.instance.lanuageResource.getString("NoSentConsignment"), false);
            BatchControllerJobConsole.instance.sentNolabel.setText("0 - ");
            if (customSearch) {
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleTransferred"));
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleNoSearchResult"));
                Alert a = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.INFORMATION, BatchControllerJobConsole.instance.lanuageResource.getString("CustomerSearchMsg"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());
                a.showAndWait();
            }
        }

        BatchControllerJobConsole.instance.totalSentConsignmentsLabel.setText(String.valueOf(this.totalSentConsignments));
        BatchControllerJobConsole.instance.totalSentParcelsLabel.setText(String.valueOf(this.totalSentParcels));
        setSentTotalsVisible(true);
    }

    /**
     * Same range arithmetic as updateUnsentInfo, using the sent page index, page size, page count
     * and total.
     */
    private void updateSentInfo() {
        int start = (((this.sentCurrentPageIndex - 1) * this.sentItemsPerPage) + 1);
        int end;
        if (this.sentCurrentPageIndex == this.sentPageCount) {
            end = this.sentTotalCount;
        } else {
            end = (this.sentCurrentPageIndex * this.sentItemsPerPage);
        }
        BatchControllerJobConsole.instance.sentNolabel.setText(start + " - " + end + " (" + this.sentTotalCount + ")");
    }

    /**
     * Reload the sent consignment table when refresh button is clicked
     */
    public void sentRefresh() {
        // Only acts while the sent tab is visible, and always reloads from page 1 with status 2.
        if (BatchControllerJobConsole.instance.sentTab.isSelected()) {
            setSentTotalsVisible(false);
            sentTableButtonController();

            this.sentCurrentPageIndex = 1;
            setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(2), false, false);
        }
    }

    /**
     * Like selectAllUnsentAction, but it walks sentConsignmentList rather than the table's items.
     */
    public void selectAllSentAction() {
        disableSentButtons = false;
        BatchControllerJobConsole.instance.sentConsignmentList.stream().map((item) -> {
            item.setSelected(BatchControllerJobConsole.instance.sentselectAllCB.isSelected());
            return item;
        }).forEach((item) -> {
            if (BatchControllerJobConsole.instance.sentselectAllCB.isSelected()) {
                BatchControllerJobConsole.instance.sentTable.getSelectionModel().select(item);
            } else {
                BatchControllerJobConsole.instance.sentTable.getSelectionModel().clearSelection();
                disableSentButtons = true;
            }

        });
        BatchControllerJobConsole.instance.sentTable.getSelectionModel().clearSelection();
        sentButtonController(disableSentButtons);

    }

    /**
     * The primary button works like the unsent handler: a single click toggles the row's flag
     * outside the column at index 8, and a double click opens the consignment. The secondary
     * button shows the context menu for the selected row and sets up its tracking entries.
     */
    public void sentMouseClicked(MouseEvent event) {

        if (event.getButton() == MouseButton.PRIMARY) {
            if (event.getClickCount() == 1) {

                CargonizerSentTableMod selectedRow = BatchControllerJobConsole.instance.sentTable.getSelectionModel().getSelectedItem();
                if (selectedRow != null) {

                    List<TablePosition> selectedCells = BatchControllerJobConsole.instance.sentTable.getSelectionModel().getSelectedCells();
                    TablePosition p = selectedCells.get(0);
                    if (p.getColumn() != 8) {
                        if (selectedRow.getSelected()) {
                            selectedRow.setSelected(false);
                        } else {
                            selectedRow.setSelected(true);
                        }
                    }
                    BatchControllerJobConsole.instance.sentTable.getSelectionModel().clearSelection();

                    boolean unSelectedFlag = false;
                    for (CargonizerSentTableMod item1 : BatchControllerJobConsole.instance.sentTable.getItems()) {
                        if (!item1.getSelected()) {
                            unSelectedFlag = true;
                            break;
                        }
                    }
                    if (unSelectedFlag) {
                        BatchControllerJobConsole.instance.sentselectAllCB.setSelected(false);
                    } else {
                        BatchControllerJobConsole.instance.sentselectAllCB.setSelected(true);
                    }

                    boolean selectedFlag = false;
                    for (CargonizerSentTableMod item2 : BatchControllerJobConsole.instance.sentTable.getItems()) {
                        if (item2.getSelected()) {
                            selectedFlag = true;
                            break;
                        }
                    }
                    if (selectedFlag) {
                        sentButtonController(false);
                    } else {
                        sentButtonController(true);
                    }

                }

            }

            // The double-click branch clears the flags through openConsigmentInCargonizer, which
            // calls unselectAllSent before opening the browser.
            if (event.getClickCount() == 2 && (event.getButton() == MouseButton.PRIMARY)) {
                CargonizerSentTableMod selectedRow = BatchControllerJobConsole.instance.sentTable.getSelectionModel().getSelectedItem();

                if (selectedRow != null) {
                    selectedRow.setSelected(false);
                    openConsigmentInCargonizer(selectedRow.getConsignment().getID());
                }
            }
            
      
       } 
        
        if (event.getButton() == MouseButton.SECONDARY) {
            // The menu is hidden first, so it can be shown again for the newly selected row.
            hideContectMenu();
            CargonizerSentTableMod selectedRow = null;
            selectedRow = BatchControllerJobConsole.instance.sentTable.getSelectionModel().getSelectedItem();
            if (selectedRow != null) {

                BatchControllerJobConsole.instance.sentContecMenu.show(BatchControllerJobConsole.instance.application.getStage());
                List<MenuItem> menuList = null;
                EventHandler<ActionEvent> action = menuItemAction();

                // With no tracking URL, none of the three tracking entries is offered, and the old
                // parcel submenu items are removed.
                if (StringUtils.isBlank(selectedRow.getTrackingUrl())) {
                    BatchControllerJobConsole.instance.trackByKollieNOMenuMulti.getItems().clear();
                    BatchControllerJobConsole.instance.trackByConsignmentNOMenu.setVisible(false);
                    BatchControllerJobConsole.instance.trackByKollieNOMenu.setVisible(false);
                    BatchControllerJobConsole.instance.trackByKollieNOMenuMulti.setVisible(false);

                } else {

                    BatchControllerJobConsole.instance.trackByConsignmentNOMenu.setVisible(true);
                    // A consignment with exactly one parcel gets the single parcel entry, which
                    // trackByKollieNO serves from that parcel's first number.
                    if (selectedRow.getConsignment().getNumberOfParcels().equals(1)) {

                        BatchControllerJobConsole.instance.trackByKollieNOMenu.setVisible(true);
                        BatchControllerJobConsole.instance.trackByKollieNOMenuMulti.setVisible(false);

                    } else {
                        // The submenu is emptied before rebuilding, so parcel numbers from a
                        // previously clicked row never remain.
                        BatchControllerJobConsole.instance.trackByKollieNOMenuMulti.getItems().clear();
                        BatchControllerJobConsole.instance.trackByKollieNOMenuMulti.setVisible(true);
                        BatchControllerJobConsole.instance.trackByKollieNOMenu.setVisible(false);

                        menuList = new ArrayList<>();
                        // One menu item per parcel number across all parcels; for example, two
                        // parcels with one number each give two items.
                        for (Parcel s : selectedRow.getConsignment().getParcels()) {

                            for (String ss : s.getParcelNumbers()) {
                                MenuItem mit = new MenuItem(ss);
                                Image urlImage = new Image(this.getClass().getResource(ImageUtilEnum.globeImage.getUrl()).toExternalForm());
                                ImageView urlMV = new ImageView(urlImage);
                                urlMV.setFitHeight(18);
                                urlMV.setFitWidth(18);
                                mit.setGraphic(urlMV);
                                // The row travels with the item, so the shared handler builds the
                                // URL for this row even if the table selection changes later.
                                mit.setUserData(selectedRow);
                                mit.setOnAction(action);
                                menuList.add(mit);

                            }

                        }
                        BatchControllerJobConsole.instance.trackByKollieNOMenuMulti.getItems().addAll(menuList);

                    }
                }

            }

        }
        

        
    }

    /**
     * Returns the Consignment objects of the flagged rows on the visible tab, despite the name. It
     * returns an empty list when no row is flagged.
     */
    private List<Consignment> getConsignmentIDList() {

        List<Consignment> consignmentIDList = new ArrayList<>();
        if (BatchControllerJobConsole.instance.unsentTab.isSelected()) {
            BatchControllerJobConsole.instance.unsentConsignmentList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
                consignmentIDList.add(p.getConsignment());
            });
        } else {
            BatchControllerJobConsole.instance.sentConsignmentList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
                consignmentIDList.add(p.getConsignment());
            });
        }

        return consignmentIDList;
    }

    /**
     * With no flagged rows it only shows an information alert. Otherwise it loads the print dialog
     * from FXML with the user's language bundle and hands it the flagged consignments, the
     * application's printer list, the mapping and the login. It then blocks until the dialog is
     * closed.
     */
    public void printConsignments(MainMappingVO vo, LoginVO loginVO) {

        List<Consignment> consignmentIDList = getConsignmentIDList();

        if (consignmentIDList.isEmpty()) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleConSelectInfo")).append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitlePrintButton"));
            Alert a = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.INFORMATION, BatchControllerJobConsole.instance.lanuageResource.getString("TitleConSelectInfo"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());

            a.showAndWait();
        } else {

            try {

                FXMLLoader loader = new FXMLLoader();
                // The bundle is chosen by the login's language, so the dialog's texts follow the
                // user's locale.
                loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", BatchControllerJobConsole.instance.loginVO.getLanguage()));
                loader.setLocation(this.getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomPrintDialog.fxml"));
                Parent content = (Parent) loader.load();

                Stage dialogStage = new Stage();
                dialogStage.setTitle(StageUtil.getStageTitle());
                // WINDOW_MODAL with the main stage as owner blocks input to that stage only while
                // the dialog is open.
                dialogStage.initModality(Modality.WINDOW_MODAL);
                dialogStage.initOwner(BatchControllerJobConsole.instance.application.getStage());
                dialogStage.setResizable(false);
                Scene scene = new Scene(content);
                dialogStage.setScene(scene);

                CustomPrintDialogController sdc = loader.getController();
                sdc.setDialog(dialogStage, consignmentIDList, BatchControllerJobConsole.instance.application.printerList, vo, loginVO);
                dialogStage.getIcons().add(BatchControllerJobConsole.instance.application.stageUtil.getStageImageIcon());
                dialogStage.showAndWait();

            } catch (IOException ex) {
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.messageLanguage.getString("TitleFailedLoadDialog")).append(ex.getMessage());
                Alert a = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.ERROR, BatchControllerJobConsole.instance.messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());
                a.showAndWait();
                LogManager.getLogger(CustomRegConsignmentUtil.class
                ).fatal("Error CustomPrintDialog: ", ex);
            }

        }
    }

    /**
     * Asks for confirmation with the number of flagged consignments. On YES it resets the counters
     * and starts one delete task per consignment, each requesting "/consignments/<id>.xml". Each
     * answer counts as ok or failed, and the summary appears when the answer count reaches the
     * selection size. A null value adds a failure and shows the summary at once, without advancing
     * conCount.
     */
    public void conDeleteAction() {

        List<Consignment> conList = getConsignmentIDList();
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.messageLanguage.getString("TitleDelete")).append(" ").append(conList.size()).append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TileConsignments"));

        Alert alert = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.CONFIRMATION, BatchControllerJobConsole.instance.messageLanguage.getString("MsgDelete"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());

        alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.CANCEL);

        Optional<ButtonType> result = alert.showAndWait();
        // Only YES starts deleting. With an empty selection the confirmation shows 0, and YES
        // starts no task, so no summary follows.
        if (result.get().equals(ButtonType.YES)) {
            this.conCount = 0;
            this.okDeleteCount = 0;
            this.faildDeleteCount = 0;
            for (Consignment con : conList) {

                StringBuilder deleteRequest = new StringBuilder();
                deleteRequest.append(consignmenturl).append(con.getID()).append(".xml");

                CargonizerConsignmentDeleteTask service = new CargonizerConsignmentDeleteTask(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, deleteRequest.toString());
                service.setOnSucceeded((WorkerStateEvent event) -> {

                    if (event.getSource().getValue() != null) {
                        boolean deleteStatus = (Boolean) event.getSource().getValue();

                        if (deleteStatus) {
                            this.conCount += 1;
                            this.okDeleteCount += 1;
                            // Example: three requests answering ok, failed, ok bring conCount to 3
                            // on the third answer, and the summary reports 1 failed and 2 deleted.
                            if (this.conCount == conList.size()) {
                                deleteInfoMsg();
                            }
                        } else {
                            this.conCount += 1;
                            this.faildDeleteCount += 1;
                            if (this.conCount == conList.size()) {
                                deleteInfoMsg();
                            }
                        }
                    } else {
                        this.faildDeleteCount += 1;
                        deleteInfoMsg();

                    }

                });

                service.start();
            }

        }

    }

    /**
     * Builds the summary with a line for failures and a line for deletes, each only when its count
     * is above zero, plus an auto-refresh line. After the user closes the alert it clears both
     * tables and reloads both with status 1, using the current page indices.
     */
    private void deleteInfoMsg() {
        StringBuilder msg = new StringBuilder();

        if (this.faildDeleteCount > 0) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleDeleteError2")).append(", ").append(this.faildDeleteCount).append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("DeletedBefore"));
        }
        if (this.okDeleteCount > 0) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleDelete")).append(", ").append(this.okDeleteCount);
        }

        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleAutoRefresh"));
        Alert a = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.INFORMATION, BatchControllerJobConsole.instance.lanuageResource.getString("TitleDeleteError"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());
        a.showAndWait();
        unsentTableButtonController();
        sentTableButtonController();
        setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(1), true, false);
    }

    /**
     * Sends the flagged consignments for transfer. A goods declaration print setting is the first
     * waybill setting marked for printing on transfer; when one exists, each request's ID string
     * is mapped to it for printing afterwards. Up to 100 IDs go in one request. More are split:
     * 250 IDs give parts of 100, 100 and 50, with ediPartCount 3 and running totals of 100, 200
     * and 250 passed as subListCount.
     */
    public void conEDIAction() {

        this.okEDItransfered = 0;
        this.faileEDItransfered = 0;
        this.ediPartsDone = 0;
        //get the goods declaration print settings, stored per consignment id list
        A4PrintPropertiesVO printVo = null;
        // Without a mapping for the sender, or without waybill settings, printVo stays null and no
        // goods declaration is printed.
        if (BatchControllerJobConsole.instance.regConMainMappingVO != null && BatchControllerJobConsole.instance.regConMainMappingVO.getMappingPropertiesVO().getWayBillPropVO() != null) {
            List<A4PrintPropertiesVO> a4PrintList = BatchControllerJobConsole.instance.regConMainMappingVO.getMappingPropertiesVO().getWayBillPropVO();
            for (A4PrintPropertiesVO vo : a4PrintList) {
                if (vo.isGoodsPrintEdi()) {
                    printVo = vo;
                    break;
                }
            }
        }
        Map<String, A4PrintPropertiesVO> goodsDecList = new HashMap<>();
        List<Consignment> consignmentIDList = getConsignmentIDList();
        // Exactly 100 flagged consignments still go in one request; 101 makes two parts.
        final int size = 100;
        //Transfer request: /consignments/transfer?consignment_ids[]=id%7Cid%7C..., sent in parts of 100
        if (consignmentIDList.size() > size) {
        
            // ListUtils.partition gives consecutive sublists of 100, with the last one holding the
            // remainder.
            List<List<Consignment>> subSets = ListUtils.partition(consignmentIDList, size);
            // The part count is set before any task starts, so every handler compares against the
            // final number.
            this.ediPartCount = subSets.size();
            int subListCount = 0;
            for (List<Consignment> list : subSets) {
                // Only whether this running total is above zero matters to ediTransfer, where it
                // marks a multi-part run.
                subListCount += list.size();
                String consignmentString = getConIdList(list);

                StringBuilder ediRequest = new StringBuilder();
                ediRequest.append(consignmenturl).append(transfer).append(consignmentString);

                if (printVo != null) {
                    // The key is the exact ID string of this request, and printGoodsDeclaration
                    // later passes it to the printer.
                    goodsDecList.put(consignmentString, printVo);
                }

                // Every part gets the same map and the full selection size. The summary is shown
                // once every part has finished.
                ediTransfer(ediRequest.toString(), consignmentIDList.size(), subListCount, goodsDecList);

            }
        } else {
            StringBuilder ediRequest = new StringBuilder();
            String consignmentString = getConIdList(consignmentIDList);
            ediRequest.append(consignmenturl).append(transfer).append(consignmentString);

            if (printVo != null) {
                goodsDecList.put(consignmentString, printVo);
            }

            // subListCount 0 marks the single-request path in ediTransfer.
            ediTransfer(ediRequest.toString(), consignmentIDList.size(), 0, goodsDecList);
        }

    }
    
    /**
     * A subListCount of 0 marks a single request. Each answer counts the consignments of its own
     * request, one per ID, as transferred or failed.
     */
    private void ediTransfer(String request, int totSize, int subListCount, Map<String, A4PrintPropertiesVO> goodsMap) {
        // The handler runs on the JavaFX application thread. Counting "%7C" in the request gives
        // the number of IDs, because getConIdList ends every ID with it: three IDs "a%7Cb%7Cc%7C"
        // count as 3.
        CargonizerConsignmentEDITask service = new CargonizerConsignmentEDITask(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, request);
        service.setOnSucceeded((WorkerStateEvent event) -> {
            if (event.getSource().getValue() != null) {
                boolean ediTransfStatus = (Boolean) event.getSource().getValue();

                if (ediTransfStatus) {
                    this.okEDItransfered += StringUtils.countMatches(request, "%7C");

                    if (subListCount > 0) {
                        this.ediPartsDone += 1;
                        if (this.ediPartsDone == this.ediPartCount) {
                            // After the last part answers, the goods map is passed on only when no
                            // part has failed, so one failed part cancels the goods declaration
                            // printing.
                            ediInfoMsg(this.faileEDItransfered > 0 ? null : goodsMap);

                        }
                    } else {
                        // For a single request the ok count becomes the whole selection size,
                        // which equals the number of IDs in the request.
                        this.okEDItransfered = totSize;
                        ediInfoMsg(goodsMap);
                    }
                } else {
                    this.faileEDItransfered += StringUtils.countMatches(request, "%7C");
                    if (subListCount > 0) {

                        this.ediPartsDone += 1;
                        if (this.ediPartsDone == this.ediPartCount) {
                            ediInfoMsg(null);

                        }

                    } else {

                        // A failed single request shows the summary without the goods map, so
                        // nothing is printed.
                        ediInfoMsg(null);
                    }

                }
            } else {
                // A null value counts the full selection size as failed and shows the summary at
                // once.
                this.faileEDItransfered += totSize;
                ediInfoMsg(null);

            }

        });

        service.start();

    }

    /**
     * Summarizes a transfer run with lines for failures and successes when above zero, a goods
     * declaration line when the map has entries, and an auto-refresh line. After the alert is
     * closed it clears and reloads both tables. Printing comes last, only when the map was
     * non-empty.
     */
    private void ediInfoMsg(Map<String, A4PrintPropertiesVO> goodsMap) {
        StringBuilder msg = new StringBuilder();

        if (this.faileEDItransfered > 0) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleEDIerror")).append(", ").append(this.faileEDItransfered).append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TileConsignments"));
        }
        if (this.okEDItransfered > 0) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleEdiOK")).append(", ").append(this.okEDItransfered).append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TileConsignments"));
        }
        boolean print=false;
        
        if(goodsMap !=null && !goodsMap.isEmpty()){
            print=true;
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleGoodsDecInfo"));
        }
        

        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(BatchControllerJobConsole.instance.lanuageResource.getString("TitleAutoRefresh"));
        Alert a = BatchControllerJobConsole.instance.application.btu.getAlert(AlertType.INFORMATION, BatchControllerJobConsole.instance.lanuageResource.getString("TitleEDIButton"), msg.toString(), BatchControllerJobConsole.instance.application.getStage());
        a.showAndWait();
        unsentTableButtonController();
        sentTableButtonController();
        setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(1), true, false);
        if(print){
            printGoodsDeclaration(goodsMap);
        }

    }

    /**
     * Prints one goods declaration per map entry, passing the sender's mapping, the request's ID
     * string, and the setting's printer name and number to CargonizerAgentPrintService.printA4PDF.
     */
    private void printGoodsDeclaration(Map<String, A4PrintPropertiesVO> goodsMap) {
        
        if(goodsMap !=null & !goodsMap.isEmpty()){
        CargonizerAgentPrintService cps = new CargonizerAgentPrintService();
        goodsMap.entrySet().forEach((entry) -> {
            String consignmentString=entry.getKey();
            A4PrintPropertiesVO printVo = entry.getValue();
            cps.printA4PDF(BatchControllerJobConsole.instance.regConMainMappingVO, consignmentString, printVo.getPrinter().getPrinterName(), printVo.getNumber(), 2);
        });
        }
        
    }
    
    /**
     * Joins the consignment IDs with the percent-encoded '|' separator, keeping a trailing one:
     * IDs 11 and 12 give "11%7C12%7C". An empty list gives an empty string.
     */
    private String getConIdList(List<Consignment> consignmentIDList) {
        StringBuilder sb = new StringBuilder();
        consignmentIDList.forEach((c) -> {
            sb.append(c.getID()).append("%7C");
        });
        return sb.toString();
    }

    /**
     * Enables or disables the unsent actions. The print and delete menu items are shared with
     * sentButtonController, so whichever of the two runs last decides their state. The transfer
     * button and menu exist only for the unsent tab.
     */
    public void unsentButtonController(boolean disable) {

        BatchControllerJobConsole.instance.conPrintButton.setDisable(disable);
        BatchControllerJobConsole.instance.conPrintMenu.setDisable(disable);
        BatchControllerJobConsole.instance.conDeleteMenu.setDisable(disable);
        BatchControllerJobConsole.instance.conDeleteButton.setDisable(disable);
        BatchControllerJobConsole.instance.conEDIButton.setDisable(disable);
        BatchControllerJobConsole.instance.conEDIMenu.setDisable(disable);
    }

    /**
     * Enables or disables the sent print and delete buttons together with the shared print and
     * delete menu items.
     */
    public void sentButtonController(boolean disable) {

        BatchControllerJobConsole.instance.sentConPrintButton.setDisable(disable);
        BatchControllerJobConsole.instance.conPrintMenu.setDisable(disable);
        BatchControllerJobConsole.instance.conDeleteMenu.setDisable(disable);
        BatchControllerJobConsole.instance.sentConDeleteButton.setDisable(disable);
    }

    /**
     * Despite the name, it empties the unsent view: the range label, the row list, the table items
     * and the select-all box. The page index and the pagination control are left as they are.
     */
    private void unsentTableButtonController() {
        BatchControllerJobConsole.instance.unsentNolabel.setText("");
        BatchControllerJobConsole.instance.unsentConsignmentList.clear();
        BatchControllerJobConsole.instance.unsentTable.getItems().clear();
        BatchControllerJobConsole.instance.unsentselectAllCB.setSelected(false);
    }

    /**
     * Empties the sent view in the same way, leaving the sent page index unchanged.
     */
    private void sentTableButtonController() {
        BatchControllerJobConsole.instance.sentNolabel.setText("");
        BatchControllerJobConsole.instance.sentConsignmentList.clear();
        BatchControllerJobConsole.instance.sentTable.getItems().clear();
        BatchControllerJobConsole.instance.sentselectAllCB.setSelected(false);
    }

    /**
     * Formats the from or to date picker value for the query through
     * TimeUtil.formatCargonizerDate.
     */
    private String getRequestDateString(boolean fromDate) {

        String dateStr;
        if (fromDate) {
            dateStr = TimeUtil.formatCargonizerDate(BatchControllerJobConsole.instance.conFromDate.getValue());
        } else {
            dateStr = TimeUtil.formatCargonizerDate(BatchControllerJobConsole.instance.conToDate.getValue());
        }
        return dateStr;
    }

    /**
     * Shows or hides the unsent total values together with their caption labels, the ones ending
     * in 1.
     */
    private void setUnsentTotalsVisible(boolean visible) {
        BatchControllerJobConsole.instance.totalUsentConsignmentsLabel.setVisible(visible);
        BatchControllerJobConsole.instance.totalUsentConsignmentsLabel1.setVisible(visible);
        BatchControllerJobConsole.instance.totalUnsentParcelsLabel.setVisible(visible);
        BatchControllerJobConsole.instance.totalUnsentParcelsLabel1.setVisible(visible);

    }

    private void setSentTotalsVisible(boolean visible) {
        BatchControllerJobConsole.instance.totalSentConsignmentsLabel.setVisible(visible);
        BatchControllerJobConsole.instance.totalSentConsignmentsLabel1.setVisible(visible);
        BatchControllerJobConsole.instance.totalSentParcelsLabel.setVisible(visible);
        BatchControllerJobConsole.instance.totalSentParcelsLabel1.setVisible(visible);
    }

    /**
     * Clears every sent flag first, whichever tab the call came from. The URL is the host from the
     * system property "ca.host.cargonizer", or its built-in default, followed by "/consignments/"
     * and the ID.
     */
    private void openConsigmentInCargonizer(String id) {
        unselectAllSent();
        String url = System.getProperty("ca.host.cargonizer", "https://freight-portal.example") + "/consignments/" + id;
        bu.openDeaultBrowser(url);
    }

    /**
     * Opens the tracking URL of the row at the selected index in the sent table, then hides the
     * context menu and clears the sent flags.
     */
    public void trackByConsignmentNO() {

        CargonizerSentTableMod selectedRow = BatchControllerJobConsole.instance.sentTable.getItems().get(BatchControllerJobConsole.instance.sentTable.getSelectionModel().
                getSelectedIndex());

        bu.openDeaultBrowser(selectedRow.getTrackingUrl());
        hideContectMenu();
        unselectAllSent();
    }

    /**
     * Tracks by the first number of the first parcel; the context menu offers this entry only for
     * consignments with exactly one parcel.
     */
    public void trackByKollieNO() {

        CargonizerSentTableMod selectedRow = BatchControllerJobConsole.instance.sentTable.getItems().get(BatchControllerJobConsole.instance.sentTable.getSelectionModel().
                getSelectedIndex());

        String pieceNO = selectedRow.getConsignment().getParcels().get(0).getParcelNumbers().get(0);
        hideContectMenu();
        bu.openDeaultBrowser(getTrackingURL(selectedRow, pieceNO));
        unselectAllSent();

    }

    private String getTrackingURL(CargonizerSentTableMod selectedRow, String pieceNO) {
        //Build the parcel tracking url by replacing the consignment number in the TrackingUrl with the parcel number

        String trackingUrl = selectedRow.getTrackingUrl();
        // The carrier identifier decides below whether the consignment number is trimmed and
        // whether a fixed search URL is used.
        String selectedCarrierID = selectedRow.getConsignment().getTransportAgreement().getCarrier().getIdentifier();
        //trim the first "00" from the parcel number
        pieceNO = pieceNO.replaceFirst("00", "");

        String selectedRowConsignment = selectedRow.getConsignment().getConsignmentNumber();
        // For carriers other than the two Bring constants, the first "401" is removed from the
        // consignment number before it is searched for in the URL. For example, "401555" becomes
        // "555", so in a URL containing "401555" the "555" part is what gets replaced.
        if (!selectedCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier()) && !selectedCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier())) {
            selectedRowConsignment = selectedRowConsignment.replaceFirst("401", "");

        }

        // For the SchenkerInnland identifier, the row's tracking URL is ignored and a fixed search
        // URL ending in the trimmed parcel number is used.
        if (selectedCarrierID.equals(ServicesCarrierEnum.SchenkerInnland.getIdentifier())) {
            trackingUrl = "https://eschenker.dbschenker.com/nges-portal/public/no-NO_NO/#!/tracking/customer-search?refType=SSCC&refNumber=" + pieceNO;
        } else {
            // Otherwise the first match of the consignment number in the tracking URL is replaced
            // by the parcel number; replaceFirst reads the number as a regular expression. If
            // there is no match, the URL is returned unchanged.
            trackingUrl = trackingUrl.replaceFirst(selectedRowConsignment, pieceNO);

        }
        return trackingUrl;
    }

    public void hideContectMenu() {
        BatchControllerJobConsole.instance.sentContecMenu.hide();
    }

    /**
     * One handler is shared by every parcel menu item. It reads the row from the item's user data
     * and the parcel number from the item's text.
     */
    private EventHandler<ActionEvent> menuItemAction() {
        EventHandler<ActionEvent> action = (ActionEvent event) -> {

            MenuItem m_item = (MenuItem) event.getSource();
            CargonizerSentTableMod selectedrow = (CargonizerSentTableMod) m_item.getUserData();
            String url = getTrackingURL(selectedrow, m_item.getText());
            bu.openDeaultBrowser(url);
        };
        return action;
    }

    /**
     * Opens the consignment of the row at the selected index in the sent table in the browser,
     * after clearing the sent flags.
     */
    public void ViewSendtInCargonizer() {
        CargonizerSentTableMod selectedRow = BatchControllerJobConsole.instance.sentTable.getItems().get(BatchControllerJobConsole.instance.sentTable.getSelectionModel().
                getSelectedIndex());
        if (selectedRow != null) {
            unselectAllSent();
            selectedRow.setSelected(false);
            openConsigmentInCargonizer(selectedRow.getConsignment().getID());
        }
    }

    /**
     * Clears the selection model, every row flag and the select-all box, then disables the sent
     * buttons and the shared menu items.
     */
    private void unselectAllSent() {
        BatchControllerJobConsole.instance.sentTable.getSelectionModel().clearSelection();

        for (CargonizerSentTableMod item1 : BatchControllerJobConsole.instance.sentTable.getItems()) {

            item1.setSelected(false);

        }

        BatchControllerJobConsole.instance.sentselectAllCB.setSelected(false);
        sentButtonController(true);
    }

    /**
     * The unsent counterpart of unselectAllSent, used before a double click opens a consignment.
     */
    private void unselectAllUnSent() {
        BatchControllerJobConsole.instance.unsentTable.getSelectionModel().clearSelection();
        BatchControllerJobConsole.instance.unsentTable.getItems().forEach(item1 -> {
            item1.setSelected(false);
        });
        BatchControllerJobConsole.instance.unsentselectAllCB.setSelected(false);
        unsentButtonController(true);
    }

    /**
     * Replaces the table's placeholder with a label and an image. While loading, the green style
     * and the animated loading image at 72 by 98 are used. Otherwise the default background and a
     * 42 by 42 package icon are used.
     */
    public void setTableInfo(TableView table, String txt, boolean loading) {

        ImageView imageView = null;
        if (loading) {
            table.setStyle("-fx-background-color: #50aaad");
            table.setStyle(MappingUtil.getGreenBackgroundStyle() + ";" + MappingUtil.getGreenBorderStyle());
            Image image = new Image(this.getClass().getResource(ImageUtilEnum.load2GifImage.getUrl()).toExternalForm());
            imageView = new ImageView(image);
            imageView.setFitWidth(72);
            imageView.setFitHeight(98);
        } else {
            table.setStyle("-fx-background-color: #ffffff");
            table.setStyle(MappingUtil.getDefaultBackgroundStyle() + ";" + MappingUtil.getGreenBorderStyle());
            Image image = new Image(this.getClass().getResource(ImageUtilEnum.package64Image.getUrl()).toExternalForm());
            imageView = new ImageView(image);
            imageView.setFitWidth(42);
            imageView.setFitHeight(42);
        }
        Label l = new Label(txt, imageView);
        table.setPlaceholder(l);
    }

    /**
     * Reloads both tables when the user picks a different sender. The first value set, when
     * oldValue is null, and any reselection of the same sender are ignored. A change stores the
     * new sender ID and its mapping before the search, because the search and conEDIAction read
     * them from the shared instance. setUserInfo then runs.
     */
    public void setSenderListener() {

        BatchControllerJobConsole.instance.senderCombo.
                valueProperty().addListener((ObservableValue<? extends Managership> observable, Managership oldValue, Managership newValue) -> {
                    if (BatchControllerJobConsole.instance.senderCombo.getValue() != null && oldValue != null) {
                        if (!newValue.equals(oldValue)) {
                            Integer newID = newValue.getID();
                            BatchControllerJobConsole.instance.regConSenderID = newID.toString();
                            BatchControllerJobConsole.instance.regConMainMappingVO = BatchControllerJobConsole.instance.mappingMap.get(BatchControllerJobConsole.instance.regConSenderID);
                            setupCustomRegConsignmentSearch(BatchControllerJobConsole.instance.loginVO.getApiKey(), BatchControllerJobConsole.instance.regConSenderID, Integer.valueOf(1), true, false);
                            BatchControllerJobConsole.instance.setUserInfo();
                        }
                    }
                });
    }

}
