/*
 * Replaces every comma with a period, so "2,5" becomes "2.5" and "1,234,5" becomes "1.234.5"; a
 * null input throws.
 */
package no.cyrerix.cargonizeragent.util;

public class ValiteCommaPeriodUtil {

    public String validateInput(String inputValue){

        if (inputValue.contains(",")) {
            String outPutValue = inputValue.replace(",",".");
                inputValue = outPutValue;
            }


        return inputValue;
    }
}
