/*
 * Runs the BigCommerce connector and order import against order-API stubs that OrderApiStubs
 * starts once for the class and stops afterwards. settings() builds the store credentials that
 * every test passes to BigCommerceConnect. The connector tests the connection, reads a sample
 * order and fulfils orders, and CustomConsignment turns open orders into Consignments. What the
 * connector posts back to the shop is read with OrderApiStubs.received and checked field by field.
 */
package no.cyrerix.cargonizeragent.bigcommerce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import no.cyrerix.cargonizeragent.api.OrderApiStubs;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceConnect;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceValueWrapper;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBigCommerceVO;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** BigCommerce jobs against the bigcommerce stand-in (stubs/data/bigcommerce/stores.json). */
class BigCommerceJobsTest {

    @BeforeAll
    static void stubs() throws Exception {
        OrderApiStubs.start();
    }

    @AfterAll
    static void stopStubs() {
        OrderApiStubs.stop();
    }

    private static MappingBigCommerceVO settings(String hash, String token) {
        MappingBigCommerceVO vo = new MappingBigCommerceVO();
        vo.setStoreHash(hash);
        vo.setAccessToken(token);
        // The status id and the fulfil flag are the same in every test; only the store hash and
        // token change.
        vo.setOrderStatusId(11);
        vo.setFulfillOrder(true);
        return vo;
    }

    /** Configuration: test connection, then the sample order (as the two settings tasks do). */
    @Test
    void connectAndLoadSampleOrder() throws Exception {
        BigCommerceConnect connect = new BigCommerceConnect(settings("abc123", "bc-token-1"));
        assertTrue(connect.testConnection());
        BigCommerceValueWrapper wrapper = new BigCommerceValueWrapper();
        // The sample order is turned into readable field lines, one of which is checked next.
        wrapper.orderWrapper(connect.getConfigOrder());
        assertTrue(wrapper.getResponsList().contains(" Field nr: 5 Field name: Shipping name value is: Ola Nordmann"), wrapper.getResponsList().toString());
        // The second store-and-token pair must pass the connection test as well.
        assertTrue(new BigCommerceConnect(settings("empty01", "bc-token-2")).testConnection());
    }

    /** Order screen: open orders listed with their created date, one saved, the shop gets the shipment. */
    @Test
    void openOrdersThenShipmentWithTrackingReachesShop() throws Exception {
        MainMappingVO vo = OrderSourceMapping.mapping("5", "7", "9", "10", "11");
        vo.setBigComVO(settings("abc123", "bc-token-1"));
        CustomConsignment cc = new CustomConsignment();
        List<Consignment> list = cc.getConsignmentFromBigCommerce(vo);
        // cc.error is the failure message, so a failed import shows its reason.
        assertEquals(2, list.size(), String.valueOf(cc.error));
        // created 09:15 UTC, modified next day: the list shows the created time in Oslo
        assertEquals("101 - 03.03.2026 10:15 - Ola Nordmann", list.get(0).toWebOrderString());
        // The second listed order is the one that gets shipped.
        Consignment picked = list.get(1);
        assertEquals("7011", picked.getConsignee().getPostCode());

        // The saved consignment carries the tracking number that must reach the shop.
        Consignment saved = OrderApiStubs.saved(picked, "70701010001");
        // Both consignments are passed: the saved one has the tracking number and the picked one
        // has the order data.
        new BigCommerceConnect(vo.getBigComVO()).fulfillBigCommerceOrder(saved, picked);

        // The first shipment the stub received from the BigCommerce side.
        JSONObject shipment = OrderApiStubs.received("bigcommerce").getJSONObject(0);
        assertEquals("70701010001", shipment.getString("tracking_number"));
        assertEquals(502, shipment.getInt("order_address_id"));
        assertEquals("Bring: Pakke til bedrift", shipment.getString("shipping_method"));
        assertEquals(9003, shipment.getJSONArray("items").getJSONObject(0).getInt("order_product_id"));
    }

    @Test
    void wrongAccessTokenIsRefused() {
        // A wrong token must come back as an ApiException with code 401, not a false result.
        ApiException ex = assertThrows(ApiException.class, () -> new BigCommerceConnect(settings("abc123", "wrong")).testConnection());
        assertEquals(401, ex.getCode());
        assertTrue(ex.getMessage().contains("not authorized"), ex.getMessage());
    }
}
