/*
 * Recognizes RFID-capable printers by checking whether a printer name contains one of the listed
 * name fragments.
 */
package no.cyrerix.cargonizeragent.util;

public enum RfidPrinterEnum {
    ZD500("ZD500"),RFID("RFID");

    public String printerName;

    RfidPrinterEnum(final String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterName() {
        return printerName;
    }




    public static boolean isLocalRFIDPrinter(String printer ){

        boolean rfid = false;
        for (RfidPrinterEnum ce : RfidPrinterEnum.values()) {
            // The test is a case-insensitive substring check: "Office zd500 R" uppercases to
            // "OFFICE ZD500 R", which contains "ZD500", so the method returns true. printer must
            // be non-null.
            if(printer.toUpperCase().contains(ce.getPrinterName().toUpperCase())){
                rfid = true;
                break;
            }
        }




        return rfid;

    }
}
