/*
 * Holds one rule row: a TextField for the rule text, the equal string and a ComboBox of
 * TransportAgreement choices, passed in by the constructor and exposed through plain getters and
 * setters. The controls are kept by reference, so they reflect whatever the user has entered.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.client.TransportAgreement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CarrierCustomerNrRuleTableMod {

    private String equal;
    private TextField ruleTxt;
    private ComboBox<TransportAgreement> comboBox;


    public CarrierCustomerNrRuleTableMod(TextField ruleTxt, String equal, ComboBox<TransportAgreement> comboBox) {
        this.ruleTxt = ruleTxt;
        this.comboBox = comboBox;
        this.equal = equal;
    }


    /**
     * Lists every field by reflection on separate lines, so the output includes each control's own
     * toString.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getEqual() {
        return equal;
    }

    public void setEqual(String equal) {
        this.equal = equal;
    }

    public TextField getRuleTxt() {
        return ruleTxt;
    }

    public void setRuleTxt(TextField ruleTxt) {
        this.ruleTxt = ruleTxt;
    }

    public ComboBox<TransportAgreement> getComboBox() {
        return comboBox;
    }

    public void setComboBox(ComboBox<TransportAgreement> comboBox) {
        this.comboBox = comboBox;
    }

}
