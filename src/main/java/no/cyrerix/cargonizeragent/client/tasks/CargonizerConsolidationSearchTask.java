/*
 * Checks for consolidation candidates for one consignment on a background thread. It passes the
 * consignment and the mapping to MappingConsolidation and resolves to the resulting Consignments.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.MappingConsolidation;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

import org.apache.logging.log4j.LogManager;

public class CargonizerConsolidationSearchTask extends Service<Consignments> {

    private MainMappingVO mainMappingVO;
    private Consignment consignment;
    private Consignments consignments;

    public CargonizerConsolidationSearchTask(MainMappingVO vo, Consignment con) {
        mainMappingVO = vo;
        consignment = con;
    }

    @Override
    protected Task<Consignments> createTask() {
        return new Task<Consignments>() {

            @Override
            protected Consignments call() {
                // Any exception is logged at fatal level instead of rethrown, so the service
                // succeeds. It then returns the field, which is null if no check has completed
                // yet, or otherwise a previous run's result.
                try {
                    MappingConsolidation mc = new MappingConsolidation();
                    consignments = mc.checkConsolidation(mainMappingVO, consignment);
                } catch (Exception ex) {
                    LogManager.getLogger(CargonizerConsignmentEDITask.class).fatal("Error CargonizerConsolidationSearch: {} - {}: {}", ex.getMessage(), ex);
                } 
                return consignments;
            }

        };
    }
}
