/*
 * Holds one printer choice as an optional Cargonizer direct print id plus a name. Value equality
 * covers both fields, so a stored choice matches its entry in a freshly built list, and toString
 * shows the name for display.
 */
package no.cyrerix.cargonizeragent.print;

import java.util.Objects;

/**
 * A printer choice saved in the mapping XML. printerId is the Cargonizer direct-print printer id;
 * null means a local printer, found by printerName.
 */
public class CargonizerAgentPrinter {

    private Integer printerId;
    private String printerName;

    public CargonizerAgentPrinter() {
    }

    public Integer getPrinterId() {
        return printerId;
    }

    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    /**
     * Combo boxes show the printer by its name.
     */
    @Override
    public String toString() {
        return printerName;
    }

    /**
     * Two printers are the same when id and name match, so a printer loaded from the mapping
     * XML selects the equal entry of a freshly fetched printer list.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CargonizerAgentPrinter)) {
            return false;
        }
        CargonizerAgentPrinter other = (CargonizerAgentPrinter) obj;
        // Either field may be null; Objects.equals treats two nulls as equal, so two printers with
        // the same name and no id match.
        return Objects.equals(printerId, other.printerId) && Objects.equals(printerName, other.printerName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal printers always give equal
        // hash codes.
        return Objects.hash(printerId, printerName);
    }
}
