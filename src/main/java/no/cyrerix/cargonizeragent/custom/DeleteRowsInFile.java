/*
 * Walks a list of DeleteRowFileVO entries in list order and passes each entry's file and row
 * number to deleteRow.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.File;
import java.util.List;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.vo.DeleteRowFileVO;

public class DeleteRowsInFile extends CustomConsignmentController{
    
    /**
     * A null list throws NullPointerException at the loop, and an empty list does nothing.
     */
    public void deleteRowList(List<DeleteRowFileVO> deleteRowList){
        for (DeleteRowFileVO dlvo : deleteRowList) {
            int row = dlvo.getRowNo();
            File file = dlvo.getFile();
            deleteRow(file,row);
        }
    }
    
    private void deleteRow(File file, int row){
    }
}
