package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;

import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represents one row that pairs carrier, printer and Integer combo boxes with a string, keeping
 * the controls themselves so current selections come from them. It has the same fields and
 * constructor order as MappingCarrierCMRWaybillA4PrintTableMod, so code that fills one can fill
 * the other.
 */
public class MappingCarrierWaybillA4PrintTableMod {

	private String equal;
	private ComboBox<TransportAgreement> carrierCombo;
	private ComboBox<CargonizerAgentPrinter> printerCombo;
	/**
	 * Combo box of Integer choices; the value itself stays in the control and is fetched through
	 * getNumberPrinter().getValue().
	 */
	private ComboBox<Integer> numberPrinter;


	/**
	 * The order is carrier combo, then the string, then the printer combo, then the Integer combo.
	 */
	public MappingCarrierWaybillA4PrintTableMod(ComboBox<TransportAgreement> carrierCombo, String equal, ComboBox<CargonizerAgentPrinter> printerCombo, ComboBox<Integer> numberPrinter){

		this.carrierCombo = carrierCombo;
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


	public ComboBox<Integer> getNumberPrinter() {
		return numberPrinter;
	}


	public void setNumberPrinter(ComboBox<Integer> numberPrinter) {
		this.numberPrinter = numberPrinter;
	}

}
