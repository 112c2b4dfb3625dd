/*
 * Base class for Cargonizer HTTP clients that holds the account key, sender id and target
 * environment, opens requests and parses XML replies. A subclass calls setConnection with a path
 * and a method code, writes any body through getConnection, and then reads the reply with
 * getElementsByTagName or getFirstElement. The connection sits in one field that each
 * setConnection call replaces, so requests on one instance must not overlap. Both parse helpers
 * throw if no connection has been set.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class CargonizerAPI {

	/**
	 * This is the key given when creating an account at Cargonizer
	 */
	private String apiKey;

	/**
	 * This is the Cargonizer ID you get when creating an account at Cargonizer
	 */
	private String senderID;

	/**
	 * The last connection opened by setConnection; it is null until the first call.
	 */
	private HttpURLConnection connection;

	private RunMode domain;

	/**
	 * RunMode is the environment to connect to. Two test modes are available.
	 * PRODUCTION connects to real Cargonizer
	 */
	public static enum RunMode {
		/**
		 * toString gives the base URL that setConnection puts in front of every path. PRODUCTION
		 * and CUSTOMERLOOKUP share one host, taken from the ca.host.cargonizer system property
		 * when it is set.
		 */
		TEST, STAGING, PRODUCTION, CUSTOMERLOOKUP;

		private String value;

		@Override
		public String toString() {
			switch (this) {
			case TEST:
				value = "https://sandbox.cargonizer.no";
				break;
			case STAGING:
				value = "https://staging.cargonizer.no";
				break;
			case PRODUCTION:
				// The property is read on each call, so a change at runtime applies to the next
				// connection.
				value = System.getProperty("ca.host.cargonizer", "https://cargonizer.no");
				break;
			case CUSTOMERLOOKUP:
				value = System.getProperty("ca.host.cargonizer", "https://cargonizer.no");
				break;
			}
			return value;
		}
	}

	/**
	 * Always returns PRODUCTION; the test and staging hosts are reached only by passing that mode
	 * to the constructor.
	 */
	public static RunMode getMainRunMode() {
		return RunMode.PRODUCTION;
	}

	static final Logger cargonizerApiLogger = LogManager.getLogger(CargonizerAPI.class);

	protected CargonizerAPI(String apiKey, String senderID, RunMode mode) {
		this.apiKey = apiKey;
		this.senderID = senderID;
		this.domain = mode;
	}

	public String getConnectionAPIKey() {
		return this.apiKey;
	}

	public String getConnectionSenderID() {
		return this.senderID;
	}

	protected HttpURLConnection getConnection() {
		return this.connection;
	}

	/**
	 * httpPost selects the method: 1 is GET, 2 is POST, 3 is DELETE and 4 is PUT. POST and PUT
	 * enable output so a body can be written, and any other number leaves the connection's default
	 * GET. Nothing is sent here; the request goes out when the caller first reads from or writes
	 * to the connection.
	 */
	protected void setConnection(String url, int httpPost) throws IOException {
		try {
			// domain is concatenated through RunMode.toString, so the path is appended directly to
			// the environment's base URL.
			URL conUrl = URI.create(domain + url).toURL();
			this.connection = (HttpURLConnection) conUrl.openConnection();
			// Caching is turned off so every request goes to the server rather than being answered
			// from a cache.
			this.connection.setUseCaches(false);

			this.connection.setRequestProperty("X-Cargonizer-Key", this.apiKey);
			this.connection.setRequestProperty("X-Cargonizer-Sender", this.senderID);
			this.connection.setRequestProperty("Content-Type", "application/xml");
			this.connection.setRequestProperty("User-Agent", "Cargonizer Agent");

			switch (httpPost) {
				case 1 -> { // "GET"
					this.connection.setRequestMethod("GET");
					this.connection.setDoOutput(false);
				}
				case 2 -> { // "POST"
					this.connection.setRequestMethod("POST");
					this.connection.setDoOutput(true);
				}
				case 3 -> { // "DELETE"
					this.connection.setRequestMethod("DELETE");
					this.connection.setDoOutput(false);
				}
				case 4 -> { // "PUT"
					this.connection.setRequestMethod("PUT");
					this.connection.setDoOutput(true);
				}
			}
		} catch (MalformedURLException | ProtocolException ex) {
			// Both catch blocks wrap the failure in an IOException whose message lists the target
			// URL, the sender id and the original exception as bullet lines. The API key is not
			// included in it.
			LogManager.getLogger(CargonizerAPI.class).fatal(ex);
			StringBuilder s = new StringBuilder();
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" ERROR: setConnection to ").append(domain + url);
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" Sender ID: ").append(this.senderID);
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" ERROR:").append(ex);
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" ERROR message: ").append(ex.getMessage());
			throw new IOException(s.toString());
		} catch (IOException ex) {
			LogManager.getLogger(CargonizerAPI.class).fatal(ex);
			StringBuilder s = new StringBuilder();
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" ERROR: setConnection to ").append(domain + url);
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" Sender ID: ").append(this.senderID);
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" ERROR:").append(ex);
			s.append(AlertFormat.lineSeperator).append('\u2022').
					append(" ERROR message: ").append(ex.getMessage());
			throw new IOException(s.toString());
		}
	}

	/**
	 * Creates a factory that does not resolve external entities or DTDs.
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// With external entities and external DTD loading off, a response document cannot make the
		// parser fetch other files or URLs.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * Parses the whole response body into a DOM and returns every descendant of the root with the
	 * given tag, in document order. Because the DOM is held in memory, the list stays usable after
	 * the stream is closed.
	 */
	protected NodeList getElementsByTagName(String tagName) throws Exception {
		NodeList list;

		// Standard procedure
		DocumentBuilderFactory factory = newDocumentBuilderFactory();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Element root;

		if (connection == null) {
			throw new Exception("URLConnection must be set trough a call to getConnection, prior to call this method");
		}

		try {
			// Reading the input stream sends the request and waits for the reply, and
			// HttpURLConnection reports an error status here as an IOException.
			Document doc = builder.parse(connection.getInputStream());

			root = doc.getDocumentElement();

			NodeList children = root.getElementsByTagName(tagName);

			list = children;
		}
		// Return with either valid value, or Exception
		finally {
			// The stream is closed whether or not parsing succeeded. If closing fails, that
			// IOException replaces any exception thrown by the parse.
			try {
				if (connection != null)
					connection.getInputStream().close();
			} catch (IOException e) {
				throw new IOException("Could not manage connection getElementsByTagName: " + e.getMessage() + " - " + e);
			}
		}

		return list;
	}

	/**
	 * Does the same parse as getElementsByTagName but returns the root element itself and does not
	 * close the stream.
	 */
	protected Element getFirstElement() throws Exception {
		Element root;

		// Standard procedure
		DocumentBuilderFactory factory = newDocumentBuilderFactory();
		DocumentBuilder builder = factory.newDocumentBuilder();

		if (connection == null) {
			throw new Exception("URLConnection must be set trough a call to getConnection, prior to call this method");
		}

		Document doc = builder.parse(connection.getInputStream());
		root = doc.getDocumentElement();

		return root;
	}
}
