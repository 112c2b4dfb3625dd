/*
 * Represents one row of the unsent consignments table. Texts and flags are fixed at construction,
 * except the selection, which the check box can change through selectedProperty. The consignment
 * object and its id travel with the row so work on selected rows can reach them.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.util.Date;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.client.Consignment;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Row model for the unsent table. Text fields are wrapped in properties and exposed through plain
 * getters, which PropertyValueFactory reads; the date is a plain Date value.
 */
public class CargonizerUnsentTableMod {

    private SimpleStringProperty name;
    private SimpleStringProperty adress;
    private SimpleStringProperty carrier;
    private SimpleStringProperty product;
    private SimpleStringProperty referance;
    private SimpleStringProperty number;
    private Date date;

    /**
     * Plain fields without property wrappers; they carry the row's consignment for work on it
     * rather than for display.
     */
    private String conID;
    private Consignment consignment;

    private SimpleBooleanProperty selected;
    private SimpleBooleanProperty dgsStatus;

    public CargonizerUnsentTableMod(String name, String adress, String carrier, String product, String referance, String number, Date date, String cid, Consignment c, boolean sel, boolean hasDGS) {
        this.name = new SimpleStringProperty(name);
        this.adress = new SimpleStringProperty(adress);
        this.carrier = new SimpleStringProperty(carrier);
        this.product = new SimpleStringProperty(product);
        this.referance = new SimpleStringProperty(referance);
        this.number = new SimpleStringProperty(number);
        this.date = date;
        conID = cid;
        consignment = c;

        selected = new SimpleBooleanProperty(sel);
        dgsStatus = new SimpleBooleanProperty(hasDGS);
    }

    @Override
    public String toString() {
        // Reflection lists every field on its own line, including the full toString of the
        // Consignment object.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getName() {
        return name.get();
    }

    public String getAdress() {
        return adress.get();
    }

    public String getCarrier() {
        return carrier.get();
    }

    public String getProduct() {
        return product.get();
    }

    public String getReferance() {
        return referance.get();
    }

    public String getNumber() {
        return number.get();
    }

    public Date getDate() {
        return date;
    }

    public boolean getSelected() {
        // Named getSelected rather than isSelected; PropertyValueFactory tries selectedProperty()
        // first in any case.
        return selected.get();
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    /**
     * The check box cell binds to this property in both directions.
     */
    public BooleanProperty selectedProperty() {
        // The same property is returned each time, so the check box cell writes the user's choice
        // straight back into this row.
        return selected;
    }

    public String getConID() {
        return conID;
    }

    public Consignment getConsignment() {
        return consignment;
    }

    /**
     * There is no property accessor for this flag, so a column bound to it gets a read-only value
     * wrapped by PropertyValueFactory.
     */
    public boolean getDgsStatus() {
        return dgsStatus.get();
    }
}
