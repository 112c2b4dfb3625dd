/*
 * Stand-in for Squarespace's OAuth login (login.squarespace.com/api/1/login/oauth/provider) and
 * Commerce API (api.squarespace.com/1.0), for runs and tests of squarespace.client.SquarespaceConnect
 * and the Squarespace settings dialog. Not Squarespace: a login page hands back an authorization
 * code to the redirect_uri, the token endpoint issues and refreshes tokens, and the API answers
 * website, order list/order and fulfilment calls from stubs/data/squarespace/accounts.json, keeping
 * fulfilments in memory. Set -Dca.host.squarespace=http://localhost:8089/squarespace and
 * -Dca.host.squarespacelogin=http://localhost:8089/squarespace
 * Extra: GET /squarespace/_stub/received lists the fulfilments received.
 */
package stubs.squarespace;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;

public class SquarespaceStub implements StubServer.Module {

    private static final String OAUTH = "/api/1/login/oauth/provider";

    private JSONObject config;
    private JSONArray accounts;
    /** code / token -> {account, redirectUri | expiresAt} */
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, JSONObject> accessTokens = new HashMap<>();
    private final Map<String, JSONObject> refreshTokens = new HashMap<>();
    private final JSONArray received = new JSONArray();

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        config = new JSONObject(Files.readString(dataDir.resolve("squarespace/accounts.json")));
        accounts = config.getJSONArray("accounts");
        server.createContext("/squarespace/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/squarespace".length());
            String method = ex.getRequestMethod();
            if (path.equals("/_stub/received")) {
                Http.send(ex, 200, "application/json", received.toString(2));
            } else if (path.equals(OAUTH + "/authorize")) {
                authorize(ex, method.equals("POST") ? Http.form(Http.body(ex)) : Http.query(ex));
            } else if (path.equals(OAUTH + "/tokens") && method.equals("POST")) {
                tokens(ex);
            } else if (path.startsWith("/1.0/")) {
                api(ex, method, path.substring("/1.0".length()));
            } else {
                error(ex, 404, "NOT_FOUND", "Unknown endpoint " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, "INVALID_REQUEST_ERROR", e.getMessage());
        }
    }

    /** GET shows the login form; POST checks it and redirects with a code, or shows it again. */
    private void authorize(HttpExchange ex, Map<String, List<String>> p) throws IOException {
        String redirect = Http.first(p, "redirect_uri");
        if (redirect == null || Http.first(p, "client_id") == null) {
            Http.send(ex, 400, "text/html", "<html><body><p>Missing client_id or redirect_uri.</p></body></html>");
            return;
        }
        String message = "";
        if (ex.getRequestMethod().equals("POST")) {
            JSONObject account = null;
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject a = accounts.getJSONObject(i);
                if (a.getString("email").equals(Http.first(p, "email")) && a.getString("password").equals(Http.first(p, "password"))) {
                    account = a;
                }
            }
            if (account != null) {
                String code = UUID.randomUUID().toString();
                codes.put(code, new JSONObject().put("account", account.getString("email")).put("redirectUri", redirect));
                String state = Http.first(p, "state");
                ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                        + (state == null ? "" : "&state=" + enc(state)));
                Http.send(ex, 302, "text/html", "");
                return;
            }
            message = "<p id=\"error\" style=\"color:red\">Your email or password is incorrect.</p>";
        }
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[] {"client_id", "redirect_uri", "scope", "state", "access_type"}) {
            if (Http.first(p, k) != null) {
                hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(html(Http.first(p, k))).append("\">");
            }
        }
        Http.send(ex, 200, "text/html", "<html><body><h3>Squarespace (stand-in) - log in to allow access to your website's orders</h3>"
                + message + "<form method=\"post\">" + hidden
                + "Email <input name=\"email\" id=\"email\"><br>Password <input type=\"password\" name=\"password\" id=\"password\"><br>"
                + "<button type=\"submit\" id=\"allow\">Allow</button></form></body></html>");
    }

    private void tokens(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Only the Basic scheme is checked here, and the client id and secret after it are never
        // compared, so any client credentials get tokens from this stub, whereas a real OAuth
        // token endpoint rejects a token request whose client credentials are wrong.
        if (auth == null || !auth.startsWith("Basic ")) {
            error(ex, 401, "AUTHORIZATION_ERROR", "Client credentials are required");
            return;
        }
        JSONObject req = new JSONObject(Http.body(ex));
        String account;
        if ("authorization_code".equals(req.optString("grant_type"))) {
            JSONObject code = codes.remove(req.optString("code"));
            if (code == null || !code.getString("redirectUri").equals(req.optString("redirect_uri"))) {
                error(ex, 400, "INVALID_REQUEST_ERROR", "Invalid authorization code");
                return;
            }
            account = code.getString("account");
        } else if ("refresh_token".equals(req.optString("grant_type"))) {
            JSONObject rt = refreshTokens.remove(req.optString("refresh_token"));
            if (rt == null || rt.getLong("expiresAt") < Instant.now().getEpochSecond()) {
                error(ex, 400, "INVALID_REQUEST_ERROR", "Invalid refresh token");
                return;
            }
            account = rt.getString("account");
        } else {
            error(ex, 400, "INVALID_REQUEST_ERROR", "Unsupported grant_type");
            return;
        }
        double now = Instant.now().toEpochMilli() / 1000.0;
        double accessExp = now + config.getInt("accessTokenSeconds");
        double refreshExp = now + config.getInt("refreshTokenSeconds");
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new JSONObject().put("account", account).put("expiresAt", (long) accessExp));
        refreshTokens.put(refresh, new JSONObject().put("account", account).put("expiresAt", (long) refreshExp));
        Http.send(ex, 200, "application/json", new JSONObject().put("token_type", "bearer").put("access_token", access)
                .put("access_token_expires_at", accessExp).put("refresh_token", refresh)
                .put("refresh_token_expires_at", refreshExp).put("session_expires_at", refreshExp).toString());
    }

    private void api(HttpExchange ex, String method, String path) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JSONObject token = auth == null || !auth.startsWith("Bearer ") ? null : accessTokens.get(auth.substring(7));
        if (token == null || token.getLong("expiresAt") < Instant.now().getEpochSecond()) {
            error(ex, 401, "AUTHORIZATION_ERROR", "The access token is invalid or has expired");
            return;
        }
        JSONObject account = null;
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("email").equals(token.getString("account"))) {
                account = accounts.getJSONObject(i);
            }
        }
        JSONArray orders = account.getJSONArray("orders");
        if (method.equals("GET") && path.equals("/authorization/website")) {
            Http.send(ex, 200, "application/json", account.getJSONObject("website").toString());
        } else if (method.equals("GET") && path.equals("/commerce/orders")) {
            listOrders(ex, orders);
        } else if (path.startsWith("/commerce/orders/")) {
            String[] p = path.substring("/commerce/orders/".length()).split("/");
            JSONObject order = null;
            for (int i = 0; i < orders.length(); i++) {
                if (orders.getJSONObject(i).getString("id").equals(p[0])) {
                    order = orders.getJSONObject(i);
                }
            }
            if (order == null) {
                error(ex, 404, "NOT_FOUND", "Order not found");
            } else if (p.length == 1 && method.equals("GET")) {
                Http.send(ex, 200, "application/json", order.toString());
            } else if (p.length == 2 && p[1].equals("fulfillments") && method.equals("POST")) {
                fulfill(ex, order, new JSONObject(Http.body(ex)));
            } else {
                error(ex, 405, "INVALID_REQUEST_ERROR", "Method not allowed");
            }
        } else {
            error(ex, 404, "NOT_FOUND", "Unknown endpoint " + method + " " + path);
        }
    }

    /** Filters on fulfillmentStatus; pages of pageSize with the offset as cursor. */
    private void listOrders(HttpExchange ex, JSONArray orders) throws IOException {
        Map<String, List<String>> q = Http.query(ex);
        String cursor = Http.first(q, "cursor");
        String status = Http.first(q, "fulfillmentStatus");
        int offset = 0;
        if (cursor != null) {
            String[] c = new String(java.util.Base64.getUrlDecoder().decode(cursor), StandardCharsets.UTF_8).split(":", 2);
            offset = Integer.parseInt(c[0]);
            status = c[1].isEmpty() ? null : c[1];
        }
        List<JSONObject> hits = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) {
            if (status == null || status.equals(orders.getJSONObject(i).optString("fulfillmentStatus"))) {
                hits.add(orders.getJSONObject(i));
            }
        }
        int size = config.getInt("pageSize");
        JSONArray result = new JSONArray();
        for (int i = offset; i < Math.min(hits.size(), offset + size); i++) {
            result.put(hits.get(i));
        }
        boolean more = offset + size < hits.size();
        JSONObject pagination = new JSONObject().put("hasNextPage", more);
        if (more) {
            String next = java.util.Base64.getUrlEncoder().encodeToString(((offset + size) + ":" + (status == null ? "" : status)).getBytes(StandardCharsets.UTF_8));
            pagination.put("nextPageCursor", next).put("nextPageUrl", "/1.0/commerce/orders?cursor=" + next);
        }
        Http.send(ex, 200, "application/json", new JSONObject().put("result", result).put("pagination", pagination).toString());
    }

    private void fulfill(HttpExchange ex, JSONObject order, JSONObject req) throws IOException {
        JSONArray shipments = req.optJSONArray("shipments");
        if (!"PENDING".equals(order.optString("fulfillmentStatus"))) {
            error(ex, 409, "INVALID_REQUEST_ERROR", "Order is not pending fulfillment");
            return;
        }
        if (shipments != null) {
            for (int i = 0; i < shipments.length(); i++) {
                JSONObject s = shipments.getJSONObject(i);
                for (String field : new String[] {"shipDate", "carrierName", "service", "trackingNumber"}) {
                    if (s.optString(field).isBlank()) {
                        error(ex, 400, "INVALID_REQUEST_ERROR", "shipments[" + i + "]." + field + " is required");
                        return;
                    }
                }
            }
        }
        order.put("fulfillmentStatus", "FULFILLED");
        order.put("fulfilledOn", Instant.now().toString());
        order.put("modifiedOn", Instant.now().toString());
        order.put("fulfillments", shipments == null ? new JSONArray() : shipments);
        received.put(new JSONObject(req.toString()).put("orderId", order.getString("id")));
        Http.send(ex, 204, "application/json", new byte[0]);
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static String html(String v) {
        return v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static void error(HttpExchange ex, int status, String type, String message) throws IOException {
        Http.send(ex, status, "application/json", new JSONObject().put("type", type).put("subtype", JSONObject.NULL)
                .put("message", message).put("details", JSONObject.NULL).put("contextId", UUID.randomUUID().toString()).toString());
    }
}
