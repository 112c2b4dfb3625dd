/*
 * Holds one row of the packages table. Property-backed values are changed in place by their
 * setters, so bindings on them stay attached. The plain fields are simple reads and writes with no
 * change notification. The patch color decides the inline style of the row's cells through
 * ParcelTableCellStringUtil. toString dumps every field, property or plain, through reflection.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.ArrayList;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.Package.PackageType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Row model for the packages table. The column values are JavaFX properties; the dangerous goods
 * list, the parcel id and consolidation amount of a patched consignment, the total weight used by
 * consolidation and the patch color style are plain fields.
 */
public class ParcelTableModel {

    private SimpleObjectProperty<PackageType> packageType;
    private SimpleFloatProperty weight;
    private SimpleFloatProperty length;
    private SimpleFloatProperty width;
    private SimpleFloatProperty height;
    private SimpleFloatProperty volume;
    private SimpleFloatProperty palletPlaces;
    private SimpleFloatProperty loadMeter;
    private SimpleStringProperty description;
    private SimpleStringProperty insuranceAmount;
    private SimpleBooleanProperty selected;
    /**
     * Kept by reference: the constructor and setDgsList store the list they are given, and
     * getDgsList returns that same list, so changes made through any holder show everywhere.
     */
    private ArrayList<DGS> dgsList;
    /**
     * Set only by the constructor; there is no setter.
     */
    private String parcelID;
    private String consolidationAmount;
    /**
     * Not a constructor argument, so it stays 0 until setTotweight is called.
     */
    private float totweight;
    /**
     * Null until setPatchColor is called; null or blank leaves the row's cells without a style.
     */
    private String patchColor;

    /**
     * The argument order differs from the field order: after description come dgsList, selected,
     * insuranceAmount, parcelID and consolidationAmount. Each Float is unboxed into a float
     * property, so a null weight, length, width, height, volume, palletPlaces or loadMeter throws
     * a NullPointerException.
     */
    public ParcelTableModel(PackageType packageType, Float weight, Float length, Float width, Float height, Float volume, Float palletPlaces, Float loadMeter, String description, ArrayList<DGS> dgsList, boolean selected, String insuranceAmount, String parcelID, String consolidationAmount) {
        this.packageType = new SimpleObjectProperty<>(packageType);
        this.weight = new SimpleFloatProperty(weight);
        this.length = new SimpleFloatProperty(length);
        this.width = new SimpleFloatProperty(width);
        this.height = new SimpleFloatProperty(height);
        this.volume = new SimpleFloatProperty(volume);
        this.palletPlaces = new SimpleFloatProperty(palletPlaces);
        this.loadMeter = new SimpleFloatProperty(loadMeter);
        this.description = new SimpleStringProperty(description);
        this.dgsList = dgsList;
        this.selected = new SimpleBooleanProperty(selected);
        this.insuranceAmount = new SimpleStringProperty(insuranceAmount);
        this.parcelID = parcelID;
        this.consolidationAmount = consolidationAmount;
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public PackageType getPackageType() {
        return packageType.get();
    }

    /**
     * Accepts null; the property then holds no package type.
     */
    public void setPackageType(PackageType packageType) {
        this.packageType.set(packageType);
    }

    public float getWeight() {
        return weight.get();
    }

    public void setWeight(float weight) {
        this.weight.set(weight);
    }

    public float getLength() {
        return length.get();
    }

    public void setLength(float length) {
        this.length.set(length);
    }

    public float getWidth() {
        return width.get();
    }

    public void setWidth(float width) {
        this.width.set(width);
    }

    public float getHeight() {
        return height.get();
    }

    public void setHeight(float height) {
        this.height.set(height);
    }

    public float getVolume() {
        return volume.get();
    }

    public void setVolume(float volume) {
        this.volume.set(volume);
    }

    public float getPalletPlaces() {
        return palletPlaces.get();
    }

    public void setPalletPlaces(float palletPlaces) {
        this.palletPlaces.set(palletPlaces);
    }

    public float getLoadMeter() {
        return loadMeter.get();
    }

    public void setLoadMeter(float loadMeter) {
        this.loadMeter.set(loadMeter);
    }

    public String getDescription() {
        return description.get();
    }

    public void setDescription(String description) {
        this.description.set(description);
    }

    /**
     * Kept as text, so nothing here checks that it holds a number.
     */
    public String getInsuranceAmount() {
        return insuranceAmount.get();
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount.set(insuranceAmount);
    }

    public boolean getSelected() {
        return selected.get();
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    /**
     * The check box cell binds to this property in both directions.
     */
    public BooleanProperty selectedProperty() {
        return selected;
    }

    public ArrayList<DGS> getDgsList() {
        return dgsList;
    }

    public void setDgsList(ArrayList<DGS> dgsList) {
        this.dgsList = dgsList;
    }

    public String getParcelID() {
        return parcelID;
    }

    /**
     * May be null when the constructor got null; setConsolidationAmount replaces it.
     */
    public String getConsolidationAmount() {
        return consolidationAmount;
    }

    public void setConsolidationAmount(String consolidationAmount) {
        this.consolidationAmount = consolidationAmount;
    }

    public float getTotweight() {
        return totweight;
    }

    /**
     * Holds the value as given; nothing here relates it to weight.
     */
    public void setTotweight(float totweight) {
        this.totweight = totweight;
    }

    public String getPatchColor() {
        return patchColor;
    }

    /**
     * The string is later used verbatim as inline CSS, so it must hold style declarations rather
     * than a bare color name.
     */
    public void setPatchColor(String patchColor) {
        this.patchColor = patchColor;
    }
}
