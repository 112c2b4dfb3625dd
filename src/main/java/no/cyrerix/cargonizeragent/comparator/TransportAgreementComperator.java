/*
 * Offers two single-key orderings of transport agreements as enum constants, one by carrier name
 * and one by agreement number, and a factory that chains several of them into one comparator.
 */
package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.client.TransportAgreement;

public enum TransportAgreementComperator implements Comparator<TransportAgreement>{
   
     CARRIERNAME_SORT {
        @Override
        public int compare(TransportAgreement o1, TransportAgreement o2) {
            return o1.getCarrier().getName().compareTo(o2.getCarrier().getName());
        }
    },
    CARRIER_NUMBER_SORT{
        @Override
        public int compare(TransportAgreement o1, TransportAgreement o2) {
            return o1.getNumber().compareTo(o2.getNumber());        }
    };
    
    public static Comparator<TransportAgreement> getTransportAgreementComparator(
            TransportAgreementComperator... multipleOptions) {
        return (o1, o2) -> {
            // Options are tried in the order given: with CARRIERNAME_SORT then
            // CARRIER_NUMBER_SORT, agreements with equal carrier names fall back to number order.
            // With no options every pair compares equal.
            for (TransportAgreementComperator option : multipleOptions) {
                int result = option.compare(o1, o2);
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        };
    }
}
