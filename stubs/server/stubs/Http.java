/*
 * Small helpers for the stand-in server's modules (stub code, not part of the program).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Http {

    private Http() {
    }

    public static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Query parameters in order; a repeated name keeps all its values. */
    public static Map<String, List<String>> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    public static Map<String, List<String>> form(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    public static String first(Map<String, List<String>> q, String name) {
        List<String> l = q.get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    public static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        send(ex, status, contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
