/*
 * Runs a dialog for editing return-address rules, where each rule ties a transport agreement and a
 * product to a return party. openDialog must run after FXML initialization; it loads agreements
 * from the main mapping controller's second panel and rebuilds the table rows from resultList when
 * hasValue is true. Users fill the address grid and add rows, and a double-click moves a row back
 * into the form for editing. The OK button turns the rows into TaProdReturnPartVO objects in
 * resultList, which callers read through getTaMappingList. State is shared through the static
 * instanceTaReturn and MappingController.instance.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.BringPostalCode;
import no.cyrerix.cargonizeragent.client.BringPostalCodeAPI;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.ReturnPart;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.comparator.ProductComparator;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.TaProdReturnPartVO;
import no.cyrerix.cargonizeragent.tablemod.MappingTaReturnPartModel;
import no.cyrerix.cargonizeragent.tablemod.MappingTaReturnPartModelColumns;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * FXML Controller class
 *
 */
public class MappingTaProdReturnPartController implements Initializable {

    /**
     * Set to the current controller by openDialog, so it stays null until the dialog has been
     * opened once.
     */
    public static MappingTaProdReturnPartController instanceTaReturn;

    // Box - Return Part
    @FXML
    private AnchorPane returnAddressPane;
    @FXML
    private GridPane returnAddressGrid;
    @FXML
    private TextField returnAddressCustomerNrTxt;
    @FXML
    private TextField returnAddressNameTxt;
    @FXML
    private TextField returnAddress1Txt;
    @FXML
    private TextField returnAddress2Txt;
    @FXML
    private TextField returnAddressCountryCodeTxt;
    @FXML
    private TextField returnAddressZipTxt;
    @FXML
    private TextField returnAddressCityTxt;
    @FXML
    private TextField returnAddressContactPersonTxt;
    @FXML
    private TextField returnAddressMobileTxt;
    @FXML
    private TextField returnAddressPhoneTxt;
    @FXML
    private TextField returnAddressEmailTxt;
    @FXML
    private ComboBox<CountryEnum> returnAddressCountryBox;

    @FXML
    private ComboBox<TransportAgreement> carrierCustomerNrComboBox;
    @FXML
    private ComboBox<Product> productComboBox;

    @FXML
    private Button removeRuleButton;

    @FXML
    public TableView<MappingTaReturnPartModel> itemsTable;
    @FXML
    public TableColumn<MappingTaReturnPartModel, String> column1;
    @FXML
    public TableColumn<MappingTaReturnPartModel, String> column2;
    @FXML
    public TableColumn<MappingTaReturnPartModel, String> column3;
    @FXML
    public TableColumn<MappingTaReturnPartModel, String> column4;
    @FXML
    public TableColumn<MappingTaReturnPartModel, Boolean> column5;
    @FXML
    public CheckBox selectAllCheckBox;

    private Stage dialogStage;
    /**
     * Rows backing the rules table; okAction converts them to value objects, and removeRuleAction
     * and selectAllItemsAction change them.
     */
    public ObservableList<MappingTaReturnPartModel> itemsList = FXCollections.observableArrayList();
    /**
     * Value objects exchanged with the caller: setValues reads it when the dialog opens, and
     * okAction replaces it on confirm.
     */
    private List<TaProdReturnPartVO> resultList;
    /**
     * Kept as a field because the lambda in selectAllItemsAction assigns it, and a lambda may not
     * assign a local variable.
     */
    private boolean disableButton;
    private MappingTaReturnPartModelColumns mtrpmc;
    /**
     * Products of the agreement chosen last, sorted in place by setProductValues.
     */
    private List<Product> productList;
    /**
     * Side-effect output of getSetTaValue; null when the last lookup found no match.
     */
    private TransportAgreement valueTA;
    /**
     * Side-effect output of getStProdValue; null when the last lookup found no match.
     */
    private Product valueProd;
    private Image placeHolderNoRulesImage;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Created here so that openDialog can call setColumns on it, which is why openDialog must
        // come after FXML loading.
        mtrpmc = new MappingTaReturnPartModelColumns();

    }

    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        placeHolderNoRulesImage = new Image(this.getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        // Published before the table and combos are filled, so code reaching this static sees the
        // dialog while it is being set up.
        instanceTaReturn = this;

        mtrpmc.setColumns();
        itemsTable.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(false, placeHolderNoRulesImage));
        itemsTable.getSelectionModel().clearSelection();

        clearReturnPart();
        buttonController(true);
        setcarrierCustomerNrListener();

        carrierCustomerNrComboBox.getItems().clear();
        productComboBox.getItems().clear();

        // Must run before setValues, because getSetTaValue searches this combo to resolve the
        // stored agreement ids.
        carrierCustomerNrComboBox.getItems().addAll(MappingController.instance.mc02.carrierCustomerNrComboBox.getItems());

        // Existing rules are rebuilt only when the caller says they exist; otherwise the table
        // starts empty.
        if (hasValue) {
            setValues();
        } else {
            itemsTable.getItems().clear();
            itemsTable.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(false, placeHolderNoRulesImage));
            itemsTable.getSelectionModel().clearSelection();
        }
    }

    private void setcarrierCustomerNrListener() {
        carrierCustomerNrComboBox.valueProperty().addListener((ObservableValue<? extends TransportAgreement> observable, TransportAgreement oldValue, TransportAgreement newValue) -> {
            // Compares references, so re-selecting the same agreement object does not reload
            // products.
            if (newValue != null && newValue != oldValue) {
                // Every product of the chosen agreement is flagged for order management before it
                // is offered.
                newValue.getProducts().stream().forEach((p) -> {
                    p.setOrderManagement(true);
                });
                productList = newValue.getProducts();
                setProductValues();
            }
        });
    }

    private void setProductValues() {
        // Orders by carrier, then carrier number, then name.
        Collections.sort(productList,
                ProductComparator.getProductComparator(
                        ProductComparator.CARRIER_SORT,
                        ProductComparator.CARRIER_NUMER_SORT,
                        ProductComparator.NAME_SORT));
        productComboBox.getItems().clear();
        productComboBox.getItems().addAll(productList);

        // A single product is selected automatically, so the user has nothing to pick.
        if (productList.size() == 1) {
            productComboBox.setValue(productList.get(0));
        } else {
            // With several products, a null entry at index 0 gives an empty first choice, and none
            // is preselected.
            productComboBox.getItems().add(0, null);
        }
    }

    private void setValues() {
        itemsList.clear();
        StringBuilder msg = new StringBuilder();
        if (resultList != null && !resultList.isEmpty()) {
            for (TaProdReturnPartVO rl : resultList) {
                // Resets the error text for each stored record, so the messages of one record
                // never carry over to the next.
                msg.setLength(0);
                // Return Part
                ReturnPart returnpart = rl.getReturnPart();

                // Display address, for example address1 "Main St 1", country "NO", postcode "0150"
                // and city "Oslo" give "Main St 1 NO - 0150 Oslo".
                String adr = rl.getReturnPart().getAddress1() + " " + rl.getReturnPart().getCountry() + " - " + rl.getReturnPart().getPostCode() + " " + rl.getReturnPart().getCity();

                // An empty string means the stored agreement id is not among the loaded
                // agreements.
                if (getSetTaValue(rl.getTaId()).isEmpty()) {
                    msg.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("NotValidTA"));
                }
                if (getStProdValue(rl.getProdId()).isEmpty()) {
                    msg.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("NotValidPro"));
                }

                // Records that fail either lookup are not added; the user sees one error alert per
                // failing record instead.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                            MappingController.instance.mappingMsgLanguage.getString("NotValidReturnPart"),
                            msg.toString(), MappingController.instance.application.getStage());
                    a.showAndWait();
                } else {
                    // Return Part Model
                    MappingTaReturnPartModel mtrpm
                            = new MappingTaReturnPartModel(getSetTaValue(rl.getTaId()), getStProdValue(rl.getProdId()), rl.getReturnPart().getName(), adr, valueTA, valueProd, returnpart, false);

                    itemsList.add(mtrpm);
                }
            }
        }
    }

    /**
     * Searches the dialog's agreement combo linearly and skips null entries. It returns "" and
     * leaves valueTA null when no identifier matches. On a match, for example carrier "Carrier A",
     * number "123" and description "Parcel", it returns "Carrier A - 123 - Parcel".
     */
    private String getSetTaValue(String id) {
        valueTA = null;
        String taString = "";
        for (TransportAgreement ta :carrierCustomerNrComboBox.getItems()) {
            if (ta != null && ta.getIdentifier().equals(id)){
                taString = ta.getCarrier().getName() + " - " + ta.getNumber() + " - " + ta.getDescription();
                valueTA = ta;
                break;
            }
        }
        return taString;
    }
    
    /**
     * Searches the product combo of the main controller's third panel, not this dialog's product
     * combo. It returns the product name, or "" with valueProd left null when no id matches.
     */
    private String getStProdValue(String id) {
        valueProd = null;
        String prodString = "";
        for (Product prod : MappingController.instance.mc03.productComboBox.getItems()) {
            if (prod != null && prod.getId().equals(id)){
                prodString = prod.getName();
                valueProd = prod;
                break;
            }
        }
        return prodString;
    }

    @FXML
    private void okAction(ActionEvent event) {
        // Builds a new list each time, so resultList ends up holding exactly the current rows; a
        // row taken out by double-click and not added again is dropped.
        resultList = new ArrayList<>();
        for (MappingTaReturnPartModel mt : itemsList) {
            TaProdReturnPartVO tvo = new TaProdReturnPartVO();
            tvo.setReturnPart(mt.getReturnpart());
            // Every row has a non-null agreement and product, because addReturnPart validates both
            // and setValues adds a row only when both lookups succeed.
            tvo.setTaId(mt.getTa().getIdentifier());
            tvo.setProdId(mt.getProduct().getId());
            resultList.add(tvo);
        }
        setTaMappingList(resultList);
        dialogStage.close();
    }

    //Cancel Button Event
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    //Return address Country Code Txt Event
    @FXML
    private void returnAddressCCAction(KeyEvent event) {
        // Maps the typed code to a country only on ENTER or TAB with non-blank text.
        if (StringUtils.isNotBlank(returnAddressCountryCodeTxt.getText()) && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            CountryEnum cc = CustomConsignmentMapping.getCountryCodeEnum(returnAddressCountryCodeTxt.getText());
            returnAddressCountryBox.setValue(cc);
        }
    }

    //Add Ruel Button Event
    @FXML
    private void addReturnPart(ActionEvent event) {
        // An empty builder means every required field is filled; otherwise it holds one bullet
        // line per problem.
        StringBuilder sb = validatePart();
        if (sb.length() > 0) {
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                    MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"),
                    sb.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
        } else {
            // Return Part
            ReturnPart returnpart = getReturnPart();
            TransportAgreement ta = carrierCustomerNrComboBox.getValue();
            Product p = productComboBox.getValue();

            String taString = ta.getCarrier().getName() + " - " + ta.getNumber() + " - " + ta.getDescription();
            String prodString = p.getName();
            String adr = returnpart.getAddress1() + " " + returnpart.getCountry() + " - " + returnpart.getPostCode() + " " + returnpart.getCity();

            MappingTaReturnPartModel mtrpm
                    = new MappingTaReturnPartModel(taString, prodString, returnpart.getName(), adr, ta, p, returnpart, false);

            itemsList.add(mtrpm);
            // Clears only the text fields; the agreement, product and country combos keep their
            // values for the next rule.
            clearReturnPart();
        }
    }

    private StringBuilder validatePart() {
        StringBuilder sb = new StringBuilder();

        if (carrierCustomerNrComboBox.getValue() == null) {
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TAMissing"));
        }
        if (productComboBox.getValue() == null) {
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ProdMissing"));
        }

        if (StringUtils.isNotBlank(returnAddressNameTxt.getText())) {
            returnAddressNameTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        } else {
            returnAddressNameTxt.setStyle(MappingUtil.getRedBorderStyle());
            sb.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
                    .append(" ")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessagemissingValue"));
        }

        if (StringUtils.isNotBlank(returnAddress1Txt.getText())) {
            returnAddress1Txt.setStyle(MappingUtil.getOrangeBorderStyle());
        } else {
            returnAddress1Txt.setStyle(MappingUtil.getRedBorderStyle());
            sb.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"))
                    .append(" ")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessagemissingValue"));
        }

        if (StringUtils.isNotBlank(returnAddressCountryCodeTxt.getText())) {
            returnAddressCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        } else {
            returnAddressCountryCodeTxt.setStyle(MappingUtil.getRedBorderStyle());
            sb.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
                    .append(" ")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessagemissingValue"));
        }

        if (StringUtils.isNotBlank(returnAddressZipTxt.getText())) {
            returnAddressZipTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        } else {
            returnAddressZipTxt.setStyle(MappingUtil.getRedBorderStyle());
            sb.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
                    .append(" ")
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessagemissingValue"));
        }

        return sb;
    }

    //Remove Ruel Button Event
    @FXML
    private void removeRuleAction(ActionEvent event) {
        List<MappingTaReturnPartModel> items = new ArrayList<>();
        // Collects the checked rows first, so the list is not modified while it is streamed.
        itemsList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
            items.add(p);
        });
        if (!items.isEmpty()) {
            itemsList.removeAll(items);
            itemsTable.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(false, placeHolderNoRulesImage));

            // The selected rows have just been removed, so any row that remains is unselected and
            // the loop disables the button at the first row.
            if (!itemsList.isEmpty()) {
                // Disable the button as soon as an unselected item remains
                for (MappingTaReturnPartModel item : itemsList) {
                    if (!item.getSelected()) {
                        removeRuleButton.setDisable(true);
                        return;
                    }
                }
            } else {
                // An empty table also resets the select-all box, so it does not stay checked over
                // no rows.
                selectAllCheckBox.setSelected(false);
                removeRuleButton.setDisable(true);
            }
        }
    }

    @FXML
    private void selectAllItemsAction(ActionEvent event) {

        disableButton = false;
        // Copies the select-all state onto every row's selected flag; unchecking also marks the
        // remove button for disabling.
        itemsList.stream().map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if (selectAllCheckBox.isSelected()) {
                itemsTable.getSelectionModel().select(item);
            } else {
                itemsTable.getSelectionModel().clearSelection();
                disableButton = true;
            }
        });
        // Clears the table highlight that the loop just made, so only the row flags record the
        // selection.
        itemsTable.getSelectionModel().clearSelection();
        buttonController(disableButton);
    }

    //Button Controller
    public void buttonController(boolean disable) {
        removeRuleButton.setDisable(disable);
    }

    @FXML
    private void mouseClicked(MouseEvent event) {
        // A double-click moves the selected row out of the table and into the form for editing; OK
        // drops it unless it is added again.
        if (event.getClickCount() == 2) {
            MappingTaReturnPartModel selectedRow = itemsTable.getSelectionModel().getSelectedItem();

            if (selectedRow != null) {
                itemsTable.getItems().remove(selectedRow);
                // Unchecks select-all, because not every row is still part of the table.
                if (selectAllCheckBox.isSelected()) {
                    selectAllCheckBox.setSelected(false);
                }
                setReturnPart(selectedRow);
            }
        }
    }

    private void setReturnPart(MappingTaReturnPartModel selectedRow) {

        ReturnPart returnpart = selectedRow.getReturnpart();

        returnAddressCustomerNrTxt.setText(returnpart.getNumber());
        returnAddressNameTxt.setText(returnpart.getName());
        returnAddressContactPersonTxt.setText(returnpart.getContactPerson());
        returnAddressMobileTxt.setText(returnpart.getMobile());
        returnAddressPhoneTxt.setText(returnpart.getPhone());
        returnAddressEmailTxt.setText(returnpart.getEmail());
        returnAddress1Txt.setText(returnpart.getReturnAddress1());
        returnAddress2Txt.setText(returnpart.getReturnAddress2());
        returnAddressCityTxt.setText(returnpart.getReturnCity());
        returnAddressZipTxt.setText(returnpart.getReturnPostcode());
        returnAddressCountryCodeTxt.setText(returnpart.getReturnCountry());
        // Falls back to a null country when the stored code matches no CountryEnum entry.
        returnAddressCountryBox.setValue(getCountryCodeEnum(returnpart.getReturnCountry()));

        // Setting the agreement fires the listener, which reloads and sorts the product list
        // before the row's product is selected.
        carrierCustomerNrComboBox.setValue(selectedRow.getTa());
        productComboBox.setValue(selectedRow.getProduct());
    }

    /**
     * Linear search of CountryEnum by exact, case-sensitive code; returns null when nothing
     * matches.
     */
    private CountryEnum getCountryCodeEnum(String value) {
        CountryEnum countryCode = null;
        for (CountryEnum ce : CountryEnum.values()) {
            if (ce.getCountryCode().equals(value)) {
                countryCode = ce;
                break;
            }
        }
        return countryCode;
    }

    /**
     * Returns null unless the name, country code and zip are all non-blank. Address, city, zip and
     * country are written to both the plain fields and the return-prefixed fields, which
     * setReturnPart reads back.
     */
    private ReturnPart getReturnPart() {
        ReturnPart returnPart = null;
        String name = returnAddressNameTxt.getText();
        String countryCode = returnAddressCountryCodeTxt.getText();
        String ZipCode = returnAddressZipTxt.getText();

        if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(countryCode) && StringUtils.isNotBlank(ZipCode)) {
            returnPart = new ReturnPart(name, countryCode, ZipCode);

            returnPart.setNumber(returnAddressCustomerNrTxt.getText());
            returnPart.setAddress1(returnAddress1Txt.getText());
            returnPart.setAddress2(returnAddress2Txt.getText());
            returnPart.setCity(returnAddressCityTxt.getText());
            returnPart.setContactPerson(returnAddressContactPersonTxt.getText());
            returnPart.setMobile(returnAddressMobileTxt.getText());
            returnPart.setPhone(returnAddressPhoneTxt.getText());
            returnPart.setPostCode(ZipCode);
            returnPart.setCountry(countryCode);
            returnPart.setEmail(returnAddressEmailTxt.getText());
            returnPart.setReturnAddress1(returnAddress1Txt.getText());
            returnPart.setReturnAddress2(returnAddress2Txt.getText());
            returnPart.setReturnCity(returnAddressCityTxt.getText());
            returnPart.setReturnPostcode(ZipCode);
            returnPart.setReturnCountry(countryCode);
        }
        return returnPart;
    }

    // Clear all Return Part txt fields
    public void clearReturnPart() {
        // Clears every TextField child of the address grid and leaves other node types untouched.
        returnAddressGrid.getChildren().stream().
                filter((node) -> (node instanceof TextField)).
                forEach(node -> clearTextField(node));
    }

    private void clearTextField(Node node) {
        ((TextField) node).clear();
    }

    public List<TaProdReturnPartVO> getTaMappingList() {
        return resultList;
    }

    public void setTaMappingList(List<TaProdReturnPartVO> items) {
        resultList = items;
    }

    /**
     * Resets both combos, the stored result list and all table rows, so the next openDialog starts
     * from an empty state.
     */
    public void clearTaMappingValues() {
        productComboBox.getItems().clear();
        carrierCustomerNrComboBox.getItems().clear();
        resultList = null;
        itemsList.clear();
        setTaMappingList(null);
        itemsTable.getItems().clear();
        itemsTable.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(false, placeHolderNoRulesImage));
        itemsTable.getSelectionModel().clearSelection();
    }

    // Return Part fill city text field using Bring Postal Code.
    @FXML
    private void returnAddressZipAction(KeyEvent event) {
        // Looks up the city only on ENTER or TAB with a non-blank zip.
        if (StringUtils.isNotBlank(returnAddressZipTxt.getText()) && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {

            BringPostalCode bc = getBringZip();
            // A null result or a result without a city both lead to the error alert.
            if (bc != null && bc.getCity() != null) {
                returnAddressCityTxt.setText(bc.getCity());

            } else {
                BringPostalCodeError();
            }
        }
    }

    // Looks up the postal code for the entered country code and zip
    private BringPostalCode getBringZip() {
        BringPostalCode bc = null;
        BringPostalCodeAPI p = new BringPostalCodeAPI();
        try {
            // Sends the raw country code text and zip to the Bring postal code lookup.
            bc = p.BringPostalCodeFetcher(returnAddressCountryCodeTxt.getText(), returnAddressZipTxt.getText());

        } catch (IOException ex) {
            // An IOException is logged and the method returns null, which the caller reports as a
            // failed lookup.
            LogManager.getLogger(MappingTaProdReturnPartController.class).fatal("Error getBringPostalCode: {}", ex);
        }
        return bc;
    }

    // Return Part Bring Postal Code request failed
    private void BringPostalCodeError() {
        // Marks the city field red, because the lookup could not fill it.
        returnAddressCityTxt.setStyle(MappingUtil.getRedBorderStyle());
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode2"))
                .append(returnAddressZipTxt.getText())
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipNotValid"))
                .append(returnAddressCountryBox.getValue() != null ? returnAddressCountryBox.getValue().getCountryName() : returnAddressCountryCodeTxt.getText());

        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotLoadCity"),
                msg.toString(), MappingController.instance.application.getStage());
        a.showAndWait();
    }

}
