/*
 * Talks to Squarespace over HttpURLConnection: it builds the OAuth authorization link, trades a
 * code or refresh token for tokens, checks access, pages through pending orders and posts
 * fulfilments. Token requests authenticate with the client credentials as Basic auth and all other
 * calls with the stored access token as Bearer. Every request goes through send, which turns
 * failures into ApiException. Tokens live in the MappingSquarespaceVO the caller passes, and
 * refreshes write new values into that object, so the caller has to persist it to keep them. The
 * wrapper field ties wrapFirstOrderFromList to the two result getters.
 */
package no.cyrerix.cargonizeragent.squarespace.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSquarespaceVO;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the Squarespace OAuth login and Commerce API. An instance keeps the wrapper from the
 * last wrapFirstOrderFromList call. Token times are kept in the settings as epoch-second text, as
 * Squarespace sends them.
 */
public class SquarespaceConnect {

  /** The page Squarespace redirects the WebView to, with the authorization code in the query. */
  public static final String REDIRECT_URI = System.getProperty("ca.host.agent", "https://agent.vendor.example") + "/download/agent/redirect/squarespaceauthenticatestatus.html";

  private static final String CLIENT_ID = "YOUR_CLIENT_ID";
  private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
  private static final String SCOPE = "website.orders,website.orders.read";

  /**
   * Both hosts can be replaced by system property; apiBase includes the API version path used by
   * every Commerce call.
   */
  private final String apiBase = System.getProperty("ca.host.squarespace", "https://api.squarespace.com") + "/1.0";
  private final String loginBase = System.getProperty("ca.host.squarespacelogin", "https://login.squarespace.com")
      + "/api/1/login/oauth/provider";

  /**
   * Null until wrapFirstOrderFromList runs, so the getters give empty results before that; each
   * call replaces it.
   */
  private SquarespaceValueWrapper wrapper;

  /**
   * The authorization page to load in the WebView.
   */
  public static String getAuthorizationUrl(String state) {
    // Every value passes through enc, which turns null into an empty string; state comes back in
    // the redirect so the caller can compare it, as OAuth intends.
    return System.getProperty("ca.host.squarespacelogin", "https://login.squarespace.com")
        + "/api/1/login/oauth/provider/authorize?client_id=" + enc(CLIENT_ID)
        + "&redirect_uri=" + enc(REDIRECT_URI) + "&scope=" + enc(SCOPE)
        + "&state=" + enc(state) + "&access_type=offline";
  }

  /**
   * Exchanges an authorization code (or, when code is blank, a refresh token) for tokens and
   * returns new settings holding them and the website they give access to.
   */
  public MappingSquarespaceVO getSquarespaceToken(String code, String refreshToken) throws IOException, ApiException {
    // A new settings object is filled here, so nothing from earlier settings is carried over by
    // this method.
    MappingSquarespaceVO vo = new MappingSquarespaceVO();
    requestToken(vo, code, refreshToken);

    // The website call uses the fresh access token and also proves it works; a refused token
    // throws ApiException before any time is set.
    JSONObject website = new JSONObject(call("GET", apiBase + "/authorization/website", vo, null, "website request"));
    vo.setWebsiteId(website.optString("id", ""));
    vo.setWebsiteName(website.optString("siteTitle", ""));
    // Times are epoch seconds as text; a blank code marks this as a refresh, a code as a first
    // configuration, and both set the saved time.
    String now = String.valueOf(Instant.now().getEpochSecond());
    if (StringUtils.isNotBlank(code)) {
      vo.setTokenConfiguredAt(now);
    } else {
      vo.setTokenRefreshedAt(now);
    }
    vo.setTokenSavedAt(now);
    return vo;
  }

  /**
   * Checks that the settings still give access to the website. An expired or refused access token
   * is refreshed once; the new tokens are written into the given settings.
   */
  public void validateSquarespaceAccess(MappingSquarespaceVO vo) throws Exception {
    // A token that expires within a minute is refreshed before the call; an unreadable expiry is
    // left alone and caught by the 401 handling below.
    if (isExpired(vo.getAccessTokenExpiresAt())) {
      requestToken(vo, null, vo.getRefreshToken());
    }
    try {
      call("GET", apiBase + "/authorization/website", vo, null, "website request");
    } catch (ApiException ex) {
      // Only 401 leads to a refresh; every other status goes straight to the caller.
      if (ex.getCode() != 401) {
        throw ex;
      }
      // A failing refresh or a second refusal is thrown to the caller, so there is at most one
      // retry.
      requestToken(vo, null, vo.getRefreshToken());
      call("GET", apiBase + "/authorization/website", vo, null, "website request");
    }
  }

  /**
   * All orders waiting for fulfilment, following the page cursor to the end.
   */
  public List<JSONObject> getOrderJsonList(MappingSquarespaceVO vo) throws ApiException {
    List<JSONObject> orders = new ArrayList<>();
    // Only pending orders are asked for; later pages carry only the cursor from the page before.
    String url = apiBase + "/commerce/orders?fulfillmentStatus=PENDING";
    while (url != null) {
      JSONObject page = new JSONObject(call("GET", url, vo, null, "orders request"));
      JSONArray result = page.optJSONArray("result");
      if (result != null) {
        for (int i = 0; i < result.length(); i++) {
          // Entries that are not JSON objects are skipped.
          if (result.optJSONObject(i) != null) {
            orders.add(result.getJSONObject(i));
          }
        }
      }
      JSONObject pagination = page.optJSONObject("pagination");
      String cursor = pagination == null ? "" : pagination.optString("nextPageCursor", "");
      // The loop ends when the pagination block is missing, hasNextPage is false or the cursor is
      // blank, so a page claiming more without a cursor still ends it.
      url = pagination != null && pagination.optBoolean("hasNextPage") && StringUtils.isNotBlank(cursor)
          ? apiBase + "/commerce/orders?cursor=" + enc(cursor) : null;
    }
    return orders;
  }

  /**
   * Wraps the first open order; with no open orders the results are empty.
   */
  public void wrapFirstOrderFromList(MappingSquarespaceVO vo) throws ApiException {
    List<JSONObject> orders = getOrderJsonList(vo);
    // A fresh wrapper is set even when no order is open, so the getters then return empty results
    // instead of the previous order's.
    wrapper = new SquarespaceValueWrapper();
    if (!orders.isEmpty()) {
      wrapper.orderWrapper(orders.get(0));
    }
  }

  public String getResultString() {
    return wrapper != null ? wrapper.getResponsString() : "";
  }

  public List<String> getResultList() {
    return wrapper != null ? wrapper.getResponsList() : Collections.<String>emptyList();
  }

  /**
   * Marks the order behind the saved consignment as fulfilled, with one shipment carrying the
   * consignment number and tracking link.
   */
  public void fulfillOrder(MappingSquarespaceVO vo, Consignment c, Consignment consignment) throws ApiException {
    // Checked before any request: a missing order id fails with status 400 without calling
    // Squarespace.
    if (c == null || StringUtils.isBlank(c.getWebOrderID())) {
      throw new ApiException(400, "Squarespace order id is missing");
    }
    JSONObject shipment = new JSONObject();
    // Instant.toString gives ISO-8601 text in UTC.
    shipment.put("shipDate", Instant.now().toString());
    if (c.getTransportAgreement() != null && c.getTransportAgreement().getCarrier() != null) {
      // A carrier without a name is sent as an empty carrierName; without a carrier the field is
      // left out.
      shipment.put("carrierName", StringUtils.defaultString(c.getTransportAgreement().getCarrier().getName()));
    }
    if (c.getProduct() != null && StringUtils.isNotBlank(c.getProduct().getName())) {
      shipment.put("service", c.getProduct().getName());
    }
    // trackingNumber is always sent, empty when the consignment has no number, while service and
    // trackingUrl are left out when blank.
    shipment.put("trackingNumber", StringUtils.defaultString(c.getNumber()));
    if (StringUtils.isNotBlank(c.getTrackingURL())) {
      shipment.put("trackingUrl", c.getTrackingURL());
    }
    JSONObject body = new JSONObject();
    // The notification setting in vo decides whether Squarespace notifies the customer.
    body.put("shouldSendNotification", vo.isNotification());
    body.put("shipments", new JSONArray().put(shipment));
    call("POST", apiBase + "/commerce/orders/" + c.getWebOrderID() + "/fulfillments", vo, body.toString(), "fulfillment request");
  }

  /**
   * Token request for an authorization code, or for a refresh token when code is blank. The
   * answer's tokens and expiry times are written into vo.
   */
  private void requestToken(MappingSquarespaceVO vo, String code, String refreshToken) throws ApiException {
    JSONObject body = new JSONObject();
    // A non-blank code always wins over the refresh token.
    if (StringUtils.isNotBlank(code)) {
      body.put("grant_type", "authorization_code");
      body.put("code", code);
      // Under OAuth the redirect URI in the code exchange must equal the one in the authorization
      // link.
      body.put("redirect_uri", REDIRECT_URI);
    } else {
      body.put("grant_type", "refresh_token");
      body.put("refresh_token", StringUtils.defaultString(refreshToken));
    }
    String basic = "Basic " + Base64.getEncoder()
        .encodeToString((CLIENT_ID + ":" + CLIENT_SECRET).getBytes(StandardCharsets.UTF_8));
    JSONObject token = new JSONObject(send("POST", loginBase + "/tokens", basic, body.toString(), "token request"));
    vo.setAccessToken(token.optString("access_token", ""));
    vo.setTokenType(token.optString("token_type", ""));
    // The expiry is stored as text whatever JSON type the answer used, and empty when missing,
    // which isExpired then reads as not expired.
    vo.setAccessTokenExpiresAt(token.opt("access_token_expires_at") == null ? "" : String.valueOf(token.opt("access_token_expires_at")));
    // A refresh answer without a refresh_token keeps the old refresh token and its expiry.
    if (token.has("refresh_token")) {
      vo.setRefreshToken(token.optString("refresh_token", ""));
      vo.setRefreshTokenExpiresAt(token.opt("refresh_token_expires_at") == null ? "" : String.valueOf(token.opt("refresh_token_expires_at")));
    }
  }

  private boolean isExpired(String expiresAt) {
    try {
      // Expiry counts from 60 seconds early: with expiresAt 1000 and now 950 the token counts as
      // expired, since 1000 <= 1010. Double parsing also accepts fractional seconds, and text that
      // cannot be parsed gives false.
      return Double.parseDouble(expiresAt) <= Instant.now().getEpochSecond() + 60;
    } catch (RuntimeException ex) {
      return false;
    }
  }

  private String call(String method, String url, MappingSquarespaceVO vo, String body, String what) throws ApiException {
    // Every API call reads the current access token from vo, so a refresh written into vo takes
    // effect on the next call.
    return send(method, url, "Bearer " + vo.getAccessToken(), body, what);
  }

  /**
   * Non-2xx answers become ApiException with the status and the answer body, I/O failures status
   * 500.
   */
  private String send(String method, String url, String auth, String body, String what) throws ApiException {
    HttpURLConnection conn = null;
    try {
      conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
      // Method and headers must be set before getOutputStream or getResponseCode opens the
      // connection; only a non-null body, not the method, decides whether a body is written.
      conn.setRequestMethod(method);
      conn.setRequestProperty("Authorization", auth);
      conn.setRequestProperty("Accept", "application/json");
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setRequestProperty("User-Agent", "CargonizerAgent");
      // Connect and read waits are capped at 20 and 30 seconds; a timeout is an IOException and so
      // becomes status 500.
      conn.setConnectTimeout(20000);
      conn.setReadTimeout(30000);
      if (body != null) {
        conn.setDoOutput(true);
        try (OutputStream os = conn.getOutputStream()) {
          os.write(body.getBytes(StandardCharsets.UTF_8));
        }
      }
      int responseCode = conn.getResponseCode();
      if (responseCode < 200 || responseCode >= 300) {
        // The error body goes into the message, empty when the server sent none.
        throw new ApiException(responseCode, "Squarespace " + what + " failed: " + read(conn.getErrorStream()));
      }
      String response = read(conn.getInputStream());
      // A blank answer becomes "{}", so callers that parse the result as a JSON object get an
      // empty one.
      return StringUtils.isBlank(response) ? "{}" : response;
    } catch (IOException ex) {
      // An I/O failure carries status 500, so validateSquarespaceAccess never takes it for a
      // refused token.
      throw new ApiException(500, ex.getMessage());
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  private String read(InputStream is) throws IOException {
    if (is == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
      String line;
      // Lines are joined without separators, which leaves JSON intact but drops line breaks from
      // error texts.
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }
    }
    return sb.toString();
  }

  private static String enc(String value) {
    // Null encodes as the empty string; URLEncoder form-encodes, so spaces become "+".
    return URLEncoder.encode(StringUtils.defaultString(value), StandardCharsets.UTF_8);
  }
}
