/*
 * Row model for a rule table whose value column chooses a UnitCodeEnum. Callers keep one instance
 * per row and read the text field and the typed combo box through the getters, so they get the
 * user's current input at call time. Every field can be replaced through the setters, and none is
 * checked for null.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.util.UnitCodeEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Holds one rule row as live controls (the rule text field and the value combo box) together with
 * the equal string. It holds the controls themselves, not their current values.
 */
public class UnitCodeRuleTableMod {

    private String equal;
    private TextField ruleTxt;
    /**
     * Typed to UnitCodeEnum, so the selected value comes back as an enum constant and needs no
     * string parsing.
     */
    private ComboBox<UnitCodeEnum> comboBox;

    public UnitCodeRuleTableMod(TextField ruleTxt, String equal, ComboBox<UnitCodeEnum> comboBox) {
        this.ruleTxt = ruleTxt;
        this.comboBox = comboBox;
        this.equal = equal;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, one per line, including the controls' own toString
        // output.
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

    public ComboBox<UnitCodeEnum> getComboBox() {
        return comboBox;
    }

    public void setComboBox(ComboBox<UnitCodeEnum> comboBox) {
        this.comboBox = comboBox;
    }
}
