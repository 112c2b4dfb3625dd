/*
 * Checks Squarespace access for the given settings on a worker thread using
 * SquarespaceConnect.validateSquarespaceAccess. Success is signalled by returning the very
 * settings object it was given. On any exception, the stack trace is printed, errorMsg holds the
 * message, and the run returns whatever result already held, which is null on a first run.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;
import no.cyrerix.cargonizeragent.squarespace.client.SquarespaceConnect;

public class SquarespaceValidationTask extends Service<MappingSquarespaceVO> {

    private final MappingSquarespaceVO vo;
    private MappingSquarespaceVO result;
    private String errorMsg;

    public SquarespaceValidationTask(MappingSquarespaceVO vo) {
        this.vo = vo;

    }

    @Override
    protected Task<MappingSquarespaceVO> createTask() {
        return new Task<MappingSquarespaceVO>() {

            @Override
            protected MappingSquarespaceVO call() {
                try {
                    SquarespaceConnect connection = new SquarespaceConnect();
                    connection.validateSquarespaceAccess(vo);
                    // Assigned only after validateSquarespaceAccess returns without throwing.
                    result = vo;

                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorMsg = ex.getMessage();
                }
                return result;
            }

        };
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
