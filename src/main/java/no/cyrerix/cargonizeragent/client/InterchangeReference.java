/*
 * Wraps a single string reference that is fixed at construction and only read afterwards, since no
 * setter exists.
 */
package no.cyrerix.cargonizeragent.client;

public class InterchangeReference {

    private String value;

    public InterchangeReference(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
