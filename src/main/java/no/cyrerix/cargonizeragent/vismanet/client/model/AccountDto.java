/*
 * Jackson-mapped data holder for one account record. Each of its sixteen fields is tied by
 * @JsonProperty to a JSON key and starts as null, so a key missing from the input leaves the field
 * null. Every field can be set through a plain setter or through a same-named fluent method that
 * returns the object for chaining. The nested TypeEnum converts between its constants and their
 * text form in both directions. equals and hashCode both cover all sixteen fields, and toString
 * prints one indented line per field.
 */
package no.cyrerix.cargonizeragent.vismanet.client.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.Objects;

public class AccountDto {
  /**
   * The annotation fixes the JSON key, so renaming the Java field does not change what is read or
   * written, and the key keeps its exact spelling, including the capital ID.
   */
  @JsonProperty("accountID")
  private Integer accountID = null;

  @JsonProperty("accountCD")
  private String accountCD = null;

  @JsonProperty("accountClass")
  private String accountClass = null;

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    /**
     * Each constant carries the exact text used in JSON, e.g. ASSET is written and read as "Asset"
     * rather than as the constant's name.
     */
    ASSET("Asset"),

    LIABILITY("Liability"),

    INCOME("Income"),

    EXPENSE("Expense");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    /**
     * Marks this as the value Jackson writes for a constant, so serializing INCOME yields "Income"
     * and not "INCOME".
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the same text as getValue, so logging or string concatenation shows "Expense" and
      // not EXPENSE.
      return String.valueOf(value);
    }

    /**
     * Jackson calls this when reading a type value. It scans the four constants in declaration
     * order and compares with equals, so matching is exact and case-sensitive: "Liability" gives
     * LIABILITY, while "liability" matches nothing.
     */
    @JsonCreator
    public static TypeEnum fromValue(String text) {
      for (TypeEnum b : TypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      // Any unmatched text, including null, falls through to here, so this method returns null
      // rather than throwing for an unknown type.
      return null;
    }
  }

  /**
   * Read and written through TypeEnum's fromValue and getValue, never through the constant names.
   */
  @JsonProperty("type")
  private TypeEnum type = null;

  @JsonProperty("active")
  private Boolean active = null;

  @JsonProperty("description")
  private String description = null;

  @JsonProperty("useDefaultSub")
  private Boolean useDefaultSub = null;

  @JsonProperty("postOption")
  private String postOption = null;

  @JsonProperty("currency")
  private String currency = null;

  @JsonProperty("taxCategory")
  private String taxCategory = null;

  @JsonProperty("cashAccount")
  private Boolean cashAccount = null;

  @JsonProperty("publicCode1")
  private Integer publicCode1 = null;

  @JsonProperty("externalCode1")
  private String externalCode1 = null;

  @JsonProperty("externalCode2")
  private String externalCode2 = null;

  @JsonProperty("analysisCode")
  private String analysisCode = null;

  /**
   * LocalDateTime holds no zone or offset, and Jackson can only read or write it when the mapper
   * has Java time support registered.
   */
  @JsonProperty("lastModifiedDateTime")
  private LocalDateTime lastModifiedDateTime = null;

  /**
   * Fluent form of setAccountID: it assigns the same field and returns this, so a DTO can be built
   * in one expression, e.g. new AccountDto().accountID(42).accountCD("3000").active(true). Every
   * other field has a fluent method of the same pattern.
   */
  public AccountDto accountID(Integer accountID) {
    this.accountID = accountID;
    return this;
  }

  /**
   * Get accountID
   * @return accountID
  **/
  @ApiModelProperty(value = "")
  public Integer getAccountID() {
    return accountID;
  }

  public void setAccountID(Integer accountID) {
    this.accountID = accountID;
  }

  public AccountDto accountCD(String accountCD) {
    this.accountCD = accountCD;
    return this;
  }

  /**
   * Get accountCD
   * @return accountCD
  **/
  @ApiModelProperty(value = "")
  public String getAccountCD() {
    return accountCD;
  }

  public void setAccountCD(String accountCD) {
    this.accountCD = accountCD;
  }

  public AccountDto accountClass(String accountClass) {
    this.accountClass = accountClass;
    return this;
  }

  /**
   * Get accountClass
   * @return accountClass
  **/
  @ApiModelProperty(value = "")
  public String getAccountClass() {
    return accountClass;
  }

  public void setAccountClass(String accountClass) {
    this.accountClass = accountClass;
  }

  public AccountDto type(TypeEnum type) {
    this.type = type;
    return this;
  }

  /**
   * Get type
   * @return type
  **/
  @ApiModelProperty(value = "")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public AccountDto active(Boolean active) {
    this.active = active;
    return this;
  }

  /**
   * Get active
   * @return active
  **/
  @ApiModelProperty(value = "")
  public Boolean isActive() {
    // Returns the boxed value unchanged, which is null until something sets it. Using the result
    // directly in an if or with ! unboxes it and throws NullPointerException, so compare with
    // Boolean.TRUE.equals(...) when null is possible; the same holds for isUseDefaultSub and
    // isCashAccount.
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public AccountDto description(String description) {
    this.description = description;
    return this;
  }

  /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public AccountDto useDefaultSub(Boolean useDefaultSub) {
    this.useDefaultSub = useDefaultSub;
    return this;
  }

  /**
   * Get useDefaultSub
   * @return useDefaultSub
  **/
  @ApiModelProperty(value = "")
  public Boolean isUseDefaultSub() {
    return useDefaultSub;
  }

  public void setUseDefaultSub(Boolean useDefaultSub) {
    this.useDefaultSub = useDefaultSub;
  }

  public AccountDto postOption(String postOption) {
    this.postOption = postOption;
    return this;
  }

  /**
   * Get postOption
   * @return postOption
  **/
  @ApiModelProperty(value = "")
  public String getPostOption() {
    return postOption;
  }

  public void setPostOption(String postOption) {
    this.postOption = postOption;
  }

  public AccountDto currency(String currency) {
    this.currency = currency;
    return this;
  }

  /**
   * Get currency
   * @return currency
  **/
  @ApiModelProperty(value = "")
  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public AccountDto taxCategory(String taxCategory) {
    this.taxCategory = taxCategory;
    return this;
  }

  /**
   * Get taxCategory
   * @return taxCategory
  **/
  @ApiModelProperty(value = "")
  public String getTaxCategory() {
    return taxCategory;
  }

  public void setTaxCategory(String taxCategory) {
    this.taxCategory = taxCategory;
  }

  public AccountDto cashAccount(Boolean cashAccount) {
    this.cashAccount = cashAccount;
    return this;
  }

  /**
   * Get cashAccount
   * @return cashAccount
  **/
  @ApiModelProperty(value = "")
  public Boolean isCashAccount() {
    return cashAccount;
  }

  public void setCashAccount(Boolean cashAccount) {
    this.cashAccount = cashAccount;
  }

  public AccountDto publicCode1(Integer publicCode1) {
    this.publicCode1 = publicCode1;
    return this;
  }

  /**
   * Get publicCode1
   * @return publicCode1
  **/
  @ApiModelProperty(value = "")
  public Integer getPublicCode1() {
    return publicCode1;
  }

  public void setPublicCode1(Integer publicCode1) {
    this.publicCode1 = publicCode1;
  }

  public AccountDto externalCode1(String externalCode1) {
    this.externalCode1 = externalCode1;
    return this;
  }

  /**
   * Get externalCode1
   * @return externalCode1
  **/
  @ApiModelProperty(value = "")
  public String getExternalCode1() {
    return externalCode1;
  }

  public void setExternalCode1(String externalCode1) {
    this.externalCode1 = externalCode1;
  }

  public AccountDto externalCode2(String externalCode2) {
    this.externalCode2 = externalCode2;
    return this;
  }

  /**
   * Get externalCode2
   * @return externalCode2
  **/
  @ApiModelProperty(value = "")
  public String getExternalCode2() {
    return externalCode2;
  }

  public void setExternalCode2(String externalCode2) {
    this.externalCode2 = externalCode2;
  }

  public AccountDto analysisCode(String analysisCode) {
    this.analysisCode = analysisCode;
    return this;
  }

  /**
   * Get analysisCode
   * @return analysisCode
  **/
  @ApiModelProperty(value = "")
  public String getAnalysisCode() {
    return analysisCode;
  }

  public void setAnalysisCode(String analysisCode) {
    this.analysisCode = analysisCode;
  }

  public AccountDto lastModifiedDateTime(LocalDateTime lastModifiedDateTime) {
    this.lastModifiedDateTime = lastModifiedDateTime;
    return this;
  }

  /**
   * Get lastModifiedDateTime
   * @return lastModifiedDateTime
  **/
  @ApiModelProperty(value = "")
  public LocalDateTime getLastModifiedDateTime() {
    return lastModifiedDateTime;
  }

  public void setLastModifiedDateTime(LocalDateTime lastModifiedDateTime) {
    this.lastModifiedDateTime = lastModifiedDateTime;
  }


  /**
   * Equality requires the exact same runtime class, so an instance of a subclass never equals a
   * plain AccountDto, even with identical field values.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccountDto accountDto = (AccountDto) o;
    // Objects.equals treats two nulls as equal, so two freshly created DTOs with every field null
    // are equal to each other.
    return Objects.equals(this.accountID, accountDto.accountID) &&
        Objects.equals(this.accountCD, accountDto.accountCD) &&
        Objects.equals(this.accountClass, accountDto.accountClass) &&
        Objects.equals(this.type, accountDto.type) &&
        Objects.equals(this.active, accountDto.active) &&
        Objects.equals(this.description, accountDto.description) &&
        Objects.equals(this.useDefaultSub, accountDto.useDefaultSub) &&
        Objects.equals(this.postOption, accountDto.postOption) &&
        Objects.equals(this.currency, accountDto.currency) &&
        Objects.equals(this.taxCategory, accountDto.taxCategory) &&
        Objects.equals(this.cashAccount, accountDto.cashAccount) &&
        Objects.equals(this.publicCode1, accountDto.publicCode1) &&
        Objects.equals(this.externalCode1, accountDto.externalCode1) &&
        Objects.equals(this.externalCode2, accountDto.externalCode2) &&
        Objects.equals(this.analysisCode, accountDto.analysisCode) &&
        Objects.equals(this.lastModifiedDateTime, accountDto.lastModifiedDateTime);
  }

  /**
   * Hashes exactly the fields that equals compares, which keeps equal objects on equal hash codes,
   * so a field added to one method must be added to the other. Because every field is mutable,
   * changing one after the object is stored in a HashSet or used as a HashMap key leaves it in the
   * wrong bucket.
   */
  @Override
  public int hashCode() {
    // Objects.hash combines the values in this order, and a null field contributes 0, so an
    // all-null DTO still hashes to one fixed number.
    return Objects.hash(accountID, accountCD, accountClass, type, active, description, useDefaultSub, postOption, currency, taxCategory, cashAccount, publicCode1, externalCode1, externalCode2, analysisCode, lastModifiedDateTime);
  }


  @Override
  public String toString() {
    // Builds a header line, one four-space-indented line per field and a closing brace. Each value
    // passes through toIndentedString so that its own line breaks stay inside the block.
    StringBuilder sb = new StringBuilder();
    sb.append("class AccountDto {\n");
    
    sb.append("    accountID: ").append(toIndentedString(accountID)).append("\n");
    sb.append("    accountCD: ").append(toIndentedString(accountCD)).append("\n");
    sb.append("    accountClass: ").append(toIndentedString(accountClass)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    useDefaultSub: ").append(toIndentedString(useDefaultSub)).append("\n");
    sb.append("    postOption: ").append(toIndentedString(postOption)).append("\n");
    sb.append("    currency: ").append(toIndentedString(currency)).append("\n");
    sb.append("    taxCategory: ").append(toIndentedString(taxCategory)).append("\n");
    sb.append("    cashAccount: ").append(toIndentedString(cashAccount)).append("\n");
    sb.append("    publicCode1: ").append(toIndentedString(publicCode1)).append("\n");
    sb.append("    externalCode1: ").append(toIndentedString(externalCode1)).append("\n");
    sb.append("    externalCode2: ").append(toIndentedString(externalCode2)).append("\n");
    sb.append("    analysisCode: ").append(toIndentedString(analysisCode)).append("\n");
    sb.append("    lastModifiedDateTime: ").append(toIndentedString(lastModifiedDateTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of making toString throw.
    if (o == null) {
      return "null";
    }
    // Each newline in the value's text gains four spaces after it: the two-line text a/b becomes
    // a, newline, four spaces, b. Continuation lines therefore align under their field, while the
    // first line needs no indent because the caller already placed it after the label.
    return o.toString().replace("\n", "\n    ");
  }
}
