/*
 * Gets and refreshes OAuth tokens from Visma Connect and reads customers, sales orders and
 * inventory items from the Visma.net v3 API. Public lookups call get, which adds the bearer token
 * and goes through the static send. Answers are parsed with Jackson and handed to the instance's
 * wrapper, which getResultString and getResultList read afterwards. Only validateSalesOrderAccess
 * refreshes tokens; the lookups use the access token in vo as it is. send also serves
 * BusinessNxtConnect for its token and GraphQL calls.
 */
package no.cyrerix.cargonizeragent.vismanet.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.CustomerDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.InventoryDtoPagedResultV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.InventoryDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderLineDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.VismaNetNvitItemDto;

import org.apache.commons.lang3.StringUtils;

/**
 * Client for Visma Connect (tokens) and the Visma.net ERP API. The tenant comes from the access
 * token's tenant_id claim. An instance keeps the wrapper of its last lookup.
 */
public class VismaNetConnectV3 {

    /** Must equal the redirect the settings dialog sends to the authorize page. */
    private static final String REDIRECT_URI = System.getProperty("ca.host.agent", "https://agent.vendor.example") + "/download/agent/redirect/vismaauthenticatestatus.html";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    private final String tokenUrl = System.getProperty("ca.host.vismaconnect", "https://connect.visma.com") + "/connect/token";
    private final String apiBase = System.getProperty("ca.host.vismanet", "https://integration.visma.net/API") + "/v3";

    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final VismaNetValueWrapperV3 wrapper = new VismaNetValueWrapperV3();

    /**
     * Exchanges an authorization code (or, when code is blank, a refresh token) for tokens and
     * returns new settings holding them and the tenant.
     */
    public MappingVismaNetVOV3 getVismaToken(String code, String refreshToken) throws IOException, ApiException {
        MappingVismaNetVOV3 vo = new MappingVismaNetVOV3();
        requestToken(vo, code, refreshToken);
        return vo;
    }

    /**
     * Checks that the sales orders can be read. An expired or refused access token is refreshed
     * once and the new tokens are written into vo.
     */
    public void validateSalesOrderAccess(MappingVismaNetVOV3 vo) throws Exception {
        // Refreshes ahead of time when the stored expiry is within 60 seconds; the new tokens are
        // written into the same vo.
        if (isExpired(vo.getExpiresAt())) {
            requestToken(vo, null, vo.getRefreshToken());
        }
        try {
            get(vo, apiBase + "/salesorders?pageSize=1", "sales order request");
        } catch (ApiException ex) {
            // A 401 on the first try gets one refresh and one retry; any other status, and a
            // failure of the retry, propagate.
            if (ex.getCode() != 401) {
                throw ex;
            }
            // With a blank refresh token the refresh grant is still sent, and its failure
            // propagates as an ApiException.
            requestToken(vo, null, vo.getRefreshToken());
            get(vo, apiBase + "/salesorders?pageSize=1", "sales order request");
        }
    }

    public void getVismaCustomer(MappingVismaNetVOV3 vo, String customerNo) throws ApiException {
        CustomerDtoV3 customer = read(get(vo, apiBase + "/customers/" + enc(customerNo), "customer request"), CustomerDtoV3.class);
        wrapper.customerWrapper(customer);
    }

    /**
     * type 2 looks the order up by order number, type 3 by invoice number.
     */
    public void getSalesOrder(MappingVismaNetVOV3 vo, String searchParam, int type) throws ApiException {
        SalesOrderDtoV3 salesOrder;
        // Any type other than 3, not only 2, takes the order-number path.
        if (type == 3) {
            // The invoice search returns a paged list under value; only its first order is used.
            JsonNode value = read(get(vo, apiBase + "/salesorders?invoiceNumber=" + enc(searchParam), "sales order request"), JsonNode.class).path("value");
            if (value.size() == 0) {
                throw new ApiException(404, "No Visma.net sales order found for invoice " + searchParam);
            }
            salesOrder = mapper.convertValue(value.get(0), SalesOrderDtoV3.class);
        } else {
            salesOrder = read(get(vo, apiBase + "/salesorders/" + enc(searchParam), "sales order request"), SalesOrderDtoV3.class);
        }
        // Each order line with an inventory number costs one more request in getNvitItems, so an
        // order with n such lines makes n+1 calls.
        wrapper.salesOrderDtoWrapper(salesOrder, getNvitItems(vo, salesOrder));
    }

    public String getResultString() {
        return wrapper.getResponsString();
    }

    public List<String> getResultList() {
        return wrapper.getResponsList();
    }

    /**
     * One customs line per order line with an inventory item: the HS code is the item's CN8 code,
     * the weights are the item's base weight times the quantity.
     */
    private List<VismaNetNvitItemDto> getNvitItems(MappingVismaNetVOV3 vo, SalesOrderDtoV3 salesOrder) throws ApiException {
        List<VismaNetNvitItemDto> items = new ArrayList<>();
        // A missing order or line list gives an empty list, not an error.
        if (salesOrder == null || salesOrder.getLines() == null) {
            return items;
        }
        for (SalesOrderLineDtoV3 line : salesOrder.getLines()) {
            String inventoryNo = line.getInventoryLookupValue();
            // Lines without an inventory lookup value get no customs line.
            if (inventoryNo == null) {
                continue;
            }
            InventoryDtoPagedResultV3 result = read(get(vo, apiBase + "/inventories?inventoryNumber=" + enc(inventoryNo), "inventory request"), InventoryDtoPagedResultV3.class);
            // An item that the search cannot find is skipped rather than failing the whole order.
            if (result.getValue() == null || result.getValue().isEmpty()) {
                continue;
            }
            InventoryDtoV3 inventory = result.getValue().get(0);
            VismaNetNvitItemDto item = new VismaNetNvitItemDto();
            item.setQuantity(line.getQuantity());
            item.setDescription(inventory.getDescription());
            if (inventory.getIntrastat() != null) {
                // Without intrastat data the HS code and origin stay unset.
                item.setNumber(inventory.getIntrastat().getCN8());
                item.setOriginCountry(inventory.getIntrastat().getCountryOfOrigin());
            }
            BigDecimal weight = inventory.getPackaging() != null ? inventory.getPackaging().getBaseItemWeight() : null;
            if (weight != null && line.getQuantity() != null) {
                // Gross and net weight are both the base weight times the quantity: 0.25 per item
                // and a quantity of 8 give 2.00 for each. Without either factor, both stay unset.
                item.setGrossWeight(weight.multiply(line.getQuantity()));
                item.setNetWeight(weight.multiply(line.getQuantity()));
            }
            // Currency is the order's, and amount is the line's extended price as delivered.
            item.setCurrency(salesOrder.getCurrency());
            item.setAmount(line.getExtendedPrice());
            items.add(item);
        }
        return items;
    }

    /**
     * Token request for an authorization code, or for a refresh token when code is blank. The
     * answer's tokens, expiry and tenant are written into vo.
     */
    private void requestToken(MappingVismaNetVOV3 vo, String code, String refreshToken) throws ApiException {
        String form = StringUtils.isNotBlank(code)
                ? "grant_type=authorization_code&code=" + enc(code) + "&redirect_uri=" + enc(REDIRECT_URI)
                : "grant_type=refresh_token&refresh_token=" + enc(refreshToken);
        form += "&client_id=" + enc(CLIENT_ID) + "&client_secret=" + enc(CLIENT_SECRET);
        // Token errors come back as an ApiException from send, with the server's body in the
        // message.
        JsonNode token = read(send("POST", tokenUrl, null, form, "application/x-www-form-urlencoded", "Visma.net token request"), JsonNode.class);
        vo.setAccessToken(token.path("access_token").asText(""));
        vo.setTokenType(token.path("token_type").asText(""));
        // expires_in is turned into an absolute epoch second: a now of 1000 and an expires_in of
        // 3600 store "4600". A missing expires_in stores now, which isExpired then treats as
        // expired.
        vo.setExpiresAt(String.valueOf(Instant.now().getEpochSecond() + token.path("expires_in").asLong(0)));
        if (token.hasNonNull("refresh_token")) {
            vo.setRefreshToken(token.path("refresh_token").asText());
        }
        // The tenant is taken from the new access token's claims; if it is absent or unreadable,
        // the tenant already in vo stays.
        String tenant = claim(vo.getAccessToken(), "tenant_id");
        if (StringUtils.isNotBlank(tenant)) {
            vo.setTenantId(tenant);
        }
    }

    private String claim(String jwt, String name) {
        // Null becomes empty, which splits into one part and returns null.
        String[] parts = StringUtils.defaultString(jwt).split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            // Bad base64 throws IllegalArgumentException and bad JSON throws IOException; both
            // give null.
            return mapper.readTree(Base64.getUrlDecoder().decode(parts[1])).path(name).asText(null);
        } catch (IOException | IllegalArgumentException ex) {
            return null;
        }
    }

    private boolean isExpired(String expiresAt) {
        try {
            // Expired when the stored second is at most now plus 60, so a stored 1050 with a now
            // of 1000 counts as expired; a null or non-numeric value counts as not expired.
            return Long.parseLong(expiresAt) <= Instant.now().getEpochSecond() + 60;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    private <T> T read(String json, Class<T> type) throws ApiException {
        try {
            return mapper.readValue(json, type);
        } catch (IOException ex) {
            // Unreadable or mismatched JSON becomes status 500 with the parser's message.
            throw new ApiException(500, "Visma.net answer could not be read: " + ex.getMessage());
        }
    }

    private String get(MappingVismaNetVOV3 vo, String url, String what) throws ApiException {
        return send("GET", url, "Bearer " + vo.getAccessToken(), null, null, "Visma.net " + what);
    }

    /**
     * Non-2xx answers become ApiException with the status and the answer body, I/O failures status
     * 500. Business NXT's calls to Visma Connect and its GraphQL API go through here too.
     */
    public static String send(String method, String url, String auth, String body, String contentType, String what) throws ApiException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
            conn.setRequestMethod(method);
            if (auth != null) {
                conn.setRequestProperty("Authorization", auth);
            }
            conn.setRequestProperty("Accept", "application/json");
            // Connecting may take up to 20 seconds and each read up to 30; a timeout ends the call
            // as status 500 through the catch below.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(30000);
            // Only a request with a body sets doOutput and the Content-Type; GET calls pass null
            // for both.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                // The error body is read before the finally block disconnects; it is empty when
                // the server sent none.
                throw new ApiException(responseCode, what + " failed with status " + responseCode + ": " + text(conn.getErrorStream()));
            }
            return text(conn.getInputStream());
        } catch (IOException ex) {
            // Timeouts and connection failures become status 500 with the exception's message.
            throw new ApiException(500, ex.getMessage());
        } finally {
            if (conn != null) {
                // The connection is released on every path, whether the call succeeds or fails.
                conn.disconnect();
            }
        }
    }

    private static String text(InputStream is) throws IOException {
        if (is == null) {
            return "";
        }
        // The stream is closed after reading, and the whole answer is decoded as UTF-8 whatever
        // charset the server names.
        try (InputStream in = is) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String enc(String value) {
        // Unlike form encoding, a space becomes %20 for use in paths and query values, so 'A 1'
        // gives A%201; null encodes as empty.
        return URLEncoder.encode(StringUtils.defaultString(value), StandardCharsets.UTF_8).replace("+", "%20");
    }
}
