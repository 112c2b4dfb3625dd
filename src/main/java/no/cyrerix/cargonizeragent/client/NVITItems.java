/*
 * Holds one line item of goods (quantity, number, description, weights, origin country, currency,
 * amount) and writes it as an nvit DOM element. Quantity, number, description and gross weight are
 * always written; the boxed net weight and amount and the string origin country and currency are
 * optional and written only when set.
 */
package no.cyrerix.cargonizeragent.client;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NVITItems {

    private int quantity = 0;
    private String number = null;
    private String description = null;
    private double grossWeight = 0;
    /**
     * Boxed, so null means not given and toXML leaves the attribute out; primitive fields such as
     * grossWeight cannot be absent and default to 0.
     */
    private Double netWeight;
    private String originCountry;
    private String currency;
    private Double amount;


    public NVITItems(int quantity, String number, String description, double grossWeight) {
        this.quantity = quantity;
        this.number = number;
        this.description = description;
        this.grossWeight = grossWeight;
    }

    public NVITItems() {
    }
    
    
    public int getQuantity() {
        return quantity;
    }

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public Double getNetWeight() {
        return netWeight;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getAmount() {
        return amount;
    }

    public void setNetWeight(Double netWeight) {
        this.netWeight = netWeight;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
    
    

    /**
     * Creates the element in the caller's Document but does not attach it; the caller appends it.
     * Numbers go through String.valueOf, so quantity 2 and gross weight 1.5 become "2" and "1.5",
     * and an unset gross weight becomes "0.0".
     */
    protected Element toXML(Document doc) {
        Element nvitElement = doc.createElement("nvit");
        nvitElement.setAttribute("quantity", String.valueOf(quantity));
        nvitElement.setAttribute("number", number);
        nvitElement.setAttribute("description", description);
        nvitElement.setAttribute("gross-weight", String.valueOf(grossWeight));
        // The null check keeps String.valueOf from writing the text "null" into the attribute.
        if(netWeight != null){
        nvitElement.setAttribute("net-weight", String.valueOf(netWeight));
        }
        if(originCountry != null){
        nvitElement.setAttribute("origin-country", originCountry);
        }
        if(currency != null){
        nvitElement.setAttribute("currency", currency);
        }
        if(amount != null ){
        nvitElement.setAttribute("amount", String.valueOf(amount));
        }
        return nvitElement;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }


}
