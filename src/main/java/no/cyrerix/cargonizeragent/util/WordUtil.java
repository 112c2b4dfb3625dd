/*
 * Title-cases text in one pass, tracking whether the next non-space character starts a word.
 */
package no.cyrerix.cargonizeragent.util;

public class WordUtil {

    /**
     * Gives every word an upper-case first letter and lower-case rest, so "BRING CARGO" becomes
     * "Bring Cargo". Whitespace is kept as it is; null and empty text are returned unchanged.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Each input char gives exactly one output char, so the builder is sized to the input.
        StringBuilder sb = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            // Only whitespace starts a word, so o'neil-SMITH becomes O'neil-smith, with the hyphen
            // and apostrophe left inside the word.
            if (Character.isWhitespace(c)) {
                wordStart = true;
                sb.append(c);
            } else if (wordStart) {
                sb.append(Character.toUpperCase(c));
                wordStart = false;
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
