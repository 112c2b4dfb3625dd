/*
 * Wraps a Currency for list display, optionally as a separator entry: toString returns the
 * separator text when it isn't blank, and otherwise the currency's display name.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.Serializable;
import java.util.Currency;

import org.apache.commons.lang3.StringUtils;

public class CurrencyVO implements Serializable{
   
   private Currency currency;
   private String separator;

    @Override
    public String toString() {
        if (StringUtils.isNotBlank(getSeparator())) {
            return getSeparator();
        }
        // A blank separator together with a null currency throws here.
        return getCurrency().getDisplayName();
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }
   
    
}
