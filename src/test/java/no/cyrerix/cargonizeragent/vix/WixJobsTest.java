/*
 * Runs the Wix connection test, open-order listing and fulfilment against the wix stub that
 * OrderApiStubs starts once for the class. settings builds a MappingVixVO from a site id and API
 * key, with fulfilment turned on. VixConnect.testConnection checks the key and leaves a sample
 * order in its result string. CustomConsignment.getConsignmentFromVix lists the site's orders as
 * consignments. VixConnect.fulfillOrder posts a fulfilment for one of them, which the test then
 * reads back from what the stub received.
 */
package no.cyrerix.cargonizeragent.vix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import no.cyrerix.cargonizeragent.api.OrderApiStubs;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVixVO;
import no.cyrerix.cargonizeragent.vix.client.VixConnect;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Wix jobs against the wix stand-in (stubs/data/wix/sites.json). */
class WixJobsTest {

    @BeforeAll
    static void stubs() throws Exception {
        OrderApiStubs.start();
    }

    @AfterAll
    static void stopStubs() {
        OrderApiStubs.stop();
    }

    private static MappingVixVO settings(String site, String key) {
        MappingVixVO vo = new MappingVixVO();
        vo.setWixSiteId(site);
        vo.setWixAPIKey(key);
        vo.setFulfillOrder(true);
        return vo;
    }

    /** Configuration: test connection and sample order; a shop with no open orders still connects. */
    @Test
    void connectAndLoadSampleOrder() throws Exception {
        VixConnect vc = new VixConnect();
        assertTrue(vc.testConnection(settings("site-1", "wix-key-1")));
        // Besides returning true, testConnection leaves a sample order whose Wix id and order
        // number lead the result string.
        assertTrue(vc.getResultString().startsWith("a1b2c3d4-0002;10002;"), vc.getResultString());
        assertTrue(new VixConnect().testConnection(settings("site-empty", "wix-key-2")));
    }

    /** Order screen: open, not cancelled orders listed; one saved; Wix gets the fulfilment. */
    @Test
    void openOrdersThenFulfilmentWithTrackingReachesShop() throws Exception {
        MainMappingVO vo = OrderSourceMapping.mapping("6", "7", "8", "9", "10");
        vo.setVixVO(settings("site-1", "wix-key-1"));
        CustomConsignment cc = new CustomConsignment();
        List<Consignment> list = cc.getConsignmentFromVix(vo);
        // cc.error is only the failure message, so a wrong count shows what went wrong in the
        // lookup.
        assertEquals(2, list.size(), String.valueOf(cc.error));
        // Index 1 is order 10001, which toWebOrderString shows as number, timestamp and customer
        // name joined by " - ".
        Consignment picked = list.get(1);
        assertEquals("10001 - 2026-03-04T10:15:00.000Z - Ola Nordmann", picked.toWebOrderString());
        assertEquals("Bergen", picked.getConsignee().getCity());

        // The saved copy carries tracking number 70701020001; fulfillOrder takes both that copy
        // and the listed consignment it came from.
        new VixConnect().fulfillOrder(vo.getVixVO(), OrderApiStubs.saved(picked, "70701020001"), picked);

        JSONObject f = OrderApiStubs.received("wix").getJSONObject(0);
        // The fulfilment names the order by its Wix id a1b2c3d4-0001, not by its number 10001, and
        // covers both line items.
        assertEquals("a1b2c3d4-0001", f.getString("orderId"));
        assertEquals("70701020001", f.getJSONObject("trackingInfo").getString("trackingNumber"));
        assertEquals("Bring", f.getJSONObject("trackingInfo").getString("shippingProvider"));
        assertEquals(2, f.getJSONArray("lineItems").length());
    }

    @Test
    void wrongApiKeyIsRefused() {
        // A wrong key gives an ApiException whose getCode is 401 and whose message holds the
        // stub's text.
        ApiException ex = assertThrows(ApiException.class, () -> new VixConnect().testConnection(settings("site-1", "wrong")));
        assertEquals(401, ex.getCode());
        assertTrue(ex.getMessage().contains("Invalid API key"), ex.getMessage());
    }
}
