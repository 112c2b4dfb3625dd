/*
 * Builds the UPS Service list for one input row from two independent notification settings, 01/06
 * and 02/07, checked in that order. Each present setting either reads its value from the row
 * through the shared MappingUtil, with its rule and default as fallback, or relies on its default
 * when it has no position. A setting adds its inherited factory's Service only when the resolved
 * text equals On's short description. The result therefore has zero, one or two entries.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServiceUPS01Notification06VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServiceUPS02Notification07VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServicesVOUPS;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceUPS extends MappingServices {
    /**
     * Shared by both notification lookups in mapUpsServices.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * vo must be non-null. Either setting may be null, and it is then skipped without affecting
     * the other.
     */
    public List<Service> mapUpsServices(String[] splitList, int workingRow, ServicesVOUPS vo)
    {
        List<Service> serviceList = new ArrayList<>();

        if(vo.getServiceUPS01Notification06VO() != null)
        {
            ServiceUPS01Notification06VO ups0106 = vo.getServiceUPS01Notification06VO();

            // A null or blank position means the default alone decides.
            if(StringUtils.isNotBlank(ups0106.getUps01Notification06Pos()))
            {
                String value = "";
                // The default's short description is the fallback passed to the reader, or null
                // when no default is set.
                if(ups0106.getUps01Notification06DefValue() != null)
                    value = mu.getStringValue(splitList, ups0106.getUps01Notification06Pos(), ups0106.getUps01Notification06Rule(), ups0106.getUps01Notification06DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, ups0106.getUps01Notification06Pos(), ups0106.getUps01Notification06Rule(), null, workingRow, false, false, false, true);
                // Only On read from the row adds notification 01/06.
                if(value.equals(OnOffServicesEnum.On.getShortDescription()))
                    serviceList.add(getServiceUPS01Notification06());
            }
            else
            {
                if(ups0106.getUps01Notification06DefValue() != null)
                {
                    // Only On counts here, so a default of OnSpecialOrderMode does not add the
                    // notification.
                    if(ups0106.getUps01Notification06DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
                        serviceList.add(getServiceUPS01Notification06());
                }
            }
        }

        // Checked whatever the first setting decided, so both notifications may be added.
        if(vo.getServiceUPS02Notification07VO() != null)
        {
            ServiceUPS02Notification07VO ups0207 = vo.getServiceUPS02Notification07VO();
            if(StringUtils.isNotBlank(ups0207.getUps02Notification07Pos()))
            {
                String value = "";
                if(ups0207.getUps02Notification07DefValue() != null)
                    value = mu.getStringValue(splitList, ups0207.getUps02Notification07Pos(), ups0207.getUps02Notification07Rule(), ups0207.getUps02Notification07DefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, ups0207.getUps02Notification07Pos(), ups0207.getUps02Notification07Rule(), null, workingRow, false, false, false, true);
                if(value.equals(OnOffServicesEnum.On.getShortDescription()))
                    serviceList.add(getServiceUPS02Notification07());
            }
            else
            {
                if(ups0207.getUps02Notification07DefValue() != null)
                {
                    // As for 01/06, only a default of On adds notification 02/07.
                    if(ups0207.getUps02Notification07DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
                        serviceList.add(getServiceUPS02Notification07());
                }
            }
        }

        // Entries appear in the order 01/06, then 02/07.
        return serviceList;
    }
}
