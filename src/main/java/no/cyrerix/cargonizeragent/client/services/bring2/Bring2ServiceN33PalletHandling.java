/*
 * Models a pallet handling option that carries a pallet count. Its toXML adds that count beneath
 * whatever element the base Service produces.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bring2ServiceN33PalletHandling extends Service
{
	/**
	 * Holds the pallet count. The default of 1 is replaced by whatever the constructor receives.
	 */
	private Integer number = 1;

	public Bring2ServiceN33PalletHandling(Integer number)
	{
		super("bring2_pallet_handling", "Pallehåndtering");
		this.number = number;
	}

	public Integer getnumber()
	{
		return number;
	}

	public void setnumber(Integer number)
	{
		this.number = number;
	}

	/**
	 * Starts from the base element produced by Service and appends a num_pallets child holding the
	 * count as decimal text. For example, a number of 4 yields a child whose text is 4.
	 */
	protected Element toXML(Document doc)
	{
		Element element = super.toXML(doc);

		Element serviceElement = doc.createElement("num_pallets");
		serviceElement.appendChild(doc.createTextNode(Integer.toString(number)));
		element.appendChild(serviceElement);

		return element;
	}

	/**
	 * Lists this object's fields one per line through reflection, including fields inherited from
	 * Service.
	 */
	public String multiLineToString()
	{
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
}
