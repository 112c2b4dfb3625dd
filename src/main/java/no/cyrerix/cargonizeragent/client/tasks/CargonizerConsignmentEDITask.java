/*
 * JavaFX Service whose task sends the request to
 * CargonizerConsignmentClient.ediTransferConsignment, using the API key, the sender ID and the run
 * mode from CargonizerAPI.getMainRunMode. The returned boolean is the task value. On an exception
 * the message goes to errorMsg and is logged at fatal level, and false is returned.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;

import org.apache.logging.log4j.LogManager;

public class CargonizerConsignmentEDITask extends Service<Boolean> {

    private boolean ediStatus = false;
    private String apiKey;
    private String senderID;
    private String request;

    private String errorMsg;

    public CargonizerConsignmentEDITask(String apiKey, String SenderID, String request) {
        this.apiKey = apiKey;
        this.senderID = SenderID;
        this.request = request;
    }

    @Override
    protected Task<Boolean> createTask() {

        return new Task<Boolean>() {

            @Override
            protected Boolean call() {
                try {
                    // Both are reset at the start of each run, so a restarted service reports only
                    // this run's outcome, and errorMsg stays empty on success.
                    errorMsg = "";
                    ediStatus = false;
                    CargonizerConsignmentClient consignmentClient = new CargonizerConsignmentClient(apiKey, senderID, CargonizerAPI.getMainRunMode());
                    // A null request becomes an empty string, and each pipe is percent-encoded;
                    // for example a|b becomes a%7Cb.
                    String safeRequest = request == null ? "" : request.replace("|", "%7C");
                    ediStatus = consignmentClient.ediTransferConsignment(safeRequest);

                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                    LogManager.getLogger(CargonizerConsignmentEDITask.class
                    ).fatal("Error CargonizerConsignmentEDITask: {}", ex.getMessage(), ex);
                }

                return ediStatus;
            }

        };

    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
