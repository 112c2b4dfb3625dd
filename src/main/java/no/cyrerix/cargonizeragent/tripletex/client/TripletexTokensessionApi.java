/*
 * Exchanges a consumer token, an employee token and an expiration date for a session token over
 * one HTTP endpoint. tokenSessionCreateCreate calls the WithHttpInfo variant, which checks the
 * three arguments, builds an OkHttp Call through tokenSessionCreateCreateCall, and passes it to
 * the shared TripletexApiClient to run and to map with Gson into ResponseWrapperSessionToken. The
 * only state is the apiClient reference, so setApiClient changes which client every later call
 * uses. The three strings travel as query parameters on a PUT with no body.
 */
package no.cyrerix.cargonizeragent.tripletex.client;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.api.util.ApiResponse;
import no.cyrerix.cargonizeragent.api.util.Pair;
import no.cyrerix.cargonizeragent.api.util.ProgressRequestBody;
import no.cyrerix.cargonizeragent.api.util.ProgressResponseBody;
import no.cyrerix.cargonizeragent.tripletex.client.model.ResponseWrapperSessionToken;

public class TripletexTokensessionApi {
    /**
     * Supplies header selection, parameter encoding, the underlying HTTP client and execution for
     * every request built here.
     */
    private TripletexApiClient apiClient;

    /**
     * Falls back to the client returned by Configuration.getDefaultApiClient().
     */
    public TripletexTokensessionApi() {
        this(Configuration.getDefaultApiClient());
    }

    public TripletexTokensessionApi(TripletexApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public TripletexApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(TripletexApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Process parameters and generate a session token.
     *
     * @param consumerToken  (required)
     * @param employeeToken  (required)
     * @param expirationDate (required)
     * @return ResponseWrapperSessionToken
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response
     */
    public ResponseWrapperSessionToken tokenSessionCreateCreate(String consumerToken, String employeeToken, String expirationDate) throws ApiException {
        ApiResponse<ResponseWrapperSessionToken> resp = tokenSessionCreateCreateWithHttpInfo(consumerToken, employeeToken, expirationDate);
        // Returns only the deserialized body; the status code and headers held in the ApiResponse
        // are dropped.
        return resp.getData();
    }

    /**
     * Process parameters and generate a session token.
     *
     * @param consumerToken  (required)
     * @param employeeToken  (required)
     * @param expirationDate (required)
     * @return ApiResponse&lt;ResponseWrapperSessionToken&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response
     */
    public ApiResponse<ResponseWrapperSessionToken> tokenSessionCreateCreateWithHttpInfo(String consumerToken, String employeeToken, String expirationDate) throws ApiException {
        // Passes null listeners because this blocking path reports no upload or download progress.
        Call call = tokenSessionCreateCreateValidateBeforeCall(consumerToken, employeeToken, expirationDate, null, null);
        // The anonymous TypeToken subclass keeps the generic type at runtime so the client knows
        // which class to deserialize into.
        Type localVarReturnType = new TypeToken<ResponseWrapperSessionToken>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType);
    }

    private Call tokenSessionCreateCreateValidateBeforeCall(String consumerToken, String employeeToken, String expirationDate, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Checks run in argument order, so the first missing value is the one reported, and no
        // Call is built if any value is null; empty strings still pass.
        if (consumerToken == null) {
            throw new ApiException("Missing the required parameter 'consumerToken' when calling tokenSessionCreateCreate(Async)");
        }

        if (employeeToken == null) {
            throw new ApiException("Missing the required parameter 'employeeToken' when calling tokenSessionCreateCreate(Async)");
        }

        if (expirationDate == null) {
            throw new ApiException("Missing the required parameter 'expirationDate' when calling tokenSessionCreateCreate(Async)");
        }


        return tokenSessionCreateCreateCall(consumerToken, employeeToken, expirationDate, progressListener, progressRequestListener);

    }

    /**
     * Build call for tokenSessionCreateCreate
     *
     * @param consumerToken             (required)
     * @param employeeToken             (required)
     * @param expirationDate            (required)
     * @param progressListener          Progress listener
     * @param progressRequestListener   Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call tokenSessionCreateCreateCall(String consumerToken, String employeeToken, String expirationDate, final ProgressResponseBody.ProgressListener progressListener, final ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // Stays null because all three values go in the query string rather than the body.
        Object localVarPostBody = null;

        // create path
        String localVarPath = "/token/session/:create";

        List<Pair> localVarQueryParams = new ArrayList<Pair>();
        List<Pair> localVarCollectionQueryParams = new ArrayList<Pair>();
        // These null checks matter when this public method is called directly: a null argument is
        // then left out of the query instead of causing an exception.
        if (consumerToken != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("consumerToken", consumerToken));
        if (employeeToken != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("employeeToken", employeeToken));
        if (expirationDate != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("expirationDate", expirationDate));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();

        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        // With an empty list, the Accept header is set only if selectHeaderAccept returns a
        // non-null value.
        final String[] localVarAccepts = {

        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {

        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Whatever selectHeaderContentType returns for the empty list is stored without a null
        // check.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        if (progressListener != null) {
            // The interceptor is added to the HTTP client held by apiClient, not to this single
            // request, so it also wraps the responses of later requests made through that client.
            apiClient.getHttpClient().networkInterceptors().add(chain -> {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            });
        }

        // No auth names are given to buildCall; the tokens in the query string are the only
        // credentials sent.
        String[] localVarAuthNames = new String[0];
        // The literal path includes ":create", and the request uses PUT.
        return apiClient.buildCall(localVarPath, "PUT", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, progressRequestListener);
    }
}
