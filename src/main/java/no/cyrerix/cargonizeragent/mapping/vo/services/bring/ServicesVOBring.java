/*
 * Gathers one holder per service entry into a single serializable object, so a whole service
 * configuration can be passed around or serialized as one unit. Each field is a reference to a
 * separate VO, read and written through a plain getter and setter pair. Nothing is created
 * eagerly, so every entry is null until a caller assigns it, and callers must null-check before
 * reading nested values. Entries are independent: setting one does not touch another. Setters
 * store the reference they are given, so one VO instance can end up shared between two aggregates.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOBring implements Serializable {

    /**
     * Each field is typed by its own VO class, so the accessor signatures tie this aggregate to
     * those classes, and changing a field type means changing both its getter and its setter.
     */
    private ServiceBring01CodVO serviceBring01CodVO;
    private ServiceBring02SMSPackagesVO serviceBring02SMSPackagesVO;
    private ServiceBring03SMSAbroadVO serviceBring03SMSAbroadVO;
    private ServiceBring04SMSCargoVO serviceBring04SMSCargoVO;
    private ServiceBring05DeliveryX1VO serviceBring05DeliveryX1VO;
    private ServiceBring06DeliveryX2VO serviceBring06DeliveryX2VO;
    private ServiceBring07SaturdayDeliveryVO serviceBring07SaturdayDeliveryVO;
    private ServiceBring08SimplifiedDeliveryVO serviceBring08SimplifiedDeliveryVO;
    private ServiceBring09OptionalPostOfficeVO serviceBring09OptionalPostOfficeVO;
    private ServiceBring10FlexDeliveryVO serviceBring10FlexDeliveryVO;
    private ServiceBring11TemperatureRegulatedVO serviceBring11TemperatureRegulatedVO;
    /**
     * The field name lacks the VO suffix that its accessors carry, so reflection output labels it
     * serviceBring12Notification while bean tools that go through the getter see
     * serviceBring12NotificationVO.
     */
    private ServiceBring12NotificationVO serviceBring12Notification;
    private ServicesBring13DeliveryTimeVO servicesBring13DeliveryTimeVO;
    /**
     * This field is spelled exactly like its type, capital first letter included, so the accessors
     * below name the type by its fully qualified name to keep the two visibly apart.
     */
    private ServiceBring29PassportVO ServiceBring29PassportVO;
    private ServiceBring30ProofIdentityRequiredVO serviceBring30ProofIdentityRequiredVO;

    /**
     * Reflection walks every field and calls each nested VO's own toString, so the result nests
     * one multi-line block per assigned entry and prints <null> for each entry never set.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServiceBring01CodVO getServiceBring01CodVO() {
        return serviceBring01CodVO;
    }

    public void setServiceBring01CodVO(ServiceBring01CodVO serviceBring01CodVO) {
        this.serviceBring01CodVO = serviceBring01CodVO;
    }

    public ServiceBring02SMSPackagesVO getServiceBring02SMSPackagesVO() {
        return serviceBring02SMSPackagesVO;
    }

    public void setServiceBring02SMSPackagesVO(ServiceBring02SMSPackagesVO serviceBring02SMSPackagesVO) {
        this.serviceBring02SMSPackagesVO = serviceBring02SMSPackagesVO;
    }

    public ServiceBring03SMSAbroadVO getServiceBring03SMSAbroadVO() {
        return serviceBring03SMSAbroadVO;
    }

    public void setServiceBring03SMSAbroadVO(ServiceBring03SMSAbroadVO serviceBring03SMSAbroadVO) {
        this.serviceBring03SMSAbroadVO = serviceBring03SMSAbroadVO;
    }

    public ServiceBring04SMSCargoVO getServiceBring04SMSCargoVO() {
        return serviceBring04SMSCargoVO;
    }

    public void setServiceBring04SMSCargoVO(ServiceBring04SMSCargoVO serviceBring04SMSCargoVO) {
        this.serviceBring04SMSCargoVO = serviceBring04SMSCargoVO;
    }

    public ServiceBring05DeliveryX1VO getServiceBring05DeliveryX1VO() {
        return serviceBring05DeliveryX1VO;
    }

    public void setServiceBring05DeliveryX1VO(ServiceBring05DeliveryX1VO serviceBring05DeliveryX1VO) {
        this.serviceBring05DeliveryX1VO = serviceBring05DeliveryX1VO;
    }

    public ServiceBring06DeliveryX2VO getServiceBring06DeliveryX2VO() {
        return serviceBring06DeliveryX2VO;
    }

    public void setServiceBring06DeliveryX2VO(ServiceBring06DeliveryX2VO serviceBring06DeliveryX2VO) {
        this.serviceBring06DeliveryX2VO = serviceBring06DeliveryX2VO;
    }

    public ServiceBring07SaturdayDeliveryVO getServiceBring07SaturdayDeliveryVO() {
        return serviceBring07SaturdayDeliveryVO;
    }

    public void setServiceBring07SaturdayDeliveryVO(ServiceBring07SaturdayDeliveryVO serviceBring07SaturdayDeliveryVO) {
        this.serviceBring07SaturdayDeliveryVO = serviceBring07SaturdayDeliveryVO;
    }

    public ServiceBring08SimplifiedDeliveryVO getServiceBring08SimplifiedDeliveryVO() {
        return serviceBring08SimplifiedDeliveryVO;
    }

    public void setServiceBring08SimplifiedDeliveryVO(ServiceBring08SimplifiedDeliveryVO serviceBring08SimplifiedDeliveryVO) {
        this.serviceBring08SimplifiedDeliveryVO = serviceBring08SimplifiedDeliveryVO;
    }

    public ServiceBring09OptionalPostOfficeVO getServiceBring09OptionalPostOfficeVO() {
        return serviceBring09OptionalPostOfficeVO;
    }

    public void setServiceBring09OptionalPostOfficeVO(ServiceBring09OptionalPostOfficeVO serviceBring09OptionalPostOfficeVO) {
        this.serviceBring09OptionalPostOfficeVO = serviceBring09OptionalPostOfficeVO;
    }

    public ServiceBring10FlexDeliveryVO getServiceBring10FlexDeliveryVO() {
        return serviceBring10FlexDeliveryVO;
    }

    public void setServiceBring10FlexDeliveryVO(ServiceBring10FlexDeliveryVO serviceBring10FlexDeliveryVO) {
        this.serviceBring10FlexDeliveryVO = serviceBring10FlexDeliveryVO;
    }

    public ServiceBring11TemperatureRegulatedVO getServiceBring11TemperatureRegulatedVO() {
        return serviceBring11TemperatureRegulatedVO;
    }

    public void setServiceBring11TemperatureRegulatedVO(ServiceBring11TemperatureRegulatedVO serviceBring11TemperatureRegulatedVO) {
        this.serviceBring11TemperatureRegulatedVO = serviceBring11TemperatureRegulatedVO;
    }

    public ServiceBring12NotificationVO getServiceBring12NotificationVO() {
        return serviceBring12Notification;
    }

    public void setServiceBring12NotificationVO(ServiceBring12NotificationVO serviceBring12Notification) {
        this.serviceBring12Notification = serviceBring12Notification;
    }

    public ServicesBring13DeliveryTimeVO getServicesBring13DeliveryTimeVO() {
        return servicesBring13DeliveryTimeVO;
    }

    public void setServicesBring13DeliveryTimeVO(ServicesBring13DeliveryTimeVO servicesBring13DeliveryTimeVO) {
        this.servicesBring13DeliveryTimeVO = servicesBring13DeliveryTimeVO;
    }

    /**
     * Returns the nested passport holder, or null if none was set; the package-qualified return
     * type is the same class as the field's declared type.
     */
    public no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring29PassportVO getServiceBring29PassportVO() {
        return ServiceBring29PassportVO;
    }

    /**
     * The parameter starts lowercase while the field starts uppercase, so the bare name on the
     * left resolves to the field without needing this.
     */
    public void setServiceBring29PassportVO(no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring29PassportVO serviceBring29PassportVO) {
        ServiceBring29PassportVO = serviceBring29PassportVO;
    }

    /**
     * Like every other entry it is returned as stored, so changes made through the returned object
     * are seen by every holder of this aggregate.
     */
    public ServiceBring30ProofIdentityRequiredVO getServiceBring30ProofIdentityRequiredVO() {
        return serviceBring30ProofIdentityRequiredVO;
    }

    public void setServiceBring30ProofIdentityRequiredVO(ServiceBring30ProofIdentityRequiredVO serviceBring30ProofIdentityRequiredVO) {
        this.serviceBring30ProofIdentityRequiredVO = serviceBring30ProofIdentityRequiredVO;
    }
}
