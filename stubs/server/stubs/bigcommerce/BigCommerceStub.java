/*
 * Stand-in for the BigCommerce v2 orders API (api.bigcommerce.com/stores/{hash}/v2), for runs and
 * tests of bigcommerce.client.BigCommerceConnect. Not BigCommerce: it answers the calls the program
 * makes from the stores in stubs/data/bigcommerce/stores.json (store hash, access token, orders with
 * their shipping addresses and products) and keeps the shipments it receives in memory.
 * Set -Dca.host.bigcommerce=http://localhost:8089/bigcommerce
 * Extra: GET /bigcommerce/_stub/received lists the shipments received.
 */
package stubs.bigcommerce;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;

public class BigCommerceStub implements StubServer.Module {

    private JSONArray stores;
    private final JSONArray received = new JSONArray();
    private int nextShipmentId = 1;

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        stores = new JSONObject(Files.readString(dataDir.resolve("bigcommerce/stores.json"))).getJSONArray("stores");
        server.createContext("/bigcommerce/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws java.io.IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/bigcommerce".length());
            if (path.equals("/_stub/received")) {
                json(ex, 200, received.toString(2));
                return;
            }
            // /stores/{hash}/v2/orders[/{id}[/shipping_addresses|/products|/shipments]]
            String[] p = path.split("/");
            if (p.length < 5 || !p[1].equals("stores") || !p[3].equals("v2") || !p[4].equals("orders")) {
                error(ex, 404, "The requested resource was not found.");
                return;
            }
            JSONObject store = find(stores, "hash", p[2]);
            if (store == null) {
                error(ex, 404, "Store not found.");
                return;
            }
            if (!store.getString("token").equals(ex.getRequestHeaders().getFirst("X-Auth-Token"))) {
                error(ex, 401, "You are not authorized to access this resource. Check your X-Auth-Token.");
                return;
            }
            JSONArray orders = store.getJSONArray("orders");
            if (p.length == 5) {
                listOrders(ex, orders);
                return;
            }
            JSONObject order = find(orders, "id", p[5]);
            if (order == null) {
                error(ex, 404, "The requested resource was not found.");
                return;
            }
            String sub = p.length > 6 ? p[6] : "";
            String method = ex.getRequestMethod();
            if (sub.isEmpty() && method.equals("GET")) {
                JSONObject copy = new JSONObject(order.toString());
                copy.remove("shipping_addresses");
                copy.remove("products");
                copy.remove("shipments");
                String base = "/stores/" + p[2] + "/v2/orders/" + p[5];
                // The sub-resource links carry only resource, with the store and v2 prefix in its
                // path, whereas the BigCommerce v2 API gives both url, the full address, and
                // resource, a path starting at /orders.
                copy.put("shipping_addresses", new JSONObject().put("resource", base + "/shipping_addresses"));
                copy.put("products", new JSONObject().put("resource", base + "/products"));
                json(ex, 200, copy.toString());
            } else if (sub.equals("shipping_addresses") && method.equals("GET")) {
                json(ex, 200, order.getJSONArray("shipping_addresses").toString());
            } else if (sub.equals("products") && method.equals("GET")) {
                json(ex, 200, order.getJSONArray("products").toString());
            } else if (sub.equals("shipments") && method.equals("GET")) {
                // An order without shipments is answered with 200 and [] here, whereas the v2 API
                // answers an empty collection with 204 No Content and no body.
                json(ex, 200, order.optJSONArray("shipments") == null ? "[]" : order.getJSONArray("shipments").toString());
            } else if (sub.equals("shipments") && method.equals("POST")) {
                createShipment(ex, order, new JSONObject(Http.body(ex)));
            } else {
                error(ex, 405, "Method not allowed.");
            }
        } catch (RuntimeException e) {
            error(ex, 400, "Bad request: " + e.getMessage());
        }
    }

    private void listOrders(HttpExchange ex, JSONArray orders) throws java.io.IOException {
        Map<String, List<String>> q = Http.query(ex);
        int page = Integer.parseInt(orDefault(Http.first(q, "page"), "1"));
        int limit = Integer.parseInt(orDefault(Http.first(q, "limit"), "50"));
        String status = Http.first(q, "status_id");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (status == null || String.valueOf(o.get("status_id")).equals(status)) {
                JSONObject copy = new JSONObject(o.toString());
                copy.remove("shipping_addresses");
                copy.remove("products");
                copy.remove("shipments");
                matching.put(copy);
            }
        }
        JSONArray pageItems = new JSONArray();
        for (int i = (page - 1) * limit; i < Math.min(matching.length(), page * limit); i++) {
            pageItems.put(matching.get(i));
        }
        // An empty page is likewise sent as 200 with [], where the v2 API returns 204 No Content.
        json(ex, 200, pageItems.toString());
    }

    private void createShipment(HttpExchange ex, JSONObject order, JSONObject req) throws java.io.IOException {
        JSONObject address = find(order.getJSONArray("shipping_addresses"), "id", String.valueOf(req.opt("order_address_id")));
        if (address == null) {
            error(ex, 400, "The field 'order_address_id' is invalid.");
            return;
        }
        JSONArray items = req.optJSONArray("items");
        if (items == null || items.isEmpty()) {
            error(ex, 400, "The field 'items' is invalid.");
            return;
        }
        JSONArray products = order.getJSONArray("products");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject product = find(products, "id", String.valueOf(item.opt("order_product_id")));
            int qty = item.optInt("quantity", 0);
            if (product == null || qty <= 0 || qty > product.getInt("quantity") - product.optInt("quantity_shipped", 0)) {
                error(ex, 400, "The field 'items' is invalid: order_product_id " + item.opt("order_product_id"));
                return;
            }
        }
        boolean allShipped = true;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject product = find(products, "id", String.valueOf(item.opt("order_product_id")));
            product.put("quantity_shipped", product.optInt("quantity_shipped", 0) + item.getInt("quantity"));
        }
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            allShipped &= product.optInt("quantity_shipped", 0) >= product.getInt("quantity");
        }
        JSONObject shipment = new JSONObject(req.toString());
        shipment.put("id", nextShipmentId++);
        shipment.put("order_id", order.get("id"));
        shipment.put("date_created", ZonedDateTime.now().format(DateTimeFormatter.RFC_1123_DATE_TIME));
        if (!order.has("shipments")) {
            order.put("shipments", new JSONArray());
        }
        order.getJSONArray("shipments").put(shipment);
        if (allShipped) {
            order.put("status_id", 2);
            order.put("status", "Shipped");
        } else {
            order.put("status_id", 3);
            order.put("status", "Partially Shipped");
        }
        order.put("date_modified", ZonedDateTime.now().format(DateTimeFormatter.RFC_1123_DATE_TIME));
        received.put(shipment);
        json(ex, 201, shipment.toString());
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            if (String.valueOf(o.opt(key)).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String orDefault(String v, String d) {
        return v == null || v.isEmpty() ? d : v;
    }

    private static void error(HttpExchange ex, int status, String message) throws java.io.IOException {
        json(ex, status, new JSONArray().put(new JSONObject().put("status", status).put("message", message)).toString());
    }

    private static void json(HttpExchange ex, int status, String body) throws java.io.IOException {
        Http.send(ex, status, "application/json", body);
    }
}
