/*
 * Runs a paged customer search dialog. setDialog receives the first page of results and prefills
 * one search field. searchAction collects every non-blank field into a CustomerLookupVO, and
 * search runs a CustomCustomerLookupTask for the current page; its success handler replaces the
 * list and the page counters. currentPageIndex, resultTotalPages, resultTotalCount and
 * resultPerPage are shared by the pager listener, the task handler and updateCountInfo, which
 * turns them into the "start - end (total)" text. A double click or Enter on a row stores that row
 * and closes the stage, after which the caller reads getSelectedCustomer; cancelling closes
 * without setting it.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ListView;
import javafx.scene.control.Pagination;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Customer;
import no.cyrerix.cargonizeragent.client.tasks.CustomCustomerLookupTask;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.util.CustomerLookupVO;

import org.apache.commons.lang3.StringUtils;

public class CustomCustomerLookupController implements Initializable {

    private Stage dialogStage;
    private List<Customer> customerList;
    private Customer selectedCustomer;
    @FXML
    private ListView<Customer> customerListView;
    @FXML
    private TextField contactCustomerNrTxt;
    @FXML
    private TextField contactNameTxt;
    @FXML
    private TextField contactAddressTxt;
    @FXML
    private TextField contactCountryCodeTxt;
    @FXML
    private TextField contactZipTxt;
    @FXML
    private TextField contactCityTxt;
    @FXML
    private TextField contactPhoneTxt;
    @FXML
    private TextField contactEmailTxt;
    @FXML
    private TextField contactPersonTxt;
    @FXML
    private TextField customertxt;
    @FXML
    private Text resultTxt; 
    private ResourceBundle languageResources;
    @FXML
    private Pagination pagination;
    /**
     * One-based page number sent to the search task; the Pagination control counts from zero, so
     * the listener in paginationSetup adds one.
     */
    private int currentPageIndex = 1; 
    private int resultTotalCount;
    private int resultTotalPages;
    /**
     * Page size used by updateCountInfo; it starts at 100 and is replaced by the task's value
     * after each successful search.
     */
    private int resultPerPage = 100;
    private LoginVO loginvo;

    /**
     * Keeps the bundle because setDialog and the search handler read messages from it, so FXML
     * loading must finish before setDialog is called.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        languageResources = resources;
    }
    
    /**
     * Must be called once after loading, before the dialog is shown. The search text goes into
     * exactly one field: the customer number if numberSearch is set, else the address if
     * addresssSearch is set, else the name; a blank value prefills nothing. A null or empty list
     * hides the pager and shows the no-result message instead of counts.
     */
    public void setDialog(final Stage dialog, final List<Customer> customerList, final int resultTotalCount, final int resultTotalPages,final LoginVO vo, final String value, final boolean numberSearch, final boolean addresssSearch) {
        dialogStage = dialog;
        this.customerList = customerList;
        this.resultTotalCount = resultTotalCount;
        this.resultTotalPages = resultTotalPages;
        loginvo = vo;
        resultTxt.setText(String.valueOf(resultTotalCount));
        // The page listener is attached before the list is filled, so later page changes by the
        // user trigger a new search.
        paginationSetup();
        if(StringUtils.isNotBlank(value)) {
            if(numberSearch) {
               contactCustomerNrTxt.setText(value);   
            }else if(addresssSearch) {
               contactAddressTxt.setText(value); 
            }else {
              contactNameTxt.setText(value);  
            }
        }
        if(customerList != null && ! customerList.isEmpty()) {
            updateCountInfo();
            fillCustomerListView();
        }else {
           pagination.setVisible(false);
           resultTxt.setText(languageResources.getString("CustomerSearchMsg"));
        }
    }
     
    private void keyPressed(final KeyEvent event) {
        if(StringUtils.isNotBlank(customertxt.getText()) && event.getCode() == KeyCode.ENTER) {
            searchAction(null);
        }
    }
    
    @FXML
    private void searchAction(final ActionEvent event) {
        // Only non-blank fields are copied, so a blank field leaves the matching VO property unset
        // rather than set to empty text.
        CustomerLookupVO vo = new CustomerLookupVO();
        if(StringUtils.isNotBlank(contactCustomerNrTxt.getText())) {
          vo.setCustomerNr(contactCustomerNrTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactNameTxt.getText())) {
          vo.setCustomerName(contactNameTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactAddressTxt.getText())) {
          vo.setCustomerAddress(contactAddressTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactCountryCodeTxt.getText())) {
          vo.setCustomerCountry(contactCountryCodeTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactZipTxt.getText())) {
          vo.setCustomerZip(contactZipTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactCityTxt.getText())) {
          vo.setCustomerCity(contactCityTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactPhoneTxt.getText())) {
          vo.setCustomerPhone(contactPhoneTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactPersonTxt.getText())) {
          vo.setCustomerContact(contactPersonTxt.getText());  
        }
        if(StringUtils.isNotBlank(contactEmailTxt.getText())) {
          vo.setCustomerEmail(contactEmailTxt.getText());  
        }
        if(StringUtils.isNotBlank(customertxt.getText())) {
          vo.setCustomertxt(customertxt.getText());  
        }
        search(vo);
    }
    
    private void search(final CustomerLookupVO vo){
        // currentPageIndex is read here, so a page change must update it before searchAction is
        // called.
        final CustomCustomerLookupTask service = new CustomCustomerLookupTask(vo, currentPageIndex, loginvo);
        service.setOnSucceeded(event -> {
            if(event.getSource().getValue() != null) {
               // The page counters and list are replaced only when the task returned a value and
               // reported no error message; a non-null value that comes with an error message
               // changes nothing on screen.
               if(!StringUtils.isNotBlank(service.getErrorMsg())) {
                resultTotalPages = service.getTotalPages();
                resultTotalCount = service.getToalCount();
                resultPerPage = service.getPerPage();
                customerList = (List<Customer>)event.getSource().getValue();
                fillCustomerListView();
               }               
            }else {
                if(StringUtils.isNotBlank(service.getErrorMsg())) {
                    resultTxt.setText(languageResources.getString("CustomerSearchMsg2")+service.getErrorMsg()); 
                }else {
                customerListView.getItems().clear();
                resultTxt.setText(languageResources.getString("CustomerSearchMsg"));
               }
            } 
        });
        service.start();
    }
    
     /**
      * Shows the pager with the page count from the last search, replaces all rows with
      * customerList, then refreshes the range text.
      */
     private void fillCustomerListView() {
        pagination.setVisible(true);
        pagination.setPageCount(resultTotalPages);
        customerListView.getItems().clear();
        customerListView.getItems().setAll(customerList);
        updateCountInfo();
    }
    
    /**
     * Derives the displayed range from the one-based page. Example: page 3 of 3 with 100 per page
     * and 250 hits gives start (3-1)*100+1 = 201 and, because it is the last page, end 250; on
     * page 2 the end would be 2*100 = 200.
     */
    private void updateCountInfo() {
       int start = (currentPageIndex-1) * resultPerPage+1;   
       int end;
       if(currentPageIndex == resultTotalPages) {
         end =  resultTotalCount;
       }else {
         end =  (currentPageIndex * resultPerPage);
       }
       resultTxt.setText(languageResources.getString("CustomerSearchMsg2")+"  "+start+" - "+end +" ("+resultTotalCount+") "+languageResources.getString("CustomerSearchMsg4")); 
    }
    
    @FXML
    private void mouseClicked(final MouseEvent event) {
        // Single clicks only move the selection; a double click takes the selected row, which is
        // null if no row is selected, and closes the dialog.
        if(event.getClickCount() == 2) {
            selectedCustomer = customerListView.getSelectionModel().getSelectedItem();
            dialogStage.close();
        }
    }
    
    public Customer getSelectedCustomer() {
        return selectedCustomer;
    }
    
    @FXML
    private void enterAction(KeyEvent event) {
       // Enter in the list does the same as a double click.
       if(event.getCode().equals(KeyCode.ENTER)) {
            selectedCustomer = customerListView.getSelectionModel().getSelectedItem();
            dialogStage.close();
        } 
    }
    
     @FXML
    private void enterSearchAction(KeyEvent event) {
       if(event.getCode().equals(KeyCode.ENTER)) {
        searchAction(null);
       }
    }
    
    @FXML
    private void cancelAction(final ActionEvent event) {
        dialogStage.close();
    }
    
    private void paginationSetup() {
        // The guard compares the stored one-based page with the pager's zero-based index plus one,
        // so a search runs only when the page really changes. Example: moving the pager to index 1
        // sets currentPageIndex to 2 and searches for page 2.
        pagination.currentPageIndexProperty().addListener((ObservableValue<? extends Number> observable, Number oldValue, Number newValue) -> {
            if(currentPageIndex != pagination.currentPageIndexProperty().getValue()+1) {
              currentPageIndex = pagination.currentPageIndexProperty().getValue()+1;
              searchAction(null);
            }
        });
    } 
}
