/*
 * Orders sent-consignment table rows by the natural order of their EDI dates; a null date on the
 * first row throws.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.tablemod.CargonizerSentTableMod;

public class CargonizerSentConsignmentComperator implements Comparator<CargonizerSentTableMod>{
    @Override
    public int compare(CargonizerSentTableMod o1, CargonizerSentTableMod o2) {
        return o1.getEdiDate().compareTo(o2.getEdiDate());
    }
   
}
