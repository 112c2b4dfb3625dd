/*
 * A JavaFX dialog controller where the user enters custom SQL that writes shipment results (order
 * number, consignment number, tracking link, amounts, status) back to a database, in one of three
 * modes picked by radio buttons: update, insert or status update. Each mode action swaps which
 * tabs sit in sqlTabPane and which help text and example SQL are shown. openDialog either restores
 * the controls from settingsVO or resets them, so setMappingSqlSettingsVO must be called first
 * whenever hasValue is true. On OK, getValues validates the text of every tab currently in the
 * pane, then either shows all problems in one alert or writes the mode flags and SQL list into
 * settingsVO and closes. closeDialog also unticks and disables the update controls on
 * MappingController.instance.mdbscSQL when no SQL is stored.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToggleGroup;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingDBSettingsUpdateDBsqlController implements Initializable {

    private Stage dialogStage;
    private StringBuilder msg;

    private ResourceBundle languageResources;
    private List<String> updateSqlList;
    @FXML
    private TabPane sqlTabPane;
    @FXML
    private Tab sqlTabTrackingUrl;
    @FXML
    private TextArea sqlTxtTrackingUrl;
    @FXML
    private TextArea sqlStatusTxt;
    @FXML
    private TextArea sqlTxtAmount;
    @FXML
    private TextArea sqlTxtInsert;
    @FXML
    private TextArea paramsTxt;
    @FXML
    private TextArea eksSqlTxt;
    @FXML
    private Tab sqlTabAmount;
    @FXML
    private RadioButton urlRadio;
    @FXML
    private RadioButton statusRadio;
    @FXML
    private RadioButton nrRadio;
    @FXML
    private RadioButton updateRadio;
    @FXML
    private RadioButton insertRadio;
    @FXML
    private ToggleGroup radioGroup;
    private MappingSqlSettingsVO settingsVO = null;
    @FXML
    private ToggleGroup radioGroup2;
    @FXML
    private Tab insertTab;
    @FXML
    private CheckBox carrierInfoCB;
    /**
     * Stays false until openDialog runs, so sqlTabTrackingUrlAction ignores tab selection events
     * fired before that.
     */
    private boolean open = false;
    /**
     * Set when stored SQL contains the deprecated trackingUrl parameter; only then is
     * radioButtonControll used to restore the url/number radio choice.
     */
    private boolean trackingu = false;

    private String requierdParamater;
    @FXML
    private Tab statusTab;

    @Override
    public void initialize(URL url, ResourceBundle resources) {
        languageResources = resources;
    }

    /**
     * The tab pane is emptied first so that only the tabs added by the chosen mode action are
     * shown; without a stored value the controls are reset and update mode is the default.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        open = true;
        this.dialogStage = dialogStage;
        sqlTabPane.getTabs().clear();
        setTxtValues();
        if (hasValue) {
            setValuesFromVO();
        } else {
            clearUpdateSQL();
            updateRadio.setSelected(true);
            updateRadioAction(null);
        }
    }

    /**
     * Initial help text shows the full parameter list and two examples, an insert and an amount
     * update separated by dashes; the mode and tab actions overwrite it later.
     */
    private void setTxtValues() {
        String paramTxt = "orderNumber " + "\n"
                + "consignmentNo" + " \n"
                + "trackingLink" + " \n"
                + "grossAmount * \nnetAmount * \n* Requires freight calc enabled \n"
                + "\n** trackingUrl** - is supportet, but deprecated \n";
        paramsTxt.setText(paramTxt);
        String sql = getdbInsertEksSql() + "\n --------------\n"
                + getdbUpdateEksSql1();
        eksSqlTxt.setText(sql);
    }

    public void setMappingSqlSettingsVO(MappingSqlSettingsVO mappingSqlSettingsVO) {
        settingsVO = mappingSqlSettingsVO;
    }

    public MappingSqlSettingsVO getSqlSettingsVO() {
        return settingsVO;
    }

    /**
     * The mode is chosen from the VO flags in the order update, insert, status, with update as the
     * fallback. Each stored statement is split on newlines and rejoined with
     * AlertFormat.lineSeperator; because each setText replaces the last one, the insert and status
     * areas end up holding the last stored statement.
     */
    private void setValuesFromVO() {
        sqlTxtTrackingUrl.clear();
        sqlTxtAmount.clear();
        sqlTxtInsert.clear();
        sqlStatusTxt.clear();
        carrierInfoCB.setSelected(settingsVO.isCarrierInfo());
        if (settingsVO.isUpdateModus()) {
            setSQLUpdateValues();
        } else if (settingsVO.isInsertModus()) {
            insertRadio.setSelected(true);
            insertIntoAction(null);
            trackingu = false;
            settingsVO.getUpdateSQLlList().stream().map((s) -> {
                StringBuilder sb = new StringBuilder();
                for (String line : s.split("\\n")) {
                    if (line.contains("trackingUrl")) {
                        trackingu = true;
                    }
                    sb.append(line).append(AlertFormat.lineSeperator);
                }
                return sb;
            }).forEachOrdered((sb) -> {
                sqlTxtInsert.setText(sb.toString());
            });
            if (trackingu) {
                radioButtonControll();
            }

        } else if (settingsVO.isStatusUpdateModus()) {
            statusRadio.setSelected(true);
            statusUpdateAction(null);
            settingsVO.getUpdateSQLlList().stream().map((s) -> {
                StringBuilder sb = new StringBuilder();
                for (String line : s.split("\\n")) {
                    sb.append(line).append(AlertFormat.lineSeperator);
                }
                return sb;
            }).forEachOrdered((sb) -> {
                sqlStatusTxt.setText(sb.toString());
            });
        } else if (settingsVO.isUpdateModus() == false
                && settingsVO.isInsertModus() == false) {
            setSQLUpdateValues();
        }
    }

    /**
     * Each stored statement is sent to a tab by its content: one naming trackingUrl, consignmentNo
     * or trackingLink goes to the tracking tab, and any other goes to the amount tab. For example,
     * ["update t set url = trackingLink where id = orderNumber", "update t set a = grossAmount
     * where id = orderNumber"] puts the first in the tracking tab and the second in the amount
     * tab, which reverses the tab-order save in getValues.
     */
    private void setSQLUpdateValues() {
        updateRadio.setSelected(true);
        updateRadioAction(null);
        settingsVO.getUpdateSQLlList().stream().map((s) -> {
            StringBuilder sb = new StringBuilder();
            for (String line : s.split("\\n")) {
                sb.append(line).append(AlertFormat.lineSeperator);
            } 
            return sb;
        }).forEachOrdered((sb) -> {
            if (sb.toString().contains("trackingUrl") || sb.toString().contains("consignmentNo")
                    || sb.toString().contains("trackingLink")) {
                sqlTxtTrackingUrl.setText(sb.toString());
                if (sb.toString().contains("trackingUrl")) {
                    trackingu = true;
                }
            } else {
                sqlTxtAmount.setText(sb.toString());
            }
        });
        if (StringUtils.isNotBlank(sqlTxtTrackingUrl.getText())) {
            if (trackingu) {
                radioButtonControll();
            }
        }
    }

    /**
     * Restores the choice from the VO: url mode, or number mode together with the carrier info
     * checkbox. It reads settingsVO, so that must not be null here.
     */
    private void radioButtonControll() {
        if (settingsVO.isUrlUpdateModus()) {
            urlRadio.setSelected(true);
        } else {
            nrRadio.setSelected(true);
            carrierInfoCB.setSelected(settingsVO.isCarrierInfo());
        }
    }

    /**
     * Clears both toggle groups and every text area; saving after this gives an empty list, which
     * getValues stores as null and turns off the update controls.
     */
    @FXML
    private void removeSql(ActionEvent event) {
        radioGroup.selectToggle(null);
        radioGroup2.selectToggle(null);
        sqlTxtTrackingUrl.clear();
        sqlTxtAmount.clear();
        sqlTxtInsert.clear();
        sqlStatusTxt.clear();
        carrierInfoCB.setSelected(false);
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        closeDialog();
    }

    @FXML
    private void okAction(ActionEvent event) {
        getValues();
    }

    /**
     * Every tab's TextArea is checked and all messages are gathered in msg so the user sees them
     * together; only non-blank areas are added to updateSqlList, in tab order.
     */
    private void getValues() {
        updateSqlList = new ArrayList<>();
        msg = new StringBuilder();

        // statements that are not allowed in the user defined SQL
        Pattern notValidrequiredExpression = Pattern.compile("\\bAlter\\b|\\bdelete\\b|\\bdrop\\b|\\btruncate\\b|\\bcreate\\b", Pattern.CASE_INSENSITIVE);
        requierdParamater = "Update / where / set / trackingUrl";
        // A single match of any alternative is enough, e.g. "set" alone passes; "select ... where"
        // passes on "where", while "select orderNumber" has no match and gets the SqlMissing
        // message. The check is skipped in insert mode.
        Pattern requiredExpression = Pattern.compile("\\bUpdate|\\bwhere|\\bset|\\btrackingUrl", Pattern.CASE_INSENSITIVE);

        sqlTabPane.getTabs().forEach(tab -> {
            StringBuilder sql = new StringBuilder();
            Node content = tab.getContent();
            if (content instanceof TextArea) {
                if (StringUtils.isNotBlank(((TextArea) content).getText())) {
                    String s = ((TextArea) content).getText();
                    // The saved text uses the platform line separator, while the raw text s is
                    // what gets validated.
                    for (String line : ((TextArea) content).getText().split("\\n")) {
                        sql.append(line).append(AlertFormat.lineSeperator);
                    }
                    // The matched forbidden words are listed in the message, e.g. "Drop,delete,".
                    StringBuilder sb = validateSql(s, notValidrequiredExpression);
                    if (sb.length() != 0) {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("SqlInvalid")).append(" ").append(sb.toString());
                    }
                    if (!insertRadio.isSelected()) {
                        sb = validateSql(s, requiredExpression);
                        if (sb.length() == 0) {
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("SqlMissing")).append(" ").append(requierdParamater);
                        }
                    }
                    // A case-sensitive substring check that applies to every tab, including the
                    // insert and status tabs.
                    if (!s.contains("orderNumber")) {
                        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("sqlMissingOrderNR"));
                    }
                    // The tracking tab is recognised by comparing control ids. It must name at
                    // least one link parameter, and trackingUrl mixed with consignmentNo or
                    // trackingLink adds SQLInfo1, which blocks saving like any other message.
                    if (((TextArea) content).getId().equals(sqlTxtTrackingUrl.getId())) {
                        if (!s.contains("trackingUrl") && !s.contains("consignmentNo")
                                && !s.contains("trackingLink")) {
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("sqlMissingTrackingURL"));
                        }
                        if ((s.contains("trackingUrl")) && (s.contains("consignmentNo") || s.contains("trackingLink"))) {
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("SQLInfo1"));
                        }
                        if (s.contains("consignmentNo")) {
                            urlRadio.isSelected();
                        }
                        // The deprecated trackingUrl parameter needs url or number mode chosen,
                        // since that choice is saved as urlUpdateModus.
                        if ((s.contains("trackingUrl")) && (!urlRadio.isSelected() && !nrRadio.isSelected())) {
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("sqlMissingUpdateModus"));
                        }
                    }
                    if (((TextArea) content).getId().equals(sqlTxtAmount.getId())) {
                        // When neither amount parameter is present, both the gross and the net
                        // message are added.
                        if (!s.contains("grossAmount") && !s.contains("netAmount")) {
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("sqlMissingGrossAmount"));
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("sqlMissingNetAmount"));
                        }
                    }
                    updateSqlList.add(sql.toString());
                }
            }
        });
        // Any message, including the informational SQLInfo1, keeps the dialog open and leaves
        // settingsVO untouched.
        if (msg.length() > 0) {
            msg.append(AlertFormat.lineSeperator);
            Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
                    languageResources.getString("TitleTheFollowingMustBeCorrected"),
                    msg.toString(), dialogStage);
            alert.showAndWait();
        } else {
            settingsVO.setUpdateModus(updateRadio.isSelected());
            settingsVO.setInsertModus(insertRadio.isSelected());
            settingsVO.setUpdateSQLlList(updateSqlList);
            settingsVO.setUrlUpdateModus(urlRadio.isSelected());
            settingsVO.setStatusUpdateModus(statusRadio.isSelected());
            // An empty list is stored as null and the main view's update checkbox and button are
            // turned off; a non-empty list marks the table for update.
            if (!updateSqlList.isEmpty()) {
                settingsVO.setUpdateSQLlList(updateSqlList);
                settingsVO.setUpdateTable(true);
            }
            else{
                settingsVO.setUpdateSQLlList(null);
                MappingController.instance.mdbscSQL.updateTableCheckBox.setSelected(false);
                MappingController.instance.mdbscSQL.updateSQLButton.setDisable(true);
                settingsVO.setUpdateTable(false);
                
            }

            settingsVO.setCarrierInfo(carrierInfoCB.isSelected());

            closeDialog();
        }
    }

    /**
     * Joins every match with a trailing comma, e.g. "DROP x; delete y" with the forbidden pattern
     * gives "DROP,delete,"; an empty result means no match.
     */
    private StringBuilder validateSql(String sql, Pattern pattern) {
        Matcher matcher = pattern.matcher(sql);
        StringBuilder sb = new StringBuilder();
        while (matcher.find()) {
            sb.append(matcher.group()).append(",");
        }
        return sb;
    }


    /**
     * Runs on both Cancel and OK. If the VO holds no SQL (null or empty), the main view's update
     * checkbox is unticked and its button disabled, so cancelling a fresh dialog also turns the
     * option off.
     */
    private void closeDialog() {
        if (settingsVO != null) {
            if (settingsVO.getUpdateSQLlList() == null) {
                MappingController.instance.mdbscSQL.updateTableCheckBox.setSelected(false);
                MappingController.instance.mdbscSQL.updateSQLButton.setDisable(true);
            }
            else{
                if(settingsVO.getUpdateSQLlList().isEmpty()){
                MappingController.instance.mdbscSQL.updateTableCheckBox.setSelected(false);
                MappingController.instance.mdbscSQL.updateSQLButton.setDisable(true);
                }
            }
            
                
        }

        dialogStage.close();
    }

    /**
     * Resets the update, insert and url/number radios, the carrier checkbox and the update and
     * insert text areas for a dialog opened without a stored value.
     */
    public void clearUpdateSQL() {
        updateRadio.setSelected(false);
        insertRadio.setSelected(false);
        urlRadio.setSelected(false);
        nrRadio.setSelected(false);
        carrierInfoCB.setSelected(false);
        sqlTxtTrackingUrl.clear();
        sqlTxtAmount.clear();
        sqlTxtInsert.clear();
    }

    /**
     * Tab selection handler. The carrier and url/number controls relate only to tracking SQL, so
     * they are hidden while the amount tab is selected. Leaving that tab while the tracking SQL
     * contains trackingUrl restores the radios from the VO.
     */
    @FXML
    private void FreightAmountAction(Event event) {
        showSQlToolbarValues(!sqlTabAmount.isSelected());
        if (sqlTabAmount.isSelected()) {
            paramsTxt.setText(getdbUpdateParams2());
            eksSqlTxt.setText(getdbUpdateEksSql1());
        } else if(StringUtils.isNotBlank(sqlTxtTrackingUrl.getText())&&sqlTxtTrackingUrl.getText().contains("trackingUrl")){
            radioButtonControll();
        }
    }

    @FXML
    private void updateRadioAction(ActionEvent event) {
        if (updateRadio.isSelected()) {
            sqlTxtInsert.clear();
            sqlTabPane.getTabs().clear();
            sqlTabPane.getTabs().add(sqlTabTrackingUrl);
            sqlTabPane.getTabs().add(sqlTabAmount);
            showSQlToolbarValues(true);
        }
    }

    /**
     * Insert mode uses one tab and clears the update text areas, so switching modes drops unsaved
     * text from the other mode.
     */
    @FXML
    private void insertIntoAction(ActionEvent event) {
        if (insertRadio.isSelected()) {
            paramsTxt.setText(getdbInsertParams());
            eksSqlTxt.setText(getdbInsertEksSql());
            sqlTxtTrackingUrl.clear();
            sqlTxtAmount.clear();
            sqlTabPane.getTabs().clear();
            sqlTabPane.getTabs().add(insertTab);
            showSQlToolbarValues(true);
        }
    }

    /**
     * Url mode and carrier info exclude each other; carrierAction applies the same rule the other
     * way.
     */
    @FXML
    private void urlRadioAction(ActionEvent event) {
        if (urlRadio.isSelected()) {
            carrierInfoCB.setSelected(false);
        }
    }

    @FXML
    private void carrierAction(ActionEvent event) {
        if (carrierInfoCB.isSelected()) {
            urlRadio.setSelected(false);
        }
    }

    /**
     * The guard skips this until openDialog has run; afterwards, selecting the tracking tab shows
     * the parameters and example that belong to it.
     */
    @FXML
    private void sqlTabTrackingUrlAction(Event event) {
        if (open) {
            if (sqlTabTrackingUrl.isSelected()) {
                paramsTxt.setText(getUpdateParams1());
                eksSqlTxt.setText(getdbUpdateEksSql());
            }
        }
    }

    /**
     * The parameter help strings list the placeholders the validation in getValues looks for; the
     * starred amount parameters need freight calculation enabled.
     */
    private String getUpdateParams1() {
        String dbUpdateParams1 = "orderNumber " + "\n"
                + "consignmentNo" + " \n"
                + "trackingLink" + " \n"
                + "\n** trackingUrl** - is supportet, but deprecated \n";
        return dbUpdateParams1;
    }

    private String getdbUpdateEksSql() {
        return "update table \nset url = trackingLink \nwhere orderid = orderNumber";
    }

    private String getdbUpdateParams2() {
        String dbUpdateParams2 = "orderNumber " + "\n"
                + "consignmentNo" + " \n"
                + "trackingLink" + " \n"
                + "grossAmount * \nnetAmount * \n* Requires freight calc enabled \n"
                + "\n** trackingUrl** - is supportet, but deprecated \n";
        return dbUpdateParams2;
    }

    /**
     * Example for the amount tab; it names grossAmount and netAmount, which the amount tab check
     * requires.
     */
    private String getdbUpdateEksSql1() {
        return "update table \nset txt1 = grossAmount \ntxt2 = netAmount \nwhere orderid = orderNumber";
    }

    private String getdbInsertParams() {
        String dbInsertParams = "orderNumber " + "\n"
                + "consignmentNo" + " \n"
                + "trackingLink" + " \n"
                + "grossAmount *, netAmount * \n"
                + "* Requires freight calc enabled \n"
                + "\n** trackingUrl** - is supportet, but deprecated \n";
        return dbInsertParams;
    }

    /**
     * Example for insert mode, which is exempt from the Update/where/set check but still needs
     * orderNumber.
     */
    private String getdbInsertEksSql() {
        String dbInsertEksSql = "Insert into table(orderNumberCol, "
                + "\ntrackingLinkCol,"
                + "\nconsignmentNoCol,"
                + "\ngrossAmountCol,"
                + "\nnetAmountCol) "
                + "\n\nvalues(orderNumber, "
                + "\ntrackingLink, "
                + "\nconsignmentNo, "
                + "\ngrossAmount, netAmount) \nwhere orderid = orderNumber";
        return dbInsertEksSql;
    }

    /**
     * Status mode shows only the status tab, lists orderNumber as its sole parameter and hides the
     * tracking-only controls.
     */
    @FXML
    private void statusUpdateAction(ActionEvent event) {
        if (statusRadio.isSelected()) {
            sqlTxtInsert.clear();
            sqlTabPane.getTabs().clear();
            sqlTabPane.getTabs().add(statusTab);
            eksSqlTxt.setText(getStatusUpdateEksSql());
            paramsTxt.setText("orderNumber");
            showSQlToolbarValues(false);
        }
    }

    private String getStatusUpdateEksSql() {
        return "update table \nset status = '1'  \nwhere orderid = orderNumber";
    }

    /**
     * Changes visibility only, so a hidden url radio keeps its selection and is still saved as
     * urlUpdateModus.
     */
    private void showSQlToolbarValues(boolean value) {
        carrierInfoCB.setVisible(value);
        nrRadio.setVisible(value);
        urlRadio.setVisible(value);
    }

}
