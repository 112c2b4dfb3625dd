/*
 * Mutable holder for three text values (a CN8 code, a country of origin and a supplementary
 * measure unit), each exposed through a getter and setter, null until set and never checked or
 * reformatted here.
 */
package no.cyrerix.cargonizeragent.vismanet.client.model;

public class IntrastatDtoV1 {
    private String cN8;
    private String countryOfOrigin;
    private String supplementaryMeasureUnit;

    public String getCN8() {
        return cN8;
    }

    public void setCN8(String cN8) {
        this.cN8 = cN8;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public String getSupplementaryMeasureUnit() {
        return supplementaryMeasureUnit;
    }

    public void setSupplementaryMeasureUnit(String supplementaryMeasureUnit) {
        this.supplementaryMeasureUnit = supplementaryMeasureUnit;
    }
}
