/*
 * Talks to Cargonizer for direct label printing on behalf of the sender given to the constructor.
 * getLabelPrinters lists the printers, and printLabelDirectPrint sends one consignment to one of
 * them by printer id. Both open their request through the inherited setConnection before they read
 * the reply.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Cargonizer direct print: the sender's label printers and printing a consignment's labels on one
 * of them.
 * url = /printers.xml and /consignments/label_direct
 */
public class CargonizerPrint extends CargonizerAPI {

	public CargonizerPrint(String apiKey, String senderID, RunMode mode) {
		super(apiKey, senderID, mode);
	}

	/**
	 * One Printer per "printer" element, in the order given. Each must hold an integer id and a
	 * name.
	 */
	public List<Printer> getLabelPrinters() throws Exception {

		setConnection("/printers.xml", 1);

		List<Printer> printerList = new ArrayList<>();
		NodeList children = getElementsByTagName("printer");
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				Element childElement = (Element) child;
				// getElementsByTagName searches all descendants, so the first id under the printer
				// element is used. The id is trimmed before parsing, but the name is kept as is. A
				// missing id or name element makes item(0) null, and the call throws.
				Integer id = Integer.valueOf(childElement.getElementsByTagName("id").item(0).getTextContent().trim());
				String name = childElement.getElementsByTagName("name").item(0).getTextContent();
				printerList.add(new Printer(id, name));
			}
		}
		return printerList;
	}

	/**
	 * Prints the labels of one consignment on a direct print printer. 200, 201 and 202 count as
	 * accepted; any other status throws.
	 */
	public void printLabelDirectPrint(String consignmentID, Integer printerID) throws IOException {

		setConnection("/consignments/label_direct?printer_id=" + printerID + "&consignment_ids[]=" + consignmentID, 2);
		HttpURLConnection conn = getConnection();
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_CREATED
				&& status != HttpURLConnection.HTTP_ACCEPTED) {
			throw new IOException("Error direct print of consignment " + consignmentID + " on printer " + printerID + ": "
					+ status + " " + conn.getResponseMessage());
		}
		// The reply body is not read; only the stream is closed.
		conn.getInputStream().close();
	}
}
