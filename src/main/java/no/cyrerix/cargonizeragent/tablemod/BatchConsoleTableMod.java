/*
 * Holds one row of the batch console table as five strings: sender ID, sender name, file location,
 * mapping batch status and batch job status. BatchConsoleTableCellMod renders string cells for
 * this row type and colours the values 'Running' and 'Not running'.
 */
package no.cyrerix.cargonizeragent.tablemod;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BatchConsoleTableMod {

    private String senderId;
    private String senderName;
    private String fileLocation;
    private String senderMappingBatchStatus;
    /**
     * Named with a capital S, but read and written through getSenderBatchJobStatus and
     * setSenderBatchJobStatus like the other fields.
     */
    private String SenderBatchJobStatus;
    
    
    /**
     * Takes the values in field order; none is checked, so null or empty strings are stored as
     * given.
     */
    public BatchConsoleTableMod(String senderId, String senderName, String fileLocation, String senderMappingBatchStatus, String SenderBatchJobStatus) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.fileLocation = fileLocation;
        this.senderMappingBatchStatus = senderMappingBatchStatus;
        this.SenderBatchJobStatus = SenderBatchJobStatus;
    }
    
    @Override
    public String toString() {
        // Prints each of the five fields by name on its own line, including the capitalised
        // SenderBatchJobStatus.
        return new ReflectionToStringBuilder(this,ToStringStyle.MULTI_LINE_STYLE).toString();
    }
    
    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getSenderMappingBatchStatus() {
        return senderMappingBatchStatus;
    }

    public void setSenderMappingBatchStatus(String senderMappingBatchStatus) {
        this.senderMappingBatchStatus = senderMappingBatchStatus;
    }

    public String getSenderBatchJobStatus() {
        return SenderBatchJobStatus;
    }

    public void setSenderBatchJobStatus(String SenderBatchJobStatus) {
        this.SenderBatchJobStatus = SenderBatchJobStatus;
    }
    
    
    
}
