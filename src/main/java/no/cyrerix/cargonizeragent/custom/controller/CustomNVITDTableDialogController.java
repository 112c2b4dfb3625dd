/*
 * Backs a JavaFX dialog where the user builds a table of item rows, each with quantity, HS number,
 * description, weights, origin country, currency and amount. Typed input flows through
 * normalizeInputFields, validateNormalizedRow and toTableModel into nvitItemsList, the list bound
 * to nvitTable. okAction runs every table row through the same normalize-and-validate path before
 * closing the stage. setNVITItems loads outside NVITItems into the table, and getNVITItems
 * converts rows back. Alerts and texts are taken from CustomConsignmentController.instance, and
 * setDialogStage must be called before OK or Cancel is used.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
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
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.NVITItems;
import no.cyrerix.cargonizeragent.tablemod.NVITColumns;
import no.cyrerix.cargonizeragent.tablemod.NVITTableModel;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class CustomNVITDTableDialogController implements Initializable {
    /**
     * Static handle set to the most recently initialized controller in initialize, so other code
     * can reach the open dialog; nothing here clears it.
     */
    public static CustomNVITDTableDialogController nvitinstance;
    
    private NVITColumns nvitColumns;
    /**
     * Backing list for nvitTable, bound in initialize; every add, remove, import and OK
     * normalization goes through this list, so the table shows it directly.
     */
    public ObservableList<NVITTableModel> nvitItemsList = FXCollections.observableArrayList();

    private Stage dialogStage;
    
    @FXML
    public Button okButton;
    @FXML
    private GridPane nvitHbox;
    @FXML
    private ColumnConstraints column00; 
    @FXML
    private ColumnConstraints column01;
    @FXML
    private ColumnConstraints column02;
    @FXML
    private ColumnConstraints column03; 
    @FXML
    private ColumnConstraints column04; 
    @FXML
    private ColumnConstraints column05;
    @FXML
    private ColumnConstraints column06;
    @FXML
    private ColumnConstraints column07; 
    @FXML
    private ColumnConstraints column08;    
    @FXML
    private ComboBox<CountryEnum> countryComboBox;  
    @FXML
    private TextField nvit0txt; // Antall
    @FXML
    private TextField nvit1txt; // HS-tariffnummer
    @FXML
    private TextField nvit2txt; // Varebeskrivelse
    @FXML
    private TextField nvit4txt; // Bruttovekt
    @FXML
    private TextField nvit5txt; // Nettovekt
    @FXML
    private TextField nvit6txt; // Valutakode
    @FXML
    private TextField nvit7txt; // Beløp
    @FXML
    private Button addButton;

    
    @FXML
    public TableView<NVITTableModel> nvitTable;
    @FXML
    public TableColumn<NVITTableModel, Integer> nvitColumn1; // Antall
    @FXML
    public TableColumn<NVITTableModel, String> nvitColumn2; // HS-tariffnummer
    @FXML
    public TableColumn<NVITTableModel, String> nvitColumn3; // Varebeskrivelse
    @FXML
    public TableColumn<NVITTableModel, CountryEnum> nvitColumn4; // Opprinnelsesland
    @FXML
    public TableColumn<NVITTableModel, Double> nvitColumn5; // Bruttoevekt
    @FXML
    public TableColumn<NVITTableModel, Double> nvitColumn6; // Nettovekt
    @FXML
    public TableColumn<NVITTableModel, String> nvitColumn7; // Valutakode
    @FXML
    public TableColumn<NVITTableModel, Double> nvitColumn8; // Beløp
    @FXML
    public TableColumn<NVITTableModel, Boolean> selectAllColumn;
    
    @FXML
    public CheckBox selectAllCheckBox;
    @FXML
    public Button removeNVITButton;
    
    /**
     * Set only by okAction after every row validates, as a separate list copy; it stays null if
     * the dialog is cancelled.
     */
    private List<NVITTableModel> resultList;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        nvitinstance = this;
        
        nvitColumns = new NVITColumns();
        nvitColumns.setNVITTableColumns();
 
        nvitTable.setItems(nvitItemsList);
        setupNumericFields();
        
        enableTableNavigation();
        CountryUtil cu = new CountryUtil();
        countryComboBox.getItems().addAll(cu.getCountryList());
        
        // Quantity field keeps only digits, so typing "12a" becomes "12"; the setText call fires
        // this listener again, which then finds nothing to clean and stops.
        nvit0txt.textProperty().addListener((obs, oldVal, newVal) -> {
            if (newVal == null) return;
            String cleaned = newVal.replaceAll("[^\\d]", "");
            if (!cleaned.equals(newVal)) {
                nvit0txt.setText(cleaned);
            }
        });

        
        // Currency field keeps letters only and at most three of them, e.g. "eur1x" becomes "eurx"
        // and then "eur"; upper-casing is left to normalizeUpper when the row is built.
        nvit6txt.textProperty().addListener((obs, oldVal, newVal) -> {
            if (newVal == null) return;
            String cleaned = newVal.replaceAll("[^A-Za-z]", "");

            if (cleaned.length() > 3) {
                cleaned = cleaned.substring(0, 3);
            }

            if (!cleaned.equals(newVal)) {
                nvit6txt.setText(cleaned);
            }
        });        
        
    }
    
    
    
    /**
     * The stage stored here is what okAction and cancelAction close, so it must be set before
     * either button is pressed.
     */
    public void setDialogStage(Stage dialogStage) {
        this.dialogStage = dialogStage;
        nvitTable.refresh();
    }
    
    @FXML
    private void addEnterAction(KeyEvent event) {
        // Enter in a field acts like the add button; passing null works because AddNVITAction
        // never reads its event.
        if (event.getCode() == KeyCode.ENTER) {
           this.AddNVITAction(null);
        }
    }
        
    @FXML
    private void AddNVITAction(ActionEvent event) {

        // Field text is parsed into a NormalizedRow so typed rows face the same checks as table
        // rows at OK; on any error nothing is added and the fields keep their text for correction.
        NormalizedRow row = normalizeInputFields();
        List<String> errors = validateNormalizedRow(row, "Ny NVIT-rad");
        if (!errors.isEmpty()) {
            showValidationAlert(errors);
            return;
        }

        nvitItemsList.add(toTableModel(row));
        // Fields are cleared only after a row was actually added.
        clearNVITFields();
    }    
    
    private void setupNumericFields() {
        setupFloatField(nvit4txt); // Bruttovekt
        setupFloatField(nvit5txt); // Nettovekt
        setupFloatField(nvit7txt); // Beløp
    }

    /**
     * Each change swaps comma for point; if the result is not digits with at most one point, every
     * character other than digits and points is removed, so "1,5kg" becomes "1.5". Points are all
     * kept, so "1.2.3" stays as typed and later fails NumberUtils.isCreatable.
     */
    private void setupFloatField(TextField field) {
        field.textProperty().addListener((obs, oldVal, newVal) -> {

            if (newVal == null) return;

            // Bytt komma til punktum
            String value = newVal.replace(",", ".");

            // Tillat kun tall og desimaltegn
            if (!value.matches("\\d*(\\.\\d*)?")) {
                value = value.replaceAll("[^\\d.]", "");
            }

            // Writing back only when the text changed stops the listener from firing itself
            // without end.
            if (!value.equals(newVal)) {
                field.setText(value);
            }
        });
    }    
    
    /**
     * Checks every row and gathers all errors with 1-based row labels such as "NVIT-rad 2", so one
     * alert lists problems across the whole table; if any row fails, the list is left untouched
     * and the dialog stays open.
     */
    @FXML
    private void okAction(ActionEvent event) {
        List<String> errors = new ArrayList<>();
        List<NVITTableModel> normalizedModels = new ArrayList<>();

        int rowIndex = 0;
        for (NVITTableModel model : nvitItemsList) {
            rowIndex++;
            NormalizedRow row = normalizeTableRow(model);
            List<String> rowErrors = validateNormalizedRow(row, "NVIT-rad " + rowIndex);
            if (!rowErrors.isEmpty()) {
                errors.addAll(rowErrors);
                continue;
            }

            normalizedModels.add(toTableModel(row));
        }

        if (!errors.isEmpty()) {
            showValidationAlert(errors);
            return;
        }

        // On success each row is replaced by a freshly built, normalized model (HS digits only,
        // upper-cased codes, selected set to false), and the dialog closes.
        nvitItemsList.setAll(normalizedModels);
        this.resultList = new ArrayList<>(nvitItemsList);
        dialogStage.close();
    }
    
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }    
    
    @FXML
    private void selectAllPackagesAction(ActionEvent event) {
        // Each row's selected flag follows the checkbox, and the table selection and remove button
        // are switched with it.
        for (NVITTableModel item : nvitItemsList) {
            item.setSelected(selectAllCheckBox.isSelected());
        }
        if (selectAllCheckBox.isSelected()) {
            nvitTable.getSelectionModel().selectAll();
            removeNVITButton.setDisable(false);
        } else {
            nvitTable.getSelectionModel().clearSelection();
            removeNVITButton.setDisable(true);
        }
    }
    
    @FXML
    private void RemoveNVITAction(ActionEvent event) {
        // Rows are removed by their selected flag, not by table selection; they are collected
        // first so the list is not changed while it is being iterated.
        List<NVITTableModel> removeList = new ArrayList<>();
        for (NVITTableModel item : nvitItemsList) {
            if (item.getSelected()) {
                removeList.add(item);
            }
        }
        nvitItemsList.removeAll(removeList);
        // Only an emptied table resets the checkbox and disables the button; otherwise their state
        // is left as it was.
        if (nvitItemsList.isEmpty()) {
            selectAllCheckBox.setSelected(false);
            removeNVITButton.setDisable(true);
        }
    }     
    
    @FXML
    private void checkboxKeyPress(KeyEvent event) {
        // Tab from the checkbox jumps to OK, and consuming the event stops the default focus move
        // from also running.
        if (event.getCode() == KeyCode.TAB) {
            okButton.requestFocus();
            event.consume();
        }
    }    

    /**
     * Each error goes on its own bullet line; showAndWait blocks until the user closes the alert,
     * which is owned by this dialog's window.
     */
    private void showValidationAlert(List<String> errors) {
        StringBuilder sb = new StringBuilder();

        for (String error : errors) {
            sb.append("\n• ").append(error);
        }

        Alert a = CustomConsignmentController.instance.application.btu.getAlert(
            Alert.AlertType.ERROR,
            CustomConsignmentController.instance.messageLanguage.getString("TitleTheFollowingMustBeCorrected"),
            sb.toString(),
            (Stage) okButton.getScene().getWindow()
        );

        a.showAndWait();
    }
    
    /**
     * Blank or non-numeric quantity becomes 0, and blank or unparsable gross weight becomes null,
     * both of which validation rejects; net weight and amount may be null, meaning not given. Raw
     * HS, country and currency text is kept for error messages.
     */
    private NormalizedRow normalizeInputFields() {
        NormalizedRow row = new NormalizedRow();

        row.quantity = parseIntValue(nvit0txt.getText());
        row.originalHsNumber = nvit1txt.getText();
        row.hsNumber = normalizeHS(nvit1txt.getText());
        row.description = StringUtils.trimToEmpty(nvit2txt.getText());
        row.grossWeight = parseRequiredDouble(nvit4txt.getText());
        row.netWeight = parseOptionalDouble(nvit5txt.getText());
        row.originalOriginCountry = countryComboBox.getValue() != null ? countryComboBox.getValue().getCountryCode() : null;
        row.originCountry = normalizeUpper(row.originalOriginCountry);
        row.originalCurrency = nvit6txt.getText();
        row.currency = normalizeUpper(nvit6txt.getText());
        row.amount = parseOptionalDouble(nvit7txt.getText());
        return row;
    }

    /**
     * Zero net weight or amount maps back to null, so the 0.0 that toTableModel stores for a
     * missing value counts as not given rather than as an error; gross weight is kept as is, so 0
     * fails validation.
     */
    private NormalizedRow normalizeTableRow(NVITTableModel model) {
        NormalizedRow row = new NormalizedRow();
        row.quantity = model.getQuantity();
        row.originalHsNumber = model.getHsNumber();
        row.hsNumber = normalizeHS(model.getHsNumber());
        row.description = StringUtils.trimToEmpty(model.getDescription());
        row.grossWeight = model.getGross();
        row.netWeight = model.getNet() > 0 ? model.getNet() : null;
        row.originalOriginCountry = model.getCountry() != null ? model.getCountry().getCountryCode() : null;
        row.originCountry = normalizeUpper(row.originalOriginCountry);
        row.originalCurrency = model.getCurrency();
        row.currency = normalizeUpper(model.getCurrency());
        row.amount = model.getAmount() > 0 ? model.getAmount() : null;
        return row;
    }

    /**
     * The country code is resolved again through CountryEnum.valueOf, and an unknown code gives
     * null instead of an exception; missing weights and amount are stored as 0.0, and new rows
     * start unselected.
     */
    private NVITTableModel toTableModel(NormalizedRow row) {
        CountryEnum country = null;
        if (StringUtils.isNotBlank(row.originCountry)) {
            try {
                country = CountryEnum.valueOf(row.originCountry);
            } catch (IllegalArgumentException ex) {
                country = null;
            }
        }

        return new NVITTableModel(
            row.quantity,
            row.hsNumber,
            row.description,
            row.grossWeight != null ? row.grossWeight : 0.0,
            row.netWeight != null ? row.netWeight : 0.0,
            country,
            row.currency,
            row.amount != null ? row.amount : 0.0,
            false
        );
    }

    /**
     * Collects every problem rather than stopping at the first, each prefixed with the row label.
     * HS is checked after non-digits are stripped and must be 6 to 10 digits: "8471.30" becomes
     * "847130" and passes, "12.34" becomes "1234" and fails. Country and currency are optional,
     * but when given the country must name a CountryEnum constant and the currency must be exactly
     * three letters A to Z.
     */
    private List<String> validateNormalizedRow(NormalizedRow row, String prefix) {
        List<String> errors = new ArrayList<>();

        if (row.quantity <= 0) {
            errors.add(prefix + ": ugyldig antall [" + row.quantity + "]");
        }

        if (StringUtils.isBlank(row.hsNumber)) {
            errors.add(prefix + ": HS-nummer mangler" + formatOriginalValue(row.originalHsNumber));
        } else if (!row.hsNumber.matches("\\d{6,10}")) {
            errors.add(prefix + ": ugyldig HS-nummer [" + row.originalHsNumber + "] -> [" + row.hsNumber + "], må være 6 til 10 siffer etter opprydding");
        }

        if (StringUtils.isBlank(row.description)) {
            errors.add(prefix + ": beskrivelse mangler");
        }

        if (row.grossWeight == null || row.grossWeight <= 0) {
            errors.add(prefix + ": ugyldig bruttovekt [" + row.grossWeight + "]");
        }

        if (row.netWeight != null && row.netWeight < 0) {
            errors.add(prefix + ": ugyldig nettovekt [" + row.netWeight + "]");
        }

        if (StringUtils.isNotBlank(row.originCountry)) {
            try {
                CountryEnum.valueOf(row.originCountry);
            } catch (IllegalArgumentException ex) {
                errors.add(prefix + ": ugyldig landkode [" + row.originalOriginCountry + "] -> [" + row.originCountry + "]");
            }
        }

        if (StringUtils.isNotBlank(row.currency) && !row.currency.matches("[A-Z]{3}")) {
            errors.add(prefix + ": ugyldig valutakode [" + row.originalCurrency + "] -> [" + row.currency + "], må være 3 bokstaver");
        }

        if (row.amount != null && row.amount < 0) {
            errors.add(prefix + ": ugyldig beløp [" + row.amount + "]");
        }

        return errors;
    }

    /**
     * Blank or non-numeric text yields 0, which validation reports as an invalid quantity.
     */
    private Integer parseIntValue(String value) {
        if (StringUtils.isBlank(value) || !NumberUtils.isCreatable(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * Comma is accepted as the decimal sign, so "2,5" gives 2.5; blank or unparsable text gives
     * null, reported as an invalid gross weight.
     */
    private Double parseRequiredDouble(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        String normalized = value.replace(",", ".");
        if (!NumberUtils.isCreatable(normalized)) {
            return null;
        }
        return Double.valueOf(normalized);
    }

    /**
     * Same parsing, but here null means the value was left out, which validation accepts.
     */
    private Double parseOptionalDouble(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        String normalized = value.replace(",", ".");
        if (!NumberUtils.isCreatable(normalized)) {
            return null;
        }
        return Double.valueOf(normalized);
    }

    /**
     * Strips every non-digit; text with no digits becomes "", which the blank check reports as a
     * missing HS number.
     */
    private String normalizeHS(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("[^\\d]", "");
    }

    /**
     * Blank collapses to null so optional codes are skipped; Locale.ROOT keeps upper-casing the
     * same whatever the user's locale, e.g. Turkish dotted i.
     */
    private String normalizeUpper(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        return value.trim().toUpperCase(java.util.Locale.ROOT);
    }

    /**
     * Lets the missing-HS message tell null, blank and given text apart.
     */
    private String formatOriginalValue(String value) {
        if (value == null) {
            return " [null]";
        }
        if (value.isBlank()) {
            return " [tom]";
        }
        return " [" + value + "]";
    }
        
    
    public void clearNVITFields() {
        nvit0txt.clear(); // antall
        nvit1txt.clear(); // hs nummer
        nvit2txt.clear(); // beskrivelse
        nvit4txt.clear(); // brutto
        nvit5txt.clear(); // netto
        nvit6txt.clear(); // valuta
        nvit7txt.clear(); // beløp
        countryComboBox.setValue(null);
        // After the combo box value is cleared, its prompt text is set again from
        // CustomConsignmentController.instance's resource bundle.
        countryComboBox.setPromptText(CustomConsignmentController.instance.lanuageResource.getString("Titledlh08Country2"));
    }    
    
    /**
     * Tab moves to the next cell and Shift+Tab to the previous one, wrapping across row ends and
     * from the last row back to the first, then starts editing there; with N columns, Tab in
     * column N-1 of row 2 goes to column 0 of row 3.
     */
    private void enableTableNavigation() {
        nvitTable.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.TAB) {
                TablePosition<NVITTableModel, ?> pos = nvitTable.getFocusModel().getFocusedCell();

                int row = pos.getRow();
                int col = pos.getColumn();

                if (event.isShiftDown()) {
                    col--;
                } else {
                    col++;
                }

                if (col >= nvitTable.getColumns().size()) {
                    col = 0;
                    row++;
                } else if (col < 0) {
                    col = nvitTable.getColumns().size() - 1;
                    row--;
                }

                if (row >= nvitTable.getItems().size()) {
                    row = 0;
                } else if (row < 0) {
                    row = nvitTable.getItems().size() - 1;
                }

                nvitTable.getSelectionModel().clearAndSelect(row, nvitTable.getColumns().get(col));
                nvitTable.edit(row, nvitTable.getColumns().get(col));

                event.consume();
            }
        });
    } 

    /**
     * Each row is normalized again, so HS and codes are cleaned even if OK was never pressed; net
     * weight and amount are set only when positive, and country and currency only when not blank,
     * so the 0.0 placeholders are not carried over.
     */
    public List<NVITItems> getNVITItems() {
    List<NVITItems> items = new ArrayList<>();

    for (NVITTableModel m : nvitItemsList) {
        NormalizedRow row = normalizeTableRow(m);
        NVITItems item = new NVITItems(
            row.quantity,
            row.hsNumber,
            row.description,
            row.grossWeight != null ? row.grossWeight : 0.0
        );

        if (row.netWeight != null && row.netWeight > 0) {
            item.setNetWeight(row.netWeight);
        }

        if (StringUtils.isNotBlank(row.originCountry)) {
            item.setOriginCountry(row.originCountry);
        }

        if (StringUtils.isNotBlank(row.currency)) {
            item.setCurrency(row.currency);
        }

        if (row.amount != null && row.amount > 0) {
            item.setAmount(row.amount);
        }

        items.add(item);
    }

    return items;
}
    
    /**
     * Replaces the table contents, and a null list leaves it empty. Imported items are normalized
     * but not validated, so bad rows show until OK is pressed.
     */
    public void setNVITItems(List<NVITItems> items) {
        nvitItemsList.clear();

        if (items == null) {
            return;
        }

        for (NVITItems item : items) {
            NormalizedImportedRow row = normalizeImportedNVITItem(item);
            nvitItemsList.add(toImportedTableModel(row));
        }
    }

    private NormalizedImportedRow normalizeImportedNVITItem(NVITItems item) {
        NormalizedImportedRow row = new NormalizedImportedRow();
        // A null element becomes an empty placeholder row with quantity 0, which OK will then
        // reject.
        if (item == null) {
            row.quantity = 0;
            row.hsNumber = null;
            row.description = "";
            row.grossWeight = 0.0;
            row.netWeight = null;
            row.originCountry = null;
            row.currency = null;
            row.amount = null;
            return row;
        }

        row.quantity = item.getQuantity();
        row.hsNumber = normalizeHS(item.getNumber());
        row.description = StringUtils.trimToEmpty(item.getDescription());
        row.grossWeight = item.getGrossWeight();
        row.netWeight = item.getNetWeight();
        row.originCountry = normalizeUpper(item.getOriginCountry());
        row.currency = normalizeUpper(item.getCurrency());
        row.amount = item.getAmount();
        return row;
    }

    /**
     * Works like toTableModel, but gross weight is already a primitive value and needs no default.
     */
    private NVITTableModel toImportedTableModel(NormalizedImportedRow row) {
        CountryEnum country = null;
        if (StringUtils.isNotBlank(row.originCountry)) {
            try {
                country = CountryEnum.valueOf(row.originCountry);
            } catch (IllegalArgumentException ex) {
                country = null;
            }
        }

        return new NVITTableModel(
            row.quantity,
            row.hsNumber,
            row.description,
            row.grossWeight,
            row.netWeight != null ? row.netWeight : 0.0,
            country,
            row.currency,
            row.amount != null ? row.amount : 0.0,
            false
        );
    }

    /**
     * Carries one row between parsing and validation; null Doubles mean not given, and the
     * original fields keep the text as it was before cleanup, for error messages only.
     */
    private static class NormalizedRow {
        int quantity;
        String hsNumber;
        String description;
        Double grossWeight;
        Double netWeight;
        String originCountry;
        String currency;
        Double amount;
        String originalHsNumber;
        String originalOriginCountry;
        String originalCurrency;
    }

    /**
     * Variant used for imported items: it has no original-text fields, and gross weight is
     * primitive, so it always holds a number.
     */
    private static class NormalizedImportedRow {
        int quantity;
        String hsNumber;
        String description;
        double grossWeight;
        Double netWeight;
        String originCountry;
        String currency;
        Double amount;
    }
}
