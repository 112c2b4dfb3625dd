/*
 * Bundles a ReturnPart with two string identifiers, taId and prodId, behind plain accessors that
 * store and return references unchanged; unlike its sibling mapping classes it does not implement
 * Serializable.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import no.cyrerix.cargonizeragent.client.ReturnPart;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TaProdReturnPartVO {
	/**
	 * Held by reference, so changes made to the getter's result show up here too.
	 */
	private ReturnPart returnPart;
	private String taId;
	private String prodId;

	@Override
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public ReturnPart getReturnPart() {
		return returnPart;
	}

	public void setReturnPart(ReturnPart returnPart) {
		this.returnPart = returnPart;
	}

	public String getTaId() {
		return taId;
	}

	public void setTaId(String taId) {
		this.taId = taId;
	}

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

}
