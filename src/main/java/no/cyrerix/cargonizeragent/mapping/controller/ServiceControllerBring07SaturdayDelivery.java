/*
 * Controls the Saturday-delivery service section, which has a position text field, an on/off
 * default combo box and a rules dialog. Its rules are held on the shared
 * MappingController.instance.rcOnOff. setServiceBring07SaturdayDeliveryValues fills the fields and
 * the rule holder from a saved value object. getServiceBring07SaturdayDeliveryValues collects them
 * into a fresh value object while validating. Problems do not stop collection: each one adds a
 * bulleted, localized line to the shared mvu.msg buffer and outlines the offending field in red,
 * so the caller reads that buffer afterwards.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring07SaturdayDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring07SaturdayDelivery implements Initializable {

  /**
   * Public so removeService can hand it, with the grid, to the shared removal helper.
   */
  @FXML public TitledPane serviceBring07TitledPane;
  @FXML public GridPane serviceBring07GridPane;

  /**
   * Supplies the default value; at least one of this and servicePos must be set to avoid the
   * required-value message.
   */
  @FXML private ComboBox<OnOffServicesEnum> comboBox;
  @FXML private TextField servicePos;
 
  @Override
  public void initialize(URL location, ResourceBundle resources) {
  }

  public void setComboBoxValues(List<OnOffServicesEnum> correctionVoEnums) {
    // Replaces any previous items, so calling this twice never duplicates entries.
    comboBox.getItems().clear();
    comboBox.getItems().addAll(correctionVoEnums);
  }

  @FXML
  private void ruleAction(ActionEvent event) {
    boolean hasValue = false;
    // hasValue tells the dialog whether rules already exist, counting a null holder and a blank
    // text form alike as none.
    if (MappingController.instance.rcOnOff.getBring07SaturdayDeliveryServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring07SaturdayDeliveryServiceRules()
            .toString())) {
      hasValue = true;
    }

    // openDialog is called on the shared stage before show, so the stage opens already set up for
    // this service.
    Stage s = MappingController.instance.getOnOffServiceStage();
    MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring07SaturdayDelivery, hasValue, null);
    s.show();
  }
  
  @FXML
  private void removeService(ActionEvent event) {
    // Removes this whole section through the shared utility.
    MappingController.instance.mgcu.clearRemoveServices(serviceBring07GridPane, serviceBring07TitledPane);
  }

  public ServiceBring07SaturdayDeliveryVO getServiceBring07SaturdayDeliveryValues() {
    // Resets earlier red borders first, or fields fixed since the last pass would stay marked.
    MappingController.instance.mgcu.clearBorder(serviceBring07GridPane);
    ServiceBring07SaturdayDeliveryVO vo = new ServiceBring07SaturdayDeliveryVO();
    if(StringUtils.isBlank(servicePos.getText()) 
        && comboBox.getValue() == null){      
      // Display alert message if neither a position nor a default value is set
        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSaturdayDelivery"))
        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
      comboBox.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Only digit-only text passes: "7" is accepted, while "+7" or "7 " are rejected and the
    // position is left unset. Blank text falls through to the else branch unchanged.
    if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())){
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSaturdayDelivery"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setBring07SaturdayDeliveryPos(servicePos.getText());
    }
    
    
    // Copies the rule text only when it is present and non-blank, so the later check sees no rule
    // otherwise.
    if (MappingController.instance.rcOnOff.getBring07SaturdayDeliveryServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring07SaturdayDeliveryServiceRules().toString())) {
      vo.setBring07SaturdayDeliveryRule(MappingController.instance.rcOnOff.getBring07SaturdayDeliveryServiceRules().toString());
    }
    
    //If rule but no position:
    if(StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring07SaturdayDeliveryRule())){
      // Fires even when a default is chosen, because only the position is tested. It can stack
      // with the required-value message for the same blank field.
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSaturdayDelivery"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
    }

    // With no selection the value object's default is left untouched.
    if (comboBox.getValue() != null) {
      vo.setBring07SaturdayDeliveryDefValue(comboBox.getValue());
    }

    // Validation outcome is not part of the return value; it lives only in mvu.msg and the red
    // borders.
    return vo;
  }

  public void setServiceBring07SaturdayDeliveryValues(ServiceBring07SaturdayDeliveryVO vo) {
    servicePos.setText(vo.getBring07SaturdayDeliveryPos());
    // The rule holder receives the full value object, so later reads and the dialog start from the
    // saved rule.
    MappingController.instance.rcOnOff.setBring07SaturdayDeliveryServiceRules(vo);
    comboBox.setValue(vo.getBring07SaturdayDeliveryDefValue());
  }
  
}
