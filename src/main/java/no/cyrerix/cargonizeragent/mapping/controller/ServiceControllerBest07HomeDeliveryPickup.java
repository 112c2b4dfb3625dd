/*
 * Backs the JavaFX panel for the home-delivery-pickup service, whose default is an
 * OnOffServicesEnum value rather than a time. It has a single position field, a default combo box
 * and a rule set kept in MappingController.instance.rcOnOff. setServiceBringHomeDeliveryValues
 * loads a VO into the field, the combo box and rcOnOff. getServiceBringHomeDeliveryValues
 * validates them and reads them back into a new VO, reporting problems through mvu.msg lines and
 * red borders.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest07HomeDeliveryPickupVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBest07HomeDeliveryPickup implements Initializable{

    /**
     * Default on/off value. A selection here allows servicePosTxt to stay blank.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @FXML
    public TitledPane best07TitledPane;
    @FXML
    public GridPane best07GridPane;

    /**
     * Source position. It must be blank or digits only.
     */
    @FXML
    private TextField servicePosTxt;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Clears before adding so that repeated calls do not duplicate entries.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    /**
     * Opens the on/off rule dialog. hasValue is true only for a non-null rcOnOff rule object with
     * non-blank text, and openDialog gets the service enum, that flag and a null fourth argument
     * before the stage is shown.
     */
    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        if (null != MappingController.instance.rcOnOff.getBest07HomeDeliveryPickupRules() && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest07HomeDeliveryPickupRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBest07HomeDeliveryPickup, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(best07GridPane, best07TitledPane);
    }

    /**
     * Runs the same checks as the time panels, but on one field. Messages carry only the service
     * title and reason, with no part label. The VO is returned even when checks fail, and an
     * invalid position is left unset.
     */
    public ServiceBest07HomeDeliveryPickupVO getServiceBringHomeDeliveryValues() {
        // Resets earlier red borders so that only current problems stay marked.
        MappingController.instance.mgcu.clearBorder(best07GridPane);
        ServiceBest07HomeDeliveryPickupVO vo = new ServiceBest07HomeDeliveryPickupVO();

        // No position and no default leaves the service without a source, so both controls are
        // flagged.
        if(StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestHomeDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // isDigits accepts only plain digits, such as "4", and rejects "-4" or "4.0". Blank text
        // skips the check and is copied as it is.
        if(StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestHomeDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }else {
            vo.setServiceBest07HomeDeliveryPickupPos(servicePosTxt.getText());
        }
        if (null != MappingController.instance.rcOnOff.getBest07HomeDeliveryPickupRules() && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBest07HomeDeliveryPickupRules().toString())) {
            vo.setServiceBest07HomeDeliveryPickupRule(MappingController.instance.rcOnOff.getBest07HomeDeliveryPickupRules().toString());
        }
        // Depends on the rule copied just above. A rule with no position is reported as a missing
        // value.
        if(StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceBest07HomeDeliveryPickupRule())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBestHomeDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if(comboBox.getValue() != null) {
            vo.setServiceBest07HomeDeliveryPickupDefValue(comboBox.getValue());
        }

        return vo;
    }

    /**
     * Restores a saved VO. The position and default go into the controls, and the rules go to
     * rcOnOff for the dialog and the next validation pass.
     */
    public void setServiceBringHomeDeliveryValues(ServiceBest07HomeDeliveryPickupVO vo) {
        servicePosTxt.setText(vo.getServiceBest07HomeDeliveryPickupPos());
        MappingController.instance.rcOnOff.setBest07HomeDeliveryPickupRules(vo);
        comboBox.setValue(vo.getServiceBest07HomeDeliveryPickupDefValue());
    }
}
