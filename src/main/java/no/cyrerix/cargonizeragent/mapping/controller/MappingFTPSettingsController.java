/*
 * Collects FTP or SFTP connection settings in a JavaFX dialog, stores them in a MappingFTPVO,
 * tests them and passes the resulting save path to the main MappingController window. openDialog
 * fills the protocol list and then either loads the existing vo or clears the fields.
 * testConnection reads the fields with getvalues(true), shows any missing-field errors, and
 * otherwise queues a protocol-specific test whose success enables OK. okAction reads the fields
 * again with getvalues(false), updates the main window's file path and closes the dialog only when
 * nothing is missing. The fields vo, msg, path and saveDir carry state between these steps.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class MappingFTPSettingsController implements Initializable
{
    @FXML
    private TextField hostTxt;
    @FXML
    private TextField fileDirTxt;
    @FXML
    private TextField saveDirTxt;
    @FXML
    private TextField userNameTxt;
    @FXML
    private PasswordField passwordPwd;
    private Stage dialogStage;
    /**
     * Bullet-prefixed error lines from the latest getvalues call, where empty means every required
     * field was filled; the connection test later replaces it with its own result text.
     */
    private StringBuilder msg;
    private ResourceBundle languageResources;
    /**
     * Shared settings object, where null means no settings are configured; getvalues creates it
     * when needed, and openDialog with hasValue true reads it, so it must already be set in that
     * case.
     */
    public MappingFTPVO vo;
    /**
     * Set only by a test run with a non-blank save directory; it is passed to the client test and
     * decides whether the success alert shows the path.
     */
    private boolean saveDir;
    /**
     * Save directory joined with "Cargonizer/" and the sender ID, read by the success alert and by
     * okAction.
     */
    private String path;
    boolean connectionStatus;
    @FXML
    private Button okButton;
    @FXML
    private ComboBox<String> protocolCombo;
    @FXML
    private TextField portTxt;
    
    
    /**
     * Initialization
     * @param location
     * @param resources 
     */
    
    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        // Every alert title and missing-field message in this dialog is looked up in this bundle.
        this.languageResources = resources;
    }    
    
    /**
     * Disabled "OK" until connection is not tested successfully nor the blanks have values
     * @param dialogStage
     * @param hasValue
     */

    public void openDialog(Stage dialogStage, boolean hasValue) 
    {
        this.dialogStage = dialogStage;
        // OK is disabled on every open and only a successful connection test enables it, so
        // reopening the dialog always requires a new test.
        okButton.setDisable(true);
        fillProtocolCombo();
        
        // Loading from the vo dereferences it, so hasValue true requires a non-null vo.
        if (hasValue)
        {
            setValuesFromVO();
        }
        else
        {
            clearValues();
        }
    }
    
    private void fillProtocolCombo()
    {
        protocolCombo.getItems().clear();
        // Index 0 is FTP and index 1 is SFTP, matching the protocol codes used in setValuesFromVO
        // and getvalues.
        protocolCombo.getItems().add(0, "FTP - File Transfer Protocol" );
        protocolCombo.getItems().add(1, "SFTP - SSH File Transfer Protocol" );
    }
    
    /**
     * populate previous (if exist) entries.
     */
    
    private void setValuesFromVO()
    {
        // A null or 0 protocol selects FTP, and any other value selects SFTP.
        if (vo.getProtocol() == null || vo.getProtocol().equals(0))
        {
            protocolCombo.getSelectionModel().selectFirst();
        }
        else
        {
            protocolCombo.getSelectionModel().select(1);
        }
 
        hostTxt.setText(vo.getHost());
        portTxt.setText(vo.getPort());
        fileDirTxt.setText(vo.getFileDir());
        saveDirTxt.setText(vo.getSaveDir());
        userNameTxt.setText(vo.getUsername());
        passwordPwd.setText(vo.getPassword());
    }

    /**
     * clear values.
     */
    
    private void clearValues()
    {
        // Only the fields are cleared; the vo keeps its values until getvalues overwrites them.
        protocolCombo.setValue(null);
        hostTxt.clear();
        portTxt.clear();
        fileDirTxt.clear();
        saveDirTxt.clear();
        userNameTxt.clear();
        passwordPwd.clear();
    }
    
    /**
     * Get Values from GUI
     * @param test 
     */
    
    private void getvalues(boolean test)
    {
        // A fresh buffer on each call keeps errors from an earlier attempt from piling up.
        msg = new StringBuilder();
        if(vo == null)
            vo = new MappingFTPVO();
        
        if(protocolCombo.getValue() != null)
        {
            // When nothing is selected, the vo's protocol is left unchanged and an error is added.
            if(protocolCombo.getSelectionModel().getSelectedIndex() == 0)
               vo.setProtocol(0); 
            else
                vo.setProtocol(1);
        }
        else
            msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleProtoMissing"));
        
        // The port is optional, and a blank port is stored as an empty string.
        if(StringUtils.isNotBlank(portTxt.getText()))
            vo.setPort(portTxt.getText());
        else
            vo.setPort("");
        
        if(StringUtils.isNotBlank(hostTxt.getText()))
            vo.setHost(hostTxt.getText());
        else
            msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleHostMissing"));
        
        if(StringUtils.isNotBlank(fileDirTxt.getText()))
        {
            // The file directory always gets a trailing slash, which is written back into the
            // field, so "in" becomes "in/".
            if(!fileDirTxt.getText().endsWith("/"))
            {
                StringBuilder sb = new StringBuilder();
                sb.append(fileDirTxt.getText()).append("/");
                fileDirTxt.setText(sb.toString());
            }
            vo.setFileDir(fileDirTxt.getText());
        }
        else
            msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleFileDirMissing"));
        
        if(StringUtils.isNotBlank(saveDirTxt.getText()))
        {
            vo.setSaveDir("");
            // For example, "/out/" becomes "/out", while a lone "/" is kept because of the length
            // check.
            if(saveDirTxt.getText().length() > 1 && saveDirTxt.getText().endsWith("/")) //to ensure "/" is removed from the last
            {
                String saveDirString = StringUtils.substring(saveDirTxt.getText(), 0, saveDirTxt.getText().length()-1);
                saveDirTxt.setText(saveDirString);
            }
            vo.setSaveDir(saveDirTxt.getText());
        }
        else
           vo.setSaveDir("");
        
        if(StringUtils.isNotBlank(saveDirTxt.getText()))
        {
           // The target path follows the save directory on every call. The information alert and
           // the saveDir flag are set only on a test run. A later call with test false leaves
           // saveDir as the last test set it.
           String cargonizerPath;
           // After trimming, only a lone "/" can end with a slash, so "/" gives "/Cargonizer/ID"
           // and "/out" gives "/out/Cargonizer/ID" without a doubled separator.
           if(vo.getSaveDir().endsWith("/"))
           {
               cargonizerPath = "Cargonizer/" + MappingController.instance.loginVO.getSenderID();
           }
           else
           {
               cargonizerPath = "/Cargonizer/" + MappingController.instance.loginVO.getSenderID();
           }

           path = vo.getSaveDir() + cargonizerPath;
           vo.setCargonizerDir(path);

           if(test)
           {
              StringBuilder info = new StringBuilder();
              info.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleSaveDir2"));            
              info.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleSaveDir3"));
              info.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleSaveDir4"))
                      .append(" ").append(path);

              Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, languageResources.getString("TitleSaveDir"), info.toString(), dialogStage);
              // showAndWait blocks until the user dismisses the alert, and only then does
              // validation continue.
              a.showAndWait();
              saveDir = true;
           }
        }
        else
           saveDir = false;
        
        if(StringUtils.isNotBlank(userNameTxt.getText()))
           vo.setUsername(userNameTxt.getText());
        else
           msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleUsernameMissing")); 
        
        if(StringUtils.isNotBlank(passwordPwd.getText()))
           vo.setPassword(passwordPwd.getText());
        else
           msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitlePasswordMissing"));
    }
    
    /**
     * Calls Get values and tests connection
     */
    @FXML
    private void testConnection()
    {
       // This call fills the vo and may show the save-directory information alert before any
       // missing-field errors appear.
       getvalues(true);
       if(msg.length()>0)
       {
           Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);           
           a.showAndWait();
       }
       else
       {
           // A null event is passed because the private overload does the actual work.
           testConnection(null);
       }
    }
    
    /**
     * Test FTP/SFTP connection
     * @param event 
     */
    
    private void testConnection(ActionEvent event)
    {
        // Resetting the status first means a failed or thrown test leaves it false.
        connectionStatus = false;
                
        // This point is reached only when msg was empty, so getvalues has set a non-null protocol.
        if(vo.getProtocol().equals(0))
        {
            FTPAgentClient fca = new FTPAgentClient();
            // runLater queues the test on the JavaFX application thread, so this method returns
            // first, and the alerts and button changes then happen on that thread.
            Platform.runLater(() -> 
            {
                try 
                {
                    connectionStatus = fca.testFTPCLient(vo, MappingController.instance.loginVO.getSenderID(),saveDir,languageResources);
                    // A false result without an exception shows nothing and leaves OK disabled.
                    if(connectionStatus)
                    {
                        msg = new StringBuilder();
                        msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleTestingConnection"));
                        if(saveDir)
                            msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleSaveFTPDir")).append(" ").append(path);

                        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, languageResources.getString("TitleConnectionOK"), msg.toString(), dialogStage);           
                        a.showAndWait();
                        okButton.setDisable(false);
                    }
                } 
                catch (IOException ex) 
                {
                    msg= new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append((char) 8226).append("Error: ").append(ex.getMessage());
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TiltleFTPError"), msg.toString(), dialogStage);           
                    a.showAndWait();
                    LogManager.getLogger(MappingFTPSettingsController.class).fatal(ex);
                    // A failed test disables OK again, even if an earlier test had enabled it.
                    okButton.setDisable(true);
                }
            });
        }
        else
        {
            FTPAgentClient fca = new FTPAgentClient();
            Platform.runLater(() -> 
            {
                try
                {
                    connectionStatus = fca.testSFTPConnection(vo, MappingController.instance.loginVO.getSenderID(),saveDir,languageResources);
                    if(connectionStatus)
                    {
                        msg = new StringBuilder();
                        msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleTestingConnection"));
                        if(saveDir)
                            msg.append(AlertFormat.lineSeperator).append((char) 8226).append(languageResources.getString("TitleSaveFTPDir")).append(" ").append(path);

                        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, languageResources.getString("TitleConnectionOK"), msg.toString(), dialogStage);           
                        a.showAndWait();
                        okButton.setDisable(false);
                    }
                } 
                catch (Exception ex)
                {
                    msg= new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append((char) 8226).append("Error: ").append(ex.getMessage());
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TiltleFTPError"), msg.toString(), dialogStage);           
                    a.showAndWait();
                    LogManager.getLogger(MappingFTPSettingsController.class).fatal(ex);
                    okButton.setDisable(true);
                }
            });
        }
    }
    
    @FXML
    private void cancelAction(ActionEvent event)
    {
        dialogStage.close();
    }

    @FXML
    private void okAction(ActionEvent event)
    {
        // Without the test flag no information alert appears, and saveDir keeps whatever value the
        // last test run gave it.
        getvalues(false);
        // With a save directory, the main window's file path is set to the computed path and
        // locked; otherwise it is unlocked for manual entry.
        if(StringUtils.isNotBlank(saveDirTxt.getText()))
        {
            MappingController.instance.filePathTxt.setText(path);
            MappingController.instance.filePathTxt.setDisable(true);
        }
        else
            MappingController.instance.filePathTxt.setDisable(false);
        
        // The main window's file path is already updated before this check, so missing fields keep
        // the dialog open after that change.
        if(msg.length() > 0)
        {
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);           
            a.showAndWait();
        }
        else
            dialogStage.close();
    }
    
    /**
     * 
     * @param save
     * @return the FTP settings, or null if none are configured
     */
    
    public MappingFTPVO getMappingFTPVO(boolean save)
    {
        // When saving with no settings, a required-configuration line is added to
        // MappingController's message buffer, and the method returns the vo in either case,
        // including null.
        if(save && vo == null)
        {
           MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append((char) 8226).append(MappingController.instance.mappingMsgLanguage.getString("TitleFTPConfigRequired"));
        }
        return vo;
    }
 
    public void setMappingFTPVO(MappingFTPVO vo)
    {
        this.vo = vo;
    }
    
    public void clearFTPSettingsVO()
    {
        // After this, getMappingFTPVO(true) reports the configuration as missing.
        vo = null; 
    }
        
}
