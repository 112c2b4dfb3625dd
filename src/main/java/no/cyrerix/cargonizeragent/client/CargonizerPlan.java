/*
 * Holds one managership's plan as CargonizerProfile reads it from the profile reply.
 */
package no.cyrerix.cargonizeragent.client;

/**
 * The subscription plan of a managership. The item limit and counter are numeric text.
 */
public class CargonizerPlan {

    /**
     * All three stay null when the managership has no plan element, since the plan object is then
     * created but never filled.
     */
    private String name;
    private String itemLimit;
    private String itemCounter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemLimit() {
        return itemLimit;
    }

    public void setItemLimit(String itemLimit) {
        this.itemLimit = itemLimit;
    }

    public String getItemCounter() {
        return itemCounter;
    }

    public void setItemCounter(String itemCounter) {
        this.itemCounter = itemCounter;
    }
}
