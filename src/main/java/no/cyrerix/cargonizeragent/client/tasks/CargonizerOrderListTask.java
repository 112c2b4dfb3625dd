/*
 * Fetches a list of order strings from the database configured in the mapping, through
 * CustomConsignment on a background thread. The list and error text are kept for the getters.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

public class CargonizerOrderListTask extends Service<List<String>> {

    private StringBuilder errorMsg;
    private MainMappingVO mainvo;
    private List<String> resultList;

    public CargonizerOrderListTask(MainMappingVO mainvo) {
        this.mainvo = mainvo;
    }

    @Override
    protected Task<List<String>> createTask() {
        return new Task<List<String>>() {

            @Override
            protected List<String> call() {

                try {
                    CustomConsignment cc = new CustomConsignment();
                    resultList = cc.getOrderlistFromDB(mainvo);
                    errorMsg = cc.error;

                } catch (Exception ex) {
                    errorMsg = new StringBuilder();
                    errorMsg.append("Exception: ").append(ex.getMessage());
                }
                return resultList;
            }
        };
    }

    public StringBuilder getErrorMsg() {
        return errorMsg;
    }

    public List<String> getResultList() {
        return resultList;
    }
}
