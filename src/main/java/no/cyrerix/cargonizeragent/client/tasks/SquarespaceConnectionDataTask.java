/*
 * Runs SquarespaceConnect.wrapFirstOrderFromList for the given settings on a worker thread and
 * keeps the result list and string it produces. Failures are split into two cases. An ApiException
 * keeps its own code, and any other exception is recorded with code 500. Both leave the service in
 * the succeeded state, so callers inspect getErroCode and getErrorMsg.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;

public class SquarespaceConnectionDataTask extends Service<String> {

    private final MappingSquarespaceVO vo;
    private List<String> resultList;
    private String result;
    private String errorMsg;
    /**
     * 0 means no run has failed yet. Successful runs do not set it back to 0.
     */
    private int errorCode=0;

    public SquarespaceConnectionDataTask(MappingSquarespaceVO vo) {
        this.vo = vo;
    }

    @Override
    protected Task<String> createTask() {
        return new Task<String>() {
            @Override
            protected String call() {
                SquarespaceConnect connection = new SquarespaceConnect();
                try {
                    connection.wrapFirstOrderFromList(vo);
                    resultList = connection.getResultList();
                    result = connection.getResultString();

                } catch (ApiException ex) {
                    errorMsg = ex.getMessage();
                    errorCode = ex.getCode();
                }catch (Exception ex){
                    errorMsg = ex.getMessage();
                    // Other exceptions carry no code of their own, so 500 is stored for them.
                    errorCode = 500;
                    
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
