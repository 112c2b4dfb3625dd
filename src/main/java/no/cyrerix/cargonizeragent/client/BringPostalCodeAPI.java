/*
 * Looks up one postal code with a GET request and returns a BringPostalCode whenever no exception
 * is thrown. On HTTP 200 the JSON body is mapped through BringPostalCodeResponse. For any other
 * status, or when no entries come back, the result instead holds the input zip and a status text
 * in the type field, with no city. Connection and parse failures escape as IOException.
 */
package no.cyrerix.cargonizeragent.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class BringPostalCodeAPI {

	public BringPostalCode BringPostalCodeFetcher(String countryCode, String zipCode) throws IOException {

		BringPostalCode bc = new BringPostalCode();
		// Whitespace is removed, so "0 150" is sent as "0150". On failure, though, the original
		// zipCode is what goes back.
		String updateZip = zipCode.replaceAll("\\s", "");

		// The host can be overridden by the ca.host.bring system property. Only the zip is
		// URL-encoded; countryCode goes into the path as given.
		String urlString = System.getProperty("ca.host.bring", "https://api.bring.com") + "/address/api/" + countryCode + "/postal-codes?postal_code="
				+ URLEncoder.encode(updateZip, StandardCharsets.UTF_8);

		URL url = URI.create(urlString).toURL();
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		connection.setRequestMethod("GET");
		connection.setRequestProperty("Accept", "application/json");
		connection.setRequestProperty("X-MyBring-API-Uid", "api-user@example.com");
		connection.setRequestProperty("X-MyBring-API-Key", "YOUR_MYBRING_API_KEY");

		int responseCode = connection.getResponseCode();

		if (responseCode == HttpURLConnection.HTTP_OK) {
			InputStream inputStream = connection.getInputStream();

			ObjectMapper objectMapper = new ObjectMapper();
			BringPostalCodeResponse response = objectMapper.readValue(inputStream, BringPostalCodeResponse.class);

			List<BringPostalCode> postalCodes = response.getPostalCodes();
			if (postalCodes == null || postalCodes.isEmpty()) {
				String error = responseCode + " - " + connection.getResponseMessage();
				bc.setPostalcode(zipCode);
				bc.setPostalCodeType(error);
				System.out.println("HTTP Error: " + responseCode);
			} else {
				// Each entry overwrites the previous one, so with several matches the last entry's
				// city, type and code are returned.
				for (BringPostalCode postalCode : postalCodes) {
					bc.setCity(postalCode.getCity());
					bc.setPostalCodeType(postalCode.getPostalCodeType());
					bc.setPostalcode(postalCode.getPostalcode());
				}
			}
		} else {
			// Status code and reason phrase are joined, so a 404 gives "404 - Not Found" as the
			// type text, while city stays null.
			String error = responseCode + " - " + connection.getResponseMessage();
			bc.setPostalcode(zipCode);
			bc.setPostalCodeType(error);
			System.out.println("HTTP Error: " + responseCode);
		}

		return bc;

	}

}
