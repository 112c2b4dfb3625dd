/*
 * Gathers one settings object per service into a single Serializable holder, each slot null until
 * its setter is called. Callers fill the slots in any order through the setters and read them
 * through the getters. No method here creates, copies or validates the nested objects, so this
 * holder shares each one by reference with the code that built it. toString walks the holder
 * reflectively and embeds each nested object's own output, giving one nested multi-line dump of
 * every slot.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOPostNordLogistics implements Serializable {

    /**
     * A null slot means no settings object was supplied for that service; the getter returns that
     * null as is, so readers must check before dereferencing.
     */
    private ServicePostNordLogistics01CODVO servicePostNordLogistics01CODVO;
    private ServicePostNordLogistics02DeliveryReservationVO servicePostNordLogistics02DeliveryReservationVO;
    private ServicePostNordLogistics03InsuranceVO servicePostNordLogistics03InsuranceVO;
    private ServicePostNordLogistics04HomeDeliveryVO servicePostNordLogistics04HomeDeliveryVO;
    private ServicePostNordLogistics05HeatVO servicePostNordLogistics05HeatVO;
    private ServicePostNordLogistics06DWRVO servicePostNordLogistics06DWRVO;
    private ServicePostNordLogistics07LQDGVO servicePostNordLogistics07LQDGVO;
    private ServicePostNordLogistics08NBTVO servicePostNordLogistics08NBTVO;
    private ServicePostNordLogistics10EEReturnVO servicePostNordLogistics10EEReturnVO;
    private ServicePostNordLogistics11RPVO servicePostNordLogistics11RPVO;
    private ServicePostNordLogistics12IDVO servicePostNordLogistics12IDVO;
    private ServicePostNordLogistics13TADVO servicePostNordLogistics13TADVO;
    private ServicePostNordLogistics14NBSVO servicePostNordLogistics14NBSVO;
    private ServicePostNordLogistics15NBMVO servicePostNordLogistics15NBMVO;
    /**
     * The field name ends in CODExport while its type is spelled CODEksportVO. Bean-style tools go
     * by the accessor names, so they see the property servicePostNordLogistics17CODExport, not a
     * name derived from the type.
     */
    private ServicePostNordLogistics17CODEksportVO servicePostNordLogistics17CODExport;

    /**
     * The accessors use the short form BODVO, so bean-style mapping sees the property
     * servicePostNordLogistics28BODVO even though the type is named BagOnDoor.
     */
    private ServicePostNordLogistics28BagOnDoorVO servicePostNordLogistics28BODVO;
    /**
     * This field name starts with an upper-case letter. Its accessors are still named ...27OSPVO,
     * so bean introspection sees the property servicePostNordLogistics27OSPVO, while the
     * reflective toString prints the field name as declared, capital letter included.
     */
    private ServicePostNordLogistics27OtionalServicePointVO ServicePostNordLogistics27OSPVO;

    private ServicePostNordLogistics29SplitDesVO servicePostNordLogistics29SplitDesVO;
    private ServicePostNordLogistics31TempControlVO servicePostNordLogistics31TempControlVO;
    private ServicePostNordLogistics32IDVO servicePostNordLogistics32IDVO;

    /**
     * Pretty print the object.
     */
    @Override
    public String toString() {
        // ReflectionToStringBuilder appends each nested object through that object's toString. The
        // service classes shown here also print multi-line reflective dumps, so the output nests
        // one block per filled slot, and empty slots print as <null>. The order of the slots
        // follows field reflection, not the accessor order below.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes through it are
     * visible in this holder.
     */
    public ServicePostNordLogistics01CODVO getServicePostNordLogistics01CODVO() {
        return servicePostNordLogistics01CODVO;
    }

    /**
     * Replaces the slot outright; passing null clears it. The argument is kept by reference, so
     * the caller and this holder share one object.
     */
    public void setServicePostNordLogistics01CODVO(ServicePostNordLogistics01CODVO servicePostNordLogistics01CODVO) {
        this.servicePostNordLogistics01CODVO = servicePostNordLogistics01CODVO;
    }

    /**
     * Returns the same instance the setter received, or null if the slot was never filled.
     */
    public ServicePostNordLogistics02DeliveryReservationVO getServicePostNordLogistics02DeliveryReservationVO() {
        return servicePostNordLogistics02DeliveryReservationVO;
    }

    public void setServicePostNordLogistics02DeliveryReservationVO(ServicePostNordLogistics02DeliveryReservationVO servicePostNordLogistics02DeliveryReservationVO) {
        this.servicePostNordLogistics02DeliveryReservationVO = servicePostNordLogistics02DeliveryReservationVO;
    }

    public ServicePostNordLogistics03InsuranceVO getServicePostNordLogistics03InsuranceVO() {
        return servicePostNordLogistics03InsuranceVO;
    }

    public void setServicePostNordLogistics03InsuranceVO(ServicePostNordLogistics03InsuranceVO servicePostNordLogistics03InsuranceVO) {
        this.servicePostNordLogistics03InsuranceVO = servicePostNordLogistics03InsuranceVO;
    }

    public ServicePostNordLogistics04HomeDeliveryVO getServicePostNordLogistics04HomeDeliveryVO() {
        return servicePostNordLogistics04HomeDeliveryVO;
    }

    public void setServicePostNordLogistics04HomeDeliveryVO(ServicePostNordLogistics04HomeDeliveryVO servicePostNordLogistics04HomeDeliveryVO) {
        this.servicePostNordLogistics04HomeDeliveryVO = servicePostNordLogistics04HomeDeliveryVO;
    }

    public ServicePostNordLogistics05HeatVO getServicePostNordLogistics05HeatVO() {
        return servicePostNordLogistics05HeatVO;
    }

    public void setServicePostNordLogistics05HeatVO(ServicePostNordLogistics05HeatVO servicePostNordLogistics05HeatVO) {
        this.servicePostNordLogistics05HeatVO = servicePostNordLogistics05HeatVO;
    }

    /**
     * Plain reference read with no lazy creation; an unset slot stays null.
     */
    public ServicePostNordLogistics06DWRVO getServicePostNordLogistics06DWRVO() {
        return servicePostNordLogistics06DWRVO;
    }

    public void setServicePostNordLogistics06DWRVO(ServicePostNordLogistics06DWRVO servicePostNordLogistics06DWRVO) {
        this.servicePostNordLogistics06DWRVO = servicePostNordLogistics06DWRVO;
    }

    public ServicePostNordLogistics07LQDGVO getServicePostNordLogistics07LQDGVO() {
        return servicePostNordLogistics07LQDGVO;
    }

    public void setServicePostNordLogistics07LQDGVO(ServicePostNordLogistics07LQDGVO servicePostNordLogistics07LQDGVO) {
        this.servicePostNordLogistics07LQDGVO = servicePostNordLogistics07LQDGVO;
    }

    public ServicePostNordLogistics08NBTVO getServicePostNordLogistics08NBTVO() {
        return servicePostNordLogistics08NBTVO;
    }

    public void setServicePostNordLogistics08NBTVO(ServicePostNordLogistics08NBTVO servicePostNordLogistics08NBTVO) {
        this.servicePostNordLogistics08NBTVO = servicePostNordLogistics08NBTVO;
    }

    public ServicePostNordLogistics10EEReturnVO getServicePostNordLogistics10EEReturnVO() {
        return servicePostNordLogistics10EEReturnVO;
    }

    public void setServicePostNordLogistics10EEReturnVO(ServicePostNordLogistics10EEReturnVO servicePostNordLogistics10EEReturnVO) {
        this.servicePostNordLogistics10EEReturnVO = servicePostNordLogistics10EEReturnVO;
    }

    public ServicePostNordLogistics11RPVO getServicePostNordLogistics11RPVO() {
        return servicePostNordLogistics11RPVO;
    }

    public void setServicePostNordLogistics11RPVO(ServicePostNordLogistics11RPVO servicePostNordLogistics11RPVO) {
        this.servicePostNordLogistics11RPVO = servicePostNordLogistics11RPVO;
    }

    /**
     * The 12 slot and the 32 slot hold different types, ServicePostNordLogistics12IDVO and
     * ServicePostNordLogistics32IDVO, so each keeps its own accessors and neither stands in for
     * the other.
     */
    public ServicePostNordLogistics12IDVO getServicePostNordLogistics12IDVO() {
        return servicePostNordLogistics12IDVO;
    }

    public void setServicePostNordLogistics12IDVO(ServicePostNordLogistics12IDVO servicePostNordLogistics12IDVO) {
        this.servicePostNordLogistics12IDVO = servicePostNordLogistics12IDVO;
    }

    public ServicePostNordLogistics13TADVO getServicePostNordLogistics13TADVO() {
        return servicePostNordLogistics13TADVO;
    }

    public void setServicePostNordLogistics13TADVO(ServicePostNordLogistics13TADVO servicePostNordLogistics13TADVO) {
        this.servicePostNordLogistics13TADVO = servicePostNordLogistics13TADVO;
    }

    public ServicePostNordLogistics14NBSVO getServicePostNordLogistics14NBSVO() {
        return servicePostNordLogistics14NBSVO;
    }

    public void setServicePostNordLogistics14NBSVO(ServicePostNordLogistics14NBSVO servicePostNordLogistics14NBSVO) {
        this.servicePostNordLogistics14NBSVO = servicePostNordLogistics14NBSVO;
    }

    public ServicePostNordLogistics15NBMVO getServicePostNordLogistics15NBMVO() {
        return servicePostNordLogistics15NBMVO;
    }

    public void setServicePostNordLogistics15NBMVO(ServicePostNordLogistics15NBMVO servicePostNordLogistics15NBMVO) {
        this.servicePostNordLogistics15NBMVO = servicePostNordLogistics15NBMVO;
    }

    /**
     * Accessor names follow the field's CODExport spelling rather than the type's CODEksport
     * spelling, so code that looks this slot up by name must use CODExport.
     */
    public ServicePostNordLogistics17CODEksportVO getServicePostNordLogistics17CODExport() {
        return servicePostNordLogistics17CODExport;
    }

    /**
     * Stores the reference unchanged; null leaves this slot empty.
     */
    public void setServicePostNordLogistics17CODExport(ServicePostNordLogistics17CODEksportVO servicePostNordLogistics17CODExport) {
        this.servicePostNordLogistics17CODExport = servicePostNordLogistics17CODExport;
    }

    public ServicePostNordLogistics27OtionalServicePointVO getServicePostNordLogistics27OSPVO() {
        return ServicePostNordLogistics27OSPVO;
    }

    /**
     * The assignment reaches the field without this because the parameter starts lower-case and
     * the field upper-case, so the two names differ. If the parameter were renamed to match the
     * field exactly, this line would assign the parameter to itself and the field would never
     * change.
     */
    public void setServicePostNordLogistics27OSPVO(ServicePostNordLogistics27OtionalServicePointVO servicePostNordLogistics27OSPVO) {
        ServicePostNordLogistics27OSPVO = servicePostNordLogistics27OSPVO;
    }

    /**
     * Returns the ServicePostNordLogistics28BagOnDoorVO instance held in the BODVO slot, or null
     * if it was never set.
     */
    public ServicePostNordLogistics28BagOnDoorVO getServicePostNordLogistics28BODVO() {
        return servicePostNordLogistics28BODVO;
    }

    public void setServicePostNordLogistics28BODVO(ServicePostNordLogistics28BagOnDoorVO servicePostNordLogistics28BODVO) {
        this.servicePostNordLogistics28BODVO = servicePostNordLogistics28BODVO;
    }

    /**
     * Returns the instance given to the matching setter, with no copy made.
     */
    public ServicePostNordLogistics29SplitDesVO getServicePostNordLogistics29SplitDesVO() {
        return servicePostNordLogistics29SplitDesVO;
    }

    public void setServicePostNordLogistics29SplitDesVO(ServicePostNordLogistics29SplitDesVO servicePostNordLogistics29SplitDesVO) {
        this.servicePostNordLogistics29SplitDesVO = servicePostNordLogistics29SplitDesVO;
    }

    public ServicePostNordLogistics31TempControlVO getServicePostNordLogistics31TempControlVO() {
        return servicePostNordLogistics31TempControlVO;
    }

    public void setServicePostNordLogistics31TempControlVO(ServicePostNordLogistics31TempControlVO servicePostNordLogistics31TempControlVO) {
        this.servicePostNordLogistics31TempControlVO = servicePostNordLogistics31TempControlVO;
    }

    /**
     * Returns null until setServicePostNordLogistics32IDVO has stored an instance.
     */
    public ServicePostNordLogistics32IDVO getServicePostNordLogistics32IDVO() {
        return servicePostNordLogistics32IDVO;
    }

    /**
     * Overwrites any earlier instance; the old one is no longer referenced from this holder.
     */
    public void setServicePostNordLogistics32IDVO(ServicePostNordLogistics32IDVO servicePostNordLogistics32IDVO) {
        this.servicePostNordLogistics32IDVO = servicePostNordLogistics32IDVO;
    }
}
