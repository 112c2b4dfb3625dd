/*
 * Flattens an order (an outgoing invoice search result), a customer or a supplier into one
 * semicolon-separated record, plus a parallel list of readable "Field no / Field name / value"
 * lines. valueWrapper resets both outputs. It then appends the invoice fields and the resolved
 * delivery address, followed by either customer or supplier fields, numbering each label with a
 * running row counter. The private helpers write address parts into the same builder and into
 * label fields that valueWrapper prepares just before calling them. valueWrapper must run before
 * the getters, since they read the state it leaves, and each call replaces the previous result.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.poweroffice.client.model.Customer;
import no.cyrerix.cargonizeragent.poweroffice.client.model.MailAddress;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchOutgoingInvoice;
import no.cyrerix.cargonizeragent.poweroffice.client.model.Supplier;

public class PowerOfficeOrderWrapper {
    /**
     * Record under construction. It stays null until valueWrapper first runs, so calling
     * getResponsString earlier throws NullPointerException.
     */
    private StringBuilder sb;
    /**
     * Holds one label line per field, in the same order as the values written to sb, including
     * fields whose value is empty.
     */
    private List<String> responsList;
    /**
     * The mail address label prefixes are fields rather than locals so getMailAdress can append
     * values to labels that valueWrapper has already numbered; the customer and supplier branches
     * reuse them.
     */
    private String mailAddressLine1String;
    private String mailAddressLine2String;
    private String mailAddressZipString;
    private String mailAddressCityString;
    private String mailAddressCCString;
    /**
     * The street address label prefixes are likewise shared with getStreetAddress, which completes
     * them with the address values.
     */
    private String streetAddressLine1String;
    private String streetAddressLine2String;
    private String streetAddressZipString;
    private String streetAddressCityString;
    private String streetAddressCCString;

    /**
     * Any of the three arguments may be null, and a customer takes precedence over a supplier,
     * which is used only when customer is null. With an invoice, the record starts with 12 invoice
     * columns (7 order fields and 5 delivery address parts) before the customer or supplier
     * columns.
     */
    public void valueWrapper(Customer customer, SearchOutgoingInvoice searchOutgoingInvoice, Supplier supplier) {
        this.sb = new StringBuilder();
        this.responsList = new ArrayList<>();
        String fieldNr = " Field no: ";
        String value = " value is: ";
        String fieldName = " Field name: ";
        // The row counter starts at 0 and is incremented after each label, so numbering runs
        // across sections; with an invoice, delivery country is row 11 and the customer number is
        // row 12.
        int row = 0;

        if (searchOutgoingInvoice != null) {
            // A null getter result appends the text "null", because StringBuilder.append writes
            // that for a null reference. Only the contract number and the delivery address are
            // checked so they can produce an empty column instead.
            sb.append(searchOutgoingInvoice.getOrderNo()).append(";");
            String ordernumberString =
                    fieldNr + row + fieldName + "Ordernumber" + value + searchOutgoingInvoice.getOrderNo();
            this.responsList.add(ordernumberString);
            row++;
            sb.append(searchOutgoingInvoice.getPurchaseOrderNo()).append(";");
            String purchaseOrderNoString =
                    fieldNr + row + fieldName + "Order purchase No" + value + searchOutgoingInvoice.getPurchaseOrderNo();
            this.responsList.add(purchaseOrderNoString);
            row++;
            String orderContractString = fieldNr + row + fieldName + "Order contract" + value;
            // A null contract number still gets its separator, leaving an empty column so every
            // later column keeps its position; the label then ends with no value.
            if (searchOutgoingInvoice.getContractNo() != null) {
                sb.append(searchOutgoingInvoice.getContractNo()).append(";");
                orderContractString += searchOutgoingInvoice.getContractNo();
            } else {
                sb.append(";");
            }
            this.responsList.add(orderContractString);
            row++;
            sb.append(searchOutgoingInvoice.getProjectCode()).append(";");
            String orderProjectCodeString =
                    fieldNr + row + fieldName + "Order project code" + value + searchOutgoingInvoice.getProjectCode();
            this.responsList.add(orderProjectCodeString);
            row++;
            sb.append(searchOutgoingInvoice.getCustomerReference()).append(";");
            String orderCustomerRef =
                    fieldNr + row + fieldName + "Order customer referance" + value + searchOutgoingInvoice.getCustomerReference();
            this.responsList.add(orderCustomerRef);
            row++;
            sb.append(searchOutgoingInvoice.getCustomerEmail()).append(";");
            String orderCustomerEmail =
                    fieldNr + row + fieldName + "Order customer email" + value + searchOutgoingInvoice.getCustomerEmail();
            this.responsList.add(orderCustomerEmail);
            row++;
            sb.append(searchOutgoingInvoice.getDeliveryTerm()).append(";");
            String orderDeliveryTerm =
                    fieldNr + row + fieldName + "Order delivery terms" + value + searchOutgoingInvoice.getDeliveryTerm();
            this.responsList.add(orderDeliveryTerm);
            row++;
            // The five delivery labels are numbered 7 to 11 before the address is looked up, and
            // values are added to them only if a matching address is found.
            String addressLine1String = fieldNr + row + fieldName + "Order delivery addressLine1" + value;
            row++;
            String addressLine2String = fieldNr + row + fieldName + "Order delivery addressLine2" + value;
            row++;
            String deliveryZipString = fieldNr + row + fieldName + "Order delivery zip" + value;
            row++;
            String deliveryCityString = fieldNr + row + fieldName + "Order delivery city" + value;
            row++;
            String deliveryCCString = fieldNr + row + fieldName + "Order delivery country" + value;
            row++;
            //Need to search for correct delivery adress
            MailAddress deliveryAddress = null;
            // Once set, this flag skips the remaining address sources.
            Boolean validDelivery = false;

            // Addresses are searched in order: mail address, then the single street address, then
            // the street address list. The first address whose id equals the invoice's delivery
            // address id wins, and without a customer no delivery address is resolved.
            if (customer != null) {
                if (customer.getMailAddress() != null) {
                    if (customer.getMailAddress().getId().equals(searchOutgoingInvoice.getDeliveryAddressId())) {
                        deliveryAddress = customer.getMailAddress();
                        validDelivery = true;
                    }
                }

                if (!validDelivery && customer.getStreetAddress() != null) {
                    if (customer.getStreetAddress().getId().equals(searchOutgoingInvoice.getDeliveryAddressId())) {
                        deliveryAddress = customer.getStreetAddress();
                        validDelivery = true;
                    }
                }

                // The loop keeps the first list entry with a matching id and stops there.
                if (!validDelivery && customer.getStreetAddresses() != null && !customer.getStreetAddresses().isEmpty()) {
                    for (MailAddress address : customer.getStreetAddresses()) {
                        if (address.getId().equals(searchOutgoingInvoice.getDeliveryAddressId())) {
                            deliveryAddress = address;
                            break;
                        }
                    }
                }
            }

            if (deliveryAddress != null) {
                String mailAddressLine1 = deliveryAddress.getAddress1();
                sb.append(mailAddressLine1).append(";");
                addressLine1String += mailAddressLine1;
                String mailAddressLine2 = deliveryAddress.getAddress2();
                sb.append(mailAddressLine2).append(";");
                addressLine2String += mailAddressLine2;
                String mailAddressZip = deliveryAddress.getZipCode();
                sb.append(mailAddressZip).append(";");
                deliveryZipString += mailAddressZip;
                String mailAddressCity = deliveryAddress.getCity();
                sb.append(mailAddressCity).append(";");
                deliveryCityString += mailAddressCity;
                String mailAddressCC = deliveryAddress.getCountryCode();
                sb.append(mailAddressCC).append(";");
                deliveryCCString += mailAddressCC;
            } else {
                // When no address matched, five empty columns keep the customer fields at the same
                // column position as when an address is found.
                sb.append(";").append(";").append(";").append(";").append(";");
            }
            // The labels are added even when they carry no value, so the list always has one entry
            // per column.
            this.responsList.add(addressLine1String);
            this.responsList.add(addressLine2String);
            this.responsList.add(deliveryZipString);
            this.responsList.add(deliveryCityString);
            this.responsList.add(deliveryCCString);
        }

        // The customer fields are written with or without an invoice; only the label wording
        // changes, gaining an "Order" prefix when an invoice is present.
        if (customer != null) {
            String customerNo = customer.getCode().toString();
            sb.append(customerNo).append(";");
            String customerNoString = fieldNr + row + fieldName + "Customer number" + value + customerNo;
            if (searchOutgoingInvoice != null) {
                customerNoString = fieldNr + row + fieldName + "Order customer number" + value + customerNo;
            }
            this.responsList.add(customerNoString);
            row++;
            String customerName = customer.getName();
            sb.append(customerName).append(";");
            String customerNameString = fieldNr + row + fieldName + "Customer name" + value + customerName;
            if (searchOutgoingInvoice != null) {
                customerNameString = fieldNr + row + fieldName + "Order customer name" + value + customerName;
            }
            this.responsList.add(customerNameString);
            row++;
            String customerEmail = customer.getEmailAddress();
            sb.append(customerEmail).append(";");
            String customerEmailString = fieldNr + row + fieldName + "Customer email" + value + customerEmail;
            if (searchOutgoingInvoice != null) {
                customerEmailString = fieldNr + row + fieldName + "Order customer email" + value + customerEmail;
            }
            this.responsList.add(customerEmailString);
            row++;
            String customerphone = customer.getPhoneNumber();
            // With an invoice, phone is the final column and gets no trailing separator, whereas a
            // customer-only record continues with address columns. An invoice plus customer record
            // therefore has 16 values and 15 semicolons.
            if (searchOutgoingInvoice != null) {
                sb.append(customerphone);
            } else {
                sb.append(customerphone).append(";");
            }
            String customerphoneString = fieldNr + row + fieldName + "Customer phone" + value + customerphone;
            if (searchOutgoingInvoice != null) {
                customerphoneString = fieldNr + row + fieldName + "Order customer phone" + value + customerphone;
            }
            this.responsList.add(customerphoneString);
            row++;

            // The address blocks are written only for a customer without an invoice: mail address
            // parts take rows 4 to 8 and street address parts rows 9 to 13.
            if (searchOutgoingInvoice == null) {
                no.cyrerix.cargonizeragent.poweroffice.client.model.MailAddress mailAddress = customer.getMailAddress();
                this.mailAddressLine1String = fieldNr + row + fieldName + "Customer mailAddress addressLine1" + value;
                row++;
                this.mailAddressLine2String = fieldNr + row + fieldName + "Customer mailAddress addressLine2" + value;
                row++;
                this.mailAddressZipString = fieldNr + row + fieldName + "Customer mailAddress zip" + value;
                row++;
                this.mailAddressCityString = fieldNr + row + fieldName + "Customer mailAddress city" + value;
                row++;
                this.mailAddressCCString = fieldNr + row + fieldName + "Customer mailAddress country" + value;
                row++;
                // The helper appends the five values to sb and completes the labels, while a
                // missing address yields five empty columns and bare labels.
                if (mailAddress != null) {
                    getMailAdress(mailAddress);
                } else {
                    sb.append(";").append(";").append(";").append(";").append(";");
                }
                this.responsList.add(mailAddressLine1String);
                this.responsList.add(mailAddressLine2String);
                this.responsList.add(mailAddressZipString);
                this.responsList.add(mailAddressCityString);
                this.responsList.add(mailAddressCCString);

                no.cyrerix.cargonizeragent.poweroffice.client.model.MailAddress streetAddress
                        = customer.getStreetAddress();
                this.streetAddressLine1String
                        = fieldNr + row + fieldName + "Customer streetAddress addressLine1" + value;
                row++;
                this.streetAddressLine2String
                        = fieldNr + row + fieldName + "Customer streetAddress addressLine2" + value;
                row++;
                this.streetAddressZipString
                        = fieldNr + row + fieldName + "Customer streetAddress zip" + value;
                row++;
                this.streetAddressCityString
                        = fieldNr + row + fieldName + "Customer streetAddress city" + value;
                row++;
                this.streetAddressCCString
                        = fieldNr + row + fieldName + "Customer streetAddress country" + value;
                row++;
                if (streetAddress != null) {
                    getStreetAddress(streetAddress);
                } else {
                    sb.append(";").append(";").append(";").append(";").append(";");
                }
                this.responsList.add(streetAddressLine1String);
                this.responsList.add(streetAddressLine2String);
                this.responsList.add(streetAddressZipString);
                this.responsList.add(streetAddressCityString);
                this.responsList.add(streetAddressCCString);
            }
        } else if (supplier != null) {
            sb.append(supplier.getName()).append(";");
            String ordernumberString = fieldNr + row + fieldName + "Supplier name" + value + supplier.getName();
            this.responsList.add(ordernumberString);
            row++;
            sb.append(supplier.getLegalName()).append(";");
            String leagalNameString =
                    fieldNr + row + fieldName + "Supplier leagal name" + value + supplier.getLegalName();
            this.responsList.add(leagalNameString);
            row++;
            no.cyrerix.cargonizeragent.poweroffice.client.model.MailAddress mailAddress =
                    supplier.getMailAddress();
            this.mailAddressLine1String
                    = fieldNr + row + fieldName + "Supplier mailAddress addressLine1" + value;
            row++;
            this.mailAddressLine2String
                    = fieldNr + row + fieldName + "Supplier mailAddress addressLine2" + value;
            row++;
            this.mailAddressZipString
                    = fieldNr + row + fieldName + "Supplier mailAddress zip" + value;
            row++;
            this.mailAddressCityString
                    = fieldNr + row + fieldName + "Supplier mailAddress city" + value;
            row++;
            this.mailAddressCCString
                    = fieldNr + row + fieldName + "Supplier mailAddress country" + value;
            row++;
            // The mail labels are assigned above before getMailAdress runs, because it appends to
            // whatever those fields currently hold.
            if (mailAddress != null) {
                getMailAdress(mailAddress);
            } else {
                sb.append(";").append(";").append(";").append(";").append(";");
            }
            this.responsList.add(mailAddressLine1String);
            this.responsList.add(mailAddressLine2String);
            this.responsList.add(mailAddressZipString);
            this.responsList.add(mailAddressCityString);
            this.responsList.add(mailAddressCCString);

            no.cyrerix.cargonizeragent.poweroffice.client.model.MailAddress streetAddress =
                    supplier.getStreetAddress();
            this.streetAddressLine1String
                    = fieldNr + row + fieldName + "Supplier streetAddress addressLine1" + value;
            row++;
            this.streetAddressLine2String
                    = fieldNr + row + fieldName + "Supplier streetAddress addressLine2" + value;
            row++;
            this.streetAddressZipString
                    = fieldNr + row + fieldName + "Supplier streetAddress zip" + value;
            row++;
            this.streetAddressCityString
                    = fieldNr + row + fieldName + "Supplier streetAddress city" + value;
            row++;
            this.streetAddressCCString
                    = fieldNr + row + fieldName + "Supplier streetAddress country" + value;
            row++;
            // The street labels must likewise be set before getStreetAddress is called for this
            // supplier.
            if (streetAddress != null) {
                getStreetAddress(streetAddress);
            } else {
                sb.append(";").append(";").append(";").append(";").append(";");
            }
            this.responsList.add(streetAddressLine1String);
            this.responsList.add(streetAddressLine2String);
            this.responsList.add(streetAddressZipString);
            this.responsList.add(streetAddressCityString);
            this.responsList.add(streetAddressCCString);
        }
        this.responsList.forEach(s -> {});
        // Removes newline characters so the record stays on one line; for example, "Street 1\nBack
        // door" becomes "Street 1Back door". The label list is left unchanged.
        sb = new StringBuilder(sb.toString().replace("\n", ""));
    }

    /**
     * Appends address1, address2, zip, city and country code in that order, each followed by a
     * semicolon. The same value is also appended to the matching mail label field, which
     * valueWrapper assigns just before this call.
     */
    private void getMailAdress(no.cyrerix.cargonizeragent.poweroffice.client.model.MailAddress mailAddress) {
        String mailAddressLine1 = mailAddress.getAddress1();
        sb.append(mailAddressLine1).append(";");
        this.mailAddressLine1String += mailAddressLine1;
        String mailAddressLine2 = mailAddress.getAddress2();
        sb.append(mailAddressLine2).append(";");
        this.mailAddressLine2String += mailAddressLine2;
        String mailAddressZip = mailAddress.getZipCode();
        sb.append(mailAddressZip).append(";");
        this.mailAddressZipString += mailAddressZip;
        String mailAddressCity = mailAddress.getCity();
        sb.append(mailAddressCity).append(";");
        this.mailAddressCityString += mailAddressCity;
        String mailAddressCC = mailAddress.getCountryCode();
        sb.append(mailAddressCC).append(";");
        this.mailAddressCCString += mailAddressCC;
    }

    /**
     * Works like getMailAdress but completes the street label fields, so the two blocks stay
     * independent when both are written for one customer or supplier.
     */
    private void getStreetAddress(no.cyrerix.cargonizeragent.poweroffice.client.model.MailAddress streetAddress) {
        String streetAddressLine1 = streetAddress.getAddress1();
        sb.append(streetAddressLine1).append(";");
        this.streetAddressLine1String += streetAddressLine1;
        String streetAddressLine2 = streetAddress.getAddress2();
        sb.append(streetAddressLine2).append(";");
        this.streetAddressLine2String += streetAddressLine2;
        String streetAddressZip = streetAddress.getZipCode();
        sb.append(streetAddressZip).append(";");
        this.streetAddressZipString += streetAddressZip;
        String streetAddressCity = streetAddress.getCity();
        sb.append(streetAddressCity).append(";");
        this.streetAddressCityString += streetAddressCity;
        String streetAddressCC = streetAddress.getCountryCode();
        sb.append(streetAddressCC).append(";");
        this.streetAddressCCString += streetAddressCC;
    }

    /**
     * Returns the record built by the most recent valueWrapper call, with newlines already
     * removed.
     */
    public String getResponsString() {
        return sb.toString();
    }

    /**
     * Returns the list instance itself. A later valueWrapper call creates a new list, so a list
     * obtained earlier keeps its old contents.
     */
    public List<String> getResponsList() {
        return this.responsList;
    }
}
