/*
 * Groups the seven DHL service holders under one Serializable object, one field per service from
 * duties-and-taxes-paid through pickup. Each holder also implements Serializable and its values
 * are strings or enum constants, so serializing this object carries every holder that is set.
 * Nothing requires all seven to be present, and each field stays null until its setter runs, so
 * readers must treat any service as possibly absent.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVODHL implements Serializable {

    /**
     * Each field holds a reference to a separately built holder. Setting one replaces the earlier
     * reference without copying values.
     */
    private ServiceDHL01DutiesTaxiesPaidVO serviceDHL01DutiesTaxiesPaidVO;
    private ServiceDHL02InsuranceVO serviceDHL02InsuranceVO;
    private ServiceDHL03NeutralDeliveryVO serviceDHL03NeutralDeliveryVO;
    private ServiceDHL04CustomsValuationVO serviceDHL04CustomsValuationVO;
    private ServiceDHL05PaperlessTradeVO serviceDHL05PaperlessTradeVO;
    private ServiceDHL06ReturnVO serviceDHL06ReturnVO;
    private ServiceDHL07PickupVO serviceDHL07PickupVO;

    /**
     * Reflection uses each holder's own multi-line toString, so the output lists every field of
     * every set holder and a null marker for unset ones.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Returns the stored instance itself, so changes made through the returned holder are seen by
     * every other reader of this object.
     */
    public ServiceDHL01DutiesTaxiesPaidVO getServiceDHL01DutiesTaxiesPaidVO() {
        return serviceDHL01DutiesTaxiesPaidVO;
    }

    public void setServiceDHL01DutiesTaxiesPaidVO(ServiceDHL01DutiesTaxiesPaidVO serviceDHL01DutiesTaxiesPaidVO) {
        this.serviceDHL01DutiesTaxiesPaidVO = serviceDHL01DutiesTaxiesPaidVO;
    }

    public ServiceDHL02InsuranceVO getServiceDHL02InsuranceVO() {
        return serviceDHL02InsuranceVO;
    }

    public void setServiceDHL02InsuranceVO(ServiceDHL02InsuranceVO serviceDHL02InsuranceVO) {
        this.serviceDHL02InsuranceVO = serviceDHL02InsuranceVO;
    }

    public ServiceDHL03NeutralDeliveryVO getServiceDHL03NeutralDeliveryVO() {
        return serviceDHL03NeutralDeliveryVO;
    }

    public void setServiceDHL03NeutralDeliveryVO(ServiceDHL03NeutralDeliveryVO serviceDHL03NeutralDeliveryVO) {
        this.serviceDHL03NeutralDeliveryVO = serviceDHL03NeutralDeliveryVO;
    }

    public ServiceDHL04CustomsValuationVO getServiceDHL04CustomsValuationVO() {
        return serviceDHL04CustomsValuationVO;
    }

    public void setServiceDHL04CustomsValuationVO(ServiceDHL04CustomsValuationVO serviceDHL04CustomsValuationVO) {
        this.serviceDHL04CustomsValuationVO = serviceDHL04CustomsValuationVO;
    }

    public ServiceDHL05PaperlessTradeVO getServiceDHL05PaperlessTradeVO() {
        return serviceDHL05PaperlessTradeVO;
    }

    public void setServiceDHL05PaperlessTradeVO(ServiceDHL05PaperlessTradeVO serviceDHL05PaperlessTradeVO) {
        this.serviceDHL05PaperlessTradeVO = serviceDHL05PaperlessTradeVO;
    }

    public ServiceDHL06ReturnVO getServiceDHL06ReturnVO() {
        return serviceDHL06ReturnVO;
    }

    public void setServiceDHL06ReturnVO(ServiceDHL06ReturnVO serviceDHL06ReturnVO) {
        this.serviceDHL06ReturnVO = serviceDHL06ReturnVO;
    }

    /**
     * The pickup holder has the most fields of the seven, thirteen, spread over five groups.
     */
    public ServiceDHL07PickupVO getServiceDHL07PickupVO() {
        return serviceDHL07PickupVO;
    }

    public void setServiceDHL07PickupVO(ServiceDHL07PickupVO serviceDHL07PickupVO) {
        this.serviceDHL07PickupVO = serviceDHL07PickupVO;
    }
}
