/*
 * Checks on a background thread that Wix settings are present and can connect, with a boolean as
 * the task's value. The same three checks as in VixConnectionDataTask come first and return false
 * with their own message; only then does VixConnect test the connection. Exceptions thrown inside
 * call are caught and reported as false with the exception's message.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingVixVO;
import no.cyrerix.cargonizeragent.vix.client.VixConnect;

import org.apache.commons.lang3.StringUtils;

public class VixConnectionTask extends Service<Boolean> {

    private final MappingVixVO settingsVO;
    private String errorMsg;
    private boolean connectionOk;

    public VixConnectionTask(MappingVixVO settingsVO) {
        this.settingsVO = settingsVO;
    }

    @Override
    protected Task<Boolean> createTask() {
        return new Task<Boolean>() {
            @Override
            protected Boolean call() {
                try {
                    if (settingsVO == null) {
                        errorMsg = "Missing Wix configuration";
                        return false;
                    }

                    if (StringUtils.isBlank(settingsVO.getWixSiteId())) {
                        errorMsg = "Missing Wix Site ID";
                        return false;
                    }

                    if (StringUtils.isBlank(settingsVO.getWixAPIKey())) {
                        errorMsg = "Missing Wix API Key";
                        return false;
                    }

                    VixConnect vc = new VixConnect();
                    connectionOk = vc.testConnection(settingsVO);
                    // The generic text is only a fallback: a message already held in errorMsg is
                    // kept, and a successful test leaves the field as it was.
                    if (!connectionOk && StringUtils.isBlank(errorMsg)) {
                        errorMsg = "Could not connect to Wix";
                    }

                    return connectionOk;
                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                    return false;
                }
            }
        };
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
