/*
 * Orders unsent-consignment table rows by the natural order of their dates; a null date on the
 * first row throws.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.tablemod.CargonizerUnsentTableMod;

public class CargonizerUnsentConsignmentComperator implements Comparator<CargonizerUnsentTableMod>{
    @Override
    public int compare(CargonizerUnsentTableMod o1, CargonizerUnsentTableMod o2) {
        return o1.getDate().compareTo(o2.getDate());
    }
   
}
