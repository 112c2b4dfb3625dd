/*
 * Groups thirteen service settings objects into one container, one field per service class, each
 * reachable through its own getter and setter. No constructor fills the fields, so every getter
 * returns null until its setter is called, and callers must check for null before reading nested
 * settings. Setters keep the passed reference rather than a copy, so later changes to a nested
 * object are visible through this container. toString reflects over the fields and calls each
 * nested object's own toString, producing nested multi-line output.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOBring2 {

    /**
     * Field and accessor names mostly follow the class name, but three do not:
     * bring2ServiceN12X1VO, bring2ServiceN51X2VO and bring2ServiceN40DriverVO. The getters and
     * setters for those three use the shorter names.
     */
    private Bring2ServiceN02NotificationVO bring2ServiceN02NotificationVO;
    private Bring2ServiceN04CodVO bring2ServiceN04CodVO;
    private Bring2ServiceN12OneDeliveryAPPVO bring2ServiceN12X1VO;
    private Bring2ServiceN14SimplifiedDeliveryVO bring2ServiceN14SimplifiedDeliveryVO;
    private BringService2N23PassportVO bringService2N23PassportVO;
    private Bring2ServiceN51TwoDeliveryAPPVO bring2ServiceN51X2VO;
    private Bring2ServiceN57ChoicePickupPointVO bring2ServiceN57ChoicePickupPointVO;
    private Bring2ServiceN63ElectronicNotificationVO bring2ServiceN63ElectronicNotificationVO;
    private Bring2ServiceN25ProofIdentityRequiredVO bring2ServiceN25ProofIdentityRequiredVO;
    private Bring2ServiceN38DagOnDoorVO bring2ServiceN38DagOnDoorVO;
    private Bring2ServiceN46ThermoVO bring2ServiceN46ThermoVO;
    private Bring2ServiceN35PickupVO bring2ServiceN35PickupVO;
    private Bring2ServiceN40DriverNotifiesConsigneeVO bring2ServiceN40DriverVO;

    /**
     * Each nested object appears as its own toString result, which for the N23, N38, N40, N46,
     * N51, N57 and N63 classes is a further multi-line reflective dump. Unset fields print as
     * <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public Bring2ServiceN02NotificationVO getBring2ServiceN02NotificationVO() {
        return bring2ServiceN02NotificationVO;
    }

    public void setBring2ServiceN02NotificationVO(Bring2ServiceN02NotificationVO bring2ServiceN02NotificationVO) {
        this.bring2ServiceN02NotificationVO = bring2ServiceN02NotificationVO;
    }

    public Bring2ServiceN04CodVO getBring2ServiceN04CodVO() {
        return bring2ServiceN04CodVO;
    }

    public void setBring2ServiceN04CodVO(Bring2ServiceN04CodVO bring2ServiceN04CodVO) {
        this.bring2ServiceN04CodVO = bring2ServiceN04CodVO;
    }

    /**
     * Returns a Bring2ServiceN12OneDeliveryAPPVO even though the accessor name says X1, because
     * the name follows the field, not the type.
     */
    public Bring2ServiceN12OneDeliveryAPPVO getBring2ServiceN12X1VO() {
        return bring2ServiceN12X1VO;
    }

    public void setBring2ServiceN12X1VO(Bring2ServiceN12OneDeliveryAPPVO bring2ServiceN12X1VO) {
        this.bring2ServiceN12X1VO = bring2ServiceN12X1VO;
    }

    /**
     * Uses the BringService2 spelling of its class, unlike the Bring2Service prefix of the other
     * accessors here.
     */
    public BringService2N23PassportVO getBringService2N23PassportVO() {
        return bringService2N23PassportVO;
    }

    public void setBringService2N23PassportVO(BringService2N23PassportVO bringService2N23PassportVO) {
        this.bringService2N23PassportVO = bringService2N23PassportVO;
    }

    /**
     * Holds the Bring2ServiceN51TwoDeliveryAPPVO, and the X2 in the name follows the field, not
     * the class.
     */
    public Bring2ServiceN51TwoDeliveryAPPVO getBring2ServiceN51X2VO() {
        return bring2ServiceN51X2VO;
    }

    public void setBring2ServiceN51X2VO(Bring2ServiceN51TwoDeliveryAPPVO bring2ServiceN51X2VO) {
        this.bring2ServiceN51X2VO = bring2ServiceN51X2VO;
    }

    public Bring2ServiceN57ChoicePickupPointVO getBring2ServiceN57ChoicePickupPointVO() {
        return bring2ServiceN57ChoicePickupPointVO;
    }

    public void setBring2ServiceN57ChoicePickupPointVO(Bring2ServiceN57ChoicePickupPointVO bring2ServiceN57ChoicePickupPointVO) {
        this.bring2ServiceN57ChoicePickupPointVO = bring2ServiceN57ChoicePickupPointVO;
    }

    public Bring2ServiceN63ElectronicNotificationVO getBring2ServiceN63ElectronicNotificationVO() {
        return bring2ServiceN63ElectronicNotificationVO;
    }

    public void setBring2ServiceN63ElectronicNotificationVO(Bring2ServiceN63ElectronicNotificationVO bring2ServiceN63ElectronicNotificationVO) {
        this.bring2ServiceN63ElectronicNotificationVO = bring2ServiceN63ElectronicNotificationVO;
    }

    /**
     * Accessor order differs from field order: the N14 accessors come after N63, though the N14
     * field is declared right after N12.
     */
    public Bring2ServiceN14SimplifiedDeliveryVO getBring2ServiceN14SimplifiedDeliveryVO() {
        return bring2ServiceN14SimplifiedDeliveryVO;
    }

    public void setBring2ServiceN14SimplifiedDeliveryVO(Bring2ServiceN14SimplifiedDeliveryVO bring2ServiceN14SimplifiedDeliveryVO) {
        this.bring2ServiceN14SimplifiedDeliveryVO = bring2ServiceN14SimplifiedDeliveryVO;
    }

    public Bring2ServiceN25ProofIdentityRequiredVO getBring2ServiceN25ProofIdentityRequiredVO() {
        return bring2ServiceN25ProofIdentityRequiredVO;
    }

    /**
     * Like every setter here, this replaces any earlier object for this service outright, with no
     * merging of its values.
     */
    public void setBring2ServiceN25ProofIdentityRequiredVO(Bring2ServiceN25ProofIdentityRequiredVO bring2ServiceN25ProofIdentityRequiredVO) {
        this.bring2ServiceN25ProofIdentityRequiredVO = bring2ServiceN25ProofIdentityRequiredVO;
    }

    public Bring2ServiceN38DagOnDoorVO getBring2ServiceN38DagOnDoorVO() {
        return bring2ServiceN38DagOnDoorVO;
    }

    public void setBring2ServiceN38DagOnDoorVO(Bring2ServiceN38DagOnDoorVO bring2ServiceN38DagOnDoorVO) {
        this.bring2ServiceN38DagOnDoorVO = bring2ServiceN38DagOnDoorVO;
    }

    public Bring2ServiceN46ThermoVO getBring2ServiceN46ThermoVO() {
        return bring2ServiceN46ThermoVO;
    }

    public void setBring2ServiceN46ThermoVO(Bring2ServiceN46ThermoVO bring2ServiceN46ThermoVO) {
        this.bring2ServiceN46ThermoVO = bring2ServiceN46ThermoVO;
    }


    public Bring2ServiceN35PickupVO getBring2ServiceN35PickupVO() {
        return bring2ServiceN35PickupVO;
    }

    public void setBring2ServiceN35PickupVO(Bring2ServiceN35PickupVO bring2ServiceN35PickupVO) {
        this.bring2ServiceN35PickupVO = bring2ServiceN35PickupVO;
    }

    /**
     * Named N40DriverVO after its field, while the object it returns is a
     * Bring2ServiceN40DriverNotifiesConsigneeVO.
     */
    public Bring2ServiceN40DriverNotifiesConsigneeVO getBring2ServiceN40DriverVO() {
        return bring2ServiceN40DriverVO;
    }

    /**
     * Passing null clears this entry, since nothing here rejects it.
     */
    public void setBring2ServiceN40DriverVO(Bring2ServiceN40DriverNotifiesConsigneeVO bring2ServiceN40DriverVO) {
        this.bring2ServiceN40DriverVO = bring2ServiceN40DriverVO;
    }
}
