/*
 * Holds one row of the items table as JavaFX properties: description and commodity code strings,
 * five float amounts, a country of origin string and a selected flag. Getters and setters read and
 * write the values inside the properties. Only the selected flag is handed out as a property,
 * which the check box cells bind both ways, so ticking a box and calling setSelected stay in step.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleStringProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DHLIteamsTableModel {

    private SimpleStringProperty description;
    private SimpleStringProperty commodityCode;
    private SimpleFloatProperty quantity;
    private SimpleFloatProperty unitValue;
    private SimpleFloatProperty subTotalValue;
    private SimpleFloatProperty netWeight;
    private SimpleFloatProperty grossWeight;
    private SimpleStringProperty countryOfOrigin;
    private SimpleBooleanProperty selected;

    /**
     * Each argument is wrapped in its own new property; subTotalValue is stored as given and
     * nothing here derives it from quantity and unitValue.
     */
    public DHLIteamsTableModel(String description, String commodityCode, float quantity, float unitValue, float subTotalValue, float netWeight, float grossWeight, String countryOfOrigin, boolean selected) {
        this.description = new SimpleStringProperty(description);
        this.commodityCode = new SimpleStringProperty(commodityCode);
        this.quantity = new SimpleFloatProperty(quantity);
        this.unitValue = new SimpleFloatProperty(unitValue);
        this.subTotalValue = new SimpleFloatProperty(subTotalValue);
        this.netWeight = new SimpleFloatProperty(netWeight);
        this.grossWeight = new SimpleFloatProperty(grossWeight);
        this.countryOfOrigin = new SimpleStringProperty(countryOfOrigin);
        this.selected = new SimpleBooleanProperty(selected);
    }

    @Override
    public String toString() {
        // Prints every field on its own line by reflection; since the fields are properties, each
        // shows the property object's own text form.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE ).toString();
    }

    public String getDescription() {
        return description.get();
    }
    public void setDescription(String description) {
        this.description.set(description);
    }

    public String getCommodityCode() {
        return commodityCode.get();
    }
    public void setCommodityCode(String commodityCode) {
        this.commodityCode.set(commodityCode);
    }

    public float getQuantity() { return quantity.get(); }
    public void setQuantity(float quantity) {
        this.quantity.set(quantity);
    }

    public float getUnitValue() {
        return unitValue.get();
    }
    public void setUnitValue(float unitValue) {
        this.unitValue.set(unitValue);
    }

    public float getSubTotalValue() { return subTotalValue.get(); }
    public void setSubTotalValue(float subTotalValue) {
        this.subTotalValue.set(subTotalValue);
    }

    public float getNetWeight() { return netWeight.get(); }
    public void setNetWeight(float netWeight) {
        this.netWeight.set(netWeight);
    }

    public float getGrossWeight() { return grossWeight.get(); }
    public void setGrossWeight(float grossWeight) {
        this.grossWeight.set(grossWeight);
    }

    public String getCountryOfOrigin() { return countryOfOrigin.get(); }
    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin.set(countryOfOrigin);
    }

    /**
     * Returns the live property, so a check box bound to it writes straight into this row.
     */
    public BooleanProperty selectedProperty(){
        return selected;
    }
    /**
     * Read by the cell action handlers to decide the select-all state and whether the remove or ok
     * button is enabled.
     */
    public boolean getSelected() {
        return selected.get();
    }
    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

}
