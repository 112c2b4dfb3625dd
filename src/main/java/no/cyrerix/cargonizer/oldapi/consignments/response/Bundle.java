/*
 * Holds one bundle element of a consignment reply: its measures, its type and two nested lists,
 * all filled by JAXB field access. Each numeric measure is parsed as an exact decimal, so a value
 * of 12.50 keeps its scale of two, and BigDecimal.equals treats it as different from 12.5.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import java.math.BigDecimal;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class Bundle {

    /**
     * Each Piece carries a bundle-id, which can be compared with this id to match pieces to their
     * bundle.
     */
    @XmlElement(name = "id")
    private Integer id;

    @XmlElement(name = "description")
    private String description;

    @XmlElement(name = "weight")
    private BigDecimal weight;

    @XmlElement(name = "volume")
    private BigDecimal volume;

    @XmlElement(name = "length")
    private BigDecimal length;

    @XmlElement(name = "width")
    private BigDecimal width;

    @XmlElement(name = "height")
    private BigDecimal height;

    @XmlElement(name = "load-meter")
    private BigDecimal loadMeter;

    @XmlElement(name = "pallet-places")
    private BigDecimal palletPlaces;

    /**
     * Kept as text, unlike the decimal measures, so it is not checked to be a number while
     * parsing.
     */
    @XmlElement(name = "insurance-amount")
    private String insuranceAmount;

    @XmlElement(name = "bundle-type")
    private BundleType bundleType;

    /**
     * The pieces wrapper encloses the repeated piece elements. When the wrapper is missing, the
     * array stays null rather than empty, so it must be checked before looping.
     */
    @XmlElementWrapper(name = "pieces")
    @XmlElement(name = "piece")
    private Piece[] pieces;

    @XmlElementWrapper(name = "dangerous-goods-declarations")
    @XmlElement(name = "dangerous-goods-declaration")
    private DangerousGoodsDeclaration[] dangerousGoodsDeclarations;

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public BigDecimal getLength() {
        return length;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public BigDecimal getLoadMeter() {
        return loadMeter;
    }

    public BigDecimal getPalletPlaces() {
        return palletPlaces;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public BundleType getBundleType() {
        return bundleType;
    }

    public Piece[] getPieces() {
        return pieces;
    }

    public DangerousGoodsDeclaration[] getDangerousGoodsDeclarations() {
        return dangerousGoodsDeclarations;
    }
}
