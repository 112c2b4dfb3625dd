/*
 * Orders delivery terms alphabetically by constant name, not by the declaration order that the
 * enum's natural ordering uses.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;

public class DeliveryTermsEnumComparator implements Comparator<DeliveryTermsEnum>{

    @Override
    public int compare(DeliveryTermsEnum o1, DeliveryTermsEnum o2) {
       return o1.name().compareTo(o2.name());
    }
    
  
}
