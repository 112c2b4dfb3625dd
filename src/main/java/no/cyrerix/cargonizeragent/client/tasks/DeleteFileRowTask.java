/*
 * Removes one row from an order file on a worker thread by handing the row id, file name, order id
 * and mapping settings to CustomConsignment.deleteFileRow. Nothing is caught here, so any
 * exception from the delete moves the service into the FAILED state, where the caller reads it
 * through getException.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.batch.CustomConsignment;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

/**
 * Sletter en filrad via CustomConsignment
 *
 */
public class DeleteFileRowTask extends Service<Void> {

    private Integer fileRowId;
    private String fileName;
    private String fileOrderId;
    private MainMappingVO mavo;

    public DeleteFileRowTask(Integer fileRowID, String fileName, String fileOrderID, MainMappingVO mavo) {
        this.fileRowId = fileRowID;
        this.fileName = fileName;
        this.fileOrderId = fileOrderID;
        this.mavo = mavo;

    }

    @Override
    protected Task<Void> createTask() {
        return new Task<Void>() {
            @Override
            protected Void call() throws FileNotFoundException, UnsupportedEncodingException, IOException, Exception {
                // A new CustomConsignment is made for each run. Only the four constructor values
                // are carried between runs.
                CustomConsignment cc = new CustomConsignment();
                cc.deleteFileRow(fileRowId, fileName, fileOrderId, mavo);
                return null;
            }
        };
    }

}
