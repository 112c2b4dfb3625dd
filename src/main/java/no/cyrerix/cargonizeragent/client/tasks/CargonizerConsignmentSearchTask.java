/*
 * Searches consignments through CargonizerConsignmentClient on a background thread and returns the
 * matched list, exposing the paging totals the client reported. The constructor's API key and
 * sender ID both build the client and are passed again as arguments to the search, with the run
 * mode taken from CargonizerAPI.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;
import no.cyrerix.cargonizeragent.client.Consignment;

public class CargonizerConsignmentSearchTask extends Service<List<Consignment>> {

    private List<Consignment> getConsignmentCargonizerXML = null;
    private String apiKey;
    private String senderID;
    private String request;
    private int totalCount;
    private int totalPages;
    private int perPage;
    private String errorMsg;
    

    public CargonizerConsignmentSearchTask(String apiKey, String SenderID, String request) {
        this.apiKey = apiKey;
        this.senderID = SenderID;
        this.request = request;
    }

    @Override
    protected Task<List<Consignment>> createTask() {
        return new Task<List<Consignment>>() {

            @Override
            protected List<Consignment> call() {
                // Every exception is swallowed, so the service always ends SUCCEEDED and callers
                // must check getErrorMsg. That message is assigned only on failure, so it keeps an
                // earlier run's text.
                try {
                    CargonizerConsignmentClient consignmentClient = new CargonizerConsignmentClient(apiKey, senderID, CargonizerAPI.getMainRunMode());
                    getConsignmentCargonizerXML = consignmentClient.getConsignmentCargonizerXML(request, apiKey, senderID);
                    // Read after the search so the totals describe the page just fetched. If the
                    // search throws, they keep their previous values, which are zero before any
                    // run.
                    totalCount = consignmentClient.getToalCount();
                    totalPages = consignmentClient.getTotalPages();
                    perPage = consignmentClient.getperPage();
                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                }
                return getConsignmentCargonizerXML;
            }

        };
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getToalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getPerPage() {
        return perPage;
    }

}
