/*
 * Fetches order data from Wix in the background after checking that the settings hold what the
 * request needs. The checks run in a fixed order (settings present, site ID, API key), and the
 * first one to fail sets its message and ends the task with null before any connection is made.
 * Otherwise VixConnect is asked for the first order of its list, and its result string and list
 * are copied into fields. Exceptions are caught, giving null plus the exception's message.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingVixVO;
import no.cyrerix.cargonizeragent.vix.client.VixConnect;

import org.apache.commons.lang3.StringUtils;

public class VixConnectionDataTask extends Service<String> {

    private final MappingVixVO settingsVO;
    private String errorMsg;
    private String result;
    private List<String> resultList;

    public VixConnectionDataTask(MappingVixVO settingsVO) {
        this.settingsVO = settingsVO;
    }

    @Override
    protected Task<String> createTask() {
        return new Task<String>() {
            @Override
            protected String call() {
                try {
                    if (settingsVO == null) {
                        errorMsg = "Missing Wix configuration";
                        return null;
                    }

                    if (StringUtils.isBlank(settingsVO.getWixSiteId())) {
                        errorMsg = "Missing Wix Site ID";
                        return null;
                    }

                    if (StringUtils.isBlank(settingsVO.getWixAPIKey())) {
                        errorMsg = "Missing Wix API Key";
                        return null;
                    }

                    VixConnect vc = new VixConnect();
                    vc.wrapFirstOrderFromList(settingsVO);

                    result = vc.getResultString();
                    resultList = vc.getResultList();

                    // Only a blank string together with a null or empty list counts as no data;
                    // with result "" and an empty list the message is set yet "" is still
                    // returned, so callers should check getErrorMsg as well as the value.
                    if (StringUtils.isBlank(result) && (resultList == null || resultList.isEmpty())) {
                        errorMsg = "No Wix order data found";
                    }

                    return result;
                } catch (Exception ex) {
                    errorMsg = ex.getMessage();
                    return null;
                }
            }
        };
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResult() {
        return result;
    }

    public List<String> getResultList() {
        return resultList;
    }
}
