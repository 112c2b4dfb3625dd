/*
 * Pairs a carrier's identifier with its display name.
 */
package no.cyrerix.cargonizeragent.client;

public class Carrier {

    /**
     * Both fields have setters, because the no-argument constructor leaves them null until JAXB or
     * a caller fills them.
     */
    private String identifier;
    private String name;

    public Carrier(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    /** For JAXB: a saved mapping holds the carrier of its default transport agreement. */
    public Carrier() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }
}
