/*
 * Carries one shipment line, its measurements, DGS entries and parcel numbers, and renders it into
 * a caller's DOM Document in one of two shapes. toXML gives an item element whose amount comes
 * from the consolidation amount or the caller's count; numberSeriesToXMl gives a bundle element
 * whose weight may be a total and whose item children carry parcel numbers. Both write every
 * measure with Float.toString, add insurance-amount only when non-blank, and append each DGS
 * entry's own XML. Setters only store values; nothing is computed until one of the two methods is
 * called.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.logging.log4j.LogManager;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Its fields repeat Package's names and hide them; since Parcel overrides each matching getter and
 * setter, values set on a Parcel are stored here and Package's own copies stay at their defaults.
 */
public class Parcel extends Package {

    private PackageType packageType;
    private float weight;
    private float volume;
    private float length;
    private float height;
    private float width;
    private float palletPlaces;
    private float loadMeter;
    /**
     * Non-null defaults matter because both XML methods write description and parcelNumber as
     * attribute values without a null check.
     */
    private String description = "";
    private String number = "";
    private ArrayList<DGS> dgs;
    private List<String> parcelNumbers;
    private String parcelNumber = "";
    private Integer multipleNumberOfParcels = 0;
    private String insuranceAmount;
    private Integer parcelID;
    /**
     * Null or 0 means no consolidation amount, in which case toXML falls back to the caller's
     * parcel count.
     */
    private Integer consolidationAmount ;
    private boolean consolidationPrintStatus = false;
    /**
     * Read by numberSeriesToXMl only, where 0 means not set and the per-parcel weight is written
     * instead.
     */
    private float totalweight;
    /**
     * Starts with an empty DGS list and the PACKAGE type, so both XML methods can run on a new
     * Parcel; a later setDgs(null) is tolerated by their null checks, but setPackageType(null)
     * makes them throw NullPointerException.
     */
    public Parcel() {
        dgs = new ArrayList<>();
        packageType = PackageType.PACKAGE;
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public void setPackageType(PackageType packageType) {
        this.packageType = packageType;
    }

    public String getNumber() {
        return number;
    }

    protected void setNumber(String number) {
        this.number = number;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getLoadMeter() {
        return loadMeter;
    }

    public void setLoadMeter(float loadMeter) {
        this.loadMeter = loadMeter;
    }

    public float getPalletPlaces() {
        return palletPlaces;
    }

    public void setPalletPlaces(float palletPlaces) {
        this.palletPlaces = palletPlaces;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<DGS> getDgs() {
        return dgs;
    }

    public void setDgs(ArrayList<DGS> dgs) {
        this.dgs = dgs;
    }

    public List<String> getParcelNumbers() {
        return parcelNumbers;
    }

    public void setParcelNumbers(List<String> parcelNumbers) {
        this.parcelNumbers = parcelNumbers;
    }

    public String getParcelNumber() {
        return parcelNumber;
    }

    public void setParcelNumber(String parcelNumber) {
        this.parcelNumber = parcelNumber;
    }

    public Integer getmultipleNumberOfParcels() {
        return multipleNumberOfParcels;
    }

    public void setmultipleNumberOfParcels(Integer multipleNumberOfParcels) {
        this.multipleNumberOfParcels = multipleNumberOfParcels;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public Integer getConsolidationAmount() {
        return consolidationAmount;
    }

    public void setConsolidationAmount(Integer consolidationAmount) {
        this.consolidationAmount = consolidationAmount;
    }

    public boolean isConsolidationPrintStatus() {
        return consolidationPrintStatus;
    }

    public void setConsolidationPrintStatus(boolean consolidationPrintStatus) {
        this.consolidationPrintStatus = consolidationPrintStatus;
    }

    public Integer getParcelID() {
        return parcelID;
    }

    public void setParcelID(Integer parcelID) {
        this.parcelID = parcelID;
    }

    /**
     * Builds an item element for this parcel in the caller's Document without attaching it.
     * Attribute order is id, type, amount, measures, optional insurance-amount, description, then
     * one child per DGS entry.
     */
    protected Element toXML(Document doc, Integer numberOfParcels, boolean custom) {
        Element parcelElement = doc.createElement("item");
        try {
            Attr attr;
            attr = doc.createAttribute("id");   
            // A missing parcelID is written as a single space, so the id attribute is always
            // present.
            if (parcelID != null){
                attr.setValue(String.valueOf(parcelID));
            } else {
                attr.setValue(" ");   
            }
            parcelElement.setAttributeNode(attr);
            
            attr = doc.createAttribute("type");
            attr.setValue(getPackageType().getIdentifier());
            parcelElement.setAttributeNode(attr);

            attr = doc.createAttribute("amount");
            // A consolidation amount wins over the caller's count: with consolidationAmount 3 and
            // numberOfParcels 5 the amount is "3"; with null or 0 it is "5". numberOfParcels must
            // be non-null on that fallback, and the NullPointerException it would raise is not
            // caught below.
            if (consolidationAmount != null && consolidationAmount != 0) {
                attr.setValue(String.valueOf(consolidationAmount));
            } else {
                attr.setValue(numberOfParcels.toString());
            }
            parcelElement.setAttributeNode(attr);
            attr = doc.createAttribute("weight");
            // Float.toString writes 12.5f as "12.5" and an unset 0 as "0.0"; every measure is
            // written even when zero.
            attr.setValue(Float.toString(weight));
            parcelElement.setAttributeNode(attr);
            attr = doc.createAttribute("length");
            attr.setValue(Float.toString(length));
            parcelElement.setAttributeNode(attr);
            attr = doc.createAttribute("width");
            attr.setValue(Float.toString(width));
            parcelElement.setAttributeNode(attr);
            attr = doc.createAttribute("height");
            attr.setValue(Float.toString(height));
            parcelElement.setAttributeNode(attr);
            attr = doc.createAttribute("volume");
            attr.setValue(Float.toString(volume));
            parcelElement.setAttributeNode(attr);
            attr = doc.createAttribute("pallet-places");
            attr.setValue(Float.toString(palletPlaces));
            parcelElement.setAttributeNode(attr);
            attr = doc.createAttribute("load-meter");
            attr.setValue(Float.toString(loadMeter));
            parcelElement.setAttributeNode(attr);
            // isBlank skips null, empty and whitespace-only values, so the attribute appears only
            // with real content.
            if (!StringUtils.isBlank(insuranceAmount)) {
                attr = doc.createAttribute("insurance-amount");
                attr.setValue(insuranceAmount);
                parcelElement.setAttributeNode(attr);
            }
            attr = doc.createAttribute("description");
            attr.setValue(description);
            parcelElement.setAttributeNode(attr);
            if (dgs != null && !dgs.isEmpty()) {
                for (DGS dg : dgs) {
                    parcelElement.appendChild(dg.toXML(doc));
                }
            }
        } catch (DOMException ex) {
            // Only DOMException is caught; it is logged and the partly filled element is still
            // returned, so callers get no signal beyond the log.
            LogManager.getLogger(Parcel.class).fatal("Error toXML: ", ex);
        }

        return parcelElement;
    }

    /**
     * Builds a bundle element that shares the item measures but has no id or amount, and lists
     * parcel numbers as item children after any DGS children. Unlike toXML it has no try block, so
     * a DOMException reaches the caller.
     */
    protected Element numberSeriesToXMl(Document doc, Integer numberOfParcels, boolean orderMode) {
        Attr attr;
        Element bundleElement;
        bundleElement = doc.createElement("bundle");
        attr = doc.createAttribute("type");
        attr.setValue(getPackageType().getIdentifier());
        bundleElement.setAttributeNode(attr);
        attr = doc.createAttribute("weight");
        // A set total weight replaces the single weight: totalweight 25 gives "25.0"; with
        // totalweight 0 and weight 4.2 it gives "4.2".
        if(totalweight != 0.0){
        attr.setValue(Float.toString(totalweight));
        }else {
        attr.setValue(Float.toString(weight));
        }
        bundleElement.setAttributeNode(attr);
        attr = doc.createAttribute("volume");
        attr.setValue(Float.toString(volume));
        bundleElement.setAttributeNode(attr);
 
        attr = doc.createAttribute("length");
        attr.setValue(Float.toString(length));
        bundleElement.setAttributeNode(attr);
        
        attr = doc.createAttribute("height");
        attr.setValue(Float.toString(height));
        bundleElement.setAttributeNode(attr);
        
        attr = doc.createAttribute("width");
        attr.setValue(Float.toString(width));
        bundleElement.setAttributeNode(attr);
        
        attr = doc.createAttribute("load-meter");
        attr.setValue(Float.toString(loadMeter));
        bundleElement.setAttributeNode(attr);
        
        attr = doc.createAttribute("pallet-places");
        attr.setValue(Float.toString(palletPlaces));
        bundleElement.setAttributeNode(attr);

        if (!StringUtils.isBlank(insuranceAmount)) {
            attr = doc.createAttribute("insurance-amount");
            attr.setValue(insuranceAmount);
            bundleElement.setAttributeNode(attr);
        }
        attr = doc.createAttribute("description");
        attr.setValue(description);
        bundleElement.setAttributeNode(attr);
        if (dgs != null && !dgs.isEmpty()) {
            for (DGS dg : dgs) {
                bundleElement.appendChild(dg.toXML(doc));
            }
        }

        // In order mode exactly one item child is written, carrying parcelNumber (empty string by
        // default); otherwise one item is written per entry of parcelNumbers, in list order, and
        // none when that list is null or empty.
        if (orderMode) {
            Element parcelNumberElement;
            parcelNumberElement = doc.createElement("item");
            attr = doc.createAttribute("number");
            attr.setValue(parcelNumber);
            parcelNumberElement.setAttributeNode(attr);
            bundleElement.appendChild(parcelNumberElement);
        } else {
            if (parcelNumbers != null && !parcelNumbers.isEmpty()) {
                for (String s : parcelNumbers) {
                    Element itemElement = doc.createElement("item");
                    attr = doc.createAttribute("number");
                    attr.setValue(s);
                    itemElement.setAttributeNode(attr);
                    bundleElement.appendChild(itemElement);
                }
            }
        }
        return bundleElement;
    }

    public float getTotalweight() {
        return totalweight;
    }

    public void setTotalweight(float totalweight) {
        this.totalweight = totalweight;
    }
}
