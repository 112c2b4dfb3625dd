/*
 * Runs a JavaFX dialog where each table row pairs free text with an hour picked from a combo box,
 * for three delivery-time services that each keep their own text=hour; rule string. setApp binds
 * the columns and loads the hour list, and it must run before openDialog. openDialog resets the
 * table and, when hasValue is true, rebuilds rows from the rules stored for the chosen service.
 * okAction validates the rows and writes the built string to that service's field through
 * setRules. The setBest0x methods seed those fields from service VOs, and the getters read them
 * back.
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

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest04DeliveryAfterTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest05DeliveryExactTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest06DeliveryWithinTimeVO;
import no.cyrerix.cargonizeragent.tablemod.TimeTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;

import org.apache.commons.lang3.StringUtils;

public class RuleControllerHour implements Initializable {

    private TimeMinuteUtil tmu = new TimeMinuteUtil();

    private MappingUtil mu = new MappingUtil();

    private Stage dialogStage;

    private StringBuilder rules;

    /**
     * Stored rules per service, or null for none; openDialog with hasValue true calls toString on
     * the field for its service, so that field must be set first.
     */
    private StringBuilder bestDeliveryAfterHourRules = null;
    private StringBuilder bestDeliveryExactHourRules = null;
    private StringBuilder bestDeliveryWithinHourRules = null;

    /**
     * Hour strings shared by every row's combo; getValue matches stored values against them by
     * exact string equality.
     */
    private List<String> list = new ArrayList<>();

    /* FXML */
    @FXML
    private TableView<TimeTableMod> table;
    @FXML
    private TableColumn<TimeTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<TimeTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<TimeTableMod, ComboBox> validRuleColumn;
    @FXML
    private Button removeRuleButton;

    /**
     * Set by openDialog; it picks the field fillTable reads and setRules writes. Services other
     * than the three handled cases neither load nor store rules.
     */
    private ServicesEnum se;

    private Image placeHolderNoRulesImage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // No initialization required here, but the method must be overridden because we implement Initializable interface.
    }

    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        // Each call appends the full hour list again.
        list.addAll(tmu.getHourList());
    }

    public void openDialog(Stage dialogStage, ServicesEnum se, boolean hasValue) {
        this.dialogStage = dialogStage;
        this.se = se;

        setRemoveButtonDisable(true);
        table.getItems().clear();

        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));

        if (hasValue) {
            switch (se) {
                case ServiceBest04DeliveryAfterTime:
                    fillTable(bestDeliveryAfterHourRules.toString());
                    break;
                case ServiceBest05DeliveryExactTime:
                    fillTable(bestDeliveryExactHourRules.toString());
                    break;
                case ServiceBest06DeliveryWithinTime:
                    fillTable(bestDeliveryWithinHourRules.toString());
                    break;
            }
        }
    }

    /**
     * The hour list is not refilled here, so a combo built before setApp holds only the blank null
     * choice, which always sits at index 0.
     */
    private ComboBox<String> getComboBox() {
        ComboBox<String> comboBox = new ComboBox<>();
        comboBox.getItems().addAll(list);
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    /**
     * Each semicolon-separated entry is split at "="; the left part goes to the text field and the
     * right part is looked up in the hour list. An entry "Late=h" shows "Late" and selects h only
     * if h exactly equals a listed hour. Every entry needs text after "=", because index 1 of the
     * split is read. A null string changes nothing.
     */
    private void fillTable(String rules) {
        if (rules != null) {

            table.getItems().clear();
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));

            setRemoveButtonDisable(false);
            // Split it 
            for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
                String txt = splitTxt.split("=")[0];
                String value = splitTxt.split("=")[1];
                // Create TableCell and move value into TableCell
                ComboBox<String> comboBox = getComboBox();
                comboBox.setValue(getValue(value));
                // Column width minus 5 with no lower bound, e.g. 150 gives 145.
                comboBox.setMinWidth(validRuleColumn.getWidth() - 5);

                TimeTableMod prtmod = new TimeTableMod(new TextField(txt), " =", comboBox);
                table.getItems().add(prtmod);
            }
        }
    }

    /**
     * Returns the matching list element, or null so the combo stays on its prompt; value must not
     * be null.
     */
    private String getValue(String value) {
        String vo = null;
        for (String item : list) {
            if (value.equals(item)) {
                vo = item;
                break;
            }
        }
        return vo;
    }

    /**
     * Adds a blank row whose combo has nothing selected; it becomes a rule only once okAction
     * accepts it.
     */
    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<String> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        TimeTableMod mod = new TimeTableMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    /**
     * With no row selected this only shows an error alert; otherwise it removes the row and
     * disables Remove once the table is empty.
     */
    @FXML
    private void removeRuleAction(ActionEvent event) {
        TimeTableMod selectedRow = table.getSelectionModel().getSelectedItem();
        if (selectedRow == null) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
            Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"), msg.toString(), dialogStage);
            alert.showAndWait();
        } else {
            table.getItems().remove(selectedRow);
            if (table.getItems().isEmpty()) {
                setRemoveButtonDisable(true);
                table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
            }
        }
    }

    /**
     * Rows are checked in order for blank text and for the blank null choice. The first failing
     * row shows one alert and returns, so the dialog stays open, stored rules are untouched and
     * later rows go unchecked. Each passing row adds its text, "=" (the trimmed " =") and the
     * chosen hour plus ";". An empty table stores an empty builder, not null.
     */
    @FXML
    private void okAction(ActionEvent event) {
        // Clear all border lines first
        clearBorderLines();
        ObservableList<TimeTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        rules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {

            for (TimeTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                }

                if (msg.length() > 0) {
                    Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    alert.showAndWait();
                    return;
                }
                // Now get texts from controls
                rules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(prd.getComboBox().getValue()).append(";");
            }
            // Now set values
            setRules();
            dialogStage.close();
        } else {
            // Clear values
            setRules();
            dialogStage.close();
        }
    }

    /**
     * Hands the newly built builder to the open service's field; se must be set by openDialog,
     * because switching on a null enum throws NullPointerException.
     */
    private void setRules() {
        switch (se) {
            case ServiceBest04DeliveryAfterTime:
                bestDeliveryAfterHourRules = rules;
                break;
            case ServiceBest05DeliveryExactTime:
                bestDeliveryExactHourRules = rules;
                break;
            case ServiceBest06DeliveryWithinTime:
                bestDeliveryWithinHourRules = rules;
                break;
        }
    }

    /**
     * Resets each row's combo and text field to the white border, so red marks from an earlier
     * failed okAction disappear before rows are checked again.
     */
    private void clearBorderLines() {
        List<TimeTableMod> nodeList = table.getItems();
        nodeList.stream().map(n -> {
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach(n -> {
            n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
        });
    }

    /**
     * Closes without calling setRules, so all three stored fields keep their values.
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
     * @return the bestDeliveryAfterHourRules
     */
    public StringBuilder getBest04DeliveryAfterHourRules() {
        return bestDeliveryAfterHourRules;
    }

    /**
     * vo must not be null. A blank rule string leaves the field as it was instead of clearing it,
     * so clearRules is what drops older rules.
     */
    public void setBest04DeliveryAfterHourRules(ServiceBest04DeliveryAfterTimeVO vo) {
        if (StringUtils.isNotBlank(vo.getService04DeliveryAfterHourRule())) {
            bestDeliveryAfterHourRules = new StringBuilder();
            bestDeliveryAfterHourRules.append(vo.getService04DeliveryAfterHourRule());
        }
    }

    /**
     * @return the bestDeliveryExactHourRules
     */
    public StringBuilder getBest05DeliveryExactHourRules() {
        return bestDeliveryExactHourRules;
    }

    /**
     * Same rule as the after-time setter: vo must not be null, and a blank string keeps the
     * current field.
     */
    public void setBest05DeliveryExactHourRules(ServiceBest05DeliveryExactTimeVO vo) {
        if (StringUtils.isNotBlank(vo.getService05DeliveryExactHourRule())) {
            bestDeliveryExactHourRules = new StringBuilder();
            bestDeliveryExactHourRules.append(vo.getService05DeliveryExactHourRule());
        }
    }

    /**
     * @return the bestDeliveryWithinHourRules
     */
    public StringBuilder getBest06DeliveryWithinHourRules() {
        return bestDeliveryWithinHourRules;
    }

    /**
     * Same rule again: vo must not be null, and a blank string keeps the current field.
     */
    public void setBest06DeliveryWithinHourRules(ServiceBest06DeliveryWithinTimeVO vo) {
        if (StringUtils.isNotBlank(vo.getService06DeliveryWithinHourRule())) {
            bestDeliveryWithinHourRules = new StringBuilder();
            bestDeliveryWithinHourRules.append(vo.getService06DeliveryWithinHourRule());
        }
    }

    /**
     * Clears the rows and all four builders; after this, openDialog must get hasValue false until
     * a setter runs again.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
        bestDeliveryAfterHourRules = null;
        bestDeliveryExactHourRules = null;
        bestDeliveryWithinHourRules = null;
    }
}
