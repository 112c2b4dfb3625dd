/*
 * Shows a list of consignments in a dialog and loads the one the user picks into the main
 * consignment screen. setDialog stores the stage, list and squarespace flag, shows the count and
 * fills the list. Unless squarespace is set, the caller's list is first sorted in place with
 * CargonizerConsignmentComperator. Enter or a double-click clears the main screen, passes the
 * selection with its file printer and file name to the main controller's builder and closes the
 * dialog.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.comparator.CargonizerConsignmentComperator;

/**
 * FXML Controller class
 *
 */
public class CustomConsignmentFileOrderListController implements Initializable {
    
    private ResourceBundle languageResources;
    private Stage dialogStage;
    private List<Consignment> orderList;
    /**
     * When true, entries keep the given order and are labelled with toWebOrderString; when false
     * they are sorted and labelled with toString.
     */
    private boolean squarespace;
    
    @FXML
    private ListView <Consignment> orderListView; 
    @FXML
    private Label noOrderList;
    
    /**
     * Initializes the controller class.
     * @param location
     * @param resources
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        
        languageResources = resources;
    }   
    
    /**
     * Needs the injected FXML fields and a non-null list; the count label shows the list size.
     */
    public void setDialog(Stage dialog, List<Consignment> orderList, boolean squarespace) {
        
        dialogStage = dialog;
        this.orderList = orderList;
        this.squarespace = squarespace;
        
        noOrderList.setText(String.valueOf(orderList.size()));
        setValues();   
    }
    
    private void setValues(){
        
        orderListView.getItems().clear();
        
        if (!squarespace){
            // Collections.sort reorders the caller's own list, so the caller sees the sorted order
            // too.
            Collections.sort(orderList, new CargonizerConsignmentComperator());    
        }
        
        // Cells are reused while scrolling, so empty rows must have their text cleared.
        orderListView.setCellFactory(listView -> new ListCell<Consignment>() {
            @Override
            protected void updateItem(Consignment con, boolean empty) {
                super.updateItem(con, empty);
                if (empty || con == null) {
                    setText(null);
                } else {
                    if (squarespace){                            
                        setText(con.toWebOrderString());
                        
                    }else{
                        setText(con.toString());
                    }
                }
            }
        });
        
        orderListView.getItems().setAll(orderList);
        // The first row is preselected so Enter works right away; an empty list leaves nothing
        // selected.
        orderListView.getSelectionModel().selectFirst();
   
    }
    
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();    
    }
    
    @FXML
    private void enterAction(KeyEvent event){
        if (event.getCode().equals(KeyCode.ENTER)){
            getSelectedOrderInList();
        }
    
    }
    @FXML 
    private void mouseClicked(MouseEvent event){
        if (event.getClickCount() == 2){
            getSelectedOrderInList();
        }
    
    }
    private void getSelectedOrderInList(){
                
        // A selection is required; without one nothing is changed.
        Consignment selectedOrder = orderListView.getSelectionModel().getSelectedItem();
        if (selectedOrder == null) {
            return;
        }
        
        // clearNodes(true, false) resets the main screen before the chosen consignment is loaded
        // into it.
        CustomConsignmentController.instance.clearNodes(true, false);

        CustomConsignmentController.instance.ccm.setConsignmentGUI(selectedOrder, selectedOrder.getFilePrinter(), selectedOrder.getFileName(), false);
     
        dialogStage.close();
        
    }
 
            
}
