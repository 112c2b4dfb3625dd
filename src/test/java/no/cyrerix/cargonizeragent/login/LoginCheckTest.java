/*
 * Checks the API key against a local HTTP server started by StubServer, and the key file that
 * keeps logins between runs. Setup picks a free port, points ca.host.cargonizer at that server and
 * user.home at a temporary folder, so the key file is written there; all properties are restored
 * afterwards. Both tests share that folder, so the key file may also hold lines from the other
 * test. The assertions therefore look only at the first line, at a prefix match and at duplicates.
 */
package no.cyrerix.cargonizeragent.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.StubServer;

/** Key check against the Cargonizer stand-in, and the key file the login and the main menu write. */
class LoginCheckTest {

    @TempDir
    static Path home;
    static HttpServer server;
    static Properties saved;

    @BeforeAll
    static void start() throws Exception {
        saved = (Properties) System.getProperties().clone();
        // Port 0 gives a free port, and the socket is closed so the server can take it.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        server = StubServer.start(port);
        // The client's Cargonizer base URL, pointed at the local server's /cargonizer path.
        System.setProperty("ca.host.cargonizer", "http://localhost:" + port + "/cargonizer");
        System.setProperty("user.home", home.toString());
    }

    @AfterAll
    static void stop() {
        StubServer.stop(server);
        System.setProperties(saved);
    }

    /**
     * Runs verifyCyrerixKey, asserts its boolean and returns the LoginVO so a test can read the
     * user it filled in.
     */
    private static LoginVO verified(String key, CargonizerAgent app, boolean expected) throws Exception {
        LoginVO vo = new LoginVO();
        vo.setApiKey(key);
        assertEquals(expected, new LoginCheck().verifyCyrerixKey(vo, app));
        return vo;
    }

    @Test
    void keyIsVerifiedAndTheLoginIsSavedToTheKeyFile() throws Exception {
        CargonizerAgent app = new CargonizerAgent();
        LoginVO vo = verified("demo-key-fjord", app, true);
        assertEquals("Ola", vo.getUser().getFirstName());
        // Managers come back in the server's order, IDs 2001 then 2002. The first has plan "Pro",
        // with its item limit held as the string "10000".
        assertEquals(List.of(2001, 2002), app.getManagerList().stream().map(m -> m.getID()).toList());
        assertEquals("Pro", app.getManagerList().get(0).getCargonizerPlan().getName());
        assertEquals("10000", app.getManagerList().get(0).getCargonizerPlan().getItemLimit());

        // wrong key: no user; key without senders: the user but no managerships (no licence)
        assertNull(verified("wrong-key", new CargonizerAgent(), false).getUser());
        assertTrue(verified("demo-key-nolicense", new CargonizerAgent(), false).getUser().getManagerships().isEmpty());

        vo.setSenderID("2002");
        vo.setCompanyName("Fjord Sport Lager");
        vo.setLanguage(Locale.of("en"));
        LoginCheck lc = new LoginCheck();
        // Writes the sender, company and language along with the key the verification used.
        lc.createCyrerixKeyFile(vo);

        // A fresh LoginCheck reads the file as a program start would. In both tests
        // keyFileExistsStatus is called before readKeyFile.
        LoginCheck start = new LoginCheck();
        assertTrue(start.keyFileExistsStatus());
        LoginVO read = start.readKeyFile();
        assertEquals("demo-key-fjord", read.getApiKey());
        assertEquals("2002", read.getSenderID());
        assertEquals(Locale.of("en"), read.getLanguage());
        assertEquals("Fjord Sport Lager", read.getCompanyName());
        // The key read from the file still verifies and gives both managerships.
        assertTrue(verified(read.getApiKey(), new CargonizerAgent(), true).getUser().getManagerships().size() == 2);
    }

    @Test
    void languageSwitchRewritesEveryLineOfTheKeyFile() throws Exception {
        LoginVO other = verified("demo-key-nordlys", new CargonizerAgent(), true);
        other.setSenderID("1001");
        other.setCompanyName("Nordlys Handel AS");
        // Two logins are written: the nordlys key first, then the fjord key twice, once in English
        // and once after switching to Norwegian.
        new LoginCheck().createCyrerixKeyFile(other);
        LoginVO vo = verified("demo-key-fjord", new CargonizerAgent(), true);
        vo.setSenderID("2001");
        vo.setCompanyName("Fjord Sport AS");
        vo.setLanguage(Locale.of("en"));
        new LoginCheck().createCyrerixKeyFile(vo);

        // main menu "NO": the language is set on the login and the key file written again
        vo.setLanguage(Locale.of("no"));
        new LoginCheck().createCyrerixKeyFile(vo);

        Path file = Path.of(new no.cyrerix.cargonizeragent.util.FilePathManager().getKeyFileNamePath("CyrerixCargonizerKey.txt"));
        List<String> lines = Files.readAllLines(file);
        // The line format is key;sender;language;full name;company;, and the login written last
        // comes first.
        assertEquals("demo-key-fjord;2001;no;Ola Fjell;Fjord Sport AS;", lines.get(0));
        // The nordlys login was written with no language set, yet its line also carries "no", so
        // writing one login rewrites the language of every line.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("demo-key-nordlys;1001;no;")));
        // Writing the same key twice adds no second line: the line count equals the count of
        // distinct lines.
        assertEquals(lines.size(), lines.stream().distinct().count());
        LoginCheck start = new LoginCheck();
        start.keyFileExistsStatus();
        assertEquals(Locale.of("no"), start.readKeyFile().getLanguage());
        // With more than one login in the file, getMultipleLoginInfo holds at least one entry.
        assertFalse(start.getMultipleLoginInfo().isEmpty());
    }
}
