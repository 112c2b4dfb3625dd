/*
 * Stores an email address with two switches, emailBatch and emailRow, which are primitive booleans
 * and so false until set; the is-prefixed getters follow the JavaBeans boolean form, and toString
 * lists all three fields by reflection.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EmailNotificationServiceVO {

	private String emailaddress;
	private boolean emailBatch;
	private boolean emailRow;
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	public String getEmailaddress() {
		return emailaddress;
	}
	public void setEmailaddress(String emailaddress) {
		this.emailaddress = emailaddress;
	}
	public boolean isEmailBatch() {
		return emailBatch;
	}
	public void setEmailBatch(boolean emailBatch) {
		this.emailBatch = emailBatch;
	}
	public boolean isEmailRow() {
		return emailRow;
	}
	public void setEmailRow(boolean emailRow) {
		this.emailRow = emailRow;
	}
	
	
}
