/*
 * Turns the Bring service value objects of one mapping configuration into the list of Service
 * objects for a single CSV row. mapBringServices checks each configured VO in a fixed order (01 to
 * 13, then 29 and 30). Most are on/off switches, read either from a CSV column through MappingUtil
 * or, when no position is set, from the VO's default enum value. A switch adds its service only
 * when the result equals the On short description. Cash on delivery also needs an account number
 * and a positive amount, and delivery time values are checked as date patterns. Outside the
 * returned list, the only state touched is the optional post office flag on the passed
 * MappingService and, on a bad date, the shared error buffer on MapFile2Consignment.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingService;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring01CodVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring02SMSPackagesVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring03SMSAbroadVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring04SMSCargoVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring05DeliveryX1VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring06DeliveryX2VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring07SaturdayDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring08SimplifiedDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring09OptionalPostOfficeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring10FlexDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring11TemperatureRegulatedVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring12NotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring29PassportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring30ProofIdentityRequiredVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesBring13DeliveryTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesVOBring;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Creates a list of services from the service value objects configured in the
 * mapping file.
 *
 */
public class MappingServiceBring extends MappingServices {
    /**
     * Shared helper for every column lookup in this class; getStringValue and getAmountValue are
     * called on it with the row's split values and the position, rule and default taken from a VO.
     */
    private final MappingUtil mu = new MappingUtil();
    /**
     * Used only by the delivery time block, to check the earliest and latest values against the
     * date format pattern.
     */
    private final MappingRuleValidator vmr = new MappingRuleValidator();


    /**
     * Generates a list based on the different service VOs configured in the
     * mapping file. For each VO a corresponding getService-Method is called.
     *
     * @param splitList List with the CSV values in
     * @param workingRow The row in the CSV file
     * @param vo Parent service VO
     * @param csm Mapping service whose optional post office flag is updated, may be null
     * @return A list of the services to be used in consignment
     */
    public List<Service> mapBringServices(String[] splitList, int workingRow, ServicesVOBring vo, MappingService csm) {
        // The list is filled in block order, so services appear as 01 to 13, then 29 and 30,
        // whatever the column order in the CSV file. A VO left null in the configuration adds
        // nothing. If every VO is null the list comes back empty, and the optional post office
        // flag is still reset when csm is given.
        List<Service> serviceList = new ArrayList<>();

        // Cash on delivery is decided in two stages: first whether it is switched on (useCOD),
        // then whether the account number and amount are usable for the service.
        if (vo.getServiceBring01CodVO() != null) {
            ServiceBring01CodVO sb01 = vo.getServiceBring01CodVO();
            boolean useCOD = false;
            // A configured position wins over the default: the switch is read from the CSV column,
            // and the default's short description is only passed to getStringValue as its fallback
            // argument.
            if (StringUtils.isNotBlank(sb01.getServiceBring01CodpaymentPos())) {
                String value;
                // The null check keeps getShortDescription from being called on a missing default,
                // so null is passed instead. The same guard is repeated in every on/off block
                // below.
                if (sb01.getServiceBring01CodpaymentDefValue() != null) {
                    value = mu.getStringValue(splitList, sb01.getServiceBring01CodpaymentPos(),
                            sb01.getServiceBring01CodpaymentRule(), sb01.getServiceBring01CodpaymentDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else
                {
                value = mu.getStringValue(splitList, sb01.getServiceBring01CodpaymentPos(), sb01.getServiceBring01CodpaymentRule(), null, workingRow, false, false, false, true);
                }
                // Even when switched on, COD only counts if getServiceStatusByAmount finds an
                // amount above zero. For example, a switch value of On with an amount of 0 leaves
                // useCOD false.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    useCOD = getServiceStatusByAmount(splitList, sb01);
                }
            } else {
                // Without a column position the default enum alone decides, again gated by the
                // amount.
                if (sb01.getServiceBring01CodpaymentDefValue() != null) {
                    if (sb01.getServiceBring01CodpaymentDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        useCOD = getServiceStatusByAmount(splitList, sb01);

                    }
                }
            }

            // Check if the Service is of a special type
            if (!useCOD && sb01.getServiceBring01CodpaymentDefValue() != null) {
                // An OffSpecial default turns COD on whenever the amount is positive, even if the
                // column read above gave something other than On. For example, default OffSpecial,
                // column value Off and amount 250 give useCOD true, while amount 0 keeps it false.
                if (sb01.getServiceBring01CodpaymentDefValue().getShortDescription().equals(OnOffServicesEnum.OffSpecial.getShortDescription())) {
                    useCOD = getServiceStatusByAmount(splitList, sb01);
                }
            }

            // The amount is read here a second time rather than reused from
            // getServiceStatusByAmount. Both reads use the same position, rule and default, so
            // they draw on the same source.
            if (useCOD) {
                String accountNumber = "";
                // The account number comes from the column, with the default as fallback, or else
                // from the default if it is non-blank. It stays empty when neither is set, which
                // later keeps the service out of the list.
                if (StringUtils.isNotBlank(sb01.getServiceBring01CodAccountNrPos())) {
                    accountNumber = mu.getStringValue(splitList, sb01.getServiceBring01CodAccountNrPos(), sb01.getServiceBring01CodAccountNrRule(), sb01.getServiceBring01CodAccountNrDefValue(), workingRow, false, false, false, false);
                } else {
                    if (StringUtils.isNotBlank(sb01.getServiceBring01CodAccountNrDefValue())) {

                        accountNumber = sb01.getServiceBring01CodAccountNrDefValue();
                    }
                }

                // amount stays 0 when neither a position nor a default is configured.
                double amount = 0;
                if (StringUtils.isNotBlank(sb01.getServiceBring01CodAmountPos())) {
                    amount = mu.getAmountValue(splitList, sb01.getServiceBring01CodAmountPos(), sb01.getServiceBring01CodAmountRule(), sb01.getServiceBring01CodAmountDefValue());
                } else {
                    if (StringUtils.isNotBlank(sb01.getServiceBring01CodAmountDefValue())) {
                        // Double.valueOf throws NumberFormatException if the configured default is
                        // not numeric, which ends the mapping of the whole row.
                        amount = Double.valueOf(sb01.getServiceBring01CodAmountDefValue());
                    }
                }
                // The KID reference is optional: an empty string is passed on when nothing is
                // configured, and that does not stop the service from being added.
                String kid = "";
                if (StringUtils.isNotBlank(sb01.getServiceBring01CodKidPos())) {
                    kid = mu.getStringValue(splitList, sb01.getServiceBring01CodKidPos(), sb01.getServiceBring01CodKidRule(), sb01.getServiceBring01CodKidDefValue(), workingRow, false, false, false, false);
                } else {
                    if (StringUtils.isNotBlank(sb01.getServiceBring01CodKidDefValue())) {
                        kid = sb01.getServiceBring01CodKidDefValue();
                    }
                }

                // Both a non-blank account number and a non-zero amount are required. If either is
                // missing, the COD service is left out even though useCOD was true, and nothing is
                // written to the error buffer.
                if (StringUtils.isNotBlank(accountNumber) && amount != 0) {
                    serviceList.add(getServiceBring01COD(accountNumber, amount, kid));
                }
            }
        }

        // Standard on/off block, repeated for services 02 to 12, 29 and 30. With a position, the
        // CSV value (default as fallback) is compared; without one, only the default is compared.
        // Only an exact match with the On short description adds the service. The last
        // getStringValue argument is true for all these switches and false for the free-text COD
        // account and KID lookups.
        if (vo.getServiceBring02SMSPackagesVO() != null) {
            ServiceBring02SMSPackagesVO sB02 = vo.getServiceBring02SMSPackagesVO();
            if (StringUtils.isNotBlank(sB02.getBring02SMSPackagesPos())) {
                String value;
                if (sB02.getBring02SMSPackagesDefValue() != null) {
                    value = mu.getStringValue(splitList, sB02.getBring02SMSPackagesPos(), sB02.getBring02SMSPackagesRule(), sB02.getBring02SMSPackagesDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sB02.getBring02SMSPackagesPos(), sB02.getBring02SMSPackagesRule(), null, workingRow, false, false, false, true);
                }
                // String.equals is case sensitive, so a column value that differs from the On
                // short description only in letter case does not enable the service.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring02SMSPackages());
                }
            } else {
                // The inner if has no braces but belongs to this one. The nested form keeps
                // getShortDescription from being called on a null default.
                if (sB02.getBring02SMSPackagesDefValue() != null)
                    if (sB02.getBring02SMSPackagesDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring02SMSPackages());
                    }
            }
        }

        // Same switch logic as block 02, for the SMS abroad service.
        if (vo.getServiceBring03SMSAbroadVO() != null) {
            ServiceBring03SMSAbroadVO sB03 = vo.getServiceBring03SMSAbroadVO();
            if (StringUtils.isNotBlank(sB03.getBring03SMSAbroadPos())) {
                String value;
                if (sB03.getBring03SMSAbroadDefValue() != null) {
                    value = mu.getStringValue(splitList, sB03.getBring03SMSAbroadPos(), sB03.getBring03SMSAbroadRule(), sB03.getBring03SMSAbroadDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sB03.getBring03SMSAbroadPos(), sB03.getBring03SMSAbroadRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring03SMSAbroad());
                }
            } else {
                if (sB03.getBring03SMSAbroadDefValue() != null)
                    if (sB03.getBring03SMSAbroadDefValue().getShortDescription().equals(OnOffServicesEnum.On.
                            getShortDescription())) {
                        serviceList.add(getServiceBring03SMSAbroad());
                    }
            }
        }

        // Same switch logic as block 02, for the cargo SMS service.
        if (vo.getServiceBring04SMSCargoVO() != null) {
            ServiceBring04SMSCargoVO sb04 = vo.getServiceBring04SMSCargoVO();
            if (StringUtils.isNotBlank(sb04.getBring04CargoPos())) {
                String value;
                if (sb04.getBring04CargoDefValue() != null) {
                    value = mu.getStringValue(splitList, sb04.getBring04CargoPos(), sb04.getBring04CargoRule(), sb04.getBring04CargoDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb04.getBring04CargoPos(), sb04.getBring04CargoRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring04SMSCargo());
                }
            } else {
                if (sb04.getBring04CargoDefValue() != null)
                    if (sb04.getBring04CargoDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring04SMSCargo());
                    }
            }
        }

        // Same switch logic for the first delivery attempt service. Blocks 05 and 06 are
        // independent, so both delivery attempt services can end up in the list if both switches
        // are On.
        if (vo.getServiceBring05DeliveryX1VO() != null) {
            ServiceBring05DeliveryX1VO sb05 = vo.getServiceBring05DeliveryX1VO();
            if (StringUtils.isNotBlank(sb05.getBring05DeliveryX1Pos())) {
                String value;
                if (sb05.getBring05DeliveryX1DefValue() != null) {
                    value = mu.getStringValue(splitList, sb05.getBring05DeliveryX1Pos(), sb05.getBring05DeliveryX1Rule(),
                            sb05.getBring05DeliveryX1DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb05.getBring05DeliveryX1Pos(), sb05.getBring05DeliveryX1Rule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring05DeliveryAttemptX1());
                }

            } else {
                if (sb05.getBring05DeliveryX1DefValue() != null)
                    if (sb05.getBring05DeliveryX1DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring05DeliveryAttemptX1());
                    }
            }
        }

        // Same switch logic for the second delivery attempt service; its default comes from
        // getBring06DeliveryX2PosDefValue.
        if (vo.getServiceBring06DeliveryX2VO() != null) {
            ServiceBring06DeliveryX2VO sb06 = vo.getServiceBring06DeliveryX2VO();
            if (StringUtils.isNotBlank(sb06.getBring06DeliveryX2Pos())) {
                String value;
                if (sb06.getBring06DeliveryX2PosDefValue() != null) {
                    value = mu.getStringValue(splitList,
                        sb06.getBring06DeliveryX2Pos(),
                        sb06.getBring06DeliveryX2Rule(),
                        sb06.getBring06DeliveryX2PosDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList,
                        sb06.getBring06DeliveryX2Pos(),
                        sb06.getBring06DeliveryX2Rule(), null, workingRow, false, false, false, true);
                }
                
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring06DeliveryAttemptX2());
                }

            } else {
                if (sb06.getBring06DeliveryX2PosDefValue() != null)
                    if (sb06.getBring06DeliveryX2PosDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring06DeliveryAttemptX2());
                    }
            }
        }

        // Same switch logic for the Saturday delivery service.
        if (vo.getServiceBring07SaturdayDeliveryVO() != null) {
            ServiceBring07SaturdayDeliveryVO sb07 = vo.getServiceBring07SaturdayDeliveryVO();
            if (StringUtils.isNotBlank(sb07.getBring07SaturdayDeliveryPos())) {
                String value;
                if (sb07.getBring07SaturdayDeliveryDefValue() != null) {
                    value = mu.getStringValue(splitList, sb07.getBring07SaturdayDeliveryPos(), sb07.getBring07SaturdayDeliveryRule(), sb07.getBring07SaturdayDeliveryDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb07.getBring07SaturdayDeliveryPos(), sb07.getBring07SaturdayDeliveryRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring07SaturdayDelivery());
                }

            } else {
                if (sb07.getBring07SaturdayDeliveryDefValue() != null)
                    if (sb07.getBring07SaturdayDeliveryDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring07SaturdayDelivery());
                    }
            }
        }

        // Same switch logic for the simplified delivery service.
        if (vo.getServiceBring08SimplifiedDeliveryVO() != null) {
            ServiceBring08SimplifiedDeliveryVO sb08 = vo.getServiceBring08SimplifiedDeliveryVO();
            if (StringUtils.isNotBlank(sb08.getBring08SimplifiedDeliveryPos())) {
                String value;
                if (sb08.getBring08SimplifiedDeliveryDefValue() != null) {
                    value = mu.getStringValue(splitList, sb08.getBring08SimplifiedDeliveryPos(), sb08.getBring08SimplifiedDeliveryRule(), sb08.getBring08SimplifiedDeliveryDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb08.getBring08SimplifiedDeliveryPos(), sb08.getBring08SimplifiedDeliveryRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring08SimplifiedDelivery());
                }

            } else {
                if (sb08.getBring08SimplifiedDeliveryDefValue() != null)
                    if (sb08.getBring08SimplifiedDeliveryDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring08SimplifiedDelivery());
                    }
            }
        }
        // The optional post office flag is reset on every call before blocks 09 and 29, the only
        // places that set it true. The flag then reflects only this row's services, even if the
        // same MappingService is used for several rows. A null csm skips all flag handling but
        // still maps every service.
        if (csm != null) {
            csm.setOptionalPostOffice(false);
        }
        if (vo.getServiceBring09OptionalPostOfficeVO() != null) {
            ServiceBring09OptionalPostOfficeVO sb09 = vo.getServiceBring09OptionalPostOfficeVO();
            if (StringUtils.isNotBlank(sb09.getBring09OptionalPostOfficePos())) {
                String value;
                if (sb09.getBring09OptionalPostOfficeDefValue() != null) {
                    value = mu.getStringValue(splitList, sb09.getBring09OptionalPostOfficePos(), sb09.getBring09OptionalPostOfficeRule(), sb09.getBring09OptionalPostOfficeDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb09.getBring09OptionalPostOfficePos(), sb09.getBring09OptionalPostOfficeRule(), null, workingRow, false, false, false, true);
                }
                // Adding service 09 and setting the flag happen together. As a result, the flag
                // ends up true when service 09 or service 29 is in the returned list, and false
                // otherwise.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring09OptionalPostOffice());
                    if (csm != null) {
                        csm.setOptionalPostOffice(true);
                    }
                }

            } else {
                if (sb09.getBring09OptionalPostOfficeDefValue() != null)
                    if (sb09.getBring09OptionalPostOfficeDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring09OptionalPostOffice());
                        if (csm != null) {
                            csm.setOptionalPostOffice(true);
                        }
                    }
            }
        }

        // Same switch logic for the flex delivery service.
        if (vo.getServiceBring10FlexDeliveryVO() != null) {
            ServiceBring10FlexDeliveryVO sb10 = vo.getServiceBring10FlexDeliveryVO();
            if (StringUtils.isNotBlank(sb10.getBring10FlexDeliveryPos())) {
                String value;
                if (sb10.getBring10FlexDeliveryDefValue() != null) {
                    value = mu.getStringValue(splitList, sb10.getBring10FlexDeliveryPos(), sb10.getBring10FlexDeliveryRule(), sb10.getBring10FlexDeliveryDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb10.getBring10FlexDeliveryPos(), sb10.getBring10FlexDeliveryRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring10FlexDelivery());
                }

            } else {
                if (sb10.getBring10FlexDeliveryDefValue() != null)
                    if (sb10.getBring10FlexDeliveryDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring10FlexDelivery());
                    }
            }
        }

        // Same switch logic for the temperature regulated service.
        if (vo.getServiceBring11TemperatureRegulatedVO() != null) {
            ServiceBring11TemperatureRegulatedVO sb11 = vo.getServiceBring11TemperatureRegulatedVO();
            if (StringUtils.isNotBlank(sb11.getBring11TemperatureRegulatedPos())) {
                String value;
                if (sb11.getBring11TemperatureRegulatedDefValue() != null) {
                    value = mu.getStringValue(splitList, sb11.getBring11TemperatureRegulatedPos(), sb11.getBring11TemperatureRegulatedRule(), sb11.getBring11TemperatureRegulatedDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb11.getBring11TemperatureRegulatedPos(), sb11.getBring11TemperatureRegulatedRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring11TemperatureRegulated());
                }

            } else {
                if (sb11.getBring11TemperatureRegulatedDefValue() != null)
                    if (sb11.getBring11TemperatureRegulatedDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring11TemperatureRegulated());
                    }
            }
        }

        // Same switch logic for the notification service.
        if (vo.getServiceBring12NotificationVO() != null) {
            ServiceBring12NotificationVO sb12 = vo.getServiceBring12NotificationVO();
            if (StringUtils.isNotBlank(sb12.getBring12NotificationPos())) {
                String value;
                if (sb12.getBring12NotificationDefValue() != null) {
                    value = mu.getStringValue(splitList, sb12.getBring12NotificationPos(), sb12.getBring12NotificationRule(), sb12.getBring12NotificationDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb12.getBring12NotificationPos(), sb12.getBring12NotificationRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring12Notification());
                }

            } else {
                if (sb12.getBring12NotificationDefValue() != null)
                    if (sb12.getBring12NotificationDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring12Notification());
                    }
            }
        }

        // Delivery time is not an on/off switch: whenever its VO is present the service is added,
        // even if both the earliest and latest values end up empty.
        if (vo.getServicesBring13DeliveryTimeVO() != null) {
            ServicesBring13DeliveryTimeVO sb13 = vo.getServicesBring13DeliveryTimeVO();
            String dteValue = "";
            String dtlValue = "";

            // No rule is passed for these columns (null). Instead, the value is checked
            // afterwards: a non-blank value that fails validateDateformatPattern stops the whole
            // row.
            if (StringUtils.isNotBlank(sb13.getBring13DTEPos())) {
                dteValue = mu.getStringValue(splitList, sb13.getBring13DTEPos(), null, sb13.getBring13DTEDefValue(), workingRow, false, false, false, false);
                if (StringUtils.isNotBlank(dteValue)) {
                    if (!vmr.validateDateformatPattern(dteValue)) {
                        // The message goes into the shared static error buffer on
                        // MapFile2Consignment before the throw, because the
                        // IllegalArgumentException carries no text of its own. The message names
                        // the value, the row and the configured position. Services already
                        // collected for this row are lost with the exception.
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" FormatException on value: ").append("\"").append(dteValue).append("\"")
                                .append(" - value has invalid format.").append(" Row: ").append(workingRow).append(" Position: ").append(sb13.getBring13DTEPos());
                        throw new IllegalArgumentException();
                    }
                }
            } else {
                // A default used because no position is configured is taken as it stands, without
                // a call to validateDateformatPattern.
                if (StringUtils.isNotBlank(sb13.getBring13DTEDefValue())) {
                    dteValue = sb13.getBring13DTEDefValue();
                }
            }
            // The latest value follows the same rules as the earliest one and is checked
            // independently, so a valid earliest value still leaves an invalid latest value to
            // stop the row.
            if (StringUtils.isNotBlank(sb13.getBring13DTLPos())) {
                dtlValue = mu.getStringValue(splitList, sb13.getBring13DTLPos(), null, sb13.getBring13DTLDefValue(), workingRow, false, false, false, false);
                if (StringUtils.isNotBlank(dtlValue)) {
                    if (!vmr.validateDateformatPattern(dtlValue)) {
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" FormatException on value: ").append("\"").append(dtlValue).append("\"")
                                .append(" - value has invalid format.").append(" Row: ").append(workingRow).append(" Position: ").append(sb13.getBring13DTLPos());
                        throw new IllegalArgumentException();
                    }
                }
            } else {
                if (StringUtils.isNotBlank(sb13.getBring13DTLDefValue())) {
                    dtlValue = sb13.getBring13DTLDefValue();
                }
            }
            // Either argument may be an empty string here. For example, configuring only a DTE
            // position with a valid column value gives (that value, "").
            serviceList.add(getServiceBring13DeliveryTime(dteValue, dtlValue));
        }

        // Passport service: same switch logic as the others, but like service 09 it also sets the
        // optional post office flag on csm. The flag is therefore true if either 09 or 29 is
        // switched on for this row.
        if (vo.getServiceBring29PassportVO() != null) {
            ServiceBring29PassportVO sb29 = vo.getServiceBring29PassportVO();
            if (StringUtils.isNotBlank(sb29.getBring29PassportPos())) {
                String value;
                if (sb29.getBring29PassportDefValue() != null) {
                    value = mu.getStringValue(splitList, sb29.getBring29PassportPos(), sb29.getBring29PassportRule(), sb29.getBring29PassportDefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb29.getBring29PassportPos(), sb29.getBring29PassportRule(), null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring29RequiresPassport());
                    if (csm != null) {
                        csm.setOptionalPostOffice(true);
                    }
                }
            } else {
                if (sb29.getBring29PassportDefValue() != null) {
                    if (sb29.getBring29PassportDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring29RequiresPassport());
                        if (csm != null) {
                            csm.setOptionalPostOffice(true);
                        }
                    }
                }
            }
        }


        // Same switch logic for the proof of identity service; unlike 29, it leaves the optional
        // post office flag untouched.
        if (vo.getServiceBring30ProofIdentityRequiredVO() != null) {
            ServiceBring30ProofIdentityRequiredVO sb30 = vo.getServiceBring30ProofIdentityRequiredVO();

            if (StringUtils.isNotBlank(sb30.getBring30ServicePos())) {
                String value;
                if (sb30.getBring30ServiceDefValue() != null) {
                    value = mu.getStringValue(splitList, sb30.getBring30ServicePos(), sb30.getBring30ServiceRule(), sb30.getBring30ServiceDefValue().getShortDescription(),
                        workingRow, false, false, false, true);
                } else {
                    value = mu.getStringValue(splitList, sb30.getBring30ServicePos(), sb30.getBring30ServiceRule(),
                        null, workingRow, false, false, false, true);
                }
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceBring30ProofIdentityRequired());
                } 
            } else {
                if (sb30.getBring30ServiceDefValue() != null) {
                    if (sb30.getBring30ServiceDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                        serviceList.add(getServiceBring30ProofIdentityRequired());
                        
                    }
                }
            }
        }
        // A new list is created on every call and handed to the caller; nothing in this class
        // keeps a reference to it.
        return serviceList;
    }

    /**
     * Amount test for the COD switch. It reads the amount the same way as the COD block: column
     * with default fallback, else the numeric default, else 0. It returns true only for a value
     * above zero, so a negative amount keeps COD off. For example, no position and a default of
     * "99.5" give 99.5 and true, while no position and no default give 0 and false.
     */
    private boolean getServiceStatusByAmount(String[] splitList, ServiceBring01CodVO sb01) {
        double amount = 0;
        boolean useCod = false;
        if (StringUtils.isNotBlank(sb01.getServiceBring01CodAmountPos())) {
            amount = mu.getAmountValue(splitList, sb01.getServiceBring01CodAmountPos(), sb01.getServiceBring01CodAmountRule(), sb01.getServiceBring01CodAmountDefValue());
        } else {
            if (StringUtils.isNotBlank(sb01.getServiceBring01CodAmountDefValue())) {
                amount = Double.valueOf(sb01.getServiceBring01CodAmountDefValue());
            }
        }
        if (amount > 0) {
            useCod = true;
        }
        return useCod;
    }
}
