/*
 * Exchanges a code and refresh token for Visma.net token settings on a background thread. The call
 * asks VismaNetConnectV3 for a filled MappingVismaNetVOV3 and returns it as the task's value;
 * IOException and every other exception are handled the same way, printing the stack trace and
 * keeping the message, so a failed exchange still ends the task normally and returns whatever
 * result held before, null on a first run.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.IOException;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingVismaNetVOV3;
import no.cyrerix.cargonizeragent.vismanet.client.VismaNetConnectV3;

public class VismanetConnectionTaskV3 extends Service<MappingVismaNetVOV3> {

    private MappingVismaNetVOV3 result;
    private String errorMsg;
    private final String code;
    private final String refreshToken;

    public VismanetConnectionTaskV3( String code, String refreshToken) {
        this.code = code;
        this.refreshToken = refreshToken;
    }

    @Override
    protected Task<MappingVismaNetVOV3> createTask() {
        return new Task<MappingVismaNetVOV3>() {

            @Override
            protected MappingVismaNetVOV3 call() {

                try {
                    VismaNetConnectV3 vnc = new VismaNetConnectV3();
                    result = vnc.getVismaToken(code, refreshToken);
                }catch(IOException ex) {
                    ex.printStackTrace();
                    errorMsg = ex.getMessage();
                }catch (Exception ex) {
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
