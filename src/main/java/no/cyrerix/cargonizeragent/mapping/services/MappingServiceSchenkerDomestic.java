/*
 * Turns one input row and a set of Schenker domestic service settings into the list of Service
 * objects for that row. The single method checks seven optional settings in a fixed order: unit
 * code, then 13, 14, 17, 18, 19 and 20. Each setting that resolves to on adds one Service, built
 * by an inherited factory method. A setting with a position reads its value from the row through
 * the shared MappingUtil, using its rule and default; a setting without a position relies on its
 * default alone. Settings that are absent, unresolved or off add nothing, so the result may be
 * empty.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic04UnitCodeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic13LGT1VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic14LGT2VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic17PreNoticeSMSVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic18PreNoticeEmailVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic19PreNoticePhoneVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic20PreNoticePickUpVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServicesVOSchenkerDomestic;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.UnitCodeEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Apart from the MappingUtil field, each call keeps its working state in locals and returns a new
 * list.
 */
public class MappingServiceSchenkerDomestic extends MappingServices {
    /**
     * One reader shared by every on/off lookup in mapSchenkerDomestic; the unit-code lookup goes
     * through the inherited getUnitCodeEnum instead.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * vo must be non-null, since each block dereferences it before checking its own setting.
     * splitList and workingRow are only passed through to the readers and are never indexed here.
     * The result holds at most one Service per setting, in block order, so at most seven entries.
     */
    public List<Service> mapSchenkerDomestic(String[] splitList, int workingRow, ServicesVOSchenkerDomestic vo)
    {
        // A fresh list is built on every call and is returned even when nothing was added.
        List<Service> serviceList = new ArrayList<>();

        // 04 ServiceSchenkerDomestic 04 UnitCode
        if(vo.getServiceSD04VO() != null) {
            ServiceSchenkerDomestic04UnitCodeVO voValues = vo.getServiceSD04VO();
            if(voValues != null) {
                // Stays null when neither the row nor the default yields a unit code, and that is
                // what keeps the unit-code service out.
                UnitCodeEnum unitCodeValue = null;

                // With a position set, the unit code is read from the row, else the default's code
                // is used. With neither, nothing is added.
                if(StringUtils.isNotBlank(voValues.getServiceSchenkerDomsetic04Pos())) {
                    // The default is handed over as its code string, or null when no default is
                    // set, so getUnitCodeEnum receives a plain value rather than the enum.
                    unitCodeValue = getUnitCodeEnum(splitList, workingRow, voValues.getServiceSchenkerDomsetic04Pos(),
                            voValues.getServiceSchenkerDomsetic04PosRule(), voValues.getUnitCodeDefValue() != null ? voValues.getUnitCodeDefValue().getCode() : null);
                    // A null result skips the service. Otherwise the Service is built from the
                    // resolved enum's code, not from the raw row text.
                    if(unitCodeValue != null) {
                        serviceList.add(getServiceSchenkerDomestic04UnitCode(unitCodeValue.getCode()));
                    }
                } else {
                    // Without a position, the configured default enum is used as it is, with no
                    // row lookup.
                    if(voValues.getUnitCodeDefValue() != null) {
                        unitCodeValue = voValues.getUnitCodeDefValue();
                        serviceList.add(getServiceSchenkerDomestic04UnitCode(unitCodeValue.getCode()));
                    }
                }
            }
        }

        // SD13 ServiceSchenkerDomestic 13 LongGoodstype1
        if(vo.getServiceSD13VO() != null)
        {
            // The steps for 13 are repeated for 14, 17, 18, 19 and 20, differing only in the
            // getters read and the factory called.
            ServiceSchenkerDomestic13LGT1VO vo13 = vo.getServiceSD13VO();
            // A null or blank position selects the default-only branch below; any other text is
            // treated as a position to read from the row.
            if(StringUtils.isNotBlank(vo13.getServiceSchenkerDomsetic13Pos()))
            {
                String value = "";
                // The default's short description is passed as the fallback, or null when no
                // default is set. The four false flags and the final true are the same in every
                // on/off lookup in these mappers.
                if(vo13.getServiceSchenkerDomsetic13DefValue() != null)
                    value = mu.getStringValue(splitList, vo13.getServiceSchenkerDomsetic13Pos(), vo13.getServiceSchenkerDomsetic13Rule(), vo13.getServiceSchenkerDomsetic13DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, vo13.getServiceSchenkerDomsetic13Pos(), vo13.getServiceSchenkerDomsetic13Rule(), null, workingRow, false, false, false, true);
                // When a position is set, only a value exactly equal to On's short description
                // adds the service, and OnSpecialOrderMode read from the row does not count. For
                // example, if the row yields On's description, long goods type 1 is added; any
                // other text, including an empty string, adds nothing.
                if(value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenkerDomestic13LongGoodsType1());
                }
            }
            else
            {
                if(vo13.getServiceSchenkerDomsetic13DefValue() != null)
                {
                    // Without a position, a default of either On or OnSpecialOrderMode turns the
                    // service on; any other default leaves it off.
                    if(vo13.getServiceSchenkerDomsetic13DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) ||
                            vo13.getServiceSchenkerDomsetic13DefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()))
                    {
                        serviceList.add(getServiceSchenkerDomestic13LongGoodsType1());
                    }
                }
            }
        }

        // SD14
        if(vo.getServiceSD14VO() != null)
        {
            // Same two-branch resolution as block 13, but it feeds
            // getServiceSchenkerDomestic14LongGoodsType2 and reads its rule through the PosRule
            // getter.
            ServiceSchenkerDomestic14LGT2VO vo14 = vo.getServiceSD14VO();
            if(StringUtils.isNotBlank(vo14.getServiceSchenkerDomsetic14Pos())) {
                String value = "";
                if(vo14.getServiceSchenkerDomsetic14DefValue() != null)
                    value = mu.getStringValue(splitList, vo14.getServiceSchenkerDomsetic14Pos(), vo14.getServiceSchenkerDomsetic14PosRule(), vo14.getServiceSchenkerDomsetic14DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, vo14.getServiceSchenkerDomsetic14Pos(), vo14.getServiceSchenkerDomsetic14PosRule(), null, workingRow, false, false, false, true);
                // As in block 13, only an exact On read from the row adds long goods type 2.
                if(value.equals(OnOffServicesEnum.On.getShortDescription()))
                {
                    serviceList.add(getServiceSchenkerDomestic14LongGoodsType2());
                }
            }
            else
            {
                if(vo14.getServiceSchenkerDomsetic14DefValue() != null)
                {
                    // The default-only path again accepts both On and OnSpecialOrderMode.
                    if(vo14.getServiceSchenkerDomsetic14DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) ||
                            vo14.getServiceSchenkerDomsetic14DefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()))
                    {
                        serviceList.add(getServiceSchenkerDomestic14LongGoodsType2());
                    }
                }
            }
        }

        // 17
        if(vo.getServiceSD17VO() != null)
        {
            // Blocks 17 to 20 each decide independently, so several pre-notice services can be
            // added for the same row.
            ServiceSchenkerDomestic17PreNoticeSMSVO vo17 = vo.getServiceSD17VO();
            if(StringUtils.isNotBlank(vo17.getServiceSchenkerDomsetic17Pos())) {
                String value = "";
                if(vo17.getServiceSchenkerDomsetic17DefValue() != null)
                    value = mu.getStringValue(splitList, vo17.getServiceSchenkerDomsetic17Pos(), vo17.getServiceSchenkerDomsetic17PosRule(), vo17.getServiceSchenkerDomsetic17DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, vo17.getServiceSchenkerDomsetic17Pos(), vo17.getServiceSchenkerDomsetic17PosRule(), null, workingRow, false, false, false, true);
                // Row path: only On adds the SMS pre-notice.
                if(value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenkerDomestic17PrenoticeSMS());
                }
            }
            else
            {
                if(vo17.getServiceSchenkerDomsetic17DefValue() != null)
                {
                    // Default path: On or OnSpecialOrderMode adds it.
                    if(vo17.getServiceSchenkerDomsetic17DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) ||
                            vo17.getServiceSchenkerDomsetic17DefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()))
                    {
                        serviceList.add(getServiceSchenkerDomestic17PrenoticeSMS());
                    }
                }
            }
        }

        // 18
        if(vo.getServiceSD18VO() != null)
        {
            // Email pre-notice, resolved the same way and regardless of what block 17 decided.
            ServiceSchenkerDomestic18PreNoticeEmailVO vo18 = vo.getServiceSD18VO();
            if(StringUtils.isNotBlank(vo18.getServiceSchenkerDomsetic18Pos())) {
                String value = "";
                if(vo18.getServiceSchenkerDomsetic18DefValue() != null)
                    value = mu.getStringValue(splitList, vo18.getServiceSchenkerDomsetic18Pos(), vo18.getServiceSchenkerDomsetic18PosRule(), vo18.getServiceSchenkerDomsetic18DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, vo18.getServiceSchenkerDomsetic18Pos(), vo18.getServiceSchenkerDomsetic18PosRule(), null, workingRow, false, false, false, true);
                // Row path: only On adds the email pre-notice.
                if(value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenkerDomestic18PrenoticeEmail());
                }
            }
            else
            {
                if(vo18.getServiceSchenkerDomsetic18DefValue() != null)
                {
                    if(vo18.getServiceSchenkerDomsetic18DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) ||
                            vo18.getServiceSchenkerDomsetic18DefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()))
                    {
                        serviceList.add(getServiceSchenkerDomestic18PrenoticeEmail());
                    }
                }
            }
        }

        // 19
        if(vo.getServiceSD19VO() != null)
        {
            // Phone pre-notice, with the same rules as blocks 17 and 18.
            ServiceSchenkerDomestic19PreNoticePhoneVO vo19 = vo.getServiceSD19VO();
            if(StringUtils.isNotBlank(vo19.getServiceSchenkerDomsetic19Pos())) {
                String value = "";
                if(vo19.getServiceSchenkerDomsetic19DefValue() != null)
                    value = mu.getStringValue(splitList, vo19.getServiceSchenkerDomsetic19Pos(), vo19.getServiceSchenkerDomsetic19PosRule(), vo19.getServiceSchenkerDomsetic19DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, vo19.getServiceSchenkerDomsetic19Pos(), vo19.getServiceSchenkerDomsetic19PosRule(), null, workingRow, false, false, false, true);
                if(value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenkerDomestic19PrenoticePhone());
                }
            }
            else
            {
                if(vo19.getServiceSchenkerDomsetic19DefValue() != null)
                {
                    // Default path: On or OnSpecialOrderMode adds the phone pre-notice.
                    if(vo19.getServiceSchenkerDomsetic19DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) ||
                            vo19.getServiceSchenkerDomsetic19DefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()))
                    {
                        serviceList.add(getServiceSchenkerDomestic19PrenoticePhone());
                    }
                }
            }
        }

        // 20
        if(vo.getServiceSD20VO() != null)
        {
            // Pickup pre-notice is the last setting checked, so when it is added it always ends
            // the list.
            ServiceSchenkerDomestic20PreNoticePickUpVO vo20 = vo.getServiceSD20VO();
            if(StringUtils.isNotBlank(vo20.getServiceSchenkerDomsetic20Pos())) {
                String value = "";
                if(vo20.getServiceSchenkerDomsetic20DefValue() != null)
                    value = mu.getStringValue(splitList, vo20.getServiceSchenkerDomsetic20Pos(), vo20.getServiceSchenkerDomsetic20PosRule(), vo20.getServiceSchenkerDomsetic20DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, vo20.getServiceSchenkerDomsetic20Pos(), vo20.getServiceSchenkerDomsetic20PosRule(), null, workingRow, false, false, false, true);
                if(value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenkerDomestic20PrenoticePickup());
                }
            }
            else
            {
                if(vo20.getServiceSchenkerDomsetic20DefValue() != null)
                {
                    // Default path: On or OnSpecialOrderMode adds the pickup pre-notice.
                    if(vo20.getServiceSchenkerDomsetic20DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()) ||
                            vo20.getServiceSchenkerDomsetic20DefValue().getShortDescription().equals(OnOffServicesEnum.OnSpecialOrderMode.getShortDescription()))
                    {
                        serviceList.add(getServiceSchenkerDomestic20PrenoticePickup());
                    }
                }
            }
        }

        // The list order follows the block order above; an empty list means no configured setting
        // resolved to on.
        return serviceList;
    }
}
