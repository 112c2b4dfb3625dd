/*
 * Builds a semicolon-separated export of consignments: a fixed header row, then one row per
 * consignment. Each row holds consignee details, carrier, product, summed parcel sizes, the ADR
 * flag, dates, numbers and the tracking URL. A sequential stream of map steps appends one field
 * each to a shared StringBuilder and passes the consignment on. forEachOrdered then ends each row
 * with the system line separator, and the builder is returned without converting it to a String.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Parcel;

public class CustomConsignmentExport2CSV {
    
  /**
   * An empty list yields only the header line. A null list, or a consignment with a null
   * consignee, agreement, carrier, product, parcel list or date, throws.
   */
  public StringBuilder getExport2CSV( List <Consignment> conList) {
    
    // Create date keeps only the day, while the EDI time adds hours and minutes. Both use the JVM
    // default time zone, the first set explicitly and the second through SimpleDateFormat's own
    // default.
    SimpleDateFormat formatCreate = new SimpleDateFormat("dd.MM.yy");
    formatCreate.setTimeZone(TimeZone.getDefault()); 
    SimpleDateFormat formatEDI     = new SimpleDateFormat("dd.MM.yy HH:mm");
    StringBuilder csvString = new StringBuilder();
    final String CSV_SEPARATOR = ";";

    // Header names follow the exact order in which the steps below append values, so a column
    // added or moved here must be matched there.
    csvString.append("Name").append(CSV_SEPARATOR)
    .append("Address 1").append(CSV_SEPARATOR)
    .append("Address 2").append(CSV_SEPARATOR)
    .append("Zip code").append(CSV_SEPARATOR)
    .append("City").append(CSV_SEPARATOR)
    .append("Country").append(CSV_SEPARATOR)
    .append("Contact person").append(CSV_SEPARATOR)
    .append("Phone").append(CSV_SEPARATOR)
    .append("Mobile").append(CSV_SEPARATOR)
    .append("Carrier").append(CSV_SEPARATOR)
    .append("Agreement Number").append(CSV_SEPARATOR)
    .append("Product").append(CSV_SEPARATOR)
    .append("Packages").append(CSV_SEPARATOR)
    .append("Total weight").append(CSV_SEPARATOR)
    .append("Total lenght").append(CSV_SEPARATOR)
    .append("Total width").append(CSV_SEPARATOR)
    .append("Total Height").append(CSV_SEPARATOR)
    .append("Total volume").append(CSV_SEPARATOR)
    .append("ADR").append(CSV_SEPARATOR)
    .append("Senders reference").append(CSV_SEPARATOR)
    .append("Create date").append(CSV_SEPARATOR)
    .append("EDI transfer - Date/Time").append(CSV_SEPARATOR)
    .append("Consignment number").append(CSV_SEPARATOR)
    .append("Parcel number").append(CSV_SEPARATOR)
    .append("Tracking URL")
    .append(System.getProperty("line.separator"));
    // The map steps are lazy and run only because forEachOrdered pulls elements through. On this
    // sequential stream each consignment passes every step before the next one starts, so its
    // fields stay together in one row.
    conList.stream().map((con) -> {
        csvString.append(con.getConsignee().getName()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getAddress1()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getAddress2()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getPostCode()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getCity()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getCountry()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getContactPerson()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getPhone()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getConsignee().getMobile()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getTransportAgreement().getCarrier().getName()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getTransportAgreement().getNumber()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getProduct().getName()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        csvString.append(con.getNumberOfParcels()).append(CSV_SEPARATOR);
        return con;
    }).map((con) -> {
        // Length, width and height are plain sums over all parcels, not the size of the stack. For
        // example, two parcels 40 and 60 long give 100.
        Float totalWeight    = 0F;
        Float totalVolume    = 0F;
        Float totalLenght    = 0F;
        Float totalWidth     = 0F;
        Float totalhight     = 0F;
        String parcelNo      = new String();
        for (Parcel p : con.getParcels()) {
            totalWeight = totalWeight + p.getWeight();
            totalLenght = totalLenght + p.getLength();
            totalWidth  = totalWidth  + p.getWidth();
            totalhight  = totalhight  + p.getHeight();
            totalVolume = totalVolume + p.getVolume();
            // Appends each parcel number plus a comma to the running string. Parcels with
            // ["A","B"] and then ["C"] give "A,B," and then "A,B,C,".
            parcelNo = p.getParcelNumbers().stream().map((ss) -> ss + ",").reduce(parcelNo, String::concat);
        }
        csvString.append(totalWeight).append(CSV_SEPARATOR);
        csvString.append(totalLenght).append(CSV_SEPARATOR);
        csvString.append(totalWidth).append(CSV_SEPARATOR);
        csvString.append(totalhight).append(CSV_SEPARATOR);
        csvString.append(totalVolume).append(CSV_SEPARATOR);
        // The ADR column shows YES when isDgsStatus is true and NO otherwise.
        if (con.isDgsStatus()) {
            csvString.append("YES").append(CSV_SEPARATOR);
        } else {
            csvString.append("NO").append(CSV_SEPARATOR);
        }
        csvString.append(con.getSendersReference()).append(CSV_SEPARATOR);
       
        String getCreatedDatTime = formatCreate.format(con.getCreatedDatTime());
        csvString.append(getCreatedDatTime).append(CSV_SEPARATOR);
        
        String getEdiDateTime = formatEDI.format(con.getEdiDateTime());
        csvString.append(getEdiDateTime).append(CSV_SEPARATOR);
        csvString.append(con.getConsignmentNumber()).append(CSV_SEPARATOR);
        // strip the trailing comma
        if (!parcelNo.isEmpty()) {
            // Skipped when no parcel numbers were collected, because substring(0, -1) on an empty
            // string would throw. "A,B,C," becomes "A,B,C".
            parcelNo = parcelNo.substring(0,parcelNo.length()-1);
        }
        csvString.append(parcelNo).append(CSV_SEPARATOR);
        // Unlike the header, the data row also puts a separator after its last value, before the
        // line break.
        csvString.append(con.getTrackingURL()).append(CSV_SEPARATOR);
        return con;
    }).forEachOrdered((_item) -> {
        // Runs once per consignment after all of its fields, closing the row with the platform
        // line separator.
        csvString.append(System.getProperty("line.separator"));
    });
    return csvString;
  }
  
}
