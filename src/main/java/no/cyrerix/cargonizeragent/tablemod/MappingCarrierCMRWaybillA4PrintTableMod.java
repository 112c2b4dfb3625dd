/*
 * Represents one row that pairs a carrier combo box with a printer combo box and an Integer combo
 * box, plus a string. It keeps the controls themselves, so their current selections are read from
 * the controls when the row is used. Its shape and constructor order are the same as
 * MappingCarrierWaybillA4PrintTableMod.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.ComboBox;

import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingCarrierCMRWaybillA4PrintTableMod {

	private String equal;
	private ComboBox<TransportAgreement> carrierCombo;
	private ComboBox<CargonizerAgentPrinter> printerCombo;
	/**
	 * Combo box of Integer choices; its current choice is read through
	 * getNumberPrinter().getValue() and is not stored here.
	 */
	private ComboBox<Integer> numberPrinter;


	/**
	 * The string is the second argument, between the carrier and printer combos, so the arguments
	 * cannot simply follow the field order.
	 */
	public MappingCarrierCMRWaybillA4PrintTableMod(ComboBox<TransportAgreement> carrierCombo, String equal, ComboBox<CargonizerAgentPrinter> printerCombo, ComboBox<Integer> numberPrinter){

		this.carrierCombo = carrierCombo;
		this.equal = equal;
		this.printerCombo = printerCombo;
		this.numberPrinter = numberPrinter;

	}

	@Override
	public String toString() {
		// Reflects over the fields, so the output shows the combo box objects rather than only
		// their selected values.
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
