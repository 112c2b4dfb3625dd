/*
 * Backs a dialog for the Tripletex mapping settings: the user enters a client ID and an employee
 * token, tests the connection, then picks search by order or by invoice number with optional
 * update flags and can run a sample search. initialize stores the resource bundle, and openDialog
 * must run before the form is used; when editing, setMappingTripletexSettingsVO must run before
 * openDialog. testConnection starts a TripletexConnectionTask whose success handler keeps the API
 * client and unlocks the search and structure panes. searchOrderInvocie passes that client to a
 * TripletexConnectionDataTask and fills the result list. settingsVO is shared state: created when
 * first needed by testConnection or getValues, filled from the form, and read by the owning
 * controller through getMappingTripletexSettingsVO.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.TripletexConnectionDataTask;
import no.cyrerix.cargonizeragent.client.tasks.TripletexConnectionTask;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MappingTripletexSettingsVO;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;

import org.apache.commons.lang3.StringUtils;

public class MappingTripletexSettingsDataController implements Initializable {

  private Stage dialogStage;
  public MappingTripletexSettingsVO settingsVO; //Set from outside or created when needed; returned by getMappingTripletexSettingsVO. 
  private ResourceBundle languageResources;
  /**
   * Rows from the last successful search; set to null at the start of each searchOrder and set
   * from the data task's result list.
   */
  private List<String> result;
  /**
   * Accumulates bullet lines of validation or error text; each action starts a new builder, and an
   * empty builder means nothing is missing.
   */
  private StringBuilder msg;
  /**
   * Client handed over by a successful connection test; null until then, and passed unchanged to
   * the search task.
   */
  private TripletexApiClient apiClient;

  @FXML
  private ListView<String> resultListView;
  @FXML
  private RadioButton orderNoRadio, invoiceRadio;
  @FXML
  private CheckBox updateUrlCbox, updateNoCbox;
  @FXML
  private ToggleGroup radioGroupSerach;
  @FXML
  private TextField orderInvoiceTxt;
  @FXML
  private Button searchOrderButton; 
  @FXML
  private TextField clientIDTxt;
  @FXML
  private Label connectionLabel;
  @FXML
  private ImageView connectionImage;
  @FXML
  private TextArea tokenTxt;
  @FXML
  private TitledPane searchPane; 
  @FXML
  private TitledPane structurePane;
  @FXML
  public AnchorPane tripletexPane; 
  
  /**
   * Full response body from the last failed connection test, shown in the second error alert and
   * copied to the clipboard on request.
   */
  private String responseBody;

  @Override
  public void initialize(URL url, ResourceBundle rb) {
    languageResources = rb; 
    
  }

  /**
   * Resets the form to a locked state: update boxes and search button disabled, no search type
   * chosen, search field bordered orange, both panes disabled until a connection test succeeds,
   * busy indicator hidden and old results cleared. With hasValue true, settingsVO must already be
   * non-null, because setValues reads it directly.
   */
  public void openDialog(Stage dialogStage, boolean hasValue) {
    this.dialogStage = dialogStage;
    updateUrlCbox.setDisable(true);
    updateNoCbox.setDisable(true);
    radioGroupSerach.selectToggle(null);
    searchOrderButton.setDisable(true);
    orderInvoiceTxt.setStyle(MappingUtil.getOrangeBorderStyle());
 
    searchPane.setDisable(true);
    structurePane.setDisable(true);
    
    connectionImage.setVisible(false);
    connectionLabel.setVisible(false);
    
    resultListView.getItems().clear();
    
    if (hasValue) setValues(); 
  }

  /**
   * Copies the stored settings into the form, then calls the matching radio handler so the
   * checkboxes and search button get the same enabled state a user click would give. The update
   * flags are restored only in order-number mode, because the invoice handler disables and unticks
   * them.
   */
  private void setValues() {   
    clientIDTxt.setText(settingsVO.getClientID());
    tokenTxt.setText(settingsVO.getEmployeeToken());
    
    orderNoRadio.setSelected(settingsVO.isByOrderNo());
    invoiceRadio.setSelected(settingsVO.isByIvoiceNo());
    
    if (orderNoRadio.isSelected()) {
      // The handler ignores its event, so null is passed.
      orderNoRadioAction(null);
      updateUrlCbox.setSelected(settingsVO.isUpdateUrl());
      updateNoCbox.setSelected(settingsVO.isUpdateNumber());
    } else if (invoiceRadio.isSelected()) {
      invoiceRadioAction(null);
    }
    
    
  }

  @FXML
  private void testConnection(ActionEvent event) {
    // The panes are locked again before validation, so changed credentials must pass a new test
    // before search becomes available.
    searchPane.setDisable(true);
    structurePane.setDisable(true);
    
    // Each blank field adds one bullet line; the alert is shown only if at least one line was
    // added.
    msg = new StringBuilder();  
    if (StringUtils.isBlank(clientIDTxt.getText())) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').
              append(languageResources.getString("TripletexClientID")).append(": ").append(languageResources.getString("TitleMissingParameter"));
    }
    
    if (StringUtils.isBlank(tokenTxt.getText())) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').
              append(languageResources.getString("TripletexClientIDEmployeeToken")).append(": ").append(languageResources.getString("TitleMissingParameter"));
    }
    
    if (msg.length() > 0) {
      Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"),
              msg.toString(), dialogStage);
      a.showAndWait();
    } else {
      // Only the two credential fields are written here; the search settings in settingsVO are
      // left as they are.
      if (settingsVO == null) settingsVO = new MappingTripletexSettingsVO();
      settingsVO.setClientID(clientIDTxt.getText());
      settingsVO.setEmployeeToken(tokenTxt.getText());
      
      // Shows the busy indicator while the task runs; the success handler hides it before anything
      // else.
      connectionImage.setVisible(true);
      connectionLabel.setVisible(true);
      TripletexConnectionTask service = new TripletexConnectionTask(settingsVO);
       
      // Runs when the task succeeds. A non-blank error message leads to a two-step alert: the
      // short message offers 'Complete error', which opens the raw response body with an option to
      // copy it. A true value with no error unlocks the panes; false shows a plain refusal alert.
      // A null value with a blank error message shows nothing.
      service.setOnSucceeded((t) -> {
        connectionImage.setVisible(false);
        connectionLabel.setVisible(false);
        if (t.getSource().getValue() != null) {
          if (StringUtils.isNotBlank(service.getErrorMsg())) {
            responseBody = service.getCompleteResponsbody();
            StringBuilder sbRespons = new StringBuilder(); 
            // Long form for the second alert: a heading, then the raw response body on its own
            // line.
            sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Error connection to Tripletex: ").append(AlertFormat.lineSeperator).append(responseBody);
            sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Copy and send error message to support@tripletex.no");
           
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
            Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR,
                  languageResources.getString("TripletexConnectionRefused") , msg.toString(), dialogStage);
            ButtonType responsBody = new ButtonType("Complete error");
            // Replaces the alert's default buttons so the user chooses between closing and viewing
            // the full response.
            a.getButtonTypes().setAll(responsBody, ButtonType.OK);
            
            Optional<ButtonType> result = a.showAndWait();
            if (result.get() == ButtonType.OK) {
              a.hide();
            } else {
              Alert a2 = MappingController.instance.application.btu.getAlert(AlertType.ERROR,
                  languageResources.getString("TripletexConnectionRefused"), sbRespons.toString(), dialogStage);
              ButtonType copyButton = new ButtonType("Copy error message");
              a2.getButtonTypes().setAll(copyButton, ButtonType.OK);
              Optional<ButtonType> result2 = a2.showAndWait();
              if (result2.get() == ButtonType.OK) {
                a.hide();
              } else {
                // The copy button puts the raw response body on the system clipboard.
                copyErrorToClipboeard(responseBody);
              }
            }
          } else {
            // The task value is read as the connection flag; the cast unboxes it to a primitive
            // boolean.
            boolean conneciton = (boolean) t.getSource().getValue();
            if (conneciton) {
              // searchOrderInvocie hands this client to its task, so a successful test comes
              // before searching.
              apiClient = service.getApiClient();
              searchPane.setDisable(false);
              structurePane.setDisable(false);
            } else {
              msg = new StringBuilder();
              msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
              Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR,
                  languageResources.getString("TripletexConnectionRefused") , msg.toString(), dialogStage);
              a.showAndWait();
            }
          }
        } else {
          // A task that returned no value but reported an error gets the same two-step alert flow.
          if (StringUtils.isNotBlank(service.getErrorMsg())) {
            responseBody = service.getCompleteResponsbody();
            StringBuilder sbRespons = new StringBuilder(); 
            sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Error connection to Tripletex: ").append(AlertFormat.lineSeperator).append(responseBody);
            sbRespons.append(AlertFormat.lineSeperator).append('\u2022').append("Copy and send error message to support@tripletex.no");
            
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError")).append(" ").append(service.getErrorMsg());
            Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR,
                  languageResources.getString("TripletexConnectionRefused") , msg.toString(), dialogStage);
            ButtonType responsBody = new ButtonType("Complete error");
            a.getButtonTypes().setAll(responsBody, ButtonType.OK);
            
            Optional<ButtonType> result = a.showAndWait();
            if (result.get() == ButtonType.OK) {
              a.hide();
            } else {
              Alert a2 = MappingController.instance.application.btu.getAlert(AlertType.ERROR,
                  languageResources.getString("TripletexConnectionRefused"), sbRespons.toString(), dialogStage);
              ButtonType copyButton = new ButtonType("Copy error message");
              a2.getButtonTypes().setAll(copyButton, ButtonType.OK);
              Optional<ButtonType> result2 = a2.showAndWait();
              if (result2.get() == ButtonType.OK) {
                a.hide();
              } else {
                copyErrorToClipboeard(responseBody);
              }
            }
            
          }
        }
      });
      service.start();
    }
  }

  /**
   * Puts the text on the system clipboard through AWT; the null owner means no callback when
   * another program later replaces the contents.
   */
  private void copyErrorToClipboeard(String error){
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Clipboard clipboard = toolkit.getSystemClipboard();
    StringSelection strSel = new StringSelection(error);
    clipboard.setContents(strSel, null);
  }
  
  /**
   * Clears old rows and resets the field border before validating, so a rejected search leaves no
   * earlier results in view. Blank search text turns the border red and shows an alert; otherwise
   * searchOrderInvocie does the lookup.
   */
  @FXML
  private void searchOrder(ActionEvent event) {
    orderInvoiceTxt.setStyle(MappingUtil.getOrangeBorderStyle());
    resultListView.getItems().clear(); 
    result = null;
   
    msg = new StringBuilder();
    if (StringUtils.isNotBlank(orderInvoiceTxt.getText())) {       
      searchOrderInvocie();
    } else {
      msg.append(AlertFormat.lineSeperator).append('\u2022').
              append(languageResources.getString("TripletexEnterOrderInvoie")).append(": ").append(languageResources.getString("TitleMissingParameter"));      
      orderInvoiceTxt.setStyle(MappingUtil.getRedBorderStyle());
      Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"),
              msg.toString(), dialogStage);
      a.showAndWait();
    }
  }

  /**
   * Validates and stores the form; the dialog closes only if getValues found nothing missing.
   */
  @FXML
  private void okAction(ActionEvent event) {
    getValues(true);
        
  }
  
  @FXML
  private void cancelAction(ActionEvent event) {
   // Closes without validating, so settingsVO keeps whatever a connection test or a search has
   // already written into it.
   dialogStage.close(); 
  }
  
  /**
   * Order-number mode enables both update checkboxes; either radio enables the search button.
   */
  @FXML
  private void orderNoRadioAction(ActionEvent event) {
    if (orderNoRadio.isSelected()) {
      updateUrlCbox.setDisable(false);
      updateNoCbox.setDisable(false);      
    } 
    searchOrderButton.setDisable(false);
  }
  
  /**
   * Invoice mode disables and unticks both update options, so getValues then stores both flags as
   * false.
   */
  @FXML
  private void invoiceRadioAction(ActionEvent event) {
    if (invoiceRadio.isSelected()) {
      updateUrlCbox.setDisable(true);
      updateUrlCbox.setSelected(false);
      updateNoCbox.setDisable(true);
      updateNoCbox.setSelected(false);
    }
    searchOrderButton.setDisable(false);
  }
  
  /**
   * The two update options exclude each other: ticking one unticks the other, while both may stay
   * unticked.
   */
  @FXML
  private void updateUrlCboxAction(ActionEvent event) {
    if (updateUrlCbox.isSelected()) updateNoCbox.setSelected(false);
  }
  
  @FXML
  private void updateCboxAction(ActionEvent event) {
    if (updateNoCbox.isSelected()) updateUrlCbox.setSelected(false);
  }
  
  /**
   * Validates the form and writes each filled field into settingsVO, creating it if needed; filled
   * fields are stored even when others are missing, and both update flags are copied every time.
   * With okAction false, as before a search, problems are only collected in msg. Example: client
   * ID filled, token blank, order mode chosen gives one bullet line, stores the client ID and
   * byOrderNo true, and with okAction true shows the alert and keeps the dialog open.
   */
  private void getValues(boolean okAction) {
    msg = new StringBuilder();
    if (settingsVO == null) settingsVO = new MappingTripletexSettingsVO();
    if (StringUtils.isBlank(clientIDTxt.getText())) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').
              append(languageResources.getString("TripletexClientID")).append(": ").append(languageResources.getString("TitleMissingParameter"));
    } else {
      settingsVO.setClientID(clientIDTxt.getText());
    }
    
    if (StringUtils.isBlank(tokenTxt.getText())) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').
              append(languageResources.getString("TripletexClientIDEmployeeToken")).append(": ").append(languageResources.getString("TitleMissingParameter"));
    } else {
      settingsVO.setEmployeeToken(tokenTxt.getText());
      
    }
    
    // The radio flags are written only when one radio is selected; otherwise settingsVO keeps its
    // earlier values.
    if (!invoiceRadio.isSelected() && !orderNoRadio.isSelected()) {
      msg.append(AlertFormat.lineSeperator).append('\u2022').
              append(languageResources.getString("TripletexEnterOrderInvoie")).append(": ").append(languageResources.getString("TitleMissingParameter"));
    } else {
      settingsVO.setByOrderNo(orderNoRadio.isSelected());
      settingsVO.setByIvoiceNo(invoiceRadio.isSelected());
    }
    settingsVO.setUpdateNumber(updateNoCbox.isSelected());
    settingsVO.setUpdateUrl(updateUrlCbox.isSelected());
    
    if (okAction) {
      if (msg.length() > 0) {
        Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"),
                msg.toString(), dialogStage);
        a.showAndWait();
      } else {
        dialogStage.close();
        
      }
    }
    
  }

  
  /**
   * Writes the current form into settingsVO without showing errors, then runs a
   * TripletexConnectionDataTask with the client from the connection test and the entered number.
   * On success the rows fill the list view; an error message or a null value shows a no-result
   * alert naming the searched number.
   */
  private void searchOrderInvocie() {  
    getValues(false);
    TripletexConnectionDataTask service = new TripletexConnectionDataTask(settingsVO, apiClient, orderInvoiceTxt.getText(), true);
        
    service.setOnSucceeded((t) -> {
      connectionImage.setVisible(false);
      connectionLabel.setVisible(false);
      
      if (t.getSource().getValue() != null) {
        if (StringUtils.isNotBlank(service.getErrorMsg())) {
          msg = new StringBuilder();
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(" ").append(orderInvoiceTxt.getText());
          msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(service.getErrorMsg());
          Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR,
                  languageResources.getString("TripletexButtonTest") , msg.toString(), dialogStage);
          a.showAndWait();
        } else {
          ObservableList<String> itemList = FXCollections.<String>observableArrayList();
          // Keeps the task's list in result while the list view gets its own observable list of
          // the same rows.
          itemList.addAll(result = service.getResultList());
          resultListView.setItems(itemList);
        }               
      } else {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(" ").append(orderInvoiceTxt.getText());
        Alert a = MappingController.instance.application.btu.getAlert(AlertType.ERROR,
                languageResources.getString("TripletexButtonTest") , msg.toString(), dialogStage);
        a.showAndWait();
      }
    });
    
    service.start();
  }

  /**
   * Opens the help pages in the default browser on a mouse click.
   */
  @FXML
  private void infoMC(MouseEvent event) {
    BrowserUtil bu = new BrowserUtil();
    String urlLink ="https://hjelp.tripletex.no/hc/no/sections/4406058954385-Hjelpeartikler";
    bu.openDeaultBrowser(urlLink);
  }

  /**
   * Enter in the search field runs the same search as the button; other keys are ignored.
   */
  @FXML
  private void enterSearch(KeyEvent event) {
    if (event.getCode().equals(KeyCode.ENTER)) {
      searchOrder(null);
    } 
  }
  
  /**
   * Drops the stored settings, so getMappingTripletexSettingsVO returns null afterwards, and
   * empties and relocks the form with no search type chosen.
   */
  public void clearTripeltexValues() {
    settingsVO = null; 
    clientIDTxt.clear();
    tokenTxt.clear(); 
    searchPane.setDisable(true);
    structurePane.setDisable(true);
    radioGroupSerach.selectToggle(null);      
    updateUrlCbox.setSelected(false);
    updateNoCbox.setSelected(false);      
    orderInvoiceTxt.clear();
    resultListView.getItems().clear();
  }
  
  public void setMappingTripletexSettingsVO(MappingTripletexSettingsVO settingsVO) {
    this.settingsVO = settingsVO;
  } 
  
  /**
   * Returns the current settings, which may be null. On a save with no settings it appends a
   * missing-configuration bullet to the shared message builder in MappingController.instance.mvu
   * and leaves showing it to the caller.
   */
  public MappingTripletexSettingsVO getMappingTripletexSettingsVO(boolean saveAction) {
    if (settingsVO == null && saveAction) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').
           append(MappingController.instance.mappingMsgLanguage.getString("TripleTexConfigMissing"));
    }
    return settingsVO;
  }
  
}
