/*
 * Lets the user edit currency rules for one carrier service at a time in a modal table. Each row
 * pairs free text with a currency picked from a combo box. Stored rules are plain strings of the
 * form "text=CODE;" repeated, with one StringBuilder per supported service; the getters and
 * setters below hand these to and from the calling controller. setApp must run before any dialog
 * opens. openDialog selects the service and rebuilds rows from its stored string; okAction
 * validates the rows, serialises them and writes them back to that service's field; cancelAction
 * closes without touching stored rules.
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
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL02InsuranceVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL04CustomsValuationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServiceDirectLink01CustomsDeclarationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics01CODVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics02DeliveryReservationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics03InsuranceVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics17CODEksportVO;
import no.cyrerix.cargonizeragent.tablemod.CurrencyTableCellMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class RuleControllerServiceCurrency implements Initializable {

    /**
     * Supplies the currency lists for the combo boxes and the single NOK entry used for the
     * PostNord services.
     */
    private final CurrencyUtil cu = new CurrencyUtil();
    private final MappingUtil mu = new MappingUtil();
    private Stage dialogStage;
    private ServicesEnum se;
    /**
     * Working buffer that okAction fills for the current dialog; setRules then hands this same
     * instance to the field for the active service.
     */
    private StringBuilder rules;
    /**
     * One stored rule string per service; null means no rule has been set or loaded for that
     * service. They outlive a single dialog and are reset only by clearRules.
     */
    private StringBuilder dhlInsuranceRules = null;
    private StringBuilder dhlCustomsValuationRules = null;
    private StringBuilder postNordLogisticsCODRules = null;
    private StringBuilder postNordDeliveryeservationRules = null;
    private StringBuilder postNordInsuranceRules = null;
    private StringBuilder bringCODRules = null;
    private StringBuilder postNordLogisticsCODExportRules = null;
    private StringBuilder directLinkCurrencyRules = null;
    /**
     * Currencies offered by the combo box built most recently; getComboBox replaces or refills
     * this list, and getValue searches it. It therefore always reflects the last service-specific
     * list, not a fixed catalogue.
     */
    private List<CurrencyVO> list = new ArrayList<>();
    @FXML
    private TableView<CurrencyTableCellMod> table;
    @FXML
    private TableColumn<CurrencyTableCellMod, TextField> txtRuleColumn;
    @FXML
    private TableColumn<CurrencyTableCellMod, String> equalsRuleColumn;
    @FXML
    private TableColumn<CurrencyTableCellMod, ComboBox> validRuleColumn;
    @FXML
    private Button removeRuleButton;
    private Image placeHolderNoRulesImage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }

    /**
     * Must be called once before openDialog, since the column factories and the initial currency
     * list are set up here. Each factory reads the named property of a CurrencyTableCellMod row.
     */
    public void setApp() {
        txtRuleColumn.setCellValueFactory(new PropertyValueFactory<>("ruleTxt"));
        equalsRuleColumn.setCellValueFactory(new PropertyValueFactory<>("equal"));
        validRuleColumn.setCellValueFactory(new PropertyValueFactory<>("comboBox"));
        list.addAll(cu.getCurrencyList());
    }

    /**
     * When hasValue is true, the caller must already have stored a rule for se, because the
     * matching field is read with toString() and a null field would throw. Services not listed in
     * the switch open with an empty table.
     */
    public void openDialog(Stage dialogStage, ServicesEnum se, boolean hasValue) {
        table.getItems().clear();
        this.dialogStage = dialogStage;
        this.se = se;
        // The placeholder image is reloaded on every open and kept so removeRuleAction can show
        // the same placeholder when the last row goes.
        placeHolderNoRulesImage = new Image(getClass().getResource(ImageUtilEnum.listviewImage.getUrl()).toExternalForm());
        table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        if (hasValue) {
            switch (se) {
                case ServiceBring01COD:
                    fillTable(bringCODRules.toString());
                    break;
                case ServiceDHL02Insurance:
                    fillTable(dhlInsuranceRules.toString());
                    break;
                case ServiceDHL04CustomsValue:
                    fillTable(dhlCustomsValuationRules.toString());
                    break;
                case ServicePostNordLogistics01COD:
                    fillTable(postNordLogisticsCODRules.toString());
                    break;
                case ServicePostNordLogistics02DeliveryReservation:
                    fillTable(postNordDeliveryeservationRules.toString());
                    break;
                case ServicePostNordLogistics03Insurance:
                    fillTable(postNordInsuranceRules.toString());
                    break;
                case ServiceDirectLink01CustomsDeclaration:
                    fillTable(directLinkCurrencyRules.toString());
                    break;
                case ServicePostNordLogistics17CODETTKRAV:
                    fillTable(postNordLogisticsCODExportRules.toString());
                    break;
                default:
                    break;
            }
        }
    }  // openDialog()

    /**
     * Builds a fresh combo box for one row, with contents chosen by the active service, so se must
     * be set by openDialog before any row is created. As a side effect it changes the shared list
     * that getValue searches.
     */
    private ComboBox<CurrencyVO> getComboBox() {
        ComboBox<CurrencyVO> comboBox = new ComboBox<>();
        switch (se) {
            case ServiceDHL02Insurance:
            case ServiceDHL04CustomsValue:
                list = cu.getDHLExpressCurrency();
                comboBox.getItems().addAll(list);
                comboBox.getItems().add(0, null);       // Empty choice, so no value is preselected
                break;
            case ServicePostNordLogistics01COD:
            case ServicePostNordLogistics02DeliveryReservation:
            case ServicePostNordLogistics03Insurance:
                // For the three PostNord services the only option is NOK, preselected and
                // disabled, so these rows can never fail the missing-currency check in okAction.
                list.clear();
                list.add(cu.getNorway());
                comboBox.getItems().addAll(list);
                comboBox.getSelectionModel().select(0);     // Select NOK. Default.
                comboBox.setDisable(true);
                break;
            default:
                list = cu.getCurrencyList();
                comboBox.getItems().addAll(list);
                comboBox.getItems().add(0, null);  // Empty choice, so no value is preselected
                break;
        }   // switch ()
        // Shown when the value is null, which includes the empty first entry added for the DHL and
        // default cases.
        comboBox.setPromptText(MappingController.instance.mappingMsgLanguage.getString("TitleValidValues"));
        return comboBox;
    }

    /**
     * Rebuilds the rows from a stored rule string. Every piece must contain '=' with text on its
     * right, or the [1] index below throws. For example "Oslo=NOK;Bergen=EUR;" yields two rows:
     * text "Oslo" with NOK selected and text "Bergen" with EUR selected.
     */
    private void fillTable(String rules) {
        table.getItems().clear();
        // Rows exist after loading, so removal is enabled even before the user adds one.
        setRemoveButtonDisable(false);
        for (String splitTxt : mu.splitRulesBySemicolon(rules)) {
            String txt = splitTxt.split("=")[0];    // Get the left side of '='
            String value = splitTxt.split("=")[1];  // Get the right side of '='
            // getComboBox must run before getValue, because it resets list to the currencies valid
            // for this service, and getValue searches that list.
            ComboBox<CurrencyVO> comboBox = getComboBox();
            // If the stored code is not among this service's currencies, getValue returns null and
            // the box shows its prompt text, so okAction will flag the row.
            comboBox.setValue(getValue(value));     // Set the right side of '=', goes to ComboBox
            // The width is read at row creation, and the 5-pixel margin keeps the box inside its
            // cell.
            comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
            CurrencyTableCellMod prtmod = new CurrencyTableCellMod(new TextField(txt), " =", comboBox);
            table.getItems().add(prtmod);
        }
    }  // fillTable()

    /**
     * Linear search of list by ISO currency code, such as "NOK"; it is case-sensitive and returns
     * the first match, or null when nothing matches.
     */
    private CurrencyVO getValue(String value) {
        CurrencyVO vo = null;
        for (CurrencyVO f : list) {
            if (value.equals(f.getCurrency().getCurrencyCode())) {
                vo = f;
                break;
            }
        }
        return vo;
    }  // getValue()

    @FXML
    private void addRuleAction(ActionEvent event) {
        // New rows start with empty text and, except for PostNord, no currency selected, so
        // okAction rejects them until both are filled in.
        ComboBox<CurrencyVO> comboBox = getComboBox();
        comboBox.setMinWidth(validRuleColumn.getWidth() - 5);
        CurrencyTableCellMod mod = new CurrencyTableCellMod(new TextField(), " =", comboBox);
        table.getItems().add(mod);
        if (!table.getItems().isEmpty()) {
            setRemoveButtonDisable(false);
        }
    }   // addRuleAction()

    @FXML
    private void removeRuleAction(ActionEvent event) {
        // A row must be selected to remove it; with nothing selected an error dialog is shown
        // before the remove call.
        CurrencyTableCellMod selectedRow = table.getSelectionModel().getSelectedItem();
        if (selectedRow == null) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator);
            msg.append('\u2022');
            msg.append(MappingController.instance.mappingMsgLanguage.getString("TitleCanNotRemoveRule"));
            Alert a = MappingController.instance.application.btu.getAlert(
                    Alert.AlertType.ERROR,
                    MappingController.instance.mappingMsgLanguage.getString("TitleErrorRemovingRule"),
                    msg.toString(),
                    dialogStage);
            a.showAndWait();
        }
        table.getItems().remove(selectedRow);
        // When the last row goes, removal is disabled and the placeholder is set again.
        if (table.getItems().isEmpty()) {
            setRemoveButtonDisable(true);
            table.setPlaceholder(MappingTablePlaceHolder.getPlaceHolderNoRulesLabel(true, placeHolderNoRulesImage));
        }
    }   // removeRuleAction()

    // send data from window to the main table.
    @FXML
    private void okAction(ActionEvent event) {
        // Clears earlier red highlights first, so only problems found in this pass stay marked.
        clearBorderLines();
        ObservableList<CurrencyTableCellMod> dataList = table.getItems();
        StringBuilder msg = new StringBuilder();
        // Starts a new buffer each time, so a save builds its rules from scratch and never appends
        // to an earlier string.
        rules = new StringBuilder();
        // An empty table is saved as an empty rule string rather than null, so a later openDialog
        // with hasValue true rebuilds an empty table.
        if (dataList == null || dataList.isEmpty()) {
            setRules();
            dialogStage.close();
            return;
        }
        // Validation stops at the first row that has a blank text or no currency. That row is
        // highlighted and reported; later rows are not checked, and nothing is stored because
        // setRules is skipped.
        for (CurrencyTableCellMod prd : dataList) {
            if (StringUtils.isBlank(prd.getRuleTxt().getText())) {
                prd.getRuleTxt().setStyle(MappingUtil.getRedBorderStyle());
                msg.append(AlertFormat.lineSeperator);
                msg.append('\u2022');
                msg.append(MappingController.instance.mappingMsgLanguage.getString("MessageMissingRule"));
            }
            if (prd.getComboBox().getValue() == null) {
                prd.getComboBox().setStyle(MappingUtil.getRedBorderStyle());
                msg.append(AlertFormat.lineSeperator);
                msg.append('\u2022');
                msg.append(MappingController.instance.mappingMsgLanguage.getString("MessageNoValidRulesSelected"));
            }
            if (msg.length() > 0) {
                Alert a = MappingController.instance.application.btu.getAlert(
                        Alert.AlertType.ERROR,
                        MappingController.instance.mappingMsgLanguage.getString("TitleErrorAddingRule"),
                        msg.toString(),
                        dialogStage);
                a.showAndWait();
                return;
            }
            // The " =" separator is trimmed to "=", so text "Bergen" with EUR produces
            // "Bergen=EUR;", the form that fillTable reads back.
            rules.append(prd.getRuleTxt().getText()).append(prd.getEqual().trim())
                    .append(prd.getComboBox().getValue().getCurrency().getCurrencyCode()).append(";");
        }
        setRules();
        dialogStage.close();
    }   // okAction()

    /**
     * Hands the freshly built buffer to the field for the active service; for a service not listed
     * here the result is discarded.
     */
    private void setRules() {
        switch (se) {
            case ServiceBring01COD:
                bringCODRules = rules;
                break;
            case ServiceDHL02Insurance:
                dhlInsuranceRules = rules;
                break;
            case ServiceDHL04CustomsValue:
                dhlCustomsValuationRules = rules;
                break;
            case ServicePostNordLogistics01COD:
                postNordLogisticsCODRules = rules;
                break;
            case ServicePostNordLogistics02DeliveryReservation:
                postNordDeliveryeservationRules = rules;
                break;
            case ServicePostNordLogistics03Insurance:
                postNordInsuranceRules = rules;
                break;
            case ServiceDirectLink01CustomsDeclaration:
                directLinkCurrencyRules = rules;
                break;
            case ServicePostNordLogistics17CODETTKRAV:
                postNordLogisticsCODExportRules = rules;
                break;
            default:
                break;
        }
    }

    /**
     * Resets both the text field and the combo box of every row to the white border style. The map
     * step only styles the combo box and passes the row on to forEach.
     */
    private void clearBorderLines() {
        List<CurrencyTableCellMod> nodeList = table.getItems();
        nodeList.stream().map(n -> {
            n.getComboBox().setStyle(MappingUtil.getWhiteBorderStyle());
            return n;
        }).forEach(n -> n.getRuleTxt().setStyle(MappingUtil.getWhiteBorderStyle()));
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        // Only the visible rows are dropped; any rule stored for the service keeps its last saved
        // value.
        table.getItems().clear();
        dialogStage.close();
    }   // cancelAction()

    private void setRemoveButtonDisable(boolean status) {
        removeRuleButton.setDisable(status);
    }

    //
    // ------------ Objects to calling controller -------------
    //
    public StringBuilder getServiceBring01CODRules() {
        return bringCODRules;
    }

    //
    // DHL
    //
    public StringBuilder getServiceDHL02InsuranceRules() {
        return dhlInsuranceRules;
    }

    /**
     * A blank value in the VO leaves the current stored rule as it was, and does not clear it. The
     * same holds for each VO-based setter below.
     */
    public void setServiceDHL02InsuranceRules(ServiceDHL02InsuranceVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDHL02InsuranceCurrencyRule())) {
            dhlInsuranceRules = new StringBuilder();
            dhlInsuranceRules.append(vo.getServiceDHL02InsuranceCurrencyRule());
        }
    }

    public StringBuilder getServiceDHL04CustomsValuationRules() {
        return dhlCustomsValuationRules;
    }

    public void setServiceDHL04CustomsValuationRules(ServiceDHL04CustomsValuationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDHL04cvCurrencyRule())) {
            dhlCustomsValuationRules = new StringBuilder();
            dhlCustomsValuationRules.append(vo.getServiceDHL04cvCurrencyRule());
        }
    }

    //
    // PostNord Logistics
    //
    public StringBuilder getServicePostNordLogistics01CODRule() {
        return postNordLogisticsCODRules;
    }

    public void setServicePostNordLogistics01CODRule(ServicePostNordLogistics01CODVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics01CODCurrencyRule())) {
            postNordLogisticsCODRules = new StringBuilder();
            postNordLogisticsCODRules.append(vo.getServicePostNordLogistics01CODCurrencyRule());
        }
    }

    public StringBuilder getServicePostNordLogistics17CODEksportRules() {
        return postNordLogisticsCODExportRules;
    }

    public void setServicePostNordLogistics17CODEksportRules(ServicePostNordLogistics17CODEksportVO vo) {
        if (StringUtils.isNotBlank(vo.getCurrencyRule())) {
            postNordLogisticsCODExportRules = new StringBuilder();
            postNordLogisticsCODExportRules.append(vo.getCurrencyRule());
        }
    }

    public StringBuilder getPostNordLogisticsDeliveryeservationRules() {
        return postNordDeliveryeservationRules;
    }

    public void setServicePostNordLogistics02DeliveryReservationRules(ServicePostNordLogistics02DeliveryReservationVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics02DeliveryReservationCurrencyRule())) {
            postNordDeliveryeservationRules = new StringBuilder();
            postNordDeliveryeservationRules.append(vo.getServicePostNordLogistics02DeliveryReservationCurrencyRule());
        }
    }

    public StringBuilder getServicePostNordLogistics03InsuranceRules() {
        return postNordInsuranceRules;
    }

    public void setServicePostNordLogistics03InsuranceRules(ServicePostNordLogistics03InsuranceVO vo) {
        if (StringUtils.isNotBlank(vo.getServicePostNordLogistics03IncuranceCurrencyRule())) {
            postNordInsuranceRules = new StringBuilder();
            postNordInsuranceRules.append(vo.getServicePostNordLogistics03IncuranceCurrencyRule());
        }
    }

    //
    // DirectLink
    //
    public StringBuilder getServiceDirectLink01CurrencyRules() {
        return directLinkCurrencyRules;
    }

    public void setServiceDirectLink01CurrencyRules(ServiceDirectLink01CustomsDeclarationVO vo) {
        if (StringUtils.isNotBlank(vo.getServiceDL01CurrencyRule())) {
            directLinkCurrencyRules = new StringBuilder();
            directLinkCurrencyRules.append(vo.getServiceDL01CurrencyRule());
        }
    }

    /**
     * Unlike the VO-based setters, this one always replaces the stored rule, even with a blank
     * string. A null argument is appended as the text "null" by StringBuilder.
     */
    public void setServiceBring01CODRules(String rules) {
        bringCODRules = new StringBuilder();
        bringCODRules.append(rules);
    }

    /**
     * Resets the dialog to its state before any rules were loaded; afterwards openDialog must be
     * called with hasValue false until rules are set again.
     */
    public void clearRules() {
        table.getItems().clear();
        rules = null;
        bringCODRules = null;
        dhlInsuranceRules = null;
        dhlCustomsValuationRules = null;
        postNordLogisticsCODRules = null;
        postNordDeliveryeservationRules = null;
        postNordInsuranceRules = null;
        directLinkCurrencyRules = null;
        postNordLogisticsCODExportRules = null;
    }

}
