/*
 * Lists the text encodings offered for files; each constant holds the Java charset name that
 * getShortDescription and toString both return.
 */
package no.cyrerix.cargonizeragent.client;

/**
 * The names are stored in the mapping XML. UTF8 must stay first: charset detection tries the
 * values in declaration order.
 */
public enum CharsetEnum {

    /**
     * New encodings go after UTF8, keeping the order rule above.
     */
    UTF8("UTF-8"), ISO88591("ISO-8859-1");

    private final String shortDescription;

    private CharsetEnum(final String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * The Java charset name, e.g. "UTF-8".
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Combo box label, e.g. "UTF-8".
     */
    @Override
    public String toString() {
        return shortDescription;
    }
}
