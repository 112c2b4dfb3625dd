/*
 * Holds one row of the NVIT table: quantity, HS number, description, gross and net, country,
 * currency, amount and a selection flag. The numbers enter the constructor as primitives, so only
 * the strings and the country can start as null. The setters write into the property objects made
 * there. Only selected hands out its property; the rest are read through their getters. toString
 * dumps every field through reflection.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import no.cyrerix.cargonizeragent.util.CountryEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Row model for the NVIT (customs lines) table. Every field is a JavaFX property; the setters change
 * the value of the existing property.
 */
public class NVITTableModel {

    private SimpleIntegerProperty quantity;
    private SimpleStringProperty hsNumber;
    private SimpleStringProperty description;
    private SimpleDoubleProperty gross;
    private SimpleDoubleProperty net;
    /**
     * A CountryEnum or null; the country combo box cell shows null as empty text.
     */
    private SimpleObjectProperty<CountryEnum> country;
    private SimpleStringProperty currency;
    private SimpleDoubleProperty amount;
    private SimpleBooleanProperty selected;

    /**
     * Quantity is an int and gross, net and amount are doubles, so each of these always holds a
     * number, never null.
     */
    public NVITTableModel(int quantity, String hsNumber, String description, double gross, double net, CountryEnum country, String currency, double amount, boolean selected) {
        this.quantity = new SimpleIntegerProperty(quantity);
        this.hsNumber = new SimpleStringProperty(hsNumber);
        this.description = new SimpleStringProperty(description);
        this.gross = new SimpleDoubleProperty(gross);
        this.net = new SimpleDoubleProperty(net);
        this.country = new SimpleObjectProperty<>(country);
        this.currency = new SimpleStringProperty(currency);
        this.amount = new SimpleDoubleProperty(amount);
        this.selected = new SimpleBooleanProperty(selected);
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public int getQuantity() {
        return quantity.get();
    }

    /**
     * Takes a primitive int, so passing a null Integer here throws a NullPointerException on
     * unboxing.
     */
    public void setQuantity(int quantity) {
        this.quantity.set(quantity);
    }

    public String getHsNumber() {
        return hsNumber.get();
    }

    public void setHsNumber(String hsNumber) {
        this.hsNumber.set(hsNumber);
    }

    public String getDescription() {
        return description.get();
    }

    public void setDescription(String description) {
        this.description.set(description);
    }

    public double getGross() {
        return gross.get();
    }

    /**
     * As with quantity, a null Double passed here throws on unboxing; the same holds for setNet
     * and setAmount.
     */
    public void setGross(double gross) {
        this.gross.set(gross);
    }

    public double getNet() {
        return net.get();
    }

    public void setNet(double net) {
        this.net.set(net);
    }

    public CountryEnum getCountry() {
        return country.get();
    }

    /**
     * Accepts null, which leaves the row without a country.
     */
    public void setCountry(CountryEnum country) {
        this.country.set(country);
    }

    public String getCurrency() {
        return currency.get();
    }

    public void setCurrency(String currency) {
        this.currency.set(currency);
    }

    public double getAmount() {
        return amount.get();
    }

    public void setAmount(double amount) {
        this.amount.set(amount);
    }

    public boolean getSelected() {
        return selected.get();
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    /**
     * The check box cell binds to this property in both directions.
     */
    public BooleanProperty selectedProperty() {
        return selected;
    }
}
