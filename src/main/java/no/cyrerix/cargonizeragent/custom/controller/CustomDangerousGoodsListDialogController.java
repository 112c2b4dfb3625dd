/*
 * Lets the user tick any number of dangerous goods entries in a table and returns them as new DGS
 * objects. setDialog stores the entries, disables OK, sets up the table columns, and wraps each
 * entry in a DangerousGoodsTableModel row whose selected flag starts false. Clicks toggle that
 * flag and keep the select-all check box and the OK button in step with it. OK or Enter then
 * copies every flagged row into selectedDGSList and closes the stage, and the caller reads the
 * result through getSelectedDGS. Cancel closes without building the list, so getSelectedDGS then
 * returns null.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.tablemod.DangerousGoodsListTableColumns;
import no.cyrerix.cargonizeragent.tablemod.DangerousGoodsTableModel;

import org.apache.commons.lang3.StringUtils;

public class CustomDangerousGoodsListDialogController implements Initializable {

    /**
     * Static handle to the open dialog's controller, assigned from setDialog's third argument.
     */
    public static CustomDangerousGoodsListDialogController dgsListinstance;
    @FXML
    public Button okButton ;
    private Stage dialogStage; 
    private List<DGS> dsList;
    private List<DGS> selectedDGSList;
    /**
     * Rows shown in the table; each row keeps its own selected flag, and OK reads that flag, not
     * the table's selection model.
     */
    public ObservableList<DangerousGoodsTableModel> dgsDataList = FXCollections.observableArrayList();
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
    public TableColumn pgCoumn ;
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

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }
    
    /**
     * The static instance is assigned before the column setup and row filling run, and OK stays
     * disabled until at least one row is ticked. dsList must not be null, because setValues
     * iterates it directly.
     */
    public void setDialog(Stage dialog, List<DGS> dsList, CustomDangerousGoodsListDialogController cdgsl) {
        dgsListinstance = cdgsl;
        dialogStage = dialog; 
        this.dsList = dsList;
        okButton.setDisable(true);
        setTableMode();
        setValues();
    }
    
    private void setTableMode() {
        DangerousGoodsListTableColumns dgst =  new DangerousGoodsListTableColumns();
        dgst.setDangerousGoodsListTableColumns();
    }
    
    private void setValues() {
        // Every row starts unticked, whatever state the entry had before.
        for (DGS dgs : dsList) {
                   DangerousGoodsTableModel d = new DangerousGoodsTableModel(dgs.getUNNumber(), dgs.getName(), dgs.getType(), dgs.getNumbers(), dgs.getDescription(), dgs.getPackingGroup(), dgs.getLabels(),
                    dgs.getTunnelCode(), dgs.getNetWeight(), dgs.getGrossWeight(), dgs.getPoints(), false, dgs);
                   dgsDataList.add(d);
                }
    }
    
    public List<DGS> getSelectedDGS() {
        return selectedDGSList;
    }
    
    @FXML
    private void okEnterAction(KeyEvent event) {
       // Enter in the table builds the list from the ticked rows and closes, as the OK button
       // does.
       if(event.getCode().equals(KeyCode.ENTER)) {
            getselectedDGSList();
            dialogStage.close();
        } 
    }
    
    @FXML
    private void okAction(ActionEvent event) {
        getselectedDGSList();            
        dialogStage.close();
    }
    
    
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close(); 
    }
    
    @FXML
    private void mouseClicked(MouseEvent event) {
        // Each single click on a row flips its flag, so clicking a ticked row unticks it.
        if(event.getClickCount() == 1) {
           DangerousGoodsTableModel  selectedRow = dgsTable.getSelectionModel().getSelectedItem();
           if(selectedRow != null) {
              List<TablePosition> selectedCells = dgsTable.getSelectionModel().getSelectedCells();
              TablePosition p = selectedCells.get(0);
                if(selectedRow.getSelected()) {
                    selectedRow.setSelected(false);
                } else {
                    selectedRow.setSelected(true);
                }
                boolean unSelectedFlag = false; 
                // The select-all box is checked only when no row is left unticked. Example: with
                // three rows and two ticked it is cleared; ticking the third checks it.
                for(DangerousGoodsTableModel item1 : dgsTable.getItems()) {
                    if(!item1.getSelected()) {
                        unSelectedFlag = true;
                        break;
                    }
                }  
                if(unSelectedFlag) {
                    selectAllCheckBox.setSelected(false);
                }else {
                    selectAllCheckBox.setSelected(true);
                }
                boolean selectedFlag = false; 
                // OK is enabled as soon as any row is ticked and disabled again when none is.
                for(DangerousGoodsTableModel item2 : dgsTable.getItems()) {
                    if(item2.getSelected()) {
                        selectedFlag = true;
                        break;
                    }
                } 
                if(selectedFlag) {
                    okButton.setDisable(false);
               }else {
                    okButton.setDisable(true);
               }
           }
        }
    }
    
    private void getselectedDGSList() {
            // Rebuilt from scratch on each call; it holds fresh DGS objects rather than the
            // entries passed to setDialog.
            selectedDGSList = new ArrayList<>();
            dgsDataList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
                DGS d =  new DGS();
                d.setName(p.getTechnicalName());
                d.setDescription(p.getDescription());
                d.setType(p.getType());
                d.setNumbers(p.getNumber());
                d.setUNNumber(p.getUnNumber());
                d.setTunnelCode(p.getTunnelCode());
                d.setLabels(p.getLabels());
                d.setPackingGroup(p.getPackingGroup());
                d.setGrossWeight(p.getGrossWeight());
                d.setNetWeight(p.getNetWeight());
                d.setPoints(p.getPoints());
                // The Org fields receive copies of net weight, points and count, so both sets of
                // values start out equal.
                d.setOrgNetWeight(p.getNetWeight());
                d.setOrgPoints(p.getPoints());
                // A blank count is stored as "1" in orgNumbers while numbers keeps the blank text.
                // For example, "" gives orgNumbers "1" and "4" gives "4".
                if(StringUtils.isBlank(p.getNumber())) {
                  d.setOrgNumbers("1"); 
                }else {
                  d.setOrgNumbers(p.getNumber());  
                } 
                selectedDGSList.add(d);
            });
    }
    
    @FXML
    private void selectAllDGSAction(ActionEvent event) {
        // Sets every row's flag to the check box state. When the box is checked, each row is also
        // added to the table selection and OK is enabled; when it is cleared, the selection is
        // emptied and OK is disabled.
        dgsDataList.stream().map((item) -> item).map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if(selectAllCheckBox.isSelected()) {
               dgsTable.getSelectionModel().select(item);
               okButton.setDisable(false); 
            }else {
               dgsTable.getSelectionModel().clearSelection();
               okButton.setDisable(true);
            } 
        });
    }
}
