/*
 * Logs in to Tripletex and fetches one order, either directly by number or through an invoice, and
 * flattens it into a text record through TripletexOrderWrapper. It can also write a consignment
 * number or tracking URL back into an order. connect2Tripletex must succeed first, because the
 * lookups and the update take the client it stores, which callers pass back in. Each lookup clears
 * the previous result before it queries, so after a failed or empty search the getters return null
 * instead of stale data.
 */
package no.cyrerix.cargonizeragent.tripletex.client;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.api.util.ApiResponse;
import no.cyrerix.cargonizeragent.api.util.Pair;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingTripletexSettingsVO;
import no.cyrerix.cargonizeragent.tripletex.client.model.Invoice;
import no.cyrerix.cargonizeragent.tripletex.client.model.ListResponseInvoice;
import no.cyrerix.cargonizeragent.tripletex.client.model.ListResponseOrder;
import no.cyrerix.cargonizeragent.tripletex.client.model.ResponseWrapperSessionToken;
import no.cyrerix.cargonizeragent.tripletex.client.model.TripletexOrder;

/**
 * Connects to Tripletex and looks up one order, by order number or by invoice number. The last
 * lookup's order and its flat record (see TripletexOrderWrapper) are kept until the next lookup;
 * both are null when nothing was found.
 */
public class TripletexConnect {

    /**
     * Nested objects are only expanded when named in the fields filter.
     */
    private static final String ORDER_FIELDS = "*,customer(*,postalAddress(*),physicalAddress(*),deliveryAddress(*)),contact(*),attn(*),deliveryAddress(*),orderLines(*,product(*))";
    /**
     * The invoice query expands its orders with the same field set, so an order reached through an
     * invoice carries the same nested data as one fetched directly.
     */
    private static final String INVOICE_FIELDS = "*,orders(" + ORDER_FIELDS + ")";
    /**
     * Both lookups search from this fixed date up to tomorrow, which is computed on each call, so
     * orders and invoices dated today are included.
     */
    private static final String DATE_FROM = "2000-01-01";

    /**
     * Set only by a successful connect2Tripletex; it stays null until then.
     */
    private TripletexApiClient apiClient;
    private TripletexOrder tripletexOrder;
    private String resultString;
    private List<String> resultList;

    /**
     * Creates a session token from the client ID (consumer token) and the employee token and keeps
     * a new client that authenticates with it. A refused token throws ApiException with the
     * response body.
     */
    public Boolean connect2Tripletex(MappingTripletexSettingsVO vo) throws ApiException {
        TripletexApiClient client = new TripletexApiClient();
        TripletexTokensessionApi sessionApi = new TripletexTokensessionApi(client);
        // The session is requested with tomorrow's ISO date as its expiry, so calls made after
        // that day need a new connect.
        String expirationDate = LocalDate.now().plusDays(1).toString();
        ResponseWrapperSessionToken session = sessionApi.tokenSessionCreateCreate(vo.getClientID(), vo.getEmployeeToken(), expirationDate);
        // A response without a token returns false and keeps any previously stored client.
        if (session == null || session.getValue() == null || session.getValue().getToken() == null) {
            return false;
        }
        // company id 0 means the company the employee token belongs to
        client.setUsername("0");
        client.setPassword(session.getValue().getToken());
        // Replaced only once a token is in hand, so a failed connect never leaves a client without
        // credentials.
        apiClient = client;
        return true;
    }

    public TripletexApiClient getApiClient() {
        return apiClient;
    }

    public void getOrderByNo(TripletexApiClient apiClient, String orderNo) throws ApiException {
        // Cleared first, so a lookup that throws or finds nothing leaves all three results null.
        clearResult();
        List<Pair> query = new ArrayList<Pair>();
        query.addAll(apiClient.parameterToPair("number", orderNo));
        query.addAll(apiClient.parameterToPair("orderDateFrom", DATE_FROM));
        query.addAll(apiClient.parameterToPair("orderDateTo", LocalDate.now().plusDays(1).toString()));
        query.addAll(apiClient.parameterToPair("fields", ORDER_FIELDS));
        Type type = new TypeToken<ListResponseOrder>() {
        }.getType();
        // A status outside 2xx or unreadable JSON throws ApiException here, after the results were
        // cleared.
        ListResponseOrder orders = apiClient.<ListResponseOrder>execute(getCall(apiClient, "/order", query), type).getData();
        if (orders != null && orders.getValues() != null && !orders.getValues().isEmpty()) {
            // Only the first match is used, and no invoice is passed on.
            wrap(apiClient, orders.getValues().get(0), null);
        }
    }

    public void getOrderByIncoiveNo(TripletexApiClient apiClient, String invoiceNo) throws ApiException {
        // Cleared first, as in getOrderByNo.
        clearResult();
        List<Pair> query = new ArrayList<Pair>();
        query.addAll(apiClient.parameterToPair("invoiceNumber", invoiceNo));
        query.addAll(apiClient.parameterToPair("invoiceDateFrom", DATE_FROM));
        query.addAll(apiClient.parameterToPair("invoiceDateTo", LocalDate.now().plusDays(1).toString()));
        query.addAll(apiClient.parameterToPair("fields", INVOICE_FIELDS));
        Type type = new TypeToken<ListResponseInvoice>() {
        }.getType();
        ListResponseInvoice invoices = apiClient.<ListResponseInvoice>execute(getCall(apiClient, "/invoice", query), type).getData();
        if (invoices != null && invoices.getValues() != null && !invoices.getValues().isEmpty()) {
            Invoice invoice = invoices.getValues().get(0);
            // An invoice with no orders gives no result, the same as a missing invoice.
            if (invoice.getOrders() != null && !invoice.getOrders().isEmpty()) {
                // Only the invoice's first order is wrapped; the invoice is passed along with it.
                wrap(apiClient, invoice.getOrders().get(0), invoice);
            }
        }
    }

    /**
     * Writes the consignment number or the tracking URL (as the settings choose) into the order's
     * invoice comment. Returns the HTTP status; a refused update throws ApiException.
     */
    public Integer updateTripletexOrder(TripletexApiClient apiClient, Consignment savedConsignment, MainMappingVO vo, TripletexOrder tripletexOrder) throws ApiException {
        // isUpdateUrl chooses whether the comment holds the tracking URL or the consignment
        // number.
        String value = vo.getTripletexVO().isUpdateUrl() ? savedConsignment.getTrackingURL() : savedConsignment.getNumber();
        // Only id, version and invoiceComment are set. Gson leaves out null fields by default, so
        // the PUT body carries just these three.
        TripletexOrder update = new TripletexOrder().id(tripletexOrder.getId()).version(tripletexOrder.getVersion()).invoiceComment(value);
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        // Empty lists and maps are passed because buildRequest iterates over the header and form
        // maps.
        Call call = apiClient.buildCall("/order/" + tripletexOrder.getId(), "PUT", new ArrayList<Pair>(), new ArrayList<Pair>(), update, headers, new HashMap<String, Object>(), new String[] { "tokenAuthScheme" }, null);
        ApiResponse<Void> resp = apiClient.execute(call);
        // Reached only on a 2xx status, since execute throws on any other.
        return resp.getStatusCode();
    }

    private Call getCall(TripletexApiClient apiClient, String path, List<Pair> query) throws ApiException {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        // Every lookup is an authenticated GET that accepts JSON and has no body.
        return apiClient.buildCall(path, "GET", query, new ArrayList<Pair>(), null, headers, new HashMap<String, Object>(), new String[] { "tokenAuthScheme" }, null);
    }

    private void wrap(TripletexApiClient apiClient, TripletexOrder order, Invoice invoice) throws ApiException {
        TripletexOrderWrapper wrapper = new TripletexOrderWrapper();
        // The order's parts are passed separately; the invoice is null for a lookup by order
        // number.
        wrapper.OrderWrapper(apiClient, order, order.getContact(), order.getCustomer(), order.getAttn(), invoice);
        // Results are stored only after the wrapper returns, so if it throws they stay null from
        // clearResult.
        tripletexOrder = order;
        resultString = wrapper.getResponsString();
        resultList = wrapper.getResponsList();
    }

    private void clearResult() {
        tripletexOrder = null;
        resultString = null;
        resultList = null;
    }

    public TripletexOrder getTripletexOrder() {
        return tripletexOrder;
    }

    public String getResultString() {
        return resultString;
    }

    public List<String> getResultList() {
        return resultList;
    }
}
