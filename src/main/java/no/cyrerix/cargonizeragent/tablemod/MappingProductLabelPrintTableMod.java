/*
 * Holds one row of a print mapping table with a product combo box, the equal string and a printer
 * combo box, and no Integer combo box. The controls themselves are stored, so a row's selection is
 * read through getValue() on each box. Accessors only replace references, and toString dumps all
 * three fields by reflection in multi-line style.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingProductLabelPrintTableMod {

	private String equal;
	private ComboBox<Product> prodCombo;
	private ComboBox<CargonizerAgentPrinter> printerCombo;

	public MappingProductLabelPrintTableMod(ComboBox<Product> prodCombo, String equal,
			ComboBox<CargonizerAgentPrinter> printerCombo) {
		super();
		this.prodCombo = prodCombo;
		this.equal = equal;
		this.printerCombo = printerCombo;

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

}
