/*
 * Builds the shared fixtures for the order-source tests. mapping() returns a MainMappingVO holding
 * what an order lookup needs, and saved() returns a Consignment after a Cargonizer save answer has
 * been applied to it. Each test adds its own source settings (SQL, FTP or Mamut) to the mapping
 * before use.
 */
package no.cyrerix.cargonizeragent.db;

import java.util.ArrayList;
import java.util.List;
import no.cyrerix.cargonizeragent.client.Carrier;
import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;

/**
 * Shared by the order-source tests: a sender's mapping as the configuration saves it for an
 * order source (values split on ";", one transport agreement and product, the consignee's name,
 * address, zip, city and country at the given positions of the source's value string), and a
 * consignment as Cargonizer's answer to the save leaves it.
 */
public final class OrderSourceMapping {

    /**
     * Holds only static helpers, so no instances are made.
     */
    private OrderSourceMapping() {
    }

    /**
     * Positions are strings holding zero-based indexes into the values split on ";"; for example,
     * "1" picks the second value.
     */
    public static MainMappingVO mapping(String name, String address1, String zip, String city, String country) {
        MainMappingVO vo = new MainMappingVO();
        vo.setApiKey("test-key");
        vo.setSenderID("1");
        MappingPropertiesVO props = new MappingPropertiesVO();
        props.setSplitBy(";");
        props.setCharset(CharsetEnum.UTF8);
        vo.setMappingPropertiesVO(props);
        // One transport agreement with a Bring carrier and one product serve as the carrier and
        // product defaults. The same objects also fill the agreement and product lists, so each
        // default is found in its list.
        TransportAgreement ta = new TransportAgreement();
        ta.setIdentifier("1");
        ta.setCarrier(new Carrier("bring", "Bring"));
        Product product = new Product();
        product.setId("bring_pakke");
        product.setName("Pakke til bedrift");
        CarrierMappingVO carrier = new CarrierMappingVO();
        carrier.setCarrierCustomerNrDefValue(ta);
        vo.setCarrierMappingVO(carrier);
        ProductMappingVO productMapping = new ProductMappingVO();
        productMapping.setProductDefValue(product);
        vo.setProductMappingVO(productMapping);
        // Wrapped in ArrayList because List.of gives an unmodifiable list. A mutable list lets
        // code that adds to or edits these lists run without UnsupportedOperationException.
        vo.setTransportAgreementList(new ArrayList<>(List.of(ta)));
        vo.setProductList(new ArrayList<>(List.of(product)));
        ConsigneeMappingVO consignee = new ConsigneeMappingVO();
        consignee.setConsigneeNamePos(name);
        consignee.setConsigneeAddress1Pos(address1);
        consignee.setConsigneeZipPos(zip);
        consignee.setConsigneeCityPos(city);
        consignee.setConsigneeCountryPos(country);
        consignee.setConsigneeCountryDefValue("NO");
        vo.setConsigneeMappingVO(consignee);
        return vo;
    }

    /** What Cargonizer's answer to the save does to the consignment (CargonizerConsignment.saveConsignment). */
    public static Consignment saved(String number) throws Exception {
        // Starts empty, with null arguments and no lines, so the number the write-back tests read
        // comes only from the XML below.
        Consignment consignment = new Consignment(null, null, null, new ArrayList<>());
        // The XML has the shape of a consignments answer. The id is the number with "9" in front,
        // so "70712345678901234" gives id "970712345678901234" and the two values can be told
        // apart.
        consignment.updateFromXML("<consignments><consignment><id>9" + number + "</id><number>" + number
                + "</number><tracking-url>https://tracking.example/" + number + "</tracking-url></consignment></consignments>");
        return consignment;
    }
}
