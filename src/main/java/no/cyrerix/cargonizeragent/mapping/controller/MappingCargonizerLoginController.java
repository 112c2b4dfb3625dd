/*
 * Backs a JavaFX login dialog that collects a user name and password into a CargonizerLoginVO and
 * checks them with a web login before closing. Callers set the VO, call openDialog to prefill or
 * clear the fields, and read the VO back afterwards; removeAction instead sets it to null.
 * okAction validates the fields first, gathering messages in msg, and tries the login only when
 * there are none.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.cargonizerWeb.HttpUrlConnectionCargonizerWeb;
import no.cyrerix.cargonizeragent.mapping.vo.CargonizerLoginVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class MappingCargonizerLoginController implements Initializable {

    private Stage dialogStage;
    private StringBuilder msg;
    private ResourceBundle languageResources;
    /**
     * Null means no login is stored; getValues creates an empty one when needed.
     */
    private CargonizerLoginVO cargonizerVO;
    @FXML
    private PasswordField passwordTxt;
    @FXML
    private TextField usernameTxt;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
    }

    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        // When hasValue is true, cargonizerVO has to be set beforehand, because setValues reads
        // from it.
        if (hasValue) {
            setValues();
        } else {
            clearValues();
        }
    }

    private void setValues() {
        usernameTxt.setText(cargonizerVO.getUserName());
        passwordTxt.setText(cargonizerVO.getPassWord());
    }

    private void clearValues() {
        usernameTxt.clear();
        passwordTxt.clear();
    }

    @FXML
    private void removeAction(ActionEvent event) {
        clearCargonizerLoginVO();
        clearValues();
        dialogStage.close();
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    @FXML
    private void okAction(ActionEvent event) {
        getValues();
        // msg is rebuilt by getValues on every press, so only the problems from this attempt are
        // listed.
        if (msg.length() > 0) {
            Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            alert.showAndWait();
        } else {
            // validateLogin runs synchronously, so the dialog waits for it; on a failed login the
            // dialog stays open and shows an alert.
            if (validateLogin()) {
                dialogStage.close();
            } else {

                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("cargonizerLoginFailed"));
                Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
                alert.showAndWait();
            }

        }
    }

    private void getValues() {
        msg = new StringBuilder();

        if (cargonizerVO == null) {
            cargonizerVO = new CargonizerLoginVO();
        }

        // A blank field leaves the earlier value in the VO and adds one bullet line to msg; with
        // both fields blank the alert shows two bullets.
        if (StringUtils.isBlank(usernameTxt.getText())) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MissingUserName"));
        } else {
            cargonizerVO.setUserName(usernameTxt.getText());
        }
        if (StringUtils.isBlank(passwordTxt.getText())) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MissingPassword"));
        } else {
            cargonizerVO.setPassWord(passwordTxt.getText());
        }

    }

    private boolean validateLogin() {
        boolean loginStatus = false;
        HttpUrlConnectionCargonizerWeb hpc = new HttpUrlConnectionCargonizerWeb();
        try {
            String response = hpc.goToCargonizerWeb(cargonizerVO.getUserName(), cargonizerVO.getPassWord());
            // Any response without the text "You are being" counts as a successful login. An
            // exception, including one from a null response, leaves the result false.
            if (!response.contains("You are being")) {

                loginStatus = true;
            }
        } catch (Exception ex) {
            LogManager.getLogger(MappingCargonizerLoginController.class).fatal("Error login", ex);
        }

        return loginStatus;
    }

    public void setCargonizerLoginVO(CargonizerLoginVO numerVO) {
        cargonizerVO = numerVO;
    }

    public CargonizerLoginVO getCargonizerLoginVO() {
        return this.cargonizerVO;
    }

    public void clearCargonizerLoginVO() {
        this.cargonizerVO = null;
    }

    @FXML
    private void keyPressed(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            // Passes null as the event; okAction never reads it.
            okAction(null);
        }
    }
}
