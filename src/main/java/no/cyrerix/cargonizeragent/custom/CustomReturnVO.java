/*
 * Holds one return-label choice: a transport agreement, a product, a delivery point and two flags,
 * one for emailing the label to the consignee and one for whether the product is a valid return
 * product. Setters fill the fields and getters read them back, with no checks between them.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CustomReturnVO implements Serializable{
    private TransportAgreement ta;
    private Product prod;
    /**
     * Starts false. validReturnProduct also starts false by the Java default, so a new instance
     * counts as neither emailed nor valid until a setter changes it.
     */
    private boolean EmailLabelToConsignee = false;
    private boolean validReturnProduct;
    private DeliveryPoint deliveryPoint;
    
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public TransportAgreement getTa() {
        return ta;
    }

    public void setTa(TransportAgreement ta) {
        this.ta = ta;
    }
    
    public Product getProd() {
        return prod;
    }

    public void setProd(Product prod) {
        this.prod = prod;
    }
    
    public boolean isEmailLabelToConsignee() {
        return EmailLabelToConsignee;
    }

    public void setEmailLabelToConsignee(boolean EmailLabelToConsignee) {
        this.EmailLabelToConsignee = EmailLabelToConsignee;
    }

    public boolean isValidReturnProduct() {
        return validReturnProduct;
    }

    public void setValidReturnProduct(boolean validReturnProduct) {
        this.validReturnProduct = validReturnProduct;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }
}
