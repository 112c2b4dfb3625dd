/*
 * Gathers eight service settings holders into one object, one field per holder class, each with a
 * getter and setter. Getters hand back the stored instance itself, so changing a returned holder
 * changes what this object holds, and setters replace the reference without copying. Every slot is
 * null until set, and passing null to a setter empties it again. All eight holder types implement
 * Serializable, so serializing a filled instance carries the nested settings along.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOBestTransport implements Serializable {

    /**
     * Slots are independent: filling one does not create or require any other, so readers must
     * handle null for each.
     */
    private ServiceBest01ASAPVO serviceBest01ASAPVO;
    private ServiceBest02ASAPOsloVO serviceBest02ASAPOsloVO;
    private ServiceBest03BulkDeliveryVO serviceBest03BulkDeliveryVO;
    private ServiceBest04DeliveryAfterTimeVO serviceBest04DeliveryAfterTimeVO;
    private ServiceBest05DeliveryExactTimeVO serviceBest05DeliveryExactTimeVO;
    private ServiceBest06DeliveryWithinTimeVO serviceBest06DeliveryWithinTimeVO;
    private ServiceBest07HomeDeliveryPickupVO serviceBest07HomeDeliveryPickupVO;
    private ServiceBest08OtherVO serviceBest08OtherVO;

    /**
     * Nested holders are printed through their own reflective toString, so the output is a
     * multi-line dump of every set holder's fields, with empty slots shown as null.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public ServiceBest01ASAPVO getServiceBest01ASAPVO() {
        return serviceBest01ASAPVO;
    }

    /**
     * Stores the reference as given; a holder shared with another aggregate is changed for both
     * when either side edits it.
     */
    public void setServiceBest01ASAPVO(ServiceBest01ASAPVO serviceBest01ASAPVO) {
        this.serviceBest01ASAPVO = serviceBest01ASAPVO;
    }

    public ServiceBest02ASAPOsloVO getServiceBest02ASAPOsloVO() {
        return serviceBest02ASAPOsloVO;
    }

    public void setServiceBest02ASAPOsloVO(ServiceBest02ASAPOsloVO serviceBest02ASAPOsloVO) {
        this.serviceBest02ASAPOsloVO = serviceBest02ASAPOsloVO;
    }

    public ServiceBest03BulkDeliveryVO getServiceBest03BulkDeliveryVO() {
        return serviceBest03BulkDeliveryVO;
    }

    public void setServiceBest03BulkDeliveryVO(ServiceBest03BulkDeliveryVO serviceBest03BulkDeliveryVO) {
        this.serviceBest03BulkDeliveryVO = serviceBest03BulkDeliveryVO;
    }

    /**
     * Returns the live holder, so setting its hour or minute fields through the result updates
     * this object without calling the setter again.
     */
    public ServiceBest04DeliveryAfterTimeVO getServiceBest04DeliveryAfterTimeVO() {
        return serviceBest04DeliveryAfterTimeVO;
    }

    public void setServiceBest04DeliveryAfterTimeVO(ServiceBest04DeliveryAfterTimeVO serviceBest04DeliveryAfterTimeVO) {
        this.serviceBest04DeliveryAfterTimeVO = serviceBest04DeliveryAfterTimeVO;
    }

    public ServiceBest05DeliveryExactTimeVO getServiceBest05DeliveryExactTimeVO() {
        return serviceBest05DeliveryExactTimeVO;
    }

    public void setServiceBest05DeliveryExactTimeVO(ServiceBest05DeliveryExactTimeVO serviceBest05DeliveryExactTimeVO) {
        this.serviceBest05DeliveryExactTimeVO = serviceBest05DeliveryExactTimeVO;
    }

    public ServiceBest06DeliveryWithinTimeVO getServiceBest06DeliveryWithinTimeVO() {
        return serviceBest06DeliveryWithinTimeVO;
    }

    public void setServiceBest06DeliveryWithinTimeVO(ServiceBest06DeliveryWithinTimeVO serviceBest06DeliveryWithinTimeVO) {
        this.serviceBest06DeliveryWithinTimeVO = serviceBest06DeliveryWithinTimeVO;
    }

    public ServiceBest07HomeDeliveryPickupVO getServiceBest07HomeDeliveryPickupVO() {
        return serviceBest07HomeDeliveryPickupVO;
    }

    public void setServiceBest07HomeDeliveryPickupVO(ServiceBest07HomeDeliveryPickupVO serviceBest07HomeDeliveryPickupVO) {
        this.serviceBest07HomeDeliveryPickupVO = serviceBest07HomeDeliveryPickupVO;
    }

    public ServiceBest08OtherVO getServiceBest08OtherVO() {
        return serviceBest08OtherVO;
    }

    public void setServiceBest08OtherVO(ServiceBest08OtherVO serviceBest08OtherVO) {
        this.serviceBest08OtherVO = serviceBest08OtherVO;
    }
}
