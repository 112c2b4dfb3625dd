/*
 * Fetches one country from the Tripletex API by id. countryGet returns only the decoded wrapper,
 * countryGetWithHttpInfo also returns the status and headers, and countryGetCall only builds the
 * authenticated GET. All three go through the given TripletexApiClient, whose credentials must
 * already be set.
 */
package no.cyrerix.cargonizeragent.tripletex.client;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.api.util.ApiResponse;
import no.cyrerix.cargonizeragent.api.util.Pair;
import no.cyrerix.cargonizeragent.tripletex.client.model.ResponseWrapperCountry;

/**
 * Client for the Tripletex country endpoint, used to turn a country id into its ISO code.
 */
public class TripletexCountryApi {
    private final TripletexApiClient apiClient;

    public TripletexCountryApi(TripletexApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Get country by ID.
     *
     * @param id     Element ID (required)
     * @param fields Fields filter pattern (optional)
     * @return ResponseWrapperCountry
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response
     */
    public ResponseWrapperCountry countryGet(Long id, String fields) throws ApiException {
        ApiResponse<ResponseWrapperCountry> resp = countryGetWithHttpInfo(id, fields);
        return resp.getData();
    }

    public ApiResponse<ResponseWrapperCountry> countryGetWithHttpInfo(Long id, String fields) throws ApiException {
        // Checked before the call is built, since countryGetCall would otherwise fail on
        // id.toString() with a NullPointerException instead of a clear ApiException.
        if (id == null) {
            throw new ApiException("Missing the required parameter 'id' when calling countryGet(Async)");
        }
        Call call = countryGetCall(id, fields);
        // The anonymous TypeToken subclass keeps the full type for Gson to decode into.
        Type localVarReturnType = new TypeToken<ResponseWrapperCountry>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType);
    }

    /**
     * Build call for countryGet
     */
    public Call countryGetCall(Long id, String fields) throws ApiException {
        // The id is escaped as a path segment; a numeric id such as 161 passes through unchanged,
        // giving /country/161.
        String localVarPath = "/country/" + apiClient.escapeString(id.toString());

        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // With null fields, no fields parameter is sent at all.
        if (fields != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("fields", fields));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // Only JSON is offered, so this always yields application/json.
        final String localVarAccept = apiClient.selectHeaderAccept(new String[] { "application/json" });
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        // Marks the call for Basic authentication with the client's session credentials.
        String[] localVarAuthNames = new String[] { "tokenAuthScheme" };
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, localVarAuthNames, null);
    }
}
