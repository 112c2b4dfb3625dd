/*
 * Drives the simplified-delivery service section: a position text field, an on/off default combo
 * box and a rules dialog whose rules sit on the shared MappingController.instance.rcOnOff.
 * setServiceBring08SaturdayDeliveryValues pushes a saved ServiceBring08SimplifiedDeliveryVO into
 * the fields and the rule holder. getServiceBring08SaturdayDeliveryValues pulls them back into a
 * new value object of that type and validates along the way. Every validation failure is recorded
 * by appending a bulleted, localized line to the shared mvu.msg buffer and setting a red border;
 * nothing is thrown and a value object always comes back.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring08SimplifiedDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring08SimplifiedDelivery implements Initializable {

  @FXML public TitledPane serviceBring08TitledPane;
  @FXML public GridPane serviceBring08GridPane;

  /**
   * Holds the default; validation accepts a blank position only if something is selected here.
   */
  @FXML private ComboBox<OnOffServicesEnum> comboBox;
  @FXML private TextField servicePos;
 
  @Override
  public void initialize(URL location, ResourceBundle resources) {
  }
  
  public void setComboBoxValues(List<OnOffServicesEnum> correctionVoEnums) {    
    // Clear-then-add keeps the list equal to the latest argument, with no leftovers from earlier
    // calls.
    comboBox.getItems().clear();
    comboBox.getItems().addAll(correctionVoEnums);
  }

  @FXML
  private void ruleAction(ActionEvent event) {
    boolean hasValue = false;
    // A rule holder that is null or whose text form is blank makes hasValue false, meaning the
    // dialog opens with no existing rules.
    if (MappingController.instance.rcOnOff.getBring08SimpleDeliveryServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring08SimpleDeliveryServiceRules()
           .toString())) {
      hasValue = true;
    }
    
    // One stage serves every service, so it is prepared by openDialog for this service before
    // being shown.
    Stage s = MappingController.instance.getOnOffServiceStage();
    MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring08SimplifiedDelivery, hasValue, null);
    s.show();
  }
  
  @FXML
  private void removeService(ActionEvent event) {
    // The grid and titled pane are both passed so the shared helper can clear and remove this
    // section.
    MappingController.instance.mgcu.clearRemoveServices(serviceBring08GridPane, serviceBring08TitledPane);
  }

  public ServiceBring08SimplifiedDeliveryVO getServiceBring08SaturdayDeliveryValues() {
    // Drops red borders from any earlier pass before new checks can add them back.
    MappingController.instance.mgcu.clearBorder(serviceBring08GridPane);
    ServiceBring08SimplifiedDeliveryVO vo = new ServiceBring08SimplifiedDeliveryVO();

    if(StringUtils.isBlank(servicePos.getText()) 
        && comboBox.getValue() == null){      
      // Display alert message if neither a position nor a default value is set
        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSimplifiedDelivery"))
        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
      comboBox.setStyle(MappingUtil.getRedBorderStyle());
    }
    // NumberUtils.isDigits demands digits only: "30" is stored, whereas "3O" or "-30" get an error
    // and no position. Blank text is not checked here and is stored as typed.
    if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())){
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSimplifiedDelivery"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setBring08SimplifiedDeliveryPos(servicePos.getText());
    }
    
    // Stores the rule's text form only when it is non-blank; otherwise the value object has no
    // rule.
    if (MappingController.instance.rcOnOff.getBring08SimpleDeliveryServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring08SimpleDeliveryServiceRules().toString())) {
      vo.setBring08SimplifiedDeliveryRule(MappingController.instance.rcOnOff.getBring08SimpleDeliveryServiceRules().toString());
    }
    
    //If rule but no position:
    if(StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring08SimplifiedDeliveryRule())){
      // Tests the position alone, so a selected default does not prevent this message. Blank
      // position, no default and a rule together give two messages.
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringSimplifiedDelivery"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
    }
    
    // A null selection leaves the value object's default as constructed.
    if (comboBox.getValue() != null) {
      vo.setBring08SimplifiedDeliveryDefValue(comboBox.getValue());
    }
    // Errors are reported only through mvu.msg and styling, so the caller must inspect the buffer
    // before using this result.
    return vo;
  }

  public void setServiceBring08SaturdayDeliveryValues(ServiceBring08SimplifiedDeliveryVO vo) {
    servicePos.setText(vo.getBring08SimplifiedDeliveryPos());
    // Passing the value object lets the rule holder restore its rule so ruleAction sees it as
    // already set.
    MappingController.instance.rcOnOff.setBring08SimpleDeliveryServiceRules(vo);
    comboBox.setValue(vo.getBring08SimplifiedDeliveryDefValue());
  }
}
