/*
 * Finds delivery points for an address, carrier and product on a worker thread by passing all nine
 * search values unchanged to CargonizerConsignment.getDeliveryPoints. The API key and sender id
 * are not constructor arguments. They are read at run time from the login settings of the shared
 * CustomConsignmentController.instance. Any exception is logged at fatal level and its message
 * stored in errorMsg. The service still succeeds and returns result.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.IOException;
import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;

import org.apache.logging.log4j.LogManager;

public class ServicePartnerTask extends Service<List<DeliveryPoint>> {

    private List<DeliveryPoint> result;
    private final String countryCode;
    private final String zipCode;
    private final String city;
    private final String address;
    private final String name;
    private final String carrierID;
    private final String product;
    private final String shopID;
    private String errorMsg;
    private final String taID;

    /**
     * Parameter order differs from field order: address comes before city, and taID comes before
     * name and shopID. Callers must follow this signature, which matches the argument order of the
     * lookup call.
     */
    public ServicePartnerTask(String countryCode, String zipCode, String address, String city, String carrierID, String product, String taID, String name, String shopID) {
        this.countryCode = countryCode;
        this.zipCode = zipCode;
        this.city = city;
        this.address = address;
        this.name = name;
        this.carrierID = carrierID;
        this.product = product;
        this.shopID = shopID;
        this.taID = taID;

    }

    @Override
    protected Task<List<DeliveryPoint>> createTask() {
        return new Task<List<DeliveryPoint>>() {
            @Override
            protected List<DeliveryPoint> call() throws IOException {
                try {
                    // If the controller instance or its loginVO is null, the resulting exception
                    // is handled by the catch below like any other failure.
                    CargonizerConsignment cc = new CargonizerConsignment(CustomConsignmentController.instance.loginVO.getApiKey(), CustomConsignmentController.instance.loginVO.getSenderID());
                    result = cc.getDeliveryPoints(countryCode, zipCode, address, city, carrierID, product, taID, name, shopID);
                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                    LogManager.getLogger(ServicePartnerTask.class).fatal("Error getServicePartners: {} - {}: {}", ex.getMessage(), ex);
                }
                return result;
            }

        };
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
