/*
 * Holds one order log entry found by CustomOrderNumberUtil: order number, consignment ID and date,
 * all as the raw text read from the file.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CustomOrderNumberVO implements Serializable
{
	private String orderNr;
	private String consignmentID;
	private String date;

	public CustomOrderNumberVO()
	{
	}

	@Override
	public String toString() {
		// Prints every field on its own line through reflection, useful in logs.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public String getOrderNr()
	{
		return orderNr;
	}

	public void setOrderNr(String orderNr)
	{
		this.orderNr = orderNr;
	}

	public String getConsignmentID()
	{
		return consignmentID;
	}

	public void setConsignmentID(String consignmentID)
	{
		this.consignmentID = consignmentID;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}


}
