/*
 * Plain JavaBean holding Visma.net connection state and three search flags, with no logic of its
 * own. expiresAt is only stored, so any expiry check must first parse the text.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Visma.net ERP settings: the tenant chosen at the Visma Connect login, its tokens and the search
 * key. JAXB writes each property as an element of vismaNetvoV3. expiresAt is epoch-second text.
 */
public class MappingVismaNetVOV3 {

    private String tenantId;
    private String accessToken;
    private String refreshToken;
    /**
     * Free text; no value is checked here.
     */
    private String tokenType;
    /**
     * A reader must use Long.parseLong before comparing this with the current epoch second; a null
     * or blank value makes that throw NumberFormatException.
     */
    private String expiresAt;
    /**
     * The search flags are independent primitives and are false until set.
     */
    private boolean byOrderNo;
    /**
     * Spelled byIvoiceNo, as in the Tripletex settings.
     */
    private boolean byIvoiceNo;
    private boolean byCustomerNo;

    @Override
    public String toString() {
        // Prints all fields, the tokens included, one per line.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public boolean isByOrderNo() {
        return byOrderNo;
    }

    public void setByOrderNo(boolean byOrderNo) {
        this.byOrderNo = byOrderNo;
    }

    public boolean isByIvoiceNo() {
        return byIvoiceNo;
    }

    public void setByIvoiceNo(boolean byIvoiceNo) {
        this.byIvoiceNo = byIvoiceNo;
    }

    public boolean isByCustomerNo() {
        return byCustomerNo;
    }

    public void setByCustomerNo(boolean byCustomerNo) {
        this.byCustomerNo = byCustomerNo;
    }
}
