/*
 * Backs a JavaFX dialog that edits country rules for several mapping sections, where each row
 * pairs free text with a CountryEnum chosen from a combo box. The id string passed to openDialog
 * selects which of seven stored rule builders the dialog reads and which one setRules later
 * writes. okAction checks the rows and joins them as "text=countryCode;" pairs, and fillTable
 * parses that format back by matching each code against the loaded country list. Setters seed the
 * builders from value objects, getters hand them out, and clearRules resets all of them together.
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
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPartMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPointMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.NvitMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReturnPartMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ThirdPartyMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServiceDirectLink01CustomsDeclarationVO;
import no.cyrerix.cargonizeragent.tablemod.CountryCodeTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleControllerCountryCode implements Initializable {

    /**
     * Supplies the country list that setApp loads into list.
     */
    private final CountryUtil cu = new CountryUtil();
    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    /**
     * Section key that openDialog sets and setRules later reads, so okAction must follow
     * openDialog. Only the seven keys in the switches have storage; any other key shows an empty
     * table and stores nothing.
     */
    private String id;
    /**
     * Scratch builder that okAction fills; setRules stores this same object under the current
     * section.
     */
    private StringBuilder rules;
    /**
     * Each section's saved rules, where null means none are saved. openDialog with hasValue true
     * must not be given a section whose builder is still null.
     */
    private StringBuilder consigneeCountryRules = null;
    private StringBuilder thirdPartyCountryRules = null;
    private StringBuilder deliveryPointCountryRules = null;
    private StringBuilder returnPartCountryRules = null;
    private StringBuilder directLinkCDCountryRules = null;
    private StringBuilder deliveryPartCountryRules = null;
    private StringBuilder nvitCountryRules = null;
    /**
     * Filled by setApp from cu. getComboBox copies it and getValue searches it, so both find
     * nothing before setApp runs.
     */
    private final List<CountryEnum> list = new ArrayList<>();

    @FXML
    private TableView<CountryCodeTableMod> table;
    @FXML
    private TableColumn<CountryCodeTableMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<CountryCodeTableMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<CountryCodeTableMod, ComboBox> validRuleColumn;
    @FXML
    private Button removeRuleButton;

    private Image placeHolderNoRulesImage;

    /**
     * Left empty because setup happens in setApp instead.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Binds each column to its row getter by name through reflection, and appends the full country
     * list. Each call appends the list again, so it should run once before any dialog opens.
     */
    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory("comboBox"));
        list.addAll(cu.getCountryList());
    }

    public void openDialog(Stage dialogStage, String id, boolean hasValue) {
        this.dialogStage = dialogStage;
        this.id = id;
        // Clears the selection and rows so a reopened dialog shows no leftovers, and disables
        // remove until fillTable or addRuleAction adds a row.
        table.getSelectionModel().clearSelection();
        table.getItems().clear();
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).
                toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        setRemoveButtonDisable(true);
        if (hasValue) {
            // Each key reads its own builder; for example "DL" loads directLinkCDCountryRules.
            // Calling toString on a null builder fails, so hasValue must match what has been
            // stored for that key.
            switch (id) {
                case "Consignee":
                    fillTable(consigneeCountryRules.toString());
                    break;
                case "ThirdParty":
                    fillTable(thirdPartyCountryRules.toString());
                    break;
                case "DeliveryPoint":
                    fillTable(deliveryPointCountryRules.toString());
                    break;
                case "ReturnPart":
                    fillTable(returnPartCountryRules.toString());
                    break;
                case "DL":
                    fillTable(directLinkCDCountryRules.toString());
                    break;

                case "DeliveryPart":
                    fillTable(deliveryPartCountryRules.toString());
                    break;

                case "NVIT":
                    fillTable(nvitCountryRules.toString());
                    break;
                default:
                    break;
            }
        }

    }

    private ComboBox<CountryEnum> getComboBox() {

        ComboBox<CountryEnum> comboBox = new ComboBox();
        comboBox.getItems().addAll(list);
        // leading empty entry so a selection can be cleared
        comboBox.getItems().add(0, null);
        comboBox.setPromptText(MappingController.instance.
                mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;

    }

    private void fillTable(String rules) {
        // Null rules leave the table, placeholder and button as openDialog set them.
        if (rules != null) {
            table.getItems().clear();
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
            setRemoveButtonDisable(false);
            String txt;
            String value;
            // Each semicolon-separated piece must contain "=", for example "ABC=XY" gives text
            // "ABC" and code "XY".
            for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
                txt = splitTxt.split("=")[0];
                value = splitTxt.split("=")[1];
                ComboBox<CountryEnum> comboBox = getComboBox();
                // A code not found in list yields null, which leaves the row unselected so
                // okAction will require a choice.
                comboBox.setValue(getValue(value));
                comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
                CountryCodeTableMod prtmod = new CountryCodeTableMod(new TextField(txt), " =",
                        comboBox);
                table.getItems().add(prtmod);
            }
        }

    }

    /**
     * Compares value with the getCountryCode() of each loaded country, which is the same field
     * okAction writes, so saved rows reload with their selection. Returns the first match, or null
     * if none matches.
     */
    private CountryEnum getValue(String value) {
        CountryEnum vo = null;
        for (CountryEnum f : list) {
            if (value.equals(f.getCountryCode())) {
                vo = f;
                break;
            }
        }
        return vo;
    }

    @FXML
    private void addRuleAction(ActionEvent event) {
        ComboBox<CountryEnum> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        CountryCodeTableMod mod = new CountryCodeTableMod(new TextField(), " =",
                comboBox);
        table.getItems().add(mod);
        // This is always true right after an add, so adding any row enables the remove button.
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }

    @FXML
    private void removeRuleAction(ActionEvent event) {
        CountryCodeTableMod selectedRow = table.getSelectionModel().getSelectedItem();

        // With nothing selected, an alert explains why and the table stays unchanged.
        if (selectedRow == null) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').
                    append(MappingController.instance.mappingMsgLanguage.
                            getString("TitleCanNotRemoveRule"));
            Alert a = MappingController.instance.application.btu.
                    getAlert(Alert.AlertType.ERROR,
                            MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"),
                            msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            table.getItems().remove(selectedRow);
            // Removing the last row disables the button and sets the no-rules placeholder again.
            if (table.getItems().isEmpty()) {
                setRemoveButtonDisable(true);
                table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
            }
        }
    }

    @FXML
    private void okAction(ActionEvent event) {
        // Resets the borders first so that rows corrected since the last attempt lose their red
        // marking.
        clearBorderLines();
        ObservableList<CountryCodeTableMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // A fresh builder on each click means a rejected attempt never reaches any section's
        // stored rules.
        rules = new StringBuilder();
        if (dataList != null && !dataList.isEmpty()) {
            for (CountryCodeTableMod prd : dataList) {
                if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                    prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').
                            append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
                }
                if (prd.getComboBox().getValue() == null) {
                    prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.
                            getString("MessageNoValidRulesSelected"));
                }
                // Only the checks above fill msg, so the first row that fails shows the alert and
                // returns. The dialog stays open, nothing is stored, and later rows are not
                // checked.
                if (msg.length() > 0) {
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                            MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"),
                            msg.toString(), dialogStage);
                    a.showAndWait();
                    return;
                }
                // rules are stored as "text=countryCode;" pairs
                rules.append(prd.getRuleTxt().getText())
                        .append(prd.getEqual().trim())
                        .append(prd.getComboBox().getValue().getCountryCode())
                        .append(";");

            }
            // Stored only after every row has passed, so the stored value holds every
            // "text=code;" pair. getEqual() is " =" for display, trimmed to "=".
            setRules();
            dialogStage.close();
        } else {
            // With no rows, the section's rules become an empty builder rather than null.
            setRules();
            dialogStage.close();
        }
    }

    /**
     * Stores the builder object itself under the current id, and an id outside the switch discards
     * it.
     */
    private void setRules() {
        switch (id) {
            case "Consignee":
                consigneeCountryRules = rules;
                break;
            case "ThirdParty":
                thirdPartyCountryRules = rules;
                break;
            case "DeliveryPoint":
                deliveryPointCountryRules = rules;
                break;
            case "ReturnPart":
                returnPartCountryRules = rules;
                break;
            case "DL":
                directLinkCDCountryRules = rules;
                break;
            case "DeliveryPart":
                deliveryPartCountryRules = rules;
                break;

            case "NVIT":
                nvitCountryRules = rules;
                break;

            default:
                break;
        }
    }

    /**
     * The map step styles the combo box and forEach styles the text field, giving each row white
     * borders on both.
     */
    private void clearBorderLines() {
        List<CountryCodeTableMod> nodeList = table.getItems();

        nodeList.stream()
                .map(n -> {
                    n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
                    return n;
                })
                .forEach(n -> n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle()));

    }

    @FXML
    private void cancelAction(ActionEvent event) {
        // Drops the rows but keeps every section's saved rules, so cancelling leaves the last OK
        // result in place.
        table.getItems().clear();
        dialogStage.close();
    }

    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    public StringBuilder getConsigneeCountryRules() {
        return consigneeCountryRules;
    }

    /**
     * Only non-blank rule text replaces the builder; blank or null text keeps the previous value.
     * vo itself must not be null because its getter is called directly.
     */
    public void setConsigneeCountryRules(ConsigneeMappingVO vo) {
        if (StringUtils.isNotBlank(vo.getConsigneeCountryRule())) {
            consigneeCountryRules = new StringBuilder();
            consigneeCountryRules.append(vo.getConsigneeCountryRule());
        }
    }

    public StringBuilder getnvitCountryRules() {
        return nvitCountryRules;
    }

    /**
     * Unlike the other setters, this one accepts a null vo. A null vo or blank rule text sets the
     * builder to null, so any earlier value is cleared.
     */
    public void setgetnvitCountryRules(NvitMappingVO vo) {
        nvitCountryRules = vo != null ? StringUtils.isBlank(vo.getNvitCountryRule()) ? null : new StringBuilder(vo.getNvitCountryRule()) : null;
    }

    public StringBuilder getReturnPartCountryRules() {
        return returnPartCountryRules;
    }

    public void setReturnPartCountryRules(ReturnPartMappingVO vo) {
        if (StringUtils.isNotBlank(vo.getReturnPartCountryRule())) {
            returnPartCountryRules = new StringBuilder();
            returnPartCountryRules.append(vo.getReturnPartCountryRule());
        }
    }

    public StringBuilder getDeliveryPartCountryRules() {
        return deliveryPartCountryRules;
    }

    public void setDeliveryPartCountryRules(DeliveryPartMappingVO vo) {
        if (StringUtils.isNotBlank(vo.getDeliveryPartCountryRule())) {
            deliveryPartCountryRules = new StringBuilder();
            deliveryPartCountryRules.append(vo.getDeliveryPartCountryRule());
        }
    }

    public StringBuilder getThirdPartyCountryRules() {
        return thirdPartyCountryRules;
    }

    public void setThirdPartyCountryRules(ThirdPartyMappingVO vo) {
        if (StringUtils.isNotBlank(vo.getTpCountryRule())) {
            thirdPartyCountryRules = new StringBuilder();
            thirdPartyCountryRules.append(vo.getTpCountryRule());
        }
    }

    public StringBuilder getDeliveryPointCountryRules() {
        return deliveryPointCountryRules;
    }

    public void setDeliveryPointCountryRules(DeliveryPointMappingVO vo) {
        if (StringUtils.isNotBlank(vo.getDeliveryPointCountryRule())) {
            deliveryPointCountryRules = new StringBuilder();
            deliveryPointCountryRules.append(vo.getDeliveryPointCountryRule());
        }
    }

    public StringBuilder getDirectLinkCDCountryRules() {
        return directLinkCDCountryRules;
    }

    public void setDirectLinkCDCountryRules(ServiceDirectLink01CustomsDeclarationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDL01CountryofOriginRule())) {
            directLinkCDCountryRules = new StringBuilder();
            directLinkCDCountryRules.append(vo.getServiceDL01CountryofOriginRule());
        }
    }

    /**
     * Empties the table, the scratch builder and all seven section builders, so every getter
     * returns null until new rules are set.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
        consigneeCountryRules = null;
        thirdPartyCountryRules = null;
        deliveryPointCountryRules = null;
        returnPartCountryRules = null;
        directLinkCDCountryRules = null;
        deliveryPartCountryRules = null;
        nvitCountryRules = null;

    }

}
