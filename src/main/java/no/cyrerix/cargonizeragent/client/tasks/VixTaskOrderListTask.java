/*
 * Builds consignments from Wix orders for the main mapping in the background. The call asks
 * CustomConsignment for the list and then takes that object's error builder as its own error
 * message. An exception replaces it with a new builder reading "Exception: " plus the message, and
 * the list keeps its earlier value, null on a first run.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

public class VixTaskOrderListTask extends Service<List<Consignment>> {

    private StringBuilder errorMsg;
    private final MainMappingVO mainvo;
    private List<Consignment> conList;

    public VixTaskOrderListTask(MainMappingVO mainvo) {
        this.mainvo = mainvo;
    }

    @Override
    protected Task<List<Consignment>> createTask() {
        return new Task<List<Consignment>>() {
            @Override
            protected List<Consignment> call() {
                try {
                    CustomConsignment cc = new CustomConsignment();
                    conList = cc.getConsignmentFromVix(mainvo);
                    // The field refers to the same StringBuilder object that CustomConsignment
                    // holds, not a copy.
                    errorMsg = cc.error;
                } catch (Exception ex) {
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
