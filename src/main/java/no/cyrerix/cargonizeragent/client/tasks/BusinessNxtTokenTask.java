/*
 * JavaFX Service whose task gets a Business NXT mapping object from BusinessNxtConnect.getToken
 * using the code and refresh token. It then asks the same connector for the available companies on
 * that object and copies the connector's result list for getResultList. The object from getToken
 * is the task value. Any exception leaves null as the value, stores the message in errorMsg and
 * prints it to standard error.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.Collections;
import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;
import no.cyrerix.cargonizeragent.vismabusinessnxt.client.BusinessNxtConnect;

/**
 * Hent en konto i BusinessNxt og henter access token og alle Company kundenr i
 * BusinessNxtCompany.
 *
 */
public class BusinessNxtTokenTask extends Service<MappingBusinessNxtVO> {

    private final String code;
    private final String refreshToken;
    private String errorMsg = "";
    private List<String> resultList = Collections.emptyList();

    public BusinessNxtTokenTask(String code, String refreshToken) {
        this.code = code;
        this.refreshToken = refreshToken;

    }

    @Override
    protected Task<MappingBusinessNxtVO> createTask() {

        return new Task<MappingBusinessNxtVO>() {

            @Override
            protected MappingBusinessNxtVO call() throws Exception {
                try {
                    BusinessNxtConnect connect = new BusinessNxtConnect();
                    MappingBusinessNxtVO vo = connect.getToken(code, refreshToken);

                    // Runs on the object that getToken returned, and the list is then read from
                    // this same connector instance.
                    connect.getAvailableCompanies(vo);
                    resultList = connect.getResultList();

                    return vo;
                } catch (Exception e) {
                    errorMsg = e.getMessage();
                    System.err.println("BusinessNxtTokenTask error: " + errorMsg);
                }
                return null;
            }

        };

    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<String> getResultList() {
        return resultList;
    }
}
