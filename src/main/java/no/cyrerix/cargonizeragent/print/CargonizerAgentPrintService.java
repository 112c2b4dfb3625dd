/*
 * Prints consignment labels and A4 documents for one sender. Whether the printer carries an id
 * decides between Cargonizer direct print and a printer on this machine. Every public method first
 * settles on a printer and fetches the needed PDF through getPDF with the sender's key. The PDF
 * then goes to printLocal, is uploaded, or has its pages turned into ZPL for an RFID printer.
 * Failures are logged and swallowed, so callers never see an exception. The only shared state is
 * the print log writer, which is written to after label prints outside batch mode and after every
 * RFID print.
 */
package no.cyrerix.cargonizeragent.print;

import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerPrint;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.FilePathManager;

import org.apache.logging.log4j.LogManager;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * Prints labels and A4 documents of saved consignments. A printer with an id is a Cargonizer direct
 * print printer: the label is printed there by Cargonizer. A printer with only a name is a printer
 * of this machine: the PDF is fetched from Cargonizer and sent to it. Each label print is written
 * to the sender's print log unless the caller is a batch job, which logs its own print batches.
 */
public class CargonizerAgentPrintService {

	/**
	 * Cargonizer documents by the type numbers of printA4PDF, plus the label.
	 */
	private static final String LABEL = "label_pdf";
	private static final String WAYBILL = "waybill_pdf";
	private static final String GOODS_DECLARATION = "goods_declaration";
	private static final String CMR_WAYBILL = "cmr_waybill_pdf";

	/**
	 * Entries are written only after the print step returned without an exception, so a failed
	 * print leaves no log entry.
	 */
	private final CargonizerAgentPrintLogg printLogg = new CargonizerAgentPrintLogg();

	/**
	 * Prints the label of one consignment. A null printer means the sender's selected printer.
	 */
	public void printSingleConsignment(MainMappingVO vo, LoginVO loginVO, CargonizerAgentPrinter printer, String conID, boolean batchMode) {
		List<String> idList = new ArrayList<>();
		idList.add(conID);
		// Wrapping the single id in a list lets the single path share printLabels, with its direct
		// print loop and its log entry, with the list path.
		printLabels(vo, printer != null ? printer : vo.getMappingPropertiesVO().getSelectedPrinter(), idList, batchMode, null);
	}

	/**
	 * Prints the labels of the listed consignments on the sender's selected printer; fileName only
	 * names the print log entry.
	 */
	public void printConsignmentList(MainMappingVO vo, LoginVO loginVO, List<String> idList, boolean batchMode, String fileName) {
		// No printer override here: a list always goes to the sender's selected printer, and a
		// null selection makes printLabels return without printing or logging.
		printLabels(vo, vo.getMappingPropertiesVO().getSelectedPrinter(), idList, batchMode, fileName);
	}

	/**
	 * Prints the labels of the pieces added to a consolidated (patched) consignment. Parcels taken
	 * over from the existing consignment are marked with a consolidation print status and were
	 * printed before, so only the label pages of the other parcels are printed. The label PDF holds
	 * one page per piece, in parcel order. A direct print printer gets the pages as a PDF upload.
	 */
	public void printPieceConsolidation(MainMappingVO vo, LoginVO loginVO, Consignment consignment, String fileName, boolean batchMode, CargonizerAgentPrinter printer) {
		if (printer == null) {
			printer = vo.getMappingPropertiesVO().getSelectedPrinter();
		}
		// Without a printer or a consignment nothing is fetched, printed or logged.
		if (printer == null || consignment == null) {
			return;
		}
		// The label PDF of the whole consignment is fetched, and its pages are then cut down
		// locally.
		byte[] pdf = getPDF(vo, LABEL, consignment.getID());
		if (pdf == null) {
			return;
		}
		try (PDDocument document = PDDocument.load(pdf)) {
			List<Integer> keep = new ArrayList<>();
			int page = 0;
			for (Parcel parcel : consignment.getParcels()) {
				// A parcel without parcel numbers still counts as one page, so page indexes stay
				// in step with the PDF; a parcel with three numbers takes three pages.
				int pieces = parcel.getParcelNumbers() != null && !parcel.getParcelNumbers().isEmpty() ? parcel.getParcelNumbers().size() : 1;
				for (int i = 0; i < pieces; i++, page++) {
					// Example: parcel A with two numbers and a consolidation status, then parcel B
					// with one number and none, gives pages 0 and 1 to A and page 2 to B, so keep
					// is [2].
					if (!parcel.isConsolidationPrintStatus()) {
						keep.add(page);
					}
				}
			}
			// When every parcel was printed before, the method returns with nothing printed and
			// nothing logged.
			if (keep.isEmpty()) {
				return;
			}
			// Pages are removed from the last index down, so removing one never shifts the index
			// of a page still to be checked; pages past the parcel count are not in keep and go
			// too.
			for (int i = document.getNumberOfPages() - 1; i >= 0; i--) {
				if (!keep.contains(i)) {
					document.removePage(i);
				}
			}
			// Direct print takes a file upload, so the cut PDF is written to the temp PDF folder
			// under a name built from the consignment id, and deleted once the upload call
			// returns.
			if (printer.getPrinterId() != null) {
				File dir = new File(FilePathManager.getTempPDFdir());
				dir.mkdirs();
				File file = new File(dir, "Consolidation_" + consignment.getID() + ".pdf");
				document.save(file);
				new CargonizerAgentUpsMultipartFileUploader().upsMultipartUtility(vo, List.of(file.getAbsolutePath()), printer.getPrinterId());
				file.delete();
			} else {
				printLocal(document, printer.getPrinterName(), 1, "Label " + consignment.getID());
			}
			if (!batchMode) {
				// The log text carries the number of pages printed, e.g. "123 (1 pieces)" for the
				// example above; the printer name is logged only for a local printer, the id only
				// for direct print.
				printLogg.createPrintLogg(consignment.getID() + " (" + keep.size() + " pieces)", printer.getPrinterId() == null ? printer.getPrinterName() : null,
						printer.getPrinterId(), vo.getSenderID(), 1, 1, fileName);
			}
		} catch (Exception ex) {
			LogManager.getLogger(CargonizerAgentPrintService.class).fatal("Error printPieceConsolidation {}: {}", consignment.getID(), ex);
		}
	}

	/**
	 * Prints an RFID label (Bring PIPS) on a local RFID printer by USB. Each label page is rendered
	 * at the printer's 203 dpi and sent as ZPL with the page's parcel number written to the RFID
	 * tag; the printer takes the raw bytes.
	 */
	public void printRFIDConsignmentUSB(MainMappingVO vo, LoginVO loginVO, String printerName, String conID) {
		byte[] pdf = getPDF(vo, LABEL, conID);
		if (pdf == null) {
			return;
		}
		try {
			CargonizerAgentConvertPdfToImage convert = new CargonizerAgentConvertPdfToImage();
			List<String> parcelNumbers;
			List<BufferedImage> images;
			try (PDDocument document = PDDocument.load(pdf)) {
				// Parcel numbers and page images come from the same loaded document and are paired
				// by page index; the document is closed before printing, since only these lists
				// are needed.
				parcelNumbers = convert.getPDFParcelNumbersContent(document);
				images = convert.getConvertedPdfToImage(document);
			}
			// The RFID printer is searched in the list CargonizerAgentPrinterUtil returns for
			// true, not among all services, and matched by name ignoring case.
			PrintService service = getLocalPrintService(new CargonizerAgentPrinterUtil().getLocalPrinterService(true), printerName);
			if (service == null) {
				LogManager.getLogger(CargonizerAgentPrintService.class).fatal("RFID printer not found: {}", printerName);
				return;
			}
			StringBuilder zpl = new StringBuilder();
			for (int i = 0; i < images.size(); i++) {
				// A page without a matching parcel number, when more pages than numbers were
				// found, gets a label with no tag write.
				zpl.append(getZPL(images.get(i), i < parcelNumbers.size() ? parcelNumbers.get(i) : null));
			}
			DocPrintJob job = service.createPrintJob();
			// All labels go out in one job as ASCII bytes with the AUTOSENSE flavor, so Java does
			// no page rendering of its own.
			job.print(new SimpleDoc(zpl.toString().getBytes(StandardCharsets.US_ASCII), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), new HashPrintRequestAttributeSet());
			// RFID prints are always logged, with the printed parcel numbers after the consignment
			// id, since this path has no batch mode.
			printLogg.createPrintLogg(conID + " RFID " + String.join(",", parcelNumbers), printerName, null, vo.getSenderID(), 1, 1, null);
		} catch (Exception ex) {
			LogManager.getLogger(CargonizerAgentPrintService.class).fatal("Error printRFIDConsignmentUSB {}: {}", conID, ex);
		}
	}

	/**
	 * Prints an A4 document of the consignments on a local printer: type 1 waybill, 2 goods
	 * declaration, 3 CMR waybill. ids is one id or several joined by "%7C"; copies null means one.
	 */
	public void printA4PDF(MainMappingVO vo, String ids, String printerName, Integer copies, int type) {
		// The type number picks the Cargonizer document name, which also names the print job; any
		// other number returns without a request.
		String document;
		switch (type) {
			case 1:
				document = WAYBILL;
				break;
			case 2:
				document = GOODS_DECLARATION;
				break;
			case 3:
				document = CMR_WAYBILL;
				break;
			default:
				return;
		}
		// A4 documents are never written to the print log, unlike labels.
		byte[] pdf = getPDF(vo, document, ids);
		if (pdf == null) {
			return;
		}
		try (PDDocument doc = PDDocument.load(pdf)) {
			// A copies value of zero or less is raised to one in printLocal.
			printLocal(doc, printerName, copies == null ? 1 : copies, document + " " + ids);
		} catch (Exception ex) {
			LogManager.getLogger(CargonizerAgentPrintService.class).fatal("Error printA4PDF {} {}: {}", document, ids, ex);
		}
	}

	/**
	 * Direct print by the printer's id, or the label PDF of all ids on the local printer.
	 */
	private void printLabels(MainMappingVO vo, CargonizerAgentPrinter printer, List<String> idList, boolean batchMode, String fileName) {
		// A missing printer or an empty id list returns before any request, so nothing is printed
		// or logged.
		if (printer == null || idList == null || idList.isEmpty()) {
			return;
		}
		try {
			if (printer.getPrinterId() != null) {
				// Direct print is one request per consignment, so an exception mid-list stops the
				// loop: earlier consignments are printed, the rest and the log entry are not.
				CargonizerPrint cp = new CargonizerPrint(vo.getApiKey(), vo.getSenderID(), CargonizerAPI.getMainRunMode());
				for (String id : idList) {
					cp.printLabelDirectPrint(id, printer.getPrinterId());
				}
			} else {
				StringBuilder ids = new StringBuilder();
				// Each id is followed by the URL-encoded pipe, e.g. ["11","12"] gives
				// "11%7C12%7C", so all labels arrive in one PDF and one print job.
				idList.forEach(id -> ids.append(id).append("%7C"));
				byte[] pdf = getPDF(vo, LABEL, ids.toString());
				if (pdf == null) {
					return;
				}
				try (PDDocument document = PDDocument.load(pdf)) {
					printLocal(document, printer.getPrinterName(), 1, "Label " + String.join(",", idList));
				}
			}
			if (!batchMode) {
				// One log entry covers the whole list, its ids one per line; for direct print the
				// name is null and the id is logged instead.
				printLogg.createPrintLogg(String.join(System.lineSeparator(), idList), printer.getPrinterId() == null ? printer.getPrinterName() : null,
						printer.getPrinterId(), vo.getSenderID(), 1, idList.size(), fileName);
			}
		} catch (Exception ex) {
			LogManager.getLogger(CargonizerAgentPrintService.class).fatal("Error print labels {}: {}", idList, ex);
		}
	}

	/**
	 * GET {host}/consignments/{document}?consignment_ids[]=ids with the sender's key; null when
	 * the reply is not 200.
	 */
	private byte[] getPDF(MainMappingVO vo, String document, String ids) {
		try {
			// ids go into the query without further encoding, so several ids must already be
			// joined with %7C.
			String url = CargonizerAPI.getMainRunMode() + "/consignments/" + document + "?consignment_ids[]=" + ids;
			HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
			connection.setRequestProperty("X-Cargonizer-Key", vo.getApiKey());
			connection.setRequestProperty("X-Cargonizer-Sender", vo.getSenderID());
			connection.setRequestProperty("User-Agent", "Cargonizer Agent");
			// Any status other than 200, other 2xx codes included, gives null, and every caller
			// then returns without printing.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogManager.getLogger(CargonizerAgentPrintService.class).fatal("Error getting {} {}: HTTP {}", document, ids, connection.getResponseCode());
				return null;
			}
			try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
				// The whole PDF is held in memory, because PDDocument.load is given it as a byte
				// array.
				in.transferTo(out);
				return out.toByteArray();
			}
		} catch (IOException ex) {
			LogManager.getLogger(CargonizerAgentPrintService.class).fatal("Error getting {} {}: {}", document, ids, ex);
			return null;
		}
	}

	/**
	 * Prints the document on the local printer of that name (ignoring case) with the number of
	 * copies.
	 */
	private void printLocal(PDDocument document, String printerName, int copies, String jobName) throws Exception {
		// The search covers every print service of this machine; a missing name throws, so the
		// caller's catch logs it.
		PrintService service = getLocalPrintService(PrintServiceLookup.lookupPrintServices(null, null), printerName);
		if (service == null) {
			throw new IOException("Local printer not found: " + printerName);
		}
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintService(service);
		// PDFPageable hands the PDF pages to the Java print job, one printed page per PDF page.
		job.setPageable(new PDFPageable(document));
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
		// Math.max keeps the value valid for Copies, whose constructor rejects values below one.
		attributes.add(new Copies(Math.max(copies, 1)));
		attributes.add(new JobName(jobName, null));
		job.print(attributes);
	}

	/**
	 * Returns the first service whose name matches ignoring case, or null for a null list, a null
	 * name or no match.
	 */
	private PrintService getLocalPrintService(PrintService[] services, String printerName) {
		if (services == null || printerName == null) {
			return null;
		}
		for (PrintService service : services) {
			if (service.getName().equalsIgnoreCase(printerName)) {
				return service;
			}
		}
		return null;
	}

	/**
	 * One ZPL label: the page as a graphic field, and the parcel number (if found) written to the
	 * RFID tag.
	 */
	private String getZPL(BufferedImage image, String parcelNumber) {
		// Rows are padded to whole bytes: an image 812 pixels wide gives (812 + 7) / 8 = 102 bytes
		// per row, with the last four bits left blank.
		int bytesPerRow = (image.getWidth() + 7) / 8;
		StringBuilder hex = new StringBuilder();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int b = 0; b < bytesPerRow; b++) {
				int value = 0;
				for (int bit = 0; bit < 8; bit++) {
					int x = b * 8 + bit;
					// a black pixel is a set bit
					if (x < image.getWidth() && (image.getRGB(x, y) & 0xFFFFFF) == 0) {
						// Bits fill from the high bit, left to right, so pixel 3 of a byte sets
						// 0x80 >> 3 = 0x10; only pure black counts, and any other colour stays
						// unset.
						value |= 0x80 >> bit;
					}
				}
				hex.append(String.format("%02X", value));
			}
		}
		// Total bytes of the graphic, e.g. 102 bytes per row by 1218 rows gives 124236.
		int total = bytesPerRow * image.getHeight();
		StringBuilder zpl = new StringBuilder("^XA");
		if (parcelNumber != null) {
			// ^RFW,A writes the field data to the tag as ASCII; it sits before the graphic within
			// the same ^XA to ^XZ label.
			zpl.append("^RS8^RFW,A^FD").append(parcelNumber).append("^FS");
		}
		// ^GFA takes the byte count, the field count (equal here because the data is uncompressed
		// hex), the bytes per row and then the hex; the newline separates labels when several are
		// joined.
		zpl.append("^FO0,0^GFA,").append(total).append(',').append(total).append(',').append(bytesPerRow).append(',').append(hex).append("^FS^XZ\n");
		return zpl.toString();
	}
}
