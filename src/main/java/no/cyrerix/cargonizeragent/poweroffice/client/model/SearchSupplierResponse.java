/*
 * Reads the supplier search answer; only data is mapped into a list, and the other keys are
 * skipped. The list is null if data is missing and empty when no supplier matched.
 */
package no.cyrerix.cargonizeragent.poweroffice.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list answer of the PowerOffice API: {"data": [...], "success": true, "count": n}.
 */
public class SearchSupplierResponse {

    @SerializedName("data")
    private List<Supplier> data = null;

    public List<Supplier> getData() {
        return data;
    }
}
