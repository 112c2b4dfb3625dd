/*
 * Drives a JavaFX dialog that edits A4 print rules (default waybill, goods declaration and CMR
 * printers, plus per-carrier and per-product rules) and label print rules, with each table row
 * holding its own combo boxes. setApp binds the columns to row properties. openDialog takes
 * carriers, products and printers from MappingController.instance and, when asked, rebuilds rows
 * from printerSettingsList and labelPrintList. okAction validates every section, rebuilds both
 * lists from the rows and closes the stage, or keeps it open with the errors. setApp must precede
 * display, and openDialog must precede any add action, since new combos copy taList and prodList.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.app.CargonizerMapping2Bring2;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ProductConverterEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.LabelPrintPropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.tablemod.MappingCarrierCMRWaybillA4PrintTableMod;
import no.cyrerix.cargonizeragent.tablemod.MappingCarrierLabelPrintTableMod;
import no.cyrerix.cargonizeragent.tablemod.MappingCarrierWaybillA4PrintTableMod;
import no.cyrerix.cargonizeragent.tablemod.MappingProdCMRWaybillA4PrintTableMod;
import no.cyrerix.cargonizeragent.tablemod.MappingProdWaybillA4PrintTableMod;
import no.cyrerix.cargonizeragent.tablemod.MappingProductLabelPrintTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds state for the open dialog: the injected controls, the carrier and product lists used to
 * fill new combos, and the two public rule lists. setWayBillPropRules and setLabePrintPropRules
 * fill those lists, the row builders read them and okAction replaces them. The print type stored
 * in each A4 rule decides its section: 0 for per-carrier or per-product waybill rows, 1 for the
 * default waybill printer, 2 for goods declaration and 3 for CMR, both the default and the table
 * rows.
 */
public class MappingWaybillPrintController implements Initializable {
  /**
   * Set by openDialog. Alerts use it as their owner, and okAction and cancelAction close it, so
   * those handlers need openDialog to have run first.
   */
  private Stage dialogStage;
  /**
   * Per-carrier waybill rows, saved with print type 0.
   */
  @FXML private TableView<MappingCarrierWaybillA4PrintTableMod> table;
  @FXML private TableColumn<MappingCarrierWaybillA4PrintTableMod, ComboBox> carrierColumn;
  @FXML private TableColumn<MappingCarrierWaybillA4PrintTableMod, String> equalsRuleColumn;
  @FXML private TableColumn<MappingCarrierWaybillA4PrintTableMod, ComboBox> waybillColumn;
  @FXML private TableColumn<MappingCarrierWaybillA4PrintTableMod, ComboBox> numberColumn;
  @FXML private Button removeRuleButton;
  @FXML private CheckBox printWayBillCheckBox;
  @FXML private CheckBox printGoodsDCheckBox;
  @FXML private CheckBox printCmrCheckBox;
  @FXML private CheckBox printWayBillSaveCB;
  @FXML private CheckBox goodsEDIPrintCB;
  @FXML private ComboBox<CargonizerAgentPrinter> printServiceComboBox;
  @FXML private ComboBox<CargonizerAgentPrinter> printWaybillComboBox;
  @FXML private ComboBox<CargonizerAgentPrinter> printGoodsDecComboBox;
  @FXML private ComboBox<CargonizerAgentPrinter> printCmrComboBox;
  /**
   * Sequence-number boxes for the three default sections; fillPrintCombo fills each with 1 to 4
   * from getNumberList.
   */
  @FXML private ComboBox<Integer> wayBillNoBox;
  @FXML private ComboBox<Integer> goodsNoBox;
  @FXML private ComboBox<Integer> cmrNoBox;
  @FXML private CheckBox printLabelCB;
  /**
   * Per-product waybill rows, saved with print type 0 together with the agreement found for the
   * product.
   */
  @FXML private TableView<MappingProdWaybillA4PrintTableMod> prodTable;
  @FXML private TableColumn<MappingProdWaybillA4PrintTableMod, ComboBox> prodColumn;
  @FXML private TableColumn<MappingProdWaybillA4PrintTableMod, String> prodEqualsRuleColumn;
  @FXML private TableColumn<MappingProdWaybillA4PrintTableMod, ComboBox> prodWaybillColumn;
  @FXML private TableColumn<MappingProdWaybillA4PrintTableMod, ComboBox> prodNumberColumn;
  @FXML private Button prodRemoveRuleButton;

  /**
   * Replaced in openDialog by the item list of the main window's product combo; each product combo
   * built later copies its contents at that moment.
   */
  private List<Product> prodList = new ArrayList<>();
  /**
   * Replaced in openDialog by the main window's carrier combo items. It fills carrier combos and
   * is also scanned to find the agreement that owns a product in okAction and
   * setWaybillPrintValues.
   */
  private List<TransportAgreement> taList = new ArrayList<>();
  /**
   * A4 rules: filled by setWayBillPropRules, turned into rows by setWaybillPrintValues, rebuilt by
   * okAction and set to null by clearRules, so readers must allow null.
   */
  public List<A4PrintPropertiesVO> printerSettingsList;
  /**
   * Label rules keyed by either a carrier or a product; set by setLabePrintPropRules, rebuilt by
   * okAction and set to null by clearRules.
   */
  public List<LabelPrintPropertiesVO> labelPrintList;
  @FXML private Button removeLabelTARule;
  /**
   * Per-carrier label rows; label tables have no sequence-number column.
   */
  @FXML private TableView<MappingCarrierLabelPrintTableMod> labelCarrierTable;
  @FXML
  private TableColumn<MappingCarrierLabelPrintTableMod, ComboBox> labelCarrierColumn;
  @FXML
  private TableColumn<MappingCarrierLabelPrintTableMod, String> labelCarrierEqualsColumn;
  @FXML
  private TableColumn<MappingCarrierLabelPrintTableMod, ComboBox>
      labelCarrierPrinterColumn;
  @FXML private Button removeLabelProdARule;
  @FXML private TableView<MappingProductLabelPrintTableMod> labelProductTable;
  @FXML private TableColumn<MappingProductLabelPrintTableMod, ComboBox> labelProdColumn;
  @FXML
  private TableColumn<MappingProductLabelPrintTableMod, String> labelProdEqualsColumn;
  @FXML
  private TableColumn<MappingProductLabelPrintTableMod, ComboBox>
      labelProdPrinterColumn;
  /**
   * Recreated in openDialog and at the start of both row builders; used only for validatePrinter
   * checks.
   */
  private CargonizerAgentPrinterUtil cap;
  /**
   * Per-carrier CMR rows, saved with print type 3.
   */
  @FXML private TableView<MappingCarrierCMRWaybillA4PrintTableMod> cmrTableCarrier;
  @FXML
  private TableColumn<MappingCarrierCMRWaybillA4PrintTableMod, ComboBox> cmrCarrierColumn;
  @FXML
  private TableColumn<MappingCarrierCMRWaybillA4PrintTableMod, String> cmrCarrierEqualsColumn;
  @FXML
  private TableColumn<MappingCarrierCMRWaybillA4PrintTableMod, ComboBox> cmrCarrierPrinterColumn;
  @FXML
  private TableColumn<MappingCarrierCMRWaybillA4PrintTableMod, ComboBox> cmrTAnumberColumn;
  /**
   * Per-product CMR rows, saved with print type 3 together with the agreement found for the
   * product.
   */
  @FXML private TableView<MappingProdCMRWaybillA4PrintTableMod> cmrTableProduct;
  @FXML private TableColumn<MappingProdCMRWaybillA4PrintTableMod, ComboBox> cmrProdColumn;
  @FXML
  private TableColumn<MappingProdCMRWaybillA4PrintTableMod, String> cmrProdEqualsColumn;
  @FXML
  private TableColumn<MappingProdCMRWaybillA4PrintTableMod, ComboBox> cmrProdPrinterColumn;
  @FXML
  private TableColumn<MappingProdCMRWaybillA4PrintTableMod, ComboBox> cmrProdnumberColumn;
  @FXML private Button removeCmrTARule;
  @FXML private Button proCMRdRemoveRuleButton;
  /**
   * Loaded once per openDialog call and shared by all six table placeholders.
   */
  private Image placeHolderNoRulesImage;

  /**
   * Does no work. Column bindings come from setApp and data from openDialog, so whoever loads the
   * dialog must call both.
   */
  @Override
  public void initialize(URL url, ResourceBundle rb) {
  }

  /**
   * Binds every table column to a row-model getter by name through PropertyValueFactory. The six
   * tables share the same names: carrierCombo or prodCombo for the key, equal for the fixed text,
   * printerCombo, and numberPrinter in the A4 tables only.
   */
  public void setApp() {
    // Each string must match a getter on the row class. If it does not, PropertyValueFactory
    // yields no value and the cell stays empty without an exception.
    carrierColumn.setCellValueFactory(new PropertyValueFactory<>("carrierCombo"));
    // Shows the fixed text that every row constructor in this class receives: a space followed by
    // an equals sign.
    equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
    waybillColumn.setCellValueFactory(new PropertyValueFactory<>("printerCombo"));
    numberColumn.setCellValueFactory(new PropertyValueFactory<>("numberPrinter"));
    prodColumn.setCellValueFactory(new PropertyValueFactory<>("prodCombo"));
    prodEqualsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
    prodWaybillColumn.setCellValueFactory(new PropertyValueFactory<>("printerCombo"));
    prodNumberColumn.setCellValueFactory(new PropertyValueFactory<>("numberPrinter"));
    labelCarrierColumn.setCellValueFactory(new PropertyValueFactory<>("carrierCombo"));
    labelCarrierEqualsColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
    labelCarrierPrinterColumn.setCellValueFactory(
            new PropertyValueFactory<>("printerCombo"));
    labelProdColumn.setCellValueFactory(new PropertyValueFactory<>("prodCombo"));
    labelProdEqualsColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
    labelProdPrinterColumn.setCellValueFactory(
            new PropertyValueFactory<>("printerCombo"));
    cmrCarrierColumn.setCellValueFactory(new PropertyValueFactory<>("carrierCombo"));
    cmrCarrierEqualsColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
    cmrCarrierPrinterColumn.setCellValueFactory(
            new PropertyValueFactory<>("printerCombo"));
    cmrTAnumberColumn.setCellValueFactory(new PropertyValueFactory<>("numberPrinter"));
    cmrProdColumn.setCellValueFactory(new PropertyValueFactory<>("prodCombo"));
    cmrProdEqualsColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
    cmrProdPrinterColumn.setCellValueFactory(
            new PropertyValueFactory<>("printerCombo"));
    cmrProdnumberColumn.setCellValueFactory(
            new PropertyValueFactory<>("numberPrinter"));
  }

  /**
   * Prepares the dialog for one showing. hasValue chooses between rebuilding rows from the two
   * rule lists and clearing everything. assignSearch is passed on to the row builders, where true
   * stops invalid stored printers from being reported and keeps them as the combo values.
   */
  public void openDialog(Stage stage, boolean hasValue, boolean assignSearch) {
    dialogStage = stage;
    // getResource returns null when the image path is not on the classpath, and toExternalForm
    // then throws, so openDialog stops before any table is set up.
    placeHolderNoRulesImage = new Image(
            getClass().getResource(ImageUtilEnum.listviewImage.getUrl())
                    .toExternalForm());
    // get the List of available Carrier and Product
    List<TransportAgreement> list
            = MappingController.instance.mc02.carrierCustomerNrComboBox.getItems();
    // taList and prodList below refer to these item lists themselves, not to copies, so they
    // follow the main window's current entries.
    List<Product> pList = MappingController.instance.mc03.productComboBox.getItems();
    // All six tables get a placeholder built from the same image, shown while the table has no
    // rows.
    table.setPlaceholder(
            MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,
                    placeHolderNoRulesImage));
    prodTable.setPlaceholder(
            MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,
                    placeHolderNoRulesImage));
    labelCarrierTable.setPlaceholder(
            MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,
                    placeHolderNoRulesImage));
    labelProductTable.setPlaceholder(
            MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,
                    placeHolderNoRulesImage));
    cmrTableCarrier.setPlaceholder(
            MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,
                    placeHolderNoRulesImage));
    cmrTableProduct.setPlaceholder(
            MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,
                    placeHolderNoRulesImage));
    cap = new CargonizerAgentPrinterUtil();
    // Must be assigned before any row is built, because getCarrierCombo and getProdCombo copy
    // these lists into each new combo.
    taList = list;
    prodList = pList;
    // initial disable printer and sequence number ComboBox including print
    // service
    disableCombos(true);
    // fill the ComboBox with existing printers
    fillPrintCombo();
    // if there is any existing rule then set it for update
    if (hasValue) {
      // adding rules for TA/PCA or Product
      if (printerSettingsList != null && !printerSettingsList.isEmpty()) {
        // Skipped for a null or empty list; the four A4 tables then keep any rows they already
        // held.
        setWaybillPrintValues(assignSearch);
      }
      // adding label print rules
      if (labelPrintList != null && !labelPrintList.isEmpty()) {
        // Label rows are rebuilt when rules exist; otherwise the two label tables are emptied
        // explicitly.
        setLabelPrintValues(assignSearch);
      }
      else {
        labelCarrierTable.getItems().clear();
        labelProductTable.getItems().clear();
      }
    }
    else {
      // if basic printer value is not set initially then clear every information in UI
      clearRules();
    }
    // Runs after fillPrintCombo and the rule loading, so the main window's checkbox decides the
    // print-service section. If it is checked, its service is copied and the combo is enabled; if
    // not, the label box is unticked and the combo disabled.
    if (MappingController.instance.printCheckBox.isSelected()) {
      printServiceComboBox.setValue(
              MappingController.instance.printServiceComboBox.getValue());
      printServiceComboBox.setDisable(false);
      printLabelCB.setSelected(true);
    }
    else {
      printLabelCB.setSelected(false);
      printServiceComboBox.setDisable(true);
    }
  }
  // Disable basic printer and sequence number also printing service
  // ComboBox
  private void disableCombos(boolean value) {
    // Enables or disables every default-section combo and the two dependent checkboxes together.
    // The three section checkboxes and the label checkbox stay usable, so the user can turn a
    // section back on.
    controllPrintCombo(printServiceComboBox,value);
    controllPrintCombo(printWaybillComboBox,value);
    controllPrintCombo(wayBillNoBox,value);
    printWayBillSaveCB.setDisable(value);
    controllPrintCombo(printGoodsDecComboBox,value);
    controllPrintCombo(goodsNoBox,value);
    goodsEDIPrintCB.setDisable(value);
    controllPrintCombo(printCmrComboBox,value);
    controllPrintCombo(cmrNoBox,value);
  }
  // clear the value of the printer ComboBoxes
  private void clearComboValue() {
    // Clears the four printer combos only; the sequence-number boxes keep their values.
    printServiceComboBox.setValue(null);
    printWaybillComboBox.setValue(null);
    printGoodsDecComboBox.setValue(null);
    printCmrComboBox.setValue(null);
  }
  // fill the printer combo box for all print and fill the sequence number
  // also
  private void fillPrintCombo() {
    // uncheck default check box for all print
    printLabelCB.setSelected(false);
    // All section checkboxes start unticked; setWaybillPrintValues ticks the ones that have a
    // stored default rule.
    printWayBillCheckBox.setSelected(false);
    printWayBillSaveCB.setSelected(false);
    printGoodsDCheckBox.setSelected(false);
    goodsEDIPrintCB.setSelected(false);
    printCmrCheckBox.setSelected(false);
    // Fill printing service combobox
    printServiceComboBox.getItems().clear();
    // Each default printer combo gets its own copy of the application's printer list in its items,
    // so clearing one combo does not affect the others.
    printServiceComboBox.getItems().addAll(
            MappingController.instance.application.printerList);
    // Fill printer combo with installed printers and
    // fill the sequence number for printing up to four sequences
    printWaybillComboBox.getItems().clear();
    printWaybillComboBox.getItems().addAll(
            MappingController.instance.application.printerList);
    wayBillNoBox.getItems().clear();
    wayBillNoBox.getItems().addAll(getNumberList());
    printGoodsDecComboBox.getItems().clear();
    printGoodsDecComboBox.getItems().addAll(
            MappingController.instance.application.printerList);
    goodsNoBox.getItems().clear();
    goodsNoBox.getItems().addAll(getNumberList());
    printCmrComboBox.getItems().clear();
    printCmrComboBox.getItems().addAll(
            MappingController.instance.application.printerList);
    cmrNoBox.getItems().clear();
    cmrNoBox.getItems().addAll(getNumberList());
    // Only here is the print-service combo re-enabled after the disableCombos call in openDialog,
    // and only when the main window already has a service selected.
    if (MappingController.instance.printServiceComboBox.getValue() != null) {
      printLabelCB.setSelected(true);
      printServiceComboBox.setValue(
              MappingController.instance.printServiceComboBox.getValue());
      controllPrintCombo(printServiceComboBox,false);
    }
  }
  // Action control for printing service ComboBox
  @FXML
  private void printServiceAction(ActionEvent event) {
    // Ticking the label checkbox enables the service combo. Unticking clears its value and
    // disables it, so okAction never sees a stale service.
    boolean value=true;
    if(printLabelCB.isSelected()){
      value=false;
    }else{
      printServiceComboBox.setValue(null);
    }
    controllPrintCombo(printServiceComboBox,value);
  }
  // Action control for printing way bill ComboBox
  @FXML
  private void printWayBillAction(ActionEvent event) {
    // Unticking clears the save option and the sequence number but leaves the chosen printer,
    // which okAction ignores while the section is unticked.
    boolean value=true;
    if(printWayBillCheckBox.isSelected()){
      value=false;
    }else{
      printWayBillSaveCB.setSelected(false);
      wayBillNoBox.setValue(null);
    }
    printWayBillSaveCB.setDisable(value);
    controllPrintCombo(printWaybillComboBox,value);
    controllPrintCombo(wayBillNoBox,value);
  }
  // Action control for printing goods ComboBox
  @FXML
  private void printGoodsDServiceAction(ActionEvent event) {
    // Same pattern as the waybill section, with the EDI checkbox as the dependent option.
    boolean value=true;
    if(printGoodsDCheckBox.isSelected()){
      value=false;
    }else{
      goodsEDIPrintCB.setSelected(false);
      goodsNoBox.setValue(null);
    }
    goodsEDIPrintCB.setDisable(value);
    controllPrintCombo(printGoodsDecComboBox,value);
    controllPrintCombo(goodsNoBox,value);
  }
  // Action control for printing CMR ComboBox
  @FXML
  private void printCMRServiceAction(ActionEvent event) {
    // The CMR section has no dependent checkbox, so only the printer and number combos change
    // state.
    boolean value=true;
    if(printCmrCheckBox.isSelected()){
      value=false;
    }else{
      cmrNoBox.setValue(null);
    }
    controllPrintCombo(printCmrComboBox,value);
    controllPrintCombo(cmrNoBox,value);
  }
  // Disable or enable the given ComboBox
  private void controllPrintCombo(ComboBox combo,boolean disable){
    // Takes a raw ComboBox so that one helper serves both the printer combos and the Integer
    // combos.
    combo.setDisable(disable);
  }
  // get Carrier ComboBox for TA/PCA rules
  private ComboBox<TransportAgreement> getCarrierCombo() {
    // Builds a fresh combo for one table row from the current taList, with a localised prompt.
    // Each row owns its combo, so a value chosen in one row does not affect another.
    ComboBox<TransportAgreement> comboBox = new ComboBox<>();
    comboBox.getItems().addAll(taList);
    comboBox.setPromptText(MappingController.instance.mappingMsgLanguage
            .getString("SelectCarrier"));
    return comboBox;
  }
  // get Product ComboBox for product rules
  private ComboBox<Product> getProdCombo() {
    // Same as getCarrierCombo, but filled from prodList.
    ComboBox<Product> comboBox = new ComboBox<>();
    comboBox.getItems().addAll(prodList);
    comboBox.setPromptText(
            MappingController.instance.mappingMsgLanguage.getString(
                    "LabelSelectProduct"));
    return comboBox;
  }
  // Get printer ComboBox
  private ComboBox<CargonizerAgentPrinter> getPrinterComboBox(String txt) {
    // txt is a key into the mapping message bundle for the prompt; the items come from the
    // application's printer list at call time.
    ComboBox<CargonizerAgentPrinter> comboBox = new ComboBox<>();
    comboBox.getItems().addAll(MappingController.instance.application.printerList);
    comboBox.setPromptText(MappingController.instance.mappingMsgLanguage
            .getString(txt));
    return comboBox;
  }
  // get List of number for sequence of printing
  private List<Integer> getNumberList() {
    // Returns the list 1, 2, 3, 4, the sequence numbers offered by the default-section boxes.
    List<Integer> numberList = new ArrayList<>();
    int numbers_to_add_max = 4;
    for (int i = 1; i <= numbers_to_add_max; i++) {
      numberList.add(i);
    }
    return numberList;
  }
  // sequence number ComboBox
  private ComboBox<Integer> getNumberPrinterComboBox() {
    // Row sequence combos start at 1, so a freshly added row already has a number. okAction checks
    // only the key and printer combos of table rows.
    ComboBox<Integer> comboBox = new ComboBox<>();
    int numbers_to_add_max = 4;
    for(int i = 1; i <= numbers_to_add_max; i++){
      comboBox.getItems().add(i);
    }
    comboBox.setValue(1);
    return comboBox;
  }
  // set waybillPrint A4 values if there is any existing rule otherwise clear everything
  @SuppressWarnings({"unchecked","rawtypes"})
  public void setWaybillPrintValues(boolean assignSearch) {
    // Clears the four A4 tables first, so repeated calls replace the rows instead of appending to
    // them; the label tables are left to setLabelPrintValues.
    table.getItems().clear();
    prodTable.getItems().clear();
    cmrTableCarrier.getItems().clear();
    cmrTableProduct.getItems().clear();
    cap = new CargonizerAgentPrinterUtil();
    // Each rule goes to one of three branches. An agreement without a product becomes a carrier
    // row, any rule with a product becomes a product row, and a rule with neither sets a default
    // section by its print type.
    for (A4PrintPropertiesVO vo : printerSettingsList) {
      // in case of TA/PCA rules
      if (vo.getTa() != null && vo.getProduct() == null) {
        // get Carrier ComboBox
        ComboBox<TransportAgreement> carrierComboBox = getCarrierCombo();
        carrierComboBox.setValue(vo.getTa());
        // A null or 0 print type places the row in the waybill table and any other value in the
        // CMR table. For example, a carrier rule with type 3 is sized from cmrCarrierColumn and
        // added to cmrTableCarrier. The width checks below repeat this test.
        if (vo.getPrintType() == null || vo.getPrintType().equals(0)) {
          // Minimum widths follow the current column width: a 120-pixel column gives a combo at
          // least 114 pixels wide.
          carrierComboBox.setMinWidth(carrierColumn.getWidth() - 6);
        }
        else {
          carrierComboBox.setMinWidth(cmrCarrierColumn.getWidth() - 6);
        }
        // get printer ComboBox
        ComboBox<CargonizerAgentPrinter> printerComboBox = getPrinterComboBox(
                "SelectWayBillPrinter");
        // validatePrinter checks the stored printer against the application's printer list. When
        // the check fails and assignSearch is false, a line naming the carrier and the printer is
        // appended to the shared mvu.msg buffer. The row is still created, with an empty printer
        // combo, so okAction will require a printer for it.
        if (!cap.validatePrinter(
                MappingController.instance.application.printerList, vo.getPrinter())
                && !assignSearch) {
          MappingController.instance.mvu.msg
                  .append(AlertFormat.lineSeperator)
                  .append('\u2022')
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("A4Printer"))
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageConvertedRule"))
                  .append(" ")
                  .append(TransportAgreementUtil
                          .getTransportAgreementCarrierName(
                                  vo.getTa()))
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageInvalidPrinterRule"))
                  .append(" ")
                  .append(vo.getPrinter());
          printerComboBox.setValue(null);
        }
        else {
          printerComboBox.setValue(vo.getPrinter());
        }
        if (vo.getPrintType() == null || vo.getPrintType().equals(0)) {
          printerComboBox.setMinWidth(waybillColumn.getWidth() - 6);
        }
        else {
          printerComboBox.setMinWidth(cmrCarrierPrinterColumn.getWidth() - 6);
        }
        // get sequence number ComboBox
        ComboBox<Integer> nrPrintsCombo = getNumberPrinterComboBox();
        // A null stored number replaces the default of 1 with null.
        nrPrintsCombo.setValue(vo.getNumber());
        if (vo.getPrintType() == null || vo.getPrintType().equals(0)) {
          nrPrintsCombo.setMinWidth(numberColumn.getWidth() - 6);
          // The row keeps the same combo instances the user edits, so okAction reads the current
          // choices directly from them.
          MappingCarrierWaybillA4PrintTableMod prtmod
                  = new MappingCarrierWaybillA4PrintTableMod(
                  carrierComboBox, " =", printerComboBox, nrPrintsCombo);
          table.getItems().add(prtmod);
        }
        else {
          nrPrintsCombo.setMinWidth(cmrTAnumberColumn.getWidth() - 6);
          MappingCarrierCMRWaybillA4PrintTableMod prtmod
                  = new MappingCarrierCMRWaybillA4PrintTableMod(
                  carrierComboBox, " =", printerComboBox, nrPrintsCombo);
          cmrTableCarrier.getItems().add(prtmod);
        }
      }
      else if (vo.getProduct() != null) {
        // get product ComboBox
        ComboBox<Product> prodComboBox = getProdCombo();
        // A product without a carrier id gets one from the first agreement in taList whose
        // non-blank number equals the product's carrier number. The product object inside the rule
        // is changed in place; if no agreement matches, it keeps its blank carrier id.
        if (StringUtils.isBlank(TransportAgreementUtil.getProductCarrierID(
                vo.getProduct()))) {
          for (TransportAgreement pta : taList) {
            if (pta != null
                    && StringUtils.isNotBlank(pta.getNumber())
                    && pta.getNumber().equals(
                    vo.getProduct().getCarrierNumber())) {
              vo.getProduct().setCarrierId(
                      TransportAgreementUtil.getTransportAgreementID(pta));
              break;
            }
          }
        }
        prodComboBox.setValue(vo.getProduct());
        if (vo.getPrintType() == null || vo.getPrintType().equals(0)) {
          prodComboBox.setMinWidth(prodColumn.getWidth() - 6);
        }
        else {
          prodComboBox.setMinWidth(cmrProdColumn.getWidth() - 6);
        }
        // get printer ComboBox
        ComboBox<CargonizerAgentPrinter> printerComboBox = getPrinterComboBox(
                "SelectWayBillPrinter");
        // Same validation as the carrier branch, applied to the product rule's printer.
        if (!cap.validatePrinter(
                MappingController.instance.application.printerList, vo.getPrinter())
                && !assignSearch) {
          MappingController.instance.mvu.msg
                  .append(AlertFormat.lineSeperator)
                  .append('\u2022')
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("A4Printer"))
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageConvertedRule"))
                  .append(" ")
                  .append(TransportAgreementUtil
                          .getTransportAgreementCarrierName(
                                  vo.getTa()))
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageInvalidPrinterRule"))
                  .append(" ")
                  .append(vo.getPrinter());
          printerComboBox.setValue(null);
        }
        else {
          printerComboBox.setValue(vo.getPrinter());
        }
        if (vo.getPrintType() == null || vo.getPrintType().equals(0)) {
          printerComboBox.setMinWidth(prodWaybillColumn.getWidth() - 6);
        }
        else {
          printerComboBox.setMinWidth(cmrProdPrinterColumn.getWidth() - 6);
        }
        // get sequence number ComboBox
        ComboBox<Integer> nrPrintsCombo = getNumberPrinterComboBox();
        nrPrintsCombo.setValue(vo.getNumber());
        // Same print-type routing as the carrier branch: null or 0 goes to prodTable, anything
        // else to cmrTableProduct.
        if (vo.getPrintType() == null || vo.getPrintType().equals(0)) {
          nrPrintsCombo.setMinWidth(prodNumberColumn.getWidth() - 6);
          MappingProdWaybillA4PrintTableMod prodMod
                  = new MappingProdWaybillA4PrintTableMod(
                  prodComboBox, " =", printerComboBox, nrPrintsCombo);
          prodTable.getItems().add(prodMod);
        }
        else {
          nrPrintsCombo.setMinWidth(cmrProdnumberColumn.getWidth() - 6);
          MappingProdCMRWaybillA4PrintTableMod prodMod
                  = new MappingProdCMRWaybillA4PrintTableMod(
                  prodComboBox, " =", printerComboBox, nrPrintsCombo);
          cmrTableProduct.getItems().add(prodMod);
        }
      }
      else if (vo.getTa() == null && vo.getProduct() == null) {
        // Default rules are matched by print type: 1 for the waybill, 2 for the goods declaration
        // and 3 for CMR; any other value is ignored.
        switch (vo.getPrintType()) {
          // If the stored waybill printer is not in the printer list and assignSearch is false,
          // only a message is added. The section then stays unticked and disabled, as
          // fillPrintCombo and disableCombos left it.
          case 1:
            // Way Bill printer
            if (!cap.validatePrinter(
                    MappingController.instance.application.printerList,
                    vo.getPrinter())
                    && !assignSearch) {
              MappingController.instance.mvu.msg
                      .append(AlertFormat.lineSeperator)
                      .append('\u2022')
                      .append(" ")
                      .append(MappingController.instance.mappingMsgLanguage
                              .getString("TitlePrinterInfo3"))
                      .append(" ")
                      .append(vo.getPrinter().getPrinterName());
              break;
            }
            // A valid rule ticks the section, restores the printer and number and enables the
            // controls, as a user tick would in printWayBillAction.
            printWaybillComboBox.setValue(vo.getPrinter());
            printWayBillCheckBox.setSelected(true);
            wayBillNoBox.setValue(vo.getNumber());
            controllPrintCombo(printWaybillComboBox, false);
            controllPrintCombo(wayBillNoBox, false);
            // The save flag is restored only for the default waybill rule.
            printWayBillSaveCB.setSelected(vo.isWayBillPrintSave());
            printWayBillSaveCB.setDisable(false);
            break;
          case 2:
            // goods declaration
            if (!cap.validatePrinter(
                    MappingController.instance.application.printerList,
                    vo.getPrinter())
                    && !assignSearch) {
              MappingController.instance.mvu.msg
                      .append(AlertFormat.lineSeperator)
                      .append('\u2022')
                      .append(" ")
                      .append(MappingController.instance.mappingMsgLanguage
                              .getString("TitlePrinterInfo5"))
                      .append(" ")
                      .append(vo.getPrinter().getPrinterName());
              break;
            }
            // The goods declaration section restores its EDI flag in the same way.
            printGoodsDecComboBox.setValue(vo.getPrinter());
            printGoodsDCheckBox.setSelected(true);
            goodsNoBox.setValue(vo.getNumber());
            controllPrintCombo(printGoodsDecComboBox, false);
            controllPrintCombo(goodsNoBox, false);
            goodsEDIPrintCB.setSelected(vo.isGoodsPrintEdi());
            goodsEDIPrintCB.setDisable(false);
            break;
          case 3:
            if (!cap.validatePrinter(
                    MappingController.instance.application.printerList,
                    vo.getPrinter())
                    && !assignSearch) {
              MappingController.instance.mvu.msg
                      .append(AlertFormat.lineSeperator)
                      .append('\u2022')
                      .append(" ")
                      .append(MappingController.instance.mappingMsgLanguage
                              .getString("TitlePrinterInfo6"))
                      .append(" ")
                      .append(vo.getPrinter().getPrinterName());
              break;
            }
            // CMR restores only its printer and number; it has no extra flag.
            printCmrComboBox.setValue(vo.getPrinter());
            printCmrCheckBox.setSelected(true);
            cmrNoBox.setValue(vo.getNumber());
            controllPrintCombo(printCmrComboBox, false);
            controllPrintCombo(cmrNoBox, false);
            break;
          default:
            // do nothing
        }
      }
    }
    // Only the two waybill remove buttons are enabled here. The CMR and label remove buttons are
    // enabled by their own add actions.
    if (!table.getItems().isEmpty()) {
      setRemoveButtonDisable(false);
    }
    if (!prodTable.getItems().isEmpty()) {
      setRemoveProdButtonDisable(false);
    }
  }

  /**
   * Adds an empty per-carrier waybill row, sized from the waybill columns. While the default
   * waybill save option is ticked, it shows an error instead, in line with okAction, which rejects
   * the save option together with carrier rules.
   */
  @FXML
  private void addRuleAction(ActionEvent event) {
    // put an alert if save is selected
    if (printWayBillSaveCB.isSelected()) {
      StringBuilder settingMsg = new StringBuilder();
      settingMsg.append(AlertFormat.lineSeperator).append('\u2022').append(
              MappingController.instance.mappingMsgLanguage.getString(
                      "WayBillPrintDefaultInfo"));
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleCouldNotAddService"), settingMsg.toString(), dialogStage);
      a.showAndWait();
    }
    else {
      // Get rule values for carrier Combo box
      ComboBox<TransportAgreement> carrierComboBox = getCarrierCombo();
      // Rows added by hand get a minimum width 5 pixels below their column, one pixel wider than
      // rows rebuilt from stored rules.
      carrierComboBox.setMinWidth(carrierColumn.getWidth() - 5);
      // Get rule values for printer Combo box
      ComboBox<CargonizerAgentPrinter> printerComboBox = getPrinterComboBox(
              "SelectWayBillPrinter");
      printerComboBox.setMinWidth(waybillColumn.getWidth() - 5);
      // Get rule values for number Combo box
      ComboBox<Integer> nrPrintsComboBox = getNumberPrinterComboBox();
      nrPrintsComboBox.setMinWidth(numberColumn.getWidth() - 5);
      // table row with all combo boxes
      MappingCarrierWaybillA4PrintTableMod mod
              = new MappingCarrierWaybillA4PrintTableMod(
              carrierComboBox, " =", printerComboBox, nrPrintsComboBox);
      table.getItems().add(mod);
      // The list has just been appended to, so this always enables the remove button.
      if (!table.getItems().isEmpty()) {
        setRemoveButtonDisable(false);
      }
    }
  }
  // Action for remove waybill TA rule
  @FXML
  private void removeRuleAction(ActionEvent event) {
    // Removes the row selected in the carrier waybill table. With no selection it shows an error
    // and then calls remove with null, which matches no item and leaves the table unchanged.
    MappingCarrierWaybillA4PrintTableMod selectedRow
        = table.getSelectionModel().getSelectedItem();
    if (selectedRow == null) {
      StringBuilder msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleCanNotRemoveRule"));
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleErrorRemovingRule"), msg.toString(), dialogStage);
      a.showAndWait();
    }
    table.getItems().remove(selectedRow);
    if (table.getItems().isEmpty()) {
      // The button is disabled once the last row is gone, and enabled again by addRuleAction or
      // setWaybillPrintValues.
      setRemoveButtonDisable(true);
    }
  }

  /**
   * Validates and saves in a fixed order: label print service, default waybill, goods declaration
   * and CMR, then the carrier and product waybill tables, the two label tables and the two CMR
   * tables. Every error is added to one message as its own marked line. The print-service choice
   * is written to the main window before validation ends, so it stays even if OK fails.
   */
  @FXML
  private void okAction(ActionEvent event) {
    // Resets the red borders from an earlier attempt before new ones are set.
    clearBorderLines();
    ObservableList<MappingCarrierWaybillA4PrintTableMod>
        carrierWayBillDataList = table.getItems();
    ObservableList<MappingProdWaybillA4PrintTableMod>
        prodWaybillDataList = prodTable.getItems();
    ObservableList<MappingCarrierLabelPrintTableMod>
        labelCarrierDataList = labelCarrierTable.getItems();
    ObservableList<MappingProductLabelPrintTableMod>
        labelProdDataList = labelProductTable.getItems();
    ObservableList<MappingCarrierCMRWaybillA4PrintTableMod>
        carrierCMRWayBillDataList = cmrTableCarrier.getItems();
    ObservableList<MappingProdCMRWaybillA4PrintTableMod> prodCMRWaybillDataList
            = cmrTableProduct.getItems();
    // Shared by all sections; its length also serves as the test for whether any error has been
    // found so far.
    StringBuilder mainMsg = new StringBuilder();
    // Both lists are replaced on every OK that passes its checks. Rules held from an earlier call
    // are discarded, not merged.
    List<A4PrintPropertiesVO> previousPrinterSettingsList = printerSettingsList;
    List<LabelPrintPropertiesVO> previousLabelPrintList = labelPrintList;
    printerSettingsList = new ArrayList<>();
    // Both lists are new even when the dialog had no rules, so after a clean OK the getters never
    // return null.
    labelPrintList = new ArrayList<>();
    // Default print service value
    if (printLabelCB.isSelected()) {
      // A ticked label checkbox without a service is an error. Otherwise the main window gets the
      // service, an enabled combo and a ticked checkbox.
      if (printServiceComboBox.getValue() == null) {
        mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage
                        .getString("LabelPrinterNotSelected"));
      }
      else {
        MappingController.instance.printServiceComboBox.setValue(
                printServiceComboBox.getValue());
        MappingController.instance.printServiceComboBox.setDisable(false);
        MappingController.instance.printCheckBox.setSelected(true);
      }
    }
    else {
      // An unticked label box clears and disables the main window's print service.
      MappingController.instance.printServiceComboBox.setValue(null);
      MappingController.instance.printServiceComboBox.setDisable(true);
      MappingController.instance.printCheckBox.setSelected(false);
    }
    // print way bill
    if (printWayBillCheckBox.isSelected()) {
      // A missing printer and a missing number are reported separately, so one section can add two
      // lines.
      if (printWaybillComboBox.getValue() == null) {
        mainMsg.append(AlertFormat.lineSeperator).append('\u2022').append(
                MappingController.instance.mappingMsgLanguage
                        .getString("WaybillPrinterMissing"));
      }
      if (wayBillNoBox.getValue() == null) {
        mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage
                        .getString("WayBillPrintNoMissing"));
      }
      // The default rule is stored only if no earlier check has reported an error, including the
      // print-service check.
      if (mainMsg.length() == 0 && printWaybillComboBox.getValue() != null) {
        if (printWayBillSaveCB.isSelected()) {
          // The save option cannot be combined with carrier waybill rows: both explanation lines
          // are added and no default rule is stored. With an empty carrier table, a type 1 rule is
          // stored with the save flag set to true.
          if(!table.getItems().isEmpty()){
            mainMsg.append(AlertFormat.lineSeperator).append('\u2022').append(
                    MappingController.instance.mappingMsgLanguage
                    .getString("WayBillPrintDefaultInfo"));
            mainMsg.append(AlertFormat.lineSeperator).append('\u2022').append(
                    MappingController.instance.mappingMsgLanguage
                        .getString("WayBillPrintDefaultInfo1"));
          } else {
          A4PrintPropertiesVO vo = new A4PrintPropertiesVO(null, null,
                  printWaybillComboBox.getValue(),
                  wayBillNoBox.getValue(), 1, true, false);
          printerSettingsList.add(vo);
          }
        }
        else {
          A4PrintPropertiesVO vo = new A4PrintPropertiesVO(null, null,
                  printWaybillComboBox.getValue(),
                  wayBillNoBox.getValue(), 1, false, false);
          printerSettingsList.add(vo);
        }
      }
    }
    // print goods
    if (printGoodsDCheckBox.isSelected()) {
      if (printGoodsDecComboBox.getValue() == null) {
        mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage
                        .getString("GoodsDecPrinterMissing"));
      }
      if (goodsNoBox.getValue() == null) {
        mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage
                        .getString("GoodsDecPrintNoMissing"));
      }
      if (mainMsg.length() == 0
              && printGoodsDecComboBox.getValue() != null) {
        // The two type 2 variants differ only in the last flag, which follows the EDI checkbox.
        if (goodsEDIPrintCB.isSelected()) {
          A4PrintPropertiesVO vo = new A4PrintPropertiesVO(null, null,
                  printGoodsDecComboBox.getValue(),
                  goodsNoBox.getValue(), 2, false, true);
          printerSettingsList.add(vo);
        }
        else {
          A4PrintPropertiesVO vo = new A4PrintPropertiesVO(null, null,
                  printGoodsDecComboBox.getValue(),
                  goodsNoBox.getValue(), 2, false, false);
          printerSettingsList.add(vo);
        }
      }
    }
    // print CMR
    if (printCmrCheckBox.isSelected()) {
      if (printCmrComboBox.getValue() == null) {
        mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage
                        .getString("CRMWaybillPrinterMissing"));
      }
      if (cmrNoBox.getValue() == null) {
        mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(MappingController.instance.mappingMsgLanguage
                        .getString("CRMPrintNoMissing"));
      }
      // An empty message here means both CMR values are present, since a missing value would have
      // added a line.
      if (mainMsg.length() == 0) {
        A4PrintPropertiesVO vo = new A4PrintPropertiesVO(null, null,
                printCmrComboBox.getValue(), cmrNoBox.getValue(),
                3, false, false);
        printerSettingsList.add(vo);
      }
    }
    // Row numbers in the messages start at 1 and follow table order; for example, the second row
    // with no carrier is reported as row 2.
    if (carrierWayBillDataList != null && !carrierWayBillDataList.isEmpty()) {
      int carrierRow = 0;
      for (MappingCarrierWaybillA4PrintTableMod prd : carrierWayBillDataList) {
        carrierRow++;
        // Each missing value gets a red border and its own line, so a row lacking both carrier and
        // printer adds two lines.
        if (prd.getCarrierCombo().getValue() == null) {
          prd.getCarrierCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillCarrierRule"))
                  .append(" ").append(carrierRow)
                  .append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("CarrierMissing"));
        }
        if (prd.getPrinterCombo().getValue() == null) {
          prd.getPrinterCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillCarrierRule"))
                  .append(" ").append(carrierRow).append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("WaybillPrinterMissing"));
        }
        // Rule objects are added only while the shared message is still empty. After the first
        // error, no later row of any section is stored. Each OK builds new lists, and an OK that
        // ends in errors puts the earlier printerSettingsList and labelPrintList back.
        if (mainMsg.length() == 0) {
          // Carrier waybill rows are stored with type 0. The number is read from the row's
          // sequence combo without a null check.
          A4PrintPropertiesVO vo = new A4PrintPropertiesVO(prd.getCarrierCombo()
              .getValue(),
                  null,
                  prd.getPrinterCombo().getValue(),
                  prd.getNumberPrinter().getValue(), 0, false, false);
          printerSettingsList.add(vo);
        }
      }
    }
    // Product waybill rows go through the same per-row checks, with product-specific messages.
    if (prodWaybillDataList != null && !prodWaybillDataList.isEmpty()) {
      int prodRow = 0;
      for (MappingProdWaybillA4PrintTableMod prod : prodWaybillDataList) {
        prodRow++;
        if (prod.getProdCombo().getValue() == null) {
          prod.getProdCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillProdRule"))
                  .append(" ").append(prodRow)
                  .append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("ProdMissing"));
        }
        if (prod.getPrinterCombo().getValue() == null) {
          prod.getPrinterCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillProdRule"))
                  .append(" ").append(prodRow).append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("WaybillPrinterMissing"));
        }
        if (mainMsg.length() == 0) {
          TransportAgreement ta = null;
          // Scans every agreement's products for one with the same product id. If the chosen
          // product has no carrier id, any agreement that holds the product matches; otherwise the
          // agreement's id must also equal the product's carrier id.
          for (TransportAgreement transp : taList) {
            if (transp != null) {
              List<Product> p = transp.getProducts();
              for (Product pp : p) {
                if (TransportAgreementUtil.getProductID(pp)
                    .equals(TransportAgreementUtil.getProductID(prod.getProdCombo().getValue()))) {
                  if (!StringUtils.isNotBlank(TransportAgreementUtil.getProductCarrierID(prod.getProdCombo().getValue()))) {
                    if (TransportAgreementUtil.getProductID(pp).equals(TransportAgreementUtil.getProductID(prod.getProdCombo().getValue()))) {
                      ta = transp;
                      // This break leaves only the inner product loop, so the scan continues
                      // through later agreements and the last matching one is kept. For example, a
                      // product with no carrier id held by agreements A and B ends up stored with
                      // B.
                      break;
                    }
                  }
                  else if (TransportAgreementUtil.getProductCarrierID(prod.getProdCombo().getValue()).equals(TransportAgreementUtil.getTransportAgreementID(transp))) {
                    {
                      ta = transp;
                      break;
                    }
                  }
                }
              }
            }
          }
          // A product row with no matching agreement stores nothing and adds no message.
          if (ta != null) {
            A4PrintPropertiesVO vo = new A4PrintPropertiesVO(ta,
                    prod.getProdCombo().getValue(), prod.getPrinterCombo().getValue(),
                    prod.getNumberPrinter().getValue(), 0, false, false);
            printerSettingsList.add(vo);
          }
        }
      }
    }
    // Label carrier rows store the agreement and the printer, with no product.
    if (labelCarrierDataList != null && !labelCarrierDataList.isEmpty()) {
      int carrierRow = 0;
      for (MappingCarrierLabelPrintTableMod
              carrier : labelCarrierDataList) {
        carrierRow++;
        if (carrier.getCarrierCombo().getValue() == null) {
          carrier.getCarrierCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelCarrierRule"))
                  .append(" ").append(carrierRow)
                  .append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("CarrierMissing"));
        }
        if (carrier.getPrinterCombo().getValue() == null) {
          carrier.getPrinterCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelCarrierRule"))
                  .append(" ").append(carrierRow).append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelPrinterNotSelected"));
        }
        if (mainMsg.length() == 0) {
          LabelPrintPropertiesVO lppVO = new LabelPrintPropertiesVO(carrier
                  .getCarrierCombo().getValue(),
                  carrier.getPrinterCombo().getValue(), null);
          labelPrintList.add(lppVO);
        }
      }
    }
    // Label product rows store the printer and the product, with no agreement; unlike the A4
    // product rows, no owning agreement is looked up.
    if (labelProdDataList != null && !labelProdDataList.isEmpty()) {
      int prodRow = 0;
      for (MappingProductLabelPrintTableMod label : labelProdDataList) {
        prodRow++;
        if (label.getProdCombo().getValue() == null) {
          label.getProdCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelProdRule"))
                  .append(" ").append(prodRow)
                  .append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("ProdMissing"));
        }
        if (label.getPrinterCombo().getValue() == null) {
          label.getPrinterCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelProdRule"))
                  .append(" ").append(prodRow).append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelPrinterNotSelected"));
        }
        if (mainMsg.length() == 0) {
          LabelPrintPropertiesVO lppVO = new LabelPrintPropertiesVO(null,
                  label.getPrinterCombo().getValue(), label.getProdCombo().getValue());
          labelPrintList.add(lppVO);
        }
      }
    }
    // Carrier CMR rows follow the carrier waybill rows but are stored with type 3 and use the CMR
    // printer message.
    if (carrierCMRWayBillDataList != null && !carrierCMRWayBillDataList.isEmpty()) {
      int carrierRow = 0;
      for (MappingCarrierCMRWaybillA4PrintTableMod prd : carrierCMRWayBillDataList) {
        carrierRow++;
        if (prd.getCarrierCombo().getValue() == null) {
          prd.getCarrierCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillCMRCarrierRule"))
                  .append(" ").append(carrierRow)
                  .append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("CarrierMissing"));
        }
        if (prd.getPrinterCombo().getValue() == null) {
          prd.getPrinterCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillCMRCarrierRule"))
                  .append(" ").append(carrierRow).append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("WaybillCMRPrinterMissing"));
        }
        if (mainMsg.length() == 0) {
          A4PrintPropertiesVO vo = new A4PrintPropertiesVO(prd.getCarrierCombo()
              .getValue(),
                  null,
                  prd.getPrinterCombo().getValue(),
                  prd.getNumberPrinter().getValue(), 3, false, false);
          printerSettingsList.add(vo);
        }
      }
    }
    // Product CMR rows repeat the agreement lookup of the product waybill rows, including the
    // last-match behaviour, and are stored with type 3.
    if (prodCMRWaybillDataList != null && !prodCMRWaybillDataList.isEmpty()) {
      int prodRow = 0;
      for (MappingProdCMRWaybillA4PrintTableMod prod : prodCMRWaybillDataList) {
        prodRow++;
        if (prod.getProdCombo().getValue() == null) {
          prod.getProdCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillCMRProdRule"))
                  .append(" ").append(prodRow)
                  .append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("ProdMissing"));
        }
        if (prod.getPrinterCombo().getValue() == null) {
          prod.getPrinterCombo().setStyle(MappingUtil.getRedBorderStyle());
          mainMsg.append(AlertFormat.lineSeperator).append('\u2022')
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("waybillCMRProdRule"))
                  .append(" ").append(prodRow).append(" - ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("WaybillCMRPrinterMissing"));
        }
        if (mainMsg.length() == 0) {
          TransportAgreement ta = null;
          for (TransportAgreement transp : taList) {
            if (transp != null) {
              List<Product> p = transp.getProducts();
              for (Product pp : p) {
                if (TransportAgreementUtil.getProductID(pp)
                    .equals(TransportAgreementUtil.getProductID(prod.getProdCombo().getValue()))) {
                  if (!StringUtils.isNotBlank(TransportAgreementUtil
                          .getProductCarrierID(prod.getProdCombo().getValue()))) {
                    if (TransportAgreementUtil.getProductID(pp).equals(TransportAgreementUtil.getProductID(prod.getProdCombo().getValue()))) {
                      ta = transp;
                      break;
                    }
                  }
                  else if (TransportAgreementUtil.getProductCarrierID(prod.getProdCombo().getValue()).equals(TransportAgreementUtil.getTransportAgreementID(transp))) {
                    {
                      ta = transp;
                      break;
                    }
                  }
                }
              }
            }
          }
          if (ta != null) {
            A4PrintPropertiesVO vo = new A4PrintPropertiesVO(ta,
                    prod.getProdCombo().getValue(), prod.getPrinterCombo().getValue(),
                    prod.getNumberPrinter().getValue(), 3, false, false);
            printerSettingsList.add(vo);
          }
        }
      }
    }
    // With any error, the alert lists every problem found in this pass and the dialog stays open,
    // with red borders on the combos that still need a value.
    if (mainMsg.length() > 0) {
      printerSettingsList = previousPrinterSettingsList;
      labelPrintList = previousLabelPrintList;
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage
                      .getString("TitleTheFollowingMustBeCorrected"), mainMsg.toString(),
              dialogStage);
      a.showAndWait();
    }
    else {
      // Only a pass with no errors closes the dialog; the new lists stay in the public fields for
      // the getters.
      dialogStage.close();
    }
  }
  // clear border line for all table mod
  @SuppressWarnings({"unchecked","rawtypes"})
  private void clearBorderLines() {
    // Resets the border style of the key and printer combos in the two waybill tables and the two
    // label tables to white.
    List<MappingCarrierWaybillA4PrintTableMod> nodeList = table.getItems();
    nodeList.forEach((n) -> {
      n.getCarrierCombo().setStyle(MappingUtil.getWhiteBorderStyle());
      n.getPrinterCombo().setStyle(MappingUtil.getWhiteBorderStyle());
    });
    List<MappingProdWaybillA4PrintTableMod> prodNodeList = prodTable.getItems();
    prodNodeList.forEach((n) -> {
      n.getProdCombo().setStyle(MappingUtil.getWhiteBorderStyle());
      n.getPrinterCombo().setStyle(MappingUtil.getWhiteBorderStyle());
    });
    List<MappingCarrierLabelPrintTableMod> labelCarrierNodeList
            = labelCarrierTable.getItems();
    labelCarrierNodeList.forEach((n) -> {
      n.getCarrierCombo().setStyle(MappingUtil.getWhiteBorderStyle());
      n.getPrinterCombo().setStyle(MappingUtil.getWhiteBorderStyle());
    });
    List<MappingProductLabelPrintTableMod> labelProdNodeList
            = labelProductTable.getItems();
    labelProdNodeList.forEach((n) -> {
      n.getProdCombo().setStyle(MappingUtil.getWhiteBorderStyle());
      n.getPrinterCombo().setStyle(MappingUtil.getWhiteBorderStyle());
    });
  }

  /**
   * Closes without touching the rule lists, so changes made in the tables are not written to them.
   */
  @FXML
  private void cancelAction(ActionEvent event) {
    dialogStage.close();
  }

  /**
   * Enables or disables removal for the carrier waybill table.
   */
  private void setRemoveButtonDisable(boolean status) {
    removeRuleButton.setDisable(status);
  }
  // set the waybillPrint values if there is not any existing rule it will clear
  // everything
  @SuppressWarnings({"unchecked","rawtypes"})
  public void setWayBillPropRules(
          List<A4PrintPropertiesVO> wayBillPropVOList,
          List<TransportAgreement> tList) {
    // Stores a saved rule list and builds its rows. updateList2Bring first rewrites the list when
    // the main controller requests that update and the mvu validity flag allows it. A null list
    // only disables the two waybill remove buttons and leaves printerSettingsList unchanged.
    if (wayBillPropVOList != null) {
      // Assigned before the update, so updateList2Bring appends to this same list object through
      // printerSettingsList.
      printerSettingsList = wayBillPropVOList;
      // check and update the printerSettingsList for list2Bring 2
      if (MappingController.instance.updateBring2
              && MappingController.instance.mvu.valid4Bring2Update) {
        updateList2Bring(wayBillPropVOList, tList);
      }
      // Passing false means invalid stored printers are reported in mvu.msg.
      setWaybillPrintValues(false);
    }
    else {
      setRemoveButtonDisable(true);
      setRemoveProdButtonDisable(true);
    }
  }

  /**
   * May return null after clearRules, or the earlier list after a failed okAction.
   */
  public List<A4PrintPropertiesVO> getprinterSettingsRuleList() {
    return printerSettingsList;
  }

  /**
   * Same nullability as the A4 getter: null after clearRules, or the earlier list after a failed
   * okAction.
   */
  public List<LabelPrintPropertiesVO> getLabelPrinterRuleList() {
    return labelPrintList;
  }

  /**
   * Resets the dialog to no rules: empties all six tables, sets both rule lists to null, disables
   * the default-section combos, clears the printer combos and unticks every checkbox. The remove
   * buttons keep their current state.
   */
  public void clearRules() {
    table.getItems().clear();
    prodTable.getItems().clear();
    labelCarrierTable.getItems().clear();
    labelProductTable.getItems().clear();
    labelPrintList = null;
    cmrTableCarrier.getItems().clear();
    cmrTableProduct.getItems().clear();
    printerSettingsList = null;
    // after clearing taPrinters and prodPrinters disable ComboBox including
    // print service ComboBox
    disableCombos(true);
    clearComboValue();
    //clear check boxes
    printLabelCB.setSelected(false);
    printWayBillCheckBox.setSelected(false);
    printWayBillSaveCB.setSelected(false);
    printGoodsDCheckBox.setSelected(false);
    goodsEDIPrintCB.setSelected(false);
    printCmrCheckBox.setSelected(false);
  }
  // Deselect printer checkboxes
  private void deselectDefaultPrinter() {
    // Unticks the same six checkboxes as clearRules, but leaves tables, lists and combo values
    // alone.
    printLabelCB.setSelected(false);
    printWayBillCheckBox.setSelected(false);
    printWayBillSaveCB.setSelected(false);
    printGoodsDCheckBox.setSelected(false);
    goodsEDIPrintCB.setSelected(false);
    printCmrCheckBox.setSelected(false);
  }

  /**
   * Turns off every default section without clearing the chosen printers. okAction reads printers
   * only for ticked sections, so none of them is saved.
   */
  @FXML
  private void removePrinterSettings(ActionEvent event) {
    // clicked remove settings button
    // deselect check boxes
    deselectDefaultPrinter();
    // disable combo boxes
    disableCombos(true);
  }
  // ADD Rule for Products
  @FXML
  private void prodAddRuleAction(ActionEvent event) {
    // Product Combo box
    ComboBox<Product> prodComboBox = getProdCombo();
    // Adds an empty per-product waybill row. Unlike addRuleAction, it does not check the save
    // option.
    prodComboBox.setMinWidth(carrierColumn.getWidth() - 5);
    // printer Combo box
    ComboBox<CargonizerAgentPrinter> printerComboBox
            = getPrinterComboBox("SelectWayBillPrinter");
    printerComboBox.setMinWidth(waybillColumn.getWidth() - 5);
    // Number Combo box
    ComboBox<Integer> nrPrintsComboBox = getNumberPrinterComboBox();
    nrPrintsComboBox.setMinWidth(numberColumn.getWidth() - 5);
    // table row containing all combo boxes
    MappingProdWaybillA4PrintTableMod mod = new MappingProdWaybillA4PrintTableMod(
            prodComboBox, " =", printerComboBox, nrPrintsComboBox);
    prodTable.getItems().add(mod);
    if (!prodTable.getItems().isEmpty()) {
      setRemoveProdButtonDisable(false);
    }
  }

  /**
   * Enables or disables removal for the product waybill table.
   */
  private void setRemoveProdButtonDisable(boolean status) {
    prodRemoveRuleButton.setDisable(status);
  }
  // remove Prod rule
  @FXML
  private void prodRemoveRuleAction(ActionEvent event) {
    // Same as removeRuleAction, for the product waybill table.
    MappingProdWaybillA4PrintTableMod selectedRow
            = prodTable.getSelectionModel().getSelectedItem();
    if (selectedRow == null) {
      StringBuilder msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleCanNotRemoveRule"));
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleErrorRemovingRule"), msg.toString(), dialogStage);
      a.showAndWait();
    }
    prodTable.getItems().remove(selectedRow);
    if (prodTable.getItems().isEmpty()) {
      setRemoveProdButtonDisable(true);
    }
  }
  // update list2Bring2
  @SuppressWarnings({"unchecked","rawtypes","deprecation"})
  private void updateList2Bring(
          List<A4PrintPropertiesVO> wayBillPropVOList,
          List<TransportAgreement> taList) {
    // Builds two report sections, one for carrier changes and one for product changes, each
    // starting with a header line.
    StringBuilder sbTa = new StringBuilder();
    sbTa.append(AlertFormat.lineSeperator).append('\u2022')
            .append(MappingController.instance.mappingMsgLanguage
                    .getString("waybillSettingsCarrier"));
    StringBuilder sbPord = new StringBuilder();
    sbPord.append(AlertFormat.lineSeperator).append('\u2022')
            .append(MappingController.instance.mappingMsgLanguage
                    .getString("waybillSettingProduct"));
    CargonizerMapping2Bring2 cm2 = new CargonizerMapping2Bring2();
    // Runs only when the main controller asks for the Bring 2 update. Each carrier rule whose
    // agreement has carrier id "bring" produces a replacement rule on the agreement from
    // getBring2TA, keeping the old rule's print type (0 when none). Only the last one is kept in
    // updatedvo, and the old rules
    // stay in the list.
    TransportAgreement bring2TA = cm2.getBring2TA(taList);
    // Nothing changes when getBring2TA finds no agreement in the given list.
    if (bring2TA != null) {
      List<Product> bring2Prod = bring2TA.getProducts();
      A4PrintPropertiesVO updatedvo = null;
      for (A4PrintPropertiesVO vo : wayBillPropVOList) {
        // Carrier rules are matched by the carrier id of their agreement against the literal on
        // the next line. Product rules are handled below, and default rules with neither key are
        // skipped.
        if (vo.getTa() != null && vo.getProduct() == null) {
          if (TransportAgreementUtil
                  .getTransportAgreementCarrierID(vo.getTa())
                  .equals("bring")) {
            updatedvo = new A4PrintPropertiesVO(
                    bring2TA, null, vo.getPrinter(), vo.getNumber(),
                    vo.getPrintType() == null ? 0 : vo.getPrintType(), false, false);
            // Each match adds a report line with the new agreement's carrier name and the printer
            // name.
            sbTa.append(AlertFormat.lineSeperator).append("     -")
                    .append(MappingController.instance.mappingMsgLanguage
                            .getString("AddedRule"))
                    .append(" ")
                    .append(TransportAgreementUtil
                            .getTransportAgreementCarrierName(
                                    bring2TA))
                    .append(" - ")
                    .append(vo.getPrinter().getPrinterName())
                    .append(AlertFormat.lineSeperator);
          }
        }
        else if (vo.getProduct() != null) {
          // Each enum constant whose old identifier equals the product id swaps in the new
          // agreement's product that has the constant's new identifier. The rule is changed in
          // place, and both product names and the printer are reported.
          for (Bring2ProductConverterEnum pc : 
                  Bring2ProductConverterEnum.values()) {
            if (pc.getOldIdentifier().equals(
                    TransportAgreementUtil.getProductID(vo.getProduct()))) {
              sbPord.append(AlertFormat.lineSeperator).append("     - ")
                      .append(TransportAgreementUtil.getProductName(vo.getProduct())).append(
                      " ")
                      .append(MappingController.instance.mappingMsgLanguage
                              .getString("messageChangedto"));
              // getUpdateProd returns null when the new agreement lacks that product, which leaves
              // the rule with no product.
              vo.setProduct(getUpdateProd(bring2Prod, pc.getNewIdentifier()));
              sbPord.append(" ").append(
                      TransportAgreementUtil.getProductName(vo.getProduct())).append(
                      MappingController.instance.mappingMsgLanguage
                              .getString("forPrinter"))
                      .append(" ")
                      .append(vo.getPrinter().getPrinterName());
            }
          }
        }
      }
      // The report and the new rule are added only if at least one carrier rule matched. Product
      // swaps made above stay in the list either way, but are then not reported.
      if (updatedvo != null) {
        // Both builders begin with their header line, so these checks always pass and both headers
        // are appended, even when one section has no entries.
        if (sbTa.length() > 0) {
          MappingController.instance.mvu.bringUpdateString.append(sbTa.toString());
        }
        if (sbPord.length() > 0) {
          MappingController.instance.mvu.bringUpdateString.append(sbPord.toString());
        }
        boolean addPrinter = true;

        // printerSettingsList is the list passed in, because setWayBillPropRules assigned it
        // first. Any rule whose agreement has the same carrier id as the new rule's agreement
        // blocks the add, so an existing rule for that carrier prevents a duplicate.
        for (A4PrintPropertiesVO vo : printerSettingsList) {
          if ((vo.getTa() != null
                  && (TransportAgreementUtil.getTransportAgreementCarrierID(
                          vo.getTa()).equals(
                          TransportAgreementUtil
                                  .getTransportAgreementCarrierID(
                                          updatedvo.getTa()))))) {
            addPrinter = false;
          }
        }
        if (addPrinter) {
          printerSettingsList.add(updatedvo);
        }
      }
    }
  }
  // get updated product
  private Product getUpdateProd(List<Product> prodList, String newProdId) {
    // Returns the first non-null product whose id equals newProdId, or null when none matches or
    // the list is empty.
    Product updateProd = null;
    for (Product prod : prodList) {
      if (prod != null && TransportAgreementUtil.getProductID(prod).equals(newProdId)) {
        updateProd = prod;
        break;
      }
    }
    return updateProd;
  }
  // setup Label Print Properties rules
  public void setLabePrintPropRules(List<LabelPrintPropertiesVO> labelPropVOList) {
    // Mirrors setWayBillPropRules for label rules, without any update step; a null list only
    // disables the two label remove buttons.
    if (labelPropVOList != null) {
      labelPrintList = labelPropVOList;
      setLabelPrintValues(false);
    }
    else {
      setRemoveLabelCarrierButtonDisable(true);
      setRemoveLabelProdButtonDisable(true);
    }
  }

  /**
   * Rebuilds both label tables from labelPrintList. A rule with an agreement and no product
   * becomes a carrier row; every other rule, including one with both or neither set, becomes a
   * product row.
   */
  @SuppressWarnings({"unchecked","rawtypes"})
  public void setLabelPrintValues(boolean assignSearch) {
    labelCarrierTable.getItems().clear();
    labelProductTable.getItems().clear();
    cap = new CargonizerAgentPrinterUtil();
    labelPrintList.forEach((vo) -> {
      if (vo.getTa() != null && vo.getProduct() == null) {
        // Get carrier ComboBox
        ComboBox<TransportAgreement> carrierComboBox = getCarrierCombo();
        carrierComboBox.setValue(vo.getTa());
        carrierComboBox.setMinWidth(labelCarrierColumn.getWidth() - 6);
        // Get printer ComboBox
        ComboBox<CargonizerAgentPrinter> printerComboBox = getPrinterComboBox(
                "TitleSelectPrinter");
        // Invalid printers are reported as in setWaybillPrintValues; this branch names the carrier
        // and the branch below names the product.
        if (!cap.validatePrinter(
                MappingController.instance.application.printerList, vo.getPrinter())
                && !assignSearch) {
          MappingController.instance.mvu.msg
                  .append(AlertFormat.lineSeperator)
                  .append('\u2022')
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelPrinter"))
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageConvertedRule"))
                  .append(" ")
                  .append(TransportAgreementUtil.getTransportAgreementCarrierName(
                          vo.getTa()))
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageInvalidPrinterRule"))
                  .append(" ")
                  .append(vo.getPrinter());
          printerComboBox.setValue(null);
        }
        else {
          printerComboBox.setValue(vo.getPrinter());
        }
        // Rebuilt label rows use the same 6-pixel offset as rebuilt A4 rows.
        printerComboBox.setMinWidth(labelCarrierPrinterColumn.getWidth() - 6);
        MappingCarrierLabelPrintTableMod mod
                = new MappingCarrierLabelPrintTableMod(
                carrierComboBox, " =", printerComboBox);
        labelCarrierTable.getItems().add(mod);
      }
      else {
        // Get Product ComboBox
        ComboBox<Product> prodComboBox = getProdCombo();
        prodComboBox.setValue(vo.getProduct());
        prodComboBox.setMinWidth(labelProdColumn.getWidth() - 6);
        // Get printer ComboBox
        ComboBox<CargonizerAgentPrinter> printerComboBox = getPrinterComboBox(
                "TitleSelectPrinter");
        if (!cap.validatePrinter(
                MappingController.instance.application.printerList, vo.getPrinter())
                && !assignSearch) {
          MappingController.instance.mvu.msg
                  .append(AlertFormat.lineSeperator)
                  .append('\u2022')
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("LabelPrinter"))
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageConvertedRule"))
                  .append(" ")
                  .append(TransportAgreementUtil.getProductName(vo.getProduct()))
                  .append(" ")
                  .append(MappingController.instance.mappingMsgLanguage
                          .getString("MessageInvalidPrinterRule"))
                  .append(" ")
                  .append(vo.getPrinter());
          printerComboBox.setValue(null);
        }
        else {
          printerComboBox.setValue(vo.getPrinter());
        }
        printerComboBox.setMinWidth(labelProdPrinterColumn.getWidth() - 6);
        MappingProductLabelPrintTableMod mod
                = new MappingProductLabelPrintTableMod(
                prodComboBox, " =", printerComboBox);
        labelProductTable.getItems().add(mod);
      }
    });
  }

  /**
   * Enables or disables removal for the carrier label table.
   */
  private void setRemoveLabelCarrierButtonDisable(boolean status) {
    removeLabelTARule.setDisable(status);
  }
  // ADD TA Rule for label printing
  @FXML
  private void addLabelTARuleAction(ActionEvent event) {
    // Carrier Combo box
    ComboBox<TransportAgreement> carrierComboBox = getCarrierCombo();
    // Adds an empty per-carrier label row with only carrier and printer combos.
    carrierComboBox.setMinWidth(labelCarrierColumn.getWidth() - 5);
    // Printer Combo box
    ComboBox<CargonizerAgentPrinter> printerComboBox
            = getPrinterComboBox("TitleSelectPrinter");
    printerComboBox.setMinWidth(labelCarrierPrinterColumn.getWidth() - 5);
    // table row containing all combo boxes
    MappingCarrierLabelPrintTableMod mod = new MappingCarrierLabelPrintTableMod(
        carrierComboBox, " =", printerComboBox);
    labelCarrierTable.getItems().add(mod);
    if (!labelCarrierTable.getItems().isEmpty()) {
      setRemoveLabelCarrierButtonDisable(false);
    }
  }
  // remove TA Label Print rules
  @FXML
  private void removeLabelTARuleAction(ActionEvent event) {
    // Unlike the waybill remove actions, the removal runs only in the else branch, after a row has
    // been selected.
    MappingCarrierLabelPrintTableMod selectedRow = labelCarrierTable
            .getSelectionModel().getSelectedItem();
    if (selectedRow == null) {
      StringBuilder msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(MappingController.instance.mappingMsgLanguage
                      .getString("TitleCanNotRemoveRule"));
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleErrorRemovingRule"), msg.toString(), dialogStage);
      a.showAndWait();
    } else {
      labelCarrierTable.getItems().remove(selectedRow);
      if (labelCarrierTable.getItems().isEmpty()) {
        setRemoveLabelCarrierButtonDisable(true);
      }
    }
  }
  //ADD Product rule for label printing
  @FXML
  private void addLabelProdRuleAction(ActionEvent event) {
    // product Combo box
    ComboBox<Product> prodCombo = getProdCombo();
    // Adds an empty per-product label row sized from the label product columns.
    prodCombo.setMinWidth(labelProdColumn.getWidth() - 5);
    // printer Combo box
    ComboBox<CargonizerAgentPrinter> printerComboBox
            = getPrinterComboBox("TitleSelectPrinter");
    printerComboBox.setMinWidth(labelProdPrinterColumn.getWidth() - 5);
    // table row containing all combo boxes
    MappingProductLabelPrintTableMod mod = new MappingProductLabelPrintTableMod(
        prodCombo, " =", printerComboBox);
    labelProductTable.getItems().add(mod);
    if (!labelProductTable.getItems().isEmpty()) {
      setRemoveLabelProdButtonDisable(false);
    }
  }
  // Remove label print product rule
  @FXML
  private void removeLabelProdRuleAction(ActionEvent event) {
    // Same guarded removal as removeLabelTARuleAction, for the product label table.
    MappingProductLabelPrintTableMod selectedRow
            = labelProductTable.getSelectionModel().getSelectedItem();
    if (selectedRow == null) {
      StringBuilder msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleCanNotRemoveRule"));
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleErrorRemovingRule"), msg.toString(), dialogStage);
      a.showAndWait();
    } else {
      labelProductTable.getItems().remove(selectedRow);
      if (labelProductTable.getItems().isEmpty()) {
        setRemoveLabelProdButtonDisable(true);
      }
    }
  }

  /**
   * Enables or disables removal for the product label table.
   */
  private void setRemoveLabelProdButtonDisable(boolean status) {
    removeLabelProdARule.setDisable(status);
  }
  // ADD cmr TA RULE
  @FXML
  private void addCmrTARuleAction(ActionEvent event) {
    // carrier combo
    ComboBox<TransportAgreement> carrierComboBox = getCarrierCombo();
    // Adds an empty per-carrier CMR row. The carrier combo is sized from the carrier waybill
    // column, and the other two from the CMR columns.
    carrierComboBox.setMinWidth(carrierColumn.getWidth() - 5);
    // Printer combo
    ComboBox<CargonizerAgentPrinter> printerComboBox
            = getPrinterComboBox("SelectWayBillPrinter");
    printerComboBox.setMinWidth(cmrCarrierPrinterColumn.getWidth() - 5);
    // number combo
    ComboBox<Integer> nrPrintsComboBox = getNumberPrinterComboBox();
    nrPrintsComboBox.setMinWidth(cmrTAnumberColumn.getWidth() - 5);
    // table row containing all combo boxes
    MappingCarrierCMRWaybillA4PrintTableMod mod
            = new MappingCarrierCMRWaybillA4PrintTableMod(carrierComboBox,
            " =", printerComboBox, nrPrintsComboBox);
    cmrTableCarrier.getItems().add(mod);
    if (!cmrTableCarrier.getItems().isEmpty()) {
      setremoveCmrTARuleButtonDisable(false);
    }
  }

  /**
   * Same as removeRuleAction, for the carrier CMR table.
   */
  @FXML
  private void removeCmrTARuleAction(ActionEvent event) {
    MappingCarrierCMRWaybillA4PrintTableMod selectedRow
            = cmrTableCarrier.getSelectionModel().getSelectedItem();
    if (selectedRow == null) {
      StringBuilder msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleCanNotRemoveRule"));
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleErrorRemovingRule"), msg.toString(), dialogStage);
      a.showAndWait();
    }
    cmrTableCarrier.getItems().remove(selectedRow);
    if (cmrTableCarrier.getItems().isEmpty()) {
      setremoveCmrTARuleButtonDisable(true);
    }
  }

  /**
   * Enables or disables removal for the carrier CMR table.
   */
  private void setremoveCmrTARuleButtonDisable(boolean status) {
    removeCmrTARule.setDisable(status);
  }

  /**
   * Adds an empty per-product CMR row sized from the CMR product columns.
   */
  @FXML
  private void addCmrProdRuleAction(ActionEvent event) {
    // product combo
    ComboBox<Product> prodComboBox = getProdCombo();
    prodComboBox.setMinWidth(cmrProdColumn.getWidth() - 5);
    // printer combo
    ComboBox<CargonizerAgentPrinter> printerComboBox
            = getPrinterComboBox("SelectWayBillPrinter");
    printerComboBox.setMinWidth(cmrProdPrinterColumn.getWidth() - 5);
    // number combo
    ComboBox<Integer> nrPrintsComboBox = getNumberPrinterComboBox();
    nrPrintsComboBox.setMinWidth(cmrProdnumberColumn.getWidth() - 5);
    // table row containing all combo boxes
    MappingProdCMRWaybillA4PrintTableMod mod = new MappingProdCMRWaybillA4PrintTableMod(
        prodComboBox, " =", printerComboBox, nrPrintsComboBox);
    cmrTableProduct.getItems().add(mod);
    if (!cmrTableProduct.getItems().isEmpty()) {
      setproCMRdRemoveRuleButtonDisable(false);
    }
  }

  /**
   * Same as prodRemoveRuleAction, for the product CMR table.
   */
  @FXML
  private void removeCmrProdRuleAction(ActionEvent event) {
    MappingProdCMRWaybillA4PrintTableMod selectedRow
            = cmrTableProduct.getSelectionModel().getSelectedItem();
    if (selectedRow == null) {
      StringBuilder msg = new StringBuilder();
      msg.append(AlertFormat.lineSeperator).append('\u2022').append(
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleCanNotRemoveRule"));
      Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
              MappingController.instance.mappingMsgLanguage.getString(
                      "TitleErrorRemovingRule"), msg.toString(), dialogStage);
      a.showAndWait();
    }
    cmrTableProduct.getItems().remove(selectedRow);
    if (cmrTableProduct.getItems().isEmpty()) {
      setproCMRdRemoveRuleButtonDisable(true);
    }
  }

  /**
   * Enables or disables removal for the product CMR table.
   */
  private void setproCMRdRemoveRuleButtonDisable(boolean status) {
    proCMRdRemoveRuleButton.setDisable(status);
  }
}
