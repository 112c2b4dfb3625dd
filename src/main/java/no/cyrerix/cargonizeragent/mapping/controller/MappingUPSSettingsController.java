/*
 * Backs a dialog for the three UPS credentials, license number, user ID and password, kept in an
 * UpsMappingVO. The owner sets the VO with setUpsMappingVO before openDialog, which fills or
 * clears the fields; okAction validates through getValues and closes only when nothing is missing,
 * while removeAction throws the VO away. getUpsMappingVO lets a save report missing settings when
 * the carrier list holds an agreement whose carrier ID is "ups".
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.vo.UpsMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

public class MappingUPSSettingsController implements Initializable {
  
  @FXML
  private AnchorPane upsSettingsPane;
  @FXML
  private TextField upsLicensTxt;
  @FXML
  private TextField upsUserTxt;
  @FXML
  private PasswordField upsPasswordTxt;
  private ResourceBundle languageResources;
  private Stage dialogStage;
  private UpsMappingVO upsVO;
  /**
   * Error lines from the last getValues call; okAction reads it right after that call.
   */
  private StringBuilder msg;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    languageResources = resources;
  }  

  /**
   * With hasValue true, upsVO must already be set, because setValues reads it directly.
   */
  public void openDialog(Stage dialogStage, boolean hasValue) { 
    this.dialogStage = dialogStage;
    if(hasValue) {
      setValues();
    } else {
      clearValues();
    }
  }
  
  private void setValues() {
    upsLicensTxt.setText(upsVO.getLicenseNumber());
    upsUserTxt.setText(upsVO.getUserId());
    upsPasswordTxt.setText(upsVO.getPassword());
  }
  
  private void clearValues() {
    upsLicensTxt.clear();
    upsUserTxt.clear();
    upsPasswordTxt.clear();
  }
  
  @FXML
  private void cancelAction(ActionEvent event) {
    dialogStage.close();
  }
  
  /**
   * Drops the stored VO as well as the field text, so getUpsMappingVO returns null afterwards.
   */
  @FXML
  private void removeAction(ActionEvent event) {
    clearUPSVO();
    clearValues();
    dialogStage.close();
  }

  @FXML
  private void okAction(ActionEvent event) {
    getValues();
    if (msg.length() > 0) { //Show errors
      Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"),
              msg.toString(), dialogStage);
      a.showAndWait();
    } else {
      dialogStage.close();
    }
  }
  
  /**
   * Creates upsVO when it is null. If it was created here and OK fails, it is set back to null so
   * that no incomplete settings are stored.
   */
  private void getValues() {
    msg = new StringBuilder();
    UpsMappingVO created = null;
    if (upsVO == null) upsVO = created = new UpsMappingVO();
    // Each field is checked on its own; for an existing VO, a filled field is written even when
    // another field is blank.
    if (StringUtils.isBlank(upsLicensTxt.getText())) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MissingUPSAccess"));
    } else {
      upsVO.setLicenseNumber(upsLicensTxt.getText());
    }
      if (StringUtils.isBlank(upsUserTxt.getText())) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MissingUPSUser")); 
    } else {
      upsVO.setUserId(upsUserTxt.getText());
    }
    
    if (StringUtils.isBlank(upsPasswordTxt.getText())) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').
                append(languageResources.getString("MissingUPSPassword"));
    } else {
      upsVO.setPassword(upsPasswordTxt.getText());     
    }  
    if (created != null && msg.length() > 0) upsVO = null;
  }
  
  public void setUpsMappingVO(UpsMappingVO upsVO) {
    this.upsVO = upsVO;
  } 
  
  /**
   * True when any non-null agreement in the carrier combo box of MappingController.instance.mc02
   * has the carrier ID "ups", matched exactly and case-sensitively; stops at the first match.
   */
  public boolean getUpsStatus() {
    boolean upsStatus = false;
    for (TransportAgreement ta : MappingController.instance.mc02.carrierCustomerNrComboBox.getItems()) {
      if (ta != null && TransportAgreementUtil.getTransportAgreementCarrierID(ta).equals("ups")) {
        upsStatus = true;
        break;
      }
    }
    return upsStatus;
  }
  
  /**
   * Plain getter without the missing-settings report done by getUpsMappingVO.
   */
  public UpsMappingVO getUpsMappingVOStatus() {
    
    return upsVO;
  }
  
  /**
   * When a UPS agreement exists but no VO does, appends a bullet with the missing-settings text
   * and the menu path to the shared message in MappingController.instance.mvu; the null VO is
   * still returned.
   */
  public UpsMappingVO getUpsMappingVO() {
    boolean ups = getUpsStatus(); 
    if (ups && upsVO == null) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').
              append(languageResources.getString("MissingUPSSettins")).append(", ").append(languageResources.getString("MenuMapping")).append(" - ").append(languageResources.getString("TitleUPS"));
    }
    
    return upsVO;
  }
  
  public void clearUPSVO() {
    upsVO = null;
  }
}
