package no.cyrerix.cargonizeragent.util;

public enum DelimiterEnum {

    /**
     * NoDefault has a null code. TabSeparated's code is two characters, a backslash and 't', not a
     * tab; as a regular expression it matches a tab.
     */
    NoDefault(null, "Custom separator", "Egendefinert separator"), CommaSeparated(",", "Comma separator", "Komma separator"), SemicolonSeparated(";", "Semicolon separator", "Semikolon separator"), TabSeparated("\\t", "Tab separator", "Tab separator");

    private String code;
    private String enName;
    private String noName;
    private String language;

    private DelimiterEnum(final String code, final String enName, String noName) {
        this.code = code;
        this.enName = enName;
        this.noName = noName;
    }

    /**
     * language starts null and equals is called on it, so setLanguage must run first. Only the
     * exact, case-sensitive "no" gives the Norwegian name.
     */
    @Override
    public String toString() {
        if (this.getLanguage().equals("no")) {
            return this.getNoName();
        }
        return this.getEnName();
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        // Setters mutate the shared enum constant, so a change is seen by every user of it in the
        // JVM.
        this.code = code;
    }

    /**
     * @return the enName
     */
    public String getEnName() {
        return enName;
    }

    /**
     * @param enName the enName to set
     */
    public void setEnName(String enName) {
        this.enName = enName;
    }

    /**
     * @return the noName
     */
    public String getNoName() {
        return noName;
    }

    /**
     * @param noName the noName to set
     */
    public void setNoName(String noName) {
        this.noName = noName;
    }

    /**
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @param language the language to set
     */
    public void setLanguage(String language) {
        this.language = language;
    }
}
