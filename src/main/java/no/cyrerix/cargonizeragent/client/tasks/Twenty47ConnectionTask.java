/*
 * Opens a 24SevenOffice session from the mapping settings on a background thread. The call creates
 * a fresh Twenty47Connection on every run, stores the boolean from connect247Office and then the
 * session token from the same object; callers read the token and the connection itself through the
 * getters after the service finishes. Exceptions are caught, so a failure shows up as the
 * connection field's value, false on a first run, plus getErrorMsg.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.Mapping247OfficeSettingsVO;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.Twenty47Connection;

public class Twenty47ConnectionTask extends Service<Boolean> {

    private Mapping247OfficeSettingsVO vo;
    private String erroMsg;
    private boolean connection = false;
    private String sessionToken;
    private Twenty47Connection texConnection;

    public Twenty47ConnectionTask(Mapping247OfficeSettingsVO vo) {
        this.vo = vo;
    }

    @Override
    protected Task<Boolean> createTask() {

        return new Task<Boolean>() {

            @Override
            protected Boolean call() {

                texConnection = new Twenty47Connection();
                try {
                    connection = texConnection.connect247Office(vo);
                    // Read only when connect247Office returns without throwing; if it throws, the
                    // token from an earlier run, or null, stays.
                    sessionToken = texConnection.getSessionToken();
                } catch (Exception ex) {
                    erroMsg = ex.getMessage();
                }
                return connection;
            }
        };
    }

    public String getErrorMsg() {
        return erroMsg;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public Twenty47Connection getTwenty47Connection() {
        return texConnection;
    }
}
