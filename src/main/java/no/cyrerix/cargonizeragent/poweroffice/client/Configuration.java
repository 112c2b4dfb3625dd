/*
 * Keeps one process-wide PowerOfficeApiClient in a static field, created when the class loads; the
 * setter replaces it for every later getter call, without synchronization.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

public class Configuration {

    /**
     * Default API client
     */
    private static PowerOfficeApiClient defaultApiClient = new PowerOfficeApiClient();

    public static PowerOfficeApiClient getDefaultApiClient() {
        return defaultApiClient;
    }
    
    public static void setDefaultApiClient(PowerOfficeApiClient apiClient) {
        defaultApiClient = apiClient;
    }
    
}
