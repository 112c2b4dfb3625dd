/*
 * Builds the list of optional Bring services for one input row from a per-service configuration
 * object. Each service block follows the same rule. If a row position is configured, the value
 * read from the split row fields must equal the On short description. If no position is set, the
 * configured default must itself be On. Cash on delivery also needs a positive amount, and takes
 * an account number, a reference and the Norwegian currency. The N57 block also flags the caller's
 * MappingService for an optional post office. The services themselves come from builder methods
 * inherited from MappingServices, and the list keeps the order in which the blocks run.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingService;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN02NotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN04CodVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN12OneDeliveryAPPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN14SimplifiedDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN25ProofIdentityRequiredVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN35PickupVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN38DagOnDoorVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN40DriverNotifiesConsigneeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN46ThermoVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN51TwoDeliveryAPPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN57ChoicePickupPointVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN63ElectronicNotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.BringService2N23PassportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.ServicesVOBring2;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Stateless apart from the shared MappingUtil, so one instance can map any number of rows in turn.
 */
public class MappingServiceBring2 extends MappingServices {

    /**
     * Reads every configured position in this class: on/off flags, account number, reference and
     * amount.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * splitList holds the fields of the current row, and workingRow is only passed through to
     * getStringValue. Any sub-configuration of vo may be null, and that service is then skipped.
     * csm may be null and is only used by N57. The result is a new list, empty when nothing is
     * enabled.
     */
    public List<Service> mapBring2Services(String[] splitList, int workingRow, ServicesVOBring2 vo, MappingService csm) {

        List<Service> serviceList = new ArrayList<>();

        // Notification service. A set position always takes precedence over the default. The
        // default decides alone only when the position is blank or whitespace.
        if (vo.getBring2ServiceN02NotificationVO() != null){

            Bring2ServiceN02NotificationVO sN02 = vo.getBring2ServiceN02NotificationVO();
            if (StringUtils.isNotBlank(sN02.getBring2ServiceN02Pos())) {
                String value;
                // The default enum is unwrapped to its short description for the lookup. A null
                // default is passed as null, because calling getShortDescription on it would
                // throw.
                if (sN02.getBring2ServiceN02DefValue() != null) {
                    value = mu.getStringValue(splitList, sN02.getBring2ServiceN02Pos(), sN02.getBring2ServiceN02Rule(), sN02.getBring2ServiceN02DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN02.getBring2ServiceN02Pos(), sN02.getBring2ServiceN02Rule(), null, workingRow, false, false, false, true);
                }
                // The comparison is an exact, case-sensitive equals, so Off, OffSpecial or any
                // other text leaves the service out.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB02 = getBring2ServiceN02Notification();
                    serviceList.add(serviceSB02);
                }
            } else {
                // The null check comes first in the && so that a missing default is read as "not
                // enabled" rather than throwing. For example, a blank position with a null default
                // adds nothing, and a blank position with an On default adds the service.
                if (sN02.getBring2ServiceN02DefValue()!=null && sN02.getBring2ServiceN02DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())){
                    Service serviceSB02 = getBring2ServiceN02Notification();
                    serviceList.add(serviceSB02);
                }
            }

        }


        // Cash on delivery is decided in two stages: first whether it is enabled, then whether a
        // non-zero amount exists to put on the service.
        if (vo.getBring2ServiceN04CodVO() != null) {
            Bring2ServiceN04CodVO sbB04 = vo.getBring2ServiceN04CodVO();
            // Stays false unless one of the three enabling paths below finds a positive amount.
            boolean useCOD = false;
            if (StringUtils.isNotBlank(sbB04.getServiceBringN04CodpaymentPos())) {
                String value;
                if (sbB04.getServiceBringN04CodpaymentDefValue() != null) {
                    value = mu.getStringValue(splitList, sbB04.getServiceBringN04CodpaymentPos(), sbB04.getServiceBringN04CodpaymentRule(), sbB04.getServiceBringN04CodpaymentDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sbB04.getServiceBringN04CodpaymentPos(), sbB04.getServiceBringN04CodpaymentRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    // An On flag alone is not enough; getServiceStatusByAmount must also find an
                    // amount above zero.
                    useCOD = getServiceStatusByAmount(splitList, sbB04);
                }
            } else {
                if (sbB04.getServiceBringN04CodpaymentDefValue()!=null && sbB04.getServiceBringN04CodpaymentDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())){
                    // The same amount check applies when the default alone says On with no row
                    // position.
                    useCOD = getServiceStatusByAmount(splitList, sbB04);
                }
            }
            // OffSpecial still enables COD when a positive amount is present
            if (!useCOD && sbB04.getServiceBringN04CodpaymentDefValue() != null && sbB04.getServiceBringN04CodpaymentDefValue().getShortDescription().equals(OnOffServicesEnum.OffSpecial.getShortDescription())) {
                // This check runs after both branches, so it also catches a row flag that read as
                // something other than On. With an OffSpecial default, a row whose flag is Off but
                // whose amount is 250 still gets cash on delivery.
                useCOD = getServiceStatusByAmount(splitList, sbB04);
            }

            if (useCOD) {
                // Stays empty when neither a position nor a non-blank default is configured, and
                // it is then passed on empty to the builder.
                String accountNumber = "";
                if (StringUtils.isNotBlank(sbB04.getBring2ServiceN04AccountNrPos())) {
                    // Unlike the on/off lookups, the default here is a plain string and the last
                    // flag is false.
                    accountNumber =  mu.getStringValue(splitList, sbB04.getBring2ServiceN04AccountNrPos(), sbB04.getBring2ServiceN04AccountNrRule(), sbB04.getBring2ServiceN04AccountNrDefValue(), workingRow, false, false, false, false);
                } else if (StringUtils.isNotBlank(sbB04.getBring2ServiceN04AccountNrDefValue())) {
                    accountNumber = sbB04.getBring2ServiceN04AccountNrDefValue();
                }

                // The amount is read again from the same position, rule and default that
                // getServiceStatusByAmount used, because that method returns only a boolean.
                double amount = 0;
                if (StringUtils.isNotBlank(sbB04.getBring2ServiceN04AmountPos())) {
                    amount = mu.getAmountValue(splitList, sbB04.getBring2ServiceN04AmountPos(), sbB04.getBring2ServiceN04AmountRule(), sbB04.getBring2ServiceN04AmountDefValue());
                } else if (StringUtils.isNotBlank(sbB04.getBring2ServiceN04AmountDefValue())){
                    // A default that is not numeric makes Double.valueOf throw
                    // NumberFormatException, which ends mapping for the whole row.
                    amount = Double.valueOf(sbB04.getBring2ServiceN04AmountDefValue());
                }

                // Same precedence as the account number: position first, then a non-blank default,
                // else empty.
                String ref = "";
                if (StringUtils.isNotBlank(sbB04.getBring2ServiceN04ReferencePos())) {
                    ref =  mu.getStringValue(splitList, sbB04.getBring2ServiceN04ReferencePos(), sbB04.getBring2ServiceN04ReferenceRule(), sbB04.getBring2ServiceN04ReferenceDefValue(), workingRow, false, false, false, false);
                } else if (StringUtils.isNotBlank(sbB04.getBring2ServiceN04ReferenceDefValue())) {
                    ref = sbB04.getBring2ServiceN04ReferenceDefValue();
                }
                // A second guard against a zero amount. If useCOD is true but this read yields 0,
                // no cash-on-delivery service is added.
                if (amount != 0) {
                    // Always Norwegian krone, taken from the Norway locale, whatever the row
                    // contains.
                    Currency currency = Currency.getInstance(Locale.of("no", "NO"));
                    Service serviceSB04 = getBring2ServiceN04COD(accountNumber, amount, ref, currency);
                    serviceList.add(serviceSB04);
                }

            }

        }

        // Single delivery attempt to a pickup point. The on/off rule is the same as for the
        // notification block.
        if (vo.getBring2ServiceN12X1VO() != null) {
            Bring2ServiceN12OneDeliveryAPPVO sN12 = vo.getBring2ServiceN12X1VO();
            if (StringUtils.isNotBlank(sN12.getBring2ServiceN12Pos())) {
                String value;
                if (sN12.getBring2ServiceN12DefValue() != null) {
                    value = mu.getStringValue(splitList, sN12.getBring2ServiceN12Pos(), sN12.getBring2ServiceN12Rule(), sN12.getBring2ServiceN12DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN12.getBring2ServiceN12Pos(), sN12.getBring2ServiceN12Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB12x1 = getBring2ServiceN12OneDeliveryAttemptPickupPoint();
                    serviceList.add(serviceSB12x1);
                }
            } else {
                if (sN12.getBring2ServiceN12DefValue() != null && sN12.getBring2ServiceN12DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB12x1 = getBring2ServiceN12OneDeliveryAttemptPickupPoint();
                    serviceList.add(serviceSB12x1);
                }
            }
        }

        // Simplified delivery, decided by the same position-then-default on/off rule.
        if (vo.getBring2ServiceN14SimplifiedDeliveryVO() != null) {
            Bring2ServiceN14SimplifiedDeliveryVO sN14 = vo.getBring2ServiceN14SimplifiedDeliveryVO();
            if (StringUtils.isNotBlank(sN14.getBring2ServiceN14Pos())) {
                String value;
                if (sN14.getBring2ServiceN14DefValue() != null) {
                    value = mu.getStringValue(splitList, sN14.getBring2ServiceN14Pos(), sN14.getBring2ServiceN14Rule(), sN14.getBring2ServiceN14DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN14.getBring2ServiceN14Pos(), sN14.getBring2ServiceN14Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB14 = getBring2ServiceN14SimplifiedDelivery();
                    serviceList.add(serviceSB14);
                }
            } else {
                if (sN14.getBring2ServiceN14DefValue() != null && sN14.getBring2ServiceN14DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB14 = getBring2ServiceN14SimplifiedDelivery();
                    serviceList.add(serviceSB14);
                }
            }
        }

        // Passport requirement. The getter and VO are named BringService2 while its fields use the
        // Bring2 prefix, and both are used as they stand.
        if (vo.getBringService2N23PassportVO() != null) {
            BringService2N23PassportVO sN23 = vo.getBringService2N23PassportVO();
            if (StringUtils.isNotBlank(sN23.getBring2ServiceN23Pos())) {
                String value;
                if (sN23.getBring2ServiceN23DefValue() != null) {
                    value = mu.getStringValue(splitList, sN23.getBring2ServiceN23Pos(), sN23.getBring2ServiceN23Rule(), sN23.getBring2ServiceN23DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN23.getBring2ServiceN23Pos(), sN23.getBring2ServiceN23Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB23 = getBring2ServiceN23KravTilPass();
                    serviceList.add(serviceSB23);
                }
            } else {
                if (sN23.getBring2ServiceN23DefValue() != null && sN23.getBring2ServiceN23DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB23 = getBring2ServiceN23KravTilPass();
                    serviceList.add(serviceSB23);
                }
            }

        }

        // Proof of identity required, decided by the same on/off rule.
        if (vo.getBring2ServiceN25ProofIdentityRequiredVO() != null) {
            Bring2ServiceN25ProofIdentityRequiredVO sN25 = vo.getBring2ServiceN25ProofIdentityRequiredVO();
            if (StringUtils.isNotBlank(sN25.getBring2ServiceN25Pos())) {
                String value;
                if (sN25.getBring2ServiceN25DefValue() != null) {
                    value = mu.getStringValue(splitList, sN25.getBring2ServiceN25Pos(), sN25.getBring2ServiceN25Rule(), sN25.getBring2ServiceN25DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN25.getBring2ServiceN25Pos(), sN25.getBring2ServiceN25Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB25 = getBring2ServiceN25ProofIdentityRequired();
                    serviceList.add(serviceSB25);
                }
            } else {
                if (sN25.getBring2ServiceN25DefValue() != null && sN25.getBring2ServiceN25DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB25 = getBring2ServiceN25ProofIdentityRequired();
                    serviceList.add(serviceSB25);
                }
            }

        }

        // Delivery to door. The service is only built when the row value or the fallback default
        // is On.
        if (vo.getBring2ServiceN38DagOnDoorVO() != null) {
            Bring2ServiceN38DagOnDoorVO sN38 = vo.getBring2ServiceN38DagOnDoorVO();
            if (StringUtils.isNotBlank(sN38.getBring2ServiceN38Pos())) {
                String value;
                if (sN38.getBring2ServiceN38DefValue() != null) {
                    value = mu.getStringValue(splitList, sN38.getBring2ServiceN38Pos(), sN38.getBring2ServiceN38Rule(), sN38.getBring2ServiceN38DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN38.getBring2ServiceN38Pos(), sN38.getBring2ServiceN38Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB38 = getBring2ServiceN38DeliveryDoor();
                    serviceList.add(serviceSB38);
                }
            } else {
                if (sN38.getBring2ServiceN38DefValue() != null && sN38.getBring2ServiceN38DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB38 = getBring2ServiceN38DeliveryDoor();
                    serviceList.add(serviceSB38);
                }
            }

        }

        // Driver notifies the consignee, decided by the same on/off rule.
        if (vo.getBring2ServiceN40DriverVO() != null) {
            Bring2ServiceN40DriverNotifiesConsigneeVO sN40 = vo.getBring2ServiceN40DriverVO();
            if (StringUtils.isNotBlank(sN40.getBring2ServiceN40Pos())) {
                String value;
                if (sN40.getBring2ServiceN40DefValue() != null) {
                    value = mu.getStringValue(splitList, sN40.getBring2ServiceN40Pos(), sN40.getBring2ServiceN40Rule(), sN40.getBring2ServiceN40DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN40.getBring2ServiceN40Pos(), sN40.getBring2ServiceN40Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB40 = getBring2ServiceN40DriverNotifiesConsignee();
                    serviceList.add(serviceSB40);
                }
            } else {
                if (sN40.getBring2ServiceN40DefValue() != null && sN40.getBring2ServiceN40DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB40 = getBring2ServiceN40DriverNotifiesConsignee();
                    serviceList.add(serviceSB40);
                }
            }

        }

        // Thermo transport, decided by the same on/off rule.
        if (vo.getBring2ServiceN46ThermoVO() != null) {
            Bring2ServiceN46ThermoVO sn46 = vo.getBring2ServiceN46ThermoVO();
            if (StringUtils.isNotBlank(sn46.getBring2ServiceN46Pos())) {
                String value;
                if (sn46.getBring2ServiceN46DefValue() != null) {
                    value = mu.getStringValue(splitList, sn46.getBring2ServiceN46Pos(), sn46.getBring2ServiceN46Rule(), sn46.getBring2ServiceN46DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sn46.getBring2ServiceN46Pos(), sn46.getBring2ServiceN46Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB46 = getBring2ServiceN46ThermoTransport();
                    serviceList.add(serviceSB46);
                }
            } else {
                if (sn46.getBring2ServiceN46DefValue() != null && sn46.getBring2ServiceN46DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB46 = getBring2ServiceN46ThermoTransport();
                    serviceList.add(serviceSB46);
                }
            }

        }
        
        // Two delivery attempts to a pickup point, decided by the same on/off rule.
        if (vo.getBring2ServiceN51X2VO() != null) {
            Bring2ServiceN51TwoDeliveryAPPVO sN51 = vo.getBring2ServiceN51X2VO();
            if (StringUtils.isNotBlank(sN51.getBring2ServiceN51Pos())) {
                String value;
                if (sN51.getBring2ServiceN51DefValue() != null) {
                    value = mu.getStringValue(splitList, sN51.getBring2ServiceN51Pos(), sN51.getBring2ServiceN51Rule(), sN51.getBring2ServiceN51DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN51.getBring2ServiceN51Pos(), sN51.getBring2ServiceN51Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSBN51 = getBring2ServiceN51TwoDeliveryAttemptsPickupPoint();
                    serviceList.add(serviceSBN51);
                }
            } else {
                if (sN51.getBring2ServiceN51DefValue() != null && sN51.getBring2ServiceN51DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSBN51 = getBring2ServiceN51TwoDeliveryAttemptsPickupPoint();
                    serviceList.add(serviceSBN51);
                }
            }

        }

        // Customer's choice of pickup point. This is the only block with a side effect beyond
        // adding to the list.
        if (vo.getBring2ServiceN57ChoicePickupPointVO() != null) {
            Bring2ServiceN57ChoicePickupPointVO sN57 = vo.getBring2ServiceN57ChoicePickupPointVO();
            if (StringUtils.isNotBlank(sN57.getBring2ServiceN57Pos())) {
                String value;
                if (sN57.getBring2ServiceN57DefValue() != null) {
                    value = mu.getStringValue(splitList, sN57.getBring2ServiceN57Pos(), sN57.getBring2ServiceN57Rule(), sN57.getBring2ServiceN57DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN57.getBring2ServiceN57Pos(), sN57.getBring2ServiceN57Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSBN57 = getBring2ServiceN57ChoicePickupPoint();
                    serviceList.add(serviceSBN57);
                    // The flag is set on the caller's MappingService only when the service is
                    // actually added. A null csm just skips it.
                    if (csm != null) {
                        csm.setOptionalPostOffice(true);
                    }
                }
            } else {
                if (sN57.getBring2ServiceN57DefValue() != null && sN57.getBring2ServiceN57DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSBN57 = getBring2ServiceN57ChoicePickupPoint();
                    serviceList.add(serviceSBN57);
                    if (csm != null) {
                        csm.setOptionalPostOffice(true);
                    }
                }
            }

        }

        // Electronic notification. The local variable is named sB03 although it holds the N63
        // configuration.
        if (vo.getBring2ServiceN63ElectronicNotificationVO() != null){

            Bring2ServiceN63ElectronicNotificationVO sB03 = vo.getBring2ServiceN63ElectronicNotificationVO();
            if (StringUtils.isNotBlank(sB03.getBring2ServiceN63Pos())) {
                String value;
                if (sB03.getBring2ServiceN63DefValue() != null) {
                    value = mu.getStringValue(splitList, sB03.getBring2ServiceN63Pos(), sB03.getBring2ServiceN63Rule(), sB03.getBring2ServiceN63DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value =  mu.getStringValue(splitList, sB03.getBring2ServiceN63Pos(), sB03.getBring2ServiceN63Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB63 = getBring2ServiceN63ElectronicNotification();
                    serviceList.add(serviceSB63);
                }
            } else {
                if (sB03.getBring2ServiceN63DefValue() != null && sB03.getBring2ServiceN63DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceSB63 = getBring2ServiceN63ElectronicNotification();
                    serviceList.add(serviceSB63);
                }
            }

        }

        // Pickup runs last, so its service is always at the end of the list, after N63.
        if (vo.getBring2ServiceN35PickupVO() != null) {

            Bring2ServiceN35PickupVO sN35 = vo.getBring2ServiceN35PickupVO();
            if (StringUtils.isNotBlank(sN35.getBring2ServiceN35Pos())) {
                String value;
                if (sN35.getBring2ServiceN35DefValue() != null) {
                    value = mu.getStringValue(splitList, sN35.getBring2ServiceN35Pos(), sN35.getBring2ServiceN35Rule(), sN35.getBring2ServiceN35DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sN35.getBring2ServiceN35Pos(), sN35.getBring2ServiceN35Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceEVH = getBring2ServiceN35Pickup();
                    serviceList.add(serviceEVH);
                }
            } else {
                if (sN35.getBring2ServiceN35DefValue() != null && sN35.getBring2ServiceN35DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceEVH = getBring2ServiceN35Pickup();
                    serviceList.add(serviceEVH);
                }
            }

        }

        // The list is new on every call, so callers may modify it freely.
        return serviceList;

    }


    /**
     * Decides whether there is a positive cash-on-delivery amount, using the same precedence as
     * the on/off flags: position first, then a non-blank default. For example, a blank position
     * with default "150" gives 150.0 and true, a default "-5" gives false, and a blank position
     * and default give 0 and false.
     */
    private boolean getServiceStatusByAmount(String[] splitList, Bring2ServiceN04CodVO sb04) {
        double amount = 0;
        boolean useCOD = false;
        if (StringUtils.isNotBlank(sb04.getBring2ServiceN04AmountPos())) {
            amount =  mu.getAmountValue(splitList, sb04.getBring2ServiceN04AmountPos(), sb04.getBring2ServiceN04AmountRule(), sb04.getBring2ServiceN04AmountDefValue());
        } else if (StringUtils.isNotBlank(sb04.getBring2ServiceN04AmountDefValue())){
            amount = Double.valueOf(sb04.getBring2ServiceN04AmountDefValue());
        }

        // Only strictly positive amounts count, so a zero or negative amount never enables cash on
        // delivery.
        if (amount > 0) {
            useCOD = true;
        }

        return useCOD;
    }


}
