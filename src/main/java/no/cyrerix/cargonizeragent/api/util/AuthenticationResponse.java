/*
 * Gson fills the private fields from the token reply's JSON using the snake_case names in
 * @SerializedName. There are no setters, and token_type is read but has no getter.
 */
package no.cyrerix.cargonizeragent.api.util;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply (PowerOffice): access token, refresh token and lifetime in seconds.
 */
public class AuthenticationResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("expires_in")
    private Integer expiresIn;

    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Boxed, so it is null when the reply has no expires_in.
     */
    public Integer getExpiresIn() {
        return expiresIn;
    }
}
