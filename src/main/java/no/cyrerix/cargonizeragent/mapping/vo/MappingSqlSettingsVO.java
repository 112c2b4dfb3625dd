/*
 * Holds what one SQL database source needs: the driver choice, host, port, database, instance and
 * server name or a full connection URL, credentials, connection and mode flags, and four lists of
 * SQL statements. All values are plain properties with a fixed serialVersionUID and a reflective
 * toString. No validation or connection logic lives here, and nothing checks which fields are
 * filled.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;
import java.util.List;

import no.cyrerix.cargonizeragent.db.JDBCDriverEnum;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * SQL database source settings: JDBC driver and connection values, the order SQL list and the SQL that writes the result back.
 */
public class MappingSqlSettingsVO implements Serializable {

    /**
     * Fixed at 1, so Java serialisation still reads objects written before a compatible change to
     * the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Spelled jbdcDriver; the getter and setter keep that spelling, so any code or stored form
     * using the property name must do the same.
     */
    private JDBCDriverEnum jbdcDriver;
    private String host;
    /**
     * Held as text, so it is neither range-checked nor required to be present.
     */
    private String port;
    private String database;
    /**
     * instance and serverName sit beside host, and nothing here decides which of them a connection
     * uses.
     */
    private String instance;
    private String serverName;
    private String username;
    private String password;
    /**
     * Kept apart from the parts above; which one is used is decided by the code that builds the
     * connection.
     */
    private String connectionUrl;
    /**
     * The connection flags lobs, encryption, trustServer and allowPublicKeyRetrieval are
     * primitives, so an unset flag reads as false.
     */
    private boolean lobs;
    private boolean encryption;
    private boolean trustServer;
    private boolean allowPublicKeyRetrieval;
    private boolean carrierInfo;
    /**
     * The four modus flags are separate booleans, so any combination of them can be stored; none
     * excludes another here.
     */
    private boolean updateModus;
    private boolean insertModus;
    private boolean statusUpdateModus;
    private boolean urlUpdateModus;
    private boolean updateTable;
    private boolean orderList;
    /**
     * The SQL lists are held by reference: the getters return and the setters store the same List
     * object. A caller's later changes show in this VO, and each list is null until set.
     */
    private List<String> sqlList;
    /**
     * Spelled updateSQLlList; the accessors keep that spelling.
     */
    private List<String> updateSQLlList;
    private List<String> dgsSqlList;
    private List<String> orderListSql;

    @Override
    public String toString() {
        // Prints every field, the SQL lists included, one per line.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public JDBCDriverEnum getJbdcDriver() {
        return jbdcDriver;
    }

    public void setJbdcDriver(JDBCDriverEnum jbdcDriver) {
        this.jbdcDriver = jbdcDriver;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConnectionUrl() {
        return connectionUrl;
    }

    public void setConnectionUrl(String connectionUrl) {
        this.connectionUrl = connectionUrl;
    }

    public boolean isLobs() {
        return lobs;
    }

    public void setLobs(boolean lobs) {
        this.lobs = lobs;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public boolean isTrustServer() {
        return trustServer;
    }

    public void setTrustServer(boolean trustServer) {
        this.trustServer = trustServer;
    }

    public boolean isAllowPublicKeyRetrieval() {
        return allowPublicKeyRetrieval;
    }

    public void setAllowPublicKeyRetrieval(boolean allowPublicKeyRetrieval) {
        this.allowPublicKeyRetrieval = allowPublicKeyRetrieval;
    }

    public boolean isCarrierInfo() {
        return carrierInfo;
    }

    public void setCarrierInfo(boolean carrierInfo) {
        this.carrierInfo = carrierInfo;
    }

    public boolean isUpdateModus() {
        return updateModus;
    }

    public void setUpdateModus(boolean updateModus) {
        this.updateModus = updateModus;
    }

    public boolean isInsertModus() {
        return insertModus;
    }

    public void setInsertModus(boolean insertModus) {
        this.insertModus = insertModus;
    }

    public boolean isStatusUpdateModus() {
        return statusUpdateModus;
    }

    public void setStatusUpdateModus(boolean statusUpdateModus) {
        this.statusUpdateModus = statusUpdateModus;
    }

    public boolean isUrlUpdateModus() {
        return urlUpdateModus;
    }

    public void setUrlUpdateModus(boolean urlUpdateModus) {
        this.urlUpdateModus = urlUpdateModus;
    }

    public boolean isUpdateTable() {
        return updateTable;
    }

    public void setUpdateTable(boolean updateTable) {
        this.updateTable = updateTable;
    }

    public boolean isOrderList() {
        return orderList;
    }

    public void setOrderList(boolean orderList) {
        this.orderList = orderList;
    }

    public List<String> getSqlList() {
        return sqlList;
    }

    public void setSqlList(List<String> sqlList) {
        this.sqlList = sqlList;
    }

    public List<String> getUpdateSQLlList() {
        return updateSQLlList;
    }

    public void setUpdateSQLlList(List<String> updateSQLlList) {
        this.updateSQLlList = updateSQLlList;
    }

    public List<String> getDgsSqlList() {
        return dgsSqlList;
    }

    public void setDgsSqlList(List<String> dgsSqlList) {
        this.dgsSqlList = dgsSqlList;
    }

    public List<String> getOrderListSql() {
        return orderListSql;
    }

    public void setOrderListSql(List<String> orderListSql) {
        this.orderListSql = orderListSql;
    }
}
