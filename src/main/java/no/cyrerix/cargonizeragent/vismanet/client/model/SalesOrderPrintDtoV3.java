/*
 * Jackson-mapped holder for three Boolean flags, each tied by @JsonProperty to its JSON key and
 * starting as null, so a key absent from the input stays null. The getters use the get prefix
 * rather than is. toString prints one indented line per flag. There is no equals or hashCode, so
 * instances compare by identity.
 */
package no.cyrerix.cargonizeragent.vismanet.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SalesOrderPrintDtoV3 {
  /**
   * Boxed Boolean gives three states: true, false, or null for not set. Unboxing a null one in a
   * condition throws NullPointerException.
   */
  @JsonProperty("descriptionOnInvoice")
  private Boolean descriptionOnInvoice = null;

  @JsonProperty("noteOnInternalDocuments")
  private Boolean noteOnInternalDocuments = null;

  @JsonProperty("noteOnExternalDocuments")
  private Boolean noteOnExternalDocuments = null;

  /**
   * Get descriptionOnInvoice
   * @return descriptionOnInvoice
  **/
  public Boolean getDescriptionOnInvoice() {
    return descriptionOnInvoice;
  }

  public void setDescriptionOnInvoice(Boolean descriptionOnInvoice) {
    this.descriptionOnInvoice = descriptionOnInvoice;
  }

  /**
   * Get noteOnInternalDocuments
   * @return noteOnInternalDocuments
  **/
  public Boolean getNoteOnInternalDocuments() {
    return noteOnInternalDocuments;
  }

  public void setNoteOnInternalDocuments(Boolean noteOnInternalDocuments) {
    this.noteOnInternalDocuments = noteOnInternalDocuments;
  }

  /**
   * Get noteOnExternalDocuments
   * @return noteOnExternalDocuments
  **/
  public Boolean getNoteOnExternalDocuments() {
    return noteOnExternalDocuments;
  }

  public void setNoteOnExternalDocuments(Boolean noteOnExternalDocuments) {
    this.noteOnExternalDocuments = noteOnExternalDocuments;
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SalesOrderPrintDtoV3 {\n");
    
    sb.append("    descriptionOnInvoice: ").append(toIndentedString(descriptionOnInvoice)).append("\n");
    sb.append("    noteOnInternalDocuments: ").append(toIndentedString(noteOnInternalDocuments)).append("\n");
    sb.append("    noteOnExternalDocuments: ").append(toIndentedString(noteOnExternalDocuments)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // These fields are Booleans whose text never contains a newline, so here the replacement
    // leaves values unchanged and only null needs the special case above.
    return o.toString().replace("\n", "\n    ");
  }
}
