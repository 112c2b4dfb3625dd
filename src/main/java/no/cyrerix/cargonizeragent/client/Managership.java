/*
 * Describes one sender an account can act for: its numeric id, name, contact details, a ReturnPart
 * address, a plan, and the lists of transport agreements and products open to it. All state is set
 * through setters and read back unchanged. The lists are stored by reference, so a caller that
 * changes the list it passed in also changes what this object returns.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.List;

/**
 * A sender the user may book for. The id is the sender id sent as X-Cargonizer-Sender.
 */
public class Managership {

    /**
     * A primitive int, so an unset sender reads as 0 and toString then starts with "0 - ".
     */
    private int id;
    private String name;
    private String externalNumber;
    private String phone;
    private ReturnPart returnPart;
    private CargonizerPlan cargonizerPlan;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<TransportAgreement> transportAgreementList;
    /**
     * Null until set, like the agreement list.
     */
    private List<Product> productList;

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public void setExternalNumber(String externalNumber) {
        this.externalNumber = externalNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The sender address, with the separate return address in the return* fields.
     */
    public ReturnPart getReturnPart() {
        return returnPart;
    }

    public void setReturnPart(ReturnPart returnPart) {
        this.returnPart = returnPart;
    }

    public CargonizerPlan getCargonizerPlan() {
        return cargonizerPlan;
    }

    public void setCargonizerPlan(CargonizerPlan cargonizerPlan) {
        this.cargonizerPlan = cargonizerPlan;
    }

    public List<TransportAgreement> getTransportAgreementList() {
        return transportAgreementList;
    }

    public void setTransportAgreementList(List<TransportAgreement> transportAgreementList) {
        this.transportAgreementList = transportAgreementList;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    /**
     * Combo box label and alert text, e.g. "1234 - Firma AS".
     */
    @Override
    public String toString() {
        // A null name is printed as "null" by string concatenation; for example, id 7 with no name
        // gives "7 - null".
        return id + " - " + name;
    }
}
