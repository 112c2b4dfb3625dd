/*
 * Holds one invoice as a plain Gson-mapped object. Each private field carries a @SerializedName
 * with its JSON key, so Gson reads and writes the fields directly and the accessors are only the
 * Java-side view. Fields a caller may set have both a fluent method that returns this and a plain
 * setter. The amounts, balances, flags and several references have only getters, so in Java they
 * are filled only by deserialization. The nested enum brings its own Gson TypeAdapter for the
 * ehfSendStatus field. equals, hashCode and toString walk the same full field list, so a new field
 * has to be added to all three.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every field starts as null, meaning not given, except orders, which starts as an empty ArrayList
 * so addOrdersItem can append on a fresh instance.
 */
public class Invoice {
    /**
     * Wrapper types are used instead of primitives so that a JSON key that is absent stays null
     * rather than becoming 0 or false.
     */
    @SerializedName("id")
    private Long id = null;

    @SerializedName("version")
    private Integer version = null;

    @SerializedName("url")
    private String url = null;

    @SerializedName("invoiceNumber")
    private Integer invoiceNumber = null;

    /**
     * Dates are kept as raw strings; this class neither parses nor checks their format, so any
     * text passes through unchanged.
     */
    @SerializedName("invoiceDate")
    private String invoiceDate = null;

    @SerializedName("customer")
    private Customer customer = null;

    @SerializedName("creditedInvoice")
    private Integer creditedInvoice = null;

    @SerializedName("isCredited")
    private Boolean isCredited = null;

    @SerializedName("invoiceDueDate")
    private String invoiceDueDate = null;

    @SerializedName("kid")
    private String kid = null;

    @SerializedName("invoiceComment")
    private String invoiceComment = null;

    @SerializedName("comment")
    private String comment = null;

    /**
     * orders(...) and setOrders replace this list with the caller's own list object. A later
     * addOrdersItem then adds into that same object, so an unmodifiable list makes the add throw
     * UnsupportedOperationException.
     */
    @SerializedName("orders")
    private List<TripletexOrder> orders = new ArrayList<>();

    @SerializedName("orderLines")
    private List<OrderLine> orderLines = null;

    @SerializedName("deliveryDate")
    private String deliveryDate = null;

    /**
     * Money fields use BigDecimal so decimal amounts keep their exact digits and scale as read
     * from the JSON number.
     */
    @SerializedName("amount")
    private BigDecimal amount = null;

    @SerializedName("amountCurrency")
    private BigDecimal amountCurrency = null;

    @SerializedName("amountExcludingVat")
    private BigDecimal amountExcludingVat = null;

    @SerializedName("amountExcludingVatCurrency")
    private BigDecimal amountExcludingVatCurrency = null;

    @SerializedName("amountRoundoff")
    private BigDecimal amountRoundoff = null;

    @SerializedName("amountRoundoffCurrency")
    private BigDecimal amountRoundoffCurrency = null;

    @SerializedName("amountOutstanding")
    private BigDecimal amountOutstanding = null;

    @SerializedName("amountCurrencyOutstanding")
    private BigDecimal amountCurrencyOutstanding = null;

    @SerializedName("amountOutstandingTotal")
    private BigDecimal amountOutstandingTotal = null;

    @SerializedName("amountCurrencyOutstandingTotal")
    private BigDecimal amountCurrencyOutstandingTotal = null;

    @SerializedName("sumRemits")
    private BigDecimal sumRemits = null;

    @SerializedName("isCreditNote")
    private Boolean isCreditNote = null;

    @SerializedName("isCharged")
    private Boolean isCharged = null;

    @SerializedName("isApproved")
    private Boolean isApproved = null;

    @SerializedName("invoiceRemarks")
    private String invoiceRemarks = null;

    @SerializedName("paymentTypeId")
    private Integer paymentTypeId = null;

    @SerializedName("paidAmount")
    private BigDecimal paidAmount = null;

    @SerializedName("isPeriodizationPossible")
    private Boolean isPeriodizationPossible = null;

    /**
     * [Deprecated] EHF (Peppol) send status. This only shows status for historic EHFs.
     */
    @JsonAdapter(EhfSendStatusEnum.Adapter.class)
    public enum EhfSendStatusEnum {
        /**
         * Each constant carries its JSON text as value, which here equals the constant name. The
         * Adapter reads and writes value, not name().
         */
        DO_NOT_SEND("DO_NOT_SEND"),
        SEND("SEND"),
        SENT("SENT"),
        SEND_FAILURE_RECIPIENT_NOT_FOUND("SEND_FAILURE_RECIPIENT_NOT_FOUND");

        private String value;

        EhfSendStatusEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Returns the JSON text, so toString output and logs show the same status string that
            // goes over the wire.
            return String.valueOf(value);
        }

        /**
         * Does a linear scan over values() with exact, case-sensitive comparison. It returns null,
         * not an exception, for unknown or null input: fromValue("SENT") gives SENT, while
         * fromValue("sent") gives null.
         */
        public static EhfSendStatusEnum fromValue(String text) {
            for (EhfSendStatusEnum b : EhfSendStatusEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
        public static class Adapter extends TypeAdapter<EhfSendStatusEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final EhfSendStatusEnum enumeration) throws IOException {
                // Writes the value as a JSON string, e.g. SEND_FAILURE_RECIPIENT_NOT_FOUND becomes
                // "SEND_FAILURE_RECIPIENT_NOT_FOUND".
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public EhfSendStatusEnum read(final JsonReader jsonReader) throws IOException {
                // Expects a JSON string token. The text goes through fromValue, so an unrecognised
                // status leaves the field null instead of failing the whole parse.
                String value =  jsonReader.nextString();
                return EhfSendStatusEnum.fromValue(String.valueOf(value));
            }
        }
    }

    /**
     * Mapped through EhfSendStatusEnum.Adapter rather than Gson's built-in enum handling.
     */
    @SerializedName("ehfSendStatus")
    private EhfSendStatusEnum ehfSendStatus = null;

    /**
     * Fluent setter that assigns the field and returns this so calls chain, e.g. new
     * Invoice().invoiceDate(d).invoiceDueDate(due).addOrdersItem(order). The matching setId makes
     * the same assignment without returning anything. The other fluent/setter pairs below follow
     * this same pattern.
     */
    public Invoice id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Get id
     * @return id
     **/
    @ApiModelProperty("")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Invoice version(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Get version
     * @return version
     **/
    @ApiModelProperty("")
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Get url
     * @return url
     **/
    @ApiModelProperty("")
    public String getUrl() {
        // url has neither a setter nor a fluent method, so in Java it holds a value only after
        // Gson has deserialized one.
        return url;
    }


    public Invoice invoiceNumber(Integer invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    /**
     * If value is set to 0, the invoice number will be generated.
     * @return invoiceNumber
     **/
    @ApiModelProperty("If value is set to 0, the invoice number will be generated.")
    public Integer getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(Integer invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * invoiceDate, invoiceDueDate and orders are marked required = true in the Swagger
     * annotations. Nothing in this class enforces that: an Invoice without them still builds,
     * compares and prints.
     */
    public Invoice invoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
        return this;
    }

    /**
     * Get invoiceDate
     * @return invoiceDate
     **/
    @ApiModelProperty(required = true, value = "")
    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    /**
     * The invoice customer
     * @return customer
     **/
    @ApiModelProperty("The invoice customer")
    public Customer getCustomer() {
        // customer has only a getter, so an Invoice built in Java carries no customer; the value
        // comes from deserialized JSON.
        return customer;
    }

    /**
     * The id of the original invoice if this is a credit note.
     * @return creditedInvoice
     **/
    @ApiModelProperty("The id of the original invoice if this is a credit note.")
    public Integer getCreditedInvoice() {
        // Like customer, creditedInvoice and the flags and amounts that follow it are read-only
        // here and reflect what the JSON contained.
        return creditedInvoice;
    }

    /**
     * Get isCredited
     * @return isCredited
     **/
    @ApiModelProperty("")
    public Boolean isIsCredited() {
        return isCredited;
    }


    public Invoice invoiceDueDate(String invoiceDueDate) {
        this.invoiceDueDate = invoiceDueDate;
        return this;
    }

    /**
     * Get invoiceDueDate
     * @return invoiceDueDate
     **/
    @ApiModelProperty(required = true, value = "")
    public String getInvoiceDueDate() {
        return invoiceDueDate;
    }

    public void setInvoiceDueDate(String invoiceDueDate) {
        this.invoiceDueDate = invoiceDueDate;
    }

    public Invoice kid(String kid) {
        this.kid = kid;
        return this;
    }

    /**
     * KID - Kundeidentifikasjonsnummer.
     * @return kid
     **/
    @ApiModelProperty("KID - Kundeidentifikasjonsnummer.")
    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    /**
     * Comment text for the invoice. This was specified on the order as invoiceComment.
     * @return invoiceComment
     **/
    @ApiModelProperty("Comment text for the invoice. This was specified on the order as invoiceComment.")
    public String getInvoiceComment() {
        return invoiceComment;
    }


    public Invoice comment(String comment) {
        this.comment = comment;
        return this;
    }

    /**
     * Comment text for the specific invoice.
     * @return comment
     **/
    @ApiModelProperty("Comment text for the specific invoice.")
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Stores the reference without copying. Later changes to the caller's list therefore show up
     * in this invoice and in its equals and hashCode results.
     */
    public Invoice orders(List<TripletexOrder> orders) {
        this.orders = orders;
        return this;
    }

    /**
     * Appends to whatever list orders currently holds. On a new Invoice it starts from the initial
     * empty list, so one call gives a one-element list.
     */
    public Invoice addOrdersItem(TripletexOrder ordersItem) {
        this.orders.add(ordersItem);
        return this;
    }

    /**
     * Related orders. Only one order per invoice is supported at the moment.
     * @return orders
     **/
    @ApiModelProperty(required = true, value = "Related orders. Only one order per invoice is supported at the moment.")
    public List<TripletexOrder> getOrders() {
        // Returns the live list, not a copy, so adding to or removing from it changes this
        // invoice.
        return orders;
    }

    public void setOrders(List<TripletexOrder> orders) {
        this.orders = orders;
    }

    /**
     * Orderlines connected to the invoice.
     * @return orderLines
     **/
    @ApiModelProperty("Orderlines connected to the invoice.")
    public List<OrderLine> getOrderLines() {
        // Returns null rather than an empty list when the JSON had no orderLines, because the
        // field starts null and has no setter.
        return orderLines;
    }


    /**
     * The delivery date.
     * @return deliveryDate
     **/
    @ApiModelProperty("The delivery date.")
    public String getDeliveryDate() {
        return deliveryDate;
    }


    /**
     * In the company’s currency, typically NOK.
     * @return amount
     **/
    @ApiModelProperty("In the company’s currency, typically NOK.")
    public BigDecimal getAmount() {
        return amount;
    }


    /**
     * In the specified currency.
     * @return amountCurrency
     **/
    @ApiModelProperty("In the specified currency.")
    public BigDecimal getAmountCurrency() {
        return amountCurrency;
    }

    /**
     * Amount excluding VAT (NOK).
     * @return amountExcludingVat
     **/
    @ApiModelProperty("Amount excluding VAT (NOK).")
    public BigDecimal getAmountExcludingVat() {
        return amountExcludingVat;
    }


    /**
     * Amount excluding VAT in the specified currency.
     * @return amountExcludingVatCurrency
     **/
    @ApiModelProperty("Amount excluding VAT in the specified currency.")
    public BigDecimal getAmountExcludingVatCurrency() {
        return amountExcludingVatCurrency;
    }


    /**
     * Amount of round off to nearest integer.
     * @return amountRoundoff
     **/
    @ApiModelProperty("Amount of round off to nearest integer.")
    public BigDecimal getAmountRoundoff() {
        return amountRoundoff;
    }


    /**
     * Amount of round off to nearest integer in the specified currency.
     * @return amountRoundoffCurrency
     **/
    @ApiModelProperty("Amount of round off to nearest integer in the specified currency.")
    public BigDecimal getAmountRoundoffCurrency() {
        return amountRoundoffCurrency;
    }


    /**
     * The amount outstanding based on the history collection, excluding reminders and any existing remits, in the invoice currency.
     * @return amountOutstanding
     **/
    @ApiModelProperty("The amount outstanding based on the history collection, excluding reminders and any existing remits, in the invoice currency.")
    public BigDecimal getAmountOutstanding() {
        return amountOutstanding;
    }


    /**
     * The amountCurrency outstanding based on the history collection, excluding reminders and any existing remits, in the invoice currency.
     * @return amountCurrencyOutstanding
     **/
    @ApiModelProperty("The amountCurrency outstanding based on the history collection, excluding reminders and any existing remits, in the invoice currency.")
    public BigDecimal getAmountCurrencyOutstanding() {
        return amountCurrencyOutstanding;
    }


    /**
     * The amount outstanding based on the history collection and including the last reminder and any existing remits. This is the total invoice balance including reminders and remittances, in the invoice currency.
     * @return amountOutstandingTotal
     **/
    @ApiModelProperty("The amount outstanding based on the history collection and including the last reminder and any existing remits. This is the total invoice balance including reminders and remittances, in the invoice currency.")
    public BigDecimal getAmountOutstandingTotal() {
        return amountOutstandingTotal;
    }


    /**
     * The amountCurrency outstanding based on the history collection and including the last reminder and any existing remits. This is the total invoice balance including reminders and remittances, in the invoice currency.
     * @return amountCurrencyOutstandingTotal
     **/
    @ApiModelProperty("The amountCurrency outstanding based on the history collection and including the last reminder and any existing remits. This is the total invoice balance including reminders and remittances, in the invoice currency.")
    public BigDecimal getAmountCurrencyOutstandingTotal() {
        return amountCurrencyOutstandingTotal;
    }


    /**
     * The sum of all open remittances of the invoice. Remittances are reimbursement payments back to the customer and are therefore relevant to the bookkeeping of the invoice in the accounts.
     * @return sumRemits
     **/
    @ApiModelProperty("The sum of all open remittances of the invoice. Remittances are reimbursement payments back to the customer and are therefore relevant to the bookkeeping of the invoice in the accounts.")
    public BigDecimal getSumRemits() {
        return sumRemits;
    }


    /**
     * Get isCreditNote
     * @return isCreditNote
     **/
    @ApiModelProperty("")
    public Boolean isIsCreditNote() {
        return isCreditNote;
    }


    /**
     * Get isCharged
     * @return isCharged
     **/
    @ApiModelProperty("")
    public Boolean isIsCharged() {
        return isCharged;
    }


    /**
     * Get isApproved
     * @return isApproved
     **/
    @ApiModelProperty("")
    public Boolean isIsApproved() {
        return isApproved;
    }


    public Invoice invoiceRemarks(String invoiceRemarks) {
        this.invoiceRemarks = invoiceRemarks;
        return this;
    }

    /**
     * Invoice remarks - automatically stops reminder/notice of debt collection if specified.
     * @return invoiceRemarks
     **/
    @ApiModelProperty("Invoice remarks - automatically stops reminder/notice of debt collection if specified.")
    public String getInvoiceRemarks() {
        return invoiceRemarks;
    }

    public void setInvoiceRemarks(String invoiceRemarks) {
        this.invoiceRemarks = invoiceRemarks;
    }

    public Invoice paymentTypeId(Integer paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
        return this;
    }

    /**
     * [BETA] Optional. Used to specify payment type for prepaid invoices. Payment type can be specified here, or as a parameter to the /invoice API endpoint.
     * @return paymentTypeId
     **/
    @ApiModelProperty("[BETA] Optional. Used to specify payment type for prepaid invoices. Payment type can be specified here, or as a parameter to the /invoice API endpoint.")
    public Integer getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Integer paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    /**
     * paidAmount and paymentTypeId are the only amount-related fields that Java code can set;
     * every other BigDecimal field has only a getter.
     */
    public Invoice paidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
        return this;
    }

    /**
     * [BETA] Optional. Used to specify the prepaid amount of the invoice. The paid amount can be specified here, or as a parameter to the /invoice API endpoint.
     * @return paidAmount
     **/
    @ApiModelProperty("[BETA] Optional. Used to specify the prepaid amount of the invoice. The paid amount can be specified here, or as a parameter to the /invoice API endpoint.")
    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(BigDecimal paidAmount) {
        this.paidAmount = paidAmount;
    }


    /**
     * Get isPeriodizationPossible
     * @return isPeriodizationPossible
     **/
    @ApiModelProperty("")
    public Boolean isIsPeriodizationPossible() {
        return isPeriodizationPossible;
    }

    public Invoice ehfSendStatus(EhfSendStatusEnum ehfSendStatus) {
        this.ehfSendStatus = ehfSendStatus;
        return this;
    }

    /**
     * [Deprecated] EHF (Peppol) send status. This only shows status for historic EHFs.
     * @return ehfSendStatus
     **/
    @ApiModelProperty("[Deprecated] EHF (Peppol) send status. This only shows status for historic EHFs.")
    public EhfSendStatusEnum getEhfSendStatus() {
        return ehfSendStatus;
    }

    public void setEhfSendStatus(EhfSendStatusEnum ehfSendStatus) {
        this.ehfSendStatus = ehfSendStatus;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        // Identity shortcut before the field-by-field comparison.
        if (this == o) {
            return true;
        }
        // Uses getClass() rather than instanceof, so a subclass instance never equals a plain
        // Invoice, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Invoice invoice = (Invoice) o;
        // Objects.equals treats two nulls as equal. BigDecimal fields compare by both value and
        // scale, so an amount of 100.0 and one of 100.00 make two invoices unequal. Nested
        // customer, orders and orderLines are compared through their own equals.
        return Objects.equals(this.id, invoice.id) &&
                Objects.equals(this.version, invoice.version) &&
                Objects.equals(this.url, invoice.url) &&
                Objects.equals(this.invoiceNumber, invoice.invoiceNumber) &&
                Objects.equals(this.invoiceDate, invoice.invoiceDate) &&
                Objects.equals(this.customer, invoice.customer) &&
                Objects.equals(this.creditedInvoice, invoice.creditedInvoice) &&
                Objects.equals(this.isCredited, invoice.isCredited) &&
                Objects.equals(this.invoiceDueDate, invoice.invoiceDueDate) &&
                Objects.equals(this.kid, invoice.kid) &&
                Objects.equals(this.invoiceComment, invoice.invoiceComment) &&
                Objects.equals(this.comment, invoice.comment) &&
                Objects.equals(this.orders, invoice.orders) &&
                Objects.equals(this.orderLines, invoice.orderLines) &&
                Objects.equals(this.deliveryDate, invoice.deliveryDate) &&
                Objects.equals(this.amount, invoice.amount) &&
                Objects.equals(this.amountCurrency, invoice.amountCurrency) &&
                Objects.equals(this.amountExcludingVat, invoice.amountExcludingVat) &&
                Objects.equals(this.amountExcludingVatCurrency, invoice.amountExcludingVatCurrency) &&
                Objects.equals(this.amountRoundoff, invoice.amountRoundoff) &&
                Objects.equals(this.amountRoundoffCurrency, invoice.amountRoundoffCurrency) &&
                Objects.equals(this.amountOutstanding, invoice.amountOutstanding) &&
                Objects.equals(this.amountCurrencyOutstanding, invoice.amountCurrencyOutstanding) &&
                Objects.equals(this.amountOutstandingTotal, invoice.amountOutstandingTotal) &&
                Objects.equals(this.amountCurrencyOutstandingTotal, invoice.amountCurrencyOutstandingTotal) &&
                Objects.equals(this.sumRemits, invoice.sumRemits) &&
                Objects.equals(this.isCreditNote, invoice.isCreditNote) &&
                Objects.equals(this.isCharged, invoice.isCharged) &&
                Objects.equals(this.isApproved, invoice.isApproved) &&
                Objects.equals(this.invoiceRemarks, invoice.invoiceRemarks) &&
                Objects.equals(this.paymentTypeId, invoice.paymentTypeId) &&
                Objects.equals(this.paidAmount, invoice.paidAmount) &&
                Objects.equals(this.isPeriodizationPossible, invoice.isPeriodizationPossible) &&
                Objects.equals(this.ehfSendStatus, invoice.ehfSendStatus);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal invoices give equal hashes. Because the
        // mutable orders list is included, an invoice held in a hash-based collection must not
        // have its fields or list changed while it is stored there.
        return Objects.hash(id, version, url, invoiceNumber, invoiceDate, customer, creditedInvoice, isCredited, invoiceDueDate, kid, invoiceComment, comment, orders, orderLines, deliveryDate, amount, amountCurrency, amountExcludingVat, amountExcludingVatCurrency, amountRoundoff, amountRoundoffCurrency, amountOutstanding, amountCurrencyOutstanding, amountOutstandingTotal, amountCurrencyOutstandingTotal, sumRemits, isCreditNote, isCharged, isApproved, invoiceRemarks, paymentTypeId, paidAmount, isPeriodizationPossible, ehfSendStatus);
    }

    @Override
    public String toString() {
        // Builds a multi-line dump with one labelled field per line. Nested values are indented
        // further by toIndentedString, and null fields print as null.
        StringBuilder sb = new StringBuilder();
        sb.append("class Invoice {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    version: ").append(toIndentedString(version)).append("\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    invoiceNumber: ").append(toIndentedString(invoiceNumber)).append("\n");
        sb.append("    invoiceDate: ").append(toIndentedString(invoiceDate)).append("\n");
        sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
        sb.append("    creditedInvoice: ").append(toIndentedString(creditedInvoice)).append("\n");
        sb.append("    isCredited: ").append(toIndentedString(isCredited)).append("\n");
        sb.append("    invoiceDueDate: ").append(toIndentedString(invoiceDueDate)).append("\n");
        sb.append("    kid: ").append(toIndentedString(kid)).append("\n");
        sb.append("    invoiceComment: ").append(toIndentedString(invoiceComment)).append("\n");
        sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
        // Lists print through List.toString, and any line breaks in the element output are
        // indented by toIndentedString.
        sb.append("    orders: ").append(toIndentedString(orders)).append("\n");
        sb.append("    orderLines: ").append(toIndentedString(orderLines)).append("\n");
        sb.append("    deliveryDate: ").append(toIndentedString(deliveryDate)).append("\n");
        sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
        sb.append("    amountCurrency: ").append(toIndentedString(amountCurrency)).append("\n");
        sb.append("    amountExcludingVat: ").append(toIndentedString(amountExcludingVat)).append("\n");
        sb.append("    amountExcludingVatCurrency: ").append(toIndentedString(amountExcludingVatCurrency)).append("\n");
        sb.append("    amountRoundoff: ").append(toIndentedString(amountRoundoff)).append("\n");
        sb.append("    amountRoundoffCurrency: ").append(toIndentedString(amountRoundoffCurrency)).append("\n");
        sb.append("    amountOutstanding: ").append(toIndentedString(amountOutstanding)).append("\n");
        sb.append("    amountCurrencyOutstanding: ").append(toIndentedString(amountCurrencyOutstanding)).append("\n");
        sb.append("    amountOutstandingTotal: ").append(toIndentedString(amountOutstandingTotal)).append("\n");
        sb.append("    amountCurrencyOutstandingTotal: ").append(toIndentedString(amountCurrencyOutstandingTotal)).append("\n");
        sb.append("    sumRemits: ").append(toIndentedString(sumRemits)).append("\n");
        sb.append("    isCreditNote: ").append(toIndentedString(isCreditNote)).append("\n");
        sb.append("    isCharged: ").append(toIndentedString(isCharged)).append("\n");
        sb.append("    isApproved: ").append(toIndentedString(isApproved)).append("\n");
        sb.append("    invoiceRemarks: ").append(toIndentedString(invoiceRemarks)).append("\n");
        sb.append("    paymentTypeId: ").append(toIndentedString(paymentTypeId)).append("\n");
        sb.append("    paidAmount: ").append(toIndentedString(paidAmount)).append("\n");
        sb.append("    isPeriodizationPossible: ").append(toIndentedString(isPeriodizationPossible)).append("\n");
        // The enum prints through its toString, which gives its value text.
        sb.append("    ehfSendStatus: ").append(toIndentedString(ehfSendStatus)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field yields the literal text null instead of calling toString() on null.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every line break, so a nested value printing as "x {\n  y\n}"
        // comes back as "x {\n      y\n    }". Its first line sits right after the label written
        // by the caller.
        return o.toString().replace("\n", "\n    ");
    }

}
