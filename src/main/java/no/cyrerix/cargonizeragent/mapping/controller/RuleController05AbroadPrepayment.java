/*
 * Edits abroad-prepayment rules, each pairing a free-text rule with one delivery term, in a table
 * inside a dialog. The caller runs setApp first to bind the columns and load the terms, then
 * setRules to fill the table, then openDialog with the stage. okAction turns the rows back into a
 * "text=TERM;" string kept in rules, and the caller reads it with getRules. Each row is an
 * AbroadPaymentRuleTableMod that holds its own TextField and ComboBox, so validation reads and
 * styles those controls directly.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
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

import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.AbroadPaymentMappingVO;
import no.cyrerix.cargonizeragent.tablemod.AbroadPaymentRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleController05AbroadPrepayment implements Initializable {

    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    private StringBuilder rules = null;
    /**
     * Delivery terms offered in every row's combo box; filled only by setApp, so rows built before
     * setApp have no choices, and a second setApp call adds every term again.
     */
    private List<DeliveryTermsEnum> list = new ArrayList();

    @FXML
    private TableView<AbroadPaymentRuleTableMod> table;
    @FXML
    private TableColumn<AbroadPaymentRuleTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<AbroadPaymentRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<AbroadPaymentRuleTableMod, ComboBox> validRuleColumn;

    @FXML
    private Button removeRuleButton;
    private Image placeHolderNoRulesImage;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Set up the table columns and the valid delivery terms.
     */
    public void setApp() {
        // The property names must match getters on AbroadPaymentRuleTableMod, so the cells show
        // that row's own TextField and ComboBox controls.
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        list.addAll(Arrays.asList(DeliveryTermsEnum.values()));
    }

    private ComboBox<DeliveryTermsEnum> getComboBox() {
        ComboBox<DeliveryTermsEnum> comboBox = new ComboBox();
        comboBox.getItems().addAll(list);
        // A null entry at index 0 lets the user clear a choice; okAction rejects rows left at
        // null.
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    /**
     * Open the dialog.
     *
     * @param dialogStage the stage of the dialog.
     * @param hasValue whether the stored rules should be shown in the table.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;

        // The placeholder image is loaded here, so placeholder calls made before openDialog
        // receive a null image.
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        // When hasValue is true, rules must be non-null, set by setRules with a non-blank value or
        // by a passed okAction; otherwise toString throws.
        if (hasValue) {
            fillTable(rules.toString());
        }
    }

    private void fillTable(final String rules) {
        table.getItems().clear();
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        // Rows are about to be added, so removal is enabled even if the split yields no pieces.
        setRemoveButtonDisable(false);
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            // Each piece must contain '=' followed by text; "ABC=XY" gives txt "ABC" and value
            // "XY", while "ABC" alone makes index [1] throw. Any text after a second '=' is
            // dropped.
            String txt = splitTxt.split("=")[0];
            String value = splitTxt.split("=")[1];
            ComboBox<DeliveryTermsEnum> comboBox = getComboBox();
            // A value matching no term name leaves the combo box empty, so okAction will then
            // demand a selection.
            comboBox.setValue(getValue(value));
            // Five pixels narrower than the column so the combo box fits inside the cell.
            comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
            AbroadPaymentRuleTableMod prtmod = new AbroadPaymentRuleTableMod(new TextField(txt), " =", comboBox);
            table.getItems().add(prtmod);
        }
    }

    private DeliveryTermsEnum getValue(String value) {
        DeliveryTermsEnum ptype = null;
        // Linear match on the enum constant's exact, case-sensitive name(); returns null when
        // nothing matches.
        for (DeliveryTermsEnum f : list) {
            if (value.equals(f.name())) {
                ptype = f;
                break;
            }
        }
        return ptype;
    }

    /**
     * Add new rule to table view.
     */
    @FXML
    private void addRuleAction(final ActionEvent event) {
        final ComboBox<DeliveryTermsEnum> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        AbroadPaymentRuleTableMod mod = new AbroadPaymentRuleTableMod(new TextField(), " =", comboBox);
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
        AbroadPaymentRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();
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
        ObservableList<AbroadPaymentRuleTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // Reset before validating; a failed OK puts the previous rules back.
        StringBuilder previousRules = rules;
        rules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            // Rows are checked in order and the method stops at the first invalid row; its message
            // lists both problems when text and term are both missing.
            for (AbroadPaymentRuleTableMod prd : dataList) {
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
                    rules = previousRules;
                    return;
                }
                // A row with text "ABC" and a term whose name() is "XY" adds "ABC=XY;", the same
                // form fillTable parses. The rule text is kept untrimmed.
                rules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(prd.getComboBox().getValue().name()).append(";");
            }
            dialogStage.close();
        } else {
            // An empty table stores an empty builder, not null, so openDialog with hasValue still
            // works.
            dialogStage.close();
        }
    }

    private void clearBorderLines() {
        List<AbroadPaymentRuleTableMod> nodeList = table.getItems();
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
        // Closes without touching rules or the rows, so edits made before Cancel stay in the table
        // until fillTable or clearRules runs.
        dialogStage.close();
    }

    private void setRemoveButtonDisable(final boolean status) {
        removeRuleButton.setDisable(status);
    }

    public void setRules(final AbroadPaymentMappingVO vo) {
        // The table is built from the raw string first, and that same string is then kept as rules
        // until okAction replaces it.
        if (StringUtils.isNotBlank(vo.getAbroadPrePayCodeRule())) {
            fillTable(vo.getAbroadPrePayCodeRule());
            rules = new StringBuilder();
            rules.append(vo.getAbroadPrePayCodeRule());
        } else {
            // A blank rule leaves rules as it was.
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    /**
     * Returns the live builder, not a copy; null until setRules stores a value or okAction runs,
     * and null again after clearRules.
     */
    public StringBuilder getRules() {
        return rules;
    }

    public void clearRules() {
        table.getItems().clear();
        rules = null;
    }
}
