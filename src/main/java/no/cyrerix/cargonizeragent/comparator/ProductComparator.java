package no.cyrerix.cargonizeragent.comparator;

import java.util.Comparator;

import no.cyrerix.cargonizeragent.client.Product;

public enum ProductComparator implements Comparator<Product> {

    CARRIER_SORT {
        @Override
        public int compare(Product o1, Product o2) {
            return o1.getCarrierName().compareTo(o2.getCarrierName());
        }
    },
    CARRIER_NUMER_SORT {
        @Override
        public int compare(Product o1, Product o2) {
            return o1.getCarrierNumber().compareTo(o2.getCarrierNumber());
        }
    },
    NAME_SORT {
        @Override
        public int compare(Product o1, Product o2) {
            return o1.getName().compareTo(o2.getName());
        }
    };

    /**
     * Chains the given sort keys in argument order: the first option that tells the two apart
     * decides.
     */
    public static Comparator<Product> getProductComparator(ProductComparator... multipleOptions) {
        return (o1, o2) -> {
            for (ProductComparator option : multipleOptions) {
                int result = option.compare(o1, o2);
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        };
    }
}
