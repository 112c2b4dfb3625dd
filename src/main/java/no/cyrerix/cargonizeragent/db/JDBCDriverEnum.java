/*
 * Lists the supported JDBC drivers. Each entry pairs a driver class name with the URL prefix its
 * connection strings start with and a description for display. JDBCConfiguration loads the class
 * returned by getDriverName, and toString returns the description, so the constants read well
 * wherever they are shown as text.
 */
package no.cyrerix.cargonizeragent.db;

/**
 * 
 * Driver enum
 */
public enum JDBCDriverEnum {

    /**
     * The first argument is passed to Class.forName, so that class must be on the classpath for
     * the entry to work.
     */
    MSSqlJDBC64("com.microsoft.sqlserver.jdbc.SQLServerDriver", "jdbc:sqlserver://", "Microsoft SQL Server - Microsoft"),
    MSSqlJDBC("net.sourceforge.jtds.jdbc.Driver", "jdbc:jtds:sqlserver://", "Microsoft SQL Server - JTDS"),
    MySQLJDBC("org.mariadb.jdbc.Driver", "jdbc:mysql://", "MySQL Server - MariaDB"),
    IBMDB2JDBC("com.ibm.db2.jcc.DB2Driver","jdbc:db2://","IBM DB2 Universal Driver"),
    IBMJT400("com.ibm.as400.access.AS400JDBCDriver","jdbc:as400://","IBM JT400 Driver");
    
    
    private final String driverName;
    private final String urlDriver;
    private final String description;

    /**
     * Constructor for Driver enum
     * @param driverName - Driver name
     * @param urlDriber - URL driver
     * @param description - Description of server
     */
    JDBCDriverEnum(final String driverName, final String urlDriber, final  String description) {
        this.driverName = driverName;
        this.urlDriver = urlDriber;
        this.description = description;
    }

 
    /**
     * Because toString returns the description, valueOf cannot parse its output; use name() for a
     * round trip.
     */
    @Override
    public String toString() {
        return this.description;
    }

    /**
     * 
     * @return Driver name
     */
    public String getDriverName() {
        return this.driverName;
    }

    /**
     * 
     * @return Url driver
     */
    public String getUrlDriver() {
        return this.urlDriver;
    }

    /**
     * 
     * @return Description
     */
    public String getDescription() {
        return this.description;
    }

}
