/*
 * Runs the registered-consignments view. It searches the remote consignment API for open (unsent)
 * consignments and for closed or transferred (sent) ones, fills two paged tables, and runs bulk
 * actions on the rows whose selected flag is set. Widgets and shared row lists live on the static
 * CustomConsignmentController.instance, while this class keeps the paging, search-status and
 * result counters. Searches, deletes, EDI transfers and freight calculations run as started tasks
 * whose succeeded handlers update those counters and tables, and deletes and transfers refresh
 * both tables when done. regConTabSelected runs its setup once, registering the pagination
 * listeners and seeding the date pickers the queries read.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TablePosition;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.ResponsServiceMapping;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentDeleteTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentEDITask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSearchTask;
import no.cyrerix.cargonizeragent.client.tasks.FreightCalculationTask;
import no.cyrerix.cargonizeragent.comparator.CargonizerSentConsignmentComperator;
import no.cyrerix.cargonizeragent.comparator.CargonizerUnsentConsignmentComperator;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentExportDialog;
import no.cyrerix.cargonizeragent.custom.controller.CustomPrintDialogController;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;
import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CustomRegConsignmentUtil {

    /**
     * Delete bookkeeping. conCount counts answered delete tasks, split into okDeleteCount and
     * faildDeleteCount. They are fields rather than locals because the task handlers update them
     * after conDeleteAction has returned; conDeleteAction resets all three before each run.
     */
    private int conCount = 0;
    private int okDeleteCount = 0;
    private int faildDeleteCount = 0;
    /**
     * Consignment counts for the current EDI transfer, summed over every chunk's answer.
     * conEDIAction resets both before sending and ediInfoMsg reports them.
     */
    private int okEDItransfered = 0;
    private int faileEDItransfered = 0;
    /**
     * Paging state for the unsent table. The page index here is 1-based while the Pagination
     * control is 0-based. Page count, total and per-page size are overwritten from each search
     * response before the table is filled, so the defaults only hold until the first answer.
     */
    private int unSentTotalCount;
    private int unsentPageCount = 1;
    private int unsentItemsPerPage = 100;
    private int unsentCurrentPageIndex = 1;
    /**
     * The same paging state for the sent table, kept apart so each table can sit on its own page.
     */
    private int sentTotalCount;
    private int sentPageCount = 1;
    private int sentItemsPerPage = 100;
    private int sentCurrentPageIndex = 1;
    /**
     * Last search status per table: 1 or 3 for unsent, 2 or 4 for sent. A page change repeats this
     * status, so paging after a filtered search keeps the filter, and paging after a default
     * search stays unfiltered.
     */
    private int unsentSearchStatus = 1;
    private int sentSearchStatus = 2;
    /**
     * Set while walking rows in the select-all actions; a true value ends up disabling that
     * table's action buttons.
     */
    private boolean disableUnsentButtons;
    private boolean disableSentButtons;
    /**
     * Query fragments. Default and filtered searches start with xmlConsignmenturl plus one state
     * fragment, while delete and transfer requests start with consignmenturl. ediTransfer relies
     * on consignmenturl and transfer being fixed prefixes so it can cut the ID string back out of
     * a transfer request.
     */
    private final String xmlConsignmenturl = "/consignments.xml?";
    private final String consignmenturl = "/consignments/";
    private final String stateOpen = "state=open";
    /**
     * Asks for two states in one query, so the sent table lists closed and transferred
     * consignments together.
     */
    private final String stateClosed = "state[]=closed&state[]=transferred";
    private final String toDate = "&to=";
    private final String fromDate = "&from=";
    private final String pageQuesry = "&page=";
    private final String text = "&text=";
    private final String carrierID = "&carrier_id=";
    private final String transfer = "transfer?consignment_ids[]=";
    /**
     * Row and parcel totals for the page shown in each table. The fill methods reset them and
     * count only the rows they actually add.
     */
    private int totalUnsenttConsignments;
    private int totalUsentParcels;

    private int totalSentConsignments;
    private int totalSentParcels;
    /**
     * Opens tracking links in the system browser; openConsigmentInCargonizer uses the controller's
     * own browser helper instead.
     */
    private BrowserUtil bu = new BrowserUtil();

    public CustomRegConsignmentUtil() {
    }

    /**
     * Sets the view up only the first time the tab is shown, because the conActivated flag stops
     * later selections from repeating it. The guard matters: the two configure-pagination methods
     * add a new listener on each call, and a second set would start duplicate searches on every
     * page change.
     */
    public void regConTabSelected() {
        if (!CustomConsignmentController.instance.conActivated) {
            CustomConsignmentController.instance.conActivated = true;
            // Assumes a sender is already chosen in senderCombo; its name and external number
            // label the search area.
            CustomConsignmentController.instance.conCompanyTxt.setText(CustomConsignmentController.instance.senderCombo.getValue().getName()
                    + " " + CustomConsignmentController.instance.senderCombo.getValue().getExternalNumber());
            // The default window runs from one month before today to today, and both default
            // queries read these pickers.
            CustomConsignmentController.instance.conFromDate.setValue(LocalDate.now().minusMonths(1));
            CustomConsignmentController.instance.conToDate.setValue(LocalDate.now());
            // The agreement filter offers the same entries as carrierCustomerNrComboBox and starts
            // empty, so the first search is not limited to one carrier.
            CustomConsignmentController.instance.conTaCombo.getItems().clear();
            CustomConsignmentController.instance.conTaCombo.getItems().addAll(CustomConsignmentController.instance.carrierCustomerNrComboBox.getItems());
            CustomConsignmentController.instance.conTaCombo.setValue(null);
            CustomConsignmentController.instance.conSearchText.clear();
            // Starts from empty tables, disabled buttons and hidden totals; the fill methods show
            // the totals again once results arrive.
            unsentButtonController(true);
            unsentTableButtonController();
            sentButtonController(true);
            sentTableButtonController();
            setUnsentTotalsVisible(false);
            setSentTotalsVisible(false);
            configureUnsentPaginationTable();
            configureSentPagination();
            // Status 1 with all=true searches both tables with the default queries, each on its
            // stored page 1.
            setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), 1, true, false);
        }
    }

    /**
     * Main search method for regestred consignments. Depending on status value
     * will perform:
     *
     * <ul>
     * <li><b>Status: 1</b> - Default - Unsent search</li>
     * <li><b>Status: 2</b> - Default - Sent search</li>
     * <li><b>Status: 3</b> - Custom - Unsent search</li>
     * <li><b>Status: 4</b> - Custom - Sent search</li>
     * </ul>
     *
     * @param apiKey
     * @param SenderID
     * @param status
     * @param all - Default search (all status)
     * @param customSerach - Custom search (from date, to date and text)
     */
    public void setupCustomRegConsignmentSearch(String apiKey, String SenderID, int status, boolean all, boolean customSerach) {

        // Status values other than 1 to 4 start no search. Page clicks repeat the table's last status.
        if (status == 1 || status == 3) {
            // Records which search filled each table so the pagination listeners can repeat it.
            // Example: status 1 with all=true stores 1 for unsent and 2 for sent; status 4 stores
            // only sent=4 and leaves the unsent status as it was.
            unsentSearchStatus = status;
        }
        if (status == 2 || status == 4 || (status == 1 && all)) {
            sentSearchStatus = status == 1 ? 2 : status;
        }
        // Each branch first puts the Processing placeholder on its table and then starts a search
        // task; the rows arrive later through the succeeded handler in loadCargonizerConsignments.
        switch (status) {
            case 1:
                updateTableinfo(true);
                // Default queries take the dates from the pickers and the stored page index, but
                // ignore the search text and the agreement filter.
                loadCargonizerConsignments(apiKey, SenderID, getDefaultUnsentrquest(), 1, customSerach);
                if (all) // all = true when default search is performed
                {
                    updateTableinfo(false);
                    loadCargonizerConsignments(apiKey, SenderID, getDefaultSentrquest(), 2, customSerach);
                }
                break;
            case 2:
                updateTableinfo(false);
                loadCargonizerConsignments(apiKey, SenderID, getDefaultSentrquest(), 2, customSerach);
                break;
            case 3:
                updateTableinfo(true);
                // Statuses 3 and 4 build the filtered query instead; the boolean passed to
                // getrequestParams selects the sent state when true.
                loadCargonizerConsignments(apiKey, SenderID, getrequestParams(false), 1, customSerach);
                break;
            case 4:
                updateTableinfo(false);
                loadCargonizerConsignments(apiKey, SenderID, getrequestParams(true), 2, customSerach);
                break;
        }

    }

    /**
     * Shows the localized Processing text on the chosen table while a search runs; the fill
     * methods or showErrorMessage replace it.
     */
    private void updateTableinfo(boolean unsent) {
        if (unsent) {
            CustomConsignmentController.instance.setTableInfo(CustomConsignmentController.instance.unsentTable, CustomConsignmentController.instance.lanuageResource.getString("Processing"), true);
        } else {
            CustomConsignmentController.instance.setTableInfo(CustomConsignmentController.instance.sentTable, CustomConsignmentController.instance.lanuageResource.getString("Processing"), true);
        }

    }

    /**
     * Example: with the stored page 2 this yields xmlConsignmenturl followed by
     * state=open&from=<from>&to=<to>&page=2, both dates formatted by
     * TimeUtil.formatCargonizerDate.
     */
    private String getDefaultUnsentrquest() {
        StringBuilder unsentRequest = new StringBuilder();
        unsentRequest.append(stateOpen)
                .append(fromDate).append(getRequestDateString(true))
                .append(toDate).append(getRequestDateString(false))
                .append(pageQuesry).append(unsentCurrentPageIndex);
        return xmlConsignmenturl + unsentRequest.toString();
    }

    /**
     * Same shape as the unsent query, but with the closed and transferred states and
     * sentCurrentPageIndex.
     */
    private String getDefaultSentrquest() {
        StringBuilder sentRequest = new StringBuilder();
        sentRequest.append(stateClosed)
                .append(fromDate).append(getRequestDateString(true))
                .append(toDate).append(getRequestDateString(false))
                .append(pageQuesry).append(sentCurrentPageIndex);
        return xmlConsignmenturl + sentRequest.toString();
    }

    /**
     * Builds a filtered query from the search text, the date pickers and the transport agreement
     * combo, on the stored page index.
     */
    private String getrequestParams(boolean sent) {
        // Fragment order is state, optional text, from, to, optional carrier, page; each optional
        // part is left out when its control is blank or null.
        StringBuilder request = new StringBuilder();
        if (sent) {
            request.append(stateClosed);
        } else {
            request.append(stateOpen);
        }
        // Empty or whitespace-only text adds no text filter.
        if (StringUtils.isNotBlank(CustomConsignmentController.instance.conSearchText.getText())) {
            try {
                // The text is URL-encoded with the charset named by CharsetEnum.UTF8, so spaces
                // become plus signs and reserved characters are percent-escaped inside the query
                // string.
                String encodeValue = URLEncoder.encode(CustomConsignmentController.instance.conSearchText.getText(), CharsetEnum.UTF8.getShortDescription().replaceAll("\\s", "+"));
                request.append(text)
                        .append(encodeValue);
            } catch (UnsupportedEncodingException ex) {
                // If the charset name is rejected, the text filter is left out and the search
                // still runs on the other filters.
                LogManager.getLogger(CustomRegConsignmentUtil.class).fatal("Error encoding search param: {}", ex);
            }
        }
        request.append(fromDate)
                .append(TimeUtil.formatCargonizerDate(CustomConsignmentController.instance.conFromDate.getValue()));
        request.append(toDate)
                .append(TimeUtil.formatCargonizerDate(CustomConsignmentController.instance.conToDate.getValue()));
        // With no agreement chosen all carriers are searched; otherwise the ID from
        // TransportAgreementUtil limits the results to that agreement.
        if (CustomConsignmentController.instance.conTaCombo.getValue() != null) {
            request.append(carrierID)
                    .append(TransportAgreementUtil.getTransportAgreementID(CustomConsignmentController.instance.conTaCombo.getValue()));
        }
        request.append(pageQuesry).//  The stored page; a custom search sets it to 1 first
                append(sent ? sentCurrentPageIndex : unsentCurrentPageIndex);
        return xmlConsignmenturl + request.toString();
    }

    /**
     * Applies the search form to whichever tab is showing. The stored page index is set to 1
     * before the Pagination control is moved to index 0, so the pagination listener sees 1 == 0 +
     * 1 and does not start a second, duplicate search.
     */
    public void searchConsignments() {
        if (CustomConsignmentController.instance.unsentTab.isSelected()) {
            setUnsentTotalsVisible(false);
            unsentButtonController(true);
            unsentTableButtonController();
            unsentCurrentPageIndex = 1;
            CustomConsignmentController.instance.unsentPagination.setCurrentPageIndex(0);
            // customSearch=true makes an empty result show the no-result alert; statuses 3 and 4
            // apply the text, date and agreement filters.
            setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), 3, false, true);
        } else {
            setSentTotalsVisible(false);
            sentButtonController(true);
            sentTableButtonController();
            sentCurrentPageIndex = 1;
            CustomConsignmentController.instance.sentPagination.setCurrentPageIndex(0);
            setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), 4, false, true);
        }
    }

    /**
     * Task that will count, search and fill selected table with Consignments
     *
     * @param apiKey
     * @param SenderID
     * @param request
     * @param mode - Selected table: 1 = unsent table, 2 = sent table
     * @param customSearch - Custom search (from date, to date and text)
     * searches: true: default search: false - Info: when custom search is set
     * to true and no search result is returned, a "no result" alert/msg is
     * shown
     */
    private void loadCargonizerConsignments(String apiKey, String SenderID, String request, int mode, boolean customSearch) {

        // Runs one query. The handler below only reacts to the succeeded event and decides between
        // error display and filling the table chosen by mode.
        CargonizerConsignmentSearchTask service = new CargonizerConsignmentSearchTask(apiKey, SenderID, request);

        service.setOnSucceeded((stateEvent) -> {
            // A non-blank error message takes precedence even when a list came back, so the table
            // is not filled in that case.
            if (stateEvent.getSource().getValue() != null) {
                if (StringUtils.isNotBlank(service.getErrorMsg())) {
                    showErrorMessage(service, mode);
                } else {
                    List<Consignment> conList = (List<Consignment>) stateEvent.getSource().getValue();
                    // Paging values are stored before filling because the fill methods, through
                    // update*Info, compute the range label from them.
                    if (mode == 1) {
                        unsentPageCount = service.getTotalPages();
                        unSentTotalCount = service.getToalCount();
                        unsentItemsPerPage = service.getPerPage();
                        fillUsentTable(conList, customSearch);
                    } else if (mode == 2) {
                        sentPageCount = service.getTotalPages();
                        sentTotalCount = service.getToalCount();
                        sentItemsPerPage = service.getPerPage();
                        fillSentTable(conList, customSearch);
                    }

                }
            } else {
                // With no value and no error message nothing changes, so the table keeps its
                // Processing placeholder.
                if (StringUtils.isNotBlank(service.getErrorMsg())) {
                    showErrorMessage(service, mode);
                }
            }
        });

        service.start();
    }

    /**
     * Freight price for the context-menu row. Carriers rejected by FreightCarrierUtil get no
     * calculation, and moneyMenu keeps the title set by sentMouseClicked. The task uses the
     * login's API key and sender rather than those of mainMappingVO.
     */
    private void calcRegConsignment(Consignment selectedRow) {
        if (FreightCarrierUtil.isFreightCarrierValid(selectedRow.getTransportAgreement().getCarrier().getIdentifier())) {
            FreightCalculationTask service = new FreightCalculationTask(
                    CustomConsignmentController.instance.mainMappingVO, selectedRow, CustomConsignmentController.instance.loginVO.getApiKey(),
                    CustomConsignmentController.instance.loginVO.getSenderID());

            service.setOnSucceeded((stateEvent) -> {
                if (stateEvent.getSource().getValue() != null) {
                    ConsignmentCosts costs = (ConsignmentCosts) stateEvent.getSource().getValue();
                    // Example: net 120 and gross 150 produce "<Price> kr. 120,- (<OrdPrice> kr.
                    // 150,-)", both labels from messageLanguage. A missing net amount shows the
                    // freight-calculation error title instead; a null result leaves the menu
                    // unchanged.
                    if (costs.getNetAmount() != null) {
                        String price = CustomConsignmentController.instance.messageLanguage.getString("Price") + " kr. " + costs.getNetAmount() + ",- "
                                + "(" + CustomConsignmentController.instance.messageLanguage.getString("OrdPrice") + " kr. "
                                + costs.getGrossAmount() + ",-)";
                        CustomConsignmentController.instance.moneyMenu.setText(price);

                    } else {
                        CustomConsignmentController.instance.moneyMenu.setText(CustomConsignmentController.instance.lanuageResource.getString("TitleErrorFreightCalculation"));
                    }
                }
            });
            service.start();
        }
    }

    /**
     * Shows the task's error under a bullet naming which table failed and waits for the user to
     * close the alert. The table then shows its no-consignment placeholder instead of Processing.
     * Any mode other than 1 is treated as the sent table.
     */
    private void showErrorMessage(CargonizerConsignmentSearchTask service, int mode) {
        Alert a;
        StringBuilder msg = new StringBuilder();
        if (mode == 1) {
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleNotTransferred"));
        } else {
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleTransferred"));
        }
        // The error text follows the bullet title directly, with no separator added.
        msg.append(service.getErrorMsg());
        a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                CustomConsignmentController.instance.lanuageResource.getString("TitleNoSearchResult"), msg.toString(), CustomConsignmentController.instance.application.getStage());
        a.showAndWait();
        if (mode == 1) {
            CustomConsignmentController.instance.setTableInfo(CustomConsignmentController.instance.unsentTable, CustomConsignmentController.instance.lanuageResource.getString("NoUnsentConsignment"), false);
        } else {
            CustomConsignmentController.instance.setTableInfo(CustomConsignmentController.instance.sentTable, CustomConsignmentController.instance.lanuageResource.getString("NoSentConsignment"), false);
        }
    }

    /**
     * Reloads the unsent table when the user picks another page. The inequality check skips
     * changes that already match the stored index, such as the reset in searchConsignments.
     * Example: clicking the third page sets the property to 2; the stored 1 differs from 3, so the
     * index becomes 3, the table is cleared, and the last unsent status is searched with
     * all=false, leaving the sent table alone.
     */
    private void configureUnsentPaginationTable() {
        CustomConsignmentController.instance.unsentPagination.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            if (unsentCurrentPageIndex != CustomConsignmentController.instance.unsentPagination.currentPageIndexProperty().getValue() + 1) {
                unsentCurrentPageIndex = CustomConsignmentController.instance.unsentPagination.currentPageIndexProperty().getValue().intValue() + 1; // java 0 start index
                unsentTableButtonController();
                /* Load all Consignments on new GUI page that was pressed. 
                 * Only Consignments on selected page is shown - Pagination */
                setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), unsentSearchStatus, false, false);
            }
        });

    }

    /**
     * Rebuilds the unsent rows from one page of results. Table and row list are cleared before
     * adding, the totals are recounted from zero, and the Pagination page count follows the
     * response. The totals labels are shown again at the end in every case, including an empty
     * result.
     */
    private void fillUsentTable(List<Consignment> unsentList, boolean customSearch) {
        totalUnsenttConsignments = 0;
        totalUsentParcels = 0;
        unsentButtonController(true);
        CustomConsignmentController.instance.unsentConsignmentList.clear();
        CustomConsignmentController.instance.unsentTable.getItems().clear();
        if (unsentList != null && !unsentList.isEmpty()) {
            CustomConsignmentController.instance.unsentPagination.setPageCount(unsentPageCount);
            unsentList.forEach(c -> {
                // Consignments without a consignee get no row and are subtracted from
                // unSentTotalCount, so the range label counts only listable rows. Example: a
                // reported total of 250 with two such consignments on the page becomes 248.
                if (c.getConsignee() != null) {

                    String name = c.getConsignee().getName();
                    String adre1 = c.getConsignee().getCountry() + " - " + c.getConsignee().getPostCode() + " " + c.getConsignee().getCity();
                    String carrier = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(c);
                    String product = TransportAgreementUtil.getConsignmentProductName(c);
                    String referance = c.getSendersReference();
                    String number = String.valueOf(c.getNumberOfParcels());
                    totalUsentParcels += c.getNumberOfParcels();
                    Date date = c.getCreatedDatTime();
                    String conID = c.getID();
                    totalUnsenttConsignments++;
                    CustomConsignmentController.instance.unsentConsignmentList.add(
                            new CargonizerUnsentTableMod(name, adre1, carrier, product, referance, number, date, conID, c, false, c.isDgsStatus()));
                } else {
                    unSentTotalCount--;
                }
            });

            // Rows are ordered by the reverse of CargonizerUnsentConsignmentComperator, within the
            // current page only.
            Collections.sort(CustomConsignmentController.instance.unsentConsignmentList, new CargonizerUnsentConsignmentComperator().reversed());
            updateUnsentInfo();
        } else {
            // An empty or null page shows the placeholder and a "0 - " range. The info alert
            // appears only for custom searches, so default loads and page changes stay silent.
            CustomConsignmentController.instance.setTableInfo(CustomConsignmentController.instance.unsentTable,
                    CustomConsignmentController.instance.lanuageResource.getString("NoUnsentConsignment"), false);
            CustomConsignmentController.instance.unsentNolabel.setText("0 - ");
            if (customSearch) {
                Alert a;
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(" ")
                        .append(CustomConsignmentController.instance.lanuageResource.getString("TitleNotTransferred"));
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(" ")
                        .append(CustomConsignmentController.instance.lanuageResource.getString("TitleNoSearchResult"));
                a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                        CustomConsignmentController.instance.lanuageResource.getString("CustomerSearchMsg"), msg.toString(), CustomConsignmentController.instance.application.getStage());
                a.showAndWait();
            }
        }
        CustomConsignmentController.instance.totalUsentConsignmentsLabel.setText(String.valueOf(totalUnsenttConsignments));
        CustomConsignmentController.instance.totalUnsentParcelsLabel.setText(String.valueOf(totalUsentParcels));
        setUnsentTotalsVisible(true);
    }

    /**
     * Update unsent Consignments info, on GUI bottom- left corner
     */
    private void updateUnsentInfo() {

        // Inclusive 1-based range of the rows on the current page. Example: 100 per page, 3 pages,
        // 250 in total: page 2 gives "101 - 200 (250)"; on the last page the end is the total, so
        // page 3 gives "201 - 250 (250)".
        int start = ((unsentCurrentPageIndex - 1) * unsentItemsPerPage) + 1;
        int end;
        if (unsentCurrentPageIndex == unsentPageCount) {
            end = unSentTotalCount;
        } else {
            end = unsentCurrentPageIndex * unsentItemsPerPage;
        }
        CustomConsignmentController.instance.unsentNolabel.setText(start + " - " + end + " (" + unSentTotalCount + ")");
    }

    /**
     * Reloads the unsent table from page 1 with the default query, ignoring the search text and
     * agreement filter; nothing happens unless the unsent tab is showing.
     */
    public void unsentRefresh() {
        if (CustomConsignmentController.instance.unsentTab.isSelected()) {
            setUnsentTotalsVisible(false);

            unsentTableButtonController();
            unsentCurrentPageIndex = 1;
            // Status 1 also resets the stored unsent status, so later page changes use the default
            // query again.
            setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), 1, false, false);
        }
    }

    /**
     * Select all for unsent tabel
     */
    public void selectAllUnsentAction() {
        // Copies the select-all checkbox state into every row's selected flag. The JavaFX
        // selection model is only used in passing and is cleared at the end, because the action
        // buttons and getConsignmentIDList read the flags, not the selection. Unchecking the box
        // on a non-empty table disables the buttons; checking it enables them.
        disableUnsentButtons = false;
        CustomConsignmentController.instance.unsentTable.getItems().stream().map((item) -> {
            item.setSelected(CustomConsignmentController.instance.unsentselectAllCB.isSelected());
            return item;
        }).forEach((item) -> {
            if (CustomConsignmentController.instance.unsentselectAllCB.isSelected()) {
                CustomConsignmentController.instance.unsentTable.getSelectionModel().select(item);
            } else {
                CustomConsignmentController.instance.unsentTable.getSelectionModel().clearSelection();
                disableUnsentButtons = true;
            }
        });

        CustomConsignmentController.instance.unsentTable.getSelectionModel().clearSelection();
        unsentButtonController(disableUnsentButtons);
    }

    /**
     * Single clicks toggle the clicked row's selected flag and then clear the JavaFX selection, so
     * the flag acts as the row's checkbox. Afterwards the select-all box is checked only when
     * every row is flagged, and the action buttons are enabled when at least one is.
     */
    public void unsentMouseClicked(MouseEvent event) {

        if (event.getClickCount() == 1) {
            CargonizerUnsentTableMod selectedRow = CustomConsignmentController.instance.unsentTable.getSelectionModel().getSelectedItem();
            if (selectedRow != null) {
                List<TablePosition> selectedCells = CustomConsignmentController.instance.unsentTable.getSelectionModel().getSelectedCells();
                // Only the first selected cell is inspected; its column decides whether the click
                // toggles the row.
                TablePosition p = selectedCells.get(0);
                if (p.getColumn() != 8) //Avoid click event on "dgs selected column" to conflic with row select check box
                {
                    if (selectedRow.getSelected()) {
                        selectedRow.setSelected(false);
                    } else {
                        selectedRow.setSelected(true);
                    }
                }

                CustomConsignmentController.instance.unsentTable.getSelectionModel().clearSelection();
                boolean unSelectedFlag = false;
                for (CargonizerUnsentTableMod item : CustomConsignmentController.instance.unsentTable.getItems()) {
                    if (!item.getSelected()) {
                        unSelectedFlag = true;
                        break;
                    }
                }
                if (unSelectedFlag) {
                    CustomConsignmentController.instance.unsentselectAllCB.setSelected(false);
                } else {
                    CustomConsignmentController.instance.unsentselectAllCB.setSelected(true);
                }

                boolean selectedFlag = false;
                for (CargonizerUnsentTableMod item : CustomConsignmentController.instance.unsentTable.getItems()) {
                    if (item.getSelected()) {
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
        // A double click works on a single row, so all unsent flags are cleared first. A
        // consignment whose carrier identifier matches ServicesCarrierEnum.UPS opens in the web
        // browser; any other goes through validateSelectedRow with status 2, which loads extra
        // carrier data if needed and opens it in the edit form.
        if (event.getClickCount() == 2) {
            CargonizerUnsentTableMod selectedRow = CustomConsignmentController.instance.unsentTable.getItems().get(CustomConsignmentController.instance.unsentTable.getSelectionModel().getSelectedIndex());
            if (selectedRow != null) {
                unselectAllUnSent();
                selectedRow.setSelected(false);
                if (selectedRow.getConsignment().getTransportAgreement().getCarrier().getIdentifier().equals(ServicesCarrierEnum.UPS.getIdentifier())) {
                    openConsigmentInCargonizer(selectedRow.getConsignment().getID());
                } else {
                    validateSelectedRow(selectedRow.getConsignment(), 2);
                }

            }
        }
    }

    /**
     * Loads an unsent consignment into the registration form for editing: the form is cleared, the
     * info label shows the consignment number, the return-package option is locked, and the
     * copy-to-new controls appear.
     */
    private void openEditconsignmentinCA(Consignment selectedRow) {
        CustomConsignmentController.instance.ccg.clearNodes(true, false);
        String infoLabel = CustomConsignmentController.instance.lanuageResource.getString("TitleEditInfo") + " " + selectedRow.getConsignmentNumber();
        CustomConsignmentController.instance.editInfoLabel.setText(infoLabel);
        CustomConsignmentController.instance.editInfoLabel.setVisible(true);
        CustomConsignmentController.instance.returnPackageCbox.setDisable(true);
        CustomConsignmentController.instance.copyCon2new.setVisible(true);
        CustomConsignmentController.instance.copyCon2newSeperator.setVisible(true);
        // Called with the same arguments as in setCopyConsignmentGUI; the copy path differs only
        // by calling copyConsignment2new afterwards.
        CustomConsignmentController.instance.ccm.setConsignmentGUI(selectedRow, null, "", true);
        CustomConsignmentController.instance.mainTab.getSelectionModel().select(0); // Switch to Regisretd Tab
    }

    /**
     * Mirror of configureUnsentPaginationTable for the sent table; a page change repeats
     * sentSearchStatus, 2 or 4, and leaves the unsent table untouched.
     */
    private void configureSentPagination() {

        CustomConsignmentController.instance.sentPagination.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            if (sentCurrentPageIndex != CustomConsignmentController.instance.sentPagination.currentPageIndexProperty().getValue() + 1) {
                sentCurrentPageIndex = CustomConsignmentController.instance.sentPagination.currentPageIndexProperty().getValue().intValue() + 1; // java 0 start index
                sentTableButtonController();
                /* Load all Consignments on new GUI page that was pressed. 
                 * Only Consignments on selected page is shown - Pagination */
                setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), sentSearchStatus, false, false);
            }
        });

    }

    /**
     * Same rebuild as fillUsentTable for sent rows, which also carry the EDI time and the tracking
     * URL that the context menu uses. A null consignee again lowers sentTotalCount instead of
     * adding a row.
     */
    private void fillSentTable(List<Consignment> sentList, boolean customSearch) {
        totalSentConsignments = 0;
        totalSentParcels = 0;
        sentButtonController(true);
        CustomConsignmentController.instance.sentConsignmentList.clear();
        CustomConsignmentController.instance.sentTable.getItems().clear();
        if (sentList != null && !sentList.isEmpty()) {
            CustomConsignmentController.instance.sentPagination.setPageCount(sentPageCount);
            sentList.forEach(c -> {
                if (c.getConsignee() != null) {
                    String name = c.getConsignee().getName();
                    String adre1 = c.getConsignee().getCountry() + " - " + c.getConsignee().getPostCode() + " " + c.getConsignee().getCity();
                    String carrier = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(c);
                    String product = TransportAgreementUtil.getConsignmentProductName(c);
                    String referance = c.getSendersReference();
                    String number = String.valueOf(c.getNumberOfParcels());
                    totalSentParcels += c.getNumberOfParcels();
                    Date creteDate = c.getCreatedDatTime();
                    Date ediDate = c.getEdiDateTime();
                    String trackingUrl = c.getTrackingURL();
                    String conID = c.getID();
                    totalSentConsignments++;
                    CustomConsignmentController.instance.sentConsignmentList.add(new CargonizerSentTableMod(
                            name, adre1, carrier, product, referance, number, creteDate, ediDate, trackingUrl, conID, c, false, c.isDgsStatus()));
                } else {
                    sentTotalCount--;
                }
            });
            Collections.sort(CustomConsignmentController.instance.sentConsignmentList, new CargonizerSentConsignmentComperator().reversed());
            updateSentInfo();
        } else {
            CustomConsignmentController.instance.setTableInfo(CustomConsignmentController.instance.sentTable,
                    CustomConsignmentController.instance.lanuageResource.getString("NoSentConsignment"), false);
            CustomConsignmentController.instance.sentNolabel.setText("0 - ");
            if (customSearch) {
                Alert a;
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(" ")
                        .append(CustomConsignmentController.instance.lanuageResource.getString("TitleTransferred"));
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(" ")
                        .append(CustomConsignmentController.instance.lanuageResource.getString("TitleNoSearchResult"));
                a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                        CustomConsignmentController.instance.lanuageResource.getString("CustomerSearchMsg"), msg.toString(), CustomConsignmentController.instance.application.getStage());
                a.showAndWait();
            }

        }
        CustomConsignmentController.instance.totalSentConsignmentsLabel.setText(String.valueOf(totalSentConsignments));
        CustomConsignmentController.instance.totalSentParcelsLabel.setText(String.valueOf(totalSentParcels));
        setSentTotalsVisible(true);
    }

    /**
     * Update sent Consignments info, on GUI bottom- left corner
     */
    private void updateSentInfo() {
        // Same range arithmetic as updateUnsentInfo, using the sent page fields.
        int start = ((sentCurrentPageIndex - 1) * sentItemsPerPage) + 1;
        int end;
        if (sentCurrentPageIndex == sentPageCount) {
            end = sentTotalCount;
        } else {
            end = sentCurrentPageIndex * sentItemsPerPage;
        }
        CustomConsignmentController.instance.sentNolabel.setText(start + " - " + end + " (" + sentTotalCount + ")");
    }

    /**
     * Reloads the sent table from page 1 with the default query; status 2 leaves the unsent table
     * and its stored status alone.
     */
    public void sentRefresh() {
        if (CustomConsignmentController.instance.sentTab.isSelected()) {
            setSentTotalsVisible(false);
            sentTableButtonController();
            sentCurrentPageIndex = 1;
            setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), 2, false, false);
        }
    }

    /**
     * Selecet all for sent table
     */
    public void selectAllSentAction() {

        // Walks sentConsignmentList rather than sentTable.getItems(), unlike the unsent version;
        // flag and button handling are otherwise the same.
        disableSentButtons = false;
        CustomConsignmentController.instance.sentConsignmentList.stream().map((item) -> {
            item.setSelected(CustomConsignmentController.instance.sentselectAllCB.isSelected());
            return item;
        }).forEach((item) -> {
            if (CustomConsignmentController.instance.sentselectAllCB.isSelected()) {
                CustomConsignmentController.instance.sentTable.getSelectionModel().select(item);
            } else {
                CustomConsignmentController.instance.sentTable.getSelectionModel().clearSelection();
                disableSentButtons = true;
            }
        });
        CustomConsignmentController.instance.sentTable.getSelectionModel().clearSelection();
        sentButtonController(disableSentButtons);
    }

    /**
     * Primary clicks mirror unsentMouseClicked, except that a double click always opens the
     * consignment in the browser. A secondary click builds the context menu for the row at the
     * selected index and shows it on the main stage.
     */
    public void sentMouseClicked(MouseEvent event) {
        if (event.getButton() == MouseButton.PRIMARY) {
            if (event.getClickCount() == 1) {
                CargonizerSentTableMod selectedRow = CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedItem();
                if (selectedRow != null) {
                    List<TablePosition> selectedCells = CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedCells();
                    TablePosition p = selectedCells.get(0);
                    if (p.getColumn() != 8) //Avoid click event on "dgs selected column" to conflic with row select check box
                    {
                        if (selectedRow.getSelected()) {
                            selectedRow.setSelected(false);
                        } else {
                            selectedRow.setSelected(true);
                        }
                    }

                    CustomConsignmentController.instance.sentTable.getSelectionModel().clearSelection();
                    boolean unSelectedFlag = false;
                    for (CargonizerSentTableMod item : CustomConsignmentController.instance.sentTable.getItems()) {
                        if (!item.getSelected()) {
                            unSelectedFlag = true;
                            break;
                        }
                    }
                    if (unSelectedFlag) {
                        CustomConsignmentController.instance.sentselectAllCB.setSelected(false);
                    } else {
                        CustomConsignmentController.instance.sentselectAllCB.setSelected(true);
                    }

                    boolean selectedFlag = false;
                    for (CargonizerSentTableMod item : CustomConsignmentController.instance.sentTable.getItems()) {
                        if (item.getSelected()) {
                            selectedFlag = true;
                            break;
                        }
                    }
                    if (selectedFlag) {
                        // Button state is switched through the controller's srcu reference rather
                        // than through this object directly.
                        CustomConsignmentController.instance.srcu.sentButtonController(false);
                    } else {
                        CustomConsignmentController.instance.srcu.sentButtonController(true);
                    }
                }
            }
            // openConsigmentInCargonizer clears all sent flags and disables the sent buttons
            // before the browser opens.
            if (event.getClickCount() == 2 && event.getButton() == MouseButton.PRIMARY) {
                CargonizerSentTableMod selectedRow = CustomConsignmentController.instance.sentTable.getItems().get(CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedIndex());
                if (selectedRow != null) {
                    selectedRow.setSelected(false);
                    openConsigmentInCargonizer(selectedRow.getConsignment().getID());
                }
            }
        } else if (event.getButton() == MouseButton.SECONDARY) {
            // Hides any menu left from a previous right-click before its entries are rebuilt for
            // this row.
            hideContectMenu();
            CargonizerSentTableMod selectedRow = null;
            selectedRow = CustomConsignmentController.instance.sentTable.getItems().get(CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedIndex());
            if (selectedRow != null) {
                // Header text reads carrier name - agreement description (agreement number) -
                // product name.
                StringBuilder carrierSB = new StringBuilder();
                carrierSB.append(selectedRow.getConsignment().getTransportAgreement().getCarrier().getName());
                carrierSB.append(" - ").append(selectedRow.getConsignment().getTransportAgreement().getDescription());
                carrierSB.append(" (").append(selectedRow.getConsignment().getTransportAgreement().getNumber()).append(")");
                carrierSB.append(" - ").append(selectedRow.getConsignment().getProduct().getName());
                CustomConsignmentController.instance.carrierInfo.setText(carrierSB.toString());
                // The price entry starts with a neutral title; validateSelectedRow with status 3
                // may replace it when the freight task answers, which can be after the menu is
                // already on screen.
                CustomConsignmentController.instance.moneyMenu.setText(CustomConsignmentController.instance.lanuageResource.getString("TitleFreightCalculation"));
                validateSelectedRow(selectedRow.getConsignment(), 3);
                List<MenuItem> menuList = null;
                EventHandler<ActionEvent> action = menuItemAction();
                // Tracking entries depend on the row. With no tracking URL all three are hidden.
                // With one parcel the single entry is shown, and it tracks the first parcel
                // number. With more, the submenu gets one item per parcel number across all
                // parcels; for example, two parcels with one number each give two items.
                if (StringUtils.isBlank(selectedRow.getTrackingUrl())) {
                    CustomConsignmentController.instance.trackByKollieNOMenuMulti.getItems().clear();
                    CustomConsignmentController.instance.trackByConsignmentNOMenu.setVisible(false);
                    CustomConsignmentController.instance.trackByKollieNOMenu.setVisible(false);
                    CustomConsignmentController.instance.trackByKollieNOMenuMulti.setVisible(false);
                } else {
                    CustomConsignmentController.instance.trackByConsignmentNOMenu.setVisible(true);
                    if (selectedRow.getConsignment().getNumberOfParcels().equals(1)) {
                        CustomConsignmentController.instance.trackByKollieNOMenu.setVisible(true);
                        CustomConsignmentController.instance.trackByKollieNOMenuMulti.setVisible(false);
                    } else {
                        CustomConsignmentController.instance.trackByKollieNOMenuMulti.getItems().clear();
                        CustomConsignmentController.instance.trackByKollieNOMenuMulti.setVisible(true);
                        CustomConsignmentController.instance.trackByKollieNOMenu.setVisible(false);
                        menuList = new ArrayList<>();
                        for (Parcel s : selectedRow.getConsignment().getParcels()) {
                            for (String ss : s.getParcelNumbers()) {
                                MenuItem mit;
                                mit = new MenuItem(ss);
                                // Each item gets its own ImageView, because a JavaFX node can be
                                // shown in only one place; the globe image is loaded again for
                                // each item.
                                Image urlImage = new Image(getClass().getResource(ImageUtilEnum.globeImage.getUrl()).toExternalForm());
                                ImageView urlMV = new ImageView(urlImage);
                                urlMV.setFitHeight(18);
                                urlMV.setFitWidth(18);
                                mit.setGraphic(urlMV);
                                // The row travels as user data so the shared handler from
                                // menuItemAction can build the URL for that item's parcel number.
                                mit.setUserData(selectedRow);
                                mit.setOnAction(action);
                                menuList.add(mit);
                            }
                        }
                        CustomConsignmentController.instance.trackByKollieNOMenuMulti.getItems().addAll(menuList);
                    }
                }
                CustomConsignmentController.instance.sentContecMenu.show(CustomConsignmentController.instance.application.getStage());
            }
        }
    }

    /**
     *
     * @return selected consignments
     */
    private List<Consignment> getConsignmentIDList() {
        // Returns consignment objects, not IDs, for the flagged rows in the list of whichever tab
        // is showing; the JavaFX table selection is not consulted.
        List<Consignment> consignmentIDList = new ArrayList<>();
        if (CustomConsignmentController.instance.unsentTab.isSelected()) {
            CustomConsignmentController.instance.unsentConsignmentList
                    .stream()
                    .filter(p -> p.getSelected())
                    .forEach(p -> consignmentIDList.add(p.getConsignment()));
        } else {
            CustomConsignmentController.instance.sentConsignmentList
                    .stream()
                    .filter(p -> p.getSelected())
                    .forEach(p -> consignmentIDList.add(p.getConsignment()));
        }
        return consignmentIDList;
    }

    /**
     * Load modal dialog where USER can select printer to output selected
     * Consignments as A4 PDF
     *
     * @param vo
     * @param loginVO
     */
    public void printConsignments(MainMappingVO vo, LoginVO loginVO) {
        // With nothing flagged only an info alert appears. Otherwise the modal print dialog
        // receives the chosen consignments, the application's printer list and both VOs.
        List<Consignment> consignmentIDList = getConsignmentIDList();
        if (consignmentIDList.isEmpty()) {
            Alert a;
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleConSelectInfo"))
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitlePrintButton"));
            a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                    CustomConsignmentController.instance.lanuageResource.getString("TitleConSelectInfo"), msg.toString(),
                    CustomConsignmentController.instance.application.getStage());
            a.showAndWait();
        } else {
            try {
                // Load the fxml file and create a new stage for the popup
                FXMLLoader loader = new FXMLLoader();

                // Resources follow the login language so the dialog's labels match the rest of the
                // application.
                loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language",
                        CustomConsignmentController.instance.loginVO.getLanguage()));
                loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomPrintDialog.fxml"));
                Parent content = loader.load();
                Stage dialogStage = new Stage();
                dialogStage.setTitle(StageUtil.getStageTitle());
                // Window-modal with the main stage as owner, so showAndWait blocks input to the
                // main window until the dialog closes.
                dialogStage.initModality(Modality.WINDOW_MODAL);
                dialogStage.initOwner(CustomConsignmentController.instance.application.getStage());
                dialogStage.setResizable(false);
                Scene scene = new Scene(content);
                dialogStage.setScene(scene);
                CustomPrintDialogController sdc = loader.getController();
                sdc.setDialog(dialogStage, consignmentIDList, CustomConsignmentController.instance.application.printerList, vo, loginVO);
                dialogStage.getIcons().add(CustomConsignmentController.instance.application.stageUtil.getStageImageIcon());
                dialogStage.showAndWait();
            } catch (IOException ex) {
                // If the FXML cannot be loaded, the loader's message is shown in an error alert
                // and the exception is logged; nothing is printed.
                Alert a;
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(" ")
                        .append(CustomConsignmentController.instance.messageLanguage.getString("TitleFailedLoadDialog"))
                        .append(ex.getMessage());
                a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                        CustomConsignmentController.instance.messageLanguage.getString("TitleErrorLoadingDialog"),
                        msg.toString(),
                        CustomConsignmentController.instance.application.getStage());
                a.showAndWait();
                LogManager.getLogger(CustomRegConsignmentUtil.class)
                        .fatal("Error CustomPrintDialog: {}", ex);
            }
        }
    }

    /**
     * Delete selected consignments from Unsent or/and Sent table.
     */
    public void conDeleteAction() {
        // The confirmation counts the flagged consignments. Only YES starts deletion: one delete
        // task per consignment, each requesting consignmenturl + <id>.xml. With nothing flagged
        // the loop starts no task and no summary follows.
        List<Consignment> conList = getConsignmentIDList();
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator)
                .append('\u2022')
                .append(" ")
                .append(CustomConsignmentController.instance.messageLanguage.getString("TitleDelete"))
                .append(" ")
                .append(conList.size())
                .append(" ")
                .append(CustomConsignmentController.instance.lanuageResource.getString("TileConsignments"));
        Alert alert = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.CONFIRMATION,
                CustomConsignmentController.instance.messageLanguage.getString("MsgDelete"),
                msg.toString(),
                CustomConsignmentController.instance.application.getStage());
        alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.CANCEL);
        Optional<ButtonType> result = alert.showAndWait();
        if (result.get().equals(ButtonType.YES)) {
            // Counters are reset for this run; every task's handler updates the same three fields.
            conCount = 0;
            okDeleteCount = 0;
            faildDeleteCount = 0;
            for (Consignment con : conList) {
                StringBuilder deleteRequest = new StringBuilder();
                deleteRequest.append(consignmenturl).append(con.getID()).append(".xml");
                CargonizerConsignmentDeleteTask service = new CargonizerConsignmentDeleteTask(CustomConsignmentController.instance.mainMappingVO.getApiKey(),
                        CustomConsignmentController.instance.mainMappingVO.getSenderID(), deleteRequest.toString());
                service.setOnSucceeded((stateEvent) -> {
                    if (stateEvent.getSource().getValue() != null) {
                        boolean deleteStatus = (Boolean) stateEvent.getSource().getValue();
                        if (deleteStatus) {
                            conCount++;
                            okDeleteCount++;
                            // The summary appears once, when the last answer arrives. Example:
                            // three consignments answered true, false, true reach conCount 3 on
                            // the third answer, reporting two deleted and one failed.
                            if (conCount == conList.size()) {
                                deleteInfoMsg();
                            }

                        } else {
                            conCount++;
                            faildDeleteCount++;
                            if (conCount == conList.size()) {
                                deleteInfoMsg();
                            }
                        }

                    } else {
                        // A null result counts as a failure and shows the summary at once, without
                        // waiting for conCount to reach the list size.
                        faildDeleteCount++;
                        deleteInfoMsg();
                    }
                });
                service.start();
            }
        }
    }

    /**
     * Summarizes a delete run: failures first, then successes, then the auto-refresh note. After
     * the alert closes both tables are cleared and searched again with the default queries, which
     * also drops any custom filter from the stored statuses.
     */
    private void deleteInfoMsg() {
        Alert a;
        StringBuilder msg = new StringBuilder();
        if (faildDeleteCount > 0) {
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleDeleteError2"))
                    .append(", ").append(faildDeleteCount)
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("DeletedBefore"));
        }
        if (okDeleteCount > 0) {
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleDelete"))
                    .append(", ").append(okDeleteCount);
        }
        msg.append(AlertFormat.lineSeperator)
                .append('\u2022')
                .append(" ")
                .append(CustomConsignmentController.instance.lanuageResource.getString("TitleAutoRefresh"));
        a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                CustomConsignmentController.instance.lanuageResource.getString("TitleDeleteError"),
                msg.toString(), CustomConsignmentController.instance.application.getStage());
        a.showAndWait();
        unsentTableButtonController();  // Clear unsent table
        sentTableButtonController(); // Clear sent table

        setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(), CustomConsignmentController.instance.mainMappingVO.getSenderID(), 1, true, false);
    }

    /**
     * EDI transfers all consignments(Unsent) to the destination carriers.
     */
    public void conEDIAction() {
        // Counters reset for this transfer; every chunk's handler adds to them.
        okEDItransfered = 0;
        faileEDItransfered = 0;
        /* Search for the goods declaration print menu setting. 
         * If = true - goods declaration will be printed after EDI transfer*/
        A4PrintPropertiesVO printVo = null;
        // The first waybill print setting with isGoodsPrintEdi decides where goods declarations
        // go. With none, goodsDecList stays empty and nothing is printed afterwards.
        if (CustomConsignmentController.instance.mainMappingVO.getMappingPropertiesVO().getWayBillPropVO() != null) {
            List<A4PrintPropertiesVO> a4PrintList = CustomConsignmentController.instance.mainMappingVO.getMappingPropertiesVO().getWayBillPropVO();
            for (A4PrintPropertiesVO vo : a4PrintList) {
                if (vo.isGoodsPrintEdi()) {
                    printVo = vo;
                    break;
                }
            }
        }
        // Keys are the exact ID strings used in the transfer requests, so a failed chunk can
        // remove its own entry. One map is shared by all chunks of the run.
        Map<String, A4PrintPropertiesVO> goodsDecList = new HashMap<>();
        List<Consignment> consignmentIDList = getConsignmentIDList();
        // Transfers of more than 100 consignments go out in chunks. Example: 250 consignments give
        // chunks of 100, 100 and 50, sent with running totals 100, 200 and 250 and totSize 250.
        // Exactly 100 still takes the single-request path.
        if (consignmentIDList.size() > 100) {
            List<List<Consignment>> subSets = ListUtils.partition(consignmentIDList, 100); //Split EDI transfers into subsets of 100 consignments
            int subListCount = 0;
            for (List<Consignment> list : subSets) {
                subListCount += list.size();
                String consignmentString = getConIdList(list);
                StringBuilder ediRequest = new StringBuilder();
                ediRequest.append(consignmenturl)
                        .append(transfer)
                        .append(consignmentString);
                if (printVo != null) {
                    goodsDecList.put(consignmentString, printVo);
                }
                // The running total is passed as subListCount. A value above 0 marks a chunked
                // transfer, whose summary waits until every chunk has answered.
                ediTransfer(ediRequest.toString(), consignmentIDList.size(), subListCount, goodsDecList);
            }
        } else {
            StringBuilder ediRequest = new StringBuilder();
            String consignmentString = getConIdList(consignmentIDList);
            ediRequest.append(consignmenturl)
                    .append(transfer)
                    .append(consignmentString);
            if (printVo != null) {
                goodsDecList.put(consignmentString, printVo);
            }
            // A single request passes 0, so its handler reports right after its own answer.
            ediTransfer(ediRequest.toString(), consignmentIDList.size(), 0, goodsDecList);
        }
    }

    /**
     * Task that will EDI transfer all Consignments(unsent)
     *
     * @param request
     * @param totSize -- List size
     * @param subListCount
     * @param goodsMap
     */
    private void ediTransfer(String request, int totSize, int subListCount, Map<String, A4PrintPropertiesVO> goodsMap) {
        // Sends one transfer request; the handler sorts its answer into the shared counters and
        // decides whether this answer completes the run.
        CargonizerConsignmentEDITask service = new CargonizerConsignmentEDITask(CustomConsignmentController.instance.mainMappingVO.getApiKey(),
                CustomConsignmentController.instance.mainMappingVO.getSenderID(), request);
        service.setOnSucceeded((stateEvent) -> {
            if (stateEvent.getSource().getValue() != null) {
                boolean ediTransfStatus = (Boolean) stateEvent.getSource().getValue();
                // Each request counts its own consignments, one per ID in the request.
                int chunkSize = StringUtils.countMatches(request, "%7C");
                if (ediTransfStatus) {
                    // A success records the size of this request as transferred.
                    okEDItransfered += chunkSize;
                    if (subListCount > 0) {
                        // Example with 250 in three chunks: the summary waits until ok plus failed
                        // reaches 250, so it appears once, after the last chunk answers, in
                        // whatever order the chunks finish.
                        if (totSize == okEDItransfered + faileEDItransfered) {
                            ediInfoMsg(goodsMap);
                        }
                    } else {
                        // A single request is reported as every selected consignment transferred.
                        okEDItransfered = totSize;
                        ediInfoMsg(goodsMap);
                    }
                } else {
                    // Each failed response adds the size of its request to the failure count, and
                    // its goods declaration is not printed.
                    faileEDItransfered += chunkSize;
                    // Cuts the ID string back out of the request. With request
                    // /consignments/transfer?consignment_ids[]=11%7C12%7C, the remainder
                    // 11%7C12%7C is the key conEDIAction stored.
                    goodsMap.remove(request.substring(consignmenturl.length() + transfer.length()));
                    if (subListCount > 0) {
                        if (totSize == okEDItransfered + faileEDItransfered) {
                            ediInfoMsg(goodsMap);
                        }
                    } else {
                        // A failed single request prints nothing, so null goes in place of the
                        // map.
                        ediInfoMsg(null);
                    }
                }
            } else {
                // A null result counts the whole selection as failed and reports at once, even
                // inside a chunked run.
                faileEDItransfered += totSize;
                ediInfoMsg(null);
            }

        });

        service.start();
    }

    /**
     * Builds the transfer summary from the shared counters, then clears both tables and searches
     * them again with the default queries. Goods declarations are printed only after the user
     * closes the alert and the refresh has been started, and only when the map still holds
     * entries.
     */
    private void ediInfoMsg(Map<String, A4PrintPropertiesVO> goodsMap) {
        Alert a;
        StringBuilder msg = new StringBuilder();
        if (faileEDItransfered > 0) {
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleEDIerror"))
                    .append(", ").append(faileEDItransfered).append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TileConsignments"));
        }
        if (okEDItransfered > 0) {
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleEdiOK"))
                    .append(", ").append(okEDItransfered).append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TileConsignments"));
        }
        boolean print = false;
        if (goodsMap != null && !goodsMap.isEmpty()) {
            print = true;
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleGoodsDecInfo"));
        }
        msg.append(AlertFormat.lineSeperator)
                .append('\u2022').append(" ")
                .append(CustomConsignmentController.instance.lanuageResource.getString("TitleAutoRefresh"));
        a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                CustomConsignmentController.instance.lanuageResource.getString("TitleEDIButton"),
                msg.toString(), CustomConsignmentController.instance.application.getStage());
        a.showAndWait();
        unsentTableButtonController();
        sentTableButtonController();
        setupCustomRegConsignmentSearch(CustomConsignmentController.instance.mainMappingVO.getApiKey(),
                CustomConsignmentController.instance.mainMappingVO.getSenderID(), 1, true, false);
        if (print) {
            printGoodsDeclaration(goodsMap);
        }
    }

    /**
     *
     * Print goods confirmation after succesfull EDI transfered.<p> Note:
     * Support multiple consignments but only if they use the same A4 printer
     * setting
     *
     * @param goodsMap <id:consignment,values:Printer set>
     */
    private void printGoodsDeclaration(Map<String, A4PrintPropertiesVO> goodsMap) {
        // Sends one A4 print job per remaining request ID string, using the printer name and
        // number from its print setting. All entries of one run share the setting found in
        // conEDIAction.
        if (goodsMap != null & !goodsMap.isEmpty()) {
            CargonizerAgentPrintService cps = new CargonizerAgentPrintService();
            goodsMap.entrySet().forEach((entry) -> {
                String consignmentString = entry.getKey();
                A4PrintPropertiesVO printVo = entry.getValue();
                cps.printA4PDF(CustomConsignmentController.instance.mainMappingVO, consignmentString,
                        printVo.getPrinter().getPrinterName(), printVo.getNumber(), 2);
            });
        }
    }

    /**
     * Joins IDs for a consignment_ids[] query, each followed by %7C, the last one included.
     * Example: IDs 11 and 12 give 11%7C12%7C, and an empty list gives an empty string. ediTransfer
     * counts the %7C marks to learn how many consignments a request carries.
     */
    private String getConIdList(List<Consignment> consignmentIDList) {
        StringBuilder sb = new StringBuilder();
        consignmentIDList.forEach((c) -> {
            sb.append(c.getID()).append("%7C");
        });
        return sb.toString();
    }

    /**
     * Enables or disables the unsent actions together. The print and delete menu items are also
     * switched by sentButtonController, so whichever of the two runs last decides their state.
     */
    public void unsentButtonController(boolean disable) {
        CustomConsignmentController.instance.conPrintButton.setDisable(disable);
        CustomConsignmentController.instance.conPrintMenu.setDisable(disable);
        CustomConsignmentController.instance.conDeleteMenu.setDisable(disable);
        CustomConsignmentController.instance.conDeleteButton.setDisable(disable);
        CustomConsignmentController.instance.conEDIButton.setDisable(disable);
        CustomConsignmentController.instance.conEDIMenu.setDisable(disable);
        CustomConsignmentController.instance.unsentCopyConButton.setDisable(disable);
        CustomConsignmentController.instance.unsentPDFDownloadButton.setDisable(disable);
    }

    /**
     * Sent actions; the sent side has no EDI controls.
     */
    public void sentButtonController(boolean disable) {
        CustomConsignmentController.instance.sentConPrintButton.setDisable(disable);
        CustomConsignmentController.instance.conPrintMenu.setDisable(disable);
        CustomConsignmentController.instance.conDeleteMenu.setDisable(disable);
        CustomConsignmentController.instance.sentConDeleteButton.setDisable(disable);
        CustomConsignmentController.instance.sendtCopyConButton.setDisable(disable);
        CustomConsignmentController.instance.sentPDFDownloadButton.setDisable(disable);
    }

    /**
     * Empties the unsent view: range label, row list, table items and select-all box. Buttons and
     * pagination are left as they are.
     */
    private void unsentTableButtonController() {
        CustomConsignmentController.instance.unsentNolabel.setText("");
        CustomConsignmentController.instance.unsentConsignmentList.clear();
        CustomConsignmentController.instance.unsentTable.getItems().clear();
        CustomConsignmentController.instance.unsentselectAllCB.setSelected(false);
    }

    private void sentTableButtonController() {
        CustomConsignmentController.instance.sentNolabel.setText("");
        CustomConsignmentController.instance.sentConsignmentList.clear();
        CustomConsignmentController.instance.sentTable.getItems().clear();
        CustomConsignmentController.instance.sentselectAllCB.setSelected(false);
    }

    /**
     * Formats the from or to picker value with TimeUtil.formatCargonizerDate for the default
     * queries.
     */
    private String getRequestDateString(boolean fromDate) {
        String dateStr;
        if (fromDate) {
            dateStr = TimeUtil.formatCargonizerDate(CustomConsignmentController.instance.conFromDate.getValue());
        } else {
            dateStr = TimeUtil.formatCargonizerDate(CustomConsignmentController.instance.conToDate.getValue());
        }
        return dateStr;
    }

    /**
     * Each total has a value label and a companion label ending in 1; both are toggled so neither
     * shows without the other.
     */
    private void setUnsentTotalsVisible(boolean visible) {
        CustomConsignmentController.instance.totalUsentConsignmentsLabel.setVisible(visible);
        CustomConsignmentController.instance.totalUsentConsignmentsLabel1.setVisible(visible);
        CustomConsignmentController.instance.totalUnsentParcelsLabel.setVisible(visible);
        CustomConsignmentController.instance.totalUnsentParcelsLabel1.setVisible(visible);
    }

    private void setSentTotalsVisible(boolean visible) {
        CustomConsignmentController.instance.totalSentConsignmentsLabel.setVisible(visible);
        CustomConsignmentController.instance.totalSentConsignmentsLabel1.setVisible(visible);
        CustomConsignmentController.instance.totalSentParcelsLabel.setVisible(visible);
        CustomConsignmentController.instance.totalSentParcelsLabel1.setVisible(visible);
    }

    /**
     * Clears all sent flags and disables the sent buttons before opening the consignment's web
     * page. The host comes from the ca.host.cargonizer system property, with a built-in default
     * when it is unset.
     */
    private void openConsigmentInCargonizer(String id) {
        unselectAllSent();
        String url = System.getProperty("ca.host.cargonizer", "https://cargonizer.no") + "/consignments/" + id;
        CustomConsignmentController.instance.bu.openDeaultBrowser(url);
    }

    /**
     * Context-menu action: opens the stored tracking URL of the row at the current selection
     * index.
     */
    public void trackByConsignmentNO() {
        CargonizerSentTableMod selectedRow = CustomConsignmentController.instance.sentTable.getItems().get(CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedIndex());
        bu.openDeaultBrowser(selectedRow.getTrackingUrl());
        hideContectMenu();
        unselectAllSent();
    }

    public void trackByKollieNO() {
        CargonizerSentTableMod selectedRow = CustomConsignmentController.instance.sentTable.getItems().get(CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedIndex());
        // Uses the first number of the first parcel; this entry is only shown for consignments
        // with exactly one parcel.
        String pieceNO = selectedRow.getConsignment().getParcels().get(0).getParcelNumbers().get(0);
        hideContectMenu();
        bu.openDeaultBrowser(getTrackingURL(selectedRow, pieceNO));
        unselectAllSent();
    }

    /**
     * Builds a per-parcel link by putting the parcel number in place of the consignment number
     * inside the stored tracking URL. For carriers other than the two first checked, the first
     * "401" is removed from the consignment number before matching. The SchenkerInnland carrier
     * gets a fixed portal link with the parcel number as SSCC reference instead. If the number is
     * not found, replaceFirst leaves the URL unchanged.
     */
    private String getTrackingURL(CargonizerSentTableMod selectedRow, String pieceNO) {
        String trackingUrl = selectedRow.getTrackingUrl();
        String selectedCarrierID = selectedRow.getConsignment().getTransportAgreement().getCarrier().getIdentifier();
        String selectedRowConsignment = selectedRow.getConsignment().getConsignmentNumber();
        if (!selectedCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier()) && !selectedCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier())) {
            selectedRowConsignment = selectedRowConsignment.replaceFirst("401", "");
        }
        // For each carrier are track urls different
        if (selectedCarrierID.equals(ServicesCarrierEnum.SchenkerInnland.getIdentifier())) {
            trackingUrl = "https://eschenker.dbschenker.com/nges-portal/public/no-NO_NO/#!/tracking/customer-search?refType=SSCC&refNumber=" + pieceNO;
        } else {
            trackingUrl = trackingUrl.replaceFirst(selectedRowConsignment, pieceNO);
        }
        return trackingUrl;
    }

    /**
     * Hides the context menu of the sent table.
     */
    public void hideContectMenu() {
        CustomConsignmentController.instance.sentContecMenu.hide();
    }

    /**
     * One handler is shared by all submenu items: it reads the row from the item's user data and
     * the parcel number from the item's text.
     */
    private EventHandler<ActionEvent> menuItemAction() {
        return (event) -> {
            MenuItem mItem = (MenuItem) event.getSource();
            CargonizerSentTableMod selectedrow = (CargonizerSentTableMod) mItem.getUserData();
            String url = getTrackingURL(selectedrow, mItem.getText());
            bu.openDeaultBrowser(url);
        };
    }

    /**
     * Context-menu action that opens the selected sent consignment's web page after clearing the
     * row flags.
     */
    public void ViewSendtInCargonizer() {
        CargonizerSentTableMod selectedRow = CustomConsignmentController.instance.sentTable.getItems().get(CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedIndex());
        if (selectedRow != null) {
            unselectAllSent();
            selectedRow.setSelected(false);
            openConsigmentInCargonizer(selectedRow.getConsignment().getID());
        }
    }

    /**
     * Opens the modal export dialog with the API key and sender of mainMappingVO; load failures
     * are shown and logged as in printConsignments.
     */
    public void exportRaport(boolean sent) {
        try {
            // Load the fxml file and create a new stage for the popup
            FXMLLoader loader = new FXMLLoader();

            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language",
                    CustomConsignmentController.instance.loginVO.getLanguage()));
            loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomConsignmentExportDialog.fxml"));
            Parent content = loader.load();
            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(CustomConsignmentController.instance.application.getStage());
            dialogStage.setResizable(false);
            Scene scene = new Scene(content);
            dialogStage.setScene(scene);
            CustomConsignmentExportDialog cced = loader.getController();
            cced.setDialog(dialogStage, CustomConsignmentController.instance.mainMappingVO.getApiKey(),
                    CustomConsignmentController.instance.mainMappingVO.getSenderID(), cced);
            dialogStage.getIcons().add(CustomConsignmentController.instance.application.stageUtil.getStageImageIcon());
            dialogStage.showAndWait();
        } catch (IOException ex) {
            Alert a;
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.messageLanguage.getString("TitleFailedLoadDialog"))
                    .append(ex.getMessage());
            a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    CustomConsignmentController.instance.messageLanguage.getString("TitleErrorLoadingDialog"),
                    msg.toString(),
                    CustomConsignmentController.instance.application.getStage());
            a.showAndWait();
            LogManager.getLogger(CustomRegConsignmentUtil.class).fatal("Error CustomConsignmentExportDialog: {}", ex);
        }
    }

    /**
     * Copy and open new consignment window with selected consignment data
     */
    public void copyConAction() {
        // Copying works on one consignment, so with more than one flagged an info alert explains
        // this. Otherwise the form is cleared and the first flagged consignment, if any, goes
        // through validateSelectedRow with status 1, ending in setCopyConsignmentGUI.
        List<Consignment> consignmentIDList = getConsignmentIDList();
        if (consignmentIDList.size() > 1) {
            Alert a;
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" ")
                    .append(CustomConsignmentController.instance.lanuageResource.getString("TitleCopyCon2"));
            a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                    CustomConsignmentController.instance.lanuageResource.getString("TitleCopyCon"),
                    msg.toString(),
                    CustomConsignmentController.instance.application.getStage());
            a.showAndWait();
        } else {
            CustomConsignmentController.instance.ccg.clearNodes(true, false);
            Consignment selectedRow = null;
            for (Consignment c : consignmentIDList) {
                if (c != null) {
                    selectedRow = c;
                    break;
                }
            }
            if (selectedRow != null) {
                validateSelectedRow(selectedRow, 1);
            }
        }
    }

    /**
     * Copy selected sent consignment and open new consignment GUI window
     */
    public void copyConSendt() {
        // Copies the sent row at the current selection index; the right-click that opened the
        // context menu leaves that row selected.
        CargonizerSentTableMod selectedRow = CustomConsignmentController.instance.sentTable.getItems().get(CustomConsignmentController.instance.sentTable.getSelectionModel().getSelectedIndex());
        if (selectedRow != null) {
            validateSelectedRow(selectedRow.getConsignment(), 1);
        }
    }

    /**
     * Fills the registration form from an existing consignment and then turns it into a new one
     * through copyConsignment2new, after clearing the flags in both tables. The form is cleared
     * again here, so callers that already cleared it see no difference.
     */
    private void setCopyConsignmentGUI(Consignment con) {
        unselectAllUnSent();
        unselectAllSent();
        CustomConsignmentController.instance.ccg.clearNodes(true, false);
        CustomConsignmentController.instance.ccm.setConsignmentGUI(con, null, "", true);
        CustomConsignmentController.instance.cc2n.copyConsignment2new();
        CustomConsignmentController.instance.mainTab.getSelectionModel().select(0); // Switch to Regisretd Tab
    }

    /**
     * Resets every sent flag, the selection and the select-all box, and disables the sent actions,
     * including the print and delete menus shared with the unsent side.
     */
    private void unselectAllSent() {
        CustomConsignmentController.instance.sentTable.getSelectionModel().clearSelection();
        for (CargonizerSentTableMod item : CustomConsignmentController.instance.sentTable.getItems()) {
            item.setSelected(false);
        }
        CustomConsignmentController.instance.sentselectAllCB.setSelected(false);
        sentButtonController(true);

    }

    private void unselectAllUnSent() {
        CustomConsignmentController.instance.unsentTable.getSelectionModel().clearSelection();
        CustomConsignmentController.instance.unsentTable.getItems().forEach(item -> {
            item.setSelected(false);
        });
        CustomConsignmentController.instance.unsentselectAllCB.setSelected(false);
        unsentButtonController(true);
    }

    public void downloadPDFdAction(Integer pdfType) {
        // Downloads one PDF for all flagged consignments of the current tab. pdfType chooses the
        // endpoint and suggested file name: 1 labels, 2 waybills, 3 goods declarations, 4 CMR
        // waybills.
        List<Consignment> conList = getConsignmentIDList();
        String conIdString = getConIdList(conList);
        URLConnection connection = null;
        String fileName = "pdf";
        String pdfUrl = null;
        switch (pdfType) {
            case 1:
                // The host comes from the ca.host.cargonizer system property, as in
                // openConsigmentInCargonizer.
                pdfUrl = System.getProperty("ca.host.cargonizer", "https://cargonizer.no") + "/consignments/label_pdf?consignment_ids[]=" + conIdString;
                fileName = "Consignment_Label.pdf";
                break;
            case 2:
                pdfUrl = System.getProperty("ca.host.cargonizer", "https://cargonizer.no") + "/consignments/waybill_pdf?consignment_ids[]=" + conIdString;
                fileName = "Consignment_Waybill.pdf";
                break;
            case 3:
                pdfUrl = System.getProperty("ca.host.cargonizer", "https://cargonizer.no") + "/consignments/goods_declaration?consignment_ids[]=" + conIdString;
                fileName = "Consignment__GoodsDeclartion.pdf";
                break;
            case 4:
                pdfUrl = System.getProperty("ca.host.cargonizer", "https://cargonizer.no") + "/consignments/cmr_waybill_pdf?consignment_ids[]=" + conIdString;
                fileName = "Consignment__waybill.pdf";
                break;
        }
        // The save dialog starts in the user's home folder; cancelling returns null and nothing is
        // downloaded.
        FileChooser.ExtensionFilter extentionFilter = new FileChooser.ExtensionFilter("Files (*.pdf)", "*.pdf");
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().add(extentionFilter);
        fileChooser.setTitle("Download PDF - Cargonizer");
        String userHome = System.getProperty("user.home");
        fileChooser.setInitialFileName(fileName);
        File filePath = new File(userHome);
        fileChooser.setInitialDirectory(filePath);
        File file = fileChooser.showSaveDialog(CustomConsignmentController.instance.application.getStage());
        if (file != null) {
            try {
                connection = URI.create(pdfUrl).toURL().openConnection();
                // The API key and sender from mainMappingVO go along as request headers.
                connection.setRequestProperty("X-Cargonizer-Key", CustomConsignmentController.instance.mainMappingVO.getApiKey());
                connection.setRequestProperty("X-Cargonizer-Sender", CustomConsignmentController.instance.mainMappingVO.getSenderID());
                connection.setRequestProperty("User-Agent", "Cargonizer Agent");
                File destinationPath = new File(file.getAbsolutePath());
                if (!destinationPath.exists()) {
                    destinationPath.mkdirs();
                }
                // Streams the response into the chosen path, replacing a file already there.
                Files.copy(connection.getInputStream(), destinationPath.toPath(), StandardCopyOption.REPLACE_EXISTING);
                connection.getInputStream().close();
                Alert a;
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022').append(" Cargonizer Agent PDF file downloaded OK");
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022').append(" File location: ").append(file.getAbsolutePath());
                a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                        "Cargonizer Agent PDF download OK", msg.toString(), CustomConsignmentController.instance.application.getStage());
                a.showAndWait();

            } catch (IOException ex) {
                // Any I/O failure, from connecting to writing, is shown with the target path and
                // the exception message, and logged.
                Alert a;
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022').append(" Cargonizer Agent PDF file downloaded failed");
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022').append(" Could not download PDF to file location: " + file.getAbsolutePath());
                msg.append(AlertFormat.lineSeperator)
                        .append('\u2022').append(" Error: " + ex.getMessage());
                a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                        "Cargonizer Agent PDF download failed", msg.toString(), CustomConsignmentController.instance.application.getStage());
                a.showAndWait();
                LogManager.getLogger(CustomRegConsignmentUtil.class).fatal(ex);
            }
        }

    }

    /**
     * Prepares carrier-specific data before acting on a consignment. The carrier matching
     * ServicesCarrierEnum.DHLexpress is checked first, so for it only the electronic-invoice items
     * are fetched, even when it carries a DGS flag. Other DGS-flagged consignments get their DGS
     * parcels fetched. Every branch ends in setActionByStatus.
     */
    private void validateSelectedRow(Consignment selectedRow, int status) {
        if (selectedRow.getTransportAgreement().getCarrier().getIdentifier().equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
            getDHLServices(selectedRow, status);
        } else if (selectedRow.isDgsStatus()) {
            getDGSList(selectedRow, status);
        } else {
            setActionByStatus(selectedRow, status);
        }
    }

    private void getDHLServices(Consignment selectedRow, int status) {
        ResponsServiceMapping ccrs = new ResponsServiceMapping(CustomConsignmentController.instance.mainMappingVO.getApiKey(),
                CustomConsignmentController.instance.mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
        // Only the first service matching the ServiceDHL08ElectronicInvoice identifier gets its
        // item list from ccrs.getDHLItems; the cast relies on that identifier belonging to a
        // ServiceDHL08ElectronicInvoice instance.
        for (Service s : selectedRow.getServices()) {
            if (s.getIdentifier().equals(ServicesEnum.ServiceDHL08ElectronicInvoice.getIdentifier())) {
                ((ServiceDHL08ElectronicInvoice) s).setItemsList(ccrs.getDHLItems(selectedRow.getID()));
                break;
            }
        }
        setActionByStatus(selectedRow, status);
    }

    private void getDGSList(Consignment selectedRow, int status) {
        ResponsServiceMapping ccrs = new ResponsServiceMapping(CustomConsignmentController.instance.mainMappingVO.getApiKey(),
                CustomConsignmentController.instance.mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
        // The parcels are replaced by the list ccrs.getDGS returns for this ID. The raw cast needs
        // the current parcel list to be an ArrayList at runtime, or a ClassCastException is
        // thrown.
        selectedRow.setParcels(ccrs.getDGS(selectedRow.getID(), (ArrayList) selectedRow.getParcels()));
        setActionByStatus(selectedRow, status);

    }

    private void setActionByStatus(Consignment selectedRow, int status) {
        // Status 1 copies into a new consignment, 2 opens the edit form, and 3 calculates freight
        // for the context menu; any other value does nothing.
        switch (status) {

            case 1:
                setCopyConsignmentGUI(selectedRow);
                break;
            case 2:
                openEditconsignmentinCA(selectedRow);
                break;
            case 3:
                calcRegConsignment(selectedRow);
                break;
            default:
                break;
        }

    }
}
