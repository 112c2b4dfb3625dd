/*
 * Backs one service section of the mapping form, which holds a position text field, a default
 * on/off combo box and a rule. The rule is not kept here but in the shared rule controller
 * `rcOnOff`, reached through `MappingController.instance`. `setServiceBring2N38Values` loads a
 * saved value object into the form. `getServicePostNordLogistics28BODValues` reads the form back
 * into a new value object, appending localized bullet-point errors to the shared `mvu.msg` buffer
 * and outlining bad fields in red. Errors do not stop the build, so a value object is returned
 * every time with only the fields that passed.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN38DagOnDoorVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Wired by FXML; `initialize` does nothing, so the combo box has no choices until
 * `setComboBoxValues` is called.
 */
public class ServiceControllerBring2ServiceN38 implements Initializable {

    @FXML public TitledPane serviceBring38TitledPane;
    @FXML public GridPane serviceBring38GridPane;

    @FXML
    private TextField servicePosTxt;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Replaces the choices rather than adding to them, so a repeat call does not list each option
     * twice.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceBring38GridPane, serviceBring38TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        // `hasValue` tells the dialog whether a rule already exists; a rule object whose text is
        // blank counts as no rule.
        if (MappingController.instance.rcOnOff.getBring2ServiceN38Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN38Rules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.Bring2ServiceN38DeliveryDoor, hasValue, null);
        // The shared stage is shown only after `openDialog` has set it up for this service.
        s.show();
    }

    public Bring2ServiceN38DagOnDoorVO getServicePostNordLogistics28BODValues() {
        // Red borders from an earlier validation run are cleared first, so only this run's errors
        // stay marked.
        MappingController.instance.mgcu.clearBorder(serviceBring38GridPane);
        Bring2ServiceN38DagOnDoorVO vo = new Bring2ServiceN38DagOnDoorVO();
        // At least one of position or default value must be given; when both are empty, both
        // fields are flagged.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceB2BDO")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // `isDigits` accepts digit characters only: "12" is stored, while "1a", "-3" or " 5" are
        // flagged and the position stays unset. A blank field skips this check and is copied as
        // is.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceB2BDO")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setBring2ServiceN38Pos(servicePosTxt.getText());
        }
        if (MappingController.instance.rcOnOff.getBring2ServiceN38Rules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getBring2ServiceN38Rules().toString())) {
            vo.setBring2ServiceN38Rule(MappingController.instance.rcOnOff.getBring2ServiceN38Rules().toString());
        }
        // A rule needs a position to act on, so a rule with a blank position is reported as
        // missing a value.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getBring2ServiceN38Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceB2BDO")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (comboBox.getValue() != null) {
            vo.setBring2ServiceN38DefValue(comboBox.getValue());
        }
        return vo;
    }

    /**
     * The rule is handed to `rcOnOff`, where `ruleAction` and the getter later read it back.
     */
    public void setServiceBring2N38Values(Bring2ServiceN38DagOnDoorVO vo) {
        servicePosTxt.setText(vo.getBring2ServiceN38Pos());
        MappingController.instance.rcOnOff.setBring2ServiceN38Rules(vo);
        comboBox.setValue(vo.getBring2ServiceN38DefValue());
    }
}
