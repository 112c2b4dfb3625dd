/*
 * Formats the current time or a given date into fixed text patterns. It also converts compact
 * delivery times of the form yyyy-MM-ddHHmm into ISO-8601 local date-time text. The current-time
 * methods use the default time zone and build a new SimpleDateFormat on each call.
 */
package no.cyrerix.cargonizeragent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import org.apache.logging.log4j.LogManager;

public class TimeUtil {

    public static String getCurrentDateTimeCSVFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String getCurrentDateTime4File() {
        return new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
    }

    public static String getCurrentDate4File() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static String formatCargonizerDate(LocalDate date) {
        // Define the desired date format pattern
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Format the LocalDate object to the desired string format
        String formattedString = date.format(formatter);

        return formattedString;
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date());
    }

    public static String getCurrentDateFormated() {
        return new SimpleDateFormat("dd.MM.yy HH:mm").format(new Date());
    }

    public static String formatDeliveryTime(String time) {

        // The input has no separator between day and time, so the four digits after the day are
        // read as hours and minutes and written back after a 'T': a trailing 1430 becomes T14:30.
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing; minutes 75 become the next hour plus 15.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-ddHHmm");
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date date = null;

        try {
            date = sdf1.parse(time);

        } catch (ParseException ex) {
            LogManager.getLogger(TimeUtil.class).
                    fatal("Error formating: formatBringDeliveryTime: {}",ex);
        }
        String formattedTime = formatTime.format(date);

        return formattedTime;
    }

    public static String formatDateTime(String value){

        // value[yyyy-MM-ddHHmm] formatted as ISO-8601 local date-time
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-ddHHmm");
        // Parsing here uses java.time, so a malformed value throws DateTimeParseException to the
        // caller instead of being logged.
        LocalDateTime dateTime = LocalDateTime.parse(value, format);
        // LocalDateTime.toString gives ISO-8601 and omits zero seconds, which the input pattern
        // always produces, so the result has the same shape as formatTimeStandardISO8601, for
        // example T14:30.
        String formattedTime = dateTime.toString();

        return formattedTime;


    }
    /**
     * Parses and formats exactly as formatDeliveryTime does, with the same log message on a parse
     * error.
     */
    public static String formatTimeStandardISO8601(String time) {

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-ddHHmm");
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date date = null;
        try {
            date = sdf1.parse(time);

        } catch (ParseException ex) {
            LogManager.getLogger(TimeUtil.class).
                    fatal("Error formating: formatBringDeliveryTime: {}",ex);
        }
        String formattedTime = formatTime.format(date);

        return formattedTime;
    }
}
