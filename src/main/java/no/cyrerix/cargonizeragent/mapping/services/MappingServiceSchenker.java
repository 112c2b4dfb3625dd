/*
 * Builds the list of Schenker services switched on for one row from six optional settings, each
 * checked by the same steps in a fixed order. Services therefore appear in that order, each at
 * most once, and a null setting is skipped. With a non-blank position, the row cell is read
 * through getStringValue, given the default's short description or null. The service is added only
 * if the result equals On's short description; with a blank position the default alone decides.
 * The settings are independent, so a row yields zero to six services.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker01DPRVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker02DevicesReturnVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker03HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker04PackingReturnsVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker05PrivateDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServiceSchenker06VolumeGoodsVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServicesVOSchenker;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceSchenker extends MappingServices {
    private final MappingUtil mu = new MappingUtil();


    /**
     * Returns a new list on each call, empty when vo has no settings or none is on. For example,
     * with only the heat setting present, a blank position and default On, the result is the
     * single heat service and no row cell is read.
     */
    public List<Service> mapSchenkerService(String[] splitList, int workingRow, ServicesVOSchenker vo) {
        List<Service> serviceList = new ArrayList<>();
        if (vo.getServiceSchenker01DPRVO() != null) {
            ServiceSchenker01DPRVO ss01 = vo.getServiceSchenker01DPRVO();
            if (StringUtils.isNotBlank(ss01.getServiceSchenker01DPRPos())) {
                // The ternary only avoids dereferencing a null default. Both branches pass the
                // same position, rule, row number and flags, so a null default means
                // getStringValue gets a null fallback.
                String value = ss01.getServiceSchenker01DPRPDefValue() != null ?
                        mu.getStringValue(splitList, ss01.getServiceSchenker01DPRPos(),
                                ss01.getServiceSchenker01DPRRule(),
                                ss01.getServiceSchenker01DPRPDefValue().getShortDescription(),
                                workingRow, false, false, false, true) :
                        mu.getStringValue(splitList, ss01.getServiceSchenker01DPRPos(),
                                ss01.getServiceSchenker01DPRRule(),
                                null,
                                workingRow, false, false, false, true);
                // The DPR setting adds the service built by
                // getServiceSchenker01DevicesAndPackingReturns.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker01DevicesAndPackingReturns());
                }
            } else {
                // Without a position nothing is read from the row; a null default, or any default
                // other than On, leaves this service out.
                if (ss01.getServiceSchenker01DPRPDefValue() != null
                        && ss01.getServiceSchenker01DPRPDefValue()
                        .getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker01DevicesAndPackingReturns());
                }
            }
        }
        // Devices return is checked separately from the DPR setting, so both services can be added
        // for the same row.
        if (vo.getServiceSchenker02DevicesReturn() != null) {
            ServiceSchenker02DevicesReturnVO ss02 = vo.getServiceSchenker02DevicesReturn();
            if (StringUtils.isNotBlank(ss02.getServiceSchenker02DevicesReturnPos())) {
                // Same lookup as for DPR, using this setting's own position, rule and default.
                String value = ss02.getServiceSchenker02DevicesReturnDefValue() != null ?
                        mu.getStringValue(splitList, ss02.getServiceSchenker02DevicesReturnPos(),
                                ss02.getServiceSchenker02DevicesReturnRule(),
                                ss02.getServiceSchenker02DevicesReturnDefValue().getShortDescription(),
                                workingRow, false, false, false, true) :
                        mu.getStringValue(splitList, ss02.getServiceSchenker02DevicesReturnPos(),
                                ss02.getServiceSchenker02DevicesReturnRule(),
                                null,
                                workingRow, false, false, false, true);
                // Only an exact match on On's short description adds the service; blank values,
                // other words or text differing in letter case do not.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker02DevicesReturn());
                }
            } else {
                // Default-only path: an On default adds devices return for every row mapped with
                // this configuration.
                if (ss02.getServiceSchenker02DevicesReturnDefValue() != null
                        && ss02.getServiceSchenker02DevicesReturnDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker02DevicesReturn());
                }
            }
        }
        // Heat is the third setting, so when DPR and devices return are also on, the list holds
        // three services in that order.
        if (vo.getServiceSchenker03HeatVO() != null) {
            ServiceSchenker03HeatVO ss03 = vo.getServiceSchenker03HeatVO();
            if (StringUtils.isNotBlank(ss03.getServiceSchenker03HeatPos())) {
                String value = ss03.getServiceSchenker03HeatDefValue() != null ?
                        mu.getStringValue(splitList, ss03.getServiceSchenker03HeatPos(),
                                ss03.getServiceSchenker03HeatRule(),
                                ss03.getServiceSchenker03HeatDefValue().getShortDescription(),
                                workingRow, false, false, false, true) :
                        mu.getStringValue(splitList, ss03.getServiceSchenker03HeatPos(),
                                ss03.getServiceSchenker03HeatRule(),
                                null,
                                workingRow, false, false, false, true);
                // Example: if position 12 resolves to On's short description, heat is added; a
                // cell resolving to anything else adds nothing.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker03Heat());
                }
            } else {
                // The null check must come first; the && stops a missing default from throwing on
                // getShortDescription.
                if (ss03.getServiceSchenker03HeatDefValue() != null &&
                        ss03.getServiceSchenker03HeatDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker03Heat());
                }
            }
        }
        // Packing returns has its own setting, independent of the combined DPR service that may
        // already be in the list.
        if (vo.getServiceSchenker04PackingReturnsVO() != null) {
            ServiceSchenker04PackingReturnsVO ss04 = vo.getServiceSchenker04PackingReturnsVO();
            if (StringUtils.isNotBlank(ss04.getServiceSchenker04PackingReturnsPos())) {
                String value = ss04.getServiceSchenker04PackingReturnsDefValue() != null ?
                        mu.getStringValue(splitList, ss04.getServiceSchenker04PackingReturnsPos(),
                                ss04.getServiceSchenker04PackingReturnsRule(),
                                ss04.getServiceSchenker04PackingReturnsDefValue().getShortDescription(),
                                workingRow, false, false, false, true) :
                        mu.getStringValue(splitList, ss04.getServiceSchenker04PackingReturnsPos(),
                                ss04.getServiceSchenker04PackingReturnsRule(),
                                null,
                                workingRow, false, false, false, true);
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker04PackingReturns());
                }
            } else {
                // With a blank position and a default that is not On, packing returns stays off
                // whatever the row holds, since no cell is read.
                if (ss04.getServiceSchenker04PackingReturnsDefValue() != null &&
                        ss04.getServiceSchenker04PackingReturnsDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker04PackingReturns());
                }
            }
        }
        // Private delivery is fifth in order and uses the same position-then-default logic.
        if (vo.getServiceSchenker05PrivateDeliveryVO() != null) {
            ServiceSchenker05PrivateDeliveryVO ss05 = vo.getServiceSchenker05PrivateDeliveryVO();
            if (StringUtils.isNotBlank(ss05.getServiceSchenker05PrivateDeliveryPos())) {
                String value = ss05.getServiceSchenker05PrivateDeliveryDefValue() != null ?
                        mu.getStringValue(splitList, ss05.getServiceSchenker05PrivateDeliveryPos(),
                                ss05.getServiceSchenker05PrivateDeliveryRule(),
                                ss05.getServiceSchenker05PrivateDeliveryDefValue().getShortDescription(),
                                workingRow, false, false, false, true) :
                        mu.getStringValue(splitList, ss05.getServiceSchenker05PrivateDeliveryPos(),
                                ss05.getServiceSchenker05PrivateDeliveryRule(),
                                null,
                                workingRow, false, false, false, true);
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker05PrivateDelivery());
                }
            } else {
                if (ss05.getServiceSchenker05PrivateDeliveryDefValue() != null &&
                        ss05.getServiceSchenker05PrivateDeliveryDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker05PrivateDelivery());
                }
            }
        }
        // Volume goods is the last setting checked, so when it is added it is always last in the
        // list.
        if (vo.getServiceSchenker06VolumeGoodsVO() != null) {
            ServiceSchenker06VolumeGoodsVO ss06 = vo.getServiceSchenker06VolumeGoodsVO();
            if (StringUtils.isNotBlank(ss06.getServiceSchenker06VolumeGoodsPos())) {
                String value = ss06.getServiceSchenker06VolumeGoodsDefValue() != null ?
                        mu.getStringValue(splitList, ss06.getServiceSchenker06VolumeGoodsPos(),
                                ss06.getServiceSchenker06VolumeGoodsRule(),
                                ss06.getServiceSchenker06VolumeGoodsDefValue().getShortDescription(),
                                workingRow, false, false, false, true) :
                        mu.getStringValue(splitList, ss06.getServiceSchenker06VolumeGoodsPos(),
                                ss06.getServiceSchenker06VolumeGoodsRule(),
                                null,
                                workingRow, false, false, false, true);
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker06VolumeGoods());
                }
            } else {
                // Default-only path for volume goods; a null default means off.
                if (ss06.getServiceSchenker06VolumeGoodsDefValue() != null &&
                        ss06.getServiceSchenker06VolumeGoodsDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServiceSchenker06VolumeGoods());
                }
            }
        }
        // At most six services, one for each setting found on.
        return serviceList;
    }
}
