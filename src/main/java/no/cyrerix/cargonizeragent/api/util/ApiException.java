/*
 * Carries a failed REST call's status code, response headers and body, next to the message and
 * cause kept by Exception. Constructors either set these directly or, when wrapping another
 * ApiException, copy its three values so they survive rewrapping. Code, headers and body start as
 * 0, null and null, and stay so unless a constructor sets them. getErrorMsg turns a response body
 * into bulleted alert text.
 */
package no.cyrerix.cargonizeragent.api.util;

import java.util.List;
import java.util.Map;

import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error of an ERP/web shop REST call: HTTP status code, response headers and body.
 */
public class ApiException extends Exception {

    private int code = 0;
    private Map<String, List<String>> responseHeaders = null;
    private String responseBody = null;

    public ApiException() {
    }

    /**
     * Copies from the cause only when it is itself an ApiException. Any other throwable leaves
     * code 0 and headers and body null, and getMessage then returns the cause's toString.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
        if (throwable instanceof ApiException) {
            ApiException cause = (ApiException) throwable;
            this.code = cause.getCode();
            this.responseHeaders = cause.getResponseHeaders();
            this.responseBody = cause.getResponseBody();
        }
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable throwable, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message, throwable);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        this(message, (Throwable) null, code, responseHeaders, responseBody);
    }

    public ApiException(int code, Map<String, List<String>> responseHeaders, String responseBody) {
        this((String) null, (Throwable) null, code, responseHeaders, responseBody);
    }

    /**
     * Sets only the message and code; headers and body stay null.
     */
    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The HTTP status code, 0 when the call never got a response.
     */
    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }

    /**
     * Alert text for a failed call: a bulleted line with the status code and the "message" of a
     * JSON error body, then one bulleted line per entry of its "validationMessages". A body that
     * is not JSON is shown as it is; without a body the exception message is used.
     */
    public String getErrorMsg(String responseBody) {
        StringBuilder msg = new StringBuilder();
        // Starts from the exception message, which is used when no body is given or the JSON has
        // no message key.
        String message = getMessage();
        JSONArray validation = null;
        // Parses the argument, not the stored responseBody field. A null or blank argument skips
        // parsing entirely.
        if (StringUtils.isNotBlank(responseBody)) {
            try {
                // Only a JSON object parses here. A JSON array or plain text throws JSONException
                // and goes to the catch.
                JSONObject obj = new JSONObject(responseBody);
                // optString keeps the earlier message when the key is missing. validation stays
                // null unless validationMessages is an array.
                message = obj.optString("message", message);
                validation = obj.optJSONArray("validationMessages");
            } catch (JSONException ex) {
                // A body that is not a JSON object is shown whole as the message.
                message = responseBody;
            }
        }
        // Example: with code 422 and body
        // {"message":"Invalid","validationMessages":[{"field":"sku","message":"required"}]}, the
        // result is a separator, "• Error code: 422 - Invalid", another separator, then "• sku:
        // required".
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Error code: ").append(code);
        if (StringUtils.isNotBlank(message)) {
            msg.append(" - ").append(message);
        }
        if (validation != null) {
            for (int i = 0; i < validation.length(); i++) {
                // optJSONObject returns null for entries that are not objects, so those entries
                // are skipped and get no bullet.
                JSONObject v = validation.optJSONObject(i);
                if (v != null) {
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(' ');
                    // optString returns an empty string for a missing field, so the prefix is left
                    // out and only the message follows the bullet.
                    if (StringUtils.isNotBlank(v.optString("field"))) {
                        msg.append(v.optString("field")).append(": ");
                    }
                    msg.append(v.optString("message"));
                }
            }
        }
        return msg.toString();
    }
}
