/*
 * Orders currency entries by display name, which Currency gives for the default locale, so the
 * order can follow the locale.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.custom.CurrencyVO;

public class CurrencyComparator implements Comparator<CurrencyVO>{

    @Override
    public int compare(CurrencyVO o1, CurrencyVO o2) {
        return o1.getCurrency().getDisplayName(). compareTo(o2.getCurrency().getDisplayName());    }
    
}
