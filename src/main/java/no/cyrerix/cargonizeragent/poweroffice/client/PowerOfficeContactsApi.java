/*
 * Looks up PowerOffice customers or suppliers by code through GET requests with an OData-style
 * $filter, authorized with the client's Bearer token, and returns the deserialized list wrapper.
 * Both searches share one call builder that differs only in path, so headers, auth and filter form
 * stay the same for both.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchCustomerResponse;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchSupplierResponse;

/**
 * Client for the PowerOffice customer and supplier lists, searched by code.
 */
public class PowerOfficeContactsApi {
    private final PowerOfficeApiClient apiClient;

    public PowerOfficeContactsApi(PowerOfficeApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Returns the wrapper only; it may be null if the 2xx body was empty, and its data list may be
     * null or empty when nothing matches.
     */
    public SearchCustomerResponse searchCustomers(String code) throws ApiException {
        Type returnType = new TypeToken<SearchCustomerResponse>() {
        }.getType();
        return apiClient.<SearchCustomerResponse>execute(searchCall("/Customer", code), returnType).getData();
    }

    public SearchSupplierResponse searchSuppliers(String code) throws ApiException {
        Type returnType = new TypeToken<SearchSupplierResponse>() {
        }.getType();
        return apiClient.<SearchSupplierResponse>execute(searchCall("/Supplier", code), returnType).getData();
    }

    /**
     * The code is spliced in unquoted after "Code eq ", so code "1001" gives the query
     * "?%24filter=Code%20eq%201001" once escaped. The empty form map and null body make a GET with
     * no body.
     */
    private Call searchCall(String path, String code) throws ApiException {
        Map<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Accept", "application/json");
        return apiClient.buildCall(path, "GET", apiClient.parameterToPair("$filter", "Code eq " + code), null, headerParams, new HashMap<String, Object>(), new String[] { "oauth2" });
    }
}
