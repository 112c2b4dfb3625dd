/*
 * Reads the outgoing invoice search answer into a list; Gson skips every key except data. The list
 * is null when data is missing and empty when no invoice matched.
 */
package no.cyrerix.cargonizeragent.poweroffice.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list answer of the PowerOffice API: {"data": [...], "success": true, "count": n}.
 */
public class SearchOutgoingInvoiceRespons {

    @SerializedName("data")
    private List<SearchOutgoingInvoice> data = null;

    public List<SearchOutgoingInvoice> getData() {
        return data;
    }
}
