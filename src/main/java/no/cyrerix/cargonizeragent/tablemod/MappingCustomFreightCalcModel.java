/*
 * Holds one custom freight-calculation row: four display strings and a calcType string as JavaFX
 * string properties, the TransportAgreement and Product objects, and three boolean flags as
 * properties. The boolean flags expose property accessors that check-box cells bind to. The string
 * fields have getters only, and their setters swap in a new property object. toString dumps every
 * field by reflection.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingCustomFreightCalcModel {
    private SimpleStringProperty taString, prodString, value,type, calcType;
    private TransportAgreement ta;
    private Product product;
    /**
     * These three are created once and changed only through set(), so a check box bound through
     * selectedProperty, allTaProdProperty or allProdProperty stays live.
     */
    private SimpleBooleanProperty selected, allTaProd, allProd;

    /**
     * Argument order is four strings, then ta and product, then calcType, then the booleans in the
     * order allTaProd, allProd, selected.
     */
    public MappingCustomFreightCalcModel(String taString, String prodString, String valueString, String typeString,TransportAgreement ta, Product product,String calcType, boolean allTaProd,boolean allProd,boolean selected){
	this.taString=new SimpleStringProperty(taString);
	this.prodString=new SimpleStringProperty(prodString);
	this.value=new SimpleStringProperty(valueString);
	this.type=new SimpleStringProperty(typeString);
	this.calcType=new SimpleStringProperty(calcType);
	this.allTaProd=new SimpleBooleanProperty(allTaProd);
	this.allProd=new SimpleBooleanProperty(allProd);
	this.ta=ta;
	this.product=product;
	this.selected = new SimpleBooleanProperty(selected);
	
	}
	
	
	@Override
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public String getTaString() {
		return taString.get();
	}

	/**
	 * Replaces the whole property object rather than setting its value, so a cell or listener
	 * holding the old property keeps showing the old text.
	 */
	public void setTaString(SimpleStringProperty taString) {
		this.taString = taString;
	}


	public String getProdString() {
		return prodString.get();
	}


	public void setProdString(SimpleStringProperty prodString) {
		this.prodString = prodString;
	}


	public String getValue() {
		return value.get();
	}


	/**
	 * Also swaps the property object; getValue then reads the new property's string.
	 */
	public void setValue(SimpleStringProperty value) {
		this.value = value;
	}


	
	public String getType() {
		return type.get();
	}


	public void setType(SimpleStringProperty type) {
		this.type = type;
	}


	public TransportAgreement getTa() {
		return ta;
	}


	public void setTa(TransportAgreement ta) {
		this.ta = ta;
	}


	public Product getProduct() {
		return product;
	}


	public void setProduct(Product product) {
		this.product = product;
	}


	public String getCalcType() {
		return calcType.get();
	}


	public void setCalcType(SimpleStringProperty calcType) {
		this.calcType = calcType;
	}


	/**
	 * Reads the same flag the check-box cell binds to, so it reflects a user's click immediately.
	 */
	public boolean getSelected() {
		return selected.get();
	}


	public void setSelected(boolean selected) {
		this.selected.set(selected);
	}
	
	
	public BooleanProperty selectedProperty(){
        return selected;
    }


	public boolean getAllTaProd() {
		return allTaProd.get();
	}


	public void setAllTaProd(boolean allTaProd) {
		// Sets the value inside the existing property, unlike the string setters, so bound
		// controls update.
		this.allTaProd.set(allTaProd);;
	}
	
	public BooleanProperty allTaProdProperty(){
        return allTaProd;
    }


	public boolean getAllProd() {
		return allProd.get();
	}


	public void setAllProd(boolean allProd) {
		this.allProd.set(allProd);
	}
	
	public BooleanProperty allProdProperty(){
        return allProd;
    }



	
}
