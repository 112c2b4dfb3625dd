/*
 * Collects the five NorLines service option beans (Heat, Cool, Freeze, FreshFish and FrozenFish)
 * into one serializable holder. Each slot is set independently and any may stay null. Getters hand
 * back the stored objects themselves, so editing a returned bean changes what this holder carries,
 * and toString descends into every bean that has been set.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.norlines;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serialization writes all five nested beans along with this holder; each of them implements
 * Serializable and holds only strings and an enum.
 */
public class ServicesVONorLines implements Serializable{
    /**
     * Each slot holds a separate bean type with its own position, rule and enum default fields.
     */
    private ServiceNorLines01HeatVO serviceNorLines01HeatVO;
    private ServiceNorLines02CoolVO serviceNorLines02CoolVO;
    private ServiceNorLines03FreezeVO serviceNorLines03FreezeVO;
    private ServiceNorLines04FreshFishVO serviceNorLines04FreshFishVO;
    private ServiceNorLines05FrozenFishVO serviceNorLines05FrozenFishVO;
    
    /**
     * Each set bean is rendered by its own multi-line toString, and unset slots show as <null>.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServicesVONorLines() {
    }

    public ServiceNorLines01HeatVO getServiceNorLines01HeatVO() {
        return serviceNorLines01HeatVO;
    }

    public void setServiceNorLines01HeatVO(ServiceNorLines01HeatVO serviceNorLines01HeatVO) {
        this.serviceNorLines01HeatVO = serviceNorLines01HeatVO;
    }

    public ServiceNorLines02CoolVO getServiceNorLines02CoolVO() {
        return serviceNorLines02CoolVO;
    }

    public void setServiceNorLines02CoolVO(ServiceNorLines02CoolVO serviceNorLines02CoolVO) {
        this.serviceNorLines02CoolVO = serviceNorLines02CoolVO;
    }

    public ServiceNorLines03FreezeVO getServiceNorLines03FreezeVO() {
        return serviceNorLines03FreezeVO;
    }

    public void setServiceNorLines03FreezeVO(ServiceNorLines03FreezeVO serviceNorLines03FreezeVO) {
        this.serviceNorLines03FreezeVO = serviceNorLines03FreezeVO;
    }

    public ServiceNorLines04FreshFishVO getServiceNorLines04FreshFishVO() {
        return serviceNorLines04FreshFishVO;
    }

    public void setServiceNorLines04FreshFishVO(ServiceNorLines04FreshFishVO serviceNorLines04FreshFishVO) {
        this.serviceNorLines04FreshFishVO = serviceNorLines04FreshFishVO;
    }

    public ServiceNorLines05FrozenFishVO getServiceNorLines05FrozenFishVO() {
        return serviceNorLines05FrozenFishVO;
    }

    public void setServiceNorLines05FrozenFishVO(ServiceNorLines05FrozenFishVO serviceNorLines05FrozenFishVO) {
        this.serviceNorLines05FrozenFishVO = serviceNorLines05FrozenFishVO;
    }      
}
