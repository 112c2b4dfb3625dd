/*
 * Fetches the profile of an API key and turns it into a User with its managerships. Each
 * managership carries a ReturnPart built from its address and return address fields, and a
 * CargonizerPlan. The constructor passes no sender id to CargonizerAPI. getAccountInfo opens the
 * request, checks the status, then reads the XML field by field with childText.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the Cargonizer profile of an API key: the user and the managerships (senders) it may act
 * for, each with its plan. No sender id is sent.
 * url = /profile.xml
 */
public class CargonizerProfile extends CargonizerAPI {

	public CargonizerProfile(String apiKey, RunMode mode) {
		super(apiKey, null, mode);
	}

	/**
	 * Returns null when the key is refused (401, 403 or 404), so callers can tell a wrong key from
	 * a failed call. Any other status throws. The managership list is never null.
	 */
	public User getAccountInfo() throws Exception {

		setConnection("/profile.xml", 1);

		HttpURLConnection conn = getConnection();
		// The status is read first, so a refused key returns null before any XML is parsed.
		int status = conn.getResponseCode();
		if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN
				|| status == HttpURLConnection.HTTP_NOT_FOUND) {
			return null;
		}
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("Error loading Cargonizer profile: " + status + " " + conn.getResponseMessage());
		}

		// The root element is the user; its own fields are direct children, so the managerships'
		// fields with the same names are not picked up.
		Element root = getFirstElement();
		conn.getInputStream().close();
		User user = new User();
		user.setFirstName(childText(root, "first-name"));
		user.setLastName(childText(root, "last-name"));
		user.setEmail(childText(root, "email"));
		// parseBoolean gives true only for "true" in any case; a missing admin element gives ""
		// and so false.
		user.setAdmin(Boolean.parseBoolean(childText(root, "admin")));

		List<Managership> managerships = new ArrayList<>();
		// Searches all descendants of the user element, so managership elements at any depth are
		// collected, in document order.
		NodeList children = root.getElementsByTagName("managership");
		for (int i = 0; i < children.getLength(); i++) {
			Element m = (Element) children.item(i);
			Managership ms = new Managership();
			// A managership without an id child makes childText give "", and parseInt then throws
			// NumberFormatException.
			ms.setID(Integer.parseInt(childText(m, "id")));
			ms.setName(childText(m, "name"));
			ms.setExternalNumber(childText(m, "external-number"));
			ms.setPhone(childText(m, "phone"));

			// The return part takes the managership's name, country and postcode, and its phone is
			// copied from the managership.
			ReturnPart returnPart = new ReturnPart(ms.getName(), childText(m, "country"), childText(m, "postcode"));
			returnPart.setAddress1(childText(m, "address1"));
			returnPart.setAddress2(childText(m, "address2"));
			returnPart.setCity(childText(m, "city"));
			returnPart.setPhone(ms.getPhone());
			returnPart.setReturnAddress1(childText(m, "return-address1"));
			returnPart.setReturnAddress2(childText(m, "return-address2"));
			returnPart.setReturnPostcode(childText(m, "return-postcode"));
			returnPart.setReturnCity(childText(m, "return-city"));
			returnPart.setReturnCountry(childText(m, "return-country"));
			ms.setReturnPart(returnPart);

			CargonizerPlan plan = new CargonizerPlan();
			// Only the first plan element under the managership is used; a plan object is set even
			// when there is none.
			Element p = (Element) m.getElementsByTagName("plan").item(0);
			if (p != null) {
				plan.setName(childText(p, "name"));
				plan.setItemLimit(childText(p, "item-limit"));
				plan.setItemCounter(childText(p, "item-counter"));
			}
			ms.setCargonizerPlan(plan);
			managerships.add(ms);
		}
		user.setManagerships(managerships);
		return user;
	}

	/**
	 * Trimmed text of the first direct child with the given name, "" when there is none.
	 */
	private static String childText(Element parent, String tag) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
				return node.getTextContent().trim();
			}
		}
		// Gives "" instead of null, so the setters above never receive null.
		return "";
	}
}
