/*
 * Orders A4 print settings by print type; a null type is first set to 0 on the object itself, so
 * sorting changes the inputs.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;

public class CargonizerAgentA4PrinterComperator implements Comparator<A4PrintPropertiesVO>{
    @Override
    public int compare(A4PrintPropertiesVO o1, A4PrintPropertiesVO o2) {
       if(o1.getPrintType() ==null){
           o1.setPrintType(0);
       }
        if(o2.getPrintType() ==null){
            o2.setPrintType(0);
        }
       return o1.getPrintType().compareTo(o2.getPrintType());}
}
