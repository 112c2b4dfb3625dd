/*
 * Builds a multipart/form-data body in memory and posts it in one go. The constructor opens the
 * connection and sets the key headers, addFormField and addFilePart append parts to a byte buffer
 * in call order, and finish closes the body, writes the buffer to the connection and returns the
 * reply lines. Header fields must be set before finish, because finish opens the request stream.
 * An instance serves one request; after finish its writer is closed.
 */
package no.cyrerix.cargonizeragent.ups;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST to Cargonizer with the sender's key headers: form fields and files
 * are added in order to the body, finish sends the request and returns the reply lines.
 */
public class CargonizerAgentUpsMultipartFileUtil {

	private static final String LINE_FEED = "\r\n";
	private final String boundary;
	private final String charset;
	private final HttpURLConnection httpConn;
	/**
	 * Text and file bytes both land in this buffer; the writer encodes text into it with the given
	 * charset, so the writer must be flushed before raw bytes are appended.
	 */
	private final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	private final PrintWriter writer;

	public CargonizerAgentUpsMultipartFileUtil(String requestURL, String charset, String apiKey, String senderID) throws IOException {
		this.charset = charset;
		// The boundary comes from the clock: a time of 12345 gives ===12345===, so each part
		// starts with --===12345=== and the body ends with --===12345===--.
		boundary = "===" + System.currentTimeMillis() + "===";
		httpConn = (HttpURLConnection) URI.create(requestURL).toURL().openConnection();
		httpConn.setUseCaches(false);
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		httpConn.setRequestMethod("POST");
		httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		httpConn.setRequestProperty("X-Cargonizer-Key", apiKey);
		httpConn.setRequestProperty("X-Cargonizer-Sender", senderID);
		writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
	}

	public void addHeaderField(String name, String value) {
		httpConn.setRequestProperty(name, value);
	}

	public void addFormField(String name, String value) {
		writer.append("--").append(boundary).append(LINE_FEED);
		writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
		writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED);
		writer.append(LINE_FEED);
		writer.append(value).append(LINE_FEED);
		writer.flush();
	}

	public void addFilePart(String fieldName, File uploadFile) throws IOException {
		String fileName = uploadFile.getName();
		writer.append("--").append(boundary).append(LINE_FEED);
		writer.append("Content-Disposition: form-data; name=\"").append(fieldName).append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
		// Every file is labelled application/pdf, whatever its name or content.
		writer.append("Content-Type: application/pdf").append(LINE_FEED);
		writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
		writer.append(LINE_FEED);
		// Flushing first puts the part headers ahead of the file bytes in the buffer.
		writer.flush();
		Files.copy(uploadFile.toPath(), outputStream);
		outputStream.flush();
		writer.append(LINE_FEED);
		writer.flush();
	}

	/**
	 * Ends the body and sends the request; a reply other than 200/201 throws.
	 */
	public List<String> finish() throws IOException {
		List<String> response = new ArrayList<>();
		writer.append("--").append(boundary).append("--").append(LINE_FEED);
		writer.close();
		try (OutputStream out = httpConn.getOutputStream()) {
			outputStream.writeTo(out);
		}
		int status = httpConn.getResponseCode();
		// Any status other than 200 or 201, including other 2xx codes, throws before the reply
		// body is read.
		if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_CREATED) {
			httpConn.disconnect();
			throw new IOException("Server returned non-OK status: " + status);
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
			String line;
			while ((line = reader.readLine()) != null) {
				response.add(line);
			}
		}
		httpConn.disconnect();
		return response;
	}
}
