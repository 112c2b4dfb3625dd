/*
 * Serves one FXML service panel with a digits-only position field, an on/off default combo box,
 * and buttons to edit rules or remove the panel. setServiceColliCare01Values fills the controls
 * and stores the rule on MappingController.instance.rcOnOff. getServiceColliCareValues builds a
 * ServiceColliCare01VO from the controls and that stored rule. It records faults in the shared
 * mvu.msg buffer and with red borders rather than in its return value.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.collicare.ServiceColliCare01VO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerColliCare01 implements Initializable {

    @FXML
    public TitledPane collicare01TitledPane;

    @FXML
    public GridPane colliCare01GridPane;

    /**
     * Filled text must be digits only: 25 is accepted, while 2 5 or 25kg are rejected.
     */
    @FXML
    private TextField servicePosTxt;

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * The list is emptied first so a second call does not add duplicates.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> onOffServicesEnumList) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(onOffServicesEnumList);
    }

    /**
     * mgcu receives both the grid and the titled pane and handles the removal.
     */
    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(colliCare01GridPane, collicare01TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        boolean hasValue = false;
        // The flag becomes true only for non-null rules whose text is not blank.
        if(MappingController.instance.rcOnOff.getColliCare01Rules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getColliCare01Rules().toString())) {
                hasValue = true;
            }
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The dialog is set up on the shared stage before the stage is shown.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceColliCare01, hasValue, null);
        s.show();
    }

    /**
     * Always returns a VO; whether validation failed can be seen only from the messages appended
     * to mvu.msg.
     */
    public ServiceColliCare01VO getServiceColliCareValues() {
        // Removes red borders left by an earlier pass before new faults are marked.
        MappingController.instance.mgcu.clearBorder(colliCare01GridPane);

        ServiceColliCare01VO vo = new ServiceColliCare01VO();

        // An empty field with no combo choice gets the default-required message on both controls.
        if (StringUtils.isBlank(servicePosTxt.getText()) && comboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceColliCare01"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A blank field passes this check and is copied unchanged, while non-numeric text is
        // reported and left out.
        if (StringUtils.isNotBlank(servicePosTxt.getText()) && !NumberUtils.isDigits(servicePosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceColliCare01"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else vo.setServiceColliCare01Pos(servicePosTxt.getText());

        if(MappingController.instance.rcOnOff.getColliCare01Rules() != null) {
            if (StringUtils.isNotBlank(MappingController.instance.rcOnOff.getColliCare01Rules().toString())) {
                vo.setServiceColliCare01Rule(MappingController.instance.rcOnOff.getColliCare01Rules().toString());
            }
        }

        // A stored rule needs a position; if the field is blank, the value-missing message is
        // added.
        if (StringUtils.isBlank(servicePosTxt.getText()) && StringUtils.isNotBlank(vo.getServiceColliCare01Rule())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceColliCare01"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (comboBox.getValue() != null) vo.setServiceColliCare01DefValue(comboBox.getValue());

        return vo;
    }

    public void setServiceColliCare01Values(ServiceColliCare01VO vo) {
        servicePosTxt.setText(vo.getServiceColliCare01Pos());
        // The rule goes into rcOnOff, where ruleAction and the getter find it.
        MappingController.instance.rcOnOff.setColliCare01Rules(vo);
        comboBox.setValue(vo.getServiceColliCare01DefValue());
    }
}
