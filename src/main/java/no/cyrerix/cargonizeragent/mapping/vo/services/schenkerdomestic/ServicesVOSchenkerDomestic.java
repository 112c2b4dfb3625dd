/*
 * Groups the seven Schenker domestic service VOs, numbered 04, 13, 14, 17, 18, 19 and 20, into one
 * object with a plain getter and setter for each. Slots start null and stay null until set, so a
 * reader must null-check each slot before using the nested settings. The getters return the held
 * instance, not a copy, so changing a returned VO changes this aggregate. Serializing the
 * aggregate serializes every nested VO.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOSchenkerDomestic implements Serializable {
    /**
     * One slot per service number; the field name carries only the number, while the type name
     * tells which service it is.
     */
    private ServiceSchenkerDomestic04UnitCodeVO serviceSD04VO;
    private ServiceSchenkerDomestic13LGT1VO serviceSD13VO;
    private ServiceSchenkerDomestic14LGT2VO serviceSD14VO;
    private ServiceSchenkerDomestic17PreNoticeSMSVO serviceSD17VO;
    private ServiceSchenkerDomestic18PreNoticeEmailVO serviceSD18VO;
    private ServiceSchenkerDomestic19PreNoticePhoneVO serviceSD19VO;
    private ServiceSchenkerDomestic20PreNoticePickUpVO serviceSD20VO;

    /**
     * Reflection prints each slot by name, and each nested VO adds its own multi-line toString
     * output, so one call dumps the whole Schenker service configuration; empty slots print as
     * <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServiceSchenkerDomestic04UnitCodeVO getServiceSD04VO() {
        return serviceSD04VO;
    }

    /**
     * Replaces the slot outright; passing null clears the service, and nothing ties the value to
     * other slots.
     */
    public void setServiceSD04VO(ServiceSchenkerDomestic04UnitCodeVO serviceSD04VO) {
        this.serviceSD04VO = serviceSD04VO;
    }

    public ServiceSchenkerDomestic13LGT1VO getServiceSD13VO() {
        return serviceSD13VO;
    }

    public void setServiceSD13VO(ServiceSchenkerDomestic13LGT1VO serviceSD13VO) {
        this.serviceSD13VO = serviceSD13VO;
    }

    public ServiceSchenkerDomestic14LGT2VO getServiceSD14VO() {
        return serviceSD14VO;
    }

    public void setServiceSD14VO(ServiceSchenkerDomestic14LGT2VO serviceSD14VO) {
        this.serviceSD14VO = serviceSD14VO;
    }

    public ServiceSchenkerDomestic17PreNoticeSMSVO getServiceSD17VO() {
        return serviceSD17VO;
    }

    public void setServiceSD17VO(ServiceSchenkerDomestic17PreNoticeSMSVO serviceSD17VO) {
        this.serviceSD17VO = serviceSD17VO;
    }

    public ServiceSchenkerDomestic18PreNoticeEmailVO getServiceSD18VO() {
        return serviceSD18VO;
    }

    public void setServiceSD18VO(ServiceSchenkerDomestic18PreNoticeEmailVO serviceSD18VO) {
        this.serviceSD18VO = serviceSD18VO;
    }

    public ServiceSchenkerDomestic19PreNoticePhoneVO getServiceSD19VO() {
        return serviceSD19VO;
    }

    public void setServiceSD19VO(ServiceSchenkerDomestic19PreNoticePhoneVO serviceSD19VO) {
        this.serviceSD19VO = serviceSD19VO;
    }

    public ServiceSchenkerDomestic20PreNoticePickUpVO getServiceSD20VO() {
        return serviceSD20VO;
    }

    public void setServiceSD20VO(ServiceSchenkerDomestic20PreNoticePickUpVO serviceSD20VO) {
        this.serviceSD20VO = serviceSD20VO;
    }
}
