/*
 * Runs a customer search through CustomerLookup on a background thread, matching one text value
 * with two boolean flags passed through unchanged. It then records the totals the lookup reported.
 * Credentials come straight from the constructor rather than a login object, and no page index is
 * given.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.Customer;
import no.cyrerix.cargonizeragent.client.CustomerLookup;

public class CustomCustomerLookupTask2 extends Service<List<Customer>> {

    private List<Customer> getCustomerList = null;
    private String apiKey;
    private String senderId;
    private String value;
    private boolean numberSearch;
    private boolean addresssSearch;
    private int totalCount;
    private int totalPages;
    private int perPage;
    private String errorMsg;

    public CustomCustomerLookupTask2(String apiKey, String senderId, String value, boolean numberSearch, boolean addresssSearch) {
        this.apiKey = apiKey;
        this.senderId = senderId;
        this.value = value;
        this.numberSearch = numberSearch;
        this.addresssSearch = addresssSearch;
    }

    @Override
    protected Task<List<Customer>> createTask() {
        return new Task<List<Customer>>() {

            @Override
            protected List<Customer> call() {
                // Reset per run, so an earlier failure's message does not remain after a later
                // success.
                errorMsg = null;
                // Any exception is reduced to its message and the service still succeeds. On
                // failure, the list field and the three totals keep whatever an earlier run left,
                // which is null and zero at first.
                try {
                    CustomerLookup customerLookup = new CustomerLookup(apiKey, senderId, CargonizerAPI.getMainRunMode());
                    getCustomerList = customerLookup.getCustomer(value, numberSearch, addresssSearch);
                    // Taken after getCustomer, so they reflect the search just made.
                    totalCount = customerLookup.getResultatToalCount();
                    totalPages = customerLookup.getResultatTotalPages();
                    perPage = customerLookup.getResultatperPage();
                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                }
                return getCustomerList;
            }

        };
    }

    /**
     * Null after a successful run. Otherwise it is the message of the exception the lookup threw,
     * which may itself be null.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public int getToalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getPerPage() {
        return perPage;
    }

}
