/*
 * Binds the DHL return-service panel, a column-position field and an on/off default combo box, to
 * a ServiceDHL06ReturnVO in both directions. The rules for this service are not kept here: they
 * live in the shared rcOnOff controller on MappingController.instance, which ruleAction opens as a
 * dialog and the getter reads back. getServiceDHL06ReturnValues validates as it builds the VO and
 * appends each problem to the shared mvu.msg buffer, so a caller reads that buffer after
 * collecting values. setServiceDHL06ReturnValues is its inverse and also pushes the VO into
 * rcOnOff.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL06ReturnVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHL06Return implements Initializable {
    @FXML
    public TitledPane serviceDHL06TitledPane;
    @FXML
    public GridPane serviceDHL06GridPane;

    @FXML
    private TextField servicePos;
    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;


    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * The items are cleared before the list is added, so calling this again replaces the choices
     * instead of appending duplicates.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list){
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }

    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceDHL06GridPane, serviceDHL06TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // hasValue is true only when rcOnOff already holds DHL06 rules whose text is non-blank,
        // telling the dialog whether it opens on existing rules.
        boolean hasValue = false;
        if(MappingController.instance.rcOnOff.getDHL06ReturnRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL06ReturnRules().toString())){
            hasValue= true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        // The dialog is prepared on the shared on-off stage before show is called, so the stage
        // opens with this service's content.
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDHL06Return,hasValue, null);
        s.show();
    }
    public ServiceDHL06ReturnVO getServiceDHL06ReturnValues() {
        // This runs before any check, so the red borders set further down come from this call.
        MappingController.instance.mgcu.clearBorder(serviceDHL06GridPane);
        ServiceDHL06ReturnVO vo = new ServiceDHL06ReturnVO();
        // A mapping needs a source position or a default. If both are missing, both controls are
        // marked and a message is added, but the VO is still returned.
        if(StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLReturn"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A non-blank position must be all digits. For example, "12" is stored, while "1a" adds a
        // message and leaves the position unset. A blank value takes the else branch and is stored
        // as it is.
        if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLReturn"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }else {
            vo.setServiceReturnPos(servicePos.getText());
        }
        if(MappingController.instance.rcOnOff.getDHL06ReturnRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL06ReturnRules().toString())){
            vo.setServiceReturnRules(MappingController.instance.rcOnOff.getDHL06ReturnRules().toString());
        }

        // Rules only make sense against a source column, so rules read from rcOnOff with a blank
        // position are reported.
        if(StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceReturnRules())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLReturn"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        if(comboBox.getValue() != null){
            vo.setServiceReturnDefValue(comboBox.getValue());
        }
        return vo;
    }

    public void setServiceDHL06ReturnValues(ServiceDHL06ReturnVO vo) {
        servicePos.setText(vo.getServiceReturnPos());
        // The rules go to rcOnOff rather than to a field here, because ruleAction and the getter
        // both read them from there.
        MappingController.instance.rcOnOff.setDHL06ReturnRules(vo);
        comboBox.setValue(vo.getServiceReturnDefValue());

    }
}
