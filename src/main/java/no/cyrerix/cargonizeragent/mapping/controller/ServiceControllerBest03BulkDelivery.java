/*
 * Moves the bulk delivery service settings between this panel's widgets and a
 * ServiceBest03BulkDeliveryVO, and opens the on/off rule dialog for that service. The rule itself
 * lives in the shared MappingController.instance.rcOnOff; ruleAction checks it, the getter copies
 * its text onto the VO, and the setter writes a saved VO back into it. Validation in
 * getServiceBestBulkDeliveryValues never stops early: every failing check appends its own line to
 * the shared mvu.msg buffer and reds the widget concerned, and the VO is returned with whatever
 * values passed.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest03BulkDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest03BulkDelivery implements Initializable {

    /**
     * Default on/off choice; options arrive through setComboBoxValues.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    public TitledPane best03TitledPane;
    @FXML
    public GridPane best03GridPane;
    /**
     * Position text; the getter stores it only if it is digits or blank.
     */
    @FXML
    private TextField servicePosTxt;

    public ServiceControllerBest03BulkDelivery() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }
    
    /**
     * The old items are removed first, so each call leaves exactly the given list.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list){
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // True only when rcOnOff has a bulk delivery rule whose text is not blank, so the dialog
        // is told whether one already exists.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getBest03BulkDeliveryRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest03BulkDeliveryRules().toString())) {
            hasValue = true;
        }
        // The dialog is opened on this stage for the bulk delivery service before the stage is
        // shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBest03BulkDelivery, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(best03GridPane, best03TitledPane);
    }

    public ServiceBest03BulkDeliveryVO getServiceBestBulkDeliveryValues() {
        // Comes first so the red borders set by the checks below are the ones from this pass.
        MappingController.instance.mgcu.clearBorder(best03GridPane);
        ServiceBest03BulkDeliveryVO vo = new ServiceBest03BulkDeliveryVO();
        // Blank position and no default selected adds a default-required line and marks both
        // widgets red.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestBulkDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // "40" passes and is stored; "4 0" or "40kg" adds a number-only line, reds the field and
        // leaves the position unset. A blank value skips the test and is copied unchanged by the
        // else branch.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestBulkDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceBest03BulkDeliveryPos(servicePosTxt.getText());
        }

        // Set before the next check, which reads the rule back from the VO rather than from
        // rcOnOff.
        if (MappingController.instance.rcOnOff.getBest03BulkDeliveryRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest03BulkDeliveryRules().toString())) {
            vo.setServiceBest03BulkDeliveryRule(MappingController.instance.rcOnOff.getBest03BulkDeliveryRules().toString());
        }
        // A rule without a position adds a value-missing line; blank text with no default and a
        // rule therefore adds two lines.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceBest03BulkDeliveryRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestBulkDelivery")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        
        // When nothing is chosen the VO default is left unset.
        if (comboBox.getValue() != null) {
            vo.setServiceBest03BulkDeliveryDefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * Rules are handed to rcOnOff, not kept here, so the getter reads them from there afterwards.
     */
    public void setServiceBestBulkdDeliveryValues(ServiceBest03BulkDeliveryVO vo) {
        servicePosTxt.setText(vo.getServiceBest03BulkDeliveryPos());
        MappingController.instance.rcOnOff.setBest03BulkDeliveryRules(vo);
        comboBox.setValue(vo.getServiceBest03BulkDeliveryDefValue());
    }
}
