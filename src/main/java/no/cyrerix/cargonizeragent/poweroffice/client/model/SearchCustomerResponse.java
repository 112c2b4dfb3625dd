/*
 * Reads the customer search answer; only the data key is mapped, so Gson skips success and count.
 * The list is null if data is missing and empty if nothing matched.
 */
package no.cyrerix.cargonizeragent.poweroffice.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list answer of the PowerOffice API: {"data": [...], "success": true, "count": n}.
 */
public class SearchCustomerResponse {

    @SerializedName("data")
    private List<Customer> data = null;

    public List<Customer> getData() {
        return data;
    }
}
