package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Package type with Norwegian and English names. toString picks one of them for display, so
 * multiline gives the full field dump instead.
 */
public class CustomPackageTypeVO {

    private String enName;
    private String noName;
    private String Identifier;
    private String shortName;
    /**
     * Defaults to "no", so a new instance displays noName until setLanguage changes it.
     */
    private String language = "no";
    private boolean customType;
    private CustomPackageTypeValueVO customTypeValue;

    @Override
    public String toString() {
        // Exact, case-sensitive match. Any other value, such as "NO", falls back to enName. A null
        // language throws NullPointerException.
        if (language.equals("no")) {
            // Returns null when noName is unset.
            return noName;
        } else {
            return enName;
        }
    }

    /**
     * Use this for logging, since toString returns only one name.
     */
    public String multiline() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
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
     * @return the Identifier
     */
    public String getIdentifier() {
        return Identifier;
    }

    /**
     * @param Identifier the Identifier to set
     */
    public void setIdentifier(String Identifier) {
        this.Identifier = Identifier;
    }

    /**
     * @return the shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @param shortName the shortName to set
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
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
        // No validation. Null is accepted but makes toString throw.
        this.language = language;
    }

    /**
     * @return the customType
     */
    public boolean isCustomType() {
        return customType;
    }

    /**
     * @param customType the customType to set
     */
    public void setCustomType(boolean customType) {
        this.customType = customType;
    }

    /**
     * @return the customTypeValue
     */
    public CustomPackageTypeValueVO getCustomTypeValue() {
        return customTypeValue;
    }

    /**
     * @param customTypeValue the customTypeValue to set
     */
    public void setCustomTypeValue(CustomPackageTypeValueVO customTypeValue) {
        this.customTypeValue = customTypeValue;
    }
}
