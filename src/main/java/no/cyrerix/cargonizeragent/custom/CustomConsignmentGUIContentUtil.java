/*
 * Resets and restyles the consignment entry form whose controls all live on the shared
 * CustomConsignmentController.instance. clearNodes is the main entry point: it clears each address
 * pane, message, freight payer, parcel, package, service and return section through private
 * helpers, then reapplies product-dependent border styles. An orange border marks a field the
 * chosen product needs, and white marks an optional one. Most checks read the current product from
 * productComboBox, and a product whose id is "xxxx" is handled the same as no product. The public
 * overloads and style setters take the panes, grids and id maps as arguments, so other code can
 * reuse them on any section.
 */
package no.cyrerix.cargonizeragent.custom;

import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

/**
 * Keeps no form state of its own beyond the two helpers below, so
 * CustomConsignmentController.instance must already be assigned before any method here runs.
 */
public class CustomConsignmentGUIContentUtil {
    /**
     * Supplies the abroad payment code list and the default service mapping that clearNodes and
     * clearServices restore.
     */
    private final CustomConsignmentComboboxUtil ccUtil = new CustomConsignmentComboboxUtil();
    /**
     * Used to refill the return address from the sender, reapply the mapping properties after a
     * reset, and clear the services section.
     */
    private final CustomConsignmentMapping ccm = new CustomConsignmentMapping();

    /**
     * clearOrderNr also wipes the order number, consignment number and number-series flags.
     * senderChange true skips the final remapping step, which lets a sender switch reset the form
     * without applying the main mapping again.
     */
    public void clearNodes(boolean clearOrderNr, boolean senderChange) {
        // Disabled first so nothing in the middle of the reset sees a stale value;
        // freightCalcGuiController recomputes it near the end from the selected carrier agreement.
        CustomConsignmentController.instance.freightCalculation = false;
        if (clearOrderNr) {
            CustomConsignmentController.instance.orderTxt.clear();
            CustomConsignmentController.instance.consignmentNr = "";
            CustomConsignmentController.instance.consinmentNumberSeries = false;
            CustomConsignmentController.instance.parcelNumberSeries = false;
        }
        CustomConsignmentController.instance.patchRegCon = false;
        CustomConsignmentController.instance.editInfoLabel.setVisible(false);
        CustomConsignmentController.instance.returnPackageCbox.setDisable(false);
        CustomConsignmentController.instance.copyCon2new.setVisible(false);
        CustomConsignmentController.instance.copyCon2newSeperator.setVisible(false);
        CustomConsignmentController.instance.copyRegCon = false;

        CustomConsignmentController.instance.selectedLabelPrinterFromFile = null;

        CustomConsignmentController.instance.dgsResultList = null;
        // The consignee and return panes are cleared before their country and return-address
        // values are written, so the values set just below are not erased again.
        consigneePaneGuiController();
        returnAddressPaneGuiController();
        // The country box is set before its code is copied into the text field, because the copy
        // reads the box's current value.
        CustomConsignmentController.instance.consigneeCountryBox.setValue(CountryEnum.NO);
        CustomConsignmentController.instance.consigneeCountryCodeTxt.setText(CustomConsignmentController.instance.consigneeCountryBox.getValue().getCountryCode());
        // Refills the return address from the selected sender right after
        // returnAddressPaneGuiController emptied it. A sender must be selected here, since
        // getValue() is dereferenced directly.
        ccm.setReturnAddress(CustomConsignmentController.instance.senderCombo.getValue().getReturnPart(), true);
        pickupAddressPaneGuiController();
        thirdPartPaneGuiController();
        deliveryPartPaneGuiController();
        notifyAddressPartPaneGuiController();

        // The button is enabled here, but clearPackageItems, called a few lines below, hides it
        // again.
        CustomConsignmentController.instance.freightCalcButton.setDisable(false);
        ccUtil.fillAbroadPaymentCodes();

        // These three helpers read productComboBox, so they still see the product chosen before
        // the reset.
        productCarrierGuiController();
        messageReferenceGuiController();
        frightPayGuiController();
        CustomConsignmentController.instance.distributeWeightCB.setSelected(false);
        CustomConsignmentController.instance.mergeCB.setSelected(false);
        CustomConsignmentController.instance.mergeCB.setVisible(false);
        parcelGuiController();
        CustomConsignmentController.instance.servicePartnerComboBox.getSelectionModel().clearSelection();
        CustomConsignmentController.instance.servicePartnerComboBox.setVisible(false);

        // Empties the package table before the services and return-label state are reset, so both
        // the table and its summary counters go back to zero.
        clearPackageItems();
        CustomConsignmentController.instance.crsc.clearValues();
        CustomConsignmentController.instance.orderTxt.requestFocus();

        clearServices();
        if(CustomConsignmentController.instance.nvitList != null) CustomConsignmentController.instance.nvitList.clear();
        CustomConsignmentController.instance.returnLabelEmailCheckBox.setSelected(false);
        CustomConsignmentController.instance.returnPackageCbox.setSelected(false);
        clearCustomReturn(true);
        // Recomputed only after every field has been reset, so the flag set to false at the start
        // of the method ends up matching the selected carrier agreement.
        freightCalcGuiController();
        CustomConsignmentController.instance.saveLabelController(false);
        // Runs only when the sender did not change. The mapping is reapplied first, and then the
        // weight, volume and mobile styles are set again for the current product, so these final
        // styles override those set by parcelGuiController and consigneePaneGuiController.
        if(!senderChange) {
            ccm.setMappingProperties(CustomConsignmentController.instance.mainMappingVO, false);

            if (CustomConsignmentController.instance.productComboBox.getValue() != null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx")) {
                if (CustomConsignmentController.instance.productComboBox.getValue().isRequiredWeightOrVolume()) {
                    CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                    CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                } else {
                    CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                    CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }
                // When the product allows any number of items other than one, the single-parcel
                // option and its text are cleared. A product limited to one item keeps what was
                // entered.
                if (!CustomConsignmentController.instance.productComboBox.getValue().getMaxItems().equals(1)) {
                    CustomConsignmentController.instance.singleParcelCheckBox.setSelected(false);
                    CustomConsignmentController.instance.singleParcelTextField.clear();
                }
                if (CustomConsignmentController.instance.productComboBox.getValue().isConsigneeMobileRequired()) {
                    CustomConsignmentController.instance.consigneeMobileTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                } else {
                    CustomConsignmentController.instance.consigneeMobileTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }
            }
        }
    }

    /**
     * Resets the services section to its default mapping and collapses its title pane.
     */
    public void clearServices(){
        ccm.servicesUtil(false, true, null, false);
        CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        ccUtil.defaultMappingServiceController();
    }

    /**
     * Hides the email option and shows the custom return checkbox and button, which stay disabled
     * until the user acts. The loop then checks the product against CustomReturnLabelProductEnum.
     * A match shows the email checkbox and hides the custom return controls, and no match shows
     * them. With no product or the "xxxx" one, the loop is skipped and the checkbox keeps its
     * earlier visibility.
     */
    public void clearCustomReturn(boolean visible){
        CustomConsignmentController.instance.returnPackageCbox.setSelected(false);
        CustomConsignmentController.instance.returnPackageButton.setVisible(true);
        CustomConsignmentController.instance.returnPackageButton.setDisable(true);
        CustomConsignmentController.instance.returnLabelEmailCheckBox.setVisible(false);
        CustomConsignmentController.instance.returnLabelEmailCheckBox.setSelected(false);
        if(CustomConsignmentController.instance.productComboBox.getValue() != null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx")){
            boolean show = true;
            // The first matching enum entry is enough, so the loop breaks. For example, a product
            // whose id equals one entry's return product id ends with show false.
            for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()) {
                if(TransportAgreementUtil.getProductID(CustomConsignmentController.instance.productComboBox.getValue()).equals(cro.getReturnproductID())){
                    CustomConsignmentController.instance.returnLabelEmailCheckBox.setVisible(true);
                    show=false;
                    break;
                }
            }
            CustomConsignmentController.instance.returnPackageCbox.setVisible(show);
            CustomConsignmentController.instance.returnPackageButton.setVisible(show);
        }
    }

    /**
     * Every TextField child of the consignee grid needs a non-null id, because its id is compared
     * with equals.
     */
    private void consigneePaneGuiController(){
        CustomConsignmentController.instance.consigneeGrid.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            // Consignee text is kept only when a real product requires a pickup address or has the
            // product id "varebrev_split". Otherwise, and also when no product is selected, each
            // field is emptied.
            if (CustomConsignmentController.instance.productComboBox.getValue()!=null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx")) {
                if (!CustomConsignmentController.instance.productComboBox.getValue().isRequiresPickupAddress() &&
                        !TransportAgreementUtil.getProductID(CustomConsignmentController.instance.productComboBox.getValue()).equals("varebrev_split")) {
                    clearTextField(node);
                }
                // Placed inside the per-node loop, so these weight, volume and mobile styles are
                // set once per text field with the same result each time.
                if (CustomConsignmentController.instance.productComboBox.getValue().isRequiredWeightOrVolume()) {
                    CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                    CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                } else {
                    CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                    CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }
                if (CustomConsignmentController.instance.productComboBox.getValue().isConsigneeMobileRequired()) {
                    CustomConsignmentController.instance.consigneeMobileTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                } else {
                    CustomConsignmentController.instance.consigneeMobileTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }
            } else {
                clearTextField(node);
            }
            // Name, country code, zip and city are marked orange as required fields, and every
            // other consignee text field is reset to white, whether or not it was cleared.
            if(node.getId().equals(CustomConsignmentController.instance.consigneeNameTxt.getId()) ||
                node.getId().equals(CustomConsignmentController.instance.consigneeCountryCodeTxt.getId()) ||
                node.getId().equals(CustomConsignmentController.instance.consigneeZipTxt.getId()) ||
                node.getId().equals(CustomConsignmentController.instance.consigneeCityTxt.getId())){
                ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                ((TextField) node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });
        // The country box is not a TextField, so the stream above skips it and it is styled here.
        CustomConsignmentController.instance.consigneeCountryBox.setStyle(MappingUtil.getOrangeBorderStyle());
    }

    /**
     * Clears every return address text field unconditionally; clearNodes then repopulates them
     * from the sender's return part.
     */
    private void returnAddressPaneGuiController(){
        CustomConsignmentController.instance.returnAddressGrid.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            clearTextField(node);
            if(node.getId().equals(CustomConsignmentController.instance.returnAddressNameTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.returnAddressCountryCodeTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.returnAddressZipTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.returnAddressCityTxt.getId())){
                ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                ((TextField) node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });
        CustomConsignmentController.instance.returnAddressCountryBox.setStyle(MappingUtil.getOrangeBorderStyle());
    }

    /**
     * Unlike the consignee pane, pickup fields are always cleared. Afterwards the country resets
     * to NO and the code field is filled from it, because the loop has just emptied that code
     * field.
     */
    private void pickupAddressPaneGuiController(){
        CustomConsignmentController.instance.pickupAddressGrid.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            clearTextField(node);
            if(node.getId().equals(CustomConsignmentController.instance.pickupAddressNameTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.pickupAddressCountryCodeTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.pickupAddressZipTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.pickupAddressCityTxt.getId())){
                ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                ((TextField) node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });
        CustomConsignmentController.instance.pickupAddressCountryBox.setStyle(MappingUtil.getOrangeBorderStyle());
        CustomConsignmentController.instance.pickupAddressCountryBox.setValue(CountryEnum.NO);
        CustomConsignmentController.instance.pickupAddressCountryCodeTxt.setText(CustomConsignmentController.instance.pickupAddressCountryBox.getValue().getCountryCode());
    }

    /**
     * Third-party values survive the reset only when a real product requires a third-party freight
     * payer. The required-field styling below is applied whichever way that check goes.
     */
    private void thirdPartPaneGuiController(){
        CustomConsignmentController.instance.thirdPartGrid.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            if(CustomConsignmentController.instance.productComboBox.getValue() != null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx")){
                if(!CustomConsignmentController.instance.productComboBox.getValue().isThirdPartyFreightPayerRequired()){
                    clearTextField(node);
                }
            } else {
                clearTextField(node);
            }
            if(node.getId().equals(CustomConsignmentController.instance.thirdPartAddressNameTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.thirdPartCountryCodeTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.thirdPartZipTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.thirdPartCityTxt.getId())){
                ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                ((TextField) node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });
        CustomConsignmentController.instance.thirdPartCountryBox.setStyle(MappingUtil.getOrangeBorderStyle());
        // Resets the third-party country to NO and copies its code into the code field that the
        // loop may have cleared.
        CustomConsignmentController.instance.thirdPartCountryBox.setValue(CountryEnum.NO);
        CustomConsignmentController.instance.thirdPartCountryCodeTxt.setText(CustomConsignmentController.instance.thirdPartCountryBox.getValue().getCountryCode());
    }

    /**
     * Always empties the delivery address fields, marks the name, country code, zip and city
     * fields orange, and resets the country box to NO.
     */
    private void deliveryPartPaneGuiController(){
        CustomConsignmentController.instance.deliveryAddressGrid.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            clearTextField(node);
            if(node.getId().equals(CustomConsignmentController.instance.deliveryAddressNameTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.deliveryAddressCountryCodeTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.deliveryAddressZipTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.deliveryAddressCityTxt.getId())){
                ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                ((TextField) node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });
        CustomConsignmentController.instance.deliveryAddressCountryBox.setStyle(MappingUtil.getOrangeBorderStyle());
        CustomConsignmentController.instance.deliveryAddressCountryBox.setValue(CountryEnum.NO);
        CustomConsignmentController.instance.deliveryAddressCountryCodeTxt.setText(CustomConsignmentController.instance.pickupAddressCountryBox.getValue().getCountryCode());
    }

    /**
     * Resets the notify address pane the same way as the delivery pane: fields cleared, required
     * ones orange, country reset to NO.
     */
    private void notifyAddressPartPaneGuiController(){
        CustomConsignmentController.instance.notifyPartGrid.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            clearTextField(node);
            if(node.getId().equals(CustomConsignmentController.instance.notifyAddressNameTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.notifyAddressCountryCodeTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.notifyAddressZipTxt.getId()) ||
                    node.getId().equals(CustomConsignmentController.instance.notifyAddressCityTxt.getId())){
                ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                ((TextField) node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });
        CustomConsignmentController.instance.notifyAddressCountryBox.setStyle(MappingUtil.getOrangeBorderStyle());
        CustomConsignmentController.instance.notifyAddressCountryBox.setValue(CountryEnum.NO);
        CustomConsignmentController.instance.notifyAddressCountryCodeTxt.setText(CustomConsignmentController.instance.pickupAddressCountryBox.getValue().getCountryCode());
    }

    /**
     * Carrier customer number, product and service partner are always marked required. The
     * prepayment box is orange only for a product that requires terms of delivery, and white
     * otherwise or when no real product is selected.
     */
    private void productCarrierGuiController(){
        CustomConsignmentController.instance.carrierCustomerNrComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
        CustomConsignmentController.instance.productComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
        CustomConsignmentController.instance.servicePartnerComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
        if(CustomConsignmentController.instance.productComboBox.getValue() != null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx") ) {
            if(CustomConsignmentController.instance.productComboBox.getValue().isRequiresTermsOfDelivery()){
                CustomConsignmentController.instance.prepaymentComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                CustomConsignmentController.instance.prepaymentComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
            }
            // The default prepayment code is applied when the product requires or merely allows
            // terms of delivery, and only if the main mapping has an abroad payment section.
            // Otherwise the box keeps its previous value.
            if((CustomConsignmentController.instance.productComboBox.getValue().isRequiresTermsOfDelivery() || CustomConsignmentController.instance.productComboBox.getValue().isTermsOfDeliveryPossible()) && CustomConsignmentController.instance.mainMappingVO.getAbroadPaymentMappingVO() != null){
                CustomConsignmentController.instance.prepaymentComboBox.setValue(CustomConsignmentController.instance.mainMappingVO.getAbroadPaymentMappingVO().getAbroadPrePayCodeDefValue());
            }
        } else {
            CustomConsignmentController.instance.prepaymentComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
        }
    }

    /**
     * Empties both reference fields, the interchange reference and both message areas, with no
     * product check.
     */
    private void messageReferenceGuiController(){
        CustomConsignmentController.instance.senderReferenceTxt.clear();
        CustomConsignmentController.instance.consigneeReferenceTxt.clear();
        CustomConsignmentController.instance.InterchangeRefTxt.clear();
        CustomConsignmentController.instance.messageCarrierTxtArea.clear();
        CustomConsignmentController.instance.messageConsigneeTxtArea.clear();
    }

    /**
     * Each of the four blocks tests its own product flag, so a product can keep some freight payer
     * fields and lose others. A null product meets every condition and clears all of them.
     */
    private void frightPayGuiController(){
        if(CustomConsignmentController.instance.productComboBox.getValue() == null || !CustomConsignmentController.instance.productComboBox.getValue().isConsigneeFreightPayerRequired()) {
            CustomConsignmentController.instance.consigneeFPCustomerNumberTxt.clear();
            CustomConsignmentController.instance.consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            CustomConsignmentController.instance.consigneeFrightPayerChechBox.setSelected(false);
            CustomConsignmentController.instance.consigneeFPCustomerNumberTxt.setVisible(false);
            CustomConsignmentController.instance.consigneeFPAgentNumberTxt.clear();
            CustomConsignmentController.instance.consigneeFPAgentNumberTxt.setVisible(false);
            CustomConsignmentController.instance.consigneeFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());

        }
        // The third-party customer number is cleared when the product needs neither a consignee
        // freight payer customer number nor a third-party freight payer.
        if(CustomConsignmentController.instance.productComboBox.getValue() == null || (!CustomConsignmentController.instance.productComboBox.getValue().isRequiresConsigneeFreightPayerCustomerNumber() && !CustomConsignmentController.instance.productComboBox.getValue().isThirdPartyFreightPayerRequired())) {
            CustomConsignmentController.instance.thirdPartFPCustomerNumberTxt.clear();
            CustomConsignmentController.instance.thirdPartFPCustomerNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        if(CustomConsignmentController.instance.productComboBox.getValue() == null || !CustomConsignmentController.instance.productComboBox.getValue().isAgentNumberRequired()) {
            CustomConsignmentController.instance.thirdPartFPAgentNumberTxt.clear();
            CustomConsignmentController.instance.thirdPartFPAgentNumberTxt.setVisible(false);
            CustomConsignmentController.instance.thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        if(CustomConsignmentController.instance.productComboBox.getValue() == null || !CustomConsignmentController.instance.productComboBox.getValue().isThirdPartyFreightPayerRequired()) {
            CustomConsignmentController.instance.thirdPartyFrightPayChechBox.setSelected(false);
            CustomConsignmentController.instance.thirdPartFPCustomerNumberTxt.setVisible(false);
            CustomConsignmentController.instance.thirdPartFPCustomerNumberTxt.clear();
            CustomConsignmentController.instance.thirdPartFPAgentNumberTxt.setVisible(false);
            CustomConsignmentController.instance.thirdPartFPAgentNumberTxt.clear();
            // The third-party tab is removed from the consignment tab pane only while it is
            // present in it.
            if(CustomConsignmentController.instance.consignmentTab.getTabs().contains(CustomConsignmentController.instance.thridPartyTab)) {
                CustomConsignmentController.instance.consignmentTab.getTabs().remove(CustomConsignmentController.instance.thridPartyTab);
            }
        }
    }

    /**
     * Clears every TextField in the parcel row and then chooses the weight style from the
     * product's weight-or-volume flag. When no real product is chosen, only weight gets a style
     * and volume keeps the style it already had.
     */
    private void parcelGuiController(){
        CustomConsignmentController.instance.parcelHbox.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            clearTextField(node);
            if(node.getId().equals(CustomConsignmentController.instance.weightTxt.getId())){
                if(CustomConsignmentController.instance.productComboBox.getValue() != null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx")){
                    if(CustomConsignmentController.instance.productComboBox.getValue().isRequiredWeightOrVolume()){
                        ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
                    } else {
                        ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
                    }
                } else {
                    ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
                }

            }
            if(node.getId().equals(CustomConsignmentController.instance.volumeTxt.getId()) && CustomConsignmentController.instance.productComboBox.getValue() != null && !CustomConsignmentController.instance.productComboBox.getValue().getId().equals("xxxx")){
                if(CustomConsignmentController.instance.productComboBox.getValue().isRequiredWeightOrVolume()){
                    ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
                } else {
                    ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }
        });
        // The package count restarts at "1" rather than empty and is marked as a required field.
        CustomConsignmentController.instance.nrPackagesTxt.setText("1");
        CustomConsignmentController.instance.nrPackagesTxt.setStyle(MappingUtil.getOrangeBorderStyle());
    }

    /**
     * The flag comes from FreightCarrierUtil checking the carrier id taken from the selected
     * transport agreement. With no agreement selected it is false.
     */
    private void freightCalcGuiController(){
        if(CustomConsignmentController.instance.carrierCustomerNrComboBox.getValue() != null){
            String identifier = TransportAgreementUtil.getTransportAgreementCarrierID(CustomConsignmentController.instance.carrierCustomerNrComboBox.getValue());
            CustomConsignmentController.instance.freightCalculation = FreightCarrierUtil.isFreightCarrierValid(identifier);
        } else {
            CustomConsignmentController.instance.freightCalculation = false;
        }
    }

    /**
     * Clears both the backing package list and the table's own items, then puts the language
     * resource's "noPackages" text into the empty table. The summary shows 0 packages and 0.0 kg,
     * and fcTxt1 is set to a single space.
     */
    public void clearPackageItems(){
        CustomConsignmentController.instance.packageDataList.clear();
        CustomConsignmentController.instance.packagesTable.getItems().clear();
        CustomConsignmentController.instance.setTableInfo(CustomConsignmentController.instance.packagesTable, CustomConsignmentController.instance.lanuageResource.getString("noPackages"), false);
        CustomConsignmentController.instance.packagesTable.setStyle(MappingUtil.getOrangeBorderStyle());
        CustomConsignmentController.instance.selectAllCheckBox.setSelected(false);
        CustomConsignmentController.instance.removeParcelButton.setDisable(true);
        CustomConsignmentController.instance.numberPackagesTxt.setText("0");
        CustomConsignmentController.instance.numberKgTxt.setText("0.0");
        CustomConsignmentController.instance.fcTxt1.setText(" ");
        CustomConsignmentController.instance.freightCalcButton.setVisible(false);
    }

    /**
     * Casts without checking, so callers must pass only TextField nodes. Each caller here filters
     * with instanceof first.
     */
    public void clearTextField(Node node){
        ((TextField)node).clear();
    }

    /**
     * Unchecks the header checkbox of each TitledPane placed directly in the HBox, and of each
     * TitledPane one level down inside a VBox. The grids are cleared only when the list is
     * non-null and non-empty, so passing null skips that step.
     */
    public void clearServices(HBox hbox, List<GridPane> gridpaneList){
        for (Node h: hbox.getChildren()){
            if(h instanceof TitledPane) {
                Node checkBoxNode = ((TitledPane)h).getGraphic();
                if(checkBoxNode instanceof CheckBox) {
                    clearCheckBox(checkBoxNode);

                }
            } else if (h instanceof VBox){
                clearVBox(h);
            }
        }
        if(gridpaneList != null && !gridpaneList.isEmpty()){
            clearGridPaneContent(gridpaneList);
        }

    }
    /**
     * Maps each TitledPane child to its header graphic and unchecks it. A pane with no graphic
     * yields null, which clearCheckBox ignores because instanceof is false for null.
     */
    private void clearVBox(Node n){
        ((VBox)n).getChildren().stream().map(vbox ->vbox).filter(vbox -> vbox instanceof TitledPane).map(vbox -> ((TitledPane)vbox).getGraphic()).forEach(cbox ->{
            clearCheckBox(cbox);
        });
    }

    private void clearCheckBox(Node cbox){
        if(cbox instanceof CheckBox){
            ((CheckBox)cbox).setSelected(false);
        }
    }

    /**
     * Empties every text field in each grid and resets each combo box's selection, value and
     * inline style. Combo boxes with the ids "pnlDRcurrencyBox", "pnlCODCurrencyBox" and
     * "pnlInsuranceCurrencyBox" are skipped, so those currency choices survive. Each combo box
     * needs an id, since its id is compared with equals.
     */
    private void clearGridPaneContent(List<GridPane> gridPaneList){
        gridPaneList.stream().forEach(g -> {
            g.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> clearTextField(node));
            g.getChildren().stream().filter(node -> node instanceof ComboBox).forEach(node -> {
                if(!node.getId().equals("pnlDRcurrencyBox") && !node.getId().equals("pnlCODCurrencyBox") && !node.getId().equals("pnlInsuranceCurrencyBox")){
                    ((ComboBox)node).getSelectionModel().clearSelection();
                    ((ComboBox)node).setValue(null);
                    ((ComboBox) node).setStyle(null);
                }
            });
        });
    }

    /**
     * With orange true, each TextField and ComboBox in the pane turns orange unless its id is a
     * key in cidMap. Keyed fields keep their current style, and a null map turns all of them
     * orange. With orange false, every one turns white and the map is ignored. For example, a map
     * holding only "zipTxt" leaves that field's style untouched while the rest turn orange.
     */
    public void setBorderColorOrange(Map<String, TextField> cidMap, GridPane pane, boolean orange){
        pane.getChildrenUnmodifiable().stream().filter(node -> node instanceof TextField).forEach(node ->{
            if(orange) {
                String id = ((TextField)node).getId();
                if(cidMap != null){
                    if (!cidMap.containsKey(id)) {
                        ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
                    }
                } else {
                    ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
                }
            } else {
                ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });
        pane.getChildrenUnmodifiable().stream().filter(node -> node instanceof ComboBox).forEach(node ->{
            if(orange) {
                String id = ((ComboBox)node).getId();
                if(cidMap != null){
                    if (!cidMap.containsKey(id)) {
                        ((ComboBox)node).setStyle(MappingUtil.getOrangeBorderStyle());
                    }
                } else {
                    ((ComboBox)node).setStyle(MappingUtil.getOrangeBorderStyle());
                }
            } else {
                ((ComboBox)node).setStyle(MappingUtil.getWhiteBorderStyle());
            }
        });

    }

    /**
     * Only the pane's content node is disabled or enabled, so the TitledPane header itself is left
     * as it is.
     */
    public void setPaneDisable(TitledPane pane, boolean disable){
        pane.getContent().setDisable(disable);
    }

    public void setContentExpanded(TitledPane pane, boolean status) {
        pane.setExpanded(status);
    }

    /**
     * Like setPaneDisable, this acts on the content node only, leaving the TitledPane itself
     * visible.
     */
    public void setPaneVisible(TitledPane pane, boolean visible){
        pane.getContent().setVisible(visible);
    }

    /**
     * Each grid's own border is reset to white. For its combo boxes and text fields, orange wins
     * over red and neither gives white, so orange=true with red=true still yields orange.
     */
    public void setGridBoderColor(List<GridPane> glist, boolean orange, boolean red){
        glist.stream().forEach(gp -> {
            gp.setStyle(MappingUtil.getWhiteBorderStyle());
            gp.getChildren().stream().filter(node ->(node instanceof ComboBox)).forEach(node -> {
                if(orange)((ComboBox)node).setStyle(MappingUtil.getOrangeBorderStyle());
                else if(red)((ComboBox)node).setStyle(MappingUtil.getRedBorderStyle());
                else ((ComboBox)node).setStyle(MappingUtil.getWhiteBorderStyle());
            });
            // DatePickers are always set orange, whatever the orange and red flags say.
            gp.getChildren().stream().filter(node ->(node instanceof DatePicker)).forEach(node -> ((DatePicker)node).setStyle(MappingUtil.getOrangeBorderStyle()));
            gp.getChildren().stream().filter(node ->(node instanceof TextField)).forEach(node -> {
                if(orange) ((TextField)node).setStyle(MappingUtil.getOrangeBorderStyle());
                else if(red)((TextField)node).setStyle(MappingUtil.getRedBorderStyle());
                else ((TextField)node).setStyle(MappingUtil.getWhiteBorderStyle());
            });
        });
    }

}
