/*
 * Backs a dialog that edits a list of freight calculation rules, each pairing a transport
 * agreement (or all agreements), a product (or all products), a value and a calculation type code
 * "1", "2" or "3" picked by radio1, radio2 or radio3. openDialog must be called first: it fills
 * the agreement choices from the main mapping view and, when asked, rebuilds the table rows from
 * the list kept by setCustomChippingCalcList. The user adds rows through the form, removes the
 * checked rows, or double-clicks a row to take it back into the form for editing. okAction turns
 * the rows back into value objects and stores them, where getCustomChippingCalcList reads them
 * after the dialog closes.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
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
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.comparator.ProductComparator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.CustomChippingCalcVO;
import no.cyrerix.cargonizeragent.tablemod.MappingCustomFreightCalcModel;
import no.cyrerix.cargonizeragent.tablemod.MappingCustomFreightCalcModelColumns;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

public class MappingCustomFreightCalcController implements Initializable {
   
    /**
     * Public static handle to the last controller that had openDialog called on it, assigned at
     * the start of each opening, so other classes can reach its public table, columns and list.
     */
    public static MappingCustomFreightCalcController mcfccInstance;

    @FXML
    private ComboBox<TransportAgreement> carrierCustomerNrComboBox;
    @FXML
    private ComboBox<Product> productComboBox;
    @FXML
    private TextField valueTxt;
    @FXML
    private TextField fixedPriceTxt;
    @FXML
    private Button removeRuleButton;
    @FXML
    public TableView<MappingCustomFreightCalcModel> itemsTable;
    @FXML
    public TableColumn<MappingCustomFreightCalcModel, String> column1;
    @FXML
    public TableColumn<MappingCustomFreightCalcModel, String> column2;
    @FXML
    public TableColumn<MappingCustomFreightCalcModel, String> column3;
    @FXML
    public TableColumn<MappingCustomFreightCalcModel, String> column4;
    @FXML
    public TableColumn<MappingCustomFreightCalcModel, Boolean> column5;
    @FXML
    public CheckBox selectAllCheckBox;

    /**
     * Set by openDialog; okAction and cancelAction close it, so calling either before the dialog
     * is opened has nothing to close.
     */
    private Stage dialogStage;
    /**
     * Products of the agreement last chosen in the carrier combo, filled by its listener and
     * sorted by setProductValues.
     */
    private List<Product> productList;
    /**
     * Saved rules: read by setValues when the dialog opens with values, replaced by okAction, and
     * set to null by clearCustomChippingCalcValues.
     */
    private List<CustomChippingCalcVO> resultList;

    private MappingCustomFreightCalcModelColumns mcfccolumns;

    /**
     * Rows edited in the dialog; addRule appends to it, removeRule and setValues shrink or rebuild
     * it, and okAction converts it back into value objects.
     */
    public ObservableList<MappingCustomFreightCalcModel> itemsList = FXCollections.observableArrayList();
    
    /**
     * Scratch results of getSetTaValue and getStProdValue, reset before each lookup so that a row
     * with no saved id gets null objects.
     */
    private TransportAgreement valueTA;
    private Product valueProd;
    /**
     * Result of selectAllItemsAction's pass over the rows; true only when the select-all box was
     * unchecked and at least one row exists.
     */
    private boolean disableButton;
    @FXML
    private RadioButton radio1;
    @FXML
    private RadioButton radio2;
    @FXML
    private RadioButton radio3;
    @FXML
    private ToggleGroup buttonGroup;
    @FXML
    private CheckBox allTaProCB;
    @FXML
    private CheckBox allProdCB;
    
    private Image placeHolderNoRulesImage;



    @Override
    public void initialize(URL url, ResourceBundle rb) {
       // Only creates the column helper; the columns are bound later by openDialog, not here.
       mcfccolumns = new MappingCustomFreightCalcModelColumns();    
    }

    /**
     * Resets the form on every opening, so no input from an earlier session survives; the
     * agreement list is cleared and refilled before setValues, because setValues resolves saved
     * agreement ids against these combo items.
     */
    public void openDialog(Stage dialogStage,boolean hasValue) {
        this.dialogStage = dialogStage;
        // image for the empty table placeholder
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        mcfccInstance = this;
        mcfccolumns.setColumns();
        // Clearing the toggle leaves no calculation type chosen, so validateValues reports it
        // until the user picks one.
        buttonGroup.selectToggle(null);
        valueTxt.clear();
        fixedPriceTxt.clear();
        allTaProCB.setSelected(false);
        allTaProCB.setDisable(false);
        allProdCB.setSelected(false);
        allProdCB.setDisable(false);
        buttonController(true);
        setcarrierCustomerNrListener();
        carrierCustomerNrComboBox.getItems().clear();
        carrierCustomerNrComboBox.setDisable(false);
        productComboBox.setDisable(false);
        productComboBox.getItems().clear();
        getValidTA();
        if (hasValue) {
            setValues();
        } else {
            itemsTable.getItems().clear();
            itemsTable.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(false, placeHolderNoRulesImage));
            itemsTable.getSelectionModel().clearSelection();
        }
    }
    
    /**
     * Fills the combo box with the transport agreements from the main mapping view
     * whose freight carriers are supported.
     */
    private void getValidTA() {
        // Agreements are copied from the main view's combo, dropping its null entries and any
        // whose carrier id FreightCarrierUtil does not accept, so only those carriers can be
        // chosen here.
        List<TransportAgreement> validTAList = new ArrayList<>();
        MappingController.instance.mc02.carrierCustomerNrComboBox.getItems()
                .stream()
                .filter((ta) -> (ta != null))
                .filter((ta) -> (FreightCarrierUtil.isFreightCarrierValid(TransportAgreementUtil.getTransportAgreementCarrierID(ta))))
                .forEach((ta) -> {
                    validTAList.add(ta);
                });
        carrierCustomerNrComboBox.getItems().addAll(validTAList);
    }
   
    /**
     * On each new agreement, every one of its products is marked for order management and the
     * product combo is rebuilt from them.
     */
    private void setcarrierCustomerNrListener() {
        // set listeners
        carrierCustomerNrComboBox
                .valueProperty()
                .addListener((ov, oldValue, newValue) -> {
                    // The check compares references, so choosing the same agreement again does
                    // nothing, and setting the value to null, as clearValues does, leaves the
                    // product choices as they were.
                    if (newValue != null && newValue != oldValue) {
                        newValue.getProducts().stream().forEach((p) -> {
                            p.setOrderManagement(true);
                        });
                        productList = newValue.getProducts();
                        setProductValues();
                    }
                });
    }
    
     private void setProductValues() {
        // Sorted by carrier, then carrier number, then name, so the combo shows a stable order for
        // each agreement.
        Collections.sort(productList, ProductComparator.getProductComparator(ProductComparator.CARRIER_SORT, ProductComparator.CARRIER_NUMER_SORT, ProductComparator.NAME_SORT));
        productComboBox.getItems().clear();
        productComboBox.getItems().addAll(productList);

        // A single product is chosen at once; otherwise a null entry goes at index 0 as a blank
        // first choice, so an agreement with no products leaves only that blank entry.
        if (productList.size() == 1) {
            productComboBox.setValue(productList.get(0));
        } else {
            productComboBox.getItems().add(0, null); // add null
        }
    }
     
     
     
    /**
     * Creates the list for maping in table Model
     */
    private void setValues() {
        // Rebuilds the rows from resultList; with a null or empty resultList the table stays
        // empty.
        itemsList.clear();
        if (resultList != null && !resultList.isEmpty()) {
            resultList.stream().map((ccv) -> {
                // A missing agreement id means the rule covers all agreements and a missing
                // product id means all products, shown with the localized texts for all.
                String taString = MappingController.instance.mappingMsgLanguage.getString("AllTA");
                String prodString = MappingController.instance.mappingMsgLanguage.getString("AllePROD");
                valueTA = null;
                valueProd = null;

                if (ccv.getTaId() != null) {
                    // The lookup also assigns valueTA, which the row constructor below reads, so
                    // it must run before the row is built.
                    taString = getSetTaValue(ccv.getTaId()); 
                }
                if (ccv.getProdId() != null) {
                    prodString = getStProdValue(ccv.getProdId());
                }
                String type = "%";
                // Code "1" is labelled "%" and codes "2" and "3" are both labelled "Kr"; addRule
                // labels them "%", "kr" and "F. kr" instead.
                if (ccv.getCalcType().equals("2") || ccv.getCalcType().equals("3")) {
                    type = "Kr";
                }

                // valueTA and valueProd are the fields that the two lookups above just assigned, or null.
                MappingCustomFreightCalcModel mcfcm = new MappingCustomFreightCalcModel(
                        taString,
                        prodString,
                        ccv.getValue().toString(),
                        type,
                        valueTA,
                        valueProd,
                        ccv.getCalcType(),
                        ccv.isAllTAProd(),
                        ccv.isAllProd(),
                        false);
                return mcfcm;
            }).forEachOrdered((mcfcm) -> {
                itemsList.add(mcfcm);
            });
        }
    }
    /**
     * Finds the transport agreement for a saved id and returns its display text.
     */
    private String getSetTaValue(String id) {
        // Searches only this dialog's agreement combo; an id with no match yields an empty string
        // and leaves valueTA null, so that row later saves with no agreement id.
        valueTA = null;
        String taString = "";
        for (TransportAgreement ta : carrierCustomerNrComboBox.getItems()) {
            if (ta != null && ta.getIdentifier().equals(id)) {
                // Display text joins carrier name, agreement number and description, for example
                // "Carrier - 123 - Description", the same form addRule builds.
                taString = (ta.getCarrier().getName() + " - " + ta.getNumber() + " - " + ta.getDescription());
                valueTA = ta;
                break;
            }
        }
        return taString;
    }
    /**
     * Finds the product for a saved id and returns its name.
     */
    private String getStProdValue(String id) {
        valueProd = null;
        String prodString = "";
        // Products are looked up in the main mapping view's product combo, not in this dialog's,
        // so a saved product is found even when no agreement is chosen here.
        for (Product prod : MappingController.instance.mc03.productComboBox.getItems()) {
            if (prod != null && prod.getId().equals(id)) {
                prodString = prod.getName();
                valueProd = prod;
                break;
            }
        }
        return prodString;
    }
    
    /**
     * Enables or disables the remove button only; true disables it.
     */
    public void buttonController(boolean disable){
        removeRuleButton.setDisable(disable);
    }
    
    @FXML
    private void okAction(ActionEvent event) {
        // Rows map back one for one and in order, with a null agreement or product becoming a null
        // id, which setValues reads back as all.
        List<CustomChippingCalcVO> newList = new ArrayList<>();
        itemsList.stream().map((mt) -> {
            CustomChippingCalcVO ccvo = new CustomChippingCalcVO();

            if (mt.getTa() != null) {
                ccvo.setTaId(mt.getTa().getIdentifier());
            } else {
                ccvo.setTaId(null);
            }
            if (mt.getProduct() != null) {
                ccvo.setProdId(mt.getProduct().getId());
            } else {
                ccvo.setProdId(null);
            }

            // The BigDecimal constructor accepts only plain decimal text such as "12.5"; other
            // text, such as "12,5", makes it throw NumberFormatException before the list is stored
            // and the dialog closed.
            ccvo.setValue(new BigDecimal(mt.getValue()));
            ccvo.setAllTAProd(mt.getAllTaProd());
            ccvo.setAllProd(mt.getAllProd());
            ccvo.setCalcType(mt.getCalcType());
            return ccvo;
        }).forEachOrdered((ccvo) -> {
            newList.add(ccvo);
        });
        setCustomChippingCalcList(newList);
        dialogStage.close();
    }
    
    /**
     * Resets the form after each added rule but leaves the table rows and the product choices of
     * the last agreement in place.
     */
    public void clearValues(){
        carrierCustomerNrComboBox.setValue(null);
        carrierCustomerNrComboBox.setDisable(false);
        productComboBox.setValue(null);
        productComboBox.setDisable(false);
        valueTxt.clear();
        fixedPriceTxt.clear();
        buttonGroup.selectToggle(null);
        allTaProCB.setSelected(false);
        allTaProCB.setDisable(false);
        allProdCB.setSelected(false);
        allProdCB.setDisable(false);
    }

    /**
     * Return List of customChippingCalcVO when its values have been entered.
     *
     * @return a list of customChippingCalcVO with entered VO inside
     */
    public List<CustomChippingCalcVO> getCustomChippingCalcList() {
        return resultList;
    }

    /**
     * Set the list of customChippingCalcVO.
     *
     * @param items a list of customChippingCalcVO
     */
    public void setCustomChippingCalcList(List<CustomChippingCalcVO> items) {
        resultList = items;
    }

    /**
     * Clears all fields in dialog
     */
    public void clearCustomChippingCalcValues() {
        productComboBox.getItems().clear();
        carrierCustomerNrComboBox.getItems().clear();
        resultList = null;
        itemsList.clear();
        buttonGroup.selectToggle(null);
        valueTxt.clear();
        fixedPriceTxt.clear();
        setCustomChippingCalcList(null);
    }
    
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }
    
    @FXML
    private void addRule(ActionEvent event) {
        // An empty builder means every check passed; otherwise each problem is one bulleted line
        // and all are shown together in one information alert.
        StringBuilder sb = validateValues();
        if (sb.length() > 0) {
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                    MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"),
                    sb.toString(),
                    MappingController.instance.application.getStage());
            a.showAndWait();
        } else {
            String taString = "";
            String prodString = "";
            TransportAgreement ta = null;
            Product p = null;
            if (carrierCustomerNrComboBox.getValue() != null) {
                ta = carrierCustomerNrComboBox.getValue();
                taString = (ta.getCarrier().getName() + " - " + ta.getNumber() + " - " + ta.getDescription());
            }

            // A product whose id equals the literal "xxxx" is treated like no product, so the row
            // keeps a null product and an empty product text.
            if (productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
                p = productComboBox.getValue();
                prodString = p.getName();
            }
            if (allProdCB.isSelected()) {
                prodString = MappingController.instance.mappingMsgLanguage.getString("AllePROD");
            }
            // Checked after the product box so it overrides both texts; the agreement and product
            // objects keep whatever the combos held, which allTaProAction has already cleared.
            if (allTaProCB.isSelected()) {
                taString = MappingController.instance.mappingMsgLanguage.getString("AllTA");
                prodString = MappingController.instance.mappingMsgLanguage.getString("AllePROD");
            }

            // Code "3" takes its value from the fixed-price field; codes "1" and "2" take it from
            // the value field.
            String value = valueTxt.getText();
            String calcType = "1";
            String type = "%";
            if (radio2.isSelected()) {
                calcType = "2";
                type = "kr";
            } else if (radio3.isSelected()) {
                calcType = "3";
                type = "F. kr";
                value = fixedPriceTxt.getText();
            }

            MappingCustomFreightCalcModel mcfcm = new MappingCustomFreightCalcModel(taString, prodString, value, type,
                    ta, p, calcType, allTaProCB.isSelected(), allProdCB.isSelected(), false);
            itemsList.add(mcfcm);
            clearValues();
        }
    }
    
    /**
     * Checks follow the selected boxes: with the all-agreements box checked neither combo is
     * required, and with only the all-products box checked the agreement is still required. For
     * example, nothing chosen and no radio selected yields three lines, for agreement, product and
     * calculation type.
     */
    private StringBuilder validateValues(){
        StringBuilder sb = new StringBuilder();
        if (!allTaProCB.isSelected() && carrierCustomerNrComboBox.getValue() == null) {
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TAMissing"));
        }
        if (!allTaProCB.isSelected() && !allProdCB.isSelected() && productComboBox.getValue() == null) {
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ProdMissing"));
        }
        if (!radio1.isSelected() && !radio2.isSelected() && !radio3.isSelected()) { 
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("valuePercentInfo"));
        }
        
        // Only the field for the chosen type is checked and styled: orange when it has non-blank
        // text, red when blank. Non-numeric text passes here and is only parsed by okAction.
        if (radio1.isSelected() || radio2.isSelected()) {
            if (StringUtils.isNotBlank(valueTxt.getText())) {
                valueTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                valueTxt.setStyle(MappingUtil.getRedBorderStyle());
                sb.append(AlertFormat.lineSeperator).append('\u2022').append("%/kr ").append(MappingController.instance.mappingMsgLanguage.getString("MessageValue")).append(" ").append(MappingController.instance.mappingMsgLanguage.getString("MessagemissingValue"));
            }
        }
        if (radio3.isSelected()) {
            if (StringUtils.isNotBlank(fixedPriceTxt.getText())) {
                fixedPriceTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            } else {
                fixedPriceTxt.setStyle(MappingUtil.getRedBorderStyle());
                sb.append(AlertFormat.lineSeperator).append('\u2022').append("Kr ").append(MappingController.instance.mappingMsgLanguage.getString("MessageValue")).append(" ").append(MappingController.instance.mappingMsgLanguage.getString("MessagemissingValue"));
            }
        }
        return sb;
    }

    @FXML
    private void removeRule(ActionEvent event) {
        // Collects the checked rows first, because removing from itemsList while streaming over it
        // is not allowed.
        List<MappingCustomFreightCalcModel> items = new ArrayList<MappingCustomFreightCalcModel>();
        itemsList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
            items.add(p);
        });
        if (!items.isEmpty()) {
            itemsList.removeAll(items);
            itemsTable.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(false, placeHolderNoRulesImage));

            // The loop disables the button at the first row left unchecked; the empty case also
            // unchecks the select-all box.
            if (!itemsList.isEmpty()) {
                // disable the button as soon as an unselected item remains
                for (MappingCustomFreightCalcModel item : itemsList) {
                    if (!item.getSelected()) {
                        removeRuleButton.setDisable(true);
                        return;
                    }
                }
            } else {
                selectAllCheckBox.setSelected(false);
                removeRuleButton.setDisable(true);
            }
        }
    }

    @FXML
    private void selectAllItemsAction(ActionEvent event) {
        // Each row takes the state of the select-all box; when it is checked the rows are selected
        // in the table one by one and then the table selection is cleared, so only the row flags
        // remain. With no rows the flag stays false and the button is enabled.
        disableButton = false;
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
        itemsTable.getSelectionModel().clearSelection();
        buttonController(disableButton);
    }

    @FXML
    private void mouseClicked(MouseEvent event) {
        // A double-click takes the selected row out of the table and loads it into the form, so
        // editing a rule means removing it and adding it again with addRule, which puts it at the
        // end.
        if (event.getClickCount() == 2) {
            MappingCustomFreightCalcModel selectedRow = itemsTable.getSelectionModel().getSelectedItem();
            if (selectedRow != null) {
                itemsTable.getItems().remove(selectedRow);
                if (selectAllCheckBox.isSelected()) {
                    selectAllCheckBox.setSelected(false);
                }
                setValues(selectedRow);
            }
        }
    }

    /**
     * The agreement is set before the product because the agreement listener rebuilds the product
     * choices, which would discard an earlier product value.
     */
    private void setValues(MappingCustomFreightCalcModel selectedRow) {
        buttonGroup.selectToggle(null);
        if (selectedRow.getTa() != null) {
            carrierCustomerNrComboBox.setValue(selectedRow.getTa());
        }

        if (selectedRow.getProduct() != null) {
            productComboBox.setValue(selectedRow.getProduct());
        }

        // Each box is set before its handler runs, so an all-agreements row clears and disables
        // the combos just filled, and the product combo stays disabled when either box is checked.
        allTaProCB.setSelected(selectedRow.getAllTaProd());
        allTaProAction(null);
        allProdCB.setSelected(selectedRow.getAllProd());
        allProdAction(null);
        if (selectedRow.getCalcType().equals("1")) {
            radio1.setSelected(true);
            valueTxt.setText(selectedRow.getValue());
        } else if (selectedRow.getCalcType().equals("2")) {
            radio2.setSelected(true);
            valueTxt.setText(selectedRow.getValue());
        } else {
            radio3.setSelected(true);
            fixedPriceTxt.setText(selectedRow.getValue());
        }
    }

    @FXML
    private void allTaProAction(ActionEvent event) {
        // Checking the box clears and locks both combos and the all-products box, since the rule
        // then covers every agreement and product.
        if (allTaProCB.isSelected()) {
            carrierCustomerNrComboBox.setValue(null);
            carrierCustomerNrComboBox.setDisable(true);
            productComboBox.setValue(null);
            productComboBox.setDisable(true);
            allProdCB.setDisable(true);
            allProdCB.setSelected(false);
        } else {
            carrierCustomerNrComboBox.setDisable(false);
            productComboBox.setDisable(false);
            allProdCB.setDisable(false);
        }
    }

    @FXML
    private void allProdAction(ActionEvent event) {
        // Unchecking leaves the product combo disabled while the all-agreements box is checked.
        if (allProdCB.isSelected()) {
            productComboBox.setValue(null);
            productComboBox.setDisable(true);
        } else {
            if (allTaProCB.isSelected()) {
                productComboBox.setDisable(true);
            } else {
                productComboBox.setDisable(false);
            }
        }
    }

    @FXML
    private void addRuleAction(KeyEvent event) {
       // Lets Enter in the form add a rule like the add button; addRule gets a null event, which
       // it does not use.
       if (event.getCode() == KeyCode.ENTER) {
           addRule(null);
       }
    }
    
}
