package no.cyrerix.cargonizeragent.client;

public class Carrier {

    private String identifier;
    private String name;

    public Carrier(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
