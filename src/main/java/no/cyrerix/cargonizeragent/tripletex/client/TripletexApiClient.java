/*
 * Builds, sends and decodes HTTP calls to the Tripletex v2 API. Callers turn arguments into Pairs
 * with parameterToPair, buildCall assembles the URL through buildUrl and the headers and body
 * through buildRequest, and execute runs the call and hands the body to handleResponse for Gson
 * decoding. The username and password set on an instance are shared state that every later request
 * naming the token auth scheme uses, so they must be set before such calls. Failures at every
 * stage, from I/O to bad status to bad JSON, surface as ApiException.
 */
package no.cyrerix.cargonizeragent.tripletex.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.api.util.ApiResponse;
import no.cyrerix.cargonizeragent.api.util.Pair;
import no.cyrerix.cargonizeragent.api.util.ProgressRequestBody;

/**
 * HTTP client for the Tripletex API (okhttp + Gson). Calls named with the auth scheme
 * "tokenAuthScheme" are sent with Basic authentication of username and password, where the
 * password is the session token and the username the company id ("0" = the token's own company).
 */
public class TripletexApiClient {

    /**
     * Fixed at construction: the ca.host.tripletex system property, or the default host, with /v2
     * appended. A request path such as /order is appended directly, so a property ending in a
     * slash would produce a double slash.
     */
    private final String basePath = System.getProperty("ca.host.tripletex", "https://tripletex.no") + "/v2";
    /**
     * Both credentials must be non-null, or buildRequest sends no Authorization header at all.
     */
    private String username;
    private String password;
    private final OkHttpClient httpClient;
    private final Gson gson;

    public TripletexApiClient() {
        httpClient = new OkHttpClient();
        // Waits 30 s to connect and 60 s for a read. A slower server makes call.execute throw
        // IOException, which execute turns into ApiException.
        httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        httpClient.setReadTimeout(60, TimeUnit.SECONDS);
        gson = new Gson();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A null value gives an empty list, so the parameter is left out of the query.
     */
    public List<Pair> parameterToPair(String name, Object value) {
        if (name == null || name.isEmpty() || value == null) {
            return Collections.<Pair>emptyList();
        }
        // The value becomes text through String.valueOf, so the Integer 42 gives the pair (name,
        // "42").
        return Arrays.asList(new Pair(name, String.valueOf(value)));
    }

    /**
     * JSON is preferred; no accepts at all gives null (no Accept header).
     */
    public String selectHeaderAccept(String[] accepts) {
        if (accepts.length == 0) {
            return null;
        }
        for (String accept : accepts) {
            if (isJsonMime(accept)) {
                return accept;
            }
        }
        // When no JSON type is offered, all the types are joined. For example,
        // {"text/plain","application/xml"} gives "text/plain,application/xml".
        return String.join(",", accepts);
    }

    /**
     * No content types given means JSON.
     */
    public String selectHeaderContentType(String[] contentTypes) {
        if (contentTypes.length == 0) {
            return "application/json";
        }
        for (String contentType : contentTypes) {
            if (isJsonMime(contentType)) {
                return contentType;
            }
        }
        // Unlike selectHeaderAccept, this keeps only the first type when none is JSON.
        return contentTypes[0];
    }

    private boolean isJsonMime(String mime) {
        // The value is lower-cased first, so "Application/JSON" and a vendor type such as
        // "application/vnd.api+json" both match; "text/json" does not.
        return mime != null && mime.toLowerCase().matches("application/.*json.*");
    }

    public String escapeString(String str) {
        try {
            // URLEncoder uses form encoding, where a space becomes '+', so each '+' is then
            // replaced with %20. A literal '+' is already encoded as %2B before that step, so "a
            // b+c" becomes "a%20b%2Bc".
            return URLEncoder.encode(str, "utf8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            // If the charset lookup fails, the raw string is returned unencoded.
            return str;
        }
    }

    /**
     * Executes the call and deserializes a 2xx body into returnType (null returnType: no data).
     * Any other status throws ApiException with the status code, headers and body.
     */
    public <T> ApiResponse<T> execute(Call call, Type returnType) throws ApiException {
        try {
            // Blocks the calling thread until a response arrives or a timeout fires.
            Response response = call.execute();
            T data = handleResponse(response, returnType);
            // The status code and headers are kept next to the decoded data, for the WithHttpInfo
            // callers that need them.
            return new ApiResponse<T>(response.code(), response.headers().toMultimap(), data);
        } catch (IOException e) {
            throw new ApiException(e);
        }
    }

    public ApiResponse<Void> execute(Call call) throws ApiException {
        return execute(call, null);
    }

    @SuppressWarnings("unchecked")
    private <T> T handleResponse(Response response, Type returnType) throws ApiException {
        // The body is read once, before the status check, so that an error response's body can go
        // into the ApiException; an okhttp body cannot be read a second time.
        String body = null;
        try {
            if (response.body() != null) {
                body = response.body().string();
            }
        } catch (IOException e) {
            throw new ApiException(e);
        }
        // Any status outside 2xx throws with the body that was already read, before any decoding
        // is tried.
        if (!response.isSuccessful()) {
            throw new ApiException(response.message(), response.code(), response.headers().toMultimap(), body);
        }
        // A successful empty response, such as a 204, gives null data instead of a parse error.
        if (returnType == null || body == null || body.isEmpty()) {
            return null;
        }
        // For a String return type the raw body is returned and Gson is skipped.
        if (returnType.equals(String.class)) {
            return (T) body;
        }
        try {
            return gson.fromJson(body, returnType);
        } catch (JsonParseException e) {
            throw new ApiException(e.getMessage(), e, response.code(), response.headers().toMultimap(), body);
        }
    }

    public Call buildCall(String path, String method, List<Pair> queryParams, List<Pair> collectionQueryParams, Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames, ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        // This only creates the Call; nothing is sent until the Call is passed to execute.
        Request request = buildRequest(path, method, queryParams, collectionQueryParams, body, headerParams, formParams, authNames, progressRequestListener);
        return httpClient.newCall(request);
    }

    public Request buildRequest(String path, String method, List<Pair> queryParams, List<Pair> collectionQueryParams, Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames, ProgressRequestBody.ProgressRequestListener progressRequestListener) throws ApiException {
        Request.Builder reqBuilder = new Request.Builder().url(buildUrl(path, queryParams, collectionQueryParams));
        for (Entry<String, String> param : headerParams.entrySet()) {
            reqBuilder.header(param.getKey(), param.getValue());
        }
        // The header is added only when the caller lists tokenAuthScheme and both credentials are
        // set; otherwise the request goes out without authentication.
        if (Arrays.asList(authNames).contains("tokenAuthScheme") && username != null && password != null) {
            reqBuilder.header("Authorization", Credentials.basic(username, password));
        }

        // The content type decides how the body is encoded. Without a Content-Type header, the
        // body is both serialized and labelled as JSON.
        String contentType = headerParams.get("Content-Type");
        if (contentType == null) {
            contentType = "application/json";
        }
        RequestBody reqBody = null;
        // GET and HEAD never carry a body, even when one is passed in.
        if ("GET".equals(method) || "HEAD".equals(method)) {
            reqBody = null;
        } else if ("application/x-www-form-urlencoded".equals(contentType)) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            // Form values are turned into strings with String.valueOf, and the body argument is
            // ignored on this branch.
            for (Entry<String, Object> param : formParams.entrySet()) {
                formBuilder.add(param.getKey(), String.valueOf(param.getValue()));
            }
            reqBody = formBuilder.build();
        } else if (body == null) {
            // PUT, POST and PATCH need a body; "DELETE" may have none.
            reqBody = "DELETE".equals(method) ? null : RequestBody.create(MediaType.parse(contentType), "");
        } else {
            // A String body is sent as it is, so text that is already JSON is not encoded twice;
            // any other object is serialized with Gson.
            String content = body instanceof String ? (String) body : gson.toJson(body);
            reqBody = RequestBody.create(MediaType.parse(contentType), content);
        }

        // The progress wrapper is applied only when there is a body to measure.
        if (progressRequestListener != null && reqBody != null) {
            reqBody = new ProgressRequestBody(reqBody, progressRequestListener);
        }
        return reqBuilder.method(method, reqBody).build();
    }

    public String buildUrl(String path, List<Pair> queryParams, List<Pair> collectionQueryParams) {
        StringBuilder url = new StringBuilder();
        url.append(basePath).append(path);
        List<Pair> all = new ArrayList<Pair>();
        if (queryParams != null) {
            all.addAll(queryParams);
        }
        if (collectionQueryParams != null) {
            all.addAll(collectionQueryParams);
        }
        // If the path already has a query string, further parameters are joined with & instead of
        // starting a second query with ?.
        String prefix = path.contains("?") ? "&" : "?";
        for (Pair param : all) {
            // Pairs with a null value are skipped and do not use up the ? prefix. For example,
            // path /order with number=5 and fields=id gives basePath +
            // "/order?number=5&fields=id".
            if (param.getValue() != null) {
                url.append(prefix).append(escapeString(param.getName())).append("=").append(escapeString(param.getValue()));
                prefix = "&";
            }
        }
        return url.toString();
    }
}
