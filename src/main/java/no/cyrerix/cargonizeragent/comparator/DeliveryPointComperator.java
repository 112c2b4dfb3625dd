/*
 * Orders delivery points by the natural order of their names; a null name on the first point
 * throws.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.client.DeliveryPoint;

public class DeliveryPointComperator implements Comparator<DeliveryPoint> {

    @Override
    public int compare(DeliveryPoint o1, DeliveryPoint o2) {
       return o1.getName().compareTo(o2.getName());
    }
   
}
