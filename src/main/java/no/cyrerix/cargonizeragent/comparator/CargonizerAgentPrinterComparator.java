/*
 * Orders printers by the natural order of their printer names, compared with compareTo; a null
 * name on the first printer throws.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

public class CargonizerAgentPrinterComparator implements Comparator<CargonizerAgentPrinter> {

    @Override
    public int compare(CargonizerAgentPrinter o1, CargonizerAgentPrinter o2) {
        return o1.getPrinterName().compareTo(o2.getPrinterName());}
}
