/*
 * Stand-in for the 24SevenOffice SOAP web services (api.24sevenoffice.com), for runs and tests of
 * twentyfoursevenoffice.Twenty47Connection. Not 24SevenOffice: it answers SOAP 1.2 calls by the
 * body's root element - Login / HasSession (authenticate.asmx), GetInvoices (InvoiceService.asmx)
 * and GetCompanies (CompanyService.asmx) - from the users, companies and invoice orders in
 * stubs/data/twentyfoursevenoffice/24so.xml. Sessions (cookie ASP.NET_SessionId) live in memory;
 * any ApplicationId is accepted, as the program ships a placeholder. Results hold Id, Name (or
 * OrderId, InvoiceId) and the properties the request asks for.
 * Set -Dca.host.24so=http://localhost:8089/twentyfoursevenoffice
 */
package stubs.twentyfoursevenoffice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import stubs.Http;
import stubs.StubServer;

public class TwentyFourSevenOfficeStub implements StubServer.Module {

    private static final String NS = "http://24sevenOffice.com/webservices";
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    private Document data;
    private final Set<String> sessions = new HashSet<>();

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        data = builder().parse(dataDir.resolve("twentyfoursevenoffice/24so.xml").toFile());
        server.createContext("/twentyfoursevenoffice/", this::handle);
    }

    private static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/twentyfoursevenoffice".length());
            Document req = builder().parse(new ByteArrayInputStream(Http.body(ex).getBytes(StandardCharsets.UTF_8)));
            Element call = firstChild((Element) req.getDocumentElement().getElementsByTagNameNS(SOAP12, "Body").item(0));
            if (call == null) {
                fault(ex, "soap12:Sender", "No SOAP 1.2 body");
                return;
            }
            String op = call.getLocalName();
            String session = session(ex);
            if (path.equalsIgnoreCase("/authenticate/v001/authenticate.asmx") && op.equals("Login")) {
                String user = text(call, "Username");
                String password = text(call, "Password");
                String result = "";
                for (Element u : children(data.getDocumentElement(), "User")) {
                    if (u.getAttribute("Username").equals(user) && u.getAttribute("Password").equals(password)) {
                        result = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                        // Sessions kept in this set never time out and are only dropped when the
                        // stub restarts, unlike an ASP.NET session on the real service, which ends
                        // after a period of inactivity.
                        sessions.add(result);
                    }
                }
                respond(ex, op, "LoginResult", result);
            } else if (path.equalsIgnoreCase("/authenticate/v001/authenticate.asmx") && op.equals("HasSession")) {
                respond(ex, op, "HasSessionResult", String.valueOf(session != null && sessions.contains(session)));
            } else if (session == null || !sessions.contains(session)) {
                fault(ex, "soap12:Receiver", "Server was unable to process request. ---> Not authenticated");
            } else if (path.equalsIgnoreCase("/Economy/InvoiceOrder/V001/InvoiceService.asmx") && op.equals("GetInvoices")) {
                Set<String> orderIds = ints(call, "OrderIds");
                Set<String> invoiceIds = ints(call, "InvoiceIds");
                Set<String> props = strings(call, "invoiceReturnProperties");
                props.add("OrderId");
                props.add("InvoiceId");
                Document out = envelope();
                Element result = result(out, op, "GetInvoicesResult");
                for (Element io : children(data.getDocumentElement(), "InvoiceOrder")) {
                    if ((!orderIds.isEmpty() && orderIds.contains(text(io, "OrderId"))) || (!invoiceIds.isEmpty() && invoiceIds.contains(text(io, "InvoiceId")))) {
                        result.appendChild(copy(out, io, props));
                    }
                }
                send(ex, out);
            } else if (path.equalsIgnoreCase("/CRM/Company/V001/CompanyService.asmx") && op.equals("GetCompanies")) {
                String companyId = text(call, "CompanyId");
                Set<String> props = strings(call, "returnProperties");
                props.add("Id");
                props.add("Name");
                Document out = envelope();
                Element result = result(out, op, "GetCompaniesResult");
                for (Element c : children(data.getDocumentElement(), "Company")) {
                    if (text(c, "Id").equals(companyId)) {
                        result.appendChild(copy(out, c, props));
                    }
                }
                send(ex, out);
            } else {
                fault(ex, "soap12:Sender", "Unknown operation " + op + " at " + path);
            }
        } catch (Exception e) {
            fault(ex, "soap12:Sender", String.valueOf(e.getMessage()));
        }
    }

    private static String session(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            if (part.trim().startsWith("ASP.NET_SessionId=")) {
                return part.trim().substring("ASP.NET_SessionId=".length());
            }
        }
        return null;
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) {
                return e;
            }
        }
        return null;
    }

    private static java.util.List<Element> children(Element parent, String name) {
        java.util.List<Element> list = new java.util.ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && e.getLocalName().equals(name)) {
                list.add(e);
            }
        }
        return list;
    }

    private static String text(Element parent, String name) {
        NodeList l = parent.getElementsByTagNameNS("*", name);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    private static Set<String> ints(Element call, String name) {
        return values(call, name, "int");
    }

    private static Set<String> strings(Element call, String name) {
        return values(call, name, "string");
    }

    private static Set<String> values(Element call, String list, String item) {
        Set<String> set = new HashSet<>();
        NodeList l = call.getElementsByTagNameNS("*", list);
        if (l.getLength() > 0) {
            NodeList items = ((Element) l.item(0)).getElementsByTagNameNS("*", item);
            for (int i = 0; i < items.getLength(); i++) {
                set.add(items.item(i).getTextContent().trim());
            }
        }
        return set;
    }

    /** A copy of the record holding only the top-level properties asked for. */
    private static Element copy(Document out, Element record, Set<String> props) {
        Element copy = out.createElementNS(NS, record.getLocalName());
        for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && props.contains(e.getLocalName())) {
                copy.appendChild(out.importNode(e, true));
            }
        }
        return copy;
    }

    private static Document envelope() throws Exception {
        Document out = builder().newDocument();
        Element env = out.createElementNS(SOAP12, "soap12:Envelope");
        out.appendChild(env);
        env.appendChild(out.createElementNS(SOAP12, "soap12:Body"));
        return out;
    }

    private static Element result(Document out, String op, String resultName) {
        Element response = out.createElementNS(NS, op + "Response");
        out.getDocumentElement().getFirstChild().appendChild(response);
        Element result = out.createElementNS(NS, resultName);
        response.appendChild(result);
        return result;
    }

    private static void respond(HttpExchange ex, String op, String resultName, String value) throws Exception {
        Document out = envelope();
        Element response = out.createElementNS(NS, op + "Response");
        out.getDocumentElement().getFirstChild().appendChild(response);
        Element result = out.createElementNS(NS, resultName);
        result.setTextContent(value);
        response.appendChild(result);
        send(ex, out);
    }

    private static void send(HttpExchange ex, Document out) throws IOException {
        send(ex, 200, out);
    }

    private static void send(HttpExchange ex, int status, Document out) throws IOException {
        try {
            StringWriter w = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(out), new StreamResult(w));
            Http.send(ex, status, "application/soap+xml", w.toString());
        } catch (javax.xml.transform.TransformerException e) {
            throw new IOException(e);
        }
    }

    private static void fault(HttpExchange ex, String code, String reason) throws IOException {
        try {
            Document out = envelope();
            Element fault = out.createElementNS(SOAP12, "soap12:Fault");
            out.getDocumentElement().getFirstChild().appendChild(fault);
            Element c = out.createElementNS(SOAP12, "soap12:Code");
            Element v = out.createElementNS(SOAP12, "soap12:Value");
            v.setTextContent(code);
            c.appendChild(v);
            fault.appendChild(c);
            Element r = out.createElementNS(SOAP12, "soap12:Reason");
            Element t = out.createElementNS(SOAP12, "soap12:Text");
            t.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:lang", "en");
            t.setTextContent(reason);
            r.appendChild(t);
            fault.appendChild(r);
            send(ex, 500, out);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
