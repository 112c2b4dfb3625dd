/*
 * Holds custom values for one package type: dimensions, volume, pallet places, load meter,
 * description, a custom name and a parcel count. Each is a plain property, printed through a
 * reflective multi-line toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.client.Package.PackageType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CustomPackageTypeValueVO implements Serializable {
    /**
     * The package type these values apply to, of type Package.PackageType.
     */
    private PackageType packageType;
    /**
     * The measures are boxed Float, so null means "not set" and differs from 0. A reader must
     * check for null before unboxing, or it gets a NullPointerException.
     */
    private Float weight;
    private Float length;
    private Float width;
    private Float height;
    private Float volume;
    private Float palletPlaces;
    private Float loadMeter;
    private String description;
    private String customName;
    /**
     * Held as text rather than a number, so any parsing and its failure on non-numeric input are
     * left to the reader.
     */
    private String numberParcels;

    @Override
    public String toString() {
        // Prints every field, null ones included, each on its own line.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public void setPackageType(PackageType packageType) {
        this.packageType = packageType;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getLength() {
        return length;
    }

    public void setLength(Float length) {
        this.length = length;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getVolume() {
        return volume;
    }

    public void setVolume(Float volume) {
        this.volume = volume;
    }

    public Float getPalletPlaces() {
        return palletPlaces;
    }

    public void setPalletPlaces(Float palletPlaces) {
        this.palletPlaces = palletPlaces;
    }

    public Float getLoadMeter() {
        return loadMeter;
    }

    public void setLoadMeter(Float loadMeter) {
        this.loadMeter = loadMeter;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getNumberParcels() {
        return numberParcels;
    }

    public void setNumberParcels(String numberParcels) {
        this.numberParcels = numberParcels;
    }
}
