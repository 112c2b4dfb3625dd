/*
 * Holds one rule row: a TextField for the rule text, the equal string and a ComboBox of
 * CountryEnum choices, set by the constructor and read or replaced through plain getters and
 * setters; the controls are kept by reference, so they show live user input.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.util.CountryEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CountryCodeTableMod {

	private String equal;
	private TextField ruleTxt;
	private ComboBox<CountryEnum> comboBox;

	public CountryCodeTableMod(TextField ruleTxt, String equal, ComboBox<CountryEnum> comboBox) {
		this.ruleTxt = ruleTxt;
		this.comboBox = comboBox;
		this.equal = equal;
	}

	/**
	 * Reflection lists every field on its own line, including each control's own toString.
	 */
	@Override
	public String toString() {
		return new ReflectionToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE ).toString();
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

	public ComboBox<CountryEnum> getComboBox() {
		return comboBox;
	}

	public void setComboBox(ComboBox<CountryEnum> comboBox) {
		this.comboBox = comboBox;
	}

}
