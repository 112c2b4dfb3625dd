/*
 * Defines parcel types, each with an English name, a Norwegian name, an identifier and a short
 * code. toString shows one of the two names depending on a language setting that defaults to "no".
 * isParcelTypeValid checks a string against the identifier of each entry.
 */
package no.cyrerix.cargonizeragent.util;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The parcel types used in Cargonizer.
 */
public enum ParcelTypeUtil {

    PACKAGE("Package", "Pakke", "package", "PK"),
    PALLET("Pallet", "Palle", "palette", "ZP"),
    PALLETCONTAINER("Pallet Container", "Pallkontainer", "palette_container", "ZPC"),
    COLLO("Collo", "Kolli", "collo", "ZCL"),
    QUARTER_PALLET("1/4 pallet", "¼ Pall", "1_4_palette", "OA"),
    HALF_PALLET("1/2 pallet", "½ Pall", "1_2_palette", "AF"),
    PALLET1("1/1 pallet", "1/1 Pall", "1_1_palette", "PE"),
    SEA_PALLET("Sea Pallet", "Sjøpall", "x_palette", "OF"),
    EURO_PALLET("EUR pallet", "Europall", "eur", "2"),
    SEA_PALLET2("Sea pallet", "Skipspall", "sea_palette", "5");

    private final String enName;

    private final String noName;

    private final String Identifier;

    private final String shortName;

    /**
     * This field is not final, and each constant is one shared instance, so setLanguage changes
     * what toString returns for every user of that constant.
     */
    private String language = "no";

    ParcelTypeUtil(String enName, String noName, String Identifier, String shortName) {

        this.enName = enName;
        this.noName = noName;
        this.Identifier = Identifier;
        this.shortName = shortName;

    }

    public String multiLineToString() {

        // Lists every field of the constant by reflection, one per line, including the current
        // language.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    @Override
    public String toString() {

        // Any language other than exactly "no", including "NO", gives the English name, and a null
        // language throws NullPointerException here.
        if (getLanguage().equals("no")) {
            return noName;
        } else {
            return enName;
        }
    }


    public String getEnName() {
        return enName;
    }


    public String getNoName() {
        return noName;
    }


    public String getIdentifier() {
        return Identifier;
    }


    public String getShortName() {
        return shortName;
    }


    /**
     * Checks if the identifier belongs to a known parcel type.
     *
     * @param id the identifier
     * @return true if a parcel type has this identifier
     */
    public static boolean isParcelTypeValid(String id) {

        boolean valid = false;
        // Null, empty or whitespace-only input is rejected before the loop.
        if (StringUtils.isNotBlank(id)) {

            for (ParcelTypeUtil p : ParcelTypeUtil.values()) {
                // Only the identifier is matched, exactly and case-sensitively: "palette" is
                // valid, while the display name "Pallet" and the short code "ZP" are not.
                if (id.equals(p.getIdentifier())) {
                    valid = true;
                    break;
                }
            }

        }
        return valid;
    }

    /**
     * Gets the language.
     *
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the language.
     *
     * @param language the new language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

}
