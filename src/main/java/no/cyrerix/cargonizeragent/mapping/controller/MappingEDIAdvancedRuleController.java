/*
 * Runs the auto EDI rule window. It shows a table of rows, each with a text field, a fixed " ="
 * label and a combo of on/off values, and keeps them in step with a single string of the form
 * text=value;text=value;. setApp must be called before any row or combo is made, since it sets the
 * cell factories and fills the value list every combo copies. The string lives in rules: setRules
 * loads it from an AutoEDIVO, okAction rebuilds it from the table, and the settings dialog reads
 * it through getRules. Cancel drops only the table rows, so the next opening with hasValue
 * rebuilds them from the kept string.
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
import no.cyrerix.cargonizeragent.mapping.vo.AutoEDIVO;
import no.cyrerix.cargonizeragent.tablemod.AutoEDIRuleTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingEDIAdvancedRuleController implements Initializable {
    private ResourceBundle serviceResources;
    private final MappingUtil mu= new MappingUtil();
    private Stage dialogStage;
    /**
     * Null until setRules gets a non-blank rule or OK is pressed; after OK on an empty table it is
     * an empty builder, which callers treat the same as no rules.
     */
    private StringBuilder rules = null;

    @FXML
    private TableView<AutoEDIRuleTableMod> table;
    @FXML
    private TableColumn<AutoEDIRuleTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<AutoEDIRuleTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<AutoEDIRuleTableMod, ComboBox> validRuleColumn;
    @FXML
    private Button removeRuleButton;

    /**
     * Source for every row combo; setApp appends to it without clearing, which is why the settings
     * dialog calls setApp only once.
     */
    private final List<OnOffServicesEnum> list = new ArrayList<>();
    private Image placeHolderNoRulesImage;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.serviceResources = resources;
    }

    public void setApp() {

        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());

        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        for (OnOffServicesEnum fp : OnOffServicesEnum.values()) {
            // The language comes from the login VO here, not from this window's bundle.
            fp.setLanguage(MappingController.instance.loginVO.getLanguage().toString());
            if(!fp.isSpes()) {
                list.add(fp);
            }
        }
    }

    private ComboBox<OnOffServicesEnum> getComboBox() {
        ComboBox<OnOffServicesEnum> comboBox = new ComboBox<>();

        comboBox.getItems().addAll(list);
        // A leading null item is the empty choice, and the prompt text shows while it is selected.
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,placeHolderNoRulesImage));

        if (hasValue) {
            // Needs rules to be non-null; callers pass hasValue only when getRules is non-blank.
            fillTable(rules.toString());
        }

    }

    private void fillTable(final String rules) {
        // Existing rows are dropped first, so loading twice does not duplicate rows.
        table.getItems().clear();
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,placeHolderNoRulesImage));
        setRemoveButtonDisable(false);
        AutoEDIRuleTableMod prtmod;
        // Each rule is stored as "text=value" and rules are separated by semicolons; a ";" in the
        // rule text stays in that text
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            // The text is the part before the first "=" and the value is the part after it, so
            // "ABC=X" gives "ABC" and "X".
            String txt = splitTxt.split("=")[0];
            String value = splitTxt.split("=")[1];
            ComboBox<OnOffServicesEnum> comboBox = getComboBox();
            // A value that matches no short description sets null, so the combo shows its prompt
            // text.
            comboBox.setValue(getValue(value));
            // Sized to the current column width minus 5 so the combo fits inside its cell.
            comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
            prtmod = new AutoEDIRuleTableMod(new TextField(txt), " =", comboBox);
            table.getItems().add(prtmod);

        }
    }

    private void setRemoveButtonDisable(boolean status){
        removeRuleButton.setDisable(status);
    }

    /**
     * Linear search of the shared list returning the first constant whose short description equals
     * the stored value, or null if none does.
     */
    private OnOffServicesEnum getValue(String value) {
        OnOffServicesEnum fpe = null;
        for (OnOffServicesEnum f : list) {
            if (value.equals(f.getShortDescription())) {
                fpe = f;
                break;
            }
        }
        return fpe;
    }

    //listener
    @FXML
    private void okAction(ActionEvent event) {
        // Red borders from an earlier attempt are reset before the rows are checked again.
        clearBorderLines();
        ObservableList<AutoEDIRuleTableMod> dataList = table.getItems();
        StringBuilder msg= new StringBuilder();
        StringBuilder newRules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            for (AutoEDIRuleTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule")); 
                } 
                if (prd.getComboBox().getValue() == null ) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected")); 
                } 
                // Checked after each row, so the alert covers only the first invalid row and
                // nothing is saved.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    a.showAndWait();
                    return ;
                }
                // Row text "ABC" with a value whose short description is "X" adds "ABC=X;"; the "
                // =" label is trimmed to "=", the separator fillTable splits on.
                newRules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(prd.getComboBox().getValue().getShortDescription()).append(";");
            }
            // The kept string is replaced only once every row is valid.
            rules = newRules;
            dialogStage.close();
        } else {
            // An empty table saves an empty builder, not null.
            rules = newRules;
            dialogStage.close();
        }
    }
    
    //listener
    @FXML
    private void cancelAction(ActionEvent event) {
        // Only the rows go; rules keeps its last saved value.
        table.getItems().clear();
        this.dialogStage.close();
    }

    //listener
    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<OnOffServicesEnum> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        AutoEDIRuleTableMod mod = new AutoEDIRuleTableMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);
        if (!table.getItems().isEmpty()) {
            // Adding a row re-enables Remove, which is disabled whenever the table becomes empty.
            setRemoveButtonDisable(false);
        }
    }

    //listener
    @FXML
    private void removeRuleAction(ActionEvent event) {

        AutoEDIRuleTableMod selectedRow = table.getSelectionModel().getSelectedItem();
        // With no selection an error is shown, and the removal below then finds no row to remove.
        if (selectedRow == null) {
            final StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), msg.toString(), dialogStage);
            a.showAndWait();

        }
        table.getItems().remove(selectedRow);
        // An emptied table disables Remove and shows the no-rules placeholder again.
        if (table.getItems().isEmpty()){
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,placeHolderNoRulesImage));
        }
    }

    private void clearBorderLines() {
        List<AutoEDIRuleTableMod> nodeList = table.getItems();
        // The map step is used only for its side effect: both the combo and the text field of
        // every row get the white border.
        nodeList.stream()
                .map(n -> {
                        n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
                        return n;
                })
                .forEach(n
                        -> n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle())
                );
    }

    public void setRules(AutoEDIVO vo) {
        // A non-blank rule fills the table and becomes the kept string; a blank one leaves rules
        // as it was and only disables Remove.
        if (StringUtils.isNotBlank(vo.getAutoEdiRule())) {
            fillTable(vo.getAutoEdiRule());
            this.rules= new StringBuilder();
            this.rules.append(vo.getAutoEdiRule());
        } else {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true,placeHolderNoRulesImage));
        }
    }

    /**
     * Returns the live builder itself; callers use toString() and treat null or blank as no rules.
     */
    public StringBuilder getRules() {
        return rules;
    }

    /**
     * Resets both the rows and the kept string, so later checks of getRules see null.
     */
    public void clearRules() {
        table.getItems().clear();
        this.rules = null;
    }
}
