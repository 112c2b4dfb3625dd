/*
 * Binds the DHL pickup-service panel to a ServiceDHL07PickupVO. The panel holds a service on/off
 * mapping with rules kept in the shared rcOnOff controller, plus four sub-fields: time, location,
 * location close time and instructions. Each sub-field has a column position and, for some, rules
 * and a default. getServiceDHL07PickupValues checks every field in turn without stopping at the
 * first error. It appends messages to the shared MappingController.instance.mvu.msg buffer and
 * marks bad controls with a red border. Values that fail are left unset in the returned VO.
 * setServiceDHL07Values fills every control from a VO and hands the service rules to rcOnOff.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL07PickupVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHL07Pickup {

    @FXML
    private ComboBox<OnOffServicesEnum> comboBox;
    @FXML
    private TextField servicePos, timePost,timeDef, locationPos,locationRules,locationDef,locTimePost,locTimeDef,instructionsPos,instructionsRules,instructionsDef;

    @FXML
    public TitledPane serviceDHL07TitledPane;
    @FXML
    public GridPane serviceDHL07GRidPane;

    /**
     * Helper used to split the rule fields on semicolons.
     */
    private final MappingUtil mu = new MappingUtil();
    /**
     * Validator used for rule syntax and for the time and close-time default formats.
     */
    private final MappingRuleValidator vmr = new MappingRuleValidator();

    /**
     * The items are cleared first, so repeated calls replace the choices rather than append to
     * them.
     */
    public void setComboBoxValues(List<OnOffServicesEnum> list) {
        comboBox.getItems().clear();
        comboBox.getItems().addAll(list);
    }


    @FXML
    private void removeService(ActionEvent event) {
        MappingController.instance.mgcu.clearRemoveServices(serviceDHL07GRidPane, serviceDHL07TitledPane);
    }

    @FXML
    private void ruleAction(ActionEvent event) {
        // hasValue is true only when rcOnOff already holds DHL07 rules with non-blank text, so the
        // dialog knows whether it is editing existing rules.
        boolean hasValue = false;
        if(MappingController.instance.rcOnOff.getDHL07PickupRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL07PickupRules().toString())){
            hasValue= true;
        }
        Stage s = MappingController.instance.getOnOffServiceStage();
        MappingController.instance.rcOnOff.openDialog(s, ServicesEnum.ServiceDHL07Pickup,hasValue, null);
        s.show();
    }

    public ServiceDHL07PickupVO getServiceDHL07PickupValues() {
        // This is called before the checks, so any red border set below belongs to this validation
        // pass.
        MappingController.instance.mgcu.clearBorder(serviceDHL07GRidPane);
        ServiceDHL07PickupVO vo = new ServiceDHL07PickupVO();
        // The service status needs either a source position or an on/off default. If both are
        // missing, both controls are marked, but the checks continue.
        if(StringUtils.isBlank(servicePos.getText()) && comboBox.getValue() == null){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
            comboBox.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Positions must be all digits. For example, "7" is stored, while "7b" is reported and the
        // position stays unset. Blank text takes the else branch and is stored unchanged.
        if(StringUtils.isNotBlank(servicePos.getText()) && !NumberUtils.isDigits(servicePos.getText())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }else {
            vo.setServiceStatusPos(servicePos.getText());
        }
        if(MappingController.instance.rcOnOff.getDHL07PickupRules() != null && StringUtils.isNotBlank(MappingController.instance.rcOnOff.getDHL07PickupRules().toString())){
            vo.setServiceStatusRules(MappingController.instance.rcOnOff.getDHL07PickupRules().toString());
        }

        // Rules held in rcOnOff without a position to apply them to are reported as a missing
        // source value.
        if(StringUtils.isBlank(servicePos.getText()) && StringUtils.isNotBlank(vo.getServiceStatusRules())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            servicePos.setStyle(MappingUtil.getRedBorderStyle());
        }

        if(comboBox.getValue() != null){
            vo.setServiceStatusDefault(comboBox.getValue());
        }


        // The time position follows the same digits-only rule. Its message adds the time label
        // after the pickup title.
        if(StringUtils.isNotBlank(timePost.getText()) && !NumberUtils.isDigits(timePost.getText())){
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("TimeLabel"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            timePost.setStyle(MappingUtil.getRedBorderStyle());
        }else {
            vo.setTimePos(timePost.getText());
        }

        // A blank time default is skipped. Otherwise it is stored only if
        // validateDateformatPatternNO accepts it, and rejected text is marked and reported.
        if(StringUtils.isNotBlank(timeDef.getText())){
                 if(vmr.validateDateformatPatternNO(timeDef.getText())){
                    vo.setTimeDefValue(timeDef.getText());
                }else {
                    timeDef.setStyle(MappingUtil.getRedBorderStyle());
                     MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                             .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("TimeLabel"))
                             .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
                }
            }

            // Location rules without a location position are reported, in the same way as the
            // service rules above.
            if(StringUtils.isBlank(locationPos.getText()) && StringUtils.isNotBlank(locationRules.getText())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("location"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            locationPos.setStyle(MappingUtil.getRedBorderStyle());
        }
            if(StringUtils.isNotBlank(locationPos.getText()) && !NumberUtils.isDigits(locationPos.getText())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("location"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                locationPos.setStyle(MappingUtil.getRedBorderStyle());
            }else {
                vo.setLocationPos(locationPos.getText());
            }

        // Each semicolon-separated rule is validated on its own under the "pickup + location"
        // label. The full field text, not the single rule, is stored whenever a rule passes, and a
        // failing rule marks the field red.
        if(StringUtils.isNotBlank(locationRules.getText())){
                mu.splitBySemicolon(locationRules.getText()).stream().forEach(rule -> {
                    StringBuilder s= new StringBuilder();
                    s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("location"));
                    if(vmr.validateRule(s.toString(),rule)){
                        vo.setLocationRules(locationRules.getText());
                    }else {
                        locationRules.setStyle(MappingUtil.getRedBorderStyle());
                    }
                });
            }

        // The location default is copied as it is, with no format check.
        vo.setLocationDefValue(locationDef.getText());


            // The close-time position must be digits. Its messages use only the close-time label,
            // without the pickup title.
            if(StringUtils.isNotBlank(locTimePost.getText()) && !NumberUtils.isDigits(locTimePost.getText())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("locationCloseTime"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                locTimePost.setStyle(MappingUtil.getRedBorderStyle());
            }else {
                vo.setLocationCloseTimePos(locTimePost.getText());
            }

            // The close-time default is checked with validateTimeformatPattern, not the date
            // pattern used for the pickup time default.
            if(StringUtils.isNotBlank(locTimeDef.getText())){
                if(vmr.validateTimeformatPattern(locTimeDef.getText())){
                    vo.setLocationCloseTimeDefValue(locTimeDef.getText());
                }else {
                    locTimeDef.setStyle(MappingUtil.getRedBorderStyle());
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("locationCloseTime"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));
                }
            }
            // Instruction rules with a blank instruction position are reported as a missing source
            // value.
            if(StringUtils.isBlank(instructionsPos.getText()) && StringUtils.isNotBlank(instructionsRules.getText())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("Instructions"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                instructionsPos.setStyle(MappingUtil.getRedBorderStyle());
            }
            if(StringUtils.isNotBlank(instructionsPos.getText()) && !NumberUtils.isDigits(instructionsPos.getText())){
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("Instructions"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
                instructionsPos.setStyle(MappingUtil.getRedBorderStyle());
            }else{
                vo.setInstructionsPos(instructionsPos.getText());
            }

            // Instruction rules are split and validated one by one like the location rules, and
            // the whole text is stored whenever a rule passes.
            if(StringUtils.isNotBlank(instructionsRules.getText())){
                mu.splitBySemicolon(instructionsRules.getText()).stream().forEach(rule -> {
                    StringBuilder s= new StringBuilder();
                    s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServiceDHLPickup")).append(MappingController.instance.mappingMsgLanguage.getString("Instructions"));
                    if(vmr.validateRule(s.toString(),rule)){
                        vo.setInstructionsRules(instructionsRules.getText());
                    }else {
                        instructionsRules.setStyle(MappingUtil.getRedBorderStyle());
                    }
                });
            }

        // The instructions default is stored without validation.
        vo.setInstructionsDefValue(instructionsDef.getText());



        return vo;
    }

    /**
     * Fills every control from the VO, the reverse of the getter. The service rules go to rcOnOff,
     * where ruleAction and the getter look for them.
     */
    public void setServiceDHL07Values(ServiceDHL07PickupVO vo) {
        servicePos.setText(vo.getServiceStatusPos());
        MappingController.instance.rcOnOff.setDHL07PickupRules(vo);
        comboBox.setValue(vo.getServiceStatusDefault());
        timePost.setText(vo.getTimePos());
        timeDef.setText(vo.getTimeDefValue());
        locationPos.setText(vo.getLocationPos());
        locationRules.setText(vo.getLocationRules());
        locationDef.setText(vo.getLocationDefValue());
        locTimePost.setText(vo.getLocationCloseTimePos());
        locTimeDef.setText(vo.getLocationCloseTimeDefValue());
        instructionsPos.setText(vo.getInstructionsPos());
        instructionsRules.setText(vo.getInstructionsRules());
        instructionsDef.setText(vo.getInstructionsDefValue());
    }
}
