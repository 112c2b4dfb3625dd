/*
 * Hands out one TripletexApiClient, created when the class loads, so every caller of
 * getDefaultApiClient shares its credentials and timeouts.
 */
package no.cyrerix.cargonizeragent.tripletex.client;

/**
 * The default client is static and shared process-wide.
 */
public class Configuration {

    /**
     * Default API client
     */
    private static final TripletexApiClient defaultApiClient = new TripletexApiClient();

    public static TripletexApiClient getDefaultApiClient() {
        return defaultApiClient;
    }

}
