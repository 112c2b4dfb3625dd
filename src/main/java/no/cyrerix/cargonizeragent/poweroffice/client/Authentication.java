/*
 * Carries the grant type and optional refresh token for a PowerOffice token request;
 * PowerOfficeAuthenticateApi turns them into form fields. Setting a refresh token does not change
 * the grant type, so a caller doing a refresh must set both.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

/**
 * The form of a token request: client_credentials unless a refresh token is used.
 */
public class Authentication {

    /**
     * Sent as grant_type on every token request; this initial value holds until setGrantType
     * replaces it.
     */
    private String grantType = "client_credentials";
    /**
     * Sent as refresh_token only when non-null; left null, the form carries grant_type alone.
     */
    private String refreshToken;

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
