package no.cyrerix.cargonizeragent.util;

/**
 * <p>
 * This class contains the formatting characters used for displaying the data.
 * </p>
 * 
 */
public class AlertFormat {

    public static final char bullet = '\u2022';

    /**
     * This is platform-dependent: "\n" on Unix-like systems, "\r\n" on Windows.
     */
    public static final String lineSeperator = System.getProperty("line.separator");

    public static final String equal = " =";

}
