package no.cyrerix.cargonizeragent.ups.client;

/**
 * <p>
 * This class contains methods that relates to UPS ShipAccept service
 * </p>
 *
 */
public class UpsShipAcceptClient {

    /**
     * Takes no arguments and sets no state.
     */
    public UpsShipAcceptClient() {
    }
}
