/*
 * Turns the Bring flex delivery service block of the mapping screen into a
 * ServiceBring10FlexDeliveryVO and fills it back from one. It uses the shared
 * MappingController.instance for its rule dialog (rcOnOff), for removing and un-marking its panes
 * (mgcu), and for its error message buffer (mvu.msg). getServiceBring10FlexDilivery validates the
 * source position and the default value while it builds the VO. Each problem adds a line to the
 * shared buffer and gives the field a red border, and the VO is still returned. setComboBoxValues
 * must fill the combo box before the user can pick a default.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring10FlexDeliveryVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring10FlexDelivery implements Initializable {

    /**
     * The default on/off value. Validation accepts it in place of a source position, because only
     * the case where both are empty is reported.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    /**
     * The source position. When it is filled in, it must contain only digits.
     */
    @FXML
    private TextField servicePos;
    @FXML
    public TitledPane serviceBring10TitledPane;
    @FXML
    public GridPane serviceBring10GridPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Set ComboBox values.
     * Values are used to determine if a extra service should be added to the
     * consignment or not. Exx. yes, no.
     *
     * @param list of enums.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        // Clearing the items first means that calling this again replaces the choices instead of
        // adding duplicates.
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {

        // True only when rcOnOff already holds non-blank flex delivery rules. It tells openDialog
        // that there are existing rules to show.
        boolean hasValue = false;

        if (MappingController.instance.rcOnOff.getBring10FlexDeliveryRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring10FlexDeliveryRules().toString())) {
            hasValue = true;
        }

        // openDialog prepares the shared stage for this service before show() makes it visible, so
        // the two calls must stay in this order.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring10FlexDelivery, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Both the grid and its titled pane are passed to the helper, which removes or resets this
        // service block.
        MappingController.instance.mgcu.clearRemoveServices(this.serviceBring10GridPane, serviceBring10TitledPane);
    }

    public ServiceBring10FlexDeliveryVO getServiceBring10FlexDilivery() {
        // Red borders from an earlier run are cleared first, so only the errors found in this run
        // stay marked.
        MappingController.instance.mgcu.clearBorder(this.serviceBring10GridPane);
        ServiceBring10FlexDeliveryVO vo = new ServiceBring10FlexDeliveryVO();
        // An empty position together with no default leaves nothing to map, so both fields are
        // flagged.
        if (StringUtils.isBlank(this.servicePos.getText()) && this.comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringFlexDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
            this.comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // "12" passes and "1a" is rejected with no position stored. Blank text skips the digit
        // check and goes to the else branch, so a blank position is stored as is.
        if (StringUtils.isNotBlank(this.servicePos.getText()) && !NumberUtils.isDigits(this.servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringFlexDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());

        } else {
            vo.setBring10FlexDeliveryPos(this.servicePos.getText());
        }
        // The rules live in rcOnOff, not in this controller, and their text form is copied into
        // the VO.
        if (MappingController.instance.rcOnOff.getBring10FlexDeliveryRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring10FlexDeliveryRules().toString())) {
            vo.setBring10FlexDeliveryRule(MappingController.instance.rcOnOff.getBring10FlexDeliveryRules().toString());
        }
        // A rule needs a source position to act on. A blank position with a rule set is reported
        // even when a default is chosen.
        if (StringUtils.isBlank(this.servicePos.getText()) && StringUtils.isNotBlank(vo.getBring10FlexDeliveryRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringFlexDelivery"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (this.comboBox.getValue() != null) {
            vo.setBring10FlexDeliveryDefValue(this.comboBox.getValue());
        }
        // The caller has to inspect the shared message buffer to learn whether the VO is valid.
        return vo;
    }

    /**
     * Reverses the getter: the rules go back to rcOnOff so that ruleAction finds them when the
     * dialog is reopened.
     */
    public void setServiceBring10FlexDilivery(ServiceBring10FlexDeliveryVO vo) {
        this.servicePos.setText(vo.getBring10FlexDeliveryPos());
        MappingController.instance.rcOnOff.setBring10FlexDeliveryRules(vo);
        this.comboBox.setValue(vo.getBring10FlexDeliveryDefValue());
    }
}
