/*
 * Drives the cascading selectors of the custom consignment form and everything that follows from a
 * product choice. The chosen sender (a managership) fills the transport agreement combo, the
 * chosen agreement fills and sorts its products, and a chosen product reconfigures most of the
 * form through UpdateGUIfromProduct: tabs, required-field borders, freight payer controls, parcel
 * types, label and waybill printers, and default mapped services. Every widget and flag is reached
 * through the shared `instance` controller, and the value listeners are registered by
 * fillComboxses(true) before the combos are filled, so the initial fill can already trigger them.
 * For some carriers a product change starts an asynchronous service partner lookup. Its result
 * fills a partner combo headed by customDP, and choosing that entry opens a modal lookup dialog.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Customer;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.PickupAddress;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.ReturnPart;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesHboxEnum;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ProductConverterEnum;
import no.cyrerix.cargonizeragent.client.tasks.ServicePartnerTask;
import no.cyrerix.cargonizeragent.comparator.CargonizerAgentA4PrinterComperator;
import no.cyrerix.cargonizeragent.comparator.ProductComparator;
import no.cyrerix.cargonizeragent.comparator.TransportAgreementComperator;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomPrintDialogController;
import no.cyrerix.cargonizeragent.custom.controller.ServicePartnerLookupController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceBest;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceBring;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceBring2;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceDHL;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceDSV;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceDirectLink;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceHGT;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceKHS;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceNorLines;
import no.cyrerix.cargonizeragent.mapping.services.MappingServicePostNord;
import no.cyrerix.cargonizeragent.mapping.services.MappingServicePostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceSchenker;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceTNR;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceUPS;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeValueVO;
import no.cyrerix.cargonizeragent.mapping.vo.LabelPrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.RfidPrinterEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CustomConsignmentComboboxUtil extends CustomConsignmentController implements Initializable
{

    /**
     * Printer checker used by the waybill rules and by setLabelPrinterFromRules to confirm that a
     * configured printer is among the available ones.
     */
    private final CargonizerAgentPrinterUtil cpu = new CargonizerAgentPrinterUtil();
    /**
     * Helper shared by several steps: it sets the return address, resets parcel defaults, returns
     * the return and pickup parts, and maps a services pane id to its ServicesHboxEnum.
     */
    private final CustomConsignmentMapping ccm = new CustomConsignmentMapping();
    /**
     * Supplies the country list that fillCountryCodeCombos loads into every country combo.
     */
    private final CountryUtil cu = new CountryUtil();
    // Placeholder entry at the top of the service partner list; selecting it opens the lookup dialog.
    public static DeliveryPoint customDP = new DeliveryPoint("custom", "custom", "custom", "custom", "custom", "custom", "custom", "servicepartner");
    /**
     * Product list of the current transport agreement. It is the agreement's own list, so the sort
     * in setProductValues reorders that list in place. fillProductCarrierCombo resets it to null.
     */
    private List<Product> productList;
    /**
     * Set while the service partner lookup dialog is pending or showing. The partner listener
     * checks it so that selecting customDP again does not open a second dialog.
     */
    private boolean open;
    /**
     * Last selected delivery point that was not customDP. It is restored when the lookup dialog is
     * cancelled.
     */
    private DeliveryPoint previousDeliverypoint;
    /**
     * Reset at the start of UpdateGUIfromProduct. UpdateGUIfromProductII sets it when it strips
     * dangerous goods from a parcel, and it then shows an information alert.
     */
    private boolean noDgAllowed;
    /**
     * Set by fillParcelCombo when the product's valid items include the PACKAGE identifier.
     * fillParcelCombo2 reads it to pick the default parcel type.
     */
    private boolean typePackage;
    /**
     * Kept as a field because the lambdas in fillSenderCombo can only capture effectively final
     * locals and cannot assign one.
     */
    private Managership selectedManager;

    /**
     * With listener true, registers the value listeners and then fills. With false, it only
     * refills. Each true call adds another copy of every listener, because addListener does not
     * check for duplicates. The sender combo is filled first because fillProductCarrierCombo reads
     * its selected managership.
     */
    public void fillComboxses(boolean listener)
    {
        if (listener)
        {
            setSenderListener();
            setcarrierCustomerNrListener();
            setProductListener();
            setServicePartnerListener(false);
            setCountryCodeCombosListener();
            setParcelTypeListner();

        }
        // The sender listener ignores this first selection because the previous value is still
        // null, so filling does not reload the mapping.
        fillSenderCombo();
        fillProductCarrierCombo(true);
        fillAbroadPaymentCodes();
        fillPrintServiceCombo();
    }

    private void setSenderListener()
    {
        // Reacts only when a previously set sender is replaced by a different one. That change
        // clears the form nodes, stores the new sender id, revalidates and reloads the mapping,
        // clears custom return data, hides the return label email box, resets conActivated and
        // refreshes the user info. Since getValue() equals newValue here, the non-null check also
        // keeps newValue.equals from failing.
        instance.senderCombo.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (instance.senderCombo.getValue() != null && oldValue != null && !newValue.equals(oldValue))
            {

                instance.ccg.clearNodes(true, true);
                Integer newID = newValue.getID();
                // The login keeps the sender id as a string, and fillSenderCombo compares it as a
                // string against each mapping's sender id.
                instance.loginVO.setSenderID(newID.toString());
                instance.validateMappingFileLocation(false);
                instance.loadMapping(true, false, false);
                instance.ccg.clearCustomReturn(false);
                instance.returnLabelEmailCheckBox.setVisible(false);
                instance.conActivated = false;
                instance.setUserInfo();
            }
        });
    }

    private void setParcelTypeListner()
    {
        instance.parcelComboBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {

            // Uses the same guard as the sender listener, so the initial parcel selection is
            // skipped. A custom type copies its preset values into the parcel fields. A standard
            // type has the parcel info revalidated against the mapping.
            if (instance.parcelComboBox.getValue() != null && oldValue != null && !newValue.equals(oldValue))
            {
                if (newValue.isCustomType())
                {
                    setCustomParcelValues(newValue.getCustomTypeValue());
                }
                else
                {
                    instance.ccm.validatParcelInfo(instance.mainMappingVO);
                }
            }
        });
    }

    /**
     * Copies a custom parcel preset into the parcel inputs. The seven numeric values are turned
     * into text with toString, so each must be non-null. Description and package count go in as
     * they are.
     */
    public void setCustomParcelValues(CustomPackageTypeValueVO values)
    {
        instance.weightTxt.setText(values.getWeight().toString());
        instance.lengthTxt.setText(values.getLength().toString());
        instance.widthTxt.setText(values.getWidth().toString());
        instance.heightTxt.setText(values.getHeight().toString());
        instance.volumeTxt.setText(values.getVolume().toString());
        instance.ppTxt.setText(values.getPalletPlaces().toString());
        instance.lmTxt.setText(values.getLoadMeter().toString());
        instance.descriptionTxt.setText(values.getDescription());
        instance.nrPackagesTxt.setText(values.getNumberParcels());
    }

    /**
     * Lists the user's managerships that have a mapping entry with the same sender id, and
     * preselects the one matching the login. Example: mappings for senders "12" and "34", and
     * managerships 12, 34 and 56, give [12, 34] in mapping-map order. If the login sender is "34",
     * that entry is selected. A managership is added once per matching mapping entry.
     */
    private void fillSenderCombo()
    {
        instance.senderCombo.getItems().clear();
        // Must be non-null, because equals is called on it for every match below.
        String loginSenderID = instance.loginVO.getSenderID();
        selectedManager = null;

        {
            ArrayList<Managership> mList = new ArrayList<>();
            // Outer loop over mapping entries, inner loop over the user's managerships. Order
            // follows the mapping map's iteration.
            instance.voMappingMap.values().forEach(mvo
                    -> instance.loginVO.getUser().getManagerships().forEach(m ->
                    {
                        String id = Integer.toString(m.getID());
                        if (id.equals(mvo.getSenderID()))
                        {
                            mList.add(m);
                            if (loginSenderID.equals(mvo.getSenderID()))
                            {
                                selectedManager = m;
                            }
                        }
                    }));

            instance.senderCombo.getItems().addAll(mList);
        }

        if (selectedManager != null)
        {
            instance.senderCombo.getSelectionModel().select(selectedManager);
        }
        else
        {
            // When the login's sender is not among the mapped managerships, the first entry is
            // selected.
            instance.senderCombo.getSelectionModel().select(0);
        }
    }

    /**
     * Reacts to a new transport agreement. A change counts when the reference differs. A null
     * value clears and disables the product combo, and leaves a single null item in it.
     */
    private void setcarrierCustomerNrListener()
    {
        instance.carrierCustomerNrComboBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {

            if (newValue != null && newValue != oldValue)
            {
                // The carrier id of the agreement decides whether freight calculation is on. When
                // on, fcTxt1 is set to a single space. When off, fcTxt1 is hidden and this
                // listener does not show it again.
                if (FreightCarrierUtil.isFreightCarrierValid(TransportAgreementUtil.getTransportAgreementCarrierID(newValue)))
                {
                    instance.freightCalculation = true;
                    instance.fcTxt1.setText(" ");
                }
                else
                {
                    instance.fcTxt1.setVisible(false);
                    instance.freightCalculation = false;
                }
                if (newValue.getProducts() != null)
                {
                    // Each product of the agreement is flagged for order management in place
                    // before the products are listed.
                    newValue.getProducts().stream().forEach((p) ->
                    {
                        p.setOrderManagement(true);
                    });
                    productList = newValue.getProducts();
                    setProductValues();
                }
            }
            else
            {
                instance.productComboBox.getSelectionModel().clearSelection();
                instance.productComboBox.getItems().clear();
                instance.productComboBox.setDisable(true);
                // After clearing, a null entry is put at index 0, so the disabled product combo
                // holds one empty item.
                instance.productComboBox.getItems().add(0, null);
            }
        });
    }

    /**
     * Loads the agreements of the selected managership, sorted by carrier name and then carrier
     * number. The sort is applied to the managership's own list. A managership must be selected,
     * or m is null and the call fails.
     */
    private void fillProductCarrierCombo(boolean returnAdr)
    {
        instance.productComboBox.getItems().clear();
        List<TransportAgreement> transpList = null;
        productList = null;

        {
            Managership m = instance.senderCombo.getSelectionModel().getSelectedItem();
            transpList = m.getTransportAgreementList();
            Collections.sort(transpList, TransportAgreementComperator.getTransportAgreementComparator(TransportAgreementComperator.CARRIERNAME_SORT, TransportAgreementComperator.CARRIER_NUMBER_SORT));
            instance.carrierCustomerNrComboBox.getItems().clear();
            instance.carrierCustomerNrComboBox.getItems().addAll(transpList);
            if (returnAdr)
            {
                // With returnAdr true, the managership's return party is written into the return
                // address fields.
                ccm.setReturnAddress(m.getReturnPart(), true);
            }
        }
    }

    private void setProductListener()
    {
        // Skips null, the product id "xxxx", and unchanged values. A real change builds the
        // service components for the agreement and product, marks the prepayment combo orange when
        // delivery terms are required, refills the parcel types, and then reconfigures the form.
        // Otherwise the prepayment and service partner combos are hidden.
        instance.productComboBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (newValue != null && !newValue.getId().equals("xxxx") && !newValue.equals(oldValue))
            {
                instance.ccsu.setServicesComponents(instance.carrierCustomerNrComboBox.getValue(), newValue);
                if (newValue.isRequiresTermsOfDelivery())
                {
                    instance.prepaymentComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else
                {
                    instance.prepaymentComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                }

                // Runs before UpdateGUIfromProduct, because UpdateGUIfromProductII checks parcels
                // against the parcel combo items set here.
                fillParcelCombo(newValue.getValidItems());
                UpdateGUIfromProduct(newValue);
            }
            else
            {
                instance.prepaymentComboBox.setVisible(false);
                instance.servicePartnerComboBox.setVisible(false);
            }
        });
    }

    private void setProductValues()
    {
        // Sorts by carrier, carrier number and name, and lists the result. A single product is
        // selected at once, which fires the product listener. With several products
        // TransportAgreementUtil.setProducttHack is called and no product is chosen here.
        Collections.sort(productList, ProductComparator.getProductComparator(ProductComparator.CARRIER_SORT, ProductComparator.CARRIER_NUMER_SORT, ProductComparator.NAME_SORT));
        instance.productComboBox.getItems().clear();
        instance.productComboBox.getItems().addAll(productList);

        if (productList.size() == 1)
        {
            instance.productComboBox.setValue(productList.get(0));
        }
        else
        {
            TransportAgreementUtil.setProducttHack();
        }
        instance.productComboBox.setDisable(false);
        instance.carrierCustomerNrComboBox.setDisable(false);

    }

    /**
     * Applies a product's rules to the form in a fixed order: printers, booking, consignee fields,
     * auto transfer, borders, freight payers, tabs, prepayment, parcels, return label, single
     * parcel, default services, return address, and service partner. The final step decides
     * whether UpdateGUIfromProductII runs now or after the partner lookup succeeds.
     */
    private void UpdateGUIfromProduct(Product prod)
    {
        // Narrows column08 to zero and hides the parcel box's ninth child and the insurance
        // column.
        gridPaneController(false);
        // Cleared here so an alert from an earlier product is not repeated.
        noDgAllowed = false;
        instance.ccg.clearCustomReturn(false);
        // The label printer is chosen only when none was given in the file. updateLabelPrinter
        // checks the same condition again.
        if (StringUtils.isBlank(instance.selectedLabelPrinterFromFile))
        {
            updateLabelPrinter(instance.carrierCustomerNrComboBox.getValue(), prod, false);
        }

        updateWayBillPrinterStep1(instance.carrierCustomerNrComboBox.getValue(), prod);

        // Booking is offered only when the product allows it. Otherwise the box is unchecked and
        // locked.
        if (prod.isBookingPossible())
        {
            instance.bookingCheckBox.setDisable(false);
        }
        else
        {
            instance.bookingCheckBox.setSelected(false);
            instance.bookingCheckBox.setDisable(true);
        }

        // Re-enables every consignee text field, undoing the lock set below for the
        // "varebrev_split" product.
        instance.consigneeGrid.getChildren().stream()
                .filter((node) -> (node instanceof TextField))
                .forEach((node) ->
                {
                    ((TextField) node).setDisable(false);

                });

        String prodId = TransportAgreementUtil.getProductID(prod);

        // When moving away from "varebrev_split" while the consignee still carries the split
        // customer number from getSplitCustomer, all consignee text fields are cleared and
        // unlocked. The country box is unlocked and the country code is reset from it. Those last
        // two steps run once per text field, each time with the same values.
        if (!prodId.equals("varebrev_split"))
        {
            if (instance.consigneeCustomerNrTxt.getText().equals("3552692"))
            {
                instance.consigneeGrid.getChildren().stream()
                        .filter((node) -> (node instanceof TextField))
                        .forEach((node) ->
                        {
                            ((TextField) node).clear();
                            ((TextField) node).setDisable(false);
                            instance.consigneeCountryBox.setDisable(false);
                            instance.consigneeCountryCodeTxt.setText(instance.consigneeCountryBox.getValue().getCountryCode());
                        });
            }
        }

        // An autoTransfer value of 1 checks the box. Otherwise, if an auto-EDI entry exists, the
        // box is unchecked unless its default value has the same short description as
        // OnOffServicesEnum.On. With neither, the box keeps its state.
        if (instance.mainMappingVO.getMappingPropertiesVO().getAutoTransfer().equals(1))
        {
            instance.autoTransferCheckBox.setSelected(true);
        }
        else if (instance.mainMappingVO.getMappingPropertiesVO().getAutoEdiVO() != null)
        {
            instance.autoTransferCheckBox.setSelected(false);
            if (instance.mainMappingVO.getMappingPropertiesVO().getAutoEdiVO().getAutoEDIDefValue() != null && instance.mainMappingVO.getMappingPropertiesVO().getAutoEdiVO().getAutoEDIDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
            {
                instance.autoTransferCheckBox.setSelected(true);
            }
        }

        // This only ever checks the box. A mapping value other than 1 leaves the previous state.
        if (instance.mainMappingVO.getMappingPropertiesVO().getEmailNoticeConsignee().equals(1))
        {
            instance.emailNoticeConsignee.setSelected(true);
        }

        // An orange border marks a field the product requires, and white marks it as optional. The
        // same pattern is used below.
        if (prod.isRequiredWeightOrVolume())
        {
            instance.weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            instance.volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        }
        else
        {
            instance.weightTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            instance.volumeTxt.setStyle(MappingUtil.getWhiteBorderStyle());
        }

        if (prod.isConsigneeMobileRequired())
        {
            instance.consigneeMobileTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        }
        else
        {
            instance.consigneeMobileTxt.setStyle(MappingUtil.getWhiteBorderStyle());
        }

        // Dangerous goods can be edited only when the product allows them.
        instance.dgsButton.setDisable(!prod.isDangerousGoodsPossible());

        // Three cases. If the product neither allows nor requires a third-party payer, the box is
        // off and locked, its fields are hidden, and the tab is removed. If it requires one, the
        // box is forced on and locked, the customer number is prefilled from the agreement, the
        // tab is added, and the address comes from the return party. If it only allows one, the
        // box is unchecked and editable, and thirdPartyTabAction(null) runs.
        if (!prod.isThirdPartyFreightPayerPossible() && !prod.isThirdPartyFreightPayerRequired())
        {
            instance.thirdPartyFrightPayChechBox.setDisable(true);
            instance.thirdPartyFrightPayChechBox.setSelected(false);
            instance.thirdPartFPCustomerNumberTxt.setVisible(false);
            instance.thirdPartFPCustomerNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            instance.thirdPartFPAgentNumberTxt.setVisible(false);
            instance.thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            if (instance.consignmentTab.getTabs().contains(instance.thridPartyTab))
            {
                instance.consignmentTab.getTabs().remove(instance.thridPartyTab);
            }
        }
        else
        {
            instance.thirdPartyFrightPayChechBox.setDisable(false);
            if (prod.isThirdPartyFreightPayerRequired())
            {
                instance.thirdPartyFrightPayChechBox.setSelected(true);
                instance.thirdPartyFrightPayChechBox.setDisable(true);
                instance.thirdPartFPCustomerNumberTxt.setVisible(true);
                instance.thirdPartFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                instance.thirdPartFPCustomerNumberTxt.setText(instance.carrierCustomerNrComboBox.getValue().getNumber());
                if (!instance.consignmentTab.getTabs().contains(instance.thridPartyTab))
                {
                    instance.consignmentTab.getTabs().add(instance.thridPartyTab);
                }

                // getCustomer builds the third-party address from the return party returned by
                // ccm.getReturnPart.
                instance.ccu.setThirdPartCustomerPart(getCustomer(), instance.thirdPartAddressPart);

                if (!prod.isAgentNumberPossible() && !prod.isAgentNumberRequired())
                {
                    instance.thirdPartFPAgentNumberTxt.setVisible(false);
                }
                else
                {
                    instance.thirdPartFPAgentNumberTxt.setVisible(true);
                    // When the agent number is both possible and required, the required check runs
                    // second, so the border ends up orange.
                    if (prod.isAgentNumberPossible())
                    {

                        instance.thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                    }
                    if (prod.isAgentNumberRequired())
                    {
                        instance.thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                    }
                }
            }
            else
            {
                instance.thirdPartyFrightPayChechBox.setSelected(false);
                instance.thirdPartyFrightPayChechBox.setDisable(false);
                instance.thirdPartyTabAction(null);
            }
        }

        // Same pattern for a consignee freight payer. When it is only possible, the box is enabled
        // and unchecked, and the number field visibility is left unchanged.
        if (!prod.isConsigneeFreightPayerPossible() && !prod.isConsigneeFreightPayerRequired())
        {
            disableFreightPayer();
        }
        else
        {
            if (prod.isConsigneeFreightPayerPossible())
            {
                instance.consigneeFrightPayerChechBox.setDisable(false);
            }

            if (prod.isConsigneeFreightPayerRequired())
            {
                instance.consigneeFrightPayerChechBox.setSelected(true);
                instance.consigneeFrightPayerChechBox.setDisable(true);
                instance.consigneeFPCustomerNumberTxt.setVisible(true);
                if (prod.isRequiresConsigneeFreightPayerCustomerNumber())
                {
                    instance.consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else
                {
                    instance.consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }

                if (prod.isConsigneeFreightPayerAgentNumberRequired())
                {
                    instance.consigneeFPAgentNumberTxt.setVisible(true);
                    instance.consigneeFPAgentNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else if (prod.isConsigneeFreightPayerAgentNumberPossible())
                {
                    instance.consigneeFPAgentNumberTxt.setVisible(true);
                    instance.consigneeFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }

                // For "varebrev_split" the consignee becomes the fixed split customer. The freight
                // payer number is set to that customer's number and locked, and all consignee text
                // fields and the country box are locked. Other products unlock them and prefill
                // the payer number from the agreement.
                if (prodId.equals("varebrev_split"))
                {
                    instance.ccu.setConsigneeCustomerPart(getSplitCustomer(), instance.consigneePart);
                    instance.consigneeFPCustomerNumberTxt.setText("3552692");
                    instance.consigneeFPCustomerNumberTxt.setDisable(true);
                    instance.consigneeGrid.getChildren().stream()
                            .filter((node) -> (node instanceof TextField))
                            .forEach((node) ->
                            {
                                ((TextField) node).setDisable(true);
                            });
                    instance.consigneeCountryBox.setDisable(true);
                }
                else
                {
                    instance.consigneeFPCustomerNumberTxt.setDisable(false);
                    instance.consigneeCountryBox.setDisable(false);
                    instance.consigneeFPCustomerNumberTxt.setText(instance.carrierCustomerNrComboBox.getValue().getNumber());
                }
            }
            else
            {
                instance.consigneeFrightPayerChechBox.setSelected(false);

            }
        }

        // Pickup address handling. With no pickup support, the pickup tab is removed after its
        // values are copied back into the consignee, the return tab is ensured, and the consignee
        // tab is shown. Example: consignee A is moved to pickup by a product that requires pickup.
        // The consignee becomes the return party. A later product without pickup moves A back to
        // the consignee.
        if (!prod.isPickupAddressPossible() && !prod.isRequiresPickupAddress())
        {
            if (instance.consignmentTab.getTabs().contains(instance.pickupAddressTab))
            {
                // Before the tab goes, the pickup values are written back into consigneePart.
                if (getPickupPart() != null)
                {
                    instance.ccu.setConsigneeCustomerPart(getPickupPart(), instance.consigneePart);
                }
                instance.consignmentTab.getTabs().remove(instance.pickupAddressTab);
            }
            if (!instance.consignmentTab.getTabs().contains(instance.returnPartTab))
            {
                instance.consignmentTab.getTabs().add(instance.returnPartTab);
            }
            instance.consignmentTab.getSelectionModel().select(instance.consigneeTab);
        }
        else
        {
            if (!instance.consignmentTab.getTabs().contains(instance.pickupAddressTab))
            {
                instance.consignmentTab.getTabs().add(instance.pickupAddressTab);
            }
            if (prod.isRequiresPickupAddress())
            {
                if (instance.consignmentTab.getTabs().contains(instance.returnPartTab))
                {
                    instance.consignmentTab.getTabs().remove(instance.returnPartTab);
                }
                // getConsigneePart never returns null, so the typed consignee is moved into the
                // pickup part before the consignee is overwritten with the return party.
                if (getConsigneePart() != null)
                {
                    instance.ccu.setPickupAddressCustomerPart(getConsigneePart(), instance.pickupAdressPart);
                }
                instance.ccu.setConsigneeCustomerPart(getCustomer(), instance.consigneePart);
                instance.consignmentTab.getSelectionModel().select(instance.pickupAddressTab);
            }
            else
            {
                if (!instance.consignmentTab.getTabs().contains(instance.returnPartTab))
                {
                    // A product that allows but does not require pickup reinserts the return tab
                    // at position 1, directly after the first tab.
                    instance.consignmentTab.getTabs().add(1, instance.returnPartTab);
                }
            }

        }

        // The delivery address tab is present exactly when the product allows a delivery address.
        if (prod.isDeliveryAddressPossible())
        {
            if (!instance.consignmentTab.getTabs().contains(instance.deliveryAddressTab))
            {
                instance.consignmentTab.getTabs().add(instance.deliveryAddressTab);
            }
        }
        else if (instance.consignmentTab.getTabs().contains(instance.deliveryAddressTab))
        {
            instance.consignmentTab.getTabs().remove(instance.deliveryAddressTab);
        }

        // Prepayment is visible when terms of delivery are required or possible. The mapping's
        // default prepay code is applied only when the combo is visible and a default exists.
        instance.prepaymentComboBox.setVisible(prod.isRequiresTermsOfDelivery());
        if (prod.isTermsOfDeliveryPossible())
        {
            instance.prepaymentComboBox.setVisible(true);
        }
        if (instance.prepaymentComboBox.isVisible() && instance.mainMappingVO.getAbroadPaymentMappingVO() != null
                && instance.mainMappingVO.getAbroadPaymentMappingVO().getAbroadPrePayCodeDefValue() != null)
        {
            instance.prepaymentComboBox.setValue(instance.mainMappingVO.getAbroadPaymentMappingVO().getAbroadPrePayCodeDefValue());
        }

        // Unlocks the parcel type, every text field in the parcel box, the package count and the
        // add button. The package count may be locked again by the single-parcel check below.
        instance.parcelComboBox.setDisable(false);
        instance.parcelHbox.getChildren().stream()
                .filter((node) -> (node instanceof TextField))
                .forEach((node) ->
                {
                    node.setDisable(false);
                });
        instance.nrPackagesTxt.setDisable(false);
        instance.addButton.setDisable(false);

        instance.senderReferenceTxt.setStyle(prod.isConsignorReferenceRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.consigneeReferenceTxt.setStyle(prod.isConsignorReferenceRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        // A required consignee reference also switches the utility tabs to the reference tab, so
        // the field is in view.
        if (prod.isConsigneeReferenceRequired())
        {
            instance.utilTab.getSelectionModel().select(instance.refTab);

        }

        instance.consigneePhoneTxt.setStyle(prod.isConsigneePhoneRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.consigneeMobileTxt.setStyle(prod.isConsigneeMobileRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.consigneeEmailTxt.setStyle(prod.isConsigneeEmailRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.consigneeContactPersonTxt.setStyle(prod.isConsigneeContactPersonRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.consigneeAddress1Txt.setStyle(prod.isConsigneeAddress1Required()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.consigneeAddress2Txt.setStyle(prod.isConsigneeAddress2Required()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.descriptionTxt.setStyle(prod.isContentDescriptionRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.senderReferenceTxt.setStyle(prod.isConsignorReferenceRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        instance.consigneeReferenceTxt.setStyle(prod.isConsigneeReferenceRequired()
                ? MappingUtil.getOrangeBorderStyle() : MappingUtil.getWhiteBorderStyle());

        // If the current product id matches any return product id in CustomReturnLabelProductEnum,
        // the return label email box is shown and the return package controls are hidden.
        // Otherwise the return package controls are shown and the email box is left as it was.
        boolean show = true;

        for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values())
        {
            if (TransportAgreementUtil.getProductID(instance.productComboBox.getValue()).equals(cro.getReturnproductID()))
            {
                instance.returnLabelEmailCheckBox.setVisible(true);
                show = false;
                break;
            }
        }

        instance.returnPackageCbox.setVisible(show);
        instance.returnPackageButton.setVisible(show);

        boolean singleParcel = false;
        // Parcel defaults are reset from the mapping before the package count lock is decided.
        ccm.setDefaultParcelInfo(instance.mainMappingVO);

        // A product with a maximum of one item locks the package count and shows the single-parcel
        // controls. Any other maximum, including null, clears them.
        if (prod.getMaxItems() != null && prod.getMaxItems().equals(1))
        {
            singleParcel = true;
            instance.nrPackagesTxt.setDisable(true);
        }
        else
        {
            instance.nrPackagesTxt.setDisable(false);
        }

        SingleParcelGuiController(singleParcel);
        // Default mapped services are applied only for a real product and only when the order
        // field is blank.
        if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx") && StringUtils.isBlank(instance.orderTxt.getText()))
        {
            defaultMappingServiceController();
        }

        // When the mapping has a transport-agreement return part, the return address is refreshed
        // from the selected managership.
        if (instance.mainMappingVO.getMappingPropertiesVO().getTaReturnPartVO() != null)
        {
            Managership m = instance.senderCombo.getSelectionModel().getSelectedItem();
            ccm.setReturnAddress(m.getReturnPart(), true);
        }

        // Service partner handling depends on the carrier. For PostNord, Helthjem and PostNord
        // Sverige, the combo is hidden if partners are neither required nor possible. Otherwise a
        // lookup starts when a consignee zip is present. For Bring and Bring2, a lookup starts
        // only if partners are possible and the matching service checkbox is ticked. Every other
        // carrier hides the combo.
        String taCarrierID = TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue());
        if (taCarrierID.equals(ServicesCarrierEnum.PostNord.getIdentifier())
                || taCarrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier())
                || taCarrierID.equals(ServicesCarrierEnum.PostNordSverige.getIdentifier()))
        {
            if (!prod.isRequiresServicePartner() && !prod.isServicePartnerPossible())
            {
                instance.servicePartnerComboBox.getSelectionModel().clearSelection();
                instance.servicePartnerComboBox.setVisible(false);
            }
            else if (StringUtils.isNotBlank(instance.consigneeZipTxt.getText()))
            {
                runServicePartnerTask();
            }

        }
        else if (taCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier()))
        {
            if (prod.isServicePartnerPossible() && instance.bsc != null && instance.bsc.optionalPostOfficeCB.isSelected())
            {
                instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                runServicePartnerTask();
            }
            else
            {
                instance.servicePartnerComboBox.getSelectionModel().clearSelection();
                instance.servicePartnerComboBox.setVisible(false);
            }
        }
        else if (taCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier()))
        {
            if (prod.isServicePartnerPossible() && instance.bsc2 != null && instance.bsc2.bring2ServiceN57CB.isSelected())
            {
                instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                runServicePartnerTask();
            }
            else
            {
                instance.servicePartnerComboBox.getSelectionModel().clearSelection();
                instance.servicePartnerComboBox.setVisible(false);
            }
        }
        else
        {
            instance.servicePartnerComboBox.getSelectionModel().clearSelection();
            instance.servicePartnerComboBox.setVisible(false);
        }

        // A product without a required partner finishes at once. When a partner is required, the
        // lookup's success handler runs UpdateGUIfromProductII. For Bring and Bring2 with the
        // service box unticked, no lookup started, so it runs here. If a partner is required but
        // not possible, or a PostNord lookup was skipped for lack of a zip, it does not run.
        if (!prod.isRequiresServicePartner())
        {
            UpdateGUIfromProductII();
        }
        else if (prod.isServicePartnerPossible())
        {
            if (taCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier()) && instance.bsc2 != null && !instance.bsc2.bring2ServiceN57CB.isSelected())
            {
                UpdateGUIfromProductII();
            }
            if (taCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier()) && instance.bsc != null && !instance.bsc.optionalPostOfficeCB.isSelected())
            {
                UpdateGUIfromProductII();
            }
        }
    }

    /**
     * Adjusts the existing parcels to the new product. A parcel keeps its package type only if
     * that identifier is in the parcel combo, otherwise it becomes PACKAGE. Parcels with dangerous
     * goods lose their list when the product disallows them. Example: a pallet with dangerous
     * goods under a product offering neither pallets nor dangerous goods becomes PACKAGE with no
     * list, and the alert is shown.
     */
    private void UpdateGUIfromProductII()
    {
        if (instance.packageDataList != null && !instance.packageDataList.isEmpty())
        {
            // The first map step runs for every parcel, because both filters come after it and
            // forEachOrdered drives the whole stream.
            instance.packageDataList.stream().map((parcel) ->
            {
                PackageType pk = PackageType.PACKAGE;
                for (CustomPackageTypeVO cpc : instance.parcelComboBox.getItems())
                {
                    if (cpc.getIdentifier().equals(parcel.getPackageType().getIdentifier()))
                    {
                        pk = parcel.getPackageType();
                        break;
                    }
                }
                parcel.setPackageType(pk);
                return parcel;
            }).filter((parcel) -> (parcel.getDgsList() != null && !parcel.getDgsList().isEmpty()))
                    .filter((parcel) -> (!instance.productComboBox.getValue().isDangerousGoodsPossible())).map((parcel) ->
                    {
                        noDgAllowed = true;
                        return parcel;
                    }).forEachOrdered((parcel) ->
            {
                parcel.setDgsList(null);
            });
            // Refreshes the table so the changed types and lists are shown, then recalculates the
            // totals.
            instance.packagesTable.refresh();

            if (noDgAllowed)
            {
                instance.msg = new StringBuilder();
                instance.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(instance.messageLanguage.getString("removeDGSmsg2"));
                Alert alert = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("removeDGSmsg1"), instance.msg.toString(), instance.application.getStage());
                alert.show();
            }
            instance.calculateTotals(false);
        }
    }

    /**
     * Preselects the services saved in the mapping for the carrier whose services pane is showing.
     * The pane content id is mapped to a ServicesHboxEnum. Each case converts the saved services
     * into Service objects, keeps those the product offers, and passes a non-empty result to that
     * carrier's services controller. A missing product, service mapping, pane content or enum
     * leaves the services as they are.
     */
    public void defaultMappingServiceController()
    {
        if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx"))
        {
            List<Service> validServicesList = instance.productComboBox.getValue().getServices();
            ServiceMappingVO smv = instance.mainMappingVO.getServiceMappingVO();
            if (smv != null)
            {
                if (instance.servicesTitlePane.getContent() != null)
                {
                    String id = instance.servicesTitlePane.getContent().getId();
                    ServicesHboxEnum she = ccm.getServicesHboxEnum(id);

                    if (she == null)
                    {
                        // An id with no matching enum means no services pane to fill.
                        return;
                    }

                    switch (she)
                    {
                        case BestServiceTransportHBox:
                            if (smv.getServicesVOBestTransport() != null)
                            {
                                MappingServiceBest msb = new MappingServiceBest();
                                // In each case the mapper is called with null and 0 as its first
                                // two arguments, and the carrier's saved services as the source.
                                List<Service> mappingServiceList = msb.mapBestServices(null, 0, smv.getServicesVOBestTransport());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.btsc.setBestServices(validProdServicesList);
                                }
                            }
                            break;

                        case BringServicesHBox:
                            if (smv.getServicesVOBring() != null)
                            {
                                MappingServiceBring msb = new MappingServiceBring();
                                List<Service> mappingServiceList = msb.mapBringServices(null, 0, smv.getServicesVOBring(), null);
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    // The Bring controller also recalculates freight once the
                                    // services are set. No other case does.
                                    instance.bsc.setBringServices(validProdServicesList, true);
                                    instance.bsc.freightCalc(null);
                                }
                            }
                            break;

                        case Bring2ServicesHBox:
                            if (smv.getServicesVOBring2() != null)
                            {
                                MappingServiceBring2 msb = new MappingServiceBring2();
                                List<Service> mappingServiceList = msb.mapBring2Services(null, 0, smv.getServicesVOBring2(), null);
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.bsc2.setBringServices(validProdServicesList, true);
                                }
                            }
                            break;

                        case DhlExpressServicesHBox:
                            if (smv.getServicesVODHL() != null)
                            {
                                MappingServiceDHL msdhl = new MappingServiceDHL();
                                List<Service> mappingServiceList = msdhl.mapDHLServices(null, 0, smv.getServicesVODHL());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.dhlsc.setDHLexpressServices(validProdServicesList);
                                }
                            }
                            break;

                        case HGTransportServiceBox:
                            if (smv.getServicesVOHGT() != null)
                            {
                                MappingServiceHGT mshgt = new MappingServiceHGT();
                                List<Service> mappingServiceList = mshgt.mapHGTServices(null, 0, smv.getServicesVOHGT());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.schgt.setHGTServices(validProdServicesList);
                                }

                            }
                            break;

                        case KhShippingHBox:
                            if (smv.getServicesVOKHS() != null)
                            {
                                MappingServiceKHS smkhs = new MappingServiceKHS();
                                List<Service> mappingServiceList = smkhs.mapKHSServices(null, 0, smv.getServicesVOKHS());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.khssc.setKHShippingServices(validProdServicesList);
                                }

                            }
                            break;

                        case NorLinesHeatHBox:
                            if (smv.getServicesVONorLines() != null)
                            {
                                MappingServiceNorLines msnl = new MappingServiceNorLines();
                                List<Service> mappingServiceList = msnl.mapNorLinesService(null, 0, smv.getServicesVONorLines());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.nlsc.setNorLinesServices(validProdServicesList);
                                }
                            }
                            break;

                        case PostNordLogisticsServicesHBox:
                            if (smv.getServicesVOPostNordLogistics() != null)
                            {
                                MappingServicePostNordLogistics mspnl = new MappingServicePostNordLogistics();
                                List<Service> mappingServiceList = mspnl.mapPostNordLogisticsService(null, 0, smv.getServicesVOPostNordLogistics(), true);
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.pnlsc.setPostNordLogisticsServices(validProdServicesList);
                                }
                            }
                            break;

                        // The PostNord pane accepts services from both the PostNord and PostNord
                        // Logistics mappings, so both lists are merged before filtering.
                        case PostNordServicesHBox:
                            List<Service> combinedMappingServiceList = new ArrayList<>();
                            if (smv.getServicesVOPostNord() != null)
                            {

                                MappingServicePostNord mspn = new MappingServicePostNord();
                                List<Service> mappingServiceList = mspn.mapPostNordService(null, 0, smv.getServicesVOPostNord());
                                combinedMappingServiceList.addAll(mappingServiceList);

                            }

                            if (smv.getServicesVOPostNordLogistics() != null)
                            {
                                MappingServicePostNordLogistics mspnl = new MappingServicePostNordLogistics();
                                List<Service> mappingServiceList2 = mspnl.mapPostNordLogisticsService(null, 0, smv.getServicesVOPostNordLogistics(), true);
                                combinedMappingServiceList.addAll(mappingServiceList2);
                            }
                            List<Service> validProdServicesListPN = getValidServices(validServicesList, combinedMappingServiceList);
                            if (validProdServicesListPN != null && !validProdServicesListPN.isEmpty())
                            {
                                instance.pnsc.setPostNordServices(validProdServicesListPN);
                            }
                            break;

                        case SchenkeServicesHBox:
                            if (smv.getServicesVOSchenker() != null)
                            {
                                MappingServiceSchenker mss = new MappingServiceSchenker();
                                List<Service> mappingServiceList = mss.mapSchenkerService(null, 0, smv.getServicesVOSchenker());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.sssc.setSchenkerServices(validProdServicesList);
                                }

                            }
                            break;

                        case SchenkerDomesticHBox:
                            if (smv.getServiceVOSchenkerDomestic() != null)
                            {
                                MappingServiceSchenkerDomestic mssd = new MappingServiceSchenkerDomestic();
                                List<Service> mappingServiceList = mssd.mapSchenkerDomestic(null, 0, smv.getServiceVOSchenkerDomestic());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {

                                    instance.scsd.setSDServices(validProdServicesList);
                                }
                            }
                            break;

                        case TNRHeatHBox:
                            if (smv.getServicesVOTNR() != null)
                            {
                                MappingServiceTNR mstnr = new MappingServiceTNR();
                                List<Service> mappingServiceList = mstnr.mapTNRService(null, 0, smv.getServicesVOTNR());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.tnrsc.setTNRServices(validProdServicesList);
                                }
                            }
                            break;

                        case DirectLinkHBox:
                            if (smv.getServicesDirectLink() != null)
                            {
                                MappingServiceDirectLink msdl = new MappingServiceDirectLink();
                                List<Service> mappingServiceList = msdl.mapDirectLink(null, 0, smv.getServicesDirectLink());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.scdl.setServices(validProdServicesList);
                                }
                            }
                            break;

                        case UPSHBOX:
                            if (smv.getServicesVOUPS() != null)
                            {
                                MappingServiceUPS ups = new MappingServiceUPS();
                                List<Service> mappingServiceList = ups.mapUpsServices(null, 0, smv.getServicesVOUPS());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.scups.setUPSServices(validProdServicesList);
                                }

                            }
                            break;

                        case DSVServiceBox:
                            if (smv.getServiceVODSV() != null)
                            {
                                MappingServiceDSV mappingDSV = new MappingServiceDSV();
                                List<Service> mappingServiceList = mappingDSV.mapDSVServices(null, 0, smv.getServiceVODSV());
                                List<Service> validProdServicesList = getValidServices(validServicesList, mappingServiceList);
                                if (validProdServicesList != null && !validProdServicesList.isEmpty())
                                {
                                    instance.dsv.setDSVServices(validProdServicesList);
                                }

                            }
                            break;
                        default:
                            break;
                    }

                }
            }

        }
    }

    /**
     * Returns the mapping's Service objects, which carry the configured values, whose identifier
     * the product also offers. Order follows the product's list. Example: product [A, B, C] and
     * mapping [C, A] give [A, C], both from the mapping. Returns null when either list is null or
     * empty, and callers check for that.
     */
    private List<Service> getValidServices(List<Service> validProdServicesList, List<Service> mappingServicesList)
    {
        List<Service> validList = null;
        if (validProdServicesList != null && !validProdServicesList.isEmpty() && mappingServicesList != null && !mappingServicesList.isEmpty())
        {
            validList = new ArrayList<>();
            for (Service vs : validProdServicesList)
            {
                for (Service ms : mappingServicesList)
                {
                    if (vs.getIdentifier().equals(ms.getIdentifier()))
                    {
                        validList.add(ms);
                    }
                }
            }
        }
        return validList;
    }

    /**
     * Turns the consignee freight payer off. The agent number field is left as it is.
     */
    private void disableFreightPayer()
    {
        instance.consigneeFrightPayerChechBox.setDisable(true);
        instance.consigneeFrightPayerChechBox.setSelected(false);
        instance.consigneeFPCustomerNumberTxt.setVisible(false);
    }

    /**
     * Starts a lookup from the consignee fields when a zip is present. Name and customer number
     * are empty, and the flags are: no search, no focus, show the combo, not a service change.
     */
    private void runServicePartnerTask()
    {
        if (StringUtils.isNotBlank(instance.consigneeZipTxt.getText()))
        {
            runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(),
                    instance.consigneeZipTxt.getText(), instance.consigneeAddress1Txt.getText(),
                    instance.consigneeCityTxt.getText(), TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue()),
                    TransportAgreementUtil.getProductID(instance.productComboBox.getValue()),
                    TransportAgreementUtil.getTransportAgreementID(instance.carrierCustomerNrComboBox.getValue()),
                    "", "", false, false, true, false);
        }
    }

    /**
     * Converts the return party into a Customer. ccm.getReturnPart must return a non-null part.
     * Used for the third-party address and as the replacement consignee when a product requires a
     * pickup address.
     */
    private Customer getCustomer()
    {

        ReturnPart rp = ccm.getReturnPart(false, true);

        Customer c = new Customer(rp.getName(), rp.getCountry(), rp.getPostCode());
        c.setNumber(rp.getNumber());
        c.setAddress1(rp.getAddress1());
        c.setAddress2(rp.getAddress2());
        c.setCity(rp.getReturnCity());
        c.setEmail(rp.getEmail());
        c.setMobile(rp.getMobile());
        c.setPhone(rp.getPhone());
        c.setContactPerson(rp.getContactPerson());

        return c;
    }

    /**
     * Returns null when there is no pickup address, and the caller then skips the copy back.
     */
    private Customer getPickupPart()
    {
        PickupAddress rp = ccm.getPickupAddress(false, true);
        Customer c = null;
        if (rp != null)
        {

            c = new Customer(rp.getName(), rp.getCountry(), rp.getPostCode());
            c.setNumber(rp.getNumber());
            c.setAddress1(rp.getAddress1());
            c.setAddress2(rp.getAddress2());
            c.setCity(rp.getCity());
            c.setEmail(rp.getEmail());
            c.setMobile(rp.getMobile());
            c.setPhone(rp.getPhone());
            c.setContactPerson(rp.getContactPerson());
        }

        return c;
    }

    /**
     * Snapshot of the consignee fields. The country comes from the code text field, not the
     * country box.
     */
    private Customer getConsigneePart()
    {

        Customer c = null;

        c = new Customer(instance.consigneeNameTxt.getText(), instance.consigneeCountryCodeTxt.getText(), instance.consigneeZipTxt.getText());
        c.setNumber(instance.consigneeCustomerNrTxt.getText());
        c.setAddress1(instance.consigneeAddress1Txt.getText());
        c.setAddress2(instance.consigneeAddress2Txt.getText());
        c.setCity(instance.consigneeCityTxt.getText());
        c.setEmail(instance.consigneeEmailTxt.getText());
        c.setMobile(instance.consigneeMobileTxt.getText());
        c.setPhone(instance.consigneePhoneTxt.getText());
        c.setContactPerson(instance.consigneeContactPersonTxt.getText());

        return c;
    }

    // Fixed consignee used for the "varebrev_split" product.
    private Customer getSplitCustomer()
    {

        // Its customer number is the value UpdateGUIfromProduct compares to detect that the
        // consignee is still the split customer.
        Customer c = new Customer("Varebrev splittes Alfaset 105", "NO", "0668");
        c.setNumber("3552692");
        c.setAddress1("Alfaset 3. Industrivei 25");
        c.setCity("Oslo");

        return c;
    }

    /**
     * Marks the country code fields orange and disables saving until the lookup finishes either
     * way. On success, customDP is put first in the returned list, the combo is filled, saving is
     * re-enabled, and a deferred UpdateGUIfromProductII runs unless serviceChange is set. A null
     * result shows an alert with the country and zip, whose retry button repeats the lookup with
     * the same arguments.
     */
    public void runServicePartnerTask(String countryCode, String zipCode, String address, String city, String carrierID, String productID, String transportAgreementID, String name, String customerNo, boolean search, boolean focus, boolean show, boolean serviceChange)
    {
        instance.consigneeCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        instance.consigneeCountryBox.setStyle(MappingUtil.getOrangeBorderStyle());
        instance.saveButton.setDisable(true);
        ServicePartnerTask service = new ServicePartnerTask(countryCode, zipCode, address, city, carrierID, productID, transportAgreementID, name, customerNo);
        service.setOnSucceeded((t) ->
        {
            if (t.getSource().getValue() != null)
            {
                List<DeliveryPoint> dpList = (List<DeliveryPoint>) t.getSource().getValue();
                // Inserting at index 0 shifts the first real partner to index 1, which
                // fillServicePartnerComboBox selects. The returned list itself is changed.
                dpList.add(0, customDP);
                fillServicePartnerComboBox(dpList, search, show);
                instance.saveButton.setDisable(false);
                if (focus)
                {
                    instance.saveButton.requestFocus();
                }

                // This is where UpdateGUIfromProduct's deferred parcel check runs for products
                // that require a partner.
                if (!serviceChange)
                {
                    if (instance.packageDataList != null && !instance.packageDataList.isEmpty())
                    {
                        UpdateGUIfromProductII();
                    }
                }

            }
            else
            {
                instance.msg = new StringBuilder();
                instance.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(instance.messageLanguage.getString("ErrorLoadingSP"));
                instance.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(instance.messageLanguage.getString("ErrorLoadingSP2"))
                        .append(instance.consigneeCountryCodeTxt.getText());
                instance.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(instance.messageLanguage.getString("ErrorLoadingSP3"))
                        .append(instance.consigneeZipTxt.getText());
                instance.msg.append(AlertFormat.lineSeperator);
                instance.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(instance.messageLanguage.getString("MessageSearchZipCode"));

                ButtonType searchagain = new ButtonType(instance.messageLanguage.getString("TitleSearchAgain"));

                Alert alert = instance.application.btu.getAlert(Alert.AlertType.CONFIRMATION,
                        instance.messageLanguage.getString("TitleServicepartnerLookup"),
                        instance.msg.toString(), instance.application.getStage());

                alert.getButtonTypes().setAll(searchagain, ButtonType.CANCEL);
                Optional<ButtonType> result = alert.showAndWait();
                if (result.get() == searchagain)
                {
                    // The retry reuses the original arguments and does not read the fields again.
                    // It disables saving again until that attempt finishes.
                    runServicePartnerTask(countryCode, zipCode, address, city, carrierID, productID, transportAgreementID, name, customerNo, search, focus, show, serviceChange);
                }
                else
                {
                    instance.consigneeZipTxt.requestFocus();
                }
                instance.saveButton.setDisable(false);
            }
        });
        service.start();
    }

    private void setCountryCodeCombosListener()
    {
        // The consignee code follows every non-null country choice and is marked orange.
        instance.consigneeCountryBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (newValue != null)
            {
                instance.consigneeCountryCodeTxt.setText(newValue.getCountryCode());
                instance.consigneeCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            }
        });

        // For the other country boxes, the two branches together copy the code for any non-null
        // value that replaces null or a different value. That covers every change the listener is
        // notified of.
        instance.returnAddressCountryBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (newValue != null)
            {
                if (oldValue != null && !newValue.equals(oldValue))
                {
                    instance.returnAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.returnAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else if (oldValue == null)
                {
                    instance.returnAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.returnAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }
        });

        instance.pickupAddressCountryBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (newValue != null)
            {
                if (oldValue != null && !newValue.equals(oldValue))
                {
                    instance.pickupAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.pickupAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else if (oldValue == null)
                {
                    instance.pickupAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.pickupAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }
        });

        instance.thirdPartCountryBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (newValue != null)
            {
                if (oldValue != null && !newValue.equals(oldValue))
                {
                    instance.thirdPartCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.thirdPartCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else if (oldValue == null)
                {
                    instance.thirdPartCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.thirdPartCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }
        });

        instance.deliveryAddressCountryBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (newValue != null)
            {
                if (oldValue != null && !newValue.equals(oldValue))
                {
                    instance.deliveryAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.deliveryAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else if (oldValue == null)
                {
                    instance.deliveryAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.deliveryAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }
        });

        instance.notifyAddressCountryBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (newValue != null)
            {
                if (oldValue != null && !newValue.equals(oldValue))
                {
                    instance.notifyAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.notifyAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
                else if (oldValue == null)
                {
                    instance.notifyAddressCountryCodeTxt.setText(newValue.getCountryCode());
                    instance.notifyAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }
        });
    }

    /**
     * Fills all six country combos with the same list and defaults all except the return address
     * to NO. The code text is also set directly, so it is correct even before the listeners exist.
     * The return address country is left empty for the return address logic to set.
     */
    public void fillCountryCodeCombos()
    {
        List<CountryEnum> countryList = cu.getCountryList();

        instance.consigneeCountryBox.getItems().clear();
        instance.consigneeCountryBox.getItems().addAll(countryList);
        instance.consigneeCountryBox.setValue(CountryEnum.NO);
        instance.consigneeCountryCodeTxt.setText(instance.consigneeCountryBox.getValue().getCountryCode());

        instance.returnAddressCountryBox.getItems().clear();
        instance.returnAddressCountryBox.getItems().addAll(countryList);

        instance.pickupAddressCountryBox.getItems().clear();
        instance.pickupAddressCountryBox.getItems().addAll(countryList);
        instance.pickupAddressCountryBox.setValue(CountryEnum.NO);
        instance.pickupAddressCountryCodeTxt.setText(instance.pickupAddressCountryBox.getValue().getCountryCode());

        instance.thirdPartCountryBox.getItems().clear();
        instance.thirdPartCountryBox.getItems().addAll(countryList);
        instance.thirdPartCountryBox.setValue(CountryEnum.NO);
        instance.thirdPartCountryCodeTxt.setText(instance.thirdPartCountryBox.getValue().getCountryCode());

        instance.deliveryAddressCountryBox.getItems().clear();
        instance.deliveryAddressCountryBox.getItems().addAll(countryList);
        instance.deliveryAddressCountryBox.setValue(CountryEnum.NO);
        instance.deliveryAddressCountryCodeTxt.setText(instance.deliveryAddressCountryBox.getValue().getCountryCode());

        instance.notifyAddressCountryBox.getItems().clear();
        instance.notifyAddressCountryBox.getItems().addAll(countryList);
        instance.notifyAddressCountryBox.setValue(CountryEnum.NO);
        instance.notifyAddressCountryCodeTxt.setText(instance.notifyAddressCountryBox.getValue().getCountryCode());
    }

    /**
     * Builds the parcel type list. Only items whose identifier matches a PackageType are kept, and
     * PALLET1 moves to the front when the product id contains "pall". If the mapping has custom
     * types, a separator and the custom types follow. Then the mapping's default type is selected,
     * with fillParcelCombo2 as the fallback. A null or empty list leaves the combo untouched.
     */
    private void fillParcelCombo(List<CustomPackageTypeVO> values)
    {
        if (values != null && !values.isEmpty())
        {
            instance.parcelComboBox.getItems().clear();
            typePackage = false;
            List<CustomPackageTypeVO> parcelListValue = new ArrayList<>();
            List<CustomPackageTypeVO> parceListComplete = new ArrayList<>();
            values.forEach((s) ->
            {
                for (PackageType p : PackageType.values())
                {
                    if (s.getIdentifier().equals(p.getIdentifier()))
                    {
                        if (PackageType.PACKAGE.getIdentifier().equals(s.getIdentifier()))
                        {
                            typePackage = true;
                        }
                        // Sets the login language on the shared enum constant, which affects every
                        // later use of that PackageType.
                        p.setLanguage(instance.loginVO.getLanguage().toString());
                        if (s.getIdentifier().equals(PackageType.PALLET1.getIdentifier()))
                        {
                            if (TransportAgreementUtil.getProductID(instance.productComboBox.getValue()).contains("pall"))
                            {
                                parcelListValue.add(0, s);
                            }
                            else
                            {
                                parcelListValue.add(s);
                            }
                        }
                        else
                        {
                            parcelListValue.add(s);
                        }
                    }
                }
            });

            parceListComplete.addAll(parcelListValue);

            // The separator entry uses the "package" identifier but a non-blank short name, so
            // fillParcelCombo2 never picks it. A custom type is added once for each standard entry
            // with its identifier.
            if (instance.mainMappingVO.getCustomPackageTypeList() != null)
            {
                CustomPackageTypeVO cptvo = new CustomPackageTypeVO();
                cptvo.setIdentifier("package");
                cptvo.setEnName("---------");
                cptvo.setNoName("---------");
                cptvo.setCustomType(false);
                cptvo.setShortName("nothing");
                parceListComplete.add(cptvo);
                instance.mainMappingVO.getCustomPackageTypeList().forEach((cptc) ->
                {
                    parcelListValue.stream()
                            .filter((ptva1) -> (cptc.getIdentifier().equals(ptva1.getIdentifier())))
                            .forEachOrdered((item) ->
                            {
                                parceListComplete.add(cptc);
                            });
                });
            }

            instance.parcelComboBox.getItems().addAll(parceListComplete);

            if (instance.mainMappingVO.getParcelMappingVO().getParcelTypeDefValue() != null)
            {
                // The first entry with the default's identifier wins. Standard types come before
                // the separator and the custom types, so they win over those.
                for (CustomPackageTypeVO ptva : parceListComplete)
                {
                    if (instance.mainMappingVO.getParcelMappingVO().getParcelTypeDefValue().getIdentifier().equals(ptva.getIdentifier()))
                    {
                        instance.parcelComboBox.setValue(ptva);
                        break;
                    }
                }
                if (instance.parcelComboBox.getValue() == null)
                {
                    fillParcelCombo2(parceListComplete);
                }
            }
            else
            {
                fillParcelCombo2(parceListComplete);
            }
        }
    }

    /**
     * When PACKAGE is among the types, the non-custom PACKAGE entry with a blank short name is
     * selected. If there are several, the last one is kept. Otherwise the first entry is chosen,
     * so the list must not be empty.
     */
    private void fillParcelCombo2(List<CustomPackageTypeVO> parceListComplete)
    {
        if (typePackage)
        {
            parceListComplete.stream()
                    .filter((ptva) -> (!ptva.isCustomType() && StringUtils.isBlank(ptva.getShortName())))
                    .filter((ptva) -> (ptva.getIdentifier().equals(PackageType.PACKAGE.getIdentifier())))
                    .forEachOrdered((ptva) ->
                    {
                        instance.parcelComboBox.setValue(ptva);
                    });
        }
        else
        {
            instance.parcelComboBox.setValue(parceListComplete.get(0));
        }
    }

    /**
     * Loads the application's printers into the label and waybill combos with nothing selected,
     * and unticks waybill printing. The copies field gets 1 to 4 appended without being cleared
     * first, unlike the printer combos.
     */
    private void fillPrintServiceCombo()
    {
        try
        {
            instance.printServiceComboBox.getItems().clear();
            instance.printServiceComboBox.getItems().addAll(instance.application.printerList);
            instance.printServiceComboBox.setValue(null);

            instance.printWaybillComboBox.getItems().clear();
            instance.printWaybillComboBox.getItems().addAll(instance.application.printerList);
            instance.printWaybillComboBox.setValue(null);
            instance.printWayBillCheckBox.setSelected(false);

            instance.wayBillNoBox.getItems().addAll(getNumberPrinterComboBox());
            instance.wayBillNoBox.setValue(null);
        }
        catch (Exception ex)
        {
            LogManager.getLogger(CustomConsignmentComboboxUtil.class).fatal("Error printServiceComboBox: {} - {}: {}", ex.getMessage(), ex);
        }
    }

    /**
     * Remembers the last real partner and opens the lookup when customDP is chosen and no dialog
     * is open. Entries are compared by number. The search flag is fixed when the listener is
     * registered.
     */
    private void setServicePartnerListener(boolean search)
    {
        instance.servicePartnerComboBox.valueProperty().addListener((observable, oldValue, newValue) ->
        {
            if (oldValue != null && !oldValue.getNumber().equals(customDP.getNumber()))
            {
                previousDeliverypoint = oldValue;
            }

            if (newValue != null && newValue.getNumber().equals(customDP.getNumber()))
            {
                if (!open)
                {
                    loadServicePartnerLookup(search);
                }
            }
        });
    }

    /**
     * Selects index 1, the first entry after customDP, so dpList needs at least two entries.
     */
    public void fillServicePartnerComboBox(List<DeliveryPoint> dpList, boolean search, boolean show)
    {
        instance.servicePartnerComboBox.getItems().clear();
        instance.servicePartnerComboBox.getItems().addAll(dpList);
        instance.servicePartnerComboBox.setValue(dpList.get(1));
        instance.servicePartnerComboBox.setVisible(show);
    }

    /**
     * Delivery terms are listed in enum-name order, with a null first entry for no selection.
     */
    public void fillAbroadPaymentCodes()
    {
        instance.prepaymentComboBox.getItems().clear();
        List<DeliveryTermsEnum> dteList = new ArrayList<>();
        dteList.addAll(Arrays.asList(DeliveryTermsEnum.values()));
        dteList.sort(Comparator.comparing(Enum::name));
        instance.prepaymentComboBox.getItems().addAll(dteList);
        instance.prepaymentComboBox.getItems().add(0, null);
    }

    /**
     * open is set before runLater, so a repeated custom selection before the dialog appears does
     * not queue a second one. The dialog is window-modal over the main stage and blocks in
     * showAndWait. Cancelling restores the previous partner, or index 1 if there was none.
     * Choosing installs the dialog's list and selection. Freight is then recalculated if it is
     * valid.
     */
    public void loadServicePartnerLookup(boolean search)
    {
        open = true;
        Platform.runLater(() ->
        {
            try
            {
                FXMLLoader loader = new FXMLLoader(ServicePartnerLookupController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServicepartnerLookup.fxml"));
                loader.setResources(instance.lanuageResource);
                AnchorPane page = loader.load();
                Stage dialogStage = new Stage();
                dialogStage.setTitle(StageUtil.getStageTitle());
                dialogStage.initModality(Modality.WINDOW_MODAL);
                dialogStage.initOwner(instance.application.getStage());
                dialogStage.setResizable(false);
                Scene scene = new Scene(page);
                dialogStage.setScene(scene);
                DialogUtil dialogUtil = new DialogUtil();
                dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);
                ServicePartnerLookupController splc = loader.getController();
                // The dialog receives the current partner list, the carrier id, product id,
                // agreement number and agreement id. A product and an agreement must be selected.
                splc.setDialog(dialogStage, instance.loginVO, instance.servicePartnerComboBox.getItems(),
                        TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue()),
                        instance.productComboBox.getValue().getId(),
                        instance.carrierCustomerNrComboBox.getValue().getNumber(),
                        TransportAgreementUtil.getTransportAgreementID(instance.carrierCustomerNrComboBox.getValue()));
                dialogStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());
                dialogStage.showAndWait();
                if (splc.cancelAction())
                {
                    open = false;
                    if (previousDeliverypoint != null)
                    {
                        // The old value is now customDP and the new one is a real partner, so the
                        // listener keeps previousDeliverypoint and does not reopen the dialog.
                        instance.servicePartnerComboBox.setValue(previousDeliverypoint);
                        if (instance.valideFreightCalculation(search))
                        {
                            instance.freightCalculation();
                        }
                    }
                    else
                    {
                        instance.servicePartnerComboBox.getSelectionModel().select(1);
                        if (instance.valideFreightCalculation(search))
                        {
                            instance.freightCalculation();
                        }
                    }
                }
                else
                {
                    open = false;
                    updateServicePartnerComboBox(splc.getSelectedDeliverypoint(), splc.getServicePartnerList());
                }

            }
            catch (IOException ex)
            {
                LogManager.getLogger(CustomConsignmentComboboxUtil.class).fatal("Failed to load ServicepartnerLookup stage: {} - {}: {}", ex.getMessage(), ex);
            }
        });
    }

    /**
     * Puts customDP back at the top of the dialog's list, so the lookup entry stays reachable,
     * then selects the chosen partner and recalculates freight if that is valid.
     */
    private void updateServicePartnerComboBox(DeliveryPoint selectedDeliverypoint, List<DeliveryPoint> servicePartnerList)
    {

        instance.servicePartnerComboBox.getItems().clear();
        instance.servicePartnerComboBox.getItems().addAll(servicePartnerList);
        instance.servicePartnerComboBox.getItems().add(0, customDP);

        instance.servicePartnerComboBox.setValue(selectedDeliverypoint);

        if (instance.valideFreightCalculation(false))
        {
            instance.freightCalculation();
        }

    }

    /**
     * Shows the single-parcel controls and fills them from the mapping when show is true.
     * Otherwise hides and clears them.
     */
    private void SingleParcelGuiController(boolean show)
    {
        instance.singleParcelCheckBox.setVisible(show);
        instance.singleParcelTextField.setVisible(show);
        if (show)
        {
            singleParcelGUIValueControll();
        }
        else
        {
            clearSingleParcelValues();
        }
    }

    /**
     * A non-blank multipleDPD value in the mapping ticks the box, puts the value in the field and
     * enables it. Otherwise the box is unticked and the field is emptied and locked.
     */
    public void singleParcelGUIValueControll()
    {
        if (StringUtils.isNotBlank(instance.mainMappingVO.getMappingPropertiesVO().getMultipleDPD()))
        {
            instance.singleParcelCheckBox.setSelected(true);
            instance.singleParcelTextField.setText(instance.mainMappingVO.getMappingPropertiesVO().getMultipleDPD());
            instance.singleParcelTextField.setDisable(false);
        }
        else
        {
            instance.singleParcelCheckBox.setSelected(false);
            instance.singleParcelTextField.setText("");
            instance.singleParcelTextField.setDisable(true);
        }
    }

    public void clearSingleParcelValues()
    {
        instance.singleParcelCheckBox.setSelected(false);
        instance.singleParcelTextField.setText("");
        instance.singleParcelTextField.setDisable(true);
    }

    /**
     * Chooses the waybill printer. UPS agreements switch waybill printing off entirely. Otherwise
     * the mapping's A4 rules are sorted in reverse comparator order, which changes the mapping's
     * list, and walked. A rule marked as the saved default ends the walk. An agreement match, for
     * the same product or any product, applies its printer when its print type is null or 0.
     * Otherwise it is recorded as the CRM print rule.
     */
    public void updateWayBillPrinterStep1(TransportAgreement ta, Product prod)
    {
        // Reset per product. It is set again only when a matching rule has a non-zero print type.
        instance.crmPrint = false;
        Alert a;
        // The default printer is checked against the waybill combo's items, not the application
        // printer list.
        ObservableList<CargonizerAgentPrinter> printerList = instance.printWaybillComboBox.getItems();
        if (TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue()).equals("ups"))
        {
            instance.printWayBillCheckBox.setSelected(false);
            instance.printWayBillCheckBox.setDisable(true);
            instance.printWaybillComboBox.setDisable(true);
            instance.printWaybillComboBox.setValue(null);
            instance.wayBillNoBox.setDisable(true);
            instance.wayBillNoBox.setValue(null);

        }
        else
        {

            instance.printWayBillCheckBox.setDisable(false);

            if (instance.mainMappingVO.getMappingPropertiesVO().getWayBillPropVO() != null && !instance.mainMappingVO.getMappingPropertiesVO().getWayBillPropVO().isEmpty())
            {

                List<A4PrintPropertiesVO> a4PrintList = instance.mainMappingVO.getMappingPropertiesVO().getWayBillPropVO();
                Collections.sort(a4PrintList, new CargonizerAgentA4PrinterComperator().reversed());
                A4PrintPropertiesVO defaultPrint = null;
                boolean ruleprinter = false;
                StringBuilder sb = new StringBuilder();
                for (A4PrintPropertiesVO vo : a4PrintList)
                {
                    if (vo.isWayBillPrintSave())
                    {
                        defaultPrint = vo;
                        break;
                    }
                    else
                    {
                        if (vo.getTa() != null)
                        {
                            if (TransportAgreementUtil.getTransportAgreementID(vo.getTa()).equals(TransportAgreementUtil.getTransportAgreementID(ta)))
                            {
                                if (vo.getProduct() != null)
                                {
                                    {
                                        if (prod != null && TransportAgreementUtil.getProductID(vo.getProduct()).equals(TransportAgreementUtil.getProductID(prod)))
                                        {
                                            if (vo.getPrintType() == null || vo.getPrintType().equals(0))
                                            {
                                                updateWayBillPrinterStep2(vo);
                                                ruleprinter = true;
                                                break;
                                            }
                                            else
                                            {
                                                // A CRM match does not stop the walk, so a later
                                                // matching CRM rule replaces the stored one.
                                                instance.crmPrint = true;
                                                instance.crmA4PrintValue = vo;
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    if (vo.getPrintType() == null || vo.getPrintType().equals(0))
                                    {
                                        updateWayBillPrinterStep2(vo);
                                        ruleprinter = true;
                                        break;
                                    }
                                    else
                                    {
                                        instance.crmPrint = true;
                                        instance.crmA4PrintValue = vo;

                                    }
                                }
                            }
                        }
                        else
                        {
                            if (vo.isWayBillPrintSave())
                            {
                                defaultPrint = vo;
                                break;
                            }
                        }

                        // After any rule that applied no printer, waybill printing is reset to
                        // off. Example: rule one matches another agreement and rule two is the
                        // saved default. The reset runs after rule one, then the default printer
                        // is applied after the loop if it is available.
                        if (!ruleprinter)
                        {
                            instance.printWayBillCheckBox.setSelected(false);
                            instance.printWaybillComboBox.setDisable(true);
                            instance.printWaybillComboBox.setValue(null);
                            instance.wayBillNoBox.setDisable(true);
                            instance.wayBillNoBox.setValue(null);
                        }
                    }
                }
                // The saved default is used only when no matching rule applied a printer. A
                // missing printer adds a warning naming it.
                if (!ruleprinter && defaultPrint != null)
                {
                    if (cpu.validatePrinter(printerList, defaultPrint.getPrinter()))
                    {
                        instance.printWayBillCheckBox.setSelected(true);
                        instance.printWayBillCheckBox.setDisable(false);
                        instance.printWaybillComboBox.setDisable(false);
                        instance.printWaybillComboBox.setValue(defaultPrint.getPrinter());
                        instance.wayBillNoBox.setValue(defaultPrint.getNumber());
                        instance.wayBillNoBox.setDisable(false);
                    }
                    else
                    {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(instance.messageLanguage.getString("TitlePrinterInfo3"))
                                .append(" ").append(defaultPrint.getPrinter().getPrinterName());
                        instance.printWaybillComboBox.getSelectionModel().clearSelection();
                    }
                }

                if (sb.length() > 0)
                {
                    a = instance.application.btu.getAlert(Alert.AlertType.WARNING,
                            instance.messageLanguage.getString("TitlePrinterInfo1"),
                            sb.toString(), instance.application.getStage());
                    a.showAndWait();
                }
            }
            else
            {
                instance.printWayBillCheckBox.setSelected(false);
                instance.printWayBillCheckBox.setDisable(false);
                instance.printWaybillComboBox.setDisable(true);
                instance.printWaybillComboBox.setValue(null);
                instance.wayBillNoBox.setDisable(true);
                instance.wayBillNoBox.setValue(null);
            }
        }
    }

    private void updateWayBillPrinterStep2(A4PrintPropertiesVO vo)
    {
        instance.printWayBillCheckBox.setSelected(true);
        instance.printWayBillCheckBox.setDisable(false);
        instance.printWaybillComboBox.setDisable(false);
        instance.printWaybillComboBox.setValue(vo.getPrinter());
        instance.wayBillNoBox.setValue(vo.getNumber());
        instance.wayBillNoBox.setDisable(false);
    }

    /**
     * Returns the waybill copy counts 1, 2, 3 and 4.
     */
    private List<Integer> getNumberPrinterComboBox()
    {

        List<Integer> numberList = new ArrayList<>();
        final int numbers_to_add_max = 4;
        for (int i = 1; i <= numbers_to_add_max; i++)
        {
            numberList.add(i);
        }

        return numberList;
    }

    /**
     * Returns the search limits 100, 200 and so on up to 1000, ten values in all.
     */
    public List<Integer> getConTableLimitSearch()
    {

        List<Integer> numberList = new ArrayList<>();
        final int numbers_to_add_max = 1000;
        for (int i = 100; i <= numbers_to_add_max; i += 100)
        {
            numberList.add(i);
        }

        return numberList;
    }

    /**
     * Chooses the label printer unless one was given in the file. With neither agreement nor
     * product, the default printer is set and its warnings are ignored. With print service 1,
     * rules are used if any exist, otherwise the product default. With any other value, rules are
     * used if any exist. With value 0, no rules and not a return consignment, printing is turned
     * off.
     */
    public void updateLabelPrinter(TransportAgreement ta, Product prod, boolean returnConsignment)
    {
        Alert a;
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isBlank(instance.selectedLabelPrinterFromFile))
        {
            if (ta == null && prod == null)
            {
                setDefaultLabelPrinter(null);
            }
            else
            {
                if (instance.mainMappingVO.getMappingPropertiesVO().getPrintService().equals(1))
                {
                    if (instance.mainMappingVO.getMappingPropertiesVO().getLabelPrintVO() != null && !instance.mainMappingVO.getMappingPropertiesVO().getLabelPrintVO().isEmpty())
                    {

                        sb = setLabelPrinterFromRules(ta, prod);
                    }
                    else
                    {
                        sb = setDefaultLabelPrinter(prod);
                    }
                }
                else if (instance.mainMappingVO.getMappingPropertiesVO().getLabelPrintVO() != null && !instance.mainMappingVO.getMappingPropertiesVO().getLabelPrintVO().isEmpty())
                {
                    sb = setLabelPrinterFromRules(ta, prod);
                }
                else
                {
                    if (instance.mainMappingVO.getMappingPropertiesVO().getPrintService().equals(0) && !returnConsignment)
                    {
                        instance.printCheckBox.setSelected(false);
                        instance.printServiceComboBox.setDisable(true);
                    }
                }
                // Any collected warning turns printing off, even when a later rule or the fallback
                // did select a printer. Example: rule one names a missing printer and rule two
                // succeeds, which still ends with printing off and the warning shown.
                if (sb.length() > 0)
                {
                    a = instance.application.btu.getAlert(Alert.AlertType.WARNING,
                            instance.messageLanguage.getString("TitlePrinterInfo1"),
                            sb.toString(), instance.application.getStage());
                    instance.printCheckBox.setSelected(false);
                    instance.printServiceComboBox.setDisable(true);
                    a.showAndWait();
                }
            }
        }
    }

    /**
     * Turns printing on, then picks a printer. PIPS products, matched by old or new identifier, go
     * to the RFID search unless a local RFID printer is already selected. Other cases use the
     * mapping's selected printer if it is installed, and warn if it is not. With no selected
     * printer, printing is turned off.
     */
    private StringBuilder setDefaultLabelPrinter(Product prod)
    {

        StringBuilder sb = new StringBuilder();
        CargonizerAgentPrinterUtil cap = new CargonizerAgentPrinterUtil();
        instance.printCheckBox.setSelected(true);
        instance.printServiceComboBox.setDisable(false);

        if (prod != null)
        {
            // PIPS products need a local RFID printer.
            if (TransportAgreementUtil.getProductID(prod).equals(Bring2ProductConverterEnum.PIPS.getOldIdentifier()) || TransportAgreementUtil.getProductID(prod).equals(Bring2ProductConverterEnum.PIPS.getNewIdentifier()))
            {
                if (instance.printServiceComboBox.getValue() != null)
                {
                    if (!RfidPrinterEnum.isLocalRFIDPrinter(instance.printServiceComboBox.getValue().getPrinterName()))
                    {
                        sb = updateRFIDPrinter(cap, sb);
                    }
                }
                else
                {
                    sb = updateRFIDPrinter(cap, sb);
                }
            }
            else
            {
                if (instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter() != null)
                {
                    if (cap.validatePrinter(instance.application.printerList, instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter()))
                    {
                        instance.printServiceComboBox.setValue(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter());
                    }
                    else
                    {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                                .append(" ").append(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName());
                    }
                }
                else
                {
                    disablePrinter();
                }
            }
        }
        else
        {
            if (instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter() != null)
            {
                if (cap.validatePrinter(instance.application.printerList, instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter()))
                {
                    instance.printServiceComboBox.setValue(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter());
                }
                else
                {
                    sb.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                            .append(" ").append(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName());
                }
            }
            else
            {
                disablePrinter();
            }
        }
        return sb;
    }

    private void disablePrinter()
    {
        instance.printCheckBox.setSelected(false);
        instance.printServiceComboBox.setDisable(true);
    }

    /**
     * RFID search. Local RFID printers are collected, with the ZD500 entry, matched by name
     * without case, moved to the front. With several, a LocalRFIDPrinter value of 1 takes the
     * first one, and otherwise the user chooses in a dialog. Cancelling the dialog falls back to
     * the mapping's printer, or turns printing off. With one printer it is checked and used. With
     * none, nothing changes.
     */
    private StringBuilder updateRFIDPrinter(CargonizerAgentPrinterUtil cap, StringBuilder sb)
    {
        // Without a selected printer in the mapping, the installed local RFID printers are
        // searched. If it is already a local RFID printer, it is used directly.
        if (instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter() == null
                || !RfidPrinterEnum.isLocalRFIDPrinter(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName()))
        {
            if (instance.application.printerList != null && !instance.application.printerList.isEmpty())
            {
                List<CargonizerAgentPrinter> rfidList = new ArrayList<>();
                instance.application.printerList
                        .stream()
                        .filter((p) -> (p != null))
                        .filter((p) -> (RfidPrinterEnum.isLocalRFIDPrinter(p.getPrinterName())))
                        .forEachOrdered((p) ->
                        {
                            if (p.getPrinterName().toUpperCase().equals(RfidPrinterEnum.ZD500.printerName.toUpperCase()))
                            {
                                rfidList.add(0, p);
                            }
                            else
                            {
                                rfidList.add(p);
                            }
                        });

                if (!rfidList.isEmpty())
                {
                    if (rfidList.size() > 1)
                    {
                        if (instance.mainMappingVO.getMappingPropertiesVO().getLocalRFIDPrinter().equals(1))
                        {
                            CargonizerAgentPrinter localRfid = rfidList.get(0);
                            instance.printServiceComboBox.setValue(localRfid);
                        }
                        else
                        {
                            CustomPrintDialogController cpc = new CustomPrintDialogController();
                            CargonizerAgentPrinter rfid = cpc.openRFIDDialog(rfidList);
                            if (rfid != null)
                            {
                                if (cap.validatePrinter(instance.application.printerList, rfid))
                                {
                                    instance.printServiceComboBox.setValue(rfid);
                                }
                                else
                                {
                                    sb.append(AlertFormat.lineSeperator)
                                            .append('\u2022')
                                            .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                                            .append(" ").append(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName());
                                }
                            }
                            else
                            {
                                if (instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter() != null)
                                {
                                    if (cap.validatePrinter(instance.application.printerList, instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter()))
                                    {
                                        instance.printServiceComboBox.setValue(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter());
                                    }
                                    else
                                    {
                                        sb.append(AlertFormat.lineSeperator)
                                                .append('\u2022')
                                                .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                                                .append(" ").append(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName());
                                    }
                                }
                                else
                                {
                                    disablePrinter();
                                }
                            }
                        }
                    }
                    else
                    {
                        {
                            if (cap.validatePrinter(instance.application.printerList, rfidList.get(0)))
                            {
                                instance.printServiceComboBox.setValue(rfidList.get(0));
                            }
                            else
                            {
                                sb.append(AlertFormat.lineSeperator)
                                        .append('\u2022')
                                        .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                                        .append(" ").append(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName());
                            }

                        }
                    }

                }
            }
        }
        else
        {
            if (instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter() != null)
            {
                if (cap.validatePrinter(instance.application.printerList, instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter()))
                {
                    instance.printServiceComboBox.setValue(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter());
                }
                else
                {
                    sb.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                            .append(" ").append(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName());
                }
            }
            else
            {
                disablePrinter();
            }
        }
        return sb;
    }

    /**
     * Starts with printing off and walks the label rules in mapping order. A rule with an
     * agreement matches on agreement id. A rule without one, or any rule when the agreement is
     * null, matches on product id, and also on its carrier id when the rule's product carries one.
     * The first match whose printer is available applies and stops the walk. Matches with missing
     * printers add warnings. Without a match, the mapping's selected printer is tried.
     */
    private StringBuilder setLabelPrinterFromRules(TransportAgreement ta, Product prod)
    {
        instance.printCheckBox.setSelected(false);
        instance.printServiceComboBox.setDisable(true);
        instance.printServiceComboBox.setValue(null);
        StringBuilder sb = new StringBuilder();
        outerloop:
        for (LabelPrintPropertiesVO vo : instance.mainMappingVO.getMappingPropertiesVO().getLabelPrintVO())
        {
            // A rule with an agreement that names a different agreement is skipped and is not
            // checked by product. When the current agreement is null, no rule can match.
            if (vo.getTa() != null && ta != null)
            {
                if (TransportAgreementUtil.getTransportAgreementID(vo.getTa()).equals(TransportAgreementUtil.getTransportAgreementID(ta)))
                {
                    if (cpu.validatePrinter(instance.application.printerList, vo.getPrinter()))
                    {
                        updateLabelPrinterStep2(vo);
                        break outerloop;
                    }
                    else
                    {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                                .append(" ").append(vo.getPrinter().getPrinterName());
                    }

                }
            }
            else if (prod != null && ta != null)
            {

                if (TransportAgreementUtil.getProductID(vo.getProduct()).equals(TransportAgreementUtil.getProductID(prod)))
                {
                    if (StringUtils.isNotBlank(TransportAgreementUtil.getProductCarrierID(vo.getProduct())))
                    {
                        // The rule product's carrier id is compared with the current agreement's
                        // id as returned by getTransportAgreementID.
                        if (TransportAgreementUtil.getProductCarrierID(vo.getProduct()).equals(TransportAgreementUtil.getTransportAgreementID(ta)))
                        {
                            if (cpu.validatePrinter(instance.application.printerList, vo.getPrinter()))
                            {
                                updateLabelPrinterStep2(vo);
                                break outerloop;
                            }
                            else
                            {
                                sb.append(AlertFormat.lineSeperator)
                                        .append('\u2022')
                                        .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                                        .append(" ").append(vo.getPrinter().getPrinterName());
                            }

                        }
                    }
                    else
                    {
                        if (cpu.validatePrinter(instance.application.printerList, vo.getPrinter()))
                        {
                            updateLabelPrinterStep2(vo);
                            break outerloop;
                        }
                        else
                        {
                            sb.append(AlertFormat.lineSeperator)
                                    .append('\u2022')
                                    .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                                    .append(" ").append(vo.getPrinter().getPrinterName());
                        }
                    }
                }
            }
        }

        // Printing still off means no rule applied, so the mapping's selected printer is used if
        // available, and otherwise a warning is added.
        if (!instance.printCheckBox.isSelected())
        {
            if (instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter() != null)
            {
                if (cpu.validatePrinter(instance.application.printerList, instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter()))
                {
                    instance.printCheckBox.setSelected(true);
                    instance.printServiceComboBox.setValue(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter());
                    instance.printServiceComboBox.setDisable(false);
                }
                else
                {
                    sb.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(instance.messageLanguage.getString("TitlePrinterInfo2"))
                            .append(" ").append(instance.mainMappingVO.getMappingPropertiesVO().getSelectedPrinter().getPrinterName());
                }
            }
        }

        return sb;

    }

    private void updateLabelPrinterStep2(LabelPrintPropertiesVO vo)
    {
        instance.printCheckBox.setSelected(true);
        instance.printServiceComboBox.setDisable(false);
        instance.printServiceComboBox.setValue(vo.getPrinter());

    }

    /**
     * Fixes columns 01 to 07 at 64 pixels. Column08 is 64 pixels wide when show is true and
     * collapses to 0 when it is false, together with the parcel box's ninth child and the
     * insurance column. The parcel box must have at least nine children.
     */
    public void gridPaneController(boolean show)
    {
        int standardSize = 64;
        int size08 = 0;
        if (show)
        {
            size08 = 64;
        }
        instance.column01.setMinWidth(standardSize);
        instance.column01.setPrefWidth(standardSize);
        instance.column01.setMaxWidth(standardSize);
        instance.column02.setMinWidth(standardSize);
        instance.column02.setPrefWidth(standardSize);
        instance.column02.setMaxWidth(standardSize);

        instance.column03.setMinWidth(standardSize);
        instance.column03.setPrefWidth(standardSize);
        instance.column03.setMaxWidth(standardSize);
        instance.column04.setMinWidth(standardSize);
        instance.column04.setPrefWidth(standardSize);
        instance.column04.setMaxWidth(standardSize);
        instance.column05.setMinWidth(standardSize);
        instance.column05.setPrefWidth(standardSize);
        instance.column05.setMaxWidth(standardSize);
        instance.column06.setMinWidth(standardSize);
        instance.column06.setPrefWidth(standardSize);
        instance.column06.setMaxWidth(standardSize);
        instance.column07.setMinWidth(standardSize);
        instance.column07.setPrefWidth(standardSize);
        instance.column07.setMaxWidth(standardSize);

        instance.column08.setMinWidth(size08);
        instance.column08.setPrefWidth(size08);
        instance.column08.setMaxWidth(size08);
        instance.parcelHbox.getChildren().get(8).setVisible(show);
        instance.insuranceAmountColumn.setVisible(show);

    }

}
