/*
 * Stand-in for the Cargonizer Agent update host (https://updates.example, and the system-status
 * pages also loaded from https://agent.vendor.example), for runs and tests on this machine. It is
 * not that host: the pages under /updates/download/agent/systemstatus/ are built from
 * stubs/data/updates/status.properties (published version, service states, notices).
 *
 * Also serves the OAuth status pages under /updates/download/agent/redirect/ (Visma, Squarespace logins).
 *
 * Served under /updates (point ca.host.updates and ca.host.agent at http://localhost:8089/updates).
 */
package stubs.updates;

import com.sun.net.httpserver.HttpServer;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Properties;
import java.util.TreeSet;
import stubs.Http;
import stubs.StubServer;

public class UpdatesStub implements StubServer.Module {

    private static final String BASE = "/updates/download/agent/systemstatus/";

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dataDir.resolve("updates").resolve("status.properties"), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        server.createContext(BASE, ex -> {
            try {
                String page = ex.getRequestURI().getPath().substring(BASE.length());
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
                StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>\n");
                switch (page) {
                    case "version.html" -> {
                        // the program reads the last line of this page as the published version
                        sb.append("<p>Cargonizer Agent ").append(p.getProperty("version")).append(", released ")
                                .append(p.getProperty("released")).append("</p>\n</body></html>\n").append(p.getProperty("version"));
                        Http.send(ex, 200, "text/html", sb.append('\n').toString());
                    }
                    case "systemStatus.html" -> {
                        sb.append("<h3>System status ").append(now).append("</h3>\n<table>\n");
                        for (String k : new TreeSet<>(p.stringPropertyNames())) {
                            if (k.startsWith("service.")) {
                                String state = p.getProperty(k);
                                sb.append("<tr><td>").append(k.substring(8).replace('_', ' ')).append("</td><td style=\"color:")
                                        .append(state.equals("operational") ? "green" : "orange").append("\">").append(state).append("</td></tr>\n");
                            }
                        }
                        Http.send(ex, 200, "text/html", sb.append("</table>\n</body></html>\n").toString());
                    }
                    case "systemStatusCA.html" -> {
                        sb.append("<h3>Cargonizer Agent ").append(p.getProperty("version")).append("</h3>\n<ul>\n");
                        for (String k : new TreeSet<>(p.stringPropertyNames())) {
                            if (k.startsWith("notice.")) {
                                sb.append("<li>").append(p.getProperty(k)).append("</li>\n");
                            }
                        }
                        Http.send(ex, 200, "text/html", sb.append("</ul>\n</body></html>\n").toString());
                    }
                    default -> Http.send(ex, 404, "text/plain", "No page " + page);
                }
            } finally {
                ex.close();
            }
        });
        // OAuth status pages the settings dialogs' WebViews are sent back to (with ?code=... or ?error=...)
        server.createContext("/updates/download/agent/redirect/", ex -> {
            try {
                String q = String.valueOf(ex.getRequestURI().getQuery());
                Http.send(ex, 200, "text/html", "<html><head><meta charset=\"utf-8\"></head><body><p>"
                        + (q.contains("code=") ? "Authorization received. Return to Cargonizer Agent." : "Authorization not given.") + "</p></body></html>\n");
            } finally {
                ex.close();
            }
        });
    }
}
