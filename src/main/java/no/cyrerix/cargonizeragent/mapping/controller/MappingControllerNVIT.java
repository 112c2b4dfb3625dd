/*
 * Backs the NVIT mapping panel of a JavaFX form. It reads the panel's fields into an
 * NvitMappingVO, checks them, and loads a stored NvitMappingVO back into the fields. Most columns
 * have a source-position field, a semicolon-separated rule field and a default-value field.
 * Country and currency instead use a combo box and rule sets held by
 * MappingController.instance.rccc and rcccu, edited in separate dialog stages.
 * getNvitMappingValues does not throw on bad input: it marks each bad field with the red border
 * style and appends a message to the shared MappingController.instance.mvu.msg. A red field is
 * left unset on the returned value object. The "default values only" check box both disables most
 * grid inputs and switches getNvitMappingValues to a shorter path that reads only the default
 * values.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.NvitMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CurrencyEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * FXML controller whose state lives in the injected controls, in a shared normalizer, and in rule
 * objects on the MappingController singleton, which this class reads and writes directly.
 */
public class MappingControllerNVIT implements Initializable {

    /**
     * Normalizes decimal input for the weight and amount default fields before it is checked with
     * NumberUtils.isCreatable. That lets those fields accept the separator the user typed.
     */
    private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();

    @FXML
    public TitledPane nvitTitledPane;
    @FXML
    public GridPane nvitGridpane;
    /**
     * Column position in the source data that the whole NVIT block is read from. It must be digits
     * only whenever the block is in use.
     */
    @FXML
    private TextField nvitMainPosTxt;
    /**
     * Each Pos/Rule/DefValue triple describes one target value: where it comes from in the source,
     * the semicolon-separated rules applied to it, and the value used when no source is given.
     */
    @FXML
    private TextField nvitNumberPosTxt;
    @FXML
    private TextField nvitNumberRuleTxt;
    @FXML
    private TextField nvitNumberDefValueTxt;
    @FXML
    private TextField nvitHSNumberPosTxt;
    @FXML
    private TextField nvitHSNumberRuleTxt;
    @FXML
    private TextField nvitHSNumberDefValueTxt;
    @FXML
    private TextField nvitDescriptionPosTxt;
    @FXML
    private TextField nvitDescriptionRuleTxt;
    @FXML
    private TextField nvitDescriptionDefValueTxt;
    @FXML
    private TextField nvitCountryPosTxt;
    
    /**
     * Gross weight, net weight and invoice amount default fields are checked as decimal numbers
     * after normalization, not as digit strings.
     */
    @FXML
    private TextField nvitGrossPosTxt;
    @FXML
    private TextField nvitGrossRuleTxt;
    @FXML
    private TextField nvitGrossDefValueTxt;
    @FXML
    private TextField nvitNetPosTxt;
    @FXML
    private TextField nvitNetRuleTxt;
    @FXML
    private TextField nvitNetDefValueTxt;
    @FXML
    private TextField nvitCurrancyPosTxt;
    @FXML
    private TextField nvitAmountPosTxt;
    @FXML
    private TextField nvitAmountRulesTxt;
    @FXML
    private TextField nvitAmountDefValueTxt;

    /**
     * Opens the country rule dialog; the rules it edits are kept on
     * MappingController.instance.rccc, not in this controller.
     */
    @FXML
    private Button nvitCountryRuleButton;
    /**
     * Default country of origin. A null selection means no default and is stored as null.
     */
    @FXML
    public ComboBox<CountryEnum> nvitCountryBox; 
    
    @FXML
    private Button nvitCurrancyRuleButton;
    /**
     * Items are a leading null entry, separator rows that have only a separator name, and real
     * currencies; only entries with a non-null Currency can become a default value.
     */
    @FXML
    private ComboBox<CurrencyVO> nvitCurrancyBox;
    
    private Scene currancyScene;
    
    /**
     * When selected, only default values are collected and most grid inputs are disabled through
     * defaultValuesOnlyAction.
     */
    @FXML
    public CheckBox defaultValuesOnly;
    
       
    /**
     * Fills the currency box with the list from getCurrencyVOList, puts a null entry at index 0 so
     * "no currency" can be chosen, and leaves nothing selected. The prompt text comes from the
     * MappingMsgLanguage bundle for the locale of rb, so rb must not be null here.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        nvitCurrancyBox.getItems().setAll(getCurrencyVOList());
        
        // legge til en null-linje i starten
        nvitCurrancyBox.getItems().add(0, null);
        
        // Fjerner valgt verdi
        nvitCurrancyBox.getSelectionModel().clearSelection();
        
        // Clearing the selection alone does not reset the value, so the value is also set to null
        // explicitly, which lets the prompt text show.
        nvitCurrancyBox.setValue(null);
        
        ResourceBundle msgLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", rb.getLocale());
        nvitCurrancyBox.setPromptText(msgLanguage.getString("TitleValidValues"));
    }
    
    /**
     * Also called from setNvitMappingValues with a null event, so the body must not rely on the
     * event.
     */
    @FXML
    public void defaultValuesOnlyAction(ActionEvent event) {
        boolean disable = defaultValuesOnly.isSelected();

        for (Node node : nvitGridpane.getChildren()) {
            // GridPane returns null for a child whose index was never set. That means index 0, so
            // null is mapped to 0 below instead of being unboxed, which would throw.
            Integer colIndex = GridPane.getColumnIndex(node);
            Integer rowIndex = GridPane.getRowIndex(node);
            int col = colIndex == null ? 0 : colIndex;
            int row = rowIndex == null ? 0 : rowIndex;

            // Hopp over første rad og kolonnene utenfor 1..2
            if (row == 0 || col < 1 || col > 2) {
                // Example: a node at column 2, row 3 follows the check box; a node at column 3 or
                // in row 0 keeps its current disabled state. Only columns 1 and 2 below the header
                // row are switched.
                continue;
            }

            // disable/enable bare inputfelter og knapper i kolonne 1 og 2 (indeks 1..2)
            node.setDisable(disable);
        }
    }
    
    @FXML
    private void nvitCountryRuleAction(ActionEvent event) {
        // hasValue tells the dialog whether rules already exist. It is true only when a rule
        // object is present and its text form is not blank.
        boolean hasValue = false;
        if (MappingController.instance.rccc.getnvitCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getnvitCountryRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getCountryStage();
        // The dialog is prepared for the "NVIT" context before the stage is shown, so it opens
        // already filled.
        MappingController.instance.rccc.openDialog(s, "NVIT", hasValue);
        s.show();
    }
    
    @FXML
    private void nvitCurrancyRuleAction(ActionEvent event) {
        // Same existence test as the country case, applied to the currency rules on
        // MappingController.instance.rcccu.
        boolean hasValue = false;
        if (MappingController.instance.rcccu.getNvitCurrancyRules() != null && StringUtils.isNotBlank(MappingController.instance.rcccu.getNvitCurrancyRules().toString())) {
            hasValue = true;
        }
        Stage s = MappingController.instance.getCurrencyStageUtil();
        MappingController.instance.rcccu.openDialog(s, "NVIT", hasValue);
        s.show();
    }
    
    /**
     * Builds the value object from the panel and reports problems as a side effect: each problem
     * appends a message to MappingController.instance.mvu.msg and gives a field a red border. The
     * caller decides from those messages whether to accept the result. Checks run in a fixed
     * order, so messages appear in column order.
     */
    public NvitMappingVO getNvitMappingValues() {

        // Red borders left from an earlier call are removed first, so after this method the red
        // fields reflect only the current input.
        clearNvitValidationStyles();

        NvitMappingVO vo = new NvitMappingVO();
        vo.setDefaultValuesOnly(false);

        // In default-only mode positions, text rules and country/currency rules are never copied
        // to the value object; only defaults are checked and stored, and the method returns early.
        boolean disable = defaultValuesOnly.isSelected();

        if (disable) {
            vo.setDefaultValuesOnly(true);

            // Nummer (String)
            if (StringUtils.isNotBlank(nvitNumberDefValueTxt.getText()) && !NumberUtils.isDigits(nvitNumberDefValueTxt.getText())) {
                // The number default must pass NumberUtils.isDigits: "123" is accepted, while
                // "12a", "-1" and "1.5" are rejected and left unset.
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                nvitNumberDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                vo.setNvitNumberDefValue(nvitNumberDefValueTxt.getText());
            }

            // TullNummer 
            vo.setNvitHSNumberDefValue(nvitHSNumberDefValueTxt.getText());

            // Varebeskrivelse
            vo.setNvitDescriptionDefValue(nvitDescriptionDefValueTxt.getText());
            // Both branches store the combo value as is, so a null selection gives a null country
            // default.
            if (nvitCountryBox.getValue() != null) {
                vo.setNvitCountryDefValue(nvitCountryBox.getValue());
            } else {
                vo.setNvitCountryDefValue(null);
            }

            // Brutto Vekt
            if (StringUtils.isNotBlank(nvitGrossDefValueTxt.getText())) {
                //switch . and , if valid
                String nvitGrossDef = vcp.validateInput(nvitGrossDefValueTxt.getText());

                // The normalized string is what gets checked and stored. For example, text that
                // vcp turns into "12.5" passes isCreatable and is stored as "12.5", not as the
                // text the user typed.
                if (!NumberUtils.isCreatable(nvitGrossDef)) {
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                    nvitGrossDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
                } else {
                    vo.setNvitGrossDefValue(nvitGrossDef);
                }
            }

            // Netto vekt
            if (StringUtils.isNotBlank(nvitNetDefValueTxt.getText())) {
                //switch . and , if valid
                String nvitNetDef = vcp.validateInput(nvitNetDefValueTxt.getText());

                if (!NumberUtils.isCreatable(nvitNetDef)) {
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("Titledlh08NWeight2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                    nvitNetDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
                } else {
                    vo.setNvitNetDefValue(nvitNetDef);
                }
            }

            // Valuta
            if (nvitCurrancyBox.getValue() != null && nvitCurrancyBox.getValue().getCurrency() != null) {
                // Choosing the null entry or a separator row leaves the currency default null,
                // because neither has a Currency; a real entry stores its ISO code, such as "NOK".
                vo.setNvitCurrancyDefValue(nvitCurrancyBox.getValue().getCurrency().getCurrencyCode());
            } else {
                vo.setNvitCurrancyDefValue(null);
            }

            // Fakturabeløp
            if (StringUtils.isNotBlank(nvitAmountDefValueTxt.getText())) {
                //switch . and , if valid
                String nvitAmountDef = vcp.validateInput(nvitAmountDefValueTxt.getText());

                if (!NumberUtils.isCreatable(nvitAmountDef)) {
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("AddAmount")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                    nvitAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
                } else {
                    vo.setNvitAmountDefValue(nvitAmountDef);
                }
            }
            // Early return: the full checks below, such as required positions and rule syntax, are
            // skipped in this mode.
            return vo;
        }
        
        // New validator and utility instances per call; vmr reports its own failures through its
        // return value, which is used below to choose the red border.
        MappingRuleValidator vmr = new MappingRuleValidator();
        MappingUtil mu = new MappingUtil();

        // A rule set counts as present when it exists and its text form is not blank; these flags
        // both mark the block as started and enforce that a position is given.
        boolean hasCountryRule = MappingController.instance.rccc.getnvitCountryRules() != null && StringUtils.isNotBlank(MappingController.instance.rccc.getnvitCountryRules().toString());
        boolean hasCurrencyRule = MappingController.instance.rcccu.getNvitCurrancyRules() != null && StringUtils.isNotBlank(MappingController.instance.rcccu.getNvitCurrancyRules().toString());

        // The block counts as started as soon as any text field is non-blank, either combo has a
        // selection, or either rule set exists. Only then is it checked against the required-field
        // rules.
        boolean nvitStarted = StringUtils.isNotBlank(nvitMainPosTxt.getText())
                || StringUtils.isNotBlank(nvitNumberPosTxt.getText())
                || StringUtils.isNotBlank(nvitNumberRuleTxt.getText())
                || StringUtils.isNotBlank(nvitNumberDefValueTxt.getText())
                || StringUtils.isNotBlank(nvitHSNumberPosTxt.getText())
                || StringUtils.isNotBlank(nvitHSNumberRuleTxt.getText())
                || StringUtils.isNotBlank(nvitHSNumberDefValueTxt.getText())
                || StringUtils.isNotBlank(nvitDescriptionPosTxt.getText())
                || StringUtils.isNotBlank(nvitDescriptionRuleTxt.getText())
                || StringUtils.isNotBlank(nvitDescriptionDefValueTxt.getText())
                || StringUtils.isNotBlank(nvitCountryPosTxt.getText())
                || nvitCountryBox.getValue() != null || hasCountryRule
                || StringUtils.isNotBlank(nvitGrossPosTxt.getText())
                || StringUtils.isNotBlank(nvitGrossRuleTxt.getText())
                || StringUtils.isNotBlank(nvitGrossDefValueTxt.getText())
                || StringUtils.isNotBlank(nvitNetPosTxt.getText())
                || StringUtils.isNotBlank(nvitNetRuleTxt.getText())
                || StringUtils.isNotBlank(nvitNetDefValueTxt.getText())
                || StringUtils.isNotBlank(nvitCurrancyPosTxt.getText())
                || nvitCurrancyBox.getValue() != null || hasCurrencyRule
                || StringUtils.isNotBlank(nvitAmountPosTxt.getText())
                || StringUtils.isNotBlank(nvitAmountRulesTxt.getText())
                || StringUtils.isNotBlank(nvitAmountDefValueTxt.getText());

        //Not started
        if (!nvitStarted) {
            // An untouched block returns an empty value object with defaultValuesOnly false and
            // adds no messages, so leaving NVIT blank is never an error.
            return vo;
        }

        
        // Datakilde, NVIT (Long)
        if (StringUtils.isBlank(nvitMainPosTxt.getText())) {
            // A blank datasource position is reported here. The next check then falls through to
            // its else branch and still stores the blank text.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT datasource ").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitMainPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Example: "4" is stored, "4b" is rejected with a numbers-only message and not stored, and
        // "" was already reported as missing just above.
        if (StringUtils.isNotBlank(nvitMainPosTxt.getText()) && !NumberUtils.isDigits(nvitMainPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT datasource ").append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitMainPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitMainPos(nvitMainPosTxt.getText());
        }

        // Nummer (String)
        if (StringUtils.isBlank(nvitNumberPosTxt.getText()) && StringUtils.isBlank(nvitNumberDefValueTxt.getText())) {
            // A number needs at least a source position or a default value; when both are blank,
            // both fields are marked so the user can fill either one.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            nvitNumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            nvitNumberDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        // A rule needs something to work on, so a rule without a source position is reported even
        // when a default value exists.
        if (StringUtils.isBlank(nvitNumberPosTxt.getText()) && StringUtils.isNotBlank(nvitNumberRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitNumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(nvitNumberPosTxt.getText()) && !NumberUtils.isDigits(nvitNumberPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitNumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitNumberPos(nvitNumberPosTxt.getText());
        }

        // The rule text is split on semicolons and each part is validated on its own with a label
        // such as "NVIT <localized name>" used in vmr's messages. On success the whole original
        // text, not the part, is stored. Example: "a;b" with both parts valid stores "a;b".
        if (StringUtils.isNotBlank(nvitNumberRuleTxt.getText())) {
            mu.splitBySemicolon(nvitNumberRuleTxt.getText()).stream().forEach((rule) -> { //Pre process - split first
                StringBuilder s1 = new StringBuilder();
                s1.append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer"));
                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setNvitNumberRule(nvitNumberRuleTxt.getText());
                } else {
                    nvitNumberRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // Same digits-only rule for the number default as in the default-only path, so a default
        // like "007" is kept as the string "007".
        if (StringUtils.isNotBlank(nvitNumberDefValueTxt.getText()) && !NumberUtils.isDigits(nvitNumberDefValueTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
            nvitNumberDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitNumberDefValue(nvitNumberDefValueTxt.getText());
        }

        // TullNummer (String)
        if (StringUtils.isBlank(nvitHSNumberPosTxt.getText()) && StringUtils.isBlank(nvitHSNumberDefValueTxt.getText())) {
            // The HS number follows the same pattern as the number: position or default required,
            // a rule needs a position, the position is digits only, and each rule part is
            // validated.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            nvitHSNumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            nvitHSNumberDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
        if (StringUtils.isBlank(nvitHSNumberPosTxt.getText()) && StringUtils.isNotBlank(nvitHSNumberRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitHSNumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(nvitHSNumberPosTxt.getText()) && !NumberUtils.isDigits(nvitHSNumberPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitHSNumberPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitHSNumberPos(nvitHSNumberPosTxt.getText());
        }

        if (StringUtils.isNotBlank(nvitHSNumberRuleTxt.getText())) {
            mu.splitBySemicolon(nvitHSNumberRuleTxt.getText()).stream().forEach((rule) -> { //Pre process - split first
                StringBuilder s1 = new StringBuilder();
                s1.append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITHSnummer"));
                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setNvitHSNumberRule(nvitHSNumberRuleTxt.getText());
                } else {
                    nvitHSNumberRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // The HS number default is stored as typed, with no format check, including blank text.
        vo.setNvitHSNumberDefValue(nvitHSNumberDefValueTxt.getText());

        // Varebeskrivelse (String)
        if (StringUtils.isBlank(nvitDescriptionPosTxt.getText()) && StringUtils.isBlank(nvitDescriptionDefValueTxt.getText())) {
            // The description also requires a position or a default value, but its position has a
            // second accepted form, checked below.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITDescription")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            nvitDescriptionPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            nvitDescriptionDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isBlank(nvitDescriptionPosTxt.getText()) && StringUtils.isNotBlank(nvitDescriptionRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITDescription")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitDescriptionPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // A description position containing "+" is a combined source and is handed to
        // vmr.validatePlussSource. Any other position must be plain digits. Example: "5" is stored
        // directly, while "5+7" is stored only if the validator accepts it.
        if (StringUtils.isNotBlank(nvitDescriptionPosTxt.getText())) {
            if (!nvitDescriptionPosTxt.getText().contains("+")) {
                if (!NumberUtils.isDigits(nvitDescriptionPosTxt.getText())) {
                    nvitDescriptionPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                    // This branch writes its own message; in the "+" branch below, only the red
                    // border is set here when the validator returns false.
                    MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITDescription")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceInvalidValue"));
                } else {
                    vo.setNvitDescriptionPos(nvitDescriptionPosTxt.getText());
                }
            } else {
                StringBuilder s = new StringBuilder();
                s.append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITDescription"));
                if (vmr.validatePlussSource(s.toString(), nvitDescriptionPosTxt.getText())) {
                    vo.setNvitDescriptionPos(nvitDescriptionPosTxt.getText());
                } else {
                    nvitDescriptionPosTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            }
        }

        if (StringUtils.isNotBlank(nvitDescriptionRuleTxt.getText())) {
            mu.splitBySemicolon(nvitDescriptionRuleTxt.getText()).stream().forEach((rule) -> { //Pre process - split first
                StringBuilder s1 = new StringBuilder();
                s1.append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITDescription"));
                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setNvitDescriptionRule(nvitDescriptionRuleTxt.getText());
                } else {
                    nvitDescriptionRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // The description default is free text and is stored unchecked.
        vo.setNvitDescriptionDefValue(nvitDescriptionDefValueTxt.getText());

        // Varens opprinnelsesland (String)
        if (StringUtils.isBlank(nvitCountryPosTxt.getText()) && (hasCountryRule)) {
            // Country has no required position or default. The position is required only when a
            // country rule set exists, because the rules have nothing to map otherwise.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITCountry")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        // Like the other positions, a blank country position passes to the else branch and is
        // stored as blank text.
        if (StringUtils.isNotBlank(nvitCountryPosTxt.getText()) && !NumberUtils.isDigits(nvitCountryPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("NVITCountry")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitCountryPos(nvitCountryPosTxt.getText());
        }

        // Standardverdi for land
        if (nvitCountryBox.getValue() != null) {
            vo.setNvitCountryDefValue(nvitCountryBox.getValue());
        } else {
            vo.setNvitCountryDefValue(null);
        }

        // The country rules are stored as the text form of the rule object held by rccc, so that
        // object's toString is what gets persisted.
        if (hasCountryRule) {
            vo.setNvitCountryRule(MappingController.instance.rccc.getnvitCountryRules().toString());
        }

        // Gross weight is required: a position or a default must be given, just like the number
        // and description.
        if (StringUtils.isBlank(nvitGrossPosTxt.getText()) && StringUtils.isBlank(nvitGrossDefValueTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
            nvitGrossPosTxt.setStyle(MappingUtil.getRedBorderStyle());
            nvitGrossDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isBlank(nvitGrossPosTxt.getText()) && StringUtils.isNotBlank(nvitGrossRuleTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitGrossPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(nvitGrossPosTxt.getText()) && !NumberUtils.isDigits(nvitGrossPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitGrossPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitGrossPos(nvitGrossPosTxt.getText());
        }

        if (StringUtils.isNotBlank(nvitGrossRuleTxt.getText())) {
            mu.splitBySemicolon(nvitGrossRuleTxt.getText()).stream().forEach((rule) -> { //Pre process - split first
                StringBuilder s1 = new StringBuilder();
                s1.append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight"));
                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setNvitGrossRule(nvitGrossRuleTxt.getText());
                } else {
                    nvitGrossRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // As in the default-only path, the default is normalized by vcp, checked with isCreatable,
        // and stored in its normalized form.
        if (StringUtils.isNotBlank(nvitGrossDefValueTxt.getText())) {
            //switch . and , if valid
            String nvitGrossDef = vcp.validateInput(nvitGrossDefValueTxt.getText());

            if (!NumberUtils.isCreatable(nvitGrossDef)) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("MessageGrossWeight")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                nvitGrossDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                String validatedValue = vcp.validateInput(nvitGrossDefValueTxt.getText());
                vo.setNvitGrossDefValue(validatedValue);
            }
        }

        // Nettovekt nvitNetPosTxt
        if (StringUtils.isBlank(nvitNetPosTxt.getText()) && StringUtils.isNotBlank(nvitNetRuleTxt.getText())) {
            // Net weight, unlike gross weight, has no position-or-default requirement. Only a rule
            // without a position is reported.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("Titledlh08NWeight2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitNetPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(nvitNetPosTxt.getText()) && !NumberUtils.isDigits(nvitNetPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("Titledlh08NWeight2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitNetPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitNetPos(nvitNetPosTxt.getText());
        }

        if (StringUtils.isNotBlank(nvitNetRuleTxt.getText())) {
            mu.splitBySemicolon(nvitNetRuleTxt.getText()).stream().forEach((rule) -> { //Pre process - split first
                StringBuilder s1 = new StringBuilder();
                s1.append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("Titledlh08NWeight2"));
                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setNvitNetRule(nvitNetRuleTxt.getText());
                } else {
                    nvitNetRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // Example: a value that vcp turns into "3.75" is accepted and stored as "3.75"; text such
        // as "abc" is rejected, marked red and left unset.
        if (StringUtils.isNotBlank(nvitNetDefValueTxt.getText())) {
            //switch . and , if valid
            String nvitNetDef = vcp.validateInput(nvitNetDefValueTxt.getText());

            if (!NumberUtils.isCreatable(nvitNetDef)) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("Titledlh08NWeight2")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                nvitNetDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                String validatedValue = vcp.validateInput(nvitNetDefValueTxt.getText());
                vo.setNvitNetDefValue(validatedValue);
            }
        }

        // The currency position is required only when currency rules exist, mirroring the country
        // handling.
        if (StringUtils.isBlank(nvitCurrancyPosTxt.getText()) && hasCurrencyRule) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("Currencycode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitCurrancyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(nvitCurrancyPosTxt.getText()) && !NumberUtils.isDigits(nvitCurrancyPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("Currencycode")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitCurrancyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitCurrancyPos(nvitCurrancyPosTxt.getText());
        }

        // Valuta
        if (nvitCurrancyBox.getValue() != null && nvitCurrancyBox.getValue().getCurrency() != null) {
            // Only an entry carrying a Currency yields a default code; the null entry and
            // separator rows give null.
            vo.setNvitCurrancyDefValue(nvitCurrancyBox.getValue().getCurrency().getCurrencyCode());
        } else {
            vo.setNvitCurrancyDefValue(null);
        }

        // The currency rules are persisted as the text form of the object held by rcccu.
        if (hasCurrencyRule) {
            vo.setNvitCurrancyRule(MappingController.instance.rcccu.getNvitCurrancyRules().toString());
        }
        // Valuta slutt

        // Fakturabeløp
        if (StringUtils.isBlank(nvitAmountPosTxt.getText()) && StringUtils.isNotBlank(nvitAmountRulesTxt.getText())) {
            // The invoice amount is optional; as with net weight, only a rule without a source
            // position is an error.
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("AddAmount")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
            nvitAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        }

        if (StringUtils.isNotBlank(nvitAmountPosTxt.getText()) && !NumberUtils.isDigits(nvitAmountPosTxt.getText())) {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("AddAmount")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
            nvitAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
        } else {
            vo.setNvitAmountPos(nvitAmountPosTxt.getText());
        }

        if (StringUtils.isNotBlank(nvitAmountRulesTxt.getText())) {
            mu.splitBySemicolon(nvitAmountRulesTxt.getText()).stream().forEach((rule) -> { //Pre process - split first
                StringBuilder s1 = new StringBuilder();
                s1.append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("AddAmount"));
                if (vmr.validateRule(s1.toString(), rule)) {
                    vo.setNvitAmountRules(nvitAmountRulesTxt.getText());
                } else {
                    nvitAmountRulesTxt.setStyle(MappingUtil.getRedBorderStyle());
                }
            });
        }

        // The amount default follows the same normalize-then-isCreatable check as the weights.
        if (StringUtils.isNotBlank(nvitAmountDefValueTxt.getText())) {
            //switch . and , if valid
            String nvitAmountDef = vcp.validateInput(nvitAmountDefValueTxt.getText());

            if (!NumberUtils.isCreatable(nvitAmountDef)) {
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append("•").append("NVIT ").append(MappingController.instance.mappingMsgLanguage.getString("AddAmount")).append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
                nvitAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                String validatedValue = vcp.validateInput(nvitAmountDefValueTxt.getText());
                vo.setNvitAmountDefValue(validatedValue);
            }
        }

        // Returned even when messages were added; fields that failed are simply absent from the
        // object.
        return vo;
    }
    
    /**
     * Loads a stored mapping into the panel and also pushes the same object into the country and
     * currency rule holders, so dialogs opened later show the stored rules.
     */
    public void setNvitMappingValues(NvitMappingVO vo) {
        // Null means "clear": a fresh object with defaultValuesOnly false empties every field and
        // re-enables the grid.
        if (vo == null) {
            vo = new NvitMappingVO();
            vo.setDefaultValuesOnly(false);
        }
        clearNvitValidationStyles();

        // The check box is set before the fields and defaultValuesOnlyAction is run directly,
        // since setting the selection from code fires no action event and the disabled states
        // would otherwise not follow.
        defaultValuesOnly.setSelected(vo.isDefaultValuesOnly());
        defaultValuesOnlyAction(null); // Oppdaterer disabled-tilstanden på inputfeltene

        nvitMainPosTxt.setText(vo.getNvitMainPos());
        nvitNumberPosTxt.setText(vo.getNvitNumberPos());
        nvitNumberRuleTxt.setText(vo.getNvitNumberRule());
        nvitNumberDefValueTxt.setText(vo.getNvitNumberDefValue());
        nvitHSNumberPosTxt.setText(vo.getNvitHSNumberPos());
        nvitHSNumberRuleTxt.setText(vo.getNvitHSNumberRule());
        nvitHSNumberDefValueTxt.setText(vo.getNvitHSNumberDefValue());
        nvitDescriptionPosTxt.setText(vo.getNvitDescriptionPos());
        nvitDescriptionRuleTxt.setText(vo.getNvitDescriptionRule());
        nvitDescriptionDefValueTxt.setText(vo.getNvitDescriptionDefValue());
        nvitCountryPosTxt.setText(vo.getNvitCountryPos());

        // The country rules are kept by rccc, not in a field here, so the value object is passed
        // on to it.
        MappingController.instance.rccc.setgetnvitCountryRules(vo);

        // The selection is cleared before the new value is set, so a null country default leaves
        // the box empty instead of keeping the previous choice.
        nvitCountryBox.getSelectionModel().clearSelection();
        nvitCountryBox.setValue(vo.getNvitCountryDefValue());

        nvitGrossPosTxt.setText(vo.getNvitGrossPos());
        nvitGrossRuleTxt.setText(vo.getNvitGrossRule());
        nvitGrossDefValueTxt.setText(vo.getNvitGrossDefValue());
        nvitNetPosTxt.setText(vo.getNvitNetPos());
        nvitNetRuleTxt.setText(vo.getNvitNetRule());
        nvitNetDefValueTxt.setText(vo.getNvitNetDefValue());
        nvitCurrancyPosTxt.setText(vo.getNvitCurrancyPos());

        MappingController.instance.rcccu.setNvitCurrancyRules(vo);

        // The box is reset first, so a missing or unknown stored code leaves no currency selected.
        nvitCurrancyBox.getSelectionModel().clearSelection();
        nvitCurrancyBox.setValue(null);

        if (StringUtils.isNotBlank(vo.getNvitCurrancyDefValue())) {
            // A stored code is matched against the real currency entries only. The null entry and
            // separator rows are skipped before the code is read, so no entry without a Currency
            // is dereferenced. Example: "EUR" selects the first entry whose Currency has code
            // "EUR", then the loop stops.
            for (CurrencyVO c : nvitCurrancyBox.getItems()) {
                if (c == null) {
                    continue;
                }

                // Separatorer har separator-feltet utfyllt og currency-feltet tomt
                if (!StringUtils.isBlank(c.getSeparator()) || c.getCurrency() == null) {
                    continue;
                }

                // Valet matcher valuta-koden fra vo
                if (c.getCurrency().getCurrencyCode().equals(vo.getNvitCurrancyDefValue())) {
                    nvitCurrancyBox.setValue(c);
                    break;
                }
            }
        }
        
        nvitAmountPosTxt.setText(vo.getNvitAmountPos());
        nvitAmountRulesTxt.setText(vo.getNvitAmountRules());
        nvitAmountDefValueTxt.setText(vo.getNvitAmountDefValue());
    }
    
    /**
     * Clearing goes through the same code as loading, with a null value object.
     */
    public void clearNvitMappingValues() {
        setNvitMappingValues(null);
    }
    
    /**
     * Removes only the exact red border style. Any other inline style on a field is left as it is,
     * so the reset does not wipe unrelated styling.
     */
    private void clearNvitValidationStyles() {
        TextField[] fields = new TextField[]{
            nvitMainPosTxt, nvitNumberPosTxt, nvitNumberRuleTxt, nvitNumberDefValueTxt,
            nvitHSNumberPosTxt, nvitHSNumberRuleTxt, nvitHSNumberDefValueTxt,
            nvitDescriptionPosTxt, nvitDescriptionRuleTxt, nvitDescriptionDefValueTxt,
            nvitCountryPosTxt,
            nvitGrossPosTxt, nvitGrossRuleTxt, nvitGrossDefValueTxt,
            nvitNetPosTxt, nvitNetRuleTxt, nvitNetDefValueTxt,
            nvitCurrancyPosTxt,
            nvitAmountPosTxt, nvitAmountRulesTxt, nvitAmountDefValueTxt
        };

        for (TextField field : fields) {
            // The style text is compared as a whole string, so a field whose style has the red
            // border combined with other text is not reset.
            if (MappingUtil.getRedBorderStyle().equals(field.getStyle())) {
                field.setStyle("");
            }
        }
    }
    
    /**
     * Builds the currency box items in CurrencyEnum order. Enum entries with the code "SP" become
     * separator rows labelled with their name. Every other code is turned into a
     * java.util.Currency, and codes that Currency.getInstance rejects with
     * IllegalArgumentException are dropped.
     */
    private List<CurrencyVO> getCurrencyVOList() {
        List<CurrencyVO> currencyList = new ArrayList<>();

        for (CurrencyEnum currencyEnum : CurrencyEnum.values()) {
            if ("SP".equals(currencyEnum.getCurrencyCode())) {
                // Separator
                CurrencyVO separatorVO = new CurrencyVO();
                separatorVO.setSeparator(currencyEnum.getCurrencyName());
                currencyList.add(separatorVO);
            } else {
                // Gyldig Currency fra Java
                try {
                    CurrencyVO vo = new CurrencyVO();
                    // Currency.getInstance throws IllegalArgumentException for a code that is not
                    // a supported ISO 4217 code, so such an entry is dropped here instead of
                    // failing the whole list.
                    vo.setCurrency(Currency.getInstance(currencyEnum.getCurrencyCode()));
                    currencyList.add(vo);
                } catch (IllegalArgumentException ignored) {
                    // Ignorer ugyldige valutakoder
                }
            }
        }

        return currencyList;
    }
    
}
