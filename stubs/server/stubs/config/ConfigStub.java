/*
 * Stand-in for the mapping configuration server (http://config-server.example:23000), for runs and
 * tests on this machine. It is not that server: it keeps each sender's mapping XML in memory,
 * GET /config/mapping/<senderId> answers it (404 when the sender has none) and
 * PUT /config/mapping/<senderId> stores the body. Mappings in stubs/data/config/<senderId>.xml are
 * loaded at start. PUT /config/status with body "down" makes the mapping calls answer 503 (the
 * server out of service), "up" ends that.
 *
 * Served under /config (point ca.host.config at http://localhost:8089/config).
 */
package stubs.config;

import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import stubs.Http;
import stubs.StubServer;

public class ConfigStub implements StubServer.Module {

    private final Map<String, String> mappings = new ConcurrentHashMap<>();
    private volatile boolean down;

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        Path dir = dataDir.resolve("config");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                for (Path p : files.filter(f -> f.getFileName().toString().matches("\\d+\\.xml")).toList()) {
                    mappings.put(p.getFileName().toString().replace(".xml", ""), Files.readString(p, StandardCharsets.UTF_8));
                }
            }
        }
        server.createContext("/config/status", ex -> {
            try {
                if (ex.getRequestMethod().equals("PUT") || ex.getRequestMethod().equals("POST")) {
                    down = Http.body(ex).trim().equals("down");
                }
                Http.send(ex, 200, "text/plain", down ? "down" : "up");
            } finally {
                ex.close();
            }
        });
        server.createContext("/config/mapping/", ex -> {
            try {
                String sender = ex.getRequestURI().getPath().substring("/config/mapping/".length());
                if (down) {
                    Http.send(ex, 503, "text/plain", "Configuration server out of service");
                } else if (!sender.matches("\\d+")) {
                    Http.send(ex, 400, "text/plain", "Sender id must be numeric: " + sender);
                } else if (ex.getRequestMethod().equals("GET")) {
                    String xml = mappings.get(sender);
                    if (xml == null) {
                        Http.send(ex, 404, "text/plain", "No mapping for sender " + sender);
                    } else {
                        Http.send(ex, 200, "application/xml", xml);
                    }
                } else if (ex.getRequestMethod().equals("PUT") || ex.getRequestMethod().equals("POST")) {
                    String body = Http.body(ex);
                    if (body.isBlank()) {
                        Http.send(ex, 400, "text/plain", "Empty mapping for sender " + sender);
                        return;
                    }
                    boolean existed = mappings.put(sender, body) != null;
                    Http.send(ex, existed ? 200 : 201, "text/plain", "Mapping saved for sender " + sender + " (" + body.length() + " chars)");
                } else {
                    Http.send(ex, 405, "text/plain", "Method not allowed");
                }
            } finally {
                ex.close();
            }
        });
    }
}
