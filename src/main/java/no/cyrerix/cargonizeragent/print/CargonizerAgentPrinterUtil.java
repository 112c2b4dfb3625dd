/*
 * Collects printers from two sources: Cargonizer direct-print label printers fetched through
 * CargonizerPrint, and local printers from the Java Print Service. It also looks up and validates
 * chosen printers against such a list. An entry with a printer ID is treated as direct-print and
 * compared by ID, while one without an ID is a local printer compared by name ignoring case.
 * getDirectPrinters stores the CargonizerPrint in cp, which printConsignmentDirectPrint then uses,
 * so a direct-printer lookup must run first.
 */
package no.cyrerix.cargonizeragent.print;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerPrint;
import no.cyrerix.cargonizeragent.client.Printer;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;

import org.apache.logging.log4j.LogManager;

public class CargonizerAgentPrinterUtil {

	/**
	 * Set by each getDirectPrinters call and used by printConsignmentDirectPrint. It stays null
	 * until the first lookup.
	 */
	private CargonizerPrint cp;
	
	/**
	 * Ordinary local printers are found by whether they accept Printable jobs, while the RFID
	 * lookup instead asks for raw autosensed byte arrays.
	 */
	private final DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
	private final DocFlavor RFIDflavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
	
	/**
	 * With a LoginVO, its API key and sender ID are used; otherwise api and id are used. When the
	 * lookup fails, the result is an empty list if vo was given, because the list is created
	 * before the call, and null if vo was null.
	 */
	public List<Printer> getDirectPrinters(LoginVO vo, String api, String id) {

		List<Printer> directPrintList = null;

		try {
			if (vo != null) {
				directPrintList = new ArrayList<>();
				cp = new CargonizerPrint(vo.getApiKey(), vo.getSenderID(), CargonizerAPI.getMainRunMode());

				directPrintList.addAll(cp.getLabelPrinters());
			} else {
				directPrintList = null;
				cp = new CargonizerPrint(api, id, CargonizerAPI.getMainRunMode());

				directPrintList = cp.getLabelPrinters();
			}
		} catch (Exception ex) {
			LogManager.getLogger(CargonizerAgentPrinterUtil.class).fatal("Error getDirectPrinters: {}", ex);
		}
		return directPrintList;
	}

	public void printConsignmentDirectPrint(String consignmentID, Integer printerID) {
		try {
			cp.printLabelDirectPrint(consignmentID, printerID);
		} catch (IOException ex) {
			LogManager.getLogger(CargonizerAgentPrinterUtil.class).fatal("Error printConsignmentDirectPrint: {}", ex);
		}
	}

	public List<String> getLocalPrintersStringValue() {

		List<String> loaclprintServiceList = new ArrayList<>(); 

		// Find all local printers
		PrintService printServices[] = PrintServiceLookup.lookupPrintServices(flavor, null);

		for (PrintService service : printServices) {
			loaclprintServiceList.add(service.getName());
		}
		return loaclprintServiceList;
	}

	public PrintService[] getLocalPrinterService(boolean localRFID) {
		
		PrintService[] printServices = null;
		if (localRFID) {
			printServices = PrintServiceLookup.lookupPrintServices(RFIDflavor, null);
		} else {
			printServices = PrintServiceLookup.lookupPrintServices(flavor, null);
		}
		
		return printServices;
	}

	/**
	 * Returns the first entry matching value, or null if none match. An entry with an ID matches
	 * when value equals the ID's string form, e.g. "42". An entry without an ID matches when its
	 * name equals value ignoring case.
	 */
	public CargonizerAgentPrinter getLocalDirectCargonizerAgentPrinter(String value, List<CargonizerAgentPrinter> list) {

		CargonizerAgentPrinter ptype = null;

		for (CargonizerAgentPrinter cap : list) {

			if (cap == null) {
				continue;
			}
			// CUSTOM - DIRECT PRINT
			if (cap.getPrinterId() != null) {
				if (!value.equals(cap.getPrinterId().toString())) {
					continue;
				} else {
					ptype = cap;
				}
			// PC PRINTERS
			} else {
				if (!value.toUpperCase().equals(cap.getPrinterName().toUpperCase())) {
					continue;
				} else {
					ptype = cap;
				}
			}
			// Only reached after a match, because every mismatch continues, so the loop stops at
			// the first hit.
			break;
		}

		return ptype;
	}

	public boolean validatePrinter(ObservableList<CargonizerAgentPrinter> printerComboList, CargonizerAgentPrinter printer) {

		boolean valid = false;

		if (printer != null) {
			if (printerComboList != null && !printerComboList.isEmpty()) {
				
				// Removes null entries from the caller's list in place, so the stream filters
				// below never receive a null candidate.
				printerComboList.removeAll(Collections.singleton(null));

				CargonizerAgentPrinter exsist;
				if (printer.getPrinterId() != null) {
					exsist = printerComboList.stream().filter(candidate -> printer.getPrinterId().equals(candidate.getPrinterId())).findAny().orElse(null);
				} else {
					exsist = printerComboList.stream().filter(candidate -> printer.getPrinterName().toUpperCase().equals(candidate.getPrinterName().toUpperCase())).findAny().orElse(null);
				}

				if (exsist != null) {
					valid = true;
				}
			}
		}
		return valid;
	}

	public ObservableList<CargonizerAgentPrinter> getAllPrinters(LoginVO vo) {
		
		ObservableList<CargonizerAgentPrinter> printerComboList = FXCollections.observableArrayList();
		// A null vo reaches the api/id branch with both null, and a failed lookup then yields
		// null.
		List<Printer> directPrintList = getDirectPrinters(vo, null, null);
		
		// getDirectPrinters returns null when the lookup fails
		if (directPrintList != null) {
			for (Printer pp : directPrintList) {
				CargonizerAgentPrinter cap = new CargonizerAgentPrinter();
				cap.setPrinterId(pp.getID());
				cap.setPrinterName(pp.getName());
				printerComboList.add(cap);
			}
		}
		
		List<String> loaclprintServiceList = getLocalPrintersStringValue();
		for (String s : loaclprintServiceList) {
			CargonizerAgentPrinter cap = new CargonizerAgentPrinter();
			cap.setPrinterId(null);
			cap.setPrinterName(s);
			printerComboList.add(cap);
		}
		
		// Sorting
		printerComboList.sort(Comparator.comparing(CargonizerAgentPrinter::getPrinterName));
		// The list was sorted by name using String's case-sensitive order, so direct and local
		// printers are interleaved alphabetically rather than grouped by source.
		return printerComboList;		
	}
	
}
