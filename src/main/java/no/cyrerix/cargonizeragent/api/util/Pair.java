/*
 * Name and value both start as empty strings and the constructor goes through the private setters,
 * so new Pair(null, null) or new Pair(" ", null) gives an empty name and value rather than nulls.
 */
package no.cyrerix.cargonizeragent.api.util;

/**
 * One query parameter (name and value) of a REST call.
 */
public class Pair {

    private String name = "";
    private String value = "";

    public Pair(String name, String value) {
        setName(name);
        setValue(value);
    }

    /**
     * Null or empty names are ignored and keep the previous name.
     */
    private void setName(String name) {
        // Whitespace-only counts as empty, but an accepted name is stored untrimmed.
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        this.name = name;
    }

    /**
     * A null value is ignored and keeps the previous value.
     */
    private void setValue(String value) {
        if (value == null) {
            return;
        }
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
