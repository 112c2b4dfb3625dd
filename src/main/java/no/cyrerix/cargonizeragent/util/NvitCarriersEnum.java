/*
 * Lists a group of carrier identifiers and tells whether a given identifier string belongs to that
 * group.
 */
package no.cyrerix.cargonizeragent.util;

public enum NvitCarriersEnum {
    TOLLPOST_GLOBE("tollpost_globe"),
    SCHENKER_DOMESTIC("schenker_domestic"),
    BRING2("bring2");

    private final String identifier;

    NvitCarriersEnum(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public static boolean isNvitCarrier(String identifier) {
        for (NvitCarriersEnum carrier : NvitCarriersEnum.values()) {
            // The comparison is exact and case-sensitive, so "Bring2" returns false, and a null
            // argument also returns false because equals(null) is false.
            if (carrier.identifier.equals(identifier)) {
                return true;
            }
        }
        return false;
    }
}
