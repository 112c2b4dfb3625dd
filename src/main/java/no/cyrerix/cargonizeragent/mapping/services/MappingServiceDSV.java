/*
 * Builds the DSV add-on service list for one input row. The only service handled is heat. Its
 * minimum and maximum temperatures are each read from a configured column, or otherwise taken from
 * a non-blank default. The inherited getServiceDSV01Heat builder adds it only when both values are
 * non-blank.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.dsv.ServiceDSV01HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dsv.ServicesVODSV;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceDSV extends MappingServices {

    private final MappingUtil mu = new MappingUtil();

    /**
     * vo must be non-null. The method returns an empty list when heat is not configured or when
     * either temperature ends up blank.
     */
    public List<Service> mapDSVServices(String[] splitList, int workingRow, ServicesVODSV vo) {

        List<Service> serviceList = new ArrayList<>();

        if(vo.getServiceDSV01HeatVO() != null){
            final ServiceDSV01HeatVO dsv01 = vo.getServiceDSV01HeatVO();

            // Min Temp
            String minTemp = "";
            if (StringUtils.isNotBlank(dsv01.getServiceDSV01HeatMinPos())) {
                minTemp = mu.getStringValue(splitList, dsv01.getServiceDSV01HeatMinPos(), dsv01.getServiceDSV01HeatMinRule(), dsv01.getServiceDSV01HeatMinDefValue(), workingRow, false, false, false, false);
            } else {
                if (StringUtils.isNotBlank(dsv01.getServiceDSV01HeatMinDefValue())) {
                    minTemp = dsv01.getServiceDSV01HeatMinDefValue();
                }
            }

            // Max Temp
            String maxTemp = "";
            if (StringUtils.isNotBlank(dsv01.getServiceDSV01HeatMaxPos())) {
                maxTemp = mu.getStringValue(splitList, dsv01.getServiceDSV01HeatMaxPos(), dsv01.getServiceDSV01HeatMaxRule(), dsv01.getServiceDSV01HeatMaxDefValue(), workingRow, false, false, false, false);
            } else {
                if (StringUtils.isNotBlank(dsv01.getServiceDSV01HeatMaxDefValue())) {
                    maxTemp = dsv01.getServiceDSV01HeatMaxDefValue();
                }
            }

            // Temperatures stay strings and are neither parsed nor compared, so a minimum of "8"
            // with a maximum of "2" passes through unchanged.
            if (StringUtils.isNotBlank(minTemp) && StringUtils.isNotBlank(maxTemp)) {
                serviceList.add(getServiceDSV01Heat(minTemp, maxTemp));
            }


        }

        return serviceList;
    }

}
