/*
 * Holds one nvits entry of a consignment: a line with quantity, number, description, weights,
 * origin country, and a value given as currency plus amount. Quantities, weights and the amount
 * are exact decimals. Currency and origin country are raw text, not checked against any code list.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import java.math.BigDecimal;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Nvit {

    /**
     * An exact decimal, so a fractional quantity such as 2.5 is kept as given.
     */
    @XmlElement(name = "quantity")
    private BigDecimal quantity;

    @XmlElement(name = "number")
    private String number;

    @XmlElement(name = "description")
    private String description;

    @XmlElement(name = "gross-weight")
    private BigDecimal grossWeight;

    @XmlElement(name = "net-weight")
    private BigDecimal netWeight;

    @XmlElement(name = "origin-country")
    private String originCountry;

    /**
     * The amount carries no currency of its own. It only makes sense together with this field, so
     * 100.00 in one currency and 100.00 in another hold the same decimal.
     */
    @XmlElement(name = "currency")
    private String currency;

    @XmlElement(name = "amount")
    private BigDecimal amount;

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
