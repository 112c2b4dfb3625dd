/*
 * JavaFX Service that builds a fresh task on each start. The task opens a BigCommerceConnect from
 * the mapping settings, fetches the config order JSON, runs it through BigCommerceValueWrapper and
 * yields the wrapper's response list. That list is both the task value and kept in resultList. Any
 * exception is caught, its message is stored in errorMsg and the task returns null, so it still
 * ends in the succeeded state and callers must test the value for null.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceConnect;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceValueWrapper;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBigCommerceVO;

import org.json.JSONObject;

/**
 * Kontroller tilkoblingsdata
 *
 */
public class BigCommerceConnectionDataTask extends Service<List<String>> {

    private final MappingBigCommerceVO vo;
    private String errorMsg;
    /**
     * Written only on a successful run, by the background task, and read through getResultList
     * once the task has succeeded.
     */
    private List<String> resultList;

    public BigCommerceConnectionDataTask(MappingBigCommerceVO vo) {
        this.vo = vo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<String> getResultList() {
        return resultList;
    }

    @Override
    protected Task<List<String>> createTask() {

        return new Task<List<String>>() {

            @Override
            protected List<String> call() {
                try {

                    BigCommerceConnect connect = new BigCommerceConnect(vo);
                    BigCommerceValueWrapper wrapper = new BigCommerceValueWrapper();

                    JSONObject order = connect.getConfigOrder();
                    wrapper.orderWrapper(order);

                    resultList = wrapper.getResponsList();

                    return resultList;
                } catch (ApiException ex) {
                    errorMsg = ex.getMessage();
                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                }
                // Reached only after one of the catch blocks has stored a message.
                return null;
            }

        };

    }
}
