/*
 * Asks whether to print a waybill for a consignment and, if so, to which printer, taking a number
 * from 1 to 4. setDialog supplies the stage, the printer list, the consignment ID and the mapping
 * data. Printing runs on a background thread through CargonizerAgentPrintService, and the dialog
 * closes right away without waiting for it to finish.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

public class DgsPrintDialogController implements Initializable {

    @FXML
    private CheckBox printWayBillCheckBox;
    @FXML
    private ComboBox<CargonizerAgentPrinter> printWaybillComboBox;

    @FXML
    private ComboBox<Integer> wayBillNoBox;

    private Stage dialogStage;
    private MainMappingVO mainVO;
    private CargonizerAgentPrintService cps;
    private String conID;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    public void setDialog(Stage dialogStage, ObservableList<CargonizerAgentPrinter> printerComboList,
            String conID, MainMappingVO mainVO) {
        this.dialogStage = dialogStage;
        this.mainVO = mainVO;
        this.conID = conID;
        cps = new CargonizerAgentPrintService();
        printWaybillComboBox.getItems().clear();
        printWaybillComboBox.getItems().addAll(printerComboList);
        // The number box gets a fixed list from 1 to 4.
        wayBillNoBox.getItems().addAll(getNumberPrinterComboBox());

    }

    private List<Integer> getNumberPrinterComboBox() {
        List<Integer> numberList = new ArrayList<>();
        final int numbers_to_add_max = 4;
        for (int i = 1; i <= numbers_to_add_max; ++i) {
            numberList.add(i);
        }
        return numberList;
    }

    @FXML
    private void conPrintAction(ActionEvent event) {
        // With printing ticked, both a printer and a number must be chosen; otherwise the click
        // does nothing and the dialog stays open.
        if (printWayBillCheckBox.isSelected()
                && (printWaybillComboBox.getValue() == null || wayBillNoBox.getValue() == null)) {
            return;
        }
        // The print call runs off the FX thread so the interface does not block; when the box is
        // unticked the task does nothing.
        Task task = new Task<Void>() {
            @Override
            public Void call() {
                if (printWayBillCheckBox.isSelected()) {
                    // The chosen number from wayBillNoBox is passed through as it is, along with
                    // the printer's name.
                    cps.printA4PDF(mainVO, conID, printWaybillComboBox.getValue().getPrinterName(), wayBillNoBox.getValue(), 1);
                }
                return null;
            }
        };
        new Thread(task).start();

        conCloseAction(null);
    }

    @FXML
    private void conCloseAction(ActionEvent event) {
        this.dialogStage.close();
    }

}
