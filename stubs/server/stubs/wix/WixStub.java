/*
 * Stand-in for the Wix eCommerce REST API (www.wixapis.com/ecom/v1), for runs and tests of
 * vix.client.VixConnect. Not Wix: it answers order search, get order and create fulfillment from
 * the sites in stubs/data/wix/sites.json (site id, API key, orders) and keeps the fulfillments it
 * receives in memory. Set -Dca.host.wix=http://localhost:8089/wix
 * Extra: GET /wix/_stub/received lists the fulfillments received.
 */
package stubs.wix;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;

public class WixStub implements StubServer.Module {

    private JSONArray sites;
    private final JSONArray received = new JSONArray();

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        sites = new JSONObject(Files.readString(dataDir.resolve("wix/sites.json"))).getJSONArray("sites");
        server.createContext("/wix/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/wix".length());
            if (path.equals("/_stub/received")) {
                Http.send(ex, 200, "application/json", received.toString(2));
                return;
            }
            JSONObject site = null;
            for (int i = 0; i < sites.length(); i++) {
                JSONObject s = sites.getJSONObject(i);
                if (s.getString("siteId").equals(ex.getRequestHeaders().getFirst("wix-site-id"))) {
                    site = s;
                }
            }
            if (site == null || !site.getString("apiKey").equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                error(ex, 401, "UNAUTHENTICATED", "Invalid API key or site id");
                return;
            }
            JSONArray orders = site.getJSONArray("orders");
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.equals("/ecom/v1/orders/search")) {
                search(ex, orders, new JSONObject(Http.body(ex)).optJSONObject("query"));
            } else if (method.equals("GET") && path.startsWith("/ecom/v1/orders/")) {
                JSONObject order = find(orders, path.substring("/ecom/v1/orders/".length()));
                if (order == null) {
                    error(ex, 404, "NOT_FOUND", "Order not found");
                } else {
                    Http.send(ex, 200, "application/json", new JSONObject().put("order", order).toString());
                }
            } else if (method.equals("POST") && path.startsWith("/ecom/v1/fulfillments/orders/") && path.endsWith("/create-fulfillment")) {
                String id = path.substring("/ecom/v1/fulfillments/orders/".length(), path.length() - "/create-fulfillment".length());
                JSONObject order = find(orders, id);
                if (order == null) {
                    error(ex, 404, "NOT_FOUND", "Order not found");
                } else {
                    fulfill(ex, order, new JSONObject(Http.body(ex)).optJSONObject("fulfillment"));
                }
            } else if (method.equals("GET") && path.startsWith("/ecom/v1/fulfillments/orders/")) {
                JSONObject order = find(orders, path.substring("/ecom/v1/fulfillments/orders/".length()));
                JSONArray f = order == null ? new JSONArray() : order.optJSONArray("fulfillments");
                Http.send(ex, 200, "application/json", new JSONObject().put("orderWithFulfillments",
                        new JSONObject().put("orderId", order == null ? "" : order.getString("id")).put("fulfillments", f == null ? new JSONArray() : f)).toString());
            } else {
                error(ex, 404, "NOT_FOUND", "Unknown endpoint " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, "INVALID_ARGUMENT", e.getMessage());
        }
    }

    /** Applies $eq/$ne/$in/$nin filters on top-level fields, sorts and cuts to the cursor limit. */
    private void search(HttpExchange ex, JSONArray orders, JSONObject query) throws IOException {
        JSONObject filter = query == null ? new JSONObject() : query.optJSONObject("filter", new JSONObject());
        List<JSONObject> hits = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            boolean ok = true;
            // Operators other than $eq, $ne, $in and $nin (for example $gt or $exists) are
            // ignored, so a condition made only of them matches every order, and a dotted field
            // name is read as one top-level key; the Wix query language supports both.
            for (String field : filter.keySet()) {
                JSONObject cond = filter.getJSONObject(field);
                String v = o.optString(field, "");
                if (cond.has("$eq")) ok &= v.equals(cond.getString("$eq"));
                if (cond.has("$ne")) ok &= !v.equals(cond.getString("$ne"));
                if (cond.has("$in")) ok &= cond.getJSONArray("$in").toList().contains(v);
                if (cond.has("$nin")) ok &= !cond.getJSONArray("$nin").toList().contains(v);
            }
            if (ok) {
                hits.add(o);
            }
        }
        JSONArray sort = query == null ? null : query.optJSONArray("sort");
        if (sort != null && !sort.isEmpty()) {
            // Only the first sort entry is used and values are compared as strings, while Wix
            // applies every sort field in turn.
            String field = sort.getJSONObject(0).getString("fieldName");
            boolean desc = "DESC".equals(sort.getJSONObject(0).optString("order"));
            hits.sort((a, b) -> (desc ? -1 : 1) * a.optString(field).compareTo(b.optString(field)));
        }
        int limit = query == null || query.optJSONObject("cursorPaging") == null ? 50 : query.getJSONObject("cursorPaging").optInt("limit", 50);
        JSONArray page = new JSONArray();
        for (int i = 0; i < Math.min(limit, hits.size()); i++) {
            page.put(hits.get(i));
        }
        // The cursors object is always empty, so a client cannot ask for the page after the first,
        // whereas Wix returns a cursor for the next page when hasNext is true.
        JSONObject metadata = new JSONObject().put("count", page.length()).put("hasNext", hits.size() > limit).put("cursors", new JSONObject());
        Http.send(ex, 200, "application/json", new JSONObject().put("orders", page).put("metadata", metadata).toString());
    }

    private void fulfill(HttpExchange ex, JSONObject order, JSONObject fulfillment) throws IOException {
        JSONArray lines = fulfillment == null ? null : fulfillment.optJSONArray("lineItems");
        if (lines == null || lines.isEmpty()) {
            error(ex, 400, "INVALID_ARGUMENT", "fulfillment.lineItems is required");
            return;
        }
        JSONArray orderLines = order.getJSONArray("lineItems");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject orderLine = find(orderLines, line.optString("id"));
            if (orderLine == null || line.optInt("quantity") <= 0 || line.optInt("quantity") > orderLine.getInt("quantity") - orderLine.optInt("fulfilledQuantity", 0)) {
                error(ex, 400, "INVALID_ARGUMENT", "Line item " + line.optString("id") + " cannot be fulfilled with quantity " + line.opt("quantity"));
                return;
            }
        }
        boolean all = true;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject orderLine = find(orderLines, lines.getJSONObject(i).getString("id"));
            orderLine.put("fulfilledQuantity", orderLine.optInt("fulfilledQuantity", 0) + lines.getJSONObject(i).getInt("quantity"));
        }
        for (int i = 0; i < orderLines.length(); i++) {
            all &= orderLines.getJSONObject(i).optInt("fulfilledQuantity", 0) >= orderLines.getJSONObject(i).getInt("quantity");
        }
        order.put("fulfillmentStatus", all ? "FULFILLED" : "PARTIALLY_FULFILLED");
        JSONObject stored = new JSONObject(fulfillment.toString()).put("id", UUID.randomUUID().toString()).put("createdDate", Instant.now().toString());
        if (!order.has("fulfillments")) {
            order.put("fulfillments", new JSONArray());
        }
        order.getJSONArray("fulfillments").put(stored);
        received.put(new JSONObject(stored.toString()).put("orderId", order.getString("id")));
        Http.send(ex, 200, "application/json", new JSONObject().put("fulfillmentId", stored.getString("id"))
                .put("orderWithFulfillments", new JSONObject().put("orderId", order.getString("id")).put("fulfillments", order.getJSONArray("fulfillments"))).toString());
    }

    private static JSONObject find(JSONArray array, String id) {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString("id").equals(id)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        Http.send(ex, status, "application/json", new JSONObject().put("message", message)
                .put("details", new JSONObject().put("applicationError", new JSONObject().put("code", code).put("description", message))).toString());
    }
}
