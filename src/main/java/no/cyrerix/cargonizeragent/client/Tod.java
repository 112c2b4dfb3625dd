/*
 * Builds a tod XML element whose four children always come in this order: city, code, country,
 * postCode. Only code varies. city, country and postCode are final fields fixed to the empty
 * string, so their children always hold empty text.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Tod
{
    private final String city = "";
    private String       code;
    private final String country = "";
    private final String postCode = "";

    /**
     * The only constructor, so every Tod gets its code at creation. setCode can replace it later.
     */
    public Tod (String code)
    {
        this.code = code;    
    }
    
    /**
     * The order of the appends fixes the order of the children in the output. For code ABC the
     * result is a tod element whose children are an empty city, code holding ABC, an empty country
     * and an empty postCode.
     */
    protected Element toXML(final Document doc) {
        Element todElement = doc.createElement("tod");

        Element cityElement = doc.createElement("city");
        todElement.appendChild(cityElement);
        cityElement.appendChild(doc.createTextNode(city));

        Element codeElement = doc.createElement("code");
        todElement.appendChild(codeElement);
        codeElement.appendChild(doc.createTextNode(getCode()));

        Element countryElement = doc.createElement("country");
        todElement.appendChild(countryElement);
        countryElement.appendChild(doc.createTextNode(country));

        Element postCodeElement = doc.createElement("postCode");
        todElement.appendChild(postCodeElement);
        postCodeElement.appendChild(doc.createTextNode(postCode));

        return todElement;
    }

    public String getCode ()
    {
        return code;
    }

    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
    
    public void setCode (String code)
    {
        this.code = code;
    }
    
}
