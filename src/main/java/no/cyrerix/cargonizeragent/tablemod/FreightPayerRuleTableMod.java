/*
 * Represents one freight-payer rule row that holds a string and the live TextField and ComboBox
 * controls themselves rather than copies of their values. Any code that reads the rule through the
 * getters therefore sees what the user has typed or picked at that moment. toString dumps the
 * fields by reflection.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.util.FreightPayerEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FreightPayerRuleTableMod {
	private String equal;
	/**
	 * Holds the control, not its text, so getRuleTxt().getText() returns the current edit and not
	 * the value at construction.
	 */
	private TextField ruleTxt;
	private ComboBox<FreightPayerEnum> comboBox;
	
	
	public FreightPayerRuleTableMod(TextField ruleTxt, String equal, ComboBox<FreightPayerEnum> comboBox){
		this.ruleTxt = ruleTxt;
		this.comboBox = comboBox;
		this.equal = equal;
			
	}
	
	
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


	public ComboBox<FreightPayerEnum> getComboBox() {
		return comboBox;
	}


	public void setComboBox(ComboBox<FreightPayerEnum> comboBox) {
		this.comboBox = comboBox;
	}
	
	
}
