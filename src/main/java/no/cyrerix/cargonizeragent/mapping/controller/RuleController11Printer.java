/*
 * Edits printer rules, each pairing a free-text rule with a printer, in a table inside a dialog.
 * setApp binds the columns and takes the printer list from the main controller's print service
 * combo box. setRules or openDialog then fill rows from a "text=printer;" string. In assign mode a
 * non-numeric printer value is kept as a name-only printer, while otherwise values are looked up
 * among local printers. okAction validates every row and stores the rebuilt string in rules, which
 * the caller reads with getRules.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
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

import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.tablemod.PrinterRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class RuleController11Printer implements Initializable {

    private final CargonizerAgentPrinterUtil cpu = new CargonizerAgentPrinterUtil();
    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    private StringBuilder rules = null;
    /**
     * The main controller's combo-box item list itself, not a copy, so later changes to that list
     * show up in new rows.
     */
    private List<CargonizerAgentPrinter> list;

    @FXML
    private TableView<PrinterRuleTableMod> table;
    @FXML
    private TableColumn<PrinterRuleTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<PrinterRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<PrinterRuleTableMod, ComboBox> validRuleColumn;

    @FXML
    private Button removeRuleButton;
    private Image placeHolderNoRulesImage;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Set up the table columns and the available printers.
     */
    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        list = MappingController.instance.printServiceComboBox.getItems();
    }

    /**
     * Open the dialog.
     *
     * @param dialogStage the stage of the dialog.
     * @param hasValue whether the stored rules should be shown in the table.
     * @param assignSearch whether printers not found locally are kept by name.
     */
    public void openDialog(Stage dialogStage, boolean hasValue, boolean assignSearch) {
        this.dialogStage = dialogStage;

        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        if (hasValue) {
            // info is false here, so printers that cannot be resolved are not reported again when
            // the dialog is reopened.
            fillTable(rules.toString(), false, assignSearch);
        }
    }

    private ComboBox<CargonizerAgentPrinter> getComboBox() {
        ComboBox<CargonizerAgentPrinter> comboBox = new ComboBox();
        // Unlike the delivery-term dialog, no null entry is added, so a chosen printer cannot be
        // cleared back to empty.
        comboBox.getItems().addAll(list);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    private void fillTable(final String rules, final boolean info, final boolean assignSearch) {
        table.getItems().clear();
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));

        setRemoveButtonDisable(false);
        // Each piece must contain '=' with text after it, or index [1] throws; "ABC=12" gives txt
        // "ABC" and value "12".
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            String txt = splitTxt.split("=")[0];
            String value = splitTxt.split("=")[1];
            // On a load from setRules the list is re-read from the main combo box for every row.
            if (info) {
                list = MappingController.instance.printServiceComboBox.getItems();
            }
            ComboBox<CargonizerAgentPrinter> comboBox = getComboBox();
            if (assignSearch) {
                CargonizerAgentPrinter cap;
                // With assignSearch on, "12" is looked up among local printers, and a failed
                // lookup sets the value to null. "Office" skips the lookup and becomes a new
                // printer holding only the name "Office", which okAction writes back unchanged
                // because its id is null.
                if (NumberUtils.isCreatable(value)) {
                    cap = cpu.getLocalDirectCargonizerAgentPrinter(value, list);
                } else {
                    cap = new CargonizerAgentPrinter();
                    cap.setPrinterName(value);
                }
                comboBox.setValue(cap);
            } else {
                // With assignSearch off, a value not found locally leaves the combo box empty but
                // keeps the rule text, so okAction then demands a printer.
                CargonizerAgentPrinter cap = cpu.getLocalDirectCargonizerAgentPrinter(value, list);
                if (cap != null) {
                    comboBox.setValue(cap);
                } else {
                    if (info) {
                        // Only on a load from setRules, the problem is appended to the main
                        // controller's shared message buffer for the main controller to show; the
                        // text names the rule and the unresolved value.
                        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(MappingController.instance.mappingMsgLanguage.getString("LabelPrinter")).append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule")).append(" ").append(txt).append(" ").append(MappingController.instance.mappingMsgLanguage.getString("MessageInvalidPrinterRule")).append(" ").append(value);
                    }
                }
            }
            comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
            PrinterRuleTableMod prtmod = new PrinterRuleTableMod(new TextField(txt), " =", comboBox);
            table.getItems().add(prtmod);
        }
    }

    /**
     * Add new rule to table view.
     */
    @FXML
    private void addRuleAction(final ActionEvent event) {
        final ComboBox<CargonizerAgentPrinter> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        PrinterRuleTableMod mod = new PrinterRuleTableMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);
        // The row was just added, so this check always passes and removal is re-enabled after an
        // empty state.
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    /**
     * Remove the selected rule.
     */
    @FXML
    private void removeRuleAction(final ActionEvent event) {
        PrinterRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();
        if (selectedRow == null) {
            final StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
            final Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), msg.toString(), dialogStage);
            a.showAndWait();
        }
        // With nothing selected the alert has already been shown; remove(null) then finds no row
        // and the table is unchanged.
        table.getItems().remove(selectedRow);
        if (table.getItems().isEmpty()) {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    /**
     * Validate the rules in the table and store them.
     */
    @FXML
    private void okAction(final ActionEvent event) {
        // Clears red borders from an earlier failed OK, so only rows that fail this time get
        // marked.
        clearBorderLines();
        ObservableList<PrinterRuleTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // Built separately and stored only when every row is valid, so a failed OK keeps the
        // previous rules.
        StringBuilder newRules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            // Rows are checked in order and the method returns at the first invalid row, leaving
            // rules unchanged; its message lists both problems when both are missing.
            for (PrinterRuleTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }
                if (msg.length() > 0) {
                    final Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    return;
                }
                String printer;
                // The id is preferred and the name is the fallback: a printer with id 7 gives
                // "ABC=7;", and a name-only printer "Office" gives "ABC=Office;". These values
                // parse back through the numeric and name branches of fillTable.
                if (prd.getComboBox().getValue().getPrinterId() != null) {
                    printer = prd.getComboBox().getValue().getPrinterId().toString();
                } else {
                    printer = prd.getComboBox().getValue().getPrinterName();
                }
                newRules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(printer).append(";");
            }
            rules = newRules;
            dialogStage.close();
        } else {
            // An empty table stores an empty builder, not null, so a later openDialog with
            // hasValue still works.
            rules = newRules;
            dialogStage.close();
        }
    }

    private void clearBorderLines() {
        List<PrinterRuleTableMod> nodeList = table.getItems();
        nodeList.stream().map((n) -> {
            // Both controls of every row are reset to the white border style.
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach((n) -> {
            n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
        });
    }

    /**
     * Cancel the dialog.
     */
    @FXML
    private void cancelAction(final ActionEvent event) {
        // Cancel empties the table but keeps rules, so the next openDialog with hasValue rebuilds
        // the rows from the stored string.
        table.getItems().clear();
        dialogStage.close();
    }

    private void setRemoveButtonDisable(final boolean status) {
        removeRuleButton.setDisable(status);
    }

    public void setRules(final MappingPropertiesVO vo) {
        if (StringUtils.isNotBlank(vo.getPrinterRule())) {
            boolean assignSearch = false;
            // The main controller's assign-mapping check box decides whether non-numeric printer
            // values are kept by name.
            if (MappingController.instance.assignMappingCheckBox.isSelected()) {
                assignSearch = true;
            }
            // The table is built first; the raw string is then kept as rules even when some
            // printers were not found, until okAction replaces it.
            fillTable(vo.getPrinterRule(), true, assignSearch);
            rules = new StringBuilder();
            rules.append(vo.getPrinterRule());
        } else {
            // A blank rule leaves rules as it was.
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    /**
     * Returns the live builder, not a copy; null until setRules stores a value or okAction
     * succeeds, and null again after clearRules.
     */
    public StringBuilder getRules() {
        return rules;
    }

    public void clearRules() {
        table.getItems().clear();
        rules = null;
    }
}
