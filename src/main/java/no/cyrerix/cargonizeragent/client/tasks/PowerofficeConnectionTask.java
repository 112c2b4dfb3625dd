/*
 * Connects to PowerOffice, or refreshes an existing connection, on a worker thread using the
 * mapping settings, and returns whether the connection succeeded. After a successful call it keeps
 * the PowerOfficeApiClient built by PowerOfficeConnect, which later work such as
 * PowerofficeConnectionDataTask needs. On an ApiException it logs at SEVERE, keeps the full
 * response body for getCompleteResponsbody, and builds errorMsg from the code and the body's
 * "message" field.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPowerOfficeVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeConnect;

import org.json.JSONObject;

public class PowerofficeConnectionTask extends Service<Boolean> {

    private String erroMsg;
    private MappingPowerOfficeVO vo;
    /**
     * Starts false and is reassigned only when connect2PowerOffice returns. A run that ends in
     * ApiException therefore returns the value left by the previous run, which is false if there
     * was none.
     */
    private boolean connection = false;
    private PowerOfficeApiClient apiClient;
    private String responseBody;
   /**
    * Fixed at construction and passed unchanged to connect2PowerOffice on every run.
    */
   private final boolean refresConnection;

   


    public PowerofficeConnectionTask(MappingPowerOfficeVO vo, boolean refresConnection) {
        this.vo = vo;
        this.refresConnection = refresConnection;
   

    }

    @Override
    protected Task<Boolean> createTask() {
        return new Task<Boolean>() {

            @Override
            protected Boolean call() {
                PowerOfficeConnect connect  = new PowerOfficeConnect();
           
                try {
                   
                    connection = connect.connect2PowerOffice(vo,refresConnection);
                    // Read only after connect2PowerOffice returns, so an exception leaves the
                    // client from an earlier run, or null, in place.
                    apiClient = connect.getApiClient();
                } catch (ApiException ex) {
                    setCompleteResponsbody(ex.getResponseBody());
                    erroMsg = " Error code: "+ex.getCode() + " - "+getresponsMessage(ex.getResponseBody());
                    Logger.getLogger(PowerofficeConnectionTask.class.getName()).log(Level.SEVERE, null, ex);
                }
                return connection;
                
            }

        };
    }

    public String getErrorMsg() {
        return erroMsg;
    }
    public PowerOfficeApiClient getApiClient() {
        return apiClient;
    }
      /**
       * Gives "No result" for a null body. Otherwise it reads the "message" string from the body
       * parsed as a JSON object.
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
           /**
            * Raw body of the last ApiException, for callers that need more than the "message" text
            * in errorMsg.
            */
           public String getCompleteResponsbody(){
    return responseBody;
    }

}
