/*
 * Holds an id and name pair that cannot be changed after construction; the id is a boxed Integer,
 * so it may be null, and getID returns it as it is.
 */
package no.cyrerix.cargonizeragent.client;

/**
 * A Cargonizer direct-print label printer.
 */
public class Printer {

    private Integer id;
    private String name;

    public Printer(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
