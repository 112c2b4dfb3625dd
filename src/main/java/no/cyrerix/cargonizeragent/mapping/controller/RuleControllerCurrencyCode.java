/*
 * Runs a JavaFX dialog where each table row pairs free text with a currency picked from a combo
 * box, and saves the rows as one rule string of repeated text=CODE; entries. setApp binds the
 * columns and loads the currency list, and it must run before openDialog. openDialog resets the
 * table and, when hasValue is true, rebuilds rows from the rules stored for the given id. okAction
 * validates the rows, builds the string and passes it through setRules to the field chosen by id.
 * setNvitCurrancyRules seeds that field from a mapping VO, and getNvitCurrancyRules reads the
 * result back.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Currency;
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

import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.NvitMappingVO;
import no.cyrerix.cargonizeragent.tablemod.CurrencyTableCellMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CurrencyEnum;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleControllerCurrencyCode implements Initializable {

    private final MappingUtil mu = new MappingUtil();

    private Stage dialogStage;

    /**
     * Picks the stored field that openDialog reads and setRules writes; only "NVIT" is handled, so
     * any other id neither loads nor stores rules.
     */
    private String id;

    /**
     * Built by the last okAction; setRules hands this same builder to the id's field without
     * copying it.
     */
    private StringBuilder rules;
    /**
     * NVIT rules as text=CODE; entries, or null for none; openDialog with hasValue true calls
     * toString on it, so it must be set first.
     */
    private StringBuilder nvitCurrancyRules = null;

    /**
     * Options shared by every row's combo, in CurrencyEnum order; getValue searches it so a stored
     * code maps back to the very instance the combo offers.
     */
    private final List<CurrencyVO> list = new ArrayList<>();

    /* FXML */
    @FXML
    private TableView<CurrencyTableCellMod> table;
    @FXML
    private TableColumn<CurrencyTableCellMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<CurrencyTableCellMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<CurrencyTableCellMod, ComboBox<CurrencyVO>> validRuleColumn;
    @FXML
    private Button removeRuleButton;

    private Image placeHolderNoRulesImage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // No initialization required here, but the method must be overridden because we implement Initializable interface.
    }

    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));

        list.addAll(getCurrencyVOList());
    }

    public void openDialog(Stage dialogStage, String id, boolean hasValue) {
        this.dialogStage = dialogStage;
        this.id = id;

        table.getSelectionModel().clearSelection();
        table.getItems().clear();

        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));

        setRemoveButtonDisable(true);

        if (hasValue) {
            switch (id) {
                case "NVIT":
                    fillTable(nvitCurrancyRules.toString());
                    break;
            }
        }
    }

    /**
     * Enum entries whose code is "SP" become separator items that carry the enum's name. Every
     * other code goes through Currency.getInstance, which throws IllegalArgumentException for
     * codes the JDK does not recognise. Those entries are skipped, so the list can be shorter than
     * the enum.
     */
    private List<CurrencyVO> getCurrencyVOList() {
        List<CurrencyVO> currencyList = new ArrayList<>();
        for (CurrencyEnum currencyEnum : CurrencyEnum.values()) {
            if ("SP".equals(currencyEnum.getCurrencyCode())) {
                CurrencyVO separatorVO = new CurrencyVO();
                separatorVO.setSeparator(currencyEnum.getCurrencyName());
                currencyList.add(separatorVO);
            } else {
                try {
                    CurrencyVO vo = new CurrencyVO();
                    vo.setCurrency(Currency.getInstance(currencyEnum.getCurrencyCode()));
                    currencyList.add(vo);
                } catch (IllegalArgumentException e) {
                    // Do nothing here
                }
            }
        }
        return currencyList;
    }

    /**
     * Each row gets its own ComboBox over the shared list, with null inserted at index 0 as a
     * blank first choice; okAction rejects that blank choice as well as separator items.
     */
    private ComboBox<CurrencyVO> getComboBox() {
        if (list.isEmpty()) {
            list.addAll(getCurrencyVOList());
        }
        ComboBox<CurrencyVO> comboBox = new ComboBox<>();
        comboBox.getItems().addAll(list);
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    /**
     * Column width minus 5, e.g. 200 gives 195; when the column is missing or 5 pixels or
     * narrower, 180 is used.
     */
    private void setComboBoxWidth(ComboBox<CurrencyVO> comboBox) {
        if (this.validRuleColumn != null
                && this.validRuleColumn.getWidth() > 5) {
            comboBox.setMinWidth(this.validRuleColumn.getWidth() - 5);
        } else {
            comboBox.setMinWidth(180); // Fallback width when the column width is unavailable
        }
    }

    /**
     * Each semicolon-separated entry is split at "="; the left part fills the text field and the
     * right part is looked up as a currency code. For example, "Fuel=EUR" shows "Fuel" and selects
     * EUR. An entry needs text after "=", because index 1 of the split is read. An unknown code
     * leaves the combo unselected, and a null string changes nothing.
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
                ComboBox<CurrencyVO> comboBox = getComboBox();
                comboBox.setValue(getValue(value));
                setComboBoxWidth(comboBox);

                CurrencyTableCellMod mod = new CurrencyTableCellMod(new TextField(txt), " =", comboBox);
                table.getItems().add(mod);
            }
        }
    }

    /**
     * Separators have a null currency and are skipped; returns null when no code matches, and
     * value must not be null.
     */
    private CurrencyVO getValue(String value) {
        CurrencyVO vo = null;
        for (CurrencyVO item : list) {
            if (item.getCurrency() != null
                    && value.equals(item.getCurrency().getCurrencyCode())) {
                vo = item;
                break;
            }
        }
        return vo;
    }

    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<CurrencyVO> comboBox = getComboBox();
        setComboBoxWidth(comboBox);

        TextField ruleTxt = new TextField();

        CurrencyTableCellMod mod = new CurrencyTableCellMod(ruleTxt, " =", comboBox);
        table.getItems().add(mod);
        table.refresh(); // Refresh so the new item shows in the table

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
        CurrencyTableCellMod selectedRow = table.getSelectionModel().getSelectedItem();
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
     * Rows are checked in order: blank text, the blank null choice, or a separator with no
     * currency all fail. The first failing row raises one alert and returns, so the dialog stays
     * open, stored rules are unchanged and later rows go unchecked. Each passing row adds text,
     * "=" and the code plus ";", e.g. "Fuel=EUR;". An empty table stores an empty builder, not
     * null.
     */
    @FXML
    private void okAction(ActionEvent event) {
        // Clear all border lines first
        clearBorderLines();
        ObservableList<CurrencyTableCellMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        rules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {

            for (CurrencyTableCellMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                } else {
                    CurrencyVO currencyVO = prd.getComboBox().getValue();
                    if (currencyVO.getCurrency() == null) {
                        prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                        msg.append(AlertFormat.lineSeperator).append('\u2022')
                                .append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
                    }
                }

                if (msg.length() > 0) {
                    Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"), msg.toString(), dialogStage);
                    alert.showAndWait();
                    return;
                }
                // Now get texts from controls
                CurrencyVO currencyVO = prd.getComboBox().getValue();
                // getEqual is " =", so trimming leaves only "=", the separator fillTable splits
                // on.
                rules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim()).append(currencyVO.getCurrency().getCurrencyCode()).append(";");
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
     * openDialog must have set id first, because switching on a null String throws
     * NullPointerException.
     */
    private void setRules() {
        switch (id) {
            case "NVIT":
                nvitCurrancyRules = rules;
                break;
        }
    }

    /**
     * Resets each row's combo and text field to the white border, so red marks left by an earlier
     * failed okAction disappear before rows are checked again.
     */
    private void clearBorderLines() {
        List<CurrencyTableCellMod> nodeList = table.getItems();
        nodeList.stream().map(n -> {
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach(n -> {
            n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle());
        });
    }

    /**
     * Closes without calling setRules, so the stored rules keep their previous value.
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
     * @return the nvitCurrancyRules
     */
    public StringBuilder getNvitCurrancyRules() {
        return nvitCurrancyRules;
    }

    /**
     * A null VO or a blank rule string leaves null; otherwise the string is copied into a new
     * builder.
     */
    public void setNvitCurrancyRules(NvitMappingVO vo) {
        nvitCurrancyRules = (vo == null || StringUtils.isBlank(vo.getNvitCurrancyRule())) ? null : new StringBuilder(vo.getNvitCurrancyRule());
    }

    /**
     * Clears the rows and both builders; after this, openDialog must get hasValue false until
     * rules are set again.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
        nvitCurrancyRules = null;
    }

}
