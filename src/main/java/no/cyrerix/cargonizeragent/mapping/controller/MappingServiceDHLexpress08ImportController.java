/*
 * Imports item rows from a semicolon-separated text file into a list of DHLIteamsTableModel
 * objects through a JavaFX dialog. Each of eight check boxes enables one text field, and that
 * field's text is passed to MappingUtil to read one item value from each split line. setDialog
 * must run first, because it creates the helpers and resets the form. importAction then validates
 * the form, lets the user pick a file, turns each non-blank line into an item through processLine
 * and getFloatValue, and closes the dialog. The caller reads the result from getDHlItems
 * afterwards.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import jakarta.xml.ws.http.HTTPException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.tablemod.DHLIteamsTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.w3c.dom.DOMException;

/**
 * The cb and txt fields are injected by FXML and pair up by number: each cbNAction handler only
 * enables or clears txtN, and processLine reads one item value from each txtN.
 */
public class MappingServiceDHLexpress08ImportController implements Initializable {

    @FXML
    private CheckBox cb1;

    @FXML
    private CheckBox cb2;

    @FXML
    private CheckBox cb3;

    @FXML
    private CheckBox cb4;

    @FXML
    private CheckBox cb5;

    @FXML
    private CheckBox cb6;

    @FXML
    private CheckBox cb7;

    @FXML
    private CheckBox cb8;

    @FXML
    private TextField txt1;

    @FXML
    private TextField txt2;

    @FXML
    private TextField txt3;

    @FXML
    private TextField txt4;

    @FXML
    private TextField txt5;

    @FXML
    private TextField txt6;

    @FXML
    private TextField txt7;

    @FXML
    private TextField txt8;

    private Stage dialogStage;
    /**
     * Null until a file is chosen, then replaced by a new list for each chosen file, so
     * getDHlItems returns only the latest import, or null if none ran.
     */
    private List<DHLIteamsTableModel> itemsList;
    /**
     * Created in setDialog and not in initialize, so getFloatValue and processLine throw
     * NullPointerException if setDialog was never called.
     */
    private ValiteCommaPeriodUtil vcp;

    /**
     * Column separator for processLine; after quote removal, a line such as 123;Shirt;2 splits
     * into three fields.
     */
    private final String splitBy = ";";

    private MappingUtil mu;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Must be called once before the dialog is used. It stores the stage that cancelAction and a
     * finished import close, creates the helpers and starts from an empty form.
     */
    public void setDialog(final Stage dialog) {
        dialogStage = dialog;

        vcp = new ValiteCommaPeriodUtil();
        mu = new MappingUtil();

        // Clear
        clearValues();
    }

    /**
     * Leaves every field empty and disabled and every box unchecked, which is the same state each
     * cbNAction handler produces for an unchecked box.
     */
    private void clearValues() {
        txt1.clear();
        txt2.clear();
        txt3.clear();
        txt4.clear();
        txt5.clear();
        txt6.clear();
        txt7.clear();
        txt8.clear();

        txt1.setDisable(true);
        txt2.setDisable(true);
        txt3.setDisable(true);
        txt4.setDisable(true);
        txt5.setDisable(true);
        txt6.setDisable(true);
        txt7.setDisable(true);
        txt8.setDisable(true);

        cb1.setSelected(false);
        cb1.setSelected(false);
        cb2.setSelected(false);
        cb3.setSelected(false);
        cb4.setSelected(false);
        cb5.setSelected(false);
        cb6.setSelected(false);
        cb7.setSelected(false);
        cb8.setSelected(false);
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    @FXML
    private void cb1Action(ActionEvent event) {
        // Unchecking also clears the text. processLine tests the field text, not the box, so
        // clearing is what makes an unchecked column count as unmapped.
        if (cb1.isSelected()) {
            txt1.setDisable(false);
        } else {
            txt1.setDisable(true);
            txt1.clear();
        }
    }

    @FXML
    private void cb2Action(ActionEvent event) {
        if (cb2.isSelected()) {
            txt2.setDisable(false);
        } else {
            txt2.setDisable(true);
            txt2.clear();
        }
    }

    @FXML
    private void cb3Action(ActionEvent event) {
        if (cb3.isSelected()) {
            txt3.setDisable(false);
        } else {
            txt3.setDisable(true);
            txt3.clear();
        }
    }

    @FXML
    private void cb4Action(ActionEvent event) {
        if (cb4.isSelected()) {
            txt4.setDisable(false);
        } else {
            txt4.setDisable(true);
            txt4.clear();
        }
    }

    @FXML
    private void cb5Action(ActionEvent event) {
        if (cb5.isSelected()) {
            txt5.setDisable(false);
        } else {
            txt5.setDisable(true);
            txt5.clear();
        }
    }

    @FXML
    private void cb6Action(ActionEvent event) {
        if (cb6.isSelected()) {
            txt6.setDisable(false);
        } else {
            txt6.setDisable(true);
            txt6.clear();
        }
    }

    @FXML
    private void cb7Action(ActionEvent event) {
        if (cb7.isSelected()) {
            txt7.setDisable(false);
        } else {
            txt7.setDisable(true);
            txt7.clear();
        }
    }

    @FXML
    private void cb8Action(ActionEvent event) {
        if (cb8.isSelected()) {
            txt8.setDisable(false);
        } else {
            txt8.setDisable(true);
            txt8.clear();
        }
    }

    /**
     * Returns false when no box is checked or when any checked box has a blank field. Every field
     * is restyled on each call, red for a checked but blank field and white otherwise, so borders
     * from an earlier failed attempt are reset. With no box checked, no field turns red and only
     * the alert in importAction signals the problem.
     */
    private Boolean validateInputs() {
        boolean validValues = true;

        if (!cb1.isSelected() && !cb2.isSelected() && !cb3.isSelected() && !cb4.isSelected() && !cb5.isSelected() && !cb6.isSelected() && !cb7.isSelected() && !cb8.isSelected()) {
            validValues = false;
        }

        // CommodityCode
        if (cb1.isSelected() && StringUtils.isBlank(txt1.getText())) {
            validValues = false;
            txt1.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt1.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        // Description
        if (cb2.isSelected() && StringUtils.isBlank(txt2.getText())) {
            validValues = false;
            txt2.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt2.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        // Quantity
        if (cb3.isSelected() && StringUtils.isBlank(txt3.getText())) {
            validValues = false;
            txt3.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt3.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        // Unit Value
        if (cb4.isSelected() && StringUtils.isBlank(txt4.getText())) {
            validValues = false;
            txt4.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt4.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        // SubTotal
        if (cb5.isSelected() && StringUtils.isBlank(txt5.getText())) {
            validValues = false;
            txt5.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt5.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        // Net Weight
        if (cb6.isSelected() && StringUtils.isBlank(txt6.getText())) {
            validValues = false;
            txt6.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt6.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        // Gross Weight
        if (cb7.isSelected() && StringUtils.isBlank(txt7.getText())) {
            validValues = false;
            txt7.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt7.setStyle(MappingUtil.getWhiteBorderStyle());
        }
        // Country Code
        if (cb8.isSelected() && StringUtils.isBlank(txt8.getText())) {
            validValues = false;
            txt8.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            txt8.setStyle(MappingUtil.getWhiteBorderStyle());
        }

        return validValues;
    }

    @FXML
    private void importAction(ActionEvent event) {
        // Nothing is read and no file chooser opens until the form passes validation.
        if (validateInputs()) {

            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle(MappingController.instance.mappingMsgLanguage.getString("TitleOpenImportFile"));
            String userHome = System.getProperty("user.home");

            FileChooser.ExtensionFilter extentionFilter = new FileChooser.ExtensionFilter("Files (*.csv, *.txt", "*.csv", "*.txt");
            FileChooser.ExtensionFilter allFiles = new FileChooser.ExtensionFilter("All files", "*.*");

            fileChooser.getExtensionFilters().add(extentionFilter);
            fileChooser.getExtensionFilters().add(allFiles);

            // The chooser starts in the user's home directory and is owned by the main application
            // stage, not by this dialog.
            File filePath = new File(userHome);
            fileChooser.setInitialDirectory(filePath);

            File chosenFile = fileChooser.showOpenDialog(MappingController.instance.application.getStage());
            // showOpenDialog returns null when the user cancels; the dialog then stays open and
            // itemsList keeps its previous value.
            if (chosenFile != null) {

                // A fresh list per chosen file, so rows from an earlier import are dropped.
                itemsList = new ArrayList<>();

                try {
                    // Open the file
                    FileInputStream fis = new FileInputStream(chosenFile);
                    // Lines are decoded as UTF-8 whatever the platform default charset is.
                    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));

                    int filerRowCount = 0;
                    String sCurrentLine;
                    while ((sCurrentLine = bufferReader.readLine()) != null) {
                        if (StringUtils.isNotBlank(sCurrentLine)) {
                            if (sCurrentLine.contains("")) {
                                // Every double quote is removed before splitting, so
                                // "123";"Shirt";2 becomes 123;Shirt;2.
                                String line = sCurrentLine.replace("\"", "");
                                sCurrentLine = line;
                            }

                            // Only non-blank lines are counted, so the first non-blank line is row
                            // 1 and blank lines do not shift later row numbers. A line whose numeric
                            // fields cannot be parsed, such as a header, is skipped.
                            filerRowCount++;
                            // processLine adds its item only after every getFloatValue call has
                            // succeeded, so a row that fails to parse leaves no partial item in
                            // itemsList and later rows are still read.
                            try {
                                processLine(sCurrentLine, filerRowCount);
                            } catch (final NumberFormatException ex) {
                                LogManager.getLogger(FileMappingStructureController.class).warn("Skipping row " + filerRowCount, ex);
                            }
                        }
                    }

                    bufferReader.close();
                    // The dialog closes only after the whole file has been read. On an IOException
                    // it stays open, and itemsList holds the rows read before the error.
                    dialogStage.close();
                } catch (final IOException | DOMException | HTTPException ex) {
                    LogManager.getLogger(FileMappingStructureController.class).fatal("Error reading file", ex);
                }
            }
        } else {
            // The alert shows one general message whichever check failed; the red borders set by
            // validateInputs show which fields need a value.
            final StringBuilder sb = new StringBuilder();
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ImportSettingsInfo1"));

            Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"),
                    sb.toString(),
                    MappingController.instance.application.getStage());
            alert.show();
        }
    }

    private void processLine(String sCurrentLine, int workingRow) {
        // The limit of -1 keeps trailing empty fields, so a;b; splits into three elements instead
        // of two, and a mapped last column that is empty is still present in the array.
        String[] splitList = sCurrentLine.split(splitBy, -1);

        // CommodityCode
        String commodityCode = "";
        // Description
        String description = "";
        // Quantity
        String quantity = "0";
        // Unit Value
        String unitValue = "";
        // SubTotal
        String subTotalValue = "0";
        // Net Weight
        String netWeight = "0";
        // Gross Weight
        String grossWeight = "0";
        // Country Code
        String countryOfOrigin = "";

        // CommodityCode
        if (StringUtils.isNotBlank(txt1.getText())) {
            // A value is read only when its field has text; otherwise the default above stays,
            // which is 0 for quantity, subtotal and both weights and empty for the text values and
            // unit value. Each call receives the whole split row, the field text and the row
            // number.
            commodityCode = mu.getStringValue(splitList, txt1.getText(), null, null, workingRow, false, false, false, false);
        }

        // Description
        if (StringUtils.isNotBlank(txt2.getText())) {
            description = mu.getStringValue(splitList, txt2.getText(), null, null, workingRow, false, false, false, false);
        }

        // Quantity
        if (StringUtils.isNotBlank(txt3.getText())) {
            quantity = mu.getStringValue(splitList, txt3.getText(), null, null, workingRow, false, false, false, false);
        }

        // Unit Value
        if (StringUtils.isNotBlank(txt4.getText())) {
            unitValue = mu.getStringValue(splitList, txt4.getText(), null, null, workingRow, false, false, false, false);
        }

        // SubTotal
        if (StringUtils.isNotBlank(txt5.getText())) {
            subTotalValue = mu.getStringValue(splitList, txt5.getText(), null, null, workingRow, false, false, false, false);
        }

        // Net Weight
        if (StringUtils.isNotBlank(txt6.getText())) {
            netWeight = mu.getStringValue(splitList, txt6.getText(), null, null, workingRow, false, false, false, false);
        }

        // Gross Weight
        if (StringUtils.isNotBlank(txt7.getText())) {
            grossWeight = mu.getStringValue(splitList, txt7.getText(), null, null, workingRow, false, false, false, false);
        }

        // Country Code
        if (StringUtils.isNotBlank(txt8.getText())) {
            countryOfOrigin = mu.getStringValue(splitList, txt8.getText(), null, null, workingRow, false, false, false, false);
        }

        // The five numeric values are converted here, in argument order, before the constructor
        // runs. Any NumberFormatException therefore happens before an item exists and reaches
        // importAction's catch.
        final DHLIteamsTableModel ditm = new DHLIteamsTableModel(description,
                commodityCode,
                getFloatValue(quantity),
                getFloatValue(unitValue),
                getFloatValue(subTotalValue),
                getFloatValue(netWeight),
                getFloatValue(grossWeight),
                countryOfOrigin,
                false);

        // Only reached when all conversions succeeded, so items appear in itemsList in file order,
        // one per line that parsed.
        itemsList.add(ditm);
    }

    /**
     * Returns the same list object that importAction filled, or null if no file has been chosen
     * since the controller was created.
     */
    public List<DHLIteamsTableModel> getDHlItems() {
        return itemsList;
    }

    /**
     * A blank result from validateInput gives 0, so a column with no value yields 0 rather than an
     * error. Float.valueOf throws NumberFormatException for unparsable text. importAction catches
     * that exception and skips the line.
     */
    private Float getFloatValue(final String value) {
        // The text is first passed through vcp.validateInput; only that result decides whether 0
        // is returned or the text is parsed. For example, the default "0" for an unmapped quantity
        // reaches this point and becomes 0.0.
        String s = vcp.validateInput(value);
        float fValue = 0f;

        if (!StringUtils.isBlank(s)) {
            fValue = Float.valueOf(s);
        }

        return fValue;
    }

}
