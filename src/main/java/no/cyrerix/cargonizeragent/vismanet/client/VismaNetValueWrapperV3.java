/*
 * Flattens a sales order or a customer into two parallel outputs: a semicolon-terminated string of
 * values, and a list of readable "Field nr / Field name / value is" lines. Each public wrapper
 * resets both outputs, then calls addOldStyle once per field in a fixed order, so a value's
 * position in the string equals its row number in the list. A sales order may also carry item
 * lines, which are packed into one '~'/'|' delimited field and then broken back down into extra
 * list lines. The getters return whatever the most recent wrapper call produced, so read them
 * before wrapping the next object.
 */
package no.cyrerix.cargonizeragent.vismanet.client;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.vismanet.client.model.CustomerDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderAddressDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderBillingDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderContactDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderCustomerDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderFreightDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderShipmentDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.SalesOrderShippingDtoV3;
import no.cyrerix.cargonizeragent.vismanet.client.model.VismaNetNvitItemDto;

public class VismaNetValueWrapperV3 {

    /**
     * Joined values, one per field, each followed by ';'. It is null until the first wrapper call,
     * and getResponsString returns "" in that case.
     */
    private StringBuilder sb;
    /**
     * Readable lines that parallel sb. The NVIT breakdown adds more lines here, so the list can be
     * longer than the number of fields in sb.
     */
    private List<String> responsList;
    private static final String NVIT_PLACEHOLDER = "";

    // ---------------------- Public API ----------------------
    public void salesOrderDtoWrapper(SalesOrderDtoV3 salesOrder) {
        // Passes an empty item list, which makes buildNvitData return "", so no NVIT_DATA field is
        // added.
        salesOrderDtoWrapper(salesOrder, new java.util.ArrayList<VismaNetNvitItemDto>());
    }

    /**
     * A null salesOrder is accepted: every field is still emitted, as "" (or "0" for the shipment
     * count). The string therefore always holds the same 37 fields, numbered 0 to 36, plus
     * NVIT_DATA as field 37 when item data exists.
     */
    public void salesOrderDtoWrapper(SalesOrderDtoV3 salesOrder, List<VismaNetNvitItemDto> nvitItems) {
        // Replacing both outputs here means results from an earlier call never mix with this one.
        sb = new StringBuilder();
        responsList = new java.util.ArrayList<String>();

        String fieldNr = " Field nr: ";
        String isOf = " value is: ";
        String fieldName = " Field name: ";
        // Post-incremented on each call, so row is the 0-based field number, and every position
        // shifts if a line is inserted or removed.
        int row = 0;

        // Each value is guarded against a null parent object, so a missing sub-object yields ""
        // rather than a NullPointerException.
        addOldStyle(row++, "Ordernumber", salesOrder != null ? safe(salesOrder.getOrderId()) : "", fieldNr, fieldName, isOf);

        SalesOrderCustomerDtoV3 customer = salesOrder != null ? salesOrder.getCustomer() : null;
        addOldStyle(row++, "Customer referencenumber", customer != null ? safe(customer.getRefNo()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Customer ordernumber", customer != null ? safe(customer.getOrder()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Customer number", customer != null ? safe(customer.getId()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Customer name", customer != null ? safe(customer.getName()) : "", fieldNr, fieldName, isOf);

        SalesOrderShippingDtoV3 shipping = salesOrder != null ? salesOrder.getShipping() : null;
        SalesOrderContactDtoV3 shippingContact = shipping != null ? shipping.getContact() : null;
        SalesOrderAddressDtoV3 shippingAddress = shipping != null ? shipping.getAddress() : null;

        addOldStyle(row++, "Shipping contact name", shippingContact != null ? safe(shippingContact.getName()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping contact email", shippingContact != null ? safe(shippingContact.getEmail()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping contact phone 1", shippingContact != null ? safe(shippingContact.getPhone1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping contact phone 2", shippingContact != null ? safe(shippingContact.getPhone2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping address line1", shippingAddress != null ? safe(shippingAddress.getLine1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping address line2", shippingAddress != null ? safe(shippingAddress.getLine2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping address zip", shippingAddress != null ? safe(shippingAddress.getPostalCode()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping address city", shippingAddress != null ? safe(shippingAddress.getCity()) : "", fieldNr, fieldName, isOf);
        // Country is a nested object, so it needs its own null check before its id is read.
        addOldStyle(row++, "Shipping address country", shippingAddress != null && shippingAddress.getCountry() != null ? safe(shippingAddress.getCountry().getId()) : "", fieldNr, fieldName, isOf);

        SalesOrderBillingDtoV3 billing = salesOrder != null ? salesOrder.getBilling() : null;
        SalesOrderContactDtoV3 billingContact = billing != null ? billing.getContact() : null;
        SalesOrderAddressDtoV3 billingAddress = billing != null ? billing.getAddress() : null;

        addOldStyle(row++, "Billing contact name", billingContact != null ? safe(billingContact.getName()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing contact email", billingContact != null ? safe(billingContact.getEmail()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing contact phone 1", billingContact != null ? safe(billingContact.getPhone1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing contact phone 2", billingContact != null ? safe(billingContact.getPhone2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing address line1", billingAddress != null ? safe(billingAddress.getLine1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing address line2", billingAddress != null ? safe(billingAddress.getLine2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing address zip", billingAddress != null ? safe(billingAddress.getPostalCode()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing address city", billingAddress != null ? safe(billingAddress.getCity()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Billing address country", billingAddress != null && billingAddress.getCountry() != null ? safe(billingAddress.getCountry().getId()) : "", fieldNr, fieldName, isOf);

        addOldStyle(row++, "Carrier ID", shipping != null && shipping.getShipVia() != null ? safe(shipping.getShipVia().getId()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Carrier description", shipping != null && shipping.getShipVia() != null ? safe(shipping.getShipVia().getDescription()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping terms ID", shipping != null && shipping.getTerms() != null ? safe(shipping.getTerms().getId()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipping terms description", shipping != null && shipping.getTerms() != null ? safe(shipping.getTerms().getDescription()) : "", fieldNr, fieldName, isOf);

        SalesOrderFreightDtoV3 freight = salesOrder != null ? salesOrder.getFreight() : null;
        addOldStyle(row++, "Freight volume", freight != null ? safeNumber(freight.getVolume()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Freight weight", freight != null ? safeNumber(freight.getWeight()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Freight amount", freight != null ? safeNumber(freight.getAmount()) : "", fieldNr, fieldName, isOf);

        List<SalesOrderShipmentDtoV3> shipments = salesOrder != null ? salesOrder.getShipment() : null;
        // The count covers every shipment, but only the first shipment's details are emitted
        // below.
        addOldStyle(row++, "Shipment count", shipments != null ? String.valueOf(shipments.size()) : "0", fieldNr, fieldName, isOf);

        // An empty list is handled the same as a null one, so the six fields that follow are all
        // "".
        SalesOrderShipmentDtoV3 firstShipment = shipments != null && !shipments.isEmpty() ? shipments.get(0) : null;
        addOldStyle(row++, "Shipment 1 type", firstShipment != null ? safe(firstShipment.getType()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipment 1 id", firstShipment != null ? safe(firstShipment.getId()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipment 1 date", firstShipment != null ? safe(firstShipment.getDate()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipment 1 quantity", firstShipment != null ? safeNumber(firstShipment.getQuantity()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipment 1 weight", firstShipment != null ? safeNumber(firstShipment.getWeight()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Shipment 1 volume", firstShipment != null ? safeNumber(firstShipment.getVolume()) : "", fieldNr, fieldName, isOf);

        String nvitData = buildNvitData(nvitItems);
        // A blank result means no item passed hasRequiredNvitValues, and in that case the field is
        // left out entirely.
        if (!nvitData.isBlank()) {
            addOldStyle(row++, "NVIT_DATA", nvitData, fieldNr, fieldName, isOf);
            // row was already advanced by row++ on the line above, so row - 1 is the position
            // NVIT_DATA was written at (37).
            addStructuredValueInfo(responsList, row - 1, nvitData, "NVIT_DATA");
        }
    }

    /**
     * Fills 29 fields from a customer. The delivery and invoice sections repeat the default
     * location's contact and address.
     */
    public void customerWrapper(CustomerDtoV3 customer) {
        sb = new StringBuilder();
        responsList = new java.util.ArrayList<String>();

        String fieldNr = " Field nr: ";
        String isOf = " value is: ";
        String fieldName = " Field name: ";
        int row = 0;

        // The check comes after the reset, so a null customer leaves an empty string and an empty
        // list rather than the previous results.
        if (customer == null) return;

        SalesOrderContactDtoV3 mainContact = customer.getDefaultLocation() != null ? customer.getDefaultLocation().getContact() : null;
        SalesOrderAddressDtoV3 mainAddress = customer.getDefaultLocation() != null ? customer.getDefaultLocation().getAddress() : null;

        addOldStyle(row++, "Number", safe(customer.getId()), fieldNr, fieldName, isOf);
        addOldStyle(row++, "Name", safe(customer.getName()), fieldNr, fieldName, isOf);
        // When there is no default location, the main block falls back to the customer's own flat
        // fields (salutation, address lines, postal code, country). City has no fallback, and the
        // delivery and invoice blocks have none either.
        addOldStyle(row++, "Main contact name", mainContact != null ? safe(mainContact.getName()) : safe(customer.getSalutation()), fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main contact email", mainContact != null ? safe(mainContact.getEmail()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main contact phone 1", mainContact != null ? safe(mainContact.getPhone1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main contact phone 2", mainContact != null ? safe(mainContact.getPhone2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main address line1", mainAddress != null ? safe(mainAddress.getLine1()) : safe(customer.getAddressLine1()), fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main address line2", mainAddress != null ? safe(mainAddress.getLine2()) : safe(customer.getAddressLine2()), fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main address zip", mainAddress != null ? safe(mainAddress.getPostalCode()) : safe(customer.getPostalCode()), fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main address city", mainAddress != null ? safe(mainAddress.getCity()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Main address country", mainAddress != null && mainAddress.getCountry() != null ? safe(mainAddress.getCountry().getId()) : safe(customer.getCountry()), fieldNr, fieldName, isOf);

        addOldStyle(row++, "Delivery contact name", mainContact != null ? safe(mainContact.getName()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery contact email", mainContact != null ? safe(mainContact.getEmail()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery contact phone 1", mainContact != null ? safe(mainContact.getPhone1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery contact phone 2", mainContact != null ? safe(mainContact.getPhone2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery address line1", mainAddress != null ? safe(mainAddress.getLine1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery address line2", mainAddress != null ? safe(mainAddress.getLine2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery address zip", mainAddress != null ? safe(mainAddress.getPostalCode()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery address city", mainAddress != null ? safe(mainAddress.getCity()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Delivery address country", mainAddress != null && mainAddress.getCountry() != null ? safe(mainAddress.getCountry().getId()) : "", fieldNr, fieldName, isOf);

        addOldStyle(row++, "Invoice contact name", mainContact != null ? safe(mainContact.getName()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice contact email", mainContact != null ? safe(mainContact.getEmail()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice contact phone 1", mainContact != null ? safe(mainContact.getPhone1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice contact phone 2", mainContact != null ? safe(mainContact.getPhone2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice address line1", mainAddress != null ? safe(mainAddress.getLine1()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice address line2", mainAddress != null ? safe(mainAddress.getLine2()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice address zip", mainAddress != null ? safe(mainAddress.getPostalCode()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice address city", mainAddress != null ? safe(mainAddress.getCity()) : "", fieldNr, fieldName, isOf);
        addOldStyle(row++, "Invoice address country", mainAddress != null && mainAddress.getCountry() != null ? safe(mainAddress.getCountry().getId()) : "", fieldNr, fieldName, isOf);
    }

    // ---------------------- Shared helpers ----------------------
    private void addOldStyle(int row, String name, String val, String fieldNr, String fieldName, String isOf) {
        // A null value becomes "". The list line keeps ';' as it is, but the string replaces it
        // with a space so the value cannot add a field and shift later positions. For example,
        // "A;B" becomes "A B;" in the string.
        String safeVal = val != null ? val : "";
        responsList.add(fieldNr + row + fieldName + name + isOf + safeVal);
        sb.append(safeVal.replace(";", " ")).append(";");
    }

    private String safe(String val) {
        // Trims as well as replacing null, so whitespace-only values become "".
        return val != null ? val.trim() : "";
    }

    private String safeNumber(Number val) {
        // Uses the number's own String.valueOf form, unlike num, so a Double 2.0 stays "2.0".
        return val != null ? String.valueOf(val) : "";
    }

    public String getResponsString() {
        return sb != null ? sb.toString() : "";
    }

    public List<String> getResponsList() {
        // Gives callers a fresh empty list before any wrapper has run.
        return responsList != null ? responsList : new java.util.ArrayList<String>();
    }

    // ---------------------- NVIT ----------------------
    // Records are separated by '~', fields within a record by '|'.
    private String buildNvitData(List<VismaNetNvitItemDto> items) {
        // Builds one record per usable item, with eight '|' fields: quantity, number, description,
        // origin country, gross weight, net weight, currency, amount. This order must match
        // nvitFieldNames in addStructuredValueInfo.
        StringBuilder nvitBuilder = new StringBuilder();
        if (items == null || items.isEmpty()) {
            return "";
        }
        for (VismaNetNvitItemDto item : items) {
            // Null and incomplete items are skipped before the separator is written, so skipping
            // never leaves an empty record between two '~'.
            if (item == null || !hasRequiredNvitValues(item)) {
                continue;
            }
            if (nvitBuilder.length() > 0) {
                nvitBuilder.append("~");
            }
            nvitBuilder.append(nvitQuantity(item.getQuantity())).append("|")
                .append(nvitText(item.getNumber())).append("|")
                .append(nvitText(item.getDescription())).append("|")
                .append(nvitText(item.getOriginCountry())).append("|")
                .append(nvitDecimal(item.getGrossWeight())).append("|")
                .append(nvitDecimal(item.getNetWeight())).append("|")
                .append(nvitText(item.getCurrency())).append("|")
                .append(nvitDecimal(item.getAmount()));
        }
        return nvitBuilder.toString();
    }

    /**
     * An item needs a quantity above zero, a non-blank number, a non-blank description and a gross
     * weight above zero. Origin, net weight, currency and amount may be missing and then come out
     * as empty fields.
     */
    private boolean hasRequiredNvitValues(VismaNetNvitItemDto item) {
        if (item == null) {
            return false;
        }
        if (!hasPositiveValue(item.getQuantity())) {
            return false;
        }
        if (isBlankValue(item.getNumber())) {
            return false;
        }
        if (isBlankValue(item.getDescription())) {
            return false;
        }
        if (!hasPositiveValue(item.getGrossWeight())) {
            return false;
        }
        return true;
    }

    private boolean hasPositiveValue(Number value) {
        // Zero and negative values fail this check, and NaN fails as well because every comparison
        // with NaN is false.
        return value != null && value.doubleValue() > 0d;
    }

    private boolean isBlankValue(Object value) {
        // Accepts any object by using its string form, so whitespace-only text counts as blank.
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    /**
     * Adds an indented breakdown of a delimited value to the list, record by record and field by
     * field. pos is the field's row number in the main output.
     */
    private void addStructuredValueInfo(List<String> resultList, int pos, String value, String fieldName) {
        if (value == null || value.trim().isEmpty()) return;
        // A value with neither separator is treated as plain and given no breakdown.
        if (!value.contains("~") && !value.contains("|")) return;

        resultList.add("    Strukturert verdi funnet i posisjon " + pos);

        // The -1 limit keeps trailing empty parts. "2|A|Bolt|NO|1.5||NOK|" therefore still yields
        // eight sub-positions, with the last one empty.
        String[] records = value.split("~", -1);
        String[] nvitFieldNames = {"Quantity", "HS code", "Description", "Country of origin", "GrossWeight", "NetWeight", "Currency code", "Amount"};

        for (int recordIndex = 0; recordIndex < records.length; recordIndex++) {
            String record = records[recordIndex];
            // Blank records are skipped but still advance recordIndex, so record numbers follow
            // their position in the value.
            if (record == null || record.trim().isEmpty()) continue;

            int nvitNumber = recordIndex + 1;
            resultList.add("      NVIT Record " + nvitNumber + " - verdi: " + record);

            String[] subValues = record.split("\\|", -1);
            for (int subPos = 0; subPos < subValues.length; subPos++) {
                // Parts beyond the eight known labels are shown as extra_field_<n> instead of
                // causing an index error.
                String fieldLabel = subPos < nvitFieldNames.length ? nvitFieldNames[subPos] : "extra_field_" + subPos;
                resultList.add("         NVIT " + nvitNumber + " - SubPosition " + subPos + " (" + fieldLabel + ") - value: " + subValues[subPos]);
            }
        }
    }

    /**
     * Whole values print without a fraction: 3.0 gives "3" by way of the long cast, while 2.5
     * stays "2.5".
     */
    private String num(Number value) {
        if (value == null) return "";
        double d = value.doubleValue();
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d).replace(",", ".");
    }

    /**
     * Always prints in double form, so an integer weight of 5 becomes "5.0".
     */
    private String dec(Number value) {
        if (value == null) return "";
        return String.valueOf(value.doubleValue()).replace(",", ".");
    }

    private String txt(Object value) {
        return value != null ? String.valueOf(value).trim() : "";
    }

    /**
     * Replaces both separators with spaces, so the text cannot split a record or field. For
     * example, "A|B" becomes "A B".
     */
    private String cleanNvitText(String value) {
        return safe(value).replace("|", " ").replace("~", " ");
    }

    private String nvitQuantity(Number value) {
        if (value == null) return "";
        return num(value);
    }

    private String nvitDecimal(Number value) {
        if (value == null) return "";
        return dec(value);
    }

    /**
     * txt has already trimmed the value, so whitespace-only input returns "" without reaching
     * cleanNvitText.
     */
    private String nvitText(Object value) {
        String text = txt(value);
        return text == null || text.trim().isEmpty() ? "" : cleanNvitText(text);
    }
}
