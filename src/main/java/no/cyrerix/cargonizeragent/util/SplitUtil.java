/*
 * Turns a delimited string into a list of parts, with one method each for semicolon, number sign
 * and tilde. All three first strip every whitespace character, so spaces inside a value are lost
 * as well.
 */
package no.cyrerix.cargonizeragent.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplitUtil {

    public List<String> splitBySemicolon(String txt){
        String value = txt.replaceAll("\\s","");
        final String delimiter = ";";
        List<String> splitStringList = new ArrayList<>();
        // String.split drops trailing empty strings but keeps inner ones: "a; b;;c;" becomes
        // "a;b;;c;" and then ["a", "b", "", "c"]. An empty input gives a list holding one empty
        // string.
        String[] temp = value.split(delimiter);
        splitStringList.addAll(Arrays.asList(temp));
        return splitStringList;

    }

    public List<String> splitByNumberSign(String txt){
        String value = txt.replaceAll("\\s","");
        final String delimiter = "#";
        List<String> splitStringList = new ArrayList<>();
        String[] temp = value.split(delimiter);
        splitStringList.addAll(Arrays.asList(temp));
        return splitStringList;

    }

    public List<String> splitByTildeSign(String txt){
        String value = txt.replaceAll("\\s","");
        final String delimiter = "~";
        List<String> splitStringList = new ArrayList<>();
        String[] temp = value.split(delimiter);
        splitStringList.addAll(Arrays.asList(temp));
        return splitStringList;

    }



}
