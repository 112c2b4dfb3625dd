/*
 * Value holder for the UPS notification 07 service setting, shaped like the 06 holder: a position
 * string, a rule string and an OnOffServicesEnum default. Values pass through the accessors
 * unchanged and stay null until set.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.ups;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceUPS02Notification07VO {

	private String ups02Notification07Pos;
	
	private String ups02Notification07Rule;
	
	private OnOffServicesEnum ups02Notification07DefValue;


	@Override
	public String toString() {

		// Output comes from reflection over the fields, so renaming or adding a field changes what
		// is printed.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
	
	public String getUps02Notification07Pos() {
		return ups02Notification07Pos;
	}


	public void setUps02Notification07Pos(String ups02Notification07Pos) {
		this.ups02Notification07Pos = ups02Notification07Pos;
	}


	public String getUps02Notification07Rule() {
		return ups02Notification07Rule;
	}


	public void setUps02Notification07Rule(String ups02Notification07Rule) {
		this.ups02Notification07Rule = ups02Notification07Rule;
	}


	public OnOffServicesEnum getUps02Notification07DefValue() {
		return ups02Notification07DefValue;
	}


	public void setUps02Notification07DefValue(OnOffServicesEnum ups02Notification07DefValue) {
		this.ups02Notification07DefValue = ups02Notification07DefValue;
	}
	
}
