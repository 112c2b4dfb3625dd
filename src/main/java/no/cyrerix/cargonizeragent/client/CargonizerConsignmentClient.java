/*
 * Fetches consignments from the Cargonizer API through the connection that CargonizerAPI sets up,
 * and turns the XML into the agent's own Consignment objects. getConsignmentCargonizerXML reads
 * the response body and the pagination headers, then hands the text to getConsignmentList.
 * getConsignmentList unmarshals it with JAXB and builds each consignment from helpers for
 * addresses, parcels, dangerous goods and NVIT lines. The dgsStaus field is shared between
 * getConsignmentList and getParceList for one consignment at a time. The delete and EDI transfer
 * calls return true on the status codes they accept and throw otherwise, while the consolidation
 * fetch returns raw XML text.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import no.cyrerix.cargonizer.oldapi.consignments.response.Address;
import no.cyrerix.cargonizer.oldapi.consignments.response.Bundle;
import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizer.oldapi.consignments.response.DangerousGoodsDeclaration;
import no.cyrerix.cargonizer.oldapi.consignments.response.Nvit;
import no.cyrerix.cargonizer.oldapi.consignments.response.Piece;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CargonizerConsignmentClient extends CargonizerAPI{
    /**
     * Total consignment count taken from the X-Pagination-Total-Count header of the last
     * successful fetch; zero until getConsignmentCargonizerXML has read a response.
     */
    private int totalCount;
    /**
     * Page count from the X-Pagination-Total-Pages header, kept so callers can loop over the
     * remaining pages.
     */
    private int totalPages;
    /**
     * Page size from the X-Pagination-Per-Page header of the last fetch.
     */
    private int perPage;
    /**
     * Dangerous goods flag for the consignment being built. getConsignmentList resets it,
     * getParceList may set it to true, and it is copied into the consignment after that.
     */
    private boolean dgsStaus;
    /**
     * Stored only by getConsignmentCargonizerXML and later passed to ResponsServiceMapping, so it
     * holds whatever the caller last passed in, not what the constructor received.
     */
    private String apiKey;
    private String senderID;

    /**
     * The credentials and run mode go only to the superclass here; the apiKey and senderID fields
     * of this class stay null until getConsignmentCargonizerXML runs.
     */
    public CargonizerConsignmentClient(String apiKey, String senderID, RunMode mode) {
        super(apiKey, senderID, mode);
    }

    /**
     * Returns the consignments on one page of the response, or throws with a readable message when
     * the HTTP status is not 200. The credentials are stored first because getConsignmentList
     * needs them to map services.
     */
    public List<Consignment> getConsignmentCargonizerXML(String request, String apiKey, String senderID) throws Exception {
        this.apiKey = apiKey;
        this.senderID = senderID;
        List<Consignment> conList = null;
        HttpURLConnection conn = null;
        // Mode 1 is the same connection mode that getConsignmentConsolidationXML uses for its
        // fetch.
        setConnection(request, 1);
        cargonizerApiLogger.info("request: {}", request);
        try {
            conn = getConnection();
            //handle connection errors
            if (conn.getResponseCode() != 200) {
                // The message starts with a line separator and a bullet so it can be joined to
                // other alert lines in AlertFormat style.
                StringBuilder errorMessage = new StringBuilder();
                errorMessage.append(AlertFormat.lineSeperator).append('•');
                errorMessage.append(" Error loading Consignments, code: ").append(conn.getResponseCode()).append(" ").append(conn.getResponseMessage());
                throw new Exception(errorMessage.toString());
            }
            // The body is decoded as UTF-8, and a separator is appended after every line,
            // including the last one, before the whole text is unmarshalled.
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), CharsetEnum.UTF8.getShortDescription()));
            StringBuilder retVal = new StringBuilder();
            String output;
            while ((output = br.readLine()) != null) {
                retVal.append(output).append(AlertFormat.lineSeperator);
            }
            //Pagination
            perPage = Integer.parseInt(conn.getHeaderField("X-Pagination-Per-Page"));
            totalCount = Integer.parseInt(conn.getHeaderField("X-Pagination-Total-Count"));
            totalPages = Integer.parseInt(conn.getHeaderField("X-Pagination-Total-Pages"));
            // Parsing happens after the headers are read, so the page counters are already updated
            // even if no consignment in the page has a consignee.
            conList = getConsignmentList(retVal.toString());
        } finally {
            try {
                if (conn != null) {
                    // Closing the input stream releases the connection. Any failure while closing
                    // is rethrown as a new Exception with this prefix, and that exception is what
                    // leaves the method.
                    conn.getInputStream().close();
                }
            } catch (Exception e) {
                throw new Exception(" Could not manage connection getConsignmentCargonizerXML: " + e.getMessage());
            }
        }
        return conList;
    }

    /**
     * Returns the value stored by the last fetch; the getter name is kept as it is because callers
     * use it.
     */
    public int getToalCount(){
        return totalCount;
    }

    public int getTotalPages(){
        return totalPages;
    }

    public int getperPage(){
        return perPage;
    }

    /**
     * JAXB errors are logged as fatal and not rethrown, so a malformed body gives an empty or
     * partly filled list instead of an exception. A Consignments root with no consignment elements
     * also gives an empty list.
     */
    private List<Consignment> getConsignmentList(String xmlString) {
        List<Consignment> conList = new ArrayList<>();
        try {
            JAXBContext jaxbcc = JAXBContext.newInstance(Consignments.class);
            Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();
            StringReader reader = new StringReader(xmlString);
            Consignments consignments = (Consignments) unmarshaller.unmarshal(reader);
            if(consignments.getConsignment() != null){
            for (no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment : consignments.getConsignment()) {
                // for check Dangerous Gooods
                dgsStaus = false;
                Carrier carr = new Carrier(responseConsignment.getTransportAgreement().getCarrier().getIdentifier(), responseConsignment.getTransportAgreement().getCarrier().getName());
                // The product takes the carrier name and the transport agreement number, and it is
                // also put into a one-element product list for the TransportAgreement.
                Product product = new Product(responseConsignment.getProduct().getIdentifier(), responseConsignment.getProduct().getName(), carr.getName(), responseConsignment.getTransportAgreement().getNumber());
                ArrayList<Product> productList = new ArrayList<>();
                productList.add(product);
                TransportAgreement taa = new TransportAgreement(responseConsignment.getTransportAgreement().getId().toString(), carr, responseConsignment.getTransportAgreement().getNumber(), responseConsignment.getTransportAgreement().getDescription(), productList);
                Consignee consignee = getConsignee(responseConsignment);
                Map<ArrayList<Parcel>, Integer> parcelMap = getParceList(responseConsignment.getBundles());
                // getParceList always puts exactly one entry, so next() returns the parcel list as
                // the key and the total piece count as the value.
                Map.Entry<ArrayList<Parcel>, Integer> entry = parcelMap.entrySet().iterator().next();
                ArrayList<Parcel> parceList = entry.getKey();
                Consignment consignment = new Consignment(taa, product, consignee, parceList);
                consignment.setId(responseConsignment.getId().toString());
                consignment.setBookingRequest(Boolean.TRUE.equals(responseConsignment.getBookingRequest()));
                // This read must come after getParceList, which is the only place that sets the
                // flag to true.
                consignment.setDgsStatus(dgsStaus);
                consignment.setSendersReference((responseConsignment.getConsignorReference()));
                consignment.setConsigneesReference(responseConsignment.getConsigneeReference());
                consignment.setMessageCarrier(responseConsignment.getCarrierMessage());
                consignment.setMessageConsignee(responseConsignment.getConsigneeMessage());
                // add NvitItems
                consignment.setNvitItems(getNvits(responseConsignment.getNvits()));
                consignment.setDeliveryPoint(getDeliveryPoint(responseConsignment));
                // Only the exact lowercase string true enables this. A null value throws
                // NullPointerException here, before the case-insensitive parse further down is
                // reached.
                if (responseConsignment.getEmailLabelToConsignee().equals("true")) {
                    consignment.setEmailLabelToConsignee(true);
                }
                consignment.setNumberOfParcels(entry.getValue());
                consignment.setProduct(product);
                boolean getDHLItems = true;
                // The flag passed to the service mapping is false only when the carrier identifier
                // equals the DHL express identifier; StringUtils.equals treats two nulls as equal.
                if(StringUtils.equals(responseConsignment.getTransportAgreement().getCarrier().getIdentifier(), ServicesCarrierEnum.DHLexpress.getIdentifier())){
                    getDHLItems = false;
                }
                // Services are mapped only when the array is non-null and non-empty; otherwise the
                // consignment keeps whatever default its service field has.
                if (responseConsignment.getServices() != null && responseConsignment.getServices().length != 0) {
                    // A new mapper is built for each consignment that has services, using the
                    // credentials saved by getConsignmentCargonizerXML and the run mode from the
                    // superclass.
                    ResponsServiceMapping ccrs = new ResponsServiceMapping(this.apiKey, this.senderID, getMainRunMode());
                    consignment.setService(ccrs.getServices(responseConsignment.getServices(),responseConsignment.getId().toString(), getDHLItems));
                }
                consignment.setReturnPart(getReturnPart(responseConsignment));
                consignment.setPickupAddress(getPickupAddress(responseConsignment));
                consignment.setThirdPart(getThirdPart(responseConsignment));
                consignment.setDeliveryPart(getDeliveryPart(responseConsignment));
                consignment.setNotifyAddressPart(getNotifyAddressPart(responseConsignment));
                consignment.setTod(getTod(responseConsignment));
                // Boolean.parseBoolean accepts any casing of true and gives false for null or any
                // other text.
                consignment.setEmailNotificationToConsignee(Boolean.parseBoolean(responseConsignment.getEmailLabelToConsignee()));
                consignment.setTrackingURL(responseConsignment.getTrackingUrl());
                consignment.setCreatedDatTime(responseConsignment.getCreatedAt());
                consignment.setEdiDateTime(responseConsignment.getUpdatedAt());
                consignment.setState(responseConsignment.getState());
                consignment.setConsignmentNumber(responseConsignment.getNumberWithChecksum());
                // Consignments without a ConsigneeAddress get a null consignee and are dropped, so
                // the list can be shorter than the page size.
                if(consignment.getConsignee() != null){
                    conList.add(consignment);
                }
            }
          }
        } catch (JAXBException ex) {
            LogManager.getLogger(CargonizerConsignmentClient.class).fatal("Error getConsignmentList: ", ex);
        }
        return conList;
    }

    /**
     * Uses the first address whose type is ConsigneeAddress and ignores any later ones. It returns
     * null if there is none.
     */
    private Consignee getConsignee(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        Consignee consignee = null;
        for (Address address : responseConsignment.getAddresses()) {
            if (!address.getType().equals("ConsigneeAddress")) {
                continue;
            }
            consignee = new Consignee(address.getName(), address.getCountry(), address.getPostcode());
            consignee.setNumber(address.getNumber());
            consignee.setAddress1(address.getAddress1());
            consignee.setAddress2(address.getAddress2());
            consignee.setCity(address.getCity());
            consignee.setContactPerson(address.getContactPerson());
            consignee.setMobile(address.getMobile());
            consignee.setPhone(address.getPhone());
            consignee.setEmail(address.getEmail());
            // When the freight payer key is consignee, the consignee is marked as payer and gets
            // the customer and agent numbers from this address. A null key throws
            // NullPointerException here.
            if (responseConsignment.getFreightPayerKey().equals("consignee")) {
                consignee.setFreightPayer(true);
                consignee.setAgreementNumber(address.getCustomerNumber());
                consignee.setAgentNumber(address.getAgentNumber());
            }
            break;
        }
        return consignee;
    }

    /**
     * Builds the delivery point from the first ServicePartnerAddress, using the address number and
     * customer number as its first two arguments. It returns null when there is none.
     */
    private DeliveryPoint getDeliveryPoint(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        DeliveryPoint dp = null;
        for (Address address : responseConsignment.getAddresses()) {
            if (!address.getType().equals("ServicePartnerAddress")) {
                continue;
            }
            dp = new DeliveryPoint(address.getNumber(), address.getCustomerNumber(), address.getName(), address.getAddress1(), address.getAddress2(), address.getCountry(), address.getPostcode(), address.getCity());
            break;
        }
        return dp;
    }

    //Return Part
    private ReturnPart getReturnPart(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        // There is no break, so when several ReturnAddress entries exist the last one wins.
        // Country and postcode are set again after the constructor has already taken them.
        ReturnPart returnPart = null;
        for (Address address : responseConsignment.getAddresses()) {
            if (address.getType().equals("ReturnAddress")) {
                returnPart = new ReturnPart(address.getName(), address.getCountry(), address.getPostcode());
                returnPart.setAddress1(address.getAddress1());
                returnPart.setAddress2(address.getAddress2());
                returnPart.setCity(address.getCity());
                returnPart.setContactPerson(address.getContactPerson());
                returnPart.setMobile(address.getMobile());
                returnPart.setPhone(address.getPhone());
                returnPart.setCountry(address.getCountry());
                returnPart.setPostCode(address.getPostcode());
            }
        }
        return returnPart;
    }

    // Pickup Address
    private PickupAddress getPickupAddress(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        // The last PickupAddress in the array wins, and unlike the return and delivery parts it
        // also copies the email.
        PickupAddress pickupAddress = null;
        for (Address address : responseConsignment.getAddresses()) {
            if (address.getType().equals("PickupAddress")) {
                pickupAddress = new PickupAddress(address.getName(), address.getCountry(), address.getPostcode());
                pickupAddress.setAddress1(address.getAddress1());
                pickupAddress.setAddress2(address.getAddress2());
                pickupAddress.setCity(address.getCity());
                pickupAddress.setContactPerson(address.getContactPerson());
                pickupAddress.setMobile(address.getMobile());
                pickupAddress.setPhone(address.getPhone());
                pickupAddress.setEmail(address.getEmail());
            }
        }
        return pickupAddress;
    }

    //Third Part
    private ThirdPart getThirdPart(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        // A FreightPayerAddress marks this third party as freight payer in every case, with the
        // agreement and agent numbers taken from the customer and agent numbers of the address.
        ThirdPart thirdPart = null;
        for (Address address : responseConsignment.getAddresses()) {
            if (address.getType().equals("FreightPayerAddress")) {
                thirdPart = new ThirdPart(address.getName(), address.getCountry(), address.getPostcode());
                thirdPart.setAddress1(address.getAddress1());
                thirdPart.setAddress2(address.getAddress2());
                thirdPart.setCity(address.getCity());
                thirdPart.setContactPerson(address.getContactPerson());
                thirdPart.setMobile(address.getMobile());
                thirdPart.setPhone(address.getPhone());
                thirdPart.setCountry(address.getCountry());
                thirdPart.setPostCode(address.getPostcode());
                thirdPart.setFreightPayer(true);
                thirdPart.setAgreementNumber(address.getCustomerNumber());
                thirdPart.setAgentNumber(address.getAgentNumber());
            }
        }
        return thirdPart;
    }

    //Delivery Part
    private DeliveryPart getDeliveryPart(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        // The last DeliveryAddress wins, and null is returned when the consignment has none.
        DeliveryPart deliveryPart = null;
        for (Address address: responseConsignment.getAddresses()) {
            if (address.getType().equals("DeliveryAddress")) {
                deliveryPart = new DeliveryPart(address.getName(), address.getCountry(), address.getPostcode());
                deliveryPart.setAddress1(address.getAddress1());
                deliveryPart.setAddress2(address.getAddress2());
                deliveryPart.setCity(address.getCity());
                deliveryPart.setContactPerson(address.getContactPerson());
                deliveryPart.setMobile(address.getMobile());
                deliveryPart.setPhone(address.getPhone());
                deliveryPart.setCountry(address.getCountry());
                deliveryPart.setPostCode(address.getPostcode());
            }
        }
        return deliveryPart;
    }

    // Notify Address Part
    private NotifyAddressPart getNotifyAddressPart(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        // Same mapping as the delivery part, applied to NotifyAddress entries.
        NotifyAddressPart notifyAddressPart = null;
        for (Address address : responseConsignment.getAddresses()) {
            if (address.getType().equals("NotifyAddress")) {
                notifyAddressPart = new NotifyAddressPart(address.getName(), address.getCountry(), address.getPostcode());
                notifyAddressPart.setAddress1(address.getAddress1());
                notifyAddressPart.setAddress2(address.getAddress2());
                notifyAddressPart.setCity(address.getCity());
                notifyAddressPart.setContactPerson(address.getContactPerson());
                notifyAddressPart.setMobile(address.getMobile());
                notifyAddressPart.setPhone(address.getPhone());
                notifyAddressPart.setCountry(address.getCountry());
                notifyAddressPart.setPostCode(address.getPostcode());
            }
        }
        return notifyAddressPart;
    }

    //tod code 
    private Tod getTod(no.cyrerix.cargonizer.oldapi.consignments.response.Consignment responseConsignment) {
        Tod tod = null;
        // Null, empty or whitespace-only codes give no Tod, so the consignment's Tod stays null.
        if (StringUtils.isNotBlank(responseConsignment.getTodCode())) {
            tod = new Tod(responseConsignment.getTodCode());
        }
        return tod;
    }

    /**
     * Builds one Parcel per bundle and returns a single-entry map that pairs the list with the
     * number of pieces across all bundles. For example, bundles with 2 and 3 pieces give a map
     * whose value is 5.
     */
    private Map<ArrayList<Parcel>, Integer> getParceList(Bundle[] bundles) {
        Map<ArrayList<Parcel>, Integer> parcelInfoMap = new HashMap<>();
        ArrayList<Parcel> parcelList = new ArrayList<>();
        Parcel parcel;
        // Counts pieces across all bundles for the whole consignment, while inConsolidationAmount
        // counts them inside one bundle.
        int noPiece = 0;
        for (Bundle bundle : bundles) {
            int inConsolidationAmount = 0;
            float totW = 0;
            parcel = new Parcel();
            parcel.setDescription(bundle.getDescription());
            // Any non-empty dangerous goods list on any bundle sets the consignment-wide flag.
            // Nothing here sets it back to false.
            parcel.setDgs(getDGS(bundle.getDangerousGoodsDeclarations()));
            if (parcel.getDgs() != null && !parcel.getDgs().isEmpty()) {
                dgsStaus = true;
            }
            // Each numeric bundle field is unboxed with floatValue or intValue, so a missing value
            // throws NullPointerException.
            parcel.setHeight(bundle.getHeight().floatValue());
            parcel.setLength(bundle.getLength().floatValue());
            parcel.setLoadMeter(bundle.getLoadMeter().floatValue());
            // Unknown bundle type identifiers fall back to PACKAGE inside getPackageType.
            parcel.setPackageType(getPackageType(bundle.getBundleType().getIdentifier()));
            parcel.setPalletPlaces(bundle.getPalletPlaces().intValue());
            parcel.setVolume(bundle.getVolume().floatValue());
            parcel.setWeight(bundle.getWeight().floatValue());
            parcel.setWidth(bundle.getWidth().floatValue());
            List<String> parcelNOList = new ArrayList<>();
            for (Piece piece : bundle.getPieces()) {
                noPiece++;
                inConsolidationAmount++;
                // This is overwritten for each piece, so the parcel ends up with the bundle id of
                // the last piece, while every piece number with checksum is kept in the list.
                parcel.setParcelID(piece.getBundleId());
                parcelNOList.add(piece.getNumberWithChecksum());
            }
            //Set insurance amount if present
            if (bundle.getInsuranceAmount() != null) {
                parcel.setInsuranceAmount(bundle.getInsuranceAmount());
            }
            parcel.setParcelNumbers(parcelNOList);
            parcel.setConsolidationAmount(inConsolidationAmount);
            // For consolidated bundles the weight is divided by the piece count. For example, a
            // bundle weighing 30 with 3 pieces gets a weight of 10. A single-piece bundle keeps
            // the weight as sent and gets no total weight.
            if (inConsolidationAmount > 1) {
                parcel.setWeight(parcel.getWeight() / parcel.getConsolidationAmount());
                totW += parcel.getWeight();
                parcel.setTotalweight(totW);
            }
            parcelList.add(parcel);
        }
        parcelInfoMap.put(parcelList, noPiece);
        return parcelInfoMap;
    }

    /**
     * Copies each declaration into a DGS. Packing group and points are turned into text with
     * String.valueOf, and an empty array gives an empty list.
     */
    private ArrayList<DGS> getDGS(DangerousGoodsDeclaration[] value) {
        ArrayList<DGS> dgsList = new ArrayList<>();
        DGS dgs;
        for (DangerousGoodsDeclaration declaration : value) {
            dgs = new DGS();
            dgs.setName(declaration.getName());
            dgs.setDescription(declaration.getDescription());
            dgs.setTunnelCode(declaration.getTunnelCode());
            dgs.setLabels(declaration.getLabels());
            dgs.setUNNumber(declaration.getUnNumber());
            dgs.setPackingGroup(String.valueOf(declaration.getPackingGroup()));
            dgs.setPoints(String.valueOf(declaration.getPoints()));
            dgsList.add(dgs);
        }
        return dgsList;
    }

    /**
     * Returns true for 200 or 204 and throws IOException with the code and message for any other
     * status, so false is never returned.
     */
    public boolean deleteConsignments(String request) throws Exception {
        boolean deleteStatus = false;
        // Mode 3 is used only for this call in this class.
        setConnection(request, 3);
        cargonizerApiLogger.info("request: {}", request);
        HttpURLConnection conn = null;
        try {
            conn = getConnection();
            switch (conn.getResponseCode()) {
                case 200:
                case 204:
                    deleteStatus = true;
                    break;
                default: {
                    StringBuilder errorMessage = new StringBuilder();
                    errorMessage.append("Error: ").append(conn.getResponseCode()).append(" ").append(conn.getResponseMessage());
                    throw new IOException(errorMessage.toString());
                }
            }
        } finally {
            try {
                if (conn != null) {
                    conn.getInputStream().close();
                }
            } catch (Exception e) {
                throw new Exception(" Could not manage connection deleteConsignments: " + e.getMessage());
            }
        }
        return deleteStatus;
    }

    /**
     * Accepts 200 and 202 as success and throws IOException for every other status. The connection
     * is opened in mode 2.
     */
    public boolean ediTransferConsignment(String request) throws Exception {
        boolean ediStatus = false;
        setConnection(request,2);
        StringBuilder errorMessage = new StringBuilder();
        cargonizerApiLogger.info("request: {}", request);
        HttpURLConnection conn = null;
        try {
            conn = getConnection();
            switch (conn.getResponseCode()) {
                case 200:
                case 202:
                    ediStatus = true;
                    break;
                default:
                    errorMessage.append("Error: ").append(conn.getResponseCode()).append(" ").append(conn.getResponseMessage());
                    throw new  IOException(errorMessage.toString());
            }
        } finally {
            try {
                if (conn != null) {
                    conn.getInputStream().close();
                }
            } catch (Exception e) {
                throw new Exception(" Could not manage connection ediTransferConsignment: " + e.getMessage());
            }
        }
        return ediStatus;
    }

    /**
     * Unlike the other calls, errors here are logged and not thrown. Callers get the body text for
     * a 200 response and an empty string for any other status or I/O failure.
     */
    public String getConsignmentConsolidationXML(String request) {
        StringBuilder retVal = null;
        String respons = "";
        HttpURLConnection conn = null;
        try {
            setConnection(request, 1);
            cargonizerApiLogger.info("request: {}", request);
            conn = getConnection();
            if (conn.getResponseCode() == 200) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), CharsetEnum.UTF8.getShortDescription()));
                retVal = new StringBuilder();
                String output;
                while ((output = br.readLine()) != null) {
                    retVal.append(output).append(AlertFormat.lineSeperator);
                }
                respons = retVal.toString();
            }
        } catch (IOException ex) {
            // An IOException from the connection or while reading is logged as fatal, and the
            // empty default is returned.
            LogManager.getLogger(CargonizerConsignmentClient.class).fatal(ex);
        } finally {
            try {
                if (conn != null) {
                    conn.getInputStream().close();
                }
            } catch (IOException e) {
                LogManager.getLogger(CargonizerConsignmentClient.class).fatal("Could not manage connection getConsignmentConsolidationXML: {} ", e.getMessage(), e);
            }
        }
        return respons;
    }

    /**
     * Linear scan over the enum constants for a matching identifier, falling back to PACKAGE when
     * none matches.
     */
    private Package.PackageType getPackageType(String value) {
        Package.PackageType packtype = null;
        for (Package.PackageType type : Package.PackageType.values()) {
            if (value.equals(type.getIdentifier())) {
                packtype = type;
                break;
            }
        }
        if (packtype == null) {
            packtype = Package.PackageType.PACKAGE;
        }
        return packtype;
    }

    /**
     * A null array gives an empty list. A missing quantity or gross weight becomes 0, while a
     * missing net weight or amount stays null on the item.
     */
    private List<NVITItems> getNvits(Nvit[] nvits) {
        List<NVITItems> nvitItems = new ArrayList<>();
        if (nvits != null) {
            for (Nvit nvit : nvits) {
                NVITItems item = new NVITItems(
                        nvit.getQuantity() != null ? nvit.getQuantity().intValue() : 0,
                        nvit.getNumber(),
                        nvit.getDescription(),
                        nvit.getGrossWeight() != null ? nvit.getGrossWeight().doubleValue() : 0.0);
                item.setNetWeight(nvit.getNetWeight() != null ? Double.valueOf(nvit.getNetWeight().doubleValue()) : null);
                item.setOriginCountry(nvit.getOriginCountry());
                item.setCurrency(nvit.getCurrency());
                item.setAmount(nvit.getAmount() != null ? Double.valueOf(nvit.getAmount().doubleValue()) : null);
                nvitItems.add(item);
            }
        }
        return nvitItems;
    }
}
