/*
 * Keeps one product rule row as three references: a rule text field, an equal string and a combo
 * box of products. Getters return the same control objects that were passed in, so code reading a
 * rule sees whatever the user has currently typed or picked.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.client.Product;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ProductRuleTableMod {

    private String equal;
    private TextField prodRuleTxt;
    private ComboBox<Product> prodComboBox;

    /**
     * Parameter order is text field, equal, combo box, matching the printer and package type rule
     * classes; null arguments are stored as given.
     */
    public ProductRuleTableMod(TextField prodRuleTxt, String equal, ComboBox<Product> prodComboBox) {

        this.prodRuleTxt = prodRuleTxt;
        this.prodComboBox = prodComboBox;
        this.equal = equal;

    }

    /**
     * Builds a multi-line dump by reflection, listing each field including the controls' toString
     * output.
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
     * @return the prodRuleTxt
     */
    public TextField getProdRuleTxt() {
        return prodRuleTxt;
    }

    /**
     * @param prodRuleTxt the prodRuleTxt to set
     */
    public void setProdRuleTxt(TextField prodRuleTxt) {
        this.prodRuleTxt = prodRuleTxt;
    }

    /**
     * @return the prodComboBox
     */
    public ComboBox<Product> getProdComboBox() {
        return prodComboBox;
    }

    /**
     * @param prodComboBox the prodComboBox to set
     */
    public void setProdComboBox(ComboBox<Product> prodComboBox) {
        this.prodComboBox = prodComboBox;
    }

}
