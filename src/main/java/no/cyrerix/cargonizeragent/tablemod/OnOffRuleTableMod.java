/*
 * Holds one on/off rule row: a text field, a String called equal and a combo box of
 * OnOffServicesEnum values, with plain getters and setters. It keeps the controls themselves
 * rather than their contents, so reading the rule later gives whatever the controls show at that
 * moment.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OnOffRuleTableMod {

    private String equal;
    private TextField ruleTxt;
    private ComboBox<OnOffServicesEnum> comboBox;

    /**
     * The argument order (ruleTxt, equal, comboBox) differs from the field order, so check it when
     * calling.
     */
    public OnOffRuleTableMod(TextField ruleTxt, String equal, ComboBox<OnOffServicesEnum> comboBox) {
        this.ruleTxt = ruleTxt;
        this.comboBox = comboBox;
        this.equal = equal;
    }

    @Override
    public String toString() {
        // Reflection prints every field in multi-line style, and each control appears through its
        // own toString.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * @return the equal
     */
    public String getEqual() {
        return equal;
    }

    /**
     * @param equal the equal to set
     */
    public void setEqual(String equal) {
        this.equal = equal;
    }

    /**
     * @return the ruleTxt
     */
    public TextField getRuleTxt() {
        return ruleTxt;
    }

    /**
     * @param ruleTxt the ruleTxt to set
     */
    public void setRuleTxt(TextField ruleTxt) {
        this.ruleTxt = ruleTxt;
    }

    /**
     * @return the comboBox
     */
    public ComboBox<OnOffServicesEnum> getComboBox() {
        return comboBox;
    }

    /**
     * @param comboBox the comboBox to set
     */
    public void setComboBox(ComboBox<OnOffServicesEnum> comboBox) {
        this.comboBox = comboBox;
    }
}
