/*
 * Backs the form pane for the HGT01 delivery-time service, which has a source position and a
 * default value for the earliest time (eptPos, eptDef) and for the latest time (edtPos, edtDef).
 * settServicesHGT01DeliveryTimeVOValues fills the four text fields from a stored value object, and
 * getServicesHGT01DeliveryTimeVOValues reads them back into a new one while validating. Validation
 * never throws: each failure appends a bulleted line to the shared message buffer
 * MappingController.instance.mvu.msg and gives the field a red border. The caller must therefore
 * inspect that buffer after the call. The shared MappingController.instance also supplies the
 * localized texts and the helper that clears borders or removes the pane.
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
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesHGT01DeliveryTimeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerHGT01DeliveryTime implements Initializable {

    @FXML
    public TitledPane serviceHGT01TitledPane;
    @FXML
    public GridPane serviceHGT01GridPane;
    @FXML
    private TextField eptPos, eptDef, edtPos, edtDef;
    /**
     * Set during each getter call when any field in the grid has non-blank text. It is a field
     * because the forEach lambda assigns it, and Java does not allow a lambda to assign a local
     * variable.
     */
    private boolean values;

    public void initialize(URL url, ResourceBundle rb) {
    }

    @FXML
    private void removeService(ActionEvent event) {
        // Hands both this service's grid and its titled pane to the shared helper on
        // MappingController.instance, which does the clearing and removal.
        MappingController.instance.mgcu.clearRemoveServices(serviceHGT01GridPane, serviceHGT01TitledPane);
    }

    /**
     * Returns a value object even when validation fails, with the failing fields left unset on it.
     * Whether the input was valid is known only from the message buffer, not from the result.
     */
    public ServicesHGT01DeliveryTimeVO getServicesHGT01DeliveryTimeVOValues() {
        MappingRuleValidator vmr = new MappingRuleValidator();
        // Reset first, because the field keeps its value from the previous call.
        values = false;

        // Borders from an earlier run are cleared before new red borders are set, so only this
        // run's errors stay marked.
        MappingController.instance.mgcu.clearBorder(serviceHGT01GridPane);

        ServicesHGT01DeliveryTimeVO vo = new ServicesHGT01DeliveryTimeVO();
        // Any TextField child with non-blank text, disabled or not, makes values true. For
        // example, eptPos "12" with the other three fields empty is enough to take the validation
        // branch.
        serviceHGT01GridPane.getChildren().stream()
                .filter(n -> (n instanceof TextField))
                .filter(n -> StringUtils.isNotBlank(((TextField) n).getText()))
                .forEach(_item -> values = true);

        // Each of the four fields is checked on its own, so several messages can be appended in
        // one call.
        if (values) {
            //Earliest delivery time.
            //Source positions
            if (StringUtils.isNotBlank(eptPos.getText()) && !NumberUtils.isDigits(eptPos.getText())) {
                // A position must be digits only: NumberUtils.isDigits rejects "-1", "1.5" and "
                // 12". A blank position skips this check and goes to the else branch.
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleCollectionTimeEarliest"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                eptPos.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                // Reached for digit-only text and for blank text, so a blank position is stored as
                // it was typed rather than left unset.
                vo.setHgt01EptPos(eptPos.getText());
            }
            //Default values
            if (StringUtils.isNotBlank(eptDef.getText())) {
                // A default is checked only when filled in, and the format accepted is whatever
                // MappingRuleValidator.validateDateformatPattern allows.
                if (vmr.validateDateformatPattern(eptDef.getText())) {
                    vo.setHgt01EptDefValue(eptDef.getText());
                } else {
                    eptDef.setStyle(MappingUtil.getRedBorderStyle());
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("TitleCollectionTimeEarliest"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
                }
            }

            //Latest delivery time
            //Source positions
            if (StringUtils.isNotBlank(edtPos.getText()) && !NumberUtils.isDigits(edtPos.getText())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitlecollectionTimeLatest"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                edtPos.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                // Same rule as the earliest position: "7" is stored, while "7a" is reported and
                // not stored.
                vo.setHgt01EdtPos(edtPos.getText());
            }
            //Default values
            if (StringUtils.isNotBlank(edtDef.getText())) {
                if (vmr.validateDateformatPattern(edtDef.getText())) {
                    vo.setHgt01EdtDefValue(edtDef.getText());
                } else {
                    edtDef.setStyle(MappingUtil.getRedBorderStyle());
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("TitlecollectionTimeLatest"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
                }
            }
        } else {
            // No field had any text, so every enabled text field is outlined red and one combined
            // message is added. Disabled fields keep their style.
            serviceHGT01GridPane.getChildren().stream()
                    .filter(node -> node instanceof TextField)
                    .forEach(node -> {
                        if (((TextField) node).isDisable() != true) {
                            ((TextField) node).setStyle(MappingUtil.getRedBorderStyle());
                        }
                    });
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
        }

        return vo;
    }

    /**
     * Copies the four stored strings straight into the fields without validation; the getter
     * checks them again the next time it runs.
     */
    public void settServicesHGT01DeliveryTimeVOValues(ServicesHGT01DeliveryTimeVO vo) {
        eptPos.setText(vo.getHgt01EptPos());
        eptDef.setText(vo.getHgt01EptDefValue());
        edtPos.setText(vo.getHgt01EdtPos());
        edtDef.setText(vo.getHgt01EdtDefValue());
    }
}
