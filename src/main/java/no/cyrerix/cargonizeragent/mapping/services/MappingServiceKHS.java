/*
 * Maps one on/off heat option. The row value at the configured position, or the default when no
 * position is set, decides whether a single heat service is put in the result.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.khs.ServiceKHS01HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.khs.ServicesVOKHS;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceKHS extends MappingServices {

	private final MappingUtil mu = new MappingUtil();

	public List<Service> mapKHSServices(String[] splitList, int workingRow, ServicesVOKHS vo) {

		List<Service> serviceList = new ArrayList<>();

		// KHS 01 Heat
		if (vo.getServiceKHS01HeatVO() != null) {

			ServiceKHS01HeatVO skhs01 = vo.getServiceKHS01HeatVO();

			if (StringUtils.isNotBlank(skhs01.getServiceKHS01HeatPos())) {

				// The enum default supplies the fallback text for the lookup. Without a default,
				// the fallback is null.
				String value = skhs01.getServiceKHS01HeatDefValue() != null
						? mu.getStringValue(splitList, skhs01.getServiceKHS01HeatPos(), skhs01.getServiceKHS01HeatRule(),
								skhs01.getServiceKHS01HeatDefValue().getShortDescription(), workingRow, false, false,
								false, true)
						: mu.getStringValue(splitList, skhs01.getServiceKHS01HeatPos(), skhs01.getServiceKHS01HeatRule(),
								null, workingRow, false, false, false, true);

				// Any text other than the On short description adds nothing, and the list stays
				// empty.
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					serviceList.add(getServiceKHS01heat());
				}
			} else {
				// With no position configured, a missing default counts as off.
				if (skhs01.getServiceKHS01HeatDefValue() != null) {
					if (skhs01.getServiceKHS01HeatDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						serviceList.add(getServiceKHS01heat());
					}
				}
			}
		}

		return serviceList;
	}
}
