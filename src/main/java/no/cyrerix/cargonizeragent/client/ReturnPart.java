/*
 * Extends Part with five return address fields (two address lines, city, postcode, country) and
 * writes itself as a return_address XML element. The five fields are only stored and read through
 * the accessors here. The element's content comes from Part's two-argument toXML, which this class
 * does not override.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ReturnPart extends Part {

    private String returnAddress1;
    private String returnAddress2;
    private String returnCity;
    private String returnPostcode;
    private String returnCountry;

    public ReturnPart() {
    }

    /**
     * Passes name, country and postcode to Part. The return fields stay null until their setters
     * are called.
     */
    public ReturnPart(String name, String country, String postCode) {
        super(name, country, postCode);
    }

    /**
     * The reflective dump is the toString itself, so logging a ReturnPart prints every field on
     * its own line, including the fields inherited from Part.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getReturnAddress1() {
        return returnAddress1;
    }

    public void setReturnAddress1(String returnAddress1) {
        this.returnAddress1 = returnAddress1;
    }

    public String getReturnAddress2() {
        return returnAddress2;
    }

    public void setReturnAddress2(String returnAddress2) {
        this.returnAddress2 = returnAddress2;
    }

    public String getReturnCity() {
        return returnCity;
    }

    public void setReturnCity(String returnCity) {
        this.returnCity = returnCity;
    }

    public String getReturnPostcode() {
        return returnPostcode;
    }

    public void setReturnPostcode(String returnPostcode) {
        this.returnPostcode = returnPostcode;
    }

    public String getReturnCountry() {
        return returnCountry;
    }

    public void setReturnCountry(String returnCountry) {
        this.returnCountry = returnCountry;
    }

    /**
     * Creates an empty return_address element and passes it to the inherited toXML(doc, element).
     * The caller gets back whatever element that call returns.
     */
    protected Element toXML(Document doc) {
        Element element = doc.createElement("return_address");
        element = toXML(doc, element);
        return element;
    }

}
