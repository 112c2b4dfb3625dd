/*
 * Talks to Visma Connect for OAuth tokens and to the Business NXT GraphQL endpoint for companies
 * and orders. The company and order calls first run ensureValidToken, which refreshes an expired
 * token in place through requestToken. They then post a query with variables through graphql,
 * which sends it over HTTP with VismaNetConnectV3.send and turns a GraphQL errors array into an
 * ApiException. Results go to the instance's single wrapper, and getResultString and getResultList
 * read what the last call left there, so a call and the reading of its result must not be
 * interleaved with another call on the same instance.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt.client;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;
import no.cyrerix.cargonizeragent.vismanet.client.VismaNetConnectV3;

import org.apache.commons.lang3.StringUtils;

/**
 * Client for Visma Connect (tokens) and the Business NXT GraphQL API. An instance keeps the
 * wrapper of its last call. A token that can no longer be refreshed gives an error whose text
 * holds NXT_REAUTH_REQUIRED or Visma Connect's invalid_grant, which the settings dialog reads.
 */
public class BusinessNxtConnect {

    /** Must equal the redirect the settings dialog sends to the authorize page. */
    private static final String REDIRECT_URI = System.getProperty("ca.host.agent", "https://agent.cargo-vendor.example") + "/download/agent/redirect/vismaauthenticatestatus.html";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * One associate selection is reused for contact1, contact2 and invoiceCustomer, so all three
     * come back with the same fields.
     */
    private static final String ASSOCIATE = "{ associateNo name addressLine1 addressLine2 addressLine3 addressLine4 postCode postalArea countryNo phone mobilePhone emailAddress }";
    /**
     * Filters on orderNo with _eq; the nested order lines and their product come back under
     * joindown_OrderLine_via_Order and joinup_Product.
     */
    private static final String ORDER_QUERY = "query order($cid: Int!, $orderNo: Int!) { useCompany(no: $cid) { order(filter: {orderNo: {_eq: $orderNo}}) { items {"
            + " orderNo customerNo invoiceNo orderConfirmationNo purchaseOrderNo"
            + " customerName customerAddressLine1 customerAddressLine2 customerAddressLine3 customerAddressLine4 customerPostCode customerPostalArea customerCountryNo"
            + " contact1 " + ASSOCIATE + " contact2 " + ASSOCIATE
            + " deliveryName deliveryAddress1 deliveryAddress2 deliveryAddress3 deliveryAddress4 deliveryPostCode deliveryPostalArea deliveryCountryNo"
            + " invoiceCustomer " + ASSOCIATE
            + " yourRef ourRef transportAgreementNo deliveryMethodNo deliveryTermsNo noOfPackages"
            + " grossWeight grossWeightTotal netWeight volume finishedWeight trackingNo currencyNo orderSumNetInCurrency"
            + " joindown_OrderLine_via_Order { items { quantity gross_weight net_weight currency amount"
            + " joinup_Product { product_hs_code product_net_weight product_country_of_origin product_description } } } } } } }";
    private static final String COMPANIES_QUERY = "query { availableCompanies { totalCount items { name vismaNetCompanyId } } }";
    /**
     * Sets only trackingNo on the orders that match orderNo; affectedRows tells whether any order
     * matched.
     */
    private static final String UPDATE_MUTATION = "mutation update($cid: Int!, $orderNo: Int!, $trackingNo: String) { useCompany(no: $cid) {"
            + " order_update(filter: {orderNo: {_eq: $orderNo}}, value: {trackingNo: $trackingNo}) { affectedRows items { orderNo trackingNo } } } }";

    private final String tokenUrl = System.getProperty("ca.host.vismaconnect", "https://connect.visma.com") + "/connect/token";
    private final String graphqlUrl = System.getProperty("ca.host.businessnxt", "https://business.visma.net") + "/api/graphql";

    /**
     * Unknown JSON properties are ignored, so extra fields in an answer do not break conversion
     * into the DTOs.
     */
    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /**
     * Holds what the latest call passed to it, which the result getters read.
     */
    private final BusinessNxtValueWrapper wrapper = new BusinessNxtValueWrapper();

    /**
     * Exchanges an authorization code (or, when code is blank, a refresh token) for tokens and
     * returns new settings holding them.
     */
    public MappingBusinessNxtVO getToken(String code, String refreshToken) throws ApiException {
        MappingBusinessNxtVO vo = new MappingBusinessNxtVO();
        requestToken(vo, code, refreshToken);
        return vo;
    }

    /**
     * Fills the result list with "companyNo - name" for each company the login gives access to.
     */
    public void getAvailableCompanies(MappingBusinessNxtVO vo) throws ApiException {
        ensureValidToken(vo);
        // The raw JSON text, including the data envelope, is handed to the wrapper to parse.
        wrapper.companiesWrapper(graphql(vo, COMPANIES_QUERY, mapper.createObjectNode()).toString());
    }

    /**
     * Refreshes an expired access token in place.
     */
    public void ensureValidToken(MappingBusinessNxtVO vo) throws ApiException {
        if (!vo.isTokenExpired()) {
            return;
        }
        if (StringUtils.isBlank(vo.getRefreshToken())) {
            // A 401 with no refresh token means only a new authorization code can recover the
            // session.
            throw new ApiException(401, "NXT_REAUTH_REQUIRED: the Business NXT session has expired");
        }
        // requestToken writes the new access token, the expiry and any new refresh token into this
        // same vo, so the caller's settings are updated.
        requestToken(vo, null, vo.getRefreshToken());
    }

    public void getOrder(MappingBusinessNxtVO vo, String orderNo) throws ApiException {
        ensureValidToken(vo);
        ObjectNode variables = mapper.createObjectNode();
        // cid is the company number; both variables are declared Int! in the query, so orderNo is
        // parsed to an int first.
        variables.put("cid", vo.getCompanyNo());
        variables.put("orderNo", orderNumber(orderNo));
        // path never throws on missing nodes, so a missing data branch gives an empty items node
        // and the 404 below.
        JsonNode items = graphql(vo, ORDER_QUERY, variables).path("data").path("useCompany").path("order").path("items");
        if (items.size() == 0) {
            throw new ApiException(404, "Business NXT order " + orderNo + " not found");
        }
        wrapper.orderWrapper(mapper.convertValue(items.get(0), BusinessNxtOrderDto.class));
    }

    /**
     * Writes the consignment number into the order's tracking number.
     */
    public void updateOrder(MappingBusinessNxtVO vo, String orderNo, String trackingNo, String trackingUrl) throws ApiException {
        ensureValidToken(vo);
        ObjectNode variables = mapper.createObjectNode();
        variables.put("cid", vo.getCompanyNo());
        variables.put("orderNo", orderNumber(orderNo));
        variables.put("trackingNo", trackingNo);
        JsonNode result = graphql(vo, UPDATE_MUTATION, variables).path("data").path("useCompany").path("order_update");
        // asInt(0) treats a missing or non-numeric count as zero, so any answer with no updated
        // rows becomes a 404.
        if (result.path("affectedRows").asInt(0) == 0) {
            throw new ApiException(404, "Business NXT order " + orderNo + " was not updated");
        }
    }

    public String getResultString() {
        return wrapper.getResultString();
    }

    public List<String> getResultList() {
        return wrapper.getResultList();
    }

    private int orderNumber(String orderNo) throws ApiException {
        try {
            // Surrounding spaces are trimmed and null becomes empty, so ' 1042 ' gives 1042, while
            // null or 'A12' ends in the 400 below.
            return Integer.parseInt(StringUtils.trimToEmpty(orderNo));
        } catch (NumberFormatException ex) {
            throw new ApiException(400, "Business NXT order number must be a number: " + orderNo);
        }
    }

    /**
     * Token request for an authorization code, or for a refresh token when code is blank. The
     * answer is written into vo and its expiry computed from expires_in.
     */
    private void requestToken(MappingBusinessNxtVO vo, String code, String refreshToken) throws ApiException {
        // A non-blank code chooses the authorization_code grant with the redirect; otherwise the
        // refresh-token grant is sent, even if the refresh token is blank.
        String form = StringUtils.isNotBlank(code)
                ? "grant_type=authorization_code&code=" + enc(code) + "&redirect_uri=" + enc(REDIRECT_URI)
                : "grant_type=refresh_token&refresh_token=" + enc(refreshToken);
        form += "&client_id=" + enc(CLIENT_ID) + "&client_secret=" + enc(CLIENT_SECRET);
        // send turns a refused grant into an ApiException whose message holds the server's body,
        // such as invalid_grant.
        JsonNode token = read(VismaNetConnectV3.send("POST", tokenUrl, null, form, "application/x-www-form-urlencoded", "Business NXT token request"));
        vo.setAccessToken(token.path("access_token").asText(""));
        // asText(null) leaves idToken null when it is absent, unlike the other fields, which
        // default to empty or 0.
        vo.setIdToken(token.path("id_token").asText(null));
        vo.setTokenType(token.path("token_type").asText(""));
        vo.setExpiresIn(token.path("expires_in").asInt(0));
        if (token.hasNonNull("refresh_token")) {
            vo.setRefreshToken(token.path("refresh_token").asText());
        }
        // Runs after setExpiresIn so the expiry is based on the new expires_in.
        vo.updateTokenMetadata();
        // A JWT is three dot-separated base64url parts; the middle one is the JSON claims, from
        // which tenant_id is read.
        String[] parts = vo.getAccessToken().split("\\.");
        if (parts.length > 1) {
            try {
                String tenant = mapper.readTree(Base64.getUrlDecoder().decode(parts[1])).path("tenant_id").asText(null);
                // Without a tenant_id claim, the tenant already in vo is left as it is.
                if (tenant != null) {
                    vo.setTenantId(tenant);
                }
            } catch (IOException | IllegalArgumentException ex) {
                // not a JWT: no tenant
            }
        }
    }

    private JsonNode graphql(MappingBusinessNxtVO vo, String query, ObjectNode variables) throws ApiException {
        ObjectNode body = mapper.createObjectNode();
        body.put("query", query);
        body.set("variables", variables);
        JsonNode answer = read(VismaNetConnectV3.send("POST", graphqlUrl, "Bearer " + vo.getAccessToken(), body.toString(), "application/json", "Business NXT request"));
        // An errors array fails the call even when data is also present; only the first message
        // goes into the exception.
        if (answer.path("errors").size() > 0) {
            throw new ApiException(400, "Business NXT request failed: " + answer.path("errors").get(0).path("message").asText());
        }
        return answer;
    }

    private JsonNode read(String json) throws ApiException {
        try {
            return mapper.readTree(json);
        } catch (IOException ex) {
            throw new ApiException(500, "Business NXT answer could not be read: " + ex.getMessage());
        }
    }

    private static String enc(String value) {
        // Form encoding, so a space becomes +, as an x-www-form-urlencoded body expects; null
        // encodes as empty.
        return URLEncoder.encode(StringUtils.defaultString(value), StandardCharsets.UTF_8);
    }
}
