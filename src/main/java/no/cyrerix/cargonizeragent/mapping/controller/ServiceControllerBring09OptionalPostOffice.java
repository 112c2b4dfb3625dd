/*
 * Manages the optional-post-office service section, which pairs a digits-only position field with
 * an on/off default combo box and a rules dialog. The rules live on the shared
 * MappingController.instance.rcOnOff. setServiceBring09OptionalPostOfficeValues restores a saved
 * value object into the controls and the rule holder. getServiceBring09OptionalPostOfficeValues
 * builds a new value object from them and checks them as it goes. Rule breaks are collected rather
 * than thrown: each adds a bulleted, localized line to the shared mvu.msg buffer and a red border
 * on the field. The caller decides from that buffer whether the returned object is usable.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring09OptionalPostOfficeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring09OptionalPostOffice implements Initializable {

  /**
   * Public so the shared removal and border-clearing helpers can reach this section.
   */
  @FXML public TitledPane serviceBring09TitledPane;
  @FXML public GridPane serviceBring09GridPane;

  /**
   * Chosen default value; leaving both it and servicePos empty triggers the required-value
   * message.
   */
  @FXML private ComboBox<OnOffServicesEnum> comboBox;
  @FXML private TextField servicePos;
  
  @Override
  public void initialize(URL location, ResourceBundle resources) {
  }
  
  public void setComboBoxValues(List<OnOffServicesEnum> correctionVoEnums) {
    // Because the items are cleared first, the list always matches the last list passed in.
    comboBox.getItems().clear();
    comboBox.getItems().addAll(correctionVoEnums);
  }

  @FXML
  private void ruleAction(ActionEvent event) {
    boolean hasValue = false;
    // hasValue is true only for a non-null holder whose text form is non-blank; the dialog uses it
    // to know whether rules already exist.
    if (MappingController.instance.rcOnOff.getBring09OptionalPostOfficeServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring09OptionalPostOfficeServiceRules().toString())) {
      hasValue = true;
    }
    // The shared stage is configured by openDialog and only then shown.
    Stage s = MappingController.instance.getOnOffServiceStage();
    MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring09OptionalPostalOffice, hasValue, null);
    s.show();
  }

  @FXML
  private void removeService(ActionEvent event) {
    // Delegates removing this section to the shared utility, passing both containers.
    MappingController.instance.mgcu.clearRemoveServices(serviceBring09GridPane, serviceBring09TitledPane);
  }

  public ServiceBring09OptionalPostOfficeVO getServiceBring09OptionalPostOfficeValues() {
    // Removes red borders left from the previous validation so stale marks do not linger.
    MappingController.instance.mgcu.clearBorder(serviceBring09GridPane);
    ServiceBring09OptionalPostOfficeVO vo = new ServiceBring09OptionalPostOfficeVO();
    
    if(StringUtils.isBlank(servicePos.getText()) 
        && comboBox.getValue() == null){      
      // Display alert message if neither a position nor a default value is set
        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringOptionalPostOffice"))
        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
      comboBox.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Non-blank text must be all digits: "5" is stored, but "five" or "5,0" raise a number-only
    // message and leave the position unset. Blank text passes straight to the else branch.
    if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())){
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringOptionalPostOffice"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setBring09OptionalPostOfficePos(servicePos.getText());
    }
    // The rule is copied as text only when non-blank, which the next check relies on.
    if (MappingController.instance.rcOnOff.getBring09OptionalPostOfficeServiceRules() != null
        && !StringUtils.isBlank(MappingController.instance.rcOnOff.getBring09OptionalPostOfficeServiceRules().toString())) {
      vo.setBring09OptionalPostOfficeRule(MappingController.instance.rcOnOff.getBring09OptionalPostOfficeServiceRules().toString());
    }
    
    //If rule but no position:
    if(StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring09OptionalPostOfficeRule())){
      // Raised regardless of the combo box, since only the position is tested. A blank position
      // with a rule and no default produces this plus the required-value message.
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
      .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringOptionalPostOffice"))
      .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      servicePos.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Without a selection the value object's default is not set.
    if (comboBox.getValue() != null) {
      vo.setBring09OptionalPostOfficeDefValue(comboBox.getValue());
    }
    // Always returns an object; validity is known only from mvu.msg and the red borders.
    return vo;
  }

  public void setServiceBring09OptionalPostOfficeValues(ServiceBring09OptionalPostOfficeVO vo) {
    servicePos.setText(vo.getBring09OptionalPostOfficePos());
    // Gives the rule holder the whole value object so the saved rule is back in place for the
    // dialog and later reads.
    MappingController.instance.rcOnOff.setBring09OptionalPostOfficeServiceRules(vo);
    comboBox.setValue(vo.getBring09OptionalPostOfficeDefValue());
  }
  
}
