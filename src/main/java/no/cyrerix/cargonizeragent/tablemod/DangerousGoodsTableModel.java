/*
 * Holds one dangerous-goods row for a JavaFX table as observable properties: eleven strings and a
 * selected flag, plus a plain DGS reference that is not a property. Each getter and setter reads
 * or writes the value inside its property, so anything bound to a property returned by an accessor
 * sees every later change. toString prints every field by reflection, for logging.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.client.DGS;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DangerousGoodsTableModel {

	/**
	 * Each property object is created once in the constructor and never replaced, which keeps
	 * bindings to it valid for the life of the row.
	 */
	private SimpleStringProperty unNumber, technicalName, description, packingGroup, labels,tunnelCode,netWeight,grossWeight, points, type,number;
	private SimpleBooleanProperty selected;
	/**
	 * Stored as a plain reference, so setDgs notifies no listener and no table cell refreshes from
	 * it.
	 */
	private DGS dgs;

	/**
	 * All text arguments are positional Strings, and type and number come right after
	 * technicalName rather than in field order, so call sites must match this exact order; a null
	 * string is stored in its property as is.
	 */
	public DangerousGoodsTableModel(String unNumber, String technicalName,String type,String number,String description, String packingGroup, String labels, String tunnelCode, String netWeight, String grossWeight, String points, boolean selected, DGS dgs){
		this.unNumber=new SimpleStringProperty(unNumber);
		this.technicalName=new SimpleStringProperty(technicalName);
		this.type=new SimpleStringProperty(type);
		this.number=new SimpleStringProperty(number);
		this.description=new SimpleStringProperty(description);
		this.packingGroup=new SimpleStringProperty(packingGroup);
		this.labels=new SimpleStringProperty(labels);
		this.tunnelCode=new SimpleStringProperty(tunnelCode);
		this.netWeight=new SimpleStringProperty(netWeight);
		this.grossWeight=new SimpleStringProperty(grossWeight);
		this.points=new SimpleStringProperty(points);
		this.selected=new SimpleBooleanProperty(selected);
		this.dgs=dgs;
        
	}
	
	@Override
	public String toString() {
		// Uses multi-line style and reflects over the private fields, so the output lists each
		// property object and the DGS reference.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public String getUnNumber() {
		return unNumber.get();
	}
	public void setUnNumber(String unNumber) {
		this.unNumber.set(unNumber);
	}
	public SimpleStringProperty UnNumberProperty() {
		return unNumber;
	}

	public String getTechnicalName() {
		return technicalName.get();
	}
	public void setTechnicalName(String technicalName) {
		this.technicalName.set(technicalName);
	}
	public SimpleStringProperty TechnicalNameProperty() {
		return technicalName;
	}

	public String getDescription() {
		return description.get();
	}
	public void setDescription(String description) {
		this.description.set(description);
	}
	public SimpleStringProperty DescriptionNameProperty() {
		return description;
	}

	public String getPackingGroup() {
		return packingGroup.get();
	}
	public void setPackingGroup(String packingGroup) {
		this.packingGroup.set(packingGroup);
	}
	public SimpleStringProperty PackingGroupProperty() {
		return packingGroup;
	}

	public String getLabels() {
		return labels.get();
	}
	public void setLabels(String labels) {
		this.labels.set(labels);
	}
	public SimpleStringProperty LabelsProperty() {
		return labels;
	}

	public String getTunnelCode() {
		return tunnelCode.get();
	}
	public void setTunnelCode(String tunnelCode) {
		this.tunnelCode.set(tunnelCode);
	}
	public SimpleStringProperty TunnelCodeProperty() {
		return tunnelCode;
	}

	public String getNetWeight() {
		return netWeight.get();
	}
	public void setNetWeight(String netWeight) {
		this.netWeight.set(netWeight);
	}
	public SimpleStringProperty NetWeightProperty() {
		return netWeight;
	}
	
	public String getGrossWeight() {
		return grossWeight.get();
	}
	public void setGrossWeight(String grossWeight) {
		this.grossWeight.set(grossWeight);
	}
	public SimpleStringProperty GrossWeightProperty() {
		return grossWeight;
	}
	
	/**
	 * Returned as BooleanProperty so a check-box cell can bind to it in both directions and write
	 * the user's tick back into this row.
	 */
	public BooleanProperty selectedProperty(){
		return selected;
	}
	public boolean getSelected() {
		return selected.get();
	}
	public void setSelected(boolean selected) {
		this.selected.set(selected);
	}
	
	public String getPoints() {
		return points.get();
	}
	public void setPoints(String points) {
		this.points.set(points);
	}
	public SimpleStringProperty PointsProperty() {
		return points;
	}
	
	public String getType() {
	    return type.get();
	}
	public void setType(String type) {
	    this.type.set(type);
	}
	public SimpleStringProperty typeProperty() {
	    return type;
	}
	
	public String getNumber() {
	    return number.get();
	}
	public void setNumber(String number) {
	    this.number.set(number);
	}
	public SimpleStringProperty numberProperty() {
	    return number;
	}
	
	public DGS getDgs() {
	    return dgs;
	}
	public void setDgs(DGS dgs) {
	    this.dgs = dgs;
	}
	
}
