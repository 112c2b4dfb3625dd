/*
 * Orders country constants by country name, not by their declaration order or their codes.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.util.CountryEnum;

public class CountryCodeComparator implements Comparator<CountryEnum>{

    @Override
    public int compare(CountryEnum o1, CountryEnum o2) {
       return o1.getCountryName().compareTo(o2.getCountryName());
       
    }
    
}
