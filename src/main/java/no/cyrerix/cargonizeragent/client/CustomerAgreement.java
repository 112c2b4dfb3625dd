/*
 * Holds one carrier agreement attached to a customer as plain strings: carrier identifier and name
 * plus agreement and agent numbers. CustomerLookup fills instances through the public no-arg
 * constructor and setters while parsing lookup XML. The protected four-argument constructor lets
 * code in the same package build one in a single step.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CustomerAgreement {
    
    private String carrierID;
    private String carrierName;
    private String agreementNumber;
    private    String agentNumber;
    
    
    public CustomerAgreement() {
    }

    protected CustomerAgreement(String carrierID, String carrierName, String agreementNumber, String agentNumber) {
        this.carrierID = carrierID;
        this.carrierName = carrierName;
        this.agreementNumber = agreementNumber;
        this.agentNumber = agentNumber;
    }

    /**
     * Renders every field by reflection as one multi-line string, one field per line.
     */
    public String multiString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getCarrierID() {
        return carrierID;
    }

    public void setCarrierID(String carrierID) {
        this.carrierID = carrierID;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }

    public void setAgreementNumber(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

}
