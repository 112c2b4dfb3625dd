/*
 * Checks CargonizerMapping2Bring2, which moves a mapping from the Bring agreement and products to
 * Bring2. That covers the default carrier, carrier rules keyed by agreement identifier, the
 * default product, and product rules keyed by product id. Anything not tied to Bring, here the
 * postnord agreement and product, is left as it was.
 */
package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.app.CargonizerMapping2Bring2;
import no.cyrerix.cargonizeragent.client.Carrier;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;

import org.junit.jupiter.api.Test;

/**
 * Admin "Bring to Bring2 update": the carrier default and rules pointing at the Bring agreement
 * move to the Bring2 agreement, old Bring products to their Bring2 products; others stay.
 */
class CargonizerMapping2Bring2Test {

    /**
     * Builds an agreement whose carrier code, carrier name and description are all the given
     * carrier, with number "n" plus the identifier, holding the given products.
     */
    private static TransportAgreement ta(String id, String carrier, Product... products) {
        TransportAgreement ta = new TransportAgreement();
        ta.setIdentifier(id);
        ta.setNumber("n" + id);
        ta.setDescription(carrier);
        ta.setCarrier(new Carrier(carrier, carrier));
        ta.setProducts(new ArrayList<>(List.of(products)));
        return ta;
    }

    @Test
    void bringPartsOfTheMappingMoveToBring2() {
        Product parcel2 = new Product("bring2_business_parcel", "Pakke til bedrift", "Bring", "n2202");
        TransportAgreement bring = ta("1101", "bring", new Product("bring_bedr_dor_dor", "Bedriftspakke", "Bring", "n1101"));
        TransportAgreement bring2 = ta("2202", "bring2", parcel2);
        TransportAgreement postnord = ta("3303", "postnord");
        List<TransportAgreement> tas = List.of(postnord, bring, bring2);
        CargonizerMapping2Bring2 cm = new CargonizerMapping2Bring2();

        // The Bring agreement is replaced by the Bring2 agreement from the list, as the same
        // object. For an agreement with nothing to move, the answer is null.
        assertSame(bring2, cm.getUpdateDefaultCarrier(tas, bring));
        assertNull(cm.getUpdateDefaultCarrier(tas, postnord));
        // Rules are text of the form "key=identifier;": 1101 becomes 2202 and 3303 stays.
        assertEquals("A=2202;B=3303;", cm.getUpdateCarrierRules("A=1101;B=3303;", tas));

        ProductMappingVO prod = new ProductMappingVO();
        prod.setProductDefValue(bring.getProducts().get(0));
        // The Bring default product becomes the product held by the Bring2 agreement, as the same
        // object.
        assertSame(parcel2, cm.getUpdatedDefaultProd(prod, tas));
        // Product rules are rewritten by id alone, without the agreement list: bring_servicepakke
        // becomes bring2_parcel_pickup_point and the postnord id stays.
        assertEquals("x=bring2_parcel_pickup_point;y=postnord_parcel;",
                cm.getUpdatedProdRules("x=bring_servicepakke;y=postnord_parcel;"));
    }
}
