/*
 * Stand-in for the Visma Business NXT GraphQL API (business.visma.net/api/graphql), for runs and
 * tests of vismabusinessnxt.client.BusinessNxtConnect. Not Visma: bearer tokens must come from the
 * vismaconnect stand-in; the token's tenant_id picks the companies in
 * stubs/data/businessnxt/companies.json. It recognises the three operations the program sends
 * (availableCompanies, useCompany order lookup, order_update mutation), takes their arguments from
 * the variables, and keeps the order updates it receives.
 * Set -Dca.host.businessnxt=http://localhost:8089/businessnxt
 * Extra: GET /businessnxt/_stub/received lists the order updates received.
 */
package stubs.businessnxt;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;
import stubs.vismaconnect.VismaConnectStub;

public class BusinessNxtStub implements StubServer.Module {

    private JSONObject tenants;
    private final JSONArray received = new JSONArray();

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        tenants = new JSONObject(Files.readString(dataDir.resolve("businessnxt/companies.json"))).getJSONObject("tenants");
        server.createContext("/businessnxt/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/businessnxt".length());
        if (path.equals("/_stub/received")) {
            Http.send(ex, 200, "application/json", received.toString(2));
            return;
        }
        if (!path.equals("/api/graphql") || !ex.getRequestMethod().equals("POST")) {
            Http.send(ex, 404, "application/json", new JSONObject().put("message", "Not found").toString());
            return;
        }
        JSONObject claims = VismaConnectStub.tokenInfo(ex.getRequestHeaders().getFirst("Authorization"));
        if (claims == null) {
            Http.send(ex, 401, "application/json", new JSONObject().put("message", "Unauthorized: invalid or expired access token").toString());
            return;
        }
        JSONArray companies = tenants.has(claims.getString("tenant_id"))
                ? tenants.getJSONObject(claims.getString("tenant_id")).getJSONArray("companies") : new JSONArray();
        JSONObject body = new JSONObject(Http.body(ex));
        String query = body.optString("query");
        JSONObject vars = body.optJSONObject("variables", new JSONObject());
        JSONObject data = new JSONObject();
        // The query is matched only by the operation names it contains, and its field selections,
        // filters and literal arguments are never parsed; a GraphQL server executes the query and
        // answers just the selected fields.
        if (query.contains("availableCompanies")) {
            JSONArray items = new JSONArray();
            for (int i = 0; i < companies.length(); i++) {
                JSONObject c = companies.getJSONObject(i);
                items.put(new JSONObject().put("name", c.getString("name")).put("vismaNetCompanyId", c.getInt("vismaNetCompanyId")));
            }
            data.put("availableCompanies", new JSONObject().put("totalCount", items.length()).put("items", items));
        } else if (query.contains("useCompany")) {
            JSONObject company = null;
            for (int i = 0; i < companies.length(); i++) {
                // The company and the order are found only through the variables cid and orderNo,
                // so an argument written literally in the query is not seen here, while GraphQL
                // accepts either form.
                if (companies.getJSONObject(i).getInt("vismaNetCompanyId") == vars.optInt("cid", -1)) {
                    company = companies.getJSONObject(i);
                }
            }
            if (company == null) {
                graphqlError(ex, "Access to company " + vars.opt("cid") + " is denied");
                return;
            }
            JSONArray orders = company.getJSONArray("orders");
            JSONArray items = new JSONArray();
            for (int i = 0; i < orders.length(); i++) {
                if (orders.getJSONObject(i).getInt("orderNo") == vars.optInt("orderNo", -1)) {
                    items.put(orders.getJSONObject(i));
                }
            }
            if (query.trim().startsWith("mutation") && query.contains("order_update")) {
                for (int i = 0; i < items.length(); i++) {
                    // Only the variable trackingNo is stored, whatever fields the mutation's value
                    // object sets.
                    items.getJSONObject(i).put("trackingNo", vars.optString("trackingNo", null));
                    received.put(new JSONObject().put("companyNo", vars.getInt("cid")).put("orderNo", vars.getInt("orderNo"))
                            .put("trackingNo", vars.optString("trackingNo", "")).put("receivedAt", Instant.now().toString()));
                }
                JSONArray changed = new JSONArray();
                for (int i = 0; i < items.length(); i++) {
                    changed.put(new JSONObject().put("orderNo", items.getJSONObject(i).getInt("orderNo")).put("trackingNo", items.getJSONObject(i).opt("trackingNo")));
                }
                data.put("useCompany", new JSONObject().put("order_update", new JSONObject().put("affectedRows", items.length()).put("items", changed)));
            } else {
                data.put("useCompany", new JSONObject().put("order", new JSONObject().put("items", items)));
            }
        } else {
            graphqlError(ex, "Unsupported operation");
            return;
        }
        Http.send(ex, 200, "application/json", new JSONObject().put("data", data).toString());
    }

    private static void graphqlError(HttpExchange ex, String message) throws IOException {
        Http.send(ex, 200, "application/json", new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", message))).put("data", JSONObject.NULL).toString());
    }
}
