/*
 * Stand-in for Mamut's COM API (GBAAPI.gba, GBAAPI.Connectinfo) and the ADO Recordset it returns,
 * for runs and tests of jacob.JACOBMamutAPI on machines without Windows, COM or Mamut. It is not
 * Mamut: openConnection connects over JDBC to the database given by the settings
 *   stubs.mamut.url      (default jdbc:mariadb://127.0.0.1:3306/catest)
 *   stubs.mamut.user     (default catest)
 *   stubs.mamut.password (default catest)
 * and executequeryADORS runs the SQL there: a query comes back as a Recordset over its rows, any
 * other statement is executed and gives an empty Recordset.
 * openConnection codes (as Mamut's): "1" connected, "-101" no server name or the server cannot be
 * reached, "-100" the database refused the login, "-103" the company database cannot be opened.
 */
package stubs.jacob;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MamutComObjects {

    private MamutComObjects() {
    }

    public static ComObject create(String progId) {
        return switch (progId) {
            case "GBAAPI.gba" -> new Gba();
            case "GBAAPI.Connectinfo" -> new Properties();
            default -> throw new IllegalArgumentException("Can't get object clsid from progid " + progId);
        };
    }

    /** A bag of properties (GBAAPI.Connectinfo). */
    static class Properties implements ComObject {
        final Map<String, Object> values = new HashMap<>();

        @Override
        public Variant get(String name) {
            return new Variant(values.get(name));
        }

        @Override
        public void put(String name, Object value) {
            values.put(name, value);
        }

        @Override
        public Variant call(String name, Object[] args) {
            throw new IllegalArgumentException("Unknown method " + name);
        }
    }

    /** GBAAPI.gba: openConnection and executequeryADORS. */
    static class Gba implements ComObject {
        private Connection connection;

        @Override
        public Variant get(String name) {
            throw new IllegalArgumentException("Unknown property " + name);
        }

        @Override
        public void put(String name, Object value) {
            throw new IllegalArgumentException("Unknown property " + name);
        }

        @Override
        public Variant call(String name, Object[] args) {
            switch (name) {
                case "openConnection":
                    return new Variant(open((Properties) ((Dispatch) args[0]).getTarget()));
                case "executequeryADORS":
                    return new Variant(new Dispatch(execute((String) args[0])));
                default:
                    throw new IllegalArgumentException("Unknown method " + name);
            }
        }

        private String open(Properties info) {
            // Only ServerName is read from the Connectinfo bag; every other value put there is
            // ignored, and the JDBC target comes from system properties.
            Object server = info.values.get("ServerName");
            if (server == null || server.toString().isBlank()) {
                return "-101";
            }
            try {
                connection = DriverManager.getConnection(System.getProperty("stubs.mamut.url", "jdbc:mariadb://127.0.0.1:3306/catest"),
                        System.getProperty("stubs.mamut.user", "catest"), System.getProperty("stubs.mamut.password", "catest"));
                return "1";
            } catch (SQLException e) {
                // 28000: access denied; 08xxx: no connection; anything else: the database
                String state = String.valueOf(e.getSQLState());
                return state.startsWith("28") ? "-100" : state.startsWith("08") ? "-101" : "-103";
            }
        }

        /**
         * A statement that returns no rows gives an open, empty Recordset here (BOF and EOF true),
         * whereas ADO gives a closed Recordset for it.
         */
        private Recordset execute(String sql) {
            if (connection == null) {
                throw new IllegalStateException("No open connection to Mamut");
            }
            try (Statement st = connection.createStatement()) {
                List<String> names = new ArrayList<>();
                List<Object[]> rows = new ArrayList<>();
                if (st.execute(sql)) {
                    try (ResultSet rs = st.getResultSet()) {
                        ResultSetMetaData md = rs.getMetaData();
                        for (int i = 1; i <= md.getColumnCount(); i++) {
                            names.add(md.getColumnLabel(i));
                        }
                        while (rs.next()) {
                            Object[] row = new Object[names.size()];
                            for (int i = 0; i < row.length; i++) {
                                row[i] = rs.getObject(i + 1);
                            }
                            rows.add(row);
                        }
                    }
                }
                return new Recordset(names, rows);
            } catch (SQLException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
    }

    /** An ADO Recordset over rows already read: BOF, EOF, RecordCount, Fields, MoveFirst, MoveNext. */
    static class Recordset implements ComObject {
        final List<String> names;
        final List<Object[]> rows;
        int position;

        Recordset(List<String> names, List<Object[]> rows) {
            this.names = names;
            this.rows = rows;
        }

        @Override
        public Variant get(String name) {
            return switch (name) {
                case "BOF" -> new Variant(rows.isEmpty() || position < 0);
                case "EOF" -> new Variant(position >= rows.size());
                // Always the row count here, since all rows are read up front; ADO can give -1
                // when the cursor cannot count.
                case "RecordCount" -> new Variant(rows.size());
                case "Fields" -> new Variant(new Dispatch(new Fields(this)));
                default -> throw new IllegalArgumentException("Unknown property " + name);
            };
        }

        @Override
        public void put(String name, Object value) {
            throw new IllegalArgumentException("Read-only recordset");
        }

        @Override
        public Variant call(String name, Object[] args) {
            switch (name) {
                case "MoveFirst" -> position = 0;
                case "MoveNext" -> {
                    if (position >= rows.size()) {
                        throw new IllegalStateException("Either BOF or EOF is True");
                    }
                    position++;
                }
                default -> throw new IllegalArgumentException("Unknown method " + name);
            }
            return new Variant();
        }
    }

    /** Recordset.Fields: Count and Item(index) of the current record. */
    static class Fields implements ComObject {
        final Recordset rs;

        Fields(Recordset rs) {
            this.rs = rs;
        }

        @Override
        public Variant get(String name) {
            if (name.equals("Count")) {
                return new Variant(rs.names.size());
            }
            throw new IllegalArgumentException("Unknown property " + name);
        }

        @Override
        public void put(String name, Object value) {
            throw new IllegalArgumentException("Read-only fields");
        }

        @Override
        public Variant call(String name, Object[] args) {
            if (name.equals("Item")) {
                // Only a numeric index is accepted; a field name, which ADO's Item also takes,
                // throws ClassCastException here.
                return new Variant(new Dispatch(new Field(rs, ((Number) args[0]).intValue())));
            }
            throw new IllegalArgumentException("Unknown method " + name);
        }
    }

    /** One field of the record the recordset is on when Value is read. */
    static class Field implements ComObject {
        final Recordset rs;
        final int index;

        Field(Recordset rs, int index) {
            this.rs = rs;
            this.index = index;
        }

        @Override
        public Variant get(String name) {
            return switch (name) {
                case "Name" -> new Variant(rs.names.get(index));
                // Reading Value at EOF throws IndexOutOfBoundsException here, where ADO raises its
                // BOF/EOF error.
                case "Value" -> new Variant(rs.rows.get(rs.position)[index]);
                default -> throw new IllegalArgumentException("Unknown property " + name);
            };
        }

        @Override
        public void put(String name, Object value) {
            throw new IllegalArgumentException("Read-only field");
        }

        @Override
        public Variant call(String name, Object[] args) {
            throw new IllegalArgumentException("Unknown method " + name);
        }
    }
}
