/*
 * Controls one FXML service panel made of a position text field, a combo box of on/off defaults, a
 * rules button and a remove button. Loading goes through
 * setServiceBring30ProofIdentityRequiredValues, which fills the field and combo and stores the
 * rule on MappingController.instance.rcOnOff. Saving goes through
 * getServiceBring30ProofIdentityRequiredValues, which builds a
 * ServiceBring30ProofIdentityRequiredVO from the controls and that stored rule. That method
 * appends each fault to the shared mvu.msg buffer and marks the control red.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring30ProofIdentityRequiredVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring30ProofIdentityRequired implements Initializable {

    @FXML
    public TitledPane serviceBring30TitledPane;

    @FXML
    public GridPane serviceBring30GridPane;

    /**
     * Holds the position; it must be digits only when filled, so 4 is accepted while 4.0 or -4 is
     * rejected.
     */
    @FXML
    private TextField bringService30PosTxt;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    /**
     * Nothing is prepared here; combo items come only from setComboBoxValues.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Clearing before adding keeps repeated calls from duplicating items.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring30GridPane, serviceBring30TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        // Both the null check and the blank check must pass for the dialog to be told that a rule
        // already exists.
        if(MappingController.instance.rcOnOff.getBring30ProofIdentityRequiredRules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring30ProofIdentityRequiredRules().toString())) {
                hasValue = true;
            }
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The dialog is set up on the shared stage before show is called, with null as the last
        // argument.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceBring30ProofIdentityRequired, hasValue, null);
        s.show();
    }

    /**
     * Every check below runs, so one pass can add several messages, and the VO is returned whether
     * or not any were added.
     */
    public ServiceBring30ProofIdentityRequiredVO getServiceBring30ProofIdentityRequiredValues() {
        // Through mgcu, resets the borders on the grid, so a field fixed since the last pass no
        // longer looks wrong.
        MappingController.instance.mgcu.clearBorder(serviceBring30GridPane);

        ServiceBring30ProofIdentityRequiredVO vo = new ServiceBring30ProofIdentityRequiredVO();

        // Either a position or a default must be supplied; with both missing, both controls are
        // marked.
        if (StringUtils.isBlank(bringService30PosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringProofIdentityRequired"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            bringService30PosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Only invalid text is left out of the VO; blank text takes the else branch and is copied
        // as it is.
        if (StringUtils.isNotBlank(bringService30PosTxt.getText()) && !NumberUtils.isDigits(bringService30PosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringProofIdentityRequired"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            bringService30PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else vo.setBring30ServicePos(bringService30PosTxt.getText());

        // The rule text is taken from rcOnOff, where the setter below put it.
        if(MappingController.instance.rcOnOff.getBring30ProofIdentityRequiredRules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring30ProofIdentityRequiredRules().toString())) {
                vo.setBring30ServiceRule(MappingController.instance.rcOnOff.getBring30ProofIdentityRequiredRules().toString());
            }
        }

        // For example, a stored rule with an empty field adds the value-missing message.
        if (StringUtils.isBlank(bringService30PosTxt.getText()) && StringUtils.isNotBlank(vo.getBring30ServiceRule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceBringProofIdentityRequired"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            bringService30PosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (comboBox.getValue() != null) vo.setBring30ServiceDefValue(comboBox.getValue());

        return vo;
    }

    public void setServiceBring30ProofIdentityRequiredValues(ServiceBring30ProofIdentityRequiredVO vo) {
        bringService30PosTxt.setText(vo.getBring30ServicePos());
        // Passes the whole VO, so the getter's rule later reflects what was loaded here unless the
        // dialog changes it.
        MappingController.instance.rcOnOff.setBring30ProofIdentityRequiredRules(vo);
        comboBox.setValue(vo.getBring30ServiceDefValue());
    }

}
