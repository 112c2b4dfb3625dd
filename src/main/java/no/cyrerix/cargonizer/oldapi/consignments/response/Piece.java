/*
 * Holds one piece of a bundle: the bundle-id it points back to and its number with checksum. The
 * number is kept as text, so leading zeros survive and the checksum is neither split off nor
 * recomputed.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Piece {

    @XmlElement(name = "bundle-id")
    private Integer bundleId;

    @XmlElement(name = "number-with-checksum")
    private String numberWithChecksum;

    public Integer getBundleId() {
        return bundleId;
    }

    public String getNumberWithChecksum() {
        return numberWithChecksum;
    }
}
