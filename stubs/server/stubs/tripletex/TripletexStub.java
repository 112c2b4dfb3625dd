/*
 * Stand-in for the Tripletex API v2 (tripletex.no/v2), for runs and tests of
 * tripletex.client.TripletexConnect. Not Tripletex: it creates session tokens for the consumer and
 * employee tokens in stubs/data/tripletex/tripletex.json, answers the order, invoice and country
 * lookups from the customers, contacts, products, orders and invoices there (honouring the
 * "fields" filter: nested objects are {id, url} unless expanded), and stores order updates
 * (PUT /order/{id}) in memory. Set -Dca.host.tripletex=http://localhost:8089/tripletex
 * Extra: GET /tripletex/_stub/received lists the order updates received.
 */
package stubs.tripletex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;

public class TripletexStub implements StubServer.Module {

    private static final String PREFIX = "/tripletex/v2";

    private JSONObject data;
    private final Set<String> sessions = new HashSet<>();
    private final JSONArray received = new JSONArray();
    private int sessionIds = 1;

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        data = new JSONObject(Files.readString(dataDir.resolve("tripletex/tripletex.json")));
        server.createContext("/tripletex/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, List<String>> q = Http.query(ex);
            if (path.equals("/tripletex/_stub/received")) {
                Http.send(ex, 200, "application/json", received.toString(2));
                return;
            }
            if (!path.startsWith(PREFIX)) {
                error(ex, 404, "Unknown path " + path);
                return;
            }
            path = path.substring(PREFIX.length());
            if (method.equals("PUT") && path.equals("/token/session/:create")) {
                createSession(ex, q);
                return;
            }
            if (!authorized(ex)) {
                error(ex, 401, "Unauthorized: missing or invalid session token");
                return;
            }
            String fields = Http.first(q, "fields");
            if (method.equals("GET") && path.equals("/order")) {
                JSONArray hits = new JSONArray();
                for (Object o : data.getJSONArray("orders")) {
                    JSONObject order = (JSONObject) o;
                    if (match(order.getString("number"), Http.first(q, "number"))
                            && inRange(order.getString("orderDate"), Http.first(q, "orderDateFrom"), Http.first(q, "orderDateTo"))) {
                        hits.put(project(order, fields));
                    }
                }
                list(ex, hits);
            } else if (method.equals("GET") && path.equals("/invoice")) {
                JSONArray hits = new JSONArray();
                for (Object o : data.getJSONArray("invoices")) {
                    JSONObject invoice = (JSONObject) o;
                    if (match(String.valueOf(invoice.get("invoiceNumber")), Http.first(q, "invoiceNumber"))
                            && inRange(invoice.getString("invoiceDate"), Http.first(q, "invoiceDateFrom"), Http.first(q, "invoiceDateTo"))) {
                        hits.put(project(invoice, fields));
                    }
                }
                list(ex, hits);
            } else if (method.equals("GET") && path.startsWith("/country/")) {
                JSONObject country = find("countries", Long.parseLong(path.substring("/country/".length())));
                if (country == null) {
                    error(ex, 404, "Object not found");
                } else {
                    Http.send(ex, 200, "application/json", new JSONObject().put("value", project(country, fields)).toString());
                }
            } else if (method.equals("PUT") && path.startsWith("/order/")) {
                updateOrder(ex, Long.parseLong(path.substring("/order/".length())), fields);
            } else {
                error(ex, 404, "Unknown endpoint " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 422, "Validation failed: " + e.getMessage());
        }
    }

    private void createSession(HttpExchange ex, Map<String, List<String>> q) throws IOException {
        String consumer = Http.first(q, "consumerToken");
        String employee = Http.first(q, "employeeToken");
        String expiration = Http.first(q, "expirationDate");
        if (expiration == null || expiration.isEmpty()) {
            error(ex, 422, "expirationDate: Kan ikke være null.");
            return;
        }
        for (Object o : data.getJSONArray("employees")) {
            JSONObject e = (JSONObject) o;
            if (e.getString("consumerToken").equals(consumer) && e.getString("employeeToken").equals(employee)) {
                String token = "ttsess-" + UUID.randomUUID();
                // The expirationDate is only echoed back in the response; this set keeps no
                // expiry, so a session token stays valid until the stub restarts, unlike
                // Tripletex, where a session token stops working after its expiration date.
                sessions.add(token);
                JSONObject value = new JSONObject().put("id", sessionIds++).put("version", 0)
                        .put("consumerToken", new JSONObject().put("id", 1)).put("employeeToken", new JSONObject().put("id", 1))
                        .put("expirationDate", expiration).put("token", token);
                Http.send(ex, 200, "application/json", new JSONObject().put("value", value).toString());
                return;
            }
        }
        error(ex, 403, "Invalid or expired token");
    }

    /** Basic auth: any company id as user name, a session token from :create as password. */
    private boolean authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return false;
        }
        String userPass = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
        return sessions.contains(userPass.substring(userPass.indexOf(':') + 1));
    }

    private void updateOrder(HttpExchange ex, long id, String fields) throws IOException {
        JSONObject order = find("orders", id);
        if (order == null) {
            error(ex, 404, "Object not found");
            return;
        }
        JSONObject body = new JSONObject(Http.body(ex));
        if (body.has("version") && body.getInt("version") != order.getInt("version")) {
            error(ex, 409, "RevisionException: the order has been changed since it was read (version " + order.getInt("version") + ")");
            return;
        }
        for (String key : body.keySet()) {
            if (!key.equals("id") && !key.equals("version")) {
                order.put(key, body.get(key));
            }
        }
        order.put("version", order.getInt("version") + 1);
        received.put(new JSONObject(body.toString()).put("orderId", id));
        Http.send(ex, 200, "application/json", new JSONObject().put("value", project(order, fields)).toString());
    }

    private static boolean match(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || value.equals(wanted);
    }

    /** From is inclusive, to exclusive (ISO dates compare as text). Both are required. */
    private static boolean inRange(String date, String from, String to) {
        if (from == null || to == null) {
            throw new IllegalArgumentException("date from and to are required");
        }
        return date.compareTo(from) >= 0 && date.compareTo(to) < 0;
    }

    /**
     * Every hit comes back in one page with from 0, and any from or count query parameters are
     * ignored, whereas Tripletex list endpoints page their results with those parameters.
     */
    private void list(HttpExchange ex, JSONArray values) throws IOException {
        JSONObject body = new JSONObject().put("fullResultSize", values.length()).put("from", 0).put("count", values.length())
                .put("versionDigest", JSONObject.NULL).put("values", values);
        Http.send(ex, 200, "application/json", body.toString());
    }

    private JSONObject find(String collection, long id) {
        for (Object o : data.getJSONArray(collection)) {
            if (((JSONObject) o).getLong("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The stored object a reference {id} under this field name stands for, or the object itself. */
    private JSONObject resolve(String field, JSONObject ref) {
        String collection = switch (field) {
            case "customer" -> "customers";
            case "contact", "attn" -> "contacts";
            case "product" -> "products";
            case "orders" -> "orders";
            case "country" -> "countries";
            default -> null;
        };
        if (collection != null && ref.has("id")) {
            JSONObject full = find(collection, ref.getLong("id"));
            if (full != null) {
                return full;
            }
        }
        return ref;
    }

    /**
     * Applies a Tripletex fields filter such as "*,customer(*,postalAddress(*)),orderLines(*)".
     * A nested object that is not expanded becomes {id, url}.
     */
    private JSONObject project(JSONObject obj, String fields) {
        Map<String, String> spec = parseFields(fields == null || fields.isEmpty() ? "*" : fields);
        JSONObject out = new JSONObject();
        for (String key : obj.keySet()) {
            if (!spec.containsKey("*") && !spec.containsKey(key)) {
                continue;
            }
            Object value = obj.get(key);
            String sub = spec.get(key);
            if (value instanceof JSONObject o) {
                out.put(key, sub == null ? reference(key, o) : project(resolve(key, o), sub));
            } else if (value instanceof JSONArray a) {
                JSONArray arr = new JSONArray();
                for (Object item : a) {
                    arr.put(item instanceof JSONObject o ? (sub == null ? reference(key, o) : project(resolve(key, o), sub)) : item);
                }
                out.put(key, arr);
            } else {
                out.put(key, value);
            }
        }
        return out;
    }

    private static JSONObject reference(String key, JSONObject o) {
        return o.has("id") ? new JSONObject().put("id", o.get("id")).put("url", "tripletex.no/v2/" + key + "/" + o.get("id")) : o;
    }

    /** "a,b(x,y(z)),*" -> {a: null, b: "x,y(z)", *: null} */
    private static Map<String, String> parseFields(String fields) {
        Map<String, String> spec = new LinkedHashMap<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String part = fields.substring(start, i).trim();
                int p = part.indexOf('(');
                if (p < 0) {
                    spec.put(part, spec.get(part));
                } else {
                    spec.put(part.substring(0, p).trim(), part.substring(p + 1, part.length() - 1));
                }
                start = i + 1;
            }
        }
        return spec;
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JSONObject body = new JSONObject().put("status", status).put("code", status * 10).put("message", message)
                .put("link", "https://tripletex.no/v2-docs/").put("developerMessage", JSONObject.NULL)
                .put("validationMessages", JSONObject.NULL).put("requestId", UUID.randomUUID().toString());
        Http.send(ex, status, "application/json", body.toString());
    }
}
