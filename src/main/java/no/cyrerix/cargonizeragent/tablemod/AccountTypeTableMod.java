/*
 * Holds one row of account type rules: a text field with the rule value, a comparison string
 * called equal, and a combo box choosing an AccountTypeEnum. The controls are stored by reference,
 * so the getters give back the same live controls.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.util.AccountTypeEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class AccountTypeTableMod {

    private String equal;
    private TextField ruleTxt;
    private ComboBox<AccountTypeEnum> comboBox;
    
    
    /**
     * Arguments come as text field, comparison string, combo box, not in the order the fields are
     * declared.
     */
    public AccountTypeTableMod(TextField ruleTxt, String equal, ComboBox<AccountTypeEnum> comboBox) {
        this.ruleTxt = ruleTxt;
        this.comboBox = comboBox; 
        this.equal = equal;
    }
    
    @Override
    public String toString() {
        // Uses reflection to print every field by name, one per line, with each control shown
        // through its own toString.
        return new ReflectionToStringBuilder(this,ToStringStyle.MULTI_LINE_STYLE).toString();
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

    public ComboBox<AccountTypeEnum> getComboBox() {
        return comboBox;
    }

    public void setComboBox(ComboBox<AccountTypeEnum> comboBox) {
        this.comboBox = comboBox;
    }
    
}
