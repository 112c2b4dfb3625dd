/*
 * Fetches order or contact data from 24SevenOffice in the background using a session ID given by
 * the caller, and stores the outcome in fields. The call chooses between an order lookup and a
 * contact-card lookup from the settings flags, then copies the connection's result list and
 * string. Any exception is caught and its message kept, so the service ends normally with whatever
 * the result field holds, and callers need getErrorMsg to tell a failure.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.Mapping247OfficeSettingsVO;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.Twenty47Connection;

public class Twenty47ConnectionDataTask extends Service<String> {

    private final Mapping247OfficeSettingsVO vo;
    private List<String> resultList;
    private String result;
    private String errorMsg;
    private final String input;
    private final String twentyfourSevenSessionID;

    public Twenty47ConnectionDataTask(Mapping247OfficeSettingsVO vo, String input, String twentyfourSevenSessionID) {
        this.vo = vo;
        this.input = input;
        this.twentyfourSevenSessionID = twentyfourSevenSessionID;
    }

    @Override
    protected Task<String> createTask() {
        return new Task<String>() {
            @Override
            protected String call() {
                Twenty47Connection t47conn = new Twenty47Connection();
                try {
                    // Either the order-number or the invoice-number flag routes to getOrderInfo
                    // with the whole settings object; with both off the input is used for a
                    // contact-card lookup.
                    if (vo.isByOrderNo()||vo.isByIvoiceNo()) {
                        t47conn.getOrderInfo(input, vo, twentyfourSevenSessionID);
                    } else {
                        t47conn.getContactCard(input, twentyfourSevenSessionID, 0);
                    }
                    resultList = t47conn.getResultList();
                    result = t47conn.getResultString();
                } catch (Exception ex) {
                    
                    errorMsg = ex.getMessage();
                    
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
}
