/*
 * Edits one dangerous goods entry in a dialog and passes it back through the static dgsList, which
 * is shared by every instance and accessed through getDGSList and setDGSList. setApp must be
 * called after loading. It loads the selectable entries from CustomConsignmentDangerousGoodsUtil,
 * copies any entry already in dgsList into the text fields, and fills the combo box. Picking an
 * entry in the combo copies its values into the fields. OK turns the fields into a new one-element
 * dgsList and closes the stage, but only when a UN number is filled in. Cancel closes without
 * touching dgsList, so callers see the previous value.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentDangerousGoodsUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class CustomDangerousGoodsDialogController extends AnchorPane implements Initializable {

    private Stage dialogStage;
    /**
     * Static, so its contents survive between dialogs; it holds the prefill on entry and the
     * result after OK.
     */
    private static ArrayList<DGS> dgsList;
    @FXML
    private TextField unnNumberTxt;
    @FXML
    private TextField technicalNameTxt;
    @FXML
    private TextField hazardLabelsTxt;
    @FXML
    private TextField descriptionTxt;
    @FXML
    private TextField packagingGroupTxt;
    @FXML
    private TextField tunnelCodeTxt;
    @FXML
    private TextField netWeightTxt;
    @FXML
    private TextField grossWeightTxt;
    private List<DGS> dgsomboList;
    @FXML
    private ComboBox<DGS> dgsCombo;
    private CustomConsignmentDangerousGoodsUtil ccdu;
    
    /**
     * The combo starts disabled and is enabled by fillDGSCombo only when entries are available.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        dgsCombo.setDisable(true);
    }
    
    public void setApp(Stage dialogStage) {
        this.dialogStage = dialogStage;
        ccdu = new CustomConsignmentDangerousGoodsUtil();
         dgsomboList = ccdu.getDGSList();
        fillDangerousGoods();
        fillDGSCombo();
    }
    
    private void fillDGSCombo() {
      if(dgsomboList != null && !dgsomboList.isEmpty()) {
        dgsCombo.getItems().addAll(dgsomboList);
        // A null entry is inserted at the top so the user can pick an empty choice, which
        // dgsComboAction treats as clearing every field.
        dgsCombo.getItems().add(0, null);
        dgsCombo.setDisable(false);
      }  
    }
    
    @FXML
    private void dgsComboAction(final ActionEvent event) {
      DGS dgs = dgsCombo.getValue();
      if (dgs == null) {
        unnNumberTxt.clear();
        technicalNameTxt.clear();
        hazardLabelsTxt.clear();
        descriptionTxt.clear();
        packagingGroupTxt.clear();
        tunnelCodeTxt.clear();
        netWeightTxt.clear();
        grossWeightTxt.clear();
        return;
      }
      setDGSValues(dgs);
    }
    
    /**
     * Pushes each entry through every field setter in turn, so with several entries the fields end
     * up holding the values of the last one; a null or empty list leaves the fields blank.
     */
    private void fillDangerousGoods() {
       if(dgsList != null && !dgsList.isEmpty()) {
            dgsList.stream().map(dgs -> {
                unnNumberTxt.setText(dgs.getUNNumber());
                return dgs;
            }).map(dgs -> {
                technicalNameTxt.setText(dgs.getName());
                return dgs;
            }).map(dgs -> {
                hazardLabelsTxt.setText(dgs.getLabels());
                return dgs;
            }).map(dgs -> {
                descriptionTxt.setText(dgs.getDescription());
                return dgs;
            }).map(dgs -> {
                packagingGroupTxt.setText(dgs.getPackingGroup());
                return dgs;
            }).map(dgs -> {
                tunnelCodeTxt.setText(dgs.getTunnelCode());
                return dgs;
            }).map(dgs -> {
                netWeightTxt.setText(dgs.getNetWeight());
                return dgs;
            }).forEach(dgs -> {
                grossWeightTxt.setText(dgs.getGrossWeight());
            });
       }   
    }
    
    /**
     * Copies all eight values of the entry into the matching fields, overwriting whatever the user
     * typed.
     */
    private void setDGSValues(final DGS dgs) {
        unnNumberTxt.setText(dgs.getUNNumber());
        technicalNameTxt.setText(dgs.getName());
        hazardLabelsTxt.setText(dgs.getLabels());
        descriptionTxt.setText(dgs.getDescription());
        packagingGroupTxt.setText(dgs.getPackingGroup());
        tunnelCodeTxt.setText(dgs.getTunnelCode());
        netWeightTxt.setText(dgs.getNetWeight());
        grossWeightTxt.setText(dgs.getGrossWeight());
    }
    
    @FXML
    private void okAction(final ActionEvent event) {
        getDGSValues();
    }
    
    /**
     * Each value is the field's text as typed, blank or not; only the UN number decides whether
     * the entry is accepted.
     */
    private void getDGSValues() {
        String unnNumber = StringUtils.isNotBlank(unnNumberTxt.getText()) ? unnNumberTxt.getText() : unnNumberTxt.getText();
        String technicalName = StringUtils.isNotBlank(technicalNameTxt.getText()) ? technicalNameTxt.getText() : technicalNameTxt.getText();
        String hazardLabel = StringUtils.isNotBlank(hazardLabelsTxt.getText()) ? hazardLabelsTxt.getText() : hazardLabelsTxt.getText();
        String description = StringUtils.isNotBlank(descriptionTxt.getText()) ? descriptionTxt.getText() : descriptionTxt.getText();
        String packagingGroup = StringUtils.isNotBlank(packagingGroupTxt.getText()) ? packagingGroupTxt.getText() : packagingGroupTxt.getText();
        String tunnelCode = StringUtils.isNotBlank(tunnelCodeTxt.getText()) ? tunnelCodeTxt.getText() : tunnelCodeTxt.getText();
        String netWeight = StringUtils.isNotBlank(netWeightTxt.getText()) ? netWeightTxt.getText() : netWeightTxt.getText();
        String grossWeight = StringUtils.isNotBlank(grossWeightTxt.getText()) ? grossWeightTxt.getText() : grossWeightTxt.getText();
        // A blank UN number rejects the whole entry: dgsList stays as it was, an error alert is
        // shown over this dialog, and the stage stays open for correction.
        if(StringUtils.isNotBlank(unnNumber)) {
           // A new list replaces the old one, so after OK the result holds exactly this one entry.
           dgsList = new ArrayList<>();
           DGS dgs =  new DGS();
           dgs.setUNNumber(unnNumber);
           dgs.setName(technicalName);
           dgs.setLabels(hazardLabel);
           dgs.setDescription(description);
           dgs.setPackingGroup(packagingGroup);
           dgs.setTunnelCode(tunnelCode);
           dgs.setNetWeight(netWeight);
           dgs.setGrossWeight(grossWeight);
           dgsList.add(dgs);
           dialogStage.close();
        }else {
            StringBuilder msg = new  StringBuilder();
            // The message texts and the alert builder come from the static
            // CustomConsignmentController.instance, so that controller must be set up before OK is
            // pressed.
            msg.append(AlertFormat.lineSeperator).append((char)0x2022).append(CustomConsignmentController.instance.messageLanguage.getString("MessageUnNumberMissing"));
            Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait(); 
        }  
    }
    
    @FXML
    private void cancelAction(final ActionEvent event) {
        dialogStage.close();
    }

    /**
     * @return the dgsList
     */
    public static ArrayList<DGS> getDGSList() {
        return dgsList;
    }

    /**
     * @param dgsListValue the dgsList to set
     */
    public static void setDGSList(ArrayList<DGS> dgsListValue) {
        dgsList = dgsListValue;
    }
    
    /**
     * Enter in a field acts like the OK button, including the UN number check.
     */
    @FXML
    private void okEnterAction(KeyEvent event) {
       if(event.getCode().equals(KeyCode.ENTER)) {
         okAction(null);
        }
    }
}
