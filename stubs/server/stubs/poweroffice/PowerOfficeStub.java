/*
 * Stand-in for the PowerOffice Go API v1 (api.poweroffice.net), for runs and tests of
 * poweroffice.client.PowerOfficeConnect. Not PowerOffice: it issues access and refresh tokens for
 * the client keys in stubs/data/poweroffice/poweroffice.json (any application key, as the program
 * ships a placeholder) and answers the customer, supplier and outgoing-invoice lists with an
 * OData-style "$filter=Field eq value" from the data there. Tokens live in memory; a refresh
 * revokes the access token issued with the refresh token used.
 * Set -Dca.host.poweroffice=http://localhost:8089/poweroffice
 */
package stubs.poweroffice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;

public class PowerOfficeStub implements StubServer.Module {

    private static final Pattern FILTER = Pattern.compile("\\(?\\s*(\\w+)\\s+eq\\s+'?([^')]*)'?\\s*\\)?");

    private JSONObject data;
    /** access token -> client key; refresh token -> the access token issued with it */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        data = new JSONObject(Files.readString(dataDir.resolve("poweroffice/poweroffice.json")));
        server.createContext("/poweroffice/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/poweroffice".length());
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.equalsIgnoreCase("/OAuth/Token")) {
                token(ex);
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !accessTokens.containsKey(auth.substring(7))) {
                error(ex, 401, "Authorization has been denied for this request.");
                return;
            }
            Map<String, List<String>> q = Http.query(ex);
            if (method.equals("GET") && path.equalsIgnoreCase("/Customer")) {
                list(ex, data.getJSONArray("customers"), Http.first(q, "$filter"));
            } else if (method.equals("GET") && path.equalsIgnoreCase("/Supplier")) {
                list(ex, data.getJSONArray("suppliers"), Http.first(q, "$filter"));
            } else if (method.equals("GET") && path.equalsIgnoreCase("/OutgoingInvoice/List")) {
                list(ex, data.getJSONArray("outgoingInvoices"), Http.first(q, "$filter"));
            } else {
                error(ex, 404, "No HTTP resource was found that matches the request URI " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, e.getMessage());
        }
    }

    private void token(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String clientKey = null;
        if (auth != null && auth.startsWith("Basic ")) {
            String userPass = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
            clientKey = userPass.substring(userPass.indexOf(':') + 1);
        }
        if (clientKey == null || !data.getJSONArray("clientKeys").toList().contains(clientKey)) {
            error(ex, 401, "invalid_client: the client key is not valid");
            return;
        }
        Map<String, List<String>> form = Http.form(Http.body(ex));
        String grant = Http.first(form, "grant_type");
        if ("refresh_token".equals(grant)) {
            // A refresh token is used once; the access token issued with it is revoked.
            String old = refreshTokens.remove(String.valueOf(Http.first(form, "refresh_token")));
            if (old == null || !clientKey.equals(accessTokens.remove(old))) {
                error(ex, 400, "invalid_grant: the refresh token is not valid");
                return;
            }
        } else if (!"client_credentials".equals(grant)) {
            error(ex, 400, "unsupported_grant_type: " + grant);
            return;
        }
        String access = "poat-" + UUID.randomUUID();
        String refresh = "port-" + UUID.randomUUID();
        accessTokens.put(access, clientKey);
        refreshTokens.put(refresh, access);
        // Tokens issued here never expire. Under OAuth 2.0, expires_in gives the access token's
        // lifetime in seconds, here 1199, but nothing in this stub times a token out; a token only
        // goes away when a refresh removes it.
        Http.send(ex, 200, "application/json", new JSONObject().put("access_token", access).put("token_type", "bearer")
                .put("expires_in", 1199).put("refresh_token", refresh).toString());
    }

    /** "$filter=Code eq 20001" keeps the entries whose field (case-insensitive) equals the value. */
    private void list(HttpExchange ex, JSONArray all, String filter) throws IOException {
        JSONArray hits = new JSONArray();
        // OData filters can join comparisons with and/or and use operators such as ne, gt or lt,
        // but this stub acts on just one eq comparison. The value is compared as text with its
        // quotes stripped, so Code eq 20001 and Code eq '20001' select the same entries.
        Matcher m = filter == null ? null : FILTER.matcher(filter.trim());
        if (m != null && !m.matches()) {
            error(ex, 400, "The query specified in the URI is not valid: " + filter);
            return;
        }
        for (Object o : all) {
            JSONObject item = (JSONObject) o;
            if (m == null || m.group(2).equals(field(item, m.group(1)))) {
                hits.put(item);
            }
        }
        Http.send(ex, 200, "application/json", new JSONObject().put("data", hits).put("success", true).put("count", hits.length()).toString());
    }

    private static String field(JSONObject item, String name) {
        for (String key : item.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                return String.valueOf(item.get(key));
            }
        }
        return null;
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        Http.send(ex, status, "application/json", new JSONObject().put("success", false).put("message", message).toString());
    }
}
