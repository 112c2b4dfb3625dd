/*
 * Bundles a transport agreement, a printer and a product in one object, filled either through the
 * three-argument constructor or through the setters; the no-argument constructor leaves all three
 * null.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

public class LabelPrintPropertiesVO {

	private TransportAgreement ta;
	private CargonizerAgentPrinter printer;
	private Product product;

	public LabelPrintPropertiesVO() {

	}

	public LabelPrintPropertiesVO(TransportAgreement ta, CargonizerAgentPrinter printer, Product product) {
		this.ta = ta;
		this.printer = printer;
		this.product = product;
	}

	public TransportAgreement getTa() {
		return ta;
	}

	public void setTa(TransportAgreement ta) {
		this.ta = ta;
		// setTa clears the product list on the agreement it receives, which changes the caller's
		// object as well, while the constructor stores its agreement untouched; a null argument
		// throws NullPointerException at this call.
		this.ta.setProducts(null);
	}

	public CargonizerAgentPrinter getPrinter() {
		return printer;
	}

	public void setPrinter(CargonizerAgentPrinter printer) {
		this.printer = printer;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

}
