/*
 * JavaFX Service whose task loads an order from Business NXT through BusinessNxtConnect.getOrder,
 * using the mapping settings and the search parameter. Afterwards the connector's result string
 * and result list are copied into fields read by the getters, and the same mapping object that was
 * passed in is returned as the value. On any exception the message goes to errorMsg and to
 * standard error, and the value is null.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.Collections;
import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;
import no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect;

/**
 * Hent ordre som skal oppdateres
 *
 */
public class BusinessNxtOrderTask extends Service<MappingBusinessNxtVO> {

    private final MappingBusinessNxtVO vo;
    private final String searchParam;
    private final int searchType;
    /**
     * Before the first run the getters return an empty string and an immutable empty list rather
     * than null.
     */
    private String errorMsg = "";
    private String resultString = "";
    private List<String> resultList = Collections.emptyList();

    public BusinessNxtOrderTask(MappingBusinessNxtVO vo, String searchParam, int searchType) {
        this.vo = vo;
        this.searchParam = searchParam;
        this.searchType = searchType;

    }

    @Override
    protected Task<MappingBusinessNxtVO> createTask() {

        return new Task<MappingBusinessNxtVO>() {

            @Override
            protected MappingBusinessNxtVO call() throws Exception {
                try {
                    BusinessNxtConnect connect = new BusinessNxtConnect();

                    connect.getOrder(vo, searchParam);
                    resultString = connect.getResultString();
                    resultList = connect.getResultList();

                    return vo;
                } catch (Exception e) {
                    errorMsg = e.getMessage();
                    System.err.println("BusinessNxtOrderTask error: " + errorMsg);
                }
                return null;
            }

        };

    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResultString() {
        return resultString;
    }

    public List<String> getResultList() {
        return resultList;
    }
}
