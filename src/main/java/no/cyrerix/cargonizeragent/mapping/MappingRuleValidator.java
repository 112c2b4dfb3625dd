/*
 * Checks the syntax of mapping settings: semicolon-separated key=value rules, plus-joined source
 * positions, number-only rule values, date and time strings, and multi-source expressions matched
 * by MappingUtil.multiSourcePattern. Each check returns a boolean. The rule, plus-sign, number and
 * delimiter checks add one bullet line per problem to instance.mvu.msg, built from the category
 * name and texts looked up in instance.mappingMsgLanguage, so several checks can run and report
 * all problems together. The date and time checks only log parse failures, and the pattern check
 * reports nothing.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;

import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;

public class MappingRuleValidator extends MappingController {

    private final MappingUtil mu = new MappingUtil();
    /**
     * String.split treats this as a regular expression, but '=' has no special meaning there, so
     * values split on the literal sign.
     */
    private final String equalSign = "=";
    private final String plus = "+";
    private final String multiPlus = "++";

    public boolean validateRule(String categoryName, String value) {
        boolean validStatus = true;
        // A value with no '=' at all gets one message for the whole value. Otherwise each
        // semicolon-separated rule is checked and every problem adds a message. For example,
        // 'A=1;=2;B=' passes A, reports an empty key for '=2' and a missing value for 'B=', and
        // returns false.
        if (value.contains(equalSign)) {
            for (String rule : mu.splitBySemicolon(value)) {
                // A bare '=' must be caught and skipped here, because splitting '=' on '=' gives
                // an empty array and the [0] lookup below would throw.
                if (rule.equals(equalSign)) {
                    validStatus = false;
                    instance.mvu.msg.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(categoryName)
                            .append(instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                            .append(rule)
                            .append(instance.mappingMsgLanguage.getString("MessagemissingValue"));
                    continue;
                } else if (rule.split(equalSign)[0].equals("")) {
                    validStatus = false;
                    instance.mvu.msg.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(categoryName)
                            .append(instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                            .append(rule)
                            .append(instance.mappingMsgLanguage.getString("MissingValueBeforeEqualSign"));
                }
                try {
                    // String.split drops trailing empty strings, so 'B=', or a rule with no '='
                    // such as 'B', gives a one-element array. Index 1 then throws, and the caught
                    // exception serves as the missing-value test.
                    String s = rule.split(equalSign)[1];
                } catch (ArrayIndexOutOfBoundsException ex) {
                    validStatus = false;
                    instance.mvu.msg.append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(categoryName)
                            .append(instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                            .append(rule)
                            .append(instance.mappingMsgLanguage.getString("MissingValueAfterEqualSign"));
                }
            }

        } else {
            validStatus = false;
            instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(categoryName)
                    .append(instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                    .append(value)
                    .append(instance.mappingMsgLanguage.getString("MessageNeedToIncludeEqualsSign"));
        }

        return validStatus;
    }

    // Pos = 12+14
    // Invalid--> +12 or 12+ or 12++
    public boolean validatePlussSource(String categoryName, String value) {
        boolean validatePlussSource = true;
        // Values without '+' pass unchecked. The three checks are independent, so '+12++' gets
        // three messages.
        if (value.contains(plus)) {
            // 12++ MULTIPLE + signal in terms
            if (value.contains(multiPlus)) {
                validatePlussSource = false;
                instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(categoryName).append(": ").append(value).append(" ")
                        .append(instance.mappingMsgLanguage.getString("MessageMultiplePlusSign"));

            }
            // +12 Without first value in terms
            if (value.startsWith(plus)) {
                validatePlussSource = false;
                instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(categoryName).append(": ").append(value).append(" ")
                        .append(instance.mappingMsgLanguage.getString("MessageMissingValueBeforePlusSign"));

            }
            // 12+ Without last value in terms
            if (value.endsWith(plus)) {
                validatePlussSource = false;
                instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(categoryName).append(": ").append(value).append(" ")
                        .append(instance.mappingMsgLanguage.getString("MessageMissingValueAfterPlusSign"));

            }

        }
        return validatePlussSource;
    }

    public boolean validateMappingRuleNumberValue(String categoryName, String value) {
        boolean valid = true;
        // A blank value is valid. Each rule needs text after '=', or the [1] index throws
        // ArrayIndexOutOfBoundsException, so the value should pass validateRule first.
        if (StringUtils.isNotBlank(value)) {
            for (String splitTxt : mu.splitBySemicolon(value)) {
                String rule = splitTxt.split(equalSign)[1];
                // NumberUtils.isDigits accepts only non-empty strings made entirely of digits, so
                // '10' passes while '-5', '1.5' and ' 7' fail.
                if (NumberUtils.isDigits(rule)) {
                    // This rule passes; earlier failures still hold.
                } else {
                    instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(categoryName)
                            .append(instance.mappingMsgLanguage.getString("MessageConvertedRule"))
                            .append(rule)
                            .append(instance.mappingMsgLanguage.getString("MessageNotValidOnlyNumber"));
                    valid = false;
                }
            }
        }

        return valid;
    }

    // Pattern for input  Date and Time
    public boolean validateDateformatPattern(String value) {
        boolean validStatus = false;
        // parse(String) reads from the start of the value and may ignore trailing text.
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing, and Y denotes week year. Only a ParseException makes the result false.
        SimpleDateFormat format = new SimpleDateFormat("YYY-MM-dd'T'HH:mm");
        try {

            format.parse(value);
            validStatus = true;
        } catch (ParseException ex) {

            // Failures are only logged, at fatal level; nothing is added to the user message.
            LogManager.getLogger(MappingRuleValidator.class).fatal("Error validateDateformatPattern: {}", ex);

        }
        return validStatus;
    }

    // Pattern for input  Date and Time NO
    public boolean validateDateformatPatternNO(String value) {
        boolean validStatus = false;
        // Works like validateDateformatPattern, but with day-month-year order and a space before
        // the time.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try {

            format.parse(value);
            validStatus = true;
        } catch (ParseException ex) {

            LogManager.getLogger(MappingRuleValidator.class).fatal("Error validateDateformatPattern: {}", ex);

        }
        return validStatus;
    }

// Pattern for input  Time
    public boolean validateTimeformatPattern(String value) {
        boolean validStatus = false;
        // Accepts a value that starts with hours and minutes separated by a colon, for example
        // '08:30'.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {

            format.parse(value);
            validStatus = true;
        } catch (ParseException ex) {
            
            LogManager.getLogger(MappingRuleValidator.class).fatal("Error validateDateformatPattern: {}", ex);

        }
        return validStatus;
    }

    // Validating the syntax for multisource input
    public boolean validatePattern(String value) {
        boolean validStatus = false;
        // find() succeeds on a match anywhere in the value, so the whole string need not follow
        // the pattern.
        Matcher m = MappingUtil.multiSourcePattern.matcher(value);
        if (m.find()) {
            validStatus = true;
        }
        return validStatus;
    }

    // Validating the delimiter of multisource input
    public boolean validateMultiSourceValues(String categoryName, String value) {
        boolean validStatus = true;
        Matcher m = MappingUtil.multiSourcePattern.matcher(value);
        if (m.find()) {
            // Group 2 of the match is checked as the delimiter. A delimiter longer than one
            // character, such as '--', gets only the length message because the branches are
            // exclusive. A single '*', '+' or '-' gets the sign message, and any other single
            // character, such as ',', passes.
            if (m.group(2).length() > 1) {
                validStatus = false;
                instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(categoryName).append(" ")
                        .append(m.group(2))
                        .append(instance.mappingMsgLanguage.getString("MessageInvalidDelimiter"));

            } else if (m.group(2).equals("*") || m.group(2).equals("+") || m.group(2).equals("-")) {
                validStatus = false;
                instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(categoryName)
                        .append(" ")
                        .append(m.group(2))
                        .append(instance.mappingMsgLanguage.getString("MessageInvalidDelimiterSign"));

            }
        } else {
            // No match makes the value invalid without adding any message.
            validStatus = false;

        }
        return validStatus;
    }

}
