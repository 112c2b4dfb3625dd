/*
 * Turns up to five NorLines on/off options into services for one split input row: heat, cool,
 * freeze, fresh fish and frozen fish. Each option has its own VO and its own independent block
 * following the same pattern. When a column position is set, the row value is looked up with the
 * default's short description as fallback; otherwise the default alone decides. An option is added
 * only when its resolved text equals the short description of OnOffServicesEnum.On.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines01HeatVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines02CoolVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines03FreezeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines04FreshFishVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServiceNorLines05FrozenFishVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServicesVONorLines;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceNorLines extends MappingServices {

	private final MappingUtil mu = new MappingUtil();

	/**
	 * A null VO skips its option, and if every VO is null or off the result is an empty list. The
	 * options do not depend on each other, so cool and freeze, for example, can both be returned
	 * in one list.
	 */
	public List<Service> mapNorLinesService(String[] splitList, int workingRow, ServicesVONorLines snl) {

		List<Service> serviceList = new ArrayList<>();

		// Nor LINES - 01 Heat
		if (snl.getServiceNorLines01HeatVO() != null) {

			ServiceNorLines01HeatVO snl01 = snl.getServiceNorLines01HeatVO();

			if (StringUtils.isNotBlank(snl01.getServiceNorLines01HeatPos())) {

				// The fallback text is the default's short description, or null when no default is
				// set. The trailing boolean arguments are identical for all five options.
				String value = snl01.getServiceNorLines01HeatDefValue() != null
						? mu.getStringValue(splitList, snl01.getServiceNorLines01HeatPos(),
								snl01.getServiceNorLines01HeatRule(),
								snl01.getServiceNorLines01HeatDefValue().getShortDescription(), workingRow, false, false,
								false, true)
						: mu.getStringValue(splitList, snl01.getServiceNorLines01HeatPos(),
								snl01.getServiceNorLines01HeatRule(), null, workingRow, false, false, false, true);
				// The comparison uses String.equals, so it is exact and case-sensitive. A cell
				// whose text differs from the On description only in letter case leaves the option
				// off.
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					serviceList.add(getServiceNorLines01Heat());
				}

			} else {
				// With no position configured, the option depends on the default alone, and a
				// missing default means it is not added.
				if (snl01.getServiceNorLines01HeatDefValue() != null) {
					if (snl01.getServiceNorLines01HeatDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						serviceList.add(getServiceNorLines01Heat());
					}
				}
			}
		}

		// Nor LINES - 02 Cool
		if (snl.getServiceNorLines02CoolVO() != null) {

			// Cool is checked after heat, so when both are on, heat comes first in the list.
			ServiceNorLines02CoolVO snl02 = snl.getServiceNorLines02CoolVO();

			if (StringUtils.isNotBlank(snl02.getServiceNorLines02CoolPos())) {

				String value = snl02.getServiceNorLines02CoolDefValue() != null
						? mu.getStringValue(splitList, snl02.getServiceNorLines02CoolPos(),
								snl02.getServiceNorLines02CoolRule(),
								snl02.getServiceNorLines02CoolDefValue().getShortDescription(), workingRow, false, false,
								false, true)
						: mu.getStringValue(splitList, snl02.getServiceNorLines02CoolPos(),
								snl02.getServiceNorLines02CoolRule(), null, workingRow, false, false, false, true);

				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					serviceList.add(getServiceNorLines02Cool());
				}
			} else {
				if (snl02.getServiceNorLines02CoolDefValue() != null) {
					if (snl02.getServiceNorLines02CoolDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						serviceList.add(getServiceNorLines02Cool());
					}
				}
			}
		}

		// Nor LINES - 03 Freeze
		if (snl.getServiceNorLines03FreezeVO() != null) {

			// Freeze follows cool. A freeze VO is handled the same way whatever the cool result
			// was, so both can be present.
			ServiceNorLines03FreezeVO snl03 = snl.getServiceNorLines03FreezeVO();

			if (StringUtils.isNotBlank(snl03.getServiceNorLines03FreezePos())) {

				String value = snl03.getServiceNorLines03FreezeDefValue() != null
						? mu.getStringValue(splitList, snl03.getServiceNorLines03FreezePos(),
								snl03.getServiceNorLines03FreezeRule(),
								snl03.getServiceNorLines03FreezeDefValue().getShortDescription(), workingRow, false,
								false, false, true)
						: mu.getStringValue(splitList, snl03.getServiceNorLines03FreezePos(),
								snl03.getServiceNorLines03FreezeRule(), null, workingRow, false, false, false, true);

				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					serviceList.add(getServiceNorLines03Freeze());
				}
			} else {
				if (snl03.getServiceNorLines03FreezeDefValue() != null) {
					if (snl03.getServiceNorLines03FreezeDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						serviceList.add(getServiceNorLines03Freeze());
					}
				}
			}
		}

		// Nor LINES - 04 Fresh Fish
		if (snl.getServiceNorLines04FreshFishVO() != null) {

			// Fresh fish has its own VO, position, rule and default, separate from the temperature
			// options above.
			ServiceNorLines04FreshFishVO snl04 = snl.getServiceNorLines04FreshFishVO();

			if (StringUtils.isNotBlank(snl04.getServiceNorLines04FreshFishPos())) {

				String value = snl04.getServiceNorLines04FreshFishDefValue() != null
						? mu.getStringValue(splitList, snl04.getServiceNorLines04FreshFishPos(),
								snl04.getServiceNorLines04FreshFishRule(),
								snl04.getServiceNorLines04FreshFishDefValue().getShortDescription(), workingRow, false,
								false, false, true)
						: mu.getStringValue(splitList, snl04.getServiceNorLines04FreshFishPos(),
								snl04.getServiceNorLines04FreshFishRule(), null, workingRow, false, false, false, true);

				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					serviceList.add(getServiceNorLines04FreshFish());
				}
			} else {
				if (snl04.getServiceNorLines04FreshFishDefValue() != null) {
					if (snl04.getServiceNorLines04FreshFishDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						serviceList.add(getServiceNorLines04FreshFish());
					}
				}
			}
		}

		// Nor LINES - 05 Frozen Fish
		if (snl.getServiceNorLines05FrozenFishVO() != null) {

			// Frozen fish is the last block checked, so when enabled it is always the final entry.
			ServiceNorLines05FrozenFishVO snl05 = snl.getServiceNorLines05FrozenFishVO();

			if (StringUtils.isNotBlank(snl05.getServiceNorLines05FrozenFishPos())) {

				String value = snl05.getServiceNorLines05FrozenFishDefValue() != null
						? mu.getStringValue(splitList, snl05.getServiceNorLines05FrozenFishPos(),
								snl05.getServiceNorLines05FrozenFishRule(),
								snl05.getServiceNorLines05FrozenFishDefValue().getShortDescription(), workingRow, false,
								false, false, true)
						: mu.getStringValue(splitList, snl05.getServiceNorLines05FrozenFishPos(),
								snl05.getServiceNorLines05FrozenFishRule(), null, workingRow, false, false, false, true);

				// As with the other options, a cell that resolves to anything other than On adds
				// no service for this block.
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					serviceList.add(getServiceNorLines05FrozenFish());
				}
			} else {
				if (snl05.getServiceNorLines05FrozenFishDefValue() != null) {
					if (snl05.getServiceNorLines05FrozenFishDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						serviceList.add(getServiceNorLines05FrozenFish());
					}
				}
			}
		}

		// The list is in the order heat, cool, freeze, fresh fish, frozen fish, with at most one
		// entry for each option and at most five in total.
		return serviceList;
	}
}
