/*
 * Parses the XML reply to a save, picks the consignment element and writes one CSV file with a
 * fixed header and one row per piece number. The reply supplies the id, number, tracking URL,
 * amounts and piece numbers. The Consignment passed in supplies the senders reference and the
 * carrier and product names, and the caller supplies the order number. The separator comes from
 * the mapping, and line() quotes any value that would otherwise break a row. An existing file at
 * csvPath is overwritten, not appended to.
 */
package no.cyrerix.cargonizeragent.client.xmlutil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Turns a save response into a CSV file the order system can read back: a header line, then one
 * line per parcel number (one line with an empty parcel number when the reply has none).
 */
public class XML2CSV {

    /**
     * Column order must match the values passed to line() for each row; changing one without the
     * other shifts columns.
     */
    static final String[] HEADER = {"OrderNumber", "SendersReference", "ConsignmentID", "ConsignmentNumber",
        "Carrier", "Product", "TrackingURL", "ParcelNumber", "GrossAmount", "NetAmount"};

    /**
     * The separator is the mapping's split sign, or ";" when none is set. Values holding the
     * separator, a quote or a line break are quoted. The file is UTF-8.
     */
    public File convertXMlTOCVS2(String xml, String csvPath, String orderNr, MainMappingVO vo, Consignment con)
            throws ParserConfigurationException, SAXException, IOException {
        String sep = ";";
        if (vo != null && vo.getMappingPropertiesVO() != null && StringUtils.isNotEmpty(vo.getMappingPropertiesVO().getSplitBy())) {
            // The two-character sequence backslash-t, as typed in a mapping, becomes a real tab;
            // any other split sign is used as given, even if it is longer than one character.
            sep = vo.getMappingPropertiesVO().getSplitBy().equals("\\t") ? "\t" : vo.getMappingPropertiesVO().getSplitBy();
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or DTDs in the server response
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setExpandEntityReferences(false);
        // A malformed reply throws SAXException here, before any file is created or touched.
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Element root = doc.getDocumentElement();
        // The reply may be a bare consignment element or wrap one. In the second case, the first
        // consignment anywhere below the root is used, and c is null when there is none.
        Element c = "consignment".equals(root.getTagName()) ? root : (Element) root.getElementsByTagName("consignment").item(0);

        // childText looks only at direct children, so an id or number nested deeper is not picked
        // up; with no consignment, every field is empty.
        String id = c == null ? "" : childText(c, "id");
        String number = c == null ? "" : childText(c, "number");
        String tracking = c == null ? "" : childText(c, "tracking-url");
        // Amounts use firstText, which searches all descendants, so the first gross-amount or
        // net-amount anywhere below the consignment is used.
        String gross = c == null ? "" : firstText(c, "gross-amount");
        String net = c == null ? "" : firstText(c, "net-amount");
        List<String> parcelNumbers = new ArrayList<>();
        if (c != null) {
            // getElementsByTagName walks descendants in document order, so rows come out in the
            // order the pieces appear.
            NodeList pieces = c.getElementsByTagName("number-with-checksum");
            for (int i = 0; i < pieces.getLength(); i++) {
                // only piece numbers, not the consignment's own number-with-checksum
                if ("piece".equals(pieces.item(i).getParentNode().getNodeName())) {
                    // Trimmed so that whitespace around the text in the reply does not end up in
                    // the CSV.
                    parcelNumbers.add(pieces.item(i).getTextContent().trim());
                }
            }
        }
        // Guarantees at least one data row, so a reply without pieces still gives the header plus
        // one line with an empty ParcelNumber.
        if (parcelNumbers.isEmpty()) {
            parcelNumbers.add("");
        }
        // A null reference is written as empty by line().
        String ref = con != null ? con.getSendersReference() : "";
        // Each link of the chain is checked, so a consignment without an agreement or carrier
        // gives an empty Carrier column instead of a NullPointerException.
        String carrier = con != null && con.getTransportAgreement() != null && con.getTransportAgreement().getCarrier() != null
                ? con.getTransportAgreement().getCarrier().getName() : "";
        String product = con != null && con.getProduct() != null ? con.getProduct().getName() : "";

        File csvFile = new File(csvPath);
        // Missing parent directories are created first; if that does not succeed, the
        // FileOutputStream below throws FileNotFoundException, which is an IOException.
        if (csvFile.getParentFile() != null && !csvFile.getParentFile().exists()) {
            csvFile.getParentFile().mkdirs();
        }
        // try-with-resources flushes and closes the writer even when a write fails.
        try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(csvFile), CharsetEnum.UTF8.getShortDescription()))) {
            bw.write(line(sep, HEADER));
            for (String parcelNumber : parcelNumbers) {
                // newLine comes before each row, not after, so the file has no trailing line
                // break; it writes the platform line separator.
                bw.newLine();
                // With two pieces, two rows are written that match in every column except
                // ParcelNumber.
                bw.write(line(sep, orderNr, ref, id, number, carrier, product, tracking, parcelNumber, gross, net));
            }
        }
        return csvFile;
    }

    /**
     * Joins values with sep and treats null as empty. A value is wrapped in double quotes, with
     * inner quotes doubled, when it holds the separator, a quote, CR or LF; for example, with sep
     * ";" the value a;b"c becomes "a;b""c".
     */
    private static String line(String sep, String... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(sep);
            }
            String v = values[i] == null ? "" : values[i];
            if (v.contains(sep) || v.contains("\"") || v.contains("\n") || v.contains("\r")) {
                v = "\"" + v.replace("\"", "\"\"") + "\"";
            }
            sb.append(v);
        }
        return sb.toString();
    }

    private static String childText(Element parent, String tag) {
        // Scans direct children only and returns the first match, trimmed; a missing tag gives an
        // empty string rather than null.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
                return node.getTextContent().trim();
            }
        }
        return "";
    }

    private static String firstText(Element parent, String tag) {
        // item(0) returns null when no descendant matches, and that is mapped to an empty string.
        Node node = parent.getElementsByTagName(tag).item(0);
        return node == null ? "" : node.getTextContent().trim();
    }
}
