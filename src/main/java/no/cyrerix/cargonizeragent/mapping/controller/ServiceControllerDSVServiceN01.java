/*
 * Binds the DSV temperature-goods panel, with a minimum and a maximum temperature each having a
 * column position, rules and a default, to a ServiceDSV01HeatVO. getServiceDSV01HeatVOValues
 * checks each field independently and writes the ones that pass into the VO. Each failure appends
 * a message under a fixed "Temperaturgods" label to the shared MappingController.instance.mvu.msg
 * buffer and gives the control a red border. setServiceDSV01HeatVOValues copies the six VO values
 * back into the text fields, and removeService hands the panel to mgcu to be taken off the form.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;

import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.dsv.ServiceDSV01HeatVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDSVServiceN01 implements Initializable {
    @FXML
    public TitledPane serviceDSVN01TitledPane;
    @FXML
    public GridPane serviceDSVN01GridPane;
    @FXML
    public TextField serviceDSVMinTempPosTxt, serviceDSVMinTempRuleTxt, serviceDSVMinTempDefValueTxt, serviceDSVMaxTempPosTxt, serviceDSVMaxTempRuleTxt, serviceDSVMaxTempDefValueTxt;

    /**
     * Checks each split rule's syntax and reports under the label passed in.
     */
    private final MappingRuleValidator vmr = new MappingRuleValidator();

    /**
     * Splits the rule fields on semicolons.
     */
    private final MappingUtil mu = new MappingUtil();

    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Errors do not stop the method. It always returns a VO, and fields that failed stay unset
     * while the caller reads mvu.msg to learn what went wrong.
     */
    public ServiceDSV01HeatVO getServiceDSV01HeatVOValues() {
        // This is called first, so any red border set later in this method comes from this pass.
        MappingController.instance.mgcu.clearBorder(serviceDSVN01GridPane);
        ServiceDSV01HeatVO vo = new ServiceDSV01HeatVO();
        // A position must be plain digits with no sign. For example, "3" is stored, while "-3" or
        // "3a" is reported and left unset. Blank text is stored as it is.
        if (StringUtils.isNotBlank(serviceDSVMinTempPosTxt.getText()) && !NumberUtils.isDigits(serviceDSVMinTempPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append("Temperaturgods: ")
                    .append("Min temp")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            serviceDSVMinTempPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDSV01HeatMinPos(serviceDSVMinTempPosTxt.getText());
        }
        // Every semicolon-separated part is validated on its own. Any passing part causes the
        // whole field text to be stored, and any failing part marks the field red.
        if (StringUtils.isNotBlank(serviceDSVMinTempRuleTxt.getText())) {
            mu.splitBySemicolon(serviceDSVMinTempRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append("Temperaturgods: ").append("Min temp");
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setServiceDSV01HeatMinRule(serviceDSVMinTempRuleTxt.getText());
                } else {
                    serviceDSVMinTempRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        // The min default accepts digits with an optional leading minus, so a default such as
        // "-18" is stored.
        if (StringUtils.isNotBlank(serviceDSVMinTempDefValueTxt.getText()) && !NumberUtils.isDigits(StringUtils.removeStart(serviceDSVMinTempDefValueTxt.getText(), "-"))) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append("Temperaturgods: ")
                    .append("Min temp")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            serviceDSVMinTempDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDSV01HeatMinDefValue(serviceDSVMinTempDefValueTxt.getText());
        }
        // The max position uses the same digits-only check as the min position.
        if (StringUtils.isNotBlank(serviceDSVMaxTempPosTxt.getText()) && !NumberUtils.isDigits(serviceDSVMaxTempPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append("Temperaturgods: ")
                    .append("Max temp")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            serviceDSVMaxTempPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDSV01HeatMaxPos(serviceDSVMaxTempPosTxt.getText());
        }
        // Max rules are split and validated in the same way as the min rules, labelled "Max temp".
        if (StringUtils.isNotBlank(serviceDSVMaxTempRuleTxt.getText())) {
            mu.splitBySemicolon(serviceDSVMaxTempRuleTxt.getText()).stream().forEach(rule -> {
                StringBuilder s = new StringBuilder();
                s.append("Temperaturgods: ").append("Max temp");
                if (vmr.validateRule(s.toString(), rule)) {
                    vo.setServiceDSV01HeatMaxRule(serviceDSVMaxTempRuleTxt.getText());
                } else {
                    serviceDSVMaxTempRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }
        // The max default follows the same rule as the min default, so "-15" is stored.
        if (StringUtils.isNotBlank(serviceDSVMaxTempDefValueTxt.getText()) && !NumberUtils.isDigits(StringUtils.removeStart(serviceDSVMaxTempDefValueTxt.getText(), "-"))) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append("Temperaturgods: ")
                    .append("Max temp")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            serviceDSVMaxTempDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setServiceDSV01HeatMaxDefValue(serviceDSVMaxTempDefValueTxt.getText());
        }

        return vo;
    }

    /**
     * Copies the six VO values back into the text fields. The stored rule text is shown whole,
     * just as the getter saved it.
     */
    public void setServiceDSV01HeatVOValues(ServiceDSV01HeatVO vo) {
        serviceDSVMinTempPosTxt.setText(vo.getServiceDSV01HeatMinPos());
        serviceDSVMinTempRuleTxt.setText(vo.getServiceDSV01HeatMinRule());
        serviceDSVMinTempDefValueTxt.setText(vo.getServiceDSV01HeatMinDefValue());
        serviceDSVMaxTempPosTxt.setText(vo.getServiceDSV01HeatMaxPos());
        serviceDSVMaxTempRuleTxt.setText(vo.getServiceDSV01HeatMaxRule());
        serviceDSVMaxTempDefValueTxt.setText(vo.getServiceDSV01HeatMaxDefValue());
    }

    /**
     * Handler for the panel's remove action. The grid and titled pane are passed to mgcu, which
     * takes this service off the form.
     */
    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceDSVN01GridPane, serviceDSVN01TitledPane);
    }
}
