/*
 * Checks that XML replies of the Cargonizer API unmarshal through JAXB into the response classes,
 * and that services read back from a consignment list become typed service objects. Two tests
 * parse complete inline documents and assert field by field, including which absent elements read
 * as null and which empty ones read as empty arrays. The other tests pass only a services fragment
 * to servicesReadBack. It wraps the fragment in a one-consignment list, unmarshals it and hands
 * the parsed services to ResponsServiceMapping.getServices. No state is shared between tests, and
 * each builds its own JAXBContext.
 */
package no.cyrerix.cargonizeragent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;

import javax.xml.bind.JAXBContext;

import no.cyrerix.cargonizer.oldapi.consignments.response.Address;
import no.cyrerix.cargonizer.oldapi.consignments.response.Bundle;
import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizer.oldapi.transportagreements.Product;
import no.cyrerix.cargonizer.oldapi.transportagreements.TransportAgreement;
import no.cyrerix.cargonizer.oldapi.transportagreements.TransportAgreements;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN04COD;
import no.cyrerix.cargonizeragent.client.services.brevpost.ServiceBrevPost01CustomsDeclaration;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland14FixDay10;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland17Insurance;

import org.junit.jupiter.api.Test;

/**
 * The transport-agreement reply and the consignment-list reply unmarshal into the JAXB classes
 * with the values CargonizerConsignment / CargonizerConsignmentClient read.
 */
class CargonizerReplyJaxbTest {

    /**
     * Parses a reply with one agreement and two products. The first product carries flags, one
     * item type and one service with a disallowed country and a required attribute. The second has
     * max-items, an empty item-types array and no services element, so a missing collection can be
     * told apart from an empty one.
     */
    @Test
    void transportAgreementReply() throws Exception {
        String xml = "<transport-agreements type=\"array\"><transport-agreement>"
                + "<id type=\"integer\">1101</id><description>Bring pakker</description><number>20012345</number>"
                + "<carrier><identifier>bring2</identifier><name>Bring</name></carrier>"
                + "<products type=\"array\"><product><identifier>bring2_business_parcel</identifier><name>Pakke til bedrift</name>"
                + "<requires-weight-or-volume>true</requires-weight-or-volume><booking>true</booking>"
                + "<item-types type=\"array\"><item-type><id>package</id><name-en>Package</name-en><name-no>Pakke</name-no></item-type></item-types>"
                + "<services type=\"array\"><service><identifier>bring2_cash_on_delivery</identifier><name>COD</name>"
                + "<disallowed-consignee-countries type=\"array\"><country><code>SE</code></country></disallowed-consignee-countries>"
                + "<attributes type=\"array\"><attribute><identifier>currency</identifier><required>true</required>"
                + "<values type=\"array\"><value description=\"Norske kroner\">NOK</value></values></attribute></attributes>"
                + "</service></services></product>"
                + "<product><identifier>bring2_pickup</identifier><name>Hentested</name><max-items type=\"integer\">1</max-items>"
                + "<item-types type=\"array\"/></product></products>"
                + "</transport-agreement></transport-agreements>";
        // A JAXBContext is built for the root class. unmarshal returns Object, so the result is
        // cast to the root element's class.
        TransportAgreements tas = (TransportAgreements) JAXBContext.newInstance(TransportAgreements.class)
                .createUnmarshaller().unmarshal(new StringReader(xml));
        // The root holds the agreements as an array, and index 0 is the only agreement in the XML.
        TransportAgreement ta = tas.getTransportAgreements()[0];
        // The id has type integer and is compared as a boxed Integer. The number stays a String
        // even though it holds only digits.
        assertEquals(Integer.valueOf(1101), ta.getId());
        assertEquals("20012345", ta.getNumber());
        assertEquals("Bring pakker", ta.getDescription());
        assertEquals("bring2", ta.getCarrier().getIdentifier());
        assertEquals("Bring", ta.getCarrier().getName());
        Product p = ta.getProducts()[0];
        assertEquals("bring2_business_parcel", p.getIdentifier());
        assertTrue(p.isRequiresWeightOrVolume());
        assertTrue(p.isBooking());
        // The first product has no dangerous-goods-possible element, so the flag reads false. It
        // has no max-items either, which reads null, unlike the second product's 1.
        assertFalse(p.isDangerousGoodsPossible());
        assertNull(p.getMaxItems());
        assertEquals("Pakke", p.getItemTypes()[0].getNameNo());
        assertEquals("SE", p.getServices()[0].getDisallowedConsigneeCountries()[0].getCode());
        // The attribute's required flag comes back as a Boolean object, hence the comparison with
        // Boolean.TRUE.
        assertEquals(Boolean.TRUE, p.getServices()[0].getAttributes()[0].getRequired());
        // The value element keeps its description attribute and its text apart: the attribute
        // through getDescription, the text NOK through getContent.
        assertEquals("Norske kroner", p.getServices()[0].getAttributes()[0].getValues()[0].getDescription());
        assertEquals("NOK", p.getServices()[0].getAttributes()[0].getValues()[0].getContent());
        Product pickup = ta.getProducts()[1];
        assertEquals(Integer.valueOf(1), pickup.getMaxItems());
        // The pickup product has no services element at all, so its array is null, unlike
        // item-types, which is present but empty.
        assertNull(pickup.getServices());
        // getItemTypes is iterated unchecked by the program: an empty list must not be null
        assertEquals(0, pickup.getItemTypes().length);
    }

    @Test
    void consignmentListReply() throws Exception {
        // Parses a list reply with one consignment. It covers scalar fields, a nested agreement
        // and product, one address, and one bundle with a piece and a dangerous-goods declaration.
        // It also has one customs line (nvit) and one service with a single attribute.
        String xml = "<consignments type=\"array\"><consignment>"
                + "<id type=\"integer\">10001</id><number-with-checksum>70438101000000017</number-with-checksum><state>open</state>"
                + "<booking-request type=\"boolean\">false</booking-request><consignor-reference>ORDER-1</consignor-reference>"
                + "<email-label-to-consignee>false</email-label-to-consignee><freight-payer-key>consignee</freight-payer-key>"
                + "<tod-code>EXW</tod-code><tracking-url>https://tracking.example/10001</tracking-url>"
                + "<created-at type=\"datetime\">2024-05-02T10:15:00+02:00</created-at><updated-at type=\"datetime\">2024-05-02T11:00:00+02:00</updated-at>"
                + "<transport-agreement><id type=\"integer\">1101</id><number>20012345</number><description>Bring pakker</description>"
                + "<carrier><identifier>bring2</identifier><name>Bring</name></carrier></transport-agreement>"
                + "<product><identifier>bring2_business_parcel</identifier><name>Pakke til bedrift</name></product>"
                + "<addresses type=\"array\"><address><type>ConsigneeAddress</type><name>Ola Nordmann</name><postcode>0150</postcode>"
                + "<country>NO</country><customer-number>555123</customer-number></address></addresses>"
                + "<bundles type=\"array\"><bundle><id type=\"integer\">50001</id><description>Eske</description><weight>2.5</weight>"
                + "<volume>0</volume><length>30</length><width>20</width><height>10</height><load-meter>0</load-meter><pallet-places>0</pallet-places>"
                + "<bundle-type><identifier>package</identifier></bundle-type>"
                + "<pieces type=\"array\"><piece><bundle-id type=\"integer\">50001</bundle-id><number-with-checksum>370722150000000018</number-with-checksum></piece></pieces>"
                + "<dangerous-goods-declarations type=\"array\"><dangerous-goods-declaration><un-number>1203</un-number><packing-group>2</packing-group>"
                + "<points>30</points><gross-weight>10.0</gross-weight></dangerous-goods-declaration></dangerous-goods-declarations></bundle></bundles>"
                + "<nvits type=\"array\"><nvit><quantity>2</quantity><number>8471</number><gross-weight>3.0</gross-weight></nvit></nvits>"
                + "<services type=\"array\"><service><identifier>bring2_cash_on_delivery</identifier><consignment-attributes type=\"array\">"
                + "<consignment-attribute><value>125.50</value><product-attribute><identifier>amount</identifier></product-attribute></consignment-attribute>"
                + "</consignment-attributes></service></services>"
                + "</consignment></consignments>";
        // Same unmarshalling path as the agreement test, rooted at the Consignments class.
        Consignments list = (Consignments) JAXBContext.newInstance(Consignments.class)
                .createUnmarshaller().unmarshal(new StringReader(xml));
        // The response Consignment class is written with its full package, and getConsignment
        // returns the array of every consignment in the reply.
        no.cyrerix.cargonizer.oldapi.consignments.response.Consignment c = list.getConsignment()[0];
        assertEquals(Integer.valueOf(10001), c.getId());
        assertEquals("70438101000000017", c.getNumberWithChecksum());
        // booking-request has type boolean and reads as a Boolean, while email-label-to-consignee
        // has no type and is asserted as the text "false".
        assertEquals(Boolean.FALSE, c.getBookingRequest());
        assertEquals("ORDER-1", c.getConsignorReference());
        assertEquals("false", c.getEmailLabelToConsignee());
        assertEquals("consignee", c.getFreightPayerKey());
        assertEquals("EXW", c.getTodCode());
        assertEquals("https://tracking.example/10001", c.getTrackingUrl());
        // The two dates are compared as instants, so only the moment counts: 10:15 at +02:00
        // equals 08:15 UTC whatever offset the parsed value keeps.
        assertEquals(java.time.OffsetDateTime.parse("2024-05-02T10:15:00+02:00").toInstant(), c.getCreatedAt().toInstant());
        assertEquals("open", c.getState());
        assertEquals(Integer.valueOf(1101), c.getTransportAgreement().getId());
        assertEquals("bring2", c.getTransportAgreement().getCarrier().getIdentifier());
        assertEquals("bring2_business_parcel", c.getProduct().getIdentifier());
        Address a = c.getAddresses()[0];
        assertEquals("ConsigneeAddress", a.getType());
        assertEquals("Ola Nordmann", a.getName());
        assertEquals("0150", a.getPostcode());
        assertEquals("555123", a.getCustomerNumber());
        Bundle b = c.getBundles()[0];
        // The weight is compared as a float with no tolerance; 2.5 is exact in binary, so the
        // equality holds.
        assertEquals(2.5f, b.getWeight().floatValue());
        assertEquals(0, b.getPalletPlaces().intValue());
        assertEquals("package", b.getBundleType().getIdentifier());
        assertEquals(Integer.valueOf(50001), b.getPieces()[0].getBundleId());
        assertEquals("370722150000000018", b.getPieces()[0].getNumberWithChecksum());
        assertEquals("1203", b.getDangerousGoodsDeclarations()[0].getUnNumber());
        // String.valueOf turns the packing group into text whatever type its getter returns, so
        // only its printed form must be 2.
        assertEquals("2", String.valueOf(b.getDangerousGoodsDeclarations()[0].getPackingGroup()));
        // The bundle has no insurance-amount element and the nvit has no amount, so both read
        // null.
        assertNull(b.getInsuranceAmount());
        // BigDecimal.equals also compares scale: quantity 2 parses with scale 0 and matches new
        // BigDecimal("2"), whereas 2.0 would not.
        assertEquals(new BigDecimal("2"), c.getNvits()[0].getQuantity());
        assertNull(c.getNvits()[0].getAmount());
        assertEquals("bring2_cash_on_delivery", c.getServices()[0].getIdentifier());
        // The attribute value stays the text 125.50 with its trailing zero; it is not parsed to a
        // number.
        assertEquals("125.50", c.getServices()[0].getConsignmentAttributes()[0].getValue());
        assertEquals("amount", c.getServices()[0].getConsignmentAttributes()[0].getProductAttribute().getIdentifier());
    }

    /**
     * An insurance service with amount and currency, plus a fixed-day service with a date, read
     * back into their typed classes. The list keeps the XML order: the insurance is at index 0 and
     * the fixed day at index 1.
     */
    @Test
    void editedSchenkerConsignmentKeepsItsServiceValues() throws Exception {
        // as MappingConsolidation.patchConsignment: the services read back are sent again with the change
        List<Service> services = servicesReadBack(
                "<service><identifier>schenker_insurance</identifier><consignment-attributes type=\"array\">"
                + "<consignment-attribute><value>5000</value><product-attribute><identifier>amount</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value>NOK</value><product-attribute><identifier>currency</identifier></product-attribute></consignment-attribute>"
                + "</consignment-attributes></service>"
                + "<service><identifier>schenker_fix_day_10</identifier><consignment-attributes type=\"array\">"
                + "<consignment-attribute><value>2024-05-06</value><product-attribute><identifier>date</identifier></product-attribute></consignment-attribute>"
                + "</consignment-attributes></service>");
        // The amount text 5000 arrives as the double 5000.0, and the currency text NOK as a
        // Currency whose code is NOK.
        assertEquals(5000.0, ((ServiceSchenkerUtland17Insurance) services.get(0)).getAmount());
        assertEquals("NOK", ((ServiceSchenkerUtland17Insurance) services.get(0)).getCurrency().getCurrencyCode());
        // The date attribute is kept unchanged as the delivery time string.
        assertEquals("2024-05-06", ((ServiceSchenkerUtland14FixDay10) services.get(1)).getDeliveryTime());
    }

    @Test
    void bring2CashOnDeliveryReadBackKeepsItsReference() throws Exception {
        // A cash-on-delivery service with amount, currency, reference and account attributes. The
        // asserts check that the account attribute lands in the account number and the reference
        // attribute in the reference.
        List<Service> services = servicesReadBack(
                "<service><identifier>bring2_cash_on_delivery</identifier><consignment-attributes type=\"array\">"
                + "<consignment-attribute><value>250</value><product-attribute><identifier>amount</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value>NOK</value><product-attribute><identifier>currency</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value>Ordre 5001</value><product-attribute><identifier>reference</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value>15030123456</value><product-attribute><identifier>account</identifier></product-attribute></consignment-attribute>"
                + "</consignment-attributes></service>");
        assertEquals("15030123456", ((Bring2ServiceN04COD) services.get(0)).getAccountNumber());
        assertEquals("Ordre 5001", ((Bring2ServiceN04COD) services.get(0)).getReference());
    }

    @Test
    void postNordDeliveryReservationReadBackAddsNoInsurance() throws Exception {
        // A tg_giro service with amount, currency and account number. The mapped list must hold
        // that identifier alone, so reading it back adds no further service, insurance included.
        List<Service> services = servicesReadBack(
                "<service><identifier>tg_giro</identifier><consignment-attributes type=\"array\">"
                + "<consignment-attribute><value>400</value><product-attribute><identifier>amount</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value>NOK</value><product-attribute><identifier>currency</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value>15030123456</value><product-attribute><identifier>account_number</identifier></product-attribute></consignment-attribute>"
                + "</consignment-attributes></service>");
        assertEquals(List.of("tg_giro"), services.stream().map(Service::getIdentifier).toList());
    }

    @Test
    void customsDeclarationSavedWithoutWeightValueOrCurrencyReadsBack() throws Exception {
        // A customs declaration saved with contents only: weight, currency and value are present
        // but hold empty text.
        List<Service> services = servicesReadBack(
                "<service><identifier>customs_declaration</identifier><consignment-attributes type=\"array\">"
                + "<consignment-attribute><value>Books</value><product-attribute><identifier>customs_declaration_contents</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value></value><product-attribute><identifier>customs_declaration_weight</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value></value><product-attribute><identifier>customs_declaration_currency</identifier></product-attribute></consignment-attribute>"
                + "<consignment-attribute><value></value><product-attribute><identifier>customs_declaration_value</identifier></product-attribute></consignment-attribute>"
                + "</consignment-attributes></service>");
        // The first mapped service must be the customs declaration class. Its empty values read
        // back as null rather than as zero or an empty currency.
        ServiceBrevPost01CustomsDeclaration declaration = (ServiceBrevPost01CustomsDeclaration) services.get(0);
        assertEquals("Books", declaration.getContents());
        assertNull(declaration.getWeight());
        assertNull(declaration.getCurrency());
        assertNull(declaration.getValue());
    }

    /** The services of a consignment-list reply, read back as the unsent list reads them. */
    private static List<Service> servicesReadBack(String services) throws Exception {
        // Wraps the service elements in a one-consignment list, so they pass through the same root
        // class and unmarshaller as a full reply.
        Consignments list = (Consignments) JAXBContext.newInstance(Consignments.class).createUnmarshaller()
                .unmarshal(new StringReader("<consignments type=\"array\"><consignment><services type=\"array\">" + services + "</services></consignment></consignments>"));
        // The parsed services of the only consignment go to getServices together with the
        // consignment id 10001 and false. The resulting list is what the tests cast to typed
        // service classes.
        return new ResponsServiceMapping("k", "1", CargonizerAPI.getMainRunMode()).getServices(list.getConsignment()[0].getServices(), "10001", false);
    }
}
