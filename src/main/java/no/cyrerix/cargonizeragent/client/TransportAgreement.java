/*
 * Ties a carrier to an agreement number, a description and the products it covers, and renders
 * that agreement as text for combo boxes, display and messages. toString and toMessageString call
 * carrier.getName(), so both need a carrier. The protected constructor sets one, but the public
 * no-argument constructor leaves every reference field null. The product list is held by reference
 * and marked transient for XML.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlTransient;

import no.cyrerix.cargonizeragent.util.WordUtil;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TransportAgreement
{
    private String              description;
    private String              number;
    private String              identifier;
    private ArrayList<Product> products;
    private Carrier            carrier;
    /**
     * Read only by toString. When true, the displayed text leaves out the description.
     */
    private boolean            orderManagement = false;
    
    protected TransportAgreement(final String identifier, final Carrier carrier, final String number,
        final String description, final ArrayList<Product> products)
    {
        this.identifier = identifier;
        this.number = number;
        this.description = description;
        this.products = products;
        this.carrier = carrier;
    }

    public TransportAgreement ()
    {
        
    }

    /**
     * Built from the getters, so the description comes out capitalized. For identifier A1, number
     * 100 and description d, the result is "A1 ( 100 - " plus the capitalized d, then ") " ending
     * in a space.
     */
    public String toComboBoxString() {
        return getIdentifier() + " ( " + getNumber() + " - " + getDescription() + ") ";
    }

    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Tests run in order: identifier "xxxx" first, then orderManagement, and the first match
     * decides. getIdentifier() must be non-null here. For number 100, the order-management branch
     * gives the carrier name followed by " - 100". The default branch appends " - " and the
     * capitalized description after that.
     */
    @Override public String toString()
    {
        if (getIdentifier().equals("xxxx"))
        {
            return carrier.getName();
        }
        else if (isOrderManagement()){
            return carrier.getName() + " - " + getNumber();
        }
        else
        {
            return carrier.getName() + " - " + getNumber() + " - " + getDescription();
        }
    }

    /**
     * Uses the number but not the description. The carrier name is followed directly by the number
     * in parentheses, with no space, e.g. the carrier name then "(100)".
     */
    public String toMessageString()
    {
        return carrier.getName() + "(" + getNumber() + ")";
    }
    
    /**
     * Returns the capitalized text. The field itself, and multiLineToString, keep the description
     * exactly as it was set.
     */
    public String getDescription()
    {
        return WordUtil.capitalize(this.description);     
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber (String number)
    {
        this.number = number;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier (String identifier)
    {
        this.identifier = identifier;
    }
    
    /**
     * Returns the same list object the constructor or setter received. No copy is made.
     */
    @XmlTransient
    public ArrayList<Product> getProducts()
    {
        return products;
    }

    public void setProducts (ArrayList<Product> products)
    {
        this.products = products;
    }

    public Carrier getCarrier ()
    {
        return carrier;
    }
    
    public void setCarrier(Carrier carrier){
        this.carrier = carrier;
    }
    
    @XmlTransient
    public boolean isOrderManagement()
    {
        return orderManagement;
    }

    public void setOrderManagement(boolean orderManagement)
    {
        this.orderManagement = orderManagement;
    }

}
