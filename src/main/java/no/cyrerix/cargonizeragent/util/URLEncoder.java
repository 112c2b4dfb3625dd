/*
 * Shares its simple name with java.net.URLEncoder, so it calls that class by its full name rather
 * than itself.
 */
package no.cyrerix.cargonizeragent.util;

import java.nio.charset.StandardCharsets;

public class URLEncoder {

    /**
     * Form-encodes a query value as UTF-8, so a space becomes "+". Null gives "".
     */
    public static String encodeValue(String value) {
        if (value == null) {
            return "";
        }
        return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
