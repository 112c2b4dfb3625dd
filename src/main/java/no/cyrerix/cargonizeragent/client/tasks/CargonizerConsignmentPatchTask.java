/*
 * JavaFX Service whose task hands the old consignments response, the main mapping and the original
 * Consignment to MappingConsolidation.patchConsignment, and returns the patched Consignment it
 * builds. The patch consignment ID is then read from the same MappingConsolidation and kept for
 * getpatchConsignmentID, so that getter is only meaningful after the task has finished. Failures
 * are logged at fatal level rather than rethrown, so the task still succeeds, with a null value.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.MappingConsolidation;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

import org.apache.logging.log4j.LogManager;

public class CargonizerConsignmentPatchTask extends Service<Consignment> {

    private MainMappingVO mainMappingVO;
    private Consignment patchConsignment;
    private Consignments oldCons;
    private Consignment orgCon;

    private String patchConsignmentID;

    public CargonizerConsignmentPatchTask(MainMappingVO vo, Consignments oldCons, Consignment orgCon) {
        this.mainMappingVO = vo;
        this.oldCons = oldCons;
        this.orgCon = orgCon;
    }

    @Override
    protected Task<Consignment> createTask() {

        return new Task<Consignment>() {

            @Override
            protected Consignment call() {

                // On an exception, patchConsignment and patchConsignmentID stay null.
                patchConsignment = null;
                patchConsignmentID = null;
                try {
                    MappingConsolidation mc = new MappingConsolidation();
                    patchConsignment = mc.patchConsignment(oldCons, mainMappingVO, orgCon);
                    // Read from the same MappingConsolidation after patchConsignment has run on
                    // it.
                    patchConsignmentID = mc.getpatchConsignmentID();

                } catch (Exception ex) {
                    LogManager.getLogger(CargonizerConsignmentEDITask.class
                    ).fatal("Error CargonizerConsignmentPatchTask: {} - {}: {}", ex.getMessage(), ex);
                }
                return patchConsignment;
            }

        };

    }

    public String getpatchConsignmentID() {
        return patchConsignmentID;
    }
}
