/*
 * Sets which controls of the mapping screen are enabled, expanded, selected or emptied, working
 * only through the shared static MappingController.instance and its section (mcNN) and helper
 * sub-controllers. setTitledPaneSettings is the main entry. It first applies one baseline to all
 * fifteen section panes and resets field borders through clearNodes(false). It then re-enables
 * menus, options and panes according to which data-source radio is selected: manual, CSV, XML or
 * Tripletex. clearNodes(true) also puts every option back to its default, calls each
 * sub-controller's clear method and removes the added service panes through
 * clearRemoveAllServices. Apart from mc12.serviceMap, no member of the controller is null-checked,
 * so the controller must be fully built before any call.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.util.Iterator;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;

import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

/**
 * Holds no state of its own: every method reads and writes nodes owned by
 * MappingController.instance. Because those nodes belong to a live JavaFX scene, calls belong on
 * the JavaFX application thread.
 */
public class MappingGUIContentUtil{

    /**
     * expandedStatus true disables the content of every section pane and collapses it; false
     * enables and expands every pane. The source checks that follow override parts of this
     * baseline. For example, with manual selected and expandedStatus true, the carrier, product,
     * parcel, reference, abroad, message and service panes are re-expanded and re-enabled, while
     * the consignee, third-party and other panes stay collapsed and disabled.
     */
    public void setTitledPaneSettings(boolean expandedStatus) {
        // expanded is always the inverse of expandedStatus, so expandedStatus=true gives
        // expanded=false and each disabled pane is also collapsed.
        boolean expanded = true;
        if(expandedStatus){
            expanded = false;
        }

        // The baseline is applied to all fifteen panes before any source-specific step, so the
        // branches below only need to re-enable the panes they want.
        setDisableStatus(expandedStatus);
        setExpanded(expanded);

        // Service status is only pushed when services have been created. The flag passed is simply
        // whether manual is selected, so manual gives true and every other source gives false.
        if(MappingController.instance.mc12.serviceMap != null){
            if(MappingController.instance.manualRadioButton.isSelected()){
                MappingController.instance.mc12.updateServiceStatus(true);
            }else{
                MappingController.instance.mc12.updateServiceStatus(false);
            }
        }

        // With false, clearNodes only restores the white border on the section fields. No text or
        // option is emptied, so switching data source keeps what the user already mapped.
        clearNodes(false);

        // Manual source: controllCharset locks the file-format controls. Batch mode, the numbering
        // and return-service menus and both multiple-order boxes are unticked where applicable and
        // locked. UPS, merge and dw stay usable.
        if(MappingController.instance.manualRadioButton.isSelected()){
            //disable menues
            controllCharset();
            MappingController.instance.upsMenu.setDisable(false);
            MappingController.instance.batchModeCheckBox.setSelected(false);
            MappingController.instance.batchModeCheckBox.setDisable(true);
            MappingController.instance.numberserieMenu.setDisable(true);
            MappingController.instance.returnServiceMenu.setDisable(true);
            MappingController.instance.multipleOrdersInfo.setDisable(true);
            MappingController.instance.multipleOrders.setDisable(true);
            MappingController.instance.multipleOrdersInfo.setSelected(false);
            MappingController.instance.multipleOrders.setSelected(false);

            MappingController.instance.mergeCB.setDisable(false);
            MappingController.instance.dwcb.setDisable(false);

            // The carrier and product panes are reopened, but their position text and conversion
            // button are disabled and only their combo box stays active in manual mode.
            MappingController.instance.mc02.carrierTitledPane.setExpanded(true);
            MappingController.instance.mc02.carrierTitledPane.getContent().setDisable(false);
            MappingController.instance.mc02.carrierCustomerNrPosTxt.setDisable(true);
            MappingController.instance.mc02.carrierCustomerNrConversionButton.setDisable(true);
            MappingController.instance.mc02.carrierCustomerNrComboBox.setDisable(false);

            MappingController.instance.mc03.productTitledPane.setExpanded(true);
            MappingController.instance.mc03.productTitledPane.getContent().setDisable(false);
            MappingController.instance.mc03.productPosTxt.setDisable(true);
            MappingController.instance.mc03.prodConversionButton.setDisable(true);
            MappingController.instance.mc03.productComboBox.setDisable(false);

            MappingController.instance.mc04.parcelTitledPane.setExpanded(true);
            MappingController.instance.mc04.parcelTitledPane.getContent().setDisable(false);

            MappingController.instance.mc05.referenceTitledPane.setExpanded(true);
            MappingController.instance.mc05.referenceTitledPane.getContent().setDisable(false);

            MappingController.instance.mc07.abroadTitledPane.setExpanded(true);
            MappingController.instance.mc07.abroadTitledPane.getContent().setDisable(false);

            MappingController.instance.mc08.messageTitledPane.setExpanded(true);
            MappingController.instance.mc08.messageTitledPane.getContent().setDisable(false);

            MappingController.instance.mc12.serviceTitledPane.setExpanded(true);
            MappingController.instance.mc12.serviceTitledPane.getContent().setDisable(false);

            // manuelMode(true) then disables the position and rule inputs inside the reopened
            // parcel, reference and message panes, and it disables the carrier and product
            // position/conversion controls again.
            manuelMode(true);

            // The cursor radios are usable only in manual mode. The else branch disables them and
            // clears their selection.
            MappingController.instance.cursorCustNameRadio.setDisable(false);
            MappingController.instance.cursorCustNoRadio.setDisable(false);
        }else {
            // Any non-manual source enables the menus and miscellaneous options and re-enables all
            // position and rule inputs. The XML check below may disable the menus again, because
            // it runs later.
            controllMenues(false);
            manuelMode(false);

            MappingController.instance.cursorCustNameRadio.setDisable(true);
            MappingController.instance.cursorCustNoRadio.setDisable(true);
            // Clearing the toggle group deselects whichever cursor radio was on, so a disabled
            // radio cannot stay selected.
            MappingController.instance.radioGroupCursor.selectToggle(null);
        }

        // Runs after the manual branch, so for CSV these enables win over any disabling done
        // earlier in this call, including the batch-mode lock.
        if(MappingController.instance.csvRadioButton.isSelected()){
            MappingController.instance.emailNoticeConsigneeCB.setDisable(false);
            MappingController.instance.autoTransferCheckBox.setDisable(false);
            MappingController.instance.batchModeCheckBox.setDisable(false);
            MappingController.instance.bookingCheckBox.setDisable(false);
            MappingController.instance.skip1LineCheckBox.setDisable(false);
            MappingController.instance.charsetComboBox.setDisable(false);
            MappingController.instance.delimiterComboBox.setDisable(false);
            MappingController.instance.delimiterTxt.setDisable(false);
        }
        // XML unticks and locks e-mail notice, auto transfer and booking, but keeps batch mode
        // usable. It also disables and unticks the menus and miscellaneous options, and locks the
        // file-format controls except the charset combo.
        if(MappingController.instance.xmlRadioButton.isSelected()){
            MappingController.instance.emailNoticeConsigneeCB.setSelected(false);
            MappingController.instance.emailNoticeConsigneeCB.setDisable(true);
            MappingController.instance.autoTransferCheckBox.setSelected(false);
            MappingController.instance.autoTransferCheckBox.setDisable(true);
            MappingController.instance.batchModeCheckBox.setDisable(false);
            MappingController.instance.bookingCheckBox.setSelected(false);
            MappingController.instance.bookingCheckBox.setDisable(true);
            // Passing true overrides the controllMenues(false) from the non-manual branch, so for
            // XML the menus end up disabled.
            controllMenues(true);
            controllCharset();
            // Must come after controllCharset, which disables the charset combo. With the order
            // swapped, XML would be left with no charset choice.
            MappingController.instance.charsetComboBox.setDisable(false);
        }else if(!MappingController.instance.manualRadioButton.isSelected() ){
            controllMenues(false);

        }
        // Tripletex forces the delimiter to semicolon each time this method runs, which overwrites
        // any delimiter the user picked before.
        if(MappingController.instance.tripletexRadioButton.isSelected()){
            MappingController.instance.delimiterComboBox.setValue(DelimiterEnum.SemicolonSeparated);
        }
    }

    /**
     * Enables or disables, as one group, the position and rule inputs of the carrier, product,
     * parcel, message and reference sections. true disables them. None of the combo boxes in those
     * panes are touched here.
     */
    private void manuelMode(boolean disable){
        MappingController.instance.mc02.carrierCustomerNrPosTxt.setDisable(disable);
        MappingController.instance.mc02.carrierCustomerNrConversionButton.setDisable(disable);
        MappingController.instance.mc03.productPosTxt.setDisable(disable);
        MappingController.instance.mc03.prodConversionButton.setDisable(disable);
        MappingController.instance.mc04.parcelNrParcelPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelNrParcelRuleTxt.setDisable(disable);
        MappingController.instance.mc04.parcelTypePosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelTypeRuleButton.setDisable(disable);
        MappingController.instance.mc04.parcelWeightPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelWeightRuleTxt.setDisable(disable);
        MappingController.instance.mc04.ParcelLenghtPosTxt.setDisable(disable);
        MappingController.instance.mc04.ParcelLenghtRuleTxt.setDisable(disable);
        MappingController.instance.mc04.parcelWidthPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelWidthRuleTxt.setDisable(disable);
        MappingController.instance.mc04.parcelHeightPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelHeightRuleTxt.setDisable(disable);
        MappingController.instance.mc04.parcelHeightPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelHeightRuleTxt.setDisable(disable);
        MappingController.instance.mc04.parcelVolumePosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelVolumeRuleTxt.setDisable(disable);
        MappingController.instance.mc04.parcelPPLPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelPPLRulesTxt.setDisable(disable);
        MappingController.instance.mc04.parcelLMPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelLMRulesTxt.setDisable(disable);
        MappingController.instance.mc04.parcelGDPosTxt.setDisable(disable);
        MappingController.instance.mc04.parcelGDRuleTxt.setDisable(disable);

        MappingController.instance.mc08.messageConsigneePosTxt.setDisable(disable);
        MappingController.instance.mc08.messageConsigneeRuleTxt.setDisable(disable);
        MappingController.instance.mc08.messageCarrierPosTxt.setDisable(disable);
        MappingController.instance.mc08.messageCarrierRuleTxt.setDisable(disable);

        MappingController.instance.mc05.senderRefPosTxt.setDisable(disable);
        MappingController.instance.mc05.senderRefRuleTxt.setDisable(disable);
        MappingController.instance.mc05.consigneeRefPosTxt.setDisable(disable);
        MappingController.instance.mc05.consigneeRefRuleTxt.setDisable(disable);
        MappingController.instance.mc05.interchangeRefTxt.setDisable(disable);
    }

    /**
     * true disables the numbering, return-service and UPS menus, and through miscellaneousChoies
     * also disables and unticks the multiple-order, merge and dw boxes. false only enables them
     * and leaves their ticks as they were.
     */
    private void controllMenues(boolean status){
        MappingController.instance.numberserieMenu.setDisable(status);
        MappingController.instance.returnServiceMenu.setDisable(status);
        MappingController.instance.upsMenu.setDisable(status);
        miscellaneousChoies(status);

    }

    /**
     * Ticks are removed only when disabling, so a box cannot stay selected while greyed out.
     * Enabling keeps whatever was ticked before.
     */
    private void miscellaneousChoies(boolean status){

        MappingController.instance.multipleOrdersInfo.setDisable(status);
        MappingController.instance.multipleOrders.setDisable(status);
        if(status){
            MappingController.instance.multipleOrdersInfo.setSelected(false);
            MappingController.instance.multipleOrders.setSelected(false);
        }

        MappingController.instance.mergeCB.setDisable(status);
        MappingController.instance.dwcb.setDisable(status);
        if(status){
            MappingController.instance.mergeCB.setSelected(false);
            MappingController.instance.dwcb.setSelected(false);
        }

    }

    /**
     * Locks the text-file format controls. Skip-first-line is unticked and disabled, the split
     * field is reset to "1" and disabled, the charset and delimiter combos are disabled, and the
     * custom delimiter text is emptied. A caller that needs one of these back must re-enable it
     * afterwards, as the XML branch does with the charset combo.
     */
    private void controllCharset(){
        MappingController.instance.skip1LineCheckBox.setSelected(false);
        MappingController.instance.splitTf.setDisable(true);
        MappingController.instance.splitTf.setText("1");
        MappingController.instance.skip1LineCheckBox.setDisable(true);
        MappingController.instance.charsetComboBox.setDisable(true);
        MappingController.instance.delimiterComboBox.setDisable(true);
        MappingController.instance.delimiterTxt.setDisable(true);
        MappingController.instance.delimiterTxt.clear();
    }

    /**
     * Applies the same format lock as controllCharset. It also enables auto transfer and booking,
     * and unticks and disables batch mode. E-mail notice is left as it was.
     */
    private void updateDBselection(){
        MappingController.instance.autoTransferCheckBox.setDisable(false);
        MappingController.instance.batchModeCheckBox.setSelected(false);
        MappingController.instance.batchModeCheckBox.setDisable(true);
        MappingController.instance.bookingCheckBox.setDisable(false);
        MappingController.instance.skip1LineCheckBox.setSelected(false);
        MappingController.instance.splitTf.setDisable(true);
        MappingController.instance.splitTf.setText("1");
        MappingController.instance.skip1LineCheckBox.setDisable(true);
        MappingController.instance.charsetComboBox.setDisable(true);
        MappingController.instance.delimiterComboBox.setDisable(true);
        MappingController.instance.delimiterTxt.setDisable(true);
        MappingController.instance.delimiterTxt.clear();
    }

    /**
     * Enables every transfer and file-format control, including the split field, without changing
     * any tick, text or chosen value.
     */
    private void upDateFTPSelection(){
        MappingController.instance.emailNoticeConsigneeCB.setDisable(false);
        MappingController.instance.autoTransferCheckBox.setDisable(false);
        MappingController.instance.batchModeCheckBox.setDisable(false);
        MappingController.instance.bookingCheckBox.setDisable(false);
        MappingController.instance.skip1LineCheckBox.setDisable(false);
        MappingController.instance.splitTf.setDisable(false);
        MappingController.instance.charsetComboBox.setDisable(false);
        MappingController.instance.delimiterComboBox.setDisable(false);
        MappingController.instance.delimiterTxt.setDisable(false);
    }

    /**
     * Only each pane's content node is disabled, not the TitledPane itself, so its header stays
     * clickable. true disables, false enables.
     */
    private void setDisableStatus(boolean status){
        MappingController.instance.mc01.consigneeTitledPane.getContent().setDisable(status);
        MappingController.instance.mc02.carrierTitledPane.getContent().setDisable(status);
        MappingController.instance.mc03.productTitledPane.getContent().setDisable(status);
        MappingController.instance.mc04.parcelTitledPane.getContent().setDisable(status);
        MappingController.instance.mc05.referenceTitledPane.getContent().setDisable(status);
        MappingController.instance.mc06.thirdPartyTitledPane.getContent().setDisable(status);
        MappingController.instance.mc07.abroadTitledPane.getContent().setDisable(status);
        MappingController.instance.mc08.messageTitledPane.getContent().setDisable(status);
        MappingController.instance.mc09.dangerousTitledPane.getContent().setDisable(status);
        MappingController.instance.mc10.deliveryTitledPane.getContent().setDisable(status);
        MappingController.instance.mc11.printerTitledPane.getContent().setDisable(status);
        MappingController.instance.mc12.serviceTitledPane.getContent().setDisable(status);
        MappingController.instance.mc14.returnTitledPane.getContent().setDisable(status);
        MappingController.instance.mc15.deliveryPartTitledPane.getContent().setDisable(status);
        MappingController.instance.mcnvit.nvitTitledPane.getContent().setDisable(status);
    }

    /**
     * Covers the same fifteen panes as setDisableStatus, so the two stay in step when called with
     * inverse flags.
     */
    private void setExpanded(boolean expanded){
        MappingController.instance.mc01.consigneeTitledPane.setExpanded(expanded);
        MappingController.instance.mc02.carrierTitledPane.setExpanded(expanded);
        MappingController.instance.mc03.productTitledPane.setExpanded(expanded);
        MappingController.instance.mc04.parcelTitledPane.setExpanded(expanded);
        MappingController.instance.mc05.referenceTitledPane.setExpanded(expanded);
        MappingController.instance.mc06.thirdPartyTitledPane.setExpanded(expanded);
        MappingController.instance.mc07.abroadTitledPane.setExpanded(expanded);
        MappingController.instance.mc08.messageTitledPane.setExpanded(expanded);
        MappingController.instance.mc09.dangerousTitledPane.setExpanded(expanded);
        MappingController.instance.mc10.deliveryTitledPane.setExpanded(expanded);
        MappingController.instance.mc11.printerTitledPane.setExpanded(expanded);
        MappingController.instance.mc12.serviceTitledPane.setExpanded(expanded);
        MappingController.instance.mc14.returnTitledPane.setExpanded(expanded);
        MappingController.instance.mc15.deliveryPartTitledPane.setExpanded(expanded);
        MappingController.instance.mcnvit.nvitTitledPane.setExpanded(expanded);

    }

    /**
     * For each section grid, passes its TextField, ComboBox and AnchorPane children to
     * clearTextField. With clear=false only borders are reset. With clear=true the text fields are
     * emptied as well. The dynamically added service grids are not in this list;
     * clearRemoveAllServices handles them in the full reset.
     */
    public void clearNodes(boolean clear){
        MappingController.instance.mc01.consigneeGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc02.carrierGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc03.productGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc04.parcelGridpane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc05.referenceGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc06.thirdPartyGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc07.abroadGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc08.messageGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc09.dangerousGoodsGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });

        MappingController.instance.mc10.deliveryGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });

        MappingController.instance.mc11.printerGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc14.returnGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mc15.deliveryPartGridPane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });
        MappingController.instance.mcnvit.nvitGridpane.getChildren().stream()
                .filter(node -> node instanceof TextField || node instanceof ComboBox || node instanceof AnchorPane)
                .forEach( node -> {
                    clearTextField(node, clear);
                });

        // These three controls sit outside the section grids, so their borders are reset
        // separately on every call, whatever the clear flag.
        MappingController.instance.delimiterTxt.setStyle(MappingUtil.getWhiteBorderStyle());
        MappingController.instance.filePathTxt.setStyle(MappingUtil.getWhiteBorderStyle());
        MappingController.instance.printServiceComboBox.setStyle(MappingUtil.getWhiteBorderStyle());

        // Full reset: restores each top-level option to its default tick and enabled state, then
        // has every sub-controller clear its stored settings.
        if(clear){
            MappingController.instance.radioGroup.selectToggle(null);

            MappingController.instance.filePathTxt.clear();
            MappingController.instance.filePathTxt.setDisable(true);

            // The lock box is unticked first, and then its action handler runs with a null event
            // so that handler reacts to the unticked state. The handler must accept a null event.
            MappingController.instance.fileLockCB.setDisable(true);
            MappingController.instance.fileLockCB.setSelected(false);
            MappingController.instance.fileLockCBAction(null);
            MappingController.instance.mieac.exportFileLockCSV.clear();
            MappingController.instance.mieac.exportFileLockCSV.setDisable(true);
            MappingController.instance.mieac.exportFileLockCBCSV.setSelected(false);
            MappingController.instance.mieac.exportFileLockXML.clear();
            MappingController.instance.mieac.exportFileLockXML.setDisable(true);
            MappingController.instance.mieac.exportFileLockCBXML.setSelected(false);
            MappingController.instance.mieac.checkBoxDeleteRows.setSelected(false);
            MappingController.instance.mieac.checkBoxOrderList.setSelected(false);

            // Unlike controllCharset, this leaves skip-first-line, charset and delimiter enabled,
            // so a cleared form starts with the file options available and only the split field
            // locked at "1".
            MappingController.instance.skip1LineCheckBox.setSelected(false);
            MappingController.instance.splitTf.setDisable(true);
            MappingController.instance.splitTf.setText("1");
            MappingController.instance.skip1LineCheckBox.setDisable(false);
            MappingController.instance.charsetComboBox.setDisable(false);
            MappingController.instance.delimiterComboBox.setDisable(false);
            MappingController.instance.delimiterTxt.clear();
            MappingController.instance.delimiterTxt.setDisable(false);

            MappingController.instance.doEstimateCostCB.setSelected(false);
            MappingController.instance.calcAdr.setSelected(false);
            MappingController.instance.emailNoticeConsigneeCB.setSelected(false);
            MappingController.instance.emailNoticeConsigneeCB.setDisable(false);
            MappingController.instance.autoTransferCheckBox.setSelected(false);
            MappingController.instance.autoTransferCheckBox.setDisable(false);
            MappingController.instance.OrderInfo2FileCB.setSelected(false);
            MappingController.instance.batchModeCheckBox.setSelected(false);
            MappingController.instance.batchModeCheckBox.setDisable(false);
            MappingController.instance.bookingCheckBox.setSelected(false);
            MappingController.instance.bookingCheckBox.setDisable(false);
            MappingController.instance.printCheckBox.setSelected(false);
            MappingController.instance.printCheckBox.setDisable(false);
            MappingController.instance.printServiceComboBox.setDisable(true);
            MappingController.instance.mc12.serviceCombobox.setDisable(false);

            // Also empties the single-parcel text and unticks multiple orders here, because
            // miscellaneousChoies only unticks them when it disables them.
            MappingController.instance.singleParcelTXT.clear();
            MappingController.instance.multipleOrdersInfo.setSelected(false);
            MappingController.instance.multipleOrders.setSelected(false);

            // The cursor radios are deselected but left enabled. A later setTitledPaneSettings
            // call disables them again for any non-manual source.
            MappingController.instance.radioGroupCursor.selectToggle(null);
            MappingController.instance.cursorCustNameRadio.setDisable(false);
            MappingController.instance.cursorCustNoRadio.setDisable(false);

            MappingController.instance.mergeCB.setSelected(false);
            MappingController.instance.mergeCB.setDisable(false);
            MappingController.instance.dwcb.setSelected(false);
            MappingController.instance.dwcb.setDisable(false);

            MappingController.instance.cursorCustNoRadio.setSelected(false);
            MappingController.instance.localRfidCheckBox.setSelected(false);
            // Same pattern as the file lock: untick, then run the action handler with a null event
            // so it sees the new state.
            MappingController.instance.mcnvit.defaultValuesOnly.setSelected(false);
            MappingController.instance.mcnvit.defaultValuesOnlyAction(null);

            // Services are removed first, then the mapping and service rule controllers are reset,
            // then each integration's settings. Each helper delegates to exactly one
            // sub-controller clear call, except DHL, which runs two action handlers.
            clearRemoveAllServices();
            clearRules();
            clearServiceRules();
            clearDBSettings();
            clearMamutSettings();
            clearNumbers();
            clearReturnService();
            clearWayBillPrinter();
            clearFtpsettings();
            clearEmailNotificationService();
            clearMappingConsolidationService();
            clearMappingDHLService();
            cleartaReturnMapping();
            clearCustomChippingCalcValues();
            clearCustomParcelTypeRegValues();
            clearTripletexSettings();
            clear247OfficeSettings();
            clearVismaNetSettings();
            clearPowerOfficeSettings();
            clearEDITransferSettings();
            clearSquarespaceSettings();
            clearVixSetting();
            clearBigCommerceVAlues();
            // After this, any code that reads mvu.vo must handle null.
            MappingController.instance.mvu.vo = null;
            MappingController.instance.bring2UpdateBox.setSelected(false);

        }

    }

    /**
     * Acts only on TextField and AnchorPane nodes. A TextField is emptied when clear is true and
     * always gets the white border. For an AnchorPane, only its direct ComboBox children get the
     * white border, and their values are kept. A ComboBox passed directly is left untouched.
     */
    public void clearTextField(Node node, boolean clear){
        if(clear && node instanceof TextField){
            ((TextField)node).clear();
        }
        if(node instanceof TextField){
            ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
        }

        if(node instanceof AnchorPane){
            ((AnchorPane)node).getChildren().forEach(n ->{
                if(n instanceof ComboBox){
                    ((ComboBox)n).setStyle(MappingUtil.getWhiteBorderStyle());
                }
            });
        }
    }

    /**
     * For each pane-to-grid entry, empties and restyles the grid's text fields, clears its combo
     * boxes and removes the pane from the shared vbox. The map is not changed inside the loop and
     * is emptied once afterwards, so the iterator stays valid. When serviceMap is null, nothing
     * happens.
     */
    public void clearRemoveAllServices(){
        if(MappingController.instance.mc12.serviceMap != null){
            Iterator<Map.Entry<TitledPane, GridPane>> iterator = MappingController.instance.mc12.serviceMap.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<TitledPane, GridPane> entry = iterator.next();
                GridPane gp = entry.getValue();
                gp.getChildren().stream()
                        .filter(node -> node instanceof TextField )
                        .forEach( node -> {
                            clearTextField(node, true);
                        });

                // Clearing the selection and also setting the value to null leaves each combo with
                // no chosen item and a white border.
                gp.getChildren().stream()
                        .filter(node -> node instanceof ComboBox )
                        .forEach(node -> {
                            ((ComboBox)node).getSelectionModel().clearSelection();
                            ((ComboBox)node).setValue(null);
                            ((ComboBox)node).setStyle(MappingUtil.getWhiteBorderStyle());
                        });

                MappingController.instance.vbox.getChildren().remove(entry.getKey());
            }
            MappingController.instance.mc12.serviceMap.clear();
        }

    }

    /**
     * Single-service version of clearRemoveAllServices. grid should be the GridPane stored for
     * tpane. Afterwards the pane is gone from both the vbox and serviceMap. Unlike the
     * all-services version, serviceMap is not null-checked, so callers need it to exist.
     */
    public void clearRemoveServices(GridPane grid, TitledPane tpane){
        grid.getChildren().stream()
                .filter(node -> node instanceof TextField )
                .forEach( node -> {
                        ((TextField)node).clear();
                        ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
                });

        grid.getChildren().stream()
                .filter(node -> node instanceof ComboBox )
                .forEach(node -> {
                    ((ComboBox)node).getSelectionModel().clearSelection();
                    ((ComboBox)node).setValue(null);
                    ((ComboBox)node).setStyle(MappingUtil.getWhiteBorderStyle());
                });

        MappingController.instance.vbox.getChildren().remove(tpane);
        MappingController.instance.mc12.serviceMap.remove(tpane);
    }

    /**
     * Restores only the white border of TextField and ComboBox nodes that are direct children of
     * grid. Text and selections are kept, and nested nodes are not visited.
     */
    public void clearBorder(GridPane grid){
        grid.getChildren().stream()
                .filter(node -> node instanceof TextField )
                .forEach( node -> {
                    ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
                });

        grid.getChildren().stream()
                .filter(node -> node instanceof ComboBox )
                .forEach(node -> {
                    ((ComboBox)node).setStyle(MappingUtil.getWhiteBorderStyle());
                });
    }

    /**
     * Resets the mapping rule controllers one after another. Each clearRules call affects only
     * that controller.
     */
    private void clearRules(){
        MappingController.instance.rc01.clearRules();
        MappingController.instance.rc02.clearRules();
        MappingController.instance.rc03.clearRules();
        MappingController.instance.rc04.clearRules();
        MappingController.instance.rc05.clearRules();
        MappingController.instance.rc11.clearRules();
        MappingController.instance.rccc.clearRules();
        MappingController.instance.rcccu.clearRules();
    }

    //for service rules
    public void clearServiceRules(){
        // Also called from clearNodes(true), right after the mapping rule controllers are reset.
        MappingController.instance.rcOnOff.clearRules();
        MappingController.instance.rcsc.clearRules();
        MappingController.instance.rcHour.clearRules();
        MappingController.instance.rcMinute.clearRules();
        MappingController.instance.accountTypeController.clearRules();
        MappingController.instance.medicRulec.clearRules();
    }

    /**
     * Clears the two stored SQL settings and the update SQL held by three separate database
     * sub-controllers.
     */
    private void clearDBSettings(){
        MappingController.instance.mdbsc.clearSQLVO();
        MappingController.instance.mdbscSQL.clearSQLVO();
        MappingController.instance.mdbscUpdateSQL.clearUpdateSQL();
    }

    private void clearMamutSettings(){
        MappingController.instance.mmsc.clearMamutVO();
        MappingController.instance.mmscSQL.clearMamutVO();
    }

    private void clearNumbers(){
        MappingController.instance.mnsc.clearNumbersVO();
    }

    private void clearReturnService(){
        MappingController.instance.mrsc.clearValues();
    }

    private void clearWayBillPrinter(){
        MappingController.instance.mwbpc.clearRules();
    }

    private void clearFtpsettings(){
        MappingController.instance.ftpc.clearFTPSettingsVO();
    }

    private void clearEmailNotificationService(){
        MappingController.instance.mesc.clearEmailNotificationServiceVO();
    }

    private void clearMappingConsolidationService(){
        MappingController.instance.mcc.clearConsolidationVO();
    }

    private void clearMappingDHLService(){
        // Runs the remove-service handler and then the OK handler with null events, so both
        // handlers must accept a null event. The order is kept: remove first, then confirm.
        MappingController.instance.msdhl.removeServiceAction(null);
        MappingController.instance.msdhl.okAction(null);
    }

    private void cleartaReturnMapping(){
        MappingController.instance.mtarpc.clearTaMappingValues();
    }

    private void clearCustomChippingCalcValues(){
        MappingController.instance.mcfcc.clearCustomChippingCalcValues();
    }

    private void clearCustomParcelTypeRegValues(){
        // Delegates to the parcel-type sub-controller's clear method under the name that
        // controller exposes.
        MappingController.instance.mcptc.clearustomParcelTypeRegValues();
    }

    private void clearTripletexSettings(){
        MappingController.instance.texc.clearTripeltexValues();
    }

    private void clear247OfficeSettings(){
        MappingController.instance.twenty47C.clear247OfficeValues();
    }

    private void clearPowerOfficeSettings(){
        MappingController.instance.posc.clearPowerOfficeValues();
    }

    private void clearVismaNetSettings(){
        MappingController.instance.vismaNetCV3.clearVismaNetValues();
    }

    private void clearEDITransferSettings(){
        MappingController.instance.medic.clearAUtoEDIVO();
    }

    private void clearSquarespaceSettings(){
        MappingController.instance.squarespaceC.clearSquarespaceValues();
    }

    private void clearVixSetting(){
        MappingController.instance.vixCon.clearVixValues();
    }

    private void clearBigCommerceVAlues(){
        MappingController.instance.bigComCon.clearBigCommerceValues();
    }

    /**
     * With a radio given, copies its text and, when its graphic is an ImageView, the same Image
     * into the data-source display. A radio with any other graphic, or none, leaves the previous
     * image shown. With null, the text comes from the selectDataSource key of mappingMsgLanguage
     * and the reload icon is shown.
     */
    public void updateDatasourceCombo(RadioButton selectedRadio){
        if(selectedRadio != null){
            MappingController.instance.datasourceCombo.setText(selectedRadio.getText());
            if(selectedRadio.getGraphic() instanceof ImageView){
                ImageView im = (ImageView) selectedRadio.getGraphic();
                MappingController.instance.datasourceImage.setImage(im.getImage());
            }

        }else{
            MappingController.instance.datasourceCombo.setText(MappingController.instance.mappingMsgLanguage.getString("selectDataSource"));
            // getResource returns null for a path missing from the classpath, and toExternalForm
            // would then throw a NullPointerException. The ImageUtilEnum URL must name a bundled
            // resource. A new Image is loaded on each null call.
            Image reload = new Image(getClass().getResource(ImageUtilEnum.reloadImage.getUrl()).toExternalForm());
            MappingController.instance.datasourceImage.setImage(reload);
        }
    }

}
