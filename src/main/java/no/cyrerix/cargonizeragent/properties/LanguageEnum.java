/*
 * Lists the two UI languages, each with the code used to build a Locale and the name shown in the
 * combo box.
 */
package no.cyrerix.cargonizeragent.properties;

public enum LanguageEnum {

    NO("no", "Norsk"), EN("en", "English");

    private final String shortName;
    /**
     * The field does not touch Enum.name(), which still returns "NO" or "EN".
     */
    private final String name;

    private LanguageEnum(final String shortName, final String name) {
        this.shortName = shortName;
        this.name = name;
    }

    /**
     * The language code used to build the Locale, "no" or "en".
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * The combo box label.
     */
    @Override
    public String toString() {
        return name;
    }
}
