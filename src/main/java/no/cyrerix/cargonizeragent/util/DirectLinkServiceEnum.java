/*
 * Lists the service kinds for a direct-link shipment, each paired with the English label that
 * getName returns.
 */
package no.cyrerix.cargonizeragent.util;

public enum DirectLinkServiceEnum {

    ServiceGift("Gift"),
    ServiceDocuments("Documents"),
    ServiceCommercialSample("Commercial sample"),
    ServiceReturnedGoods("Returned goods"),
    ServiceOther("Other");

    private final String name;

    DirectLinkServiceEnum(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
