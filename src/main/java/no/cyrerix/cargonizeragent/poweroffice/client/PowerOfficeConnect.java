/*
 * Authenticates against PowerOffice and runs one lookup for a mapping: a customer, a supplier, or
 * an outgoing invoice followed by its customer. connect2PowerOffice builds a fresh client and
 * writes the new tokens and a timestamp into the MappingPowerOfficeVO. validateConnectionSearch
 * reads that timestamp to decide whether to refresh before searching. Each search hands its first
 * hit to a new PowerOfficeOrderWrapper held in pow, which getResultString and getResultList read,
 * so those two need a completed search first.
 */
package no.cyrerix.cargonizeragent.poweroffice.client;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import no.cyrerix.cargonizeragent.api.util.ApiException;
import no.cyrerix.cargonizeragent.api.util.ApiResponse;
import no.cyrerix.cargonizeragent.api.util.AuthenticationResponse;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPowerOfficeVO;
import no.cyrerix.cargonizeragent.poweroffice.client.model.Customer;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchCustomerResponse;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchOutgoingInvoice;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchOutgoingInvoiceRespons;
import no.cyrerix.cargonizeragent.poweroffice.client.model.SearchSupplierResponse;
import no.cyrerix.cargonizeragent.poweroffice.client.model.Supplier;
import no.cyrerix.cargonizeragent.util.TimeUtil;

public class PowerOfficeConnect {
	
	/**
	 * Set as the client's username on each token request, with the mapping's client ID as the
	 * password.
	 */
	private final static String applicationKey ="YOUR_APPLICATION_KEY";

	private PowerOfficeApiClient apiClient;
	private PowerOfficeOrderWrapper pow;


	/**
	 * Each call replaces apiClient with a new client. A failed token request is rethrown wrapped
	 * in a new ApiException, so this returns true or throws and never returns false.
	 */
	public Boolean connect2PowerOffice(MappingPowerOfficeVO vo, boolean refresConnection) throws ApiException{

		boolean connectionStatus = false;
		apiClient = new PowerOfficeApiClient();
		apiClient.setDebugging(true);
		apiClient.setUsername(applicationKey);
		apiClient.setPassword(vo.getClientID());

		PowerOfficeAuthenticateApi authApi = new PowerOfficeAuthenticateApi();
		authApi.setApiClient(apiClient);
		Authentication auten = new Authentication();
		if(refresConnection) {
			auten.setGrantType("refresh_token");
			auten.setRefreshToken(vo.getRefresh_token());
		}


		try {

			ApiResponse<AuthenticationResponse> autres1  = authApi.getAccessTokenWithHttpInfo(auten);
			connectionStatus =true;
			AuthenticationResponse autres = autres1.getData();
			String token = autres.getAccessToken();
			String refreshToken = autres.getRefreshToken();
			autres.getExpiresIn();

			// Setting the token for upcoming operations
			vo.setAccess_token(token);
			vo.setRefresh_token(refreshToken);
			// validateConnectionSearch parses this value with the pattern dd.MM.yy HH:mm, so the
			// two formats must agree.
			vo.setTimeStamp(TimeUtil.getCurrentDateFormated());
			apiClient.setAccessToken(token);

		} catch (ApiException ex) {

			throw new ApiException(ex);
		}

		return connectionStatus;
	}

	/**
	 * Age is measured in whole minutes because toMinutes truncates: a token stamped 10:00 is
	 * refreshed at 10:09 (9 > 8) but not at 10:08:59 (8). A refresh switches this object to a new
	 * client and copies the token onto the caller's client. Otherwise the caller's client is
	 * adopted and the stored timestamp is left unchanged. A timestamp in another format makes
	 * parse throw before any search runs.
	 */
	public void validateConnectionSearch(MappingPowerOfficeVO vo, String value, PowerOfficeApiClient apiClient) throws ApiException {

		// Parse the datetime string using the defined formatter
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm");
		LocalDateTime dateTime = LocalDateTime.parse(vo.getTimeStamp(), formatter);
		LocalDateTime now = LocalDateTime.now();
		Duration duration = Duration.between(dateTime, now);
		// Get the difference in minutes
		long minutes = duration.toMinutes();

		// Refresh the token when the last connection is older than 8 minutes
		if(minutes > 8) {
			connect2PowerOffice(vo, true);
			// The caller keeps its own client for the next search, so it gets the refreshed token.
			apiClient.setAccessToken(vo.getAccess_token());
		}else {
			this.apiClient = apiClient;
		}
		
		// The flags are checked in the order customer, supplier, order, and each search replaces
		// pow, so when several are set only the last search's results remain.
		if(vo.isByCustomerNo()) {
			getCustomerSupplier(1, value, null);
		}
		if(vo.isBySupplierNo()) {
			getCustomerSupplier(2, value, null);
		}
		if(vo.isByOrderNo()) {
			getOrder(value);
		}

	}
	
	/**
	 * searchType 1 searches customers, and any other value searches suppliers; only the first hit
	 * is used. A null response and an empty data list both raise ApiException with status 403. The
	 * invoice soi reaches the wrapper only on the customer path.
	 */
	public void getCustomerSupplier(int searchType, String value, SearchOutgoingInvoice soi) throws ApiException {

		pow = new PowerOfficeOrderWrapper();


		PowerOfficeContactsApi capi = new PowerOfficeContactsApi(apiClient);
			
		if (searchType == 1) {
			
			SearchCustomerResponse scresp = capi.searchCustomers(value);
			
			if(scresp == null) {
				throw new ApiException(403, "PowerOffice did not return any results for serach value: "+value);
			}
			
			if(scresp.getData() == null || scresp.getData().isEmpty()) {
				throw new ApiException(403, "PowerOffice did not return any results for serach value: "+value);
			}
			
			Customer cust = scresp.getData().get(0);
			
			pow.valueWrapper(cust, soi, null);
			
		}else { //Supplier 
			
			
			SearchSupplierResponse ssresp = capi.searchSuppliers(value);
			
			if(ssresp == null) {
				throw new ApiException(403, "PowerOffice did not return any results for serach value: "+value);
			}
			
			if(ssresp.getData() == null || ssresp.getData().isEmpty()) {
				throw new ApiException(403, "PowerOffice did not return any results for serach value: "+value);
			}

			Supplier sup = ssresp.getData().get(0);
			pow.valueWrapper(null, null, sup);
		}

	}
	public void getOrder(String value) throws ApiException {

		long startTime = System.currentTimeMillis();

		PowerOfficeOutgoingInvoiceAPI oapi = new PowerOfficeOutgoingInvoiceAPI(apiClient);


		SearchOutgoingInvoiceRespons soutrsp = oapi.searchOutgoingInvoice(value);

		if(soutrsp.getData() == null || soutrsp.getData().isEmpty()) {
			throw new ApiException(403, "PowerOffice did not return any results for serach value: "+value);
		}
			
			// Only the first matching invoice is used; its customer code is then searched as a
			// customer, and the invoice is passed along so the wrapper receives both.
			SearchOutgoingInvoice soi = soutrsp.getData().get(0);
				String customerCode = String.valueOf(soi.getCustomerCode());
				
				getCustomerSupplier(1, customerCode, soi);

	}
	
	public PowerOfficeApiClient getApiClient() {
		return apiClient;
	}
	
	public String getResultString() {
		return pow.getResponsString();
	}
	
	public List<String> getResultList(){
		return pow.getResponsList();
	}

}
