/*
 * Stand-in for the SMTP server the program mails through (mail/MailClient: batch job notices, the
 * batch console's log files, webshop orders), for runs and tests on this machine. It is not a real
 * mail service: it starts a GreenMail SMTP server (port from stubs.smtp.port, default 3025; a busy
 * port falls back to a free one) that keeps every message it receives, and lists them as JSON at
 * GET /mail/messages[?to=address] (from, to, subject, body, attachments). Nothing is delivered.
 * Point the program at it with ca.host.smtp=smtp://localhost:<port>.
 */
package stubs.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import jakarta.mail.Address;
import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.internet.MimeMessage;
import java.nio.file.Path;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.Http;
import stubs.StubServer;

public class MailStub implements StubServer.Module {

    private static GreenMail greenMail;

    /** The SMTP port the stand-in listens on. */
    public static int port() {
        return greenMail.getSmtp().getPort();
    }

    @Override
    public void register(HttpServer server, Path dataDir) throws Exception {
        int port = Integer.parseInt(System.getProperty("stubs.smtp.port", "3025"));
        try {
            greenMail = start(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        } catch (RuntimeException e) {
            greenMail = start(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        }
        GreenMail gm = greenMail;
        StubServer.addCloseable(gm::stop);
        System.out.println("stub SMTP on smtp://localhost:" + port());
        server.createContext("/mail/", ex -> {
            try {
                handle(ex, gm);
            } catch (Exception e) {
                Http.send(ex, 500, "application/json", new JSONObject().put("error", e.toString()).toString());
            } finally {
                ex.close();
            }
        });
    }

    private static GreenMail start(ServerSetup setup) {
        GreenMail gm = new GreenMail(setup);
        gm.start();
        return gm;
    }

    private void handle(HttpExchange ex, GreenMail gm) throws Exception {
        if (!"GET".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().equals("/mail/messages")) {
            Http.send(ex, 404, "application/json", "{\"error\":\"not found\"}");
            return;
        }
        String to = Http.first(Http.query(ex), "to");
        JSONArray list = new JSONArray();
        for (MimeMessage m : gm.getReceivedMessages()) {
            JSONArray rcpt = new JSONArray();
            for (Address a : m.getAllRecipients()) {
                rcpt.put(a.toString());
            }
            if (to != null && !rcpt.toList().contains(to)) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("from", m.getFrom()[0].toString());
            o.put("to", rcpt);
            o.put("subject", m.getSubject());
            JSONArray attachments = new JSONArray();
            StringBuilder body = new StringBuilder();
            content(m, body, attachments);
            o.put("body", body.toString());
            o.put("attachments", attachments);
            list.put(o);
        }
        Http.send(ex, 200, "application/json", list.toString(2));
    }

    private static void content(Part p, StringBuilder body, JSONArray attachments) throws Exception {
        if (p.getFileName() != null) {
            attachments.put(p.getFileName());
        } else if (p.getContent() instanceof Multipart mp) {
            for (int i = 0; i < mp.getCount(); i++) {
                BodyPart bp = mp.getBodyPart(i);
                content(bp, body, attachments);
            }
        } else if (p.isMimeType("text/*")) {
            body.append(p.getContent());
        }
    }
}
