/*
 * Runs a modal dialog in which the user edits a list of dangerous-goods entries, either for a
 * whole consignment or for one parcel row. After the FXML is loaded, one of the two setup methods
 * must be called: it records the stage and mode, fills the combo box with a blank custom entry
 * plus the catalogue from CustomConsignmentDangerousGoodsUtil, and loads existing entries into
 * dgsDataList. Rows are appended from the combo box or from a secondary list dialog and removed by
 * their selected flag. On OK each row is validated into a fresh DGS, and only when every row
 * passes is the list written back to the parcel or to CustomConsignmentController.instance.dgsList
 * and the stage closed. Most defaults and messages come from the static
 * CustomConsignmentController.instance, so it must be set before this dialog is used.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentDangerousGoodsUtil;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.tablemod.DangerousGoodsTableColumns;
import no.cyrerix.cargonizeragent.tablemod.DangerousGoodsTableModel;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;

public class CustomDangerousGoodsTableDialogController implements Initializable {

    /**
     * Static despite the this-qualified assignments in the setup methods, so the most recently set
     * up dialog's controller replaces any earlier one.
     */
    public static CustomDangerousGoodsTableDialogController instance2;
    private ParcelTableModel packageItem;
    /**
     * Rebuilt by getValues on every OK press; it stays null until OK is first pressed and then
     * holds only rows that passed validation.
     */
    private ArrayList<DGS> dgsList;
    private Stage dialogStage;
    /**
     * Set to true as soon as OK is pressed, before validation runs, so it remains true even when
     * errors keep the dialog open.
     */
    private boolean okClicked = false;
    /**
     * Backing list for the dialog's rows: fillTable, AddDSGAction and opendgslist append to it,
     * RemoveDSGAction removes from it, and getValues reads it in order to number rows from 1.
     */
    public ObservableList<DangerousGoodsTableModel> dgsDataList = FXCollections.observableArrayList();
    @FXML
    public Button addDGSButton;
    @FXML
    public Button removeDGSButton;
    @FXML
    public TableView<DangerousGoodsTableModel> dgsTable;
    @FXML
    public TableColumn unNumberCoumn;
    @FXML
    public TableColumn tNameCoumn;
    @FXML
    public TableColumn typecolumn;
    @FXML
    public TableColumn numberColumn;
    @FXML
    public TableColumn descriptionCoumn;
    @FXML
    public TableColumn pgCoumn;
    @FXML
    public TableColumn labelsCoumn;
    @FXML
    public TableColumn tunnelCodeCoumn;
    @FXML
    public TableColumn netWeightCoumn;
    @FXML
    public TableColumn grossWeightCoumn;
    @FXML
    public TableColumn pointsCoumn;
    @FXML
    public TableColumn<DangerousGoodsTableModel, Boolean> selectAllColumn;
    @FXML
    public CheckBox selectAllCheckBox;
    /**
     * Read by fillTable only in consignment mode, and only when
     * CustomConsignmentController.instance.dgsList is null.
     */
    private List<DGS> dgsResultList;
    @FXML
    private ComboBox<DGS> dgsCombo;
    /**
     * Chooses both where rows are loaded from and where the validated list is written: the
     * parcel's list when true, the consignment controller's dgsList when false.
     */
    private boolean packageTable;
    /**
     * When true, focus returns to the consignment controller's add button after OK or cancel; only
     * the consignment setup sets it.
     */
    private boolean addFockus;
    @FXML
    private Button okButton;
    /**
     * Catalogue entries loaded by fillDGSCombo; the same list is handed to the list dialog in
     * opendgslist.
     */
    private List<DGS> dgscomboList;
    @FXML
    private Button openDgListButton;

    public CustomDangerousGoodsTableDialogController() {

    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        
    }

    /**
     * Consignment-mode setup. fillTable runs only when dgsResultList is non-empty, yet fillTable
     * itself prefers CustomConsignmentController.instance.dgsList when that is non-null. So with a
     * non-empty dgsResultList and a non-null controller list, the controller's entries are shown;
     * with an empty dgsResultList nothing is loaded at all.
     */
    public void setPackageDialog(Stage dialog, CustomDangerousGoodsTableDialogController instance2, List<DGS> dgsResultList ) {
        this.instance2 = instance2;
        this.dialogStage = dialog;
        this.dgsResultList = dgsResultList;
        addFockus = true;
        packageTable = false;
        setTableMode();
        fillDGSCombo();
        if (dgsResultList != null && !dgsResultList.isEmpty()) {
            fillTable();
        }
    }

    /**
     * Parcel-mode setup; ptm must be non-null because its list is read here and later replaced by
     * getValues. With no existing entries the remove button starts disabled.
     */
    public void setPackageTableDialog(Stage dialog, ParcelTableModel ptm, CustomDangerousGoodsTableDialogController instance2) {
        this.instance2 = instance2;
        this.dialogStage = dialog;
        this.packageItem = ptm;
        addFockus = false;
        packageTable = true;
        setTableMode();
        fillDGSCombo();
        if (ptm.getDgsList() != null && !ptm.getDgsList().isEmpty()) {
            fillTable();
        } else {
            removeDGSButton.setDisable(true);
        }
    }

    /**
     * Clears the items first so repeated setup calls do not duplicate entries. The blank custom
     * entry always sits at index 0; when the catalogue is null or empty it is the only item and
     * the list-dialog button is disabled.
     */
    private void fillDGSCombo() {
        dgsCombo.getItems().clear();
        CustomConsignmentDangerousGoodsUtil cdgu = new CustomConsignmentDangerousGoodsUtil();
        dgscomboList =cdgu.getDGSList();
        if (dgscomboList != null && !dgscomboList.isEmpty()) {
            dgsCombo.getItems().add(0, getCustomDGS());
            dgsCombo.getItems().addAll(dgscomboList);
        } else {
            dgsCombo.getItems().add(getCustomDGS());
            openDgListButton.setDisable(true);
        }
        dgsCombo.setDisable(false);
    }

    /**
     * The empty UN number is the marker AddDSGAction checks to tell the custom entry apart from
     * catalogue entries.
     */
    private DGS getCustomDGS() {
        DGS d = new DGS();
        d.setUNNumber("");
        return d;
    }

    /**
     * Builds a DangerousGoodsTableColumns and calls its setup method; no reference to this
     * controller's columns is passed to it.
     */
    private void setTableMode() {
        DangerousGoodsTableColumns dgst = new DangerousGoodsTableColumns();
        dgst.setDangerousGoodsTableColumnsColumns();

    }

    /**
     * Converts stored DGS objects into unselected table rows, keeping each source DGS as the row's
     * last argument. Parcel mode copies fields as they are; the two consignment sources fill a
     * blank type from the consignment's parcel combo value and a blank count from its
     * package-count field. For example, an entry with blank type and numbers, while the
     * package-count field reads "3", becomes a row whose number is "3".
     */
    private void fillTable() {
        if (packageTable) {
            packageItem.getDgsList().stream().map((dg) -> {
                DangerousGoodsTableModel d = new DangerousGoodsTableModel(dg.getUNNumber(), dg.getName(), dg.getType(), dg.getNumbers(), dg.getDescription(), dg.getPackingGroup(), dg.getLabels(), dg.getTunnelCode(), dg.getNetWeight(), dg.getGrossWeight(), dg.getPoints(), false, dg);

                return d;
            }).forEach((DangerousGoodsTableModel dgs) -> {
                dgsDataList.add(dgs);
            });
        } else if(CustomConsignmentController.instance.dgsList != null){
            for (DGS dgs : CustomConsignmentController.instance.dgsList) {
                String type = dgs.getType();
                String number = dgs.getNumbers();
                if (StringUtils.isBlank(dgs.getType())) {
                    // parcelComboBox must have a value here, since toString is called on it
                    // directly.
                    type = CustomConsignmentController.instance.parcelComboBox.getValue().toString();
                }
                if (StringUtils.isBlank(dgs.getNumbers())) {
                    number = CustomConsignmentController.instance.nrPackagesTxt.getText();
                }

                DangerousGoodsTableModel d = new DangerousGoodsTableModel(dgs.getUNNumber(), dgs.getName(), type, number, dgs.getDescription(), dgs.getPackingGroup(), dgs.getLabels(), dgs.getTunnelCode(), dgs.getNetWeight(), dgs.getGrossWeight(), dgs.getPoints(), false, dgs);
                dgsDataList.add(d);
            }
        } else if(dgsResultList  != null){
            for (DGS dgs : dgsResultList) {
                String type = dgs.getType();
                String number = dgs.getNumbers();
                if (StringUtils.isBlank(dgs.getType())) {
                    type = CustomConsignmentController.instance.parcelComboBox.getValue().toString();
                }
                if (StringUtils.isBlank(dgs.getNumbers())) {
                    number = CustomConsignmentController.instance.nrPackagesTxt.getText();
                }

                DangerousGoodsTableModel d = new DangerousGoodsTableModel(dgs.getUNNumber(), dgs.getName(), type, number, dgs.getDescription(), dgs.getPackingGroup(), dgs.getLabels(), dgs.getTunnelCode(), dgs.getNetWeight(), dgs.getGrossWeight(), dgs.getPoints(), false, dgs);
                dgsDataList.add(d);
            }
            
        }

    }

    /**
     * Applies the checkbox state to every row's selected flag and, one row at a time, either
     * selects it in the table or clears the whole selection, enabling or disabling the remove
     * button to match. With no rows, the button state is left as it is.
     */
    @FXML
    private void selectAllDGSAction(ActionEvent event) {
        dgsDataList.stream().map((item) -> {
            
            return item;
            }).map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if (selectAllCheckBox.isSelected()) {
                dgsTable.getSelectionModel().select(item);
                removeDGSButton.setDisable(false);
            } else {
                dgsTable.getSelectionModel().clearSelection();
                removeDGSButton.setDisable(true);
            }
            
        });

    }

    /**
     * Does nothing when the combo box has no value. The blank custom entry adds a row with every
     * field empty except type and count, which come from the consignment's parcel combo and
     * package-count field. A catalogue entry is copied with the same blank-field fallbacks used in
     * fillTable, and focus then moves to OK.
     */
    @FXML
    private void AddDSGAction(ActionEvent event) {
        DangerousGoodsTableModel d = null;
        if (dgsCombo.getValue() != null) {
            if (dgsCombo.getValue().getUNNumber().equals("")) {
                d = new DangerousGoodsTableModel("", "", CustomConsignmentController.instance.parcelComboBox.getValue().toString(), CustomConsignmentController.instance.nrPackagesTxt.getText(), "", "", "", "", "", "", "", false, null);
            } else {
                DGS dgs = dgsCombo.getValue();
                String type = dgs.getType();
                String number = dgs.getNumbers();
                if (StringUtils.isBlank(dgs.getType())) {
                    type = CustomConsignmentController.instance.parcelComboBox.getValue().toString();
                }
                if (StringUtils.isBlank(dgs.getNumbers())) {
                    number = CustomConsignmentController.instance.nrPackagesTxt.getText();
                }

                // Stores the current net weight, points and numbers on the catalogue DGS object
                // itself, the same instance held by the combo box, so getValues can carry these
                // Org values into the validated copy.
                dgs.setOrgNetWeight(dgs.getNetWeight());
                dgs.setOrgPoints(dgs.getPoints());
                dgs.setOrgNumbers(dgs.getNumbers());
                d = new DangerousGoodsTableModel(dgs.getUNNumber(), dgs.getName(), type, number, dgs.getDescription(), dgs.getPackingGroup(), dgs.getLabels(), dgs.getTunnelCode(), dgs.getNetWeight(), dgs.getGrossWeight(), dgs.getPoints(), false, dgs);
            }

            dgsDataList.add(d);
            removeDGSButton.setDisable(false);
            okButton.requestFocus();

        }

    }

    /**
     * Selected rows are collected into a separate list before removal because removing from
     * dgsDataList while streaming over it would throw a ConcurrentModificationException. Every
     * selected row has just been removed, so any remaining row is unselected and the loop disables
     * the button on its first pass.
     */
    @FXML
    private void RemoveDSGAction(ActionEvent event) {
        List<DangerousGoodsTableModel> items = new ArrayList<>();
        dgsDataList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
            items.add(p);
        });
        dgsDataList.removeAll(items);
        if (!dgsDataList.isEmpty()) {
            for (DangerousGoodsTableModel item : dgsDataList) {
                if (!item.getSelected()) {
                    removeDGSButton.setDisable(true);
                    break;
                }
            }
        } else {
            selectAllCheckBox.setSelected(false);
            removeDGSButton.setDisable(true);
        }

        dgsTable.refresh();
    }

    /**
     * Closes without writing anything back, so the parcel's or consignment's list keeps its
     * previous value.
     */
    @FXML
    private void cancelAction(ActionEvent event) {
        okClicked = false;
        dialogStage.close();
        if (addFockus) {
            CustomConsignmentController.instance.addButton.requestFocus();
        }

    }

    /**
     * getValues closes the stage only when every row is valid; otherwise an error alert is shown
     * and the dialog stays open.
     */
    @FXML
    private void okAction(ActionEvent event) {
        okClicked = true;
        getValues();
        if (addFockus) {
            CustomConsignmentController.instance.addButton.requestFocus();
        }
    }

    /**
     * Validates each row into a new DGS. Technical name, a numeric UN number, tunnel code, labels
     * and a numeric net weight are required. Packing group, gross weight and points are checked
     * only when present, and description, type and number are copied when non-blank. Each failure
     * appends a bullet line that ends with the 1-based row number, and a row with any failure is
     * left out. For example, if row 2 of 2 lacks a tunnel code, the alert lists that single error
     * and nothing is written back.
     */
    private void getValues() {
        int row = 0;
        boolean valid = false;
        
        dgsList = new  ArrayList<>();
        StringBuilder mainMsg = new StringBuilder();
        if (dgsDataList != null && !dgsDataList.isEmpty() ) {
            for (DangerousGoodsTableModel p : dgsDataList) {
                StringBuilder msg = new StringBuilder();
                // Reset for each row; it only matters when no row produced a message, and then the
                // last row was added, so it is true.
                valid = false;
                row++;
                DGS dgs = new DGS();
                if (StringUtils.isNotBlank(p.getTechnicalName())) {
                    dgs.setName(p.getTechnicalName());
                } else {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageTechnicalNameMissing")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);

                }

                if (StringUtils.isNotBlank(p.getDescription())) {

                    dgs.setDescription(p.getDescription());
                }

                if (StringUtils.isNotBlank(p.getUnNumber())) {
                    // NumberUtils.isCreatable accepts any Java number literal, so values such as
                    // "1.5" or "0x10" pass here as well as plain digits.
                    if (NumberUtils.isCreatable(p.getUnNumber())) {
                        dgs.setUNNumber(p.getUnNumber());
                    } else {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("UnNo")).append(" ").append(p.getUnNumber()).append(CustomConsignmentController.instance.messageLanguage.getString("MessageNotValidOnlyNumber")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);

                    }
                } else {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageUnNumberMissing")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                }

                if (StringUtils.isNotBlank(p.getType())) {
                    dgs.setType(p.getType());
                }
                if (StringUtils.isNotBlank(p.getNumber())) {
                    dgs.setNumbers(p.getNumber());
                }
                if (StringUtils.isNotBlank(p.getTunnelCode())) {
                    dgs.setTunnelCode(p.getTunnelCode());
                } else {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageTunnelCodeMissing")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                }
                if (StringUtils.isNotBlank(p.getLabels())) {
                    dgs.setLabels(p.getLabels());
                } else {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageLabelMissing")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                }

                // The packing group is stored exactly as typed, including any surrounding spaces
                // the pattern allows.
                if (StringUtils.isNotBlank(p.getPackingGroup())) {
                    if (validatePackingGroup(p.getPackingGroup())) {
                        dgs.setPackingGroup(p.getPackingGroup());
                    } else {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("PackingGroupValue")).append(" ").append(p.getPackingGroup()).append(" ").append(CustomConsignmentController.instance.messageLanguage.getString("MessageIsNotValid")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("ValidPackingGroups")).append(" 1, 2, 3, I, II, III");
                    }
                }
                if (StringUtils.isNotBlank(p.getGrossWeight())) {
                    if (NumberUtils.isCreatable(p.getGrossWeight())) {
                        dgs.setGrossWeight(p.getGrossWeight());
                    } else {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(p.getGrossWeight()).append(CustomConsignmentController.instance.messageLanguage.getString("MessageNotValidOnlyNumber")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                    }
                }
                if (StringUtils.isNotBlank(p.getNetWeight())) {

                    if (NumberUtils.isCreatable(p.getNetWeight())) {
                        dgs.setNetWeight(p.getNetWeight());
                    } else {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(p.getNetWeight()).append(" ").append(CustomConsignmentController.instance.messageLanguage.getString("MessageNotValidOnlyNumber")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                    }
                } else {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageNetAmount")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                }
                if (StringUtils.isNotBlank(p.getPoints())) {

                    if (NumberUtils.isCreatable(p.getPoints())) {
                        dgs.setPoints(p.getPoints());
                    } else {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("ValuePoints")).append(p.getPoints()).append(CustomConsignmentController.instance.messageLanguage.getString("MessageNotValidOnlyNumber")).append(CustomConsignmentController.instance.messageLanguage.getString("MessageInRow")).append(" ").append(row);
                    }
                }
                // Rows created from the blank custom entry have no source DGS, so they carry no
                // Org values.
                if (p.getDgs() != null) {
                    if (StringUtils.isNotBlank(p.getDgs().getOrgNetWeight())) {
                        dgs.setOrgNetWeight(p.getDgs().getOrgNetWeight());
                    }
                    if (StringUtils.isNotBlank(p.getDgs().getOrgPoints())) {
                        dgs.setOrgPoints(p.getDgs().getOrgPoints());
                    }
                    if (StringUtils.isNotBlank(p.getDgs().getOrgNumbers())) {
                        dgs.setOrgNumbers(p.getDgs().getOrgNumbers());
                    }
                }
                
                if (msg.length() > 0) {
                    mainMsg.append(msg);

                } else {
                        dgsList.add(dgs);
                        valid = true;
                }

            }

            // The alert is given dialogStage and shown with showAndWait, so the user must dismiss
            // it before returning to the dialog.
            if (mainMsg.length() > 0) {
                Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.messageLanguage.getString("TitleTheFollowingMustBeCorrected"), mainMsg.toString(), dialogStage);
                a.showAndWait();
            } else {
                // Replaces the whole target list rather than merging, so rows removed in the
                // dialog disappear from the parcel or consignment.
                if(packageTable){
                    packageItem.setDgsList(dgsList);
                } else {
                    CustomConsignmentController.instance.dgsList = dgsList;
                }
                
                if (valid) {
                    dialogStage.close();
                }
            }
        } else {
            // An empty table writes an empty list rather than null and closes immediately, which
            // clears all entries.
            if(packageTable){
                    packageItem.setDgsList(dgsList);
                } else {
                    CustomConsignmentController.instance.dgsList = dgsList;
                }
            dialogStage.close();
        }
        

    }

    /**
     * Accepts 1, 2, 3, I, II or III with optional surrounding whitespace: " II " passes, while
     * "ii", "IV" and "4" fail. Roman numerals must be uppercase.
     */
    private boolean validatePackingGroup(String value) {
        Pattern pattern = Pattern.compile("^\\s*(1|2|3|I|II|III)\\s*$");
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    public ArrayList<DGS> getDGSList() {
        return dgsList;
    }

    /**
     * Reads packageItem, which only the parcel setup assigns; in consignment mode it stays null.
     */
    public ArrayList<DGS> getTableDGSList() {
        return packageItem.getDgsList();
    }

    public boolean isOkClicked() {
        return okClicked;
    }

    /**
     * Fires OK for any key event routed to this handler, without checking which key was pressed.
     */
    @FXML
    private void okEnterAction(KeyEvent event) {
        okAction(null);
    }

    /**
     * Opens the list dialog window-modal over the main application stage, gives it the catalogue
     * list and blocks until it closes. Each entry it returns is appended as a row, with the same
     * type and count fallbacks as fillTable. Unlike AddDSGAction, no Org values are recorded on
     * these entries. A load failure is logged and the table is left unchanged.
     */
    @FXML
    private void opendgslist(ActionEvent event) {
          try {
                // Load the fxml file and create a new stage for the popup dialog.
                FXMLLoader loader = new FXMLLoader(CustomDangerousGoodsListDialogController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomDangerousGoodsListDialog.fxml"));
                // The language bundle must be set before load so the FXML's resource keys resolve.
                loader.setResources(CustomConsignmentController.instance.lanuageResource);
                AnchorPane page = (AnchorPane) loader.load();

                // Create the dialog Stage.
                Stage ds = new Stage();
                ds.setTitle(StageUtil.getStageTitle());
                ds.initModality(Modality.WINDOW_MODAL);
                ds.initOwner(CustomConsignmentController.instance.application.getStage());
                ds.setResizable(false);
                Scene scene = new Scene(page);
                ds.setScene(scene);
                
                DialogUtil dialogUtil = new DialogUtil();
                // The stage returned by getStagePosition is the one configured and shown from here
                // on.
                ds = dialogUtil.getStagePosition(CustomConsignmentController.instance.application.getStage(), ds);
                CustomDangerousGoodsListDialogController clc = loader.getController();
                clc.setDialog(ds, dgscomboList,clc);

                ds.getIcons().add(CustomConsignmentController.instance.application.stageUtil.getStageImageIcon());
                // Show the dialog and wait until the user closes it.
                ds.showAndWait();
                // A null or empty selection, for example when the list dialog is closed without
                // choosing anything, adds no rows.
                List<DGS> selectedDGSList = clc.getSelectedDGS();
                if(selectedDGSList != null && !selectedDGSList.isEmpty()){
                    for (DGS sdgs : selectedDGSList) {
                        String type = sdgs.getType();
                        if (StringUtils.isBlank(sdgs.getType())) {
                            type = CustomConsignmentController.instance.parcelComboBox.getValue().toString();
                        }
                        String number = sdgs.getNumbers();
                        if (StringUtils.isBlank(sdgs.getNumbers())) {
                            number= CustomConsignmentController.instance.nrPackagesTxt.getText();
                        }
            
                        DangerousGoodsTableModel d = new DangerousGoodsTableModel(sdgs.getUNNumber(), sdgs.getName(), type, number, sdgs.getDescription(), sdgs.getPackingGroup(), sdgs.getLabels(), sdgs.getTunnelCode(), sdgs.getNetWeight(), sdgs.getGrossWeight(), sdgs.getPoints(), false, sdgs);
                        dgsDataList.add(d);
                    }
                }

            } catch (IOException ex) {
               LogManager.getLogger(CustomDangerousGoodsTableDialogController.class).fatal("Failed to load DGS Liste: {}", ex.getMessage() );
            }
    }

}
