/*
 * Holds one dangerous goods entry as plain strings and writes it as a dangerous_goods XML element
 * whose attributes mirror the fields. DGSLookup fills instances from the lookup reply, and the
 * protected copy constructor lets package code duplicate an entry. toString gives a one-line label
 * and multiString a full field dump. The three org fields are kept only through their accessors
 * and play no part in copying or XML output.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DGS
{
    private String unNumber;
    private String tunnelCode;
    private String grossWeight;
    private String netWeight;
    private String labels;
    private String packingGroup;
    private String name;
    private String description;
    private String points;
    private String type;
    /**
     * Written to XML as the amount attribute rather than under its own name.
     */
    private String numbers;
    
    private String orgNumbers, orgNetWeight,orgPoints;

    public DGS()
    {
    }

    /**
     * Copies ten of the fields; numbers and the three org fields are not copied and stay null in
     * the new object.
     */
    protected DGS(DGS p)
    {
        new DGS();
        this.name = p.getName();
        this.description = p.getDescription();
        this.type = p.getType();
        this.unNumber = p.getUNNumber();
        this.tunnelCode = p.getTunnelCode();
        this.labels = p.getLabels();
        this.packingGroup = p.getPackingGroup();
        this.grossWeight = p.getGrossWeight();
        this.netWeight = p.getNetWeight();
        this.points = p.getPoints();

    }

    public String multiString()
    {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
    @Override
    public String toString()
    {
        String comboString;
        // A blank or null UN number shows as "Blank ADR". Otherwise the label joins UN number,
        // name and description; for example 1234, X and Y give "1234 | X | Y".
        if (StringUtils.isBlank(this.unNumber))
        {
            comboString = "Blank ADR";
        }
        else
        {
            comboString = this.unNumber + " | " + this.name + " | " + this.description;
        }
        return comboString;
    }
    public String getUNNumber()
    {
        return this.unNumber;
    }

    public void setUNNumber(String UNNumber)
    {
        this.unNumber = UNNumber;
    }

    public String getTunnelCode()
    {
        return this.tunnelCode;
    }

    public void setTunnelCode(String tunnelCode)
    {
        this.tunnelCode = tunnelCode;
    }

    public String getGrossWeight()
    {
        return this.grossWeight;
    }

    public void setGrossWeight(String grossWeight)
    {
        this.grossWeight = grossWeight;
    }

    public String getNetWeight()
    {
        return this.netWeight;
    }

    public void setNetWeight(String netWeight)
    {
        this.netWeight = netWeight;
    }

    public String getLabels()
    {
        return this.labels;
    }

    public void setLabels(String labels)
    {
        this.labels = labels;
    }

    public String getPackingGroup()
    {
        return this.packingGroup;
    }

    public void setPackingGroup(String packingGroup)
    {
        this.packingGroup = packingGroup;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Adds eleven attributes in a fixed order, each read straight from its field. type must be set
     * before this call, since its length is read and a null type throws NullPointerException.
     */
    protected Element toXML(Document doc)
    {
        Element dgsElement = doc.createElement("dangerous_goods");

        Attr attr = doc.createAttribute("un_number");
        attr.setValue(this.unNumber);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("tunnel_code");
        attr.setValue(this.tunnelCode);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("gross_weight");
        attr.setValue(this.grossWeight);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("net_weight");
        attr.setValue(this.netWeight);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("labels");
        attr.setValue(this.labels);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("packing_group");
        attr.setValue(this.packingGroup);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("name");
        attr.setValue(this.name);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("description");
        attr.setValue(this.description);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("points");
        attr.setValue(this.points);
        dgsElement.setAttributeNode(attr);
        attr = doc.createAttribute("type");

        // The type attribute is cut to at most 10 characters: a 14-character type keeps its first
        // 10, while one of 10 or fewer is written unchanged.
        if (this.type.length() >= 10)
        {

            attr.setValue(this.type.substring(0, 10));
        } else
        {
            attr.setValue(this.type);

        }
        dgsElement.setAttributeNode(attr);
        // The amount attribute comes from the numbers field.
        attr = doc.createAttribute("amount");
        attr.setValue(this.numbers);
        dgsElement.setAttributeNode(attr);
        
        return dgsElement;

    }

    public String getPoints()
    {
        return points;
    }

    public void setPoints(String points)
    {
        this.points = points;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getNumbers()
    {
        return numbers;
    }

    public void setNumbers(String numbers)
    {
        this.numbers = numbers;
    }

    public String getOrgNumbers()
    {
        return orgNumbers;
    }

    public void setOrgNumbers(String orgNumbers)
    {
        this.orgNumbers = orgNumbers;
    }

    public String getOrgNetWeight()
    {
        return orgNetWeight;
    }

    public void setOrgNetWeight(String orgNetWeight)
    {
        this.orgNetWeight = orgNetWeight;
    }

    public String getOrgPoints()
    {
        return orgPoints;
    }

    public void setOrgPoints(String orgPoints)
    {
        this.orgPoints = orgPoints;
    }
    
}
