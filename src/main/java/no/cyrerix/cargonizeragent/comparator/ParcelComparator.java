/*
 * Orders package types, a type nested in Package, by the natural order of their identifiers,
 * compared with compareTo.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.client.Package;

public class ParcelComparator implements Comparator<Package.PackageType>{
    
    @Override
    public int compare(Package.PackageType o1, Package.PackageType o2) {
       return o1.getIdentifier().compareTo(o2.getIdentifier());
    }
    
}
