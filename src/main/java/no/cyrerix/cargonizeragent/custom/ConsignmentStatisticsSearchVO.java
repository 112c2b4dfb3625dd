/*
 * Holds the parameters of one paged consignment search: API key, sender ID, base query string and
 * page count, plus a client reference. toString lists every field, one per line.
 */
package no.cyrerix.cargonizeragent.custom;

import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ConsignmentStatisticsSearchVO {
    
    private String apiKey;
    private String senderID;
    /**
     * Base query to which the search controller appends &page=N for each page.
     */
    private String searchParam;
    /**
     * Number of pages requested, counted from page 1; with 0 no request is made.
     */
    private int totalPages;
    private CargonizerConsignmentClient ccc;

    @Override
    public String toString() {
        // Fields are read by reflection, so new fields appear in the output without any change to
        // this method.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();

    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public CargonizerConsignmentClient getCcc() {
        return ccc;
    }

    public void setCcc(CargonizerConsignmentClient ccc) {
        this.ccc = ccc;
    }
    
    
    
   
}
