/*
 * Backs a JavaFX dialog that edits a list of account-type rules, where each row pairs free text
 * with an AccountTypeEnum constant picked from a combo box. setApp binds the table columns and
 * loads the constants, and openDialog resets the table and, for one service, rebuilds the rows
 * from the stored rule string. okAction checks each row, joins the rows into a "text=code;" string
 * and keeps it in postNordLogisticsCODExportRules. Callers read that builder through its getter,
 * seed it from a value object, or reset it with clearRules, and it is the only state that outlives
 * one opening of the dialog.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics17CODEksportVO;
import no.cyrerix.cargonizeragent.tablemod.AccountTypeTableMod;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleControllerAccountType {

    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    private ServicesEnum se;
    /**
     * Scratch builder that okAction fills; setRules hands over this same object, so rules and the
     * stored field point at one builder until the next OK click replaces it.
     */
    private StringBuilder rules;
    /**
     * Stays null until a value object or an OK click supplies rules, and null means no saved
     * rules, so openDialog must not be asked to show them while it is null.
     */
    private StringBuilder postNordLogisticsCODExportRules = null;

    @FXML
    private TableView<AccountTypeTableMod> table;
    @FXML
    private TableColumn<AccountTypeTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<AccountTypeTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<AccountTypeTableMod, ComboBox> validRuleColumn;
    @FXML
    private Button removeRuleButton;

    /**
     * Filled by setApp, and every combo box that getComboBox builds gets its own copy of these
     * entries.
     */
    private List<AccountTypeEnum> list = new ArrayList<>();
    private Image placeHolderNoRulesImage;

    /**
     * Must run before openDialog or addRuleAction. PropertyValueFactory resolves each name to the
     * row's getter by reflection (for example "ruleTxt" to getRuleTxt), and each call appends all
     * AccountTypeEnum constants to list again.
     */
    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory("comboBox"));
        list.addAll(Arrays.asList(AccountTypeEnum.values()));
    }

    /**
     * Clears old rows first so a reopened dialog does not show leftovers. When hasValue is true
     * and se is the PostNord COD case, the saved string is parsed back into rows, so hasValue must
     * only be true once rules are stored. Any other service leaves the table empty.
     */
    public void openDialog(Stage dialogStage, ServicesEnum se, boolean hasValue) {
        table.getItems().clear();
        this.dialogStage = dialogStage;
        this.se = se;
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).
                toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        if (hasValue) {
            switch (se) {
                case ServicePostNordLogistics17CODETTKRAV:
                    fillTable(postNordLogisticsCODExportRules.toString());
                    break;

                default:
                    break;
            }
        }

    }

    private ComboBox<AccountTypeEnum> getComboBox() {

        ComboBox<AccountTypeEnum> comboBox = new ComboBox();
        comboBox.getItems().addAll(list);
        // leading empty entry so a selection can be cleared
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.
                mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;

    }

    /**
     * Rebuilds one row per semicolon-separated piece. Each piece must contain "=", with the text
     * before it and the value after it; for example "ABC=VAL" gives text "ABC" and value "VAL".
     * The remove button is enabled because rows now exist.
     */
    private void fillTable(String rules) {
        table.getItems().clear();
        setRemoveButtonDisable(false);
        String txt;
        String value;
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            txt = splitTxt.split("=")[0];
            value = splitTxt.split("=")[1];
            ComboBox<AccountTypeEnum> comboBox = getComboBox();
            // A value that matches no constant yields null, so the row shows no selection and
            // okAction rejects it until the user picks one.
            comboBox.setValue(getValue(value));
            // Sizes the combo box to the column width minus 5 pixels so that it fits inside the
            // cell.
            comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
            AccountTypeTableMod prtmod = new AccountTypeTableMod(new TextField(txt), " =",
                    comboBox);
            table.getItems().add(prtmod);
        }

    }

    /**
     * Does a linear search that compares value with each constant's name() and returns the first
     * match, or null when nothing matches.
     */
    private AccountTypeEnum getValue(String value) {
        AccountTypeEnum ate = null;
        for (AccountTypeEnum a : AccountTypeEnum.values()) {
            if (value.equals(a.name())) {
                ate = a;
                break;
            }
        }
        return ate;
    }

    @FXML
    private void okAction(ActionEvent event) {
        // Resets the borders first so that rows corrected since the last attempt lose their red
        // marking.
        clearBorderLines();
        ObservableList<AccountTypeTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // Creates a fresh builder on each click, so a rejected attempt leaves the stored rules
        // untouched.
        rules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            for (AccountTypeTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.
                            getString("MessageMissingRule"));
                }

                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').
                            append(MappingController.instance.mappingMsgLanguage.
                                    getString("MessageNoValidRulesSelected"));
                }

                // Only the two checks above write to msg, so the first row with blank text or an
                // empty selection shows the alert and returns. The dialog stays open, the stored
                // rules stay unchanged, and later rows are not checked.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                            MappingController.instance.
                                    mappingMsgLanguage.getString("TitleErrorAddingRule"),
                            msg.toString(), dialogStage);
                    a.showAndWait();
                    return;
                }

                // rules are stored as "text=code;" pairs
                rules.append(prd.getRuleTxt().getText())
                        .append(prd.getEqual().trim())
                        .append(prd.getComboBox()
                        .getValue().getCode())
                        .append(";");
            }
            // Stores this builder only after every row has passed, so the stored value is the
            // full "a=X;b=Y;" string.
            setRules();
            dialogStage.close();
        } else {
            // With no rows, the stored rules become an empty builder rather than null.
            setRules();
            dialogStage.close();
        }
    }

    private void setRules() {
        postNordLogisticsCODExportRules = rules;
    }

    /**
     * The map step styles the combo box and forEach styles the text field, so each row ends up
     * with white borders on both.
     */
    private void clearBorderLines() {
        List<AccountTypeTableMod> nodeList = table.getItems();

        nodeList.stream()
                .map(n -> {
                    n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
                    return n;
                })
                .forEach(n -> n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle()));

    }

    @FXML
    private void cancelAction(ActionEvent event
    ) {
        // Discards the rows without touching the stored rules, so cancelling keeps the last saved
        // value.
        table.getItems().clear();
        dialogStage.close();
    }

    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<AccountTypeEnum> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        AccountTypeTableMod mod = new AccountTypeTableMod(new TextField(), " =",
                comboBox);
        table.getItems().add(mod);
        // This is always true right after an add, so adding any row enables the remove button.
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    @FXML
    private void removeRuleAction(ActionEvent event
    ) {
        AccountTypeTableMod selectedRow = table.getSelectionModel().
                getSelectedItem();

        if (selectedRow == null) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.
                    getString("TitleCanNotRemoveRule"));
            Alert a = MappingController.instance.application.btu.
                    getAlert(Alert.AlertType.ERROR,
                            MappingController.instance.
                                    mappingMsgLanguage.getString("TitleErrorRemovingRule"),
                            msg.toString(), dialogStage);
            a.showAndWait();
        }

        table.getItems().remove(selectedRow);

        // When the last row goes, the button is disabled and the no-rules placeholder is set
        // again.
        if (table.getItems().isEmpty()) {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    public StringBuilder getServicePostNordLogistics17CODEksportRules() {
        return postNordLogisticsCODExportRules;
    }

    public void setServicePostNordLogistics17CODEksportRules(ServicePostNordLogistics17CODEksportVO vo) {
        // Blank or null rule text keeps the current value instead of clearing it; clearRules is
        // what resets it.
        if (StringUtils.isNotBlank(vo.getAccountTypeRule())) {
            postNordLogisticsCODExportRules = new StringBuilder();
            postNordLogisticsCODExportRules.
                    append(vo.getAccountTypeRule());
        }
    }
    /**
     * Drops only the saved rules and leaves any rows in the table as they are.
     */
    public void clearRules() {
        postNordLogisticsCODExportRules = null;

    }

}
