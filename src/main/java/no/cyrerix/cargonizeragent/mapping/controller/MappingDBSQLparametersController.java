/*
 * A JavaFX dialog that asks for one replacement string for an SQL parameter. OK accepts only
 * non-blank text, stores it and closes; with blank text it shows an error alert and stays open.
 * Cancel stores null, and Enter in the field acts as OK. The caller calls setDialog after loading
 * and reads getReplaceString once the stage has closed.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingDBSQLparametersController implements Initializable {

    private Stage dialogStage;
    /**
     * The bundle FXMLLoader passes to initialize; both alert texts come from it.
     */
    private ResourceBundle languageResources;
    private String replaceString;
    @FXML
    private TextField sqlReplaceTxt;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
    }

    /**
     * This must be called before OK or Cancel can be used, because both close dialogStage.
     */
    public void setDialog(Stage dialog) {
        this.dialogStage = dialog;
        sqlReplaceTxt.requestFocus();
    }

    @FXML
    private void okAction(ActionEvent event) {
        if (StringUtils.isNotBlank(sqlReplaceTxt.getText())) {
            // The text is stored as typed, surrounding spaces included; the blank check only
            // decides whether it is accepted.
            replaceString = sqlReplaceTxt.getText();
            dialogStage.close();
        } else {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(languageResources.getString("MessageReplacingParameter"));
            // The alert is owned by this dialog, and the dialog stays open so the user can type a
            // value.
            Alert alert = MappingController.instance.application.btu.getAlert(
                    Alert.AlertType.ERROR,
                    languageResources.getString("TitleReplacingParameter"),
                    msg.toString(), dialogStage);
            alert.showAndWait();

        }
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        replaceString = null;
        dialogStage.close();
    }

    /**
     * Returns the replace string taken from the text field on OK, or null if cancelled.
     *
     * @return the replace string
     */
    public String getReplaceString() {
        return replaceString;
    }

    @FXML
    private void keyPressed(KeyEvent event) {
        // Enter runs the OK path with a null event, which okAction does not read.
        if (event.getCode() == KeyCode.ENTER) {
            okAction(null);
        }
    }

}
