/*
 * Groups the KHS service settings in a serializable holder with one ServiceKHS01HeatVO slot, which
 * stays null until its setter is called.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.khs;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOKHS implements Serializable{
    private ServiceKHS01HeatVO serviceKHS01HeatVO;

    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServicesVOKHS() {
    }

    /**
     * Returns the stored instance, not a copy, so changes to it show here.
     */
    public ServiceKHS01HeatVO getServiceKHS01HeatVO() {
        return serviceKHS01HeatVO;
    }

    public void setServiceKHS01HeatVO(ServiceKHS01HeatVO serviceKHS01HeatVO) {
        this.serviceKHS01HeatVO = serviceKHS01HeatVO;
    }
}
