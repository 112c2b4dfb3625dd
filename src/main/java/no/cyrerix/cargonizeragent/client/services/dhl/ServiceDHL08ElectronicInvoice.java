/*
 * Holds the data for an electronic invoice add-on service and writes it into an XML DOM element.
 * The data is free-text strings for consignor, consignee and billed-to party, bank details, and
 * export and charge information, plus a list of DHLItems line items. Callers fill the fields
 * through setters, then call toXML, which builds on the element produced by the Service parent and
 * appends one child element per field in a fixed order. Three fields, billed_to_country,
 * currency_code and type_of_invoice, are written only when set, and every other field is always
 * written. The item list goes through getJSONArray into indented JSON text inside a data element,
 * and only when the list has at least one entry.
 */
package no.cyrerix.cargonizeragent.client.services.dhl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.List;

import no.cyrerix.cargonizeragent.client.DHLItems;
import no.cyrerix.cargonizeragent.client.Service;

import org.apache.logging.log4j.LogManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Service subclass whose fields are all strings except the two item lists. None of the setters
 * validate or trim input, so toXML writes whatever a caller stores exactly as given, except
 * type_of_export, which is lowercased when read.
 */
public class ServiceDHL08ElectronicInvoice extends Service {

    /**
     * Every string field starts as null except authorization_number. toXML writes each one into a
     * child element with the same name as the field, so renaming an element there changes the XML
     * output but not the Java field.
     */
    private String consignor_eori_no;
    private String consignor_tax_id_vat_no;
    private String consignee_tax_id_vat_no;
    private String billed_to_name;
    private String billed_to_address1;
    private String billed_to_address2;
    private String billed_to_country;
    private String billed_to_postcode;
    private String billed_to_city;
    private String billed_to_phone;
    private String billed_to_tax_id_vat_no;
    private String bank_inn;
    private String bank_ogrn;
    private String bank_kpp;
    private String bank_okpo;
    private String bank_settlement_account_usd_eur;
    private String bank_settlement_account_rur;
    private String bank_name;
    private String invoice_number;
    private String exporter_id;
    private String exporter_code;
    private String other_remarks;
    private String reason_for_export;
    private String type_of_export;
    private String other_charges;
    private String freight_cost;
    private String insurance_cost;
    private String currency_code;
    private String terms_of_payment;
    private String payer_of_gst_vat;
    private String duty_taxes_acct;
    private String duty_tax_billing_service;
    private String requiere_pedimento;
    private String ultimate_consignee;
    private String exemption_citation;
    private String type_of_invoice;
    private String eea_declaration;
    /**
     * Starts as an empty string rather than null, so getAuthorization_number returns a non-null
     * value until a caller explicitly sets null.
     */
    private String authorization_number = "";

    /**
     * Line items sent with the invoice. toXML turns them into JSON text only when this list is
     * non-null and holds at least one entry.
     */
    private List<DHLItems> itemsList;
    /**
     * A second item list with its own getter and setter. toXML reads only itemsList, so values
     * stored here do not appear in the data element unless a caller moves them into itemsList or
     * passes them to getJSONArray.
     */
    private List<DHLItems> defaultItemsList;

    /**
     * Hands Service two fixed strings, so every instance of this class carries the same identifier
     * and label, and all invoice fields start unset.
     */
    public ServiceDHL08ElectronicInvoice() {
        super("dhl_express_electronic_invoice", "Electronic Invoice");
    }

    /**
     * @return the consignor_eori_no
     */
    public String getConsignor_eori_no() {
        return consignor_eori_no;
    }

    /**
     * @param consignor_eori_no the consignor_eori_no to set
     */
    public void setConsignor_eori_no(String consignor_eori_no) {
        this.consignor_eori_no = consignor_eori_no;
    }

    /**
     * @return the consignor_tax_id_vat_no
     */
    public String getConsignor_tax_id_vat_no() {
        return consignor_tax_id_vat_no;
    }

    /**
     * @param consignor_tax_id_vat_no the consignor_tax_id_vat_no to set
     */
    public void setConsignor_tax_id_vat_no(String consignor_tax_id_vat_no) {
        this.consignor_tax_id_vat_no = consignor_tax_id_vat_no;
    }

    /**
     * @return the consignee_tax_id_vat_no
     */
    public String getConsignee_tax_id_vat_no() {
        return consignee_tax_id_vat_no;
    }

    /**
     * @param consignee_tax_id_vat_no the consignee_tax_id_vat_no to set
     */
    public void setConsignee_tax_id_vat_no(String consignee_tax_id_vat_no) {
        this.consignee_tax_id_vat_no = consignee_tax_id_vat_no;
    }

    /**
     * @return the billed_to_name
     */
    public String getBilled_to_name() {
        return billed_to_name;
    }

    /**
     * @param billed_to_name the billed_to_name to set
     */
    public void setBilled_to_name(String billed_to_name) {
        this.billed_to_name = billed_to_name;
    }

    /**
     * @return the billed_to_address1
     */
    public String getBilled_to_address1() {
        return billed_to_address1;
    }

    /**
     * @param billed_to_address1 the billed_to_address1 to set
     */
    public void setBilled_to_address1(String billed_to_address1) {
        this.billed_to_address1 = billed_to_address1;
    }

    /**
     * @return the billed_to_address2
     */
    public String getBilled_to_address2() {
        return billed_to_address2;
    }

    /**
     * @param billed_to_address2 the billed_to_address2 to set
     */
    public void setBilled_to_address2(String billed_to_address2) {
        this.billed_to_address2 = billed_to_address2;
    }

    /**
     * @return the billed_to_country
     */
    public String getBilled_to_country() {
        return billed_to_country;
    }

    /**
     * @param billed_to_country the billed_to_country to set
     */
    public void setBilled_to_country(String billed_to_country) {
        this.billed_to_country = billed_to_country;
    }

    /**
     * @return the billed_to_postcode
     */
    public String getBilled_to_postcode() {
        return billed_to_postcode;
    }

    /**
     * @param billed_to_postcode the billed_to_postcode to set
     */
    public void setBilled_to_postcode(String billed_to_postcode) {
        this.billed_to_postcode = billed_to_postcode;
    }

    /**
     * @return the billed_to_city
     */
    public String getBilled_to_city() {
        return billed_to_city;
    }

    /**
     * @param billed_to_city the billed_to_city to set
     */
    public void setBilled_to_city(String billed_to_city) {
        this.billed_to_city = billed_to_city;
    }

    /**
     * @return the billed_to_phone
     */
    public String getBilled_to_phone() {
        return billed_to_phone;
    }

    /**
     * @param billed_to_phone the billed_to_phone to set
     */
    public void setBilled_to_phone(String billed_to_phone) {
        this.billed_to_phone = billed_to_phone;
    }

    /**
     * @return the billed_to_tax_id_vat_no
     */
    public String getBilled_to_tax_id_vat_no() {
        return billed_to_tax_id_vat_no;
    }

    /**
     * @param billed_to_tax_id_vat_no the billed_to_tax_id_vat_no to set
     */
    public void setBilled_to_tax_id_vat_no(String billed_to_tax_id_vat_no) {
        this.billed_to_tax_id_vat_no = billed_to_tax_id_vat_no;
    }

    /**
     * @return the bank_inn
     */
    public String getBank_inn() {
        return bank_inn;
    }

    /**
     * @param bank_inn the bank_inn to set
     */
    public void setBank_inn(String bank_inn) {
        this.bank_inn = bank_inn;
    }

    /**
     * @return the bank_ogrn
     */
    public String getBank_ogrn() {
        return bank_ogrn;
    }

    /**
     * @param bank_ogrn the bank_ogrn to set
     */
    public void setBank_ogrn(String bank_ogrn) {
        this.bank_ogrn = bank_ogrn;
    }

    /**
     * @return the bank_kpp
     */
    public String getBank_kpp() {
        return bank_kpp;
    }

    /**
     * @param bank_kpp the bank_kpp to set
     */
    public void setBank_kpp(String bank_kpp) {
        this.bank_kpp = bank_kpp;
    }

    /**
     * @return the bank_okpo
     */
    public String getBank_okpo() {
        return bank_okpo;
    }

    /**
     * @param bank_okpo the bank_okpo to set
     */
    public void setBank_okpo(String bank_okpo) {
        this.bank_okpo = bank_okpo;
    }

    /**
     * @return the bank_settlement_account_usd_eur
     */
    public String getBank_settlement_account_usd_eur() {
        return bank_settlement_account_usd_eur;
    }

    /**
     * @param bank_settlement_account_usd_eur the
     * bank_settlement_account_usd_eur to set
     */
    public void setBank_settlement_account_usd_eur(String bank_settlement_account_usd_eur) {
        this.bank_settlement_account_usd_eur = bank_settlement_account_usd_eur;
    }

    /**
     * @return the bank_settlement_account_rur
     */
    public String getBank_settlement_account_rur() {
        return bank_settlement_account_rur;
    }

    /**
     * @param bank_settlement_account_rur the bank_settlement_account_rur to set
     */
    public void setBank_settlement_account_rur(String bank_settlement_account_rur) {
        this.bank_settlement_account_rur = bank_settlement_account_rur;
    }

    /**
     * @return the bank_name
     */
    public String getBank_name() {
        return bank_name;
    }

    /**
     * @param bank_name the bank_name to set
     */
    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * @return the invoice_number
     */
    public String getInvoice_number() {
        return invoice_number;
    }

    /**
     * @param invoice_number the invoice_number to set
     */
    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    /**
     * @return the exporter_id
     */
    public String getExporter_id() {
        return exporter_id;
    }

    /**
     * @param exporter_id the exporter_id to set
     */
    public void setExporter_id(String exporter_id) {
        this.exporter_id = exporter_id;
    }

    /**
     * @return the exporter_code
     */
    public String getExporter_code() {
        return exporter_code;
    }

    /**
     * @param exporter_code the exporter_code to set
     */
    public void setExporter_code(String exporter_code) {
        this.exporter_code = exporter_code;
    }

    /**
     * @return the other_remarks
     */
    public String getOther_remarks() {
        return other_remarks;
    }

    /**
     * @param other_remarks the other_remarks to set
     */
    public void setOther_remarks(String other_remarks) {
        this.other_remarks = other_remarks;
    }

    /**
     * @return the reason_for_export
     */
    public String getReason_for_export() {
        return reason_for_export;
    }

    /**
     * @param reason_for_export the reason_for_export to set
     */
    public void setReason_for_export(String reason_for_export) {
        this.reason_for_export = reason_for_export;
    }

    /**
     * @return the type_of_export
     */
    public String getType_of_export() {
        // Lowercases on every read while the stored value keeps the caller's case, so storing
        // "ABC" and then calling this getter yields "abc". A null stays null instead of throwing.
        // toLowerCase without an argument uses the JVM default locale.
        return type_of_export == null ? null : type_of_export.toLowerCase();
    }

    /**
     * @param type_of_export the type_of_export to set
     */
    public void setType_of_export(String type_of_export) {
        this.type_of_export = type_of_export;
    }

    /**
     * @return the other_charges
     */
    public String getOther_charges() {
        return other_charges;
    }

    /**
     * @param other_charges the other_charges to set
     */
    public void setOther_charges(String other_charges) {
        this.other_charges = other_charges;
    }

    /**
     * @return the freight_cost
     */
    public String getFreight_cost() {
        return freight_cost;
    }

    /**
     * @param freight_cost the freight_cost to set
     */
    public void setFreight_cost(String freight_cost) {
        this.freight_cost = freight_cost;
    }

    /**
     * @return the insurance_cost
     */
    public String getInsurance_cost() {
        return insurance_cost;
    }

    /**
     * @param insurance_cost the insurance_cost to set
     */
    public void setInsurance_cost(String insurance_cost) {
        this.insurance_cost = insurance_cost;
    }

    /**
     * @return the currency_code
     */
    public String getCurrency_code() {
        return currency_code;
    }

    /**
     * @param currency_code the currency_code to set
     */
    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    /**
     * @return the terms_of_payment
     */
    public String getTerms_of_payment() {
        return terms_of_payment;
    }

    /**
     * @param terms_of_payment the terms_of_payment to set
     */
    public void setTerms_of_payment(String terms_of_payment) {
        this.terms_of_payment = terms_of_payment;
    }

    /**
     * @return the payer_of_gst_vat
     */
    public String getPayer_of_gst_vat() {
        return payer_of_gst_vat;
    }

    /**
     * @param payer_of_gst_vat the payer_of_gst_vat to set
     */
    public void setPayer_of_gst_vat(String payer_of_gst_vat) {
        this.payer_of_gst_vat = payer_of_gst_vat;
    }

    /**
     * @return the duty_taxes_acct
     */
    public String getDuty_taxes_acct() {
        return duty_taxes_acct;
    }

    /**
     * @param duty_taxes_acct the duty_taxes_acct to set
     */
    public void setDuty_taxes_acct(String duty_taxes_acct) {
        this.duty_taxes_acct = duty_taxes_acct;
    }

    /**
     * @return the duty_tax_billing_service
     */
    public String getDuty_tax_billing_service() {
        return duty_tax_billing_service;
    }

    /**
     * @param duty_tax_billing_service the duty_tax_billing_service to set
     */
    public void setDuty_tax_billing_service(String duty_tax_billing_service) {
        this.duty_tax_billing_service = duty_tax_billing_service;
    }

    /**
     * @return the requiere_pedimento
     */
    public String getRequiere_pedimento() {
        return requiere_pedimento;
    }

    /**
     * @param requiere_pedimento the requiere_pedimento to set
     */
    public void setRequiere_pedimento(String requiere_pedimento) {
        this.requiere_pedimento = requiere_pedimento;
    }

    /**
     * @return the ultimate_consignee
     */
    public String getUltimate_consignee() {
        return ultimate_consignee;
    }

    /**
     * @param ultimate_consignee the ultimate_consignee to set
     */
    public void setUltimate_consignee(String ultimate_consignee) {
        this.ultimate_consignee = ultimate_consignee;
    }

    /**
     * @return the exemption_citation
     */
    public String getExemption_citation() {
        return exemption_citation;
    }

    /**
     * @param exemption_citation the exemption_citation to set
     */
    public void setExemption_citation(String exemption_citation) {
        this.exemption_citation = exemption_citation;
    }

    /**
     * @return the type_of_invoice
     */
    public String getType_of_invoice() {
        return type_of_invoice;
    }

    /**
     * @param type_of_invoice the type_of_invoice to set
     */
    public void setType_of_invoice(String type_of_invoice) {
        this.type_of_invoice = type_of_invoice;
    }

    /**
     * @return the eea_declaration
     */
    public String getEea_declaration() {
        return eea_declaration;
    }

    /**
     * @param eea_declaration the eea_declaration to set
     */
    public void setEea_declaration(String eea_declaration) {
        this.eea_declaration = eea_declaration;
    }

    /**
     * @return the authorization_number
     */
    public String getAuthorization_number() {
        return authorization_number;
    }

    /**
     * @param authorization_number the authorization_number to set
     */
    public void setAuthorization_number(String authorization_number) {
        this.authorization_number = authorization_number;
    }

    /**
     * Reads every field through its getter, so type_of_export is written lowercased. The one
     * serviceElement variable is reused for each child. Each createElement call makes a fresh
     * node, so reassigning the variable does not alter nodes that were already appended.
     */
    @Override
    protected Element toXML(Document doc) {
        // The parent's element is built first, so every invoice child below is appended after
        // whatever children Service.toXML has already placed in it.
        Element element = super.toXML(doc);
        
        // Each block follows one pattern: create an element named after the field, put the
        // getter's value in a text node, and append it to the parent. Unlike the three guarded
        // blocks further down, these run whether or not the value is null.
        Element serviceElement = doc.createElement("consignor_eori_no");
        serviceElement.appendChild(doc.createTextNode(getConsignor_eori_no()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("consignor_tax_id_vat_no");
        serviceElement.appendChild(doc.createTextNode(getConsignor_tax_id_vat_no()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("consignee_tax_id_vat_no");
        serviceElement.appendChild(doc.createTextNode(getConsignee_tax_id_vat_no()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("billed_to_name");
        serviceElement.appendChild(doc.createTextNode(getBilled_to_name()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("billed_to_address1");
        serviceElement.appendChild(doc.createTextNode(getBilled_to_address1()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("billed_to_address2");
        serviceElement.appendChild(doc.createTextNode(getBilled_to_address2()));
        element.appendChild(serviceElement);

        // First of three null-guarded fields, along with currency_code and type_of_invoice. When
        // the field is unset, the element is left out entirely, so the output has no
        // billed_to_country tag. The check reads the field directly and the text comes from the
        // getter, which returns the same value.
        if(billed_to_country != null) {
            serviceElement = doc.createElement("billed_to_country");
            serviceElement.appendChild(doc.createTextNode(getBilled_to_country()));
            element.appendChild(serviceElement);
        }

        serviceElement = doc.createElement("billed_to_postcode");
        serviceElement.appendChild(doc.createTextNode(getBilled_to_postcode()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("billed_to_city");
        serviceElement.appendChild(doc.createTextNode(getBilled_to_city()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("billed_to_phone");
        serviceElement.appendChild(doc.createTextNode(getBilled_to_phone()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("billed_to_tax_id_vat_no");
        serviceElement.appendChild(doc.createTextNode(getBilled_to_tax_id_vat_no()));
        element.appendChild(serviceElement);

        // The bank fields follow the same unconditional pattern, each written as one child element
        // in the order declared here.
        serviceElement = doc.createElement("bank_inn");
        serviceElement.appendChild(doc.createTextNode(getBank_inn()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("bank_ogrn");
        serviceElement.appendChild(doc.createTextNode(getBank_ogrn()));
        element.appendChild(serviceElement);
                
        serviceElement = doc.createElement("bank_kpp");
        serviceElement.appendChild(doc.createTextNode(getBank_kpp()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("bank_okpo");
        serviceElement.appendChild(doc.createTextNode(getBank_okpo()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("bank_settlement_account_usd_eur");
        serviceElement.appendChild(doc.createTextNode(getBank_settlement_account_usd_eur()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("bank_settlement_account_rur");
        serviceElement.appendChild(doc.createTextNode(getBank_settlement_account_rur()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("bank_name");
        serviceElement.appendChild(doc.createTextNode(getBank_name()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("invoice_number");
        serviceElement.appendChild(doc.createTextNode(getInvoice_number()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("exporter_id");
        serviceElement.appendChild(doc.createTextNode(getExporter_id()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("exporter_code");
        serviceElement.appendChild(doc.createTextNode(getExporter_code()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("other_remarks");
        serviceElement.appendChild(doc.createTextNode(getOther_remarks()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("reason_for_export");
        serviceElement.appendChild(doc.createTextNode(getReason_for_export()));
        element.appendChild(serviceElement);

        // Written through the lowercasing getter, so a stored "ABC" appears as "abc" in the XML.
        serviceElement = doc.createElement("type_of_export");
        serviceElement.appendChild(doc.createTextNode(getType_of_export()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("other_charges");
        serviceElement.appendChild(doc.createTextNode(getOther_charges()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("freight_cost");
        serviceElement.appendChild(doc.createTextNode(getFreight_cost()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("insurance_cost");
        serviceElement.appendChild(doc.createTextNode(getInsurance_cost()));
        element.appendChild(serviceElement);
        
        // Same null guard as billed_to_country: without a currency code, no currency_code element
        // is produced.
        if(currency_code != null) {
            serviceElement = doc.createElement("currency_code");
            serviceElement.appendChild(doc.createTextNode(getCurrency_code()));
            element.appendChild(serviceElement);
        }
                
        serviceElement = doc.createElement("terms_of_payment");
        serviceElement.appendChild(doc.createTextNode(getTerms_of_payment()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("payer_of_gst_vat");
        serviceElement.appendChild(doc.createTextNode(getPayer_of_gst_vat()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("duty_taxes_acct");
        serviceElement.appendChild(doc.createTextNode(getDuty_taxes_acct()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("duty_tax_billing_service");
        serviceElement.appendChild(doc.createTextNode(getDuty_tax_billing_service()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("requiere_pedimento");
        serviceElement.appendChild(doc.createTextNode(getRequiere_pedimento()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("ultimate_consignee");
        serviceElement.appendChild(doc.createTextNode(getUltimate_consignee()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("exemption_citation");
        serviceElement.appendChild(doc.createTextNode(getExemption_citation()));
        element.appendChild(serviceElement);
        
        // The third and last null-guarded field. The eea_declaration and authorization_number
        // blocks after it are unconditional again.
        if(type_of_invoice != null) {
            serviceElement = doc.createElement("type_of_invoice");
            serviceElement.appendChild(doc.createTextNode(getType_of_invoice()));
            element.appendChild(serviceElement);
        }
        
        serviceElement = doc.createElement("eea_declaration");
        serviceElement.appendChild(doc.createTextNode(getEea_declaration()));
        element.appendChild(serviceElement);

        // If setAuthorization_number was never called, the text written here is the field's
        // initial empty string, so the element is present but has no content.
        serviceElement = doc.createElement("authorization_number");
        serviceElement.appendChild(doc.createTextNode(getAuthorization_number()));
        element.appendChild(serviceElement);

        // The data element is created every time but attached only inside the check below. With a
        // null or empty item list, the output has no data child at all.
        serviceElement = doc.createElement("data");
        
        // The null test comes first, so isEmpty is never called on a null list. Both conditions
        // must hold before getJSONArray runs.
        if(getItemsList() != null && !getItemsList().isEmpty()) {
                // The JSON is stored as the element's character data, not as nested XML elements.
                // When the DOM is serialized, characters such as < and & inside it are escaped
                // like any other text.
                String jsonItems = getJSONArray(getItemsList());
                serviceElement.appendChild(doc.createTextNode(jsonItems));
                element.appendChild(serviceElement);
        }
        
        // Returns the parent element with the invoice children appended. Where that element sits
        // in doc depends on Service.toXML, not on this method.
        return element;
       
        
    }
    

    public List<DHLItems> getItemsList() {
        return itemsList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up in
     * the next toXML call.
     */
    public void setItemsList(List<DHLItems> itemsList) {
        this.itemsList = itemsList;
    }
    
    /**
     * Builds a JSON object by hand. The prefix with a newline, an opening brace and the "items"
     * key goes in as plain text, Jackson serializes the list as an indented array, and a newline
     * plus a closing brace finish it. For two items, the result is an object whose items key maps
     * to a two-element array, each element holding the DHLItems properties that Jackson finds. The
     * parameter shadows the field, so any list can be passed, not only the stored one.
     */
    public String getJSONArray(List<DHLItems> itemsList) {
        
        // Creates a new ObjectMapper on each call, so nothing carries over between invoices. The
        // pretty printer makes the array span several indented lines.
        ObjectMapper mapper = new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT);
        StringBuilder sb = new StringBuilder();
        // The opening brace and key are appended before serialization starts, so they are already
        // in the builder even if Jackson fails.
        sb.append("\n").append("{")
                .append("\n").append("\"items\" :");
        
        try {
                        
            // writeValueAsString turns the list into a JSON array: an empty list gives [] and a
            // null list gives null. toXML only calls this method with a non-empty list.
            sb.append(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(itemsList));            
            sb.append("\n").append("}");
            
        } catch (JsonProcessingException ex) {
            // A serialization error is logged at fatal level and not rethrown. The method then
            // returns the text built so far: the opening brace and items key, with no array and no
            // closing brace.
            LogManager.getLogger(ServiceDHL08ElectronicInvoice.class).fatal("Failed to convert DHL to JSON: ", ex);
        }
        
        return sb.toString();
        
    }

    /**
     * @return the defaultItemsList
     */
    public List<DHLItems> getDefaultItemsList() {
        return defaultItemsList;
    }

    /**
     * @param defaultItemsList the defaultItemsList to set
     */
    public void setDefaultItemsList(List<DHLItems> defaultItemsList) {
        // Stores the reference as given, without copying.
        this.defaultItemsList = defaultItemsList;
    }
    
}
