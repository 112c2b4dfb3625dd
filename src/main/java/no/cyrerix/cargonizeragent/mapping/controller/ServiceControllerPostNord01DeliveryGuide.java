/*
 * Controls one service panel with the position field servicePostnordHeatPosTxt, the on/off default
 * combo box hdComboBox and rules stored in the shared MappingController.instance.rcOnOff.
 * getServicePostNord01DeliveryGuideValues turns the panel into a ServicePostNord01DeliveryGuideVO,
 * checking the field contents as it goes. It adds bulleted errors to
 * MappingController.instance.mvu.msg and outlines faulty fields in red, but it always returns the
 * VO. setServicePostNord01DeliveryGuideValues loads a saved VO into the widgets and rcOnOff.
 * ruleAction opens the shared on/off rules dialog for this service, and all three share the same
 * rule object in rcOnOff.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.postnord.ServicePostNord01DeliveryGuideVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNord01DeliveryGuide implements Initializable {


    @FXML
    private ComboBox<OnOffServicesEnum> hdComboBox;
    @FXML
    public TitledPane servicePostNord01TitledPane;
    @FXML
    public GridPane servicePostNord01GridPane;
    @FXML
    private TextField servicePostnordHeatPosTxt;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * The old items are dropped before the new ones are added, so repeated calls never pile up
     * duplicate choices.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        this.hdComboBox.getItems().clear();
        this.hdComboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // True only when rcOnOff already has a rule object whose string form is not blank.
        // openDialog uses this flag to know whether it is opening existing rules.
        boolean hasValue = false;
        if (MappingController.instance.rcOnOff.getPostNord01DeliveryGuideRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNord01DeliveryGuideRules().toString())) {
            hasValue = true;
        }

        // The stage is shared by the on/off services, so it is set up by openDialog for this
        // service and only then shown.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServicePostNord01DeliveryGuide, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // mgcu performs the removal, given this panel's grid and titled pane.
        MappingController.instance.mgcu.clearRemoveServices(this.servicePostNord01GridPane, this.servicePostNord01TitledPane);
    }

    public ServicePostNord01DeliveryGuideVO getServicePostNord01DeliveryGuideValues() {
        // Clearing borders first means a field corrected since the last check is no longer shown
        // in red.
        MappingController.instance.mgcu.clearBorder(this.servicePostNord01GridPane);

        ServicePostNord01DeliveryGuideVO vo = new ServicePostNord01DeliveryGuideVO();

        // The checks run one after another without returning early, each adding its own line. With
        // a blank position, no default and a rule set, this check and the rule check further down
        // both fire, giving two lines.
        if (StringUtils.isBlank(this.servicePostnordHeatPosTxt.getText()) && this.hdComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryGuide")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            this.servicePostnordHeatPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            this.hdComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // isDigits passes only unsigned whole numbers: "3" is stored, but "3a" or "-3" gets the
        // "number only" line and no position. Blank text goes to the else branch and is stored
        // unchanged.
        if (StringUtils.isNotBlank(this.servicePostnordHeatPosTxt.getText()) && !NumberUtils.isDigits(this.servicePostnordHeatPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryGuide")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            this.servicePostnordHeatPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServicePostNord01DeliveryGuidePos(this.servicePostnordHeatPosTxt.getText());
        }
        // Rules go onto the VO as a string, and only when that string is not blank.
        if (MappingController.instance.rcOnOff.getPostNord01DeliveryGuideRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getPostNord01DeliveryGuideRules().toString())) {
            vo.setServicePostNord01DeliveryGuideRule(MappingController.instance.rcOnOff.getPostNord01DeliveryGuideRules().toString());
        }
        // This reads the rule from the VO, so it has to come after the copy above. A rule whose
        // position is blank gets the "value missing" line.
        if (StringUtils.isBlank(this.servicePostnordHeatPosTxt.getText()) && StringUtils.isNotBlank(vo.getServicePostNord01DeliveryGuideRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryGuide")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            this.servicePostnordHeatPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // The default is written only when something is selected; otherwise it stays unset on the
        // VO.
        if (this.hdComboBox.getValue() != null) {
            vo.setServicePostNord01DeliveryGuideDefValue(this.hdComboBox.getValue());
        }
        return vo;
    }

    /**
     * The position and default are written into the widgets. The whole VO goes to rcOnOff, which
     * keeps the rules used by ruleAction and by later reads. A null default clears hdComboBox.
     */
    public void setServicePostNord01DeliveryGuideValues(ServicePostNord01DeliveryGuideVO vo) {
        servicePostnordHeatPosTxt.setText(vo.getServicePostNord01DeliveryGuidePos());
        MappingController.instance.rcOnOff.setPostNord01DeliveryGuideRules(vo);
        this.hdComboBox.setValue(vo.getServicePostNord01DeliveryGuideDefValue());
    }
}
