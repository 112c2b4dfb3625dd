/*
 * JavaFX Service whose task builds a CargonizerConsignmentClient from the API key, the sender ID
 * and the run mode from CargonizerAPI.getMainRunMode, then passes the request string to
 * deleteConsignments. The boolean it returns becomes the task value. On an exception the message
 * is kept in errorMsg and logged at fatal level, and the value is then false.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;

import org.apache.logging.log4j.LogManager;

public class CargonizerConsignmentDeleteTask extends Service<Boolean> {

    /**
     * Reset at the start of each run: after an exception, false is returned.
     */
    private boolean deleteStatus = false;
    private String apiKey;
    private String senderID;
    private String request;

    private String errorMsg;

    public CargonizerConsignmentDeleteTask(String apiKey, String SenderID, String request) {
        this.apiKey = apiKey;
        this.senderID = SenderID;
        this.request = request;
    }

    @Override
    protected Task<Boolean> createTask() {

        return new Task<Boolean>() {

            @Override
            protected Boolean call() throws Exception {
                deleteStatus = false;
                // errorMsg is cleared as well, so after a successful restart getErrorMsg returns
                // null rather than an earlier message.
                errorMsg = null;
                try {

                    CargonizerConsignmentClient consignmentClient = new CargonizerConsignmentClient(apiKey, senderID, CargonizerAPI.getMainRunMode());
                    deleteStatus = consignmentClient.deleteConsignments(request);

                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                    LogManager.getLogger(CargonizerConsignmentDeleteTask.class
                    ).fatal("Error CargonizerConsignmentDeleteTask: {} - {}: {}", ex.getMessage(), ex);
                }

                return deleteStatus;
            }

        };

    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
