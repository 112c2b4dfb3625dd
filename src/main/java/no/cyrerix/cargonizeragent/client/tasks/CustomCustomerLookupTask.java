/*
 * Searches customers page by page through CustomerLookup on a background thread. It uses a
 * criteria object, a page index, and the logged-in account's API key and sender ID, then records
 * the paging totals the lookup reported.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.Customer;
import no.cyrerix.cargonizeragent.client.CustomerLookup;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.util.CustomerLookupVO;

public class CustomCustomerLookupTask extends Service<List<Customer>> {

    private List<Customer> getCustomerList = null;
    private CustomerLookupVO vo;
    private int pageIndex;
    private int totalCount;
    private int totalPages;
    private int perPage;
    private String errorMsg;
    private LoginVO loginvo;

    public CustomCustomerLookupTask(CustomerLookupVO vo, int index , LoginVO loginvo) {
        this.vo = vo;
        this.pageIndex = index;
        this.loginvo = loginvo;
    }

    @Override
    protected Task<List<Customer>> createTask() {
        return new Task<List<Customer>>() {

            @Override
            protected List<Customer> call() {
                // Cleared at the start of each run, so a success after a failed run reports no
                // error.
                errorMsg = null;
                // Exceptions are caught and only their message is kept, so the service always
                // succeeds. Check getErrorMsg before trusting the list or the totals, which keep
                // earlier values when the lookup throws.
                try {
                    CustomerLookup customerLookup = new CustomerLookup(loginvo.getApiKey(), loginvo.getSenderID(), CargonizerAPI.getMainRunMode());
                    getCustomerList = customerLookup.getCustomer(vo, pageIndex);
                    // Read after getCustomer so they describe the page index just requested.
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
