/*
 * Requests an OAuth token from PowerOffice: the grant fields of an Authentication become a
 * form-encoded POST to /OAuth/Token, signed with Basic credentials taken from the client's
 * username and password. The returned AuthenticationResponse is only handed back, not stored, so a
 * caller must pass its token to the client's setAccessToken before calling the oauth2 APIs.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.api.util.ApiResponse;
import no.cyrerix.cargonizeragent.api.util.AuthenticationResponse;
import no.cyrerix.cargonizeragent.api.util.Pair;

/**
 * Client for the PowerOffice token endpoint. The client's username and password are the
 * application key and the client key.
 */
public class PowerOfficeAuthenticateApi {
    private PowerOfficeApiClient apiClient;

    public PowerOfficeAuthenticateApi() {
        // Starts with the shared default client from Configuration; setApiClient swaps it out, and
        // later calls use the new one.
        this.apiClient = Configuration.getDefaultApiClient();
    }

    public void setApiClient(PowerOfficeApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Sends grant_type always and refresh_token only when set, as form fields, which forces a form
     * body. Errors and non-2xx answers come back as ApiException from execute, and the full
     * ApiResponse keeps the status and headers.
     */
    public ApiResponse<AuthenticationResponse> getAccessTokenWithHttpInfo(Authentication authentication) throws ApiException {
        Map<String, Object> formParams = new HashMap<String, Object>();
        formParams.put("grant_type", authentication.getGrantType());
        if (authentication.getRefreshToken() != null) {
            formParams.put("refresh_token", authentication.getRefreshToken());
        }
        Map<String, String> headerParams = new HashMap<String, String>();
        headerParams.put("Accept", "application/json");
        Call call = apiClient.buildCall("/OAuth/Token", "POST", new ArrayList<Pair>(), null, headerParams, formParams, new String[] { "basicAuth" });
        // The anonymous TypeToken subclass captures the target type so Gson can deserialize into
        // it.
        Type returnType = new TypeToken<AuthenticationResponse>() {
        }.getType();
        return apiClient.execute(call, returnType);
    }
}
