/*
 * JavaFX Service whose task asks CustomConsignment to fetch BigCommerce orders for the main
 * mapping and turn them into Consignment objects. The list is kept in conList and returned as the
 * value. The error buffer is taken from the public error field of CustomConsignment, or is
 * replaced by a new one holding the exception message when the fetch throws.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

/**
 * Hent og konverter bestillinger fra BigCommerce API
 *
 */
public class BigCommerceTaskOrderListTask extends Service<List<Consignment>> {

    private StringBuilder errorMsg;
    private final MainMappingVO mainvo;
    private List<Consignment> conList;

    public BigCommerceTaskOrderListTask(MainMappingVO mainvo) {
        this.mainvo = mainvo;
    }

    @Override
    protected Task<List<Consignment>> createTask() {

        return new Task<List<Consignment>>() {

            @Override
            protected List<Consignment> call() {

                try {
                    CustomConsignment cc = new CustomConsignment();
                    conList = (cc.getConsignmentFromBigCommerce(mainvo));
                    errorMsg = cc.error;
                } catch (Exception ex) {
                    errorMsg = new StringBuilder();
                    errorMsg.append("Exception: ").append(ex.getMessage());
                }

                // On an exception conList is not assigned, so this returns the list from a
                // previous run, or null if there was none.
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
