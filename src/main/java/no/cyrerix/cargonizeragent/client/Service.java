/*
 * Describes one carrier service: an identifier, a display name, a selected flag, an optional
 * attribute list and a disallowedConsigneeCountries array. toXML writes only the identifier, as
 * the id attribute of an otherwise empty service element. Name, selection, attributes and
 * countries stay out of that XML. setSelected is protected, so only this package or a subclass can
 * change selection, while the other setters are public.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.List;

import no.cyrerix.cargonizer.oldapi.transportagreements.Country;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Service
{
    private String identifier;
    private String name;
    private boolean selected;
    private List<CargonizerServiceAttributes> attributeList ;
    /**
     * The getter and setter pass this array by reference, so a caller that changes the array also
     * changes this service.
     */
    private Country[] disallowedConsigneeCountries;
    
    /**
     * The public no-argument constructor leaves identifier null, and toXML reads it. Set the
     * identifier before building XML.
     */
    protected Service(final String identifier, final String name) {
        this.identifier = identifier;
        this.name = name;
    }

    @Override public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
   }

    public Service() {
        
    }
    
    public String getIdentifier() {
        return identifier;
    }

    public boolean getSelected() {
        return selected;
    }

    protected void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a service element whose only content is the id attribute. For the identifier ABC, the
     * element carries id="ABC" and has no children or text. The element is created through doc but
     * not attached to it, so the caller must append it.
     */
    protected Element toXML(final Document doc) {
        Element element = doc.createElement("service");

        Attr idAttr = doc.createAttribute("id");
        idAttr.setValue(getIdentifier());
        element.setAttributeNode(idAttr);

        return element;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<CargonizerServiceAttributes> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(final List<CargonizerServiceAttributes> attributeList) {
        this.attributeList = attributeList;
    }

    public Country[] getDisallowedConsigneeCountries() {
        return disallowedConsigneeCountries;
    }

    public void setDisallowedConsigneeCountries(final Country[] disallowedConsigneeCountries) {
        this.disallowedConsigneeCountries = disallowedConsigneeCountries;
    }
    
    /**
     * Gives the same multi-line output as toString.
     */
    public String toMultiString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
