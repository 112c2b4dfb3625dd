/*
 * Holds one Squarespace connection's token data and settings as plain mutable fields, with every
 * timestamp kept as a String of epoch seconds. The private formatEpochString turns such a string
 * into Oslo local time text. Both toString and the five *Formatted getters go through it, so the
 * raw getters return the stored text and the formatted ones return display text. No call order is
 * required, and unset fields stay null or false.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class MappingSquarespaceVO {

	private String accessToken;
	/**
	 * Like the other four timestamp fields, this is expected to hold whole epoch seconds as text;
	 * any other content is kept, and the formatting helpers show it unchanged.
	 */
	private String accessTokenExpiresAt;
	private String refreshToken;
	private String refreshTokenExpiresAt;
	private String tokenType;
	private String websiteId;
	private String websiteName;
	/**
	 * Both flags are false on a new instance.
	 */
	private boolean fulfillOrder;
	private boolean notification;
	private String tokenSavedAt;
	private String tokenRefreshedAt;
	private String tokenConfiguredAt;


	@Override
	public String toString() {
		// Prints every field on its own line. The five timestamp fields go through
		// formatEpochString, so they appear as dd.MM.yyyy HH:mm:ss text, as the raw string when it
		// is not numeric, or as null when unset or blank.
		StringBuilder builder = new StringBuilder();
		builder.append("MappingSquarespaceVO[");
		builder.append("\n  accessToken=").append(accessToken);
		builder.append("\n  accessTokenExpiresAt=").append(formatEpochString(accessTokenExpiresAt));
		builder.append("\n  fulfillOrder=").append(fulfillOrder);
		builder.append("\n  notification=").append(notification);
		builder.append("\n  refreshToken=").append(refreshToken);
		builder.append("\n  refreshTokenExpiresAt=").append(formatEpochString(refreshTokenExpiresAt));
		builder.append("\n  tokenType=").append(tokenType);
		builder.append("\n  tokenConfiguredAt=").append(formatEpochString(tokenConfiguredAt));
		builder.append("\n  tokenRefreshedAt=").append(formatEpochString(tokenRefreshedAt));
		builder.append("\n  tokenSavedAt=").append(formatEpochString(tokenSavedAt));
		builder.append("\n  websiteId=").append(websiteId);
		builder.append("\n  websiteName=").append(websiteName);
		builder.append("\n]");
		return builder.toString();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessTokenExpiresAt() {
		return accessTokenExpiresAt;
	}

	public void setAccessTokenExpiresAt(String accessTokenExpiresAt) {
		this.accessTokenExpiresAt = accessTokenExpiresAt;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getRefreshTokenExpiresAt() {
		return refreshTokenExpiresAt;
	}

	public void setRefreshTokenExpiresAt(String refreshTokenExpiresAt) {
		this.refreshTokenExpiresAt = refreshTokenExpiresAt;
	}

	public String getTokenType() {
		return tokenType;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	public String getWebsiteId() {
		return websiteId;
	}

	public void setWebsiteId(String websiteId) {
		this.websiteId = websiteId;
	}

	public String getWebsiteName() {
		return websiteName;
	}

	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}

	public boolean isFulfillOrder() {
		return fulfillOrder;
	}

	public void setFulfillOrder(boolean fulfillOrder) {
		this.fulfillOrder = fulfillOrder;
	}

	public boolean isNotification() {
		return notification;
	}

	public void setNotification(boolean notification) {
		this.notification = notification;
	}

	public String getTokenRefreshedAt() {
		return tokenRefreshedAt;
	}

	public void setTokenRefreshedAt(String tokenRefreshedAt) {
		this.tokenRefreshedAt = tokenRefreshedAt;
	}

	public String getTokenSavedAt() {
		return tokenSavedAt;
	}

	public void setTokenSavedAt(String tokenSavedAt) {
		this.tokenSavedAt = tokenSavedAt;
	}

	public String getTokenConfiguredAt() {
		return tokenConfiguredAt;
	}

	public void setTokenConfiguredAt(String tokenConfiguredAt) {
		this.tokenConfiguredAt = tokenConfiguredAt;
	}
	/**
	 * Returns null for null or blank input; otherwise it parses the text as epoch seconds and
	 * renders it in the Europe/Oslo zone. For example, "0" becomes 01.01.1970 01:00:00 because
	 * Oslo was one hour ahead of UTC then. Millisecond values are read as seconds and land far in
	 * the future.
	 */
	private String formatEpochString(String epochValue) {
		if (epochValue == null || epochValue.isBlank()) {
			return null;
		}
		// Any parse or format failure, such as "abc", "12.5" or " 123" with a leading space,
		// returns the original text instead of throwing.
		try {
			long epoch = Long.parseLong(epochValue);
			return Instant.ofEpochSecond(epoch)
					.atZone(ZoneId.of("Europe/Oslo"))
					.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"));
		} catch (Exception ex) {
			return epochValue;
		}
	}

	/**
	 * Each formatted getter returns the same text toString shows for that field, while the plain
	 * getter returns the stored epoch string.
	 */
	public String getAccessTokenExpiresAtFormatted() {
		return formatEpochString(accessTokenExpiresAt);
	}

	public String getRefreshTokenExpiresAtFormatted() {
		return formatEpochString(refreshTokenExpiresAt);
	}

	public String getTokenConfiguredAtFormatted() {
		return formatEpochString(tokenConfiguredAt);
	}

	public String getTokenRefreshedAtFormatted() {
		return formatEpochString(tokenRefreshedAt);
	}

	public String getTokenSavedAtFormatted() {
		return formatEpochString(tokenSavedAt);
	}
}
