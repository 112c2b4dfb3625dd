/*
 * Builds the value lists for hour, minute and count selectors, with hours and minutes padded to
 * two digits by formatString.
 */
package no.cyrerix.cargonizeragent.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeMinuteUtil {

    public List<String> getHourList() {
        List<String> hourList = new ArrayList<>();
        int max = 24;
        for (int i = 0; i < max; i++) {
            hourList.add(formatString(i));
        }
        return hourList;
    }


    public List<String> getMinuteList() {
        List<String> minuteList = new ArrayList<>();
        int max = 60;
        for (int i = 0; i < max; i++) {
            minuteList.add(formatString(i));
        }
        return minuteList;
    }

    public List<Integer> getNumberList() {
        List<Integer> numberList = new ArrayList<>();
        int max = 200;
        // Starts at 1 and stops before 200, so the list holds 1 to 199.
        for (int i = 1; i < max; i++) {
            numberList.add(i);
        }
        return numberList;
    }

    public String formatString(int value) {

        // The pattern "00" pads to at least two digits: 5 gives "05", 23 stays "23" and 123 gives
        // "123".
        return new DecimalFormat("00").format(value);
    }
}
