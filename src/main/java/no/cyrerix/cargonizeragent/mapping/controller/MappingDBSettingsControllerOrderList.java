/*
 * A JavaFX dialog controller that lets the user edit one or more order list SQL queries, each in
 * its own tab, check them, run a test and store them in the shared settings object. When hasValue
 * is true, openDialog needs setMappingSqlSettingsVO to have been called first, because setSql
 * reads the stored order list SQL. The Test and OK actions both go through getValues. It gathers
 * the non-blank tabs and rejects any text that contains ALTER, DELETE, DROP, TRUNCATE or CREATE as
 * whole words, or that lacks LIMIT, WHERE or TOP. A test runs the list through a
 * DatabaseConnectionTask and shows the returned rows. OK writes the list into the settings,
 * toggles the order list button on MappingController.instance and closes the dialog.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ListView;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.DatabaseConnectionTask;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * This is the dialog to check the values from the SQL used to fetch
 * the order list.
 *
 */
public class MappingDBSettingsControllerOrderList implements Initializable {
    @FXML
    private TabPane sqlTabPane;
    @FXML
    private Tab tabSql;
    @FXML
    private TextArea sqlTxt;
    /**
     * Holds the result rows of the last successful test; the C key handler copies its first item.
     */
    @FXML
    private ListView<String> listView;

    private ResourceBundle languageResources;
    private Stage dialogStage;

    private MappingSqlSettingsVO settingsVO = null;

    /**
     * Holds the SQL texts collected by the last getValues call, one per non-blank tab, in tab
     * order; removeSql sets it to null.
     */
    private List<String> orderListSqlList;

    /**
     * The bundle supplies the localized alert titles and messages, so it must be set before any
     * validation or test runs.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
    }

    /**
     * @param mappingSqlSettingsVO
     *            - settings holding the order list SQL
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
        // The stage is kept so that closeDialog can close it, and it is passed to every alert
        // built here.
        this.dialogStage = dialogStage;

        // Clears the tabs and the result rows so that a reopened dialog does not show the previous
        // session.
        sqlTabPane.getTabs().clear();
        listView.getItems().clear();

        if (hasValue) {
            setSql();
        } else {
            // With no stored SQL, one empty tab titled "SQL" is created so there is always
            // somewhere to type.
            addSql(null);
            sqlTxt.clear();
        }
    }

    /**
     * Builds one tab per stored SQL string, in list order, and requires getOrderListSql to be
     * non-null. Each line is rejoined with AlertFormat.lineSeperator, so the text ends with a
     * separator: "select a\nfrom b" becomes "select a", separator, "from b", separator.
     */
    private void setSql() {
        sqlTxt.clear();
        settingsVO.getOrderListSql().forEach(s -> {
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
        closeDialog();
    }

    @FXML
    private void okAction(ActionEvent event) {
        getValues(false, true);
    }

    private void closeDialog() {
        // If the settings hold no order list SQL, the order list checkbox in the SQL settings
        // controller is unchecked and its button disabled before the stage closes. Both Cancel and
        // a completed OK pass through here.
        if (settingsVO != null && (settingsVO.getOrderListSql() == null || settingsVO.getOrderListSql().isEmpty())) {
            // If the list of sql is empty.
            MappingController.instance.mdbscSQL.orderListCB.setSelected(false);
            MappingController.instance.mdbscSQL.orderListButton.setDisable(true);
        }
        dialogStage.close();
    }

    /**
     * Each call creates a new TextArea and tab and points sqlTxt and tabSql at them. The first tab
     * is titled "SQL", and later tabs get "SQL n", where n is the tab count before adding, so the
     * third tab is "SQL 2". Because titles come from the count, adding a tab after removing one
     * can repeat an existing title.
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

    /**
     * If there is only one tab, just clear its TextArea.
     * @param event
     */
    @FXML
    private void removeSql(ActionEvent event) {
        // The last remaining tab is only emptied, never removed, so the pane keeps at least one
        // tab. Otherwise the selected tab is removed.
        int index = sqlTabPane.getSelectionModel().getSelectedIndex();
        if (sqlTabPane.getTabs().size() == 1) {
            Node n = sqlTabPane.getTabs().get(index).getContent();
            if (n instanceof TextArea) {
                ((TextArea) n).clear();
            }
        } else {
            sqlTabPane.getTabs().remove(index);
        }

        // Discards the collected list; the next getValues call rebuilds it from the tabs that
        // remain.
        orderListSqlList = null;
    }

    /**
     * Copies the first result row to the clipboard when C is pressed.
     * @param event
     *            - KeyEvent
     */
    @FXML
    private void copyInfoKey(KeyEvent event) {
        // Reacts to the C key alone, with no modifier check, and copies only the first row to the
        // AWT system clipboard; with no rows nothing happens.
        if (event.getCode().equals(KeyCode.C) && listView.getItems() != null && !listView.getItems().isEmpty()) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Clipboard clipboard = toolkit.getSystemClipboard();
            StringSelection strSel = new StringSelection(listView.getItems().get(0));
            clipboard.setContents(strSel, null);
        }
    }
    @FXML
    private void testSql(ActionEvent event) {
        // Old rows are cleared first, so a failed or empty test does not leave earlier results on
        // screen.
        listView.getItems().clear();
        getValues(true, false);
    }

    /**
     * Validates the SQL in every tab and then tests or stores it.
     * @param test
     * @param okAction
     */
    private void getValues(boolean test, boolean okAction) {
        // A fresh list is made on every call. Tabs with blank text are skipped completely: they
        // are neither validated nor stored.
        orderListSqlList = new ArrayList<>();

        StringBuilder msg = new StringBuilder();

        // The word boundaries on both sides mean a column such as created_at does not match
        // create.
        final Pattern notValidrequiredExpression = Pattern.compile("\\bAlter\\b|\\bdelete\\b|\\bdrop\\b|\\btruncate\\b|\\bcreate\\b",
                Pattern.CASE_INSENSITIVE);
        // This pattern has only a leading word boundary, so any word that starts with LIMIT, WHERE
        // or TOP meets the requirement.
        final Pattern requiredExpression = Pattern.compile("\\bLIMIT|\\bWHERE|\\bTOP", Pattern.CASE_INSENSITIVE);

        sqlTabPane.getTabs().forEach(tp -> {
            StringBuilder sql = new StringBuilder();

            Node n = tp.getContent();
            if (n instanceof TextArea && StringUtils.isNotBlank(((TextArea) n).getText())) {
                String s = ((TextArea) n).getText();
                // The stored copy is rebuilt line by line with AlertFormat.lineSeperator, while
                // both checks below run on the raw text s.
                for (String line : ((TextArea) n).getText().split("\\n")) {
                    sql.append(line).append(AlertFormat.lineSeperator);
                }

                // Lists every forbidden match in order. For example, "drop table x; DROP" yields
                // "drop,DROP,".
                StringBuilder sb = validateSql2(s, notValidrequiredExpression);
                if (sb.length() != 0) {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("SqlInvalid"))
                            .append(" ").append(sb.toString());
                }
                // must contain one of these values
                StringBuilder sb1 = validateSql2(s, requiredExpression);
                // Adds one missing-clause bullet for each tab that contains none of the three
                // required words.
                if (sb1.length() == 0) {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("SqlMissing"))
                            .append(" Limit / top / where");
                }
                // The tab's SQL is added even when it failed a check; the message below is what
                // stops it from being tested or saved.
                orderListSqlList.add(sql.toString());
            }
        });

        // Any message blocks both testing and saving, and one alert lists the problems from all
        // tabs together.
        if (msg.length() > 0) {
            msg.append(AlertFormat.lineSeperator);
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                    languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        } else if (test) {
            testSQL(orderListSqlList);
        } else if (okAction) {
            // If every tab is blank, OK turns the order list flag off, clears its SQL and disables
            // the order list button.
            if (orderListSqlList == null || orderListSqlList.isEmpty()) {
                settingsVO.setOrderList(false);
                settingsVO.setOrderListSql(null);
                MappingController.instance.mdbscSQL.orderListButton.setDisable(true);
            } else {
                settingsVO.setOrderListSql(orderListSqlList);
                settingsVO.setOrderList(true);
                MappingController.instance.mdbscSQL.orderListButton.setDisable(false);
            }
            // closeDialog reads the settings just written, so this call has to come after them.
            closeDialog();
        }
    }
    /**
     * Runs the SQL and shows the result rows in the list.
     * @param sqlList
     */
    private void testSQL(List<String> sqlList) {
       // An empty list shows the missing SQL error instead of running anything.
       if (!sqlList.isEmpty()) {
            sqlList.stream().forEach(s -> {
            });

            ObservableList<String> itemList = FXCollections.observableArrayList();

            try {
                // The connection uses MappingController.instance.mdbsc.sqlVO, not this dialog's
                // settingsVO.
                final DatabaseConnectionTask service = new DatabaseConnectionTask(
                        MappingController.instance.mdbsc.sqlVO, sqlList, true);
                // An error message from the task takes precedence. Otherwise, a non-blank task
                // value fills the list with getdgsResultList rows, and a null or blank value shows
                // the no-result message.
                service.setOnSucceeded(event -> {
                    if (StringUtils.isNotBlank(service.getErrorMsg())) {
                        showErrorMessage(service.getErrorMsg());
                    } else {
                        if (event.getSource().getValue() != null) {
                            if (StringUtils .isNotBlank((String) event.getSource().getValue())) {
                                List<String> resultList = service.getdgsResultList();
                                resultList.forEach(s -> itemList.add(s));
                                listView.setItems(itemList);
                            } else {
                                showMessage(sqlList);
                            }
                        } else {
                            showMessage(sqlList);
                        }
                    }
                });
                // The catch below only covers exceptions thrown here while building or starting
                // the task; errors during the run show up through getErrorMsg in the handler
                // above.
                service.start();
            } catch (Exception ex) {
                StringBuilder msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleErrorTestingSQL")).append(": ").append(ex.getMessage());
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("SQLError"), msg.toString(), dialogStage);
                a.showAndWait();
            }
        } else {
            showErrorMsg(languageResources.getString("TitleMissingSQL"));
        }
    }

    /**
     * @param sql - SQL query
     * @param pattern - pattern to search for
     * @return the matches, each followed by a comma
     */
    private StringBuilder validateSql2(String sql, Pattern pattern) {
        // Returns every match in order, each followed by a comma; an empty builder means the
        // pattern never matched.
        final Matcher m1 = pattern.matcher(sql);
        StringBuilder sb = new StringBuilder();

        while (m1.find()) {
            sb.append(m1.group()).append(",");
        }
        return sb;
    }

    private void showMessage(List<String> sqlOrdernrList) {
        StringBuilder msg = new StringBuilder();
        // Appends only the first SQL in the list, even when several were run.
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("MessageNoResult")).append(sqlOrdernrList.get(0));
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, languageResources.getString("TitleCouldNotOpenOrder"), msg.toString(), dialogStage);
        a.showAndWait();
    }

    /**
     * @param ex - exception details
     */
    private void showErrorMessage(String ex) {
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleErrorTestingSQL")).append(": ").append(ex);
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("SQLError"), msg.toString(), dialogStage);
        a.showAndWait();
    }

    /**
     * @param errorMsg - message to show
     */
    private void showErrorMsg(String errorMsg) {
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(errorMsg);
        // Unlike the other alerts, this one uses a fixed English title rather than a bundle key.
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, "SQL test error: ", msg.toString(), dialogStage);
        a.showAndWait();
    }

}
