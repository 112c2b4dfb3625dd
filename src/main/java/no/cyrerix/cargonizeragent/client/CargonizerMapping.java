/*
 * Moves a sender's mapping XML between three places. These are the configuration server, addressed
 * as the config host plus /mapping/ plus the sender id, a local file whose path FilePathManager
 * derives from the sender id, and an export file in a folder the caller picks. All text is read
 * and written as UTF-8. The methods share no state, so each call stands alone.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FilePathManager;

/**
 * Stores and loads the mapping (configuration) XML of a sender: on the configuration server, as the
 * local copy (FilePathManager.getMappingFileLocation) and as an export file in a chosen folder.
 * Every method throws on failure; a connection error keeps the JDK's message (e.g. "Connection
 * refused"), which CargonizerAgent.loadMappingFiles matches.
 */
public class CargonizerMapping {

	private static final String mappingPath = "/mapping/";

	/**
	 * Returns "" when the server has no mapping for the sender (404 or an empty body). The second
	 * argument is not used here.
	 */
	public static String loadMappingFromServer(String senderID, boolean flag) throws Exception {
		// The host comes from the system property ca.host.config, with a built-in default; loading
		// and saving use the same URL.
		HttpURLConnection conn = (HttpURLConnection) URI.create(System.getProperty("ca.host.config", "http://config-server.example:23000")
				+ mappingPath + senderID).toURL().openConnection();
		conn.setUseCaches(false);
		conn.setRequestMethod("GET");
		// getResponseCode sends the request, so a connection failure is thrown here with the JDK's
		// own message.
		int status = conn.getResponseCode();
		if (status == HttpURLConnection.HTTP_NOT_FOUND) {
			return "";
		}
		if (status != HttpURLConnection.HTTP_OK) {
			// The message starts with AlertFormat.lineSeperator and a bullet character, forming
			// one bullet line of an alert text.
			throw new IOException(AlertFormat.lineSeperator + '\u2022' + " Error loading mapping from configuration server for " + senderID + ": " + status);
		}
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void saveMapping2Server(String xml, String senderID) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) URI.create(System.getProperty("ca.host.config", "http://config-server.example:23000")
				+ mappingPath + senderID).toURL().openConnection();
		conn.setUseCaches(false);
		conn.setRequestMethod("PUT");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
		// The body must be written before getResponseCode is called, since reading the status ends
		// the request.
		try (OutputStream out = conn.getOutputStream()) {
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		int status = conn.getResponseCode();
		// 200, 201 and 204 all count as saved; any other status, a redirect included, throws.
		if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_CREATED && status != HttpURLConnection.HTTP_NO_CONTENT) {
			throw new IOException(AlertFormat.lineSeperator + '\u2022' + " Error saving mapping to configuration server for " + senderID + ": " + status);
		}
	}

	public static void saveMappingLocal(String xml, String senderID) throws Exception {
		File file = new File(new FilePathManager().getMappingFileLocation(senderID));
		// Creates any missing parent folders first; Files.writeString then replaces any earlier
		// copy.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), xml, StandardCharsets.UTF_8);
	}

	/**
	 * Returns "" when there is no local copy for the sender.
	 */
	public static String loadLocalMappings(String senderID) throws Exception {
		File file = new File(new FilePathManager().getMappingFileLocation(senderID));
		if (!file.exists()) {
			return "";
		}
		return Files.readString(file.toPath(), StandardCharsets.UTF_8);
	}

	/**
	 * Writes "<senderID> - Mapping.xml" into dir.
	 */
	public static void saveMapping2File(String xml, String senderID, String dir) throws Exception {
		File file = new File(dir, senderID + " - Mapping.xml");
		// Overwrites a file of the same name; dir must already exist, as nothing here creates it.
		Files.writeString(file.toPath(), xml, StandardCharsets.UTF_8);
	}
}
