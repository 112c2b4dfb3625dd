/*
 * Checks the Cargonizer consignment XML in both directions. A consignment filled with every value
 * the order screen sets is turned into a create request, and single elements and attributes are
 * read from it with XPath; variants then switch on number series and give each file row its own
 * parcel count. Finally a create reply is fed to updateFromXML and the id, numbers, costs and
 * bundle pieces are read back onto the parcels. orderScreenConsignment builds a fresh consignment
 * for each test, so changes one test makes never reach another.
 */
package no.cyrerix.cargonizeragent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring01COD;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The Cargonizer create request a consignment gives, and the create reply read back into it.
 */
class ConsignmentXmlTest {

    /** Built in the order CustomConsignmentMapping.getConsignment sets the values. */
    private Consignment orderScreenConsignment() {
        // The product and the agreement carry the same customer number, and the agreement lists
        // only this product. Its identifier 1101 is what the request's transport_agreement
        // attribute must show.
        Carrier carrier = new Carrier("bring", "Bring");
        Product prod = new Product("bring_servicepakke", "Klimanøytral Servicepakke", "Bring", "20012345");
        ArrayList<Product> prods = new ArrayList<>();
        prods.add(prod);
        TransportAgreement ta = new TransportAgreement("1101", carrier, "20012345", "Bring pakker", prods);

        // The address2 and phone fields are set empty on purpose; the request test asserts only on
        // the filled fields.
        Consignee consignee = new Consignee("Ola Nordmann", "NO", "0150");
        consignee.setNumber("K-77");
        consignee.setAddress1("Storgata 1");
        consignee.setAddress2("");
        consignee.setCity("Oslo");
        consignee.setContactPerson("Kari");
        consignee.setMobile("+4791234567");
        consignee.setPhone("");
        consignee.setEmail("ola@example.no");
        consignee.setFreightPayer(true);
        consignee.setAgreementNumber("555123");
        consignee.setAgentNumber("A9");

        Parcel parcel = new Parcel();
        parcel.setWeight(2.5f);
        parcel.setDescription("Eske");
        List<Parcel> parcels = new ArrayList<>();
        parcels.add(parcel);

        // createConsignment ties the agreement, product, consignee and parcels together. The
        // setters after it add what the order screen adds on top.
        Consignment c = new CargonizerConsignment("key", "1001").createConsignment(ta, prod, consignee, parcels);
        c.setBookingRequest(false);
        c.setAutoTransfer(true);
        c.setEmailNotificationToConsignee(true);
        // The request test reads this flag back as the estimate attribute "true".
        c.setDoEstimateCost(true);
        c.setWebOrderID(null);
        c.setWebOrderNo(null);
        c.setModus("File config - order management");
        c.setMessageCarrier("Ring før levering");
        // An empty consignee message must not produce an element: the request test expects
        // messages/consignee to be absent, while the carrier message is present.
        c.setMessageConsignee("");
        c.setSendersReference("ORDER-1");
        c.setConsigneesReference("PO-9");
        List<InterchangeReference> refs = new ArrayList<>();
        refs.add(new InterchangeReference("IC-1"));
        c.setInterchangeReferenceList(refs);
        // With one parcel and both number series off, the request gets one plain item and no
        // consignment number element.
        c.setNumberOfParcels(1);
        c.setConsinmentNumberSeries(false);
        c.setParcelNumberSeries(false);
        ReturnPart ret = new ReturnPart("Avsender AS", "NO", "0250");
        ret.setAddress1("Lagerveien 2");
        ret.setCity("Oslo");
        c.setReturnPart(ret);
        c.setTod(new Tod(DeliveryTermsEnum.EXW.name()));
        // The amount is set as the int 150, but the request writes "150.0", so the service holds
        // and prints it as a floating-point value.
        ServiceBring01COD cod = new ServiceBring01COD("12345678903");
        cod.setAmount(150);
        ArrayList<Service> services = new ArrayList<>();
        services.add(cod);
        c.setService(services);
        // The delivery point's number and customer number come out as parts/service_partner/number
        // and customer-number.
        c.setDeliveryPoint(new DeliveryPoint("112233", "R-7", "Kiwi Storgata", "Storgata 5", "", "NO", "0150", "Oslo"));
        c.setEmailLabelToConsignee(false);
        return c;
    }

    /**
     * Uses a default factory, which is not namespace aware, so the XPath paths below can use bare
     * element names.
     */
    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** Text of the first node at path, or null when there is none. */
    private static String x(Document doc, String path) throws Exception {
        // A new XPath is made on every call. Evaluating to NODE and taking getTextContent gives an
        // attribute's value for @-paths and an element's text otherwise.
        XPath xp = XPathFactory.newInstance().newXPath();
        Node n = (Node) xp.evaluate(path, doc, XPathConstants.NODE);
        // Returns null when nothing matches, which lets assertNull prove that an element is left
        // out, not merely empty.
        return n == null ? null : n.getTextContent();
    }

    private static int count(Document doc, String path) throws Exception {
        // Wraps the path in the XPath count() function. The NUMBER result is a Double, so intValue
        // turns 1.0 into 1.
        return ((Number) XPathFactory.newInstance().newXPath().evaluate("count(" + path + ")", doc, XPathConstants.NUMBER)).intValue();
    }

    @Test
    void requestHoldsWhatTheOrderScreenSet() throws Exception {
        Document d = parse(orderScreenConsignment().toXML(true));
        // The base path of the single consignment; every assertion below is relative to it.
        String c = "/consignments/consignment";
        assertEquals("1101", x(d, c + "/@transport_agreement"));
        assertEquals("true", x(d, c + "/@estimate"));
        assertEquals("File config - order management", x(d, c + "/values/value[@name='modus']/@value"));
        assertEquals("true", x(d, c + "/transfer"));
        assertEquals("false", x(d, c + "/booking_request"));
        assertEquals("true", x(d, c + "/email-notification-to-consignee"));
        assertEquals("bring_servicepakke", x(d, c + "/product"));
        String con = c + "/parts/consignee";
        assertEquals("K-77", x(d, con + "/number"));
        assertEquals("Ola Nordmann", x(d, con + "/name"));
        assertEquals("Storgata 1", x(d, con + "/address1"));
        assertEquals("0150", x(d, con + "/postcode"));
        assertEquals("Oslo", x(d, con + "/city"));
        assertEquals("NO", x(d, con + "/country"));
        assertEquals("+4791234567", x(d, con + "/mobile"));
        assertEquals("ola@example.no", x(d, con + "/email"));
        assertEquals("Kari", x(d, con + "/contact-person"));
        assertEquals("555123", x(d, con + "/customer-number"));
        assertEquals("true", x(d, con + "/freight-payer"));
        assertEquals("A9", x(d, con + "/agent-number"));
        assertEquals("112233", x(d, c + "/parts/service_partner/number"));
        assertEquals("R-7", x(d, c + "/parts/service_partner/customer-number"));
        assertEquals("Avsender AS", x(d, c + "/parts/return_address/name"));
        // Exactly one item, because the consignment has one parcel with no parcel number.
        assertEquals(1, count(d, c + "/items/item"));
        assertEquals("package", x(d, c + "/items/item/@type"));
        assertEquals("1", x(d, c + "/items/item/@amount"));
        // The parcel weight 2.5f is written as "2.5" in the item's weight attribute.
        assertEquals("2.5", x(d, c + "/items/item/@weight"));
        assertEquals("Eske", x(d, c + "/items/item/@description"));
        assertEquals("bring_oppkrav", x(d, c + "/services/service/@id"));
        assertEquals("150.0", x(d, c + "/services/service/amount"));
        assertEquals("ORDER-1", x(d, c + "/references/consignor"));
        assertEquals("PO-9", x(d, c + "/references/consignee"));
        assertEquals("Ring før levering", x(d, c + "/messages/carrier"));
        // The consignee message was set to "", and the element is missing entirely, not written
        // empty.
        assertNull(x(d, c + "/messages/consignee"));
        assertEquals("IC-1", x(d, c + "/interchange-references/reference"));
        assertEquals("EXW", x(d, c + "/tod/code"));
        // No number element while the consignment number series is off.
        assertNull(x(d, c + "/number"));
    }

    @Test
    void numberSeriesSendsTheConsignmentAndParcelNumbers() throws Exception {
        Consignment c = orderScreenConsignment();
        // With both series on, the consignment number goes into a number element. The parcel is
        // then written as items/bundle/item carrying its number, and the zero count of items/item
        // shows the plain item is no longer written as well.
        c.setConsignmentNumber("70438101000000017");
        c.setConsinmentNumberSeries(true);
        c.setParcelNumberSeries(true);
        c.getParcels().get(0).setParcelNumber("370722150000000018");
        Document d = parse(c.toXML(true));
        assertEquals("70438101000000017", x(d, "/consignments/consignment/number"));
        assertEquals(0, count(d, "/consignments/consignment/items/item"));
        assertEquals("370722150000000018", x(d, "/consignments/consignment/items/bundle/item/@number"));
    }

    @Test
    void fileRowsKeepTheirOwnParcelCount() throws Exception {
        // a two-row order from a file: rows with 1 and 2 parcels, numberOfParcels is their sum
        Consignment c = orderScreenConsignment();
        // Each parcel's own row count becomes its item's amount. Rows of 1 and 2 give amounts "1"
        // and "2", not the consignment total of 3.
        c.getParcels().get(0).setmultipleNumberOfParcels(1);
        Parcel second = new Parcel();
        second.setmultipleNumberOfParcels(2);
        c.getParcels().add(second);
        c.setNumberOfParcels(3);
        Document d = parse(c.toXML(true));
        assertEquals("1", x(d, "/consignments/consignment/items/item[1]/@amount"));
        assertEquals("2", x(d, "/consignments/consignment/items/item[2]/@amount"));
    }

    @Test
    void createReplyIsReadBack() throws Exception {
        Consignment c = orderScreenConsignment();
        // A second parcel is added so that the reply's two bundles have two parcels to land on,
        // matched in order.
        Parcel second = new Parcel();
        second.setWeight(1f);
        c.getParcels().add(second);
        // The reply holds an id, a number, a tracking URL, gross and net cost, and two bundles
        // with two pieces and one piece.
        c.updateFromXML("<consignments><consignment><id type=\"integer\">10001</id>"
                + "<number>70438101000000017</number><tracking-url>https://tracking.example/10001</tracking-url>"
                + "<cost><gross-amount>150.00</gross-amount><net-amount>120.50</net-amount></cost>"
                + "<bundles type=\"array\">"
                + "<bundle><id type=\"integer\">50001</id><pieces type=\"array\">"
                + "<piece><number-with-checksum>370722150000000018</number-with-checksum></piece>"
                + "<piece><number-with-checksum>370722150000000025</number-with-checksum></piece></pieces></bundle>"
                + "<bundle><id type=\"integer\">50002</id><pieces type=\"array\">"
                + "<piece><number-with-checksum>370722150000000032</number-with-checksum></piece></pieces></bundle>"
                + "</bundles></consignment></consignments>");
        // getID and getId both return the reply's id, as the string "10001".
        assertEquals("10001", c.getID());
        assertEquals("10001", c.getId());
        assertEquals("70438101000000017", c.getNumber());
        assertEquals("https://tracking.example/10001", c.getTrackingURL());
        // Cost amounts are kept as the reply's text, so "150.00" keeps its trailing zeros.
        assertEquals("150.00", c.getGrossAmount());
        assertEquals("120.50", c.getNetAmount());
        // The first bundle goes to the first parcel, with its id and both of its piece numbers.
        // The second bundle goes to the second parcel with its single piece.
        assertEquals(Integer.valueOf(50001), c.getParcels().get(0).getParcelID());
        assertEquals(List.of("370722150000000018", "370722150000000025"), c.getParcels().get(0).getParcelNumbers());
        assertEquals(Integer.valueOf(50002), c.getParcels().get(1).getParcelID());
        assertEquals(List.of("370722150000000032"), c.getParcels().get(1).getParcelNumbers());
    }
}
