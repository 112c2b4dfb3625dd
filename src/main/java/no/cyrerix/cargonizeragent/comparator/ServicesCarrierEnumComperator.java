/*
 * Orders ServicesCarrierEnum values by the natural order of their descriptions, independent of how
 * the values are declared.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;

public class ServicesCarrierEnumComperator implements Comparator<ServicesCarrierEnum>{
    @Override
    public int compare(ServicesCarrierEnum o1, ServicesCarrierEnum o2) {
       
        return o1.getDescription().compareTo(o2.getDescription());
    }
   
    
}
