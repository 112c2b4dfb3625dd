/*
 * Maps one input row to at most one TNR Service. If the TNR01 heat setting is present and resolves
 * to On, the inherited getServiceTNR01Heat factory supplies the single entry. The value comes from
 * the row through MappingUtil when a position is set, and from the default alone otherwise.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.tnr.ServiceTNR01HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.tnr.ServicesVOTNR;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceTNR extends MappingServices {
    private final MappingUtil mu = new MappingUtil();

    /**
     * vo must be non-null. A null heat setting yields an empty list.
     */
    public List<Service> mapTNRService(String[] splitList, int workingRow, ServicesVOTNR vo)
    {
        List<Service> serviceList = new ArrayList<>();

        if(vo.getServiceTNR01HeatVO() != null)
        {
            ServiceTNR01HeatVO tnr01 = vo.getServiceTNR01HeatVO();
            if(StringUtils.isNotBlank(tnr01.getServiceTNR01HeatPos()))
            {
                String value = "";
                if(tnr01.getServiceTNR01HeatDefValue() != null)
                    value = mu.getStringValue(splitList, tnr01.getServiceTNR01HeatPos(), tnr01.getServiceTNR01HeatRule(), tnr01.getServiceTNR01HeatDefValue().getShortDescription(), workingRow, false, false, false, true);
                else
                    value = mu.getStringValue(splitList, tnr01.getServiceTNR01HeatPos(), tnr01.getServiceTNR01HeatRule(), null, workingRow, false, false, false, true);
                // Only an exact match with On's short description adds the heat service.
                if(value.equals(OnOffServicesEnum.On.getShortDescription()))
                    serviceList.add(getServiceTNR01Heat());
            }
            else
            {
                if(tnr01.getServiceTNR01HeatDefValue() != null)
                {
                    // Unlike the Schenker domestic defaults, only On is accepted here, so a
                    // default of OnSpecialOrderMode adds nothing.
                    if(tnr01.getServiceTNR01HeatDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
                        serviceList.add(getServiceTNR01Heat());
                }

            }
        }


        return serviceList;
    }
}
