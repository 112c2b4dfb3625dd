package no.cyrerix.cargonizeragent.client;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Iso8601Util {
    /**
     * Returns current timestamp in ISO 8601 format.
     */
    public static String now() {
        // The %< flag reuses the single Calendar argument, so the date and the time come from the same
        // instant.
        return String.format("%tFT%<tTZ", Calendar.getInstance(TimeZone.getTimeZone("UTC")));
    }
}
