package no.cyrerix.cargonizeragent.tripletex.client;

/**
 * The default client is static and shared process-wide. Setting it changes what every later
 * getDefaultApiClient call returns.
 */
public class Configuration {

    /**
     * Default API client
     */
    private static TripletexApiClient defaultApiClient = new TripletexApiClient();

    public static TripletexApiClient getDefaultApiClient() {
        return defaultApiClient;
    }

    public static void setDefaultApiClient(TripletexApiClient apiClient) {
        defaultApiClient = apiClient;
    }

}
