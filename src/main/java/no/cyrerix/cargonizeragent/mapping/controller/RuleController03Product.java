/*
 * Runs a dialog where the user maps free-text values to products, one table row per rule, each row
 * holding a text field, a fixed " =" label and a product combo box. The rule string has the form
 * "text=productId;text=productId;" and moves through the controller in this order: setApp binds
 * the columns and builds the merged product list, setRules parses a stored string into rows,
 * openDialog records the stage and may rebuild the rows from rules, and okAction validates the
 * rows and writes the rules string back. The product list comes from the shared MappingController
 * instance and is rebuilt on each setRules call with a non-blank string.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.tablemod.ProductRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

public class RuleController03Product implements Initializable {

    /**
     * Used only to split a rule string into its semicolon-separated segments.
     */
    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    /**
     * Null until setRules receives a non-blank string or okAction runs, and set back to null by
     * clearRules, so callers of getRules must handle null.
     */
    private StringBuilder rules = null;
    /**
     * Choices offered in every product combo box and searched by getProduct; one entry per product
     * id, built by getUniqueProductList.
     */
    private List<Product> uniqueProductList = new ArrayList<>();

    @FXML
    private TableColumn<ProductRuleTableMod, TextField> prodRuleColumn;
    @FXML
    private TableColumn<ProductRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<ProductRuleTableMod, ComboBox> validRuleColumn;
    @FXML
    private Button addRuleButton;
    @FXML
    private Button removeRuleButton;
    @FXML
    private TableView<ProductRuleTableMod> table;
    private Image placeHolderNoRulesImage;

    public RuleController03Product() {
    }

    /**
     * Initializes the controller clazz. This method is automatically called
     * after the fxml file has been loaded.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {


    }

    /**
     * Binds each column to a ProductRuleTableMod property by name and builds the product list.
     * fillTable and addRuleAction fill their combo boxes from that list, so it must be built
     * before either runs.
     */
    public void setApp() {
        prodRuleColumn.setCellValueFactory(new PropertyValueFactory<>("prodRuleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("prodComboBox"));
        uniqueProductList = getUniqueProductList();
    }

    //**********************  Open Dialog ***********************************************
    /**
     * Sets the dialog stage and loads the existing rules into the table.
     *
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        //Get Reference
        this.dialogStage = dialogStage;
        //Set no data grid image
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));

        // Rows are rebuilt from the rules field, which must already hold a string stored by
        // setRules; the rows are built without validation.
        if (hasValue) {
            fillTable(rules.toString(), false);
        }
    }

    /**
     * Each semicolon-separated segment becomes one row. Segment "EXP=123" gives text "EXP" and
     * product id "123". The segment must contain "=", and only the part between the first and
     * second "=" is used as the id.
     */
    private void fillTable(String rules, boolean validate) {
        table.getItems().clear();
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        setRemoveButtonDisable(false);

        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            String txt = splitTxt.split("=")[0];
            String prod = splitTxt.split("=")[1];

            ComboBox<Product> prodComboBox = new ComboBox<>();
            prodComboBox.getItems().addAll(uniqueProductList);
            prodComboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));

            // With validate set, an unknown id adds a line to the shared message buffer on
            // MappingController.instance.mvu, naming the rule text and the rejected id, and the
            // combo box stays empty. Without validate, the combo is set to the lookup result,
            // which can be null.
            if (validate) {
                Product p = getProduct(prod);
                if (p == null) {
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageProduct3")).
                            append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule")).append(" ").append(txt).
                            append(MappingController.instance.mappingMsgLanguage.getString("MessageKonvertUnvalidProduct")).append(" ").append(prod);
                } else {
                    prodComboBox.setValue(p);
                }
            } else {
                prodComboBox.setValue(getProduct(prod));
            }

            // A TextField is created for each row, so the rule text stays editable and okAction
            // reads the current text.
            ProductRuleTableMod prtmod = new ProductRuleTableMod(new TextField(txt), " =", prodComboBox);
            table.getItems().add(prtmod);

        }

    }

    /**
     * Builds a list of distinct products keyed by product id. Products sharing
     * an id are merged and their carrier numbers combined.
     *
     * @return list
     */
    private List<Product> getUniqueProductList() {
        // The source is the item list of the product combo box held by the mc03 controller on the
        // shared MappingController instance; null entries are skipped.
        List<Product> prodList = MappingController.instance.mc03.productComboBox.getItems();

        LinkedHashMap<String, Product> prodMap = new LinkedHashMap<>();
        for (Product p : prodList) {
            if (p == null) {
                continue;
            }

            // The empty-map branch and the no-match branch build the same kind of copy. Every
            // entry is a new Product flagged with setMappingKonfiguration(true), so the source
            // products are not changed.
            if (prodMap.isEmpty()) {
                Product filterProd = new Product(p.getId(), p.getName(), p.getCarrierName(), p.getCarrierNumber());
                filterProd.setMappingKonfiguration(true);
                prodMap.put(filterProd.getId(), filterProd);
            } else {
                // A repeated id replaces the stored entry with one whose carrier number joins the
                // old and new numbers. Ids "A" with numbers "10" and then "20" give one entry with
                // "10 / 20". The name and carrier name come from the later product, and the
                // LinkedHashMap keeps the id's first position.
                boolean blnExists = prodMap.containsKey(p.getId());
                if (blnExists) {
                    String exNo = prodMap.get(p.getId()).getCarrierNumber();
                    String no1 = p.getCarrierNumber();
                    String comboNo = exNo + " / " + no1;
                    Product filterProd = new Product(p.getId(), p.getName(), p.getCarrierName(), comboNo);
                    filterProd.setMappingKonfiguration(true);
                    prodMap.put(filterProd.getId(), filterProd);
                } else {
                    Product filterProd = new Product(p.getId(), p.getName(), p.getCarrierName(), p.getCarrierNumber());
                    filterProd.setMappingKonfiguration(true);
                    prodMap.put(filterProd.getId(), filterProd);
                }
            }
        }

        uniqueProductList = new ArrayList<>();
        // The field is replaced and also returned, so callers that assign the result set it to the
        // same list.
        uniqueProductList.addAll(prodMap.values());

        return uniqueProductList;
    }

    /**
     * Finds the product whose product id matches the given value.
     */
    private Product getProduct(String value) {
        Product prod = null;
        for (Product p : uniqueProductList) {
            if (p == null) {
                continue;
            }

            // Matches on TransportAgreementUtil.getProductID, the same value okAction writes into
            // the rule string, so stored ids resolve back to their products. Returns the first
            // match, or null if none matches.
            if (TransportAgreementUtil.getProductID(p).equals(value)) {
                prod = p;
                break;
            }
        }

        return prod;
    }

    //***************************  Button Actions ************************************************************************************
    @FXML
    private void addRuleAction(ActionEvent event) {
        // Adds an empty row whose combo box offers the current product list; the text and product
        // are checked only when OK is pressed.
        ComboBox<Product> prodComboBox = new ComboBox<>();
        prodComboBox.getItems().addAll(uniqueProductList);
        prodComboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        ProductRuleTableMod prtmod = new ProductRuleTableMod(new TextField(), " =", prodComboBox);
        table.getItems().add(prtmod);
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }

    }

    @FXML
    private void removeRuleAction(ActionEvent event) {
        //get selected row
        ProductRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();

        //if nothing selected
        if (selectedRow == null) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), msg.toString(), dialogStage);
            a.showAndWait();
        }

        //remove selected item
        table.getItems().remove(selectedRow);

        //Check for any items left .. if not disable remove button
        if (table.getItems().isEmpty()) {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    @FXML
    private void okAction(ActionEvent event) {
        // Red borders from an earlier rejected OK are reset before the rows are checked again.
        clearBorderLines();

        ObservableList<ProductRuleTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // rules is replaced before validation. A rejected OK puts the previous rules back. With an
        // empty table it becomes an empty builder, not null.
        StringBuilder previousRules = rules;
        rules = new StringBuilder();

        // With no rows, rules stays an empty builder and the dialog closes, so the caller sees an
        // empty string rather than the previous rules.
        if (dataList != null && !dataList.isEmpty()) {

            for (ProductRuleTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getProdRuleTxt().getText())) {
                    prd.getProdRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }

                if (prd.getProdComboBox().getValue() == null) {
                    prd.getProdComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }

                // The check runs after each row, so the alert reports only the first row with a
                // blank text or no product, and only that row is marked red.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    rules = previousRules;
                    return;
                }

                // The " =" label is trimmed, so rule text "EXP" with product id "123" adds
                // "EXP=123;", the format fillTable parses.
                rules.append(prd.getProdRuleTxt().getText()).
                        append(prd.getEqual().trim()).
                        append(TransportAgreementUtil.getProductID(prd.getProdComboBox().getValue())).append(";");

            }

            dialogStage.close();

        } else {
            dialogStage.close();
        }

    }

    private void clearBorderLines() {
        List<ProductRuleTableMod> nodeList = table.getItems();
        // Resets both the combo box and the text field of every row to the white border style.
        nodeList.stream().map(n -> {
            n.getProdComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach(n -> {
            n.getProdRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
        });
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    //******************** Methods ***********************************************************************************************
    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    /**
     * A blank string leaves the table empty, disables the remove button and keeps rules unchanged.
     * Otherwise the product list is rebuilt before the rows, so the combo boxes and the id lookups
     * use the current products.
     */
    public void setRules(String prodRules, boolean validate) {
        if (StringUtils.isNotBlank(prodRules)) {
            uniqueProductList = getUniqueProductList();
            fillTable(prodRules, validate);
            rules = new StringBuilder();
            rules.append(prodRules);
        } else {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    /**
     * Returns the live builder, not a copy, or null when no rules are set.
     */
    public StringBuilder getRules() {
        return rules;
    }

    /**
     * Empties the table and sets rules to null, so a later openDialog must not ask for the stored
     * value until setRules has run again.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
    }

}
