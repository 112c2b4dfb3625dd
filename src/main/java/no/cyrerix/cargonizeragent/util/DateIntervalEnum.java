package no.cyrerix.cargonizeragent.util;

public enum DateIntervalEnum {

    lastWeek(1, "Last week", "Forrige uke"),
    thisWeek(2, "This week", "Denne uke"),
    lastMonth(3, "Last month", "Forrige måned"),
    thisMonth(4, "This month", "Denne måned"),
    /**
     * Codes run 1 to 5 in declaration order.
     */
    lastYear(5, "Last year", "Sist år");

    /**
     * Fields are public and the setters mutate the shared enum constant, so a change is seen by
     * every user of that constant in the JVM.
     */
    public Integer code;
    public String enName;
    public String noName;
    public String language;

    private DateIntervalEnum(final Integer code, final String enName, String noName) {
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
    public Integer getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(Integer code) {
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
