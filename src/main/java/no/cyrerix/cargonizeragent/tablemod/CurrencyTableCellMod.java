/*
 * Holds one rule row: a TextField for the rule text, the equal string and a ComboBox of CurrencyVO
 * choices, set by the constructor and read or replaced through plain getters and setters; the
 * controls are kept by reference, so they show live user input.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.custom.CurrencyVO;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CurrencyTableCellMod {

	private String equal;
	private TextField ruleTxt;
	private ComboBox<CurrencyVO> comboBox;

	public CurrencyTableCellMod(TextField ruleTxt, String equal, ComboBox<CurrencyVO> comboBox) {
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

	public ComboBox<CurrencyVO> getComboBox() {
		return comboBox;
	}

	public void setComboBox(ComboBox<CurrencyVO> comboBox) {
		this.comboBox = comboBox;
	}

}
