/*
 * Finds PowerOffice outgoing invoices by order number: a GET to /OutgoingInvoice/List with the
 * filter "OrderNo eq <orderNo>", authorized with the client's Bearer token, whose JSON answer
 * becomes a SearchOutgoingInvoiceRespons. The access token must already be set on the shared
 * client, or the request goes out with no Authorization header.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchOutgoingInvoiceRespons;

/**
 * Client for the PowerOffice outgoing invoice list, searched by order number.
 */
public class PowerOfficeOutgoingInvoiceAPI {
    private final PowerOfficeApiClient apiClient;

    public PowerOfficeOutgoingInvoiceAPI(PowerOfficeApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public SearchOutgoingInvoiceRespons searchOutgoingInvoice(String orderNo) throws ApiException {
        Map<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Accept", "application/json");
        // The order number is put in unquoted and then URL-escaped by buildCall, so "123" becomes
        // "?%24filter=OrderNo%20eq%20123".
        Call call = apiClient.buildCall("/OutgoingInvoice/List", "GET", apiClient.parameterToPair("$filter", "OrderNo eq " + orderNo), null, headerParams, new HashMap<String, Object>(), new String[] { "oauth2" });
        Type returnType = new TypeToken<SearchOutgoingInvoiceRespons>() {
        }.getType();
        // Only the deserialized body is returned; a null result means the 2xx response had an
        // empty body.
        return apiClient.<SearchOutgoingInvoiceRespons>execute(call, returnType).getData();
    }
}
