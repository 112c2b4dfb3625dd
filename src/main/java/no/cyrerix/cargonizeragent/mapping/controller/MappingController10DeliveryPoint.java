/*
 * JavaFX controller for the delivery-point part of a field-mapping form, where each delivery-point
 * field has a source position, optional semicolon-separated rules and a default value.
 * getDeliveryMappingValues reads the text fields into a DeliveryPointMappingVO, checks that
 * positions are digits, validates each rule and checks mandatory fields. Every problem is reported
 * by appending a bulleted line to the shared MappingController.instance.mvu.msg buffer and giving
 * the offending control a red border; reading does not stop on errors. setDeliveryMappingValues
 * fills the fields back from a VO. Country rules are not held here but on
 * MappingController.instance.rccc, which is edited through the dialog that countryCodeRuleAction
 * opens.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPointMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController10DeliveryPoint implements Initializable {
  /**
   * Helper used to split rule text on semicolons and to get the separator inside a zip rule.
   */
  private final MappingUtil mu = new MappingUtil();
  //Delivery point
  @FXML
  public TitledPane deliveryTitledPane;
  /**
   * The TextField children of this grid are scanned at the end of getDeliveryMappingValues to
   * decide whether the section has any input at all.
   */
  @FXML
  public GridPane deliveryGridPane;
  /**
   * Each delivery-point field comes as a triple of Pos (source position, digits only), Rule
   * (semicolon-separated rules) and DefValue (used when no position is given); being public, this
   * one can still be injected by FXMLLoader without the annotation.
   */
  public TextField dpIDPosTxt;
  @FXML
  public TextField dpIDRuleTxt;
  @FXML
  public TextField dpIDDefValueTxt;
  @FXML
  public TextField dpNamePosTxt;
  @FXML
  public TextField dpNameRuleTxt;
  @FXML
  public TextField dpNameDefValueTxt;
  @FXML
  public TextField dpAddress1PosTxt;
  @FXML
  public TextField dpAddress1RuleTxt;
  @FXML
  public TextField dpAddress1DefValueTxt;
  @FXML
  public TextField dpAddress2PosTxt;
  @FXML
  public TextField dpAddress2RuleTxt;
  @FXML
  public TextField dpAddress2DefValueTxt;
  /**
   * The country has only a position text field here; its rules live on
   * MappingController.instance.rccc and its default comes from dpCountryBox.
   */
  @FXML
  public TextField dpCountryPosTxt;
  @FXML
  public TextField dpZipPosTxt;
  @FXML
  public TextField dpZipRuleTxt;
  @FXML
  public TextField dpZipDefValueTxt;
  @FXML
  public TextField dpCityPosTxt;
  @FXML
  public TextField dpCityRuleTxt;
  @FXML
  public TextField dpCityDefValueTxt;
  @FXML
  public TextField dpSPIDPosTxt;
  @FXML
  public TextField dpSPIDRuleTxt;
  @FXML
  public TextField dpSPIDDefValueTxt;
  /**
   * Default country; only the selected entry's country code is stored in the VO, and on load the
   * code is matched back to an entry.
   */
  @FXML
  public ComboBox<CountryEnum> dpCountryBox;

  /**
   * Nothing to prepare: all controls are injected from FXML before this runs and are filled later
   * through setDeliveryMappingValues.
   */
  @Override
  public void initialize(URL location, ResourceBundle resources) {


  }

  /**
   * Opens the shared country-rule dialog for the delivery-point section, passing "DeliveryPoint"
   * as the section key and whether rules already exist (non-null with non-blank text).
   */
  @FXML
  private void countryCodeRuleAction(ActionEvent event) {
    boolean hasValue = false;
    if (MappingController.instance.rccc.getDeliveryPointCountryRules() != null) {
      if (StringUtils.isNotBlank(MappingController.instance.rccc.getDeliveryPointCountryRules().toString())) {
        hasValue = true;
      }
    }
    // The same country stage is reused, so openDialog must configure it before it is shown.
    Stage s = MappingController.instance.getCountryStage();
    MappingController.instance.rccc.openDialog(s, "DeliveryPoint", hasValue);
    // show() does not wait for the dialog, so this handler returns at once; the edited rules are
    // read from rccc later, when getDeliveryMappingValues runs.
    s.show();
  }

  /**
   * Builds the VO from the form while collecting errors in the shared message buffer, which this
   * method only appends to and never clears. A VO can be returned even with errors reported, and
   * null is returned when both SPID position and SPID default are blank, whatever the other fields
   * hold.
   */
  public DeliveryPointMappingVO getDeliveryMappingValues() {

    DeliveryPointMappingVO vo = new DeliveryPointMappingVO();
    // One validator instance checks every rule of every field in this call.
    MappingRuleValidator vmr = new MappingRuleValidator();

    // A rule needs a source position to apply to; the message is added, but the blank position
    // still reaches the VO through the else branch below.
    if (StringUtils.isBlank(dpIDPosTxt.getText()) && StringUtils.isNotBlank(dpIDRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint")).append("ID ")
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // isDigits rejects signs, spaces and decimals, so "12" is stored while "-1", " 3" or "1a"
    // gives a message and leaves the VO position unset; a blank position skips this check and is
    // stored as it is.
    if (StringUtils.isNotBlank(dpIDPosTxt.getText()) && !NumberUtils.isDigits(dpIDPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint")).append("ID ")
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointIDPos(dpIDPosTxt.getText());
    }
    // Each semicolon part is validated on its own, but the setter always stores the whole rule
    // text. For "a;b" with "a" valid and "b" invalid, the full "a;b" is stored and the field is
    // still marked red.
    if (StringUtils.isNotBlank(dpIDRuleTxt.getText())) {
      mu.splitBySemicolon(dpIDRuleTxt.getText()).stream().forEach(rule -> {
        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint")).append("ID ");
        if (vmr.validateRule(s.toString(), rule)) {
          vo.setDeliveryPointIDRule(dpIDRuleTxt.getText());
        } else {
          dpIDRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
      });
    }
    // Default values are stored without any check and may be empty.
    vo.setDeliveryPointIDDefValue(dpIDDefValueTxt.getText());

    // Same pattern as the ID field, but the label comes from the resource bundle instead of a
    // literal.
    if (StringUtils.isBlank(dpNamePosTxt.getText()) && StringUtils.isNotBlank(dpNameRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    if (StringUtils.isNotBlank(dpNamePosTxt.getText()) && !NumberUtils.isDigits(dpNamePosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointNamePos(dpNamePosTxt.getText());
    }
    if (StringUtils.isNotBlank(dpNameRuleTxt.getText())) {
      mu.splitBySemicolon(dpNameRuleTxt.getText()).stream().forEach(rule -> {
        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"));
        if (vmr.validateRule(s.toString(), rule)) {
          vo.setDeliveryPointNameRule(dpNameRuleTxt.getText());
        } else {
          dpNameRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
      });
    }
    vo.setDeliveryPointNameDefValue(dpNameDefValueTxt.getText());

    // Address 1 follows the same position, rule and default pattern and is later required to have
    // a position or a default.
    if (StringUtils.isBlank(dpAddress1PosTxt.getText()) && StringUtils.isNotBlank(dpAddress1RuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    if (StringUtils.isNotBlank(dpAddress1PosTxt.getText()) && !NumberUtils.isDigits(dpAddress1PosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointAddress1Pos(dpAddress1PosTxt.getText());
    }
    if (StringUtils.isNotBlank(dpAddress1RuleTxt.getText())) {
      mu.splitBySemicolon(dpAddress1RuleTxt.getText()).stream().forEach(rule -> {
        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"));
        if (vmr.validateRule(s.toString(), rule)) {
          vo.setDeliveryPointAddress1Rule(dpAddress1RuleTxt.getText());
        } else {
          dpAddress1RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
      });
    }
    vo.setDeliveryPointAddress1DefValue(dpAddress1DefValueTxt.getText());

    // Address 2 uses the same checks but, unlike Address 1, is not among the mandatory fields in
    // validateDeliveryGridValues.
    if (StringUtils.isBlank(dpAddress2PosTxt.getText()) && StringUtils.isNotBlank(dpAddress2RuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    if (StringUtils.isNotBlank(dpAddress2PosTxt.getText()) && !NumberUtils.isDigits(dpAddress2PosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpAddress2PosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointAddress2Pos(dpAddress2PosTxt.getText());
    }
    if (StringUtils.isNotBlank(dpAddress2RuleTxt.getText())) {
      mu.splitBySemicolon(dpAddress2RuleTxt.getText()).stream().forEach(rule -> {
        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress2"));
        if (vmr.validateRule(s.toString(), rule)) {
          vo.setDeliveryPointAddress2Rule(dpAddress2RuleTxt.getText());
        } else {
          dpAddress2RuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
      });
    }
    vo.setDeliveryPointAddress2DefValue(dpAddress2DefValueTxt.getText());

    // The zip code follows the same pattern, but its rules get an extra digits check below.
    if (StringUtils.isBlank(dpZipPosTxt.getText()) && StringUtils.isNotBlank(dpZipRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    if (StringUtils.isNotBlank(dpZipPosTxt.getText()) && !NumberUtils.isDigits(dpZipPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointZipPos(dpZipPosTxt.getText());
    }
    if (StringUtils.isNotBlank(dpZipRuleTxt.getText())) {
      mu.splitBySemicolon(dpZipRuleTxt.getText()).stream().forEach(rule -> {
        // The zip label here is a fixed English string, not a resource-bundle text, so validator
        // messages for this field are not translated.
        if (vmr.validateRule(" Delivery point: Zip", rule)) {
          // After the general check, the text after the separator from getEqualSign must be
          // digits; indexing [1] requires the rule to contain that separator, since without it
          // split returns a single element and this throws.
          if (NumberUtils.isDigits(rule.split(mu.getEqualSign())[1])) {
            vo.setDeliveryPointZipRule(dpZipRuleTxt.getText());
          } else {
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageIsNotValidOnlyNumber"));
            dpZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
          }
        } else {
          dpZipRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
      });
    }
    // Stored as entered; unlike the zip rule, the default is not checked for digits.
    vo.setDeliveryPointZipDefValue(dpZipDefValueTxt.getText());

    if (StringUtils.isBlank(dpCityPosTxt.getText()) && StringUtils.isNotBlank(dpCityRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    if (StringUtils.isNotBlank(dpCityPosTxt.getText()) && !NumberUtils.isDigits(dpCityPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointCityPos(dpCityPosTxt.getText());
    }
    if (StringUtils.isNotBlank(dpCityRuleTxt.getText())) {
      mu.splitBySemicolon(dpCityRuleTxt.getText()).stream().forEach(rule -> {
        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
                .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"));
        if (vmr.validateRule(s.toString(), rule)) {
          vo.setDeliveryPointCityRule(dpCityRuleTxt.getText());
        } else {
          dpCityRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
      });
    }
    vo.setDeliveryPointCityDefValue(dpCityDefValueTxt.getText());

    // Country rules come from rccc rather than a text field, so a missing position is reported
    // when those rules are non-empty, and the red border goes on the country box.
    if (StringUtils.isBlank(dpCountryPosTxt.getText()) && MappingController.instance.rccc.getDeliveryPointCountryRules() != null
            && StringUtils.isNotBlank(MappingController.instance.rccc.getDeliveryPointCountryRules().toString())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpCountryBox.setStyle(MappingUtil.getRedBorderStyle());
    }
    if (StringUtils.isNotBlank(dpCountryPosTxt.getText()) && !NumberUtils.isDigits(dpCountryPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointCountryPos(dpCountryPosTxt.getText());
    }

    // The rule string is whatever rccc's rules object prints; blank text is stored as null, and
    // when the object itself is null the VO country rule is left untouched.
    if (MappingController.instance.rccc.getDeliveryPointCountryRules() != null) {
      if (StringUtils.isNotBlank(MappingController.instance.rccc.getDeliveryPointCountryRules().toString())) {
        vo.setDeliveryPointCountryRule(MappingController.instance.rccc.getDeliveryPointCountryRules().toString());
      } else {
        vo.setDeliveryPointCountryRule(null);
      }
    }

    // Stores only the selected entry's country code; no selection gives null, which counts as
    // blank in the mandatory check.
    if (dpCountryBox.getValue() != null) {
      vo.setDeliveryPointCountryDefValue(dpCountryBox.getValue().getCountryCode());
    } else {
      vo.setDeliveryPointCountryDefValue(null);
    }

    // SPID uses the same checks as the ID field, and its position and default also decide whether
    // this method returns null.
    if (StringUtils.isBlank(dpSPIDPosTxt.getText()) && StringUtils.isNotBlank(dpSPIDRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint")).append("SPID ")
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
      dpSPIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    if (StringUtils.isNotBlank(dpSPIDPosTxt.getText()) && !NumberUtils.isDigits(dpSPIDPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
              .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint")).append("SPID ")
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
      dpSPIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    } else {
      vo.setDeliveryPointSPIDPos(dpSPIDPosTxt.getText());
    }
    if (StringUtils.isNotBlank(dpSPIDRuleTxt.getText())) {
      mu.splitBySemicolon(dpSPIDRuleTxt.getText()).stream().forEach(rule -> {
        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint")).append("SPID ");
        if (vmr.validateRule(s.toString(), rule)) {
          vo.setDeliveryPointSPIDRule(dpSPIDRuleTxt.getText());
        } else {
          dpSPIDRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
        }
      });
    }
    vo.setDeliveryPointSPIDDefValue(dpSPIDDefValueTxt.getText());

    // Walks the grid's TextFields in child order; at the first one with text it runs the mandatory
    // checks once and stops. Text fields passed before that get a white border, and when every
    // field is blank all of them are reset to white; the country combo box is not a TextField and
    // is never reset here.
    for (Node node : deliveryGridPane.getChildren()) {
      if (node instanceof TextField) {
        String txt = ((TextField) node).getText();
        if (StringUtils.isNotBlank(txt)) {
          validateDeliveryGridValues(vo);
          break;
        }
        ((TextField) node).setStyle(MappingUtil.getWhiteBorderStyle());
      }
    }

    // An empty SPID position and default mean no delivery point is mapped, so null is returned
    // even if other fields were filled and messages were already appended.
    if (StringUtils.isBlank(dpSPIDPosTxt.getText()) && StringUtils.isBlank(dpSPIDDefValueTxt.getText())) {
      return null;
    }

    return vo;

  }

  /**
   * Name, Address 1, zip, city, country and SPID each need a source position or a default; ID and
   * Address 2 are not checked. Because values are read from the VO, a position rejected as
   * non-digits counts as missing: a name position "a1" with a blank default gives both the
   * number-only and the required message.
   */
  private void validateDeliveryGridValues(DeliveryPointMappingVO vo) {
    // Check mandatory and provide a SourcePosition or SourceDefaultValue
    // Delivery point name
    if (StringUtils.isBlank(vo.getDeliveryPointNamePos()) && StringUtils.isBlank(vo.getDeliveryPointNameDefValue())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageName"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      dpNamePosTxt.setStyle(MappingUtil.getRedBorderStyle());
      dpNameDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Delivery point Address 1
    if (StringUtils.isBlank(vo.getDeliveryPointAddress1Pos()) && StringUtils.isBlank(vo.getDeliveryPointAddress1DefValue())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageAddress1"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      dpAddress1PosTxt.setStyle(MappingUtil.getRedBorderStyle());
      dpAddress1DefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Delivery Zip  
    if (StringUtils.isBlank(vo.getDeliveryPointZipPos()) && StringUtils.isBlank(vo.getDeliveryPointZipDefValue())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageZipCode"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      dpZipPosTxt.setStyle(MappingUtil.getRedBorderStyle());
      dpZipDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Delivery point City
    if (StringUtils.isBlank(vo.getDeliveryPointCityPos()) && StringUtils.isBlank(vo.getDeliveryPointCityDefValue())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageCity"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      dpCityPosTxt.setStyle(MappingUtil.getRedBorderStyle());
      dpCityDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Delivery point Country
    if ((StringUtils.isBlank(vo.getDeliveryPointCountryPos())) && (StringUtils.isBlank(vo.getDeliveryPointCountryDefValue()))) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageCountryCode"))
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      dpCountryPosTxt.setStyle(MappingUtil.getRedBorderStyle());
      dpCountryBox.setStyle(MappingUtil.getRedBorderStyle());
    }
    // Delivery point SPID
    if (StringUtils.isBlank(vo.getDeliveryPointSPIDPos()) && StringUtils.isBlank(vo.getDeliveryPointSPIDDefValue())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageDeliveryPoint")).append("SPID ")
              .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
      dpSPIDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
      dpSPIDDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
  }


  /**
   * Copies every VO value into its control and hands the VO to rccc so the country-rule dialog
   * shows the saved rules; vo must be non-null, and border styles left from an earlier check are
   * not reset.
   */
  public void setDeliveryMappingValues(DeliveryPointMappingVO vo) {

    dpIDPosTxt.setText(vo.getDeliveryPointIDPos());
    dpIDRuleTxt.setText(vo.getDeliveryPointIDRule());
    dpIDDefValueTxt.setText(vo.getDeliveryPointIDDefValue());
    dpNamePosTxt.setText(vo.getDeliveryPointNamePos());
    dpNameRuleTxt.setText(vo.getDeliveryPointNameRule());
    dpNameDefValueTxt.setText(vo.getDeliveryPointNameDefValue());
    dpAddress1PosTxt.setText(vo.getDeliveryPointAddress1Pos());
    dpAddress1RuleTxt.setText(vo.getDeliveryPointAddress1Rule());
    dpAddress1DefValueTxt.setText(vo.getDeliveryPointAddress1DefValue());
    dpAddress2PosTxt.setText(vo.getDeliveryPointAddress2Pos());
    dpAddress2RuleTxt.setText(vo.getDeliveryPointAddress2Rule());
    dpAddress2DefValueTxt.setText(vo.getDeliveryPointAddress2DefValue());
    dpZipPosTxt.setText(vo.getDeliveryPointZipPos());
    dpZipRuleTxt.setText(vo.getDeliveryPointZipRule());
    dpZipDefValueTxt.setText(vo.getDeliveryPointZipDefValue());
    dpCityPosTxt.setText(vo.getDeliveryPointCityPos());
    dpCityRuleTxt.setText(vo.getDeliveryPointCityRule());
    dpCityDefValueTxt.setText(vo.getDeliveryPointCityDefValue());
    dpCountryPosTxt.setText(vo.getDeliveryPointCountryPos());
    // Country rules are restored on the shared dialog controller, since this view has no rule
    // field for the country.
    MappingController.instance.rccc.setDeliveryPointCountryRules(vo);
    // The box is cleared first and then set only when the code matches an entry in the country
    // list; with a null or unknown code it stays empty.
    dpCountryBox.setValue(null);
    if (vo.getDeliveryPointCountryDefValue() != null) {
      // A linear scan of the country list, stopping at the first entry whose code equals the
      // stored default.
      CountryUtil cu = new CountryUtil();
      List<CountryEnum> countryList = cu.getCountryList();
      for (CountryEnum ce : countryList) {
        if (ce.getCountryCode().equals(vo.getDeliveryPointCountryDefValue())) {
          dpCountryBox.setValue(ce);
          break;
        }
      }
    }
    // The SPID fields are filled last, after the country selection.
    dpSPIDPosTxt.setText(vo.getDeliveryPointSPIDPos());
    dpSPIDRuleTxt.setText(vo.getDeliveryPointSPIDRule());
    dpSPIDDefValueTxt.setText(vo.getDeliveryPointSPIDDefValue());

  }

}
