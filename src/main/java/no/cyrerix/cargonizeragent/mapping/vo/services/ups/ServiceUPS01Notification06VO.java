/*
 * Value holder for the UPS notification 06 service setting: a position, a rule and an on/off
 * default, kept as plain fields behind getters and setters that neither check nor copy. Unlike the
 * TNR holder, this class is not declared Serializable.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.ups;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceUPS01Notification06VO {

	private String ups01Notification06Pos;
	
	private String ups01Notification06Rule;
	
	private OnOffServicesEnum ups01Notification06DefValue;


	@Override
	public String toString() {

		// Reflection lists all three fields here, and shows null for any field that has not been
		// set.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
	
	public String getUps01Notification06Pos() {
		return ups01Notification06Pos;
	}


	public void setUps01Notification06Pos(String ups01Notification06Pos) {
		this.ups01Notification06Pos = ups01Notification06Pos;
	}


	public String getUps01Notification06Rule() {
		return ups01Notification06Rule;
	}


	public void setUps01Notification06Rule(String ups01Notification06Rule) {
		this.ups01Notification06Rule = ups01Notification06Rule;
	}


	public OnOffServicesEnum getUps01Notification06DefValue() {
		return ups01Notification06DefValue;
	}


	public void setUps01Notification06DefValue(OnOffServicesEnum ups01Notification06DefValue) {
		this.ups01Notification06DefValue = ups01Notification06DefValue;
	}
	
}
