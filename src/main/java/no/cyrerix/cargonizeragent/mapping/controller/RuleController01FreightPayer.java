/*
 * Backs a JavaFX dialog that edits freight payer rules, kept as one string of entries like
 * text=code; where code is a FreightPayerEnum short description. setApp binds the three table
 * columns to the row model and loads every enum value, with the login language applied, into list.
 * It must run before any row is built, since each row's combo box is filled from list. setRules or
 * openDialog turns a stored rule string into editable rows through fillTable, and okAction turns
 * the rows back into a string in rules, which the caller reads with getRules after the dialog
 * closes.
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
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.tablemod.FreightPayerRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FreightPayerEnum;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleController01FreightPayer implements Initializable {
    
    /**
     * Splits the stored rule string into its semicolon-separated entries in fillTable.
     */
    private final MappingUtil mu = new MappingUtil();
    
    private Stage dialogStage;

    /**
     * Last confirmed rule string; null until setRules receives a non-blank rule or okAction runs,
     * and null again after clearRules. okAction stores an empty builder when the table has no
     * rows.
     */
    private StringBuilder rules = null;
    
    /**
     * Enum values loaded by setApp; getComboBox offers them as choices and getValue searches them.
     */
    private List<FreightPayerEnum> list = new ArrayList<>();
    
    @FXML
    private TableView<FreightPayerRuleTableMod> table;
    
    @FXML
    private TableColumn<FreightPayerRuleTableMod, TextField> txtRuleColumn; 
    @FXML
    private TableColumn<FreightPayerRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<FreightPayerRuleTableMod, ComboBox> validRuleColumn;
    
    @FXML
    private Button removeRuleButton;
    
    /**
     * Loaded in openDialog and reused for every placeholder set after that.
     */
    private Image placeHolderNoRulesImage;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Each PropertyValueFactory name has to match a getter on FreightPayerRuleTableMod, so the
     * cells show the row's own TextField and ComboBox nodes.
     */
    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        for (FreightPayerEnum fp : FreightPayerEnum.values()) {
            fp.setLanguage(MappingController.instance.loginVO.getLanguage().toString());
            list.add(fp);
        }
    }
    

    /**
     * With hasValue true, rules must already hold a string, for example from setRules, because
     * rules.toString() is called on it.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        if (hasValue) {
            fillTable(rules.toString());
        }
    }

    /**
     * Builds a new combo box for each row; the null inserted at index 0 gives the user an empty
     * choice ahead of the enum values, and that empty choice fails the check in okAction.
     */
    private ComboBox<FreightPayerEnum> getComboBox() {
        ComboBox<FreightPayerEnum> comboBox = new ComboBox<>();
        comboBox.getItems().addAll(list);
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    /**
     * Replaces all rows with one row per entry. Each entry must contain = with text after it,
     * since index 1 of the split is read; text after a second = is dropped. For example "NO=X;"
     * gives a row with text NO and the combo box set to the enum whose short description is X, or
     * left empty if none matches.
     */
    private void fillTable(String rules) {
        table.getItems().clear();
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        setRemoveButtonDisable(false);
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            String txt = splitTxt.split("=")[0];
            String value = splitTxt.split("=")[1];
            
            ComboBox<FreightPayerEnum> comboBox = getComboBox();
            comboBox.setValue(getValue(value));
            // Uses the column width at the moment the row is built, less 5 pixels.
            comboBox.setMinWidth(validRuleColumn.getWidth()-5);
            
            FreightPayerRuleTableMod prtmod = new FreightPayerRuleTableMod(new TextField(txt), " =", comboBox);
            table.getItems().add(prtmod);
        }
    }

    
    /**
     * Linear search by short description; returns null when nothing matches, which leaves the
     * combo box on its prompt text.
     */
    private FreightPayerEnum getValue(String value) {
        FreightPayerEnum fpe = null;
        for (FreightPayerEnum f : list) {
            if (value.equals(f.getShortDescription())) {
                fpe = f;
                break;
            }       
        }
        return fpe;
    }

    /**
     * Appends an empty row and re-enables the remove button, which setRules or an earlier removal
     * may have disabled.
     */
    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<FreightPayerEnum> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth()-5);
        FreightPayerRuleTableMod mod = new FreightPayerRuleTableMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    /**
     * With no row selected an error alert is shown, and the remove call after it then finds no row
     * to take out. When the last row goes, the remove button is disabled and the placeholder is
     * set again.
     */
    @FXML
    private void removeRuleAction(ActionEvent event) {
        FreightPayerRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();
        if (selectedRow == null) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), msg.toString(), dialogStage);
            a.showAndWait();
        }
        table.getItems().remove(selectedRow);
        if (table.getItems().isEmpty()) {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    /**
     * Checks rows in order and stops at the first row with blank rule text or no selected value,
     * marking its fields red, showing an alert and keeping the dialog open. Otherwise each row
     * adds its text, the trimmed " =" and the value's short description plus ;, so text NO with
     * value X gives NO=X;.
     */
    @FXML
    private void okAction(ActionEvent event) {
        // Clears red borders left by an earlier failed attempt before checking again.
        clearBorderLines();
        ObservableList<FreightPayerRuleTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // Rows are collected in a new builder, so a failed check leaves rules holding the last
        // confirmed value.
        StringBuilder confirmed = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            for (FreightPayerRuleTableMod prd : dataList) {
                
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                
                if ( prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }
                
                // msg is checked after each row, so only the first invalid row is reported and
                // marked.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    return;
                }
             
                confirmed.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(prd.getComboBox().getValue().getShortDescription()).append(";");    
            }
            rules = confirmed;
            dialogStage.close();
        } else {
            // An empty table still confirms, storing an empty rule string.
            rules = confirmed;
            dialogStage.close();
        }    
    }

    /**
     * Resets the combo box and the text field of every row to the white border style.
     */
    private void clearBorderLines() {
        List<FreightPayerRuleTableMod> nodeList = table.getItems();
        nodeList.stream().map((n) -> {
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach((n) -> {
            n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
        });
    }
    

    /**
     * Drops the rows but leaves rules as it was, so getRules still returns the last confirmed
     * string.
     */
    @FXML
    private void cancelAction(ActionEvent event) {
        table.getItems().clear();
        dialogStage.close();
    }
    
    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    /**
     * For a non-blank rule, fills the table and keeps a copy of the string in rules; for a blank
     * one only the remove button and placeholder are set, and rules is left unchanged.
     */
    public void setRules(ConsigneeMappingVO vo) {
        if (StringUtils.isNotBlank(vo.getConsigneeFreightPayerRule())) {
            fillTable(vo.getConsigneeFreightPayerRule());
            rules = new StringBuilder();
            rules.append(vo.getConsigneeFreightPayerRule());
        } else {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    public StringBuilder getRules() {
        return rules;
    }
    
    /**
     * Empties the table and resets rules to null, so getRules returns null until rules are set or
     * confirmed again.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
    }

}
