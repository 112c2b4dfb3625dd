/*
 * Holds one finished freight quote as a fixed row: every field is final and set once by the
 * constructor, and the getters return the stored objects. ShippingCalculatorTableColumns reads
 * them by property name through PropertyValueFactory, so each getter name must stay matched to the
 * string used there. toString dumps every field through reflection.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.math.BigDecimal;

import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Row model for the shipping calculator table: one freight calculation per transport agreement,
 * product and package type.
 */
public class ShippingCalculatorModel {

    private final TransportAgreement transportAgreement;
    private final Product product;
    private final PackageType packageType;
    /**
     * Boxed from the int constructor argument, so it is never null.
     */
    private final Integer numberPackages;
    private final ConsignmentCosts consignmentCosts;
    /**
     * The table's first price column shows this value; the second shows grossAmount.
     */
    private final BigDecimal orgNetAmount;
    private final BigDecimal grossAmount;
    private final BigDecimal netAmount;
    private final DeliveryPoint deliveryPoint;

    /**
     * The BigDecimal and client objects are stored as given, with no null checks, so a null amount
     * shows as an empty cell.
     */
    public ShippingCalculatorModel(TransportAgreement transportAgreement, Product product, PackageType packageType, int numberPackages,
            ConsignmentCosts consignmentCosts, BigDecimal orgNetAmount, BigDecimal grossAmount, BigDecimal netAmount, DeliveryPoint deliveryPoint) {
        this.transportAgreement = transportAgreement;
        this.product = product;
        this.packageType = packageType;
        this.numberPackages = numberPackages;
        this.consignmentCosts = consignmentCosts;
        this.orgNetAmount = orgNetAmount;
        this.grossAmount = grossAmount;
        this.netAmount = netAmount;
        this.deliveryPoint = deliveryPoint;
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public TransportAgreement getTransportAgreement() {
        return transportAgreement;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Shown by the default cell, so the column text is this type's toString.
     */
    public PackageType getPackageType() {
        return packageType;
    }

    public Integer getNumberPackages() {
        return numberPackages;
    }

    public ConsignmentCosts getConsignmentCosts() {
        return consignmentCosts;
    }

    public BigDecimal getOrgNetAmount() {
        return orgNetAmount;
    }

    public BigDecimal getGrossAmount() {
        return grossAmount;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }
}
