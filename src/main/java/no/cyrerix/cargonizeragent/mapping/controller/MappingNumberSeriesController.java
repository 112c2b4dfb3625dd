/*
 * Edits a NumberSeriesMappingVO holding the consignment and package number positions and a
 * one-character split separator. openDialog fills the fields from numberVO or resets them, OK
 * copies the fields into the VO and closes only when validation passes, and remove discards the
 * VO. Other code sets and reads the VO through the accessors and the public field.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.vo.NumberSeriesMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingNumberSeriesController  implements Initializable {
    
    /**
     * Public and shared, so other controllers may read or replace it; null means no number series
     * is configured.
     */
    public NumberSeriesMappingVO numberVO;
    
    private Stage dialogStage;
    /**
     * Rebuilt by each getValues call and read by okAction right after, so it is null before the
     * first OK.
     */
    private StringBuilder msg;
    private ResourceBundle languageResources;
    @FXML private TextField consignmentNr;
    @FXML private TextField packageNumber;
    @FXML private TextField splitBy;

  
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        languageResources = resources;
    }
    
    /**
     * Open MappingNumberSeriesController dialog box
     * @param dialogStage :Stage
     * @param hasValue :boolean
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        // With hasValue set, numberVO must be non-null, since setValues reads it directly.
        if (hasValue) {
            setValues();
        } else {
            clearValues();
        }
    }
    
    private void setValues(){
        consignmentNr.setText(numberVO.getConsignmentNumberPos());
        packageNumber.setText(numberVO.getPackageNumberPos());
        splitBy.setText(numberVO.getSplitby());
    }
    
    private void clearValues() {
        consignmentNr.clear();
        packageNumber.clear();
        // A fresh setup starts with ~ as the separator.
        splitBy.setText("~");
    }
    
    @FXML private void removeAction(ActionEvent event) {
        // The VO is dropped as well as the fields, so getNumberSeriesMappingVO returns null
        // afterwards.
        clearNumbersVO();
        clearValues();
        dialogStage.close();
    }
    
    @FXML private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }
    
    @FXML private void okAction(ActionEvent event) {
        // getValues fills msg; a non-empty msg keeps the dialog open with an error alert listing
        // the problems.
        getValues();  
        if(msg.length() > 0){     
            Alert a;
            a = MappingController.instance.application.btu
                .getAlert(Alert.AlertType.ERROR,languageResources.getString("TitleTheFollowingMustBeCorrected"),
                    msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            dialogStage.close();
        }
    }

    private void getValues() {
        msg = new StringBuilder();
        // The VO is created on first save, so the positions are written even when the separator
        // check then fails.
        if(numberVO == null) {
            numberVO = new NumberSeriesMappingVO();
        }
       
        // Blank positions are stored as an empty string, not null; non-blank text is stored
        // untrimmed.
        if(StringUtils.isNotBlank(consignmentNr.getText())) {
            numberVO.setConsignmentNumberPos(consignmentNr.getText());
        } else {
            numberVO.setConsignmentNumberPos("");
        }

        if(StringUtils.isNotBlank(packageNumber.getText())) {
            numberVO.setPackageNumberPos(packageNumber.getText());
        } else {
            numberVO.setPackageNumberPos("");
        }

        // The separator must be exactly one character: blank text, spaces only included, and text
        // such as "~~" are rejected, and the VO keeps its previous separator.
        if(StringUtils.isBlank(splitBy.getText())) {
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MissingSplitBy"));
        } else {
            String splitby = splitBy.getText();
            if(splitby.length() > 1) {
                msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MessageSplitBy"));
            } else {
                numberVO.setSplitby(splitby);
            } 
        }
        
    }

    /**
     * Set NumberSeriesMappingVO object
     * @param numerVO :NumberSeriesMappingVO
     */
    public void setNumberSeriesMappingVO(NumberSeriesMappingVO numerVO) {
        numberVO = numerVO;
    }
    
    /**
     * Get NumberSeriesMappingVO object
     * @return NumberSeriesMappingVO
     */
    public NumberSeriesMappingVO getNumberSeriesMappingVO() {
        return numberVO;
    }
    
    /**
     * Clear NumberSeriesMappingVO object
     */
    public void clearNumbersVO() {
        numberVO = null;
    }
}
