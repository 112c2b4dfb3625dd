/*
 * Backs the e-mail notification dialog: an address plus batch and row check boxes, held in an
 * EmailNotificationServiceVO that the caller sets and reads through the public accessors.
 * openDialog fills the fields from the VO when hasValue is true, which needs the VO to be set
 * first, and blanks them otherwise. OK checks the input and closes the window only when nothing is
 * wrong; otherwise it shows an alert listing the problems. Remove drops the VO and blanks the
 * fields.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.vo.EmailNotificationServiceVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingEmailServiceController implements Initializable  {
    private EmailNotificationServiceVO emailVO;
    private Stage dialogStage;
    private ResourceBundle languageResources;

    /**
     * Rebuilt by each getValues call and read right after it, so an alert only lists problems from
     * the current attempt.
     */
    private StringBuilder msg;

    @FXML
    private TextField emailTxt;
    @FXML
    private CheckBox checkBoxEmailBatch;
    @FXML
    private CheckBox checkBoxEmailRow;

    

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.languageResources = resources;
        
    }

    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        if (hasValue) {
            // Reads emailVO without a null check.
            setValues();
        } else {
            clearValues();
        }
    }

    private void setValues() {
        this.checkBoxEmailBatch.setSelected(emailVO.isEmailBatch());
        this.checkBoxEmailRow.setSelected(emailVO.isEmailRow());
        this.emailTxt.setText(emailVO.getEmailaddress());
    }

    private void clearValues() {
        this.checkBoxEmailBatch.setSelected(false);
        this.checkBoxEmailRow.setSelected(false);
        this.emailTxt.clear();
    }

    //listener
    @FXML
    private void cancelAction(ActionEvent event) {
        this.dialogStage.close();
    }

    //listener
    @FXML
    private void okAction(ActionEvent event) {
        getValues();
        // The dialog stays open on errors so the user can correct them.
        if (msg.length() > 0) {

            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            dialogStage.close();
        }
    }

    private void getValues(){
        msg = new StringBuilder();
        // The VO is created and changed only when validation passes, so a failed OK leaves it
        // untouched.
        if(StringUtils.isBlank(emailTxt.getText())  ){
            msg.append(AlertFormat.lineSeperator).append('•').append(languageResources.getString("EmailServiceInfo4"));
        }
        // At least one of batch or row must be checked.
        if(!checkBoxEmailBatch.isSelected() && !checkBoxEmailRow.isSelected() ){
            msg.append(AlertFormat.lineSeperator).append('•').append(languageResources.getString("EmailServiceInfo5"));
        }
        if (msg.length() == 0) {
            // An existing VO is updated in place, so a caller holding it sees the new values.
            if(this.emailVO==null) {
                emailVO = new EmailNotificationServiceVO();
            }
            emailVO.setEmailaddress(emailTxt.getText());
            emailVO.setEmailBatch(checkBoxEmailBatch.isSelected());
            emailVO.setEmailRow(checkBoxEmailRow.isSelected());

        }
    }

    //listener
    @FXML
    private void removeAction(ActionEvent event) {
        // After this, getEmailNotificationServiceVO returns null until a VO is set or a valid OK
        // creates one.
        clearEmailNotificationServiceVO();
        clearValues();
        this.dialogStage.close();
    }

    public void setEmailNotificationServiceVO(EmailNotificationServiceVO vo) {
        this.emailVO = vo;
    }

    public EmailNotificationServiceVO getEmailNotificationServiceVO() {
        return this.emailVO;
    }

    public void clearEmailNotificationServiceVO(){
        this.emailVO = null;
    }
}
