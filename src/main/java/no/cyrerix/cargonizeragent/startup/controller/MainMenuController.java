/*
 * Drives the main menu screen: it highlights the active language, shows the pending batch count
 * and a local-mappings notice, and routes button clicks to other screens through the shared
 * application object. FXML calls initialize first, and the caller must then call setApp before the
 * handlers fire, because they read the application, login, mapping map and browser helper stored
 * there. Changing language writes the login settings to the key file and reloads the main menu.
 * Opening order management first checks that the selected sender has a mapping, and otherwise
 * offers configuration or quits.
 */
package no.cyrerix.cargonizeragent.startup.controller;

import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.properties.LanguageEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;

/**
 * FXML Controller class
 *
 */
public class MainMenuController extends AnchorPane implements Initializable {

    private CargonizerAgent application;
    private LoginVO loginVO;
    @FXML private Button noButton;
    @FXML private Button enButton;
    private ResourceBundle rb;
    /**
     * Mappings keyed by sender ID; goToCustomConsignment looks up the login's sender ID here to
     * decide whether order management may open.
     */
    private Map<String, MainMappingVO> voMappingMap;
    @FXML private Label batchNrlabel;
    private BrowserUtil bu;
    @FXML private Label serverdown;
    /**
     * Set only when a managership with the sender's ID is found; otherwise it keeps its previous
     * value, null on first use, and the alert text shows that value.
     */
    private String consignorName;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The bundle's locale decides which language button starts highlighted: language code 'no'
        // highlights Norwegian, anything else highlights English. The injected buttons already
        // exist at this point, so updateColor can style them.
        if(rb.getLocale().getLanguage().equals("no")){
            updateColor(false);
        }else{
           updateColor(true);
        }
        
        this.rb = rb;
    }    
    
    public void setApp(CargonizerAgent application, LoginVO vo,Map<String, MainMappingVO> voMappingMap, int batchCount){
        this.application = application;
        this.loginVO = vo;
        this.voMappingMap = voMappingMap;
        
        //serverdown
        serverdown.setVisible(false);
        setServerDownInfo();
        
        bu = new BrowserUtil();
        batchInfo(batchCount);
    }
    
    private void setServerDownInfo() {
        if(loginVO.isLocalMappingFiles()){
            serverdown.setVisible(true);
        }
    }
    
    /**
     * A count of 0 hides the label; any other value, for example 3, is shown as the text '3'.
     */
    private void batchInfo(int batchCount){
        if(batchCount!=0){
            batchNrlabel.setText(String.valueOf(batchCount));
            batchNrlabel.setVisible(true);
        }else{
            batchNrlabel.setVisible(false);      
        }        
    }
    
    @FXML
    private void noAction(ActionEvent event) {
        // Stores the new locale on the login before saving, so saveLanguageSettings writes the
        // Norwegian setting.
        loginVO.setLanguage(Locale.of(LanguageEnum.NO.getShortName()));
        updateColor(false);
        saveLanguageSettings();
    }    
    
    @FXML private void enAction(ActionEvent event){
        loginVO.setLanguage(Locale.of(LanguageEnum.EN.getShortName()));
        updateColor(true);
        saveLanguageSettings();
    }
    
    /**
     * true styles English as active with the accent colour rgb(81,170,174) and Norwegian white;
     * false swaps them, so only one button is highlighted at a time.
     */
    private void updateColor(boolean en){
        if(en){
            enButton.setTextFill(Color.rgb(81,170,174));
            noButton.setTextFill(Color.WHITE);
        }else{
            enButton.setTextFill(Color.WHITE);
            noButton.setTextFill(Color.rgb(81,170,174));
        }
    }
    
    /**
     * Writes the login, language included, through LoginCheck, then clears the application's
     * hidepreloader flag and reloads the main menu with the same login and mappings.
     */
    private void saveLanguageSettings(){
        LoginCheck lc = new LoginCheck();
        lc.createCyrerixKeyFile(loginVO);
        application.hidepreloader = false;
        application.goToMainMenu(loginVO, voMappingMap);            
    } 
    
    @FXML
    private void mappingAction(ActionEvent event) {
        goToMapping();
    }    
    
    private void goToMapping(){
        application.goToMapping(loginVO, false, voMappingMap, false,true,false,false,false);
    } 
    
    @FXML
    private void batchjobbAction(ActionEvent event) {
        application.goToBatchJobConsole(loginVO, voMappingMap);
    }
    
    @FXML
    private void goToCustomConsignment(ActionEvent event) {
        //check for mapping
        if(voMappingMap.get(loginVO.getSenderID())==null){
            //get managership name.
            for(Managership m:loginVO.getUser().getManagerships()){
                String id = Integer.toString(m.getID());
                if(id.equals(loginVO.getSenderID())){
                    consignorName = m.getName();
                    break;
                }
            }
            //create alert
            StringBuilder mld = new StringBuilder();
            mld.append(AlertFormat.lineSeperator).append("Configuration missing for consignor");
            mld.append(AlertFormat.lineSeperator).append('\u2022').append("No configuration set for consignor: ").append(consignorName);
            mld.append(AlertFormat.lineSeperator).append('\u2022').append("Open configuration to continue");
            Alert alert = this.application.btu.getBasicAlert(Alert.AlertType.ERROR, "Could not open order management",mld.toString());
            alert.initOwner(this.application.stage.getOwner());
            ButtonType exitButton = new ButtonType("Exit");
            ButtonType configuration = new ButtonType("Open configuration");                        
            alert.getButtonTypes().setAll(configuration, exitButton);
            Optional<ButtonType> result = alert.showAndWait();
            // Only the configuration button opens the mapping screen; the exit button ends the
            // process with status 0.
            if(result.get() == configuration){
                application.goToMapping(loginVO, false, voMappingMap, false,true,false,false,false);
            }else{
                System.exit(0);
            }
        }else{    
            application.goCustomConsignment(loginVO, voMappingMap);
        }
    }
    
    @FXML
    private void supportAction(ActionEvent event) {
        application.goToMainSupport(loginVO, false,true,loginVO.getLanguage(),true);
    }
    
    @FXML
    private void exitAction(ActionEvent event) {
        // Ends the whole process immediately, without returning to any other screen.
        System.exit(0);
    }
    
    @FXML
    private void webshopAction(ActionEvent event) {
        String urlLink = "https://shop.vendor.example/";
        bu.openDeaultBrowser(urlLink);           
    }  
       
    @FXML
    private void cargonizerNOaction(ActionEvent event) {
        String urlLink = "https://portal.vendor.example/consignments";
        bu.openDeaultBrowser(urlLink);        
    } 

}
