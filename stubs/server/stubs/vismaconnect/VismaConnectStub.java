/*
 * Stand-in for Visma Connect (connect.visma.com), the OAuth login used by the Visma.net ERP and
 * Visma Business NXT settings dialogs. Not Visma: GET /vismaconnect/connect/authorize shows a login
 * page, then a company (tenant) chooser, and redirects to redirect_uri with an authorization code;
 * POST /vismaconnect/connect/token exchanges codes and refresh tokens (rotated) for JWT-shaped
 * access tokens carrying the tenant_id claim. Users and tenants: stubs/data/vismaconnect/users.json.
 * The vismanet and businessnxt stand-ins check bearer tokens through tokenInfo().
 * Set -Dca.host.vismaconnect=http://localhost:8089/vismaconnect
 */
package stubs.vismaconnect;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;

public class VismaConnectStub implements StubServer.Module {

    /** access token -> claims (tenant_id, sub, scope, exp); shared with the API stand-ins. */
    private static final Map<String, JSONObject> ACCESS = new HashMap<>();

    private JSONObject config;
    private final Map<String, JSONObject> logins = new HashMap<>();
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, JSONObject> refreshTokens = new HashMap<>();

    /** The claims of a valid, unexpired bearer access token, or null. */
    public static synchronized JSONObject tokenInfo(String authorizationHeader) {
        if (authorizationHeader == null || !authorizationHeader.startsWith("Bearer ")) {
            return null;
        }
        JSONObject claims = ACCESS.get(authorizationHeader.substring(7).trim());
        return claims == null || claims.getLong("exp") < Instant.now().getEpochSecond() ? null : claims;
    }

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        config = new JSONObject(Files.readString(dataDir.resolve("vismaconnect/users.json")));
        server.createContext("/vismaconnect/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        synchronized (VismaConnectStub.class) {
            try {
                String path = ex.getRequestURI().getPath().substring("/vismaconnect".length());
                if (path.equals("/connect/authorize")) {
                    authorize(ex, ex.getRequestMethod().equals("POST") ? Http.form(Http.body(ex)) : Http.query(ex));
                } else if (path.equals("/connect/token") && ex.getRequestMethod().equals("POST")) {
                    token(ex, Http.form(Http.body(ex)));
                } else {
                    Http.send(ex, 404, "application/json", new JSONObject().put("error", "not_found").toString());
                }
            } catch (RuntimeException e) {
                Http.send(ex, 400, "application/json", new JSONObject().put("error", "invalid_request").put("error_description", String.valueOf(e.getMessage())).toString());
            }
        }
    }

    /** Step 1: login form; step 2: tenant chooser; step 3: redirect with the code. */
    private void authorize(HttpExchange ex, Map<String, List<String>> p) throws IOException {
        String redirect = Http.first(p, "redirect_uri");
        if (redirect == null || Http.first(p, "client_id") == null || !"code".equals(Http.first(p, "response_type"))) {
            // Any redirect_uri is accepted and later redirected to as given, while Visma Connect
            // only redirects to URIs registered for the client.
            page(ex, 400, "<p>Invalid authorization request: response_type=code, client_id and redirect_uri are required.</p>");
            return;
        }
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[] {"response_type", "client_id", "redirect_uri", "scope", "state"}) {
            if (Http.first(p, k) != null) {
                hidden.append(input("hidden", k, Http.first(p, k)));
            }
        }
        String step = Http.first(p, "step");
        if ("login".equals(step)) {
            JSONObject user = null;
            JSONArray users = config.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.getJSONObject(i);
                if (u.getString("username").equals(Http.first(p, "username")) && u.getString("password").equals(Http.first(p, "password"))) {
                    user = u;
                }
            }
            if (user == null) {
                loginPage(ex, hidden, "<p id=\"error\" style=\"color:red\">Invalid username or password.</p>");
                return;
            }
            String ticket = UUID.randomUUID().toString();
            logins.put(ticket, user);
            StringBuilder options = new StringBuilder();
            JSONArray tenants = user.getJSONArray("tenants");
            for (int i = 0; i < tenants.length(); i++) {
                options.append("<option value=\"").append(html(tenants.getJSONObject(i).getString("id"))).append("\">")
                        .append(html(tenants.getJSONObject(i).getString("name"))).append("</option>");
            }
            page(ex, 200, "<h3>Choose company</h3><form method=\"post\">" + hidden + input("hidden", "step", "tenant")
                    + input("hidden", "ticket", ticket) + "<select name=\"tenant\" id=\"tenant\">" + options
                    + "</select> <button type=\"submit\" id=\"choose\">Continue</button></form>");
        } else if ("tenant".equals(step)) {
            JSONObject user = logins.remove(Http.first(p, "ticket"));
            String tenant = Http.first(p, "tenant");
            boolean known = false;
            for (int i = 0; user != null && i < user.getJSONArray("tenants").length(); i++) {
                known |= user.getJSONArray("tenants").getJSONObject(i).getString("id").equals(tenant);
            }
            if (!known) {
                loginPage(ex, hidden, "<p id=\"error\" style=\"color:red\">Your session has expired, log in again.</p>");
                return;
            }
            String code = UUID.randomUUID().toString();
            codes.put(code, new JSONObject().put("sub", user.getString("username")).put("tenant_id", tenant)
                    .put("scope", String.valueOf(Http.first(p, "scope"))).put("redirect_uri", redirect));
            String state = Http.first(p, "state");
            ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                    + (state == null ? "" : "&state=" + enc(state)));
            Http.send(ex, 302, "text/html", "");
        } else {
            loginPage(ex, hidden, "");
        }
    }

    private void loginPage(HttpExchange ex, StringBuilder hidden, String message) throws IOException {
        page(ex, 200, "<h3>Visma Connect (stand-in) - sign in</h3>" + message + "<form method=\"post\">" + hidden + input("hidden", "step", "login")
                + "Username " + input("text", "username", "") + "<br>Password " + input("password", "password", "")
                + "<br><button type=\"submit\" id=\"login\">Log in</button></form>");
    }

    /**
     * Neither client_id nor client_secret is checked here, unlike an OAuth 2.0 token endpoint,
     * which authenticates confidential clients before it exchanges a code or refresh token.
     */
    private void token(HttpExchange ex, Map<String, List<String>> p) throws IOException {
        JSONObject grant;
        String type = Http.first(p, "grant_type");
        if ("authorization_code".equals(type)) {
            grant = codes.remove(String.valueOf(Http.first(p, "code")));
            if (grant == null || !grant.getString("redirect_uri").equals(Http.first(p, "redirect_uri"))) {
                tokenError(ex, "invalid_grant", "The authorization code is invalid or was issued for another redirect_uri");
                return;
            }
        } else if ("refresh_token".equals(type)) {
            grant = refreshTokens.remove(String.valueOf(Http.first(p, "refresh_token")));
            if (grant == null) {
                tokenError(ex, "invalid_grant", "The refresh token is invalid or has been used");
                return;
            }
        } else {
            tokenError(ex, "unsupported_grant_type", "grant_type " + type + " is not supported");
            return;
        }
        long now = Instant.now().getEpochSecond();
        long exp = now + config.getLong("accessTokenSeconds");
        JSONObject claims = new JSONObject().put("sub", grant.getString("sub")).put("tenant_id", grant.getString("tenant_id"))
                .put("scope", grant.getString("scope")).put("iat", now).put("exp", exp).put("jti", UUID.randomUUID().toString());
        String access = jwt(claims);
        ACCESS.put(access, claims);
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, new JSONObject(grant.toString()));
        Http.send(ex, 200, "application/json", new JSONObject().put("access_token", access).put("token_type", "Bearer")
                .put("expires_in", exp - now).put("refresh_token", refresh).put("scope", grant.getString("scope"))
                .put("id_token", jwt(new JSONObject().put("sub", grant.getString("sub")).put("iat", now).put("exp", exp))).toString());
    }

    private static String jwt(JSONObject claims) {
        // The header says alg none and the third segment is a random UUID rather than a signature,
        // so a client that verifies JWT signatures rejects these tokens, unlike Visma Connect,
        // which signs the tokens it issues.
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void tokenError(HttpExchange ex, String error, String description) throws IOException {
        Http.send(ex, 400, "application/json", new JSONObject().put("error", error).put("error_description", description).toString());
    }

    private static void page(HttpExchange ex, int status, String body) throws IOException {
        Http.send(ex, status, "text/html", "<html><body>" + body + "</body></html>");
    }

    private static String input(String type, String name, String value) {
        return "<input type=\"" + type + "\" name=\"" + name + "\" id=\"" + name + "\" value=\"" + html(value) + "\">";
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static String html(String v) {
        return v.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
