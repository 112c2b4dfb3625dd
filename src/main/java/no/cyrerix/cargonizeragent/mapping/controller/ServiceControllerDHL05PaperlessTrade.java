/*
 * Backs the DHL paperless trade panel, an on/off service made of a source position and a default
 * value picked from a combo box of OnOffServicesEnum values. Its rules are held by the on/off
 * dialog controller rcOnOff, which ruleAction opens. getServiceDHL05PaperlessTradeValues checks
 * the inputs and builds a value object; each problem adds a line to the shared
 * MappingController.instance.mvu.msg buffer and gives the field a red border.
 * setServiceDHL05PaperlessTradeValues loads a saved object back into the panel and hands its rules
 * to rcOnOff.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL05PaperlessTradeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHL05PaperlessTrade implements Initializable {

    
    /**
     * Filled by setComboBoxValues; a null value means no default was picked.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    public TitledPane serviceDHL05TitledPane;
    @FXML
    public GridPane serviceDHL05GridPane;
    /**
     * Source position, which may hold digits only; a blank value is allowed and stored as it is.
     */
    @FXML
    private TextField servicePos;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }
    
    /**
     * Clears the items before adding, so repeated calls replace the choices instead of adding to
     * them.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> values) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(values);
    }
        
    @FXML
    private void removeService(ActionEvent event) {
        // Clearing and removing this panel is left to mgcu, using its grid and title pane.
        MappingController.instance.mgcu.clearRemoveServices(serviceDHL05GridPane, serviceDHL05TitledPane);
    }
    
    /**
     * hasValue is true only when rcOnOff already holds paperless trade rules whose text is not
     * blank.
     */
    @FXML
    private void ruleAction(ActionEvent event) {
        // open on/off service stage
        boolean hasValue = false;
        // get current paperless trade rules
        if (MappingController.instance.rcOnOff.getDHL05PaperlessTradeRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL05PaperlessTradeRules().toString())) {
            hasValue = true;
        }
        // The shared on/off stage is set up through openDialog for this service before it is
        // shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDHL05PaperlessTrade, hasValue, null);
        s.show();
    }
    
    /**
     * Runs every check without stopping early and returns the object either way, so callers have
     * to look at mvu.msg for failures.
     */
    public ServiceDHL05PaperlessTradeVO getServiceDHL05PaperlessTradeValues() {
        // Earlier red borders are cleared first, so only the current errors stay marked.
        MappingController.instance.mgcu.clearBorder(serviceDHL05GridPane);
        ServiceDHL05PaperlessTradeVO vo = new ServiceDHL05PaperlessTradeVO();
        // check if blank
        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPaperlessTrade"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            // Both are marked because either a position or a default would meet the requirement.
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // check pos is only number
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            // show error tooltip
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPaperlessTrade"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            // A position such as "2x" is rejected and not stored; "2", or a blank position, is
            // stored unchanged.
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // set value in vo
            vo.setServicePaperlessTradePos(servicePos.getText());
        }
        // check if rules exist
        if (MappingController.instance.rcOnOff.getDHL05PaperlessTradeRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL05PaperlessTradeRules().toString())) {
            // The rules are copied in here because the check below reads them from the value
            // object.
            vo.setServicePaperlessTradeRules(MappingController.instance.rcOnOff.getDHL05PaperlessTradeRules().toString());
        }
        // check if rule not blank and pos blank
        if (StringUtils.isBlank(servicePos.getText())
                && StringUtils.isNotBlank(vo.getServicePaperlessTradeRules())) {
            // Rules set without a source position are reported as a missing source value.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append((char) 8226)
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPaperlessTrade"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }
        // check default value
        if (comboBox.getValue() != null) {
            // The chosen enum value is stored directly, with no separator check like the one the
            // currency default has.
            vo.setServicePaperlessTradeDefValue(comboBox.getValue());
        }
        return vo;
    }
    
    /**
     * vo must not be null, since it is dereferenced straight away.
     */
    public void setServiceDHL05PaperlessTradeValues(ServiceDHL05PaperlessTradeVO vo) {
        // set value
        servicePos.setText(vo.getServicePaperlessTradePos());
        // Hands the saved rules to rcOnOff, so ruleAction and later get calls see them.
        MappingController.instance.rcOnOff.setDHL05PaperlessTradeRules(vo);
        comboBox.setValue(vo.getServicePaperlessTradeDefValue());
    }
}
