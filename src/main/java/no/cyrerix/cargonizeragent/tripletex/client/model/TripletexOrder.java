/*
 * Carries one sales order as a plain data object that Gson maps to and from JSON, with each
 * private field bound to its JSON key by @SerializedName. Six nested enums restrict coded fields
 * such as due-date units, line sorting and subscription periods. Each enum has a Gson TypeAdapter
 * that writes the enum's string value and maps incoming text back through fromValue, so
 * unrecognised text becomes null instead of an error. Callers fill an instance with chained fluent
 * methods that return this, or with setters. A few fields have only getters and are populated by
 * deserialization. equals, hashCode and toString all walk the same full field list, so they stay
 * consistent only while that list is kept identical in all three.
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
 * Order
 */

public class TripletexOrder {
  /**
   * Server-side identifier, null on a fresh instance. It takes part in equals and hashCode, so two
   * orders that match in every other field but carry different ids are unequal.
   */
  @SerializedName("id")
  private Long id = null;

  /**
   * Held as received and sent back unchanged; apart from its getter, setter and fluent method,
   * nothing in this class reads or alters it.
   */
  @SerializedName("version")
  private Integer version = null;

  /**
   * This class has a getter for url but no setter or fluent method, so the value arrives when Gson
   * writes the private field while reading JSON; an instance built in code keeps null here.
   */
  @SerializedName("url")
  private String url = null;

  /**
   * The getter's Swagger metadata marks customer as required, but nothing here enforces it; a new
   * order holds null until customer or setCustomer is called.
   */
  @SerializedName("customer")
  private Customer customer = null;

  /**
   * Uses the same Contact type as attn and ourContact; each of the three is a separate reference,
   * compared separately in equals.
   */
  @SerializedName("contact")
  private Contact contact = null;

  @SerializedName("attn")
  private Contact attn = null;

  /**
   * Stored as plain text with no format check, so any string, including an empty one, is accepted
   * and sent on unchanged.
   */
  @SerializedName("receiverEmail")
  private String receiverEmail = null;

  @SerializedName("overdueNoticeEmail")
  private String overdueNoticeEmail = null;

  /**
   * Kept as text rather than a number, so equals compares characters: "007" and "7" make two
   * orders unequal.
   */
  @SerializedName("number")
  private String number = null;

  @SerializedName("reference")
  private String reference = null;

  @SerializedName("ourContact")
  private Contact ourContact = null;

  /**
   * Stored as the raw JSON string; no parsing or format check happens here, so a malformed date
   * passes through to whatever consumes the order.
   */
  @SerializedName("orderDate")
  private String orderDate = null;

  @SerializedName("invoiceComment")
  private String invoiceComment = null;

  /**
   * This is a count whose unit comes from invoicesDueInType; for example, 14 with DAYS reads as
   * fourteen days. The class does not check that the two fields are set together, so either may be
   * null while the other is filled.
   */
  @SerializedName("invoicesDueIn")
  private Integer invoicesDueIn = null;

  /**
   * Set the time unit of invoicesDueIn. The special case RECURRING_DAY_OF_MONTH enables the due date to be fixed to a specific day of the month, in this case the fixed due date will automatically be set as standard on all invoices created from this order. Note that when RECURRING_DAY_OF_MONTH is set, the due date will be set to the last day of month if \"31\" is set in invoicesDueIn.
   */
  @JsonAdapter(InvoicesDueInTypeEnum.Adapter.class)
  public enum InvoicesDueInTypeEnum {
    /**
     * Each constant's string value equals its name, and that value, not name(), is what the
     * adapter writes and what fromValue matches against.
     */
    DAYS("DAYS"),
    
    MONTHS("MONTHS"),
    
    RECURRING_DAY_OF_MONTH("RECURRING_DAY_OF_MONTH");

    /**
     * The text sent over the wire for the constant; getValue, toString and fromValue all read it.
     */
    private String value;

    InvoicesDueInTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // String.valueOf turns a null value into "null" rather than throwing, though each constant
      // here is built with a non-null literal.
      return String.valueOf (value);
    }

    /**
     * Scans values() in declaration order with an exact, case-sensitive match. "MONTHS" returns
     * MONTHS, while "months" or an unknown word returns null. A null argument also returns null,
     * because equals(null) is false for every constant.
     */
    public static InvoicesDueInTypeEnum fromValue(String text) {
      for (InvoicesDueInTypeEnum b : InvoicesDueInTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<InvoicesDueInTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final InvoicesDueInTypeEnum enumeration) throws IOException {
        // Writes the value string instead of leaving Gson's default enum handling in charge, so
        // the JSON text follows the value passed to the constructor.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public InvoicesDueInTypeEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a JSON number token and returns its text. That text then matches
        // no constant and ends up as null.
        final String value = jsonReader.nextString();
        // A string the enum lacks leaves the field null rather than failing the whole parse, so
        // after reading, a null here can mean either an absent key or an unknown value.
        return InvoicesDueInTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null when the JSON omits the key, or when it carries text that fromValue cannot match.
   */
  @SerializedName("invoicesDueInType")
  private InvoicesDueInTypeEnum invoicesDueInType = null;

  /**
   * Boxed Boolean with three states (true, false, null); null means the value was never set or was
   * absent from the JSON.
   */
  @SerializedName("isShowOpenPostsOnInvoices")
  private Boolean isShowOpenPostsOnInvoices = null;

  /**
   * Boxed, so an absent value differs from false. isIsClosed returns it as is, and unboxing a null
   * result into a primitive boolean throws NullPointerException.
   */
  @SerializedName("isClosed")
  private Boolean isClosed = null;

  /**
   * Marked required in the getter's metadata, like orderDate, and likewise kept as an unparsed
   * string that nothing here validates.
   */
  @SerializedName("deliveryDate")
  private String deliveryDate = null;

  @SerializedName("deliveryAddress")
  private DeliveryAddress deliveryAddress = null;

  @SerializedName("deliveryComment")
  private String deliveryComment = null;

  /**
   * Boxed flag; null, false and true are three distinct states that equals tells apart.
   */
  @SerializedName("isPrioritizeAmountsIncludingVat")
  private Boolean isPrioritizeAmountsIncludingVat = null;

  /**
   * Gets or Sets orderLineSorting
   */
  @JsonAdapter(OrderLineSortingEnum.Adapter.class)
  public enum OrderLineSortingEnum {
    /**
     * Follows the same value-string pattern as InvoicesDueInTypeEnum; the wire text for each
     * constant equals its name.
     */
    ID("ID"),
    
    PRODUCT("PRODUCT"),
    
    CUSTOM("CUSTOM");

    private String value;

    OrderLineSortingEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf (value);
    }

    /**
     * Exact match only: "PRODUCT" yields PRODUCT, while "Product" or "NAME" yields null.
     */
    public static OrderLineSortingEnum fromValue(String text) {
      for (OrderLineSortingEnum b : OrderLineSortingEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<OrderLineSortingEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final OrderLineSortingEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public OrderLineSortingEnum read(final JsonReader jsonReader) throws IOException {
        final String value = jsonReader.nextString();
        // Unknown sorting text becomes null rather than an exception, leaving orderLineSorting
        // unset after the read.
        return OrderLineSortingEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null unless set in code or read from JSON text that matches one of the constants.
   */
  @SerializedName("orderLineSorting")
  private OrderLineSortingEnum orderLineSorting = null;

  /**
   * Starts as null rather than an empty list, so getOrderLines returns null until lines are set,
   * added or read from JSON; callers must check before iterating.
   */
  @SerializedName("orderLines")
  private List<OrderLine> orderLines = null;

  /**
   * If true, the order is a subscription, which enables periodical invoicing of order lines. First, create an order with isSubscription=true, then approve it for subscription invoicing with the :approveSubscriptionInvoice method.
   */
  @SerializedName("isSubscription")
  private Boolean isSubscription = null;

  /**
   * Number of months/years the subscription shall run
   */
  @SerializedName("subscriptionDuration")
  private Integer subscriptionDuration = null;

  /**
   * The time unit of subscriptionDuration
   */
  @JsonAdapter(SubscriptionDurationTypeEnum.Adapter.class)
  public enum SubscriptionDurationTypeEnum {
    /**
     * The wire text is singular "YEAR" while the other unit is "MONTHS"; fromValue needs the exact
     * string, so "YEARS" maps to null.
     */
    MONTHS("MONTHS"),
    
    YEAR("YEAR");

    private String value;

    SubscriptionDurationTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf (value);
    }

    /**
     * Returns the constant whose value equals text exactly, or null for anything else, including
     * null input.
     */
    public static SubscriptionDurationTypeEnum fromValue(String text) {
      for (SubscriptionDurationTypeEnum b : SubscriptionDurationTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    
    /**
     * Gives subscriptionDurationType the same value-string reading and writing as the other enums
     * in this class.
     */
    public static class Adapter extends TypeAdapter<SubscriptionDurationTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SubscriptionDurationTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SubscriptionDurationTypeEnum read(final JsonReader jsonReader) throws IOException {
        final String value = jsonReader.nextString();
        return SubscriptionDurationTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Paired with subscriptionDuration for its unit; for example, 2 with YEAR or 12 with MONTHS.
   * Nothing here checks that both are set.
   */
  @SerializedName("subscriptionDurationType")
  private SubscriptionDurationTypeEnum subscriptionDurationType = null;

  /**
   * Number of periods on each invoice
   */
  @SerializedName("subscriptionPeriodsOnInvoice")
  private Integer subscriptionPeriodsOnInvoice = null;

  /**
   * The time unit of subscriptionPeriodsOnInvoice
   */
  @JsonAdapter(SubscriptionPeriodsOnInvoiceTypeEnum.Adapter.class)
  public enum SubscriptionPeriodsOnInvoiceTypeEnum {
    /**
     * MONTHS is the only constant, so fromValue returns MONTHS for that exact text and null for
     * every other input.
     */
    MONTHS("MONTHS");

    private String value;

    SubscriptionPeriodsOnInvoiceTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf (value);
    }

    /**
     * With a single constant the loop makes one comparison; a null or unmatched text falls through
     * to null.
     */
    public static SubscriptionPeriodsOnInvoiceTypeEnum fromValue(String text) {
      for (SubscriptionPeriodsOnInvoiceTypeEnum b : SubscriptionPeriodsOnInvoiceTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<SubscriptionPeriodsOnInvoiceTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SubscriptionPeriodsOnInvoiceTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SubscriptionPeriodsOnInvoiceTypeEnum read(final JsonReader jsonReader) throws IOException {
        final String value = jsonReader.nextString();
        return SubscriptionPeriodsOnInvoiceTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * This class exposes only a getter for this field, so its value comes from JSON through Gson; an
   * order built in code keeps it null.
   */
  @SerializedName("subscriptionPeriodsOnInvoiceType")
  private SubscriptionPeriodsOnInvoiceTypeEnum subscriptionPeriodsOnInvoiceType = null;

  /**
   * Invoicing in advance/in arrears
   */
  @JsonAdapter(SubscriptionInvoicingTimeInAdvanceOrArrearsEnum.Adapter.class)
  public enum SubscriptionInvoicingTimeInAdvanceOrArrearsEnum {
    /**
     * The two directions for subscription invoicing; as with the other enums, the wire text equals
     * the constant name.
     */
    ADVANCE("ADVANCE"),
    
    ARREARS("ARREARS");

    private String value;

    SubscriptionInvoicingTimeInAdvanceOrArrearsEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf (value);
    }

    /**
     * Case-sensitive match: "ARREARS" returns ARREARS, "arrears" returns null.
     */
    public static SubscriptionInvoicingTimeInAdvanceOrArrearsEnum fromValue(String text) {
      for (SubscriptionInvoicingTimeInAdvanceOrArrearsEnum b : SubscriptionInvoicingTimeInAdvanceOrArrearsEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<SubscriptionInvoicingTimeInAdvanceOrArrearsEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SubscriptionInvoicingTimeInAdvanceOrArrearsEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SubscriptionInvoicingTimeInAdvanceOrArrearsEnum read(final JsonReader jsonReader) throws IOException {
        final String value = jsonReader.nextString();
        return SubscriptionInvoicingTimeInAdvanceOrArrearsEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Gives the direction for subscriptionInvoicingTime; null when unset or when the JSON text
   * matched neither constant.
   */
  @SerializedName("subscriptionInvoicingTimeInAdvanceOrArrears")
  private SubscriptionInvoicingTimeInAdvanceOrArrearsEnum subscriptionInvoicingTimeInAdvanceOrArrears = null;

  /**
   * Number of days/months invoicing in advance/in arrears
   */
  @SerializedName("subscriptionInvoicingTime")
  private Integer subscriptionInvoicingTime = null;

  /**
   * The time unit of subscriptionInvoicingTime
   */
  @JsonAdapter(SubscriptionInvoicingTimeTypeEnum.Adapter.class)
  public enum SubscriptionInvoicingTimeTypeEnum {
    /**
     * Only DAYS and MONTHS exist here, unlike InvoicesDueInTypeEnum, which also has
     * RECURRING_DAY_OF_MONTH; that text therefore maps to null in this enum.
     */
    DAYS("DAYS"),
    
    MONTHS("MONTHS");

    private String value;

    SubscriptionInvoicingTimeTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf (value);
    }

    /**
     * Same lookup as the other enums: an exact value match, or null.
     */
    public static SubscriptionInvoicingTimeTypeEnum fromValue(String text) {
      for (SubscriptionInvoicingTimeTypeEnum b : SubscriptionInvoicingTimeTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    
    public static class Adapter extends TypeAdapter<SubscriptionInvoicingTimeTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SubscriptionInvoicingTimeTypeEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SubscriptionInvoicingTimeTypeEnum read(final JsonReader jsonReader) throws IOException {
        final String value = jsonReader.nextString();
        return SubscriptionInvoicingTimeTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Holds the unit for subscriptionInvoicingTime; it is stored and compared independently of that
   * count.
   */
  @SerializedName("subscriptionInvoicingTimeType")
  private SubscriptionInvoicingTimeTypeEnum subscriptionInvoicingTimeType = null;

  /**
   * Automatic invoicing. Starts when the subscription is approved
   */
  @SerializedName("isSubscriptionAutoInvoicing")
  private Boolean isSubscriptionAutoInvoicing = null;

  /**
   * [BETA] Preliminary invoice if order is not charged
   */
  @SerializedName("preliminaryInvoice")
  private Invoice preliminaryInvoice = null;

  /**
   * Description of how this invoice will be sent
   */
  @SerializedName("sendMethodDescription")
  private String sendMethodDescription = null;

  /**
   * Getter only; the value can come only from JSON read by Gson.
   */
  @SerializedName("canCreateBackorder")
  private Boolean canCreateBackorder = null;

  /**
   * Is the on account(a konto) amounts including vat 
   */
  @SerializedName("invoiceOnAccountVatHigh")
  private Boolean invoiceOnAccountVatHigh = null;

  /**
   * BigDecimal keeps the exact decimal from JSON, and its equals is scale-sensitive, so 100.0 and
   * 100.00 make two orders unequal. There is a getter but no setter, so the value comes from
   * deserialization.
   */
  @SerializedName("totalInvoicedOnAccountAmountAbsoluteCurrency")
  private BigDecimal totalInvoicedOnAccountAmountAbsoluteCurrency = null;


  /**
   * Fluent form of setId: assigns and returns this so calls chain, as in new
   * TripletexOrder().id(5L).version(1).
   */
  public TripletexOrder id(final Long id) {
    this.id = id;
    return this;
  }

  /**
   * Returns null on a fresh instance, until an id is set or read.
   */
  @ApiModelProperty("")
  public Long getId() {
    return id;
  }
  public void setId(final Long id) {
    this.id = id;
  }

  /**
   * Chains like id; it stores the value as given without any check.
   */
  public TripletexOrder version(final Integer version) {
    this.version = version;
    return this;
  }

  @ApiModelProperty("")
  public Integer getVersion() {
    return version;
  }
  public void setVersion(final Integer version) {
    this.version = version;
  }

  /**
   * The only accessor for url; see the field for how it gets a value.
   */
  @ApiModelProperty("")
  public String getUrl() {
    return url;
  }

  /**
   * Assigns without a null check, so customer(null) clears a previously set customer.
   */
  public TripletexOrder customer(final Customer customer) {
    this.customer = customer;
    return this;
  }

  /**
   * May return null despite the required flag, because the flag is only annotation metadata.
   */
  @ApiModelProperty(required = true, value = "")
  public Customer getCustomer() {
    return customer;
  }
  public void setCustomer(final Customer customer) {
    this.customer = customer;
  }

  public TripletexOrder contact(final Contact contact) {
    this.contact = contact;
    return this;
  }

  @ApiModelProperty("")
  public Contact getContact() {
    return contact;
  }
  public void setContact(final Contact contact) {
    this.contact = contact;
  }

  public TripletexOrder attn(final Contact attn) {
    this.attn = attn;
    return this;
  }

  @ApiModelProperty("")
  public Contact getAttn() {
    return attn;
  }
  public void setAttn(final Contact attn) {
    this.attn = attn;
  }

  public TripletexOrder receiverEmail(final String receiverEmail) {
    this.receiverEmail = receiverEmail;
    return this;
  }

  @ApiModelProperty("")
  public String getReceiverEmail() {
    return receiverEmail;
  }
  public void setReceiverEmail(final String receiverEmail) {
    this.receiverEmail = receiverEmail;
  }

  public TripletexOrder overdueNoticeEmail(final String overdueNoticeEmail) {
    this.overdueNoticeEmail = overdueNoticeEmail;
    return this;
  }

  @ApiModelProperty("")
  public String getOverdueNoticeEmail() {
    return overdueNoticeEmail;
  }
  public void setOverdueNoticeEmail(final String overdueNoticeEmail) {
    this.overdueNoticeEmail = overdueNoticeEmail;
  }

  /**
   * Chainable assignment of the text order number; no trimming or format check is applied.
   */
  public TripletexOrder number(final String number) {
    this.number = number;
    return this;
  }

  @ApiModelProperty("")
  public String getNumber() {
    return number;
  }
  public void setNumber(final String number) {
    this.number = number;
  }

  public TripletexOrder reference(final String reference) {
    this.reference = reference;
    return this;
  }

  @ApiModelProperty("")
  public String getReference() {
    return reference;
  }
  public void setReference(final String reference) {
    this.reference = reference;
  }

  public TripletexOrder ourContact(final Contact ourContact) {
    this.ourContact = ourContact;
    return this;
  }

  @ApiModelProperty("If the contact is not an employee")
  public Contact getOurContact() {
    return ourContact;
  }
  public void setOurContact(final Contact ourContact) {
    this.ourContact = ourContact;
  }

  /**
   * Takes the date as a string and stores it verbatim; the caller supplies whatever format the
   * receiving service expects.
   */
  public TripletexOrder orderDate(final String orderDate) {
    this.orderDate = orderDate;
    return this;
  }

  /**
   * Required in the metadata only; returns null until a date is set or read.
   */
  @ApiModelProperty(required = true, value = "")
  public String getOrderDate() {
    return orderDate;
  }
  public void setOrderDate(final String orderDate) {
    this.orderDate = orderDate;
  }

  public TripletexOrder invoiceComment(final String invoiceComment) {
    this.invoiceComment = invoiceComment;
    return this;
  }

  @ApiModelProperty("Comment to be displayed in the invoice based on this order. Can be also found in Invoice.invoiceComment on Invoice objects.")
  public String getInvoiceComment() {
    return invoiceComment;
  }
  public void setInvoiceComment(final String invoiceComment) {
    this.invoiceComment = invoiceComment;
  }

  /**
   * Chainable; nothing ties the count to invoicesDueInType, so set both for a meaningful due
   * period.
   */
  public TripletexOrder invoicesDueIn(final Integer invoicesDueIn) {
    this.invoicesDueIn = invoicesDueIn;
    return this;
  }

  @ApiModelProperty("Number of days/months in which invoices created from this order is due")
  public Integer getInvoicesDueIn() {
    return invoicesDueIn;
  }
  public void setInvoicesDueIn(final Integer invoicesDueIn) {
    this.invoicesDueIn = invoicesDueIn;
  }

  /**
   * Accepts null, which clears the unit; during deserialization the adapter may also store null
   * for unmatched text.
   */
  public TripletexOrder invoicesDueInType(final InvoicesDueInTypeEnum invoicesDueInType) {
    this.invoicesDueInType = invoicesDueInType;
    return this;
  }

  @ApiModelProperty("Set the time unit of invoicesDueIn. The special case RECURRING_DAY_OF_MONTH enables the due date to be fixed to a specific day of the month, in this case the fixed due date will automatically be set as standard on all invoices created from this order. Note that when RECURRING_DAY_OF_MONTH is set, the due date will be set to the last day of month if \"31\" is set in invoicesDueIn.")
  public InvoicesDueInTypeEnum getInvoicesDueInType() {
    return invoicesDueInType;
  }
  public void setInvoicesDueInType(final InvoicesDueInTypeEnum invoicesDueInType) {
    this.invoicesDueInType = invoicesDueInType;
  }

  public TripletexOrder isShowOpenPostsOnInvoices(final Boolean isShowOpenPostsOnInvoices) {
    this.isShowOpenPostsOnInvoices = isShowOpenPostsOnInvoices;
    return this;
  }

  /**
   * Returns the boxed value, which is null when unset.
   */
  @ApiModelProperty("Show account statement - open posts on invoices created from this order")
  public Boolean isIsShowOpenPostsOnInvoices() {
    return isShowOpenPostsOnInvoices;
  }
  public void setIsShowOpenPostsOnInvoices(final Boolean isShowOpenPostsOnInvoices) {
    this.isShowOpenPostsOnInvoices = isShowOpenPostsOnInvoices;
  }

  public TripletexOrder isClosed(final Boolean isClosed) {
    this.isClosed = isClosed;
    return this;
  }

  /**
   * Null when unset; compare with Boolean.TRUE.equals(...) or check for null before using it in a
   * condition.
   */
  @ApiModelProperty("Denotes if this order is closed. A closed order can no longer be invoiced unless it is opened again.")
  public Boolean isIsClosed() {
    return isClosed;
  }
  public void setIsClosed(final Boolean isClosed) {
    this.isClosed = isClosed;
  }

  public TripletexOrder deliveryDate(final String deliveryDate) {
    this.deliveryDate = deliveryDate;
    return this;
  }

  /**
   * Required in the metadata only, with the same behaviour as getOrderDate.
   */
  @ApiModelProperty(required = true, value = "")
  public String getDeliveryDate() {
    return deliveryDate;
  }
  public void setDeliveryDate(final String deliveryDate) {
    this.deliveryDate = deliveryDate;
  }

  public TripletexOrder deliveryAddress(final DeliveryAddress deliveryAddress) {
    this.deliveryAddress = deliveryAddress;
    return this;
  }

  @ApiModelProperty("Delivery address of this order. This can be a new or existing address (useful to know, especially if the delivery is to a private person: if 'deliveryAddress.name' is set, we ignore the state of 'customer.id')")
  public DeliveryAddress getDeliveryAddress() {
    return deliveryAddress;
  }
  public void setDeliveryAddress(final DeliveryAddress deliveryAddress) {
    this.deliveryAddress = deliveryAddress;
  }

  public TripletexOrder deliveryComment(final String deliveryComment) {
    this.deliveryComment = deliveryComment;
    return this;
  }

  @ApiModelProperty("")
  public String getDeliveryComment() {
    return deliveryComment;
  }
  public void setDeliveryComment(final String deliveryComment) {
    this.deliveryComment = deliveryComment;
  }

  public TripletexOrder isPrioritizeAmountsIncludingVat(final Boolean isPrioritizeAmountsIncludingVat) {
    this.isPrioritizeAmountsIncludingVat = isPrioritizeAmountsIncludingVat;
    return this;
  }

  @ApiModelProperty("")
  public Boolean isIsPrioritizeAmountsIncludingVat() {
    return isPrioritizeAmountsIncludingVat;
  }
  public void setIsPrioritizeAmountsIncludingVat(final Boolean isPrioritizeAmountsIncludingVat) {
    this.isPrioritizeAmountsIncludingVat = isPrioritizeAmountsIncludingVat;
  }

  public TripletexOrder orderLineSorting(final OrderLineSortingEnum orderLineSorting) {
    this.orderLineSorting = orderLineSorting;
    return this;
  }

  @ApiModelProperty("")
  public OrderLineSortingEnum getOrderLineSorting() {
    return orderLineSorting;
  }
  public void setOrderLineSorting(final OrderLineSortingEnum orderLineSorting) {
    this.orderLineSorting = orderLineSorting;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list, including
   * through addOrderLinesItem, are seen on both sides.
   */
  public TripletexOrder orderLines(final List<OrderLine> orderLines) {
    this.orderLines = orderLines;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so adding to a fresh order works; two calls on a fresh
   * order give a list of size 2. If a list was set earlier, the item goes into that same list
   * object, and an unmodifiable list throws UnsupportedOperationException. Nulls and duplicates
   * are appended without a check.
   */
  public TripletexOrder addOrderLinesItem(final OrderLine orderLinesItem) {
    if (this.orderLines == null) {
      this.orderLines = new ArrayList<>();
    }
    this.orderLines.add(orderLinesItem);
    return this;
  }

  @ApiModelProperty("Order lines tied to the order. New OrderLines may be embedded here, in some endpoints.")
  public List<OrderLine> getOrderLines() {
    // Returns the live list, not a copy, so changes made by the caller alter this order and its
    // equals and hashCode.
    return orderLines;
  }
  public void setOrderLines(final List<OrderLine> orderLines) {
    this.orderLines = orderLines;
  }

  /**
   * Chainable; setting it true does not fill any of the subscription fields that follow, which
   * each need their own call.
   */
  public TripletexOrder isSubscription(final Boolean isSubscription) {
    this.isSubscription = isSubscription;
    return this;
  }

  @ApiModelProperty("If true, the order is a subscription, which enables periodical invoicing of order lines. First, create an order with isSubscription=true, then approve it for subscription invoicing with the :approveSubscriptionInvoice method.")
  public Boolean isIsSubscription() {
    return isSubscription;
  }
  public void setIsSubscription(final Boolean isSubscription) {
    this.isSubscription = isSubscription;
  }

  /**
   * Chainable; pair it with subscriptionDurationType, since the count has no unit on its own.
   */
  public TripletexOrder subscriptionDuration(final Integer subscriptionDuration) {
    this.subscriptionDuration = subscriptionDuration;
    return this;
  }

  @ApiModelProperty("Number of months/years the subscription shall run")
  public Integer getSubscriptionDuration() {
    return subscriptionDuration;
  }
  public void setSubscriptionDuration(final Integer subscriptionDuration) {
    this.subscriptionDuration = subscriptionDuration;
  }

  public TripletexOrder subscriptionDurationType(final SubscriptionDurationTypeEnum subscriptionDurationType) {
    this.subscriptionDurationType = subscriptionDurationType;
    return this;
  }

  @ApiModelProperty("The time unit of subscriptionDuration")
  public SubscriptionDurationTypeEnum getSubscriptionDurationType() {
    return subscriptionDurationType;
  }
  public void setSubscriptionDurationType(final SubscriptionDurationTypeEnum subscriptionDurationType) {
    this.subscriptionDurationType = subscriptionDurationType;
  }

  public TripletexOrder subscriptionPeriodsOnInvoice(final Integer subscriptionPeriodsOnInvoice) {
    this.subscriptionPeriodsOnInvoice = subscriptionPeriodsOnInvoice;
    return this;
  }

  @ApiModelProperty("Number of periods on each invoice")
  public Integer getSubscriptionPeriodsOnInvoice() {
    return subscriptionPeriodsOnInvoice;
  }
  public void setSubscriptionPeriodsOnInvoice(final Integer subscriptionPeriodsOnInvoice) {
    this.subscriptionPeriodsOnInvoice = subscriptionPeriodsOnInvoice;
  }

  /**
   * Getter only: this class offers no way to set this field except through deserialization.
   */
  @ApiModelProperty("The time unit of subscriptionPeriodsOnInvoice")
  public SubscriptionPeriodsOnInvoiceTypeEnum getSubscriptionPeriodsOnInvoiceType() {
    return subscriptionPeriodsOnInvoiceType;
  }

  /**
   * Chainable assignment; null clears the direction.
   */
  public TripletexOrder subscriptionInvoicingTimeInAdvanceOrArrears(final SubscriptionInvoicingTimeInAdvanceOrArrearsEnum subscriptionInvoicingTimeInAdvanceOrArrears) {
    this.subscriptionInvoicingTimeInAdvanceOrArrears = subscriptionInvoicingTimeInAdvanceOrArrears;
    return this;
  }

  @ApiModelProperty("Invoicing in advance/in arrears")
  public SubscriptionInvoicingTimeInAdvanceOrArrearsEnum getSubscriptionInvoicingTimeInAdvanceOrArrears() {
    return subscriptionInvoicingTimeInAdvanceOrArrears;
  }
  public void setSubscriptionInvoicingTimeInAdvanceOrArrears(final SubscriptionInvoicingTimeInAdvanceOrArrearsEnum subscriptionInvoicingTimeInAdvanceOrArrears) {
    this.subscriptionInvoicingTimeInAdvanceOrArrears = subscriptionInvoicingTimeInAdvanceOrArrears;
  }

  public TripletexOrder subscriptionInvoicingTime(final Integer subscriptionInvoicingTime) {
    this.subscriptionInvoicingTime = subscriptionInvoicingTime;
    return this;
  }

  @ApiModelProperty("Number of days/months invoicing in advance/in arrears")
  public Integer getSubscriptionInvoicingTime() {
    return subscriptionInvoicingTime;
  }
  public void setSubscriptionInvoicingTime(final Integer subscriptionInvoicingTime) {
    this.subscriptionInvoicingTime = subscriptionInvoicingTime;
  }

  public TripletexOrder subscriptionInvoicingTimeType(final SubscriptionInvoicingTimeTypeEnum subscriptionInvoicingTimeType) {
    this.subscriptionInvoicingTimeType = subscriptionInvoicingTimeType;
    return this;
  }

  @ApiModelProperty("The time unit of subscriptionInvoicingTime")
  public SubscriptionInvoicingTimeTypeEnum getSubscriptionInvoicingTimeType() {
    return subscriptionInvoicingTimeType;
  }
  public void setSubscriptionInvoicingTimeType(final SubscriptionInvoicingTimeTypeEnum subscriptionInvoicingTimeType) {
    this.subscriptionInvoicingTimeType = subscriptionInvoicingTimeType;
  }

  /**
   * Chainable; stores the boxed flag as given.
   */
  public TripletexOrder isSubscriptionAutoInvoicing(final Boolean isSubscriptionAutoInvoicing) {
    this.isSubscriptionAutoInvoicing = isSubscriptionAutoInvoicing;
    return this;
  }

  @ApiModelProperty("Automatic invoicing. Starts when the subscription is approved")
  public Boolean isIsSubscriptionAutoInvoicing() {
    return isSubscriptionAutoInvoicing;
  }
  public void setIsSubscriptionAutoInvoicing(final Boolean isSubscriptionAutoInvoicing) {
    this.isSubscriptionAutoInvoicing = isSubscriptionAutoInvoicing;
  }

  /**
   * Returns whatever Gson read into the field, or null.
   */
  @ApiModelProperty("[BETA] Preliminary invoice if order is not charged")
  public Invoice getPreliminaryInvoice() {
    return preliminaryInvoice;
  }

  public TripletexOrder sendMethodDescription(final String sendMethodDescription) {
    this.sendMethodDescription = sendMethodDescription;
    return this;
  }

  @ApiModelProperty("Description of how this invoice will be sent")
  public String getSendMethodDescription() {
    return sendMethodDescription;
  }
  public void setSendMethodDescription(final String sendMethodDescription) {
    this.sendMethodDescription = sendMethodDescription;
  }

  /**
   * Returns the deserialized flag, or null when the JSON did not carry one.
   */
  @ApiModelProperty("")
  public Boolean isCanCreateBackorder() {
    return canCreateBackorder;
  }

  /**
   * Chainable; the setter below does the same assignment without returning this.
   */
  public TripletexOrder invoiceOnAccountVatHigh(final Boolean invoiceOnAccountVatHigh) {
    this.invoiceOnAccountVatHigh = invoiceOnAccountVatHigh;
    return this;
  }

  @ApiModelProperty("Is the on account(a konto) amounts including vat ")
  public Boolean isInvoiceOnAccountVatHigh() {
    return invoiceOnAccountVatHigh;
  }
  public void setInvoiceOnAccountVatHigh(final Boolean invoiceOnAccountVatHigh) {
    this.invoiceOnAccountVatHigh = invoiceOnAccountVatHigh;
  }

  /**
   * Returns the value read from JSON, or null; this class has no way to set it in code.
   */
  @ApiModelProperty("Amount paid on account(a konto)")
  public BigDecimal getTotalInvoicedOnAccountAmountAbsoluteCurrency() {
    return totalInvoicedOnAccountAmountAbsoluteCurrency;
  }

  @Override
  public boolean equals(final java.lang.Object o) {
    // Identity shortcut; it also makes equals reflexive without walking the field list.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // TripletexOrder and equals stays symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final TripletexOrder order = (TripletexOrder) o;
    // Objects.equals treats two nulls as equal, so two fresh instances compare equal. Nested types
    // such as Customer and OrderLine contribute through their own equals, and orderLines is
    // compared element by element, in order.
    return Objects.equals(id, order.id) &&
        Objects.equals(version, order.version) &&
        Objects.equals(url, order.url) &&
        Objects.equals(customer, order.customer) &&
        Objects.equals(contact, order.contact) &&
        Objects.equals(attn, order.attn) &&
        Objects.equals(receiverEmail, order.receiverEmail) &&
        Objects.equals(overdueNoticeEmail, order.overdueNoticeEmail) &&
        Objects.equals(number, order.number) &&
        Objects.equals(reference, order.reference) &&
        Objects.equals(ourContact, order.ourContact) &&
        Objects.equals(orderDate, order.orderDate) &&
        Objects.equals(invoiceComment, order.invoiceComment) &&
        Objects.equals(invoicesDueIn, order.invoicesDueIn) &&
        Objects.equals(invoicesDueInType, order.invoicesDueInType) &&
        Objects.equals(isShowOpenPostsOnInvoices, order.isShowOpenPostsOnInvoices) &&
        Objects.equals(isClosed, order.isClosed) &&
        Objects.equals(deliveryDate, order.deliveryDate) &&
        Objects.equals(deliveryAddress, order.deliveryAddress) &&
        Objects.equals(deliveryComment, order.deliveryComment) &&
        Objects.equals(isPrioritizeAmountsIncludingVat, order.isPrioritizeAmountsIncludingVat) &&
        Objects.equals(orderLineSorting, order.orderLineSorting) &&
        Objects.equals(orderLines, order.orderLines) &&
        Objects.equals(isSubscription, order.isSubscription) &&
        Objects.equals(subscriptionDuration, order.subscriptionDuration) &&
        Objects.equals(subscriptionDurationType, order.subscriptionDurationType) &&
        Objects.equals(subscriptionPeriodsOnInvoice, order.subscriptionPeriodsOnInvoice) &&
        Objects.equals(subscriptionPeriodsOnInvoiceType, order.subscriptionPeriodsOnInvoiceType) &&
        Objects.equals(subscriptionInvoicingTimeInAdvanceOrArrears, order.subscriptionInvoicingTimeInAdvanceOrArrears) &&
        Objects.equals(subscriptionInvoicingTime, order.subscriptionInvoicingTime) &&
        Objects.equals(subscriptionInvoicingTimeType, order.subscriptionInvoicingTimeType) &&
        Objects.equals(isSubscriptionAutoInvoicing, order.isSubscriptionAutoInvoicing) &&
        Objects.equals(preliminaryInvoice, order.preliminaryInvoice) &&
        Objects.equals(sendMethodDescription, order.sendMethodDescription) &&
        Objects.equals(canCreateBackorder, order.canCreateBackorder) &&
        Objects.equals(invoiceOnAccountVatHigh, order.invoiceOnAccountVatHigh) &&
        Objects.equals(totalInvoicedOnAccountAmountAbsoluteCurrency, order.totalInvoicedOnAccountAmountAbsoluteCurrency);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields in the same order as equals, so equal orders give equal hashes.
    // Changing any field after the order is used as a HashMap key or stored in a HashSet changes
    // its hash, and the entry can no longer be found by lookup.
    return Objects.hash(id, version, url, customer, contact, attn, receiverEmail, overdueNoticeEmail, number, reference, ourContact, orderDate, invoiceComment, invoicesDueIn, invoicesDueInType, isShowOpenPostsOnInvoices, isClosed, deliveryDate, deliveryAddress, deliveryComment, isPrioritizeAmountsIncludingVat, orderLineSorting, orderLines, isSubscription, subscriptionDuration, subscriptionDurationType, subscriptionPeriodsOnInvoice, subscriptionPeriodsOnInvoiceType, subscriptionInvoicingTimeInAdvanceOrArrears, subscriptionInvoicingTime, subscriptionInvoicingTimeType, isSubscriptionAutoInvoicing, preliminaryInvoice, sendMethodDescription, canCreateBackorder, invoiceOnAccountVatHigh, totalInvoicedOnAccountAmountAbsoluteCurrency);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump headed "class Order {" with one field per line, each indented four
    // spaces. Nested values pass through toIndentedString so that their own lines stay indented
    // beneath the field label.
    final StringBuilder sb = new StringBuilder();
    sb.append("class Order {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("    url: ").append(toIndentedString(url)).append("\n");
    sb.append("    customer: ").append(toIndentedString(customer)).append("\n");
    sb.append("    contact: ").append(toIndentedString(contact)).append("\n");
    sb.append("    attn: ").append(toIndentedString(attn)).append("\n");
    sb.append("    receiverEmail: ").append(toIndentedString(receiverEmail)).append("\n");
    sb.append("    overdueNoticeEmail: ").append(toIndentedString(overdueNoticeEmail)).append("\n");
    sb.append("    number: ").append(toIndentedString(number)).append("\n");
    sb.append("    reference: ").append(toIndentedString(reference)).append("\n");
    sb.append("    ourContact: ").append(toIndentedString(ourContact)).append("\n");
    sb.append("    orderDate: ").append(toIndentedString(orderDate)).append("\n");
    sb.append("    invoiceComment: ").append(toIndentedString(invoiceComment)).append("\n");
    sb.append("    invoicesDueIn: ").append(toIndentedString(invoicesDueIn)).append("\n");
    sb.append("    invoicesDueInType: ").append(toIndentedString(invoicesDueInType)).append("\n");
    sb.append("    isShowOpenPostsOnInvoices: ").append(toIndentedString(isShowOpenPostsOnInvoices)).append("\n");
    sb.append("    isClosed: ").append(toIndentedString(isClosed)).append("\n");
    sb.append("    deliveryDate: ").append(toIndentedString(deliveryDate)).append("\n");
    sb.append("    deliveryAddress: ").append(toIndentedString(deliveryAddress)).append("\n");
    sb.append("    deliveryComment: ").append(toIndentedString(deliveryComment)).append("\n");
    sb.append("    isPrioritizeAmountsIncludingVat: ").append(toIndentedString(isPrioritizeAmountsIncludingVat)).append("\n");
    sb.append("    orderLineSorting: ").append(toIndentedString(orderLineSorting)).append("\n");
    // A List prints as "[...]" with each element's own toString, and toIndentedString then indents
    // any line breaks inside that text.
    sb.append("    orderLines: ").append(toIndentedString(orderLines)).append("\n");
    sb.append("    isSubscription: ").append(toIndentedString(isSubscription)).append("\n");
    sb.append("    subscriptionDuration: ").append(toIndentedString(subscriptionDuration)).append("\n");
    sb.append("    subscriptionDurationType: ").append(toIndentedString(subscriptionDurationType)).append("\n");
    sb.append("    subscriptionPeriodsOnInvoice: ").append(toIndentedString(subscriptionPeriodsOnInvoice)).append("\n");
    sb.append("    subscriptionPeriodsOnInvoiceType: ").append(toIndentedString(subscriptionPeriodsOnInvoiceType)).append("\n");
    sb.append("    subscriptionInvoicingTimeInAdvanceOrArrears: ").append(toIndentedString(subscriptionInvoicingTimeInAdvanceOrArrears)).append("\n");
    sb.append("    subscriptionInvoicingTime: ").append(toIndentedString(subscriptionInvoicingTime)).append("\n");
    sb.append("    subscriptionInvoicingTimeType: ").append(toIndentedString(subscriptionInvoicingTimeType)).append("\n");
    sb.append("    isSubscriptionAutoInvoicing: ").append(toIndentedString(isSubscriptionAutoInvoicing)).append("\n");
    sb.append("    preliminaryInvoice: ").append(toIndentedString(preliminaryInvoice)).append("\n");
    sb.append("    sendMethodDescription: ").append(toIndentedString(sendMethodDescription)).append("\n");
    sb.append("    canCreateBackorder: ").append(toIndentedString(canCreateBackorder)).append("\n");
    sb.append("    invoiceOnAccountVatHigh: ").append(toIndentedString(invoiceOnAccountVatHigh)).append("\n");
    sb.append("    totalInvoicedOnAccountAmountAbsoluteCurrency: ").append(toIndentedString(totalInvoicedOnAccountAmountAbsoluteCurrency)).append("\n");
    // Closes the block at column zero; when this text is nested in another object's toString, the
    // enclosing toIndentedString indents it further.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(final java.lang.Object o) {
    // A null field prints as the text "null", so a missing value still gets its own labelled line.
    if (o == null) {
      return "null";
    }
    // Worked example: a nested text "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n
    // }". Each later line moves four spaces deeper so it sits under its field label, while the
    // first line follows the label directly.
    return o.toString().replace("\n", "\n    ");
  }

}
