/*
 * JavaFX Service whose task writes a tracking number and tracking URL onto a Business NXT order
 * through BusinessNxtConnect.updateOrder, using the given mapping settings and order number. The
 * value is true when updateOrder returns without throwing and false otherwise. On failure the
 * exception message is kept in errorMsg and printed to standard error.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;
import no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect;

/**
 * Oppdater ordren med sporingsnummer og url til sporing
 *
 */
public class BusinessNxtUpdateTask extends Service<Boolean> {

    private final MappingBusinessNxtVO vo;
    private final String orderNo;
    private final String trackingNo;
    private final String trackingUrl;
    /**
     * Stays empty until a run fails, and is not cleared when a later run starts.
     */
    private String errorMsg = "";

    public BusinessNxtUpdateTask(MappingBusinessNxtVO vo, String orderNo, String trackingNo, String trackingUrl) {
        // Prints a trace line to standard output each time an instance is built.
        System.out.println("BusinessNxtUpdateTask");
        this.vo = vo;
        this.orderNo = orderNo;
        this.trackingNo = trackingNo;
        this.trackingUrl = trackingUrl;

    }

    @Override
    protected Task<Boolean> createTask() {

        return new Task<Boolean>() {

            @Override
            protected Boolean call() throws Exception {
                try {
                    BusinessNxtConnect connect = new BusinessNxtConnect();

                    connect.updateOrder(vo, orderNo, trackingNo, trackingUrl);

                    return true;
                } catch (Exception e) {
                    errorMsg = e.getMessage();
                    System.err.println("BusinessNxtUpdateTask error: " + errorMsg);
                }
                return false;
            }

        };

    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
