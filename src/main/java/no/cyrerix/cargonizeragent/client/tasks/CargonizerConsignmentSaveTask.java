/*
 * Saves one consignment through CargonizerConsignment on a JavaFX background thread and keeps the
 * raw response XML for later reading. Each start or restart builds a fresh Task. Its call builds a
 * client from the mapping's API key and sender ID plus the global run mode, performs the save,
 * then records the response.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import jakarta.xml.ws.http.HTTPException;

import java.io.IOException;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

import org.w3c.dom.DOMException;
import org.xml.sax.SAXException;

public class CargonizerConsignmentSaveTask extends Service<Consignment> {

    private Consignment consignment;
    private int gpdp;
    private String patchConsignmentID;
    private MainMappingVO mainMappingVO;
    private Consignment savedConsignment = null;
    private String orderTxt;
    /**
     * Written from the background thread. Read it with getResponsXML only after the service has
     * succeeded; before that it holds null or an earlier run's value.
     */
    private String responsXML;

    public CargonizerConsignmentSaveTask(Consignment consignment, MainMappingVO mainMappingVO, String orderTxt, int gpdp , String patchConsignmentID) {
        this.consignment = consignment;
        this.mainMappingVO = mainMappingVO;
        this.orderTxt = orderTxt;
        this.gpdp = gpdp;
        this.patchConsignmentID = patchConsignmentID;
    }

    @Override
    protected Task<Consignment> createTask() {
        return new Task<Consignment>() {

            // Checked exceptions are not caught here. A failed save therefore moves the service to
            // FAILED, with the exception available from getException, and the response XML is left
            // unchanged.
            @Override
            protected Consignment call() throws ParserConfigurationException, SAXException, IOException, DOMException, HTTPException, TransformerException {
                CargonizerConsignment cc = new CargonizerConsignment(mainMappingVO.getApiKey(), mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
                savedConsignment = cc.saveConsignment(consignment, mainMappingVO, true, gpdp , patchConsignmentID);
                // Runs only after the save returns, so it records the response of a save that did
                // not throw.
                setResponsXML(cc.getResponsXML());
                return savedConsignment;
            }

        };
    }

    private void setResponsXML(String responsXML) {
        this.responsXML = responsXML;
    }

    public String getResponsXML() {
        return responsXML;
    }

}
