/*
 * Drives a modal dialog where the user picks one of the logged-in user's managerships as sender
 * before a batch log or error-files folder is opened. The FXML loader calls initialize first,
 * which loads the message bundle for the dialog's locale. setDialog must come after it, because it
 * reads that bundle for the headline and fills the combo from the login data. The OK and Cancel
 * handlers record the outcome in okClicked and close the stage, and the caller then reads
 * isOkClicked and getSelectedValue.
 */
package no.cyrerix.cargonizeragent.batch.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

public class BatchJobSenderDialogController implements Initializable {

    private CargonizerAgent application;
    private Stage dialogStage;
    private LoginVO loginVO;
    private boolean okClicked = false;
    private ResourceBundle messageLanguage;
    @FXML
    private ComboBox<Managership> senderComboBox;
    @FXML
    private Label headlineTxt;

    public void initialize(URL url, ResourceBundle rb) {
        // Uses the locale of the bundle passed in by the loader, so the dialog's messages come in
        // that same locale.
        messageLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", rb.getLocale());
    }

    public void setDialog(CargonizerAgent application, Stage dialogStage, LoginVO vo, boolean folder) {
        this.application = application;
        this.dialogStage = dialogStage;
        this.loginVO = vo;
        // The folder flag only picks the headline text: true gives the error-files folder title,
        // false gives the batch log title.
        if (folder)
            setHeadLine(messageLanguage.getString("TitleOpenEerrorFilesFolder"));
        else
            setHeadLine(messageLanguage.getString("TitleOpenBatchLog"));

        fillSenderCombo();
    }

    @FXML
    private void okAction(ActionEvent event) {
        // With no sender chosen, an error alert names the missing choice and the dialog stays
        // open, with okClicked unchanged.
        if (senderComboBox.getValue() == null) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(messageLanguage.getString("MessageChooseSender"));

            Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, (messageLanguage.getString("TitleTheFollowingMustBeCorrected")), msg.toString(), dialogStage);
            alert.showAndWait();
        } else {
            getSenderId();
            okClicked = true;
            dialogStage.close();
        }
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        okClicked = false;
        dialogStage.close();
    }

    private void fillSenderCombo() {

        List<Managership> mlist = new ArrayList<>();
        mlist.addAll(loginVO.getUser().getManagerships());
        mlist.forEach((managership) -> {
            senderComboBox.getItems().add(managership);

        });
        // Preselects the first managership, so OK can succeed without the user touching the combo
        // when the list has entries.
        senderComboBox.getSelectionModel().select(0);
    }

    public String getSenderId() {
        Object manager = senderComboBox.getValue();
        // Casts the combo value and unboxes its ID, so a sender must already be selected; okAction
        // checks this before calling it.
        Integer senderID = ((Managership) manager).getID();
        return senderID.toString();
    }

    /**
     * @return the okClicked
     */
    public boolean isOkClicked() {
        return okClicked;
    }

    /**
     * @return the selected sender
     */
    public Managership getSelectedValue() {
        return senderComboBox.getValue();
    }

    private void setHeadLine(String headLine) {
        headlineTxt.setText(headLine);
    }
}
