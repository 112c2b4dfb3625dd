/*
 * Holds the outcome of one freight calculation as plain mutable fields: the gross amount, the net
 * amount as used, the net amount as first returned, a flag marking a substituted price, and a
 * status with an error text. Nothing is computed here; callers fill it through the setters and
 * read it back unchanged.
 */
package no.cyrerix.cargonizeragent.client;

import java.math.BigDecimal;

/**
 * Result of a freight calculation. orgNetAmount is the net amount from Cargonizer; netAmount may
 * hold a custom price instead (customAmount true).
 */
public class ConsignmentCosts {

    private BigDecimal grossAmount;
    /**
     * Can differ from orgNetAmount only when a caller sets it so; both stay null until their
     * setters run.
     */
    private BigDecimal netAmount;
    private BigDecimal orgNetAmount;
    private boolean customAmount;
    private String status;
    /**
     * Free text kept next to status; null until set.
     */
    private String errormld;

    public BigDecimal getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(BigDecimal grossAmount) {
        this.grossAmount = grossAmount;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount) {
        this.netAmount = netAmount;
    }

    public BigDecimal getOrgNetAmount() {
        return orgNetAmount;
    }

    public void setOrgNetAmount(BigDecimal orgNetAmount) {
        this.orgNetAmount = orgNetAmount;
    }

    public boolean isCustomAmount() {
        return customAmount;
    }

    public void setCustomAmount(boolean customAmount) {
        this.customAmount = customAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrormld() {
        return errormld;
    }

    public void setErrormld(String errormld) {
        this.errormld = errormld;
    }
}
