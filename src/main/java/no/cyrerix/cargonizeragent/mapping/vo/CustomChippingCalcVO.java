/*
 * Holds one calculation rule as plain properties: taId, prodId, a BigDecimal value, calcType as
 * free text, and the flags allTAProd and allProd. Nothing here checks how these combine.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CustomChippingCalcVO implements Serializable {
    private String taId;
    private String prodId;
    /**
     * BigDecimal keeps the decimal value exact; it is null until set.
     */
    private BigDecimal value;
    /**
     * The primitive flags default to false, while the reference fields default to null.
     */
    private boolean allTAProd;
    private boolean allProd;
    /**
     * Plain text, so any value is accepted here.
     */
    private String calcType;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getTaId() {
        return taId;
    }

    public void setTaId(String taId) {
        this.taId = taId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public boolean isAllTAProd() {
        return allTAProd;
    }

    public void setAllTAProd(boolean allTAProd) {
        this.allTAProd = allTAProd;
    }

    public boolean isAllProd() {
        return allProd;
    }

    public void setAllProd(boolean allProd) {
        this.allProd = allProd;
    }

    public String getCalcType() {
        return calcType;
    }

    public void setCalcType(String calcType) {
        this.calcType = calcType;
    }
}
