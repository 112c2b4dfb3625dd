/*
 * Mutable holder for an item's base weight and base volume as exact BigDecimal amounts, each
 * paired with a separate unit-of-measure string. Nothing here converts or checks units, so a
 * reader must always use each amount together with its own unit field.
 */
package no.cyrerix.cargonizeragent.vismanet.client.model;

import java.math.BigDecimal;

public class PackagingDtoV1 {

    private BigDecimal baseItemWeight;
    private String weightUOM;
    private BigDecimal baseItemVolume;
    private String volumeUOM;

    public BigDecimal getBaseItemWeight() {
        return baseItemWeight;
    }

    public void setBaseItemWeight(BigDecimal baseItemWeight) {
        this.baseItemWeight = baseItemWeight;
    }

    public String getWeightUOM() {
        return weightUOM;
    }

    public void setWeightUOM(String weightUOM) {
        this.weightUOM = weightUOM;
    }

    public BigDecimal getBaseItemVolume() {
        return baseItemVolume;
    }

    public void setBaseItemVolume(BigDecimal baseItemVolume) {
        this.baseItemVolume = baseItemVolume;
    }

    public String getVolumeUOM() {
        return volumeUOM;
    }

    public void setVolumeUOM(String volumeUOM) {
        this.volumeUOM = volumeUOM;
    }
}
