/*
 * Holds OAuth 2.0 token state for a Business NXT connection, together with the selected tenant and
 * company, three lookup flags and a tracking-update flag. JAXB binds the fields straight to XML,
 * and both LocalDateTime fields are converted through LocalDateTimeXmlAdapter. The expected order
 * is to set expiresIn from a token response and then call updateTokenMetadata to stamp the
 * creation and expiry times, which isTokenExpired later reads. Both text renderings keep the full
 * token strings out of their output.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import no.cyrerix.cargonizeragent.mapping.xml.LocalDateTimeXmlAdapter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Field access means JAXB reads and writes the private fields directly, so every non-static,
 * non-transient field, the token strings included, becomes part of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MappingBusinessNxtVO implements Serializable {
    private static final long serialVersionUID = 1L;

    // --- OAuth 2.0 Tokens ---
    private String accessToken;
    private String refreshToken;

    // --- Token information ---
    private String idToken;
    private String tokenType;
    /**
     * Lifetime in seconds, since updateTokenMetadata adds it with plusSeconds; at its default of 0
     * the expiry equals the creation time, and isTokenExpired reports true at once because of the
     * 60-second margin.
     */
    private int expiresIn;

    // --- Token creation time ---
    @XmlJavaTypeAdapter(LocalDateTimeXmlAdapter.class)
    private LocalDateTime tokenCreated;

    // --- Token expiration time ---
    @XmlJavaTypeAdapter(LocalDateTimeXmlAdapter.class)
    private LocalDateTime expiresAt;

    // --- Last refresh time of the token ---
    private String tokenRefreshedAt;

    // --- Account/Tenant ID ---
    private String tenantId;  // Business NXT tenant ID
    private int companyNo;        // Selected company no
    private String companyName;   // Selected company name

    private boolean byOrderNo;
    private boolean byInvoiceNo;
    private boolean byCustomerNo;
    private boolean updateWithTracking;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list; it stays
     * null until set.
     */
    private List<String> availableCompanies;

    // --- Method to check if the token has expired ---
    public boolean isTokenExpired() {
        // A missing expiry counts as expired; otherwise the token counts as expired 60 seconds
        // early. With expiresAt 12:00:00 the result is false at exactly 11:59:00 and true at any
        // moment after it. Both times use the system default zone, so a stored expiresAt has to be
        // in that zone.
        return expiresAt == null ||
                LocalDateTime.now().isAfter(expiresAt.minusSeconds(60)); // 60 seconds buffer
    }

    // --- Method to calculate token expiration ---
    public void updateTokenMetadata() {
        // Reads expiresIn at call time, so it has to be set first: with expiresIn 3600 and a call
        // at 10:00:00, expiresAt becomes 11:00:00.
        this.tokenCreated = LocalDateTime.now();
        this.expiresAt = this.tokenCreated.plusSeconds(expiresIn);
    }

    // --- Getters and setters ---
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }

    public String getIdToken() { return idToken; }
    public void setIdToken(String idToken) { this.idToken = idToken; }

    public String getTokenType() { return tokenType; }
    public void setTokenType(String tokenType) { this.tokenType = tokenType; }

    public int getExpiresIn() { return expiresIn; }
    public void setExpiresIn(int expiresIn) { this.expiresIn = expiresIn; }

    public LocalDateTime getTokenCreated() { return tokenCreated; }
    public void setTokenCreated(LocalDateTime tokenCreated) { this.tokenCreated = tokenCreated; }

    public LocalDateTime getExpiresAt() { return expiresAt; }
    public void setExpiresAt(LocalDateTime expiresAt) { this.expiresAt = expiresAt; }

    public String getTokenRefreshedAt() { return tokenRefreshedAt; }
    public void setTokenRefreshedAt(String tokenRefreshedAt) { this.tokenRefreshedAt = tokenRefreshedAt; }

    public String getTenantId() { return tenantId; }
    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public int getCompanyNo() { return companyNo; }
    public void setCompanyNo(int companyNo) { this.companyNo = companyNo; }

    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }

    public boolean isByOrderNo() { return byOrderNo; }
    public void setByOrderNo(boolean byOrderNo) { this.byOrderNo = byOrderNo; }

    public boolean isByInvoiceNo() { return byInvoiceNo; }
    public void setByInvoiceNo(boolean byInvoiceNo) { this.byInvoiceNo = byInvoiceNo; }

    public boolean isByCustomerNo() { return byCustomerNo; }
    public void setByCustomerNo(boolean byCustomerNo) { this.byCustomerNo = byCustomerNo; }

    public boolean isUpdateWithTracking() { return updateWithTracking; }
    public void setUpdateWithTracking(boolean updateWithTracking) { this.updateWithTracking = updateWithTracking; }

    public List<String> getAvailableCompanies() { return availableCompanies; }
    public void setAvailableCompanies(List<String> availableCompanies) { this.availableCompanies = availableCompanies; }

    // --- Multi-line summary; the access token is shortened to its first 20 characters ---
    public String toMultilineString() {
        // Shows at most the first 20 characters of the access token followed by "..."; an
        // 8-character token is shown whole plus "...", and a null token prints as null.
        return "MappingBusinessNxtVO {\n" +
                "  accessToken='" + (accessToken != null ? accessToken.substring(0, Math.min(20, accessToken.length())) + "..." : "null") + "'\n" +
                "  expiresAt=" + expiresAt + "\n" +
                "  tenantId='" + tenantId + "'\n" +
                "  companyNo=" + companyNo + "\n" +
                "  companyName='" + companyName + "'\n" +
                "}";
    }

    @Override
    public String toString() {
        // Token fields are excluded by their literal names, so renaming any of them without
        // editing these strings would expose it here.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                .setExcludeFieldNames("accessToken", "refreshToken", "idToken").toString();
    }
}
