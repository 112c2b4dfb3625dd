/*
 * Turns one parsed input row into the list of Best transport services to request, driven by the
 * per-service settings in a ServicesVOBestTransport. For each of the eight optional sub-settings,
 * mapBestServices either reads a column of the split row through MappingUtil or falls back to a
 * configured default. It then appends the Service built by the matching getServiceBest method,
 * which comes from MappingServices or its supertypes. On/off services are added only when the
 * resolved value equals the On short description, while the three timed services need both an hour
 * and a minute.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest01ASAPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest02ASAPOsloVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest03BulkDeliveryVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest04DeliveryAfterTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest05DeliveryExactTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest06DeliveryWithinTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest07HomeDeliveryPickupVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest08OtherVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServicesVOBestTransport;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceBest extends MappingServices{
	/**
	 * One MappingUtil per mapper instance does every column lookup, resolving a position, rule and
	 * default against the split row.
	 */
	private final MappingUtil mu = new MappingUtil();
	
/**
 * splitList holds the fields of the current row, and workingRow is passed only to the string
 * lookups, not to the integer ones; vo must not be null because its getters are called directly,
 * while each sub-setting may be null and is then skipped.
 */
public List<Service> mapBestServices(String[] splitList, int workingRow, ServicesVOBestTransport vo){
	
	// A fresh list is built on every call and filled in fixed order 01 to 08, so it is empty when
	// no sub-setting resolves to a service.
	List<Service> serviceList = new ArrayList<Service>();
	
	//Check if ServiceBest01ASAP is set
	if(vo.getServiceBest01ASAPVO() != null){
		ServiceBest01ASAPVO sb01 = vo.getServiceBest01ASAPVO();
		// A non-blank position means the on/off value is read from the row; a blank or null
		// position leaves only the configured default to decide.
		if(StringUtils.isNotBlank(sb01.getServiceBest01ASAPPos())){
			// When a default enum is set, its short description goes to the lookup as the fallback
			// value, otherwise null is passed; the four trailing flags are the same for every
			// on/off service in this method.
			String value = sb01.getServiceBest01ASAPDefValue() != null ? mu.getStringValue(splitList, sb01.getServiceBest01ASAPPos(), sb01.getServiceBest01ASAPRule(), sb01.getServiceBest01ASAPDefValue().getShortDescription(), workingRow, false, false, false, true) : mu.getStringValue(splitList, sb01.getServiceBest01ASAPPos(), sb01.getServiceBest01ASAPRule(), null, workingRow, false, false, false, true);
			// Only an exact match with the On short description adds the service, so an Off value
			// or any other text read from the row adds nothing.
			if(value.equals(OnOffServicesEnum.On.getShortDescription())){
				serviceList.add(getServiceBest01ASAP());
			}
		}else{
			//Just add default value
			if(sb01.getServiceBest01ASAPDefValue() != null && sb01.getServiceBest01ASAPDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
				serviceList.add(getServiceBest01ASAP());
		}
	}
	
//Check if ServiceBest02ASAPOslo is set
if(vo.getServiceBest02ASAPOsloVO() != null){
	// Follows the same row-or-default on/off steps as service 01, using the service 02 position,
	// rule and default.
	ServiceBest02ASAPOsloVO sb02 = vo.getServiceBest02ASAPOsloVO();
	if(StringUtils.isNotBlank(sb02.getServiceBest02ASAPOsloPos())){
		String value = sb02.getServiceBest02ASAPOsloDefValue() != null ? mu.getStringValue(splitList, sb02.getServiceBest02ASAPOsloPos(), sb02.getServiceBest02ASAPOsloRule(), sb02.getServiceBest02ASAPOsloDefValue().getShortDescription(), workingRow, false, false, false, true) : mu.getStringValue(splitList, sb02.getServiceBest02ASAPOsloPos(), sb02.getServiceBest02ASAPOsloRule(), null, workingRow, false, false, false, true);
		if(value.equals(OnOffServicesEnum.On.getShortDescription())){
			serviceList.add(getServiceBest02ASAPOslo());
		}
	}else{
		//Just add default value
		if(sb02.getServiceBest02ASAPOsloDefValue() != null && sb02.getServiceBest02ASAPOsloDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			serviceList.add(getServiceBest02ASAPOslo());
	}
}

//Check if ServiceBest03BulkDelivery is set
if(vo.getServiceBest03BulkDeliveryVO() != null){
	// Bulk delivery uses the on/off steps again; a null default with a blank position means the
	// service is never added.
	ServiceBest03BulkDeliveryVO sb03 = vo.getServiceBest03BulkDeliveryVO();
	if(StringUtils.isNotBlank(sb03.getServiceBest03BulkDeliveryPos())){
		String value = sb03.getServiceBest03BulkDeliveryDefValue() != null ? mu.getStringValue(splitList, sb03.getServiceBest03BulkDeliveryPos(), sb03.getServiceBest03BulkDeliveryRule(), sb03.getServiceBest03BulkDeliveryDefValue().getShortDescription(), workingRow, false, false, false, true) : mu.getStringValue(splitList, sb03.getServiceBest03BulkDeliveryPos(), sb03.getServiceBest03BulkDeliveryRule(), null, workingRow, false, false, false, true);
		if(value.equals(OnOffServicesEnum.On.getShortDescription())){
			serviceList.add(getServiceBest03BulkDelivery());
		}
	}else{
		//Just add default value
		if(sb03.getServiceBest03BulkDeliveryDefValue() != null && sb03.getServiceBest03BulkDeliveryDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			serviceList.add(getServiceBest03BulkDelivery());
	}
}

//Check if ServiceBest04DeliveryAfterTime is set
if(vo.getServiceBest04DeliveryAfterTimeVO() != null){
	ServiceBest04DeliveryAfterTimeVO sb04 = vo.getServiceBest04DeliveryAfterTimeVO();
	
	// The hour and the minute are resolved separately, each from its own position or default, and
	// the service is added only when both end up non-null.
	Integer time = null;
	if(StringUtils.isNotBlank(sb04.getService04DeliveryAfterHourPos())){
		// The integer lookup gets the default as a raw string and no row number, unlike the on/off
		// lookups.
		time = mu.getIntegerValue(splitList, sb04.getService04DeliveryAfterHourPos(), sb04.getService04DeliveryAfterHourRule(), sb04.getService04DeliveryAfterHourDefValue());
	}else{
		if(StringUtils.isNotBlank(sb04.getService04DeliveryAfterHourDefValue())){
			// With no position, the default string is parsed directly, so a non-numeric default
			// such as "ten" throws NumberFormatException out of the whole mapping; isNotBlank only
			// rules out null, empty and whitespace-only text.
			time = Integer.parseInt(sb04.getService04DeliveryAfterHourDefValue());
		}
	}
	
	Integer minute = null;
	if(StringUtils.isNotBlank(sb04.getService04DeliveryAfterMinutePos())){
		minute = mu.getIntegerValue(splitList, sb04.getService04DeliveryAfterMinutePos(), sb04.getService04DeliveryAfterMinuteRule(), sb04.getService04DeliveryAfterMinuteDefValue());
	}else{
		if(StringUtils.isNotBlank(sb04.getService04DeliveryAfterMinuteDefValue())){
			minute = Integer.parseInt(sb04.getService04DeliveryAfterMinuteDefValue());
		}
	}
	
	// With hour 14 resolved but the minute blank in both position and default, minute stays null
	// and no after-time service is added; neither value is range-checked here, so an hour of 25 is
	// passed on unchanged.
	if(time != null && minute != null){
		serviceList.add(getServiceBest04DeliveryAfterTime(time, minute));
	}
}

//Check if ServiceBest05DeliveryExactTime is set
if(vo.getServiceBest05DeliveryExactTimeVO() != null){
	// Exact-time delivery resolves its hour and minute exactly as service 04 does, only from its
	// own settings.
	ServiceBest05DeliveryExactTimeVO sb05 = vo.getServiceBest05DeliveryExactTimeVO();
	
	Integer time = null;
	if(StringUtils.isNotBlank(sb05.getService05DeliveryExactHourPos())){
		time = mu.getIntegerValue(splitList, sb05.getService05DeliveryExactHourPos(), sb05.getService05DeliveryExactHourRule(), sb05.getService05DeliveryExactHourDefValue());
	}else{
		if(StringUtils.isNotBlank(sb05.getService05DeliveryExactHourDefValue())){
			time = Integer.parseInt(sb05.getService05DeliveryExactHourDefValue());
		}
	}
	
	Integer minute = null;
	if(StringUtils.isNotBlank(sb05.getService05DeliveryExactMinutePos())){
		minute = mu.getIntegerValue(splitList, sb05.getService05DeliveryExactMinutePos(), sb05.getService05DeliveryExactMinuteRule(), sb05.getService05DeliveryExactMinuteDefValue());
	}else{
		if(StringUtils.isNotBlank(sb05.getService05DeliveryExactMinuteDefValue())){
			minute = Integer.parseInt(sb05.getService05DeliveryExactMinuteDefValue());
		}
	}
	
	// Both parts are required, so a configured hour of 9 with minute 30 passes 9 and 30 to the
	// service builder.
	if(time != null && minute != null){
		serviceList.add(getServiceBest05DeliveryExactTime(time, minute));
	}
}

//Check if ServiceBest06DeliveryWithinTime is set
if(vo.getServiceBest06DeliveryWithinTimeVO() != null){
	// Within-time delivery repeats the hour and minute resolution of services 04 and 05.
	ServiceBest06DeliveryWithinTimeVO sb06 = vo.getServiceBest06DeliveryWithinTimeVO();
	
	Integer time = null;
	if(StringUtils.isNotBlank(sb06.getService06DeliveryWithinHourPos())){
		time = mu.getIntegerValue(splitList, sb06.getService06DeliveryWithinHourPos(), sb06.getService06DeliveryWithinHourRule(), sb06.getService06DeliveryWithinHourDefValue());
	}else{
		if(StringUtils.isNotBlank(sb06.getService06DeliveryWithinHourDefValue())){
			time = Integer.parseInt(sb06.getService06DeliveryWithinHourDefValue());
		}
	}
	
	Integer minute = null;
	if(StringUtils.isNotBlank(sb06.getService06DeliveryWithinMinutePos())){
		minute = mu.getIntegerValue(splitList, sb06.getService06DeliveryWithinMinutePos(), sb06.getService06DeliveryWithinMinuteRule(), sb06.getService06DeliveryWithinMinuteDefValue());
	}else{
		if(StringUtils.isNotBlank(sb06.getService06DeliveryWithinMinuteDefValue())){
			minute = Integer.parseInt(sb06.getService06DeliveryWithinMinuteDefValue());
		}
	}
	
	// When either part is missing, this service is silently left out while the others are still
	// mapped.
	if(time != null && minute != null){
		serviceList.add(getServiceBest06DeliveryWithinTime(time, minute));
	}
}

//Check if ServiceBest07HomeDeliveryPickup is set
if(vo.getServiceBest07HomeDeliveryPickupVO() != null){
	// Home delivery pickup is another on/off service, resolved from its row position or else its
	// default.
	ServiceBest07HomeDeliveryPickupVO sb07 = vo.getServiceBest07HomeDeliveryPickupVO();
	if(StringUtils.isNotBlank(sb07.getServiceBest07HomeDeliveryPickupPos())){
		String value = sb07.getServiceBest07HomeDeliveryPickupDefValue() != null ? mu.getStringValue(splitList, sb07.getServiceBest07HomeDeliveryPickupPos(), sb07.getServiceBest07HomeDeliveryPickupRule(), sb07.getServiceBest07HomeDeliveryPickupDefValue().getShortDescription(), workingRow, false, false, false, true) : mu.getStringValue(splitList, sb07.getServiceBest07HomeDeliveryPickupPos(), sb07.getServiceBest07HomeDeliveryPickupRule(), null, workingRow, false, false, false, true);
		if(value.equals(OnOffServicesEnum.On.getShortDescription())){
			serviceList.add(getServiceBest07HomeDeliveryPickup());
		}
	}else{
		//Just add default value
		if(sb07.getServiceBest07HomeDeliveryPickupDefValue() != null && sb07.getServiceBest07HomeDeliveryPickupDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			serviceList.add(getServiceBest07HomeDeliveryPickup());
	}
}

//Check if ServiceBest08Other is set
if(vo.getServiceBest08OtherVO() != null){
	ServiceBest08OtherVO sb08 = vo.getServiceBest08OtherVO();
	// The getters for service 08 carry a doubled Best in their names, and the on/off steps are
	// otherwise unchanged.
	if(StringUtils.isNotBlank(sb08.getServiceBestBest08OtherPos())){
		String value = sb08.getServiceBestBest08OtherDefValue() != null ? mu.getStringValue(splitList, sb08.getServiceBestBest08OtherPos(), sb08.getServiceBestBest08OtherRule(), sb08.getServiceBestBest08OtherDefValue().getShortDescription(), workingRow, false, false, false, true) : mu.getStringValue(splitList, sb08.getServiceBestBest08OtherPos(), sb08.getServiceBestBest08OtherRule(), null, workingRow, false, false, false, true);
		if(value.equals(OnOffServicesEnum.On.getShortDescription())){
			serviceList.add(getServiceBest08Other());
		}
	}else{
		//Just add default value
		if(sb08.getServiceBestBest08OtherDefValue() != null && sb08.getServiceBestBest08OtherDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription()))
			serviceList.add(getServiceBest08Other());
	}
}

	// The caller receives every service that resolved, in order 01 to 08, at most one of each.
	return serviceList;
}	
}
