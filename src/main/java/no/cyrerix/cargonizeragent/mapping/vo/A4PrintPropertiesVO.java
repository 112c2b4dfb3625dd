/*
 * Carries one set of A4 print choices: a transport agreement, a product, a printer, two Integer
 * values and two flags. It is filled either by the all-field constructor or by the no-argument
 * constructor and setters. The two paths differ only in setTa, which also changes the agreement it
 * is given, while the constructor stores the agreement untouched.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class A4PrintPropertiesVO {
    
    private TransportAgreement ta;
    private CargonizerAgentPrinter printer;
    private Integer number;
    private Integer printType;
    private boolean wayBillPrintSave;
    private boolean goodsPrintEdi;
    private Product product;

    /**
     * Leaves number and printType null and both flags false until the setters run.
     */
    public A4PrintPropertiesVO() {
        super();
    }    

    public A4PrintPropertiesVO(TransportAgreement ta, Product product, CargonizerAgentPrinter printer, Integer number, Integer printType, boolean wayBillPrintSave, boolean goodsPrintEdi) {
        this.ta = ta;
        this.product = product;
        this.printer = printer;
        this.number = number;
        this.printType = printType;
        this.wayBillPrintSave = wayBillPrintSave;
        this.goodsPrintEdi = goodsPrintEdi;
    }

    @Override
    public String toString() {
        // Reflection walks every field, so the nested agreement, product and printer appear
        // through their own toString output.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
    
    public TransportAgreement getTa() {
        return ta;
    }

    public void setTa(TransportAgreement ta) {
        this.ta = ta;
        // Runs after the assignment, so a null argument throws NullPointerException with the field
        // already null. Otherwise it passes null to setProducts on the caller's own agreement
        // object, and any other holder of that object sees the change.
        this.ta.setProducts(null);
    }

    public CargonizerAgentPrinter getPrinter() {
        return printer;
    }

    public void setPrinter(CargonizerAgentPrinter printer) {
        this.printer = printer;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getPrintType() {
        return printType;
    }

    public void setPrintType(Integer printType) {
        this.printType = printType;
    }

    public boolean isWayBillPrintSave() {
        return wayBillPrintSave;
    }

    public void setWayBillPrintSave(boolean wayBillPrintSave) {
        this.wayBillPrintSave = wayBillPrintSave;
    }

    public boolean isGoodsPrintEdi() {
        return goodsPrintEdi;
    }

    public void setGoodsPrintEdi(boolean goodsPrintEdi) {
        this.goodsPrintEdi = goodsPrintEdi;
    }   

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
