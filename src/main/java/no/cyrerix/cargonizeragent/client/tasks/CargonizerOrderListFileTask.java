/*
 * Loads a list of consignments on a background thread, using CustomConsignment to read the
 * order-list file described by the mapping. The list and any error text are kept in fields for the
 * getters.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.IOException;
import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

public class CargonizerOrderListFileTask extends Service<List<Consignment>> {

    private StringBuilder errorMsg;
    private MainMappingVO mainvo;
    private List<Consignment> conList;

    public CargonizerOrderListFileTask(MainMappingVO mainvo) {
        this.mainvo = mainvo;
    }

    @Override
    protected Task<List<Consignment>> createTask() {
        return new Task<List<Consignment>>() {

            @Override
            protected List<Consignment> call() {
                try {
                    CustomConsignment cc = new CustomConsignment();
                    conList = cc.getOrderlistFromFile(mainvo);
                    // Takes the helper's own error builder reference, so problems it recorded
                    // without throwing reach getErrorMsg.
                    errorMsg = cc.error;
                } catch (IOException ex) {
                    errorMsg = new StringBuilder();
                    errorMsg.append("Exception: ").append(ex.getMessage());
                } 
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
