/*
 * Passes the code and refresh token given at construction to
 * SquarespaceConnect.getSquarespaceToken on a worker thread, and returns the MappingSquarespaceVO
 * that call builds. Any exception is printed to standard error and its message kept in errorMsg.
 * The run then returns result as it stood, which is null if no earlier run assigned it.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.IOException;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;

public class SquarespaceConnectionTask extends Service<MappingSquarespaceVO> {

    private MappingSquarespaceVO result;
    private String errorMsg;
    private final String code;
    private final String refreshToken;

    public SquarespaceConnectionTask(String code, String refreshToken) {
        this.code = code;
        this.refreshToken= refreshToken;

    }

    @Override
    protected Task<MappingSquarespaceVO> createTask() {
        return new Task<MappingSquarespaceVO>() {

            @Override
            protected MappingSquarespaceVO call() {
                try {
                    SquarespaceConnect sc = new SquarespaceConnect();
                    result = sc.getSquarespaceToken(code,refreshToken);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    errorMsg = ex.getMessage();
                }catch (Exception ex){
                    ex.printStackTrace();
                    errorMsg = ex.getMessage();
                }
                return result;
            }

        };
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
