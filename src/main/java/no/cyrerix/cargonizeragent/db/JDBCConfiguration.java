/*
 * Opens JDBC connections from a MappingSqlSettingsVO (driver class, URL, credentials) to test
 * connectivity, run queries or run updates. excecuteSQL runs each SQL in turn and flattens every
 * row into semicolon-terminated cell values. It also fills two field lists: a debug list
 * describing each field and any '~' or '|' structured value, and, when dgsList is set, one result
 * line per row. Both lists are replaced on each excecuteSQL call, so the getters reflect only the
 * last call and return null before the first one.
 */
package no.cyrerix.cargonizeragent.db;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 *
 * Configuration for JDBC Connection
 */
public class JDBCConfiguration {

    /**
     * Rebuilt per excecuteSQL call; holds one entry per cell plus the structured-value expansions
     * from addStructuredValueInfo.
     */
    private List<String> responsList; // Liste for debugen 
    private final String fieldNr = " Field nr: ";
    private final String value = " Value is: ";
    private final String fieldName = " Field name: ";
    /**
     * One semicolon-joined line per row, filled only when dgsList is true.
     */
    private List<String> resultList;

    /**
     *
     * @return Boolean status connect kan connect to DB
     * @throws ClassNotFoundException
     * @throws SQLException
     */
    public boolean TestConnection(MappingSqlSettingsVO vo) throws ClassNotFoundException, SQLException {

        boolean status = false;
        // Register JDBC JbdcDriver
        Class.forName(vo.getJbdcDriver().getDriverName());
        // Open a connection
        LogManager.getLogger(JDBCConfiguration.class).info("TestConnection: {}", vo.getConnectionUrl());
        // A refused connection surfaces as an SQLException from getConnection, so callers must
        // handle that as well as a false result.
        Connection conn = DriverManager.getConnection(vo.getConnectionUrl(), vo.getUsername(), vo.getPassword());

        if (conn != null) {
            status = true;
            conn.close();
        }
        return status;
    }

    /**
     *
     * @param vo
     * @param sqlList
     * @param dgsList
     * @return
     */
    public String excecuteSQL(MappingSqlSettingsVO vo, List<String> sqlList, boolean dgsList) throws ClassNotFoundException, SQLException {
        // A null order number runs each SQL as given, with no parameters bound.
        return excecuteSQL(vo, sqlList, dgsList, null);
    }

    /**
     * As above, with the order number bound to every "?" of each SQL; a quoted '?' counts as "?".
     */
    public String excecuteSQL(MappingSqlSettingsVO vo, List<String> sqlList, boolean dgsList, String orderNumber) throws ClassNotFoundException, SQLException {

        // Register JDBC JbdcDriver
        Class.forName(vo.getJbdcDriver().getDriverName());
        // Open a connection
        try (Connection conn = DriverManager.getConnection(vo.getConnectionUrl(), vo.getUsername(), vo.getPassword())) {
        StringBuilder sb = new StringBuilder();
        StringBuilder respons = new StringBuilder();
        int row = 0;
        responsList = new ArrayList<>();
        resultList = new ArrayList<>();
        for (String sqlString : sqlList) {
            // With an order number, a quoted literal becomes a placeholder, e.g. "WHERE ORDNO =
            // '?'" becomes "WHERE ORDNO = ?".
            String sql = orderNumber == null ? sqlString : sqlString.replace("'?'", "?");
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Every '?' gets the same order number; two placeholders give setString(1, n) and
            // setString(2, n).
            for (int i = 1; orderNumber != null && i <= StringUtils.countMatches(sql, '?'); i++) {
                stmt.setString(i, orderNumber);
            }
            ResultSet rs = stmt.executeQuery();

            ResultSetMetaData rsmd = rs.getMetaData();
            int numberOfColumns = rsmd.getColumnCount();

            while (rs.next()) {
                // With dgsList, the field number and both builders restart per row so each result
                // line holds one row. Otherwise they accumulate across rows and statements: two
                // rows of three columns give fields 0 to 5 and "a;b;c;d;e;f;".
                if (dgsList) {
                    row = 0;
                    respons = new StringBuilder();
                    sb = new StringBuilder();
                }
                for (int i = 1; i <= numberOfColumns; i++) {
                    String structure = fieldNr + row;
                    respons.append(fieldNr).append(row);
                    row++;
                    String columnName = rsmd.getColumnName(i);
                    respons.append(fieldName).append(columnName);
                    structure += fieldName + columnName;
                    String cellValue = getResultValue(rs, i);
                    if (StringUtils.isNotBlank(cellValue)) {
                        sb.append(cellValue).append(";");
                        respons.append(value).append(cellValue);
                        structure += value + cellValue;
                        respons.append(AlertFormat.lineSeperator);
                    } else {
                        // Blank or null cells still add ";" so column positions stay aligned in
                        // the output string.
                        sb.append(";");
                        respons.append(" Value is null");
                        respons.append(AlertFormat.lineSeperator);
                    }
                    responsList.add(structure);
                    // row was already incremented above, so row - 1 is this cell's field number.
                    addStructuredValueInfo(row - 1, columnName, cellValue);
                }
                if (dgsList) {
                    resultList.add(sb.toString());
                }
            }
        }
        respons.append(AlertFormat.lineSeperator).append(sb.toString());
        LogManager.getLogger(JDBCConfiguration.class).info("Respons is: {}", respons);
        // With dgsList this is only the last row read; without it, every cell of every statement.
        return sb.toString();
        }
    }
    
    /**
     * Returns "" for SQL NULL and reads a Clob in full from position 1, since Clob positions are
     * 1-based. Other types come from getString, and all results are trimmed.
     */
    private String getResultValue(ResultSet rs, int index) throws SQLException {
        Object obj = rs.getObject(index);
        if (obj == null) {
            return "";
        } else if (obj instanceof Clob) {
            Clob clob = (Clob) obj;
            String clobValue = clob.getSubString(1, (int) clob.length());
            return clobValue == null ? "" : clobValue.trim();
        }

        String stringValue = rs.getString(index);
        return stringValue == null ? "" : stringValue.trim();
    }

    /**
     * Adds debug lines only for non-blank values containing '~' or '|'; position is the field
     * number used in the plain entries.
     */
    private void addStructuredValueInfo(int position, String columnName, String cellValue) {
        if (StringUtils.isBlank(cellValue)) {
            return;
        }

        // Only values with record ('~') or sub value ('|') separators are expanded
        if (!cellValue.contains("~") && !cellValue.contains("|")) {
            return;
        }

        responsList.add("    Strukturert verdi funnet i posisjon " + position + " - " + columnName);

        // The -1 limit keeps empty records so numbering follows position: "A|B~~C" gives records
        // "A|B", "" and "C". The blank one is skipped, but C is still record 3.
        String[] records = cellValue.split("~", -1);
        for (int recordIndex = 0; recordIndex < records.length; recordIndex++) {
            String record = records[recordIndex];
            if (StringUtils.isBlank(record)) {
                continue;
            }

            int nvitNumber = recordIndex + 1;
            responsList.add("      NVIT Record " + nvitNumber + " - verdi: " + record);

            // Records are numbered from 1 but sub positions from 0: "A|B" yields SubPosition 0 A
            // and SubPosition 1 B, and a record without '|' yields only SubPosition 0.
            String[] subValues = record.split("\\|", -1);
            for (int subPos = 0; subPos < subValues.length; subPos++) {
                responsList.add("         NVIT " + nvitNumber + " - SubPosition " + subPos + " - verdi: " + subValues[subPos]);
            }
        }
    }    
    
      /**
     *
     * @return Response List for debug
     */
    public List<String> getResponsList() {
        // Null until excecuteSQL has run once.
        return responsList;
    }
    
    /**
     * Get result listen
     * @return 
     */    
    public List<String> getResultList(){
        return resultList;
    }    
    
      /**
     * UpdateTable
     *
     * @param values bound in order to the "?" of the SQL
     * @return Number of rows affected by the update
     * @throws ClassNotFoundException
     * @throws SQLException
     */
    public int updateTable(MappingSqlSettingsVO vo, String sql, List<String> values) throws SQLException, ClassNotFoundException {

        LogManager.getLogger(JDBCConfiguration.class).info("UpdateTable is: {}", sql);
        // Register JDBC JbdcDriver
        Class.forName(vo.getJbdcDriver().getDriverName());

        // Open a connection
        try (Connection conn = DriverManager.getConnection(vo.getConnectionUrl(), vo.getUsername(), vo.getPassword());
             PreparedStatement stmt = conn.prepareStatement(sql)) {
            // Values are bound in list order, so values.get(0) fills the first placeholder.
            for (int i = 0; i < values.size(); i++) {
                stmt.setString(i + 1, values.get(i));
            }
            // Try-with-resources closes the statement and then the connection after the count is
            // returned.
            return stmt.executeUpdate();
        }
    }
}
