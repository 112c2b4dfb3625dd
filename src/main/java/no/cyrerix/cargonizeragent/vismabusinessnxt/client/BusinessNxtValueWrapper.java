/*
 * Turns data from a Business NXT order into two parallel outputs: a list of labelled lines for
 * display and a semicolon-separated string of the bare values. orderWrapper walks a fixed sequence
 * of 70 fields (rows 0 to 69), sending each through add, which writes to both outputs. It finishes
 * with a combined line-item value built by buildNvitData, which addStructuredValueInfo then breaks
 * into records and sub-fields. ordersWrapper and companiesWrapper fill only the list, from raw
 * JSON responses. Every public wrapper replaces both shared outputs before it starts, so the
 * getters only ever reflect the most recent call.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessNxtValueWrapper {

    /**
     * Semicolon-terminated values in row order, one per add call; the JSON wrappers reset it and
     * leave it empty.
     */
    private StringBuilder resultText;
    /**
     * Display lines from the latest wrapper call; orderWrapper adds the extra NVIT breakdown lines
     * after its 70 field rows.
     */
    private List<String> responsList;

    /**
     * Rows are numbered by the post-incremented counter, so each row's position in resultText and
     * its "Field nr" depend only on call order; inserting or removing an add call shifts every
     * later number, including the NVIT position reported at the end.
     */
    public void orderWrapper(BusinessNxtOrderDto order) {

        resultText = new StringBuilder();
        responsList = new ArrayList<>();

        String fieldNrPrefix = " Field nr: ";
        String fieldValuePrefix = " value is: ";
        String fieldNamePrefix = " Field name: ";

        int row = 0;

        // A null order still produces all 70 rows, each with an empty value, so the layout of
        // resultText stays the same whether or not an order is given.
        boolean hasOrder = (order != null);

        //Order
        add(row++, "Order number",
                hasOrder ? txt(order.getOrderNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice number",
                hasOrder ? txt(order.getInvoiceNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order confirmation number",
                hasOrder ? txt(order.getOrderConfirmationNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Purchase order number",
                hasOrder ? txt(order.getPurchaseOrderNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Customer number",
                hasOrder ? txt(order.getCustomerNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer name",
                hasOrder ? safe(order.getCustomerName()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer address 1",
                hasOrder ? safe(order.getCustomerAddressLine1()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer address 2",
                hasOrder ? safe(order.getCustomerAddressLine2()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer address 3",
                hasOrder ? safe(order.getCustomerAddressLine3()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer address 4",
                hasOrder ? safe(order.getCustomerAddressLine4()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer post code",
                hasOrder ? safe(order.getCustomerPostCode()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer postal area",
                hasOrder ? safe(order.getCustomerPostalArea()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order customer country",
                hasOrder ? txt(order.getCustomerCountryNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        // Order contact 1
        BusinessNxtAssociateDto contact1 = (hasOrder && order.getContact1() != null)
                ? order.getContact1()
                : new BusinessNxtAssociateDto();

        // Missing contacts are replaced by an empty associate object, so their getters return
        // nulls that txt and safe turn into "", and the contact rows are still emitted.
        add(row++, "Order contact 1 associate no",
                txt(contact1.getAssociateNo()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 name",
                safe(contact1.getName()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 address 1",
                safe(contact1.getAddressLine1()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 address 2",
                safe(contact1.getAddressLine2()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 address 3",
                safe(contact1.getAddressLine3()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 address 4",
                safe(contact1.getAddressLine4()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 post code",
                safe(contact1.getPostCode()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 postal area",
                safe(contact1.getPostalArea()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 country",
                txt(contact1.getCountryNo()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 phone",
                safe(contact1.getPhone()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 mobile phone",
                safe(contact1.getMobilePhone()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 1 email",
                safe(contact1.getEmailAddress()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        // Order contact 2
        BusinessNxtAssociateDto contact2 = (hasOrder && order.getContact2() != null)
                ? order.getContact2()
                : new BusinessNxtAssociateDto();

        add(row++, "Order contact 2 associate no",
                txt(contact2.getAssociateNo()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 name",
                safe(contact2.getName()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 address 1",
                safe(contact2.getAddressLine1()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 address 2",
                safe(contact2.getAddressLine2()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 address 3",
                safe(contact2.getAddressLine3()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 address 4",
                safe(contact2.getAddressLine4()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 post code",
                safe(contact2.getPostCode()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 postal area",
                safe(contact2.getPostalArea()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 country",
                txt(contact2.getCountryNo()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 phone",
                safe(contact2.getPhone()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 mobile phone",
                safe(contact2.getMobilePhone()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order contact 2 email",
                safe(contact2.getEmailAddress()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        //Delivery
        add(row++, "Delivery name",
                hasOrder ? safe(order.getDeliveryName()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        // txt and safe both trim, but safe only accepts strings; txt is used where the getter may
        // return a number or other object.
        add(row++, "Delivery address 1",
                hasOrder ? safe(order.getDeliveryAddress1()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery address 2",
                hasOrder ? safe(order.getDeliveryAddress2()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery address 3",
                hasOrder ? safe(order.getDeliveryAddress3()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery address 4",
                hasOrder ? safe(order.getDeliveryAddress4()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery post code",
                hasOrder ? safe(order.getDeliveryPostCode()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery postal area",
                hasOrder ? safe(order.getDeliveryPostalArea()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery country",
                hasOrder ? txt(order.getDeliveryCountryNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        //Invoice customer
        BusinessNxtAssociateDto invoiceCustomer = (hasOrder && order.getInvoiceCustomer() != null)
                ? order.getInvoiceCustomer()
                : new BusinessNxtAssociateDto();

        // Unlike the two contact blocks, the invoice customer block has no associate number row,
        // so it adds 11 rows rather than 12.
        add(row++, "Invoice customer name",
                safe(invoiceCustomer.getName()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer address 1",
                safe(invoiceCustomer.getAddressLine1()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer address 2",
                safe(invoiceCustomer.getAddressLine2()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer address 3",
                safe(invoiceCustomer.getAddressLine3()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer address 4",
                safe(invoiceCustomer.getAddressLine4()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer post code",
                safe(invoiceCustomer.getPostCode()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer postal area",
                safe(invoiceCustomer.getPostalArea()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer country",
                txt(invoiceCustomer.getCountryNo()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer phone",
                safe(invoiceCustomer.getPhone()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer mobile phone",
                safe(invoiceCustomer.getMobilePhone()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Invoice customer email",
                safe(invoiceCustomer.getEmailAddress()),
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        //References
        add(row++, "Your reference",
                hasOrder ? safe(order.getYourReference()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Our reference",
                hasOrder ? safe(order.getOurReference()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        //Transport
        add(row++, "Transport agreement",
                hasOrder ? txt(order.getTransportAgreementNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery method",
                hasOrder ? txt(order.getDeliveryMethod()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Delivery terms",
                hasOrder ? txt(order.getDeliveryTerms()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Number of packages",
                hasOrder ? txt(order.getPackUnits()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        // dbl always prints the double form, so a weight of 12 becomes "12.0"; the NVIT quantity
        // uses num instead, which drops the fraction for whole numbers.
        add(row++, "Gross weight",
                hasOrder ? dbl(order.getGrossWeight()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Total gross weight",
                hasOrder ? dbl(order.getGrossWeightTotal()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Net weight",
                hasOrder ? dbl(order.getNetWeight()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Volume",
                hasOrder ? dbl(order.getVolume()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Finished weight",
                hasOrder ? dbl(order.getFinishedWeight()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        //Currency
        add(row++, "Order currency code",
                hasOrder ? safe(order.getCurrencyNo()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        add(row++, "Order sum net in currency",
                hasOrder ? dbl(order.getOrderSumNetInCurrency()) : "",
                fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        // NVIT DATA
        String nvitData = hasOrder ? buildNvitData(order) : "";
        // nvitData is computed before this row so the same string can be passed to
        // addStructuredValueInfo; row - 1 then equals this row's number, 69.
        add(row++, "NVIT DATA", nvitData, fieldNrPrefix, fieldNamePrefix, fieldValuePrefix);

        // Påvis strukturert NVIT-verdi i resultlisten.
        // Hvis verdien inneholder ~ eller |, vises den separat som:
        // Record 1: 6|85198110|WIRELESS HEADPHONES|TW|0.16|0.115|0.11|USD|49
        addStructuredValueInfo(responsList, row - 1, nvitData);
    }

    /**
     * Joins one record per qualifying order line, with "~" between records and "|" between nine
     * fields in a fixed order that must match nvitFieldNames in addStructuredValueInfo. It returns
     * "" when the order, the line collection or its items list is null or empty, or when no line
     * passes hasRequiredNvitValues.
     */
    private String buildNvitData(BusinessNxtOrderDto order) {

        if (order == null
                || order.getJoindown_OrderLine_via_Order() == null
                || order.getJoindown_OrderLine_via_Order().getItems() == null
                || order.getJoindown_OrderLine_via_Order().getItems().isEmpty()) {
            return "";
        }

        StringBuilder nvitBuilder = new StringBuilder();

        for (BusinessNxtOrderLineDto line : order.getJoindown_OrderLine_via_Order().getItems()) {

            if (line == null) {
                continue;
            }

            BusinessNxtProductDto product = line.getJoinup_Product();

            if (!hasRequiredNvitValues(line, product)) {
                continue;
            }

            // The separator goes before every record except the first, so skipped lines never
            // leave empty records between tildes.
            if (nvitBuilder.length() > 0) {
                nvitBuilder.append("~");
            }

            // Only the description is passed through cleanNvitText; the other fields are written
            // as returned by txt, dec or num, so empty optional values show up as adjacent pipes,
            // for example "6|85198110|HEADPHONES|TW|0.16||||" when net weights, currency and
            // amount are all null.
            nvitBuilder
                    .append(num(line.getQuantity())).append("|")
                    .append(txt(product.getProduct_hs_code())).append("|")
                    .append(cleanNvitText(product.getProduct_description())).append("|")
                    .append(txt(product.getProduct_country_of_origin())).append("|")
                    .append(dec(line.getGross_weight())).append("|")
                    .append(dec(line.getNet_weight())).append("|")
                    .append(product != null ? dec(product.getProduct_net_weight()) : "").append("|")
                    .append(txt(line.getCurrency())).append("|")
                    .append(dec(line.getAmount()));
        }

        return nvitBuilder.toString();
    }

    /**
     * A line qualifies only when it has a product, a quantity above zero, a non-blank HS code, a
     * description that is non-blank after cleaning, and a gross weight above zero. Country, net
     * weights, currency and amount may be missing.
     */
    private boolean hasRequiredNvitValues(BusinessNxtOrderLineDto line, BusinessNxtProductDto product) {

        if (line == null || product == null) {
            return false;
        }

        if (!hasPositiveValue(line.getQuantity())) {
            return false;
        }

        if (StringUtils.isBlank(txt(product.getProduct_hs_code()))) {
            return false;
        }

        // The description is checked after cleaning, so a description made only of "|" or "~"
        // characters becomes blank and the line is dropped.
        if (StringUtils.isBlank(cleanNvitText(product.getProduct_description()))) {
            return false;
        }

        if (!hasPositiveValue(line.getGross_weight())) {
            return false;
        }

        return true;
    }

    /**
     * Null, zero and negative values all count as not positive; the comparison uses the double
     * value, so 0.001 passes.
     */
    private boolean hasPositiveValue(Number value) {
        return value != null && value.doubleValue() > 0;
    }

    /**
     * The header line and the record lines are added to the list passed in, after the regular
     * field rows. The value is read back by splitting on the same separators buildNvitData uses.
     */
    private void addStructuredValueInfo(List<String> resultList, int pos, String value) {

        if (StringUtils.isBlank(value)) {
            return;
        }

        // Viser bare extra info når verdien faktisk er strukturert.
        // Hvis NVIT DATA er en vanlig enkelt eller markerer at den ikke er strukturert, gjør vi ikke noe.
        if (!value.contains("~") && !value.contains("|")) {
            return;
        }

        resultList.add("    Strukturert verdi funnet i posisjon " + pos);

        // A limit of -1 keeps trailing empty strings, so every tilde-separated slot is visited;
        // blank records are skipped below but still use up a record number.
        String[] records = value.split("~", -1);

        String[] nvitFieldNames = new String[] {
                "Order line quantity",
                "Product HS code",
                "Product description",
                "Product country of origin",
                "Order line GrossWeight",
                "Order line NetWeight",
                "Product NetWeight",
                "Order line currency code",
                "Order line amount"
        };

        for (int recordIndex = 0; recordIndex < records.length; recordIndex++) {

            String record = records[recordIndex];

            if (StringUtils.isBlank(record)) {
                continue;
            }

            // Numbering follows the record's position in the split array, so records are numbered
            // 1 upward in order.
            int nvitNumber = recordIndex + 1;

            resultList.add("      NVIT Record " + nvitNumber + " - verdi: " + record);

            // The -1 limit keeps empty trailing fields, so a record ending in "|" still yields all
            // nine sub-values, the last being "".
            String[] subValues = record.split("\\|", -1);

            for (int subPos = 0; subPos < subValues.length; subPos++) {

                // Any sub-value beyond the ninth is given a generated label such as
                // "extra_field_9" rather than causing an index error.
                String fieldLabel = subPos < nvitFieldNames.length
                        ? nvitFieldNames[subPos]
                        : "extra_field_" + subPos;

                resultList.add("         NVIT " + nvitNumber + " - SubPosition " + subPos + " (" + fieldLabel + ") - value: " + subValues[subPos]);
            }
        }
    }

    /**
     * Writes one row to both outputs. For example, row 0, "Order number" and "1001" gives the list
     * line " Field nr: 0 Field name: Order number value is: 1001" and appends "1001;" to
     * resultText.
     */
    private void add(int row,
                     String name,
                     String val,
                     String fieldNrPrefix,
                     String fieldNamePrefix,
                     String fieldValuePrefix) {

        String v = (val != null) ? val : "";

        responsList.add(
                fieldNrPrefix + row +
                        fieldNamePrefix + name +
                        fieldValuePrefix + v
        );

        // Semicolons inside the value are replaced with spaces so that ";" stays an unambiguous
        // row terminator in resultText; the list line keeps the value as it was.
        resultText.append(v.replace(";", " ")).append(";");
    }

    private String safe(String val) {
        return (val != null) ? val.trim() : "";
    }

    /**
     * Replaces the two NVIT separators with spaces so that text cannot split a record or field;
     * "A|B~C" becomes "A B C".
     */
    private String cleanNvitText(String value) {
        return safe(value)
                .replace("|", " ")
                .replace("~", " ");
    }

    private String txt(Object value) {
        return (value != null) ? String.valueOf(value).trim() : "";
    }

    /**
     * Converts through doubleValue, so integer inputs print with a ".0" suffix, for example 5
     * becomes "5.0".
     */
    private String dbl(Number value) {
        return (value != null) ? String.valueOf(value.doubleValue()) : "";
    }

    /**
     * Whole numbers are printed without a fraction and other numbers as a double string: 6.0 gives
     * "6", 2.5 gives "2.5".
     */
    private String num(Number value) {
        if (value == null) {
            return "";
        }

        double d = value.doubleValue();

        // Math.rint returns the nearest whole value, so this equality holds exactly when d has no
        // fractional part.
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }

        return String.valueOf(d).replace(",", ".");
    }

    /**
     * Like dbl, but used for the NVIT fields; it shares the same double formatting, so 0.16 stays
     * "0.16" and 1 becomes "1.0".
     */
    private String dec(Number value) {
        if (value == null) {
            return "";
        }

        return String.valueOf(value.doubleValue()).replace(",", ".");
    }

    /**
     * Leser et JSON-svar fra BusinessNXT og lager en liste med ett og ett svar.
     */
    public void ordersWrapper(String jsonResponse) {

        resultText = new StringBuilder();
        responsList = new ArrayList<>();

        try {

            // A missing data, useCompany, order or items key makes getJSONObject or getJSONArray
            // throw, which falls through to the catch below; any lines added before the failure
            // stay in the list.
            JSONObject json = new JSONObject(jsonResponse);

            JSONArray items = json.getJSONObject("data")
                    .getJSONObject("useCompany")
                    .getJSONObject("order")
                    .getJSONArray("items");

            for (int i = 0; i < items.length(); i++) {

                JSONObject item = items.getJSONObject(i);

                // optInt and optString return the given defaults when a key is absent, so an item
                // with no orderNo is listed as "0 - ...".
                int orderNo = item.optInt("orderNo", 0);
                String name = item.optString("name", "");
                String orderDate = item.optString("orderDate", "");
                int customerNo = item.optInt("customerNo", 0);

                // Each order becomes one line such as "1001 - Name (5000) date"; resultText is not
                // written here and stays empty.
                responsList.add(orderNo + " - " + name + " (" + customerNo + ") " + orderDate);
            }

        } catch (Exception e) {
            System.err.println("BusinessNxtValueWrapper.ordersWrapper error: " + e.getMessage());
        }
    }

    /**
     * Leser availableCompanies fra BusinessNXT og lager en liste med ett og ett svar.
     */
    public void companiesWrapper(String jsonResponse) {

        resultText = new StringBuilder();
        responsList = new ArrayList<>();

        try {

            // Malformed JSON or a missing data or availableCompanies path throws here or below;
            // the message goes to standard error, and the list keeps whatever was added before the
            // failure.
            JSONObject json = new JSONObject(jsonResponse);

            JSONArray items = json.getJSONObject("data")
                    .getJSONObject("availableCompanies")
                    .getJSONArray("items");

            for (int i = 0; i < items.length(); i++) {

                JSONObject item = items.getJSONObject(i);

                // The value shown as the company number is read from the vismaNetCompanyId key and
                // defaults to 0 when absent.
                int companyNo = item.optInt("vismaNetCompanyId", 0);
                String name = item.optString("name", "");

                responsList.add(companyNo + " - " + name);
            }

        } catch (Exception e) {
            System.err.println("BusinessNxtValueWrapper.companiesWrapper error: " + e.getMessage());
        }
    }

    /**
     * Before any wrapper has run, this returns an empty string rather than null.
     */
    public String getResultString() {
        return resultText != null ? resultText.toString() : "";
    }

    /**
     * After a wrapper has run, this returns the field's own list, so changes the caller makes to
     * it appear in later reads until the next wrapper call replaces it. Before any wrapper call,
     * each call returns a new empty list.
     */
    public List<String> getResultList() {
        return responsList != null ? responsList : new ArrayList<>();
    }

    /**
     * Alias for getResultString; both return the same semicolon-separated text.
     */
    public String getResponsString() {
        return getResultString();
    }

    /**
     * Alias for getResultList, with the same rules on the returned list.
     */
    public List<String> getResponsList() {
        return getResultList();
    }

}
