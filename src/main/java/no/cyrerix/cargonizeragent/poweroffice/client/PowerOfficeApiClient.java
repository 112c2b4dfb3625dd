/*
 * Builds and runs okhttp calls to the PowerOffice API for the thin API classes beside it:
 * buildCall puts together the URL, headers, auth header and body, and execute runs the call and
 * maps the result. Credentials and the access token live in mutable fields read at build time, so
 * they must be set before buildCall, and a token set later only affects calls built after it. A
 * 2xx JSON body is deserialized with Gson into the requested type. Any other status, unparseable
 * JSON or I/O failure surfaces as ApiException.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.api.util.ApiResponse;
import no.cyrerix.cargonizeragent.api.util.Pair;

import org.apache.logging.log4j.LogManager;

/**
 * HTTP client for the PowerOffice Go API (okhttp + Gson). The auth scheme "basicAuth" sends the
 * application key and client key as Basic credentials (token request only); "oauth2" sends the
 * access token as a Bearer token.
 */
public class PowerOfficeApiClient {

    /**
     * Read from the system property once, when the client is created; changing the property later
     * has no effect on an existing client. Paths are appended directly, so they must begin with
     * "/".
     */
    private final String basePath = System.getProperty("ca.host.poweroffice", "https://api.poweroffice.net");
    private boolean debugging = false;
    private String username;
    private String password;
    private String accessToken;
    /**
     * One OkHttpClient per instance, with a 30-second connect timeout and a 60-second read timeout
     * set in the constructor; a timeout reaches callers as an ApiException wrapping the
     * IOException.
     */
    private final OkHttpClient httpClient;
    private final Gson gson;

    public PowerOfficeApiClient() {
        httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        httpClient.setReadTimeout(60, TimeUnit.SECONDS);
        gson = new Gson();
    }

    /**
     * Debugging logs each request line and response status.
     */
    public void setDebugging(boolean debugging) {
        this.debugging = debugging;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Returns an empty list for a null or empty name or a null value, so buildCall then adds no
     * query string. Otherwise String.valueOf turns the value into text: ("$filter", "Code eq 42")
     * gives one pair with that text.
     */
    public List<Pair> parameterToPair(String name, Object value) {
        if (name == null || name.isEmpty() || value == null) {
            return Collections.<Pair>emptyList();
        }
        return Arrays.asList(new Pair(name, String.valueOf(value)));
    }

    public String escapeString(String str) {
        try {
            // URLEncoder form-encodes a space as "+", and the replace turns it into %20 for a URL
            // query: "Code eq 42" becomes "Code%20eq%2042" and "$filter" becomes "%24filter". A
            // literal "+" in the input is first encoded as %2B, so the replace does not touch it.
            return URLEncoder.encode(str, "utf8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the unescaped text, which then goes into the URL as it stands.
            return str;
        }
    }

    /**
     * Executes the call and deserializes a 2xx body into returnType. Any other status throws
     * ApiException with the status code, headers and body.
     */
    public <T> ApiResponse<T> execute(Call call, Type returnType) throws ApiException {
        try {
            Response response = call.execute();
            // The body is read in full before the status is checked, so an error carries the
            // server's text; reading it consumes the stream, so response.body() cannot be read
            // again below.
            String body = response.body() == null ? null : response.body().string();
            if (debugging) {
                // Logged only with debugging on; urlString includes the query, so filters appear
                // in the log.
                LogManager.getLogger(PowerOfficeApiClient.class).info("{} {} -> {}", response.request().method(), response.request().urlString(), response.code());
            }
            if (!response.isSuccessful()) {
                // Any non-2xx status ends here with message, code, headers and raw body; nothing
                // is retried, and auth failures are not handled apart from other errors.
                throw new ApiException(response.message(), response.code(), response.headers().toMultimap(), body);
            }
            T data = null;
            // With no return type or an empty body, a 2xx response succeeds with null data, so
            // callers of getData() must allow for null.
            if (returnType != null && body != null && !body.isEmpty()) {
                try {
                    data = gson.fromJson(body, returnType);
                } catch (JsonParseException e) {
                    // A 2xx body that is not valid JSON for returnType still fails, carrying the
                    // status and raw body for diagnosis.
                    throw new ApiException(e.getMessage(), e, response.code(), response.headers().toMultimap(), body);
                }
            }
            return new ApiResponse<T>(response.code(), response.headers().toMultimap(), data);
        } catch (IOException e) {
            // Network and timeout errors are wrapped with no status, headers or body.
            throw new ApiException(e);
        }
    }

    public Call buildCall(String path, String method, List<Pair> queryParams, Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames) throws ApiException {
        StringBuilder url = new StringBuilder(basePath).append(path);
        // The first query pair is preceded by "?" and later ones by "&": pairs a and b give
        // "/path?a=1&b=2". queryParams, headerParams and formParams are iterated without null
        // checks, so callers pass empty collections, not null.
        String prefix = "?";
        for (Pair param : queryParams) {
            url.append(prefix).append(escapeString(param.getName())).append("=").append(escapeString(param.getValue()));
            prefix = "&";
        }
        Request.Builder reqBuilder = new Request.Builder().url(url.toString());
        // Caller headers go in first; header() replaces by name, so an Authorization value given
        // here is overwritten if an auth scheme below applies.
        for (Entry<String, String> param : headerParams.entrySet()) {
            reqBuilder.header(param.getKey(), param.getValue());
        }
        List<String> auth = Arrays.asList(authNames);
        // With no username or password the request goes out without this header. If both schemes
        // are listed and apply, the Bearer header below replaces this one.
        if (auth.contains("basicAuth") && username != null && password != null) {
            reqBuilder.header("Authorization", Credentials.basic(username, password));
        }
        if (auth.contains("oauth2") && accessToken != null) {
            // No header is sent when the access token is null, even though "oauth2" is listed.
            reqBuilder.header("Authorization", "Bearer " + accessToken);
        }

        RequestBody reqBody = null;
        // Form fields win over a JSON body: when the map is non-empty the body object is ignored.
        // String.valueOf turns a null form value into the text "null".
        if (!formParams.isEmpty()) {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (Entry<String, Object> param : formParams.entrySet()) {
                formBuilder.add(param.getKey(), String.valueOf(param.getValue()));
            }
            reqBody = formBuilder.build();
        } else if (body != null) {
            reqBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(body));
        }
        // With neither form fields nor a body, the request has no body, which the GET searches
        // rely on.
        return httpClient.newCall(reqBuilder.method(method, reqBody).build());
    }
}
