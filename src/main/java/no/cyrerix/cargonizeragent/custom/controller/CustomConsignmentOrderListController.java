/*
 * Lists order lines as strings in a dialog and runs a main-screen search for the line the user
 * picks. setDialog stores the stage and list, shows the count and fills the list with the first
 * row selected. Enter or a double-click takes the text before the first ";" of the selected line
 * as the order number. That number is written into the main controller's order field, its search
 * is started and the dialog closes.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * FXML Controller class
 *
 */
public class CustomConsignmentOrderListController implements Initializable {
    
    private ResourceBundle languageResources;
    private Stage dialogStage;
    private List<String> orderList;
    
    /**
     * Field separator within each line; the order number is the first field.
     */
    private String splitBy = ";";
    
    @FXML
    private ListView <String> orderListView; 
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
     * Needs the injected FXML fields and a non-null list; the count label shows its size.
     */
    public void setDialog(Stage dialog, List<String> orderList) {
        
        dialogStage = dialog;
        this.orderList = orderList;
        
        noOrderList.setText(String.valueOf(orderList.size()));

        setValues();   
    }
    
    private void setValues(){
        
        orderListView.getItems().clear();
        
        orderListView.getItems().setAll(orderList);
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
        
        String selectedOrder = orderListView.getSelectionModel().getSelectedItem();
        if (selectedOrder != null) {
            getOrderNo(selectedOrder);
        }
         
    }
    
    private void getOrderNo(String selectedOrder){
        
        // Example: "1234;Some Name" gives "1234". A line without ";" is used whole, and index 0
        // always exists, since split returns at least one element.
        String[] splitList = selectedOrder.split(splitBy, -1);
        String orderNo = splitList[0];
        orderLookupbyOrderNO(orderNo);
    
    }
    
    private void orderLookupbyOrderNO(String orderNo){
          
        // The order field is set before searchOperation is called, so the search starts with this
        // number in the field.
        CustomConsignmentController.instance.orderTxt.setText(orderNo);
        CustomConsignmentController.instance.searchOperation();
        
        dialogStage.close();
    
    }
         
}
