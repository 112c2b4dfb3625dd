/*
 * Fills the about dialog's version text from the running package's manifest and keeps the dialog
 * stage handed in by the caller.
 */
package no.cyrerix.cargonizeragent.startup.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class AboutController implements Initializable{

    @FXML   private Text versionLabel;
    
    private Stage dialogStage;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }    
    
    public void setDialog (Stage dialogStage) {
        //sys version
        String version = getClass().getPackage().getImplementationVersion();
        versionLabel.setText("Version " + version);
        this.dialogStage = dialogStage;
    }   
}
