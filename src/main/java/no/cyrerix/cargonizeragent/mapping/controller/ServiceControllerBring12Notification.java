/*
 * Handles the Bring notification service block: it validates the block's fields into a
 * ServiceBring12NotificationVO and loads saved values back into them. Validation reports through
 * the shared MappingController.instance.mvu.msg buffer and red field borders, and it never throws
 * or returns null. The rule text itself lives in MappingController.instance.rcOnOff. ruleAction
 * opens that dialog, the getter copies the text into the VO, and the setter gives a saved VO back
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring12NotificationVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring12Notification implements Initializable {

    /**
     * Public so that the shared helper can remove this block through removeService.
     */
    @FXML
    public TitledPane serviceBring12TitledPane;
    @FXML
    public GridPane serviceBring12GridPane;
    @FXML
    private TextField servicePos;
    /**
     * Offers the on/off choices given to setComboBoxValues.
     */
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Set ComboBox values.
     * Values are used to determine if an extra service should be added to the
     * consignment or not. Exx. yes, no.
     *
     * @param list of enums.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        // Replaces the previous choices instead of appending to them.
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void ruleAction(ActionEvent event) {

        // Starts false. It is set only when rcOnOff holds notification rules with non-blank text,
        // and then the dialog opens with existing rules.
        boolean hasValue = false;

        if (MappingController.instance.rcOnOff.getBring12NotificationRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring12NotificationRules().toString())) {
            hasValue = true;
        }

        // openDialog runs first so that the stage shows this service's rules when show() is
        // called.
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring12Notification, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(this.serviceBring12GridPane, serviceBring12TitledPane);
    }

    public ServiceBring12NotificationVO getBring12Notification() {
        // Without this reset, a field flagged in an earlier validation would stay red after it was
        // fixed.
        MappingController.instance.mgcu.clearBorder(this.serviceBring12GridPane);
        ServiceBring12NotificationVO vo = new ServiceBring12NotificationVO();
        // Example: position "" and no default gives the "default value required" message, and both
        // fields are marked.
        if (StringUtils.isBlank(this.servicePos.getText()) && this.comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringTR"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
            this.comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        // Example: "07" passes and is stored. "7a" adds the numbers-only message and leaves the
        // VO's position unset. A blank position reaches the else branch and is stored blank.
        if (StringUtils.isNotBlank(this.servicePos.getText()) && !NumberUtils.isDigits(this.servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringTR"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());

        } else {
            vo.setBring12NotificationPos(this.servicePos.getText());
        }
        // The rule text is read from rcOnOff on each call, so the VO reflects the dialog's current
        // state.
        if (MappingController.instance.rcOnOff.getBring12NotificationRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring12NotificationRules().toString())) {
            vo.setBring12NotificationRule(MappingController.instance.rcOnOff.getBring12NotificationRules().toString());
        }
        // Reports a rule that has no source position to apply to.
        if (StringUtils.isBlank(this.servicePos.getText()) && StringUtils.isNotBlank(vo.getBring12NotificationRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringTR"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            this.servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }
        // The default is copied only when one is selected.
        if (this.comboBox.getValue() != null) {
            vo.setBring12NotificationDefValue(this.comboBox.getValue());
        }
        return vo;
    }

    public void setServiceBring12Notification(ServiceBring12NotificationVO vo) {
        this.servicePos.setText(vo.getBring12NotificationPos());
        // Gives the whole VO to rcOnOff, which restores the notification rules from it for later
        // dialog use.
        MappingController.instance.rcOnOff.setBring12Notificationrules(vo);
        this.comboBox.setValue(vo.getBring12NotificationDefValue());
    }
}
