/*
 * Reads one on/off setting for a PostNord service. If it is on, the returned list holds the
 * service built by getServicePostNordLogistics08NBT; otherwise the list is empty.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnord.ServicePostNord01DeliveryGuideVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnord.ServicesVOPostNord;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServicePostNord extends MappingServices {
    private final MappingUtil mu = new MappingUtil();


    /**
     * A non-blank position wins: the cell is read through getStringValue, with the default's short
     * description as fallback, or null when there is no default. With a blank position only the
     * default decides, so a null default leaves the service off.
     */
    public List<Service> mapPostNordService(String[] splitList, int workingRow, ServicesVOPostNord svp) {
        List<Service> serviceList = new ArrayList<>();
        if (svp.getServicePostNord01DeliveryGuideVO() != null) {
            ServicePostNord01DeliveryGuideVO spn01 = svp.getServicePostNord01DeliveryGuideVO();
            if (StringUtils.isNotBlank(spn01.getServicePostNord01DeliveryGuidePos())) {
                String value = spn01.getServicePostNord01DeliveryGuideDefValue() != null ?
                        mu.getStringValue(splitList, spn01.getServicePostNord01DeliveryGuidePos(),
                                spn01.getServicePostNord01DeliveryGuideRule(),
                                spn01.getServicePostNord01DeliveryGuideDefValue().getShortDescription(),
                                workingRow, false, false, false, true) :
                        mu.getStringValue(splitList, spn01.getServicePostNord01DeliveryGuidePos(),
                                spn01.getServicePostNord01DeliveryGuideRule(),
                                null,
                                workingRow, false, false, false, true);
                // Exact, case-sensitive match against On's short description; any other value
                // leaves the list empty.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServicePostNordLogistics08NBT());
                }
            } else {
                if (spn01.getServicePostNord01DeliveryGuideDefValue() != null
                        && spn01.getServicePostNord01DeliveryGuideDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    serviceList.add(getServicePostNordLogistics08NBT());
                }
            }
        }
        return serviceList;
    }
}
