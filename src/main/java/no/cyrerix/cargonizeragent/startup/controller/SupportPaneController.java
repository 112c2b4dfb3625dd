/*
 * Fills the support dialog with the version, the user's full name and the company and customer
 * number of the selected sender, and opens help links in the default browser. setDialog must be
 * called after loading because it stores the application, stage and login that the labels and
 * click handlers use. Changing user opens the login screen and then closes the dialog; exit only
 * closes the dialog.
 */
package no.cyrerix.cargonizeragent.startup.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.util.BrowserUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * FXML Controller class
 *
 */
public class SupportPaneController implements Initializable{

    @FXML   private Label nameLabel;
    @FXML   private Text versionLabel;
    @FXML   private Label companyLabel;
    @FXML   private Label customerNrLabel;

    private BrowserUtil bu;
    private Stage dialogStage;
    private CargonizerAgent application;
    private LoginVO vo;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }
    
    public void setDialog (CargonizerAgent application, Stage dialogStage, LoginVO loginvo) {
        //sys version
        versionLabel.setText(application.sysVersion);
        this.application = application;
        this.dialogStage = dialogStage;
        this.vo = loginvo;
        bu = new BrowserUtil();
        verifyUser();
    }
    
    private void verifyUser() {
        // The sender ID must be a decimal integer string, or parseInt throws NumberFormatException
        // before any label is set; equals then compares the IDs by value.
        Integer senderID = Integer.parseInt(vo.getSenderID());
        for( Managership ms : vo.getUser().getManagerships()) {
            if(senderID.equals(ms.getID())){
                companyLabel.setText(ms.getName());
                // A null, empty or whitespace-only external number shows 'Not available' instead.
                if(StringUtils.isNotBlank(ms.getExternalNumber())){
                    customerNrLabel.setText(ms.getExternalNumber());
                }else{
                    customerNrLabel.setText("Not available");    
                }
                // Stops at the first matching managership; with no match the company and customer
                // number labels keep the text the FXML gave them.
                break;
            }
        }

        nameLabel.setText(vo.getUser().getFirstName()+" "+vo.getUser().getLastName());
    }
    
    @FXML
    private void userManualMC(MouseEvent event){
      String urlLink = "https://www.vendor.example";
      bu.openDeaultBrowser(urlLink);
    }
    
    @FXML
    private void remoteMC(MouseEvent event){
      String urlLink = "https://get.teamviewer.com/YOUR_MODULE_ID";
      bu.openDeaultBrowser(urlLink);
    }
    
    @FXML
    private void emailMC(MouseEvent event){
        String urlLink = "https://vendor.example";
        bu.openDeaultBrowser(urlLink);
    }  
    
    @FXML
    private void changeUserAction(MouseEvent event){
        application.goToLogin(vo, false); 
        // Closes the dialog after handing control to the login screen.
        dialogStage.close();
    }
    
    @FXML
    private void exitAction(ActionEvent event) {
        dialogStage.close();
    }
}
