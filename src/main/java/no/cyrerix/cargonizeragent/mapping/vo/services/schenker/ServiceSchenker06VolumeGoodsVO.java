/*
 * Value holder for one item's Pos and Rule strings and its OnOffServicesEnum default. It does
 * nothing beyond storing values and rendering them as text. It has no equals or hashCode, so two
 * instances with equal fields still compare unequal by identity.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenker;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceSchenker06VolumeGoodsVO implements Serializable {

    private String serviceSchenker06VolumeGoodsPos;
    private String serviceSchenker06VolumeGoodsRule;
    /**
     * Starts as null like the other fields, so a caller that reads the default before it is set
     * gets null, not an enum constant.
     */
    private OnOffServicesEnum serviceSchenker06VolumeGoodsDefValue;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceSchenker06VolumeGoodsPos() {
        return serviceSchenker06VolumeGoodsPos;
    }

    /**
     * Replaces any earlier value; calling it twice keeps only the last string.
     */
    public void setServiceSchenker06VolumeGoodsPos(String serviceSchenker06VolumeGoodsPos) {
        this.serviceSchenker06VolumeGoodsPos = serviceSchenker06VolumeGoodsPos;
    }

    public String getServiceSchenker06VolumeGoodsRule() {
        return serviceSchenker06VolumeGoodsRule;
    }

    public void setServiceSchenker06VolumeGoodsRule(String serviceSchenker06VolumeGoodsRule) {
        this.serviceSchenker06VolumeGoodsRule = serviceSchenker06VolumeGoodsRule;
    }

    public OnOffServicesEnum getServiceSchenker06VolumeGoodsDefValue() {
        return serviceSchenker06VolumeGoodsDefValue;
    }

    public void setServiceSchenker06VolumeGoodsDefValue(OnOffServicesEnum serviceSchenker06VolumeGoodsDefValue) {
        this.serviceSchenker06VolumeGoodsDefValue = serviceSchenker06VolumeGoodsDefValue;
    }

}
