/*
 * Maps the text code returned by openConnection to a status, e.g. -103 to
 * ErrorOpeningCompanyDatabase; NotConnected with code 3000 is the value startJACOB sets before
 * connecting and keeps when no code matches.
 */
package no.cyrerix.cargonizeragent.jacob;

public enum JACOBMamutStatusEnum {

	NotConnected("3000", "No run prosess"),
	Failed("0", "Failed, undefined"),
	Success("1", "Success"),
	Unauthenticated("-100", "Unauthenticated"),
	SQLServerNotFound("-101", "SQL Server not found"),
	InvalidDatabaseVersion("-102", "Invalid database version"),
	ErrorOpeningCompanyDatabase("-103", "Error opening company database"),
	DatabaseNotUpgraded("-104", "Database not upgraded"),
	DatabaseUpgrade("-105", "The database is currently in upgrade");

	private final String code;
	private final String description;

	JACOBMamutStatusEnum(final String code, final String description) {
		this.code = code;
		this.description = description;
	}

	@Override
	public String toString() {
		// Prints the code and description, e.g. Connection status: 1 - Success.
		return "Connection status: " + code + " - " + description;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

}
