package no.cyrerix.cargonizeragent.util;

/**
 * The on/off states of a service.
 */
public enum OnOffServicesEnum {

    /**
     * Arguments are the stored code, English name, Norwegian name and the special flag. The codes
     * are "1", "0", "3" and "4"; there is no "2".
     */
    On("1", "Service on", "Tjeneste på", false),
    Off("0", "Service off", "Tjeneste av", false),
    /**
     * Only the two conditional states carry the special flag.
     */
    OffSpecial("3", "Service off - on if amount > 0", "Tjeneste av - slås på hvis beløp > 0", true),
    OnSpecialOrderMode("4", "Service on in ordermode", "Tjeneste på i ordremodus", true);

    /**
     * The short description.
     */
    private String shortDescription;

    /**
     * The En name.
     */
    private String enName;

    /**
     * The No name.
     */
    private String noName;

    /**
     * The language.
     */
    private String language = "no";

    /**
     * Whether the state has a special rule.
     */
    public boolean spes;

    /**
     * Instantiates a new state.
     *
     * @param shortDescription the short description
     * @param enName the English name
     * @param noName the Norwegian name
     * @param def whether the state has a special rule
     */
    private OnOffServicesEnum(final String shortDescription, final String enName, final String noName,boolean def) {

        this.shortDescription = shortDescription;
        this.enName = enName;
        this.noName = noName;
        // The flag is public, so it can change without going through setSpes.
        this.spes = def;

    }

    /**
     * Only an exact "no" selects the Norwegian name, and any other value gives English. A null
     * language throws NullPointerException.
     */
    @Override
    public String toString() {

        if (getLanguage().equals("no")) {
            return getNoName();
        } else {
            return getEnName();
        }
    }

    /**
     * Gets the short description.
     *
     * @return the short description
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Sets the short description.
     *
     * @param shortDescription the new short description
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Gets the en name.
     *
     * @return the en name
     */
    public String getEnName() {
        return enName;
    }

    /**
     * Sets the En name.
     *
     * @param enName the new en name
     */
    public void setEnName(String enName) {
        this.enName = enName;
    }

    /**
     * Gets the No name.
     *
     * @return the no name
     */
    public String getNoName() {
        return noName;
    }

    /**
     * Sets the No name.
     *
     * @param noName the new no name
     */
    public void setNoName(String noName) {
        this.noName = noName;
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
        // Language is held per constant and shared app-wide, so setting it on one state leaves the
        // other states unchanged.
        this.language = language;
    }

    /**
     * Checks if the state has a special rule.
     *
     * @return true if special
     */
    public boolean isSpes() {
        return spes;
    }

    /**
     * Sets the special flag.
     *
     * @param spes the new spes
     */
    public void setSpes(boolean spes) {
        this.spes = spes;
    }
}
