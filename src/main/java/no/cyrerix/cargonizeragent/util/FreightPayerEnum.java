package no.cyrerix.cargonizeragent.util;

public enum FreightPayerEnum {

    /**
     * shortDescription holds the text "0" or "1", not a number.
     */
    No("0", "No", "Nei"), Yes("1", "Yes", "Ja");

    private String shortDescription;
    private String enName;
    private String noName;
    private String language;

    private FreightPayerEnum(final String shortDescription, final String enName, final String noName) {
        this.shortDescription = shortDescription;
        this.enName = enName;
        this.noName = noName;

    }

    /**
     * language starts null, which gives the English name. Only the
     * exact, case-sensitive "no" gives the Norwegian name.
     */
    @Override
    public String toString() {
        if ("no".equals(this.getLanguage())) {
            return this.getNoName();
        }
        return this.getEnName();
    }

    /**
     * @return the shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * @param shortDescription the shortDescription to set
     */
    public void setShortDescription(String shortDescription) {
        // Setters mutate the shared enum constant, so a change is seen by every user of it in the
        // JVM.
        this.shortDescription = shortDescription;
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
