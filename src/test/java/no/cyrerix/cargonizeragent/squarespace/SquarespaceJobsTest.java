/*
 * Tests the Squarespace order source against stubs that OrderApiStubs starts once for the class.
 * The flows are a login with a code exchange, listing the first order for the mapping screen,
 * loading pending orders as consignments, posting a fulfilment with tracking, and refreshing or
 * refusing tokens. connect() is shared by several tests: it submits the login form to the
 * authorization URL and checks that the stub redirects to the app's redirect URI. It then trades
 * the code from that location for a settings object holding the tokens.
 */
package no.cyrerix.cargonizeragent.squarespace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.OrderApiStubs;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Squarespace jobs against the squarespace stand-in (stubs/data/squarespace/accounts.json). */
class SquarespaceJobsTest {

    @BeforeAll
    static void stubs() throws Exception {
        OrderApiStubs.start();
    }

    @AfterAll
    static void stopStubs() {
        OrderApiStubs.stop();
    }

    /** Configuration: log in on the authorization page, exchange the code, load the sample order. */
    static MappingSquarespaceVO connect() throws Exception {
        // login returns the redirect location on success; when the login fails it returns the page
        // body instead, as the wrong-password test relies on.
        String location = OrderApiStubs.login(SquarespaceConnect.getAuthorizationUrl("s1"),
                List.of(Map.of("email", "shop@example.com", "password", "secret")));
        assertTrue(location.startsWith(SquarespaceConnect.REDIRECT_URI), location);
        return new SquarespaceConnect().getSquarespaceToken(OrderApiStubs.code(location), null);
    }

    @Test
    void loginConnectAndLoadSampleOrder() throws Exception {
        MappingSquarespaceVO vo = connect();
        assertEquals("Strikkebutikken", vo.getWebsiteName());
        SquarespaceConnect sc = new SquarespaceConnect();
        // The result string starts with the order id, the order number and the status, separated
        // by semicolons.
        sc.wrapFirstOrderFromList(vo);
        assertTrue(sc.getResultString().startsWith("6401aa000000000000000001;1001;PENDING;"), sc.getResultString());
    }

    /** Order screen: all pending orders over the pages, newest first; one saved; Squarespace gets the fulfilment. */
    @Test
    void openOrdersThenFulfilmentWithTrackingReachesShop() throws Exception {
        // Positions of name, address 1, zip, city and country in the order record for this source.
        MainMappingVO vo = OrderSourceMapping.mapping("8", "9", "11", "12", "14");
        vo.setSquarespaceVO(connect());
        // Fulfilment is switched on in the settings before the orders are read and one is
        // fulfilled below.
        vo.getSquarespaceVO().setFulfillOrder(true);
        CustomConsignment cc = new CustomConsignment();
        List<Consignment> list = cc.getConsignmentFromSquarespace(vo);
        // Three pending orders are gathered across the stub's pages; cc.error is printed if the
        // count is off.
        assertEquals(3, list.size(), String.valueOf(cc.error));
        // Newest first, so the oldest order, number 1001, ends up last in the list.
        assertEquals("1001 - 2026-03-02T09:00:00.000Z - Ola Nordmann", list.get(2).toWebOrderString());
        // The newest order is the one fulfilled, and its id is checked in the request the stub
        // received.
        Consignment picked = list.get(0);
        assertEquals("Torget 2", picked.getConsignee().getAddress1());

        // OrderApiStubs.saved builds the saved-consignment result carrying the tracking number
        // that the fulfilment sends to the shop.
        new SquarespaceConnect().fulfillOrder(vo.getSquarespaceVO(), OrderApiStubs.saved(picked, "70701030001"), picked);

        // The stub records the requests it gets for this source; entry 0 is the fulfilment just
        // posted.
        JSONObject f = OrderApiStubs.received("squarespace").getJSONObject(0);
        assertEquals("6401aa000000000000000003", f.getString("orderId"));
        JSONObject shipment = f.getJSONArray("shipments").getJSONObject(0);
        // The tracking number and the tracking URL built from it come from the saved result passed
        // to fulfillOrder.
        assertEquals("70701030001", shipment.getString("trackingNumber"));
        assertEquals("https://tracking.example/70701030001", shipment.getString("trackingUrl"));
        assertEquals("Bring", shipment.getString("carrierName"));
    }

    /** Start-up check: an expired access token is refreshed into the same settings (which the screen then saves). */
    @Test
    void expiredTokenIsRefreshedInPlace() throws Exception {
        MappingSquarespaceVO vo = connect();
        String oldAccess = vo.getAccessToken();
        // The expiry is kept in epoch seconds, possibly fractional; a value of 1000.5 seconds lies
        // far in the past and forces the refresh path.
        vo.setAccessTokenExpiresAt("1000.5");
        new SquarespaceConnect().validateSquarespaceAccess(vo);
        assertNotEquals(oldAccess, vo.getAccessToken());
        // The new expiry is stored in the same seconds form and lies after the current time in
        // seconds.
        assertTrue(Double.parseDouble(vo.getAccessTokenExpiresAt()) > System.currentTimeMillis() / 1000.0);
    }

    @Test
    void wrongPasswordAndInvalidRefreshTokenAreRefused() throws Exception {
        String page = OrderApiStubs.login(SquarespaceConnect.getAuthorizationUrl("s2"),
                List.of(Map.of("email", "shop@example.com", "password", "wrong")));
        // No code can be read from the returned page, because the login did not redirect.
        assertNull(OrderApiStubs.code(page));
        assertTrue(page.contains("Your email or password is incorrect."), page);

        MappingSquarespaceVO vo = new MappingSquarespaceVO();
        vo.setAccessToken("gone");
        vo.setRefreshToken("gone");
        // A refresh that fails surfaces as an ApiException whose message carries the server's JSON
        // error text.
        ApiException ex = assertThrows(ApiException.class, () -> new SquarespaceConnect().validateSquarespaceAccess(vo));
        assertTrue(ex.getMessage().contains("\"message\":\"Invalid refresh token\""), ex.getMessage());
    }
}
