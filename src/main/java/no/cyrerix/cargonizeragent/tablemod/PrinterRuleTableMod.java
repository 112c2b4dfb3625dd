/*
 * Pairs a rule text field and an equal string with a combo box of printers, as one row of rule
 * controls. Only references are stored, by the constructor or the setters, so any change a user
 * makes in the controls is seen through the getters without copying.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PrinterRuleTableMod {

    private String equal;
    private TextField ruleTxt;
    private ComboBox<CargonizerAgentPrinter> comboBox;

    /**
     * Arguments are taken in the order text field, equal, combo box; nothing is checked for null.
     */
    public PrinterRuleTableMod(TextField ruleTxt, String equal, ComboBox<CargonizerAgentPrinter> comboBox) {

        this.ruleTxt = ruleTxt;
        this.comboBox = comboBox;
        this.equal = equal;

    }

    /**
     * Reflection picks up all three fields, so the multi-line text shows the controls' own
     * descriptions.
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
    public ComboBox<CargonizerAgentPrinter> getComboBox() {
        return comboBox;
    }

    /**
     * @param comboBox the comboBox to set
     */
    public void setComboBox(ComboBox<CargonizerAgentPrinter> comboBox) {
        this.comboBox = comboBox;
    }

}
