/*
 * Sends consignment XML to a shipping server, reads transport agreements and delivery points from
 * it, and parses its XML replies into the program's own objects. saveConsignment and
 * FrightCalckConsignment both go through saveConsignmentToServer, which chooses the endpoint,
 * writes the request, reads the body and turns HTTP errors into IOExceptions carrying the server's
 * error texts. Both methods first store the mapping in the vo field, because the error path and
 * getConsignmentCosts read it; calling those paths before vo is set would fail.
 * getTransportAgreements unmarshals agreements with JAXB and maps carriers, products, services,
 * attributes and item types. getDeliveryPoints builds a query URL and maps service-partner
 * elements with DOM.
 */
package no.cyrerix.cargonizeragent.client;

import jakarta.xml.ws.http.HTTPException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import no.cyrerix.cargonizer.oldapi.transportagreements.Attribute;
import no.cyrerix.cargonizer.oldapi.transportagreements.ItemType;
import no.cyrerix.cargonizer.oldapi.transportagreements.TransportAgreements;
import no.cyrerix.cargonizer.oldapi.transportagreements.Value;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.xmlutil.SaveRequestXML;
import no.cyrerix.cargonizeragent.client.xmlutil.SaveResponsXML;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CustomPriceUtil;
import no.cyrerix.cargonizeragent.util.HttpErrorCodeEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Each request first configures the inherited connection with setConnection and then reads or
 * writes through getConnection, so calls on one instance share that connection state and should
 * not overlap.
 */
public class CargonizerConsignment extends CargonizerAPI {

	/**
	 * Set by saveConsignment from the mapping's file location.
	 */
	private String xmlDir;
	/**
	 * Mapping for the current operation, replaced on every save or freight calculation and read
	 * later by the error-file save and the custom price check.
	 */
	private MainMappingVO vo;
	/**
	 * Raw body of the last reply returned to saveConsignment; it stays unchanged when a save
	 * throws.
	 */
	public String responseXML;

	/**
	 * Passes the key, sender and run mode to the superclass, which owns the connection settings.
	 */
	public CargonizerConsignment(String apiKey, String senderID, CargonizerAPI.RunMode mode) {
		super(apiKey, senderID, mode);
	}

	/**
	 * Uses RunMode.PRODUCTION when no mode is given.
	 */
	public CargonizerConsignment(String apiKey, String senderID) {
		this(apiKey, senderID, CargonizerAPI.RunMode.PRODUCTION);
	}

	public Consignment createConsignment(TransportAgreement transportAgreement,
			Product product, Consignee consignee, List<Parcel> parcels) {
		 return new Consignment(transportAgreement, product, consignee, parcels);
	}

	/**
	 * Since fc is false, the request goes to the create endpoint, or to the update endpoint when
	 * patchConsignmentID is not blank. The consignment is filled from the reply only after a
	 * successful status; an HTTP error throws before updateFromXML runs.
	 */
	public Consignment saveConsignment(Consignment consignment, MainMappingVO vo, boolean orderMode,
			int gpdp, String patchConsignmentID) throws ParserConfigurationException, SAXException, IOException, DOMException, HTTPException, TransformerException{
		// save the XML consigment at the cargonizer server
		this.vo = vo;
		xmlDir = vo.getMappingPropertiesVO().getFileLocation();

		responseXML = saveConsignmentToServer(false,orderMode,consignment, gpdp, patchConsignmentID);
		consignment.updateFromXML(responseXML);
		return consignment;
	}

	public String setResponsXML(String responseXML){
		return responseXML;
	}

	public String getResponsXML(){
		return responseXML;
	}

	/**
	 * Writes the reply only when at least one of the three output locations is set; SaveResponsXML
	 * gets a random numeric id so that files for the same order do not clash.
	 */
	public void saveResponsXML(Consignment consignment,MainMappingVO vo, boolean testing, int row, String orderNr, String responseXML) throws FileNotFoundException, UnsupportedEncodingException, IOException{

		if (StringUtils.isNotBlank(vo.getMappingPropertiesVO().getFileLocation()) ||
				StringUtils.isNotBlank(vo.getMappingPropertiesVO().getExportFileLocationCSV()) ||
				StringUtils.isNotBlank(vo.getMappingPropertiesVO().getExportFileLocationXML())){

			SaveResponsXML srxml = new SaveResponsXML();
			UUID uuid = UUID.randomUUID();
			// Reads the first four bytes of the UUID's text as a big-endian int. Those are ASCII
			// hex characters, so the value is always positive; for example, text starting "3f2a"
			// gives 0x33663261.
			int random = ByteBuffer.wrap(uuid.toString().getBytes()).getInt();
			String uiidID = Integer.toString(random);
			// A nonzero row is put in front of the id; row 5 with random 862335073 gives
			// "5_862335073".
			if(row != 0){
				uiidID = row + "_" + random;
			}
			srxml.saveResponsXML(responseXML, consignment.getSendersReference(), consignment.getNumber(),testing, uiidID, orderNr, vo, consignment);
		}
	}

	/**
	 * Posts the consignment to the cost endpoint with gpdp 2 and no patch id, so an HTTP error
	 * comes back as an IOException with "status - first error". It returns null when the reply
	 * body is blank, and otherwise the parsed costs.
	 */
	public ConsignmentCosts FrightCalckConsignment(MainMappingVO vo,Consignment consignment, boolean orderMode) throws Exception, ParserConfigurationException, SAXException{

		this.vo = vo;
		String response = saveConsignmentToServer(true,orderMode, consignment, 2, "");
		ConsignmentCosts cc = null;
		if(StringUtils.isNotBlank(response)){
			cc = getConsignmentCosts(response, consignment);
		}
		return cc;
	}

	/**
	 * Returns the reply body on a success status and otherwise throws an IOException; fc selects
	 * the cost endpoint and takes precedence over patchConsignmentID.
	 */
	private String saveConsignmentToServer(boolean fc, boolean orderMode, Consignment consignment, int gpdp, String patchConsignmentID)
			throws ParserConfigurationException, SAXException, IOException, DOMException, HTTPException, TransformerException{

		String url = "/consignments.xml";
		if(fc){
			url = "/consignment_costs.xml";
		}else if(StringUtils.isNotBlank(patchConsignmentID)){
			// With fc false and patch id "123", the URL becomes "/consignments/123.xml".
			url = "/consignments/" + patchConsignmentID + ".xml";
		}

		// The connection must be set up before its output stream is fetched; gpdp is passed to
		// setConnection unchanged.
		setConnection(url, gpdp);
		String requestXML = consignment.toXML(orderMode);
		cargonizerApiLogger.info("requestXML XML: {}",requestXML);
		cargonizerApiLogger.info("requestXML XML: " + requestXML);
		OutputStream output = null;
		InputStream is = null;
		try {
			output = getConnection().getOutputStream();
			// The request body is sent as UTF-8 bytes, matching the charset used to read the
			// reply.
			output.write(requestXML.getBytes(CharsetEnum.UTF8.getShortDescription()));

			HttpURLConnection con = getConnection();

			// Asking for the status code completes the exchange after the body has been written.
			int status = con.getResponseCode();
			boolean error = false;
			HttpErrorCodeEnum errorEnum = null;

			// 200, 201, 300 and 301 count as success; any other status reads the error stream and
			// marks the call as failed.
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_CREATED && status != HttpURLConnection.HTTP_MULT_CHOICE && status != HttpURLConnection.HTTP_MOVED_PERM) {
				error = true;
				is = con.getErrorStream();
				// HttpURLConnection may return null here when the server sent no error body; an
				// empty stream keeps the read loop below working and leaves saveResponse empty.
				if (is == null) {
					is = new ByteArrayInputStream(new byte[0]);
				}

				// Looks up a known description for the status; errorEnum stays null when no enum
				// constant has that code.
				for(HttpErrorCodeEnum eec : HttpErrorCodeEnum.values()){
					if(status == eec.getErrorCode()){
						errorEnum = eec;
						break;
					}
				}
			} else {
				is = con.getInputStream();
			}
			BufferedReader in = new BufferedReader(
					new InputStreamReader(is, CharsetEnum.UTF8.getShortDescription()));
			String inputLine;
			String saveResponse = "";

			// readLine drops line terminators, so the body is joined into one line with no
			// separators.
			while ((inputLine = in.readLine()) != null) {
				saveResponse += inputLine;
			}

			if (error) {
				List<String> errorList = getErrorXML(saveResponse);
				// Valid XML without <error> elements yields an empty list, so the raw body is used
				// instead and errorList.get(0) always has an entry.
				if (errorList.isEmpty()) {
					errorList.add(saveResponse);
				}
				// Only a real save writes the failed request to a file, using the vo stored by the
				// caller.
				if(!fc){
					SaveRequestXML sr = new SaveRequestXML();
					sr.saveRequestXML2File(requestXML, vo,status, errorList.get(0));
				}
				StringBuilder s = new StringBuilder();
				if(fc){
					// A freight calculation error reads, for example, "422 - Weight missing".
					s.append(status).append(" - ").append(errorList.get(0));
				}else{
					// A save error lists every message as a bullet line (char 8226) and ends with
					// the HTTP code, plus the enum's text when the code is known.
					errorList.forEach((error1) -> {
						s.append(AlertFormat.lineSeperator).append((char) 8226).append(" ").append(error1);
					});
					if(errorEnum == null){
						s.append(AlertFormat.lineSeperator).append((char) 8226).append(" ERROR Https code: ").append(status);
					}else{
						s.append(AlertFormat.lineSeperator).append((char) 8226).append(" ERROR Https code: ").append(errorEnum.getErrorCode()).append(" - ").append(errorEnum.getMessage());
					}
				}
				throw new IOException(s.toString());
			}
			return saveResponse;
		}finally {
			// The input stream is closed first, then the output stream. A close failure throws a
			// new IOException naming the sender ID, which replaces any exception or return value
			// from the try block.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				final StringBuilder s = new StringBuilder();
				s.append(AlertFormat.lineSeperator).append((char) 8226).append(" Sender ID: ").append(getConnectionSenderID());
				throw new IOException("Could not manage connection saveConsignmentToServer inputstream" + s.toString());
			}
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				final StringBuilder s = new StringBuilder();
				s.append(AlertFormat.lineSeperator).append((char) 8226).append(" Sender ID: ").append(getConnectionSenderID());
				throw new IOException("Could not manage connection saveConsignmentToServer OutputStream" + s.toString());
			}
		}
	}
	/**
	 * Parses the error body and collects the text of each <error> element below the root, in
	 * document order. For example, <errors><error>A</error><error>B</error></errors> gives [A, B];
	 * the root itself is not matched.
	 */
	private List<String> getErrorXML(String responseXML){

		List<String> errorList = new ArrayList<>();
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;

		try {
			// Do not resolve external entities or DTDs in the server response
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			builder = factory.newDocumentBuilder();
			// The body is read from a String, so the parser sees characters rather than bytes and
			// no charset detection takes place.
			final Document doc = builder.parse(new InputSource(new StringReader(responseXML)));
			final Element root = doc.getDocumentElement();
			final NodeList children = root.getElementsByTagName("error");

			for (int i = 0; i < children.getLength(); i++) {
				final Node child = children.item(i);

				if(child instanceof Element){
					final Element childElement = (Element) child;
					errorList.add(childElement.getTextContent());
				}

			}
		} catch (IOException | ParserConfigurationException | DOMException | SAXException ex) {
			// On a parse failure, one entry holds the exception message and the raw body, so
			// callers still get at least one message. An empty body fails to parse and ends up
			// here.
			final StringBuilder errorXML = new StringBuilder();
			errorXML.append("Unable to read ERROR XML returned from Cargonizer Server")
			.append(AlertFormat.lineSeperator)
			.append((char) 8226)
			.append(ex.getMessage());
			errorXML.append(ex.getMessage());
			errorXML.append(responseXML);
			errorList.add(errorXML.toString());
			LogManager.getLogger(CargonizerConsignment.class).fatal("Error getErrorXML: ", ex);
		}
		return errorList;
	}

	/**
	 * Throws when the status is not 200. Otherwise it reads the body with line separators kept,
	 * unmarshals it as TransportAgreements and maps each non-null agreement. A missing or empty
	 * agreement array gives an empty list.
	 */
	public ArrayList<TransportAgreement> getTransportAgreements() throws Exception{
		ArrayList<TransportAgreement> transportAgreementList = new ArrayList<>();
		setConnection("/transport_agreements.xml", 1);
		HttpURLConnection conn = null;
		try {
			conn = getConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("Error connection to: Transport agreements: " + conn.getResponseCode());
			}
			BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), CharsetEnum.UTF8.getShortDescription()));
			String output;
			StringBuilder retVal = new StringBuilder();
			while ((output = br.readLine()) != null) {
				retVal.append(output).append(AlertFormat.lineSeperator);
			}
			JAXBContext jaxbcc = JAXBContext.newInstance(TransportAgreements.class);
			Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();
			StringReader reader = new StringReader(retVal.toString());
			TransportAgreements c = (TransportAgreements)unmarshaller.unmarshal(reader);
			if(c != null && c.getTransportAgreements() != null && c.getTransportAgreements().length != 0){
				for(no.cyrerix.cargonizer.oldapi.transportagreements.TransportAgreement caAgreement : c.getTransportAgreements()){
					if(caAgreement != null){
						Carrier carrier = this.getCarrier(caAgreement.getCarrier());
						String taIdNo = String.valueOf(caAgreement.getId());
						// Each product gets the carrier name, the agreement number and the
						// agreement id as text, so it can be traced back to its agreement.
						ArrayList<Product> productList = this.getProducts(caAgreement.getProducts(), carrier.getName(), caAgreement.getNumber(), taIdNo);
						TransportAgreement agreement = new TransportAgreement(caAgreement.getId().toString(), carrier, caAgreement.getNumber(), caAgreement.getDescription(), productList);
						transportAgreementList.add(agreement);
					}
				}
			}
		}finally{
			try{
				if(conn != null){
					// Closes the response stream of the same connection in every case, including
					// after a non-200 status.
					conn.getInputStream().close();
				}
			}catch(IOException e){
				throw new IOException("Could not manage connection getTransportAgreements: " + e.getMessage());
			}
		}
		return transportAgreementList;
	}

	private Carrier getCarrier(no.cyrerix.cargonizer.oldapi.transportagreements.Carrier caCarier){
		return new Carrier(caCarier.getIdentifier(), caCarier.getName());
	}
	/**
	 * Copies every capability and requirement flag from the unmarshalled product onto a new
	 * Product, one for each array element in order.
	 */
	private ArrayList<Product> getProducts(no.cyrerix.cargonizer.oldapi.transportagreements.Product[] caProdList,String carrierName, String carrierNumber, String taIdNo){
		ArrayList <Product> productList = new ArrayList<>();
		for(no.cyrerix.cargonizer.oldapi.transportagreements.Product caProduct : caProdList){
			Product p = new Product(caProduct.getIdentifier(), caProduct.getName(), carrierName, carrierNumber);
			p.setCarrierId(taIdNo);
			p.setServices(getServices(caProduct.getServices()));
			p.setRequiredWeightOrVolume(caProduct.isRequiresWeightOrVolume());
			p.setDangerousGoodsPossible(caProduct.isDangerousGoodsPossible());

			/*Consignee Freight Payer*/
			p.setConsigneeFreightPayerPossible(caProduct.isConsigneeFreightPayerPossible());

			p.setConsigneeFreightPayerRequired(caProduct.isConsigneeFreightPayerRequired());
			// The consignee-freight-payer agent flag is set only when consignee freight payer is
			// possible; otherwise Product keeps its default.
			if(caProduct.isConsigneeFreightPayerPossible()){
				p.setConsigneeFreightPayerAgentNumberPossible(caProduct.isAgentNumberPossible());
			}
			p.setReturnAddressPossible(caProduct.isReturnAddressPossible());

			p.setRequiresConsigneeFreightPayerCustomerNumber(caProduct.isRequiresConsigneeFreightPayerCustomerNumber());

			/*Third Party Freight Payer*/
			p.setThirdPartyFreightPayerPossible(caProduct.isThirdPartyFreightPayerPossible());
			p.setThirdPartyFreightPayerRequired(caProduct.isThirdPartyFreightPayerRequired());

			p.setDeliveryAddressPossible(caProduct.isDeliveryAddressPossible());
			p.setRequiresServicePartner(caProduct.isRequiresServicePartner());
			p.setPickupAddressPossible(caProduct.isPickupAddressPossible());
			p.setRequiresPickupAddress(caProduct.isRequiresPickupAddress());
			p.setAgentNumberPossible(caProduct.isAgentNumberPossible());
			p.setAgentNumberRequired(caProduct.isAgentNumberRequired());
			p.setTermsOfDeliveryPossible(caProduct.isTermsOfDeliveryPossible());
			p.setRequiresTermsOfDelivery(caProduct.isRequiresTermsOfDelivery());
			p.setServicePartnerPossible(caProduct.isServicePartnerPossible());

			p.setConsignorReferenceRequired(caProduct.isConsignorReferenceRequired());
			p.setConsignorReferencePossible(caProduct.isConsignorReferencePossible());

			p.setConsigneeReferenceRequired(caProduct.isConsigneeReferenceRequired());
			p.setConsigneeReferencePossible(caProduct.isConsigneeReferencePossible());

			p.setConsigneePhoneRequired(caProduct.isConsigneePhoneRequired());
			p.setConsigneeMobileRequired(caProduct.isConsigneeMobileRequired());
			p.setConsigneeEmailRequired(caProduct.isConsigneeEmailRequired());
			p.setConsigneeContactPersonRequired(caProduct.isConsigneeContactPersonRequired());
			p.setConsigneeAddress1Required(caProduct.isConsigneeAddress1Required());
			p.setConsigneeAddress2Required(caProduct.isConsigneeAddress2Required());
			p.setContentDescriptionRequired(caProduct.isContentDescriptionRequired());
			p.setNotifyAddressPossible(caProduct.isNotifyAddressPossible());
			p.setNotifyAddressRequired(caProduct.isNotifyAddressRequired());
			p.setBookingPossible(caProduct.isBooking());
			// When the server gives no limit, the product allows up to 1000 items.
			if(caProduct.getMaxItems() == null){
				p.setMaxItems(1000);
			}else{
				p.setMaxItems(caProduct.getMaxItems());
			}
			p.setValidItems(this.getItemTypes(caProduct.getItemTypes()));
			productList.add(p);
		}
		return productList;
	}

	/**
	 * A null service array gives an empty list, so products without services still get a non-null
	 * list.
	 */
	private List<Service> getServices(no.cyrerix.cargonizer.oldapi.transportagreements.Service[] caServiceList){

		List<Service> servicesList = new ArrayList<>();
		if(caServiceList != null){
			for(no.cyrerix.cargonizer.oldapi.transportagreements.Service caService : caServiceList){
				Service s = new Service();
				s.setIdentifier(caService.getIdentifier());
				s.setName(caService.getName());
				s.setDisallowedConsigneeCountries(caService.getDisallowedConsigneeCountries());
				s.setAttributeList(getServiceValues(caService.getAttributes()));
				servicesList.add(s);
			}
		}
		return servicesList;
	}

	/**
	 * Flattens attributes into one entry per non-null value, each carrying its attribute's
	 * identifier and required flag. An attribute with three values yields three entries with the
	 * same id.
	 */
	private List<CargonizerServiceAttributes> getServiceValues(Attribute[] caAttritueList){
		List<CargonizerServiceAttributes> casaList = new ArrayList<>();
		if(caAttritueList != null){
			for(Attribute attribute : caAttritueList){
				if(attribute.getValues() != null){
					for(Value value : attribute.getValues()){
						if(value != null){
							CargonizerServiceAttributes serviceAttributes = new CargonizerServiceAttributes();
							serviceAttributes.setId(attribute.getIdentifier());
							serviceAttributes.setRequired(attribute.getRequired());
							serviceAttributes.setDescription(value.getDescription());
							serviceAttributes.setValue(value.getContent());

							casaList.add(serviceAttributes);
						}
					}
				}
			}
		}
		return casaList;
	}

	/**
	 * Server item types are marked as non-custom to tell them apart from user-defined package
	 * types in the same list.
	 */
	private List<CustomPackageTypeVO> getItemTypes(ItemType[] itemTypeList){

		List<CustomPackageTypeVO> servicesList = new ArrayList<>();

		for(ItemType i : itemTypeList){
			CustomPackageTypeVO ptv = new CustomPackageTypeVO();
			ptv.setCustomType(false);
			ptv.setIdentifier(i.getId());
			ptv.setEnName(i.getNameEn());
			ptv.setNoName(i.getNameNo());
			servicesList.add(ptv);
		}
		return servicesList;
	}
	/**
	 * Returns null, not an empty list, when the reply has no service-partner elements. Points
	 * whose name contains the checked marker come after all the other points.
	 */
	public List<DeliveryPoint> getDeliveryPoints(final String countryCode,
			final String zipCodeSearch, final String addressSearch,
			final String citySearch, final String carrierID, final String prod,
			final String taID, final String namesearch, final String shopID) throws Exception {
		// Removes all whitespace from the postcode before encoding, so "01 50" is sent as "0150".
		final String zipCodeValue = zipCodeSearch.replaceAll("\\s","");
		List<DeliveryPoint> dps = null;
		List<DeliveryPoint> dps2 = null;
	    String encodeCountry = encodeValue(countryCode);
	    String encodeZipcode = encodeValue(zipCodeValue);
	    String encodeAddress = encodeValue(addressSearch);
	    String encodeCity = encodeValue(citySearch);
	    String encodeName = encodeValue(namesearch);
		final String encodeCarrier = encodeValue(carrierID);
		String url = "/service_partners.xml?country=" + encodeCountry
				+ "&postcode=" + encodeZipcode + "&address=" + encodeAddress
				+ "&city=" + encodeCity + "&name=" + encodeName + "&carrier="
				+ encodeCarrier + "&product=" + prod + "&transport_agreement_id=" + taID;

		// The shop_id parameter is added only for the one carrier whose identifier matches this
		// enum constant.
		if(carrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier()))
			url = url + "&shop_id=" + shopID;

		// The inherited getElementsByTagName is called after setConnection has pointed the
		// connection at the URL built above.
		this.setConnection(url,1);

			final NodeList children = this.getElementsByTagName("service-partner");
			if(children.getLength() > 0){
				dps = new ArrayList<>();
				dps2 = new ArrayList<>();
			for (int i = 0; i < children.getLength(); i++) {
				final Node child = children.item(i);

				if(child instanceof Element){
					final Element childElement = (Element) child;
					// Each service-partner must contain these elements; item(0) is the first match
					// at any depth inside the partner.
					String number = childElement.getElementsByTagName("number").item(0).getTextContent();
					String routing = childElement.getElementsByTagName("customer-number").item(0).getTextContent();
					String name = childElement.getElementsByTagName("name").item(0).getTextContent();
					String address1 = childElement.getElementsByTagName("address1").item(0).getTextContent();
					String address2 = childElement.getElementsByTagName("address2").item(0).getTextContent();
					String country = childElement.getElementsByTagName("country").item(0).getTextContent();
				    String postCode = childElement.getElementsByTagName("postcode").item(0).getTextContent();
					String city = childElement.getElementsByTagName("city").item(0).getTextContent();
					String distance = "";
					
					// Parse distance element which can be <distance unit="m">220</distance> where unit attribute is optional
					NodeList distanceNodes = childElement.getElementsByTagName("distance");
					if(distanceNodes.getLength() > 0){
						Element distanceElement = (Element) distanceNodes.item(0);
						String distanceValue = distanceElement.getTextContent();
						String distanceUnit = distanceElement.getAttribute("unit");
						// If unit is "m" (meters), convert to km and format nicely
						if("m".equals(distanceUnit) && !distanceValue.isEmpty()){
							int meters = Integer.parseInt(distanceValue);
							distance = String.format("%.1f km", meters / 1000.0);
						} else {
							// For km or any other unit, use value as-is
							distance = distanceValue;
						}
					}
					
					// Distance stays "" when the partner has no distance element.
					final DeliveryPoint dp = new DeliveryPoint(number,routing,name,address1,address2,country,postCode,city);
					dp.setDistance(distance);
					// Fetch DeliveryPointOpeningHours
					List<DeliveryPointOpeningHours> dpohList = this.getDeliveryPointOpeningHours(childElement.getElementsByTagName("day"));
					dp.setDpohList(dpohList);
					// POSTNORD points are collected separately and appended last
					if(name.contains("POSTNORD"))
						dps2.add(dp);
					else
						dps.add(dp);
					
				}
			}

		}
		// Appending keeps the reply's order within each group.
		if (dps != null && dps2 != null) {
			dps.addAll(dps2);
		}
		if (dps != null && dps2 != null) {
			for (DeliveryPoint dp : dps) {

			}
		}
		return dps;

	}

	/**
	 * Form-encodes with UTF-8, so "Storgata 1" becomes "Storgata+1". UTF-8 is supported by every
	 * JVM, so the catch is not expected to run.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex.getCause());
		}
	}

	/**
	 * Builds one entry per <day> element. The number attribute must be an integer; a missing
	 * attribute reads as "" and makes parseInt throw.
	 */
	private List<DeliveryPointOpeningHours> getDeliveryPointOpeningHours(NodeList children)  throws Exception{
		List<DeliveryPointOpeningHours> dpohList = new ArrayList<>();

		DeliveryPointOpeningHours dpoh;
		for(int i = 0; i < children.getLength(); i++){
			Node child = children.item(i);
			if(child instanceof Element){
				Element childElement = (Element) child;
				String number = childElement.getAttribute("number");
				dpoh = new DeliveryPointOpeningHours();
				dpoh.setNumber(Integer.parseInt(number));
				dpoh.setName(childElement.getAttribute("name"));
				this.getOpeningHouers(childElement.getElementsByTagName("hours"), dpoh);
				dpohList.add(dpoh);
			}
		}
		return dpohList;
	}


	/**
	 * Each <hours> element overwrites the from and to times, so a day keeps the last pair listed.
	 */
	private void getOpeningHouers(NodeList children, DeliveryPointOpeningHours dpoh) throws Exception{

		for(int i = 0; i < children.getLength(); i++){
			final Node child = children.item(i);
			if(child instanceof Element){
				final Element childElement = (Element) child;
				dpoh.setFromTime(childElement.getAttribute("from"));
				dpoh.setToTime(childElement.getAttribute("to"));
			}
		}

	}

	/**
	 * Parse errors in the XML propagate to the caller. Number and DOM errors are caught below, and
	 * the caller then gets the partly filled costs.
	 */
	private ConsignmentCosts getConsignmentCosts(final String responseXML, Consignment con)
			throws IOException, ParserConfigurationException, SAXException {

		ConsignmentCosts cc = new ConsignmentCosts();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs in the server response
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		InputSource src = new InputSource();
		src.setCharacterStream(new StringReader(responseXML));
		Document doc = builder.parse(src);
		try {
			String grossAmount = null;
			if(doc.getElementsByTagName("gross-amount").item(0) != null)
				grossAmount = doc.getElementsByTagName("gross-amount").item(0).getTextContent();

			// The success status is set only when a non-blank gross amount exists.
			if(StringUtils.isNotBlank(grossAmount))
			{
				grossAmount = grossAmount.trim();
				cc.setGrossAmount(new BigDecimal(grossAmount));
				cc.setStatus("200 - Freight calculation ok");
			}

			String netAmount = null;
			if(doc.getElementsByTagName("net-amount").item(0) != null)
				netAmount = doc.getElementsByTagName("net-amount").item(0).getTextContent();

			// If netAmount is null but we have a grossAmount, use gross amount as fallback
			if(StringUtils.isBlank(netAmount) && StringUtils.isNotBlank(grossAmount))
			{
				netAmount = grossAmount;
			}

			// Neither net nor gross amount present
			if (StringUtils.isBlank(netAmount))
			{
				LogManager.getLogger(CargonizerConsignment.class).warn("Missing net-amount and gross-amount in freight calculation response: {}", responseXML);
				// Here neither amount is present, so cc has no amounts and no status.
				return cc;
			}

			netAmount = netAmount.trim();
			// The original server price is always kept in orgNetAmount, even when a custom price
			// replaces the net amount.
			BigDecimal orgNetAmount = new BigDecimal(netAmount);
			cc.setOrgNetAmount(orgNetAmount);

			// Custom pricing applies only when the mapping has a custom calculation; this relies
			// on vo being set by FrightCalckConsignment.
			if(vo.getMappingPropertiesVO().getCustomChippingCalcVO() != null){
				CustomPriceUtil cpu = new CustomPriceUtil();
				BigDecimal customAmoun = cpu.validateCustomPrice(orgNetAmount, con, vo);
				// ZERO from validateCustomPrice means no custom price applies. BigDecimal.equals
				// also compares scale, so only a value equal to ZERO counts, and 0.00 would be
				// taken as a custom amount.
				if (customAmoun.equals(BigDecimal.ZERO)) {
					cc.setNetAmount(orgNetAmount);
					cc.setCustomAmount(false);
				} else {
					cc.setNetAmount(customAmoun);
					cc.setCustomAmount(true);
				}
			} else {
				cc.setNetAmount(orgNetAmount);
				cc.setCustomAmount(false);
			}
		}catch(DOMException | NumberFormatException ex){
			LogManager.getLogger(CargonizerConsignment.class).fatal("Error getConsignmentCosts: ", ex);
		}

		return cc;
	}
}
