/*
 * Holds one row of the custom package type table: a package type, seven float measures, three
 * texts and a selection flag. The setters change the value inside the existing property rather
 * than replacing it, so bindings and listeners stay attached. Only the selection flag hands out
 * its property, for a check box to bind to. toString dumps every field through reflection, one per
 * line.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.client.Package.PackageType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Row model for the custom package type table. Every field is a JavaFX property so table cells can
 * observe it. The constructor wraps each value in a new property.
 */
public class CustomPackageTypeTableModel {

    private SimpleObjectProperty<PackageType> packageType;
    private SimpleFloatProperty weight;
    private SimpleFloatProperty length;
    private SimpleFloatProperty width;
    private SimpleFloatProperty height;
    private SimpleFloatProperty volume;
    private SimpleFloatProperty palletPlaces;
    private SimpleFloatProperty loadMeter;
    private SimpleStringProperty description;
    private SimpleStringProperty customName;
    private SimpleStringProperty noParcel;
    private SimpleBooleanProperty selected;

    /**
     * Each Float argument is unboxed into a float property, so passing null for weight, length,
     * width, height, volume, palletPlaces or loadMeter throws a NullPointerException. Null is kept
     * as is for packageType and the three strings.
     */
    public CustomPackageTypeTableModel(PackageType packageType, Float weight, Float length, Float width, Float height,
            Float volume, Float palletPlaces, Float loadMeter, String description, String customName, String noParcel,
            boolean selected) {
        this.packageType = new SimpleObjectProperty<>(packageType);
        this.weight = new SimpleFloatProperty(weight);
        this.length = new SimpleFloatProperty(length);
        this.width = new SimpleFloatProperty(width);
        this.height = new SimpleFloatProperty(height);
        this.volume = new SimpleFloatProperty(volume);
        this.palletPlaces = new SimpleFloatProperty(palletPlaces);
        this.loadMeter = new SimpleFloatProperty(loadMeter);
        this.description = new SimpleStringProperty(description);
        this.customName = new SimpleStringProperty(customName);
        this.noParcel = new SimpleStringProperty(noParcel);
        this.selected = new SimpleBooleanProperty(selected);
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Returns the value currently in the property, which may be null if the constructor or setter
     * was given null.
     */
    public PackageType getPackageType() { return packageType.get(); }
    public void setPackageType(PackageType packageType) { this.packageType.set(packageType); }

    /**
     * None of the measures exposes its property. A column that reads them by name through
     * PropertyValueFactory gets the getter value wrapped once, so a later setter call shows only
     * after the row is redrawn.
     */
    public float getWeight() { return weight.get(); }
    public void setWeight(float weight) { this.weight.set(weight); }

    public float getLength() { return length.get(); }
    public void setLength(float length) { this.length.set(length); }

    public float getWidth() { return width.get(); }
    public void setWidth(float width) { this.width.set(width); }

    public float getHeight() { return height.get(); }
    public void setHeight(float height) { this.height.set(height); }

    public float getVolume() { return volume.get(); }
    public void setVolume(float volume) { this.volume.set(volume); }

    public float getPalletPlaces() { return palletPlaces.get(); }
    public void setPalletPlaces(float palletPlaces) { this.palletPlaces.set(palletPlaces); }

    public float getLoadMeter() { return loadMeter.get(); }
    public void setLoadMeter(float loadMeter) { this.loadMeter.set(loadMeter); }

    public String getDescription() { return description.get(); }
    public void setDescription(String description) { this.description.set(description); }

    public String getCustomName() { return customName.get(); }
    public void setCustomName(String customName) { this.customName.set(customName); }

    public String getNoParcel() { return noParcel.get(); }
    public void setNoParcel(String noParcel) { this.noParcel.set(noParcel); }

    public boolean getSelected() { return selected.get(); }
    public void setSelected(boolean selected) { this.selected.set(selected); }
    /**
     * Returns the live property itself, so a control bound to it and setSelected read and write
     * the same value.
     */
    public BooleanProperty selectedProperty() { return selected; }
}
