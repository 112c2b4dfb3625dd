/*
 * Row model for the sent-consignments table, holding the displayed text, the two dates, the
 * tracking URL, the consignment id and Consignment object, and two boolean flags. Text values are
 * wrapped in SimpleStringProperty but exposed only through getters returning the current string,
 * which is what PropertyValueFactory in CargonizerSentColumns reads. selected and dgsStatus are
 * the only fields with property accessors: the check box cell binds selected both ways and the
 * select-all binding reads it, while the danger icon cell reads dgsStatus.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.Date;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.client.Consignment;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CargonizerSentTableMod {

    private SimpleStringProperty name;
    private SimpleStringProperty adress;
    private SimpleStringProperty carrier;
    private SimpleStringProperty product;
    private SimpleStringProperty referance;
    private SimpleStringProperty number;
    private Date createDate;
    private Date ediDate;
    private SimpleStringProperty trackingUrl;

    private String conID;
    private Consignment consignment;

    private SimpleBooleanProperty selected;
    private SimpleBooleanProperty dgsStatus;

    /**
     * Each string argument is wrapped in a new property; sel gives the initial check state and
     * hasDGS decides whether the danger icon shows.
     */
    public CargonizerSentTableMod(String name, String adress, String carrier, String product, String referance, String number, Date createDate, Date ediDate,String trackingUrl, String cid, Consignment c, boolean sel, boolean hasDGS) {

        this.name = new SimpleStringProperty(name);
        this.adress = new SimpleStringProperty(adress);
        this.carrier = new SimpleStringProperty(carrier);
        this.product = new SimpleStringProperty(product);
        this.referance = new SimpleStringProperty(referance);
        this.number = new SimpleStringProperty(number);
        this.createDate = createDate;
        this.ediDate = ediDate;
        this.trackingUrl=new SimpleStringProperty(trackingUrl);
        conID = cid;
        consignment = c;

        selected = new SimpleBooleanProperty(sel);
        dgsStatus = new SimpleBooleanProperty(hasDGS);
    }
@Override
    public String toString() {
    // ReflectionToStringBuilder lists every field, property wrappers and the Consignment included,
    // one per line.
    return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
}
    public String getName() {
        return name.get();
    }

    /**
     * The setter swaps in a whole property object rather than setting a value, and with no
     * nameProperty() method nothing observes it; a cell shows the new text only when it next calls
     * getName. The other text setters work the same way.
     */
    public void setName(SimpleStringProperty name) {
        this.name = name;
    }

    public String getAdress() {
        return adress.get();
    }

    public void setAdress(SimpleStringProperty adress) {
        this.adress = adress;
    }

    public String getCarrier() {
        return carrier.get();
    }

    public void setCarrier(SimpleStringProperty carrier) {
        this.carrier = carrier;
    }

    public String getProduct() {
        return product.get();
    }

    public void setProduct(SimpleStringProperty product) {
        this.product = product;
    }

    public String getReferance() {
        return referance.get();
    }

    public void setReferance(SimpleStringProperty referance) {
        this.referance = referance;
    }

    public String getNumber() {
        return number.get();
    }

    public void setNumber(SimpleStringProperty number) {
        this.number = number;
    }

    public boolean getSelected() {
        return selected.get();
    }

    /**
     * Unlike the text setters this sets the value on the existing property, so a check box bound
     * to it updates.
     */
    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    public BooleanProperty selectedProperty() {
        return selected;
    }

    public String getConID() {
        return conID;
    }

    public void setConID(String conID) {
        this.conID = conID;
    }

    public Consignment getConsignment() {
        return consignment;
    }

    public void setConsignment(Consignment consignment) {
        this.consignment = consignment;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getEdiDate() {
        return ediDate;
    }

    public void setEdiDate(Date ediDate) {
        this.ediDate = ediDate;
    }

    /**
     * Returns null when the row was built with a null URL; the globe label cell checks for blank
     * before opening.
     */
    public String getTrackingUrl() {
        return trackingUrl.get();
    }

    public void setTrackingUrl(SimpleStringProperty trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public boolean getDgsStatus() {
        return dgsStatus.get();
    }

    public void setDgsStatus(boolean dgsStatus) {
        this.dgsStatus.set(dgsStatus);
    }

    public BooleanProperty dgsStatusProperty() {
        return dgsStatus;
    }
}
