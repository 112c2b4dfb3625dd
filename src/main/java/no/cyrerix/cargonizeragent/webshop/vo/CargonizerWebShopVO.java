/*
 * Serializable value object for one web shop product line, holding a product code, a quantity, a
 * description and total and unit prices, with plain getters and setters and a reflection-based
 * multi-line toString.
 */
package no.cyrerix.cargonizeragent.webshop.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.WebShopProdEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CargonizerWebShopVO  implements Serializable{
	
	private WebShopProdEnum prodKode;
	private Integer number;
	private String productDescription;
	/**
	 * Prices are kept as text; nothing here parses them or checks that the total matches quantity
	 * times unit price.
	 */
	private String totprice;
	private String unitPrice;
	
	@Override
	public String toString() {		
		// Reads every field by reflection and prints each on its own line, so new fields appear
		// without changing this method.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();	
	}
	
	public WebShopProdEnum getProdKode() {
		return prodKode;
	}

	public void setProdKode(WebShopProdEnum prodKode) {
		this.prodKode = prodKode;
	}

	public Integer getNumber() {
		return number;
	}
	
	public void setNumber(Integer number) {
		this.number = number;
	}
	
	public String getProductDescription() {
		return productDescription;
	}
	
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	
	public String getTotPrice() {
		return totprice;
	}
	public void setTotPrice(String price) {
		this.totprice = price;
	}
	
	public String getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
}
