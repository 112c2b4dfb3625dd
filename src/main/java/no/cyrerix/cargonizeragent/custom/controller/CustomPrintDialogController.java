/*
 * Runs a print dialog for a list of consignments. setDialog fills the label printer combo and the
 * waybill, goods declaration and CMR printer combos from the caller's printer list, preselects
 * defaults stored in the mapping properties, and gathers a warning for each stored default the
 * list does not contain. Each checkbox handler enables or disables the combos on its row. On
 * print, labels are split into RFID (PIPS product) and ordinary groups, each printed after setting
 * the mapping's selected printer, and A4 PDFs are requested per ticked type, in chunks of 100 ids
 * above 100. Closing writes back the printer that was selected when the dialog was filled.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ProductConverterEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.RfidPrinterEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.collections4.ListUtils;
import org.apache.logging.log4j.LogManager;

/**
 * FXML Controller class
 *
 * custom print dialog
 * if consignment id more then 100 
 */
public class CustomPrintDialogController {

    /**
     * Gates label printing in conPrintAction; fillPrintCombo ticks it only when the print service
     * setting is 1 and the stored printer passes validatePrinter.
     */
    @FXML
    private CheckBox printCheckBox;

    @FXML
    private CheckBox printWayBillCheckBox;

    @FXML
    private CheckBox printGoodsDCheckBox;

    @FXML
    private CheckBox printCmrCheckBox;

    /**
     * Label printer choice; its items are also the source setMultipleRFIDPrint scans for local
     * RFID printers.
     */
    @FXML
    private ComboBox<CargonizerAgentPrinter> printServiceComboBox;

    @FXML
    private ComboBox<CargonizerAgentPrinter> printWaybillComboBox;

    @FXML
    private ComboBox<CargonizerAgentPrinter> printGoodsDecComboBox;

    @FXML
    private ComboBox<CargonizerAgentPrinter> printCmrComboBox;

    /**
     * The three number boxes hold 1 to 4 from getNumberPrinterComboBox; the value is passed to
     * printA4PDF together with the printer chosen on the same row.
     */
    @FXML
    private ComboBox<Integer> wayBillNoBox;

    @FXML
    private ComboBox<Integer> goodsNoBox;

    @FXML
    private ComboBox<Integer> cmrNoBox;

    /**
     * Consignments to print; getID supplies the ids sent to the print service, and the product id
     * decides whether a label is RFID.
     */
    private List<Consignment> consignmentIdList;
    private Stage dialogStage;
    private MainMappingVO mainVO;
    private LoginVO loginVO;
    /**
     * Caller's printer list, used both to fill the four printer combos and, through
     * validatePrinter, to check every stored default.
     */
    private ObservableList<CargonizerAgentPrinter> printerComboList;
    private CargonizerAgentPrintService cps;
    private CargonizerAgentPrinterUtil cap;
    /**
     * Local RFID printers found among the label printer items, with a ZD500 moved to the front;
     * rebuilt each time fillPrintCombo runs.
     */
    private List<CargonizerAgentPrinter> rfidPrintList;
    /**
     * Selected printer at fill time; conPrintAction overwrites the mapping's selected printer per
     * label group and conCloseAction writes this value back. Stays null when none was stored.
     */
    private CargonizerAgentPrinter orignialPrinter;

    /**
     * setting dialog
     *
     * @param dialogStage id close the dialog
     * @param idList consigmentiD list
     * @param printerComboList printer combo list
     * @param mainVO mainmapping vo
     * @param loginVO login vo
     */
    public void setDialog(Stage dialogStage, List<Consignment> idList, ObservableList<CargonizerAgentPrinter> printerComboList, MainMappingVO mainVO, LoginVO loginVO) {
        this.dialogStage = dialogStage;
        this.mainVO = mainVO;
        this.loginVO = loginVO;
        consignmentIdList = idList;
        this.printerComboList = printerComboList;
        cps = new CargonizerAgentPrintService();
        cap = new CargonizerAgentPrinterUtil();

        // Every combo starts disabled, and fillPrintCombo re-enables only the rows whose defaults
        // validate, so any other row stays off until its checkbox is ticked. This call must come
        // before any action handler runs, since the handlers use cps and the filled combos.
        disableCombos(true);
        fillPrintCombo();

    }

    /**
     * DISable combos
     *
     * @param value true and false
     */
    private void disableCombos(boolean value) {
        // Only the seven combos are touched; the checkboxes keep their state and are set later by
        // fillPrintCombo.
        controllPrintCombo(printServiceComboBox, value);
        controllPrintCombo(printWaybillComboBox, value);
        controllPrintCombo(wayBillNoBox, value);
        controllPrintCombo(printGoodsDecComboBox, value);
        controllPrintCombo(goodsNoBox, value);
        controllPrintCombo(printCmrComboBox, value);
        controllPrintCombo(cmrNoBox, value);
    }

    /**
     * fill comboBox
     */
    private void fillPrintCombo() {

        // Read before anything here or in conPrintAction changes the selected printer, so the
        // close handler can restore it.
        if (mainVO.getMappingPropertiesVO().getSelectedPrinter() != null) {
            orignialPrinter = mainVO.getMappingPropertiesVO().getSelectedPrinter();
        }
        // Collects one bullet line per stored default printer missing from printerComboList; all
        // lines are shown together in one warning.
        StringBuilder sb = new StringBuilder();

        printServiceComboBox.getItems().clear();
        printServiceComboBox.getItems().addAll(printerComboList);
        // Must follow filling the label combo, because it reads that combo's items.
        setMultipleRFIDPrint();

        printWaybillComboBox.getItems().clear();
        printWaybillComboBox.getItems().addAll(printerComboList);
        // The number boxes are appended to rather than cleared.
        wayBillNoBox.getItems().addAll(getNumberPrinterComboBox());

        printGoodsDecComboBox.getItems().clear();
        printGoodsDecComboBox.getItems().addAll(printerComboList);

        printCmrComboBox.getItems().clear();
        goodsNoBox.getItems().addAll(getNumberPrinterComboBox());
        printCmrComboBox.getItems().addAll(printerComboList);
        cmrNoBox.getItems().addAll(getNumberPrinterComboBox());

        // Label printing starts ticked only when print service is 1 and the stored printer
        // validates; otherwise it starts unticked and disabled, and a warning line is added only
        // in the invalid-printer case.
        if (mainVO.getMappingPropertiesVO().getPrintService().equals(1)) {
            if (cap.validatePrinter(printerComboList, mainVO.getMappingPropertiesVO().getSelectedPrinter())) {
                printServiceComboBox.setValue(mainVO.getMappingPropertiesVO().getSelectedPrinter());
                printCheckBox.setSelected(true);
                printServiceComboBox.setDisable(false);

            } else {
                printCheckBox.setSelected(false);
                printServiceComboBox.setDisable(true);
                // The printer name falls back to an empty string when no printer is stored.
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TitlePrinterInfo2")).append(" ").append(mainVO.getMappingPropertiesVO().getSelectedPrinter() != null ? mainVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName() : "");
            }
        } else {
            printCheckBox.setSelected(false);
            printServiceComboBox.setDisable(true);
        }

        if (mainVO.getMappingPropertiesVO().getWayBillPropVO() != null) {

            List<A4PrintPropertiesVO> a4PrintList = mainVO.getMappingPropertiesVO().getWayBillPropVO();

            // Entries with a TA set are skipped, so only general defaults apply here. If two
            // entries share a print type and both validate, the later one sets the combo and
            // number.
            for (A4PrintPropertiesVO vo : a4PrintList) {

                if (vo.getTa() == null && vo.getPrintType() != null) {

                    // Type 1 is waybill, 2 goods declaration and 3 CMR, the same codes
                    // conPrintAction passes to printA4PDF; any other type is ignored.
                    switch (vo.getPrintType()) {
                        case 1:
                            // A4 defaults are checked against the printer list the caller passed (the application's
                            // list; the batch console opens this dialog too, without the order screen).
                            if (!cap.validatePrinter(printerComboList, vo.getPrinter())) {
                                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TitlePrinterInfo3")).append(" ").append(vo.getPrinter().getPrinterName());
                            } else {
                                printWaybillComboBox.setValue(vo.getPrinter());
                                printWayBillCheckBox.setSelected(true);
                                wayBillNoBox.setValue(vo.getNumber());
                                controllPrintCombo(printWaybillComboBox, false);
                                controllPrintCombo(wayBillNoBox, false);
                            }
                            break;
                        case 2:
                            if (!cap.validatePrinter(printerComboList, vo.getPrinter())) {
                                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TitlePrinterInfo5")).append(" ").append(vo.getPrinter().getPrinterName());
                            } else {
                                printGoodsDecComboBox.setValue(vo.getPrinter());
                                printGoodsDCheckBox.setSelected(true);
                                goodsNoBox.setValue(vo.getNumber());
                                controllPrintCombo(printGoodsDecComboBox, false);
                                controllPrintCombo(goodsNoBox, false);

                            }
                            break;
                        case 3:
                            if (!cap.validatePrinter(printerComboList, vo.getPrinter())) {
                                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TitlePrinterInfo6")).append(" ").append(vo.getPrinter().getPrinterName());
                            } else {
                                printCmrComboBox.setValue(vo.getPrinter());
                                printCmrCheckBox.setSelected(true);
                                cmrNoBox.setValue(vo.getNumber());
                                controllPrintCombo(printCmrComboBox, false);
                                controllPrintCombo(cmrNoBox, false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // The alert is raised inside the A4 branch, so it appears only when the waybill
            // property list is non-null; its owner is the application stage.
            if (sb.length() > 0) {
                Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.WARNING, CustomConsignmentController.instance.messageLanguage.getString("TitlePrinterInfo1"), sb.toString(), CustomConsignmentController.instance.application.getStage());
                a.showAndWait();
            }
        }

    }

    /**
     * set order to print RFID
     */
    private void setMultipleRFIDPrint() {
        rfidPrintList = new ArrayList<>();
        // Nulls are dropped before the name check. For items [A, ZD500, B] where A and B are also
        // local RFID printers, the result is [ZD500, A, B]; without a ZD500 the combo order is
        // kept.
        printServiceComboBox.getItems().stream().filter(p -> p != null).filter(p -> RfidPrinterEnum.isLocalRFIDPrinter(p.getPrinterName())).forEachOrdered(p -> {
            if (p.getPrinterName().toUpperCase().equals(RfidPrinterEnum.ZD500.getPrinterName().toUpperCase())) {
                rfidPrintList.add(0, p);
            } else {
                rfidPrintList.add(p);
            }
        });
    }

    /**
     * get list of range of 1 to 4 integer number for A4 paper print
     *
     * @return list of number
     */
    private List<Integer> getNumberPrinterComboBox() {
        // Returns a new list [1, 2, 3, 4] on each call, so each number box gets its own list.
        List<Integer> numberList = new ArrayList<>();
        int i;
        int numbers_to_add_max = 4;

        for (i = 1; i <= numbers_to_add_max; i++) {
            numberList.add(i);
        }
        return numberList;
    }

    /**
     * if the print sevice is selected or not
     *
     * @param event
     */
    @FXML
    private void printServiceAction(ActionEvent event) {
        // Ticked enables the combo and unticked disables it; disabling keeps the chosen value, and
        // conPrintAction reads the checkbox, not the disabled state.
        boolean value = true;
        if (printCheckBox.isSelected()) {
            value = false;
        }
        controllPrintCombo(printServiceComboBox, value);
    }

    /**
     * if the print WaybillSevice is selected or not
     *
     * @param event
     *
     */
    @FXML
    private void printWayBillAction(ActionEvent event) {
        // Enables or disables the waybill printer and its number box together.
        boolean value = true;
        if (printWayBillCheckBox.isSelected()) {
            value = false;
        }
        controllPrintCombo(printWaybillComboBox, value);
        controllPrintCombo(wayBillNoBox, value);
    }

    /**
     * if the print Goods DeclerationSevice is selected or not
     *
     * @param event
     */
    @FXML
    private void printGoodsDServiceAction(ActionEvent event) {
        boolean value = true;
        if (printGoodsDCheckBox.isSelected()) {
            value = false;
        }
        controllPrintCombo(printGoodsDecComboBox, value);
        controllPrintCombo(goodsNoBox, value);
    }

    /**
     * if the print CMR is selected or not
     *
     * @param event
     */
    @FXML
    private void printCMRServiceAction(ActionEvent event) {
        boolean value = true;
        if (printCmrCheckBox.isSelected()) {
            value = false;
        }
        controllPrintCombo(printCmrComboBox, value);
        controllPrintCombo(cmrNoBox, value);
    }

    /**
     * controll Combobox
     *
     * @param combo which combo will be disabled
     *
     * @param disable true and false
     */
    private void controllPrintCombo(ComboBox combo, boolean disable) {
        // The raw ComboBox type lets one helper serve both the printer combos and the Integer
        // number boxes.
        combo.setDisable(disable);
    }

    /**
     * if print is clicked split the consignmnet list more then 100
     *
     * @param event
     */
    @FXML
    private void conPrintAction(ActionEvent event) {

        // The print work runs on the FX thread (it shows alerts and the RFID dialog), and the
        // dialog is closed, restoring the selected printer, when it is done.
        Task task = new Task<Void>() {
            @Override
            public Void call() {
                // Every consignment id is collected for the A4 documents, whether or not labels
                // are printed.
                List<String> allIds = new ArrayList<>();
                consignmentIdList.forEach(con -> allIds.add(con.getID()));

                if (printCheckBox.isSelected()) {
                    // Read before any branch below clears the combo's selection, so the
                    // clearSelection call for a missing RFID printer does not change the printer
                    // used for ordinary labels.
                    CargonizerAgentPrinter labelPrinter = printServiceComboBox.getValue();
                    List<String> rfidLabelList = new ArrayList<>();
                    List<String> labelList = new ArrayList<>();
                    consignmentIdList.forEach(con -> {
                        // A consignment counts as RFID when its product id equals either the old
                        // or the new PIPS identifier; all others are ordinary labels.
                        if (TransportAgreementUtil.getConsignmentProductID(con).equals(Bring2ProductConverterEnum.PIPS.getOldIdentifier()) || TransportAgreementUtil.getConsignmentProductID(con).equals(Bring2ProductConverterEnum.PIPS.getNewIdentifier())) {
                            rfidLabelList.add(con.getID());
                        } else {
                            labelList.add(con.getID());
                        }
                    });
                    if (!(rfidLabelList.isEmpty())) {
                        // With no local RFID printer, the RFID labels are not printed and a
                        // warning is shown owned by this dialog; ordinary labels and A4 documents
                        // still go ahead.
                        if (rfidPrintList.isEmpty()) {

                            StringBuilder sb = new StringBuilder();
                            sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TitlePrinterPrintInfo12")).append(" ").append(mainVO.getMappingPropertiesVO().getSelectedPrinter() != null ? mainVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName() : "");
                            printServiceComboBox.getSelectionModel().clearSelection();
                            Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.WARNING, CustomConsignmentController.instance.messageLanguage.getString("TitlePrinterInfo1"), sb.toString(), dialogStage);
                            a.showAndWait();

                        } else {

                            if (rfidPrintList.size() > 1) {

                                // When the local RFID setting is 1 the first list entry is used,
                                // which is a ZD500 if one was found; otherwise the user picks one,
                                // and a null result (nothing returned or the dialog failed to
                                // load) skips the RFID labels.
                                if (CustomConsignmentController.instance.mainMappingVO.getMappingPropertiesVO().getLocalRFIDPrinter().equals(1)) {
                                    CargonizerAgentPrinter localRfid = rfidPrintList.get(0);
                                    mainVO.getMappingPropertiesVO().setSelectedPrinter(localRfid);
                                    printLabels(rfidLabelList);

                                } else {
                                    CargonizerAgentPrinter rfid = openRFIDDialog(rfidPrintList);
                                    if (rfid != null) {
                                        mainVO.getMappingPropertiesVO().setSelectedPrinter(rfid);
                                        printLabels(rfidLabelList);
                                    }
                                }
                            } else {
                                // With exactly one RFID printer found, the RFID labels go to
                                // that printer.
                                mainVO.getMappingPropertiesVO().setSelectedPrinter(rfidPrintList.get(0));
                                printLabels(rfidLabelList);
                            }
                        }
                    }
                    if (!(labelList.isEmpty())) {
                        // printLabels takes its printer only from mainVO, so the selected printer
                        // is set before each call; here it is switched back to the label combo's
                        // choice after the RFID branch changed it.
                        mainVO.getMappingPropertiesVO().setSelectedPrinter(labelPrinter);
                        printLabels(labelList);
                    }
                }
                // Over 100 ids, the A4 documents are requested in chunks of at most 100. For
                // example, 250 ids give chunks of 100, 100 and 50, and each chunk makes its own
                // call per selected document type; a document with no printer chosen is skipped,
                // as labels are. Exactly 100 ids still go out in a single call.
                if (allIds.size() > 100) {
                    
                    List<List<String>> subSets = ListUtils.partition(allIds, 100);
                    
                    for (List<String> list : subSets) {
                        // Each chunk gets its own joined id string, so a chunk's calls only carry
                        // its own ids.
                        String consignmentString = getConsignmentString(list);                        
                        if (printWayBillCheckBox.isSelected() && printWaybillComboBox.getValue() != null) {                            
                            cps.printA4PDF(mainVO, consignmentString, printWaybillComboBox.getValue().getPrinterName(), wayBillNoBox.getValue(), 1);
                        }
                        if (printGoodsDCheckBox.isSelected() && printGoodsDecComboBox.getValue() != null) {
                            cps.printA4PDF(mainVO, consignmentString, printGoodsDecComboBox.getValue().getPrinterName(), goodsNoBox.getValue(), 2);
                        }
                        if (printCmrCheckBox.isSelected() && printCmrComboBox.getValue() != null) {
                            cps.printA4PDF(mainVO, consignmentString, printCmrComboBox.getValue().getPrinterName(), cmrNoBox.getValue(), 3);
                        }
                    }
                } else {
                    // With 100 ids or fewer all go in one string; an empty consignment list gives
                    // an empty string, and each ticked type still calls printA4PDF.
                    String consignmentString = getConsignmentString(allIds);
                    if (printWayBillCheckBox.isSelected() && printWaybillComboBox.getValue() != null) {
                        cps.printA4PDF(mainVO, consignmentString, printWaybillComboBox.getValue().getPrinterName(), wayBillNoBox.getValue(), 1);
                    }
                    if (printGoodsDCheckBox.isSelected() && printGoodsDecComboBox.getValue() != null) {
                        cps.printA4PDF(mainVO, consignmentString, printGoodsDecComboBox.getValue().getPrinterName(), goodsNoBox.getValue(), 2);
                    }
                    if (printCmrCheckBox.isSelected() && printCmrComboBox.getValue() != null) {
                        cps.printA4PDF(mainVO, consignmentString, printCmrComboBox.getValue().getPrinterName(), cmrNoBox.getValue(), 3);
                    }
                }

                return null;
            }
        };
        // run executes call on this thread and returns when it is done, so the close below follows
        // the printing; an exception inside call is held by the Task rather than thrown here, and
        // the dialog still closes.
        task.run();
        // Passing null is allowed because conCloseAction does not read its event.
        conCloseAction(null);

    }

    /**
     * send list for printing
     *
     * @param labelList list of String
     */
    private void printLabels(List<String> labelList) {
        // Prints with whatever printer mainVO currently holds, so callers set it first; the
        // remaining arguments are fixed at false and an empty string.
        cps.printConsignmentList(mainVO, loginVO, labelList, false, "");
    }

    /**
     * get PDF string for printing
     *
     * @param consignmentPrintList
     * @return "idList" of consignments to print
     */
    private String getConsignmentString(List<String> consignmentPrintList) {

        StringBuilder sb = new StringBuilder();
        // Each id is followed by %7C, the percent-encoded vertical bar, including the last: ["A1",
        // "B2"] gives "A1%7CB2%7C". An empty list gives an empty string.
        consignmentPrintList.forEach(s -> sb.append(s).append("%7C"));
        return sb.toString();
    }

    /**
     * close the custom dialog
     *
     * @param event
     */
    @FXML
    private void conCloseAction(ActionEvent event) {
        // Restores the printer before closing, on both the close button and the end of
        // conPrintAction, so label routing done in this dialog does not stay in the mapping.
        mainVO.getMappingPropertiesVO().setSelectedPrinter(orignialPrinter);
        dialogStage.close();
    }

    /**
     * open RFID dialog for print selection
     *
     * @param rfidPrintList
     * @return selected RFID printer
     */
    public CargonizerAgentPrinter openRFIDDialog(List<CargonizerAgentPrinter> rfidPrintList) {
        CargonizerAgentPrinter selectedRFID = null;
        try {
            FXMLLoader loader = new FXMLLoader();
            // The bundle locale comes from the login held by CustomConsignmentController.instance,
            // not from this dialog's loginVO field.
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", CustomConsignmentController.instance.loginVO.getLanguage()));
            loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/RFIDprintDialog.fxml"));
            Parent content = loader.load();

            Stage rfidDialog = new Stage();
            rfidDialog.setTitle(StageUtil.getStageTitle());
            // Window-modal and owned by the application stage; showAndWait below blocks until the
            // RFID dialog is closed.
            rfidDialog.initModality(Modality.WINDOW_MODAL);
            rfidDialog.initOwner(CustomConsignmentController.instance.application.getStage());
            rfidDialog.setResizable(false);
            Scene scene = new Scene(content);
            rfidDialog.setScene(scene);

            RFIDprintDialog rfid = loader.getController();
            rfid.setDialog(rfidDialog, rfidPrintList);
            rfidDialog.getIcons().add(CustomConsignmentController.instance.application.stageUtil.getStageImageIcon());
            rfidDialog.showAndWait();
            // Read only after the dialog closes, taking whatever printer the RFID dialog's
            // controller reports.
            selectedRFID = rfid.getSelectedRFIDprinter();
        } catch (IOException ex) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(CustomConsignmentController.instance.messageLanguage.getString("TitleFailedLoadDialog")).append(ex.getMessage());

            Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    CustomConsignmentController.instance.messageLanguage.getString("TitleErrorLoadingDialog"),
                    msg.toString(), CustomConsignmentController.instance.application.getStage());
            a.showAndWait();
            // On a load failure the method returns null, so the caller prints no RFID labels.
            LogManager.getLogger(CustomPrintDialogController.class).fatal("Error RFID Dialog: {}", ex);

        }
        return selectedRFID;
    }

}
