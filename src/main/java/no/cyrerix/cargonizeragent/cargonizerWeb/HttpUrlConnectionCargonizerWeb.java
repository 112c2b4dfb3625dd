/*
 * Posts a login form to the Cargonizer sessions endpoint and returns the reply body as text,
 * leaving the caller to judge from that text whether the login worked.
 */
package no.cyrerix.cargonizeragent.cargonizerWeb;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Logs in to the Cargonizer web site with a user name and password and returns the page it answers
 * with. Redirects are not followed: a refused login answers with the redirect page ("You are being
 * redirected"), which the caller checks for; an error status throws.
 */
public class HttpUrlConnectionCargonizerWeb {

	public String goToCargonizerWeb(String user, String password) throws Exception {
		// The field names are the percent-encoded user[login] and user[password]; each value is
		// URL-encoded as UTF-8, matching the bytes written below.
		String form = "user%5Blogin%5D=" + URLEncoder.encode(user, StandardCharsets.UTF_8)
				+ "&user%5Bpassword%5D=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
		// The host comes from the system property ca.host.cargonizer, with a built-in default, and
		// /sessions is appended.
		HttpURLConnection conn = (HttpURLConnection) URI.create(System.getProperty("ca.host.cargonizer", "https://cargonizer.no")
				+ "/sessions").toURL().openConnection();
		// Without this, the refused login's redirect would be followed and its page would never
		// reach the caller.
		conn.setInstanceFollowRedirects(false);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.setRequestProperty("User-Agent", "Cargonizer Agent");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		// An error status makes getInputStream throw, so only 2xx and 3xx pages are returned.
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
