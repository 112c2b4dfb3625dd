/*
 * Drives a dialog where the user writes one or more SQL statements, each in its own tab, for the
 * Mamut connection held by JACOBMamutAPI, and stores them with two update flags in a
 * JACOBMamutSettingsVO. openDialog must run first: it wires the stage, API and helpers and builds
 * the tabs, either from the stored VO or as one empty tab. The OK, back and test buttons all go
 * through getValues, which gathers the tab texts, validates them and writes the VO, then closes,
 * returns to the number settings dialog or runs a test. A test puts a parameter in place of each
 * ?, runs the statements and opens the mapping structure view on the rows returned.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutSettingsVO;
import no.cyrerix.cargonizeragent.mapping.templates.TemplateController;
import no.cyrerix.cargonizeragent.mapping.templates.TemplateSQLEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingMamutSettingsControllerSQL implements Initializable {
    
    /**
     * Reassigned by addSql to each new tab's text area, so after setup it points at the most
     * recently added tab, not at a fixed control.
     */
    @FXML private TextArea sqlTxt;
    private Stage dialogStage;
    private JACOBMamutSettingsVO mamutVO;
    private ResourceBundle languageResources;
    /**
     * Likewise replaced by addSql with the tab it last created.
     */
    @FXML private Tab tabSql;
    @FXML private TabPane sqlTabPane;
    private JACOBMamutAPI jacob;
    @FXML private ComboBox<TemplateSQLEnum> sqlCombobox;
    /**
     * Rows returned by the last successful test run, passed on to the mapping structure dialog.
     */
    private List<String> responsList;
    @FXML private Button mappingstructureButton;
    @FXML private CheckBox updateUrlBox;
    @FXML private CheckBox updateNrBox;
    /**
     * Both helpers are created in openDialog; methods that use them fail if called before it.
     */
    private DialogUtil msu;
    private TemplateController tc;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
    }
    
    /**
     * Open MappingMamutSettingsControllerSQL dialog box
     * @param dialogStage :Stage
     * @param hasValue :boolean
     * @param jacob :JACOBMamutAPI
     */
    public void openDialog(Stage dialogStage, boolean hasValue, JACOBMamutAPI jacob) {
        // The helpers and combo box are set up before any tab is built, and existing tabs are
        // dropped so a reopened dialog never shows tabs from an earlier session.
        this.dialogStage = dialogStage;
        this.jacob = jacob;
        tc = new TemplateController();
        msu = new DialogUtil();
        fillCombobox();
        mappingstructureButton.setVisible(false);
        sqlTabPane.getTabs().clear();
        // With hasValue set, mamutVO must already hold the saved settings, since setSql reads it
        // without a null check; otherwise one empty tab named SQL is created.
        if (hasValue) {
            setSql();
        } else {
            addSql(null);
            sqlTxt.clear();
        }
    }
    
    private void fillCombobox() {
        // Only template constants whose code is "1" are offered; the list is rebuilt each time so
        // reopening does not duplicate entries.
        sqlCombobox.getItems().clear();
        for (TemplateSQLEnum ts : TemplateSQLEnum.values()) {
            if (ts.getCode().equals("1")) {
                sqlCombobox.getItems().add(ts);
            }
        }
    }
    
    @FXML private void addSqlTemplate(ActionEvent event) {
        TemplateSQLEnum t;
        t = sqlCombobox.getValue();
        // Nothing happens when no template is chosen; otherwise the template text goes into the
        // first empty tab or a new one.
        if (sqlCombobox.getValue() != null) {
            addSQLString(tc.getSqlTemplate(t));
        }
    }
    
    private void addMamutOrderAddress() {
        List<String> sqlList = new ArrayList<>();

        sqlList.add(tc.getSqlTemplate(sqlCombobox.getValue()));
        sqlList.stream().forEach(s -> {
            addSQLString(s);
        });
    }
    
    private void addSQLString(final String SQL) {
        Node n;
        
        // Fills the first tab whose text area is blank or whitespace only and selects it; only
        // when every tab has text is a new tab added. For example, with tabs SQL (filled) and SQL
        // 1 (empty), the text lands in SQL 1.
        boolean newTab = true;
        if(sqlTabPane.getTabs() != null) {
            SingleSelectionModel<Tab> selectionModel = sqlTabPane.getSelectionModel();

            for (Tab tab : sqlTabPane.getTabs()) {
                n = tab.getContent();
                if (n instanceof TextArea) {
                    if(StringUtils.isBlank(((TextArea)n).getText())) {
                        ((TextArea)n).setText(SQL);
                        selectionModel.select(tab);
                        newTab = false;
                        break;
                    }
                }
            }

            if(newTab) {
                addNewFromDropDox(SQL);
            }
        } else {
            addNewFromDropDox(SQL);
        }
    }
    
    private void addNewFromDropDox(final String SQL) {
        Tab tb;
        Node n;
        // addSql already adds the tab to the pane and returns it, so only its content needs the
        // text.
        tb = addSql(null);
        n = tb.getContent();
        if (n instanceof TextArea) {
            ((TextArea)n).setText(SQL);
        }
    }
    
    private void setSql() {
        sqlTxt.clear();
        // One tab per stored statement, in list order. Each line is followed by
        // AlertFormat.lineSeperator, so "SELECT a\nFROM b" becomes SELECT a, separator, FROM b,
        // separator, trailing separator included.
        mamutVO.getSqlList().forEach(s -> {
            StringBuilder sb = new StringBuilder();
            Tab tb;
            Node n;
            tb = addSql(null);
            n = tb.getContent();
            if (n instanceof TextArea) {
                for(String line : (s.split("\\n"))) {
                    sb.append(line).append(AlertFormat.lineSeperator);
                }
            }
            ((TextArea) n).setText(sb.toString());
        });

        // The boxes are only switched on here, and only when the table update flag is set; a box
        // already ticked stays ticked when the VO has that flag off.
        if(mamutVO.isUpdateTable()) {
            if(mamutVO.isUpdateTrackingURL()) {
                updateUrlBox.setSelected(true);
            } 

            if(mamutVO.isUpdateCnsignmentNr()) {
                updateNrBox.setSelected(true);
            }
        }
    }
    
    @FXML private Tab addSql(ActionEvent event) {
        sqlTxt = new TextArea();
        // The title comes from the tab count before adding: the first tab is SQL, then SQL 1, SQL
        // 2 and so on. With two tabs present the new one is SQL 2.
        int nr = sqlTabPane.getTabs().size();
        if (nr == 0) {
            tabSql = new Tab("SQL");
        } else {
            tabSql = new Tab("SQL "+nr);
        }
        tabSql.setContent(sqlTxt);
        sqlTabPane.getTabs().add(tabSql);
        return tabSql;
    }

    @FXML private void removeSql(ActionEvent event) {
        int index = sqlTabPane.getSelectionModel().getSelectedIndex();
        // The last remaining tab is emptied instead of removed, so removing never leaves the pane
        // without a tab for input.
        if(sqlTabPane.getTabs().size() == 1) {
            Node n = sqlTabPane.getTabs().get(index).getContent();
            if (n instanceof TextArea) {
                ((TextArea)n).clear();
            }
        } else {
            sqlTabPane.getTabs().remove(index);
        }
    }
    
    private String getSQLparameterString() {
        // Delegates to DialogUtil; the returned text is what testSQL puts in place of each ? in
        // the statements.
        return msu.getSQLparameterString(MappingController.instance, languageResources, dialogStage);  
    }
    
    private void showErrorMsg(final String ERROR_MSG) {
        Alert a;
        StringBuilder msg = new StringBuilder();
        // The error text is shown as one bullet on a new line under a fixed SQL test error header.
        msg.append(AlertFormat.lineSeperator).append("\u2022").append(ERROR_MSG);
        a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,"SQL test error: ",msg.toString(), dialogStage);
        a.showAndWait();
    }
    
    @FXML private void testSql(ActionEvent event) {
        // Both flags false sends getValues to its last branch, which saves the statements and runs
        // testSQL.
        boolean testSQL = false;
        boolean openMappingForm = false;
        getValues(testSQL, openMappingForm);
    }
    
    @FXML private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }
    
    @FXML private void backAction(ActionEvent event) {
        boolean testSQL = false;
        // The second flag true makes getValues save the statements and reopen the number settings
        // dialog.
        boolean openNumberSettings = true;
        getValues(testSQL, openNumberSettings);
    }
    
    @FXML private void okAction(ActionEvent event) {
        // This first flag, named testSQL, makes getValues save the statements and close the dialog
        // without running a test.
        boolean testSQL = true;
        boolean openMappingForm = false;
        getValues(testSQL, openMappingForm);
    }
    
    private void getValues(boolean testSQL, boolean openNumberSettings) {
        // Falls back to the VO held by the main settings controller when none was set through
        // setJACOBMamutSettingsVO.
        if(mamutVO == null) {
            mamutVO = MappingController.instance.mmsc.mamutVO;
        }
        
        StringBuilder msg = new StringBuilder();
        List<String> sqlList = new ArrayList<>();
        // Each tab with a text area yields one entry, its lines rejoined with the separator. A
        // blank tab adds an error line naming the tab title plus an empty entry, and any such line
        // stops the list from being saved.
        sqlTabPane.getTabs().forEach(tp -> {
            StringBuilder sb = new StringBuilder();
            Node n = tp.getContent(); 
            
            if(n instanceof TextArea) {
                if(StringUtils.isNotBlank(((TextArea)n).getText())) {
                    for(String line : ((TextArea)n).getText().split("\\n")) {
                        sb.append(line).append(AlertFormat.lineSeperator);
                    }
                } else {
                    msg.append(AlertFormat.lineSeperator).append("\u2022").append(tp.getText()).append(": ").append(languageResources.getString("TitleMissingSQL"));
                }
                sqlList.add(sb.toString());
             }
        });
        
        // The flags are written before validation, so they reach the VO even when a missing SQL
        // alert then stops the save. If both boxes are ticked the consignment number block runs
        // last and wins; with neither ticked only the table flag is cleared and the other two keep
        // their old values.
        if(updateUrlBox.isSelected() || updateNrBox.isSelected()) {
            if(updateUrlBox.isSelected()) {
                mamutVO.setUpdateTable(true);
                mamutVO.setUpdateTrackingURL(true);
                mamutVO.setUpdateCnsignmentNr(false);
            } 
            
            if(updateNrBox.isSelected()) {
                mamutVO.setUpdateTable(true);
                mamutVO.setUpdateCnsignmentNr(true);
                mamutVO.setUpdateTrackingURL(false);
            }
        } else {
            mamutVO.setUpdateTable(false);
        }
        
        if(msg.length() > 0) {
            Alert a;
            a = MappingController.instance.application.btu
                .getAlert(Alert.AlertType.ERROR,languageResources.getString("TitleTheFollowingMustBeCorrected"),
                    msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            // Reached only when every tab had text. The first flag closes, the second reopens the
            // number settings stage before closing this one, and with neither the saved list is
            // tested.
            mamutVO.setSqlList(sqlList);
            if (testSQL == true) {
                dialogStage.close();
            }  else if(openNumberSettings) {
                Stage stage = MappingController.instance.getMamutSettingsStage();
                MappingController.instance.mmsc.openDialog(stage, true);
                dialogStage.close();
                stage.show();
            }else {
                testSQL(sqlList);
            }
        }
    }
    
    private void testSQL(final List<String> sqlList) {
        mappingstructureButton.setVisible(false);
        // An empty list means no tab had a text area; that case only shows the missing SQL error.
        if(sqlList != null && !sqlList.isEmpty()) {
            List<String> sqlOrdernrList = new ArrayList<>();
            // Fetched once and used for every statement.
            String replaceString = getSQLparameterString();  
            
            //Replace ? with replaceString
            sqlList.stream().forEach(s -> {
                // A statement without ? raises its own error alert and is left out; with a blank
                // parameter nothing is added, which later gives the no-test message. Every ? is
                // replaced, so "... WHERE nr = ?" with parameter 1001 becomes "... WHERE nr =
                // 1001".
                if(s.contains("?")) {
                    if(StringUtils.isNotBlank(replaceString)) {
                        String ordernr = s.replace("?", replaceString);
                        sqlOrdernrList.add(ordernr);
                    }                
                } else {
                    showErrorMsg(languageResources.getString("TitleMissingParameter"));
                }
            });
            
            // Only substituted statements are run, all together in one call.
            if(!sqlOrdernrList.isEmpty()) {
                try {
                    String result = jacob.excecuteSQL(sqlOrdernrList);
                    // A blank result shows an information alert quoting the first statement sent;
                    // otherwise the response rows are kept and the mapping structure view opens at
                    // once, with its button now shown for reopening it.
                    if(StringUtils.isBlank(result)) {
                        Alert a;
                        StringBuilder msg = new StringBuilder();
                        msg.append(AlertFormat.lineSeperator).append("\u2022").append(languageResources.getString("MessageNoResult"));
                        msg.append(sqlOrdernrList.get(0));
                        a = MappingController.instance.application.btu
                            .getAlert(Alert.AlertType.INFORMATION,languageResources.getString("TitleCouldNotOpenOrder"),
                            msg.toString(), dialogStage);
                        a.showAndWait();
                    } else {
                        responsList = jacob.getResponsList();
                        mappingstructureButton.setVisible(true);
                        mappingstructure(null);
                    }
                } catch (Exception ex) {
                    // Any failure from the call, runtime errors included, is reported through the
                    // same error alert.
                    showErrorMsg(ex.getMessage());
                }
            } else {
                showErrorMsg(languageResources.getString("TitleMissingParameterNoTest"));
            }
        } else {
            showErrorMsg(languageResources.getString("TitleMissingSQL"));
        }
    }
    
    /**
     * Set JACOBMamutSettingsVO object
     * @param sqlVO : JACOBMamutSettingsVO
     */
    public void setJACOBMamutSettingsVO(JACOBMamutSettingsVO sqlVO) {
        mamutVO = sqlVO;
    }
    
    /**
     * Get JACOBMamutSettingsVO object
     * @param next :boolean
     * @return JACOBMamutSettingsVO
     */
    public JACOBMamutSettingsVO getSQLVO(boolean next) {
        //Check if values are correct
        if(mamutVO == null && next == false) {
            // Appends to the shared message buffer of the main mapping controller instead of
            // showing an alert, and null is still returned; with next true a missing VO passes
            // without a message.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleMamutConfigRequired"));
        } 
        return mamutVO;
    }

    /**
     * Clear MamutVO object
     */
    public void clearMamutVO() {
        // Resets the view and the VO together, so the next use starts with no tabs, unticked boxes
        // and no VO.
        sqlTabPane.getTabs().clear();
        updateUrlBox.setSelected(false);
        updateNrBox.setSelected(false);
        mamutVO = null;
    }
    
    private void updateInfoAction(final int option) {
        // Builds a confirmation with agree and disagree buttons and the disclaimer texts in an
        // expandable area; the alert is owned by dialogStage and moved to the position centerStage
        // returns.
        ButtonType buttonAccept = new ButtonType(languageResources.getString("IAgree"));
        ButtonType buttonDisagree = new ButtonType(languageResources.getString("IDisagree"));
        Optional<ButtonType> result;

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        ((Stage) alert.getDialogPane().getScene().getWindow()).getIcons().add(
            MappingController.instance.application.stageUtil.getStageImageIcon()
        );
        alert.getButtonTypes().setAll(buttonDisagree, buttonAccept);
        alert.setTitle(languageResources.getString("DisclaimerInfo"));
        alert.setHeaderText(languageResources.getString("UpdateDBDisclaimer"));
        alert.setContentText(languageResources.getString("UpdateInfo"));

        String txt1 = languageResources.getString("Disclaimer1"); 
        String txt2 = languageResources.getString("Disclaimer4");
        StringBuilder sb = new StringBuilder();
        sb.append(txt1).append(AlertFormat.lineSeperator).append(AlertFormat.lineSeperator).append(txt2);

        TextArea textArea = new TextArea();
        textArea.setText(sb.toString());
        textArea.setEditable(false);
        textArea.setWrapText(true);

        textArea.setMaxWidth(Double.MAX_VALUE);
        textArea.setMaxHeight(Double.MAX_VALUE);
        GridPane.setVgrow(textArea, Priority.ALWAYS);
        GridPane.setHgrow(textArea, Priority.ALWAYS);

        GridPane expContent = new GridPane();
        expContent.setMaxWidth(Double.MAX_VALUE);
        expContent.add(textArea, 0, 1);
        alert.getDialogPane().setExpandableContent(expContent);
        alert.initOwner(dialogStage);
        //Set alert location
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage = MappingController.instance.application.btu.centerStage(stage);
        ((Stage) alert.getDialogPane().getScene().getWindow()).setX(stage.getX());
        ((Stage) alert.getDialogPane().getScene().getWindow()).setY(stage.getY());

        result = alert.showAndWait();
        // Agreeing ticks the box for the given option, 1 for tracking URL and any other value for
        // consignment number; disagreeing unticks both boxes, so the update stays off.
        if (result.get().equals(buttonAccept)){
            if(option == 1) {
                updateUrlBox.setSelected(true);
            } else {
                updateNrBox.setSelected(true);
            }
        } else {
            updateUrlBox.setSelected(false);
            updateNrBox.setSelected(false);
        }
    }
    
    @FXML
    private void mappingstructure(ActionEvent event) {
        // Uses the rows from the last successful test; the button for this is only visible after
        // one.
        msu.openDBMappingStructure(MappingController.instance, responsList, languageResources, dialogStage);
    }
    
    @FXML
    private void updateTracking(ActionEvent event) {
        // Only a newly ticked box acts: the other box is unticked, keeping the two options
        // exclusive, and the disclaimer must be accepted or the tick is undone. Unticking does
        // nothing here.
        if(updateUrlBox.isSelected()) {
            updateNrBox.setSelected(false);
            updateInfoAction(1);
        }
    }
    
    @FXML
    private void updateNr(ActionEvent event) {
        // Mirror of updateTracking for the consignment number option.
        if(updateNrBox.isSelected()) {
            updateUrlBox.setSelected(false);
            updateInfoAction(2);
        }
    }
}
