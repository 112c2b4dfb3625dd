/*
 * Keeps three text values given at construction, each wrapped in its own JavaFX string property;
 * the getters read the current property values and nothing here changes them afterwards. toString
 * lists every field on its own line through reflection, so it shows the property objects rather
 * than bare strings.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.property.SimpleStringProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Row model for the webshop cart table: product, number and sum.
 */
public class CargonizerWebshopTableMod {

    private final SimpleStringProperty product;
    private final SimpleStringProperty number;
    private final SimpleStringProperty sum;

    public CargonizerWebshopTableMod(String product, String number, String sum) {
        this.product = new SimpleStringProperty(product);
        this.number = new SimpleStringProperty(number);
        this.sum = new SimpleStringProperty(sum);
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getProduct() {
        return product.get();
    }

    public String getNumber() {
        return number.get();
    }

    public String getSum() {
        return sum.get();
    }
}
