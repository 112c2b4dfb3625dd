/*
 * Membership checks by ID: validateCarrier reports whether the list holds an agreement with the
 * same transport agreement ID as the given one, and validateProduct does the same by product ID.
 * Both skip null list entries.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.util.List;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

public class MappingValidateCarrierProductValues {
  
  public boolean validateCarrier(List<TransportAgreement> taList, TransportAgreement ta) {
    boolean validStatus = false;
    for (TransportAgreement t : taList) {
      // Stops at the first match; an empty list gives false.
      if (t != null && TransportAgreementUtil.getTransportAgreementID(t).equals(TransportAgreementUtil.getTransportAgreementID(ta)) ) {
        validStatus = true;
        break;
      }
    }
    return validStatus;
  }
  
   public boolean validateProduct(List<Product> prodList, Product value) {
    boolean valid = false;
    for (Product p : prodList) {
      // Compared by product ID, so a different Product object with the same ID counts as a match.
      if (p != null && TransportAgreementUtil.getProductID(p).equals(TransportAgreementUtil.getProductID(value))) {
        valid = true;
        break;
      }
    }
    return valid;
  }
}
