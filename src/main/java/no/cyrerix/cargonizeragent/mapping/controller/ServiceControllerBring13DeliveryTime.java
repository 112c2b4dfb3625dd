/*
 * Builds a ServicesBring13DeliveryTimeVO from four text fields: a source position and a default
 * value for the earliest delivery time, and the same pair for the latest. Validation runs only
 * when at least one text field in the grid has text. Positions must be digits, and default values
 * must pass MappingRuleValidator.validateDateformatPattern. When every field is empty, all enabled
 * text fields are marked red and one combined message is added. Errors go to the shared
 * MappingController.instance.mvu.msg buffer, and the VO is returned in every case. The setter
 * fills all four fields straight from a VO.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesBring13DeliveryTimeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerBring13DeliveryTime implements Initializable {
    @FXML
    public TitledPane serviceBring13TitledPane;
    @FXML
    public GridPane serviceBring13GridPane;
    /**
     * Source position for the earliest delivery time. It must be digits when filled in.
     */
    @FXML
    private TextField dtePos;
    /**
     * Default earliest delivery time. It is checked against the date format pattern.
     */
    @FXML
    private TextField dteDef;
    /**
     * Source position for the latest delivery time.
     */
    @FXML
    private TextField dtlPos;
    /**
     * Default latest delivery time, validated the same way as dteDef.
     */
    @FXML
    private TextField dtlDef;

    /**
     * A field rather than a local variable, because the lambda in the getter cannot assign a
     * local. The getter resets it at the start of each call.
     */
    private boolean values;


    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    @FXML
    private void removeService(ActionEvent event) {
        // Asks the shared helper to remove this block, passing both its grid and its titled pane.
        MappingController.instance.mgcu.clearRemoveServices(this.serviceBring13GridPane, serviceBring13TitledPane);
    }


    public ServicesBring13DeliveryTimeVO getServicesBring13DeliveryTimeVOValues() {
        // A new validator is created on each call. Only its date pattern check is used here.
        MappingRuleValidator vmr = new MappingRuleValidator();
        values = false;
        // Clears red borders from the previous run before re-checking.
        MappingController.instance.mgcu.clearBorder(this.serviceBring13GridPane);
        ServicesBring13DeliveryTimeVO vo = new ServicesBring13DeliveryTimeVO();
        // Any TextField in the grid with non-blank text sets values to true. Example: only dteDef
        // = "x" is enough to run the full checks below.
        this.serviceBring13GridPane.getChildren().stream().filter(n -> n instanceof TextField)
                .filter(n -> StringUtils.isNotBlank(((TextField) n).getText())).forEach((_item) -> {
            values = true;
        });
        if (values) {
            // A blank position is stored as is, so one pair can be filled while the other stays
            // empty.
            if (StringUtils.isNotBlank(this.dtePos.getText()) && !NumberUtils.isDigits(this.dtePos.getText())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleDeliveryTimeEarliest"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                this.dtePos.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                vo.setBring13DTEPos(this.dtePos.getText());
            }

            // A blank default is skipped and stays unset in the VO. A non-blank default that fails
            // the pattern check is marked red and is also not stored.
            if (StringUtils.isNotBlank(this.dteDef.getText())) {
                if (vmr.validateDateformatPattern(this.dteDef.getText())) {
                    vo.setBring13DTEDefValue(this.dteDef.getText());
                } else {
                    this.dteDef.setStyle(MappingUtil.getRedBorderStyle());
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("TitleDeliveryTimeEarliest"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
                }
            }

            // The same digits-only rule as dtePos, reported under the "latest" heading.
            if (StringUtils.isNotBlank(this.dtlPos.getText()) && !NumberUtils.isDigits(this.dtlPos.getText())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleDeliveryTimeLatest"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                this.dtlPos.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                vo.setBring13DTLPos(this.dtlPos.getText());
            }

            // The same pattern check as dteDef, applied to the latest default.
            if (StringUtils.isNotBlank(this.dtlDef.getText())) {
                if (vmr.validateDateformatPattern(this.dtlDef.getText())) {
                    vo.setBring13DTLDefValue(this.dtlDef.getText());
                } else {
                    this.dtlDef.setStyle(MappingUtil.getRedBorderStyle());
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("TitleDeliveryTimeLatest"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
                }
            }
        } else {
            // Disabled text fields are not marked, so only fields the user can edit turn red.
            this.serviceBring13GridPane.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
                if (!((TextField) node).isDisable()) {
                    ((TextField) node).setStyle(MappingUtil.getRedBorderStyle());
                }
            });
            // One combined message covers the case where every field is empty, instead of one
            // message per field.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
        }
        // The VO can be partly filled or empty. Callers learn about errors only from the shared
        // buffer.
        return vo;
    }

    /**
     * The fields are set directly from the VO, with no validation and no clearing of borders.
     */
    public void setServicesBring13DeliveryTimeVO(ServicesBring13DeliveryTimeVO vo) {
        this.dtePos.setText(vo.getBring13DTEPos());
        this.dteDef.setText(vo.getBring13DTEDefValue());
        this.dtlPos.setText(vo.getBring13DTLPos());
        this.dtlDef.setText(vo.getBring13DTLDefValue());
    }

}
