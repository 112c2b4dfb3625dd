/*
 * Talks to the BigCommerce REST API for one store, using the store hash and access token from the
 * mapping settings. It lists orders by status, reads single orders with their shipping addresses
 * and products, and posts shipments. Each request runs validateConfig and then createConnection,
 * and any reply outside 2xx becomes an ApiException carrying the status and the error body.
 * IOExceptions raised by the connection and stream calls become status 500. JSON replies are
 * either returned as they are or turned by toMap and toList into plain maps and lists for the
 * summary, address and product factories, and fulfillBigCommerceOrder chains these reads into a
 * shipment request for a saved consignment.
 */
package no.cyrerix.cargonizeragent.bigcommerce.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBigCommerceVO;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BigCommerceConnect {

    /**
     * The base URL can be overridden with the ca.host.bigcommerce system property, read once per
     * instance; the build methods append the store-specific paths to it.
     */
    private final String API_BASE = System.getProperty("ca.host.bigcommerce", "https://api.bigcommerce.com") + "/stores";
    private final MappingBigCommerceVO settingsVO;

    public BigCommerceConnect(MappingBigCommerceVO settingsVO) {
        this.settingsVO = settingsVO;
    }

    /**
     * Returns only when fetching the first matching order completes. Any configuration, HTTP or
     * I/O problem comes out as an ApiException, so the method never returns false.
     */
    public boolean testConnection() throws ApiException {
        getConfigOrder();
        return true;
    }

    public List<BigCommerceOrderSummary> listOrders() throws ApiException {
        validateConfig();
        HttpURLConnection conn = null;
        try {
            // Unset settings fall back to page 1, 20 orders and status id 11; for example, all
            // three null gives ?page=1&limit=20&status_id=11.
            conn = createConnection(
                    buildOrdersUrl(
                            settingsVO.getPage() == null ? 1 : settingsVO.getPage(),
                            settingsVO.getOrdersLimit() == null ? 20 : settingsVO.getOrdersLimit(),
                            settingsVO.getOrderStatusId() == null ? 11 : settingsVO.getOrderStatusId()
                    ),
                    "GET"
            );
            int responseCode = conn.getResponseCode();
            // Any status outside 200 to 299 is an error, and the body read from the error stream
            // goes into the message.
            if (responseCode < 200 || responseCode >= 300) {
                String errorBody = readStream(conn.getErrorStream());
                throw new ApiException(responseCode, buildErrorMessage(responseCode, errorBody));
            }
            String response = readStream(conn.getInputStream());
            // The orders endpoint is parsed as a JSON array, and each element is flattened to a
            // map before its summary is built.
            JSONArray jsonArray = new JSONArray(response);
            List<BigCommerceOrderSummary> orders = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                orders.add(BigCommerceOrderSummary.from(toMap(obj)));
            }
            return orders;
        } catch (IOException ex) {
            // Network and read failures are reported as status 500, so callers can't tell them
            // apart from a server-side 500 by the code alone.
            throw new ApiException(500, ex.getMessage());
        } finally {
            // Disconnects in every case, including when an ApiException is thrown for a bad
            // status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Fetches one order (page 1, limit 1) with the configured status, or null when the store has
     * none. A second request then adds its first shipping address under shipping_address.
     */
    public JSONObject getConfigOrder() throws ApiException {
        validateConfig();
        HttpURLConnection conn = null;
        try {
            conn = createConnection(
                    buildOrdersUrl(
                            1,
                            1,
                            settingsVO.getOrderStatusId() == null ? 11 : settingsVO.getOrderStatusId()
                    ),
                    "GET"
            );
            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                String errorBody = readStream(conn.getErrorStream());
                throw new ApiException(responseCode, buildErrorMessage(responseCode, errorBody));
            }
            String response = readStream(conn.getInputStream());
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() == 0) {
                return null;
            }
            JSONObject order = jsonArray.getJSONObject(0);
            String orderId = order.optString("id", "");
            // An order without an id is returned without the address lookup.
            if (StringUtils.isNotBlank(orderId)) {
                JSONArray shippingAddresses = getShippingAddresses(orderId);
                if (shippingAddresses != null && shippingAddresses.length() > 0) {
                    order.put("shipping_address", shippingAddresses.getJSONObject(0));
                }
            }
            return order;
        } catch (IOException ex) {
            throw new ApiException(500, ex.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public JSONObject getOrder(String orderId) throws ApiException {
        validateConfig();
        HttpURLConnection conn = null;
        try {
            conn = createConnection(buildOrderUrl(orderId), "GET");
            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                String errorBody = readStream(conn.getErrorStream());
                throw new ApiException(responseCode, buildErrorMessage(responseCode, errorBody));
            }
            String response = readStream(conn.getInputStream());
            // The single-order endpoint returns a JSON object, not an array.
            return new JSONObject(response);
        } catch (IOException ex) {
            throw new ApiException(500, ex.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public JSONArray getShippingAddresses(String orderId) throws ApiException {
        validateConfig();
        HttpURLConnection conn = null;
        try {
            conn = createConnection(buildShippingAddressesUrl(orderId), "GET");
            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                String errorBody = readStream(conn.getErrorStream());
                throw new ApiException(responseCode, buildErrorMessage(responseCode, errorBody));
            }
            String response = readStream(conn.getInputStream());
            return new JSONArray(response);
        } catch (IOException ex) {
            throw new ApiException(500, ex.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public JSONArray getOrderProducts(String orderId) throws ApiException {
        validateConfig();
        HttpURLConnection conn = null;
        try {
            conn = createConnection(buildOrderProductsUrl(orderId), "GET");
            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                String errorBody = readStream(conn.getErrorStream());
                throw new ApiException(responseCode, buildErrorMessage(responseCode, errorBody));
            }
            String response = readStream(conn.getInputStream());
            return new JSONArray(response);
        } catch (IOException ex) {
            throw new ApiException(500, ex.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Makes three requests (order, shipping addresses, products), and any of them can throw an
     * ApiException. The first address and the product array are merged into the raw order before
     * it is converted.
     */
    public BigCommerceOrderDetails getOrderDetails(String orderId) throws ApiException {
        JSONObject rawOrder = getOrder(orderId);
        JSONArray shippingAddressesJson = getShippingAddresses(orderId);
        JSONArray orderProductsJson = getOrderProducts(orderId);

        if (shippingAddressesJson != null && shippingAddressesJson.length() > 0) {
            rawOrder.put("shipping_address", shippingAddressesJson.getJSONObject(0));
        }
        if (orderProductsJson != null) {
            rawOrder.put("order_products", orderProductsJson);
        }

        List<BigCommerceOrderAddress> shippingAddresses = new ArrayList<>();
        if (shippingAddressesJson != null) {
            for (int i = 0; i < shippingAddressesJson.length(); i++) {
                shippingAddresses.add(BigCommerceOrderAddress.from(toMap(shippingAddressesJson.getJSONObject(i))));
            }
        }

        List<BigCommerceOrderProduct> orderProducts = new ArrayList<>();
        if (orderProductsJson != null) {
            for (int i = 0; i < orderProductsJson.length(); i++) {
                orderProducts.add(BigCommerceOrderProduct.from(toMap(orderProductsJson.getJSONObject(i))));
            }
        }

        // toMap runs on the merged order twice, so the summary and the raw map are built from
        // separate copies.
        return new BigCommerceOrderDetails(
                BigCommerceOrderSummary.from(toMap(rawOrder)),
                toMap(rawOrder),
                shippingAddresses,
                orderProducts
        );
    }

    public JSONObject createShipment(String orderId, BigCommerceShipmentRequest shipmentRequest) throws ApiException {
        validateConfig();
        // These checks come after validateConfig, so missing settings are reported before a
        // missing order id.
        if (StringUtils.isBlank(orderId)) {
            throw new ApiException(400, "orderId is required");
        }
        if (shipmentRequest == null) {
            throw new ApiException(400, "shipmentRequest is required");
        }

        HttpURLConnection conn = null;
        try {
            conn = createConnection(buildShipmentsUrl(orderId), "POST");
            // Output must be enabled before the body is written; reading the response code
            // afterwards completes the request.
            conn.setDoOutput(true);
            byte[] payload = shipmentRequest.toJson().getBytes(StandardCharsets.UTF_8);
            conn.getOutputStream().write(payload);

            int responseCode = conn.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                String errorBody = readStream(conn.getErrorStream());
                throw new ApiException(responseCode, buildErrorMessage(responseCode, errorBody));
            }

            String response = readStream(conn.getInputStream());
            // A blank 2xx body gives an empty object instead of a parse error.
            if (StringUtils.isBlank(response)) {
                return new JSONObject();
            }
            return new JSONObject(response);
        } catch (IOException ex) {
            throw new ApiException(500, ex.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Creates a BigCommerce shipment for the order behind a saved Cargonizer consignment.
     */
    public void fulfillBigCommerceOrder(Consignment savedConsignment, Consignment consignment) throws ApiException {
        validateConfig();
        if (savedConsignment == null) {
            throw new ApiException(400, "savedConsignment is required");
        }

        // 1) Find orderId from saved consignment
        String orderId = savedConsignment.getWebOrderID();
        // The web order id comes first, and the file order id is used only when it is blank.
        if (StringUtils.isBlank(orderId)) {
            orderId = savedConsignment.getFileOrderId();
        }

        if (StringUtils.isBlank(orderId)) {
            throw new ApiException(400, "Missing BigCommerce order id");
        }

        // 2) Read shipping address to get order_address_id
        JSONArray shippingAddresses = getShippingAddresses(orderId);
        if (shippingAddresses == null || shippingAddresses.length() == 0) {
            throw new ApiException(400, "No BigCommerce shipping address found for order " + orderId);
        }

        // 3) Read order products and build items[]
        JSONArray orderProducts = getOrderProducts(orderId);
        if (orderProducts == null || orderProducts.length() == 0) {
            throw new ApiException(400, "No BigCommerce order products found for order " + orderId);
        }

        // 4) Use first shipping address
        JSONObject shippingAddress = shippingAddresses.getJSONObject(0);
        // Only the first shipping address is used, and its id becomes the shipment's
        // order_address_id.
        String orderAddressId = shippingAddress.optString("id", "");
        if (StringUtils.isBlank(orderAddressId)) {
            throw new ApiException(400, "Missing BigCommerce order_address_id for order " + orderId);
        }

        // 5) Build BigCommerce shipment request
        BigCommerceShipmentRequest shipmentRequest = new BigCommerceShipmentRequest();
        shipmentRequest.setOrderAddressId(orderAddressId);
        shipmentRequest.setComments("Shipment created from Cargonizer Agent");

        // 6) Use consignment number as tracking number
        String trackingNumber = savedConsignment.getNumber();
        // A blank consignment number leaves the tracking number unset.
        if (StringUtils.isNotBlank(trackingNumber)) {
            shipmentRequest.setTrackingNumber(trackingNumber);
        }
        // 6.1) Set BigCommerce shipping_method from Cargonizer carrier and product name
        String shippingMethod =
                savedConsignment.getTransportAgreement().getCarrier().getName()
                        + ": "
                        + savedConsignment.getProduct().getName();
        if (StringUtils.isNotBlank(shippingMethod)) {
            shipmentRequest.setShippingMethod(shippingMethod);
        }
        // 7) Add all BigCommerce products from the original order into the shipment request
        for (int i = 0; i < orderProducts.length(); i++) {
            JSONObject product = orderProducts.getJSONObject(i);
            String orderProductId = product.optString("id", "");
            int quantity = product.optInt("quantity", 0);

            // Skips products with no id or with a quantity of zero or less; for example,
            // quantities 2, 0 and 1 add two items, with quantities 2 and 1.
            if (StringUtils.isNotBlank(orderProductId) && quantity > 0) {
                shipmentRequest.addItem(orderProductId, quantity);
            }
        }

        // If every product was skipped, nothing is posted.
        if (shipmentRequest.getItems().isEmpty()) {
            throw new ApiException(400, "No valid BigCommerce order items found for shipment on order " + orderId);
        }

        // 8) Create shipment in BigCommerce
        createShipment(orderId, shipmentRequest);
    }

    /**
     * Each call opens a new connection with the token header, JSON Accept and Content-Type
     * headers, a 20-second connect timeout and a 30-second read timeout.
     */
    private HttpURLConnection createConnection(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("X-Auth-Token", settingsVO.getAccessToken());
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(30000);
        return conn;
    }

    private String buildOrdersUrl(int page, int limit, int statusId) {
        // For example, page 2, limit 50 and status 11 give
        // base/hash/v2/orders?page=2&limit=50&status_id=11.
        return API_BASE + "/" + settingsVO.getStoreHash() + "/v2/orders?page=" + page + "&limit=" + limit + "&status_id=" + statusId;
    }

    private String buildOrderUrl(String orderId) {
        return API_BASE + "/" + settingsVO.getStoreHash() + "/v2/orders/" + orderId;
    }

    private String buildShippingAddressesUrl(String orderId) {
        return API_BASE + "/" + settingsVO.getStoreHash() + "/v2/orders/" + orderId + "/shipping_addresses";
    }

    private String buildOrderProductsUrl(String orderId) {
        return API_BASE + "/" + settingsVO.getStoreHash() + "/v2/orders/" + orderId + "/products";
    }

    private String buildShipmentsUrl(String orderId) {
        return API_BASE + "/" + settingsVO.getStoreHash() + "/v2/orders/" + orderId + "/shipments";
    }

    /**
     * Runs at the start of each request method. Null settings, a blank store hash or a blank token
     * each give status 400 with its own message.
     */
    private void validateConfig() throws ApiException {
        if (settingsVO == null) {
            throw new ApiException(400, "BigCommerce settings are missing");
        }
        if (StringUtils.isBlank(settingsVO.getStoreHash())) {
            throw new ApiException(400, "BigCommerce Store Hash mangler");
        }
        if (StringUtils.isBlank(settingsVO.getAccessToken())) {
            throw new ApiException(400, "BigCommerce Access Token mangler");
        }
    }

    private String readStream(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            // A null stream, which getErrorStream can return, is read as an empty body.
            return "";
        }
        StringBuilder response = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined without separators, so "a" then "b" become "ab". JSON parsing
                // is unaffected, since raw line breaks in JSON are only whitespace.
                response.append(line);
            }
        }
        return response.toString();
    }

    private String buildErrorMessage(int responseCode, String responseBody) {
        // For example, status 404 with a blank body gives "BigCommerce request failed with status
        // 404"; when there is a body, ": " and the body are appended.
        if (StringUtils.isBlank(responseBody)) {
            return "BigCommerce request failed with status " + responseCode;
        }
        return "BigCommerce request failed with status " + responseCode + ": " + responseBody;
    }

    /**
     * Converts recursively: nested objects become maps, arrays become lists, and JSONObject.NULL
     * becomes Java null. The LinkedHashMap keeps the order in which keySet returns the keys.
     */
    private Map<String, Object> toMap(JSONObject jsonObject) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : jsonObject.keySet()) {
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                map.put(key, toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.put(key, toList((JSONArray) value));
            } else if (JSONObject.NULL.equals(value)) {
                map.put(key, null);
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Does for arrays what toMap does for objects, keeping element order and turning
     * JSONObject.NULL into null.
     */
    private List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                list.add(toMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                list.add(toList((JSONArray) value));
            } else if (JSONObject.NULL.equals(value)) {
                list.add(null);
            } else {
                list.add(value);
            }
        }
        return list;
    }

}
