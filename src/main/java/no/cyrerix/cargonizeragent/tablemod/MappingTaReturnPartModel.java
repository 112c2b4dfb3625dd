/*
 * Represents one row of the transport-agreement return-part mapping table. The four display
 * strings are kept in SimpleStringProperty objects, alongside the TransportAgreement, Product and
 * ReturnPart objects they describe, and a selected flag in a SimpleBooleanProperty.
 * PropertyValueFactory columns read the strings through the getters, and checkbox cells bind to
 * selectedProperty(), so ticking a box writes straight into the row. toString dumps every field by
 * reflection.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.ReturnPart;
import no.cyrerix.cargonizeragent.client.TransportAgreement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingTaReturnPartModel {

	private SimpleStringProperty taString;
	private SimpleStringProperty prodString;
	private SimpleStringProperty name;
	private SimpleStringProperty adress;
	private TransportAgreement ta;
	private Product product;
	private SimpleBooleanProperty selected;
	private ReturnPart returnpart;

	public MappingTaReturnPartModel(String taString, String prodString, String name, String adress,
			TransportAgreement ta, Product product, ReturnPart returnpart,boolean selected) {

		this.taString = new SimpleStringProperty(taString);
		this.prodString = new SimpleStringProperty(prodString);
		this.name = new SimpleStringProperty(name);
		this.adress = new SimpleStringProperty(adress);
		this.ta = ta;
		this.product = product;
		this.returnpart = returnpart;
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
	 * Replaces the whole property object instead of setting its value, so anything already holding
	 * the old property keeps seeing the old string.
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

	public String getName() {
		return name.get();
	}

	public void setName(SimpleStringProperty name) {
		this.name = name;
	}

	public String getAdress() {
		return adress.get();
	}

	public void setAdress(SimpleStringProperty adress) {
		this.adress = adress;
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

	public boolean getSelected() {
		return selected.get();
	}

	/**
	 * Sets the value inside the existing property, so a checkbox bound to selectedProperty() sees
	 * the change and its binding stays intact.
	 */
	public void setSelected(boolean selected) {
		this.selected.set(selected);
	}

	/**
	 * Returns the live property that checkbox cells bind to in both directions.
	 */
	public BooleanProperty selectedProperty() {
		return selected;
	}

	public ReturnPart getReturnpart() {
		return returnpart;
	}

	public void setReturnpart(ReturnPart returnpart) {
		this.returnpart = returnpart;
	}

}
