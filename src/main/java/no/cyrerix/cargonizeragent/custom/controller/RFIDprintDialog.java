/*
 * Lets the user pick one RFID printer from a list. setDialog preselects the first printer. After
 * the dialog closes, getSelectedRFIDprinter returns the choice, or null if the user cancelled or
 * closed the window without pressing OK.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

public class RFIDprintDialog implements Initializable {

    @FXML
    private ComboBox<CargonizerAgentPrinter> rfidComboBox;    

    public CargonizerAgentPrinter selectedRFIDprinter;
    private Stage dialogStage;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * rfidList must hold at least one printer, since get(0) throws IndexOutOfBoundsException on an
     * empty list.
     */
    public void setDialog(Stage dialogStage, List<CargonizerAgentPrinter> rfidList) {
        this.dialogStage = dialogStage;

        rfidComboBox.getItems().addAll(rfidList);
        rfidComboBox.setValue(rfidList.get(0));
        // It is reset to null so that only an OK click sets a printer.
        selectedRFIDprinter = null;
    }

    @FXML
    private void okAction(ActionEvent event) {
        selectedRFIDprinter = rfidComboBox.getValue();
        dialogStage.close();
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        selectedRFIDprinter = null;
        dialogStage.close();
    }

    public CargonizerAgentPrinter getSelectedRFIDprinter() {
        return selectedRFIDprinter;
    }

}
