/*
 * Looks up data for one order number through an already connected PowerOfficeApiClient on a worker
 * thread, using PowerOfficeConnect.validateConnectionSearch. It keeps the list and string that
 * call produces. An ApiException is logged at SEVERE, its raw body is stored in a private field,
 * and errorMsg is built from the exception code and the body's "message" text. The service still
 * succeeds and returns the current value of result. The api client is typically the one obtained
 * from PowerofficeConnectionTask.getApiClient.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPowerOfficeVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeConnect;

import org.json.JSONObject;

public class PowerofficeConnectionDataTask extends Service<String> {

    private MappingPowerOfficeVO vo;
    private List<String> resultList;
    private String result;
    private String errorMsg;
    private PowerOfficeApiClient apiClient;
    private String orderNo;
    private String responseBody;
  

    public PowerofficeConnectionDataTask(MappingPowerOfficeVO vo, String orderNo, PowerOfficeApiClient apiClient)
    {
        this.vo = vo;
        this.apiClient = apiClient;
        this.orderNo = orderNo;
    }
    @Override
    protected Task<String> createTask() {
        return new Task<String>() {
            @Override
            protected String call() {
                  // A new PowerOfficeConnect is made per run. The api client passed at
                  // construction is reused by every run.
                  PowerOfficeConnect conn = new PowerOfficeConnect();
                  try {
                   
                    conn.validateConnectionSearch(vo, orderNo,apiClient);
                    resultList = conn.getResultList();
                    result = conn.getResultString();
                  
                } catch (ApiException ex) {
                    setCompleteResponsbody(ex.getResponseBody());
                    // Example: code 404 with body {"message":"Not found"} gives " Error code: 404
                    // - Not found", including the leading space.
                    errorMsg = " Error code: "+ex.getCode() + " - "+getresponsMessage(ex.getResponseBody());
                    Logger.getLogger(PowerofficeConnectionDataTask.class.getName()).log(Level.SEVERE, null, ex);
                }
                return result;
            }
        };
    }
    /**
     * Returns "No result" for a null body. Otherwise it parses the body as a JSON object and reads
     * its "message" string. org.json throws JSONException if the body is not such an object, and
     * that exception leaves call() and fails the service.
     */
    private String getresponsMessage(String responseBody){
        String message ="No result";
        if(responseBody!=null){
         JSONObject obj = new JSONObject(responseBody);
         message = obj.getString("message");
        }
         return message;
        }
    private void setCompleteResponsbody(String responseBody){
    this.responseBody= responseBody;
    }
    public List<String> getResultList(){
    return resultList;
    }
    public String getResultString(){
    return result;
    }
        public String getErrorMsg(){
    return errorMsg;
    }

}
