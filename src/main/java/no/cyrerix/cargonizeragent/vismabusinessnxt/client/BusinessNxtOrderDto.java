/*
 * Holds one order's header data as plain mutable state: customer and delivery addresses, three
 * associate records, references, transport settings, weights, tracking and currency values, and a
 * wrapper of its order lines. Several fields have two accessor pairs under different names that
 * read and write the same field, so whichever setter runs last decides the value. The three
 * associate fields start as empty objects, and their setters replace null with a fresh empty one,
 * so those getters never return null. The order-line wrapper has no such guard and stays null
 * until it is set.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt.client;

public class BusinessNxtOrderDto {

    /**
     * customer order number
     */
    private int orderNo;

    /**
     * customer number
     */
    private int customerNo;
    private String invoiceNo;
    private String orderConfirmationNo;

    private String purchaseOrderNo;

    private String customerName;
    private String customerAddressLine1;
    private String customerAddressLine2;
    private String customerAddressLine3;
    private String customerAddressLine4;
    private String customerPostCode;
    private String customerPostalArea;
    /**
     * Unset int fields such as this country number read as 0, so a 0 cannot be told apart from a
     * value that was never set.
     */
    private int customerCountryNo;
    /**
     * Created up front so callers can read contact fields without a null check; setContact1 and
     * setContact2 keep this true.
     */
    private BusinessNxtAssociateDto contact1 = new BusinessNxtAssociateDto();
    private BusinessNxtAssociateDto contact2 = new BusinessNxtAssociateDto();

    private String deliveryName;
    private String deliveryAddress1;
    private String deliveryAddress2;
    private String deliveryAddress3;
    private String deliveryAddress4;
    private String deliveryPostCode;
    private String deliveryPostalArea;
    private int deliveryCountryNo;
    /**
     * Same guarded pattern as the contacts: never null, at worst an empty associate.
     */
    private BusinessNxtAssociateDto invoiceCustomer = new BusinessNxtAssociateDto();

    /**
     * Read and written both by getYourReference/setYourReference and by getYourRef/setYourRef.
     */
    private String yourReference;
    /**
     * Likewise shared by the ourReference and ourRef accessor pairs.
     */
    private String ourReference;

    private int transportAgreementNo;
    /**
     * Shared by the deliveryMethod and deliveryMethodNo accessor pairs.
     */
    private int deliveryMethod;
    /**
     * Shared by the deliveryTerms and deliveryTermsNo accessor pairs.
     */
    private int deliveryTerms;

    /**
     * Shared by the packUnits and noOfPackages accessor pairs.
     */
    private int packUnits;
    /**
     * Primitive doubles like the weights and volume default to 0.0 when unset, unlike the boxed
     * order sum below.
     */
    private double grossWeight;
    private double grossWeightTotal;
    private double netWeight;
    private double volume;
    private double finishedWeight;

    private String trackingNo;

    private String currencyNo;

    /**
     * Boxed so an absent sum stays null instead of 0.0; unboxing it into a double while null
     * throws NullPointerException.
     */
    private Double orderSumNetInCurrency;

    /**
     * No initializer and an unguarded setter, so callers must check for null before calling
     * getItems on it.
     */
    private BusinessNxtOrderLineWrapper joindown_OrderLine_via_Order;

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(int customerNo) {
        this.customerNo = customerNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getOrderConfirmationNo() {
        return orderConfirmationNo;
    }

    public void setOrderConfirmationNo(String orderConfirmationNo) {
        this.orderConfirmationNo = orderConfirmationNo;
    }

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddressLine1() {
        return customerAddressLine1;
    }

    public void setCustomerAddressLine1(String customerAddressLine1) {
        this.customerAddressLine1 = customerAddressLine1;
    }

    public String getCustomerAddressLine2() {
        return customerAddressLine2;
    }

    public void setCustomerAddressLine2(String customerAddressLine2) {
        this.customerAddressLine2 = customerAddressLine2;
    }

    public String getCustomerAddressLine3() {
        return customerAddressLine3;
    }

    public void setCustomerAddressLine3(String customerAddressLine3) {
        this.customerAddressLine3 = customerAddressLine3;
    }

    public String getCustomerAddressLine4() {
        return customerAddressLine4;
    }

    public void setCustomerAddressLine4(String customerAddressLine4) {
        this.customerAddressLine4 = customerAddressLine4;
    }

    public String getCustomerPostCode() {
        return customerPostCode;
    }

    public void setCustomerPostCode(String customerPostCode) {
        this.customerPostCode = customerPostCode;
    }

    public String getCustomerPostalArea() {
        return customerPostalArea;
    }

    public void setCustomerPostalArea(String customerPostalArea) {
        this.customerPostalArea = customerPostalArea;
    }

    public int getCustomerCountryNo() {
        return customerCountryNo;
    }

    public void setCustomerCountryNo(int customerCountryNo) {
        this.customerCountryNo = customerCountryNo;
    }

    public BusinessNxtAssociateDto getContact1() {
        return contact1;
    }

    public void setContact1(BusinessNxtAssociateDto contact1) {
        // For example, setContact1(null) followed by getContact1() returns a new empty associate,
        // not null.
        this.contact1 = contact1 != null ? contact1 : new BusinessNxtAssociateDto();
    }

    public BusinessNxtAssociateDto getContact2() {
        return contact2;
    }

    public void setContact2(BusinessNxtAssociateDto contact2) {
        // Same null replacement as setContact1, applied to the second contact.
        this.contact2 = contact2 != null ? contact2 : new BusinessNxtAssociateDto();
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryAddress1() {
        return deliveryAddress1;
    }

    public void setDeliveryAddress1(String deliveryAddress1) {
        this.deliveryAddress1 = deliveryAddress1;
    }

    public String getDeliveryAddress2() {
        return deliveryAddress2;
    }

    public void setDeliveryAddress2(String deliveryAddress2) {
        this.deliveryAddress2 = deliveryAddress2;
    }

    public String getDeliveryAddress3() {
        return deliveryAddress3;
    }

    public void setDeliveryAddress3(String deliveryAddress3) {
        this.deliveryAddress3 = deliveryAddress3;
    }

    public String getDeliveryAddress4() {
        return deliveryAddress4;
    }

    public void setDeliveryAddress4(String deliveryAddress4) {
        this.deliveryAddress4 = deliveryAddress4;
    }

    public String getDeliveryPostCode() {
        return deliveryPostCode;
    }

    public void setDeliveryPostCode(String deliveryPostCode) {
        this.deliveryPostCode = deliveryPostCode;
    }

    public String getDeliveryPostalArea() {
        return deliveryPostalArea;
    }

    public void setDeliveryPostalArea(String deliveryPostalArea) {
        this.deliveryPostalArea = deliveryPostalArea;
    }

    public int getDeliveryCountryNo() {
        return deliveryCountryNo;
    }

    public void setDeliveryCountryNo(int deliveryCountryNo) {
        this.deliveryCountryNo = deliveryCountryNo;
    }

    public BusinessNxtAssociateDto getInvoiceCustomer() {
        return invoiceCustomer;
    }

    public void setInvoiceCustomer(BusinessNxtAssociateDto invoiceCustomer) {
        // Null becomes a new empty associate, matching the contact setters.
        this.invoiceCustomer = invoiceCustomer != null ? invoiceCustomer : new BusinessNxtAssociateDto();
    }

    public String getYourReference() {
        return yourReference;
    }

    public void setYourReference(String yourReference) {
        this.yourReference = yourReference;
    }

    public String getOurReference() {
        return ourReference;
    }

    public void setOurReference(String ourReference) {
        this.ourReference = ourReference;
    }

    /**
     * Alias of getYourReference over the same field: after setYourRef("A"), getYourReference()
     * also returns "A".
     */
    public String getYourRef() {
        return yourReference;
    }

    /**
     * Overwrites anything stored by setYourReference; if both setters run, the later call wins.
     */
    public void setYourRef(String yourRef) {
        this.yourReference = yourRef;
    }

    /**
     * Alias of getOurReference; both return the same field.
     */
    public String getOurRef() {
        return ourReference;
    }

    /**
     * Overwrites any value stored by setOurReference; the last setter called decides the value.
     */
    public void setOurRef(String ourRef) {
        this.ourReference = ourRef;
    }

    public int getTransportAgreementNo() {
        return transportAgreementNo;
    }

    public void setTransportAgreementNo(int transportAgreementNo) {
        this.transportAgreementNo = transportAgreementNo;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public int getDeliveryTerms() {
        return deliveryTerms;
    }

    public void setDeliveryTerms(int deliveryTerms) {
        this.deliveryTerms = deliveryTerms;
    }

    /**
     * Alias of getDeliveryMethod; both return the same int.
     */
    public int getDeliveryMethodNo() {
        return deliveryMethod;
    }

    /**
     * Writes the same field as setDeliveryMethod, so the later of the two calls wins.
     */
    public void setDeliveryMethodNo(int deliveryMethodNo) {
        this.deliveryMethod = deliveryMethodNo;
    }

    /**
     * Alias of getDeliveryTerms over the same field.
     */
    public int getDeliveryTermsNo() {
        return deliveryTerms;
    }

    /**
     * Writes the same field as setDeliveryTerms; the last one called decides the value.
     */
    public void setDeliveryTermsNo(int deliveryTermsNo) {
        this.deliveryTerms = deliveryTermsNo;
    }

    public int getPackUnits() {
        return packUnits;
    }

    public void setPackUnits(int packUnits) {
        this.packUnits = packUnits;
    }

    /**
     * Alias of getPackUnits: after setPackUnits(3), this returns 3.
     */
    public int getNoOfPackages() {
        return packUnits;
    }

    /**
     * Overwrites any value stored by setPackUnits, and the reverse also holds.
     */
    public void setNoOfPackages(int noOfPackages) {
        this.packUnits = noOfPackages;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public double getGrossWeightTotal() {
        return grossWeightTotal;
    }

    public void setGrossWeightTotal(double grossWeightTotal) {
        this.grossWeightTotal = grossWeightTotal;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getFinishedWeight() {
        return finishedWeight;
    }

    public void setFinishedWeight(double finishedWeight) {
        this.finishedWeight = finishedWeight;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public String getCurrencyNo() {
        return currencyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.currencyNo = currencyNo;
    }

    public Double getOrderSumNetInCurrency() {
        return orderSumNetInCurrency;
    }

    public void setOrderSumNetInCurrency(Double orderSumNetInCurrency) {
        this.orderSumNetInCurrency = orderSumNetInCurrency;
    }

    /**
     * Returns the stored wrapper itself, so changes made through its items list show up in this
     * order.
     */
    public BusinessNxtOrderLineWrapper getJoindown_OrderLine_via_Order() {
        return joindown_OrderLine_via_Order;
    }

    public void setJoindown_OrderLine_via_Order(BusinessNxtOrderLineWrapper joindown_OrderLine_via_Order) {
        // Stores the argument without a null check, so passing null clears the order lines.
        this.joindown_OrderLine_via_Order = joindown_OrderLine_via_Order;
    }
}
