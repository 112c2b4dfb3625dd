/*
 * Backs one FXML service panel with a numeric position field, a combo box of on/off defaults, and
 * buttons that open a rules dialog or remove the panel. Values are loaded through
 * setServiceN57ChoicePickupPointValues and read back, validated, through
 * getServiceN57ChoicePickupPointValues. The rule is not held here: it sits on
 * MappingController.instance.rcOnOff, is written there on load, and is read there when the dialog
 * opens and when the VO is built. Faults go into the shared mvu.msg buffer and show as red
 * borders.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN57ChoicePickupPointVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring2ServiceN57 implements Initializable {

    @FXML
    public TitledPane serviceBring2N57TitledPane;

    @FXML
    public GridPane serviceBring2N57GridPane;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    /**
     * When not blank this must be digits only: 12 passes, while 12a, -1 and 1.5 fail.
     */
    @FXML
    private TextField servicePos;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Clearing first means a refill never leaves duplicate entries.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // Set only when the stored rules exist and render to non-blank text, which tells the
        // dialog that a rule is already present.
        boolean hasValue = false;
        if(MappingController.instance.rcOnOff.getBring2ServiceN57Rules() != null) {

            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN57Rules().toString())) {
                hasValue = true;
            }

        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The dialog is set up on the shared stage before the stage is shown.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN57ChoicePickupPoint, hasValue, null);
        s.show();
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring2N57GridPane, serviceBring2N57TitledPane);
    }

    /**
     * Returns the VO even when messages were added, so a caller can only learn of failure by
     * inspecting the shared message buffer.
     */
    public Bring2ServiceN57ChoicePickupPointVO getServiceN57ChoicePickupPointValues() {

        // Resets the grid's borders through mgcu so that only faults from this pass stay red.
        MappingController.instance.mgcu.clearBorder(serviceBring2N57GridPane);

        Bring2ServiceN57ChoicePickupPointVO vo = new Bring2ServiceN57ChoicePickupPointVO();

        if (StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleChoiceOfPickupPoint"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A non-numeric position is reported and kept out of the VO, but a blank one reaches the
        // else branch and is copied as it is, for example an empty string.
        if (StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleChoiceOfPickupPoint"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        } else vo.setBring2ServiceN57Pos(servicePos.getText());

        if(MappingController.instance.rcOnOff.getBring2ServiceN57Rules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN57Rules().toString())) {
                vo.setBring2ServiceN57Rule(MappingController.instance.rcOnOff.getBring2ServiceN57Rules().toString());
            }
        }

        // A stored rule with an empty position field is reported as a missing value.
        if (StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getBring2ServiceN57Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleChoiceOfPickupPoint"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (comboBox.getValue() != null) vo.setBring2ServiceN57DefValue(comboBox.getValue());

        return vo;
    }

    public void setServiceN57ChoicePickupPointValues(Bring2ServiceN57ChoicePickupPointVO vo) {
        servicePos.setText(vo.getBring2ServiceN57Pos());
        // The whole VO goes to rcOnOff, which is where ruleAction and the getter read the rule
        // back from.
        MappingController.instance.rcOnOff.setBring2ServiceN57Rules(vo);
        comboBox.setValue(vo.getBring2ServiceN57DefValue());
    }
}
