/*
 * Stand-in for the Bring postcode API (api.bring.com), for the program's postcode-to-city lookup
 * (client/BringPostalCodeAPI). Not the Bring service: it answers
 * GET /bring/address/api/{country}/postal-codes?postal_code=NNNN from the postcode data file
 * stubs/data/bring/postal-codes.txt (lines "country;postal_code;city;postal_code_type").
 * Reached through the setting ca.host.bring=http://localhost:8089/bring.
 */
package stubs.bring;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.Http;
import stubs.StubServer;

public class BringStub implements StubServer.Module {

    private static final Pattern PATH = Pattern.compile("/bring/address/api/([A-Za-z]{2})/postal-codes/?");

    /** country, postal code, city, type */
    private final List<String[]> codes = new ArrayList<>();

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        for (String line : Files.readAllLines(dataDir.resolve("bring/postal-codes.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                codes.add(line.split(";", -1));
            }
        }
        server.createContext("/bring/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        Matcher m = PATH.matcher(ex.getRequestURI().getPath());
        if (!"GET".equals(ex.getRequestMethod()) || !m.matches()) {
            Http.send(ex, 404, "application/json", "{\"error\":\"not found\"}");
            return;
        }
        // Any values of the two headers are let through here, whereas the Bring API checks them
        // against a Mybring login and API key.
        if (ex.getRequestHeaders().getFirst("X-MyBring-API-Uid") == null || ex.getRequestHeaders().getFirst("X-MyBring-API-Key") == null) {
            Http.send(ex, 401, "application/json", "{\"error\":\"missing X-MyBring-API-Uid / X-MyBring-API-Key\"}");
            return;
        }
        String country = m.group(1).toUpperCase(Locale.ROOT);
        String code = Http.first(Http.query(ex), "postal_code");
        if (code == null || code.isBlank()) {
            Http.send(ex, 400, "application/json", "{\"error\":\"postal_code is required\"}");
            return;
        }
        StringBuilder json = new StringBuilder("{\"postal_codes\":[");
        boolean first = true;
        for (String[] c : codes) {
            if (c[0].equals(country) && c[1].equals(code.trim())) {
                // Each hit carries only postal_code, city and postal_code_type, whereas the Bring
                // API answers more fields per postcode, such as municipality and county.
                json.append(first ? "" : ",").append("{\"postal_code\":\"").append(c[1]).append("\",\"city\":\"")
                        .append(c[2]).append("\",\"postal_code_type\":\"").append(c[3]).append("\"}");
                first = false;
            }
        }
        json.append("]}");
        Http.send(ex, 200, "application/json", json.toString());
    }
}
