/*
 * Defines unit codes with English and Norwegian display names. toString picks one name according
 * to the language, and fromCode finds the entry for a code string.
 */
package no.cyrerix.cargonizeragent.util;

public enum UnitCodeEnum {
    CODE51("51","Unit code 51","Enhetskode 51"),
    CODE52("52","Unit code 52","Enhetskode 52"),
    CODE53("53", "Unit code 53", "Enhetskode 53"),
    CODE54("54","Unit code 54","Enhetskode 54"),
    CODE61("61","Unit code 61","Enhetskode 61"),
    CODE71("71","Unit code 71","Enhetskode 71");

    private String code;
    public String enName;
    public String noName;
    /**
     * The constructor leaves this null, and getLanguage fills in "no" on first read, so the
     * Norwegian name is shown by default. The field belongs to a shared constant, so a setLanguage
     * call changes it for every user.
     */
    public String language;

    UnitCodeEnum(String code, String enName, String noName) {
        this.code = code;
        this.enName = enName;
        this.noName = noName;

    }

    @Override
    public String toString() {

        if (getLanguage().equals("no")) {
            return getNoName();
        }
        else
        {
            return getEnName();
        }
    }

    public static UnitCodeEnum fromCode(String code) {
        for (UnitCodeEnum unit : UnitCodeEnum.values()) {
            if (unit.getCode().equals(code)) return unit;
        }
        // Codes are compared exactly, so an unknown or null code such as "55" ends here with
        // IllegalArgumentException rather than a null return.
        throw new IllegalArgumentException("No enum constant with code: " + code);
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getNoName() {
        return noName;
    }

    public void setNoName(String noName) {
        this.noName = noName;
    }

    public String getLanguage() {

        if (language == null) {
            language = "no";
        }
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
