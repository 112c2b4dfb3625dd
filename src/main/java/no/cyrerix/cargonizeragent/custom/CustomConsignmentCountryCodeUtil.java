/*
 * Checks a country code typed into a text field. The text is upper-cased and written back, the
 * field gets an orange border, and the matching CountryEnum is selected in the combo box. An
 * unknown code clears the combo box, turns the border red and shows a modal error naming the form
 * part and the code, after which focus returns to the field.
 */
package no.cyrerix.cargonizeragent.custom;

import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;

public class CustomConsignmentCountryCodeUtil extends CustomConsignmentController{
    

    public void setCountryCode(TextField countryCodeTxt, ComboBox<CountryEnum> countryComboBox, String part) {
        String countryCode = countryCodeTxt.getText().toUpperCase();
        countryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        countryCodeTxt.setText(countryCode);
        CountryEnum cc = CustomConsignmentMapping.getCountryCodeEnum(countryCode);
        if (cc != null) {
            countryComboBox.setValue(cc);
        } else {
            countryComboBox.setValue(null);
            showContryCodeError(part, countryCode, countryCodeTxt);
        }
    }
    public void showContryCodeError(String part, String code, TextField tf) {
        tf.setStyle(MappingUtil.getRedBorderStyle());
        // msg is an inherited field, rebuilt here so that earlier message text isn't appended to.
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').
                append(" ").append(part).
                append(instance.messageLanguage.getString("MessageCountryCode2")).
                append(" ").append(code).
                append(instance.messageLanguage.getString("MessageIsNotValid"));
        Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR,
                 instance.messageLanguage.getString("TitleCouldNotFindCountry"),
                msg.toString(),instance.application.getStage() );
        // showAndWait blocks until the alert is closed, so focus goes back to the field only after
        // it is dismissed.
        a.showAndWait();
        tf.requestFocus();
    }
    

   
}
