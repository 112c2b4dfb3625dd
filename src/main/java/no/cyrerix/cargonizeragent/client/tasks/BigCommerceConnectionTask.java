/*
 * JavaFX Service whose task checks the BigCommerce connection settings in the mapping object by
 * calling testConnection on a fresh BigCommerceConnect and returning its result. Any exception is
 * caught and its message saved for getErrorMsg, and false is returned. A thrown error therefore
 * looks like a failed test unless errorMsg is checked.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.bigcommerce.client.BigCommerceConnect;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBigCommerceVO;

/**
 * Kontroler tilkoblingsdata på BigCommerce
 *
 */
public class BigCommerceConnectionTask extends Service<Boolean> {

    private final MappingBigCommerceVO vo;
    private String errorMsg;

    public BigCommerceConnectionTask(MappingBigCommerceVO vo) {
        this.vo = vo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    protected Task<Boolean> createTask() {

        return new Task<Boolean>() {

            @Override
            protected Boolean call() {
                try {

                    BigCommerceConnect connect = new BigCommerceConnect(vo);
                    return connect.testConnection();

                } catch (ApiException ex) {
                    errorMsg = ex.getMessage();
                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                }
                return false;
            }

        };

    }
}
