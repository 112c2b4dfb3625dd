/*
 * Starts the supplied JACOBMamutAPI with the given settings on a worker thread and returns the
 * status it reports. After each run, errorMsg starts with the API's own message. For any status
 * other than Success, a failure line is appended, separated by AlertFormat.lineSeperator.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutSettingsVO;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutStatusEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;

public class MamutJacobTask extends Service<JACOBMamutStatusEnum>{
    private JACOBMamutAPI jacboApi;
    private JACOBMamutSettingsVO vo;
    private JACOBMamutStatusEnum statusEnum;
    private String errorMsg;

    public MamutJacobTask(JACOBMamutAPI jacboApi, JACOBMamutSettingsVO vo){
    this.vo = vo;
    this.jacboApi = jacboApi;
    }

    @Override
    protected Task<JACOBMamutStatusEnum> createTask() {
        return new Task<JACOBMamutStatusEnum>() {

            @Override
            protected JACOBMamutStatusEnum call() {
                statusEnum = jacboApi.startJACOB(vo);
                // Copied before the status check, so the appended failure line follows the API's
                // own detail rather than replacing it.
                errorMsg = jacboApi.getErrorMsg();
                if(!statusEnum.equals(JACOBMamutStatusEnum.Success)){
                   errorMsg += AlertFormat.lineSeperator+"• Connection to Mamut failed";
                }
                return statusEnum;
            }
        };
    }
    
    public String getErrorMsg() {
        return errorMsg;
    }

}
