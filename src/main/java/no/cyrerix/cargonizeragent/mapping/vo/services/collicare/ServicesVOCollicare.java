/*
 * Wraps the single ColliCare service holder in one Serializable object. The getter returns null
 * until setServiceColliCare01VO is called, so readers must check for null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.collicare;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOCollicare implements Serializable {

    private ServiceColliCare01VO serviceColliCare01VO;

    /**
     * Reflection calls the nested holder's own toString, so its fields print inside this output.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServiceColliCare01VO getServiceColliCare01VO() {
        return serviceColliCare01VO;
    }

    public void setServiceColliCare01VO(ServiceColliCare01VO serviceColliCare01VO) {
        this.serviceColliCare01VO = serviceColliCare01VO;
    }
}
