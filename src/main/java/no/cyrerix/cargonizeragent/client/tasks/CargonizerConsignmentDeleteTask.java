package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;

import org.apache.logging.log4j.LogManager;

public class CargonizerConsignmentDeleteTask extends Service<Boolean> {

    /**
     * Not reset per run: after an exception, the value from an earlier run is returned, false on a
     * first run.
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
                try {

                    // The run mode is read each time the task runs, not when the service is built.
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
