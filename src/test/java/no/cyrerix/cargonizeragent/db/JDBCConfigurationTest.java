/*
 * Tests the SQL order source against a live MariaDB: connection checks, reading one order row into
 * ";"-joined fields, the order list, dangerous-goods rows and writing the consignment number back.
 * The static settings(String) builds the MappingSqlSettingsVO that every test hands to
 * JDBCConfiguration or CustomConsignment, and the @BeforeAll step recreates and fills two tables
 * (ca_orders and ca_dg) before any test runs. The tests share those tables, so they rely on its
 * fixed rows: orders 1001 and 1002 are 'open', 1003 is 'sent', and only 1001 has dangerous goods.
 */
package no.cyrerix.cargonizeragent.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.mapping.vo.DangerousGoodsMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The SQL-database order source against the MariaDB of this machine (see /work/coord/ci-needs.txt),
 * through the MySQL/MariaDB driver entry and a URL built as MappingDBSettingsController builds it.
 */
class JDBCConfigurationTest {

    /**
     * Each connection value can be overridden with a system property such as -Dca.test.db.host;
     * otherwise it falls back to a local server and a database, user and password all named
     * catest.
     */
    static final String HOST = System.getProperty("ca.test.db.host", "127.0.0.1");
    static final String PORT = System.getProperty("ca.test.db.port", "3306");
    static final String DB = System.getProperty("ca.test.db.name", "catest");
    static final String USER = System.getProperty("ca.test.db.user", "catest");
    static final String PASSWORD = System.getProperty("ca.test.db.password", "catest");

    /**
     * The password is a parameter so one test can build otherwise identical settings with a wrong
     * password.
     */
    static MappingSqlSettingsVO settings(String password) {
        MappingSqlSettingsVO vo = new MappingSqlSettingsVO();
        vo.setJbdcDriver(JDBCDriverEnum.MySQLJDBC);
        // The URL is the enum's driver prefix followed by host:port/database; the MariaDB
        // Connector/J option permitMysqlScheme lets that driver also accept a URL in the
        // jdbc:mysql: form.
        vo.setConnectionUrl(JDBCDriverEnum.MySQLJDBC.getUrlDriver() + HOST + ":" + PORT + "/" + DB + "?permitMysqlScheme=true");
        vo.setUsername(USER);
        vo.setPassword(password);
        return vo;
    }

    @BeforeAll
    static void orders() throws Exception {
        // Seeds the tables through a plain jdbc:mariadb: connection rather than the code under
        // test, so a fault there cannot hide behind broken test data.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://" + HOST + ":" + PORT + "/" + DB, USER, PASSWORD);
                Statement st = c.createStatement()) {
            // Dropping before creating gives every run the same rows, whatever an earlier run
            // inserted, including the backslash order.
            st.execute("DROP TABLE IF EXISTS ca_orders");
            st.execute("CREATE TABLE ca_orders (ordernr VARCHAR(20) PRIMARY KEY, name VARCHAR(60), address VARCHAR(60), zip VARCHAR(10),"
                    + " city VARCHAR(40), country CHAR(2), weight DECIMAL(8,2), nvit VARCHAR(200), status VARCHAR(10), freightnumber VARCHAR(40))");
            // Order 1001's nvit value holds two records separated by "~", each with "|"-separated
            // fields. Order 1002 has NULL weight and NULL nvit, for the empty-field check.
            st.execute("INSERT INTO ca_orders VALUES ('1001', 'Kari Nordmann', 'Storgata 1', '0155', 'Oslo', 'NO', 4.50,"
                    + " '2|61101100|Ullgenser|NO|0.9|0.8|NOK|1200~1|62014000|Regnjakke|NO|1.2|1.1|NOK|900', 'open', NULL),"
                    + " ('1002', 'Ola Hansen', 'Kaiveien 3', '5003', 'Bergen', 'NO', NULL, NULL, 'open', NULL),"
                    + " ('1003', 'Per Olsen', 'Strandveien 9', '9008', 'Tromsø', 'NO', 1.00, NULL, 'sent', 'X')");
            st.execute("DROP TABLE IF EXISTS ca_dg");
            st.execute("CREATE TABLE ca_dg (ordernr VARCHAR(20), unnumber VARCHAR(10), name VARCHAR(60), net DECIMAL(8,2), tunnel VARCHAR(10))");
            // Both dangerous-goods rows belong to order 1001, so a lookup for 1002 or 1003 finds
            // none.
            st.execute("INSERT INTO ca_dg VALUES ('1001', '1263', 'MALING', 8.00, 'D/E'), ('1001', '1993', 'DIESEL', 20.00, 'D/E')");
        }
    }

    @Test
    void connectionTestAndWrongPasswordRefused() throws Exception {
        JDBCConfiguration jdbc = new JDBCConfiguration();
        // A correct login makes TestConnection return true.
        assertTrue(jdbc.TestConnection(settings(PASSWORD)));
        // A rejected login is not turned into false: the driver's SQLException reaches the caller,
        // and its message carries the server's "Access denied" text.
        SQLException ex = assertThrows(SQLException.class, () -> jdbc.TestConnection(settings("wrong")));
        assertTrue(ex.getMessage().contains("Access denied"), ex.getMessage());
    }

    @Test
    void orderSqlGivesOneValuePerFieldAndTheFieldList() throws Exception {
        JDBCConfiguration jdbc = new JDBCConfiguration();
        // the order number put in by hand where the program binds it to "?" (CustomConsignment.getConsignmentFromDB)
        String sql = "select ordernr, name, address, zip, city, country, weight, nvit from ca_orders where ordernr = '?'".replace("?", "1001");
        String result = jdbc.excecuteSQL(settings(PASSWORD), List.of(sql), false);
        // The limit -1 keeps trailing empty strings, so the field index still matches the select's
        // column position.
        String[] fields = result.split(";", -1);
        assertEquals("1001", fields[0]);
        assertEquals("Oslo", fields[4]);
        // DECIMAL(8,2) comes back with both decimals, so 4.50 and not 4.5.
        assertEquals("4.50", fields[6]);
        assertTrue(fields[7].startsWith("2|61101100|Ullgenser"));
        // Field numbers are zero-based: field 1 is the second selected column, name.
        assertTrue(jdbc.getResponsList().contains(" Field nr: 1 Field name: name Value is: Kari Nordmann"));
        // the NVIT column is expanded record by record for the mapping dialog
        assertTrue(jdbc.getResponsList().contains("         NVIT 2 - SubPosition 2 - verdi: Regnjakke"));

        // a NULL column still takes its place, so later positions stay put
        String second = jdbc.excecuteSQL(settings(PASSWORD), List.of(sql.replace("1001", "1002")), false);
        // Eight columns give eight values, each followed by ";": weight and nvit are empty, and
        // the final ";" ends the last value.
        assertEquals("1002;Ola Hansen;Kaiveien 3;5003;Bergen;NO;;;", second);
    }

    @Test
    void orderScreenLooksUpByNumberAndFromTheListAndWritesBack() throws Exception {
        // The select below puts name at position 1, zip at 3 and city at 4, the values the asserts
        // expect.
        MainMappingVO vo = OrderSourceMapping.mapping("1", "2", "3", "4", "5");
        MappingSqlSettingsVO sql = settings(PASSWORD);
        sql.setSqlList(List.of("select ordernr, name, address, zip, city, country from ca_orders where ordernr = '?'"));
        sql.setOrderListSql(List.of("select ordernr, name from ca_orders where status = 'open' order by ordernr"));
        sql.setUpdateSQLlList(List.of("update ca_orders set freightnumber = consignmentNo where ordernr = orderNumber"));
        vo.setMappingSqlSettingsVO(sql);
        CustomConsignment cc = new CustomConsignment();

        Consignment order = cc.getConsignmentFromDB(vo, "1001");
        // cc.error is the failure message, so a failed lookup shows why it failed.
        assertEquals("Kari Nordmann", order.getConsignee().getName(), String.valueOf(cc.error));
        assertEquals("0155", order.getConsignee().getPostCode());
        assertEquals("Oslo", order.getConsignee().getCity());

        // Only status 'open' rows are listed, so 1003 is absent; each row's columns end with ";".
        assertEquals(List.of("1001;Kari Nordmann;", "1002;Ola Hansen;"), cc.getOrderlistFromDB(vo));

        // after save: the write-back SQL with the consignment number and the order number filled in
        assertEquals(1, cc.updateTable(vo, OrderSourceMapping.saved("70712345678901234"), "1003"));
        // Reads the column back through JDBCConfiguration to show the update really reached order
        // 1003.
        assertEquals("70712345678901234;", new JDBCConfiguration().excecuteSQL(sql, List.of("select freightnumber from ca_orders where ordernr = '1003'"), false));
    }

    @Test
    void dgSqlGivesTheDangerousGoodsOfTheOrder() {
        MainMappingVO vo = OrderSourceMapping.mapping("1", "2", "3", "4", "5");
        MappingSqlSettingsVO sql = settings(PASSWORD);
        sql.setDgsSqlList(List.of("select unnumber, name, net, tunnel from ca_dg where ordernr = '?' order by unnumber"));
        vo.setMappingSqlSettingsVO(sql);
        DangerousGoodsMappingVO dg = new DangerousGoodsMappingVO();
        // The mapping positions index the DG select's columns: 0 unnumber, 1 name, 2 net, 3
        // tunnel.
        dg.setDgUNnumberPos("0");
        dg.setDgTechnicalNamePos("1");
        dg.setDgNetWeightPos("2");
        dg.setDgTunnelCodePos("3");
        vo.setDangerousGoodsMappingVO(dg);
        CustomConsignment cc = new CustomConsignment();

        // one DGS per row of the DG SQL, as the order screen reads them after the order (ConsignmentLookupTask)
        List<DGS> dgs = cc.getDgsListFromDB(vo, "1001");
        assertEquals(2, dgs.size(), String.valueOf(cc.error));
        // The select orders by unnumber, so 1263 comes before 1993 and the list order is fixed.
        assertEquals("1263", dgs.get(0).getUNNumber());
        assertEquals("MALING", dgs.get(0).getName());
        assertEquals("DIESEL", dgs.get(1).getName());
    }

    @Test
    void orderNumberWithBackslashFindsItsOrderAndDangerousGoods() throws Exception {
        // Inserts through prepared statements, so the backslash is stored as written and not taken
        // as an SQL escape. Status 'sent' keeps these rows out of the open order list the other
        // test checks.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://" + HOST + ":" + PORT + "/" + DB, USER, PASSWORD);
                PreparedStatement order = c.prepareStatement("INSERT INTO ca_orders VALUES (?, 'Lise Berg', 'Fjordgata 2', '4006', 'Stavanger', 'NO', 2.00, NULL, 'sent', NULL)");
                PreparedStatement dg = c.prepareStatement("INSERT INTO ca_dg VALUES (?, '1263', 'MALING', 8.00, 'D/E')")) {
            // The Java literal "A\\1" is the three characters A, backslash, 1.
            order.setString(1, "A\\1");
            order.executeUpdate();
            dg.setString(1, "A\\1");
            dg.executeUpdate();
        }
        MainMappingVO vo = OrderSourceMapping.mapping("1", "2", "3", "4", "5");
        vo.getMappingPropertiesVO().setDbMode(1);
        vo.getProductMappingVO().getProductDefValue().setDangerousGoodsPossible(true);
        ParcelMappingVO parcel = new ParcelMappingVO();
        // A parcel mapping is set because the assert below reads the first parcel's DGS.
        parcel.setParcelNrParcelDefValue("1");
        vo.setParcelMappingVO(parcel);
        DangerousGoodsMappingVO dgMapping = new DangerousGoodsMappingVO();
        dgMapping.setDgUNnumberPos("0");
        dgMapping.setDgTechnicalNamePos("1");
        dgMapping.setDgNetWeightPos("2");
        dgMapping.setDgTunnelCodePos("3");
        vo.setDangerousGoodsMappingVO(dgMapping);
        MappingSqlSettingsVO sql = settings(PASSWORD);
        sql.setSqlList(List.of("select ordernr, name, address, zip, city, country from ca_orders where ordernr = '?'"));
        sql.setDgsSqlList(List.of("select unnumber, name, net, tunnel from ca_dg where ordernr = '?'"));
        vo.setMappingSqlSettingsVO(sql);
        CustomConsignment cc = new CustomConsignment();

        // an order number as typed on the order screen or read from a file, with a backslash
        Consignment found = cc.getConsignmentFromDB(vo, "A\\1");
        // The null check makes a failed lookup fail with cc.error as the message instead of a
        // NullPointerException.
        assertEquals("Lise Berg", found == null ? null : found.getConsignee().getName(), String.valueOf(cc.error));
        // the parcel's DGS, read by MappingParcel while the order row is mapped
        assertEquals(1, found.getParcels().get(0).getDgs().size());
        // the DGS list the order screen reads after the order (ConsignmentLookupTask)
        assertEquals(1, cc.getDgsListFromDB(vo, "A\\1").size(), String.valueOf(cc.error));
        // after save: the write-back reaches the same order
        sql.setUpdateSQLlList(List.of("update ca_orders set freightnumber = consignmentNo where ordernr = orderNumber"));
        assertEquals(1, cc.updateTable(vo, OrderSourceMapping.saved("70712345678901235"), "A\\1"));

        // the shipped templates' form, ? without quotes, still finds the order
        sql.setSqlList(List.of("select ordernr, name, address, zip, city, country from ca_orders where ordernr = ?"));
        // Order 1001 is used here so the unquoted placeholder is checked apart from the backslash
        // case.
        assertEquals("Kari Nordmann", cc.getConsignmentFromDB(vo, "1001").getConsignee().getName(), String.valueOf(cc.error));
    }
}
