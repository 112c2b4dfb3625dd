/*
 * Loads consignments built from Squarespace orders on a worker thread through
 * CustomConsignment.getConsignmentFromSquarespace. It exposes both the list and the error text
 * that CustomConsignment gathered. The error holder is a StringBuilder. On a normal return it is
 * the CustomConsignment's own error object. On an exception a new builder beginning with
 * "Exception: " takes its place.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

public class SquarespaceTaskOrderListTask extends Service<List<Consignment>> {

    private StringBuilder errorMsg;
    private final MainMappingVO mainvo;
    private List<Consignment> conList;

    public SquarespaceTaskOrderListTask(MainMappingVO mainvo) {
     
        this.mainvo = mainvo;
     

    }

    @Override
    protected Task<List<Consignment>> createTask() {
        return new Task<List<Consignment>>() {
            @Override
            protected List<Consignment> call() {
                try {
                    CustomConsignment cc = new CustomConsignment();
                    conList = cc.getConsignmentFromSquarespace(mainvo);
                    // Holds a reference to the same StringBuilder that CustomConsignment wrote
                    // into, not a copy of its text.
                    errorMsg = cc.error;
                } catch (Exception ex) {
                    errorMsg = new StringBuilder();
                    errorMsg.append("Exception: ").append(ex.getMessage());
                }
                // An exception leaves conList as an earlier run set it, so the returned list and
                // the error text can come from different runs.
                return conList;
            }

        };
    }

    public StringBuilder getErrorMsg() {
        return errorMsg;
    }

    public List<Consignment> getResultList() {
        return conList;
    }

}
