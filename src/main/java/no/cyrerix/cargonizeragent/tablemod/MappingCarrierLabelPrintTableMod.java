/*
 * Represents one row that maps a carrier combo box to a printer combo box, plus a string. It keeps
 * the live controls, so the selections are read from them at use time. It matches the two waybill
 * mapping rows but has no Integer combo.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;

import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingCarrierLabelPrintTableMod {
	private String equal;
	private ComboBox<TransportAgreement> carrierCombo;
	private ComboBox<CargonizerAgentPrinter> printerCombo;
	
	
	/**
	 * The string sits between the two combos in the argument list; every argument is stored as
	 * given, null included.
	 */
	public MappingCarrierLabelPrintTableMod(ComboBox<TransportAgreement> carrierCombo, String equal, ComboBox<CargonizerAgentPrinter> printerCombo){
		
		this.carrierCombo = carrierCombo;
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


	public ComboBox<TransportAgreement> getCarrierCombo() {
		return carrierCombo;
	}


	public void setCarrierCombo(ComboBox<TransportAgreement> carrierCombo) {
		this.carrierCombo = carrierCombo;
	}


	public ComboBox<CargonizerAgentPrinter> getPrinterCombo() {
		return printerCombo;
	}


	public void setPrinterCombo(ComboBox<CargonizerAgentPrinter> printerCombo) {
		this.printerCombo = printerCombo;
	}
}
