/*
 * Holds customs-declaration answers for a shipment and writes them into the XML element that
 * Service.toXML returns. Callers fill the fields through the setters, then toXML appends eleven
 * child elements in a fixed order: five true/false category flags, the contents text, weight,
 * currency code, value, tariff number and country of origin. Every child is always appended, so a
 * field left unset still yields an element, which is empty for the nullable weight, currency and
 * value. multiLineToString gives a reflective dump of all fields.
 */
package no.cyrerix.cargonizeragent.client.services.brevpost;

import java.util.Currency;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBrevPost01CustomsDeclaration extends Service {

    /**
     * The five category flags default to false and are written independently, so several of them,
     * or none, may be true at once.
     */
    private boolean gift;
    private boolean documents;
    private boolean commercialSample;
    private boolean returnedGoods;
    private boolean other;
    /**
     * Written verbatim as customs_declaration_contents; toXML does not check it for null, unlike
     * weight, currency and value.
     */
    private String contents;
    /**
     * Boxed so that null can mean unset, which makes toXML write an empty
     * customs_declaration_weight element. A set value is printed by String.valueOf, so 2.5f
     * becomes 2.5 and 3f becomes 3.0.
     */
    private Float weight;
    /**
     * Only the currency code is written; for example, Currency.getInstance("NOK") is written as
     * NOK. A null currency leaves the element empty.
     */
    private Currency currency;
    /**
     * Handled like weight: null yields an empty customs_declaration_value element, and otherwise
     * String.valueOf text such as 100.0 is written.
     */
    private Float value;
    /**
     * Written as customs_declaration_tariff_number and the next field as
     * customs_declaration_country_of_origin, both verbatim with no null check.
     */
    private String HSTariffNumber;
    private String CountryofOrigin;

    public ServiceBrevPost01CustomsDeclaration() {
        super("customs_declaration", "Customs Declaration");
    }

    /**
     * Lists every field one per line through commons-lang3 reflection, including fields declared
     * in Service; it is separate from toString.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public boolean isDocuments() {
        return documents;
    }

    public void setDocuments(boolean documents) {
        this.documents = documents;
    }

    public boolean isCommercialSample() {
        return commercialSample;
    }

    public void setCommercialSample(boolean commercialSample) {
        this.commercialSample = commercialSample;
    }

    public boolean isReturnedGoods() {
        return returnedGoods;
    }

    public void setReturnedGoods(boolean returnedGoods) {
        this.returnedGoods = returnedGoods;
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public String getHSTariffNumber() {
        return HSTariffNumber;
    }

    public void setHSTariffNumber(String HSTariffNumber) {
        this.HSTariffNumber = HSTariffNumber;
    }

    public String getCountryofOrigin() {
        return CountryofOrigin;
    }

    public void setCountryofOrigin(String CountryofOrigin) {
        this.CountryofOrigin = CountryofOrigin;
    }

    @Override
    protected Element toXML(Document doc) {
        // Children below are appended after whatever Service.toXML already placed in the element,
        // and the order of the appends is the order in the output.
        Element element = super.toXML(doc);

        // Each flag becomes the literal text true or false through String.valueOf.
        Element serviceElement = doc.createElement("customs_declaration_gift");
        serviceElement.appendChild(doc.createTextNode(String.valueOf(isGift())));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("customs_declaration_documents");
        serviceElement.appendChild(doc.createTextNode(String.valueOf(isDocuments())));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("customs_declaration_commercial_sample");
        serviceElement.appendChild(doc.createTextNode(String.valueOf(isCommercialSample())));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("customs_declaration_returned_goods");
        serviceElement.appendChild(doc.createTextNode(String.valueOf(isReturnedGoods())));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("customs_declaration_other");
        serviceElement.appendChild(doc.createTextNode(String.valueOf(isOther())));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("customs_declaration_contents");
        serviceElement.appendChild(doc.createTextNode(getContents()));
        element.appendChild(serviceElement);

        // Weight, currency and value share one pattern: the element is always appended, but a text
        // node is added only when the value is non-null.
        serviceElement = doc.createElement("customs_declaration_weight");
        if (getWeight() != null) serviceElement.appendChild(doc.createTextNode(String.valueOf(getWeight())));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("customs_declaration_currency");
        if (getCurrency() != null) serviceElement.appendChild(doc.createTextNode(getCurrency().getCurrencyCode()));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("customs_declaration_value");
        if (getValue() != null) serviceElement.appendChild(doc.createTextNode(String.valueOf(getValue())));
        element.appendChild(serviceElement);

        // Tariff number and country of origin are written exactly as set, with no trimming or
        // format check.
        serviceElement = doc.createElement("customs_declaration_tariff_number");
        serviceElement.appendChild(doc.createTextNode(getHSTariffNumber()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("customs_declaration_country_of_origin");
        serviceElement.appendChild(doc.createTextNode(getCountryofOrigin()));
        element.appendChild(serviceElement);

        return element;
    }
}
