package no.cyrerix.cargonizeragent.ups.client;

/**
 * <p>
 * This class contains methods that relates to UPS ShipConfirm service.
 * </p>
 * 
 */
public class UpsConfirmClient {
    /**
     * Default constructor
     */
    public UpsConfirmClient() {
    }
}
