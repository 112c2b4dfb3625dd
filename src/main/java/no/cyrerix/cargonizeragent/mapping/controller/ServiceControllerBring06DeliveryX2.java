/*
 * Backs one FXML service section made of a numeric position field, an on/off default combo box and
 * a rules dialog. The rules are kept on the shared MappingController.instance.rcOnOff, not in this
 * controller. setServiceBring06DeliveryX2Values loads a saved value object into the fields and the
 * rule holder. getServiceBring06DeliveryX2Values reads them back into a new value object and
 * validates them. Validation never aborts the read: each problem appends a bulleted, localized
 * line to the shared mvu.msg buffer and gives the field a red border.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring06DeliveryX2VO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring06DeliveryX2 implements Initializable  {

  /**
   * Its selection is copied to the value object as the default; validation requires either this or
   * servicePos to be filled.
   */
  @FXML private ComboBox<OnOffServicesEnum> comboBox;
  @FXML private TextField servicePos;
  @FXML public TitledPane serviceBring06TitledPane;
  @FXML public GridPane serviceBring06GridPane;

  @Override
  public void initialize(URL location, ResourceBundle resources) {    }
  
  public void setComboBoxValues(List<OnOffServicesEnum> correctionVoEnums) {    
    // Clearing first means repeated calls replace the choices instead of piling up duplicates.
    comboBox.getItems().clear();
    comboBox.getItems().addAll(correctionVoEnums);
  }
  
  @FXML
  private void ruleAction(ActionEvent event) {
    // True only when the rule holder is non-null and its text form is not blank, so an empty
    // holder counts as having no rules.
    boolean hasValue = false;
    if (MappingController.instance.rcOnOff.getBring06DeliveryX2ServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring06DeliveryX2ServiceRules().toString())) {
      hasValue = true;
    }

    // The stage is shared by all services and is shown only after openDialog has prepared it for
    // this one.
    Stage s = MappingController.instance.getOnOffServiceStage();
    MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring06DeliveryX2, hasValue, null);
    s.show();
  }
  
  @FXML
  private void removeService(ActionEvent event) {
    MappingController.instance.mgcu.clearRemoveServices(serviceBring06GridPane, serviceBring06TitledPane);
  }


  public ServiceBring06DeliveryX2VO getServiceBring06DeliveryX2Values() {
    // Clears red borders left by an earlier pass, so only problems found in this call stay marked.
    MappingController.instance.mgcu.clearBorder(serviceBring06GridPane);
    ServiceBring06DeliveryX2VO vo = new ServiceBring06DeliveryX2VO();
    if(StringUtils.isBlank(servicePos.getText()) 
        && comboBox.getValue() == null){      
      // Display alert message if neither a position nor a default value is set
        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringDeliveryX2"))
        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
      comboBox.setStyle(MappingUtil.getRedBorderStyle());
    }
    // isDigits accepts plain digits only: "12" passes, but "-3", "1.5" or "1a" fail and leave the
    // position unset. Blank text skips the check and is stored as typed.
    if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())){
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringDeliveryX2"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
      
    } else {
      vo.setBring06DeliveryX2Pos(servicePos.getText());
    }
    // The rule is kept as its text form and only when it is non-blank.
    if (MappingController.instance.rcOnOff.getBring06DeliveryX2ServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring06DeliveryX2ServiceRules().toString())) {
      vo.setBring06DeliveryX2Rule(MappingController.instance.rcOnOff.getBring06DeliveryX2ServiceRules().toString());
    }
    //If rule but no position:
    if(StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring06DeliveryX2Rule())){
      // Checks only the position text, so a chosen default does not silence it. A blank position
      // with no default and a rule yields two messages.
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringDeliveryX2"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
    } 
    if (comboBox.getValue() != null) {
      vo.setBring06DeliveryX2PosDefValue(comboBox.getValue());
    }
    // Returned even when messages were appended, so the caller must check the shared message
    // buffer to learn whether the input was valid.
    return vo;
  }
  
  public void setServiceBring06DeliveryX2Values(ServiceBring06DeliveryX2VO vo){
    servicePos.setText(vo.getBring06DeliveryX2Pos());
    // Hands over the whole value object so the rule holder can restore the stored rule for later
    // ruleAction calls and reads.
    MappingController.instance.rcOnOff.setBring06DeliveryX2ServiceRules(vo);
    comboBox.setValue(vo.getBring06DeliveryX2PosDefValue());
  }

}
