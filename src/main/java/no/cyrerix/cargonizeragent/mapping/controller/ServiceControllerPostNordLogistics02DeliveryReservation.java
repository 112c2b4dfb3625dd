/*
 * A JavaFX form controller for one delivery-reservation service block in a mapping screen. It
 * covers four groups of inputs: amount, currency, kid and account number, each with a Pos field, a
 * rule field and a default value. getServicePostNordLogistics02DeliveryValues checks the form,
 * adds localized error lines to the shared MappingController.instance.mvu.msg buffer, outlines bad
 * inputs in red, and copies the accepted values into a new VO.
 * setServicePostNordLogistics02DeliveryValues does the reverse and loads a VO back into the form.
 * Currency rules are not held in a text field here; they are read from and written to
 * MappingController.instance.rcsc, and currencyRuleAction opens the dialog that edits them.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics02DeliveryReservationVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerPostNordLogistics02DeliveryReservation
    implements Initializable {

  /**
   * Used only to split the text of each rule field at semicolons into single rules.
   */
  private final MappingUtil mu = new MappingUtil();
  /**
   * Checks each single rule twice, first with validateRule and then with
   * validateMappingRuleNumberValue, labelled with the service title plus the field name.
   */
  private final MappingRuleValidator vmr = new MappingRuleValidator();

  /**
   * Passed together with the grid pane to clearRemoveServices when the user removes this service
   * block.
   */
  @FXML
  public TitledPane servicePostNordLogistics02TitledPane;
  /**
   * Has its borders cleared at the start of every validation run, and is handed to
   * clearRemoveServices on removal.
   */
  @FXML
  public GridPane servicePostNordLogistics02GridPane;

  @FXML
  private TextField servicePostnordDeliveryAmountPosTxt;
  @FXML
  private TextField servicePostnordDeliveryAmountRuleTxt;
  @FXML
  private TextField servicePostnordDeliveryAmountDefValueTxt;
  @FXML
  private TextField servicePostnordDeliveryCurrencyPosTxt;
  @FXML
  private TextField servicePostnordDeliveryKidPosTxt;
  @FXML
  private TextField servicePostnordDeliveryKidRuleTxt;
  @FXML
  private TextField servicePostnordDeliveryKidDefValueTxt;
  @FXML
  private TextField servicePostnordDeliveryAccountNrPosTxt;
  @FXML
  private TextField servicePostnordDeliveryAccountNrRuleTxt;
  @FXML
  private TextField servicePostnordDeliveryAccountNrDefValueTxt;
  /**
   * Lists the default currency choices. An entry with a non-blank separator can't be picked as a
   * default: validation rejects it, and loading a VO skips it.
   */
  @FXML
  private ComboBox<CurrencyVO> currencyComboBox;

  /**
   * Does nothing; the combo box items come from setCurrencyComboBox.
   */
  @Override
  public void initialize(URL location, ResourceBundle resources) {

  }

  /**
   * Clears the list before adding, so calling this again replaces the entries instead of adding
   * duplicates. Call it before setServicePostNordLogistics02DeliveryValues, because loading a VO
   * only selects a currency that is already in the list.
   */
  public void setCurrencyComboBox(List<CurrencyVO> list) {
    currencyComboBox.getItems().clear();
    currencyComboBox.getItems().addAll(list);
  }

  @FXML
  private void currencyRuleAction(ActionEvent event) {
    // Tells the dialog whether currency rules already exist. It is true only when the rules object
    // is non-null and its toString() is not blank.
    boolean hasValue = false;
    if (MappingController.instance.rcsc.getPostNordLogisticsDeliveryeservationRules() != null && StringUtils
        .isNotBlank(MappingController.instance.rcsc.getPostNordLogisticsDeliveryeservationRules().toString())) {
      hasValue = true;
    }

    // The stage comes from MappingController and is shown only after openDialog has set it up for
    // this service.
    Stage s = MappingController.instance.getCurrencyStage();
    MappingController.instance.rcsc.openDialog(s, ServicesEnum.ServicePostNordLogistics02DeliveryReservation, hasValue);
    s.show();

  }

  @FXML
  private void removeService(ActionEvent event) {
    // Removal is delegated, with this block's grid pane and titled pane passed as the targets.
    MappingController.instance.mgcu
        .clearRemoveServices(servicePostNordLogistics02GridPane, servicePostNordLogistics02TitledPane);
  }

  public ServicePostNordLogistics02DeliveryReservationVO getServicePostNordLogistics02DeliveryValues() {
    // Clears the red borders from the previous run first, so a field stays marked only if one of
    // the checks below marks it again.
    MappingController.instance.mgcu.clearBorder(servicePostNordLogistics02GridPane);
    // A field that fails its check is never passed to its setter, so that VO property keeps its
    // initial value. The method does not stop at the first error: every check runs and adds its
    // own message line.
    ServicePostNordLogistics02DeliveryReservationVO vo = new ServicePostNordLogistics02DeliveryReservationVO();

    // The amount is required, meaning at least one of Pos or default must be non-blank. When both
    // are blank, one message is added and both fields are outlined.
    if (StringUtils.isBlank(servicePostnordDeliveryAmountPosTxt.getText()) && StringUtils
        .isBlank(servicePostnordDeliveryAmountDefValueTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

      servicePostnordDeliveryAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
      servicePostnordDeliveryAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // The Pos value must be digits only. For example, "12" is stored and "1a" is rejected. Blank
    // text skips this check and reaches the else branch, so it is stored as it is.
    if (StringUtils.isNotBlank(servicePostnordDeliveryAmountPosTxt.getText()) && !NumberUtils
        .isDigits(servicePostnordDeliveryAmountPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

      servicePostnordDeliveryAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());

    } else {
      vo.setServicePostNordLogistics02DeliveryReservationAmountPos(servicePostnordDeliveryAmountPosTxt.getText());
    }
    // A blank rule field is skipped, so the rule setter is not called and the VO keeps its initial
    // rule value.
    if (StringUtils.isNotBlank(servicePostnordDeliveryAmountRuleTxt.getText())) {

      // Each semicolon-separated rule is checked. Each time a rule passes both checks, the setter
      // gets the whole rule text, not just that piece; a failed rule only turns the field red.
      mu.splitBySemicolon(servicePostnordDeliveryAmountRuleTxt.getText()).stream().forEach(rule -> {

        // Label such as title + amount, passed to the validator for each rule.
        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"));

        // The number-value check runs only when the rule passes the general check. Either failure
        // leads to the same red border.
        if (vmr.validateRule(s.toString(), rule)) {
          if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
            vo.setServicePostNordLogistics02DeliveryReservationAmountRule(
                servicePostnordDeliveryAmountRuleTxt.getText());

          } else {
            servicePostnordDeliveryAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());

          }
        } else {
          servicePostnordDeliveryAmountRuleTxt.setStyle(MappingUtil.getRedBorderStyle());

        }
      });

    }
    // A rule needs a Pos to apply to. A rule with no Pos adds a "source value missing" line.
    if (StringUtils.isBlank(servicePostnordDeliveryAmountPosTxt.getText()) && StringUtils
        .isNotBlank(servicePostnordDeliveryAmountRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

      servicePostnordDeliveryAmountPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // The default amount must also be digits only. Blank text reaches the else branch and is
    // stored.
    if (StringUtils.isNotBlank(servicePostnordDeliveryAmountDefValueTxt.getText()) && !NumberUtils
        .isDigits(servicePostnordDeliveryAmountDefValueTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAmount"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

      servicePostnordDeliveryAmountDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());

    } else {
      vo.setServicePostNordLogistics02DeliveryReservationAmountDefValue(
          servicePostnordDeliveryAmountDefValueTxt.getText());

    }

    // The currency is required through either a Pos value or a combo box selection. When neither
    // is given, both controls are outlined.
    if (StringUtils.isBlank(servicePostnordDeliveryCurrencyPosTxt.getText()) && currencyComboBox.getValue() == null) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

      servicePostnordDeliveryCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
      currencyComboBox.setStyle(MappingUtil.getRedBorderStyle());

    }
    // Same digits-only rule as the other Pos fields; blank text is stored.
    if (StringUtils.isNotBlank(servicePostnordDeliveryCurrencyPosTxt.getText()) && !NumberUtils
        .isDigits(servicePostnordDeliveryCurrencyPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

      servicePostnordDeliveryCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());

    } else {
      vo.setServicePostNordLogistics02DeliveryReservationCurrencyPos(
          servicePostnordDeliveryCurrencyPosTxt.getText());

    }

    // The currency rule comes from the rules controller, not from this form. It is stored only
    // when its toString() is not blank.
    if (MappingController.instance.rcsc.getPostNordLogisticsDeliveryeservationRules() != null && StringUtils
        .isNotBlank(MappingController.instance.rcsc.getPostNordLogisticsDeliveryeservationRules().toString())) {
      vo.setServicePostNordLogistics02DeliveryReservationCurrencyRule(
          MappingController.instance.rcsc.getPostNordLogisticsDeliveryeservationRules().toString());

    }

    // This reads the rule that the previous block just stored, so it must stay after that block. A
    // currency rule without a currency Pos is reported.
    if (StringUtils.isBlank(servicePostnordDeliveryCurrencyPosTxt.getText()) && StringUtils
        .isNotBlank(vo.getServicePostNordLogistics02DeliveryReservationCurrencyRule())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

      servicePostnordDeliveryCurrencyPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }

    // With no selection, nothing is checked and no currency default is stored. An entry with a
    // separator only adds a message; no control is outlined for it.
    if (currencyComboBox.getValue() != null) {
      if (StringUtils.isNotBlank(currencyComboBox.getValue().getSeparator())) {
        MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
            .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageCurrency"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNotValid"));

      } else {
        // The stored default is the selected entry's currency code, for example "NOK". The loader
        // matches against this same code.
        vo.setServicePostNordLogistics02DeliveryReservationCurrencyDefValue(
            currencyComboBox.getValue().getCurrency().getCurrencyCode());
      }
    }

    // Kid has no required check, unlike amount and account number. Its message label is the
    // literal "kid" rather than a localized key.
    if (StringUtils.isNotBlank(servicePostnordDeliveryKidPosTxt.getText()) && !NumberUtils
        .isDigits(servicePostnordDeliveryKidPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append("kid")
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

      servicePostnordDeliveryKidPosTxt.setStyle(MappingUtil.getRedBorderStyle());

    } else {
      vo.setServicePostNordLogistics02DeliveryReservationKidPos(
          servicePostnordDeliveryKidPosTxt.getText());

    }
    // The same rule handling as for the amount: split, check each piece, and store the whole text
    // for each piece that passes.
    if (StringUtils.isNotBlank(servicePostnordDeliveryKidRuleTxt.getText())) {

      mu.splitBySemicolon(servicePostnordDeliveryKidRuleTxt.getText()).stream().forEach(rule -> {

        StringBuilder s = new StringBuilder();
        // The label is the title plus the literal "kid".
        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
            .append("kid");
        if (vmr.validateRule(s.toString(), rule)) {
          if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
            vo.setServicePostNordLogistics02DeliveryReservationKidRule(
                servicePostnordDeliveryKidRuleTxt.getText());

          } else {
            servicePostnordDeliveryKidRuleTxt.setStyle(MappingUtil.getRedBorderStyle());

          }
        } else {
          servicePostnordDeliveryKidRuleTxt.setStyle(MappingUtil.getRedBorderStyle());

        }

      });

    }
    // A kid rule without a kid Pos is reported and the Pos field is outlined.
    if (StringUtils.isBlank(servicePostnordDeliveryKidPosTxt.getText()) && StringUtils
        .isNotBlank(servicePostnordDeliveryKidRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append("kid")
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

      servicePostnordDeliveryKidPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // The kid default must be digits only; blank text is stored.
    if (StringUtils.isNotBlank(servicePostnordDeliveryKidDefValueTxt.getText()) && !NumberUtils
        .isDigits(servicePostnordDeliveryKidDefValueTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append("kid")
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

      servicePostnordDeliveryKidDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());

    } else {
      vo.setServicePostNordLogistics02DeliveryReservationKidDefValue(
          servicePostnordDeliveryKidDefValueTxt.getText());

    }

    // The account number is required, so at least one of Pos or default must be non-blank.
    if (StringUtils.isBlank(servicePostnordDeliveryAccountNrPosTxt.getText()) && StringUtils
        .isBlank(servicePostnordDeliveryAccountNrDefValueTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));

      servicePostnordDeliveryAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
      servicePostnordDeliveryAccountNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());

    }
    // The account number Pos must be digits only; blank text is stored.
    if (StringUtils.isNotBlank(servicePostnordDeliveryAccountNrPosTxt.getText()) && !NumberUtils
        .isDigits(servicePostnordDeliveryAccountNrPosTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));

      servicePostnordDeliveryAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());

    } else {
      vo.setServicePostNordLogistics02DeliveryReservationAccountNrPos(
          servicePostnordDeliveryAccountNrPosTxt.getText());

    }
    // The same split-and-check rule handling, labelled with the localized account-number field
    // name.
    if (StringUtils.isNotBlank(servicePostnordDeliveryAccountNrRuleTxt.getText())) {

      mu.splitBySemicolon(servicePostnordDeliveryAccountNrRuleTxt.getText()).stream().forEach(rule -> {

        StringBuilder s = new StringBuilder();
        s.append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
            .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"));
        if (vmr.validateRule(s.toString(), rule)) {
          if (vmr.validateMappingRuleNumberValue(s.toString(), rule)) {
            vo.setServicePostNordLogistics02DeliveryReservationAccountNrRule(
                servicePostnordDeliveryAccountNrRuleTxt.getText());

          } else {
            servicePostnordDeliveryAccountNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());

          }
        } else {
          servicePostnordDeliveryAccountNrRuleTxt.setStyle(MappingUtil.getRedBorderStyle());

        }
      });

    }
    // A rule without a Pos is reported, as for amount and kid.
    if (StringUtils.isBlank(servicePostnordDeliveryAccountNrPosTxt.getText()) && StringUtils
        .isNotBlank(servicePostnordDeliveryAccountNrRuleTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));

      servicePostnordDeliveryAccountNrPosTxt.setStyle(MappingUtil.getRedBorderStyle());
    }
    // The account number default must be digits only. For example, "12345678" is stored and
    // "1234-5678" is rejected.
    if (StringUtils.isNotBlank(servicePostnordDeliveryAccountNrDefValueTxt.getText()) && !NumberUtils
        .isDigits(servicePostnordDeliveryAccountNrDefValueTxt.getText())) {
      MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
          .append(MappingController.instance.mappingMsgLanguage.getString("TitleServicePNLDeliveryReservation"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageAccountNr"))
          .append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

      servicePostnordDeliveryAccountNrDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());

    } else {
      vo.setServicePostNordLogistics02DeliveryReservationAccountNrDefValue(
          servicePostnordDeliveryAccountNrDefValueTxt.getText());

    }

    // The VO is returned even when checks failed, with the failing properties left unset. Errors
    // show up only in the shared message buffer and in the red borders.
    return vo;
  }

  /**
   * A null VO leaves the form as it is. Values are copied as they are and are not checked until
   * the next get call.
   */
  public void setServicePostNordLogistics02DeliveryValues(
      ServicePostNordLogistics02DeliveryReservationVO vo) {

    if (vo != null) {

      servicePostnordDeliveryAmountPosTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationAmountPos());
      servicePostnordDeliveryAmountRuleTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationAmountRule());
      servicePostnordDeliveryAmountDefValueTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationAmountDefValue());

      servicePostnordDeliveryCurrencyPosTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationCurrencyPos());
      // Currency rules go to the rules controller, the same place currencyRuleAction and the
      // getter read them from.
      MappingController.instance.rcsc
          .setServicePostNordLogistics02DeliveryReservationRules(vo);

      // Selects the first non-null entry that has a blank separator and the stored code. If no
      // entry matches, the current selection stays as it was.
      if (vo.getServicePostNordLogistics02DeliveryReservationCurrencyDefValue() != null) {
        for (CurrencyVO c : currencyComboBox.getItems()) {
          if (c != null) {
            if (StringUtils.isBlank(c.getSeparator()) && c.getCurrency().getCurrencyCode()
                .equals(vo.getServicePostNordLogistics02DeliveryReservationCurrencyDefValue())) {
              currencyComboBox.setValue(c);
              break;
            }
          }

        }
      }

      // The kid and account values are copied into their text fields in the same order as the
      // getter reads them.
      servicePostnordDeliveryKidPosTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationKidPos());
      servicePostnordDeliveryKidRuleTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationKidRule());
      servicePostnordDeliveryKidDefValueTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationKidDefValue());

      servicePostnordDeliveryAccountNrPosTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationAccountNrPos());
      servicePostnordDeliveryAccountNrRuleTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationAccountNrRule());
      servicePostnordDeliveryAccountNrDefValueTxt
          .setText(vo.getServicePostNordLogistics02DeliveryReservationAccountNrDefValue());
    }

  }

}
