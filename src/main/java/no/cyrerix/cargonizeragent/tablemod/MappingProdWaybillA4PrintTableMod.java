/*
 * Holds one row of a print mapping table as live JavaFX controls: a product combo box, the equal
 * string, a printer combo box and an Integer combo box. The row keeps no chosen values of its own,
 * so what the user picked is read from each control with getValue(). Getters and setters just
 * replace references. toString uses reflection in multi-line style, so its output includes every
 * field, each control's description among them.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingProdWaybillA4PrintTableMod {
	
	private String equal;
	private ComboBox<Product> prodCombo;
	private ComboBox<CargonizerAgentPrinter> printerCombo;
	private ComboBox<Integer> numberPrinter;
	
	public MappingProdWaybillA4PrintTableMod(ComboBox<Product> prodCombo, String equal, ComboBox<CargonizerAgentPrinter> printerCombo, ComboBox<Integer> numberPrinter) {
		super();
		this.prodCombo = prodCombo;
		this.equal = equal;
		this.printerCombo = printerCombo;
		this.numberPrinter = numberPrinter;
		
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

	public ComboBox<Product> getProdCombo() {
		return prodCombo;
	}

	public void setProdCombo(ComboBox<Product> prodCombo) {
		this.prodCombo = prodCombo;
	}

	public ComboBox<CargonizerAgentPrinter> getPrinterCombo() {
		return printerCombo;
	}

	public void setPrinterCombo(ComboBox<CargonizerAgentPrinter> printerCombo) {
		this.printerCombo = printerCombo;
	}

	public ComboBox<Integer> getNumberPrinter() {
		return numberPrinter;
	}

	public void setNumberPrinter(ComboBox<Integer> numberPrinter) {
		this.numberPrinter = numberPrinter;
	}
	
	
	
	

}
