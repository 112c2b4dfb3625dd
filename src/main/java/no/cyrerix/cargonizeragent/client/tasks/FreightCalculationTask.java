/*
 * Asks CargonizerConsignment, built from the API key and sender id given at construction, for the
 * freight costs of one consignment on a worker thread. A run always ends with a ConsignmentCosts
 * object. It holds either the calculated costs or, after any exception, a new empty one whose
 * error text is set through setErrormld. Callers therefore check that error field rather than the
 * service's failed state.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.IOException;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import javax.xml.parsers.ParserConfigurationException;

import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

import org.xml.sax.SAXException;

public class FreightCalculationTask extends Service<ConsignmentCosts> {


    /**
     * Overwritten by each run, either with the calculated costs or with a fresh error-carrying
     * instance.
     */
    private ConsignmentCosts costs;
    private MainMappingVO mainvo;
    private Consignment consignment;
    private String apiKey;
    private String senderId;

    public FreightCalculationTask(MainMappingVO mainVO, Consignment consignment, String apiKey, String senderId)
    {
        this.mainvo = mainVO;
        this.consignment = consignment;
        this.apiKey = apiKey;
        this.senderId = senderId;
    }
    @Override
    protected Task<ConsignmentCosts> createTask() {
        return new Task<ConsignmentCosts>() {
            @Override
            protected ConsignmentCosts call() {
                   try{
                   CargonizerConsignment cc = new CargonizerConsignment(apiKey,senderId);
                    costs = cc.FrightCalckConsignment(mainvo,consignment,true);
                } catch(IOException | ParserConfigurationException | SAXException ex){
                  costs= new ConsignmentCosts();
                  costs.setErrormld(ex.getMessage());
                  return costs;
                }catch(Exception ex){
                  costs= new ConsignmentCosts();
                  costs.setErrormld(ex.getMessage());
                  return costs;
                }
                return costs;
            }
        };
    }

}
