/*
 * Runs a Visma.net customer or sales-order search in the background and keeps the results and an
 * error code for the caller. The call picks the search from the settings flags, then copies the
 * connection's result list and string into fields. Exceptions are caught rather than thrown, so
 * the service ends normally after one: an ApiException keeps its own code, any other exception
 * sets the code to -1, and 0 is the start value when nothing has failed.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;
import no.cyrerix.cargonizeragent.vismanet.client.VismaNetConnectV3;

public class VismanetConnectionDataTaskV3 extends Service<String> {

    private final MappingVismaNetVOV3 vo;
    private final String searchParam;
    private List<String> resultList;
    private String result;
    private String errorMsg;
    private int errorCode = 0;

    public VismanetConnectionDataTaskV3(MappingVismaNetVOV3 vo, String searchParam) {
        this.vo = vo;
        this.searchParam = searchParam;
    }

    @Override
    protected Task<String> createTask() {
        return new Task<String>() {
            @Override
            protected String call() {
                VismaNetConnectV3 connection = new VismaNetConnectV3();
                try {
                    // With neither flag set the parameter goes to a customer search; otherwise it
                    // is a sales-order search where the order-number flag wins, so with both flags
                    // set the last argument is 2, and with only the invoice flag it is 3.
                    if (!vo.isByIvoiceNo()&&!vo.isByOrderNo()) {
                        connection.getVismaCustomer(vo,searchParam);
                    } else {
                        if (vo.isByOrderNo()) {
                            connection.getSalesOrder(vo, searchParam, 2);
                        } else {
                            connection.getSalesOrder(vo, searchParam, 3);
                        }
                    }
                    resultList = connection.getResultList();
                    result = connection.getResultString();
                } catch (ApiException ex) {
                    ex.printStackTrace();
                    errorMsg = ex.getMessage();
                    errorCode=ex.getCode();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ex.getMessage();
                    errorCode=-1;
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
    
    public int getErroCode() {
        return errorCode;
    }
}
