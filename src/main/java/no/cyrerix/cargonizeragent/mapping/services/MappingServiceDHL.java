/*
 * Turns one parsed input row into the list of DHL add-on services to request, driven by a
 * configuration object that holds a column position, a rule and a default for each service. Each
 * of the seven service blocks runs only when its part of the configuration is non-null. A block
 * reads its values from splitList through MappingUtil when a position is set, and otherwise falls
 * back to the configured default. It then adds a Service built by a method inherited from
 * MappingServices. Services are appended in fixed order from 01 to 07, and the blocks share no
 * state apart from the result list.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL01DutiesTaxiesPaidVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL02InsuranceVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL03NeutralDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL04CustomsValuationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL05PaperlessTradeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL06ReturnVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServiceDHL07PickupVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServicesVODHL;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Extends MappingServices, so the unqualified Service builders and getCurrencyValue used below
 * resolve to the parent class.
 */
public class MappingServiceDHL extends MappingServices {

    /**
     * Each instance owns its own MappingUtil, and every row lookup in mapDHLServices goes through
     * it.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * splitList holds the fields of the current row, and workingRow is passed unchanged to every
     * string lookup. vo must not be null, because its getters are called unconditionally. The
     * method returns an empty list when no configured service ends up on.
     */
    public List<Service> mapDHLServices(String[] splitList, int workingRow, ServicesVODHL vo) {

        List<Service> serviceList = new ArrayList<Service>();

        // Services 01, 03, 05 and 06, and the status of 07, share one on/off pattern. With a
        // position, the cell is read with the default's short description as fallback and must
        // equal On's short description. Without a position, only the configured default decides.
        if(vo.getServiceDHL01DutiesTaxiesPaidVO() != null){
            final ServiceDHL01DutiesTaxiesPaidVO sD01 = vo.getServiceDHL01DutiesTaxiesPaidVO();

            if (StringUtils.isNotBlank(sD01.getServiceDutiesTaxiesPaidPos())) {

                // The ternary only avoids calling getShortDescription on a null default. Both arms
                // are otherwise identical, so when there is no default the lookup receives null as
                // its fallback.
                String value = sD01.getServiceDutiesTaxiesPaidDefValue() != null ?
                        mu.getStringValue(
                                splitList,
                                sD01.getServiceDutiesTaxiesPaidPos(),
                                sD01.getServiceDutiesTaxiesPaidRule(),
                                sD01.getServiceDutiesTaxiesPaidDefValue().getShortDescription(),
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        ) :
                        mu.getStringValue(
                                splitList,
                                sD01.getServiceDutiesTaxiesPaidPos(),
                                sD01.getServiceDutiesTaxiesPaidRule(),
                                null,
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        );

                // This is an exact, case-sensitive match against On's short description, so any
                // other string, including a differently cased one, leaves the service out.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL01DutiesTaxiesPaid());
                }

            } else {

                // No column is configured here, so the service is on only when a default exists
                // and its short description equals On's.
                if (sD01.getServiceDutiesTaxiesPaidDefValue() != null && sD01.getServiceDutiesTaxiesPaidDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL01DutiesTaxiesPaid());
                }
            }
        }

        // Insurance needs both a non-zero amount and a currency. If either is missing, the service
        // is skipped without any message.
        if (vo.getServiceDHL02InsuranceVO() != null) {

            final ServiceDHL02InsuranceVO sd02 = vo.getServiceDHL02InsuranceVO();

            // check Amount
            double amount = 0;
            // With a position, the amount comes from the row through getAmountValue, which
            // receives the default string as its fallback. Without a position, the default string
            // is parsed directly.
            if (StringUtils.isNotBlank(sd02.getServiceDHL02InsuranceAmountPos())) {

                amount = mu.getAmountValue(
                        splitList,
                        sd02.getServiceDHL02InsuranceAmountPos(),
                        sd02.getServiceDHL02InsuranceAmountRule(),
                        sd02.getServiceDHL02InsuranceAmountDefValue()
                );

            } else {

                if (StringUtils.isNotBlank(sd02.getServiceDHL02InsuranceAmountDefValue())) {

                    // Double.valueOf throws NumberFormatException on a non-numeric default; for
                    // example, "1,5" written with a comma fails, while "1.5" gives 1.5.
                    amount = Double.valueOf(sd02.getServiceDHL02InsuranceAmountDefValue());
                }

            }

            // Get Currency
            Currency curr = null;
            // A currency from the row goes through the inherited getCurrencyValue. Otherwise the
            // default is resolved with Currency.getInstance, which throws IllegalArgumentException
            // for a string that is not an ISO 4217 code, such as "ABCD".
            if (StringUtils.isNotBlank(sd02.getServiceDHL02InsuranceCurrencyPos())) {

                curr = getCurrencyValue(splitList, workingRow, sd02.getServiceDHL02InsuranceCurrencyPos(), sd02.getServiceDHL02InsuranceCurrencyRule(), sd02.getServiceDHL02InsuranceCurrencyDefValue());

            } else {

                // Only null is filtered out at this point, so an empty default string still
                // reaches Currency.getInstance.
                if (sd02.getServiceDHL02InsuranceCurrencyDefValue() != null) {
                    curr = Currency.getInstance(sd02.getServiceDHL02InsuranceCurrencyDefValue());
                }

            }

            // amount != 0 is an exact double comparison, so a negative amount still passes.
            // curr.toString() yields the ISO 4217 code, e.g. "EUR".
            if (amount != 0 && curr != null) {
                serviceList.add(getServiceDHL02Insurance(amount, curr.toString()));
            }
        }

        // Neutral delivery uses the same on/off pattern as duties and taxes paid, with its own
        // position, rule and default.
        if (vo.getServiceDHL03NeutralDeliveryVO() != null) {

            final ServiceDHL03NeutralDeliveryVO sD03 = vo.getServiceDHL03NeutralDeliveryVO();

            if (StringUtils.isNotBlank(sD03.getServiceNeutralDeliveryPos())) {

                String value = sD03.getServiceNeutralDeliveryDefValue() != null ?
                        mu.getStringValue(
                                splitList,
                                sD03.getServiceNeutralDeliveryPos(),
                                sD03.getServiceNeutralDeliveryRule(),
                                sD03.getServiceNeutralDeliveryDefValue().getShortDescription(),
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        ) :
                        mu.getStringValue(
                                splitList,
                                sD03.getServiceNeutralDeliveryPos(),
                                sD03.getServiceNeutralDeliveryRule(),
                                null,
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        );

                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL03NeutralDelivery());
                }

            } else {

                if (sD03.getServiceNeutralDeliveryDefValue() != null && sD03.getServiceNeutralDeliveryDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL03NeutralDelivery());
                }
            }
        }

        // Customs valuation reuses the insurance amount and currency logic and adds an optional
        // customer number. Only the amount and currency decide whether the service is added.
        if (vo.getServiceDHL04CustomsValuationVO() != null) {

            final ServiceDHL04CustomsValuationVO sd04 = vo.getServiceDHL04CustomsValuationVO();

            // check Amount
            double amount = 0;
            if (StringUtils.isNotBlank(sd04.getServiceDHL04cvAmountPos())) {

                amount = mu.getAmountValue(
                        splitList,
                        sd04.getServiceDHL04cvAmountPos(),
                        sd04.getServiceDHL04cvAmountRule(),
                        sd04.getServiceDHL04cvAmountDefValue()
                );

            } else {

                if (StringUtils.isNotBlank(sd04.getServiceDHL04cvAmountDefValue())) {

                    amount = Double.valueOf(sd04.getServiceDHL04cvAmountDefValue()).doubleValue();
                }

            }

            // Get Currency
            Currency curr = null;
            if (StringUtils.isNotBlank(sd04.getServiceDHL04cvCurrencyPos())) {

                curr = getCurrencyValue(splitList, workingRow, sd04.getServiceDHL04cvCurrencyPos(), sd04.getServiceDHL04cvCurrencyRule(), sd04.getServiceDHL04cvCurrencyDefValue());

            } else {

                if (sd04.getServiceDHL04cvCurrencyDefValue() != null) {
                    curr = Currency.getInstance(sd04.getServiceDHL04cvCurrencyDefValue());
                }
            }

            // Get Customer Number
            String customerNr = null;
            // customerNr stays null when there is neither a position nor a non-blank default, and
            // it is then passed on to the builder as null.
            if (StringUtils.isNotBlank(sd04.getServiceDHL04cvCustomerNRPos())) {

                customerNr = mu.getStringValue(
                        splitList,
                        sd04.getServiceDHL04cvCustomerNRPos(),
                        sd04.getServiceDHL04cvCustomerNRRule(),
                        sd04.getServiceDHL04cvCustomerNRDefValue(),
                        workingRow,
                        false,
                        false,
                        false,
                        false
                );

            } else {

                if (StringUtils.isNotBlank(sd04.getServiceDHL04cvCustomerNRDefValue())) {
                    customerNr = sd04.getServiceDHL04cvCustomerNRDefValue();
                }
            }

            // The same gate as insurance applies: for example, amount 250.0 with currency NOK adds
            // the service, while amount 0 with NOK adds nothing.
            if (amount != 0 && curr != null) {
                serviceList.add(getServiceDHL04CustomsValue(amount, curr.toString(), customerNr));
            }
        }

        if (vo.getServiceDHL05PaperlessTradeVO() != null) {

            // Paperless trade uses the same on/off pattern. With a blank position and a null
            // default, the service stays off.
            final ServiceDHL05PaperlessTradeVO sD05 = vo.getServiceDHL05PaperlessTradeVO();

            if (StringUtils.isNotBlank(sD05.getServicePaperlessTradePos())) {

                String value = sD05.getServicePaperlessTradeDefValue() != null ?
                        mu.getStringValue(
                                splitList,
                                sD05.getServicePaperlessTradePos(),
                                sD05.getServicePaperlessTradeRules(),
                                sD05.getServicePaperlessTradeDefValue().getShortDescription(),
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        ) :
                        mu.getStringValue(
                                splitList,
                                sD05.getServicePaperlessTradePos(),
                                sD05.getServicePaperlessTradeRules(),
                                null,
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        );

                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL05PaperlessTrade());
                }

            } else {

                if (sD05.getServicePaperlessTradeDefValue() != null && sD05.getServicePaperlessTradeDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL05PaperlessTrade());
                }
            }
        }

        if (vo.getServiceDHL06ReturnVO() != null) {

            // Return uses the same on/off pattern, with getServiceReturnRules supplying the rule
            // passed to the lookup.
            final ServiceDHL06ReturnVO sD06 = vo.getServiceDHL06ReturnVO();

            if (StringUtils.isNotBlank(sD06.getServiceReturnPos())) {

                String value = sD06.getServiceReturnDefValue() != null ?
                        mu.getStringValue(
                                splitList,
                                sD06.getServiceReturnPos(),
                                sD06.getServiceReturnRules(),
                                sD06.getServiceReturnDefValue().getShortDescription(),
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        ) :
                        mu.getStringValue(
                                splitList,
                                sD06.getServiceReturnPos(),
                                sD06.getServiceReturnRules(),
                                null,
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        );

                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL06Return());
                }
            } else {

                if (sD06.getServiceReturnDefValue() != null && sD06.getServiceReturnDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceList.add(getServiceDHL06Return());
                }
            }
        }

        // Pickup first decides serviceOn with the on/off pattern. Only after that does it collect
        // time, location, close time and instructions.
        if (vo.getServiceDHL07PickupVO() != null) {

            final ServiceDHL07PickupVO sD07 = vo.getServiceDHL07PickupVO();

            // The four strings start empty rather than null, so a pickup that is switched on with
            // nothing else configured is still built, with empty fields.
            boolean serviceOn = false;
            String time = "";
            String location = "";
            String locationTimeClose = "";
            String instructions = "";

            // The status uses getServiceStatusDefault as its default, in place of the DefValue
            // getters used by the other on/off services.
            if (StringUtils.isNotBlank(sD07.getServiceStatusPos())) {

                String value = sD07.getServiceStatusDefault() != null ?
                        mu.getStringValue(
                                splitList,
                                sD07.getServiceStatusPos(),
                                sD07.getServiceStatusRules(),
                                sD07.getServiceStatusDefault().getShortDescription(),
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        ) :
                        mu.getStringValue(
                                splitList,
                                sD07.getServiceStatusPos(),
                                sD07.getServiceStatusRules(),
                                null,
                                workingRow,
                                false,
                                false,
                                false,
                                true
                        );

                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceOn = true;
                }
            } else {

                if (sD07.getServiceStatusDefault() != null && sD07.getServiceStatusDefault().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {

                    serviceOn = true;
                }
            }

            // Service is on
            if (serviceOn) {

                // Get time
                if (StringUtils.isNotBlank(sD07.getTimePos())) {

                    // Time and close time are read with a null rule, so only the position and the
                    // default affect the lookup.
                    time =
                            mu.getStringValue(
                                    splitList,
                                    sD07.getTimePos(),
                                    null,
                                    sD07.getTimeDefValue(),
                                    workingRow,
                                    false,
                                    false,
                                    false,
                                    false
                            );

                    // The value read must match "yyyy-MM-dd HH:mm", or LocalDateTime.parse throws
                    // DateTimeParseException. This also applies when the lookup falls back to the
                    // configured default.
                    DateTimeFormatter format1 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
                    LocalDateTime dateTime1 = LocalDateTime.parse(time, format1);

                    // LocalDateTime.toString omits seconds when they are zero, which always holds
                    // after the first parse, so it gives "yyyy-MM-ddTHH:mm". Reparsing that with
                    // the 'T' pattern and calling toString again turns a cell ending " 14:30" into
                    // the same date ending "T14:30".
                    DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
                    LocalDateTime dateTime = LocalDateTime.parse(dateTime1.toString(), format);
                    time = dateTime.toString();

                } else if (StringUtils.isNotBlank(sD07.getTimeDefValue())) {

                    // A time taken only from the default is used exactly as written and skips the
                    // reformatting above.
                    time = sD07.getTimeDefValue();
                }

                // Get Location
                if (StringUtils.isNotBlank(sD07.getLocationPos())) {

                    // Location and instructions are read with their configured rules, unlike the
                    // two time fields.
                    location =
                            mu.getStringValue(
                                    splitList,
                                    sD07.getLocationPos(),
                                    sD07.getLocationRules(),
                                    sD07.getLocationDefValue(),
                                    workingRow,
                                    false,
                                    false,
                                    false,
                                    false
                            );

                } else {

                    if (StringUtils.isNotBlank(sD07.getLocationDefValue())) {

                        location = sD07.getLocationDefValue();
                    }
                }

                // Get Location Close Time
                if (StringUtils.isNotBlank(sD07.getLocationCloseTimePos())) {

                    // Close time is read with a null rule and, unlike time, is passed on exactly
                    // as read, without any parsing.
                    locationTimeClose =
                            mu.getStringValue(
                                    splitList,
                                    sD07.getLocationCloseTimePos(),
                                    null,
                                    sD07.getLocationCloseTimeDefValue(),
                                    workingRow,
                                    false,
                                    false,
                                    false,
                                    false
                            );

                } else {

                    if (StringUtils.isNotBlank(sD07.getLocationCloseTimeDefValue())) {
                        locationTimeClose = sD07.getLocationCloseTimeDefValue();
                    }
                }

                // Get instructions
                if (StringUtils.isNotBlank(sD07.getInstructionsPos())) {

                    instructions =
                            mu.getStringValue(
                                    splitList,
                                    sD07.getInstructionsPos(),
                                    sD07.getInstructionsRules(),
                                    sD07.getInstructionsDefValue(),
                                    workingRow,
                                    false,
                                    false,
                                    false,
                                    false
                            );

                } else {

                    if (StringUtils.isNotBlank(sD07.getInstructionsDefValue())) {
                        instructions = sD07.getInstructionsDefValue();
                    }
                }

                // This is reached only when serviceOn is true, and the service is added even if
                // all four values are empty strings.
                serviceList.add(getServiceDHL07Pickup(time, location, locationTimeClose, instructions));
            }
        }

        // A new list is created on every call, so the caller may add to or remove from it.
        return serviceList;
    }

}
