/*
 * Holds one declaration from a bundle's dangerous-goods-declarations list, read by JAXB field
 * access. The UN number, packing group, labels and tunnel code are kept as raw text, so leading
 * zeros and formatting pass through untouched. Points and the two weights are exact decimals.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import java.math.BigDecimal;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class DangerousGoodsDeclaration {

    @XmlElement(name = "un-number")
    private String unNumber;

    @XmlElement(name = "name")
    private String name;

    @XmlElement(name = "description")
    private String description;

    @XmlElement(name = "packing-group")
    private String packingGroup;

    /**
     * One string despite the plural name; no splitting into separate labels happens here.
     */
    @XmlElement(name = "labels")
    private String labels;

    @XmlElement(name = "tunnel-code")
    private String tunnelCode;

    @XmlElement(name = "points")
    private BigDecimal points;

    /**
     * Gross and net weights are read independently. Nothing here relates one to the other.
     */
    @XmlElement(name = "gross-weight")
    private BigDecimal grossWeight;

    @XmlElement(name = "net-weight")
    private BigDecimal netWeight;

    public String getUnNumber() {
        return unNumber;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPackingGroup() {
        return packingGroup;
    }

    public String getLabels() {
        return labels;
    }

    public String getTunnelCode() {
        return tunnelCode;
    }

    public BigDecimal getPoints() {
        return points;
    }

    public BigDecimal getGrossWeight() {
        return grossWeight;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }
}
