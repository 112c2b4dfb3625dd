/*
 * Mutable holder of connection and run settings: JACOBMamutAPI reads the server name, instance and
 * database ids from it, and it also carries flags, a statement list and nested settings of the
 * same type.
 */
package no.cyrerix.cargonizeragent.jacob;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Keeps the settings values for the Jacob prosess with Mamut
 */
public class JACOBMamutSettingsVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String serverName;
	/**
	 * The server instance and the two database ids are put on the connectinfo COM object as
	 * ServerInstance, SystemDatabaseID and ClientDatabaseID.
	 */
	private String ServerInstance;
	private Integer SystemDBID;
	private Integer ClientDBID;

	private List<String> sqlList;

	private boolean updateTable;

	private boolean updateTrackingURL;

	private boolean updateCnsignmentNr;

	/**
	 * Nested settings of this same type; null until set.
	 */
	private List<JACOBMamutSettingsVO> mamutConfigList;

	@Override
	public String toString() {
		// Joins only the four connection values, e.g. srv - inst - 1 - 2, and shows null for any
		// value that is unset.
		final String s = serverName + " - " + ServerInstance + " - "
				+ SystemDBID + " - " + ClientDBID;
		return s;
	}

	public String toMultiString() {
		// Lists every field on its own line by reflection; elements of mamutConfigList are printed
		// with the short toString above.
		return new ReflectionToStringBuilder(this,
				ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerInstance() {
		return ServerInstance;
	}

	public void setServerInstance(String ServerInstance) {
		this.ServerInstance = ServerInstance;
	}

	public Integer getSystemDBID() {
		return SystemDBID;
	}

	public void setSystemDBID(Integer SystemDBID) {
		this.SystemDBID = SystemDBID;
	}

	public Integer getClientDBID() {
		return ClientDBID;
	}

	public void setClientDBID(Integer ClientDBID) {
		this.ClientDBID = ClientDBID;
	}

	public List<String> getSqlList() {
		return sqlList;
	}

	public void setSqlList(List<String> sqlList) {
		this.sqlList = sqlList;
	}

	public boolean isUpdateTable() {
		return updateTable;
	}

	public void setUpdateTable(boolean updateTable) {
		this.updateTable = updateTable;
	}

	public boolean isUpdateTrackingURL() {
		return updateTrackingURL;
	}

	public void setUpdateTrackingURL(boolean updateTrackingURL) {
		this.updateTrackingURL = updateTrackingURL;
	}

	public boolean isUpdateCnsignmentNr() {
		return updateCnsignmentNr;
	}

	public void setUpdateCnsignmentNr(boolean updateCnsignmentNr) {
		this.updateCnsignmentNr = updateCnsignmentNr;
	}

	public List<JACOBMamutSettingsVO> getMamutConfigList() {
		return mamutConfigList;
	}

	public void setMamutConfigList(List<JACOBMamutSettingsVO> mamutConfigList) {
		this.mamutConfigList = mamutConfigList;
	}

}
