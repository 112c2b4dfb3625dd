/*
 * Tests a Tripletex login built from the mapping settings on a background thread and keeps the API
 * client that the login produced. The call stores the boolean from connect2Tripletex and the
 * client from the same TripletexConnect, which is the type TripletexConnectionDataTask takes. On
 * an ApiException the task completes with the value already in the connection field, false on a
 * first run, and the error text and raw response body are kept for the getters.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingTripletexSettingsVO;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexConnect;

import org.json.JSONObject;

public class TripletexConnectionTask extends Service<Boolean> {

    private MappingTripletexSettingsVO vo;
    private String erroMsg;
    private TripletexApiClient apiClient;
    private boolean connection = false;
    private String responseBody;

    public TripletexConnectionTask(MappingTripletexSettingsVO vo) {
        this.vo = vo;
    }

    @Override
    protected Task<Boolean> createTask() {

        return new Task<Boolean>() {

            @Override
            protected Boolean call() {

                TripletexConnect texConnection = new TripletexConnect();
                try {
                    connection = texConnection.connect2Tripletex(vo);
                    apiClient = texConnection.getApiClient();

                } catch (ApiException ex) {
                    // The raw body is kept for callers; without a body the message is "No result".
                    setCompleteResponsbody(ex.getResponseBody());
                    // With code 401 and a body of {"message":"Unauthorized"} this yields " Error
                    // code: 401 - Unauthorized", leading space included.
                    erroMsg = " Error code: " + ex.getCode()+" - "+getresponsMessage(ex.getResponseBody());
                }
                return connection;

            }

        };

    }

    public String getErrorMsg() {
        return erroMsg;
    }

    public TripletexApiClient getApiClient() {
        return this.apiClient;
    }

    /**
     * A non-null body is parsed as a JSON object and its "message" string taken; org.json throws
     * if the body is not a JSON object or has no such key, and call does not catch that, so the
     * task then fails.
     */
    private String getresponsMessage(String responseBody) {
        String message = "No result";
        if (responseBody != null) {
            message = new JSONObject(responseBody).getString("message");
        }
        return message;
    }

    private void setCompleteResponsbody(String responseBody) {
        this.responseBody=responseBody;
    }

    public String getCompleteResponsbody() {
        return this.responseBody;
    }

}
