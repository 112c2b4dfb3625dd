/*
 * A JavaFX dialog for advanced import and export settings. It copies values from the main mapping
 * screen (MappingController.instance) and its shared properties VO into its own controls, lets the
 * user edit them, and on OK checks them and writes them back. openDialog must run after FXML
 * injection, because it stores the stage and fetches the VO before filling each group of controls.
 * The check box handlers enable a paired field or button only while its box is ticked. okAction
 * runs validateValues, which either collects error lines into one alert or pushes the values to
 * the main screen through updateConfig and closes the stage.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingImportExportAdvancedController implements Initializable {

    @FXML
    private ComboBox<DelimiterEnum> delimiterComboBox;
    @FXML
    private TextField delimiterTxt;
    @FXML
    private ComboBox<CharsetEnum> charsetComboBox;
    @FXML
    private CheckBox skip1LineCheckBox;
    @FXML
    private TextField splitTf;
    @FXML
    private CheckBox importFileLockCB;
    @FXML
    private TextField importFileLock;
    @FXML
    private Button openImportFilePathButton;
    @FXML
    public CheckBox exportFileLockCBCSV;
    @FXML
    public TextField exportFileLockCSV;
    @FXML
    private Button openExportFilePathCSVButton;
    @FXML
    public CheckBox exportFileLockCBXML;
    @FXML
    private Button openExportFilePathXMLButton;
    @FXML
    public TextField exportFileLockXML;
    private Stage dialogStage;
    /**
     * The same VO object held by MappingController.instance.mcp, so writes made through mcp.vo are
     * seen here too; it stays null until openDialog finds one or validateValues creates one.
     */
    private MappingPropertiesVO mvo;
    @FXML
    public CheckBox checkBoxOrderList;
    @FXML
    public CheckBox checkBoxDeleteRows;
    @FXML
    public TextField ordernumberSourceTxt;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * The stage and VO are stored first because the CSV, XML and order setters read mvo, and
     * setOrderSettings(false) reuses the VO fetched here instead of fetching it again.
     */
    public void openDialog(Stage dialogStage) {
        this.dialogStage = dialogStage;
        this.mvo = MappingController.instance.mcp.vo;
        setCharsetComboBoxValues();
        setDelimiterComboBoxValues();
        setSplitValues();
        setFileImportValues();
        setCSVFileValues();
        setXMLFileValues();
        setOrderSettings(false);
    }

    private void setDelimiterComboBoxValues() {
        // All delimiters are added and then NoDefault is removed, so the user can't pick it from
        // the list; only delimiterTxtME sets it. The value copied from the main screen can still
        // be NoDefault, since a ComboBox value need not be one of its items.
        this.delimiterComboBox.getItems().addAll(DelimiterEnum.values());
        this.delimiterComboBox.getItems().remove(DelimiterEnum.NoDefault);
        this.delimiterComboBox.setValue(MappingController.instance.delimiterComboBox.getValue());
        // The disabled state is mirrored, so a combo locked on the main screen stays locked here,
        // and updateConfig then skips writing it back.
        this.delimiterComboBox.setDisable(MappingController.instance.delimiterComboBox.isDisable());
        this.delimiterTxt.setText(MappingController.instance.delimiterTxt.getText());
    }

    private void setCharsetComboBoxValues() {
        this.charsetComboBox.setDisable(MappingController.instance.charsetComboBox.isDisable());
        this.charsetComboBox.getItems().addAll(CharsetEnum.values());
        this.charsetComboBox.setValue(MappingController.instance.charsetComboBox.getValue());
    }

    /**
     * The tick, the text and both disabled states come straight from the main screen, so the split
     * field starts locked whenever the main one is.
     */
    private void setSplitValues() {
        this.skip1LineCheckBox.setSelected(MappingController.instance.skip1LineCheckBox.isSelected());
        this.splitTf.setText(MappingController.instance.splitTf.getText());
        this.splitTf.setDisable(MappingController.instance.splitTf.isDisable());
        this.skip1LineCheckBox.setDisable(MappingController.instance.skip1LineCheckBox.isDisable());
    }

    private void setFileImportValues() {
        // The import path is copied only when the main file lock box is ticked; otherwise the
        // field is emptied and locked.
        this.importFileLockCB.setDisable(MappingController.instance.fileLockCB.isDisabled());
        this.importFileLockCB.setSelected(MappingController.instance.fileLockCB.isSelected());
        if (this.importFileLockCB.isSelected()) {
            this.importFileLock.setText(MappingController.instance.filePathTxt.getText());
            this.importFileLock.setDisable(false);
        } else {
            this.importFileLock.clear();
            this.importFileLock.setDisable(true);
        }
    }

    private void setCSVFileValues() {
        // A null VO or a blank location (for example "  ") counts as no CSV export, which leaves
        // the box unticked and the field empty and locked.
        if (this.mvo != null && StringUtils.isNotBlank(this.mvo.getExportFileLocationCSV())) {
            this.exportFileLockCBCSV.setSelected(true);
            this.exportFileLockCSV.setDisable(false);
            this.exportFileLockCSV.setText(this.mvo.getExportFileLocationCSV());
        } else {
            this.exportFileLockCSV.clear();
            this.exportFileLockCSV.setDisable(true);
            this.exportFileLockCBCSV.setSelected(false);
        }
    }

    private void setXMLFileValues() {
        if (this.mvo != null && StringUtils.isNotBlank(this.mvo.getExportFileLocationXML())) {
            this.exportFileLockCBXML.setSelected(true);
            this.exportFileLockXML.setDisable(false);
            this.exportFileLockXML.setText(this.mvo.getExportFileLocationXML());
        } else {
            this.exportFileLockXML.clear();
            this.exportFileLockXML.setDisable(true);
            this.exportFileLockCBXML.setSelected(false);
        }
    }

    /**
     * Passing true fetches the VO again from the main controller before the flags are read. The
     * order flags are Integers where 1 means ticked, so any other number shows as unticked.
     */
    public void setOrderSettings(boolean setValues) {
        if (setValues) {
            this.mvo = MappingController.instance.mcp.vo;
        }
        if (this.mvo != null) {
            this.checkBoxOrderList.setSelected(this.mvo.getOrderList().equals(1));
            this.checkBoxDeleteRows.setSelected(this.mvo.getDeleteRows().equals(1));
        }
        // Order options are usable only while the main screen's CSV or FTP source is selected.
        // Otherwise both boxes are forced off and locked, so saving stores 0 for both flags.
        if (!MappingController.instance.csvRadioButton.isSelected() && !MappingController.instance.ftpRadioButton.isSelected()) {
            this.checkBoxOrderList.setSelected(false);
            this.checkBoxOrderList.setDisable(true);
            this.checkBoxDeleteRows.setSelected(false);
            this.checkBoxDeleteRows.setDisable(true);
            this.ordernumberSourceTxt.setDisable(true);
            this.ordernumberSourceTxt.clear();
        } else {
            this.checkBoxDeleteRows.setDisable(false);
            this.checkBoxOrderList.setDisable(false);
            this.ordernumberSourceTxt.setDisable(false);
        }
    }

    @FXML
    private void delimiterComboBoxAction(ActionEvent event) {
        // A delimiter with a non-null code is a fixed one, so the custom text is cleared and
        // locked. An entry with a null code, or no selection, unlocks the text for a custom
        // delimiter.
        if (this.delimiterComboBox.getValue() != null) {
            if (this.delimiterComboBox.getValue().getCode() != null) {
                this.delimiterTxt.setText("");
                this.delimiterTxt.setDisable(true);
            } else {
                this.delimiterTxt.setDisable(false);
            }
        } else {
            this.delimiterTxt.setDisable(false);
        }
    }

    @FXML
    private void delimiterTxtME(MouseEvent event) {
        // Non-blank custom text wins over the list. For example, after typing ";" the combo shows
        // NoDefault and is locked. Blanking the text and triggering the event again unlocks the
        // combo.
        if (StringUtils.isNotBlank(this.delimiterTxt.getText())) {
            this.delimiterComboBox.setValue(DelimiterEnum.NoDefault);
            this.delimiterComboBox.setDisable(true);
        } else {
            this.delimiterComboBox.setDisable(false);
        }
    }

    @FXML
    private void skip1LineCheckBoxAction(ActionEvent event) {
        // The split field is editable only while the skip box is ticked.
        this.splitTf.setDisable(!this.skip1LineCheckBox.isSelected());
    }

    @FXML
    private void importFileLockCBAction(ActionEvent event) {
        // Unticking also clears the path, so validateValues sees nothing stale for this box.
        if (importFileLockCB.isSelected()) {
            this.importFileLock.setDisable(false);
            this.openImportFilePathButton.setDisable(false);
        } else {
            this.importFileLock.setDisable(true);
            this.importFileLock.clear();
            this.openImportFilePathButton.setDisable(true);
        }
    }

    @FXML
    private void exportFileLockCBActionCSV(ActionEvent event) {
        if (exportFileLockCBCSV.isSelected()) {
            this.exportFileLockCSV.setDisable(false);
            this.openExportFilePathCSVButton.setDisable(false);
        } else {
            this.exportFileLockCSV.setDisable(true);
            this.exportFileLockCSV.clear();
            this.openExportFilePathCSVButton.setDisable(true);
        }
    }

    @FXML
    private void exportFileLockCBActionXML(ActionEvent event) {
        if (exportFileLockCBXML.isSelected()) {
            this.exportFileLockXML.setDisable(false);
            this.openExportFilePathXMLButton.setDisable(false);
        } else {
            this.exportFileLockXML.setDisable(true);
            this.exportFileLockXML.clear();
            this.openExportFilePathXMLButton.setDisable(true);
        }
    }

    @FXML
    private void openImportFilePath(ActionEvent event) {
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(MappingController.instance.mappingMsgLanguage.getString("TitleOpenFileLocation"));
        // A null result means the chooser was cancelled, and the field keeps its text.
        File file = directoryChooser.showDialog(null);
        if (file != null) {
            // The stored path always ends in the sender ID folder. Choosing C:\data with sender ID
            // 123 gives C:\data\123, while choosing C:\data\123 keeps it as it is.
            if (file.getName().equals(MappingController.instance.loginVO.getSenderID())) {
                this.importFileLock.setText(file.getPath());
            } else {
                // Only os.name values starting with Windows, Mac or Linux are handled; on any
                // other system the field is left unchanged.
                if (System.getProperty("os.name").startsWith("Windows")) {
                    this.importFileLock.setText(file.getPath() + "\\" + MappingController.instance.loginVO.getSenderID());
                } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
                    this.importFileLock.setText(file.getPath() + "/" + MappingController.instance.loginVO.getSenderID());
                }
            }
        }
    }

    @FXML
    private void openExportFilePathCSV(ActionEvent event) {
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(MappingController.instance.mappingMsgLanguage.getString("TitleOpenFileLocation2"));
        File file = directoryChooser.showDialog(null);
        if (file != null) {
            // Both export pickers share setEskportFileLoc and differ only in the field they fill.
            setEskportFileLoc(file.getPath(), this.exportFileLockCSV);
        }
    }

    @FXML
    private void openExportFilePathXML(ActionEvent event) {
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(MappingController.instance.mappingMsgLanguage.getString("TitleOpenFileLocation2"));
        File file = directoryChooser.showDialog(null);
        if (file != null) {
            setEskportFileLoc(file.getPath(), this.exportFileLockXML);
        }
    }

    /**
     * A trailing separator is appended, so /home/u/out becomes /home/u/out/. Unlike the import
     * path, no sender ID folder is added, and other os.name values leave tf unchanged.
     */
    private void setEskportFileLoc(String path, TextField tf) {
        if (System.getProperty("os.name").startsWith("Windows")) {
            tf.setText(path + "\\");
        } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
            tf.setText(path + "/");
        }
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        // Nothing is written back; only validateValues touches the VO or the main screen.
        this.dialogStage.close();
    }

    @FXML
    private void okAction(ActionEvent event) {
        validateValues();
    }

    /**
     * Each problem adds one line that starts with AlertFormat.lineSeperator and a bullet. Values
     * that pass are written to the shared VO as they are checked, even when a later check fails
     * and the dialog stays open.
     */
    private void validateValues() {
        StringBuilder msg = new StringBuilder();
        int split;
        // A new VO is created and registered on the main controller, so the later writes through
        // mcp.vo have an object to hit.
        if (this.mvo == null) {
            this.mvo = new MappingPropertiesVO();
            MappingController.instance.mcp.vo = this.mvo;
        }
        // The split text must be a whole number of at least 1. "0" gives SplitLinemsg2 and "abc"
        // gives SpiltLineMsg. "2.5" passes isCreatable but toInt falls back to 0, so it also gives
        // SplitLinemsg2. The split value is not stored in the VO; updateConfig copies it to the
        // main screen.
        if (this.skip1LineCheckBox.isSelected()) {
            if (StringUtils.isBlank(this.splitTf.getText())) {
                msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("SplitLinemsg2"));
            } else if (NumberUtils.isCreatable(this.splitTf.getText())) {
                split = NumberUtils.toInt(this.splitTf.getText());
                if (split < 1) {
                    msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("SplitLinemsg2"));
                }
            } else {
                msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("SpiltLineMsg"));
            }
        }
        // When this box is unticked, the VO's fileLocation is left as it was, unlike the export
        // paths, which are reset to null.
        if (this.importFileLockCB.isSelected()) {
            if (StringUtils.isBlank(this.importFileLock.getText())) {
                msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageFilePathMissing")).append(MappingController.instance.mappingMsgLanguage.getString("missingFileLockImport"));
            } else {
                MappingController.instance.mcp.vo.setFileLocation(this.importFileLock.getText());
            }
        }
        if (this.exportFileLockCBCSV.isSelected()) {
            if (StringUtils.isBlank(this.exportFileLockCSV.getText())) {
                msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageFilePathMissing")).append(MappingController.instance.mappingMsgLanguage.getString("missingFileLockExport2"));
            } else {
                MappingController.instance.mcp.vo.setExportFileLocationCSV(this.exportFileLockCSV.getText());
            }
        } else {
            // A null location makes setCSVFileValues show the box unticked the next time the
            // dialog opens.
            MappingController.instance.mcp.vo.setExportFileLocationCSV(null);
        }
        if (this.exportFileLockCBXML.isSelected()) {
            if (StringUtils.isBlank(this.exportFileLockXML.getText())) {
                // The XML check uses the same missingFileLockExport2 text as the CSV check.
                msg.append(AlertFormat.lineSeperator).append('•').append(MappingController.instance.mappingMsgLanguage.getString("MessageFilePathMissing")).append(MappingController.instance.mappingMsgLanguage.getString("missingFileLockExport2"));
            } else {
                MappingController.instance.mcp.vo.setExportFileLocationXML(this.exportFileLockXML.getText());
            }
        } else {
            MappingController.instance.mcp.vo.setExportFileLocationXML(null);
        }
        // A ticked box writes 1 and an unticked box 0.
        MappingController.instance.mcp.vo.setOrderList(this.checkBoxOrderList.isSelected() ? 1 : 0);
        MappingController.instance.mcp.vo.setDeleteRows(this.checkBoxDeleteRows.isSelected() ? 1 : 0);
        // With any message, the alert is shown modally over the application stage and the dialog
        // stays open for correction. Otherwise the main screen is updated before the dialog
        // closes.
        if (msg.length() > 0) {
            String header = MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected") + ".";
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, header, msg.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
        } else {
            this.updateConfig();
            this.dialogStage.close();
        }
    }

    /**
     * Values are pushed to the main screen only where the main control is enabled, or, for the
     * import path, where the main file lock box is already ticked.
     */
    private void updateConfig() {
        // Ticking the import box here while the main box is unticked changes nothing on the main
        // screen. When the main box is ticked, its handler runs with a null event to refresh the
        // dependent controls before the path is copied.
        if (MappingController.instance.fileLockCB.isSelected()) {
            MappingController.instance.fileLockCB.setSelected(this.importFileLockCB.isSelected());
            MappingController.instance.fileLockCBAction(null);
            MappingController.instance.filePathTxt.setText(this.importFileLock.getText());
        }
        // The delimiter and its custom text are copied together, so the main screen gets the same
        // pair that the dialog settled on.
        if (!MappingController.instance.delimiterComboBox.isDisabled()) {
            MappingController.instance.delimiterComboBox.setValue(this.delimiterComboBox.getValue());
            MappingController.instance.delimiterTxt.setText(this.delimiterTxt.getText());
        }
        if (!MappingController.instance.charsetComboBox.isDisabled()) {
            MappingController.instance.charsetComboBox.setValue(this.charsetComboBox.getValue());
        }
        // The skip tick and split text move together, matching how the split field depends on the
        // tick.
        if (!MappingController.instance.skip1LineCheckBox.isDisabled()) {
            MappingController.instance.skip1LineCheckBox.setSelected(this.skip1LineCheckBox.isSelected());
            MappingController.instance.splitTf.setText(this.splitTf.getText());
        }

    }
}
