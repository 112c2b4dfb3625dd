/*
 * Holds one option of a transport agreement's service attribute: its id, whether it is required, a
 * description and the value shown and chosen.
 */
package no.cyrerix.cargonizeragent.client;

/**
 * One allowed value of a service attribute from the transport agreement, e.g. id "currency",
 * description "Norske kroner", value "NOK".
 */
public class CargonizerServiceAttributes {

    private String id;
    /**
     * A Boolean, so it is null when never set and must be checked before unboxing.
     */
    private Boolean required;
    private String description;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The combo label (currency, type and priority combos use no converter). */
    @Override
    public String toString() {
        // With no value set, this returns null.
        return value;
    }
}
