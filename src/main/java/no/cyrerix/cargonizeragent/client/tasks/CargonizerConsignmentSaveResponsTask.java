/*
 * JavaFX Service whose task saves the response XML for a consignment. It creates a
 * CargonizerConsignment from the mapping's API key and sender ID plus the main run mode, then
 * calls saveResponsXML with the order text and response. Unlike the other tasks here it catches
 * nothing, so an I/O or other exception reaches JavaFX and puts the task into the failed state
 * with that exception. The value is always null.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

/**
 * Lagre respons-XML for sendingen
 *
 */
public class CargonizerConsignmentSaveResponsTask extends Service<Void> {

    private MainMappingVO mainMappingVO;
    private Consignment consignment = null;
    private String orderTxt;
    private String responsXML;

    public CargonizerConsignmentSaveResponsTask(Consignment consignment, MainMappingVO mainMappingVO, String orderTxt, String responsXML) {
        this.consignment = consignment;
        this.mainMappingVO = mainMappingVO;
        this.orderTxt = orderTxt;
        this.responsXML = responsXML;
    }

    @Override
    protected Task<Void> createTask() {

        return new Task<Void>() {

            @Override
            protected Void call() throws FileNotFoundException, UnsupportedEncodingException, IOException {

                CargonizerConsignment cc = new CargonizerConsignment(mainMappingVO.getApiKey(), mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
                // The literals false and 0 are passed unchanged to saveResponsXML on every run.
                cc.saveResponsXML(consignment, mainMappingVO, false, 0, orderTxt, responsXML);
                return null;
            }

        };

    }
}
