/*
 * Looks up one Tripletex order in the background through an already connected TripletexApiClient
 * and keeps what the lookup produced for the caller. Each start of the service builds a new Task
 * whose call picks the lookup from a settings flag, then copies the connection's result list and
 * string into fields that callers read through the getters once the service has finished. An
 * ApiException is caught and only its message is stored, so the task still succeeds and callers
 * must check getErrorMsg to tell a failure.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingTripletexSettingsVO;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexConnect;

public class TripletexConnectionDataTask extends Service<String> {

    private MappingTripletexSettingsVO vo;
    private List<String> resultList;
    private String result;
    private String errorMsg;
    private TripletexApiClient apiClient;
    private String orderNo;
    private boolean test;

    public TripletexConnectionDataTask(MappingTripletexSettingsVO vo, TripletexApiClient apiClient, String orderNo, boolean test) {
        this.vo = vo;
        this.apiClient = apiClient;
        this.orderNo = orderNo;
        this.test = test;
    }

    @Override
    protected Task<String> createTask() {
        return new Task<String>() {
            @Override
            protected String call() {
                TripletexConnect texConnection = new TripletexConnect();
                try {
                    // The invoice-number flag alone chooses the lookup; when it is false the value
                    // is looked up as an order number.
                    if (vo.isByIvoiceNo()) {
                        texConnection.getOrderByIncoiveNo(apiClient, orderNo);
                    } else {
                        texConnection.getOrderByNo(apiClient, orderNo);
                    }
                    resultList = texConnection.getResultList();
                    result = texConnection.getResultString();
                } catch (ApiException ex) {
                    errorMsg = ex.getMessage();
                }
                return result;
            }
        };
    }

    public List<String> getResultList() {
        return resultList;

    }

    public String getResultString() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
