/*
 * Sets up the columns of the NVIT table dialog, which is reached through the static
 * CustomNVITDTableDialogController.nvitinstance. Each column gets a value factory bound to a row
 * property and a typed cell factory, and each editable column gets a commit handler that checks
 * the new value, writes it to the row's NVITTableModel and refreshes the table. When a value is
 * rejected, the table is refreshed so the cell redraws the row's unchanged value, and a modal
 * error alert shows a message looked up by key. setNVITTableColumns must run after the dialog
 * controller instance and its columns exist, because every setter reads nvitinstance directly.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.Locale;

import javafx.scene.control.Alert;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellEditEvent;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomNVITDTableDialogController;
import no.cyrerix.cargonizeragent.util.CountryEnum;

import org.apache.commons.lang3.StringUtils;

public class NVITColumns {

    /**
     * Cell factories shared by the columns of the same value type; each call builds a new cell, so
     * no cell instance is shared between rows.
     */
    Callback<TableColumn<NVITTableModel, String>, TableCell<NVITTableModel, String>> cellFactoryString;
    Callback<TableColumn<NVITTableModel, Double>, TableCell<NVITTableModel, Double>> cellFactoryFloat;
    Callback<TableColumn<NVITTableModel, Boolean>, TableCell<NVITTableModel, Boolean>> cellFactoryCheckBox;
    Callback<TableColumn<NVITTableModel, CountryEnum>, TableCell<NVITTableModel, CountryEnum>> cellFactoryCountry;
    Callback<TableColumn<NVITTableModel, Integer>, TableCell<NVITTableModel, Integer>> cellFactoryInteger;

    /**
     * Entry point that the dialog code is expected to call once; it assigns the factories and then
     * configures each column in turn.
     */
    public void setNVITTableColumns() {

        // The factories are assigned before the column setters run; otherwise setCellFactory would
        // receive null fields.
        cellFactoryString = (TableColumn<NVITTableModel, String> p) -> new NVITCellStringUtil();
        cellFactoryFloat = (TableColumn<NVITTableModel, Double> p) -> new NVITCellFloatUtil();
        cellFactoryCheckBox = (TableColumn<NVITTableModel, Boolean> p) -> new NVITCellCheckBoxUtil();
        cellFactoryCountry = (TableColumn<NVITTableModel, CountryEnum> p) -> new NVITCellComboBoxCountryUtil();
        cellFactoryInteger = (TableColumn<NVITTableModel, Integer> p) -> new NVITCellIntegerUtil();

        setQuantityColumn();
        setHSNumberColumn();
        setDescriptionColumn();
        setGrossColumn();
        setNetColumn();
        setCountryColumn();
        setCurrencyColumn();
        setAmountColumn();
        setSelectColumn();
        setBindings();

    }

    private void setQuantityColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        // PropertyValueFactory finds the row value by reflection from the property name
        // "quantity", so the name must match an accessor on NVITTableModel.
        ctrl.nvitColumn1.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        ctrl.nvitColumn1.setCellFactory(cellFactoryInteger);
        ctrl.nvitColumn1.setOnEditCommit((CellEditEvent<NVITTableModel, Integer> t) -> {
            Integer value = t.getNewValue();
            // Null, zero and negative counts are rejected, e.g. 0 gives the "QuantityNotValid"
            // error and the row keeps its old quantity.
            if (value == null || value <= 0) {
                // The refresh comes before the blocking alert so the edited cell already shows the
                // model's old value while the error is on screen.
                ctrl.nvitTable.refresh();
                showError(ctrl, "QuantityNotValid");
                return;
            }
            t.getRowValue().setQuantity(value);
            ctrl.nvitTable.refresh();
        });

    }

    private void setHSNumberColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        ctrl.nvitColumn2.setCellValueFactory(new PropertyValueFactory<>("hsNumber"));
        ctrl.nvitColumn2.setCellFactory(cellFactoryString);
        ctrl.nvitColumn2.setOnEditCommit((CellEditEvent<NVITTableModel, String> t) -> {
            // Non-digits are stripped first, e.g. "8471.30 00" becomes "84713000" (8 digits,
            // accepted), while "12-34" becomes "1234" and fails the 6 to 10 digit check; null or
            // digit-free input becomes empty and gives "HSNumberMissing".
            String normalizedValue = normalizeHS(t.getNewValue());
            if (StringUtils.isBlank(normalizedValue)) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "HSNumberMissing");
                return;
            }
            if (!normalizedValue.matches("\\d{6,10}")) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "HSNumberInvalid");
                return;
            }
            t.getRowValue().setHsNumber(normalizedValue);
            ctrl.nvitTable.refresh();
        });
    }

    private void setDescriptionColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        ctrl.nvitColumn3.setCellValueFactory(new PropertyValueFactory<>("description"));
        ctrl.nvitColumn3.setCellFactory(cellFactoryString);
        ctrl.nvitColumn3.setOnEditCommit((CellEditEvent<NVITTableModel, String> t) -> {
            // The trimmed text is what gets stored, so a whitespace-only entry counts as missing.
            String value = StringUtils.trimToEmpty(t.getNewValue());
            if (StringUtils.isBlank(value)) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "DescriptionMissing");
                return;
            }
            t.getRowValue().setDescription(value);
            ctrl.nvitTable.refresh();
        });
    }

    private void setGrossColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        ctrl.nvitColumn5.setCellValueFactory(new PropertyValueFactory<>("gross"));
        ctrl.nvitColumn5.setCellFactory(cellFactoryFloat);
        ctrl.nvitColumn5.setOnEditCommit((CellEditEvent<NVITTableModel, Double> t) -> {
            Double value = t.getNewValue();
            // Gross weight must be present and strictly positive: null gives "GrossWeightMissing",
            // while 0.0 or -1.5 gives "GrossWeightnotValid".
            if (value == null) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "GrossWeightMissing");
                return;
            }
            if (value <= 0.0) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "GrossWeightnotValid");
                return;
            }
            t.getRowValue().setGross(value);
            ctrl.nvitTable.refresh();
        });
    }

    private void setNetColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        ctrl.nvitColumn6.setCellValueFactory(new PropertyValueFactory<>("net"));
        ctrl.nvitColumn6.setCellFactory(cellFactoryFloat);
        ctrl.nvitColumn6.setOnEditCommit((CellEditEvent<NVITTableModel, Double> t) -> {
            Double value = t.getNewValue();
            // Net weight rejects only negatives; unlike gross, 0.0 is accepted and a null entry is
            // stored as 0.0.
            if (value != null && value < 0.0) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "NetNotNumber");
                return;
            }
            t.getRowValue().setNet(value == null ? 0.0 : value);
            ctrl.nvitTable.refresh();
        });
    }

    private void setCountryColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        ctrl.nvitColumn4.setCellValueFactory(new PropertyValueFactory<>("country"));
        ctrl.nvitColumn4.setCellFactory(cellFactoryCountry);
        ctrl.nvitColumn4.setOnEditCommit((CellEditEvent<NVITTableModel, CountryEnum> t) -> {
            // Country is written as chosen, with no check, including a null value.
            t.getRowValue().setCountry(t.getNewValue());
            ctrl.nvitTable.refresh();
        });
    }

    private void setCurrencyColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        ctrl.nvitColumn7.setCellValueFactory(new PropertyValueFactory<>("currency"));
        ctrl.nvitColumn7.setCellFactory(cellFactoryString);
        ctrl.nvitColumn7.setOnEditCommit((CellEditEvent<NVITTableModel, String> t) -> {
            // The input is trimmed and upper-cased, so " nok " becomes "NOK" and passes the
            // three-letter check, "EURO" is rejected, and a blank entry is accepted and stored as
            // an empty string.
            String value = normalizeUpper(t.getNewValue());
            if (StringUtils.isNotBlank(value) && !value.matches("[A-Z]{3}")) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "CurrencyInvalid");
                return;
            }
            t.getRowValue().setCurrency(StringUtils.defaultString(value));
            ctrl.nvitTable.refresh();
        });
    }

    private void setAmountColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        ctrl.nvitColumn8.setCellValueFactory(new PropertyValueFactory<>("amount"));
        ctrl.nvitColumn8.setCellFactory(cellFactoryFloat);
        ctrl.nvitColumn8.setOnEditCommit((CellEditEvent<NVITTableModel, Double> t) -> {
            Double value = t.getNewValue();
            // Same rule as net weight: negatives are rejected with "AmountNotNumber" and null is
            // stored as 0.0.
            if (value != null && value < 0.0) {
                ctrl.nvitTable.refresh();
                showError(ctrl, "AmountNotNumber");
                return;
            }
            t.getRowValue().setAmount(value == null ? 0.0 : value);
            ctrl.nvitTable.refresh();
        });
    }

    private void setSelectColumn() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        // The checkbox column gets no commit handler, so nothing in this class checks changes to
        // "selected".
        ctrl.selectAllColumn.setCellValueFactory(new PropertyValueFactory<>("selected"));
        ctrl.selectAllColumn.setCellFactory(cellFactoryCheckBox);
    }

    private void setBindings() {
        CustomNVITDTableDialogController ctrl = CustomNVITDTableDialogController.nvitinstance;
        // Cells can only enter edit mode, and so reach the commit handlers above, when the table
        // itself is editable; multiple selection lets several rows be picked at once.
        ctrl.nvitTable.setEditable(true);
        ctrl.nvitTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
    }

    // Keeps only the digits of an HS number
    private String normalizeHS(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[^0-9]", "");
    }

    /**
     * Locale.ROOT keeps upper-casing the same under any default locale, and trimToEmpty turns null
     * into "", so the result is never null.
     */
    private String normalizeUpper(String value) {
        return StringUtils.trimToEmpty(value).toUpperCase(Locale.ROOT);
    }

    private void showError(CustomNVITDTableDialogController ctrl, String key) {
        // The alert is owned by the dialog's window, taken from the OK button's scene, with a
        // fixed title key and the message for the given key from the consignment controller's
        // messageLanguage bundle.
        Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.messageLanguage.getString("TitleTheFollowingMustBeCorrected"), CustomConsignmentController.instance.messageLanguage.getString(key), (Stage) ctrl.okButton.getScene().getWindow());
        // Blocks the commit handler until the user dismisses the alert.
        a.showAndWait();
    }

}
