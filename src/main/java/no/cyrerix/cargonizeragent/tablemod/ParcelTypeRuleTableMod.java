/*
 * Holds one rule row as the live controls that show it: a text field, an equal string and a combo
 * box of package types. The constructor stores the given references as they are and the setters
 * replace them, so reading the rule's current text or choice means asking the controls themselves.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.client.Package.PackageType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ParcelTypeRuleTableMod {

    private String equal;
    private TextField ruleTxt;
    private ComboBox<PackageType> comboBox;

    /**
     * Arguments come in the order text field, equal, combo box, and each is stored without a null
     * check.
     */
    public ParcelTypeRuleTableMod(TextField ruleTxt, String equal, ComboBox<PackageType> comboBox) {

        this.ruleTxt = ruleTxt;
        this.comboBox = comboBox;
        this.equal = equal;

    }

    /**
     * Uses reflection over all three fields, so the output includes each control's own toString,
     * one field per line.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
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
    public ComboBox<PackageType> getComboBox() {
        return comboBox;
    }

    /**
     * @param comboBox the comboBox to set
     */
    public void setComboBox(ComboBox<PackageType> comboBox) {
        this.comboBox = comboBox;
    }

}
