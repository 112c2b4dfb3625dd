package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.DatabaseConnectionTask;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Second step of the database data source (MappingDBSettingsSQL.fxml): the SQL that reads one
 * order (one tab per statement, "?" = the order number), its test against the database set in
 * MappingDBSettingsController, and the optional order list, update and DGS SQL sub-dialogs. All
 * four SQL dialogs share the one settings object.
 */
public class MappingDBSettingsControllerSQL implements Initializable {

    @FXML
    private TabPane sqlTabPane;
    @FXML
    private Tab tabSql;
    @FXML
    private TextArea sqlTxt;
    @FXML
    private Button mappingstructureButton;
    @FXML
    public CheckBox orderListCB;
    @FXML
    public Button orderListButton;
    @FXML
    public CheckBox updateTableCheckBox;
    @FXML
    public Button updateSQLButton;

    public MappingSqlSettingsVO settingsVO;

    private Stage dialogStage;
    private ResourceBundle languageResources;
    private List<String> responsList;
    private DialogUtil dialogUtil = new DialogUtil();
    private Scene updateScene;
    private Scene orderListScene;
    private Scene dgsScene;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;
    }

    /**
     * @param hasValue the tabs are filled from the stored SQL list
     * @param back     the dialog is shown again as it was left (tabs kept)
     */
    public void openDialog(Stage dialogStage, boolean hasValue, boolean back) {
        this.dialogStage = dialogStage;
        dialogUtil = new DialogUtil();
        if (back) {
            return;
        }
        mappingstructureButton.setVisible(false);
        sqlTabPane.getTabs().clear();
        if (hasValue) {
            setSql();
        } else {
            addSql(null);
            sqlTxt.clear();
        }
        boolean orderList = settingsVO != null && settingsVO.isOrderList();
        orderListCB.setSelected(orderList);
        orderListButton.setDisable(!orderList);
        boolean updateTable = settingsVO != null && settingsVO.isUpdateTable();
        updateTableCheckBox.setSelected(updateTable);
        updateSQLButton.setDisable(!updateTable);
    }

    private void setSql() {
        sqlTxt.clear();
        settingsVO.getSqlList().forEach(s -> {
            StringBuilder sb = new StringBuilder();
            Tab tb = addSql(null);
            Node n = tb.getContent();
            for (String line : s.split("\\n")) {
                sb.append(line).append(AlertFormat.lineSeperator);
            }
            ((TextArea) n).setText(sb.toString());
        });
    }

    @FXML
    private Tab addSql(ActionEvent event) {
        sqlTxt = new TextArea();
        int nr = sqlTabPane.getTabs().size();
        if (nr == 0) {
            tabSql = new Tab("SQL");
        } else {
            tabSql = new Tab("SQL " + nr);
        }
        tabSql.setContent(sqlTxt);
        sqlTabPane.getTabs().add(tabSql);
        return tabSql;
    }

    @FXML
    private void removeSql(ActionEvent event) {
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

    /**
     * The SQL of every non-blank tab, lines joined with the line separator.
     */
    private List<String> getSqlList() {
        List<String> sqlList = new ArrayList<>();
        sqlTabPane.getTabs().forEach(tp -> {
            Node n = tp.getContent();
            if (n instanceof TextArea && StringUtils.isNotBlank(((TextArea) n).getText())) {
                StringBuilder sb = new StringBuilder();
                for (String line : ((TextArea) n).getText().split("\\n")) {
                    sb.append(line).append(AlertFormat.lineSeperator);
                }
                sqlList.add(sb.toString());
            }
        });
        return sqlList;
    }

    @FXML
    private void testSql(ActionEvent event) {
        mappingstructureButton.setVisible(false);
        List<String> sqlList = getSqlList();
        if (sqlList.isEmpty()) {
            showErrorMsg(languageResources.getString("TitleMissingSQL"));
            return;
        }
        List<String> sqlOrdernrList = new ArrayList<>();
        String replaceString = dialogUtil.getSQLparameterString(MappingController.instance, languageResources, dialogStage);
        for (String s : sqlList) {
            if (!s.contains("?")) {
                showErrorMsg(languageResources.getString("TitleMissingParameter"));
            } else if (StringUtils.isNotBlank(replaceString)) {
                sqlOrdernrList.add(s.replace("?", replaceString));
            }
        }
        if (sqlOrdernrList.isEmpty()) {
            showErrorMsg(languageResources.getString("TitleMissingParameterNoTest"));
            return;
        }
        final DatabaseConnectionTask service = new DatabaseConnectionTask(MappingController.instance.mdbsc.sqlVO, sqlOrdernrList, false);
        service.setOnSucceeded(workerEvent -> {
            if (StringUtils.isNotBlank(service.getErrorMsg())) {
                showErrorMsg(languageResources.getString("TitleErrorTestingSQL") + ": " + service.getErrorMsg());
            } else if (StringUtils.isNotBlank((String) workerEvent.getSource().getValue())) {
                responsList = service.getResultList();
                mappingstructureButton.setVisible(true);
                mappingstructure(null);
            } else {
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                        languageResources.getString("TitleCouldNotOpenOrder"),
                        AlertFormat.lineSeperator + "\u2022" + languageResources.getString("MessageNoResult") + sqlOrdernrList.get(0), dialogStage);
                a.showAndWait();
            }
        });
        service.start();
    }

    @FXML
    private void mappingstructure(ActionEvent event) {
        dialogUtil.openDBMappingStructure(MappingController.instance, responsList, languageResources, dialogStage);
    }

    @FXML
    private void orderListAction(ActionEvent event) {
        orderListButton.setDisable(!orderListCB.isSelected());
        if (orderListCB.isSelected()) {
            orderListSQLAction(null);
        } else if (getSettingsVO() != null) {
            settingsVO.setOrderList(false);
        }
    }

    @FXML
    private void orderListSQLAction(ActionEvent event) {
        MappingSqlSettingsVO vo = getSettingsVO();
        MappingController.instance.mdbscOrderListSQL.setMappingSqlSettingsVO(vo);
        if (orderListScene == null) {
            orderListScene = new Scene(MappingController.instance.getOrderListSqlSettingsPane());
        }
        Stage stage = getSubStage(orderListScene);
        MappingController.instance.mdbscOrderListSQL.openDialog(stage, vo.getOrderListSql() != null && !vo.getOrderListSql().isEmpty());
        stage.show();
    }

    @FXML
    private void updateTableAction(ActionEvent event) {
        updateSQLButton.setDisable(!updateTableCheckBox.isSelected());
        if (updateTableCheckBox.isSelected()) {
            updateSQLAction(null);
        } else if (getSettingsVO() != null) {
            settingsVO.setUpdateTable(false);
        }
    }

    @FXML
    private void updateSQLAction(ActionEvent event) {
        MappingSqlSettingsVO vo = getSettingsVO();
        MappingController.instance.mdbscUpdateSQL.setMappingSqlSettingsVO(vo);
        if (updateScene == null) {
            updateScene = new Scene(MappingController.instance.getUpdateDBSQLSettingsPane());
        }
        Stage stage = getSubStage(updateScene);
        MappingController.instance.mdbscUpdateSQL.openDialog(stage, vo.getUpdateSQLlList() != null && !vo.getUpdateSQLlList().isEmpty());
        stage.show();
    }

    @FXML
    private void dgsSQLAction(ActionEvent event) {
        MappingSqlSettingsVO vo = getSettingsVO();
        MappingController.instance.mdbscDGSSQL.setMappingSqlSettingsVO(vo);
        if (dgsScene == null) {
            dgsScene = new Scene(MappingController.instance.getDgsDBSQLSettingsPane());
        }
        Stage stage = getSubStage(dgsScene);
        MappingController.instance.mdbscDGSSQL.openDialog(stage, vo.getDgsSqlList() != null && !vo.getDgsSqlList().isEmpty());
        stage.show();
    }

    /**
     * The shared settings: the stored ones, else those the connection dialog built.
     */
    private MappingSqlSettingsVO getSettingsVO() {
        if (settingsVO == null) {
            settingsVO = MappingController.instance.mdbsc.sqlVO;
        }
        return settingsVO;
    }

    private Stage getSubStage(Scene scene) {
        Stage stage = new Stage();
        stage.setTitle(StageUtil.getStageTitle());
        stage.initModality(Modality.WINDOW_MODAL);
        stage.initOwner(dialogStage);
        stage.setResizable(false);
        stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
        stage.setScene(scene);
        return dialogUtil.getStagePosition(dialogStage, stage);
    }

    @FXML
    private void backAction(ActionEvent event) {
        Stage stage = new Stage();
        stage.setTitle(StageUtil.getStageTitle());
        stage.initModality(Modality.WINDOW_MODAL);
        stage.initOwner(dialogStage.getOwner());
        stage.setResizable(false);
        Parent pane = MappingController.instance.getdbSettingsPane();
        stage.setScene(pane.getScene() != null ? pane.getScene() : new Scene(pane));
        stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
        stage = dialogUtil.getStagePosition(dialogStage, stage);
        MappingController.instance.mdbsc.openDialog(stage, MappingController.instance.mdbsc.sqlVO != null);
        dialogStage.close();
        stage.show();
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    @FXML
    private void okAction(ActionEvent event) {
        List<String> sqlList = getSqlList();
        if (sqlList.isEmpty()) {
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    languageResources.getString("TitleTheFollowingMustBeCorrected"),
                    AlertFormat.lineSeperator + "\u2022" + languageResources.getString("TitleMissingSQL"), dialogStage);
            a.showAndWait();
            return;
        }
        MappingSqlSettingsVO vo = getSettingsVO();
        vo.setSqlList(sqlList);
        vo.setOrderList(orderListCB.isSelected() && vo.getOrderListSql() != null && !vo.getOrderListSql().isEmpty());
        vo.setUpdateTable(updateTableCheckBox.isSelected() && vo.getUpdateSQLlList() != null && !vo.getUpdateSQLlList().isEmpty());
        setMappingSqlSettingsVO(vo);
        MappingController.instance.mdbsc.setMappingSqlSettingsVO(vo);
        MappingController.instance.mdbscUpdateSQL.setMappingSqlSettingsVO(vo);
        MappingController.instance.mdbscOrderListSQL.setMappingSqlSettingsVO(vo);
        MappingController.instance.mdbscDGSSQL.setMappingSqlSettingsVO(vo);
        dialogStage.close();
    }

    private void showErrorMsg(String errorMsg) {
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, "SQL test error: ",
                AlertFormat.lineSeperator + "\u2022" + errorMsg, dialogStage);
        a.showAndWait();
    }

    public void setMappingSqlSettingsVO(MappingSqlSettingsVO mappingSqlSettingsVO) {
        settingsVO = mappingSqlSettingsVO;
    }

    /**
     * @param next true while moving between the SQL dialogs; false when the mapping is saved, where
     *             missing settings are reported in the save message.
     */
    public MappingSqlSettingsVO getSQLVO(boolean next) {
        if (settingsVO == null && !next) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("\u2022")
                    .append(MappingController.instance.mappingMsgLanguage.getString("TitleDBConfigRequired"));
        }
        return settingsVO;
    }

    public void clearSQLVO() {
        sqlTabPane.getTabs().clear();
        orderListCB.setSelected(false);
        orderListButton.setDisable(true);
        updateTableCheckBox.setSelected(false);
        updateSQLButton.setDisable(true);
        settingsVO = null;
    }
}
