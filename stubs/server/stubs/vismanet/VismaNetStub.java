/*
 * Stand-in for the Visma.net ERP API (v3 sales orders, customers, inventory), for runs and tests
 * of vismanet.client.VismaNetConnectV3. Not Visma: bearer tokens must come from the vismaconnect
 * stand-in; the token's tenant_id picks the tenant's data in stubs/data/vismanet/tenants.json.
 * Set -Dca.host.vismanet=http://localhost:8089/vismanet
 */
package stubs.vismanet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;
import stubs.vismaconnect.VismaConnectStub;

public class VismaNetStub implements StubServer.Module {

    private JSONObject tenants;

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        tenants = new JSONObject(Files.readString(dataDir.resolve("vismanet/tenants.json"))).getJSONObject("tenants");
        server.createContext("/vismanet/", this::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JSONObject claims = VismaConnectStub.tokenInfo(ex.getRequestHeaders().getFirst("Authorization"));
        if (claims == null) {
            error(ex, 401, "Authorization has been denied for this request.");
            return;
        }
        JSONObject tenant = tenants.optJSONObject(claims.getString("tenant_id"));
        if (tenant == null) {
            error(ex, 403, "No access to tenant " + claims.getString("tenant_id"));
            return;
        }
        String path = ex.getRequestURI().getPath().substring("/vismanet/v3".length());
        Map<String, List<String>> q = Http.query(ex);
        // Only GET is served and every other method gets 405, unlike the Visma.net v3 API, which
        // also creates and updates records such as sales orders.
        if (!ex.getRequestMethod().equals("GET")) {
            error(ex, 405, "Method not allowed");
        } else if (path.equals("/salesorders")) {
            String invoice = Http.first(q, "invoiceNumber");
            int pageSize = Integer.parseInt(Http.first(q, "pageSize") == null ? "100" : Http.first(q, "pageSize"));
            JSONArray value = new JSONArray();
            JSONArray orders = tenant.getJSONArray("salesorders");
            for (int i = 0; i < orders.length() && value.length() < pageSize; i++) {
                if (invoice == null || hasInvoice(orders.getJSONObject(i), invoice)) {
                    value.put(orders.getJSONObject(i));
                }
            }
            Http.send(ex, 200, "application/json", new JSONObject().put("value", value).toString());
        } else if (path.startsWith("/salesorders/")) {
            one(ex, tenant.getJSONArray("salesorders"), "orderId", path.substring("/salesorders/".length()), "Sales order");
        } else if (path.startsWith("/customers/")) {
            one(ex, tenant.getJSONArray("customers"), "id", path.substring("/customers/".length()), "Customer");
        } else if (path.equals("/inventories")) {
            String number = Http.first(q, "inventoryNumber");
            JSONArray value = new JSONArray();
            JSONArray items = tenant.getJSONArray("inventories");
            for (int i = 0; i < items.length(); i++) {
                if (number == null || items.getJSONObject(i).getString("inventoryNumber").equals(number)) {
                    value.put(items.getJSONObject(i));
                }
            }
            Http.send(ex, 200, "application/json", new JSONObject().put("value", value).toString());
        } else {
            error(ex, 404, "No HTTP resource was found that matches the request URI " + path);
        }
    }

    private static boolean hasInvoice(JSONObject order, String invoice) {
        JSONArray shipments = order.optJSONArray("shipment");
        for (int i = 0; shipments != null && i < shipments.length(); i++) {
            JSONObject s = shipments.getJSONObject(i);
            if ("Invoice".equals(s.optString("type")) && invoice.equals(s.optString("id"))) {
                return true;
            }
        }
        return false;
    }

    private static void one(HttpExchange ex, JSONArray list, String key, String id, String what) throws IOException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString(key).equals(id)) {
                Http.send(ex, 200, "application/json", list.getJSONObject(i).toString());
                return;
            }
        }
        error(ex, 404, what + " " + id + " not found");
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        Http.send(ex, status, "application/json", new JSONObject().put("message", message).toString());
    }
}
