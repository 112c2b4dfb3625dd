/*
 * Runs the Visma Business NXT configuration, order lookup, tracking update and token refresh
 * against the stub servers that OrderApiStubs starts once for the class. connect posts the login
 * and tenant forms through OrderApiStubs.login. It then trades the code in the returned location
 * for tokens with BusinessNxtConnect.getToken and lists the companies. Each test calls it and so
 * starts from its own token pair. The lookup test turns order 4711 into a consignment and sends
 * its tracking number back, which the businessnxt stub records. The refresh test expires the token
 * to force a refresh, then replays the spent refresh token.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.OrderApiStubs;
import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;
import no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Visma Business NXT jobs against the vismaconnect and businessnxt stand-ins. */
class BusinessNxtJobsTest {

    @BeforeAll
    static void stubs() throws Exception {
        OrderApiStubs.start();
    }

    @AfterAll
    static void stopStubs() {
        OrderApiStubs.stop();
    }

    /** Configuration: log in, get the token and companies (BusinessNxtTokenTask), choose the first company. */
    static MappingBusinessNxtVO connect() throws Exception {
        // The maps are the form posts in order, the credentials first and then the tenant choice;
        // the returned string is taken as the redirect location carrying the code.
        String location = OrderApiStubs.login(System.getProperty("ca.host.vismaconnect") + "/connect/authorize?response_type=code&client_id=YOUR_CLIENT_ID"
                + "&redirect_uri=https://agent.cargo-vendor.example/download/agent/redirect/vismaauthenticatestatus.html"
                + "&scope=openid%20profile%20email%20business-graphql-api:access-group-based%20offline_access&state=1",
                List.of(Map.of("username", "demo@example.com", "password", "secret"), Map.of("tenant", "tenant-a")));
        BusinessNxtConnect connect = new BusinessNxtConnect();
        MappingBusinessNxtVO vo = connect.getToken(OrderApiStubs.code(location), null);
        connect.getAvailableCompanies(vo);
        // The list is compared whole, so its order matters; the first entry is the company chosen
        // below.
        assertEquals(List.of("3456789 - Demo AS", "3456790 - Demo Lager AS"), connect.getResultList());
        // Number and name are set by hand to match the first listed company, not parsed from its
        // text.
        vo.setCompanyNo(3456789);
        vo.setCompanyName("Demo AS");
        vo.setUpdateWithTracking(true);
        return vo;
    }

    /** Order screen: lookup by number fills the consignment; after save NXT receives the tracking number. */
    @Test
    void lookupFillsConsignmentAndUpdateReachesNxt() throws Exception {
        MainMappingVO vo = OrderSourceMapping.mapping("37", "38", "42", "43", null);
        vo.setBusinessNxtVO(connect());
        CustomConsignment cc = new CustomConsignment();
        Consignment c = cc.getConsignmentFromBusinessNxt(vo, "4711");
        // cc.error serves only as the failure message, so a null consignment shows why.
        assertNotNull(c, String.valueOf(cc.error));
        assertEquals("Nordmann Bygg AS avd. Bergen", c.getConsignee().getName());
        assertEquals("5003", c.getConsignee().getPostCode());

        // The saved copy carries tracking number 70701050001, and its number and tracking URL are
        // what updateOrder is given.
        Consignment saved = OrderApiStubs.saved(c, "70701050001");
        new BusinessNxtConnect().updateOrder(vo.getBusinessNxtVO(), "4711", saved.getNumber(), saved.getTrackingURL());
        // Only this test in the class calls updateOrder, so entry 0 is its update whichever order
        // the tests run in.
        JSONObject update = OrderApiStubs.received("businessnxt").getJSONObject(0);
        // The order number goes in as the string "4711" but arrives as a number, next to the
        // company chosen in connect.
        assertEquals(4711, update.getInt("orderNo"));
        assertEquals(3456789, update.getInt("companyNo"));
        assertEquals("70701050001", update.getString("trackingNo"));
    }

    /** Start-up check: an expired token is refreshed in place; a used refresh token asks for a new login. */
    @Test
    void expiredTokenRefreshedThenUsedRefreshTokenRefused() throws Exception {
        MappingBusinessNxtVO vo = connect();
        String oldAccess = vo.getAccessToken();
        String oldRefresh = vo.getRefreshToken();
        // A minute in the past makes the token count as expired without waiting.
        vo.setExpiresAt(LocalDateTime.now().minusMinutes(1));
        new BusinessNxtConnect().ensureValidToken(vo);
        // A new access token and a future expiry show that the refresh ran and wrote into the same
        // vo.
        assertNotEquals(oldAccess, vo.getAccessToken());
        assertTrue(vo.getExpiresAt().isAfter(LocalDateTime.now()));

        // Putting back the refresh token that the refresh above already spent makes the next
        // refresh use a used token, which must fail with invalid_grant.
        vo.setRefreshToken(oldRefresh);
        vo.setExpiresAt(LocalDateTime.now().minusMinutes(1));
        ApiException ex = assertThrows(ApiException.class, () -> new BusinessNxtConnect().ensureValidToken(vo));
        assertTrue(ex.getMessage().contains("invalid_grant"), ex.getMessage());
    }
}
