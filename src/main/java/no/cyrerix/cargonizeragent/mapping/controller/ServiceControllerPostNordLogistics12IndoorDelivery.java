/*
 * Controller for the FXML panel that maps one service: a digit-only source position, an optional
 * rule and an on/off default. The rule is held by the shared rcOnOff object on
 * MappingController.instance and is edited through ruleAction's dialog.
 * setServiceControllerPostNordLogistics12IndoorDeliveryValues loads a value object into the panel,
 * and getServiceControllerPostNordLogistics12IndoorDeliveryValues builds a new one. Validation
 * errors are appended to the shared mvu.msg buffer, and the offending widgets get a red border.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics12IDVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics12IndoorDelivery implements Initializable {

    @FXML
    private ComboBox<OnOffServicesEnum> hdComboBox;

    @FXML
    public TitledPane servicePostNordLogistics12TitledPane;

    @FXML
    public GridPane servicePostNordLogistics12GridPane;

    @FXML
    private TextField servicePosTxt;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Existing items are removed first, so only the given list remains as choices.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        hdComboBox.getItems().clear();
        hdComboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        // hasValue is true only if the rules object is non-null and its toString is not blank. An
        // existing but empty rules object counts as no rule.
        if (MappingController.instance.rcOnOff.getPostNordLogistics12IDRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics12IDRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNordLogistics12IndoorDelivery, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Passes both this panel's grid and titled pane to the shared mgcu helper.
        MappingController.instance.mgcu.clearRemoveServices(servicePostNordLogistics12GridPane, servicePostNordLogistics12TitledPane);
    }

    public ServicePostNordLogistics12IDVO getServiceControllerPostNordLogistics12IndoorDeliveryValues() {
        // Borders are reset before any check, so a field fixed since the last run loses its red
        // marking.
        MappingController.instance.mgcu.clearBorder(servicePostNordLogistics12GridPane);

        ServicePostNordLogistics12IDVO vo = new ServicePostNordLogistics12IDVO();

        //  Check and handle position and default values field blank
        if (StringUtils.isBlank(servicePosTxt.getText()) && hdComboBox.getValue() == null) {
            // Position and default both empty: one message is added and both widgets are marked.
            // The checks below still run, so a single call can add several messages.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLIndoorDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        //  Check position for number only
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            // For example "12" passes and "1.5" fails, since isDigits allows digits only. A
            // failing position is not stored.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLIndoorDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            // A blank field also lands here, so the value object can carry an empty or whitespace
            // position.
            vo.setServicePostNordLogistics12IDPos(servicePosTxt.getText());
        }

        //  Take over the rule, if one is set
        if (MappingController.instance.rcOnOff.getPostNordLogistics12IDRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNordLogistics12IDRules().toString())) {
            // Copied before the next check, because that check reads the rule from the value
            // object, not from rcOnOff.
            vo.setServicePostNordLogistics12IDRule(MappingController.instance.rcOnOff.getPostNordLogistics12IDRules().toString());
        }

        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNordLogistics12IDRule())) {
            // Trace: position "", default on, rule set. The first check is skipped because a
            // default exists, but this one adds the value-missing message.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLIndoorDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        //  Check and handle default values from combo box
        if (hdComboBox.getValue() != null) {
            // With no combo selection the default stays unset.
            vo.setServicePostNordLogistics12IDDefValue(hdComboBox.getValue());
        }

        // Returned whether or not errors were recorded.
        return vo;
    }

    public void setServiceControllerPostNordLogistics12IndoorDeliveryValues(ServicePostNordLogistics12IDVO vo) {
        servicePosTxt.setText(vo.getServicePostNordLogistics12IDPos());
        // rcOnOff receives the whole value object, so the rule can be read from it there.
        MappingController.instance.rcOnOff.setPostNordLogistics12IDRules(vo);
        hdComboBox.setValue(vo.getServicePostNordLogistics12IDDefValue());
    }
}
