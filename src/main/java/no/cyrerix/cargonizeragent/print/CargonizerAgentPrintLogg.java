/*
 * Records each print batch in a per-sender UTF-8 log file and echoes a one-line summary to
 * standard output. createPrintLogg prints the summary and hands off to writeToPrintLoggFile. That
 * method gets the file path from FilePathManager, creates any missing folders and the file, then
 * appends a block with the date, printer, batch number, consignment count and the message. I/O
 * errors are logged at SEVERE and not rethrown, so the print itself is never stopped by logging.
 */
package no.cyrerix.cargonizeragent.print;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TimeUtil;

import org.apache.commons.lang3.StringUtils;

public class CargonizerAgentPrintLogg {

	/**
	 * Appends an entry for a print batch to the sender's print log file.
	 * 
	 * @param ConsignmentString - String describing the consignments being printed.
	 * @param usbPrinter - name of a usb printer (blank if no USB printer is chosen).
	 * @param directPrintID - id of a cargonizer direct print printer.
	 */
	public void createPrintLogg(String ConsignmentString, String usbPrinter, Integer directPrintID, String senderID, int index, int size, String fileName) {
		System.out.println("Printing: " + ConsignmentString + " - USB printer: " + usbPrinter + " directPrintID ID: " + directPrintID);
		writeToPrintLoggFile(ConsignmentString, senderID, usbPrinter, directPrintID, index, size, fileName);	
	}

	/**
	 * index is the batch's position within the file. Only batch 1 writes the file-name banner, so
	 * later batches of the same file appear under that one banner.
	 */
	private void writeToPrintLoggFile(String message, String senderID, String usbPrinter, Integer directPrintID, int index, int size, String fileName) {
		
		FilePathManager cpm = new FilePathManager();
		String filePath = null;
		filePath = cpm.getPrintLoggFileNamePath(senderID);
		File printLoggFile = new File(filePath);
		// The path from FilePathManager must have a parent directory. mkdirs creates every missing
		// folder on that path.
		if (!printLoggFile.getParentFile().exists()) {
			printLoggFile.getParentFile().mkdirs();
		}
		try {
			if (!printLoggFile.exists()) {
				printLoggFile.createNewFile();
			}
			FileInputStream fis = new FileInputStream(printLoggFile);
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis, CharsetEnum.UTF8.getShortDescription()));
			
			String sCurrentLine;
			while ((sCurrentLine = bufferReader.readLine()) != null) {
			}
			
			// The true flag opens the file in append mode, so earlier entries are kept. Each entry
			// starts with a blank line to separate it from the previous one.
			BufferedWriter bufferWriter = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(printLoggFile, true), CharsetEnum.UTF8.getShortDescription()));
			
			bufferWriter.newLine();
			if (index == 1) {
				bufferWriter.write("****File: " + fileName + "****"); bufferWriter.newLine();
			}
			bufferWriter.write("Print batch " + TimeUtil.getCurrentDateFormated()); bufferWriter.newLine();
			// A non-blank USB printer name wins. Otherwise the DirectPrint ID is written, and
			// string concatenation turns a null ID into "null".
			if (StringUtils.isNotBlank(usbPrinter)) {
				bufferWriter.write("Printer: " + usbPrinter);
			} else {
				bufferWriter.write("Printer DirectPrint: " + directPrintID);
			}
			bufferWriter.newLine();
			bufferWriter.write("Print batchnummer: " + index); bufferWriter.newLine();
			bufferWriter.write("Numer of consignments: " + size); bufferWriter.newLine();
			bufferWriter.newLine();
			// The message is written without a trailing newline, so the next entry's leading
			// newLine is what ends it.
			bufferWriter.write(message);
			
			bufferReader.close();
			bufferWriter.close();
			fis.close();
		} catch (IOException ex) {
			Logger.getLogger(CargonizerAgentPrintLogg.class.getName()).log(Level.SEVERE, "Error writeToPrintLoggFile: {0} - {1}", new Object[] {message, ex});
		} 
	}
}
