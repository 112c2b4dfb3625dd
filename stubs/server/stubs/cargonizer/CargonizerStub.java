/*
 * Stand-in for the Cargonizer API (https://cargonizer.no), for runs and tests on this machine. It is
 * not that service: it answers the calls the program makes (client/CargonizerAPI and its
 * subclasses, the PDF, print and web-login URLs), computed from the request, from the data files in
 * stubs/data/cargonizer/ (accounts and senders, transport agreements, service partners, customers,
 * dangerous goods, printers) and from the consignments it stores in memory.
 *
 * Served under /cargonizer (point ca.host.cargonizer at http://localhost:8089/cargonizer).
 */
package stubs.cargonizer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import stubs.Http;
import stubs.StubServer;

public class CargonizerStub implements StubServer.Module {

    /** xs:dateTime with the seconds always written (OffsetDateTime.toString drops ":00"). */
    private static final java.time.format.DateTimeFormatter DATE_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    static final String PREFIX = "/cargonizer";
    static final List<String> BLOCKED_PLANS = List.of("Sperret", "Konkurs", "Sluttet");

    private final Map<String, Element> senders = new LinkedHashMap<>();
    private final Map<String, Element> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> itemCounters = new LinkedHashMap<>();
    private List<Element> agreements, partners, customers, dgItems, printers;

    private final Map<Integer, Cons> consignments = new TreeMap<>();
    private final List<String> printJobs = new ArrayList<>();
    private int nextId = 10001, nextBundleId = 50001;
    private long nextSerial = 1;

    /** A stored consignment: the posted consignment element plus what the stub assigned. */
    static final class Cons {
        int id;
        String sender, number, state = "open", trackingUrl;
        OffsetDateTime created, updated;
        Element req, ta, product;
        List<Bundle> bundles = new ArrayList<>();
        int pieces() {
            return bundles.stream().mapToInt(b -> b.pieces.size()).sum();
        }
    }

    static final class Bundle {
        int id;
        Element src;
        List<String> pieces = new ArrayList<>();
    }

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        Path dir = dataDir.resolve("cargonizer");
        Document acc = parse(dir.resolve("accounts.xml"));
        for (Element s : children(first(acc.getDocumentElement(), "senders"), "sender")) {
            senders.put(s.getAttribute("id"), s);
            itemCounters.put(s.getAttribute("id"), Integer.parseInt(s.getAttribute("item-counter")));
        }
        for (Element a : children(first(acc.getDocumentElement(), "accounts"), "account")) {
            accounts.put(a.getAttribute("key"), a);
        }
        agreements = children(parse(dir.resolve("transport_agreements.xml")).getDocumentElement(), "transport-agreement");
        partners = children(parse(dir.resolve("service_partners.xml")).getDocumentElement(), "service-partner");
        customers = children(parse(dir.resolve("customers.xml")).getDocumentElement(), "customer");
        dgItems = children(parse(dir.resolve("dangerous_goods_items.xml")).getDocumentElement(), "dangerous-goods-item");
        printers = children(parse(dir.resolve("printers.xml")).getDocumentElement(), "printer");
        server.createContext(PREFIX, ex -> {
            try {
                synchronized (this) {
                    handle(ex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Http.send(ex, 500, "application/xml", errors(List.of("Stub error: " + e)));
            } finally {
                ex.close();
            }
        });
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        String method = ex.getRequestMethod();
        Map<String, List<String>> q = Http.query(ex);
        if (path.equals("/sessions") && method.equals("POST")) {
            webLogin(ex);
            return;
        }
        if (path.equals("/tracking")) {
            tracking(ex, Http.first(q, "number"));
            return;
        }
        Element account = accounts.get(ex.getRequestHeaders().getFirst("X-Cargonizer-Key"));
        if (account == null) {
            Http.send(ex, 401, "application/xml", errors(List.of("Invalid API key")));
            return;
        }
        if (path.equals("/profile.xml")) {
            profile(ex, account);
            return;
        }
        String sender = ex.getRequestHeaders().getFirst("X-Cargonizer-Sender");
        if (children(account, "managership").stream().noneMatch(m -> m.getAttribute("sender").equals(sender))) {
            Http.send(ex, 403, "application/xml", errors(List.of("Sender " + sender + " is not managed by this API key")));
            return;
        }
        String key = method + " " + path;
        if (key.equals("GET /transport_agreements.xml")) {
            transportAgreements(ex, sender);
        } else if (key.equals("GET /consignments.xml")) {
            list(ex, sender, q);
        } else if (key.equals("POST /consignments.xml")) {
            save(ex, sender, null);
        } else if (key.equals("POST /consignment_costs.xml")) {
            costs(ex, sender);
        } else if (key.equals("POST /consignments/transfer")) {
            transfer(ex, sender, q);
        } else if (key.equals("POST /consignments/label_direct")) {
            directPrint(ex, sender, q);
        } else if (method.equals("GET") && path.matches("/consignments/(label_pdf|waybill_pdf|goods_declaration|cmr_waybill_pdf)")) {
            pdf(ex, sender, path.substring("/consignments/".length()), q);
        } else if (path.matches("/consignments/\\d+\\.xml")) {
            int id = Integer.parseInt(path.replaceAll("\\D", ""));
            Cons c = consignments.get(id);
            if (c == null || !c.sender.equals(sender)) {
                Http.send(ex, 404, "application/xml", errors(List.of("Consignment " + id + " not found")));
            } else if (method.equals("GET")) {
                Http.send(ex, 200, "application/xml", "<consignments>" + render(c) + "</consignments>");
            } else if (method.equals("PUT")) {
                save(ex, sender, c);
            } else if (method.equals("DELETE")) {
                delete(ex, c);
            } else {
                Http.send(ex, 405, "text/plain", "Method not allowed");
            }
        } else if (key.equals("GET /service_partners.xml")) {
            servicePartners(ex, q);
        } else if (key.equals("GET /customers.xml")) {
            customers(ex, sender, q);
        } else if (key.equals("GET /dangerous_goods_items.xml")) {
            StringBuilder sb = new StringBuilder("<dangerous-goods-items type=\"array\">");
            dgItems.forEach(d -> sb.append(xml(d)));
            Http.send(ex, 200, "application/xml", sb.append("</dangerous-goods-items>").toString());
        } else if (key.equals("GET /printers.xml")) {
            StringBuilder sb = new StringBuilder("<printers type=\"array\">");
            senderPrinters(sender).forEach(p -> sb.append("<printer><id type=\"integer\">").append(p.getAttribute("id"))
                    .append("</id><name>").append(esc(text(p, "name"))).append("</name></printer>"));
            Http.send(ex, 200, "application/xml", sb.append("</printers>").toString());
        } else if (key.equals("GET /print_jobs.xml")) {
            StringBuilder sb = new StringBuilder("<print-jobs type=\"array\">");
            printJobs.stream().filter(j -> j.startsWith(sender + ";")).forEach(j -> sb.append("<print-job>")
                    .append(esc(j.substring(sender.length() + 1))).append("</print-job>"));
            Http.send(ex, 200, "application/xml", sb.append("</print-jobs>").toString());
        } else if (key.equals("POST /print")) {
            printUpload(ex, sender, q);
        } else {
            Http.send(ex, 404, "application/xml", errors(List.of("No route " + key)));
        }
    }

    // ---- profile and agreements ----

    private void profile(HttpExchange ex, Element a) throws IOException {
        StringBuilder sb = new StringBuilder("<user>");
        tag(sb, "id", a.getAttribute("id"));
        tag(sb, "first-name", a.getAttribute("first-name"));
        tag(sb, "last-name", a.getAttribute("last-name"));
        tag(sb, "email", a.getAttribute("email"));
        tag(sb, "admin", a.getAttribute("admin"));
        sb.append("<managerships type=\"array\">");
        for (Element m : children(a, "managership")) {
            Element s = senders.get(m.getAttribute("sender"));
            sb.append("<managership>");
            tag(sb, "id", s.getAttribute("id"));
            for (String f : List.of("name", "external-number", "phone", "address1", "address2", "postcode", "city", "country",
                    "return-address1", "return-address2", "return-postcode", "return-city", "return-country")) {
                tag(sb, f, s.getAttribute(f));
            }
            sb.append("<plan>");
            tag(sb, "name", s.getAttribute("plan"));
            tag(sb, "item-limit", s.getAttribute("item-limit"));
            tag(sb, "item-counter", String.valueOf(itemCounters.get(s.getAttribute("id"))));
            sb.append("</plan></managership>");
        }
        Http.send(ex, 200, "application/xml", sb.append("</managerships></user>").toString());
    }

    private List<Element> senderAgreements(String sender) {
        return agreements.stream().filter(t -> Arrays.asList(t.getAttribute("senders").split(" ")).contains(sender)).toList();
    }

    private void transportAgreements(HttpExchange ex, String sender) throws Exception {
        StringBuilder sb = new StringBuilder("<transport-agreements type=\"array\">");
        for (Element ta : senderAgreements(sender)) {
            Element copy = (Element) ta.cloneNode(true);
            for (String a : List.of("senders", "discount", "edi")) {
                copy.removeAttribute(a);
            }
            for (Element p : descendants(copy, "product")) {
                for (String a : List.of("base-price", "price-per-kg", "price-per-item")) {
                    p.removeAttribute(a);
                }
            }
            sb.append(xml(copy));
        }
        Http.send(ex, 200, "application/xml", sb.append("</transport-agreements>").toString());
    }

    // ---- consignments: create, update, costs ----

    /** Checks a posted consignment against the sender's agreements; fills c.ta/c.product or lists errors. */
    private List<String> validate(Element req, String sender, Cons c) {
        List<String> err = new ArrayList<>();
        String taId = req.getAttribute("transport_agreement");
        c.ta = senderAgreements(sender).stream().filter(t -> text(t, "id").equals(taId)).findFirst().orElse(null);
        if (c.ta == null) {
            err.add("Transport agreement '" + taId + "' not found for sender " + sender);
            return err;
        }
        String prod = text(req, "product");
        c.product = descendants(c.ta, "product").stream().filter(p -> text(p, "identifier").equals(prod)).findFirst().orElse(null);
        if (c.product == null) {
            err.add("Product '" + prod + "' is not part of transport agreement " + taId);
            return err;
        }
        Element consignee = first(first(req, "parts"), "consignee");
        if (consignee == null) {
            err.add("Consignee is missing");
        } else {
            for (String f : List.of("name", "postcode", "country")) {
                if (part(consignee, f).isBlank()) {
                    err.add("Consignee " + f + " can't be blank");
                }
            }
            for (String f : List.of("phone", "mobile", "email", "contact-person", "address1", "address2")) {
                if ("true".equals(text(c.product, "consignee-" + f + "-required")) && part(consignee, f).isBlank()) {
                    err.add("Consignee " + f + " is required for " + prod);
                }
            }
        }
        List<Element> items = new ArrayList<>(children(first(req, "items"), "item"));
        items.addAll(children(first(req, "items"), "bundle"));
        if (items.isEmpty()) {
            err.add("Consignment must have at least one item");
        }
        if ("true".equals(text(c.product, "requires-weight-or-volume"))
                && items.stream().allMatch(i -> num(i.getAttribute("weight")) == 0 && num(i.getAttribute("volume")) == 0)) {
            err.add("Weight or volume is required for " + prod);
        }
        int max = text(c.product, "max-items").isBlank() ? 1000 : Integer.parseInt(text(c.product, "max-items"));
        int pieces = items.stream().mapToInt(this::pieceCount).sum();
        if (pieces > max) {
            err.add("Product " + prod + " allows at most " + max + " items, got " + pieces);
        }
        return err;
    }

    private int pieceCount(Element item) {
        if (item.getTagName().equals("bundle")) {
            return Math.max(1, children(item, "item").size());
        }
        int n = (int) num(item.getAttribute("amount"));
        return Math.max(1, n);
    }

    private void save(HttpExchange ex, String sender, Cons existing) throws Exception {
        Document doc = parse(Http.body(ex));
        List<Element> reqs = doc.getDocumentElement().getTagName().equals("consignment")
                ? List.of(doc.getDocumentElement()) : children(doc.getDocumentElement(), "consignment");
        Element s = senders.get(sender);
        List<String> err = new ArrayList<>();
        List<Cons> made = new ArrayList<>();
        int newItems = 0;
        for (Element req : reqs) {
            Cons c = new Cons();
            err.addAll(validate(req, sender, c));
            if (existing != null && !existing.state.equals("open")) {
                err.add("Consignment " + existing.id + " is " + existing.state + " and can't be changed");
            }
            if (err.isEmpty()) {
                c.req = req;
                c.sender = sender;
                c.bundles = existing != null ? existing.bundles : c.bundles;
                buildBundles(c);
                newItems += Math.max(0, c.pieces() - (existing != null ? existing.pieces() : 0));
                made.add(c);
            }
        }
        if (reqs.isEmpty()) {
            err.add("No consignment in request");
        }
        if (!err.isEmpty()) {
            Http.send(ex, 422, "application/xml", errors(err));
            return;
        }
        if (BLOCKED_PLANS.contains(s.getAttribute("plan"))) {
            Http.send(ex, 403, "application/xml", errors(List.of("Subscription '" + s.getAttribute("plan") + "' is not active")));
            return;
        }
        int limit = Integer.parseInt(s.getAttribute("item-limit"));
        if (itemCounters.get(sender) + newItems > limit) {
            Http.send(ex, 403, "application/xml", errors(List.of("Item limit of plan " + s.getAttribute("plan") + " reached ("
                    + itemCounters.get(sender) + " of " + limit + " items used)")));
            return;
        }
        itemCounters.merge(sender, newItems, Integer::sum);
        String host = "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX;
        StringBuilder sb = new StringBuilder("<consignments>");
        for (Cons made1 : made) {
            Cons c = made1;
            OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            if (existing != null) {
                existing.ta = made1.ta;
                existing.product = made1.product;
                existing.req = made1.req;
                existing.bundles = made1.bundles;
                c = existing;
            } else {
                c.id = nextId++;
                c.created = now;
                String given = text(c.req, "number");
                // A consignment posted without a number gets one made from its id plus a GS1 check
                // digit, whereas Cargonizer takes consignment and parcel numbers from the
                // carrier's number series.
                c.number = given.isBlank() ? withCheckDigit("70438101" + String.format("%08d", c.id)) : given;
                c.trackingUrl = host + "/tracking?number=" + c.number;
                consignments.put(c.id, c);
            }
            c.updated = now;
            if ("true".equals(text(c.req, "transfer"))) {
                // Transferring here only sets the stored state, as transfer does, and no EDI goes
                // to a carrier as it does in Cargonizer.
                c.state = "false".equals(c.ta.getAttribute("edi")) ? "closed" : "transferred";
            }
            BigDecimal[] cost = cost(c.ta, c.product, c.req);
            sb.append("<consignment>");
            tag(sb, "id", String.valueOf(c.id));
            tag(sb, "number", c.number);
            tag(sb, "tracking-url", c.trackingUrl);
            sb.append("<cost>");
            tag(sb, "gross-amount", cost[0].toPlainString());
            tag(sb, "net-amount", cost[1].toPlainString());
            sb.append("</cost><bundles type=\"array\">");
            for (Bundle b : c.bundles) {
                sb.append("<bundle><id type=\"integer\">").append(b.id).append("</id><pieces type=\"array\">");
                b.pieces.forEach(p -> sb.append("<piece><number-with-checksum>").append(p).append("</number-with-checksum></piece>"));
                sb.append("</pieces></bundle>");
            }
            sb.append("</bundles></consignment>");
        }
        Http.send(ex, existing == null ? 201 : 200, "application/xml", sb.append("</consignments>").toString());
    }

    /** One bundle per posted item/bundle; parcel numbers for each piece (the posted ones kept). */
    private void buildBundles(Cons c) {
        Map<Integer, List<String>> old = new LinkedHashMap<>();
        c.bundles.forEach(b -> old.put(old.size(), b.pieces));
        List<Bundle> list = new ArrayList<>();
        for (Element item : children(first(c.req, "items"), null)) {
            if (!item.getTagName().equals("item") && !item.getTagName().equals("bundle")) {
                continue;
            }
            Bundle b = new Bundle();
            b.id = nextBundleId++;
            b.src = item;
            List<String> keep = old.getOrDefault(list.size(), List.of());
            List<Element> given = item.getTagName().equals("bundle") ? children(item, "item") : List.of();
            for (int i = 0; i < pieceCount(item); i++) {
                String n = i < given.size() ? given.get(i).getAttribute("number") : "";
                if (n.isBlank()) {
                    // AI "00" + SSCC (18 digits with check digit), as the program's parcel tracking link expects
                    n = i < keep.size() ? keep.get(i) : "00" + withCheckDigit("37070" + String.format("%012d", nextSerial++));
                }
                b.pieces.add(n);
            }
            list.add(b);
        }
        c.bundles = list;
    }

    /** Gross = base + per kg + per item (from the product's data); net = gross less the agreement's discount. */
    private BigDecimal[] cost(Element ta, Element product, Element req) {
        List<Element> items = new ArrayList<>(children(first(req, "items"), "item"));
        items.addAll(children(first(req, "items"), "bundle"));
        double kg = items.stream().mapToDouble(i -> num(i.getAttribute("weight"))).sum();
        int pieces = items.stream().mapToInt(this::pieceCount).sum();
        // The price is computed here from the product's data, e.g. base 100 + 2 per kg × 10 kg + 5
        // per piece × 2 pieces = 130.00 gross, and 117.00 net with discount 10; Cargonizer has the
        // price estimated from the carrier's own rates.
        BigDecimal gross = BigDecimal.valueOf(num(product.getAttribute("base-price"))
                + num(product.getAttribute("price-per-kg")) * kg + num(product.getAttribute("price-per-item")) * pieces)
                .setScale(2, RoundingMode.HALF_UP);
        BigDecimal net = gross.multiply(BigDecimal.valueOf(100 - num(ta.getAttribute("discount"))))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        return new BigDecimal[] {gross, net};
    }

    private void costs(HttpExchange ex, String sender) throws Exception {
        Document doc = parse(Http.body(ex));
        Element req = doc.getDocumentElement().getTagName().equals("consignment")
                ? doc.getDocumentElement() : first(doc.getDocumentElement(), "consignment");
        Cons c = new Cons();
        List<String> err = req == null ? List.of("No consignment in request") : validate(req, sender, c);
        if (!err.isEmpty()) {
            Http.send(ex, 422, "application/xml", errors(err));
            return;
        }
        BigDecimal[] cost = cost(c.ta, c.product, req);
        Http.send(ex, 200, "application/xml", "<consignment-cost><gross-amount>" + cost[0].toPlainString()
                + "</gross-amount><net-amount>" + cost[1].toPlainString() + "</net-amount></consignment-cost>");
    }

    private void delete(HttpExchange ex, Cons c) throws IOException {
        if (c.state.equals("transferred")) {
            Http.send(ex, 422, "application/xml", errors(List.of("Consignment " + c.id + " is transferred and can't be deleted")));
            return;
        }
        consignments.remove(c.id);
        Http.send(ex, 204, "application/xml", new byte[0]);
    }

    /** consignment_ids[]=11|12| (one pipe-joined value, as the program sends it) or repeated. */
    private List<Cons> idList(String sender, Map<String, List<String>> q, List<String> missing) {
        List<Cons> list = new ArrayList<>();
        for (String v : q.getOrDefault("consignment_ids[]", List.of())) {
            for (String id : v.split("\\|")) {
                if (id.isBlank()) {
                    continue;
                }
                Cons c = id.trim().matches("\\d+") ? consignments.get(Integer.parseInt(id.trim())) : null;
                if (c == null || !c.sender.equals(sender)) {
                    missing.add("Consignment " + id + " not found");
                } else {
                    list.add(c);
                }
            }
        }
        return list;
    }

    private void transfer(HttpExchange ex, String sender, Map<String, List<String>> q) throws IOException {
        List<String> err = new ArrayList<>();
        List<Cons> list = idList(sender, q, err);
        if (list.isEmpty() && err.isEmpty()) {
            err.add("No consignment ids given");
        }
        if (!err.isEmpty()) {
            Http.send(ex, 422, "application/xml", errors(err));
            return;
        }
        for (Cons c : list) {
            if (c.state.equals("open")) {
                // Only the stored state changes, whereas Cargonizer sends the consignment to the
                // carrier by EDI when it is transferred.
                c.state = "false".equals(c.ta.getAttribute("edi")) ? "closed" : "transferred";
                c.updated = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            }
        }
        Http.send(ex, 202, "application/xml", "<consignments>" + list.stream().map(c -> "<consignment><id>" + c.id
                + "</id><state>" + c.state + "</state></consignment>").reduce("", String::concat) + "</consignments>");
    }

    // ---- list / search / consolidation ----

    private void list(HttpExchange ex, String sender, Map<String, List<String>> q) throws IOException {
        List<String> states = new ArrayList<>(q.getOrDefault("state[]", List.of()));
        states.addAll(q.getOrDefault("state", List.of()));
        LocalDate from = date(Http.first(q, "from")), to = date(Http.first(q, "to"));
        String text = Http.first(q, "text"), carrier = Http.first(q, "carrier_id");
        Map<String, String> ident = new LinkedHashMap<>();
        q.forEach((k, v) -> {
            if (k.startsWith("ident[") && k.endsWith("]")) {
                ident.put(k.substring(6, k.length() - 1), v.get(0));
            }
        });
        Predicate<Cons> keep = c -> c.sender.equals(sender)
                && (states.isEmpty() || states.contains(c.state))
                && (from == null || !c.created.toLocalDate().isBefore(from))
                && (to == null || !c.created.toLocalDate().isAfter(to))
                && (carrier == null || carrier.isBlank() || carrier.equals(text(c.ta, "id"))
                    || carrier.equals(text(first(c.ta, "carrier"), "identifier")))
                && (text == null || text.isBlank() || searchText(c).contains(text.toLowerCase(Locale.ROOT)))
                && (ident.isEmpty() || c.state.equals("open") && matchesIdent(c, ident));
        List<Cons> hits = new ArrayList<>(consignments.values().stream().filter(keep).toList());
        Collections.reverse(hits);
        int perPage = intParam(Http.first(q, "per_page"), 50);
        int page = Math.max(1, intParam(Http.first(q, "page"), 1));
        int pages = Math.max(1, (hits.size() + perPage - 1) / perPage);
        StringBuilder sb = new StringBuilder("<consignments type=\"array\">");
        hits.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(c -> sb.append(render(c)));
        ex.getResponseHeaders().set("X-Pagination-Per-Page", String.valueOf(perPage));
        ex.getResponseHeaders().set("X-Pagination-Total-Count", String.valueOf(hits.size()));
        ex.getResponseHeaders().set("X-Pagination-Total-Pages", String.valueOf(pages));
        ex.getResponseHeaders().set("X-Pagination-Page", String.valueOf(page));
        Http.send(ex, 200, "application/xml", sb.append("</consignments>").toString());
    }

    private boolean matchesIdent(Cons c, Map<String, String> ident) {
        Element consignee = first(first(c.req, "parts"), "consignee");
        for (Map.Entry<String, String> e : ident.entrySet()) {
            String have = switch (e.getKey()) {
                case "transport_agreement_id" -> text(c.ta, "id");
                case "product_id" -> text(c.product, "identifier");
                case "consignor_reference" -> text(first(c.req, "references"), "consignor");
                case "name", "address1", "country", "postcode", "city" -> part(consignee, e.getKey());
                default -> null;
            };
            if (have == null || !have.trim().equalsIgnoreCase(e.getValue().trim())) {
                return false;
            }
        }
        return true;
    }

    private String searchText(Cons c) {
        StringBuilder sb = new StringBuilder().append(c.id).append(' ').append(c.number).append(' ');
        Element consignee = first(first(c.req, "parts"), "consignee");
        for (String f : List.of("name", "postcode", "city", "email")) {
            sb.append(part(consignee, f)).append(' ');
        }
        sb.append(text(first(c.req, "references"), "consignor")).append(' ').append(text(first(c.req, "references"), "consignee"));
        c.bundles.forEach(b -> sb.append(' ').append(String.join(" ", b.pieces)));
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    /** One consignment in the reply shape of GET /consignments.xml (see /work/coord/cargonizer-xml.md §2). */
    private String render(Cons c) {
        Element r = c.req;
        StringBuilder sb = new StringBuilder("<consignment>");
        tag(sb, "id", String.valueOf(c.id));
        tag(sb, "number-with-checksum", c.number);
        tag(sb, "state", c.state);
        tag(sb, "booking-request", String.valueOf("true".equals(text(r, "booking_request"))));
        tag(sb, "consignor-reference", text(first(r, "references"), "consignor"));
        tag(sb, "consignee-reference", text(first(r, "references"), "consignee"));
        tag(sb, "carrier-message", text(first(r, "messages"), "carrier"));
        tag(sb, "consignee-message", text(first(r, "messages"), "consignee"));
        tag(sb, "email-label-to-consignee", String.valueOf("true".equals(text(r, "email-label-to-consignee"))));
        Element parts = first(r, "parts");
        Element consignee = first(parts, "consignee");
        boolean consigneePays = "true".equals(text(consignee, "freight-payer")) || "true".equals(attr(consignee, "freight_payer"));
        tag(sb, "freight-payer-key", first(parts, "freight_payer_address") != null ? "third_party" : consigneePays ? "consignee" : "consignor");
        tag(sb, "tod-code", text(first(r, "tod"), "code"));
        tag(sb, "tracking-url", c.trackingUrl);
        tag(sb, "created-at", c.created.format(DATE_TIME));
        tag(sb, "updated-at", c.updated.format(DATE_TIME));
        sb.append("<transport-agreement>");
        tag(sb, "id", text(c.ta, "id"));
        tag(sb, "number", text(c.ta, "number"));
        tag(sb, "description", text(c.ta, "description"));
        sb.append(xml(first(c.ta, "carrier"))).append("</transport-agreement><product>");
        tag(sb, "identifier", text(c.product, "identifier"));
        tag(sb, "name", text(c.product, "name"));
        sb.append("</product><addresses type=\"array\">");
        String[][] kinds = {{"consignee", "ConsigneeAddress"}, {"service_partner", "ServicePartnerAddress"},
            {"return_address", "ReturnAddress"}, {"pickup_address", "PickupAddress"}, {"freight_payer_address", "FreightPayerAddress"},
            {"delivery_address", "DeliveryAddress"}, {"notify_address", "NotifyAddress"}};
        for (String[] k : kinds) {
            Element p = first(parts, k[0]);
            if (p == null) {
                continue;
            }
            sb.append("<address>");
            tag(sb, "type", k[1]);
            for (String f : List.of("name", "number", "address1", "address2", "postcode", "city", "country", "contact-person",
                    "phone", "mobile", "email", "customer-number", "agent-number")) {
                tag(sb, f, part(p, f));
            }
            sb.append("</address>");
        }
        sb.append("</addresses><bundles type=\"array\">");
        for (Bundle b : c.bundles) {
            Element s = b.src;
            sb.append("<bundle><id type=\"integer\">").append(b.id).append("</id>");
            tag(sb, "description", s.getAttribute("description"));
            for (String f : List.of("weight", "volume", "length", "width", "height", "load-meter", "pallet-places")) {
                tag(sb, f, String.valueOf(num(s.getAttribute(f))));
            }
            if (s.hasAttribute("insurance-amount")) {
                tag(sb, "insurance-amount", s.getAttribute("insurance-amount"));
            }
            sb.append("<bundle-type><identifier>").append(esc(s.getAttribute("type").isBlank() ? "package" : s.getAttribute("type")))
                    .append("</identifier></bundle-type><pieces type=\"array\">");
            b.pieces.forEach(p -> sb.append("<piece><bundle-id type=\"integer\">").append(b.id).append("</bundle-id><number-with-checksum>")
                    .append(p).append("</number-with-checksum></piece>"));
            sb.append("</pieces><dangerous-goods-declarations type=\"array\">");
            int n = 1;
            for (Element d : children(s, "dangerous_goods")) {
                sb.append("<dangerous-goods-declaration>");
                tag(sb, "id", String.valueOf(n++));
                for (String f : List.of("un_number", "name", "description", "packing_group", "labels", "tunnel_code", "points",
                        "gross_weight", "net_weight", "type", "amount")) {
                    tag(sb, f.replace('_', '-'), d.getAttribute(f));
                }
                sb.append("</dangerous-goods-declaration>");
            }
            sb.append("</dangerous-goods-declarations></bundle>");
        }
        sb.append("</bundles><nvits type=\"array\">");
        for (Element nv : descendants(r, "nvit")) {
            sb.append("<nvit>");
            for (String f : List.of("quantity", "number", "description", "gross-weight", "net-weight", "origin-country", "currency", "amount")) {
                if (nv.hasAttribute(f)) {
                    tag(sb, f, nv.getAttribute(f));
                }
            }
            sb.append("</nvit>");
        }
        sb.append("</nvits><services type=\"array\">");
        for (Element s : children(first(r, "services"), "service")) {
            sb.append("<service>");
            tag(sb, "identifier", s.getAttribute("id"));
            sb.append("<consignment-attributes type=\"array\">");
            for (Element a : children(s, null)) {
                sb.append("<consignment-attribute><value>");
                if (a.getTagName().equals("data") && a.getTextContent().trim().startsWith("{")) {
                    JSONArray items = new JSONObject(a.getTextContent().trim()).optJSONArray("items");
                    for (int i = 0; items != null && i < items.length(); i++) {
                        JSONObject it = items.getJSONObject(i);
                        sb.append("<item>");
                        for (String f : List.of("description", "commodity_code", "quantity", "unit_value", "sub_total_value",
                                "net_weight", "gross_weight", "country_of_origin")) {
                            tag(sb, f.replace('_', '-'), it.opt(f) == null ? "" : String.valueOf(it.opt(f)));
                        }
                        sb.append("</item>");
                    }
                } else {
                    sb.append(esc(declaredValue(c, s.getAttribute("id"), a.getTagName(), a.getTextContent().trim())));
                }
                sb.append("</value><product-attribute><identifier>").append(esc(a.getTagName()))
                        .append("</identifier></product-attribute></consignment-attribute>");
            }
            sb.append("</consignment-attributes></service>");
        }
        return sb.append("</services></consignment>").toString();
    }

    /** A value the product declares for the attribute is answered as declared (e.g. "eur" as "EUR"). */
    private static String declaredValue(Cons c, String service, String attribute, String posted) {
        for (Element sv : descendants(c.product, "service")) {
            if (!text(sv, "identifier").equals(service)) {
                continue;
            }
            for (Element at : descendants(sv, "attribute")) {
                if (text(at, "identifier").equals(attribute)) {
                    for (Element v : descendants(at, "value")) {
                        if (v.getTextContent().trim().equalsIgnoreCase(posted)) {
                            return v.getTextContent().trim();
                        }
                    }
                }
            }
        }
        return posted;
    }

    // ---- service partners, customers ----

    private void servicePartners(HttpExchange ex, Map<String, List<String>> q) throws IOException {
        String carrier = Http.first(q, "carrier"), country = Http.first(q, "country"), name = Http.first(q, "name");
        String postcode = Http.first(q, "postcode") == null ? "" : Http.first(q, "postcode").replaceAll("\\s", "");
        int wanted = postcode.matches("\\d+") ? Integer.parseInt(postcode) : -1;
        // Only the partners in the data file for this carrier are searched, ranked by numeric
        // postcode difference, and at most ten are sent; Cargonizer looks up the carrier's service
        // partners near the given address.
        List<Element> hits = partners.stream()
                .filter(p -> p.getAttribute("carrier").equals(carrier))
                .filter(p -> country == null || country.isBlank() || text(p, "country").equalsIgnoreCase(country))
                .filter(p -> name == null || name.isBlank() || text(p, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                .sorted((a, b) -> Integer.compare(postDistance(a, wanted), postDistance(b, wanted)))
                .limit(10).toList();
        StringBuilder sb = new StringBuilder("<service-partners type=\"array\">");
        for (Element p : hits) {
            Element copy = (Element) p.cloneNode(true);
            copy.removeAttribute("carrier");
            if (wanted >= 0) {
                // 120 m per postcode step from the asked postcode, a stand-in for a real distance
                Element d = copy.getOwnerDocument().createElement("distance");
                d.setAttribute("unit", "m");
                d.setTextContent(String.valueOf(200 + 120 * postDistance(p, wanted)));
                copy.appendChild(d);
            }
            sb.append(xml(copy));
        }
        Http.send(ex, 200, "application/xml", sb.append("</service-partners>").toString());
    }

    private static int postDistance(Element p, int wanted) {
        String pc = text(p, "postcode");
        return wanted < 0 || !pc.matches("\\d+") ? 0 : Math.abs(Integer.parseInt(pc) - wanted);
    }

    private void customers(HttpExchange ex, String sender, Map<String, List<String>> q) throws IOException {
        String[][] filters = {{"number", "number"}, {"name", "name"}, {"address", "address1 address2"}, {"country", "country"},
            {"postcode", "postcode"}, {"city", "city"}, {"phone", "phone mobile"}, {"contact", "contact-person"}, {"email", "email"},
            {"text", "number name address1 address2 postcode city contact-person phone mobile email"}};
        List<Element> hits = customers.stream().filter(c -> c.getAttribute("sender").equals(sender)).filter(c -> {
            for (String[] f : filters) {
                String v = Http.first(q, f[0]);
                if (v == null || v.isBlank()) {
                    continue;
                }
                boolean any = false;
                for (String field : f[1].split(" ")) {
                    String have = text(c, field).toLowerCase(Locale.ROOT);
                    any |= f[0].equals("number") ? have.equals(v.toLowerCase(Locale.ROOT)) : have.contains(v.toLowerCase(Locale.ROOT));
                }
                if (!any) {
                    return false;
                }
            }
            return true;
        }).toList();
        int perPage = intParam(Http.first(q, "per_page"), 20);
        int page = Math.max(1, intParam(Http.first(q, "page"), 1));
        StringBuilder sb = new StringBuilder("<customers type=\"array\">");
        hits.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(c -> {
            Element copy = (Element) c.cloneNode(true);
            copy.removeAttribute("sender");
            sb.append(xml(copy));
        });
        ex.getResponseHeaders().set("X-Pagination-Per-Page", String.valueOf(perPage));
        ex.getResponseHeaders().set("X-Pagination-Total-Count", String.valueOf(hits.size()));
        ex.getResponseHeaders().set("X-Pagination-Total-Pages", String.valueOf(Math.max(1, (hits.size() + perPage - 1) / perPage)));
        Http.send(ex, 200, "application/xml", sb.append("</customers>").toString());
    }

    // ---- documents and printing ----

    private void pdf(HttpExchange ex, String sender, String kind, Map<String, List<String>> q) throws IOException {
        List<String> err = new ArrayList<>();
        List<Cons> list = idList(sender, q, err);
        if (!err.isEmpty() || list.isEmpty()) {
            Http.send(ex, 404, "application/xml", errors(err.isEmpty() ? List.of("No consignment ids given") : err));
            return;
        }
        Http.send(ex, 200, "application/pdf", pdfBytes(kind, list));
    }

    /** Label: one page per parcel; waybill / goods declaration / CMR: one A4 page per consignment. */
    byte[] pdfBytes(String kind, List<Cons> list) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (Cons c : list) {
                Element parts = first(c.req, "parts"), consignee = first(parts, "consignee");
                Element s = senders.get(c.sender);
                List<String> head = List.of(
                        "From: " + s.getAttribute("name") + ", " + s.getAttribute("address1") + ", " + s.getAttribute("postcode") + " " + s.getAttribute("city"),
                        "To: " + part(consignee, "name") + ", " + part(consignee, "address1") + ", " + part(consignee, "postcode")
                                + " " + part(consignee, "city") + " " + part(consignee, "country"),
                        "Carrier: " + text(first(c.ta, "carrier"), "name") + " - " + text(c.product, "name"),
                        "Consignment " + c.number + " (id " + c.id + ")  ref: " + text(first(c.req, "references"), "consignor"));
                if (kind.equals("label_pdf")) {
                    int n = 0, total = c.pieces();
                    for (Bundle b : c.bundles) {
                        for (String p : b.pieces) {
                            List<String> lines = new ArrayList<>(head);
                            lines.add("Parcel " + (++n) + "/" + total + ": " + p);
                            lines.add("Weight: " + num(b.src.getAttribute("weight")) + " kg  " + b.src.getAttribute("description"));
                            // Each label is a text-only page of 288 by 432 points (4 by 6 inches)
                            // with no barcode, unlike the carrier labels Cargonizer returns.
                            page(doc, new PDRectangle(288, 432), "LABEL", lines);
                        }
                    }
                } else {
                    List<String> lines = new ArrayList<>(head);
                    for (Bundle b : c.bundles) {
                        lines.add(b.pieces.size() + " x " + b.src.getAttribute("type") + "  " + num(b.src.getAttribute("weight")) + " kg  "
                                + b.src.getAttribute("description") + "  " + String.join(", ", b.pieces));
                        for (Element d : children(b.src, "dangerous_goods")) {
                            lines.add("  UN " + d.getAttribute("un_number") + " " + d.getAttribute("name") + " class " + d.getAttribute("labels"));
                        }
                    }
                    if (kind.equals("goods_declaration")) {
                        for (Element nv : descendants(c.req, "nvit")) {
                            lines.add("Goods: " + nv.getAttribute("quantity") + " x " + nv.getAttribute("description") + " (" + nv.getAttribute("number")
                                    + ") " + nv.getAttribute("amount") + " " + nv.getAttribute("currency"));
                        }
                    }
                    String title = switch (kind) {
                        case "waybill_pdf" -> "WAYBILL";
                        case "goods_declaration" -> "GOODS DECLARATION";
                        default -> "CMR WAYBILL";
                    };
                    // Waybill, goods declaration and CMR pages only list the data as text lines
                    // and are not laid out as the printed forms Cargonizer delivers.
                    page(doc, PDRectangle.A4, title, lines);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static void page(PDDocument doc, PDRectangle size, String title, List<String> lines) throws IOException {
        PDPage page = new PDPage(size);
        doc.addPage(page);
        try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA_BOLD, 14);
            cs.newLineAtOffset(20, size.getHeight() - 30);
            cs.showText(title);
            cs.setFont(PDType1Font.HELVETICA, 8);
            for (String l : lines) {
                cs.newLineAtOffset(0, -14);
                cs.showText(l.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?"));
            }
            cs.endText();
        }
    }

    private List<Element> senderPrinters(String sender) {
        return printers.stream().filter(p -> Arrays.asList(p.getAttribute("senders").split(" ")).contains(sender)).toList();
    }

    private Element printer(String sender, String id) {
        return senderPrinters(sender).stream().filter(p -> p.getAttribute("id").equals(id)).findFirst().orElse(null);
    }

    private void directPrint(HttpExchange ex, String sender, Map<String, List<String>> q) throws IOException {
        Element p = printer(sender, Http.first(q, "printer_id"));
        List<String> err = new ArrayList<>();
        List<Cons> list = idList(sender, q, err);
        if (p == null) {
            err.add("Printer " + Http.first(q, "printer_id") + " not found");
        }
        if (!err.isEmpty() || list.isEmpty()) {
            Http.send(ex, 422, "application/xml", errors(err.isEmpty() ? List.of("No consignment ids given") : err));
            return;
        }
        String job = sender + ";printer " + p.getAttribute("id") + " (" + text(p, "name") + "): labels for consignments "
                + list.stream().map(c -> String.valueOf(c.id)).toList() + ", " + list.stream().mapToInt(Cons::pieces).sum() + " parcels";
        // Nothing is sent to a printer: the job is only logged and kept for GET /print_jobs.xml,
        // whereas Cargonizer prints the labels on the chosen printer.
        printJobs.add(job);
        System.out.println("cargonizer stub print job: " + job);
        Http.send(ex, 202, "application/xml", "<print-job><printer-id>" + p.getAttribute("id") + "</printer-id><pages>"
                + list.stream().mapToInt(Cons::pieces).sum() + "</pages></print-job>");
    }

    /** POST /print?printer_id=N, multipart/form-data with the PDF in part "data". */
    private void printUpload(HttpExchange ex, String sender, Map<String, List<String>> q) throws IOException {
        Element p = printer(sender, Http.first(q, "printer_id"));
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (p == null || bi < 0) {
            Http.send(ex, 422, "text/plain", p == null ? "Printer " + Http.first(q, "printer_id") + " not found" : "Not multipart/form-data");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").trim();
        String fileName = null;
        byte[] data = null;
        for (String partText : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int h = partText.indexOf("\r\n\r\n");
            if (h < 0 || !partText.contains("name=\"data\"")) {
                continue;
            }
            String headers = partText.substring(0, h);
            int fn = headers.indexOf("filename=\"");
            fileName = fn < 0 ? "data" : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
            String content = partText.substring(h + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            data = content.getBytes(StandardCharsets.ISO_8859_1);
        }
        if (data == null) {
            Http.send(ex, 422, "text/plain", "Part 'data' missing");
            return;
        }
        int pages;
        try (PDDocument d = PDDocument.load(data)) {
            pages = d.getNumberOfPages();
        } catch (IOException e) {
            Http.send(ex, 422, "text/plain", "Part 'data' is not a PDF: " + e.getMessage());
            return;
        }
        String job = sender + ";printer " + p.getAttribute("id") + " (" + text(p, "name") + "): file " + fileName + ", " + pages + " pages";
        // The uploaded PDF is only opened to count its pages and then logged, not printed as
        // Cargonizer would on the chosen printer.
        printJobs.add(job);
        System.out.println("cargonizer stub print job: " + job);
        Http.send(ex, 200, "text/plain", "Printed " + fileName + " (" + pages + " pages) on " + text(p, "name") + "\n");
    }

    // ---- web login, tracking ----

    private void webLogin(HttpExchange ex) throws IOException {
        Map<String, List<String>> f = Http.form(Http.body(ex));
        String user = Http.first(f, "user[login]"), pw = Http.first(f, "user[password]");
        Element a = accounts.values().stream().filter(x -> x.getAttribute("web-user").equals(user)
                && x.getAttribute("web-password").equals(pw)).findFirst().orElse(null);
        if (a == null) {
            String to = "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX + "/sessions/new";
            ex.getResponseHeaders().set("Location", to);
            Http.send(ex, 302, "text/html", "<html><body>You are being <a href=\"" + to + "\">redirected</a>.</body></html>");
        } else {
            Http.send(ex, 200, "text/html", "<html><body><h1>Cargonizer</h1><p>Logged in as " + esc(a.getAttribute("first-name"))
                    + " " + esc(a.getAttribute("last-name")) + "</p></body></html>");
        }
    }

    /** A consignment number, or a piece number with or without its AI "00". */
    private void tracking(HttpExchange ex, String number) throws IOException {
        Cons c = null;
        String piece = null;
        for (Cons x : consignments.values()) {
            for (Bundle b : x.bundles) {
                for (String p : b.pieces) {
                    if (p.equals(number) || p.equals("00" + number)) {
                        c = x;
                        piece = p;
                    }
                }
            }
            if (x.number.equals(number)) {
                c = x;
                piece = null;
                break;
            }
        }
        if (c == null) {
            Http.send(ex, 404, "text/html", "<html><body>Unknown consignment or parcel " + esc(String.valueOf(number)) + "</body></html>");
            return;
        }
        Http.send(ex, 200, "text/html", "<html><body><h1>Consignment " + esc(c.number) + "</h1>"
                + (piece == null ? "" : "<p>Parcel: " + esc(piece) + "</p>") + "<p>State: " + c.state
                + "</p><p>Parcels: " + c.pieces() + "</p><p>Updated: " + c.updated + "</p></body></html>");
    }

    // ---- helpers ----

    static Document parse(Path p) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(p.toFile());
    }

    static Document parse(String s) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(s)));
    }

    /** Direct child elements with the tag (any tag when null). */
    static List<Element> children(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        if (e == null) {
            return l;
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element c && (tag == null || c.getTagName().equals(tag))) {
                l.add(c);
            }
        }
        return l;
    }

    static List<Element> descendants(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        if (e != null) {
            NodeList nl = e.getElementsByTagName(tag);
            for (int i = 0; i < nl.getLength(); i++) {
                l.add((Element) nl.item(i));
            }
        }
        return l;
    }

    static Element first(Element e, String tag) {
        List<Element> l = children(e, tag);
        return l.isEmpty() ? null : l.get(0);
    }

    static String text(Element e, String tag) {
        Element c = first(e, tag);
        return c == null ? "" : c.getTextContent().trim();
    }

    static String attr(Element e, String name) {
        return e == null ? "" : e.getAttribute(name);
    }

    /** A party field: child element, allowing the spellings the program's parts may use. */
    static String part(Element p, String field) {
        for (String f : List.of(field, field.replace('-', '_'), field.equals("postcode") ? "postCode" : field,
                field.equals("postcode") ? "zip" : field)) {
            String v = text(p, f);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    static double num(String s) {
        try {
            return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intParam(String s, int def) {
        return s != null && s.matches("\\d+") ? Integer.parseInt(s) : def;
    }

    static LocalDate date(String s) {
        return s == null || s.isBlank() ? null : LocalDate.parse(s.trim());
    }

    /** Appends the mod-10 (GS1) check digit. */
    static String withCheckDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d * 3 : d;
        }
        return digits + (10 - sum % 10) % 10;
    }

    static void tag(StringBuilder sb, String name, String value) {
        sb.append('<').append(name).append('>').append(esc(value == null ? "" : value)).append("</").append(name).append('>');
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String errors(List<String> errs) {
        StringBuilder sb = new StringBuilder("<errors>");
        errs.forEach(e -> tag(sb, "error", e));
        return sb.append("</errors>").toString();
    }

    static String xml(Element e) {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(e), new StreamResult(w));
            return w.toString();
        } catch (Exception x) {
            throw new IllegalStateException(x);
        }
    }
}
