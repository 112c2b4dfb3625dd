/*
 * Runs a dialog that maps free-text values to parcel types, one table row per rule, each holding a
 * text field, a fixed " =" label and a combo box of PackageType values. Stored rules have the form
 * "text=identifier;" and follow the same order of calls: setApp binds the columns and loads the
 * types, setRules parses a ParcelMappingVO's parcel type rule into rows, openDialog records the
 * stage and may rebuild the rows, and okAction validates the rows and writes the rules string
 * back. Rows are matched to types by PackageType.getIdentifier.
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

import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.tablemod.ParcelTypeRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleController04ParcelType implements Initializable {

    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    /**
     * Null until setRules receives a non-blank rule or okAction runs, and set back to null by
     * clearRules.
     */
    private StringBuilder rules = null;
    /**
     * Every PackageType constant, filled by setApp; the combo boxes and getValue read only this
     * list.
     */
    private List<PackageType> list = new ArrayList<>();

    @FXML
    private TableView<ParcelTypeRuleTableMod> table;
    @FXML
    private TableColumn<ParcelTypeRuleTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<ParcelTypeRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<ParcelTypeRuleTableMod, ComboBox> validRuleColumn;
    @FXML
    private Button removeRuleButton;
    private Image placeHolderNoRulesImage;

    public RuleController04ParcelType() {
    }

    /**
     * Initializes the controller clazz. This method is automatically called
     * after the fxml file has been loaded.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Binds the columns to ParcelTypeRuleTableMod properties by name. It then sets the language
     * from the shared login settings on each PackageType constant before adding it, so this
     * changes the enum constants used by any other code.
     */
    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));

        for (PackageType p : PackageType.values()) {
            p.setLanguage(MappingController.instance.loginVO.getLanguage().toString());
            list.add(p);
        }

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

        // Rows are rebuilt from rules, which must already hold a string stored by setRules.
        if (hasValue) {
            fillTable(rules.toString());
        }
    }

    /**
     * Each row gets its own combo box filled from list. The null placed at index 0 gives the user
     * a blank choice, which okAction rejects.
     */
    private ComboBox<PackageType> getComboBox() {
        ComboBox<PackageType> comboBox = new ComboBox<>();
        comboBox.getItems().addAll(list);
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    private void fillTable(String rules) {
        table.getItems().clear();
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        setRemoveButtonDisable(false);

        // The text before the first "=" becomes the row text and the part after it is looked up as
        // a type identifier. An unknown identifier leaves the combo box empty, with no message.
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            String txt = splitTxt.split("=")[0];
            String value = splitTxt.split("=")[1];

            ComboBox<PackageType> comboBox = getComboBox();
            comboBox.setValue(getValue(value));
            // The combo box is sized to the column's current width minus 5 pixels, so it is set
            // only when the row is created.
            comboBox.setMinWidth(validRuleColumn.getWidth() - 5);

            ParcelTypeRuleTableMod prtmod = new ParcelTypeRuleTableMod(new TextField(txt), " =", comboBox);

            table.getItems().add(prtmod);
        }

    }

    /**
     * Returns the first type whose identifier equals value, or null when none matches. The value
     * must not be null, because equals is called on it.
     */
    private PackageType getValue(String value) {
        PackageType ptype = null;

        for (PackageType f : list) {
            if (value.equals(f.getIdentifier())) {
                ptype = f;
                break;
            }
        }

        return ptype;
    }

    //***************************  Button Actions ************************************************************************************
    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<PackageType> comboBox = getComboBox();
        // New rows get the same width rule as parsed rows; the text and type are checked only when
        // OK is pressed.
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);

        ParcelTypeRuleTableMod mod = new ParcelTypeRuleTableMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }

    }

    @FXML
    private void removeRuleAction(ActionEvent event) {
        //get selected row
        ParcelTypeRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();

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

    /**
     * Validation stops at the first row with a blank text or no type, and the dialog stays open.
     * rules is rebuilt in the loop, and a rejected OK restores the previous rules.
     */
    @FXML
    private void okAction(ActionEvent event) {
        clearBorderLines();

        ObservableList<ParcelTypeRuleTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        StringBuilder previousRules = rules;
        rules = new StringBuilder();

        // With no rows, rules stays an empty builder and the dialog closes.
        if (dataList != null && !dataList.isEmpty()) {

            for (ParcelTypeRuleTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }

                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }

                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    rules = previousRules;
                    return;
                }

                // The trimmed label turns " =" into "=", so text "BOX" with a type whose
                // identifier is "PK" adds "BOX=PK;".
                rules.append(prd.getRuleTxt().getText()).
                        append(prd.getEqual().trim()).
                        append(prd.getComboBox().getValue().getIdentifier()).append(";");

            }

            dialogStage.close();

        } else {
            dialogStage.close();
        }

    }

    /**
     * Resets both the combo box and the text field of every row to the white border style.
     */
    private void clearBorderLines() {
        List<ParcelTypeRuleTableMod> nodeList = table.getItems();
        nodeList.stream().map(n -> {
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach(n -> {
            n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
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
     * Only the VO's parcel type rule is read; a blank rule leaves the table empty, disables the
     * remove button and keeps rules unchanged.
     */
    public void setRules(ParcelMappingVO vo) {
        if (StringUtils.isNotBlank(vo.getParcelTypeRule())) {
            fillTable(vo.getParcelTypeRule());
            rules = new StringBuilder();
            rules.append(vo.getParcelTypeRule());
        } else {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }

    /**
     * Returns the live builder, or null when no rules are set.
     */
    public StringBuilder getRules() {
        return rules;
    }

    /**
     * Empties the table and sets rules to null, so openDialog with hasValue needs setRules to run
     * first.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
    }

}
