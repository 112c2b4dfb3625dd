/*
 * Holds one outgoing invoice record as a mutable bean for Gson, which maps each field to the JSON
 * key named in its SerializedName annotation. Each getter and setter reads or writes its field
 * directly, with no validation or conversion. Dates and timestamps stay as raw strings, while
 * codes, amounts and flags are primitive ints, doubles and a boolean, so an unset value reads as
 * 0, 0.0 or false. equals, hashCode and toString are all built from the getters and cover the same
 * fields, except customerReferenceID, which only toString prints.
 */
package no.cyrerix.cargonizeragent.poweroffice.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class SearchOutgoingInvoice {

    /**
     * The explicit null initialisers on id, orderDate, lastChanged and createdDate equal the Java
     * default, so these fields start out the same as the other String fields, which also begin as
     * null.
     */
    @SerializedName("id")
    private String id = null;
    @SerializedName("invoiceDeliveryType")
    private int invoiceDeliveryType;
    @SerializedName("orderNo")
    private int orderNo;
    /**
     * Kept as the raw JSON text with no date parsing, so equals compares exact characters, and two
     * strings for the same date written in different formats count as different.
     */
    @SerializedName("orderDate")
    private String orderDate = null;
    @SerializedName("customerEmail")
    private String customerEmail;
    @SerializedName("currencyCode")
    private String currencyCode;
    @SerializedName("customerCode")
    private int customerCode;
    @SerializedName("ourReferenceEmployeeCode")
    private int ourReferenceEmployeeCode;
    @SerializedName("purchaseOrderNo")
    private String purchaseOrderNo;
    @SerializedName("projectCode")
    private String projectCode;
    /**
     * The amounts are binary floating point, so a decimal such as 0.1 is stored approximately;
     * equals compares the exact stored values rather than rounding to cents.
     */
    @SerializedName("totalAmount")
    private double totalAmount;
    @SerializedName("netAmount")
    private double netAmount;
    @SerializedName("departmentCode")
    private String departmentCode;
    @SerializedName("status")
    private int status;
    @SerializedName("paymentTerms")
    private int paymentTerms;
    @SerializedName("lastChanged")
    private String lastChanged = null;
    @SerializedName("createdDate")
    private String createdDate = null;
    @SerializedName("brandingThemeCode")
    private String brandingThemeCode;
    @SerializedName("contractNo")
    private String contractNo;
    /**
     * The Java name differs from the JSON key: Gson reads and writes this field under
     * customerReferenceContactPersonId, so renaming the Java field leaves the JSON unchanged, and
     * only the annotation value must match the payload.
     */
    @SerializedName("customerReferenceContactPersonId")
    private String customerReferenceID;
    @SerializedName("customerReference")
    private String customerReference;
    @SerializedName("deliveryAddressId")
    private int deliveryAddressId;
    @SerializedName("deliveryTerm")
    private String deliveryTerm;
    @SerializedName("invoiceDebtCollectionStatus")
    private int invoiceDebtCollectionStatus;
    /**
     * The JSON key keeps the is prefix, which makes the getter isIsInvoiceBeingProcessed; the
     * annotation fixes the key regardless of how the accessors are named.
     */
    @SerializedName("isInvoiceBeingProcessed")
    private boolean isInvoiceBeingProcessed;



    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchOutgoingInvoice outgoingInvoice = (SearchOutgoingInvoice) o;
        // Primitive getters are boxed before Objects.equals, so doubles compare through
        // Double.equals: NaN equals NaN, but 0.0 and -0.0 are unequal. customerReferenceID is not
        // compared, so two invoices that differ only there are equal.
        return Objects.equals(getId() ,outgoingInvoice.getId())&&
                Objects.equals(getInvoiceDeliveryType() ,outgoingInvoice.getInvoiceDeliveryType())&&
                Objects.equals(getOrderNo() ,outgoingInvoice.getOrderNo())&&
                Objects.equals(getOrderDate() ,outgoingInvoice.getOrderDate())&&
                Objects.equals(getCustomerEmail() ,outgoingInvoice.getCustomerEmail())&&
                Objects.equals(getCurrencyCode() ,outgoingInvoice.getCurrencyCode())&&
                Objects.equals(getCustomerCode() ,outgoingInvoice.getCustomerCode())&&
                Objects.equals(getOurReferenceEmployeeCode() ,outgoingInvoice.getOurReferenceEmployeeCode())&&
                Objects.equals(getPurchaseOrderNo() ,outgoingInvoice.getPurchaseOrderNo())&&
                Objects.equals(getProjectCode() ,outgoingInvoice.getProjectCode())&&
                Objects.equals(getTotalAmount() ,outgoingInvoice.getTotalAmount())&&
                Objects.equals(getNetAmount() ,outgoingInvoice.getNetAmount())&&
                Objects.equals(getDepartmentCode() ,outgoingInvoice.getDepartmentCode())&&
                Objects.equals(getStatus() ,outgoingInvoice.getStatus())&&
                Objects.equals(getPaymentTerms() ,outgoingInvoice.getPaymentTerms())&&
                Objects.equals(getLastChanged() ,outgoingInvoice.getLastChanged())&&
                Objects.equals(getCreatedDate() ,outgoingInvoice.getCreatedDate())&&
                Objects.equals(getBrandingThemeCode() ,outgoingInvoice.getBrandingThemeCode())&&
                Objects.equals(getContractNo() ,outgoingInvoice.getContractNo())&&
                Objects.equals(getCustomerReference() ,outgoingInvoice.getCustomerReference())&&
                Objects.equals(getDeliveryAddressId() ,outgoingInvoice.getDeliveryAddressId())&&
                Objects.equals(getDeliveryTerm() ,outgoingInvoice.getDeliveryTerm())&&
                Objects.equals(getInvoiceDebtCollectionStatus() ,outgoingInvoice.getInvoiceDebtCollectionStatus())&&
                Objects.equals(isIsInvoiceBeingProcessed() ,outgoingInvoice.isIsInvoiceBeingProcessed());
    }

    @Override
    public int hashCode() {
        // Hashes the same 24 values that equals compares, so equal objects always get equal
        // hashes; a field added to equals but not here, or the reverse, would make HashMap and
        // HashSet lookups miss equal entries.
        return Objects.hash(getId() ,getInvoiceDeliveryType(),getOrderNo() ,getOrderDate() ,
                getCustomerEmail() ,getCurrencyCode() ,getCustomerCode() ,getOurReferenceEmployeeCode() ,
                getPurchaseOrderNo() ,getProjectCode() ,getTotalAmount() ,getNetAmount() ,getDepartmentCode() ,
                getStatus() ,getPaymentTerms() ,getLastChanged() ,getCreatedDate() ,getBrandingThemeCode() ,
                getContractNo() , getCustomerReference() ,getDeliveryAddressId() ,getDeliveryTerm() ,
                getInvoiceDebtCollectionStatus() ,isIsInvoiceBeingProcessed());
    }

    @Override
    public String toString()  {
        // Builds one line per field, each indented four spaces and in declaration order, and ends
        // with a closing-brace line.
        StringBuilder sb = new StringBuilder();
        sb.append("    id: ").append(toIndentedString(getId())).append("\n");
        // Primitive values are boxed to Integer, Double or Boolean before the call, so
        // toIndentedString never sees null for them and prints 0, 0.0 or false for unset values.
        sb.append("    invoiceDeliveryType: ").append(toIndentedString(getInvoiceDeliveryType())).append("\n");
        sb.append("    orderNo: ").append(toIndentedString(getOrderNo())).append("\n");
        sb.append("    orderDate: ").append(toIndentedString(getOrderDate())).append("\n");
        sb.append("    customerEmail: ").append(toIndentedString(getCustomerEmail())).append("\n");
        sb.append("    currencyCode: ").append(toIndentedString(getCurrencyCode())).append("\n");
        sb.append("    customerCode: ").append(toIndentedString(getCustomerCode())).append("\n");
        sb.append("    ourReferenceEmployeeCode: ").append(toIndentedString(getOurReferenceEmployeeCode())).append("\n");
        sb.append("    purchaseOrderNo: ").append(toIndentedString(getPurchaseOrderNo())).append("\n");
        sb.append("    projectCode: ").append(toIndentedString(getProjectCode())).append("\n");
        sb.append("    totalAmount: ").append(toIndentedString(getTotalAmount())).append("\n");
        sb.append("    netAmount: ").append(toIndentedString(getNetAmount())).append("\n");
        sb.append("    departmentCode: ").append(toIndentedString(getDepartmentCode())).append("\n");
        sb.append("    status: ").append(toIndentedString(getStatus())).append("\n");
        sb.append("    paymentTerms: ").append(toIndentedString(getPaymentTerms())).append("\n");
        sb.append("    lastChanged: ").append(toIndentedString(getLastChanged())).append("\n");
        sb.append("    createdDate: ").append(toIndentedString(getCreatedDate())).append("\n");
        sb.append("    brandingThemeCode: ").append(toIndentedString(getBrandingThemeCode())).append("\n");
        sb.append("    contractNo: ").append(toIndentedString(getContractNo())).append("\n");
        // Printed here although equals and hashCode ignore it, so two invoices that compare equal
        // can still print different text.
        sb.append("    customerReferenceID: ").append(toIndentedString(getCustomerReferenceID())).append("\n");
        sb.append("    customerReference: ").append(toIndentedString(getCustomerReference())).append("\n");
        sb.append("    deliveryAddressId: ").append(toIndentedString(getDeliveryAddressId())).append("\n");
        sb.append("    deliveryTerm: ").append(toIndentedString(getDeliveryTerm())).append("\n");
        sb.append("    invoiceDebtCollectionStatus: ").append(toIndentedString(getInvoiceDebtCollectionStatus())).append("\n");
        sb.append("    isInvoiceBeingProcessed: ").append(toIndentedString(isIsInvoiceBeingProcessed())).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field becomes the literal text null rather than failing on o.toString().
        if (o == null) {
            return "null";
        }
        // Each newline gets four spaces after it, so the value "a\nb" becomes "a\n    b" and its
        // continuation lines line up with the field indentation used in toString.
        return o.toString().replace("\n", "\n    ");
    }



    /**
     * Get id
     * @return id
     **/
    @ApiModelProperty(value = "")
    public String getId() {
        return id;
    }

    /**
     * Stores the value as given; null is accepted, prints as null in toString and compares without
     * error in equals.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get invoiceDeliveryType
     * @return invoiceDeliveryType
     **/
    @ApiModelProperty(value = "")
    public int getInvoiceDeliveryType() {
        return invoiceDeliveryType;
    }

    /**
     * Any int is accepted; nothing checks it against a set of known delivery types.
     */
    public void setInvoiceDeliveryType(int Type) {
        this.invoiceDeliveryType = Type;
    }

    /**
     * Get orderNo
     * @return orderNo
     **/
    @ApiModelProperty(value = "")
    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int no) {
        this.orderNo = no;
    }

    /**
     * Get orderDate
     * @return orderDate
     **/
    @ApiModelProperty(value = "")
    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Stores the text unchanged: the format is not checked, so any string, including an empty one,
     * is kept and later compared character by character.
     */
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Get customerEmail
     * @return customerEmail
     **/
    @ApiModelProperty(value = "")
    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /**
     * Get currencyCode
     * @return currencyCode
     **/
    @ApiModelProperty(value = "")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Get customerCode
     * @return customerCode
     **/
    @ApiModelProperty(value = "")
    public int getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(int customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Get ourReferenceEmployeeCode
     * @return ourReferenceEmployeeCode
     **/
    @ApiModelProperty(value = "")
    public int getOurReferenceEmployeeCode() {
        return ourReferenceEmployeeCode;
    }

    public void setOurReferenceEmployeeCode(int ourReferenceEmployeeCode) {
        this.ourReferenceEmployeeCode = ourReferenceEmployeeCode;
    }

    /**
     * Get purchaseOrderNo
     * @return purchaseOrderNo
     **/
    @ApiModelProperty(value = "")
    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    /**
     * Get projectCode
     * @return projectCode
     **/
    @ApiModelProperty(value = "")
    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Get totalAmount
     * @return totalAmount
     **/
    @ApiModelProperty(value = "")
    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * totalAmount and netAmount are set independently, and nothing in this class keeps one
     * consistent with the other.
     */
    public void setTotalAmount(double nettoAmount) {
        this.totalAmount = nettoAmount;
    }

    /**
     * Get netAmount
     * @return netAmount
     **/
    @ApiModelProperty(value = "")
    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double nettoAmount) {
        this.netAmount = nettoAmount;
    }

    /**
     * Get departmentCode
     * @return departmentCode
     **/
    @ApiModelProperty(value = "")
    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    /**
     * Get status
     * @return status
     **/
    @ApiModelProperty(value = "")
    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; this class attaches no meaning to particular status values, and unset
     * reads as 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Get paymentTerms
     * @return paymentTerms
     **/
    @ApiModelProperty(value = "")
    public int getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(int paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    /**
     * Get lastChanged
     * @return lastChanged
     **/
    @ApiModelProperty(value = "")
    public String getLastChanged() {
        return lastChanged;
    }

    public void setLastChanged(String lastChanged) {
        this.lastChanged = lastChanged;
    }

    /**
     * Get createdDate
     * @return createdDate
     **/
    @ApiModelProperty(value = "")
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Get brandingThemeCode
     * @return brandingThemeCode
     **/
    @ApiModelProperty(value = "")
    public String getBrandingThemeCode() {
        return brandingThemeCode;
    }

    public void setBrandingThemeCode(String brandingThemeCode) {
        this.brandingThemeCode = brandingThemeCode;
    }

    /**
     * Get contractNo
     * @return contractNo
     **/
    @ApiModelProperty(value = "")
    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Get customerReference
     * @return customerReference
     **/
    @ApiModelProperty(value = "")
    public String getCustomerReference() {
        return customerReference;
    }

    public void setCustomerReference(String customerReference) {
        // customerReference is a separate field from customerReferenceID; this setter changes only
        // customerReference, which equals and hashCode do compare.
        this.customerReference = customerReference;
    }

    /**
     * Get deliveryAddressId
     * @return deliveryAddressId
     **/
    @ApiModelProperty(value = "")
    public int getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(int deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    /**
     * Get deliveryTerm
     * @return deliveryTerm
     **/
    @ApiModelProperty(value = "")
    public String getDeliveryTerm() {
        return deliveryTerm;
    }

    public void setDeliveryTerm(String deliveryTerm) {
        this.deliveryTerm = deliveryTerm;
    }

    /**
     * Get invoiceDebtCollectionStatus
     * @return invoiceDebtCollectionStatus
     **/
    @ApiModelProperty(value = "")
    public int getInvoiceDebtCollectionStatus() {
        return invoiceDebtCollectionStatus;
    }

    public void setInvoiceDebtCollectionStatus(int invoiceDebtCollectionStatus) {
        this.invoiceDebtCollectionStatus = invoiceDebtCollectionStatus;
    }

    /**
    * Get isInvoiceBeingProcessed
    * @return isInvoiceBeingProcessed
    **/
    @ApiModelProperty(value = "")
    public boolean isIsInvoiceBeingProcessed() {
        return isInvoiceBeingProcessed;
    }

    public void setIsInvoiceBeingProcessed(boolean isInvoiceBeingProcessed) {
        this.isInvoiceBeingProcessed = isInvoiceBeingProcessed;
    }

    /**
     * These two accessors are the only ones without an ApiModelProperty annotation, and inside
     * this class the field is read only by toString.
     */
    public String getCustomerReferenceID() {
        return customerReferenceID;
    }

    public void setCustomerReferenceID(String customerReferenceID) {
        this.customerReferenceID = customerReferenceID;
    }
}
