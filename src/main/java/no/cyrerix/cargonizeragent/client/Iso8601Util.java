package no.cyrerix.cargonizeragent.client;

import java.util.Date;

public class Iso8601Util {
    /**
     * Returns current timestamp in ISO 8601 format.
     */
    public static String now() {
        // The %< flag reuses the single Date argument, so the date and the time come from the same
        // instant.
        return String.format("%tFT%<tTZ", new Date());
    }
}
