/*
 * Edits a list of unit-code rules in a dialog table, where each row pairs free text with a
 * UnitCodeEnum picked from a combo box. openDialog resets the table and, when asked, rebuilds the
 * rows by parsing the stored rule string. okAction checks the rows and writes them back into that
 * same string form, one "text=code;" per row. The stored rules live in unitCodeRules, which the
 * owner reads through getServiceSchenkerDomestic04UnitCodeRules, seeds through
 * setServiceSchenkerDomestic04UnitCodeRules and resets through clearRules. setApp must run before
 * the dialog is used, because it binds the table columns.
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

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic04UnitCodeVO;
import no.cyrerix.cargonizeragent.tablemod.UnitCodeRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.UnitCodeEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleControllerUnitCode implements Initializable {

    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    /**
     * okAction fills this builder with the serialized rows, and setRules then publishes it as
     * unitCodeRules.
     */
    private StringBuilder rules = null;
    private List<UnitCodeEnum> list;
    private ServicesEnum se;
    private Image placeHolderNoRulesImage;
    /**
     * Rule string held by the controller, shaped as "text=code;" repeated; null means no rules are
     * stored.
     */
    private StringBuilder unitCodeRules = null;

    @FXML
    private TableView<UnitCodeRuleTableMod> table;

    @FXML
    private TableColumn<UnitCodeRuleTableMod, TextField> unitCodeRuleColumn;
    @FXML
    private TableColumn<UnitCodeRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<UnitCodeRuleTableMod, ComboBox> validRuleColumn;
    @FXML
    private Button addRuleButton;
    @FXML
    private Button removeRuleButton;


    @Override
    public void initialize(URL url, ResourceBundle rb) {}

    public void setApp() {
        // PropertyValueFactory resolves each name against the row object, so these names must
        // match the getRuleTxt, getEqual and getComboBox accessors of UnitCodeRuleTableMod.
        unitCodeRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        list = new ArrayList<>();
        list.addAll(Arrays.asList(UnitCodeEnum.values()));
    }

    public void openDialog(Stage dialogStage, ServicesEnum se,  boolean hasValue) {
        // Clearing first means rows from an earlier opening, including unsaved edits, never carry
        // over into this one.
        table.getItems().clear();
        this.dialogStage = dialogStage;
        this.se = se;
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,placeHolderNoRulesImage));
        // Remove starts disabled; fillTable re-enables it when it adds stored rows, and
        // addRuleAction does so when a row is added.
        setRemoveButtonDisable(true);

        // When hasValue is true, unitCodeRules must already hold a string, since its toString
        // result is parsed here; only the ServiceSchenkerDomestic04UnitCode service loads rows,
        // and other services leave the table empty.
        if(hasValue) {
            switch (se) {
                case ServiceSchenkerDomestic04UnitCode:
                    fillTable(unitCodeRules.toString());
                    break;
            }
        }
    }

    /**
     * Builds a fresh combo for one row holding every UnitCodeEnum constant, after setting each
     * constant's language from the logged-in user; because enum constants are shared, that
     * language applies wherever they are shown. A null item sits at index 0 so a row can show no
     * selection, which okAction rejects.
     */
    private ComboBox<UnitCodeEnum> getComboBox() {
        ComboBox<UnitCodeEnum> comboBox = new ComboBox<>();
        List<UnitCodeEnum> enumLis = new ArrayList<>();
        for(UnitCodeEnum unitcode : UnitCodeEnum.values()) {
            unitcode.setLanguage(MappingController.instance.loginVO.getLanguage().toString());
            enumLis.add(unitcode);
        }
        comboBox.getItems().clear();
        comboBox.getItems().addAll(enumLis);
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }


    /**
     * Each semicolon-separated entry must contain "=": the part before it becomes the row's text,
     * and the part after it is looked up as a unit code, so "AB=P" yields text "AB" and the
     * constant whose code is "P". With extra "=" signs, as in "a=b=c", only "a" and "b" are used.
     * A null string leaves the table untouched.
     */
    private void fillTable(String rules) {
        if(rules != null) {
            table.getItems().clear();
            setRemoveButtonDisable(false);
            for (String splitTxt : mu.splitRulesBySemicolon(rules )) {
                String txt = splitTxt.split("=")[0];
                String value = splitTxt.split("=")[1];

                ComboBox<UnitCodeEnum> comboBox = getComboBox();
                comboBox.setValue(getValue(value));
                // The column width less 5 pixels keeps the combo inside its cell.
                comboBox.setMinWidth(validRuleColumn.getWidth() - 5);

                UnitCodeRuleTableMod prtmod = new UnitCodeRuleTableMod(new TextField(txt), " =", comboBox);
                table.getItems().add(prtmod);
            }
        }
    }

    private UnitCodeEnum getValue(String value) {
        return UnitCodeEnum.fromCode(value);
    }

    private void setRules() {
            unitCodeRules = rules;
    }

    /**
     * Resets the border of both controls in every row, so red marks from an earlier failed save
     * disappear before the rows are checked again.
     */
    private void clearBorderLines() {
        List<UnitCodeRuleTableMod> nodeList = table.getItems();
        nodeList.stream().map((n) -> {
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach((n) -> {
            n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
        });
    }

    @FXML
    private void okAction(ActionEvent event){
        // Rows are checked in table order, and the method returns at the first row with blank text
        // or no selected value; it shows only that row's messages, keeps the dialog open and
        // leaves unitCodeRules unchanged.
        clearBorderLines();
        ObservableList<UnitCodeRuleTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();

        rules = new StringBuilder();
        if(dataList != null && !dataList.isEmpty()) {
            for (UnitCodeRuleTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    return;
                }
                // The " =" separator is trimmed to "=", so text "AB" with a value whose code is
                // "P" appends "AB=P;", the form that fillTable parses back.
                rules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(prd.getComboBox().getValue().getCode()).append(";");
            }
            setRules();
            dialogStage.close();
        } else {
            // An empty table still stores an empty builder rather than null, so saving an empty
            // list differs from clearRules.
            setRules();
            dialogStage.close();
        }
    }

    @FXML
    private void cancelAction(ActionEvent event){
        // Cancel discards the rows but leaves unitCodeRules as it was.
        table.getItems().clear();
        dialogStage.close();
    }

    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<UnitCodeEnum> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        UnitCodeRuleTableMod mod = new UnitCodeRuleTableMod(new TextField(),  " =", comboBox);
        table.getItems().add(mod);
        if(!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    @FXML
    private void removeRuleAction(ActionEvent event) {
         UnitCodeRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();
         if(selectedRow == null) {
             StringBuilder msg = new StringBuilder();
             msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
             Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), msg.toString(), dialogStage);
             a.showAndWait();

         }
         table.getItems().remove(selectedRow);
         // Removing the last row disables Remove again and restores the empty-table placeholder.
         if(table.getItems().isEmpty()) {
             setRemoveButtonDisable(true);
             table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,placeHolderNoRulesImage));
         }
    }

    public StringBuilder getServiceSchenkerDomestic04UnitCodeRules() {
        return unitCodeRules;
    }

    public void setServiceSchenkerDomestic04UnitCodeRules(ServiceSchenkerDomestic04UnitCodeVO vo) {
        // A blank rule on the value object leaves the current unitCodeRules in place; otherwise it
        // is replaced by a new builder holding that text.
        if(StringUtils.isNotBlank(vo.getServiceSchenkerDomsetic04PosRule())) {
            unitCodeRules = new StringBuilder();
            unitCodeRules.append(vo.getServiceSchenkerDomsetic04PosRule());
        }
    }

    public void clearRules() {
        unitCodeRules = null;
    }


}
