/*
 * Two stateless checks that trim the input, reject null and return false rather than throw.
 */
package no.cyrerix.cargonizeragent.util;

import java.util.regex.Pattern;

/**
 * Format checks of consignee contact fields.
 */
public class ValidateUtil {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]+$");
    /**
     * An optional leading "+", then digits, spaces or hyphens, at least 5 digits.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9 \\-]+$");

    public boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public boolean validatePhone(String phone) {
        // '+47 12' matches the pattern but has only 4 digits, so it fails.
        return phone != null && PHONE.matcher(phone.trim()).matches() && phone.replaceAll("[^0-9]", "").length() >= 5;
    }
}
