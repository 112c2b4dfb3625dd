/*
 * Builds the list of optional ColliCare services for one input row. It applies the same rule as
 * the Bring mapping: a configured row position must read On, or else the default must be On.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.collicare.ServiceColliCare01VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.collicare.ServicesVOCollicare;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Stateless apart from its MappingUtil.
 */
public class MappingServiceColliCare extends MappingServices {

    private final MappingUtil mu = new MappingUtil();


    /**
     * Returns a new list each call, empty when the single service configuration is null or not
     * enabled.
     */
    public List<Service> mapColliCareServices(String[] splitList, int workingRow, ServicesVOCollicare vo) {

        List<Service> serviceList = new ArrayList<>();

        if (vo.getServiceColliCare01VO() != null){

            ServiceColliCare01VO cc01 = vo.getServiceColliCare01VO();
            if (StringUtils.isNotBlank(cc01.getServiceColliCare01Pos())) {
                String value;
                if (cc01.getServiceColliCare01DefValue() != null) {
                    // The default is passed as its short description so the lookup can fall back
                    // to it.
                    value = mu.getStringValue(splitList, cc01.getServiceColliCare01Pos(), cc01.getServiceColliCare01Rule(), cc01.getServiceColliCare01DefValue().getShortDescription(), workingRow, false, false, false, true);
                } else {
                    value =  mu.getStringValue(splitList, cc01.getServiceColliCare01Pos(), cc01.getServiceColliCare01Rule(), null, workingRow, false, false, false, true);
                }
                // An exact match with On adds the e-notification service. Any other value leaves
                // it out.
                if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceColli01 = getServiceColliCare01eVarsling();
                    serviceList.add(serviceColli01);
                }
            } else {
                // With a blank position, only a non-null On default enables the service. The null
                // check prevents an exception.
                if (cc01.getServiceColliCare01DefValue() != null && cc01.getServiceColliCare01DefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
                    Service serviceColli01 = getServiceColliCare01eVarsling();
                    serviceList.add(serviceColli01);
                }
            }

        }

        return serviceList;
    }


}
