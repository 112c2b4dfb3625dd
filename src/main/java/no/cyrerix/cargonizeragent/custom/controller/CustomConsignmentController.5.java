package no.cyrerix.cargonizeragent.custom.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentCountryCodeUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentCustomerUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;

import org.apache.commons.lang3.StringUtils;

/*
 * Consignment controller: package selection and removal, the printing and
 * waybill options, the freight payer panels, and the customer and country
 * code lookups for each address part.
 */
public class CustomConsignmentController extends AnchorPane implements Initializable {

    /**
     * Static reference used by RemovePackageAction to reach packagesTable through instance rather
     * than this.
     */
    public static CustomConsignmentController instance;
    public CargonizerAgent application;
    public StringBuilder msg;
    public CustomConsignmentGUIContentUtil ccg;
    public CustomConsignmentCustomerUtil ccu;
    public CustomConsignmentCountryCodeUtil ccc;
    public ObservableList<ParcelTableModel> packageDataList = FXCollections.observableArrayList();
    public ComboBox<Product> productComboBox;
    public ComboBox<CountryEnum> consigneeCountryBox;
    public ComboBox<CountryEnum> returnAddressCountryBox;
    public ComboBox<CountryEnum> deliveryAddressCountryBox;
    public ComboBox<CountryEnum> pickupAddressCountryBox;
    public ComboBox<CountryEnum> thirdPartCountryBox;
    public ResourceBundle messageLanguage;
    public boolean freightCalculation = true;
    public String consigneePart;
    public String returnAddressPart;
    public String pickupAdressPart;
    public String thirdPartAddressPart;
    public String deliveryAdressPart;
    public String notifyAddressPart;




    @FXML
    public ComboBox<CargonizerAgentPrinter> printServiceComboBox;
    @FXML
    public ComboBox<CargonizerAgentPrinter> printWaybillComboBox;
    @FXML
    public TableView<ParcelTableModel> packagesTable;
    @FXML
    public CheckBox selectAllCheckBox;
    @FXML
    public CheckBox printCheckBox;
    @FXML
    public CheckBox printWayBillCheckBox;
    @FXML
    public CheckBox consigneeFrightPayerChechBox;
    @FXML
    public CheckBox thirdPartyFrightPayChechBox;
    @FXML
    public TextField consigneeCustomerNrTxt;
    @FXML
    public TextField consigneeNameTxt;
    @FXML
    public TextField consigneeAddress1Txt;
    @FXML
    public TextField consigneeCountryCodeTxt;
    @FXML
    public TextField returnAddressCustomerNrTxt;
    @FXML
    public TextField returnAddressNameTxt;
    @FXML
    public TextField returnAddressCountryCodeTxt;
    @FXML
    public TextField thirdPartCustomerNrTxt;
    @FXML
    public TextField thirdPartAddressNameTxt;
    @FXML
    public TextField thirdPartCountryCodeTxt;
    @FXML
    public TextField pickupAddressCustomerNrTxt;
    @FXML
    public TextField pickupAddressNameTxt;
    @FXML
    public TextField pickupAddressCountryCodeTxt;
    @FXML
    public TextField deliveryAddressCustomerNrTxt;
    @FXML
    public TextField deliveryAddressNameTxt;
    @FXML
    public TextField deliveryAddressCountryCodeTxt;
    @FXML
    public TextField notifyAddressCustomerNrTxt;
    @FXML
    public TextField notifyAddressNameTxt;
    @FXML
    public Tab thridPartyTab;
    @FXML
    public TabPane consignmentTab;



    public TextField consigneeFPCustomerNumberTxt;
    public TextField consigneeFPAgentNumberTxt;
    @FXML
    public TextField thirdPartFPCustomerNumberTxt;
    @FXML
    public TextField thirdPartFPAgentNumberTxt;


    @FXML
    public Button removeParcelButton;

    @FXML
    public ComboBox<Integer> wayBillNoBox;
    /**
     * When true, removing packages also lowers the consolidation amount of the remaining packages
     * that share their parcel ID.
     */
    public boolean patchRegCon;



    @FXML
    private void selectAllPackagesAction(ActionEvent event) {
        // map is used only to copy the select-all state onto every package. forEach then mirrors
        // that state in the table selection and the remove button. With an empty list, neither the
        // selection nor the button changes.
        packageDataList.stream().map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if (selectAllCheckBox.isSelected()) {
                packagesTable.getSelectionModel().select(item);
                removeParcelButton.setDisable(false);
            } else {
                // clearSelection runs once per package. Repeating it has no further effect.
                packagesTable.getSelectionModel().clearSelection();
                removeParcelButton.setDisable(true);
            }
        });
    }

    @FXML
    private void RemovePackageAction(ActionEvent event) {
        List<ParcelTableModel> items = new ArrayList<>();
        List<String> parcelIDupdateList = new ArrayList<>();
        // Selected packages are collected first and removed afterwards, so packageDataList is not
        // changed while it is being streamed. Parcel IDs are gathered only when patchRegCon is
        // set.
        packageDataList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
            if(true == patchRegCon){
                parcelIDupdateList.add(p.getParcelID());
            }
            items.add(p);
        });
        if (!items.isEmpty()) {
            packageDataList.removeAll(items);
            if(true == patchRegCon){
                // Runs after removeAll, so only the packages still in the list get their
                // consolidation amount lowered.
                updateConsolidationNo(parcelIDupdateList);
            }
            setTableInfo(instance.packagesTable, instance.lanuageResource.getString("noPackages"), false);
            if (!packageDataList.isEmpty()) {
                // disable removal as soon as any remaining package is unselected
                for(ParcelTableModel item: packageDataList) {
                    if(!item.getSelected()){
                        removeParcelButton.setDisable(true);
                        break;
                    }
                }
            } else {
                // When the list becomes empty, the select-all box is reset, the custom return is
                // cleared and removal is disabled.
                selectAllCheckBox.setSelected(false);
                ccg.clearCustomReturn(true);
                removeParcelButton.setDisable(true);
            }
            // Totals are recomputed after every successful removal, including when the table ends
            // up empty.
            calculateTotals(false);
        } else {
            // No package was selected, so nothing is removed and an error is shown. showAndWait
            // blocks until the alert is dismissed.
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator);
            msg.append('\u2022').append(messageLanguage.getString("TitleCanNotRemovePackage"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotRemove"), msg.toString(), application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Decrements the consolidation amount of every remaining package whose parcel ID matches a
     * removed one. It does this once per match, so two removed packages with the same ID turn a
     * remaining "3" into "1". Packages with a blank ID or a null amount are skipped. The amount
     * must parse as a decimal integer or Integer.valueOf throws.
     */
    private void updateConsolidationNo(List<String> parcelIDupdateList) {
        for(ParcelTableModel pt : packageDataList){
            for(String s : parcelIDupdateList){
                if(StringUtils.isNotBlank(pt.getParcelID()) && pt.getParcelID().equals(s) && pt.getConsolidationAmount() != null){
                    String amount = pt.getConsolidationAmount();
                    int no = Integer.valueOf(amount);
                    int newNo = no -1;
                    amount = String.valueOf(newNo);
                    pt.setConsolidationAmount(amount);
                }
            }

        }
    }

    public void setRemoveButtonDisable(boolean status){
        removeParcelButton.setDisable(status);
    }

    @FXML
    private void printServiceAction(ActionEvent event) {
        if(printCheckBox.isSelected()){
            printServiceComboBox.setDisable(false);
        } else {
            printServiceComboBox.setDisable(true);
        }
    }

    @FXML
    private void printWayBillAction(ActionEvent event) {
        if(printWayBillCheckBox.isSelected()){
            printWaybillComboBox.setDisable(false);
            wayBillNoBox.setDisable(false);
            // Enabling preselects the first waybill count, so wayBillNoBox must hold at least one
            // item or get(0) throws. Disabling sets the value back to null.
            wayBillNoBox.setValue(wayBillNoBox.getItems().get(0));

        } else {
            printWaybillComboBox.setDisable(true);
            wayBillNoBox.setDisable(true);
            wayBillNoBox.setValue(null);
        }
    }

    @FXML
    private void consigneeFrightPayerAction(ActionEvent event) {
        // Consignee and third-party freight payer are mutually exclusive. Selecting this one
        // unchecks the third-party box, hides its fields and removes the third-party tab. The
        // third-party customer number text is left in place.
        if(consigneeFrightPayerChechBox.isSelected()){
            consigneeFPCustomerNumberTxt.setDisable(false);
            thirdPartyFrightPayChechBox.setSelected(false);
            thirdPartFPCustomerNumberTxt.setVisible(false);
            thirdPartFPAgentNumberTxt.setVisible(false);

            if(consignmentTab.getTabs().contains(thridPartyTab)){
                consignmentTab.getTabs().remove(thridPartyTab);
            }

            // A product must be chosen, because productComboBox.getValue() is dereferenced without
            // a null check. The customer number field is shown either way: an orange border marks
            // it required and a white one optional.
            if(productComboBox.getValue().isRequiresConsigneeFreightPayerCustomerNumber()){
                consigneeFPCustomerNumberTxt.setVisible(true);
                consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            }else{
                consigneeFPCustomerNumberTxt.setVisible(true);
                consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            }

            // The agent number border is restyled only when the product requires or allows an
            // agent number. Otherwise its earlier style stays.
            if(productComboBox.getValue().isConsigneeFreightPayerAgentNumberRequired() || productComboBox.getValue().isConsigneeFreightPayerAgentNumberPossible()){
                consigneeFPAgentNumberTxt.setVisible(true);
                if(productComboBox.getValue().isConsigneeFreightPayerAgentNumberRequired()){
                    consigneeFPAgentNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                } else{
                    consigneeFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }

            }else{
                consigneeFPAgentNumberTxt.setVisible(true);
            }
        } else {
            consigneeFPCustomerNumberTxt.setVisible(false);
            consigneeFPAgentNumberTxt.setVisible(false);
        }
    }

    @FXML
    public void thirdPartyTabAction(ActionEvent event) {
        if(thirdPartyFrightPayChechBox.isSelected()){
            consigneeFrightPayerChechBox.setSelected(false);
            consigneeFPCustomerNumberTxt.setVisible(false);
            consigneeFPAgentNumberTxt.setVisible(false);
            // The contains check keeps the tab from being added twice when the box is toggled
            // repeatedly.
            if(!consignmentTab.getTabs().contains(thridPartyTab)){
                consignmentTab.getTabs().add(thridPartyTab);
            }

            // The third-party customer number is always marked required, whatever the product.
            thirdPartFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            thirdPartFPCustomerNumberTxt.setVisible(true);


            if(productComboBox.getValue().isAgentNumberPossible() || productComboBox.getValue().isAgentNumberRequired()){
                thirdPartFPAgentNumberTxt.setVisible(true);
                // Both checks run, so a product that both allows and requires an agent number ends
                // with the orange required border.
                if(productComboBox.getValue().isAgentNumberPossible()){
                    thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getWhiteBorderStyle());
                }if(productComboBox.getValue().isAgentNumberRequired()){
                    thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                }
            }else{
                thirdPartFPAgentNumberTxt.setVisible(false);
            }
        } else {
            // Unchecking clears the third-party customer number but leaves the agent number text.
            // Both fields are hidden and the tab is removed.
            thirdPartFPAgentNumberTxt.setVisible(false);
            thirdPartFPCustomerNumberTxt.setVisible(false);
            thirdPartFPCustomerNumberTxt.clear();
            if(consignmentTab.getTabs().contains(thridPartyTab)){
                consignmentTab.getTabs().remove(thridPartyTab);
            }

        }
    }



    @FXML
    private void consigneeCustomerNrMC(MouseEvent event) {
        setConsigneeCustomerByNr();
    }

    @FXML
    private void consigneeNameMC(MouseEvent event) {
        setConsigneeCustomerByName();

    }

    @FXML
    private void returnAddressCustomerNrMC(MouseEvent event) {
        setReturnAddressCustomerByOrderNr();
    }

    @FXML
    private void returnAddressNameMC(MouseEvent event) {
        setReturnAddressCustomerByName();
    }

    @FXML
    private void pickupAddressCustomerMC(MouseEvent event) {
        setPickupAddressCustomerByOrderNr();
    }

    @FXML
    private void pickupAddressNameMC(MouseEvent event) {
        setPickupAddressCustomerByName();
    }

    @FXML
    private void thirdPartyCustomerMC(MouseEvent event) {
        setThirdPartyCustomerByOrderNr();
    }

    @FXML
    private void thirdPartyNameMC(MouseEvent event) {
        setThirdPartyCustomerByName();
    }

    @FXML
    private void consigneeAdrMC(MouseEvent event) {
        setConsigneeCustomerByAdr();
    }

    @FXML
    private void deliveryAddressCustomerMC(MouseEvent event) {
        setDeliveryCustomerByNr();
    }

    @FXML
    private void deliveryAddressNameMC(MouseEvent event) {
        setDeliveryPartCustomerByName();
    }

    @FXML
    private void deliveryAddressCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setDeliveryCustomerByNr();
        }
    }

    @FXML
    private void deliveryAddressNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setDeliveryPartCustomerByName();
        }
    }


    @FXML
    private void notifyAddressPartyCustomerMC(MouseEvent event) {
        setNotifyAddressCustomerByOrderNr();
    }

    /**
     * Number lookups skip blank input, while name lookups pass the text through even when it is
     * blank. setFocus runs in both cases.
     */
    private void setNotifyAddressCustomerByOrderNr() {
        if(StringUtils.isNotBlank(notifyAddressCustomerNrTxt.getText())){
            String value = notifyAddressCustomerNrTxt.getText();
            ccu.setCustomer(notifyAddressPart, value, false, false, false, false, true, false, false, true);
        }
        setFocus();
    }


    @FXML
    private void notifyAddressPartyyNameMC(MouseEvent event) {
        setNotifyAdsressPartyCustomerByName();
    }

    private void setNotifyAdsressPartyCustomerByName() {
        ccu.setCustomer(notifyAddressPart, notifyAddressNameTxt.getText(), false, false, false, false, false, false, false, true);
        setFocus();
    }

    @FXML
    private void notidyAdressPartyCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setNotifyAddressCustomerByOrderNr();
        }
    }

    @FXML
    private void notifyPartNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setNotidyAdressCustomerByName();
        }
    }

    private void setNotidyAdressCustomerByName() {
        ccu.setCustomer(notifyAddressPart, notifyAddressNameTxt.getText(), false, false, false, false, false, false, false, true);
        setFocus();
    }

    /**
     * Across these lookups, the seventh setCustomer flag is true for customer-number searches and
     * false for name and address searches.
     */
    private void setDeliveryCustomerByNr() {
        if(StringUtils.isNotBlank(deliveryAddressCustomerNrTxt.getText())){
            String value = deliveryAddressCustomerNrTxt.getText();
            ccu.setCustomer(deliveryAdressPart, value, false, false, false, false, true, false, true, false);
        }
        setFocus();
    }

    private void setDeliveryPartCustomerByName() {
        ccu.setCustomer(deliveryAdressPart, deliveryAddressNameTxt.getText(), false, false, false, false, false, true, true, false);
        setFocus();
    }

    @FXML
    private void consigneeCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setConsigneeCustomerByNr();
        }
    }

    private void setConsigneeCustomerByNr() {
        if(StringUtils.isNotBlank(consigneeCustomerNrTxt.getText())){
            String value = consigneeCustomerNrTxt.getText();
            ccu.setCustomer(consigneePart, value, true, false, false, false, true, false, false, false);
        }
        setFocus();
    }

    @FXML
    private void returnAddressCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setReturnAddressCustomerByOrderNr();
        }
    }

    private void setReturnAddressCustomerByOrderNr() {
        if(StringUtils.isNotBlank(returnAddressCustomerNrTxt.getText())){
            String value = returnAddressCustomerNrTxt.getText();
            ccu.setCustomer(returnAddressPart, value, false, true, false, false, true, false, false, false);
        }
        setFocus();
    }

    @FXML
    private void pickupAddressCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setPickupAddressCustomerByOrderNr();
        }
    }

    private void setPickupAddressCustomerByOrderNr() {
        if(StringUtils.isNotBlank(pickupAddressCustomerNrTxt.getText())){
            String value = pickupAddressCustomerNrTxt.getText();
            ccu.setCustomer(pickupAdressPart, value, false, false, true, false, true, false, false, false);
        }
        setFocus();
    }

    @FXML
    private void thirdPartyCustomerNrPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setThirdPartyCustomerByOrderNr();
        }
    }

    private void setThirdPartyCustomerByOrderNr() {
        if(StringUtils.isNotBlank(thirdPartCustomerNrTxt.getText())){
            String value = thirdPartCustomerNrTxt.getText();
            ccu.setCustomer(thirdPartAddressPart, value, false, false, false, true, true, false, false, false);
        }
        setFocus();
    }

    @FXML
    private void consigneeNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setConsigneeCustomerByName();
        }
        // ENTER first looks up the consignee by name, and then both ENTER and TAB try the freight
        // calculation. With ENTER, the calculation therefore runs after the lookup has filled in
        // the customer.
        if (((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB))) {
            if(true == valideFreightCalculation(false)){
                freightCalculation();
            }
        }
    }

    @FXML
    private void consigneeAdrKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setConsigneeCustomerByAdr();
        }
    }

    private void setConsigneeCustomerByName() {
        ccu.setCustomer(consigneePart, consigneeNameTxt.getText(), true, false, false, false, false, false, false, false);
        setFocus();
    }

    private void setConsigneeCustomerByAdr() {
        ccu.setCustomer(consigneePart, consigneeAddress1Txt.getText(), true, false, false, false, false, true, false, false);
        setFocus();
    }

    @FXML
    private void returnAddressNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setReturnAddressCustomerByName();
        }
    }

    private void setReturnAddressCustomerByName() {
        ccu.setCustomer(returnAddressPart, returnAddressNameTxt.getText(), false, true, false, false, false, false, false, false);
        setFocus();
    }

    @FXML
    private void pickupAddressNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setPickupAddressCustomerByName();
        }
    }

    private void setPickupAddressCustomerByName() {
        ccu.setCustomer(pickupAdressPart, pickupAddressNameTxt.getText(), false, false, true, false, false, false, false, false);
        setFocus();
    }

    @FXML
    private void thirdPartNameKeyPressed(KeyEvent event) {
        if(event.getCode() == KeyCode.ENTER){
            setThirdPartyCustomerByName();
        }
    }

    private void setThirdPartyCustomerByName() {
        ccu.setCustomer(thirdPartAddressPart, thirdPartAddressNameTxt.getText(), false, false, false, true, false, false, false, false);
        setFocus();
    }




    @FXML
    private void consigneeCCAction(KeyEvent event) {
        // The country code is resolved only on ENTER or TAB with non-blank text. A blank code
        // leaves the country box as it is.
        if(StringUtils.isNotBlank(consigneeCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)) {
                ccc.setCountryCode(consigneeCountryCodeTxt, consigneeCountryBox, consigneePart);
            }
        }
    }

    @FXML
    private void returnAddressCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(returnAddressCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)) {
                ccc.setCountryCode(returnAddressCountryCodeTxt, returnAddressCountryBox, returnAddressPart);
            }
        }
    }

    @FXML
    private void pickupAdressCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(pickupAddressCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)){
                ccc.setCountryCode(pickupAddressCountryCodeTxt, pickupAddressCountryBox, pickupAdressPart);
            }
        }
    }
    @FXML
    private void thidPartCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(thirdPartCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)){
                ccc.setCountryCode(thirdPartCountryCodeTxt, thirdPartCountryBox, thirdPartAddressPart);
            }
        }
    }

    @FXML
    private void deliveryAdressCCAction(KeyEvent event) {
        if(StringUtils.isNotBlank(deliveryAddressCountryCodeTxt.getText())){
            if((event.getCode() == KeyCode.ENTER) || (event.getCode() == KeyCode.TAB)){
                ccc.setCountryCode(deliveryAddressCountryCodeTxt, deliveryAddressCountryBox, deliveryAdressPart);
            }
        }
    }
}
