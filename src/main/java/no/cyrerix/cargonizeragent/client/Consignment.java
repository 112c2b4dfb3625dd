/*
 * Holds everything Cargonizer needs for one consignment and carries the server's answer back.
 * Callers fill it through the constructor and setters, call toXML to get the request body, send
 * it, and pass the reply text to updateFromXML. That method writes the assigned id, number,
 * tracking URL and amounts back here, and each bundle id and its piece numbers into the same
 * Parcel objects. Parcels are matched to reply bundles by position, so the list must keep its
 * order between the two calls. The file details, webOrderCreatedOn, the dates, state, dgsStatus,
 * returnLabel and deliveryPointList are never written by toXML.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * One Cargonizer consignment. toXML builds the body of the create/update/cost request from the
 * parts' own toXML pieces; updateFromXML reads the server's reply to a save.
 */
public class Consignment {

    /**
     * Assigned by the server and set by updateFromXML; getId and getID both return it.
     */
    private String id;
    /**
     * The number from the save reply; consignmentNumber below is the one sent in number series
     * mode.
     */
    private String number;
    /**
     * Sent as the number element only when consinmentNumberSeries is true and this value is not
     * blank.
     */
    private String consignmentNumber;
    private String state;
    private String trackingURL;
    /**
     * Both amounts are kept as the reply's text, with no parsing.
     */
    private String grossAmount;
    private String netAmount;

    /**
     * toXML needs transportAgreement and product, because their identifier and id become the
     * transport_agreement attribute and the product element; if either is null, toXML throws
     * NullPointerException.
     */
    private TransportAgreement transportAgreement;
    private Product product;
    private Consignee consignee;
    /**
     * Held as given, not copied, so updateFromXML writes bundle ids and piece numbers into the
     * caller's Parcel objects.
     */
    private List<Parcel> parcels;
    private ArrayList<Service> services;
    /**
     * Only deliveryPoint is written as a part; deliveryPointList is held for callers.
     */
    private DeliveryPoint deliveryPoint;
    private List<DeliveryPoint> deliveryPointList;
    private DeliveryPart deliveryPart;
    private NotifyAddressPart notifyAddressPart;
    private PickupAddress pickupAddress;
    private ReturnPart returnPart;
    private ThirdPart thirdPart;
    private Tod tod;
    private List<NVITItems> nvitItems;
    private List<InterchangeReference> interchangeReferenceList;
    /**
     * The parcel count used for any item that carries no count of its own.
     */
    private Integer numberOfParcels;

    private String sendersReference;
    private String consigneesReference;
    private String messageCarrier;
    private String messageConsignee;
    private Date createdDatTime;
    private Date ediDateTime;
    private String webOrderID;
    private String webOrderNo;
    private String webOrderCreatedOn;
    private String modus;
    private String fileName;
    private String fileOrderId;
    private String filePrinter;
    private int fileRowId;

    /**
     * transfer, booking_request and both e-mail flags are always written, as "true" or "false";
     * doEstimateCost becomes the estimate attribute.
     */
    private boolean bookingRequest;
    private boolean dgsStatus;
    private boolean emailLabelToConsignee;
    private boolean emailNotificationToConsignee;
    private boolean autoTransfer;
    private boolean doEstimateCost;
    /**
     * These two switch toXML into number series handling: consinmentNumberSeries for the number
     * element, and parcelNumberSeries for the item format.
     */
    private boolean consinmentNumberSeries;
    private boolean parcelNumberSeries;
    private boolean returnLabel;

    public Consignment(TransportAgreement transportAgreement, Product product, Consignee consignee, List<Parcel> parcels) {
        this.transportAgreement = transportAgreement;
        this.product = product;
        this.consignee = consignee;
        this.parcels = parcels;
    }

    /**
     * Builds the request document:
     * consignments/consignment[transport_agreement, estimate] with values (modus, web order),
     * transfer, booking_request, e-mail flags, product, parts, items, services, references,
     * messages, interchange references, consignment number (number series only), tod and nvits.
     * In parcel number series mode the items are written as bundles carrying their numbers.
     * An item's amount is the parcel's own count from the order file when it has one, otherwise
     * numberOfParcels.
     */
    public String toXML(boolean orderMode) throws ParserConfigurationException, TransformerException {
        // A fresh document is built on each call, so toXML can be called again after fields
        // change.
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = builder.newDocument();
        Element root = doc.createElement("consignments");
        doc.appendChild(root);
        Element con = doc.createElement("consignment");
        root.appendChild(con);
        con.setAttribute("transport_agreement", transportAgreement.getIdentifier());
        con.setAttribute("estimate", String.valueOf(doEstimateCost));

        // Values are collected first and attached only if one was added, so no empty values
        // element is sent; attaching it here keeps it the first child of consignment.
        Element values = doc.createElement("values");
        // Example: webOrderNo "1001" gives a value element with name "web_order_no" and value
        // "1001"; blank values are skipped.
        addValue(doc, values, "modus", modus);
        addValue(doc, values, "web_order_id", webOrderID);
        addValue(doc, values, "web_order_no", webOrderNo);
        if (values.hasChildNodes()) {
            con.appendChild(values);
        }

        addText(doc, con, "transfer", String.valueOf(autoTransfer));
        addText(doc, con, "booking_request", String.valueOf(bookingRequest));
        addText(doc, con, "email-label-to-consignee", String.valueOf(emailLabelToConsignee));
        addText(doc, con, "email-notification-to-consignee", String.valueOf(emailNotificationToConsignee));
        // A null product id still gives an empty product element, because addText writes "" for
        // null.
        addText(doc, con, "product", product.getId());

        // parts and items are always written, even when they are empty.
        Element parts = doc.createElement("parts");
        con.appendChild(parts);
        // Each part builds its own element; they are appended in this fixed order, and a null part
        // is left out.
        if (consignee != null) {
            parts.appendChild(consignee.toXML(doc));
        }
        if (deliveryPoint != null) {
            parts.appendChild(deliveryPoint.toXML(doc));
        }
        if (returnPart != null) {
            parts.appendChild(returnPart.toXML(doc));
        }
        if (pickupAddress != null) {
            parts.appendChild(pickupAddress.toXML(doc));
        }
        if (deliveryPart != null) {
            parts.appendChild(deliveryPart.toXML(doc));
        }
        if (notifyAddressPart != null) {
            parts.appendChild(notifyAddressPart.toXML(doc));
        }
        if (thirdPart != null) {
            parts.appendChild(thirdPart.toXML(doc));
        }

        Element items = doc.createElement("items");
        con.appendChild(items);
        if (parcels != null) {
            for (Parcel parcel : parcels) {
                // In number series mode, orderMode and numberOfParcels go to the parcel; the other
                // branch never uses orderMode and passes false.
                if (parcelNumberSeries) {
                    items.appendChild(parcel.numberSeriesToXMl(doc, numberOfParcels, orderMode));
                } else {
                    // A parcel entry mapped from an order file row carries its own parcel count;
                    // the order screen's rows carry none and take the consignment's count.
                    Integer multiple = parcel.getmultipleNumberOfParcels();
                    // Example: a parcel with its own count of 3 gets 3; one with null or 0 gets
                    // numberOfParcels, say 2.
                    items.appendChild(parcel.toXML(doc, multiple != null && multiple > 0 ? multiple : numberOfParcels, false));
                }
            }
        }

        // The services element is left out when the list is null or empty.
        if (services != null && !services.isEmpty()) {
            Element servicesElement = doc.createElement("services");
            con.appendChild(servicesElement);
            for (Service service : services) {
                servicesElement.appendChild(service.toXML(doc));
            }
        }

        // references and messages are built the same way as values: blank entries are skipped, and
        // an empty element is never attached.
        Element references = doc.createElement("references");
        addTextIfNotBlank(doc, references, "consignor", sendersReference);
        addTextIfNotBlank(doc, references, "consignee", consigneesReference);
        if (references.hasChildNodes()) {
            con.appendChild(references);
        }

        Element messages = doc.createElement("messages");
        addTextIfNotBlank(doc, messages, "carrier", messageCarrier);
        addTextIfNotBlank(doc, messages, "consignee", messageConsignee);
        if (messages.hasChildNodes()) {
            con.appendChild(messages);
        }

        // Each reference's value is written as is; a null value gives an empty reference element.
        if (interchangeReferenceList != null && !interchangeReferenceList.isEmpty()) {
            Element interchange = doc.createElement("interchange-references");
            con.appendChild(interchange);
            for (InterchangeReference reference : interchangeReferenceList) {
                addText(doc, interchange, "reference", reference.getValue());
            }
        }

        // Number series only: without it the number is left out, even when consignmentNumber is
        // set.
        if (consinmentNumberSeries && StringUtils.isNotBlank(consignmentNumber)) {
            addText(doc, con, "number", consignmentNumber);
        }

        if (tod != null) {
            con.appendChild(tod.toXML(doc));
        }

        if (nvitItems != null && !nvitItems.isEmpty()) {
            Element nvits = doc.createElement("nvits");
            con.appendChild(nvits);
            for (NVITItems item : nvitItems) {
                nvits.appendChild(item.toXML(doc));
            }
        }

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // The XML declaration names UTF-8, so the returned string must be sent encoded as UTF-8 to
        // match it.
        transformer.setOutputProperty(OutputKeys.ENCODING, CharsetEnum.UTF8.getShortDescription());
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * Always adds the element; null becomes empty text, so the tag is present either way.
     */
    private static void addText(Document doc, Element parent, String tag, String value) {
        Element element = doc.createElement(tag);
        element.appendChild(doc.createTextNode(value == null ? "" : value));
        parent.appendChild(element);
    }

    /**
     * Blank means null, empty or only whitespace, as StringUtils.isNotBlank decides.
     */
    private static void addTextIfNotBlank(Document doc, Element parent, String tag, String value) {
        if (StringUtils.isNotBlank(value)) {
            addText(doc, parent, tag, value);
        }
    }

    /**
     * Writes name and value as attributes of one value element, and only when value is not blank.
     */
    private static void addValue(Document doc, Element values, String name, String value) {
        if (StringUtils.isNotBlank(value)) {
            Element element = doc.createElement("value");
            element.setAttribute("name", name);
            element.setAttribute("value", value);
            values.appendChild(element);
        }
    }

    /**
     * Reads the reply to a save: the first consignment's id, number, tracking-url, gross-amount
     * and net-amount, and per bundle (in request order) the bundle id and the piece numbers
     * (number-with-checksum), which go onto the parcel at the same position.
     */
    public void updateFromXML(String xml) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or DTDs in the server response
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setExpandEntityReferences(false);
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Element root = doc.getDocumentElement();
        // Accepts a reply whose root is the consignment itself or any element holding one, such as
        // a consignments list; only the first consignment is read.
        Element con = "consignment".equals(root.getTagName()) ? root
                : (Element) root.getElementsByTagName("consignment").item(0);
        // With no consignment in the reply, nothing changes.
        if (con == null) {
            return;
        }
        // id, number and tracking-url come from direct children only, so the id elements inside
        // each bundle are not mistaken for the consignment id.
        String value = childText(con, "id");
        // Each field is overwritten only when the reply has it, so a reply without tracking-url
        // keeps the earlier value.
        if (value != null) {
            id = value;
        }
        value = childText(con, "number");
        if (value != null) {
            number = value;
        }
        value = childText(con, "tracking-url");
        if (value != null) {
            trackingURL = value;
        }
        // The amounts are looked up at any depth, and the first match under the consignment wins.
        value = firstText(con, "gross-amount");
        if (value != null) {
            grossAmount = value;
        }
        value = firstText(con, "net-amount");
        if (value != null) {
            netAmount = value;
        }
        if (parcels != null) {
            NodeList bundles = con.getElementsByTagName("bundle");
            // Bundles pair with parcels by index, and the loop stops at the shorter list. With 3
            // parcels and 2 bundles, the third parcel keeps its old id and numbers; extra bundles
            // are ignored.
            for (int i = 0; i < bundles.getLength() && i < parcels.size(); i++) {
                Element bundle = (Element) bundles.item(i);
                Parcel parcel = parcels.get(i);
                String bundleId = childText(bundle, "id");
                // A blank bundle id leaves the parcel id as it was; a non-integer one throws
                // NumberFormatException.
                if (StringUtils.isNotBlank(bundleId)) {
                    parcel.setParcelID(Integer.valueOf(bundleId));
                }
                List<String> parcelNumbers = new ArrayList<>();
                NodeList pieceNumbers = bundle.getElementsByTagName("number-with-checksum");
                for (int j = 0; j < pieceNumbers.getLength(); j++) {
                    parcelNumbers.add(pieceNumbers.item(j).getTextContent().trim());
                }
                // Replaces the parcel's numbers each time, with an empty list when the bundle
                // holds no number-with-checksum.
                parcel.setParcelNumbers(parcelNumbers);
            }
        }
    }

    /**
     * Trimmed text of the first direct child with the given name, or null.
     */
    private static String childText(Element parent, String tag) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(((Element) node).getTagName())) {
                return node.getTextContent().trim();
            }
        }
        // Unlike the helper in CargonizerProfile, this one gives null, which updateFromXML uses to
        // keep earlier values.
        return null;
    }

    /**
     * Trimmed text of the first descendant with the given name, or null.
     */
    private static String firstText(Element parent, String tag) {
        // getElementsByTagName returns descendants in document order, so item(0) is the first one
        // found depth-first.
        Node node = parent.getElementsByTagName(tag).item(0);
        return node == null ? null : node.getTextContent().trim();
    }

    /**
     * List label in the file order list: order id and consignee name.
     */
    @Override
    public String toString() {
        // Example: fileOrderId "A12" and consignee name "N" give "A12 - N"; with no consignee it
        // is "A12 - ", and an unset order id shows as "null".
        return fileOrderId + " - " + (consignee != null ? consignee.getName() : "");
    }

    /**
     * List label of a web shop order: order number, order date and consignee name.
     */
    public String toWebOrderString() {
        // webOrderCreatedOn is shown exactly as set; an unset order id or date shows as "null".
        return fileOrderId + " - " + webOrderCreatedOn + " - " + (consignee != null ? consignee.getName() : "");
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same value as getId.
     */
    public String getID() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The server-assigned number from updateFromXML, not the one set with setConsignmentNumber.
     */
    public String getNumber() {
        return number;
    }

    public String getConsignmentNumber() {
        return consignmentNumber;
    }

    public void setConsignmentNumber(String consignmentNumber) {
        this.consignmentNumber = consignmentNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    public String getGrossAmount() {
        return grossAmount;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public TransportAgreement getTransportAgreement() {
        return transportAgreement;
    }

    public void setTransportAgreement(TransportAgreement transportAgreement) {
        this.transportAgreement = transportAgreement;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    /**
     * Returns the held list itself, so changes to it reach toXML and updateFromXML.
     */
    public List<Parcel> getParcels() {
        return parcels;
    }

    /**
     * Takes an ArrayList, though the field and the constructor accept any List.
     */
    public void setParcels(ArrayList<Parcel> parcels) {
        this.parcels = parcels;
    }

    public ArrayList<Service> getServices() {
        return services;
    }

    /**
     * Replaces the whole service list.
     */
    public void setService(ArrayList<Service> services) {
        this.services = services;
    }

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public List<DeliveryPoint> getDeliveryPointList() {
        return deliveryPointList;
    }

    public void setDeliveryPointList(List<DeliveryPoint> deliveryPointList) {
        this.deliveryPointList = deliveryPointList;
    }

    public DeliveryPart getDeliveryPart() {
        return deliveryPart;
    }

    public void setDeliveryPart(DeliveryPart deliveryPart) {
        this.deliveryPart = deliveryPart;
    }

    public NotifyAddressPart getNotifyAddressPart() {
        return notifyAddressPart;
    }

    public void setNotifyAddressPart(NotifyAddressPart notifyAddressPart) {
        this.notifyAddressPart = notifyAddressPart;
    }

    public PickupAddress getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(PickupAddress pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public ReturnPart getReturnPart() {
        return returnPart;
    }

    public void setReturnPart(ReturnPart returnPart) {
        this.returnPart = returnPart;
    }

    public ThirdPart getThirdPart() {
        return thirdPart;
    }

    public void setThirdPart(ThirdPart thirdPart) {
        this.thirdPart = thirdPart;
    }

    public Tod getTod() {
        return tod;
    }

    public void setTod(Tod tod) {
        this.tod = tod;
    }

    public List<NVITItems> getNvitItems() {
        return nvitItems;
    }

    public void setNvitItems(List<NVITItems> nvitItems) {
        this.nvitItems = nvitItems;
    }

    public List<InterchangeReference> getInterchangeReferenceList() {
        return interchangeReferenceList;
    }

    public void setInterchangeReferenceList(List<InterchangeReference> interchangeReferenceList) {
        this.interchangeReferenceList = interchangeReferenceList;
    }

    /**
     * Null when never set; it is then what items without their own count receive.
     */
    public Integer getNumberOfParcels() {
        return numberOfParcels;
    }

    public void setNumberOfParcels(Integer numberOfParcels) {
        this.numberOfParcels = numberOfParcels;
    }

    public String getSendersReference() {
        return sendersReference;
    }

    public void setSendersReference(String sendersReference) {
        this.sendersReference = sendersReference;
    }

    public String getConsigneesReference() {
        return consigneesReference;
    }

    public void setConsigneesReference(String consigneesReference) {
        this.consigneesReference = consigneesReference;
    }

    public String getMessageCarrier() {
        return messageCarrier;
    }

    public void setMessageCarrier(String messageCarrier) {
        this.messageCarrier = messageCarrier;
    }

    public String getMessageConsignee() {
        return messageConsignee;
    }

    public void setMessageConsignee(String messageConsignee) {
        this.messageConsignee = messageConsignee;
    }

    public Date getCreatedDatTime() {
        return createdDatTime;
    }

    public void setCreatedDatTime(Date createdDatTime) {
        this.createdDatTime = createdDatTime;
    }

    public Date getEdiDateTime() {
        return ediDateTime;
    }

    public void setEdiDateTime(Date ediDateTime) {
        this.ediDateTime = ediDateTime;
    }

    public String getWebOrderID() {
        return webOrderID;
    }

    public void setWebOrderID(String webOrderID) {
        this.webOrderID = webOrderID;
    }

    public String getWebOrderNo() {
        return webOrderNo;
    }

    public void setWebOrderNo(String webOrderNo) {
        this.webOrderNo = webOrderNo;
    }

    /**
     * Used only by toWebOrderString.
     */
    public void setWebOrderCreatedOn(String webOrderCreatedOn) {
        this.webOrderCreatedOn = webOrderCreatedOn;
    }

    /**
     * Written as the modus value, and only when not blank.
     */
    public void setModus(String modus) {
        this.modus = modus;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileOrderId() {
        return fileOrderId;
    }

    /**
     * Shown first in both list labels.
     */
    public void setFileOrderId(String fileOrderId) {
        this.fileOrderId = fileOrderId;
    }

    public String getFilePrinter() {
        return filePrinter;
    }

    public void setFilePrinter(String filePrinter) {
        this.filePrinter = filePrinter;
    }

    public int getFileRowId() {
        return fileRowId;
    }

    public void setFileRowId(int fileRowId) {
        this.fileRowId = fileRowId;
    }

    public boolean isBookingRequest() {
        return bookingRequest;
    }

    public void setBookingRequest(boolean bookingRequest) {
        this.bookingRequest = bookingRequest;
    }

    /**
     * Held for callers; toXML does not write it.
     */
    public boolean isDgsStatus() {
        return dgsStatus;
    }

    public void setDgsStatus(boolean dgsStatus) {
        this.dgsStatus = dgsStatus;
    }

    public boolean isEmailLabelToConsignee() {
        return emailLabelToConsignee;
    }

    public void setEmailLabelToConsignee(boolean emailLabelToConsignee) {
        this.emailLabelToConsignee = emailLabelToConsignee;
    }

    public boolean isEmailNotificationToConsignee() {
        return emailNotificationToConsignee;
    }

    public void setEmailNotificationToConsignee(boolean emailNotificationToConsignee) {
        this.emailNotificationToConsignee = emailNotificationToConsignee;
    }

    public boolean isAutoTransfer() {
        return autoTransfer;
    }

    public void setAutoTransfer(boolean autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    /**
     * Becomes the estimate attribute of the consignment element.
     */
    public boolean isDoEstimateCost() {
        return doEstimateCost;
    }

    public void setDoEstimateCost(boolean doEstimateCost) {
        this.doEstimateCost = doEstimateCost;
    }

    public boolean isConsinmentNumberSeries() {
        return consinmentNumberSeries;
    }

    /**
     * Also decides whether toXML writes consignmentNumber.
     */
    public void setConsinmentNumberSeries(boolean consinmentNumberSeries) {
        this.consinmentNumberSeries = consinmentNumberSeries;
    }

    public boolean isParcelNumberSeries() {
        return parcelNumberSeries;
    }

    /**
     * When true, toXML writes parcels through numberSeriesToXMl instead of toXML.
     */
    public void setParcelNumberSeries(boolean parcelNumberSeries) {
        this.parcelNumberSeries = parcelNumberSeries;
    }

    /**
     * Held for callers; toXML does not write it.
     */
    public boolean isReturnLabel() {
        return returnLabel;
    }

    public void setReturnLabel(boolean returnLabel) {
        this.returnLabel = returnLabel;
    }
}
