/*
 * Flattens a Tripletex order, its customer, its contacts and an optional invoice into one
 * semicolon-separated record of 41 fields. Alongside the record it builds a readable list that
 * labels every field with its position and raw value. OrderWrapper fills both in a fixed field
 * order, trimming each value for the record and fetching ISO alpha-2 country codes through the
 * country API. When the order has no delivery address, the customer's postal address is used
 * instead. Order lines feed two derived fields: a total weight in kilograms and a last field of
 * item records built by getNvitLines. Both results stay in instance state and are read afterwards
 * through getResponsString and getResponsList.
 */
package no.cyrerix.cargonizeragent.tripletex.client;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.tripletex.client.model.Address;
import no.cyrerix.cargonizeragent.tripletex.client.model.Contact;
import no.cyrerix.cargonizeragent.tripletex.client.model.Customer;
import no.cyrerix.cargonizeragent.tripletex.client.model.DeliveryAddress;
import no.cyrerix.cargonizeragent.tripletex.client.model.Invoice;
import no.cyrerix.cargonizeragent.tripletex.client.model.OrderLine;
import no.cyrerix.cargonizeragent.tripletex.client.model.Product;
import no.cyrerix.cargonizeragent.tripletex.client.model.ResponseWrapperCountry;
import no.cyrerix.cargonizeragent.tripletex.client.model.TripletexOrder;

/**
 * Holds only the output of the latest OrderWrapper call, because each call replaces both fields.
 */
public class TripletexOrderWrapper {

    /**
     * Labels for the eight "|"-separated sub-positions that getNvitLines writes, in the same
     * order; they are used only to annotate the readable list, never the record itself.
     */
    private static final String[] NVIT_SUB_NAMES = {
            "Quantity",
            "HS code",
            "Description",
            "Country of origin",
            "GrossWeight",
            "NetWeight",
            "Currency code",
            "Amount"
    };
    /**
     * Semicolon-separated record for the latest order; it stays null until OrderWrapper has run
     * once.
     */
    private StringBuilder sb;
    /**
     * One readable entry per record field, plus the expanded item records; rebuilt on every
     * OrderWrapper call.
     */
    private List<String> responsList;

    /**
     * Builds both outputs in one pass; invoice, attentionContact, contact and the address objects
     * may be null and then yield empty fields. The order's id, number and reference, and the
     * customer with its number, name, email, phone and mobile, must be non-null because their
     * values are trimmed or converted directly. An ApiException from a country lookup propagates
     * and leaves both outputs partly built.
     */
    public void OrderWrapper(TripletexApiClient apiClient, TripletexOrder order, Contact contact, Customer customer, Contact attentionContact, Invoice invoice) throws ApiException {
        sb = new StringBuilder();
        responsList = new ArrayList<String>();
        String fieldNr = " Field no: ";
        String value = " value is: ";
        String fieldName = " Field name: ";
        // Field number shown in each readable entry; it is advanced once per field, so invoice is
        // field 0, order ID 1, total weight 5 and the item data 40, matching positions in the
        // record.
        int row = 0;
        
        // The label is built before the value is known, and the value is appended only when
        // present, so a missing invoice gives a label ending in "value is: " and an empty first
        // field.
        String invoiceNumberString = fieldNr + row + fieldName + "InvoiceNumber" + value;
        
        if (invoice != null) {
            sb.append(String.valueOf(invoice.getInvoiceNumber())).append(";");
            invoiceNumberString =  invoiceNumberString + invoice.getInvoiceNumber();
            
        } else {
            sb.append(";");
        }
        
        responsList.add(invoiceNumberString);
        
        row ++;
        
        // The readable entries carry the untrimmed value, while the record gets the trimmed one.
        sb.append(order.getId().toString()).append(";");
        String orderIDString =  fieldNr + row + fieldName + "Order ID" + value +  order.getId();
        responsList.add(orderIDString);
        row ++;
        // Calling trim here requires the order number and reference to be non-null.
        sb.append(order.getNumber().trim()).append(";");
        String ordernumberString =  fieldNr + row + fieldName + "Ordernumber" + value +  order.getNumber();
        responsList.add(ordernumberString);
        row ++;
        sb.append(order.getReference().trim()).append(";");
        String referenceString =  fieldNr + row + fieldName + "Order reference" + value + order.getReference();
        responsList.add(referenceString);
        row ++;
        // A null delivery comment still takes field 4, as an empty value, so later positions do
        // not move.
        String deliveryCommentString = fieldNr + row + fieldName + "Order delivery comment" + value;
        if (order.getDeliveryComment() != null) {
            sb.append(order.getDeliveryComment().trim()).append(";");
            deliveryCommentString =  deliveryCommentString + order.getDeliveryComment();
            
        } else {
            sb.append(";");
        }
        responsList.add(deliveryCommentString);
        row ++;
        String totalWeightString = fieldNr + row + fieldName + "Order total weight" + value;
                
        // Sums count times unit weight in kilograms over the order lines; for example, 2 × 500 G
        // plus 1 × 3 with no unit gives 1.0 + 3 = 4.0.
        if (order.getOrderLines() != null && !order.getOrderLines().isEmpty()) {
            BigDecimal totalWeight = BigDecimal.ZERO;
            for (OrderLine ol : order.getOrderLines()) {
                // Lines with a null or zero count, no product, or a null or zero weight add
                // nothing; a negative count is not filtered out here and lowers the total.
                if (ol != null && ol.getCount() != null && ol.getCount().compareTo(BigDecimal.ZERO) != 0 && ol.getProduct() != null
                        && ol.getProduct().getWeight() != null && ol.getProduct().getWeight().compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal unitWeightKg = getWeightInKg(ol.getProduct().getWeight(), ol.getProduct().getWeightUnit());
                    totalWeight = totalWeight.add(calculateWeight(ol.getCount(), unitWeightKg));
                }
            }
            // A total of exactly zero, including when every line was skipped, is written as an
            // empty field rather than "0".
            if (totalWeight != null && totalWeight.compareTo(BigDecimal.ZERO) != 0) {
                sb.append(totalWeight).append(";");
                totalWeightString =  totalWeightString + totalWeight;
                
            } else {
                sb.append(";");
            }
        } else {
            sb.append(";");
        }
        responsList.add(totalWeightString);
        row ++;
        DeliveryAddress deliveryAdr = order.getDeliveryAddress();
        
        // All six delivery labels (fields 6 to 11) are numbered up front because either address
        // source below fills the same six slots.
        String deliveryNameString = fieldNr + row + fieldName + "Order delivery name" + value;
        row ++;
        String addressLine1String = fieldNr + row + fieldName + "Order delivery addressLine1" + value;
        row ++;
        String addressLine2String = fieldNr + row + fieldName + "Order delivery addressLine2" + value;
        row ++;
        String deliveryZipString = fieldNr + row + fieldName + "Order delivery zip" + value;
        row ++;
        String deliveryCityString = fieldNr + row + fieldName + "Order delivery city" + value;
        row ++;
        
        String deliveryCCString = fieldNr + row + fieldName + "Order delivery country" + value;
        row ++;
     
        // The order's own delivery address wins; each of its parts must be non-null because they
        // are trimmed.
        if (deliveryAdr != null) {
            String deliveryName = deliveryAdr.getName();
            sb.append(deliveryName.trim()).append(";");
            deliveryNameString =  deliveryNameString + deliveryName;
            String addressLine1 = deliveryAdr.getAddressLine1();
            sb.append(addressLine1.trim()).append(";");
            addressLine1String =  addressLine1String + addressLine1;
            String addressLine2 = deliveryAdr.getAddressLine2();
            sb.append(addressLine2.trim()).append(";");
            addressLine2String =  addressLine2String + addressLine2;
            String deliveryZip = deliveryAdr.getPostalCode();
            sb.append(deliveryZip.trim()).append(";");
            deliveryZipString =  deliveryZipString + deliveryZip;
            String deliveryCity = deliveryAdr.getCity();
            sb.append(deliveryCity.trim()).append(";");
            deliveryCityString =  deliveryCityString + deliveryCity;
            if (deliveryAdr.getCountry() != null) {
                String deliveryCC =  getCountryCode(apiClient, deliveryAdr.getCountry().getId());
                sb.append(deliveryCC.trim()).append(";");
                deliveryCCString =  deliveryCCString + deliveryCC;
            } else {
                sb.append(";");
            }
        } else {

            // Fallback: the customer's name becomes the recipient and the postal address supplies
            // the rest; the same postal address is written again later as fields 21 to 25.
            Address postalAddress = customer.getPostalAddress();
            if (postalAddress != null) {
                String deliveryName = customer.getName();
                sb.append(deliveryName.trim()).append(";");
                deliveryNameString =  deliveryNameString + deliveryName;
                String addressLine1 = postalAddress.getAddressLine1();
                sb.append(addressLine1.trim()).append(";");
                addressLine1String =  addressLine1String + addressLine1;
                String addressLine2 = postalAddress.getAddressLine2();
                sb.append(addressLine2.trim()).append(";");
                addressLine2String =  addressLine2String + addressLine2;
                String deliveryZip = postalAddress.getPostalCode();
                sb.append(deliveryZip.trim()).append(";");
                deliveryZipString =  deliveryZipString + deliveryZip;
                String deliveryCity = postalAddress.getCity();
                sb.append(deliveryCity.trim()).append(";");
                deliveryCityString =  deliveryCityString + deliveryCity;
                if (postalAddress.getCountry() != null) {
                    String deliveryCC = getCountryCode(apiClient, postalAddress.getCountry().getId());
                    sb.append(deliveryCC.trim()).append(";");
                    deliveryCCString =  deliveryCCString + deliveryCC;
                } else {
                    sb.append(";");
                }
            } else {
                // Six empty fields keep every later position fixed when neither address exists.
                sb.append(";").append(";").append(";").append(";").append(";").append(";");
            }
        }
      
        responsList.add(deliveryNameString);
        responsList.add(addressLine1String);
        responsList.add(addressLine2String);
        responsList.add(deliveryZipString);
        responsList.add(deliveryCityString);
        responsList.add(deliveryCCString);
        
        // Attention contact occupies fields 12 to 15.
        String attentionContactNAmeString = fieldNr + row + fieldName + "Order customer attentionContact name" + value;
        row ++;
        String attentionContactrEmailString = fieldNr + row + fieldName + "Order customer attentionContact email" + value;
        row ++;
        String attentionContactMobileString = fieldNr + row + fieldName + "Order customer attentionContact mobile" + value;
        row ++;
        String attentionContactPhoneString = fieldNr + row + fieldName + "Order customer attentionContact phone" + value;
        row ++;
        if (attentionContact != null) {
            
            String attentionContactfirstName = attentionContact.getFirstName();
            String attentionContactlastName = attentionContact.getLastName();
            // The name is first name, a space, then last name; an empty last name leaves a
            // trailing space that trim removes from the record but not from the readable entry.
            String attentionContactNAme = attentionContactfirstName.concat(" ").concat(attentionContactlastName);
            sb.append(attentionContactNAme.trim()).append(";");
            attentionContactNAmeString =  attentionContactNAmeString + attentionContactNAme;
            String attentionContactEmail = attentionContact.getEmail();
            sb.append(attentionContactEmail.trim()).append(";");
            attentionContactrEmailString =  attentionContactrEmailString + attentionContactEmail;
            String attentionContactMobile = attentionContact.getPhoneNumberMobile();
            sb.append(attentionContactMobile.trim()).append(";");
            attentionContactMobileString =  attentionContactMobileString + attentionContactMobile;
            String attentionContactPhone = attentionContact.getPhoneNumberWork();
            sb.append(attentionContactPhone.trim()).append(";");
            attentionContactPhoneString =  attentionContactPhoneString + attentionContactPhone;
        } else {
            sb.append(";").append(";").append(";").append(";");
        }
        responsList.add(attentionContactNAmeString);
        responsList.add(attentionContactrEmailString);
        responsList.add(attentionContactMobileString);
        responsList.add(attentionContactPhoneString);
        
        // The customer number must be non-null because it is converted with toString.
        String customerNo =  customer.getCustomerNumber().toString();
        sb.append(customerNo.trim()).append(";");
        String customerNoString = fieldNr + row + fieldName + "Order customer number" + value + customerNo;
        responsList.add(customerNoString);
        row ++;
        String customerName =  customer.getName();
        sb.append(customerName.trim()).append(";");
        String customerNameString = fieldNr + row + fieldName + "Order customer name" + value + customerName;
        
        responsList.add(customerNameString);
        row ++;
        String customerEmail =  customer.getEmail();
        sb.append(customerEmail.trim()).append(";");
        String customerEmailString = fieldNr + row + fieldName + "Order customer email" + value + customerEmail;
        responsList.add(customerEmailString);
        row ++;
        String customerphone =  customer.getPhoneNumber();
        sb.append(customerphone.trim()).append(";");
        String customerphoneString = fieldNr + row + fieldName + "Order customer phone" + value + customerphone;
        responsList.add(customerphoneString);
        row ++;
        String customermobile =  customer.getPhoneNumberMobile();
        sb.append(customermobile.trim()).append(";");
        String customermobileString = fieldNr + row + fieldName + "Order customer mobile" + value + customermobile;
        responsList.add(customermobileString);
        row ++;
        // Customer postal address occupies fields 21 to 25; there is no name slot, so a null
        // address yields five empty fields.
        Address postalAddress = customer.getPostalAddress();
        String postalAddressLine1String = fieldNr + row + fieldName + "Order customer postalAddress addressLine1" + value;
        row ++;
        String postalAddressLine2String = fieldNr + row + fieldName + "Order customer postalAddress addressLine2" + value;
        row ++;
        String postalAddressZipString = fieldNr + row + fieldName + "Order customer postalAddress zip" + value;
        row ++;
        String postalAddressCityString = fieldNr + row + fieldName + "Order customer postalAddress city" + value;
        row ++;
        String postalAddressCCString = fieldNr + row + fieldName + "Order customer postalAddress country" + value;
        row ++;
        if (postalAddress != null) {
            String postalAddressLine1 = postalAddress.getAddressLine1();
            sb.append(postalAddressLine1.trim()).append(";");
            postalAddressLine1String =  postalAddressLine1String + postalAddressLine1;
            String postalAddressLine2 = postalAddress.getAddressLine2();
            sb.append(postalAddressLine2.trim()).append(";");
            postalAddressLine2String =  postalAddressLine2String + postalAddressLine2;
            String postalAddressZip =  postalAddress.getPostalCode();
            sb.append(postalAddressZip.trim()).append(";");
            postalAddressZipString =  postalAddressZipString + postalAddressZip;
            String postalAddressCity =  postalAddress.getCity();
            sb.append(postalAddressCity.trim()).append(";");
            postalAddressCityString =  postalAddressCityString + postalAddressCity;

            // A missing country still writes its separator, so the field count stays at five.
            if (postalAddress.getCountry() != null) {
                String postalAddressCC = getCountryCode(apiClient, postalAddress.getCountry().getId());
                sb.append(postalAddressCC.trim()).append(";");
                postalAddressCCString =  postalAddressCCString + postalAddressCC;
            } else {
                sb.append(";");
            }
        } else {
            sb.append(";").append(";").append(";").append(";").append(";");
        }

        responsList.add(postalAddressLine1String);
        responsList.add(postalAddressLine2String);
        responsList.add(postalAddressZipString);
        responsList.add(postalAddressCityString);
        responsList.add(postalAddressCCString);
        // Customer delivery address occupies fields 26 to 30, using the same five-slot layout as
        // the postal address.
        DeliveryAddress postalDeliveryAddress = customer.getDeliveryAddress();
        String postalDeliveryAddressLine1String = fieldNr + row + fieldName + "Order customer postalDeliveryAddress addressLine1" + value;
        row ++;
        String postalDeliveryAddressLine2String = fieldNr + row + fieldName + "Order customer postalDeliveryAddress addressLine2" + value;
        row ++;
        String postalDeliveryAddressZipString = fieldNr + row + fieldName + "Order customer postalDeliveryAddress zip" + value;
        row ++;
        String postalDeliveryAddressCityString = fieldNr + row + fieldName + "Order customer postalDeliveryAddress city" + value;
        row ++;
        String postalDeliveryAddressCCString = fieldNr + row + fieldName + "Order customer postalDeliveryAddress country" + value;
        row ++;
        if (postalDeliveryAddress != null) {
            String postalDeliveryAddressLine1 = postalDeliveryAddress.getAddressLine1();
            sb.append(postalDeliveryAddressLine1.trim()).append(";");
            postalDeliveryAddressLine1String =  postalDeliveryAddressLine1String + postalDeliveryAddressLine1;
            String postalDeliveryAddressLine2 = postalDeliveryAddress.getAddressLine2();
            sb.append(postalDeliveryAddressLine2.trim()).append(";");
            postalDeliveryAddressLine2String =  postalDeliveryAddressLine2String + postalDeliveryAddressLine2;
            String postalDeliveryAddressZip =  postalDeliveryAddress.getPostalCode();
            sb.append(postalDeliveryAddressZip.trim()).append(";");
            postalDeliveryAddressZipString =  postalDeliveryAddressZipString + postalDeliveryAddressZip;
            String postalDeliveryAddressCity =  postalDeliveryAddress.getCity();
            sb.append(postalDeliveryAddressCity.trim()).append(";");
            postalDeliveryAddressCityString =  postalDeliveryAddressCityString + postalDeliveryAddressCity;

            if (postalDeliveryAddress.getCountry() != null) {
                String postalDeliveryAddressCC = getCountryCode(apiClient, postalDeliveryAddress.getCountry().getId());
                sb.append(postalDeliveryAddressCC.trim()).append(";");
                postalDeliveryAddressCCString =  postalDeliveryAddressCCString + postalDeliveryAddressCC;
            } else {
                sb.append(";");
            }
        } else {
            sb.append(";").append(";").append(";").append(";").append(";");
        }

        responsList.add(postalDeliveryAddressLine1String);
        responsList.add(postalDeliveryAddressLine2String);
        responsList.add(postalDeliveryAddressZipString);
        responsList.add(postalDeliveryAddressCityString);
        responsList.add(postalDeliveryAddressCCString);
        // Physical address, labelled as business address, occupies fields 31 to 35.
        Address physicalAddress = customer.getPhysicalAddress();
        String physicalAddressLine1String = fieldNr + row + fieldName + "Order customer business address addressLine1" + value;
        row ++;
        String physicalAddressLine2String = fieldNr + row + fieldName + "Order customer business address addressLine2" + value;
        row ++;
        String physicalAddressZipString = fieldNr + row + fieldName + "Order customer business address zip" + value;
        row ++;
        String physicalAddressCityString = fieldNr + row + fieldName + "Order customer business address city" + value;
        row ++;
        String physicalAddressCCString = fieldNr + row + fieldName + "Order customer business address country" + value;
        row ++;
        if (physicalAddress != null) {
            String physicalAddressLine1 = physicalAddress.getAddressLine1();
            sb.append(physicalAddressLine1.trim()).append(";");
            physicalAddressLine1String =  physicalAddressLine1String + physicalAddressLine1;
            String physicalAddressLine2 = physicalAddress.getAddressLine2();
            sb.append(physicalAddressLine2.trim()).append(";");
            physicalAddressLine2String =  physicalAddressLine2String + physicalAddressLine2;
            String physicalAddressZip =  physicalAddress.getPostalCode();
            sb.append(physicalAddressZip.trim()).append(";");
            physicalAddressZipString =  physicalAddressZipString + physicalAddressZip;
            String physicalAddressCity =  physicalAddress.getCity();
            sb.append(physicalAddressCity.trim()).append(";");
            physicalAddressCityString =  physicalAddressCityString + physicalAddressCity;

            if (physicalAddress.getCountry() != null) {

                // This is the last country lookup; each order triggers at most four, one per
                // address block that has a country.
                String physicalAddressCC = getCountryCode(apiClient, physicalAddress.getCountry().getId());
                sb.append(physicalAddressCC.trim()).append(";");
                physicalAddressCCString =  physicalAddressCCString + physicalAddressCC;
            } else {
                sb.append(";");
            }
        } else {
            sb.append(";").append(";").append(";").append(";").append(";");
        }
        responsList.add(physicalAddressLine1String);
        responsList.add(physicalAddressLine2String);
        responsList.add(physicalAddressZipString);
        responsList.add(physicalAddressCityString);
        responsList.add(physicalAddressCCString);
        // Order contact occupies fields 36 to 39.
        String contactNameString = fieldNr + row + fieldName + "Order contact name" + value;
        row ++;
        String contactrEmailString = fieldNr + row + fieldName + "Order contact email" + value;
        row ++;
        String contactMobileString = fieldNr + row + fieldName + "Order contact mobile" + value;
        row ++;
        String contactPhoneString = fieldNr + row + fieldName + "Order contact phone" + value;
        row ++;

        if (contact != null) {
            String firstName = contact.getFirstName();
            String lastName = contact.getLastName();
            String contactName = firstName.concat(" ").concat(lastName);
            sb.append(contactName.trim()).append(";");
            contactNameString =  contactNameString + contactName;
            String contactEmail = contact.getEmail();
            sb.append(contactEmail.trim()).append(";");
            contactrEmailString =  contactrEmailString + contactEmail;
            String contactMobile = contact.getPhoneNumberMobile();
            sb.append(contactMobile.trim()).append(";");
            contactMobileString =  contactMobileString + contactMobile;
            String contactPhone = contact.getPhoneNumberWork();
            // No separator follows the phone; the one written before the item data closes this
            // field.
            sb.append(contactPhone.trim());
            contactPhoneString =  contactPhoneString + contactPhone;
        } else {
            // Three separators here plus the one before the item data give four empty contact
            // fields.
            sb.append(";").append(";").append(";");
        }
        responsList.add(contactNameString);
        responsList.add(contactrEmailString);
        responsList.add(contactMobileString);
        responsList.add(contactPhoneString);
        
        //Creates NVIT lines from orderLines
        List<String> nvitLines = getNvitLines(order.getOrderLines());
        // Records are joined with "~" and their sub-values with "|", which is why cleanNvitValue
        // removes both characters from free text.
        String nvit = String.join("~", nvitLines);
        // With no qualifying order lines the join is empty, so the record ends with ";" and an
        // empty field 40.
        sb.append(";").append(nvit);
        
        String nvitString = fieldNr + row + fieldName + "NVIT_DATA" + value +  nvit;
        responsList.add(nvitString);

        // Expands the item field for reading: a header naming field 40, then each record numbered
        // from 1, then each sub-position numbered from 0 with its label.
        if (!nvitLines.isEmpty()) {
            responsList.add("   Strukturert verdi funnet i posisjon " + row);
            for (int i = 0; i < nvitLines.size(); i++) {
                String nvitLine = nvitLines.get(i);
                responsList.add("      NVIT Record " + (i + 1) + " - verdi: " + nvitLine);
                // A limit of -1 keeps trailing empty strings, so "3|84713000|Stand||1.5|||" splits
                // into eight parts instead of five.
                String[] subValues = nvitLine.split("\\|", -1);
                for (int j = 0; j < subValues.length; j++) {
                    // Labels only positions that have a name; records from getNvitLines have
                    // exactly eight parts, one per label.
                    String subName = j < NVIT_SUB_NAMES.length ? " (" + NVIT_SUB_NAMES[j] + ")" : "";
                    responsList.add("         NVIT " + (i + 1) + " - SubPosition " + j + subName + " - value: " + subValues[j]);
                }
            }
        }
        row++;
        // Removes line-feed characters from the whole record, including any inside addresses or
        // comments, so it stays on one line; the readable list keeps them.
        sb = new StringBuilder(sb.toString().replace("\n", ""));
    }
    
    /**
     * Asks only for the isoAlpha2Code field of the country. When the API call throws, the error is
     * logged and rethrown, so the lookup fails with the real error.
     */
    private String getCountryCode (TripletexApiClient apiClient, Long id) throws ApiException {
        // A new country API wrapper is made per lookup, and each lookup is one remote call.
        TripletexCountryApi capi = new TripletexCountryApi(apiClient);
        String country;
        try {
            ResponseWrapperCountry respons = capi.countryGet(id, "isoAlpha2Code");
            country = respons.getValue().getIsoAlpha2Code();
            return country;
            
        } catch (ApiException ex) {
            // The error is logged under TripletexConnect's logger name with no message text before
            // being rethrown.
            Logger.getLogger(TripletexConnect.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
    }
    
    /**
     * The product of count and unit weight; its scale is the sum of both scales, so 3.0 × 0.5
     * gives 1.50.
     */
    private BigDecimal calculateWeight(BigDecimal noUnits, BigDecimal unitWeight){
        return unitWeight.multiply(noUnits);
    }

    /**
     * Turns order lines into item records, one per qualifying line; a null list gives an empty
     * list. Lines are skipped for a missing product, a null or non-positive count, an HS code
     * outside 6 to 10 digits, an empty description, or a missing or non-positive weight.
     */
    private List<String> getNvitLines(List<OrderLine> orderLines) {
        List<String> nvitLines = new ArrayList<>();

        if (orderLines == null) {
            return nvitLines;
        }

        for (OrderLine ol : orderLines) {
            if (ol == null || ol.getProduct() == null || ol.getCount() == null || ol.getCount().signum() <= 0) {
                continue;
            }

            Product product = ol.getProduct();
            // Keeps only the digits of the HS code: "8471.30-00" becomes "84713000" (8 digits,
            // kept), while "8471" has 4 digits and the line is skipped.
            String hsCode = product.getHsnCode() != null ? product.getHsnCode().replaceAll("[^0-9]", "") : "";
            if (hsCode.length() < 6 || hsCode.length() > 10) {
                continue;
            }

            // The product name is preferred and the line description is the fallback, both after
            // cleaning, so a name made only of separators counts as empty.
            String description = cleanNvitValue(product.getName());
            if (description.isEmpty()) {
                description = cleanNvitValue(ol.getDescription());
            }
            if (description.isEmpty()) {
                continue;
            }

            // Unlike the total weight, a record needs a positive weight per unit; a null unit is
            // treated as kilograms.
            BigDecimal unitWeightKg = getWeightInKg(product.getWeight(), product.getWeightUnit());
            if (unitWeightKg == null || unitWeightKg.signum() <= 0) {
                continue;
            }

            // Rounds the count up to a whole number: 2.3 gives "3" and 2 gives "2"; only positive
            // counts reach here.
            String quantity = ol.getCount().setScale(0, RoundingMode.CEILING).toPlainString();
            // Total line weight in kilograms without trailing zeros or exponent: 3.0 × 500 G gives
            // 0.5 × 3.0 = 1.50, written as "1.5", and 1000.0 is written as "1000".
            String grossWeight = calculateWeight(ol.getCount(), unitWeightKg).stripTrailingZeros().toPlainString();
            // Field order matches NVIT_SUB_NAMES; country of origin, net weight, currency code and
            // amount are left empty.
            nvitLines.add(String.join("|", quantity, hsCode, description, "", grossWeight, "", "", ""));
        }

        return nvitLines;
    }

    /**
     * Converts to kilograms: G is divided by 1000 and HG by 10, and any other unit, including
     * null, passes through unchanged. Dividing by a power of ten always terminates, so divide
     * without a MathContext cannot throw here; for example, 250 G gives 0.25.
     */
    private BigDecimal getWeightInKg(BigDecimal weight, Product.WeightUnitEnum unit) {
        if (weight == null) {
            return null;
        }
        if (unit == Product.WeightUnitEnum.G) {
            return weight.divide(new BigDecimal("1000"));
        }
        if (unit == Product.WeightUnitEnum.HG) {
            return weight.divide(BigDecimal.TEN);
        }
        return weight;
    }

    /**
     * Replaces each ";", "~", "|", CR and LF with a space, collapses runs of whitespace and trims,
     * so "Box;\r\nlarge" becomes "Box large" and a null becomes "".
     */
    private String cleanNvitValue(String value) {
        if (value == null) {
            return "";
        }
        return value.replaceAll("[;~|\\r\\n]", " ").replaceAll("\\s+", " ").trim();
    }

    /**
     * Returns the record from the last OrderWrapper call; OrderWrapper must have run first, since
     * sb starts out null.
     */
    public String getResponsString(){
        return this.sb.toString();
    }
    
    /**
     * Returns the live list itself, not a copy, so changes made by the caller show in this
     * instance until the next OrderWrapper call.
     */
    public List<String> getResponsList (){
        return this.responsList;
    }
}
