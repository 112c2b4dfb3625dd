/*
 * Talks to the Wix eCommerce REST API over HttpURLConnection: it searches open orders, fetches one
 * order by id, and posts a fulfillment with tracking data. Each public call first runs
 * validateConfig on the mapping. It then opens a connection through createAuthorizedConnection,
 * which sets the shared headers, writes any JSON body, and reads the reply with read.
 * wrapFirstOrderFromList stores its result in the instance field wrapper, and getResultString and
 * getResultList read from that field. Those two getters therefore return empty values until a wrap
 * has run. Error HTTP statuses become ApiException with that status code, and I/O failures become
 * ApiException 500.
 */
package no.cyrerix.cargonizeragent.vix.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MappingVixVO;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class VixConnect {

  /**
   * All three endpoints are built once, when the object is constructed, from the system property
   * ca.host.wix, which defaults to the public host. Overriding that property redirects every call
   * this class makes.
   */
  private final String searchOrdersUrl = System.getProperty("ca.host.wix", "https://www.wixapis.com") + "/ecom/v1/orders/search";
  private final String getOrderBaseUrl = System.getProperty("ca.host.wix", "https://www.wixapis.com") + "/ecom/v1/orders/";
  private final String createFulfillmentBaseUrl = System.getProperty("ca.host.wix", "https://www.wixapis.com") + "/ecom/v1/fulfillments/orders/";

  /**
   * Null until wrapFirstOrderFromList runs; each wrap replaces it, so the result getters always
   * reflect the latest call.
   */
  private VixValueWrapper wrapper;

  /**
   * HTTP, I/O and configuration failures throw ApiException instead of returning false. A shop
   * with no open orders still counts as connected.
   */
  public boolean testConnection(MappingVixVO mappingVixVO) throws ApiException {
    // Besides checking connectivity, this replaces wrapper, so getResultString afterwards
    // describes the first open order, or nothing if there is none.
    wrapFirstOrderFromList(mappingVixVO);
    return true;
  }

  /*
   * Get all orders from Wix that are not canceled and not fulfilled.
   */
  public List<JSONObject> getVixOrderes(MappingVixVO mappingVixVO) throws ApiException {
    // Only IOException is converted here; an IllegalArgumentException from validateConfig escapes
    // this method unwrapped.
    try {
      validateConfig(mappingVixVO);

      HttpURLConnection conn = createAuthorizedConnection(searchOrdersUrl, "POST", mappingVixVO);
      // Must be set before getOutputStream, or HttpURLConnection refuses to send a request body.
      conn.setDoOutput(true);

      JSONObject requestJson = new JSONObject();
      JSONObject query = new JSONObject();

      JSONObject filter = new JSONObject();

      JSONObject fulfillmentStatus = new JSONObject();
      // The finished body is
      // {"query":{"filter":{"fulfillmentStatus":{"$eq":"NOT_FULFILLED"},"status":{"$nin":["CANCELED"]}},"sort":[{"fieldName":"createdDate","order":"DESC"}],"cursorPaging":{"limit":100}}}.
      fulfillmentStatus.put("$eq", "NOT_FULFILLED");
      filter.put("fulfillmentStatus", fulfillmentStatus);

      JSONObject status = new JSONObject();
      status.put("$nin", new JSONArray().put("CANCELED"));
      filter.put("status", status);

      JSONArray sort = new JSONArray();
      JSONObject sortCreated = new JSONObject();
      sortCreated.put("fieldName", "createdDate");
      sortCreated.put("order", "DESC");
      sort.put(sortCreated);

      JSONObject cursorPaging = new JSONObject();
      // Only this single page is requested and no cursor is followed, so at most the 100 newest
      // matching orders are returned.
      cursorPaging.put("limit", 100);

      query.put("filter", filter);
      query.put("sort", sort);
      query.put("cursorPaging", cursorPaging);
      requestJson.put("query", query);

      try (OutputStream os = conn.getOutputStream()) {
        os.write(requestJson.toString().getBytes(StandardCharsets.UTF_8));
      }

      // Reading the status is what actually sends the request and waits for the reply.
      int responseCode = conn.getResponseCode();
      if (responseCode != 200) {
        // getErrorStream can be null, in which case read returns an empty string and the message
        // ends after the colon.
        String error = read(conn.getErrorStream());
        throw new ApiException(responseCode, "Wix orders request failed: " + error);
      }

      String response = read(conn.getInputStream());
      JSONObject json = new JSONObject(response);
      JSONArray ordersArray = json.optJSONArray("orders");

      // A missing or empty "orders" array gives an immutable empty list rather than null.
      if (ordersArray == null || ordersArray.isEmpty()) {
        return Collections.emptyList();
      }

      List<JSONObject> orderList = new ArrayList<>();
      for (int i = 0; i < ordersArray.length(); i++) {
        // Array entries that are not JSON objects come back null from optJSONObject and are
        // skipped.
        JSONObject orderJson = ordersArray.optJSONObject(i);
        if (orderJson != null) {
          String statusValue = orderJson.optString("status", "");
          String fulfillmentValue = orderJson.optString("fulfillmentStatus", "");

          // Repeats the server-side filter, case-insensitively, on the client. An order without a
          // fulfillmentStatus reads as "" and is dropped.
          if (!"CANCELED".equalsIgnoreCase(statusValue)
              && "NOT_FULFILLED".equalsIgnoreCase(fulfillmentValue)) {
            orderList.add(orderJson);
          }
        }
      }

      return orderList;
    } catch (IOException ex) {
      throw new ApiException(500, ex.getMessage());
    }
  }

  /*
   * Wraps the first open Wix order in a VixValueWrapper.
   */
  public void wrapFirstOrderFromList(MappingVixVO mappingVixVO) throws ApiException {
    try {
      // The search sorts by createdDate descending, so index 0 is the most recently created open
      // order.
      List<JSONObject> orderList = getVixOrderes(mappingVixVO);
      if (orderList == null || orderList.isEmpty()) {
        // A fresh empty wrapper replaces any earlier result, so an empty shop does not leave stale
        // data from a previous call.
        wrapper = new VixValueWrapper();
        return;
      }

      JSONObject firstOrder = orderList.get(0);
      wrapper = new VixValueWrapper();
      wrapper.orderWrapper(firstOrder);
    } catch (Exception ex) {
      // An ApiException is rethrown with its original status code; any other failure, including a
      // validation IllegalArgumentException, becomes a 500.
      if (ex instanceof ApiException) {
        throw (ApiException) ex;
      }
      throw new ApiException(500, ex.getMessage());
    }
  }

  /*
   * Fetch full Wix order by order id.
   * Used to get original Wix line item IDs before calling createFulfillment.
   */
  public JSONObject getOrderById(MappingVixVO mappingVixVO, String wixOrderId) throws ApiException {
    System.out.println("getOrderById");
    try {
      validateConfig(mappingVixVO);

      // The id is appended raw to the URL path, so a blank id is rejected first. This exception is
      // not converted and propagates as IllegalArgumentException.
      if (StringUtils.isBlank(wixOrderId)) {
        throw new IllegalArgumentException("Wix order id is missing");
      }

      HttpURLConnection conn = createAuthorizedConnection(getOrderBaseUrl + wixOrderId, "GET", mappingVixVO);

      int responseCode = conn.getResponseCode();
      if (responseCode != 200) {
        String error = read(conn.getErrorStream());
        throw new ApiException(responseCode, "Wix get order failed: " + error);
      }

      String response = read(conn.getInputStream());
      return new JSONObject(response);
    } catch (IOException ex) {
      throw new ApiException(500, ex.getMessage());
    }
  }

  public String getResultString() {
    return wrapper != null ? wrapper.getResponsString() : "";
  }

  public List<String> getResultList() {
    return wrapper != null ? wrapper.getResponsList() : Collections.emptyList();
  }
  
  /*
   * Fulfill order in the Wix webshop.
   * Sends the original Wix line item IDs and quantities together with tracking info.
   */
  public void fulfillOrder(MappingVixVO mappingVixVO, Consignment c, Consignment consignment) throws ApiException {
    System.out.println("fulfillOrder");
    
    // Runs outside the try, and the argument checks inside throw IllegalArgumentException, which
    // the IOException catch does not convert.
    validateConfig(mappingVixVO);
    try {
      
      if (c == null) {
        throw new IllegalArgumentException("Consignment is missing");
      }

      if (StringUtils.isBlank(c.getWebOrderID())) {
        throw new IllegalArgumentException("Wix order id is missing");
      }
      
      
      // Fetches the order afresh so the request carries Wix's own line item ids rather than
      // anything stored on the consignment.
      JSONObject orderJson = getOrderById(mappingVixVO, c.getWebOrderID());
      JSONArray wixLineItems = orderJson.optJSONArray("lineItems");
      // Falls back to lineItems nested under an "order" object when the top level has none.
      if ((wixLineItems == null || wixLineItems.isEmpty()) && orderJson.optJSONObject("order") != null) {
        wixLineItems = orderJson.optJSONObject("order").optJSONArray("lineItems");
      }

      if (wixLineItems == null || wixLineItems.isEmpty()) {
        throw new IllegalArgumentException("No Wix line items found for order " + c.getWebOrderID());
      }

      // The carrier name becomes empty if the transport agreement or its carrier is missing, so
      // shippingProvider is then left out.
      String carrierName = c.getTransportAgreement() != null
          && c.getTransportAgreement().getCarrier() != null
              ? StringUtils.defaultString(c.getTransportAgreement().getCarrier().getName())
              : "";
      String trackingNumber = StringUtils.defaultString(c.getNumber());
      String trackingUrl = StringUtils.defaultString(c.getTrackingURL());

      String url = createFulfillmentBaseUrl + c.getWebOrderID() + "/create-fulfillment";
      JSONObject requestJson = new JSONObject();
      JSONObject fulfillment = new JSONObject();
      JSONArray lineItems = new JSONArray();

      // Every line is fulfilled at its full ordered quantity, and a missing quantity is sent as 0.
      // For example, lines with quantities 2 and 1 send
      // [{"id":…,"quantity":2},{"id":…,"quantity":1}].
      for (int i = 0; i < wixLineItems.length(); i++) {
        JSONObject wixLine = wixLineItems.getJSONObject(i);

        JSONObject line = new JSONObject();
        line.put("id", wixLine.optString("id", ""));
        line.put("quantity", wixLine.optInt("quantity", 0));
        lineItems.put(line);
      }

      fulfillment.put("lineItems", lineItems);

      // Each tracking key is added only when non-blank, and the whole trackingInfo object is
      // omitted when all three are blank.
      JSONObject trackingInfo = new JSONObject();
      if (StringUtils.isNotBlank(carrierName)) {
        trackingInfo.put("shippingProvider", carrierName);
      }
      if (StringUtils.isNotBlank(trackingNumber)) {
        trackingInfo.put("trackingNumber", trackingNumber);
      }
      if (StringUtils.isNotBlank(trackingUrl)) {
        trackingInfo.put("trackingLink", trackingUrl);
      }
      if (!trackingInfo.isEmpty()) {
        fulfillment.put("trackingInfo", trackingInfo);
      }

      requestJson.put("fulfillment", fulfillment);
      System.out.println("Wix fulfill update");
      System.out.println("Order id: " + c.getWebOrderID());
      System.out.println("Order number: " + c.getWebOrderNo());
      System.out.println("URL: " + url);
      System.out.println("Payload: " + requestJson.toString(2));

      HttpURLConnection conn = createAuthorizedConnection(url, "POST", mappingVixVO);
      conn.setDoOutput(true);

      try (OutputStream os = conn.getOutputStream()) {
        os.write(requestJson.toString().getBytes(StandardCharsets.UTF_8));
      }

      int responseCode = conn.getResponseCode();
      System.out.println("Wix fulfill responseCode: " + responseCode);
      // Both 200 and 201 count as success here, unlike the other calls, which accept only 200.
      if (responseCode != 200 && responseCode != 201) {
        String error = read(conn.getErrorStream());
        throw new ApiException(responseCode, "Wix fulfill request failed: " + error);
      }

      // The body is read only to log it; nothing from it is returned.
      String response = read(conn.getInputStream());
      System.out.println("Wix fulfill response: " + response);
    } catch (IOException ex) {
      throw new ApiException(500, ex.getMessage());
    }
  }

  /**
   * The connection is configured but not yet opened; the request is sent on the first
   * getOutputStream or getResponseCode call.
   */
  private HttpURLConnection createAuthorizedConnection(String url, String method,
      MappingVixVO mappingVixVO) throws IOException {
    HttpURLConnection conn = (HttpURLConnection) URI.create(url).toURL().openConnection();
    conn.setRequestMethod(method);

    // The API key is sent as the Authorization value exactly as stored, with no scheme prefix
    // added.
    conn.setRequestProperty("Authorization", mappingVixVO.getWixAPIKey());
    conn.setRequestProperty("wix-site-id", mappingVixVO.getWixSiteId());
    conn.setRequestProperty("Accept", "application/json");
    conn.setRequestProperty("Content-Type", "application/json");
    conn.setRequestProperty("User-Agent", "CargonizerAgent");

    return conn;
  }

  /**
   * Checks run in a fixed order (mapping, then API key, then site id), and the first failure's
   * message is thrown.
   */
  private void validateConfig(MappingVixVO mappingVixVO) {
    if (mappingVixVO == null) {
      throw new IllegalArgumentException("Wix configuration is missing");
    }
    if (StringUtils.isBlank(mappingVixVO.getWixAPIKey())) {
      throw new IllegalArgumentException("Wix API key is missing");
    }
    if (StringUtils.isBlank(mappingVixVO.getWixSiteId())) {
      throw new IllegalArgumentException("Wix site id is missing");
    }
  }

  /**
   * Joins all lines without their line breaks, which is harmless for JSON. A null stream yields an
   * empty string instead of throwing.
   */
  private String read(InputStream is) throws IOException {
    if (is == null) {
      return "";
    }

    BufferedReader br =
        new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

    StringBuilder sb = new StringBuilder();
    String line;

    while ((line = br.readLine()) != null) {
      sb.append(line);
    }

    return sb.toString();
  }

}
