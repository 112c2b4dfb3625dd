/*
 * A JavaFX dialog controller for editing DGS SQL queries in tabs, testing them with a user-entered
 * value in place of ?, and storing them in the settings object. openDialog resets the tabs, hides
 * the mapping structure button and creates a new DialogUtil, which later supplies both the
 * parameter prompt and the mapping structure window. getValues collects the non-blank tabs without
 * checking keywords. A test substitutes the parameter, runs a DatabaseConnectionTask and, on a
 * result, keeps the response list, opens the mapping structure view and shows a button to reopen
 * it. OK stores the list, or null if it is empty, and closes.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.DatabaseConnectionTask;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * This is the dialog to check the values from the DGS SQL.
 *
 */
public class MappingDBSettingsDGSController implements Initializable {
    @FXML
    private TabPane sqlTabPane;
    @FXML
    private Tab tabSql;
    @FXML
    private TextArea sqlTxt;
    /**
     * Becomes visible only after a test returns a non-blank result; it reopens the mapping
     * structure view for that result.
     */
    @FXML
    private Button mappingstructureButton;

    private Stage dialogStage;

    private MappingSqlSettingsVO settingsVO = null;

    private ResourceBundle languageResources;

    /**
     * Holds the response list from the last successful test; the mapping structure button passes
     * it to the mapping structure view.
     */
    private List<String> responsList;
    private List<String> dgsResultList;

    /**
     * Recreated on every openDialog call, so getSQLparameterString and mappingstructure must not
     * run before the dialog is opened.
     */
    private DialogUtil msu;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
    }

    /**
     * @param mappingSqlSettingsVO
     *            - settings holding the DGS SQL
     */
    public void setMappingSqlSettingsVO(MappingSqlSettingsVO mappingSqlSettingsVO) {
        settingsVO = mappingSqlSettingsVO;
    }

    public MappingSqlSettingsVO getSqlSettingsVO() {
        return settingsVO;
    }

    /**
     * Resets the dialog and fills the SQL tabs from the settings when hasValue is set.
     * @param dialogStage
     * @param hasValue
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;

        sqlTabPane.getTabs().clear();
        // Hidden on every open so the button cannot reopen results from an earlier session.
        mappingstructureButton.setVisible(false);
        msu = new DialogUtil();

        if (hasValue) {
            setSql();
        } else {
            addSql(null);
            sqlTxt.clear();
        }
    }

    /**
     * Builds one tab per stored DGS SQL string; each line is rejoined with
     * AlertFormat.lineSeperator, so the text ends with a separator.
     */
    private void setSql() {
        sqlTxt.clear();
        settingsVO.getDgsSqlList().forEach(s -> {
            StringBuilder sb = new StringBuilder();
            Tab tb = addSql(null);
            Node n = tb.getContent();
            if (n instanceof TextArea) {
                for (String line : s.split("\\n")) {
                    sb.append(line).append(AlertFormat.lineSeperator);
                }
            }
            ((TextArea) n).setText(sb.toString());
        });
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        // Cancel does not restore the tabs. It points this dialog's settings reference at the SQL
        // settings controller's object, so getSqlSettingsVO returns that object afterwards.
        settingsVO = MappingController.instance.mdbscSQL.settingsVO;
        dialogStage.close();
    }

    @FXML
    private void okAction(ActionEvent event) {
        getValues(false, true);
    }

    @FXML
    private void testSql(ActionEvent event) {
        getValues(true, false);
    }

    /**
     * Collects the SQL from every tab and then tests or stores it.
     * @param test
     * @param okAction
     */
    private void getValues(boolean test, boolean okAction) {
        // If no settings were set, it falls back to MappingController.instance.mdbsc.sqlVO, the
        // same object the test uses for its connection.
        if (settingsVO == null) {
            settingsVO = MappingController.instance.mdbsc.sqlVO;
        }

        // Built fresh on each call from the non-blank tabs, in tab order, with lines rejoined by
        // AlertFormat.lineSeperator.
        List<String> sqlList = new ArrayList<>();
        sqlTabPane.getTabs().forEach(tp -> {
            StringBuilder sb = new StringBuilder();

            Node n = tp.getContent();
            if (n instanceof TextArea && StringUtils.isNotBlank(((TextArea) n).getText())) {
                for (String line : ((TextArea) n).getText().split("\\n")) {
                    sb.append(line).append(AlertFormat.lineSeperator);
                }
                sqlList.add(sb.toString());
            }
        });

        // A test never closes the dialog; only OK stores the list and closes the stage.
        if (test) {
            testSQL(sqlList);
        } else if (okAction) {
            // When every tab is blank, null is stored rather than an empty list.
            if (sqlList.isEmpty()) {
                settingsVO.setDgsSqlList(null);
            } else {
                settingsVO.setDgsSqlList(sqlList);
            }
            dialogStage.close();
        }
    }

    private void testSQL(List<String> sqlList) {
        // The button is hidden before each test, so a failing test leaves no way to reopen older
        // results.
        mappingstructureButton.setVisible(false);

        if (sqlList != null && !sqlList.isEmpty()) {
            ObservableList<String> itemList = FXCollections.observableArrayList();
            itemList.clear();

            // value that replaces the ? parameter in the SQL
            String replaceString = getSQLparameterString();
            // The value is asked for once, before the loop, even if no SQL contains a question
            // mark.
            List<String> sqlOrdernrList = new ArrayList<>();

            sqlList.stream().forEach(s -> {
                // String.replace swaps every ? for the entered text. For example, "where a = ? or
                // b = ?" with 123 becomes "where a = 123 or b = 123". SQL without a ? shows one
                // error alert each and is left out. With a blank value, SQL that contains ? is
                // silently dropped.
                if (s.contains("?")) {
                    if (StringUtils.isNotBlank(replaceString)) {
                        String ordernr = s.replace("?", replaceString);
                        sqlOrdernrList.add(ordernr);
                    }
                } else {
                    showErrorMsg(languageResources.getString("TitleMissingParameter"));
                }
            });

            // If nothing survives the substitution, no query runs and no further message appears.
            if (!sqlOrdernrList.isEmpty()) {
                try {
                    final DatabaseConnectionTask service = new DatabaseConnectionTask(
                            MappingController.instance.mdbsc.sqlVO, sqlOrdernrList, true);
                    // On a non-blank result, both result lists are kept, the button is shown and
                    // the mapping structure view opens at once. A null or blank value shows the
                    // no-result message with the first substituted SQL.
                    service.setOnSucceeded(event -> {
                        if (StringUtils.isNotBlank(service.getErrorMsg())) {
                            showErrorMessage(service.getErrorMsg());
                        } else {
                            if (event.getSource().getValue() != null) {
                                if (StringUtils.isNotBlank((String) event.getSource().getValue())) {
                                    responsList = service.getResultList();
                                    dgsResultList = service.getdgsResultList();
                                    mappingstructureButton.setVisible(true);
                                    dgsResultList.forEach(s -> itemList.add(s));
                                    msu.openDBMappingStructure(MappingController.instance, responsList, languageResources, dialogStage);
                                } else {
                                    showMessage(sqlOrdernrList);
                                }
                            } else {
                                showMessage(sqlOrdernrList);
                            }
                        }
                    });
                    service.start();
                } catch (Exception ex) {
                    StringBuilder msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleErrorTestingSQL")).append(": ").append(ex.getMessage());
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("SQLError"), msg.toString(), dialogStage);
                    a.showAndWait();
                }
            }
        } else {
            showErrorMsg(languageResources.getString("TitleMissingSQL"));
        }
    }

    private void showMessage(List<String> sqlOrdernrList) {
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(sqlOrdernrList.get(0));
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, languageResources.getString("TitleCouldNotOpenOrder"), msg.toString(), dialogStage);
        a.showAndWait();
    }

    /**
     * @param ex - error cause
     */
    private void showErrorMessage(String ex) {
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleErrorTestingSQL")).append(": ").append(ex);
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("SQLError"), msg.toString(), dialogStage);
        a.showAndWait();
    }

    /**
     * Shows an SQL test error.
     * @param errorMsg - message to show
     */
    private void showErrorMsg(String errorMsg) {
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(errorMsg);

        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, "SQL test error: ", msg.toString(), dialogStage);
        a.showAndWait();
    }

    /**
     * Asks through DialogUtil for the value that replaces the ? in the SQL.
     * @return the entered value
     */
    private String getSQLparameterString() {
        // Delegates the prompt to DialogUtil, which needs the MappingController instance, the
        // bundle and this stage as arguments.
        return msu.getSQLparameterString(MappingController.instance, languageResources, dialogStage);
    }

    /**
     * The first tab is titled "SQL" and later tabs "SQL n", where n is the tab count before
     * adding; sqlTxt and tabSql are pointed at the new controls.
     */
    @FXML
    private Tab addSql(ActionEvent event) {
        sqlTxt = new TextArea();
        int nr = sqlTabPane.getTabs().size();

        if (nr == 0) {
            tabSql = new Tab("SQL");
        } else {
            tabSql = new Tab("SQL" + " " + nr++);
        }
        tabSql.setContent(sqlTxt);
        sqlTabPane.getTabs().add(tabSql);

        return tabSql;
    }

    @FXML
    private void removeSql(ActionEvent event) {
        // The last remaining tab is only emptied, never removed; otherwise the selected tab is
        // removed.
        int index = sqlTabPane.getSelectionModel().getSelectedIndex();
        if (sqlTabPane.getTabs().size() == 1) {
            Node n = sqlTabPane.getTabs().get(index).getContent();
            if (n instanceof TextArea) {
                ((TextArea) n).clear();
            }
        } else {
            sqlTabPane.getTabs().remove(index);
        }
    }

    @FXML
    private void mappingstructure(ActionEvent event) {
        // Reopens the view with the response list kept from the last successful test; the button
        // is only visible after one has succeeded.
        msu.openDBMappingStructure(MappingController.instance, responsList, languageResources, dialogStage);
    }
}
