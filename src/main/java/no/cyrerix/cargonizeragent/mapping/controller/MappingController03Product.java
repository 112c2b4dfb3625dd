/*
 * Backs the product section of the mapping screen: a source-position text field, a combo box for
 * the default product, and a button that opens a modal rules dialog whose rules are held by
 * MappingController.instance.rc03. getProductMappingValues validates the controls into a
 * ProductMappingVO, adding bulleted errors to the shared mvu.msg buffer and red outlines to bad
 * fields. setProductMappingValues loads a saved mapping back into the controls. When the update
 * flags allow, it first converts the mapping through CargonizerMapping2Bring2 and records each
 * change in mvu.bringUpdateString. Text given to setProdRulesMsg joins that report when converted
 * rules are applied.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.app.CargonizerMapping2Bring2;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController03Product implements Initializable {

    @FXML
    public TitledPane productTitledPane;
    @FXML
    public GridPane productGridPane;
    @FXML
    public TextField productPosTxt;
    @FXML
    public ComboBox<Product> productComboBox;
    /**
     * Created on the first dialog opening and reused afterwards, so rc03 keeps its state between
     * openings.
     */
    private Scene scene;
    @FXML
    public Button prodConversionButton;
    /**
     * Set by setProdRulesMsg and never cleared here. It is added to the update report only when it
     * is non-blank after converted rules are applied.
     */
    private String prodRulesMsg;
    /**
     * A position containing this character takes the validatePlussSource branch instead of the
     * pattern or digit checks.
     */
    private final String plus = "+";
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Opens the product rules dialog as a window-modal child of the main stage. hasValue is true
     * only when rc03 holds a non-null rules object with non-blank text.
     */
    @FXML
    private void ProductConvertAction(ActionEvent event) {
        Stage stage = new Stage();
        stage.setTitle(StageUtil.getStageTitle());
        stage.initModality(Modality.WINDOW_MODAL);
        stage.initOwner(MappingController.instance.application.getStage());
        stage.setResizable(false);

        // rc03.setApp runs once, together with building the shared scene.
        if (scene == null) {
            scene = new Scene(MappingController.instance.getRulePane03Product());
            MappingController.instance.rc03.setApp();
        }
        stage.setScene(scene);
        final DialogUtil dialogUtil = new DialogUtil();
        // The stage returned by getStagePosition replaces the local variable, and the icon and
        // show call then act on that returned stage.
        stage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), stage);
        stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
        boolean hasValue = false;
        if (MappingController.instance.rc03.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc03.getRules().toString())) {
            hasValue = true;
        }
        MappingController.instance.rc03.openDialog(stage, hasValue);
        stage.show();
    }

    /**
     * Builds the product part of a mapping. Outside manual mode the position text is checked in
     * order: a text containing "+" goes to the plus-source check, a text matching validatePattern
     * goes to the multi-source check, and anything else must be plain digits. Only positions that
     * pass are stored. Errors accumulate in mvu.msg rather than stopping the method.
     */
    public ProductMappingVO getProductMappingValues(final boolean manuelRegMode) {
        ProductMappingVO vo = new ProductMappingVO();
        // When getProdTranspRequired is 1, an empty position together with an empty combo box is
        // reported in both modes, and both controls are outlined red.
        if (MappingController.instance.mvu.vo.getMappingPropertiesVO().getProdTranspRequired().equals(1) && StringUtils.isBlank(productPosTxt.getText()) && productComboBox.getValue() == null) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageProduct"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            productPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            productComboBox.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (manuelRegMode == false) {
            final MappingRuleValidator vmr = new MappingRuleValidator();
            if (StringUtils.isNotBlank(productPosTxt.getText())) {
                if (productPosTxt.getText().contains(plus)) {
                    StringBuilder s = new StringBuilder();
                    s.append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrier")).append(MappingController.instance.mappingMsgLanguage.getString("MessageProduct"));
                    // The label passed in is the carrier and product message texts joined. If the
                    // check fails, this method only outlines the field red and appends no message
                    // itself.
                    if (vmr.validatePlussSource(s.toString(), productPosTxt.getText())) {
                        vo.setProductPos(productPosTxt.getText());
                    } else {
                        productPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }

                } else if (vmr.validatePattern(productPosTxt.getText())) {
                    // Reached when the text has no plus but validatePattern accepts it;
                    // validateMultiSourceValues then decides in the same way as the plus branch.
                    StringBuilder s = new StringBuilder();
                    s.append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrier")).append(MappingController.instance.mappingMsgLanguage.getString("MessageProduct"));
                    if (vmr.validateMultiSourceValues(s.toString(), productPosTxt.getText())) {
                        vo.setProductPos(productPosTxt.getText());
                    } else {
                        productPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }

                } else if (!NumberUtils.isDigits(productPosTxt.getText())) {
                    // Text that contains no plus, fails the pattern check and is not all digits is
                    // reported using the reference label together with the plus-source message.
                    productPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrier")).append(MappingController.instance.mappingMsgLanguage.getString("MessageReference"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MeassgeSOurceNotValidPlus"));
                } else {
                    // Plain digits such as "7" are stored as the position. Unlike the carrier
                    // section, a blank text is never stored.
                    vo.setProductPos(productPosTxt.getText());
                }
            }
            // Existing rules with a blank position are reported, because the rules would have no
            // source value to work on.
            if (StringUtils.isBlank(productPosTxt.getText())
                    && MappingController.instance.rc03.getRules() != null
                    && StringUtils.isNotBlank(MappingController.instance.rc03.getRules().toString())) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageProduct"))
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
                productPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            }

        }
        // A product whose id is "xxxx" is treated like an empty combo box, so it is never stored
        // as the default.
        if (productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
            vo.setProductDefValue(productComboBox.getValue());
        } else {
            vo.setProductDefValue(null);
        }
        // Rule text is copied only outside manual mode and only when it is non-blank.
        if (manuelRegMode == false
                && MappingController.instance.rc03.getRules() != null
                && StringUtils.isNotBlank(MappingController.instance.rc03.getRules().toString())) {
            vo.setProductRule(MappingController.instance.rc03.getRules().toString());
        }
        // When getProdTranspRequired is 0 and neither a default nor a position was kept, the
        // method returns null instead of an empty object.
        if (MappingController.instance.mvu.vo.getMappingPropertiesVO().getProdTranspRequired().equals(0)
                && vo.getProductDefValue() == null
                && StringUtils.isBlank(vo.getProductPos())) {
            vo = null;
        }
        return vo;

    }

    /**
     * Loads a saved product mapping into the controls; a null vo changes nothing. The conversion
     * path runs only when updateBring2 and mvu.valid4Bring2Update are both true. Otherwise the
     * stored rule and default are applied, and the default is checked against the combo box items.
     * validate is passed on to rc03.setRules in both paths.
     */
    public void setProductMappingValues(final ProductMappingVO vo, final List<TransportAgreement> taList, final boolean validate) {
        if (vo != null) {
            productPosTxt.setText(vo.getProductPos());
            if (MappingController.instance.updateBring2 && MappingController.instance.mvu.valid4Bring2Update) {
                final CargonizerMapping2Bring2 cm2bring = new CargonizerMapping2Bring2();
                if (vo.getProductDefValue() != null) {
                    // The whole vo is passed together with taList. A non-null result replaces the
                    // stored default and the change is logged by product name; null keeps the
                    // stored default.
                    final Product defaultProduct = cm2bring.getUpdatedDefaultProd(vo, taList);
                    if (defaultProduct != null) {
                        productComboBox.setValue(defaultProduct);
                        MappingController.instance.mvu.bringUpdateString.append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ProductDefaultBringUpdate"));
                        MappingController.instance.mvu.bringUpdateString.append(AlertFormat.lineSeperator).append("     -").
                                append(MappingController.instance.mappingMsgLanguage.getString("productDefaultChange1")).append(" ").append(TransportAgreementUtil.getProductName(vo.getProductDefValue())).
                                append(MappingController.instance.mappingMsgLanguage.getString("messageto")).append(" ").append(TransportAgreementUtil.getProductName(productComboBox.getValue())).
                                append(AlertFormat.lineSeperator);
                    } else {
                        productComboBox.setValue(vo.getProductDefValue());
                    }
                }
                if (StringUtils.isNotBlank(vo.getProductRule())) {
               
                    // Unlike the carrier rules, the product rules are converted from the rule text
                    // alone, without taList.
                    final String updaterules = cm2bring.getUpdatedProdRules(vo.getProductRule());
                    MappingController.instance.rc03.setRules(updaterules, validate);
                    if (StringUtils.isNotBlank(prodRulesMsg)) {
                        MappingController.instance.mvu.bringUpdateString.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ProductRulesBringUpdate"));
                        MappingController.instance.mvu.bringUpdateString.append(prodRulesMsg).append(AlertFormat.lineSeperator);

                    }
                }

            } else {
                // Blank rules skip rc03.setRules here, whereas the carrier section calls its
                // setRules unconditionally.
                if (StringUtils.isNotBlank(vo.getProductRule())) {

                    MappingController.instance.rc03.setRules(vo.getProductRule(), validate);
                }

                if (vo.getProductDefValue() != null) {
                    final MappingValidateCarrierProductValues mcp = new MappingValidateCarrierProductValues();
                    // A valid default is matched to the combo box items by id so that the list's
                    // own instance is selected; with duplicate ids, the last match stays selected.
                    if (mcp.validateProduct(productComboBox.getItems(), vo.getProductDefValue())) {
                        productComboBox.getItems().stream().filter(prod -> prod != null).filter(prod -> prod.getId().equals(vo.getProductDefValue().getId())).forEachOrdered(prod -> {
                            productComboBox.getSelectionModel().select(prod);
                        });
                    } else {
                        // A default rejected by validateProduct is reported by its product name,
                        // and the combo box value is set to null.
                        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageProductNotValid")).
                                append(" ").append(TransportAgreementUtil.getProductName(vo.getProductDefValue())).
                                append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValid"));
                        productComboBox.setValue(null);
                    }
                }
            }
        }
    }
    
    /**
     * setProductMappingValues reads the most recent value and does not reset it, so it must be set
     * before that call.
     */
    public void setProdRulesMsg(final String rulesMsg) {
        this.prodRulesMsg = rulesMsg;
    }

    
}
