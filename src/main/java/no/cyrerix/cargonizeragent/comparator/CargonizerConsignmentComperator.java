/*
 * Orders consignments by the natural order of their file order ids; the first consignment's id
 * must not be null.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.client.Consignment;

public class CargonizerConsignmentComperator implements Comparator<Consignment>{

    @Override
    public int compare(Consignment o1, Consignment o2) {
        return o1.getFileOrderId().compareTo(o2.getFileOrderId());
    }
    
}
