/*
 * Backs a JavaFX dialog that edits carrier customer number rules, stored as a string of entries
 * like text=id; where id comes from TransportAgreementUtil.getTransportAgreementID for a chosen
 * TransportAgreement. setApp binds the table columns to the row model and points list at the items
 * of the main controller's carrierCustomerNrComboBox, so rows offer the agreements listed there.
 * setRules fills the table from a stored string and can report unknown agreements into the shared
 * mvu.msg, while openDialog rebuilds rows from rules without that reporting. okAction writes the
 * rows back into rules, which the caller reads with getRules.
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

import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.tablemod.CarrierCustomerNrRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

public class RuleController02CustomerNr implements Initializable {

    /**
     * Looks up a TransportAgreement from the value part of each entry in fillTable.
     */
    private final TransportAgreementUtil tau = new TransportAgreementUtil();
    private final MappingUtil mu = new MappingUtil();
    
    private Stage dialogStage;

    /**
     * Last confirmed rule string; null until setRules gets a non-blank string or okAction runs,
     * and null again after clearRules.
     */
    private StringBuilder rules = null;
    
    /**
     * Empty until setApp points it at the list returned by the main controller's
     * carrierCustomerNrComboBox.getItems().
     */
    private List<TransportAgreement> list = new ArrayList<>();
    
    @FXML
    private TableView<CarrierCustomerNrRuleTableMod> table;
    
    @FXML
    private TableColumn<CarrierCustomerNrRuleTableMod, TextField> txtRuleColumn; 
    @FXML
    private TableColumn<CarrierCustomerNrRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<CarrierCustomerNrRuleTableMod, ComboBox> validRuleColumn;
    
    @FXML
    private Button removeRuleButton;
    
    /**
     * Loaded in openDialog and reused for every placeholder set after that.
     */
    private Image placeHolderNoRulesImage;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }
    
    /**
     * Must run before addRuleAction or openDialog, since their combo boxes and lookups read list.
     */
    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        list = MappingController.instance.mc02.carrierCustomerNrComboBox.getItems();
    }
    
    /**
     * With hasValue true, rules must already hold a string. Rows are rebuilt without validation,
     * so an unknown agreement leaves its combo box empty and adds no message.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        if (hasValue) {
            fillTable(rules.toString(), false);
        }
    }
    
    /**
     * With fillTable true the choices come straight from the main controller's combo box,
     * otherwise from list; after setApp both name the same items. No null entry is added, so the
     * choices hold only agreements.
     */
    private ComboBox<TransportAgreement> getComboBox(boolean fillTable) {
        ComboBox<TransportAgreement> comboBox = new ComboBox<>();
        if (fillTable) {
            comboBox.getItems().addAll(MappingController.instance.mc02.carrierCustomerNrComboBox.getItems());
        } else {
            comboBox.getItems().addAll(list);
        }
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }
    
    /**
     * Replaces all rows with one row per entry of the form text=value. Each entry must contain =
     * with text after it, since index 1 of the split is read. For example "A=7;" gives a row with
     * text A and the combo box set to whatever getTransportAgreement returns for 7 from the
     * agreement list.
     */
    private void fillTable(String rules, boolean validate) {
        table.getItems().clear();
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        setRemoveButtonDisable(false);
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            String txt = splitTxt.split("=")[0];
            String value = splitTxt.split("=")[1];
            ComboBox<TransportAgreement> comboBox = getComboBox(true);
            // In validate mode a found agreement is preselected. An unknown agreement leaves the
            // combo box empty, only adds a line to the shared mvu.msg and does not stop the loop.
            if (validate) {
                TransportAgreement ta = tau.getTransportAgreement(value, MappingController.instance.mc02.carrierCustomerNrComboBox.getItems());
                comboBox.setValue(ta);
                if (ta == null) { 
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCarrier2"))
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule")).append(" ").append(txt)
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageKonvertUnvalidCarrier")).append(" ").append(value);
                }
            } else {
                comboBox.setValue(tau.getTransportAgreement(value, list));
            }
            
            // Uses the column width at the moment the row is built, less 5 pixels.
            comboBox.setMinWidth(validRuleColumn.getWidth()-5);
            CarrierCustomerNrRuleTableMod prtmod = new CarrierCustomerNrRuleTableMod(new TextField(txt), " =", comboBox);
            table.getItems().add(prtmod);
        }
    }

    /**
     * Adds an empty row with choices from list and re-enables the remove button.
     */
    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<TransportAgreement> comboBox = getComboBox(false);
        comboBox.setMinWidth(validRuleColumn.getWidth()-5);
        CarrierCustomerNrRuleTableMod mod = new CarrierCustomerNrRuleTableMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    /**
     * With no selection an error alert is shown, and the remove call after it finds no row to take
     * out. Removing the last row disables the remove button and shows the placeholder again.
     */
    @FXML
    private void removeRuleAction(ActionEvent event) {
        CarrierCustomerNrRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();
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
     * Checks rows in order and stops at the first with blank text or no agreement, marking those
     * fields red and keeping the dialog open. Each valid row adds its text, =, the agreement's ID
     * from TransportAgreementUtil.getTransportAgreementID and ;.
     */
    @FXML
    private void okAction(ActionEvent event) {
        // Clears red borders left by an earlier failed attempt before checking again.
        clearBorderLines();
        ObservableList<CarrierCustomerNrRuleTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // Reset before validation; a failed check puts the previous rules back.
        StringBuilder previousRules = rules;
        rules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            for (CarrierCustomerNrRuleTableMod carrierCustNrRuleTable : dataList) {
                
                if (StringUtils.isBlank(carrierCustNrRuleTable.getRuleTxt().getText())) {
                    carrierCustNrRuleTable.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                
                if ( carrierCustNrRuleTable.getComboBox().getValue() == null) {
                    carrierCustNrRuleTable.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }
                
                // msg is checked after each row, so the alert lists only the first invalid row's
                // problems and later rows are not marked.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    rules = previousRules;
                    return;
                }
             
                rules.append(carrierCustNrRuleTable.getRuleTxt().getText()).append(carrierCustNrRuleTable.getEqual().trim()).append(TransportAgreementUtil.getTransportAgreementID(carrierCustNrRuleTable.getComboBox().getValue())).append(";");    
            }
            dialogStage.close();
        } else {
            // An empty table confirms an empty rule string, since rules was replaced before the
            // loop.
            dialogStage.close();
        }    
    }

    /**
     * Sets the combo box and the text field of every row back to the white border style.
     */
    private void clearBorderLines() {
        List<CarrierCustomerNrRuleTableMod> nodeList = table.getItems();
        nodeList.stream().map((n) -> {
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach((n) -> {
            n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
        });
    }

    /**
     * Closes without touching rows or rules, so the table keeps its rows and rules keeps its last
     * confirmed value.
     */
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }
    
    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    /**
     * A non-blank string fills the table, with validate passed on to fillTable, and is copied into
     * rules; a blank one only disables the remove button and sets the placeholder, leaving rules
     * unchanged.
     */
    public void setRules(String carrierRules, boolean validate) {
        if (StringUtils.isNotBlank(carrierRules)) {
            fillTable(carrierRules, validate);
            rules = new StringBuilder();
            rules.append(carrierRules);
        } else {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    public StringBuilder getRules() {
        return rules;
    }
    
    /**
     * Empties the table and sets rules to null, so getRules returns null until rules are set or
     * confirmed again.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
    }

}
