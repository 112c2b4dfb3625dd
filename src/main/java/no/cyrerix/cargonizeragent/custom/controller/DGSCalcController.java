/*
 * Asks how many units a dangerous-goods line covers and scales the original net weight and points
 * by that number. setDialog must be called first to give the stage and the per-unit values. OK
 * validates the input, computes the totals and closes; the caller then reads cancelAction(),
 * getnewNetWeight(), getNewPoinst() and getUnits().
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.MappingUtil;

import org.apache.commons.lang3.StringUtils;

public class DGSCalcController implements Initializable {

    @FXML
    private TextField unitsNumber;

    private String orgNetWeight;
    private String orgPoints;

    private String newNetWeight;
    private String newPoints;

    private Stage dialogStage;
    /**
     * Only the cancel button sets this; closing the window any other way leaves it false with the
     * new values still null.
     */
    private boolean cancelAction;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    public void setDialog(Stage dialogStage, String netWeight, String points) {
        this.dialogStage = dialogStage;
        orgNetWeight = netWeight;
        orgPoints = points;
        cancelAction = false;
    }

    @FXML
    private void cAction(ActionEvent event) {
        cancelAction = true;
        dialogStage.close();
    }

    @FXML
    private void okAction(ActionEvent event) {
        unitsNumber.setStyle(MappingUtil.getWhiteBorderStyle());
        // A blank entry only marks the field red and leaves the dialog open.
        if (StringUtils.isNotBlank(unitsNumber.getText())) {
            calcNewValues();
        } else {
            unitsNumber.setStyle(MappingUtil.getRedBorderStyle());
        }
    }

    private void calcNewValues() {
        // Units and points must be whole numbers; the net weight may have decimals.
        int units;
        try {
            units = Integer.parseInt(unitsNumber.getText());
        } catch (NumberFormatException e) {
            unitsNumber.setStyle(MappingUtil.getRedBorderStyle());
            return;
        }
        // BigDecimal keeps the decimals of the weight exact; for example net weight "2.5", points
        // "10" and 3 units give "7.5" and "30". toPlainString avoids exponent notation in the
        // result.
        BigDecimal nw = new BigDecimal(orgNetWeight);
        BigDecimal wtotal = nw.multiply(BigDecimal.valueOf(units));
        newNetWeight = wtotal.toPlainString();

        int points = Integer.parseInt(orgPoints);
        int pointsTotal = units * points;
        newPoints = String.valueOf(pointsTotal);
        dialogStage.close();
    }

    public String getnewNetWeight() {
        return newNetWeight;
    }

    public String getNewPoinst() {
        return newPoints;
    }

    public boolean cancelAction() {
        return cancelAction;
    }

    public String getUnits() {
        return unitsNumber.getText();
    }
}
