/*
 * Flattens a company lookup and an invoice-order lookup into two parallel outputs: a record in a
 * StringBuilder where every field ends in ';', and a list of labelled lines of the form ' Field
 * no: N Field name: X value is: Y'. Wrapper is the only producer. It resets both outputs and the
 * field counter, then handles the first company if there is one, then the first invoice order if
 * there is one. It numbers each labelled field from one shared row counter. After a Wrapper call
 * the getters expose the record, the list, the counter and the order's customer ID, and the two
 * setters let a caller replace the record or the list wholesale.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Address;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.ArrayOfCompany;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.Company;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.EmailAddress;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.GetCompaniesResponse;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.PhoneNumber;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice.ArrayOfInvoiceOrder;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice.DeliveryMethod;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice.GetInvoicesResponse;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice.InvoiceOrder;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the result of one Wrapper call as mutable state; each call overwrites the record, the list
 * and the counter, so callers must read the outputs before calling Wrapper again on the same
 * instance.
 */
public class Twenty47OrderCompaniesResponseWrapper {
    /**
     * Record under construction; every field, filled or empty, ends in ';', so a missing section
     * appends one ';' per skipped field to keep later columns in place. It is null until Wrapper
     * or setStrinugBuilder runs.
     */
    private StringBuilder sb;
    /**
     * Human-readable lines, one per labelled field, added in the order the field numbers are
     * handed out.
     */
    private List<String> responsList;
    /**
     * String form of the invoice order's customer ID; it is set only when an invoice order is
     * processed, so otherwise it keeps its earlier value, which is null on a fresh instance.
     */
    private String customerDeliveryId;
    /**
     * Next field number to hand out; each label takes the current value and then increments it, so
     * after Wrapper it holds the number the next field would get.
     */
    private int row;

    /**
     * Builds the record and the list from the first Company of getCompaniesResponse and the first
     * InvoiceOrder of getInvoicesResponse; a null response skips its section. rowNo selects the
     * company layout: 0 writes customer ID, name and three addresses before phones and e-mails,
     * while any other value omits those and numbers the phones from rowNo. If either first element
     * carries an APIException, a plain Exception with its message is thrown and sb and the list
     * stay partly built.
     */
    public void Wrapper(GetCompaniesResponse getCompaniesResponse, GetInvoicesResponse getInvoicesResponse,
                        Integer rowNo) throws Exception {

        // New builder and list on every call, so nothing from an earlier call survives in the
        // record or the list.
        sb = new StringBuilder();
        responsList = new ArrayList();

        // Label fragments joined as fieldNr + number + fieldName + name + value + data, e.g. '
        // Field no: 0 Field name: Customer ID value is: 42'.
        String fieldNr = " Field no: ";
        String value = " value is: ";
        String fieldName = " Field name: ";
        // Numbering restarts at 0 on each call; when no company is processed, the invoice fields
        // therefore start at 0 whatever rowNo is.
        row = 0;

        //GetCompany
        if (getCompaniesResponse != null) {
            Company companyResult = null;
            // The result array is dereferenced without a check, so a non-null response must carry
            // one; an absent or empty company list leaves companyResult null and skips the whole
            // company block.
            ArrayOfCompany ac = getCompaniesResponse.getGetCompaniesResult();
            if (ac.getCompany() != null && !ac.getCompany().isEmpty()) {
                // Only the first company is used; any further entries in the list are ignored.
                companyResult = ac.getCompany().get(0);
            }

            if (companyResult != null) {
                // An error reported in the company is turned into an exception before any of that
                // company's fields are written.
                if (companyResult.getAPIException() != null) {
                    APIException ex = companyResult.getAPIException();
                    throw new Exception(ex.message);
                }

                // Comparing with 0 unboxes the Integer, so rowNo must be non-null whenever a
                // company is present.
                if (rowNo == 0) {
                    // Company ID and name go into the record as returned, without trim; the list
                    // line shows the same value.
                    sb.append(companyResult.getId()).append(";");
                    String companyIdString = fieldNr + row + fieldName + "Customer ID" + value + companyResult.getId();
                    responsList.add(companyIdString);
                    row++;

                    sb.append(companyResult.getName()).append(";");
                    String companyNameString = fieldNr + row + fieldName + "Customer name" + value + companyResult.getName();
                    responsList.add(companyNameString);
                    row++;

                    // Each address block reserves its field numbers before checking whether the
                    // address exists, so a missing address still yields labelled list lines with
                    // no value and the numbering stays fixed. With everything present and rowNo 0
                    // the numbers run: ID 0, name 1, post 2-6, delivery 7-12, invoice 13-18.
                    if (companyResult.getAddresses() != null) {
                        //Post
                        Address postAddress = companyResult.getAddresses().getPost();
                        // The post address has five fields and no name, while the delivery and
                        // invoice addresses have six each.
                        String getPostStreetString = fieldNr + row + fieldName + "Post address - street" + value;
                        row++;
                        String getPostCodeString = fieldNr + row + fieldName + "Post address - zip code" + value;
                        row++;
                        String getPostAreaString = fieldNr + row + fieldName + "Post address - area" + value;
                        row++;
                        String getCityString = fieldNr + row + fieldName + "Post address - city" + value;
                        row++;
                        String getPostCountryString = fieldNr + row + fieldName + "Post address - country" + value;
                        row++;

                        // The record gets trimmed values and the list line gets the raw value,
                        // e.g. a street ' Main St ' becomes 'Main St;' in the record but keeps its
                        // spaces in the list. Each getter result is trimmed unchecked, so every
                        // field of a present address must be non-null.
                        if (postAddress != null) {
                            String postAddressStreet = postAddress.getStreet();
                            sb.append(postAddressStreet.trim()).append(";");
                            getPostStreetString = getPostStreetString + postAddressStreet;

                            String postAddressPostalCode = postAddress.getPostalCode();
                            sb.append(postAddressPostalCode.trim()).append(";");
                            getPostCodeString = getPostCodeString + postAddressPostalCode;

                            String postAddressPostalArea = postAddress.getPostalArea();
                            sb.append(postAddressPostalArea.trim()).append(";");
                            getPostAreaString = getPostAreaString + postAddressPostalArea;

                            String postAddressCity = postAddress.getCity();
                            sb.append(postAddressCity.trim()).append(";");
                            getCityString = getCityString + postAddressCity;

                            String postCountry = postAddress.getCountry();
                            sb.append(postCountry.trim()).append(";");
                            getPostCountryString = getPostCountryString + postCountry;

                        } else {
                            // Five empty columns stand in for the five post-address fields.
                            sb.append(";").append(";").append(";").append(";").append(";");
                        }
                        responsList.add(getPostStreetString);
                        responsList.add(getPostCodeString);
                        responsList.add(getPostAreaString);
                        responsList.add(getCityString);
                        responsList.add(getPostCountryString);

                        //Delivery
                        Address delivery = companyResult.getAddresses().getDelivery();

                        // Delivery labels continue from the number after the post country, e.g. 7
                        // to 12 in the full layout.
                        String getDeliverygetNameString = fieldNr + row + fieldName + "Delivery address - name" + value;
                        row++;
                        String getDeliveryStreetString = fieldNr + row + fieldName + "Delivery address - street" + value;
                        row++;
                        String getDeliveryCodeString = fieldNr + row + fieldName + "Delivery address - zip code" + value;
                        row++;
                        String getDeliveryAreaString = fieldNr + row + fieldName + "Delivery address - area" + value;
                        row++;
                        String getDeliveryCitryString = fieldNr + row + fieldName + "Delivery address - city" + value;
                        row++;
                        String getDeliveryCountryString = fieldNr + row + fieldName + "Delivery address - country" + value;
                        row++;

                        if (delivery != null) {
                            String deliveryName = delivery.getName();
                            sb.append(deliveryName.trim()).append(";");
                            getDeliverygetNameString = getDeliverygetNameString + deliveryName;

                            String deliveryStreet = delivery.getStreet();
                            sb.append(deliveryStreet.trim()).append(";");
                            getDeliveryStreetString = getDeliveryStreetString + deliveryStreet;

                            String deliveryPostalCode = delivery.getPostalCode();
                            sb.append(deliveryPostalCode.trim()).append(";");
                            getDeliveryCodeString = getDeliveryCodeString + deliveryPostalCode;

                            String deliveryPostalArea = delivery.getPostalArea();
                            sb.append(deliveryPostalArea.trim()).append(";");
                            getDeliveryAreaString = getDeliveryAreaString + deliveryPostalArea;

                            String deliveryCity = delivery.getCity();
                            sb.append(deliveryCity.trim()).append(";");
                            getDeliveryCitryString = getDeliveryCitryString + deliveryCity;

                            String deliveryCountry = delivery.getCountry();
                            sb.append(deliveryCountry.trim()).append(";");
                            getDeliveryCountryString = getDeliveryCountryString + deliveryCountry;

                        } else {
                            // Six empty columns, one for each delivery field including the name.
                            sb.append(";").append(";").append(";").append(";").append(";").append(";");
                        }
                        responsList.add(getDeliverygetNameString);
                        responsList.add(getDeliveryStreetString);
                        responsList.add(getDeliveryCodeString);
                        responsList.add(getDeliveryAreaString);
                        responsList.add(getDeliveryCitryString);
                        responsList.add(getDeliveryCountryString);

                        //Invoice
                        Address invoice = companyResult.getAddresses().getInvoice();

                        // Invoice-address labels follow the delivery ones, e.g. 13 to 18 in the
                        // full layout.
                        String getInvoicegetNameString = fieldNr + row + fieldName + "Invoice address - name" + value;
                        row++;
                        String getInvoiceStreetString = fieldNr + row + fieldName + "Invoice address - street" + value;
                        row++;
                        String getInvoiceCodeString = fieldNr + row + fieldName + "Invoice address - zip code" + value;
                        row++;
                        String getInvoiceAreaString = fieldNr + row + fieldName + "Invoice address - area" + value;
                        row++;
                        String getInvoiceCityString = fieldNr + row + fieldName + "Invoice address - city" + value;
                        row++;
                        String getinvoiceCountryString = fieldNr + row + fieldName + "Invoice address - country" + value;
                        row++;

                        if (invoice != null) {
                            String invoiceName = invoice.getName();
                            sb.append(invoiceName.trim()).append(";");
                            getInvoicegetNameString = getInvoicegetNameString + invoiceName;

                            String invoiceStreet = invoice.getStreet();
                            sb.append(invoiceStreet.trim()).append(";");
                            getInvoiceStreetString = getInvoiceStreetString + invoiceStreet;

                            String invoicePostalCode = invoice.getPostalCode();
                            sb.append(invoicePostalCode.trim()).append(";");
                            getInvoiceCodeString = getInvoiceCodeString + invoicePostalCode;

                            String invoicePostalArea = invoice.getPostalArea();
                            sb.append(invoicePostalArea.trim()).append(";");
                            getInvoiceAreaString = getInvoiceAreaString + invoicePostalArea;

                            String invoiceCity = invoice.getCity();
                            sb.append(invoiceCity.trim()).append(";");
                            getInvoiceCityString = getInvoiceCityString + invoiceCity;

                            String invoiceCountry = invoice.getCountry();
                            sb.append(invoiceCountry.trim()).append(";");
                            getinvoiceCountryString = getinvoiceCountryString + invoiceCountry;

                        } else {
                            // Six empty columns, one for each invoice-address field.
                            sb.append(";").append(";").append(";").append(";").append(";").append(";");
                        }
                        responsList.add(getInvoicegetNameString);
                        responsList.add(getInvoiceStreetString);
                        responsList.add(getInvoiceCodeString);
                        responsList.add(getInvoiceAreaString);
                        responsList.add(getInvoiceCityString);
                        responsList.add(getinvoiceCountryString);

                    } else {
                        // No address container: seventeen empty columns (5 post + 6 delivery + 6
                        // invoice) keep the record's later fields aligned, but no list lines are
                        // added and row is not advanced, so with rowNo 0 the phone fields are then
                        // numbered from 2.
                        sb.append(";").append(";").append(";").append(";").append(";");
                        sb.append(";").append(";").append(";").append(";").append(";").append(";");
                        sb.append(";").append(";").append(";").append(";").append(";").append(";");
                    }
                } else {
                    // A non-zero rowNo leaves out ID, name and addresses entirely, writing no
                    // columns for them, and continues numbering from the caller's value; e.g.
                    // rowNo 19 numbers the phones 19-21 and the e-mails 22-24, the same numbers
                    // they get in the full layout.
                    row = rowNo;
                }

                //Phone
                String getMobileNoString = fieldNr + row + fieldName + "Phonenumber - mobile" + value;
                row++;
                String getWorkNoNoString = fieldNr + row + fieldName + "Phonenumber - work" + value;
                row++;
                String getPrimaryNoNoString = fieldNr + row + fieldName + "Phonenumber - Primary" + value;
                row++;

                // Phones and e-mails are written for every processed company whatever rowNo is.
                // Three labels are numbered first; then each present entry adds its trimmed value
                // to the record and its raw value to the list line, and each absent entry adds an
                // empty column.
                if (companyResult.getPhoneNumbers() != null) {
                    PhoneNumber mobile = companyResult.getPhoneNumbers().getMobile();
                    // A present PhoneNumber has its value trimmed without a check, so that value
                    // must be non-null.
                    if (mobile != null) {
                        String mobileValue = mobile.getValue();
                        sb.append(mobileValue.trim()).append(";");
                        getMobileNoString = getMobileNoString + mobileValue;
                    } else sb.append(";");

                    PhoneNumber work = companyResult.getPhoneNumbers().getWork();
                    if (work != null) {
                        String workValue = work.getValue();
                        sb.append(workValue.trim()).append(";");
                        getWorkNoNoString = getWorkNoNoString + workValue;
                    } else sb.append(";");
                    //Primary
                    PhoneNumber primary = companyResult.getPhoneNumbers().getPrimary();
                    if (primary != null) {
                        String primaryValue = primary.getValue();
                        sb.append(primaryValue.trim()).append(";");
                        getPrimaryNoNoString = getPrimaryNoNoString + primaryValue;
                    } else sb.append(";");

                } else {
                    // No phone container: three empty columns for mobile, work and primary.
                    sb.append(";").append(";").append(";");
                }
                responsList.add(getMobileNoString);
                responsList.add(getWorkNoNoString);
                responsList.add(getPrimaryNoNoString);

                //Email
                String emailWorkString = fieldNr + row + fieldName + "Emailaddress - work" + value;
                row++;
                String emailInvoiceString = fieldNr + row + fieldName + "Emailaddress - invoice" + value;
                row++;
                String emailPrimaryString = fieldNr + row + fieldName + "Emailaddress - primary" + value;
                row++;

                // Same per-entry pattern as the phones; the order work, invoice, primary fixes the
                // column order in the record.
                if (companyResult.getEmailAddresses() != null) {
                    if (companyResult.getEmailAddresses().getWork() != null) {
                        EmailAddress emailWork = companyResult.getEmailAddresses().getWork();
                        String emailValueWork = emailWork.getValue();
                        sb.append(emailValueWork.trim()).append(";");
                        emailWorkString = emailWorkString + emailValueWork;
                    } else sb.append(";");
                    if (companyResult.getEmailAddresses().getInvoice() != null) {
                        EmailAddress emailInvoice = companyResult.getEmailAddresses().getInvoice();
                        String emailInvoiceValue = emailInvoice.getValue();
                        sb.append(emailInvoiceValue.trim()).append(";");
                        emailInvoiceString = emailInvoiceString + emailInvoiceValue;
                    } else sb.append(";");
                    if (companyResult.getEmailAddresses().getPrimary() != null) {
                        EmailAddress emailPrimary = companyResult.getEmailAddresses().getPrimary();
                        String emailPrimaryValue = emailPrimary.getValue();
                        sb.append(emailPrimaryValue.trim()).append(";");
                        emailPrimaryString = emailPrimaryString + emailPrimaryValue;
                    } else sb.append(";");

                } else sb.append(";").append(";").append(";");
                // List lines are added after their values are filled in, still in numbering order.
                responsList.add(emailWorkString);
                responsList.add(emailInvoiceString);
                responsList.add(emailPrimaryString);

            }
        }

        //GetInvoice
        if (getInvoicesResponse != null && getInvoicesResponse.getGetInvoicesResult() != null) {
            // The invoice section runs even when the company section was skipped, and it continues
            // from whatever row the company section left.
            InvoiceOrder invoiceOrder = null;
            ArrayOfInvoiceOrder aio = getInvoicesResponse.getGetInvoicesResult();
            // Only the first invoice order is used; an empty or absent list leaves invoiceOrder
            // null and the section writes nothing.
            if (aio.getInvoiceOrder() != null && !aio.getInvoiceOrder().isEmpty()) {
                invoiceOrder = aio.getInvoiceOrder().get(0);
            }
            if (invoiceOrder != null) {
                // Same error handling as for companies; when this throws, any company fields
                // already appended remain in sb.
                if (invoiceOrder.getAPIException() != null) {
                    APIException ex = invoiceOrder.getAPIException();
                    throw new Exception(ex.message);
                }

                // The seven header fields are appended as returned, without trim or null check;
                // StringBuilder writes a null reference as the text 'null'.
                sb.append(invoiceOrder.getOrderId()).append(";");
                String getOrderIdString = fieldNr + row + fieldName + "Order ID" + value + invoiceOrder.getOrderId();
                responsList.add(getOrderIdString);
                row++;
                // Kept separately for getCustomerDeliveryId; String.valueOf turns a null reference
                // into the text 'null' rather than leaving the field null.
                customerDeliveryId = String.valueOf(invoiceOrder.getCustomerId());
                sb.append(invoiceOrder.getCustomerId()).append(";");
                String getCustomerIdString = fieldNr + row + fieldName + "Customer ID" + value + invoiceOrder.getCustomerId();
                responsList.add(getCustomerIdString);
                row++;
                sb.append(invoiceOrder.getCustomerName()).append(";");
                String companyNameString = fieldNr + row + fieldName + "Customer name" + value + invoiceOrder.getCustomerName();
                responsList.add(companyNameString);
                row++;
                sb.append(invoiceOrder.getCustomerDeliveryName()).append(";");
                String getCustomerDeliveryNameString = fieldNr + row + fieldName + "Customer delivery name" + value + invoiceOrder.getCustomerDeliveryName();
                responsList.add(getCustomerDeliveryNameString);
                row++;
                sb.append(invoiceOrder.getCustomerDeliveryPhone()).append(";");
                String getCustomerDeliveryPhoneString = fieldNr + row + fieldName + "Customer delivery phone" + value + invoiceOrder.getCustomerDeliveryPhone();
                responsList.add(getCustomerDeliveryPhoneString);
                row++;
                sb.append(invoiceOrder.getYourReference()).append(";");
                String getYourReferenceString = fieldNr + row + fieldName + "Your reference" + value + invoiceOrder.getYourReference();
                responsList.add(getYourReferenceString);
                row++;
                sb.append(invoiceOrder.getInvoiceEmailAddress()).append(";");
                String getInvoiceEmailAddressString = fieldNr + row + fieldName + "Invoice e-mail" + value + invoiceOrder.getInvoiceEmailAddress();
                responsList.add(getInvoiceEmailAddressString);
                row++;
                // After a full company, the order fields run: order ID 25 through invoice e-mail
                // 31, post 32-36, delivery 37-42, invoice 43-48, then delivery method 49-50, which
                // leaves row at 51.
                if (invoiceOrder.getAddresses() != null) {
                    //Post address
                    Address postAddress = invoiceOrder.getAddresses().getPost();
                    String getPostStreetString = fieldNr + row + fieldName + "Post address - street" + value;
                    row++;
                    String getPostCodeString = fieldNr + row + fieldName + "Post address - zip code" + value;
                    row++;
                    String getPostAreaString = fieldNr + row + fieldName + "Post address - area" + value;
                    row++;
                    String getCityString = fieldNr + row + fieldName + "Post address - city" + value;
                    row++;
                    String getPostCountryString = fieldNr + row + fieldName + "Post address - country" + value;
                    row++;

                    // Same split as in the company addresses: the record gets trimmed values and
                    // the list gets raw ones, and every field of a present address must be
                    // non-null.
                    if (postAddress != null) {
                        String postAddressStreet = postAddress.getStreet();
                        sb.append(postAddressStreet.trim()).append(";");
                        getPostStreetString = getPostStreetString + postAddressStreet;

                        String postAddressPostalCode = postAddress.getPostalCode();
                        sb.append(postAddressPostalCode.trim()).append(";");
                        getPostCodeString = getPostCodeString + postAddressPostalCode;

                        String postAddressPostalArea = postAddress.getPostalArea();
                        sb.append(postAddressPostalArea.trim()).append(";");
                        getPostAreaString = getPostAreaString + postAddressPostalArea;

                        String postAddressCity = postAddress.getCity();
                        sb.append(postAddressCity.trim()).append(";");
                        getCityString = getCityString + postAddressCity;

                        String postCountry = postAddress.getCountry();
                        sb.append(postCountry.trim()).append(";");
                        getPostCountryString = getPostCountryString + postCountry;

                    } else {
                        sb.append(";").append(";").append(";").append(";").append(";");
                    }
                    responsList.add(getPostStreetString);
                    responsList.add(getPostCodeString);
                    responsList.add(getPostAreaString);
                    responsList.add(getCityString);
                    responsList.add(getPostCountryString);

                    //Delivery address
                    Address delivery = invoiceOrder.getAddresses().getDelivery();
                    // The delivery and invoice blocks mirror the company ones field for field, so
                    // each gets the same six-column layout in the record.
                    String getDeliverygetNameString = fieldNr + row + fieldName + "Delivery address - name" + value;
                    row++;
                    String getDeliveryStreetString = fieldNr + row + fieldName + "Delivery address - street" + value;
                    row++;
                    String getDeliveryCodeString = fieldNr + row + fieldName + "Delivery address - zip code" + value;
                    row++;
                    String getDeliveryAreaString = fieldNr + row + fieldName + "Delivery address - area" + value;
                    row++;
                    String getDeliveryCitryString = fieldNr + row + fieldName + "Delivery address - city" + value;
                    row++;
                    String getDeliveryCountryString = fieldNr + row + fieldName + "Delivery address - country" + value;
                    row++;

                    if (delivery != null) {
                        String deliveryName = delivery.getName();
                        sb.append(deliveryName.trim()).append(";");
                        getDeliverygetNameString = getDeliverygetNameString + deliveryName;

                        String deliveryStreet = delivery.getStreet();
                        sb.append(deliveryStreet.trim()).append(";");
                        getDeliveryStreetString = getDeliveryStreetString + deliveryStreet;

                        String deliveryPostalCode = delivery.getPostalCode();
                        sb.append(deliveryPostalCode.trim()).append(";");
                        getDeliveryCodeString = getDeliveryCodeString + deliveryPostalCode;

                        String deliveryPostalArea = delivery.getPostalArea();
                        sb.append(deliveryPostalArea.trim()).append(";");
                        getDeliveryAreaString = getDeliveryAreaString + deliveryPostalArea;

                        String deliveryCity = delivery.getCity();
                        sb.append(deliveryCity.trim()).append(";");
                        getDeliveryCitryString = getDeliveryCitryString + deliveryCity;

                        String deliveryCountry = delivery.getCountry();
                        sb.append(deliveryCountry.trim()).append(";");
                        getDeliveryCountryString = getDeliveryCountryString + deliveryCountry;

                    } else {
                        sb.append(";").append(";").append(";").append(";").append(";").append(";");
                    }
                    responsList.add(getDeliverygetNameString);
                    responsList.add(getDeliveryStreetString);
                    responsList.add(getDeliveryCodeString);
                    responsList.add(getDeliveryAreaString);
                    responsList.add(getDeliveryCitryString);
                    responsList.add(getDeliveryCountryString);

                    //Invoice address
                    Address invoiceAdress = invoiceOrder.getAddresses().getInvoice();
                    String getInvoicAdresseNameString = fieldNr + row + fieldName + "Invoice address - name" + value;
                    row++;
                    String getInvoiceAdressStreetString = fieldNr + row + fieldName + "Invoice address - street" + value;
                    row++;
                    String getInvoiceAdressCodeString = fieldNr + row + fieldName + "Invoice address - zip code" + value;
                    row++;
                    String getInvoiceAdressAreaString = fieldNr + row + fieldName + "Invoice address - area" + value;
                    row++;
                    String getInvoiceAdressCityString = fieldNr + row + fieldName + "Invoice address - city" + value;
                    row++;
                    String getinvoiceAdressCountryString = fieldNr + row + fieldName + "Invoice address - country" + value;
                    row++;

                    if (invoiceAdress != null) {
                        String invoiceName = invoiceAdress.getName();
                        sb.append(invoiceName.trim()).append(";");
                        getInvoicAdresseNameString = getInvoicAdresseNameString + invoiceName;

                        String invoiceStreet = invoiceAdress.getStreet();
                        sb.append(invoiceStreet.trim()).append(";");
                        getInvoiceAdressStreetString = getInvoiceAdressStreetString + invoiceStreet;

                        String invoicePostalCode = invoiceAdress.getPostalCode();
                        sb.append(invoicePostalCode.trim()).append(";");
                        getInvoiceAdressCodeString = getInvoiceAdressCodeString + invoicePostalCode;

                        String invoicePostalArea = invoiceAdress.getPostalArea();
                        sb.append(invoicePostalArea.trim()).append(";");
                        getInvoiceAdressAreaString = getInvoiceAdressAreaString + invoicePostalArea;

                        String invoiceCity = invoiceAdress.getCity();
                        sb.append(invoiceCity.trim()).append(";");
                        getInvoiceAdressCityString = getInvoiceAdressCityString + invoiceCity;

                        String invoiceCountry = invoiceAdress.getCountry();
                        sb.append(invoiceCountry.trim()).append(";");
                        getinvoiceAdressCountryString = getinvoiceAdressCountryString + invoiceCountry;

                    } else {
                        sb.append(";").append(";").append(";").append(";").append(";").append(";");
                    }
                    responsList.add(getInvoicAdresseNameString);
                    responsList.add(getInvoiceAdressStreetString);
                    responsList.add(getInvoiceAdressCodeString);
                    responsList.add(getInvoiceAdressAreaString);
                    responsList.add(getInvoiceAdressCityString);
                    responsList.add(getinvoiceAdressCountryString);
                } else {
                    // No address container on the order: seventeen empty columns as in the company
                    // section, with no list lines and no numbers used, so the delivery-method
                    // fields take the next numbers, e.g. 32 and 33 after a full company.
                    sb.append(";").append(";").append(";").append(";").append(";");
                    sb.append(";").append(";").append(";").append(";").append(";").append(";");
                    sb.append(";").append(";").append(";").append(";").append(";").append(";");
                }

                //Delivery method fields
                String getDeliveryMIdString = fieldNr + row + fieldName + "Delivery method ID" + value;
                row++;
                String getDeliveryMDescpriString = fieldNr + row + fieldName + "Delivery method description" + value;
                row++;
                if (invoiceOrder.getDeliveryMethod() != null) {
                    DeliveryMethod dm = invoiceOrder.getDeliveryMethod();
                    if (dm != null) {
                        // A non-null ID is written as returned; a null ID leaves an empty column
                        // and a list line with no value.
                        if (dm.getId() != null) {
                            Integer idValue = dm.getId();
                            sb.append(dm.getId()).append(";");
                            getDeliveryMIdString = getDeliveryMIdString + idValue;
                        } else sb.append(";");

                        // StringUtils.isNotBlank rejects null, empty and whitespace-only text, so
                        // '  ' gives an empty column, while ' Post ' is written to the record as
                        // 'Post'.
                        if (StringUtils.isNotBlank(dm.getDescription())) {
                            String description = dm.getDescription();
                            sb.append(description.trim()).append(";");
                            getDeliveryMDescpriString = getDeliveryMDescpriString + description;
                        } else sb.append(";");

                    } else {
                        sb.append(";").append(";");
                    }
                } else {
                    // No delivery method: two empty columns for ID and description.
                    sb.append(";").append(";");
                }
                responsList.add(getDeliveryMIdString);
                responsList.add(getDeliveryMDescpriString);
            }
        }
    }

    /**
     * Customer ID of the last processed invoice order; a Wrapper call without an order keeps the
     * earlier value.
     */
    public String getCustomerDeliveryId() {
        return this.customerDeliveryId;
    }

    /**
     * Returns the whole record; Wrapper or setStrinugBuilder must have run first, since sb starts
     * out null.
     */
    public String getResponsString() {
        return sb.toString();
    }

    /**
     * Replaces the record with a new builder holding only value, discarding earlier content; the
     * next Wrapper call replaces it again.
     */
    public void setStrinugBuilder(String value) {
        sb = new StringBuilder();
        sb.append(value);
    }

    /**
     * Returns the list object itself, so changes made by the caller show up here and the reverse.
     */
    public List<String> getResponsList() {
        return this.responsList;
    }

    /**
     * Stores the given list as is, without copying; the next Wrapper call replaces it with a new
     * empty list instead of adding to it.
     */
    public void setCompleteList(List<String> completeListe) {
        this.responsList = completeListe;
    }

    /**
     * Number the next field would receive; after the full company layout and a full invoice order
     * this is 51.
     */
    public int getRowNo() {
        return this.row;
    }
}
