/*
 * Holds the product mapping as a position String, a rule String and a default held as a Product,
 * each kept exactly as set and printed by the reflective toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.client.Product;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Declared Serializable, but serializing an instance only succeeds when the Product held in
 * productDefValue is null or itself serializable.
 */
public class ProductMappingVO implements Serializable{

    private String productPos;
    private String productRule;
    /**
     * Holds the Product reference handed to setProductDefValue without copying it; it is null
     * until that setter runs.
     */
    private Product productDefValue;


    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getProductPos() {
        return productPos;
    }

    public void setProductPos(String productPos) {
        this.productPos = productPos;
    }

    public String getProductRule() {
        return productRule;
    }

    public void setProductRule(String productRule) {
        this.productRule = productRule;
    }

    public Product getProductDefValue() {
        return productDefValue;
    }

    public void setProductDefValue(Product productDefValue) {
        this.productDefValue = productDefValue;
    }
}
