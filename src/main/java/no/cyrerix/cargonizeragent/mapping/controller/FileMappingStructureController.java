/*
 * Lets the user pick a sample file and lists each row and field position, so mapping positions can
 * be found by eye. openDialog must run after FXML loading and before any other action: it stores
 * the stage and bundle, creates the alert helper, and copies the delimiter, charset and skip-line
 * settings from MappingController.instance. The choose-file action clears the list and passes the
 * chosen file to readFile. readFile builds a list of text lines, adding sub-field detail through
 * addStructuredValueInfo, and then hands the list to fillTable. The header and skip-line check
 * boxes clear each other, so readFile uses at most one of them.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import jakarta.xml.ws.http.HTTPException;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ButtonTypeUtil;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.w3c.dom.DOMException;

public class FileMappingStructureController implements Initializable {

    @FXML
    private ListView<String> listView;
    @FXML
    private ComboBox<DelimiterEnum> delimiterComboBox;
    @FXML
    private ComboBox<CharsetEnum> charsetComboBox;
    @FXML
    private Label fileLabel, rowsLabel;

    /**
     * Set by openDialog. fillTable uses it as the owner of the no-result alert, and closeAction
     * closes it.
     */
    private Stage dialogStage;
    @FXML
    private CheckBox skip1LineCheckBox;
    @FXML
    private CheckBox headerChecBox;
    @FXML
    private TextField splitTf;

    /**
     * Created in openDialog and used only by fillTable to build the information alert.
     */
    private ButtonTypeUtil btu;

    /**
     * The bundle given to openDialog. The bundle passed to initialize is ignored, so every text
     * lookup in readFile, addStructuredValueInfo and fillTable depends on openDialog having run
     * first.
     */
    private ResourceBundle rb;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Opens the dialog
     *
     * @param dialogStage
     */
    public void openDialog(Stage dialogStage, ResourceBundle rb) {
        this.dialogStage = dialogStage;
        this.rb = rb;
        btu = new ButtonTypeUtil();
        setDelimiterComboBoxValues();
        setCharsetComboBoxValues();
        // Starts disabled. setskip1LineValues enables it again only when the main mapping view has
        // skipping turned on.
        splitTf.setDisable(true);

        setskip1LineValues();
    }

    /**
     * Sets the comboBox with delimiter values and select the already selected
     * delimiter
     */
    private void setDelimiterComboBoxValues() {
        delimiterComboBox.getItems().addAll(DelimiterEnum.values());
        // NoDefault is taken out of the choices, because readFile splits each line with the
        // selected delimiter's code.
        delimiterComboBox.getItems().remove(DelimiterEnum.NoDefault);
        delimiterComboBox.setValue(MappingController.instance.delimiterComboBox.getValue());
    }

    /**
     * Sets the charset values and select the already selected charset
     */
    private void setCharsetComboBoxValues() {
        charsetComboBox.getItems().addAll(CharsetEnum.values());
        charsetComboBox.setValue(MappingController.instance.charsetComboBox.getValue());
    }

    /**
     * Sets this dialog skip line values the same as used in from dialog
     */
    private void setskip1LineValues() {
        // Mirrors the main view's skip setting and its line count, so a test read uses the same
        // number of skipped lines as the mapping.
        if (MappingController.instance.skip1LineCheckBox.isSelected()) {
            skip1LineCheckBox.setSelected(true);
            splitTf.setText(MappingController.instance.splitTf.getText());
            splitTf.setDisable(false);
        }
    }

    /**
     *
     * Open a filechooser from test source path.
     *
     */
    @FXML
    private void openFilePath(ActionEvent event) {
        listView.getItems().clear();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(MappingController.instance.mappingMsgLanguage.getString("TitleOpenTestMapping"));

        //Set to user directory or go to default if cannot access
        String userHome = System.getProperty("user.home");

        FileChooser.ExtensionFilter extentionFilter
                = new FileChooser.ExtensionFilter("Files (*.csv, *.txt,*.xml,*.imp)", "*.csv", "*.txt", "*.xml", "*.imp");

        FileChooser.ExtensionFilter allFiles
                = new FileChooser.ExtensionFilter("All files", "*.*");

        fileChooser.getExtensionFilters().add(extentionFilter);
        fileChooser.getExtensionFilters().add(allFiles);

        // The main view's path is used as the start folder only if it is a readable directory. A
        // file path or a missing folder falls back to the user's home folder.
        File filePath = new File(MappingController.instance.filePathTxt.getText());

        if (!filePath.canRead() || !filePath.isDirectory()) {
            filePath = new File(userHome);
        }

        fileChooser.setInitialDirectory(filePath);
        // Cancelling returns null, which leaves the list cleared and the file label unchanged.
        File chosenFile = fileChooser.showOpenDialog(MappingController.instance.application.getStage());

        if (chosenFile != null) {
            fileLabel.setText(chosenFile.getAbsolutePath());
            readFile(chosenFile);
        }
    }

    /**
     * Method used to read whole file.
     *
     * @param file
     */
    private void readFile(File file) {
        List<String> resultList = new ArrayList<>();
        // Header map
        Map<Integer, String> headerMap = null;

        String sCurrentLine;
        int rowCount = 0;
        try {
            FileInputStream fis = new FileInputStream(file);

            // The charset name comes from the selected CharsetEnum. A name Java does not know
            // throws UnsupportedEncodingException, which is an IOException and is logged by the
            // catch below.
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis, charsetComboBox.getValue().getShortDescription()));

            // In header mode nothing is skipped, and the first line read becomes the header map.
            if (headerChecBox.isSelected()) {
                headerMap = new HashMap<>();
            } else {
                if (skip1LineCheckBox.isSelected()) {
                    if (splitTf.getText().equals("1")) {
                        bufferReader.readLine();
                        // Skipped lines are counted so that the row numbers shown match the line
                        // numbers in the file.
                        rowCount++;
                    } else {
                        int nrToSkip = Integer.parseInt(splitTf.getText());
                        for (int i = 1; i <= nrToSkip; i++) {
                            bufferReader.readLine();
                            rowCount++;
                        }
                    }
                }
            }

            while ((sCurrentLine = bufferReader.readLine()) != null) {
                rowCount++;
                int pos = -1;

                if (rowCount == 1 && headerChecBox.isSelected()) {
                    resultList.add("--------------------------------------" + rb.getString("FileHeaders") + "---------------------------------------");
                } else {
                    resultList.add("---------------------------------------------" + rb.getString("FileRow") + " "
                            + rowCount + "---------------------------------------------");
                }
                // A blank line still gets a row heading in the list, but no field lines.
                if (StringUtils.isNotBlank(sCurrentLine)) {
                    // String.split treats the code as a regex, and the limit of -1 keeps trailing
                    // empty fields. For example, "a;b;;" with ";" gives positions 0 to 3.
                    String[] values = sCurrentLine.split(delimiterComboBox.getValue().getCode(), -1);

                    for (String str : values) {
                        StringBuilder sb = new StringBuilder();
                        pos++;

                        if (rowCount == 1 && headerChecBox.isSelected()) {
                            // Only the first line fills the map of position to column name.
                            headerMap.put(pos, str);
                        } else {
                            if (headerChecBox.isSelected()) {
                                // Only positions that exist in the header line are listed. A row
                                // with 5 fields under a 3-column header shows positions 0 to 2
                                // only.
                                if (headerMap.containsKey(pos)) {
                                    sb.append(rb.getString("FileRow")).append(" ").append(rowCount)
                                            .append(rb.getString("FilePosition")).append(" ").append(pos)
                                            .append(" - ").append(headerMap.get(pos)).append(" - ").append(rb.getString("FileValue"))
                                            .append(" ").append(str);

                                    resultList.add(sb.toString());
                                    addStructuredValueInfo(resultList, rowCount, pos, str, headerMap.get(pos));
                                }

                            } else {
                                sb.append(rb.getString("FileRow")).append(" ").append(rowCount)
                                        .append(rb.getString("FilePosition")).append(" ").append(pos)
                                        .append(" - ").append(rb.getString("FileValue")).append(" ").append(str);

                                resultList.add(sb.toString());
                                addStructuredValueInfo(resultList, rowCount, pos, str, null);
                            }
                        }
                    }

                }
            }

            // The reader is closed only when reading finishes without an exception.
            bufferReader.close();

        } catch (IOException | DOMException | HTTPException ex) {
            LogManager.getLogger(FileMappingStructureController.class).fatal("Error reading file", ex);
        }

        // Runs even after a logged exception, so any lines read before the error are still shown.
        fillTable(resultList, rowCount);
    }

    /**
     * Adds NVIT information if a "~"-separated record of the field contains
     * "|" values.
     *
     * @param resultList
     * @param rowCount
     * @param pos
     * @param value
     * @param headerName
     */
    private void addStructuredValueInfo(List<String> resultList, int rowCount,
            int pos, String value, String headerName) {

        if (StringUtils.isBlank(value)) {
            return;
        }

        // The limit of -1 keeps empty records, so every record keeps its index and is numbered
        // index plus one.
        String[] records = value.split("~", -1);
        boolean hasStructuredNvit = false;

        // Reglen her er: Dersom minst én post inneholder "|",
        // behandles feltet som strukturert.
        for (String record : records) {
            if (StringUtils.isNotBlank(record) && record.contains("|")) {
                hasStructuredNvit = true;
                break;
            }
        }

        if (!hasStructuredNvit) {
            return;
        }

        String fieldInfo = "";

        if (StringUtils.isNotBlank(headerName)) {
            fieldInfo = " - " + headerName;
        }

        // One heading per field, followed by a block for each record that contains a pipe.
        resultList.add("    Strukturert verdi funnet i posisjon " + pos + fieldInfo);

        for (int recordIndex = 0; recordIndex < records.length; recordIndex++) {
            String record = records[recordIndex];

            // Records without a pipe are skipped but still use up a number. For example, "A~B|C"
            // lists only NVIT Record 2, with SubPosition 0 "B" and SubPosition 1 "C".
            if (StringUtils.isBlank(record) || !record.contains("|")) {
                continue;
            }

            int nvitNumber = recordIndex + 1;

            StringBuilder recordInfo = new StringBuilder();
            recordInfo.append("      NVIT Record ").append(nvitNumber)
                    .append(" - ").append(rb.getString("FileValue")).append(" ")
                    .append(record);

            resultList.add(recordInfo.toString());

            // The pipe is escaped because split takes a regex, and an unescaped "|" would split
            // between every character.
            String[] subValues = record.split("\\|", -1);

            // Tomme avdelere i SubPosition skal telles med.
            for (int subPos = 0; subPos < subValues.length; subPos++) {
                StringBuilder subInfo = new StringBuilder();

                subInfo.append("         NVIT ").append(nvitNumber)
                        .append(" - SubPosition ").append(subPos)
                        .append(" - ").append(rb.getString("FileValue")).append(" ")
                        .append(subValues[subPos]);

                resultList.add(subInfo.toString());
            }
        }
    }

    /**
     * Sets resultList into listview.
     *
     * @param list
     * @param rowCount
     */
    private void fillTable(List<String> list, int rowCount) {
        // The list is empty only when no line was read after skipping, or when reading failed
        // before the first line, because every line read adds a heading.
        if (list.isEmpty()) {
            rowsLabel.setText("0" + " " + rb.getString("FileRows"));
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(rb.getString("FileNoResult")).append(" ").append(fileLabel.getText());
            Alert a = btu.getAlert(Alert.AlertType.INFORMATION, rb.getString("FileNoResult2"), msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            // rowCount includes skipped lines and the header line, so the label counts lines read
            // rather than rows listed.
            rowsLabel.setText(rowCount + " " + rb.getString("FileRows"));

            ObservableList<String> itemList = FXCollections.observableArrayList();
            itemList.addAll(list);
            listView.setItems(itemList);
        }
    }

    @FXML
    private void closeAction(ActionEvent event) {
        dialogStage.close();
    }

    /**
     * Copies the row selected to clipboard
     *
     * @param event
     */
    @FXML
    private void copyInfoKey(KeyEvent event) {
        // Any key event with code C copies, with or without a modifier key. The selection list's
        // toString gives bracketed, comma-separated text such as "[a, b]".
        if (event.getCode().equals(KeyCode.C) && listView.getItems() != null) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Clipboard clipboard = toolkit.getSystemClipboard();

            StringSelection strSel = new StringSelection(listView.getSelectionModel().getSelectedItems().toString());
            clipboard.setContents(strSel, null);
        }
    }

    /**
     * Disables the split textfield if skip1line is not chosen
     *
     * @param event
     */
    @FXML
    private void skipLineCheckBoxAction(ActionEvent event) {
        // Turning skipping on resets the count to "1" and clears header mode. The two modes are
        // exclusive in readFile.
        splitTf.setDisable(!skip1LineCheckBox.isSelected());
        if (skip1LineCheckBox.isSelected()) {
            splitTf.setText("1");
        }
        headerChecBox.setSelected(false);
    }

    @FXML
    private void headerAction(ActionEvent event) {
        // The skip count field keeps its state and text, but readFile ignores it while header mode
        // is selected.
        skip1LineCheckBox.setSelected(false);
    }
}
