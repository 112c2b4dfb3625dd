/*
 * Runs the Mamut order source through JACOBMamutAPI, whose SQL is answered from a local MariaDB
 * table, g_order. Setup hands the database URL and login over through stubs.mamut.* properties and
 * restores all properties after the class. Each test starts with startJACOB, runs SQL or a lookup
 * through CustomConsignment, and ends with exitJACOB. The write-back is checked by reading the
 * table directly over JDBC.
 */
package no.cyrerix.cargonizeragent.jacob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.db.OrderSourceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Mamut order source through jacob, with the COM stand-in of stubs/jacob first on the class
 * path: Mamut's GBAAPI runs the SQL on the MariaDB of this machine (see /work/coord/ci-needs.txt).
 */
class JACOBMamutAPITest {

    /**
     * Uses the same -D overrides and defaults as the SQL order-source test, so both tests use one
     * database.
     */
    static final String URL = "jdbc:mariadb://" + System.getProperty("ca.test.db.host", "127.0.0.1") + ":"
            + System.getProperty("ca.test.db.port", "3306") + "/" + System.getProperty("ca.test.db.name", "catest");
    static final String USER = System.getProperty("ca.test.db.user", "catest");
    static final String PASSWORD = System.getProperty("ca.test.db.password", "catest");
    static Properties saved;

    @BeforeAll
    static void mamutTables() throws Exception {
        saved = (Properties) System.getProperties().clone();
        // These are set in setup, before any test calls startJACOB.
        System.setProperty("stubs.mamut.url", URL);
        System.setProperty("stubs.mamut.user", USER);
        System.setProperty("stubs.mamut.password", PASSWORD);
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP TABLE IF EXISTS g_order");
            st.execute("CREATE TABLE g_order (ORDERID VARCHAR(20) PRIMARY KEY, NAME VARCHAR(60), LANDKODE CHAR(2), ADRESSE VARCHAR(200), freightnumber VARCHAR(200))");
            // In Java, "\\n" puts a backslash and an n into the SQL literal, and MariaDB reads
            // that pair as a line break. ADRESSE therefore holds multi-line addresses: three lines
            // for 1001 and two for 1002.
            st.execute("INSERT INTO g_order VALUES ('1001', 'Fjordkyst AS', 'NO', 'Fjordkyst AS lager\\nKaiveien 3\\n5003 Bergen', NULL),"
                    + " ('1002', 'Skog og Sjø AB', 'SE', 'Storgatan 7\\n41101 Göteborg', NULL)");
        }
    }

    @AfterAll
    static void restore() {
        System.setProperties(saved);
    }

    static JACOBMamutSettingsVO settings(String serverName) {
        JACOBMamutSettingsVO vo = new JACOBMamutSettingsVO();
        vo.setServerName(serverName);
        vo.setServerInstance("MAMUT");
        vo.setSystemDBID(1);
        vo.setClientDBID(1);
        return vo;
    }

    @Test
    void connectionTestAndOrderSqlSplitsTheAddress() throws Exception {
        JACOBMamutAPI jacob = new JACOBMamutAPI();
        // startJACOB reports its outcome as a status enum value rather than throwing.
        assertEquals(JACOBMamutStatusEnum.Success, jacob.startJACOB(settings("mamutserver")));
        // the order number replaces "?" as in CustomConsignment.getConsignmentFromMamut
        String result = jacob.excecuteSQL(List.of("select ORDERID, NAME, LANDKODE, ADRESSE from g_order where ORDERID = '?'".replace("?", "1001")));
        // ADRESSE is split into fields. The last line, "5003 Bergen", becomes zip "5003" and city
        // "Bergen", and the remaining lines follow from last to first.
        assertEquals("1001;Fjordkyst AS;NO;5003;Bergen;Kaiveien 3;Fjordkyst AS lager;", result);
        // The response list names the derived city field MOTTAKER_STED and shows it with the space
        // left from the split, " Bergen", while the value string holds "Bergen".
        assertTrue(jacob.getResponsList().contains(" Field nr: 4 Field name: MOTTAKER_STED Value is:  Bergen"), jacob.getResponsList().toString());
        // An order with no row gives an empty string, not an exception.
        assertEquals("", jacob.excecuteSQL(List.of("select ORDERID from g_order where ORDERID = '9999'")));
        jacob.exitJACOB();
    }

    @Test
    void orderScreenLooksUpByNumberAndWritesTheNumberBack() throws Exception {
        // The positions are name 1, address 6, zip 3, city 4 and country 2, all indexes into the
        // value string built from the Mamut SQL.
        MainMappingVO vo = OrderSourceMapping.mapping("1", "6", "3", "4", "2");
        JACOBMamutSettingsVO mamut = settings("mamutserver");
        mamut.setSqlList(List.of("select ORDERID, NAME, LANDKODE, ADRESSE from g_order where ORDERID = '?'"));
        // With this flag on, updateMamutTable writes the consignment number back to the order.
        mamut.setUpdateCnsignmentNr(true);
        vo.setMappingJACOBMamutSettingsVO(mamut);
        JACOBMamutAPI jacob = new JACOBMamutAPI();
        assertEquals(JACOBMamutStatusEnum.Success, jacob.startJACOB(mamut));
        CustomConsignment cc = new CustomConsignment();

        Consignment order = cc.getConsignmentFromMamut(jacob, vo, "1002");
        assertEquals("Skog og Sjø AB", order.getConsignee().getName(), String.valueOf(cc.error));
        assertEquals("Storgatan 7", order.getConsignee().getAddress1());
        assertEquals("41101", order.getConsignee().getPostCode());
        assertEquals("Göteborg", order.getConsignee().getCity());
        assertEquals("SE", order.getConsignee().getCountry());

        cc.updateMamutTable(vo, OrderSourceMapping.saved("70712345678901234"), jacob, "1002");
        // The API is closed before the table is read back over a separate JDBC connection.
        jacob.exitJACOB();
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement();
                ResultSet rs = st.executeQuery("select freightnumber from g_order where ORDERID = '1002'")) {
            assertTrue(rs.next());
            assertEquals("70712345678901234", rs.getString(1));
        }
    }

    @Test
    void missingServerNameIsRefused() {
        JACOBMamutAPI jacob = new JACOBMamutAPI();
        assertEquals(JACOBMamutStatusEnum.SQLServerNotFound, jacob.startJACOB(settings("")));
    }
}
